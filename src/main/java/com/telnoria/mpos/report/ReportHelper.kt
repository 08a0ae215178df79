package com.telnoria.mpos.report

import android.content.Context
import android.os.Environment
import com.telnoria.mpos.AppPref
import com.telnoria.mpos.R
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.print.PrintHelper
import com.telnoria.mpos.print.PrintItemData
import com.telnoria.mpos.print.PrintTextData
import com.telnoria.mpos.print.Printable
import com.telnoria.mpos.view.fragment.ConfirmationProgressFragment
import com.itextpdf.text.Document
import com.itextpdf.text.Element
import com.itextpdf.text.Font
import com.itextpdf.text.PageSize
import com.itextpdf.text.Paragraph
import com.itextpdf.text.Phrase
import com.itextpdf.text.pdf.PdfPCell
import com.itextpdf.text.pdf.PdfPTable
import com.itextpdf.text.pdf.PdfWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Date
import java.util.LinkedList
import org.apache.poi.hssf.usermodel.HSSFCellStyle
import org.apache.poi.hssf.usermodel.HSSFFont
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.util.CellRangeAddress

/**
 * Produces a report in one of several outputs: a print job for the internal or a network printer,
 * an Excel file, a PDF file or HTML text.
 * The output type is chosen by the view type passed to the constructor.
 */

class ReportHelper(val context: Context, private val reportViewType: Int, private val reportType: Int) {
    /**
     * if the output is Print this will not be nul, So the print function can be called from any where
     */
    protected lateinit var printHelper: PrintHelper
    /**
     * print is list than function is simple
     * then the print list called with printHelper.printList
     */
    protected lateinit var printables: LinkedList<Printable>
    /**
     * To provide the code divider in the final out code divider conatin the contant
     * to create the code divider
     */
    protected lateinit var divider: PrintTextData
    // final out put for the pdf processing this will get cloase infinal exection.
    private lateinit var document: Document
    // current row in the excel sheet
    private var excelRowIndex = 0
    // excel workbook, and work sheet this will help to create the excel and manage the cell
    private lateinit var workbook: HSSFWorkbook
    private lateinit var sheet: Sheet
    // if the report output is file this path be the result holder to send the file via mail
    lateinit var filePapth: String
    /**
     * This collects the whole HTML page. It is complete only after executeReport appends the
     * closing tags.
     */
    var htmlTAG: String = ""
    /**
     * boolean value to check the print type
     */
    private var isInternalPrinter: Boolean = false
    /**
     * Negative value for the number it necessary to view clear
     */
    private val txtMinus = "(-) "
    private val tableEndTag = "</table></br></br>"
    /**
     * in html output we need to create the table for each section
     */
    private var isHtmlTableCreated = false
    private lateinit var filePath: String
    /**
     * constructor this class initialize based on the passed values
     * 9048 print, 9049 excel, 9050 pdf, 9051 html
     */
    init {
        // Only these four view types set anything up. For any other value every lateinit field
        // stays unset, and each dispatcher below matches no branch and does nothing.
        when (reportViewType) {
            AppPref.REPORTPRINTTYPE -> printProcessInitialize()
            AppPref.REPORTEXCELTYPE -> excelProcessInitialize()
            AppPref.REPORTPDFTYPE -> pdfProcessInitialize()
            AppPref.REPORTHTMLTYPE -> htmlTAG += getString(R.string.html)
        }
    }

