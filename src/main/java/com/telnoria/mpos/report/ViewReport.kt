/*
 * Builds one HTML page of sales report sections and hands it to a local broadcast for display.
 * Each IReportGeneration override reads one Cursor or list and turns it into a table using the
 * private createTable, tableHeaderRow, tableRow, tableSpan and subItemRow helpers. It appends that
 * markup to the shared html string and closes the table with tableEndTag. headerDetail writes the
 * opening DOCTYPE, html and body tags, so it has to run first. executeReport adds the machine
 * footer, closes the document and broadcasts it, so it has to run last. reportType picks the
 * titles, and salesSummary stores tax figures in inherited state that itemFooterDetail reads
 * later.
 */
package com.telnoria.mpos.report

import android.content.Intent
import android.database.Cursor
import android.util.Log
import android.util.Pair
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.telnoria.mpos.R
import com.telnoria.mpos.dao.DenominationEntryDetails
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.HourlyReport
import java.util.Date

/**
 * Inherits its report state from ReportGeneration: reportType, the sale and range dates, user and
 * registration details, tax and discount totals, and the txtSpace and txtMinus prefixes. It
 * implements the IReportGeneration section callbacks by appending HTML.
 */
class ViewReport : ReportGeneration(), IReportGeneration {
    private val TAG = "ViewReport"
    /**
     * Collects the whole document across calls. Every method only appends to it and nothing in
     * this class clears it, so each run adds to whatever text is already there.
     */
    private var html=""
    /**
     * Ends every bordered table and adds two line breaks, so the next section starts below a gap
     * instead of directly under the previous table.
     */
    private val tableEndTag= "</table></br></br>"
    init {
        // Stores this instance in the inherited reportGeneration field, so inherited code that
        // calls through that field reaches the overrides below.
        reportGeneration = this
    }

    /**
     * Writes the outlet name, address, printed-by line and a subtitle chosen by reportType. This
     * is the only method that opens the document, so it must be the first section appended.
     */
    override fun headerDetail() {
        Log.d(TAG,"headerDetail()")
        // The !! throws NullPointerException when no registration detail is loaded, so
        // appRegistrationDetail must be set before the header is built.
        val outLetDetail=appRegistrationDetail!!.outletDetails
        // Builds "block, street, area". Only block and street get localized prefixes. Each part is
        // joined by plain concatenation, so a null part would appear as the text null.
        var address=getString(R.string.addr_block)+outLetDetail.blockNo
        address+=","+getString(R.string.addr_street)+outLetDetail.street
        address+=","+outLetDetail.area

        // The DOCTYPE, html and body tags are written only here; executeReport supplies the
        // matching closing tags.
        html+="<!DOCTYPE html><html><head></head><body><h4>${outLetDetail.outletName}</h4><br/>"
        // A null reportType and any value not listed below both give the shift subtitle with the
        // sale date. Only 5003 replaces the sale date with a fromDate to toDate range.
        val subTitle:String= when {
            reportType==null -> {
                "${getString(R.string.shift_report)} : ${AppDataFormatter.formatSalesDate(saleDate)}"
            }
            // The !! cannot throw here because the first branch already matched the null case.
            reportType!! == 5001 -> {
                getString(R.string.closing_sales_report_header)+AppDataFormatter.formatSalesDate(saleDate)
            }
            reportType!! == 5002 -> {
                getString(R.string.sales_date)+AppDataFormatter.formatSalesDate(saleDate)
            }
            reportType!! == 5003 -> {
                // The two report dates are joined by the literal -T0-. The same pattern is
                // repeated in every range caption in this class.
                getString(R.string.lbl_report)+" : "+AppDataFormatter.getReportDate(fromDate)+"-T0-"+AppDataFormatter.getReportDate(toDate)
            }
            else -> {
                "${getString(R.string.shift_report)} : ${AppDataFormatter.formatSalesDate(saleDate)}"
            }
        }

        // Opens the paragraph that holds the address and printed-by line. Each branch of the if
        // below closes it right after the subtitle.
        html+="<p>$address</br>"
        // userDetail is read with ?., so a missing user prints the text null instead of throwing.
        html+="${getString(R.string.closing_report_print_by)} : ${userDetail?.name}"+"</br>"

        // Only type 5000 adds the shift count line, after the paragraph closes. Every other type,
        // including null, ends the header with the subtitle and a line break.
        if(reportType== 5000){
            val shiftCountTitle = "${getString(R.string.shift_count)} : $shiftCount"
            html+="$subTitle</p>$shiftCountTitle"+"</br>"
        }else{
            html+="$subTitle</p></br>"
        }
    }


    /**
     * Writes the cash-flow table, which compares the expected sales total with the counted cash
     * and adds a third row only when they differ. Type 5001 uses the closing labels; every other
     * type uses the shift labels.
     */
    override fun cashFlow(totalSalesAmt: Double, denominationAmt: Double) {
        createTable(getString(R.string.lbl_cash_flow), 60)
        val title=if(reportType== 5001){
            getString(R.string.lbl_total_cash_closing)
        }else{
            getString(R.string.lbl_total_cash_shift)
        }

        val cashPremises=if(reportType== 5001){
            getString(R.string.cash_premises_closing)
        }else{
            getString(R.string.cash_premises_shift)
        }

        // Two-column rows in 60/40 widths: label aligned left (code 0), amount aligned right (code
        // 2), formatted with getReportPrice.
        tableRow(arrayOf(title,AppDataFormatter.getReportPrice(totalSalesAmt)), arrayOf(60,40), arrayOf(0,2))
        tableRow(arrayOf(cashPremises,AppDataFormatter.getReportPrice(denominationAmt)), arrayOf(60,40), arrayOf(0,2))

        // Worked example: sales 500.0 and counted 480.0 give a shortage of 20.0; sales 500.0 and
        // counted 520.0 give an excess of 20.0. The difference is always taken as a positive
        // number.
        val cashObj: Pair<String,Double> =when {
            totalSalesAmt > denominationAmt -> {//shortage
                Pair(getString(R.string.lbl_shortage_cash),totalSalesAmt-denominationAmt)
            }
            totalSalesAmt < denominationAmt -> {//excess
                Pair(getString(R.string.lbl_excess_cash),denominationAmt-totalSalesAmt)
            }
            // When the amounts are equal, and in the else branch, which only NaN comparisons can
            // reach, the difference is 0.0, so the check below never shows this placeholder label.
            totalSalesAmt== denominationAmt -> {
                Pair("dd",0.0)
            }
            else -> {
                Pair("dd",0.0)
            }
        }
        // The check is strictly greater than zero, so any nonzero difference, however small, adds
        // the shortage or excess row.
        if(cashObj.second>0)
            tableRow(arrayOf(cashObj.first,AppDataFormatter.getReportPrice(cashObj.second)), arrayOf(60,40), arrayOf(0,2))

        html+=tableEndTag
    }
    /**
     * Only logs; this output writes no shift table.
     */
    override fun shiftDetail(cursor: Cursor) {
        Log.d(TAG,"shiftDetail()")
    }

