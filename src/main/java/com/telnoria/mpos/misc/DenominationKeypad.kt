/*
 * Connects on-screen keypad buttons to an EditText by opening an InputConnection on that field and
 * sending every click through one onClick handler. Digit keys insert their mapped digit, the card
 * key works as backspace, and the clear key empties the field. The void, add-detail, enter, report
 * and exit buttons are passed to the KeyboardSelectionListener. viewInit runs from the
 * constructor, so rootView must already contain every id it looks up, or the casts fail.
 */
package com.telnoria.mpos.misc

import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout

import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.KeyboardSelectionListener

class DenominationKeypad(val rootView: View, val keyboardSelectionListener: KeyboardSelectionListener) : View.OnClickListener {
    lateinit var et_misc: EditText
    private val TAG = "DenominationKeypad"
    /**
     * Maps each digit button's view id to the single character it inserts; only the ten digit keys
     * have entries.
     */
    internal var keyValues = SparseArray<String>()
    private lateinit var inputConnection: InputConnection

    init {
        viewInit()
    }

    private fun viewInit() {
        val keyone = rootView. findViewById(R.id.keyone) as Button
        val keytwo = rootView. findViewById(R.id.keytwo) as Button
        val keythree = rootView. findViewById(R.id.keythree) as Button
        val keyfour = rootView. findViewById(R.id.keyfour) as Button
        val keyfive = rootView. findViewById(R.id.keyfive) as Button
        val keysix = rootView. findViewById(R.id.keysix) as Button
        val keyseven = rootView. findViewById(R.id.key_seven) as Button
        val keyeight = rootView. findViewById(R.id.key_eight) as Button
        val keynine = rootView. findViewById(R.id.key_nine) as Button
        val keyzero = rootView. findViewById(R.id.keyzero) as Button
        val   keyclear = rootView. findViewById(R.id.keyclear) as Button
        val   cardkey = rootView. findViewById(R.id.cardkey) as RelativeLayout

        val   voidkey = rootView. findViewById(R.id.voidkey) as Button
        val   btn_add_detail = rootView. findViewById(R.id.btn_add_detail) as Button
        val   btn_enter = rootView. findViewById(R.id.btn_enter) as Button

        et_misc = rootView. findViewById(R.id.et_misc) as EditText
        // The connection comes from the EditText itself with an empty EditorInfo, so inserts and
        // deletes happen at the field's cursor, as typed input would.
        val ic = et_misc.onCreateInputConnection(EditorInfo())
        // Must happen before any click, because inputConnection is lateinit and reading it while
        // unset throws.
        setInputConnection(ic)
        keyone.setOnClickListener(this)
        keytwo.setOnClickListener(this)
        keythree.setOnClickListener(this)
        keyfour.setOnClickListener(this)
        keyfive.setOnClickListener(this)
        keysix.setOnClickListener(this)
        keyseven.setOnClickListener(this)
        keyeight.setOnClickListener(this)
        keynine.setOnClickListener(this)
        keyzero.setOnClickListener(this)
        keyclear.setOnClickListener(this)
        cardkey.setOnClickListener(this)
        voidkey.setOnClickListener(this)
        btn_add_detail.setOnClickListener(this)
        btn_enter.setOnClickListener(this)
        rootView.findViewById<Button>(R.id.btn_report).setOnClickListener(this)
        rootView.findViewById<Button>(R.id.btn_exit).setOnClickListener(this)
        // These ids must match the digit branch in onClick; a digit id with no entry here would
        // make get return null there.
        keyValues.put(R.id.keyone,"1")
        keyValues.put(R.id.keytwo,"2")
        keyValues.put(R.id.keythree,"3")
        keyValues.put(R.id.keyfour,"4")
        keyValues.put(R.id.keyfive,"5")
        keyValues.put(R.id.keysix,"6")
        keyValues.put(R.id.key_seven,"7")
        keyValues.put(R.id.key_eight,"8")
        keyValues.put(R.id.key_nine,"9")
        keyValues.put(R.id.keyzero,"0")

    }

    override fun onClick(v: View?) {
        // A null view matches no branch, so the click is ignored.
        when (v?.id) {
            R.id.cardkey -> {
               // backspace: delete one char, or the selection if there is one
               if(TextUtils.isEmpty(inputConnection.getSelectedText(0))) {
                        // No selection, so this removes one character before the cursor; "125"
                        // with the cursor at the end becomes "12".
                        inputConnection.deleteSurroundingText(1, 0)
                    } else
                        inputConnection.commitText("", 1)
            }
            // Clears the whole field directly, bypassing the input connection.
            R.id.keyclear -> { et_misc.setText("")}
            R.id.voidkey,
            R.id.btn_add_detail,
            R.id.btn_enter,
            R.id.btn_report,
            R.id.btn_exit,
            R.id.btn_register -> {
                updateListener(v)
            }
            R.id.keyone,
            R.id.keytwo,
            R.id.keythree,
            R.id.keyfour,
            R.id.keyfive,
            R.id.keysix,
            R.id.key_seven,
            R.id.key_eight,
            R.id.key_nine,
            R.id.keyzero -> {
                val keys = keyValues.get(v.id)
                // A cursor position of 1 leaves the cursor after the inserted digit; "12" followed
                // by keyfive becomes "125".
                inputConnection.commitText(keys, 1)
            }
        }
    }

    private fun updateListener(v: View) {

        try{
            // Any exception from the listener is caught and printed, so it does not escape the
            // click handler.
            keyboardSelectionListener.onKeyboardKeysSelectionListener(v)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Calling this again later replaces the connection that all key edits go through.
     */
    fun setInputConnection(ic: InputConnection) {
        inputConnection = ic
    }

    fun clear_etxt() {
        et_misc.setText("")
    }

}
