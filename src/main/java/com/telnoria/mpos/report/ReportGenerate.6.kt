package com.telnoria.mpos.report

import android.database.Cursor
import android.util.Log
import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter

/**
 * Writes report sections through reportHelper. Each section is a title, then column headers, then
 * rows read from the cursor passed in.
 */
class ReportGenerate : ReportGeneration(), IReportGeneration {
    private val TAG = javaClass.simpleName


    /**
     * Must be assigned before any report method runs. Reading a lateinit property before
     * assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var reportHelper: ReportHelper

    override fun itemDiscount(itemCursor: Cursor){
        Log.d(TAG, "itemDiscount()")
        when(getReportType()){
            // date-range report: the title carries the from/to dates
            5003 ->{
                val docTitle = "${getCapsString(R.string.lbl_discount_bill)} ${AppDataFormatter.getReportDate(getFromDate())}-T0-${AppDataFormatter.getReportDate(getToDate())}"
                reportHelper.textCol(docTitle, false, 0, 28f, false, 1, 3, 1, false)
                reportHelper.addDividerRow()
            }
            else ->{
                reportHelper.textCol(getCapsString(R.string.btn1_item_discount), false, 0, 28f, false, 1, 3, 1, false)
                reportHelper.addDividerRow()
            }
        }



        val header = arrayOf("", getCapsString(R.string.printProduct),getCapsString(R.string.printLblDisc))
        val subHeader = arrayOf(getCapsString(R.string.closing_report_item), getCapsString(R.string.printValue), getCapsString(R.string.printAmount))
        // Column sizes, widths and weights add up to 100, and fromTo gives each column its span,
        // so items are 0-2, value 3-4 and amount 5-6. The item rows below repeat these values so
        // their cells line up under the headers.
        val column = arrayOf(50, 20, 30)
        val fromTo = arrayOf(intArrayOf(0, 2), intArrayOf(3, 4), intArrayOf(5, 6))
        val width = arrayOf(50, 20, 30)
        val weight = floatArrayOf(50f, 20f, 30f)
        // Item rows always use alignment 0, 2, 2. Only view type 9048 gives the headers that same
        // alignment, and other view types pass 1 for the two number columns.
        val headerConfig = if (getReportViewType() == 9048) arrayOf(0, 2, 2) else arrayOf(0, 1, 1)
        reportHelper.headerRow(header, width, align = headerConfig, colSize = column, colFromTo = fromTo, colWeight = weight, bold = true, caps = true)
        reportHelper.headerRow(subHeader, width, align = headerConfig, colSize = column, colFromTo = fromTo, colWeight = weight, bold = true, caps = false)
        reportHelper.addDividerRow()
        reportHelper.addDividerRow()

        // -1 is a value no row is expected to carry, so the first row always prints a category
        // heading.
        var catId = -1
        // A do-while reads before it moves, so the caller must pass a non-empty cursor that
        // already sits on its first row. On an empty cursor the first getInt fails.
        do {
            // Columns read here: 1 category id, 2-3 category name, 4-5 item name, 6 unit, 8
            // discount amount, 9 gross amount.
            val catId1 = itemCursor.getInt(1)
            val itemName = itemCursor.getName(4, 5).getCapsString()
            val discPer = itemCursor.getDouble(0)
            val discAmt = itemCursor.getDouble(8)
            val itemQty = itemCursor.getDouble(7)
            val itemUOM = itemCursor.getString(6)
            val itemGAmt = itemCursor.getDouble(9)

            // category heading whenever the category changes
            if (catId != catId1) {
                reportHelper.textCol(itemCursor.getName(2, 3).getCapsString(), false, 0, 28f, false, 1, 3, 1, true)
                catId = catId1
            }

            val arr = Array(3) { "" }
            arr[0] = "${txtItemSpace()}$itemName${getUOM(itemUOM)}"
            arr[1] = AppDataFormatter.getReportPrice(itemGAmt)
            arr[2] = AppDataFormatter.getReportPrice(discAmt)

            val column = arrayOf(50, 20, 30)
            val fromTo = arrayOf(intArrayOf(0, 2), intArrayOf(3, 4), intArrayOf(5, 6))
            val width = arrayOf(50, 20, 30)
            val weight = floatArrayOf(50f, 20f, 30f)
            val config = arrayOf(0, 2, 2)
            reportHelper.itemCol(arr, width, align = config, colSize = column, colFromTo = fromTo, colWeight = weight, false)

        } while (itemCursor.moveToNext())
        reportHelper.addSpaceRow()

    }

    override fun itemTax(itemCursor: Cursor)
    {
        when(getReportType()){
            // date-range report: the title carries the from/to dates
            5003 ->{
                val docTitle = "${getCapsString(R.string.lbl_item_tax)} ${AppDataFormatter.getReportDate(getFromDate())}-T0-${AppDataFormatter.getReportDate(getToDate())}"
                reportHelper.textCol(docTitle, false, 0, 28f, false, 1, 3, 1, false)
                reportHelper.addDividerRow()
            }
            else ->{
                reportHelper.textCol(getCapsString(R.string.lbl_item_tax), false, 0, 28f, false, 1, 3, 1, false)
                reportHelper.addDividerRow()
            }
        }


        val header = arrayOf("", getCapsString(R.string.printProduct),getCapsString(R.string.printTax))
        val subHeader = arrayOf(getCapsString(R.string.closing_report_item), getCapsString(R.string.printValue), getCapsString(R.string.printAmount))
        val column = arrayOf(50, 20, 30)
        val fromTo = arrayOf(intArrayOf(0, 2), intArrayOf(3, 4), intArrayOf(5, 6))
        val width = arrayOf(50, 20, 30)
        val weight = floatArrayOf(50f, 20f, 30f)
        val headerConfig =  arrayOf(0, 2, 2)
        reportHelper.headerRow(header, width, align = headerConfig, colSize = column, colFromTo = fromTo, colWeight = weight, bold = true, caps = true)
        reportHelper.headerRow(subHeader, width, align = headerConfig, colSize = column, colFromTo = fromTo, colWeight = weight, bold = true, caps = false)
        reportHelper.addDividerRow()

        var catId = -1
        do {
            val catId1 = itemCursor.getInt(1)
            // This query uses a different column layout: 4 gross, 5-6 name, 7 unit, 8 tax, 9
            // discount.
            val itemName = itemCursor.getName(5, 6).getCapsString()
            val itemGAmt = itemCursor.getDouble(4)
            val itemUOM = itemCursor.getString(7)
            val taxAmt = itemCursor.getDouble(8)
            val discAmt = itemCursor.getDouble(9)

            // category heading whenever the category changes
            if (catId != catId1) {
                reportHelper.textCol(itemCursor.getName(2, 3).getCapsString(), false, 0, 28f, false, 1, 3, 1, true)
                catId = catId1
            }

            val arr = Array(3) { "" }
            arr[0] = "${txtItemSpace()}$itemName${getUOM(itemUOM)}"
            // The value column shows the amount after discount, e.g. gross 100.00 minus discount
            // 10.00 prints 90.00.
            arr[1] = AppDataFormatter.getPrice((itemGAmt - discAmt))
            arr[2] = AppDataFormatter.getPrice(taxAmt)

            val column = arrayOf(50, 20, 30)
            val fromTo = arrayOf(intArrayOf(0, 2), intArrayOf(3, 4), intArrayOf(5, 6))
            val width = arrayOf(50, 20, 30)
            val weight = floatArrayOf(50f, 20f, 30f)
            val config = arrayOf(0, 2, 2, 2, 2)
            reportHelper.itemCol(arr, width, align = config, colSize = column, colFromTo = fromTo, colWeight = weight, false)

        } while (itemCursor.moveToNext())
        reportHelper.addSpaceRow()

    }

    override fun refundSalesReport(refundedSalesCursor: Cursor) {
        Log.d(TAG, "refundSalesReport()")

        // The query is read as one summary row. Only the first row is used, and the result of
        // moveToFirst is not checked.
        refundedSalesCursor.moveToFirst()
        val startCol = 0
        val endCol = 2

        val totalBill = refundedSalesCursor.getInt(0)
        val grossAmount = refundedSalesCursor.getDouble(1)
        val serviceAmount = refundedSalesCursor.getDouble(2)
        val discountAmount = refundedSalesCursor.getDouble(3)
        val roundOffAmount = refundedSalesCursor.getDouble(4)
        val taxAmount = refundedSalesCursor.getDouble(5)

        var amount = grossAmount
        // Net refund is gross minus service, discount and round-off, while tax is left in. For
        // example, 500.00 - (20.00 + 30.00 + 0.50) = 449.50.
        amount -= (serviceAmount + discountAmount + roundOffAmount)

        // Every value is read before the cursor is closed, and the close happens before the early
        // return, so this method releases the cursor on both paths. The discount and tax sections
        // leave their cursors open.
        refundedSalesCursor.close()

        // With no refunded bills the whole section is skipped, including its title.
        if ((totalBill == 0)) {
            return
        }

        when(getReportType()){
            // date-range report: the title carries the from/to dates
            5003 ->{
                val docTitle = "${getCapsString(R.string.refunded_sales_summary)} ${AppDataFormatter.getReportDate(getFromDate())}-T0-${AppDataFormatter.getReportDate(getToDate())}"
                reportHelper.textCol(docTitle, false, 0, 28f, false, 1, 3, 1, false)
                reportHelper.addDividerRow()
            }
            else ->{
                // header
                reportHelper.textCol(getCapsString(R.string.refunded_sales_summary), false, 0, 28f, false, 1, 3, 1, false)
                reportHelper.addDividerRow()
            }
        }


        // total bill
        var arr = Array(2) { "" }
        arr[0] = "${getCapsString(R.string.closing_report_total_bill)}"
        arr[1] = "$totalBill"
        // Summary rows use two columns: the label takes 70 and spans 0-2, and the figure takes 30
        // and spans 3-4.
        var column = arrayOf(70, 30)
        var fromTo = arrayOf(intArrayOf(startCol, endCol), intArrayOf(3, 4))
        var width = arrayOf(70, 30)
        var weight = floatArrayOf(70f, 30f)
        var config = arrayOf(0, 2)
        reportHelper.itemCol(arr, width, align = config, colSize = column, colFromTo = fromTo, colWeight = weight, false)


        // total amount
        arr = Array(2) { "" }
        arr[0] = "${getCapsString(R.string.lbl_gross_amt)}"
        arr[1] = AppDataFormatter.getPrice(grossAmount)
        column = arrayOf(70, 30)
        fromTo = arrayOf(intArrayOf(startCol, endCol), intArrayOf(3, 4))
        width = arrayOf(70, 30)
        weight = floatArrayOf(70f, 30f)
        config = arrayOf(0, 2)
        reportHelper.itemCol(arr, width, align = config, colSize = column, colFromTo = fromTo, colWeight = weight, false)


        // total tax
        arr = Array(2) { "" }
        arr[0] = "${getCapsString(R.string.report_tax_amt)}"
        arr[1] = AppDataFormatter.getPrice(taxAmount)
        column = arrayOf(70, 30)
        fromTo = arrayOf(intArrayOf(startCol, endCol), intArrayOf(3, 4))
        width = arrayOf(70, 30)
        weight = floatArrayOf(70f, 30f)
        config = arrayOf(0, 2)
        reportHelper.itemCol(arr, width, align = config, colSize = column, colFromTo = fromTo, colWeight = weight, false)


        // total service charge amount
        arr = Array(2) { "" }
        arr[0] = "${getCapsString(R.string.closing_report_total_bill)}"
        arr[1] = AppDataFormatter.getReportPrice(serviceAmount)
        column = arrayOf(70, 30)
        fromTo = arrayOf(intArrayOf(startCol, endCol), intArrayOf(3, 4))
        width = arrayOf(70, 30)
        weight = floatArrayOf(70f, 30f)
        config = arrayOf(0, 2)
        reportHelper.itemCol(arr, width, align = config, colSize = column, colFromTo = fromTo, colWeight = weight, false)

        // total Discount amount
        arr = Array(2) { "" }
        arr[0] = "${getCapsString(R.string.closing_report_total_bill)}"
        arr[1] = AppDataFormatter.getReportPrice(discountAmount)
        column = arrayOf(70, 30)
        fromTo = arrayOf(intArrayOf(startCol, endCol), intArrayOf(3, 4))
        width = arrayOf(70, 30)
        weight = floatArrayOf(70f, 30f)
        config = arrayOf(0, 2)
        reportHelper.itemCol(arr, width, align = config, colSize = column, colFromTo = fromTo, colWeight = weight, false)

        // total roundOff amount
        arr = Array(2) { "" }
        arr[0] = "${getCapsString(R.string.closing_report_round_off_amt)}"
        arr[1] = AppDataFormatter.getReportPrice(roundOffAmount)
        column = arrayOf(70, 30)
        fromTo = arrayOf(intArrayOf(startCol, endCol), intArrayOf(3, 4))
        width = arrayOf(70, 30)
        config = arrayOf(0, 2)
        weight = floatArrayOf(70f, 30f)
        reportHelper.itemCol(arr, width, align = config, colSize = column, colFromTo = fromTo, colWeight = weight, false)

        // net amount
        arr = Array(2) { "" }
        arr[0] = "${getCapsString(R.string.report_sales_amt)}"
        arr[1] = AppDataFormatter.getReportPrice(amount)
        column = arrayOf(70, 30)
        fromTo = arrayOf(intArrayOf(startCol, endCol), intArrayOf(3, 4))
        width = arrayOf(70, 30)
        weight = floatArrayOf(70f, 30f)
        config = arrayOf(0, 2)
        reportHelper.itemCol(arr, width, align = config, colSize = column, colFromTo = fromTo, colWeight = weight, false)

    }


}
