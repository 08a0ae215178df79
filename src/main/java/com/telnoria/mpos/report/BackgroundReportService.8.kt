package com.telnoria.mpos.report

import android.app.Service
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import com.telnoria.mpos.dao.BillNo
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.dao.DenominationEntryDetails
import com.telnoria.mpos.dao.DenominationEntryDetailsDao
import com.telnoria.mpos.dao.DenominationEntrySum
import com.telnoria.mpos.dao.DenominationEntrySumDao
import com.telnoria.mpos.dao.SalesMaster
import com.telnoria.mpos.dao.User
import com.telnoria.mpos.dao.UserDao
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.LangUtils
import com.telnoria.mpos.network.AppRegistrationDetail
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.util.Date
import java.util.Locale

class BackgroundReportService : Service() {

           private val TAG = ""
           private fun getCancelledCountDetail() {
        val cursor: Cursor
        // Report types 5001 and 5002 cover the whole day, the others a single shift
        if (reportType != 5001 && reportType != 5002) {
            val db = daoMaster.database
            // Sums the discounts of cancelled sales (success = -1) for one bill date and shift.
            // Both values are bound as plain decimal text with Locale.US so the digits stay ASCII.
            // The date is matched as epoch milliseconds.
            cursor = db.rawQuery("SELECT ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 0 THEN sm.DISC_AMT ELSE 0 END),0) as " + "ORDERDISCOUNT, " + "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 1 THEN sm.DISC_AMT ELSE 0 END),0) as " + "CARD_MEMBERSHIP_ORDERDISCOUNT, " + "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 2 THEN sm.DISC_AMT ELSE 0 END),0) as " + "ITEMDISCOUNT, " + "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 3 THEN sm.DISC_AMT ELSE 0 END),0) as " + "CARD_MEMBERSHIP_ITEMDISCOUNT from SALES_MASTER as sm INNER JOIN SALES_DISCOUNT_DETAIL as sd on sm._id=sd.SALES_ID " + "where sm.BILL_DATE = ? and sm.SHIFT_COUNT = ? and sm.success = -1 ", arrayOf(String.format(Locale.US, "%d", saleDate.time), String.format(Locale.US, "%d", shiftCount)))
        } else {
            val db = daoMaster.database
            cursor = db.rawQuery("SELECT ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 0 THEN sm.DISC_AMT ELSE 0 END),0) as " + "ORDERDISCOUNT, " + "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 1 THEN sm.DISC_AMT ELSE 0 END),0) as " + "CARD_MEMBERSHIP_ORDERDISCOUNT, " + "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 2 THEN sm.DISC_AMT ELSE 0 END),0) as " + "ITEMDISCOUNT, " + "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 3 THEN sm.DISC_AMT ELSE 0 END),0) as " + "CARD_MEMBERSHIP_ITEMDISCOUNT from SALES_MASTER as sm INNER JOIN SALES_DISCOUNT_DETAIL as sd on sm._id=sd.SALES_ID " + "where sm.BILL_DATE = ? and sm.success = -1 ", arrayOf(String.format(Locale.US, "%d", saleDate.time)))
        }
        // An aggregate query always yields one row, and ifnull turns an empty match into 0. So
        // both fields are reset to 0 when nothing was cancelled.
        if (cursor.moveToFirst()) {
            // Statuses 0 and 1 add up to the order discount and 2 and 3 to the item discount. For
            // example, 10.0 + 2.5 gives 12.5.
            val orderDiscountAmt = cursor.getDouble(0) + cursor.getDouble(1)
            val itemDiscountAmt = cursor.getDouble(2) + cursor.getDouble(3)

            cancelledOrderDiscountAmt = orderDiscountAmt
            cancelledItemDiscountAmt = itemDiscountAmt
            Log.d(TAG, "cancelled : orderDiscountAmt = $orderDiscountAmt :: " + " itemDiscountAmt = $itemDiscountAmt")
        }
        cursor.close()
    }

    private fun isUpdatedDenominationDetail(): Boolean {
        var isUpdatedDenomination = false
        val session = daoMaster.newSession()

        // True when a denomination entry exists for this shift and bill date.
        val denominationEntrySumList = session.denominationEntrySumDao.queryBuilder().where(DenominationEntrySumDao.Properties.Shift.eq(shiftCount), DenominationEntrySumDao.Properties.BillDate.eq(saleDate)).list()
        if (!denominationEntrySumList.isEmpty()) {
            isUpdatedDenomination = true
        }
        session.clear()
        return isUpdatedDenomination
    }

    private fun getDenominationAmount(): Double {
        var amount = 0.0
        for (detail in denominationEntryDetail) {
            // Totals every loaded detail row and converts each amount to Double.
            amount += detail.currencyAmount.toDouble()
        }
        return AppDataFormatter.getValue(amount)
    }

