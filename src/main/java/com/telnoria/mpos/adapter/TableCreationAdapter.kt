/*
 * Shows a list of TableType items in a RecyclerView as three kinds of rows: a blank placeholder, a
 * saved table with its picture and delete control, and a load-more button. getItemViewType returns
 * each item's own type code. onCreateViewHolder inflates the layout for that code, and
 * onBindViewHolder casts the item to the matching class and gives it to the holder. Each holder
 * keeps its bound item and, on click, reports it with the row's layout position to the
 * ViewTouchListener held through one shared WeakReference. EmptyTable and LoadMore are data-free
 * items that sit in the list beside AllTable records.
 */
package com.telnoria.mpos.adapter

import android.content.Context
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.R
import com.telnoria.mpos.dao.AllTable
import com.telnoria.mpos.interfaces.TableType
import com.telnoria.mpos.interfaces.ViewTouchListener
import com.bumptech.glide.Glide

import java.io.File
import java.lang.ref.WeakReference

/**
 * The listener is held weakly, so the adapter does not keep its owner alive. The same reference is
 * passed to every holder it creates.
 */
class TableCreationAdapter(
    private val context: Context,
    val tableList: List<TableType>,
    private val weakReference: WeakReference<ViewTouchListener<TableType>>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    // 1000 = empty table, 1001 = saved table, anything else = "load more" item
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The holder class chosen here must match the cast done in onBindViewHolder for the same
        // code. If it does not, the safe cast there yields null and the row stays unbound.
        return when (viewType) {
            TableType.CUSTOM_TABLE_EMPTY_TYPE -> {
                val view =
                    layoutInflater.inflate(R.layout.table_empty, parent, false)
                CustomTableEmptyHolder(
                    view,
                    weakReference
                )
            }
            TableType.CUSTOM_TABLE_TYPE -> {
                val view =
                    layoutInflater.inflate(R.layout.custom_table_holder, parent, false)
                CustomTableHolder(view, weakReference)
            }

            else -> {
                val view =
                    layoutInflater.inflate(R.layout.custom_menu_add_more_item_holder, parent, false)
                LoadMoreHolder(view, weakReference)
            }
        }
    }

    override fun getItemCount(): Int {
        return tableList.size
    }

    override fun onBindViewHolder(holderViewHolder: RecyclerView.ViewHolder, postion: Int) {
        // Dispatch goes by the item's type, not by the holder. A code outside the three known ones
        // leaves the row unbound. An item whose class does not fit its code fails at the hard cast
        // with ClassCastException.
        when (tableList[postion].type) {
            TableType.CUSTOM_TABLE_EMPTY_TYPE -> {
                (holderViewHolder as? CustomTableEmptyHolder)?.bind(tableList[postion] as EmptyTable)
            }
            TableType.CUSTOM_TABLE_TYPE -> {
                (holderViewHolder as? CustomTableHolder)?.bind(tableList[postion] as AllTable)
            }
            TableType.TABLE_LOAD_MORE -> {
                (holderViewHolder as? LoadMoreHolder)?.bind(tableList[postion] as LoadMore)
            }
        }
    }


    /**
     * Because the view type is the item's own code, RecyclerView only recycles a holder into a row
     * of the same kind.
     */
    override fun getItemViewType(position: Int): Int {
        return tableList[position].type;
    }

    class CustomTableHolder(
        itemView: View, private val weakReference: WeakReference<ViewTouchListener<TableType>>
    ) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        /**
         * bind sets this before the row can be clicked. onClick reads it to tell the listener
         * which table was touched.
         */
        private lateinit var allTable: AllTable
        private val tblName: TextView = itemView.findViewById(R.id.tblName)
        private val tblImgViewTable: ImageView = itemView.findViewById(R.id.imgViewTable)
        private val deleteButton: ImageView = itemView.findViewById(R.id.delete_item)

        init {
            tblImgViewTable.setOnClickListener(this)
            deleteButton.setOnClickListener(this)
        }

        /**
         * The image file is looked up under external storage. If the file is missing, the image
         * view is left without the table picture.
         */
        fun bind(allTable: AllTable) {
            this.allTable = allTable;
            // The path is the external storage root, then the telnoriaDir and emptyChairDir strings,
            // then the table's imageName, joined with File.separator. For example,
            // root/<telnoriaDir>/<emptyChairDir>/t1.png.
            val imagePath =
                Environment.getExternalStorageDirectory()
                    .toString() + File.separator + itemView.context.getString(
                    R.string.telnoriaDir
                ) + File.separator + itemView.context.getString(R.string.emptyChairDir) + File.separator + allTable.imageName
            this.allTable = allTable
            tblName.text = allTable.tableName
            // Glide loads the file asynchronously. Calling into on a reused view cancels that
            // view's earlier request, so a recycled row does not end up with the previous table's
            // picture.
            Glide.with(tblImgViewTable.context).load(File(imagePath))
                .into(tblImgViewTable)
        }

        /**
         * Both controls share this one listener and are told apart by view id. layoutPosition is
         * the row's place in the list as currently laid out.
         */
        override fun onClick(view: View) {
            when (view.id) {
                R.id.delete_item -> {
                    weakReference.get()!!.deleteItem(layoutPosition, allTable)
                }
                R.id.imgViewTable -> {
                    weakReference.get()!!.onItemSelected(layoutPosition, allTable)
                }
            }
        }
    }

    class CustomTableEmptyHolder(
        itemView: View, private val weakReference: WeakReference<ViewTouchListener<TableType>>
    ) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        /**
         * Kept only so the click can hand the placeholder item back to the listener.
         */
        private lateinit var emptyTable: EmptyTable

        init {
            itemView.setOnClickListener(this)
        }

        fun bind(emptyMenuItem: EmptyTable) {
            this.emptyTable = emptyMenuItem;
        }

        /**
         * A cleared listener reference makes this click do nothing.
         */
        override fun onClick(view: View) {
            weakReference.get()?.onItemSelected(layoutPosition, emptyTable)
        }
    }


    class LoadMoreHolder(
        itemView: View, private val weakReference: WeakReference<ViewTouchListener<TableType>>
    ) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        var loadMoreButton: Button
        private lateinit var loadMore: LoadMore

        init {
            loadMoreButton = itemView.findViewById(R.id.load_more_items)
            loadMoreButton.setOnClickListener(this)
        }

        fun bind(loadMoreMenuItem: LoadMore) {
            this.loadMore = loadMoreMenuItem;
        }

        /**
         * The load-more item is reported through the same onItemSelected call as tables. The
         * listener has to tell it apart by its type.
         */
        override fun onClick(view: View) {
            weakReference.get()?.onItemSelected(layoutPosition, loadMore)
        }
    }

    /**
     * Carries no data. Only its type code and the getSponSize pair 1, 1 set it apart.
     */
    class EmptyTable : TableType {
        override fun getType(): Int {
            return TableType.CUSTOM_TABLE_EMPTY_TYPE
        }

        override fun getSponSize(): IntArray {
            return intArrayOf(1, 1)
        }
    }


    /**
     * Built like EmptyTable, but with the code TABLE_LOAD_MORE and the getSponSize pair 8, 1.
     */
    class LoadMore : TableType {
        override fun getType(): Int {
            return TableType.TABLE_LOAD_MORE
        }

        override fun getSponSize(): IntArray {
            return intArrayOf(8, 1)
        }
    }
}
