/*
 * Shows one summary row per PaymentSumDetail, inflated from payment_sum_layout and filled by the
 * inner PaymentSumHolder. Each row shows the order number, payment date, paid and balance amounts,
 * and who received the payment. AppDataFormatter formats the amounts and dates. The date appears
 * only when an amount has actually been paid.
 */
package com.telnoria.mpos.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.R
import com.telnoria.mpos.misc.AppDataFormatter

import java.util.Date

class PaymentSumAdapter(private val context: Context,
                         private val paymentSumDetailList : List<PaymentSumDetail>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val layoutInflater = LayoutInflater.from(this.context)
    /**
     * As a data class, equals, hashCode and toString use only the constructor value order. The
     * mutable fields in the body are left out, so two details with the same order are equal even
     * if their amounts differ. orderNo starts as order but can be changed on its own.
     */
    data class  PaymentSumDetail(val order : Int) {
        var paymentId: Double = 0.0
        var orderNo: Int = order
        var paidAmt: Double = 0.0
        var balanceAmt: Double = 0.0
        // This value goes to Date(Long), so it is milliseconds since the epoch, and 0 would mean
        // the epoch itself.
        var paymentDate: Long = 0
        var paidCount: Double = 0.0
        var receivedBy: String = ""
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rowView = layoutInflater.inflate(R.layout.payment_sum_layout, parent, false)
        return PaymentSumHolder(rowView)
    }

    override fun getItemCount(): Int {
       return paymentSumDetailList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The safe cast means a holder of any other type is skipped without binding.
        val paymentHolder = holder as? PaymentSumHolder
        paymentHolder?.performBind(paymentSumDetailList[position])

    }

    inner class PaymentSumHolder(private val holderView: View) :
        RecyclerView.ViewHolder(holderView.rootView) {

        private val txtReceiptNo: TextView = holderView.findViewById(R.id.lblReceiptNo)
        private val txtPaymentDate: TextView = holderView.findViewById(R.id.lblPaymentDate)
        private val txtPaidAmt: TextView = holderView.findViewById(R.id.lblPaidAmt)
        private val txtBalanceAmt: TextView = holderView.findViewById(R.id.lblBalanceAmt)
        private val txtReceivedBy: TextView = holderView.findViewById(R.id.lblReceivedBy)

        fun performBind(paymentSumDetail: PaymentSumDetail) {
            txtReceiptNo.text = paymentSumDetail.orderNo.toString()
            // For example, with paidAmt 0, the default paymentDate of 0 is not shown as an epoch
            // timestamp, and the date cell is left blank.
            if(paymentSumDetail.paidAmt > 0 ) {
                txtPaymentDate.text =
                    AppDataFormatter.getDateTime(Date(paymentSumDetail.paymentDate))
            } else {
                txtPaymentDate.text = " "
            }
            // Paid and balance amounts are shown even when nothing has been paid, so an unpaid row
            // still shows its balance.
            txtPaidAmt.text = AppDataFormatter.getPrice(paymentSumDetail.paidAmt)
            txtBalanceAmt.text = AppDataFormatter.getPrice(paymentSumDetail.balanceAmt)
            txtReceivedBy.text = paymentSumDetail.receivedBy
        }
    }
}
