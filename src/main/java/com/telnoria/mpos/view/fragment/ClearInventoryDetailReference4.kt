package com.telnoria.mpos.view.fragment

/**
 * Same behaviour as ClearInventoryDetailReference2: calls clearInventoryDetail.
 */
class ClearInventoryDetailReference4(val fragment: InventoryGridFragment) : () -> Unit {
    override fun invoke() {
        fragment.clearInventoryDetail()
    }
}
