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
import android.util.Pair
import android.database.Cursor
import com.telnoria.mpos.dao.SalesMaster
import java.util.ArrayList
import java.util.Locale
import com.telnoria.mpos.dao.DenominationEntryDetails
import com.telnoria.mpos.R
import com.telnoria.mpos.misc.HourlyReport
import java.text.DecimalFormat
import java.util.Calendar
import android.content.Context
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.telnoria.mpos.mail.GMailSender
import com.telnoria.mpos.misc.TempTableClear
import com.telnoria.mpos.view.fragment.ConfirmationProgressFragment
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import android.content.pm.PackageManager
import android.os.Parcelable
import com.telnoria.mpos.dao.DenominationEntrySumDao
import com.telnoria.mpos.summaryReport.InvSumReportService

/**
 * Because it extends IntentService, onHandleIntent runs on one worker thread and handles queued
 * intents one at a time. The fields below are not reset between intents, so any value an action
 * does not assign keeps whatever the previous intent left in it while this service instance lives.
 */
open class ReportGeneration : IntentService("ReportGeneration") {

    private val TAG: String = "ReportGeneration"

    /**
    * All Vars/Vals
    *===============================================*/
    protected var isArabicEnabled: Boolean = false
    /**
     * Parsed from the salesdate extra on every intent. Every single-date query formats its epoch
     * milliseconds as the BILL_DATE parameter, so a row only matches when its stored BILL_DATE has
     * exactly that millisecond value.
     */
    protected lateinit var saleDate: Date
    /**
     * Set only by the periodic action. Sections read fromDate and toDate only in their 5003
     * branches, and SQL BETWEEN includes both ends of the range.
     */
    protected lateinit var fromDate: Date
    protected lateinit var toDate: Date
    /**
     * Snapshot of the stored bill-number record, loaded again at the start of each intent.
     * updateShiftCount and resetSalesDate change it in place and then write it back through
     * mposCart.upDateBillNoDetail.
     */
    protected lateinit var billNoDetails: BillNo
    /**
     * Chosen by the intent action: 5000 for shift, 5001 for closing, 5002 for date-wise and 5003
     * for periodic. It stays null until the first recognised action arrives, and most section
     * queries then fall through to their shift branch, which filters on saleDate and shiftCount.
     */
    protected var reportType: Int? = null
    /**
     * Only the shift and closing actions overwrite it. A date-wise or periodic intent therefore
     * keeps whatever shift number the previous intent left here.
     */
    protected var shiftCount = -1
    /**
     * Read from the reportViewType extra. In this class it is only forwarded, as the reporttype
     * extra, by backRoundMailSend.
     */
    protected var reportViewType: Int = 0
    protected lateinit var appRegistrationDetail: AppRegistrationDetail
    private var reportGeneratedCount = 0
    /**
     * Filled by appComponent.inject in onCreate. session.database is the handle that every raw SQL
     * query in this class runs on.
     */
    @Inject
    lateinit var session: DaoMaster
    /**
     * Supplies registration data, bill-number data, settled advance orders and stored denomination
     * sums. Apart from the licence preference, every write this class makes goes through it: the
     * bill-number record and the denomination entries.
     */
    @Inject
    lateinit var mposCart: MposCartImpl
    /**
     * Counted denominations taken from the intent. Because it is lateinit, it can only be read
     * after a shift or closing action has assigned it, and those are the only paths that call
     * cashFlowDetail, denominationDetail and getDenominationAmount.
     */
    private lateinit var denominationDetailList: List<DenominationDetails>
    /**
     * When true, a shift that already has a stored denomination entry is reprinted. The declared
     * amount and the denomination rows are read back from storage, and the shift counter is not
     * advanced.
     */
    private var isPreviousShift: Boolean = false
    /**
     * Parcelable taken from the authentication_detail extra. denominationDetail and
     * getShiftReportedBy dereference it with !!, while email only uses the user name in the body
     * text.
     */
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
        // Injection runs here, before any intent is handled, because onHandleIntent reads mposCart
        // first. The Arabic check also runs only here, so a language change takes effect when the
        // service instance is created again.
        super.onCreate()
        (application as MposApp).appComponent.inject(this)
        isArabicEnabled = isArabicEnable()
    }

    /**
     * Class Overridden Methods
    *===============================================*/
    override fun onHandleIntent(intent: Intent?) {
        // intent!! throws on a null intent. That failure, and any other exception that escapes a
        // print method, lands in the catch below, where it is only printed.
        try {
            val action = intent!!.action
            // The common extras are read before the action is inspected. Even an unrecognised
            // action therefore refreshes appRegistrationDetail, userDetail, saleDate and
            // billNoDetails.
            appRegistrationDetail = mposCart.appRegistrationDetail
            userDetail = intent.extras?.getParcelable("authentication_detail")
            // AppDataFormatter turns the salesdate string into the Date whose millisecond value is
            // compared with BILL_DATE. Every action sets it, the periodic one included.
            saleDate = AppDataFormatter.getSalesDate(intent.extras?.getString("salesdate"))
            reportGeneratedCount = intent.getIntExtra("reportGeneratedCount", 0)
            // Loaded for each intent so that the shift-counter comparison and the date rollover
            // act on the record as currently stored, not on one left from an earlier intent.
            billNoDetails = mposCart.getBillNoDetail()
            reportViewType = intent.getIntExtra("reportViewType", 0)

            // An action that is not one of these four strings matches no branch. Nothing is
            // printed and executeReport is never called for it.
            when (action) {
                "com.telnoria.mpos.misc.action.shiftreport" -> {
                    reportType = 5000
                    isPreviousShift = intent.getBooleanExtra("isPreviousShift", false)
                    shiftCount = intent.getIntExtra("shiftcount", -1)
                    // Both the shift and the closing branch require the denomination_details list.
                    // If the extra is missing, the !! throws here, before the print method runs,
                    // and no result is reported.
                    denominationDetailList = intent.getParcelableArrayListExtra<DenominationDetails>("denomination_details")!!
                    printShiftReport(intent)
                }
                "com.telnoria.mpos.misc.action.closingreport" -> {
                    reportType = 5001
                    shiftCount = intent.getIntExtra("shiftcount", -1)
                    denominationDetailList = intent.getParcelableArrayListExtra<DenominationDetails>("denomination_details")!!
                    printClosingReport(intent)
                }
                "com.telnoria.mpos.misc.action.datewisereport" -> {
                    reportType = 5002
                    printDateWiseReport(intent)
                }
                "com.telnoria.mpos.misc.action.periodicreport" -> {
                    reportType = 5003
                    // Only the periodic action parses fromdate and todate. The other report types
                    // never reach code that reads fromDate or toDate.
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
        // The options parcel decides which sections are written. It is read outside the try, and
        // the !! at the end of this method means that a missing reportViewOption ends the call
        // with an exception instead of reaching executeReport.
        val reportViewOption = intent?.extras?.getParcelable("reportViewOption") as ReportDetailOption?
        var printStatus = false
        try {
            Log.d(TAG, "shiftCount = $shiftCount")
            // No shift was passed in, so the report is marked as not printed
            if (shiftCount == -1) throw Exception()
            // Header, cash flow and sales summary are always written. The summary call also
            // refreshes orderDiscountAmt and itemDiscountAmt through getDisCountDetail.
            printHeader()
            cashFlowDetail()
            val salesSummaryReport = salesSummaryDetail(reportViewOption!!.salesSummary)
            // A previous shift replays its stored denomination rows. The current shift instead
            // formats the list from the intent and, if no entry exists yet for this shift and
            // date, stores it together with the summary's second value.
            if (isPreviousShift) {
                if (reportViewOption.denominationDetail) getDenominationDetail()
            }
            else {
                if (reportViewOption.denominationDetail) denominationDetail(salesSummaryReport.second)
            }

            // When the summary's first value is 0 or below, every remaining section is skipped.
            // For example, a returned Pair(0, 0.0) leaves only the header, cash flow, summary and
            // denomination sections on the report.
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
            // printStatus turns true only when every enabled section returned without throwing. A
            // section that throws also stops all the sections after it.
            printStatus = true
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // The counter advances only for a current shift whose number equals the stored
        // shiftReportCount, so printing the same shift twice moves it only once. With
        // shiftReportCount 2 and shiftCount 2 it becomes 3, and a second print with shiftCount 2
        // no longer matches. This step sits outside the try and runs even when printing failed.
        if (!isPreviousShift) {
            if (billNoDetails.shiftReportCount == shiftCount) updateShiftCount()
        }
        // The outcome and the email option go to the renderer after the counter update, so both a
        // successful and a failed shift report end here.
        reportGeneration.executeReport(printStatus, reportViewOption!!.email)
    }


    /**
     * Date-wise report (5002). It has no cash flow or denomination sections, and every section it
     * calls reads the whole saleDate across all shifts.
     */
    private fun printDateWiseReport(intent: Intent?) {
        val reportDetailRequest = intent?.extras?.getParcelable<ReportDetailOption>("reportViewOption")
        var status = false
        try {
            printHeader()
            // The summary's first value decides whether the later sections run, as in the shift
            // report. Any exception leaves status false and skips the remaining sections.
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

    /**
     * Periodic report (5003). Most section queries use BILL_DATE BETWEEN fromDate and toDate. The
     * sales, discount, refund and cancelled bill lists are summed per BILL_DATE and sent to
     * periodicBills with a dated header.
     */
    private fun printPeriodicReport(intent: Intent?) {
        val extras = intent?.extras
        // The options parcel is read only when both the intent and its extras exist. A null result
        // makes the !! inside the try throw, which is caught, and the !! at executeReport throw
        // again outside it.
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

    /**
     * Closing report (5001). It works like the shift report, but cash flow covers the whole
     * saleDate, the stored sums of the other shifts are listed, and the denomination entry is
     * stored under report type 5001.
     */
    private fun printClosingReport(intent: Intent?) {
        val extras = intent?.extras
        val reportDetailRequest = if(intent != null && extras != null){intent.extras?.getParcelable<ReportDetailOption>("reportViewOption")} else{ null }
        var status = false
        try {
            // A shift count of -1 marks the closing report as failed
            if(shiftCount != -1){
                printHeader()
                cashFlowDetail()
                // Shift summaries from DENOMINATION_ENTRY_SUM are written before the sales
                // summary, so they still appear when the summary's first value stops the later
                // sections.
                shiftDetail()
                val salesAmt = salesSummaryDetail(reportDetailRequest!!.salesSummary)
                // Unlike the shift report there is no previous-shift branch. The denominations
                // always come from the intent's list.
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
                throw Exception()
            }
            status = true
        } catch (e:Exception){
            e.printStackTrace()
        }
        // The rollover depends only on the stored bill date matching saleDate, not on status, so
        // it also runs after a failed closing report. Date equality compares exact millisecond
        // values.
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


    /**
     * Get Cash flow: total cash payments against the declared amount
     */
    private fun cashFlowDetail(): Unit {
        // Only the closing report (5001) drops the shift filter. Rows with PAYMENT_ID 101 on bills
        // with success = 1 are summed as CASHAMT. Locale.US keeps the %d parameters in ASCII
        // digits, which matters when the device locale would otherwise format them with other
        // digits.
        val cursor: Cursor = if (reportType != 5001) {
            session.database.rawQuery("select sum(spd.amount) as CASHAMT from SALES_PAYMENT_DETAILS as spd INNER JOIN SALES_MASTER as sm on sm._id= spd.sales_id  where sm.BILL_DATE = ? and sm.SHIFT_COUNT = ? and spd.PAYMENT_ID = 101 and success = 1",
                    arrayOf(String.format(Locale.US, "%d", saleDate.time),
                            String.format(Locale.US, "%d", shiftCount)))
        } else {
            session.database.rawQuery("select sum(spd.amount) as CASHAMT from SALES_PAYMENT_DETAILS as spd INNER JOIN SALES_MASTER as sm on sm._id= spd.sales_id  where sm.BILL_DATE = ? and spd.PAYMENT_ID = 101 and success = 1",
                    arrayOf(String.format(Locale.US, "%d", saleDate.time)))
        }

        var totalCashPayment = 0.0

        // An aggregate without GROUP BY always returns one row, so moveToFirst succeeds here; the
        // else branch only covers a cursor with no rows.
        totalCashPayment = if (cursor.moveToFirst()) {
            cursor.getDouble(0)
        } else {
            0.0
        }
        cursor.close()
        var amountDeclared = 0.0
        // For type 5000 a previous shift reads the declared amount it stored; the current shift
        // takes the cash just counted.
        when (reportType) {
            5000 -> {
                if (isPreviousShift) {
                    amountDeclared = mposCart.getDenominationEntrySum(saleDate, shiftCount).amountDeclared
                } else {
                    amountDeclared = getDenominationAmount()
                }
            }
            else -> {
                amountDeclared = getDenominationAmount()
            }
        }

        // The renderer receives the summed payments first and the declared amount second.
        reportGeneration.cashFlow(totalCashPayment, amountDeclared)
    }

    /**
     * Total advance amount and total advance refund amount, leaving out settled advance orders
     */
    fun getTotalAdvanceAmt(): Pair<Double, Double> {
        // Settled advance orders for saleDate are taken out of the date query here. Their receipts
        // from other dates are counted separately by getAdvOrderShortageAmount.
        val settledAdvanceList = mposCart.getSettledAdvOrderDetail(saleDate.time)
        val query: String
        // The NOT IN clause is only added when there is at least one order id to exclude.
        if (settledAdvanceList.isEmpty()) {
            // Rows with PAYMENT_ID 99 go into the second sum and every other row into the first.
            // Receipts of 200 and 300 under other ids plus 80 under 99 therefore return
            // Pair(500.0, 80.0).
            query = String.format(
                    Locale.US,
                    "select sum(case when PAYMENT_ID <> 99 THEN AMOUNT ELSE 0.0 END) as TotalAdvAmt, " +
                            "sum(case when PAYMENT_ID == 99 THEN AMOUNT ELSE 0.0 END) as TotalAdvRefundAmt from RECEIPT_PAYMENT_DETAIL where SALES_DATE = %d",
                    saleDate.time)

        } else {
            // The ids are written into the SQL text instead of being bound, because the length of
            // the list varies. For example, ids 12 and 15 produce "( 12 ,15 )".
            val orderIds = "( ${getAdvOrderId(settledAdvanceList)} )"
            query = String.format(
                    Locale.US,
                    "select sum(case when PAYMENT_ID <> 99 THEN AMOUNT ELSE 0.0 END) as TotalAdvAmt, " +
                            "sum(case when PAYMENT_ID == 99 THEN AMOUNT ELSE 0.0 END) as TotalAdvRefundAmt from RECEIPT_PAYMENT_DETAIL where ADV_ORDER_AUTO_ID NOT IN  %s and SALES_DATE = %d", orderIds, saleDate.time)

        }

        // Only 5001, 5002 and 5003 run a query. Any other type leaves the cursor null, and the
        // method returns Pair(0.0, 0.0). Type 5003 uses its own range query, which has no
        // settled-order exclusion.
        val cursor: Cursor? = when (reportType) {
            5001, 5002 -> {
                // The date is already inside the formatted string, so the query takes an empty
                // bind array.
                session.database.rawQuery(query, arrayOf())
            }
            5003 -> {
                session.database.rawQuery("select sum(case when PAYMENT_ID <> 99 THEN AMOUNT ELSE 0.0 END) as TotalAdvAmt, " +
                        "sum(case when PAYMENT_ID == 99 THEN AMOUNT ELSE 0.0 END) as TotalAdvRefundAmt from RECEIPT_PAYMENT_DETAIL where SALES_DATE BETWEEN ? and ?",
                        arrayOf(String.format(Locale.US, "%d", fromDate.time), String.format(Locale.US, "%d", toDate.time)))
            }
            else -> null
        }

        cursor?.moveToFirst()

        val totalAdvance: Double = cursor?.getDouble(0) ?: 0.0
        val totalAdvAmtRefund: Double = cursor?.getDouble(1) ?: 0.0

        cursor?.close()

        return Pair(totalAdvance, totalAdvAmtRefund)
    }

    /**
     * Net receipts of the advance orders that getSettledAdvOrderDetail returns for the report date
     * or range, counting only receipts dated outside it. 5001 and 5002 skip SALES_DATE equal to
     * saleDate, and 5003 skips the whole range. For example, 500 received plus 50 under PAYMENT_ID
     * 99 returns 450.0.
     */
    fun getAdvOrderShortageAmount(): Double {
        val salesList: ArrayList<SalesMaster> = arrayListOf()
        when (reportType) {
            5001, 5002 -> {
                // To get Settled Advance Order List
                val list = mposCart.getSettledAdvOrderDetail(saleDate.time)
                salesList.addAll(list)
            }
            5003 -> {
                // To get Settled Advance Order List
                val list = mposCart.getSettledAdvOrderDetail((fromDate.time), toDate.time)
                salesList.addAll(list)

            }
        }
        // With no orders, or with a type other than 5001 to 5003, the method returns 0.0 before
        // the IN list is built, so the list is never empty when it is formatted.
        if (salesList.isNullOrEmpty()) return 0.0

        val orderIds: String = "( ${getAdvOrderId(salesList)} )"
        val cursor: Cursor? = when (reportType) {
            5001, 5002 -> {
                val query = String.format(
                        Locale.US,
                        "select sum(case when PAYMENT_ID <> 99 THEN AMOUNT ELSE 0.0 END) as TotalAdvAmt, " +
                                "sum(case when PAYMENT_ID == 99 THEN AMOUNT ELSE 0.0 END) as TotalAdvRefundAmt from RECEIPT_PAYMENT_DETAIL where ADV_ORDER_AUTO_ID  IN %s and SALES_DATE != %d", orderIds, saleDate.time)
                session.database.rawQuery(query, arrayOf())

            }
            5003 -> {
                val query = String.format(
                        Locale.US,
                        "select sum(case when PAYMENT_ID <> 99 THEN AMOUNT ELSE 0.0 END) as TotalAdvAmt, " +
                                " sum(case when PAYMENT_ID == 99 THEN AMOUNT ELSE 0.0 END) as TotalAdvRefundAmt " +
                                "  from RECEIPT_PAYMENT_DETAIL where ADV_ORDER_AUTO_ID IN %s and SALES_DATE NOT " +
                                "BETWEEN %d and %d", orderIds, (fromDate.time), toDate.time)
                session.database.rawQuery(query, arrayOf())
            }
            else -> {
                null
            }
        }

        cursor?.moveToFirst()

        val totalAdvance: Double = cursor?.getDouble(0) ?: 0.0
        val totalAdvAmtRefund: Double = cursor?.getDouble(1) ?: 0.0

        cursor?.close()

        return (totalAdvance - totalAdvAmtRefund)
    }


    /**
     * Runs one aggregate over SALES_MASTER. Bills with success = 0 feed the Refunded columns and
     * bills with success = -1 feed the Canceled columns, while the Total columns include every
     * status. Gross columns exclude order tax: gross_amt 115 with ORDER_TAX_AMOUNT 15 adds 100 to
     * TotalGrossAmt.
     */
    private fun salesSummaryDetail(printStatus: Boolean): Pair<Int, Double> {

        // 9001 identifies this section in the status broadcasts. 9022 is sent before the query and
        // 9023 after the renderer and the discount refresh have returned.
        sendReportStatusBroadCast(9022, 9001)
        val cursor: Cursor
        // 5001 and 5002 cover the whole sale date, 5003 a date range, any other type the current shift
        when (reportType) {
            5001, 5002 -> {
                cursor = session.database.rawQuery(
                    " select count(bill_id) AS TotalBillCount,COUNT(case when success = 0 then 1 else null end) AS " +
                            "RefundedBillCount,COUNT(case when success = -1 then 1 else null end) AS CanceledBillCount,  " +
                            "ifnull(sum(gross_amt-ORDER_TAX_AMOUNT),0) as TotalGrossAmt,SUM(CASE WHEN success = 0 THEN gross_amt-ORDER_TAX_AMOUNT ELSE 0 END) as RefundedGrossAmt," +
                            "SUM(CASE WHEN success = -1 THEN gross_amt-ORDER_TAX_AMOUNT ELSE 0 END) as CanceledGrossAmt,  " +
                            "ifnull(Sum(ORDER_TAX_AMOUNT),0)as TotalTaxAmt,SUM(CASE WHEN success = 0 THEN ORDER_TAX_AMOUNT ELSE 0 END) as RefundedTaxAmt," +
                            "SUM(CASE WHEN success = -1 THEN ORDER_TAX_AMOUNT ELSE 0 END) as canceledTaxAmt,  " +
                            "ifnull(sum(service_charge),0) as TotalServiceCharge, " +
                            "SUM(CASE WHEN success = 0 THEN service_charge ELSE 0 END) as RefundedServiceChage,SUM(CASE WHEN success = -1 THEN service_charge ELSE 0 END) " +
                            "as CanceledServiceChage,  ifnull(sum(disc_amt),0) as TotalDISC,SUM(CASE WHEN success = 0 THEN disc_amt ELSE 0 END) as RefundedDiscAmt," +
                            "SUM(CASE WHEN success = -1 THEN disc_amt ELSE 0 END) as CanceledDiscAmt,  " +
                            "ifnull(sum(round_up),0) as TotalRoundOff,SUM(CASE WHEN success = 0 THEN round_up ELSE 0 END) as RefundedRound_Up," +
                            "SUM(CASE WHEN success = -1 THEN round_up ELSE 0 END) as CanceledRound_Up,  " +
                            "BILL_DATE from SALES_MASTER  where BILL_DATE = ? order by bill_id",
                    arrayOf<String>(String.format(Locale.US, "%d", saleDate.time))
                )
            }

            5003 -> {
                cursor = session.database.rawQuery(
                    "select count(bill_id) AS TotalBillCount,COUNT(case when success = 0 then 1 else null end) AS RefundedBillCount," +
                            "COUNT(case when success = -1 then 1 else null end) AS CanceledBillCount,  " +
                            "ifnull(sum(gross_amt-ORDER_TAX_AMOUNT),0)as TotalGrossAmt," +
                            "SUM(CASE WHEN success = 0 THEN gross_amt-ORDER_TAX_AMOUNT ELSE 0 END) as RefundedGrossAmt," +
                            "SUM(CASE WHEN success = -1 THEN gross_amt-ORDER_TAX_AMOUNT ELSE 0 END) as CanceledGrossAmt,  " +
                            "ifnull(Sum(ORDER_TAX_AMOUNT),0)as TotalTaxAmt,SUM(CASE WHEN success = 0 THEN ORDER_TAX_AMOUNT ELSE 0 END) as RefundedTaxAmt," +
                            "SUM(CASE WHEN success = -1 THEN ORDER_TAX_AMOUNT ELSE 0 END) as canceledTaxAmt,  " +
                            "ifnull(sum(service_charge),0) as TotalServiceCharge, " +
                            "SUM(CASE WHEN success = 0 THEN service_charge ELSE 0 END) as RefundedServiceChage," +
                            "SUM(CASE WHEN success = -1 THEN service_charge ELSE 0 END) as CanceledServiceChage,  " +
                            "ifnull(sum(disc_amt),0) as TotalDISC,SUM(CASE WHEN success = 0 THEN disc_amt ELSE 0 END) as RefundedDiscAmt," +
                            "SUM(CASE WHEN success = -1 THEN disc_amt ELSE 0 END) as CanceledDiscAmt,  " +
                            "ifnull(sum(round_up),0) as TotalRoundOff," +
                            "SUM(CASE WHEN success = 0 THEN round_up ELSE 0 END) as RefundedRound_Up," +
                            "SUM(CASE WHEN success = -1 THEN round_up ELSE 0 END) as CanceledRound_Up,  " +
                            "BILL_DATE from SALES_MASTER where BILL_DATE BETWEEN ? and ? order by bill_id",
                    arrayOf<String>(String.format(Locale.US, "%d", fromDate.time), String.format(Locale.US, "%d", toDate.time))
                )
            }

            else -> {
                // The shift query has no trailing BILL_DATE column, so its cursor has 18 columns,
                // while the date and range cursors have 19.
                cursor = session.database.rawQuery(
                    "select count(bill_id) AS TotalBillCount," +
                            "COUNT(case when success = 0 then 1 else null end) AS RefundedBillCount," +
                            "COUNT(case when success = -1 then 1 else null end) AS CanceledBillCount,  " +
                            "ifnull(sum(gross_amt-ORDER_TAX_AMOUNT),0)as TotalGrossAmt," +
                            "SUM(CASE WHEN success = 0 THEN gross_amt-ORDER_TAX_AMOUNT ELSE 0 END) as RefundedGrossAmt," +
                            "SUM(CASE WHEN success = -1 THEN gross_amt-ORDER_TAX_AMOUNT ELSE 0 END) as CanceledGrossAmt,  " +
                            "ifnull(Sum(ORDER_TAX_AMOUNT),0)as TotalTaxAmt,SUM(CASE WHEN success = 0 THEN ORDER_TAX_AMOUNT ELSE 0 END) as RefundedTaxAmt," +
                            "SUM(CASE WHEN success = -1 THEN ORDER_TAX_AMOUNT ELSE 0 END) as canceledTaxAmt,  " +
                            "ifnull(sum(service_charge),0) as TotalServiceCharge, " +
                            "SUM(CASE WHEN success = 0 THEN service_charge ELSE 0 END) as RefundedServiceChage," +
                            "SUM(CASE WHEN success = -1 THEN service_charge ELSE 0 END) as CanceledServiceChage,  " +
                            "ifnull(sum(disc_amt),0) as TotalDISC,SUM(CASE WHEN success = 0 THEN disc_amt ELSE 0 END) as RefundedDiscAmt," +
                            "SUM(CASE WHEN success = -1 THEN disc_amt ELSE 0 END) as CanceledDiscAmt,  " +
                            "ifnull(sum(round_up),0) as TotalRoundOff," +
                            "SUM(CASE WHEN success = 0 THEN round_up ELSE 0 END) as RefundedRound_Up," +
                            "SUM(CASE WHEN success = -1 THEN round_up ELSE 0 END) as CanceledRound_Up  " +
                            "from SALES_MASTER where SHIFT_COUNT = ? and BILL_DATE = ? order by bill_id ",
                    arrayOf<String>(String.format(Locale.US, "%d", shiftCount), String.format(Locale.US, "%d", saleDate.time))
                )
            }
        }

        // The renderer reads the cursor and returns the Pair that the print methods use.
        // printStatus is the salesSummary option passed straight through, and the cursor is closed
        // only after the renderer returns.
        val salesTotal = reportGeneration.salesSummary(printStatus, cursor)
        cursor.close()

        // Because the discount fields are refreshed here, orderDiscountAmt and itemDiscountAmt
        // match the report's date, range or shift once the summary has been written.
        getDisCountDetail()

        sendReportStatusBroadCast(9023, 9001)

        return salesTotal

    }

    /**
     * Reads the DENOMINATION_ENTRY_SUM rows for saleDate whose SHIFT differs from the current
     * shiftCount, which are the entries stored for other shifts that day. The renderer is called
     * only when at least one such row exists.
     */
    private fun shiftDetail() {

        val cursor: Cursor
        when (reportType) {
            5001 -> {
                cursor = session.database.rawQuery(
                    "select * from DENOMINATION_ENTRY_SUM where BILL_DATE = ? and SHIFT != ?",
                    arrayOf<String>(
                        String.format(Locale.US, "%d", saleDate.time),
                        String.format(Locale.US, "%d", shiftCount)
                    )
                )
            }

            else -> {
                cursor = session.database.rawQuery(
                    "select * from DENOMINATION_ENTRY_SUM where BILL_DATE = ? and SHIFT != ?",
                    arrayOf<String>(
                        String.format(Locale.US, "%d", saleDate.time),
                        String.format(Locale.US, "%d", shiftCount)
                    )
                )
            }
        }

        if (cursor.moveToFirst()) {
            reportGeneration.shiftDetail(cursor)
        }

        cursor.close()
    }

    /**
     * Builds DenominationEntryDetails from the intent's list, passes them to the renderer, which
     * prints them and returns their total, and then stores them once per shift and sale date.
     * salesAmt is the summary's second value and is stored alongside the entries.
     */
    private fun denominationDetail(salesAmt: Double) {

        sendReportStatusBroadCast(9022, 9002)
        // The list is rebuilt from denominationDetailList on each call, so repeated calls do not
        // pile up entries.
        val resultDEMD = ArrayList<DenominationEntryDetails>()
        for (details in denominationDetailList) {
            // Entries with a null total are dropped entirely. Entries with a count of 0 still get
            // a description but are not added to the list.
            if (details.total != null) {
                val denomDesc = details.denominationDescription.toDouble()
                // Values of at least 1 keep their own text. Others are scaled by 1000, so
                // "0.25" becomes "250 <name>" and "0.5" becomes "500 <name>".
                details.Description = if (denomDesc >= 1) {
                    details.denominationDescription + " " + details.DenominationName
                } else {
                    (denomDesc * 1000).toInt().toString() + " " + details.DenominationName
                }
                if (details.count.toInt() > 0) {
                    // Each entry is stamped with saleDate and the current time. Its total is
                    // narrowed from Double to Float for storage.
                    resultDEMD.add(
                        DenominationEntryDetails(
                            saleDate,
                            details.Description,
                            details.count,
                            details.total.toDouble().toFloat(),
                            0f,
                            0f,
                            details.denominationID,
                            details.denominationDescriptionID.toInt(),
                            Date()
                        )
                    )
                }
            }
        }
        var denominationSum = 0.0

        // When no denomination was counted, the renderer is not called and the stored sum stays
        // 0.0.
        if (resultDEMD.size > 0) {
            denominationSum = AppDataFormatter.getValue(reportGeneration.denominationDetail(resultDEMD))
        }

        // This existence check stops a reprint from storing a second set of entries for the same
        // shift and date.
        if (!isUpdatedDenominationDetail()) {
            Log.d(TAG, "*****DenominationDetail Stored*****")
            // userDetail and reportType must both be set at this point. A missing
            // authentication_detail makes the !! throw, and the report is marked as failed.
            mposCart.storeDenominationDetail(resultDEMD, userDetail!!.userID, reportType!!, shiftCount, salesAmt, denominationSum)
        }

        sendReportStatusBroadCast(9023, 9002)
    }

    /**
     * Previous-shift path. It loads the stored DenominationEntrySum for saleDate and shiftCount
     * and prints its detail rows; nothing is stored.
     */
    private fun getDenominationDetail() {

        sendReportStatusBroadCast(9022, 9002)
        val resultDenominationEntry: List<DenominationEntryDetails>

        // The lookup uses the same saleDate and shiftCount pair that isUpdatedDenominationDetail
        // checks before storing.
        val denominationEntrySum = mposCart.getDenominationEntrySum(saleDate, shiftCount)

        if (denominationEntrySum.id == null || denominationEntrySum.id != -1L) {
            resultDenominationEntry = mposCart.getDenominationEntryDetail(denominationEntrySum.id!!)
            if (resultDenominationEntry.isNotEmpty()) {
                reportGeneration.denominationDetail(resultDenominationEntry)
            }
        }
        sendReportStatusBroadCast(9023, 9002)
    }


    /**
     * Sums SALES_PAYMENT_DETAILS per PAYMENT_ID for bills with success = 1. Count is the number of
     * payment rows, so one bill paid two ways is counted once under each payment type.
     */
    private fun salesPaymentDetail() {

        this.sendReportStatusBroadCast(9022, 9003)

        // 5001/5002: single sale date; 5003: from/to range; otherwise sale date and shift
        val cursor: Cursor
        // && binds tighter than ||, so the outer test reads: null, or neither 5002 nor 5001.
        // Inside it, null or anything other than 5003 takes the shift query, which leaves 5003 for
        // the range. Types 5000 and null both end up on the shift query.
        if (reportType == null || reportType != 5002 && reportType != 5001) {
            if (reportType == null || reportType != 5003) {
                cursor = this.session.database.rawQuery(" select PAYMENT.PAYMENT_ID,PAYMENT.PAYMENT_NAME as PaymentName,  sum(spd.amount) as GrossAmt,count(sa._id) as Count" + " " +
                        "from  SALES_MASTER as sa inner join SALES_PAYMENT_DETAILS as  spd on sa._id=spd.sales_id " +
                        " inner join PAYMENT on PAYMENT.Payment_ID=spd.PAYMENT_ID" + " " +
                        "where  sa.BILL_DATE = ? and sa.shift_count = ? and sa.success=1 " +
                        " group by  PAYMENT.PAYMENT_ID", arrayOf(
                        "" + String.format(Locale.US, "%d", saleDate.time),
                        "" + String.format(Locale.US, "%d", shiftCount)
                ))
            } else {
                cursor = this.session.database.rawQuery("select PAYMENT.PAYMENT_ID,PAYMENT.PAYMENT_NAME as PaymentName, sum(spd.amount) as GrossAmt,count(sa._id) as Count, BILL_DATE" + " " +
                        "from  SALES_MASTER as sa inner join SALES_PAYMENT_DETAILS as  spd on sa._id=spd.sales_id " +
                        " inner join PAYMENT on PAYMENT.Payment_ID=spd.PAYMENT_ID" + " " +
                        "where  sa.BILL_DATE between ? and ? and sa.success=1" +
                        " group by  PAYMENT.PAYMENT_ID", arrayOf(
                        "" + String.format(Locale.US, "%d", fromDate.time),
                        "" + String.format(Locale.US, "%d", toDate.time)
                ))
            }
        } else {
            // 5001 and 5002 read every paid bill of saleDate, whatever its shift.
            cursor = this.session.database.rawQuery("select PAYMENT.PAYMENT_ID,PAYMENT.PAYMENT_NAME as PaymentName,sum(spd.amount) as GrossAmt,count(sa._id) as Count,BILL_DATE" +
                    " from SALES_MASTER as sa inner join SALES_PAYMENT_DETAILS as  spd on sa._id=spd.sales_id" +
                    " inner join PAYMENT  on PAYMENT.Payment_ID=spd.PAYMENT_ID" +
                    " where Sa.success=1 and BILL_DATE = ? group by PAYMENT.PAYMENT_ID",
                    arrayOf("" + String.format(Locale.US, "%d", saleDate.time)))
        }

        // The renderer is skipped when no payment rows match.
        if (cursor.moveToFirst()) {
            this.reportGeneration.paymentTypeReport(cursor)
        }
        cursor.close()

        this.sendReportStatusBroadCast(9023, 9003)

    }

    /**
     * Per main group, with GROUP1 joined through MENU_ITEM.group1id, sums quantity, gross, tax and
     * discount of lines with item_remove_status = 0 on bills with success = 1, ordered by English
     * group name.
     */
    private fun groupSales() {

        this.sendReportStatusBroadCast(9022, 9007)

        val cursor: Cursor
        // Same branch structure as salesPaymentDetail: null and 5000 take the shift query, 5003
        // takes the range, and 5001 and 5002 take the whole date.
        if (reportType == null || reportType != 5002 && reportType != 5001) {
            if (reportType == null || reportType != 5003) {
                cursor = this.session.database.rawQuery(" select sum(sd.item_qty) as count,sum(ifnull(sd.gross_amt,0)) GAMT," +
                        " GROUP1.GROUP1_ENAME, GROUP1.GROUP1_ANAME,sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT," +
                        " sm.BILL_DATE from SALES_DETAILS as sd " +
                        " inner join MENU_ITEM as mi on mi.itemid=sd.item_code" +
                        " inner join GROUP1 on mi.group1id=GROUP1.GROUP1ID " +
                        " inner join SALES_MASTER as sm on sm._id=sd.Sales_id" +
                        " where sm.BILL_DATE = ? and sm.success = 1 and sm.SHIFT_COUNT = ? " +
                        " and sd.item_remove_status=0" +
                        " group by mi.group1id order by GROUP1.GROUP1_ENAME ASC ", arrayOf(
                        "" + String.format(Locale.US, "%d", saleDate.time),
                        "" + String.format(Locale.US, "%d", shiftCount)
                ))
            } else {
                cursor = this.session.database.rawQuery("select sum(sd.item_qty) as count,sum(ifnull(sd.gross_amt,0)) GAMT," +
                        " GROUP1.GROUP1_ENAME, GROUP1.GROUP1_ANAME,sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT " +
                        " from SALES_DETAILS as sd " +
                        " inner join MENU_ITEM as mi on mi.itemid=sd.item_code" +
                        " inner join GROUP1 on mi.group1id=GROUP1.GROUP1ID  " +
                        " inner join SALES_MASTER as sm on sm._id=sd.Sales_id" +
                        " where sm.BILL_DATE between ? and ? and sm.success = 1 " +
                        " and sd.item_remove_status=0" +
                        " group by mi.group1id order by GROUP1.GROUP1_ENAME ASC", arrayOf(
                        "" + String.format(Locale.US, "%d", fromDate.time),
                        "" + String.format(Locale.US, "%d", toDate.time)
                ))
            }
        } else {
            cursor = this.session.database.rawQuery("select sum(sd.item_qty) as count,sum(ifnull(sd.gross_amt,0)) GAMT,GROUP1.GROUP1_ENAME, GROUP1.GROUP1_ANAME,sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT " +
                    " from SALES_DETAILS as sd " +
                    " inner join MENU_ITEM as mi on mi.itemid=sd.item_code" +
                    " inner join GROUP1 on mi.group1id=GROUP1.GROUP1ID  " +
                    " inner join SALES_MASTER as sm on sm._id=sd.Sales_id" +
                    " where sm.BILL_DATE = ?  and sm.success = 1" +
                    " and sd.item_remove_status=0" +
                    " group by mi.group1id order by GROUP1.GROUP1_ENAME ASC",
                    arrayOf("" + String.format(Locale.US, "%d", saleDate.time)))
        }

        if (cursor.moveToFirst()) {
            this.reportGeneration.mainGroupReport(cursor)
        }
        cursor.close()

        this.sendReportStatusBroadCast(9023, 9007)
    }

    /**
     * Same shape as groupSales, but grouped by GROUP2 through MENU_ITEM.groupid. Each line
     * therefore counts toward its sub-group here and toward its main group in groupSales.
     */
    private fun subGroupSales() {
        this.sendReportStatusBroadCast(9022, 9008)

        val cursor: Cursor
        if (reportType == null || reportType != 5002 && reportType != 5001) {
            if (reportType == null || reportType != 5003) {
                cursor = this.session.database.rawQuery(" select sum(sd.item_qty) as count,sum(ifnull(sd.gross_amt,0)) GAMT," +
                        "GROUP2.GROUP2_ENAME,  GROUP2.GROUP2_ANAME,sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT ," +
                        "sm.BILL_DATE from SALES_DETAILS as sd " +
                        " inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
                        " inner join GROUP2 on mi.groupid=GROUP2.GROUP2ID" +
                        " inner join SALES_MASTER as sm on  sm._id=sd.Sales_id" +
                        " where sm.BILL_DATE = ? and sm.success = 1 and " +
                        " sd.item_remove_status = 0 and sm.SHIFT_COUNT = ?" +
                        " group by mi.groupid order by GROUP2.GROUP2_ENAME ASC", arrayOf(
                        "" + String.format(Locale.US, "%d", saleDate.time),
                        "" + String.format(Locale.US, "%d", shiftCount)
                ))
            } else {
                cursor = this.session.database.rawQuery("select sum(sd.item_qty) as count,sum(ifnull(sd.gross_amt,0)) GAMT," +
                        "GROUP2.GROUP2_ENAME,  GROUP2.GROUP2_ANAME,sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT " +
                        " from SALES_DETAILS as sd " +
                        " inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
                        " inner join GROUP2 on mi.groupid=GROUP2.GROUP2ID" +
                        " inner join SALES_MASTER as sm on  sm._id=sd.Sales_id" +
                        " where sm.BILL_DATE between ? and ? and sm.success = 1 and sd.item_remove_status = 0" +
                        " group by mi.groupid order by GROUP2.GROUP2_ENAME ASC", arrayOf(
                        "" + String.format(Locale.US, "%d", fromDate.time),
                        "" + String.format(Locale.US, "%d", toDate.time)
                ))
            }
        } else {
            cursor = this.session.database.rawQuery(" select sum(sd.item_qty) as count,sum(ifnull(sd.gross_amt,0)) GAMT,GROUP2.GROUP2_ENAME,  GROUP2.GROUP2_ANAME,sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT " +
                    "from SALES_DETAILS as sd " +
                    " inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
                    " inner join GROUP2 on mi.groupid=GROUP2.GROUP2ID" +
                    " inner join SALES_MASTER as sm on  sm._id=sd.Sales_id" +
                    " where sm.BILL_DATE = ?  and  sm.success = 1 and sd.item_remove_status = 0" +
                    " group by mi.groupid order by GROUP2.GROUP2_ENAME ASC",
                    arrayOf("" + String.format(Locale.US, "%d", saleDate.time)))
        }
        if (cursor.moveToFirst()) {
            this.reportGeneration.subGroupReport(cursor)
        }
        cursor.close()

        this.sendReportStatusBroadCast(9023, 9008)
    }


    /**
     * One row per item_code with quantity, gross, tax and discount, carrying its GROUP2 id and
     * names and sorted by English GROUP2 name. The sub-item list is written right after through
     * salesSubItemDetail.
     */
    private fun itemSales() {

        sendReportStatusBroadCast(ACTION_LOADING, ITEM_SALES_REPORT)

        val cur: Cursor

        // A shift report (any other value, null included) is limited to saleDate and shiftCount.
        // Period covers fromDate to toDate, both ends included, across all shifts. Summary and
        // detail cover every shift of saleDate.
        if (reportType == null || reportType != REPORT_SUMMARY && reportType != REPORT_DETAIL
                && reportType != REPORT_PERIOD) {

            cur = session.database.rawQuery(" select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID, group2.GROUP2_ENAME as GROUP2_ENAME," +
                    "group2.GROUP2_ANAME as GROUP2_ANAME," +
                    "  sum(ifnull(sd.gross_amt,0)) GAMT,mi.item_ename ," +
                    " mi.item_aname,mi.uom, " +
                    " sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT from SALES_DETAILS as sd " +
                    " inner join MENU_ITEM as mi on mi.itemid=sd.item_code" +
                    " inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID " +
                    " inner join SALES_MASTER as sm on sm._id=sd.Sales_id" +
                    " where sm.BILL_DATE =  ? and sm.success = 1 " +
                    " and sd.item_remove_status = 0" +
                    " and sm.SHIFT_COUNT = ? " +
                    " group by sd.item_code" +
                    " order by group2.GROUP2_ENAME ASC ", arrayOf(String.format(Locale.US, "%d", saleDate.getTime()), String.format(Locale.US, "%d", shiftCount)))

        } else if (reportType != null && reportType == REPORT_PERIOD) {

            cur = session.database.rawQuery(" select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID," +
                    " group2.GROUP2_ENAME as GROUP2_ENAME, group2.GROUP2_ANAME as GROUP2_ANAME," +
                    " sum(ifnull(sd.gross_amt,0)) GAMT,mi.item_ename ," +
                    " mi.item_aname,mi.uom, " +
                    " sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT from SALES_DETAILS as sd " +
                    " inner join MENU_ITEM as mi on mi.itemid=sd.item_code" +
                    " inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID " +
                    " inner join SALES_MASTER as sm on sm._id=sd.Sales_id" +
                    " where sm.BILL_DATE between ? and ? and sm.success = 1" +
                    " and sd.item_remove_status = 0 " +
                    " group by sd.item_code" +
                    " order by group2.GROUP2_ENAME ASC ", arrayOf(String.format(Locale.US, "%d", fromDate.getTime()), String.format(Locale.US, "%d", toDate.getTime())))

        } else {

            cur = session.database.rawQuery(" select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID," +
                    " group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME," +
                    " sum(ifnull(sd.gross_amt,0)) GAMT,mi.item_ename,mi.item_aname,mi.uom ," +
                    " sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT from SALES_DETAILS as sd " +
                    " inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
                    " inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID " +
                    " inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                    " where  sm.BILL_DATE = ? and  sm.success = 1 and sd.item_remove_status = 0 " +
                    " group by sd.item_code order by group2.GROUP2_ENAME ASC", arrayOf(String.format(Locale.US, "%d", saleDate.getTime())))

        }

        if (cur.moveToFirst()) {
            reportGeneration.itemsWiseReport(cur)
        }
        cur.close()

        // Sub-items share this section's start and complete broadcasts and have no status of their
        // own.
        salesSubItemDetail() // Sub Item details

        sendReportStatusBroadCast(ACTION_COMPLETE, ITEM_SALES_REPORT)

    }

    /**
     * Sums SALES_SUB_ITEM_DETAILS per SUB_ITEM_ID on bills with success = 1, pricing each row as
     * SUB_ITEM_PRICE times SUB_ITEM_QTY. Three rows of quantity 2 at 1.5 give QTY 6 and PRICE 9.0.
     * Unlike itemSales there is no item_remove_status filter.
     */
    private fun salesSubItemDetail() {

        val cur: Cursor

        // The type test is the same one itemSales uses, so the item and sub-item lists cover the
        // same bills.
        if (reportType == null || reportType != REPORT_SUMMARY && reportType != REPORT_DETAIL
                && reportType != REPORT_PERIOD) {

            cur = session.database.rawQuery(" SELECT sum(sid.SUB_ITEM_QTY) as QTY, sid.SUB_ITEM_DETAILS  as SUB_ITEM_NAME, " +
                    " sum(ifnull(sid.SUB_ITEM_PRICE*sid.SUB_ITEM_QTY,0)) as PRICE " +
                    " from SALES_SUB_ITEM_DETAILS as sid " +
                    " INNER JOIN SALES_MASTER as sm on sid.sales_id = sm._id " +
                    " where sm.BILL_DATE = ? and sm.SHIFT_COUNT = ? and sm.success=1 " +
                    " group by sid.SUB_ITEM_ID order by sid.SUB_ITEM_DETAILS ASC", arrayOf(String.format(Locale.US, "%d", saleDate.getTime()), String.format(Locale.US, "%d", shiftCount)))

        } else if (reportType != null && reportType == REPORT_PERIOD) {

            cur = session.database.rawQuery(" SELECT sum(sid.SUB_ITEM_QTY) as QTY, sid.SUB_ITEM_DETAILS  as SUB_ITEM_NAME, " +
                    " sum(ifnull(sid.SUB_ITEM_PRICE*sid.SUB_ITEM_QTY,0)) as PRICE " +
                    " from SALES_SUB_ITEM_DETAILS as sid " +
                    " INNER JOIN SALES_MASTER as sm on sid.sales_id = sm._id " +
                    " where sm.BILL_DATE BETWEEN ? and ? and sm.success=1 " +
                    " group by sid.SUB_ITEM_ID order by sid.SUB_ITEM_DETAILS ASC", arrayOf(String.format(Locale.US, "%d", fromDate.getTime()), String.format(Locale.US, "%d", toDate.getTime())))
        } else {

            cur = session.database.rawQuery(" SELECT sum(sid.SUB_ITEM_QTY) as QTY, sid.SUB_ITEM_DETAILS  as SUB_ITEM_NAME, " +
                    " sum(ifnull(sid.SUB_ITEM_PRICE*sid.SUB_ITEM_QTY,0)) as PRICE " +
                    " from SALES_SUB_ITEM_DETAILS as sid " +
                    " INNER JOIN SALES_MASTER as sm on sid.sales_id = sm._id " +
                    " where sm.BILL_DATE = ? and sm.success=1 " +
                    " group by sid.SUB_ITEM_ID order by sid.SUB_ITEM_DETAILS ASC", arrayOf(String.format(Locale.US, "%d", saleDate.getTime())))

        }

        if (cur.moveToFirst())
            reportGeneration.salesSubItemDetail(cur)
        cur.close()

    }

    /**
     * Per transaction type, counts bills with success = 1 and sums gross plus service charge plus
     * round-up minus discount. For example, 100 + 10 + 0.5 − 5 gives 105.5.
     */
    private fun tranTypeSales() {

        sendReportStatusBroadCast(ACTION_LOADING, TRAN_TYPE_SALES_REPORT)

        val curTran: Cursor

        if (reportType == null || reportType != REPORT_SUMMARY && reportType != REPORT_DETAIL
                && reportType != REPORT_PERIOD) {

            curTran = session.database.rawQuery("  select count(sm._id),sum((sm.gross_amt+sm.service_charge+sm.round_up)-(sm.disc_amt)) as Gross_AMT," +
                    "ttm.tran_type_name,   ttm.tran_type_aname,sm.BILL_DATE " +
                    "from SALES_MASTER   as sm inner join  TRAN_TYPE_MASTER as ttm on sm.tran_type_id=ttm.tran_type_id where " +
                    "  sm.BILL_DATE = ? and sm.success=1 and sm.SHIFT_COUNT = ? group by sm.tran_type_id", arrayOf(String.format(Locale.US, "%d", saleDate.getTime()),
                    String.format(Locale.US, "%d", shiftCount)))

        } else if (reportType != null && reportType == REPORT_PERIOD) {

            curTran = session.database.rawQuery("select count(sm._id),sum((sm.gross_amt+sm.service_charge+sm.round_up)-(sm.disc_amt)) as Gross_AMT," +
                            "ttm.tran_type_name,  ttm.tran_type_aname, BILL_DATE from SALES_MASTER  as sm inner join  TRAN_TYPE_MASTER as ttm on sm.tran_type_id=ttm.tran_type_id " +
                            "where  sm.BILL_DATE between ? and ? and sm.success=1 " +
                            "group by sm.tran_type_id",
                    arrayOf(String.format(Locale.US, "%d", fromDate.getTime()), String.format(Locale.US, "%d", toDate.getTime())))

        } else {

            curTran = session.database.rawQuery("select count(sm._id),sum((sm.gross_amt+sm.service_charge+sm.round_up)-(sm.disc_amt)) as Gross_AMT," +
                    "ttm.tran_type_name,ttm.tran_type_aname,BILL_DATE  from SALES_MASTER as sm inner join  TRAN_TYPE_MASTER as ttm on sm.tran_type_id=ttm.tran_type_id " +
                    "where sm.success=1 and BILL_DATE = ? " +
                    "group by sm.tran_type_id", arrayOf(String.format(Locale.US, "%d", saleDate.getTime())))
        }

        if (curTran.moveToFirst()) {
            reportGeneration.transTypeReport(curTran)
        }
        curTran.close()

        sendReportStatusBroadCast(ACTION_COMPLETE, TRAN_TYPE_SALES_REPORT)

    }


    /**
     * Writes two lists from the same formula. One gives sales per cashier, joining sm.cashier_id
     * to USER.user_id; the other gives sales per waiter, joining sm.waiter_Id to USER._id. The two
     * joins use different USER columns.
     */
    private fun cashierDetail() {
        // 9022 marks the report as started, 9023 as completed
        sendReportStatusBroadCast(9022, CASHIER_DETAIL)

        // 5001 and 5002 read one sale date, 5003 a date range, any other type a sale date and shift
        val cashierReportText = when (reportType) {
            // ifnull on each term keeps a bill with a null service charge or round-up in the
            // total. For example, 100 + null + 0.5 − 5 is summed as 95.5.
            5001, 5002 -> session.database.rawQuery(
    " select count(sm._id),sum( " +
    "(ifnull(sm.gross_amt,0)+ifnull(sm.service_charge,0)+ ifnull(sm.round_up,0)) - ifnull(sm.disc_amt,0))" +
    "as Gross_AMT,User.USER_NAME," +
    " User.USER_ID,BILL_DATE from SALES_MASTER  as sm inner join  USER  on sm.cashier_id=" +
    "user.user_id where  sm.success=1 and BILL_DATE = ? group by user.user_id",
    arrayOf(String.format(Locale.US, "%d", saleDate.time))
            )
            5003 -> session.database.rawQuery(
                    " select count(sm._id),sum( (ifnull(sm.gross_amt,0) +ifnull(sm.service_charge,0)+ ifnull(sm.round_up,0)) - ifnull(" +
                    "sm.disc_amt,0))as Gross_AMT,User.USER_NAME,  User.USER_ID,BILL_DATE from SALES_MASTER  as " +
                    "sm inner join  USER  on sm.cashier_id=user.user_id where  sm.BILL_DATE between ?" +
                    " and ? and sm.success=1 group by user.user_id",
                    arrayOf(
                        String.format(Locale.US, "%d", fromDate.time),
                        String.format(Locale.US, "%d", toDate.time)
                    )
                )
            else -> session.database.rawQuery(
                    "  select count(sm._id),sum( " +
                    "(ifnull(sm.gross_amt,0)+ifnull(sm.service_charge,0)+ ifnull(sm.round_up,0)) - ifnull(sm.disc_amt,0))" +
                    "as Gross_AMT,User.USER_NAME, " +
                    " User.USER_ID,sm.BILL_DATE from SALES_MASTER  as sm inner join  USER  on sm.cashier_id=" +
                    "user.user_id where  sm.BILL_DATE = ? and sm.success=1 and sm.SHIFT_COUNT = ? group by user.user_id",
                    arrayOf(
                        String.format(Locale.US, "%d", saleDate.time),
                        String.format(Locale.US, "%d", shiftCount)
                    )
                )
        }
        if (cashierReportText.moveToFirst()) {
            reportGeneration.cashierReport(cashierReportText)
        }
        cashierReportText.close()


        // The waiter list follows the same date, range and shift rules as the cashier list, and
        // both sit inside one pair of CASHIER_DETAIL broadcasts.
        val waiterReportText = when (reportType) {
            5001, 5002 -> session.database.rawQuery(
" select count(sm._id),sum( (ifnull(sm.gross_amt,0)+ifnull(sm.service_charge,0)+ ifnull(sm.round_up,0)) - ifnull" +
"(sm.disc_amt,0))as Gross_AMT,User.NAME, User.USER_ID,BILL_DATE from SALES_MASTER  " +
"as sm inner join  USER  on sm.waiter_Id=user._id where  sm.success=1 and " +
"BILL_DATE = ? group by user._id",
        arrayOf(String.format(Locale.US, "%d", saleDate.time)))
            5003 -> session.database.rawQuery(

" select count(sm._id),sum( (ifnull(sm.gross_amt,0) +ifnull(sm.service_charge,0)+ ifnull(sm.round_up,0))" +
" - ifnull(sm.disc_amt,0))as Gross_AMT,User.USER_NAME,  User.USER_ID,BILL_DATE from SALES_MASTER  as sm" +
" inner join  USER  on sm.waiter_Id=user._id where  sm.BILL_DATE between ? and ?" +
" and sm.success=1 group by user._id",
            arrayOf(
                String.format(Locale.US, "%d", fromDate.time),
                String.format(Locale.US, "%d", toDate.time)))
            else -> session.database.rawQuery(
    "  select count(sm._id),sum( " +
    "(ifnull(sm.gross_amt,0)+ifnull(sm.service_charge,0)+ ifnull(sm.round_up,0)) - ifnull(sm.disc_amt,0))" +
    "as Gross_AMT,User.USER_NAME, " +
    " User.USER_ID,sm.BILL_DATE from SALES_MASTER  as sm inner join  USER  on sm.waiter_Id=" +
    "user._id where  sm.BILL_DATE = ? and sm.success=1 and sm.SHIFT_COUNT = ? group by user._id",
    arrayOf(
        String.format(Locale.US, "%d", saleDate.time),
        String.format(Locale.US, "%d", shiftCount)
    )
            )
        }
        if (waiterReportText.moveToFirst()) {
            reportGeneration.waiterReport(waiterReportText)
        }
        waiterReportText.close()
        sendReportStatusBroadCast(9023, CASHIER_DETAIL)
    }

    /**
     * Bill list. For a date or a shift, each row is one bill with NetAmt = gross − discount +
     * service charge, so 115 − 5 + 10 gives 120. The date query keeps every success value, while
     * the shift query keeps only success = 1.
     */
    private fun salesBillDetail() {
        sendReportStatusBroadCast(9022, SALES_BILL_DETAIL)
        val summaryReportText = when (reportType) {
            5001, 5002 -> session.database.rawQuery(
    " select BILl_id as BillNO,gross_amt-ORDER_TAX_AMOUNT,ifnull(service_charge,0), " +
    " ORDER_TAX_AMOUNT,ifnull(round_up,0),ifnull(disc_amt,0), " +
    " ifnull ( ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))+ifnull(service_charge,0))),0) as NetAmt,success, " +
    " BILL_DATE  from SALES_MASTER as sm where  BILL_DATE = ?",
    arrayOf(String.format(Locale.US, "%d", saleDate.time))
            )
            // Grouping by BILL_DATE gives one summed row per day. BillNO then holds one bill id
            // from that day, because SQLite allows bare columns in an aggregate query.
            5003 -> session.database.rawQuery(
    "select BILl_id as BillNO,sum(ifnull(gross_amt-ORDER_TAX_AMOUNT,0)), " +
    " sum(ifnull(service_charge,0)), sum(ifnull(ORDER_TAX_AMOUNT,0)), " +
    " sum(ifnull(round_up,0)),sum(ifnull(disc_amt,0)), " +
    " sum(ifnull ( ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))+ifnull(service_charge,0))),0)) " +
    "as NetAmt,success,  BILL_DATE from SALES_MASTER as sm where  BILL_DATE between ? and " +
    "? and success = 1 group by BILL_DATE",
    arrayOf(
        String.format(Locale.US, "%d", fromDate.time),
        String.format(Locale.US, "%d", toDate.time)
    )
                )
            else -> session.database.rawQuery(
    " select BILl_id as BillNO,gross_amt-ORDER_TAX_AMOUNT,ifnull(service_charge,0), " +
    " ORDER_TAX_AMOUNT,ifnull(round_up,0),ifnull(disc_amt,0), " +
    " ifnull ( ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))+ifnull(service_charge,0))),0) as NetAmt,success, " +
    " BILL_DATE from SALES_MASTER as sm where  BILL_DATE = ? and " +
    "SHIFT_COUNT = ? and success = 1 ",
    arrayOf(
        String.format(Locale.US, "%d", saleDate.time),
        String.format(Locale.US, "%d", shiftCount)
    )
                )
        }
        if (summaryReportText.moveToFirst()) {
            // The periodic header joins the localized label with both report dates, placed around
            // the literal "-T0-".
            if (reportType == 5003) {
                reportGeneration.periodicBills(summaryReportText,
                    getString(R.string.closing_report_billwise_header) +
                    " " + AppDataFormatter.getReportDate(fromDate) + "-T0-" +
                    AppDataFormatter.getReportDate(toDate))
            } else {
                reportGeneration.billSummary(summaryReportText)
            }
        }
        summaryReportText.close()
        sendReportStatusBroadCast(9023, SALES_BILL_DETAIL)
    }


    /**
     * Runs 24 aggregate queries, one per clock hour. Each matches BILL_TRANS_DATE against the two
     * values AppDataFormatter.getTime returns for hh:00:00 and hh:59:59; hour 7, for example, uses
     * "07:00:00" to "07:59:59".
     */
    private fun hourlyReport() {
        sendReportStatusBroadCast(9022, 9011)
        val hourlyReportArrayList = ArrayList<HourlyReport>()
        // One bucket per hour of the sale day; hours without net sales are skipped
        for (hour in 0..23) {
            AppDataFormatter.getSalesDate(saleDate)
            // DecimalFormat("00") zero-pads, so hours 0 to 9 become "00" to "09" and the time
            // strings keep two digits.
            val df = DecimalFormat("00")
            val hr = df.format(hour.toLong())

            val startTimeConvert = AppDataFormatter.getTime("$hr:00:00")
            val endTimeConvert = AppDataFormatter.getTime("$hr:59:59")
            val cursor: Cursor
            // Only 5001 and 5002 drop the shift filter. Every other type, 5003 and null included,
            // is limited to saleDate and shiftCount.
            if (reportType == null || reportType != 5001 && reportType != 5002) {
                val db = session.database
                cursor = db.rawQuery(
                    " select count(_id) as count,sum(ifnull(gross_amt-ORDER_TAX_AMOUNT,0)), sum(ifnull(service_charge,0)), sum(ifnull(round_up,0)),sum(ifnull(ORDER_TAX_AMOUNT,0)),sum(ifnull(disc_amt,0)), sum(ifnull ((( ifnull(Gross_amt,0) + ifnull(service_charge,0) ) - ifnull(disc_amt,0)) ,0)) as NetAmt, BILL_DATE from SALES_MASTER  where BILL_DATE = ? and success = 1 and shift_count = ? and BILL_TRANS_DATE between ? and ? ",
                    arrayOf(
                        String.format(Locale.US, "%d", saleDate.time),
                        String.format(Locale.US, "%d", shiftCount),
                        String.format(Locale.US, "%d", startTimeConvert.time),
                        String.format(Locale.US, "%d", endTimeConvert.time)
                    )
                )
            } else {
                val db = session.database
                cursor = db.rawQuery(
                    " select count(_id) as count,sum(ifnull(gross_amt-ORDER_TAX_AMOUNT,0)), sum(ifnull(service_charge,0)), sum(ifnull(round_up,0)),sum(ifnull(ORDER_TAX_AMOUNT,0)),sum(ifnull(disc_amt,0)), sum(ifnull (( ( ifnull(Gross_amt,0) + ifnull(service_charge,0) ) - ifnull(disc_amt,0)) ,0)) as NetAmt, BILL_DATE from SALES_MASTER  where BILL_DATE = ? and success = 1 and BILL_TRANS_DATE between ? and ? ",
                    arrayOf(
                        String.format(Locale.US, "%d", saleDate.time),
                        String.format(Locale.US, "%d", startTimeConvert.time),
                        String.format(Locale.US, "%d", endTimeConvert.time)
                    )
                )
            }
            // An aggregate without GROUP BY always returns one row, so reading the columns after
            // moveToFirst works even for an hour with no bills.
            cursor.moveToFirst()
            val count = cursor.getInt(0)
            val grossAmt = cursor.getDouble(1)
            val serviceCharges = cursor.getDouble(2)
            val roundUp = cursor.getDouble(3)
            val tax = cursor.getDouble(4)
            val discount = cursor.getDouble(5)
            val netAmt = cursor.getDouble(6)
            cursor.close()
            // An hour whose net is 0 or negative is left out. The renderer is still called
            // afterwards, possibly with an empty list.
            if (netAmt > 0) {
                hourlyReportArrayList.add(
                    HourlyReport(
                        count,
                        grossAmt,
                        serviceCharges,
                        roundUp,
                        tax,
                        discount,
                        netAmt
                    )
                )
            }
        }
        reportGeneration.hourlyReport(hourlyReportArrayList)
        sendReportStatusBroadCast(9023, 9011)
    }

    /**
     * Bills with success = 1 that have a SALES_DISCOUNT_DETAIL row with DISCOUNT_STATUS 0 or 1.
     * These are the two statuses that getDisCountDetail adds into orderDiscountAmt.
     */
    private fun discountBill() {
        sendReportStatusBroadCast(9022, 9012)
        Log.d(TAG, "discountBill")
        val cursor: Cursor = if (reportType == null || reportType != 5001 && reportType != 5002) {
            if (reportType == null || reportType != 5003) {
                val db = session.database
                db.rawQuery(
                    " select sm.BILL_ID as BillNO,sm.Gross_amt-sm.ORDER_TAX_AMOUNT,ifnull(sm.service_charge,0),  ifnull(sm.ORDER_TAX_AMOUNT,0),ifnull(sm.round_up,0),ifnull(sm.disc_amt,0),  ifnull ( ((ifnull(sm.Gross_amt,0)-(ifnull(sm.disc_amt,0))+ifnull(sm.service_charge,0))),0) as NetAmt,  sm.SUCCESS, sm.BILL_DATE from SALES_MASTER as sm  inner join SALES_DISCOUNT_DETAIL as sdd on sm._id = sdd.sales_id  where sm.BILL_DATE = ? and sm.success = 1 and  sm.SHIFT_COUNT = ? and sdd.DISCOUNT_STATUS IN (0,1) ",
                    arrayOf(
                        String.format(Locale.US, "%d", saleDate.time),
                        String.format(Locale.US, "%d", shiftCount)
                    )
                )
            } else {
                session.database.rawQuery(
                    " select sm.BILL_ID as BillNO,sum(sm.Gross_amt-sm.ORDER_TAX_AMOUNT),ifnull(sum(sm.service_charge),0),  ifnull(sum(sm.ORDER_TAX_AMOUNT),0),ifnull(sum(sm.round_up),0),ifnull(sum(sm.disc_amt),0),  ifnull ( sum(((ifnull(sm.Gross_amt,0)-(ifnull(sm.disc_amt,0))+ifnull(sm.service_charge,0)))),0) as NetAmt,  sm.SUCCESS,BILL_DATE from SALES_MASTER as sm  inner join SALES_DISCOUNT_DETAIL as sdd on sm._id = sdd.sales_id  where sm.BILL_DATE BETWEEN ? and ? and sm.success = 1 and  sdd.DISCOUNT_STATUS IN (0,1) group by BILL_DATE",
                    arrayOf(
                        String.format(Locale.US, "%d", fromDate.time),
                        String.format(Locale.US, "%d", toDate.time)
                    )
                )
            }
        } else {
            val db = session.database
            db.rawQuery(
                " select sm.BILL_ID as BillNO,sm.Gross_amt-sm.ORDER_TAX_AMOUNT,ifnull(sm.service_charge,0),  ifnull(sm.ORDER_TAX_AMOUNT,0),ifnull(sm.round_up,0),ifnull(sm.disc_amt,0),  ifnull ( ((ifnull(sm.Gross_amt,0)-(ifnull(sm.disc_amt,0))+ifnull(sm.service_charge,0))),0) as NetAmt,  sm.SUCCESS, sm.BILL_DATE from SALES_MASTER as sm  inner join SALES_DISCOUNT_DETAIL as sdd on sm._id = sdd.sales_id  where sm.BILL_DATE = ? and sm.success = 1 and  sdd.DISCOUNT_STATUS IN (0,1) ",
                arrayOf(String.format(Locale.US, "%d", saleDate.time))
            )
        }

        if (cursor.moveToFirst()) {
            // 5003 rows are per-day sums, so they go to periodicBills with a dated header instead
            // of to the per-bill discountBill renderer.
            if (reportType == null || reportType != 5003) {
                reportGeneration.discountBill(cursor)
            } else {
                reportGeneration.periodicBills(
                    cursor,
                    getString(R.string.lbl_discount_bill) + " " + AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(toDate)
                )
            }
        }
        cursor.close()
        sendReportStatusBroadCast(9023, 9012)
    }


    /**
     * Per item_code, sums quantity, gross, discount and NET_AMOUNT over lines with a non-zero
     * DISC_AMT and item_remove_status = 0 on bills with success = 1.
     */
    private fun itemDiscount() {
        sendReportStatusBroadCast(9022, 9013)
        Log.d(TAG, "itemDiscount")

        // Copying the field into a local gives all three type tests one stable value to compare.
        val reportType = this.reportType
        val cursor: Cursor
        // Types 5001 and 5002 cover the whole sale date, 5003 covers a date range;
        // any other type is limited to the current shift of the sale date.
        if (reportType != 5001 && reportType != 5002 && reportType != 5003) {
            cursor = session.database.rawQuery("  select sum(sd.item_qty) as count," +
                    "group2.GROUP2ID as GROUP2ID,   group2.GROUP2_ENAME as GROUP2_ENAME," +
                    "group2.GROUP2_ANAME as GROUP2_ANAME,   mi.item_ename,mi.ITEM_ANAME,mi.uom," +
                    "sum(sd.gross_amt) as grossAmt,sum(sd.DISC_AMT) as discAmt," +
                    " sum(sd.NET_AMOUNT) as netAmt " +
                    "  from SALES_DETAILS as sd " +
                    "inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
                    "  inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID   " +
                    "inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                    "  where sm.BILL_DATE = ? and sm.success = 1 and sd.DISC_AMT != 0.0   " +
                    "and sd.item_remove_status = 0 and sm.SHIFT_COUNT = ? group by sd.item_code ",
                    arrayOf(String.format(Locale.US, "%d", saleDate.time),
                            String.format(Locale.US, "%d", shiftCount)))

        } else if (reportType == 5003) {
            cursor = session.database.rawQuery("select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID, " +
                    " group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME, " +
                    " mi.item_ename,mi.ITEM_ANAME,mi.uom, sum(sd.gross_amt) as grossAmt,sum(sd.DISC_AMT) as discAmt, " +
                    "sum(sd.NET_AMOUNT) as netAmt  from SALES_DETAILS as sd " +
                    "inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
                    " inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID  " +
                    "inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                    " where sm.BILL_DATE between ? and ? and sm.success = 1 and sd.DISC_AMT != 0.0 " +
                    " and sd.item_remove_status = 0 group by sd.item_code ", arrayOf<String>(String.format(Locale.US, "%d", fromDate.time), String.format(Locale.US, "%d", toDate.time)))
        } else {
            cursor = session.database.rawQuery("select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID,  group2.GROUP2_ENAME as GROUP2_ENAME," +
                    "group2.GROUP2_ANAME as GROUP2_ANAME,  mi.item_ename,mi.ITEM_ANAME,mi.uom,sum(sd.gross_amt) as grossAmt,sum(sd.DISC_AMT) as discAmt," +
                    " sum(sd.NET_AMOUNT) as netAmt from SALES_DETAILS as sd " +
                    "inner join MENU_ITEM as mi on mi.itemid=sd.item_code  " +
                    "inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID  " +
                    "inner join SALES_MASTER as sm on sm._id=sd.Sales_id  " +
                    "where sm.BILL_DATE = ? and sm.success = 1 and sd.DISC_AMT != 0.0  " +
                    "and sd.item_remove_status = 0 group by sd.item_code ",
                    arrayOf<String>(java.lang.String.format(Locale.US, "%d", saleDate.getTime())))

        }
        if (cursor.moveToFirst()) {
            reportGeneration.itemDiscount(cursor)
        }
        cursor.close()
        sendReportStatusBroadCast(9023, 9013)
    }


    /**
     * Lists bills with success = 1 whose ORDER_TAX_AMOUNT is above zero. Shift and date types give
     * one row per bill, while 5003 groups rows by BILL_DATE. Every type goes to the billTax
     * renderer.
     */
    private fun billTax() {
        sendReportStatusBroadCast(9022, 9014)
        Log.d(TAG, "billTax")
        val reportType = this.reportType
        val cursor: Cursor
        // Any type other than 5001, 5002 and 5003, including 5000 and null, filters on saleDate
        // and shiftCount.
        if (reportType != 5001 && reportType != 5002 && reportType != 5003) {
            cursor = session.database.rawQuery(
                    " select BILl_id as BillNO,Gross_amt-ORDER_TAX_AMOUNT," +
                            "ifnull(service_charge,0),  " +
                            "ifnull(ORDER_TAX_AMOUNT,0),ifnull(round_up,0),ifnull(disc_amt,0),  " +
                            "ifnull ( ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))+ifnull(service_charge,0))),0) as NetAmt,  " +
                            "SUCCESS,BILL_DATE from  SALES_MASTER as sm where success = 1 and ORDER_TAX_AMOUNT > 0" +
                            " and BILL_DATE = ? and SHIFT_COUNT =  ?",
                    arrayOf(String.format(Locale.US, "%d", saleDate.time),
                            String.format(Locale.US, "%d", shiftCount)))

        } else if (reportType == 5003) {
            cursor = session.database.rawQuery(
                    "select BILl_id as BillNO,Gross_amt-ORDER_TAX_AMOUNT," +
                            "ifnull(service_charge,0),  ifnull(ORDER_TAX_AMOUNT,0),ifnull(round_up,0)," +
                            "ifnull(disc_amt,0),  ifnull ( ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))" +
                            "+ifnull(service_charge,0))),0) as NetAmt,  SUCCESS,BILL_DATE from  SALES_MASTER " +
                            "as sm where success = 1 and ORDER_TAX_AMOUNT > 0" +
                            " and BILL_DATE between ? and ? group by BILL_DATE",
                    arrayOf(String.format(Locale.US, "%d", fromDate.time), String.format(Locale.US, "%d", toDate.time)))
        } else {
            cursor = session.database.rawQuery("select BILl_id as BillNO,Gross_amt-ORDER_TAX_AMOUNT,ifnull(service_charge,0),   " +
                    "ifnull(ORDER_TAX_AMOUNT,0),ifnull(round_up,0),ifnull(disc_amt,0),  " +
                    "ifnull ( ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))+ifnull(service_charge,0))),0)" +
                    " as NetAmt,  SUCCESS,BILL_DATE from  SALES_MASTER as sm where success = 1 " +
                    "and ORDER_TAX_AMOUNT > 0 and BILL_DATE =  ?", arrayOf<String>(String.format(Locale.US, "%d", saleDate.time)))
        }

        if (cursor.moveToFirst()) {
            reportGeneration.billTax(cursor)
        }
        cursor.close()

        sendReportStatusBroadCast(9023, 9014)

    }

    /**
     * There is no tax filter here. Every line with item_remove_status = 0 on bills with success =
     * 1 is summed per item with TAX_AMOUNT and DISC_AMT, ordered by GROUP2 name.
     */
    private fun itemTax() {
        sendReportStatusBroadCast(9022, 9015)
        Log.d(TAG, "itemTax")
        val reportType = this.reportType
        val cursor: Cursor
        if (reportType != 5001 && reportType != 5002 && reportType != 5003) {
            cursor = session.database.rawQuery(" select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID," +
                    " group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME, " +
                    " sum(ifnull(sd.gross_amt,0)) GAMT,mi.item_ename , mi.item_aname,mi.uom,  " +
                    "sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT from SALES_DETAILS as sd  " +
                    "inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
                    "inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID  " +
                    "inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                    "where sm.BILL_DATE =  ? and sm.success = 1  and sd.item_remove_status = 0 " +
                    "and sm.SHIFT_COUNT = ?  group by sd.item_code order by group2.GROUP2_ENAME ASC ",
                    arrayOf(String.format(Locale.US, "%d", saleDate.time),
                            String.format(Locale.US, "%d", shiftCount)))

        } else if (reportType == 5003) {
            cursor = session.database.rawQuery(" select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID," +
                    " group2.GROUP2_ENAME as GROUP2_ENAME, group2.GROUP2_ANAME as GROUP2_ANAME," +
                    " sum(ifnull(sd.gross_amt,0)) GAMT,mi.item_ename , mi.item_aname,mi.uom,  " +
                    "sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT from SALES_DETAILS as sd  " +
                    "inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
                    "inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID  " +
                    "inner join SALES_MASTER as sm on sm._id=sd.Sales_id where sm.BILL_DATE between ? " +
                    "and ? and sm.success = 1 and sd.item_remove_status = 0  group by sd.item_code order by " +
                    "group2.GROUP2_ENAME ASC ", arrayOf<String>(String.format(Locale.US, "%d", fromDate.time),
                    String.format(Locale.US, "%d", toDate.time)))
        } else {
            cursor = session.database.rawQuery(" select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID," +
                    " group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME," +
                    " sum(ifnull(sd.gross_amt,0)) GAMT,mi.item_ename,mi.item_aname,mi.uom , " +
                    "sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT from SALES_DETAILS as sd  " +
                    "inner join MENU_ITEM as mi on mi.itemid=sd.item_code  inner join GROUP2 as group2 on " +
                    "group2.GROUP2ID=mi.GROUPID  inner join SALES_MASTER as sm on sm._id=sd.Sales_id  " +
                    "where  sm.BILL_DATE = ? and  sm.success = 1 and sd.item_remove_status = 0  " +
                    "group by sd.item_code order by group2.GROUP2_ENAME ASC", arrayOf<String>(String.format(Locale.US, "%d", saleDate.time)))
        }

        if (cursor.moveToFirst()) {
            reportGeneration.itemTax(cursor)
        }
        cursor.close()
        sendReportStatusBroadCast(9023, 9015)

    }


    /**
     * Writes the refund sales summary report.
     * Report types 5001 and 5002 use the sale date only, 5003 the range
     * fromDate..toDate, any other type the sale date and the current shift.
     */
    private fun refundedSummary() {
        // Refunded rows are bills with success = 0. The cursor is passed without moveToFirst, so
        // refundSalesReport receives it positioned before its single aggregate row.
        sendReportStatusBroadCast(9022, 9016)
        val c: Cursor
        // A null reportType fails both equality tests but passes the != 5003 test, so it takes the
        // shift query.
        if (reportType == 5001 || reportType == 5002) {
            c = session.database.rawQuery(
                    "select count(bill_id) as BillCount ," +
                            "ifnull(Sum(gross_amt),0) as GrossAmt," +
                            "ifnull(sum(service_charge),0) as ServiceCharge," +
                            "ifnull(sum(disc_amt),0)  as DISC," +
                            "ifnull(sum(round_up),0) as RoundOff," +
                            "ifnull(sum(ORDER_TAX_AMOUNT),0) as ORDER_TAX_AMOUNT, BILL_DATE " +
                            " from SALES_MASTER" +
                            " WHERE SUCCESS=0 and  BILL_DATE = ? order by bill_id", arrayOf(java.lang.String.format(Locale.US, "%d", saleDate.time)))
        } else if (reportType != 5003) {
            // The shift query omits BILL_DATE, so its cursor has six columns, while the other two
            // queries return seven.
            c = session.database.rawQuery(" select count(bill_id) as BillCount ," +
                    "ifnull(Sum(gross_amt),0)  as GrossAmt," +
                    "ifnull(sum(service_charge),0) as ServiceCharge," +
                    "ifnull(sum(disc_amt),0)  as DISC," +
                    "ifnull(sum(round_up),0) as RoundOff," +
                    "ifnull(sum(ORDER_TAX_AMOUNT),0) as ORDER_TAX_AMOUNT " +
                    " from SALES_MASTER " +
                    " WHERE BILL_DATE = ? and SHIFT_COUNT = ? and SUCCESS = 0" +
                    " order by bill_id", arrayOf(java.lang.String.format(Locale.US, "%d", saleDate.time), java.lang.String.format(Locale.US, "%d", shiftCount)))
        } else {
            c = session.database.rawQuery("select count(bill_id) as BillCount ," +
                    "ifnull(Sum(gross_amt),0)  as GrossAmt," +
                    "ifnull(sum(service_charge),0) as ServiceCharge," +
                    "ifnull(sum(disc_amt),0)  as DISC," +
                    "ifnull(sum(round_up),0) as RoundOff," +
                    "ifnull(sum(ORDER_TAX_AMOUNT),0) as ORDER_TAX_AMOUNT, BILL_DATE  " +
                    " from SALES_MASTER" +
                    " WHERE BILL_DATE BETWEEN ? and ? and SUCCESS=0 " +
                    " order by bill_id", arrayOf(java.lang.String.format(Locale.US, "%d", fromDate.time), java.lang.String.format(Locale.US, "%d", toDate.time)))
        }
        reportGeneration.refundSalesReport(c)
        c.close()
        sendReportStatusBroadCast(9023, 9016)
    }

    /**
     * Lists bills with success = 0: one row per bill for the date and shift types, with NetAmt =
     * gross − discount + service charge. For 5003 the bills are summed per BILL_DATE and written
     * through periodicBills.
     */
    private fun refundedBillDetail() {
        sendReportStatusBroadCast(9022, 9017)
        Log.d(TAG, "refundedBillDetail()")
        val c: Cursor
        if (reportType == 5001 || reportType == 5002) {
            c = session.database.rawQuery("  select BILL_ID as BillNO,Gross_amt," +
                    "ifnull(service_charge,0)," +
                    "  " +
                    "ifnull(ORDER_TAX_AMOUNT,0)," +
                    "ifnull(round_up,0)," +
                    "ifnull(disc_amt,0)," +
                    "  ifnull " +
                    "((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))+ifnull(service_charge,0)),0) as NetAmt, " +
                    "" +
                    "SUCCESS,BILL_DATE from " +
                    " SALES_MASTER " +
                    "where BILL_DATE = ? and success = 0 ", arrayOf(java.lang.String.format(Locale.US, "%d", saleDate.time)))
        } else if (reportType != 5003) {
            c = session.database.rawQuery(" select BILl_id as BillNO,Gross_amt,ifnull(service_charge,0), ifnull(ORDER_TAX_AMOUNT,0),ifnull(round_up,0),ifnull(disc_amt,0), ifnull " +
                    "((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))+ifnull(service_charge,0)),0) as NetAmt, " +
                    "SUCCESS,BILL_DATE from " +
                    " SALES_MASTER as sm " +
                    "where  BILL_DATE = ? and success = 0 and SHIFT_COUNT = ?", arrayOf(java.lang.String.format(Locale.US, "%d", saleDate.time), java.lang.String.format(Locale.US, "%d", shiftCount)))
        } else {
            c = session.database.rawQuery("select BILl_id as BillNO," +
                    "sum(ifnull(gross_amt-ORDER_TAX_AMOUNT,0))," +
                    "  " +
                    "sum(ifnull(service_charge,0))," +
                    " sum(ifnull(ORDER_TAX_AMOUNT,0))," +
                    " " +
                    " sum(ifnull(round_up,0))," +
                    "sum(ifnull(disc_amt,0))," +
                    "  " +
                    "sum(ifnull " +
                    "((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))+ifnull(service_charge,0)),0)) as NetAmt, " +
                    "" +
                    "success,BILL_DATE from " +
                    " SALES_MASTER as sm" +
                    " where  BILL_DATE between ? and ? and success = 0 group by BILL_DATE", arrayOf(java.lang.String.format(Locale.US, "%d", fromDate.time), java.lang.String.format(Locale.US, "%d", toDate.time)))
        }
        if (c.moveToFirst()) {
            if (reportType != null && reportType == 5003) {
                reportGeneration.periodicBills(c, getString(R.string.refunded_report_billwise_header) + " " + AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(toDate))
            } else {
                reportGeneration.refundBillReport(c)
            }
        }
        c.close()
        sendReportStatusBroadCast(9023, 9017)
    }

    /**
     * Refreshes refundedOrderDiscountAmt and refundedItemDiscountAmt first. It then sums quantity
     * and gross per item_code over bills with success = 0, with no item_remove_status filter.
     */
    private fun refundedItemDetail() {
        sendReportStatusBroadCast(9022, 9018)
        getRefundDisCountDetail()
        val c: Cursor
        if (reportType == 5001 || reportType == 5002) {
            c = session.database.rawQuery("select sum(sd.item_qty) as count," +
                    "group2.GROUP2ID as GROUP2ID, group2.GROUP2_ENAME as GROUP2_ENAME," +
                    "group2.GROUP2_ANAME as GROUP2_ANAME" +
                    ", sum(sd.gross_amt) as Gross_AMT," +
                    "mi.item_ename,mi.item_aname,mi.uom,BILL_DATE " +
                    " from SALES_DETAILS as sd" +
                    " inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
                    " inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID" +
                    " inner join SALES_MASTER as sm on sm._id=sd.Sales_id" +
                    " where sm.success = 0 and BILL_DATE = ? group by item_code", arrayOf(java.lang.String.format(Locale.US, "%d", saleDate.time)))
        } else if (reportType != 5003) {
            c = session.database.rawQuery(" select sum(sd.item_qty) as count, group2.GROUP2ID as GROUP2ID, " +
                    "group2.GROUP2_ENAME as GROUP2_ENAME, group2.GROUP2_ANAME as GROUP2_ANAME ,  " +
                    "sum(sd.gross_amt) as Gross_AMT," +
                    "mi.item_ename,mi.item_aname,mi.uom" +
                    " from SALES_DETAILS as sd  inner join MENU_ITEM as mi on mi.itemid=sd.item_code  " +
                    "inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID  " +
                    "inner join SALES_MASTER as sm on sm._id=sd.Sales_id  " +
                    "where BILL_DATE = ? and sm.success = 0 and shift_count = ? group by item_code", arrayOf(java.lang.String.format(Locale.US, "%d", saleDate.time), java.lang.String.format(Locale.US, "%d", shiftCount)))
        } else {
            c = session.database.rawQuery("select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID," +
                    " group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME, " +
                    "sum(sd.gross_amt) as Gross_AMT,mi.item_ename,mi.item_aname,mi.uom,BILL_DATE" +
                    " from SALES_DETAILS as sd" +
                    " inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
                    " inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID" +
                    " inner join SALES_MASTER as sm on sm._id=sd.Sales_id" +
                    " where BILL_DATE between ? and ? and sm.success = 0 group by item_code", arrayOf(java.lang.String.format(Locale.US, "%d", fromDate.time), java.lang.String.format(Locale.US, "%d", toDate.time)))
        }
        if (c.moveToFirst()) {
            reportGeneration.refundItemReport(c)
        }
        c.close()
        sendReportStatusBroadCast(9023, 9018)
    }


    /**
     * Cancellation summary over bills with success = -1, built like refundedSummary. It returns
     * the Int that cancelSummary produces.
     */
    private fun cancelledSalesDetail() : Int {
        sendReportStatusBroadCast(9022, 9019)
        val cursor: Cursor
        when (reportType) {
            5001, 5002 -> {
                cursor = session.database.rawQuery("select count(bill_id) as BillCount ,ifnull(Sum(gross_amt),0) as GrossAmt,ifnull(sum(service_charge),0) as ServiceCharge,ifnull(sum(disc_amt),0)  as DISC,ifnull(sum(round_up),0) as RoundOff,ifnull(sum(ORDER_TAX_AMOUNT),0) as ORDER_TAX_AMOUNT,BILL_DATE   as SalesDate from SALES_MASTER WHERE  SUCCESS = -1 and  BILL_DATE = ? order by bill_id", arrayOf(String.format(Locale.US, "%d", saleDate.time)))
            }
            5003 -> {
                cursor = session.database.rawQuery("select count(bill_id) as BillCount ,ifnull(Sum(gross_amt),0) as GrossAmt,ifnull(sum(service_charge),0) as ServiceCharge,ifnull(sum(disc_amt),0)  as DISC,ifnull(sum(round_up),0) as RoundOff,ifnull(sum(ORDER_TAX_AMOUNT),0) as ORDER_TAX_AMOUNT, BILL_DATE  from SALES_MASTER WHERE BILL_DATE BETWEEN ? and ?  and SUCCESS = -1  order by bill_id", arrayOf(String.format(Locale.US, "%d", fromDate.time), String.format(Locale.US, "%d", toDate.time)))
            }
            else -> {
                // The date query aliases BILL_DATE as SalesDate, the range query keeps BILL_DATE,
                // and this shift query has no date column. A renderer that reads columns by name
                // therefore sees three different cursor layouts.
                cursor = session.database.rawQuery(" select count(bill_id) as BillCount ,ifnull(Sum(gross_amt),0)  as GrossAmt,ifnull(sum(service_charge),0) as ServiceCharge,ifnull(sum(disc_amt),0)  as DISC,ifnull(sum(round_up),0) as RoundOff,ifnull(sum(ORDER_TAX_AMOUNT),0) as ORDER_TAX_AMOUNT  from SALES_MASTER  WHERE BILL_DATE = ? and SHIFT_COUNT = ? and SUCCESS = -1 order by bill_id", arrayOf(String.format(Locale.US, "%d", saleDate.time), String.format(Locale.US, "%d", shiftCount)))
            }
        }
        val view= reportGeneration.cancelSummary(cursor)
        cursor.close()
        sendReportStatusBroadCast(9023, 9019)
        return  view
    }

    /**
     * Lists the cancelled bills, or sums them per bill date for the periodic report.
     */
    private fun cancelledBillDetail(){
        // For 5001, 5002 and the shift type, each row is one bill with success = -1; the shift
        // query also filters on SHIFT_COUNT.
        sendReportStatusBroadCast(9022, 9020)
        val cursor: Cursor
        when (reportType) {
            5001, 5002 -> {
                cursor = session.database.rawQuery("select BILL_ID as BillNO,Gross_amt,ifnull(service_charge,0), ifnull(ORDER_TAX_AMOUNT,0),ifnull(round_up,0),ifnull(disc_amt,0), ifnull ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))+ifnull(service_charge,0)),0) as NetAmt, SUCCESS, BILL_DATE from  SALES_MASTER as sm where BILL_DATE = ? and success = -1 ", arrayOf(String.format(Locale.US, "%d", saleDate.time)))
            }
            5003 -> {
                cursor = session.database.rawQuery("select BILl_id as BillNO,sum(ifnull(gross_amt-ORDER_TAX_AMOUNT,0)),  sum(ifnull(service_charge,0)), sum(ifnull(ORDER_TAX_AMOUNT,0)),  sum(ifnull(round_up,0)),sum(ifnull(disc_amt,0)),  sum(ifnull ( ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))+ifnull(service_charge,0))),0)) as NetAmt,success,  BILL_DATE from SALES_MASTER as sm where  BILL_DATE between ? and ? and success = -1 group by BILL_DATE", arrayOf(String.format(Locale.US, "%d", fromDate.time), String.format(Locale.US, "%d", toDate.time)))
            }

            else -> {
                cursor = session.database.rawQuery(" select BILL_ID as BillNO,Gross_amt,ifnull(service_charge,0),  ifnull(ORDER_TAX_AMOUNT,0),ifnull(round_up,0),ifnull(disc_amt,0),  ifnull ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))+ifnull(service_charge,0)),0) as NetAmt,  SUCCESS,BILL_DATE from SALES_MASTER as sm  where BILL_DATE = ? and success = -1 and SHIFT_COUNT = ?", arrayOf(String.format(Locale.US, "%d", saleDate.time), String.format(Locale.US, "%d", shiftCount)))
            }
        }
        // Only 5003 rows, already summed per BILL_DATE, go to periodicBills; every other type goes
        // to cancelledBill.
        if (cursor.moveToFirst()) {
            when (reportType) {
                5003 -> {
                    cursor.let {
                        reportGeneration.periodicBills(it,getString(R.string.cancelled_bill_summary) + " " + AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(toDate))
                    }
                }
                else -> cursor.let { reportGeneration.cancelledBill(it)}
            }
        }
        cursor.close()
        sendReportStatusBroadCast(9023, 9020)
    }

    /**
     * Detail report of cancelled item
     */
    private fun cancelledItemDetail() {
        // getCancelledCountDetail runs first, so the cancelled discount fields are current when
        // the item rows are written. The rows sum quantity and gross per item_code over bills with
        // success = -1.
        sendReportStatusBroadCast(9022, 9021)
        getCancelledCountDetail()
        val cursor: Cursor
        when (reportType) {
            5001, 5002 -> {
                cursor = session.database.rawQuery(" select sum(sd.item_qty) as count, group2.GROUP2ID as GROUP2ID,group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME, sum(sd.gross_amt) as Gross_AMT,mi.item_ename,mi.item_aname,mi.uom from SALES_DETAILS as sd  inner join MENU_ITEM as mi on mi.itemid=sd.item_code  inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID  inner join SALES_MASTER as sm on sm._id=sd.Sales_id  where BILL_DATE = ? and sm.success = -1 group by item_code", arrayOf(String.format(Locale.US, "%d", saleDate.time)))
            }

            5003 -> {
                cursor = session.database.rawQuery("select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID, group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME ,  sum(sd.gross_amt) as Gross_AMT,mi.item_ename,mi.item_aname,mi.uom,BILL_DATE  from SALES_DETAILS as sd inner join MENU_ITEM as mi on mi.itemid=sd.item_code  inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID inner join SALES_MASTER as sm on sm._id=sd.Sales_id  where BILL_DATE between ? and ? and sm.success = -1 group by item_code", arrayOf(String.format(Locale.US, "%d", fromDate.time), String.format(Locale.US, "%d", toDate.time)) )

            }
            else -> {
                cursor = session.database.rawQuery(" select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID, group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME,  sum(sd.gross_amt) as Gross_AMT,mi.item_ename,mi.item_aname,mi.uom,sm.BILL_DATE  from SALES_DETAILS as sd inner join MENU_ITEM as mi on mi.itemid=sd.item_code  inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID inner join SALES_MASTER as sm on sm._id=sd.Sales_id  where sm.BILL_DATE = ? and sm.success = -1 and sm.SHIFT_COUNT = ? group by item_code ", arrayOf(String.format(Locale.US, "%d", saleDate.time), String.format(Locale.US, "%d", shiftCount)))
            }
        }
        if (cursor.moveToFirst()) {
            cursor.let{ reportGeneration.cancelledItem(cursor)}
        }
        cursor.close()
        sendReportStatusBroadCast(9023, 9021)
    }

    /**
     * Moves the stored bill date forward one calendar day with Calendar.add, so the 31st of a
     * month rolls to the 1st of the next. It restarts bill numbering at 1001 and the shift counter
     * at 0, and saves the record before telling the renderer and the home screen.
     */
    private fun resetSalesDate() {
        val calendar = Calendar.getInstance()
        calendar.time = billNoDetails.billDate
        calendar.add(Calendar.DATE, 1)
        billNoDetails.billDate = calendar.time;
        billNoDetails.billNo = 1001
        billNoDetails.shiftReportCount = 0
        mposCart.upDateBillNoDetail(billNoDetails)
        reportGeneration.resetSalesDate(calendar.time)
        updateSalesDateUpdateReq()
        // clearTempTable still sends the old saleDate, because only billNoDetails.billDate was
        // changed.
        clearTempTable()
        updateLicenceDate()
    }


    /**
     * Reads, changes and writes back the registrationdetail JSON in MPOS_SECURE_PREF, adding 1 to
     * licenseDays on each rollover, so 30 becomes 31. apply() writes asynchronously, and the plain
     * Gson used for writing leaves out null fields.
     */
    private fun updateLicenceDate() {
        val sharedPref =
            applicationContext.getSharedPreferences("MPOS_SECURE_PREF", Context.MODE_PRIVATE)
        val json = sharedPref.getString("registrationdetail", "")!!

        val gson = GsonBuilder().serializeNulls().create()

        val appRegisterDetail = gson.fromJson<AppRegistrationDetail>(json, object : TypeToken<AppRegistrationDetail>() {}.type)
        val gson2 = Gson()
        appRegisterDetail.licenseDays = appRegisterDetail.licenseDays.plus(1)
        Log.d(TAG, "licenseDays = " + appRegisterDetail.licenseDays)
        val json2 = gson2.toJson(appRegisterDetail)
        sharedPref.edit().putString("registrationdetail", json2).apply()
    }

    /**
     * Local broadcast to com.telnoria.mpos.homeScreen with homeScreenReq 101. Only receivers
     * registered with LocalBroadcastManager in this process receive it.
     */
    private fun updateSalesDateUpdateReq() {
        val intent = Intent("com.telnoria.mpos.homeScreen")
        intent.putExtra("homeScreenReq", 101)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * Starts TempTableClear with the sale date in epoch milliseconds. It runs as a separate
     * service, so this method returns before the clearing has happened.
     */
    private fun clearTempTable() {
        val i = Intent(this, TempTableClear::class.java)
        i.putExtra("salesdate", saleDate.getTime())
        startService(i)
    }

    /**
     * Mails the given file and reports the result two ways: 9029 status broadcasts around the
     * send, then a CONFIRMATIONPROGESS broadcast carrying the success flag and the caller's
     * receiverType. Any exception from the sender produces false instead of propagating.
     */
    protected fun email(filePath: String, fileNme: String, receiverType: ConfirmationProgressFragment.ReceiverType) {
        sendReportStatusBroadCast(9022, 9029)
        // When the configured receiver is blank, a fixed fallback receiver is used.
        var receiverMail = emailId
        if (receiverMail.isBlank()) {
            receiverMail = "default.receiver@mailer.example"
        }
        // The subject is the outlet name plus the formatted sale date, and it is upper-cased
        // before sending.
        val subject = "REPORT : " + appRegistrationDetail.outletDetails.outletName + " : " +
                AppDataFormatter.formatSalesDate(saleDate).toString()
        val body = fileNme + " Generated by " + userDetail?.userName
        var emailStatus: Boolean
        Log.d(TAG, "email()")
        try {
            val sender = GMailSender("pos.reports@mailer.example")
            sender.addAttachment(filePath)
            sender.sendMail(subject.toUpperCase(), body, "pos.reports@mailer.example", receiverMail)
            emailStatus = true
            Log.w(TAG, "Email successfully sent!")
        } catch (e: Exception) {
            Log.w(TAG, "Email not sent  successfully!")
            emailStatus = false
        }

        sendReportStatusBroadCast(9023, 9029)
        val emailCompleteBroadCast = Intent()
        emailCompleteBroadCast.action = "CONFIRMATIONPROGESS"
        emailCompleteBroadCast.putExtra("SUCESSSTATE", emailStatus)
        emailCompleteBroadCast.putExtra("RECEIVERTYPE", receiverType)
        LocalBroadcastManager.getInstance(this).sendBroadcast(emailCompleteBroadCast)
    }

    /**
     * Read again on every access, so a changed TOEMAIL preference applies to the next email
     * without restarting the service.
     */
    private val emailId: String
        get() {
            val sharedPref =
                getSharedPreferences("MPOS_SECURE_PREF", Context.MODE_PRIVATE)
            // A missing key yields a single space, which email() takes as blank and so uses the
            // fallback receiver.
            return sharedPref.getString("TOEMAIL", " ")!!
        }

    /**
     * Each section status goes out as a local BROADCAST_REPORTSTATUS intent with reportstatus,
     * which callers in this class set to 9022 or 9023, and report, the section id. Delivery stays
     * inside the app process.
     */
    private fun sendReportStatusBroadCast(reporStatus: Int, report: Int) {
        val reportStatusBroadCast = Intent()
        reportStatusBroadCast.action = "BROADCAST_REPORTSTATUS"
        reportStatusBroadCast.putExtra("reportstatus", reporStatus)
        reportStatusBroadCast.putExtra("report", report)
        LocalBroadcastManager.getInstance(this).sendBroadcast(reportStatusBroadCast)
    }

    /**
     * Splits discounts on bills with success = 1 by SALES_DISCOUNT_DETAIL.DISCOUNT_STATUS: 0 and 1
     * go to orderDiscountAmt, 2 and 3 to itemDiscountAmt. Rows worth 10 (status 0), 4 (status 1)
     * and 6 (status 2) give 14.0 and 6.0. Each joined row adds the bill's DISC_AMT from
     * SALES_MASTER.
     */
    private fun getDisCountDetail() {
        val respCur: Cursor
        // 5001, 5002: one sales date; 5003: date range; otherwise one shift of the sales date
        when (reportType) {
            5001, 5002 -> {
                respCur = session.database.rawQuery(
                    "SELECT ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 0 THEN sm.DISC_AMT ELSE 0 END),0) as ORDERDISCOUNT, " +
                            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 1 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ORDERDISCOUNT, " +
                            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 2 THEN sm.DISC_AMT ELSE 0 END),0) as ITEMDISCOUNT, " +
                            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 3 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ITEMDISCOUNT " +
                            "from SALES_MASTER as sm INNER JOIN SALES_DISCOUNT_DETAIL as sd on sm._id=sd.SALES_ID where sm.BILL_DATE = ? and sm.success = 1 ",
                    arrayOf(String.format(Locale.US, "%d", saleDate.time))
                )
            }
            5003 -> {
                respCur = session.database.rawQuery(
                    "SELECT ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 0 THEN sm.DISC_AMT ELSE 0 END),0) as ORDERDISCOUNT, " +
                            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 1 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ORDERDISCOUNT, " +
                            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 2 THEN sm.DISC_AMT ELSE 0 END),0) as ITEMDISCOUNT, " +
                            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 3 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ITEMDISCOUNT " +
                            "from SALES_MASTER as sm INNER JOIN SALES_DISCOUNT_DETAIL as sd on sm._id=sd.SALES_ID where sm.BILL_DATE between ? and ? and sm.success = 1 ",
                    arrayOf(String.format(Locale.US, "%d", fromDate.time), String.format(Locale.US, "%d", toDate.time))
                )
            }
            else -> {
                respCur = session.database.rawQuery(
                    "SELECT ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 0 THEN sm.DISC_AMT ELSE 0 END),0) as ORDERDISCOUNT, " +
                            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 1 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ORDERDISCOUNT, " +
                            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 2 THEN sm.DISC_AMT ELSE 0 END),0) as ITEMDISCOUNT, " +
                            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 3 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ITEMDISCOUNT " +
                            "from SALES_MASTER as sm INNER JOIN SALES_DISCOUNT_DETAIL as sd on sm._id=sd.SALES_ID where sm.BILL_DATE = ? and sm.success = 1 and sm.SHIFT_COUNT = ?",
                    arrayOf(String.format(Locale.US, "%d", saleDate.time), String.format(Locale.US, "%d", shiftCount))
                )
            }
        }

        // ifnull makes every sum 0 when nothing matches, so both fields are overwritten with 0.0
        // instead of keeping an older value.
        if (respCur.moveToFirst()) {

            val non_items = respCur.getDouble(0)
            val cardNonItems = respCur.getDouble(1)
            val itemDiscount = respCur.getDouble(2)
            val cardMemberShipItemDisc = respCur.getDouble(3)
            orderDiscountAmt = non_items + cardNonItems
            itemDiscountAmt = itemDiscount + cardMemberShipItemDisc
            Log.d(
                TAG,
                "orderDiscountAmt = " + orderDiscountAmt + " ::  itemDiscountAmt = " + itemDiscountAmt
            )
        }

        respCur.close()
    }

    /**
     * Same split as getDisCountDetail, but over bills with success = 0 and written to the refunded
     * fields. In this class only refundedItemDetail calls it.
     */
    private fun getRefundDisCountDetail() {
        val respCur: Cursor
        // 5001, 5002: one sales date; 5003: date range; otherwise one shift of the sales date
        when (reportType) {
            5001, 5002 -> {
                respCur = session.database.rawQuery(
                    "SELECT ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 0 THEN sm.DISC_AMT ELSE 0 END),0) as ORDERDISCOUNT, " +
                            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 1 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ORDERDISCOUNT, " +
                            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 2 THEN sm.DISC_AMT ELSE 0 END),0) as ITEMDISCOUNT, " +
                            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 3 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ITEMDISCOUNT " +
                            "from SALES_MASTER as sm INNER JOIN SALES_DISCOUNT_DETAIL as sd on sm._id=sd.SALES_ID where sm.BILL_DATE = ? and sm.success = 0 ",
                    arrayOf(String.format(Locale.US, "%d", saleDate.time))
                )
            }
            5003 -> {
                respCur = session.database.rawQuery(
                    "SELECT ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 0 THEN sm.DISC_AMT ELSE 0 END),0) as ORDERDISCOUNT, " +
                            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 1 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ORDERDISCOUNT, " +
                            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 2 THEN sm.DISC_AMT ELSE 0 END),0) as ITEMDISCOUNT, " +
                            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 3 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ITEMDISCOUNT " +
                            "from SALES_MASTER as sm INNER JOIN SALES_DISCOUNT_DETAIL as sd on sm._id=sd.SALES_ID where sm.BILL_DATE between ? and ? and sm.success = 0 ",
                    arrayOf(String.format(Locale.US, "%d", fromDate.time), String.format(Locale.US, "%d", toDate.time))
                )
            }
            else -> {
                respCur = session.database.rawQuery(
                    "SELECT ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 0 THEN sm.DISC_AMT ELSE 0 END),0) as ORDERDISCOUNT, " +
                            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 1 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ORDERDISCOUNT, " +
                            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 2 THEN sm.DISC_AMT ELSE 0 END),0) as ITEMDISCOUNT, " +
                            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 3 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ITEMDISCOUNT " +
                            "from SALES_MASTER as sm INNER JOIN SALES_DISCOUNT_DETAIL as sd on sm._id=sd.SALES_ID where sm.BILL_DATE = ? and sm.SHIFT_COUNT = ? and sm.success = 0 ",
                    arrayOf(String.format(Locale.US, "%d", saleDate.time), String.format(Locale.US, "%d", shiftCount))
                )
            }
        }

        if (respCur.moveToFirst()) {

            val non_items = respCur.getDouble(0)
            val cardNonItems = respCur.getDouble(1)
            val itemDiscount = respCur.getDouble(2)
            val cardMemberShipItemDisc = respCur.getDouble(3)
            refundedOrderDiscountAmt = non_items + cardNonItems
            refundedItemDiscountAmt = itemDiscount + cardMemberShipItemDisc
            Log.d(
                TAG,
                " refund : orderDiscountAmt = " + refundedOrderDiscountAmt + " ::  itemDiscountAmt = " + refundedItemDiscountAmt
            )
        }

        respCur.close()
    }


    /**
     * Same split over bills with success = -1, written to the cancelled fields. Its choice of
     * date, range or shift matches cancelledItemDetail, which calls it.
     */
    private fun getCancelledCountDetail() {
        val cursor: Cursor
        when (reportType) {
            5001, 5002 ->
                cursor = session.database.rawQuery("SELECT ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 0 THEN sm.DISC_AMT ELSE 0 END),0) as ORDERDISCOUNT, "+
                        "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 1 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ORDERDISCOUNT, "+
                        "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 2 THEN sm.DISC_AMT ELSE 0 END),0) as ITEMDISCOUNT, "+
                        "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 3 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ITEMDISCOUNT "+
                        "from SALES_MASTER as sm INNER JOIN SALES_DISCOUNT_DETAIL as sd "+
                        "on sm._id=sd.SALES_ID where sm.BILL_DATE = ? and sm.success = -1 ", arrayOf(String.format(Locale.US, "%d", saleDate.time)))
            5003 ->
                cursor = session.database.rawQuery("SELECT ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 0 THEN sm.DISC_AMT ELSE 0 END),0) as ORDERDISCOUNT, "+
                        "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 1 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ORDERDISCOUNT, "+
                        "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 2 THEN sm.DISC_AMT ELSE 0 END),0) as ITEMDISCOUNT, "+
                        "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 3 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ITEMDISCOUNT "+
                        "from SALES_MASTER as sm INNER JOIN SALES_DISCOUNT_DETAIL as sd "+
                        "on sm._id=sd.SALES_ID where sm.BILL_DATE between ? and ? and sm.success = -1 ", arrayOf(String.format(Locale.US, "%d", fromDate.time), String.format(Locale.US, "%d", toDate.time)))
            else ->
                cursor = session.database.rawQuery("SELECT ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 0 THEN sm.DISC_AMT ELSE 0 END),0) as ORDERDISCOUNT, "+
                        "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 1 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ORDERDISCOUNT, "+
                        "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 2 THEN sm.DISC_AMT ELSE 0 END),0) as ITEMDISCOUNT, "+
                        "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 3 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ITEMDISCOUNT "+
                        "from SALES_MASTER as sm INNER JOIN SALES_DISCOUNT_DETAIL as sd "+
                        "on sm._id=sd.SALES_ID where sm.BILL_DATE = ? and sm.SHIFT_COUNT = ? and sm.success = -1 ", arrayOf(String.format(Locale.US, "%d", saleDate.time), String.format(Locale.US, "%d", shiftCount)))
        }

        if (cursor.moveToFirst()) {
            val orderDiscount = cursor.getDouble(0)
            val cardOrderDiscount = cursor.getDouble(1)
            val itemDiscount = cursor.getDouble(2)
            val cardItemDiscount = cursor.getDouble(3)

            cancelledOrderDiscountAmt =  orderDiscount + cardOrderDiscount
            cancelledItemDiscountAmt = itemDiscount + cardItemDiscount

            Log.d(TAG, "cancelled : orderDiscountAmt = $cancelledOrderDiscountAmt :: "
                    +" itemDiscountAmt = $cancelledItemDiscountAmt")
        }
        cursor.close()
    }

    /**
     * Sets the stored counter to one past the printed shift and saves it. printShiftReport calls
     * this only after checking that the two values were equal.
     */
    private fun updateShiftCount() {
        billNoDetails.shiftReportCount = (shiftCount + 1)
        Log.d(TAG, "updateShiftCount() perviousShiftCount = $shiftCount"
                +" :: newShiftCount = "+billNoDetails.shiftReportCount)
        mposCart.upDateBillNoDetail(billNoDetails)
    }


    /**
     * Queries DENOMINATION_ENTRY_SUM through a fresh DAO session for rows with this shift and
     * saleDate; any match counts as already stored. Clearing the session afterwards drops the
     * entities it cached.
     */
    private fun isUpdatedDenominationDetail() : Boolean{
        val daoSession = session.newSession()
        val builder= daoSession.denominationEntrySumDao.queryBuilder()
        val list = builder.where(DenominationEntrySumDao.Properties.Shift.eq(shiftCount), DenominationEntrySumDao.Properties.BillDate.eq(saleDate)).list()
        val isUpdate = list.isNotEmpty()
        daoSession.clear()
        return isUpdate
    }
    /**
     * Sums the non-null totals of the intent's denomination list, so 100.0, null and 25.5 give
     * 125.5. Unlike denominationDetail, it ignores count.
     */
    private fun getDenominationAmount(): Double {
        var amount = 0.0
        for (arrayList in denominationDetailList) {
            arrayList.total?.let {

                amount += it
            }
        }
        return amount
    }

    /**
     * Returns the installed versionName, or an empty string when the package lookup fails with
     * NameNotFoundException.
     */
    protected fun getAppVersion(): String {
        return try {
            val pInfo = applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0)
            pInfo.versionName!!
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }

    }

    /**
     * For the closing report (5001), the current shift is credited to the logged-in user and every
     * other shift to the user that mposCart records for it. The date-wise report (5002) always
     * looks the user up, and other types return an empty string.
     */
    protected fun getShiftReportedBy(shift: Int): String {
        return when (reportType) {

            5001 -> {
                if (shift == shiftCount)
                    userDetail!!.userName
                else
                    mposCart.getShiftReportPrintedBy(saleDate, shift).userName
            }
            5002 -> mposCart.getShiftReportPrintedBy(saleDate, shift).userName
            else -> ""
        }
    }

    /**
     * Substring test on the language code from LangUtils, so any code containing "ar" switches the
     * reports to Arabic names.
     */
    private fun isArabicEnable(): Boolean {
        val lan = com.telnoria.mpos.misc.LangUtils.getLanguage(this)
        return lan.contains("ar")
    }


    /**
     * Returns the Arabic column as stored, or the English column lower-cased, so "CHICKEN WRAP"
     * becomes "chicken wrap".
     */
    protected fun getName(cursor: Cursor, En_Index: Int, Ar_Index: Int): String {
        return if (isArabicEnabled)
            cursor.getString(Ar_Index)
        else
            cursor.getString(En_Index).toLowerCase()
    }

    /**
     * Only the exact string "KG" gets the " (KG)" suffix; "kg" or "Kg" return an empty string.
     */
    protected fun getUOM(uom: String): String {
        return if (uom == "KG") " (KG)" else ""
    }

    /**
     * Upper-cases each character that follows whitespace but leaves the first character unchanged,
     * so "total sales amount" becomes "total Sales Amount". Arabic text and blank strings are
     * returned unchanged.
     */
    protected fun getCapsString(resourcesString: Int): String {
        val word = getString(resourcesString)
        if (isArabicEnabled)
            return word
        if (word.trim().isEmpty()) return word
        val arr = word.toCharArray()
        for (i in 1 until arr.size) {
            if (Character.isWhitespace(arr[i - 1])) {
                arr[i] = Character.toUpperCase(arr[i])
            }
        }
        return String(arr)
    }

    /**
     * Splits on single spaces and upper-cases each word's first character, adding a space after
     * every piece. "net sales" becomes "Net Sales " with a trailing space, and a double space
     * survives as an empty piece.
     */
    protected fun getCapsString(word: String): String {
        if (isArabicEnabled)
            return word
        if (word.trim().isEmpty()) return word

        val builder = StringBuilder(word.length)

        for (w in word.split(" ")) {
            if (w.isNotEmpty()) builder.append(Character.toUpperCase(w[0])).append(w.substring(1))
            builder.append(" ")
        }

        return builder.toString()
    }

    /**
     * Joins advOrderAutoID values with " ," so ids 12, 15 and 20 give "12 ,15 ,20". Callers wrap
     * the result in parentheses for an IN clause and never pass an empty list.
     */
    private fun getAdvOrderId(mList: List<SalesMaster>): String{
        val countNumber = mList.size
        val buffer = StringBuffer()
        for (index in 0 until countNumber){
            val advOrderId = mList[index].advOrderAutoID
            buffer.append(advOrderId)
            // The separator is skipped after the last id, so no trailing comma reaches the SQL.
            if (countNumber != index + 1){
                buffer.append(" ,")
            }
        }
        return buffer.toString()
    }

    /**
     * Starts InvSumReportService with ACTION_START_SUMMARY_SERVICE and the sale date in epoch
     * milliseconds.
     */
    private fun invSumReport(){
        val ins = Intent(applicationContext, InvSumReportService::class.java)
        ins.action = "ACTION_START_SUMMARY_SERVICE"
        ins.putExtra("salesdate", saleDate.time)
        startService(ins)
    }

    /**
     * Sends the shift or closing request on to BackgroundReport1 with isForeGroundReportGenerate
     * false. It copies authentication, sale date and generated count, plus, for those two actions,
     * shift count, previous-shift flag and denominations; reportViewType travels as reporttype.
     */
    private fun backRoundMailSend(argIntent : Intent){
        Log.d(TAG, "backRoundMailSend() : 1")
        val intent = Intent(applicationContext, BackgroundReport1::class.java)
        intent.putExtra("authentication_detail", argIntent.getParcelableExtra<Parcelable>("authentication_detail"))
        intent.putExtra("salesdate", argIntent.getStringExtra("salesdate"))
        intent.putExtra("reporttype", reportViewType)
        intent.putExtra("reportGeneratedCount", argIntent.getIntExtra("reportGeneratedCount", 0))
        // Marks this run as a background one for BackgroundReport1.
        intent.putExtra("isForeGroundReportGenerate", false)

        // Other actions start BackgroundReport1 with only the common extras and no action set.
        when(argIntent.action){
            "com.telnoria.mpos.misc.action.shiftreport" -> {
                intent.action = "com.telnoria.mpos.misc.action.shiftreport"
                intent.putExtra("shiftcount", argIntent.getIntExtra("shiftcount", -1))
                intent.putExtra("isPreviousShift", argIntent.getBooleanExtra("isPreviousShift", false))
                val list = argIntent.getParcelableArrayListExtra<DenominationDetails>("denomination_details")
                intent.putParcelableArrayListExtra("denomination_details", ArrayList(list))
            }
            "com.telnoria.mpos.misc.action.closingreport" -> {
                intent.action = "com.telnoria.mpos.misc.action.closingreport"
                val list = argIntent.getParcelableArrayListExtra<DenominationDetails>("denomination_details")
                intent.putExtra("shiftcount", argIntent.getIntExtra("shiftcount", -1))
                intent.putExtra("isPreviousShift", argIntent.getBooleanExtra("isPreviousShift", false))
                intent.putParcelableArrayListExtra("denomination_details", ArrayList(list))
            }
        }
        startService(intent)
        Log.d(TAG, "backRoundMailSend() : 2")
    }

    /**
     * Names for some of the literal codes used above. 5001 to 5003 are the report types set for
     * the closing, date-wise and periodic actions, 9022 and 9023 are the status values, and the
     * rest are section ids; the shift type 5000 has no constant.
     */
    companion object {

        //Report types
        internal const val REPORT_SUMMARY = 5001
        internal const val REPORT_DETAIL = 5002
        internal const val REPORT_PERIOD = 5003

        const val ACTION_LOADING = 9022
        const val ACTION_COMPLETE = 9023
        const val ITEM_SALES_REPORT = 9009
        const val TRAN_TYPE_SALES_REPORT = 9004

        //Below are the identity number for different report
        private const val CASHIER_DETAIL = 9005
        private const val SALES_BILL_DETAIL = 9010
    }
}
