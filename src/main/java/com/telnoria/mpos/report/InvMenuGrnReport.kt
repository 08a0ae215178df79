/*
 * Builds a goods-received-note report in a background IntentService and can mail the resulting
 * file. onHandleIntent reads a GRN number and a view type, sets per-phase progress weights, and
 * creates an InvMenuReportHelper. generateInvRpt loads the GRN master and writes it as label/value
 * rows, then calls generateInvDetail to write a table of detail rows; the branch then calls
 * execute on the helper. For the mail types, email attaches the helper's filePath to a GMailSender
 * message. Progress percentages and a Boolean status go out as local broadcasts tagged with the
 * view type, and invMaster and the helper are fields shared by these steps, so generateInvRpt must
 * run before email.
 */
package com.telnoria.mpos.report

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.annotation.StringRes
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.dao.GRNMaster
import com.telnoria.mpos.mail.GMailSender
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.LangUtils
import com.telnoria.mpos.misc.MposCartImpl
import java.lang.ref.WeakReference
import java.util.Locale
import javax.inject.Inject

/**
 * IntentService handles one intent at a time on a worker thread, so the mutable fields below are
 * reused by later intents and keep their values between them.
 */
class InvMenuGrnReport : IntentService("ReportGeneration") {

    /**
     * Injected in onCreate through the app component; supplies the GRN master, its detail rows,
     * menu item units and outlet details.
     */
    @Inject
    lateinit var mposCart: MposCartImpl

    private val TAG = "InvMenuReport"

    /**
     * Set by generateInvRpt and read later by generateInvDetail and email; reading it before
     * generateInvRpt runs throws UninitializedPropertyAccessException.
     */
    private lateinit var invMaster: GRNMaster

    /**
     * Fixed once in onCreate, so a language change only takes effect when the service is created
     * again.
     */
    private var isArabicEnabled: Boolean = false

    @Inject
    lateinit var session: DaoMaster

    /**
     * Percentage-point weights of each phase of the whole job, set per view type in
     * onHandleIntent; progress sent while a phase runs is scaled by them.
     */
    private var INV_MASTER_REPORT: Double = 0.0
    private var INV_DAETAIL_REPORT: Double = 0.0
    private var INV_FILE_CREATE: Double = 0.0
    private var INV_MAIL_SENT: Double = 0.0

    /**
     * Replaced in each branch of onHandleIntent before generateInvRpt writes to it.
     */
    private lateinit var invMenuReportHelper: InvMenuReportHelper

    /**
     * Copied into every broadcast so receivers can tell which report an update belongs to.
     */
    private var reportViewType = 0

    override fun onCreate() {
        super.onCreate()
        (application as MposApp).appComponent.inject(this)

        isArabicEnabled = isArabicEnable()
    }

