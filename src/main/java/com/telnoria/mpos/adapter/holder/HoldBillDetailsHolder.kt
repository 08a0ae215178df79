/*
 * Displays one held cart with its holding time, gross amount, item quantity, first remark part and
 * how long it has been on hold, and colors the row by selection and position. performBind fills
 * every field and then sets the background. Clicks are wired in init only when isClickable is
 * true, and pass the bound cart and layoutPosition to the weakly held RecallCartDetailListener.
 */
package com.telnoria.mpos.adapter.holder

import android.util.Pair
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.R
import com.telnoria.mpos.dao.Cart
import com.telnoria.mpos.databinding.HoldbilldetailsLayoutBinding
import com.telnoria.mpos.interfaces.RecallCartDetailListener
import com.telnoria.mpos.misc.AppDataFormatter

import java.lang.ref.WeakReference
import java.text.DecimalFormat
import java.util.Date

class HoldBillDetailsHolder(
    private val holdBillDetailsLayoutBinding: HoldbilldetailsLayoutBinding,
    private val recallCartWeakRef: WeakReference<RecallCartDetailListener>,
    private val isClickable: Boolean
) : RecyclerView.ViewHolder(holdBillDetailsLayoutBinding.root), View.OnClickListener {

    init {
        if (isClickable) {
            this.holdBillDetailsLayoutBinding.root.setOnClickListener(this)
        }
    }

    fun performBind(cart: Cart) {
        holdBillDetailsLayoutBinding.cart = cart
        holdBillDetailsLayoutBinding.txtHoldingtime.text = cart.transDate
        holdBillDetailsLayoutBinding.txtGrossAmt.text = AppDataFormatter.getPrice(cart.grossAmt)

        /** calculate the getTimeDifference */
        val transDateTime = AppDataFormatter.getDateTime(cart.transDate)
        // Elapsed time is now minus transDate in milliseconds, and minutes and hours are taken
        // modulo 60 and 24. For example, 3,900,000 ms is 65 minutes, which shows as "01 : 05".
        // Whole days are not shown.
        val different = Date().time - transDateTime.time
        val diffMinutes = different / (60 * 1000) % 60
        val diffHours = different / (60 * 60 * 1000) % 24
        val strTimeDiff = DecimalFormat("00").format(diffHours) + " : " + DecimalFormat("00").format(diffMinutes)
        holdBillDetailsLayoutBinding.txtTimediffernce.text = strTimeDiff

        // Quantity is shown truncated to a whole number.
        holdBillDetailsLayoutBinding.txtItemQty.text = cart.qty.toInt().toString()
        val remarkPair = getRemark(cart.orderRemark)
        holdBillDetailsLayoutBinding.txtRemark.text = remarkPair.first

         setBackgroundColor(cart)
    }

    /**
     * Selected carts get combo_item_bg in every row. Unselected ones alternate:
     * cart_item_selection on even layout positions and white_color on odd ones. isSelected.get()
     * must not return null, since !! throws.
     */
    private fun setBackgroundColor(cart: Cart) {
        if (layoutPosition % 2 == 0) {
            if (cart.isSelected.get()!!) {
                holdBillDetailsLayoutBinding.holdbilldetailsHolder.setBackgroundColor(
                    this.getColor(R.color.combo_item_bg)
                )
            } else {
                holdBillDetailsLayoutBinding.holdbilldetailsHolder.setBackgroundColor(
                    getColor(
                        R.color.cart_item_selection
                    )
                )
            }
        } else {
            if (cart.isSelected.get()!!) {
                holdBillDetailsLayoutBinding.holdbilldetailsHolder.setBackgroundColor(
                    getColor(
                        R.color.combo_item_bg
                    )
                )
            } else {
                holdBillDetailsLayoutBinding.holdbilldetailsHolder.setBackgroundColor(
                    getColor(
                        R.color.white_color
                    )
                )
            }
        }
    }

    override fun onClick(v: View?) {
        if (recallCartWeakRef != null) {
            // The listener must still be reachable and the binding must hold a cart, or the !!
            // throws.
            recallCartWeakRef.get()!!.onRecallCartDetailListener(holdBillDetailsLayoutBinding.cart!!, this.layoutPosition)
        }
    }

    private fun getColor(colorid: Int): Int {
        return itemView.context.resources.getColor(colorid)
    }

    /**
     * Splits the remark on a single separator character. Text A and B joined by it gives (A, B),
     * text without it gives (text, ""), and any parts after the second are ignored.
     */
    private fun getRemark(remarks: String): Pair<String, String> {
        val strArray = remarks.split("˜")
        var firstPart = ""
        var secondPart = ""
        if (strArray.isNotEmpty()) {
            if (strArray.size > 1) {
                firstPart = strArray[0]
                secondPart = strArray[1]
            } else {
                firstPart = strArray[0]
            }
        } else {
            firstPart = remarks
            secondPart = remarks
        }
        return Pair(firstPart, secondPart)
    }
}
