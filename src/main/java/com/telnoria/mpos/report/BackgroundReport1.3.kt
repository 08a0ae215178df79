package com.telnoria.mpos.report

import android.database.Cursor
import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.ss.usermodel.Row
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.util.CellRangeAddress

// Writes the sections of the closing report into an Excel sheet.
class BackgroundReport1 : BackgroundReportService(), IReportGeneration {

    /**
     * Payment-type rows whose column 0 equals this value are still listed but left out of the
     * section total.
     */
    companion object {
        const val TRANS_TYPE_DUE = 99
    }

    /**
     * Shared by every section, so sections stack down the sheet in the order they are called.
     * Starting from 0, the first section's header lands on row 2 and three cursor rows fill rows
     * 3, 4 and 5.
     */
    private var rowIndex = 0
    /**
     * Must be assigned before any section method runs. Reading a lateinit property earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sheet: Sheet

    override fun paymentTypeReport(paymentTypeCursor: Cursor) {

        // Skips one row so each section is set off from the previous one by a blank row.
        rowIndex += 2

        var row: Row = sheet.createRow(rowIndex.toInt())
        var cell: Cell

        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_paymenttypes))
        cell.cellStyle = cellStyle(1, true)
        // Each section uses the same layout: the label spans columns 0–2, the count 3–4 and the
        // amount 5–6. Every value is written into the first column of its merged range.
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex.toInt(),
                rowIndex.toInt(),
                0,
                2
            )
        )

        cell = row.createCell(3)
        cell.setCellValue(getString(R.string.closing_report_trantype_count_header))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex.toInt(),
                rowIndex.toInt(),
                3,
                4
            )
        )

        cell = row.createCell(5)
        cell.setCellValue(getString(R.string.closing_report_trantype_amount_header))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex.toInt(),
                rowIndex.toInt(),
                5,
                6
            )
        )

        var totalAmt = 0.0

        // The current row is read before moveToNext, so the cursor must already be on its first
        // row. An empty cursor fails on the first get call rather than producing an empty section.
        do {

            rowIndex++

            val payMode = paymentTypeCursor.getInt(0)
            // This cursor puts the amount in column 2 and the count in column 3, the reverse of
            // the other sections' layouts.
            val name = paymentTypeCursor.getString(1)
            val count = paymentTypeCursor.getInt(3)
            val amount = paymentTypeCursor.getDouble(2)

            // Due payments are listed but not added to the total
            if (payMode != TRANS_TYPE_DUE) {
                totalAmt += amount
            }

            row = sheet.createRow(rowIndex.toInt())

            cell = row.createCell(0)
            cell.setCellValue(name)
            cell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(
                CellRangeAddress(
                    rowIndex.toInt(),
                    rowIndex.toInt(),
                    0,
                    2
                )
            )

            cell = row.createCell(3)
            // Stored as a text cell, so spreadsheet formulas over this column will not treat it as
            // a number.
            cell.setCellValue(count.toString())
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(
                CellRangeAddress(
                    rowIndex.toInt(),
                    rowIndex.toInt(),
                    3,
                    4
                )
            )

            cell = row.createCell(5)
            cell.setCellValue(AppDataFormatter.getPrice(amount))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(
                CellRangeAddress(
                    rowIndex.toInt(),
                    rowIndex.toInt(),
                    5,
                    6
                )
            )

        } while (paymentTypeCursor.moveToNext())

        // The section sum is accumulated as a Double, so it can carry binary rounding. For
        // example, 0.1 + 0.2 gives 0.30000000000000004.
        this.totalAmt(arrayOf(0, 4), arrayOf(5, 6), totalAmt)

    }

    override fun transTypeReport(tranTypeWiseCursor: Cursor) {

        // Leaves one blank row after whatever the previous section wrote.
        rowIndex += 2

        var row: Row = sheet.createRow(rowIndex.toInt())
        var cell: Cell

        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_trantype))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex.toInt(),
                rowIndex.toInt(),
                0,
                2
            )
        )

        cell = row.createCell(3)
        cell.setCellValue(getString(R.string.closing_report_trantype_count_header))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex.toInt(),
                rowIndex.toInt(),
                3,
                4
            )
        )

        cell = row.createCell(5)
        cell.setCellValue(getString(R.string.closing_report_trantype_amount_header))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex.toInt(),
                rowIndex.toInt(),
                5,
                6
            )
        )

        var totalAmt = 0.0

        do {

            rowIndex++

            val name = getName(tranTypeWiseCursor, 2, 3)
            val count = tranTypeWiseCursor.getInt(0)
            val amount = tranTypeWiseCursor.getDouble(1)

            // Unlike the payment-type section, every row counts toward the total here.
            totalAmt += amount

            row = sheet.createRow(rowIndex.toInt())

            cell = row.createCell(0)
            cell.setCellValue(name)
            cell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(
                CellRangeAddress(
                    rowIndex.toInt(),
                    rowIndex.toInt(),
                    0,
                    2
                )
            )

            cell = row.createCell(3)
            cell.setCellValue(count.toString())
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(
                CellRangeAddress(
                    rowIndex.toInt(),
                    rowIndex.toInt(),
                    3,
                    4
                )
            )

            cell = row.createCell(5)
            cell.setCellValue(AppDataFormatter.getPrice(amount))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(
                CellRangeAddress(
                    rowIndex.toInt(),
                    rowIndex.toInt(),
                    5,
                    6
                )
            )

        } while (tranTypeWiseCursor.moveToNext())

        this.totalAmt(arrayOf(0, 4), arrayOf(5, 6), totalAmt)

    }

    /**
     * Expects count in column 0, amount in column 1 and name in column 2, the same layout the
     * waiter section uses.
     */
    override fun cashierReport(userWiseCursor: Cursor) {

        rowIndex += 2

        var row: Row = sheet.createRow(rowIndex.toInt())
        var cell: Cell

        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_user))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex.toInt(),
                rowIndex.toInt(),
                0,
                2
            )
        )

        cell = row.createCell(3)
        cell.setCellValue(getString(R.string.closing_report_trantype_count_header))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex.toInt(),
                rowIndex.toInt(),
                3,
                4
            )
        )

        cell = row.createCell(5)
        cell.setCellValue(getString(R.string.closing_report_trantype_amount_header))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex.toInt(),
                rowIndex.toInt(),
                5,
                6
            )
        )

        var totalAmt = 0.0

        do {

            // A null name is passed straight to setCellValue.
            val name = userWiseCursor.getString(2)
            val count = userWiseCursor.getInt(0)
            val amount = userWiseCursor.getDouble(1)

            totalAmt += amount

            // Incrementing after the reads instead of at the top of the loop still gives the first
            // data row the index just below the header.
            rowIndex++
            row = sheet.createRow(rowIndex.toInt())

            cell = row.createCell(0)
            cell.setCellValue(name)
            cell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(
                CellRangeAddress(
                    rowIndex.toInt(),
                    rowIndex.toInt(),
                    0,
                    2
                )
            )

            cell = row.createCell(3)
            cell.setCellValue(count.toString())
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(
                CellRangeAddress(
                    rowIndex.toInt(),
                    rowIndex.toInt(),
                    3,
                    4
                )
            )

            cell = row.createCell(5)
            cell.setCellValue(AppDataFormatter.getPrice(amount))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(
                CellRangeAddress(
                    rowIndex.toInt(),
                    rowIndex.toInt(),
                    5,
                    6
                )
            )

        } while (userWiseCursor.moveToNext())

        this.totalAmt(arrayOf(0, 4), arrayOf(5, 6), totalAmt)

    }

    /**
     * Same cursor layout and sheet layout as the cashier section; only the header label differs.
     */
    override fun waiterReport(userWiseCursor: Cursor) {

        rowIndex += 2

        var row: Row = sheet.createRow(rowIndex.toInt())
        var cell: Cell

        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.waiter))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex.toInt(),
                rowIndex.toInt(),
                0,
                2
            )
        )

        cell = row.createCell(3)
        cell.setCellValue(getString(R.string.closing_report_trantype_count_header))
        cell.cellStyle = cellStyle(1, true)
        // This one-line form produces the same merged range as the multi-line calls elsewhere.
        sheet.addMergedRegion(CellRangeAddress(rowIndex.toInt(), rowIndex.toInt(), 3, 4))

        cell = row.createCell(5)
        cell.setCellValue(getString(R.string.closing_report_trantype_amount_header))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex.toInt(), rowIndex.toInt(), 5, 6))

        var totalAmt = 0.0

        do {

            val name = userWiseCursor.getString(2)
            val count = userWiseCursor.getInt(0)
            val amount = userWiseCursor.getDouble(1)

            totalAmt += amount

            rowIndex++
            row = sheet.createRow(rowIndex.toInt())

            cell = row.createCell(0)
            cell.setCellValue(name)
            cell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(
                CellRangeAddress(
                    rowIndex.toInt(),
                    rowIndex.toInt(),
                    0,
                    2
                )
            )

            cell = row.createCell(3)
            cell.setCellValue(count.toString())
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(
                CellRangeAddress(
                    rowIndex.toInt(),
                    rowIndex.toInt(),
                    3,
                    4
                )
            )

            cell = row.createCell(5)
            cell.setCellValue(AppDataFormatter.getPrice(amount))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(
                CellRangeAddress(
                    rowIndex.toInt(),
                    rowIndex.toInt(),
                    5,
                    6
                )
            )

        } while (userWiseCursor.moveToNext())

        // Every section passes the same column spans to the totals row, so they must stay aligned
        // with the 0–2, 3–4 and 5–6 layout above.
        this.totalAmt(arrayOf(0, 4), arrayOf(5, 6), totalAmt)

    }

}
