/*
 * Builds a shift or closing sales report from the local SQLite database and hands each section to
 * reportGeneration. onStartCommand enters the foreground and passes the start intent to
 * rxJavaScope.getDetail7, whose callbacks lead to sendEmail and processEnd. process opens the
 * database and fills shared fields such as saleDate, shiftCount, reportType and the denomination
 * entries. It then calls a print method that runs a fixed sequence of query methods. Each query
 * method picks a shift-limited or whole-date SQL variant from reportType and passes its cursor on,
 * and the summary, refund and cancel sections also store discount totals in protected fields.
 */
package com.telnoria.mpos.report

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import com.telnoria.mpos.R
import com.telnoria.mpos.dao.BillNo
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.dao.DenominationEntryDetails
import com.telnoria.mpos.dao.User
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.network.AppRegistrationDetail
import com.telnoria.mpos.utils.RxJavaScope
import com.telnoria.mpos.view.activity.HomeScreenActivity
import java.util.Date
import android.database.Cursor
import android.util.Pair
import java.util.ArrayList
import java.util.Locale
import com.telnoria.mpos.misc.HourlyReport
import java.text.DecimalFormat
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
 * Every report value lives in instance fields that one run of process fills and the print methods
 * read, so start commands handled by the same service instance share those fields. The protected
 * members (html, the amount fields, the name and casing helpers, email) can be reached from
 * subclasses.
 */
open class BackgroundReportService : Service() {

    /**
     * Body passed unchanged to sendHtmlMail in email. No method in this class assigns it, so it
     * stays empty unless it is set from outside this class before email runs.
     */
    protected var html: String = ""
    /**
     * Used only by startFbService, which hands it the start intent and two callbacks.
     */
    private val rxJavaScope: RxJavaScope = RxJavaScope()

    /**
     * isArabicEnabled is read once here and is not refreshed, so a language change takes effect
     * only when a new service instance is created. getName and both getCapsString overloads depend
     * on it.
     */
    override fun onCreate() {
        super.onCreate()
        Log.d(TAG, "service Start")

        isArabicEnabled = isArabicEnable()
    }

    /**
     * Binding is not supported: any bind attempt throws NotImplementedError, so the service can
     * only be driven through start intents handled in onStartCommand.
     */
    override fun onBind(p0: Intent?): IBinder? {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    /**
     * Each start command runs the whole report flow. START_NOT_STICKY tells the system not to
     * recreate the service after it is killed, so an interrupted report is not redelivered.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startFbService(intent)
        return Service.START_NOT_STICKY
    }

    /**
     * A null intent skips both the foreground notification and the report and goes straight to
     * processEnd. A non-null intent first enters the foreground and is then given to getDetail7,
     * together with a callback to sendEmail and a callback to processEnd.
     */
    private fun startFbService(intent: Intent?) {

        if (intent != null) {
            startForegroundService()

            // Passes false, the intent and -1L as they are. The first lambda receives an intent
            // and an id and forwards both to sendEmail; the second lambda calls processEnd.
            rxJavaScope.getDetail7(
                false,
                intent,
                -1L,
                { it, auto_id -> sendEmail(it, auto_id) },
                { processEnd() }
            )

        } else processEnd()

    }

    /**
     * Builds an ongoing, low-importance notification and calls startForeground with it, so the
     * service runs in the foreground while the report is built. The notification carries a tap
     * intent and a close action, both wrapped with PendingIntent.getService.
     */
    private fun startForegroundService() {

        Log.d(TAG, "startForegroundService()  2")

        // Tap intent: it targets HomeScreenActivity and carries the action
        // ACTION_START_SUMMARY_SERVICE.
        val notifyIntent = Intent(this, HomeScreenActivity::class.java)
        // Set the Activity to start in a new, empty task
        notifyIntent.action = "ACTION_START_SUMMARY_SERVICE"
        notifyIntent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                or Intent.FLAG_ACTIVITY_CLEAR_TASK)

        // Create the PendingIntent
        val pendingIntent = PendingIntent.getService(this, 0,
                notifyIntent, 0)

        // Close action: an intent to this same service with ACTION_STOP_SUMMARY_SERVICE, sent as a
        // start command when the close button on the notification is tapped.
        val stopSelf = Intent(this, BackgroundReportService::class.java)
        stopSelf.action = "ACTION_STOP_SUMMARY_SERVICE"
        val pStopSelf = PendingIntent.getService(this, 0,
                stopSelf, 0)


        // Decoded from the launcher mipmap, then scaled to 128 by 128 pixels without filtering
        // before it is set as the large icon.
        val icon: Bitmap = BitmapFactory.decodeResource(this.resources,
                R.mipmap.ic_launcher)

        val channelId = "background_report"
        // Notification channels exist from API 26. On those versions the channel must be
        // registered before the notification is posted, and creating a channel whose id already
        // exists does not add a second one.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, "Email Sending", NotificationManager.IMPORTANCE_LOW)
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }
        // Below API 26, NotificationCompat ignores the channel id. setOngoing keeps the
        // notification from being swiped away while it is shown.
        val notification = NotificationCompat.Builder(this, channelId)
                .setContentTitle("Email Sending")
                .setTicker("Email Sending")
                .setContentText("Email Sending")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(Bitmap.createScaledBitmap(icon, 128, 128, false))
                .setContentIntent(pendingIntent)
                .setOngoing(true).addAction(android.R.drawable.ic_menu_close_clear_cancel,
                        "close", pStopSelf)
                .build()

