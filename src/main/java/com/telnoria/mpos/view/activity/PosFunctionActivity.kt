/*
 * Hosts a dialog-sized, full-screen grid of POS functions plus close, shift-end and day-end
 * buttons, and routes each protected action through a user authentication step. A button or tile
 * opens UserAuthenticationDialog with a command string; onUserAuthenticationIdListener then loads
 * the user and decides the privilege on an IO thread, and dispatches on the main thread to the
 * matching screen, report, backup or dialog. Day end first checks for pending orders, then for
 * hold bills, before opening the closing report. Storage-dependent actions check read and write
 * permission first and request both under code 895 when either is missing.
 */
package com.telnoria.mpos.view.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnoria.mpos.AppPref
import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.PosFunctionsAdapter
import com.telnoria.mpos.dao.User
import com.telnoria.mpos.db.DBBackup
import com.telnoria.mpos.interfaces.UserAuthenticationIdListener
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.LangUtils
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.sqliteviewer.SqliteViewActivity
import com.telnoria.mpos.view.fragment.AppAlertDialog
import com.telnoria.mpos.view.fragment.HoldBillDetailsDialog
import com.telnoria.mpos.view.fragment.ProgressDialog
import com.telnoria.mpos.view.fragment.UserAuthenticationDialog
import com.telnoria.mpos.view.fragment.WaiterReportDialog
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleObserver
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.lang.ref.WeakReference
import java.util.Date
import javax.inject.Inject

class PosFunctionActivity : AppCompatActivity(), View.OnClickListener, UserAuthenticationIdListener {


    /**
     * Injected in onCreate before any use; it supplies user lookups, privilege checks, hold bills,
     * pending-order checks and bill number details.
     */
    @Inject
    lateinit var mposCart: MposCartImpl

    /**
     * Injected; read once in onCreate for the "selected_style" theme resource id.
     */
    @Inject
    lateinit var preferences: SharedPreferences

    private val TAG = "PosFunctionActivity"

    private lateinit var recyclerView: RecyclerView
    /**
     * Holds a PosFunctionsAdapter built from the function names; it is kept as a star-projected
     * Adapter, so the concrete type is not reachable through this field.
     */
    private lateinit var viewAdapter: androidx.recyclerview.widget.RecyclerView.Adapter<*>
    private lateinit var viewManager: androidx.recyclerview.widget.RecyclerView.LayoutManager


    /**
     * Copied from the "viewfrom" intent extra, 0 when absent; it decides whether the inventory
     * tile is added.
     */
    var viewFrom : Int = 0

    /**
     * Set from onSubscribe of the database backup so that onDestroy can dispose it and stop the
     * result being delivered to a destroyed activity.
     */
    private var backupDisposable: Disposable? = null

