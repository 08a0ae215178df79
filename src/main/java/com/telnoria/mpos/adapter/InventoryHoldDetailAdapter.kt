/*
 * Lists held inventory bills in a RecyclerView, one row per GRNMaster entry. The adapter inflates
 * a row binding for each new holder and passes it the listener reference and the clickable flag.
 * Binding fills a row with the hold time, total cost, item quantity, remark and the time passed
 * since the hold. It then picks a background from the row's parity and the entry's selected flag.
 * When rows are clickable, a tap hands the entry at that row, along with its position, to the
 * listener.
 */
package com.telnoria.mpos.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.R
import com.telnoria.mpos.dao.GRNMaster
import com.telnoria.mpos.databinding.HoldbilldetailsLayoutBinding
import com.telnoria.mpos.interfaces.RecallCartDetailListener
import com.telnoria.mpos.misc.AppDataFormatter

import java.lang.ref.WeakReference
import java.text.DecimalFormat
import java.util.Date

class InventoryHoldDetailAdapter(private val mContext: Context,
                                 private val holdInventoryDetailList: List<GRNMaster>,
                                 private val recallCartWeakRef: WeakReference<RecallCartDetailListener>,
                                 private val isClickable:Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val layoutInflater: LayoutInflater
    init {
        layoutInflater = LayoutInflater.from(mContext)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: HoldbilldetailsLayoutBinding = HoldbilldetailsLayoutBinding.inflate(layoutInflater, parent, false)
        return InventoryHoldDetailHolder(holdBillDetailsLayoutBinding = binding,recallCartWeakRef,isClickable)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as InventoryHoldDetailHolder).performBind(holdInventoryDetailList[position])
    }

    override fun getItemCount():Int{
        return holdInventoryDetailList.size
    }

    inner class InventoryHoldDetailHolder(private val holdBillDetailsLayoutBinding: HoldbilldetailsLayoutBinding, private  val recallCartWeakRef: WeakReference<RecallCartDetailListener>,private val isClickable:Boolean)
        : RecyclerView.ViewHolder(holdBillDetailsLayoutBinding.root), View.OnClickListener {

        init {
            // Rows in a non-clickable list register no listener, so onClick never runs for them.
            if (isClickable) holdBillDetailsLayoutBinding.root.setOnClickListener(this)
        }

        fun performBind(inventoryMaster: GRNMaster){
            // The hold moment is derived from invDetailFileName, and it feeds both the displayed
            // time and the elapsed time below.
            val holdBillDateTime = AppDataFormatter.uuIDDateTime(inventoryMaster.invDetailFileName)

            holdBillDetailsLayoutBinding.txtHoldingtime.text = AppDataFormatter.formatSalesDate(holdBillDateTime)

            holdBillDetailsLayoutBinding.txtGrossAmt.text = AppDataFormatter.getPrice(inventoryMaster.totalCost)

            // Time elapsed since the bill was held, shown as "HH : MM"
            val mills  = Date().time - holdBillDateTime.time
            // For example, 9,000,000 ms gives 150 minutes, and 150 % 60 = 30; it also gives 2
            // hours, and 2 % 24 = 2, so the row shows "02 : 30". Whole days are dropped by % 24,
            // so 26 hours also shows "02".
            val minutes = ((mills / (1000 * 60)) % 60)
            val hours   = ((mills / (1000 * 60 * 60)) % 24)
            val time = "${DecimalFormat("00").format(hours)} : ${DecimalFormat("00").format(minutes)}"

            holdBillDetailsLayoutBinding.txtTimediffernce.text =time

            holdBillDetailsLayoutBinding.txtItemQty.text = AppDataFormatter.getAmount(inventoryMaster.itemQty)

            holdBillDetailsLayoutBinding.txtRemark.text = inventoryMaster.holdRemark

            setBackgroundColor(inventoryMaster)
        }

        private fun setBackgroundColor(inventoryMaster: GRNMaster){
            // Selected entries always get combo_item_bg, whatever the parity. Unselected rows
            // alternate: even positions use cart_item_selection and odd positions use white_color.
            if (layoutPosition % 2 == 0) {
                if (inventoryMaster.isSelected) {
                    holdBillDetailsLayoutBinding.holdbilldetailsHolder.setBackgroundColor(getColor(R.color.combo_item_bg))
                } else {
                    holdBillDetailsLayoutBinding.holdbilldetailsHolder.setBackgroundColor(getColor(R.color.cart_item_selection))
                }
            } else {
                if (inventoryMaster.isSelected) {
                    holdBillDetailsLayoutBinding.holdbilldetailsHolder.setBackgroundColor(getColor(R.color.combo_item_bg))
                } else {
                    holdBillDetailsLayoutBinding.holdbilldetailsHolder.setBackgroundColor(getColor(R.color.white_color))
                }
            }
        }

        override fun onClick(v: View?) {
            // The entry is looked up again by layoutPosition, so the listener receives the item
            // now shown in the tapped row together with that same index.
            recallCartWeakRef.get()!!.onRecallCartDetailListener(holdInventoryDetailList[layoutPosition],layoutPosition)
        }
        /**
         * Resolves the color resource against the adapter's context through ContextCompat.
         */
        private fun getColor(colorId:Int):Int{
            return ContextCompat.getColor(mContext,colorId)
        }

    }

}
