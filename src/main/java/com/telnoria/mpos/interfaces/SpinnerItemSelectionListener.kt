/*
 * Callback receiving an id, a position and the SpinnerType that was used.
 */
package com.telnoria.mpos.interfaces

interface SpinnerItemSelectionListener {
    fun onSpinnerItemSelected(id:Int,position:Int,spinnerType:SpinnerType)
}
