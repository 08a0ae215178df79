/*
 * Shows the splits of one table as tiles backed by a list of Split entries. getItemViewType treats
 * each TableSum entry as an existing split tile and any other entry as an "add split" tile, and
 * both onCreateViewHolder and onBindViewHolder branch on that same type code. Taps on either kind
 * of tile reach the TableStausSelection held through the WeakReference, always as a TableSum:
 * existing tiles pass their own entry, while add tiles pass one built from their AddSplitTable.
 */
package com.telnoria.mpos.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.R
import com.telnoria.mpos.dao.TableSum
import com.telnoria.mpos.interfaces.Split
import com.telnoria.mpos.interfaces.TableStausSelection

import java.lang.ref.WeakReference

/**
 * splitTableList is read by position and never changed here, so its order is the tile order and
 * its size is the item count.
 */
class SplitTablesAdapter(private val context: Context, private val splitTableList: List<Split>, val weakReference: WeakReference<TableStausSelection>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * These are the view type codes; any other value falls back to the split tile layout in
     * onCreateViewHolder.
     */
    val SPLITTABLE: Int = 1
    val NEWSPLITTABLE: Int = 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == SPLITTABLE) {
            val view = layoutInflater.inflate(R.layout.split_table_status_layout, parent, false)
            return SplitTablesHolder(view)
        } else if (viewType == NEWSPLITTABLE) {
            val view = layoutInflater.inflate(R.layout.add_view_layout, parent, false)
            return NewSplitTableHolder(view)
        }
        val view = layoutInflater.inflate(R.layout.split_table_status_layout, parent, false)
        return SplitTablesHolder(view)
    }

    override fun getItemCount() = splitTableList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, postion: Int) {
        val viewtype = getItemViewType(postion)
        if (viewtype == SPLITTABLE) {
            val splitTablesHolder = holder as SplitTablesHolder
            // The cast matches because SPLITTABLE is returned only for entries that are TableSum.
            val tableSum = splitTableList[postion] as TableSum
            splitTablesHolder.performBind(tableSum)
        } else if (viewtype == NEWSPLITTABLE) {
            val newSplitTableHolder = holder as NewSplitTableHolder
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (splitTableList.get(position) is TableSum) {
            SPLITTABLE
        } else
            NEWSPLITTABLE
    }

    data class AddSplitTable(var splitId: Long, var splitName: Int, var tableId: Int) : Split

    inner class SplitTablesHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView), View.OnClickListener {
        private val frame = rootView.findViewById<RelativeLayout>(R.id.parent)
        private val txtStatus = rootView.findViewById<TextView>(R.id.txtTableSplitStatus)!!
        /**
         * The frame and text defaults are captured once, when the holder is created, so a recycled
         * tile that was tinted for stage 3 or 1 can get its layout's own look back; newDrawable
         * gives each restore a drawable of its own.
         */
        private val defaultBackground = frame.background?.constantState
        private val defaultTextColors = txtStatus.textColors

        init {
            frame.setOnClickListener(this)
        }

        fun performBind(tableSum: TableSum) {
            // For example, a split name of 2 is shown as "SPLIT 2".
            val splitname = "SPLIT ${tableSum.getSplitName()}"
            txtStatus.text = splitname
            val stage = tableSum.getStage()
            // Stages other than 3 and 1 restore the layout's default frame and text colors.
            if (stage != null && stage == 3) {
                frame.setBackgroundColor(ContextCompat.getColor(context, R.color.checkPrint))
                txtStatus.setTextColor(ContextCompat.getColor(context, R.color.black_color))
            } else if (stage != null && stage == 1) {
                frame.setBackgroundColor(ContextCompat.getColor(context, R.color.red_color))
                txtStatus.setTextColor(ContextCompat.getColor(context, R.color.white_color))
            } else {
                frame.background = defaultBackground?.newDrawable()
                txtStatus.setTextColor(defaultTextColors)
            }
        }

        override fun onClick(v: View?) {
            // layoutPosition indexes splitTableList, and this holder is only used for TableSum
            // entries, so the cast matches the tapped tile.
            weakReference.get()!!.onTableSelection(splitTableList.get(this.layoutPosition) as TableSum)
        }
    }

    inner class NewSplitTableHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView), View.OnClickListener {
        private val frame = rootView.findViewById<ImageView>(R.id.imageView8)

        init {
            frame.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // Add tiles come from entries that are not TableSum, and this click expects them to be
            // AddSplitTable.
            val table = splitTableList[this.layoutPosition] as AddSplitTable
            val tableSum = TableSum()
            // A new TableSum gets the id -2 plus the split id, split name and table id copied from
            // the entry, so the listener receives the same type that it gets for existing splits.
            tableSum.setId(-2L)
            tableSum.setSplitId(table.splitId)
            tableSum.setSplitName(table.splitName)
            tableSum.setTableID(table.tableId)
            weakReference.get()!!.onTableSelection(tableSum)
        }
    }
}
