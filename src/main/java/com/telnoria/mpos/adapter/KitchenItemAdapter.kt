/*
 * Renders a flat list of CartType entries for a kitchen screen, where each entry is either a cart
 * item row or a modifier row. getItemViewType maps isCartItem to one of two view type codes,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder casts the entry
 * and hands it to that holder's performBind. Rows appear in list order, so a modifier shows up
 * directly wherever it sits in cartTypeList.
 */
package com.telnoria.mpos.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telnoria.mpos.R
import com.telnoria.mpos.dao.CartItem
import com.telnoria.mpos.dao.CartItemModifier
import com.telnoria.mpos.interfaces.CartType
import com.telnoria.mpos.misc.AppDataFormatter

class KitchenItemAdapter (private val context: Context,private val cartTypeList: List<CartType>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TAG = "KitchenItemAdapter"
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder.
     */
    val CART_ITEM_TYPE = 1
    val CART_MODIFIER_TYPE = 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        // Only CART_ITEM_TYPE gets the item layout; every other code, CART_MODIFIER_TYPE included,
        // builds a modifier holder.
        if (viewType == CART_ITEM_TYPE) {
            val viewItem = layoutInflater.inflate(R.layout.kitchen_item_layout, parent, false)
            viewHolder = KitchenCartItemHolder(viewItem)
        } else {
            val viewItem = layoutInflater.inflate(R.layout.kitchen_modifier_layout, parent, false)
            viewHolder = KitchenCartModifierHolder(viewItem)
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        return cartTypeList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (cartTypeList[position].isCartItem) CART_ITEM_TYPE else CART_MODIFIER_TYPE
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Entries with isCartItem true must be CartItem instances and the rest CartItemModifier,
        // because the hard cast on the entry throws ClassCastException otherwise; the safe cast on
        // the holder only skips binding on a mismatch.
        if(cartTypeList[position].isCartItem) {
            (viewHolder as? KitchenCartItemHolder)?.let { singly ->
                singly.performBind(cartTypeList[position] as CartItem)
            }
        } else {
            (viewHolder as? KitchenCartModifierHolder)?.let { singly ->
                singly.performBind(cartTypeList[position] as CartItemModifier)
            }
        }

    }

    inner class KitchenCartItemHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
        private val txtItemName: TextView = rootView.findViewById(R.id.txtItemName)
        private val txtQty: TextView = rootView.findViewById(R.id.txtItemQty)
        private val holder: CardView = rootView.findViewById(R.id.holder)
        private val txtKitchen: TextView = rootView.findViewById(R.id.txtKitchen)
        private val txtRemark: TextView = rootView.findViewById(R.id.txtReceivedFrom)
        private var cartItem: CartItem? = null

        internal fun performBind(cartItem: CartItem) {
            this.cartItem = cartItem

            txtItemName.text = cartItem.itemName

            txtQty.text = AppDataFormatter.getQty(cartItem.itemQty)
            // The kitchen label is fixed to the localized yes text, with the leading space this
            // holder's getString adds.
            txtKitchen.text = getString(R.string.yes)
            val remark: String = cartItem.itemRemark
            // An empty remark hides the label and clears its text.
            if (remark.isNotEmpty()) {
                txtRemark.visibility = View.VISIBLE
                // Because getString already adds a leading space, a remark such as "no onions"
                // renders as a space, the remark label, then "no onions" with nothing in between.
                txtRemark.text = getString(R.string.remark) + cartItem.itemRemark
            } else {
                txtRemark.visibility = View.GONE
                txtRemark.text = ""
            }
        }

        /**
         * Returns the resource text with one leading space, so the result can be appended straight
         * after other text.
         */
        private fun getString(resourse: Int): String {
            return " " + rootView.context.getString(resourse)
        }
    }

    inner class KitchenCartModifierHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
        private val txtItemModifierName: TextView
        private val txtQty: TextView


        /**
         * Views are looked up once per holder so later binds reuse them.
         */
        init {
            txtItemModifierName = rootView.findViewById(R.id.txtModifierName)
            txtQty = rootView.findViewById(R.id.txtItemQty)
        }

        internal fun performBind(cartItemModifier: CartItemModifier) {
            // Joins header name, a space and the divider text, then the sub-item name; with a
            // divider of "-", header "Size" and sub-item "Large" give "Size -Large".
            val modifierName: String = cartItemModifier.subItemHName + getString(R.string.line_divider)
            txtItemModifierName.text = modifierName + cartItemModifier.subItemName
            txtQty.text = AppDataFormatter.getQty(cartItemModifier.modifierQty)
        }

        private fun getString(resourse: Int): String {
            return " " + rootView.context.getString(resourse)
        }

        private fun getColor(resourse: Int): Int {
            return ContextCompat.getColor(rootView.context, resourse)
        }
    }
}
