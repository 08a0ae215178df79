package com.telnoria.mpos.report

import android.content.Intent
import android.database.Cursor
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.view.fragment.ConfirmationProgressFragment
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import org.apache.poi.hssf.usermodel.HSSFCellStyle
import org.apache.poi.hssf.usermodel.HSSFFont
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.apache.poi.ss.usermodel.CellStyle
import org.apache.poi.ss.usermodel.Font
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.util.CellRangeAddress

// Builds the sales reports as an Excel (HSSF) workbook.
class BackgroundReport1 :BackgroundReportService() ,IReportGeneration {

    private var rowIndex = 0

    private lateinit var excelFilePath: String
    private lateinit var workbook: HSSFWorkbook
    private lateinit var sheet: Sheet

    override fun cancelledItem(cancelledItem: Cursor) {
        // Adding 2 leaves one blank row between this section and whatever the shared rowIndex last
        // wrote.
        rowIndex += 2
        titleHeader(0,
                    2,
                    getString(R.string.cancelled_item))
        rowIndex++
        sheet.createRow(rowIndex).apply {
            val txt = getString(R.string.closing_report_item)
            val align = 1
            val isBold = false
            val cell = createCell(0)
            cell.setCellValue(txt)
            cell.cellStyle = cellStyle(align, isBold)

            //Merge Item Cells;;
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

            //heading - Trantype, Count; centered
            val cell1 = createCell(3)
            cell1.setCellValue(getString(R.string.closing_report_trantype_count_header))
            cell1.cellStyle = cellStyle(align, isBold)

            //Merge quantity;;;;
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

            //heading - Amount; centered
            val cell2 = createCell(5)
            cell2.setCellValue(getString(R.string.lbl_gross_amt))
            cell2.cellStyle = cellStyle(align, isBold)

            //Merge Price Cells;;;;
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        }

        // -1 makes the first row always open a sub-group header, as long as no real group id is
        // -1.
        var subgrpId = -1
        var totalamt = 0.00
        // do-while reads before moveToNext, so the cursor must already be on its first row; an
        // empty or unpositioned cursor is not handled here.
        do{
            val cGroupId  = cancelledItem.getInt(1)
            val cGroupName = cancelledItem.getName(5,6)
            val cCartQty = cancelledItem.getDouble(0)
            val cAmount = cancelledItem.getDouble(4)
            val cUom = cancelledItem.getString(7)
            totalamt += cAmount

            // A header is written only when the id changes from the previous row, so each group
            // gets one header only if the cursor is ordered by group id.
            if(subgrpId!=cGroupId){
                // subGrpName writes on the current rowIndex without advancing it, so the caller
                // moves first.
                rowIndex++
                subGrpName(cancelledItem.getName(2,3))
                subgrpId = cGroupId
            }
            rowIndex++
            sheet.createRow(rowIndex).apply {
                val txt = getTxtSpace() + cGroupName + cUom.getUOM()
                val isBold = false
                val align = 0
                val cell = createCell(0)
                cell.setCellValue(txt)
                cell.cellStyle = cellStyle(align, isBold)

                //Merge Item Cells;;;;
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

                //Quantity - centered
                val cell1 = createCell(3)
                cell1.setCellValue(AppDataFormatter.getQty(cCartQty))
                cell1.cellStyle = cellStyle(1, isBold)

                //Merge quantity;;;;
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

                //Price - right aligned
                val cell2 = createCell(5)
                cell2.setCellValue(AppDataFormatter.getPrice(cAmount))
                cell2.cellStyle = cellStyle(2, isBold)

                //Merge Price Cells;;;;
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
            }

        }while (cancelledItem.moveToNext())
        // The ranges match the header layout: columns 0–4 span item and count, and 5–6 span the
        // amount.
        total(arrayOf(0, 4), arrayOf(5, 6), getString(R.string.lbl_gross_amt), totalamt)
        val totalVoucher = cancelledItemDiscountAmt + cancelledOrderDiscountAmt
        // The discount line appears only for a positive total; a zero total skips it, but net is
        // still written.
        if(totalVoucher > 0)
            totalDisc(arrayOf(0, 4), arrayOf(5, 6), getString(R.string.lbl_total_Disc_amt), totalVoucher)
        // Example: a gross of 120.00 with item discounts of 15.00 and order discounts of 5.00
        // gives a net of 100.00.
        val netsales = totalamt - totalVoucher
        total(arrayOf(0, 4), arrayOf(5, 6), getString(R.string.closing_report_net_amount), netsales)
    }

    override fun voidItemReport(voidItem: Cursor) {
        rowIndex += 2
        titleHeader(0,
                    2,
                    getString(R.string.lbl_voiditem_report))
        rowIndex++
        sheet.createRow(rowIndex).apply {
            val txt = getString(R.string.closing_report_item)
            val align = 1
            val isBold = false
            val cell = createCell(0)
            cell.setCellValue(txt)
            cell.cellStyle = cellStyle(align, isBold)

            //Merge Item Cells;;;;
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

            //heading - Trantype, Count; centered
            val cell1 = createCell(3)
            cell1.setCellValue(getString(R.string.closing_report_trantype_count_header))
            cell1.cellStyle = cellStyle(align, isBold)

            //Merge quantity;;;;
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

            //Heading - Amount; centered
            val cell2 = createCell(5)
            cell2.setCellValue(getString(R.string.lbl_gross_amt))
            cell2.cellStyle = cellStyle(align, isBold)

            //Merge Price Cells;;;;
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))

