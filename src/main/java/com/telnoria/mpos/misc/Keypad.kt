/*
 * Drives an on-screen numeric keypad, laid out in an Activity, that types into the et_misc field.
 * Construction looks up the twelve key buttons and the field, registers this object as the click
 * listener of each button, and opens an InputConnection on the field. onClick then turns each key
 * press into an edit. Digits and backspace go through the input connection, while clear resets the
 * text of the field directly.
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

import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.KeyboardSelectionListener

/**
 * The context must be an Activity whose content view is already set and contains every key id and
 * et_misc, because viewInit runs during construction and throws on a non-Activity context or a
 * missing view.
 */
class Keypad(var contexts: Context) :  View.OnClickListener {
    lateinit var et_misc: EditText
    lateinit var context : Context
    /**
     * Maps the view id of each digit button to the one-character string it inserts; it is filled
     * in viewInit and read in onClick.
     */
    internal var keyValues = SparseArray<String>()
    private lateinit var inputConnection: InputConnection
    init {
        context = contexts
        viewInit()
    }

    private fun viewInit() {
        val btn_one = (context as Activity).findViewById(R.id.keyone) as Button
        val btn_Two = (context as Activity).findViewById(R.id.keytwo) as Button
        val btn_three = (context as Activity).findViewById(R.id.keythree) as Button
        val btn_Four = (context as Activity).findViewById(R.id.keyfour) as Button
        val btn_five = (context as Activity).findViewById(R.id.keyfive) as Button
        val btn_six = (context as Activity).findViewById(R.id.keysix) as Button
        val btn_seven = (context as Activity).findViewById(R.id.key_seven) as Button
        val btn_eight = (context as Activity).findViewById(R.id.key_eight) as Button
        val btn_nine = (context as Activity).findViewById(R.id.key_nine) as Button
        val btn_zero = (context as Activity).findViewById(R.id.keyzero) as Button
        val btn_clear = (context as Activity).findViewById(R.id.keyclear) as Button
        et_misc = (context as Activity).findViewById(R.id.et_misc) as EditText
        val btn_back = (context as Activity).findViewById(R.id.key_back_space) as Button
        // The InputConnection is made directly from the field with a blank EditorInfo, so key
        // presses edit the field without the system keyboard. It must be set before any click
        // arrives, since inputConnection is lateinit.
        val ic = et_misc.onCreateInputConnection(EditorInfo())
        setInputConnection(ic)

        btn_one.setOnClickListener(this)
        btn_Two.setOnClickListener(this)
        btn_three.setOnClickListener(this)
        btn_Four.setOnClickListener(this)
        btn_five.setOnClickListener(this)
        btn_six.setOnClickListener(this)
        btn_seven.setOnClickListener(this)
        btn_eight.setOnClickListener(this)
        btn_nine.setOnClickListener(this)
        btn_zero.setOnClickListener(this)
        btn_clear.setOnClickListener(this)
        btn_back.setOnClickListener(this)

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
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.key_back_space ->{
                // With no selection this deletes one character before the cursor. With a
                // selection, committing an empty string replaces the selected text, so backspace
                // over a highlighted range removes all of it.
                if (TextUtils.isEmpty(inputConnection.getSelectedText(0))) inputConnection.deleteSurroundingText(1, 0) // backspace
                else inputConnection.commitText("", 1)
            }
            R.id.keyclear ->{
                // Clear writes to the EditText itself rather than through the connection, so it
                // empties the whole field whatever the cursor or selection.
                et_misc.setText("")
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
            R.id.keyzero ->{
                // Example: a tap on keyfive looks up "5" and commits it at the cursor;
                // newCursorPosition 1 leaves the cursor just after the inserted digit.
                val selectedItem = keyValues[v.id]
                inputConnection.commitText(selectedItem, 1)
            }
        }


    }

    private fun updateListener(view: View) {
        try {
            (context as KeyboardSelectionListener)
                .onKeyboardKeysSelectionListener(view)
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    // Set the InputConnection from the EditText
    fun setInputConnection(ic: InputConnection) {
        // Replacing the connection sends later digit and backspace keys to the new target, while
        // clear and clear_etxt_billno still act on et_misc.
        this.inputConnection = ic
    }
    fun clear_etxt_billno(){
        et_misc.setText("")
    }
}