    protected fun getAppVersion(): String {
        try {
            val packageManager = applicationContext.packageManager
            // Falls back to an empty string when the package cannot be found.
            return packageManager.getPackageInfo(applicationContext.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return ""
    }

    private fun isArabicEnable(): Boolean {
        val lang = LangUtils.getLanguage(this)
        // Any language code containing "ar" switches to Arabic.
        return lang.contains("ar")
    }

    protected fun getName(cursor: Cursor, en: Int, ar: Int): String {
        return if (isArabicEnabled) {
            // Arabic names are returned as stored, while English names are lower-cased in the
            // default locale.
            cursor.getString(ar)
        } else cursor.getString(en).toLowerCase()
    }

    protected fun getUOM(uom: String): String {
        // Only the exact, case-sensitive "KG" gets the suffix.
        return if (uom == "KG") {
            " (KG)"
        } else ""
    }

    protected fun getCapsString(resource: Int): String {
        // Get string from the resources file
        val orginalStr = getString(resource)
        // Arabic has no letter case, so the text is returned unchanged.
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
        // Upper-cases each character that follows whitespace and leaves the first character as it
        // is. For example, "total sales" becomes "total Sales".
        for (i in 1 until chars.size) if (Character.isWhitespace(chars[i - 1])) chars[i] = Character.toUpperCase(chars[i])

        // Now convert the char array back to a string
        return String(chars)
    }

    protected fun getCapsString(item: String): String {
        if (isArabicEnabled) {
            return item
        }

        // If string is empty, then return
        if (item.trim().isEmpty()) {
            return item
        }
        val strBuilder = StringBuilder(item.length)
        // Kotlin's split(String) takes the delimiter literally, not as a regex.
        val str = item.split("\\ ")
        for (itemStr in str) {
            strBuilder.append(Character.toUpperCase(itemStr[0])).append(itemStr.substring(1))
            // Every piece, the last included, is followed by a space, so "cash" becomes "Cash ".
            strBuilder.append(" ")
        }
        return strBuilder.toString()
    }

    private fun getAdvOrderId(sales: List<SalesMaster>): String {
        val size = sales.size
        val buffer = StringBuffer()
        for (i in 0 until size) {
            buffer.append(sales[i].advOrderAutoID)
            // Adds " ," between ids but not after the last one, so ids 12 and 15 give "12 ,15". An
            // empty list gives "".
            if (size != i + 1) {
                buffer.append(" ,")
            }
        }
        return buffer.toString()
    }

    protected fun isProbably(s: String): Boolean {
        var i = 0
        while (i < s.length) {
            val c = s.codePointAt(i)
            // Code points 1536 to 1760 (U+0600 to U+06E0) fall inside the Arabic Unicode block, so
            // one such character marks the whole string.
            if (c >= 1536 && c <= 1760) {
                return true
            }
            // Steps by charCount so that a surrogate pair is read as a single code point.
            i += Character.charCount(c)
        }
        return false
    }

    lateinit var daoMaster: DaoMaster
    protected lateinit var saleDate: Date
    private var shiftCount = 0
    // Values to be taken from DB and sent across different methods. //
    private var cancelledOrderDiscountAmt = 0.0
    private var cancelledItemDiscountAmt = 0.0
    private var reportType: Int? = null
    private lateinit var denominationEntryDetail: List<DenominationEntryDetails>

    // Preference data
    private lateinit var preferences: SharedPreferences

    private var isArabicEnabled = false // used for enabling arabic for labels

    private fun getDenominationEntrySum(saleDate: Date, shiftCount: Int): DenominationEntrySum {
        val session = daoMaster.newSession()
        val db: SQLiteDatabase = session.database

        val cursor = db.rawQuery(" SELECT * from DENOMINATION_ENTRY_SUM WHERE BILL_DATE = ? and shift = ?", arrayOf(String.format(Locale.US, "%d", saleDate.time), String.format(Locale.US, "%d", shiftCount)))
        // The id -1 marks "no entry found". When several rows match, the last one read wins.
        var denominationEntrySum = DenominationEntrySum(-1L)
        if (cursor.moveToFirst()) {
            do {
                // Columns are read by position, so this depends on the table's column order.
                val id = cursor.getLong(0)
                val amount = cursor.getDouble(1)
                val balance = cursor.getDouble(2)
                val date = Date(cursor.getLong(3))
                val shift = cursor.getInt(4)
                val userId = cursor.getInt(5)
                // Both dates are stored as epoch milliseconds.
                val entryCreatedDate = Date(cursor.getLong(6))

                Log.d(TAG, "denominationEntrySum Id = " + denominationEntrySum.id)
                denominationEntrySum = DenominationEntrySum(id, amount, balance,
                        date, shift, userId, entryCreatedDate)
                val user = getUser(userId)
                denominationEntrySum.userName = user?.userName
            } while (cursor.moveToNext())
        }
        cursor.close()
        return denominationEntrySum
    }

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
        val session = daoMaster.newSession()
        val userDao = session.userDao
        // Returns the first matching user, or null when there is none.
        val userList = userDao.queryBuilder().where(UserDao.Properties.Id.eq(userId)).limit(1).list()
        session.clear()
        if (userList != null && userList.size != 0) {
            return userList[0]
        }
        return null
    }

    private val billNoDetail: BillNo
        get() {
            val session = daoMaster.newSession()
            val billNoDao = session.getBillNoDao();
            session.clear()
            val billNoDetail = billNoDao.queryBuilder().limit(1).list()
            // Throws IndexOutOfBoundsException when the BILL_NO table has no rows.
            return billNoDetail[0]
        }

    /**
     * Function to get user details.
     *
     * @param userId uer id
     * @return the detail
     */
    fun getUserDetail(userId: Long): User? {
        val session = daoMaster.newSession()
        val usertDao = session.getUserDao();
        val userList = usertDao.queryBuilder().where(UserDao.Properties.Id.eq(userId)).limit(1).list()
        if (userList != null && userList.size != 0) {
            return userList[0]
        }
        return null
    }

    private fun getAppRegistration(): AppRegistrationDetail {
        // Reads the registration saved as JSON under this key, with "" when it is absent.
        val detail = preferences.getString("registrationdetail", "")
        val gson = GsonBuilder().serializeNulls().create()
        return gson.fromJson<AppRegistrationDetail>(detail, object : TypeToken<AppRegistrationDetail>() {

        }.type)
    }

    private fun toastMsg(msg: String) {}
}
