package com.telnoria.mpos.view.fragment

/**
 * Same behaviour as RestoreDetailReference1: returns the result of restoreDetail.
 */
class RestoreDetailReference3(val fragment: InventoryGridFragment) : () -> Boolean {
    override fun invoke(): Boolean {
        return fragment.restoreDetail()
    }
}
