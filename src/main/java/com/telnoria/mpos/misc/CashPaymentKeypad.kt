/*
 * Drives an on-screen numeric keypad for a cash payment screen by wiring the hosting Activity's
 * buttons to one click listener. Construction looks up the buttons and the et_misc field, opens an
 * InputConnection on that field and maps the digit and period button ids to their characters.
 * Clicks either commit text through that connection, edit the field directly, or are forwarded to
 * the CashPayment activity's keyboard selection listener. Every view lookup happens in the
 * constructor, so the Activity's layout must already be set.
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
import com.telnoria.mpos.R
import com.telnoria.mpos.view.activity.CashPayment

class CashPaymentKeypad : View.OnClickListener {

    /**
     * Writes into et_misc at its cursor; assigned in viewInit before any listener is attached, so
     * onClick never sees it uninitialised.
     */
    private lateinit var inputConnection: InputConnection
    /**
     * Maps a button id to the character it commits, filled for the ten digits and the period key;
     * keys with no entry, such as keyclear or keyA, are handled by id in onClick.
     */
    private val keyValues = SparseArray<String>()
    private lateinit var et_misc: EditText
    val context: Context

    /**
     * The context is cast to Activity for every lookup, so any other Context throws
     * ClassCastException, and each "as Button" cast throws if the id is absent from the current
     * layout.
     */
    constructor(context: Context) {
        this.context = context
        viewInit()
    }


    private fun viewInit() {
        val keyone = (context as Activity).findViewById(R.id.keyone) as Button
        val keytwo = (context as Activity).findViewById(R.id.keytwo) as Button
        val keythree = (context as Activity).findViewById(R.id.keythree) as Button
        val keyfour = (context as Activity).findViewById(R.id.keyfour) as Button
        val keyfive = (context as Activity).findViewById(R.id.keyfive) as Button
        val keysix = (context as Activity).findViewById(R.id.keysix) as Button
        val key_seven = (context as Activity).findViewById(R.id.key_seven) as Button
        val key_eight = (context as Activity).findViewById(R.id.key_eight) as Button
        val key_nine = (context as Activity).findViewById(R.id.key_nine) as Button
        val keyzero = (context as Activity).findViewById(R.id.keyzero) as Button

        et_misc = (context as Activity).findViewById(R.id.et_misc) as EditText
        val layout = (context as Activity).findViewById(R.id.layout) as RelativeLayout

        val keyclear = (context as Activity).findViewById(R.id.keyclear) as Button
        val keyPeriodSymbol = (context as Activity).findViewById(R.id.keyPeriodSymbol) as Button
        val btn_cleat_text = (context as Activity).findViewById(R.id.btn_cleat_text) as Button
        val key_tend = (context as Activity).findViewById(R.id.key_tend) as Button
        val keyA = (context as Activity).findViewById(R.id.keyA) as Button
        val keyB = (context as Activity).findViewById(R.id.keyB) as Button

        // The connection comes from the EditText itself with a blank EditorInfo, so committed text
        // lands at the field's own cursor or selection without a soft keyboard.
        val ic = et_misc.onCreateInputConnection(EditorInfo())
        setInputConnection(ic)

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


        layout.setOnClickListener(this)
        keyclear.setOnClickListener(this)
        btn_cleat_text.setOnClickListener(this)
        key_tend.setOnClickListener(this)
        keyA.setOnClickListener(this)
        keyB.setOnClickListener(this)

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


    /**
     * A null view gives a null id, which matches no branch, so the click is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {

            // Acts as backspace: removes the selection or the character before the cursor
            R.id.layout -> {
                if (TextUtils.isEmpty(inputConnection.getSelectedText(0)))
                    inputConnection.deleteSurroundingText(1, 0)
                else inputConnection.commitText("", 1)
            }
            R.id.keyclear -> {
                // Clears the whole field through the EditText rather than the connection, so
                // cursor position does not matter.
                et_misc.setText("")
            }
            R.id.btn_cleat_text -> {
                // These four buttons only notify the host activity; the keypad leaves the field
                // unchanged for them.
                updateListener(v)
            }
            R.id.key_tend -> {
                updateListener(v)
            }
            R.id.keyA -> {
                updateListener(v)
            }
            R.id.keyB -> {
                updateListener(v)
            }
            R.id.keyone -> {
                // All ten digit branches work alike: look up the id's character and commit it with
                // cursor position 1, leaving the cursor just after it, so pressing 1 then 2 gives
                // 12.
                val selectedText = keyValues.get(v!!.id)
                inputConnection.commitText(selectedText, 1)
            }
            R.id.keytwo -> {
                val selectedText = keyValues.get(v!!.id)
                inputConnection.commitText(selectedText, 1)
            }
            R.id.keythree -> {
                val selectedText = keyValues.get(v!!.id)
                inputConnection.commitText(selectedText, 1)
            }
            R.id.keyfour -> {
                val selectedText = keyValues.get(v!!.id)
                inputConnection.commitText(selectedText, 1)
            }
            R.id.keyfive -> {
                val selectedText = keyValues.get(v!!.id)
                inputConnection.commitText(selectedText, 1)
            }
            R.id.keysix -> {
                val selectedText = keyValues.get(v!!.id)
                inputConnection.commitText(selectedText, 1)
            }
            R.id.key_seven -> {
                val selectedText = keyValues.get(v!!.id)
                inputConnection.commitText(selectedText, 1)
            }
            R.id.key_eight -> {
                val selectedText = keyValues.get(v!!.id)
                inputConnection.commitText(selectedText, 1)
            }
            R.id.key_nine -> {
                val selectedText = keyValues.get(v!!.id)
                inputConnection.commitText(selectedText, 1)
            }
            R.id.keyzero -> {
                val selectedText = keyValues.get(v!!.id)
                inputConnection.commitText(selectedText, 1)
            }
            // Only one decimal separator is allowed
            R.id.keyPeriodSymbol -> {
                val text = et_misc.text.toString()
                // Skips the key when the field already contains the period_symbol string, so 12
                // becomes 12. while another press on 12.5 changes nothing.
                if (!text.contains(context.getString(R.string.period_symbol))) {
                    val selectedText = keyValues.get(v!!.id)
                    inputConnection.commitText(selectedText, 1)
                }
            }
        }
    }

    private fun updateListener(view: View?) {
        // Assumes the context is a CashPayment; if the cast or the listener call throws, the stack
        // trace is printed and the click has no other effect.
        try {
            (context as CashPayment).keyboardSelectionListener.onKeyboardKeysSelectionListener(view)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setInputConnection(ic: InputConnection) {
        inputConnection = ic
    }
}