    override fun onHandleIntent(intent: Intent?) {
        // The !! throws on a null intent; a missing extra gives GRN number 0.
        val grnNo = intent!!.getLongExtra("PREF_GRN_NO", 0L)
        reportViewType = intent.getIntExtra("reportViewOption", 0)
        Log.d(TAG, "grnNo = $grnNo")
        // For 1022 to 1025 the weights add up to 100: 40+40+20 without mail, 30+30+20+20 with
        // mail. 1020 zeroes them all and the next when has no branch for it, so no report is
        // built; any other value leaves the weights of the previous intent.
        when (reportViewType) {
            1020 -> {
                INV_MASTER_REPORT = 0.0
                INV_DAETAIL_REPORT = 0.0
                INV_FILE_CREATE = 0.0
                INV_MAIL_SENT = 0.0
            }
            1022 -> {
                INV_MASTER_REPORT = 40.0
                INV_DAETAIL_REPORT = 40.0
                INV_FILE_CREATE = 20.0
                INV_MAIL_SENT = 0.0
            }
            1023 -> {
                INV_MASTER_REPORT = 30.0
                INV_DAETAIL_REPORT = 30.0
                INV_FILE_CREATE = 20.0
                INV_MAIL_SENT = 20.0
            }
            1024 -> {
                INV_MASTER_REPORT = 40.0
                INV_DAETAIL_REPORT = 40.0
                INV_FILE_CREATE = 20.0
                INV_MAIL_SENT = 0.0
            }
            1025 -> {
                INV_MASTER_REPORT = 30.0
                INV_DAETAIL_REPORT = 30.0
                INV_FILE_CREATE = 20.0
                INV_MAIL_SENT = 20.0
            }
        }

        // 1022 and 1024 only build the report; 1023 and 1025 build it with helper types 1022 and
        // 1024 and then mail it.
        when (reportViewType) {
            1022 -> {
                invMenuReportHelper =
                        InvMenuReportHelper(
                            WeakReference(this@InvMenuGrnReport),
                            1022
                        )
                generateInvRpt(grnNo)

                val total =
                        (INV_MASTER_REPORT +
                                INV_DAETAIL_REPORT +
                                INV_FILE_CREATE)
                // execute runs after both segments are written, and its result is broadcast only
                // after the final progress value, e.g. 40+40+20 = 100 for 1022.
                val success = invMenuReportHelper.execute()
                sendAction(total * 1.0)
                sendAction(success)
            }
            1023 -> {
                invMenuReportHelper =
                        InvMenuReportHelper(
                            WeakReference(this@InvMenuGrnReport),
                            1022
                        )
                generateInvRpt(grnNo)
                // A false status goes out first, yet progress and the mail step still follow, and
                // the email result is then sent as a second status.
                val success = invMenuReportHelper.execute()
                if (!success) {
                    sendAction(success)
                }
                sendAction(
                    INV_MASTER_REPORT +
                            INV_DAETAIL_REPORT +
                            INV_FILE_CREATE
                )
                // Here the email result, not the execute result, is the status broadcast on
                // success.
                sendAction(email(invMenuReportHelper.filePath, ""))
            }
            1024 -> {
                invMenuReportHelper =
                        InvMenuReportHelper(
                            WeakReference(this@InvMenuGrnReport),
                            1024
                        )
                generateInvRpt(grnNo)

                val total =
                        (INV_MASTER_REPORT +
                                INV_DAETAIL_REPORT +
                                INV_FILE_CREATE)
                val success = invMenuReportHelper.execute()
                sendAction(total * 1.0)
                sendAction(success)


            }
            1025 -> {
                invMenuReportHelper =
                        InvMenuReportHelper(
                            WeakReference(this@InvMenuGrnReport),
                            1024
                        )
                generateInvRpt(grnNo)


                val success = invMenuReportHelper.execute()
                if (!success) {
                    sendAction(success)
                }
                sendAction(
                    INV_MASTER_REPORT +
                            INV_DAETAIL_REPORT +
                            INV_FILE_CREATE
                )
                sendAction(email(invMenuReportHelper.filePath, ""))
            }
        }
    }

