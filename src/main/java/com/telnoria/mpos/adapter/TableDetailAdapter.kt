/*
 * Shows a list of strings in RecyclerView rows, one TableDetailHolder per row. Each holder gets
 * the same weak reference to the TableStatusSelectionListener, so row events can reach it without
 * the adapter keeping it alive.
 */
package com.telnoria.mpos.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.adapter.holder.TableDetailHolder
import com.telnoria.mpos.databinding.TableDetailLayoutBinding
import com.telnoria.mpos.interfaces.TableStatusSelectionListener

import java.lang.ref.WeakReference

class TableDetailAdapter(
    private val context: Context, private val tableDetail: List<String>,
    private val weakReference: WeakReference<TableStatusSelectionListener>

) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val  TAG = "TableDetailAdapter";
    private val layoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val tableDetailLayoutBinding =
            TableDetailLayoutBinding.inflate(layoutInflater, parent, false)
        // getItemViewType is not overridden, so every row shares this one holder type and layout.
        return TableDetailHolder(tableDetailLayoutBinding, weakReference)
    }

    override fun getItemCount(): Int {
        return tableDetail.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, postion: Int) {
        // The safe cast means a holder of any other type is skipped rather than throwing.
        val tableStatusHolder = viewHolder as? TableDetailHolder
        tableStatusHolder?.performBind(tableDetail[postion])
    }

}
