/*
 * Applies a designation picked from the popup. It uses the selected index to find the entry in the
 * parent's designations list, stores that entry's ID on the dialog and shows its name in the
 * spinner.
 */
package com.telnoria.mpos.view.fragment

import com.telnoria.mpos.interfaces.SpinnerItemSelectionListener
import com.telnoria.mpos.interfaces.SpinnerType

internal class DesignationSelectionListener(private val parent: DesignationClickListener): SpinnerItemSelectionListener {
    override fun onSpinnerItemSelected(viewId: Int, selectedIndex: Int, spinnerType: SpinnerType) {
        parent.dialog.designationID = parent.designations[selectedIndex].designationID

        parent.spinner.text = parent.designations[selectedIndex].designationName
    }
}
