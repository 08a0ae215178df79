package com.telnoria.mpos.report

import android.content.Intent
import android.database.Cursor

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.view.fragment.ConfirmationProgressFragment
import java.io.FileOutputStream
import java.util.Date

import org.apache.poi.hssf.usermodel.HSSFCellStyle
import org.apache.poi.hssf.usermodel.HSSFFont
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.ss.usermodel.CellStyle
import org.apache.poi.ss.usermodel.Row
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.util.CellRangeAddress

/**
 * Suppression covers the deprecated boldweight setter and ALIGN_* constants used for the old .xls
 * (HSSF) format.
 */
@Suppress("DEPRECATION")
class ExcelReport : ReportGeneration(), IReportGeneration {
    
    private lateinit var sheet: Sheet
    private var rowIndex:Int = 0
    private lateinit var workbook:HSSFWorkbook
    private lateinit var  excelFilePath:String

    private fun bold() : HSSFFont {
        val font = workbook.createFont()
        // 700 is the weight .xls files treat as bold; 400 is normal.
        font.boldweight = 700.toShort()
        return font
    }

    /**
     * Each call builds a new style. align 0, 1 and 2 give left, centre and right; any other value
     * keeps the default alignment.
     */
    private fun cellStyle(align: Int, isBold:Boolean): HSSFCellStyle {
        val cellStyle: HSSFCellStyle = workbook.createCellStyle()
        when(align){
            0-> cellStyle.alignment = CellStyle.ALIGN_LEFT
            1-> cellStyle.alignment = CellStyle.ALIGN_CENTER
            2-> cellStyle.alignment = CellStyle.ALIGN_RIGHT
        }
        if(isBold) {
            cellStyle.setFont(bold())
        }
        return cellStyle
    }

