/*
 * A modal dialog that asks for a card number and an authorization code and fills both fields from
 * a Payment passed in through setPaymentDetail. Apply checks the code and hands both values to the
 * hosting activity, if it implements CashDetailDialogListener, and then closes the dialog. Any
 * other way the dialog is destroyed reports a dismissal through onDestroy. The isCardDetailApply
 * flag keeps a single close from being reported both ways.
 */
package com.telnoria.mpos.view.fragment

import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.telnoria.mpos.R
import com.telnoria.mpos.dao.Payment
import com.telnoria.mpos.interfaces.CashDetailDialogListener
import java.lang.ref.WeakReference

class CardDetailInputFragment : DialogFragment(), View.OnClickListener  {
    private val TAG = "CardDetailInputFragment"
    lateinit var rootView: View

    /**
     * Null leaves both input fields blank. It must be set before onViewCreated runs for the fields
     * to be prefilled.
     */
    private var selectedPayment: Payment? = null
    private var isUserSelectPayments = false

    /**
     * Read in onDestroy to tell an applied close from any other close.
     */
    private var isCardDetailApply = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");

        setStyle(
            DialogFragment.STYLE_NO_TITLE,
            android.R.style.Theme_Holo_Light_Dialog
        );
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.carddetail_userinput_fragment, container, false)
        rootView.systemUiVisibility =  View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        // Together with setCanceledOnTouchOutside, this means the dialog closes only through its
        // two buttons.
        dialog!!.setCancelable(false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog!!.setCanceledOnTouchOutside(false)
        fillPaymentContent()
    }

    private fun fillPaymentContent(){
        if(selectedPayment != null){
            getView()!!.findViewById<EditText>(R.id.etxt_card_no).setText(selectedPayment!!.cardNo)
        }
        if(selectedPayment != null){
            getView()!!.findViewById<EditText>(R.id.etxt_auth_code).setText(selectedPayment!!.authCode)
        }
        getView()!!.findViewById<Button>(R.id.btn_apply).setOnClickListener(this)
        getView()!!.findViewById<Button>(R.id.btn_cancel).setOnClickListener(this)
    }

    /**
     * The referent is read once and then held strongly. If it has already been collected, the
     * payment becomes null and nothing is prefilled.
     */
    fun setPaymentDetail(paymentRef: WeakReference<Payment?>, selectedItemPosition : Int) {
        this.selectedPayment = paymentRef.get()
        isUserSelectPayments = false
    }

    override fun onStart() {
        Log.d(TAG, "onStart");
        super.onStart()
        val dialog = dialog!!
        var  window = dialog.window!!
        val wm = window.windowManager
        // The layout width comes from the display's pixel width, so a 1280-pixel display gives a
        // 640-pixel-wide dialog.
        val d = wm.defaultDisplay
        val size = Point()
        d.getSize(size)
        val width = size.x
        val height = size.y
        // Half the screen width, centered
        window.setLayout((width * 0.5).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btn_apply ->{
                this.isCardDetailApply = true
                btn_apply()
            }
            R.id.btn_cancel ->{
                this.isCardDetailApply = false
                dismiss()
            }
        }
    }

    /**
     * Checks run in order: empty code, more than 16 characters, fewer than 6. The first failing
     * check shows its error on the field and keeps the dialog open. Only a code of 6 to 16
     * characters after trimming reaches the listener.
     */
    private fun btn_apply() {
        isCardDetailApply = true
        // A blank card number is sent as a single space. For example, input of "   " yields " ".
        var cardNo = " "
        val cardNoText = getView()!!.findViewById<EditText>(R.id.etxt_card_no)?.text?.toString()
        if(cardNoText != null && cardNoText.trim().isNotEmpty()){
            cardNo = cardNoText
        }
        // Only the length checks use the trimmed text. The untrimmed string is what gets passed
        // on, so " 123456 " is accepted with its spaces.
        val authCode = getView()!!.findViewById<EditText>(R.id.etxt_auth_code)?.text?.toString()

        if(authCode == null || authCode.trim().isEmpty()){
            getView()!!.findViewById<EditText>(R.id.etxt_auth_code)?.error = getString(R.string.alertenterauthentication)
            return
        }
        if(authCode.trim().length > 16){
            getView()!!.findViewById<EditText>(R.id.etxt_auth_code)?.error = getString(R.string.authcodemaxcounterror)
            return
        }
        if(authCode.trim().length < 6){
            getView()!!.findViewById<EditText>(R.id.etxt_auth_code)?.error = getString(R.string.authcodemincounterror)
            return
        }
        applyListener(cardNo,authCode)
        dismiss()
    }

    /**
     * The safe cast makes this a no-op when the activity does not implement the listener.
     */
    private fun applyListener(cardNo: String, authCode: String){
        (activity as? CashDetailDialogListener)?.onCashDetailApply(cardNo, authCode)
    }

    private fun cancelListener(){
        Log.d(TAG, "cancelListener()")
        (activity as? CashDetailDialogListener)?.onCashDetailDismiss()
    }

    override fun onDestroy() {
        // Reports a dismissal for every close that did not go through apply, including the cancel
        // button, but not when the dialog is only recreated for a configuration change.
        if(!isCardDetailApply && activity?.isChangingConfigurations != true) cancelListener()
        super.onDestroy()
    }
}