    /**
     * finishes the report: sends the print job, writes the excel file, closes the pdf or closes the html
     */
    fun executeReport() {
        when (reportViewType) {
            AppPref.REPORTPRINTTYPE -> {
                // printhelper executed and added the data in printList.
                // the footer always needs the break space, so add one empty item before printing
                printables.add(object : Printable {})
                printHelper.print(1)
            }
            // Closing the document writes the PDF out. This must come after every row, because
            // iText refuses elements added to a closed document.
            AppPref.REPORTPDFTYPE -> document.close()
            AppPref.REPORTEXCELTYPE -> createExcelFile()
            // The opening part of the page comes from R.string.html in init. This closes it.
            AppPref.REPORTHTMLTYPE -> htmlTAG += "</body></html>"
        }

    }
    /**
     * adds one row of item columns
     * @param columns columns to provide the header name
     * @param colsWidth [IMP] this is the one of the key attribute, it help to ready the text and perfectly allign the
     * comcept is total block is 100. this will be divided for each colums to help 40. 30. 30 concept based on the head
     * it is concept for all coloumn methods
     * @param align align LEFT,CENTER,RIGHT alligment type
     * @param htmlColWidth column widths in percent for the html output
     * @param pdfColWidth float in case of the pdf it take float array so conver the actual before call this method
     * @param colRange [IMP] in case of Excel we need range also so need to send the IntArray twdo dementation array
     * @param isBold whether the text is bold or not
     */
    fun itemCol(columns: Array<String>, colsWidth: Array<Int>, align: Array<Int>,
                htmlColWidth: Array<Int>, colRange: Array<IntArray>, pdfColWidth: FloatArray, isBold: Boolean = false) {
        // Each output reads its own width argument: colsWidth for print, colRange for Excel,
        // pdfColWidth for PDF and htmlColWidth for HTML. Every array must have at least
        // columns.size entries.
        when (reportViewType) {
            AppPref.REPORTPRINTTYPE -> printItemCol(columns, colsWidth, align, isBold)
            AppPref.REPORTEXCELTYPE -> excelItemCol(columns, colRange, align, isBold)
            AppPref.REPORTPDFTYPE -> pdfItemCol(columns, align, pdfColWidth, isBold)
            AppPref.REPORTHTMLTYPE -> htmlItemCol(columns, htmlColWidth, align, isBold)
        }

    }
    /**
     * to provide the unit colum
     * @param col column string
     * @param isBold the column bold or not
     * @param align align LEFT,CENTER,RIGHT allignment
     * @param size for all outer, try to maintain the one size (if needed extend)
     * @param isDivider add divider at end of row
     * @param colStart [IMP] excel need to start the point so need that column start number
     * @param colEnd [IMP] excel need to track the column end point so need the this value
     * @param isTableNeed data is big text and no need to divde anything need the row enclosed
     * then do pass the true or false to avoid the confusion
     */
    fun textCol(col: String, isBold: Boolean, align: Int, size: Float, isDivider: Boolean,
                colStart: Int, colEnd: Int, nextRow: Int, isTableNeed: Boolean) {
        // nextRow is read only by Excel, and isTableNeed only by PDF and HTML.
        when (reportViewType) {
            AppPref.REPORTPRINTTYPE -> printCol(col, isBold, align, size, isDivider)
            AppPref.REPORTEXCELTYPE -> excelCol(col, isBold, align, size, colStart, colEnd, nextRow)
            AppPref.REPORTPDFTYPE -> pdfCol(col, isBold, align, size, colStart, colEnd, isTableNeed)
            AppPref.REPORTHTMLTYPE -> htmlCol(col, isBold, align, isTableNeed)
        }

    }
    /**
     * add exisitng space in the report to provide the gap
     */
    fun addSpaceRow() {
        when (reportViewType) {
            AppPref.REPORTPRINTTYPE -> printSpaceRow()
            // Only the index moves. Because the next row method increments again before creating
            // its row, one empty row is left.
            AppPref.REPORTEXCELTYPE -> excelRowIndex++
            AppPref.REPORTPDFTYPE ->document.add(Paragraph("\n"))
            AppPref.REPORTHTMLTYPE -> {
                // Clearing the flag makes the next table open a new section with id reportTable1.
                isHtmlTableCreated = false
                htmlTAG += "</br></br>"

            }
        }

    }

    /**
     * A divider is drawn only in the print output. The file and HTML outputs add nothing.
     */
    fun addDividerRow() {
        when (reportViewType) {
            AppPref.REPORTPRINTTYPE -> printDividerRow()
            AppPref.REPORTEXCELTYPE -> {}
            AppPref.REPORTPDFTYPE -> {}
            AppPref.REPORTHTMLTYPE -> {}
        }


    }
    /**
     * This method is for the total amount it is total divide the total into 2 section
     */
    fun totalAmt(totalAmt:Double,colsWidth: Array<Int>, align: Array<Int>,
                    htmlColWidth: Array<Int>, colRange: Array<IntArray>,  pdfColsWidth: Array<Int>, isBold: Boolean){
        // Totals are produced only for print and PDF. Excel and HTML get no row.
        when(reportViewType){
            AppPref.REPORTPRINTTYPE->printTotalAmt(totalAmt,colsWidth, align, isBold)
            AppPref.REPORTPDFTYPE->pdfTotalAmt(totalAmt, align,isBold)
        }
    }

    /**
     * This method is for the total amount it is total divide the total into 3 section
     */
    fun totalAmt(totalAmt1:Double,totalAmt2:Double,colsWidth: Array<Int>, align: Array<Int>,
                    htmlColWidth: Array<Int>, colRange: Array<IntArray>,  pdfColWidth: Array<Int>, isBold: Boolean){
        when(reportViewType){
            AppPref.REPORTPRINTTYPE->printTotalAmt(totalAmt1,totalAmt2,colsWidth, align, isBold)
            AppPref.REPORTPDFTYPE-> pdfTotalAmt(totalAmt1, totalAmt2,align,isBold)
        }
    }

    fun totalAmt(totalAmt1:Double,totalAmt2:Double,totalAmt3:Double,colsWidth: Array<Int>, align: Array<Int>,
                    htmlColWidth: Array<Int>, colRange: Array<IntArray>,  isBold: Boolean){
        when(reportViewType){
            AppPref.REPORTPRINTTYPE->printTotalAmt(totalAmt1,totalAmt2,totalAmt3,colsWidth, align, isBold)
            AppPref.REPORTPDFTYPE->pdfTotalAmt(totalAmt1,totalAmt2,totalAmt3, align,isBold)
        }
    }

