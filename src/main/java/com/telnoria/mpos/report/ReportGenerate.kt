package com.telnoria.mpos.report

import android.database.Cursor
import android.util.Log
import android.util.Pair
import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.dao.DenominationEntryDetails

class ReportGenerate : ReportGeneration(), IReportGeneration {

    private lateinit var reportHelper: ReportHelper
    private val TAG = "ReportGenerate"

    init {
        setReportGeneration(this)
    }

    override fun headerDetail() {
        // Every other method draws through reportHelper, so this must run first or they throw an
        // uninitialized-property error. It also throws if reportType is null.
        reportHelper = ReportHelper(this, reportViewType, reportType!!)
        Log.d(TAG, "headerDetail()")
        val outletDetails = appRegistrationDetail.outletDetails
        val blockno = getCapsString(R.string.addr_block) + outletDetails.blockNo
        val street = blockno + "," + getCapsString(R.string.addr_street) + outletDetails.street
        val area = street + "," + outletDetails.area
        val name = outletDetails.outletName
        reportHelper.textCol(name, true, 0, 30f, bold = false, 0, 3, 1, allCaps = false)
        reportHelper.textCol(area, true, 0, 27f, bold = false, 0, 10, 1, allCaps = false)

        // Only 5003 prints a from/to range. The other types show saleDate.
        val reportTitle = when (reportType) {
            5001 -> "${getCapsString(R.string.closing_sales_report_header)}${AppDataFormatter.formatSalesDate(saleDate)}"
            5003 -> "${getCapsString(R.string.lbl_report)} : ${AppDataFormatter.getReportDate(fromDate)}-T0-${AppDataFormatter.getReportDate(toDate)}"
            5002 -> "${getCapsString(R.string.sales_date)}${AppDataFormatter.formatSalesDate(saleDate)}"
            else -> "${getCapsString(R.string.shift_report)} : ${AppDataFormatter.formatSalesDate(saleDate)}"
        }
        reportHelper.textCol("${getCapsString(R.string.closing_report_print_by)} : ${userDetail?.name}", false, 0, 28f, bold = false, 0, 10, 1, allCaps = false)
        // Type 5000 prints the title followed by an extra shift-count line.
        if (reportType != 5000) {
            reportHelper.textCol(reportTitle, true, 0, 28f, bold = false, 0, 10, 1, allCaps = false)
        } else {
            val shiftText = "${getCapsString(R.string.shift_count)} : ${shiftCount}"
            reportHelper.textCol(reportTitle, true, 0, 28f, bold = false, 0, 10, 1, allCaps = false)
            reportHelper.textCol(shiftText, true, 0, 28f, bold = false, 0, 10, 1, allCaps = false)
        }
    }

    fun cashFlow(totalSalesAmt: Double, denominationAmt: Double) {
        reportHelper.textCol(getCapsString(R.string.lbl_cash_flow), true, 0, 28f, bold = true, 0, 2, 2, allCaps = false)

        var label_1 = if (reportType == 5001)getCapsString(R.string.lbl_total_cash_closing) else getCapsString(R.string.lbl_total_cash_shift)
        var label_2 = if (reportType == 5001)getCapsString(R.string.cash_premises_closing) else getCapsString(R.string.cash_premises_shift)
        var itemList_1 = arrayOf(label_1, AppDataFormatter.getReportPrice(totalSalesAmt))
        var itemList_2 = arrayOf(label_2, AppDataFormatter.getReportPrice(denominationAmt))

        var colWidth_normal = arrayOf(70, 30)
        var colWidth_landscape = arrayOf(60, 40)

        var colOption_portNormal = floatArrayOf(70f, 30f)
        var colOption_portLandscape = arrayOf(0, 2)
        var col_span_portNormal = arrayOf(intArrayOf(0, 2), intArrayOf(3))
        reportHelper.itemCol(itemList_1, colWidth_normal, colOption_portLandscape, colWidth_landscape, col_span_portNormal, colOption_portNormal, bold = false)
        reportHelper.itemCol(itemList_2, colWidth_normal, colOption_portLandscape, colWidth_landscape, col_span_portNormal, colOption_portNormal, bold = false)

        // Sales above counted cash is a shortage, and the reverse is an excess. For example, sales
        // 100 and counted 90 give a shortage of 10.
        var excessValue = when {
            totalSalesAmt > denominationAmt -> Pair(getCapsString(R.string.lbl_shortage_cash), totalSalesAmt - denominationAmt)
            totalSalesAmt < denominationAmt -> Pair(getCapsString(R.string.lbl_excess_cash), denominationAmt - totalSalesAmt)
            else -> Pair("dd", 0.0)
        }
        // When the amounts are equal the difference is 0.0, so the placeholder label is never
        // printed.
        if (excessValue.second > 0) {
            var itemList_3 = arrayOf(excessValue.first, AppDataFormatter.getReportPrice(excessValue.second))
            reportHelper.itemCol(itemList_3, colWidth_normal, colOption_portLandscape, colWidth_landscape, col_span_portNormal, colOption_portNormal, bold = false)
        }
    }

