package com.telnoria.mpos.report

import android.database.Cursor
import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.util.CellRangeAddress

/**
 * Each report method appends one section below the previous one through the shared rowIndex, so
 * the call order sets the order of sections in the sheet. The sheet must be assigned before any of
 * them runs.
 */
class ExcelReport : ReportGeneration(), IReportGeneration {
    private lateinit var sheet: Sheet


    private var rowIndex: Int = 0
    override fun paymentTypeReport(paymentTypeCursor: Cursor) {
        // Skipping two rows leaves one blank row between this section and whatever was written
        // before it.
        rowIndex += 2
        val reportType = getReportType()
        val width = 2
        // For report type 5003 a date-range title is written first, and the header moves down one
        // row.
        if (reportType == 5003) {
            titleHeader(0, width, AppDataFormatter.getReportDate(getFromDate())+"-T0-"+AppDataFormatter.getReportDate(getToDate()))
            rowIndex++
        }
        val row = sheet.createRow(rowIndex)
        //Header
        val cell_pt_tt = row.createCell(0)
        cell_pt_tt.setCellValue(getString(R.string.closing_report_paymenttypes))
        cell_pt_tt.cellStyle = cellStyle(1, true)
        // With width 2 the columns are: label 0..2, count 3..4 (width+1..width+2) and amount 5..6
        // (width+3..width+4). Each merged range covers a single row.
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        val cell_pt = row.createCell(width + 1)
        cell_pt.setCellValue(getString(R.string.closing_report_trantype_count_header))
        cell_pt.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, width+1,width+2))

        val cell_pt_amt = row.createCell(width + 3)
        cell_pt_amt.setCellValue(getString(R.string.closing_report_trantype_amount_header))
        cell_pt_amt.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, width+3,width+4))


        var paymentAmt = 0.0
        // This is a do/while loop, so the current cursor row is read before moveToNext. The cursor
        // must already be on its first row. An empty cursor fails on the first get call instead of
        // producing an empty section.
        do {
            rowIndex++

            val payType_id = paymentTypeCursor.getInt(0)
            val payType_lbl = paymentTypeCursor.getString(1)
            // In this query, column 3 holds the count and column 2 holds the amount.
            val payType_cnt = paymentTypeCursor.getInt(3)
            val payType_amt = paymentTypeCursor.getDouble(2)
            // Payment type 99 is left out of the total
            if (payType_id != 99) {
                paymentAmt += payType_amt
            }

            val row1 = sheet.createRow(rowIndex)

            val pt_label = row1.createCell(0)
            pt_label.setCellValue(payType_lbl)
            pt_label.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, width))

            val pt_cnt = row1.createCell(width + 1)
            // Both the count and the formatted price are written as text, not as numbers, so the
            // spreadsheet cannot sum them directly.
            pt_cnt.setCellValue(payType_cnt.toString())
            pt_cnt.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, width+1,width+2))

            val pt_amt = row1.createCell(width + 3)
            pt_amt.setCellValue(AppDataFormatter.getPrice(payType_amt))
            pt_amt.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, width+3,width+4))

        } while (paymentTypeCursor.moveToNext())


        // The total row uses the label span 0..4 and the amount span 5..6, which match the columns
        // above.
        totalAmt(arrayOf(0,width+2),arrayOf(width+3,width+4),paymentAmt)

    }
    override fun transTypeReport(tranTypeWiseCursor: Cursor) {
        rowIndex += 2
        val reportType = getReportType()
        val width = 2
        if (reportType == 5003) {
            titleHeader(0, width, AppDataFormatter.getReportDate(getFromDate())+"-T0-"+AppDataFormatter.getReportDate(getToDate()))
            rowIndex++
        }
        val row = sheet.createRow(rowIndex)
        //Header
        val cell_pt_tt = row.createCell(0)
        cell_pt_tt.setCellValue(getString(R.string.closing_report_trantype))
        cell_pt_tt.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, width))

        val cell_pt = row.createCell(width + 1)
        cell_pt.setCellValue(getString(R.string.closing_report_trantype_count_header))
        cell_pt.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, width+1,width+2))

        val cell_pt_amt = row.createCell(width + 3)
        cell_pt_amt.setCellValue(getString(R.string.closing_report_trantype_amount_header))
        cell_pt_amt.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, width+3,width+4))


        var paymentAmt = 0.0
        do {
            rowIndex++
            val tt_lbl = getName(tranTypeWiseCursor, 2, 3)
            val tt_cnt = tranTypeWiseCursor.getInt(0)
            val tt_amt = tranTypeWiseCursor.getDouble(1)
            paymentAmt += tt_amt

            val row1 = sheet.createRow(rowIndex)

            val tt_label = row1.createCell(0)
            tt_label.setCellValue(tt_lbl)
            tt_label.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, width))

            val tt_cnt1 = row1.createCell(width + 1)
            tt_cnt1.setCellValue(tt_cnt.toString())
            tt_cnt1.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, width+1,width+2))

            val tt_amt1 = row1.createCell(width + 3)
            tt_amt1.setCellValue(AppDataFormatter.getPrice(tt_amt))
            tt_amt1.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, width+3,width+4))

        } while (tranTypeWiseCursor.moveToNext())


        totalAmt(arrayOf(0,width+2),arrayOf(width+3,width+4),paymentAmt)

    }
    override fun cashierReport(userWiseCursor: Cursor) {
        rowIndex += 2
        val reportType = getReportType()
        val width = 2
        if (reportType == 5003) {
            titleHeader(0, width, AppDataFormatter.getReportDate(getFromDate())+"-T0-"+AppDataFormatter.getReportDate(getToDate()))
            rowIndex++
        }
        var cashierAmt = 0.0
        val row = sheet.createRow(rowIndex)
        //Header
        val cell_pt_tt = row.createCell(0)
        cell_pt_tt.setCellValue(getString(R.string.closing_report_user))
        cell_pt_tt.cellStyle = cellStyle(1, true)
        // These columns are fixed at 3 and 5 instead of width+1 and width+3. If width changes,
        // this section will no longer line up with the payment and transaction sections.
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        val cell_pt = row.createCell(3)
        cell_pt.setCellValue(getString(R.string.closing_report_trantype_count_header))
        cell_pt.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3,4))

        val cell_pt_amt = row.createCell(5)
        cell_pt_amt.setCellValue(getString(R.string.closing_report_trantype_amount_header))
        cell_pt_amt.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5,6))

        // The same precondition applies here: the cursor must already be on a row, because the
        // loop body runs once before moveToNext.
        do {
            val cashier_lbl = userWiseCursor.getString(2)
            val cashier_cnt = userWiseCursor.getInt(0)
            val cashier_amt = userWiseCursor.getDouble(1)
            cashierAmt += cashier_amt

            rowIndex++

            val row1 = sheet.createRow(rowIndex)

            val user_label = row1.createCell(0)
            user_label.setCellValue(cashier_lbl)
            user_label.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

            val user_cnt = row1.createCell(3)
            user_cnt.setCellValue(cashier_cnt.toString())
            user_cnt.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3,4))


            val user_amt = row1.createCell(5)
            user_amt.setCellValue(AppDataFormatter.getPrice(cashier_amt))
            user_amt.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5,6))
        }while (userWiseCursor.moveToNext())
        // The label span 0..4 and the amount span 5..6 are fixed so that they match the header
        // columns above.
        totalAmt(arrayOf(0,4),arrayOf(5,6),cashierAmt)
    }
    override fun waiterReport(userWiseCursor: Cursor) {
        rowIndex += 2
        val reportType = getReportType()
        val width = 2
        if (reportType == 5003) {
            titleHeader(0, width, AppDataFormatter.getReportDate(getFromDate())+"-T0-"+AppDataFormatter.getReportDate(getToDate()))
            rowIndex++
        }
        var chashierAmt = 0.0
        val row = sheet.createRow(rowIndex)
        //Header
        val cell_pt_tt = row.createCell(0)
        cell_pt_tt.setCellValue(getString(R.string.waiter))
        cell_pt_tt.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        val cell_pt = row.createCell(3)
        cell_pt.setCellValue(getString(R.string.closing_report_trantype_count_header))
        cell_pt.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3,4))

        val cell_pt_amt = row.createCell(5)
        cell_pt_amt.setCellValue(getString(R.string.closing_report_trantype_amount_header))
        cell_pt_amt.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5,6))

        // This reads the same column layout as the cashier section: 2 is the name, 0 is the count
        // and 1 is the amount.
        do {
            val cashier_lbl = userWiseCursor.getString(2)
            val cashier_cnt = userWiseCursor.getInt(0)
            val cashier_amt = userWiseCursor.getDouble(1)
            chashierAmt += cashier_amt

            rowIndex++

            val row1 = sheet.createRow(rowIndex)

            val user_label = row1.createCell(0)
            user_label.setCellValue(cashier_lbl)
            user_label.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

            val user_cnt = row1.createCell(3)
            user_cnt.setCellValue(cashier_cnt.toString())
            user_cnt.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3,4))


            val user_amt = row1.createCell(5)
            user_amt.setCellValue(AppDataFormatter.getPrice(cashier_amt))
            user_amt.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5,6))
        }while (userWiseCursor.moveToNext())
        totalAmt(arrayOf(0,4),arrayOf(5,6),chashierAmt)
    }
    override fun driverDetail(driverDetailCursor: Cursor?) {
        TODO("not implemented")
    }

}
