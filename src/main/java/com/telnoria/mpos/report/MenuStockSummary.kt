/*
 * Builds the inventory stock-summary report as a background IntentService, optionally emails it,
 * and reports progress and outcome through local broadcasts. onHandleIntent reads the date range,
 * user and flags, chooses the item list and sets stage weights through calcCreate. For each
 * handled view type it then fills InvMenuReportHelper in a fixed order: headerDetail, itemDetail,
 * footerDetail, then execute, which returns whether the file was made. Types 1023 and 1025 then
 * mail the file through email. Every cell text is tagged as "text#en" or "text#ar", and progress
 * percentages and boolean status go out under two different broadcast actions.
 */
package com.telnoria.mpos.report

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.dao.User
import com.telnoria.mpos.interfaces.Inventory
import com.telnoria.mpos.mail.GMailSender
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.LangUtils
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.summaryReport.DataResult
import java.lang.ref.WeakReference
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * IntentService handles one intent at a time on its worker thread. The fields below belong to the
 * service instance, so they carry over between queued intents unless onHandleIntent resets them.
 */
class MenuStockSummary : IntentService("ReportGeneration") {
    private val TAG = "MenuStockSummary"
    @Inject lateinit var session: DaoMaster

    private lateinit var invMenuReportHelper: InvMenuReportHelper
    /**
     * Assigned on every request before itemDetail passes it to getInvSumReport.
     */
    private lateinit var menuStockSummaryList: MutableList<Inventory>

    private var reportViewType = 0

    /**
     * Percentage weights per stage, set by calcCreate from reportViewType. MASTER and DAETAIL
     * scale the header and item progress, FILE_CREATE feeds the post-execute progress, and
     * MAIL_SENT is used only inside email.
     */
    private var INV_MASTER_REPORT = 0.0
    private var INV_DAETAIL_REPORT = 0.0
    private var INV_MAIL_SENT = 0.0
    private var INV_FILE_CREATE = 0.0
    /**
     * Running counter that the header, item and email steps add to. itemDetail treats it as a
     * 0–100 share of the master plus detail weight.
     */
    private var completedPerc = 0.0

    private var isArabicEnabled = false

    @Inject
    lateinit var mposCart: MposCartImpl

    override fun onCreate() {
        super.onCreate()
        (application as MposApp).appComponent.inject(this)
        // Read once per service creation, so a language change applies only after the service is
        // created again.
        isArabicEnabled = isArabicEnable
    }