    /**
     * Each master row sends a growing fraction of INV_MASTER_REPORT, so with weight 40 the steps
     * are 8, 14, 20, 26, 32 and 40.
     */
    private fun generateInvRpt(grnNo: Long) {
        invMaster = mposCart.getGRNMaster(grnNo)

        invMenuReportHelper.segmentStart(true)

        var itemCount = 2
        var itemSize = arrayOf(70, 30)
        var aligns = arrayOf(0, 2)
        var span = arrayOf(70, 30)
        // Index 0 spans slots 0..2 and index 1 slots 3..5; every master row reuses this 70/30
        // layout with align codes 0 for the label and 2 for the value.
        var spanRange = Array(itemCount) { i -> if (i == 0) intArrayOf(0, 2) else intArrayOf(3, 5) }
        var data = Array(itemCount) { i -> if (i == 0) getLblString(R.string.grnNo_menu) else getValString(invMaster.grnNo.toString()) }
        invMenuReportHelper.itemCol(data, itemSize, aligns, span, spanRange, false)
        sendAction(INV_MASTER_REPORT * 0.2)

        itemSize = arrayOf(70, 30)
        aligns = arrayOf(0, 2)
        span = arrayOf(70, 30)
        spanRange = Array(itemCount) { i -> if (i == 0) intArrayOf(0, 2) else intArrayOf(3, 5) }
        data = Array(itemCount) { i -> if (i == 0) getLblString(R.string.grnDate_menu) else getValString("${AppDataFormatter.formatSalesDate(
            invMaster.grnDate)} ${AppDataFormatter.getInventoryTime(invMaster.grnTime)}") }
        invMenuReportHelper.itemCol(data, itemSize, aligns, span, spanRange, false)
        sendAction(INV_MASTER_REPORT * 0.35)

        itemSize = arrayOf(70, 30)
        aligns = arrayOf(0, 2)
        span = arrayOf(70, 30)
        spanRange = Array(itemCount) { i -> if (i == 0) intArrayOf(0, 2) else intArrayOf(3, 5) }
        data = Array(itemCount) { i -> if (i == 0) getLblString(R.string.enteredBy_menu) else getValString(invMaster.staffName) }
        invMenuReportHelper.itemCol(data, itemSize, aligns, span, spanRange, false)
        sendAction(INV_MASTER_REPORT * 0.50)

        itemSize = arrayOf(70, 30)
        aligns = arrayOf(0, 2)
        span = arrayOf(70, 30)
        spanRange = Array(itemCount) { i -> if (i == 0) intArrayOf(0, 2) else intArrayOf(3, 5) }
        // The supplier name goes through the two-name overload, so it is uppercased in English
        // mode or taken from the Arabic field in Arabic mode.
        data = Array(itemCount) { i -> if (i == 0) getLblString(R.string.receivedFrom_menu) else getLblString(invMaster.supplierEName, invMaster.supplierAName) }
        invMenuReportHelper.itemCol(data, itemSize, aligns, span, spanRange, false)
        sendAction(INV_MASTER_REPORT * 0.65)

        itemSize = arrayOf(70, 30)
        aligns = arrayOf(0, 2)
        span = arrayOf(70, 30)
        spanRange = Array(itemCount) { i -> if (i == 0) intArrayOf(0, 2) else intArrayOf(3, 5) }
        data = Array(itemCount) { i -> if (i == 0) getLblString(R.string.refNo_menu) else getValString(invMaster.referenceNumber) }
        invMenuReportHelper.itemCol(data, itemSize, aligns, span, spanRange, false)
        sendAction(INV_MASTER_REPORT * 0.80)

        itemSize = arrayOf(70, 30)
        aligns = arrayOf(0, 2)
        span = arrayOf(70, 30)
        spanRange = Array(itemCount) { i -> if (i == 0) intArrayOf(0, 2) else intArrayOf(3, 5) }
        data = Array(itemCount) { i -> if (i == 0) getLblString(R.string.enteredBy_menu) else             getValString(invMaster.remark) }
        invMenuReportHelper.itemCol(data, itemSize, aligns, span, spanRange, false)
        sendAction(INV_MASTER_REPORT * 1.00)
        // Closes the master segment before generateInvDetail opens its own.
        invMenuReportHelper.segmentEng()
        generateInvDetail()
    }

