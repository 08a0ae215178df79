package com.telnoria.mpos.report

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

open class BackgroundReportService : Service() {

    protected var html: String = ""
    private val rxJavaScope: RxJavaScope = RxJavaScope()

    override fun onCreate() {
        super.onCreate()
        Log.d(TAG, "service Start")

        // Read once per service instance, so a language change made while the service is alive is
        // not seen by later starts.
        isArabicEnabled = isArabicEnable()
    }

    override fun onBind(p0: Intent?): IBinder? {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startFbService(intent)
        // The system will not recreate this service after killing it, so onStartCommand never gets
        // a null intent from a restart.
        return Service.START_NOT_STICKY
    }

    private fun startFbService(intent: Intent?) {

        if (intent != null) {
            // The notification is posted before getDetail7 starts the report work.
            startForegroundService()

            rxJavaScope.getDetail7(
                false,
                intent,
                -1L,
                { it, auto_id -> sendEmail(it, auto_id) },
                { processEnd() }
            )

        } else processEnd()

    }

    private fun startForegroundService() {

        Log.d(TAG, "startForegroundService()  2")

        val notifyIntent = Intent(this, HomeScreenActivity::class.java)
        // Set the Activity to start in a new, empty task
        notifyIntent.action = "ACTION_START_SUMMARY_SERVICE"
        notifyIntent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                or Intent.FLAG_ACTIVITY_CLEAR_TASK)

        // Create the PendingIntent
        val pendingIntent = PendingIntent.getService(this, 0,
                notifyIntent, 0)

        val stopSelf = Intent(this, BackgroundReportService::class.java)
        // The close button sends this action back to this same service through onStartCommand.
        stopSelf.action = "ACTION_STOP_SUMMARY_SERVICE"
        val pStopSelf = PendingIntent.getService(this, 0,
                stopSelf, 0)


        val icon: Bitmap = BitmapFactory.decodeResource(this.resources,
                R.mipmap.ic_launcher)

        val notification = NotificationCompat.Builder(this)
                .setContentTitle("Email Sending")
                .setTicker("Email Sending")
                .setContentText("Email Sending")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(Bitmap.createScaledBitmap(icon, 128, 128, false))
                .setContentIntent(pendingIntent)
                .setOngoing(true).addAction(android.R.drawable.ic_menu_close_clear_cancel,
                        "close", pStopSelf)
                .build()

        // Posting again with id 8087 replaces the existing notification instead of adding a second
        // one.
        startForeground(8087,
                notification)
    }

    private fun sendEmail(intent: Intent?, auto_id: Long) {

        if (intent == null) return

        try {

            val action: String? = intent.action

            // Any other action is ignored with no report and no error.
            when (action) {

                "com.telnoria.mpos.misc.action.shiftreport" -> {
                    process(intent)
                }
                "com.telnoria.mpos.misc.action.closingreport" -> {
                    process(intent)
                }
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun process(intent: Intent?) {

        try {

            Log.d(TAG, "process() : Start")

            toastMsg("Start")

            // The database is opened before any intent check so that processEnd has a daoMaster to
            // close. If process never ran, the lateinit access there throws and is caught.
            val sqliteDb: SQLiteDatabase = DaoMaster.DevOpenHelper(applicationContext, "mpos-db",
                    null).writableDatabase
            daoMaster = DaoMaster(sqliteDb)

            Thread.sleep(500)

            if (intent == null)
                throw NullPointerException()

            val action = intent.action

            val mPrivatePreferences: SharedPreferences = getSharedPreferences("MPOS_SECURE_PREF", Context.MODE_PRIVATE)
            preferences = mPrivatePreferences

            appRegistrationDetail = getAppRegistration()

            userDetail = intent.extras?.getParcelable("authentication_detail")

            val salesDate: String? = intent.extras?.getString("salesdate")

            // Both reads above tolerate a missing bundle. This check comes after them, so an
            // intent without extras still stops before any report section is built.
            intent.extras ?: throw  NullPointerException()

            saleDate = AppDataFormatter.getSalesDate(salesDate)

            billNoDetails = getBillNoDetail()

            when (action) {

                "com.telnoria.mpos.misc.action.shiftreport" -> {
                    // 5000 identifies a shift report. The closing branch uses 5001.
                    reportType = 5000
                    // -1 marks a missing "shiftcount" extra. The print methods treat it as a
                    // failure rather than a real shift.
                    shiftCount = intent.getIntExtra("shiftcount", -1)
                    denominationEntryDetail = getDenominationEntryDetails()
                    printShiftReport(intent)
                }
                "com.telnoria.mpos.misc.action.closingreport" -> {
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

    private fun processEnd() {
        Log.d(TAG, "processEnd()")
        try {
            daoMaster.database.close()
            stopService(Intent(applicationContext, BackgroundReport2::class.java))

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun printShiftReport(intent: Intent?) {
        var status = false
        try {
            Log.d(TAG, "shiftCount = $shiftCount")
            // Throwing jumps to the catch, so the report still goes to executeReport, but with
            // status false.
            if (shiftCount == -1) throw Exception()

            printHeader()
            cashFlowDetail()
            // first is the bill count. When it is zero, only the header, cash flow, summary and
            // denomination sections are produced.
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

        // Runs on every path, including failures. Status is true only when every section above
        // finished without throwing.
        reportGeneration.executeReport(status, true)
    }

//----------------------------------------------------------------- Printing closing report ------------------------------------------------------------------------------------------------------------------------------------------------------------------

    private fun printClosingReport(intent: Intent?) {

        var status = false
        try {
            if (shiftCount == -1) throw Exception()

            printHeader()
            cashFlowDetail()
            // The closing report adds shiftDetail right after cash flow. The other sections keep
            // the same order as the shift report.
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

    private fun printHeader() {

        reportGeneration.headerDetail()
    }

    lateinit var daoMaster: DaoMaster

    protected lateinit var appRegistrationDetail: AppRegistrationDetail
    protected lateinit var billNoDetails: BillNo

    private lateinit var preferences: SharedPreferences
    /**
     * Stays null when the "authentication_detail" extra is absent.
     */
    protected var userDetail: User? = null


    private lateinit var denominationEntryDetail: List<DenominationEntryDetails>

    protected lateinit var  saleDate: Date

    protected var itemDiscountAmt: Double = 0.0
    protected var orderDiscountAmt: Double = 0.0
    protected var taxAmount: Double = 0.0
    protected var refundedItemDiscountAmt: Double = 0.0
    protected var refundedOrderDiscountAmt: Double = 0.0
    protected var refundedTaxAmount: Double = 0.0

    protected var cancelledItemDiscountAmt: Double = 0.0
    protected var cancelledOrderDiscountAmt: Double = 0.0
    protected var cancelledTaxAmount: Double = 0.0


    protected var isArabicEnabled: Boolean = false

    /**
     * Null until process matches one of the two report actions.
     */
    protected var reportType: Int? = null
    /**
     * -1 means no shift count has been supplied.
     */
    protected var shiftCount: Int = -1
    protected var isTaxValue: Boolean = false
        /**
         * Only this class can set it. Subclasses can only read it.
         */
        private set

    protected lateinit var reportGeneration: IReportGeneration

    private val TAG: String = "BackgroundReport"

    /**
     * Prefixes that mark an amount as subtracted or added in the report text.
     */
    protected val txtMinus: String = "(-) "
    protected val txtPlus: String = "(+) "
    protected val txtSpace = "   "

}
