/*
 * Once its view exists, the fragment takes the current sales date from the cart and starts a
 * SalesReportProcess over the span from the first day of that year. It builds the rows on an IO
 * thread and hands them to an adapter on the main thread. The process holds the fragment only
 * through a WeakReference, and the two ProcessingDate callbacks post the day and progress onto the
 * UI thread. onCreate must inject the cart before onViewCreated reads it.
 */
package com.telnoria.mpos.view.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.SalesMonthlyReportAdapter
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.interfaces.ProcessingDate
import com.telnoria.mpos.interfaces.SalesReportType
import com.telnoria.mpos.interfaces.SpinnerType
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.misc.SalesMonthlyReport
import com.telnoria.mpos.utils.SalesReportProcess
import com.telnoria.mpos.view.activity.SalesReports

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.util.Calendar

import javax.inject.Inject

/**
 * Sales summary of one kind (the "salesSummaryFunction" argument: group, sub group, item, tran
 * type, payment, cashier, waiter, driver, customer or order source) from the first of January to
 * the current sales date: net amount per entry and month, built by SalesReportProcess.
 */
class SalesReportFragment : Fragment(), ProcessingDate {
    private val TAG = "SalesReportFragment"

    /**
     * Set by the app component in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mposCartImpl: MposCartImpl

    @Inject
    lateinit var master: DaoMaster

    /**
     * Kept so onDestroyView can stop its thread; null until onViewCreated runs.
     */
    private var reportProcess: SalesReportProcess? = null
    /**
     * Disposed in onDestroyView, so the success or error callback, which calls requireView, is not
     * delivered after the view is gone.
     */
    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity!!.application as MposApp).appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.sales_report_fragment, container, false)
        view.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing arguments bundle throws here. So does a missing or wrongly typed value, since
        // the cast is to a non-null type.
        val reportType = arguments!!.getSerializable("salesSummaryFunction") as SalesReports.SALESREPORTFUNCTYPE
        view.findViewById<RecyclerView>(R.id.recyclerViewSalesReport).layoutManager = LinearLayoutManager(activity)

        val toDate = mposCartImpl.getBillNoDetail().billDate
        // Only the day of year is set, so the time of day is kept: a bill date of 17 March 2024
        // 14:05 gives 1 January 2024 14:05.
        val fromDate = Calendar.getInstance().apply {
            time = toDate
            set(Calendar.DAY_OF_YEAR, 1)
        }.time
        val process = SalesReportProcess(activity!!, fromDate, toDate, WeakReference(this))
        reportProcess = process

        disposable = Single.fromCallable {
            // One row per entry of the chosen kind, keyed by its id, which the report fills in.
            val salesMaps = HashMap<Int, SalesReportType>()
            // Items that are not SpinnerType are skipped, and an item whose id is already in the
            // map replaces the earlier row. The ids are then joined in the map's iteration order,
            // e.g. 3, 7 and 12 as "3,7,12".
            mposCartImpl.getSalesItem(reportType).mapNotNull { it as? SpinnerType }.forEach {
                salesMaps[it.itemId] = SalesMonthlyReport(
                    it.itemId, it.spinnerText, it.spinnerArabicText,
                    0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0
                )
            }
            // Each month's amount goes to its column, January to December.
            (process.getMonthlySalesReport(salesMaps.keys.joinToString(","), salesMaps, false, reportType)
                ?: emptyList()).onEach {
                // A null result from the report becomes an empty list, so the screen then shows no
                // rows rather than taking the error path.
                it.setGrid1(1); it.setGrid2(2); it.setGrid3(3); it.setGrid4(4); it.setGrid5(5); it.setGrid6(6)
                it.setGrid7(7); it.setGrid8(8); it.setGrid9(9); it.setGrid10(10); it.setGrid11(11); it.setGrid12(12)
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ reportList ->
                requireView().findViewById<ProgressBar>(R.id.progressBarSalesReport).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.recyclerViewSalesReport).adapter =
                    SalesMonthlyReportAdapter(activity!!, false, reportList)
            }, { e ->
                Log.e(TAG, "sales report failed", e)
                // On any failure the progress bar is hidden and the processing-date label shows
                // the no-bill-detail text instead of a day.
                requireView().findViewById<ProgressBar>(R.id.progressBarSalesReport).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.txtProcessingDate).text = getString(R.string.nobilldetailavailable)
            })
    }

    /**
     * Called from the report's worker thread with the day being read.
     */
    override fun processingDate(date: String) {
        // activity and view are null once the fragment is detached or its view destroyed; the
        // update is then dropped.
        activity?.runOnUiThread {
            view?.findViewById<TextView>(R.id.txtProcessingDate)?.text = date
        }
    }

    override fun processPer(per: Int) {
        activity?.runOnUiThread {
            view?.findViewById<ProgressBar>(R.id.progressBarSalesReport)?.progress = per
        }
    }

    /**
     * Both calls are null-safe, so this also runs cleanly when no report was started.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        reportProcess?.stopThread()
        disposable?.dispose()
    }
}
