/*
 * Writes a tabular report either to an .xls workbook or to a PDF, depending on the view code given
 * at construction: 1024 selects Excel and 1022 selects PDF. Callers must call init first, which
 * builds the output path and opens the workbook or document. Then they add rows through headerRow,
 * itemCol, textCol and the pdfItemColH/pdfItemColD variants, and finally call execute to write or
 * close the file. PDF rows go into a pending table that headerRow creates and segmentEng flushes
 * into the document. segmentStart sets the border and row-height state that later cells read.
 * Every cell text is split on '#' into display text and a language tag.
 */
package com.telnoria.mpos.report

import android.content.Context
import android.os.Environment
import android.util.Log

import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.work.PdfFontProvider
import com.itextpdf.text.BaseColor
import com.itextpdf.text.Document
import com.itextpdf.text.DocumentException
import com.itextpdf.text.Element
import com.itextpdf.text.Font
import com.itextpdf.text.PageSize
import com.itextpdf.text.Paragraph
import com.itextpdf.text.Phrase
import com.itextpdf.text.Rectangle
import com.itextpdf.text.pdf.BaseFont
import com.itextpdf.text.pdf.PdfPCell
import com.itextpdf.text.pdf.PdfPTable
import com.itextpdf.text.pdf.PdfWriter

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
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
 * reportViewType picks the output format for every public call; codes not handled in a given when
 * block make that call do nothing.
 */
