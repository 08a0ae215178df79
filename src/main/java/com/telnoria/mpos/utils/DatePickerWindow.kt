/*
 * A focusable popup whose content is the inflated date_picker_layout, kept in sticky immersive
 * fullscreen; it adds no date logic, and the public customView gives access to the layout.
 */
package com.telnoria.mpos.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

import com.telnoria.mpos.R

class DatePickerWindow(val context: Context) : PopupWindow(context) {

    var customView: View = LayoutInflater.from(context).inflate(R.layout.date_picker_layout, null)

    init {
        customView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        this.contentView = customView
        this.isFocusable = true
    }
}