    /**
     * Reads one 18-column aggregate row: three bill counts, then gross, tax, service charge,
     * discount and round-off, each as a total, refunded and cancelled triple. It renders them when
     * allowed and returns the bill count with the computed sales amount.
     */
    override fun salesSummary(status: Boolean,salesSummary: Cursor): Pair<Int,Double> {
        Log.d(TAG,"salesSummary()")
        // This method positions the cursor itself, unlike the list reports. An empty result leaves
        // no row to read, so the getters below would fail.
        salesSummary.moveToFirst()
        val totalBills = salesSummary.getInt(0)
        val refundedBills = salesSummary.getInt(1)
        val cancelledBills = salesSummary.getInt(2)
        val grossAmount = salesSummary.getDouble(3)
        val totalRefundedAmount = salesSummary.getDouble(4)
        val totalCancelledAmount = salesSummary.getDouble(5)
        val tax = salesSummary.getDouble(6)
        val refundedTax = salesSummary.getDouble(7)
        val cancelledTax = salesSummary.getDouble(8)
        val serviceCharge = salesSummary.getDouble(9)
        val refundedSc = salesSummary.getDouble(10)
        val cancelledSc = salesSummary.getDouble(11)
        val discount = salesSummary.getDouble(12)
        val refundedDisc = salesSummary.getDouble(13)
        val cancelledDisc = salesSummary.getDouble(14)
        val roundOff = salesSummary.getDouble(15)
        val refundedRo = salesSummary.getDouble(16)
        val cancelledRo = salesSummary.getDouble(17)

        // The cursor is closed here, so the caller must not use salesSummary afterwards. Every
        // value needed later is already copied into locals.
        salesSummary.close()

        var totalSalesAmount=0.0
        // The summary is rendered when there are no bills, as an all-zero table, or when status is
        // true. With bills and status false nothing is appended and the returned amount stays 0.0.
        if(totalBills==0 || status) {
            createTable(getString(R.string.sales_summary_header), 60)
            tableRow(arrayOf(getString(R.string.closing_report_total_bill), totalBills.toString()), arrayOf(60, 40), arrayOf(0, 2))
            // getCount leaves the cell blank for zero and prefixes positive counts with txtMinus,
            // so refunded and cancelled bill counts read as deductions.
            tableRow(arrayOf(getString(R.string.report_Refund_bill), getCount(refundedBills)), arrayOf(60, 40), arrayOf(0, 2))
            tableRow(arrayOf(getString(R.string.report_cancelled_bill), getCount(cancelledBills)), arrayOf(60, 40), arrayOf(0, 2))
            html += tableEndTag

            // The caption is blank, so this second table continues the summary without a title.
            createTable(" ", 60)
            // Only the cancelled gross is removed here. Refunded gross stays in this figure, is
            // shown on its own row, and is subtracted only in the final displayed total.
            val totalGrossAmount = grossAmount - totalCancelledAmount
            tableRow(arrayOf(getString(R.string.report_sales_amt), AppDataFormatter.getPrice(totalGrossAmount)), arrayOf(60, 40), arrayOf(0, 2))
            // Tax net of cancelled and refunded tax goes into inherited fields. itemFooterDetail
            // reads taxAmount, so salesSummary must run before the group and item reports for
            // their tax line to show this value.
            taxAmount = tax - (cancelledTax + refundedTax)
            refundedTaxAmount = refundedTax
            cancelledTaxAmount = cancelledTax
            val totalTaxAmount = taxAmount
            tableRow(arrayOf(getString(R.string.report_tax_amt), AppDataFormatter.getPrice(totalTaxAmount)), arrayOf(60, 40), arrayOf(0, 2))
            val totalServiceCharge = serviceCharge - (refundedSc + cancelledSc)
            tableRow(arrayOf(getString(R.string.closing_report_service_charge), AppDataFormatter.getPrice(totalServiceCharge)), arrayOf(60, 40), arrayOf(0, 2))
            // Discount and round-off are both reduced by their refunded and cancelled parts. They
            // are then subtracted in the total below, and getAmount shows them with a minus
            // prefix.
            val totalDiscountAmount = discount - (refundedDisc + cancelledDisc)
            tableRow(arrayOf(getString(R.string.closing_report_discount_amt), getAmount(totalDiscountAmount)), arrayOf(60, 40), arrayOf(0, 2))
            val totalRoundOffAmount = roundOff - (refundedRo + cancelledRo)
            tableRow(arrayOf(getString(R.string.closing_report_round_off_amt), getAmount(totalRoundOffAmount)), arrayOf(60, 40), arrayOf(0, 2))
            tableRow(arrayOf(getString(R.string.report_refund_amt), getAmount(totalRefundedAmount)), arrayOf(60, 40), arrayOf(0, 2))

            // Worked example: net gross 900.0, tax 75.0, service 45.0, discount 20.0 and round-off
            // 0.5 give 900 + 75 + 45 - (20 + 0.5) = 999.5.
            totalSalesAmount = totalGrossAmount + totalTaxAmount + totalServiceCharge - (totalDiscountAmount + totalRoundOffAmount)
            // The displayed total also removes refunds: with 30.0 refunded, the example shows
            // 969.5. The value returned below still holds 999.5.
            tableRow(arrayOf(getString(R.string.report_sales_amt), AppDataFormatter.getPrice(totalSalesAmount - totalRefundedAmount)), arrayOf(60, 40), arrayOf(0, 2))
            html += tableEndTag
        }
        // Returns the bill count and the sales amount before refunds. The amount is 0.0 whenever
        // the block above was skipped.
        return Pair(totalBills,totalSalesAmount)
    }
    /**
     * Lists each counted denomination with its count and line total, then returns the sum of the
     * line totals.
     */
    override fun denominationDetail(denominationEntryDetails: List<DenominationEntryDetails>):Double {
        Log.d(TAG,"denominationDetail()")
        // A single-space title trims to empty, so createTable adds no caption.
        createTable(" ", 70)
        // Three header cells in 40/30/30 widths. Every data row below uses the same widths,
        // aligned left, center and right.
        tableHeaderRow(arrayOf(getString(R.string.description),getString(R.string.currencycount), getString(R.string.lbl_total)), arrayOf(40,30,30))
        var totalCashInhand=0.0
        for (item in denominationEntryDetails) {
            // currencyAmount already holds the line total (3 notes of 50 give 150). An empty list
            // returns 0.0 and renders only the header and the total row.
            val totalAmount = item.currencyAmount
            totalCashInhand += totalAmount.toDouble()
            tableRow(arrayOf(item.description, item.currencyCount.toString(), AppDataFormatter.getPrice(item.currencyAmount.toDouble())), arrayOf(40,30,30), arrayOf(0, 1, 2))
        }
        // The label cell spans two columns and the amount one, so the total sits under the
        // line-total column.
        tableSpan(arrayOf(getString(R.string.report_total),AppDataFormatter.getPrice(totalCashInhand)), arrayOf(2,0), arrayOf(2,2))
        html+=tableEndTag
        return totalCashInhand
    }

    /**
     * Lists payment types with their count and amount. The cursor must already be on its first row
     * and must not be empty, because the do-while reads before it moves. The cursor is left open
     * for the caller.
     */
    override fun paymentTypeReport(paymentTypeCursor: Cursor) {
        Log.d(TAG,"paymentTypeReport()")
        if (reportType == 5003) {
            // Only type 5003 captions this table with the date range. Every other type passes a
            // blank title and gets no caption.
            createTable("${AppDataFormatter.getReportDate(fromDate)}-T0-${AppDataFormatter.getReportDate(toDate)}", 70)
        } else
            createTable(" ", 70)
        tableHeaderRow(arrayOf(getString(R.string.closing_report_paymenttypes),getString(R.string.closing_report_trantype_count_header), getString(R.string.closing_report_trantype_amount_header)), arrayOf(40,30,30))
        var totalSales=0.0
        do {
            val payTypeId = paymentTypeCursor.getInt(0)
            val name = paymentTypeCursor.getString(1)
            // The count comes from column 3 and the amount from column 2, which is the reverse of
            // their display order.
            val count = paymentTypeCursor.getInt(3)
            val payAmt = paymentTypeCursor.getDouble(2)
            // Rows with id 99 are still listed but are left out of the total, so the total can be
            // lower than the sum of the amounts shown.
            if (payTypeId != 99)
                totalSales += payAmt
            tableRow(arrayOf(name, count.toString(), AppDataFormatter.getPrice(payAmt)), arrayOf(40, 20, 20), arrayOf(0, 1, 0))
        } while (paymentTypeCursor.moveToNext())
        tableSpan(arrayOf(getString(R.string.report_total),AppDataFormatter.getPrice(totalSales)), arrayOf(2,0), arrayOf(2,2))
        html+=tableEndTag
    }

    /**
     * Lists transaction types with their order count and gross amount, totalling every row with no
     * exclusions. It has the same cursor precondition as paymentTypeReport.
     */
    override fun transTypeReport(tranTypeWiseCursor: Cursor) {
        Log.d(TAG,"transTypeReport()")
        if (reportType == 5003) {
            createTable("${AppDataFormatter.getReportDate(fromDate)}-T0-${AppDataFormatter.getReportDate(toDate)}", 70)
        } else
            createTable(" ", 70)

        tableHeaderRow(arrayOf(getString(R.string.closing_report_trantype),getString(R.string.closing_report_trantype_count_header), getString(R.string.closing_report_trantype_amount_header)), arrayOf(40,20,20))
        var totalGrossAmount=0.0
        do{
            // The name comes from getName with columns 2 and 3. Count and gross come from columns
            // 0 and 1.
            val transactionType= getName(tranTypeWiseCursor,2,3)
            val orderCount=tranTypeWiseCursor.getInt(0)
            val grossAmount=tranTypeWiseCursor.getDouble(1)
            tableRow(arrayOf(transactionType,orderCount.toString(), AppDataFormatter.getPrice(grossAmount)), arrayOf(40,30,30), arrayOf(0,1,0))
            totalGrossAmount+=grossAmount
        }while (tranTypeWiseCursor.moveToNext())
        tableSpan(arrayOf(getString(R.string.report_total),AppDataFormatter.getPrice(totalGrossAmount)), arrayOf(2,0), arrayOf(2,2))
        html+=tableEndTag
    }

