/*
 * Holds a loading-indicator row built from view binding; it binds no data and handles no clicks.
 */
package com.telnoria.mpos.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.databinding.RecycleviewLoadingBinding

class RecycleViewLoader(private val recycleviewLoadingBinding: RecycleviewLoadingBinding) : RecyclerView.ViewHolder(recycleviewLoadingBinding.root) {

}
