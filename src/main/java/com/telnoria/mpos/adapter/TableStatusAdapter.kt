/*
 * Shows each TableSum as a row with table name, gross amount, persons, waiter, a status badge and
 * the time elapsed since its transaction date. The adapter inflates one layout per row and passes
 * the item at each position to its inner holder. The holder fills the views, keeps the TableSum it
 * was last bound to, and reports taps and long presses on the row through the weakly held
 * TableStausSelection listener.
 */
package com.telnoria.mpos.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telnoria.mpos.R
import com.telnoria.mpos.dao.TableSum
import com.telnoria.mpos.interfaces.TableStausSelection
import com.telnoria.mpos.misc.AppDataFormatter
import java.lang.ref.WeakReference
import java.util.Date

/**
 * The list is read by index on every bind and its size is the item count, so changes to it must be
 * followed by an adapter notification.
 */
class TableStatusAdapter(val context: Context, val tableSumList: List<TableSum>,
                         val weakReference: WeakReference<TableStausSelection>) : RecyclerView.Adapter<RecyclerView.ViewHolder> (){

    private val layoutInflater : LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = layoutInflater.inflate(R.layout.table_status_layout,parent,false)
        return TableStatusHolder(view)
    }

    override fun getItemCount(): Int = tableSumList.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns a TableStatusHolder.
        val tableHolder = viewHolder as TableStatusHolder
        tableHolder.performBind(tableSumList[position])
    }

    inner class TableStatusHolder(private val rootView : View) : RecyclerView.ViewHolder(rootView),
            View.OnClickListener, View.OnLongClickListener{

        private val txtTablename : TextView = rootView.findViewById(R.id.txtTableName)
        private val txtAmt : TextView = rootView.findViewById(R.id.txtAmt)
        private val txtPax : TextView = rootView.findViewById(R.id.txtPax)
        private val txtElapsedTime : TextView = rootView.findViewById(R.id.txtElapsedTime)
        private val txtWaiterName : TextView = rootView.findViewById(R.id.txtWaiterName)
        private val txtStatus : TextView = rootView.findViewById(R.id.txtStatus)

        /**
         * Assigned on every bind, and a row is bound before it is shown, so clicks always see the
         * item currently displayed.
         */
        private lateinit var tableSum: TableSum

        init {
            rootView.setOnClickListener(this)
            rootView.setOnLongClickListener(this)
        }

        fun performBind(tableSum: TableSum){
            this.tableSum = tableSum
            txtTablename.text = tableSum.tableName
            txtAmt.text = AppDataFormatter.getPrice(tableSum.grossAmt.toDouble())
            txtPax.text = tableSum.persons.toString()

            txtWaiterName.text = "${AppDataFormatter.getId(tableSum.waiterID.toDouble())}-${tableSum.waiterName}"

            // Text, background and text colour all follow checkPrintStatus: a check-printed table
            // shows the checkPrint string in black on check_print_color, any other shows the
            // occupied string in white on red_color.
            txtStatus.text = if(tableSum.checkPrintStatus){
                getString(R.string.checkPrint)
            } else{
                getString(R.string.occupied)
            }

            val statusColor = if(tableSum.checkPrintStatus){
                R.color.check_print_color
            } else{
                R.color.red_color
            }

            val txtStatusColor = if(tableSum.checkPrintStatus){
                R.color.black_color
            } else{
                R.color.white
            }

            txtStatus.setBackgroundColor(ContextCompat.getColor(rootView.context, statusColor))
            txtStatus.setTextColor(ContextCompat.getColor(rootView.context, txtStatusColor))

            // Elapsed time is computed against the clock only at bind time, so the shown value
            // advances only when the row is bound again.
            timeDifference(tableSum.transDate)
        }

        private fun getString(resource: Int) : String{
            return rootView.context.getString(resource)
        }

        private fun timeDifference(transDate : Date){
            val currentTime = Date()

            val difference = currentTime.time - transDate.time

            val diffDays = difference / (24 * 60 * 60 * 1000)
            // Total whole hours: the hours within the current day plus 24 for each full day, e.g.
            // 26 h 5 min gives 2 + 1 * 24 = 26 hours with 5 minutes.
            val diffHours = difference / (60 * 60 * 1000) % 24 + (diffDays * 24)
            val diffMinutes = difference / (60 * 1000) % 60

            // From one hour up the text is hours, colon, minutes and "Hr", e.g. 90 minutes gives
            // getTime(1.0) + ":" + getTime(30.0) + " Hr"; below an hour it is "00:" plus the
            // minutes and "Min".
            val timeDiff = if(diffHours > 0){

                var elapsedTime = AppDataFormatter.getTime(diffHours.toDouble())

               elapsedTime += ":"
               elapsedTime += "${AppDataFormatter.getTime(diffMinutes.toDouble())} "
               elapsedTime += "Hr"

                elapsedTime
            } else{
                var elapsedTime = "00:${AppDataFormatter.getTime(diffMinutes.toDouble())}"
                elapsedTime += "Min"
                elapsedTime
            }

            txtElapsedTime.text = timeDiff
        }

        override fun onLongClick(v: View): Boolean {
            // Returning true consumes the long press, so the normal click handler does not also
            // fire for it.
            weakReference.get()!!.onTableSelectionLongPress(tableSum)
            return true
        }

        override fun onClick(v: View) {
            weakReference.get()!!.onTableSelection(tableSum)
        }
    }


}
