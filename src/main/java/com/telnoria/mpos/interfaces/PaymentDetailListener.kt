/*
 * Three callbacks passing optional amount, card number and authentication code strings.
 */
package com.telnoria.mpos.interfaces

interface PaymentDetailListener {
    fun amount(amt: String?)
    fun cardNumver(cardno: String?)
    fun authenticationcode(authcode: String?)
}
