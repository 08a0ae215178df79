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

// Writes the report sections into an Excel (.xls) sheet.
class BackgroundExcel : BackgroundReport(), IReportGeneration {
    private lateinit var workbook: HSSFWorkbook
    private lateinit var sheet: Sheet
    private var rowIndex = 0
    private lateinit var excelFilePath: String

    /**
     * Prints the cancelled-item section. The cursor must already be on its first row, because the
     * do-while reads before the first moveToNext; an empty cursor is not handled here.
     */
    override fun cancelledItem(cancelledItem: Cursor) {
        val space = txtSpace
        // Leaves one blank row between this section and whatever was written above it.
        rowIndex += 2
        // getReportName maps 5003 to the periodic report, so only that type puts the from/to date
        // range in the title.
        if (reportType == 5003) {
            val date =
                getString(R.string.cancelled_item) + " " + AppDataFormatter.getReportDate(
                    fromDate
                ) + "-T0-" + AppDataFormatter.getReportDate(toDate)
            titleHeader(0, 2, date)
            rowIndex++
        } else {
            titleHeader(0, 2, getString(R.string.cancelled_item))
            rowIndex++
        }
        val row = sheet.createRow(rowIndex)
        var cell = row.createCell(0)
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
        // -1 is a sentinel, so the first row always gets a sub-group heading unless its id is
        // itself -1. Headings are emitted on every id change, so rows must arrive grouped by
        // sub-group id or a heading repeats.
        var subGrpId = -1
        var totalGrossAmt = 0.0
        do {
            val curSubGrpId = cancelledItem.getInt(1)
            val itemName = getName(cancelledItem, 5, 6)
            val totalQty = cancelledItem.getDouble(0)
            val grossAmt = cancelledItem.getDouble(4)
            val itemUom = cancelledItem.getString(7)
            totalGrossAmt += grossAmt
            if (subGrpId != curSubGrpId) {
                // Moves to a fresh row for the heading; subGrpName writes at rowIndex without
                // advancing it, and the row is advanced again below for the item itself.
                rowIndex++
                val subGrpName = getName(cancelledItem, 2, 3)
                subGrpName(subGrpName)
                subGrpId = curSubGrpId
            }
            rowIndex++
            val dataRow = sheet.createRow(rowIndex)
            cell = dataRow.createCell(0)
            cell.setCellValue("$space$itemName${getUOM(itemUom)}")
            cell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
            cell = dataRow.createCell(3)
            cell.setCellValue(AppDataFormatter.getQty(totalQty))
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))
            cell = dataRow.createCell(5)
            cell.setCellValue(AppDataFormatter.getPrice(grossAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        } while (cancelledItem.moveToNext())
        total(arrayOf(0, 4), arrayOf(5, 6), getString(R.string.lbl_gross_amt), totalGrossAmt)

        // Item-level and order-level discounts are combined into one line. For example, gross
        // 100.00, item discount 5.00 and order discount 3.00 give a discount row of 8.00 and a net
        // of 92.00.
        val allDiscount = cancelledItemDiscountAmt + cancelledOrderDiscountAmt
        // The discount row is printed only when there is a positive discount, but the net row is
        // always printed.
        if (allDiscount > 0) {
            totalDisc(arrayOf(0, 4), arrayOf(5, 6), getString(R.string.lbl_total_Disc_amt), allDiscount)
        }
        val netAmt = totalGrossAmt - allDiscount
        total(arrayOf(0, 4), arrayOf(5, 6), getString(R.string.closing_report_net_amount), netAmt)
    }

