/*
 * On click, hides the dialog's keyboard and opens a popup list of designations under the spinner
 * text view, matching its width. The chosen entry goes to DesignationSelectionListener, which
 * reads this listener's public fields.
 */
package com.telnoria.mpos.view.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telnoria.mpos.R
import com.telnoria.mpos.dao.DesignationMaster
import com.telnoria.mpos.utils.CustomPopupWindow

internal class DesignationClickListener(val dialog: CommonItemCreationDialog, val designations: List<DesignationMaster>, val spinner: TextView):
    View.OnClickListener {
    override fun onClick(v: View?) {
        with(dialog) { hideKeyboard() }

        CustomPopupWindow(dialog.context!!, R.id.selection_spinner).apply {
            setAdapter(designations, false)
            width = spinner.width
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            showAsDropDown(spinner, 0, 0)
            setSpinnerItemSelectionListener(DesignationSelectionListener(this@DesignationClickListener))
        }
    }
}
