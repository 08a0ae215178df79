package com.telnoria.mpos.report

import android.database.Cursor
import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import java.util.Date
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.util.CellRangeAddress

/**
 * Appends report sections to one sheet. rowIndex holds the last row written, so each section
 * starts below the previous one and calls must follow the order the sections should appear in.
 */
class ExcelReport : ReportGeneration(), IReportGeneration {

    private lateinit var sheet: Sheet
    private var rowIndex = 0

    override fun cancelledBill(cancelledBill: Cursor) {
        // Leaves a blank row between the previous section and this title.
        rowIndex += 2
        // report type 5003 titles carry the from/to date range
        when {
            reportType != 5003 -> {
                titleHeader(0, 2, getString(R.string.cancelled_bill_summary))
                rowIndex++
            }

            else -> {
                titleHeader(
                    0, 3, getString(R.string.cancelled_bill_summary)
                            + " " + AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(
                        toDate
                    )
                )
                rowIndex++
            }
        }

        // Header row: six captions, each merged across a pair of columns, spanning columns 0 to
        // 11. Data rows below use the same pairs so values line up under their captions.
        var row = sheet.createRow(rowIndex)
        var cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_bill_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex, rowIndex, 0, 1
            )
        )
        cell = row.createCell(2)
        cell.setCellValue(getString(R.string.closing_report_gamt_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex, rowIndex, 2, 3
            )
        )

        cell = row.createCell(4)
        cell.setCellValue(getString(R.string.closing_report_service_charge_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex, rowIndex, 4, 5
            )
        )

        cell = row.createCell(6)
        cell.setCellValue(getString(R.string.lbl_tax))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex, rowIndex, 6, 7
            )
        )

        cell = row.createCell(8)
        cell.setCellValue(getString(R.string.closing_report_disc_off_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex, rowIndex, 8, 9
            )
        )

        cell = row.createCell(10)
        cell.setCellValue(getString(R.string.closing_report_net_title))
        cell.cellStyle = cellStyle(2, true)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex, rowIndex, 10, 11
            )
        )
        // Running sum of the rounded net amounts, not the raw cursor values, so the total matches
        // the figures shown in the rows.
        var totalAmt = 0.0
        // do-while reads the current row before moving. The cursor must already be on its first
        // row; an empty or unpositioned cursor cannot be read here.
        do {
            val billNo = cancelledBill.getInt(0)
            val grossAmt = AppDataFormatter.getValue(cancelledBill.getDouble(1))
            val serviceAmt = AppDataFormatter.getValue(cancelledBill.getDouble(2))
            val taxAmt = AppDataFormatter.getValue(cancelledBill.getDouble(3))
            val taxPercent = AppDataFormatter.getValue(cancelledBill.getDouble(4))
            val discountAmt = AppDataFormatter.getValue(cancelledBill.getDouble(5))
            val netAmt = AppDataFormatter.getValue(cancelledBill.getDouble(6))
            val date = AppDataFormatter.formatSalesDate(Date(cancelledBill.getLong(7)))
            totalAmt += netAmt

            rowIndex++
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            // Type 5003 spans a date range, so the first column shows the date from cursor column
            // 8 instead of the bill number.
            when {
                reportType != 5003 -> {
                    cell.setCellValue(billNo.toString())
                }

                else -> {
                    cell.setCellValue(AppDataFormatter.formatSalesDate(Date(cancelledBill.getLong(8))))
                }
            }

            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(
                CellRangeAddress(
                    rowIndex, rowIndex, 0, 1
                )
            )
            cell = row.createCell(2)
            cell.setCellValue(AppDataFormatter.getPrice(grossAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(
                CellRangeAddress(
                    rowIndex, rowIndex, 2, 3
                )
            )

            cell = row.createCell(4)
            cell.setCellValue(AppDataFormatter.getPrice(serviceAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(
                CellRangeAddress(
                    rowIndex, rowIndex, 4, 5
                )
            )

            cell = row.createCell(6)
            cell.setCellValue(AppDataFormatter.getPrice(taxAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(
                CellRangeAddress(
                    rowIndex, rowIndex, 6, 7
                )
            )

            cell = row.createCell(8)
            cell.setCellValue(AppDataFormatter.getPrice(discountAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(
                CellRangeAddress(
                    rowIndex, rowIndex, 8, 9
                )
            )

            cell = row.createCell(10)
            cell.setCellValue(AppDataFormatter.getPrice(netAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(
                CellRangeAddress(
                    rowIndex, rowIndex, 10, 11
                )
            )
        } while (cancelledBill.moveToNext())
        // Total label spans columns 0 to 9 and the sum sits under the net column, 10 to 11.
        totalAmt(arrayOf(0, 9), arrayOf(10, 11), totalAmt)
    }

    /**
     * Writes totals for cancelled bills and returns the bill count, or 0 when there are none. On 0
     * nothing is written, but rowIndex has still moved forward by 2.
     */
    override fun cancelSummary(cancelCursor: Cursor): Int {
        rowIndex += 2
        // Only the first row is read; the query is expected to return one aggregate row.
        cancelCursor.moveToFirst()
        val billCount = cancelCursor.getInt(0)
        val totalGrossAmt = cancelCursor.getDouble(1)
        val totalServiceAmt = cancelCursor.getDouble(2)
        val totalDiscAmt = cancelCursor.getDouble(3)
        val totalRoundOffAmt = cancelCursor.getDouble(4)
        // Net is gross minus service, discount and round-off. For example, 100.0 - (10.0 + 5.0 +
        // 0.5) = 84.5.
        val netAmt = totalGrossAmt - (totalServiceAmt + totalDiscAmt + totalRoundOffAmt)
        // The cursor is closed here on every path, including the zero-count return, so callers
        // must not read it again.
        cancelCursor.close()
        if (billCount == 0) return 0
        // report type 5003 titles carry the from/to date range
        when {
            reportType != 5003 -> {
                val report = getString(R.string.lbl_cancelled_sales_summary)
                titleHeader(0, 2, report)
                rowIndex++
            }

            else -> {
                titleHeader(
                    0, 2,
                    getString(R.string.lbl_cancelled_sales_summary)
                            + " " + AppDataFormatter.getReportDate(fromDate) +
                            "-T0-" + AppDataFormatter.getReportDate(toDate)
                )
                rowIndex++
            }
        }

        // Each summary row puts the label in columns 0 to 2 and the value in columns 3 to 5.
        var row = sheet.createRow(rowIndex)

        var cell = row.createCell(0)
        cell.setCellValue(getString(R.string.cancelbill))
        cell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex, rowIndex, 0, 2
            )
        )
        cell = row.createCell(3)
        cell.setCellValue(billCount.toString())
        cell.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex, rowIndex, 3, 5
            )
        )
        rowIndex++
        row = sheet.createRow(rowIndex)

        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_gross_amt))
        cell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex, rowIndex, 0, 2
            )
        )
        cell = row.createCell(3)
        cell.setCellValue(AppDataFormatter.getPrice(totalGrossAmt))
        cell.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex, rowIndex, 3, 5
            )
        )

        rowIndex++
        row = sheet.createRow(rowIndex)

        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_service_charge))
        cell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex, rowIndex, 0, 2
            )
        )
        cell = row.createCell(3)
        cell.setCellValue(AppDataFormatter.getPrice(totalServiceAmt))
        cell.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex, rowIndex, 3, 5
            )
        )
        rowIndex++
        row = sheet.createRow(rowIndex)

        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_discount_amt))
        cell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex, rowIndex, 0, 2
            )
        )
        cell = row.createCell(3)
        cell.setCellValue(AppDataFormatter.getPrice(totalDiscAmt))
        cell.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex, rowIndex, 3, 5
            )
        )
        rowIndex++
        row = sheet.createRow(rowIndex)

        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_round_off_amt))
        cell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex, rowIndex, 0, 2
            )
        )
        cell = row.createCell(3)
        cell.setCellValue(AppDataFormatter.getPrice(totalRoundOffAmt))
        cell.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex, rowIndex, 3, 5
            )
        )
        rowIndex++
        row = sheet.createRow(rowIndex)

        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_net_amount))
        cell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex, rowIndex, 0, 2
            )
        )
        cell = row.createCell(3)
        cell.setCellValue(AppDataFormatter.getPrice(netAmt))
        cell.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex, rowIndex, 3, 5
            )
        )

        return billCount
    }
}
