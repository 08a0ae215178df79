package com.telnoria.mpos.report

import android.database.Cursor
import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.ss.usermodel.Row
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.util.CellRangeAddress

class BackgroundReport1: BackgroundReportService(), IReportGeneration {
    /**
     * sheet must be assigned before any section method runs. rowIndex is shared, so each section
     * is appended below the previous one in call order.
     */
    private lateinit var sheet : Sheet
    private var rowIndex = 0


    /**
     * The cursor must already sit on its first row, with count in column 0, name in column 1 and
     * gross amount in column 2. The do/while reads before moveToNext, so an empty or unpositioned
     * cursor fails on the first get.
     */
    override fun salesSubItemDetail(salesSubItemDetail: Cursor) {
        // Leaves one blank row between the previous section and this header.
        rowIndex += 2
        var row: Row = sheet.createRow(rowIndex)
        // Subitem name
        var cell: Cell = row.createCell(0.toShort().toInt())
        cell.setCellValue(getString(R.string.lbl_sub_item_name))
        cell.cellStyle = cellStyle(1, true)
        // Headers and values share the same merged spans (0–2, 3–4, 5–6), so each value lines up
        // under its header.
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
        // TrType Count
        cell = row.createCell(3.toShort().toInt())
        cell.setCellValue(getString(R.string.closing_report_trantype_count_header))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))
        // Gamt
        cell = row.createCell(5.toShort().toInt())
        cell.setCellValue(getString(R.string.lbl_gross_amt))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))

        var salesSubItemDetailGamtTotal = 0.0
        do {
            val txtName: String? = salesSubItemDetail.getString(1)
            val tNos: Double = salesSubItemDetail.getDouble(0)
            val gamt: Double = salesSubItemDetail.getDouble(2)
            // Every row adds to this total, with no status filtering as in billSummary.
            salesSubItemDetailGamtTotal += gamt

            ++rowIndex
            row = sheet.createRow(rowIndex)
            // Subitem name
            cell = row.createCell(0.toShort().toInt())
            cell.setCellValue(txtSpace + txtName)
            cell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
            // TrType Count
            cell = row.createCell(3.toShort().toInt())
            cell.setCellValue(AppDataFormatter.getQty(tNos))
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))
            // Gamt
            cell = row.createCell(5.toShort().toInt())
            cell.setCellValue(AppDataFormatter.getPrice(gamt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))

        } while (salesSubItemDetail.moveToNext())
        // The label spans columns 0–4 so the total lands in the gross amount span 5–6.
        totalAmt(arrayOf(0,4), arrayOf(5,6), salesSubItemDetailGamtTotal)
    }

    /**
     * Same cursor precondition as salesSubItemDetail. Column 0 is the receipt number, 1–6 are
     * amounts and 7 is the bill status.
     */
    override fun billSummary(billSummaryCursor: Cursor) {
        rowIndex += 2
        // Bill Summary title
        titleHeader(0, 2, getString(R.string.closing_report_billwise_header))
        ++rowIndex
        var row : Row = sheet.createRow(rowIndex)
        var cell : Cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_bill_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

        cell = row.createCell(2)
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

        cell = row.createCell(8)
        cell.setCellValue(getString(R.string.closing_report_disc_off_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))

        cell = row.createCell(10)
        cell.setCellValue(getString(R.string.closing_report_net_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))

        var billSummaryNetTotal = 0.0
        do {
            val recieptNo: Int = billSummaryCursor.getInt( 0)
            val gamt: Double = AppDataFormatter.getValue(billSummaryCursor.getDouble(1) )
            val serviceCharge: Double = AppDataFormatter.getValue(billSummaryCursor.getDouble(2) )
            val tax: Double = AppDataFormatter.getValue(billSummaryCursor.getDouble(3) )
            val TAX: Double = AppDataFormatter.getValue(billSummaryCursor.getDouble(4) )
            val discOff: Double = AppDataFormatter.getValue(billSummaryCursor.getDouble(5) )
            val netAmount: Double = AppDataFormatter.getValue(billSummaryCursor.getDouble(6) )
            val billStatus: Int = billSummaryCursor.getInt(7)
            // Status 0 rows are written with every amount negated and are left out of
            // billSummaryNetTotal. Only status 1 rows add to the total, and any other status
            // writes no row at all.
            if(billStatus == 0){
                // rowIndex advances only when a row is written, so skipped statuses leave no blank
                // line.
                rowIndex += 1
                row = sheet.createRow(rowIndex)
                cell = row.createCell(0)
                cell.setCellValue(recieptNo.toString())
                cell.cellStyle = cellStyle(1, false)
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

                cell = row.createCell(2)
                // Negated amounts are written as the raw value, not passed through getPrice as
                // status 1 amounts are. For example, a gamt of 12.5 appears as -12.5.
                cell.setCellValue(0.0-gamt)
                cell.cellStyle = cellStyle(2, false)
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))

                cell = row.createCell(4)
                cell.setCellValue(0.0-serviceCharge)
                cell.cellStyle = cellStyle(2, false)
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))

                cell = row.createCell(6)
                cell.setCellValue(0.0-tax)
                cell.cellStyle = cellStyle(2, false)
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))

                cell = row.createCell(8)
                cell.setCellValue(0.0-discOff)
                cell.cellStyle = cellStyle(2, false)
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))

                cell = row.createCell(10)
                cell.setCellValue(0.0-netAmount)
                cell.cellStyle = cellStyle(2, false)
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))
            } else if(billStatus ==1) {
                rowIndex += 1
                billSummaryNetTotal += netAmount
                row = sheet.createRow(rowIndex)
                cell = row.createCell(0)
                cell.setCellValue(recieptNo.toString())
                cell.cellStyle = cellStyle(1, false)
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

                cell = row.createCell(2)
                cell.setCellValue(AppDataFormatter.getPrice(gamt))
                cell.cellStyle = cellStyle(2, false)
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))

                cell = row.createCell(4)
                cell.setCellValue(AppDataFormatter.getPrice(serviceCharge))
                cell.cellStyle = cellStyle(2, false)
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))

                cell = row.createCell(6)
                cell.setCellValue(AppDataFormatter.getPrice(tax))
                cell.cellStyle = cellStyle(2, false)
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))

                cell = row.createCell(8)
                cell.setCellValue(AppDataFormatter.getPrice(discOff))
                cell.cellStyle = cellStyle(2, false)
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))

                cell = row.createCell(10)
                cell.setCellValue(AppDataFormatter.getPrice(netAmount))
                cell.cellStyle = cellStyle(2, false)
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))
            }

        }  while (billSummaryCursor.moveToNext())
        // The label spans columns 0–9 so the total falls in the net amount span 10–11.
        totalAmt(arrayOf(0,9), arrayOf(10, 11), billSummaryNetTotal)
    }
}
