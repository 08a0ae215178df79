/*
 * Hosts a child container for the date-wise sales report flow and swaps it between a bill list, a
 * report-option screen and a report web view. onViewCreated reads the user and the report function
 * type from this fragment's arguments into the two lateinit fields, then shows the bill list at
 * once. Each open method builds an argument Bundle and replaces whatever occupies
 * R.id.fragmentContainer, reusing a child already registered under the same tag. Those fields must
 * be set before any open method except the Bundle overload runs, or reading them throws.
 */
package com.telnoria.mpos.view.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.telnoria.mpos.R
import com.telnoria.mpos.dao.User
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.ReportDetailOption
import com.telnoria.mpos.view.activity.SalesReports

import java.util.Date

class DateWiseReportFragment:Fragment(){
    /**
     * Set in onViewCreated and copied into every Bundle built here; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userDetail: User
    private lateinit var saleReportFunctionType:SalesReports.SALESREPORTFUNCTYPE
    private val TAG = "DateWiseReportFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Log.d(TAG, "onCreateView"
        )
        // attachToRoot is false because the Fragment framework adds the returned view to the
        // container itself.
        val view =  inflater.inflate(R.layout.date_wise_report_fragment, container, false)
        //hide the navigation and status bars in sticky immersive mode
        view.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both arguments are required: a missing arguments Bundle or a missing key makes the
        // non-null assertions or the cast on the next line throw.
        userDetail = arguments!!.getParcelable("authentication_detail")!!
        saleReportFunctionType = arguments!!.getSerializable("dateWiseReportFragment") as SalesReports.SALESREPORTFUNCTYPE
        // Runs on every view creation, so each new view starts on the bill list.
        openSalesBillFragment()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(TAG, "onActivityResult : " + requestCode)
    }

    fun openSalesBillFragment(){
        val transaction = childFragmentManager.beginTransaction()
        val tag = "salesbillReportFragment"
        // as? gives null both when no fragment has this tag and when the tagged fragment is
        // another type, and either case creates a new instance.
        val existingFragment = childFragmentManager.findFragmentByTag(tag) as? SalesBillReportFragment
        val bundle = Bundle()
        bundle.putParcelable("authentication_detail",userDetail)
        // The function type arrives under the key "dateWiseReportFragment" and is passed on under
        // "salesSummaryFunction".
        bundle.putSerializable("salesSummaryFunction", saleReportFunctionType)
        if(existingFragment==null) {
            val fragment = SalesBillReportFragment()
            fragment.arguments = bundle
            transaction.replace(R.id.fragmentContainer,fragment,"salesbillReportFragment")
        }
        else{
            // A reused instance gets this fresh Bundle in place of its old arguments before it is
            // put back.
            existingFragment.arguments = bundle
            transaction.replace(R.id.fragmentContainer,existingFragment,"salesbillReportFragment")
        }
        // commit schedules the transaction asynchronously, so the swap has not happened yet when
        // this method returns.
        transaction.commit()
    }

    /**
     * Single-day variant: it marks the report as DATEWAISEREPORT and sends only the formatted
     * sales date.
     */
    fun openReportOptionFragment(salesDate: Date) {
        Log.d(TAG,"openReportOptionFragment()")
        val transaction = childFragmentManager.beginTransaction()
        val tag = "reportOptionFragment"
        val existingFragment = childFragmentManager.findFragmentByTag(tag) as? ReportViewOptionFragment
        val bundle = Bundle()
        bundle.putParcelable("authentication_detail",userDetail)
        bundle.putSerializable("reporttype",ReportViewOptionFragment.REPORTTYPE.DATEWAISEREPORT)
        bundle.putString("salesdate", AppDataFormatter.getSalesDate(salesDate))
        // Both report-option variants share the tag "reportOptionFragment", so a periodic screen
        // already present is reused for a date-wise request and its arguments are overwritten.
        if(existingFragment==null) {
            val fragment = ReportViewOptionFragment()
            fragment.arguments = bundle
            transaction.replace(R.id.fragmentContainer,fragment,"reportOptionFragment")
        }
        else{
            existingFragment.arguments = bundle
            transaction.replace(R.id.fragmentContainer,existingFragment,"reportOptionFragment")
        }
        transaction.commit()
    }

    //receiveing fromdate and todate as inputs for periodicreport
    fun openReportOptionFragment(fromDate: Date, toDate: Date, salesDate: Date) {
        Log.d(TAG,"openReportOptionFragment()")
        val transaction = childFragmentManager.beginTransaction()
        val tag = "reportOptionFragment"
        val existingFragment = childFragmentManager.findFragmentByTag(tag) as? ReportViewOptionFragment
        val bundle = Bundle()
        bundle.putParcelable("authentication_detail",userDetail)
        bundle.putSerializable("reporttype",ReportViewOptionFragment.REPORTTYPE.PERIODICREPORT)
        bundle.putString("fromdate", AppDataFormatter.getDateTime(fromDate))
        bundle.putString("todate", AppDataFormatter.getDateTime(toDate))
        bundle.putString("salesdate", AppDataFormatter.getSalesDate(salesDate))
        if(existingFragment==null) {
            val fragment = ReportViewOptionFragment()
            fragment.arguments = bundle
            transaction.replace(R.id.fragmentContainer,fragment,"reportOptionFragment")
        }
        else{
            existingFragment.arguments = bundle
            transaction.replace(R.id.fragmentContainer,existingFragment,"reportOptionFragment")
        }
        transaction.commit()
    }

    /**
     * The function type is fixed to DATEWISE here, whatever value saleReportFunctionType holds.
     */
    fun openReportWebViewFragment(salesDate: Date, reportDetailOption: ReportDetailOption) {
        Log.d(TAG,"openReportWebViewFragment()")
        val transaction = childFragmentManager.beginTransaction()
        val tag = "reportWebViewFragment"
        val existingFragment = childFragmentManager.findFragmentByTag(tag) as? ReportWebViewFragment
        val bundle = Bundle()
        bundle.putParcelable("authentication_detail",userDetail)
        bundle.putSerializable("reportWebViewFragment",SalesReports.SALESREPORTFUNCTYPE.DATEWISE)
        bundle.putString("salesdate", AppDataFormatter.getSalesDate(salesDate))
        bundle.putParcelable("reportViewOption", reportDetailOption)
        if(existingFragment==null) {
            val fragment = ReportWebViewFragment()
            fragment.arguments = bundle
            transaction.replace(R.id.fragmentContainer,fragment,"reportWebViewFragment")
        }
        else{
            existingFragment.arguments = bundle
            transaction.replace(R.id.fragmentContainer,existingFragment,"reportWebViewFragment")
        }
        transaction.commit()
    }

    /**
     * The caller's Bundle is used as is, with no user detail or report type added, so it must
     * already hold every key the web view reads.
     */
    fun openReportWebViewFragment(bundle: Bundle) {
        Log.d(TAG,"openReportWebViewFragment()")
        val transaction = childFragmentManager.beginTransaction()
        val tag = "reportWebViewFragment"
        val existingFragment = childFragmentManager.findFragmentByTag(tag) as? ReportWebViewFragment
        if(existingFragment==null) {
            val fragment = ReportWebViewFragment()
            fragment.arguments = bundle
            transaction.replace(R.id.fragmentContainer,fragment,"reportWebViewFragment")
        }
        else{
            existingFragment.arguments = bundle
            transaction.replace(R.id.fragmentContainer,existingFragment,"reportWebViewFragment")
        }
        transaction.commit()
    }

}
