/*
 * Shows a list of advance orders in a RecyclerView, one row per AdvOrderMaster, and reports row
 * taps to a listener by adapter position. onCreateViewHolder inflates adv_order_view into an
 * AdvOrdersHolder, onBindViewHolder hands it the order at that position, and performBind fills the
 * labels and picks the row background from the order's isSelected flag. The listener is held
 * through a WeakReference, so a tap does nothing once the listener has been collected.
 */
package com.telnoria.mpos.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telnoria.mpos.R
import com.telnoria.mpos.dao.AdvOrderMaster
import com.telnoria.mpos.interfaces.OrderDetailSelectionListener
import com.telnoria.mpos.misc.AppDataFormatter
import java.lang.ref.WeakReference

/**
 * advOrders is read by index on every bind and its size is the item count, so changes to it show
 * only after the caller notifies the adapter.
 */
class AdvOrdersAdapter(
    private val context: Context,
    private val advOrders: List<AdvOrderMaster>,
    private val orderSelectionListenerRef: WeakReference<OrderDetailSelectionListener>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val layoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, p1: Int): RecyclerView.ViewHolder {

        val view: View = layoutInflater.inflate(R.layout.adv_order_view, parent, false)
        return AdvOrdersHolder(view)
    }


    override fun getItemCount(): Int {
        return advOrders.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any exception thrown while binding, for example from the formatter, is printed and
        // swallowed, and the row keeps whatever it showed before.
        try {
            (holder as? AdvOrdersHolder)?.performBind(advOrders[position])
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * The whole row view is the click target, and a click resolves to layoutPosition at tap time,
     * not to the position the row was bound at.
     */
    inner class AdvOrdersHolder(private val parentView: View) : RecyclerView.ViewHolder(parentView.rootView), View.OnClickListener {
        private val txtOrderNo: TextView = parentView.findViewById(R.id.lblOrderNo)
        private val txtDeliveryDate: TextView = parentView.findViewById(R.id.lblDeliveryDate)
        private val txtNetAmt: TextView = parentView.findViewById(R.id.lblNetAmt)
        private val txtadvAmtPaid: TextView = parentView.findViewById(R.id.lblAdvancedAmt)
        private val txtBalAmt: TextView = parentView.findViewById(R.id.lblBalanceAmt)
        private val txttelNo: TextView = parentView.findViewById(R.id.lblTelNo)
        private val txtName: TextView = parentView.findViewById(R.id.lblName)
        private val txtDeliveryType: TextView = parentView.findViewById(R.id.lblDeliveryType)
        private val containerView: ConstraintLayout = parentView.findViewById(R.id.containerView)

        init {
            parentView.setOnClickListener(this)
        }

        fun performBind(advOrderMaster: AdvOrderMaster) {

            // Rows are recycled, so both branches must set the background; setting only the
            // selected color would leave a stale highlight on reused rows.
            if (advOrderMaster.isSelected) {
                containerView.setBackgroundColor(getColor(R.color.cart_item_selection))
            } else {
                containerView.setBackgroundColor(getColor(R.color.white))
            }
            txtOrderNo.text = advOrderMaster.id.toString()
            txtDeliveryDate.text = AppDataFormatter.getTime12Format(advOrderMaster.deliveryDateTime)
            txtNetAmt.text = AppDataFormatter.getPrice(advOrderMaster.orderNetAmount)
            txtadvAmtPaid.text = AppDataFormatter.getPrice(advOrderMaster.paidAmount)
            // The balance is net minus paid only when it is positive: net 500 and paid 200 show
            // the price of 300, while paid equal to or above net shows the default_amt string
            // instead of zero or a negative amount.
            if (advOrderMaster.orderNetAmount > advOrderMaster.paidAmount) {
                txtBalAmt.text = AppDataFormatter.getPrice(advOrderMaster.orderNetAmount - advOrderMaster.paidAmount)
            } else {

                txtBalAmt.text = parentView.context.getString(R.string.default_amt)
            }

            txttelNo.text = advOrderMaster.telNo
            txtName.text = advOrderMaster.customerName
            // isDeliveryType true shows the hmd_delivery label, and false shows hmd_pickup.
            txtDeliveryType.text = if (advOrderMaster.isDeliveryType) getString(R.string.hmd_delivery) else getString(R.string.hmd_pickup)
        }

        override fun onClick(v: View) {

            orderSelectionListenerRef.get()?.onOrderSelection(layoutPosition)
        }

        private fun getString(resourse: Int): String {
            return parentView.context.getString(resourse)
        }

        private fun getColor(resourse: Int): Int {
            return ContextCompat.getColor(parentView.context, resourse)
        }

    }
}