    /**
     * Lists each cashier with their order count and gross amount and ends with a spanned total.
     * The name is in column 2, and the cursor must start on a row.
     */
    override fun cashierReport(userWiseCursor: Cursor) {
        Log.d(TAG,"cashierReport()")
        if (reportType == 5003) {
            createTable("${AppDataFormatter.getReportDate(fromDate)}-T0-${AppDataFormatter.getReportDate(toDate)}", 70)
        } else
            createTable(" ", 70)
        tableHeaderRow(arrayOf(getString(R.string.closing_report_user),getString(R.string.closing_report_trantype_count_header), getString(R.string.closing_report_trantype_amount_header)), arrayOf(40,30,30))
        var totalGrossAmount=0.0
        do{
            // Name, count and gross come from columns 2, 0 and 1, and the row shows them in name,
            // count, amount order.
            val cashierName= userWiseCursor.getString(2)
            val orderCount=userWiseCursor.getInt(0)
            val grossAmount=userWiseCursor.getDouble(1)
            tableRow(arrayOf(cashierName,orderCount.toString(), AppDataFormatter.getPrice(grossAmount)), arrayOf(40,30,30), arrayOf(0,1,2))
            totalGrossAmount+=grossAmount
        }while (userWiseCursor.moveToNext())
        tableSpan(arrayOf(getString(R.string.report_total),AppDataFormatter.getPrice(totalGrossAmount)), arrayOf(2,0), arrayOf(2,2))
        html+=tableEndTag
    }

    /**
     * Same layout as cashierReport, with one row per waiter. The name again comes from column 2,
     * and the cursor must already be positioned on a row.
     */
    override fun waiterReport(userWiseCursor: Cursor) {
        Log.d(TAG,"cashierReport()")
        if (reportType == 5003) {
            createTable("${AppDataFormatter.getReportDate(fromDate)}-T0-${AppDataFormatter.getReportDate(toDate)}", 70)
        } else
            createTable(" ", 70)

        tableHeaderRow(arrayOf(getString(R.string.waiter),getString(R.string.closing_report_trantype_count_header), getString(R.string.closing_report_trantype_amount_header)), arrayOf(40,30,30))
        var totalGrossAmount=0.0
        do{
            val waiterName= userWiseCursor.getString(2)
            val orderCount=userWiseCursor.getInt(0)
            val grossAmount=userWiseCursor.getDouble(1)
            tableRow(arrayOf(waiterName,orderCount.toString(), AppDataFormatter.getPrice(grossAmount)), arrayOf(40,30,30), arrayOf(0,1,2))
            totalGrossAmount+=grossAmount
        }while (userWiseCursor.moveToNext())
        tableSpan(arrayOf(getString(R.string.report_total),AppDataFormatter.getPrice(totalGrossAmount)), arrayOf(2,0), arrayOf(2,2))
        html+=tableEndTag
    }

    /**
     * Accepts a nullable cursor and only logs, so no driver section appears in this output.
     */
    override fun driverDetail(driverDetailCursor: Cursor?) {
        Log.d(TAG,"driverDetail()")

    }

    /**
     * Lists main groups with their quantity and gross amount. Quantity is read as a double and
     * formatted by getQty, so fractional quantities are kept. The footer comes from
     * itemFooterDetail.
     */
    override fun mainGroupReport(groupWiseCursor: Cursor) {
        Log.d(TAG,"mainGroupReport()")
        if (reportType == 5003) {
            createTable("${AppDataFormatter.getReportDate(fromDate)}-T0-${AppDataFormatter.getReportDate(toDate)}", 70)
        } else
            createTable(" ", 70)

        tableHeaderRow(arrayOf(getString(R.string.closing_report_main_group_header),getString(R.string.closing_report_trantype_count_header), getString(R.string.lbl_gross_amt)), arrayOf(40,30,30))
        var totalGrossAmount=0.0
        do{
            val groupName= getName(groupWiseCursor,2,3)
            val orderCount=groupWiseCursor.getDouble(0)
            val grossAmount=groupWiseCursor.getDouble(1)
            tableRow(arrayOf(groupName,AppDataFormatter.getQty(orderCount), AppDataFormatter.getPrice(grossAmount)), arrayOf(40,30,30), arrayOf(0,1,2))
            totalGrossAmount+=grossAmount
        }while (groupWiseCursor.moveToNext())
        // itemFooterDetail adds the total and then uses orderDiscountAmt, itemDiscountAmt and
        // taxAmount, which come from inherited state rather than from this cursor.
        itemFooterDetail(totalGrossAmount)
        html+=tableEndTag

    }

    /**
     * Same shape as mainGroupReport for sub-groups: the name comes from getName on columns 2 and
     * 3, and the same footer is used.
     */
    override fun subGroupReport(subGroupCursor: Cursor) {
        Log.d(TAG,"subGroupReport()")
        if (reportType == 5003) {
            createTable("${AppDataFormatter.getReportDate(fromDate)}-T0-${AppDataFormatter.getReportDate(toDate)}", 70)
        } else
            createTable(" ", 70)

        tableHeaderRow(arrayOf(getString(R.string.closing_report_sub_group),getString(R.string.closing_report_trantype_count_header), getString(R.string.lbl_gross_amt)), arrayOf(40,30,30))
        var totalGrossAmount=0.0
        do{
            val groupName= getName(subGroupCursor,2,3)
            val orderCount=subGroupCursor.getDouble(0)
            val grossAmount=subGroupCursor.getDouble(1)
            tableRow(arrayOf(groupName,AppDataFormatter.getQty(orderCount), AppDataFormatter.getPrice(grossAmount)), arrayOf(40,30,30), arrayOf(0,1,2))
            totalGrossAmount+=grossAmount
        }while (subGroupCursor.moveToNext())
        itemFooterDetail(totalGrossAmount)
        html+=tableEndTag
    }

    /**
     * Lists items under category header rows, with quantity and net amount from columns 0 and 4,
     * and ends with the shared footer.
     */
    override fun itemsWiseReport(itemCursor: Cursor) {
        Log.d(TAG,"itemsWiseReport()")
        if (reportType == 5003) {
            createTable("${AppDataFormatter.getReportDate(fromDate)}-T0-${AppDataFormatter.getReportDate(toDate)}", 70)
        } else
            createTable(" ", 70)

        tableHeaderRow(arrayOf(getString(R.string.closing_report_item),getString(R.string.closing_report_trantype_count_header), getString(R.string.lbl_gross_amt)), arrayOf(40,30,30))
        var totalGrossAmount=0.0
        // Because the marker starts at -1, the first row always gets a category header, unless its
        // own category id is -1.
        var tempCatId=-1
        do{
            val catID = itemCursor.getInt(1)
            val itemName = getName(itemCursor,5,6)
            val qty = itemCursor.getDouble(0)
            val nettAmount = itemCursor.getDouble(4)
            val productUOM = itemCursor.getString(7)
            // A header row is added each time the category id differs from the previous row's, so
            // rows must be sorted by category. For example, ids 4, 4, 7, 4 give headers before
            // rows 1, 3 and 4.
            if(tempCatId!=catID){
                val catName = itemCursor.getString(2)
                // The header spans all three columns and uses column 2 as the category name.
                subItemRow(3,catName)
                tempCatId=catID
            }
            // The item name is indented with txtSpace and followed by getUOM of the unit column.
            tableRow(arrayOf(txtSpace+itemName+getUOM(productUOM),AppDataFormatter.getQty(qty), AppDataFormatter.getPrice(nettAmount)), arrayOf(40,30,30), arrayOf(0,1,2))
            totalGrossAmount+=nettAmount
        }while (itemCursor.moveToNext())
        itemFooterDetail(totalGrossAmount)
        html+=tableEndTag
    }

