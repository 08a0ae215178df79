/*
 * Lists sales masters in a RecyclerView, one payment detail row each: a
 * SalespaymentdetailLayoutBinding is inflated per holder and each bind hands the SalesMaster at
 * that position to SalesDetailHolder.
 */
package com.telnoria.mpos.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.adapter.holder.SalesDetailHolder
import com.telnoria.mpos.dao.SalesMaster
import com.telnoria.mpos.databinding.SalespaymentdetailLayoutBinding

class SalesDetailAdapter(var context: Context, private val salesMasterList: List<SalesMaster>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(this.context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = SalespaymentdetailLayoutBinding.inflate(layoutInflater, parent, false)
        return SalesDetailHolder(binding)
    }

    /**
     * An empty list yields no rows and no binds.
     */
    override fun getItemCount(): Int {
        return salesMasterList.size
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns SalesDetailHolder and no other
     * view type is declared.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val salesMaster = salesMasterList[position]
        (holder as SalesDetailHolder).performBind(salesMaster)
    }

}
