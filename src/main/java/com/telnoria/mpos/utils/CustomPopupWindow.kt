/*
 * A focusable fullscreen popup lists SpinnerType items through CustomSpinnerAdapter; setAdapter
 * wires the ListView to this popup as its click handler, and a click passes the item at that
 * position, with the popup's id, to the listener before dismissing. Unlike the colour popup, the
 * listener is held strongly and the adapter item goes out as it is.
 */
package com.telnoria.mpos.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.PopupWindow

import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.CustomSpinnerAdapter
import com.telnoria.mpos.interfaces.SpinnerItemSelectionListener
import com.telnoria.mpos.interfaces.SpinnerType

class CustomPopupWindow(val context: Context, val id: Int) : PopupWindow(context), AdapterView.OnItemClickListener {

    var customView: View = LayoutInflater.from(context).inflate(R.layout.dropdown_listview, null)
    var dropDownListView: ListView? = null
    /**
     * Held by the popup itself: callers often pass an object nothing else holds, which a weak
     * reference would lose before the pick.
     */
    private var spinnerItemSelectionListener: SpinnerItemSelectionListener? = null

    init {
        customView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        this.contentView = customView
        this.isFocusable = true
    }

    /**
     * Must run before the popup is shown, since until then dropDownListView is null and no row
     * click reaches onItemClick.
     */
    fun setAdapter(objectList: List<SpinnerType>, isArabic: Boolean) {
        dropDownListView = customView.findViewById<View>(R.id.dropdownlistview) as ListView
        dropDownListView?.adapter = CustomSpinnerAdapter(context, R.layout.selected_spinner_textview, objectList, isArabic)
        dropDownListView?.onItemClickListener = this
    }

    fun setSpinnerItemSelectionListener(listener: SpinnerItemSelectionListener) {
        // A later call replaces the earlier listener.
        this.spinnerItemSelectionListener = listener
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, rowId: Long) {
        // With no listener set, a click only closes the popup.
        if (spinnerItemSelectionListener != null) {
            val type = dropDownListView?.adapter?.getItem(position) as SpinnerType
            spinnerItemSelectionListener!!.onSpinnerItemSelected(id, position, type)
        }
        dismiss()
    }
}
