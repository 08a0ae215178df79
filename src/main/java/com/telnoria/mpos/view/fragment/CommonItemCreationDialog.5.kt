package com.telnoria.mpos.view.fragment

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.DialogButtonListener
import com.telnoria.mpos.interfaces.UserConfirmationAlertListener
import com.telnoria.mpos.misc.IntentExtraConstants
import com.telnoria.mpos.misc.NumberConverter
import com.telnoria.mpos.misc.OutletDetails
import com.telnoria.mpos.view.activity.BaseActivity
import com.telnoria.mpos.view.activity.HomeActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import java.util.regex.Pattern

class CommonItemCreationDialog : DialogFragment(), UserConfirmationAlertListener {

    var value: String = ""
    var ctx: Activity? = null
    var locationName: String? = null
    var locationPosition: Int? = null
    var isAppPreference: Boolean = false
    var isScannerPreference: Boolean = false
    var isLocationPreference: Boolean = false
    var numberConverter: NumberConverter? = null
    private var fromList: String=""


    /**
     * Call this before the positive button is used, or the dismiss call at the end of
     * onDialogPositiveButtonClicked has no target.
     */
    fun init(dialogButtonListener: DialogButtonListener) {
        Companion.dialogButtonListener = dialogButtonListener
    }

    /**
     * This is true only when the stored company name is null or empty and fromList equals
     * APP_PREFERENCE, ignoring case. ctx must already be set to a BaseActivity.
     */
    private fun isNeedCompanyDetail(): Boolean {
        val companyDetail = (ctx as BaseActivity).getCompanyDetails()
        return ((TextUtils.isEmpty(companyDetail?.companyName) || companyDetail?.companyName == null)
                && fromList.equals(IntentExtraConstants.APP_PREFERENCE, ignoreCase = true))
    }

    private fun companyDetailValidate(): Boolean {

        // Checks run in field order and stop at the first empty one. Only that field gets an
        // error, so later problems appear one submit at a time.
        if ((requireView().findViewById<View>(R.id.txtCompanyName) as TextInputEditText).text.toString().length == 0) {
            (requireView().findViewById<View>(R.id.txtCompanyName) as TextInputEditText).error = getString(R.string.hmd_invalid_input)
            return false
        }
        if ((requireView().findViewById<View>(R.id.txtCompanyEmail) as TextInputEditText).text.toString().length == 0) {
            (requireView().findViewById<View>(R.id.txtCompanyEmail) as TextInputEditText).error = getString(R.string.hmd_invalid_input)
            return false
        }
        if ((requireView().findViewById<View>(R.id.txtCompanyTel) as TextInputEditText).text.toString().length == 0) {
            (requireView().findViewById<View>(R.id.txtCompanyTel) as TextInputEditText).error = getString(R.string.hmd_invalid_input)
            return false
        }
        if ((requireView().findViewById<View>(R.id.txtCompanyMobile) as TextInputEditText).text.toString().length == 0) {
            (requireView().findViewById<View>(R.id.txtCompanyMobile) as TextInputEditText).error = getString(R.string.hmd_invalid_input)
            return false
        }
        if ((requireView().findViewById<View>(R.id.txtCompanyArea) as TextInputEditText).text.toString().length == 0) {
            (requireView().findViewById<View>(R.id.txtCompanyArea) as TextInputEditText).error = getString(R.string.hmd_invalid_input)
            return false
        }
        if ((requireView().findViewById<View>(R.id.txtCompanyBlock) as TextInputEditText).text.toString().length == 0) {
            (requireView().findViewById<View>(R.id.txtCompanyBlock) as TextInputEditText).error = getString(R.string.hmd_invalid_input)
            return false
        }
        if ((requireView().findViewById<View>(R.id.txtCompanyStreet) as TextInputEditText).text.toString().length == 0) {
            (requireView().findViewById<View>(R.id.txtCompanyStreet) as TextInputEditText).error = getString(R.string.hmd_invalid_input)
            return false
        }
        if ((requireView().findViewById<View>(R.id.txtCompanyGedda) as TextInputEditText).text.toString().length == 0) {
            (requireView().findViewById<View>(R.id.txtCompanyGedda) as TextInputEditText).error = getString(R.string.hmd_invalid_input)
            return false
        }
        val path = "^[\\w-\\+]+(\\.[\\w]+)*@[\\w-]+(\\.[\\w]+)*(\\.[a-z]{2,})$"
        val pattern = Pattern.compile(path)
        if (!pattern.matcher((requireView().findViewById<View>(R.id.txtCompanyEmail) as TextInputEditText).text.toString()).matches()) {

            (requireView().findViewById<View>(R.id.txtCompanyEmail) as TextInputEditText).error = getString(R.string.invalidFormat)
            return false
        }
        // Both phone numbers must be exactly 8 characters. For example, "12345678" passes and
        // "1234567" fails. Digits are not enforced here.
        if ((requireView().findViewById<View>(R.id.txtCompanyTel) as TextInputEditText).text.toString().length < 8
                || (requireView().findViewById<View>(R.id.txtCompanyTel) as TextInputEditText).text.toString().length > 8) {

            (requireView().findViewById<View>(R.id.txtCompanyTel) as TextInputEditText).error = getString(R.string.invalid_phone)
            return false
        }
        if ((requireView().findViewById<View>(R.id.txtCompanyMobile) as TextInputEditText).text.toString().length < 8
                || (requireView().findViewById<View>(R.id.txtCompanyMobile) as TextInputEditText).text.toString().length > 8) {

            (requireView().findViewById<View>(R.id.txtCompanyMobile) as TextInputEditText).error = getString(R.string.invalid_phone)
            return false
        }
        return true
    }