    /**
     * Lists sub-items with quantity, name and net amount from columns 0, 1 and 2, totals the net
     * amounts, and does not log.
     */
    override fun salesSubItemDetail(salesSubItemDetail: Cursor) {
        if (reportType == 5003) {
            createTable("${AppDataFormatter.getReportDate(fromDate)}-T0-${AppDataFormatter.getReportDate(toDate)}", 70)
        } else
            createTable(" ", 70)

        tableHeaderRow(arrayOf(getString(R.string.lbl_sub_item_name),getString(R.string.closing_report_trantype_count_header), getString(R.string.closing_report_net_amount)), arrayOf(40,30,30))
        var totalNetAmount=0.0
        do{
            val subItemName=salesSubItemDetail.getString(1)
            val qty=salesSubItemDetail.getDouble(0)
            val netAmount=salesSubItemDetail.getDouble(2)
            totalNetAmount+=netAmount
            tableRow(arrayOf(subItemName,AppDataFormatter.getQty(qty),AppDataFormatter.getPrice(netAmount)), arrayOf(40,30,30),arrayOf(0,1,2))
        }while (salesSubItemDetail.moveToNext())
        tableSpan(arrayOf(getString(R.string.report_total),AppDataFormatter.getPrice(totalNetAmount)), arrayOf(0,2), arrayOf(0,0))
        html+=tableEndTag
    }

    /**
     * Lists bills with six amount columns and totals only one kind of row.
     */
    override fun billSummary(billWiseCursor: Cursor) {
        Log.d(TAG,"billSummary()")
        if (reportType == 5003) {
            createTable("${getString(R.string.closing_report_billwise_header)} ${AppDataFormatter.getReportDate(fromDate)}-T0-${AppDataFormatter.getReportDate(toDate)}", 80)
        } else
            createTable("${getString(R.string.closing_report_billwise_header)}", 80)
        tableHeaderRow(arrayOf(getString(R.string.closing_report_bill_title),getString(R.string.closing_report_gamt_title), getString(R.string.closing_report_service_charge_title),getString(R.string.closing_report_tax_title)
                , getString(R.string.closing_report_disc_off_title), getString(R.string.closing_report_net_title)), arrayOf(16,16,16,16,16,16))
        var totalNetAmount=0.0
        do{
            val orderNumber=billWiseCursor.getInt(0)
            val billAmount=billWiseCursor.getDouble(1)
            val serviceCharge=billWiseCursor.getDouble(2)
            val taxAmount=billWiseCursor.getDouble(3)
            val roundOfAmount=billWiseCursor.getDouble(4)
            val discountAmount=billWiseCursor.getDouble(5)
            val nettAmount=billWiseCursor.getDouble(6)
            val actionId=billWiseCursor.getInt(7)

            // actionId 0 rows show each positive amount with a leading minus and are left out of
            // the total. actionId 1 rows are shown plainly and summed. Any other id adds no row.
            if(actionId==0) {
                // Zero or negative amounts show as a single space instead of a number.
                val grossAmt=if(billAmount>0) "-"+AppDataFormatter.getReportPrice(billAmount) else " "
                val serviceChargeAmt=if(serviceCharge>0) "-"+AppDataFormatter.getReportPrice(serviceCharge) else " "
                val roundOffAmt=if(roundOfAmount>0) "-"+AppDataFormatter.getReportPrice(roundOfAmount) else " "
                val taxAmt=if(taxAmount>0) "-"+AppDataFormatter.getReportPrice(taxAmount) else " "
                val discountAmt=if(discountAmount>0) "-"+AppDataFormatter.getReportPrice(discountAmount) else " "
                val netAmt=if(nettAmount>0) "-"+AppDataFormatter.getReportPrice(nettAmount) else " "
                tableRow(arrayOf(orderNumber.toString(),grossAmt,serviceChargeAmt,taxAmt,discountAmt,netAmt)
                        , arrayOf(16,16,16,16,16,16)
                        , arrayOf(1,2,2,2,2,2))
            }else if(actionId==1){
                val grossAmt=if(billAmount>0) AppDataFormatter.getReportPrice(billAmount) else " "
                val serviceChargeAmt=if(serviceCharge>0) AppDataFormatter.getReportPrice(serviceCharge) else " "
                val roundOffAmt=if(roundOfAmount>0) AppDataFormatter.getReportPrice(roundOfAmount) else " "
                val taxAmt=if(taxAmount>0) AppDataFormatter.getReportPrice(taxAmount) else " "
                val discountAmt=if(discountAmount>0) AppDataFormatter.getReportPrice(discountAmount) else " "
                val netAmt=if(nettAmount>0) AppDataFormatter.getReportPrice(nettAmount) else " "
                tableRow(arrayOf(orderNumber.toString(),grossAmt,serviceChargeAmt,taxAmt,discountAmt,netAmt)
                        , arrayOf(16,16,16,16,16,16)
                        , arrayOf(1,2,2,2,2,2))
                // Only actionId 1 net amounts reach the total, so the displayed total ignores the
                // rows marked with a minus.
                totalNetAmount+=nettAmount
            }
        }while (billWiseCursor.moveToNext())
        // The label spans five of the six columns, leaving the total in the last one.
        tableSpan(arrayOf(getString(R.string.report_total),AppDataFormatter.getPrice(totalNetAmount)), arrayOf(5,0), arrayOf(0,0))
        html+=tableEndTag
    }

    /**
     * Writes one seven-column row per list element and then the net total. An empty list gives
     * only the header and a 0 total.
     */
    override fun hourlyReport(hourlyReportList: List<HourlyReport>) {
        Log.d(TAG,"hourlyReport()")
        /*
        * Hrs
		Total Count
		Gamt
		ServiceCharge
		Tax
		DiscAmt
		NetAmt
        * */
        if (reportType == 5003) {
            createTable("${getString(R.string.lbl_hourly_report)} ${AppDataFormatter.getReportDate(fromDate)}-T0-${AppDataFormatter.getReportDate(toDate)}", 80)
        } else
            createTable("${getString(R.string.lbl_hourly_report)}", 80)

        tableHeaderRow(arrayOf(getString(R.string.lbl_hrs),getString(R.string.lbl_count),getString(R.string.closing_report_gamt_title), getString(R.string.closing_report_service_charge_title),getString(R.string.closing_report_tax_title)
                , getString(R.string.closing_report_disc_off_title), getString(R.string.closing_report_net_title)), arrayOf(14,14,14,14,14,14,14))
        var totalNetAmount=0.0
        // Rows are labelled only by their position in the list: the first is 0Hr, the second 1Hr.
        // The labels match clock hours only if the list holds one entry per hour, in order, from
        // hour zero.
        var tempIndex=0
        for(item in hourlyReportList ){
            // A zero bill count shows as a space. The amounts are always printed, including zeros.
            val billCount = if(item.billCount==0) " " else item.billCount.toString()
            tableRow(arrayOf("${tempIndex}Hr",billCount,AppDataFormatter.getReportPrice(item.grossAmt),AppDataFormatter.getReportPrice(item.serviceAmt),AppDataFormatter.getReportPrice(item.taxAmt),AppDataFormatter.getReportPrice(item.discAmt),AppDataFormatter.getReportPrice(item.netAmt))
                    , arrayOf(14,14,14,14,14,14,14)
                    , arrayOf(1,1,2,2,2,2,2))
            tempIndex+=1
            // Every element's netAmt is added, including elements with no bills.
            totalNetAmount+=item.netAmt
        }
        tableSpan(arrayOf(getString(R.string.report_total),AppDataFormatter.getPrice(totalNetAmount)), arrayOf(6,0), arrayOf(2,2))
        html+=tableEndTag
    }

