package com.telnoria.mpos.report

import android.app.IntentService
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Parcelable
import android.util.Log
import com.telnoria.mpos.dao.BillNo
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.dao.DenominationDetails
import com.telnoria.mpos.dao.DenominationEntrySumDao
import com.telnoria.mpos.dao.SalesMaster
import com.telnoria.mpos.dao.User
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.summaryReport.InvSumReportService
import java.util.Locale
import javax.inject.Inject

class ReportGeneration : IntentService("") {
    private val TAG = ReportGeneration::class.java.simpleName
    private var reportViewType: Int = 0

    @Inject
    lateinit var mposCart: MposCartImpl
    @Inject
    lateinit var session: DaoMaster

    protected lateinit var fromDate: java.util.Date
    protected lateinit var toDate: java.util.Date
    protected lateinit var saleDate: java.util.Date
    private var userDetail: User? = null
    protected lateinit var billNoDetails: BillNo
    private var reportType: Int? = null
    private var shiftCount: Int = 0
    private var isArabicEnabled = false
    private var cancelledOrderDiscountAmt = 0.0
    private var cancelledItemDiscountAmt = 0.0


    private fun getCancelledCountDetail() {
        val cursor: Cursor
        when (reportType) {
            // Types 5001 and 5002 cover one bill date, 5003 a from-to date range, and any other
            // value (including a null reportType) one date and shift. Dates bind as epoch
            // milliseconds.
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

        // An aggregate query with no GROUP BY returns exactly one row, and ifnull turns an empty
        // sum into 0, so no matching sales leaves both totals at 0.0.
        if (cursor.moveToFirst()) {
            val orderDiscount = cursor.getDouble(0)
            val cardOrderDiscount = cursor.getDouble(1)
            val itemDiscount = cursor.getDouble(2)
            val cardItemDiscount = cursor.getDouble(3)

            // Statuses 0 and 1 are order-level discounts and 2 and 3 item-level ones.
            // Card-membership amounts are folded into the same totals.
            cancelledOrderDiscountAmt =  orderDiscount + cardOrderDiscount
            cancelledItemDiscountAmt = itemDiscount + cardItemDiscount

            Log.d(TAG, "cancelled : orderDiscountAmt = $cancelledOrderDiscountAmt :: "
                    +" itemDiscountAmt = $cancelledItemDiscountAmt")
        }
        cursor.close()
    }

    private fun updateShiftCount() {
        // Stores the next shift number, so a stored value of 3 follows a report for shift 2.
        billNoDetails.shiftReportCount = (shiftCount + 1)
        Log.d(TAG, "updateShiftCount() perviousShiftCount = $shiftCount"
                +" :: newShiftCount = "+billNoDetails.shiftReportCount)
        mposCart.upDateBillNoDetail(billNoDetails)
    }

    private lateinit var denominationDetailList: List<DenominationDetails>


    private fun isUpdatedDenominationDetail() : Boolean{
        // A separate session is used and cleared afterwards, so this lookup leaves no cached
        // entities behind.
        val daoSession = session.newSession()
        val builder= daoSession.denominationEntrySumDao.queryBuilder()
        val list = builder.where(DenominationEntrySumDao.Properties.Shift.eq(shiftCount), DenominationEntrySumDao.Properties.BillDate.eq(saleDate)).list()
        val isUpdate = list.isNotEmpty()
        daoSession.clear()
        return isUpdate
    }
    /**
     * Entries with a null total are skipped, and an empty list gives 0.0.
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
     * Falls back to an empty string when the package info lookup fails.
     */
    protected fun getAppVersion(): String {
        return try {
            val pInfo = applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0)
            pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }

    }

    /**
     * For 5001 the current shift's name comes from the logged-in user, so userDetail must be set
     * first. Other report types give an empty name.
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

    private fun isArabicEnable(): Boolean {
        val lan = com.telnoria.mpos.misc.LangUtils.getLanguage(this)
        // This is a substring match, so any language string containing "ar" counts as Arabic.
        return lan.contains("ar")
    }


    /**
     * English names are lower-cased here and later capitalised by getCapsString. Arabic names are
     * returned unchanged.
     */
    protected fun getName(cursor: Cursor, En_Index: Int, Ar_Index: Int): String {
        return if (isArabicEnabled)
            cursor.getString(Ar_Index)
        else
            cursor.getString(En_Index).toLowerCase()
    }

    protected fun getUOM(uom: String): String {
        return if (uom == "KG") " (KG)" else ""
    }

    /**
     * Only characters that follow whitespace are upper-cased, so the first character keeps its
     * case, as in "total sales" becoming "total Sales".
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

    protected fun getCapsString(word: String): String {
        if (isArabicEnabled)
            return word
        if (word.trim().isEmpty()) return word

        val builder = StringBuilder(word.length)

        // Kotlin's split with a String argument matches the text literally, not as a regex. A
        // space is appended after every piece, so non-blank input always comes back with a
        // trailing space.
        for (w in word.split("\\ ")) {
            builder.append(Character.toUpperCase(w[0])).append(w.substring(1)).append(" ")
        }

        return builder.toString()
    }

    /**
     * Joins IDs with " ," and adds none after the last one, so [7, 9] gives "7 ,9" and an empty
     * list gives "".
     */
    private fun getAdvOrderId(mList: List<SalesMaster>): String{
        val countNumber = mList.size
        val buffer = StringBuffer()
        for (index in 0 until countNumber){
            val advOrderId = mList[index].advOrderAutoID
            buffer.append(advOrderId)
            if (countNumber != index + 1){
                buffer.append(" ,")
            }
        }
        return buffer.toString()
    }

    private fun invSumReport(){
        val ins = Intent(applicationContext, InvSumReportService::class.java)
        ins.action = "ACTION_START_SUMMARY_SERVICE"
        // The sale date is sent as a Long of epoch milliseconds.
        ins.putExtra("salesdate", saleDate.time)
        startService(ins)
    }

    private fun backRoundMailSend(argIntent : Intent){
        Log.d(TAG, "backRoundMailSend() : 1")
        val intent = Intent(applicationContext, BackgroundReport2::class.java)
        intent.putExtra("authentication_detail", argIntent.getParcelableExtra<Parcelable>("authentication_detail"))
        intent.putExtra("salesdate", argIntent.getStringExtra("salesdate"))
        intent.putExtra("reporttype", reportViewType)
        intent.putExtra("reportGeneratedCount", argIntent.getIntExtra("reportGeneratedCount", 0))
        // Marks this run as a background one for BackgroundReport2.
        intent.putExtra("isForeGroundReportGenerate", false)

        // Only the shift and closing actions copy the shift number, previous-shift flag and
        // denominations. Any other action starts the service with no action set. A missing shift
        // number is sent as -1.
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
}
