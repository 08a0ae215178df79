/*
 * Shows a report-progress dialog that starts a report-generation service and then mirrors the
 * service's local broadcasts onto a list of per-section rows, each a progress bar paired with a
 * status icon. onViewCreated reads the fragment arguments, registers broadCastReceiver, marks
 * sections whose option flag is false with a close icon and, on first creation only, starts the
 * service whose class is chosen by an integer argument. The receiver sends status broadcasts to
 * changeReportStatus, which turns one row into a spinner or a check mark, and confirmation
 * broadcasts to reportSuccessStatus, which fills a result card. The receiver stays registered
 * until onDestroy.
 */
package com.telnoria.mpos.view.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Point
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.telnoria.mpos.AppPref
import com.telnoria.mpos.R
import com.telnoria.mpos.dao.User
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.ReportDetailOption
import com.telnoria.mpos.report.ExcelReport
import com.telnoria.mpos.report.PDFReport
import com.telnoria.mpos.report.PrintReport
import com.telnoria.mpos.report.ReportGenerate
import com.telnoria.mpos.report.ReportGeneration
import com.telnoria.mpos.report.ViewReport
import com.telnoria.mpos.view.fragment.ReportViewOptionFragment.REPORTTYPE

import java.util.ArrayList
import java.util.Date

/**
 * Acts as its own click listener; onClick handles only the OK button wired up in onViewCreated.
 */
class ReportStatusDialog : DialogFragment(), View.OnClickListener {
    private val TAG = "ReportStatusDialog"
    /**
     * Filled from the "authentication_detail" argument in onViewCreated; generateReport forwards
     * the same argument by reading arguments directly, not through this field.
     */
    var userDetail: User? = null
    /**
     * Read from the "reportViewOption" argument in onViewCreated and forwarded unchanged to the
     * service by generateReport. setReportViewOption dereferences it with !!, so the argument must
     * be present or onViewCreated throws.
     */
    var reportDetailOption: ReportDetailOption? = null
    /**
     * Assigned in onViewCreated from the "salesdate" argument through
     * AppDataFormatter.getSalesDate; when the key is absent, the empty-string default is what gets
     * passed. Reading it before onViewCreated throws UninitializedPropertyAccessException.
     */
    lateinit var salesDate: Date
    /**
     * Set in onViewCreated before either generateReport overload runs; both read it to pick the
     * intent action and extras, so that order must be kept or the lateinit access throws.
     */
    private lateinit var reportType: REPORTTYPE

    /**
     * Adds nothing to the base behaviour; argument reading and setup happen in onViewCreated, once
     * the view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Inflates the layout without attaching it to the container, and applies immersive-sticky
     * fullscreen flags to the root so the status and navigation bars stay hidden while it is
     * shown, coming back only briefly after a swipe from the screen edge.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.report_status_fragment, container, false)
        //Remove Notification Bar when ever daialog Popup
        view?.setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        )

        return view
    }

    /**
     * Sizes the dialog window as a percentage of the display on every start. The two dimen
     * resources are fetched raw with getValue and read through TypedValue.float, so they are taken
     * as plain float values rather than converted dimensions; each is then treated as a percentage
     * of the display's width or height in pixels.
     */
    override fun onStart() {
        super.onStart()
        // dialog is non-null only while the fragment is shown as a dialog; the !! throws if it is
        // used as an ordinary embedded fragment.
        val dialog = this.dialog!!
        //Calculate width and height dynamically
        val window = dialog.window
        val manager = window!!.windowManager
        val defaultDisplay = manager.defaultDisplay
        val size = Point()
        // getSize fills in the display's usable size in pixels, which can leave out areas taken by
        // system decorations.
        defaultDisplay.getSize(size)
        val widthSum = TypedValue()
        resources.getValue(R.dimen.report_status_width, widthSum, true)
        val widthFloat = widthSum.float

        val hightSum = TypedValue()
        resources.getValue(R.dimen.report_status_height, hightSum, true)
        val heightFloat = hightSum.float

        Log.d(TAG, "widthSum = $widthFloat : heightSum = $heightFloat")
        // Percent of the pixel size, truncated by toInt: on a 1366 x 768 display with both values
        // 75, width = 1366 * 75 / 100 = 1024.5, truncated to 1024, and height = 768 * 75 / 100 =
        // 576.
        val width: Int = ((size.x * widthFloat) / 100).toInt()
        val height: Int = ((size.y * heightFloat) / 100).toInt()
        // setLayout takes pixel sizes and overrides the layout's own size for the dialog window.
        window.setLayout(width, height)

        // Centres the resized window, since it no longer fills the screen.
        window.setGravity(Gravity.CENTER)
    }

