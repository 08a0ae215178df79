/*
 * Shows TableImgDetail records in a RecyclerView, filling each row through TableImageHolder. A
 * tapped row is reported with its position to the TableImageSlection set on the adapter. That
 * listener is a public lateinit field, so the caller must assign it after building the adapter.
 */
package com.telnoria.mpos.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.adapter.holder.TableImageHolder
import com.telnoria.mpos.dao.TableImgDetail
import com.telnoria.mpos.databinding.TableImageLayoutBinding
import com.telnoria.mpos.interfaces.TableImageSlection

class TableImageAdapter(private val context: Context, private val tableImageList: List<TableImgDetail>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be assigned before any row is tapped. The click handler reads it directly, and an
     * unassigned value throws UninitializedPropertyAccessException.
     */
    lateinit var tableImageSlection:TableImageSlection
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val tableImageLayoutBinding =
            TableImageLayoutBinding.inflate(layoutInflater, parent, false)

        return  TableImageHolder(tableImageLayoutBinding)
    }

    override fun getItemCount(): Int {
        return tableImageList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TableImageHolder?)!!.performBind(tableImageList[position])
        // A new click listener is attached on every bind. It captures the position argument of
        // that call, so a tap reports the index the row had when it was last bound.
        holder.itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                tableImageSlection.onTableImageSelected(tableImageList[position],position)
            }

        })
    }
}
