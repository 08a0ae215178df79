package com.telnoria.mpos.report

import android.database.Cursor
import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.util.CellRangeAddress

class ExcelReport : ReportGeneration(), IReportGeneration {


    private lateinit var sheet: Sheet

    /**
     * The next sheet row to write. Sections share it and each one moves it forward, so their
     * output stacks in call order.
     */
    private var rowIndex=0

    override fun itemTax(itemCursor: Cursor) {
            var prvSubGrpId=-1
            var itemId:Int
            var itemName:String
            var qty:Double
            var amt:Double
            var taxAmt:Double
            var taxName:String?

            rowIndex += 2  // Leaves 1 row gap before the section

            // Report type 5003 adds the date range to the title
            if (reportType!=5003)
            {
                val title:String=getString(R.string.lbl_item_tax)
                titleHeader(0,2,title)
                rowIndex++
            }
            else {

                val title:String=getString(R.string.lbl_item_tax) +" "+ AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(toDate)
                titleHeader(0,3,title)
                rowIndex++
            }
            run {
                // Header row; its merged spans set the column layout the item rows below must
                // follow.
                sheet.createRow(rowIndex).apply {

                    createCell(0).apply {
                        setCellValue(getString(R.string.closing_report_item))
                        cellStyle = cellStyle(1,true)
                    }
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

                    createCell(3).apply {
                        setCellValue(getString(R.string.closing_report_trantype_count_header))
                        cellStyle = cellStyle(1,true)
                    }
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

                    createCell(5).apply {
                        setCellValue(getString(R.string.lbl_tax))
                        cellStyle = cellStyle(1,true)
                    }
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))

                    createCell(7).apply {
                        setCellValue(getString(R.string.closing_report_gross_amt))
                        cellStyle = cellStyle(1,true)
                    }
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 7, 8))
                }
            }
            // The cursor must already sit on its first row. This do-while reads before it
            // advances, so an empty or unpositioned cursor is not handled here.
            do {
                itemId = itemCursor.getInt(1)
                itemName = getName(itemCursor,4,5)
                qty = itemCursor.getDouble(0)
                amt = itemCursor.getDouble(8)
                taxAmt=itemCursor.getDouble(9)
                taxName= itemCursor.getString(6)

                // A group heading is written whenever column 1 changes, so rows must come sorted
                // by that column. Starting prvSubGrpId at -1 makes the first row always open a
                // group, as long as no id is -1.
                if(prvSubGrpId!= itemId) {
                    // Moves down so the heading from columns 2 and 3 gets a row above this group's
                    // items.
                    rowIndex++
                    prvSubGrpId = itemId
                    subGrpName(getName(itemCursor,2,3))
                }
                rowIndex++
                sheet.createRow(rowIndex).apply {
                    createCell(0).apply {
                        setCellValue(itemName)
                        cellStyle = cellStyle(0,false)
                    }
                    // The data merges (0-2, 3-4, 5-6, 7-8) must match the header row so each value
                    // sits under its heading.
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
                    createCell(3).apply{
                        setCellValue(AppDataFormatter.getQty(qty))
                        cellStyle = cellStyle(1,false)
                    }
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))
                    createCell(5).apply {
                        setCellValue(AppDataFormatter.getPrice(amt))
                        cellStyle = cellStyle(2,false)
                    }
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))

                    createCell(7).apply {
                        setCellValue(AppDataFormatter.getPrice(taxAmt))
                        cellStyle = cellStyle(2,false)
                    }
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 7, 8))
                }
            } while (itemCursor.moveToNext())

            // amt and taxAmt still hold the values read from the last cursor row when they are
            // passed here.
            totalAmt(col1 = arrayOf(0, 4), col2 = arrayOf(5, 6), col3 = arrayOf(7, 8), totalAmt1 = amt,totalAmt2=taxAmt)
        }

    override fun refundSalesReport(refundedSalesCursor: Cursor) {
        // The cursor is read as one aggregate row: count, gross, service charge, discount and
        // round-off in columns 0 to 4.
        refundedSalesCursor.moveToFirst()
        val tranCount = refundedSalesCursor.getInt(0)
        val grsAmt = refundedSalesCursor.getDouble(1)
        val serviceCharge = refundedSalesCursor.getDouble(2)
        val discountAmt = refundedSalesCursor.getDouble(3)
        val roundAmt = refundedSalesCursor.getDouble(4)
        // Gross minus service charge, discount and round-off. For example, 100 - (5 + 10 + 0.5) =
        // 84.5.
        val netAmt = grsAmt - (serviceCharge + discountAmt + roundAmt)
        // The cursor is closed before the zero-count check, so it is released even when the
        // section is skipped.
        refundedSalesCursor.close()


        // With no refunded transactions, nothing is written and rowIndex is left unchanged.
        if(tranCount==0)
            return

        rowIndex += 2


        if (reportType!=5003)
        {
            val title:String=getString(R.string.lbl_refunded_sales_summary)
            titleHeader(0,2,title)
            rowIndex++
        }
        else {

            val title:String=getString(R.string.lbl_refunded_sales_summary) +" "+ AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(toDate)
            titleHeader(0,3,title)
            rowIndex++
        }
        run {
            sheet.createRow(rowIndex).apply {
                createCell(0).apply {
                    setCellValue(getString(R.string.refundbill))
                    cellStyle = cellStyle(0,false)
                }
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

                createCell(3).apply {
                    setCellValue(tranCount.toString())
                    cellStyle = cellStyle(2,false)
                }
                // This section merges value cells over columns 3-5, unlike the 3-4 span in the
                // item tax table.
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 5))
            }
            rowIndex++
            sheet.createRow(rowIndex).apply {
                createCell(0).apply {
                    setCellValue(getString(R.string.closing_report_gross_amt))
                    cellStyle = cellStyle(0,false)
                }
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

                createCell(3).apply {
                    setCellValue(AppDataFormatter.getPrice(grsAmt))
                    cellStyle = cellStyle(2,false)
                }
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 5))
            }
            rowIndex++
            sheet.createRow(rowIndex).apply {
                createCell(0).apply {
                    setCellValue(getString(R.string.closing_report_service_charge))
                    cellStyle = cellStyle(0,false)
                }
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

                createCell(3).apply {
                    setCellValue(AppDataFormatter.getPrice(serviceCharge))
                    cellStyle = cellStyle(2,false)
                }
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 5))
            }
            rowIndex++
            sheet.createRow(rowIndex).apply {
                createCell(0).apply {
                    setCellValue(getString(R.string.closing_report_discount_amt))
                    cellStyle = cellStyle(0,false)
                }
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

                createCell(3).apply {
                    setCellValue(AppDataFormatter.getPrice(discountAmt))
                    cellStyle = cellStyle(2,false)
                }
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 5))
            }
            rowIndex++
            sheet.createRow(rowIndex).apply {
                createCell(0).apply {
                    setCellValue(getString(R.string.closing_report_round_off_amt))
                    cellStyle = cellStyle(0,false)
                }
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

                createCell(3).apply {
                    setCellValue(AppDataFormatter.getPrice(roundAmt))
                    cellStyle = cellStyle(2,false)
                }
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 5))
            }
            rowIndex++
            sheet.createRow(rowIndex).apply {
                createCell(0).apply {
                    setCellValue(getString(R.string.closing_report_net_amount))
                    cellStyle = cellStyle(0,false)
                }
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

                createCell(3).apply {
                    setCellValue(AppDataFormatter.getPrice(netAmt))
                    cellStyle = cellStyle(2,false)
                }
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 5))
            }
        }

    }

}
