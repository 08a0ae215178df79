package com.telnoria.mpos.report

import android.database.Cursor
import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import org.apache.poi.hssf.usermodel.HSSFCellStyle
import org.apache.poi.hssf.usermodel.HSSFFont
import org.apache.poi.ss.usermodel.CellStyle
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.util.CellRangeAddress

/**
 * The boldweight and short alignment constants used below are deprecated in Apache POI, which is
 * why deprecation warnings are suppressed.
 */
@Suppress("DEPRECATION", "NAME_SHADOWING")
class BackgroundExcel : BackgroundReport(), IReportGeneration{
    /**
     * One cursor shared by every section, so sections stack in call order. Each section moves it
     * to its own last row.
     */
    private var rowIndex: Int = 0
    /**
     * Must be assigned before any section method runs. Otherwise the first access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sheet:Sheet
    /**
     * Must be assigned before totalAmt is written, for the same reason as sheet.
     */
    private lateinit var strCurrency: String


    override fun salesSubItemDetail(salesSubItemDetail: Cursor) {
        // Skips one row, which leaves a blank line between this section and the one before it.
        rowIndex += 2
        when (reportType) {
            // Only this report type gets a date-range title. Other types start straight at the
            // header row.
            5003 -> {
                titleHeader(0, 2,AppDataFormatter.getReportDate(fromDate) + "-T0-"+ AppDataFormatter.getReportDate(toDate))
                // titleHeader writes on rowIndex without advancing it, so the caller steps past
                // the title row here.
                rowIndex += 1
            }
        }
        // Header
        var row = sheet.createRow(rowIndex)
        var cell0 = row.createCell(0)
        cell0.setCellValue(getString(R.string.lbl_sub_item_name))
        cell0.setCellStyle(cellStyle(1,true) as CellStyle)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0 , 2))
        cell0 = row.createCell(3)
        cell0.setCellValue(getString(R.string.closing_report_trantype_count_header))
        cell0.setCellStyle(cellStyle(1,true) as CellStyle)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3 , 4))
        cell0 = row.createCell(5)
        cell0.setCellValue(getString(R.string.lbl_gross_amt))
        cell0.setCellStyle(cellStyle(1,true) as CellStyle)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5 , 6))

        var totalAmt = 0.0
        // Reads before calling moveToNext, so the cursor must already sit on its first row. An
        // empty cursor fails on the first get call.
        do {

            // value from cursor
            val strSubItemName = salesSubItemDetail.getString(1)
            // Cursor column 0 is the count, column 1 the name and column 2 the gross amount.
            val intTransCount = salesSubItemDetail.getDouble(0)
            val doubleGAmt = salesSubItemDetail.getDouble(2)
            // total amt
            totalAmt += doubleGAmt

            rowIndex += 1
            row = sheet.createRow(rowIndex)

             cell0 = row.createCell(0)
            cell0.setCellValue(txtSpace + strSubItemName)
            cell0.setCellStyle(cellStyle(0,false) as CellStyle)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0 , 2))

            cell0 = row.createCell(3)
            cell0.setCellValue(AppDataFormatter.getQty(intTransCount))
            cell0.setCellStyle(cellStyle(1,false) as CellStyle)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3 , 4))

            cell0 = row.createCell(5)
            cell0.setCellValue(AppDataFormatter.getPrice(doubleGAmt))
            cell0.setCellStyle(cellStyle(2,false) as CellStyle)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5 , 6))


        } while (salesSubItemDetail.moveToNext())
        // The label spans columns 0–4 and the total sits in 5–6, under the gross amount column.
        totalAmt(arrayOf(0, 4), arrayOf(5, 6), totalAmt)
    }

    override fun billSummary(billSummaryCursor: Cursor) {
        rowIndex += 2
        when (reportType) {
            5003 -> {

                titleHeader(0, 2, "${getString(R.string.closing_report_billwise_header)} ${AppDataFormatter.getReportDate(fromDate)}" + "-T0-"+ AppDataFormatter.getReportDate(toDate))
                rowIndex += 1
            }
            else -> {
                titleHeader(0, 2, getString(R.string.closing_report_billwise_header))
                rowIndex += 1
            }
        }


        // Header
        var row = sheet.createRow(rowIndex)
        var cell0 = row.createCell(0)
        cell0.setCellValue(getString(R.string.closing_report_bill_title))
        cell0.setCellStyle(cellStyle(1,true) as CellStyle)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0 , 1))
        cell0 = row.createCell(2)
        cell0.setCellValue(getString(R.string.closing_report_gamt_title))
        cell0.setCellStyle(cellStyle(1,true) as CellStyle)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2 , 3))
        cell0 = row.createCell(4)
        cell0.setCellValue(getString(R.string.closing_report_service_charge_title))
        cell0.setCellStyle(cellStyle(1,true) as CellStyle)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4 , 5))
        cell0 = row.createCell(6)
        cell0.setCellValue(getString(R.string.closing_report_tax_title))
        cell0.setCellStyle(cellStyle(1,true) as CellStyle)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6 , 7))
        cell0 = row.createCell(8)
        cell0.setCellValue(getString(R.string.closing_report_disc_off_title))
        cell0.setCellStyle(cellStyle(1,true) as CellStyle)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8 , 9))
        cell0 = row.createCell(10)
        cell0.setCellValue(getString(R.string.closing_report_net_title))
        cell0.setCellStyle(cellStyle(1,true) as CellStyle)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10 , 11))


        var totalAmt=0.0

        do{
            val billNo = billSummaryCursor.getInt(0)
            val gAmt = AppDataFormatter.getValue(billSummaryCursor.getDouble(1)).toDouble()
            val serviceCharge = AppDataFormatter.getValue(billSummaryCursor.getDouble(2)).toDouble()
            val tax= AppDataFormatter.getValue(billSummaryCursor.getDouble(3)).toDouble()
            val roundOff = AppDataFormatter.getValue(billSummaryCursor.getDouble(4)).toDouble()
            val disc = AppDataFormatter.getValue(billSummaryCursor.getDouble(5)).toDouble()
            val netAmt = AppDataFormatter.getValue(billSummaryCursor.getDouble(6)).toDouble()

            // Only types 0 and 1 produce a row. Any other type is skipped, with no row and no
            // total.
            val transType = billSummaryCursor.getInt(7)
            when (transType) {

                // type 0 rows are shown as negative amounts and left out of the total
                0  ->{
                    rowIndex += 1
                    row = sheet.createRow(rowIndex)

                    cell0 = row.createCell(0)
                    cell0.setCellValue(billNo.toString())
                    cell0.setCellStyle(cellStyle(1,false) as CellStyle)
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0 , 1))

                    cell0 = row.createCell(2)
                    // Written as a raw negative number, while type 1 rows are written through
                    // getPrice.
                    cell0.setCellValue(0.0 - gAmt)
                    cell0.setCellStyle(cellStyle(2,false) as CellStyle)
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2 , 3))
                    cell0 = row.createCell(4)
                    cell0.setCellValue(0.0 - serviceCharge)
                    cell0.setCellStyle(cellStyle(2,false) as CellStyle)
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4 , 5))
                    cell0 = row.createCell(6)
                    cell0.setCellValue(0.0 - tax)
                    cell0.setCellStyle(cellStyle(2,false) as CellStyle)
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6 , 7))
                    cell0 = row.createCell(8)
                    cell0.setCellValue(0.0 - disc)
                    cell0.setCellStyle(cellStyle(2,false) as CellStyle)
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8 , 9))
                    cell0 = row.createCell(10)
                    cell0.setCellValue(0.0 - netAmt)
                    cell0.setCellStyle(cellStyle(2,false) as CellStyle)
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10 , 11))
                }


                1 -> {
                    rowIndex += 1
                    // Only type 1 bills count toward the net total.
                    totalAmt += netAmt
                    row = sheet.createRow(rowIndex)

                    cell0 = row.createCell(0)
                    cell0.setCellValue(billNo.toString())
                    cell0.setCellStyle(cellStyle(1,false) as CellStyle)
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0 , 1))

                    cell0 = row.createCell(2)
                    cell0.setCellValue(AppDataFormatter.getPrice(gAmt))
                    cell0.setCellStyle(cellStyle(2,false) as CellStyle)
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2 , 3))
                    cell0 = row.createCell(4)
                    cell0.setCellValue(AppDataFormatter.getPrice(serviceCharge))
                    cell0.setCellStyle(cellStyle(2,false) as CellStyle)
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4 , 5))
                    cell0 = row.createCell(6)
                    cell0.setCellValue(AppDataFormatter.getPrice(tax))
                    cell0.setCellStyle(cellStyle(2,false) as CellStyle)
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6 , 7))
                    cell0 = row.createCell(8)
                    cell0.setCellValue(AppDataFormatter.getPrice(disc))
                    cell0.setCellStyle(cellStyle(2,false) as CellStyle)
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8 , 9))
                    cell0 = row.createCell(10)
                    cell0.setCellValue(AppDataFormatter.getPrice(netAmt))
                    cell0.setCellStyle(cellStyle(2,false) as CellStyle)
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10 , 11))
                }
            }
        }while (billSummaryCursor.moveToNext())
        // The label spans columns 0–9, so the total lands in 10–11, under the net column.
        totalAmt(arrayOf(0, 9), arrayOf(10, 11), totalAmt)
    }

    /**
     * Every call adds a new style and font to the workbook. An .xls workbook holds at most 4000
     * cell styles, so each data row adds to that count.
     */
    private fun cellStyle(align: Int, isBold: Boolean): HSSFCellStyle {
        val workbook = sheet.workbook
        val style = workbook.createCellStyle() as HSSFCellStyle
        // Passed straight through as the POI alignment code (0 general, 1 left, 2 center).
        style.alignment = align.toShort()

        val font = workbook.createFont()
        font.boldweight = if (isBold) HSSFFont.BOLDWEIGHT_BOLD else HSSFFont.BOLDWEIGHT_NORMAL
        style.setFont(font)
        return style
    }


    /**
     * Writes on the current rowIndex and leaves it unchanged. The text always goes in column 0,
     * whatever firstCol is.
     */
    private fun titleHeader(firstCol:Int, lastCol:Int, title:String){
        val row = sheet.createRow(rowIndex)
        val cell = row.createCell(0)
        cell.setCellValue(title)

        val headerStyle = sheet.workbook.createCellStyle()

        headerStyle.alignment = CellStyle.ALIGN_CENTER

        val headerFont = sheet.workbook.createFont()
        headerFont.boldweight = HSSFFont.BOLDWEIGHT_BOLD
        headerStyle.setFont(headerFont)

        cell.setCellStyle(headerStyle)
        // Merging firstCol..lastCol centers the title across that span.
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, firstCol , lastCol))
    }

    /**
     * Each array holds the first and last column of a merged range. Example: lblCol [0, 9] with
     * txtCol [10, 11] puts the label across ten columns and the value in the last two.
     */
    private fun totalAmt(lblCol: Array<Int>, txtCol: Array<Int>, totalAmt: Double) {
        rowIndex += 1
        val row = sheet.createRow(rowIndex)
        var cell = row.createCell(lblCol[0])
        cell.setCellValue(getString(R.string.lbl_total_amount))
        cell.setCellStyle(cellStyle(0 ,true) as CellStyle)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, lblCol[0], lblCol[1]))

        cell = row.createCell(txtCol[0])
        // Written as text with the currency prefix, so the total cell is not numeric.
        cell.setCellValue("$strCurrency${AppDataFormatter.getPrice(totalAmt)}")
        cell.setCellStyle(cellStyle(2,true) as CellStyle)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, txtCol[0], txtCol[1]))
    }
}
