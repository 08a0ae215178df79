/*
 * Shows a list of CashImageDetail entries in a RecyclerView, inflating a CashImgesLayoutBinding
 * for each row and letting CashImageHolder fill it from the entry at the bound position; the
 * adapter keeps no other state and has no click handling.
 */
package com.telnoria.mpos.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telnoria.mpos.adapter.holder.CashImageHolder
import com.telnoria.mpos.databinding.CashImgesLayoutBinding
import com.telnoria.mpos.misc.CashImageDetail

class CashImageAdapter(
    val context: Context,
    private val cashImageDetailList: List<CashImageDetail>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var layoutInflater: LayoutInflater = LayoutInflater.from(context)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val cashImgesLayoutBinding =
            CashImgesLayoutBinding.inflate(layoutInflater, parent, false)
        return CashImageHolder(cashImgesLayoutBinding)
    }

    override fun getItemCount(): Int {
        return cashImageDetailList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast is unchecked, so this relies on every holder coming from onCreateViewHolder
        // above; the list size sets the item count.
        val cashImageDetail: CashImageDetail = cashImageDetailList[position]
        (holder as CashImageHolder).performBind(cashImageDetail)
    }
}
