/*
 * Hosts a set of sales report screens in one full-screen activity by swapping fragments inside
 * R.id.fragment_container. It starts on the SalesSummaryFunction menu, and public open* methods
 * move between screens. Each of those methods looks up an existing fragment by tag, gives it a
 * fresh argument bundle, replaces the container content and pushes the change onto the back stack.
 * The close button goes through backPressEvent, which checks the current fragment, and for a
 * date-wise report its child, to choose between stepping back, re-routing and finishing. The
 * isSalesSummaryFuncFrag flag is set by the menu opener and cleared by most detail openers, and
 * tells backPressEvent that the menu is showing.
 */
package com.telnoria.mpos.view.activity

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Bundle
import android.os.Environment
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentTransaction

import com.telnoria.mpos.R
import com.telnoria.mpos.dao.User
import com.telnoria.mpos.interfaces.KeyboardSelectionListener
import com.telnoria.mpos.interfaces.SalesDetailSelectionListener
import com.telnoria.mpos.interfaces.SalesReportItemListener
import com.telnoria.mpos.interfaces.ShiftDetailsListener
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.FragmentCallback
import com.telnoria.mpos.misc.LangUtils
import com.telnoria.mpos.view.fragment.DateWiseReportFragment
import com.telnoria.mpos.view.fragment.InvMenuReportFragment
import com.telnoria.mpos.view.fragment.ReportViewOptionFragment
import com.telnoria.mpos.view.fragment.ReportWebViewFragment
import com.telnoria.mpos.view.fragment.SalesBillItemDetailFragment
import com.telnoria.mpos.view.fragment.SalesBillReportFragment
import com.telnoria.mpos.view.fragment.SalesReportFragment
import com.telnoria.mpos.view.fragment.SalesSummaryFunction
import com.telnoria.mpos.view.fragment.ShiftReportsDetailFragment
import com.telnoria.mpos.view.fragment.WaiterReportDialog

import java.util.Date

class SalesReports : AppCompatActivity() {
    /**
     * Log tag shared by every Log call in this activity.
     */
    private val TAG = "SalesReports"

    /**
     * These four are lateinit, so reading one before it has been assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var salesReportItemListener: SalesReportItemListener
    lateinit var salesDetailSelectionListener: SalesDetailSelectionListener
    lateinit var fragmentCallback: FragmentCallback
    lateinit var keyboardSelectionListener: KeyboardSelectionListener
    /**
     * Nullable, unlike the lateinit listeners above, so it may stay unset without reading it
     * throwing.
     */
    var shiftDetailListener : ShiftDetailsListener? = null
    /**
     * Set once in onCreate from the launching intent's "salesdate" extra, and read later by
     * openReportOptionFragment and invReport.
     */
    private lateinit var salesDate : String
    /**
     * True while the summary menu is the screen in front. openSalesSummaryFunction sets it and the
     * detail openers clear it; when it is true, backPressEvent finishes the activity instead of
     * stepping back.
     */
    private var isSalesSummaryFuncFrag = false
    /**
     * Only read by checkIntent, which dereferences it with !!, so it must be assigned before that
     * call.
     */
    private var usbIntent : Intent? = null
    private val ACTION_USB_ATTACHED = "android.hardware.usb.action.USB_DEVICE_ATTACHED"
    private val ACTION_USB_DETACHED = "android.hardware.usb.action.USB_DEVICE_DETACHED"
    /**
     * Action string matched by broadCastReceiver for USB permission replies.
     */
    private val ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION"

