/*
 * Lists shift denomination entry sums in a RecyclerView: each holder gets its own inflated
 * ShiftReportsDetailLayoutBinding, and each bind hands the DenominationEntrySum at that position
 * to ShiftReportsHolder.
 */
package com.telnoria.mpos.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.adapter.holder.ShiftReportsHolder
import com.telnoria.mpos.dao.DenominationEntrySum
import com.telnoria.mpos.databinding.ShiftReportsDetailLayoutBinding

class ShiftReportsAdapter(
    private val context: Context,
    private val entrySumList: List<DenominationEntrySum>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Built from the stored context once, and reused for every row the RecyclerView asks for.
     */
    private val layoutInflater: LayoutInflater = LayoutInflater.from(this.context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ShiftReportsDetailLayoutBinding.inflate(layoutInflater, parent, false)
        return ShiftReportsHolder(binding)
    }

    override fun getItemCount(): Int {
        return entrySumList.size
    }

    /**
     * No view types are declared, so every holder reaching here is a ShiftReportsHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ShiftReportsHolder).performBind(entrySumList[position])
    }
}
