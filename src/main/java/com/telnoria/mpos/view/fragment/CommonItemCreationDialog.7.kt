package com.telnoria.mpos.view.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.UserConfirmationAlertListener
import com.telnoria.mpos.network.AppRegistrationDetail
import com.google.android.material.textfield.TextInputEditText
import java.lang.ref.WeakReference
import java.util.UUID

// This file holds one part of the CommonItemCreationDialog class: helpers that
// build device and license strings, the alert window plumbing, and the screen
// setup for application registration with company-to-outlet detail copying.
// Members declared in other parts and used here:
//   private fun getAppRegistrationDetail(): AppRegistrationDetail?
//   private fun validateAppDetail(): Boolean
//   private fun companyDetailValidate(): Boolean
//   private fun appUpdate()
class CommonItemCreationDialog : DialogFragment(), UserConfirmationAlertListener {

    /**
     * Gives brand and model joined by a dash.
     */
    private fun getDeviceDetail(): String = Build.BRAND + "-" + Build.MODEL

    /**
     * A blank entry becomes ""; any other entry is returned as typed, untrimmed.
     */
    private fun getInputDetail(detail: String): String {
        return if (detail.trim().isEmpty()) {
            ""
        } else {
            detail
        }
    }
    /**
     * The request type is returned through onUserConfirmationAlertListener so the answer can be
     * routed to its action.
     */
    private fun alertWindow(msg: String, viewType: Int, requestType: Int, alertType: Boolean) {
        val bundle = Bundle().apply {
            putBoolean("isAlertType", alertType)
            putString("title", getString(R.string.hmd_alert_title))
            putString("message", msg)
            putInt("viewType", viewType)
            putInt("requesttype", requestType)
        }

        // Weak references keep the popup from holding the activity or this fragment alive.
        val alertWindow = AlertWindow(WeakReference(activity!!), bundle)
        alertWindow.showAtLocation(view, Gravity.CENTER, 0, 0)
        alertWindow.initializeView(WeakReference(this))
    }

    /**
     * Only a confirmed 8084 request acts; other request types and declines are ignored.
     */
    override fun onUserConfirmationAlertListener(requestType: Int, bundle: Bundle, userConfirmation: Boolean) {
        when (requestType) {
            8084 -> {
                if (userConfirmation) {
                    appUpdate()
                }
            }
        }
    }

    private fun initRegisterAppDetail() {
        // Hides the item form and its footer so only the registration layout shows.
        view!!.findViewById<NestedScrollView>(R.id.scrollableView).visibility = View.GONE
        view!!.findViewById<LinearLayout>(R.id.footer).visibility = View.GONE
        view!!.findViewById<ConstraintLayout>(R.id.appRegisterLayout).visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.posmaster_item_title).text = getString(R.string.applicationRegister)
        view!!.findViewById<Button>(R.id.btnRegister).setOnClickListener {
            val isValidated = validateAppDetail()
            val btnName = view!!.findViewById<Button>(R.id.btnRegister).text.toString()
            if (isValidated) {
                // Request type 8084 is the one onUserConfirmationAlertListener maps to appUpdate.
                alertWindow(getString(R.string.doYouWantsaveDetail), 0, 8084, false)
            }
        }

        val appRegistrationDetail = getAppRegistrationDetail()

        // A missing request type counts as a trial request, so only a licence request shows
        // "register".
        if ( arguments!!.getInt("requesttype", AppRegistrationDetail.APP_TRAIL_REQ) == AppRegistrationDetail.APP_LICENCE_REQ) {
            view!!.findViewById<Button>(R.id.btnRegister).text = getString(R.string.register)
        } else {
            view!!.findViewById<Button>(R.id.btnRegister).text = getString(R.string.save)
        }

