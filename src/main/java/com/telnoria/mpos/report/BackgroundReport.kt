/*
 * Builds shift and closing sales reports in a background IntentService by querying the local
 * SQLite sales tables and passing each section to an IReportGeneration implementation. onCreate
 * opens the database session. onHandleIntent copies the intent extras into fields and picks the
 * shift or closing path by action; that print method calls the section methods in a fixed order
 * and ends with executeReport. Most section methods choose one of three query scopes from
 * reportType: one sale date, the fromDate to toDate range, or one sale date and shift. Discount
 * helpers write the discount fields as a side effect, so those fields hold values only after the
 * section that calls them has run.
 */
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
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.telnoria.mpos.dao.DenominationEntryDetails
import java.util.ArrayList
import java.util.Locale
import com.telnoria.mpos.R
import com.telnoria.mpos.misc.HourlyReport
import java.text.DecimalFormat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.telnoria.mpos.mail.GMailSender
import com.telnoria.mpos.misc.TempTableClear
import com.telnoria.mpos.view.fragment.ConfirmationProgressFragment
import android.content.pm.PackageManager
import com.telnoria.mpos.dao.DenominationEntryDetailsDao
import com.telnoria.mpos.dao.DenominationEntrySum
import com.telnoria.mpos.dao.DenominationEntrySumDao
import com.telnoria.mpos.dao.SalesMaster
import com.telnoria.mpos.dao.UserDao
import com.telnoria.mpos.misc.LangUtils
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

/**
 * IntentService delivers intents one at a time on one worker thread. The mutable fields below are
 * set by onHandleIntent and then read by the section methods of that same request, without
 * locking. Values from an earlier intent stay until they are overwritten. For example,
 * isPreviousShift is reassigned only by the shift action, so a closing request keeps whatever
 * value the last shift request left. Being open with protected members, the class can be
 * subclassed, and subclasses see the shared report state.
 */
open class BackgroundReport : IntentService("ReportGeneration") {
    private val TAG = "BackgroundReport"
    /**
     * Wraps the writable database opened in onCreate. Raw SQL sections use session.database
     * directly, while the DAO lookups open a short-lived session with newSession(). Closing the
     * database in onDestroy ends both kinds of access.
     */
    lateinit var session: DaoMaster
    private lateinit var preferences: SharedPreferences
    /**
     * Taken from the intent, with a default of true when the extra is absent.
     */
    private var isForeGroundReportGenerate = true
    /**
     * Compared with BILL_DATE by exact equality on its epoch-millisecond value, formatted as a
     * decimal string. A bill stored with BILL_DATE 86400000 matches only a saleDate whose time is
     * also 86400000, so any time-of-day part must agree with how bills were stored.
     */
    protected lateinit var saleDate: Date
    /**
     * Bounds of the period read only by the reportType 5003 branches, where BETWEEN includes both
     * ends. Reading either field before it is assigned throws
     * UninitializedPropertyAccessException, which the catch in the print method swallows, skipping
     * the remaining sections.
     */
    protected lateinit var fromDate: Date
    protected lateinit var toDate: Date
    /**
     * Set only by the shift action. When true, the declared cash and the denomination section come
     * from the stored DENOMINATION_ENTRY_SUM tables instead of from the list carried in the
     * intent.
     */
    private var isPreviousShift: Boolean = false
    /**
     * Null until an action is matched: 5000 for the shift action and 5001 for the closing action.
     * Section methods test for 5001, 5002 and 5003; any other value, including 5000 and null,
     * takes the branch that filters by sale date and shift count.
     */
    protected var reportType: Int? = null
    /**
     * Receives every report section as a cursor, list or totals. It is lateinit, so if it is
     * unassigned the first section call throws inside the print method's try. The exception is
     * caught, and the later executeReport call throws again and lands in onHandleIntent's catch.
     */
    protected lateinit var reportGeneration: IReportGeneration
    /**
     * First row of the BillNo table, reloaded for each intent by getBillNoDetail.
     */
    protected lateinit var billNoDetails: BillNo
    /**
     * Nullable user from the authentication_detail extra; only its userName is read, for the email
     * body.
     */
    protected var userDetail: User? = null
    protected lateinit var appRegistrationDetail: AppRegistrationDetail
    private var reportGeneratedCount: Int = 0
    /**
     * Taken from the intent, 0 when absent. It is protected, so subclasses can read it.
     */
    protected var reportViewType: Int = 0
    /**
     * -1 means no shift was given. Both print methods throw on -1, so executeReport then receives
     * false as its success flag.
     */
    protected var shiftCount: Int = -1
    /**
     * Filled from the denomination_details extra by either action. It feeds the current-shift
     * denomination section and, through getDenominationAmount, the declared cash of the closing
     * report.
     */
    private lateinit var denominationDetailList: List<DenominationDetails>
    /**
     * Readable by subclasses but assignable only inside this class because of the private setter.
     */
    protected var isTaxValue: Boolean = false
        private set
    protected var taxAmount: Double = 0.0
    protected var cancelledTaxAmount: Double = 0.0
    protected var refundedTaxAmount: Double = 0.0
    /**
     * Fixed prefixes shared with subclasses: a minus marker, a plus marker and three spaces.
     */
    protected val txtMinus = "(-) "
    protected val txtPlus = "(+) "
    protected val txtSpace = "   "
    /**
     * The discount fields start at 0.0 and are overwritten by the helpers: order and item totals
     * by getDisCountDetail (via salesSummaryDetail), the refunded pair by getRefundDisCountDetail
     * (via refundedItemDetail), and the cancelled pair by getCancelledCountDetail (via
     * cancelledItemDetail). Each pair is valid only after its section has run in this request.
     */
    protected var itemDiscountAmt: Double = 0.0
    protected var cancelledItemDiscountAmt: Double = 0.0
    protected var refundedItemDiscountAmt: Double = 0.0
    protected var orderDiscountAmt: Double = 0.0
    protected var cancelledOrderDiscountAmt: Double = 0.0
    protected var refundedOrderDiscountAmt: Double = 0.0
    /**
     * Set once in onCreate, so a language change made while the service lives is not seen until it
     * is created again. It switches getName to the Arabic column and makes both getCapsString
     * overloads return text unchanged.
     */
    protected var isArabicEnabled = false

    /**
     * Runs once per service instance before any intent is handled, so session is ready when
     * onHandleIntent starts.
     */
    override fun onCreate() {
        super.onCreate()
        Log.d(TAG, "service Start")
        // The session is opened once per service instance and closed in onDestroy.
        val db = DaoMaster.DevOpenHelper(applicationContext, "mpos-db", null).writableDatabase
        session = DaoMaster(db)
        isArabicEnabled = isArabicEnable()
    }