    fun total(grossAmt:Double,discAmt:Double,taxAmt:Double,colsWidth: Array<Int>, align: Array<Int>,
              htmlColWidth: Array<Int>, colRange: Array<IntArray>, isBold: Boolean){
        when(reportViewType){
            AppPref.REPORTPRINTTYPE->printTotal(grossAmt,discAmt,taxAmt,colsWidth, align, isBold)
            AppPref.REPORTPDFTYPE->pdfTotal(grossAmt,discAmt,taxAmt, align,isBold)
        }
    }

    /**
     * different method to look like new line and then print the minimal size divider
     */
    private fun printSpaceRow() {
        // This is a blank text line, aligned with code 0 and not bold.
        val data = PrintTextData(" ", 0, false)
        printables.add(data)
    }
    /**
     * to provide the code divider
     */
    private fun printDividerRow() {
        printables.add(divider)
    }

    fun headerRow(columns: Array<String>, colsWidth: Array<Int>, align: Array<Int>,
                  htmlColWidth: Array<Int>, colRange: Array<IntArray>, pdfColWidth: FloatArray,
                  isBold: Boolean, isHeaderUpRow: Boolean) {
        when (reportViewType) {
            // In print a header row is the same as an item row, and isHeaderUpRow has no effect.
            AppPref.REPORTPRINTTYPE -> printItemCol(columns, colsWidth, align, isBold)
            AppPref.REPORTPDFTYPE -> pdfHeaderRow(columns, align, isBold, pdfColWidth, isHeaderUpRow)
            AppPref.REPORTHTMLTYPE -> htmlHeaderRow(columns, align, isBold, htmlColWidth, isHeaderUpRow)
            AppPref.REPORTEXCELTYPE -> excelHeaderCol(columns, colRange, align, isBold, isHeaderUpRow)
        }
    }

    /**
     *  to print the gross amount tax disc amount etc,. Total of all items
     */
    private fun printTotal(grossAmt:Double,discAmt:Double,taxAmt:Double,colsWidth: Array<Int>,
                           align: Array<Int>,  isBold: Boolean) {
        val zeroAmt = 0.0
        // The amount line is shown only when a discount or a tax exists, and it is labelled
        // "without VAT" when tax is present. For example, gross 100, tax 15 and discount 5 give
        // four lines: 100, 15, (-) 5 and net 110.
        if (discAmt + taxAmt > zeroAmt) {
            val string = (if (taxAmt > zeroAmt)
                getString(R.string.printProductAmtWithoutVat)
            else
                getString(R.string.printProductAmt)).toUpperCase()
            val value = AppDataFormatter.getReportPrice(grossAmt)
            val colDatas = arrayOf(string, value)
            printItemCol(colDatas, colsWidth,align, isBold)
        }
        if (taxAmt > zeroAmt) {
            val string = getString(R.string.printTaxAmt).toUpperCase()
            val value = AppDataFormatter.getReportPrice(taxAmt)
            val colDatas = arrayOf(string, value)
            printItemCol(colDatas, colsWidth,align, isBold)
        }
        if (discAmt > zeroAmt) {
            val string = getString(R.string.printDiscAmt).toUpperCase()
            val value = AppDataFormatter.getReportPrice(discAmt)
            val colDatas = arrayOf(string, txtMinus+value)
            printItemCol(colDatas, colsWidth, align, isBold)
        }
        // Net = gross + tax − discount, and it is always printed, even when all three are zero.
        val value = grossAmt+taxAmt-discAmt
        val string = getString(R.string.printNetAmtIncVat).toUpperCase()
        val valuex = AppDataFormatter.getReportPrice(value)
        val colDatas = arrayOf(string, valuex)
        printItemCol(colDatas, colsWidth, align, isBold)
    }
    /**
     * adds a row of columns to the print list
     */
    private fun printItemCol(columns: Array<String>, colsWidth: Array<Int>, align: Array<Int>,
                             isBold: Boolean) {
        // One entry of width, align and text is filled per column. colsWidth and align need at
        // least columns.size entries.
        val data = PrintItemData(columns.size)
        data.isBold = isBold
        val width = data.width
        val allignments = data.align
        val text = data.text
        for (colIndex in columns.indices) {
            width[colIndex] = colsWidth[colIndex]
            allignments[colIndex] = align[colIndex]
            text[colIndex] = columns[colIndex]
        }
        printables.add(data)
    }

