/*
 * Lists ZoneMaster entries in custom_menu_master_item rows, one ZoneHolder each. The weak
 * ZoneDetailEvent reference is handed to each holder when it is created, not when it is bound. A
 * recycled holder therefore keeps the same listener while performBind swaps in the zone for its
 * new position.
 */
package com.telnoria.mpos.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.holder.ZoneHolder
import com.telnoria.mpos.dao.ZoneMaster
import com.telnoria.mpos.interfaces.ZoneDetailEvent
import java.lang.ref.WeakReference

class ZoneAdapter(private val context : Context, private val zoneList : List<ZoneMaster>, private val zoneListener : WeakReference<ZoneDetailEvent>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var layoutInflater : LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = layoutInflater.inflate(R.layout.custom_menu_master_item,parent,false)

        return ZoneHolder(view, zoneListener)
    }

    override fun getItemCount(): Int {
        return zoneList.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder only ever returns ZoneHolder.
        val itemHolder = viewHolder as ZoneHolder

        itemHolder.performBind(zoneList[position])
    }

}
