/*
 * Shows the sales report for one menu item: it loads the current bill, then fetches SalesReport
 * rows for a chosen date and report type, totals amount and quantity, draws a chart and fills a
 * RecyclerView. onViewCreated reads the "menuItemId" argument, builds the footer tabs and calls
 * getSalesDate, whose success sets billNo and salesDate and starts the first report load. Footer
 * tabs change reportType and reload. The date picker (request 1019) and the forward and back
 * buttons change salesDate and reload. Both Rx chains share one disposable field, and click
 * handling stays off until billNo is set.
 */
package com.telnoria.mpos.view.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.SalesReportAdapter
import com.telnoria.mpos.dao.BillNo
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.interfaces.CartType
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.DividerItemDecoration
import com.telnoria.mpos.misc.ItemSalesReportChartView
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.misc.SalesReport
import com.google.android.material.tabs.TabLayout
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

/**
 * A single onClick routes every date, navigation and chart-toggle tap registered in onViewCreated.
 */
class ItemSalesDetailFragment : Fragment(), View.OnClickListener {
    private val TAG = "ItemSalesDetailFragment"
    /**
     * Starts as the bill's date and is then moved by the picker and the arrow buttons; reading it
     * before getSalesDate succeeds throws, since it is lateinit.
     */
    private lateinit var salesDate: Date
    /**
     * Set only in getSalesDate's success callback; its billDate is the forward limit and gives the
     * year for the backward limit.
     */
    private lateinit var billNo: BillNo
    /**
     * Becomes BILLREPORT when the menuItemId argument is present, matching tab 0 and its label.
     */
    private var reportType: SalesReportType = SalesReportType.HOURLYREPORT
    /**
     * Stays -1 unless the argument is read; it is sent unchanged to getItemSalesReport.
     */
    private var menuId: Int = -1

    @Inject
    lateinit var master: DaoMaster

    @Inject
    lateinit var mposCartImpl: MposCartImpl
    private var cartTypeList: List<CartType>? = null
    /**
     * Last loaded rows, kept so switching between bar and pie chart can redraw without querying
     * again.
     */
    private lateinit var itemSalesReportList: List<SalesReport>

    private lateinit var itemSaleReportChatView: ItemSalesReportChartView
    /**
     * Holds a view id, R.id.img_barchart or R.id.img_piechart, which showChartView receives as the
     * chart kind.
     */
    private var graphViewType: Int = 0
    /**
     * Only the most recent subscription is kept, whether from the bill lookup or a report load.
     */
    private var disposable: Disposable? = null

