/*
 * Shows a non-cancelable dialog that collects optional customer details (card number, name, email,
 * mobile) plus a remark, validates them, and saves them on the injected cart's CartDiscountDetail.
 * Dependencies are injected in onCreate. Discount arguments are read and fields pre-filled from
 * any existing detail in onViewCreated. Apply validates and, if every check passes, writes the
 * trimmed values to the cart and reports Activity.RESULT_OK through the callback. Cancel reports
 * 9999 and leaves the cart untouched. setListener must run before either button is pressed.
 */
package com.telnoria.mpos.view.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText

import androidx.fragment.app.DialogFragment

import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.dao.CartDiscountDetail
import com.telnoria.mpos.misc.FragmentCallback
import com.telnoria.mpos.misc.MposCartImpl

import java.lang.ref.WeakReference

import javax.inject.Inject

class CardUserDetail : DialogFragment(), View.OnClickListener {

    private val TAG = "CardUserDetail"

    @Inject
    lateinit var mposCartImpl: MposCartImpl

    /**
     * Stays -1 unless the arguments carry "DISCOUNTID".
     */
    private var discountId = -1
    /**
     * Stays NO_DISCOUNT unless the arguments carry "discountype".
     */
    private var discountType = POSDiscountDialog.DiscountType.NO_DISCOUNT
    /**
     * Lateinit and set only by setListener, so a button press before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentCallback: FragmentCallback

    lateinit var rootView: View

    /**
     * Injection must finish here, before onViewCreated calls restoreDiscountDetail, which reads
     * mposCartImpl.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate")
        (activity?.application as MposApp).appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.card_user_detail, container, false)
        // Hides the navigation and status bars, and sticky immersive mode hides them again after a
        // swipe reveals them.
        rootView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        // Together with setCanceledOnTouchOutside(false) below, the back key and outside taps
        // cannot close the dialog, so it ends only through Apply or Cancel.
        dialog!!.setCancelable(false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog!!.setCanceledOnTouchOutside(false)
        requireView().findViewById<Button>(R.id.btn_cancel).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btn_apply).setOnClickListener(this)
        // The dialog needs an arguments bundle; if none is set, the !! throws.
        if (getArguments()!!.containsKey("DISCOUNTID")) {
            discountId = arguments!!.getInt("DISCOUNTID")
        }

        if (arguments!!.containsKey("discountype"))
            discountType = arguments!!.getSerializable("discountype") as POSDiscountDialog.DiscountType

        // Runs after the view exists because it looks up the fields with requireView().
        restoreDiscountDetail()
    }

    override fun onStart() {
        Log.d(TAG, "onStart")
        super.onStart()
        dialog!!.let {
            val window: Window = dialog!!.window!!
            val windowManager = window.windowManager
            val display: Display = windowManager.defaultDisplay
            val deviceWidth = Point()
            display.getSize(deviceWidth)
            // Sizes the window to half the display width, for example 1280 px gives 640 px, with
            // height wrapping its content.
            val width: Double = deviceWidth.x * 0.5
            window.setLayout(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
        }
    }

    fun setListener(listener: WeakReference<FragmentCallback>) {
        // Keeps a strong reference taken from the weak one; if the referent is already cleared,
        // get() returns null and the !! throws.
        fragmentCallback = listener.get()!!
    }

    override fun onClick(view: View?) {

        when (view!!.id) {
            R.id.btn_apply -> checkValidation()
            R.id.btn_cancel -> {
                // 9999 is the cancel result code sent to the caller, which differs from RESULT_OK
                // on Apply.
                fragmentCallback.onFragmentResult(targetRequestCode, 9999, Intent())
                dismiss()
            }
        }
    }

    /**
     * Checks card number, name, email, then mobile, and stops at the first failing field with an
     * error shown on it. Blank fields are skipped. For example, card "12345" fails because 5 is
     * below the minimum of 6.
     */
    private fun checkValidation() {
        // Tracks whether any customer field was filled; otherwise a remark is required
        var isEnter: Boolean = false
        val cardNo = ((requireView().findViewById(R.id.etxt_card_no)) as EditText).text.toString()
        if(cardNo.trim().isNotEmpty()){
            isEnter = true
            // Lengths are measured after trimming, so "  12345 " still fails.
            if (cardNo.trim().length < 6) {
                ((requireView().findViewById(R.id.etxt_card_no)) as EditText).error =
                    getString(R.string.cardnomincounterror)
                return
            }
        }

        val name = ((requireView().findViewById(R.id.etxt_name)) as EditText).text.toString()
        if(name.trim().isNotEmpty()){
            isEnter = true
            if (name.trim().length < 3) {
                ((requireView().findViewById(R.id.etxt_name)) as EditText).error =
                    getString(R.string.name_min_error)
                return
            }
        }

        val emailId = ((requireView().findViewById(R.id.etxt_emailid)) as EditText).text.toString()
        if (emailId.trim().isNotEmpty()) {
            isEnter = true
            if (!android.util.Patterns.EMAIL_ADDRESS.matcher(
                    emailId.trim()
                ).matches()
            ) {
                ((requireView().findViewById(R.id.etxt_emailid)) as EditText).error =
                    getString(R.string.invalid_email)
                return
            }
        }


        val mobileno = ((requireView().findViewById(R.id.etxt_mobileno)) as EditText).text.toString()
        if (mobileno.trim().isNotEmpty()) {
            isEnter = true
            if (mobileno.trim().length < 8) {
                ((requireView().findViewById(R.id.etxt_mobileno)) as EditText).error =
                    getString(R.string.mobile_min_error)
                return
            }
        }
        var remark = ((requireView().findViewById(R.id.etxt_remark)) as EditText).text.toString().trim()
        // A remark is required only when all four customer fields are blank.
        if(!isEnter && remark.isEmpty()){
            ((requireView().findViewById(R.id.etxt_remark)) as EditText).error = getString(R.string.enter_remark_msg)
            return
        }
        var tempName = name.trim()
        tempName = if(tempName.isEmpty()) ""
        else name.trim()

        var tempMobile = mobileno.trim()
        tempMobile = if(tempMobile.isEmpty()) ""
        else mobileno.trim()

        var customerId = cardNo.trim()
        customerId = if(customerId.isEmpty()) ""
        else cardNo.trim()

        var emailId1 = emailId.trim()
        emailId1 = if(emailId1.isEmpty()) ""
        else emailId.trim()

        var remarkTemp = remark.trim()
        remarkTemp = if(remarkTemp.isNotEmpty()) remark.trim() else ""
        // Creates the detail on first use, then overwrites all five fields, so a field the user
        // cleared is stored as an empty string and does not keep its old value.
        if(mposCartImpl.cartDiscountDetail==null) mposCartImpl.cartDiscountDetail = CartDiscountDetail()
        mposCartImpl.cartDiscountDetail!!.name = tempName
        mposCartImpl.cartDiscountDetail!!.mobileNumber = tempMobile
        mposCartImpl.cartDiscountDetail!!.cardNumber = customerId
        mposCartImpl.cartDiscountDetail!!.emailId = emailId1
        mposCartImpl.cartDiscountDetail!!.remark = remarkTemp
        // Records the cart's current user as the creator.
        mposCartImpl.cartDiscountDetail!!.createdById = mposCartImpl.cart.userID

        // Reports the result before dismissing, with the cart already updated.
        fragmentCallback.onFragmentResult(targetRequestCode, Activity.RESULT_OK, Intent())
        dismiss()

    }

    /**
     * Copies only non-null fields from the cart's detail into the inputs, and fields with null
     * values keep the layout's default text.
     */
    private fun restoreDiscountDetail() {
        if (mposCartImpl.cartDiscountDetail != null) {
            val cartDiscount = mposCartImpl.cartDiscountDetail
            cartDiscount?.let { cd ->

                if (cd.name != null)
                    (requireView().findViewById<View>(R.id.etxt_name) as EditText).setText(cd.name)
                if (cd.cardNumber != null)
                    (requireView().findViewById<View>(R.id.etxt_card_no) as EditText).setText(cd.cardNumber)
                if (cd.emailId != null)
                    (requireView().findViewById<View>(R.id.etxt_emailid) as EditText).setText(cd.emailId)
                if (cd.mobileNumber != null)
                    (requireView().findViewById<View>(R.id.etxt_mobileno) as EditText).setText(cd.mobileNumber)
                if (cd.remark != null)
                    (requireView().findViewById<View>(R.id.etxt_remark) as EditText).setText(cd.remark)
            }
        }
    }
}
