/*
 * Binds one Payment to a row and routes taps on its four fields to PaymentAdapter callbacks by
 * layoutPosition. Taps on payment type or amount always open payment detail selection. Taps on
 * card number or auth code do the same for a payment named CASH, and otherwise go to card detail
 * selection only when an auth code is present.
 */
package com.telnoria.mpos.adapter.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.PaymentAdapter
import com.telnoria.mpos.dao.Payment
import com.telnoria.mpos.databinding.PaymentLayoutBinding

class PaymentHolder(rootView: PaymentLayoutBinding, private val paymentAdapter: PaymentAdapter) : RecyclerView.ViewHolder(rootView.root), View.OnClickListener {
    private val paymentLayout: PaymentLayoutBinding = rootView
    private var payment: Payment? = null
    private val TAG = PaymentHolder::class.java.simpleName

    init {
        paymentLayout.paymenttype.setOnClickListener(this)
        paymentLayout.amount.setOnClickListener(this)
        paymentLayout.cardNo.setOnClickListener(this)
        paymentLayout.authCode.setOnClickListener(this)
    }

    fun performBind(payment: Payment) {
        this.payment = payment
        paymentLayout.payment = payment
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so the tap is ignored.
        val v_id = v?.id
        when {
            v_id == R.id.card_no || v_id == R.id.auth_code -> {
                if(payment?.paymentName=="CASH"){
                    paymentAdapter.paymentDetailSelectionListener(layoutPosition)
                }else{
                    cartDetailSelection()
                }
            }

            v_id == R.id.paymenttype || v_id == R.id.amount -> {
                paymentAdapter.paymentDetailSelectionListener(layoutPosition)
            }
        }
    }

    /**
     * An auth code made only of whitespace counts as missing, so the tap falls back to payment
     * detail selection.
     */
    private fun cartDetailSelection() {
        if (payment?.authCode != null && payment?.authCode.orEmpty().trim().isNotEmpty()) {
            paymentAdapter.cardDetailSelectionListener(layoutPosition)
        } else {
            paymentAdapter.paymentDetailSelectionListener(layoutPosition)
        }
    }
}
