/*
 * Shows a list of Payment rows, each inflated from PaymentLayoutBinding and bound by a
 * PaymentHolder that also gets this adapter. Taps in a row come back through
 * paymentDetailSelectionListener or cardDetailSelectionListener, which hand the row position to
 * the context when it implements PaymentDetailClickListener. The isCashDetail flag lives on the
 * adapter, so it spans every bind for as long as the adapter exists.
 */
package com.telnoria.mpos.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.AppPref
import com.telnoria.mpos.adapter.holder.PaymentHolder
import com.telnoria.mpos.dao.Payment
import com.telnoria.mpos.databinding.PaymentLayoutBinding
import com.telnoria.mpos.interfaces.PaymentDetailClickListener

/**
 * Only the first bind of a payment with id CASHPAYMENTID gets preselected. Later binds leave every
 * row's amount and selection as they are.
 */
class PaymentAdapter(var paymentList: List<Payment>
                     , var context: Context, var netAmount: Double) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val layoutInflater = LayoutInflater.from(context)
    private val TAG = "PaymentAdapter"
    /**
     * When true, onBindViewHolder no longer writes any amount or selection; setting it back to
     * false lets the next bind of a cash row preselect again.
     */
    var isCashDetail = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val paymentHolder = PaymentLayoutBinding.inflate(layoutInflater, parent, false)
        // The holder gets the adapter so its click handling can call the two selection methods
        // below.
        return PaymentHolder(paymentHolder, this)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Log.d(TAG, "onBindViewHolder")
        val payment = paymentList[position]
        // This cast holds because onCreateViewHolder only ever returns a PaymentHolder.
        val paymentHolder = holder as PaymentHolder
        // The first cash payment (id CASHPAYMENTID) is preselected with the full net amount
        if (!isCashDetail && payment.paymentID == AppPref.CASHPAYMENTID) {
            isCashDetail = true
            // The change is made on the Payment object held in paymentList, so it is kept across
            // rebinds and seen by anyone else holding that list.
            payment.setPaymentAmount(netAmount)
            payment.isSelected.set(true)
        }
        // Binding comes after the preselection so the row shows the net amount and the selected
        // state right away.
        paymentHolder.performBind(payment)
    }

    override fun getItemCount(): Int {
        return paymentList.size
    }

    fun paymentDetailSelectionListener(selectionItemPosition: Int) {
        Log.d(TAG, "step 1 : paymentDetailSelectionListener()")
        // If the context does not implement the interface, the tap is dropped with no error.
        if (context is PaymentDetailClickListener) {
            Log.d(
                TAG,
                "step 2 : paymentDetailSelectionListener() : +: selectionItemPosition = $selectionItemPosition"
            )
            (context as PaymentDetailClickListener).onPaymentDetailClickListener(
                selectionItemPosition
            )
        }
    }

    /**
     * This works like paymentDetailSelectionListener, but the position goes to
     * onCardDetailClickListener.
     */
    fun cardDetailSelectionListener(selectionItemPosition: Int) {
        Log.d(TAG, "step 1 : cardDetailSelectionListener()")
        if (context is PaymentDetailClickListener) {
            Log.d(TAG, "step 2 : cardDetailSelectionListener()")
            (context as PaymentDetailClickListener).onCardDetailClickListener(
                selectionItemPosition
            )
        }
    }

}
