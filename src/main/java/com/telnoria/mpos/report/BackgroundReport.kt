package com.telnoria.mpos.report

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import android.util.Pair
import com.telnoria.mpos.dao.BillNo
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.dao.DenominationDetails
import com.telnoria.mpos.dao.User
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.ReportDetailOption
import com.telnoria.mpos.network.AppRegistrationDetail
import java.util.Date

/**
 * Report service that handles one intent at a time on the IntentService worker thread named
 * "ReportGeneration", and builds a shift or closing report through reportGeneration.
 */
open class BackgroundReport : IntentService("ReportGeneration") {
    private val TAG = "BackgroundReport"
    lateinit var session: DaoMaster
    private lateinit var preferences: SharedPreferences
    private var isForeGroundReportGenerate = true
    protected lateinit var saleDate: Date
    protected lateinit var fromDate: Date
    protected lateinit var toDate: Date
    private var isPreviousShift: Boolean = false
    protected var reportType: Int? = null
    protected lateinit var reportGeneration: IReportGeneration
    protected lateinit var billNoDetails: BillNo
    protected var userDetail: User? = null
    protected lateinit var appRegistrationDetail: AppRegistrationDetail
    private var reportGeneratedCount: Int = 0
    protected var reportViewType: Int = 0
    /**
     * -1 means no shift count was received; both report paths abort when it is still -1.
     */
    protected var shiftCount: Int = -1
    private lateinit var denominationDetailList: List<DenominationDetails>
    protected var isTaxValue: Boolean = false
        private set
    protected var taxAmount: Double = 0.0
    protected var cancelledTaxAmount: Double = 0.0
    protected var refundedTaxAmount: Double = 0.0
    protected val txtMinus = "(-) "
    protected val txtPlus = "(+) "
    protected val txtSpace = "   "
    protected var itemDiscountAmt: Double = 0.0
    protected var cancelledItemDiscountAmt: Double = 0.0
    protected var refundedItemDiscountAmt: Double = 0.0
    protected var orderDiscountAmt: Double = 0.0
    protected var cancelledOrderDiscountAmt: Double = 0.0
    protected var refundedOrderDiscountAmt: Double = 0.0
    protected var isArabicEnabled = false

    override fun onCreate() {
        super.onCreate()
        Log.d(TAG, "service Start")
        // The session is opened once per service instance and closed in onHandleIntent.
        val db = DaoMaster.DevOpenHelper(applicationContext, "mpos-db", null).writableDatabase
        session = DaoMaster(db)
        isArabicEnabled = isArabicEnable()
    }

