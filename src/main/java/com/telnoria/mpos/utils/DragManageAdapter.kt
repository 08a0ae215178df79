/*
 * Turns a drag of one table row onto another into a table-merge request. onMove only records where
 * the drag started and the last row it passed over, and clearView decides at release whether the
 * row ended somewhere new. If it did, showMergeConfirmationDialog asks the user. The adapter's
 * list is never reordered here, so positions read at release still point at the original rows.
 * After a merge through the injected cart, the table statuses are changed in memory, the whole
 * list is redrawn and a local broadcast reports the merge.
 */
package com.telnoria.mpos.utils

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.Html
import android.util.Log
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.MposApp
import com.telnoria.mpos.adapter.PosTableAdapter
import com.telnoria.mpos.adapter.holder.PosTableHolder
import com.telnoria.mpos.misc.MposCartImpl

import javax.inject.Inject

class DragManageAdapter(
    adapter: PosTableAdapter,
    context: Activity,
    dragDirs: Int,
    swipeDirs: Int
) : ItemTouchHelper.SimpleCallback(
    dragDirs,
    swipeDirs
){

    /**
     * Filled only when showMergeConfirmationDialog runs the app component's inject, which happens
     * before the Yes button can use it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mposCart: MposCartImpl

    var posAdapter : PosTableAdapter = adapter
    var context : Activity = context
    /**
     * The last row the current drag passed over; it is kept after release and read by the dialog
     * as the drop target.
     */
    var target: RecyclerView.ViewHolder? = null
    /**
     * Both values start at -1, meaning no drag is in progress, and clearView sets them back to -1.
     */
    var dragFrom = -1
    var dragTo = -1

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        val fromPos = viewHolder.adapterPosition
        val toPos = target.adapterPosition
        // Only the first callback of a gesture sets the start, so a drag from 2 over 3 and then 4
        // keeps dragFrom at 2 and ends with dragTo at 4.
        if (dragFrom == -1) {
            dragFrom = fromPos;
        }
        dragTo = toPos
        this.target = target
        // Accepting the move keeps the callbacks coming while the dragged row passes other rows;
        // the adapter's data is left unchanged.
        return true
    }

    private fun reallyMoved(viewHolder: RecyclerView.ViewHolder) {
        showMergeConfirmationDialog(viewHolder)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // A drag that returns to its start, such as 2 to 3 and back to 2, leaves dragFrom equal to
        // dragTo and shows no dialog.
        if (dragFrom != -1 && dragTo != -1 && dragFrom != dragTo) {
            reallyMoved(viewHolder)
        }
        dragTo = -1
        // dragTo was just reset, so this sets both values to -1 for the next gesture.
        dragFrom = dragTo
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        Log.d("POS","onSwiped -- Target Position -- ")
    }

    private fun showMergeConfirmationDialog(viewHolder: RecyclerView.ViewHolder) {
        val mposApp : MposApp = context.application as MposApp
        // Requires the activity's application to be MposApp; the cast throws otherwise.
        mposApp.appComponent.inject(this)

        // If either holder is of another type, the method ends without showing anything.
        if (target is PosTableHolder && viewHolder is PosTableHolder){
            //target is always data to drop
            val source = posAdapter.getAllTable(viewHolder.adapterPosition)
            val target = posAdapter.getAllTable(this.target!!.adapterPosition)
            // A source with no tableAutoId, or one equal to -1, gets only an informational dialog,
            // and nothing is merged.
            if (source.tableAutoId == null || source.tableAutoId.toInt() == -1){
                // empty cart
                val builder: AlertDialog.Builder = AlertDialog.Builder(context)
                // The two-argument fromHtml with a mode flag exists from API 24 on; older devices
                // use the one-argument form with the same text.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    builder.setMessage(
                        Html.fromHtml(
                            "UNABLE TO MERGE TABLE <b>"+source.tableName+"</b> TO <b>"+target.tableName+"</b> BECAUSE <b>"+source.tableName+"</b> IS EMPTY!",
                            Html.FROM_HTML_MODE_LEGACY
                        )
                    )
                } else {
                    builder.setMessage(
                        Html.fromHtml(
                            "UNABLE TO MERGE TABLE <b>"+source.tableName+"</b> TO <b>"+target.tableName+"</b> BECAUSE <b>"+source.tableName+"</b> IS EMPTY!",)
                    )
                }
                builder.setCancelable(true)
                builder.setPositiveButton(
                    "Ok"
                ) { dialog, id -> dialog.cancel() }
                val alert: AlertDialog = builder.create()
                if (!alert.isShowing) alert.show()
            }else{
                val builder: AlertDialog.Builder = AlertDialog.Builder(context)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    builder.setMessage(
                        Html.fromHtml(
                            "ARE YOU SURE WANT TO MERGE TABLE FROM <b>"+source.tableName+"</b> TO <b>"+target.tableName+"</b>?",
                            Html.FROM_HTML_MODE_LEGACY
                        )
                    )
                } else {
                    builder.setMessage(
                        Html.fromHtml(
                            "ARE YOU SURE WANT TO MERGE TABLE FROM <b>"+source.tableName+"</b> TO <b>"+target.tableName+"</b>?",)
                    )
                }
                builder.setCancelable(true)
                builder.setPositiveButton(
                    "Yes"
                ) { dialog, id ->
                    dialog.cancel()
                    // The cart merge takes both the autoIds and the row ids of the two tables; the
                    // status changes below apply only to the objects the adapter holds.
                    mposCart.tableMerge(source.tableAutoId, target.tableAutoId, source.id,target.id)
                    source.tableStatus= 0
                    target.tableStatus = 1
                    // Rebinds every row so that both changed tables show their new status.
                    posAdapter.notifyDataSetChanged()
                    // Receivers registered for the ALLTABLEMERGE action through
                    // LocalBroadcastManager in the same process are notified; the intent carries
                    // no extras.
                    val intent = Intent("ALLTABLEMERGE")
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                    Toast.makeText(context,"Table Merged",Toast.LENGTH_SHORT).show()
                }
                builder.setNegativeButton(
                    "No"
                ) { dialog, id -> dialog.cancel() }
                val alert: AlertDialog = builder.create()
                if (!alert.isShowing) alert.show()
            }
        }
    }
}
