/*
 * Renders an inventory stock report in a RecyclerView, one row per InvMenuReport. Each row's
 * reportType picks a layout mode: 1 shows a dated item line, 2 a highlighted summary line over a
 * date range, and 4 the same summary line without the highlight. The constructor's isQtyViewType
 * flag then decides, for every row, whether the four balance columns show quantities through
 * getAmount or money values through getPrice. Because rows are recycled, each mode sets the
 * background, the visibility of the toggled views and all four column texts itself instead of
 * relying on the previous binding.
 */
package com.telnoria.mpos.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.telnoria.mpos.R
import com.telnoria.mpos.dao.InvMenuReport
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.LangUtils
import java.util.Locale

class InvMenuReportAdapter(
    private val context: Context,
    private val invReportList: List<InvMenuReport>,
    private val isQtyViewType: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val layoutInflater = LayoutInflater.from(context)
    /**
     * Read once when the adapter is built; rows show the Arabic item name when the language code
     * contains "ar", so a language change only takes effect in a new adapter.
     */
    private val isArabicEnabled = LangUtils.getLanguage(context).contains("ar")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.inv_menu_report_layout, parent, false)
        // There is only one view type, so every row uses the same layout and the row's mode is
        // chosen later, at bind time.
        return InvMenuReportHolder(view)
    }

    override fun getItemCount() = invReportList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Safe cast: a holder of another type is skipped rather than crashing, which leaves that
        // row unbound.
        val viewHolder = holder as? InvMenuReportHolder
        viewHolder?.performBind(invReportList[position])

    }

    /**
     * Declared inner so that binding can read the adapter's context, language flag and
     * isQtyViewType.
     */
    inner class InvMenuReportHolder(private val rootView: View) :
        RecyclerView.ViewHolder(rootView) {

        private val parentView =
            rootView.findViewById<ConstraintLayout>(R.id.parent)
        private val txtStockSummary = rootView.findViewById<TextView>(R.id.txtSummaryDetail)
        private val txtSumItemName = rootView.findViewById<TextView>(R.id.txtSumItemName)
        private val txtDate = rootView.findViewById<TextView>(R.id.txtDate)
        private val txtItemCode = rootView.findViewById<TextView>(R.id.txtItemCode)
        private val txtItemName = rootView.findViewById<TextView>(R.id.txtItemName)
        private val txtUOM = rootView.findViewById<TextView>(R.id.txtUOM)
        private val txtObDetail = rootView.findViewById<TextView>(R.id.txtOpeningBalanceDetail)
        private val txtStockInDetail = rootView.findViewById<TextView>(R.id.txtStockInDetail)
        private val txtStockOutDetail = rootView.findViewById<TextView>(R.id.txtStockOutDetail)
        private val txtCbDetail = rootView.findViewById<TextView>(R.id.txtClosingBalance)

        /**
         * A reportType other than 1, 2 or 4 (for example 3) changes nothing, so a recycled row
         * keeps showing the data it was last bound with.
         */
        fun performBind(invMenuReport: InvMenuReport) {
            when (invMenuReport.reportType) {
                1 -> bindReport(invMenuReport)
                2 -> bindSumReportView(invMenuReport)
                4 -> bindEmptyReportView(invMenuReport)
            }
        }

        /**
         * Detail row: hides the summary-only views and shows date, code, name and unit, because a
         * recycled view may still carry a summary row's visibility.
         */
        private fun bindReport(invMenuReport: InvMenuReport) {
            parentView.setBackgroundResource(android.R.color.transparent)
            txtStockSummary.visibility = View.INVISIBLE
            txtSumItemName.visibility = View.INVISIBLE
            txtDate.visibility = View.VISIBLE
            txtItemCode.visibility = View.VISIBLE
            txtItemName.visibility = View.VISIBLE
            txtUOM.visibility = View.VISIBLE

            txtDate.text = AppDataFormatter.formatSalesDate(invMenuReport.invDate)
            txtItemCode.text = invMenuReport.itemCode.toString()
            txtItemName.text = if (isArabicEnabled) invMenuReport.itemAName else invMenuReport.itemEName
            txtUOM.text = invMenuReport.uom
            parentView.setBackgroundResource(android.R.color.transparent)

            if (isQtyViewType) bindQtyReport(invMenuReport)
            else bindAmtReport(invMenuReport)
        }

        /**
         * Summary row: swaps the detail views for the summary caption and item name, and tints the
         * row with the selection colour to set it apart from detail lines.
         */
        private fun bindSumReportView(invMenuReport: InvMenuReport) {

            parentView.setBackgroundResource(R.color.cart_item_selection)

            txtDate.visibility = View.INVISIBLE
            txtItemCode.visibility = View.INVISIBLE
            txtItemName.visibility = View.INVISIBLE
            txtUOM.visibility = View.INVISIBLE
            txtStockSummary.visibility = View.VISIBLE
            txtSumItemName.visibility = View.VISIBLE
            // Builds the caption as label (from-to), where label is the stockSummary string and
            // both dates go through formatSalesDate.
            val summaryText = String.format(
                Locale.US, "%s (%s-%s)", context.getString(R.string.stockSummary),
                AppDataFormatter.formatSalesDate(invMenuReport.fromDate),
                AppDataFormatter.formatSalesDate(invMenuReport.toDate)
            )
            txtStockSummary.text = summaryText
            txtSumItemName.text = if (isArabicEnabled) invMenuReport.itemAName else invMenuReport.itemEName
            txtUOM.text = invMenuReport.uom

            if (isQtyViewType) bindSumQtyReport(invMenuReport)
            else bindSumAmtReport(invMenuReport)
        }

        /**
         * Same layout as the summary row but with a transparent background, so this kind of row is
         * not highlighted; it also fills the same three summary balances.
         */
        private fun bindEmptyReportView(invMenuReport: InvMenuReport) {
            parentView.setBackgroundResource(android.R.color.transparent)
            txtDate.visibility = View.INVISIBLE
            txtItemCode.visibility = View.INVISIBLE
            txtItemName.visibility = View.INVISIBLE
            txtUOM.visibility = View.INVISIBLE
            txtStockSummary.visibility = View.VISIBLE
            txtSumItemName.visibility = View.VISIBLE

            val summaryText = String.format(
                Locale.US, "%s (%s-%s)", context.getString(R.string.stockSummary),
                AppDataFormatter.formatSalesDate(invMenuReport.fromDate),
                AppDataFormatter.formatSalesDate(invMenuReport.toDate)
            )
            txtStockSummary.text = summaryText
            txtSumItemName.text = if (isArabicEnabled) invMenuReport.itemAName else invMenuReport.itemEName
            txtUOM.text = invMenuReport.uom

            if (isQtyViewType) bindSumQtyReport(invMenuReport)
            else bindSumAmtReport(invMenuReport)
        }

        /**
         * Quantity columns of a detail row, each converted to Double and formatted with getAmount.
         */
        private fun bindQtyReport(invMenuReport: InvMenuReport) {
            txtObDetail.text = AppDataFormatter.getAmount(invMenuReport.openingBalanceQty.toDouble())
            txtStockInDetail.text = AppDataFormatter.getAmount(invMenuReport.stockInQty.toDouble())
            txtStockOutDetail.text = AppDataFormatter.getAmount(invMenuReport.stockOutQty.toDouble())
            txtCbDetail.text = AppDataFormatter.getAmount(invMenuReport.closingBalanceQty.toDouble())
        }

        /**
         * Money columns of a detail row, formatted with getPrice instead of getAmount.
         */
        private fun bindAmtReport(invMenuReport: InvMenuReport) {
            txtObDetail.text = AppDataFormatter.getPrice(invMenuReport.openingBalanceAmt.toDouble())
            txtStockInDetail.text = AppDataFormatter.getPrice(invMenuReport.stockInAmt.toDouble())
            txtStockOutDetail.text = AppDataFormatter.getPrice(invMenuReport.stockOutAmt.toDouble())
            txtCbDetail.text = AppDataFormatter.getPrice(invMenuReport.closingBalanceAmt.toDouble())
        }

        private fun bindSumQtyReport(invMenuReport: InvMenuReport) {
            // Summary rows have no opening balance; the single space overwrites any value a
            // recycled detail row may have left in this column.
            txtObDetail.text = " "
            txtStockInDetail.text = AppDataFormatter.getAmount(invMenuReport.stockInQty.toDouble())
            txtStockOutDetail.text = AppDataFormatter.getAmount(invMenuReport.stockOutQty.toDouble())
            txtCbDetail.text = AppDataFormatter.getAmount(invMenuReport.closingBalanceQty.toDouble())
        }

        private fun bindSumAmtReport(invMenuReport: InvMenuReport) {
            // Same blanking as the quantity summary, with the remaining three amounts formatted as
            // prices.
            txtObDetail.text = " "
            txtStockInDetail.text = AppDataFormatter.getPrice(invMenuReport.stockInAmt.toDouble())
            txtStockOutDetail.text = AppDataFormatter.getPrice(invMenuReport.stockOutAmt.toDouble())
            txtCbDetail.text = AppDataFormatter.getPrice(invMenuReport.closingBalanceAmt.toDouble())
        }
    }
}
