/*
 * A DatePickerDialog that hides the system bars once it is created. When its negative button is
 * pressed and the dialog's host is an AdvOrderActivity, it also forwards that press to the
 * activity's dialogViewListener.
 */
package com.telnoria.mpos.view.fragment

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.View

import com.telnoria.mpos.view.activity.AdvOrderActivity

import java.util.Locale

/**
 * Takes month, day and year in that order but passes them to DatePickerDialog as year, month, day,
 * so callers must use this order. Month is zero-based, as DatePickerDialog expects.
 */
class CustomDatePicker(context: Context, listener: DatePickerDialog.OnDateSetListener, month:Int, day:Int, year:Int) : DatePickerDialog(context, listener, year, month, day) {
    private val TAG = "CustomDatePicker"
    private val hostContext = context
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Changes the process-wide default locale, not only this dialog's.
        Locale.setDefault(Locale.US)

        val datePicker = this.datePicker
        datePicker.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        super.onClick(dialog, which)

        Log.d(TAG,"onClick() which "+which)
        if(which == DialogInterface.BUTTON_NEGATIVE) {
            // Runs after super.onClick has handled the press. Other buttons, and hosts of any
            // other type, are not forwarded.
            if (hostContext is AdvOrderActivity) {
                hostContext.dialogViewListener.onClick(8066, DialogInterface.BUTTON_NEGATIVE)
            }
        }
    }

    override fun dismiss() {
        Log.d(TAG,"dismiss()")
        super.dismiss()
    }
}
