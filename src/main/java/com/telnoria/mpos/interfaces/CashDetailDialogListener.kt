/*
 * Callback for a cash detail dialog: apply with optional card and auth code, or dismiss.
 */
package com.telnoria.mpos.interfaces

interface CashDetailDialogListener{
    fun onCashDetailApply(cardNo:String?,authCode:String?)
    fun onCashDetailDismiss()
}
