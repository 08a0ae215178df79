/*
 * Lists the contents of one split as a flat list of CartType rows, where each cart item may be
 * followed by its modifier rows. getItemViewType asks each entry isCartItem() to choose between
 * the item layout and the modifier layout, and onBindViewHolder casts the entry to CartItem or
 * CartItemModifier to match. The add methods only append to cartTypeList and do not notify
 * RecyclerView, so the caller has to trigger a refresh after filling it. Clicks on item rows
 * report their adapter position to cartItemSelectionListener, while modifier rows have no click
 * handling.
 */
package com.telnoria.mpos.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.R
import com.telnoria.mpos.dao.CartItem
import com.telnoria.mpos.dao.CartItemModifier
import com.telnoria.mpos.interfaces.CartItemDetailSelectionListener
import com.telnoria.mpos.interfaces.CartType
import com.telnoria.mpos.misc.AppDataFormatter

class SplitViewCartTypeAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * This listener is optional; while it is null, taps on item rows do nothing.
     */
    var cartItemSelectionListener: CartItemDetailSelectionListener? = null
    /**
     * This flag is read only when holders are created, so changing it later affects only rows that
     * are inflated afterwards.
     */
    var isArabicEnabled = false
    /**
     * The stored number is only logged and reported back as a label; it does not affect which rows
     * are shown.
     */
    private var splitCount = 0
    private val TAG = "SplitViewAdapter"
    val CART_ITEM_TYPE: Int = 1
    val CART_MODIFIER_TYPE: Int = 2
    val cartTypeList = mutableListOf<CartType>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == CART_ITEM_TYPE) {
            val view = layoutInflater.inflate(R.layout.split_view_cart_item_layout, parent, false)
            return SplitViewCartItemHolder(view, isArabicEnabled)
        } else if (viewType == CART_MODIFIER_TYPE) {
            val view = layoutInflater.inflate(R.layout.split_view_modifier_layout, parent, false)
            return SplitViewCartItemModifierHolder(view, isArabicEnabled)
        }
        val view = layoutInflater.inflate(R.layout.split_view_cart_item_layout, parent, false)
        return SplitViewCartItemHolder(view, isArabicEnabled)
    }

    override fun getItemCount(): Int {
        return cartTypeList.size
    }

    /**
     * Entries are appended after the existing ones, so calling this twice with the same list shows
     * every row twice.
     */
    fun addCartTypeList(cartTypeDetails: List<CartType>) {
        this.cartTypeList.addAll(cartTypeDetails)
    }

    fun addCartType(cartType: CartType) {
        this.cartTypeList.add(cartType)
    }

    /**
     * Modifiers go to the end of the list, so to appear under their item they must be added right
     * after it.
     */
    fun addModifiers(modifiers: List<CartItemModifier>) {
        this.cartTypeList.addAll(modifiers)
    }

    /**
     * This returns a text label and not the number itself, for example "splitCount : 3".
     */
    fun getSplitId(): String {
        return "splitCount : ${splitCount}"
    }

    fun setSplitId(splitId: Int) {
        Log.d(TAG, "setSplitId " + splitId)
        this.splitCount = splitId
    }

    /**
     * Any entry whose isCartItem() is false is treated as a modifier, and onBindViewHolder then
     * casts it to CartItemModifier.
     */
    override fun getItemViewType(position: Int): Int {
        return if (cartTypeList.get(position).isCartItem()) {
            CART_ITEM_TYPE
        } else {
            CART_MODIFIER_TYPE
        }
    }

    override fun onBindViewHolder(viewHoler: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == CART_ITEM_TYPE) {
            val splitViewCartItemHolder = viewHoler as SplitViewCartItemHolder
            val cartItem = cartTypeList.get(position) as CartItem
            splitViewCartItemHolder.performBind(cartItem)
        } else if (viewType == CART_MODIFIER_TYPE) {
            val splitViewCartItemHolder = viewHoler as SplitViewCartItemModifierHolder
            val cartItemModifier = cartTypeList.get(position) as CartItemModifier
            splitViewCartItemHolder.performBind(cartItemModifier)
        }
    }

    private fun getString(resourse: Int) = context.getString(resourse)

    inner class SplitViewCartItemHolder(private val rootView: View, private val isArabic: Boolean) : RecyclerView.ViewHolder(rootView), View.OnClickListener {
        private val txtItemName = rootView.findViewById<TextView>(R.id.txtItemName)
        private val txtItemQyt = rootView.findViewById<TextView>(R.id.lblItemQty)
        private val txtItemRate = rootView.findViewById<TextView>(R.id.lblItemRate)
        private val txtItemTotal = rootView.findViewById<TextView>(R.id.lblItemPrice)
        private val txtItemTax = rootView.findViewById<TextView>(R.id.txtItemTax)
        private val txtItemRemark = rootView.findViewById<TextView>(R.id.txtItemRemark)
        private val parentView = rootView.findViewById<ConstraintLayout>(R.id.cartitem_holder)

        init {
            parentView.setOnClickListener(this)
        }

        fun performBind(cartItem: CartItem) {
            txtItemName.text = cartItem.itemName
            txtItemQyt.text = AppDataFormatter.getQty(cartItem.itemQty)
            // Unit rate shown including the per-unit share of tax
            val itemRate = ((cartItem.taxAmt / cartItem.itemQty) + cartItem.itemPrice)
            txtItemRate.text = AppDataFormatter.getPrice(itemRate)
            // The line total adds the full tax once: 10 × 2 + 3 = 23, which equals the rate of
            // 11.5 times the quantity of 2.
            txtItemTotal.text = AppDataFormatter.getPrice((cartItem.itemPrice * cartItem.itemQty) + cartItem.taxAmt)
        }

        override fun onClick(v: View?) {
            try {
                // layoutPosition counts modifier rows as well, so it indexes cartTypeList and not
                // a list of cart items alone; any exception that the listener throws is caught and
                // only printed.
                cartItemSelectionListener?.onCartItemSelectionListener(this.layoutPosition)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    inner class SplitViewCartItemModifierHolder(private val rootView: View, private val isArabic: Boolean) : RecyclerView.ViewHolder(rootView) {
        private val txtModifierName = rootView.findViewById<TextView>(R.id.txtItemName)
        private val txtModifierQyt = rootView.findViewById<TextView>(R.id.lblItemQty)
        private val txtModifierRate = rootView.findViewById<TextView>(R.id.lblItemRate)
        private val txtModifierAmt = rootView.findViewById<TextView>(R.id.lblItemPrice)

        fun performBind(modifier: CartItemModifier) {
            // The name is the modifier's header name, then the line_divider string resource, then
            // the sub-item name.
            txtModifierName.setText(modifier.getSubItemHName() + getString(R.string.line_divider) + modifier.getSubItemName())
            txtModifierQyt.setText(AppDataFormatter.getQty(modifier.getModifierQty()))
            val itemRate = AppDataFormatter.getPrice(modifier.getSubItemSalesPrice())
            txtModifierRate.text = itemRate
            // The amount is the quantity times the sales price, for example 2 × 1.5 = 3; unlike
            // item rows, no tax is added.
            txtModifierAmt.text = AppDataFormatter.getPrice(modifier.getModifierQty() * modifier.getSubItemSalesPrice())
        }
    }
}
