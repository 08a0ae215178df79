/*
 * Builds an inventory menu report either as an .xls workbook with Apache POI (view type 1024) or
 * as a PDF rendered from accumulated HTML by iText XMLWorker (view type 1022). The constructor
 * picks the format, sets filePath under external storage and prepares either the workbook or an
 * open PDF document with its parser. Callers then add rows through headerRow, itemCol and textCol,
 * which route to the Excel or HTML builders by view type; for PDF, rows go between segmentStart
 * and segmentEng. execute writes the result once at the end and reports success. Cell strings
 * carry a language tag after '#', which is stripped for display and, in HTML, sets text direction.
 */
package com.telnoria.mpos.report

import android.content.Context
import android.os.Environment
import android.util.Log

import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.work.PdfFontProvider
import com.itextpdf.text.Document
import com.itextpdf.text.pdf.PdfWriter
import com.itextpdf.tool.xml.Pipeline
import com.itextpdf.tool.xml.XMLWorker
import com.itextpdf.tool.xml.XMLWorkerHelper
import com.itextpdf.tool.xml.css.StyleAttrCSSResolver
import com.itextpdf.tool.xml.html.Tags
import com.itextpdf.tool.xml.parser.XMLParser
import com.itextpdf.tool.xml.pipeline.css.CssResolverPipeline
import com.itextpdf.tool.xml.pipeline.end.PdfWriterPipeline
import com.itextpdf.tool.xml.pipeline.html.HtmlPipeline
import com.itextpdf.tool.xml.pipeline.html.HtmlPipelineContext

import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.nio.charset.Charset
import java.util.Date

import org.apache.poi.hssf.usermodel.HSSFCellStyle
import org.apache.poi.hssf.usermodel.HSSFFont
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.apache.poi.ss.usermodel.CellStyle
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.util.CellRangeAddress

/**
 * Description       : Handling inventory report creation
 */

