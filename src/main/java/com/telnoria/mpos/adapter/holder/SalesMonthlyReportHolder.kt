/*
 * Binds one item row of the monthly sales report into a RecyclerView row: the item name, twelve
 * month cells and a total cell. Two constructor flags are fixed for the holder's life. One picks
 * which name field is shown; the other decides whether every cell shows a quantity or an amount.
 * performBind sends each cell through getDetail, which sets that cell's alignment and returns its
 * formatted text, so alignment is applied again on every bind.
 */
package com.telnoria.mpos.adapter.holder

import android.view.Gravity
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.databinding.SalesReportMonthLayoutBinding
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.SalesMonthlyReport

class SalesMonthlyReportHolder(
    private val salesReportMonthLayoutBinding: SalesReportMonthLayoutBinding,
    private val  isQtyDetail:Boolean,
    private val isArabicEnabled:Boolean
):RecyclerView.ViewHolder(salesReportMonthLayoutBinding.root) {
    private val TAG: String="SalesMonthlyRrptHolder"
    /**
     * Every value cell, including the total, is formatted the same way, so one row never mixes
     * quantities and amounts.
     */
    fun performBind(salesMonthlyReport: SalesMonthlyReport){
        // itemAName is shown when isArabicEnabled is true, otherwise itemName.
        salesReportMonthLayoutBinding.txtItemName.text=if (isArabicEnabled)
            salesMonthlyReport.itemAName
            else salesMonthlyReport.itemName

        // grid1 through grid12 fill the month cells in order, so grid1 goes to January and grid12
        // to December.
        salesReportMonthLayoutBinding.txtJan.text=getDetail(salesMonthlyReport.grid1,salesReportMonthLayoutBinding.txtJan)
        salesReportMonthLayoutBinding.txtFeb.text=getDetail(salesMonthlyReport.grid2,salesReportMonthLayoutBinding.txtFeb)
        salesReportMonthLayoutBinding.txtMarch.text=getDetail(salesMonthlyReport.grid3,salesReportMonthLayoutBinding.txtMarch)
        salesReportMonthLayoutBinding.txtApril.text=getDetail(salesMonthlyReport.grid4,salesReportMonthLayoutBinding.txtApril)
        salesReportMonthLayoutBinding.txtMay.text= getDetail(salesMonthlyReport.grid5,salesReportMonthLayoutBinding.txtMay)
        salesReportMonthLayoutBinding.txtJune.text= getDetail(salesMonthlyReport.grid6,salesReportMonthLayoutBinding.txtJune)
        salesReportMonthLayoutBinding.txtJul.text= getDetail(salesMonthlyReport.grid7,salesReportMonthLayoutBinding.txtJul)
        salesReportMonthLayoutBinding.txtAug.text= getDetail(salesMonthlyReport.grid8,salesReportMonthLayoutBinding.txtAug)
        salesReportMonthLayoutBinding.txtSep.text= getDetail(salesMonthlyReport.grid9,salesReportMonthLayoutBinding.txtSep)
        salesReportMonthLayoutBinding.txtOct.text = getDetail(salesMonthlyReport.grid10,salesReportMonthLayoutBinding.txtOct)
        salesReportMonthLayoutBinding.txtNov.text = getDetail(salesMonthlyReport.grid11, salesReportMonthLayoutBinding.txtNov)
        salesReportMonthLayoutBinding.txtDec.text= getDetail(salesMonthlyReport.grid12, salesReportMonthLayoutBinding.txtDec)
        salesReportMonthLayoutBinding.txtTotal.text= getDetail(salesMonthlyReport.total, salesReportMonthLayoutBinding.txtTotal)

    }
    /**
     * getDetail changes the TextView's gravity as well as returning text. Both branches set
     * gravity, so a recycled view never keeps alignment left over from an earlier bind.
     */
    private fun getDetail(value:Double,view: TextView):String{
        if (isQtyDetail){
            //quantity
            view.gravity=Gravity.CENTER
            // In quantity mode, the cell is centred and the text comes from
            // AppDataFormatter.getSalesQty.
            return AppDataFormatter.getSalesQty(value)
        }else{
            //amount
            view.gravity= Gravity.RIGHT or Gravity.CENTER_VERTICAL
            return AppDataFormatter.getPriceAmt(value)
        }
    }
}
