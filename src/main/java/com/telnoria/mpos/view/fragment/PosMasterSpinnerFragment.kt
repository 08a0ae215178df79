package com.telnoria.mpos.view.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.telnoria.mpos.interfaces.SpinnerType

/**
 * Pick list for the POS master screens: shows the spinnerText of each entry and hands the tapped
 * one, with viewId, to the listener. A non-empty title is shown above the list. The list, viewId
 * and title are kept in the arguments, so the dialog is restored when the activity is recreated;
 * the listener is not, so a restored dialog only closes on a tap.
 */
class PosMasterSpinnerFragment() : DialogFragment() {

    private var listener: AddressSpinnerListener? = null

    constructor(
        spinnerList: List<SpinnerType>,
        viewId: Int,
        listener: AddressSpinnerListener,
        title: String
    ) : this() {
        arguments = Bundle().apply {
            putParcelableArrayList("spinnerList", ArrayList(spinnerList))
            putInt("viewId", viewId)
            putString("title", title)
        }
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val spinnerList = requireArguments().getParcelableArrayList<SpinnerType>("spinnerList")!!
        val viewId = requireArguments().getInt("viewId")
        val title = requireArguments().getString("title")!!
        val builder = AlertDialog.Builder(requireActivity())
        if (title.isNotEmpty()) {
            builder.setTitle(title)
        }
        // The dialog closes itself after a tap.
        builder.setItems(spinnerList.map { it.spinnerText }.toTypedArray()) { _, which ->
            listener?.getSelectedItem(viewId, spinnerList[which])
        }
        return builder.create()
    }
}