    /**
     * Wraps the base context with LangUtils.onAttach before it is attached, so every getString and
     * resource lookup in this activity goes through that returned context, including the command
     * strings compared during authentication.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LangUtils.onAttach(newBase))
        Log.d(TAG,"attachBaseContext()")
    }

    /**
     * Injection runs first, because the theme lookup below reads preferences and later steps use
     * mposCart.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = (application as MposApp).appComponent
        appComponent.inject(this)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        val decorView = window.decorView
        // Hide the status bar and the navigation bar.
        val uiOption = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        decorView.systemUiVisibility = uiOption

        // The style must be applied before setContentView so the layout inflates with it; a stored
        // value of 0 or less is skipped and the manifest theme stays in effect.
        val style = preferences.getInt("selected_style", R.style.AppTheme)
        if (style > 0)
            theme.applyStyle(style, true)

        setContentView(R.layout.pos_functions_layout)

        // The window is shrunk to a centred box, and touches outside it do not close the activity.
        setFinishOnTouchOutside(false)
        val dimension = getLayoutDimension()
        val width = dimension.first
        val height = dimension.second
        window.setLayout(width,height)
        window.setGravity(Gravity.CENTER)


        viewFrom =  intent.getIntExtra("viewfrom", 0) ?: 0
        val availableFunctionsArray = resources.getStringArray(R.array.available_functions)
        // Cast to MutableList so the inventory tile can be appended below.
        val availableFunctions : MutableList<String> = availableFunctionsArray.toList() as MutableList<String>

        // The inventory tile is appended only when the caller passed VIEWFROMLOGINSCREEN. viewFrom
        // is also passed on unchanged to every PosClosingReportActivity launch.
        if(viewFrom == AppPref.VIEWFROMLOGINSCREEN){
            availableFunctions.add( getString(R.string.inventory))
        }
        // Four columns; the tiles fill row by row in the order of the available_functions array,
        // with the inventory tile last when it is present.
        viewManager = GridLayoutManager(this,  4)
        viewAdapter = PosFunctionsAdapter(availableFunctions)

        recyclerView = findViewById<RecyclerView>(R.id.available_pos_functions).apply {
            // use this setting to improve performance if you know that changes
            // in content do not change the layout size of the RecyclerView
            setHasFixedSize(true)

            // use a grid layout manager
            layoutManager = viewManager

            adapter = viewAdapter

        }
        // Safe calls mean that any button missing from the layout just gets no listener.
        findViewById<TextView>(R.id.btn_close)?.setOnClickListener(this)
        findViewById<Button>(R.id.btn_shiftend)?.setOnClickListener(this)
        findViewById<Button>(R.id.btn_dayend)?.setOnClickListener(this)

    }

    /**
     * Results are only logged; no request started here relies on a result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(TAG, "requestCode = $requestCode : resultCode = $resultCode")
    }


    /**
     * The user and view type are handed to the dialog by calling its onActivityResult with request
     * code 1009 and RESULT_OK before it is shown, not through fragment arguments.
     */
    private fun openHoldBillDetail(userDetail: User, viewType: Int) {
        val billDetailsDialog = HoldBillDetailsDialog()
        val bundle = Intent().putExtra("user_authentication", userDetail).putExtra("viewType", viewType )
        billDetailsDialog.onActivityResult(1009, Activity.RESULT_OK, bundle)
        billDetailsDialog.show(supportFragmentManager, "holdBillDetailsDialog")
    }

    /**
     * Reached for both day end and shift end. When mposCart reports any hold bills, the hold bill
     * dialog is shown instead of the report; otherwise the closing report opens straight away.
     * Without the privilege, only the permission-denied alert appears.
     */
    fun closingReportSelected(userDetail: User, privilegeStatus: Boolean, viewType: Int) {
        if (privilegeStatus) {
            if(mposCart.recallHoldBillDetails().size != 0){
                openHoldBillDetail(userDetail, viewType)
            }else {
                openReportActivity(userDetail, viewType)
            }
        }else {
            alert(getString(R.string.permission_denied))
        }
    }

    /**
     * On success it creates <external storage>/<appdb>/report if it does not exist, finishes this
     * activity and opens SalesReports. finish() only marks the activity for closing, so the
     * startActivity call after it still runs.
     */
    private fun openSalesInventoryActivity(userDetail: User, privilegeStatus: Boolean, salesDate: String) {
        if (privilegeStatus) {
            val context = this
            val writepermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val readPermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
            // Ask for storage access if it is not granted yet
            if (writepermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED) {
                val file = File(Environment.getExternalStorageDirectory().toString() +
                        File.separator + resources.getString(R.string.appdb) + File.separator +
                        "report")

                if (!file.exists()) {
                    file.mkdirs()
                }


                    finish()
                    val intent = Intent(context, SalesReports::class.java)
                    // salesDate is the string already formatted by AppDataFormatter.getSalesDate;
                    // the user is sent both as the whole object and as separate id and name
                    // extras.
                    intent.putExtra("salesdate", salesDate)
                    intent.putExtra("user_authentication", userDetail)
                    intent.putExtra("user_authentication_id", userDetail.userID)
                    intent.putExtra("user_authentication_name", userDetail.userName)
                    startActivity(intent)


            } else {
                // Nothing is retried after the permission result, so the user has to pick the
                // function again once access is granted.
                requestForStoragePermissions()
            }

        } else {
            alert(getString(R.string.permission_denied))
        }
    }



    /**
     * Finishes this activity and opens ConfigureActivity; it is reached from both the cmdmapy and
     * cmdAppConfig commands.
     */
    private fun openConfigDialog(userDetail: User) {
        finish()
        val configDialog = Intent(this, ConfigureActivity::class.java)
        configDialog.putExtra("user_authentication",userDetail)
        startActivity(configDialog)

    }