    override fun onHandleIntent(intent: Intent?) {

        // Missing dates default to 0, the epoch. A null intent or an absent user extra throws
        // because of the !! assertions.
        val fromDate = intent!!.getLongExtra("fromdate", 0)
        val toDate = intent.getLongExtra("todate", 0)
        val user = intent.getParcelableExtra<User>("user_authentication")!!
        val isBlankDetailNeed = intent.getBooleanExtra("PREF_IS_ENABLE",false)
        val isSelectedItem = intent.getBooleanExtra("selected_item",false)

        // Selected mode builds a new list from the cart's menu items. Otherwise the list held by
        // the DataResult singleton is used.
        if(isSelectedItem) {
            menuStockSummaryList = ArrayList()
            menuStockSummaryList.addAll(mposCart.menuItemList)
        } else {
            val dataResult = DataResult.getInstance()
            menuStockSummaryList = dataResult.data
        }

        // Reset per request because the instance keeps this value between queued intents.
        completedPerc = 0.0
        // Defaults to -1 when absent. For a value with no branch below, calcCreate keeps the
        // earlier weights and nothing is generated.
        reportViewType = intent.getIntExtra("reportViewOption",-1)
        calcCreate()


        when (reportViewType) {
            1020 -> {
                invMenuReportHelper = InvMenuReportHelper(WeakReference(this), 1022)
            }
            1022 -> {

                invMenuReportHelper = InvMenuReportHelper(WeakReference(this), 1022)

                // All three builders write into invMenuReportHelper, so they must run after it is
                // assigned and before execute.
                headerDetail(Date(fromDate), Date(toDate))
                itemDetail(Date(fromDate), Date(toDate), isBlankDetailNeed)
                footerDetail(user)

                // With the 1022 weights this is 5 + 60 + 35 = 100. It is sent as the final
                // progress, followed by the file status.
                val newPerc = INV_MASTER_REPORT + INV_DAETAIL_REPORT + INV_FILE_CREATE
                val isFileCreated = invMenuReportHelper.execute()
                sendAction(newPerc * 1.0)
                sendAction(isFileCreated)
            }
            1023 -> {
                invMenuReportHelper = InvMenuReportHelper(WeakReference(this), 1022)

                headerDetail(Date(fromDate), Date(toDate))
                itemDetail(Date(fromDate), Date(toDate), isBlankDetailNeed)
                footerDetail(user)

                val isFileCreated = invMenuReportHelper.execute()
                // A failed file sends false at once, but the flow still sends progress and calls
                // email. The last status broadcast then carries the mail result.
                if (!isFileCreated) {
                    sendAction(isFileCreated)
                }
                // With the 1023 weights this is 5 + 30 + 35 = 70. email then continues the
                // progress from there.
                sendAction(INV_MASTER_REPORT + INV_DAETAIL_REPORT + INV_FILE_CREATE)

                val bmail = email(invMenuReportHelper.filePath, "")
                sendAction(bmail)
            }

            1024 -> {
                // Same sequence as 1022 but with helper type 1024.
                invMenuReportHelper = InvMenuReportHelper(WeakReference(this), 1024)

                headerDetail(Date(fromDate), Date(toDate))
                itemDetail(Date(fromDate), Date(toDate), isBlankDetailNeed)
                footerDetail(user)

                val newPerc = INV_MASTER_REPORT + INV_DAETAIL_REPORT + INV_FILE_CREATE
                val isFileCreated = invMenuReportHelper.execute()
                sendAction(newPerc * 1)
                sendAction(isFileCreated)

            }
            1025 -> {
                // Same sequence as 1023 but with helper type 1024.
                invMenuReportHelper = InvMenuReportHelper(WeakReference(this), 1024)

                headerDetail(Date(fromDate), Date(toDate))
                itemDetail(Date(fromDate), Date(toDate), isBlankDetailNeed)
                footerDetail(user)

                val isFileCreated = invMenuReportHelper.execute()
                if (!isFileCreated) {
                    sendAction(isFileCreated)
                }
                sendAction(INV_MASTER_REPORT + INV_DAETAIL_REPORT + INV_FILE_CREATE)
                sendAction(email(invMenuReportHelper.filePath, ""))
            }
        }
    }


    // Share of the overall progress given to each report stage
    private fun calcCreate() {
        // Types that send mail give the detail stage 30 instead of 60, so 5 + 30 + 35 + 30 still
        // totals 100. Types without mail use 5 + 60 + 35.
        when (reportViewType) {

            1020 -> {
                INV_MASTER_REPORT = 5.0
                INV_DAETAIL_REPORT = 60.0
                INV_FILE_CREATE = 35.0
                INV_MAIL_SENT = 0.0
            }
            1024 -> {
                INV_MASTER_REPORT = 5.0
                INV_DAETAIL_REPORT = 60.0
                INV_FILE_CREATE = 35.0
                INV_MAIL_SENT = 0.0
            }
            1025 -> {
                INV_MASTER_REPORT = 5.0
                INV_DAETAIL_REPORT = 30.0
                INV_FILE_CREATE = 35.0
                INV_MAIL_SENT = 30.0
            }
            1022 -> {
                INV_MASTER_REPORT = 5.0
                INV_DAETAIL_REPORT = 60.0
                INV_FILE_CREATE = 35.0
                INV_MAIL_SENT = 0.0
            }
            1023 -> {
                INV_MASTER_REPORT = 5.0
                INV_DAETAIL_REPORT = 30.0
                INV_FILE_CREATE = 35.0
                INV_MAIL_SENT = 30.0
            }
        }
    }

