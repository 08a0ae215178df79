/*
 * Wraps the fragment's clearInventoryDetail call as a no-argument function value.
 */
package com.telnoria.mpos.view.fragment

class ClearInventoryDetailReference(val fragment: InventoryGridFragment) : () -> Unit {
    override fun invoke() {
        fragment.clearInventoryDetail()
    }
}
