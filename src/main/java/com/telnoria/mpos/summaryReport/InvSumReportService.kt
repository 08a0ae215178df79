/*
 * Runs a foreground service that rebuilds one day's per-item inventory summary and carries each
 * item's closing figures into the next day's opening figures. A start intent with a "salesdate"
 * extra posts the notification and calls startUp. startUp shows a small overlay and runs
 * createReport on an io thread. createReport opens the database, and for every menu item it sums
 * that day's sales, returns, GRN and GIN rows, computes the closing figures and saves them. When
 * the work finishes or fails, the overlay is dismissed and the service stops itself. The daoMaster
 * field set by openDb is shared by all query helpers, so they may only run between openDb and
 * closeDb.
 */
package com.telnoria.mpos.summaryReport

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PixelFormat
import android.os.IBinder
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.Toast

import androidx.core.app.NotificationCompat

import com.telnoria.mpos.R
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.dao.InventorySumReport
import com.telnoria.mpos.dao.InventorySumReportDao
import com.telnoria.mpos.dao.MenuItem
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.network.AppRegistrationDetail
import com.telnoria.mpos.view.activity.HomeScreenActivity
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Calendar
import java.util.Date
import java.util.Locale

class InvSumReportService : Service() {
    private val TAG = InvSumReportService::class.java.simpleName
    /**
     * Stays null until openDb succeeds. The helpers dereference it with !!, so calling them
     * outside createReport's open/close window throws.
     */
    private var daoMaster: DaoMaster? = null
    /**
     * Set by addOverlayView and read by dismissAlert, which does nothing while it is still null.
     */
    private var bgProcessAlertView: BgProcessAlertView? = null
    override fun onBind(intent: Intent?): IBinder? {
        TODO("not implemented")
    }

    /**
     * The intent must be non-null. An action other than the two handled falls through with no
     * effect. START_NOT_STICKY means the system does not recreate the service after killing it, so
     * a lost report run has to be started again by the caller.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d(TAG, "onStartCommand()")
        if (intent!!.action == "ACTION_START_SUMMARY_SERVICE") {
            Log.d(TAG, "onStartCommand() : Received Start Foreground Intent - 1")
            showNotification(intent)
            Toast.makeText(this, "Service Started!", Toast.LENGTH_SHORT).show()

        } else if (intent.action == "ACTION_STOP_SUMMARY_SERVICE") {
            Log.d(TAG, "onStartCommand() : Received Stop Foreground Intent - 2")
            // Reached from the notification's close button, which stops the service even while a
            // report is still being written.
            stopForeground(true)
            stopSelf()
        }
        return START_NOT_STICKY!!
    }

    @SuppressLint("LongLogTag")
    private fun showNotification(intent: Intent) {

        val context: Context = this

        val notificationIntent = Intent(context, HomeScreenActivity::class.java)
        notificationIntent.action = "ACTION_START_SUMMARY_SERVICE"
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // A tap on the notification body opens the home screen as a fresh task, clearing whatever
        // task was there.
        val pendingIntent = PendingIntent.getActivity(context, 0,
                notificationIntent, 0)

        val closeButtonIntent = Intent(context, InvSumReportService::class.java)
        closeButtonIntent.action = "ACTION_STOP_SUMMARY_SERVICE"
        // Routes the close action back into onStartCommand of this same service.
        val pcloseButtonIntent = PendingIntent.getService(context, 0,
                closeButtonIntent, 0)

        val icon = BitmapFactory.decodeResource(resources,
                R.mipmap.ic_launcher)

        val notification: Notification?

        var title = "Updating..."
        var desc = "Updating..."

        val channelId = "inv_sum_report"
        // From API 26 a notification needs a channel with the same id the builder uses. Creating a
        // channel that already exists does nothing, so doing this on each start is harmless.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, "Summary report", NotificationManager.IMPORTANCE_LOW)
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }
        notification = NotificationCompat.Builder(context, channelId)
                .setContentTitle(title)
                .setTicker(desc)
                .setContentText(desc)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(
                        Bitmap.createScaledBitmap(icon, 128, 128, false)
                )
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .addAction(android.R.drawable.ic_menu_close_clear_cancel, "close",
                        pcloseButtonIntent).build()

        // Promotes the service before any work starts. The notification stays until
        // stopForeground(true) removes it in onStartCommand or in startUp's observer.
        startForeground(8087, notification)
        // -1 marks a missing date. In that case no report runs and the service stays in the
        // foreground until the close action arrives.
        val dt = intent.getLongExtra("salesdate", -1)
        if (dt != -1L) {
            startUp(dt)
        }
    }

    /**
     * Parses the registration JSON saved in private preferences. The result can be null, and
     * getInvSumReport dereferences it with !!, which throws inside createReport's try.
     */
    private fun getAppRegistrationDetail(): AppRegistrationDetail? {
        val sharedPref = this.getSharedPreferences("MPOS_SECURE_PREF", Context.MODE_PRIVATE)
        val temp = sharedPref.getString("registrationdetail", "")
        val gson = GsonBuilder()
                .serializeNulls()
                .create()

        val type = object : TypeToken<AppRegistrationDetail>() {

        }.type

        return gson.fromJson(temp, type)

    }