    /**
     * Every progress value sent here is progrs/100 of the combined master and detail weight, so
     * progrs runs on its own 0 to 100 scale.
     */
    private fun generateInvDetail() {
        val progress = (INV_MASTER_REPORT + INV_DAETAIL_REPORT)
        invMenuReportHelper.segmentStart(false)

        invMenuReportHelper.textCol(getLblString(R.string.inventoryDetail), true, 0, 10.0f, false, 0, 5, 2, false)

        // For 1022 (master 40, progress 80): progrs 45 sends 36, then 50 sends 40, then 60 sends
        // 48; the rows then spread the rest so progrs ends at 100 and the last value sent is 80.
        var progrs = INV_MASTER_REPORT + 5.0
        sendAction(progrs / 100 * progress)

        invMenuReportHelper.segmentEng()
        invMenuReportHelper.segmentStart(true)

        val columCount: Int = 6
        // Six column widths that add up to 100: 11+41+4×12.
        val columnWidth = arrayOf(11, 41, 12, 12, 12, 12)
        val columnName =
                Array(columCount) { i ->
                    when (i) {
                        0 -> {
                            getLblString(R.string.itemCode)
                        }
                        1 -> {
                            getLblString(R.string.itemName)
                        }
                        2 -> {
                            getLblString(R.string.uom)
                        }
                        3 -> {
                            getLblString(R.string.receivedQty)
                        }
                        4 -> {
                            getLblString(R.string.lbl_rate)
                        }
                        5 -> {
                            getLblString(R.string.totalCost)
                        }
                        else -> {
                            ""
                        }
                    }
                }
        // Each column takes three consecutive slots, 0..2 through 15..17; the row loop below
        // computes the same ranges.
        val columnSpanRange =
                Array(columCount) { i ->
                    when (i) {
                        0 -> {
                            intArrayOf(0, 2)
                        }
                        1 -> {
                            intArrayOf(3, 5)
                        }
                        2 -> {
                            intArrayOf(6, 8)
                        }
                        3 -> {
                            intArrayOf(9, 11)
                        }
                        4 -> {
                            intArrayOf(12, 14)
                        }
                        5 -> {
                            intArrayOf(15, 17)
                        }
                        else -> {
                            intArrayOf()
                        }
                    }
                }
        val columnSpanSize = arrayOf(1, 1, 2, 2, 2, 2)

        invMenuReportHelper.headerRow(
            columnName,
            columnWidth,
            columnSpanSize,
            columnWidth,
            columnSpanRange,
            true,
            true
        )

        progrs += 5.0
        sendAction(progrs / 100 * progress)

        // Detail rows are fetched by the master's id, not by the GRN number.
        val invMasterDetailList = mposCart.getInventoryDetail(invMaster.id)

        progrs += 10
        sendAction(progrs / 100 * progress)

        // Remaining progress is spread evenly over the detail rows
        val partProgr = (100 - progrs) / invMasterDetailList.size
        invMasterDetailList.forEach { inventoryMasterDetail ->
            val itemCount = 6
            val itemSize = arrayOf(11, 41, 12, 12, 12, 12)
            val aligns = arrayOf(1, 1, 2, 2, 2, 2)
            val span = arrayOf(11, 41, 12, 12, 12, 12)
            // For i >= 2 the range is i*3..i*3+2, e.g. i=3 gives 9..11, matching the header's
            // columnSpanRange.
            val spanRange = Array(itemCount) { i ->
                when {
                    i == 0 -> intArrayOf(0, 2)
                    i == 1 -> intArrayOf(3, 5)
                    i >= 2 -> {
                        val from = i * 3
                        val end = from + 2
                        intArrayOf(from, end)
                    }
                    else -> intArrayOf()
                }
            }

            val data = Array(itemCount) { i ->
                when (i) {
                    0 -> getValString(inventoryMasterDetail.itemCode.toString())
                    1 -> getLblString(
                        inventoryMasterDetail.itemEName,
                        inventoryMasterDetail.itemAName
                    )
                    // The unit comes from the menu item looked up by item code; a missing item or
                    // unit yields an empty string, which getValString turns into a space.
                    2 -> getValString(mposCart.getMenuItem(inventoryMasterDetail.itemCode)?.uom.orEmpty())
                    3 -> getValString(AppDataFormatter.getAmount(inventoryMasterDetail.receivedQty))
                    4 -> getValString(AppDataFormatter.getPrice(inventoryMasterDetail.rate))
                    5 -> getValString(AppDataFormatter.getPrice(inventoryMasterDetail.totalCost))
                    else -> "NULLDATA"
                }
            }
            invMenuReportHelper.itemCol(data, itemSize, aligns, span, spanRange, false)

            progrs += partProgr
            sendAction(progrs / 100 * progress)
        }
        invMenuReportHelper.segmentEng()
    }

    /**
     * True for any language string that contains "ar", anywhere in it.
     */
    private fun isArabicEnable(): Boolean =
            LangUtils.getLanguage(this@InvMenuGrnReport).contains(
                "ar"
            )

    /**
     * Appends "#" and a language code to a resource label. In Arabic mode the code is "ar" when
     * the text holds Arabic code points, else "en". In English mode only letters after whitespace
     * are uppercased, so "received qty" becomes "received Qty#en", and blank text becomes " #en".
     */
    private fun getLblString(@StringRes resourceID: Int): String {
        val toBeReturned = getString(resourceID)
        if (isArabicEnabled) {
            val languageCode = if (isProbablyArabic(toBeReturned)) "ar" else "en"
            return String.format(Locale.US, "%s#$languageCode", toBeReturned)
        } else {
            if (toBeReturned.trim().isEmpty()) {
                return String.format(Locale.US, "%s#en", " ")
            }
            val chars = toBeReturned.toCharArray()
            for (j in 1 until chars.size) {
                if (Character.isWhitespace(chars[j - 1])) {
                    chars[j] = Character.toUpperCase(chars[j])
                }
            }
            return String.format(Locale.US, "%s#en", String(chars))
        }
    }

