package com.telnoria.mpos.report

import android.database.Cursor
import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.util.CellRangeAddress

/**
 * Every report method appends to the same sheet, so rowIndex carries over from one section to the
 * next and always points at the last row written.
 */
class BackgroundExcel : BackgroundReport(), IReportGeneration {

    private lateinit var sheet: Sheet
    private var rowIndex = 0

    override fun paymentTypeReport(paymentTypeCursor: Cursor) {
        // Skip down two rows so a blank row separates this section from whatever was written above
        // it. For example, from rowIndex 0 with three cursor rows and no title, the header goes on
        // row 2 and the data on rows 3 to 5.
        rowIndex += 2

        // Only report type 5003 gets a date-range title. rowIndex moves down one after it so the
        // column header lands on the next row.
        if (reportType == 5003)
            titleHeader(
                0,
                2,
                AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(
                    toDate
                )
            ).also { rowIndex++ }

        var totalAmount = 0.00

        // Every row uses the same layout: the label is merged over columns 0–2, the count over 3–4
        // and the amount over 5–6. totalAmt is given 0–4 and 5–6 so the total sits under the
        // amount column. Merged regions on one row must not overlap.
        var tRow = sheet.createRow(rowIndex)
        var tCell = tRow.createCell(0)
        tCell.setCellValue(getString(R.string.closing_report_paymenttypes))
        tCell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        tCell = tRow.createCell(3)
        tCell.setCellValue(getString(R.string.closing_report_trantype_count_header))
        tCell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

        tCell = tRow.createCell(5)
        tCell.setCellValue(getString(R.string.closing_report_trantype_amount_header))
        tCell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))

        // This is a do-while, so the first row is read before moveToNext is called. The cursor
        // must already be on a valid first row. An empty or unpositioned cursor fails on the first
        // read.
        do {
            // Move to a new row before creating it, so no data row reuses the header row or a
            // merged range that was already added.
            rowIndex++

            val type = paymentTypeCursor.getInt(0)
            // This cursor has the amount in column 2 and the count in column 3, the reverse of the
            // other sections.
            val paymentName = paymentTypeCursor.getString(1)
            val count = paymentTypeCursor.getInt(3)
            // The amount is summed as a double, so the total carries ordinary floating-point
            // rounding.
            val amount = paymentTypeCursor.getDouble(2)

            // Payment type 99 is left out of the total
            if(type != 99)
                // Type 99 still gets its own row below. Only its amount is left out of the total,
                // so the total can be less than the sum of the listed amounts.
                totalAmount += amount

            tRow = sheet.createRow(rowIndex)
            tCell = tRow.createCell(0)
            tCell.setCellValue(paymentName)
            tCell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

            tCell = tRow.createCell(3)
            // The count is written as text rather than as a number.
            tCell.setCellValue(count.toString())
            tCell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

            tCell = tRow.createCell(5)
            tCell.setCellValue(AppDataFormatter.getPrice(amount))
            tCell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        } while (paymentTypeCursor.moveToNext())

        totalAmt(
            arrayOf(0, 4),
            arrayOf(5, 6), totalAmount
        )
    }

    override fun transTypeReport(tranTypeWiseCursor: Cursor) {
        rowIndex += 2

        if (reportType == 5003)
            titleHeader(
                0,
                2,
                AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(
                    toDate
                )
            ).also { rowIndex++ }

        var totalAmount = 0.00

        var tRow = sheet.createRow(rowIndex)
        var tCell = tRow.createCell(0)
        tCell.setCellValue(getString(R.string.closing_report_trantype))
        tCell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        tCell = tRow.createCell(3)
        tCell.setCellValue(getString(R.string.closing_report_trantype_count_header))
        tCell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

        tCell = tRow.createCell(5)
        tCell.setCellValue(getString(R.string.closing_report_trantype_amount_header))
        tCell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))

        do {
            rowIndex++

            val tranTypeWise = getName(tranTypeWiseCursor, 2, 3)

            // In this cursor the count is column 0, the amount is column 1, and the label comes
            // from columns 2 and 3.
            val tranTypeCnt = tranTypeWiseCursor.getInt(0)
            val tranTypeAmt = tranTypeWiseCursor.getDouble(1)

            totalAmount += tranTypeAmt

            tRow = sheet.createRow(rowIndex)
            tCell = tRow.createCell(0)
            tCell.setCellValue(tranTypeWise)
            tCell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

            tCell = tRow.createCell(3)
            tCell.setCellValue(tranTypeCnt.toString())
            tCell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

            tCell = tRow.createCell(5)
            tCell.setCellValue(AppDataFormatter.getPrice(tranTypeAmt))
            tCell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        } while (tranTypeWiseCursor.moveToNext())

        totalAmt(
            arrayOf(0, 4),
            arrayOf(5, 6), totalAmount
        )
    }

    override fun cashierReport(userWiseCursor: Cursor) {
        rowIndex += 2

        if (reportType == 5003)
            titleHeader(
                0,
                2,
                AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(
                    toDate
                )
            ).also { rowIndex++ }

        var totalAmount = 0.00

        var tRow = sheet.createRow(rowIndex)
        var tCell = tRow.createCell(0)
        tCell.setCellValue(getString(R.string.closing_report_user))
        tCell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        tCell = tRow.createCell(3)
        tCell.setCellValue(getString(R.string.closing_report_trantype_count_header))
        tCell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

        tCell = tRow.createCell(5)
        tCell.setCellValue(getString(R.string.closing_report_trantype_amount_header))
        tCell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))

        do {
            // Here the values are read before rowIndex moves on. The rows come out the same as in
            // the other loops because rowIndex is only used after the increment.
            val userName = userWiseCursor.getString(2)
            val tranTypeCnt = userWiseCursor.getInt(0)
            val tranTypeAmt = userWiseCursor.getDouble(1)

            totalAmount += tranTypeAmt

            rowIndex++
            tRow = sheet.createRow(rowIndex)
            tCell = tRow.createCell(0)
            tCell.setCellValue(userName)
            tCell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

            tCell = tRow.createCell(3)
            tCell.setCellValue(tranTypeCnt.toString())
            tCell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

            tCell = tRow.createCell(5)
            tCell.setCellValue(AppDataFormatter.getPrice(tranTypeAmt))
            tCell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        } while (userWiseCursor.moveToNext())

        totalAmt(
            arrayOf(0, 4),
            arrayOf(5, 6), totalAmount
        )
    }

    override fun waiterReport(userWiseCursor: Cursor) {
        rowIndex += 2

        if (reportType == 5003)
            titleHeader(
                0,
                2,
                AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(
                    toDate
                )
            ).also { rowIndex++ }

        var totalAmount = 0.00

        var tRow = sheet.createRow(rowIndex)
        var tCell = tRow.createCell(0)
        tCell.setCellValue(getString(R.string.waiter))
        tCell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        tCell = tRow.createCell(3)
        tCell.setCellValue(getString(R.string.closing_report_trantype_count_header))
        tCell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

        tCell = tRow.createCell(5)
        tCell.setCellValue(getString(R.string.closing_report_trantype_amount_header))
        tCell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))

        do {
            val userName = userWiseCursor.getString(2)
            val tranTypeCnt = userWiseCursor.getInt(0)
            val tranTypeAmt = userWiseCursor.getDouble(1)

            totalAmount += tranTypeAmt

            rowIndex++
            tRow = sheet.createRow(rowIndex)
            tCell = tRow.createCell(0)
            tCell.setCellValue(userName)
            tCell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

            tCell = tRow.createCell(3)
            tCell.setCellValue(tranTypeCnt.toString())
            tCell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

            tCell = tRow.createCell(5)
            tCell.setCellValue(AppDataFormatter.getPrice(tranTypeAmt))
            tCell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        } while (userWiseCursor.moveToNext())

        totalAmt(
            arrayOf(0, 4),
            arrayOf(5, 6), totalAmount
        )
    }
}