class PosReportHelper(private val contextRef: WeakReference<Context>,
                      private val reportViewType: Int)  {

    /**
     * Only set for the PDF codes in init; Excel-mode calls never reach it, because pdfPTable stays
     * null there.
     */
    private lateinit var document: Document
    /**
     * workbook and sheet exist only after init with code 1024.
     */
    private lateinit var workbook: HSSFWorkbook
    private lateinit var sheet: Sheet
    /**
     * After init this holds the report directory, plus the timestamped file name for Excel and
     * PDF; reading it before init throws UninitializedPropertyAccessException.
     */
    lateinit var filePath: String
        private set

    private var isHtmlTableCreated: Boolean = false
    /**
     * The PDF table currently being filled: headerRow replaces it and segmentEng writes it out and
     * clears it; while it is null, the item-cell methods add nothing.
     */
    private var pdfPTable: PdfPTable? = null
    /**
     * Index of the last Excel row written; the row methods advance it before creating a row, so
     * the first row written is row 1.
     */
    private var excelRowIndex: Int = 0
    /**
     * Fixed cell height for PDF item rows; -1 means no fixed height, and segmentEng restores that
     * value.
     */
    private var pdfRowWidth: Float = -1f
    /**
     * Whether PDF header cells keep their border; set by segmentStart and not reset by segmentEng.
     */
    private var isBorder: Boolean = false
    /**
     * Shared by both cellStyle overloads; their keys have two and three '|'-separated parts, so
     * for example "1|true" and "1|true|false" never collide.
     */
    private val excelStyleCache = HashMap<String, HSSFCellStyle>()

    /**
     * Must run before any row method: it builds the path and, for 1024 or 1022, creates the
     * workbook or opens the PDF document.
     */
    @Throws(DocumentException::class, FileNotFoundException::class)
    fun init(reportFuncType: Int, reportName: String) {
        when (reportViewType) {

            // This code only gets a directory path; no file, workbook or document is created.
            9048 -> {
                setFilePath(reportFuncType)
            }

            1024 -> {
                setFilePath(reportFuncType)
                excelProcessInitialize(reportName)
            }

            1022 -> {
                setFilePath(reportFuncType)
                pdfProcessInitialize(reportFuncType, reportName)
            }

        }
    }

    /**
     * Returns false for codes other than 1024 and 1022, and also when writing or closing fails.
     */
    fun execute(): Boolean {
        var isReportCreated = false
        when (reportViewType) {

            1024 -> isReportCreated = executeExcelFile()

            1022 -> isReportCreated = pdfProcessExecute()
        }
        return isReportCreated
    }

    /**
     * The sheet and the file share the "<reportName>_<formatted date>" base name.
     */
    private fun excelProcessInitialize(reportName: String) {
        val filePathLocal = "${getReportName(reportName)}.xls"
        // filePath already ends with a separator from setFilePath, so the name is simply appended.
        filePath = "$filePath$filePathLocal"
        workbook = HSSFWorkbook()
        sheet = workbook.createSheet(getReportName(reportName))
    }

    @Throws(DocumentException::class, FileNotFoundException::class)
    private fun pdfProcessInitialize(reportFuncType: Int, reportName: String) {
        val filePathLocal = "${getReportName(reportName)}.pdf"
        filePath = "$filePath$filePathLocal"
        val fontProvider = PdfFontProvider()
        fontProvider.setUseUnicode(true)
        // Function types 1 to 3 use a landscape A4 page with zero top and bottom margins and
        // negative left and right margins, so content can run wider than the page's usual area.
        document = when (reportFuncType) {

            1 -> {
                val ps = PageSize.A4.rotate()
                Document(ps, -30f, -30f, 0f, 0f)
            }

            2 -> {
                val ps = PageSize.A4.rotate()
                Document(ps, -60f, -60f, 0f, 0f)
            }

            3 -> {
                val ps = PageSize.A4.rotate()
                Document(ps, -60f, -60f, 0f, 0f)
            }

            else -> {
                // Any other function type uses the iText default page size and margins.
                Document()
            }
        }

        // The writer must be bound before open() so that the content is streamed to filePath; if
        // the report directory does not exist, FileOutputStream throws FileNotFoundException.
        PdfWriter.getInstance(document, FileOutputStream(filePath))
        document.open()
    }

    /**
     * Adds one data row. For PDF the span array depends on the code: 9051 uses htmlColWidth as
     * column spans and 1022 uses colsWidth. Excel uses colRange.
     */
    @Throws(DocumentException::class, IOException::class)
    fun itemCol(columns: Array<String>, colsWidth: Array<Int>,
                align: Array<Int>, htmlColWidth: Array<Int>,
                colRange: Array<IntArray>, isBold: Boolean, fontSize: Float) {
        when (reportViewType) {

            9048 -> {
            }

            9051 -> pdfItemCol(columns, htmlColWidth, align, isBold, fontSize)

            1024 -> excelItemCol(columns, colRange, align, isBold)

            1022 -> pdfItemCol(columns, colsWidth, align, isBold, fontSize)
        }
    }

    /**
     * Adds header cells to the pending PDF table with per-cell column and row spans. A rowSpan of
     * 0 or less keeps the default span, and a shadeOption of 1 gives a light grey background. All
     * arrays are indexed in step with columns.
     */
    @Throws(DocumentException::class, IOException::class)
    fun pdfItemColH(columns: Array<String>, colSpan: Array<Int>, align: Array<Int>, rowSpan: Array<Int>, isBold: Boolean,
                    fontSize: Float, shadeOption: Array<Int>){


        for (index in columns.indices){
            val col = columns[index]
            val colAlignIndex = align[index]
            val isArabic = isArabicWord(col)
            val pdpCell = tableCell(col, colAlignIndex ,isBold, fontSize)
            if (isArabic) {
                pdfPTable?.runDirection = PdfWriter.RUN_DIRECTION_RTL
            }
            pdpCell.colspan = colSpan[index]
            if (rowSpan[index] > 0)
                pdpCell.rowspan = rowSpan[index]
            if(shadeOption[index] == 1)
                pdpCell.backgroundColor = BaseColor(214, 217, 220) // RGB
            pdfPTable?.addCell(pdpCell)
        }
    }

    /**
     * Same as pdfItemColH without row spans, but it honours the fixed row height set through
     * segmentStart.
     */
    @Throws(DocumentException::class, IOException::class)
    fun pdfItemColD(columns: Array<String>, colSpan: Array<Int>, align: Array<Int>, isBold: Boolean, fontSize: Float,
                    shadeOption: Array<Int>){
        for (index in columns.indices){
            val col = columns[index]
            val colAlignIndex = align[index]
            val isArabic = isArabicWord(col)
            val pdpCell = tableCell(col, colAlignIndex, isBold, fontSize)
            if (isArabic) {
                pdfPTable?.runDirection = PdfWriter.RUN_DIRECTION_RTL
            }
                pdpCell.colspan = colSpan[index]
            if (pdfRowWidth!=-1f)
                pdpCell.fixedHeight = pdfRowWidth
            if(shadeOption[index] == 1)
                pdpCell.backgroundColor = BaseColor(214, 217, 220) // RGB
            pdfPTable?.addCell(pdpCell)
        }
    }

    /**
     * Writes one stand-alone line of text. In Excel it moves down nextRow rows and merges
     * colStart..colEnd; in PDF it becomes its own one-cell table.
     */
    @Throws(DocumentException::class, IOException::class)
    fun textCol(col: String, isBold: Boolean, align: Int, size: Float, colStart: Int,
                colEnd: Int, nextRow: Int, isTableNeed: Boolean) {
        when (reportViewType) {

            9048 -> {
            }

            9051 -> pdfCol(col, isBold, size, align, isTableNeed)

            1024 -> excelCol(col, isBold, align, size, colStart, colEnd, nextRow)

            1022 -> pdfCol(col, isBold, size, align, isTableNeed)
        }
    }

    /**
     * For PDF this starts a new pending table whose column count and relative widths come from
     * pdfColWidth; for Excel it writes a bordered header row.
     */
    @Throws(DocumentException::class, IOException::class)
    fun headerRow(columns: Array<String>, colsWidth: Array<Int>,
                  align: Array<Int>, pdfColWidth:FloatArray,
                  colRange: Array<IntArray>, isBold: Boolean, fontSize: Float, isHeaderUpRow: Boolean) {
        when (reportViewType) {

            9048 -> {
            }

            9051 -> pdfHeaderRow(columns, align, isBold, fontSize, pdfColWidth)

            1024 -> excelHeaderCol(columns, colRange, align, isBold, isHeaderUpRow)

            1022 ->  pdfHeaderRow(columns, align, isBold, fontSize, pdfColWidth)
        }
    }

    /**
     * AppDataFormatter supplies the date part, so repeated calls may differ if the time changes
     * between them.
     */
    private fun getReportName(reportName: String): String {
        return "${reportName}_${AppDataFormatter.getFileName(Date())}"
    }

    /**
     * Each colRange entry is [start] or [start, end]; for example [2, 4] puts the text in column 2
     * and merges columns 2 to 4 of the new row.
     */
    private fun excelItemCol(columns: Array<String>, colRange: Array<IntArray>, align: Array<Int>, isBold: Boolean) {
        val row: Row
        var cell: Cell
        excelRowIndex++
        row = sheet.createRow(excelRowIndex)

        for (index in columns.indices) {
            val c = columns[index]
            cell = row.createCell(colRange[index][0])
            cell.setCellValue(getString(c))
            cell.cellStyle = cellStyle(align[index], isBold)
            if (colRange[index].size > 1)
                sheet.addMergedRegion(CellRangeAddress(excelRowIndex, excelRowIndex, colRange[index][0], colRange[index][1]))
        }
    }

    /**
     * Same layout as excelItemCol, but it uses the header style, whose top or bottom border
     * depends on isHeaderUpRow.
     */
    private fun excelHeaderCol(columns: Array<String>, colRange: Array<IntArray>, align: Array<Int>,
                               isBold: Boolean, isHeaderUpRow: Boolean) {
        val row: Row
        var cell: Cell
        excelRowIndex++
        row = sheet.createRow(excelRowIndex)

        for (index in columns.indices) {
            val c = columns[index]
            cell = row.createCell(colRange[index][0])
            cell.setCellValue(getString(c))
            cell.cellStyle = cellStyle(align[index], isBold, isHeaderUpRow)
            if (colRange[index].size > 1)
                sheet.addMergedRegion(CellRangeAddress(excelRowIndex, excelRowIndex, colRange[index][0], colRange[index][1]))
        }
    }

    /**
     * The text always goes into column 0, while the merged region spans colStart..colEnd.
     */
    private fun excelCol(col: String, isBold: Boolean, align: Int, size: Float, colStart: Int,
                         colEnd: Int, nextRow: Int) {
        var row: Row? = null
        var cell: Cell

        // The row index jumps by nextRow: from row 3 with nextRow 2 the text lands on row 5, and
        // row 4 stays empty.
        excelRowIndex += nextRow
        row = sheet.createRow(excelRowIndex)
        cell = row!!.createCell(0)
        cell.setCellValue(getString(col))
        cell.cellStyle = cellStyle(align, isBold)
        sheet.addMergedRegion(CellRangeAddress(excelRowIndex, excelRowIndex, colStart, colEnd))
    }

    /**
     * One style is created per alignment and bold combination and then reused. Bold cells also
     * get a medium border on all four sides.
     */
    private fun cellStyle(align: Int, isBold: Boolean): HSSFCellStyle {
        // Caching matters because every createCellStyle call adds a style to the workbook, and
        // .xls files allow only a limited number of styles.
        val styleKey = "$align|$isBold"
        excelStyleCache[styleKey]?.let { return it }
        val cellStyle = workbook.createCellStyle()
        when (align) {
            1 -> cellStyle.alignment = HSSFCellStyle.ALIGN_CENTER
            2 -> cellStyle.alignment = HSSFCellStyle.ALIGN_RIGHT
            0 -> cellStyle.alignment = HSSFCellStyle.ALIGN_LEFT
        }
        if (isBold) {
            cellStyle.borderTop = HSSFCellStyle.BORDER_MEDIUM
            cellStyle.borderBottom = HSSFCellStyle.BORDER_MEDIUM
            cellStyle.borderLeft = HSSFCellStyle.BORDER_MEDIUM
            cellStyle.borderRight = HSSFCellStyle.BORDER_MEDIUM
            cellStyle.setFont(bold())
        }
        excelStyleCache[styleKey] = cellStyle
        return cellStyle
    }

    /**
     * Header variant of the style: all header cells get medium left and right borders, and the top
     * or bottom edge depends on isHeaderUpRow.
     */
    private fun cellStyle(align: Int, isBold: Boolean, isHeaderUpRow: Boolean): HSSFCellStyle {
        val styleKey = "$align|$isBold|$isHeaderUpRow"
        excelStyleCache[styleKey]?.let { return it }
        val cellStyle = workbook.createCellStyle()
        when (align) {
            1 -> cellStyle.alignment = CellStyle.ALIGN_CENTER
            2 -> cellStyle.alignment = CellStyle.ALIGN_RIGHT
            0 -> cellStyle.alignment = CellStyle.ALIGN_LEFT
        }
        // An upper header row has no bottom border and a lower one has no top border, so two
        // stacked header rows form one outlined block.
        if (isHeaderUpRow) {
            cellStyle.borderBottom = HSSFCellStyle.BORDER_NONE
            cellStyle.borderTop = HSSFCellStyle.BORDER_MEDIUM
            cellStyle.borderLeft = HSSFCellStyle.BORDER_MEDIUM
            cellStyle.borderRight = HSSFCellStyle.BORDER_MEDIUM
        } else {
            cellStyle.borderTop = HSSFCellStyle.BORDER_NONE
            cellStyle.borderBottom = HSSFCellStyle.BORDER_MEDIUM
            cellStyle.borderLeft = HSSFCellStyle.BORDER_MEDIUM
            cellStyle.borderRight = HSSFCellStyle.BORDER_MEDIUM
        }
        if (isBold) cellStyle.setFont(bold())
        excelStyleCache[styleKey] = cellStyle
        return cellStyle
    }

    /**
     * A new font is added on each call, but only when a style is first built for a cache key.
     */
    private fun bold(): HSSFFont {
        val boldFont = workbook.createFont()
        boldFont.boldweight = HSSFFont.BOLDWEIGHT_BOLD
        return boldFont
    }

    /**
     * Builds a one-column table holding a single cell and adds it to the document at once,
     * followed by a blank line. It does not touch the pending pdfPTable.
     */
    @Throws(DocumentException::class, IOException::class)
    private fun pdfCol(col: String, isBold: Boolean, fontSize: Float, align: Int, isTable: Boolean) {
        val pdfPTable = PdfPTable(1)
        val isArabic = isArabicWord(col)
        val pdfPCell = tableCell(col, align, isBold, fontSize)
        if (!isTable)
            pdfPCell.border = Rectangle.NO_BORDER
        if (isArabic)
            pdfPTable.runDirection = PdfWriter.RUN_DIRECTION_RTL
        pdfPTable.addCell(pdfPCell)
        document.add(pdfPTable)
        document.add(Paragraph("\n"))
    }


    /**
     * Used by itemCol for codes 9051 and 1022. One Arabic cell switches the whole pending table to
     * right-to-left, and the table stays that way until it is replaced.
     */
    @Throws(DocumentException::class, IOException::class)
    private fun pdfItemCol(columns: Array<String>, colSpan: Array<Int>, align: Array<Int>, isBold: Boolean, fontSize: Float) {
        for (index in columns.indices) {
            val col = columns[index]
            val colAlignIndex = align[index]
            val isArabic = isArabicWord(col)
            val pdpCell = tableCell(col, colAlignIndex, isBold, fontSize)
            if (isArabic)
                pdfPTable?.runDirection = PdfWriter.RUN_DIRECTION_RTL
            pdpCell.colspan = colSpan[index]
            if (pdfRowWidth!=-1f)
                pdpCell.fixedHeight = pdfRowWidth
            pdfPTable?.addCell(pdpCell)
        }
    }

    /**
     * Any pending table that segmentEng has not flushed is dropped here.
     */
    @Throws(DocumentException::class, IOException::class)
    private fun pdfHeaderRow(columns: Array<String>, align: Array<Int>, isBold: Boolean,
                             fontSize: Float, colsWidth: FloatArray) {

        // The length of the width array sets the column count, and later cells fill the columns
        // left to right, wrapping onto new rows.
        pdfPTable = createPdfTable(colsWidth)
        for (index in columns.indices) {
            val col = columns[index]
            val colAlignIndex = align[index]
            val isArabic = isArabicWord(col)
            val pdpCell = tableCell(col, colAlignIndex ,isBold, fontSize)
            if (isArabic)
                pdfPTable?.runDirection = PdfWriter.RUN_DIRECTION_RTL
            if (!isBorder)
                pdpCell.border = Rectangle.NO_BORDER
            pdfPTable?.addCell(pdpCell)
        }
    }

    /**
     * Strips the "#lang" suffix for display and uses the tag to pick the font and the mirrored
     * alignment.
     */
    @Throws(DocumentException::class, IOException::class)
    private fun tableCell(text: String, alignment: Int, isBold: Boolean, fontSize: Float): PdfPCell {
        val isArabicWord = isArabicWord(text)
        val pdpCell = PdfPCell()
        pdpCell.phrase = Phrase(getString(text), getPdfFont(isBold, isArabicWord, fontSize))
        pdpCell.horizontalAlignment = pdfAlignment(alignment, isArabicWord)
        return pdpCell
    }

    private fun isBoldPdf(isBold: Boolean): Int {
        return if (isBold) {
            Font.BOLD
        } else
            Font.NORMAL
    }

    // Left and right alignment are mirrored for Arabic text
    private fun pdfAlignment(align: Int, isArabic: Boolean): Int {

        // Alignment codes other than 0, 1 and 2 fall back to left alignment.
        var alignM =  Element.ALIGN_LEFT

        when(align){
            0 ->{

                if (isArabic)
                    alignM =  Element.ALIGN_RIGHT
                else
                    alignM = Element.ALIGN_LEFT
            }
            2 ->{
                if (isArabic)
                    alignM =  Element.ALIGN_LEFT
                else
                    alignM = Element.ALIGN_RIGHT
            }
            1 -> alignM =  Element.ALIGN_CENTER
        }
        return alignM
    }

    /**
     * Arabic text uses the embedded DejaVu Mono font with Identity-H encoding, so its glyphs are
     * written as Unicode, and isBold is ignored. Other text uses non-embedded Times Roman, bold or
     * normal.
     */
    @Throws(DocumentException::class, IOException::class)
    private fun getPdfFont(isBold: Boolean, isArabic: Boolean, fontSize: Float): Font {
        val font: Font
        if (isArabic){
            val arialLightFont = BaseFont.createFont("assets/dejavumono.ttf", "Identity-H", true)
            font = Font(arialLightFont, fontSize)
        } else
            font = Font(Font.FontFamily.TIMES_ROMAN, fontSize, isBoldPdf(isBold))
        return font
    }

    private fun createPdfTable(colsWidth: FloatArray): PdfPTable {
        return PdfPTable(colsWidth)
    }

    /**
     * The use block closes the stream even when writing fails; any exception is swallowed and the
     * method just returns false.
     */
    private fun executeExcelFile(): Boolean {
        var isExecuted = false
        try {
            FileOutputStream(filePath).use { out ->
                workbook.write(out)
            }
            isExecuted = true
        } catch (e: Exception) {
        }

        return isExecuted
    }

    /**
     * Closing the document finishes and flushes the PDF; tables not added through segmentEng are
     * not written.
     */
    private fun pdfProcessExecute(): Boolean {
        var isExecuted = false
        try {
            document.close()
            isExecuted = true
        } catch (e: IOException) {
            Log.d("EX", "IOException")
            e.printStackTrace()
        } catch (e: Exception) {
            Log.d("EX", "Exception")
            e.printStackTrace()
        }

        return isExecuted
    }

    // Cell texts are encoded as "text#lang"
    private fun isArabicWord(str: String): Boolean {
        // "Total#ar" splits into ["Total", "ar"] and gives true, while "Total#en" gives false.
        // Text with no '#' yields one element, and index 1 throws IndexOutOfBoundsException.
        val strNoLang = str.split("#")


        return strNoLang[1] == "ar"
    }


    /**
     * Only the part before the first '#' is shown, so a display text must not itself contain '#'.
     */
    private fun getString(str: String): String {
        val strFinalArray = str.split("#")
        return strFinalArray[0]
    }

    /**
     * Changes only the border flag and leaves any fixed row height set earlier.
     */
    fun segmentStart(isBorder: Boolean) {
        this.isBorder = isBorder
    }
    fun segmentStart(isBorder: Boolean, rowWidth: Float) {
        this.isBorder = isBorder
        this.pdfRowWidth = rowWidth
    }
    /**
     * Writes the pending table followed by a blank line, then clears the table and the row height,
     * so the next section must start with a new headerRow.
     */
    @Throws(DocumentException::class)
    fun segmentEng(){
        pdfPTable?.let {
            document.add(it)
            document.add(Paragraph("\n"))
        }
        pdfPTable = null
        pdfRowWidth = -1f
    }

    /**
     * Only builds the directory path; the directory is not created here.
     */
    private fun setFilePath(reportFuncType: Int) {
        filePath = (Environment.getExternalStorageDirectory().toString() + File.separator + "TelnoriaPOS"
                + File.separator + "report" + File.separator)
    }

}
