/*
 * Handles a chosen spinner type. It stores the type on the dialog, shows its text in the selection
 * spinner and then asks the dialog's rx scope to load the groups linked to that type.
 */
package com.telnoria.mpos.view.fragment

import android.widget.TextView
import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.SpinnerItemSelectionListener
import com.telnoria.mpos.interfaces.SpinnerType

internal class SpinnerTypeSelectionListener(private val parent: SpinnerTypeClickListener): SpinnerItemSelectionListener {
    override fun onSpinnerItemSelected(viewId: Int, selectedIndex: Int, spinnerType: SpinnerType) {
        val dialog = parent.dialog

        dialog.spinnerType = spinnerType

        dialog.requireView().findViewById<TextView>(R.id.selection_spinner).apply {
            text = spinnerType.spinnerText
        }

        // The ?. skips the load when rxJavaScope is null. Otherwise the start call looks up groups
        // by the type's item ID, and the end call hands a group list to the dialog's
        // loadGroupDetail.
        dialog.rxJavaScope?.getDetail2 (
            isNeedProgressBar = true,
            invList = spinnerType.itemId,
            startFunctionCall = (SpinnerTransTypeGroupLinkFunction(dialog.mposCart)),
            endFunctionCall = (LoadGroupDetailFunction(dialog))
        )
    }
}
