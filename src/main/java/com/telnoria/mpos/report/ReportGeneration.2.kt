package com.telnoria.mpos.report

import android.app.IntentService
import android.content.Intent
import android.util.Log
import android.util.Pair
import com.telnoria.mpos.dao.BillNo
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.ReportDetailOption
import java.util.Date

/**
 * IntentService handles queued intents one at a time on a worker thread, so the report is built
 * off the main thread.
 */
open class ReportGeneration : IntentService("ReportGeneration") {

    protected lateinit var billNoDetails : BillNo

    protected lateinit var reportGeneration : IReportGeneration

    private val TAG : String

    protected lateinit var saleDate : Date

    private var shiftCount : Int = 0

    private fun printDateWiseReport(intent: Intent?) {
        val reportDetailRequest = intent?.extras?.getParcelable<ReportDetailOption>("reportViewOption")
        var status = false
        try {
            printHeader()
            // Detail sections print only when the first value of the summary pair is above zero.
            // With no sales the report holds just the header and summary, and still counts as a
            // success.
            if(salesSummaryDetail(reportDetailRequest!!.salesSummary).first > 0){
                // The sections print in this fixed order, whichever options are set.
                if(reportDetailRequest.paymentTypes){ salesPaymentDetail() }
                if(reportDetailRequest.transType){ tranTypeSales() }
                if(reportDetailRequest.cashier){ cashierDetail() }
                if(reportDetailRequest.mainGroup){ groupSales() }
                if(reportDetailRequest.subGroup){ subGroupSales() }
                if(reportDetailRequest.item){ itemSales() }
                if(reportDetailRequest.billSummary){ salesBillDetail() }
                if(reportDetailRequest.hourlyReport){ hourlyReport() }
                if(reportDetailRequest.itemDisc){ itemDiscount() }
                if(reportDetailRequest.discBill){ discountBill() }
                if(reportDetailRequest.itemTax){ itemTax() }
                if(reportDetailRequest.billTax){ billTax() }
                if(reportDetailRequest.refundSummary){ refundedSummary() }
                if(reportDetailRequest.refundBillSummary){ refundedBillDetail() }
                if(reportDetailRequest.refundItem){ refundedItemDetail() }
                if(reportDetailRequest.cancelledSummary){ cancelledSalesDetail() }
                if(reportDetailRequest.cancelledBill){ cancelledBillDetail() }
                if(reportDetailRequest.cancelledItem){ cancelledItemDetail() }
            }
            // Only an exception leaves status false. A report that skipped every detail section is
            // still reported as done.
            status = true
        } catch (e:Exception){
            e.printStackTrace()
        }
        // Sits outside the try, so a missing request throws here and executeReport is not reached.
        reportGeneration.executeReport(status,reportDetailRequest!!.email)
    }

    private fun printPeriodicReport(intent: Intent?) {
        val extras = intent?.extras
        // A null intent or missing extras gives a null request, and the !! below then throws into
        // the catch.
        val reportDetailRequest = if(intent != null && extras != null){intent.extras?.getParcelable<ReportDetailOption>("reportViewOption")} else{ null }
        var status = false
        try {
            printHeader()
            if(salesSummaryDetail(reportDetailRequest!!.salesSummary).first > 0){
                if(reportDetailRequest.paymentTypes){ salesPaymentDetail() }
                if(reportDetailRequest.transType){ tranTypeSales() }
                if(reportDetailRequest.cashier){ cashierDetail() }
                if(reportDetailRequest.mainGroup){ groupSales() }
                if(reportDetailRequest.subGroup){ subGroupSales() }
                if(reportDetailRequest.item){ itemSales() }
                if(reportDetailRequest.billSummary){ salesBillDetail() }
                if(reportDetailRequest.hourlyReport){ hourlyReport() }
                if(reportDetailRequest.itemDisc){ itemDiscount() }
                if(reportDetailRequest.discBill){ discountBill() }
                if(reportDetailRequest.itemTax){ itemTax() }
                if(reportDetailRequest.billTax){ billTax() }
                if(reportDetailRequest.refundSummary){ refundedSummary() }
                if(reportDetailRequest.refundBillSummary){ refundedBillDetail() }
                if(reportDetailRequest.refundItem){ refundedItemDetail() }
                if(reportDetailRequest.cancelledSummary){ cancelledSalesDetail() }
                if(reportDetailRequest.cancelledBill){ cancelledBillDetail() }
                if(reportDetailRequest.cancelledItem){ cancelledItemDetail() }
            }
            status = true
        } catch (e:Exception){
            e.printStackTrace()
        }
        reportGeneration.executeReport(status,reportDetailRequest!!.email)
    }

    private fun printClosingReport(intent: Intent?) {
        val extras = intent?.extras
        val reportDetailRequest = if(intent != null && extras != null){intent.extras?.getParcelable<ReportDetailOption>("reportViewOption")} else{ null }
        var status = false
        try {
            // A shift count of -1 marks the closing report as failed
            if(shiftCount != -1){
                printHeader()
                // Cash flow and shift details always print in a closing report, ahead of the sales
                // summary.
                cashFlowDetail()
                shiftDetail()
                val salesAmt = salesSummaryDetail(reportDetailRequest!!.salesSummary)
                // Printed before the sales check, so the denomination section appears even when
                // there were no sales. It takes the second value of the summary pair.
                if(reportDetailRequest.denominationDetail){ denominationDetail(salesAmt.second) }
                if(salesAmt.first > 0){
                    if(reportDetailRequest.paymentTypes){ salesPaymentDetail() }
                    if(reportDetailRequest.transType){ tranTypeSales() }
                    if(reportDetailRequest.cashier){ cashierDetail() }
                    if(reportDetailRequest.mainGroup){ groupSales() }
                    if(reportDetailRequest.subGroup){ subGroupSales() }
                    if(reportDetailRequest.item){ itemSales() }
                    if(reportDetailRequest.billSummary){ salesBillDetail() }
                    if(reportDetailRequest.hourlyReport){ hourlyReport() }
                    if(reportDetailRequest.itemDisc){ itemDiscount() }
                    if(reportDetailRequest.discBill){ discountBill() }
                    if(reportDetailRequest.itemTax){ itemTax() }
                    if(reportDetailRequest.billTax){ billTax() }
                    if(reportDetailRequest.refundSummary){ refundedSummary() }
                    if(reportDetailRequest.refundBillSummary){ refundedBillDetail() }
                    if(reportDetailRequest.refundItem){ refundedItemDetail() }
                    if(reportDetailRequest.cancelledSummary){ cancelledSalesDetail() }
                    if(reportDetailRequest.cancelledBill){ cancelledBillDetail() }
                    if(reportDetailRequest.cancelledItem){ cancelledItemDetail() }
                }
            } else {
                // Sends a closed shift straight to the catch, so status stays false, but the date
                // check and executeReport below still run.
                throw Exception()
            }
            status = true
        } catch (e:Exception){
            e.printStackTrace()
        }
        // Runs whether or not the report succeeded. Date.equals compares exact millisecond
        // instants, so the sales date is reset only when the bill date matches saleDate to the
        // millisecond.
        if(billNoDetails.billDate == saleDate) {
            Log.d(TAG, "*****DATE is RESET*****")
            resetSalesDate()
        }
        /*************************SALES DATE UPDATE ENDS*************************/
        reportGeneration.executeReport(status, reportDetailRequest!!.email)
    }

    private fun printHeader(){
        reportGeneration.headerDetail()
    }

}