    override fun onHandleIntent(intent: Intent?) {

        try {
            Log.d(TAG, "BackgroundReport() : Start")
            toastMsg("Start")
            try {
                // A null intent throws here and is caught below, so no report runs and the
                // database is still closed.
                val action = intent!!.action
                preferences =
                    getSharedPreferences(
                        "MPOS_SECURE_PREF",
                        Context.MODE_PRIVATE
                    )
                appRegistrationDetail = getAppRegistration()
                userDetail = intent.extras?.getParcelable("authentication_detail")
                saleDate = AppDataFormatter.getSalesDate(intent.extras?.getString("salesdate"))
                reportGeneratedCount = intent.getIntExtra("reportGeneratedCount", 0)
                billNoDetails = getBillNoDetail()
                reportViewType = intent.getIntExtra("reportViewType", 0)
                // Defaults to true when the extra is absent.
                isForeGroundReportGenerate =
                    intent.getBooleanExtra("isForeGroundReportGenerate", true)

                // Any other action matches neither branch, so nothing is generated.
                when (action) {
                    "com.telnoria.mpos.misc.action.shiftreport" -> {
                        reportType = 5000
                        isPreviousShift = intent.getBooleanExtra("isPreviousShift", false)
                        shiftCount = intent.getIntExtra("shiftcount", -1)
                        denominationDetailList =
                            intent.getParcelableArrayListExtra("denomination_details")

                        printShiftReport(intent)
                    }
                    "com.telnoria.mpos.misc.action.closingreport" -> {
                        reportType = 5001
                        shiftCount = intent.getIntExtra("shiftcount", -1)
                        denominationDetailList =
                            intent.getParcelableArrayListExtra("denomination_details")

                        printClosingReport(intent)
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached even when handling fails, because every Exception is caught above.
        session.database.close()
    }

    private fun printShiftReport(intent: Intent?) {
        // Becomes true only when every section below completes without throwing.
        var isCurrentShiftPrintPending = false

        var printOption = (intent?.extras?.getParcelable("reportViewOption") as ReportDetailOption?)
        // Email is forced on whatever option the caller sent.
        printOption?.email = true

        try {
            Log.d(TAG, "shiftCount = " + shiftCount)
            // No shift to report on: treated as a failed generation
            if (shiftCount == -1) {
                throw Exception()
            }
            printHeader()
            cashFlowDetail()
            val salesSummary = printOption!!.salesSummary
            val result = salesSummaryDetail(salesSummary)
            // A previous shift uses the stored denomination detail, while the current shift
            // derives it from the sales summary result.
            if (isPreviousShift) {
                if (printOption.denominationDetail) {
                    getDenominationDetail()
                }
            } else {
                if (printOption.denominationDetail) {
                    denominationDetail(result.second)
                }
            }
            // With no positive count in the summary, only the header, cash flow, summary and
            // denomination sections are requested.
            if (result.first > 0) {
                salesPaymentDetail()
                tranTypeSales()
                cashierDetail()
                groupSales()
                subGroupSales()
                itemSales()
                salesBillDetail()
                hourlyReport()
                itemDiscount()
                discountBill()
                itemTax()
                billTax()
                refundedSummary()
                refundedBillDetail()
                refundedItemDetail()
                cancelledSalesDetail()
                cancelledBillDetail()
                cancelledItemDetail()
            }
            isCurrentShiftPrintPending = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!isPreviousShift) {
            if (billNoDetails.shiftReportCount == shiftCount) {

            }
        }
        // If reportViewOption is absent, this throws outside the try, so executeReport is not
        // called and the outer catch in onHandleIntent absorbs it.
        reportGeneration.executeReport(isCurrentShiftPrintPending, printOption!!.email)
    }

    private fun printClosingReport(intent: Intent?) {
        var isCurrentShiftPrintPending = false
        var printOption = (intent?.extras?.getParcelable("reportViewOption") as ReportDetailOption?)
        printOption?.email = true
        try {
            // No shift to report on: treated as a failed generation
            if (shiftCount == -1) {
                throw Exception()
            }
            printHeader()
            cashFlowDetail()
            // Only the closing report includes shift detail, and it has no previous-shift branch.
            shiftDetail()
            val salesSummary = printOption!!.salesSummary
            val result = salesSummaryDetail(salesSummary)
            if (printOption.denominationDetail) {
                denominationDetail(result.second)
            }
            if (result.first > 0) {
                salesPaymentDetail()
                tranTypeSales()
                cashierDetail()
                groupSales()
                subGroupSales()
                itemSales()
                salesBillDetail()
                hourlyReport()
                itemDiscount()
                discountBill()
                itemTax()
                billTax()
                refundedSummary()
                refundedBillDetail()
                refundedItemDetail()
                cancelledSalesDetail()
                cancelledBillDetail()
                cancelledItemDetail()
            }
            isCurrentShiftPrintPending = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (billNoDetails.billDate == saleDate) {
        }

        // Unlike the shift report, email is passed as a literal true rather than read from the
        // option.
        reportGeneration.executeReport(
            isCurrentShiftPrintPending,
            true
        )
    }


    private fun printHeader() {
        reportGeneration.headerDetail()
    }


}
