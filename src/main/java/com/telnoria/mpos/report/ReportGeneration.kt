package com.telnoria.mpos.report

import android.app.IntentService
import android.content.Intent
import android.util.Log
import com.telnoria.mpos.MposApp
import com.telnoria.mpos.dao.BillNo
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.dao.DenominationDetails
import com.telnoria.mpos.dao.User
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.misc.ReportDetailOption
import com.telnoria.mpos.network.AppRegistrationDetail
import java.util.Date
import javax.inject.Inject

/**
 * IntentService handles intents one at a time on a worker thread. These fields carry over between
 * intents and are only overwritten by the actions that set them.
 */
open class ReportGeneration : IntentService("ReportGeneration") {

    private val TAG: String = "ReportGeneration"

    /**
    * All Vars/Vals
    *===============================================*/
    protected var isArabicEnabled: Boolean = false
    protected lateinit var saleDate: Date
    protected lateinit var fromDate: Date
    protected lateinit var toDate: Date
    protected lateinit var billNoDetails: BillNo
    protected var reportType: Int? = null
    /**
     * A value of -1 means no shift count was supplied.
     */
    protected var shiftCount = -1
    protected var reportViewType: Int = 0
    protected lateinit var appRegistrationDetail: AppRegistrationDetail
    private var reportGeneratedCount = 0
    @Inject
    lateinit var session: DaoMaster
    @Inject
    lateinit var mposCart: MposCartImpl
    private lateinit var denominationDetailList: List<DenominationDetails>
    private var isPreviousShift: Boolean = false
    protected var userDetail : User? = null

    /*  Denomination Detail*/
    protected val txtMinus = "(-) "
    protected val txtPlus = "(+) "
    protected val txtSpace = "   "

    /*  Bill Vars */
    protected var itemDiscountAmt: Double = 0.0
    protected var orderDiscountAmt: Double = 0.0
    protected var refundedItemDiscountAmt: Double = 0.0
    protected var refundedOrderDiscountAmt: Double = 0.0
    protected var cancelledItemDiscountAmt: Double = 0.0
    protected var cancelledOrderDiscountAmt: Double = 0.0
    protected var taxAmount: Double = 0.0
    protected var refundedTaxAmount: Double = 0.0
    protected var cancelledTaxAmount: Double = 0.0
    protected var isTaxValue: Boolean = false
        private set

    /*Reference Vars */
    protected lateinit var reportGeneration: IReportGeneration

    /**
     *  Service Lifecycle Callbacks
    *===============================================*/
    override fun onCreate() {
        super.onCreate()
        (application as MposApp).appComponent.inject(this)
        isArabicEnabled = isArabicEnable()
    }

    /**
     * Class Overridden Methods
    *===============================================*/
    override fun onHandleIntent(intent: Intent?) {
        try {
            // A null intent throws here and is caught below, so no report runs.
            val action = intent!!.action
            appRegistrationDetail = mposCart.appRegistrationDetail
            userDetail = intent.extras?.getParcelable("authentication_detail")
            saleDate = AppDataFormatter.getSalesDate(intent.extras?.getString("salesdate"))
            reportGeneratedCount = intent.getIntExtra("reportGeneratedCount", 0)
            billNoDetails = mposCart.getBillNoDetail()
            reportViewType = intent.getIntExtra("reportViewType", 0)

            // An unknown action does nothing, and reportType keeps its earlier value.
            when (action) {
                "com.telnoria.mpos.misc.action.shiftreport" -> {
                    reportType = 5000
                    isPreviousShift = intent.getBooleanExtra("isPreviousShift", false)
                    shiftCount = intent.getIntExtra("shiftcount", -1)
                    denominationDetailList = intent.getParcelableArrayListExtra("denomination_details")
                    printShiftReport(intent)
                }
                "com.telnoria.mpos.misc.action.closingreport" -> {
                    reportType = 5001
                    shiftCount = intent.getIntExtra("shiftcount", -1)
                    denominationDetailList = intent.getParcelableArrayListExtra("denomination_details")
                    printClosingReport(intent)
                }
                "com.telnoria.mpos.misc.action.datewisereport" -> {
                    reportType = 5002
                    printDateWiseReport(intent)
                }
                "com.telnoria.mpos.misc.action.periodicreport" -> {
                    reportType = 5003
                    // fromDate and toDate are set only for periodic reports, so reading them after
                    // another action throws.
                    fromDate = AppDataFormatter.getDateTime(intent.extras?.getString("fromdate"))
                    toDate = AppDataFormatter.getDateTime(intent.extras?.getString("todate"))
                    printPeriodicReport(intent)
                }
            }
        }
        catch (exception: Exception) {
            exception.printStackTrace()
        }
    }


    /**
    * Shift Report
    *===============================================*/
    private fun printShiftReport(intent: Intent?) {
        val reportViewOption = intent?.extras?.getParcelable("reportViewOption") as ReportDetailOption?
        var printStatus = false
        try {
            Log.d(TAG, "shiftCount = $shiftCount")
            // No shift was passed in, so the report is marked as not printed
            if (shiftCount == -1) throw Exception()
            printHeader()
            cashFlowDetail()
            val salesSummaryReport = salesSummaryDetail(reportViewOption!!.salesSummary)
            // A previous shift uses getDenominationDetail(). The current shift builds
            // denominations from the second value of the sales summary.
            if (isPreviousShift) {
                if (reportViewOption.denominationDetail) getDenominationDetail()
            }
            else {
                if (reportViewOption.denominationDetail) denominationDetail(salesSummaryReport.second)
            }

            // Detail sections print only when the summary's first value is above zero. Header,
            // cash flow and denomination output still print for an empty shift.
            if (salesSummaryReport.first > 0) {
                    if (reportViewOption.paymentTypes) salesPaymentDetail()
                    if (reportViewOption.transType) tranTypeSales()
                    if (reportViewOption.cashier) cashierDetail()
                    if (reportViewOption.mainGroup) groupSales()
                    if (reportViewOption.subGroup) subGroupSales()
                    if (reportViewOption.item) itemSales()
                    if (reportViewOption.billSummary) salesBillDetail()
                    if (reportViewOption.hourlyReport) hourlyReport()
                    if (reportViewOption.itemDisc) itemDiscount()
                    if (reportViewOption.discBill) discountBill()
                    if (reportViewOption.itemTax) itemTax()
                    if (reportViewOption.billTax) billTax()

                    if (reportViewOption.refundSummary) refundedSummary()
                    if (reportViewOption.refundBillSummary) refundedBillDetail()
                    if (reportViewOption.refundItem) refundedItemDetail()

                    if (reportViewOption.cancelledSummary) cancelledSalesDetail()
                    if (reportViewOption.cancelledBill) cancelledBillDetail()
                    if (reportViewOption.cancelledItem) cancelledItemDetail()
            }
            // Reached only if every enabled section finished without throwing.
            printStatus = true
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        if (!isPreviousShift) {
            // Only a current-shift report advances the shift counter, and only while the bill
            // record still points at this shift. This runs even when printing failed.
            if (billNoDetails.shiftReportCount == shiftCount) updateShiftCount()
        }
        // This runs whether or not printing succeeded, with printStatus false on failure. If
        // reportViewOption is missing, the `!!` throws here, outside the inner try, and
        // onHandleIntent's catch swallows it.
        reportGeneration.executeReport(printStatus, reportViewOption!!.email)
    }
}
