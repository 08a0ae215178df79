package com.telnoria.mpos.view.fragment

import com.telnoria.mpos.interfaces.SpinnerType

/**
 * Told which entry was picked in a PosMasterSpinnerFragment; listener is the view id the list was
 * opened for.
 */
interface AddressSpinnerListener {
    fun getSelectedItem(listener: Int, selectedItem: SpinnerType)
}
