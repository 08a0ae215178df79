/*
 * Checks for and installs newer builds of the app along two independent paths, each driven by one
 * button whose tag holds the next step. The server path sends the installed version through
 * Retrofit, stores the returned AppUpdate, downloads it with ApkDownloaderAsync and waits for the
 * downloadCompleted callback before offering install. The local path reads output.json from a
 * fixed external-storage folder, compares its version with the installed one and opens
 * app-release.apk from that folder. onClick dispatches on the tag, and every Rx subscription goes
 * into one CompositeDisposable that onDestroy clears.
 */
package com.telnoria.mpos.update

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider

import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.api.APIInterface
import com.telnoria.mpos.interfaces.DownloadCompletionListener
import com.telnoria.mpos.misc.ApkDownloaderAsync
import com.telnoria.mpos.network.RestResponse
import com.telnoria.mpos.view.activity.BaseAppCompatActivity
import com.telnoria.mpos.view.activity.SplashScreenActivity

import com.google.gson.GsonBuilder

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileInputStream

import javax.inject.Inject

import retrofit2.Retrofit

class AppUpdateActivity : BaseAppCompatActivity(), View.OnClickListener, DownloadCompletionListener {
    /**
     * Null until a server check returns versionStatus 1; the DOWNLOAD_UPDATE branch reads its
     * fileSize and skips the download while it is still null.
     */
    var appUpdate: AppUpdate? = null

    @Inject
    lateinit var retrofit: Retrofit
    /**
     * Holds the subscriptions from both the server and the local checks, so one clear in onDestroy
     * stops every pending callback from touching views after the activity is gone.
     */
    private val disposables = CompositeDisposable()
    /**
     * Must match the code checked in onRequestPermissionsResult, or the denial dialog is never
     * shown.
     */
    private val REQUEST_PERMISSION_CODE = 520

    /**
     * Stored as view tags, these values make each button a small state machine: onClick reads the
     * tag to pick the action, and the callbacks move the tag forward.
     */
    enum class UpdateStatus {
        CHECK_UPDATE, DOWNLOAD_UPDATE, INSTALL_UPDATE,
        CHECK_UPDATE_LOCAL, INSTALL_LOCAL_UPDATE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as MposApp).appComponent.inject(this)
        setContentView(R.layout.activity_app_update)
        findViewById<TextView>(R.id.version_name).text = getAppVersion()
        findViewById<TextView>(R.id.version_code).text = getAppVersionCode().toString()
        // Every clicked view needs an UpdateStatus tag, because onClick casts the tag without a
        // check.
        findViewById<Button>(R.id.button_action).tag = UpdateStatus.CHECK_UPDATE
        findViewById<Button>(R.id.button_action).setOnClickListener(this)
        // The return value is not used here; the request only prompts the user, and the answer
        // arrives in onRequestPermissionsResult.
        isStoragePremissionGranted()

