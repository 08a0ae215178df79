package com.telnoria.mpos.report

import android.database.Cursor
import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.HourlyReport
import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.ss.usermodel.Row
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.util.CellRangeAddress

/**
 * rowIndex carries over between report sections on the same sheet, so each section starts below
 * whatever the previous one wrote.
 */
class ExcelReport : ReportGeneration(), IReportGeneration {
    private var rowIndex = 0

    /**
     * Must be assigned before any report method runs; otherwise the first sheet access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sheet: Sheet

    /**
     * [hourlyReportList] hourly report collection
     */
    override fun hourlyReport(hourlyReportList: MutableList<HourlyReport>) {

        var column: Cell
        var tAmt = 0.0

        // Skips one row after the previous section so sections are visually separated. For
        // example, if the last written row was 10, the title is placed with rowIndex at 12 and the
        // column header row becomes 13.
        rowIndex = rowIndex.inc().inc()
        val hourlyRow: Row
        var hrCountRow: Row

        when {
            // Report type 5003 shows the date range in the title
            reportType != null && reportType == 5003 -> {
                titleHeader(0, 2, getString(R.string.lbl_hourly_report) + " " + AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(toDate))
                rowIndex = rowIndex.inc()
            }
            else -> {
                titleHeader(0, 2, getString(R.string.lbl_hourly_report))
                rowIndex = rowIndex.inc()
            }
        }

        hourlyRow = sheet.createRow(rowIndex)
        column = hourlyRow.createCell(0)
        column.setCellValue(getString(R.string.lbl_hrs))
        column.setCellStyle(cellStyle(1, true))
        // Every header and value cell spans two columns: an even column is merged with the next
        // odd one. This gives seven pairs here, covering columns 0 to 13.
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

        column = hourlyRow.createCell(2)
        column.setCellValue(getString(R.string.closing_report_lbl_count))
        column.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))

        column = hourlyRow.createCell(4)
        column.setCellValue(getString(R.string.closing_report_gamt_title))
        column.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))

        column = hourlyRow.createCell(6)
        column.setCellValue(getString(R.string.closing_report_service_charge_title))
        column.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))

        column = hourlyRow.createCell(8)
        column.setCellValue(getString(R.string.closing_report_tax_title))
        column.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))

        column = hourlyRow.createCell(10)
        column.setCellValue(getString(R.string.closing_report_disc_off_title))
        column.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,10, 11))

        column = hourlyRow.createCell(12)
        column.setCellValue(getString(R.string.closing_report_net_title))
        column.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,12, 13))

        var hour = 0

        // The hour label comes from the item's position in the list, not from the item itself. The
        // list must therefore be in hour order starting at hour 0, so that index i is labelled
        // "iHr".
        for (item in hourlyReportList) {

            rowIndex = rowIndex.inc()

            val hr = "${hour}Hr"
            // A zero bill count is shown as a blank cell rather than "0".
            val billCount = if (item.billCount != 0) item.billCount else " "
            val grossAmt = AppDataFormatter.getReportPrice(item.grossAmt)
            val srvcChrgAmt = AppDataFormatter.getReportPrice(item.serviceAmt)
            val taxAmt = AppDataFormatter.getReportPrice(item.taxAmt)
            val roundAmt = AppDataFormatter.getReportPrice(item.roundOff)
            val discAmt = AppDataFormatter.getReportPrice(item.discAmt)
            val netAmt = AppDataFormatter.getReportPrice(item.netAmt)
            // The running total adds the raw double, so rounding done by the display formatting
            // does not build up across hours.
            tAmt += item.netAmt

            hour = hour.inc()

            //Create Rows
            rowIndex = rowIndex.inc()

            // Hour
            hrCountRow = sheet.createRow(rowIndex)
            column = hrCountRow.createCell(0)
            column.setCellValue(hr)
            column.setCellStyle(cellStyle(1, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,0, 1))

            // Count
            column = hrCountRow.createCell(2)
            column.setCellValue("$billCount")
            column.setCellStyle(cellStyle(1, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,2, 3))

            // Gross Amount
            column = hrCountRow.createCell(4)
            column.setCellValue(grossAmt)
            column.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,4, 5))

            // Service Charge
            column = hrCountRow.createCell(6)
            column.setCellValue(srvcChrgAmt)
            column.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,6, 7))

            // Tax
            column = hrCountRow.createCell(8)
            column.setCellValue(taxAmt)
            column.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,8, 9))

            // Discount
            column = hrCountRow.createCell(10)
            column.setCellValue(discAmt)
            column.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,10, 11))

            // Net Amount
            column = hrCountRow.createCell(12)
            column.setCellValue(netAmt)
            column.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,12, 13))
        }

        // Passed the unformatted sum of every item's net amount. An empty list gives only the
        // headers and a total of 0.0.
        totalAmt(arrayOf(0, 12), arrayOf(13, 14), tAmt)
    }


    /**
     * The cursor must already be positioned on a valid first row, for example after moveToFirst()
     * returned true. The do-while reads the current row before advancing, so an empty or
     * unpositioned cursor fails on the first getInt.
     */
    override fun discountBill(discBillCursor: Cursor) {

        var column: Cell
        var tNetAmt = 0.0
        var tDiscAmt = 0.0

        // Leaves one blank row after the previous section. For example, if the last row was 10,
        // rowIndex is 12 before the title, the header row is 13 and the first bill row is 14.
        rowIndex = rowIndex.inc().inc()
        val hourlyRow: Row
        var hrCountRow: Row

        when {
            // Report type 5003 shows the date range in the title
            reportType != null && reportType == 5003 -> {
                titleHeader(0, 2, getString(R.string.lbl_discount_bill) + " " + AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(toDate))
                rowIndex = rowIndex.inc()
            }
            else -> {
                titleHeader(0, 2, getString(R.string.lbl_discount_bill))
                rowIndex = rowIndex.inc()
            }
        }

        hourlyRow = sheet.createRow(rowIndex)
        column = hourlyRow.createCell(0)
        column.setCellValue(getString(R.string.closing_report_bill_title))
        column.setCellStyle(cellStyle(1, false))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

        column = hourlyRow.createCell(2)
        column.setCellValue(getString(R.string.closing_report_gamt_title))
        column.setCellStyle(cellStyle(1, false))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))

        column = hourlyRow.createCell(4)
        column.setCellValue(getString(R.string.closing_report_service_charge_title))
        column.setCellStyle(cellStyle(1, false))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))

        column = hourlyRow.createCell(6)
        column.setCellValue(getString(R.string.closing_report_tax_title))
        column.setCellStyle(cellStyle(1, false))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))

        column = hourlyRow.createCell(8)
        column.setCellValue(getString(R.string.closing_report_disc_off_title))
        column.setCellStyle(cellStyle(1, false))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,8, 9))

        column = hourlyRow.createCell(10)
        column.setCellValue(getString(R.string.closing_report_net_title))
        column.setCellStyle(cellStyle(1, false))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,10, 11))

        // Expected column order is bill number, gross, service charge, tax, round-off, discount,
        // then net. Reordering the query columns silently shifts values into the wrong cells.
        do {
            val billNo = discBillCursor.getInt(0)
            val grossAmt = discBillCursor.getDouble(1)
            val srvcChrgAmt = discBillCursor.getDouble(2)
            val taxAmt = discBillCursor.getDouble(3)
            val roundAmt = discBillCursor.getDouble(4)
            val discAmt = discBillCursor.getDouble(5)
            val netAmt = discBillCursor.getDouble(6)
            // Both totals add the raw doubles before formatting, so they match the cursor data
            // rather than the rounded text shown per row.
            tNetAmt += netAmt
            tDiscAmt += discAmt

            //Create Rows
            rowIndex = rowIndex.inc()

            // Bill number
            hrCountRow = sheet.createRow(rowIndex)
            column = hrCountRow.createCell(0)
            column.setCellValue("$billNo")
            column.setCellStyle(cellStyle(1, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,0, 1))

            // Gross Amount
            column = hrCountRow.createCell(2)
            column.setCellValue(AppDataFormatter.getPrice(grossAmt))
            column.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,2, 3))

            // Service Charge
            column = hrCountRow.createCell(4)
            column.setCellValue(AppDataFormatter.getPrice(srvcChrgAmt))
            column.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,4, 5))

            // Tax
            column = hrCountRow.createCell(6)
            column.setCellValue(AppDataFormatter.getPrice(taxAmt))
            column.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,6, 7))

            // Discount Amount
            column = hrCountRow.createCell(8)
            column.setCellValue(AppDataFormatter.getPrice(discAmt))
            column.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,8, 9))

            // Net Amount
            column = hrCountRow.createCell(10)
            column.setCellValue(AppDataFormatter.getPrice(netAmt))
            column.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))

        } while (discBillCursor.moveToNext())

        // Receives the summed discount and net amounts over every row the cursor visited,
        // including the first row read before moveToNext.
        totalAmt(arrayOf(0, 7), arrayOf(8, 9), arrayOf(10, 11), tDiscAmt, tNetAmt)
    }

}
