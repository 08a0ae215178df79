/*
 * Hosts a full-screen activity with a single container, R.id.fragment_container, that shows one
 * report screen at a time, chosen first by the intent's viewType. Its public attach and open
 * methods replace that content. Each builds an argument Bundle from userDetail, viewType and the
 * caller's data before swapping the fragment in. The close button acts on whichever fragment is
 * current: it asks for confirmation, restarts the app's launch task, passes back navigation to the
 * fragment, or finishes. At startup it also checks storage read and write permissions and shows an
 * error dialog if any is denied.
 */
package com.telnoria.mpos.view.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.telnoria.mpos.AppPref
import com.telnoria.mpos.R
import com.telnoria.mpos.dao.DenominationDetails
import com.telnoria.mpos.dao.User
import com.telnoria.mpos.interfaces.ShiftDetailsListener
import com.telnoria.mpos.interfaces.UserConfirmationAlertListener
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.LangUtils
import com.telnoria.mpos.view.fragment.DenominationEntryFragment
import com.telnoria.mpos.view.fragment.ReportViewOptionFragment
import com.telnoria.mpos.view.fragment.ReportWebViewFragment
import com.telnoria.mpos.view.fragment.ResetReportFragment
import com.telnoria.mpos.view.fragment.ShiftReportsDetailFragment
import com.telnoria.mpos.view.fragment.UserConfirmationAlert
import java.lang.ref.WeakReference
import java.util.Date

class PosClosingReportActivity : AppCompatActivity(), View.OnClickListener, UserConfirmationAlertListener {

    private val TAG = "PosClosingRetActivity"

    var shiftDetailListener: ShiftDetailsListener? = null
    /**
     * Set in onCreate from the "user_authentication" extra and put into the bundles of the reset
     * report and report option screens, so those methods must only run after onCreate.
     */
    private lateinit var userDetail: User
    /**
     * Stays 0 until onCreate reads the "viewType" extra; it is passed to the denomination and
     * reset fragments, picks the reset screen's title and steers btnClose.
     */
    private var viewType: Int = 0
    /**
     * Read only by btnClose, together with viewType, to decide whether closing the report option
     * screen needs confirmation.
     */
    private var viewFrom : Int = 0

    override fun attachBaseContext(newBase: Context) {
    		// The base context is wrapped before super receives it, so resources this activity
    		// resolves come from the context LangUtils returns.
    		super.attachBaseContext(LangUtils.onAttach(newBase))
    		Log.d(TAG, "attachBaseContext()")
  	}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        // IMMERSIVE_STICKY lets a swipe show the system bars briefly; they hide again without the
        // activity clearing any flag.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

        val pref = getSharedPreferences("MPOS_SECURE_PREF", MODE_PRIVATE)
        // A saved style is used if present, otherwise R.style.AppTheme; the > 0 check skips a
        // stored 0 or negative value, since valid resource ids are positive.
        val style = pref.getInt("selected_style", R.style.AppTheme)
        if (style > 0) {
            // Applied before setContentView so the inflated layout picks up the chosen style.
            theme.applyStyle(style, true)
        }

        setContentView(R.layout.closing_report_layout)

        val sizePair = getLayoutDimension()
        val width = sizePair.first
        val height = sizePair.second
        // Combined with sizing the window to the whole display, touches outside the window never
        // close the activity.
        setFinishOnTouchOutside(false)
        window.setLayout(width, height)
        window.setGravity(Gravity.CENTER)

        userDetail = intent.getParcelableExtra("user_authentication")
        // A viewType other than SHIFTREPORT, CLOSINGREPORT or SALESSHIFTREPORT attaches no
        // fragment and leaves the container empty.
        viewType = intent.getIntExtra("viewType", 0)
        viewFrom = intent.getIntExtra("viewfrom", 0)

        // SHIFTREPORT: closing denomination, CLOSINGREPORT: reset report, SALESSHIFTREPORT: shift
        // reports
        when(viewType) {
            AppPref.SHIFTREPORT,
            AppPref.CLOSINGREPORT -> {
                // The first denomination screen gets an empty list, so it starts with no amounts
                // filled in.
                attachDenominationFragment(arrayListOf())
            }
            AppPref.SALESSHIFTREPORT ->  {
                openShiftReportsDetailFragment()
            }
        }

