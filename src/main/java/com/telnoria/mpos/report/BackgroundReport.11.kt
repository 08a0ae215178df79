package com.telnoria.mpos.report

import android.app.IntentService
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.database.Cursor
import android.util.Log
import com.telnoria.mpos.dao.BillNo
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.dao.DenominationDetails
import com.telnoria.mpos.dao.DenominationEntryDetails
import com.telnoria.mpos.dao.DenominationEntryDetailsDao
import com.telnoria.mpos.dao.DenominationEntrySum
import com.telnoria.mpos.dao.DenominationEntrySumDao
import com.telnoria.mpos.dao.SalesMaster
import com.telnoria.mpos.dao.User
import com.telnoria.mpos.dao.UserDao
import com.telnoria.mpos.misc.LangUtils
import com.telnoria.mpos.network.AppRegistrationDetail
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.util.Date
import java.util.Locale

open class BackgroundReport : IntentService("BackgroundReport") {

    private var cancelledOrderDiscountAmt = 0.0
    private var cancelledItemDiscountAmt = 0.0
    private lateinit var denominationDetailList: List<DenominationDetails>
    private var reportType: Int? = null
    private var isArabicEnabled = false

    private val TAG = ""
    lateinit var session: DaoMaster
    private var shiftCount = 0
    private lateinit var preferences: SharedPreferences
    protected lateinit var fromDate: Date
    protected lateinit var toDate: Date
    protected lateinit var saleDate: Date