   /*
    * The internal printer takes plain text data, other printers take a single column item row.
    */
   private fun printCol(col: String, isBold: Boolean, align: Int, size: Float, isDivider: Boolean) {
       // isInternalPrinter is set only by printProcessInitialize, so it is false for every other
       // output.
       if (isInternalPrinter) {
           val data = PrintTextData(col, align, isBold)
           printables.add(data)
       } else {
           val data = PrintItemData(1)
           data.isBold = isBold
           data.width[0] = 100 // full width
           data.align[0] = align
           data.text[0] = col
           printables.add(data)
       }
       if (isDivider)
           printables.add(divider)
    }

    /**
     * This is a two-column row with a fixed label, so colsWidth and align need two entries.
     */
    private fun printTotalAmt(col1:Double,colsWidth: Array<Int>, align: Array<Int>, isBold: Boolean)  {
        val value = AppDataFormatter.getReportPrice(col1)
        val colDatas = arrayOf(getString(R.string.printNetAntIncVatWithRoundUp),value)
        val data = PrintItemData(colDatas.size)
        data.isBold = isBold
        val width = data.width
        val allignments = data.align
        val text = data.text
        for (colIndex in colDatas.indices) {
            width[colIndex] = colsWidth[colIndex]
            allignments[colIndex] = align[colIndex]
            text[colIndex] = colDatas[colIndex]
        }
        printables.add(data)
    }

    /**
     * Label plus two amounts means colsWidth and align need three entries.
     */
    private fun printTotalAmt(col1:Double,col2:Double,colsWidth: Array<Int>, align: Array<Int>, isBold: Boolean)  {
        val viewCol1 = AppDataFormatter.getReportPrice(col1)
        val viewCol2 = AppDataFormatter.getReportPrice(col2)
        val colDatas = arrayOf(getString(R.string.report_total),viewCol1,viewCol2)
        val data = PrintItemData(colDatas.size)
        data.isBold = isBold
        val width = data.width
        val allignments = data.align
        val text = data.text
        for (colIndex in colDatas.indices) {
            width[colIndex] = colsWidth[colIndex]
            allignments[colIndex] = align[colIndex]
            text[colIndex] = colDatas[colIndex]
        }
        printables.add(data)
    }

    /**
     * Label plus three amounts means colsWidth and align need four entries.
     */
    private fun printTotalAmt(col1:Double,col2:Double,col3:Double,colsWidth: Array<Int>, align: Array<Int>, isBold: Boolean)  {
        val viewCol1 = AppDataFormatter.getReportPrice(col1)
        val viewCol2 = AppDataFormatter.getReportPrice(col2)
        val viewCol3 = AppDataFormatter.getReportPrice(col3)
        val colDatas = arrayOf(getString(R.string.report_total),viewCol1,viewCol2,viewCol3)
        val data = PrintItemData(colDatas.size)
        data.isBold = isBold
        val width = data.width
        val allignments = data.align
        val text = data.text
        for (colIndex in colDatas.indices) {
            width[colIndex] = colsWidth[colIndex]
            allignments[colIndex] = align[colIndex]
            text[colIndex] = colDatas[colIndex]
        }
        printables.add(data)
    }
    /********************************************************************/
    /********************************************************************/
    /*                 PDF HELPER METHODS                        */
    /********************************************************************/
    /********************************************************************/

    //****************** pdf report prined here****************************

    private fun tableCell(text: String, alignment: Int, isBold: Boolean): PdfPCell {
        val cell = PdfPCell(Phrase(text, getFont(isBold)))
        // Codes 0, 1 and 2 map to left, center and right. Any other value keeps the cell's default
        // alignment.
        when (alignment) {
            0 -> cell.horizontalAlignment = Element.ALIGN_LEFT
            1 -> cell.horizontalAlignment = Element.ALIGN_CENTER
            2 -> cell.horizontalAlignment = Element.ALIGN_RIGHT
        }
        return cell
    }

    private fun pdfItemCol(columns: Array<String>, align: Array<Int>, colWidth: FloatArray, isBold: Boolean) {
        val table1 = PdfPTable(columns.size)
        table1.horizontalAlignment = Element.ALIGN_LEFT
        // colWidth must have exactly columns.size entries, or iText rejects it. The values are
        // relative, e.g. {4f,3f,3f} gives 40/30/30 percent.
        table1.setWidths(colWidth)
        for (colIndex in columns.indices) {
            val cell = tableCell(columns[colIndex], align[colIndex], isBold)
            table1.addCell(cell)
        }
        document.add(table1)
    }

    private fun pdfCol(col: String, isBold: Boolean, align: Int,
                       size: Float, colStart: Int, colEnd: Int, isNeedColMerge: Boolean) {
        // With merging, a table of colEnd columns holds one cell spanning all of them. Without it
        // the text becomes a plain Paragraph in the default font, and isBold and align have no
        // effect.
        if (isNeedColMerge){
        val table1 = PdfPTable(colEnd)
        table1.horizontalAlignment = Element.ALIGN_LEFT
        val cell = tableCell(col, align, isBold)
        cell.colspan = colEnd
        table1.addCell(cell)
        document.add(table1)
        }else{
            val txtParagraph = Paragraph(col)
            document.add(txtParagraph)
        }
    }

