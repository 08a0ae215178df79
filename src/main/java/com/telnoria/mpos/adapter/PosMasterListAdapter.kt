/*
 * Shows a fixed array of Master items, one posmaster_item_holder row each, bound by
 * POSMasterListItemHolder. The item listener is held only through a WeakReference, and that same
 * reference is handed to every holder. As a result, neither the adapter nor its rows keep the
 * listener alive on their own.
 */
package com.telnoria.mpos.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.holder.POSMasterListItemHolder
import com.telnoria.mpos.interfaces.RecyclerViewItemListener
import com.telnoria.mpos.master.Master

import java.lang.ref.WeakReference

class PosMasterListAdapter(context: Context, val masterList : Array<Master>,
						  val weakReference: WeakReference<RecyclerViewItemListener<Master>>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * The context is used only here to build the inflater and is not stored as a field.
	 */
	val mInflater = LayoutInflater.from(context)
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val view = mInflater.inflate(R.layout.posmaster_item_holder, parent, false)
		return POSMasterListItemHolder(view, weakReference = weakReference)
	}

	override fun getItemCount(): Int {
		return masterList.size
	}

	/**
	 * The array cannot grow or shrink, so every position below getItemCount maps straight to one
	 * Master.
	 */
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		(holder as POSMasterListItemHolder).bind(item = masterList[position])
	}
}
