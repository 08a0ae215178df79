package com.telnoria.mpos.report

import android.content.Context
import android.database.Cursor
import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.util.CellRangeAddress

/**
 * Writes report sections one after another onto a single sheet. rowIndex is shared across calls,
 * so sections stack downward in the order their methods are called.
 */
class ExcelReport(context: Context) : ReportGeneration(context), IReportGeneration {
    //region VAR
    private var rowIndex = 0
    /**
     * Must be assigned before any section method runs, or the first sheet access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sheet: Sheet
    //endregion

    //region SALES SUB ITEM DETAIL
    override fun salesSubItemDetail(salesSubItemDetail: Cursor) {
        // Leaves one empty row between this section and whatever was written before it. For
        // example, with rowIndex at 10 on entry, report type 5003 puts the title at 12, the header
        // at 13 and the first item at 14.
        rowIndex += 2
        when (reportType) {
            // Only report type 5003 gets a date-range title here. Other types go straight to the
            // header row after the gap.
            5003 -> {
                titleHeader(0, 2,
                    "${
                        AppDataFormatter.getReportDate(
                            fromDate
                        )
                    }${"-T0-"}${
                        AppDataFormatter.getReportDate(
                            toDate
                        )
                    }")
                rowIndex += 1
            }
        }
        // Each header cell is merged with its neighbours so the data rows below can use the same
        // column spans: 0–2, 3–4 and 5–6.
        val row = sheet.createRow(rowIndex)
        val thItemNameRange = row.createCell(0)
        thItemNameRange.setCellValue(getString(R.string.lbl_sub_item_name))
        thItemNameRange.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
        //Header Item Count
        val thItemCntRange = row.createCell(3)
        thItemCntRange.setCellValue(getString(R.string.closing_report_trantype_count_header))
        thItemCntRange.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))
        //Header Gross Amt
        val thItemAmtRange = row.createCell(5)
        thItemAmtRange.setCellValue(getString(R.string.lbl_gross_amt))
        thItemAmtRange.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        var totalAmt = 0.0
        // The first row is read before moveToNext, so the cursor must already be positioned on a
        // row. An empty cursor fails on the first get call.
        do {
            // Cursor column order is count at 0, name at 1 and amount at 2, which differs from the
            // display order.
            val subItemName: String? = salesSubItemDetail.getString(1)
            val subItemCount: Double = salesSubItemDetail.getDouble(0)
            val subItemAmt: Double = salesSubItemDetail.getDouble(2)
            totalAmt += subItemAmt
            // rowIndex is advanced before createRow, so it always points at the last row written.
            // Later sections rely on that when adding their gap.
            rowIndex += 1
            val txtRow = sheet.createRow(rowIndex)
            //Text Item Name
            val txtItemNameRange = txtRow.createCell(0)
            txtItemNameRange.setCellValue(txtSpace + subItemName)
            txtItemNameRange.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
            //Text Item Count
            val txtItemCntRange = txtRow.createCell(3)
            txtItemCntRange.setCellValue(AppDataFormatter.getQty(subItemCount))
            txtItemCntRange.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))
            //Text Figure Amt
            val txtItemAmtRange = txtRow.createCell(5)
            txtItemAmtRange.setCellValue(AppDataFormatter.getPrice(subItemAmt))
            txtItemAmtRange.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        } while (salesSubItemDetail.moveToNext())
        // The label spans columns 0–4 and the sum sits in 5–6, under the Gross Amt header.
        totalAmt(
            arrayOf(0, 4), arrayOf(5, 6),
            totalAmt
        )
    }
    //endregion

    //region BILL SUMMARY
    override fun billSummary(billSummaryCursor: Cursor) {
        // Same two-row gap as the other sections. Unlike the sub item section, every report type
        // gets a title here; only 5003 adds the date range.
        rowIndex += 2
        when (reportType) {
            5003 -> {
                titleHeader(0, 2,
                    "${getString(R.string.closing_report_billwise_header)}${" "}${
                        AppDataFormatter.getReportDate(
                            fromDate
                        )
                    }${"-T0-"}${
                        AppDataFormatter.getReportDate(
                            toDate
                        )
                    }")
                rowIndex += 1
            }
            else -> {
                titleHeader(
                    0, 2,
                    getString(R.string.closing_report_billwise_header)
                )
                rowIndex += 1
            }
        }

        val row = sheet.createRow(rowIndex)
        //Header Bill no
        val thBillNoRange = row.createCell(0)
        thBillNoRange.setCellValue(getString(R.string.closing_report_bill_title))
        thBillNoRange.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))
        //Header GAmt
        val thGrossAmtRange = row.createCell(2)
        thGrossAmtRange.setCellValue(getString(R.string.closing_report_gamt_title))
        thGrossAmtRange.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))
        //Header Svc Amt
        val thServiceAmtRange = row.createCell(4)
        thServiceAmtRange.setCellValue(getString(R.string.closing_report_service_charge_title))
        thServiceAmtRange.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))
        //Header Tax Amt
        val thTaxAmtRange = row.createCell(6)
        thTaxAmtRange.setCellValue(getString(R.string.closing_report_tax_title))
        thTaxAmtRange.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))
        //Header Disc Off
        val thDiscOffRange = row.createCell(8)
        thDiscOffRange.setCellValue(getString(R.string.closing_report_disc_off_title))
        thDiscOffRange.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))
        //Header Net
        val thNetAmtRange = row.createCell(10)
        thNetAmtRange.setCellValue(getString(R.string.closing_report_net_title))
        thNetAmtRange.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))

        var billAmt = 0.0
        // As above, the cursor must be on its first row, and an empty cursor is not handled.
        do {
            val billNo = billSummaryCursor.getInt(0)
            val grossAmt: Double =
                AppDataFormatter.getValue(billSummaryCursor.getDouble(1))
            val svcAmt: Double =
                AppDataFormatter.getValue(billSummaryCursor.getDouble(2))
            val taxAmt: Double =
                AppDataFormatter.getValue(billSummaryCursor.getDouble(3))
            val serviceAmt: Double =
                AppDataFormatter.getValue(billSummaryCursor.getDouble(4))
            val discAmt: Double =
                AppDataFormatter.getValue(billSummaryCursor.getDouble(5))
            val netAmt: Double =
                AppDataFormatter.getValue(billSummaryCursor.getDouble(6))
            // Column 7 selects how a bill is shown. A value other than 0 or 1 writes no row and
            // does not move rowIndex, so that bill is silently absent from the sheet.
            val isVoid: Int = billSummaryCursor.getInt(7)
            when (isVoid) {
                0 -> {
                    rowIndex += 1
                    //row
                    val txtForNetBillRow = sheet.createRow(rowIndex)
                    //Text Bill No
                    val txtBillNoRange = txtForNetBillRow.createCell(0)
                    txtBillNoRange.setCellValue(billNo.toString())
                    txtBillNoRange.cellStyle = cellStyle(1, false)
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))
                    // Amounts of these bills are shown negated and left out of the total
                    //Text GAmt
                    val txtGrossAmtRange = txtForNetBillRow.createCell(2)
                    txtGrossAmtRange.setCellValue(0.0 - grossAmt)
                    txtGrossAmtRange.cellStyle = cellStyle(2, false)
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))
                    //Text Svc Amt
                    val txtServiceAmtRange = txtForNetBillRow.createCell(4)
                    txtServiceAmtRange.setCellValue(0.0 - svcAmt)
                    txtServiceAmtRange.cellStyle = cellStyle(2, false)
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))
                    //Text Tax Amt
                    val txtTaxAmtRange = txtForNetBillRow.createCell(6)
                    txtTaxAmtRange.setCellValue(0.0 - taxAmt)
                    txtTaxAmtRange.cellStyle = cellStyle(2, false)
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))
                    //Text Disc Amt
                    val txtDiscAmtRange = txtForNetBillRow.createCell(8)
                    txtDiscAmtRange.setCellValue(0.0 - discAmt)
                    txtDiscAmtRange.cellStyle = cellStyle(2, false)
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))
                    //Text Net
                    val txtNetAmtRange = txtForNetBillRow.createCell(10)
                    txtNetAmtRange.setCellValue(0.0 - netAmt)
                    txtNetAmtRange.cellStyle = cellStyle(2, false)
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))
                }
                1 -> {
                    rowIndex += 1
                    // Only bills flagged 1 add to the total, so the total matches the sum of the
                    // positive Net column.
                    billAmt += netAmt
                    //row
                    val txtForNetBillRow = sheet.createRow(rowIndex)
                    //Text Bill No
                    val txtBillNoRange = txtForNetBillRow.createCell(0)
                    txtBillNoRange.setCellValue(billNo.toString())
                    txtBillNoRange.cellStyle = cellStyle(1, false)
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))
                    //Text GAmt
                    val txtGrossAmtRange = txtForNetBillRow.createCell(2)
                    txtGrossAmtRange.setCellValue(AppDataFormatter.getPrice(grossAmt))
                    txtGrossAmtRange.cellStyle = cellStyle(2, false)
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))
                    //Text Svc Amt
                    val txtServiceAmtRange = txtForNetBillRow.createCell(4)
                    txtServiceAmtRange.setCellValue(AppDataFormatter.getPrice(svcAmt))
                    txtServiceAmtRange.cellStyle = cellStyle(2, false)
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))
                    //Text Tax Amt
                    val txtTaxAmtRange = txtForNetBillRow.createCell(6)
                    txtTaxAmtRange.setCellValue(AppDataFormatter.getPrice(taxAmt))
                    txtTaxAmtRange.cellStyle = cellStyle(2, false)
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))
                    //Text Disc Amt
                    val txtDiscAmtRange = txtForNetBillRow.createCell(8)
                    txtDiscAmtRange.setCellValue(AppDataFormatter.getPrice(discAmt))
                    txtDiscAmtRange.cellStyle = cellStyle(2, false)
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))
                    //Text Net
                    val txtNetAmtRange = txtForNetBillRow.createCell(10)
                    txtNetAmtRange.setCellValue(AppDataFormatter.getPrice(netAmt))
                    txtNetAmtRange.cellStyle = cellStyle(2, false)
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))
                }
            }
        } while (billSummaryCursor.moveToNext())
        // The label spans columns 0–9 so the sum lands in 10–11, under the Net header.
        totalAmt(
            arrayOf(0, 9), arrayOf(10, 11),
            billAmt
        )
    }
    //endregion
}