    /**
     * Wraps the base context with LangUtils.onAttach before super gets it, so every resource
     * lookup here, such as getString for the header, goes through the returned context.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LangUtils.onAttach(newBase))
        Log.d(TAG, "attachBaseContext()")
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fullscreen and translucent-navigation flags are added before content is set; the decor
        // flags then hide the status and navigation bars, and IMMERSIVE_STICKY lets a swipe show
        // them briefly without leaving immersive mode.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        val decorView = this.window.decorView
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        val shredPref = getSharedPreferences("MPOS_SECURE_PREF", Context.MODE_PRIVATE)
        // The stored style id falls back to R.style.AppTheme. It is applied only when positive and
        // before setContentView, so the inflated views pick up its attributes.
        val styleTheme = shredPref!!.getInt("selected_style", R.style.AppTheme)
        if (styleTheme > 0) {
            this.theme.applyStyle(styleTheme, true)
        }
        setContentView(R.layout.frameview)

        // Touches outside the window do not close the activity; only the close button or finish()
        // does.
        this.setFinishOnTouchOutside(false)
        // Sizes the window to the whole default display, for example 1280 x 800 pixels, and
        // centres it.
        val layoutDim = getLayoutDimension()
        window.setLayout(layoutDim.first, layoutDim.second)
        window.setGravity(Gravity.CENTER)

        val close = findViewById<TextView>(R.id.btn_close)
        close.setOnClickListener {
            backPressEvent()
        }
        // The launching intent must carry a "salesdate" string. If the extras or the key are
        // missing, !! throws and onCreate fails.
        salesDate = intent.extras?.getString("salesdate")!!
        val labelheader = findViewById<TextView>(R.id.lbl_header)
        labelheader.text  = getString(R.string.reports)
        // After recreation the fragment manager restores the old fragments and back stack, so the
        // menu is only added on a fresh start to avoid stacking a second copy.
        if (savedInstanceState == null) {
            openSalesSummaryFunction()
        }
        if (intent.action == ACTION_USB_ATTACHED) {
            toast("USB COnnected")
        }
        // Both storage permissions must be granted; if either one is missing, both are requested
        // together.
        val write = ActivityCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val read = ActivityCompat.checkSelfPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE)
        if ((write == PackageManager.PERMISSION_GRANTED ) &&
            (read == PackageManager.PERMISSION_GRANTED )) {
            Log.d(TAG,"step 2 : PERMISSION")

        }else{
            Log.d(TAG,"step 1 : PERMISSION")
            requestForStoragePermissions()
        }
    }

    /**
     * Asks for read and write external storage in one system dialog. The request code 895 is the
     * value onRequestPermissionsResult matches on.
     */
    private fun requestForStoragePermissions(){
        val permissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        ActivityCompat.requestPermissions(this, permissions, 895)
    }

    /**
     * For code 895, success needs a non-empty result with every entry granted; an empty array, for
     * example from a cancelled dialog, counts as refusal. Other codes are passed to super.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            895 -> {
                // The granted branch is empty, so nothing follows a grant. A refusal shows
                // SplashScreenActivity.ErrorDialog through the platform fragmentManager, not
                // supportFragmentManager.
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                } else {
                    SplashScreenActivity.ErrorDialog.newInstance(getString(R.string.device_id_permission))
                        .show(fragmentManager, "error_fragment")
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }


    /**
     * Returns (widthPixels, heightPixels) of the default display, read fresh on each call, as the
     * size onCreate gives the window.
     */
    private fun getLayoutDimension(): Pair<Int, Int> {
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        val width = metrics.widthPixels
        val height =metrics.heightPixels
       return Pair<Int,Int>(width,height)
    }

    /**
     * Decides what "back" means from the fragment currently in the container, not from the back
     * stack alone. The menu flag short-cuts straight to finish().
     */
    fun backPressEvent(){
        if(!isSalesSummaryFuncFrag){
            // curFragment is captured before any popBackStack. Because that pop is asynchronous,
            // the type checks below refer to the screen being left.
            val curFragment =  supportFragmentManager.findFragmentById(R.id.fragment_container)
            if(curFragment is DateWiseReportFragment){
                val childFragmentManager = curFragment.childFragmentManager
                // Uses the first child fragment of the date-wise report, so that fragment must
                // hold at least one child here. An option child goes back to the bill view, and a
                // web-view child goes back to the options for the same salesDate.
                val childFragment = childFragmentManager.fragments[0]
                if (childFragment is ReportViewOptionFragment) {
                    curFragment.openSalesBillFragment()
                } else if (childFragment is ReportWebViewFragment) {
                    curFragment.openReportOptionFragment(childFragment.salesDate)
                } else {
                    // Any other child means the date-wise report is at its top level, so the whole
                    // report is popped and the header returns to the summary title.
                    supportFragmentManager.popBackStack()
                    val labelheader = findViewById<TextView>(R.id.lbl_header)
                    labelheader.text = getString(R.string.sales_summary_report)
                }
            }else if(curFragment is ReportViewOptionFragment){
                this.finish()
            } else if(curFragment is ReportWebViewFragment){
                this.finish()
            }else{
                supportFragmentManager.popBackStack()
                // Popping the menu itself leaves nothing useful, so the flag is set and the
                // activity finishes.
                if(curFragment is SalesSummaryFunction){
                    isSalesSummaryFuncFrag = true
                    this.finish()
                }
                else if(curFragment is SalesBillItemDetailFragment){
                    val labelheader = findViewById<TextView>(R.id.lbl_header)
                    labelheader.text = "Bill Report"
                }
                else{
                    val labelheader = findViewById<TextView>(R.id.lbl_header)
                    labelheader.text = getString(R.string.sales_summary_report)
                }
            }
        }else{
            this.finish()
        }
    }