    private fun openCustomMenuActivity(userDetail: User) {
        val menuConfigActivity = Intent(this,CustomMenuConfigurationActivity::class.java)
        // With FLAG_ACTIVITY_FORWARD_RESULT, any result CustomMenuConfigurationActivity sets goes
        // to whoever started this activity, not to this activity.
        menuConfigActivity.flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
        menuConfigActivity.putExtra("user_authentication",userDetail)
        startActivity(menuConfigActivity)
    }

    private fun openPosMaterActivity() {
        val mainActivity = Intent(this,PosMasterActivity::class.java)
        startActivity(mainActivity)
    }

    /**
     * Closes this activity and opens the closing report, passing viewFrom on as the "viewfrom"
     * extra.
     */
    fun openReportActivity(userDetail: User, viewType: Int) {
        finish()
        val reportDialog = Intent(this,PosClosingReportActivity::class.java)
        reportDialog.putExtra("user_authentication", userDetail)
        reportDialog.putExtra("viewType", viewType)
        reportDialog.putExtra("viewfrom", viewFrom)
        startActivity(reportDialog)
    }

    /**
     * Both permissions are requested together under code 895, the code onRequestPermissionsResult
     * checks.
     */
    private fun requestForStoragePermissions() {
        ActivityCompat.requestPermissions(this,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                895)
    }

    /**
     * Permission gate for the backup: with both storage permissions, it ensures the <appdb> folder
     * exists and calls the no-argument overload that writes the file there; otherwise it only
     * requests the permissions.
     */
    private fun dbBackup(userDetail: User) {

        val context = this
        val writepermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val readPermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
        // Ask for storage access if it is not granted yet
        if (writepermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED) {
            val file = File(Environment.getExternalStorageDirectory().toString() + File.separator +
                    resources.getString(R.string.appdb))
            if (!file.exists()) {
                file.mkdirs()
            }
            dbBackup()
        } else {
            requestForStoragePermissions()
        }
    }

    /**
     * The copy runs on an IO thread and the outcome is shown on the main thread. The file name is
     * "mpos-db_" plus the formatted current date plus ".db", so two backups whose formatted dates
     * match write to the same path.
     */
    private fun dbBackup(){
        val context = this
        val outFileName = Environment.getExternalStorageDirectory().toString() +
                File.separator + resources.getString(R.string.appdb) + File.separator +
                "mpos-db_" + AppDataFormatter.getFileName(Date()) + ".db"

        val backupSingle = Single.create(object : SingleOnSubscribe<Boolean>{
            override fun subscribe(emitter: SingleEmitter<Boolean>) {
                val dbBackup = DBBackup(context)
                val backupStatus = dbBackup.backup(outFileName)
                if(backupStatus){
                    emitter.onSuccess(true)
                }else{
                    // A failed backup is turned into an error so that it reaches onError below;
                    // the exception type only serves as that signal.
                    emitter.onError(NullPointerException())
                }
            }
        })

        backupSingle.subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .subscribe(object : SingleObserver<Boolean>{
                           // The emitted value is always true here, so it is not read; reaching
                           // onSuccess alone means the backup worked.
                           override fun onSuccess(restoreStatus: Boolean) {
                               alert(getString(R.string.db_backup_successfully))
                           }

                           override fun onError(e: Throwable) {
                               alert(getString(R.string.db_backup_failed))
                           }

                           override fun onSubscribe(d: Disposable) {
                               backupDisposable = d

                           }

                       })
    }


    /**
     * For code 895, an empty result (an interrupted request) or any denied permission shows the
     * error dialog. A full grant shows nothing and does not resume the action that asked for it.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            895 -> {
                if (grantResults.isEmpty() || grantResults.any { it != PackageManager.PERMISSION_GRANTED }) {
                    // Uses the framework fragmentManager, not supportFragmentManager, because
                    // ErrorDialog is shown through that manager here.
                    SplashScreenActivity.ErrorDialog.newInstance(getString(R.string.device_id_permission)).show(fragmentManager, "error_fragment")
                }
            }
            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }

        }


    }


    /**
     * Opens BillDetailActivity in duplicate mode; the duplicate and refund flags are never both
     * true from this screen.
     */
    private fun duplicatebillActivity(userDetail: User, privilegeStatus: Boolean) {

        if (privilegeStatus) {
            val intent = Intent(this, BillDetailActivity::class.java)
            intent.putExtra("privilegeDuplicateBill", privilegeStatus)
            intent.putExtra("privilegeRefundBill", false)
            intent.putExtra("authentication_detail", userDetail)
            startActivity(intent)
        } else {
            alert(getString(R.string.permission_denied))
        }
    }