    private fun getFont(isBold: Boolean): Font {
        // iText style 1 is bold and 0 is normal, which is what isBold() returns.
        return Font(Font.FontFamily.TIMES_ROMAN, 12f, isBold(isBold))
    }

    private fun pdfTotal(grossAmt:Double,discAmt:Double,taxAmt:Double, align: Array<Int>,  isBold: Boolean)  {
        val two = 2
        val zero = 0
        val zeroAmt = 0.0
        if (discAmt + taxAmt > zeroAmt) {
            val txtPayAmt = (if (taxAmt > zeroAmt)
                getString(R.string.printProductAmtWithoutVat)
            else
                getString(R.string.printProductAmt)).toUpperCase()
            val txtTotalAmt = AppDataFormatter.getReportPrice(grossAmt)
            val colDatas = arrayOf(txtPayAmt, txtTotalAmt)
            // The label cell is given a span of two in a three-column table, leaving the last
            // column for the amount.
            pdfItemCol(3,colDatas, align,isBold,arrayOf(two,zero))
        }
        if (taxAmt > zeroAmt) {
            val txtPayAmt = getString(R.string.printTaxAmt).toUpperCase()
            val txtTaxAmt = AppDataFormatter.getReportPrice(taxAmt)
            val colDatas = arrayOf(txtPayAmt, txtTaxAmt)
            pdfItemCol(3,colDatas, align, isBold,arrayOf(two,zero))
        }
        if (discAmt > zeroAmt) {
            val txtPayAmt = getString(R.string.printDiscAmt).toUpperCase()
            val txtDiscAmt = txtMinus + AppDataFormatter.getReportPrice(discAmt)
            val colDatas = arrayOf(txtPayAmt, txtDiscAmt)
            pdfItemCol(3,colDatas, align, isBold,arrayOf(two,zero))
        }
        val netAmt = grossAmt+taxAmt-discAmt
        val netString = getString(R.string.printNetAmtIncVat).toUpperCase()
        val amtNetValue = AppDataFormatter.getReportPrice(netAmt)
        val colDatas = arrayOf(netString, amtNetValue)
        // The net row is always drawn non-bold, whatever isBold is.
        pdfItemCol(3, colDatas,  align,false,arrayOf(two,zero))
    }

    /**
     * Each cell's span comes from mergeCol at the same index, so mergeCol needs an entry per
     * column. iText raises a span below one to one, so each layout used here fills its table
     * exactly: [2,0] in 3 columns, [5,0] in 6, [2,0,0] in 4 and [3,0,0,0] in 6. A row whose spans
     * come up short stays incomplete and is not drawn.
     */
    private fun pdfItemCol(colCount: Int, columns: Array<String>,
                           align: Array<Int>, isBold: Boolean,mergeCol: Array<Int>) {
        val table1 = PdfPTable(colCount)
        table1.horizontalAlignment = Element.ALIGN_LEFT
        for (colIndex in columns.indices) {
            val cell = tableCell(columns[colIndex], align[colIndex], isBold)
            cell.colspan = mergeCol[colIndex]
            table1.addCell(cell)
        }
        document.add(table1)
    }

    private fun pdfTotalAmt(col1:Double,align: Array<Int>,sBold: Boolean){
        val value = AppDataFormatter.getReportPrice(col1)
        val colDatas = arrayOf(getString(R.string.printNetAntIncVatWithRoundUp),value)
        // The label spans five of the six columns.
        pdfItemCol(6,colDatas,align,sBold,mergeCol = arrayOf(5,0))
    }

    private fun pdfTotalAmt(col1:Double,col2:Double,align: Array<Int>,sBold: Boolean){
        val value = getString(R.string.report_total)
        val two = 2
        val zero = 0
        val viewCol1 = AppDataFormatter.getReportPrice(col1)
        val viewCol2 = AppDataFormatter.getReportPrice(col2)
        val colDatas = arrayOf(value,viewCol1,viewCol2)
        pdfItemCol(4,colDatas,align,sBold,mergeCol = arrayOf(two,zero, zero))
    }

    private fun pdfTotalAmt(col1:Double,col2:Double,col3:Double,align: Array<Int>,sBold: Boolean){
        val value = getString(R.string.report_total)
        val three = 3
        val zero = 0
        val viewCol1 = AppDataFormatter.getReportPrice(col1)
        val viewCol2 = AppDataFormatter.getReportPrice(col2)
        val viewCol3 = AppDataFormatter.getReportPrice(col3)
        val colDatas = arrayOf(value,viewCol1,viewCol2,viewCol3)
        pdfItemCol(6,colDatas,align,sBold,mergeCol = arrayOf(three,zero, zero,zero))
    }