    /**
     * Lists discounted bills. Unlike billSummary there is no action column, so every row is shown
     * and summed.
     */
    override fun discountBill(discBillCursor: Cursor) {
        Log.d(TAG,"discountBill()")
        if (reportType == 5003) {
            createTable("${getString(R.string.lbl_discount_bill)} ${AppDataFormatter.getReportDate(fromDate)}-T0-${AppDataFormatter.getReportDate(toDate)}", 80)
        } else
            createTable("${getString(R.string.lbl_discount_bill)}", 80)

        tableHeaderRow(arrayOf(getString(R.string.closing_report_bill_title),getString(R.string.closing_report_gamt_title), getString(R.string.closing_report_service_charge_title),getString(R.string.closing_report_tax_title)
                , getString(R.string.closing_report_disc_off_title), getString(R.string.closing_report_net_title)), arrayOf(16,16,16,16,16,16))
        var totalNetAmount=0.0
        do{
            val orderNumber=discBillCursor.getInt(0)
            val billAmount=discBillCursor.getDouble(1)
            val serviceCharge=discBillCursor.getDouble(2)
            val taxAmount=discBillCursor.getDouble(3)
            val roundOfAmount=discBillCursor.getDouble(4)
            val discAmount=discBillCursor.getDouble(5)
            val netAmount=discBillCursor.getDouble(6)

            val grossAmt=if(billAmount>0) AppDataFormatter.getReportPrice(billAmount) else " "
            val serviceChargeAmt=if(serviceCharge>0) AppDataFormatter.getReportPrice(serviceCharge) else " "
            val taxAmt=if(taxAmount>0) AppDataFormatter.getReportPrice(taxAmount) else " "
            val discountAmt=if(discAmount>0) AppDataFormatter.getReportPrice(discAmount) else " "
            val finalNettAmount=if(netAmount>0) AppDataFormatter.getReportPrice(netAmount) else " "

            tableRow(arrayOf(orderNumber.toString(),grossAmt,serviceChargeAmt,taxAmt,discountAmt,finalNettAmount)
                    , arrayOf(16,16,16,16,16,16)
                    , arrayOf(1,2,2,2,2,2))

            // The total adds netAmount even when its cell is blank, so a negative net lowers the
            // total without appearing in its row.
            totalNetAmount+=netAmount
        }while (discBillCursor.moveToNext())
        tableSpan(arrayOf(getString(R.string.report_total),AppDataFormatter.getPrice(totalNetAmount)), arrayOf(5,0), arrayOf(2,2))

        html+=tableEndTag
    }

    /**
     * Lists discounted items under category headers. Columns: 0 quantity, 1 category id, 2 and 3
     * category name, 4 and 5 item name, 6 unit, 7 net, 8 discount.
     */
    override fun itemDiscount(itemdDiscCursor: Cursor) {
        Log.d(TAG,"itemDiscount()")
        if (reportType == 5003) {
            createTable("${getString(R.string.btn1_item_discount)} ${AppDataFormatter.getReportDate(fromDate)}-T0-${AppDataFormatter.getReportDate(toDate)}", 80)
        } else
            createTable("${getString(R.string.btn1_item_discount)}", 80)


        tableHeaderRow(arrayOf(getString(R.string.closing_report_item),getString(R.string.closing_report_trantype_count_header), getString(R.string.closing_report_disc_off_title),getString(R.string.closing_report_net_title)), arrayOf(30,20,25,25))

        var finalDiscAmount=0.0
        var finalNettAmount=0.0
        var tempCatId=-1
        do{
            val catID = itemdDiscCursor.getInt(1)
            val itemName = getName(itemdDiscCursor,4,5)
            val qty = itemdDiscCursor.getDouble(0)
            val discAmount = itemdDiscCursor.getDouble(8)
            val nettAmount = itemdDiscCursor.getDouble(7)
            val productUOM = itemdDiscCursor.getString(6)
            if(tempCatId!=catID){
                // The header spans all four columns, and its name comes from getName on columns 2
                // and 3.
                subItemRow(4,getName(itemdDiscCursor,2,3))
                tempCatId=catID
            }
            tableRow(arrayOf(txtSpace+itemName+getUOM(productUOM),AppDataFormatter.getQty(qty),
                    AppDataFormatter.getReportPrice(discAmount),
                    AppDataFormatter.getReportPrice(nettAmount)),
                    arrayOf(30,20,25,25), arrayOf(0,1,2,2))
            finalNettAmount+=nettAmount
            finalDiscAmount+=discAmount
        }while (itemdDiscCursor.moveToNext())

        // The label spans two columns, then the discount and net totals sit under their own
        // columns.
        tableSpan(arrayOf(getString(R.string.report_total),AppDataFormatter.getPrice(finalDiscAmount),AppDataFormatter.getPrice(finalNettAmount)), arrayOf(2,0,0), arrayOf(2,2,2))
        html+=tableEndTag
    }

    /**
     * Lists bills for the bill-tax section in the same six-column layout, summing every row's net
     * amount.
     */
    override fun billTax(billTaxCursor: Cursor) {
        Log.d(TAG,"billTax()")
        if (reportType == 5003) {
            createTable(getString(R.string.lbl_bill_tax) + " ${AppDataFormatter.getReportDate(fromDate)}-T0-${AppDataFormatter.getReportDate(toDate)}", 80)
        } else
            createTable("${getString(R.string.lbl_bill_tax)}", 80)

        tableHeaderRow(arrayOf(getString(R.string.closing_report_bill_title), getString(R.string.closing_report_gamt_title),getString(R.string.closing_report_service_charge_title),getString(R.string.closing_report_tax_title)
                , getString(R.string.closing_report_disc_off_title), getString(R.string.closing_report_net_title)), arrayOf(16,16,16,16,16,16))
        var totalNetAmount=0.0
        do{
            val orderNumber=billTaxCursor.getInt(0)
            val billAmount=billTaxCursor.getDouble(1)
            val serviceCharge=billTaxCursor.getDouble(2)
            val taxAmount=billTaxCursor.getDouble(3)
            val roundOfAmount=billTaxCursor.getDouble(4)
            val discAmount=billTaxCursor.getDouble(5)
            val netAmount=billTaxCursor.getDouble(6)

            val grossAmt=if(billAmount>0) AppDataFormatter.getReportPrice(billAmount) else " "
            val serviceChargeAmt=if(serviceCharge>0) AppDataFormatter.getReportPrice(serviceCharge) else " "
            val taxAmt=if(taxAmount>0) AppDataFormatter.getReportPrice(taxAmount) else " "
            val discountAmt=if(discAmount>0) AppDataFormatter.getReportPrice(discAmount) else " "
            val finalNettAmount=if(netAmount>0) AppDataFormatter.getReportPrice(netAmount) else " "
            totalNetAmount+=netAmount
            tableRow(arrayOf(orderNumber.toString(),grossAmt,serviceChargeAmt,taxAmt,discountAmt,finalNettAmount)
                    , arrayOf(16,16,16,16,16,16)
                    , arrayOf(1,2,2,2,2,2))

        }while (billTaxCursor.moveToNext())
        tableSpan(arrayOf(getString(R.string.report_total),AppDataFormatter.getPrice(totalNetAmount)), arrayOf(5,0), arrayOf(2,2))
        html+=tableEndTag
    }

    /**
     * Lists items with quantity, tax and gross amount under category headers. Its name and unit
     * columns sit one place later than in itemDiscount.
     */
    override fun itemTax(itemTaxCursor: Cursor) {
        Log.d(TAG,"itemTax()")
        if (reportType == 5003) {
            createTable(getString(R.string.lbl_item_tax) + " ${AppDataFormatter.getReportDate(fromDate)}-T0-${AppDataFormatter.getReportDate(toDate)}", 80)
        } else
            createTable("${getString(R.string.lbl_item_tax)}", 80)

        // Tax comes from column 8 and gross from column 4.
        tableHeaderRow(arrayOf(getString(R.string.closing_report_item),getString(R.string.closing_report_trantype_count_header),getString(R.string.lbl_tax),getString(R.string.closing_report_gross_amt)), arrayOf(30,20,25,25))

        var finalGrossAmount=0.0
        var finalTaxAmount=0.0
        var tempCatId=-1
        do{
            val catID = itemTaxCursor.getInt(1)
            val itemName = getName(itemTaxCursor,5,6)
            val qty = itemTaxCursor.getDouble(0)
            val taxAmount = itemTaxCursor.getDouble(8)
            val grossAmount = itemTaxCursor.getDouble(4)
            val productUOM = itemTaxCursor.getString(7)
            // Category headers follow the same change-detection rule as the other item tables, so
            // the rows must be grouped by category id.
            if(tempCatId!=catID){
                subItemRow(4,getName(itemTaxCursor,2,3))
                tempCatId=catID
            }
            finalGrossAmount+=grossAmount
            finalTaxAmount+=taxAmount
            // The name gets the txtSpace indent but no getUOM suffix, unlike the other item
            // tables.
            tableRow(arrayOf(txtSpace+itemName,AppDataFormatter.getQty(qty),AppDataFormatter.getReportPrice(taxAmount),AppDataFormatter.getReportPrice(grossAmount)), arrayOf(30,20,25,25), arrayOf(0,1,2,2))

        }while (itemTaxCursor.moveToNext())

        // The label spans two columns, followed by the tax total and the gross total.
        tableSpan(arrayOf(getString(R.string.report_total),AppDataFormatter.getPrice(finalTaxAmount),AppDataFormatter.getPrice(finalGrossAmount)), arrayOf(2,0,0), arrayOf(2,2,2))
        html+=tableEndTag
    }