    override fun cashFlow(totalSalesAmt: Double?, denominationAmt: Double?) {
        // Both arguments must be non-null or this throws.
        cashFlow(totalSalesAmt!!, denominationAmt!!)
    }


    override fun salesSummary(status: Boolean, salesSummary: Cursor): Pair<Int, Double> {
        reportHelper.textCol(getCapsString(R.string.sales_summary_header), true, 0, 30f, bold = false, 0, 3, 2, allCaps = false)
        reportHelper.addDividerRow()

        var refund_qty: Int = 0
        val col_Weight = floatArrayOf(70f, 30f)
        val col_start = arrayOf(0, 2)
        val col_span = arrayOf(intArrayOf(0, 2), intArrayOf(3, 4))
        val col_count = arrayOf(40, 30, 30)

        var total_bill: Int = 0
        var cancel_qty: Int = 0
        // Columns are read by position, 0 to 17: counts first, then gross, tax, service tax,
        // discount and round-up as total/refunded/cancelled triples. The query must keep this
        // order. An empty cursor fails on the first read.
        salesSummary.moveToFirst()
        salesSummary.run {
            total_bill = getInt(0)
            refund_qty = getInt(1)
            cancel_qty = getInt(2)

            var total_gross = getDouble(3)
            var refundedGross = getDouble(4)
            var cancelGross = getDouble(5)

            var total_tax = getDouble(6)
            var refundedTax = getDouble(7)
            var cancelTax = getDouble(8)

            var total_Service_tax = getDouble(9)
            var refundedServiceTax = getDouble(10)
            var cancelServiceTax = getDouble(11)

            var total_discount = getDouble(12)
            var refundedDiscount = getDouble(13)
            var cancelDiscount = getDouble(14)

            var round_up = getDouble(15)
            var refundedRoundUp = getDouble(16)
            var cancelRoundUp = getDouble(17)


            // All values are already copied into locals, so closing here is fine. The cursor is
            // closed whether or not the summary rows are printed.
            close()

            // Rows print only when status is set or there are no bills. Otherwise just the header,
            // divider and trailing space row appear.
            if (total_bill == 0 || status) {
                var itemList = arrayOf(getCapsString(R.string.closing_report_total_bill), "$total_bill")
                reportHelper.itemCol(itemList, arrayOf(70, 30), col_start, col_count, col_span, col_Weight, bold = false)

                // A blank entry instead of an empty string keeps the row printed with an empty
                // value column.
                var refundString = if (refund_qty > 0) txtMinus + "$refund_qty" else " "
                var itemList_11: Array<String> = arrayOf(getCapsString(R.string.report_Refund_bill), refundString)
                reportHelper.itemCol(itemList_11, arrayOf(70, 30), col_start, col_count, col_span, col_Weight, bold = false)

                var cancelledString = if (cancel_qty > 0) txtMinus + "$cancel_qty" else " "
                var itemList_2: Array<String> = arrayOf(getCapsString(R.string.report_cancelled_bill), cancelledString)
                reportHelper.itemCol(itemList_2, arrayOf(70, 30), col_start, col_count, col_span, col_Weight, bold = false)

                printAdvanceOrderAmount()
                printSettledAdvOrderAmount()

                // Pure Sales Amount
                val grossAmount = total_gross - (cancelGross + refundedGross)
                // These write to inherited fields, so later report sections see the net tax and
                // the refunded and cancelled tax from this summary.
                taxAmount = total_tax - (cancelTax + refundedTax)
                refundedTaxAmount = refundedTax
                cancelledTaxAmount = cancelTax
                var discAmt = total_discount - (cancelDiscount + refundedDiscount)
                // Each component is net of cancelled and refunded parts. For example, gross 100,
                // tax 5, service tax 0 and discount 10 give a net of 95.
                var total_net_amt = taxAmount + grossAmount + (total_Service_tax - (cancelServiceTax + refundedServiceTax)) - discAmt

                var itemList_3 = arrayOf(getCapsString(R.string.printSalesAmtIncValt), AppDataFormatter.getPrice(taxAmount + grossAmount))
                reportHelper.itemCol(itemList_3, arrayOf(70, 30), col_start, col_count, col_span, col_Weight, bold = false)

                // Discount
                var discountString: String = if (discAmt > 0) txtMinus + AppDataFormatter.getReportPrice(discAmt) else " "
                var itemList_5: Array<String> = arrayOf(getCapsString(R.string.closing_report_discount_amt), discountString)
                reportHelper.itemCol(itemList_5, arrayOf(70, 30), col_start, col_count, col_span, col_Weight, bold = false)

                // Net sales amount
                var itemList_4: Array<String> = arrayOf(getCapsString(R.string.printLblNetSalesAmtIncVat), AppDataFormatter.getReportPrice(total_net_amt))
                // This row alone uses an 80/20 split.
                reportHelper.itemCol(itemList_4, arrayOf(80, 20), col_start, col_count, col_span, floatArrayOf(80f, 20f), bold = false)

                // Round off
                var roundOffAmt = round_up - (cancelRoundUp + refundedRoundUp)
                var roundupString = if (roundOffAmt > 0) txtPlus + AppDataFormatter.getReportPrice(roundOffAmt) else " "
                var itemList_6 = arrayOf(getCapsString(R.string.closing_report_round_off_amt), roundupString)
                reportHelper.itemCol(itemList_6, arrayOf(70, 30), col_start, col_count, col_span, col_Weight, bold = false)

                //total received
                total_net_amt += roundOffAmt
                val itemList_7: Array<String> = arrayOf(getCapsString(R.string.printTotalAmtReceived), AppDataFormatter.getReportPrice(total_net_amt))
                reportHelper.itemCol(itemList_7, arrayOf(70, 30), col_start, col_count, col_span, col_Weight, bold = false)

                // Actual selling price excluded tax
                val exc_price = grossAmount - discAmt
                val itemList_8 = arrayOf(getCapsString(R.string.printActualProductValue), AppDataFormatter.getReportPrice(exc_price))
                reportHelper.itemCol(itemList_8, arrayOf(70, 30), col_start, col_count, col_span, col_Weight, bold = false)

                // Tax value
                var itemList_9: Array<String> = arrayOf(getCapsString(R.string.printActualTaxValue), AppDataFormatter.getReportPrice(taxAmount))
                reportHelper.itemCol(itemList_9, arrayOf(70, 30), col_start, col_count, col_span, col_Weight, bold = false)
            }
        }
        reportHelper.addSpaceRow()
        // The second value is always 0.0. Only the bill count carries data.
        return Pair(total_bill, 0.0)
    }


    override fun denominationDetail(list: List<DenominationEntryDetails>): Double? {
        return denominationDetail_2(list)
    }

}