        // Null records or fields leave the input empty.
        view!!.findViewById<TextInputEditText>(R.id.txtCompanyName).setText(appRegistrationDetail?.companyDetail?.companyName?:"")
        view!!.findViewById<TextInputEditText>(R.id.txtOutletName).setText(appRegistrationDetail?.outletDetails?.outletName?:"")
        view!!.findViewById<TextInputEditText>(R.id.txtOutletArea).setText(appRegistrationDetail?.outletDetails?.area?:"")
        view!!.findViewById<TextInputEditText>(R.id.txtOutletBlock).setText(appRegistrationDetail?.outletDetails?.blockNo?:"")
        view!!.findViewById<TextInputEditText>(R.id.txtOutletStreet).setText(appRegistrationDetail?.outletDetails?.street?:"")
        view!!.findViewById<TextInputEditText>(R.id.txtOutletTel).setText(appRegistrationDetail?.outletDetails?.telNo?:"")
        view!!.findViewById<TextInputEditText>(R.id.txtOutletMobile).setText(appRegistrationDetail?.outletDetails?.mobileNumber?:"")
        view!!.findViewById<TextInputEditText>(R.id.txtOutletEmail).setText(appRegistrationDetail?.outletDetails?.emailId?:"")
        view!!.findViewById<TextInputEditText>(R.id.txtOutletGedda).setText(appRegistrationDetail?.outletDetails?.gedda?:"")
        view!!.findViewById<TextInputEditText>(R.id.txtCompanyArea).setText(appRegistrationDetail?.companyDetail?.area?:"")
        view!!.findViewById<TextInputEditText>(R.id.txtCompanyBlock).setText(appRegistrationDetail?.companyDetail?.blockNo?:"")
        view!!.findViewById<TextInputEditText>(R.id.txtCompanyStreet).setText(appRegistrationDetail?.companyDetail?.street?:"")
        view!!.findViewById<TextInputEditText>(R.id.txtCompanyTel).setText(appRegistrationDetail?.companyDetail?.telNo?:"")
        view!!.findViewById<TextInputEditText>(R.id.txtCompanyMobile).setText(appRegistrationDetail?.companyDetail?.mobileNumber?:"")
        view!!.findViewById<TextInputEditText>(R.id.txtCompanyEmail).setText(appRegistrationDetail?.companyDetail?.emailId?:"")
        view!!.findViewById<TextInputEditText>(R.id.txtCompanyGedda).setText(appRegistrationDetail?.companyDetail?.gedda?:"")
        // Runs on every change, unchecking included, so it copies whenever company details
        // validate. When they fail, the box is forced back to unchecked.
        view!!.findViewById<AppCompatCheckBox>(R.id.chkBoxCompanyDetail).setOnCheckedChangeListener { cBox, isChecked ->
            val isCompanyDetailValid = companyDetailValidate()
            if (isCompanyDetailValid) {
                copyCompanyDetailToOutlet()
            } else {
                view!!.findViewById<AppCompatCheckBox>(R.id.chkBoxCompanyDetail).isChecked = false
            }

        }
    }
    private fun getDeviceUniqueId(): String {
        val androidId = Settings.Secure.getString(activity!!.applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
        // Both halves come from the ANDROID_ID hash, so the same ID always gives the same UUID.
        // The low half equals the hash with bit 5 set, sign-extended. A hash of 0 gives
        // 00000000-0000-0000-0000-000000000020.
        val uuid = UUID(androidId.hashCode().toLong(), (androidId.hashCode() xor 32).toLong() or androidId.hashCode().toLong()).toString()
        return uuid
    }

    /**
     * Overwrites all outlet fields with the company values, company name going to outlet name.
     */
    private fun copyCompanyDetailToOutlet() {
        view!!.apply {
            findViewById<TextInputEditText>(R.id.txtOutletName).setText(findViewById<TextInputEditText>(R.id.txtCompanyName).text.toString())
            findViewById<TextInputEditText>(R.id.txtOutletArea).setText(findViewById<TextInputEditText>(R.id.txtCompanyArea).text.toString())
            findViewById<TextInputEditText>(R.id.txtOutletBlock).setText(findViewById<TextInputEditText>(R.id.txtCompanyBlock).text.toString())
            findViewById<TextInputEditText>(R.id.txtOutletStreet).setText(findViewById<TextInputEditText>(R.id.txtCompanyStreet).text.toString())
            findViewById<TextInputEditText>(R.id.txtOutletTel).setText(findViewById<TextInputEditText>(R.id.txtCompanyTel).text.toString())
            findViewById<TextInputEditText>(R.id.txtOutletMobile).setText(findViewById<TextInputEditText>(R.id.txtCompanyMobile).text.toString())
            findViewById<TextInputEditText>(R.id.txtOutletEmail).setText(findViewById<TextInputEditText>(R.id.txtCompanyEmail).text.toString())
            findViewById<TextInputEditText>(R.id.txtOutletGedda).setText(findViewById<TextInputEditText>(R.id.txtCompanyGedda).text.toString())

        }
    }

    private fun openUsbAccessDialog() {
        // This dialog is dismissed before the USB fragment is shown.
        dismiss()
        val dialog = UsbAccessFragment()
        dialog.arguments = Bundle().apply {
            // 8084 is passed on as the action for the USB fragment.
            putInt("action", 8084)
        }
        dialog.show(activity!!.supportFragmentManager, "CommonItemCreationDialog")
    }

    private fun sendBroadCast() {
        Intent().apply {
            action = "ready"
            // Only receivers registered with LocalBroadcastManager in this process get "ready".
            LocalBroadcastManager.getInstance(activity!!).sendBroadcast(this)
        }
    }

    /**
     * Builds "char:count" pairs joined by "-", in first-occurrence order, each count being that
     * character's total in the key. Dashes count as "a", so "ab-ba" becomes "abaab" and yields
     * "a:3-b:2". An empty key yields "".
     */
    private fun getLicenseKey(licKey: String): String {
        val mLictxt = licKey.replace("-", "a")
        val keyValue = StringBuilder()

        // Indexed by character code, so every character of the key must have a code below 256.
        val visited =  IntArray(256)
        for (i in 0 until mLictxt.length) {
            visited[mLictxt[i].toInt()]++
        }

        for (i in 0 until mLictxt.length) {
            var count = 0
            for (j in 0..i) {
                if (mLictxt[i] == mLictxt[j]) {
                    count++
                }
            }

            // a count of 1 up to this index means this is the character's first occurrence
            if (count == 1) {
                if (keyValue.toString().isEmpty()) {
                    keyValue.append(mLictxt[i]).append(":").append(visited[mLictxt[i].toInt()])
                } else {
                    keyValue.append("-").append(mLictxt[i]).append(":").append(visited[mLictxt[i].toInt()])
                }
            }
        }

        return keyValue.toString()
    }
}
