/*
 * Shows one SalesMaster as a bill row with derived amounts and a status label. The record is also
 * stored in the binding, so a later click can hand it and the adapter position to the hosting
 * activity's listener. performBind must precede any click.
 */
package com.telnoria.mpos.adapter.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.R
import com.telnoria.mpos.dao.SalesMaster
import com.telnoria.mpos.databinding.SalespaymentdetailLayoutBinding
import com.telnoria.mpos.interfaces.SalesDetailSelectionListener
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.view.activity.BillDetailActivity
import com.telnoria.mpos.view.activity.SalesReports

class SalesDetailHolder(private  val salesPaymentDetailLayoutBinding:SalespaymentdetailLayoutBinding) : RecyclerView.ViewHolder(salesPaymentDetailLayoutBinding.root), View.OnClickListener {

    init {
        salesPaymentDetailLayoutBinding.root.setOnClickListener(this)
    }
    fun performBind(salesMaster: SalesMaster)
    {
        salesPaymentDetailLayoutBinding.billno.text=salesMaster.billID.toInt().toString()
        salesPaymentDetailLayoutBinding.salesdatetime.text=getSalesDateTime(salesMaster)
        // Totals example: gross 100, roundUp 0.5, tax 10, discount 5 gives bill amount 90.5 and
        // net 95.5; service charge is shown but is in neither total.
        var billTotal=(salesMaster.grossAmt+salesMaster.roundUp)
        salesPaymentDetailLayoutBinding.billAmt.text=AppDataFormatter.getPrice((billTotal-salesMaster.orderTaxAmount))
        salesPaymentDetailLayoutBinding.tax.text=AppDataFormatter.getPrice(salesMaster.orderTaxAmount)
        salesPaymentDetailLayoutBinding.discamt.text= AppDataFormatter.getPrice(salesMaster.discAmt)
        salesPaymentDetailLayoutBinding.servicecharge.text= AppDataFormatter.getPrice(salesMaster.serviceCharge)
        salesPaymentDetailLayoutBinding.netamt.text=AppDataFormatter.getPrice(billTotal-salesMaster.discAmt)
        salesPaymentDetailLayoutBinding.tentamt.text=AppDataFormatter.getPrice(salesMaster.tendAmt)
        salesPaymentDetailLayoutBinding.transtype.text=salesMaster.transTypeName
        // success 0 labels a refund, -1 or -2 a cancellation, and any other value shows nothing.
        salesPaymentDetailLayoutBinding.orderstatus.text=when(salesMaster.success)
        {
            0-> itemView.context.getString(R.string.txt_refundbill)
            -1,-2-> itemView.context.getString(R.string.canceledbill)
            else->""
        }
        // Set last because onClick reads it with !!; a click before any bind throws, and the catch
        // prints the trace.
        salesPaymentDetailLayoutBinding.salesMaster=salesMaster
    }

    override fun onClick(v: View?) {
        try {
            // BillDetailActivity is cast to the listener interface, SalesReports exposes a
            // listener property, and any other context ignores the click.
            if(itemView.context is BillDetailActivity)
            (itemView.context as SalesDetailSelectionListener).onSalesDetailSelectionListener(layoutPosition,salesPaymentDetailLayoutBinding.salesMaster!!)
            else if(itemView.context is SalesReports)
            (itemView.context as SalesReports).salesDetailSelectionListener.onSalesDetailSelectionListener(layoutPosition,salesPaymentDetailLayoutBinding.salesMaster!!)
        }catch (e:Exception)
        {
            e.printStackTrace()
        }
    }
    private fun getSalesDateTime(salesMaster: SalesMaster):String
    {
       // The date comes from billDate and the time from billTransDate, joined by a space.
       return AppDataFormatter.formatSalesDate(salesMaster.billDate)+" "+AppDataFormatter.getTime(salesMaster.billTransDate)
    }
}
