/*
 * Shows a list of WaiterCollectionDetails, inflating one waiter_collection_details_layout row per
 * entry and handing each WaiterCollectionHolder the entry at its position.
 */
package com.telnoria.mpos.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.holder.WaiterCollectionHolder
import com.telnoria.mpos.misc.WaiterCollectionDetails

class WaiterCollectionAdapter (val context : Context, private val denominationDetails : List<WaiterCollectionDetails>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder> (){

    private val layoutInflater : LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = layoutInflater.inflate(R.layout.waiter_collection_details_layout,parent,false)

        return WaiterCollectionHolder(view)
    }

    /**
     * The count follows the list given at construction, which the adapter never changes itself.
     */
    override fun getItemCount(): Int {
        return denominationDetails.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The type check leaves a holder of any other type unbound instead of failing on a cast.
        if(holder is WaiterCollectionHolder){
            holder.performBind(denominationDetails[position])
        }
    }
}