    /**
     * The overlay is added on the calling thread before the work is handed to an io thread after a
     * two-second pause. Success and error take the same path: dismiss the overlay, leave the
     * foreground and stop.
     */
    private fun startUp(dt: Long) {

        addOverlayView()
        Single.create(SingleOnSubscribe<Boolean> { emitter ->

            Thread.sleep(2000)
            createReport(dt)
            emitter.onSuccess(true)
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<Boolean> {
                    override fun onSuccess(billNo: Boolean) {
                        dismissAlert()
                        stopForeground(true)
                        stopSelf()
                    }

                    // createReport catches its own exceptions, so this branch only sees throwables
                    // that escape it, such as an interrupted sleep.
                    override fun onError(e: Throwable) {
                        dismissAlert()
                        stopForeground(true)
                        stopSelf()
                    }

                    // The Disposable is not kept, so nothing here can cancel the running report.
                    override fun onSubscribe(d: Disposable) {

                    }

                })
    }


    /**
     * On failure the exception is only printed and daoMaster keeps its earlier value, which is
     * null on a first call, so createReport returns early.
     */
    private fun openDb() {
        Log.d(TAG, "openDb()")
        try {
            val helper: DaoMaster.DevOpenHelper = DaoMaster.DevOpenHelper(applicationContext, "mpos-db", null)
            val db: SQLiteDatabase = helper.writableDatabase
            daoMaster = DaoMaster(db)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun closeDb() {
        try {
            daoMaster?.database?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * For each item it fills slots 4–9 from the day's aggregates and reads back opening slots 0/1.
     * Closing is opening + GRN + return − (sold + GIN). For example, opening 10, GRN 5, return 1,
     * sold 7 and GIN 2 give 10+5+1−9 = 7. That value goes to slots 10/11 of today and 0/1 of the
     * next day.
     */
    private fun createReport(dt: Long) {
        openDb()
        try {
            // Returning here skips closeDb, which has no open database to close in this case.
            if (daoMaster == null) {
                return
            }
            val menuItemList = getMenuItemList()
            for (menu_item in menuItemList) {

                // Returns the stored monthly record for this item, or a new unsaved one when none
                // exists yet.
                val invSumReport = getInvSumReport(dt, menu_item.itemid)

                val soldItemDetail = getSoldItemDetail(dt, menu_item.itemid)
                val retItemDetail = getReturnItemDetail(dt, menu_item.itemid)
                val grnItemDetail = getGrnItemDetail(dt, menu_item.itemid)
                val ginItemDetail = getGinItemDetail(dt, menu_item.itemid)

                val dtStr = AppDataFormatter.getDate(Date(dt))

                // detail slots: 0/1 opening, 2/3 GRN, 4/5 sold, 6/7 return, 8/9 GIN, 10/11 closing
                invSumReport.setDateSalesDetail(dtStr, soldItemDetail.first, soldItemDetail.second, 4, 5)
                invSumReport.setDateSalesDetail(dtStr, retItemDetail.first, retItemDetail.second, 6, 7)
                invSumReport.setDateSalesDetail(dtStr, grnItemDetail.first, grnItemDetail.second, 2, 3)
                invSumReport.setDateSalesDetail(dtStr, ginItemDetail.first, ginItemDetail.second, 8, 9)

                // The opening figures are whatever this record already holds for the date,
                // typically written when the previous day's run carried its closing forward.
                val opnQty = invSumReport.getDetail(dtStr, 0)
                val opnTax = invSumReport.getDetail(dtStr, 1)

                val salesQty = invSumReport.getDetail(dtStr, 4)
                val salesTax = invSumReport.getDetail(dtStr, 5)

                val grnQty = invSumReport.getDetail(dtStr, 2)
                val grnTax = invSumReport.getDetail(dtStr, 3)

                val ginQty = invSumReport.getDetail(dtStr, 8)
                val ginTax = invSumReport.getDetail(dtStr, 9)

                val retQty = invSumReport.getDetail(dtStr, 6)
                val retTax = invSumReport.getDetail(dtStr, 7)

                var closeQty = opnQty + grnQty + retQty - (salesQty + ginQty)
                var closeTax = opnTax + grnTax + retTax - (salesTax + ginTax)

                // A negative result is clamped to zero. If sold were 20 in the example above,
                // 16−22 = −6 would be saved as 0, and that 0 becomes the next day's opening.
                closeQty = if (closeQty > 0) closeQty else 0.0
                closeTax = if (closeTax > 0) closeTax else 0.0

                invSumReport.setDateSalesDetail(dtStr, closeQty, closeTax, 10, 11)

                // A null id means the record has never been stored, so it must be inserted rather
                // than updated.
                if (invSumReport.id == null) {
                    insertInvSumReport(invSumReport)
                } else {
                    updateInvSumReport(invSumReport)
                }

                // The next day may fall in a different month. getInvSumReport then looks up or
                // creates that month's record instead of reusing today's.
                val nextDate = getNextDate(dt)
                val nextDateInv = getInvSumReport(nextDate.time, menu_item.itemid)
                nextDateInv.setDateSalesDetail(AppDataFormatter.getDate(nextDate), closeQty, closeTax, 0, 1)
                if (nextDateInv.id == null) {
                    insertInvSumReport(nextDateInv)
                } else {
                    updateInvSumReport(nextDateInv)
                }

            }
        } catch (e: Exception) {
            // An exception stops the loop for all remaining items. Records already written for
            // earlier items stay saved, and closeDb below still runs.
            e.printStackTrace()
        }
        closeDb()
    }


    /**
     * Sums non-removed detail lines of bills with success = 1 for exact BILL_DATE and item
     * matches. An aggregate query without GROUP BY yields one row, so the loop runs once. The
     * value is gross + tax − discount; for example, 100 + 5 − 10 gives 95.
     */
    private fun getSoldItemDetail(dt: Long, itemId: Int): Pair<Double, Double> {
        var total_qty = 0.0
        var total_taxAmt = 0.0
        try {

            val db = daoMaster!!.database
            // Both arguments are bound as decimal strings. BILL_DATE must equal the exact
            // millisecond value passed in, not merely the same day.
            val arg = arrayOf(String.format(Locale.US, "%d", dt), String.format(Locale.US, "%d", itemId))
            val query = " select sum(sd.item_qty) as count,sum(ifnull(sd.gross_amt,0)) GAMT , " +
                    " sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT from SALES_DETAILS as sd " +
                    " inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                    " where  sm.BILL_DATE = ? and sd.ITEM_CODE = ? and sm.success = 1 and sd.item_remove_status = 0 ";

            val cur: Cursor = db.rawQuery(query, arg)
            if (cur.moveToFirst()) {
                do {
                    var item_count = AppDataFormatter.getValue(cur.getDouble(0))
                    var gross_amount = AppDataFormatter.getValue(cur.getDouble(1))
                    var tax_amount = AppDataFormatter.getValue(cur.getDouble(2))
                    var discAmt = AppDataFormatter.getValue(cur.getDouble(3))

                    total_qty += item_count
                    total_taxAmt += AppDataFormatter.getValue(gross_amount + tax_amount - discAmt)

                } while (cur.moveToNext())
            }
            cur.close()

        } catch (e: java.lang.Exception) {
            Log.d(TAG, "itemSummaryReport() : Exception")
            e.printStackTrace()
        }
        return Pair(total_qty, total_taxAmt)
    }

    /**
     * Same query and arithmetic as getSoldItemDetail, but it selects bills with success = -1,
     * which createReport adds back as returns.
     */
    private fun getReturnItemDetail(dt: Long, itemId: Int): Pair<Double, Double> {
        var total_qty = 0.0
        var total_taxAmt = 0.0
        try {

            val db = daoMaster!!.database
            val arg = arrayOf(String.format(Locale.US, "%d", dt), String.format(Locale.US, "%d", itemId))
            val query = " select sum(sd.item_qty) as count,sum(ifnull(sd.gross_amt,0)) GAMT , " +
                    " sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT from SALES_DETAILS as sd " +
                    " inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                    " where  sm.BILL_DATE = ? and sd.ITEM_CODE = ? and sm.success = -1 and sd.item_remove_status = 0 ";

            val cur: Cursor = db.rawQuery(query, arg)
            if (cur.moveToFirst()) {
                do {
                    var item_count = AppDataFormatter.getValue(cur.getDouble(0))
                    var gross_amount = AppDataFormatter.getValue(cur.getDouble(1))
                    var tax_amount = AppDataFormatter.getValue(cur.getDouble(2))
                    var discAmt = AppDataFormatter.getValue(cur.getDouble(3))

                    total_qty += item_count
                    total_taxAmt += AppDataFormatter.getValue(gross_amount + tax_amount - discAmt)

                } while (cur.moveToNext())
            }
            cur.close()

        } catch (e: java.lang.Exception) {
            Log.d(TAG, "itemSummaryReport() : Exception")
            e.printStackTrace()
        }
        return Pair(total_qty, total_taxAmt)

    }

    /**
     * Sums received quantity and TOTAL_COST for GRNs with SUCCESS_STATE = 1. Unlike sales, no tax
     * or discount adjustment is applied.
     */
    private fun getGrnItemDetail(dt: Long, itemId: Int): Pair<Double, Double> {
        var total_qty = 0.0
        var total_taxAmt = 0.0
        try {

            val db = daoMaster!!.database
            val arg = arrayOf(String.format(Locale.US, "%d", dt), String.format(Locale.US, "%d", itemId))
            val query = " select sum(gd.RECEIVED_QTY) as QTY,sum(ifnull(gd.TOTAL_COST,0)) TOTAL_COST " +
                    " from GRNDETAIL as gd" +
                    " inner join GRNMASTER as gm on gm._id=gd.INV_ID " +
                    " where  gm.GRN_DATE = ? and gd.ITEM_CODE = ? and  gm.SUCCESS_STATE = 1"
            val cur: Cursor = db.rawQuery(query, arg)
            if (cur.moveToFirst()) {
                do {
                    var item_count = AppDataFormatter.getValue(cur.getDouble(0))
                    var item_cost = AppDataFormatter.getValue(cur.getDouble(1))

                    total_qty += item_count
                    total_taxAmt += item_cost

                } while (cur.moveToNext())
            }
            cur.close()

        } catch (e: java.lang.Exception) {
            Log.d(TAG, "itemSummaryReport() : Exception")
            e.printStackTrace()
        }
        return Pair(total_qty, total_taxAmt)

    }

    /**
     * Mirrors getGrnItemDetail against the GIN tables, still reading the RECEIVED_QTY column.
     * createReport subtracts the result from stock.
     */
    private fun getGinItemDetail(dt: Long, itemId: Int): Pair<Double, Double> {
        var total_qty = 0.0
        var total_taxAmt = 0.0
        try {

            val db = daoMaster!!.database
            val arg = arrayOf(String.format(Locale.US, "%d", dt), String.format(Locale.US, "%d", itemId))
            val query = " select sum(gd.RECEIVED_QTY) as QTY,sum(ifnull(gd.TOTAL_COST,0)) TOTAL_COST " +
                    " from GINDETAIL as gd" +
                    " inner join GINMASTER as gm on gm._id=gd.INV_ID " +
                    " where  gm.GIN_DATE = ? and gd.ITEM_CODE = ? and  gm.SUCCESS_STATE = 1"
            val cur: Cursor = db.rawQuery(query, arg)
            if (cur.moveToFirst()) {
                do {
                    var item_count = AppDataFormatter.getValue(cur.getDouble(0))
                    var item_cost = AppDataFormatter.getValue(cur.getDouble(1))

                    total_qty += item_count
                    total_taxAmt += item_cost

                } while (cur.moveToNext())
            }
            cur.close()

        } catch (e: java.lang.Exception) {
            Log.d(TAG, "itemSummaryReport() : Exception")
            e.printStackTrace()
        }
        return Pair(total_qty, total_taxAmt)

    }

    /**
     * Looks up the record by business 1, the registered location, the item and the month and year
     * of dt, and takes the first match. Clearing the session drops its identity cache, so later
     * lookups read the database again.
     */
    private fun getInvSumReport(dt: Long, itemId: Int): InventorySumReport {
        var inv: InventorySumReport
        val appRegistrationDetail = getAppRegistrationDetail()
        val date = Date(dt)

        val monthYear = AppDataFormatter.getMonthYear(date)
        // getMonthYear's result must contain a hyphen with the month before it; otherwise
        // splitVal[1] throws.
        val splitVal = monthYear.split("-")
        val month = splitVal[0]
        val year = splitVal[1]

        daoMaster = daoMaster!!
        val mSession = daoMaster!!.newSession()
        val invDao = mSession.inventorySumReportDao

        val invList = invDao.queryBuilder().where(InventorySumReportDao.Properties.BusinessId.eq(1),
                InventorySumReportDao.Properties.BranchId.eq(appRegistrationDetail!!.locationID),
                InventorySumReportDao.Properties.ItemId.eq(itemId),
                InventorySumReportDao.Properties.Month.eq(month),
                InventorySumReportDao.Properties.Year.eq(year)
        ).list()
        mSession.clear()
        if (invList.isNotEmpty()) {
            inv = invList[0]
        } else {
            inv = InventorySumReport().detailSetup(dt, 1, appRegistrationDetail.locationID, itemId)
        }

        return inv
    }

    /**
     * Loads every menu item without a filter, so the report covers the whole catalogue.
     */
    private fun getMenuItemList(): List<MenuItem> {
        daoMaster = daoMaster!!
        val mSession = daoMaster!!.newSession()
        val menuItemDao = mSession.menuItemDao
        var menuItemList = menuItemDao.queryBuilder().list()
        mSession.clear()
        return menuItemList
    }

    /**
     * Each write opens its own short-lived session on the shared daoMaster and clears it
     * afterwards.
     */
    private fun updateInvSumReport(invSumReport: InventorySumReport) {
        daoMaster = daoMaster!!
        val mSession = daoMaster!!.newSession()
        val invDao = mSession.inventorySumReportDao
        invDao.update(invSumReport)
        mSession.clear()
    }

    private fun insertInvSumReport(invSumReport: InventorySumReport) {
        daoMaster = daoMaster!!
        val mSession = daoMaster!!.newSession()
        val invDao = mSession.inventorySumReportDao
        invDao.insert(invSumReport)
        mSession.clear()
    }

    /**
     * Uses the default time zone. Adding one DATE rolls over month and year boundaries, so the
     * last day of a month becomes the first of the next.
     */
    private fun getNextDate(dt: Long): Date {

        // Calendar set to the given time, moved forward by one day.
        val calendar = Calendar.getInstance()
        calendar.time = Date(dt)
        calendar.add(Calendar.DATE, +1);

        return calendar.time;
    }


    /**
     * Adds a small top-left window of one third of the screen width and one fourteenth of its
     * height. For example, 1080×1920 gives 360×137 after integer division. It is not focusable, so
     * input goes to the app beneath. Overlay types need draw-over-apps permission, and addView
     * throws without it.
     */
    private fun addOverlayView() {

        val layoutType: Int = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        }

        val metrics = DisplayMetrics()
        val windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(metrics)

        val width = metrics.widthPixels
        val height = metrics.heightPixels
        val params = WindowManager.LayoutParams(
                width / 3,
                height / 14,
                layoutType,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        )
        params.gravity = Gravity.START or Gravity.TOP
        params.x = 0
        params.y = 0


        //Inflate the floating view layout
        val mInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        if (mInflater != null) {
            // inflate with a non-null root attaches the layout to that root and returns the root.
            // The view added to the window is therefore bgProcessAlertView itself, which
            // dismissAlert later uses.
            bgProcessAlertView = BgProcessAlertView(this)
            val mFloatingView = mInflater.inflate(R.layout.bg_process_view, bgProcessAlertView)
            //Add the view to the window.
            windowManager.addView(mFloatingView, params)

        } else {
            Log.e("SAW-example", "Layout Inflater Service is null; can't inflate and display R.layout.floating_view");
        }


    }

    /**
     * Exceptions are printed and ignored so the observer still goes on to stopForeground and
     * stopSelf.
     */
    private fun dismissAlert() {
        try {
            bgProcessAlertView?.let {
                it.dismissSystemAlert()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


}