    /**
     * Only shows a toast. setIntent is not called, so getIntent() still returns the original
     * launch intent and salesDate is not refreshed.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        toast("onNewIntent()")
    }

    /**
     * Sets the header title for the chosen report type and routes it: BILL goes to the bill list,
     * DATEWISE and PERIODIC to the date-wise fragment, and the rest to SalesReportFragment.
     * PERIODICSALES falls into the empty else, so the flag is cleared but neither the header nor
     * the screen changes.
     */
    fun openItemSalesDetailFragment(userDetail: User, saleReportFunctionType : SALESREPORTFUNCTYPE){
        isSalesSummaryFuncFrag = false
        when(saleReportFunctionType){
            SALESREPORTFUNCTYPE.GROUP->{
               val lbl = findViewById<TextView>(R.id.lbl_header)
               lbl.text = "Sales Report : Item Group"
                openReportFragment(userDetail,saleReportFunctionType)
            }
            SALESREPORTFUNCTYPE.SUBGROUP->{
                val lbl = findViewById<TextView>(R.id.lbl_header)
                lbl.text = "Sales Report : Sub Group"
                openReportFragment(userDetail,saleReportFunctionType)
            }
            SALESREPORTFUNCTYPE.ITEM->{
                val labelHeader = findViewById<TextView>(R.id.lbl_header)
                labelHeader.text = "Sales Report : Item"
                openReportFragment(userDetail,saleReportFunctionType)

            }
            SALESREPORTFUNCTYPE.TRANSTYPE->{
                val lbl = findViewById<TextView>(R.id.lbl_header)
                lbl.text = "Sales Report : Transaction Type"
                openReportFragment(userDetail,saleReportFunctionType)

            }
            SALESREPORTFUNCTYPE.PAYMENT->{
                val lbl = findViewById<TextView>(R.id.lbl_header)
                lbl.text = "Sales Report : PAYMENT"

                openReportFragment(userDetail,saleReportFunctionType)
            }
            SALESREPORTFUNCTYPE.CASHIER->{

                val lbl = findViewById<TextView>(R.id.lbl_header)
                lbl.text = "Sales Report : CASHIER"

                openReportFragment(userDetail,saleReportFunctionType)
            }
            SALESREPORTFUNCTYPE.WAITER->{

                val lbl = findViewById<TextView>(R.id.lbl_header)
                lbl.text = "Sales Report : WAITER"

                openReportFragment(userDetail,saleReportFunctionType)
            }
            SALESREPORTFUNCTYPE.DRIVER->{
                val lbl = findViewById<TextView>(R.id.lbl_header)
                lbl.text = "Sales Report : DRIVER"
                openReportFragment(userDetail,saleReportFunctionType)

            }
            SALESREPORTFUNCTYPE.CUSTOMER->{
                val lbl = findViewById<TextView>(R.id.lbl_header)
                lbl.text = "Sales Report : CUSTOMER"
                openReportFragment(userDetail,saleReportFunctionType)

            }
            SALESREPORTFUNCTYPE.BILL->{
                val lbl = findViewById<TextView>(R.id.lbl_header)
                lbl.text = "Bill Report"
                salesBillFragment(userDetail,saleReportFunctionType)

            }
            SALESREPORTFUNCTYPE.DATEWISE->{
                val lbl = findViewById<TextView>(R.id.lbl_header)
                lbl.text = "Datewise Report"
                openDateWiseReportFragment(userDetail,saleReportFunctionType)

            }
            SALESREPORTFUNCTYPE.PERIODIC->{
                val lbl = findViewById<TextView>(R.id.lbl_header)
                lbl.text = getString(R.string.action_periodic)
                openDateWiseReportFragment(userDetail,saleReportFunctionType)
            }
            SALESREPORTFUNCTYPE.ORDERSOURCE->{
                val lbl = findViewById<TextView>(R.id.lbl_header)
                lbl.text = getString(R.string.order_source)
                openReportFragment(userDetail,saleReportFunctionType)
            }
            else -> {}
        }
    }