    override fun cancelledItem(cancelledItem: Cursor) {
        // rowIndex always points at the last row written, so adding 2 leaves one blank row before
        // this section's title.
        rowIndex += 2

        // Only the periodic report (5003) adds its from and to dates to the title.
        if (reportType == 5003) {
            titleHeader(0, 2,
                getString(R.string.cancelled_item) + " " + AppDataFormatter.getReportDate(getFromDate()) +
                         "-T0-" + AppDataFormatter.getReportDate(getToDate()))
            rowIndex++
        }else {
            titleHeader(0, 2,getString(R.string.cancelled_item))
            rowIndex++

        }

        
        // Each value sits in the first cell of its merged span: item in 0-2, count in 3-4, amount
        // in 5-6.
        var row: Row = sheet.createRow(rowIndex)
        var cell: Cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_item))
        cell.cellStyle = cellStyle(1, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        cell = row.createCell(3)
        cell.setCellValue(getString(R.string.closing_report_trantype_count_header))
        cell.cellStyle = cellStyle(1, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

        cell = row.createCell(5)
        cell.setCellValue(getString(R.string.lbl_gross_amt))
        cell.cellStyle = cellStyle(1, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))

        var totalAmt = 0.00
        // -1 makes the first record always open a sub-group heading. Records must arrive ordered
        // by sub-group, or a heading repeats.
        var lastSubGrpId = -1

        // do/while reads the current record before moving on, so the cursor must already be on its
        // first row. An empty cursor fails here.
        do {
            val subGrpId = cancelledItem.getInt(1)
            val grpName = getName(cancelledItem, 5, 6)
            val groupQty = cancelledItem.getDouble(0)
            val groueGross = cancelledItem.getDouble(4)
            val uomName:String = cancelledItem.getString(7)
            totalAmt += groueGross

            // A new sub-group heading row whenever the sub-group changes
            if (lastSubGrpId != subGrpId) {
                // The heading takes the row straight after the previous one, and the item row
                // comes after it.
                rowIndex++
                subGrpName(getName(cancelledItem, 2, 3))
                lastSubGrpId = subGrpId
            }
            rowIndex++
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            cell.setCellValue(txtSpace + grpName + getUOM(uomName))
            cell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex,rowIndex,0,2 ))

            cell = row.createCell(3)
            cell.setCellValue(AppDataFormatter.getQty(groupQty))
            cell.cellStyle = cellStyle(1,false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

            cell = row.createCell(5)
            cell.setCellValue(AppDataFormatter.getPrice(groueGross))
            cell.cellStyle = cellStyle(2,false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))

        }while (cancelledItem.moveToNext())

        // Example: gross 100.00 with item and order discounts of 10.00 and 5.00 gives a discount
        // row of 15.00 and a net of 85.00.
        total(arrayOf(0,4), arrayOf(5,6),getString(R.string.lbl_gross_amt),totalAmt)
        val totalDiscAmt = cancelledItemDiscountAmt + cancelledOrderDiscountAmt
        // Without any discount the discount row is left out, and net equals gross.
        if (totalDiscAmt > 0) {
            totalDisc(arrayOf(0,4), arrayOf(5,6), getString(R.string.lbl_total_Disc_amt), totalDiscAmt)
        }
        val netAmt = totalAmt -totalDiscAmt
        total(arrayOf(0,4),arrayOf(5,6), getString(R.string.closing_report_net_amount), netAmt)

    }

    override fun voidItemReport(voidItem: Cursor) {

        rowIndex += 2

        if (reportType == 5003) {

            titleHeader(0, 2, getString(R.string.lbl_voiditem_report) + " " +
                    AppDataFormatter.getReportDate(getFromDate()) + "-T0-" + AppDataFormatter.getReportDate(getToDate()))
            rowIndex++
        } else {
            titleHeader(0, 2, getString(R.string.lbl_voiditem_report))
            rowIndex++
        }


        var row: Row = sheet.createRow(rowIndex)
        var cell: Cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_item))
        cell.cellStyle = cellStyle(1, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        cell = row.createCell(3)
        cell.setCellValue(getString(R.string.closing_report_trantype_count_header))
        cell.cellStyle = cellStyle(1, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

        cell = row.createCell(5)
        cell.setCellValue(getString(R.string.lbl_gross_amt))
        cell.cellStyle = cellStyle(1, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))

        cell = row.createCell(7)
        cell.setCellValue(getString(R.string.action_cashier))
        cell.cellStyle = cellStyle(1, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 7, 8))

        // Same precondition as above: the cursor must already be on a record.
        do {
            val itemName = getName(voidItem, 0, 1)
            val voidQty:Double = voidItem.getDouble(3)
            val voidAmt:Double = voidItem.getDouble(4)
            val cashierName:String? = voidItem.getString(5)

            rowIndex ++
            row = sheet.createRow(rowIndex)

            cell = row.createCell(0)
            cell.setCellValue(itemName)
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

            cell = row.createCell(3)
            cell.setCellValue(AppDataFormatter.getQty(voidQty))
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

            cell = row.createCell(5)
            cell.setCellValue(AppDataFormatter.getReportPrice(voidAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))

            cell = row.createCell(7)
            cell.setCellValue(cashierName)
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 7, 8))

        }while (voidItem.moveToNext())
    }

    override fun resetSalesDate(nextSalesDate: Date) {


        rowIndex++
        var row: Row = sheet.createRow(rowIndex)

        var cell: Cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_next_date))
        cell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

        cell = row.createCell(1)
        cell.setCellValue(AppDataFormatter.formatSalesDate(nextSalesDate))
        cell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 1, 2))


    }

    override fun executeReport(isFileCreated: Boolean, canSendEmail: Boolean) {

        // Runs before write so the machine id lands in the saved file.
        printMachineId()

        var fileOut: FileOutputStream? = null
        var reportStatus = true

        // Exceptions while writing are caught here. reportStatus turns false only if closing or
        // emailing throws.
        try {
            fileOut = FileOutputStream(excelFilePath)
            workbook.write(fileOut)
        }catch (ex:Exception){
            // Closing and sending are done in the finally block below
        } finally {

            try {
                fileOut?.close()
                // When emailing, results are reported under the send-to-mail receiver type, so the
                // broadcast below is skipped.
                if (canSendEmail) {
                    email(excelFilePath, getReportName(),
                            ConfirmationProgressFragment.ReceiverType.EXCELFILESENDTOMAIL)
                }
            } catch (ignored :Exception) {
                reportStatus = false
            }
        }

        if (!canSendEmail) {
            val closingProgressIntent = Intent()
            closingProgressIntent.action = "CONFIRMATIONPROGESS"
            closingProgressIntent.putExtra("SUCESSSTATE", reportStatus)
            closingProgressIntent.putExtra("RECEIVERTYPE", ConfirmationProgressFragment.ReceiverType.EXCELFILECREATION)

            /** Alert the fragment that it's over */
            LocalBroadcastManager.getInstance(this).sendBroadcast(closingProgressIntent)
        }
    }

    private fun getReportName(): String {
        // The name feeds the email. Report types other than these four get no name.
        return when (reportType) {

            5001 -> "ClosingReport"
            5000 -> "ShiftReport"
            5002 -> "DateWiseReport"
            5003 -> "PeriodicReport"
            else -> ""
        }
    }

    /**
     * Writes at the current rowIndex without moving it, so the caller must advance rowIndex first.
     */
    private fun subGrpName(subGrpName:String){
        val row:Row = sheet.createRow(rowIndex)
        val cell: Cell = row.createCell(0)
        cell.setCellValue(subGrpName)
        cell.cellStyle = cellStyle(0, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
    }

}