    /**
     * Same target as duplicatebillActivity with the flags swapped, so BillDetailActivity opens in
     * refund mode.
     */
    private fun refundBill(userDetail: User, privilegeStatus: Boolean) {

        if (privilegeStatus) {
            val intent = Intent(this, BillDetailActivity::class.java)
            intent.putExtra("privilegeDuplicateBill", false)
            intent.putExtra("privilegeRefundBill", privilegeStatus)
            intent.putExtra("authentication_detail", userDetail)
            startActivity(intent)
        } else {
            alert(getString(R.string.permission_denied))
        }
    }

    /**
     * Trims one fifteenth off the height and one eleventh off the width using integer division.
     * For example, on a 1080x1920 display: 1920 - 128 = 1792 high and 1080 - 98 = 982 wide. The
     * result is returned as (width, height).
     */
    private fun getLayoutDimension(): Pair<Int,Int>{
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val layoutHeight =  displayMetrics.heightPixels  - (displayMetrics.heightPixels / 15) //height is ready
        val layoutWidth =  displayMetrics.widthPixels  - (displayMetrics.widthPixels / 11) //width is ready
        return Pair(layoutWidth,layoutHeight)
    }

    override fun onClick(v: View?) {
        when (v?.id){
            R.id.btn_close -> finish()
            // Day end uses cmd_Reset, which leads to the pending-order check before any report.
            // Shift end uses cmd_shiftreport and skips that check.
            R.id.btn_dayend -> openAuthenticationDialog(getString(R.string.cmd_Reset))
            R.id.btn_shiftend -> openAuthenticationDialog(getString(R.string.cmd_shiftreport))
        }
    }