    private fun headerDetail(fromDate: Date, toDate: Date) {

        invMenuReportHelper.segmentStart(false)

        var colStartIndex: Int
        var colEndIndex: Int

        // Title row, for example "<stockSummary> (<from> TO <to>)", with both dates formatted by
        // formatSalesDate.
        val text = String.format(Locale.US, "%s (%s TO %s)", getString(R.string.stockSummary) , AppDataFormatter.formatSalesDate(fromDate), AppDataFormatter.formatSalesDate(toDate))

        invMenuReportHelper.textCol(valString(text), true, 1, 15f, false, 0, 15, 0, false)

        invMenuReportHelper.segmentEng()

        invMenuReportHelper.segmentStart(false)

        // Second header row has three cells: business type, a blank spacer and location, weighted
        // 40/10/40.
        val colAlign = arrayOf(0, 0, 0)
        val colWeightage = arrayOf(40, 10, 40)

        colStartIndex = 0
        colEndIndex = 3
        val colVal1 = intArrayOf(colStartIndex, colEndIndex)

        colStartIndex = 4
        colEndIndex = 7
        val colVal2 = intArrayOf(colStartIndex, colEndIndex)

        colStartIndex = 8
        colEndIndex = 11
        val colVal3 = intArrayOf(colStartIndex, colEndIndex)

        colStartIndex = 12
        colEndIndex = 15
        val colVal4 = intArrayOf(colStartIndex, colEndIndex)

        val colPosition = arrayOf<IntArray>(colVal1, colVal2, colVal3, colVal4)

        invMenuReportHelper.itemCol(arrayOf<String>(getContent(String.format(Locale.US, "%s : %s", getString(R.string.businessType), " ")),
                                                getContent(" "),
                                                getContent(String.format(Locale.US, "%s : %s", getString(R.string.location), " "))),
                colWeightage,
                colAlign,
                colWeightage,
                colPosition,
                false)

        invMenuReportHelper.segmentEng()

        // The header stage counts for its full weight, which is 5 for every handled type.
        completedPerc += INV_MASTER_REPORT
        sendAction(INV_MASTER_REPORT * 1.0)
    }

