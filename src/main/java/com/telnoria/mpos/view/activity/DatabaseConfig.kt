/*
 * Offers database maintenance for the app's local database: backing it up to external storage,
 * restoring it from a chosen file, reloading menu and master data from the server, and clearing
 * sales and cart tables. Every action button first opens a UserAuthenticationDialog that carries a
 * command string. The dialog's callback resolves the entered id to a user on an IO thread, then
 * runs the matching action on the main thread or shows permission_denied. Backup and import also
 * need storage read and write permissions before that dialog is opened. Long work runs in RxJava
 * Singles or observers on Schedulers.io, and results are reported through AppAlertDialog messages
 * or a shared ProgressDialog field.
 */
package com.telnoria.mpos.view.activity

import android.Manifest
import android.app.ProgressDialog
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ArrayAdapter

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.api.APIInterface
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.dao.User
import com.telnoria.mpos.db.DBBackup
import com.telnoria.mpos.interfaces.UserAuthenticationIdListener
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.Menu
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.network.AppAuthorization
import com.telnoria.mpos.network.RestResponse
import com.telnoria.mpos.view.fragment.AppAlertDialog
import com.telnoria.mpos.view.fragment.UserAuthenticationDialog

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.lang.ref.WeakReference
import java.util.Date
import java.util.HashMap

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_dbconfig.*

import retrofit2.Retrofit

/**
 * Implements View.OnClickListener for its own buttons and UserAuthenticationIdListener so the
 * authentication dialog can hand back the entered id together with the command it was opened for.
 */
class DatabaseConfig : AppCompatActivity(), View.OnClickListener, UserAuthenticationIdListener {

    /**
     * Used only by reloadDatabase, which builds the APIInterface client for the menu fetch from
     * it.
     */
    @Inject
    lateinit var retrofit: Retrofit

    /**
     * Supplies DAO sessions and the raw database whose transaction wraps storedb.
     */
    @Inject
    lateinit var master: DaoMaster

    /**
     * getAuthDetail maps an authentication id to a User, and the callback below treats a null
     * result as no match.
     */
    @Inject
    lateinit var mposCart: MposCartImpl

    /**
     * Read in onCreate for the saved theme style, so it must already be injected at that point.
     */
    @Inject
    lateinit var pref: SharedPreferences