        findViewById<TextView>(R.id.btn_close).setOnClickListener(this)
        checkpermission()
    }

    /**
     * Reads the default display's size in pixels and returns it as (width, height), e.g. a 1080 by
     * 1920 screen gives Pair(1080, 1920) for window.setLayout.
     */
    private fun getLayoutDimension(): Pair<Int, Int> {
        val size = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(size)
        val height = size.heightPixels
        val width = size.widthPixels
        return Pair(width,height)
    }

    /**
     * Sets the denomination title and shows a DenominationEntryFragment in the container, reusing
     * one found under the "denomination_fragment" tag, with the given details and the current
     * viewType as arguments.
     */
    fun attachDenominationFragment(denominationDetails: List<DenominationDetails>) {
        Log.d(TAG,"attachDenominationFragment")
        findViewById<TextView>(R.id.txt_title).text = getString(R.string.lbl_denomination)
        val fragTransaction = if (supportFragmentManager != null)
            supportFragmentManager?.beginTransaction() else null
        var fragment: DenominationEntryFragment? = if (supportFragmentManager != null) {
            supportFragmentManager.findFragmentByTag("denomination_fragment") as? DenominationEntryFragment
        } else {
            null
        }
        val b = Bundle()
        // putParcelableArrayList needs an ArrayList, so the details are copied into a new one
        // rather than the caller's list being stored.
        b.putParcelableArrayList("denomination_details", arrayListOf<Parcelable>().apply { this.addAll(denominationDetails) })
        b.putInt("viewType",viewType)
        if (fragment == null) {
            fragment = DenominationEntryFragment()
        }
        fragment.arguments = b
        fragTransaction?.replace(R.id.fragment_container, fragment)
        // commitAllowingStateLoss lets the swap run even after state is saved, at the cost of the
        // change being lost if the activity is later restored.
        fragTransaction?.commitAllowingStateLoss()
    }

    /**
     * Only logs the result codes; nothing here acts on a returned result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(TAG, "requestCode = $requestCode : requestCode = $resultCode")
    }

    /**
     * Shows a ResetReportFragment with the user, the denomination details and viewType, and titles
     * it as a reset or shift report depending on viewType.
     */
    fun attachResetReportFragment(denominationDetails: List<DenominationDetails>) {
        Log.d(TAG,"attachDenominationFragment")

        // CLOSINGREPORT: reset report
        if(viewType == AppPref.CLOSINGREPORT) {
            findViewById<TextView>(R.id.txt_title).text = getString(R.string.reset_report)
        } else {
            findViewById<TextView>(R.id.txt_title).text = getString(R.string.shift_report)
        }
        val fragTransaction = if (supportFragmentManager != null)
            supportFragmentManager?.beginTransaction() else null
        var fragment: ResetReportFragment? = if (supportFragmentManager != null) {
            supportFragmentManager.findFragmentByTag("closing_fragment") as? ResetReportFragment
        } else {
            null
        }
        if (fragment == null) {
            fragment = ResetReportFragment()
        }
        val bundle = Bundle().apply {
            putParcelable("user_authentication", userDetail)
            putParcelableArrayList("denomination_details", arrayListOf<Parcelable>().apply {
                addAll(denominationDetails)
            })
            putInt("viewType", viewType)

        }
        fragment.arguments = bundle
        fragTransaction?.replace(R.id.fragment_container, fragment)
        fragTransaction?.commitAllowingStateLoss()
    }

    /**
     * This overload forwards the caller's denomination details and sets isPreviousShift to false.
     * The other overload sends an empty list and true, so the chosen overload decides that flag.
     */
    fun openReportOptionFragment(salesDate: Date, reportType: ReportViewOptionFragment.REPORTTYPE, denominationDetails: List<DenominationDetails>, shiftcount: Int) {
        Log.d(TAG,"openReportOptionFragment()")

        val fragTransaction = if (supportFragmentManager != null)
            supportFragmentManager?.beginTransaction() else null
        val reportOptionFragment : ReportViewOptionFragment? = if (supportFragmentManager != null) {
            supportFragmentManager?.findFragmentByTag("reportOptionFragment") as? ReportViewOptionFragment
        } else {
            null
        }
        val bundle = Bundle().apply {
            putParcelable("authentication_detail", userDetail)
            putSerializable("reporttype", reportType)
            // The Date goes into the bundle as a string made by AppDataFormatter.getSalesDate, not
            // as a Date.
            putString("salesdate", AppDataFormatter.getSalesDate(salesDate))
            putParcelableArrayList("denomination_details", arrayListOf<Parcelable>().apply {
                addAll(denominationDetails)
            })
            putInt("shiftcount", shiftcount)
            putBoolean("isPreviousShift", false)
        }

        if(reportOptionFragment == null) {
            val fragObject = ReportViewOptionFragment()
            fragObject.arguments = bundle
            // The tag "reportOptionFragment" lets later calls find and reuse this instance.
            fragTransaction?.replace(R.id.fragment_container,fragObject,"reportOptionFragment")
        } else {
            reportOptionFragment.arguments = bundle
            fragTransaction?.replace(R.id.fragment_container, reportOptionFragment, "reportOptionFragment")
        }
        fragTransaction?.commitAllowingStateLoss()
    }

    /**
     * Previous-shift variant: it takes no denomination details, so an empty list is sent along
     * with isPreviousShift true.
     */
    fun openReportOptionFragment(salesDate: Date, reportType: ReportViewOptionFragment.REPORTTYPE, shiftcount: Int) {
        Log.d(TAG,"openReportOptionFragment()")

        val fragTransaction = if (supportFragmentManager != null)
            supportFragmentManager?.beginTransaction() else null
        val reportOptionFragment : ReportViewOptionFragment? = if (supportFragmentManager != null) {
            supportFragmentManager?.findFragmentByTag("reportOptionFragment") as? ReportViewOptionFragment
        } else {
            null
        }
        val bundle = Bundle().apply {
            putParcelable("authentication_detail", userDetail)
            putSerializable("reporttype", reportType)
            putString("salesdate", AppDataFormatter.getSalesDate(salesDate))
            putParcelableArrayList("denomination_details", arrayListOf<Parcelable>())
            putInt("shiftcount", shiftcount)
            putBoolean("isPreviousShift", true)
        }

        if(reportOptionFragment == null) {
            val fragObject = ReportViewOptionFragment()
            fragObject.arguments = bundle
            fragTransaction?.replace(R.id.fragment_container,fragObject,"reportOptionFragment")
        } else {
            reportOptionFragment.arguments = bundle
            fragTransaction?.replace(R.id.fragment_container, reportOptionFragment, "reportOptionFragment")
        }
        fragTransaction?.commitAllowingStateLoss()
    }

    /**
     * The caller's bundle is passed through unchanged as the web view fragment's arguments.
     */
    fun openReportWebViewFragment(bundle: Bundle) {
        Log.d(TAG,"openReportWebViewFragment()")
        val fragTransaction = if (supportFragmentManager != null)
            supportFragmentManager?.beginTransaction() else null
        val fragment = if(supportFragmentManager != null) {
            supportFragmentManager?.findFragmentByTag("reportWebViewFragment") as? ReportWebViewFragment
        } else {
            null
        }

        if(fragment == null) {
            val new = ReportWebViewFragment()
            new.arguments = bundle
            fragTransaction?.replace(R.id.fragment_container, new,"reportWebViewFragment")
        } else {
            fragment.arguments = bundle
            fragTransaction?.replace(R.id.fragment_container, fragment, "reportWebViewFragment")
        }
        // Unlike the other methods this uses commit(), which throws IllegalStateException if
        // called after the activity has saved its state.
        fragTransaction?.commit()
    }

    /**
     * Shows the shift reports list without building any argument bundle, so a reused instance
     * keeps whatever arguments it already had.
     */
    fun openShiftReportsDetailFragment() {
        Log.d(TAG,"openShiftReportsDetailFragment()")
        val fragTransaction = if (supportFragmentManager != null)
            supportFragmentManager?.beginTransaction() else null
        val shiftReportDetailsFragment : ShiftReportsDetailFragment? = if (supportFragmentManager != null) {
            supportFragmentManager?.findFragmentByTag("shiftreportdetailsfragment") as? ShiftReportsDetailFragment
        } else {
            null
        }
        if(shiftReportDetailsFragment == null) {
            val fragObject = ShiftReportsDetailFragment()
            fragTransaction?.replace(R.id.fragment_container,fragObject,"shiftreportdetailsfragment")
        } else {
            fragTransaction?.replace(R.id.fragment_container, shiftReportDetailsFragment, "shiftreportdetailsfragment")
        }
        fragTransaction?.commitAllowingStateLoss()
    }

    override fun onClick(v: View?) {
          // Only btn_close is handled; a null view or any other id does nothing.
          when(v?.id) {
            R.id.btn_close -> {
                btnClose()
            }
        }
    }

    private fun btnClose() {
        // The choice depends on the fragment currently in the container, not on viewType alone.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        when(fragment) {
            is ReportViewOptionFragment -> {
                // Reset report opened after authentication asks before leaving
                if(viewType == AppPref.CLOSINGREPORT && viewFrom == AppPref.VIEWFROMMAENUSCREEN) {
                    val msg = getString(R.string.exit_message)
                    val requestType = AppPref.EXITCONFIRAMTION
                    userConfirmationAlert(msg, requestType)
                } else {
                    // For example, viewType SHIFTREPORT with the report option screen showing
                    // skips the prompt and restarts the app directly.
                    restartApp()
                }
            }
            is ReportWebViewFragment -> {
                fragment.backPressEvent()
            }
            else -> {
                // Reached for the denomination, reset and shift report screens, or an empty
                // container, and simply closes this activity.
                finish()
            }
        }
    }

    private fun checkpermission() {
        val accessPermissionResult = ActivityCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val accessReadPermissionResult = ActivityCompat.checkSelfPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE)
        // 0 is PackageManager.PERMISSION_GRANTED, so a missing read or write permission requests
        // both again.
        if (accessPermissionResult != 0 || accessReadPermissionResult != 0) {
            requestForStoragePermissions()
        }
    }

    private fun requestForStoragePermissions() {
        // Request code 895 is the value onRequestPermissionsResult checks to recognise this
        // request.
        ActivityCompat.requestPermissions(this as Activity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), 895)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 895) {
            // An empty result array means the request was interrupted, and it is handled like a
            // denial. Either way the activity stays open and an error dialog is shown through the
            // framework fragmentManager.
            if (grantResults.isEmpty() || grantResults.any { it != 0 }) {
                SplashScreenActivity.ErrorDialog.newInstance(getString(R.string.device_id_permission))
                    .show(fragmentManager, "error_fragment")
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Only EXITCONFIRAMTION is handled; other request types and the returned bundle are ignored.
     */
    override fun onUserConfirmationAlertListener(requestType: Int, bundle: Bundle, userConfirmation: Boolean) {
        when(requestType) {
            // Exit confirmation raised from btnClose
            AppPref.EXITCONFIRAMTION -> {
                if(userConfirmation) {
                    restartApp()
                } else {
                    // On decline, the report option fragment gets a back event, but only if it is
                    // still the current fragment.
                    val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
                    if(fragment is ReportViewOptionFragment) {
                        fragment.backPressEvent()
                    }
                }
            }
        }
    }

    private fun restartApp() {
        val mStartActivity = packageManager.getLaunchIntentForPackage(packageName)
        // makeRestartActivityTask clears the current task and starts the app's launch activity as
        // its new root, so this activity and its whole back stack are discarded.
        startActivity(Intent.makeRestartActivityTask(mStartActivity?.component))
    }

    private fun userConfirmationAlert(msg: String, requestType: Int) {
        val userConfirmationAlert = UserConfirmationAlert()
        // The dialog receives a WeakReference, so it does not keep this activity alive on its own.
        userConfirmationAlert.setUserConfirmationListener(WeakReference(this))

        val bundle = Bundle().apply {
            putString("title", getString(R.string.message_title))
            putString("message", msg)
            // requesttype is handed back in onUserConfirmationAlertListener, which is how
            // EXITCONFIRAMTION routes to the exit branch.
            putInt("requesttype", requestType)
        }
        userConfirmationAlert.arguments = bundle
        // The dialog is shown through supportFragmentManager, and its answer comes back through
        // onUserConfirmationAlertListener.
        userConfirmationAlert.show(supportFragmentManager, "AlertDialog")
    }
}