    /**
     * Injection fills master and mposCartImpl here, before onViewCreated uses mposCartImpl.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity!!.application as MposApp)
            .appComponent
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.item_sales_detail_fragment, container, false)
        view.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without "menuItemId" no tabs are built and no bill is loaded, so billNo stays unset and
        // every click returns early; arguments!! throws if the fragment has no bundle.
        if (arguments!!.containsKey("menuItemId")) {
            // Tabs are added before the id is read; their order fixes the positions used in
            // onTabSelected.
            setFooterTab()
            menuId = arguments!!.getInt("menuItemId")
            reportType = SalesReportType.BILLREPORT
            requireView().findViewById<TextView>(R.id.lbl_reportdetail).text = getString(R.string.billno)
            // Runs asynchronously, so the report list appears only after the bill lookup succeeds.
            getSalesDate()

        }
        requireView().findViewById<TextView>(R.id.txtSalesDate).setOnClickListener(this)
        requireView().findViewById<ImageButton>(R.id.btnForward).setOnClickListener(this)
        requireView().findViewById<ImageButton>(R.id.btnBackward).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.lbl_qty).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.lbl_amt).setOnClickListener(this)
        requireView().findViewById<View>(R.id.img_barchart).setOnClickListener(this)
        requireView().findViewById<View>(R.id.img_piechart).setOnClickListener(this)
        graphViewType = R.id.img_barchart
        // The chart view gets the report type current at this point; later calls to showChartView
        // pass the then-current reportType.
        itemSaleReportChatView = ItemSalesReportChartView(activity!!, reportType!!)

    }

    /**
     * Receives the DatePickerFragment result, targeted with code 1019 in onClick; data!! assumes a
     * "salesdate" string, which is parsed back to a Date, displayed and reloaded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(TAG, "requestCode = $requestCode")
        if (requestCode == 1019 && resultCode == Activity.RESULT_OK) {
            Log.d(TAG, "step1 : requestCode = $requestCode")
            salesDate = AppDataFormatter.formatSalesDate(data!!.getStringExtra("salesdate"))
            requireView().findViewById<TextView>(R.id.txtSalesDate).text = AppDataFormatter.formatSalesDate(salesDate)
            getSalesDetailItemDetail(salesDate)
        }
    }

    /**
     * Reads billNoDetail on an IO thread; a null bill becomes a NullPointerException, and onError
     * then finishes the host activity, so this screen never shows without a bill.
     */
    private fun getSalesDate() {
        Single.create<BillNo>(SingleOnSubscribe<BillNo> {
            val billdetail = mposCartImpl.billNoDetail
            if (billdetail != null) {
                it.onSuccess(billdetail)
            } else it.onError(NullPointerException())

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<BillNo> {
            override fun onError(e: Throwable) {
                activity!!.finish()
            }

            override fun onSuccess(billdetail: BillNo) {
                billNo = billdetail
                salesDate = billdetail.billDate
                // Loading before the label is set is harmless, because the load only shows the
                // spinner and finishes later on the main thread.
                getSalesDetailItemDetail(salesDate)
                requireView().findViewById<TextView>(R.id.txtSalesDate).text =
                    AppDataFormatter.formatSalesDate(billNo.billDate)
            }

            // getSalesDetailItemDetail, called from onSuccess, disposes this finished subscription
            // and replaces it.
            override fun onSubscribe(d: Disposable) {
                disposable = d
            }

        })
    }

    /**
     * Shows the spinner and hides the list, then disposes any pending load so an older date or tab
     * cannot overwrite a newer result. reportType is read inside the IO lambda when the query
     * runs, not when this method is called.
     */
    private fun getSalesDetailItemDetail(salesDate: Date) {
        requireView().findViewById<RelativeLayout>(R.id.progress_layout).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.recycleView_salesReport).visibility = View.INVISIBLE
        clearDisposable()
        Single.create<List<SalesReport>>(SingleOnSubscribe {
            val salesDateFormated = AppDataFormatter.getSalesDate(salesDate)
            it.onSuccess(mposCartImpl.getItemSalesReport(menuId, salesDateFormated, reportType!!))

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object :
            SingleObserver<List<SalesReport>> {
            override fun onSuccess(salesReportList: List<SalesReport>) {
                Log.d(TAG, "getSalesDetailItemDetail() : " + salesReportList.size)
                // For example, rows with amounts 10.5 and 4.5 and quantities 2 and 3 give totals
                // of 15.0 and 5.0.
                var totalAmt = 0.0
                var totalQty = 0.0
                salesReportList.forEach {
                    totalAmt += it.Amount
                    totalQty += it.Qty
                }
                itemSaleReportChatView.showChartView(reportType, salesReportList, graphViewType)
                setAdapter(salesReportList, totalAmt, totalQty)
            }

            override fun onSubscribe(d: Disposable) {
               disposable=d
            }

            // Only the visibility is restored; the list, chart and totals keep whatever the
            // previous load showed.
            override fun onError(e: Throwable) {
                Log.e(TAG, "getSalesDetailItemDetail() failed", e)
                requireView().findViewById<RelativeLayout>(R.id.progress_layout).visibility = View.INVISIBLE
                requireView().findViewById<RecyclerView>(R.id.recycleView_salesReport).visibility = View.VISIBLE
            }
        })

    }

    /**
     * A new layout manager and adapter are built on every load. The divider is added only while
     * the decoration count is 0, so repeated loads do not stack dividers.
     */
    private fun setAdapter(salesReportList: List<SalesReport>, totalAmt: Double, totalQty: Double) {
        requireView().findViewById<RelativeLayout>(R.id.progress_layout).visibility = View.INVISIBLE
        requireView().findViewById<RecyclerView>(R.id.recycleView_salesReport).visibility = View.VISIBLE
        itemSalesReportList = salesReportList
        requireView().findViewById<RecyclerView>(R.id.recycleView_salesReport).layoutManager =
            LinearLayoutManager(activity!!)
        if (requireView().findViewById<RecyclerView>(R.id.recycleView_salesReport).itemDecorationCount == 0) {
            requireView().findViewById<RecyclerView>(R.id.recycleView_salesReport).addItemDecoration(
                DividerItemDecoration(activity!!)
            )
        }
        requireView().findViewById<RecyclerView>(R.id.recycleView_salesReport).adapter =
            SalesReportAdapter(activity!!, salesReportList)
        requireView().findViewById<TextView>(R.id.txt_total_amount).text = AppDataFormatter.getPrice(totalAmt)
        // toInt truncates, so a total of 2.5 shows as "2".
        requireView().findViewById<TextView>(R.id.txt_total_qty).text = totalQty.toInt().toString()

    }

    /**
     * Adds five tabs in order: bill, hour, date, week, month, at positions 0 to 4. The listener is
     * attached only after all five tabs are added.
     */
    private fun setFooterTab() {
        requireView().findViewById<View>(R.id.itemSales_report).findViewById<TabLayout>(R.id.footerTab).addTab(
            requireView().findViewById<TabLayout>(R.id.footerTab).newTab().setText(getString(R.string.action_bill))
        )
        requireView().findViewById<View>(R.id.itemSales_report).findViewById<TabLayout>(R.id.footerTab).addTab(
            requireView().findViewById<TabLayout>(R.id.footerTab).newTab().setText(getString(R.string.action_hour))
        )
        requireView().findViewById<View>(R.id.itemSales_report).findViewById<TabLayout>(R.id.footerTab).addTab(
            requireView().findViewById<TabLayout>(R.id.footerTab).newTab().setText(getString(R.string.action_date))
        )
        requireView().findViewById<View>(R.id.itemSales_report).findViewById<TabLayout>(R.id.footerTab).addTab(
            requireView().findViewById<TabLayout>(R.id.footerTab).newTab().setText(getString(R.string.action_week))
        )
        requireView().findViewById<View>(R.id.itemSales_report).findViewById<TabLayout>(R.id.footerTab).addTab(
            requireView().findViewById<TabLayout>(R.id.footerTab).newTab().setText(getString(R.string.action_month))
        )

        requireView().findViewById<TabLayout>(R.id.footerTab).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
            }

            // Each branch sets reportType before setCalenderVisibility, which reads it. It then
            // relabels the header and reloads for the same salesDate. Reselecting a tab does
            // nothing.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab!!.position) {
                    0 -> {
                        reportType = SalesReportType.BILLREPORT
                        setCalenderVisibility()
                        requireView().findViewById<TextView>(R.id.lbl_reportdetail).text=getString(R.string.billno)
                        getSalesDetailItemDetail(
                            salesDate
                        )
                    }
                    1 -> {
                        reportType = SalesReportType.HOURLYREPORT
                        setCalenderVisibility()
                        requireView().findViewById<TextView>(R.id.lbl_reportdetail).text=getString(R.string.hour_report)
                        getSalesDetailItemDetail(
                            salesDate
                        )

                    }
                    2 -> {
                        reportType = SalesReportType.DATEWISEREPORY
                        setCalenderVisibility()
                        requireView().findViewById<TextView>(R.id.lbl_reportdetail).text=getString(R.string.action_date)
                        Log.d(TAG, "reportType {$reportType}")
                        requireView().findViewById<RelativeLayout>(R.id.progress_layout).visibility = View.VISIBLE
                        requireView().findViewById<RecyclerView>(R.id.recycleView_salesReport).visibility = View.INVISIBLE
                        getSalesDetailItemDetail(
                            salesDate
                        )
                    }
                    3 -> {
                        reportType = SalesReportType.WEEKLYREPORT
                        setCalenderVisibility()
                        Log.d(TAG, "reportType {$reportType}")
                        requireView().findViewById<TextView>(R.id.lbl_reportdetail).text=getString(R.string.week_report)
                        getSalesDetailItemDetail(
                            salesDate
                        )

                    }
                    4 -> {
                        reportType = SalesReportType.MONTHLYREPORT
                        setCalenderVisibility()
                        requireView().findViewById<TextView>(R.id.lbl_reportdetail).text=getString(R.string.action_month)
                        Log.d(TAG, "reportType {$reportType}")
                        getSalesDetailItemDetail(
                            salesDate
                        )

                    }
                }

            }
        })


    }

    override fun onClick(v: View?) {
        // Returns until the bill is loaded, because the date picker and both arrow buttons read
        // billNo.billDate.
        if (!::billNo.isInitialized) return
        when (v!!.id) {
            R.id.txtSalesDate -> {
                val datePicker = DatePickerFragment()
                val bundle = Bundle()
                // The picker is seeded with the bill date, not the currently shown salesDate.
                bundle.putString(
                    "salesdate",
                    AppDataFormatter.formatSalesDate(billNo.billDate)
                )
                datePicker.setTargetFragment(this, 1019)
                datePicker.arguments = bundle
                datePicker.show(fragmentManager!!, "date picker")
            }
            R.id.btnForward -> {
                btnForwardListener()
            }
            R.id.btnBackward -> {
                btnBackwardListener()
            }
            R.id.img_barchart -> {
                graphViewType = R.id.img_barchart
                // Redraws from the cached list; before the first load finishes there is nothing to
                // draw, so only the chart kind is remembered.
                if (::itemSalesReportList.isInitialized) itemSaleReportChatView.showChartView(reportType, itemSalesReportList, graphViewType)
            }
            R.id.img_piechart -> {
                graphViewType = R.id.img_piechart
                if (::itemSalesReportList.isInitialized) itemSaleReportChatView.showChartView(reportType, itemSalesReportList, graphViewType)

            }

        }
    }

    /**
     * Adds one day and refuses the step when the bill date is earlier than the result. For
     * example, with the bill and salesDate on the same day, the next day compares as -1 and
     * nothing changes. The comparison is to the millisecond, so time of day counts.
     */
    private fun btnForwardListener() {
        val cal = Calendar.getInstance()
        cal.time = salesDate
        cal.add(Calendar.DATE, 1)
        val nextDate = cal.time

        // Never move past the bill date
        Log.d(TAG, "(billNo.billDate.compareTo(nextDate)) " + billNo.billDate.compareTo(nextDate))
        if (billNo.billDate.compareTo(nextDate) == -1) {
            return
        } else {
            salesDate = nextDate
            getSalesDetailItemDetail(salesDate)
            requireView().findViewById<TextView>(R.id.txtSalesDate).text = AppDataFormatter.formatSalesDate(salesDate!!)

        }
    }

    /**
     * The lower limit is December 31 of the year before the bill's year. A bill year N gives
     * December 31 of N-1, with the time of day taken from Calendar.getInstance.
     */
    private fun btnBackwardListener() {
        // Lower limit is the last day of the year before the bill's year
        val startCal = Calendar.getInstance()
        val year = SimpleDateFormat("yyyy").format(billNo.billDate).toInt()
        startCal.set(Calendar.YEAR, year - 1)
        startCal.set(Calendar.MONTH, Calendar.DECEMBER)
        startCal.set(Calendar.DATE, 31)
        val startDate = startCal.time
        Log.d(TAG, "startDate = ${AppDataFormatter.formatSalesDate(startDate)}")

        val cal = Calendar.getInstance()
        cal.time = salesDate
        cal.add(Calendar.DATE, -1)
        val nextDate = cal.time
        // A step is refused only when the limit is after the new date. Since the limit carries the
        // current clock time and nextDate carries salesDate's time, whether December 31 itself is
        // reachable depends on those times.
        if (startDate.compareTo(nextDate) == 1) {
            return
        } else {
            salesDate = nextDate
            getSalesDetailItemDetail(salesDate)
            requireView().findViewById<TextView>(R.id.txtSalesDate).text = AppDataFormatter.formatSalesDate(salesDate!!)

        }
    }

    /**
     * Only the monthly report hides the date row holding the arrows and the date label; every
     * other type shows it.
     */
    private fun setCalenderVisibility() {
        when (reportType) {
            SalesReportType.HOURLYREPORT, SalesReportType.DATEWISEREPORY, SalesReportType.WEEKLYREPORT, SalesReportType.BILLREPORT -> {
                requireView().findViewById<ConstraintLayout>(R.id.date_holder).visibility = View.VISIBLE
            }
            SalesReportType.MONTHLYREPORT -> {
                requireView().findViewById<ConstraintLayout>(R.id.date_holder).visibility = View.GONE
            }
        }
    }

    /**
     * Offset counts days since the locale's first day of the week, and subtracting 7 more moves to
     * the previous week's first day; adding 6 gives its last day. For example, with Sunday first
     * (1) and a Wednesday (4), the offset is 3, so it goes back 10 days, then forward 6, and
     * returns "dd to dd-MMM-yyyy".
     */
    private fun getWeekStartEndDate(): String {
        val cal = Calendar.getInstance()
        cal.time = salesDate
        val offset = cal.get(Calendar.DAY_OF_WEEK) - cal.getFirstDayOfWeek()
        cal.add(Calendar.DAY_OF_MONTH, -offset - 7)
        val dateFrom = cal.time
        cal.add(Calendar.DAY_OF_MONTH, 6)
        val dateTo = cal.time

        val format1: SimpleDateFormat
        val format2: SimpleDateFormat

        format1 = SimpleDateFormat("dd")
        format2 = SimpleDateFormat("dd-MMM-yyyy")

        return format1.format(dateFrom) + " to " + format2.format(dateTo)
    }

    /**
     * Does nothing when no subscription has been made yet.
     */
    private fun clearDisposable() {
        disposable?.dispose()
    }

    /**
     * Disposing first stops pending callbacks, which call requireView, from running after the view
     * is gone.
     */
    override fun onDestroyView() {
        clearDisposable()
        super.onDestroyView()
    }

    /**
     * Sent to getItemSalesReport and showChartView; DATEWISEREPORY is the constant the date tab
     * uses.
     */
    enum class SalesReportType {
        HOURLYREPORT, BILLREPORT, WEEKLYREPORT, MONTHLYREPORT, DATEWISEREPORY

    }

}
