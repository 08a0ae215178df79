/*
 * Shows one shift's cash summary in a list and hands the tapped shift back to the hosting screen.
 * performBind stores the DenominationEntrySum in the binding and fills the text fields. onClick
 * later reads that same stored value and passes it to the shiftDetailListener of whichever report
 * activity hosts the row.
 */
package com.telnoria.mpos.adapter.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.R
import com.telnoria.mpos.databinding.ShiftReportsDetailLayoutBinding
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.view.activity.PosClosingReportActivity
import com.telnoria.mpos.view.activity.SalesReports
import com.telnoria.mpos.dao.DenominationEntrySum

class ShiftReportsHolder(val shiftReportsDetailLayoutBinding: ShiftReportsDetailLayoutBinding) :
    RecyclerView.ViewHolder(shiftReportsDetailLayoutBinding.root)
    , View.OnClickListener {

    init {

        shiftReportsDetailLayoutBinding.root.setOnClickListener(this)

    }

    fun performBind(denominationEntrySum: DenominationEntrySum){
        shiftReportsDetailLayoutBinding.entrySum=denominationEntrySum
        // The shift number is shown one higher than stored, so a shift of 0 is labelled as shift
        // 1.
        shiftReportsDetailLayoutBinding.txtShiftCount.text = "${getString(R.string.lbl_shift)} ${denominationEntrySum.shift +1}"
        shiftReportsDetailLayoutBinding.txtDecAmount.text = AppDataFormatter.getPrice(denominationEntrySum.amountDeclared)
        shiftReportsDetailLayoutBinding.txtSystemAmount.text = AppDataFormatter.getPrice(denominationEntrySum.systemAmount)
        shiftReportsDetailLayoutBinding.txtUser.text = denominationEntrySum.userName

    }

    private fun getString(res: Int): String {
        return itemView.context.getString(res)
    }

    override fun onClick(v: View) {
        // Dispatch happens only when the item view's context is one of these two activities; for
        // any other context, or a null listener, the tap does nothing.
        when(itemView.context){

            is PosClosingReportActivity -> (itemView.context as PosClosingReportActivity).shiftDetailListener?.
                onShiftDetailsListener(shiftReportsDetailLayoutBinding.entrySum)

            is SalesReports -> (itemView.context as SalesReports).shiftDetailListener?.
                onShiftDetailsListener(shiftReportsDetailLayoutBinding.entrySum)
        }


    }

}
