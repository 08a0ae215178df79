/*
 * Runs an on-screen numeric keypad for the payment screen, using views looked up in the hosting
 * Activity. viewInit must run first: it finds the keys and, unless isDiscountReassign is set,
 * opens an InputConnection on et_misc, registers this object as the click listener and maps each
 * key id to its character in keyValues. onClick then turns digit, period and delete presses into
 * edits through that connection and clears the field directly. Action keys (tender, preset
 * amounts, apply, cancel) are passed on to the PaymentActivity's keyboardSelectionListener, and
 * enableTendAmt later switches the tender key on or off.
 */
package com.telnoria.mpos.misc

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.telnoria.mpos.R
import com.telnoria.mpos.view.activity.PaymentActivity

class PaymentKeyboard(contexts: Context) : View.OnClickListener{
    /**
     * Maps each key's view id to the character it inserts. It is filled only in the non-discount
     * branch of viewInit, so lookups depend on that branch having run.
     */
    internal var keyValues = SparseArray<String>()
    /**
     * Digit, period and delete handling all write through this connection, so it must be set
     * before the first such click, or reading the lateinit property throws.
     */
    private lateinit var inputConnection: InputConnection
    /**
     * Must be set before viewInit is called, because viewInit reads it only once to choose how the
     * keys are wired.
     */
    var isDiscountReassign = false
    lateinit var et_misc : EditText
    var contexts: Context = contexts
    lateinit var context: Context
    private lateinit var btnTend: Button
    private var periodSymbolCount = 0

    init {
        context = this.contexts
    }