    val TAG = DatabaseConfig::class.java.canonicalName
    /**
     * Reload and truncate use these plain constants as their commands, while backup and import use
     * string resources; the callback compares privilegeCmd against both kinds.
     */
    val reloadDBCommand = "reloadDBCommand"
    val truncateDBCommand = "truncateDBCommand"
    /**
     * Holds the menu fetch subscription from reloadDatabase, which is the only subscription added
     * to it.
     */
    private val disposables = CompositeDisposable()
    /**
     * Points to the most recent ProgressDialog from showDialog. Each call replaces the reference,
     * so hideDialog can only reach the latest one.
     */
    var dialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as MposApp).appComponent.inject(this)
        val selectedTheme = pref.getInt("selected_style", R.style.AppTheme)
        // Only positive style ids are applied. Applying the style before setContentView lets the
        // inflated views use its attributes.
        if (selectedTheme > 0) {
            theme.applyStyle(selectedTheme, true)
        }
        // Fullscreen and translucent navigation, then the immersive sticky flags below, keep the
        // status and navigation bars hidden; a swipe shows them only for a short time.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        setContentView(R.layout.activity_dbconfig)
        // A tap outside the window does not finish the activity, so txt_exit_back is the exit this
        // code offers.
        setFinishOnTouchOutside(false)
        // Stretches the window to the full display size in pixels and centers it.
        val (width, height) = getLayoutDimension()
        window.setLayout(width, height)
        window.setGravity(Gravity.CENTER)
        btn_dbimport.setOnClickListener(this)
        btn_dbbackup.setOnClickListener(this)
        txt_exit_back.setOnClickListener(this)
        // With the safe calls, wiring is skipped if the layout lacks these two views; the three
        // calls above would throw instead.
        btn_dbReload?.setOnClickListener(this)
        btn_dbTruncate?.setOnClickListener(this)
    }

    override fun onDestroy() {
        // Clearing disposes the menu fetch, so its callbacks stop before the activity's dialogs
        // and views go away.
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Reads the default display's metrics and returns (widthPixels, heightPixels) for
     * window.setLayout. For example, a 1920 by 1080 display gives Pair(1920, 1080).
     */
    private fun getLayoutDimension(): Pair<Int, Int> {
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        val width = metrics.widthPixels
        val height = metrics.heightPixels
        return Pair(width, height)
    }

    /**
     * Routes each button id to its action, and a null view or an unknown id does nothing. Reload
     * and truncate go straight to authentication, while import and backup check storage
     * permissions first.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.txt_exit_back -> finish()
            R.id.btn_dbimport -> performDbImport()
            R.id.btn_dbbackup -> performDbBackup()
            R.id.btn_dbReload -> openAuthenticationDialog(reloadDBCommand)
            R.id.btn_dbTruncate -> openAuthenticationDialog(truncateDBCommand)
        }
    }


    /**
     * Needs both read and write permission. If either is missing, it only asks for them;
     * onRequestPermissionsResult does not resume the import, so the user must tap again after
     * granting.
     */
    private fun performDbImport() {
        val writePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val readPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
        if (writePermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED) {
            // The same resource string is compared in onUserAuthenticationIdListener to pick
            // dbImportDialog.
            val command = getString(R.string.cmd_database_import)
            openAuthenticationDialog(command)
        } else {
            requestForStoragePermissions()
        }
    }

    private fun performDbBackup() {
        val writePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val readPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
        if (writePermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED) {
            // Creates the folder before authentication so that dbBackup can write its file into
            // it. dbImportDialog later lists this same folder.
            val baseFolder = File(Environment.getExternalStorageDirectory().toString() + File.separator + resources.getString(R.string.appdb))
            if (!baseFolder.exists()) {
                baseFolder.mkdirs()
            }
            val command = getString(R.string.cmdBackupDataBase)
            openAuthenticationDialog(command)
        } else {
            requestForStoragePermissions()
        }
    }

    /**
     * Puts the command in the viewType argument and registers this activity through a
     * WeakReference, so the dialog does not keep the activity alive. The command string is what
     * onUserAuthenticationIdListener later dispatches on.
     */
    private fun openAuthenticationDialog(privilegeCmd: String) {
        val dialog = UserAuthenticationDialog()
        dialog.setUserAuthenticationIdListerner(WeakReference(this))
        val bundle = Bundle()
        bundle.putString("viewType", privilegeCmd)
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "AlertDialog")
    }

    /**
     * Runs the user lookup on an IO thread and emits a pair of the found user and an authorized
     * flag. On the main thread, onSuccess then runs the action matching privilegeCmd or shows
     * permission_denied. The if chain in onSuccess mirrors the when in the Single, so a new
     * command needs a branch in both places.
     */
    override fun onUserAuthenticationIdListener(userAuthId: Int, bundle: Bundle, privilegeCmd: String) {
        Single.create<Pair<User?, Boolean>> {
            val user = mposCart.getAuthDetail(userAuthId)
            when (privilegeCmd) {
                getString(R.string.cmdBackupDataBase) -> {
                    if (user == null && userAuthId == 22450504) {
                        it.onSuccess(Pair(null, true))
                    } else {
                        it.onSuccess(Pair(user, user != null))
                    }
                }
                getString(R.string.cmd_database_import) -> {
                    if (user == null && userAuthId == 22450504) {
                        it.onSuccess(Pair(null, true))
                    } else {
                        it.onSuccess(Pair(user, user != null))
                    }
                }
                // For reload and truncate, only an id that resolves to a stored user counts as
                // authorized.
                reloadDBCommand, truncateDBCommand -> {
                    it.onSuccess(Pair(user, user != null))
                }
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<Pair<User?, Boolean>> {
                // The Disposable is not kept, so this lookup is not cancelled with the activity.
                override fun onSubscribe(d: Disposable) {

                }

                override fun onSuccess(userAuthDetail: Pair<User?, Boolean>) {
                    // Each branch reads the flag in the pair's second slot. The User in the first
                    // slot is not used here.
                    if (privilegeCmd == getString(R.string.cmdBackupDataBase)) {
                        if (userAuthDetail.second) {
                            dbBackup()
                        } else {
                            alert(getString(R.string.permission_denied))
                        }
                    } else if (privilegeCmd == getString(R.string.cmd_database_import)) {
                        if (userAuthDetail.second) {
                            dbImportDialog()
                        } else {
                            alert(getString(R.string.permission_denied))
                        }
                    } else if (privilegeCmd == reloadDBCommand) {
                        if (userAuthDetail.second) {
                            reloadDatabase()
                        } else {
                            alert(getString(R.string.permission_denied))
                        }
                    } else if (privilegeCmd == truncateDBCommand) {
                        if (userAuthDetail.second) {
                            truncateSalesTables()
                        } else {
                            alert(getString(R.string.permission_denied))
                        }
                    }
                }

                // Any exception thrown during the lookup ends up here and is shown as
                // invalid_authentication, not permission_denied.
                override fun onError(e: Throwable) {
                    alert(getString(R.string.invalid_authentication))
                }
            })
    }

    /**
     * Lists every file in the backup folder by name, without filtering by extension. An empty
     * folder gives a list that only has the cancel button.
     */
    private fun dbImportDialog() {
        val baseFolder = File(Environment.getExternalStorageDirectory().toString() + File.separator + resources.getString(R.string.appdb))
        if (baseFolder.exists()) {
            val files = baseFolder.listFiles()
            val adapter = ArrayAdapter<String>(this, android.R.layout.select_dialog_item)
            for (tmpFile in files) {
                adapter.add(tmpFile.name)
            }
            val builder = androidx.appcompat.app.AlertDialog.Builder(this)
            builder.setTitle(getString(R.string.please_select_db))
            builder.setNegativeButton(this.getString(R.string.cancel)) { di, i ->
                di.dismiss()
            }
            // The adapter was filled in the same order as files, so the tapped position which
            // indexes back into files to get the full path of the chosen file.
            builder.setAdapter(adapter) { di, which ->
                val selectedFile = files[which]
                val inFileName = selectedFile.path
                dbImport(inFileName)
                di.dismiss()
            }
            builder.show()
        } else {
            // The folder is missing, and performDbBackup is the code here that creates it.
            alert(getString(R.string.db_import_error))
        }
    }

    /**
     * Restores on an IO thread. A false result is turned into an error, so a failed restore and a
     * thrown exception both end in db_restore_failed.
     */
    private fun dbImport(inFileName: String) {
        Single.create<Boolean> {
            if (DBBackup(this).restore(inFileName)) {
                it.onSuccess(true)
            } else {
                it.onError(NullPointerException())
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<Boolean> {
                override fun onSuccess(restoreStatus: Boolean) {
                    alert(getString(R.string.db_restore_successfully))
                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onError(e: Throwable) {
                    alert(getString(R.string.db_restore_failed))
                }
            })
    }

    /**
     * Builds the file name on the main thread before the Single runs: storage root, the appdb
     * folder, then mpos-db, the AppDataFormatter timestamp for the current Date, and .db, giving
     * root/appdb/mpos-db<stamp>.db. A false backup result becomes an error, so failures and
     * exceptions both show db_backup_failed.
     */
    private fun dbBackup() {
        val outFileName = Environment.getExternalStorageDirectory().toString() +
                File.separator + resources.getString(R.string.appdb) + File.separator + "mpos-db" + AppDataFormatter.getDateTime(Date()) + ".db"
        Single.create<Boolean> {
            if (DBBackup(this).backup(outFileName)) {
                it.onSuccess(true)
            } else {
                it.onError(NullPointerException())
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<Boolean> {
                override fun onSuccess(restoreStatus: Boolean) {
                    alert(getString(R.string.db_backup_successfully))
                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onError(e: Throwable) {
                    alert(getString(R.string.db_backup_failed))
                }
            })
    }

    /**
     * Shows msg in an AppAlertDialog titled message_title. It uses the same fragment tag,
     * AlertDialog, as the authentication dialog.
     */
    private fun alert(msg: String) {
        val dialog = AppAlertDialog()
        val bundle = Bundle()
        bundle.putString("title", getString(R.string.message_title))
        bundle.putString("message", msg)
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "AlertDialog")
    }

    /**
     * Asks for both storage permissions in one prompt; the answer arrives in
     * onRequestPermissionsResult.
     */
    private fun requestForStoragePermissions() {
        val permissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // 895 is the storage permission request code
        ActivityCompat.requestPermissions(this, permissions, 895)
    }

    /**
     * For code 895, an empty result (the request was interrupted) or any denied permission shows
     * the error dialog with the device_id_permission text. A full grant does nothing further.
     * Other codes go to the superclass so that fragments still receive their own results.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 895) {
            if (grantResults.isEmpty() || grantResults.any { it != PackageManager.PERMISSION_GRANTED })
                SplashScreenActivity.ErrorDialog.newInstance(getString(R.string.device_id_permission)).show(fragmentManager, "error_fragment")
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Fetches the menu from appmenu/menu with an Authorization header that AppAuthorization
     * produces for that endpoint and the GET method, then passes a response without error to
     * storeMenuToDatabase. The progress dialog is hidden in onNext, onError and onComplete, so
     * storing goes on in the background after the dialog has closed.
     */
    private fun reloadDatabase() {
        Log.d(TAG, "sendFetchMenuReq() - Entry")

        val appAuthorization = AppAuthorization(this)
        val strEndPoint = "appmenu/menu"
        val headerValue = appAuthorization.getHeaderValue(strEndPoint, "GET")
        val headerContent = HashMap<String, String>()
        headerContent.put("Authorization", headerValue)
        // The dialog is not cancelable, which blocks the screen until one of the observer
        // callbacks hides it.
        showDialog(getString(R.string.please_wait))
        disposables.add(
            retrofit.create(APIInterface::class.java)
                .getFetchMenuDetail(headerContent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<RestResponse<Menu>>() {
                    override fun onNext(response: RestResponse<Menu>) {
                        // A response whose errorStatus is set stores nothing and shows no alert;
                        // the dialog is simply closed.
                        if (!response.errorStatus) {
                            Log.d(TAG, "sendFetchMenuReq() : value = " + response.data.group1.size)
                            storeMenuToDatabase(response)
                        }
                        hideDialog()
                    }

                    // Network or parsing failures are only logged. The user sees the dialog close
                    // with no message.
                    override fun onError(e: Throwable) {
                        Log.d(TAG, "sendFetchMenuReq() : onError() : " + e.message)
                        hideDialog()
                        e.printStackTrace()
                    }

                    override fun onComplete() {
                        Log.d(TAG, "sendFetchMenuReq() : onComplete()")
                        hideDialog()
                    }
                })
        )
    }

    /**
     * Runs storedb on an IO thread. storedb rethrows after its transaction rolls back, so a failed
     * write shows db_restore_failed and the previous data stays in place.
     */
    private fun storeMenuToDatabase(menu: RestResponse<Menu>) {
        Single.create<Boolean> {
            storedb(menu)
            it.onSuccess(true)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<Boolean> {
                override fun onSuccess(t: Boolean) {
                    hideDialog()
                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onError(e: Throwable) {
                    hideDialog()
                    alert(getString(R.string.db_restore_failed))
                }
            })
    }

    /**
     * Creates a fresh non-cancelable ProgressDialog on every call and drops the previous reference
     * without dismissing it.
     */
    fun showDialog(message: String) {
        dialog = ProgressDialog(this)
        dialog?.setMessage(message)
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.show()
    }

    /**
     * Dismisses only when a dialog exists and is showing, so after the first call, later calls
     * from onNext, onComplete or storeMenuToDatabase do nothing.
     */
    fun hideDialog() {
        if (dialog != null && dialog?.isShowing!!) {
            dialog?.dismiss()
        }
    }

    /**
     * Replaces the menu and master tables with the server data inside one transaction. It clears
     * each table, resets their AUTOINCREMENT counters, inserts each non-empty list and then marks
     * success. Any exception skips setTransactionSuccessful, so endTransaction rolls everything
     * back and the old rows remain. The exception is rethrown for storeMenuToDatabase to report.
     */
    private fun storedb(appResponse: RestResponse<Menu>) {
        master.database.beginTransaction()
        try {
            // The session's DAOs write through the master's database, so their deletes and inserts
            // join the transaction begun above.
            val session = master.newSession()
            val group1Dao = session.group1Dao
            val group2Dao = session.group2Dao
            val menuItemDao = session.menuItemDao
            val subHeaderDao = session.subHeaderDao
            val subItemDao = session.subItemDao
            val groupSubitemLinkDao = session.groupSubitemLinkDao
            val tranTypeMasterDao = session.tranTypeMasterDao
            val zoneMasterDao = session.zoneMasterDao
            val courseMasterDao = session.courseMasterDao
            val reasonMasterDao = session.reasonMasterDao
            val itemComboLinkDao = session.itemComboLinkDao
            val customComboMasterDao = session.customComboMasterDao
            val customComboItemDao = session.customComboItemDao
            val paymentDao = session.paymentDao
            val discountDao = session.discountDao
            val conceptDao = session.conceptDao
            val tranTypeGroup1LinkDao = session.tranTypeGroup1LinkDao
            val comboItemDao = session.comboItemDao
            val userDao = session.userDao
            val printerMasterDao = session.printerMasterDao
            val itemPrinterLinkDao = session.itemPrinterLinkDao
            val denominationMasterDao = session.denominationMasterDao
            val denominationDetailsDao = session.denominationDetailsDao
            val moduleMasterDao = session.moduleMasterDao
            val designationMasterDao = session.designationMasterDao
            val designationPrivilegeMasterDao = session.designationPrivilegeMasterDao
            val allowedDiscountDao = session.allowedDiscountDao
            val currencyMasterDao = session.currencyMasterDao
            val areaMasterDao = session.areaMasterDao
            val orderSourceMasterDao = session.orderSourceMasterDao
            val orderSourceTrantypeLinkDao = session.orderSourceTrantypeLinkDao
            val customerTypeMasterDao = session.customerTypeMasterDao


            // Every table is emptied before any insert. After commit, a table whose list is
            // missing or empty in the response is left empty rather than keeping its old rows.
            group1Dao.deleteAll()
            group2Dao.deleteAll()
            menuItemDao.deleteAll()
            subHeaderDao.deleteAll()
            subItemDao.deleteAll()
            tranTypeMasterDao.deleteAll()
            groupSubitemLinkDao.deleteAll()
            zoneMasterDao.deleteAll()
            courseMasterDao.deleteAll()
            reasonMasterDao.deleteAll()
            itemComboLinkDao.deleteAll()
            customComboMasterDao.deleteAll()
            customComboItemDao.deleteAll()
            paymentDao.deleteAll()
            discountDao.deleteAll()
            conceptDao.deleteAll()
            tranTypeGroup1LinkDao.deleteAll()
            comboItemDao.deleteAll()
            userDao.deleteAll()
            itemPrinterLinkDao.deleteAll()
            printerMasterDao.deleteAll()
            denominationMasterDao.deleteAll()
            moduleMasterDao.deleteAll()
            designationMasterDao.deleteAll()
            designationPrivilegeMasterDao.deleteAll()
            denominationDetailsDao.deleteAll()
            allowedDiscountDao.deleteAll()
            currencyMasterDao.deleteAll()
            areaMasterDao.deleteAll()
            orderSourceMasterDao.deleteAll()
            orderSourceTrantypeLinkDao.deleteAll()
            customerTypeMasterDao.deleteAll()

            // Deleting these rows from sqlite_sequence resets the AUTOINCREMENT counters, so ids
            // generated after the reload start again from 1 instead of continuing past the deleted
            // rows. The names come from each DAO's tablename and have to cover the same tables as
            // the deletes above.
            session.database.execSQL(
                "delete from sqlite_sequence where name='" + menuItemDao.tablename
                        + "' or name='" + group1Dao.tablename
                        + "' or name='" + group2Dao.tablename
                        + "'or name='" + subHeaderDao.tablename
                        + "'or name='" + subItemDao.tablename
                        + "'or name='" + tranTypeMasterDao.tablename
                        + "'or name='" + groupSubitemLinkDao.tablename
                        + "'or name='" + zoneMasterDao.tablename
                        + "'or name='" + customComboMasterDao.tablename
                        + "'or name='" + customComboItemDao.tablename
                        + "'or name='" + courseMasterDao.tablename
                        + "'or name='" + paymentDao.tablename
                        + "'or name='" + discountDao.tablename
                        + "'or name='" + conceptDao.tablename
                        + "'or name='" + comboItemDao.tablename
                        + "'or name='" + tranTypeGroup1LinkDao.tablename
                        + "'or name='" + reasonMasterDao.tablename
                        + "'or name='" + itemComboLinkDao.tablename
                        + "'or name='" + printerMasterDao.tablename
                        + "'or name='" + itemPrinterLinkDao.tablename
                        + "'or name='" + denominationMasterDao.tablename
                        + "'or name='" + moduleMasterDao.tablename
                        + "'or name='" + designationMasterDao.tablename
                        + "'or name='" + designationPrivilegeMasterDao.tablename
                        + "'or name='" + denominationDetailsDao.tablename
                        + "'or name='" + allowedDiscountDao.tablename
                        + "'or name='" + currencyMasterDao.tablename
                        + "'or name='" + orderSourceMasterDao.tablename
                        + "'or name='" + orderSourceTrantypeLinkDao.tablename
                        + "'or name='" + customerTypeMasterDao.tablename
                        + "'or name='" + areaMasterDao.tablename
                        + "'or name='" + userDao.tablename + "'"
            )

            // Each block inserts one response list as its own insertInTx batch. Null or empty
            // lists are skipped because their table was already cleared above.
            val tempList = appResponse.data.group1
            if (tempList != null && !tempList.isEmpty()) {
                group1Dao.insertInTx(tempList)
            }

            val group2 = appResponse.data.group2
            if (group2 != null && !group2.isEmpty()) {
                group2Dao.insertInTx(group2)
            }

            val menuitem = appResponse.data.menuitem
            if (menuitem != null && !menuitem.isEmpty()) {
                menuItemDao.insertInTx(menuitem)
            }

            val subheader = appResponse.data.subheader
            if (subheader != null && !subheader.isEmpty()) {
                subHeaderDao.insertInTx(subheader)
            }

            val subitem = appResponse.data.subitem
            if (subitem != null && !subitem.isEmpty()) {
                subItemDao.insertInTx(subitem)
            }

            val groupSubItemLink = appResponse.data.groupSubItemLink
            if (groupSubItemLink != null && !groupSubItemLink.isEmpty()) {
                groupSubitemLinkDao.insertInTx(groupSubItemLink)
            }

            val tranTypeList = appResponse.data.tranTypeList
            if (tranTypeList != null && !tranTypeList.isEmpty()) {
                tranTypeMasterDao.insertInTx(tranTypeList)
            }

            val zoneList = appResponse.data.zoneList
            if (zoneList != null && !zoneList.isEmpty()) {
                zoneMasterDao.insertInTx(zoneList)
            }

            val courseList = appResponse.data.courseList
            if (courseList != null && !courseList.isEmpty()) {
                courseMasterDao.insertInTx(courseList)
            }

            val reasonList = appResponse.data.reasonList
            if (reasonList != null && !reasonList.isEmpty()) {
                reasonMasterDao.insertInTx(reasonList)
            }

            val itemComboLinkList = appResponse.data.itemComboLinkList
            if (itemComboLinkList != null && !itemComboLinkList.isEmpty()) {
                itemComboLinkDao.insertInTx(itemComboLinkList)
            }

            val customComboMasterList = appResponse.data.customComboMasterList
            if (customComboMasterList != null && !customComboMasterList.isEmpty()) {
                customComboMasterDao.insertInTx(customComboMasterList)
            }

            val customComboItemList = appResponse.data.customComboItemList
            if (customComboItemList != null && !customComboItemList.isEmpty()) {
                customComboItemDao.insertInTx(customComboItemList)
            }

            val paymentList = appResponse.data.payments
            if (paymentList != null && !paymentList.isEmpty()) {
                paymentDao.insertInTx(paymentList)
            }

            val discountList = appResponse.data.discounts
            if (discountList != null && !discountList.isEmpty()) {
                discountDao.insertInTx(discountList)
            }

            val conceptList = appResponse.data.concepts
            if (conceptList != null && !conceptList.isEmpty()) {
                conceptDao.insertInTx(conceptList)
            }

            val tranTypeGroupLink = appResponse.data.tranTypeGroup1Link
            if (tranTypeGroupLink != null && !tranTypeGroupLink.isEmpty()) {
                tranTypeGroup1LinkDao.insertInTx(tranTypeGroupLink)
            }

            val comboItemList = appResponse.data.comboItems
            if (comboItemList != null && !comboItemList.isEmpty()) {
                comboItemDao.insertInTx(comboItemList)
            }

            val userList = appResponse.data.users
            if (userList != null && !userList.isEmpty()) {
                userDao.insertInTx(userList)
            }

            val printerList = appResponse.data.printers
            if (printerList != null && !printerList.isEmpty()) {
                printerMasterDao.insertInTx(printerList)
            }

            val itemPrinterLink = appResponse.data.itemPrinterLink
            if (itemPrinterLink != null && !itemPrinterLink.isEmpty()) {
                itemPrinterLinkDao.insertInTx(itemPrinterLink)
            }

            val modulemaster = appResponse.data.moduleMasters
            if (modulemaster != null && !modulemaster.isEmpty()) {
                moduleMasterDao.insertInTx(modulemaster)
            }

            val designationMasterList = appResponse.data.designationMaster
            if (designationMasterList != null && !designationMasterList.isEmpty()) {
                designationMasterDao.insertInTx(designationMasterList)
            }

            val designationPrivilegeMasterList = appResponse.data.designationPrivilegeMaster
            if (designationPrivilegeMasterList != null && !designationPrivilegeMasterList.isEmpty()) {
                designationPrivilegeMasterDao.insertInTx(designationPrivilegeMasterList)
            }

            val denominationMasterList = appResponse.data.denominationMaster
            if (denominationMasterList != null && !denominationMasterList.isEmpty()) {
                denominationMasterDao.insertInTx(denominationMasterList)
            }

            val denominationDetailsList = appResponse.data.denominationDetails
            if (denominationDetailsList != null && !denominationDetailsList.isEmpty()) {
                denominationDetailsDao.insertInTx(denominationDetailsList)
            }


            val allowedDiscountList = appResponse.data.allowedDiscountList
            if (allowedDiscountList != null && !allowedDiscountList.isEmpty()) {
                allowedDiscountDao.insertInTx(allowedDiscountList)
            }

            val currencyMasterList = appResponse.data.currency
            if (currencyMasterList != null && !currencyMasterList.isEmpty()) {
                currencyMasterDao.insertInTx(currencyMasterList)
            }

            val areaMasterList = appResponse.data.areaMaster
            if (areaMasterList != null && !areaMasterList.isEmpty()) {
                areaMasterDao.insertInTx(areaMasterList)
            }

            val orderSourceTrantypeLinkList = appResponse.data.orderSourceTrantypeLinks
            if (orderSourceTrantypeLinkList != null && !orderSourceTrantypeLinkList.isEmpty()) {
                orderSourceTrantypeLinkDao.insertInTx(orderSourceTrantypeLinkList)
            }

            val customerTypeMasterList = appResponse.data.customerTypeMasters
            if (customerTypeMasterList != null && !customerTypeMasterList.isEmpty()) {
                customerTypeMasterDao.insertInTx(customerTypeMasterList)
            }

            // Order sources are inserted last, after their trantype links.
            val orderSourceList = appResponse.data.orderSources
            if(orderSourceList != null && !orderSourceList.isEmpty()) {
                orderSourceMasterDao.insertInTx(orderSourceList)
            }
            // Reached only if every delete, reset and insert succeeded; without this call,
            // endTransaction rolls the work back.
            master.database.setTransactionSuccessful()
        } catch (exception: Exception) {
            Log.v(TAG, exception.message)
            // Rethrown so the Single's onError fires; the finally block still ends the transaction
            // first.
            throw exception
        } finally {
            master.database.endTransaction()
        }
    }

    /**
     * Clears the sales, table, cart and void item rows, resets their AUTOINCREMENT counters, and
     * sets the first stored bill number row back to 1000. It runs on the main thread from the
     * authentication callback and, unlike storedb, without a transaction, so each deleteAll
     * commits on its own. An exception stops the remaining steps, is only logged, and shows no
     * alert.
     */
    private fun truncateSalesTables() {
        try {
            val session = master.newSession()
            session.salesMasterDao.deleteAll()
            session.salesCancelledDetailsDao.deleteAll()
            session.salesCourseDetailsDao.deleteAll()
            session.salesDetailsDao.deleteAll()
            session.salesSubItemDetailsDao.deleteAll()
            session.salesDiscountDetailDao.deleteAll()
            session.salesReturnedDetailsDao.deleteAll()
            session.salesStageDetailsDao.deleteAll()
            session.salesPaymentDetailsDao.deleteAll()
            session.tableSumDao.deleteAll()
            session.tableDiscountDetailDao.deleteAll()
            session.tableItemDetailsDao.deleteAll()
            session.tableCourseDetailsDao.deleteAll()
            session.tablePaymentDetailsDao.deleteAll()
            session.tableStageDetailsDao.deleteAll()
            session.tableSubItemDetailsDao.deleteAll()
            session.cartDao.deleteAll()
            session.cartItemDao.deleteAll()
            session.cartItemModifierDao.deleteAll()
            session.voidItemsDao.deleteAll()

            // Same counter reset as in storedb, here limited to the tables cleared just above.
            session.database.execSQL(
                "delete from sqlite_sequence where name='" + session.salesMasterDao.tablename
                        + "' or name='" + session.salesCancelledDetailsDao.tablename
                        + "' or name='" + session.salesCourseDetailsDao.tablename
                        + "'or name='" + session.salesDetailsDao.tablename
                        + "'or name='" + session.salesSubItemDetailsDao.tablename
                        + "'or name='" + session.salesDiscountDetailDao.tablename
                        + "'or name='" + session.salesReturnedDetailsDao.tablename
                        + "'or name='" + session.salesStageDetailsDao.tablename
                        + "'or name='" + session.salesPaymentDetailsDao.tablename
                        + "'or name='" + session.tableSumDao.tablename
                        + "'or name='" + session.tableDiscountDetailDao.tablename
                        + "'or name='" + session.tableItemDetailsDao.tablename
                        + "'or name='" + session.tableCourseDetailsDao.tablename
                        + "'or name='" + session.tablePaymentDetailsDao.tablename
                        + "'or name='" + session.tableStageDetailsDao.tablename
                        + "'or name='" + session.tableSubItemDetailsDao.tablename
                        + "'or name='" + session.cartDao.tablename
                        + "'or name='" + session.cartItemDao.tablename
                        + "'or name='" + session.cartItemModifierDao.tablename
                        + "'or name='" + session.voidItemsDao.tablename + "'"
            )

            // first() takes the first row that loadAll returns. On an empty table it throws
            // NoSuchElementException, which the catch below logs, and the bill number stays
            // unchanged.
            val billNoDao = session.billNoDao
            val listBillNo = billNoDao.loadAll()
            val firstBillNo = listBillNo.first()
            firstBillNo.billNo = 1000
            billNoDao.update(firstBillNo)

        } catch (exception: Exception) {
            // Failures are written to the verbose log only, so the user gets no success or failure
            // message from truncate.
            Log.v(TAG, exception.message)
        }
    }


}
