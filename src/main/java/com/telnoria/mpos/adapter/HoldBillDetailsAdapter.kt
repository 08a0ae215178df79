/*
 * Feeds a list of held carts into a RecyclerView by inflating one view-binding row per item. Each
 * row is handed the listener reference and the clickability flag, and HoldBillDetailsHolder does
 * the actual binding.
 */
package com.telnoria.mpos.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telnoria.mpos.adapter.holder.HoldBillDetailsHolder
import com.telnoria.mpos.dao.Cart
import com.telnoria.mpos.databinding.HoldbilldetailsLayoutBinding
import com.telnoria.mpos.interfaces.RecallCartDetailListener
import java.lang.ref.WeakReference

class HoldBillDetailsAdapter(
    context: Context, private val holdBillDetailList: List<Cart>,
    private val recallCartWeakRef: WeakReference<RecallCartDetailListener>,
    private val isClickable: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val layoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = HoldbilldetailsLayoutBinding.inflate(layoutInflater, parent, false)
        // Every holder gets the same WeakReference and isClickable flag, so the adapter keeps only
        // a weak reference to the listener.
        return HoldBillDetailsHolder(binding, recallCartWeakRef, isClickable)
    }

    /**
     * The hard cast holds because onCreateViewHolder only ever returns HoldBillDetailsHolder; any
     * other holder type would throw ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as HoldBillDetailsHolder).performBind(holdBillDetailList[position])
    }

    override fun getItemCount() = holdBillDetailList.size
}
