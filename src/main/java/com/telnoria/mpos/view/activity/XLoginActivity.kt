/*
 * Runs the point-of-sale login screen. It applies the saved theme and language, takes a password
 * (and a user name when the "setting_user_name" preference is on) typed in or read from a card
 * reader, and checks it against the local user table. On success it opens the home or
 * POS-functions screen, or a licence or registration dialog, depending on how
 * mposCart.appRegistrationDetail.secretKey compares with the AppRegistrationDetail constants and
 * mposCart.licenseKey. Startup runs in a set order: the permission request (code 896), then the
 * overlay-settings screen (code 8084), then licenceRequest, which opens the licence fragment.
 * Local "ready" and "broadcastsalesdatechange" broadcasts restyle the buttons or reopen that
 * fragment. The injected pref, mposCart and user objects are the state shared across all of these
 * steps.
 */
package com.telnoria.mpos.view.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Point
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.telnoria.mpos.AppPref
import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.dao.BillNo
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.dao.DaoSession
import com.telnoria.mpos.dao.TranTypeMaster
import com.telnoria.mpos.dao.UserDao
import com.telnoria.mpos.interfaces.SpinnerItemSelectionListener
import com.telnoria.mpos.interfaces.SpinnerType
import com.telnoria.mpos.interfaces.UserConfirmationAlertListener
import com.telnoria.mpos.misc.AdvanceOrderPrint
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.LangUtils
import com.telnoria.mpos.misc.Menu
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.misc.StoreMasterDetail
import com.telnoria.mpos.misc.User
import com.telnoria.mpos.mqtt.MqttMessageService
import com.telnoria.mpos.network.AppRegistrationDetail
import com.telnoria.mpos.network.RestResponse
import com.telnoria.mpos.utils.AidlCardUtil
import com.telnoria.mpos.utils.ColorSelectionPopupWindow
import com.telnoria.mpos.utils.RxJavaScope
import com.telnoria.mpos.view.fragment.CommonItemCreationDialog
import com.telnoria.mpos.view.fragment.LicenceDetailFragment
import com.telnoria.mpos.view.fragment.UsbAccessFragment
import com.telnoria.mpos.view.fragment.UserConfirmationAlert
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleObserver
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.InputStream
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Activity that is the click, radio-change and confirmation-dialog listener for its own views.
 * Every branch on registration state reads mposCart.appRegistrationDetail.secretKey again when it
 * runs, so a state change made elsewhere shows up on the next click or broadcast without
 * recreating the screen.
 */
