/*
 * Lets the user choose which sections to include in a shift, closing, date-wise or periodic
 * report, and then print, view, export or email it. onViewCreated reads the user, report type and
 * sales date from the arguments. It then inflates the option layout after a short background step
 * and wires every checkbox, radio group and date field to this fragment. Checkbox events keep a
 * running count in cbList. That count drives the "print all" box and stops any action while
 * nothing is selected. Each action button leads to an alert or confirmation dialog whose answer
 * either just clears the radio group or also builds a bundle with getViewReportBundle and passes
 * it to a status dialog or to the host's web view. Date pickers and the status dialog send their
 * results back through onActivityResult, keyed by target-fragment request codes.
 */
package com.telnoria.mpos.view.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.CompoundButton
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.telnoria.mpos.AppPref
import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.dao.DenominationDetails
import com.telnoria.mpos.dao.User
import com.telnoria.mpos.interfaces.UserConfirmationAlertListener
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.misc.ReportDetailOption
import com.telnoria.mpos.view.activity.PosClosingReportActivity
import com.telnoria.mpos.view.activity.SalesReports

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.util.Date

import javax.inject.Inject

/**
 * The fragment is itself the listener for the option checkboxes, the radio groups, the periodic
 * date fields and both dialog kinds, so each callback below tells its sources apart by view id or
 * by request type.
 */