    /**
     * Runs in two phases. On an IO thread, the user is loaded by id and the command's privilege is
     * decided; on the main thread, the command is dispatched. An unknown user ends in onError and
     * the invalid-authentication alert.
     */
    override fun onUserAuthenticationIdListener(userAuthId: Int, bundle: Bundle, privilegeCmd: String) {

        val authSingle = Single.create(object : SingleOnSubscribe<Pair<User, Boolean>>{
            override fun subscribe(emitter: SingleEmitter<Pair<User, Boolean>>) {
                // getString is called from the IO thread here; it only reads resources and does
                // not touch views.
                val authDetail = mposCart.getAuthDetail(userAuthId)
                if(authDetail != null){
                    val isPrivileged: Boolean
                    // Each branch compares privilegeCmd to a command resource. Most ask
                    // mposCart.isAuthUser with the same command, but cmdCustomMenu is checked
                    // against cmdViewSales, and cmdAppConfig and usb_action against cmdmapy. Menu
                    // creation, table creation and inventory report need designationID 1;
                    // inventory accepts 1 or 2; shift_reports and cmdAdvanceOrderDetails pass for
                    // any found user. Any other string is refused.
                    if(privilegeCmd == getString(R.string.cmd_Duplicate_Bill))
                        isPrivileged = mposCart.isAuthUser(authDetail.designationID,getString(R.string.cmd_Duplicate_Bill))
                    else if(privilegeCmd == getString(R.string.cmd_Refund))
                        isPrivileged = mposCart.isAuthUser(authDetail.designationID,getString(R.string.cmd_Refund))
                    else if(privilegeCmd == getString(R.string.cmd_Reset))
                        isPrivileged = mposCart.isAuthUser(authDetail.designationID,privilegeCmd)
                    else if(privilegeCmd == getString(R.string.cmd_shiftreport))
                        isPrivileged = mposCart.isAuthUser(authDetail.designationID,getString(R.string.cmd_shiftreport))
                    else if(privilegeCmd == getString(R.string.cmd_sales_summary_report))
                        isPrivileged = mposCart.isAuthUser(authDetail.designationID,getString(R.string.cmd_sales_summary_report))
                    else if(privilegeCmd == getString(R.string.cmdmapy))
                        isPrivileged = mposCart.isAuthUser(authDetail.designationID,getString(R.string.cmdmapy))
                    else if(privilegeCmd == getString(R.string.cmdCustomMenu))
                        isPrivileged = mposCart.isAuthUser(authDetail.designationID,getString(R.string.cmdViewSales))
                    else if(privilegeCmd == getString(R.string.cmdBackupDataBase))
                        isPrivileged = mposCart.isAuthUser(authDetail.designationID,getString(R.string.cmdBackupDataBase))
                    else if(privilegeCmd == getString(R.string.cmdAppConfig))
                        isPrivileged = mposCart.isAuthUser(authDetail.designationID,getString(R.string.cmdmapy))
                    else if(privilegeCmd == getString(R.string.cmdMenuCreation))
                        isPrivileged = authDetail.designationID == 1
                    else if(privilegeCmd == getString(R.string.usb_action))
                        isPrivileged = mposCart.isAuthUser(authDetail.designationID,getString(R.string.cmdmapy))
                    else if(privilegeCmd == getString(R.string.shift_reports))
                        isPrivileged = true
                    else if(privilegeCmd == getString(R.string.cmdTableCreation))
                        isPrivileged = authDetail.designationID == 1
                    else if(privilegeCmd == getString(R.string.cmdAdvanceOrderDetails))
                        isPrivileged = true
                    else if(privilegeCmd == getString(R.string.cmdInventory))
                        isPrivileged = authDetail.designationID == 1 || authDetail.designationID == 2
                    else if (privilegeCmd == getString(R.string.cmdInventoryReport))
                        isPrivileged = authDetail.designationID == 1
                    else
                        isPrivileged = false

                    // The user travels with the decision so the main-thread branch can pass it to
                    // the next screen without another lookup.
                    emitter.onSuccess(Pair(authDetail,isPrivileged))
                }else{
                    emitter.onError(NullPointerException())
                }
            }
        })

        authSingle.subscribeOn(Schedulers.io())
             .observeOn(AndroidSchedulers.mainThread())
             .subscribe(object : SingleObserver<Pair<User, Boolean>>{
                 override fun onSuccess(userAuthDetail: Pair<User, Boolean>) {

                     // A false decision always ends in the permission-denied alert. A true
                     // decision for a command the when below does not list does nothing.
                     if(userAuthDetail.second){
                         when {
                             privilegeCmd == getString(R.string.cmd_Reset) -> {
                                 // userAuthDetail.second is true in every branch below, so the
                                 // privilege parameters of the called methods always take their
                                 // granted path from here.
                                 checkPendingOrder(userAuthDetail.first, userAuthDetail.second, AppPref.CLOSINGREPORT)
                             }
                             privilegeCmd == getString(R.string.cmd_Duplicate_Bill) -> {
                                 duplicatebillActivity(userAuthDetail.first, userAuthDetail.second)
                             }
                             privilegeCmd == getString(R.string.cmd_Refund) -> {
                                 refundBill(userAuthDetail.first, userAuthDetail.second)
                             }
                             privilegeCmd == getString(R.string.cmd_shiftreport) -> {
                                 closingReportSelected(userAuthDetail.first, userAuthDetail.second, AppPref.SHIFTREPORT)
                             }
                             // The inventory report opens the reports too: its Stock Summary is among them.
                             privilegeCmd == getString(R.string.cmd_sales_summary_report) || privilegeCmd == getString(R.string.cmdInventoryReport) -> {
                                 // The sales date comes from the current bill number record,
                                 // formatted before it is passed on.
                                 val billNoDetail = mposCart.getBillNoDetail()
                                 val salesDate = AppDataFormatter.getSalesDate(billNoDetail.billDate)
                                 openSalesInventoryActivity(userAuthDetail.first, userAuthDetail.second, salesDate)
                             }
                             privilegeCmd == getString(R.string.cmdmapy) -> {
                                 openConfigDialog(userAuthDetail.first)
                             }
                             privilegeCmd == getString(R.string.cmdCustomMenu) -> {
                                 openCustomMenuActivity(userAuthDetail.first)
                             }
                             privilegeCmd == getString(R.string.cmdBackupDataBase) -> {
                                 dbBackup(userAuthDetail.first)
                             }
                             privilegeCmd == getString(R.string.cmdAppConfig) -> {
                                 openConfigDialog(userAuthDetail.first)
                             }
                             privilegeCmd == getString(R.string.cmdMenuCreation) -> {
                                 openPosMaterActivity()
                             }
                             privilegeCmd == getString(R.string.usb_action) -> {
                                    // This is an implicit intent. With no app handling
                                    // "com.telnoria.usbpos", startActivity throws, and the exception
                                    // is only logged.
                                    try{
                                        val intent = Intent("com.telnoria.usbpos")
                                        startActivity(intent)
                                    }catch (e : Exception){
                                        e.printStackTrace()
                                    }

                             }
                             privilegeCmd == getString(R.string.shift_reports) -> {
                                 // Carries SALESSHIFTREPORT as the view type and keeps this
                                 // activity open, unlike openReportActivity.
                                 openShitReportsDetailFragment(userAuthDetail.first, userAuthDetail.second, AppPref.SALESSHIFTREPORT)
                             }
                             privilegeCmd == getString(R.string.cmdTableCreation) -> {
                                  opencustomCreationActivity(userAuthDetail.first, AppPref.CUSTOMTABLECREATION)
                             }
                             privilegeCmd == getString(R.string.cmdAdvanceOrderDetails) -> {
                                 openAdvanceOrderDetail(userAuthDetail.first)
                             }
                             privilegeCmd == getString(R.string.cmdInventory) -> {
                                 openInventoryActivity(userAuthDetail.first)
                             }
                         }
                     }else {
                         alert(getString(R.string.permission_denied))
                     }

                 }

                 override fun onError(e: Throwable) {
                     alert(getString(R.string.invalid_authentication))
                 }

                 // The disposable is not stored, so this lookup is not cancelled in onDestroy the
                 // way the backup is.
                 override fun onSubscribe(d: Disposable) {
                 }

             })

    }