            //heading - User
            val cell4 = createCell(7)
            cell4.setCellValue(getString(R.string.action_cashier))
            cell4.cellStyle = cellStyle(align, isBold)

            //Merge User Cells;;;;
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 7, 8))
        }

        // The same precondition applies here: the cursor must already sit on its first row.
        do{
            val trantype = voidItem.getName(0,1)
            val cartqty  = voidItem.getDouble(3)
            val grossamt = voidItem.getDouble(4)
            val username = voidItem.getString(5)

            rowIndex++
            sheet.createRow(rowIndex).apply {
                val txt = trantype
                val isBold = false
                val align = 1
                val cell = createCell(0)
                cell.setCellValue(txt)
                cell.cellStyle = cellStyle(align, isBold)

                //Merge Item Cells;;;;
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

                //Quantity
                val cell1 = createCell(3)
                cell1.setCellValue(AppDataFormatter.getQty(cartqty))
                cell1.cellStyle = cellStyle(align, isBold)

                //Merge quantity;;;;
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

                //price
                val cell2 = createCell(5)
                cell2.setCellValue(AppDataFormatter.getReportPrice(grossamt))
                cell2.cellStyle = cellStyle(2, isBold)

                //Merge Price Cells;;;;
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))

                //User Name
                val cell4 = createCell(7)
                cell4.setCellValue(username)
                cell4.cellStyle = cellStyle(align, isBold)

                //Merge User Cells;;;;
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 7, 8))
            }

        }while (voidItem.moveToNext())

    }

    override fun resetSalesDate(nextSalesDate: Date) {
        rowIndex++
        sheet.createRow(rowIndex).apply {
            val txt = getString(R.string.closing_next_date)
            val align = 0
            val isBold = false
            val cell = createCell(0)
            cell.setCellValue(txt)
            cell.cellStyle = cellStyle(align, isBold)

            //Merge Stating Cells Cells;;;;
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

            //Next Sales Date
            val nextSaleDate = nextSalesDate
            val cell1 = createCell(1)
            cell1.setCellValue(AppDataFormatter.formatSalesDate(nextSaleDate))
            cell1.cellStyle = cellStyle(align, isBold)

            //Merge Ending Cells;;;;
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 1, 2))
        }

    }

    override fun executeReport(isFileCreated: Boolean, canSendEmail: Boolean) {
        // This runs before the write so its rows end up in the saved file.
        printMachineId()

        var stream: FileOutputStream? = null
        var isSuccess = true
        try{
            stream = FileOutputStream(excelFilePath)
            workbook.write(stream)
        }catch (e: IOException){
            // a failed write still closes the stream and sends the mail below
        }catch (e: Exception){
            // same as above
        }finally {
            try{
                // isSuccess turns false only when closing or emailing throws; a caught write error
                // leaves it true.
                stream?.close()
                if(canSendEmail)
                    email(excelFilePath, getReportName(), ConfirmationProgressFragment.ReceiverType.EXCELFILESENDTOMAIL)
            }catch (e: Exception){
                isSuccess = false
            }
        }

        // The email path reports through its own receiver type, so this broadcast covers only the
        // file-only case.
        if(!canSendEmail) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(
                    Intent().apply {
                        // The action and extra keys are matched as literal strings by the
                        // receiver, so their spelling must stay as it is.
                        action = "CONFIRMATIONPROGESS"
                        putExtra("SUCESSSTATE", isSuccess)
                        putExtra("RECEIVERTYPE", ConfirmationProgressFragment.ReceiverType.EXCELFILECREATION)
                    }
            )
        }
    }

    private fun getReportName(): String{
        // Any other reportType gives an empty report name.
        return when (reportType) {
            5000 -> "ShiftReport"
            5001 -> "ClosingReport"
            5002 -> "DateWiseReport"
            5003 -> "PeriodicReport"
            else -> ""
        }
    }

    private fun bold(): HSSFFont {
        return workbook.createFont().apply {
            boldweight = Font.BOLDWEIGHT_BOLD
        }
    }
    /**
     * 0, 1 and 2 mean left, centre and right; any other value keeps the default alignment. Each
     * call adds a new style (and a new font when bold) to the workbook, and the .xls format caps a
     * workbook at 4000 cell styles.
     */
    private fun cellStyle(align: Int, isBold: Boolean): HSSFCellStyle{
        val style = workbook.createCellStyle()
        when (align) {
            0 -> style.alignment = CellStyle.ALIGN_LEFT
            1 -> style.alignment = CellStyle.ALIGN_CENTER
            2 -> style.alignment = CellStyle.ALIGN_RIGHT
        }
        if(isBold) style.setFont(bold())
        return style
    }

    /**
     * The row is created at the current rowIndex, so a second call without advancing replaces that
     * row.
     */
    private fun subGrpName(subGrpName: String){
        sheet.createRow(rowIndex).apply {
            val cell = createCell(0)
            cell.setCellValue(subGrpName)
            cell.cellStyle = cellStyle(0, true)

            //Merge sub groupName Cells;;;;
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
        }
    }

}
