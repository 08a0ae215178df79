/*
 * Shows a popup list of SpinnerType entries and reports which one the user tapped. setAdapter
 * hides the first-level layout, shows the list and makes this window its click handler.
 * onItemClick reads the tapped item from the list's adapter and passes the window's id, the
 * position and that item to the registered listener. Call setAdapter before the popup can report
 * taps, and call setSpinnerItemSelectionListener before a selection, or the tap is dropped.
 */
package com.telnoria.mpos.view.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.CustomSpinnerAdapter
import com.telnoria.mpos.interfaces.SpinnerItemSelectionListener
import com.telnoria.mpos.interfaces.SpinnerType

import java.lang.ref.WeakReference

class PosItemChoosenWindow : PopupWindow, AdapterView.OnItemClickListener {
    var customView: View
    var dropDownListView: ListView?=null
    /**
     * Held through a WeakReference so the popup does not keep the listener alive; once the
     * listener is collected, onItemClick ignores taps.
     */
    var spinnerItemSelectionListener: WeakReference<SpinnerItemSelectionListener>? = null
    private val context:Context
    /**
     * Caller-supplied id, sent back as the first argument of onSpinnerItemSelected so one listener
     * can tell popups apart.
     */
    val id: Int

    constructor(context: Context, id:Int) : super(context) {
        this.context=context
        this.id=id
        customView = LayoutInflater.from(context).inflate(R.layout.file_chooser_window, null)
        // These flags hide the status and navigation bars behind the popup's content; with sticky
        // immersive mode a swipe shows the bars only briefly.
        customView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION  or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        contentView = customView
        // Not focusable, so the popup does not take input focus from the window beneath it.
        isFocusable = false
        isOutsideTouchable = true
        // printer selection list gets its own header
        if (id == 1001) {
            customView.findViewById<TextView>(R.id.txtHeader).text=context.getString(R.string.selectPrinter)
        }
        // Cancel only dismisses the popup and sends no selection to the listener.
        customView.findViewById<TextView>(R.id.txtCancel).setOnClickListener{dismiss()}
    }


    /**
     * Calling this again replaces the adapter, and every row tap goes to onItemClick on this
     * window.
     */
    fun setAdapter(objectList: List<SpinnerType>, isArabic:Boolean) {
        val rl = customView.findViewById(R.id.rlLevelOne) as RelativeLayout
        rl.visibility = View.GONE
        dropDownListView = customView.findViewById(R.id.dropdownlistview) as ListView
        dropDownListView?.visibility = View.VISIBLE
        dropDownListView?.adapter = CustomSpinnerAdapter(context, R.layout.selected_spinner_textview, objectList, isArabic)
        dropDownListView?.onItemClickListener = this
    }

    fun setSpinnerItemSelectionListener(listener: SpinnerItemSelectionListener) {
        spinnerItemSelectionListener = WeakReference(listener)
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Both checks keep a missing or collected listener from being called; the item is read
        // from the list's current adapter at the tapped position.
        if (spinnerItemSelectionListener != null && spinnerItemSelectionListener!!.get() != null) {
            val item = dropDownListView?.adapter?.getItem(position) as SpinnerType
            spinnerItemSelectionListener!!.get()!!.onSpinnerItemSelected(this.id,position, item)
        }
    }

    fun close() {
        dismiss()
    }


}
