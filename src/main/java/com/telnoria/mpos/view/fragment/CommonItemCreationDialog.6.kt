package com.telnoria.mpos.view.fragment

import android.content.Context
import androidx.fragment.app.DialogFragment
import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.UserConfirmationAlertListener
import com.telnoria.mpos.misc.OutletDetails
import com.telnoria.mpos.network.AppRegistrationDetail
import com.telnoria.mpos.network.CompanyDetail
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import kotlinx.android.synthetic.main.dialog_common_item_creation.*
import java.util.regex.Pattern

class CommonItemCreationDialog : DialogFragment() , UserConfirmationAlertListener {

    companion object {
        private val TAG = CommonItemCreationDialog::class.java.simpleName
        const val CODE_LENGTH = 6
        const val MAX_ITEM_NO_LENGTH = 12
        const val MAX_PRODUCT_CODE_LENGTH = 12
        const val VATRegistered = "Vat Registered"
        const val UNRegistered = "Un Registered"
        const val MaxCaption1 = 20
        const val MaxCaption2 = 20
        const val COMPANY_NAME_MAX_LENGTH = 38
        const val PRICE_BASED_ON_QTY = PriceBasedOn.Qty.value
        const val PRICE_BASED_ON_AMT = PriceBasedOn.Amt.value
        const val PRICE_BASED_ON_None = PriceBasedOn.None.value
    }
    enum class RegisterType(var value: Int) {
        Individual(0),
        Organisation(1)
    }

    enum class CompanyDetailPage(var value: Int) {
        OutletDetail(0),
        CompanyDetail(1),
    }


    /**
     * Checks stop at the first failing field, so only one error is shown at a time. Emptiness is
     * checked for every field before any format check.
     */
    private fun outletDetailValidate(): Boolean {
        if (this.txtOutletName.text.toString().isEmpty()) {
            txtOutletName!!.error = getString(R.string.hmd_invalid_input)
            return false
        }
        if (this.txtOutletEmail.text.toString().isEmpty()) {
            txtOutletEmail!!.error = getString(R.string.hmd_invalid_input)
            return false
        }
        if (this.txtOutletTel.text.toString().isEmpty()) {
            txtOutletTel!!.error = getString(R.string.hmd_invalid_input)
            return false
        }
        if (this.txtOutletMobile.text.toString().isEmpty()) {
            txtOutletMobile!!.error = getString(R.string.hmd_invalid_input)
            return false
        }
        if (this.txtOutletArea.text.toString().isEmpty()) {
            txtOutletArea!!.error = getString(R.string.hmd_invalid_input)
            return false
        }
        if (this.txtOutletBlock.text.toString().isEmpty()) {
            txtOutletBlock!!.error = getString(R.string.hmd_invalid_input)
            return false
        }
        if (this.txtOutletStreet.text.toString().isEmpty()) {
            txtOutletStreet!!.error = getString(R.string.hmd_invalid_input)
            return false
        }
        if (this.txtOutletGedda.text.toString().isEmpty()) {
            txtOutletGedda!!.error = getString(R.string.hmd_invalid_input)
            return false
        }

        val pattern = Pattern.compile("^[\\w-\\+]+(\\.[\\w]+)*@[\\w-]+(\\.[\\w]+)*(\\.[a-z]{2,})$")
        if (!pattern.matcher(this.txtOutletEmail.text.toString()).matches()) {
            txtOutletEmail!!.error = getString(R.string.invalidFormat)
            return false
        }

        // Telephone and mobile numbers must be exactly 8 characters long
        if (this.txtOutletTel.text.toString().length < 8
            || this.txtOutletTel.text.toString().length > 8
        ) {
            txtOutletTel!!.error = getString(R.string.invalid_phone)
            return false
        }

        // Same exact-8-character rule as the telephone number.
        if (this.txtOutletMobile.text.toString().length < 8
            || this.txtOutletMobile.text.toString().length > 8
        ) {
            txtOutletMobile!!.error = getString(R.string.invalid_phone)
            return false
        }

        return true
    }

    /**
     * Returns true if any company field except email has text. Email alone does not make the
     * company section needed.
     */
    private fun isNeedCompanyDetail() : Boolean {
        var isNeed = false
        if (this.txtCompanyName.text.toString().isNotEmpty()) {
            isNeed = true
        }
        else if (this.txtCompanyTel.text.toString().isNotEmpty()) {
            isNeed = true
        }
        else if (this.txtCompanyMobile.text.toString().isNotEmpty()) {
            isNeed = true
        }
        else if (this.txtCompanyArea.text.toString().isNotEmpty()) {
            isNeed = true
        }
        else if (this.txtCompanyBlock.text.toString().isNotEmpty()) {
            isNeed = true
        }
        else if (this.txtCompanyStreet.text.toString().isNotEmpty()) {
            isNeed = true
        }
        else if (this.txtCompanyGedda.text.toString().isNotEmpty()) {
            isNeed = true
        }
        return isNeed
    }