    private fun pdfHeaderRow(columns: Array<String>, align: Array<Int>,
                             isBold: Boolean, pdfColWidth: FloatArray, isHeaderUpRow: Boolean) {
        val table1 = PdfPTable(columns.size)
        table1.horizontalAlignment = Element.ALIGN_LEFT
        table1.setWidths(pdfColWidth)
        for (colIndex in columns.indices) {
            val cell = tableCell(columns[colIndex], align[colIndex], isBold)
            cell.border = 0  // borders are drawn by the cell event
            if (isHeaderUpRow)
                cell.cellEvent = PdfCustomBorder(13) // upper header row
            else
                cell.cellEvent = PdfCustomBorder(14) // lower header row
            table1.addCell(cell)
        }
        document.add(table1)
    }

    //******************pdf report prined here****************

    /********************************************************************/
    /********************************************************************/
    /*                 EXCEL HELPER METHODS                        */
    /********************************************************************/
    /********************************************************************/


    private fun excelItemCol(columns: Array<String>,colRange: Array<IntArray>,align: Array<Int>, isBold: Boolean) {
        // The index is raised before the row is created. Row 0 therefore never gets content, and
        // the first row written is row 1.
        excelRowIndex++
        val row = sheet.createRow(excelRowIndex)
        for (colIndex in columns.indices) {
            // Entry 0 of each range is the cell's column. A second entry is the last column of a
            // merged region, inclusive, e.g. {1,3} spans columns 1 to 3.
            val cell = row.createCell(colRange[colIndex][0])
            cell.setCellValue(columns[colIndex])
            cell.cellStyle = cellStyle(align[colIndex],isBold)
            if (colRange[colIndex].size>1) {
                sheet.addMergedRegion(CellRangeAddress(excelRowIndex, excelRowIndex, colRange[colIndex][0],
                        colRange[colIndex][1]))
            }
        }
    }

    private fun excelHeaderCol(columns: Array<String>,colRange: Array<IntArray>, align: Array<Int>,
                               isBold: Boolean, isHeaderUpRow: Boolean) {
        excelRowIndex++
        val row = sheet.createRow(excelRowIndex)
        for (colIndex in columns.indices) {
            val cell = row.createCell(colRange[colIndex][0])
            cell.setCellValue(columns[colIndex])
            cell.cellStyle = cellStyle(align[colIndex],isBold,isHeaderUpRow)
            if (colRange[colIndex].size>1) {
                sheet.addMergedRegion(CellRangeAddress(excelRowIndex, excelRowIndex,
                        colRange[colIndex][0], colRange[colIndex][1]))
            }
        }
    }

    private fun excelCol(col:String,isBold:Boolean,align:Int,size:Float,
                         colStart: Int, colEnd: Int,nextRow: Int) {
        // This advances by nextRow rather than by one. With nextRow 2 one blank row is left before
        // the text, and with 1 the text goes on the next row. The text always goes into column 0,
        // and colStart..colEnd (inclusive) is merged on that row.
        excelRowIndex+=nextRow
        val row = sheet.createRow(excelRowIndex)
        val headCol = row.createCell(0)
        headCol.setCellValue(col)
        headCol.cellStyle = cellStyle(align,isBold)
        sheet.addMergedRegion(CellRangeAddress(excelRowIndex, excelRowIndex, colStart, colEnd))
    }

    private val styleCache = mutableMapOf<String, HSSFCellStyle>()
    private var boldFont: HSSFFont? = null

    private fun cellStyle(align:Int,isBold:Boolean):HSSFCellStyle{
        styleCache["$align,$isBold"]?.let { return it }
        val style = workbook.createCellStyle()
        styleCache["$align,$isBold"] = style
        when (align) {
            0 -> style.alignment = HSSFCellStyle.ALIGN_LEFT
            1 -> style.alignment = HSSFCellStyle.ALIGN_CENTER
            2 -> style.alignment = HSSFCellStyle.ALIGN_RIGHT
        }
        // In Excel a bold cell also gets a medium border on all four sides, not just a bold font.
        if (isBold){
            style.borderTop = HSSFCellStyle.BORDER_MEDIUM
            style.borderBottom = HSSFCellStyle.BORDER_MEDIUM
            style.borderLeft = HSSFCellStyle.BORDER_MEDIUM
            style.borderRight = HSSFCellStyle.BORDER_MEDIUM
            style.setFont(bold())
        }
        return style
    }