    private fun outletDetailValidate(): Boolean {
        // Outlet checks stop at the first empty field.
        if ((requireView().findViewById<View>(R.id.item_en_name) as TextInputEditText).text.toString().length == 0) {
            (requireView().findViewById<View>(R.id.item_en_name) as TextInputEditText).error = getString(R.string.invalid_input)
            return false
        }
        if ((requireView().findViewById<View>(R.id.item_ar_name) as TextInputEditText).text.toString().length == 0) {
            (requireView().findViewById<View>(R.id.item_ar_name) as TextInputEditText).error = getString(R.string.invalid_input)
            return false
        }
        if ((requireView().findViewById<View>(R.id.third_name) as TextInputEditText).text.toString().length == 0) {
            (requireView().findViewById<View>(R.id.third_name) as TextInputEditText).error = getString(R.string.invalid_input)
            return false
        }
        if ((requireView().findViewById<View>(R.id.forth_name) as TextInputEditText).text.toString().length == 0) {
            (requireView().findViewById<View>(R.id.forth_name) as TextInputEditText).error = getString(R.string.invalid_input)
            return false
        }
        if ((requireView().findViewById<View>(R.id.eightName) as TextInputEditText).text.toString().length == 0) {
            (requireView().findViewById<View>(R.id.eightName) as TextInputEditText).error = getString(R.string.invalid_input)
            return false
        }
        if ((requireView().findViewById<View>(R.id.ninthName) as TextInputEditText).text.toString().length == 0) {
            (requireView().findViewById<View>(R.id.ninthName) as TextInputEditText).error = getString(R.string.invalid_input)
            return false
        }
        if ((requireView().findViewById<View>(R.id.tenthName) as TextInputEditText).text.toString().length == 0) {
            (requireView().findViewById<View>(R.id.tenthName) as TextInputEditText).error = getString(R.string.invalid_input)
            return false
        }
        if ((requireView().findViewById<View>(R.id.twelfthName) as TextInputEditText).text.toString().length == 0) {
            (requireView().findViewById<View>(R.id.twelfthName) as TextInputEditText).error = getString(R.string.invalid_input)
            return false
        }
        if ((requireView().findViewById<View>(R.id.thirteenthName) as TextInputEditText).text.toString().length == 0) {
            (requireView().findViewById<View>(R.id.thirteenthName) as TextInputEditText).error = getString(R.string.invalid_input)
            return false
        }
        if ((requireView().findViewById<View>(R.id.fourteenthName) as TextInputEditText).text.toString().length == 0) {
            (requireView().findViewById<View>(R.id.fourteenthName) as TextInputEditText).error = getString(R.string.invalid_input)
            return false
        }
        return true
    }