    /**
     * Order matters here: the stub is inflated before anything looks views up, arguments are read
     * before generateReport needs reportType, and the receiver is registered before the service is
     * started so its broadcasts are heard. The service is started only when savedInstanceState is
     * null, so recreation after a configuration change does not launch a second generation run.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A ViewStub can be inflated only once; each onViewCreated call gets a freshly inflated
        // view with a new stub, so this call is never repeated on the same one.
        requireView().findViewById<ViewStub>(R.id.reportStatusViewStub).inflate()

        val bundle: Bundle? = arguments
        // The safe calls let these reads pass without arguments, but the bundle!! further down
        // throws in that case anyway.
        userDetail = bundle?.getParcelable("authentication_detail")
        salesDate = AppDataFormatter.getSalesDate(bundle?.getString("salesdate", ""))
        reportDetailOption = bundle?.getParcelable("reportViewOption")
        // The cast requires "reporttype" to hold a REPORTTYPE; a missing key gives null and the
        // cast to the non-null type throws.
        reportType = bundle!!.getSerializable("reporttype") as REPORTTYPE
        // getInt returns 0 when the key is absent; unless 0 equals one of the AppPref constants
        // below, the when matches nothing and no service is started.
        val reportGenrType = bundle!!.getInt("REPORTGENERATIONTYPE")

        // The two actions split traffic in broadCastReceiver: "CONFIRMATIONPROGESS" goes to
        // reportSuccessStatus and "BROADCAST_REPORTSTATUS" to changeReportStatus.
        val intentFilter = IntentFilter()
        intentFilter.addAction("CONFIRMATIONPROGESS")
        intentFilter.addAction("BROADCAST_REPORTSTATUS")

        // Local broadcasts stay inside this app process and are delivered on the main thread, so
        // the receiver can touch views directly. The matching unregister is in onDestroy.
        LocalBroadcastManager.getInstance(activity as Context)
            .registerReceiver(broadCastReceiver, intentFilter)
        // Runs after the stub inflation and after reportDetailOption is read, both of which it
        // depends on.
        setReportViewOption()
        // Each branch passes a service class to the Class overload of generateReport, which puts
        // the same extras and action on an intent aimed at that class.
        if (savedInstanceState == null) when (reportGenrType) {
            AppPref.EXCELREPORTGENERATE -> {
                generateReport(ExcelReport::class.java)
            }
            AppPref.PDFREPORTGENERATE -> {
                generateReport(PDFReport::class.java)
            }
            AppPref.PRINTREPORTGENERATE -> {
                generateReport(PrintReport::class.java)
            }
            AppPref.VIEWREPORTGENERATE -> {
                generateReport(ViewReport::class.java)
            }
        }
        // Wired last; onClick dismisses the dialog when this button is pressed.
        requireView().findViewById<Button>(R.id.alert_ok).setOnClickListener(this)
    }

    /**
     * Decodes a status broadcast: "reportstatus" picks loading or completion, and "report" is the
     * section code that both row handlers switch on. Both extras default to -1, which matches no
     * branch, so a broadcast missing either one changes nothing; other status values are ignored
     * too.
     */
    private fun changeReportStatus(intent: Intent) {
        val reportStatus: Int = intent.getIntExtra("reportstatus", -1)
        // This local Int shadows the REPORTTYPE field of the same name; here it is only the
        // section code.
        val reportType: Int = intent.getIntExtra("report", -1)
        when (reportStatus) {
            ReportGeneration.ACTION_LOADING -> {
                changeReportStartStatus(reportType)
            }
            ReportGeneration.ACTION_COMPLETE -> {
                changeReportCompletedStatus(reportType)
            }
        }
    }

