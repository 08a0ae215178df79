/*
 * Shows a dine-in cart as one flat list that mixes item rows and modifier rows, picking a layout
 * and holder for each entry from its isCartItem flag. Item rows show a name, a quantity, an alarm
 * delay, an optional remark and a selected or unselected color scheme, and they report taps to a
 * listener that is only weakly held. Modifier rows show a combined group and sub-item name with a
 * quantity. Both holders read straight from the shared cartTypeList, so its order and flags decide
 * what appears where.
 */
package com.telnoria.mpos.adapter

import android.content.Context
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.R
import com.telnoria.mpos.dao.CartItem
import com.telnoria.mpos.dao.CartItemModifier
import com.telnoria.mpos.interfaces.CartItemSelectionListener
import com.telnoria.mpos.interfaces.CartType
import com.telnoria.mpos.misc.AppDataFormatter

import java.lang.ref.WeakReference

class DineInCartViewAdapter(

        private val context: Context,
        private val cartTypeList: List<CartType>,
        private val weakReference: WeakReference<CartItemSelectionListener>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes returned by getItemViewType; onCreateViewHolder gives the modifier layout to
     * any code other than CART_ITEM_TYPE.
     */
    val CART_ITEM_TYPE = 1
    val CART_MODIFIER_TYPE = 2
    private val layoutInflater = LayoutInflater.from(context)
    private val TAG: String = "DineInCartView"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return if (viewType == CART_ITEM_TYPE) {
            val view: View = layoutInflater.inflate(R.layout.dine_in_cart_item_layout, parent, false)
            DineInCartItemHolder(view)
        } else {
            val view: View = layoutInflater.inflate(R.layout.dine_in_cart_modifier_layout, parent, false)
            DineInCartItemModifierHolder(view)
        }
    }

    override fun getItemCount(): Int {
        return cartTypeList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (cartTypeList[position].isCartItem) {
            CART_ITEM_TYPE
        } else {
            CART_MODIFIER_TYPE
        }
    }

    /**
     * An entry whose isCartItem is true must be a CartItem, and any other entry must be a
     * CartItemModifier, because the entry casts are unchecked. The holder cast is a safe cast, so
     * a holder of the other kind is simply left unbound.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        if (cartTypeList[position].isCartItem) {
            (viewHolder as? DineInCartItemHolder)?.performBind(cartTypeList[position] as CartItem)
        } else {
            (viewHolder as? DineInCartItemModifierHolder)?.performBind(cartTypeList[position] as CartItemModifier)
        }
    }

    inner class DineInCartItemHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView), View.OnClickListener {

        /**
         * Set by performBind and read by onClick to report which item was tapped.
         */
        private lateinit var cartItem: CartItem
        private val txtItemName: TextView = rootView.findViewById(R.id.txtItemName)
        private val txtQty: TextView = rootView.findViewById(R.id.txtItemQty)
        private val holder: ConstraintLayout = rootView.findViewById(R.id.cartitem_holder)
        private val txtDelay: TextView = rootView.findViewById(R.id.txtDelayTime)
        private val txtRemark: TextView = rootView.findViewById(R.id.txtReceivedFrom) // txtReceivedFrom used for remark

        init {

            rootView.setOnClickListener(this)
        }


        /**
         * This method will bind the data to UI
         */

        internal fun performBind(cartItem: CartItem) {

            this.cartItem = cartItem
            txtItemName.text = cartItem.itemName
            val itemQty = cartItem.itemQty

            txtQty.text = AppDataFormatter.getQty(itemQty)

            val alarmDelayTime = cartItem.alarmDelayTime
            val alarmStatus = cartItem.alarmStatus

            // Only status 1 shows the delay. A null or any other status blanks the text, so a
            // recycled row never keeps the previous row's delay.
            if (alarmStatus != null && alarmStatus == 1) {

                // minutes left until the alarm, only logged
                val remainingMinutes = ((cartItem.alarmClockTime - SystemClock.elapsedRealtime()) / 1000).toInt() / 60

                Log.d(TAG, "current Time = " + SystemClock.elapsedRealtime() + " :: Item Time = "
                        + cartItem.alarmClockTime + " :: remainingMinute = " + remainingMinutes)


                // The delay is divided by 1000 and followed by the minute label, which getString
                // returns with a leading space.
                txtDelay.text = (alarmDelayTime / 1000).toString() + getString(R.string.lblMin)

            } else {
                txtDelay.text = ""
            }


            val itemRemark = cartItem.itemRemark

            // An empty remark hides the view and clears its text.
            if (itemRemark.isNotEmpty()) {
                txtRemark.visibility = View.VISIBLE
                txtRemark.text = getString(R.string.remark) + cartItem.itemRemark
            } else {
                txtRemark.visibility = View.GONE
                txtRemark.text = ""
            }


            // Selected rows use white text on the item's own bgColor, and unselected rows use
            // black text on white. Every branch sets all three text colors and the background, so
            // a recycled view never carries over the old scheme. The remark view's color is left
            // as it is in both cases.
            if (this.cartItem.isSelected.get()!!) {

                txtItemName.setTextColor(getColor(R.color.white))
                txtQty.setTextColor(getColor(R.color.white))
                txtDelay.setTextColor(getColor(R.color.white))
                holder.setBackgroundColor(cartItem.bgColor)

            } else {
                txtItemName.setTextColor(getColor(R.color.black_color))
                txtQty.setTextColor(getColor(R.color.black_color))
                txtDelay.setTextColor(getColor(R.color.black_color))
                holder.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            }
        }

        override fun onClick(v: View?) {
            // The listener is weakly held, so a tap does nothing once it has been collected. The
            // position passed is the holder's current layout position.
            val cartItemListener: CartItemSelectionListener? = weakReference.get()
            cartItemListener?.selectedCartItem(this.cartItem, layoutPosition)
        }

        /**
         * Prefixes a space so the label can be appended directly after other text, as in the
         * remark and delay strings.
         */
        private fun getString(resourse: Int): String {
            return " " + rootView.context.getString(resourse)
        }

        private fun getColor(resourse: Int): Int {
            return ContextCompat.getColor(rootView.context, resourse)
        }
    }

    inner class DineInCartItemModifierHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {

        private val txtItemModifierName: TextView = rootView.findViewById(R.id.txtModifierName)
        private val txtQty: TextView = rootView.findViewById(R.id.txtItemQty)
        private var cartItemModifier: CartItemModifier? = null

        internal fun performBind(cartItemModifier: CartItemModifier) {

            // Joins the group name, the space-prefixed divider and the sub-item name into one
            // label.
            val modifierName = cartItemModifier.subItemHName + getString(R.string.line_divider) +
                    cartItemModifier.subItemName
            txtItemModifierName.text = modifierName
            val modifierQty = cartItemModifier.modifierQty
            txtQty.text = AppDataFormatter.getQty(modifierQty)
        }

        private fun getString(resourse: Int): String {
            return " " + rootView.context.getString(resourse)
        }

        private fun getColor(resourse: Int): Int {
            return ContextCompat.getColor(rootView.context, resourse)
        }

    }
}
