/*
 * Shows a list of SpinnerType items in a popup inflated from dropdown_window, with its search view
 * hidden. A tapped item is reported to a weakly held listener together with this window's id, and
 * then the popup closes. Callers construct it, call setAdapter to fill the list and register a
 * listener before showing it with PopupWindow's own methods.
 */
package com.telnoria.mpos.view.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.CustomSpinnerAdapter
import com.telnoria.mpos.interfaces.SpinnerItemSelectionListener
import com.telnoria.mpos.interfaces.SpinnerType
import java.lang.ref.WeakReference

class DropDownWindow(
    private val context: Context,
    val id: Int
) : PopupWindow(context), AdapterView.OnItemClickListener {

    /**
     * Inflated once in init and set as the popup's content; setAdapter looks up its children on
     * every call.
     */
    var customView: View
    var dropDownListView: ListView? = null
    /**
     * Held weakly so the window does not keep the listener alive; if the referent has been
     * collected, a tap only dismisses the window.
     */
    var spinnerItemSelectionListener: WeakReference<SpinnerItemSelectionListener>? = null

    init {
        customView = LayoutInflater.from(context).inflate(R.layout.dropdown_window, null)
        customView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        contentView = customView
        isFocusable = false
        isOutsideTouchable = true
    }

    fun setAdapter(objectList: List<SpinnerType>, isArabic: Boolean) {
        customView.findViewById<RelativeLayout>(R.id.search_view).visibility = View.GONE

        dropDownListView = customView.findViewById<View>(R.id.dropdownlistview) as ListView
        dropDownListView?.visibility = View.VISIBLE

        // More than five items caps the list at 400 pixels high so it scrolls: 6 items get 400 px,
        // while 5 keep the layout's own height.
        if (objectList.size > 5) {
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                400
            )
            dropDownListView?.layoutParams = lp
        }

        dropDownListView?.adapter =
            CustomSpinnerAdapter(
                context,
                R.layout.selected_spinner_textview,
                objectList,
                isArabic
            )
        dropDownListView?.onItemClickListener = this

    }

    fun setSpinnerItemSelectionListener(listener: SpinnerItemSelectionListener) {
        spinnerItemSelectionListener = WeakReference(listener)
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        spinnerItemSelectionListener?.let { it ->
            it.get()?.let {
                // Reports this window's constructor id (not the row id argument), the tapped
                // position and the adapter's item at that position.
                it.onSpinnerItemSelected(this.id, position, dropDownListView?.adapter?.getItem(position) as SpinnerType)
            }
        }
        dismiss()
    }
}