    /**
     * Handles a confirmation broadcast: makes the result card visible, then picks its message from
     * the receiver type and the success flag. Each listed type writes a success or failure string
     * into reportSuccessStatus, except a successful HTML result, which hands the markup on and
     * closes the dialog; unlisted types leave the card's text as it was.
     */
    private fun reportSuccessStatus(intent: Intent) {
        requireView().findViewById<CardView>(R.id.confirmationView).visibility = View.VISIBLE

        // A missing "RECEIVERTYPE" extra makes this cast throw; the receiver's catch prints it,
        // leaving the card already shown with unchanged text.
        val receiverType: ConfirmationProgressFragment.ReceiverType =
            intent.getSerializableExtra("RECEIVERTYPE") as ConfirmationProgressFragment.ReceiverType

        // Defaults to false, so a broadcast without "SUCESSSTATE" shows the failure message for
        // its type.
        val sucessState: Boolean = intent.getBooleanExtra("SUCESSSTATE", false)
        when (receiverType) {
            ConfirmationProgressFragment.ReceiverType.EXCELFILECREATION -> {
                if (sucessState) {
                    requireView().findViewById<TextView>(R.id.reportSuccessStatus)
                        .setText(getString(R.string.csv_file_created_successfully))
                } else {
                    requireView().findViewById<TextView>(R.id.reportSuccessStatus)
                        .setText(getString(R.string.failed_to_create_csv_file))
                }
            }
            // Sending by mail is reported apart from file creation, each with its own pair of
            // strings.
            ConfirmationProgressFragment.ReceiverType.EXCELFILESENDTOMAIL -> {
                if (sucessState) {
                    requireView().findViewById<TextView>(R.id.reportSuccessStatus)
                        .setText(getString(R.string.csv_file_successfully_sent))
                } else {
                    requireView().findViewById<TextView>(R.id.reportSuccessStatus)
                        .setText(getString(R.string.failed_to_sent_csv_file))
                }
            }
            ConfirmationProgressFragment.ReceiverType.PDFFILECREATION -> {
                if (sucessState) {
                    requireView().findViewById<TextView>(R.id.reportSuccessStatus)
                        .setText(getString(R.string.pdf_file_created_successfully))
                    // The path is only logged; the message alone tells the user about the file.
                    val filePath: String? = intent.getStringExtra("filepath")
                    Log.d(TAG, "filePath = $filePath")
                } else {
                    requireView().findViewById<TextView>(R.id.reportSuccessStatus)
                        .setText(getString(R.string.failed_to_create_pdf_file))
                }
            }
            ConfirmationProgressFragment.ReceiverType.PDFFILESENDTOMAIL -> {
                if (sucessState) {
                    requireView().findViewById<TextView>(R.id.reportSuccessStatus)
                        .setText(getString(R.string.pdf_file_successfully_sent))
                } else {
                    requireView().findViewById<TextView>(R.id.reportSuccessStatus)
                        .setText(getString(R.string.failed_to_sent_pdf_file))
                }
            }
            ConfirmationProgressFragment.ReceiverType.REPORTPRINT -> {
                if (sucessState) {
                    requireView().findViewById<TextView>(R.id.reportSuccessStatus)
                        .setText(getString(R.string.report_print_successfully))
                } else {
                    requireView().findViewById<TextView>(R.id.reportSuccessStatus)
                        .setText(getString(R.string.report_print_failed))
                }
            }
            ConfirmationProgressFragment.ReceiverType.REPORHTML -> {
                if (sucessState) {
                    // The !! throws if a successful HTML broadcast lacks "html_view"; the
                    // receiver's catch then leaves the dialog open because dismiss is never
                    // reached.
                    val htmlView: String = intent.getStringExtra("html_view")!!
                    // The markup is rebroadcast before dismiss, so activity is still set when
                    // sendHtmlTAG casts it to get the LocalBroadcastManager.
                    sendHtmlTAG(htmlView)
                    this.dismiss()
                } else {
                    // On failure the dialog stays open showing this text; only the successful HTML
                    // case dismisses it.
                    requireView().findViewById<TextView>(R.id.reportSuccessStatus)
                        .setText(getString(R.string.failed_to_view_file))
                    //Show Message as report Fail
                }
            }
            else -> {

            }
        }
    }