        // A later startForeground call with this same id replaces this notification instead of
        // adding a second one.
        startForeground(8087,
                notification)
    }

    /**
     * Dispatches on the intent action. The shift-report and closing-report actions both go to
     * process, which reads the action again to choose the report. Any other action, or a null
     * intent, does nothing.
     */
    private fun sendEmail(intent: Intent?, auto_id: Long?) {

        if (intent == null) return

        try {

            val action: String? = intent.action

            when (action) {

                "com.telnoria.mpos.misc.action.shiftreport" -> {
                    process(intent)
                }
                "com.telnoria.mpos.misc.action.closingreport" -> {
                    process(intent)
                }
            }

        } catch (ex: Exception) {
            // The exception is printed and swallowed, so the caller sees a normal return.
            ex.printStackTrace()
        }
    }

    /**
     * Sets up every shared field the print methods read, and the order matters. The database comes
     * first. Preferences are set before getAppRegistration. reportType and shiftCount are set
     * before getDenominationEntryDetails, which queries by both. Any exception, including one from
     * a print method's final executeReport call, is printed and swallowed, so a failed run ends
     * without a report and without rethrowing.
     */
    private fun process(intent: Intent?) {

        try {

            Log.d(TAG, "process() : Start")

            toastMsg("Start")

            // Opens the database file mpos-db through DevOpenHelper. The writable handle is kept
            // inside daoMaster and closed by processEnd.
            val sqliteDb: SQLiteDatabase = DaoMaster.DevOpenHelper(applicationContext, "mpos-db",
                    null).writableDatabase
            // Every query method and session helper reads the database through this field, so it
            // must be assigned before anything below runs.
            daoMaster = DaoMaster(sqliteDb)

            Thread.sleep(500)

            // Thrown here so that a null intent lands in the catch below and no field after this
            // point is set.
            if (intent == null)
                throw NullPointerException()

            val action = intent.action

            val mPrivatePreferences: SharedPreferences = getSharedPreferences("MPOS_SECURE_PREF", Context.MODE_PRIVATE)
            // Must be assigned before getAppRegistration, which reads the registration JSON from
            // this preference file.
            preferences = mPrivatePreferences

            // In this class it is read only by email, for the outlet name in the subject.
            appRegistrationDetail = getAppRegistration()

            // Null when the extras or the parcel are missing. The only read of it in this class
            // uses a safe call.
            userDetail = intent.extras?.getParcelable("authentication_detail")

            val salesDate: String? = intent.extras?.getString("salesdate")

            // Checked after the two reads above because those use safe calls. Missing extras end
            // the run here, before saleDate is set, so no report is produced.
            intent.extras ?: throw  NullPointerException()

            // salesDate may still be null here; getSalesDate decides the resulting saleDate. Its
            // millisecond value is bound as BILL_DATE in every query.
            saleDate = AppDataFormatter.getSalesDate(salesDate)

            // Reads the first BillNo row. An empty table makes the getter throw, which ends the
            // run in the catch below.
            billNoDetails = billNoDetail

            when (action) {

                "com.telnoria.mpos.misc.action.shiftreport" -> {
                    // 5000 is neither 5001 nor 5002, so every query method takes its shift-limited
                    // branch and filters on SHIFT_COUNT as well as BILL_DATE.
                    reportType = 5000
                    // A missing shiftcount extra leaves -1, which printShiftReport rejects before
                    // building anything.
                    shiftCount = intent.getIntExtra("shiftcount", -1)
                    // Must follow the shiftCount assignment because the lookup selects the
                    // denomination sum for this shift. It is loaded once and reused by
                    // cashFlowDetail and denominationDetail.
                    denominationEntryDetail = getDenominationEntryDetails()
                    printShiftReport(intent)
                }
                "com.telnoria.mpos.misc.action.closingreport" -> {
                    // 5001 selects the whole-date branch in the query methods, so closing-report
                    // sections cover every shift of the sale date. The exceptions are shiftDetail
                    // and the denomination entries, which still depend on shiftCount.
                    reportType = 5001
                    shiftCount = intent.getIntExtra("shiftcount", -1)
                    denominationEntryDetail = getDenominationEntryDetails()
                    printClosingReport(intent)
                }
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        Log.d(TAG, "BackgroundReport() : End")

    }

    /**
     * Ends a run by closing the database opened in process and then calling stopService. The close
     * comes first inside the same try, so if it throws, stopService is skipped.
     */
    private fun processEnd() {
        Log.d(TAG, "processEnd()")
        try {
            daoMaster.database.close()
            stopService(Intent(applicationContext, BackgroundReport1::class.java))

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Builds the shift report in a fixed order. The header, cash flow, sales summary and
     * denomination sections always run; the remaining eighteen sections run only when the summary
     * reports at least one bill. salesSummaryDetail must run before the later sections because it
     * also refreshes orderDiscountAmt and itemDiscountAmt.
     */
    private fun printShiftReport(intent: Intent?) {
        var status = false
        try {
            Log.d(TAG, "shiftCount = $shiftCount")
            // -1 means the shiftcount extra was missing. Throwing here skips every section and
            // reports status false.
            if (shiftCount == -1) throw Exception()

            printHeader()
            cashFlowDetail()
            // The bill count is the first value of the Pair returned by
            // reportGeneration.salesSummary.
            val billCount = salesSummaryDetail(true).first
            denominationDetail()

            // With zero bills, or a negative count, the detail sections are skipped, so an empty
            // shift produces only the header, cash flow, summary and denomination output.
            if (billCount > 0) {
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
            status = true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Runs whether or not a section failed. status is true only when every called section
        // returned normally, and the second argument is always true here. The call sits outside
        // the try, so an exception from it reaches the catch in process.
        reportGeneration.executeReport(status, true)
    }

//----------------------------------------------------------------- Printing closing report ------------------------------------------------------------------------------------------------------------------------------------------------------------------

    private fun printClosingReport(intent: Intent?) {

        // Runs the same sequence as printShiftReport, with shiftDetail added after the cash flow.
        // reportType is 5001 here, so most query methods read the whole sale date. A shiftcount of
        // -1 still aborts the report, because shiftDetail and the denomination lookup filter on
        // it.
        var status = false
        try {
            if (shiftCount == -1) throw Exception()

            printHeader()
            cashFlowDetail()
            // Lists the day's denomination sums for the shifts other than shiftCount, ahead of the
            // summary.
            shiftDetail()
            val billCount = salesSummaryDetail(true).first
            denominationDetail()

            if (billCount > 0) {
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
            status = true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        reportGeneration.executeReport(status, true)
    }

    /**
     * Delegates entirely to reportGeneration.headerDetail. Both print methods call it first.
     */
    private fun printHeader() {

        reportGeneration.headerDetail()
    }

    /**
     * Assigned in process and read by every query method, session helper and processEnd. Calling
     * any of them before process throws UninitializedPropertyAccessException.
     */
    lateinit var daoMaster: DaoMaster

    /**
     * Parsed from the registrationdetail preference in process. email uses its outlet name in the
     * subject.
     */
    protected lateinit var appRegistrationDetail: AppRegistrationDetail
    /**
     * The first BillNo row, loaded again on each run of process.
     */
    protected lateinit var billNoDetails: BillNo

    /**
     * Assigned in process before getAppRegistration reads it.
     */
    private lateinit var preferences: SharedPreferences
    /**
     * Comes from the authentication_detail parcelable extra and stays null when that extra is
     * absent.
     */
    protected var userDetail: User? = null


    /**
     * Denomination rows of the current date and shift, or an empty list when no matching sum row
     * exists. cashFlowDetail reads their sum and denominationDetail reads the list.
     */
    private lateinit var denominationEntryDetail: List<DenominationEntryDetails>

    /**
     * Its millisecond value, formatted with %d under Locale.US, is the BILL_DATE parameter of
     * every query. A stored BILL_DATE must equal exactly this value to match.
     */
    protected lateinit var  saleDate: Date

    /**
     * Order and item discount totals for success 1 bills, set by getDisCountDetail during the
     * sales summary. They keep their previous values when that method is not reached.
     */
    protected var itemDiscountAmt: Double = 0.0
    protected var orderDiscountAmt: Double = 0.0
    protected var taxAmount: Double = 0.0
    /**
     * The same totals for success 0 bills, set by getRefundDisCountDetail at the start of
     * refundedItemDetail.
     */
    protected var refundedItemDiscountAmt: Double = 0.0
    protected var refundedOrderDiscountAmt: Double = 0.0
    protected var refundedTaxAmount: Double = 0.0

    /**
     * The same totals for success -1 bills, set by getCancelledCountDetail at the start of
     * cancelledItemDetail.
     */
    protected var cancelledItemDiscountAmt: Double = 0.0
    protected var cancelledOrderDiscountAmt: Double = 0.0
    protected var cancelledTaxAmount: Double = 0.0


    /**
     * Set once in onCreate from isArabicEnable. When true, getName reads the column at index ar
     * and the casing helpers return text unchanged.
     */
    protected var isArabicEnabled: Boolean = false

    /**
     * process sets 5000 for the shift action and 5001 for the closing action. Most query methods
     * compare it with 5001 and 5002: a match selects the whole-date SQL, and anything else,
     * including null, selects the query that also filters by shiftCount. cashFlowDetail and
     * salesSummaryDetail compare only with 5001.
     */
    protected var reportType: Int? = null
    /**
     * -1 marks a missing shiftcount extra, and both print methods refuse to build a report with
     * it.
     */
    protected var shiftCount: Int = -1
    protected var isTaxValue: Boolean = false
        private set

    /**
     * Receives every cursor and value this class builds. This class never assigns it, so it must
     * be set before process reaches a print method.
     */
    protected lateinit var reportGeneration: IReportGeneration

    private val TAG: String = "BackgroundReport"

    protected val txtMinus: String = "(-) "
    protected val txtPlus: String = "(+) "
    protected val txtSpace = "   "


    /**
     * Reports the summed payment amounts for payment id 101 on success 1 bills, alongside the
     * counted denomination total. The closing report sums the whole date; any other type sums only
     * the current shift.
     */
    private fun cashFlowDetail() {

        var totalCash = 0.0
        val shiftCash: Cursor
        // Only 5001 takes the whole-date query here. 5002 falls to the shift-limited query, unlike
        // in most other query methods.
        if (reportType != null
            && reportType == 5001
        ) {
            shiftCash = daoMaster.database.rawQuery(
                "select sum(spd.amount) as CASHAMT from " +
                        "SALES_PAYMENT_DETAILS as spd INNER JOIN SALES_MASTER as sm on sm._id= spd.sales_id " +
                        " where sm.BILL_DATE = ? and spd.PAYMENT_ID = 101" +
                        " and success = 1", arrayOf(
                    String.format(
                        Locale.US, "%d", saleDate.time
                    )
                )
            )
        } else {
            shiftCash = daoMaster.database.rawQuery(
                "select sum(spd.amount) as CASHAMT from " +
                        "SALES_PAYMENT_DETAILS as spd INNER JOIN SALES_MASTER as sm on sm._id= spd.sales_id " +
                        " where sm.BILL_DATE = ? and sm.SHIFT_COUNT = ? and spd.PAYMENT_ID = 101" +
                        " and success = 1", arrayOf(
                    String.format(
                        Locale.US, "%d", saleDate.time
                    ), String.format(Locale.US, "%d", shiftCount)
                )
            )
        }
        if (shiftCash.moveToFirst()) {
            totalCash = shiftCash.getDouble(0)
        }
        shiftCash.close()

        // The sum of the current shift's denomination entries, loaded in process. It stays
        // shift-limited even in the closing report, because the entries were looked up by
        // shiftCount.
        val denominationAmt = getDenominationAmount()
        Log.d(TAG, "totalCash = $totalCash :: denominationAmt = $denominationAmt")

        reportGeneration.cashFlow(totalCash, denominationAmt)
    }

    /**
     * Runs one aggregate query over SALES_MASTER, with totals overall and split by success 0 and
     * -1. It passes the cursor and printStatus to reportGeneration.salesSummary and returns that
     * Pair, whose first value the print methods treat as the bill count. Afterwards it refreshes
     * the success 1 discount fields through getDisCountDetail.
     */
    private fun salesSummaryDetail(printStatus: Boolean): Pair<Int, Double> {
        val sales: Cursor
        if (reportType != null
            && reportType == 5001
        ) {
            // Example: bills (gross 110, tax 10, success 1) and (gross 55, tax 5, success 0) give
            // TotalBillCount 2, RefundedBillCount 1, CanceledBillCount 0, TotalGrossAmt 150 and
            // RefundedGrossAmt 50, since gross is taken net of ORDER_TAX_AMOUNT. The Total columns
            // are wrapped in ifnull and read 0 on a day with no bills. The per-status SUM(CASE …)
            // columns are not wrapped, so on such a day they come back NULL.
            val query = " select count(bill_id) AS TotalBillCount," +
                    "COUNT(case when success = 0 then 1 else null end) AS RefundedBillCount," +
                    "COUNT(case when success = -1 then 1 else null end) AS CanceledBillCount, " +

                    " ifnull(sum(gross_amt-ORDER_TAX_AMOUNT),0) as TotalGrossAmt," +
                    "SUM(CASE WHEN success = 0 THEN gross_amt-ORDER_TAX_AMOUNT ELSE 0 END) as RefundedGrossAmt," +
                    "SUM(CASE WHEN success = -1 THEN gross_amt-ORDER_TAX_AMOUNT ELSE 0 END) as CanceledGrossAmt, " +

                    " ifnull(Sum(ORDER_TAX_AMOUNT),0)as TotalTaxAmt," +
                    "SUM(CASE WHEN success = 0 THEN ORDER_TAX_AMOUNT ELSE 0 END) as RefundedTaxAmt," +
                    "SUM(CASE WHEN success = -1 THEN ORDER_TAX_AMOUNT ELSE 0 END) as canceledTaxAmt, " +

                    " ifnull(sum(service_charge),0) as TotalServiceCharge," +
                    " SUM(CASE WHEN success = 0 THEN service_charge ELSE 0 END) as RefundedServiceChage," +
                    "SUM(CASE WHEN success = -1 THEN service_charge ELSE 0 END) as CanceledServiceChage, " +

                    " ifnull(sum(disc_amt),0) as TotalDISC," +
                    "SUM(CASE WHEN success = 0 THEN disc_amt ELSE 0 END) as RefundedDiscAmt," +
                    "SUM(CASE WHEN success = -1 THEN disc_amt ELSE 0 END) as CanceledDiscAmt, " +

                    " ifnull(sum(round_up),0) as TotalRoundOff," +
                    "SUM(CASE WHEN success = 0 THEN round_up ELSE 0 END) as RefundedRound_Up," +
                    "SUM(CASE WHEN success = -1 THEN round_up ELSE 0 END) as CanceledRound_Up, " +
                    " BILL_DATE from SALES_MASTER  where BILL_DATE = ? order by bill_id"
            // %d under Locale.US prints the milliseconds as plain ASCII digits, with no grouping
            // separators or locale digits, whatever the device locale is.
            val saleDateStr = String.format(Locale.US, "%d", saleDate.time)
            sales = daoMaster.database.rawQuery(query, arrayOf(saleDateStr))
        } else {
            // Shift branch: the same columns without BILL_DATE, limited by SHIFT_COUNT. The
            // parameters are bound as shiftCount and then date, matching the order of the
            // placeholders.
            sales = daoMaster.database.rawQuery(
                "select count(bill_id) AS TotalBillCount," +
                        "COUNT(case when success = 0 then 1 else null end) AS RefundedBillCount," +
                        "COUNT(case when success = -1 then 1 else null end) AS CanceledBillCount, " +

                        " ifnull(sum(gross_amt-ORDER_TAX_AMOUNT),0)as TotalGrossAmt," +
                        "SUM(CASE WHEN success = 0 THEN gross_amt-ORDER_TAX_AMOUNT ELSE 0 END) as RefundedGrossAmt," +
                        "SUM(CASE WHEN success = -1 THEN gross_amt-ORDER_TAX_AMOUNT ELSE 0 END) as CanceledGrossAmt, " +

                        " ifnull(Sum(ORDER_TAX_AMOUNT),0)as TotalTaxAmt," +
                        "SUM(CASE WHEN success = 0 THEN ORDER_TAX_AMOUNT ELSE 0 END) as RefundedTaxAmt," +
                        "SUM(CASE WHEN success = -1 THEN ORDER_TAX_AMOUNT ELSE 0 END) as canceledTaxAmt, " +

                        " ifnull(sum(service_charge),0) as TotalServiceCharge," +
                        " SUM(CASE WHEN success = 0 THEN service_charge ELSE 0 END) as RefundedServiceChage," +
                        "SUM(CASE WHEN success = -1 THEN service_charge ELSE 0 END) as CanceledServiceChage, " +

                        " ifnull(sum(disc_amt),0) as TotalDISC," +
                        "SUM(CASE WHEN success = 0 THEN disc_amt ELSE 0 END) as RefundedDiscAmt," +
                        "SUM(CASE WHEN success = -1 THEN disc_amt ELSE 0 END) as CanceledDiscAmt, " +

                        " ifnull(sum(round_up),0) as TotalRoundOff," +
                        "SUM(CASE WHEN success = 0 THEN round_up ELSE 0 END) as RefundedRound_Up," +
                        "SUM(CASE WHEN success = -1 THEN round_up ELSE 0 END) as CanceledRound_Up " +
                        " from SALES_MASTER where SHIFT_COUNT = ? and BILL_DATE = ? order by bill_id ",
                arrayOf(
                    String.format(
                        Locale.US, "%d", shiftCount
                    ), String.format(Locale.US, "%d", saleDate.time)
                )
            )
        }
        // The cursor is closed right after salesSummary returns, so reportGeneration must take
        // what it needs during the call.
        val summary = reportGeneration.salesSummary(printStatus, sales)
        sales.close()

        // Runs after the summary is built, so orderDiscountAmt and itemDiscountAmt hold this run's
        // values only for the sections that follow.
        getDisCountDetail()

        return summary
    }

    /**
     * Lists the day's DENOMINATION_ENTRY_SUM rows whose SHIFT differs from shiftCount. Both
     * branches bind the same SQL and parameters, so the report type does not change the result.
     * reportGeneration.shiftDetail is called only when at least one row exists.
     */
    private fun shiftDetail() {
        val denominationEntrySumData: Cursor
        if (reportType != null
            && reportType == 5001
        ) {
            denominationEntrySumData = daoMaster.database.rawQuery(
                "select * from DENOMINATION_ENTRY_SUM where BILL_DATE = ?" +
                        " and SHIFT != ?",
                arrayOf(String.format(Locale.US, "%d", saleDate.time), String.format(Locale.US, "%d", shiftCount))
            )
        } else {
            denominationEntrySumData = daoMaster.database.rawQuery(
                "select * from DENOMINATION_ENTRY_SUM where BILL_DATE = ?" +
                        " and SHIFT != ?",
                arrayOf(String.format(Locale.US, "%d", saleDate.time), String.format(Locale.US, "%d", shiftCount))
            )
        }
        if (denominationEntrySumData.moveToFirst()) {
            reportGeneration.shiftDetail(denominationEntrySumData)
        }
        denominationEntrySumData.close()
    }

    /**
     * Skipped when process found no denomination sum for the date and shift, so
     * reportGeneration.denominationDetail never receives an empty list.
     */
    private fun denominationDetail() {
        if (denominationEntryDetail.isNotEmpty()) {
            reportGeneration.denominationDetail(denominationEntryDetail)
        }
    }

    /**
     * Looks up the denomination sum for saleDate and shiftCount and loads its detail rows. An id
     * of -1 is what getDenominationEntrySum returns when no row matched; in that case an empty
     * list is returned and no detail query runs.
     */
    private fun getDenominationEntryDetails(): List<DenominationEntryDetails> {
        Log.d(TAG, "saleDate = ${saleDate.time} : shiftCount = $shiftCount")
        val denominationEntrySum = getDenominationEntrySum(saleDate, shiftCount)
        val denominationEntryDetailsList =
            if (denominationEntrySum.id != -1L) {
                getDenominationEntryDetail(denominationEntrySum.id)
            } else {
                ArrayList()
            }
         return denominationEntryDetailsList
    }

    /**
     * Totals per payment method for success 1 bills. GrossAmt sums the payment amounts. Count is
     * the number of joined payment rows for that method, so a bill with two rows of one method
     * counts twice.
     */
    private fun salesPaymentDetail() {
        val paymentWise: Cursor
        // && binds tighter than ||, so the condition reads as 5001 or 5002. Either value selects
        // the whole-date query.
        if ((reportType != null
                    && reportType == 5001) ||
            (reportType != null
                    && reportType == 5002)
        ) {
            paymentWise = daoMaster.database.rawQuery(
                "select PAYMENT.PAYMENT_ID,PAYMENT.PAYMENT_NAME as PaymentName," +
                        "sum(spd.amount) as GrossAmt,count(sa._id) as Count,BILL_DATE from " +
                        "SALES_MASTER as sa inner join SALES_PAYMENT_DETAILS as  spd on " +
                        "sa._id=spd.sales_id inner join PAYMENT  on " +
                        "PAYMENT.Payment_ID=spd.PAYMENT_ID where Sa.success=1 and BILL_DATE = ? " +
                        "group by PAYMENT.PAYMENT_ID",
                arrayOf(
                    String.format(
                        Locale.US, "%d",
                        saleDate.time
                    )
                )
            )
        } else {
            paymentWise = daoMaster.database.rawQuery(
                " select PAYMENT.PAYMENT_ID,PAYMENT.PAYMENT_NAME as PaymentName, " +
                        " sum(spd.amount) as GrossAmt,count(sa._id) as Count from  " +
                        "SALES_MASTER as sa inner join SALES_PAYMENT_DETAILS as  spd on " +
                        "sa._id=spd.sales_id  inner join PAYMENT on PAYMENT.Payment_ID=spd.PAYMENT_ID where  " +
                        "sa.BILL_DATE = ? and sa.shift_count = ? and sa.success=1  group by  PAYMENT.PAYMENT_ID",
                arrayOf(
                    String.format(Locale.US, "%d", saleDate.time),
                    String.format(Locale.US, "%d", shiftCount)
                )
            )
        }
        // Sections with no rows are skipped: moveToFirst returns false on an empty cursor, and
        // reportGeneration is then not called.
        if (paymentWise.moveToFirst()) {
            reportGeneration.paymentTypeReport(paymentWise)
        }
        paymentWise.close()
    }


    // Report types 5001 and 5002 cover the whole sale date; any other type is limited to the current shift.
    private fun groupSales() {
        val mCursor: Cursor
        if (reportType != 5001 && reportType != 5002) {
            // Totals per GROUP1 group from the sale lines of success 1 bills whose
            // item_remove_status is 0, ordered by English group name. The inner joins drop any
            // line whose menu item or group row is missing.
            val strQuery = (" select sum(sd.item_qty) as count,sum(ifnull(sd.gross_amt,0)) GAMT, GROUP1.GROUP1_ENAME, GROUP1.GROUP1_ANAME"
                    + ",sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT, sm.BILL_DATE"
                    + " from SALES_DETAILS as sd  " + "inner join MENU_ITEM as mi on mi.itemid=sd.item_code"
                    + " inner join GROUP1 on mi.group1id=GROUP1.GROUP1ID  "
                    + "inner join SALES_MASTER as sm on sm._id=sd.Sales_id"
                    + " where sm.BILL_DATE = ? and sm.success = 1 and sm.SHIFT_COUNT = ?  and sd.item_remove_status=0"
                    + " group by mi.group1id order by GROUP1.GROUP1_ENAME ASC ")
            mCursor = this.daoMaster.database.rawQuery(strQuery, arrayOf(String.format(Locale.US, "%d", saleDate.time), String.format(Locale.US, "%d", this.shiftCount)))
        } else {
            val strQuery = ("select sum(sd.item_qty) as count,sum(ifnull(sd.gross_amt,0)) GAMT,"
                    + "GROUP1.GROUP1_ENAME, GROUP1.GROUP1_ANAME"
                    + ",sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT " + " from SALES_DETAILS as sd  "
                    + "inner join MENU_ITEM as mi on mi.itemid=sd.item_code "
                    + "inner join GROUP1 on mi.group1id=GROUP1.GROUP1ID   "
                    + "inner join SALES_MASTER as sm on sm._id=sd.Sales_id" + " where sm.BILL_DATE = ? "
                    + " and sm.success = 1 and sd.item_remove_status=0 group by mi.group1id order by GROUP1.GROUP1_ENAME ASC")
            mCursor = this.daoMaster.database.rawQuery(strQuery, arrayOf(String.format(Locale.US, "%d", saleDate.time)))
        }
        if (mCursor.moveToFirst()) {
            reportGeneration.mainGroupReport(mCursor)
        }
        mCursor.close()
    }

    /**
     * The same totals as groupSales, grouped by the menu item's GROUPID against GROUP2 instead of
     * GROUP1.
     */
    private fun subGroupSales() {
        val mCursor: Cursor
        if (reportType != 5001 && reportType != 5002) {

            val strQuery = (" select sum(sd.item_qty) as count,sum(ifnull(sd.gross_amt,0)) GAMT,GROUP2.GROUP2_ENAME, "
                    +" GROUP2.GROUP2_ANAME,sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT"
                    +" ,sm.BILL_DATE from SALES_DETAILS as sd  "
                    +"inner join MENU_ITEM as mi on mi.itemid=sd.item_code "
                    +" inner join GROUP2 on mi.groupid=GROUP2.GROUP2ID "
                    +"inner join SALES_MASTER as sm on " +
                    " sm._id=sd.Sales_id "
                    +"where sm.BILL_DATE = ? and sm.success = 1 and " +
                    " sd.item_remove_status = 0 and sm.SHIFT_COUNT = ? group by mi.groupid order by GROUP2.GROUP2_ENAME ASC")
            mCursor = daoMaster.database.rawQuery(strQuery, arrayOf(String.format(java.util.Locale.US,"%d", saleDate.time), String.format(java.util.Locale.US,"%d", shiftCount)))
        } else {
            val strQuery = (" select sum(sd.item_qty) as count,sum(ifnull(sd.gross_amt,0)) GAMT,GROUP2.GROUP2_ENAME, "
                    +" GROUP2.GROUP2_ANAME,sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT from "
                    +"SALES_DETAILS as sd  inner join MENU_ITEM as mi on mi.itemid=sd.item_code  "
                    +"inner join GROUP2 on mi.groupid=GROUP2.GROUP2ID inner join SALES_MASTER as sm "
                    +"on  sm._id=sd.Sales_id where sm.BILL_DATE = ?  "
                    +"and  sm.success = 1 and sd.item_remove_status = 0 "
                    +"group by mi.groupid order by GROUP2.GROUP2_ENAME ASC")
            mCursor = daoMaster.database.rawQuery(strQuery, arrayOf(String.format(java.util.Locale.US,"%d", saleDate.time)))
        }
        if (mCursor.moveToFirst()) {
            reportGeneration.subGroupReport(mCursor)
        }
        mCursor.close()
    }

    /**
     * Totals per item (quantity, gross, tax, discount) for kept lines of success 1 bills. The
     * GROUP2 id and names come with each row, and rows are ordered by English GROUP2 name.
     */
    private fun itemSales() {
        val mCursor: Cursor
        if (reportType != 5001 && reportType != 5002) {
            val strQuery = " select sum(sd.item_qty) as count," + "group2.GROUP2ID as GROUP2ID, " +
                    "group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME, " +
                    " sum(ifnull(sd.gross_amt,0)) GAMT,mi.item_ename , mi.item_aname,mi.uom, " +
                    " sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT," + "sum(ifnull(sd.DISC_AMT,0)) DISCAMT " +
                    "from SALES_DETAILS as sd  " + "inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
                    "inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID " +
                    " inner join SALES_MASTER as sm on sm._id=sd.Sales_id" +
                    " where sm.BILL_DATE =  ? and sm.success = 1  " +
                    "and sd.item_remove_status = 0 and sm.SHIFT_COUNT = ?  " +
                    "group by sd.item_code order by group2.GROUP2_ENAME ASC "
            mCursor = daoMaster.database.rawQuery(strQuery, arrayOf(String.format(java.util.Locale.US,"%d", saleDate.time), String.format(java.util.Locale.US,"%d", shiftCount)))
        } else {
            val strQuery = " select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID," +
                    " group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME," +
                    " sum(ifnull(sd.gross_amt,0)) GAMT,mi.item_ename,"+"mi.item_aname,mi.uom , sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,"+
                    "sum(ifnull(sd.DISC_AMT,0)) DISCAMT from SALES_DETAILS as sd  "+
                    "inner join MENU_ITEM as mi on mi.itemid=sd.item_code  "+
                    "inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID  "+
                    "inner join SALES_MASTER as sm on sm._id=sd.Sales_id  "+
                    "where  sm.BILL_DATE = ? and  sm.success = 1 and sd.item_remove_status = 0  "+
                    "group by sd.item_code order by group2.GROUP2_ENAME ASC"

            mCursor = daoMaster.database.rawQuery(strQuery, arrayOf(String.format(java.util.Locale.US,"%d", saleDate.time)))
        }
        if (mCursor.moveToFirst()) {
            reportGeneration.itemsWiseReport(mCursor)
        }
        mCursor.close()
        // Called after the item cursor is closed, so the sub-item section always follows the item
        // section, even when no item rows matched.
        salesSubItemDetail()
    }

    /**
     * Totals the sub-items of success 1 bills per SUB_ITEM_ID. PRICE sums price times quantity for
     * each row: 2 at 1.5 plus 1 at 1.5 gives QTY 3 and PRICE 4.5. Unlike the item queries, there
     * is no item_remove_status filter here.
     */
    private fun salesSubItemDetail() {
        val mCursor: Cursor

        if (reportType != 5001 && reportType != 5002) {

            val strQuery = " SELECT sum(sid.SUB_ITEM_QTY) as QTY, " +
                    "sid.SUB_ITEM_DETAILS " +
                    " as SUB_ITEM_NAME, " +
                    " sum(ifnull(sid.SUB_ITEM_PRICE*sid.SUB_ITEM_QTY,0)) as PRICE " + " from SALES_SUB_ITEM_DETAILS as sid  " + "INNER JOIN SALES_MASTER as sm on sid.sales_id = sm._id "+
                    " where sm.BILL_DATE = ? and sm.SHIFT_COUNT = ? and sm.success=1 " +
                    " group by sid.SUB_ITEM_ID order by sid.SUB_ITEM_DETAILS ASC"
            mCursor = daoMaster.database.rawQuery(strQuery, arrayOf(String.format(java.util.Locale.US,"%d", saleDate.time), String.format(java.util.Locale.US,"%d", shiftCount)))
        } else {
            val strQuery = " SELECT sum(sid.SUB_ITEM_QTY) as QTY, " +
                    "sid.SUB_ITEM_DETAILS " +
                    " as SUB_ITEM_NAME, " + " sum(ifnull(sid.SUB_ITEM_PRICE*sid.SUB_ITEM_QTY,0)) as PRICE " +
                    " from SALES_SUB_ITEM_DETAILS as sid  " + "INNER JOIN SALES_MASTER as sm on sid.sales_id = sm._id "+
                    " where sm.BILL_DATE = ? and sm.success=1  group by sid.SUB_ITEM_ID order by sid.SUB_ITEM_DETAILS ASC"

            mCursor = daoMaster.database.rawQuery(strQuery, arrayOf(String.format(java.util.Locale.US,"%d", saleDate.time)))
        }
        if (mCursor.moveToFirst()) {
            reportGeneration.salesSubItemDetail(mCursor)
        }
        mCursor.close()
    }


    /**
     * Bill count and amount per transaction type for success 1 bills. Each bill contributes gross
     * plus service charge plus round-up minus discount: gross 200, charge 10, round-up -0.5 and
     * discount 20 give 189.5.
     */
    private fun tranTypeSales() {
        val cursor: Cursor
        if (reportType == null || reportType != 5001 && reportType != 5002) {
            cursor = daoMaster.database.rawQuery(
                "  select count(sm._id),sum((sm.gross_amt+sm.service_charge+sm.round_up)-(sm.disc_amt)) as Gross_AMT,ttm.tran_type_name,   ttm.tran_type_aname,sm.BILL_DATE from SALES_MASTER   as sm inner join  TRAN_TYPE_MASTER as ttm on sm.tran_type_id=ttm.tran_type_id where   sm.BILL_DATE = ? and sm.success=1 and sm.SHIFT_COUNT = ? group by sm.tran_type_id", arrayOf(
                    String.format(
                        Locale.US,
                        "%d",
                        saleDate.time
                    ),
                    String.format(Locale.US, "%d", shiftCount)
                )
            )
        } else {
            cursor = daoMaster.database.rawQuery(
                "select count(sm._id),sum((sm.gross_amt+sm.service_charge+sm.round_up)-(sm.disc_amt)) as Gross_AMT,ttm.tran_type_name,ttm.tran_type_aname,BILL_DATE  from SALES_MASTER as sm inner join  TRAN_TYPE_MASTER as ttm on sm.tran_type_id=ttm.tran_type_id where sm.success=1 and BILL_DATE = ? group by sm.tran_type_id", arrayOf(
                    String.format(
                        Locale.US,
                        "%d",
                        saleDate.time
                    )
                )
            )
        }
        if (cursor.moveToFirst()) {
            reportGeneration.transTypeReport(cursor)
        }
        cursor.close()
    }

    /**
     * Bill count and amount per cashier for success 1 bills, joined on cashier_id to USER. Each of
     * the four columns goes through ifnull, so a NULL counts as 0: gross 100, charge NULL,
     * round-up 0.25 and discount 5 give 95.25.
     */
    private fun cashierDetail() {
        val cursor: Cursor
        if (reportType == null || reportType != 5001 && reportType != 5002) {
            cursor = daoMaster.database.rawQuery(
                "  select count(sm._id),sum( (ifnull(sm.gross_amt,0)+ifnull(sm.service_charge,0)+ ifnull(sm.round_up,0)) - ifnull(sm.disc_amt,0))as Gross_AMT,User.USER_NAME,  User.USER_ID,sm.BILL_DATE from SALES_MASTER  as sm inner join  USER  on sm.cashier_id=user.user_id where  sm.BILL_DATE = ? and sm.success=1 and sm.SHIFT_COUNT = ? group by user.user_id", arrayOf(
                    String.format(
                        Locale.US,
                        "%d",
                        saleDate.time
                    ),
                    String.format(Locale.US, "%d", shiftCount)
                )
            )
        } else {
            cursor = daoMaster.database.rawQuery(
                " select count(sm._id),sum( (ifnull(sm.gross_amt,0)+ifnull(sm.service_charge,0)+ ifnull(sm.round_up,0)) - ifnull(sm.disc_amt,0))as Gross_AMT,User.USER_NAME, User.USER_ID,BILL_DATE from SALES_MASTER  as sm inner join  USER  on sm.cashier_id=user.user_id where  sm.success=1 and BILL_DATE = ? group by user.user_id", arrayOf(
                    String.format(
                        Locale.US,
                        "%d",
                        saleDate.time
                    )
                )
            )
        }
        if (cursor.moveToFirst()) {
            reportGeneration.cashierReport(cursor)
        }
        cursor.close()
    }

    /**
     * One row per bill with gross net of tax, service charge, tax, round-up, discount, and NetAmt,
     * which is gross minus discount plus service charge.
     */
    private fun salesBillDetail() {
        val cursor: Cursor
        if (reportType == null || reportType != 5001 && reportType != 5002) {
            // The shift branch keeps only success 1 bills.
            cursor = daoMaster.database.rawQuery(
                " select BILl_id as BillNO,gross_amt-ORDER_TAX_AMOUNT,ifnull(service_charge,0),  ORDER_TAX_AMOUNT,ifnull(round_up,0),ifnull(disc_amt,0),  ifnull ( ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))+ifnull(service_charge,0))),0) as NetAmt,success,  BILL_DATE from SALES_MASTER as sm where  BILL_DATE = ? and SHIFT_COUNT = ? and success = 1 ",
                arrayOf(
                    String.format(
                        Locale.US,
                        "%d",
                        saleDate.time
                    ),
                    String.format(Locale.US, "%d", shiftCount)
                )
            )
        } else {
            // The whole-date branch has no success filter, so it returns bills of every success
            // value, each row carrying its success column.
            cursor = daoMaster.database.rawQuery(
                " select BILl_id as BillNO,gross_amt-ORDER_TAX_AMOUNT,ifnull(service_charge,0),  ORDER_TAX_AMOUNT,ifnull(round_up,0),ifnull(disc_amt,0),  ifnull ( ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))+ifnull(service_charge,0))),0) as NetAmt,success,  BILL_DATE  from SALES_MASTER as sm where  BILL_DATE = ?", arrayOf(
                    String.format(
                        Locale.US,
                        "%d",
                        saleDate.time
                    )
                )
            )
        }
        if (cursor.moveToFirst()) {
            reportGeneration.billSummary(cursor)
        }
        cursor.close()
    }

    /**
     * Builds one HourlyReport for each clock hour of the sale date that has positive net sales.
     * Each of the 24 iterations runs a one-row aggregate over success 1 bills whose
     * BILL_TRANS_DATE lies between the hour's start and end, as converted by
     * AppDataFormatter.getTime. The list goes to reportGeneration even when it is empty.
     */
    private fun hourlyReport() {
        val list = mutableListOf<HourlyReport>()

        for (i in 0..23) {
            AppDataFormatter.getSalesDate(saleDate)
            // "00" pads the hour to two digits: hour 7 becomes "07", giving the range 07:00:00 to
            // 07:59:59.
            val df = DecimalFormat("00")
            val hour = df.format(i)

            val timeFrom = "$hour:00:00"
            val timeTo = "$hour:59:59"

            val dateTimeFrom = AppDataFormatter.getTime(timeFrom)
            val dateTimeTo = AppDataFormatter.getTime(timeTo)
            val cursor: Cursor

            if (reportType == null || reportType != 5001 && reportType != 5002) {
                cursor = daoMaster.database.rawQuery(
                    " select count(_id) as count,sum(ifnull(gross_amt-ORDER_TAX_AMOUNT,0)), sum(ifnull(service_charge,0)), sum(ifnull(round_up,0)),sum(ifnull(ORDER_TAX_AMOUNT,0)),sum(ifnull(disc_amt,0)), sum(ifnull ((( ifnull(Gross_amt,0) + ifnull(service_charge,0) ) - ifnull(disc_amt,0)) ,0)) as NetAmt, BILL_DATE from SALES_MASTER  where BILL_DATE = ? and success = 1 and shift_count = ? and BILL_TRANS_DATE between ? and ? ",
                    arrayOf(
                        String.format(Locale.US, "%d", saleDate.time),
                        String.format(Locale.US, "%d", shiftCount),
                        String.format(Locale.US, "%d", dateTimeFrom.time),
                        String.format(Locale.US, "%d", dateTimeTo.time)
                    )
                )
            } else {
                cursor = daoMaster.database.rawQuery(
                    " select count(_id) as count,sum(ifnull(gross_amt-ORDER_TAX_AMOUNT,0)), sum(ifnull(service_charge,0)), sum(ifnull(round_up,0)),sum(ifnull(ORDER_TAX_AMOUNT,0)),sum(ifnull(disc_amt,0)), sum(ifnull (( ( ifnull(Gross_amt,0) + ifnull(service_charge,0) ) - ifnull(disc_amt,0)) ,0)) as NetAmt, BILL_DATE from SALES_MASTER  where BILL_DATE = ? and success = 1 and BILL_TRANS_DATE between ? and ? ",
                    arrayOf(
                        String.format(Locale.US, "%d", saleDate.time),
                        String.format(Locale.US, "%d", dateTimeFrom.time),
                        String.format(Locale.US, "%d", dateTimeTo.time)
                    )
                )
            }
            // An aggregate without GROUP BY returns exactly one row, so moveToFirst succeeds here
            // even for an hour with no bills.
            cursor.moveToFirst()
            val totalOrder = cursor.getInt(0)
            val grossAmt = cursor.getDouble(1)
            val serviceCharge = cursor.getDouble(2)
            val roundup = cursor.getDouble(3)
            val taxAmount = cursor.getDouble(4)
            val discAmount = cursor.getDouble(5)
            val netAmt = cursor.getDouble(6)
            cursor.close()
            // Hours whose summed NetAmt is not above 0 are left out. A quiet hour, or one whose
            // discounts outweigh its sales, gets no entry.
            if (netAmt > 0.0) {

                list.add(
                    HourlyReport(
                        totalOrder, grossAmt, serviceCharge, roundup, taxAmount,
                        discAmount, netAmt
                    )
                )
            }
        }
        reportGeneration.hourlyReport(list)
    }


    /**
     * Lists success 1 bills joined to discount-detail rows with DISCOUNT_STATUS 0 or 1, with the
     * same columns as salesBillDetail. The join yields one row per matching discount-detail row,
     * so a bill with two such rows appears twice.
     */
    private fun discountBill() {
        Log.d(TAG, "discountBill")
        // && binds tighter than ||, so either 5001 or 5002 selects the whole-date query.
        val cursor: Cursor = if(reportType != null && reportType == 5001 || reportType != null && reportType == 5002 ) {
            daoMaster.database.rawQuery(" select sm.BILL_ID as BillNO,sm.Gross_amt-sm.ORDER_TAX_AMOUNT,ifnull(sm.service_charge,0), "
                    + " ifnull(sm.ORDER_TAX_AMOUNT,0),ifnull(sm.round_up,0),ifnull(sm.disc_amt,0), "
                    + " ifnull ( ((ifnull(sm.Gross_amt,0)-(ifnull(sm.disc_amt,0))+ifnull(sm.service_charge,0))),0) as NetAmt, "
                    + " sm.SUCCESS, sm.BILL_DATE from SALES_MASTER as sm "
                    + " inner join SALES_DISCOUNT_DETAIL as sdd on sm._id = sdd.sales_id "
                    + " where sm.BILL_DATE = ? and sm.success = 1 and "
                    + " sdd.DISCOUNT_STATUS IN (0,1) ", arrayOf(String.format(Locale.US, "%d", saleDate.time) )
            )
        } else {
            daoMaster.database.rawQuery(" select sm.BILL_ID as BillNO,sm.Gross_amt-sm.ORDER_TAX_AMOUNT,ifnull(sm.service_charge,0), "
                            + " ifnull(sm.ORDER_TAX_AMOUNT,0),ifnull(sm.round_up,0),ifnull(sm.disc_amt,0), "
                            + " ifnull ( ((ifnull(sm.Gross_amt,0)-(ifnull(sm.disc_amt,0))+ifnull(sm.service_charge,0))),0) as NetAmt, "
                            + " sm.SUCCESS, sm.BILL_DATE from SALES_MASTER as sm "
                            + " inner join SALES_DISCOUNT_DETAIL as sdd on sm._id = sdd.sales_id "
                            + " where sm.BILL_DATE = ? and sm.success = 1 and "
                            + " sm.SHIFT_COUNT = ? and sdd.DISCOUNT_STATUS IN (0,1) ", arrayOf(String.format(Locale.US, "%d", saleDate.time), String.format(Locale.US, "%d", shiftCount) )
            )
        }

        if(cursor.moveToFirst()) {
            reportGeneration.discountBill(cursor)
        }
        cursor.close()
    }

    /**
     * Totals per item for kept lines of success 1 bills whose DISC_AMT is non-zero. netAmt sums
     * the line's stored NET_AMOUNT rather than a value computed in the query.
     */
    private fun itemDiscount() {
        Log.d(TAG, "itemDiscount")
        val cursor: Cursor = if(reportType != null && reportType == 5001 || reportType != null && reportType == 5002 ) {
            daoMaster.database.rawQuery("select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID, "
                    + " group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME, "
                    + " mi.item_ename,mi.ITEM_ANAME,mi.uom,sum(sd.gross_amt) as grossAmt,sum(sd.DISC_AMT) as discAmt, "
                    + "sum(sd.NET_AMOUNT) as netAmt from SALES_DETAILS as sd inner join MENU_ITEM as mi on mi.itemid=sd.item_code "
                    + " inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID "
                    + " inner join SALES_MASTER as sm on sm._id=sd.Sales_id "
                    + " where sm.BILL_DATE = ? and sm.success = 1 and sd.DISC_AMT != 0.0 "
                    + " and sd.item_remove_status = 0 group by sd.item_code ", arrayOf(String.format(Locale.US, "%d", saleDate.time) )
            )
        } else {
            daoMaster.database.rawQuery("  select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID, "
                            + "  group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME, "
                            + "  mi.item_ename,mi.ITEM_ANAME,mi.uom,sum(sd.gross_amt) as grossAmt,sum(sd.DISC_AMT) as discAmt, sum(sd.NET_AMOUNT) as netAmt "
                            + "  from SALES_DETAILS as sd inner join MENU_ITEM as mi on mi.itemid=sd.item_code "
                            + "  inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID "
                            + "  inner join SALES_MASTER as sm on sm._id=sd.Sales_id "
                            + "  where sm.BILL_DATE = ? and sm.success = 1 and sd.DISC_AMT != 0.0 "
                            + "  and sd.item_remove_status = 0 and sm.SHIFT_COUNT = ? group by sd.item_code ", arrayOf(String.format(Locale.US, "%d", saleDate.time), String.format(Locale.US, "%d", shiftCount) )
            )
        }

        if(cursor.moveToFirst()) {
            reportGeneration.itemDiscount(cursor)
        }
        cursor.close()
    }

    /**
     * One row for each success 1 bill whose ORDER_TAX_AMOUNT is above 0. The second column is
     * gross net of tax: gross 115 with tax 15 shows 100.
     */
    private fun billTax() {
        Log.d(TAG, "billTax")
        val cursor: Cursor = if(reportType != null && reportType == 5001 || reportType != null && reportType == 5002 ) {
            daoMaster.database.rawQuery("select BILl_id as BillNO,Gross_amt-ORDER_TAX_AMOUNT,ifnull(service_charge,0), "
                    + "  ifnull(ORDER_TAX_AMOUNT,0),ifnull(round_up,0),ifnull(disc_amt,0), "
                    + " ifnull ( ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))+ifnull(service_charge,0))),0) as NetAmt, "
                    + " SUCCESS,BILL_DATE from  SALES_MASTER as sm where success = 1 and ORDER_TAX_AMOUNT > 0 and BILL_DATE =  ?"
                    , arrayOf(String.format(Locale.US, "%d", saleDate.time))
            )
        } else {
            daoMaster.database.rawQuery(" select BILl_id as BillNO,Gross_amt-ORDER_TAX_AMOUNT,ifnull(service_charge,0), "
                            + " ifnull(ORDER_TAX_AMOUNT,0),ifnull(round_up,0),ifnull(disc_amt,0), "
                            + " ifnull ( ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))+ifnull(service_charge,0))),0) as NetAmt, "
                            + " SUCCESS,BILL_DATE from  SALES_MASTER as sm where success = 1 and ORDER_TAX_AMOUNT > 0 and BILL_DATE = ? and SHIFT_COUNT =  ?"
                    , arrayOf(String.format(Locale.US, "%d", saleDate.time), String.format(Locale.US, "%d", shiftCount))
            )
        }

        if(cursor.moveToFirst()) {
            reportGeneration.billTax(cursor)
        }
        cursor.close()
    }

    /**
     * Gross, tax and discount per item for kept lines of success 1 bills, ordered by English
     * GROUP2 name. There is no tax filter, so items with zero tax are listed as well.
     */
    private fun itemTax() {
        Log.d(TAG, "itemTax")
        val cursor: Cursor = if(reportType != null && reportType == 5001 || reportType != null && reportType == 5002 ) {
            daoMaster.database.rawQuery(" select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID, "
                    + "group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME, "
                    + "sum(ifnull(sd.gross_amt,0)) GAMT,mi.item_ename,mi.item_aname,mi.uom , "
                    + "sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT from SALES_DETAILS as sd "
                    + " inner join MENU_ITEM as mi on mi.itemid=sd.item_code "
                    + " inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID "
                    + " inner join SALES_MASTER as sm on sm._id=sd.Sales_id "
                    + " where  sm.BILL_DATE = ? and  sm.success = 1 and sd.item_remove_status = 0 "
                    + " group by sd.item_code order by group2.GROUP2_ENAME ASC", arrayOf(String.format(Locale.US, "%d", saleDate.time) )
            )
        } else {
            daoMaster.database.rawQuery(" select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID, "
                            + "group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME, "
                            + " sum(ifnull(sd.gross_amt,0)) GAMT,mi.item_ename , mi.item_aname,mi.uom, "
                            + " sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT from SALES_DETAILS as sd "
                            + " inner join MENU_ITEM as mi on mi.itemid=sd.item_code "
                            + "inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID "
                            + " inner join SALES_MASTER as sm on sm._id=sd.Sales_id "
                            + "where sm.BILL_DATE =  ? and sm.success = 1 "
                            + " and sd.item_remove_status = 0 and sm.SHIFT_COUNT = ? "
                            + " group by sd.item_code order by group2.GROUP2_ENAME ASC ", arrayOf(String.format(Locale.US, "%d", saleDate.time), String.format(Locale.US, "%d", shiftCount))
            )
        }

        if(cursor.moveToFirst()) {
            reportGeneration.itemTax(cursor)
        }
        cursor.close()
    }


    // Report types other than 5001 and 5002 are limited to the current shift.
    private fun isShiftReport(): Boolean =
        reportType != REPORT_TYPE_SERVER_WISE && reportType != REPORT_TYPE_GATE_STAFF_WISE

    /**
     * Totals for success 0 bills. Unlike salesSummaryDetail, GrossAmt here is the stored gross_amt
     * with tax included. refundSalesReport is called without a moveToFirst check; the aggregate
     * always has its single row, with zeros from ifnull on an empty day.
     */
    private fun refundedSummary() {
        val c: Cursor
        if (isShiftReport()) {
            c = daoMaster.database.rawQuery(
                " select count(bill_id) as BillCount ,ifnull(Sum(gross_amt),0)  as GrossAmt," +
                        "ifnull(sum(service_charge),0) as ServiceCharge," +
                        "ifnull(sum(disc_amt),0)  as DISC," +
                        "ifnull(sum(round_up),0) as RoundOff," +
                        "ifnull(sum(ORDER_TAX_AMOUNT),0) as ORDER_TAX_AMOUNT " +
                        " from SALES_MASTER  WHERE BILL_DATE = ? and SHIFT_COUNT = ? and SUCCESS = 0 order by bill_id",
                arrayOf(
                    String.format(Locale.US, "%d", saleDate.time),
                    String.format(Locale.US, "%d", shiftCount)
                )
            )
        } else {
            c = daoMaster.database.rawQuery(
                "select count(bill_id) as BillCount ,ifnull(Sum(gross_amt),0) as GrossAmt," +
                        "ifnull(sum(service_charge),0) as ServiceCharge," +
                        "ifnull(sum(disc_amt),0)  as DISC," +
                        "ifnull(sum(round_up),0) as RoundOff," +
                        "ifnull(sum(ORDER_TAX_AMOUNT),0) as ORDER_TAX_AMOUNT, BILL_DATE  " +
                        "from SALES_MASTER WHERE SUCCESS=0 and  BILL_DATE = ? order by bill_id"
                , arrayOf<String>(
                    String.format(
                        Locale.US,
                        "%d",
                        saleDate.time
                    )
                )
            )
        }
        // The cursor is handed over before any move, so positioning it is up to refundSalesReport,
        // and it is closed as soon as that call returns.
        reportGeneration.refundSalesReport(c)
        c.close()
    }

    /**
     * Lists success 0 bills, one row each, with gross as stored, tax included.
     */
    private fun refundedBillDetail() {
        Log.d(TAG, "refundedBillDetail()")
        val c: Cursor
        if (isShiftReport()) {
            // NetAmt is gross minus discount plus service charge, with NULLs taken as 0. For
            // example, gross 100, discount 10 and charge 5 give 95. Tax and round-up are not part
            // of it.
            c = daoMaster.database.rawQuery(
                " select BILl_id as BillNO,Gross_amt,ifnull(service_charge,0), ifnull(ORDER_TAX_AMOUNT,0),"
                        + "ifnull(round_up,0),ifnull(disc_amt,0), ifnull "
                        + "((ifnull(Gross_amt,0)-ifnull(disc_amt,0)+ifnull(service_charge,0)),0) as NetAmt,"
                        + " SUCCESS,BILL_DATE from SALES_MASTER as sm"
                        + " where  BILL_DATE = ? and success = "
                        + 0 + " and SHIFT_COUNT = ?"
                , arrayOf(
                    String.format(Locale.US, "%d", saleDate.time),
                    String.format(
                        Locale.US,
                        "%d", shiftCount
                    )
                )
            )
        } else {
            c = daoMaster.database.rawQuery(
                "  select BILL_ID as BillNO,Gross_amt,ifnull(service_charge,0), " +
                        " ifnull(ORDER_TAX_AMOUNT,0),ifnull(round_up,0),ifnull(disc_amt,0), " +
                        " ifnull ((ifnull(Gross_amt,0)-ifnull(disc_amt,0)+ifnull(service_charge,0)),0) as NetAmt, " +
                        " SUCCESS,BILL_DATE from  SALES_MASTER where BILL_DATE = ? and success = "
                        + "0 ",
                arrayOf<String>(
                    String.format(
                        Locale.US,
                        "%d",
                        saleDate.time
                    )
                )
            )
        }
        if (c.moveToFirst()) {
            reportGeneration.refundBillReport(c)
        }
        c.close()
    }

    /**
     * Lists quantity and gross per item for the lines of success 0 bills. No item_remove_status
     * filter applies here, unlike in the success 1 item queries.
     */
    private fun refundedItemDetail() {
        // Runs first, so the refunded discount fields hold this run's values by the time the
        // refunded items are handed over.
        getRefundDisCountDetail()
        val c: Cursor
        if (isShiftReport()) {
            c = daoMaster.database.rawQuery(
                " select sum(sd.item_qty) as count, group2.GROUP2ID as GROUP2ID," +
                        "group2.GROUP2_ENAME as GROUP2_ENAME, group2.GROUP2_ANAME as GROUP2_ANAME ," +
                        "  sum(sd.gross_amt) as Gross_AMT,mi.item_ename,mi.item_aname,mi.uom from SALES_DETAILS as sd" +
                        "  inner join MENU_ITEM as mi on mi.itemid=sd.item_code" +
                        "  inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID" +
                        "  inner join SALES_MASTER as sm on sm._id=sd.Sales_id" +
                        "  where BILL_DATE = ? and sm.success = " + 0 +
                        " and shift_count = ? group by item_code", arrayOf(
                    String.format(Locale.US, "%d", saleDate.time),
                    String.format(Locale.US, "%d", shiftCount)
                )
            )
        } else {
            c = daoMaster.database
                .rawQuery(
                    "select sum(sd.item_qty) as count," +
                            "group2.GROUP2ID as GROUP2ID, group2.GROUP2_ENAME as GROUP2_ENAME," +
                            "group2.GROUP2_ANAME as GROUP2_ANAME, sum(sd.gross_amt) as Gross_AMT,mi.item_ename," +
                            "mi.item_aname,mi.uom,BILL_DATE  from SALES_DETAILS as sd " +
                            "inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
                            " inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID " +
                            "inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                            " where sm.success = " + 0 + " and BILL_DATE = ? group by item_code",
                    arrayOf<String>(
                        String.format(
                            Locale.US,
                            "%d",
                            saleDate.time
                        )
                    )
                )

        }
        if (c.moveToFirst()) {
            reportGeneration.refundItemReport(c)
        }
        c.close()
    }

    /**
     * Totals for success -1 bills, with the same columns as refundedSummary, handed over without a
     * moveToFirst check.
     */
    private fun cancelledSalesDetail(): Int {
        val c: Cursor
        if (isShiftReport()) {
            c = daoMaster.database.rawQuery(
                " select count(bill_id) as BillCount ,ifnull(Sum(gross_amt),0)  as GrossAmt," +
                        "ifnull(sum(service_charge),0) as ServiceCharge," +
                        "ifnull(sum(disc_amt),0)  as DISC," +
                        "ifnull(sum(round_up),0) as RoundOff," +
                        "ifnull(sum(ORDER_TAX_AMOUNT),0) as ORDER_TAX_AMOUNT " +
                        " from SALES_MASTER  WHERE BILL_DATE = ? and SHIFT_COUNT = ? and SUCCESS = -1 " +
                        "order by bill_id",
                arrayOf(
                    String.format(Locale.US, "%d", saleDate.time),
                    String.format(Locale.US, "%d", shiftCount)
                )
            )
        } else {
            c = daoMaster.database.rawQuery(
                "select count(bill_id) as BillCount ,ifnull(Sum(gross_amt),0) as GrossAmt," +
                        "ifnull(sum(service_charge),0) as ServiceCharge," +
                        "ifnull(sum(disc_amt),0)  as DISC," +
                        "ifnull(sum(round_up),0) as RoundOff," +
                        "ifnull(sum(ORDER_TAX_AMOUNT),0) as ORDER_TAX_AMOUNT,BILL_DATE   as SalesDate from SALES_MASTER" +
                        " WHERE  SUCCESS = -1 and  BILL_DATE = ? order by bill_id", arrayOf(
                    String.format(
                        Locale.US,
                        "%d",
                        saleDate.time
                    )
                )
            )
        }
        // The cursor is closed before the Int from cancelSummary is returned, so cancelSummary
        // must finish reading during the call.
        val result = reportGeneration.cancelSummary(c)
        c.close()
        return result
    }


    /**
     * One row for each success -1 bill, with gross as stored and NetAmt computed as in
     * refundedBillDetail.
     */
    private fun cancelledBillDetail() {
        val c: Cursor
        if (isShiftReport()) {
            c = daoMaster.database.rawQuery(
                " select BILL_ID as BillNO,Gross_amt,ifnull(service_charge,0), "
                        + " ifnull(ORDER_TAX_AMOUNT,0),ifnull(round_up,0),ifnull(disc_amt,0), "
                        + " ifnull ((ifnull(Gross_amt,0)-ifnull(disc_amt,0)+ifnull(service_charge,0)),0) as NetAmt, "
                        + " SUCCESS,BILL_DATE from SALES_MASTER as sm "
                        + " where BILL_DATE = ? and success = " + -1 + " and SHIFT_COUNT = ?", arrayOf<String>(
                    String.format(
                        Locale.US, "%d", saleDate.time
                    ),
                    String.format(Locale.US, "%d", shiftCount)
                )
            )
        } else {
            c = daoMaster.database.rawQuery(
                "select BILL_ID as BillNO,Gross_amt,ifnull(service_charge,0)," +
                        " ifnull(ORDER_TAX_AMOUNT,0),ifnull(round_up,0),ifnull(disc_amt,0)," +
                        " ifnull ((ifnull(Gross_amt,0)-ifnull(disc_amt,0)+ifnull(service_charge,0)),0) as NetAmt," +
                        " SUCCESS, BILL_DATE from  SALES_MASTER as sm where BILL_DATE = ? and success = " +
                        -1 + " ", arrayOf<String>(
                    String.format(
                        Locale.US, "%d",
                        saleDate.time
                    )
                )
            )
        }
        if (c.moveToFirst()) {
            reportGeneration.cancelledBill(c)
        }
        c.close()
    }

    /**
     * Refreshes the cancelled discount fields first, then lists quantity and gross per item for
     * the lines of success -1 bills, without an item_remove_status filter.
     */
    private fun cancelledItemDetail() {
        val cursor: Cursor
        getCancelledCountDetail()
        // Report types 5001 and 5002 cover the whole day; all others are limited to the current shift
        when {
            reportType != 5001 && reportType != 5002 -> {
                val database = daoMaster.database
                cursor = database.rawQuery(
                    " select sum(sd.item_qty) as count," +
                            "group2.GROUP2ID as GROUP2ID, " +
                            "group2.GROUP2_ENAME as GROUP2_ENAME," +
                            "group2.GROUP2_ANAME as GROUP2_ANAME, " +
                            " sum(sd.gross_amt) as Gross_AMT," +
                            "mi.item_ename,mi.item_aname,mi.uom," +
                            "sm.BILL_DATE " +
                            " from SALES_DETAILS as sd " +
                            "inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
                            " inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID" +
                            " inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                            " where sm.BILL_DATE = ? and sm.success = -1 and sm.SHIFT_COUNT = ?" +
                            " group by item_code ",
                    arrayOf(
                        String.format(Locale.US, "%d", saleDate.time),
                        String.format(Locale.US, "%d", shiftCount)
                    )
                )
            }
            else -> {
                val database = daoMaster.database
                cursor = database.rawQuery(
                    " select sum(sd.item_qty) as count, " +
                            "group2.GROUP2ID as GROUP2ID,group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME, " +
                            "sum(sd.gross_amt) as Gross_AMT,mi.item_ename,mi.item_aname,mi.uom" +
                            " from SALES_DETAILS as sd " +
                            " inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
                            " inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID " +
                            " inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                            " where BILL_DATE = ? and sm.success = -1 group by item_code",
                    arrayOf(
                        String.format(Locale.US, "%d", saleDate.time)
                    )
                )
            }
        }

        if (cursor.moveToFirst()) {
            reportGeneration.cancelledItem(cursor)
        }
        cursor.close()

    }


    /**
     * Starts the TempTableClear service with the sale date as a Long extra under salesdate.
     * saleDate must already have been set by process.
     */
    private fun clearTempTable() {
        val intent = Intent(this, TempTableClear::class.java)
        intent.putExtra("salesdate", saleDate.time)
        startService(intent)
    }

    /**
     * Sends html as the body of an HTML mail through GMailSender, to the address stored under
     * TOEMAIL, or to the fixed fallback address when that value is blank. A send failure is
     * printed and logged but not rethrown.
     */
    protected fun email(
        filePath: String, fileNme: String,
        receiverType: ConfirmationProgressFragment.ReceiverType
    ) {
        toastMsg("email() - start")

        // The preference defaults to a single space, so a missing key becomes blank after trim and
        // selects the fallback address below.
        var recevierMailingId: String = getEmailId()!!
        if (recevierMailingId.trim().isEmpty()) {
            recevierMailingId = "report.recipient@mail.example"
        }

        // For outlet name X and formatted date D this gives "REPORT : X : D", which is upper-cased
        // when it is sent.
        val subjectMail =
            "REPORT : ${appRegistrationDetail.outletDetails.outletName} " +
                    ": ${AppDataFormatter.formatSalesDate(saleDate)}"

        val generatedBy = "$fileNme Generated by ${userDetail?.userName}"

        Log.d(TAG, "email()")
        try {
            // Sending happens inside the try, so any exception from it only logs a warning and the
            // success message is skipped.
            val c = GMailSender("pos.sender@mail.example")
            c.sendHtmlMail(
                subjectMail.toUpperCase(),
                html, "pos.sender@mail.example",
                recevierMailingId
            )
            Log.w(TAG, "Email successfully sent!")
            toastMsg("email() - Success")

        } catch (e: Exception) {
            e.printStackTrace()
            Log.w(TAG, "Email not sent  successfully!")
        }
    }

    /**
     * Reads TOEMAIL from the same MPOS_SECURE_PREF file that process uses. Because the default is
     * a single space, a missing key never yields null.
     */
    private fun getEmailId(): String? {
        val emailPref =
            getSharedPreferences("MPOS_SECURE_PREF", MODE_PRIVATE)
        return emailPref.getString("TOEMAIL", " ")
    }

    /**
     * Sums SALES_MASTER.DISC_AMT of success 1 bills by the DISCOUNT_STATUS of their joined
     * discount rows. Statuses 0 and 1 add up to orderDiscountAmt, and 2 and 3 to itemDiscountAmt.
     * For example, status 0 rows totalling 12 and status 1 rows totalling 3 give orderDiscountAmt
     * 15. Each CASE column is wrapped in ifnull, so an empty result yields 0 instead of NULL.
     */
    private fun getDisCountDetail() {
        val cursor: Cursor
        when {
            reportType != 5001 && reportType != 5002 -> {
                val database = daoMaster.database
                cursor = database.rawQuery(
                    "SELECT " +
                            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 0 THEN sm.DISC_AMT ELSE 0 END),0) as ORDERDISCOUNT, " +
                            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 1 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ORDERDISCOUNT, " +
                            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 2 THEN sm.DISC_AMT ELSE 0 END),0) as ITEMDISCOUNT, " +
                            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 3 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ITEMDISCOUNT " +
                            "from SALES_MASTER as sm INNER JOIN SALES_DISCOUNT_DETAIL as sd on sm._id=sd.SALES_ID " +
                            "where sm.BILL_DATE = ? and sm.success = 1 and sm.SHIFT_COUNT = ?",
                    arrayOf(
                        String.format(Locale.US, "%d", saleDate.time),
                        String.format(Locale.US, "%d", shiftCount)
                    )
                )
            }
            else -> {
                val database = daoMaster.database
                cursor = database.rawQuery(
                    "SELECT " +
                            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 0 THEN sm.DISC_AMT ELSE 0 END),0) as ORDERDISCOUNT, " +
                            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 1 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ORDERDISCOUNT, " +
                            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 2 THEN sm.DISC_AMT ELSE 0 END),0) as ITEMDISCOUNT, " +
                            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 3 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ITEMDISCOUNT " +
                            "from SALES_MASTER as sm INNER JOIN SALES_DISCOUNT_DETAIL as sd on sm._id=sd.SALES_ID " +
                            "where sm.BILL_DATE = ? and sm.success = 1 ",
                    arrayOf(
                        String.format(Locale.US, "%d", saleDate.time)
                    )
                )
            }
        }

        // Always true for this aggregate. Both fields are overwritten on each call, so values from
        // an earlier run do not carry over.
        if (cursor.moveToFirst()) {
            val orderDiscountAmt1 = cursor.getDouble(0)
            val orderDiscountAmt2 = cursor.getDouble(1)

            val itemDiscountAmt1 = cursor.getDouble(2)
            val itemDiscountAmt2 = cursor.getDouble(3)

            orderDiscountAmt = orderDiscountAmt1 + orderDiscountAmt2
            itemDiscountAmt = itemDiscountAmt1 + itemDiscountAmt2
            Log.d(TAG, "orderDiscountAmt = $orderDiscountAmt :: " +
                    " itemDiscountAmt = $itemDiscountAmt")
        }
        cursor.close()
    }


    /**
     * Same as getDisCountDetail, for success 0 bills, storing into the refunded fields. The shift
     * branch binds the date and then shiftCount, matching the order of the placeholders.
     */
    private fun getRefundDisCountDetail() {
        val cursor: Cursor
        when {
            reportType != 5001 && reportType != 5002 -> {
                val database = daoMaster.database
                cursor = database.rawQuery(
                    "SELECT " +
                            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 0 THEN sm.DISC_AMT ELSE 0 END),0) as ORDERDISCOUNT, " +
                            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 1 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ORDERDISCOUNT, " +
                            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 2 THEN sm.DISC_AMT ELSE 0 END),0) as ITEMDISCOUNT, " +
                            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 3 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ITEMDISCOUNT " +
                            "from SALES_MASTER as sm INNER JOIN SALES_DISCOUNT_DETAIL as sd on sm._id=sd.SALES_ID " +
                            "where sm.BILL_DATE = ? and sm.SHIFT_COUNT = ? and sm.success = 0 ",
                    arrayOf(
                        String.format(Locale.US, "%d", saleDate.time),
                        String.format(Locale.US, "%d", shiftCount)
                    )
                )
            }
            else -> {
                val database = daoMaster.database
                cursor = database.rawQuery(
                    "SELECT " +
                            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 0 THEN sm.DISC_AMT ELSE 0 END),0) as ORDERDISCOUNT, " +
                            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 1 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ORDERDISCOUNT, " +
                            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 2 THEN sm.DISC_AMT ELSE 0 END),0) as ITEMDISCOUNT, " +
                            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 3 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ITEMDISCOUNT " +
                            "from SALES_MASTER as sm INNER JOIN SALES_DISCOUNT_DETAIL as sd on sm._id=sd.SALES_ID " +
                            "where sm.BILL_DATE = ? and sm.success = 0 ",
                    arrayOf(
                        String.format(Locale.US, "%d", saleDate.time)
                    )
                )
            }
        }

        if (cursor.moveToFirst()) {
            val orderDiscountAmt1 = cursor.getDouble(0)
            val orderDiscountAmt2 = cursor.getDouble(1)

            val itemDiscountAmt1 = cursor.getDouble(2)
            val itemDiscountAmt2 = cursor.getDouble(3)

            refundedOrderDiscountAmt = orderDiscountAmt1 + orderDiscountAmt2
            refundedItemDiscountAmt = itemDiscountAmt1 + itemDiscountAmt2
            Log.d(TAG, " refund : orderDiscountAmt = $refundedOrderDiscountAmt :: " +
                    " itemDiscountAmt = $refundedItemDiscountAmt")
        }
        cursor.close()
    }


           /**
            * Same as getDisCountDetail, for success -1 bills, storing into the cancelled fields.
            * orderDiscountAmt and itemDiscountAmt below are locals that shadow the class fields,
            * so the success 1 totals are left as they are.
            */
           private fun getCancelledCountDetail() {
        val cursor: Cursor
        // Report types 5001 and 5002 cover the whole day, the others a single shift
        if (reportType != 5001 && reportType != 5002) {
            val db = daoMaster.database
            cursor = db.rawQuery("SELECT ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 0 THEN sm.DISC_AMT ELSE 0 END),0) as " + "ORDERDISCOUNT, " + "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 1 THEN sm.DISC_AMT ELSE 0 END),0) as " + "CARD_MEMBERSHIP_ORDERDISCOUNT, " + "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 2 THEN sm.DISC_AMT ELSE 0 END),0) as " + "ITEMDISCOUNT, " + "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 3 THEN sm.DISC_AMT ELSE 0 END),0) as " + "CARD_MEMBERSHIP_ITEMDISCOUNT from SALES_MASTER as sm INNER JOIN SALES_DISCOUNT_DETAIL as sd on sm._id=sd.SALES_ID " + "where sm.BILL_DATE = ? and sm.SHIFT_COUNT = ? and sm.success = -1 ", arrayOf(String.format(Locale.US, "%d", saleDate.time), String.format(Locale.US, "%d", shiftCount)))
        } else {
            val db = daoMaster.database
            cursor = db.rawQuery("SELECT ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 0 THEN sm.DISC_AMT ELSE 0 END),0) as " + "ORDERDISCOUNT, " + "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 1 THEN sm.DISC_AMT ELSE 0 END),0) as " + "CARD_MEMBERSHIP_ORDERDISCOUNT, " + "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 2 THEN sm.DISC_AMT ELSE 0 END),0) as " + "ITEMDISCOUNT, " + "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 3 THEN sm.DISC_AMT ELSE 0 END),0) as " + "CARD_MEMBERSHIP_ITEMDISCOUNT from SALES_MASTER as sm INNER JOIN SALES_DISCOUNT_DETAIL as sd on sm._id=sd.SALES_ID " + "where sm.BILL_DATE = ? and sm.success = -1 ", arrayOf(String.format(Locale.US, "%d", saleDate.time)))
        }
        if (cursor.moveToFirst()) {
            val orderDiscountAmt = cursor.getDouble(0) + cursor.getDouble(1)
            val itemDiscountAmt = cursor.getDouble(2) + cursor.getDouble(3)

            cancelledOrderDiscountAmt = orderDiscountAmt
            cancelledItemDiscountAmt = itemDiscountAmt
            Log.d(TAG, "cancelled : orderDiscountAmt = $orderDiscountAmt :: " + " itemDiscountAmt = $itemDiscountAmt")
        }
        cursor.close()
    }

    /**
     * Returns true when a DENOMINATION_ENTRY_SUM row exists for shiftCount and saleDate, queried
     * through greenDAO instead of raw SQL. The session is cleared after the list is read.
     */
    private fun isUpdatedDenominationDetail(): Boolean {
        var isUpdatedDenomination = false
        val session = daoMaster.newSession()

        val denominationEntrySumList = session.denominationEntrySumDao.queryBuilder().where(DenominationEntrySumDao.Properties.Shift.eq(shiftCount), DenominationEntrySumDao.Properties.BillDate.eq(saleDate)).list()
        if (!denominationEntrySumList.isEmpty()) {
            isUpdatedDenomination = true
        }
        session.clear()
        return isUpdatedDenomination
    }

    /**
     * Adds up currencyAmount of every loaded denomination row as a Double and passes the sum
     * through AppDataFormatter.getValue. An empty list sends 0.0.
     */
    private fun getDenominationAmount(): Double {
        var amount = 0.0
        for (detail in denominationEntryDetail) {
            amount += detail.currencyAmount.toDouble()
        }
        return AppDataFormatter.getValue(amount)
    }

    /**
     * Returns the installed versionName, or an empty string when the package manager cannot find
     * this package.
     */
    protected fun getAppVersion(): String {
        try {
            val packageManager = applicationContext.packageManager
            return packageManager.getPackageInfo(applicationContext.packageName, 0).versionName!!
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * True when the language string from LangUtils contains "ar" anywhere in it, not only when it
     * is the whole string.
     */
    private fun isArabicEnable(): Boolean {
        val lang = LangUtils.getLanguage(this)
        return lang.contains("ar")
    }

    /**
     * Reads the column at index ar when isArabicEnabled is set; otherwise it reads the column at
     * index en, lower-cased with the default locale.
     */
    protected fun getName(cursor: Cursor, en: Int, ar: Int): String {
        return if (isArabicEnabled) {
            cursor.getString(ar)
        } else cursor.getString(en).toLowerCase()
    }

    /**
     * Only the exact, case-sensitive string KG gets the suffix " (KG)". Any other unit, including
     * "kg", yields an empty string.
     */
    protected fun getUOM(uom: String): String {
        return if (uom == "KG") {
            " (KG)"
        } else ""
    }

    /**
     * Upper-cases each character that follows whitespace. With isArabicEnabled unset, "total net
     * sales" becomes "total Net Sales": the first character is never changed, because the loop
     * starts at index 1. When isArabicEnabled is set, or the text is blank, the resource text is
     * returned untouched.
     */
    protected fun getCapsString(resource: Int): String {
        // Get string from the resources file
        val orginalStr = getString(resource)
        if (isArabicEnabled) {
            return orginalStr
        }

        // If string is empty, then return
        if (orginalStr.trim().isEmpty()) {
            return orginalStr
        }

        // split the string into character array
        // and check each character for changing it to caps.
        val chars = orginalStr.toCharArray()
        for (i in 1 until chars.size) if (Character.isWhitespace(chars[i - 1])) chars[i] = Character.toUpperCase(chars[i])

        // Now convert the char array back to a string
        return String(chars)
    }

    /**
     * Returns the text unchanged when isArabicEnabled is set or the input is blank. Otherwise each
     * piece from the split gets its first character upper-cased and a space appended, so the
     * result always ends with one trailing space.
     */
    protected fun getCapsString(item: String): String {
        if (isArabicEnabled) {
            return item
        }

        // If string is empty, then return
        if (item.trim().isEmpty()) {
            return item
        }
        val strBuilder = StringBuilder(item.length)
        val str = item.split("\\ ")
        for (itemStr in str) {
            strBuilder.append(Character.toUpperCase(itemStr[0])).append(itemStr.substring(1))
            strBuilder.append(" ")
        }
        return strBuilder.toString()
    }

    /**
     * Joins advOrderAutoID of each sale with " ," between entries and nothing after the last: ids
     * 4, 7 and 9 give "4 ,7 ,9". An empty list gives an empty string.
     */
    private fun getAdvOrderId(sales: List<SalesMaster>): String {
        val size = sales.size
        val buffer = StringBuffer()
        for (i in 0 until size) {
            buffer.append(sales[i].advOrderAutoID)
            if (size != i + 1) {
                buffer.append(" ,")
            }
        }
        return buffer.toString()
    }

    /**
     * Walks s by code point, so a surrogate pair is checked once as a single value. Returns true
     * at the first code point in the inclusive range 1536 to 1760; an empty string returns false.
     */
    protected fun isProbably(s: String): Boolean {
        var i = 0
        while (i < s.length) {
            val c = s.codePointAt(i)
            if (c >= 1536 && c <= 1760) {
                return true
            }
            i += Character.charCount(c)
        }
        return false
    }

    /**
     * Reads the DENOMINATION_ENTRY_SUM rows for the date and shift with raw SQL and maps columns
     * by position 0 to 6, so the table's column order must match. Returns a DenominationEntrySum
     * with id -1 when nothing matches. When several rows match, each replaces the previous one,
     * and the last row read is returned.
     */
    private fun getDenominationEntrySum(saleDate: Date, shiftCount: Int): DenominationEntrySum {
        val session = daoMaster.newSession()
        val db: SQLiteDatabase = session.database

        val cursor = db.rawQuery(" SELECT * from DENOMINATION_ENTRY_SUM WHERE BILL_DATE = ? and shift = ?", arrayOf(String.format(Locale.US, "%d", saleDate.time), String.format(Locale.US, "%d", shiftCount)))
        var denominationEntrySum = DenominationEntrySum(-1L)
        if (cursor.moveToFirst()) {
            do {
                val id = cursor.getLong(0)
                val amount = cursor.getDouble(1)
                val balance = cursor.getDouble(2)
                val date = Date(cursor.getLong(3))
                val shift = cursor.getInt(4)
                val userId = cursor.getInt(5)
                val entryCreatedDate = Date(cursor.getLong(6))

                Log.d(TAG, "denominationEntrySum Id = " + denominationEntrySum.id)
                denominationEntrySum = DenominationEntrySum(id, amount, balance,
                        date, shift, userId, entryCreatedDate)
                // Looks up the user once per row to attach a userName. A missing user leaves
                // userName null.
                val user = getUser(userId)
                denominationEntrySum.userName = user?.userName
            } while (cursor.moveToNext())
        }
        cursor.close()
        return denominationEntrySum
    }

    /**
     * Loads every detail row linked to the given sum id through greenDAO. The list is fully read
     * before session.clear() empties the session.
     */
    private fun getDenominationEntryDetail(id: Long): List<DenominationEntryDetails> {
        val session = daoMaster.newSession()
        val denominationEntryDetailsDao = session.denominationEntryDetailsDao
        val denominationEntryDetailsList = denominationEntryDetailsDao.queryBuilder().where(DenominationEntryDetailsDao.Properties.DenominationEntrySumID.eq(id)).list()
        session.clear()
        return denominationEntryDetailsList
    }

    /**
     * Fetch the user detail
     *
     * @param userId id of the table user needed to be fetched
     * @return details of filtered user
     */
    private fun getUser(userId: Int): User? {
        // Opens a fresh session for each call and clears it after reading. An empty result,
        // checked below, maps to null.
        val session = daoMaster.newSession()
        val userDao = session.userDao
        val userList = userDao.queryBuilder().where(UserDao.Properties.Id.eq(userId)).limit(1).list()
        session.clear()
        if (userList != null && userList.size != 0) {
            return userList[0]
        }
        return null
    }

    /**
     * Reads the first row of the BillNo table through a new session. Indexing [0] throws on an
     * empty table; process, which calls this getter, catches that and abandons the run.
     */
    private val billNoDetail: BillNo
        get() {
            val session = daoMaster.newSession()
            val billNoDao = session.getBillNoDao();
            session.clear()
            val billNoDetail = billNoDao.queryBuilder().limit(1).list()
            return billNoDetail[0]
        }

    /**
     * Function to get user details.
     *
     * @param userId uer id
     * @return the detail
     */
    fun getUserDetail(userId: Long): User? {
        // Like getUser, but it takes a Long id and is public, and the session is not cleared after
        // the query.
        val session = daoMaster.newSession()
        val usertDao = session.getUserDao();
        val userList = usertDao.queryBuilder().where(UserDao.Properties.Id.eq(userId)).limit(1).list()
        if (userList != null && userList.size != 0) {
            return userList[0]
        }
        return null
    }

    /**
     * Deserializes the registrationdetail preference into AppRegistrationDetail with Gson, using a
     * TypeToken for the target type. When the key is absent, Gson receives the empty-string
     * default.
     */
    private fun getAppRegistration(): AppRegistrationDetail {
        val detail = preferences.getString("registrationdetail", "")
        val gson = GsonBuilder().serializeNulls().create()
        return gson.fromJson<AppRegistrationDetail>(detail, object : TypeToken<AppRegistrationDetail>() {

        }.type)
    }

    private fun toastMsg(msg: String) {}

    companion object {

        /**
         * isShiftReport compares reportType with these two values. Within this class reportType is
         * only ever set to 5000 or 5001, so the 5002 case is reached only if a subclass assigns
         * it.
         */
        protected const val REPORT_TYPE_SERVER_WISE = 5001
        protected const val REPORT_TYPE_GATE_STAFF_WISE = 5002
    }
}
