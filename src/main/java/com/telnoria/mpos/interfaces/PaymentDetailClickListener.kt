/*
 * Two click callbacks, each taking only the position of the clicked item.
 */
package com.telnoria.mpos.interfaces

interface PaymentDetailClickListener {
    fun onPaymentDetailClickListener(selectedItemPosition: Int)
    fun onCardDetailClickListener(selectedItemPosition: Int)
}
