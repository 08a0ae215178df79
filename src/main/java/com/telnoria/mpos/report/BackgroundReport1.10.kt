package com.telnoria.mpos.report

import android.database.Cursor
import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import java.util.Date
import org.apache.poi.ss.usermodel.Row
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.util.CellRangeAddress

/**
 * Writes refund sections into a shared sheet. sheet must be assigned before either report method
 * runs, and rowIndex always holds the last row written.
 */
class BackgroundReport1 : BackgroundReportService(), IReportGeneration {
    private var rowIndex: Int = 0

    private lateinit var sheet: Sheet

    override fun refundBillReport(refundedBillDetailCursor: Cursor) {
        var totalTaxAmt = 0.0
        var totalNetAmt = 0.0

        // rowIndex is shared by every section written to the sheet. Advancing it by two before the
        // title leaves a gap after the previous section.
        rowIndex += 2
        val header = getString(R.string.refunded_report_billwise_header)
        titleHeader(0, 2, header)

        rowIndex++
        var row: Row = sheet.createRow(rowIndex)
        var cell = row.createCell(0)
        // Bill No.
        cell.setCellValue(getString(R.string.closing_report_bill_title))
        cell.cellStyle = cellStyle(1, true)
        // Each header cell spans two columns. Data rows must merge the same spans so the values
        // stay under their headings.
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

        cell = row.createCell(2)
        // Gross amount
        cell.setCellValue(getString(R.string.closing_report_gamt_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))

        cell = row.createCell(4)
        cell.setCellValue(getString(R.string.closing_report_service_charge_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))

        cell = row.createCell(6)
        cell.setCellValue(getString(R.string.closing_report_tax_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))

        // Discount
        cell = row.createCell(8)
        cell.setCellValue(getString(R.string.closing_report_disc_off_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))

        // Net Amount
        cell = row.createCell(10)
        cell.setCellValue(getString(R.string.closing_report_net_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))

        // A do-while reads the current row before moving, so the cursor must already be on its
        // first row. An empty cursor fails on the first read instead of producing an empty table.
        do {
            val billNo = refundedBillDetailCursor.getInt(0)
            val grossAmt: Double = AppDataFormatter.getValue(refundedBillDetailCursor.getDouble(1))
            val serviceChgAmt: Double = AppDataFormatter.getValue(refundedBillDetailCursor.getDouble(2))
            val taxAmt: Double = AppDataFormatter.getValue(refundedBillDetailCursor.getDouble(3))
            // Column 4 is read but not shown in the report
            val roundOff: Double = AppDataFormatter.getValue(refundedBillDetailCursor.getDouble(4))
            val discount: Double = AppDataFormatter.getValue(refundedBillDetailCursor.getDouble(5))
            val netAmt: Double = AppDataFormatter.getValue(refundedBillDetailCursor.getDouble(6))

            // The totals add the values returned by AppDataFormatter.getValue, not the raw cursor
            // values, so they match the figures written in each row.
            totalNetAmt += netAmt
            totalTaxAmt += taxAmt

            ++rowIndex
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            // When reportType is 5003, the first column shows the transaction date from cursor
            // column 8, read as epoch milliseconds, instead of the bill number.
            if (reportType == null || reportType != 5003) {
                cell.setCellValue(billNo.toString())
            } else {
                val tranDate = Date(refundedBillDetailCursor.getLong(8))
                val orderDateTimeStr = AppDataFormatter.formatSalesDate(tranDate)
                cell.setCellValue(orderDateTimeStr)
            }
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

            cell = row.createCell(2)
            cell.setCellValue(AppDataFormatter.getPrice(grossAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))

            cell = row.createCell(4)
            cell.setCellValue(AppDataFormatter.getPrice(serviceChgAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))

            cell = row.createCell(6)
            cell.setCellValue(AppDataFormatter.getPrice(taxAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))

            cell = row.createCell(8)
            cell.setCellValue(AppDataFormatter.getPrice(discount))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))

            cell = row.createCell(10)
            cell.setCellValue(AppDataFormatter.getPrice(netAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))
        } while (refundedBillDetailCursor.moveToNext())

        totalAmt(
            arrayOf(0, 7),
            arrayOf(8, 9),
            arrayOf(10, 11),
            totalTaxAmt,
            totalNetAmt
        )
    }

    override fun refundItemReport(refundItemCursor: Cursor) {
        var totalSales = 0.0

        rowIndex += 2
        val header = getString(R.string.lbl_refunded_item)
        titleHeader(0, 2, header)

        rowIndex++
        var catId = -1
        var row: Row = sheet.createRow(rowIndex)
        var cell = row.createCell(0)
        // Item
        cell.setCellValue(getString(R.string.closing_report_item))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        // Count
        cell = row.createCell(3)
        cell.setCellValue(getString(R.string.closing_report_trantype_count_header))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

        // Gross Amount
        cell = row.createCell(5)
        cell.setCellValue(getString(R.string.lbl_gross_amt))
        cell.cellStyle = cellStyle(2, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))

        var label: String

        do {
            val qty = refundItemCursor.getDouble(0)
            val catSortOrder = refundItemCursor.getInt(1)
            val itemName = getName(refundItemCursor, 5, 6)
            val grossAmt = refundItemCursor.getDouble(4)
            val uom = refundItemCursor.getString(7)

            // Unlike the bill report, gross amounts are added raw, without
            // AppDataFormatter.getValue.
            totalSales += grossAmt

            // A category row is written whenever the sort order changes. The cursor must therefore
            // be ordered by category, or the same category heading repeats.
            if (catId != catSortOrder) {
                catId = catSortOrder
                rowIndex++
                label = getName(refundItemCursor, 2, 3)
                subGrpName(label)
            }

            rowIndex++
            row = sheet.createRow(rowIndex)

            cell = row.createCell(0)
            // The leading space from getTxtSpace sets item rows apart from their category row.
            label = getTxtSpace() + itemName + getUOM(uom)
            cell.setCellValue(label)
            cell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

            cell = row.createCell(3)
            cell.setCellValue(AppDataFormatter.getQty(qty))
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

            cell = row.createCell(5)
            cell.setCellValue(AppDataFormatter.getPrice(grossAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        } while (refundItemCursor.moveToNext())

        // Gross Amount
        label = getString(R.string.lbl_gross_amt)
        total(
            arrayOf(0, 4),
            arrayOf(5, 6),
            label, totalSales
        )

        val totalDisc: Double = (getRefundedOrderDiscountAmt() + getRefundedItemDiscountAmt())
        // The discount line appears only when there is a positive discount. A zero total still
        // feeds the net calculation below.
        if (totalDisc > 0) {
            // Total Discount
            label = getString(R.string.lbl_total_Disc_amt)
            totalDisc(
                arrayOf(0, 4),
                arrayOf(5, 6),
                label, totalDisc
            )
        }

        // Net is gross minus both discount kinds. For example, gross 120.00 with order discount
        // 10.00 and item discount 5.00 gives 105.00.
        totalSales = (totalSales - totalDisc)
        // Net Amount
        label = getString(R.string.closing_report_net_amount)
        total(
            arrayOf(0, 4),
            arrayOf(5, 6),
            label, totalSales
        )
    }

}
