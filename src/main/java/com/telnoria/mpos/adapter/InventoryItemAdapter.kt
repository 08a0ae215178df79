/*
 * Shows inventory detail rows in a RecyclerView: item code, a name picked by app language,
 * received quantity, unit cost and total cost. Each holder fills its views from one Inventory
 * item. It highlights the row when the item is marked selected and highlights one cost column from
 * the item's selectedView code. Clicks send the clicked view, the row position and a column code
 * to the weakly held ViewListener, then mark the item selected. setReceivedQty, setUnitCostPrice
 * and setTotalCost recompute the dependent cost field from values already stored in the item,
 * write it back and refresh the row's text.
 */
package com.telnoria.mpos.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.Inventory
import com.telnoria.mpos.interfaces.ViewListener
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.LangUtils
import java.lang.ref.WeakReference

/**
 * The list is held by reference, and holders write cost values and the selection flag straight
 * into its items, so changes are seen by anyone else holding the same list. The listener is held
 * through a WeakReference; once it is collected, clicks still highlight the row but nothing is
 * notified.
 */
class InventoryItemAdapter(
    private val context: Context,
    private val inventoryItemList: List<Inventory>,
    private val selectedViewListenerRef: WeakReference<ViewListener>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Read once when the adapter is built, so a later language change shows only in a new adapter.
     * Any language code containing "ar" selects the Arabic name.
     */
    private val isArabicEnabled: Boolean
    private val layoutInflater = LayoutInflater.from(context)
    private val inventoryType = 1001

    init {
        val languageCode = LangUtils.getLanguage(context)
        isArabicEnabled = languageCode.contains("ar")
    }

    /**
     * Every row uses the same layout, so viewType is not used.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.inventory_item_layout, parent, false)
        return InventoryItemHolder(view)
    }

    override fun getItemCount(): Int = inventoryItemList.size

    /**
     * Only InventoryItemHolder is ever created here, so the safe cast always succeeds. It only
     * keeps a different holder type from crashing the bind.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as? InventoryItemHolder)?.performBind(inventoryItemList[position])
    }

    inner class InventoryItemHolder(private val rootView: View) :
        RecyclerView.ViewHolder(rootView), View.OnClickListener {

        val txtItemCode: TextView = rootView.findViewById<TextView>(R.id.txtItemCode)
        val txtItemName = rootView.findViewById<TextView>(R.id.txtItemName)
        val txtReceivedQty = rootView.findViewById<TextView>(R.id.txtReceivedQty)
        val txtUnitCostPrice = rootView.findViewById<TextView>(R.id.txtUnitCostPrice)
        val txtTotalCost = rootView.findViewById<TextView>(R.id.txtTotalCost)


        /**
         * Registered once per holder. Holders are recycled, so the same listener serves whatever
         * row is bound later.
         */
        init {
            txtItemCode.setOnClickListener(this)
            txtItemName.setOnClickListener(this)
            txtReceivedQty.setOnClickListener(this)
            txtUnitCostPrice.setOnClickListener(this)
            txtTotalCost.setOnClickListener(this)
        }

        @SuppressLint("SetTextI18n")
        fun performBind(inventoryItem: Inventory) {
            val itemCode = inventoryItem.inventoryDetailItemCode
            // The code is turned into a Float and then truncated to an Int, so a stored value of
            // 12.0 is shown as 12.
            txtItemCode.text = "${itemCode.toFloat().toInt()}"

            val itemName = if (isArabicEnabled) {
                inventoryItem.inventoryDetailItemAName
            } else {
                inventoryItem.inventoryDetailItemEName
            }
            txtItemName.text = itemName

            val receivedQty = inventoryItem.inventoryDetailReceivedQty
            txtReceivedQty.text = AppDataFormatter.getAmount(receivedQty)
            val unitCostPrice = inventoryItem.inventoryDetailUnitCostPrice
            txtUnitCostPrice.text = AppDataFormatter.getPrice(unitCostPrice)
            val totalCost = inventoryItem.inventoryDetailTotalCost
            txtTotalCost.text = AppDataFormatter.getPrice(totalCost)

            // Both branches must run because holders are reused. Without the reset, a recycled
            // view would keep the highlight of the row it showed before.
            if (inventoryItem.isInventoryDetailSelected) {
                setSelectableBg()
            } else {
                setUnSelectableBg()
            }

            setColumnBg(
                selectedView = inventoryItem.selectedView
            )

        }

        /**
         * Both branches do the same work. Cost cells send codes 2 to 4 from getViewSelection, and
         * item code or name send 0. The flag is written to the list item so the highlight survives
         * a rebind. Nothing here clears the flag on other rows.
         */
        override fun onClick(v: View?) {
            when {

                v?.id == R.id.txtColor || v?.id == R.id.txtTotalCost || v?.id == R.id.txtUnitCostPrice || v?.id == R.id.txtReceivedQty -> {

                    // get() gives null once the listener has been collected; the safe call then
                    // skips notification, and the highlight and flag still change.
                    val itemViewListener = selectedViewListenerRef?.get()
                    itemViewListener?.selectedView(
                        WeakReference(v),
                        layoutPosition,
                        getViewSelection(v.id)
                    )
                    setSelectableBg()
                    inventoryItemList[layoutPosition].setIsInventoryDetailSelected(true)
                }

                v?.id == R.id.txtItemCode || v?.id == R.id.txtItemName -> {
                    val itemViewListener = selectedViewListenerRef?.get()
                    itemViewListener?.selectedView(
                        WeakReference(v),
                        layoutPosition,
                        getViewSelection(v.id)
                    )
                    setSelectableBg()
                    inventoryItemList[layoutPosition].setIsInventoryDetailSelected(true)
                }
            }

        }



        /**
         * Paints the whole row with the selection colour used for selected items.
         */
        private fun setSelectableBg() {
            val drawable = rootView.background
            if (drawable.constantState != ContextCompat.getDrawable(
                    context,
                    R.color.cart_item_selection
                )
            ) {
                rootView.setBackgroundResource(R.color.cart_item_selection)
            }
        }

        /**
         * Returns the row to a transparent background for unselected items.
         */
        private fun setUnSelectableBg() {
            val drawable = rootView.background
            if (drawable.constantState != ContextCompat.getDrawable(
                    context,
                    android.R.color.transparent
                )
            ) {
                rootView.setBackgroundResource(android.R.color.transparent)
            }
        }

        /**
         * Column codes come from getViewSelection. Every code first clears all three inputs. 2, 3
         * and 4 then highlight one column.
         */
        private fun setColumnBg(selectedView: Int) {
            txtReceivedQty.setBackgroundResource(R.drawable.input_unselected_bg)
            txtUnitCostPrice.setBackgroundResource(R.drawable.input_unselected_bg)
            txtTotalCost.setBackgroundResource(R.drawable.input_unselected_bg)
            // Code 5, which a colour cell yields, matches no branch, so all three inputs stay
            // cleared.
            when (selectedView) {

                0 -> {
                    txtReceivedQty.setBackgroundResource(R.drawable.input_unselected_bg)
                    txtUnitCostPrice.setBackgroundResource(R.drawable.input_unselected_bg)
                    txtTotalCost.setBackgroundResource(R.drawable.input_unselected_bg)
                }

                //Received Quantity
                2 -> {
                    txtReceivedQty.setBackgroundResource(R.drawable.input_selected_bg)
                }

                //Unit Cost Price
                3 -> {
                    txtUnitCostPrice.setBackgroundResource(R.drawable.input_selected_bg)
                }

                //Total Cost
                4 -> {
                    txtTotalCost.setBackgroundResource(R.drawable.input_selected_bg)
                }
            }
        }


        fun setOpeningBalance(position: Int) {
        }

        /**
         * Decides which cost to derive, in this order: if the unit cost is zero, it becomes
         * total/qty; else if the total is zero, it becomes qty×unit; else if the total is
         * positive, the unit cost is recomputed and the total kept; else if the unit cost is
         * positive, the total is recomputed. For example, unit 0, total 100, qty 4 gives unit 25.
         * Unit 20, total 100 and a new qty of 4 also gives unit 25, because the total is kept.
         */
        fun setReceivedQty(position: Int) {
            val unitCostPrice = inventoryItemList[position].inventoryDetailUnitCostPrice
            val totalCost = inventoryItemList[position].inventoryDetailTotalCost
            val receivedQty = inventoryItemList[position].inventoryDetailReceivedQty

            //auto calculate unit cost price = total cost / received Qty (if unit cost is zeo)
            if (unitCostPrice == 0.0) {


                val inventoryTotalCost =
                    inventoryItemList[position].inventoryDetailTotalCost

                // A zero quantity gives 0 instead of dividing, because Double division by zero
                // gives Infinity or NaN rather than throwing.
                val inventoryUnitCostPrice = if (receivedQty == 0.0) 0.0 else
                    AppDataFormatter.setAmount((inventoryTotalCost / receivedQty))
                inventoryItemList[position].setInventoryUnitCostPrice(
                    inventoryUnitCostPrice
                )
                txtUnitCostPrice.text =
                    AppDataFormatter.getPrice(inventoryUnitCostPrice)

                //or calculate total cost if total cost is zero with existing data set
            } else if (totalCost == 0.0) {
                val unitCostPrice =
                    inventoryItemList[position].inventoryDetailUnitCostPrice

                val inventoryTotalCost =
                    AppDataFormatter.setAmount(receivedQty * unitCostPrice)
                inventoryItemList[position].setInventoryTotalCost(
                    inventoryTotalCost
                )

                txtTotalCost.text =
                    AppDataFormatter.getPrice(inventoryTotalCost)

                //or calculate unit cost
            } else if (totalCost > 0.0) {
                val totalCost =
                    inventoryItemList[position].inventoryDetailTotalCost

                // Same zero-quantity guard as the first branch, applied while the existing total
                // is kept fixed.
                val unitCost = if (receivedQty == 0.0) 0.0 else
                    AppDataFormatter.setAmount((totalCost / receivedQty))
                inventoryItemList[position].setInventoryUnitCostPrice(
                    unitCost
                )

                txtUnitCostPrice.text =
                    AppDataFormatter.getPrice(unitCost)

                //or calculate total cost
            } else if (unitCostPrice > 0.0) {

                val unitCostPrice =
                    inventoryItemList[position].inventoryDetailUnitCostPrice

                val totalCost =
                    AppDataFormatter.setAmount(receivedQty * unitCostPrice)
                inventoryItemList[position].setInventoryTotalCost(
                    totalCost
                )

                txtTotalCost.text =
                    AppDataFormatter.getPrice(totalCost)
            }

            // The quantity text is reformatted from the stored value in every branch, so the cell
            // shows the formatted form of what was entered.
            val receivedQtyInput =
                inventoryItemList[position].inventoryDetailReceivedQty
            txtReceivedQty.text = AppDataFormatter.getAmount(receivedQtyInput)

        }

        /**
         * Treats the stored unit cost as the input and derives total = qty × unit; for example,
         * qty 4 and unit 2.5 give total 10. A zero quantity forces the total to 0. The unit-cost
         * cell is then redrawn from the stored value.
         */
        fun setUnitCostPrice(position: Int) {
            if (inventoryItemList[position].inventoryDetailReceivedQty == 0.0) {

                inventoryItemList[position].setInventoryTotalCost(0.0)
                txtTotalCost.text = AppDataFormatter.getPrice(0.0)

            } else {

                val receivedQty =
                    inventoryItemList[position].inventoryDetailReceivedQty
                val unitCostPrice =
                    inventoryItemList[position].inventoryDetailUnitCostPrice
                val totalCost = AppDataFormatter.setAmount(receivedQty * unitCostPrice)
                inventoryItemList[position].setInventoryTotalCost(totalCost)

                txtTotalCost.text = AppDataFormatter.getPrice(totalCost)
            }


            val unitCostPrice = inventoryItemList[position].inventoryDetailUnitCostPrice
            txtUnitCostPrice.text = AppDataFormatter.getPrice(unitCostPrice)

        }

        /**
         * Treats the stored total as the input and derives unit = total / qty; for example, total
         * 10 and qty 4 give unit 2.5. A zero quantity sets the unit cost to 0 instead of dividing.
         * The total cell is then redrawn from the stored value.
         */
        fun setTotalCost(position: Int) {
            //totalCost / rReceivedQty
            if (inventoryItemList[position].inventoryDetailReceivedQty == 0.0) {
                inventoryItemList[position].setInventoryUnitCostPrice(0.0)
                txtUnitCostPrice.text = AppDataFormatter.getPrice(0.0)

            } else {

                val orderQty = inventoryItemList[position].inventoryDetailReceivedQty
                val totalCost = inventoryItemList[position].inventoryDetailTotalCost
                val unitCost = AppDataFormatter.setAmount((totalCost / orderQty))
                inventoryItemList[position].setInventoryUnitCostPrice(unitCost)

                txtUnitCostPrice.text = AppDataFormatter.getPrice(unitCost)

            }


            val totalCost = inventoryItemList[position].inventoryDetailTotalCost
            txtTotalCost.text = AppDataFormatter.getPrice(totalCost)

        }

        //Inventory
        //Total Cost Qty * Price
        //Set Unit Cost Price = Total Cost / Set Received Qty

        private fun getViewSelection(selectedViewId: Int): Int {
            // Maps a clicked view id to the column code sent to the listener. setColumnBg reads
            // the same codes back from the item's selectedView. Any id not listed, such as item
            // code or name, gives 0, which highlights no column.
            return when (selectedViewId) {
                //Color
                R.id.txtColor -> {
                    5
                }
                //Total Cost
                R.id.txtTotalCost -> {
                    4
                }
                //Unit Cost Price
                R.id.txtUnitCostPrice -> {
                    3
                }
                //Received Qty
                R.id.txtReceivedQty -> {
                    2
                }
                else -> 0
            }
        }
    }

}