    private fun itemDetail(fromDate: Date, toDate: Date, isBlankDetailNeed : Boolean) {

        // The blank-detail flag is passed through so getInvSumReport decides which rows come back.
        val invSumReportItemList = mposCart.getInvSumReport(fromDate, toDate, menuStockSummaryList, isBlankDetailNeed)

        // Ten points are credited for fetching the data. With the 1022 weights the broadcast is 15
        // / 100 × (5 + 60) = 9.75.
        completedPerc += 10
        sendAction((completedPerc / 100) * (INV_MASTER_REPORT + INV_DAETAIL_REPORT))

        // Used as the alignment for type-1 detail rows. It differs from headerAlign only in the
        // item name column (0 instead of 1).
        val headerOrder = arrayOf(1, 1, 0, 1, 2, 2, 2, 2)

        val valueOrder = arrayOf(0, 0, 1, 2, 2, 2, 2)

        // Summary-row layout with seven columns. Its first width, 27, equals 16 + 11, and its
        // first span tc0 (0–3) covers both the date (0–1) and item code (2–3) slots, so both
        // layouts total 111.
        val r0 = arrayOf(27, 26, 10, 12, 12, 12, 12)

        var colStartIndex = 0
        var colEndIndex = 3
        val tc0 = intArrayOf(colStartIndex, colEndIndex)

        colStartIndex = 4
        colEndIndex = 6
        val tc1 = intArrayOf(colStartIndex, colEndIndex)

        colStartIndex = 7
        colEndIndex = 8
        val tc2 = intArrayOf(colStartIndex, colEndIndex)

        colStartIndex = 9
        colEndIndex = 10
        val tc3 = intArrayOf(colStartIndex, colEndIndex)

        colStartIndex = 11
        colEndIndex = 12
        val tc4 = intArrayOf(colStartIndex, colEndIndex)

        colStartIndex = 13
        colEndIndex = 14
        val tc5 = intArrayOf(colStartIndex, colEndIndex)

        colStartIndex = 15
        colEndIndex = 17
        val tc6 = intArrayOf(colStartIndex, colEndIndex)

        val wData = arrayOf<IntArray>(tc0, tc1, tc2, tc3, tc4, tc5, tc6)

        invMenuReportHelper.segmentStart(true)

        // Header and detail rows share these column widths and positions
        val r1 = arrayOf(16, 11, 26, 10, 12, 12, 12, 12)
        val hData = arrayOf<IntArray>(intArrayOf(0, 1), intArrayOf(2, 3), intArrayOf(4, 6), intArrayOf(7, 8),
                intArrayOf(9, 10), intArrayOf(11, 12), intArrayOf(13, 14), intArrayOf(15, 17))
        val headerAlign = arrayOf(1, 1, 1, 1, 2, 2, 2, 2)

        invMenuReportHelper.headerRow(arrayOf<String>(getLblString(R.string.date),
                                                  getLblString(R.string.itemCode),
                                                  getLblString(R.string.itemName),
                                                  getLblString(R.string.uom),
                                                  getLblString(R.string.openingBalanceQty),
                                                  getLblString(R.string.stockInQty),
                                                  getLblString(R.string.stockOutQty),
                                                  getLblString(R.string.closingBalanceQty)),
                                                    r1,
                                                    headerAlign,
                                                    r1,
                                                    hData,
                                                    isBold = true,
                                                    isHeaderUpRow = true)

        invMenuReportHelper.segmentEng()

        // The remaining share is split evenly across rows. With 5 rows it is (100 − 15) / 5 = 17
        // each. An empty list yields Infinity here, but the loop then never runs.
        val nextPer = (100 - completedPerc) / invSumReportItemList.size

        var firstCell: String
        var itemCode: String
        var itemName: String
        var uom: String
        var openingQty: String
        var stockInQty: String
        var stockOutQty: String

        for (iR in invSumReportItemList) {
            // Type 1 rows are dated per-item lines in the eight-column layout. All other types are
            // summary rows in the seven-column layout, followed by a blank spacer row.
            if (iR.getReportType() == 1) {
                invMenuReportHelper.segmentStart(true)

                firstCell = AppDataFormatter.formatSalesDate(iR.getInvDate())
                // The code goes through toInt(), so it prints as a whole number.
                itemCode = iR.getItemCode().toInt().toString()
                // The English or Arabic name is chosen by the current language mode.
                itemName = getLblString(iR.getItemEName(), iR.getItemAName())
                uom = getContent(iR.getUOM().orEmpty())

                openingQty = AppDataFormatter.getAmount(iR.getOpeningBalanceQty())
                stockInQty = AppDataFormatter.getAmount(iR.getStockInQty())
                stockOutQty = AppDataFormatter.getAmount(iR.getStockOutQty())

                val close = AppDataFormatter.getAmount(iR.getClosingBalanceQty())

                invMenuReportHelper.itemCol(arrayOf<String>(getContent(firstCell), getContent(itemCode), itemName, uom,
                                getContent(openingQty), getContent(stockInQty), getContent(stockOutQty), getContent(close)),
                        r1,
                        headerOrder,
                        r1,
                        hData, false)

                invMenuReportHelper.segmentEng()
            } else {
                invMenuReportHelper.segmentStart(true)
                firstCell = getString(R.string.stockSummary)
                itemName = getLblString(iR.getItemEName(), iR.getItemAName())
                uom = getContent(iR.getUOM().orEmpty())

                // Summary rows always show an opening quantity of 0.
                openingQty = AppDataFormatter.getAmount(0.0)
                stockInQty = AppDataFormatter.getAmount(iR.getStockInQty())
                stockOutQty = AppDataFormatter.getAmount(iR.getStockOutQty())

                val close = AppDataFormatter.getAmount(iR.getClosingBalanceQty())

                invMenuReportHelper.itemCol(arrayOf<String>(getContent(firstCell), itemName, uom,
                                                getContent(openingQty), getContent(stockInQty), getContent(stockOutQty), getContent(close)),
                                            r0,
                                            valueOrder,
                                            r0,
                                            wData,
                                            false)
                invMenuReportHelper.segmentEng()

                invMenuReportHelper.segmentStart(true)

                // A single cell spanning positions 0–17 as a spacer. In Arabic mode valString("")
                // returns "#en" rather than " #en".
                invMenuReportHelper.itemCol(arrayOf<String>(valString("")),
                        arrayOf(100),
                        arrayOf(1),
                        arrayOf(100),
                        arrayOf(intArrayOf(0, 17)),
                        false)

                invMenuReportHelper.segmentEng()
            }

            completedPerc += nextPer

            // After the last row completedPerc reaches 100, so the last value sent equals MASTER +
            // DAETAIL, which is 65 for 1022.
            sendAction((completedPerc / 100) * (INV_MASTER_REPORT + INV_DAETAIL_REPORT))
        }

    }

