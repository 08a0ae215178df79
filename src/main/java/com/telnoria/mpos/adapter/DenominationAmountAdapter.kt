/*
 * Shows DenominationDetails rows in a RecyclerView through DenominationAmountHolder, which
 * receives the weak reference to the selection listener at creation, so any selection handling
 * lives in the holder rather than here. The adapter itself only maps positions to list entries and
 * reports the list size as the item count.
 */
package com.telnoria.mpos.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telnoria.mpos.adapter.holder.DenominationAmountHolder
import com.telnoria.mpos.dao.DenominationDetails
import com.telnoria.mpos.databinding.DenomiationAmountLayoutBinding
import com.telnoria.mpos.interfaces.DenominationDetailSelectionListener
import java.lang.ref.WeakReference

class DenominationAmountAdapter(
    val context: Context,
    private val denominationDetails: List<DenominationDetails>,
    val denominationDetailSelectionListener: WeakReference<DenominationDetailSelectionListener>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val layoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val denominationAmountLayoutBinding =
            DenomiationAmountLayoutBinding.inflate(layoutInflater, parent, false)
        return DenominationAmountHolder(
            denominationAmountLayoutBinding,
            denominationDetailSelectionListener
        )
    }

    override fun getItemCount(): Int {

        return denominationDetails.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        (holder as? DenominationAmountHolder)?.performBind(denominationDetails[position])
    }

}
