/*
 * Lists reservations with serial number, mobile number, name, party size and date-time, stripes
 * alternate rows and lets the user open or delete a reservation. Row taps go to the
 * OnItemClickListener passed in. The delete link asks for confirmation, removes the record through
 * the injected MposCartImpl and then drops it from myDataset. The cart is injected on each
 * onCreateViewHolder call, so it is set before any row, and therefore any delete dialog, exists.
 */
package com.telnoria.mpos.adapter

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.dao.ReserveDetails
import com.telnoria.mpos.misc.MposCartImpl
import javax.inject.Inject

class ReserveAdapter(private val myDataset: ArrayList<ReserveDetails>, var context: Activity, val itemClickListener: OnItemClickListener) : RecyclerView.Adapter<ReserveAdapter.MyViewHolder>() {

    /**
     * Filled from the application's component in onCreateViewHolder, not in the constructor.
     * Reading it earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mposCart: MposCartImpl

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val txtMobileNoView = view.findViewById(R.id.txt_mobile_no) as TextView
        val txtNameView = view.findViewById(R.id.txt_name) as TextView
        val txtPaxView = view.findViewById(R.id.txt_pax) as TextView
        val txtDateView = view.findViewById(R.id.txt_date_time) as TextView
        val txtSrNO = view.findViewById(R.id.txt_sr) as TextView
        val txtDelete = view.findViewById(R.id.txt_delete) as TextView


        /**
         * Sets the row click to report this reservation. It runs on every bind, so a recycled row
         * reports its new entry.
         */
        fun bind(reserveDetails: ReserveDetails, clickListener: OnItemClickListener) {
            itemView.setOnClickListener {
                clickListener.onItemClicked(reserveDetails)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReserveAdapter.MyViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_reserve_details, parent, false)
        (context.application as MposApp).appComponent.inject(this)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // Odd positions are white and even ones tinted, so the first row is tinted.
        if (position % 2 == 1) {
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"))
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#C5CAE9"))
        }

        // Serial numbers count from 1 and follow the current position, not the reservation id.
        holder.txtSrNO.text = (position + 1).toString()
        holder.txtMobileNoView.text = myDataset[position].mobileNO
        holder.txtNameView.text = myDataset[position].name
        holder.txtPaxView.text = myDataset[position].pax.toInt().toString()
        holder.txtDateView.text = myDataset[position].dateTime


        // The lambda captures the position at bind time. After a delete, notifyDataSetChanged
        // rebinds all rows, so the captured positions stay current.
        holder.txtDelete.setOnClickListener {
            showDeleteDialog(position)
        }


        holder.bind(myDataset[position], itemClickListener)

    }

    private fun showDeleteDialog(position: Int) {
        AlertDialog.Builder(context).setTitle("Delete")
                .setMessage("Do you want to delete ${myDataset[position].name}?")
                .setPositiveButton("Delete") { di, i ->
                    di.dismiss()
                    // The stored record is deleted by id before the list entry is removed, because
                    // removeAt shifts later entries and position would then point at the next
                    // reservation.
                    mposCart.deleteReserveDetails(myDataset[position].id)
                    myDataset.removeAt(position)
                    // A full refresh renumbers every serial and restripes the rows below the
                    // removed one.
                    notifyDataSetChanged()
                }
                .setNegativeButton("cancel") { di, i -> di.dismiss() }
                .create()
                .show()
    }

    interface OnItemClickListener {
        fun onItemClicked(reserveDetail: ReserveDetails)
    }

    override fun getItemCount(): Int {
        return myDataset.size
    }


    /**
     * An empty list is ignored, so the current rows stay on screen. Otherwise the contents are
     * replaced in place and redrawn.
     */
    fun updateList(items: ArrayList<ReserveDetails>) {
        if (items.size > 0) {
            myDataset.clear()
            myDataset.addAll(items)
            notifyDataSetChanged()
        }
    }

}