    private fun cellStyle(align:Int,isBold:Boolean,isHeaderUpRow: Boolean): HSSFCellStyle {

        styleCache["$align,$isBold,$isHeaderUpRow"]?.let { return it }
        val style = workbook.createCellStyle()
        styleCache["$align,$isBold,$isHeaderUpRow"] = style

        when(align){
            0-> style.alignment = HSSFCellStyle.ALIGN_LEFT
            1-> style.alignment = HSSFCellStyle.ALIGN_CENTER
            2-> style.alignment = HSSFCellStyle.ALIGN_RIGHT
        }

        // The upper header row is left open at the bottom and the lower one at the top. Stacked
        // together they read as one boxed two-line header.
        if (isHeaderUpRow){
            style.borderBottom = HSSFCellStyle.BORDER_NONE
            style.borderTop = HSSFCellStyle.BORDER_MEDIUM
            style.borderLeft = HSSFCellStyle.BORDER_MEDIUM
            style.borderRight = HSSFCellStyle.BORDER_MEDIUM
        }else{
            style.borderTop = HSSFCellStyle.BORDER_NONE
            style.borderBottom = HSSFCellStyle.BORDER_MEDIUM
            style.borderLeft = HSSFCellStyle.BORDER_MEDIUM
            style.borderRight = HSSFCellStyle.BORDER_MEDIUM
        }
        if(isBold){
            style.setFont(bold())
        }
        return style
    }

    private fun bold(): HSSFFont {
        boldFont?.let { return it }
        val font: HSSFFont = workbook.createFont()
        font.boldweight = HSSFFont.BOLDWEIGHT_BOLD
        boldFont = font
        return font
    }

    /********************************************************************/
    /********************************************************************/
    /*                 HELPER METHODS                        */
    /********************************************************************/
    /********************************************************************/
    fun getReportName(): String {
        // This name is used both for the file name and for the Excel sheet name. Unknown report
        // types give "", so the file name starts with the date.
        return when (reportType) {
            5000 -> "ShiftReport"
            5003 -> "PeriodicReport"
            5001 -> "ClosingReport"
            5002 -> "DateWiseReport"
            else -> ""

        }
    }

    private fun printProcessInitialize(){
        // The preference defaults to true, so the internal printer is used unless it has been
        // turned off.
        isInternalPrinter = printerStatus
        if (isInternalPrinter) {
            printHelper = PrintHelper(WeakReference<Context>(context))
            printables = printHelper.printList
            divider = PrintTextData(false, true, 28f,
                    "-----------------------------------------")
        } else {
            // When no address is stored, the address is a single space.
            printHelper = PrintHelper(ipAddress,
                    WeakReference<Context>(context))
            printables = printHelper.printList
            divider = PrintTextData(false, true, 24f,
                    "-------------------------------------------")
        }
    }

    private fun pdfProcessInitialize(){
        // The PDF stream is opened in the constructor. If the TelnoriaPOS folder does not exist on
        // external storage, the FileOutputStream below throws and construction fails. The file
        // name is the report name plus the formatted current date, e.g. "ShiftReport" + date +
        // ".pdf".
        filePapth = Environment.getExternalStorageDirectory().toString() + File.separator + "TelnoriaPOS" +
                File.separator
        val txtReportName = getReportName() + AppDataFormatter.getFileName(Date())+".pdf"
        filePapth += txtReportName
        document = Document(PageSize.A4, 70f, 0f, 0f, 0f)
        PdfWriter.getInstance(document, FileOutputStream(filePapth))
        // iText needs the document open before anything is added, so no row method may run before
        // this.
        document.open()
        document.addCreationDate()
        document.addAuthor("TelnoriaPOS")
    }

    private fun excelProcessInitialize(){
        filePapth = Environment.getExternalStorageDirectory().toString() + File.separator + "TelnoriaPOS" +
                File.separator
        val txtReportName = getReportName() + AppDataFormatter.getFileName(Date())+".xls"
        filePapth += txtReportName
        // The workbook exists only in memory until executeReport writes it to filePapth.
        workbook = HSSFWorkbook()
        sheet = workbook.createSheet(getReportName())
    }

    private val printerStatus: Boolean
        get() = context.getSharedPreferences("MPOS_SECURE_PREF",
                Context.MODE_PRIVATE).getBoolean("prefInternalPrinter",true)

    private val ipAddress: String
        get() = context.getSharedPreferences("MPOS_SECURE_PREF",
                Context.MODE_PRIVATE).getString("billPrinterIpaddress", " ")!!

    private fun getString(resource: Int): String {
        return context.getString(resource)
    }

    private fun createExcelFile() {

        // If opening the file throws, fileOut stays null and nothing is closed. Exceptions from
        // opening or writing are passed on to the caller.
        var fileOut: FileOutputStream? =null
        try {
            fileOut =  FileOutputStream(filePapth)
            workbook.write(fileOut)
        }
        catch (e:IOException){
            throw e
        }
        catch (e:Exception){
            throw e
        }
        finally {
            fileOut?.close()

        }
    }

    fun getReceiverType(): ConfirmationProgressFragment.ReceiverType {
        // Unknown view types fall back to the print receiver.
        return when (reportViewType) {
            AppPref.REPORTPRINTTYPE -> ConfirmationProgressFragment.ReceiverType.REPORTPRINT
            AppPref.REPORTEXCELTYPE -> ConfirmationProgressFragment.ReceiverType.EXCELFILECREATION
            AppPref.REPORTPDFTYPE -> ConfirmationProgressFragment.ReceiverType.PDFFILECREATION
            AppPref.REPORTHTMLTYPE -> ConfirmationProgressFragment.ReceiverType.REPORHTML
            else -> ConfirmationProgressFragment.ReceiverType.REPORTPRINT
        }
    }

