/*
 * Shows a non-cancelable licence dialog: a WebView displays a bundled HTML asset, and four buttons
 * lead to trial, licence request, licence response or exit. Before the view is built, onCreate
 * injects the cart and preferences. onViewCreated then reads the registration detail and the
 * stored licence key to disable buttons and label the trial button. Each click goes through
 * onClick into openAppRegisterDialog. That method dismisses this dialog and, depending on whether
 * the registration secretKey equals AppRegistrationDetail.newAppSecretKey, shows
 * CommonItemCreationDialog or hands off to openUsbAccessDialog.
 */
package com.telnoria.mpos.view.fragment

import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.content.SharedPreferences

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.network.AppRegistrationDetail

import java.util.Locale

import javax.inject.Inject

class LicenceDetailFragment : DialogFragment(), View.OnClickListener {

    /**
     * Both lateinit fields are set by the app component in onCreate, so any lifecycle method that
     * runs later can read them.
     */
    @Inject
    lateinit var mposCart: MposCartImpl
    @Inject
    lateinit var preferences: SharedPreferences

    private val TAG = "LicenceDetailFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity!!.application as  MposApp).appComponent.inject(this)
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.d(TAG,"onCreateView")
        val contentView: View? = inflater.inflate(R.layout.licence_detail_fragment, container, false)
        // These flags hide the status and navigation bars while the dialog's content is shown, and
        // they come back only transiently after a swipe.
        contentView!!.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Touches outside the window do not close the dialog, so the buttons are the intended way
        // out.
        dialog!!.setCanceledOnTouchOutside(false)
        val regDetail = mposCart.getAppRegistrationDetail()

        val licKey = preferences.getString("LICENSE_KEY", "")

        // A missing key, an empty one or one made only of whitespace disables the response button
        // and greys its text. Its click listener is still attached below, but a disabled button
        // delivers no clicks.
        if(licKey == null || licKey.trim().isEmpty()){
            requireView().findViewById<Button>(R.id.btnLicRes).isEnabled = false
            requireView().findViewById<Button>(R.id.btnLicRes).setTextColor(ContextCompat.getColor(activity!!, R.color.hmd_dark_grey_color))
        }

        // For example, licenseDays 12 gives 18, which is formatted into the trial label with
        // Locale.US. Values above 30 produce a negative number.
        var numDays = 30 - regDetail.licenseDays
        var fremat = String.format(
            Locale.US,
            getString(R.string.continueToUse30DaysFreeTrail),
            numDays
        )

        // From 30 days on, the trial button is disabled but still receives its text.
        if(regDetail.licenseDays >= 30){
            requireView().findViewById<Button>(R.id.btnTrialVersion).isEnabled = false
            requireView().findViewById<Button>(R.id.btnTrialVersion).setTextColor(ContextCompat.getColor(activity!!, R.color.hmd_dark_grey_color))
        }

        requireView().findViewById<Button>(R.id.btnTrialVersion).text = fremat
        requireView().findViewById<WebView>(R.id.parentWebView).loadUrl("file:///android_asset/licdetail.html")
        requireView().findViewById<Button>(R.id.btnTrialVersion).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btnLicReq).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btnLicRes).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btnExit).setOnClickListener(this)
    }

    override fun onStart() {
        Log.d(TAG,"onStart")
        super.onStart()
        // Despite its name, this holds the dialog's Window, not a view.
        val decorView = dialog!!.window
        val d = decorView!!.windowManager.defaultDisplay
        val size = Point()
        d.getSize(size)
        // On a 1080x1920 display this gives 982x1747. It is recomputed on every onStart, so the
        // size follows rotation.
        val dialogwidth = (size.x * 0.91).toInt()
        val dialogheight = (size.y * 0.91).toInt()

        decorView!!.setLayout(
            dialogwidth,
            dialogheight
        )

        decorView!!.setGravity(Gravity.CENTER)
    }

    override fun onClick(view: View?) {
        // The registration detail is fetched again on each click rather than reused from
        // onViewCreated.
        val appRegistrationDetail: AppRegistrationDetail = mposCart.getAppRegistrationDetail()
        when (view?.id) {

            R.id.btnTrialVersion -> {
                // The trial button opens registration only while secretKey still equals
                // newAppSecretKey. Otherwise it just closes the dialog.
                if (appRegistrationDetail.secretKey == AppRegistrationDetail.newAppSecretKey) {
                    openAppRegisterDialog(AppRegistrationDetail.APP_TRAIL_REQ)
                } else {
                    dismiss()
                }
            }
            R.id.btnLicReq -> {
                openAppRegisterDialog(AppRegistrationDetail.APP_LICENCE_REQ)
            }
            R.id.btnLicRes -> {
                openAppRegisterDialog(99999)
            }
            R.id.btnExit -> {
                dismiss()
                // Exit closes the host activity as well as this dialog.
                activity!!.finish()
            }
        }
    }

    private fun openAppRegisterDialog(appReqType: Int) {
        // This dialog is dismissed before branching, so it disappears even when neither branch
        // shows anything.
        dismiss()

        if (mposCart.getAppRegistrationDetail().secretKey == AppRegistrationDetail.newAppSecretKey) {
            // The bundle gives CommonItemCreationDialog menu type 22, no user, no position, no
            // item, and the request type.
            val ft: CommonItemCreationDialog = CommonItemCreationDialog()

            val bundle: Bundle = Bundle()
            bundle.putInt("selected_menu_type", 22)
            bundle.putInt("userid", -1)
            bundle.putInt("selected_position", -1)
            bundle.putParcelable("selected_item", null)
            bundle.putInt("requesttype", appReqType)

            ft.setArguments(bundle)

            ft.show(activity!!.getSupportFragmentManager(), "CommonItemCreationDialog")
        }else{
            // In this branch, only APP_LICENCE_REQ and 99999 lead to the USB access dialog. Any
            // other request type ends with nothing shown.
            if (appReqType == AppRegistrationDetail.APP_LICENCE_REQ) {
                openUsbAccessDialog(8084)
            }else if (appReqType == 99999) {
                openUsbAccessDialog(99999)
            }
        }
    }

    private fun openUsbAccessDialog(action: Int) {
        this.dismiss()

        val printingTypeDialog = UsbAccessFragment()

        val bandle = Bundle()
        // The chosen action reaches UsbAccessFragment as its "action" argument.
        bandle.putInt("action", action)
        printingTypeDialog.setArguments(bandle)

        printingTypeDialog.show(activity!!.supportFragmentManager, "CommonItemCreationDialog")
    }

}
