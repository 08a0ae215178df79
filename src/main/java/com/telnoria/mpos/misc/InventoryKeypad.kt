/*
 * Turns a set of on-screen buttons in the hosting activity into a numeric keypad that types into
 * whatever field an InputConnection points at. Construction looks up every key and control by id
 * and registers this object as their click handler. Digit, backspace and period presses edit text
 * through the connection, so setInputConnection must be called before any of those keys is
 * pressed. Every other press is only forwarded to the weakly held listener. The caller toggles the
 * navigation controls and the hold/recall label through the public methods.
 */
package com.telnoria.mpos.misc

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.view.inputmethod.InputConnection
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.CartItemKeyboardListener

import java.lang.ref.WeakReference

/**
 * Both references are weak, so neither the activity nor the listener is kept alive by the keypad;
 * the context must be an Activity whose layout already contains every id looked up below, or the
 * casts fail during construction.
 */
class InventoryKeypad(
    private val contextRef: WeakReference<Context>,
    private val keypadListener: WeakReference<CartItemKeyboardListener>
) : View.OnClickListener {
    private val TAG = "InventoryKeypad"
    /**
     * Set only by setInputConnection; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var inputConnection: InputConnection
    private lateinit var et_misc: EditText
    /**
     * Maps a key's view id to the text it types, for example R.id.keyFive to "5".
     */
    var keyValues = SparseArray<String>()
    private lateinit var icControlDown: RelativeLayout
    private lateinit var icControlUp: RelativeLayout
    private lateinit var icControlNext: RelativeLayout
    private lateinit var icControlPrevious: RelativeLayout

    init {
        initView()
    }

    /**
     * Registers this as the click handler for all twenty controls, then fills keyValues with the
     * ten digits and the period.
     */
    private fun initView() {
        keyValues = SparseArray()
        val keyOne = (contextRef.get() as Activity).findViewById(R.id.keyOne) as Button
        val keyTwo = (contextRef.get() as Activity).findViewById(R.id.keyTwo) as Button
        val keyThree = (contextRef.get() as Activity).findViewById(R.id.keyThree) as Button
        val keyFour = (contextRef.get() as Activity).findViewById(R.id.keyFour) as Button
        val keyFive = (contextRef.get() as Activity).findViewById(R.id.keyFive) as Button
        val keySix = (contextRef.get() as Activity).findViewById(R.id.keySix) as Button
        val keySeven = (contextRef.get() as Activity).findViewById(R.id.keySeven) as Button
        val keyEight = (contextRef.get() as Activity).findViewById(R.id.keyEight) as Button
        val keyNine = (contextRef.get() as Activity).findViewById(R.id.keyNine) as Button
        val keyZero = (contextRef.get() as Activity).findViewById(R.id.keyZero) as Button
        val keyPeriodSymbol = (contextRef.get() as Activity).findViewById(R.id.keyPeriodSymbol) as Button
        val keyBackSpace = (contextRef.get() as Activity).findViewById(R.id.keyBackSpace) as RelativeLayout
        // Kept as a field because the period key checks this field's current text.
        et_misc = (contextRef.get() as Activity).findViewById(R.id.et_misc) as EditText
        val btnHoldRecall = (contextRef.get() as Activity).findViewById(R.id.btnHoldRecall) as Button
        val btnVoid = (contextRef.get() as Activity).findViewById(R.id.btnVoid) as Button
        val keyClear = (contextRef.get() as Activity).findViewById(R.id.keyClear) as Button
        val btnCheckout = (contextRef.get() as Activity).findViewById(R.id.btnCheckout) as Button
        icControlDown = (contextRef.get() as Activity).findViewById(R.id.icControlDown) as RelativeLayout
        icControlUp = (contextRef.get() as Activity).findViewById(R.id.icControlUp) as RelativeLayout
        icControlNext = (contextRef.get() as Activity).findViewById(R.id.icControlNext) as RelativeLayout
        icControlPrevious = (contextRef.get() as Activity).findViewById(R.id.icControlPrevious) as RelativeLayout
        keyOne.setOnClickListener(this)
        keyTwo.setOnClickListener(this)
        keyThree.setOnClickListener(this)
        keyFour.setOnClickListener(this)
        keyFive.setOnClickListener(this)
        keySix.setOnClickListener(this)
        keySeven.setOnClickListener(this)
        keyEight.setOnClickListener(this)
        keyNine.setOnClickListener(this)
        keyZero.setOnClickListener(this)
        btnHoldRecall.setOnClickListener(this)
        keyClear.setOnClickListener(this)
        keyBackSpace.setOnClickListener(this)
        btnCheckout.setOnClickListener(this)
        btnVoid.setOnClickListener(this)
        keyPeriodSymbol.setOnClickListener(this)
        icControlDown.setOnClickListener(this)
        icControlUp.setOnClickListener(this)
        icControlPrevious.setOnClickListener(this)
        icControlNext.setOnClickListener(this)

        keyValues.put(R.id.keyOne, "1")
        keyValues.put(R.id.keyTwo, "2")
        keyValues.put(R.id.keyThree, "3")
        keyValues.put(R.id.keyFour, "4")
        keyValues.put(R.id.keyFive, "5")
        keyValues.put(R.id.keySix, "6")
        keyValues.put(R.id.keySeven, "7")
        keyValues.put(R.id.keyEight, "8")
        keyValues.put(R.id.keyNine, "9")
        keyValues.put(R.id.keyZero, "0")
        keyValues.put(R.id.keyPeriodSymbol, ".")
    }

    fun setInputConnection(ic: InputConnection) {
        inputConnection = ic
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.keyOne, R.id.keyTwo, R.id.keyThree, R.id.keyFour, R.id.keyFive, R.id.keySix,
            R.id.keySeven, R.id.keyEight, R.id.keyNine, R.id.keyZero -> {
                // The view id picks the character, so one branch serves all ten digits.
                val selectedText = keyValues[v.id]
                // A newCursorPosition of 1 leaves the cursor just after the inserted character, so
                // repeated presses append in order.
                inputConnection.commitText(selectedText, 1)
                updateListener(v)
            }

            R.id.keyBackSpace -> {
                // getSelectedText(0) can return null or an empty string when nothing is selected;
                // TextUtils.isEmpty treats both as no selection.
                if (TextUtils.isEmpty(inputConnection.getSelectedText(0)))
                // no selection, so delete previous character
                    inputConnection.deleteSurroundingText(1, 0)
                else
                // delete the selection
                    inputConnection.commitText("", 1)
                updateListener(v)
            }

            R.id.keyPeriodSymbol -> {
                // Allows a single decimal point: if the field already reads "12.5", the press is
                // ignored and the listener is not told about it.
                if (!et_misc.text.toString().contains(getString(R.string.period_symbol))) {
                    inputConnection.commitText(getString(R.string.period_symbol), 1)
                    updateListener(v)
                }
            }

            // Navigation controls change no text; the listener decides what they do.
            R.id.icControlUp, R.id.icControlDown, R.id.icControlNext, R.id.icControlPrevious -> {
                updateListener(v)
            }

            R.id.btnVoid, R.id.btnCheckout, R.id.btnHoldRecall, R.id.keyClear -> {
                updateListener(v)
            }

        }
    }

    /**
     * If the listener has been garbage collected the call is skipped; an exception thrown by the
     * listener is printed and swallowed, so a failing handler does not propagate out of the click.
     */
    private fun updateListener(view: View?) {
        try {
            this.keypadListener.get()?.onCartItemKeyboardListener(view)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Throws if the context has already been collected.
     */
    private fun getString(resource: Int): String = this.contextRef.get()!!.getString(resource)

    /**
     * Enables or disables the four navigation controls together; disabled views get no clicks, so
     * their onClick branch cannot fire.
     */
    fun controllerStatus(status: Boolean) {
        icControlDown.isEnabled = status
        icControlUp.isEnabled = status
        icControlPrevious.isEnabled = status
        icControlNext.isEnabled = status
    }

    /**
     * Relabels the shared hold/recall button to the recall text and colour; changeBtnHoldStatus
     * restores the hold state, and each call looks the button up again instead of keeping it in a
     * field.
     */
    fun changeBtnRecallStatus() {
        val btnHoldRecall = (contextRef.get() as Activity).findViewById(R.id.btnHoldRecall) as Button
        btnHoldRecall.text = this.contextRef.get()!!.getString(R.string.recall_bill)
        btnHoldRecall.setTextColor(
            ContextCompat.getColor(
                this.contextRef.get()!!,
                R.color.combo_item_bg
            )
        )
    }

    fun changeBtnHoldStatus() {
        val btnHoldRecall = (contextRef.get() as Activity).findViewById(R.id.btnHoldRecall) as Button
        btnHoldRecall.text = this.contextRef.get()!!.getString(R.string.hold_bill)
        btnHoldRecall.setTextColor(
            ContextCompat.getColor(
                this.contextRef.get()!!,
                R.color.white_color
            )
        )
    }

}
