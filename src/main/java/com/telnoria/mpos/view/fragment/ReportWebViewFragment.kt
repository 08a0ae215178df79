/*
 * Shows a report as HTML inside a WebView that is built once the report content arrives. When the
 * view is created, the fragment reads the user, sales date, detail option and report type from its
 * arguments. It then registers a local broadcast receiver, shows a progress layout and opens a
 * ReportStatusDialog that gets the same arguments. When a broadcast carrying HTML arrives, the
 * receiver hides the progress layout and adds a WebView with that HTML to the parent layout. The
 * receiver is unregistered in onDestroyView.
 */
package com.telnoria.mpos.view.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.telnoria.mpos.AppPref
import com.telnoria.mpos.R
import com.telnoria.mpos.dao.User
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.ReportDetailOption
import com.telnoria.mpos.report.ViewReport
import com.telnoria.mpos.view.activity.PosClosingReportActivity

import java.util.Date

class ReportWebViewFragment : Fragment() {


    private lateinit var rootView :View

    var userDetail : User? =null
    lateinit var salesDate : Date
    var reportDetailOption :ReportDetailOption? =null

    private val TAG = "ReportWebViewFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onStart() {
        super.onStart()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        rootView = inflater.inflate(R.layout.report_web_view_fragment, container, false)
        // Immersive sticky full screen with the navigation bar hidden
        rootView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onViewCreated()")

        // Both parcelables stay null when the arguments or the key are missing.
        userDetail = arguments?.getParcelable("authentication_detail")

        salesDate = AppDataFormatter.getSalesDate(arguments?.getString("salesdate",""))

        reportDetailOption = arguments?.getParcelable("reportViewOption")

        // The value must be a REPORTTYPE, because the cast on the next line throws if it is absent
        // or of another type, and backPressEvent depends on it.
        val reportVieworObj = arguments!!.getSerializable("reporttype")

        reportType = reportVieworObj as ReportViewOptionFragment.REPORTTYPE

        // The receiver is registered here and unregistered in onDestroyView, so it is registered
        // once for each view lifetime.
        LocalBroadcastManager.getInstance(activity!!).registerReceiver(broadCastReceiver, IntentFilter("com.telnoria.mpos.misc.action.viewoption"))


        // Stays visible until the broadcast receiver hides it when the HTML arrives.
        requireView().findViewById<RelativeLayout>(R.id.progress_layout).visibility = View.VISIBLE

        // The dialog gets this fragment's own arguments Bundle and targets this fragment with
        // request code AppPref.VIEWREPORTGENERATE.
        openReportStatusFragment(arguments!!, AppPref.VIEWREPORTGENERATE)
    }

   private fun viewReportTask() {

        val serviceStartIntent = Intent(context, ViewReport::class.java)
        serviceStartIntent.action = "com.telnoria.mpos.misc.action.datewisereport"
        serviceStartIntent.putExtra("authentication_detail", userDetail as Parcelable?)
        // salesDate is turned back into a string with the same formatter that parsed it in
        // onViewCreated.
        serviceStartIntent.putExtra("salesdate", AppDataFormatter.getSalesDate(salesDate))
        serviceStartIntent.putExtra("reportViewOption",reportDetailOption as Parcelable?)
        activity!!.startService(serviceStartIntent)
    }



    // Shows the received report HTML in a new WebView once it arrives
    private val broadCastReceiver = object : BroadcastReceiver(){
        // Any exception, including one from requireView() after the view is gone, is caught and
        // printed, so a late broadcast does not crash the app.
        override fun onReceive(contxt: Context, intent: Intent) {

           try {

               val viewData = intent.getStringExtra("html_view")



               requireView().findViewById<RelativeLayout>(R.id.progress_layout).visibility = View.INVISIBLE

               // A new WebView is built for every broadcast, so repeated broadcasts each add one
               // more view to parentView.
               val webView = WebView(activity!!)
               // Loaded with a null base URL so the HTML is taken as-is, with UTF-8 as the encoding.
               webView.loadDataWithBaseURL(null, viewData, "text/html", "UTF-8", null)
               requireView().findViewById<ConstraintLayout>(R.id.parentView).addView(webView)

           }catch (ex :Exception){

               ex.printStackTrace()
           }

        }
    }

    override fun onStop() {
        super.onStop()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Must match the registration in onViewCreated, so that no broadcast reaches a fragment
        // whose view has been destroyed.
        LocalBroadcastManager.getInstance(activity!!).unregisterReceiver(broadCastReceiver)
    }

    private lateinit var reportType : ReportViewOptionFragment.REPORTTYPE

    private val webViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
                view?.loadUrl("http://sync.example/syncapp/AppSyncService.svc/sync")
            return true
        }
    }


    fun backPressEvent(){

        // Only closing and shift reports go back to the option screen, and all other types do
        // nothing.
        when(reportType){

            ReportViewOptionFragment.REPORTTYPE.CLOSINGREPORT,ReportViewOptionFragment.REPORTTYPE.SHIFTREPORT -> {

                // The safe cast makes this a no-op when the fragment is hosted by another
                // activity.
                val activity = activity as? PosClosingReportActivity

                if(activity!=null){

                    // Throws when the arguments have no "denomination_details" list, because of
                    // the !! operator.
                    val denominationdetails = arguments!!.getParcelableArrayList<com.telnoria.mpos.dao.DenominationDetails>("denomination_details")!!

                    activity.openReportOptionFragment(salesDate,reportType,denominationdetails,arguments!!.getInt("shiftcount"))
                }

            }

            else -> {}
        }

    }

    private fun openReportStatusFragment(bundle :Bundle ,targetReq :Int){

        val reportStatusDialog = ReportStatusDialog()
        reportStatusDialog.arguments=bundle
        reportStatusDialog.setTargetFragment(this,targetReq)
        reportStatusDialog.show(fragmentManager!!.beginTransaction(),"")
    }
}
