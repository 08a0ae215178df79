package com.telnoria.mpos.report

import android.database.Cursor
import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import java.util.Date
import org.apache.poi.hssf.usermodel.HSSFCellStyle
import org.apache.poi.ss.usermodel.HorizontalAlignment
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.util.CellRangeAddress

class BackgroundExcel : BackgroundReport(), IReportGeneration {
    /**
     * This is the row the next write lands on, and it is shared across all sections of the sheet.
     */
    private var rowIndex = 0
    /**
     * It must be assigned before any section is written. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sheet : Sheet


    /**
     * A new style is created on every call, and a new font is added whenever bold is requested.
     * Both are added to the workbook. An align of 0 means left, 1 means center, and any other
     * value means right.
     */
    private fun cellStyle(align: Int, isBold: Boolean): HSSFCellStyle {

        val style = workbook.createCellStyle()

        when {
            align ==0 -> {
                style.alignment = HorizontalAlignment.LEFT
            }

            align ==1 -> {
                style.alignment = HorizontalAlignment.CENTER
            }

            else -> {
                style.alignment = HorizontalAlignment.RIGHT
            }
        }


        if(isBold){
            val font = workbook.createFont()
            font.bold=true
            style.setFont(font)
        }
        return style
    }

    /**
     * Writes at the current rowIndex without advancing it, so the caller increments afterwards.
     * The title is centered across columns firstCol to lastCol.
     */
    private fun titleHeader(firstCol: Int, lastCol: Int, title: String) {
        val row = sheet.createRow(rowIndex)
        val cell = row.createCell(firstCol)
        cell.setCellValue(title)
        cell.cellStyle=cellStyle(1,false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,firstCol, lastCol))
    }


    /**
     * Each array holds a first and last column, and each pair becomes one merged cell. The row is
     * written at the current rowIndex and is not advanced.
     */
    private fun totalAmt(lblCol: Array<Int>, txtCol: Array<Int>, totalAmt: Double) {
        val row = sheet.createRow(rowIndex)
        val cell = row.createCell(lblCol[0])
        cell.setCellValue(getString(R.string.lbl_total))
        cell.cellStyle=cellStyle(2,true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,lblCol[0], lblCol[1]))

        val cellTot = row.createCell(txtCol[0])
        cellTot.setCellValue(AppDataFormatter.getPrice(totalAmt))
        cellTot.cellStyle=cellStyle(2,true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,txtCol[0], txtCol[1]))
    }

    /**
     * This is the same as the two-range overload, but with two totals side by side, each in its
     * own merged range.
     */
    private fun totalAmt(col1: Array<Int>, col2: Array<Int>, col3: Array<Int>, totalAmt1: Double, totalAmt2: Double) {
        val row = sheet.createRow(rowIndex)
        val cell1 = row.createCell(col1[0])
        cell1.setCellValue(getString(R.string.lbl_total))
        cell1.cellStyle=cellStyle(2,true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,col1[0], col1[1]))

        val cell2 = row.createCell(col2[0])
        cell2.setCellValue(AppDataFormatter.getPrice(totalAmt1))
        cell2.cellStyle=cellStyle(2,true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,col2[0], col2[1]))

        val cell3 = row.createCell(col3[0])
        cell3.setCellValue(AppDataFormatter.getPrice(totalAmt2))
        cell3.cellStyle=cellStyle(2,true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,col3[0], col3[1]))
    }

    /******************************************************************************
     * cancelSummary
     *
     * Writes the cancelled sales summary rows and returns the cancelled bill count.
     *
     ******************************************************************************/

    override fun cancelSummary(cancelCursor: Cursor): Int {
        // Leaves one blank row between this section and whatever was written before it. The gap is
        // added even when the method returns early with no cancelled bills.
        rowIndex += 2
        // Only the first row is read, with the count in column 0 and the amounts in columns 1 to
        // 4. The cursor is closed here, before the early return, so it is closed on both paths.
        cancelCursor.moveToFirst()
        val cancelTotal = cancelCursor.getInt(0)
        val closingGrossAmt = cancelCursor.getDouble(1)
        val closingServiceChargeAmt = cancelCursor.getDouble(2)
        val closingDiscAmt = cancelCursor.getDouble(3)
        val closingRoundOffAmt: Double = cancelCursor.getDouble(4)
        // The service charge, discount and round-off are all subtracted from gross. For example,
        // gross 100, service 10, discount 5 and round-off 0.5 give 84.5.
        val closingNetAmt = closingGrossAmt - (closingServiceChargeAmt + closingDiscAmt + closingRoundOffAmt)
        cancelCursor.close()

        // When the count is zero, no rows are written and the caller receives 0.
        if (cancelTotal == 0) {
            return cancelTotal
        }

        if(reportType==5003){
            titleHeader(0,2, getString(R.string.lbl_cancelled_sales_summary)+ " ${AppDataFormatter.getReportDate(fromDate)+"-T0-"+AppDataFormatter.getReportDate(toDate)}")
            rowIndex++
        }else{
            titleHeader(0,2, getString(R.string.lbl_cancelled_sales_summary))
            rowIndex++
        }

        var row = sheet.createRow(rowIndex)
        var cell = row.createCell(0)
        cell.setCellValue(getString(R.string.cancelbill))
        cell.cellStyle=cellStyle(0,false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,0, 2))

        var cellTot = row.createCell(3)
        // The count is stored as text, not as a number.
        cellTot.setCellValue(cancelTotal.toString())
        cellTot.cellStyle=cellStyle(2,false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,3, 5))
        rowIndex++

        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_gross_amt))
        cell.cellStyle=cellStyle(0,false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,0, 2))

        cellTot = row.createCell(3)
        cellTot.setCellValue(AppDataFormatter.getPrice(closingGrossAmt))
        cellTot.cellStyle=cellStyle(2,false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,3, 5))
        rowIndex++

        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_service_charge))
        cell.cellStyle=cellStyle(0,false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,0, 2))

        cellTot = row.createCell(3)
        cellTot.setCellValue(AppDataFormatter.getPrice(closingServiceChargeAmt))
        cellTot.cellStyle=cellStyle(2,false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,3, 5))
        rowIndex++

        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_discount_amt))
        cell.cellStyle=cellStyle(0,false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,0, 2))

        cellTot = row.createCell(3)
        cellTot.setCellValue(AppDataFormatter.getPrice(closingDiscAmt))
        cellTot.cellStyle=cellStyle(2,false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,3, 5))
        rowIndex++

        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_round_off_amt))
        cell.cellStyle=cellStyle(0,false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,0, 2))

        cellTot = row.createCell(3)
        cellTot.setCellValue(AppDataFormatter.getPrice(closingRoundOffAmt))
        cellTot.cellStyle=cellStyle(2,false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,3, 5))


        // After the net row, rowIndex is not advanced, so it still points at the last written row.
        // The next section's leading `+= 2` leaves one blank row.
        rowIndex++

        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_net_amount))
        cell.cellStyle=cellStyle(0,false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,0, 2))

        cellTot = row.createCell(3)
        cellTot.setCellValue(AppDataFormatter.getPrice(closingNetAmt))
        cellTot.cellStyle=cellStyle(2,false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,3, 5))


        return cancelTotal
    }

     /******************************************************************************
     * cancelledBill
     *
     * Writes one row per cancelled bill followed by the net total.
     *
     ******************************************************************************/

    override fun cancelledBill(cancelledBill: Cursor) {
        rowIndex += 2
        if(reportType==5003){
            // With the date range added, the title spans columns 0 to 3 instead of 0 to 2.
            titleHeader(0,3, getString(R.string.cancelled_bill_summary)+ " ${AppDataFormatter.getReportDate(fromDate)+"-T0-"+AppDataFormatter.getReportDate(toDate)}")
            rowIndex++
        }else{
            titleHeader(0,2, getString(R.string.cancelled_bill_summary))
            rowIndex++
        }

        var row = sheet.createRow(rowIndex)
        var cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_bill_title))
        cell.cellStyle=cellStyle(1,true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,0, 1))

        cell = row.createCell(2)
        cell.setCellValue(getString(R.string.closing_report_gamt_title))
        cell.cellStyle=cellStyle(1,true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,2, 3))

        cell = row.createCell(4)
        cell.setCellValue(getString(R.string.closing_report_service_charge_title))
        cell.cellStyle=cellStyle(1,true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,4, 5))

        cell = row.createCell(6)
        cell.setCellValue(getString(R.string.lbl_tax))
        cell.cellStyle=cellStyle(1,true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,6, 7))

        cell = row.createCell(8)
        cell.setCellValue(getString(R.string.closing_report_disc_off_title))
        cell.cellStyle=cellStyle(1,true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,8, 9))

        cell = row.createCell(10)
        cell.setCellValue(getString(R.string.closing_report_net_title))
        cell.cellStyle=cellStyle(2,true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,10, 11))

        // The total adds up the values after AppDataFormatter.getValue, the same values printed in
        // the net column. For example, nets of 10.5 and 20 give 30.5.
        var tot = 0.0
        // This is a do-while, so the current row is read before moveToNext. The cursor must
        // already be on its first row when it is passed in.
        do {
            val billNo = cancelledBill.getInt(0)
            val grossAmt = AppDataFormatter.getValue(cancelledBill.getDouble(1))
            val serviceCharge = AppDataFormatter.getValue(cancelledBill.getDouble(2))
            val tax = AppDataFormatter.getValue(cancelledBill.getDouble(3))
            AppDataFormatter.getValue(cancelledBill.getDouble(4))
            val disc = AppDataFormatter.getValue(cancelledBill.getDouble(5))
            val netAmt = AppDataFormatter.getValue(cancelledBill.getDouble(6))
            val dateValue = Date(cancelledBill.getLong(7))
            val currentDate = AppDataFormatter.formatSalesDate(dateValue)
            tot += netAmt

            // The index is advanced before each row is created. This keeps the header row and puts
            // every bill on the row below it.
            rowIndex++
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            // For report type 5003, the first column shows the date from column 8 instead of the
            // bill number.
            if(reportType==5003){
                cell.setCellValue(AppDataFormatter.formatSalesDate(Date(cancelledBill.getLong(8))))
            }else {
                cell.setCellValue(billNo.toString())
            }
            cell.cellStyle=cellStyle(1,false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,0, 1))

            cell = row.createCell(2)
            cell.setCellValue(AppDataFormatter.getPrice(grossAmt))
            cell.cellStyle=cellStyle(2,false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,2, 3))

            cell = row.createCell(4)
            cell.setCellValue(AppDataFormatter.getPrice(serviceCharge))
            cell.cellStyle=cellStyle(2,false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,4, 5))

            cell = row.createCell(6)
            cell.setCellValue(AppDataFormatter.getPrice(tax))
            cell.cellStyle=cellStyle(2,false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,6, 7))

            cell = row.createCell(8)
            cell.setCellValue(AppDataFormatter.getPrice(disc))
            cell.cellStyle=cellStyle(2,false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,8, 9))

            cell = row.createCell(10)
            cell.setCellValue(AppDataFormatter.getPrice(netAmt))
            cell.cellStyle=cellStyle(2,false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,10, 11))

        }while (cancelledBill.moveToNext())

        // The label spans columns 0 to 9 and the total spans columns 10 to 11, matching the net
        // column above.
        totalAmt(arrayOf(0,9), arrayOf(10,11), tot)
    }

}