    private fun getCancelledCountDetail() {
        // Report types 5001 and 5002 filter on one bill date across all shifts, 5003 on the
        // fromDate..toDate range, and every other type on the current sale date and shiftCount.
        // Only rows with success = -1 count here.
        if (reportType != 5001 && reportType != 5002 && reportType != 5003) {
            val db = session.database
            // An aggregate with no GROUP BY always yields one row, and ifnull turns the SUM of no
            // rows into 0. An empty day therefore resets both totals to 0.0 rather than keeping
            // old values.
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
                val orderDiscountAmt = cursor.getDouble(0)
                val orderDiscountAmt_CardMembership = cursor.getDouble(1)
                val itemDiscountAmt = cursor.getDouble(2)
                val itemDiscountAmt_CardMembership = cursor.getDouble(3)
                // Card-membership discounts (status 1 and 3) are folded into the plain order and
                // item totals, so the report sees only two cancelled-discount figures.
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


    private fun isUpdatedDenominationDetail(): Boolean {

        val session1 = session.newSession()
        val queryBuilder = session1.denominationEntrySumDao.queryBuilder()
            .where(
                DenominationEntrySumDao.Properties.Shift.eq(shiftCount),
                DenominationEntrySumDao.Properties.BillDate.eq(saleDate)
            ).list()

        // True when at least one denomination entry exists for the current shift and sale date.
        val status = queryBuilder.isNotEmpty()
        // Clearing the throwaway session drops its cached entities. The list already read is kept.
        session1.clear()

        return status

    }

    private fun getDenominationAmount(): Double {
        // A null total counts as 0.0, and an empty list sums to 0.0. The list must be assigned
        // before this call.
        return denominationDetailList.sumByDouble { it.total ?: 0.0 }
    }

    protected fun getAppVersion(): String {
        try {
            val manager = applicationContext.packageManager
            val info = manager.getPackageInfo(
                applicationContext.packageName, 0
            )
            return info.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // Reached only when the package lookup fails, so callers get "" instead of an exception.
        return ""
    }

    private fun isArabicEnable(): Boolean {
        val lang = LangUtils.getLanguage(this)
        // Any language string containing "ar" switches the report to Arabic names.
        return lang.contains("ar")
    }

    protected fun getName(cursor: Cursor, en: Int, ar: Int): String {
        // English names are lowercased with the device locale. Arabic names are returned as
        // stored.
        return if (isArabicEnabled) cursor.getString(ar) else cursor.getString(en).lowercase(Locale.getDefault())
    }

    protected fun getUOM(uom: String): String {
        return if (uom == "KG") " (KG)" else ""
    }

    protected fun getCapsString(resource: Int): String {
        val payset = getString(resource)
        // Arabic text has no letter case, so it is returned unchanged.
        if (isArabicEnabled)
            return payset
        if (payset.trim().isEmpty())  //empty or space
            return payset
        val c: CharArray = payset.toCharArray()
        // Only characters right after whitespace are raised, and the first character is left as
        // is, e.g. "total cash sales" becomes "total Cash Sales".
        val m = c.size
        // Capitalize each character that follows whitespace
        for (count in 1 until m) {
            if (Character.isWhitespace(c[count - 1])) {
                c[count] = Character.toUpperCase(c[count])
            }
        }
        return String(c)
    }

    protected fun getCapsString(item: String): String {
        if (isArabicEnabled)
            return item
        if (item.trim().isEmpty())  //empty or space
            return item

        val stringBuilder = StringBuilder(item.length)
        val i = item.split("\\ ")
        val count = i.size

        (0 until count).forEach { index ->

            // Uppercase first letter
            stringBuilder.append(i[index][0].uppercaseChar())

            // Append rest of the string
            stringBuilder.append(i[index].substring(1))

            // Add space
            stringBuilder.append(" ")
        }
        return stringBuilder.toString()
    }

    private fun getAdvOrderId(salesList: List<SalesMaster>): String {
        val listSize = salesList.size
        val stringBuffer = StringBuffer()
        for (i in 0 until listSize) {
            // No separator follows the last id, e.g. ids 12 and 15 give "12 ,15". An empty list
            // gives "".
            if (listSize == (i + 1)) {
                stringBuffer.append(salesList[i].advOrderAutoID)
            } else {
                stringBuffer.append(salesList[i].advOrderAutoID)
                stringBuffer.append(" ,")
            }
        }
        return stringBuffer.toString()
    }

    private fun getAppRegistration(): AppRegistrationDetail {
        lateinit var qc: AppRegistrationDetail
        val pref = preferences
        // The registration detail is stored as JSON under "registrationdetail" and parsed with
        // Gson on each call.
        val countryDetail = pref.getString("registrationdetail", "")
        val gson = GsonBuilder()
            .serializeNulls()
            .create()
        qc = gson.fromJson(countryDetail, object : TypeToken<AppRegistrationDetail>() {}.type)
        return qc
    }

    private fun getDenominationEntrySum(billDate: Date, shiftCount: Int): DenominationEntrySum {

        val s = session.newSession()
        val db = s.database
        val cursor = db.rawQuery(
            " SELECT * from DENOMINATION_ENTRY_SUM WHERE BILL_DATE = ? and shift = ?",
            arrayOf(
                String.format(Locale.US, "%d", billDate.time),
                String.format(Locale.US, "%d", shiftCount)
            )
        )
        // The -1 id is returned unchanged when no row matches, so callers can tell that no entry
        // exists for this date and shift.
        var entrySum: DenominationEntrySum = DenominationEntrySum(-1)
        if (cursor.moveToFirst()) {
            // If several rows match, each one overwrites entrySum, so the last row read is
            // returned.
            do {
                // Columns are read by position from SELECT *, so this depends on the column order
                // of DENOMINATION_ENTRY_SUM.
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

                // userName stays null when no user has this id.
                entrySum.userName = getUser(userId)?.userName

            } while (cursor.moveToNext())
        }
        cursor.close()

        return entrySum

    }

    private fun getDenominationEntryDetail(entrySumId: Long): List<DenominationEntryDetails> {

        val session1 = session.newSession()
        val items = session1.denominationEntryDetailsDao.queryBuilder()
            .where(
                DenominationEntryDetailsDao.Properties.DenominationEntrySumID.eq(entrySumId)
            ).list()
        session1.clear()
        return items
    }

    private fun getUser(id: Int): User? {
        val session1 = session.newSession()
        val user = session1.userDao.queryBuilder()
            .where(UserDao.Properties.Id.eq(id)).limit(1).list()
        if (user == null || user.size == 0) {
            session1.clear()
            return null
        }
        session1.clear()
        return user[0]
    }

    private fun getBillNoDetail(): BillNo {
        val session1 = session.newSession()
        val billno = session1.billNoDao
        session1.clear()
        val bill = billno.queryBuilder().limit(1).list()[0]
        return bill
    }

    private fun toastMsg(msg: String) {}

}
