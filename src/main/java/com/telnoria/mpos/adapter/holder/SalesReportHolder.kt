/*
 * Binds one line of the sales detail report: the bill detail text, a quantity and an amount. When
 * the quantity or the amount is exactly zero, that cell shows the default_amt string resource
 * instead of a number. The holder registers itself as the click listener for the whole row when it
 * is constructed. Its onClick only writes a debug log.
 */
package com.telnoria.mpos.adapter.holder

import android.util.Log
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.R
import com.telnoria.mpos.databinding.SalesdetailReportLayoutBinding
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.SalesReport

class SalesReportHolder(private  val salesDetailReportLayoutBinding: SalesdetailReportLayoutBinding):RecyclerView.ViewHolder(salesDetailReportLayoutBinding.root) ,View.OnClickListener{
    private val TAG="SalesReportHolder"
    init {
        salesDetailReportLayoutBinding.root.setOnClickListener(this)
    }
    fun performBind(salesReport: SalesReport){
        salesDetailReportLayoutBinding.reportdetail.text = salesReport.BillDetail
        // Only an exact 0.0 takes the default string. A quantity of 0.4 goes to the else branch
        // and is shown as 0.
        if(salesReport.Qty==0.0){
            salesDetailReportLayoutBinding.txtQty.text = itemView.context.getString(R.string.default_amt)
        }else{
            // toInt drops the fraction, so a quantity of 2.7 is shown as 2.
            salesDetailReportLayoutBinding.txtQty.text = salesReport.Qty.toInt().toString()
        }
        if(salesReport.Amount==0.0){
            salesDetailReportLayoutBinding.txtAmt.text = itemView.context.getString(R.string.default_amt)
        }else{
            salesDetailReportLayoutBinding.txtAmt.text = AppDataFormatter.getPrice(salesReport.Amount)
        }
    }

    override fun onClick(v: View?) {
       Log.d(TAG,"onClick")
    }
}
