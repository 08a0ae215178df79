/*
 * Shows a Master item's details text in a list row and reports clicks with the row position and
 * the item. bind must run before a click, since item is lateinit.
 */
package com.telnoria.mpos.adapter.holder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.RecyclerViewItemListener
import com.telnoria.mpos.master.Master

import java.lang.ref.WeakReference

class POSMasterListItemHolder(
        itemView: View,
        public val weakReference: WeakReference<RecyclerViewItemListener<Master>>
) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    var item_name: TextView
    lateinit var item: Master

    init {
        this.item_name = itemView.findViewById(R.id.item_name)
        itemView.setOnClickListener(this)
    }

    fun bind(item: Master) {
        this.item = item
        item_name.text = item.details
    }

    override fun onClick(v: View) {
        // The listener is the clicked view's context, which must implement
        // RecyclerViewItemListener<Master> or the cast throws.
        val listener = v.context as (RecyclerViewItemListener<Master>)
        listener.onItemSelected(layoutPosition, item)
    }


}