    /**
     * Every lookup casts context to Activity and assigns the result to a non-null Button or
     * RelativeLayout type, so the Activity's layout must already contain all of these ids.
     */
    fun viewInit() {
        val keyone: Button = (context as Activity).findViewById(R.id.keyone)
        val keytwo: Button = (context as Activity).findViewById(R.id.keytwo)
        val keythree: Button = (context as Activity).findViewById(R.id.keythree)
        val keyfour: Button = (context as Activity).findViewById(R.id.keyfour)
        val keyfive: Button = (context as Activity).findViewById(R.id.keyfive)
        val keysix: Button = (context as Activity).findViewById(R.id.keysix)
        val key_seven: Button = (context as Activity).findViewById(R.id.key_seven)
        val key_eight: Button = (context as Activity).findViewById(R.id.key_eight)
        val key_nine: Button = (context as Activity).findViewById(R.id.key_nine)
        val keyzero: Button = (context as Activity).findViewById(R.id.keyzero)
        et_misc = (context as Activity).findViewById(R.id.et_misc)
        val btnDel: RelativeLayout = (context as Activity).findViewById(R.id.btn_del)
        val btnClear: Button = (context as Activity).findViewById(R.id.keyclear)
        val keyPeriodSymbol: Button = (context as Activity).findViewById(R.id.keyPeriodSymbol)
        val btnClearText: Button = (context as Activity).findViewById(R.id.btn_cleat_text)
        btnTend = (context as Activity).findViewById(R.id.key_tend)
        val btn100: Button = (context as Activity).findViewById(R.id.btn100)
        val btnApply: Button = (context as Activity).findViewById(R.id.btnApply)
        val btnCancel: Button = (context as Activity).findViewById(R.id.btnCancel)
        val btn500: Button = (context as Activity).findViewById(R.id.btn500)
        val btnTendFrag: Button = (context as Activity).findViewById(R.id.btnTend)

        // In discount mode the digit and period keys are greyed and get no listener. Only delete,
        // clear, clear-text, apply, cancel and 500 react to clicks, and the apply key is
        // relabelled from a string resource.
        if(isDiscountReassign){
            keyone.setTextColor(context!!.resources.getColor(R.color.hmd_dark_grey_color))
            keytwo.setTextColor(context!!.resources.getColor(R.color.hmd_dark_grey_color))
            keythree.setTextColor(context!!.resources.getColor(R.color.hmd_dark_grey_color))
            keyfour.setTextColor(context!!.resources.getColor(R.color.hmd_dark_grey_color))
            keyfive.setTextColor(context!!.resources.getColor(R.color.hmd_dark_grey_color))
            keysix.setTextColor(context!!.resources.getColor(R.color.hmd_dark_grey_color))
            key_seven.setTextColor(context!!.resources.getColor(R.color.hmd_dark_grey_color))
            key_eight.setTextColor(context!!.resources.getColor(R.color.hmd_dark_grey_color))
            key_nine.setTextColor(context!!.resources.getColor(R.color.hmd_dark_grey_color))
            keyzero.setTextColor(context!!.resources.getColor(R.color.hmd_dark_grey_color))
            keyPeriodSymbol.setTextColor(context!!.resources.getColor(R.color.hmd_dark_grey_color))
            btnDel.setOnClickListener(this)
            btnClear.setOnClickListener(this)
            btnClearText.setOnClickListener(this)
            btnTend.setTextColor(context!!.resources.getColor(R.color.hmd_dark_grey_color))
            btn100.setTextColor(context!!.resources.getColor(R.color.hmd_dark_grey_color))
            btnApply.setText(context!!.resources.getString(R.string.apply))
            btnApply.setOnClickListener(this)
            btnCancel.setOnClickListener(this)
            btn500.setOnClickListener(this)
        }else {
            // A connection created from a fresh EditorInfo routes key presses through the same
            // editing path a soft keyboard would use, so edits land at et_misc's cursor or
            // selection.
            val inputConnection = et_misc.onCreateInputConnection(EditorInfo())
            setInputConnection(inputConnection)

            keyone.setOnClickListener(this)
            keytwo.setOnClickListener(this)
            keythree.setOnClickListener(this)
            keyfour.setOnClickListener(this)
            keyfive.setOnClickListener(this)
            keysix.setOnClickListener(this)
            key_seven.setOnClickListener(this)
            key_eight.setOnClickListener(this)
            key_nine.setOnClickListener(this)

            keyzero.setOnClickListener(this)
            keyPeriodSymbol.setOnClickListener(this)
            btnDel.setOnClickListener(this)
            btnClear.setOnClickListener(this)
            btnClearText.setOnClickListener(this)
            btnTend.setOnClickListener(this)
            btn100.setOnClickListener(this)
            btnApply.setOnClickListener(this)
            btnCancel.setOnClickListener(this)
            btn500.setOnClickListener(this)
            btnTendFrag.setOnClickListener(this)

            // The period key inserts a literal ".", while onClick's duplicate check compares
            // against the period_symbol string resource.
            keyValues.put(R.id.keyone, "1")
            keyValues.put(R.id.keytwo, "2")
            keyValues.put(R.id.keythree, "3")
            keyValues.put(R.id.keyfour, "4")
            keyValues.put(R.id.keyfive, "5")
            keyValues.put(R.id.keysix, "6")
            keyValues.put(R.id.key_seven, "7")
            keyValues.put(R.id.key_eight, "8")
            keyValues.put(R.id.key_nine, "9")
            keyValues.put(R.id.keyzero, "0")
            keyValues.put(R.id.keyPeriodSymbol, ".")
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btn_del -> {
                // With nothing selected, one character before the cursor is removed. With a
                // selection, committing empty text replaces the selected text, so the selection is
                // deleted instead.
                if(TextUtils.isEmpty(inputConnection.getSelectedText(0))){
                    inputConnection.deleteSurroundingText(1, 0)
                } else {
                    inputConnection.commitText("", 1)
                }
            }
            R.id.keyclear -> {
                et_misc.setText("")
            }
            // These keys do not edit text here. The view is forwarded so the activity can act on
            // its id.
            R.id.btn_cleat_text,R.id.key_tend,R.id.btn100,R.id.btn500,R.id.btnApply,R.id.btnCancel,R.id.btnTend->{
                updateListener(v)
            }
            R.id.keyone, R.id.keytwo , R.id.keythree, R.id.keyfour, R.id.keyfive, R.id.keysix,
            R.id.key_seven,R.id.key_eight, R.id.key_nine, R.id.keyzero,R.id.keyPeriodSymbol -> {
                // A period is inserted only if the field's current text does not already contain
                // period_symbol. For example, "12" plus a period becomes "12." when the cursor is
                // at the end, while "12.5" is left unchanged.
                if(v.id == R.id.keyPeriodSymbol){
                    // only one period symbol is allowed in the amount
                    var etAmount = et_misc.text.toString()
                    val periodSymbol = context!!.getString(R.string.period_symbol)
                    if(!etAmount.contains(periodSymbol)){
                        val value = keyValues.get(v.id)
                        inputConnection.commitText(value, 1)
                    }
                }else{
                    // Digits are committed at the cursor with newCursorPosition 1, which places
                    // the cursor after the inserted text. For example, "12" with the cursor at the
                    // end becomes "125" after pressing 5.
                    val value = keyValues.get(v!!.id)
                    inputConnection.commitText(value, 1)
                }
            }
        }
    }

    private fun checkPredefinedAmount(value: String) {
        if(value == "10"){
            clear_et_misc()
            inputConnection.commitText("10",1)
        }else if(value == "20"){
            clear_et_misc()
            inputConnection.commitText("20",1)
        }
    }

    /**
     * The cast requires the host to be a PaymentActivity. Any exception, including a failed cast,
     * is caught and only printed, so the key press is dropped without notice.
     */
    private fun updateListener(view: View){
        try{
            (context as PaymentActivity).keyboardSelectionListener.onKeyboardKeysSelectionListener(view)
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    fun setInputConnection(ic: InputConnection){
        inputConnection = ic
    }

    /**
     * Sets the text on the view directly instead of going through inputConnection, just like the
     * keyclear key does.
     */
    fun clear_et_misc(){
        et_misc.setText("")
    }

    /**
     * btnTend is assigned in viewInit, so this must be called after it. The enabled state uses
     * white text, and the disabled state uses the same dark grey as discount mode.
     */
    fun enableTendAmt(enable : Boolean){
        btnTend.isEnabled = enable

        if(enable){
            btnTend.setTextColor(ContextCompat.getColor(context!!, R.color.white_color))
        }else{
            btnTend.setTextColor(ContextCompat.getColor(context!!, R.color.hmd_dark_grey_color))
        }
    }
}