    /**
     * Shows the date-wise report. An instance still known under its tag is reused with a new
     * bundle; otherwise a new one is created. In both cases the container is replaced and the
     * change is pushed unnamed onto the back stack.
     */
    private fun openDateWiseReportFragment(userDetail: User,saleReportFunctionType: SALESREPORTFUNCTYPE){
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        val curFragment =  supportFragmentManager.findFragmentByTag("dateWiseReportFragment")
        val dateWiseReportFragment : DateWiseReportFragment? = if(curFragment != null){
            curFragment as? DateWiseReportFragment
        }else{
            null
        }
        val bundle = Bundle()
        bundle.putParcelable("authentication_detail",userDetail)
        // The report type is stored under the key "dateWiseReportFragment", the same text as the
        // fragment tag, and the user goes under "authentication_detail".
        bundle.putSerializable("dateWiseReportFragment", saleReportFunctionType)
        if(dateWiseReportFragment == null){
            val fragment = DateWiseReportFragment()
            fragment.arguments = bundle
            transaction.replace(R.id.fragment_container, fragment,"dateWiseReportFragment")
        }else{
            dateWiseReportFragment.arguments = bundle
            transaction.replace(R.id.fragment_container, dateWiseReportFragment,"dateWiseReportFragment")
        }
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * Same reuse-or-create pattern as the date-wise opener, under the tag "salesSummaryFragment".
     * Here the user is stored under "user_authentication" rather than "authentication_detail", so
     * keys differ between openers.
     */
    private fun openReportFragment(userDetail: User,saleReportFunctionType: SALESREPORTFUNCTYPE){
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        val curFragment =  supportFragmentManager.findFragmentByTag("salesSummaryFragment")
        val salesSummaryFragment : SalesReportFragment? = if(curFragment != null){
            curFragment as? SalesReportFragment
        }else{
            null
        }
        val bundle =  Bundle()
        bundle.putSerializable("salesSummaryFunction", saleReportFunctionType)
        bundle.putParcelable("user_authentication",userDetail)
       if(salesSummaryFragment == null){
           val fragment = SalesReportFragment()
           fragment.arguments = bundle
           transaction.replace(R.id.fragment_container, fragment,"salesSummaryFragment")
       }else{
           salesSummaryFragment.arguments = bundle
           transaction.replace(R.id.fragment_container, salesSummaryFragment,"salesSummaryFragment")
       }
       transaction.addToBackStack(null)
       transaction.commit()
    }

    /**
     * Sets the header again even though the BILL branch already did, so this method also titles
     * the screen when called alone.
     */
    private fun salesBillFragment(userDetail: User, saleReportFunctionType: SALESREPORTFUNCTYPE){
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        val labelheader = findViewById<TextView>(R.id.lbl_header)
        labelheader.text = "Bill Report"
        val curFragment =  supportFragmentManager.findFragmentByTag("salesbillReportFragment")
        val salesBillReportFragment : SalesBillReportFragment? = if(curFragment != null){
            curFragment as? SalesBillReportFragment
        }else{
            null
        }
        val bundle =  Bundle()
        bundle.putParcelable("authentication_detail",userDetail)
        bundle.putSerializable("salesSummaryFunction",saleReportFunctionType)
        // Reuse-or-create under the tag "salesbillReportFragment". The type is stored under
        // "salesSummaryFunction" and the user under "authentication_detail".
        if(salesBillReportFragment == null){
            val fragment = SalesBillReportFragment()
            fragment.arguments = bundle
            transaction.replace(R.id.fragment_container, fragment,"salesbillReportFragment")
        }else{
            salesBillReportFragment.arguments = bundle
            transaction.replace(R.id.fragment_container, salesBillReportFragment,"salesbillReportFragment")
        }
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * Puts the summary menu in the container without arguments and sets the flag that makes the
     * next back press finish.
     */
    fun openSalesSummaryFunction(){
        isSalesSummaryFuncFrag = true
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        val curFragment =  supportFragmentManager.findFragmentByTag("salesSummaryFunction")
        val salesSummaryFunctionFragment : SalesSummaryFunction? = if(curFragment != null){
            curFragment as? SalesSummaryFunction
        }else{
            null
        }
        if(salesSummaryFunctionFragment == null){
            val fragment = SalesSummaryFunction()
            transaction.replace(R.id.fragment_container, fragment,"salesSummaryFunction")
        }else{
            transaction.replace(R.id.fragment_container, salesSummaryFunctionFragment,"salesSummaryFunction")
        }
        // This is the only transaction with the back stack name "salesSummaryFunction"; most
        // others push unnamed entries.
        transaction.addToBackStack("salesSummaryFunction")
        transaction.commit()
    }

    /**
     * Opens one bill's item lines. The date is turned into a string with
     * AppDataFormatter.formatSalesDate and stored under "salesdate", and the number under
     * "billnumber".
     */
    fun openSalesItemDetail(billDate : Date,billNo : Int){
        isSalesSummaryFuncFrag = false
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        val curFragment =  supportFragmentManager.findFragmentByTag("itemdetail_fragment")
        val batchDetailFragment : SalesBillItemDetailFragment? = if(curFragment != null){
            curFragment as? SalesBillItemDetailFragment
        }else{
            null
        }
        val bundle =  Bundle()
        // Both branches build the same bundle; they differ only in whether a new fragment is
        // created or the tagged one is reused.
        if(batchDetailFragment == null){
            val fragment = SalesBillItemDetailFragment()
            bundle.putString("salesdate",AppDataFormatter.formatSalesDate(billDate))
            bundle.putInt("billnumber",billNo)
            fragment.arguments = bundle
            transaction.replace(R.id.fragment_container, fragment,"itemdetail_fragment")
        }else{
            bundle.putString("salesdate",AppDataFormatter.formatSalesDate(billDate))
            bundle.putInt("billnumber",billNo)
            batchDetailFragment.arguments = bundle
            transaction.replace(R.id.fragment_container, batchDetailFragment,"itemdetail_fragment")
        }
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * Does not touch isSalesSummaryFuncFrag. It passes the activity's own salesDate, not a bill
     * date, and always fixes the report type to PERIODICSALES.
     */
    fun openReportOptionFragment(userDetail: User){
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        val curFragment =  supportFragmentManager.findFragmentByTag("reportOptionFragment")
        val reportOptionFragment : ReportViewOptionFragment? = if(curFragment != null){
            curFragment as? ReportViewOptionFragment
        }else{
            null
        }
        val bundle =  Bundle()
        bundle.putString("salesdate",this.salesDate)
        bundle.putParcelable("authentication_detail",userDetail)
        bundle.putSerializable("reporttype", ReportViewOptionFragment.REPORTTYPE.PERIODICSALES)
        if(reportOptionFragment == null){
            val fragment = ReportViewOptionFragment()
            fragment.arguments = bundle
            transaction.replace(R.id.fragment_container, fragment,"reportOptionFragment")
        }else{
            reportOptionFragment.arguments = bundle
            transaction.replace(R.id.fragment_container, reportOptionFragment,"reportOptionFragment")
        }
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * The caller's bundle is handed to the web-view fragment unchanged; this method adds no keys
     * of its own.
     */
    fun openReportWebViewFragment(bundle: Bundle){
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        val curFragment =  supportFragmentManager.findFragmentByTag("reportWebViewFragment")
        val reportWebViewFragment : ReportWebViewFragment? = if(curFragment != null){
            curFragment as? ReportWebViewFragment
        }else{
            null
        }
        if(reportWebViewFragment == null){
            val fragment = ReportWebViewFragment()
            fragment.arguments = bundle
            transaction.replace(R.id.fragment_container, fragment,"reportWebViewFragment")
        }else{
            reportWebViewFragment.arguments = bundle
            transaction.replace(R.id.fragment_container, reportWebViewFragment,"reportWebViewFragment")
        }
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * Passes the header panel's current pixel width and height. Both are 0 if the panel has not
     * been laid out yet.
     */
    fun invReport(user : User){
        isSalesSummaryFuncFrag = false
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        val curFragment =  supportFragmentManager.findFragmentByTag("INV_SUMMARY_FRAGMENT")
        val invMenuReportFragment : InvMenuReportFragment? = if(curFragment != null){
            curFragment as? InvMenuReportFragment
        }else{
            null
        }
        val bundle =  Bundle()
        val layout = findViewById<ConstraintLayout>(R.id.headerpanel)
        bundle.putInt("PREF_WIDTH",layout.width)
        val layout2 = findViewById<ConstraintLayout>(R.id.headerpanel)
        bundle.putInt("PREF_HEIGHT",layout2.height)
        val salesdate = this.salesDate
        // The stored date string is parsed by AppDataFormatter.getSalesDate and sent as epoch
        // milliseconds in a Long, unlike the string "salesdate" other openers use.
        bundle.putLong("salesdate",AppDataFormatter.getSalesDate(salesdate).time)
        bundle.putParcelable("user_authentication",user)
        if(invMenuReportFragment == null){
            val fragment = InvMenuReportFragment()
            fragment.arguments = bundle
            transaction.replace(R.id.fragment_container, fragment,"INV_SUMMARY_FRAGMENT")
        }else{
            invMenuReportFragment.arguments = bundle
            transaction.replace(R.id.fragment_container, invMenuReportFragment,"INV_SUMMARY_FRAGMENT")
        }
        // Pushed with the name "INV_SUMMARY_FRAGMENT", which matches its tag.
        transaction.addToBackStack("INV_SUMMARY_FRAGMENT")
        transaction.commit()
    }

    /**
     * Clears the menu flag and shows the shift detail fragment with no arguments, reusing the
     * tagged instance when one exists.
     */
    fun openShiftReportsDetailFragment(){
        this.isSalesSummaryFuncFrag = false
        Log.d(TAG,"openShiftReportsDetailFragment()")
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        val curFragment =  supportFragmentManager.findFragmentByTag("shiftreportdetailsfragment")
        val shiftReportsDetailFrag : ShiftReportsDetailFragment? = if(curFragment != null){
            curFragment as? ShiftReportsDetailFragment
        }else{
            null
        }
        if(shiftReportsDetailFrag == null){
            val fragment = ShiftReportsDetailFragment()
            transaction.replace(R.id.fragment_container, fragment,"shiftreportdetailsfragment")
        }else{
            transaction.replace(R.id.fragment_container, shiftReportsDetailFrag,"shiftreportdetailsfragment")
        }
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * Shows WaiterReportDialog with an empty bundle. DialogFragment.show adds it without a
     * back-stack entry, and the menu flag is left as it is.
     */
    fun waiterReport(){
        val dialog = WaiterReportDialog()
        val bundle = Bundle()
        dialog.arguments = bundle
        dialog.show(this.supportFragmentManager,"AlertDialog")
    }

    /**
     * Toasts the stored USB intent's action; usbIntent must be set first, or !! throws.
     */
    private fun checkIntent(){
        toast("Intent : ${this.usbIntent!!.action}")
    }

    override fun onDestroy() {
        super.onDestroy()
    }
    /**
     * Uses the application context, so the toast is not tied to this activity's window or its
     * wrapped base context.
     */
    private fun toast(msg : String){
        Toast.makeText(applicationContext,msg, Toast.LENGTH_SHORT).show()
    }
    /**
     * Calling registerReceiver with a null receiver only returns the last sticky USB_STATE
     * broadcast. That result replaces the activity's intent, so later reads of intent see it
     * instead of the launch intent.
     */
    private fun isConnected(): Boolean {
        val iFilter = IntentFilter("android.hardware.usb.action.USB_STATE")
        this.intent = this.registerReceiver(null, iFilter)
        // Returns the "connected" extra; if the returned intent has no extras, !! throws.
        return intent.extras?.getBoolean("connected")!!
    }
    /**
     * Acts only on the USB permission action and logs when the user refuses. Any exception inside
     * onReceive is caught and printed, so it does not crash the receiver.
     */
    private val broadCastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(contxt: Context, intent: Intent) {
            try {
                val action = intent.action

                if (ACTION_USB_PERMISSION == action) {

                    // Locks on the receiver object itself, since this is the anonymous
                    // BroadcastReceiver, so concurrent deliveries to it are handled one at a time.
                    synchronized(this) {

                        val usbDevice: UsbDevice? =
                            intent.getParcelableExtra(UsbManager.EXTRA_DEVICE)

                        // A missing EXTRA_PERMISSION_GRANTED extra reads as false and is handled
                        // as a denial.
                        if (intent.getBooleanExtra(
                                UsbManager.EXTRA_PERMISSION_GRANTED,
                                false
                            )
                        ) {
                        } else {
                                            Log.d(TAG, "permission denied for device $usbDevice")
                        }
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * True only for MEDIA_MOUNTED. A read-only mount (MEDIA_MOUNTED_READ_ONLY) or removed storage
     * returns false.
     */
    private fun canWriteToFlash(): Boolean {
        val state = Environment.getExternalStorageState()
        return Environment.MEDIA_MOUNTED == state
    }

    /**
     * Fourteen report kinds, passed to the fragments as Serializable bundle values.
     */
    enum class SALESREPORTFUNCTYPE {GROUP,SUBGROUP,ITEM,TRANSTYPE,PAYMENT,CASHIER,WAITER,DRIVER,BILL,CUSTOMER,DATEWISE,PERIODIC,PERIODICSALES,ORDERSOURCE }

}
