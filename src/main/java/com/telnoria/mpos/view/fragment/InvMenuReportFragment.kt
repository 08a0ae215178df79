/*
 * Shows an inventory menu stock report screen where the user picks a date range, all items or a
 * hand-picked subset, and quantity or amount figures, then confirms an output option. The date
 * range is kept as one "from@to" string that every report path parses back into dates. Items
 * picked in the item popup build up in selectedItemList and only become the report set
 * (addedItemList) when the popup's Apply view is pressed. Popup and alert windows call back
 * through the listener methods, and a confirmed request type 8089 leads into report(). Report type
 * 1021 builds the list on screen, and every other type starts the MenuStockSummary service.
 */
package com.telnoria.mpos.view.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.GridItemViewAdapter
import com.telnoria.mpos.adapter.InvMenuReportAdapter
import com.telnoria.mpos.dao.InvMenuReport
import com.telnoria.mpos.interfaces.Inventory
import com.telnoria.mpos.interfaces.InventoryDetailListener
import com.telnoria.mpos.interfaces.PopupWindowListener
import com.telnoria.mpos.interfaces.UserConfirmationAlertListener
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.AutoFitGridLayoutManager
import com.telnoria.mpos.misc.GirdItemDecoration
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.misc.User
import com.telnoria.mpos.report.MenuStockSummary
import com.telnoria.mpos.summaryReport.DataResult
import com.telnoria.mpos.utils.RxJavaScope
import com.telnoria.mpos.utils.ViewScope
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class InvMenuReportFragment : Fragment(), PopupWindowListener, InventoryDetailListener,
    View.OnClickListener, UserConfirmationAlertListener {


    /**
     * Filled by the app component in onCreate, so it must not be read before onCreate runs.
     */
    @Inject
    lateinit var user: User

    @Inject
    lateinit var mposCart: MposCartImpl

    private val TAG = "InvMenuReportFragment"

    private var reportOptionWindow: ReportOptionWindow? = null
    private var alertWindow: AlertWindow? = null
    private var rxJavaScope: RxJavaScope? = null
    /**
     * Items picked in the current item popup session; cleared each time the popup opens and moved
     * into addedItemList on Apply.
     */
    val selectedItemList: MutableList<Inventory> = ArrayList()

    /**
     * The item set a report is built from; replaced with every cart menu item when the all-items
     * radio button is checked at report time.
     */
    private val addedItemList: MutableList<Inventory> = ArrayList()


    private var salesDate: Date? = null
    /**
     * Holds both formatted dates joined by '@', for example "<from>@<to>", so one field carries
     * the whole range.
     */
    private var selectedDateRange = ""

    private val viewScope = ViewScope()

    /**
     * Injection needs the host activity's application to be MposApp; any other application type
     * makes the cast throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as MposApp).appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        Log.d(TAG, "onCreateView")

        val view = inflater.inflate(R.layout.inv_menu_report_fragment, container, false)
        // Immersive sticky, fullscreen and hidden-navigation flags are set on the root so the
        // screen stays full-screen while this fragment shows.
        view.systemUiVisibility = ((View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION))

        return view
    }

    /**
     * Listeners are wired here and not in onCreateView because setSelectionListener uses
     * requireView(), which only succeeds once the view has been returned.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        setSelectionListener()

        view.findViewById<TextInputEditText>(R.id.txtIvnDate).setOnClickListener(this)
        view.findViewById<Button>(R.id.btnReportOption).setOnClickListener(this)
        view.findViewById<RadioButton>(R.id.rb_byqty).setOnClickListener(this)
        view.findViewById<RadioButton>(R.id.rb_byamt).setOnClickListener(this)

        // Both the activity and the view are held weakly, so the scope does not keep them alive
        // after the fragment's view goes away.
        rxJavaScope = RxJavaScope(WeakReference(activity!!), WeakReference(view))


        // default range: the week ending the day before the sales date
        val date = getDate(Date(arguments!!.getLong("salesdate", 0)), -1)
        // With a sales date of 10 March, date is 9 March, so the range runs from 2 March to 9
        // March; a missing "salesdate" argument counts as epoch 0.
        val fromDate = AppDataFormatter.formatSalesDate(getDate(date, -7))
        val toDate = AppDataFormatter.formatSalesDate(date)

        setDateRange(fromDate, toDate)

        // Reads the range back through getSelectedDateRange, so setDateRange must have run first.
        view.findViewById<TextInputEditText>(R.id.txtIvnDate).setText(
            String.format(
                Locale.US,
                "%s TO %s",
                getSelectedDateRange(true),
                getSelectedDateRange(false)
            )
        )


    }


    /**
     * The popup opens only when the click leaves the button checked; clicking it while it is
     * already checked opens it again and starts a new selection.
     */
    private fun setSelectionListener() {
        requireView().findViewById<RadioButton>(R.id.rb_selectedItem).setOnClickListener {

            val checkBox = requireView().findViewById<RadioButton>(R.id.rb_selectedItem)

            if (checkBox.isChecked) {
                openItemListPopupWindow()
            }
        }
    }


    /**
     * The picker gets the current range as epoch millis and an upper limit one day before the
     * sales date, matching the default range's end.
     */
    private fun openDateRangeWindow() {

        val minDate = Date(arguments!!.getLong("salesdate", 0))
        val maxDate = getDate(minDate, -1)
        val selectedFromDate =
            AppDataFormatter.formatSalesDate(getSelectedDateRange(true)).time
        val selectedToDate =
            AppDataFormatter.formatSalesDate(getSelectedDateRange(false)).time

        val dateRangeWindow = DateRangeWindow(
            activity!!,
            selectedFromDate,
            selectedToDate,
            maxDate.time,
            365,
            WeakReference(this)
        )
        // The dropdown is 300 px wider than the date field holder and 900 px tall, and it is
        // anchored under that holder.
        dateRangeWindow.width = requireView().findViewById<TextInputLayout>(R.id.from_date_holder).width + 300
        dateRangeWindow.height = 900
        dateRangeWindow.showAsDropDown(
            requireView().findViewById(R.id.from_date_holder),
            0,
            0
        )

    }


    /**
     * Opening the popup empties selectedItemList, so picks from an earlier session that were not
     * applied are dropped.
     */
    private fun openItemListPopupWindow() {


        val width = arguments!!.getInt("PREF_WIDTH", 0)
        var height = arguments!!.getInt("PREF_HEIGHT", 0)


        selectedItemList.clear()

        val invMenuPopupWindow = InvMenuPopupWindow(
            WeakReference(activity!!),
            WeakReference(this),
            WeakReference(requireView().findViewById<RadioButton>(R.id.rb_selectedItem))
        )
        invMenuPopupWindow.width = requireView().width
        invMenuPopupWindow.height = 420
        // The preferred height argument plus 20 serves as the popup's vertical offset from the top
        // and is also passed to initialize().
        height += 20
        invMenuPopupWindow.showAtLocation(requireView(), Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, height)


        val popupWindowView = invMenuPopupWindow.parentView


        val recycleViewSearchItem =
            popupWindowView?.findViewById<RecyclerView>(R.id.recycleViewSearchItem) as RecyclerView
        val gridLayoutManager = AutoFitGridLayoutManager(context, "GRID_ITEM_ADAPTER")
        gridLayoutManager.orientation = GridLayoutManager.VERTICAL
        recycleViewSearchItem.layoutManager = gridLayoutManager
        recycleViewSearchItem.setHasFixedSize(true)
        recycleViewSearchItem.addItemDecoration(
            GirdItemDecoration(
                4,
                8085
            )
        )
        // The grid adapter starts with an empty list and reports clicks back to this fragment
        // through onInventoryDetailClickListener.
        recycleViewSearchItem.adapter =
            GridItemViewAdapter(context!!, ArrayList(), WeakReference(this))


        invMenuPopupWindow.initialize(height)

    }


    private fun setDateRange(fromDate: String, toDate: String) {
        // Both parts are needed later, since getSelectedDateRange indexes 0 and 1 of the split.
        selectedDateRange = String.format(Locale.US, "%s@%s", fromDate, toDate)
    }

    /**
     * Index 1 exists only after setDateRange has stored both parts.
     */
    private fun getSelectedDateRange(isNeedFromDate: Boolean): String {
        return selectedDateRange.split("@")[if (isNeedFromDate) 0 else 1]
    }

    /**
     * A selected item replaces any equal entry with a fresh clone that has a new timestamp id, its
     * selected flag cleared and selected view 0. A deselected item is removed from the list if it
     * is present.
     */
    override fun onInventoryDetailClickListener(inventoryDetail: Inventory, position: Int) {


        Log.d(TAG, "onInventoryDetailClickListener() position = $position")

        if (inventoryDetail.isInventoryDetailSelected) {

            if (selectedItemList.contains(inventoryDetail)) {
                val index = selectedItemList.indexOf(inventoryDetail)
                if (index >= 0) {
                    selectedItemList.removeAt(index)
                }
            }


            val clonedInventoryDetailObj = inventoryDetail.cloneObj()
            clonedInventoryDetailObj.setInventoryDetailUUID(getGUIID())
            clonedInventoryDetailObj.setIsInventoryDetailSelected(false)
            clonedInventoryDetailObj.setSelectedView(0)
            selectedItemList.add(clonedInventoryDetailObj)

        } else if (selectedItemList.contains(inventoryDetail)) {
            val index = selectedItemList.indexOf(inventoryDetail)
            if (index >= 0) {
                selectedItemList.removeAt(index)
            }
        }


    }

    /**
     * Builds an id from the current time down to a single fraction-of-second digit, so two calls
     * within the same interval give the same string.
     */
    private fun getGUIID(): String {
        val sdf = SimpleDateFormat("yyyyMMddHHmmssS", Locale.US)
        return sdf.format(Calendar.getInstance().time)
    }


    /**
     * A null intent, or an action other than the two handled here, is ignored.
     */
    override fun onPopupWindowDismiss(intent: Intent?) {
        Log.d(TAG, "onPopupWindowDismiss()")

        if (intent == null) {
            return
        }
        when (intent.action) {


            "DATE_TIME_DROP_DOWN_PICKER_WINDOW_APPLY" -> {


                // Missing extras fall back to 0, which becomes the epoch date.
                val minDate = intent.getLongExtra("fromdate", 0)
                val maxDate = intent.getLongExtra("todate", 0)


                val fromDateStr = AppDataFormatter.formatSalesDate(Date(minDate))
                val toDateStr = AppDataFormatter.formatSalesDate(Date(maxDate))

                requireView().findViewById<TextInputEditText>(R.id.txtIvnDate)
                    .setText(String.format(Locale.US, "%s TO %s", fromDateStr, toDateStr))



                // Stores the new range after the text field is updated, so later reports use the
                // applied dates.
                setDateRange(fromDateStr, toDateStr)


            }


            "reportViewOption" -> confAlert(intent.getIntExtra("viewType", 0))
        }

    }


    /**
     * Only the Apply view commits the selection; other popup views and a null view do nothing.
     */
    override fun onPopupWindowProcess(view: View?) {

        if (view?.id == R.id.txtApply) {
            applySelectedItemList()
        }
    }


    /**
     * An empty selection leaves addedItemList as it was, so pressing Apply with nothing picked
     * keeps the earlier item set.
     */
    private fun applySelectedItemList() {


        if (selectedItemList.isNotEmpty()) {
            addedItemList.clear()
            addedItemList.addAll(selectedItemList)
            selectedItemList.clear()
        }
    }


    /**
     * Each option from 1020 to 1025 gets its own confirmation message but the same request type
     * 8089, and its viewType travels in the alert bundle to onUserConfirmationAlertListener. Any
     * other value shows no alert.
     */
    private fun confAlert(viewType: Int) {

        when (viewType) {

            1020 -> {
                alertWindow(
                    getString(R.string.do_you_want_print_report),
                    1020,
                    8089,
                    false
                )
            }
            1021 -> {
                alertWindow(
                    getString(R.string.do_you_want_view_report),
                    1021,
                    8089,
                    false
                )
            }
            1022 -> {
                alertWindow(
                    getString(R.string.do_you_want_export_report_pdf_format),
                    1022,
                    8089,
                    false
                )
            }
            1023 -> {
                alertWindow(
                    getString(R.string.do_you_want_send_email_pdf_format),
                    1023,
                    8089,
                    false
                )
            }
            1024 -> {
                alertWindow(
                    getString(R.string.do_you_want_export_report_excel_format),
                    1024,
                    8089,
                    false
                )
            }
            1025 -> {
                alertWindow(
                    getString(R.string.do_you_want_send_email_excel_format),
                    1025,
                    8089,
                    false
                )
            }

        }
    }


    /**
     * The window is stored in alertWindow so that onDestroyView can dismiss it; it is shown first
     * and then given this fragment as its confirmation listener.
     */
    private fun alertWindow(
        msg: String,
        viewType: Int,
        requestType: Int,
        alertType: Boolean,
    ) {

        val bundle = Bundle()
        bundle.putBoolean("isAlertType", alertType)
        bundle.putString("title", getString(R.string.hmd_alert_title))
        bundle.putString("message", msg)
        bundle.putInt("viewType", viewType)
        bundle.putInt("requesttype", requestType)

        alertWindow = AlertWindow(WeakReference(activity!!), bundle)
        alertWindow!!.showAtLocation(view, Gravity.CENTER, 0, 0)
        alertWindow!!.initializeView(WeakReference(this))
    }


    /**
     * Lists each day from startDate up to but not including endDate, for example 1 to 4 March
     * gives 1, 2 and 3 March. A start on or after the end gives an empty list.
     */
    private fun getDaysBetweenDates(startDate: Date, endDate: Date): List<Date> {
        val dateList: MutableList<Date> = ArrayList()
        val calendar = Calendar.getInstance()
        calendar.time = startDate
        while (calendar.time.before(endDate)) {
            val result: Date = calendar.time
            dateList.add(result)
            calendar.add(Calendar.DATE, 1)
        }

        Log.d(TAG, "DAYS = ${dateList.size}")
        return dateList
    }

    /**
     * Adds count calendar days, where negative values go back and Calendar handles month rollover,
     * so 1 March with -1 gives the last day of February.
     */
    private fun getDate(date: Date, count: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.DATE, count)

        return calendar.time
    }

    override fun onPopupWindowCreate(intent: Intent?) {

        Log.d(TAG, "onPopupWindowCreate()")

    }

    /**
     * The radio buttons only relabel the headers; the quantity or amount choice is read from
     * rb_byqty when the report is built.
     */
    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.txtIvnDate -> openDateRangeWindow()

            R.id.rb_byqty -> setQtyHeaderLbl()
            R.id.rb_byamt -> setAmtHeaderLbl()

            R.id.btnReportOption -> openReportOptionView()
        }
    }


    /**
     * Used for report type 1021. The progress layout stays visible and the list hidden until
     * setAdapter runs, and the call is skipped when rxJavaScope is still null.
     */
    private fun showReport() {

        if (requireView().findViewById<RadioButton>(R.id.rb_allSelection).isChecked) {
            addedItemList.clear()
            addedItemList.addAll(mposCart.getMenuItemList())
        }

        requireView().findViewById<RelativeLayout>(R.id.progress_layout).visibility =
            View.VISIBLE

        requireView().findViewById<RecyclerView>(R.id.recyclerViewRpt).visibility =
            View.INVISIBLE




        // generateReport turns the item list into report rows and setAdapter takes rows of that
        // type, so both are handed over with the item list.
        rxJavaScope?.getDetail1(
            addedItemList,
            this::generateReport,
            this::setAdapter
        )
    }


    private fun setQtyHeaderLbl() {
        requireView().findViewById<TextView>(R.id.txtOpeningBalanceDetail)
            .text = getString(R.string.openingBalanceQty)

        requireView().findViewById<TextView>(R.id.txtStockInDetail)
            .text = getString(R.string.stockInQty)

        requireView().findViewById<TextView>(R.id.txtStockOutDetail)
            .text = getString(R.string.stockOutQty)

        requireView().findViewById<TextView>(R.id.txtClosingBalance)
            .text = getString(R.string.closingBalanceQty)


    }


    private fun setAmtHeaderLbl() {
        requireView().findViewById<TextView>(R.id.txtOpeningBalanceDetail)
            .text = getString(R.string.openingBalanceAmt)

        requireView().findViewById<TextView>(R.id.txtStockInDetail)
            .text = getString(R.string.stockInAmt)

        requireView().findViewById<TextView>(R.id.txtStockOutDetail)
            .text = getString(R.string.stockOutAmt)

        requireView().findViewById<TextView>(R.id.txtClosingBalance)
            .text = getString(R.string.closingBalanceAmt)


    }

    /**
     * Parses the stored range strings back into dates and passes whether quantity mode is checked,
     * so the report follows the radio state at build time. It reads the view, so it needs the
     * fragment's view to still exist.
     */
    private fun generateReport(itemList: List<Inventory>): List<InvMenuReport> {

        val fromDate = AppDataFormatter.formatSalesDate(getSelectedDateRange(true))
        val toDate = AppDataFormatter.formatSalesDate(getSelectedDateRange(false))


        return mposCart.getInvSumReport(
            fromDate,
            toDate,
            itemList,
            requireView().findViewById<RadioButton>(R.id.rb_byqty).isChecked
        )

    }


    /**
     * Shows the list and hides the progress layout before filling the list. The first call sets a
     * linear layout manager, and later calls clear the recycled view pool and swap in a new
     * adapter. An empty result raises an info alert with request type 0, which
     * onUserConfirmationAlertListener ignores. Exceptions are printed and otherwise dropped.
     */
    private fun setAdapter(invMenuReportList: List<InvMenuReport>) {

        Log.d(TAG, "setMonthReportAdapter()")

        requireView().findViewById<RelativeLayout>(R.id.progress_layout).visibility =
            View.INVISIBLE

        requireView().findViewById<RecyclerView>(R.id.recyclerViewRpt).visibility =
            View.VISIBLE


        try {


            if (requireView().findViewById<RecyclerView>(R.id.recyclerViewRpt).getAdapter() == null) {
                requireView().findViewById<RecyclerView>(R.id.recyclerViewRpt).layoutManager =
                    LinearLayoutManager(activity)
                requireView().findViewById<RecyclerView>(R.id.recyclerViewRpt).adapter =
                    InvMenuReportAdapter(activity!!, invMenuReportList, true)
                requireView().findViewById<RecyclerView>(R.id.recyclerViewRpt).setHasFixedSize(true)
            } else {
                requireView().findViewById<RecyclerView>(R.id.recyclerViewRpt).recycledViewPool.clear()
                requireView().findViewById<RecyclerView>(R.id.recyclerViewRpt).adapter =
                    InvMenuReportAdapter(activity!!, invMenuReportList, true)
                requireView().findViewById<RecyclerView>(R.id.recyclerViewRpt).setHasFixedSize(true)
            }

            if (invMenuReportList.isEmpty()) {
                alertWindow(
                    getString(R.string.no_order),
                    0,
                    0,
                    true
                )

            }

        } catch (ex: Exception) {
            ex.printStackTrace()

        }
    }


    /**
     * Keeps the window in reportOptionWindow so it can be dismissed after a confirmed choice or
     * when the view is destroyed; the return value is always true.
     */
    private fun openReportOptionView(): Boolean {

        reportOptionWindow =
            ReportOptionWindow(WeakReference(activity!!), WeakReference(this))
        reportOptionWindow!!.showAtLocation(view, Gravity.CENTER, 0, 0)
        reportOptionWindow!!.initializeView(0)
        return true
    }

    /**
     * viewScope lives as long as the fragment, not only its view, so it is released here and not
     * in onDestroyView.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewScope.destroy()
    }



    /**
     * Only request type 8089 starts a report, and only when the user confirms; declining does
     * nothing and leaves the option window open.
     */
    override fun onUserConfirmationAlertListener(
        requestType: Int,
        bundle: Bundle,
        userConfirmation: Boolean,
    ) {
        if (requestType == 8089) {
            // If the bundle has no "viewType", -1 is passed on to report().
            val viewType = bundle.getInt("viewType", -1)

            if (userConfirmation) {


                dismissReportOptionWindow()


                report(viewType)


            }
        }
    }


    /**
     * Report type 1021 builds the list on screen. Every other type shows a progress window and
     * starts the MenuStockSummary service with the range as epoch millis, the quantity flag, the
     * all-items flag and the report type.
     */
    private fun report(reportType: Int) {


        if (reportType == 1021) {
            showReport()
            return
        }


        // With a hand-picked subset, the items go to the shared DataResult instance; with all
        // items chosen, only the "selected_item" flag is sent.
        if (!requireView().findViewById<RadioButton>(R.id.rb_allSelection).isChecked) {
            val dataResult = DataResult.getInstance()
            dataResult.setData(addedItemList)
        }



        openProgressBarWindow()

        val fromDate = AppDataFormatter.formatSalesDate(getSelectedDateRange(true))
        val toDate = AppDataFormatter.formatSalesDate(getSelectedDateRange(false))


        val user = arguments?.getParcelable<com.telnoria.mpos.dao.User>("user_authentication")


        val intent = Intent(activity!!, MenuStockSummary::class.java)

        intent.putExtra("user_authentication", user)


        intent.putExtra("fromdate", fromDate.time)
        intent.putExtra("todate", toDate.time)

        intent.putExtra(
            "PREF_IS_ENABLE",
            requireView().findViewById<RadioButton>(R.id.rb_byqty).isChecked
        )

        intent.putExtra(
            "selected_item",
            requireView().findViewById<RadioButton>(R.id.rb_allSelection).isChecked
        )
        intent.putExtra("reportViewOption", reportType)


        activity!!.startService(intent)

    }

    /**
     * Popups are tied to this view, so they are dismissed with it; any exception from dismissing
     * is ignored.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dismissWindow()
    }


    private fun dismissWindow() {

        try {
            reportOptionWindow?.dismiss()
            alertWindow?.dismiss()

        } catch (ex: Exception) {
        }

    }


    /**
     * The progress window is not stored in a field, so dismissWindow does not close it.
     */
    private fun openProgressBarWindow() {
        val progressHBarWindow = ProgressHBarWindow(WeakReference(activity!!))
        progressHBarWindow.showAtLocation(view, Gravity.CENTER, 0, 0)
        progressHBarWindow.initialize()

    }


    private fun dismissReportOptionWindow() {
        try {
            reportOptionWindow?.dismiss()
        } catch (ex: Exception) {
        }
    }
}
