package com.telnoria.mpos.report

import android.database.Cursor
import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter

/**
 * Renders the closing-report sections. Each method prints header rows, one row per cursor row,
 * then closing rows in the order the sections are called.
 */
class ReportGenerate : ReportGeneration(), IReportGeneration {
    /**
     * Must be assigned before any report method runs. Otherwise Kotlin throws
     * UninitializedPropertyAccessException on first use.
     */
    private lateinit var reportHelper: ReportHelper

    override fun transTypeReport(tranTypeWiseCursor: Cursor) {
        // Only report type 5003 gets the date-range line. It reads as the from date, "T0" and the
        // to date, joined with "-".
        if (reportType == 5003) {
            val duration =
                AppDataFormatter.getReportDate(fromDate) + "-" + "T0" + "-" + AppDataFormatter.getReportDate(
                    toDate
                )
            reportHelper.textCol(
                data = duration,
                isStyled = false,
                align = 0,
                textSize = 28f,
                isReversed = false,
                pos = 1,
                colNum = 3,
                colSpace = 1,
                autoSize = false
            )
        }

        val titleList = arrayOf(
            getCapsString(R.string.closing_report_trantype),
            getCapsString(R.string.closing_report_trantype_count_header),
            getCapsString(R.string.closing_report_trantype_amount_header)
        )

        val cWidthArray = arrayOf(40, 30, 30)
        // Three spans over seven slots: 0-2, 3-4 and 5-6. The footer later merges 0-4 into one
        // label cell.
        val colSpans = arrayOf(intArrayOf(0, 2), intArrayOf(3, 4), intArrayOf(5, 6))
        val colWeightArray = arrayOf(50, 20, 30)
        val cWeightArray = floatArrayOf(50f, 20f, 30f)

        // Only the header alignment depends on reportViewType. Data rows always pass their own
        // fixed alignment.
        val alignmentArray =
            if (reportViewType == 9048)
                arrayOf(0, 2, 2) else arrayOf(0, 1, 1)

        reportHelper.itemCol(
            titleList,
            colWeightArray,
            alignmentArray,
            cWidthArray,
            colSpans, cWeightArray,
            bold = true
        )

        reportHelper.addDividerRow()

        //Loop Rows
        var netSum = 0.0
        // The first row is read before moveToNext(), so the cursor must already sit on a valid
        // row. An empty cursor, or one still before the first row, fails on the first get call.
        do {
            // Columns 2 and 3 feed getName, column 0 is the count and column 1 is the amount. The
            // query must keep this order.
            val ttName = getCapsString(
                getName(
                    tranTypeWiseCursor,
                    2,
                    3
                )
            )
            val count = tranTypeWiseCursor.getInt(0)
            val totalAmount: Double = tranTypeWiseCursor.getDouble(1)
            // The running total covers exactly the rows printed above, so the footer always
            // matches the listed amounts.
            netSum += totalAmount

            val rowData: Array<String?> =
                arrayOf(ttName, count.toString(), AppDataFormatter.getReportPrice(totalAmount))
            reportHelper.itemCol(
                rowData,
                colWeightArray,
                arrayOf(0, 1, 2),
                cWidthArray,
                colSpans,
                cWeightArray,
                false
            )
        } while (tranTypeWiseCursor.moveToNext())

        reportHelper.addDividerRow()

        // The footer has two cells. The label spans slots 0-4 and the formatted sum goes in slots
        // 5-6.
        reportHelper.itemCol(
            arrayOf(
                getCapsString(R.string.printNetAntIncVatWithRoundUp),
                AppDataFormatter.getReportPrice(netSum.toDouble())
            ),
            arrayOf(70, 30),
            arrayOf(0, 2),
            cWidthArray,
            arrayOf(intArrayOf(0, 4), intArrayOf(5, 6)),
            floatArrayOf(70f, 23f),
            bold = false
        )

        // Leaves a blank gap so the next section does not run into this footer.
        reportHelper.addSpaceRow()

    }

