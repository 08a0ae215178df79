/*
 * A focusable fullscreen popup shows a list of strings through CustomColorSpinnerAdapter and
 * reports the picked row to a listener before closing. setAdapter must run before the popup is
 * used, since it finds the ListView and makes the popup its click handler;
 * setSpinnerItemSelectionListener supplies the receiver, kept both weakly and strongly. On a click
 * the chosen string is wrapped in a CustomFunction with the popup's id and handed on, and the
 * popup is dismissed whether or not a listener is reached.
 */
package com.telnoria.mpos.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.PopupWindow

import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.CustomColorSpinnerAdapter
import com.telnoria.mpos.interfaces.SpinnerItemSelectionListener
import com.telnoria.mpos.misc.CustomFunction

import java.lang.ref.WeakReference

class ColorSelectionPopupWindow(val context: Context, val id: Int) : PopupWindow(context), AdapterView.OnItemClickListener {
    var customView: View = LayoutInflater.from(context).inflate(R.layout.dropdown_listview, null)
    var dropDownListView: ListView? = null
    /**
     * Held weakly, and strongly by listener while the popup lives, so that a click reaches it (the
     * callers hand in anonymous listeners that nothing else holds).
     */
    var spinnerItemSelectionListener: WeakReference<SpinnerItemSelectionListener>? = null
    private var listener: SpinnerItemSelectionListener? = null
    init {
        // Keeps the popup content in sticky immersive fullscreen, with status and navigation bars
        // hidden.
        customView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        this.contentView = customView
        this.isFocusable = true
    }
    /**
     * Calling this again swaps in a fresh adapter over the new list while reusing the same
     * inflated layout.
     */
    fun setAdapter(objectList: List<String>, isArabic: Boolean) {
        dropDownListView = customView.findViewById<View>(R.id.dropdownlistview) as ListView
        dropDownListView?.adapter = CustomColorSpinnerAdapter(context, R.layout.selected_spinner_textview, objectList, isArabic)
        dropDownListView?.onItemClickListener = this
    }

    fun setSpinnerItemSelectionListener(listener: SpinnerItemSelectionListener) {
        this.spinnerItemSelectionListener = WeakReference(listener)
        this.listener = listener
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, rowId: Long) {
        if (spinnerItemSelectionListener != null) {
            if (spinnerItemSelectionListener!!.get() != null) {
                // The entries are "label~#colour" strings, handed on as the app's plain SpinnerType.
                val text = dropDownListView?.adapter?.getItem(position) as String
                // The same string fills both text arguments, and the popup's id travels with the
                // row position.
                val type = CustomFunction(position, text, text, id)
                spinnerItemSelectionListener!!.get()!!.onSpinnerItemSelected(id, position, type)
            }
        }
        dismiss()
    }
}