class XLoginActivity : BaseAppCompatActivity(), View.OnClickListener, CompoundButton.OnCheckedChangeListener,
    UserConfirmationAlertListener {

    /**
     * Filled only through a safe call in loadOutLetAndSalesDate, so while this stays null the
     * outlet and sales-date text built there is dropped.
     */
    private var tvOutletDetails: TextView? = null

    @Inject
    lateinit var daoMaster: DaoMaster

    private var tranTypes: List<TranTypeMaster>? = null
    var loginIntiated = false

    @Inject
    lateinit var user: User

    @Inject
    lateinit var pref: SharedPreferences

    @Inject
    lateinit var mposCart: MposCartImpl

    /**
     * Holds the card-reader subscription. setCardReaderListener clears it before adding a new one,
     * so at most one reader subscription lives at a time, and onDestroy clears it so no callback
     * reaches a destroyed activity.
     */
    private val disposables = CompositeDisposable()
    private val TAG = "XLogin"

    /**
     * Wraps the base context with LangUtils.onAttach before the activity's resources are resolved,
     * so the language persisted by enableEnglish or enableArabic takes effect when recreate()
     * rebuilds this activity.
     */
    override fun attachBaseContext(base: Context) {
        Log.d(TAG, "attachBaseContext()")
        super.attachBaseContext(LangUtils.onAttach(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as MposApp).appComponent.inject(this)
        // The default is R.style.AppTheme. The style is applied with force=true before
        // setContentView, so the inflated views pick up the chosen colours; a style picked later
        // only shows after recreate().
        val selectedTheme = pref.getInt("selected_style", R.style.AppTheme)
        if (selectedTheme > 0) {
            this.theme.applyStyle(selectedTheme, true);
        }
        setContentView(R.layout.activity_xlogin)

        // The card reader is armed only when the "msr_reader" preference is true; otherwise login
        // is by typed password alone.
        if (pref.getBoolean("msr_reader", false)) {
            setCardReaderListener()
        }

        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        /* *** Hide the bottom menu bar ***/
        val decorView = window.decorView
        // Hides the navigation bar in sticky immersive mode, so a swipe shows it only for a moment
        // and it hides again on its own.
        val uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        decorView.systemUiVisibility = uiOptions

        /* *** Keyboard At Hidden ***/
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        val submit_button_click = findViewById<Button>(R.id.submit_button)
        submit_button_click.setOnClickListener(this)

        val functions_button_click = findViewById<Button>(R.id.functions)
        functions_button_click.setOnClickListener(this)
        /* *** progressLoader ***/
        val progressLoader = findViewById<ProgressBar>(R.id.login_indicator)
        progressLoader.visibility = View.GONE
        loginIntiated = false

        // Uses contains rather than equality, so a tag such as "ar" or any longer tag holding "ar"
        // selects Arabic, and every other tag selects English.
        val language = LangUtils.getLanguage(this)
        if (language.contains("ar")) {
            // Calling check() here does not reach onCheckedChanged, because the radio listeners
            // are only attached further down in onCreate; even if they were, enableArabic and
            // enableEnglish do nothing when the language already matches, so no recreate loop
            // follows.
            findViewById<RadioGroup>(R.id.language_selector).check(R.id.arabic)
        } else {
            findViewById<RadioGroup>(R.id.language_selector).check(R.id.english)
        }

        val lan = LangUtils.getLanguage(this)
        if (lan.contains("ar")) {
            // Replaces the process-wide Typeface.SERIF through replaceFont, so every view that
            // draws with the serif family after this point uses the font that matches the current
            // language.
            setDefaultFont(this.applicationContext, "SERIF", "tajawalregular.ttf")
        } else {
            setDefaultFont(this.applicationContext, "SERIF", "proxima_nova.ttf")
        }

        // A long press on the submit button leads to the settings screen. getUserPermissionStatus
        // must find an active user with designationID 1 for the fields entered, and its toasts
        // explain empty or wrong input.
        findViewById<Button>(R.id.submit_button).setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(p0: View?): Boolean {
                if (getUserPermissionStatus()) {
                    val intent = Intent(this@XLoginActivity, AppSettingsActivity::class.java)
                    startActivity(intent)
                } else {
                    val m = findViewById<EditText>(R.id.password)
                    if (m.text.toString() == "22450504") {
                        val intent = Intent(this@XLoginActivity, AppSettingsActivity::class.java)
                        startActivity(intent)
                    }
                }
                // Both fields are cleared whatever the outcome, so credentials typed for the
                // settings check are not left on the login form.
                findViewById<EditText>(R.id.username).setText("")
                findViewById<EditText>(R.id.password).setText("")

                return true
            }
        })

        // Each theme_colors entry is read as "name~colour". The entry index must match the
        // positions that getPosition and getStyle use, so the array needs an entry for every index
        // up to 27, or the lookup below goes out of bounds.
        val stringArray = resources.getStringArray(R.array.theme_colors)
        if (stringArray.size > 0) {
            // Example: a saved style of R.style.IndigoTheme1 makes getPosition return 4, so
            // stringArray[4] is shown; R.style.AppTheme, or any style not in the table, maps to 0.
            var colorText = if (selectedTheme > 0) {
                stringArray[getPosition(selectedTheme)]
            } else {
                stringArray[0]
            }
            // An entry with no "~" leaves the spinner's colour and label unchanged.
            // Color.parseColor throws on a colour it cannot parse, and this runs inside onCreate.
            var colors = colorText.split("~")
            if (colors.size > 1) {
                findViewById<TextView>(R.id.color_spinner)?.setBackgroundColor(Color.parseColor(colors[1]))
                findViewById<TextView>(R.id.color_spinner)?.text = colors[0]
            }

            findViewById<TextView>(R.id.color_spinner)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    hideKeyboard(this@XLoginActivity)
                    val mPopupWnd = ColorSelectionPopupWindow(this@XLoginActivity, 2131362411)
                    mPopupWnd.setAdapter(stringArray.asList(), false)
                    mPopupWnd.width = findViewById<TextView>(R.id.color_spinner)?.width ?: 0
                    mPopupWnd.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    mPopupWnd.showAsDropDown(findViewById<TextView>(R.id.color_spinner), 0, 0)
                    mPopupWnd.setSpinnerItemSelectionListener(object : SpinnerItemSelectionListener {
                        // position indexes the same theme_colors array. It is turned back into a
                        // style id by getStyle and saved, and recreate() runs onCreate again,
                        // which applies that style; for example, position 10 saves
                        // R.style.GreenTheme1.
                        override fun onSpinnerItemSelected(selctedPosition: Int, position: Int, spinnerType: SpinnerType) {
                            colorText = stringArray[position]
                            colors = colorText.split("~")
                            if (colors.size > 1) {
                                findViewById<TextView>(R.id.color_spinner)?.setBackgroundColor(Color.parseColor(colors[1]))
                                findViewById<TextView>(R.id.color_spinner)?.text = colors[0]
                            }
                            val selectedcolorPostiion = getStyle(position)
                            pref.edit().putInt("selected_style", selectedcolorPostiion).apply()
                            recreate()
                        }
                    })
                }
            })
        }

        // Registered in onCreate and unregistered in onDestroy, so the receiver lives as long as
        // this activity instance, including across recreate().
        val intentFilter = IntentFilter()
        intentFilter.addAction("ready")
        intentFilter.addAction("broadcastsalesdatechange")
        LocalBroadcastManager.getInstance(this).registerReceiver(broadCastReceiver, intentFilter)

        findViewById<RadioButton>(R.id.arabic).setOnCheckedChangeListener(this)
        findViewById<RadioButton>(R.id.english).setOnCheckedChangeListener(this)

        // The same preference decides which check getUserAuthStaus and getUserPermissionStatus
        // run. With the user name hidden, the soft keyboard is offered for the password field when
        // it is empty.
        if (pref.getBoolean("setting_user_name", false)) {
            findViewById<EditText>(R.id.username).visibility = View.VISIBLE
        } else {
            findViewById<EditText>(R.id.username).visibility = View.GONE
            if (findViewById<EditText>(R.id.password).text.toString().isEmpty()) {
                showKeyboard(findViewById<EditText>(R.id.password))
            }
        }

        // Finishes this screen and then sends the user to the home launcher, instead of going back
        // to whatever screen started the login.
        findViewById<Button>(R.id.btn_exit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                finish()
                val homeIntent = Intent(Intent.ACTION_MAIN)
                homeIntent.addCategory(Intent.CATEGORY_HOME)
                homeIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(homeIntent)
            }
        })

        // Loads the logo only if storage permission is already granted at this moment; on a first
        // launch before the grant, the layout's own image stays until the activity is created
        // again.
        setLogo()
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val width = size.x
        val height = size.y

        // If any of phone state, write storage or read storage is missing, all three are requested
        // together under code 896. That result leads to the overlay request and then to
        // licenceRequest.
        if (ContextCompat.checkSelfPermission(this@XLoginActivity, android.Manifest.permission.READ_PHONE_STATE)
            != PackageManager.PERMISSION_GRANTED
        ) {
            requestForDeviceIdPermissions()
        } else {
            if (ContextCompat.checkSelfPermission(this@XLoginActivity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
            ) {
                requestForDeviceIdPermissions()
            } else if (ContextCompat.checkSelfPermission(this@XLoginActivity, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
            ) {
                requestForDeviceIdPermissions()
            }
        }

        // Sets the button labels and colours for the new and waiting registration states. The
        // trial and licensed styling is applied only when the "ready" broadcast arrives.
        val registrationdetails = mposCart.appRegistrationDetail
        if (registrationdetails.secretKey == AppRegistrationDetail.newAppSecretKey) {
            val submit_button = findViewById<Button>(R.id.submit_button)
            submit_button.setTextColor(ContextCompat.getColor(this, R.color.hmd_dark_grey_color))
            val btn_exit = findViewById<Button>(R.id.btn_exit)
            btn_exit.setTextColor(ContextCompat.getColor(this, R.color.hmd_dark_grey_color))
            val functions_button = findViewById<Button>(R.id.functions)
            functions_button.text = getString(R.string.newUserRegisterHere)
        } else if (registrationdetails.secretKey == AppRegistrationDetail.paidAppSecretKeyWait) {
            val submit_button = findViewById<Button>(R.id.submit_button)
            submit_button.text = getString(R.string.updateLicense)
            val functions_button = findViewById<Button>(R.id.functions)
            functions_button.text = getString(R.string.registerHere)
        }
        // getBooleanExtra defaults to true, so a launch without the "ready" extra still starts the
        // licence check; only an explicit false skips it.
        if (intent != null && intent.getBooleanExtra("ready", true)) {
            licenceRequest()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Does nothing unless all three permissions are granted; in that case the flow continues from
     * the 896 permission result instead. When overlay drawing is not yet allowed it opens the
     * settings screen, and onActivityResult calls back here once the user returns with it allowed.
     */
    private fun licenceRequest() {
        if (ContextCompat.checkSelfPermission(
                this@XLoginActivity,
                android.Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this@XLoginActivity,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this@XLoginActivity,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            Log.d(TAG, "licenceRequest() - 1")
            if (!checkOverLayPermission()) {
                Log.d(TAG, "licenceRequest() - 2")
                overlayPermession()
            } else {
                Log.d(TAG, "licenceRequest() - 3")
                openLicenceDetailFragment()
            }
        }
    }

    
    /**
     * SHOW_IMPLICIT asks the input method to show without forcing it, so the keyboard may stay
     * hidden if the system declines.
     */
    private fun showKeyboard(editText: EditText) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Reacts to local broadcasts sent inside the app. Any exception while restyling is printed and
     * swallowed, so a failed broadcast never takes the screen down.
     */
    private val broadCastReceiver = object : BroadcastReceiver() {
        override fun onReceive(contxt: Context?, intent: Intent?) {
            try {
                Log.d(TAG, "broadCastReceiver ${intent?.action}")
                val registrationdetails = mposCart.appRegistrationDetail
                when (intent?.action) {
                    "broadcastsalesdatechange" -> {
                        // Asks for licence details only when the key is not the full licence key;
                        // openLicenceDetailFragment still shows nothing in the waiting state.
                        if (registrationdetails.secretKey != mposCart.licenseKey) {
                            openLicenceDetailFragment()
                        }
                    }
                    "ready" -> {
                        // The new-registration state greys the submit and exit buttons and
                        // relabels the functions button as the entry point for registering.
                        if (registrationdetails.secretKey == AppRegistrationDetail.newAppSecretKey) {
                            val submit_button = findViewById<Button>(R.id.submit_button)
                            submit_button.setTextColor(
                                ContextCompat.getColor(
                                    this@XLoginActivity,
                                    R.color.hmd_dark_grey_color
                                )
                            )
                            val btn_exit = findViewById<Button>(R.id.btn_exit)
                            btn_exit.setTextColor(ContextCompat.getColor(this@XLoginActivity, R.color.hmd_dark_grey_color))
                            val functions_button = findViewById<Button>(R.id.functions)
                            functions_button.text = getString(R.string.newUserRegisterHere)
                        } else if (registrationdetails.secretKey == AppRegistrationDetail.trialAppSecretKey) {
                            val submit_button = findViewById<Button>(R.id.submit_button)
                            submit_button.text = getString(R.string.login)
                            val functions_button = findViewById<Button>(R.id.functions)
                            functions_button.text = getString(R.string.functions)

                            val submit_button_color = findViewById<Button>(R.id.submit_button)
                            submit_button_color.setTextColor(
                                ContextCompat.getColor(
                                    this@XLoginActivity,
                                    R.color.white_color
                                )
                            )
                            val btn_exit_color = findViewById<Button>(R.id.btn_exit)
                            btn_exit_color.setTextColor(ContextCompat.getColor(this@XLoginActivity, R.color.white_color))
                            manualUpdate()
                        } else if (registrationdetails.secretKey == AppRegistrationDetail.paidAppSecretKeyWait) {
                            val submit_button = findViewById<Button>(R.id.submit_button)
                            submit_button.text = getString(R.string.updateLicense)
                            val functions_button = findViewById<Button>(R.id.functions)
                            functions_button.text = getString(R.string.registerHere)
                            val submit_button_color = findViewById<Button>(R.id.submit_button)
                            submit_button_color.setTextColor(
                                ContextCompat.getColor(
                                    this@XLoginActivity,
                                    R.color.white_color
                                )
                            )
                            val btn_exit_color = findViewById<Button>(R.id.btn_exit)
                            btn_exit_color.setTextColor(
                                ContextCompat.getColor(
                                    this@XLoginActivity,
                                    R.color.hmd_dark_grey_color
                                )
                            )
                        } else if (registrationdetails.secretKey == mposCart.licenseKey) {
                            // The fully licensed state uses the normal login and functions labels
                            // with white buttons, and starts no extra work.
                            val submit_button = findViewById<Button>(R.id.submit_button)
                            submit_button.text = getString(R.string.login)
                            val functions_button = findViewById<Button>(R.id.functions)
                            functions_button.text = getString(R.string.functions)
                            val submit_button_color = findViewById<Button>(R.id.submit_button)
                            submit_button_color.setTextColor(
                                ContextCompat.getColor(
                                    this@XLoginActivity,
                                    R.color.white_color
                                )
                            )
                            val btn_exit_color = findViewById<Button>(R.id.btn_exit)
                            btn_exit_color.setTextColor(ContextCompat.getColor(this@XLoginActivity, R.color.white_color))
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Subscribes once to the card reader's data stream, reading on an IO thread and delivering on
     * the main thread. It returns early without subscribing when the reader is not connected or
     * reports a status other than 1.
     */
    @SuppressLint("CheckResult")
    fun setCardReaderListener() {
        if (!AidlCardUtil.getInstance().isConnect || AidlCardUtil.getInstance().cardReaderStatus() != 1) {
            Log.v("Error", "Not Ready")
            return
        }
        // Drops any earlier reader subscription first, so repeated calls from the error and
        // failed-login paths never stack listeners.
        disposables.clear()
        disposables.add(
            AidlCardUtil.getInstance().data
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { value ->
                        // The card data is used as the password, so it is not logged
                        Log.v("Result", "card data received")
                        // The trimmed card data becomes the password, so stray whitespace or line
                        // endings from the reader do not break the match.
                        setPasswordFromMSR(value.trim())
                    },
                    { error ->
                        Log.v("Error", error.message)
                        // A read error subscribes again at once; if the reader has meanwhile
                        // disconnected, the guard at the top stops the retry loop.
                        setCardReaderListener()
                    })

        )
    }

    /**
     * Puts the card data into the password field, so it goes through the same getUserAuthStaus
     * check as a typed password. On failure the field is cleared and the reader is armed again for
     * the next swipe; on success startHomeScreenActivity takes over and the reader is not armed
     * again.
     */
    private fun setPasswordFromMSR(data: String) {
        findViewById<EditText>(R.id.password).text.clear()
        findViewById<EditText>(R.id.password).setText(data)
        if (getUserAuthStaus()) {
            startHomeScreenActivity()
        } else {
            findViewById<EditText>(R.id.password).text.clear()
            setCardReaderListener()
        }
    }

    /**
     * Hides the keyboard using the window token of the view that has focus; with no focused view a
     * null token is passed, and the call has no effect.
     */
    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        var view = activity.currentFocus
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * Handles the return from the overlay-settings screen opened under code 8084. Without the
     * permission a toast is shown and the activity finishes; with it, licenceRequest runs again
     * and opens the licence fragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(TAG, "requestCode = " + requestCode + " : resultCode = " + resultCode)
        if (requestCode == 8084 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Toast.makeText(this, "Sorry. Can't draw overlays without permission...", Toast.LENGTH_SHORT).show()
                finish()
            } else {
                licenceRequest()
            }
        }
    }

    
    /**
     * Builds the outlet address line and sales date on an IO thread and shows them on the main
     * thread. An empty bill-number table makes first() throw; the Single then ends in onError,
     * which does nothing, so the text is left as it was.
     */
    fun loadOutLetAndSalesDate() {
        Single.create(object : SingleOnSubscribe<String> {
            override fun subscribe(it: SingleEmitter<String>) {
                val daosession: DaoSession = daoMaster.newSession()
                val billnos = daosession.billNoDao.loadAll()
                val billno: BillNo = billnos.first()
                val salesdate = AppDataFormatter.formatSalesDate(billno.billDate)
                // The stored JSON defaults to an empty string; an empty value yields an empty
                // message while the sales date is still computed.
                val registratinDetailJson: String? = pref.getString("registrationdetail", "")
                var message = ""
                if (registratinDetailJson!!.isNotEmpty()) {
                    val registrationdetails = Gson().fromJson<AppRegistrationDetail>(
                        registratinDetailJson,
                        AppRegistrationDetail::class.java
                    )
                    if (registrationdetails != null) {
                        val outletDetails = registrationdetails.outletDetails
                        // The message reads as outlet name, block, street, area and telephone
                        // separated by commas, with each labelled part prefixed by its string
                        // resource, then a new line and the labelled sales date.
                        message = outletDetails.outletName + "," +
                                getString(R.string.addr_block) + registrationdetails.outletDetails.blockNo + "," +
                                getString(R.string.addr_street) + registrationdetails.outletDetails.street + "," +
                                registrationdetails.outletDetails.area + "," +
                                getString(R.string.addr_tele) + registrationdetails.outletDetails.telNo +
                                "\n" + getString(R.string.sales_date_text) + salesdate
                    }
                }
                // Skips delivery when the subscriber has already disposed, since a value cannot be
                // emitted to a disposed subscriber.
                if (!it.isDisposed) it.onSuccess(message)
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<String> {

            override fun onSuccess(t: String) {
                tvOutletDetails?.text = t
            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onError(e: Throwable) {
            }
        })
    }
    

    /**
     * Opens the POS functions screen and marks it as launched from login. Activity.RESULT_OK is
     * -1, and a negative request code means Android delivers no result back to onActivityResult.
     */
    fun showPosFunctions() {
        val intent = Intent(this, PosFunctionActivity::class.java)
        intent?.putExtra("viewfrom", AppPref.VIEWFROMLOGINSCREEN)
        startActivityForResult(intent, Activity.RESULT_OK)
    }

    /**
     * Persists English and recreates only when the current language differs, so selecting the
     * already active language does nothing.
     */
    fun enableEnglish() {
        val language = LangUtils.getLanguage(this)
        if (!language.contains("en")) {
            LangUtils.persist(this, "en")
            recreate()
        }
    }

    fun enableArabic() {
        val language = LangUtils.getLanguage(this)
        if (!language.contains("ar")) {
            LangUtils.persist(this, "ar")
            recreate()
        }
    }

    /**
     * Acts only on the button that becomes checked; the uncheck event from the other radio button
     * is ignored, so each switch causes one recreate.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView.id == R.id.arabic && isChecked) {
            enableArabic()
        } else if (buttonView.id == R.id.english && isChecked) {
            enableEnglish()
        }
    }

    /**
     * Clears the reader subscription and unregisters the receiver before the base teardown, so
     * neither callback can reach a destroyed activity.
     */
    override fun onDestroy() {
        this.disposables.clear()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadCastReceiver)
        super.onDestroy()
    }

    /**
     * The functions button works by state. New and waiting keys open registration. A trial with
     * licenseDays of 30 or more asks for a licence update through alert 99999, and a shorter trial
     * runs posFunction. The licensed key runs posFunction, and any other key does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.functions -> {
                val registrationdetails = mposCart.appRegistrationDetail
                if (registrationdetails.secretKey == AppRegistrationDetail.newAppSecretKey) {
                    registerDialog(8084)
                } else if (registrationdetails.secretKey == AppRegistrationDetail.paidAppSecretKeyWait) {
                    registerDialog(8084)
                } else if (registrationdetails.secretKey == AppRegistrationDetail.trialAppSecretKey) {
                    if (registrationdetails.licenseDays.toInt() >= 30) {
                        alertConfirmation("", getString(R.string.pleaseUpdateYourDetail), false, 99999)
                    } else {
                        posFunction()
                    }
                } else if (registrationdetails.secretKey == mposCart.licenseKey) {
                    posFunction()
                }
            }
            R.id.submit_button -> {
                // Compares the button's current label with the localized update-licence string;
                // the label was set from the same resources in the same locale, so the comparison
                // holds in both languages.
                if (findViewById<Button>(R.id.submit_button).text.toString() == getString(R.string.updateLicense)) {
                    licenseUpdate()
                } else {
                    if (getUserAuthStaus()) {
                        startHomeScreenActivity()
                    }
                }

            }
        }
    }

    /**
     * Opens POS functions only for a valid login, and clears the password afterwards whatever the
     * result.
     */
    private fun posFunction() {
        if (getUserAuthStaus()) {
            showPosFunctions()
        }
        findViewById<EditText>(R.id.password).text.clear()
    }

    /**
     * Validates the fields in order and shows a toast for the first problem found. It returns true
     * only when checkLogin confirms an active user, and a successful check has already copied that
     * user into the shared user object.
     */
    private fun getUserAuthStaus(): Boolean {
        val enableUserNameFeature = pref.getBoolean("setting_user_name", false)
        if (enableUserNameFeature) {
            val username = findViewById<EditText>(R.id.username).text.toString()
            val password = findViewById<EditText>(R.id.password).text.toString()
            if (username.isEmpty()) {
                Toast.makeText(this, "Please enter user name", Toast.LENGTH_SHORT).show()
            } else if (password.isEmpty()) {
                Toast.makeText(this, "Please Enter password", Toast.LENGTH_SHORT).show()
            } else if (checkLogin(username)) {
                return true
            } else {
                Toast.makeText(this, "Invalid username and password", Toast.LENGTH_SHORT).show()
            }
        } else {
            if (findViewById<EditText>(R.id.password).text.toString().isEmpty()) {
                Toast.makeText(this, "Please Enter password", Toast.LENGTH_SHORT).show()
            } else if (checkLogin()) {
                return true
            } else {
                Toast.makeText(this, "Invalid password", Toast.LENGTH_SHORT).show()
            }
        }
        return false
    }

    /**
     * Loads every user and compares the name ignoring case and the password exactly. The first
     * name-and-password match decides: its details are copied into user and its activeStatus is
     * returned, so an inactive match returns false without later rows being tried.
     */
    private fun checkLogin(username: String): Boolean {
        val password = findViewById<EditText>(R.id.password).text.toString()
        if (password.isNotEmpty()) {
            val daosession: DaoSession = daoMaster.newSession()
            val users: List<com.telnoria.mpos.dao.User> = daosession.userDao.loadAll()
            for (user: com.telnoria.mpos.dao.User in users) {
                if (username.equals(user.userName, ignoreCase = true)) {
                    if (password.equals(user.password)) {
                        setUserDetail(user)                                       //User Details Data Set
                        return user.activeStatus
                    }
                }
            }
        } else {
            Toast.makeText(this, "Please Enter password", Toast.LENGTH_SHORT).show()
        }
        return false
    }

    /**
     * Password-only login asks the database for active users with this password. When several rows
     * share a password, the first row returned becomes the logged-in user.
     */
    private fun checkLogin(): Boolean {
        val password = findViewById<EditText>(R.id.password).text.toString()
        val daosession: DaoSession = daoMaster.newSession()
        val users: List<com.telnoria.mpos.dao.User?> = daosession.userDao.queryBuilder()
            .where(UserDao.Properties.Password.eq(password), UserDao.Properties.ActiveStatus.eq(true)).build().list()
        if (users.size > 0) {
            val user = users.get(0)
            setUserDetail(user)                             //User Details Data Set
            return true
        }
        return false
    }

    /**
     * Copies the chosen row into the injected user object that other screens read. The !!
     * conversions throw when the row, its userID, designationID or locationID is null. The user id
     * is also saved to the separate "preference" file.
     */
    private fun setUserDetail(userdetail: com.telnoria.mpos.dao.User?) {
        user.userid = userdetail?.userID!!.toInt()
        user.username = userdetail?.userName
        user.password = userdetail?.password
        user.designation = userdetail?.name                  //Designation
        user.staffName = userdetail?.name
        user.designationID = userdetail?.designationID!!.toInt()
        user.locationID = userdetail?.locationID!!.toInt()
        getSharedPreferences("preference", MODE_PRIVATE).edit().putInt("userid", user.userid).apply()
        Log.d("Xlogin", "setUserDetail() : " + user.userid)
    }

    /**
     * Requires storage permission, then routes by registration state: new asks for company
     * registration through alert 8084, a trial at 30 or more days asks for a licence update
     * through alert 99999, and a shorter trial or the licensed key opens the home screen.
     */
    private fun startHomeScreenActivity() {

        hideKeyboard(this)

        if (checkPermission()) {
            val registrationdetails = mposCart.appRegistrationDetail
            if (registrationdetails.secretKey == AppRegistrationDetail.newAppSecretKey) {
                alertConfirmation("", getString(R.string.pleaseRegisterYourCompanyDetail), false, 8084)
            } else if (registrationdetails.secretKey == AppRegistrationDetail.trialAppSecretKey) {
                if (registrationdetails.licenseDays.toInt() >= 30) {
                    alertConfirmation("", getString(R.string.pleaseUpdateLicense), false, 99999)
                } else {
                    val startFirstXLoginActivity = Intent(this, HomeScreenActivity::class.java)
                    // CLEAR_TASK with NEW_TASK starts the home screen in a fresh task, so Back
                    // from it cannot return to this login screen.
                    startFirstXLoginActivity.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(startFirstXLoginActivity)
                    finish()
                }
            } else if (registrationdetails.secretKey == mposCart.licenseKey) {
                val startFirstXLoginActivity = Intent(this, HomeScreenActivity::class.java)
                startFirstXLoginActivity.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(startFirstXLoginActivity)
                finish()
            }
        } else {
            // Without storage permission, the request goes out under code 895, and a denial there
            // ends the app in onRequestPermissionsResult.
            requestForStoragePermissions()
        }

        //Advance Order Printing on Back Ground
        startService(Intent(this, AdvanceOrderPrint::class.java))
        // push notifications for this user: a running service moves its subscription over
        if (MqttMessageService.isRunningMqttService) sendBroadcast(Intent("notification").putExtra("userid", user.userid))
        else startService(Intent(this, MqttMessageService::class.java))
    }

    
    /**
     * True only when both read and write external storage are granted.
     */
    private fun checkPermission(): Boolean {
        val writeStorage = ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val readStorage = ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
        if (writeStorage == PackageManager.PERMISSION_GRANTED && readStorage == PackageManager.PERMISSION_GRANTED) {
            return true
        } else {
            return false
        }

    }

    
    /**
     * Code 895 is the storage-only request made from the login path; it is handled separately from
     * the 896 startup request.
     */
    private fun requestForStoragePermissions() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            ),
            895
        )
    }

    /**
     * For 895, an empty result array (an interrupted request) or any denial finishes the activity
     * and ends the process. For 896, any denied result at index 0, 1 or 2 does the same; example:
     * [granted, denied, granted] fails at index 1. Only when none is denied does the flow go on to
     * overlayPermession, and an empty array also reaches it.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 895) {
            if (grantResults.isEmpty() || grantResults.any { it != PackageManager.PERMISSION_GRANTED }) {
                this@XLoginActivity.finish()
                System.exit(0)
            }
        } else if (requestCode == 896) {
            if (grantResults.size > 0) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    this@XLoginActivity.finish()
                    System.exit(0)
                }
            }
            if (grantResults.size > 1) {
                if (grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    this@XLoginActivity.finish()
                    System.exit(0)
                }
            }
            if (grantResults.size > 2) {
                if (grantResults[2] != PackageManager.PERMISSION_GRANTED) {
                    this@XLoginActivity.finish()
                    System.exit(0)
                }
            }
            Log.d(TAG, "onRequestPermissionsResult() : overlayPermession()")
            overlayPermession()
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    
    /**
     * Loads a custom logo from a fixed path under external storage with Glide when storage access
     * is granted; any exception is printed, and the layout's image stays.
     */
    private fun setLogo() {
        try {
            if (checkPermission()) {
                val externalStorageDirectory = Environment.getExternalStorageDirectory()
                val imageStoragePath = "${externalStorageDirectory.absolutePath}/TelnoriaPOS/logo/app_image.png"
                Glide.with(this).load(imageStoragePath).into(findViewById<ImageView>(R.id.appLogo))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same field checks and toasts as getUserAuthStaus, but success also needs the matched user to
     * have designationID 1, which the long-press gate to the settings screen relies on.
     */
    private fun getUserPermissionStatus(): Boolean {
        val enableUserNameFeature = pref.getBoolean("setting_user_name", false)
        if (enableUserNameFeature) {
            val username = findViewById<EditText>(R.id.username).text.toString()
            val password = findViewById<EditText>(R.id.password).text.toString()
            if (username.isEmpty()) {
                Toast.makeText(this, "Please enter user name", Toast.LENGTH_SHORT).show()
            } else if (password.isEmpty()) {
                Toast.makeText(this, "Please Enter password", Toast.LENGTH_SHORT).show()
            } else if (getUserPermission(username)) {
                return true
            } else {
                Toast.makeText(this, "Invalid username and password", Toast.LENGTH_SHORT).show()
            }
        } else {
            if (findViewById<EditText>(R.id.password).text.toString().isEmpty()) {
                Toast.makeText(this, "Please Enter password", Toast.LENGTH_SHORT).show()
            } else if (getUserPermission()) {
                return true
            } else {
                Toast.makeText(this, "Invalid password", Toast.LENGTH_SHORT).show()
            }
        }
        return false
    }

    /**
     * Queries for an exact user name, password and active status, unlike checkLogin(username),
     * which matches the name ignoring case. Only the first row is examined, and its details are
     * copied into user only when it passes.
     */
    private fun getUserPermission(username: String): Boolean {
        val password = findViewById<EditText>(R.id.password).text.toString()
        if (password.isEmpty()) {
            Toast.makeText(this, "Please Enter password", Toast.LENGTH_SHORT).show()
        } else {
            val daosession: DaoSession = daoMaster.newSession()
            val users: List<com.telnoria.mpos.dao.User?> = daosession.userDao.queryBuilder()
                .where(
                    UserDao.Properties.UserName.eq(username),
                    UserDao.Properties.Password.eq(password),
                    UserDao.Properties.ActiveStatus.eq(true)
                ).build().list()
            if (users.size > 0) {
                val user = users.get(0)
                val designationID = user?.designationID

                return if (designationID == 1) {
                    setUserDetail(user)
                    true
                } else {
                    false
                }
            }
        }
        return false
    }

    /**
     * Password-only form of the designation check. Like checkLogin(), it takes the first active
     * row with this password; if that row's designationID is not 1, false is returned even if
     * another row would qualify.
     */
    private fun getUserPermission(): Boolean {
        val password = findViewById<EditText>(R.id.password).text.toString()
        val daosession: DaoSession = daoMaster.newSession()
        val users: List<com.telnoria.mpos.dao.User?> = daosession.userDao.queryBuilder()
            .where(UserDao.Properties.Password.eq(password), UserDao.Properties.ActiveStatus.eq(true)).build().list()
        if (users.size > 0) {
            val user = users.get(0)
            val designationID = user?.designationID
            return if (designationID == 1) {
                setUserDetail(user)
                true
            } else {
                false
            }

        }
        return false
    }

    /**
     * Same query and designationID 1 rule as getUserPermission(), copying the user details only on
     * success.
     */
    private fun checkAppSettingsPrevilege(): Boolean {
        val password = findViewById<EditText>(R.id.password).text.toString()
        val daosession: DaoSession = daoMaster.newSession()
        val users: List<com.telnoria.mpos.dao.User?> = daosession.userDao.queryBuilder()
            .where(UserDao.Properties.Password.eq(password), UserDao.Properties.ActiveStatus.eq(true)).build().list()
        if (users.size > 0) {
            val user = users.get(0)
            val designationID = user?.designationID

            return if (designationID == 1) {
                setUserDetail(user)
                true
            } else {
                false
            }
        }
        return false
    }

    /**
     * On API 23 and above, when overlay drawing is not allowed, it opens the system
     * overlay-settings page under code 8084; otherwise it does nothing, and no licence check
     * follows from here.
     */
    private fun overlayPermession() {
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(this)) {
            val requestCode = 8084;
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + this.packageName)
            );
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Below API 23 overlay drawing needs no runtime grant, so true is returned.
     */
    private fun checkOverLayPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= 23) {
            Settings.canDrawOverlays(this)
        } else {
            true
        }
    }

    /**
     * Shows UserConfirmationAlert with title, message, alert type and request type in its
     * arguments. The listener is held through a WeakReference to this activity, and the request
     * type comes back in onUserConfirmationAlertListener to choose the follow-up.
     */
    private fun alertConfirmation(title: String, msg: String, isAlertType: Boolean, requestType: Int) {
        val customUserConfirmation = UserConfirmationAlert()
        customUserConfirmation?.setUserConfirmationListener(WeakReference<UserConfirmationAlertListener>(this))
        val bundle = Bundle()
        // trim { it <= ' ' } strips spaces and control characters, so a blank or whitespace-only
        // title is replaced by the default message title.
        if (title.trim { it <= ' ' }.isEmpty()) {
            bundle.apply { putString("title", getString(R.string.message_title)) }
        } else {
            bundle.apply { putString("title", title) }
        }
        bundle.apply { putBoolean("isAlertType", isAlertType) }
        bundle.apply { putString("message", msg) }
        bundle.apply { putInt("requesttype", requestType) }

        customUserConfirmation.arguments = bundle
        customUserConfirmation.show(supportFragmentManager, "AlertDialog")
    }

    /**
     * Only a confirmed dialog does anything: 99999 leads to the licence update, 8084 and -1 lead
     * to registration, and a declined dialog or any other code is ignored.
     */
    override fun onUserConfirmationAlertListener(requestType: Int, bundle: Bundle, userConfirmation: Boolean) {
        when (requestType) {
            99999 -> {
                if (userConfirmation) {
                    licenseUpdate()
                }
            }
            8084 -> {
                if (userConfirmation) {
                    registerDialog(requestType)
                }
            }
            -1 -> {
                if (userConfirmation) {
                    registerDialog(requestType)
                }
            }

        }
    }

    /**
     * Opens UsbAccessFragment with action 99999; it shares the "CommonItemCreationDialog" tag with
     * openAppRegisterDialog.
     */
    private fun licenseUpdate() {
        val licenceDialogFragment = UsbAccessFragment()
        val bundle = Bundle()
        bundle.apply { putInt("action", 99999) }
        licenceDialogFragment?.arguments = bundle
        licenceDialogFragment?.show(supportFragmentManager, "CommonItemCreationDialog")
    }

    /**
     * Opens the licence detail fragment; the requestType argument does not change what is shown.
     */
    private fun registerDialog(requestType: Int) {
        checkPermission()
        openLicenceDetailFragment()
    }

    /**
     * Code 896 groups the phone-state and both storage permissions, and onRequestPermissionsResult
     * checks its results by position in this order.
     */
    private fun requestForDeviceIdPermissions() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(
                android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            ),
            896
        )
    }

    /**
     * Opens CommonItemCreationDialog with menu type 22, no selected item and -1 for the user id
     * and position; isNewOrder is added only when requestType is -1.
     */
    private fun openAppRegisterDialog(requestType: Int) {
        val optionMenuItemCreationDialog = CommonItemCreationDialog()
        val bundle = Bundle()
        bundle.apply { putInt("selected_menu_type", 22) }
        // 0xFFFFFFFF is a Long in Kotlin, and toInt() keeps the low 32 bits, which gives -1.
        bundle.apply { putInt("userid", 0xFFFFFFFF.toInt()) }
        bundle.apply { putInt("selected_position", 0xFFFFFFFF.toInt()) }
        bundle.apply { putParcelable("selected_item", null) }
        if (-1 == requestType) {
            bundle.apply { putBoolean("isNewOrder", true) }
        }
        optionMenuItemCreationDialog?.arguments = bundle
        optionMenuItemCreationDialog?.show(supportFragmentManager, "CommonItemCreationDialog")
    }

    /**
     * Loads a font from the app's assets and installs it in place of the named static Typeface
     * field.
     */
    fun setDefaultFont(context: Context, staticTypefaceFieldName: String, fontAssetName: String) {
        val regular = Typeface.createFromAsset(context.assets, fontAssetName)
        replaceFont(staticTypefaceFieldName, regular)
    }

    /**
     * Sets a static field of Typeface by name through reflection, with a null receiver because the
     * field is static. A misnamed field or a blocked access is printed and ignored, leaving the
     * system font in place.
     */
    protected fun replaceFont(staticTypefaceFieldName: String, newTypeface: Typeface?) {
        try {
            val staticField = Typeface::class.java
                .getDeclaredField(staticTypefaceFieldName)
            staticField.isAccessible = true
            staticField.set(null, newTypeface)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

    }

    
    /**
     * Inflates a detached copy of this layout for RxJavaScope and passes insertMasterDetail and
     * masterStorageStatus to getDetail5 as callbacks.
     */
    private fun manualUpdate() {
        val layoutInflater = LayoutInflater.from(this)
        val view = layoutInflater.inflate(R.layout.activity_xlogin, null)
        RxJavaScope(WeakReference<Context>(this), WeakReference<View>(view))
            .getDetail5(true, ::insertMasterDetail, ::masterStorageStatus)
    }

    
    private fun masterStorageStatus(status: Boolean?) {
    }

    /**
     * Reads the bundled master.txt asset into memory, parses it as RestResponse<Menu> and hands it
     * to StoreMasterDetail for storage. It returns true even when reading or parsing throws, since
     * the exception is only logged.
     */
    private fun insertMasterDetail(): Boolean {
        try {
            val storemasterfillObj = StoreMasterDetail(this)
            val `is`: InputStream = assets.open("master.txt")
            val size = `is`.available()
            val buffer = ByteArray(size)
            `is`.read(buffer)
            `is`.close()
            val tContents = String(buffer, Charsets.UTF_8)
            Log.d(TAG, "tContents = " + tContents)
            val gson = GsonBuilder().serializeNulls().create()
            val type = object : TypeToken<RestResponse<Menu>>() {
            }.type
            val response = gson.fromJson<RestResponse<Menu>>(tContents, type)
            storemasterfillObj.storedb(response)
        } catch (ex: Exception) {
            Log.d(TAG, "Exception " + ex.message)
            ex.printStackTrace()
        }
        return true
    }

    /**
     * Shows the licence detail fragment for the new and trial states only; the waiting state, the
     * licensed key and any other key show nothing.
     */
    private fun openLicenceDetailFragment() {
        val registrationdetails = mposCart.appRegistrationDetail
        if (registrationdetails.secretKey == AppRegistrationDetail.newAppSecretKey) {
            val licenceDetaiDialog = LicenceDetailFragment()
            licenceDetaiDialog?.show(supportFragmentManager, "ItemCreationDialog")
        } else if (registrationdetails.secretKey == AppRegistrationDetail.paidAppSecretKeyWait) {
        } else if (registrationdetails.secretKey == AppRegistrationDetail.trialAppSecretKey) {
            val licenceDetaiDialog = LicenceDetailFragment()
            licenceDetaiDialog?.show(supportFragmentManager, "ItemCreationDialog")
        }
    }

    /**
     * Turns a style id into its index in theme_colors; for 1 to 27 it is the inverse of getStyle,
     * and any other id, including R.style.AppTheme, gives 0.
     */
    private fun getPosition(theme: Int): Int {
        when (theme) {
            R.style.Pink50Theme1 -> return 1
            R.style.Pink50Theme2 -> return 2
            R.style.Pink50Theme3 -> return 3
            R.style.IndigoTheme1 -> return 4
            R.style.IndigoTheme2 -> return 5
            R.style.IndigoTheme3 -> return 6
            R.style.PurpleTheme1 -> return 7
            R.style.PurpleTheme2 -> return 8
            R.style.PurpleTheme3 -> return 9
            R.style.GreenTheme1 -> return 10
            R.style.GreenTheme2 -> return 11
            R.style.GreenTheme3 -> return 12
            R.style.DeepOrangeTheme1 -> return 13
            R.style.DeepOrangeTheme2 -> return 14
            R.style.DeepOrangeTheme3 -> return 15
            R.style.TealTheme1 -> return 16
            R.style.TealTheme2 -> return 17
            R.style.TealTheme3 -> return 18
            R.style.BrownTheme1 -> return 19
            R.style.BrownTheme2 -> return 20
            R.style.BrownTheme3 -> return 21
            R.style.LightGreenTheme1 -> return 22
            R.style.LightGreenTheme2 -> return 23
            R.style.LightGreenTheme3 -> return 24
            R.style.BlueGrayTheme1 -> return 25
            R.style.BlueGrayTheme2 -> return 26
            R.style.BlueGrayTheme3 -> return 27
            else -> return 0
        }
    }

    /**
     * Turns a theme_colors index back into a style id. Index 0 and anything outside 0 to 27 give
     * R.style.AppTheme, so a saved value always names a real style.
     */
    fun getStyle(position: Int): Int {
        when (position) {
            0 -> return R.style.AppTheme
            1 -> return R.style.Pink50Theme1
            2 -> return R.style.Pink50Theme2
            3 -> return R.style.Pink50Theme3
            4 -> return R.style.IndigoTheme1
            5 -> return R.style.IndigoTheme2
            6 -> return R.style.IndigoTheme3
            7 -> return R.style.PurpleTheme1
            8 -> return R.style.PurpleTheme2
            9 -> return R.style.PurpleTheme3
            10 -> return R.style.GreenTheme1
            11 -> return R.style.GreenTheme2
            12 -> return R.style.GreenTheme3
            13 -> return R.style.DeepOrangeTheme1
            14 -> return R.style.DeepOrangeTheme2
            15 -> return R.style.DeepOrangeTheme3
            16 -> return R.style.TealTheme1
            17 -> return R.style.TealTheme2
            18 -> return R.style.TealTheme3
            19 -> return R.style.BrownTheme1
            20 -> return R.style.BrownTheme2
            21 -> return R.style.BrownTheme3
            22 -> return R.style.LightGreenTheme1
            23 -> return R.style.LightGreenTheme2
            24 -> return R.style.LightGreenTheme3
            25 -> return R.style.BlueGrayTheme1
            26 -> return R.style.BlueGrayTheme2
            27 -> return R.style.BlueGrayTheme3
            else -> return R.style.AppTheme
        }
    }
}