    private fun footerDetail(user: User) {

        invMenuReportHelper.segmentStart(false)

        // Two footer cells: created-by on the left and printed-on on the right, weighted 50/40
        // with aligns 0 and 2.
        val colWeightage = arrayOf(50, 40)

        var colStartIndex = 0
        var colEndIndex = 3
        val tc0 = intArrayOf(colStartIndex, colEndIndex)

        colStartIndex = 4
        colEndIndex = 7
        val tc1 = intArrayOf(colStartIndex, colEndIndex)

        val wData = arrayOf<IntArray>(tc0, tc1)

        val colAlign = arrayOf(0, 2)

        // Printed-on uses the time the footer is built, not the report range.
        val pb = String.format(Locale.US, "%s : %s", getString(R.string.lbl_printed_on), AppDataFormatter.getDateTime(Date()))
        val cb = String.format(Locale.US, "%s : %s", getString(R.string.createdBy), user.name)

        invMenuReportHelper.itemCol(arrayOf<String>(valString(cb), valString(pb)),
                colWeightage,
                colAlign,
                colWeightage,
                wData,
                false)

        invMenuReportHelper.segmentEng()

    }

    private val isArabicEnable: Boolean
        get() {
            val lang = LangUtils.getLanguage(this)
            // This is a substring match, so any language string containing "ar" turns Arabic mode
            // on.
            if (lang.contains("ar")) {
                return true
            }
            return false
        }

    /**
     * In Arabic mode the label is tagged by its script. Otherwise a blank label becomes " #en",
     * and letters after whitespace are upper-cased.
     */
    private fun getLblString(resId: Int): String {

        val lbl = getString(resId)

        if (isArabicEnabled) {
            val lang = if (isProbablyArabic(lbl)) "ar" else "en"
            return String.format(Locale.US, "%s#$lang", lbl)
        } else {
            if (lbl.trim().isEmpty()) {
                return String.format(Locale.US, "%s#en", " ")
            }
            val charArray = lbl.toCharArray()
            // The loop starts at index 1, so the first character is left as is. For example,
            // "opening balance qty" becomes "opening Balance Qty#en".
            for (i in 1 until charArray.size) {
                if (Character.isWhitespace(charArray[i - 1])) {
                    charArray[i] = Character.toUpperCase(charArray[i])
                }
            }
            return String.format(Locale.US, "%s#en", String(charArray))
        }

    }

    /**
     * Only one of the two names is used per mode. A blank name becomes a single space so the
     * tagged text is never empty.
     */
    private fun getLblString(eLbl: String, aLbl: String): String {

        if (isArabicEnabled) {
            val lbl = if (aLbl.trim().isEmpty()) " " else aLbl
            val path = if (isProbablyArabic(lbl)) "ar" else "en"
            return String.format(Locale.US, "%s#$path", lbl)
        } else {
            val lbl = if (eLbl.trim().isEmpty()) " " else eLbl
            // English names are upper-cased with Locale.ROOT so the result does not depend on the
            // device locale.
            return String.format(Locale.US, "%s#en", lbl.uppercase(Locale.ROOT))
        }
    }

