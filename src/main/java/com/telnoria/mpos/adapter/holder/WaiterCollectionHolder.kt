/*
 * Fills one row of per-waiter collection totals with the waiter's name, the bill count, and the
 * net amount formatted as a price. The three text views are looked up once, when the holder is
 * created, and reused on every bind.
 */
package com.telnoria.mpos.adapter.holder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.R
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.WaiterCollectionDetails

class WaiterCollectionHolder(view: View): RecyclerView.ViewHolder(view) {

    val waiterName: TextView = view.findViewById(R.id.waiter_name)
    val countTV: TextView = view.findViewById(R.id.bill_count)
    val netAmountTV: TextView = view.findViewById(R.id.bill_net)

    fun performBind(waiterCollectionDetails: WaiterCollectionDetails){

        waiterName.text = waiterCollectionDetails.name
        countTV.text = waiterCollectionDetails.count.toString()
        netAmountTV.text = AppDataFormatter.getPrice(waiterCollectionDetails.netAmount)

    }


}