    /**
     * Same cursor precondition as cancelledItem: it must be positioned on a row, and items are
     * listed without sub-group headings.
     */
    override fun voidItemReport(voidItem: Cursor) {
        rowIndex += 2
        if (reportType == 5003) {
            val date =
                getString(R.string.lbl_voiditem_report) + " " + AppDataFormatter.getReportDate(
                    fromDate
                ) + "-T0-" + AppDataFormatter.getReportDate(toDate)
            titleHeader(0, 2, date)
            rowIndex++
        } else {
            titleHeader(0, 2, getString(R.string.lbl_voiditem_report))
            rowIndex++
        }
        val row = sheet.createRow(rowIndex)
        var cell = row.createCell(0)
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
        do {
            val item = getName(voidItem, 0, 1)
            val qty = voidItem.getDouble(3)
            val price = voidItem.getDouble(4)
            val cashier = voidItem.getString(5)
            rowIndex++
            val dataRow = sheet.createRow(rowIndex)
            cell = dataRow.createCell(0)
            cell.setCellValue(item)
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
            cell = dataRow.createCell(3)
            cell.setCellValue(AppDataFormatter.getQty(qty))
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))
            cell = dataRow.createCell(5)
            cell.setCellValue(AppDataFormatter.getReportPrice(price))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
            cell = dataRow.createCell(7)
            cell.setCellValue(cashier)
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 7, 8))
        } while (voidItem.moveToNext())
    }

    override fun resetSalesDate(nextSalesDate: Date) {
        rowIndex++
        val row = sheet.createRow(rowIndex)
        var cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_next_date))
        cell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))
        cell = row.createCell(1)
        cell.setCellValue(AppDataFormatter.formatSalesDate(nextSalesDate))
        cell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 1, 2))
    }

    override fun executeReport(isFileCreated: Boolean, canSendEmail: Boolean) {
        // Must run before workbook.write, or the machine id would not be in the saved file.
        printMachineId()
        var fos: FileOutputStream? = null
        var isSuccess = true
        // A failed write is swallowed, so isSuccess still reports true. It only turns false when
        // close or email throws.
        try {
            fos = FileOutputStream(excelFilePath)
            workbook.write(fos)
        } catch (e: IOException) {
            // the stream is closed and the mail is sent in the finally block
        } catch (e: Exception) {
            // the stream is closed and the mail is sent in the finally block
        } finally {
            try {
                fos?.close()
                // When mailing, the mail flow reports the outcome. Otherwise the broadcast below
                // tells ConfirmationProgressFragment whether the file was created.
                if (canSendEmail) {
                    email(
                        excelFilePath,
                        getReportName(),
                        ConfirmationProgressFragment.ReceiverType.EXCELFILESENDTOMAIL
                    )
                }
            } catch (ex: Exception) {
                isSuccess = false
            }
        }
        if (!canSendEmail) {
            val intent = Intent()
            intent.action = "CONFIRMATIONPROGESS"
            intent.putExtra("SUCESSSTATE", isSuccess)
            intent.putExtra(
                "RECEIVERTYPE",
                ConfirmationProgressFragment.ReceiverType.EXCELFILECREATION
            )
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        }
    }

    private fun getReportName(): String {
        // Report types not listed here yield an empty name.
        return when (reportType) {
            5001 -> {
                "ClosingReport"
            }
            5002 -> {
                "DateWiseReport"
            }
            5003 -> {
                "PeriodicReport"
            }
            5000 -> {
                "ShiftReport"
            }
            else -> {
                ""
            }
        }
    }

    private fun bold(): HSSFFont {
        val style = workbook.createFont()
        style.boldweight = Font.BOLDWEIGHT_BOLD
        return style
    }

    /**
     * align 0, 1 and 2 mean left, center and right. Any other value keeps the default alignment.
     * Each call creates a new style, and a new font when bold.
     */
    private fun cellStyle(align: Int, isBold: Boolean): HSSFCellStyle {
        val style = workbook.createCellStyle()
        when (align) {
            0 -> style.alignment = CellStyle.ALIGN_LEFT
            1 -> style.alignment = CellStyle.ALIGN_CENTER
            2 -> style.alignment = CellStyle.ALIGN_RIGHT
        }
        if (isBold) {
            style.setFont(bold())
        }
        return style
    }

    /**
     * Writes at the current rowIndex and does not advance it; the caller owns the increment.
     */
    private fun subGrpName(subGrpName: String) {
        val row = sheet.createRow(rowIndex);
        val cell = row.createCell(0)
        cell.setCellValue(subGrpName)
        cell.cellStyle = cellStyle(0, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
    }


}
