/*
 * Shows inventory entries as a grid of selectable names, in Arabic or English according to the app
 * language read once at construction. Selection lives in each Inventory entry's own flag. A tap
 * toggles the flag and recolors the cell, binding recolors the cell from the flag, and the bulk
 * methods set the flag on every entry. Each change made by a tap or a bulk method is reported to a
 * weakly held InventoryDetailListener with the entry and its index. The adapter clears and refills
 * the very list it was given, so the caller's list changes along with it.
 */
package com.telnoria.mpos.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.Inventory
import com.telnoria.mpos.interfaces.InventoryDetailListener
import com.telnoria.mpos.misc.LangUtils

import java.lang.ref.WeakReference

class GridItemViewAdapter(
        private val context: Context,
        private val inventoryDetailItemList: MutableList<Inventory>,
        private val weakReference: WeakReference<InventoryDetailListener>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val layoutInflater = LayoutInflater.from(context)
    /**
     * Matches any language string that contains "ar"; a language change made after construction is
     * not seen by this adapter.
     */
    private val isArabicEnabled: Boolean = LangUtils.getLanguage(context).contains("ar")
    private val inventoryType = 1001

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = layoutInflater.inflate(R.layout.item_view_layout, parent, false)
        return GridItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return inventoryDetailItemList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? GridItemViewHolder)?.performBind(inventoryDetailItemList[position])
    }


    inner class GridItemViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView), View.OnClickListener {

        private val txtItemName: TextView = rootView.findViewById(R.id.location_name)

        init {
            // Only the name text view is clickable, not the whole cell.
            txtItemName.setOnClickListener(this)
        }

        internal fun performBind(inventoryDetail: Inventory) {

            txtItemName.text = if (isArabicEnabled) {
                inventoryDetail.getInventoryDetailItemAName()
            } else {
                inventoryDetail.getInventoryDetailItemEName()
            }
            selectedItem()
        }

        override fun onClick(v: View?) {
            setSelectedItem()
        }

        /**
         * Colors the cell from the entry's selection flag, using the selection color when the flag
         * is set and transparent otherwise.
         */
        private fun selectedItem() {

            if (inventoryDetailItemList[layoutPosition].isInventoryDetailSelected()) {
                txtItemName.setBackgroundColor(ContextCompat.getColor(context, R.color.cart_item_selection))
            } else {
                txtItemName.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
            }
        }

        /**
         * Toggles the flag and the background together, then notifies the listener with the same
         * entry and position. For example, a tap on an unselected entry at position 3 marks it
         * selected and reports index 3.
         */
        private fun setSelectedItem() {

            if (inventoryDetailItemList[layoutPosition].isInventoryDetailSelected()) {
                txtItemName.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
                inventoryDetailItemList[layoutPosition].setIsInventoryDetailSelected(false)
            } else {
                txtItemName.setBackgroundColor(ContextCompat.getColor(context, R.color.cart_item_selection))
                inventoryDetailItemList[layoutPosition].setIsInventoryDetailSelected(true)
            }

            val listener: InventoryDetailListener? = weakReference.get()

            listener?.onInventoryDetailClickListener(inventoryDetailItemList[layoutPosition], layoutPosition)
        }
    }

    /**
     * Replaces the contents in place and redraws every row, taking the selection flags from the
     * new entries.
     */
    fun addItemDetail(itemList: List<Inventory>) {

        inventoryDetailItemList.clear()
        inventoryDetailItemList.addAll(itemList)
        notifyDataSetChanged()
    }

    fun clearItem() {

        (inventoryDetailItemList).clear()
    }


    fun disableSelection(position: Int) {

        // An out-of-range position, or any other exception, is printed and ignored.
        try {
            inventoryDetailItemList[position].setIsInventoryDetailSelected(false)
            notifyItemChanged(position)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun enableAllItem(){

        // Marks every entry selected and reports each one to the listener in index order, then
        // redraws once at the end.
        for (i in 0 until inventoryDetailItemList.size){

            inventoryDetailItemList[i].setIsInventoryDetailSelected(true)
            weakReference.get()?.onInventoryDetailClickListener(inventoryDetailItemList[i], i)

        }

        notifyDataSetChanged()
    }

    fun disableSelectAllItem(){

        // Works like enableAllItem but clears every flag, again reporting each entry in order
        // before a single redraw.
        for (i in 0 until inventoryDetailItemList.size){

            inventoryDetailItemList[i].setIsInventoryDetailSelected(false)
            weakReference.get()?.onInventoryDetailClickListener(inventoryDetailItemList[i], i)

        }

        notifyDataSetChanged()
    }
}
