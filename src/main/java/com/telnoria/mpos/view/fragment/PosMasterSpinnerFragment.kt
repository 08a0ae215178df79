package com.telnoria.mpos.view.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.telnoria.mpos.interfaces.SpinnerType

/**
 * Pick list for the POS master screens: shows the spinnerText of each entry and hands the tapped
 * one, with viewId, to the listener. A non-empty title is shown above the list.
 */
class PosMasterSpinnerFragment(
    private val spinnerList: List<SpinnerType>,
    private val viewId: Int,
    private val listener: AddressSpinnerListener,
    private val title: String
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
        if (title.isNotEmpty()) {
            builder.setTitle(title)
        }
        // The dialog closes itself after a tap.
        builder.setItems(spinnerList.map { it.spinnerText }.toTypedArray()) { _, which ->
            listener.getSelectedItem(viewId, spinnerList[which])
        }
        return builder.create()
    }
}