    /**
     * Picks the Arabic or English name by mode, with blank becoming a space; the English name is
     * uppercased with Locale.ROOT, so "Fresh Milk" gives "FRESH MILK#en" whatever the device
     * locale.
     */
    private fun getLblString(eName: String, aName: String): String {
        var eNametobeReturned: String
        var aNametobeReturned: String
        if (isArabicEnabled) {
            aNametobeReturned = aName
            if (aNametobeReturned.trim().isEmpty()) {
                aNametobeReturned = " "
            }
            val languageCode = if (isProbablyArabic(aNametobeReturned)) "ar" else "en"
            return String.format(Locale.US, "%s#$languageCode", aNametobeReturned)
        } else {
            eNametobeReturned = eName
            if (eNametobeReturned.trim().isEmpty()) {
                eNametobeReturned = " "
            }
            return String.format(Locale.US, "%s#en", eNametobeReturned.toUpperCase(Locale.ROOT))
        }
    }

    private fun getValString(value: String?): String {
        var toBeReturned = value
        // Null or blank strings become a single space so the cell is never empty.
        if (toBeReturned?.trim().isNullOrEmpty()) {
            toBeReturned = " "
        }
        // Values are always tagged "en", whatever the language mode.
        return String.format(Locale.US, "%s#en", toBeReturned)
    }

    /**
     * Progress broadcast; LocalBroadcastManager delivers it only to receivers registered in this
     * app's process.
     */
    private fun sendAction(percentage: Double) {
        Log.d(
            TAG,
            "ACTION ${AppDataFormatter.getCalcPercentage(percentage)}"
        )
        val intent = Intent()
        intent.action = "ACTION_INVENTORY_MENU"
        intent.putExtra("PROGRESS_PRECENTAGE", percentage)
        intent.putExtra("reportViewOption", reportViewType)
        LocalBroadcastManager.getInstance(this@InvMenuGrnReport).sendBroadcast(
            intent
        )
    }

    /**
     * Status uses a separate action from progress, so receivers can register for each on its own.
     */
    private fun sendAction(status: Boolean) {
        val intent = Intent()
        intent.action = "BROADCAST_REPORTSTATUS"
        intent.putExtra("reportstatus", status)
        intent.putExtra("reportViewOption", reportViewType)
        LocalBroadcastManager.getInstance(this@InvMenuGrnReport).sendBroadcast(
            intent
        )
    }

    // Checks for code points in the Arabic Unicode block
    private fun isProbablyArabic(s: String): Boolean {
        var i = 0
        while (i < s.length) {
            // Steps by Character.charCount so a surrogate pair counts as one code point and its
            // low half is not tested alone.
            val c = s.codePointAt(i)
            if (c >= 0x0600 && c <= 0x06E0) return true
            i += Character.charCount(c)
        }
        return false
    }

    /**
     * For 1023 (progress 80, progrssPer 60) it sends 52, 56 and 64. It returns true only when
     * sendMail returns without throwing; any exception is logged and gives false.
     */
    private fun email(filepath: String, FileName: String): Boolean {
        val progress = (INV_MASTER_REPORT + INV_DAETAIL_REPORT + INV_MAIL_SENT)
        val progrssPer = (INV_MASTER_REPORT + INV_DAETAIL_REPORT)

        val emailId = getEmailId()
        // The preference default is a single space, which isBlank takes as no address.
        val toMail =
                if (emailId.isBlank()) "owner@mail.example"
                else emailId

        sendAction(
            progress / 100 * (progrssPer + 5)
        )
        // Subject reads "REPORT : <outlet name> : <formatted GRN date>" and is uppercased when
        // sent.
        val report =
                (("REPORT : " + mposCart.getAppRegistrationDetail().outletDetails.outletName) +
                        " : " + AppDataFormatter.formatSalesDate(invMaster.grnDate))

        Log.d(TAG, "email()")
        var partprogr = progrssPer + 10
        sendAction(
            progress / 100 * partprogr
        )
        var mailSent = false
        try {
            var sender =
                    GMailSender(
                        "sender@mail.example"
                    )
            sender.addAttachment(filepath)
            sender.sendMail(
                report.toUpperCase(),
                "INVENTORY",
                "sender@mail.example",
                toMail
            )
            Log.w(TAG, "Email successfully sent!")
            mailSent = true
        } catch (e: Exception) {
            Log.w(TAG, "Email not sent  successfully!")
        }
        partprogr += 10
        sendAction(
            progress / 100 * partprogr
        )
        return mailSent
    }

    /**
     * Reads TOEMAIL from the private preference file; a missing key yields the " " default.
     */
    private fun getEmailId(): String {
        return getSharedPreferences("MPOS_SECURE_PREF", Context.MODE_PRIVATE)
                .getString(
                    "TOEMAIL",
                    " "
                )!!
    }
}