    /**
     * Clears the user's hold bills on an IO thread and ignores the outcome. The report activity is
     * started at once, without waiting for the clear to finish, and this activity is not finished,
     * unlike openReportActivity.
     */
    fun clearHoldBillDetail(userDetail: User, viewType: Int) {
        Single.create<Boolean> { emitter ->
            val status = mposCart.clearHoldBillDetails(userDetail.userID)
            emitter.onSuccess(status)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : SingleObserver<Boolean>{
            override fun onSuccess(status: Boolean) {

            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onError(e: Throwable) {
            }

        })

        val reportDialog = Intent(this,PosClosingReportActivity::class.java)
        reportDialog.putExtra("user_authentication", userDetail)
        reportDialog.putExtra("viewType", viewType)
        reportDialog.putExtra("viewfrom", viewFrom)
        startActivity(reportDialog)
    }
    /**
     * Opens the closing report without finishing this activity; without the privilege it only
     * shows the permission-denied alert.
     */
    private fun openShitReportsDetailFragment(userDetail: User, privilegeStatus: Boolean, viewType: Int) {
        if (privilegeStatus) {
            val reportDialog = Intent(this,PosClosingReportActivity::class.java)
            reportDialog.putExtra("user_authentication", userDetail)
            reportDialog.putExtra("viewType", viewType)
            reportDialog.putExtra("viewfrom", viewFrom)
            startActivity(reportDialog)
        } else {
            alert(getString(R.string.permission_denied))
        }
    }

    /**
     * The command string is stored under the "viewType" argument key. The dialog gets a
     * WeakReference to this activity as its listener, so the dialog does not hold a strong
     * reference that keeps the activity alive.
     */
    fun openAuthenticationDialog(privilegeCmd: String){
        val alertDialog = UserAuthenticationDialog()
        alertDialog.setUserAuthenticationIdListerner(WeakReference(this))
        val bundle = Bundle()
        bundle.putString("viewType", privilegeCmd)
        alertDialog.arguments = bundle
        alertDialog.show(supportFragmentManager, "AlertDialog")
    }

    /**
     * Shows the waiter report dialog with empty arguments, under the same "AlertDialog" tag used
     * by the other dialogs here.
     */
    fun waiterReport(){
        val alertDialog = WaiterReportDialog()
        val bundle = Bundle()
        alertDialog.arguments = bundle
        alertDialog.show(supportFragmentManager, "AlertDialog")
    }

    /**
     * The single route for user messages on this screen: an AppAlertDialog with the shared message
     * title.
     */
    private fun alert(msg: String){
        val alertDialog = AppAlertDialog()
        val bundle = Bundle()
        bundle.putString("title", getString(R.string.message_title))
        bundle.putString("message", msg)
        alertDialog.arguments = bundle
        alertDialog.show(supportFragmentManager, "AlertDialog")
    }

    /**
     * Only the backup subscription is disposed; the other Single subscriptions here are not kept.
     */
    override fun onDestroy() {
        backupDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * cusViewfrom is sent as the "customcreation" extra; from this screen it is
     * CUSTOMTABLECREATION.
     */
    private fun opencustomCreationActivity(userDetail: User, cusViewfrom: Int){
         val customCreation = Intent(this,MenuCreationActivity::class.java)
        customCreation.putExtra("user_authentication",userDetail)
        customCreation.putExtra("customcreation", cusViewfrom)
        startActivity(customCreation)
    }
    /**
     * Same permission pattern as the sales report, but with an "INVENTORY" folder. The sales date
     * is passed as billDate.time, a millisecond Long, not a formatted string.
     */
    private fun openInventoryActivity(userDetail: User) {
        val context = this
        val writepermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val readPermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
        // Ask for storage access if it is not granted yet
        if (writepermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED) {
            val file = File(Environment.getExternalStorageDirectory().toString() +
                    File.separator + resources.getString(R.string.appdb) + File.separator +
                    "INVENTORY")

            if (!file.exists()) {
                file.mkdirs()
            }


                finish()
                val intent = Intent(context, InventoryActivity::class.java)
                intent.putExtra("salesdate", mposCart.getBillNoDetail().billDate.time)
                intent.putExtra("user_authentication", userDetail)
                startActivity(intent)


        } else {
            requestForStoragePermissions()
        }
    }
    /**
     * Opens SqliteViewActivity with no extras; the authenticated user is not forwarded.
     */
    private fun openAdvanceOrderDetail(userDetail: User){
        val intent = Intent(this, SqliteViewActivity::class.java)
        startActivity(intent)
    }

    /**
     * The progress dialog is shown before the check starts. It collects one message per kind of
     * pending order, HMD and dine-in. With any messages, the dialog is kept open and given the
     * list, and the report does not open. With none, the dialog is dismissed and the flow goes on
     * to closingReportSelected.
     */
    private fun checkPendingOrder(userDetail: User, privilegeStatus: Boolean, viewType: Int){
        val pendingStatusDailog = ProgressDialog()
        pendingStatusDailog.show(supportFragmentManager, "progressDialog")

        val checkPendingOrderStatus = Single.create(object : SingleOnSubscribe<ArrayList<String>>{
            override fun subscribe(emitter: SingleEmitter<ArrayList<String>>) {
                val data = arrayListOf<String>()
                if(mposCart.checkPendingHMDOrder()){
                    data.add(getString(R.string.hmd_pendingorder_available))
                }
                if(mposCart.checkPendingDineOrder()){
                    data.add(getString(R.string.pleaseClearDineInOrders))
                }
                emitter.onSuccess(data)
            }
        })

        checkPendingOrderStatus.subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(object : SingleObserver<ArrayList<String>>{

                                        override fun onSuccess(msg: ArrayList<String>){
                                            if(msg.size > 0){
                                                pendingStatusDailog.onProgressFinish(msg)
                                            }else{
                                                pendingStatusDailog.dismiss()
                                                closingReportSelected(userDetail, privilegeStatus, viewType)
                                            }

                                        }
                                        // Errors are not handled here, so the progress dialog
                                        // stays on screen if the check throws.
                                        override fun onError(e: Throwable) {
                                        }

                                        override fun onSubscribe(d: Disposable) {

                                        }
                                    })
    }



}
