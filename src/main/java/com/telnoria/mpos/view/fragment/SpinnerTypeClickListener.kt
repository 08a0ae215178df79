/*
 * On click, shows a popup of spinner types under the given text view, with the popup set to the
 * view's width. The selection goes to SpinnerTypeSelectionListener, which reaches the dialog
 * through this listener's dialog field.
 */
package com.telnoria.mpos.view.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telnoria.mpos.interfaces.SpinnerType
import com.telnoria.mpos.utils.CustomPopupWindow

internal class SpinnerTypeClickListener(val dialog: CommonItemCreationDialog, val viewId: Int, val spinnerType: List<*>, val addressSpinner: TextView): View.OnClickListener {
    override fun onClick(v: View?) {
        CustomPopupWindow(dialog.activity!!, viewId).apply {
            setAdapter(spinnerType as List<SpinnerType>, false)
            width = addressSpinner.width
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            showAsDropDown(addressSpinner, 0, 0)
            setSpinnerItemSelectionListener(SpinnerTypeSelectionListener(this@SpinnerTypeClickListener))
        }
    }
}