class InvMenuReportHelper(private val contextRef: WeakReference<Context>,
                          private val reportViewType: Int) {
    /**
     * Index of the last Excel row written. It starts at 0 and each builder advances it before
     * creating its row, so the first row lands at index 1 and row 0 stays empty.
     */
    private var excelRowIndex = 0
    private var isHtmlTableCreated = false
    /**
     * HTML for the PDF, built up by the row methods; nothing reaches the PDF until
     * pdfProcessExecute parses it.
     */
    private var pdfHtml = ""
    private val pdfHtmlTag = "<html> <head> <style>" +
            "table {  border-collapse: collapse; width: 100%; font-size: 20px;}</style></head><body>"

    /**
     * Fed to the CSS resolver: reportTable1 is the borderless table and reportTable2 the bordered
     * one, as chosen by segmentStart.
     */
    private val CSS = " #reportTable1 {\n" +
            "     border-top: 0.0px; border-bottom: 0.0px; border-right: 0.0px; border-left: 0.0px; " +
            "font-size: 20px;     " +
            "border-collapse: collapse;\n" +
            "     width: 100%;\n" +
            "  }#reportTable1 td {\n" +
            "     border-top: 0.0px ;\n" +
            "     border-bottom: 0.0px ;\n" +
            "     border-left: 0.0px ;\n" +
            "     border-right: 0.0px ;\n" +
            "     padding: 1px;\n" +
            " }" +
            "#reportTable2 {\n" +
            "   border-top: 0.0px; border-bottom: 0.0px; border-right: 0.0px; border-left: 0.7px; font-size: 20px;\"" +
            "    border-collapse: collapse;\n" +
            "   width: 100%;\n" +
            "}" +
            "#reportTable2 td, #reportTable2 th {\n" +
            "   border-bottom: 0.7px ;\n" +
            "   border-top: 0.0px ;\n" +
            "   border-right: 0.7px ;\n" +
            "   border-left: 0.opx " +
            "   padding: 1px;\n" +
            " }"

    //Excel
    private lateinit var workbook: HSSFWorkbook
    private lateinit var sheet: Sheet
    //PDF
    private lateinit var document: Document
    private lateinit var xmlParser: XMLParser
    /**
     * Set only for view types 1022 and 1024; being lateinit, reading it for any other type throws.
     */
    lateinit var filePath: String
        private set

    init {
        // Any other view type leaves the workbook, document, parser and filePath uninitialized.
        when (reportViewType) {
            1022 -> {
                // The head and opening body tag go first so that every later row is appended
                // inside the body.
                pdfHtml += pdfHtmlTag
                pdfProcessInitialize()
            }
            1024 -> excelProcessInitialize()
        }
    }

    /**
     * Call once after all rows are added; returns false for any view type other than 1024 and
     * 1022, and false when writing fails.
     */
    fun execute() = when (reportViewType) {
        1024 -> executeExcelFile()
        1022 -> pdfProcessExecute()
        else -> false
    }

    private fun excelProcessInitialize() {
        filePath = "${Environment.getExternalStorageDirectory()}" + File.separator + "ExampleStore" +
                "${File.separator}"
        // getReportName reads the current time on each call, here and again for the sheet name.
        val fileName = getReportName() + ".xls"
        filePath += fileName
        // Creates the ExampleStore folder at the external storage root if it is absent.
        File(filePath).parentFile?.mkdirs()

        workbook = HSSFWorkbook()
        sheet = workbook.createSheet(getReportName())
    }

    private fun pdfProcessInitialize() {
        filePath = "${Environment.getExternalStorageDirectory()}" + File.separator + "ExampleStore" +
                "${File.separator}"
        val fileName = getReportName() + ".pdf"
        filePath += fileName
        File(filePath).parentFile?.mkdirs()

        // FileOutputStream creates the target file right away, so the PDF file exists from
        // construction on.
        PdfFontProvider().setUseUnicode(true)
        document = Document()
        val writer = PdfWriter.getInstance(document, FileOutputStream(filePath))
        // The writer is attached to the document, which must be open before the parser adds
        // content; it stays open until pdfProcessExecute closes it.
        document.open()

        val cssResolver = StyleAttrCSSResolver()
        val cssInStream: InputStream = ByteArrayInputStream(CSS.toByteArray())
        cssResolver.addCss(XMLWorkerHelper.getCSS(cssInStream))

        val htmlPipelineContext = HtmlPipelineContext(null)
        htmlPipelineContext.setTagFactory(Tags.getHtmlTagProcessorFactory())

        // Pipeline order: the CSS resolver applies styles, the HTML pipeline turns tags into PDF
        // elements, and PdfWriterPipeline adds them to the document.
        val nextPipeline: Pipeline<*> = PdfWriterPipeline(document, writer)
        val htmlPipeline: Pipeline<*> = HtmlPipeline(htmlPipelineContext, nextPipeline)
        val css = CssResolverPipeline(cssResolver, htmlPipeline)

        // The true flag makes the worker parse the input as HTML rather than strict XML.
        val worker = XMLWorker(css, true)
        xmlParser = XMLParser(worker)
    }

    /**
     * Adds one body row. For PDF each htmlColWidth value is a percentage width, e.g. [50, 25, 25];
     * for Excel each colRange entry is [start] or [start, end]. Arrays are read by column index,
     * so each must be at least as long as columns.
     */
    fun itemCol(
        columns: Array<String>,
        colsWidth: Array<Int>,
        align: Array<Int>,
        htmlColWidth: Array<Int>,
        colRange: Array<IntArray>,
        isBold: Boolean
    ) {
        when (reportViewType) {
            1022 -> htmlItemCol(columns, htmlColWidth, align, isBold)
            1024 -> excelItemCol(columns, colRange, align, isBold)
            9048 -> htmlItemCol(columns, htmlColWidth, align, isBold)
            9051 -> htmlItemCol(columns, htmlColWidth, align, isBold)
        }
    }

    /**
     * Adds a single text line. For Excel, nextRow is how many rows to advance and colStart..colEnd
     * is the merged span; for PDF a blank value adds nothing.
     */
    fun textCol(
        col: String,
        isBold: Boolean,
        align: Int,
        size: Float,
        isDivider: Boolean,
        colStart: Int,
        colEnd: Int,
        nextRow: Int,
        isTableNeed: Boolean
    ) {
        when (reportViewType) {
            1022 -> htmlCol(col, isBold, align,isTableNeed)
            1024 -> excelCol(col, isBold, align, size, colStart, colEnd, nextRow)
            9051 -> htmlCol(col, isBold, align,isTableNeed)
        }
    }

    /**
     * isHeaderUpRow only shapes Excel borders: the upper header row stays open at the bottom and
     * the lower one open at the top, so two rows form one boxed header.
     */
    fun headerRow(
        columns: Array<String>,
        colsWidth: Array<Int>,
        align: Array<Int>,
        htmlColWidth: Array<Int>,
        colRange: Array<IntArray>,
        isBold: Boolean,
        isHeaderUpRow: Boolean
    ) {

        when (reportViewType) {
            1022 -> htmlHeaderRow(columns, align, isBold, htmlColWidth, isHeaderUpRow)
            1024 -> excelHeaderCol(columns, colRange, align, isBold, isHeaderUpRow)
            9051 -> htmlHeaderRow(columns, align, isBold, htmlColWidth, isHeaderUpRow)
        }
    }

    private fun getReportName() : String {
        return "menuReport_" + AppDataFormatter.getFileName(Date())
    }

    /*Excel*/
    private fun excelItemCol(columns: Array<String>, colRange: Array<IntArray>, align: Array<Int>, isBold: Boolean) {
        excelRowIndex++

        val row = sheet.createRow(excelRowIndex)
        columns.forEachIndexed { index, item ->
            val sheetCol = row.createCell(colRange[index][0])
            sheetCol.setCellValue(getString(item))
            sheetCol.cellStyle = cellStyle(align[index], isBold)

            // A two-element range merges columns on this row, e.g. [2, 4] puts the value in column
            // 2 and merges columns 2 to 4; a single element leaves the cell unmerged.
            if (colRange[index].size > 1) sheet.addMergedRegion(CellRangeAddress(excelRowIndex, excelRowIndex,
                colRange[index][0], colRange[index][1]))
        }
    }

    private fun excelHeaderCol(columns: Array<String>, colRange: Array<IntArray>, align: Array<Int>, isBold: Boolean,
                               isHeaderUpRow: Boolean) {
        // Uses the three-argument cellStyle, so header cells always get side borders, while body
        // cells get borders only when bold.
        excelRowIndex++

        val row = sheet.createRow(excelRowIndex)
        columns.forEachIndexed { index, item ->
            val sheetCol = row.createCell(colRange[index][0])
            sheetCol.setCellValue(getString(item))
            sheetCol.cellStyle = cellStyle(align[index], isBold, isHeaderUpRow)

            if (colRange[index].size > 1) sheet.addMergedRegion(CellRangeAddress(excelRowIndex, excelRowIndex,
                colRange[index][0], colRange[index][1]))
        }
    }


    private fun excelCol(col: String, isBold: Boolean, align: Int, size: Float, colStart: Int, colEnd: Int,
                         nextRow: Int) {
        // At index 3 with nextRow 2 the text goes to row 5 and row 4 stays empty.
        excelRowIndex += nextRow

        val row = sheet.createRow(excelRowIndex)
        // The value always goes in column 0; it lies inside the merged region only when colStart
        // is 0.
        val sheetCol = row.createCell(0)
        sheetCol.setCellValue(getString(col))

        sheetCol.cellStyle = cellStyle(align, isBold)

        sheet.addMergedRegion(CellRangeAddress(excelRowIndex, excelRowIndex, colStart, colEnd))
    }

    /**
     * Shared by both cellStyle overloads; a two-part key such as "1,true" cannot match a
     * three-part one such as "1,true,false".
     */
    private val styleCache = mutableMapOf<String, CellStyle>()
    /**
     * Created on first use by bold() and shared by every bold style.
     */
    private var boldFont: HSSFFont? = null

    /**
     * Align codes: 0 left, 1 center, 2 right; any other value keeps the default. One style is
     * made per combination and then reused, with one bold font.
     */
    private fun cellStyle(align: Int, isBold: Boolean): CellStyle {
        styleCache["$align,$isBold"]?.let { return it }
        val style = workbook.createCellStyle()
        styleCache["$align,$isBold"] = style
        when (align) {
            1 -> style.alignment = HSSFCellStyle.ALIGN_CENTER
            0 -> style.alignment = HSSFCellStyle.ALIGN_LEFT
            2 -> style.alignment = HSSFCellStyle.ALIGN_RIGHT
        }
        // In body rows, bold also means a boxed cell with medium borders on all four sides.
        if (isBold) {
            style.borderTop = HSSFCellStyle.BORDER_MEDIUM
            style.borderBottom = HSSFCellStyle.BORDER_MEDIUM
            style.borderLeft = HSSFCellStyle.BORDER_MEDIUM
            style.borderRight = HSSFCellStyle.BORDER_MEDIUM

            style.setFont(bold())
        }

        return style
    }

    private fun cellStyle(align: Int, isBold: Boolean, isHeaderUpRow: Boolean): CellStyle {
        styleCache["$align,$isBold,$isHeaderUpRow"]?.let { return it }
        val style = workbook.createCellStyle()
        styleCache["$align,$isBold,$isHeaderUpRow"] = style
        when (align) {
            1 -> style.alignment = HSSFCellStyle.ALIGN_CENTER
            0 -> style.alignment = HSSFCellStyle.ALIGN_LEFT
            2 -> style.alignment = HSSFCellStyle.ALIGN_RIGHT
        }

        // Left and right get medium borders either way; only the top or bottom border changes.
        when (isHeaderUpRow) {
            true -> {
                style.borderBottom = HSSFCellStyle.NO_FILL
                style.borderTop = HSSFCellStyle.BORDER_MEDIUM
                style.borderLeft = HSSFCellStyle.BORDER_MEDIUM
                style.borderRight = HSSFCellStyle.BORDER_MEDIUM
            }
            false -> {
                style.borderTop = HSSFCellStyle.NO_FILL
                style.borderBottom = HSSFCellStyle.BORDER_MEDIUM
                style.borderLeft = HSSFCellStyle.BORDER_MEDIUM
                style.borderRight = HSSFCellStyle.BORDER_MEDIUM
            }
        }

        if (isBold) {
            style.setFont(bold())
        }

        return style
    }

    private fun bold(): HSSFFont {
        boldFont?.let { return it }
        val boldStyle = workbook.createFont()
        boldStyle.boldweight =  HSSFFont.BOLDWEIGHT_BOLD
        boldFont = boldStyle
        return boldStyle
    }
    /*------------------------------------------------------------------*/
    /*PDF*/

    /*PRINT VIEW*/
    private fun htmlCol(col: String, isBold: Boolean, align: Int, isTable: Boolean) {

        // Checked before the tag is parsed, so an empty value returns without needing a '#'.
        if (col.trim().isEmpty()) return

        val isArabic = isArabicWord(col)

        val html = "<tr height=\"25%\">" +
                "<td ${getDirection(isArabic)} style=\"" +
                "${alignment(align, isArabic)};  " +
                "border: 0px solid black; font-size:15px; ${isHtmlBold(isBold)}\" width=\"100%\">${getString(col)}</td>" +
                "</tr>"


        pdfHtml += html
    }

    private fun htmlItemCol(
        columns: Array<String>,
        colsWidth: Array<Int>,
        align: Array<Int>,
        isBold: Boolean
    ) {

        var html = ""

        html += "<tr height=\"25%\">"
        columns.forEachIndexed { index, item ->

            val isArabic = isArabicWord(item)

            html += "<td ${getDirection(isArabic)} style=\"" +
                    "${alignment(align[index], isArabic)};" +
                    " font-size:13px; ${isHtmlBold(isBold)}\" width=\"${colsWidth[index]}%\">${getString(item)}</td>"
        }
        html += "</tr>"

        isHtmlTableCreated = false

        pdfHtml += html
    }

    private fun htmlHeaderRow(
        columns: Array<String>,
        align: Array<Int>,
        isBold: Boolean,
        colsWidth: Array<Int>,
        isHeaderUpRow: Boolean
    ) {
        var html = ""

        html += "<tr height=\"25%\">"
        columns.forEachIndexed { index, item ->

            val isArabic = isArabicWord(item)

            // Header cells draw their own 0.7px border, so they are boxed in either table.
            html += "<td ${getDirection(isArabic)} style=\"" +
                    "${alignment(align[index], isArabic)};" +
                    " border: 0.7px solid black; font-size:15px; ${isHtmlBold(isBold)}\" width=\"${colsWidth[index]}%\">" +
                    "${getString(item)}</td>"

        }
        html += "</tr>"

        pdfHtml += html
    }

    // Cell values are "text#lang"; the part after '#' is the language tag
    private fun isArabicWord(str: String): Boolean {
        // A value with no '#' has no second part, and this index throws, so every value reaching
        // the HTML builders needs a tag; any tag other than "ar" means left-to-right.
        val tag = str.split("#")[1]
        return tag == "ar"
    }

    /**
     * execution part
     */
    private fun executeExcelFile() = try {
        // Writes the whole workbook in one pass; any exception becomes a false result.
        val fileOutput = FileOutputStream(filePath)
        workbook.write(fileOutput)
        fileOutput.close()
        true
    }catch (e: Exception) { false }

    private fun pdfProcessExecute() = try {
        // Closes the body opened in init; everything added since then is parsed in one pass.
        pdfHtml += "</body>"
        val utf8 = Charset.forName("UTF-8")
        val text = pdfHtml.toByteArray(utf8)
        val htmlInStr: InputStream = ByteArrayInputStream(text)
        xmlParser.parse(htmlInStr, utf8)
        // Finishes the PDF; reached only when parsing succeeded, so on failure the document stays
        // open.
        document.close()
        true
    } catch (ie: IOException) {
        Log.d("EX", "IOException")
        ie.printStackTrace()
        false
    } catch (e: Exception) {
        Log.d("EX", "Exception")
        e.printStackTrace()
        false
    }

    private fun getString(str: String): String {
        // Returns the text before the first '#', e.g. "Total#en" gives "Total"; a value without
        // '#' comes back whole.
        return str.split("#")[0]
    }

    /**
     * Must be paired with segmentEng before the next segment or execute, since rows are appended
     * as table rows.
     */
    fun segmentStart(isBorder: Boolean) {
        pdfHtml += if (!isBorder) "<table id='reportTable1' height=\"100\" >" else
            "<table id='reportTable2' height=\"100\" class='table-bordered'>"
    }

    fun segmentEng() {
        // The empty paragraph adds spacing before the next segment.
        pdfHtml += "</table>"
        pdfHtml += "<p> </p>"
    }

    /*Cell setup*/
    private fun alignment(align: Int, isArabic: Boolean) = when (align) {
        // For Arabic, left and right swap: align 0 gives right and align 2 gives left, while
        // center is unchanged; any other code adds no alignment rule.
        0 -> {
            if (isArabic) "text-align:right" else "text-align:left"
        }
        2 -> if (!isArabic) "text-align:right" else "text-align:left"
        1 -> "text-align: center"
        else -> ""
    }

    private fun getDirection(isArabic: Boolean) = if (isArabic) "dir=\"rtl\"" else ""

    private fun isHtmlBold(bold: Boolean) = if (bold) "font-weight: bold" else ""
}
