/*
 * Adds one reusable custom view to the activity's chart_holder and hands it the report list and
 * the chart kind. On each invalidate the view draws either pie slices or labelled bars, with one
 * color per report kept in a list aligned by index.
 */
package com.telnoria.mpos.misc

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import com.telnoria.mpos.R
import com.telnoria.mpos.view.fragment.ItemSalesDetailFragment.SalesReportType

/**
 * Draws the item sales report as a bar chart or a pie chart of the amounts in the activity's
 * chart_holder.
 */
class ItemSalesReportChartView(private val activity: Activity, reportType: SalesReportType) {

    private val chartView = ChartView(activity)

    /**
     * graphViewType is R.id.img_piechart for a pie chart; any other value gives a bar chart.
     */
    fun showChartView(reportType: SalesReportType, salesReportList: List<SalesReport>, graphViewType: Int) {
        // Without a chart_holder in the current layout, nothing is shown.
        val holder = activity.findViewById<ViewGroup>(R.id.chart_holder) ?: return
        // The view is added once; later calls only replace its data.
        if (chartView.parent == null) {
            holder.addView(chartView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        chartView.setData(salesReportList, graphViewType == R.id.img_piechart)
    }

    private class ChartView(context: Context) : View(context) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.DKGRAY
            textSize = 12 * context.resources.displayMetrics.scaledDensity
        }
        private var reports: List<SalesReport> = emptyList()
        private var colors: List<Int> = emptyList()
        private var isPie = false

        fun setData(reports: List<SalesReport>, isPie: Boolean) {
            this.reports = reports
            this.isPie = isPie
            val randomColor = RandomColor()
            // New colors are drawn on each call, one per report, so colors[i] matches reports[i]
            // in onDraw.
            colors = reports.map { randomColor.getColor() }
            invalidate()
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            val amounts = reports.map { it.Amount ?: 0.0 }
            val total = amounts.sum()
            // An empty list or a total of zero or less draws nothing, which also keeps the
            // divisions below from dividing by zero.
            if (amounts.isEmpty() || total <= 0.0) return
            val w = width.toFloat()
            val h = height.toFloat()
            val labelHeight = textPaint.textSize * 1.5f
            if (isPie) {
                val size = Math.min(w, h - labelHeight)
                val oval = RectF((w - size) / 2, 0f, (w + size) / 2, size)
                // Canvas angles run clockwise from three o'clock, so -90 starts at twelve. Amounts
                // of 30 and 10 give sweeps of 270 and 90 degrees.
                var start = -90f
                amounts.forEachIndexed { i, amount ->
                    val sweep = (amount / total * 360).toFloat()
                    paint.color = colors[i]
                    canvas.drawArc(oval, start, sweep, true, paint)
                    start += sweep
                }
            } else {
                // A positive total needs at least one positive amount, so max is above zero.
                val max = amounts.maxOrNull()!!
                val slot = w / amounts.size
                amounts.forEachIndexed { i, amount ->
                    val barHeight = ((amount / max) * (h - 2 * labelHeight)).toFloat()
                    paint.color = colors[i]
                    // A 15% margin on each side leaves each bar 70% of its slot.
                    val left = i * slot + slot * 0.15f
                    val right = (i + 1) * slot - slot * 0.15f
                    canvas.drawRect(left, h - labelHeight - barHeight, right, h - labelHeight, paint)
                    canvas.drawText(reports[i].BillDetail ?: "", left, h - textPaint.descent(), textPaint)
                    canvas.drawText(AppDataFormatter.getPrice(amount), left, h - labelHeight - barHeight - textPaint.descent(), textPaint)
                }
            }
        }
    }
}
