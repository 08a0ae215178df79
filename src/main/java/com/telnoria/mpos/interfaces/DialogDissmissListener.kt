/*
 * Single no-argument callback invoked when a dialog is dismissed.
 */
package com.telnoria.mpos.interfaces

interface DialogDissmissListener{
    fun dissmissDialog()
}
