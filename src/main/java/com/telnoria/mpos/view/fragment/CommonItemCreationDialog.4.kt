package com.telnoria.mpos.view.fragment

import android.content.SharedPreferences
import android.graphics.Point
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.UserConfirmationAlertListener
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.network.AppRegistrationDetail
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

class CommonItemCreationDialog : DialogFragment(), UserConfirmationAlertListener {
    @Inject
    lateinit var mposCart: MposCartImpl
    /**
     * Stays -1 until makeDialogSize reads the argument.
     */
    private var selectedType:Int = -1
    override fun onStart() {
        super.onStart()
         makeDialogSize()
    }

     // Sizes the dialog window relative to the screen, depending on the selected menu type.
     fun makeDialogSize(){
        val dialog = dialog!!
        // Throws if the dialog has no window, so it must run after the window exists, as it does
        // from onStart.
        val window: Window = dialog.window?:throw NullPointerException()
        val size = Point()
        val display = window.windowManager.defaultDisplay
        display.getSize(size)
        val windowWidth = size.x
        val windowHeight = size.y
        // Read again on every onStart. A missing key falls back to -1 and takes the else branch.
        // Only a null arguments bundle throws.
        selectedType = arguments?.getInt("selected_menu_type",-1)?:throw NullPointerException()
        when(selectedType){
            22 ->{
                // For a 1080x1920 screen this gives 1004x1824 (1080*0.93 and 1920*0.95,
                // truncated).
                window.setLayout((windowWidth * 0.93).toInt(), (windowHeight * 0.95).toInt())
            }

          19
            ->{
                // Half the width and 80% of the height, so 540x1536 on a 1080x1920 screen.
                window.setLayout((windowWidth * 0.50).toInt(), (windowHeight * 0.80).toInt())
            }
           else -> {
               window.setLayout((windowWidth * 0.50).toInt(), (windowHeight * 0.60).toInt())

           }
        }
        window.setGravity(Gravity.CENTER)
    }