class ReportViewOptionFragment : Fragment(), CompoundButton.OnCheckedChangeListener,
    RadioGroup.OnCheckedChangeListener, UserConfirmationAlertListener, View.OnClickListener {

    /**
     * Number of option checkboxes. Exactly this many are added to cbListDetail, and cbList
     * reaching this size is what checks "print all" again.
     */
    private var optionCount: Int = 20
    private val TAG = "ReportViewOption"
    /**
     * Parsed from the "salesdate" argument in onViewCreated. It seeds both date pickers and is
     * written into every report bundle.
     */
    private lateinit var salesDate: Date
    /**
     * Set only by a from-date picker result (request 1020). checkValidate and the periodic sales
     * bundle read it, and the to-date picker falls back to salesDate while it is unset.
     */
    private lateinit var fromDate: Date
    /**
     * Set only by a to-date picker result (request 1021). Read alongside fromDate for validation
     * and for the periodic sales range.
     */
    private lateinit var toDate: Date
    /**
     * Taken from the "reporttype" argument. It chooses the validation path, the bundle content,
     * the view host and the back-press behaviour.
     */
    private lateinit var reportType: REPORTTYPE
    /**
     * Filled from the arguments only for closing and shift reports, once the option layout is
     * inflated. Their bundles and backPressEvent read it.
     */
    private lateinit var denominationDetailList: List<DenominationDetails>

    /**
     * Supplied by the application component in onCreate; backPressEvent reads its bill details.
     */
    @Inject
    lateinit var mposCartImpl: MposCartImpl

    /**
     * Used only as a counter: its size is the number of options taken to be checked. It is filled
     * to optionCount before the checkboxes are wired, grows by one for each option checked,
     * shrinks by one for each option unchecked, and is emptied when "print all" is unchecked.
     */
    private val cbList = mutableListOf<Int>()
    /**
     * The twenty option checkboxes, collected after inflation so that setListener, enableAllReport
     * and disableAllReport can loop over them. "print all" is not among them.
     */
    private val cbListDetail = mutableListOf<AppCompatCheckBox>()
    /**
     * Read from the "authentication_detail" argument and passed on unchanged in every report
     * bundle.
     */
    lateinit var userDetail: User
    /**
     * Number of bundles built by getViewReportBundle. Each bundle carries the value from before
     * its own increment, so the first report sent carries 0.
     */
    private var reportGeneratedCount: Int = 0

    /**
     * The constant names are used exactly as the arguments and bundles carry them;
     * getViewReportBundle maps each one to an action string.
     */
    enum class REPORTTYPE {
        SHIFTREPORT, CLOSINGREPORT, DATEWAISEREPORT, PERIODICREPORT, PERIODICSALES
    }


    /**
     * Injection happens here, before any view work, so mposCartImpl is ready by the time
     * backPressEvent runs. The cast assumes the application object is MposApp.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as MposApp).appComponent.inject(this)
    }

    /**
     * Returns only the base layout; the option controls are added later from a ViewStub in
     * inflateReportOptionView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val rootView: View =
            inflater.inflate(R.layout.report_view_option_fragment, container, false)
        // Hides the navigation and status bars. The sticky immersive flag makes them slide away
        // again after the user swipes them in.
        rootView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        // The view is returned before any listener is wired; onViewCreated does the wiring once
        // the arguments are read.
        return rootView

    }

    /**
     * The arguments must be read before inflateReportOptionView runs, because its main-thread
     * callback depends on reportType.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The "!!" makes a missing user argument fail here. The report type is cast without a
        // check, so it must be supplied too.
        userDetail = arguments?.getParcelable<User>("authentication_detail")!!
        reportType = arguments?.getSerializable("reporttype") as REPORTTYPE
        // Parsed by AppDataFormatter from the "salesdate" string argument; the Date form is kept
        // and is formatted again each time a bundle or picker needs it.
        salesDate =
            AppDataFormatter.getSalesDate(arguments?.getString("salesdate", ""))

        // Only periodic sales lets the user pick a range, so only then are the date fields shown
        // and made clickable. Other types rely on the sales date or on a range passed in the
        // arguments.
        if (reportType == REPORTTYPE.PERIODICSALES) {
            requireView().findViewById<TextView>(R.id.txt_periodicFromDate)
                .setOnClickListener(this)
            requireView().findViewById<TextView>(R.id.txt_periodicToDate)
                .setOnClickListener(this)
            val periodicHolder: ConstraintLayout =
                requireView().findViewById(R.id.periodic_holder)
            periodicHolder.visibility = View.VISIBLE
        }

        // Called last, after reportType and salesDate are set, because its callback reads
        // reportType.
        inflateReportOptionView() //inflate report option view
    }

    /**
     * Results arrive here from the date pickers and from ReportStatusDialog, because each was
     * shown with setTargetFragment and a request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(TAG, "requestCode = ${requestCode}")
        // 1020 is the from-date picker code set in onClick. The returned string is parsed to a
        // Date, stored in fromDate, and then formatted back from that Date for display. The label
        // and the stored value therefore always match.
        if (requestCode == 1020 && resultCode == Activity.RESULT_OK) {
            Log.d(TAG, "step 1 : requestCode = ${requestCode}")
            val date = AppDataFormatter.formatSalesDate(data!!.getStringExtra("salesdate"))
            fromDate = date
            requireView().findViewById<TextView>(R.id.txt_periodicFromDate)
                .text = AppDataFormatter.formatSalesDate(
                fromDate
            )
        }
        // 1021 is the to-date picker code. It updates toDate and its label the same way the
        // from-date branch does.
        if (requestCode == 1021 && resultCode == Activity.RESULT_OK) {
            Log.d(TAG, "step 2 : requestCode = ${requestCode}")
            val date = AppDataFormatter.formatSalesDate(data!!.getStringExtra("salesdate"))
            toDate = date
            requireView().findViewById<TextView>(R.id.txt_periodicToDate)
                .text = AppDataFormatter.formatSalesDate(
                toDate
            )
        }

        // A finished Excel or PDF generation is only logged; no state in this fragment changes.
        if (requestCode == AppPref.EXCELREPORTGENERATE && resultCode == Activity.RESULT_OK) {
            Log.d(TAG, "step 3 : EXCELREPORTGENERATE requestCode = ${requestCode}")
        }
        if (requestCode == AppPref.PDFREPORTGENERATE && resultCode == Activity.RESULT_OK) {
            Log.d(TAG, "step 4 : PDFREPORTGENERATE requestCode = ${requestCode}")

        }


    }


    /**
     * [inflateReportOptionView] use to inflate viewStub
     * .report option
     * .print option
     * .view option
     * .email option
     * .export option
     */

    private fun inflateReportOptionView() {
        // The Single only fills cbList with optionCount entries on an io thread, and the view work
        // follows on the main thread. With 20 entries, the count starts as if every option were
        // checked.
        val singleObservable: Single<Boolean> = Single.create { emitter ->

            for (index in 1..optionCount) {
                cbList.add(1)
            }
            emitter.onSuccess(true)
        }
        // observeOn moves onSuccess to the main thread, which the view lookups and the inflation
        // require.
        singleObservable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<Boolean> {
                override fun onSubscribe(d: Disposable) {

                }

                // Runs once cbList is filled. Everything that touches the option controls happens
                // here, because those views exist only after the stub is inflated.
                override fun onSuccess(t: Boolean) {

                    // A ViewStub can be inflated only once; the "!!" fails if the stub is not
                    // found under this id.
                    val viewStub: ViewStub? =
                        requireView().findViewById<ViewStub>(R.id.reportOptionViewStub)

                    //inflate viewStub
                    viewStub!!.inflate()
                    // The progress bar and the wait text cover the time until the option layout is
                    // in place.
                    requireView().findViewById<ProgressBar>(R.id.progressBar).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.txt_wait).visibility =
                        View.GONE
                    // "print all" gets the same listener but stays out of cbListDetail. That way
                    // the loops that check or uncheck every option never toggle it.
                    requireView().findViewById<AppCompatCheckBox>(R.id.cb_printAll)
                        .setOnCheckedChangeListener(this@ReportViewOptionFragment)

                    //report option listener
                    cbListDetail.add(requireView().findViewById(R.id.cb_salessummary))
                    // Together with the line above, twenty checkboxes are added, the same number
                    // as optionCount. A full cbList therefore means every box in this list is
                    // checked.
                    cbListDetail.add(requireView().findViewById(R.id.cb_paymentType))
                    cbListDetail.add(requireView().findViewById(R.id.cb_tranType))
                    cbListDetail.add(requireView().findViewById(R.id.cb_cashier))
                    cbListDetail.add(requireView().findViewById(R.id.cb_driver))
                    cbListDetail.add(requireView().findViewById(R.id.cb_mainGroup))
                    cbListDetail.add(requireView().findViewById(R.id.cb_subGroup))
                    cbListDetail.add(requireView().findViewById(R.id.cb_item))
                    cbListDetail.add(requireView().findViewById(R.id.cb_billSummary))
                    cbListDetail.add(requireView().findViewById(R.id.cb_hourlyReport))
                    cbListDetail.add(requireView().findViewById(R.id.cb_discount_bill))
                    cbListDetail.add(requireView().findViewById(R.id.cb_item_discount))
                    cbListDetail.add(requireView().findViewById(R.id.cb_bill_tax))
                    cbListDetail.add(requireView().findViewById(R.id.cb_item_tax))
                    cbListDetail.add(requireView().findViewById(R.id.cb_refundSalesSummary))
                    cbListDetail.add(requireView().findViewById(R.id.cb_refundBillSummary))
                    cbListDetail.add(requireView().findViewById(R.id.cb_refundBillitem))
                    cbListDetail.add(requireView().findViewById(R.id.cb_cancelledSummary))
                    cbListDetail.add(requireView().findViewById(R.id.cb_cancelledBill))
                    cbListDetail.add(requireView().findViewById(R.id.cb_cancelleditem))

                    // add listener to check-box
                    setListener(this@ReportViewOptionFragment)

                    //view option listener , print option listener, email option, export option
                    requireView().findViewById<RadioGroup>(R.id.rg_viewGroup)
                        .setOnCheckedChangeListener(this@ReportViewOptionFragment)
                    // Each radio group is watched as a whole. The RadioGroup overload of
                    // onCheckedChanged tells the buttons apart by checkedId, not by group.
                    requireView().findViewById<RadioGroup>(R.id.rg_emailOption)
                        .setOnCheckedChangeListener(this@ReportViewOptionFragment)
                    requireView().findViewById<RadioGroup>(R.id.rg_exportOption)
                        .setOnCheckedChangeListener(this@ReportViewOptionFragment)



                    // Only closing and shift reports carry denomination details, and the "!!"
                    // makes their absence fail here. getViewReportBundle reads the list only for
                    // those two types.
                    when (reportType) {
                        REPORTTYPE.CLOSINGREPORT,
                        REPORTTYPE.SHIFTREPORT -> {
                            denominationDetailList =
                                arguments?.getParcelableArrayList<DenominationDetails>("denomination_details")!!
                        }
                        else -> {
                        }
                    }

                }

                override fun onError(e: Throwable) {

                }

            })
    }

    /**
     * Passing null detaches every option listener. disableAllReport uses this so that unchecking
     * all twenty boxes does not call unCheckPrintAll twenty times.
     */
    private fun setListener(onCheckedChangeListener: CompoundButton.OnCheckedChangeListener?) {
        cbListDetail.forEach {
            it.setOnCheckedChangeListener(onCheckedChangeListener)
        }
    }


    /**
     * Only the two periodic date fields use this click listener, and they are wired only for
     * PERIODICSALES.
     */
    override fun onClick(v: View) {

        when (v.id) {
            R.id.txt_periodicFromDate -> {
                // Request code 1020 brings the chosen from date back to onActivityResult. The
                // picker receives the sales date under both "salesdate" and "fromdate".
                val datePickerFragment = DatePickerFragment()
                val bundle = Bundle()
                bundle.putString("salesdate", AppDataFormatter.formatSalesDate(salesDate))
                bundle.putString("fromdate", AppDataFormatter.formatSalesDate(salesDate))
                datePickerFragment.setTargetFragment(this, 1020)
                datePickerFragment.arguments = bundle
                datePickerFragment.show(fragmentManager!!, "date picker")
            }
            R.id.txt_periodicToDate -> {
                // Request code 1021 brings the chosen to date back to onActivityResult.
                val datePickerFragment = DatePickerFragment()
                val bundle = Bundle()
                bundle.putString("salesdate", AppDataFormatter.formatSalesDate(salesDate))
                // The to-date picker is seeded with the chosen from date, or with the sales date
                // while no from date has been picked.
                bundle.putString("todate", AppDataFormatter.formatSalesDate(if (this::fromDate.isInitialized) fromDate else salesDate))
                datePickerFragment.setTargetFragment(this, 1021)
                datePickerFragment.arguments = bundle
                datePickerFragment.show(fragmentManager!!, "date picker")
            }

        }
    }

    /**
     *[onCheckedChanged] "print all" checks or unchecks every report option,
     * any other report option updates the selected option count.
     */

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // A checkbox's own change event is what keeps cbList in step with the boxes. Changes made
        // while the listeners are detached are not counted.
        when (buttonView!!.id) {
            R.id.cb_printAll -> {
                // Checking "print all" checks every option with the listeners still attached, so
                // each box that actually changes adds one to cbList. Unchecking it resets the
                // count to zero in one step.
                if (isChecked) enableAllReport() else disableAllReport()
            }

            else -> {
                // Every option other than "print all" adjusts the count, and may check or uncheck
                // "print all" as a result.
                unCheckPrintAll(isChecked)
            }
        }
    }

    //[enableAllReport] check all options for report
    private fun enableAllReport() {
        // Boxes that are already checked fire no event, so only the ones that change are counted.
        // Example: with 17 of 20 checked, three events raise cbList from 17 to 20.
        cbListDetail.forEach {
            it.isChecked = true
        }
    }

    //[disableAllReport] uncheck all options for report with the checkbox listeners detached meanwhile
    private fun disableAllReport() {
        // Detaching first stops each uncheck from reaching unCheckPrintAll. Otherwise each one
        // would remove an entry from cbList and touch "print all" again while it is itself being
        // unchecked.
        setListener(null)
        cbList.clear()
        cbListDetail.forEach {
            it.isChecked = false
        }
        // Reattaching restores counting for later single changes.
        setListener(this)
    }


    // [unCheckPrintAll] when any report option is unchecked ,need to check ur checkbox "printAll" is also uncheck.
    private fun unCheckPrintAll(status: Boolean) {
        // A newly checked option adds one. Example: 19 checked plus one makes 20, which checks
        // "print all". That in turn calls enableAllReport, but every option is already checked by
        // then, so nothing else changes.
        if (status) {
            cbList.add(1)
            if ((cbList.size) == optionCount) {
                requireView().findViewById<AppCompatCheckBox>(R.id.cb_printAll)
                    .isChecked = true
            }
        } else {
            // An unchecked option removes one entry. "print all" is then unchecked with its
            // listener detached, so disableAllReport does not run and the other options keep their
            // state. Example: unchecking one of 20 leaves 19 checked and only clears "print all".
            cbList.removeAt(0)
            requireView().findViewById<AppCompatCheckBox>(R.id.cb_printAll)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatCheckBox>(R.id.cb_printAll)
                .isChecked = false
            requireView().findViewById<AppCompatCheckBox>(R.id.cb_printAll)
                .setOnCheckedChangeListener(this)
        }
    }

    /**
     * [getReportOption] : get selected list of option for report
     */
    private fun getReportOption(): ReportDetailOption {
        // Reads each checkbox's current state directly rather than relying on cbList.
        // denominationDetail, resetSalesDate and email start false, and getViewReportBundle
        // overwrites them per report type; it also forces hourlyReport off for periodic types.
        return ReportDetailOption().apply {
            salesSummary = requireView().findViewById<AppCompatCheckBox>(R.id.cb_salessummary)
                .isChecked
            paymentTypes =
                requireView().findViewById<AppCompatCheckBox>(R.id.cb_paymentType).isChecked
            denominationDetail = false
            resetSalesDate = false
            transType = requireView().findViewById<AppCompatCheckBox>(R.id.cb_tranType).isChecked
            cashier = requireView().findViewById<AppCompatCheckBox>(R.id.cb_cashier).isChecked
            driver = requireView().findViewById<AppCompatCheckBox>(R.id.cb_driver).isChecked
            mainGroup = requireView().findViewById<AppCompatCheckBox>(R.id.cb_mainGroup).isChecked
            subGroup = requireView().findViewById<AppCompatCheckBox>(R.id.cb_subGroup).isChecked
            item = requireView().findViewById<AppCompatCheckBox>(R.id.cb_item).isChecked
            billSummary = requireView().findViewById<AppCompatCheckBox>(R.id.cb_billSummary).isChecked
            hourlyReport = requireView().findViewById<AppCompatCheckBox>(R.id.cb_hourlyReport).isChecked
            discBill = requireView().findViewById<AppCompatCheckBox>(R.id.cb_discount_bill).isChecked
            itemDisc = requireView().findViewById<AppCompatCheckBox>(R.id.cb_item_discount).isChecked
            billTax = requireView().findViewById<AppCompatCheckBox>(R.id.cb_bill_tax).isChecked
            itemTax = requireView().findViewById<AppCompatCheckBox>(R.id.cb_item_tax).isChecked
            refundSummary =
                requireView().findViewById<AppCompatCheckBox>(R.id.cb_refundSalesSummary).isChecked
            refundBillSummary =
                requireView().findViewById<AppCompatCheckBox>(R.id.cb_refundBillSummary).isChecked
            refundItem = requireView().findViewById<AppCompatCheckBox>(R.id.cb_refundBillitem).isChecked
            cancelledSummary =
                requireView().findViewById<AppCompatCheckBox>(R.id.cb_cancelledSummary).isChecked
            cancelledBill = requireView().findViewById<AppCompatCheckBox>(R.id.cb_cancelledBill).isChecked
            cancelledItem = requireView().findViewById<AppCompatCheckBox>(R.id.cb_cancelleditem).isChecked
            email = false
        }
    }


    /**
    [getViewReportBundle] return bundle to ViewReport
     *isSendToEmail : check if the request is to send report to the email.
     * reportGenerationType : report getting generated to print, PDF or to send as mail
     */
    private fun getViewReportBundle(isSendToEmail: Boolean, reportGenerationType: Int): Bundle {
        // The put calls inside apply target the new Bundle. The report option object is changed
        // per type below and is put last, so it carries those changes.
        val bundle = Bundle().apply {
            val reportOption = getReportOption()
            putParcelable("authentication_detail", userDetail)
            // Here getSalesDate takes the Date and yields the string stored under "salesdate", the
            // reverse of the parse in onViewCreated.
            putString("salesdate", AppDataFormatter.getSalesDate(salesDate))
            putSerializable("reporttype", reportType)
            // Sends the count from before this call, because the increment happens after the
            // bundle is built.
            putInt("reportGeneratedCount", reportGeneratedCount)
            putInt("REPORTGENERATIONTYPE", reportGenerationType)
            reportOption.email = isSendToEmail

            // Each type sets the action string the receiving screen uses to choose the report.
            // Closing and shift both pass the shift number, the previous-shift flag and a copy of
            // the denomination list, but only closing also sets resetSalesDate.
            when (reportType) {
                REPORTTYPE.CLOSINGREPORT -> {
                    putString("action", "com.telnoria.mpos.misc.action.closingreport")
                    reportOption.denominationDetail = true
                    reportOption.resetSalesDate = true
                    // The "!!" fails if the fragment has no arguments; the earlier reads of the
                    // type and the user already depend on them.
                    putInt("shiftcount", arguments!!.getInt("shiftcount"))
                    putBoolean(
                        "isPreviousShift",
                        arguments!!.getBoolean("isPreviousShift")
                    )
                    putParcelableArrayList(
                        "denomination_details",
                        ArrayList(denominationDetailList)
                    )
                }
                REPORTTYPE.SHIFTREPORT -> {
                    putString("action", "com.telnoria.mpos.misc.action.shiftreport")
                    reportOption.denominationDetail = true
                    putInt("shiftcount", arguments!!.getInt("shiftcount"))
                    putBoolean(
                        "isPreviousShift",
                        arguments!!.getBoolean("isPreviousShift")
                    )
                    putParcelableArrayList(
                        "denomination_details",
                        ArrayList(denominationDetailList)
                    )
                }
                REPORTTYPE.DATEWAISEREPORT -> {
                    putString("action", "com.telnoria.mpos.misc.action.datewisereport")
                }
                REPORTTYPE.PERIODICSALES -> {
                    // Periodic sales widens the chosen dates to whole days: the range runs from
                    // 00:00:00 on the from date to 23:59:59 on the to date. Example: picking the
                    // same day for both covers that entire day. This path is reached only after
                    // checkValidate has passed, so both dates are set.
                    val fromDate =
                        AppDataFormatter.getDateTime("${AppDataFormatter.formatSalesDate(this@ReportViewOptionFragment.fromDate)} 00:00:00")
                    val toDate =
                        AppDataFormatter.getDateTime("${AppDataFormatter.formatSalesDate(this@ReportViewOptionFragment.toDate)} 23:59:59")
                    reportOption.hourlyReport = false //disable time wise report options for periodic..
                    putString("fromdate", AppDataFormatter.getDateTime(fromDate))
                    putString("todate", AppDataFormatter.getDateTime(toDate))
                    putString("action", "com.telnoria.mpos.misc.action.periodicreport")
                }
                REPORTTYPE.PERIODICREPORT -> {
                    // Periodic reports pass their range on exactly as it came in the arguments,
                    // with no pickers involved.
                    val fromDate = arguments!!.getString("fromdate")
                    val toDate = arguments!!.getString("todate")
                    reportOption.hourlyReport = false //disable time wise report options for periodic..
                    putString("fromdate", fromDate)
                    putString("todate", toDate)
                    putString("action", "com.telnoria.mpos.misc.action.periodicreport")
                }
            }
            putParcelable("reportViewOption", reportOption)
        }

        // Counted for every built bundle, whether it is for print, view, export or email.
        reportGeneratedCount++
        return bundle
    }


    /**
     * [updateSalesDateUpdateReq] ask the home screen to update the sales date when no report has been generated yet
     */
    private fun updateSalesDateUpdateReq() {
        // The broadcast goes out only while no bundle has been built yet. LocalBroadcastManager
        // delivers it only to receivers registered with it inside this app process.
        if (reportGeneratedCount == 0) {
            val homeScreenIntent = Intent("com.telnoria.mpos.homeScreen").apply {
                putExtra("homeScreenReq", 101)
            }
            LocalBroadcastManager.getInstance(activity!!).sendBroadcast(homeScreenIntent)
        }
    }

    /**
     * Every action button follows one pattern. With an empty cbList, it shows an alert whose
     * request type later just clears the group. Otherwise, for PERIODICSALES, it validates the
     * dates first and clears the group if they fail. It then asks for confirmation with a request
     * type that onUserConfirmationAlertListener maps back to the same option method.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            //when direct print option is selected by user, according to report type need to display message
            R.id.rb_print -> {
                // Print and view hide both sub-option panels, because those panels belong only to
                // export and email.
                requireView().findViewById<RelativeLayout>(R.id.exportOptionHolder).visibility =
                    View.GONE
                requireView().findViewById<RelativeLayout>(R.id.emailOptionHolder).visibility =
                    View.GONE
                // An empty cbList means no option is selected. Alert code 1026 later routes to
                // printOption(false), which only clears the view group.
                if (cbList.size == 0) {
                    val message =
                        getString(R.string.please_select_report_option)
                    alert(message, 1026)
                } else {
                    when (reportType) {
                        REPORTTYPE.PERIODICSALES -> {
                            // checkValidate shows its own alert when it fails, so the else branch
                            // only resets the selection.
                            if (checkValidate()) {
                                val message = getString(
                                        R.string.do_you_want_print_report
                                );
                                alertConfirmation(message, 1020)
                            } else
                            {
                                printOption(false)
                            }
                        }
                        else -> {
                            val message = getString(
                                R.string.do_you_want_print_report
                            )
                            alertConfirmation(message, 1020)
                        }
                    }

                }

            }

            /** * [onCheckedChanged] check option for report is checked.
             * .if no checked option to 'VIEW REPORT', it will add message to user for select report option.
             */
            R.id.rb_view -> {
                requireView().findViewById<RelativeLayout>(R.id.exportOptionHolder).visibility =
                    View.GONE
                requireView().findViewById<RelativeLayout>(R.id.emailOptionHolder).visibility =
                    View.GONE
                // Alert code 1027 later clears the view group through viewOption(false).
                if (cbList.size == 0) {
                    val message =
                        getString(R.string.please_select_report_option)
                    alert(message, 1027)
                } else {
                    when (reportType) {
                        REPORTTYPE.PERIODICSALES -> {
                            if (checkValidate()) {
                                val message = getString(
                                        R.string.do_you_want_view_report
                                );
                                alertConfirmation(message, 1021)
                            } else
                            {
                                viewOption(false)
                            }
                        }
                        else -> {

                            val message = getString(
                                    R.string.do_you_want_view_report
                            )
                            alertConfirmation(message, 1021)
                        }
                    }
                }


            }

            /** * [onCheckedChanged] : export option is selected by user then arrange layout exportOptionHolder and emailOptionHolder
             * export option is selected by user then need to arrange layout between radioGroup and EmailOptionHolder.
             */
            R.id.rb_export -> {
                // Export and email only swap which sub-option panel is visible. No report is built
                // until a format is chosen inside that panel.
                requireView().findViewById<RelativeLayout>(R.id.exportOptionHolder).visibility =
                    View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.emailOptionHolder).visibility =
                    View.GONE
            }


            /*
            * [onCheckedChanged] email option is selected by user then arrange layout exportOptionHolder and emailOptionHolder
             * email option is selected by user then need to arrange layout between radioGroup and exportOptionHolder.
             */
            R.id.rb_email -> {
                requireView().findViewById<RelativeLayout>(R.id.exportOptionHolder).visibility =
                    View.GONE
                requireView().findViewById<RelativeLayout>(R.id.emailOptionHolder).visibility =
                    View.VISIBLE
            }


            // Confirmation code 1024 maps to exportExcelOption. With no selection, alert code 1030
            // clears the export group instead.
            R.id.rb_exportExcel -> {
                if (cbList.size == 0) {
                    val message =
                        getString(R.string.please_select_report_option)
                    alert(message, 1030)
                } else {
                    when (reportType) {
                        REPORTTYPE.PERIODICSALES -> {
                            if (checkValidate()) {
                                val message = getString(
                                        R.string.do_you_want_export_report_excel_format
                                );
                                alertConfirmation(message, 1024)
                            } else
                            {
                                exportExcelOption(false)
                            }
                        }
                        else -> {
                            val message =
                                getString(
                                    R.string.do_you_want_export_report_excel_format
                                )
                            alertConfirmation(message, 1024)
                        }
                    }

                }



            }




            // The empty-selection alert reuses code 1030, which calls exportExcelOption(false).
            // That clears the same export group exportPdfOption would, so the result is the same.
            R.id.rb_exportPDF -> {
                if (cbList.size == 0) {
                    val message =
                        getString(R.string.please_select_report_option)
                    alert(message, 1030)
                } else {
                    when (reportType) {
                        REPORTTYPE.PERIODICSALES -> {
                            if (checkValidate()) {
                                val message = getString(
                                        R.string.do_you_want_export_report_pdf_format
                                );
                                alertConfirmation(message, 1022)
                            }
                            else
                            {
                                exportPdfOption(false)
                            }
                        }
                        else -> {
                            val message =
                                getString(
                                    R.string.do_you_want_export_report_pdf_format
                                )
                            alertConfirmation(message, 1022)
                        }
                    }

                }

            }


            // Confirmation code 1025 and empty-selection code 1031 both end in emailExcelOption;
            // only a confirmed 1025 passes true.
            R.id.rb_eamilExcel -> {
                if (cbList.size == 0) {
                    val message =
                        getString(R.string.please_select_report_option)
                    alert(message, 1031)
                } else {
                    when (reportType) {
                        REPORTTYPE.PERIODICSALES -> {
                            if (checkValidate()) {
                                val message = getString(
                                        R.string.do_you_want_send_email_excel_format
                                );
                                alertConfirmation(message, 1025)
                            } else
                            {
                                emailExcelOption(false)
                            }
                        }
                        else -> {
                            val message =
                                getString(
                                    R.string.do_you_want_send_email_excel_format
                                )
                            alertConfirmation(message, 1025)
                        }
                    }

                }

            }

            // Confirmation code 1023 and empty-selection code 1029 both end in emailPdfOption;
            // only a confirmed 1023 passes true.
            R.id.rb_emailPDF -> {
                if (cbList.size == 0) {
                    val message =
                        getString(R.string.please_select_report_option)
                    alert(message, 1029)
                } else {
                    when (reportType) {
                        REPORTTYPE.PERIODICSALES -> {
                            if (checkValidate()) {
                                val message = getString(
                                        R.string.do_you_want_send_email_pdf_format
                                );
                                alertConfirmation(message, 1023)
                            }
                            else
                            {
                                emailPdfOption(false)
                            }
                        }
                        else -> {
                            val message =
                                getString(
                                    R.string.do_you_want_send_email_pdf_format
                                )
                            alertConfirmation(message, 1023)
                        }
                    }
                }

            }

        }
    }


    /**
     * [alertConfirmation] alert confirmation dialog : user Confirmation...
     * listener [onUserConfirmationAlertListener]
     */

    private fun alertConfirmation(msg: String, requestType: Int) {
        // The dialog holds this fragment through a WeakReference and reports the user's choice
        // together with requestType, which onUserConfirmationAlertListener dispatches on. It is
        // shown on childFragmentManager, so it belongs to this fragment.
        val alertRedeem = UserConfirmationAlert()
        alertRedeem.setUserConfirmationListener(WeakReference(this))
        val bundle: Bundle = Bundle()
        bundle.putString("title", getString(R.string.message_title))
        bundle.putString("message", msg)
        bundle.putInt("requesttype", requestType)
        alertRedeem.arguments = bundle
        alertRedeem.show(childFragmentManager, "AlertDialog")
    }


    /**
     * [alert] alert dialog message, reported back through [onUserConfirmationAlertListener] with the request type
     */

    private fun alert(msg: String, requestType: Int) {
        // Same arguments as alertConfirmation, but in an AppAlertDialog. The request types passed
        // here are all mapped to option methods called with false, so closing this dialog only
        // clears the radio selection.
        val alertRedeem = AppAlertDialog()
        val bundle: Bundle = Bundle()
        bundle.putString("title", getString(R.string.message_title))
        bundle.putString("message", msg)
        bundle.putInt("requesttype", requestType)
        alertRedeem.arguments = bundle
        alertRedeem.setUserConfirmationListener(WeakReference(this))
        alertRedeem.show(childFragmentManager, "AlertDialog")
    }

    /**
     * [onUserConfirmationAlertListener] alert confirmation dialog : user Confirmation...
     * .user confirmation : print option
     * .user confirmation : view option
     * .user confirmation : email option(pdf,excel)
     * .user confirmation : export option(pdf,excel)
     */
    override fun onUserConfirmationAlertListener(
        requestType: Int,
        bundle: Bundle,
        userConfirmation: Boolean
    ) {
        // Confirmation codes pass the user's answer through, so "no" only clears the group while
        // "yes" also builds and sends the report. The empty-selection alert codes always pass
        // false.
        when (requestType) {
            1020 ->
            {
                printOption(userConfirmation);
            }

            1026 ->
            {
                printOption(false);
            }
            1021 ->
            {
                viewOption(userConfirmation);
            }

            1027 ->
            {
                viewOption(false)
            }
            1022 ->
            {
                exportPdfOption(userConfirmation);
            }

            1028 ->
            {
                exportPdfOption(false)
            }

            1024 -> // exportExcelOption
            {
                exportExcelOption(userConfirmation)
            }

            1030 ->
            {
                exportExcelOption(false);
            }

            1025 -> // emailExcelOption
            {
                emailExcelOption(userConfirmation);
            }

            1031 ->
            {
                emailExcelOption(false);
            }

            1023 -> // emailPdfOption
            {
                emailPdfOption(userConfirmation);
            }

            1029 ->
            {
                emailPdfOption(false)
            }
        }
    }


    /**
     *【checkValidate】function use to perform validation on fromDate and toDate
     */

    private fun checkValidate(): Boolean {

        var status = false
        // The checks run in order and stop at the first failure, each showing one alert: from date
        // missing, then to date missing, then a from date later than the to date.
        if (requireView().findViewById<TextView>(R.id.txt_periodicFromDate).text.trim().isEmpty()) {
            val message = getString(R.string.please_select_from_date)
            alert(message)
        } else {
            if (requireView().findViewById<TextView>(R.id.txt_periodicToDate).text.trim().isEmpty()) {
                val message = getString(R.string.please_select_to_date)
                alert(message)
            } else {
                // Compares the times in milliseconds. Equal dates pass, so a one-day range is
                // allowed.
                if ((fromDate.time > toDate.time)) {
                    val message = getString(R.string.check_fromDate_and_toDate)
                    alert(message)
                } else {
                    status = true
                }
            }
        }

        return status

    }

    /**
     *【alert】custom alert can show relevant message for user..
     */
    private fun alert(msg: String) {
        // No request type or listener is set here, so closing this dialog calls no option method.
        // Unlike the other alert, it is shown on fragmentManager rather than childFragmentManager.
        val alertRedeem = AppAlertDialog()
        val bundle = Bundle()
        bundle.putString("title", getString(R.string.message_title))
        bundle.putString("message", msg)
        alertRedeem.arguments = bundle
        alertRedeem.show(fragmentManager!!, "AlertDialog")
    }

    /**
     *【printOption】Print option in report
     */
    private fun printOption(status: Boolean) {
        // The listener is detached around clearCheck so that clearing does not call
        // onCheckedChanged again. The group is cleared whether or not the user confirmed, so the
        // same button can be chosen again later.
        requireView().findViewById<RadioGroup>(R.id.rg_viewGroup)
            .setOnCheckedChangeListener(null)
        requireView().findViewById<RadioGroup>(R.id.rg_viewGroup).clearCheck()
        requireView().findViewById<RadioGroup>(R.id.rg_viewGroup)
            .setOnCheckedChangeListener(this)
        // Only a confirmed request builds a bundle, so reportGeneratedCount grows only then.
        if (status) {
            openReportStatusFragment(getViewReportBundle(false, AppPref.PRINTREPORTGENERATE), AppPref.PRINTREPORTGENERATE)
        }

    }

    /**
     *【viewOption】 view option
     *1.view report from pos terminal
     */
    private fun viewOption(status: Boolean) {

        // Clears the view group the same way printOption does, so print and view share the reset.
        requireView().findViewById<RadioGroup>(R.id.rg_viewGroup)
            .setOnCheckedChangeListener(null)
        requireView().findViewById<RadioGroup>(R.id.rg_viewGroup)
            .clearCheck()

        requireView().findViewById<RadioGroup>(R.id.rg_viewGroup)
            .setOnCheckedChangeListener(this)
        if (status) {
            // The report is shown by whichever host owns this type: the SalesReports activity, a
            // parent DateWiseReportFragment, or a PosClosingReportActivity. The safe casts skip
            // silently when the host is a different type. A safe call also does not evaluate its
            // argument on null, so no bundle is built and the count does not grow.
            when (reportType) {
                REPORTTYPE.PERIODICSALES -> {

                    (activity!! as SalesReports).openReportWebViewFragment(
                        getViewReportBundle(false, AppPref.VIEWREPORTGENERATE)
                    )
                }
                REPORTTYPE.DATEWAISEREPORT,
                REPORTTYPE.PERIODICREPORT ->
                    (parentFragment as? DateWiseReportFragment)?.openReportWebViewFragment(
                        getViewReportBundle(false, AppPref.VIEWREPORTGENERATE)
                    )
                REPORTTYPE.CLOSINGREPORT,
                REPORTTYPE.SHIFTREPORT ->
                    (activity!! as? PosClosingReportActivity)?.openReportWebViewFragment(
                        getViewReportBundle(false, AppPref.VIEWREPORTGENERATE)
                    )
            }
        }
    }


    /**
     *【emailPdfOption】email pdf option
     * .send report in pdf format via user emailID
     */
    private fun emailPdfOption(status: Boolean) {
        // Email variants clear the email group and build the bundle with email set to true. The
        // PDF generation type also serves as the status dialog's request code.
        requireView().findViewById<RadioGroup>(R.id.rg_emailOption)
            .setOnCheckedChangeListener(null);
        requireView().findViewById<RadioGroup>(R.id.rg_emailOption)
            .clearCheck();

        requireView().findViewById<RadioGroup>(R.id.rg_emailOption)
            .setOnCheckedChangeListener(this);
        if (status) {
            openReportStatusFragment(getViewReportBundle(true, AppPref.PDFREPORTGENERATE), AppPref.PDFREPORTGENERATE);
        }
    }


    /**
     *【emailExcelOption】email excel option
     * .send report in excel format via user emailID
     */
    private fun emailExcelOption(status: Boolean) {
        // Identical to emailPdfOption except for the Excel generation type, which onActivityResult
        // logs when the status dialog reports success.
        requireView().findViewById<RadioGroup>(R.id.rg_emailOption)
            .setOnCheckedChangeListener(null);
        requireView().findViewById<RadioGroup>(R.id.rg_emailOption)
            .clearCheck();

        requireView().findViewById<RadioGroup>(R.id.rg_emailOption)
            .setOnCheckedChangeListener(this);

        if (status) {
            openReportStatusFragment(getViewReportBundle(true, AppPref.EXCELREPORTGENERATE), AppPref.EXCELREPORTGENERATE);
        }
    }

    /**
     *【exportPdfOption】Convert report into pdf file and export in pos
     */
    private fun exportPdfOption(status: Boolean) {
        // Export variants pass isSendToEmail as false. Export and email with the same format
        // differ only in that flag and in which radio group is cleared.
        requireView().findViewById<RadioGroup>(R.id.rg_exportOption)
            .setOnCheckedChangeListener(null);
        requireView().findViewById<RadioGroup>(R.id.rg_exportOption)
            .clearCheck();

        requireView().findViewById<RadioGroup>(R.id.rg_exportOption)
            .setOnCheckedChangeListener(this);
        if (status) {
            openReportStatusFragment(getViewReportBundle(false, AppPref.PDFREPORTGENERATE), AppPref.PDFREPORTGENERATE);
        }
    }


    /**
     *【exportExcelOption】Convert report into excel file and export in pos
     *
     */
    private fun exportExcelOption(status: Boolean) {
        // Clears the export group, which the PDF and Excel export buttons share, so either export
        // path resets both.
        requireView().findViewById<RadioGroup>(R.id.rg_exportOption)
            .setOnCheckedChangeListener(null);
        requireView().findViewById<RadioGroup>(R.id.rg_exportOption)
            .clearCheck();

        requireView().findViewById<RadioGroup>(R.id.rg_exportOption)
            .setOnCheckedChangeListener(this);
        if (status) {
            openReportStatusFragment(getViewReportBundle(false, AppPref.EXCELREPORTGENERATE), AppPref.EXCELREPORTGENERATE)
        }
    }


    /**
     *【backPressEvent】handle back press from the report options and pass it on to the parent activity.
     * closing/shift report still current: attach the reset report fragment,
     * otherwise open the shift reports detail or finish the activity.
     */

    fun backPressEvent() {
        // isLock is true when a closing report's sales date still matches the cart's current bill
        // date, or when a shift report's shift number equals the cart's shift report count. Every
        // other type counts as locked.
        val isLock = when (reportType) {
            REPORTTYPE.CLOSINGREPORT -> {
                // Both dates go through getSalesDate before they are compared.
                AppDataFormatter.getSalesDate(salesDate) ==
                        AppDataFormatter.getSalesDate(mposCartImpl.billNoDetail.billDate)
            }

            REPORTTYPE.SHIFTREPORT -> {
                val shiftNo = arguments!!.getInt("shiftcount")
                val shiftprintCount = mposCartImpl.billNoDetail.shiftReportCount
                // A null shift report count makes the shift unlocked.
                shiftprintCount != null && shiftNo == shiftprintCount
            }
            else -> {
                true
            }
        }


        // Unlocked: a previous shift returns to the shift list in PosClosingReportActivity, and
        // anything else finishes the activity. Locked: the reset report fragment is attached with
        // the denominations, but only when the host is a PosClosingReportActivity.
        if (!isLock) {
            if (arguments!!.getBoolean("isPreviousShift")) {
                (activity as? PosClosingReportActivity)?.openShiftReportsDetailFragment()
            } else {
                activity!!.finish()
            }
        } else {
            (activity as? PosClosingReportActivity)?.attachResetReportFragment(
                denominationDetailList
            )
        }
    }


    /** [openReportStatusFragment] open the report status dialog for the requested report
     */
    private fun openReportStatusFragment(bundle: Bundle, targetReq: Int) {
        // targetReq doubles as the request code in onActivityResult, where the Excel and PDF codes
        // are logged. The dialog is shown by committing a new transaction on the parent fragment
        // manager with an empty tag.
        val fragment = ReportStatusDialog()
        fragment.arguments = bundle
        fragment.setTargetFragment(this, targetReq)
        fragment.show(fragmentManager!!.beginTransaction(), "")
    }

}
