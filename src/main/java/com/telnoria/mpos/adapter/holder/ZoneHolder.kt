/*
 * Shows a ZoneMaster's two names in a list row and passes taps on the row or its delete icon, with
 * the row's layout position, to a ZoneDetailEvent held through a weak reference. performBind must
 * run before any click can be handled, because onClick reads the bound zone.
 */
package com.telnoria.mpos.adapter.holder

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.R
import com.telnoria.mpos.dao.ZoneMaster
import com.telnoria.mpos.interfaces.ZoneDetailEvent

import java.lang.ref.WeakReference

class ZoneHolder(
    private val rooView: View,
    private val zoneListener: WeakReference<ZoneDetailEvent>
) :
    RecyclerView.ViewHolder(rooView), View.OnClickListener {

    private val TAG = "ZoneHolder"
    /**
     * Set on each performBind so a recycled row always reports its current zone.
     */
    private lateinit var zoneMaster: ZoneMaster
    private val tvItemName: TextView = itemView.findViewById(R.id.txt_custom_menu_en)
    private val tvItemAName: TextView = itemView.findViewById(R.id.txt_custom_menu_ar)
    private val btnDelete: ImageView = itemView.findViewById(R.id.img_ic_delete)

    /**
     * Both views share this holder as their listener, so onClick tells them apart by view id.
     */
    init {
        btnDelete.setOnClickListener(this)
        itemView.setOnClickListener(this)
    }

    fun performBind(zoneMaster: ZoneMaster) {
        this.zoneMaster = zoneMaster
        // Each bind hides the delete icon.
        btnDelete.visibility = View.GONE
        tvItemName.text = zoneMaster.zoneName
        tvItemAName.text = zoneMaster.zoneAName
    }

    override fun onClick(view: View) {
        Log.d(TAG, "onclick")
        if (view.id == R.id.img_ic_delete) {
            zoneListener.get()!!.zoneDelete(zoneMaster, layoutPosition)
        } else {
            (zoneListener.get()!!).zoneSelected(zoneMaster, layoutPosition)
        }
    }
}