    private fun saveAppDetail(): Boolean {
        try {
            // All writes below use safe calls, so a null registration detail skips every field
            // assignment and is still serialised and stored.
            val appRegistrationDetail = getAppRegistrationDetail()
            /*SAVE APP PREFERENCE SETTING*/
            appRegistrationDetail?.appID = (requireView().findViewById<View>(R.id.item_en_name) as TextInputEditText).getText().toString()
            appRegistrationDetail?.deviceName = (requireView().findViewById<View>(R.id.item_ar_name) as TextInputEditText).getText().toString()
            appRegistrationDetail?.imeiNumber =
                (requireView().findViewById<View>(R.id.third_name) as TextInputEditText).getText().toString()
            appRegistrationDetail?.locationID =
                (requireView().findViewById<View>(R.id.forth_name) as TextInputEditText).getText().toString().toInt()
            appRegistrationDetail?.registerNo =
                (requireView().findViewById<View>(R.id.fifthName) as TextInputEditText).getText().toString()
            appRegistrationDetail?.secretKey =
                (requireView().findViewById<View>(R.id.sixthName) as TextInputEditText).getText().toString()
            appRegistrationDetail?.serialNo =
                (requireView().findViewById<View>(R.id.seventhName) as TextInputEditText).getText().toString()
            // This replaces any earlier outlet details, so outlet fields not filled below go back
            // to OutletDetails defaults.
            appRegistrationDetail?.outletDetails = OutletDetails()
            appRegistrationDetail?.outletDetails?.area = (requireView().findViewById<View>(R.id.eightName) as TextInputEditText).getText().toString()
            appRegistrationDetail?.outletDetails?.billFooterMsg = (requireView().findViewById<View>(R.id.ninthName) as TextInputEditText).getText().toString()
            appRegistrationDetail?.outletDetails?.blockNo = (requireView().findViewById<View>(R.id.tenthName) as TextInputEditText).getText().toString()

            // Company name is written only if the loaded detail already has a companyDetail; none
            // is created here.
            appRegistrationDetail?.companyDetail?.companyName = (requireView().findViewById<View>(R.id.eleventhName) as TextInputEditText).getText().toString()
            appRegistrationDetail?.outletDetails?.outletName = (requireView().findViewById<View>(R.id.twelfthName) as TextInputEditText).getText().toString()
            appRegistrationDetail?.outletDetails?.street = (requireView().findViewById<View>(R.id.thirteenthName) as TextInputEditText).getText().toString()
            appRegistrationDetail?.outletDetails?.telNo = (requireView().findViewById<View>(R.id.fourteenthName) as TextInputEditText).getText().toString()

            val gson = Gson()
            // Any exception here returns false and shows the failure toast instead of crashing.
            // That includes a non-numeric location from toInt or a detached fragment from
            // activity!!. The apply() call queues the disk write, so true means only that the edit
            // was handed to SharedPreferences.
            activity!!.getSharedPreferences("MPOS_SECURE_PREF", Context.MODE_PRIVATE).edit()
                .putString("registrationdetail", gson.toJson(appRegistrationDetail)).apply()

            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

    }

    private fun validateAppDetail(): Boolean {
        // Company fields are checked only when isNeedCompanyDetail is true. Outlet fields are
        // always checked, and only if the company check passed.
        return (if (isNeedCompanyDetail()) {
            companyDetailValidate()
        } else true) && outletDetailValidate()
    }

    override fun onDialogNeutralButtonClicked() {

    }

    override fun onDialogNegativeButtonClicked() {

    }

    override fun onDialogPositiveButtonClicked() {
        if (validateAppDetail()) {
            var isSaveAppDetail = false

            if (isAppPreference) {
                isSaveAppDetail = saveAppDetail()
            }

            // There are three outcomes. If the save worked and the app is registered, the home
            // screen starts. If the save failed, or isAppPreference was false so nothing was
            // saved, the failure toast shows. If the save worked but the app is not registered, a
            // warning shows only when checkAppRegistrationStatus is true.
            if (isSaveAppDetail && (requireActivity() as HomeActivity).isAppRegistered()) {
                (requireActivity() as HomeActivity).initHomeActivity()
            } else if (!isSaveAppDetail) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                if (((requireActivity() as BaseActivity)).checkAppRegistrationStatus()) {
                    Toast.makeText(requireActivity(), getString(R.string.warning_device_informaion_saved), Toast.LENGTH_SHORT).show()
                }
            }

            // The dialog is dismissed only after validation passes, so a rejected form stays open
            // with its field error visible.
            dialogButtonListener?.dismiss()
        }
    }

    companion object {
        /**
         * This listener is held in the companion, so every instance shares it and each init call
         * replaces it for all of them.
         */
        var dialogButtonListener: DialogButtonListener? = null



    }
}