    /**
     * Needs the view to exist, because requireView throws otherwise. Fields four to fourteen are
     * made visible here before their hints and values are set.
     */
    private fun outletDetailInit(){
        requireView().findViewById<TextInputLayout>(R.id.forth_et_layout).visibility = View.VISIBLE
        requireView().findViewById<TextInputLayout>(R.id.fifthEtLayout).visibility = View.VISIBLE
        requireView().findViewById<TextInputLayout>(R.id.sixthEtLayout).visibility = View.VISIBLE
        requireView().findViewById<TextInputLayout>(R.id.seventhEtLayout).visibility = View.VISIBLE
        requireView().findViewById<TextInputLayout>(R.id.eightEtLayout).visibility = View.VISIBLE
        requireView().findViewById<TextInputLayout>(R.id.ninthEtLayout).visibility = View.VISIBLE
        requireView().findViewById<TextInputLayout>(R.id.tenthEtLayout).visibility = View.VISIBLE
        requireView().findViewById<TextInputLayout>(R.id.eleventhEtLayout).visibility = View.VISIBLE
        requireView().findViewById<TextInputLayout>(R.id.twelfthEtLayout).visibility = View.VISIBLE
        requireView().findViewById<TextInputLayout>(R.id.thirteenthEtLayout).visibility = View.VISIBLE
        requireView().findViewById<TextInputLayout>(R.id.fourteenthEtLayout).visibility = View.VISIBLE
        requireView().findViewById<TextInputLayout>(R.id.group_name_en_layout).hint=getString(R.string.applicationId)
        requireView().findViewById<TextInputLayout>(R.id.group_name_arabic_layout).hint=getString(R.string.deviceName)
        requireView().findViewById<TextInputLayout>(R.id.third_et_layout).hint=getString(R.string.imeiNumber)
        requireView().findViewById<TextInputLayout>(R.id.forth_et_layout).hint=getString(R.string.locationId)
        requireView().findViewById<TextInputLayout>(R.id.fifthEtLayout).hint=getString(R.string.registerNumber)
        requireView().findViewById<TextInputLayout>(R.id.sixthEtLayout).hint=getString(R.string.secretKey)
        requireView().findViewById<TextInputLayout>(R.id.seventhEtLayout).hint=getString(R.string.licenceKey)

        requireView().findViewById<TextInputLayout>(R.id.eightEtLayout).hint=getString(R.string.hmd_area)
        requireView().findViewById<TextInputLayout>(R.id.ninthEtLayout).hint=getString(R.string.billFooterMessage)
        requireView().findViewById<TextInputLayout>(R.id.tenthEtLayout).hint=getString(R.string.hmd_block)
        requireView().findViewById<TextInputLayout>(R.id.eleventhEtLayout).hint=getString(R.string.companyName)
        requireView().findViewById<TextInputLayout>(R.id.twelfthEtLayout).hint=getString(R.string.outletName)
        requireView().findViewById<TextInputLayout>(R.id.thirteenthEtLayout).hint=getString(R.string.addr_street)
        requireView().findViewById<TextInputLayout>(R.id.fourteenthEtLayout).hint=getString(R.string.tel_text1)
        requireView().findViewById<TextInputEditText>(R.id.forth_name).inputType=InputType.TYPE_CLASS_NUMBER
        requireView().findViewById<TextInputEditText>(R.id.forth_name).maxWidth = 4
        val appDetail = getAppRegistrationDetail()
        // Each null in a chain falls back to "", so the field is always overwritten rather than
        // left holding earlier text.
        requireView().findViewById<TextInputEditText>(R.id.item_en_name).setText(appDetail?.appID?: "")
        requireView().findViewById<TextInputEditText>(R.id.item_ar_name).setText(appDetail?.deviceName?: "")
        requireView().findViewById<TextInputEditText>(R.id.third_name).setText(appDetail?.imeiNumber?: "")
        // locationID is converted to text. When it or the whole detail is null, the field is set
        // to an empty string.
        requireView().findViewById<TextInputEditText>(R.id.forth_name).setText(appDetail?.locationID?.toString()?: "")
        requireView().findViewById<TextInputEditText>(R.id.fifthName).setText(appDetail?.registerNo?: "")
        requireView().findViewById<TextInputEditText>(R.id.sixthName).setText(appDetail?.secretKey?: "")
        // The licence key comes from mposCart rather than the stored registration detail. mposCart
        // must be injected before this runs, or the lateinit access throws.
        requireView().findViewById<TextInputEditText>(R.id.seventhName).setText(mposCart.getLicenseKey()?:"")
        requireView().findViewById<TextInputEditText>(R.id.eightName).setText(appDetail?.outletDetails?.area?: "")
        requireView().findViewById<TextInputEditText>(R.id.ninthName).setText(appDetail?.outletDetails?.billFooterMsg?: "")
        requireView().findViewById<TextInputEditText>(R.id.tenthName).setText(appDetail?.outletDetails?.blockNo?: "")
        requireView().findViewById<TextInputEditText>(R.id.eleventhName).setText(appDetail?.companyDetail?.companyName?: "")
        requireView().findViewById<TextInputEditText>(R.id.twelfthName).setText(appDetail?.outletDetails?.outletName?: "")
        requireView().findViewById<TextInputEditText>(R.id.thirteenthName).setText(appDetail?.outletDetails?.street?: "")
        requireView().findViewById<TextInputEditText>(R.id.fourteenthName).setText(appDetail?.outletDetails?.telNo?: "")

    }

    // Reads the stored registration details; a blank entry yields an empty instance.
    private fun getAppRegistrationDetail(): AppRegistrationDetail? {
        // Mode 0 is private to the app. Throws when the fragment is not attached to an activity.
        val sharedPrefs: SharedPreferences =
            activity?.getSharedPreferences("MPOS_SECURE_PREF", 0)
                ?:throw NullPointerException()
        // A missing key defaults to "", which leads to the empty instance below rather than
        // parsing.
        val json: String = sharedPrefs.getString("registrationdetail", "")
            ?: throw NullPointerException()
        return if(json.trim().isEmpty()) AppRegistrationDetail() else {
            GsonBuilder().serializeNulls().create().fromJson<AppRegistrationDetail>(json, object : TypeToken<AppRegistrationDetail>() {}.type)
        }
    }
}