    override fun cashierReport(userWiseCursor: Cursor) {

        if (reportType == 5003) {
            val duration =
                AppDataFormatter.getReportDate(fromDate) + "-" + "T0" + "-" + AppDataFormatter.getReportDate(
                    toDate
                )
            reportHelper.textCol(
                data = duration,
                isStyled = true,
                align = 0,
                textSize = 28f,
                isReversed = false,
                pos = 1,
                colNum = 3,
                colSpace = 1,
                autoSize = false
            )
        }


        val titleList = arrayOf(
            getCapsString(R.string.closing_report_user),
            getCapsString(R.string.closing_report_trantype_count_header),
            getCapsString(R.string.closing_report_trantype_amount_header)
        )

        val cWidthArray = arrayOf(40, 30, 30)
        val colSpans = arrayOf(intArrayOf(0, 2), intArrayOf(3, 4), intArrayOf(5, 6))
        val colWeightArray = arrayOf(50, 20, 30)
        val cWeightArray = floatArrayOf(50f, 20f, 30f)

        val alignmentArray =
            if (reportViewType == 9048)
                arrayOf(0, 2, 2) else arrayOf(0, 1, 1)

        reportHelper.itemCol(
            titleList,
            colWeightArray,
            alignmentArray,
            cWidthArray,
            colSpans, cWeightArray,
            bold = true
        )
        reportHelper.addDividerRow()

        var netSum = 0.0
        // Same precondition as the other loops: the cursor must already be on its first row and
        // hold at least one row.
        do {
            // Unlike the other sections, the name is taken raw from column 2 and is not
            // capitalised. Count and amount still come from columns 0 and 1.
            val userName = userWiseCursor.getString(2)
            val count = userWiseCursor.getInt(0)
            val totalAmount: Double = userWiseCursor.getDouble(1)
            netSum += totalAmount

            val rowData =
                arrayOf(userName, count.toString(), AppDataFormatter.getReportPrice(totalAmount))
            reportHelper.itemCol(
                rowData,
                colWeightArray,
                arrayOf(0, 1, 2),
                cWidthArray,
                colSpans,
                cWeightArray,
                false
            )
        } while (userWiseCursor.moveToNext())

        reportHelper.addDividerRow()

        reportHelper.itemCol(
            arrayOf(
                getCapsString(R.string.printNetAntIncVatWithRoundUp),
                AppDataFormatter.getReportPrice(netSum.toDouble())
            ),
            arrayOf(70, 30),
            arrayOf(0, 2),
            cWidthArray,
            arrayOf(intArrayOf(0, 4), intArrayOf(5, 6)),
            floatArrayOf(70f, 30f),
            bold = false
        )

        reportHelper.addSpaceRow()
    }

    override fun mainGroupReport(groupWiseCursor: Cursor) {

        if (reportType == 5003) {
            val duration =
                AppDataFormatter.getReportDate(fromDate) + "-" + "T0" + "-" + AppDataFormatter.getReportDate(
                    toDate
                )
            reportHelper.textCol(
                data = duration,
                isStyled = true,
                align = 0,
                textSize = 28f,
                isReversed = false,
                pos = 1,
                colNum = 3,
                colSpace = 1,
                autoSize = false
            )
        }

        // Two stacked header rows. The first leaves the name column blank so the group label
        // appears only on the second row, under the labels above the value and amount columns.
        val headerRow1: Array<String?> = arrayOf(
            "", getCapsString(R.string.printProduct),
            getCapsString(R.string.printTax)
        )

        val headerRow2: Array<String?> = arrayOf(
            getCapsString(R.string.closing_report_main_group_header), getCapsString(
                R.string.printValue
            ), getCapsString(R.string.printAmount)
        )

        val colWeightArray = arrayOf(50, 20, 30)
        val cWeightArray = floatArrayOf(50f, 20f, 30f)

        val alignmentArray =
            if (reportViewType == 9048)
                arrayOf(0, 2, 2) else arrayOf(1, 1, 1)

        val cWidthArray = arrayOf(40, 30, 30)
        val colSpans = arrayOf(intArrayOf(0, 2), intArrayOf(3, 4), intArrayOf(5, 6))

        reportHelper.headerRow(
            titleList = headerRow1,
            colWeightArray = colWeightArray,
            alignmentArray = alignmentArray,
            cWidthArray = cWidthArray,
            colSpans = colSpans,
            cWeightArray = cWeightArray,
            bold = true,
            isFirstRow = true
        )
        reportHelper.headerRow(
            titleList = headerRow2,
            colWeightArray = colWeightArray,
            alignmentArray = alignmentArray,
            cWidthArray = cWidthArray,
            colSpans = colSpans,
            cWeightArray = cWeightArray,
            bold = true,
            isFirstRow = false
        )

        reportHelper.addDividerRow()

        // The cursor must be positioned on a row before entry. Columns 1, 4 and 5 are read, with 2
        // and 3 giving the name.
        do {
            val categoryName = getCapsString(getName(groupWiseCursor, 2, 3))
            groupWiseCursor.getDouble(0)
            val vatExcl: Double = groupWiseCursor.getDouble(1)
            val vatIncl: Double = groupWiseCursor.getDouble(4)
            val totalVat: Double = groupWiseCursor.getDouble(5)

            // This shadows the header alignment, so data rows use 0, 2, 2 whatever reportViewType
            // is.
            val alignmentArray = arrayOf(0, 2, 2)

            // The value column is column 1 minus column 5. For example, 100.00 and 15.00 print
            // 85.00. The amount column shows column 4 unchanged.
            val rowData: Array<String?> = arrayOf(
                categoryName,
                AppDataFormatter.getPrice(vatExcl - totalVat),
                AppDataFormatter.getPrice(vatIncl)
            )
            reportHelper.itemCol(
                rowData,
                colWeightArray,
                alignmentArray,
                cWidthArray,
                colSpans,
                cWeightArray,
                false
            )
        } while (groupWiseCursor.moveToNext())
        // No divider or total row is added here. The section ends with only a space row.
        reportHelper.addSpaceRow()
    }

