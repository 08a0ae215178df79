/*
 * Builds a sales report as a PDF file on external storage with iText and then emails the file or
 * announces it through a local broadcast. Each section is its own table. headerDetail has to run
 * first: it registers the optional Arabic font, fixes the output path, creates and opens the
 * shared document and writes the title lines. Each section method then reads a database cursor or
 * a list, lays out rows through the tableHeader, tableCell and total helpers, and appends the
 * table plus a blank paragraph. executeReport has to come last, because it writes the machine-id
 * block and closes the document, which completes the file.
 */
package com.telnoria.mpos.report

import android.content.Intent
import android.database.Cursor
import android.os.Environment
import android.util.Log
import android.util.Pair
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.telnoria.mpos.R
import com.telnoria.mpos.dao.DenominationEntryDetails
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.HourlyReport
import com.telnoria.mpos.print.PrintItemData
import com.telnoria.mpos.view.fragment.ConfirmationProgressFragment
import com.itextpdf.text.Document
import com.itextpdf.text.Element
import com.itextpdf.text.Font
import com.itextpdf.text.FontFactory
import com.itextpdf.text.PageSize
import com.itextpdf.text.Paragraph
import com.itextpdf.text.Phrase
import com.itextpdf.text.Rectangle
import com.itextpdf.text.pdf.BaseFont
import com.itextpdf.text.pdf.ColumnText
import com.itextpdf.text.pdf.PdfContentByte
import com.itextpdf.text.pdf.PdfPCell
import com.itextpdf.text.pdf.PdfPTable
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.PdfStamper
import com.itextpdf.text.pdf.PdfWriter
import java.io.File
import java.io.FileOutputStream
import java.util.Date

/**
 * Every public section method appends to the same document, so sections appear in the file in
 * exactly the order the caller invokes them, between headerDetail and executeReport.
 */
class PDFReport : ReportGeneration(), IReportGeneration {

    private val TAG = "PDFReport"
    /**
     * Three spaces placed before item names so they sit indented under the bold category heading
     * rows that itemsWiseReport, itemDiscount, itemTax, refundItemReport and cancelledItem insert.
     */
    private val txtspace = "   "

    /**
     * Stores this instance in reportGeneration as soon as it is constructed, before any section
     * method can run.
     */
    init {
        reportGeneration = this
    }

    /**
     * Full path of the PDF being written. headerDetail builds it and executeReport passes it on,
     * as the email argument or as the filepath extra. Being lateinit, reading it before
     * headerDetail has run throws.
     */
    private lateinit var pdfFilePath: String
    /**
     * Holds the external storage root; headerDetail sets it and it is only logged.
     */
    private lateinit var pdfFilePath1: String
    private lateinit var baseFont: BaseFont
    /**
     * The iText document every section appends to. It is created and opened in headerDetail and
     * closed in executeReport. A section called before headerDetail throws on the uninitialized
     * lateinit property, and one called after executeReport adds to a closed document.
     */
    private lateinit var document: Document

    /**
     * Adds a two-column cash-flow table comparing the sales total with the counted cash and, when
     * they differ, one more row naming the gap. The first two labels switch to closing wording
     * when reportType is 5001, the value getReportName maps to ClosingReport.
     */
    override fun cashFlow(totalSalesAmt: Double, denominationAmt: Double) {

        val pdfTable = PdfPTable(2)
        pdfTable.horizontalAlignment = Element.ALIGN_LEFT

        // The title spans both columns so it sits above the label-and-amount pairs.
        pdfTable.addCell(tableHeader(getString(R.string.lbl_cash_flow), Element.ALIGN_LEFT, 2))
        val totalCashShift =
            if (reportType != 5001) getString(R.string.lbl_total_cash_shift) else getString(
                R.string.lbl_total_cash_closing
            )

        val cashPremisesShift =
            if (reportType != 5001) getString(R.string.cash_premises_shift)
            else
                getString(R.string.cash_premises_closing)
        // The amount cells here are plain PdfPCell objects rather than tableCell results, so they
        // use the Phrase default font and not getFont, and are right-aligned by hand.
        pdfTable.addCell(tableCell(totalCashShift, Element.ALIGN_LEFT, false))
        var pdfCell = PdfPCell(Phrase(AppDataFormatter.getReportPrice(totalSalesAmt)))
        pdfCell.horizontalAlignment = Element.ALIGN_RIGHT
        pdfTable.addCell(pdfCell)
        pdfTable.addCell(tableCell(cashPremisesShift, Element.ALIGN_LEFT, false))
        pdfCell = PdfPCell(Phrase(AppDataFormatter.getReportPrice(denominationAmt)))
        pdfCell.horizontalAlignment = Element.ALIGN_RIGHT
        pdfTable.addCell(pdfCell)
        val excessShortage: Pair<String, Double>
        // Sales above the counted cash is labelled a shortage and counted cash above sales an
        // excess; the stored amount is always the positive difference. For example, sales 500 with
        // cash 450 give a shortage of 50, and sales 450 with cash 500 give an excess of 50.
        excessShortage = when {
            totalSalesAmt > denominationAmt -> {
                Pair(
                    getString(R.string.lbl_shortage_cash),
                    totalSalesAmt - denominationAmt
                )
            }
            totalSalesAmt < denominationAmt -> {
                Pair(
                    getString(R.string.lbl_excess_cash),
                    denominationAmt - totalSalesAmt
                )
            }
            // Equal amounts carry 0.0, and so does the last branch, which is reached only when a
            // NaN makes both comparisons false. Either way the check below prints no gap row.
            totalSalesAmt == denominationAmt -> {
                Pair("dd", 0.0)
            }

            else -> {
                Pair("dd", 0.0)
            }
        }
        // Only a positive gap adds the row; its label and amount fill one full row of the
        // two-column table.
        if (excessShortage.second > 0.0) {
            pdfTable.addCell(
                tableCell(
                    excessShortage.first,
                    Element.ALIGN_LEFT,
                    false
                )
            )
            pdfCell =
                PdfPCell(Phrase(AppDataFormatter.getReportPrice(excessShortage.second)))
            pdfCell.horizontalAlignment = Element.ALIGN_RIGHT
            pdfTable.addCell(pdfCell)
        }
        // Each section ends by adding its table and then a blank paragraph. iText lays elements
        // out in add order, so the blank line separates this table from the next section.
        document.add(pdfTable)
        document.add(Paragraph("\n"))
    }

    /**
     * Writes a three-column denomination table (description, count, amount) with a total row and
     * returns the sum of every currencyAmount. An empty list gives only the heading row and a
     * total of 0.
     */
    override fun denominationDetail(denominationEntryDetails: List<DenominationEntryDetails>): Double {
        Log.d(TAG, "denominationDetail()")
        val pdfTable = PdfPTable(3)
        pdfTable.horizontalAlignment = Element.ALIGN_LEFT
        pdfTable.addCell(tableCell(getString(R.string.description), Element.ALIGN_CENTER, true))
        pdfTable.addCell(tableCell(getString(R.string.currencycount), Element.ALIGN_CENTER, true))
        pdfTable.addCell(tableCell(getString(R.string.lbl_total), Element.ALIGN_CENTER, true))
        var totalAmount = 0.0
        for (denominationDetailEntry in denominationEntryDetails) {
            // currencyAmount is turned into a Double for both the running total and the printed
            // cell, so the total always equals the sum of the shown amounts; amounts 50 and 20.5
            // total 70.5.
            totalAmount += denominationDetailEntry.currencyAmount.toDouble()
            pdfTable.addCell(
                tableCell(
                    denominationDetailEntry.description,
                    Element.ALIGN_LEFT, false
                )
            )
            // The count is shown through toInt, so it prints as a whole number centred in its
            // column.
            pdfTable.addCell(
                tableCell(
                    "${denominationDetailEntry.currencyCount.toInt()}",
                    Element.ALIGN_CENTER, false
                )
            )
            pdfTable.addCell(
                tableCell(
                    AppDataFormatter.getPrice(denominationDetailEntry.currencyAmount.toDouble()),
                    Element.ALIGN_RIGHT, false
                )
            )
        }
        // The total label spans the description and count columns so the sum lands under the
        // amount column.
        totalAmt(pdfTable, 2, totalAmount)
        document.add(pdfTable)
        document.add(Paragraph("\n"))
        return totalAmount
    }

    /**
     * Must be the first call of a report: it creates and opens the document every other method
     * adds to and fixes the file path that executeReport hands on. It then writes the outlet name,
     * the address, who printed the report and the date lines chosen by reportType.
     */
    override fun headerDetail() {
        if (isArabicEnabled) {
            // The TTF is read from a fixed folder under external storage and registered under the
            // alias my_arabic, the same name getFont passes to FontFactory when Arabic is enabled.
            val fontPath =
                Environment.getExternalStorageDirectory().absolutePath + "/TelnoriaPOS/font/tradbdo.ttf"
            Log.d(TAG, "fontPath = $fontPath")
            FontFactory.register(fontPath, "my_arabic")
        }
        // Output goes into a TelnoriaPOS folder under the external storage root. FileOutputStream
        // below does not create folders, so that folder has to exist already or the stream
        // constructor throws FileNotFoundException.
        pdfFilePath =
            (Environment.getExternalStorageDirectory().toString() + File.separator + "TelnoriaPOS"
                    + File.separator)
        pdfFilePath1 = Environment.getExternalStorageDirectory().toString()
        Log.d(TAG, "pdfFilePath1 = $pdfFilePath1")
        val outletDetails = appRegistrationDetail.outletDetails
        // The address is built as the block label, block number, a comma, the street, a space, the
        // street label, a comma and the area. With block 4, street Main and area North that is
        // <block label>4,Main <street label>,North, upper-cased as a whole when added.
        var addrs = getString(R.string.addr_block).toUpperCase()
        addrs += outletDetails.blockNo + "," + outletDetails.street + " " +
                getString(R.string.addr_street)
        addrs += "," + outletDetails.area
        // The file name is the outlet name followed by AppDataFormatter.getFileName of the current
        // time and .pdf, appended to the folder path.
        var reportName = outletDetails.outletName + AppDataFormatter.getFileName(Date())
        reportName += ".pdf"
        pdfFilePath += reportName
        val pageSize = PageSize.A4
        // A4 page with a 70-point left margin and zero right, top and bottom margins, in iText's
        // Document(size, left, right, top, bottom) argument order.
        document = Document(pageSize, 70F, 0F, 0F, 0F)
        // PdfWriter.getInstance binds the document to the file stream. It has to happen before
        // document.open so the opened document writes into this file.
        PdfWriter.getInstance(document, FileOutputStream(pdfFilePath))

        // Open the document
        document.open()

        // Meta information
        document.addCreationDate()
        // The PDF metadata takes the app name as author and userDetail?.name as creator.
        document.addAuthor(getString(R.string.app_name))
        document.addCreator(userDetail?.name)

        // When userDetail is null, the string concatenation below prints the word null
        // after the label.
        document.add(Paragraph(outletDetails.outletName.toUpperCase()))
        document.add(Paragraph(addrs.toUpperCase()))
        var header = getString(R.string.closing_report_print_by).toUpperCase()
        document.add(
            Paragraph(
                header + " : " + userDetail?.name
            )
        )
        // For reportType 5003 (PeriodicReport in getReportName) this line shows fromDate, -T0- and
        // toDate. Every other type gets the upper-cased header label and the current date and
        // time.
        when (reportType) {
            5003 -> {
                header = (getString(R.string.lbl_report) + "  "
                        + AppDataFormatter.getReportDate(fromDate) + "-T0-"
                        + AppDataFormatter.getReportDate(toDate))
                document.add(Paragraph(header))
            }
            else -> {
                header = getString(R.string.closing_sales_report_header).toUpperCase() +
                        " : " + AppDataFormatter.getDateTime(Date())

                document.add(Paragraph(header))
            }

        }
        // The second date line depends on the type: 5001 shows the closing header with the sales
        // date, 5002 the sales-date label, and 5003 adds the same range line as above. Any other
        // value is treated as a shift report and also gets the shift-count line.
        when (reportType) {
            5001 -> {
                header = getString(R.string.closing_sales_report_header)
                    .toUpperCase() + AppDataFormatter.formatSalesDate(
                    saleDate
                )
                document.add(Paragraph(header))
            }
            5002 -> {
                header = getString(R.string.sales_date)
                    .toUpperCase() + AppDataFormatter.formatSalesDate(
                    saleDate
                )
                document.add(Paragraph(header))
            }
            5003 -> {
                header = (getString(R.string.lbl_report) + "  "
                        + AppDataFormatter.getReportDate(fromDate) + "-T0-"
                        + AppDataFormatter.getReportDate(toDate))
                document.add(Paragraph(header))
            }
            else -> {
                header = getString(R.string.shift_report) + " : " + AppDataFormatter.formatSalesDate(
                    saleDate
                )
                document.add(Paragraph(header))
                // The shift count is shown one-based. For example, a shiftCount of 0
                // prints 1.
                document.add(Paragraph(getString(R.string.shift_count) + " : " + (shiftCount + 1)))
            }
        }
    }