    /**
     * Lists bills under a caption chosen by the caller. It adds no date range for type 5003, and
     * it shows the action date where other bill tables show the order number.
     */
    override fun periodicBills(billWiseCursor: Cursor,title:String) {
        Log.d(TAG,"periodicBills()")
        createTable(title, 80)

        tableHeaderRow(arrayOf(getString(R.string.lbl_action_date),getString(R.string.closing_report_gamt_title), getString(R.string.closing_report_service_charge_title),getString(R.string.lbl_tax)
                , getString(R.string.closing_report_disc_off_title), getString(R.string.closing_report_net_title)), arrayOf(16,16,16,16,16,16))
        var totalNetAmount=0.0
        do{
            val orderNumber=billWiseCursor.getInt(0)
            val billAmount=billWiseCursor.getDouble(1)
            val serviceCharge=billWiseCursor.getDouble(2)
            val taxAmount=billWiseCursor.getDouble(3)
            val roundOfAmount=billWiseCursor.getDouble(4)
            val discountAmount=billWiseCursor.getDouble(5)
            val nettAmount=billWiseCursor.getDouble(6)
            val actionId=billWiseCursor.getInt(7)
            // Column 8 is read as epoch milliseconds for java.util.Date and formatted with
            // getSalesDate for the first cell.
            val actionDate:Date= Date(billWiseCursor.getLong(8))
            val actionDateStr=AppDataFormatter.getSalesDate(actionDate)
            val grossAmt=if(billAmount>0) AppDataFormatter.getReportPrice(billAmount) else " "
            val serviceChargeAmt=if(serviceCharge>0) AppDataFormatter.getReportPrice(serviceCharge) else " "
            val roundOffAmt=if(roundOfAmount>0) AppDataFormatter.getReportPrice(roundOfAmount) else " "
            val taxAmt=if(taxAmount>0) AppDataFormatter.getReportPrice(taxAmount) else " "
            val discountAmt=if(discountAmount>0) AppDataFormatter.getReportPrice(discountAmount) else " "
            val netAmt=if(nettAmount>0) AppDataFormatter.getReportPrice(nettAmount) else " "
            tableRow(arrayOf(actionDateStr,grossAmt,serviceChargeAmt,taxAmt,discountAmt,netAmt)
                    , arrayOf(16,16,16,16,16,16)
                    , arrayOf(1,2,2,2,2,2))
            // Every row is summed; the action id read above does not affect this table.
            totalNetAmount+=nettAmount
        }while (billWiseCursor.moveToNext())
        tableSpan(arrayOf(getString(R.string.report_total),AppDataFormatter.getPrice(totalNetAmount)), arrayOf(5,0), arrayOf(0,0))
        html+=tableEndTag
    }

    /**
     * Renders the refunded-sales summary from one aggregate row and adds nothing when there are no
     * refunded bills.
     */
    override fun refundSalesReport(refundedSalesCursor: Cursor) {
        Log.d(TAG,"refundSalesReport()")
        refundedSalesCursor.moveToFirst()
        val totalRefundedBills = refundedSalesCursor.getInt(0)
        val grossAmount = refundedSalesCursor.getDouble(1)
        val serviceCharge = refundedSalesCursor.getDouble(2)
        val discountAmount = refundedSalesCursor.getDouble(3)
        val roundOfAmount = refundedSalesCursor.getDouble(4)
        // The net refund subtracts the adjustments from gross: 200.0 - (10.0 + 5.0 + 0.5) = 184.5.
        val refundedAmount=grossAmount-(serviceCharge+discountAmount+roundOfAmount)
        // The cursor is closed before the early return, so it is closed on both paths.
        refundedSalesCursor.close()
        if(totalRefundedBills==0)
            return

        // The test is inverted compared with the other methods, but the result is the same: only
        // type 5003 gets the date range.
        if(reportType!= 5003){
            createTable("${getString(R.string.lbl_refunded_sales_summary)}", 80)
        }else createTable("${getString(R.string.lbl_refunded_sales_summary)} ${AppDataFormatter.getReportDate(fromDate)}-T0-${AppDataFormatter.getReportDate(toDate)}", 80)

        tableRow(arrayOf(getString(R.string.lbl_refunded_bill),totalRefundedBills.toString()), arrayOf(60,40), arrayOf(0,2))
        tableRow(arrayOf(getString(R.string.closing_report_gross_amt),AppDataFormatter.getPrice(grossAmount)), arrayOf(60,40), arrayOf(0,2))
        // getAmount prints positive values with the txtMinus prefix and leaves zero or negative
        // values blank.
        tableRow(arrayOf(getString(R.string.closing_report_service_charge),getAmount(serviceCharge)), arrayOf(60,40), arrayOf(0,2))
        tableRow(arrayOf(getString(R.string.closing_report_discount_amt),getAmount(discountAmount)), arrayOf(60,40), arrayOf(0,2))
        tableRow(arrayOf(getString(R.string.closing_report_round_off_amt),getAmount(roundOfAmount)), arrayOf(60,40), arrayOf(0,2))
        tableRow(arrayOf(getString(R.string.report_refund_amt),getAmount(refundedAmount)), arrayOf(60,40), arrayOf(0,2))
        html+=tableEndTag

    }

    /**
     * Lists refunded bills in the six-column bill layout, summing every row's net amount whether
     * or not its cell is blank.
     */
    override fun refundBillReport(refundedBillDetailCursor: Cursor) {
        Log.d(TAG,"refundBillReport()")
        if (reportType == 5003) {
            createTable("${getString(R.string.refunded_report_billwise_header)} ${AppDataFormatter.getReportDate(fromDate)}-T0-${AppDataFormatter.getReportDate(toDate)}", 80)
        } else
            createTable("${getString(R.string.refunded_report_billwise_header)}", 80)

        tableHeaderRow(arrayOf(getString(R.string.closing_report_bill_title),getString(R.string.closing_report_gamt_title), getString(R.string.closing_report_service_charge_title),getString(R.string.closing_report_tax_title)
                , getString(R.string.closing_report_disc_off_title), getString(R.string.closing_report_net_title)), arrayOf(16,16,16,16,16,16))
        var totalNetAmount=0.0
        do{
            val orderNumber=refundedBillDetailCursor.getInt(0)
            val billAmount=refundedBillDetailCursor.getDouble(1)
            val serviceCharge=refundedBillDetailCursor.getDouble(2)
            val taxAmount=refundedBillDetailCursor.getDouble(3)
            val roundOfAmount=refundedBillDetailCursor.getDouble(4)
            val discAmount=refundedBillDetailCursor.getDouble(5)
            val netAmount=refundedBillDetailCursor.getDouble(6)

            val grossAmt=if(billAmount>0) AppDataFormatter.getReportPrice(billAmount) else " "
            val serviceChargeAmt=if(serviceCharge>0) AppDataFormatter.getReportPrice(serviceCharge) else " "
            val taxAmt=if(taxAmount>0) AppDataFormatter.getReportPrice(taxAmount) else " "
            val discountAmt=if(discAmount>0) AppDataFormatter.getReportPrice(discAmount) else " "
            val finalNettAmount=if(netAmount>0) AppDataFormatter.getReportPrice(netAmount) else " "
            totalNetAmount+=netAmount
            tableRow(arrayOf(orderNumber.toString(),grossAmt,serviceChargeAmt,taxAmt,discountAmt,finalNettAmount)
                    , arrayOf(16,16,16,16,16,16)
                    , arrayOf(1,2,2,2,2,2))

        }while (refundedBillDetailCursor.moveToNext())
        tableSpan(arrayOf(getString(R.string.report_total),AppDataFormatter.getPrice(totalNetAmount)), arrayOf(5,0), arrayOf(0,0))
        html+=tableEndTag
    }