        findViewById<Button>(R.id.bttn_for_local_update).tag = UpdateStatus.CHECK_UPDATE_LOCAL
        findViewById<Button>(R.id.bttn_for_local_update).setOnClickListener(this)
        findViewById<ProgressBar>(R.id.local_fetch_status_bar).visibility = View.GONE
    }

    /**
     * Returns true only on API 23 or later with the permission already held; when it is not held
     * it starts the request and returns false, so the download branch does nothing until the user
     * taps again after granting.
     */
    fun isStoragePremissionGranted(): Boolean {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true
            } else {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        REQUEST_PERMISSION_CODE)
            }
        }
        return false
    }

    /**
     * Called by ApkDownloaderAsync through DownloadCompletionListener. Only a non-empty path moves
     * the tag to INSTALL_UPDATE; on a null or empty path the tag stays DOWNLOAD_UPDATE, so the
     * next tap retries the download.
     */
    override fun downloadCompleted(path: String?) {
        findViewById<Button>(R.id.button_action).isEnabled = true
        findViewById<TextView>(R.id.status_tv).visibility = View.GONE
        if (!path.isNullOrEmpty()) {
            //enable install button
            findViewById<Button>(R.id.button_action).text = getString(R.string.update_apk)
            findViewById<Button>(R.id.button_action).tag = UpdateStatus.INSTALL_UPDATE
        }
    }

    /**
     * The request runs on the io scheduler and results come back on the main thread. onError and
     * onComplete both undo what the CHECK_UPDATE branch of onClick set up, hiding the progress bar
     * and re-enabling the button.
     */
    private fun checkForUpdate(apkInfo: ApkInfo) {
        disposables.add(retrofit.create(APIInterface::class.java)
                .checkForUpdate(apkInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<RestResponse<AppUpdate>>() {
                    override fun onNext(t: RestResponse<AppUpdate>) {
                        // errorStatus true means the server reported a failure, which is shown as
                        // the contact-admin message and leaves the tag at CHECK_UPDATE.
                        if (!t.errorStatus) {
                            findViewById<TextView>(R.id.status_tv).visibility = View.VISIBLE
                            // Only versionStatus 1 counts as an available update; null data or any
                            // other value is reported as up to date.
                            if (t.data != null && t.data.versionStatus == 1) {
                                //Update available
                                appUpdate = t.data
                                findViewById<Button>(R.id.button_action)
                                        .text = getString(R.string.download_logo)
                                findViewById<Button>(R.id.button_action)
                                        .tag = UpdateStatus.DOWNLOAD_UPDATE
                                findViewById<TextView>(R.id.status_tv)
                                        .text = getString(R.string.update_found)
                            } else {
                                //update not available
                                findViewById<TextView>(R.id.status_tv)
                                        .text = getString(R.string.app_update_to_date)
                            }
                        } else {
                            findViewById<TextView>(R.id.status_tv)
                                    .text = getString(R.string.contact_admin)
                        }
                    }

                    // The status text still reads "checking" and the tag stays CHECK_UPDATE, so
                    // tapping again repeats the check.
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        findViewById<ProgressBar>(R.id.status_progress_bar).visibility = View.GONE
                        findViewById<Button>(R.id.button_action).isEnabled = true
                    }

                    override fun onComplete() {
                        findViewById<ProgressBar>(R.id.status_progress_bar).visibility = View.GONE
                        findViewById<Button>(R.id.button_action).isEnabled = true
                    }

                })
        )
    }

    /**
     * location must end with a separator, since file names are appended directly, as in
     * ".../apks/" + "output.json".
     */
    private fun readUpdateFromLocal(location: String) {
        findViewById<ProgressBar>(R.id.local_fetch_status_bar).visibility = View.VISIBLE
        val dir = File(location)
        if (dir.exists()) {
            dir.mkdirs()
        }
        val uri = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Uri.fromFile(File(location + "output.json"))
        } else {
            FileProvider.getUriForFile(this,
                    applicationContext.packageName + ".provider", File(location + "output.json"))
        }
        val jsonFile = File(location + "output.json")
        if (jsonFile.exists()) {
            // Reading and parsing run on the io scheduler. The file must hold a JSON array of
            // ApkDetails, and only the first entry is used. An empty array becomes an error whose
            // message is shown in local_check_status, and a Gson parse failure thrown inside
            // create also reaches onError.
            Single.create(SingleOnSubscribe<ApkInfo> {
                val bytes = FileInputStream(jsonFile).use { it.readBytes() }
                val json = String(bytes)
                val apkDetailsList = GsonBuilder().serializeNulls().create()
                        .fromJson(json, Array<ApkDetails>::class.java).toList()
                if (apkDetailsList.isNotEmpty()) {
                    it.onSuccess(apkDetailsList[0].apkInfo)
                } else {
                    it.onError(Throwable("Apk details not found"))
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SingleObserver<ApkInfo> {
                        override fun onSubscribe(d: Disposable) {
                            disposables.add(d)
                        }

                        override fun onSuccess(t: ApkInfo) {
                            findViewById<Button>(R.id.bttn_for_local_update).isEnabled = true
                            findViewById<ProgressBar>(R.id.local_fetch_status_bar).visibility = View.GONE
                            val versionCode = getAppVersionCode()
                            val versionName = getAppVersion()
                            // Worked case with installed code 5 and name "1.4": a file with code 6
                            // offers install, code 5 with name "1.4.1" also offers install, and
                            // code 5 with "1.4" or any code below 5 shows update_not_found.
                            if (t.versionCode > versionCode) {
                                findViewById<Button>(R.id.bttn_for_local_update).text = getString(R.string.update_apk)
                                findViewById<Button>(R.id.bttn_for_local_update).tag = UpdateStatus.INSTALL_LOCAL_UPDATE
                                findViewById<TextView>(R.id.local_check_status)
                                        .text = getString(R.string.update_found)
                            } else if (t.versionCode == versionCode && t.versionName != versionName){
                                findViewById<Button>(R.id.bttn_for_local_update).text = getString(R.string.update_apk)
                                findViewById<Button>(R.id.bttn_for_local_update).tag = UpdateStatus.INSTALL_LOCAL_UPDATE
                                findViewById<TextView>(R.id.local_check_status)
                                        .text = getString(R.string.update_found)
                            } else {
                                findViewById<TextView>(R.id.local_check_status)
                                        .text = getString(R.string.update_not_found)
                            }
                        }

                        override fun onError(e: Throwable) {
                            findViewById<ProgressBar>(R.id.local_fetch_status_bar).visibility = View.GONE
                            findViewById<TextView>(R.id.local_check_status)
                                    .text = e.message
                            findViewById<Button>(R.id.bttn_for_local_update).isEnabled = true

                        }

                    })
        } else {
            // Without output.json no read is started, and only this message is set.
            findViewById<TextView>(R.id.local_check_status)
                    .text = getString(R.string.config_file_not_found)
        }
    }

    override fun onClick(view: View?) {
        val status = view?.tag as UpdateStatus
        when (status) {
            UpdateStatus.CHECK_UPDATE -> {
                // The installed version code and name are sent so the server can decide
                // versionStatus.
                val apkInfo = ApkInfo(getAppVersionCode(), getAppVersion())
                findViewById<Button>(R.id.button_action).isEnabled = false
                findViewById<ProgressBar>(R.id.status_progress_bar).visibility = View.VISIBLE
                findViewById<TextView>(R.id.status_tv).text = getString(R.string.checking_for_update)
                checkForUpdate(apkInfo)
            }
            UpdateStatus.DOWNLOAD_UPDATE -> {
                if (isStoragePremissionGranted() && appUpdate != null) {
                    findViewById<Button>(R.id.button_action).isEnabled = false
                    findViewById<TextView>(R.id.status_tv).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.status_tv).text =
                            getString(R.string.downloading_update)
                    // The base URL is built from ip_address in MPOS_SECURE_PREF plus "/mpos/apk/".
                    // The task gets the shared progress bar, the expected fileSize and this
                    // activity as its completion listener.
                    ApkDownloaderAsync(findViewById(R.id.status_progress_bar),
                            this, appUpdate!!.fileSize,
                            "http://" + getSharedPreferences("MPOS_SECURE_PREF", MODE_PRIVATE).getString("ip_address", "") + "/mpos/apk/").execute()
                }
            }
            UpdateStatus.CHECK_UPDATE_LOCAL -> {
                findViewById<Button>(R.id.bttn_for_local_update).isEnabled = false
                // Same folder openNewVersion installs from, so output.json and app-release.apk are
                // expected side by side.
                val path = Environment.getExternalStorageDirectory().absolutePath + "/TelnoriaPOS/apks/"
                readUpdateFromLocal(path)
            }
            // Reached only after a local check found a newer build and retagged the local button.
            UpdateStatus.INSTALL_LOCAL_UPDATE -> {
                val path = Environment.getExternalStorageDirectory().absolutePath + "/TelnoriaPOS/apks/"
                openNewVersion(path)
            }
            else -> {
                findViewById<Button>(R.id.button_action).isEnabled = false
                val path = Environment.getExternalStorageDirectory().absolutePath + "/TelnoriaPOS/apks/"
                openNewVersion(path)
            }
        }
    }

    /**
     * Only a single granted result counts as success; anything else for this code shows the
     * storage-permission error dialog, and other request codes go to the superclass.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == REQUEST_PERMISSION_CODE) {
            if (grantResults.size != 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                SplashScreenActivity.ErrorDialog.newInstance(getString(R.string.device_storage_permission))
                        .show(fragmentManager, "error_fragment")
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear() disposes every held subscription, so pending checks do not call back into a
        // destroyed activity.
        disposables.clear()
    }

    /**
     * Falls back to an empty name if the package cannot be found, which then differs from any
     * non-empty versionName in the local comparison.
     */
    private fun getAppVersion(): String {
        return try {
            packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Falls back to 0, so a local file with any positive versionCode counts as newer.
     */
    private fun getAppVersionCode(): Int {
        try {
            return packageManager.getPackageInfo(packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * Below Android N a raw file URI is used; from N on, a FileProvider URI with authority
     * packageName + ".provider" is used. The provider must be declared with a path covering this
     * folder, or getUriForFile throws IllegalArgumentException. FLAG_GRANT_READ_URI_PERMISSION
     * lets the package installer read the content URI.
     */
    fun openNewVersion(location: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        val uri = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Uri.fromFile(File(location + "app-release.apk"))
        } else {
            FileProvider.getUriForFile(this,
                    applicationContext.packageName + ".provider", File(location + "app-release.apk"))
        }
        if (uri != null) {
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(intent)
        } else {
            Toast.makeText(this, R.string.could_find_apk_path, Toast.LENGTH_SHORT).show()
        }
        // Re-enables the server button in every case, including when the install was started from
        // the local button.
        findViewById<Button>(R.id.button_action).isEnabled = true
    }
}