    override fun subGroupReport(subGroupCursor: Cursor) {

        if (reportType == 5003) {
            val duration =
                AppDataFormatter.getReportDate(fromDate) + "-" + "T0" + "-" + AppDataFormatter.getReportDate(
                    toDate
                )
            reportHelper.textCol(
                data = duration,
                isStyled = true,
                align = 0,
                textSize = 28f,
                isReversed = false,
                pos = 1,
                colNum = 3,
                colSpace = 1,
                autoSize = false
            )
        }

        //Print Header
        val headerRow1: Array<String?> = arrayOf(
            "", getCapsString(R.string.printProduct),
            getCapsString(R.string.printTax)
        )

        val headerRow2: Array<String?> = arrayOf(
            getCapsString(R.string.closing_report_sub_group), getCapsString(
                R.string.printValue
            ), getCapsString(R.string.printAmount)
        )

        val cWidthArray = arrayOf(40, 30, 30)
        val colSpans = arrayOf(intArrayOf(0, 2), intArrayOf(3, 4), intArrayOf(5, 6))
        val colWeightArray = arrayOf(50, 20, 30)
        val cWeightArray = floatArrayOf(50f, 20f, 30f)

        val alignmentArray = if (reportViewType == 9048)
            arrayOf(0, 2, 2) else arrayOf(1, 1, 1)

        reportHelper.headerRow(
            titleList = headerRow1,
            colWeightArray = colWeightArray,
            alignmentArray = alignmentArray,
            cWidthArray = cWidthArray,
            colSpans = colSpans,
            cWeightArray = cWeightArray,
            bold = true,
            isFirstRow = true
        )
        reportHelper.headerRow(
            titleList = headerRow2,
            colWeightArray = colWeightArray,
            alignmentArray = alignmentArray,
            cWidthArray = cWidthArray,
            colSpans = colSpans,
            cWeightArray = cWeightArray,
            bold = true,
            isFirstRow = false
        )

        reportHelper.addDividerRow()


        // Reads the same column layout as mainGroupReport, with 1, 4 and 5 as figures and 2 and 3
        // as the name. The cursor must already be on its first row.
        do {
            val categoryName = getCapsString(getName(subGroupCursor, 2, 3))
            subGroupCursor.getDouble(0)
            val vatExcl: Double = subGroupCursor.getDouble(1)
            val vatIncl: Double = subGroupCursor.getDouble(4)
            val totalVat: Double = subGroupCursor.getDouble(5)

            // The value is column 1 minus column 5, so 80.00 and 12.00 print 68.00.
            val rowData: Array<String?> = arrayOf(
                categoryName,
                AppDataFormatter.getPrice(vatExcl - totalVat),
                AppDataFormatter.getPrice(vatIncl)
            )

            val cWidthArray = arrayOf(40, 30, 30)
            val colSpans = arrayOf(intArrayOf(0, 2), intArrayOf(3, 4), intArrayOf(5, 6))
            val colWeightArray = arrayOf(50, 20, 30)
            val cWeightArray = floatArrayOf(50f, 20f, 30f)

            val alignmentArray = arrayOf(0, 2, 2)

            reportHelper.itemCol(
                rowData,
                colWeightArray,
                alignmentArray,
                cWidthArray,
                colSpans,
                cWeightArray,
                false
            )
        } while (subGroupCursor.moveToNext())
        reportHelper.addSpaceRow()
    }
}