    /**
     * Lists refunded items under category headers, with quantity and refunded net amount from
     * columns 0 and 4.
     */
    override fun refundItemReport(refundItemCursor: Cursor) {
        Log.d(TAG,"refundItemReport()")
        if (reportType == 5003) {
            createTable("${getString(R.string.lbl_refunded_item)} ${AppDataFormatter.getReportDate(fromDate)}-T0-${AppDataFormatter.getReportDate(toDate)}", 80)
        } else
            createTable("${getString(R.string.lbl_refunded_item)}", 80)

        tableHeaderRow(arrayOf(getString(R.string.closing_report_item),getString(R.string.closing_report_trantype_count_header),getString(R.string.closing_report_trantype_amount_header)), arrayOf(40,30,30))
        var totalGrossAmt=0.0
        var tempCatId=-1
        do{
            val catID = refundItemCursor.getInt(1)
            val itemName = getName(refundItemCursor,5,6)
            val qty = refundItemCursor.getDouble(0)
            val netRefundedAmt = refundItemCursor.getDouble(4)
            val productUOM = refundItemCursor.getString(7)
            // The amount is added before the category check; the order does not change the total.
            totalGrossAmt+=netRefundedAmt
            if(tempCatId!=catID){
                subItemRow(3,getName(refundItemCursor,2,3))
                tempCatId=catID
            }
            tableRow(arrayOf(txtSpace+itemName+getUOM(productUOM),AppDataFormatter.getQty(qty), AppDataFormatter.getPrice(netRefundedAmt)), arrayOf(40,30,30), arrayOf(0,1,2))
        }while (refundItemCursor.moveToNext())
        tableSpan(arrayOf(getString(R.string.report_total),AppDataFormatter.getPrice(totalGrossAmt)), arrayOf(2,0), arrayOf(0,0))
        html+=tableEndTag
    }

    /**
     * Renders the cancelled-bill summary from one aggregate row and returns the cancelled bill
     * count. A return of 0 means no table was written.
     */
    override fun cancelSummary(cancelCursor: Cursor): Int {
        Log.d(TAG,"cancelSummary()")
        cancelCursor.moveToFirst()
        val totalCancelBill = cancelCursor.getInt(0)
        val gamt = cancelCursor.getDouble(1)
        val scAmt = cancelCursor.getDouble(2)
        val discAmt = cancelCursor.getDouble(3)
        val roundOff = cancelCursor.getDouble(4)
        // Worked example: gross 300.0 - (15.0 + 10.0 + 0.5) gives a cancelled net of 274.5.
        val totalCancelledAmount=gamt-(scAmt+discAmt+roundOff)
        cancelCursor.close()
        // The cursor is already closed, so a zero count returns without writing anything.
        if(totalCancelBill==0)
            return 0

        if(reportType!= 5003){
            createTable("${getString(R.string.lbl_cancelled_sales_summary)}", 80)
        }else createTable("${getString(R.string.lbl_cancelled_sales_summary)} ${AppDataFormatter.getReportDate(fromDate)}-T0-${AppDataFormatter.getReportDate(toDate)}", 80)

        tableRow(arrayOf(getString(R.string.lbl_cancelled_bill),totalCancelBill.toString()), arrayOf(60,40), arrayOf(0,2))
        tableRow(arrayOf(getString(R.string.closing_report_gross_amt),AppDataFormatter.getPrice(gamt)), arrayOf(60,40), arrayOf(0,2))
        tableRow(arrayOf(getString(R.string.closing_report_service_charge),getAmount(scAmt)), arrayOf(60,40), arrayOf(0,2))
        tableRow(arrayOf(getString(R.string.closing_report_discount_amt),getAmount(discAmt)), arrayOf(60,40), arrayOf(0,2))
        tableRow(arrayOf(getString(R.string.closing_report_round_off_amt),getAmount(roundOff)), arrayOf(60,40), arrayOf(0,2))
        // The net amount uses getPrice, not getAmount, so it gets no minus prefix and a zero value
        // is still printed.
        tableRow(arrayOf(getString(R.string.closing_report_net_amount),AppDataFormatter.getPrice(totalCancelledAmount)), arrayOf(60,40), arrayOf(0,2))
        html+=tableEndTag
        return totalCancelBill
    }

    /**
     * Lists cancelled bills in the six-column bill layout. There is no action check, so every row
     * is shown and its net amount is summed.
     */
    override fun cancelledBill(cancelledBill: Cursor) {
        Log.d(TAG,"cancelledBill()")
        if (reportType == 5003) {
            createTable("${getString(R.string.cancelled_bill_summary)} ${AppDataFormatter.getReportDate(fromDate)}-T0-${AppDataFormatter.getReportDate(toDate)}", 80)
        } else
            createTable("${getString(R.string.cancelled_bill_summary)}", 80)


        tableHeaderRow(arrayOf(getString(R.string.closing_report_bill_title),getString(R.string.closing_report_gamt_title), getString(R.string.closing_report_service_charge_title),getString(R.string.lbl_tax)
                , getString(R.string.closing_report_disc_off_title), getString(R.string.closing_report_net_title)), arrayOf(16,16,16,16,16,16))
        var totalBillAmount=0.0
        do{
            val orderNumber=cancelledBill.getInt(0)
            val billAmount=cancelledBill.getDouble(1)
            val serviceCharge=cancelledBill.getDouble(2)
            val taxAmount=cancelledBill.getDouble(3)
            val roundOfAmount=cancelledBill.getDouble(4)
            val discountAmount=cancelledBill.getDouble(5)
            val nettAmount=cancelledBill.getDouble(6)

            val grossAmt=if(billAmount>0) AppDataFormatter.getReportPrice(billAmount) else " "
            val serviceChargeAmt=if(serviceCharge>0) AppDataFormatter.getReportPrice(serviceCharge) else " "
            val taxAmt=if(taxAmount>0) AppDataFormatter.getReportPrice(taxAmount) else " "
            val discountAmt=if(discountAmount>0) AppDataFormatter.getReportPrice(discountAmount) else " "
            val netAmt=if(nettAmount>0) AppDataFormatter.getReportPrice(nettAmount) else " "
            tableRow(arrayOf(orderNumber.toString(),grossAmt,serviceChargeAmt,taxAmt,discountAmt,netAmt)
                    , arrayOf(16,16,16,16,16,16)
                    , arrayOf(1,2,2,2,2,2))
            totalBillAmount+=nettAmount
        }while (cancelledBill.moveToNext())
        tableSpan(arrayOf(getString(R.string.report_total),AppDataFormatter.getPrice(totalBillAmount)), arrayOf(5,0), arrayOf(0,0))
        html+=tableEndTag
    }

    /**
     * Lists cancelled items under category headers, with quantity and amount from columns 0 and 4,
     * and ends with a spanned total.
     */
    override fun cancelledItem(cancelledItem: Cursor) {
        Log.d(TAG,"cancelledItem()")
        if (reportType == 5003) {
            createTable("${getString(R.string.cancelled_item)} ${AppDataFormatter.getReportDate(fromDate)}-T0-${AppDataFormatter.getReportDate(toDate)}", 80)
        } else
            createTable("${getString(R.string.cancelled_item)}", 80)

        tableHeaderRow(arrayOf(getString(R.string.closing_report_item),getString(R.string.closing_report_trantype_count_header),getString(R.string.closing_report_trantype_amount_header)), arrayOf(40,30,30))
        var totalCancelledItemAmount=0.0
        var temCatId=-1
        do{
            val catId = cancelledItem.getInt(1)
            val itemName = getName(cancelledItem,5,6)
            val qty = cancelledItem.getDouble(0)
            val totalAmount = cancelledItem.getDouble(4)
            val productUOM = cancelledItem.getString(7)
            totalCancelledItemAmount+=totalAmount
            if(temCatId!=catId){
                subItemRow(3,getName(cancelledItem,2,3))
                temCatId=catId
            }
            tableRow(arrayOf(txtSpace+itemName+getUOM(productUOM),AppDataFormatter.getQty(qty), AppDataFormatter.getPrice(totalAmount)), arrayOf(40,30,30), arrayOf(0,1,2))
        }while (cancelledItem.moveToNext())
        tableSpan(arrayOf(getString(R.string.report_total),AppDataFormatter.getPrice(totalCancelledItemAmount)), arrayOf(2,0), arrayOf(0,0))
        html+=tableEndTag
    }

    /**
     * Adds a borderless two-cell row that shows the next sales date.
     */
    override fun resetSalesDate(nextSalesDate: Date?) {
        Log.d(TAG,"resetSalesDate()")
        createNoBorderTable("",70)
        tableNoBorderRow(arrayOf(getString(R.string.closing_next_date),AppDataFormatter.formatSalesDate(nextSalesDate)), arrayOf(60,40), arrayOf(0,2))
    }

