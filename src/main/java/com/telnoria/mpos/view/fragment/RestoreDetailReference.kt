/*
 * Wraps the fragment's restoreDetail call as a function value that returns its Boolean result.
 */
package com.telnoria.mpos.view.fragment

class RestoreDetailReference(val fragment: InventoryGridFragment) : () -> Boolean {
    override fun invoke(): Boolean {
        return fragment.restoreDetail()
    }
}
