/*
 * Renders one denomination row with its amount, name, count and total, and forwards row taps to a
 * listener held through a WeakReference. performBind also writes the Description text back onto
 * the DenominationDetails it receives, so the model changes each time the row is bound.
 */
package com.telnoria.mpos.adapter.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.dao.DenominationDetails
import com.telnoria.mpos.databinding.DenomiationAmountLayoutBinding
import com.telnoria.mpos.interfaces.DenominationDetailSelectionListener
import com.telnoria.mpos.misc.AppDataFormatter

import java.lang.ref.WeakReference

class DenominationAmountHolder(
    val denomiationAmountLayoutBinding: DenomiationAmountLayoutBinding,
    val denominationDetailSelectionListener: WeakReference<DenominationDetailSelectionListener>
) : RecyclerView.ViewHolder(denomiationAmountLayoutBinding.root), View.OnClickListener {

    init {
        this.denomiationAmountLayoutBinding.root.setOnClickListener(this)
    }

    fun performBind(denominationDetails: DenominationDetails) {
        denomiationAmountLayoutBinding.denominationDetail = denominationDetails

        // whole amounts below 1 are shown scaled by 1000
        val amt = denominationDetails.denominationDescription.toDouble()
        // Amounts of at least 1 are shown as given; the rest are
        // multiplied by 1000 and truncated, e.g. 0.25 is below 1, so it shows
        // as 250.
        if (amt >= 1) {
            denomiationAmountLayoutBinding.txtDenominationAmt.text = denominationDetails.denominationDescription
            denomiationAmountLayoutBinding.txtDenominationName.text = denominationDetails.DenominationName
            denominationDetails.Description = "${denominationDetails.denominationDescription} ${denominationDetails.DenominationName}"
        } else {
            denomiationAmountLayoutBinding.txtDenominationAmt.text = (amt * 1000).toInt().toString()
            denomiationAmountLayoutBinding.txtDenominationName.text = denominationDetails.DenominationName
            // Here Description uses the scaled figure, so 0.25 gives 250 followed by the name,
            // matching the displayed amount.
            denominationDetails.Description = "${(amt * 1000).toInt()} ${denominationDetails.DenominationName}"
        }

        // Count shows blank when it is null or when its toInt value is 0; otherwise it shows that
        // whole-number value.
        denomiationAmountLayoutBinding.txtCount.text = denominationDetails.count?.let {
            if (it.toInt() != 0) it.toInt().toString() else ""
        } ?: ""
        // Total is likewise blank when null or zero, and is otherwise formatted by
        // AppDataFormatter.getPrice.
        denomiationAmountLayoutBinding.txtTotal.text = denominationDetails.total?.let {
            if (it.toDouble() != 0.0) AppDataFormatter.getPrice(it.toDouble()) else ""
        } ?: ""

    }

    override fun onClick(v: View?) {
        try {
            // If the listener has been garbage-collected, the tap does nothing. Otherwise the
            // listener gets the bound detail and the row's layoutPosition, and any exception is
            // printed rather than thrown.
            denominationDetailSelectionListener.get()?.let {
                it.onDenominationDetailSelectionListener(
                    denomiationAmountLayoutBinding.denominationDetail!!,
                    this.layoutPosition
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