    /**
     * Lists voided items with quantity, amount and the acting user from columns 3, 4 and 5. The
     * name comes from columns 0 and 1, and no total row is written.
     */
    override fun voidItemReport(voidItem: Cursor) {
        Log.d(TAG,"resetSalesDate()")
        if (reportType == 5003) {
            createTable("${getString(R.string.lbl_voiditem_report)} ${AppDataFormatter.getReportDate(fromDate)}-T0-${AppDataFormatter.getReportDate(toDate)}", 80)
        } else
            createTable("${getString(R.string.lbl_voiditem_report)}", 80)

        tableHeaderRow(arrayOf(getString(R.string.closing_report_item),getString(R.string.closing_report_trantype_count_header),getString(R.string.closing_report_trantype_amount_header),getString(R.string.action_cashier)), arrayOf(30,20,20,30))

        do{
            val itemName = getName(voidItem,0,1)
            val qty = voidItem.getDouble(3)
            val totalAmount = voidItem.getDouble(4)
            val username = voidItem.getString(5)
            tableRow(arrayOf(itemName,AppDataFormatter.getQty(qty), AppDataFormatter.getPrice(totalAmount),username), arrayOf(30,20,20,30), arrayOf(0,1,2,0))
        }while (voidItem.moveToNext())
        html+=tableEndTag

    }

    /**
     * Adds a borderless footer with the machine id, shown only when registration details exist,
     * and the print time.
     */
    private fun printMachineId(){
        createNoBorderTable("", 70)
        if(appRegistrationDetail!=null) {
            tableNoBorderRow(
                arrayOf(getString(R.string.machineid), appRegistrationDetail!!.appID),
                arrayOf(60, 40),
                arrayOf(0, 2)
            )
        }
        // Date() is taken when this runs, so the time shows when the page was built, not the sale
        // date.
        tableNoBorderRow(arrayOf(getString(R.string.lbl_printed_on),AppDataFormatter.getDateTime(Date())), arrayOf(60,40), arrayOf(0,2))
    }

    /**
     * Finishes the document and broadcasts it. It must be the last section call, because anything
     * appended after this falls outside the closing html tag.
     */
    override fun executeReport(isFileCreated: Boolean, canSendEmail: Boolean) {
        printMachineId()
        val intent=Intent()
        // The footer is written before these closing tags so that it stays inside the body.
        html+="</body></html>"
        intent.action="com.telnoria.mpos.misc.action.viewoption"
        // The whole page travels as one string extra named html_view, under an action that
        // receivers must register for.
        intent.putExtra("html_view",html)

        // LocalBroadcastManager delivers only to receivers registered in this app's process.
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
    }
    /**
     * Opens a bordered table whose width is a percentage of the page. A caption is added only when
     * the title has non-whitespace text.
     */
    private fun createTable(tableTitle:String,tableWidth:Int){
        var tableHtml = "<table style =\"font-family: arial, sans-serif; border-collapse: collapse; width: $tableWidth%;\" >"
        if(tableTitle.trim().isNotEmpty()){
            tableHtml += "<caption style =\"text-align: left;\">$tableTitle</caption>";
        }
        html+=tableHtml

    }
    /**
     * Same as createTable but without border-collapse. The rows written into it carry no cell
     * borders.
     */
    private fun createNoBorderTable(tableTitle:String,tableWidth:Int){
        var tableHtml = "<table style =\"font-family: arial, sans-serif; width: $tableWidth%;\" >"
        if(tableTitle.trim().isNotEmpty()){
            tableHtml += "<caption style =\"text-align: left;\">$tableTitle</caption>";
        }
        html+=tableHtml
    }
    /**
     * Adds one header row. colsWidth must have at least as many entries as headerRows, otherwise
     * indexing throws ArrayIndexOutOfBoundsException. Extra widths are ignored.
     */
    private fun tableHeaderRow(headerRows:Array<String>,colsWidth:Array<Int>){
        var tableRowHtml="<tr>"
        var tempIndex=0
        for (item:String in headerRows){
            tableRowHtml+="<th style =\"text-align: center; border: 1px solid #000000; padding: 8px;\" width=\"${colsWidth[tempIndex]}%\">$item</th>"
            tempIndex+=1
        }
        tableRowHtml+="</tr>"
        html+=tableRowHtml
    }
    /**
     * Adds one bordered data row. colsWidth and align must each be at least as long as columns,
     * because both are indexed per cell.
     */
    private fun tableRow(columns:Array<String>,colsWidth:Array<Int>,align:Array<Int>){
        var tableRowHtml="<tr>"
        var tempIndex=0
        for (item:String in columns){
            tableRowHtml+="<td style =\"text-align: ${alignment(align[tempIndex])}; border: 1px solid #000000; padding: 8px;\" width=\"${colsWidth[tempIndex]}%\">$item</td>"
            tempIndex+=1
        }
        tableRowHtml+="</tr>"
        html+=tableRowHtml
    }
    /**
     * Same as tableRow but without cell borders, for the footer and next-date tables.
     */
    private fun tableNoBorderRow(columns:Array<String>,colsWidth:Array<Int>,align:Array<Int>){
        var tableRowHtml="<tr>"
        var tempIndex=0
        for (item:String in columns){
            tableRowHtml+="<td style =\"text-align: ${alignment(align[tempIndex])}; padding: 8px;\" width=\"${colsWidth[tempIndex]}%\">$item</td>"
            tempIndex+=1
        }
        tableRowHtml+="</tr>"
        html+=tableRowHtml
    }
    /**
     * Adds a left-aligned header row spanning colSpan columns. A null title appears as the text
     * null in the template.
     */
    private fun subItemRow(colSpan:Int,title:String?){
        html+="<tr> <th style =\"text-align: left; border: 1px solid #000000; padding: 8px;\" colspan=\"$colSpan\">$title</th></tr>"
    }
    /**
     * Example: 3 becomes txtMinus followed by 3, while 0 or a negative count gives an empty cell.
     */
    private fun getCount(count:Int):String{
        return if(count>0) txtMinus+count else ""
    }
    /**
     * Positive amounts are formatted with getPrice behind txtMinus; zero or negative amounts give
     * an empty cell.
     */
    private fun getAmount(amount:Double):String{
        return if(amount>0) txtMinus+AppDataFormatter.getPrice(amount) else ""
    }
    /**
     * Maps the codes 0, 1 and 2 to left, center and right. Any other code leaves the text-align
     * value empty.
     */
    private fun alignment(align:Int):String{
        return when(align){
            0->"left"
            1 ->"center"
            2->"right"
            else ->""
        }
    }
    /**
     * Writes one row with a colspan per cell and no width attributes. colsSpan and align must each
     * be at least as long as columns.
     */
    private fun tableSpan(columns:Array<String>,colsSpan:Array<Int>,align:Array<Int>){
        var tableRowHtml="<tr>"
        var tempIndex=0
        for (item:String in columns){
            tableRowHtml+="<td colspan=\"${colsSpan[tempIndex]}\" style =\"text-align: ${alignment(align[tempIndex])}; border: 1px solid #000000; padding: 8px;\">$item</td>"
            tempIndex+=1
        }
        tableRowHtml+="</tr>"
        html+=tableRowHtml
    }

    /**
     * Writes the group and item footer: the gross total, the total discount and tax when positive,
     * and the net amount.
     */
    private fun itemFooterDetail(grossAmt:Double){
        var totalDiscountAmount=0.0
        var nettAmount=0.0
        tableSpan(arrayOf(getString(R.string.report_total),AppDataFormatter.getPrice(grossAmt)), arrayOf(2,0), arrayOf(2,2))
        // The discount comes from inherited order and item discount totals, not from this table.
        // For example, 30.0 + 20.0 gives 50.0.
        totalDiscountAmount=orderDiscountAmt+itemDiscountAmt
        if(totalDiscountAmount>0){
            tableSpan(arrayOf(getString(R.string.lbl_total_Disc_amt),"$txtMinus${AppDataFormatter.getPrice(
                    totalDiscountAmount
            )}"), arrayOf(2,0), arrayOf(2,2))
        }

        // taxAmount is the inherited value last set by salesSummary, so this row depends on that
        // method having run earlier.
        if(taxAmount>0){
            tableSpan(arrayOf(getString(R.string.lbl_total_Tax_amt),AppDataFormatter.getPrice(taxAmount)), arrayOf(2,0), arrayOf(2,2))
        }
        // Worked example: 1000.0 - 50.0 + 75.0 = 1025.0. The net row is always written, even when
        // the discount and tax rows were skipped.
        nettAmount=(grossAmt-totalDiscountAmount+taxAmount)
        tableSpan(arrayOf(getString(R.string.closing_report_net_amount),AppDataFormatter.getPrice(nettAmount)), arrayOf(2,0), arrayOf(2,2))

    }
}