    /**
     * Reads one summary row of 18 columns, draws the sales summary table and returns the bill
     * count with the net amount. The columns are three counts (bills, refunded, cancelled), then
     * gross, tax, service, discount and round-off, each as a sale, refund and cancelled triple.
     * The method moves to the first row itself.
     */
    override fun salesSummary(status: Boolean, salesSummary: Cursor): Pair<Int, Double?> {
        Log.d(TAG, "salesSummary()")
        salesSummary.moveToFirst()
        val totalBill = salesSummary.getInt(0)
        val totalRefund = salesSummary.getInt(1)
        val totalCancelled = salesSummary.getInt(2)
        val grossAmt = salesSummary.getDouble(3)
        val refundGrossAmt = salesSummary.getDouble(4)
        val cancelledGrossAmt = salesSummary.getDouble(5)
        val taxAmt = salesSummary.getDouble(6)
        val refundTax = salesSummary.getDouble(7)
        val cancelledTax = salesSummary.getDouble(8)
        val serviceAmt = salesSummary.getDouble(9)
        val refundServiceAmount = salesSummary.getDouble(10)
        val cancelledServiceAmount = salesSummary.getDouble(11)
        val discountAmt = salesSummary.getDouble(12)
        val refundDiscountAmount = salesSummary.getDouble(13)
        val cancelledDiscountAmount = salesSummary.getDouble(14)
        val roundOffAmt = salesSummary.getDouble(15)
        val refundRoundOffAmount = salesSummary.getDouble(16)
        val cancelledRoundOffAmount = salesSummary.getDouble(17)
        // The cursor is closed here on every path, including the early return below, so the caller
        // must not read it afterwards.
        salesSummary.close()
        var netAmountPrint = 0.0

        // With at least one bill and status false, it returns (totalBill, 0.0) at once, draws
        // nothing and leaves the tax fields below untouched. With zero bills the table is drawn
        // whatever status is, and the computed netAmount is returned.
        if (totalBill != 0 && status == false) {
            return Pair(totalBill, netAmountPrint)
        }
        val pdfTable = PdfPTable(2)
        pdfTable.horizontalAlignment = Element.ALIGN_LEFT
        pdfTable.addCell(tableHeader(" ", Element.ALIGN_LEFT, 2))
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_total_bill).toUpperCase(),
                Element.ALIGN_LEFT, false
            )
        )
        var pdfCell = PdfPCell(Phrase(totalBill.toString()))
        pdfCell.horizontalAlignment = Element.ALIGN_RIGHT
        pdfTable.addCell(pdfCell)
        pdfTable.addCell(
            tableCell(
                getString(R.string.report_Refund_bill).toUpperCase(),
                Element.ALIGN_LEFT, false
            )
        )
        // Refund and cancelled counts print with the txtMinus prefix only when above zero. A zero
        // still adds a blank cell, keeping exactly two cells per row so labels and values stay
        // paired.
        if (totalRefund > 0) {
            pdfTable.addCell(
                tableCell(
                    txtMinus + totalRefund.toString(),
                    Element.ALIGN_RIGHT, false
                )
            )
        } else
            pdfTable.addCell(tableCell("", Element.ALIGN_RIGHT, false))
        pdfTable.addCell(
            tableCell(
                getString(R.string.report_cancelled_bill).toUpperCase(),
                Element.ALIGN_LEFT, false
            )
        )
        if (totalCancelled > 0) {
            pdfTable.addCell(
                tableCell(
                    txtMinus + totalCancelled.toString(),
                    Element.ALIGN_RIGHT, false
                )
            )
        } else
            pdfTable.addCell(tableCell(" ", Element.ALIGN_RIGHT, false))
        // The gross shown is sales gross less cancelled gross; refunded gross is taken off only in
        // the sales amount row. Gross 1000 with 100 cancelled shows 900.
        val grossAmount: Double = grossAmt - cancelledGrossAmt
        pdfTable.addCell(
            tableCell(
                getString(R.string.lbl_gross_amt).toUpperCase(),
                Element.ALIGN_LEFT, false
            )
        )
        pdfTable.addCell(
            tableCell(
                AppDataFormatter.getPrice(grossAmount),
                Element.ALIGN_RIGHT, false
            )
        )
        // The stored tax is net of refunded and cancelled tax. For example, tax 50, refund 5 and
        // cancelled 3 store 42. The group and item sections later read taxAmount, so
        // salesSummary must run before them or they print whatever was stored last.
        taxAmount = taxAmt - (refundTax + cancelledTax)
        refundedTaxAmount = refundTax
        cancelledTaxAmount = cancelledTax
        pdfTable.addCell(
            tableCell(
                getString(R.string.report_tax_amt).toUpperCase(),
                Element.ALIGN_LEFT, false
            )
        )
        pdfTable.addCell(
            tableCell(
                AppDataFormatter.getPrice(taxAmount),
                Element.ALIGN_RIGHT, false
            )
        )
        // Service, discount and round-off are each net of their refunded and cancelled parts;
        // service 60 less refund 5 and cancelled 5 gives 50. A result at or below zero prints a
        // blank cell.
        var serviceAmount: Double =
            serviceAmt - (cancelledServiceAmount + refundServiceAmount)
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_service_charge).toUpperCase(),
                Element.ALIGN_LEFT, false
            )
        )
        if (serviceAmount > 0) {
            pdfTable.addCell(
                tableCell(
                    AppDataFormatter.getPrice(serviceAmount),
                    Element.ALIGN_RIGHT, false
                )
            )
        } else pdfTable.addCell(tableCell(" ", Element.ALIGN_RIGHT, false))
        var discountAmount: Double =
            discountAmt - (refundDiscountAmount + cancelledDiscountAmount)
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_discount_amt).toUpperCase(),
                Element.ALIGN_LEFT, false
            )
        )
        // Discount and round-off print with the txtMinus prefix, like the refund and cancelled
        // counts above.
        if (discountAmount > 0) {
            pdfTable.addCell(
                tableCell(
                    txtMinus + AppDataFormatter.getPrice(
                        discountAmount
                    ), Element.ALIGN_RIGHT, false
                )
            )
        } else pdfTable.addCell(tableCell("", Element.ALIGN_RIGHT, false))
        var roundoffAmount: Double =
            roundOffAmt - (cancelledRoundOffAmount + refundRoundOffAmount)
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_round_off_amt).toUpperCase(),
                Element.ALIGN_LEFT, false
            )
        )
        if (roundoffAmount > 0) {
            pdfTable.addCell(
                tableCell(
                    txtMinus + AppDataFormatter.getPrice(
                        roundoffAmount
                    ), Element.ALIGN_RIGHT, false
                )
            )
        } else pdfTable.addCell(tableCell("", Element.ALIGN_RIGHT, false))
        // Net amount is the shown gross plus net tax plus service minus discount. With gross 900,
        // tax 42, service 50 and discount 30 it is 962.
        var netAmount =
            grossAmount + taxAmount + serviceAmount - discountAmount
        // The refund amount gathers the refunded parts: gross plus tax plus service, less discount
        // and round-off. For example 100 + 5 + 3 - (2 + 1) gives 105, printed with the minus
        // prefix.
        var refundAmount: Double =
            refundGrossAmt + refundTax + refundServiceAmount - (refundDiscountAmount + refundRoundOffAmount)
        pdfTable.addCell(
            tableCell(
                getString(R.string.report_refund_amt).toUpperCase(),
                Element.ALIGN_LEFT, false
            )
        )
        if (refundAmount > 0) {
            pdfTable.addCell(
                tableCell(
                    txtMinus + AppDataFormatter.getPrice(
                        refundAmount
                    ), Element.ALIGN_RIGHT, false
                )
            )
        } else pdfTable.addCell(tableCell("", Element.ALIGN_RIGHT, false))
        pdfTable.addCell(
            tableCell(
                getString(R.string.report_sales_amt).toUpperCase(),
                Element.ALIGN_LEFT, false
            )
        )
        // The sales amount row is netAmount less refunded gross only, so 962 - 100 prints 862. The
        // method still returns netAmount itself (962), without that subtraction.
        pdfTable.addCell(
            tableCell(
                AppDataFormatter.getPrice(netAmount - refundGrossAmt),
                Element.ALIGN_RIGHT, false
            )
        )
        document.add(pdfTable)
        document.add(Paragraph("\n"))
        // The returned pair is the raw bill count and netAmount; it is reached only when the table
        // was drawn.
        return Pair(totalBill, netAmount)
    }

    /**
     * Only logs the call. It adds nothing to the document, and the cursor is neither read nor
     * closed.
     */
    override fun shiftDetail(cursor: Cursor) {
        Log.d(TAG, "shiftDetail()")
    }

    /**
     * Lists each payment type with its count and amount, then a total row. The cursor has to sit
     * on its first row and hold at least one row, because the do-while reads the current row
     * before calling moveToNext. The cursor is left open for the caller.
     */
    override fun paymentTypeReport(paymentTypeCursor: Cursor) {
        Log.d(TAG, "paymentTypeReport()")
        val pdfTable = PdfPTable(3)
        pdfTable.horizontalAlignment = Element.ALIGN_LEFT
        // Only the range report (5003) gets a date-range title across all three columns; other
        // types go straight to the column headings. The same rule heads most sections below.
        if (reportType == 5003) {
            pdfTable.addCell(
                tableHeader(
                    AppDataFormatter.getReportDate(fromDate) + "-T0-"
                            + AppDataFormatter.getReportDate(toDate),
                    Element.ALIGN_LEFT, 3
                )
            )
        }
        var paymentTpe: String
        var paymentCount: Int
        var totalAmt: Double
        var totalSales = 0.0
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_paymenttypes).toUpperCase(),
                Element.ALIGN_CENTER,
                true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_trantype_count_header).toUpperCase(),
                Element.ALIGN_CENTER, true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.lbl_total).toUpperCase(),
                Element.ALIGN_CENTER,
                true
            )
        )
        do {
            // The column order is 0 type id, 1 name, 2 amount, 3 count, so the amount is read from
            // a column before the count even though it prints after it.
            val paymentTypeId = paymentTypeCursor.getInt(0)
            paymentTpe = paymentTypeCursor.getString(1)
            paymentCount = paymentTypeCursor.getInt(3)
            totalAmt = paymentTypeCursor.getDouble(2)
            // payment type 99 is listed but left out of the total
            if (paymentTypeId != 99) {
                // For example, rows of 100 for type 1 and 20 for type 99 both appear in the table,
                // but the total row shows 100.
                totalSales += totalAmt
            }

            pdfTable.addCell(tableCell(paymentTpe, Element.ALIGN_LEFT, false))
            pdfTable.addCell(
                tableCell(
                    paymentCount.toString(),
                    Element.ALIGN_CENTER, false
                )
            )

            pdfTable.addCell(
                tableCell(
                    AppDataFormatter.getReportPrice(totalAmt),
                    Element.ALIGN_RIGHT, false
                )
            )
        } while (paymentTypeCursor.moveToNext())
        // The total label spans the name and count columns and the sum sits under the amount
        // column.
        totalAmt(pdfTable, 2, totalSales)
        document.add(pdfTable)
        document.add(Paragraph("\n"))
    }

    override fun transTypeReport(tranTypeWiseCursor: Cursor) {
        Log.d(TAG, "transTypeReport()")
        // Columns 2 and 3 are the name.
        countAmountSection(tranTypeWiseCursor, R.string.closing_report_trantype) { getName(it, 2, 3) }
    }

    override fun cashierReport(userWiseCursor: Cursor) {
        Log.d(TAG, "cashierReport()")
        // Column 2 is the name.
        countAmountSection(userWiseCursor, R.string.closing_report_user) { it.getString(2) }
    }

    override fun waiterReport(userWiseCursor: Cursor) {
        Log.d(TAG, "cashierReport()")
        // Same layout as cashierReport.
        countAmountSection(userWiseCursor, R.string.waiter) { it.getString(2) }
    }

    /**
     * A count-and-amount section (transaction types, cashiers, waiters): the name column is headed
     * by nameHeader and read by name; column 0 is the count and column 1 the amount. The cursor is
     * left open for the caller.
     */
    private fun countAmountSection(cursor: Cursor, nameHeader: Int, name: (Cursor) -> String) {
        // Same three-column layout and cursor precondition as paymentTypeReport: the cursor has to
        // be on a valid first row before this runs.
        val pdfTable = PdfPTable(3)
        pdfTable.horizontalAlignment = Element.ALIGN_LEFT
        if (reportType == 5003) {
            pdfTable.addCell(
                tableHeader(
                    AppDataFormatter.getReportDate(fromDate) + "-T0-"
                            + AppDataFormatter.getReportDate(toDate),
                    Element.ALIGN_LEFT, 3
                )
            )
        }
        var rowName: String
        var rowCount: Int
        var totalAmt: Double
        var totalSales = 0.0
        pdfTable.addCell(
            tableCell(
                getString(nameHeader).toUpperCase(),
                Element.ALIGN_CENTER,
                true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_trantype_count_header).toUpperCase(),
                Element.ALIGN_CENTER, true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_trantype_amount_header).toUpperCase(),
                Element.ALIGN_CENTER, true
            )
        )
        // Every row counts toward the total, with no id excluded. Rows of count 3 with 150.0 and
        // count 2 with 80.0 give a total of 230.0.
        do {
            rowName = name(cursor)
            rowCount = cursor.getInt(0)
            totalAmt = cursor.getDouble(1)

            pdfTable.addCell(tableCell(rowName, Element.ALIGN_LEFT, false))
            pdfTable.addCell(
                tableCell(
                    rowCount.toString(),
                    Element.ALIGN_CENTER, false
                )
            )
            pdfTable.addCell(
                tableCell(
                    AppDataFormatter.getReportPrice(totalAmt),
                    Element.ALIGN_RIGHT, false
                )
            )
            totalSales += totalAmt
        } while (cursor.moveToNext())
        // The label spans the name and count columns and the total falls under the amount column.
        totalAmt(pdfTable, 2, totalSales)
        document.add(pdfTable)
        document.add(Paragraph("\n"))
    }

    override fun driverDetail(driverDetailCursor: Cursor?) {
        TODO("not implemented")
    }

    /**
     * Lists main groups with quantity and gross, then rows for total gross, combined discount, tax
     * and net. Discount and tax come from shared fields rather than the cursor, so those have to
     * hold this report's values before this runs. The cursor precondition of paymentTypeReport
     * applies.
     */
    override fun mainGroupReport(groupWiseCursor: Cursor) {
        Log.d(TAG, "mainGroupReport()")
        val pdfTable = PdfPTable(3)
        pdfTable.horizontalAlignment = Element.ALIGN_LEFT

        if (reportType == 5003) {
            pdfTable.addCell(
                tableHeader(
                    AppDataFormatter.getReportDate(fromDate) + "-T0-"
                            + AppDataFormatter.getReportDate(toDate), Element.ALIGN_LEFT, 3
                )
            )
        }
        var totalAmt: Double
        var qty: Double
        var totalSales = 0.0
        var cell: PdfPCell
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_main_group_header).toUpperCase(),
                Element.ALIGN_CENTER,
                true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_trantype_count_header).toUpperCase(),
                Element.ALIGN_CENTER, true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.lbl_gross_amt).toUpperCase(),
                Element.ALIGN_CENTER, true
            )
        )
        do {
            // Columns: 0 quantity as a Double, 1 gross amount, 2 and 3 the group name passed to
            // getName.
            val groupName = getName(groupWiseCursor, 2, 3)
            qty = groupWiseCursor.getDouble(0)
            totalAmt = groupWiseCursor.getDouble(1)
            cell = tableCell(groupName, Element.ALIGN_LEFT, false)
            val phrase = Phrase(groupName)
            PdfPCell(phrase)
            cell.horizontalAlignment = Element.ALIGN_LEFT
            pdfTable.addCell(cell)
            pdfTable.addCell(
                tableCell(
                    AppDataFormatter.getQty(qty),
                    Element.ALIGN_CENTER, false
                )
            )
            pdfTable.addCell(
                tableCell(
                    AppDataFormatter.getReportPrice(totalAmt),
                    Element.ALIGN_RIGHT, false
                )
            )
            totalSales += totalAmt
        } while (groupWiseCursor.moveToNext())
        // The total gross label spans two columns, with the sum under the gross column.
        total(
            pdfTable, 2,
            getString(R.string.lbl_total_gross_amt),
            totalSales
        )
        // The discount row combines order and item discount and shows only when positive; a zero
        // discount still enters the net below, as 0.
        val discountAmount: Double = orderDiscountAmt + itemDiscountAmt
        if (discountAmount > 0) {
            totalDisc(
                pdfTable,
                2,
                getString(R.string.lbl_total_Disc_amt),
                discountAmount
            )
        }
        // Net is the group gross less discount, and tax is added only in the final row: gross
        // 1000, discount 50 and tax 42 print 992.
        val netAmount = totalSales - discountAmount
        if (taxAmount > 0) {
            totalTAX(
                pdfTable,
                2,
                getString(R.string.lbl_total_Tax_amt),
                taxAmount
            )
        }
        total(
            pdfTable,
            2,
            getString(R.string.closing_report_net_amount).toUpperCase(),
            netAmount + taxAmount
        )
        document.add(pdfTable)
        document.add(Paragraph("\n"))
    }

    /**
     * Same layout and closing rows as mainGroupReport, for sub groups, with the same cursor
     * precondition and shared discount and tax inputs.
     */
    override fun subGroupReport(subGroupCursor: Cursor) {
        Log.d(TAG, "subGroupReport()")
        val pdfTable = PdfPTable(3)
        pdfTable.horizontalAlignment = Element.ALIGN_LEFT
        if (reportType == 5003) {
            pdfTable.addCell(
                tableHeader(
                    AppDataFormatter.getReportDate(fromDate) + "-T0-"
                            + AppDataFormatter.getReportDate(toDate),
                    Element.ALIGN_LEFT, 3
                )
            )
        }
        var totalAmt: Double
        var qty: Double
        var Totals = 0.0
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_sub_group).toUpperCase(),
                Element.ALIGN_CENTER,
                true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_trantype_count_header).toUpperCase(),
                Element.ALIGN_CENTER, true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.lbl_gross_amt).toUpperCase(),
                Element.ALIGN_CENTER, true
            )
        )
        do {
            val subGroupTpe = getName(subGroupCursor, 2, 3)
            qty = subGroupCursor.getDouble(0)
            totalAmt = subGroupCursor.getDouble(1)
            pdfTable.addCell(tableCell(subGroupTpe, Element.ALIGN_LEFT, false))
            pdfTable.addCell(
                tableCell(
                    AppDataFormatter.getQty(qty),
                    Element.ALIGN_CENTER, false
                )
            )
            pdfTable.addCell(
                tableCell(
                    AppDataFormatter.getReportPrice(totalAmt),
                    Element.ALIGN_RIGHT, false
                )
            )
            Totals += totalAmt
        } while (subGroupCursor.moveToNext())
        total(pdfTable, 2, getString(R.string.lbl_total_gross_amt), Totals)
        // itemDiscountAmount here is order plus item discount, the same sum mainGroupReport uses,
        // so both sections show equal discount rows.
        val itemDiscountAmount: Double =
            orderDiscountAmt + itemDiscountAmt
        if (itemDiscountAmount > 0) {
            totalDisc(
                pdfTable,
                2,
                getString(R.string.lbl_total_Disc_amt),
                itemDiscountAmount
            )
        }
        if (taxAmount > 0) totalTAX(
            pdfTable, 2,
            getString(R.string.lbl_total_Tax_amt), taxAmount
        )
        val netAmount = Totals - itemDiscountAmount
        total(
            pdfTable, 2, getString(R.string.closing_report_net_amount).toUpperCase(),
            netAmount + taxAmount
        )
        document.add(pdfTable)
        document.add(Paragraph("\n"))
    }

    /**
     * Lists items under bold category headings, each with quantity and gross, then the same gross,
     * discount, tax and net rows as the group sections. Columns: 0 quantity, 1 category id, 2 and
     * 3 category name, 4 gross, 5 and 6 item name, 7 unit.
     */
    override fun itemsWiseReport(itemCursor: Cursor) {
        Log.d(TAG, "itemsWiseReport()")
        val pdfTable = PdfPTable(3)
        // Relative widths give the name column half the table and a quarter each to quantity and
        // amount.
        pdfTable.setWidths(floatArrayOf(50F, 25F, 25F))
        pdfTable.horizontalAlignment = Element.ALIGN_LEFT
        if (reportType == 5003) {
            pdfTable.addCell(
                tableHeader(
                    AppDataFormatter.getReportDate(fromDate) + "-T0-"
                            + AppDataFormatter.getReportDate(toDate),
                    Element.ALIGN_LEFT, 3
                )
            )
        }
        var itemName: String
        var itemCategoryName: String
        var qty: Double
        var totalAmt: Double
        var itemCategoryId: Int
        // itemId holds the category id of the previous row. Starting at -1 makes the first row
        // emit its category heading, unless that category id is itself -1.
        var itemId: Int = -1
        var netAmount = 0.0
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_item).toUpperCase(),
                Element.ALIGN_CENTER,
                true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_trantype_count_header).toUpperCase(),
                Element.ALIGN_CENTER, true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.lbl_gross_amt).toUpperCase(),
                Element.ALIGN_CENTER, true
            )
        )
        do {
            itemCategoryId = itemCursor.getInt(1)
            itemName = getName(itemCursor, 5, 6)
            qty = itemCursor.getDouble(0)
            totalAmt = itemCursor.getDouble(4)
            val uom = itemCursor.getString(7)
            // A heading row spanning all three columns is added whenever the category id differs
            // from the previous row's. Items group under one heading only when the cursor is
            // ordered by category; a category that reappears later gets a second heading.
            if (itemId != itemCategoryId) {
                itemCategoryName = getName(itemCursor, 2, 3)
                pdfTable.addCell(
                    tableCell(
                        itemCategoryName,
                        Element.ALIGN_LEFT,
                        true,
                        3
                    )
                )
                itemId = itemCategoryId
            }

            // Only item rows add to the gross total; heading rows carry no amount.
            netAmount += totalAmt
            // Item names are indented by txtspace, upper-cased and followed by whatever getUOM
            // returns for the unit in column 7.
            pdfTable.addCell(
                tableCell(
                    txtspace + itemName.toUpperCase() + getUOM(uom),
                    Element.ALIGN_LEFT,
                    false
                )
            )
            pdfTable.addCell(
                tableCell(
                    AppDataFormatter.getQty(qty),
                    Element.ALIGN_CENTER, false
                )
            )
            pdfTable.addCell(
                tableCell(
                    AppDataFormatter.getReportPrice(totalAmt),
                    Element.ALIGN_RIGHT, false
                )
            )
        } while (itemCursor.moveToNext())
        total(pdfTable, 2, getString(R.string.lbl_total_gross_amt), netAmount)
        val itemDiscountAmount: Double =
            orderDiscountAmt + itemDiscountAmt
        if (itemDiscountAmount > 0)
            totalDisc(
                pdfTable,
                2,
                getString(R.string.lbl_total_Disc_amt),
                itemDiscountAmount
            )
        if (taxAmount > 0) totalTAX(
            pdfTable,
            2,
            getString(R.string.lbl_total_Tax_amt),
            taxAmount
        )
        // Discount comes off the gross before tax is added in the net row: gross 800, discount 40
        // and tax 30 give 790.
        netAmount -= itemDiscountAmount
        total(
            pdfTable, 2, getString(R.string.closing_report_net_amount).toUpperCase(),
            netAmount + taxAmount
        )
        document.add(pdfTable)
        document.add(Paragraph("\n"))
    }

    /**
     * Lists sub items with a count from column 0, the name from column 1 and the net amount from
     * column 2, then a total of the amounts. The cursor has to be on a valid first row.
     */
    override fun salesSubItemDetail(salesSubItemDetail: Cursor) {
        Log.d(TAG, "salesSubItemDetail()")
        val pdfTable = PdfPTable(3)
        pdfTable.horizontalAlignment = Element.ALIGN_LEFT
        if (reportType == 5003) {
            pdfTable.addCell(
                tableHeader(
                    AppDataFormatter.getReportDate(fromDate) + "-T0-"
                            + AppDataFormatter.getReportDate(toDate),
                    Element.ALIGN_LEFT, 3
                )
            )
        }
        var itemName: String
        var qty: Int
        var totalAmt: Double
        var totals = 0.0

        pdfTable.addCell(
            tableCell(
                getString(R.string.lbl_sub_item_name).toUpperCase(),
                Element.ALIGN_CENTER,
                true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_trantype_count_header).toUpperCase(),
                Element.ALIGN_CENTER, true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_net_amount).toUpperCase(),
                Element.ALIGN_CENTER, true
            )
        )
        do {
            itemName = salesSubItemDetail.getString(1)
            // The count is read as an Int and printed with toString, not through getQty as in the
            // item sections.
            qty = salesSubItemDetail.getInt(0)
            totalAmt = salesSubItemDetail.getDouble(2)
            totals += totalAmt
            pdfTable.addCell(tableCell(itemName, Element.ALIGN_LEFT, false))
            pdfTable.addCell(
                tableCell(
                    qty.toString(),
                    Element.ALIGN_CENTER, false
                )
            )
            pdfTable.addCell(
                tableCell(
                    AppDataFormatter.getReportPrice(totalAmt),
                    Element.ALIGN_RIGHT, false
                )
            )
        } while (salesSubItemDetail.moveToNext())
        totalAmt(pdfTable, 2, totals)
        document.add(pdfTable)
        document.add(Paragraph("\n"))
    }

    /**
     * Lists bills with gross, service charge, tax, discount and net, choosing the row style by the
     * flag in column 7. Flag 0 prints every amount with a leading minus and stays out of the
     * total. Flag 1 prints plain amounts and adds its net to the total. Any other flag value skips
     * the row entirely.
     */
    override fun billSummary(billWiseCursor: Cursor) {
        Log.d(TAG, "salesSummary()")
        // Six columns: bill, gross, service, tax, discount and net; the total row later spans five
        // of them.
        val pdfTable = PdfPTable(6)
        pdfTable.horizontalAlignment = Element.ALIGN_LEFT
        if (reportType == 5003) {
            pdfTable.addCell(
                tableHeader(
                    AppDataFormatter.getReportDate(fromDate) + "-T0-"
                            + AppDataFormatter.getReportDate(toDate),
                    Element.ALIGN_CENTER,
                    6
                )
            )
        } else {
            pdfTable.addCell(
                tableHeader(
                    getString(R.string.closing_report_billwise_header).toUpperCase(),
                    Element.ALIGN_LEFT,
                    6
                )
            )
        }
        var billNo: String
        var gAmt: String
        var sChar: String
        var roff: String
        var tax: String
        var disc: String
        var netAmt: String
        var totalAmt = 0.0
        var resId: Int
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_bill_title).toUpperCase(),
                Element.ALIGN_CENTER,
                true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_gamt_title),
                Element.ALIGN_CENTER, true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_service_charge_title),
                Element.ALIGN_CENTER, true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_tax_title).toUpperCase(),
                Element.ALIGN_CENTER, true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_disc_off_title).toUpperCase(),
                Element.ALIGN_CENTER, true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_net_title).toUpperCase(),
                Element.ALIGN_CENTER, true
            )
        )
        do {
            billNo = billWiseCursor.getInt(0).toString()
            gAmt = billWiseCursor.getDouble(1).toString()
            sChar = billWiseCursor.getDouble(2).toString()
            tax = billWiseCursor.getDouble(3).toString()
            roff = billWiseCursor.getDouble(4).toString()
            disc = billWiseCursor.getDouble(5).toString()
            netAmt = billWiseCursor.getDouble(6).toString()

            resId = billWiseCursor.getInt(7)
            // Flag 0: each positive amount becomes a minus sign followed by its getReportPrice
            // text, and zero or negative becomes a blank. A net of 25.0 prints as - followed by
            // getReportPrice(25.0).
            if (resId == 0) {
                gAmt = if (gAmt.toDouble() > 0) "-${AppDataFormatter.getReportPrice(
                    gAmt.toDouble()
                )}" else " "
                sChar =
                    if (sChar.toDouble() > 0) "-${AppDataFormatter.getReportPrice(
                        sChar.toDouble()
                    )}" else " "
                roff =
                    if (roff.toDouble() > 0) "-${AppDataFormatter.getReportPrice(
                        roff.toDouble()
                    )}" else " "
                tax =
                    if (tax.toDouble() > 0) "-${AppDataFormatter.getReportPrice(tax.toDouble())}" else " "
                disc =
                    if (disc.toDouble() > 0) "-${AppDataFormatter.getReportPrice(
                        disc.toDouble()
                    )}" else " "
                netAmt =
                    if (netAmt.toDouble() > 0) "-${AppDataFormatter.getReportPrice(
                        netAmt.toDouble()
                    )}" else " "
                pdfTable.addCell(
                    tableCell(
                        billNo,
                        Element.ALIGN_CENTER, false
                    )
                )
                pdfTable.addCell(tableCell(gAmt, Element.ALIGN_RIGHT, false))
                pdfTable.addCell(tableCell(sChar, Element.ALIGN_RIGHT, false))
                pdfTable.addCell(tableCell(tax, Element.ALIGN_RIGHT, false))
                pdfTable.addCell(tableCell(disc, Element.ALIGN_RIGHT, false))
                pdfTable.addCell(tableCell(netAmt, Element.ALIGN_RIGHT, false))
            } else if (resId == 1) {
                // The net is added to the total before it is replaced by its display text, so a
                // negative net still counts even though its cell is blank.
                totalAmt += netAmt.toDouble()
                gAmt = if (gAmt.toDouble() > 0) AppDataFormatter.getReportPrice(
                    gAmt.toDouble()
                ) else " "
                sChar =
                    if (sChar.toDouble() > 0) AppDataFormatter.getReportPrice(
                        sChar.toDouble()
                    ) else " "
                roff =
                    if (roff.toDouble() > 0) AppDataFormatter.getReportPrice(
                        roff.toDouble()
                    ) else " "
                tax =
                    if (tax.toDouble() > 0) AppDataFormatter.getReportPrice(tax.toDouble()) else " "
                disc =
                    if (disc.toDouble() > 0) AppDataFormatter.getReportPrice(
                        disc.toDouble()
                    ) else " "
                netAmt =
                    if (netAmt.toDouble() > 0) AppDataFormatter.getReportPrice(
                        netAmt.toDouble()
                    ) else " "

                val billNoCell = tableCell(billNo, Element.ALIGN_CENTER, false)
                PdfPCell(Phrase(billNoCell.toString()))
                pdfTable.addCell(billNoCell)
                pdfTable.addCell(tableCell(gAmt, Element.ALIGN_RIGHT, false))
                pdfTable.addCell(tableCell(sChar, Element.ALIGN_RIGHT, false))
                pdfTable.addCell(tableCell(tax, Element.ALIGN_RIGHT, false))
                pdfTable.addCell(tableCell(disc, Element.ALIGN_RIGHT, false))
                pdfTable.addCell(tableCell(netAmt, Element.ALIGN_RIGHT, false))
            }
        } while (billWiseCursor.moveToNext())
        // The total label spans five columns so the sum lines up under net.
        totalAmt(pdfTable, 5, totalAmt)
        document.add(pdfTable)
        document.add(Paragraph("\n"))
    }

    /**
     * Lists the bills of a period with the sale date in place of the bill number, under the
     * caller's title, and totals the net column. The title is used as given, with no reportType
     * check, and the cursor has to be on a valid first row.
     */
    override fun periodicBills(billWiseCursor: Cursor, title: String) {
        val pdfTable = PdfPTable(6)
        pdfTable.horizontalAlignment = Element.ALIGN_LEFT
        pdfTable.addCell(tableHeader(title, Element.ALIGN_LEFT, 6))
        var gAmt: Double
        var sChar: Double
        var tax: Double
        var disc: Double
        var netAmt: Double
        var totalAmt = 0.0
        var salesDate: String
        pdfTable.addCell(
            tableCell(
                getString(R.string.lbl_action_date),
                Element.ALIGN_CENTER, true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_gamt_title),
                Element.ALIGN_CENTER, true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_service_charge_title),
                Element.ALIGN_CENTER, true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_tax_title),
                Element.ALIGN_CENTER, true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_disc_off_title),
                Element.ALIGN_CENTER,
                true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_net_title),
                Element.ALIGN_CENTER, true
            )
        )
        do {
            billWiseCursor.getInt(0)
            gAmt = billWiseCursor.getDouble(1)
            sChar = billWiseCursor.getDouble(2)
            tax = billWiseCursor.getDouble(3)
            billWiseCursor.getDouble(4)
            disc = billWiseCursor.getDouble(5)
            netAmt = billWiseCursor.getDouble(6)
            billWiseCursor.getInt(7)

            // Column 8 holds the sale time as epoch milliseconds; it is wrapped in a Date and
            // formatted by getSalesDate.
            val date = Date(billWiseCursor.getLong(8))
            salesDate = AppDataFormatter.getSalesDate(date)
            // Zero or negative amounts print as blank cells, but every net, negatives included,
            // enters the total: nets 100 and -20 show 100 and a blank, with a total of 80.
            val gAmtPrice = if (gAmt > 0) AppDataFormatter.getReportPrice(gAmt) else " "
            val sCharPrice = if (sChar > 0) AppDataFormatter.getReportPrice(sChar) else " "
            val taxPrice = if (tax > 0) AppDataFormatter.getReportPrice(tax) else " "
            val discPrice = if (disc > 0) AppDataFormatter.getReportPrice(disc) else " "
            val netAmtPrice = if (netAmt > 0) AppDataFormatter.getReportPrice(netAmt) else " "

            pdfTable.addCell(
                tableCell(
                    salesDate,
                    Element.ALIGN_CENTER, false
                )
            )
            pdfTable.addCell(tableCell(gAmtPrice, Element.ALIGN_RIGHT, false))
            pdfTable.addCell(tableCell(sCharPrice, Element.ALIGN_RIGHT, false))
            pdfTable.addCell(tableCell(taxPrice, Element.ALIGN_RIGHT, false))
            pdfTable.addCell(tableCell(discPrice, Element.ALIGN_RIGHT, false))
            pdfTable.addCell(tableCell(netAmtPrice, Element.ALIGN_RIGHT, false))
            totalAmt += netAmt
        } while (billWiseCursor.moveToNext())
        totalAmt(pdfTable, 5, totalAmt)

        document.add(pdfTable)
        document.add(Paragraph("\n"))
    }

    /**
     * Writes one row per HourlyReport entry with bill count, gross, service, tax, discount and
     * net, then a total of the nets. An empty list gives only the headings and a total of 0.
     */
    override fun hourlyReport(hourlyReportList: List<HourlyReport>) {
        Log.d(TAG, "salesSummary()")

        val pdfTable = PdfPTable(7)
        pdfTable.horizontalAlignment = Element.ALIGN_LEFT
        if (reportType == 5003) {
            pdfTable.addCell(tableHeader(
                getString(R.string.lbl_hourly_report) + " " + AppDataFormatter.getReportDate(fromDate) + "-T0-"
                        + AppDataFormatter.getReportDate(toDate),
                Element.ALIGN_LEFT, 7
            ))
        } else {
            pdfTable.addCell(tableHeader(
                getString(R.string.lbl_hourly_report),
                Element.ALIGN_LEFT,
                7
            ))
        }
        var totalAmt = 0.0
        pdfTable.addCell(
            tableCell(
                getString(R.string.lbl_hrs),
                Element.ALIGN_CENTER, true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_lbl_count),
                Element.ALIGN_CENTER, true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_gamt_title),
                Element.ALIGN_CENTER, true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_service_charge_title),
                Element.ALIGN_CENTER, true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_tax_title).toUpperCase(),
                Element.ALIGN_CENTER, true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_disc_off_title),
                Element.ALIGN_CENTER,
                true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_net_title),
                Element.ALIGN_CENTER, true
            )
        )
        // The hour label is the position in the list, not a field of the entry: the third entry
        // prints 2Hr. If the list skips an hour, every later label shifts.
        var hrs = 0
        for (report in hourlyReportList) {
            val mPrintItemData = PrintItemData(7)
            mPrintItemData.text[0] = "${hrs}Hr"
            // A zero bill count shows a blank, but amounts always print, zeros included, unlike
            // the bill sections.
            val billNo = if (report.billCount == 0) " " else report.billCount.toString()
            pdfTable.addCell(tableCell("${hrs}Hr", Element.ALIGN_CENTER, false))
            pdfTable.addCell(tableCell(billNo, Element.ALIGN_CENTER, false))
            pdfTable.addCell(
                tableCell(
                    AppDataFormatter.getReportPrice(report.grossAmt),
                    Element.ALIGN_RIGHT, false
                )
            )
            pdfTable.addCell(
                tableCell(
                    AppDataFormatter.getReportPrice(report.serviceAmt),
                    Element.ALIGN_RIGHT, false
                )
            )
            pdfTable.addCell(
                tableCell(
                    AppDataFormatter.getReportPrice(report.taxAmt),
                    Element.ALIGN_RIGHT, false
                )
            )
            pdfTable.addCell(
                tableCell(
                    AppDataFormatter.getReportPrice(report.discAmt),
                    Element.ALIGN_RIGHT, false
                )
            )
            pdfTable.addCell(
                tableCell(
                    AppDataFormatter.getReportPrice(report.netAmt),
                    Element.ALIGN_RIGHT, false
                )
            )
            hrs++
            totalAmt += report.netAmt
        }
        // The label spans six columns, leaving the seventh for the net total.
        totalAmt(pdfTable, 6, totalAmt)

        document.add(pdfTable)
        document.add(Paragraph("\n"))
    }

    /**
     * Lists the bills the cursor returns with gross, service, tax, discount and net, then one row
     * totalling tax, discount and net. Column 4 is read but not shown, and the cursor has to be on
     * a valid first row.
     */
    override fun discountBill(discBillCursor: Cursor) {
        Log.d(TAG, "discountBill()")

        val pdfTable = PdfPTable(6)
        pdfTable.horizontalAlignment = Element.ALIGN_LEFT
        if (reportType == 5003) {
            pdfTable.addCell(
                tableHeader(
                    getString(R.string.lbl_discount_bill).toUpperCase() + " " + AppDataFormatter.getReportDate(
                        fromDate
                    ) + "-T0-"
                            + AppDataFormatter.getReportDate(toDate),
                    Element.ALIGN_LEFT,
                    6
                )
            )
        } else {
            pdfTable.addCell(
                tableHeader(
                    getString(R.string.lbl_discount_bill).toUpperCase(),
                    Element.ALIGN_LEFT,
                    6
                )
            )
        }
        var billNo: Int
        var gAmt: Double
        var sChar: Double
        var tax: Double
        var disc: Double
        var netAmt: Double
        var orderAmt = 0.0
        var taxAmt = 0.0
        var descount = 0.0
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_bill_title).toUpperCase(),
                Element.ALIGN_CENTER,
                true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_gamt_title),
                Element.ALIGN_CENTER, true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_service_charge_title),
                Element.ALIGN_CENTER, true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_tax_title).toUpperCase(),
                Element.ALIGN_CENTER, true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_disc_off_title),
                Element.ALIGN_CENTER,
                true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_net_title).toUpperCase(),
                Element.ALIGN_CENTER, true
            )
        )
        do {
            billNo = discBillCursor.getInt(0)
            gAmt = discBillCursor.getDouble(1)
            sChar = discBillCursor.getDouble(2)
            tax = discBillCursor.getDouble(3)
            discBillCursor.getDouble(4)
            disc = discBillCursor.getDouble(5)
            netAmt = discBillCursor.getDouble(6)
            val gAmtPrice = if (gAmt > 0) AppDataFormatter.getReportPrice(gAmt) else " "
            val sCharPrice = if (sChar > 0) AppDataFormatter.getReportPrice(sChar) else " "
            val taxPrice = if (tax > 0) AppDataFormatter.getReportPrice(tax) else " "
            val discPrice = if (disc > 0) AppDataFormatter.getReportPrice(disc) else " "
            val netAmtPrice = if (netAmt > 0) AppDataFormatter.getReportPrice(netAmt) else " "
            // Tax, discount and net each accumulate, negatives included, even when their cell
            // prints blank.
            orderAmt += netAmt
            taxAmt += tax
            descount += disc
            val billNoCell = tableCell(billNo.toString(), Element.ALIGN_CENTER, false)
            PdfPCell(Phrase(billNoCell.toString()))
            pdfTable.addCell(billNoCell)
            pdfTable.addCell(tableCell(gAmtPrice, Element.ALIGN_RIGHT, false))
            pdfTable.addCell(tableCell(sCharPrice, Element.ALIGN_RIGHT, false))
            pdfTable.addCell(tableCell(taxPrice, Element.ALIGN_RIGHT, false))
            pdfTable.addCell(tableCell(discPrice, Element.ALIGN_RIGHT, false))
            pdfTable.addCell(tableCell(netAmtPrice, Element.ALIGN_RIGHT, false))
        } while (discBillCursor.moveToNext())
        // The label spans the bill, gross and service columns, and the three sums fall under tax,
        // discount and net. Bills with tax 5 and 3, discount 2 and 0, and net 50 and 30 give 8, 2
        // and 80.
        totalAmt(pdfTable, 3, taxAmt, descount, orderAmt)
        document.add(pdfTable)
        document.add(Paragraph("\n"))
    }

    /**
     * Lists items under category headings with quantity, discount and gross, then totals discount
     * and gross. Columns: 0 quantity, 1 category id, 2 and 3 category name, 4 and 5 item name, 6
     * unit, 7 gross, 8 discount.
     */
    override fun itemDiscount(itemdDiscCursor: Cursor) {
        Log.d(TAG, "itemDiscount()")
        val pdfTable = PdfPTable(4)
        pdfTable.horizontalAlignment = Element.ALIGN_LEFT
        if (reportType == 5003) {
            pdfTable.addCell(
                tableHeader(
                    getString(R.string.btn1_item_discount).toUpperCase() + " " + AppDataFormatter.getReportDate(
                        fromDate
                    ) + "-T0-"
                            + AppDataFormatter.getReportDate(toDate),
                    Element.ALIGN_LEFT,
                    4
                )
            )
        } else {
            pdfTable.addCell(
                tableHeader(
                    getString(R.string.btn1_item_discount).toUpperCase(),
                    Element.ALIGN_LEFT, 4
                )
            )
        }
        var itemName: String
        var itemCategoryName: String
        var qty: Double
        var gAmt: Double
        var disc: Double
        var itemCategoryId: Int
        var itemId = -1
        var itemAmountAmount = 0.0
        var discountAmount = 0.0
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_item).toUpperCase(),
                Element.ALIGN_CENTER,
                true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_trantype_count_header).toUpperCase(),
                Element.ALIGN_CENTER, true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_disc_off_title).toUpperCase(),
                Element.ALIGN_CENTER, true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_gross_amt).toUpperCase(),
                Element.ALIGN_CENTER, true
            )
        )
        do {
            itemCategoryId = itemdDiscCursor.getInt(1)
            itemName = getName(itemdDiscCursor, 4, 5)
            qty = itemdDiscCursor.getDouble(0)
            disc = itemdDiscCursor.getDouble(8)
            gAmt = itemdDiscCursor.getDouble(7)
            val uom = itemdDiscCursor.getString(6)
            // Same category-change heading as itemsWiseReport, spanning all four columns here.
            if (itemId != itemCategoryId) {
                itemCategoryName = getName(itemdDiscCursor, 2, 3)
                pdfTable.addCell(
                    tableCell(
                        itemCategoryName,
                        Element.ALIGN_LEFT,
                        true,
                        4
                    )
                )
                itemId = itemCategoryId
            }
            itemAmountAmount += gAmt
            discountAmount += disc
            pdfTable.addCell(
                tableCell(
                    txtspace + itemName + getUOM(uom),
                    Element.ALIGN_LEFT,
                    false
                )
            )
            pdfTable.addCell(
                tableCell(
                    AppDataFormatter.getQty(qty),
                    Element.ALIGN_CENTER, false
                )
            )
            pdfTable.addCell(
                tableCell(
                    AppDataFormatter.getReportPrice(disc),
                    Element.ALIGN_RIGHT, false
                )
            )
            pdfTable.addCell(
                tableCell(
                    AppDataFormatter.getReportPrice(gAmt),
                    Element.ALIGN_RIGHT, false
                )
            )
        } while (itemdDiscCursor.moveToNext())
        // The label spans the item and quantity columns; the discount and gross sums follow in
        // their own columns.
        totalAmt(pdfTable, 2, discountAmount, itemAmountAmount)
        document.add(pdfTable)
        document.add(Paragraph("\n"))
    }

    /**
     * Same layout, column order and totals as discountBill, under the bill tax title.
     */
    override fun billTax(billTaxCursor: Cursor) {
        Log.d(TAG, "billTax()")

        val pdfTable = PdfPTable(6)
        pdfTable.horizontalAlignment = Element.ALIGN_LEFT
        if (reportType == 5003) {
            pdfTable.addCell(
                tableHeader(
                    getString(R.string.lbl_bill_tax).toUpperCase() + " " + AppDataFormatter.getReportDate(
                        fromDate
                    ) + "-T0-"
                            + AppDataFormatter.getReportDate(toDate),
                    Element.ALIGN_LEFT,
                    6
                )
            )
        } else {
            pdfTable.addCell(
                tableHeader(
                    getString(R.string.lbl_bill_tax).toUpperCase(),
                    Element.ALIGN_LEFT,
                    6
                )
            )
        }
        var billNo: Int
        var gAmt: Double
        var sChar: Double
        var tax: Double
        var disc: Double
        var netAmt: Double

        var taxAmt = 0.0
        var descount = 0.0
        var orderAmt = 0.0
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_bill_title).toUpperCase(),
                Element.ALIGN_CENTER,
                true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_gamt_title),
                Element.ALIGN_CENTER, true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_service_charge_title),
                Element.ALIGN_CENTER, true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_tax_title),
                Element.ALIGN_CENTER, true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_disc_off_title),
                Element.ALIGN_CENTER,
                true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_net_title).toUpperCase(),
                Element.ALIGN_CENTER, true
            )
        )
        do {
            billNo = billTaxCursor.getInt(0)
            gAmt = billTaxCursor.getDouble(1)
            sChar = billTaxCursor.getDouble(2)
            tax = billTaxCursor.getDouble(3)
            billTaxCursor.getDouble(4)
            disc = billTaxCursor.getDouble(5)
            netAmt = billTaxCursor.getDouble(6)
            val gAmtPrice = if (gAmt > 0) AppDataFormatter.getReportPrice(gAmt) else " "
            val sCharPrice = if (sChar > 0) AppDataFormatter.getReportPrice(sChar) else " "
            val taxPrice = if (tax > 0) AppDataFormatter.getReportPrice(tax) else " "
            val discPrice = if (disc > 0) AppDataFormatter.getReportPrice(disc) else " "
            val netAmtPrice = if (netAmt > 0) AppDataFormatter.getReportPrice(netAmt) else " "
            orderAmt += netAmt
            taxAmt += tax
            descount += disc
            pdfTable.addCell(
                tableCell(
                    billNo.toString(),
                    Element.ALIGN_CENTER, false
                )
            )
            pdfTable.addCell(tableCell(gAmtPrice, Element.ALIGN_RIGHT, false))
            pdfTable.addCell(tableCell(sCharPrice, Element.ALIGN_RIGHT, false))
            pdfTable.addCell(tableCell(taxPrice, Element.ALIGN_RIGHT, false))
            pdfTable.addCell(tableCell(discPrice, Element.ALIGN_RIGHT, false))
            pdfTable.addCell(tableCell(netAmtPrice, Element.ALIGN_RIGHT, false))
        } while (billTaxCursor.moveToNext())
        totalAmt(pdfTable, 3, taxAmt, descount, orderAmt)
        document.add(pdfTable)
        document.add(Paragraph("\n"))
    }

    /**
     * Lists items under category headings with quantity, tax and gross, then totals tax and gross;
     * the cursor has to be on a valid first row.
     */
    override fun itemTax(itemTaxCursor: Cursor) {
        Log.d(TAG, "itemTax()")
        val pdfTable = PdfPTable(4)
        pdfTable.horizontalAlignment = Element.ALIGN_LEFT
        // The item column gets 61 of 97 width units and each number column 12, so names take most
        // of the row.
        pdfTable.setWidths(floatArrayOf(61F, 12F, 12F, 12F))
        if (reportType == 5003) {
            pdfTable.addCell(
                tableHeader(
                    getString(R.string.lbl_item_tax) + " " + AppDataFormatter.getReportDate(
                        fromDate
                    ) + "-T0-"
                            + AppDataFormatter.getReportDate(toDate),
                    Element.ALIGN_LEFT,
                    4
                )
            )
        } else {
            pdfTable.addCell(
                tableHeader(
                    getString(R.string.lbl_item_tax).toUpperCase(),
                    Element.ALIGN_LEFT,
                    4
                )
            )
        }
        var itemName: String
        var itemCategoryName: String
        var qty: Double
        var gAmt: Double
        var tax: Double
        var itemCategoryId: Int
        var itemId = -1
        var taxAmt = 0.0
        var OrderAmount = 0.0
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_item).toUpperCase(),
                Element.ALIGN_CENTER,
                true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_trantype_count_header).toUpperCase(),
                Element.ALIGN_CENTER, true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.lbl_tax).toUpperCase(),
                Element.ALIGN_CENTER, true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_gross_amt).toUpperCase(),
                Element.ALIGN_CENTER, true
            )
        )
        do {
            // Columns: 0 quantity, 1 category id, 2 and 3 the category name, 4 gross, 5 and 6 the
            // item name, 7 the unit of measure, 8 tax.
            itemCategoryId = itemTaxCursor.getInt(1)
            itemName = getName(itemTaxCursor, 5, 6)
            qty = itemTaxCursor.getDouble(0)
            tax = itemTaxCursor.getDouble(8)
            gAmt = itemTaxCursor.getDouble(4)
            val uom = itemTaxCursor.getString(7)
            if (itemId != itemCategoryId) {
                itemCategoryName = getName(itemTaxCursor, 2, 3)
                pdfTable.addCell(
                    tableCell(
                        itemCategoryName,
                        Element.ALIGN_LEFT,
                        true,
                        4
                    )
                )
                itemId = itemCategoryId
            }
            OrderAmount += gAmt
            taxAmt += tax
            pdfTable.addCell(
                tableCell(
                    txtspace + itemName.toUpperCase() + getUOM(uom),
                    Element.ALIGN_LEFT,
                    false
                )
            )
            pdfTable.addCell(
                tableCell(
                    AppDataFormatter.getQty(qty),
                    Element.ALIGN_CENTER, false
                )
            )
            pdfTable.addCell(
                tableCell(
                    AppDataFormatter.getReportPrice(tax),
                    Element.ALIGN_RIGHT, false
                )
            )
            pdfTable.addCell(
                tableCell(
                    AppDataFormatter.getReportPrice(gAmt),
                    Element.ALIGN_RIGHT, false
                )
            )
        } while (itemTaxCursor.moveToNext())
        // The label spans item and quantity, with the tax and gross sums under their columns.
        totalAmt(pdfTable, 2, taxAmt, OrderAmount)
        document.add(pdfTable)
        document.add(Paragraph("\n"))
    }

    /**
     * Reads a single summary row (count, gross, service, discount, round-off), moving to it itself
     * and closing the cursor before drawing.
     */
    override fun refundSalesReport(refundedSalesCursor: Cursor) {
        Log.d(TAG, "refundSalesReport()")
        refundedSalesCursor.moveToFirst()
        val refundedBill = refundedSalesCursor.getInt(0)
        val grossAmt = refundedSalesCursor.getDouble(1)
        val serviceAmt = refundedSalesCursor.getDouble(2)
        val discountAMT =
            refundedSalesCursor.getDouble(3)
        val roundOffAmt =
            refundedSalesCursor.getDouble(4)
        // The net shown is gross less service, discount and round-off together: 200 - (10 + 5 + 1)
        // gives 184.
        val amt: Double = grossAmt - (serviceAmt + discountAMT + roundOffAmt)
        refundedSalesCursor.close()
        // The whole section, including its leading blank line, appears only when the refunded bill
        // count is non-zero; the cursor is closed either way.
        if (refundedBill != 0) {
            document.add(Paragraph("\n"))
            val pdfTable = PdfPTable(2)
            pdfTable.horizontalAlignment = Element.ALIGN_LEFT
            if (reportType == 5003) {
                pdfTable.addCell(
                    tableHeader(
                        getString(R.string.lbl_refunded_sales_summary)
                                + " " + AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(
                            toDate
                        ),
                        Element.ALIGN_LEFT, 2
                    )
                )
            } else {
                pdfTable.addCell(
                    tableHeader(
                        getString(R.string.lbl_refunded_sales_summary),
                        Element.ALIGN_LEFT,
                        2
                    )
                )
            }
            pdfTable.addCell(
                tableCell(
                    getString(R.string.lbl_refunded_bill),
                    Element.ALIGN_LEFT,
                    false
                )
            )
            pdfTable.addCell(
                tableCell(refundedBill.toString(), Element.ALIGN_RIGHT, false)
            )
            pdfTable.addCell(
                tableCell(
                    getString(R.string.closing_report_gross_amt),
                    Element.ALIGN_LEFT, false
                )
            )
            pdfTable.addCell(
                tableCell(
                    AppDataFormatter.getReportPrice(grossAmt),
                    Element.ALIGN_RIGHT, false
                )
            )
            pdfTable.addCell(
                tableCell(
                    getString(R.string.closing_report_service_charge),
                    Element.ALIGN_LEFT, false
                )
            )
            pdfTable.addCell(
                tableCell(
                    AppDataFormatter.getReportPrice(serviceAmt),
                    Element.ALIGN_RIGHT, false
                )
            )
            pdfTable.addCell(
                tableCell(
                    getString(R.string.closing_report_discount_amt), Element.ALIGN_LEFT, false
                )
            )
            pdfTable.addCell(
                tableCell(
                    AppDataFormatter.getReportPrice(discountAMT),
                    Element.ALIGN_RIGHT, false
                )
            )
            pdfTable.addCell(
                tableCell(
                    getString(R.string.closing_report_round_off_amt), Element.ALIGN_LEFT, false
                )
            )
            pdfTable.addCell(
                tableCell(
                    AppDataFormatter.getReportPrice(roundOffAmt),
                    Element.ALIGN_RIGHT, false
                )
            )
            pdfTable.addCell(
                tableCell(
                    getString(R.string.closing_report_net_amount), Element.ALIGN_LEFT, false
                )
            )
            pdfTable.addCell(
                tableCell(
                    AppDataFormatter.getReportPrice(amt),
                    Element.ALIGN_RIGHT, false
                )
            )
            document.add(pdfTable)
            document.add(Paragraph("\n"))
        }
    }

    /**
     * Lists refunded bills in the six bill columns with no total row. The cursor has to be on a
     * valid first row and is left open.
     */
    override fun refundBillReport(refundedBillDetailCursor: Cursor) {
        Log.d(TAG, "refundBillReport()")

        // Refund and cancel sections add a blank paragraph before the table as well as after it,
        // so the gap above them is wider.
        document.add(Paragraph("\n"))
        val pdfTable = PdfPTable(6)
        pdfTable.horizontalAlignment = Element.ALIGN_LEFT
        if (reportType == 5003) {
            pdfTable.addCell(
                tableHeader(
                    getString(R.string.refunded_report_billwise_header) + " " + AppDataFormatter.getReportDate(
                        fromDate
                    ) + "-T0-"
                            + AppDataFormatter.getReportDate(toDate),
                    Element.ALIGN_LEFT,
                    6
                )
            )
        } else {
            pdfTable.addCell(
                tableHeader(
                    getString(R.string.refunded_report_billwise_header),
                    Element.ALIGN_LEFT,
                    6
                )
            )
        }
        var billNo: Int
        var gAmt: Double
        var sChar: Double
        var tax: Double
        var disc: Double
        var netAmt: Double
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_bill_title),
                Element.ALIGN_CENTER, true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_gamt_title),
                Element.ALIGN_CENTER, true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_service_charge_title),
                Element.ALIGN_CENTER, true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_tax_title),
                Element.ALIGN_CENTER, true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_disc_off_title),
                Element.ALIGN_CENTER, true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_net_title),
                Element.ALIGN_CENTER, true
            )
        )
        do {
            billNo = refundedBillDetailCursor.getInt(0)
            gAmt = refundedBillDetailCursor.getDouble(1)
            sChar = refundedBillDetailCursor.getDouble(2)
            tax = refundedBillDetailCursor.getDouble(3)
            refundedBillDetailCursor.getDouble(4)
            disc = refundedBillDetailCursor.getDouble(5)
            netAmt = refundedBillDetailCursor.getDouble(6)
            val gAmtPrice = if (gAmt > 0) AppDataFormatter.getReportPrice(gAmt) else " "
            val sCharPrice = if (sChar > 0) AppDataFormatter.getReportPrice(sChar) else " "
            val taxPrice = if (tax > 0) AppDataFormatter.getReportPrice(tax) else " "
            val discPrice = if (disc > 0) AppDataFormatter.getReportPrice(disc) else " "
            val netAmtPrice = if (netAmt > 0) AppDataFormatter.getReportPrice(netAmt) else " "
            pdfTable.addCell(
                tableCell(
                    billNo.toString(),
                    Element.ALIGN_CENTER, false
                )
            )
            pdfTable.addCell(tableCell(gAmtPrice, Element.ALIGN_RIGHT, false))
            pdfTable.addCell(tableCell(sCharPrice, Element.ALIGN_RIGHT, false))
            pdfTable.addCell(tableCell(taxPrice, Element.ALIGN_RIGHT, false))
            pdfTable.addCell(tableCell(discPrice, Element.ALIGN_RIGHT, false))
            pdfTable.addCell(tableCell(netAmtPrice, Element.ALIGN_RIGHT, false))
        } while (refundedBillDetailCursor.moveToNext())
        document.add(pdfTable)
        document.add(Paragraph("\n"))
    }

    /**
     * Lists refunded items under category headings with quantity and gross, then rows for total
     * gross, refunded discount and a net with no tax row.
     */
    override fun refundItemReport(refundItemCursor: Cursor) {
        Log.d(TAG, "refundItemReport()")
        document.add(Paragraph("\n"))
        var totalAmt = 0.0
        val pdfTable = PdfPTable(3)
        pdfTable.horizontalAlignment = Element.ALIGN_LEFT
        if (reportType == 5003) {
            pdfTable.addCell(
                tableHeader(
                    getString(R.string.lbl_refunded_item) + " " + AppDataFormatter.getReportDate(
                        fromDate
                    ) + "-T0-"
                            + AppDataFormatter.getReportDate(toDate),
                    Element.ALIGN_LEFT,
                    3
                )
            )
        } else {
            pdfTable.addCell(tableHeader(getString(R.string.lbl_refunded_item), Element.ALIGN_LEFT, 3))
        }
        var itemName: String
        var itemCategoryName: String
        var qty: Double
        var gAmt: Double
        var itemCategoryId = -1
        var itemId: Int

        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_item),
                Element.ALIGN_CENTER, true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_trantype_count_header),
                Element.ALIGN_CENTER, true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.gross_amt),
                Element.ALIGN_CENTER, true
            )
        )
        do {
            // Here itemId is the row's category id and itemCategoryId the previous one, the
            // reverse of itemsWiseReport, with the same heading rule.
            itemId = refundItemCursor.getInt(1)
            itemName = getName(refundItemCursor, 5, 6)
            qty = refundItemCursor.getDouble(0)
            gAmt = refundItemCursor.getDouble(4)
            val uom = refundItemCursor.getString(7)
            totalAmt += gAmt
            if (itemCategoryId != itemId) {
                itemCategoryName = getName(refundItemCursor, 2, 3)
                pdfTable.addCell(
                    tableCell(
                        itemCategoryName,
                        Element.ALIGN_LEFT,
                        true,
                        3
                    )
                )
                itemCategoryId = itemId
            }
            pdfTable.addCell(
                tableCell(
                    txtspace + itemName + getUOM(uom),
                    Element.ALIGN_LEFT,
                    false
                )
            )
            pdfTable.addCell(
                tableCell(
                    AppDataFormatter.getQty(qty),
                    Element.ALIGN_CENTER, false
                )
            )
            pdfTable.addCell(
                tableCell(
                    AppDataFormatter.getReportPrice(gAmt),
                    Element.ALIGN_RIGHT, false
                )
            )
        } while (refundItemCursor.moveToNext())
        total(pdfTable, 2, getString(R.string.lbl_total_gross_amt), totalAmt)
        // The discount comes from the refunded order and item discount fields, not from the
        // cursor.
        val discountAmount: Double =
            refundedOrderDiscountAmt + refundedItemDiscountAmt
        if (discountAmount > 0) {
            totalDisc(
                pdfTable,
                2,
                getString(R.string.lbl_total_Disc_amt),
                discountAmount
            )
        }
        // Net is gross less discount, with no tax added: gross 120 with 20 discount shows 100.
        val netAmount = totalAmt - discountAmount
        total(
            pdfTable,
            2,
            getString(R.string.closing_report_net_amount), netAmount
        )
        document.add(pdfTable)
        document.add(Paragraph("\n"))
    }

    /**
     * Works like refundSalesReport for cancelled sales, but returns the cancelled bill count, even
     * when it is zero and nothing was drawn.
     */
    override fun cancelSummary(cancelCursor: Cursor): Int {
        Log.d(TAG, "cancelSummary()")
        cancelCursor.moveToFirst()
        val cancelledBill = cancelCursor.getInt(0)
        val grossAmt = cancelCursor.getDouble(1)
        val serviceAmt = cancelCursor.getDouble(2)
        val discountAMT =
            cancelCursor.getDouble(3)
        val roundOffAmt =
            cancelCursor.getDouble(4)
        // Same formula as the refund summary: gross 300 with service 15, discount 10 and round-off
        // 0 shows 275.
        val amt: Double = grossAmt - (serviceAmt + discountAMT + roundOffAmt)
        cancelCursor.close()
        if (cancelledBill != 0) {
            document.add(Paragraph("\n"))
            val pdfTable = PdfPTable(2)
            pdfTable.horizontalAlignment = Element.ALIGN_LEFT
            if (reportType == 5003) {
                pdfTable.addCell(
                    tableHeader(
                        getString(R.string.lbl_cancelled_sales_summary)
                                + " " + AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(
                            toDate
                        ),
                        Element.ALIGN_LEFT, 2
                    )
                )
            } else {
                pdfTable.addCell(
                    tableHeader(
                        getString(R.string.lbl_cancelled_sales_summary),
                        Element.ALIGN_LEFT,
                        2
                    )
                )
            }
            pdfTable.addCell(
                tableCell(
                    getString(R.string.lbl_cancelled_bill),
                    Element.ALIGN_LEFT,
                    false
                )
            )
            pdfTable.addCell(
                tableCell(
                    cancelledBill.toString(),
                    Element.ALIGN_RIGHT,
                    false
                )
            )
            pdfTable.addCell(
                tableCell(
                    getString(R.string.closing_report_gross_amt),
                    Element.ALIGN_LEFT, false
                )
            )
            pdfTable.addCell(
                tableCell(
                    AppDataFormatter.getReportPrice(grossAmt),
                    Element.ALIGN_RIGHT, false
                )
            )
            pdfTable.addCell(
                tableCell(
                    getString(R.string.closing_report_service_charge),
                    Element.ALIGN_LEFT, false
                )
            )
            pdfTable.addCell(
                tableCell(
                    AppDataFormatter.getReportPrice(serviceAmt),
                    Element.ALIGN_RIGHT, false
                )
            )
            pdfTable.addCell(
                tableCell(
                    getString(R.string.closing_report_discount_amt), Element.ALIGN_LEFT, false
                )
            )
            pdfTable.addCell(
                tableCell(
                    AppDataFormatter.getReportPrice(discountAMT),
                    Element.ALIGN_RIGHT, false
                )
            )
            pdfTable.addCell(
                tableCell(
                    getString(R.string.closing_report_round_off_amt), Element.ALIGN_LEFT, false
                )
            )
            pdfTable.addCell(
                tableCell(
                    AppDataFormatter.getReportPrice(roundOffAmt),
                    Element.ALIGN_RIGHT, false
                )
            )
            pdfTable.addCell(
                tableCell(
                    getString(R.string.closing_report_net_amount), Element.ALIGN_LEFT, false
                )
            )
            pdfTable.addCell(
                tableCell(
                    AppDataFormatter.getReportPrice(amt),
                    Element.ALIGN_RIGHT, false
                )
            )
            document.add(pdfTable)
            document.add(Paragraph("\n"))
        }
        // The count comes back from the first row read above, after the cursor has been closed.
        return cancelledBill
    }

    /**
     * Lists cancelled bills in the six bill columns with no total. Headings and amounts are built
     * directly as PdfPCell objects, so they use the Phrase default font instead of getFont and the
     * headings are not bold.
     */
    override fun cancelledBill(cancelledBill: Cursor) {
        Log.d(TAG, "cancelledBill()")
        var pdfCell: PdfPCell
        document.add(Paragraph("\n"))
        val pdfTable = PdfPTable(6)
        pdfTable.horizontalAlignment = Element.ALIGN_LEFT
        if (reportType == 5003) {
            pdfTable.addCell(
                tableHeader(
                    getString(R.string.cancelled_bill_summary) + " " + AppDataFormatter.getReportDate(
                        fromDate
                    ) + "-T0-"
                            + AppDataFormatter.getReportDate(toDate),
                    Element.ALIGN_LEFT,
                    6
                )
            )
        } else {
            pdfTable.addCell(
                tableHeader(
                    getString(R.string.cancelled_bill_summary),
                    Element.ALIGN_LEFT,
                    6
                )
            )
        }
        var billNo: Int
        var gAmt: Double
        var sChar: Double
        var tax: Double
        var disc: Double
        var netAmt: Double
        // Each heading cell is built, centred and added one at a time, in the same column order as
        // the rows below.
        pdfCell =
            PdfPCell(Phrase(getString(R.string.closing_report_bill_title)))
        pdfCell.horizontalAlignment = Element.ALIGN_CENTER
        pdfTable.addCell(pdfCell)
        pdfCell = PdfPCell(Phrase(getString(R.string.closing_report_gamt_title)))
        pdfCell.horizontalAlignment = Element.ALIGN_CENTER
        pdfTable.addCell(pdfCell)
        pdfCell =
            PdfPCell(Phrase(getString(R.string.closing_report_service_charge_title)))
        pdfCell.horizontalAlignment = Element.ALIGN_CENTER
        pdfTable.addCell(pdfCell)
        pdfCell =
            PdfPCell(Phrase(getString(R.string.closing_report_tax_title)))
        pdfCell.horizontalAlignment = Element.ALIGN_CENTER
        pdfTable.addCell(pdfCell)
        pdfCell =
            PdfPCell(Phrase(getString(R.string.closing_report_disc_off_title)))
        pdfCell.horizontalAlignment = Element.ALIGN_CENTER
        pdfTable.addCell(pdfCell)
        pdfCell =
            PdfPCell(Phrase(getString(R.string.closing_report_net_title)))
        pdfCell.horizontalAlignment = Element.ALIGN_CENTER
        pdfTable.addCell(pdfCell)
        do {
            billNo = cancelledBill.getInt(0)
            gAmt = cancelledBill.getDouble(1)
            sChar = cancelledBill.getDouble(2)
            tax = cancelledBill.getDouble(3)
            cancelledBill.getDouble(4)
            disc = cancelledBill.getDouble(5)
            netAmt = cancelledBill.getDouble(6)
            val gAmtPrice = if (gAmt > 0) AppDataFormatter.getReportPrice(gAmt) else " "
            val sCharPrice = if (sChar > 0) AppDataFormatter.getReportPrice(sChar) else " "
            val taxPrice = if (tax > 0) AppDataFormatter.getReportPrice(tax) else " "
            val discPrice = if (disc > 0) AppDataFormatter.getReportPrice(disc) else " "
            val netAmtPrice = if (netAmt > 0) AppDataFormatter.getReportPrice(netAmt) else " "

            pdfCell = PdfPCell(
                Phrase(
                    billNo.toString()
                )
            )
            pdfCell.horizontalAlignment = Element.ALIGN_CENTER
            pdfTable.addCell(pdfCell)
            pdfCell = PdfPCell(Phrase(gAmtPrice))
            pdfCell.horizontalAlignment = Element.ALIGN_RIGHT
            pdfTable.addCell(pdfCell)
            pdfCell = PdfPCell(Phrase(sCharPrice))
            pdfCell.horizontalAlignment = Element.ALIGN_RIGHT
            pdfTable.addCell(pdfCell)
            pdfCell = PdfPCell(Phrase(taxPrice))
            pdfCell.horizontalAlignment = Element.ALIGN_RIGHT
            pdfTable.addCell(pdfCell)
            pdfCell = PdfPCell(Phrase(discPrice))
            pdfCell.horizontalAlignment = Element.ALIGN_RIGHT
            pdfTable.addCell(pdfCell)
            pdfCell = PdfPCell(Phrase(netAmtPrice))
            pdfCell.horizontalAlignment = Element.ALIGN_RIGHT
            pdfTable.addCell(pdfCell)
        } while (cancelledBill.moveToNext())
        document.add(pdfTable)
        document.add(Paragraph("\n"))
    }

    /**
     * Lists cancelled items under category headings like refundItemReport, with the cancelled
     * discount fields feeding the discount and net rows.
     */
    override fun cancelledItem(cancelledItem: Cursor) {
        Log.d(TAG, "salesSummary()")
        var pdfCell: PdfPCell
        document.add(Paragraph("\n"))
        var totalAmount = 0.0
        val pdfTable = PdfPTable(3)
        pdfTable.horizontalAlignment = Element.ALIGN_LEFT
        if (reportType == 5003) {
            pdfTable.addCell(
                tableHeader(
                    getString(R.string.cancelled_item) + " " + AppDataFormatter.getReportDate(
                        fromDate
                    ) + "-T0-"
                            + AppDataFormatter.getReportDate(toDate),
                    Element.ALIGN_LEFT,
                    3
                )
            )
        } else {
            pdfTable.addCell(
                tableHeader(
                    getString(R.string.cancelled_item),
                    Element.ALIGN_LEFT,
                    3
                )
            )
        }
        var itemName: String
        var itemCategoryName: String
        var qty: Double
        var gAmt: Double
        var itemCategoryId = -1
        var itemId: Int

        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_item),
                Element.ALIGN_CENTER, true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_trantype_count_header),
                Element.ALIGN_CENTER, true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.gross_amt),
                Element.ALIGN_CENTER, true
            )
        )
        do {
            itemId = cancelledItem.getInt(1)
            itemName = getName(cancelledItem, 5, 6)
            qty = cancelledItem.getDouble(0)
            gAmt = cancelledItem.getDouble(4)
            val uom = cancelledItem.getString(7)
            totalAmount += gAmt
            if (itemCategoryId != itemId) {
                itemCategoryName = getName(cancelledItem, 2, 3)
                pdfTable.addCell(
                    tableCell(
                        itemCategoryName,
                        Element.ALIGN_LEFT,
                        true,
                        3
                    )
                )
                itemCategoryId = itemId
            }
            // These cells pass getFont(false) explicitly, so with Arabic enabled they use the
            // registered face, unlike the cells in cancelledBill.
            pdfCell =
                PdfPCell(Phrase(txtspace + itemName + getUOM(uom), getFont(false)))
            pdfCell.horizontalAlignment = Element.ALIGN_LEFT
            pdfTable.addCell(pdfCell)
            pdfCell = PdfPCell(
                Phrase(
                    AppDataFormatter.getQty(qty),
                    getFont(false)
                )
            )
            pdfCell.horizontalAlignment = Element.ALIGN_CENTER
            pdfTable.addCell(pdfCell)
            pdfCell = PdfPCell(
                Phrase(
                    AppDataFormatter.getReportPrice(gAmt),
                    getFont(false)
                )
            )
            pdfCell.horizontalAlignment = Element.ALIGN_RIGHT
            pdfTable.addCell(pdfCell)
        } while (cancelledItem.moveToNext())
        total(pdfTable, 2, getString(R.string.lbl_total_gross_amt), totalAmount)
        val discountAmount: Double =
            cancelledOrderDiscountAmt + cancelledItemDiscountAmt
        if (discountAmount > 0) {
            totalDisc(
                pdfTable,
                2,
                getString(R.string.lbl_total_Disc_amt),
                discountAmount
            )
        }
        val netAmount = totalAmount - discountAmount
        total(
            pdfTable,
            2,
            getString(R.string.closing_report_net_amount), netAmount
        )
        document.add(pdfTable)
        document.add(Paragraph("\n"))
    }

    /**
     * Lists voided items with quantity, gross and the cashier's name, with no total row; the
     * cursor has to be on a valid first row and is left open.
     */
    override fun voidItemReport(voidItem: Cursor) {
        var pdfCell: PdfPCell
        val pdfTable = PdfPTable(4)
        pdfTable.horizontalAlignment = Element.ALIGN_LEFT
        if (reportType == 5003) {
            pdfTable.addCell(
                tableHeader(
                    getString(R.string.lbl_voiditem_report) + " " + AppDataFormatter.getReportDate(
                        fromDate
                    ) + "-T0-"
                            + AppDataFormatter.getReportDate(toDate),
                    Element.ALIGN_LEFT,
                    4
                )
            )
        } else {
            pdfTable.addCell(
                tableHeader(
                    getString(R.string.lbl_voiditem_report),
                    Element.ALIGN_LEFT,
                    4
                )
            )
        }
        var itemName: String
        var qty: Double
        var gAmt: Double
        var cashierName: String
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_item),
                Element.ALIGN_CENTER, true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.closing_report_trantype_count_header),
                Element.ALIGN_CENTER, true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.gross_amt),
                Element.ALIGN_CENTER, true
            )
        )
        pdfTable.addCell(
            tableCell(
                getString(R.string.action_cashier),
                Element.ALIGN_CENTER, true
            )
        )
        // Columns: 0 and 1 the item name for getName, 3 quantity, 4 gross, 5 cashier name; column
        // 2 is not read.
        do {
            itemName = getName(voidItem, 0, 1)
            qty = voidItem.getDouble(3)
            gAmt = voidItem.getDouble(4)
            cashierName = voidItem.getString(5)
            pdfCell =
                PdfPCell(Phrase(itemName, getFont(false)))
            pdfCell.horizontalAlignment = Element.ALIGN_LEFT
            pdfTable.addCell(pdfCell)
            pdfCell = PdfPCell(
                Phrase(
                    AppDataFormatter.getQty(qty),
                    getFont(false)
                )
            )
            pdfCell.horizontalAlignment = Element.ALIGN_CENTER
            pdfTable.addCell(pdfCell)
            pdfCell = PdfPCell(
                Phrase(
                    AppDataFormatter.getReportPrice(gAmt),
                    getFont(false)
                )
            )
            pdfCell.horizontalAlignment = Element.ALIGN_RIGHT
            pdfTable.addCell(pdfCell)
            pdfCell =
                PdfPCell(
                    Phrase(
                        cashierName,
                        getFont(false)
                    )
                )
            pdfCell.horizontalAlignment = Element.ALIGN_LEFT
            pdfTable.addCell(pdfCell)
        } while (voidItem.moveToNext())
        document.add(pdfTable)
        document.add(Paragraph("\n"))
    }

    /**
     * Adds a borderless two-cell row with the next-sales-date label and the date from
     * formatSalesDate. The table's horizontal alignment is left at the iText default.
     */
    override fun resetSalesDate(nextSalesDate: Date) {
        Log.d(TAG, "resetSalesDate()")
        val pdfTable = PdfPTable(2)
        var pdfCell =
            PdfPCell(Phrase(getString(R.string.closing_next_date)))
        pdfCell.horizontalAlignment = Element.ALIGN_LEFT
        pdfCell.border = Rectangle.NO_BORDER
        pdfTable.addCell(pdfCell)
        pdfCell =
            PdfPCell(Phrase(AppDataFormatter.formatSalesDate(nextSalesDate)))
        pdfCell.border = Rectangle.NO_BORDER
        pdfCell.horizontalAlignment = Element.ALIGN_LEFT
        pdfTable.addCell(pdfCell)
        document.add(pdfTable)
        document.add(Paragraph("\n"))
    }

    /**
     * Finishes the report. It adds the machine-id block, closes the document so the file is
     * complete on disk, then emails the file only when both flags are true and otherwise
     * broadcasts the result. Once this returns the document is closed, so no further section may
     * be added.
     */
    override fun executeReport(isFileCreated: Boolean, canSendEmail: Boolean) {
        Log.d(TAG, "executeReport()")
        printMachineId()
        //Close the document
        document.close()
        // and is Kotlin's non-short-circuit Boolean infix; both flags are plain values, so the
        // result is the same as with &&.
        if (canSendEmail and isFileCreated) {
            email(
                pdfFilePath, getReportName(),
                ConfirmationProgressFragment.ReceiverType.PDFFILESENDTOMAIL
            )
        } else {
            // Broadcast to the confirmation progress fragment
            val intent = Intent()
            // The receiver tells outcomes apart by the action string and the SUCESSSTATE, filepath
            // and RECEIVERTYPE keys, so those spellings have to match its registration and reads
            // exactly.
            intent.action = "CONFIRMATIONPROGESS"
            intent.putExtra("SUCESSSTATE", isFileCreated)
            intent.putExtra("filepath", pdfFilePath)
            intent.putExtra(
                "RECEIVERTYPE",
                ConfirmationProgressFragment.ReceiverType.PDFFILECREATION
            )
            // The broadcast is local to the app, so only receivers registered through
            // LocalBroadcastManager for the action string get it.
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)

        }
    }

    /**
     * Gives the report name passed to email: 5000 shift, 5001 closing, 5002 date-wise, 5003
     * periodic. Any other reportType yields an empty name.
     */
    private fun getReportName(): String {
        return when (reportType) {
            5000 -> "ShiftReport"
            5001 -> "ClosingReport"
            5002 -> "DateWiseReport"
            5003 -> "PeriodicReport"
            else -> ""
        }
    }

    /**
     * Adds a labelled total row: the upper-cased label spans colSpanCount columns and the getPrice
     * amount takes one more. colSpanCount has to be the column count less one, 2 in the
     * three-column tables, for the row to close.
     */
    private fun total(pdfTable: PdfPTable, colSpanCount: Int, detail: String, totalAmt: Double) {
        pdfTable.addCell(tableCell(detail.toUpperCase(), Element.ALIGN_RIGHT, false, colSpanCount))
        pdfTable.addCell(tableCell(AppDataFormatter.getPrice(totalAmt), Element.ALIGN_RIGHT, false))
    }

    /**
     * Same as total, but puts txtMinus before the amount, so a discount of 50 prints as the prefix
     * followed by getPrice(50).
     */
    private fun totalDisc(
        pdfTable: PdfPTable,
        colSpanCount: Int,
        detail: String,
        totalAmt: Double
    ) {
        pdfTable.addCell(tableCell(detail.toUpperCase(), Element.ALIGN_RIGHT, false, colSpanCount))
        pdfTable.addCell(
            tableCell(
                txtMinus + AppDataFormatter.getPrice(totalAmt),
                Element.ALIGN_RIGHT, false
            )
        )
    }

    /**
     * Lays out exactly as total does, with no sign prefix.
     */
    private fun totalTAX(pdfTable: PdfPTable, colSpanCount: Int, detail: String, totalAmt: Double) {
        pdfTable.addCell(tableCell(detail.toUpperCase(), Element.ALIGN_RIGHT, false, colSpanCount))
        pdfTable.addCell(tableCell(AppDataFormatter.getPrice(totalAmt), Element.ALIGN_RIGHT, false))
    }

    /**
     * Total row with the fixed report_total label over colSpanCount columns and one amount.
     * Callers pass the column count less one, for example 5 in the six-column bill tables and 6 in
     * the hourly table.
     */
    private fun totalAmt(pdfTable: PdfPTable, colSpanCount: Int, totalAmt: Double) {
        pdfTable.addCell(
            tableCell(
                getString(R.string.report_total).toUpperCase(), Element.ALIGN_RIGHT,
                false, colSpanCount
            )
        )
        pdfTable.addCell(
            tableCell(
                AppDataFormatter.getPrice(totalAmt).toUpperCase(),
                Element.ALIGN_RIGHT, false
            )
        )

    }

    /**
     * Two-amount form: the label spans colSpanCount and both amounts follow, so colSpanCount plus
     * 2 has to equal the column count, as with 2 in the four-column item tax and discount tables.
     */
    private fun totalAmt(
        pdfTable: PdfPTable,
        colSpanCount: Int,
        totalAmt1: Double,
        totalAmt2: Double
    ) {
        pdfTable.addCell(
            tableCell(
                getString(R.string.report_total).toUpperCase(), Element.ALIGN_RIGHT,
                false, colSpanCount
            )
        )
        pdfTable.addCell(tableCell(AppDataFormatter.getPrice(totalAmt1), Element.ALIGN_RIGHT, false))
        pdfTable.addCell(tableCell(AppDataFormatter.getPrice(totalAmt2), Element.ALIGN_RIGHT, false))
    }

    /**
     * Three-amount form: with colSpanCount 3 in a six-column table the sums sit under columns four
     * to six.
     */
    private fun totalAmt(
        pdfTable: PdfPTable,
        colSpanCount: Int,
        totalAmt1: Double,
        totalAmt2: Double,
        totalAmt3: Double
    ) {
        pdfTable.addCell(
            tableCell(
                getString(R.string.report_total).toUpperCase(), Element.ALIGN_RIGHT,
                false, colSpanCount
            )
        )
        pdfTable.addCell(tableCell(AppDataFormatter.getPrice(totalAmt1), Element.ALIGN_RIGHT, false))
        pdfTable.addCell(tableCell(AppDataFormatter.getPrice(totalAmt2), Element.ALIGN_RIGHT, false))
        pdfTable.addCell(tableCell(AppDataFormatter.getPrice(totalAmt3), Element.ALIGN_RIGHT, false))
    }

    /**
     * Adds the closing block: a machine-id row when appRegistrationDetail is non-null, and always
     * a printed-on row with the current date and time, all borderless. executeReport calls it just
     * before closing, so it is the last content in the file.
     */
    private fun printMachineId() {
        val pdfTable = PdfPTable(2)
        pdfTable.horizontalAlignment = Element.ALIGN_LEFT
        if (appRegistrationDetail != null) {
            var machineCell = PdfPCell(Phrase(getString(R.string.machineid)))
            machineCell.horizontalAlignment = Element.ALIGN_LEFT
            machineCell.border = Rectangle.NO_BORDER
            pdfTable.addCell(machineCell)
            machineCell = PdfPCell(Phrase(appRegistrationDetail.appID))
            machineCell.horizontalAlignment = Element.ALIGN_LEFT
            machineCell.border = Rectangle.NO_BORDER
            pdfTable.addCell(machineCell)
        }
        val header = getString(R.string.lbl_printed_on)
        var pdfCell = PdfPCell(Phrase(header))
        pdfCell.horizontalAlignment = Element.ALIGN_LEFT
        pdfCell.border = Rectangle.NO_BORDER
        pdfTable.addCell(pdfCell)
        pdfCell = PdfPCell(Phrase(AppDataFormatter.getDateTime(Date())))
        pdfCell.border = Rectangle.NO_BORDER
        pdfCell.horizontalAlignment = Element.ALIGN_LEFT
        pdfTable.addCell(pdfCell)
        document.add(pdfTable)
        document.add(Paragraph("\n"))
    }

    /**
     * Builds a borderless, bold, 12-point Times title cell spanning conSpan columns; it never uses
     * getFont, so titles stay in Times when Arabic is enabled. An alignment other than left,
     * center or right leaves the cell's default.
     */
    private fun tableHeader(title: String, alignment: Int, conSpan: Int): PdfPCell {
        val font = Font(Font.FontFamily.TIMES_ROMAN, 12F, Font.BOLD)
        val cell = PdfPCell(Phrase(title, font))
        cell.colspan = conSpan
        cell.border = 0
        when (alignment) {
            Element.ALIGN_LEFT -> {
                cell.horizontalAlignment = Element.ALIGN_LEFT
            }
            Element.ALIGN_CENTER -> {
                cell.horizontalAlignment = Element.ALIGN_CENTER
            }
            Element.ALIGN_RIGHT -> {
                cell.horizontalAlignment = Element.ALIGN_RIGHT
            }

        }
        return cell
    }

    /**
     * Like tableHeader but at 10 points, keeping the cell's default border.
     */
    private fun tableHeaderWithBorder(title: String, alignment: Int, conSpan: Int): PdfPCell {
        val font = Font(Font.FontFamily.TIMES_ROMAN, 10F, Font.BOLD)
        val cell = PdfPCell(Phrase(title, font))
        cell.colspan = conSpan
        when (alignment) {
            Element.ALIGN_LEFT -> {
                cell.horizontalAlignment = Element.ALIGN_LEFT
            }
            Element.ALIGN_CENTER -> {
                cell.horizontalAlignment = Element.ALIGN_CENTER
            }
            Element.ALIGN_RIGHT -> {
                cell.horizontalAlignment = Element.ALIGN_RIGHT
            }

        }
        return cell
    }

    /**
     * Builds a single-column cell in the getFont face, bold when asked. An alignment other than
     * the three handled values leaves the cell's default.
     */
    private fun tableCell(text: String, alignment: Int, isBold: Boolean): PdfPCell {

        val cell = PdfPCell(Phrase(text, getFont(isBold)))
        when (alignment) {
            Element.ALIGN_LEFT -> {
                cell.horizontalAlignment = Element.ALIGN_LEFT
            }
            Element.ALIGN_CENTER -> {
                cell.horizontalAlignment = Element.ALIGN_CENTER
            }
            Element.ALIGN_RIGHT -> {
                cell.horizontalAlignment = Element.ALIGN_RIGHT
            }

        }
        return cell
    }

    /**
     * Same as the three-argument tableCell plus a column span; total labels and category headings
     * use it to cover several columns.
     */
    private fun tableCell(
        text: String,
        alignment: Int,
        isBold: Boolean,
        colSpan: Int
    ): PdfPCell {

        val pdfCell = PdfPCell(Phrase(text, getFont(isBold)))
        when (alignment) {
            Element.ALIGN_LEFT -> {
                pdfCell.horizontalAlignment = Element.ALIGN_LEFT

            }
            Element.ALIGN_CENTER -> {
                pdfCell.horizontalAlignment = Element.ALIGN_CENTER

            }
            Element.ALIGN_RIGHT -> {
                pdfCell.horizontalAlignment = Element.ALIGN_RIGHT
            }

        }
        pdfCell.colspan = colSpan
        return pdfCell
    }

    /**
     * With Arabic enabled, the font is requested from FontFactory by the alias registered in
     * headerDetail. Otherwise
     * Times 12 pt is used.
     */
    private fun getFont(isBold: Boolean): Font {
        val font: Font
        if (isArabicEnabled) {
            // IDENTITY_H with EMBEDDED makes iText embed the face and address glyphs by Unicode,
            // so non-Latin text can be drawn.
            font = FontFactory.getFont("my_arabic", BaseFont.IDENTITY_H, BaseFont.EMBEDDED, 12F, isBold(isBold))
        } else {
            font = Font(Font.FontFamily.TIMES_ROMAN, 12F, isBold(isBold))
        }
        return font
    }

    /**
     * Stamps a page-of-count footer on every page of the PDF at src and writes the result to dest.
     * The text is right-aligned at x 559, y 806, which on the 595 by 842 point A4 page is near the
     * top-right corner. src has to be a finished file, so this can run only after document.close.
     */
    private fun addFooter(src: String, dest: String) {

        // read existing pdf
        val reader = PdfReader(src)
        val n = reader.numberOfPages
        // create a stamper
        val stamper = PdfStamper(reader, FileOutputStream(dest))
        // adding content to each page
        var i = 0
        var phrase: Phrase
        var cb: PdfContentByte
        // iText numbers pages from 1, so i is incremented before use: with n = 3 it stamps pages
        // 1, 2 and 3.
        while (i < n) {
            i++
            cb = stamper.getOverContent(i)
            // Each page gets its own number and the shared total, e.g. page 2 of 3.
            phrase = Phrase(String.format("page %s of %s", i, n))
            ColumnText.showTextAligned(
                cb, Element.ALIGN_RIGHT,
                phrase, 559f, 806f, 0f
            )
        }
        // close the stamper
        stamper.close()
        // The stamper is closed first, which writes dest, and the reader only after it.
        reader.close()
    }

    /**
     * Maps the flag to an iText style constant, Font.BOLD or Font.NORMAL, as getFont's Font
     * constructors need.
     */
    private fun isBold(isBold: Boolean): Int {
        return if (isBold) {
            Font.BOLD
        } else
            Font.NORMAL
    }
}