    /**
     * Reads the extras into fields and then dispatches on the action. The field assignments must
     * happen before the print method, because every section method reads saleDate, shiftCount,
     * reportType and the other fields instead of taking parameters.
     */
    override fun onHandleIntent(intent: Intent?) {

        try {
            Log.d(TAG, "BackgroundReport() : Start")
            toastMsg("Start")
            try {
                // A null intent throws at this !!, the catch below swallows it, and nothing is
                // generated.
                val action = intent!!.action
                // preferences must be assigned before getAppRegistration on the next line, because
                // that method reads this field. Swapping the two statements throws
                // UninitializedPropertyAccessException.
                preferences =
                    getSharedPreferences(
                        "MPOS_SECURE_PREF",
                        Context.MODE_PRIVATE
                    )
                // Parses the registration JSON stored under registrationdetail. Its outlet name is
                // used later in the email subject.
                appRegistrationDetail = getAppRegistration()
                userDetail = intent.extras?.getParcelable("authentication_detail")
                // AppDataFormatter turns the salesdate string extra into the Date whose
                // millisecond value is matched against BILL_DATE by almost every query.
                saleDate = AppDataFormatter.getSalesDate(intent.extras?.getString("salesdate"))
                reportGeneratedCount = intent.getIntExtra("reportGeneratedCount", 0)
                // Throws IndexOutOfBoundsException when the BillNo table is empty. That stops this
                // request before any report section runs.
                billNoDetails = getBillNoDetail()
                reportViewType = intent.getIntExtra("reportViewType", 0)
                isForeGroundReportGenerate =
                    intent.getBooleanExtra("isForeGroundReportGenerate", true)

                // Only these two actions produce output. Any other action leaves reportType as it
                // was and returns without calling executeReport.
                when (action) {
                    "com.telnoria.mpos.misc.action.shiftreport" -> {
                        reportType = 5000
                        isPreviousShift = intent.getBooleanExtra("isPreviousShift", false)
                        shiftCount = intent.getIntExtra("shiftcount", -1)
                        // The !! turns a missing denomination_details extra into a
                        // NullPointerException that is caught below. Neither report starts without
                        // this list, even when denominations are not printed.
                        denominationDetailList =
                            intent.getParcelableArrayListExtra<DenominationDetails>("denomination_details")!!

                        printShiftReport(intent)
                    }
                    "com.telnoria.mpos.misc.action.closingreport" -> {
                        reportType = 5001
                        shiftCount = intent.getIntExtra("shiftcount", -1)
                        denominationDetailList =
                            intent.getParcelableArrayListExtra<DenominationDetails>("denomination_details")!!

                        printClosingReport(intent)
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Closes the shared database when the service stops. No query may run through session after
     * this.
     */
    override fun onDestroy() {
        session.database.close()
        super.onDestroy()
    }

    /**
     * Produces the shift report. It prints the header, cash flow, summary and denominations, then
     * the detail sections when the summary count is positive, and finally calls executeReport with
     * a flag telling whether all of that finished without an exception.
     */
    private fun printShiftReport(intent: Intent?) {
        var isCurrentShiftPrintPending = false

        // email is forced to true on the option read from the intent, so the flag passed to
        // executeReport at the end is true whenever an option was supplied.
        var printOption = (intent?.extras?.getParcelable("reportViewOption") as ReportDetailOption?)
        printOption?.email = true

        try {
            Log.d(TAG, "shiftCount = " + shiftCount)
            // No shift to report on: treated as a failed generation
            if (shiftCount == -1) {
                throw Exception()
            }
            // The call order here is the order in which sections reach reportGeneration: header,
            // cash flow, sales summary, then denominations.
            printHeader()
            cashFlowDetail()
            val salesSummary = printOption!!.salesSummary
            // The pair comes from reportGeneration.salesSummary. first gates the detail sections
            // below, and second is handed to denominationDetail.
            val result = salesSummaryDetail(salesSummary)
            // A previous shift prints the denominations saved for saleDate and shiftCount. The
            // current shift prints the list from the intent, since nothing for it is stored yet.
            if (isPreviousShift) {
                if (printOption.denominationDetail) {
                    getDenominationDetail()
                }
            } else {
                if (printOption.denominationDetail) {
                    denominationDetail(result.second)
                }
            }
            // With a first value of 0, only header, cash flow, summary and denominations are
            // printed. Every payment, item, bill, hourly, discount, tax, refund and cancel section
            // is skipped.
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
            // Set only when every section above returned normally. An exception in any section
            // skips the sections after it and leaves this false.
            isCurrentShiftPrintPending = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!isPreviousShift) {
            if (billNoDetails.shiftReportCount == shiftCount) {

            }
        }
        // Runs whether or not the sections succeeded. If the option was null, printOption!! throws
        // here, outside the try; the exception reaches onHandleIntent's catch, so executeReport is
        // not called.
        reportGeneration.executeReport(isCurrentShiftPrintPending, printOption!!.email)
    }

    /**
     * Produces the closing report. It follows the same sequence as the shift report, with
     * shiftDetail added after cash flow and denominations always taken from the intent. The same
     * count gate and success flag apply.
     */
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
            // Only the closing path lists the other shifts of the day, placed between cash flow
            // and the sales summary.
            shiftDetail()
            val salesSummary = printOption!!.salesSummary
            val result = salesSummaryDetail(salesSummary)
            // Always uses the denominations from the intent; the closing path never reads the
            // stored entries.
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

        // The email flag is a literal true here. A null option fails at printOption!! inside the
        // try, so executeReport still runs, with false as its success flag.
        reportGeneration.executeReport(
            isCurrentShiftPrintPending,
            true
        )
    }


    private fun printHeader() {
        // First callback of both reports, so the header precedes every section.
        reportGeneration.headerDetail()
    }


    /**
     * Computes total cash sales and the declared amount and passes both to
     * reportGeneration.cashFlow. Only rows with PAYMENT_ID 101 on bills with success = 1 are
     * summed into CASHAMT.
     */
    private fun cashFlowDetail() {
        val dAmtDeclared: Double
        val db: SQLiteDatabase
            db=session.database
            // Report type 5001 takes the cash sales of the whole day, any other type only those of the current shift
            val cursor = if (reportType != 5001) {
                db.rawQuery("select sum(spd.amount) as CASHAMT from SALES_PAYMENT_DETAILS as spd INNER JOIN SALES_MASTER as sm on sm._id= spd.sales_id  where sm.BILL_DATE = ? and sm.SHIFT_COUNT = ? and spd.PAYMENT_ID = 101 and success = 1", arrayOf(String.format(Locale.US, "%d", saleDate.time), String.format(Locale.US, "%d", shiftCount)))
            } else {
                db.rawQuery("select sum(spd.amount) as CASHAMT from SALES_PAYMENT_DETAILS as spd INNER JOIN SALES_MASTER as sm on sm._id= spd.sales_id  where sm.BILL_DATE = ? and spd.PAYMENT_ID = 101 and success = 1", arrayOf(String.format(Locale.US, "%d", saleDate.time)))
            }
            // An aggregate without GROUP BY returns one row even when no payments match, so
            // moveToFirst normally succeeds. The 0.0 fallback covers a cursor with no row.
            val dTotalCashSales = if (cursor.moveToFirst()) cursor.getDouble(0) else 0.0
            cursor.close()
            // Report type 5001 (or any type other than 5000) declares the sum of the intent's
            // denomination totals; for example, totals 50.0, 20.0 and null give 70.0. A previous
            // shift uses the stored amountDeclared, and a current shift report declares 0.0.
            dAmtDeclared = if (reportType != 5000) {
                getDenominationAmount()
            } else if (isPreviousShift) {
                // When no entry is stored, getDenominationEntrySum returns its id -1 placeholder,
                // and amountDeclared is whatever that object holds.
                getDenominationEntrySum(saleDate, shiftCount).amountDeclared
            } else {
                0.0
            }
    reportGeneration.cashFlow(dTotalCashSales, dAmtDeclared)
    }

    /**
     * Runs one aggregate over SALES_MASTER, where success 0 marks refunded and -1 cancelled. The
     * Total columns include every status. COUNT with CASE counts only matching bills, so bills
     * with success 1, 0 and -1 give 3 total, 1 refunded and 1 cancelled. Gross columns exclude
     * order tax: gross_amt 110 with ORDER_TAX_AMOUNT 10 gives 100.
     */
    private fun salesSummaryDetail(isPrint: Boolean): Pair<Int, Double> {
        val cursor: Cursor
        // 5001 and 5002 cover every shift of the sale date.
        if (reportType == 5001 || reportType == 5002) {
            val db = session.database
            cursor = db.rawQuery(
                " select count(bill_id) AS TotalBillCount,"
                        + "COUNT(case when success = 0 then 1 else null end) AS RefundedBillCount,"
                        + "COUNT(case when success = -1 then 1 else null end) AS CanceledBillCount, "
                        + " ifnull(sum(gross_amt-ORDER_TAX_AMOUNT),0) as TotalGrossAmt,"
                        + "SUM(CASE WHEN success = 0 THEN gross_amt-ORDER_TAX_AMOUNT ELSE 0 END) as RefundedGrossAmt,"
                        + "SUM(CASE WHEN success = -1 THEN gross_amt-ORDER_TAX_AMOUNT ELSE 0 END) as CanceledGrossAmt, "
                        + " ifnull(Sum(ORDER_TAX_AMOUNT),0)as TotalTaxAmt,"
                        + "SUM(CASE WHEN success = 0 THEN ORDER_TAX_AMOUNT ELSE 0 END) as RefundedTaxAmt,"
                        + "SUM(CASE WHEN success = -1 THEN ORDER_TAX_AMOUNT ELSE 0 END) as canceledTaxAmt, "
                        + " ifnull(sum(service_charge),0) as TotalServiceCharge, "
                        + "SUM(CASE WHEN success = 0 THEN service_charge ELSE 0 END) as RefundedServiceChage,"
                        + "SUM(CASE WHEN success = -1 THEN service_charge ELSE 0 END) as CanceledServiceChage, "
                        + " ifnull(sum(disc_amt),0) as TotalDISC,"
                        + "SUM(CASE WHEN success = 0 THEN disc_amt ELSE 0 END) as RefundedDiscAmt,"
                        + "SUM(CASE WHEN success = -1 THEN disc_amt ELSE 0 END) as CanceledDiscAmt, "
                        + " ifnull(sum(round_up),0) as TotalRoundOff,"
                        + "SUM(CASE WHEN success = 0 THEN round_up ELSE 0 END) as RefundedRound_Up,"
                        + "SUM(CASE WHEN success = -1 THEN round_up ELSE 0 END) as CanceledRound_Up, "
                        + " BILL_DATE from SALES_MASTER  where BILL_DATE = ? order by bill_id",
                arrayOf(String.format(Locale.US, "%d", saleDate.time))
            )
        } else if (reportType == 5003) {
            // Report type 5003 covers the period from fromDate to toDate
            val db = session.database
            cursor = db.rawQuery(
                "select count(bill_id) AS TotalBillCount,"
                        + "COUNT(case when success = 0 then 1 else null end) AS RefundedBillCount,"
                        + "COUNT(case when success = -1 then 1 else null end) AS CanceledBillCount, "
                        + " ifnull(sum(gross_amt-ORDER_TAX_AMOUNT),0)as TotalGrossAmt,"
                        + "SUM(CASE WHEN success = 0 THEN gross_amt-ORDER_TAX_AMOUNT ELSE 0 END) as RefundedGrossAmt,"
                        + "SUM(CASE WHEN success = -1 THEN gross_amt-ORDER_TAX_AMOUNT ELSE 0 END) as CanceledGrossAmt, "
                        + " ifnull(Sum(ORDER_TAX_AMOUNT),0)as TotalTaxAmt,"
                        + "SUM(CASE WHEN success = 0 THEN ORDER_TAX_AMOUNT ELSE 0 END) as RefundedTaxAmt,"
                        + "SUM(CASE WHEN success = -1 THEN ORDER_TAX_AMOUNT ELSE 0 END) as canceledTaxAmt, "
                        + " ifnull(sum(service_charge),0) as TotalServiceCharge, "
                        + "SUM(CASE WHEN success = 0 THEN service_charge ELSE 0 END) as RefundedServiceChage,"
                        + "SUM(CASE WHEN success = -1 THEN service_charge ELSE 0 END) as CanceledServiceChage, "
                        + " ifnull(sum(disc_amt),0) as TotalDISC,"
                        + "SUM(CASE WHEN success = 0 THEN disc_amt ELSE 0 END) as RefundedDiscAmt,"
                        + "SUM(CASE WHEN success = -1 THEN disc_amt ELSE 0 END) as CanceledDiscAmt, "
                        + " ifnull(sum(round_up),0) as TotalRoundOff,"
                        + "SUM(CASE WHEN success = 0 THEN round_up ELSE 0 END) as RefundedRound_Up,"
                        + "SUM(CASE WHEN success = -1 THEN round_up ELSE 0 END) as CanceledRound_Up, "
                        + " BILL_DATE from SALES_MASTER where BILL_DATE BETWEEN ? and ? order by bill_id",
                arrayOf(
                    String.format(Locale.US, "%d", fromDate.time),
                    String.format(Locale.US, "%d", toDate.time)
                )
            )
        } else {
            val db = session.database
            // Any other type, including the shift report's 5000, limits the summary to one shift
            // of the sale date. This branch has no BILL_DATE column in its result.
            cursor = db.rawQuery(
                "select count(bill_id) AS TotalBillCount,"
                        + "COUNT(case when success = 0 then 1 else null end) AS RefundedBillCount,"
                        + "COUNT(case when success = -1 then 1 else null end) AS CanceledBillCount, "
                        + " ifnull(sum(gross_amt-ORDER_TAX_AMOUNT),0)as TotalGrossAmt,"
                        + "SUM(CASE WHEN success = 0 THEN gross_amt-ORDER_TAX_AMOUNT ELSE 0 END) as RefundedGrossAmt,"
                        + "SUM(CASE WHEN success = -1 THEN gross_amt-ORDER_TAX_AMOUNT ELSE 0 END) as CanceledGrossAmt, "
                        + " ifnull(Sum(ORDER_TAX_AMOUNT),0)as TotalTaxAmt,"
                        + "SUM(CASE WHEN success = 0 THEN ORDER_TAX_AMOUNT ELSE 0 END) as RefundedTaxAmt,"
                        + "SUM(CASE WHEN success = -1 THEN ORDER_TAX_AMOUNT ELSE 0 END) as canceledTaxAmt, "
                        + " ifnull(sum(service_charge),0) as TotalServiceCharge, "
                        + "SUM(CASE WHEN success = 0 THEN service_charge ELSE 0 END) as RefundedServiceChage,"
                        + "SUM(CASE WHEN success = -1 THEN service_charge ELSE 0 END) as CanceledServiceChage, "
                        + " ifnull(sum(disc_amt),0) as TotalDISC,"
                        + "SUM(CASE WHEN success = 0 THEN disc_amt ELSE 0 END) as RefundedDiscAmt,"
                        + "SUM(CASE WHEN success = -1 THEN disc_amt ELSE 0 END) as CanceledDiscAmt, "
                        + " ifnull(sum(round_up),0) as TotalRoundOff,"
                        + "SUM(CASE WHEN success = 0 THEN round_up ELSE 0 END) as RefundedRound_Up,"
                        + "SUM(CASE WHEN success = -1 THEN round_up ELSE 0 END) as CanceledRound_Up "
                        + " from SALES_MASTER where SHIFT_COUNT = ? and BILL_DATE = ? order by bill_id ",
                arrayOf(
                    String.format(Locale.US, "%d", shiftCount),
                    String.format(Locale.US, "%d", saleDate.time)
                )
            )
        }
        // reportGeneration.salesSummary decides both the printed output and the returned pair. The
        // cursor is closed right after, so the callback must not keep it.
        val resultValue = reportGeneration.salesSummary(isPrint, cursor)
        cursor.close()
        // Fills orderDiscountAmt and itemDiscountAmt here, before any later section runs.
        getDisCountDetail()
        return resultValue
    }

    /**
     * Lists the DENOMINATION_ENTRY_SUM rows of the sale date whose SHIFT differs from shiftCount,
     * that is, every other shift of that day. No callback is made when there are none.
     */
    private fun shiftDetail() {
        val cursor: Cursor
        if (reportType == 5001) {
            val db = session.database
            cursor = db.rawQuery(
                "select * from DENOMINATION_ENTRY_SUM where BILL_DATE = ? and SHIFT != ?",
                arrayOf(
                    String.format(Locale.US, "%d", saleDate.time),
                    String.format(Locale.US, "%d", shiftCount)
                )
            )
        } else {
            val db = session.database
            cursor = db.rawQuery(
                "select * from DENOMINATION_ENTRY_SUM where BILL_DATE = ? and SHIFT != ?",
                arrayOf(
                    String.format(Locale.US, "%d", saleDate.time),
                    String.format(Locale.US, "%d", shiftCount)
                )
            )
        }
        // The callback receives the cursor already positioned on the first row.
        if (cursor.moveToFirst()) reportGeneration.shiftDetail(cursor)
        cursor.close()
    }

    /**
     * Turns the intent's denominations into DenominationEntryDetails rows for printing. Entries
     * with a null total or a count of zero are skipped. Each row carries saleDate, the built
     * description, count, the total as Float, two zero amounts, the ids and the current time.
     * salesAmt is not used in building the rows.
     */
    private fun denominationDetail(salesAmt: Double) {
        val details: MutableList<DenominationEntryDetails> = ArrayList()
        for (obj in denominationDetailList) {
            if (obj.total != null) {
                val denoValue = obj.denominationDescription.toDouble()
                // A value of at least 1 is shown as written; otherwise it is scaled by 1000 and
                // truncated, so "0.25" becomes "250" and "0.0125" becomes "12".
                if (denoValue >= 1) obj.Description =
                    obj.denominationDescription.toString() + " " + obj.DenominationName else obj.Description =
                    (denoValue * 1000).toInt().toString() + " " + obj.DenominationName
                // Only a positive count adds a row, so denominations the cashier left at zero
                // never appear in the section.
                if (obj.count.toInt() > 0) details.add(
                    DenominationEntryDetails(
                        saleDate,
                        obj.Description,
                        obj.count,
                        obj.total.toFloat(),
                        0F,
                        0F,
                        obj.denominationID,
                        obj.denominationDescriptionID.toInt(),
                        Date()
                    )
                )
            }
        }
        // No denomination callback is made when every entry was skipped.
        if (details.size > 0) reportGeneration.denominationDetail(details)
    }


    /**
     * Prints the denominations saved for saleDate and shiftCount. It is used only for a previous
     * shift report.
     */
    private fun getDenominationDetail() {
        val denominationEntrySum = getDenominationEntrySum(saleDate,shiftCount)
        // -1 is the id getDenominationEntrySum gives when no entry matches, and in that case no
        // denomination section is printed.
        if( null == denominationEntrySum.id || denominationEntrySum.id != -1L) {
            val details = getDenominationEntryDetail(denominationEntrySum.id)
            if (details.size > 0) {
                reportGeneration.denominationDetail(details)
            }
        }

    }

    /**
     * Totals successful-bill payments per payment type, with PAYMENT_NAME for the label. 5001 and
     * 5002 cover the day, 5003 the period, and any other type the day and shift.
     */
    private fun salesPaymentDetail() {


        var cursor: Cursor
        if (reportType == 5001 || reportType == 5002) {
            val rawquery = "select PAYMENT.PAYMENT_ID,PAYMENT.PAYMENT_NAME as PaymentName,sum(spd.amount) as GrossAmt,count(sa._id) as Count,BILL_DATE from SALES_MASTER as sa inner join SALES_PAYMENT_DETAILS as  spd on sa._id=spd.sales_id inner join PAYMENT  on PAYMENT.Payment_ID=spd.PAYMENT_ID where Sa.success=1 and BILL_DATE = ? group by PAYMENT.PAYMENT_ID"
            cursor = session.database.rawQuery(rawquery, arrayOf(String.format(Locale.US, "%d", saleDate.time)))
        }
        else if (reportType == 5003) {
            val rawquery = "select PAYMENT.PAYMENT_ID,PAYMENT.PAYMENT_NAME as PaymentName, sum(spd.amount) as GrossAmt,count(sa._id) as Count, BILL_DATE from  SALES_MASTER as sa inner join SALES_PAYMENT_DETAILS as  spd on sa._id=spd.sales_id  inner join PAYMENT on PAYMENT.Payment_ID=spd.PAYMENT_ID where  sa.BILL_DATE between ? and ? and sa.success=1 group by  PAYMENT.PAYMENT_ID"
            cursor = session.database.rawQuery(rawquery, arrayOf(String.format(Locale.US, "%d", fromDate.time), String.format(Locale.US, "%d", toDate.time)))
        } else {
            // The shift branch selects no BILL_DATE column, so its result has one column fewer
            // than the other two branches.
            val rawquery = " select PAYMENT.PAYMENT_ID,PAYMENT.PAYMENT_NAME as PaymentName,  sum(spd.amount) as GrossAmt,count(sa._id) as Count from  SALES_MASTER as sa inner join SALES_PAYMENT_DETAILS as  spd on sa._id=spd.sales_id  inner join PAYMENT on PAYMENT.Payment_ID=spd.PAYMENT_ID where  sa.BILL_DATE = ? and sa.shift_count = ? and sa.success=1  group by  PAYMENT.PAYMENT_ID"
            cursor = session.database.rawQuery(rawquery, arrayOf(
                String.format(Locale.US,"%d",saleDate.time),
                String.format(Locale.US,"%d",shiftCount)))
        }

        // The callback is made only when at least one payment row exists, and it receives the
        // cursor on its first row.
        if (cursor.moveToFirst()) {
            reportGeneration.paymentTypeReport(cursor)
        }

        cursor.close()
    }

    /**
     * Totals quantity, gross, tax and discount per GROUP1 of the menu item. Only successful bills
     * and items with item_remove_status 0 count, and ifnull makes a null amount count as 0. Rows
     * are sorted by English group name.
     */
    private fun groupSales() {


        var cursor: Cursor
        if (reportType == 5001 || reportType == 5002) {
            val rawquery = "select sum(sd.item_qty) as count,sum(ifnull(sd.gross_amt,0)) GAMT,GROUP1.GROUP1_ENAME, GROUP1.GROUP1_ANAME,sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT  from SALES_DETAILS as sd  inner join MENU_ITEM as mi on mi.itemid=sd.item_code inner join GROUP1 on mi.group1id=GROUP1.GROUP1ID   inner join SALES_MASTER as sm on sm._id=sd.Sales_id where sm.BILL_DATE = ?  and sm.success = 1 and sd.item_remove_status=0 group by mi.group1id order by GROUP1.GROUP1_ENAME ASC"
            cursor = session.database.rawQuery(rawquery, arrayOf(String.format(Locale.US, "%d", saleDate.time)))
        }
        else if (reportType == 5003) {
            val rawquery = "select sum(sd.item_qty) as count,sum(ifnull(sd.gross_amt,0)) GAMT, GROUP1.GROUP1_ENAME, GROUP1.GROUP1_ANAME,sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT  from SALES_DETAILS as sd  inner join MENU_ITEM as mi on mi.itemid=sd.item_code inner join GROUP1 on mi.group1id=GROUP1.GROUP1ID   inner join SALES_MASTER as sm on sm._id=sd.Sales_id where sm.BILL_DATE between ? and ? and sm.success = 1  and sd.item_remove_status=0 group by mi.group1id order by GROUP1.GROUP1_ENAME ASC"
            cursor = session.database.rawQuery(rawquery, arrayOf(String.format(Locale.US, "%d", fromDate.time), String.format(Locale.US, "%d", toDate.time)))
        } else {
            val rawquery = " select sum(sd.item_qty) as count,sum(ifnull(sd.gross_amt,0)) GAMT, GROUP1.GROUP1_ENAME, GROUP1.GROUP1_ANAME,sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT, sm.BILL_DATE from SALES_DETAILS as sd  inner join MENU_ITEM as mi on mi.itemid=sd.item_code inner join GROUP1 on mi.group1id=GROUP1.GROUP1ID  inner join SALES_MASTER as sm on sm._id=sd.Sales_id where sm.BILL_DATE = ? and sm.success = 1 and sm.SHIFT_COUNT = ?  and sd.item_remove_status=0 group by mi.group1id order by GROUP1.GROUP1_ENAME ASC "
            cursor = session.database.rawQuery(rawquery, arrayOf(
                String.format(Locale.US,"%d",saleDate.time),
                String.format(Locale.US,"%d",shiftCount)))
        }

        if (cursor.moveToFirst()) {
            reportGeneration.mainGroupReport(cursor)
        }
        cursor.close()
    }

    /**
     * Same totals as groupSales, but per GROUP2, joined through MENU_ITEM.groupid. Only successful
     * bills and non-removed items count, and rows are sorted by the GROUP2 English name.
     */
    private fun subGroupSales() {

        var cursor: Cursor
        if (reportType == 5001 || reportType == 5002) {
            val rawquery = " select sum(sd.item_qty) as count,sum(ifnull(sd.gross_amt,0)) GAMT,GROUP2.GROUP2_ENAME,  GROUP2.GROUP2_ANAME,sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT from SALES_DETAILS as sd  inner join MENU_ITEM as mi on mi.itemid=sd.item_code  inner join GROUP2 on mi.groupid=GROUP2.GROUP2ID inner join SALES_MASTER as sm on  sm._id=sd.Sales_id where sm.BILL_DATE = ?  and  sm.success = 1 and sd.item_remove_status = 0 group by mi.groupid order by GROUP2.GROUP2_ENAME ASC"
            cursor = session.database.rawQuery(rawquery, arrayOf(String.format(Locale.US, "%d", saleDate.time)))
        }
        else if (reportType == 5003) {
            val rawquery = "select sum(sd.item_qty) as count,sum(ifnull(sd.gross_amt,0)) GAMT,GROUP2.GROUP2_ENAME,  GROUP2.GROUP2_ANAME,sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT  from SALES_DETAILS as sd  inner join MENU_ITEM as mi on mi.itemid=sd.item_code  inner join GROUP2 on mi.groupid=GROUP2.GROUP2ID inner join SALES_MASTER as sm on  sm._id=sd.Sales_id where sm.BILL_DATE between ? and ? and sm.success = 1 and sd.item_remove_status = 0 group by mi.groupid order by GROUP2.GROUP2_ENAME ASC"
            cursor = session.database.rawQuery(rawquery, arrayOf(String.format(Locale.US, "%d", fromDate.time), String.format(Locale.US, "%d", toDate.time)))
        } else {
            val rawquery = " select sum(sd.item_qty) as count,sum(ifnull(sd.gross_amt,0)) GAMT,GROUP2.GROUP2_ENAME,  GROUP2.GROUP2_ANAME,sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT ,sm.BILL_DATE from SALES_DETAILS as sd  inner join MENU_ITEM as mi on mi.itemid=sd.item_code  inner join GROUP2 on mi.groupid=GROUP2.GROUP2ID inner join SALES_MASTER as sm on  sm._id=sd.Sales_id where sm.BILL_DATE = ? and sm.success = 1 and  sd.item_remove_status = 0 and sm.SHIFT_COUNT = ? group by mi.groupid order by GROUP2.GROUP2_ENAME ASC"
            cursor = session.database.rawQuery(rawquery, arrayOf(
                String.format(Locale.US,"%d",saleDate.time),
                String.format(Locale.US,"%d",shiftCount)))
        }

        if (cursor.moveToFirst()) {
            reportGeneration.subGroupReport(cursor)
        }
        cursor.close()
    }


    // Report types 5001 and 5002 query the sale date only, 5003 the from/to range,
    // and any other type the sale date of the current shift.
    private fun itemSales() {
        // Rows are grouped per item_code and sorted by the sub-group English name, so items of one
        // sub-group print together. Removed items and bills other than success 1 are left out.
        val cursor = if (reportType != 5001 && reportType != 5002 && reportType != 5003) {
            val db = session.database
            db.rawQuery(" select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID, group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME,  "
                    + "sum(ifnull(sd.gross_amt,0)) GAMT,mi.item_ename , mi.item_aname,mi.uom, "
                    + " sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT "
                    + "from SALES_DETAILS as sd "
                    + " inner join MENU_ITEM as mi on mi.itemid=sd.item_code "
                    + "inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID "
                    + " inner join SALES_MASTER as sm on sm._id=sd.Sales_id where sm.BILL_DATE =  ? and sm.success = 1  and sd.item_remove_status = 0 and sm.SHIFT_COUNT = ? "
                    + " group by sd.item_code order by group2.GROUP2_ENAME ASC ", arrayOf(String.format(Locale.US, "%d", saleDate.time),
                String.format(Locale.US, "%d", shiftCount)))
        } else if (reportType == 5003) {
            val db = session.database
            db.rawQuery(" select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID, group2.GROUP2_ENAME as GROUP2_ENAME, group2.GROUP2_ANAME as GROUP2_ANAME, "
                    + "sum(ifnull(sd.gross_amt,0)) GAMT,mi.item_ename , mi.item_aname,mi.uom, "
                    + " sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT "
                    + "from SALES_DETAILS as sd "
                    + " inner join MENU_ITEM as mi on mi.itemid=sd.item_code "
                    + "inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID "
                    + " inner join SALES_MASTER as sm on sm._id=sd.Sales_id where sm.BILL_DATE between ? and ? and sm.success = 1 and sd.item_remove_status = 0 "
                    + " group by sd.item_code order by group2.GROUP2_ENAME ASC ", arrayOf(String.format(Locale.US, "%d", fromDate.time), String.format(Locale.US, "%d", toDate.time)))
        } else {
            val db = session.database
            db.rawQuery(" select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID, group2.GROUP2_ENAME as GROUP2_ENAME,"
                    + "group2.GROUP2_ANAME as GROUP2_ANAME, "
                    + "sum(ifnull(sd.gross_amt,0)) GAMT,mi.item_ename,mi.item_aname,mi.uom ,"
                    + " sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT "
                    + "from SALES_DETAILS as sd "
                    + " inner join MENU_ITEM as mi on mi.itemid=sd.item_code "
                    + " inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID "
                    + " inner join SALES_MASTER as sm on sm._id=sd.Sales_id "
                    + " where  sm.BILL_DATE = ? and  sm.success = 1 and sd.item_remove_status = 0 "
                    + " group by sd.item_code order by group2.GROUP2_ENAME ASC", arrayOf(String.format(Locale.US, "%d", saleDate.time)))
        }

        if (cursor.moveToFirst()) {
            reportGeneration.itemsWiseReport(cursor)
        }
        cursor.close()
        // Sub-items are printed immediately after the item section, using the same three scopes.
        salesSubItemDetail()
    }

    /**
     * Totals sub-item lines per SUB_ITEM_ID from successful bills. PRICE is the sum of price times
     * quantity per line: quantities 2 and 1 at price 1.5 give QTY 3 and PRICE 4.5. Rows are sorted
     * by the sub-item text.
     */
    private fun salesSubItemDetail() {
        val cursor = if (reportType != 5001 && reportType != 5002 && reportType != 5003) {
            val db = session.database
            db.rawQuery(" SELECT sum(sid.SUB_ITEM_QTY) as QTY, sid.SUB_ITEM_DETAILS  as SUB_ITEM_NAME,  sum(ifnull(sid.SUB_ITEM_PRICE*sid.SUB_ITEM_QTY,0)) as PRICE "
                    + " from SALES_SUB_ITEM_DETAILS as sid "
                    + " INNER JOIN SALES_MASTER as sm on sid.sales_id = sm._id  where sm.BILL_DATE = ? and sm.SHIFT_COUNT = ? and sm.success=1 "
                    + " group by sid.SUB_ITEM_ID order by sid.SUB_ITEM_DETAILS ASC", arrayOf(String.format(Locale.US, "%d", saleDate.time), String.format(Locale.US, "%d", shiftCount)))
        } else if (reportType == 5003) {
            val db = session.database
            db.rawQuery(" SELECT sum(sid.SUB_ITEM_QTY) as QTY, sid.SUB_ITEM_DETAILS  as SUB_ITEM_NAME,  sum(ifnull(sid.SUB_ITEM_PRICE*sid.SUB_ITEM_QTY,0)) as PRICE "
                    + " from SALES_SUB_ITEM_DETAILS as sid "
                    + " INNER JOIN SALES_MASTER as sm on sid.sales_id = sm._id  where sm.BILL_DATE BETWEEN ? and ? and sm.success=1 "
                    + " group by sid.SUB_ITEM_ID order by sid.SUB_ITEM_DETAILS ASC", arrayOf(String.format(Locale.US, "%d", fromDate.time), String.format(Locale.US, "%d", toDate.time)))
        } else {
            val db = session.database
            db.rawQuery(" SELECT sum(sid.SUB_ITEM_QTY) as QTY, sid.SUB_ITEM_DETAILS  as SUB_ITEM_NAME,  sum(ifnull(sid.SUB_ITEM_PRICE*sid.SUB_ITEM_QTY,0)) as PRICE "
                    + " from SALES_SUB_ITEM_DETAILS as sid "
                    + " INNER JOIN SALES_MASTER as sm on sid.sales_id = sm._id  where sm.BILL_DATE = ? and sm.success=1 "
                    + " group by sid.SUB_ITEM_ID order by sid.SUB_ITEM_DETAILS ASC", arrayOf(String.format(Locale.US, "%d", saleDate.time)))
        }

        if (cursor.moveToFirst()) {
            reportGeneration.salesSubItemDetail(cursor)
        }
        cursor.close()
    }

    /**
     * Counts successful bills per transaction type and sums gross plus service charge plus
     * round-up minus discount per bill. For example, 100 + 5 + 0.5 - 10 gives 95.5. The English
     * and Arabic type names come from TRAN_TYPE_MASTER.
     */
    private fun tranTypeSales() {
        val cursor = if (reportType != 5001 && reportType != 5002 && reportType != 5003) {
            val db = session.database
            db.rawQuery("  select count(sm._id),"
                    + "sum((sm.gross_amt+sm.service_charge+sm.round_up)-(sm.disc_amt)) as Gross_AMT,"
                    + "ttm.tran_type_name, " + "  ttm.tran_type_aname,sm.BILL_DATE from SALES_MASTER  "
                    + " as sm inner join  TRAN_TYPE_MASTER as ttm on sm.tran_type_id=ttm.tran_type_id "
                    + "where   sm.BILL_DATE = ? and sm.success=1 and sm.SHIFT_COUNT = ? "
                    + "group by sm.tran_type_id", arrayOf(String.format(Locale.US, "%d", saleDate.time), String.format(Locale.US, "%d", shiftCount)))
        } else if (reportType == 5003) {
            val db = session.database
            db.rawQuery("select count(sm._id),"
                    + "sum((sm.gross_amt+sm.service_charge+sm.round_up)-(sm.disc_amt)) as Gross_AMT,"
                    + "ttm.tran_type_name," + "  ttm.tran_type_aname, BILL_DATE from SALES_MASTER  "
                    + "as sm inner join  TRAN_TYPE_MASTER as ttm on sm.tran_type_id=ttm.tran_type_id "
                    + "where  sm.BILL_DATE between ? and ? and sm.success=1 group by sm.tran_type_id", arrayOf(String.format(Locale.US, "%d", fromDate.time), String.format(Locale.US, "%d", toDate.time)))
        } else {
            val db = session.database
            db.rawQuery("select count(sm._id),"
                    + "sum((sm.gross_amt+sm.service_charge+sm.round_up)-(sm.disc_amt)) as Gross_AMT," + "ttm.tran_type_name,"
                    + "ttm.tran_type_aname,"
                    + "BILL_DATE  from SALES_MASTER as sm inner join  TRAN_TYPE_MASTER as ttm on sm.tran_type_id=ttm.tran_type_id where sm.success=1 and " + "BILL_DATE = ? group by sm.tran_type_id", arrayOf(String.format(
                Locale.US, "%d", saleDate.time)))
        }

        if (cursor.moveToFirst()) {
            reportGeneration.transTypeReport(cursor)
        }
        cursor.close()
    }


    /* fetch all the bill data and map it on report template for printing */
    private fun salesBillDetail() {
        // 5001 and 5002 list every bill of the day with its success column, whatever its status.
        // 5003 folds successful bills into one row per BILL_DATE. Any other type lists successful
        // bills of the shift. NetAmt is gross minus discount plus service charge, 110 - 10 + 5 =
        // 105, while column 1 is gross less order tax.
        val cursor = when (reportType) {
            5001, 5002 -> {
                /*
                * 0-BILLIND 1-GROSS_AMT,2-SERVICE_CHARGE,
                * 3-TAX_AMT(ORDER LEVEL),4-ROUND_UP,5-DISCOUNT,6-NETAMT
                */
                session.database.rawQuery(
                    """ select BILl_id as BillNO,gross_amt-ORDER_TAX_AMOUNT,ifnull(service_charge,0),
                         ORDER_TAX_AMOUNT,ifnull(round_up,0),ifnull(disc_amt,0),
                         ifnull ( ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))+ifnull(service_charge,0))),0) as NetAmt,success,
                         BILL_DATE  from SALES_MASTER as sm where 
                         BILL_DATE = ?""",
                    arrayOf( /* sale date */String.format(Locale.US, "%d", saleDate.time))
                )
            }
            5003 -> {
                /*
               * 0-BILLIND 1-GROSS_AMT,2-SERVICE_CHARGE,
               * 3-TAX_AMT(ORDER LEVEL),4-ROUND_UP,5-DISCOUNT,6-NETAMT
               */
                session.database.rawQuery("""select BILl_id as BillNO,sum(ifnull(gross_amt-ORDER_TAX_AMOUNT,0)), 
                    sum(ifnull(service_charge,0)), sum(ifnull(ORDER_TAX_AMOUNT,0)), 
                    sum(ifnull(round_up,0)),sum(ifnull(disc_amt,0)), 
                    sum(ifnull ( ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))+ifnull(service_charge,0))),0)) as NetAmt,success, 
                    BILL_DATE from SALES_MASTER as sm where 
                    BILL_DATE between ? and ? and success = 1 group by BILL_DATE"""
                    , arrayOf(
                        String.format(Locale.US, "%d", fromDate.time),
                        String.format(Locale.US, "%d", toDate.time)))
            }
            else -> {
                /*
                * 0-BILLIND 1-GROSS_AMT,2-SERVICE_CHARGE,
                * 3-TAX_AMT(ORDER LEVEL),4-ROUND_UP,5-DISCOUNT,6-NETAMT
                */
                session.database.rawQuery("""
                    select BILl_id as BillNO,gross_amt-ORDER_TAX_AMOUNT,ifnull(service_charge,0),
                     ORDER_TAX_AMOUNT,ifnull(round_up,0),ifnull(disc_amt,0),
                     ifnull ( ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))+ifnull(service_charge,0))),0) as NetAmt,success,
                     BILL_DATE from SALES_MASTER as sm where
                     BILL_DATE = ? and SHIFT_COUNT = ? and success = 1
                 """, arrayOf( /* sale date */String.format(Locale.US, "%d", saleDate.time), String.format(Locale.US, "%d", shiftCount)))
            }
        }
        // A period report goes to periodicBills with a title made of the bill-wise header and the
        // two report dates joined by -T0-. Other types go to billSummary.
        if (cursor.moveToFirst()) {
            if (reportType == 5003)
                reportGeneration.periodicBills(cursor,getString(R.string.closing_report_billwise_header)+" "+AppDataFormatter.getReportDate(fromDate)+"-T0-"+AppDataFormatter.getReportDate(toDate))
            else reportGeneration.billSummary(cursor)

        }
        cursor.close()

    }


    /* fetch cashier data */
    private fun cashierDetail() {
        // Counts successful bills per cashier by joining cashier_id to USER. Each amount is
        // wrapped in ifnull, so a missing service charge or round-up counts as 0: gross 100, null
        // service, round-up 0.5 and discount 10 give 90.5.
        val cursor = when (reportType) {
            5001, 5002 -> {
                session.database.rawQuery(""" select count(sm._id),sum( (ifnull(sm.gross_amt,0)+ifnull(sm.service_charge,0)+ ifnull(sm.round_up,0)) - ifnull(sm.disc_amt,0))as Gross_AMT,User.USER_NAME, User.USER_ID,BILL_DATE from SALES_MASTER  as sm inner join  USER  on sm.cashier_id=user.user_id where  sm.success=1 and BILL_DATE = ? group by user.user_id"""
                    , arrayOf( /* sale date */String.format(Locale.US, "%d", saleDate.time)))
            }
            5003 -> {
                /**
                 * 0-BILL_COUNT 1-GROSS_AMT 2-CASHIER_NAME
                 * 3-USER_ID
                 */
                session.database.rawQuery(""" select count(sm._id),sum( (ifnull(sm.gross_amt,0) +ifnull(sm.service_charge,0)+ ifnull(sm.round_up,0)) - ifnull(sm.disc_amt,0))as Gross_AMT,User.USER_NAME,  User.USER_ID,BILL_DATE from SALES_MASTER  as sm inner join  USER  on sm.cashier_id=user.user_id where  sm.BILL_DATE between ? and ? and sm.success=1 group by user.user_id"""
                    , arrayOf(String.format(Locale.US, "%d", fromDate.time), String.format(Locale.US, "%d", toDate.time)))
            }
            else -> {
                /**
                 * 0-BILL_COUNT 1-GROSS_AMT,2-CASHIENR_NAME,3-USER_ID
                 */
                session.database.rawQuery("""  select count(sm._id),sum( (ifnull(sm.gross_amt,0)+ifnull(sm.service_charge,0)+ ifnull(sm.round_up,0)) - ifnull(sm.disc_amt,0))as Gross_AMT,User.USER_NAME,  User.USER_ID,sm.BILL_DATE from SALES_MASTER  as sm inner join  USER  on sm.cashier_id=user.user_id where  sm.BILL_DATE = ? and sm.success=1 and sm.SHIFT_COUNT = ? group by user.user_id"""
                    , arrayOf( /* sale date */String.format(Locale.US, "%d", saleDate.time), String.format(Locale.US, "%d", shiftCount)))
            }
        }
        if (cursor.moveToFirst()) {
            reportGeneration.cashierReport(cursor)

        }
        cursor.close()
    }

    /* to fetch hourly report */
    private fun hourlyReport() {

        // Builds one HourlyReport per hour of the day that has positive net sales, in hour order
        // from 0 to 23. Each hour needs its own query, so a report runs 24 of them.
        val list=ArrayList<HourlyReport>()
        for (hour in 0..23) {
            AppDataFormatter.getSalesDate(saleDate)
            // DecimalFormat pads single digits, so hour 7 becomes "07" and the window runs from
            // 07:00:00 to 07:59:59, compared with BILL_TRANS_DATE inclusively.
            val tm = DecimalFormat("00").format(hour)
            // These locals shadow the fromDate and toDate fields, so the queries below use the
            // hour bounds, not the report period.
            val fromDate = AppDataFormatter.getTime("$tm:00:00")
            val toDate = AppDataFormatter.getTime("$tm:59:59")
            // Only 5001 and 5002 ignore the shift. Every other type, 5003 included, takes the
            // branch filtered by saleDate and shiftCount.
            val cursor = when (reportType) {
                5001, 5002 -> {
                    /*
                   * 0-BILL_COUNT 1-GROSS_AMT, 2-SERVICE_CHARGE, 3-ROUND_UP
                   * 4-OTAX 5-DISC_AMT 6-NET_AMOUNT
                   */
                    session.database.rawQuery(
                        """ select count(_id) as count,sum(ifnull(gross_amt-ORDER_TAX_AMOUNT,0)), sum(ifnull(service_charge,0)), sum(ifnull(round_up,0)),sum(ifnull(ORDER_TAX_AMOUNT,0)),sum(ifnull(disc_amt,0)), sum(ifnull (( ( ifnull(Gross_amt,0) + ifnull(service_charge,0) ) - ifnull(disc_amt,0)) ,0)) as NetAmt, BILL_DATE from SALES_MASTER  where BILL_DATE = ? and success = 1 and BILL_TRANS_DATE between ? and ? """,
                        arrayOf( /* sale date */String.format(Locale.US, "%d", saleDate.time), String.format(Locale.US, "%d", fromDate.time),
                            String.format(Locale.US, "%d", toDate.time)))
                }
                else -> {
                    /**
                     * 0-BILL_COUNT 1-GROSS_AMT, 2-SERVICE_CHARGE, 3-ROUND_UP
                     * 4-OTAX 5-DISC_AMT 6-NET_AMOUNT
                     */
                    session.database.rawQuery(
                        """ select count(_id) as count,sum(ifnull(gross_amt-ORDER_TAX_AMOUNT,0)), sum(ifnull(service_charge,0)), sum(ifnull(round_up,0)),sum(ifnull(ORDER_TAX_AMOUNT,0)),sum(ifnull(disc_amt,0)), sum(ifnull ((( ifnull(Gross_amt,0) + ifnull(service_charge,0) ) - ifnull(disc_amt,0)) ,0)) as NetAmt, BILL_DATE from SALES_MASTER  where BILL_DATE = ? and success = 1 and shift_count = ? and BILL_TRANS_DATE between ? and ? """,
                        arrayOf( /* sale date */String.format(Locale.US, "%d", saleDate.time),
                            String.format(Locale.US, "%d", shiftCount), String.format(Locale.US, "%d", fromDate.time), String.format(Locale.US, "%d", toDate.time)))
                }
            }
            // The aggregate returns one row per query, and column 6 is NetAmt. Hours whose NetAmt
            // is not above zero are left out of the list.
            cursor.moveToFirst()
            if(cursor.getDouble(6)>0) {
                val count = cursor.getInt(0)
                val grossAmount = cursor.getDouble(1)
                val cAmount = cursor.getDouble(2)
                val roundUp = cursor.getDouble(3)
                val otaxAmount = cursor.getDouble(4)
                val discAmount = cursor.getDouble(5)
                val netAmount = cursor.getDouble(6)
                cursor.close()
                list.add(HourlyReport(count,grossAmount,cAmount,roundUp,otaxAmount,discAmount,netAmount))

            }
            else cursor.close()

        }
        // Called even when the list is empty, so the callback must handle a day with no qualifying
        // hours.
        reportGeneration.hourlyReport(list)
    }


    // Report types 5001 and 5002 cover a single sale date, 5003 a date range;
    // any other type covers a single sale date limited to the current shift.
    private fun discountBill(){
        // Lists bills that joined to SALES_DISCOUNT_DETAIL with DISCOUNT_STATUS 0 or 1, the two
        // statuses getDisCountDetail adds into the order discount. Only successful bills count.
        // The period branch sums these per BILL_DATE.
        Log.d(TAG, "discountBill")
        var cursor: Cursor? = null
        if (reportType != 5001 && reportType != 5002 && reportType != 5003) {
            cursor = session!!.database.rawQuery(" select sm.BILL_ID as BillNO,sm.Gross_amt-sm.ORDER_TAX_AMOUNT," +
                    "ifnull(sm.service_charge,0),  ifnull(sm.ORDER_TAX_AMOUNT,0)," +
                    "ifnull(sm.round_up,0),ifnull(sm.disc_amt,0)," +
                    "  ifnull ( ((ifnull(sm.Gross_amt,0)-(ifnull(sm.disc_amt,0))+ifnull(sm.service_charge,0))),0) as NetAmt," +
                    "  sm.SUCCESS, sm.BILL_DATE from SALES_MASTER as sm " +
                    " inner join SALES_DISCOUNT_DETAIL as sdd on sm._id = sdd.sales_id " +
                    " where sm.BILL_DATE = ? and sm.success = 1 and " +
                    " sm.SHIFT_COUNT = ? and sdd.DISCOUNT_STATUS IN (0,1) ", arrayOf<String>(java.lang.String.format(Locale.US, "%d", saleDate!!.getTime()), java.lang.String.format(Locale.US, "%d", shiftCount)))
        } else if (reportType == 5001 || reportType == 5002) {
            cursor = session!!.database.rawQuery(" select sm.BILL_ID as BillNO,sm.Gross_amt-sm.ORDER_TAX_AMOUNT," +
                    "ifnull(sm.service_charge,0),  ifnull(sm.ORDER_TAX_AMOUNT,0)," +
                    "ifnull(sm.round_up,0),ifnull(sm.disc_amt,0)," +
                    "  ifnull ( ((ifnull(sm.Gross_amt,0)-(ifnull(sm.disc_amt,0))+ifnull(sm.service_charge,0))),0) as NetAmt," +
                    "  sm.SUCCESS, sm.BILL_DATE from SALES_MASTER as sm " +
                    " inner join SALES_DISCOUNT_DETAIL as sdd on sm._id = sdd.sales_id " +
                    " where sm.BILL_DATE = ? and sm.success = 1 and " +
                    " sdd.DISCOUNT_STATUS IN (0,1) ", arrayOf<String>(java.lang.String.format(Locale.US, "%d", saleDate!!.getTime())))
        } else {
            cursor = session!!.database.rawQuery(" select sm.BILL_ID as BillNO,sum(sm.Gross_amt-sm.ORDER_TAX_AMOUNT)," +
                    "ifnull(sum(sm.service_charge),0),  ifnull(sum(sm.ORDER_TAX_AMOUNT),0)," +
                    "ifnull(sum(sm.round_up),0),ifnull(sum(sm.disc_amt),0)," +
                    "  ifnull ( sum(((ifnull(sm.Gross_amt,0)-(ifnull(sm.disc_amt,0))+ifnull(sm.service_charge,0)))),0) as NetAmt," +
                    "  sm.SUCCESS,BILL_DATE from SALES_MASTER as sm " +
                    " inner join SALES_DISCOUNT_DETAIL as sdd on sm._id = sdd.sales_id " +
                    " where sm.BILL_DATE BETWEEN ? and ? and sm.success = 1 and " +
                    " sdd.DISCOUNT_STATUS IN (0,1) group by BILL_DATE", arrayOf<String>(java.lang.String.format(Locale.US, "%d", fromDate!!.getTime()), java.lang.String.format(Locale.US, "%d", toDate!!.getTime())))
        }
        if (cursor!!.moveToFirst()) {
            // A null or non-5003 type goes to discountBill. A period goes to periodicBills with
            // the discount-bill title and the -T0- date range.
            if (reportType == null || reportType != 5003) reportGeneration?.discountBill(cursor) else {
                var reportTitle = getString(R.string.lbl_discount_bill).toString()
                reportTitle += " " + AppDataFormatter.getReportDate(fromDate!!) + "-T0-" + AppDataFormatter.getReportDate(toDate!!)
                reportGeneration.periodicBills(cursor, reportTitle)
            }
        }
        cursor.close()

    }

    /**
     * Totals quantity, gross, discount and net per item_code for non-removed items of successful
     * bills whose DISC_AMT is non-zero. These queries have no ORDER BY, so row order is whatever
     * SQLite returns.
     */
    private fun itemDiscount(){
        Log.d(TAG, "itemDiscount")
        var cursor: Cursor? = null
        // The first branch is the shift scope: any type other than 5001, 5002 and 5003.
        if (reportType != 5001 && reportType != 5002 && reportType != 5003) {
            cursor = session!!.database.rawQuery("  select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID," +
                    "   group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME," +
                    "   mi.item_ename,mi.ITEM_ANAME,mi.uom,sum(sd.gross_amt) as grossAmt," +
                    "sum(sd.DISC_AMT) as discAmt, sum(sd.NET_AMOUNT) as netAmt " +
                    "  from SALES_DETAILS as sd inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
                    "  inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID " +
                    "  inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                    "  where sm.BILL_DATE = ? and sm.success = 1 and sd.DISC_AMT != 0.0 " +
                    "  and sd.item_remove_status = 0 and sm.SHIFT_COUNT = ? group by sd.item_code ", arrayOf(java.lang.String.format(Locale.US, "%d", saleDate!!.getTime()), java.lang.String.format(Locale.US, "%d", shiftCount)))
        } else if (reportType == 5001 || reportType == 5002) {
            cursor = session!!.database.rawQuery("select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID," + "  group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME," + "  mi.item_ename,mi.ITEM_ANAME,mi.uom,sum(sd.gross_amt) as grossAmt," +
                    "sum(sd.DISC_AMT) as discAmt, sum(sd.NET_AMOUNT) as netAmt" +
                    " from SALES_DETAILS as sd inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
                    " inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID " +
                    " inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                    " where sm.BILL_DATE = ? and sm.success = 1 and sd.DISC_AMT != 0.0 " +
                    " and sd.item_remove_status = 0 group by sd.item_code "
                , arrayOf(java.lang.String.format(Locale.US, "%d", saleDate!!.getTime())))
        } else {
            cursor = session!!.database.rawQuery("select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID," + "  group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME," + "  mi.item_ename,mi.ITEM_ANAME,mi.uom, sum(sd.gross_amt) as grossAmt," +
                    "sum(sd.DISC_AMT) as discAmt, sum(sd.NET_AMOUNT) as netAmt " +
                    " from SALES_DETAILS as sd inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
                    " inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID " +
                    " inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                    " where sm.BILL_DATE between ? and ? and sm.success = 1 and sd.DISC_AMT != 0.0 " +
                    " and sd.item_remove_status = 0 group by sd.item_code "
                , arrayOf(java.lang.String.format(Locale.US, "%d", fromDate!!.getTime()), java.lang.String.format(Locale.US, "%d", toDate!!.getTime())))
        }

        if (cursor!!.moveToFirst()) {
            reportGeneration!!.itemDiscount(cursor)
        }
        cursor.close()
    }


  // Report types 5001 and 5002 query the sale date, 5003 the date range,
  // any other type the sale date and current shift.
  private fun billTax(){
    // Lists successful bills with ORDER_TAX_AMOUNT above zero. The period branch groups them per
    // BILL_DATE. Unlike the other bill sections, every scope goes to billTax, including 5003.
    Log.d(TAG, "billTax")
    var cur : Cursor
    if(reportType == (5001) || reportType == (5002)){
      cur = session.database.rawQuery("select BILl_id as BillNO,Gross_amt-ORDER_TAX_AMOUNT,ifnull(service_charge,0),  " +
          " ifnull(ORDER_TAX_AMOUNT,0),ifnull(round_up,0),ifnull(disc_amt,0), " +
          " ifnull ( ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))+ifnull(service_charge,0))),0) as NetAmt, " +
          " SUCCESS,BILL_DATE from  SALES_MASTER as sm where success = 1 and ORDER_TAX_AMOUNT > 0 and " +
          "BILL_DATE =  ?",
          arrayOf(String.format(Locale.US, "%d", saleDate.getTime()))
      )
    }else if(reportType == (5003)){
      cur = session.database.rawQuery("select BILl_id as BillNO,Gross_amt-ORDER_TAX_AMOUNT,ifnull(service_charge,0), " +
          " ifnull(ORDER_TAX_AMOUNT,0),ifnull(round_up,0),ifnull(disc_amt,0), " +
          " ifnull ( ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))+ifnull(service_charge,0))),0) as NetAmt, " +
          " SUCCESS,BILL_DATE from  SALES_MASTER as sm where success = 1 and ORDER_TAX_AMOUNT > 0 and " +
          "BILL_DATE between ? and ? group by BILL_DATE",
              arrayOf<String>(String.format(Locale.US, "%d", fromDate.getTime()),
                  String.format(Locale.US, "%d", toDate.getTime()))
      )
    }else {
      cur = session.database.rawQuery(" select BILl_id as BillNO,Gross_amt-ORDER_TAX_AMOUNT,ifnull(service_charge,0), " +
              " ifnull(ORDER_TAX_AMOUNT,0),ifnull(round_up,0),ifnull(disc_amt,0), " +
              " ifnull ( ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))+ifnull(service_charge,0))),0) as NetAmt, " +
              " SUCCESS,BILL_DATE from  SALES_MASTER as sm where success = 1 and ORDER_TAX_AMOUNT > 0 and " +
              "BILL_DATE = ? and SHIFT_COUNT =  ?",
          arrayOf<String>(String.format(Locale.US, "%d", saleDate.getTime()),
              String.format(Locale.US, "%d", shiftCount))
      )
    }
    // No tax section is produced when no bill carried order tax.
    if(cur.moveToFirst()  ) {
      reportGeneration.billTax(cur)
    }
    cur.close()
  }

  /**
   * Totals quantity, gross, tax and discount per item_code for every non-removed item of
   * successful bills, sorted by sub-group English name. The query has no tax filter, so items with
   * TAXAMT 0 are included too.
   */
  private fun itemTax(){
    Log.d(TAG, "itemTax")
    var cur : Cursor
    if(reportType == (5001) || reportType == (5002)){
      cur = session.database.rawQuery(
          " select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID, " +
              "group2.GROUP2_ENAME as GROUP2_ENAME," +
              "group2.GROUP2_ANAME as GROUP2_ANAME, " +
              "sum(ifnull(sd.gross_amt,0)) GAMT,mi.item_ename,mi.item_aname," +
              "mi.uom , " +
              "sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT," +
              "sum(ifnull(sd.DISC_AMT,0)) DISCAMT" +
              " from SALES_DETAILS as sd " +
              " inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
              " inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID " +
              " inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
              " where  sm.BILL_DATE = ? and  sm.success = 1 and sd.item_remove_status = 0 " +
              " group by sd.item_code order by group2.GROUP2_ENAME ASC",
          arrayOf(String.format(Locale.US, "%d", saleDate.getTime()))
      )
    }else if(reportType == (5003)){
      cur = session.database.rawQuery(
          " select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID, " +
              "group2.GROUP2_ENAME as GROUP2_ENAME, group2.GROUP2_ANAME as GROUP2_ANAME," +
              " sum(ifnull(sd.gross_amt,0)) GAMT," +
              "mi.item_ename , mi.item_aname,mi.uom, " +
              " sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT," +
              "sum(ifnull(sd.DISC_AMT,0)) DISCAMT" +
              " from SALES_DETAILS as sd " +
              " inner join MENU_ITEM as mi on mi.itemid=sd.item_code" +
              " inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID " +
              " inner join SALES_MASTER as sm on sm._id=sd.Sales_id" +
              " where sm.BILL_DATE between ? and ? and sm.success = 1 and sd.item_remove_status = 0 " +
              " group by sd.item_code order by group2.GROUP2_ENAME ASC ",
          arrayOf<String>(String.format(Locale.US, "%d", fromDate.getTime()),
          String.format(Locale.US, "%d", toDate.getTime()))
      )
    }else {
      cur = session.database.rawQuery(
          " select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID, " +
              "group2.GROUP2_ENAME as GROUP2_ENAME," +
              "group2.GROUP2_ANAME as GROUP2_ANAME, " +
              " sum(ifnull(sd.gross_amt,0)) GAMT,mi.item_ename ," +
              " mi.item_aname,mi.uom, " +
              " sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT," +
              "sum(ifnull(sd.DISC_AMT,0)) DISCAMT" +
              " from SALES_DETAILS as sd " +
              " inner join MENU_ITEM as mi on mi.itemid=sd.item_code" +
              " inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID " +
              " inner join SALES_MASTER as sm on sm._id=sd.Sales_id" +
              " where sm.BILL_DATE =  ? and sm.success = 1  and sd.item_remove_status = 0 and sm.SHIFT_COUNT = ? " +
              " group by sd.item_code order by group2.GROUP2_ENAME ASC ",
          arrayOf<String>(String.format(Locale.US, "%d", saleDate.getTime()),
              String.format(Locale.US, "%d", shiftCount))
      )
    }
    if(cur.moveToFirst()) {
      reportGeneration.itemTax(cur)
    }
    cur.close()
  }

  /**
   * Totals refunded bills (success = 0) for the chosen scope. GrossAmt here is the full gross_amt,
   * including order tax, while the sales summary subtracts it.
   */
  private fun refundedSummary(){
    var cur : Cursor
    if(reportType == (5001) || reportType == (5002)){
      cur = session.database.rawQuery("select count(bill_id) as BillCount ," +
          "ifnull(Sum(gross_amt),0) as GrossAmt,ifnull(sum(service_charge),0) as ServiceCharge," +
          "ifnull(sum(disc_amt),0) " +
          " as DISC,ifnull(sum(round_up),0) as RoundOff,ifnull(sum(ORDER_TAX_AMOUNT),0) as ORDER_TAX_AMOUNT, BILL_DATE " +
          " from SALES_MASTER WHERE SUCCESS=0 and  BILL_DATE = ? order by bill_id",
          arrayOf<String>(String.format(Locale.US, "%d", saleDate.getTime()))
      )

    }else if(reportType == (5003)){
      cur = session.database.rawQuery("select count(bill_id) as BillCount ," +
          "ifnull(Sum(gross_amt),0) " +
          " as GrossAmt,ifnull(sum(service_charge),0) as ServiceCharge,ifnull(sum(disc_amt),0) " +
          " as DISC,ifnull(sum(round_up),0) as RoundOff,ifnull(sum(ORDER_TAX_AMOUNT),0) as ORDER_TAX_AMOUNT, BILL_DATE " +
          "  from SALES_MASTER WHERE BILL_DATE BETWEEN ? and ? and SUCCESS=0 " +
          " order by bill_id",
          arrayOf<String>(String.format(Locale.US, "%d", fromDate.getTime()),
          String.format(Locale.US, "%d", toDate.getTime()))
      )
    }else {
      cur = session.database.rawQuery(" select count(bill_id) as BillCount ," +
          "ifnull(Sum(gross_amt),0) " +
          " as GrossAmt,ifnull(sum(service_charge),0) as ServiceCharge,ifnull(sum(disc_amt),0) " +
          " as DISC,ifnull(sum(round_up),0) as RoundOff,ifnull(sum(ORDER_TAX_AMOUNT),0) as ORDER_TAX_AMOUNT " +
          " from SALES_MASTER  WHERE BILL_DATE = ? and SHIFT_COUNT = ? and SUCCESS = 0 order by bill_id",
          arrayOf<String>(String.format(Locale.US, "%d", saleDate.getTime()),
              String.format(Locale.US, "%d", shiftCount))
      )
    }
    // Passed without moveToFirst, so the cursor arrives before its first row and the callback must
    // position it. The aggregate always yields one row.
    reportGeneration.refundSalesReport(cur)
    cur.close()
  }


    /**
     * Lists refunded bills (success = 0). A null reportType makes each ?. comparison false, so it
     * falls to the shift branch. The day and shift branches return full Gross_amt per bill, while
     * the period branch sums gross less order tax per BILL_DATE.
     */
    private fun refundedBillDetail() {
        Log.d(TAG, "refundedBillDetail()")
        val cursor = when {
            // NetAmt here is Gross minus discount plus service charge: Gross 100, discount 10,
            // service 5 gives 95.
            reportType?.equals(5001) ?: false -> session.database.rawQuery(
                "  select BILL_ID as BillNO,Gross_amt,ifnull(service_charge,0),  ifnull(ORDER_TAX_AMOUNT,0),ifnull(round_up,0),ifnull(disc_amt,0),  ifnull ((ifnull(Gross_amt,0)-ifnull(disc_amt,0)+ifnull(service_charge,0)),0) as NetAmt,  SUCCESS,BILL_DATE from  SALES_MASTER where BILL_DATE = ? and success = 0 ", arrayOf(String.format(Locale.US, "%d", saleDate.time))
            )
            reportType?.equals(5002) ?: false -> session.database.rawQuery(
                "  select BILL_ID as BillNO,Gross_amt,ifnull(service_charge,0),  ifnull(ORDER_TAX_AMOUNT,0),ifnull(round_up,0),ifnull(disc_amt,0),  ifnull ((ifnull(Gross_amt,0)-ifnull(disc_amt,0)+ifnull(service_charge,0)),0) as NetAmt,  SUCCESS,BILL_DATE from  SALES_MASTER where BILL_DATE = ? and success = 0 ", arrayOf(String.format(Locale.US, "%d", saleDate.time))
            )
            reportType?.equals(5003) ?: false ->
                session.database.rawQuery(
                    "select BILl_id as BillNO,sum(ifnull(gross_amt-ORDER_TAX_AMOUNT" +
                            ",0)),  sum(ifnull(service_charge,0)), sum(ifnull" +
                            "(ORDER_TAX_AMOUNT,0)),  sum(ifnull(round_up,0)),sum(i" +
                            "fnull(disc_amt,0)),  sum(ifnull ( ((ifnull(Gross_amt," +
                            "0)-(ifnull(disc_amt,0))+ifnull(service_charge,0))),0)" +
                            ") as NetAmt,success,  BILL_DATE from SALES_MASTER as " +
                            "sm where  BILL_DATE between ? and ? and success = 0 gr" +
                            "oup by BILL_DATE", arrayOf(String.format(Locale.US, "%d", fromDate.time), String.format(Locale.US, "%d", toDate.time))
                )
            else -> session.database.rawQuery(
                " select BILl_id as BillNO,Gross_amt,ifnull(service_charge,0), ifnull(ORDER_TAX_AMOUNT,0),ifnull(round_up,0),ifnull(disc_amt,0), ifnull ((ifnull(Gross_amt,0)-ifnull(disc_amt,0)+ifnull(service_charge,0)),0) as NetAmt, SUCCESS,BILL_DATE from SALES_MASTER as sm where  BILL_DATE = ? and success = 0 and SHIFT_COUNT = ?", arrayOf(String.format(Locale.US, "%d", saleDate.time), String.format(Locale.US, "%d", shiftCount))
            )
        }
        if (cursor.moveToFirst()) {
            // A period report goes to periodicBills with the refunded bill-wise header. Every
            // other type goes to refundBillReport.
            if (reportType?.equals(5003) ?: false)
                reportGeneration.periodicBills(
                    cursor,
                    "${getString(R.string.refunded_report_billwise_header)} ${AppDataFormatter.getReportDate(
                        fromDate
                    )}-T0-${AppDataFormatter.getReportDate(toDate)}"
                )
            else {
                reportGeneration.refundBillReport(cursor)
            }
        }
        cursor.close()
    }

    /**
     * Totals quantity and gross per item of refunded bills for the chosen scope. These queries do
     * not filter on item_remove_status.
     */
    private fun refundedItemDetail() {
        // Fills refundedOrderDiscountAmt and refundedItemDiscountAmt before the refunded items are
        // printed.
        getRefundDisCountDetail()
        val cursor = when {
            reportType?.equals(5001) ?: false -> session.database.rawQuery(
                "select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID," +
                        " group2.GROUP2_ENAME as GROUP2_ENAME," +
                        "group2.GROUP2_ANAME as GROUP2_ANAME, sum(sd.gross_amt) as " +
                        "Gross_AMT,mi.item_ename,mi.item_aname,mi.uom,BILL_DATE  f" +
                        "rom SALES_DETAILS as sd inner join MENU_ITEM as mi on mi." +
                        "itemid=sd.item_code  inner join GROUP2 as group2 on group" +
                        "2.GROUP2ID=mi.GROUPID inner join SALES_MASTER as sm on sm" +
                        "._id=sd.Sales_id  where sm.success = 0 and BILL_DATE = ? " +
                        "group by item_code", arrayOf(String.format(Locale.US, "%d", saleDate.time))
            )

            reportType?.equals(5002) ?: false -> session.database.rawQuery(
                "select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID," +
                        " group2.GROUP2_ENAME as GROUP2_ENAME," +
                        "group2.GROUP2_ANAME as GROUP2_ANAME, sum(sd.gross_amt) as " +
                        "Gross_AMT,mi.item_ename,mi.item_aname,mi.uom,BILL_DATE  f" +
                        "rom SALES_DETAILS as sd inner join MENU_ITEM as mi on mi." +
                        "itemid=sd.item_code  inner join GROUP2 as group2 on group" +
                        "2.GROUP2ID=mi.GROUPID inner join SALES_MASTER as sm on sm" +
                        "._id=sd.Sales_id  where sm.success = 0 and BILL_DATE = ? " +
                        "group by item_code", arrayOf(String.format(Locale.US, "%d", saleDate.time))
            )
            reportType?.equals(5003) ?: false ->
                session.database.rawQuery(
                    "select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID," +
                            " group2.GROUP2_ENAME as GROUP2_ENAME," +
                            "group2.GROUP2_ANAME as GROUP2_ANAME, sum(sd.gross_amt) " +
                            "as Gross_AMT,mi.item_ename,mi.item_aname,mi.uom,BILL_DA" +
                            "TE  from SALES_DETAILS as sd inner join MENU_ITEM as mi " +
                            "on mi.itemid=sd.item_code  inner join GROUP2 as group2 " +
                            "on group2.GROUP2ID=mi.GROUPID inner join SALES_MASTER " +
                            "as sm on sm._id=sd.Sales_id  where BILL_DATE between ? a" +
                            "nd ? and sm.success = 0 group by item_code", arrayOf(String.format(Locale.US, "%d", fromDate.time), String.format(Locale.US, "%d", toDate.time))
                )
            else -> session.database.rawQuery(
                " select sum(sd.item_qty) as count, " +
                        "group2.GROUP2ID as GROUP2ID," +
                        "group2.GROUP2_ENAME as GROUP2_ENAME, group2.GROUP2_ANAME " +
                        "as GROUP2_ANAME , " +
                        " sum(sd.gross_amt) as Gross_AMT," +
                        "mi.item_ename," +
                        "mi.item_aname," +
                        "mi.uom from SALES_DETAILS as sd " +
                        " inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
                        " inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID " +
                        " inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                        " where BILL_DATE = ? and sm.success = 0 and shift_count = ? group by item_code", arrayOf(String.format(Locale.US, "%d", saleDate.time), String.format(Locale.US, "%d", shiftCount))
            )

        }
        if (cursor.moveToFirst()) {
            reportGeneration.refundItemReport(cursor)
        }
        cursor.close()
    }


    /**
     * Totals cancelled bills (success = -1) and returns the Int produced by cancelSummary. The
     * first six columns match in every branch. The seventh is named SalesDate in the 5001 and 5002
     * branches, BILL_DATE in 5003, and is absent in the shift branch.
     */
    private fun cancelledSalesDetail(): Int {
        val cursor = when {
            reportType?.equals(5001) ?: false -> session.database.rawQuery(
                "select count(bill_id) as BillCount ,ifnull(Sum(gross_amt),0) " +
                        "as GrossAmt,ifnull(sum(service_charge),0) as ServiceCharge," +
                        "ifnull(sum(disc_amt),0)  as DISC," +
                        "ifnull(sum(round_up),0) as RoundOff," +
                        "ifnull(sum(ORDER_TAX_AMOUNT),0) as ORDER_TAX_AMOUNT,BILL_DATE   " +
                        "as SalesDate from SALES_MASTER WHERE  SUCCESS = -1 and  " +
                        "BILL_DATE = ? order by bill_id", arrayOf(String.format(Locale.US, "%d", saleDate.time))
            )
            reportType?.equals(5002) ?: false -> session.database.rawQuery(
                "select count(bill_id) as BillCount ,ifnull(Sum(gross_amt),0) " +
                        "as GrossAmt,ifnull(sum(service_charge),0) as ServiceCharge," +
                        "ifnull(sum(disc_amt),0)  as DISC," +
                        "ifnull(sum(round_up),0) as RoundOff," +
                        "ifnull(sum(ORDER_TAX_AMOUNT),0) as ORDER_TAX_AMOUNT,BILL_DATE   " +
                        "as SalesDate from SALES_MASTER WHERE  SUCCESS = -1 and  " +
                        "BILL_DATE = ? order by bill_id", arrayOf(String.format(Locale.US, "%d", saleDate.time))
            )

            reportType?.equals(5003) ?: false -> session.database.rawQuery(
                "select count(bill_id) as BillCount ," +
                        "ifnull(Sum(gross_amt),0) as GrossAmt," +
                        "ifnull(sum(service_charge),0) as ServiceCharge," +
                        "ifnull(sum(disc_amt),0)  as DISC," +
                        "ifnull(sum(round_up),0) as RoundOff," +
                        "ifnull(sum(ORDER_TAX_AMOUNT),0) as ORDER_TAX_AMOUNT," +
                        " BILL_DATE  from SALES_MASTER WHERE BILL_DATE BETWEEN ? and" +
                        " ?  and SUCCESS = -1  order by bill_id", arrayOf(String.format(Locale.US, "%d", fromDate.time), String.format(Locale.US, "%d", toDate.time))
            )

            else -> session.database.rawQuery(
                " select count(bill_id) as BillCount ," +
                        "ifnull(Sum(gross_amt),0)  as GrossAmt," +
                        "ifnull(sum(service_charge),0) as ServiceCharge," +
                        "ifnull(sum(disc_amt),0)  as DISC," +
                        "ifnull(sum(round_up),0) as RoundOff," +
                        "ifnull(sum(ORDER_TAX_AMOUNT),0) as ORDER_TAX_AMOUNT " +
                        " from SALES_MASTER  WHERE BILL_DATE = ? and SHIFT_COUNT = ? and SUCCESS = -1 order by bill_id",
                arrayOf(String.format(Locale.US, "%d", saleDate.time), String.format(Locale.US, "%d", shiftCount))
            )
        }

        // As with refundedSummary, the cursor is passed before its first row.
        val data = reportGeneration.cancelSummary(cursor)

        cursor.close()
        return data
    }


    //---------------------------------------------------------------
    //  HELPER FUNCTIONS
    //---------------------------------------------------------------

    private fun cancelledBillDetail() {
        // Lists cancelled bills (success = -1). The day and shift branches give one row per bill;
        // the period branch gives one row per BILL_DATE. The output callback is chosen below by
        // reportType.
        val cursor: Cursor
        when (reportType) {
            5001 -> {
                // Dates are bound as epoch milliseconds, formatted with Locale.US so the digits
                // stay ASCII whatever the device locale. BILL_DATE must equal saleDate.time
                // exactly. NetAmt is gross minus discount plus service, so 100, 10 and 5 give 95.
                cursor = session.database.rawQuery("select BILL_ID as BillNO,Gross_amt,ifnull(service_charge,0), " +
                        "ifnull(ORDER_TAX_AMOUNT,0),ifnull(round_up,0),ifnull(disc_amt,0), " +
                        "ifnull ((ifnull(Gross_amt,0)-ifnull(disc_amt,0)+ifnull(service_charge,0)),0) as NetAmt, " +
                        "SUCCESS, BILL_DATE from  SALES_MASTER as sm where BILL_DATE = ? and success = -1 ",
                        arrayOf(String.format(Locale.US,"%d", saleDate.time)))
            }
            5002 -> {
                cursor = session.database.rawQuery("select BILL_ID as BillNO,Gross_amt,ifnull(service_charge,0), " +
                        "ifnull(ORDER_TAX_AMOUNT,0),ifnull(round_up,0),ifnull(disc_amt,0), " +
                        "ifnull ((ifnull(Gross_amt,0)-ifnull(disc_amt,0)+ifnull(service_charge,0)),0) as NetAmt, " +
                        "SUCCESS, BILL_DATE from  SALES_MASTER as sm where BILL_DATE = ? and success = -1 ",
                        arrayOf(String.format(Locale.US,"%d", saleDate.time)))
            }

            5003 -> {
                // BETWEEN includes both ends. NetAmt is the same, 100 - 10 + 5 = 95, but per bill
                // before summing. The second column is gross less ORDER_TAX_AMOUNT.
                cursor = session.database.rawQuery("select BILl_id as BillNO,sum(ifnull(gross_amt-ORDER_TAX_AMOUNT,0)), " +
                        " sum(ifnull(service_charge,0)), sum(ifnull(ORDER_TAX_AMOUNT,0)), " +
                        " sum(ifnull(round_up,0)),sum(ifnull(disc_amt,0)), " +
                        " sum(ifnull ( ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))+ifnull(service_charge,0))),0)) as NetAmt,success, " +
                        " BILL_DATE from SALES_MASTER as sm where " +
                        " BILL_DATE between ? and ? and success = -1 group by BILL_DATE",
                        arrayOf(String.format(Locale.US,"%d", fromDate.time), String.format(Locale.US,"%d", toDate.time)))
            }
            else -> {
                cursor = session.database.rawQuery(" select BILL_ID as BillNO,Gross_amt,ifnull(service_charge,0)," +
                        "  ifnull(ORDER_TAX_AMOUNT,0),ifnull(round_up,0),ifnull(disc_amt,0)," +
                        "  ifnull ((ifnull(Gross_amt,0)-ifnull(disc_amt,0)+ifnull(service_charge,0)),0) as NetAmt," +
                        "  SUCCESS,BILL_DATE from SALES_MASTER as sm " +
                        " where BILL_DATE = ? and success = -1 and SHIFT_COUNT = ?", arrayOf(String.format(Locale.US,"%d", saleDate.time), String.format(Locale.US,"%d", shiftCount)))
            }

        }
        if (cursor.moveToFirst()) {
            // A period report goes to periodicBills with the cancelled-bill title and date range;
            // every other type, null included, goes to cancelledBill.
            when (reportType) {
                5003 -> reportGeneration.periodicBills(cursor, getString(R.string.cancelled_bill_summary) + " " + AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(toDate))
                else -> {
                    reportGeneration.cancelledBill(cursor)
                }
            }
        }
        cursor.close()
    }

    /**
     * Totals quantity and gross per item of cancelled bills for the chosen scope. Like the
     * refunded items, it does not filter on item_remove_status.
     */
    private fun cancelledItemDetail() {
        // Fills cancelledOrderDiscountAmt and cancelledItemDiscountAmt before the cancelled items
        // are printed.
        getCancelledCountDetail()
        val cursor: Cursor
        when (reportType) {
            5001 -> {
                cursor =
                        session.database.rawQuery(
                                " select sum(sd.item_qty) as count, group2.GROUP2ID as GROUP2ID," +
                                        "group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME," +
                                        " sum(sd.gross_amt) as Gross_AMT,mi.item_ename,mi.item_aname,mi.uom from SALES_DETAILS as sd " +
                                        " inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
                                        " inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID " +
                                        " inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                                        " where BILL_DATE = ? and sm.success = -1 group by item_code",
                                arrayOf(String.format(Locale.US,"%d", saleDate.time)))
            }
            5002 -> {
                cursor =
                        session.database.rawQuery(
                                " select sum(sd.item_qty) as count, group2.GROUP2ID as GROUP2ID," +
                                        "group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME," +
                                        " sum(sd.gross_amt) as Gross_AMT,mi.item_ename,mi.item_aname,mi.uom from SALES_DETAILS as sd " +
                                        " inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
                                        " inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID " +
                                        " inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                                        " where BILL_DATE = ? and sm.success = -1 group by item_code",
                                arrayOf(String.format(Locale.US,"%d", saleDate.time)))
            }
            5003 -> {
                cursor =
                        session.database.rawQuery(
                                "select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID," +
                                        " group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME " +
                                        ",  sum(sd.gross_amt) as Gross_AMT" +
                                        ",mi.item_ename,mi.item_aname,mi.uom,BILL_DATE " +
                                        " from SALES_DETAILS as sd " +
                                        "inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
                                        " inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID " +
                                        "inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                                        " where BILL_DATE between ? and ? and sm.success = -1" +
                                        " group by item_code", arrayOf(String.format(Locale.US,"%d", fromDate.time), String.format(Locale.US,"%d", toDate.time)))
            }
            else -> {
                cursor =
                        session.database.rawQuery(
                                " select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID, " +
                                        "group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME, " +
                                        " sum(sd.gross_amt) as Gross_AMT,mi.item_ename,mi.item_aname,mi.uom,sm.BILL_DATE " +
                                        " from SALES_DETAILS as sd " +
                                        "inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
                                " inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID " +
                                "inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                                " where sm.BILL_DATE = ? and sm.success = -1 and sm.SHIFT_COUNT = ? group by item_code ", arrayOf(String.format(Locale.US,"%d", saleDate.time), String.format(Locale.US,"%d", shiftCount)))
            }
        }
        if (cursor.moveToFirst()) {
            reportGeneration.cancelledItem(cursor)
        }
        cursor.close()
    }

    /**
     * Sends a broadcast with the homeScreenReq extra set to 101. LocalBroadcastManager delivers it
     * only to receivers registered with it inside this process.
     */
    private fun updateSalesDateUpdateReq() {
        val homeScreenIntent = Intent("com.telnoria.mpos.homeScreen")
        homeScreenIntent.putExtra("homeScreenReq", 101)
        LocalBroadcastManager.getInstance(this).sendBroadcast(homeScreenIntent)

    }


    /**
     * Starts the TempTableClear service with the sale date as a Long millisecond extra named
     * salesdate. The call returns at once and does not wait for that service.
     */
    private fun clearTempTable() {
        val clearTempTableIntent = Intent(this, TempTableClear::class.java)
        clearTempTableIntent.putExtra("salesdate", saleDate.time)
        startService(clearTempTableIntent)
    }

    //---------------------------------------------------------------
    //  EMAIL
    //---------------------------------------------------------------

    protected fun email(filePath: String, fileNme: String, receiverType: ConfirmationProgressFragment.ReceiverType) {
        // Sends the file at filePath as an attachment. The recipient comes from the TOEMAIL
        // preference, with a fixed fallback when that value is blank. The subject joins the outlet
        // name and the formatted sale date and is upper-cased when sent; the body names the file
        // and the user. Any exception from the sender is logged and swallowed, so the method
        // returns normally either way.
        toastMsg("email() - start")
        // getEmailId returns a single space when TOEMAIL is unset. isBlank treats that as empty,
        // so the fallback covers both unset and whitespace-only values.
        var to = getEmailId()
        if (to.isBlank()) {
            to = "reports@owner.example"
        }
        val subject = "REPORT : " + appRegistrationDetail.outletDetails.outletName + " : " + AppDataFormatter.formatSalesDate(saleDate)
        val messageBody = fileNme + " Generated by " + userDetail?.userName
        Log.d(TAG, "email()")
        try {
            val sender = GMailSender("pos.sender@mail.example")
            sender.addAttachment(filePath)
            sender.sendMail(subject.toUpperCase(), messageBody, "pos.sender@mail.example", to)
            Log.w(TAG, "Email successfully sent!")
            toastMsg("email() - Success")
        } catch (e: Exception) {
            Log.w(TAG, "Email not sent  successfully!")
            toastMsg("email() - Failed")
        }
    }

    /**
     * Reads TOEMAIL from the same private preferences file as onHandleIntent, with a single space
     * as the default.
     */
    private fun getEmailId(): String {
        return getSharedPreferences("MPOS_SECURE_PREF", Context.MODE_PRIVATE).getString("TOEMAIL", " ")!!

    }


    // Report types 5001/5002 cover the sale date, 5003 a date range, any other the current shift.
    private fun getDisCountDetail(){

        // Sums each bill's DISC_AMT by its discount status: statuses 0 and 1 go into
        // orderDiscountAmt, 2 and 3 into itemDiscountAmt. For example, a bill with DISC_AMT 10 at
        // status 0 and one with 4 at status 3 give 10 and 4. ifnull turns an empty match into 0.
        val getValue: Cursor

        when {
            reportType == 5001 || reportType == 5002 -> {

                getValue = session.database.rawQuery(
                        "SELECT " +
                                "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 0 THEN sm.DISC_AMT ELSE 0 END),0) as ORDERDISCOUNT, " +
                                "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 1 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ORDERDISCOUNT, " +
                                "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 2 THEN sm.DISC_AMT ELSE 0 END),0) as ITEMDISCOUNT, " +
                                "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 3 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ITEMDISCOUNT " +
                                "from SALES_MASTER as sm " +
                                "INNER JOIN SALES_DISCOUNT_DETAIL as sd on sm._id=sd.SALES_ID " +
                                "where sm.BILL_DATE = ? " +
                                "and sm.success = 1 ",
                        arrayOf(String.format(Locale.US, "%d", saleDate.time)))
            }
            reportType == 5003 -> {
                getValue = session.database.rawQuery(
                        "SELECT " +
                                "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 0 THEN sm.DISC_AMT ELSE 0 END),0) as ORDERDISCOUNT, " +
                                "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 1 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ORDERDISCOUNT, " +
                                "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 2 THEN sm.DISC_AMT ELSE 0 END),0) as ITEMDISCOUNT, " +
                                "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 3 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ITEMDISCOUNT " +
                                "from SALES_MASTER as sm " +
                                "INNER JOIN SALES_DISCOUNT_DETAIL as sd on sm._id=sd.SALES_ID " +
                                "where sm.BILL_DATE between ? and ? " +
                                "and sm.success = 1 ",
                        arrayOf(String.format(Locale.US, "%d", fromDate.time),
                                String.format(Locale.US, "%d", toDate.time)))
            }
            else -> {

                getValue = session.database.rawQuery(
                        "SELECT " +
                                "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 0 THEN sm.DISC_AMT ELSE 0 END),0) as ORDERDISCOUNT, " +
                                "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 1 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ORDERDISCOUNT, " +
                                "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 2 THEN sm.DISC_AMT ELSE 0 END),0) as ITEMDISCOUNT, " +
                                "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 3 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ITEMDISCOUNT " +
                                "from SALES_MASTER as sm " +
                                "INNER JOIN SALES_DISCOUNT_DETAIL as sd on sm._id=sd.SALES_ID " +
                                "where sm.BILL_DATE = ? " +
                                "and sm.success = 1 " +
                                "and sm.SHIFT_COUNT = ?",
                        arrayOf(String.format(Locale.US, "%d", saleDate.time),
                                String.format(Locale.US, "%d", shiftCount)))
            }
        }

        // The aggregate yields one row, so both fields are overwritten on every call, with 0.0
        // when nothing matched.
        if (getValue.moveToFirst()) {
            orderDiscountAmt = getValue.getDouble(0) + getValue.getDouble(1)
            itemDiscountAmt = getValue.getDouble(2) + getValue.getDouble(3)
            Log.d(TAG, "orderDiscountAmt = $orderDiscountAmt :: " + " itemDiscountAmt = " + itemDiscountAmt)
        }

        getValue.close()
    }

    /**
     * Same discount split as getDisCountDetail, but for refunded bills (success = 0). It writes
     * the refunded pair of fields.
     */
    private fun getRefundDisCountDetail(){

        val getValue: Cursor

        when {
            reportType == 5001 || reportType == 5002 -> {

                getValue = session.database.rawQuery(
                        "SELECT " +
                                "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 0 THEN sm.DISC_AMT ELSE 0 END),0) as ORDERDISCOUNT, " +
                                "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 1 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ORDERDISCOUNT, " +
                                "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 2 THEN sm.DISC_AMT ELSE 0 END),0) as ITEMDISCOUNT, " +
                                "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 3 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ITEMDISCOUNT " +
                                "from SALES_MASTER as sm " +
                                "INNER JOIN SALES_DISCOUNT_DETAIL as sd on sm._id=sd.SALES_ID " +
                                "where sm.BILL_DATE = ? " +
                                "and sm.success = 0 ",
                        arrayOf(String.format(Locale.US, "%d", saleDate.time)))
            }
            reportType == 5003 -> {
                getValue = session.database.rawQuery(
                        "SELECT " +
                                "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 0 THEN sm.DISC_AMT ELSE 0 END),0) as ORDERDISCOUNT, " +
                                "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 1 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ORDERDISCOUNT, " +
                                "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 2 THEN sm.DISC_AMT ELSE 0 END),0) as ITEMDISCOUNT, " +
                                "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 3 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ITEMDISCOUNT " +
                                "from SALES_MASTER as sm " +
                                "INNER JOIN SALES_DISCOUNT_DETAIL as sd on sm._id=sd.SALES_ID " +
                                "where sm.BILL_DATE between ? and ? " +
                                "and sm.success = 0 ",
                        arrayOf(String.format(Locale.US, "%d", fromDate.time),
                                String.format(Locale.US, "%d", toDate.time)))
            }
            else -> {

                getValue = session.database.rawQuery(
                        "SELECT " +
                                "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 0 THEN sm.DISC_AMT ELSE 0 END),0) as ORDERDISCOUNT, " +
                                "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 1 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ORDERDISCOUNT, " +
                                "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 2 THEN sm.DISC_AMT ELSE 0 END),0) as ITEMDISCOUNT, " +
                                "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 3 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ITEMDISCOUNT " +
                                "from SALES_MASTER as sm " +
                                "INNER JOIN SALES_DISCOUNT_DETAIL as sd on sm._id=sd.SALES_ID " +
                                "where sm.BILL_DATE = ? " +
                                "and sm.SHIFT_COUNT = ? " +
                                "and sm.success = 0 ",
                        arrayOf(String.format(Locale.US, "%d", saleDate.time),
                                String.format(Locale.US, "%d", shiftCount)))
            }
        }

        // Statuses 0 and 1 become the refunded order discount, and 2 and 3 the refunded item
        // discount.
        if (getValue.moveToFirst()) {
            refundedOrderDiscountAmt = getValue.getDouble(0) + getValue.getDouble(1)
            refundedItemDiscountAmt = getValue.getDouble(2) + getValue.getDouble(3)
            Log.d(TAG, " refund : orderDiscountAmt = $refundedOrderDiscountAmt :: " + " itemDiscountAmt = " + refundedItemDiscountAmt)
        }

        getValue.close()
    }


    /**
     * Same discount split for cancelled bills (success = -1), writing the cancelled pair of
     * fields. Here the first branch is the shift scope, the second covers 5001 and 5002, and the
     * last is the 5003 period.
     */
    private fun getCancelledCountDetail() {
        if (reportType != 5001 && reportType != 5002 && reportType != 5003) {
            val db = session.database
            val cursor = db.rawQuery(
                "SELECT ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 0 THEN sm.DISC_AMT ELSE 0 END),0) as ORDERDISCOUNT," +
                        " ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 1 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ORDERDISCOUNT," +
                        " ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 2 THEN sm.DISC_AMT ELSE 0 END),0) as ITEMDISCOUNT," +
                        " ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 3 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ITEMDISCOUNT" +
                        " from SALES_MASTER as sm INNER JOIN SALES_DISCOUNT_DETAIL as sd on sm._id=sd.SALES_ID " +
                        "where sm.BILL_DATE = ? and sm.SHIFT_COUNT = ? and sm.success = -1 ",
                arrayOf(
                    String.format(Locale.US, "%d", saleDate.time),
                    String.format(Locale.US, "%d", shiftCount)
                )
            )
            if (cursor.moveToFirst()) {
                // These locals shadow the orderDiscountAmt and itemDiscountAmt fields. Only the
                // cancelled fields are written, so the values from getDisCountDetail stay intact.
                val orderDiscountAmt = cursor.getDouble(0)
                val orderDiscountAmt_CardMembership = cursor.getDouble(1)
                val itemDiscountAmt = cursor.getDouble(2)
                val itemDiscountAmt_CardMembership = cursor.getDouble(3)
                cancelledOrderDiscountAmt =
                    orderDiscountAmt + orderDiscountAmt_CardMembership
                cancelledItemDiscountAmt =
                    itemDiscountAmt + itemDiscountAmt_CardMembership
                Log.d(
                    TAG,
                    "cancelled : orderDiscountAmt = " + cancelledOrderDiscountAmt + " :: " + " itemDiscountAmt = " + cancelledItemDiscountAmt
                )
            }
            cursor.close()
        } else if (reportType == 5001 || reportType == 5002) {
            val db = session.database
            val cursor = db.rawQuery(
                "SELECT ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 0 THEN sm.DISC_AMT ELSE 0 END),0) as ORDERDISCOUNT," +
                        " ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 1 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ORDERDISCOUNT," +
                        " ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 2 THEN sm.DISC_AMT ELSE 0 END),0) as ITEMDISCOUNT," +
                        " ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 3 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ITEMDISCOUNT" +
                        " from SALES_MASTER as sm INNER JOIN SALES_DISCOUNT_DETAIL as sd on sm._id=sd.SALES_ID where sm.BILL_DATE = ? and sm.success = -1 ",
                arrayOf(
                    String.format(
                        Locale.US,
                        "%d",
                        saleDate.time
                    )
                )
            )
            if (cursor.moveToFirst()) {
                val orderDiscountAmt = cursor.getDouble(0)
                val orderDiscountAmt_CardMembership = cursor.getDouble(1)
                val itemDiscountAmt = cursor.getDouble(2)
                val itemDiscountAmt_CardMembership = cursor.getDouble(3)
                cancelledOrderDiscountAmt =
                    orderDiscountAmt + orderDiscountAmt_CardMembership
                cancelledItemDiscountAmt =
                    itemDiscountAmt + itemDiscountAmt_CardMembership
                Log.d(
                    TAG,
                    "cancelled : orderDiscountAmt = " + cancelledOrderDiscountAmt + " :: " + " itemDiscountAmt = " + cancelledItemDiscountAmt
                )
            }
            cursor.close()
        } else {
            val db = session.database
            val cursor = db.rawQuery(
                "SELECT ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 0 THEN sm.DISC_AMT ELSE 0 END),0) as ORDERDISCOUNT," +
                        " ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 1 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ORDERDISCOUNT," +
                        " ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 2 THEN sm.DISC_AMT ELSE 0 END),0) as ITEMDISCOUNT," +
                        " ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 3 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ITEMDISCOUNT" +
                        " from SALES_MASTER as sm INNER JOIN SALES_DISCOUNT_DETAIL as sd on sm._id=sd.SALES_ID where sm.BILL_DATE between ? and ? and sm.success = -1 ",
                arrayOf(
                    String.format(Locale.US, "%d", fromDate.time),
                    String.format(Locale.US, "%d", toDate.time)
                )
            )
            if (cursor.moveToFirst()) {
                val orderDiscountAmt = cursor.getDouble(0)
                val orderDiscountAmt_CardMembership = cursor.getDouble(1)
                val itemDiscountAmt = cursor.getDouble(2)
                val itemDiscountAmt_CardMembership = cursor.getDouble(3)
                cancelledOrderDiscountAmt =
                    orderDiscountAmt + orderDiscountAmt_CardMembership
                cancelledItemDiscountAmt =
                    itemDiscountAmt + itemDiscountAmt_CardMembership
                Log.d(
                    TAG,
                    "cancelled : orderDiscountAmt = " + cancelledOrderDiscountAmt + " :: " + " itemDiscountAmt = " + cancelledItemDiscountAmt
                )
            }
            cursor.close()
        }
    }


    /**
     * Returns true when at least one DENOMINATION_ENTRY_SUM row exists for shiftCount and
     * saleDate. The query runs through a fresh DAO session whose identity scope is cleared
     * afterwards.
     */
    private fun isUpdatedDenominationDetail(): Boolean {

        val daoSession = session.newSession()
        val queryBuilder = daoSession.denominationEntrySumDao.queryBuilder()
            .where(
                DenominationEntrySumDao.Properties.Shift.eq(shiftCount),
                DenominationEntrySumDao.Properties.BillDate.eq(saleDate)
            ).list()

        val status = queryBuilder.isNotEmpty()
        // The list has already been loaded, so clearing the session does not change status.
        daoSession.clear()

        return status

    }

    /**
     * Adds the totals of every intent denomination, counting null as 0.0; for example, 100.0, null
     * and 25.5 give 125.5. An empty list gives 0.0.
     */
    private fun getDenominationAmount(): Double {
        return denominationDetailList.sumByDouble { it.total ?: 0.0 }
    }

    /**
     * Returns this package's versionName, or "" when the package manager cannot find the package.
     * A null versionName throws at the !!, and that exception is not caught here.
     */
    protected fun getAppVersion(): String {
        try {
            val manager = applicationContext.packageManager
            val info = manager.getPackageInfo(
                applicationContext.packageName, 0
            )
            return info.versionName!!
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * A substring test, so any language code that contains "ar", such as "ar" or "ar-SA", turns on
     * the Arabic columns.
     */
    private fun isArabicEnable(): Boolean {
        val lang = LangUtils.getLanguage(this)
        return lang.contains("ar")
    }

    /**
     * en and ar are column indexes in the same cursor. English names are lowercased with the
     * device locale, while Arabic text is returned as stored.
     */
    protected fun getName(cursor: Cursor, en: Int, ar: Int): String {
        return if (isArabicEnabled) cursor.getString(ar) else cursor.getString(en).lowercase(Locale.getDefault())
    }

    /**
     * Only the exact text "KG" gets the " (KG)" suffix; "kg" or any other unit gives "".
     */
    protected fun getUOM(uom: String): String {
        return if (uom == "KG") " (KG)" else ""
    }

    protected fun getCapsString(resource: Int): String {
        // Arabic and blank text are returned unchanged. Otherwise any character that follows
        // whitespace, tabs included, is upper-cased, so "Net sales" becomes "Net Sales".
        val text = getString(resource)
        if (isArabicEnabled)
            return text
        if (text.trim().isEmpty())  //empty or space
            return text
        val c: CharArray = text.toCharArray()
        val m = c.size
        // Capitalize each character that follows whitespace
        for (count in 1 until m) {
            if (Character.isWhitespace(c[count - 1])) {
                c[count] = Character.toUpperCase(c[count])
            }
        }
        return String(c)
    }

    /**
     * Arabic and blank text are returned unchanged. Otherwise the string is split on single spaces
     * and each word's first character is upper-cased, so "cash sales" becomes "Cash Sales". Double
     * spaces produce empty words that are kept, which keeps the spacing: "a  b" gives "A  B".
     */
    protected fun getCapsString(item: String): String {
        if (isArabicEnabled)
            return item
        if (item.trim().isEmpty())  //empty or space
            return item

        val stringBuilder = StringBuilder(item.length)
        val words = item.split(" ")
        val count = words.size

        (0 until count).forEach { index ->

            // Uppercase first letter
            if (words[index].isNotEmpty()) stringBuilder.append(words[index][0].uppercaseChar())

            // Append rest of the string
            stringBuilder.append(words[index].drop(1))

            // Add space between words
            if (index < count - 1) stringBuilder.append(" ")
        }
        return stringBuilder.toString()
    }

    /**
     * Joins the advOrderAutoID of every bill with " ," between them and none after the last. For
     * example, ids 12 and 15 give "12 ,15", and an empty list gives "".
     */
    private fun getAdvOrderId(salesList: List<SalesMaster>): String {
        val listSize = salesList.size
        val stringBuffer = StringBuffer()
        for (i in 0 until listSize) {
            if (listSize == (i + 1)) {
                stringBuffer.append(salesList[i].advOrderAutoID)
            } else {
                stringBuffer.append(salesList[i].advOrderAutoID)
                stringBuffer.append(" ,")
            }
        }
        return stringBuffer.toString()
    }

    /**
     * Deserialises the JSON kept under registrationdetail into AppRegistrationDetail. It reads the
     * preferences field, which onHandleIntent must assign first.
     */
    private fun getAppRegistration(): AppRegistrationDetail {
        lateinit var qc: AppRegistrationDetail
        val pref = preferences
        val countryDetail = pref.getString("registrationdetail", "")
        val gson = GsonBuilder()
            .serializeNulls()
            .create()
        qc = gson.fromJson(countryDetail, object : TypeToken<AppRegistrationDetail>() {}.type)
        return qc
    }

    /**
     * Loads the DENOMINATION_ENTRY_SUM row for one bill date and shift and adds the user name of
     * its userId.
     */
    private fun getDenominationEntrySum(billDate: Date, shiftCount: Int): DenominationEntrySum {

        val daoSession = session.newSession()
        val db = daoSession.database
        val cursor = db.rawQuery(
            " SELECT * from DENOMINATION_ENTRY_SUM WHERE BILL_DATE = ? and shift = ?",
            arrayOf(
                String.format(Locale.US, "%d", billDate.time),
                String.format(Locale.US, "%d", shiftCount)
            )
        )
        // Stays as the id -1 placeholder when no row matches, which getDenominationDetail checks
        // for.
        var entrySum: DenominationEntrySum = DenominationEntrySum(-1)
        if (cursor.moveToFirst()) {
            // Columns are read by position from SELECT *, so the table's column order must be id,
            // total amount, total cash, bill date, shift, user id and datetime. With several
            // matching rows, the last one read is returned.
            do {
                val id = cursor.getLong(0)
                val totalAmount = cursor.getDouble(1)
                val totalCash = cursor.getDouble(2)
                val billDateMill = cursor.getLong(3)
                val shift = cursor.getInt(4)
                val userId = cursor.getInt(5)
                val datetimeMill = cursor.getLong(6)

                entrySum =
                    DenominationEntrySum(
                        id,
                        totalAmount,
                        totalCash,
                        Date(billDateMill),
                        shift,
                        userId,
                        Date(datetimeMill)
                    )

                // userName stays null when no user has that id.
                entrySum.userName = getUser(userId)?.userName

            } while (cursor.moveToNext())
        }
        cursor.close()

        return entrySum

    }

    /**
     * Returns the stored denomination rows that belong to one entry sum id, or an empty list when
     * there are none. clear runs after list() has built the result.
     */
    private fun getDenominationEntryDetail(entrySumId: Long): List<DenominationEntryDetails> {

        val daoSession = session.newSession()
        val items = daoSession.denominationEntryDetailsDao.queryBuilder()
            .where(
                DenominationEntryDetailsDao.Properties.DenominationEntrySumID.eq(entrySumId)
            ).list()
        daoSession.clear()
        return items
    }

    /**
     * Returns the single user with this id, or null when none exists. The session is cleared on
     * both paths.
     */
    private fun getUser(id: Int): User? {
        val daoSession = session.newSession()
        val user = daoSession.userDao.queryBuilder()
            .where(UserDao.Properties.Id.eq(id)).limit(1).list()
        if (user == null || user.size == 0) {
            daoSession.clear()
            return null
        }
        daoSession.clear()
        return user[0]
    }

    /**
     * Returns the first BillNo row. list()[0] throws IndexOutOfBoundsException when the table is
     * empty.
     */
    private fun getBillNoDetail(): BillNo {
        val daoSession = session.newSession()
        val billno = daoSession.billNoDao
        daoSession.clear()
        return billno.queryBuilder().limit(1).list()[0]
    }

    /**
     * The body is empty, so the progress messages passed in are not shown.
     */
    private fun toastMsg(msg: String) {}
}
