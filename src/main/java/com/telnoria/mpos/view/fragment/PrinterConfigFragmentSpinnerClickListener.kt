/*
 * Handles a tap on a spinner-like TextView in PrinterConfigFragment by opening a CustomPopupWindow
 * of menuList below it, at the spinner's width. When an entry is picked, the TextView shows its
 * text. The cart reloads the fragment's printer by the entry's itemId, with getDefaultSelection
 * used if nothing is found, and the detail views are then rebound.
 */
package com.telnoria.mpos.view.fragment

import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.telnoria.mpos.interfaces.SpinnerItemSelectionListener
import com.telnoria.mpos.interfaces.SpinnerType
import com.telnoria.mpos.utils.CustomPopupWindow

private class PrinterConfigFragmentSpinnerClickListener(@JvmField val fragment: PrinterConfigFragment, @JvmField val viewType: Int, @JvmField val menuList: List<SpinnerType>, @JvmField val spinner: TextView) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // A new popup is built on each tap, and the fragment must be attached, since activity is
        // unwrapped with !!.
        val window = CustomPopupWindow(fragment.activity!!, viewType)
        window.setAdapter(menuList, false)
        window.width = spinner.width
        window.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.showAsDropDown(spinner, 0, 0)
        window.setSpinnerItemSelectionListener(object : SpinnerItemSelectionListener {

            override fun onSpinnerItemSelected(id: Int, position: Int, spinnerType: SpinnerType) {
                spinner.text = spinnerType.spinnerText
                fragment.printer =
                    fragment.mposCart.getPrinterMaster(spinnerType.itemId.toLong())
                        ?: fragment.getDefaultSelection()
                // A non-backup printer records its own id as duplicateId, so id 7 gives
                // duplicateId 7, while a backup printer keeps its current value.
                if (!fragment.printer!!.isBackupPrinter)
                    fragment.printer?.duplicateId = fragment.printer?.id
                fragment.bindPrinterDetail()
            }
        })
    }
}