    /**
     * Only the file outputs have mail variants. Print and HTML return the same as getReceiverType.
     */
    fun getMailReceiverType(): ConfirmationProgressFragment.ReceiverType {
        return when (reportViewType) {
            AppPref.REPORTPRINTTYPE -> ConfirmationProgressFragment.ReceiverType.REPORTPRINT
            AppPref.REPORTEXCELTYPE -> ConfirmationProgressFragment.ReceiverType.EXCELFILESENDTOMAIL
            AppPref.REPORTPDFTYPE -> ConfirmationProgressFragment.ReceiverType.PDFFILESENDTOMAIL
            AppPref.REPORTHTMLTYPE -> ConfirmationProgressFragment.ReceiverType.REPORHTML
            else -> ConfirmationProgressFragment.ReceiverType.REPORTPRINT
        }
    }

    private fun isBold(boolean: Boolean): Int {
        return if (boolean) 1 else 0
    }

    /**
     * These are CSS class names. An unknown code yields an empty class.
     */
    private fun alignment(align: Int): String {
        return when (align) {
            0->"alignLeft"
            1->"alignCenter"
            2->"alignRight"
            else ->""
        }

    }

    /********************************************************************/
    /********************************************************************/
    /*                 HTML HELPER METHODS                        */
    /********************************************************************/
    /********************************************************************/

    private fun htmlItemCol(columns: Array<String>, colsWidth: Array<Int>, align: Array<Int>,
                            isBold: Boolean) {
        var tableTag = ""
        // The first table after a section start gets id reportTable1 and later ones get
        // reportTable2. addSpaceRow clears the flag to start a new section, and a lower header row
        // sets it.
        if (isHtmlTableCreated) {
            tableTag = "<table id='reportTable2'>"
        } else {
            tableTag = "<table id='reportTable1'>"
            isHtmlTableCreated = true
        }
        tableTag += "<tr>"
        for (colIndex in columns.indices) {
            tableTag += "<td class = '" + alignment(align[colIndex]) + " " +
                    isHtmlBold(isBold) + "' width=\"" + colsWidth[colIndex] + "%\">" +
                    columns[colIndex] + "</td>"
        }
        tableTag += "</tr></table>"
        htmlTAG += tableTag
    }

    private fun htmlCol(col: String, isBold: Boolean, align: Int,isTable: Boolean) {
        // Text that is empty or only whitespace adds nothing to the HTML.
        if (col.trim().isEmpty()) return
        if (isTable){
        var tableTag = ""
        if (isHtmlTableCreated) {
            tableTag = "<table id='reportTable2'>"
        } else {
            tableTag = "<table id='reportTable1'>"
            isHtmlTableCreated = true
        }
        tableTag += "<tr>" +
                "<td class = '" + alignment(align) + " " + isHtmlBold(isBold) + "' width=\"100%\">" + col + "</td>" +
                "</tr></table>"
        htmlTAG += tableTag
        }else{
            // Free text uses reportTable3 and does not change the section flag.
            var tableTag = "<table id='reportTable3'>"
            tableTag += "<tr>" +
                    "<td class = '" + alignment(align) + " " + isHtmlBold(isBold) + "' width=\"100%\">" + col + "</td>" +
                    "</tr></table>"
            htmlTAG += tableTag
        }
    }

    private fun isHtmlBold(bold: Boolean): String {
        return if (bold) "boldText" else ""
    }

    private fun htmlHeaderRow(columns: Array<String>, align: Array<Int>, isBold: Boolean,
                              htmlColWidth: Array<Int>, isHeaderUpRow: Boolean) {
        var tableTag = ""
        // An upper header row uses reportTable4 and leaves the section flag alone. A lower header
        // row marks the section as started, so the item rows after it use reportTable2.
        if (isHeaderUpRow)
            tableTag = "<table id='reportTable4'>"
        else {
            tableTag = "<table id='reportTable2'>"
            isHtmlTableCreated = true
        }
        tableTag += "<tr>"
        for (colIndex in columns.indices) {
            tableTag += "<td class = '" + alignment(align[colIndex]) + " " +
                   isHtmlBold(isBold) + "' width=\"" + htmlColWidth[colIndex] + "%\">" +
                    columns[colIndex] + "</td>"
        }
        tableTag += "</tr></table>"
        htmlTAG += tableTag
    }

    fun totalAmt(grossAmt: Double, discAmt: Double, taxAmt: Double, roundUpAmt: Double,
                 colsWidth: Array<Int>, align: Array<Int>, htmlColWidth: Array<Int>,
                 colRange: Array<IntArray>, isBold: Boolean) {
    }
}
