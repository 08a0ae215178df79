/*
 * Shows a time picker that hides the status and navigation bars and, when its negative button is
 * pressed, passes 8067 and that button to the hosting AdvOrderActivity's dialogViewListener.
 */
package com.telnoria.mpos.view.fragment

import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.View

import com.telnoria.mpos.view.activity.AdvOrderActivity

/**
 * Time counterpart of CustomDatePicker: a TimePickerDialog kept full screen, whose cancel is
 * reported to AdvOrderActivity as dialog type 8067 (time picker alert).
 */
class CustomTimePicker(context: Context, listener: TimePickerDialog.OnTimeSetListener, hourOfDay: Int, minute: Int, is24HourView: Boolean) : TimePickerDialog(context, listener, hourOfDay, minute, is24HourView) {
    private val TAG = "CustomTimePicker"
    /**
     * Kept as a property because the constructor parameter is not one, and onClick needs it later
     * for the host check.
     */
    private val hostContext: Context = context
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set after super.onCreate, once the window exists; with IMMERSIVE_STICKY a swipe shows
        // the bars only briefly before they hide again.
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        // The base dialog handles the button first; the host is told afterwards.
        super.onClick(dialog, which)

        Log.d(TAG, "onClick() which $which")
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            // hostContext is a val, so the check smart-casts it; any other Context gets no
            // callback.
            if (hostContext is AdvOrderActivity) {
                hostContext.dialogViewListener.onClick(8067, DialogInterface.BUTTON_NEGATIVE)
            }
        }
    }
}