    /**
     * Switches one section row to its working state: the progress bar becomes visible and the icon
     * INVISIBLE, which hides it but keeps its space so the row does not shift. The when maps each
     * section code to its bar and icon ids; a code without a branch is ignored. For example a
     * LOADING broadcast with report 9004 shows progressBarTransType and hides imgViewTransType.
     * changeReportCompletedStatus uses the same codes and ids to reverse this.
     */
    private fun changeReportStartStatus(reportType: Int) {
        when (reportType) {
            9001 -> {
                Log.d(TAG, "changeReportStartStatus SALESSUMMARY")
                requireView().findViewById<ProgressBar>(R.id.progressBarSalesSummary).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewSalesSummary).visibility =
                    View.INVISIBLE
            }
            9003 -> {
                Log.d(TAG, "changeReportStartStatus PAYMENT")
                requireView().findViewById<ProgressBar>(R.id.progressBarPaymentType).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewPaymentType).visibility =
                    View.INVISIBLE
            }
            9004 -> {
                Log.d(TAG, "changeReportStartStatus TRANTYPE")
                requireView().findViewById<ProgressBar>(R.id.progressBarTransType).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewTransType).visibility =
                    View.INVISIBLE
            }
            9005 -> {
                Log.d(TAG, "changeReportStartStatus CASHIER")
                requireView().findViewById<ProgressBar>(R.id.progressBarCashier).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewCashier).visibility =
                    View.INVISIBLE
            }
            9006 -> {
                Log.d(TAG, "changeReportStartStatus DRIVER")
                requireView().findViewById<ProgressBar>(R.id.progressBarDriver).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewDriver).visibility =
                    View.INVISIBLE
            }
            9007 -> {
                Log.d(TAG, "changeReportStartStatus MAINGROUP")
                requireView().findViewById<ProgressBar>(R.id.progressBarMainGrp).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewMainGrp).visibility =
                    View.INVISIBLE
            }
            9008 -> {
                Log.d(TAG, "changeReportStartStatus SUBGROUP")
                requireView().findViewById<ProgressBar>(R.id.progressBarSubGrp).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewSubGrp).visibility =
                    View.INVISIBLE
            }
            9009 -> {
                Log.d(TAG, "changeReportStartStatus ITEM")
                requireView().findViewById<ProgressBar>(R.id.progressBarItem).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewItem).visibility = View.INVISIBLE
            }
            9010 -> {
                Log.d(TAG, "changeReportStartStatus BILLSUMMARY")
                requireView().findViewById<ProgressBar>(R.id.progressBarBillSummary).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewBillSummary).visibility =
                    View.INVISIBLE
            }
            9011 -> {
                Log.d(TAG, "changeReportStartStatus HOURLY")
                requireView().findViewById<ProgressBar>(R.id.progressBarHourlyRpt).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewHourlyRpt).visibility =
                    View.INVISIBLE
            }
            9012 -> {
                Log.d(TAG, "changeReportStartStatus DISCOUNTBILL")
                requireView().findViewById<ProgressBar>(R.id.progressBarDiscBill).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewDiscBill).visibility =
                    View.INVISIBLE
            }
            // Here the bar is progressBarItemDisc but the icon is imgViewDiscItemDisc; the
            // completion handler and setReportViewOption use the same pair.
            9013 -> {
                Log.d(TAG, "changeReportStartStatus ITEMDISCOUNT")
                requireView().findViewById<ProgressBar>(R.id.progressBarItemDisc).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewDiscItemDisc).visibility =
                    View.INVISIBLE
            }
            9014 -> {
                Log.d(TAG, "changeReportStartStatus BILLTAX")
                requireView().findViewById<ProgressBar>(R.id.progressBarBillTax).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewBillTax).visibility =
                    View.INVISIBLE
            }
            // Bar and icon ids read TaxItem while the log says ITEMTAX; the same ids appear in the
            // completion handler and setReportViewOption.
            9015 -> {
                Log.d(TAG, "changeReportStartStatus ITEMTAX")
                requireView().findViewById<ProgressBar>(R.id.progressBarTaxItem).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewTaxItem).visibility =
                    View.INVISIBLE
            }
            9016 -> {
                Log.d(TAG, "changeReportStartStatus REFUNDSUMMARY")
                requireView().findViewById<ProgressBar>(R.id.progressBarRefundSummary).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewRefundSummary).visibility =
                    View.INVISIBLE
            }
            9017 -> {
                Log.d(TAG, "changeReportStartStatus REFUNDBILL")
                requireView().findViewById<ProgressBar>(R.id.progressBarRefundBill).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewRefundBill).visibility =
                    View.INVISIBLE
            }
            9018 -> {
                Log.d(TAG, "changeReportStartStatus REFUNDITEM")
                requireView().findViewById<ProgressBar>(R.id.progressBarRefundItem).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewRefundItem).visibility =
                    View.INVISIBLE
            }
            9019 -> {
                Log.d(TAG, "changeReportStartStatus CANCELLEDSUMMARY")
                requireView().findViewById<ProgressBar>(R.id.progressBarCancelledSummary).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewCancelledSummary).visibility =
                    View.INVISIBLE
            }
            9020 -> {
                Log.d(TAG, "changeReportStartStatus CANCELLED BILL")
                requireView().findViewById<ProgressBar>(R.id.progressBarCancelledBills).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewCancelledBills).visibility =
                    View.INVISIBLE
            }
            9021 -> {
                Log.d(TAG, "changeReportStartStatus CANCELLED ITEM")
                requireView().findViewById<ProgressBar>(R.id.progressBarCancelledItems).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewCancelledItems).visibility =
                    View.INVISIBLE
            }
            // The email row sits on code 9029, apart from the 9001 to 9021 codes above; the
            // completion handler matches the same value.
            9029 -> {
                Log.d(TAG, "changeReportStartStatus Email")
                requireView().findViewById<ProgressBar>(R.id.progressBarEmail).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewEmail).visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Switches one section row to its finished state: hides the bar, shows the icon and sets it to
     * ic_check_circle. Setting the image replaces whatever icon the row had, including an
     * ic_circle_close set by setReportViewOption, so a completion broadcast for a switched-off
     * section shows it as checked. Example: COMPLETE with report 9001 hides
     * progressBarSalesSummary and shows imgViewSalesSummary with the check.
     */
    private fun changeReportCompletedStatus(reportType: Int) {
        when (reportType) {
            9001 -> {
                Log.d(TAG, "changeReportCompletedStatus SALESSUMMARY")
                requireView().findViewById<ProgressBar>(R.id.progressBarSalesSummary).visibility =
                    View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewSalesSummary).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewSalesSummary)
                    .setImageResource(R.drawable.ic_check_circle)
            }
            9003 -> {
                Log.d(TAG, "changeReportCompletedStatus PAYMENT")
                requireView().findViewById<ProgressBar>(R.id.progressBarPaymentType).visibility =
                    View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewPaymentType).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewPaymentType)
                    .setImageResource(R.drawable.ic_check_circle)
            }
            9004 -> {
                Log.d(TAG, "changeReportCompletedStatus TRANTYPE")
                requireView().findViewById<ProgressBar>(R.id.progressBarTransType).visibility =
                    View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewTransType).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewTransType)
                    .setImageResource(R.drawable.ic_check_circle)
            }
            9005 -> {
                Log.d(TAG, "changeReportCompletedStatus CASHIER")
                requireView().findViewById<ProgressBar>(R.id.progressBarCashier).visibility =
                    View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewCashier).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewCashier)
                    .setImageResource(R.drawable.ic_check_circle)
            }
            9006 -> {
                Log.d(TAG, "changeReportCompletedStatus DRIVER")
                requireView().findViewById<ProgressBar>(R.id.progressBarDriver).visibility =
                    View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewDriver).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewDriver)
                    .setImageResource(R.drawable.ic_check_circle)
            }
            9007 -> {
                Log.d(TAG, "changeReportCompletedStatus MAINGROUP")
                requireView().findViewById<ProgressBar>(R.id.progressBarMainGrp).visibility =
                    View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewMainGrp).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewMainGrp)
                    .setImageResource(R.drawable.ic_check_circle)
            }
            9008 -> {
                Log.d(TAG, "changeReportCompletedStatus SUBGROUP")
                requireView().findViewById<ProgressBar>(R.id.progressBarSubGrp).visibility =
                    View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewSubGrp).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewSubGrp)
                    .setImageResource(R.drawable.ic_check_circle)
            }
            9009 -> {
                Log.d(TAG, "changeReportCompletedStatus ITEM")
                requireView().findViewById<ProgressBar>(R.id.progressBarItem).visibility =
                    View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewItem).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewItem)
                    .setImageResource(R.drawable.ic_check_circle)
            }
            9010 -> {
                Log.d(TAG, "changeReportCompletedStatus BILLSUMMARY")
                requireView().findViewById<ProgressBar>(R.id.progressBarBillSummary).visibility =
                    View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewBillSummary).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewBillSummary)
                    .setImageResource(R.drawable.ic_check_circle)
            }
            9011 -> {
                Log.d(TAG, "changeReportCompletedStatus HOURLY")
                requireView().findViewById<ProgressBar>(R.id.progressBarHourlyRpt).visibility =
                    View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewHourlyRpt).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewHourlyRpt)
                    .setImageResource(R.drawable.ic_check_circle)
            }
            9012 -> {
                Log.d(TAG, "changeReportCompletedStatus DISCOUNTBILL")
                requireView().findViewById<ProgressBar>(R.id.progressBarDiscBill).visibility =
                    View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewDiscBill).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewDiscBill)
                    .setImageResource(R.drawable.ic_check_circle)
            }
            // Uses the same mismatched pair as the start handler: progressBarItemDisc with
            // imgViewDiscItemDisc.
            9013 -> {
                Log.d(TAG, "changeReportCompletedStatus ITEMDISCOUNT")
                requireView().findViewById<ProgressBar>(R.id.progressBarItemDisc).visibility =
                    View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewDiscItemDisc).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewDiscItemDisc)
                    .setImageResource(R.drawable.ic_check_circle)
            }
            9014 -> {
                Log.d(TAG, "changeReportCompletedStatus BILLTAX")
                requireView().findViewById<ProgressBar>(R.id.progressBarBillTax).visibility =
                    View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewBillTax).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewBillTax)
                    .setImageResource(R.drawable.ic_check_circle)
            }
            9015 -> {
                Log.d(TAG, "changeReportCompletedStatus ITEMTAX")
                requireView().findViewById<ProgressBar>(R.id.progressBarTaxItem).visibility =
                    View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewTaxItem).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewTaxItem)
                    .setImageResource(R.drawable.ic_check_circle)
            }
            9016 -> {
                Log.d(TAG, "changeReportCompletedStatus REFUNDSUMMARY")
                requireView().findViewById<ProgressBar>(R.id.progressBarRefundSummary).visibility =
                    View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewRefundSummary).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewRefundSummary)
                    .setImageResource(R.drawable.ic_check_circle)
            }
            9017 -> {
                Log.d(TAG, "changeReportCompletedStatus REFUNDBILL")
                requireView().findViewById<ProgressBar>(R.id.progressBarRefundBill).visibility =
                    View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewRefundBill).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewRefundBill)
                    .setImageResource(R.drawable.ic_check_circle)
            }
            9018 -> {
                Log.d(TAG, "changeReportCompletedStatus REFUNDITEM")
                requireView().findViewById<ProgressBar>(R.id.progressBarRefundItem).visibility =
                    View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewRefundItem).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewRefundItem)
                    .setImageResource(R.drawable.ic_check_circle)
            }
            9019 -> {
                Log.d(TAG, "changeReportCompletedStatus CANCELLEDSUMMARY")
                requireView().findViewById<ProgressBar>(R.id.progressBarCancelledSummary).visibility =
                    View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewCancelledSummary).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewCancelledSummary)
                    .setImageResource(R.drawable.ic_check_circle)
            }
            9020 -> {
                Log.d(TAG, "changeReportCompletedStatus CANCELLED BILL")
                requireView().findViewById<ProgressBar>(R.id.progressBarCancelledBills).visibility =
                    View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewCancelledBills).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewCancelledBills)
                    .setImageResource(R.drawable.ic_check_circle)
            }
            9021 -> {
                Log.d(TAG, "changeReportCompletedStatus CANCELLED ITEM")
                requireView().findViewById<ProgressBar>(R.id.progressBarCancelledItems).visibility =
                    View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewCancelledItems).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewCancelledItems)
                    .setImageResource(R.drawable.ic_check_circle)
            }
            // Finishes the email row started by the start handler's 9029 branch.
            9029 -> {
                Log.d(TAG, "changeReportCompletedStatus Email")
                requireView().findViewById<ProgressBar>(R.id.progressBarEmail).visibility =
                    View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewEmail).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgViewEmail)
                    .setImageResource(R.drawable.ic_check_circle)
            }
        }
    }

    /**
     * Builds the start intent for the ReportGenerate service and passes the given view type as
     * "reportViewType"; apart from that extra and the fixed target class it fills the intent as
     * the Class overload does. Everything it copies comes from the fragment arguments plus
     * reportType and reportDetailOption, which onViewCreated must have set first.
     */
    private fun generateReport(reportView: Int) {
        val intent = Intent(context, ReportGenerate::class.java)

        // arguments!! throws when the fragment was created without arguments; inside the block
        // "salesdate" is read through arguments rather than it, which is the same bundle.
        arguments!!.let {
            intent.putExtra("authentication_detail", it.getParcelable<Parcelable>("authentication_detail"))
            intent.putExtra("salesdate", arguments!!.getString("salesdate"))
            // The enum goes in as a Serializable extra.
            intent.putExtra("reporttype", reportType)
            // getInt yields 0 when "reportGeneratedCount" is absent.
            intent.putExtra("reportGeneratedCount", it.getInt("reportGeneratedCount"))
            intent.putExtra("reportViewType", reportView)
            intent.putExtra("isForeGroundReportGenerate", true)//Its for Service Do it as a ForeGround
            // Each report type sets its own action; PERIODICREPORT and PERIODICSALES share the
            // periodic action and date extras and differ only by the "reporttype" extra. A type
            // without a branch leaves the intent with no action.
            when (reportType) {
                REPORTTYPE.DATEWAISEREPORT -> {
                    intent.action = "com.telnoria.mpos.misc.action.datewisereport"
                }
                REPORTTYPE.PERIODICREPORT -> {
                    // The dates are forwarded as strings; absent keys put null extras.
                    val fromDate = arguments!!.getString("fromdate")
                    val toDate = arguments!!.getString("todate")
                    intent.putExtra("fromdate", fromDate)
                    intent.putExtra("todate", toDate)
                    intent.action = "com.telnoria.mpos.misc.action.periodicreport"
                }
                REPORTTYPE.PERIODICSALES -> {
                    val fromDate = arguments!!.getString("fromdate")
                    val toDate = arguments!!.getString("todate")
                    intent.putExtra("fromdate", fromDate)
                    intent.putExtra("todate", toDate)
                    intent.action = "com.telnoria.mpos.misc.action.periodicreport"
                }
                REPORTTYPE.SHIFTREPORT -> {
                    intent.action = "com.telnoria.mpos.misc.action.shiftreport"
                    // "shiftcount" and "isPreviousShift" fall back to 0 and false when absent.
                    intent.putExtra("shiftcount", arguments!!.getInt("shiftcount"))
                    intent.putExtra("isPreviousShift", arguments!!.getBoolean("isPreviousShift"))

                    // The !! makes "denomination_details" mandatory for shift reports; without it
                    // the method throws before any service is started.
                    val denominationDetail =
                        arguments!!.getParcelableArrayList<Parcelable>("denomination_details")!!
                    // Copies the list into a new ArrayList, so the intent does not hold the
                    // arguments' own list instance.
                    intent.putParcelableArrayListExtra(
                        "denomination_details",
                        ArrayList(denominationDetail)
                    )
                }
                // Closing reports carry the same extras as shift reports, with the denomination
                // list also required.
                REPORTTYPE.CLOSINGREPORT -> {
                    intent.action = "com.telnoria.mpos.misc.action.closingreport"
                    val denominationDetail =
                        arguments!!.getParcelableArrayList<Parcelable>("denomination_details")!!
                    intent.putExtra("shiftcount", arguments!!.getInt("shiftcount"))
                    intent.putExtra("isPreviousShift", arguments!!.getBoolean("isPreviousShift"))
                    intent.putParcelableArrayListExtra(
                        "denomination_details",
                        ArrayList(denominationDetail)
                    )

                }
            }
            // Puts the field read in onViewCreated rather than re-reading "reportViewOption"; it
            // holds the value parsed from that same argument.
            intent.putExtra("reportViewOption", reportDetailOption)
        }
        // activity!! throws if the fragment has detached; on recent Android versions startService
        // can also throw IllegalStateException when the app is not allowed to start a background
        // service.
        activity!!.startService(intent)

        return

    }

    /**
     * Builds the same intent as the Int overload, but aimed at the service class passed in
     * (onViewCreated passes ExcelReport, PDFReport, PrintReport or ViewReport) and without a
     * "reportViewType" extra.
     */
    private fun generateReport(pdfReport: Class<*>) {
        val intent = Intent(context, pdfReport)

        arguments!!.let {
            intent.putExtra("authentication_detail", it.getParcelable<Parcelable>("authentication_detail"))
            intent.putExtra("salesdate", arguments!!.getString("salesdate"))
            intent.putExtra("reporttype", reportType)
            intent.putExtra("reportGeneratedCount", it.getInt("reportGeneratedCount"))
            intent.putExtra("isForeGroundReportGenerate", true)//Its for Service Do it as a ForeGround
            // Action selection and per-type extras repeat the Int overload block for block; a
            // change to one block needs the same change in the other to keep both intents alike.
            when (reportType) {
                REPORTTYPE.DATEWAISEREPORT -> {
                    intent.action = "com.telnoria.mpos.misc.action.datewisereport"
                }
                REPORTTYPE.PERIODICREPORT -> {
                    val fromDate = arguments!!.getString("fromdate")
                    val toDate = arguments!!.getString("todate")
                    intent.putExtra("fromdate", fromDate)
                    intent.putExtra("todate", toDate)
                    intent.action = "com.telnoria.mpos.misc.action.periodicreport"
                }
                REPORTTYPE.PERIODICSALES -> {
                    val fromDate = arguments!!.getString("fromdate")
                    val toDate = arguments!!.getString("todate")
                    intent.putExtra("fromdate", fromDate)
                    intent.putExtra("todate", toDate)
                    intent.action = "com.telnoria.mpos.misc.action.periodicreport"
                }
                REPORTTYPE.SHIFTREPORT -> {
                    intent.action = "com.telnoria.mpos.misc.action.shiftreport"
                    intent.putExtra("shiftcount", arguments!!.getInt("shiftcount"))
                    intent.putExtra("isPreviousShift", arguments!!.getBoolean("isPreviousShift"))

                    // As in the Int overload, a missing denomination list throws here before
                    // startService.
                    val denominationDetail =
                        arguments!!.getParcelableArrayList<Parcelable>("denomination_details")!!
                    intent.putParcelableArrayListExtra(
                        "denomination_details",
                        ArrayList(denominationDetail)
                    )
                }
                REPORTTYPE.CLOSINGREPORT -> {
                    intent.action = "com.telnoria.mpos.misc.action.closingreport"
                    val denominationDetail =
                        arguments!!.getParcelableArrayList<Parcelable>("denomination_details")!!
                    intent.putExtra("shiftcount", arguments!!.getInt("shiftcount"))
                    intent.putExtra("isPreviousShift", arguments!!.getBoolean("isPreviousShift"))
                    intent.putParcelableArrayListExtra(
                        "denomination_details",
                        ArrayList(denominationDetail)
                    )

                }
            }
            intent.putExtra("reportViewOption", reportDetailOption)
        }
        activity!!.startService(intent)

        return
    }

    /**
     * Held as a field so the same instance is registered in onViewCreated and unregistered in
     * onDestroy; unregistering needs that identical object. Between onDestroyView and onDestroy
     * broadcasts can still arrive while requireView throws IllegalStateException; the catch prints
     * such exceptions, along with failed casts and !! checks in the handlers, instead of letting
     * them propagate.
     */
    private val broadCastReceiver = object : BroadcastReceiver() {
        override fun onReceive(contxt: Context, intent: Intent) {
            try {
                // Only these two actions are in the registered filter, so no other action reaches
                // this when.
                when (intent.action) {
                    "CONFIRMATIONPROGESS" -> {
                        reportSuccessStatus(intent)
                    }
                    "BROADCAST_REPORTSTATUS" -> {
                        changeReportStatus(intent)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Forwards the rendered report markup under the "html_view" extra as a local broadcast with
     * the viewoption action, for whatever listener in this app registered for it. Called from
     * reportSuccessStatus just before dismiss.
     */
    private fun sendHtmlTAG(htmlView: String) {
        val intent = Intent()
        intent.action = "com.telnoria.mpos.misc.action.viewoption"
        intent.putExtra("html_view", htmlView)
        LocalBroadcastManager.getInstance(activity as Context).sendBroadcast(intent)

    }

    /**
     * Only the OK button is wired to this listener, so other ids fall through the when.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.alert_ok -> {
                //Dismiss the Dialog
                this.dismiss()
            }
        }
    }

    /**
     * Unregisters the receiver added in onViewCreated. onDestroy runs before onDetach, so activity
     * is still set for the cast.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(activity as Context).unregisterReceiver(broadCastReceiver)
    }


    /**
     * Gives each section whose option flag is false the ic_circle_close icon; sections whose flag
     * is true keep their current icon until a status broadcast changes it. Each check dereferences
     * reportDetailOption with !!, so a missing option object throws at the first check. It runs in
     * onViewCreated before any service is started, so these icons are in place before status
     * broadcasts that may replace them.
     */
    private fun setReportViewOption() {
        if (!reportDetailOption!!.salesSummary) {
            requireView().findViewById<ImageView>(R.id.imgViewSalesSummary)
                .setImageResource(R.drawable.ic_circle_close)
        }
        if (!reportDetailOption!!.paymentTypes) {
            requireView().findViewById<ImageView>(R.id.imgViewPaymentType)
                .setImageResource(R.drawable.ic_circle_close)
        }
        if (!reportDetailOption!!.transType) {
            requireView().findViewById<ImageView>(R.id.imgViewTransType)
                .setImageResource(R.drawable.ic_circle_close)
        }
        if (!reportDetailOption!!.cashier) {
            requireView().findViewById<ImageView>(R.id.imgViewCashier)
                .setImageResource(R.drawable.ic_circle_close)
        }
        if (!reportDetailOption!!.driver) {
            requireView().findViewById<ImageView>(R.id.imgViewDriver)
                .setImageResource(R.drawable.ic_circle_close)
        }
        if (!reportDetailOption!!.mainGroup) {
            requireView().findViewById<ImageView>(R.id.imgViewMainGrp)
                .setImageResource(R.drawable.ic_circle_close)
        }
        if (!reportDetailOption!!.subGroup) {
            requireView().findViewById<ImageView>(R.id.imgViewSubGrp)
                .setImageResource(R.drawable.ic_circle_close)
        }
        if (!reportDetailOption!!.item) {
            requireView().findViewById<ImageView>(R.id.imgViewItem)
                .setImageResource(R.drawable.ic_circle_close)
        }
        if (!reportDetailOption!!.billSummary) {
            requireView().findViewById<ImageView>(R.id.imgViewBillSummary)
                .setImageResource(R.drawable.ic_circle_close)
        }
        if (!reportDetailOption!!.hourlyReport) {
            requireView().findViewById<ImageView>(R.id.imgViewHourlyRpt)
                .setImageResource(R.drawable.ic_circle_close)
        }
        if (!reportDetailOption!!.discBill) {
            requireView().findViewById<ImageView>(R.id.imgViewDiscBill)
                .setImageResource(R.drawable.ic_circle_close)
        }
        if (!reportDetailOption!!.itemDisc) {
            requireView().findViewById<ImageView>(R.id.imgViewDiscItemDisc)
                .setImageResource(R.drawable.ic_circle_close)
        }
        if (!reportDetailOption!!.billTax) {
            requireView().findViewById<ImageView>(R.id.imgViewBillTax)
                .setImageResource(R.drawable.ic_circle_close)
        }
        if (!reportDetailOption!!.itemTax) {
            requireView().findViewById<ImageView>(R.id.imgViewTaxItem)
                .setImageResource(R.drawable.ic_circle_close)
        }

        // The refund rows follow; note that the refundBillSummary flag drives the
        // imgViewRefundBill icon.
        if (!reportDetailOption!!.refundSummary) {
            requireView().findViewById<ImageView>(R.id.imgViewRefundSummary)
                .setImageResource(R.drawable.ic_circle_close)
        }
        if (!reportDetailOption!!.refundBillSummary) {
            requireView().findViewById<ImageView>(R.id.imgViewRefundBill)
                .setImageResource(R.drawable.ic_circle_close)
        }

        if (!reportDetailOption!!.refundItem) {
            requireView().findViewById<ImageView>(R.id.imgViewRefundItem)
                .setImageResource(R.drawable.ic_circle_close)
        }

        // Cancelled-summary and cancelled-bill flags drive their rows' icons just as the sales
        // flags above do.
        if (!reportDetailOption!!.cancelledSummary) {
            requireView().findViewById<ImageView>(R.id.imgViewCancelledSummary)
                .setImageResource(R.drawable.ic_circle_close)
        }
        if (!reportDetailOption!!.cancelledBill) {
            requireView().findViewById<ImageView>(R.id.imgViewCancelledBills)
                .setImageResource(R.drawable.ic_circle_close)
        }
        // The email flag drives the email row's icon, the same icon the 9029 status broadcasts
        // later change.
        if (!reportDetailOption!!.email) {
            requireView().findViewById<ImageView>(R.id.imgViewEmail)
                .setImageResource(R.drawable.ic_circle_close)
        }


    }
}