    /**
     * Returns false on any exception. This includes a detached fragment (no activity) and a
     * missing imeiNumber; the error is only printed.
     */
    private fun saveAppRegisterDetail() : Boolean {
        var isSuccess = false
        try {
            var appRegistrationDetail:AppRegistrationDetail? = this.getAppRegistrationDetail()
            appRegistrationDetail?.appID = "-1"
            appRegistrationDetail?.deviceName = this.deviceDetail
            appRegistrationDetail?.imeiNumber = this.deviceUniqueId
            appRegistrationDetail?.locationID = -1
            appRegistrationDetail?.registerNo = "-1"
            appRegistrationDetail?.secretKey = ""
            appRegistrationDetail?.serialNo = "-1"

            // Fresh objects replace any outlet and company details already present on the loaded
            // registration.
            appRegistrationDetail?.outletDetails = OutletDetails()
            appRegistrationDetail?.companyDetail = CompanyDetail()

            appRegistrationDetail?.outletDetails?.area = this.txtOutletArea.text.toString()
            appRegistrationDetail?.outletDetails?.billFooterMsg = "-1"
            appRegistrationDetail?.outletDetails?.blockNo = this.txtOutletBlock.text.toString()

            appRegistrationDetail?.outletDetails?.outletName = this.txtOutletName.text.toString()
            appRegistrationDetail?.outletDetails?.street = this.txtOutletStreet.text.toString()
            appRegistrationDetail?.outletDetails?.telNo = this.txtOutletTel.text.toString()
            appRegistrationDetail?.outletDetails?.mobileNumber = this.txtOutletMobile.text.toString()
            appRegistrationDetail?.outletDetails?.emailId = this.txtOutletEmail.text.toString()
            appRegistrationDetail?.outletDetails?.gedda = this.txtOutletGedda.text.toString()


            // Company fields go through getInputDetail because the company section is optional.
            // Outlet fields above are stored as typed, since outletDetailValidate requires them.
            appRegistrationDetail?.companyDetail?.area = this.getInputDetail(this.txtCompanyArea.text.toString())
            appRegistrationDetail?.companyDetail?.blockNo = this.getInputDetail(this.txtCompanyBlock.text.toString())
            appRegistrationDetail?.companyDetail?.companyName = this.getInputDetail(this.txtCompanyName.text.toString())
            appRegistrationDetail?.companyDetail?.street = this.getInputDetail(this.txtCompanyStreet.text.toString())
            appRegistrationDetail?.companyDetail?.telNo = this.getInputDetail(this.txtCompanyTel.text.toString())
            appRegistrationDetail?.companyDetail?.mobileNumber = this.getInputDetail(this.txtCompanyMobile.text.toString())
            appRegistrationDetail?.companyDetail?.emailId = this.getInputDetail(this.txtCompanyEmail.text.toString())
            appRegistrationDetail?.companyDetail?.gedda = this.getInputDetail(this.txtCompanyGedda.text.toString())


            // The trial key replaces the empty secretKey set above, and licenseDays starts at 0.
            appRegistrationDetail?.secretKey = AppRegistrationDetail.trialAppSecretKey
            appRegistrationDetail?.licenseDays = 0
            val newAppRegDetailStr = Gson().toJson(appRegistrationDetail)
            // With no activity this throws, and the catch turns it into a false result before
            // anything is stored.
            val prefs = this.activity?.getSharedPreferences(
                "MPOS_SECURE_PREF",
                Context.MODE_PRIVATE
            ) ?: throw NullPointerException()
            // The preference write comes before setLicenseKey. If the license step throws, the
            // detail stays saved but the method still returns false.
            prefs.edit().putString("registrationdetail", newAppRegDetailStr)
                .apply()
            // The license key is derived from imeiNumber, which was set to deviceUniqueId above.
            this.setLicenseKey(
                this@CommonItemCreationDialog.getLicenseKey(
                    appRegistrationDetail?.imeiNumber ?: throw NullPointerException()
                )
            )
            isSuccess = true
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return isSuccess
    }


}