    // Tags a value as English text for the report helper
    private fun getContent(content: String): String {
        if (content.trim().isEmpty()) {
            return String.format(Locale.US, "%s#en", " ")
        }
        return String.format(Locale.US, "%s#en", content)
    }

    /**
     * Like getContent, but in Arabic mode it tags by script and keeps empty text as is.
     */
    private fun valString(str: String): String {
        if (isArabicEnabled) {
            val LANG = if (isProbablyArabic(str)) "ar" else "en"
            return String.format(Locale.US, "%s#$LANG", str)
        } else {
            if (str.trim().isEmpty()) {
                return String.format(Locale.US, "%s#en", " ")
            } else {
                return String.format(Locale.US, "%s#en", str)
            }
        }

    }

    /**
     * Progress goes out as a local broadcast, so only receivers in this app's process get it. The
     * view type is attached so a receiver can tell reports apart.
     */
    private fun sendAction(percentage: Double) {
        Log.d(TAG, "ACTION " + AppDataFormatter.getCalcPercentage(percentage))

        val intent = Intent()
        intent.action = "ACTION_INVENTORY_MENU"
        intent.putExtra("PROGRESS_PRECENTAGE", percentage)
        intent.putExtra("reportViewOption", reportViewType)

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * Status uses a separate action from progress, so receivers can register for each
     * independently.
     */
    private fun sendAction(status: Boolean) {
        val intent = Intent()
        intent.action = "BROADCAST_REPORTSTATUS"
        intent.putExtra("reportstatus", status)
        intent.putExtra("reportViewOption", reportViewType)

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    // Check for arabic language
    private fun isProbablyArabic(s: String): Boolean {
        var i = 0
        while (i < s.length) {
            val c = s.codePointAt(i)
            // The first code point in U+0600–U+06E0 makes the whole string count as Arabic.
            if (c in 0x0600..0x06E0) {
                return true
            }
            // Steps by charCount so a surrogate pair is read as one code point.
            i += Character.charCount(c)
        }
        return false
    }

    private fun email(filePath: String, fileNme: String): Boolean {
        // Progress here is completedPerc / 100 × (master + detail + mail). For 1023, completedPerc
        // goes 100 → 135 → 140, so the first send is 1.40 × 65 = 91.
        var newPerc = INV_MASTER_REPORT + INV_DAETAIL_REPORT + INV_MAIL_SENT
        completedPerc += INV_FILE_CREATE

        var toEmail = emailId
        // A blank stored value falls back here; a missing key returns a single space.
        if (toEmail.isBlank()) {
            toEmail = "report.recipient@mpos.example"
        }
        completedPerc += 5.0
        sendAction((completedPerc / 100) * newPerc)
        // The subject joins the outlet name and today's formatted date. It is upper-cased with the
        // default locale when sent.
        val mailSubject = "REPORT" + " : " + mposCart.appRegistrationDetail.outletDetails.outletName + " : " + AppDataFormatter.formatSalesDate(Date()) // Mail Subject

        Log.d(TAG, "email()")
        completedPerc += 5.0
        sendAction((completedPerc / 100) * newPerc)
        var isSent = true
        // Any exception from building, attaching or sending turns the result into false. The
        // progress after the try is sent in both cases.
        try {
            val sender = GMailSender("report.sender@mpos.example")
            sender.addAttachment(filePath)
            sender.sendMail(mailSubject.uppercase(Locale.getDefault()), "INVENTORY", "report.sender@mpos.example", toEmail)
            Log.w(TAG, "Email successfully sent!")
        } catch (e: Exception) {
            Log.w(TAG, "Email not sent  successfully!")
            isSent = false
        }

        completedPerc += 10.0
        sendAction((completedPerc / 100) * newPerc)

        return isSent
    }

    private val emailId: String
        get() {
            val sharedPreference = getSharedPreferences("MPOS_SECURE_PREF", Context.MODE_PRIVATE)
            // The " " default for a missing key keeps the !! from throwing, and email treats it as
            // blank.
            return sharedPreference.getString("TOEMAIL", " ")!!
        }
}
