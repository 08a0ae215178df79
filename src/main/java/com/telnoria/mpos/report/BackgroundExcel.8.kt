package com.telnoria.mpos.report

import android.database.Cursor
import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.util.CellRangeAddress

class BackgroundExcel : BackgroundReport(), IReportGeneration {

    /**
     * This is the last row written. It is shared across sections, so each section continues below
     * the previous one.
     */
    private var rowIndex: Int = 0

    /**
     * This must be assigned before either section method runs, or the first access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sheet: Sheet

    override fun itemDiscount(itemCursor: Cursor) {
        // Two rows of gap from the previous section. For example, with rowIndex at 10, it becomes
        // 12 before the title and 13 for the column header row.
        rowIndex += 2
        // Report type 5003 shows the date range in the section title
        if (reportType != 5003) {
            titleHeader(firstCol = 0, lastCol = 2, title = getString(R.string.btn1_item_discount))
            rowIndex++
        } else {
            // The title spans one more column here to fit the date range.
            titleHeader(
                firstCol = 0, lastCol = 3, title = "${getString(R.string.btn1_item_discount)} "
                        + "${AppDataFormatter.getReportDate(fromDate)}-T0-${AppDataFormatter.getReportDate(toDate)}"
            )
            rowIndex++
        }
        sheet.createRow(rowIndex).apply {
            createCell(0).apply {
                setCellValue(getString(R.string.closing_report_item))
                cellStyle = cellStyle(1, true)
            }
            // Each logical column covers two sheet columns. POI rejects merged regions that
            // overlap, so every region sits on the current rowIndex only.
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
            createCell(3).apply {
                setCellValue(getString(R.string.closing_report_trantype_count_header))
                cellStyle = cellStyle(1, true)
            }
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))
            createCell(5).apply {
                setCellValue(getString(R.string.closing_report_disc_off_title))
                cellStyle = cellStyle(1, true)
            }
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
            createCell(7).apply {
                setCellValue(getString(R.string.lbl_gross_amt))
                cellStyle = cellStyle(1, true)
            }
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 7, 8))
        }
        // -1 makes the first row always start a subgroup. Rows must arrive grouped by subgroup id,
        // or the same subgroup name is written again each time the id changes back.
        var grpId: Int = -1
        var subGrpId: Int
        var itemName: String
        var uomName: String
        var qty: Double
        var discAmt: Double
        var grossAmt: Double
        var grossTotal: Double = 0.00
        var netTotal: Double = 0.00
        // The cursor is read before moveToNext, so it must already sit on a valid row; an empty
        // cursor fails on the first read.
        do {
            subGrpId = itemCursor.getInt(1)
            itemName = getName(itemCursor, 4, 5)
            qty = itemCursor.getDouble(0)
            discAmt = itemCursor.getDouble(8)
            grossAmt = itemCursor.getDouble(7)
            uomName = itemCursor.getString(6)
            // netTotal sums discount amounts, not net amounts, and goes under the discount column
            // (5-6) beside the gross total.
            grossTotal += grossAmt
            netTotal += discAmt
            // Each subgroup name takes its own row ahead of that subgroup's items.
            if (grpId != subGrpId) {
                rowIndex++
                subGrpName(getName(itemCursor, 2, 3))
                grpId = subGrpId
            }
            rowIndex++
            sheet.createRow(rowIndex).apply {
                createCell(0).apply {
                    setCellValue("$txtSpace$itemName${getUOM(uomName)}")
                    cellStyle = cellStyle(0, false)
                }
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
                createCell(3).apply {
                    setCellValue(AppDataFormatter.getQty(qty))
                    cellStyle = cellStyle(1, false)
                }
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))
                createCell(5).apply {
                    setCellValue(AppDataFormatter.getPrice(discAmt))
                    cellStyle = cellStyle(2, false)
                }
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
                createCell(7).apply {
                    setCellValue(AppDataFormatter.getPrice(grossAmt))
                    cellStyle = cellStyle(2, false)
                }
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 7, 8))
            }
        } while (itemCursor.moveToNext())
        // The first total span (0-4) covers the item and count columns, so the sums line up under
        // discount and gross.
        totalAmt(
            col1 = arrayOf(0, 4), col2 = arrayOf(5, 6),
            col3 = arrayOf(7, 8), netTotal, grossTotal
        )
    }

    override fun billTax(taxBillCursor: Cursor) {
        // Two rows of gap from the previous section. For example, with rowIndex at 10, it becomes
        // 12 before the title and 13 for the column header row.
        rowIndex += 2
        // Report type 5003 shows the date range in the section title
        if (reportType != 5003) {
            titleHeader(firstCol = 0, lastCol = 2, title = getString(R.string.lbl_bill_tax))
            rowIndex++
        } else {
            titleHeader(
                firstCol = 0, lastCol = 3, title = "${getString(R.string.lbl_bill_tax)} "
                        + "${AppDataFormatter.getReportDate(fromDate)}-T0-${AppDataFormatter.getReportDate(toDate)}"
            )
            rowIndex++
        }
        sheet.createRow(rowIndex).apply {
            createCell(0).apply {
                setCellValue(getString(R.string.closing_report_bill_title))
                cellStyle = cellStyle(1, true)
            }
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))
            createCell(2).apply {
                setCellValue(getString(R.string.closing_report_gamt_title))
                cellStyle = cellStyle(1, true)
            }
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))
            createCell(4).apply {
                setCellValue(getString(R.string.closing_report_service_charge_title))
                cellStyle = cellStyle(1, true)
            }
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))
            createCell(6).apply {
                setCellValue(getString(R.string.closing_report_tax_title))
                cellStyle = cellStyle(1, true)
            }
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))
            createCell(8).apply {
                setCellValue(getString(R.string.closing_report_disc_off_title))
                cellStyle = cellStyle(1, true)
            }
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))
            createCell(10).apply {
                setCellValue(getString(R.string.closing_report_net_title))
                cellStyle = cellStyle(1, true)
            }
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))
        }
        var billId: Int
        var grossAmt: Double
        var tax: Double
        var nett: Double
        var taxTotal: Double = 0.00
        var netTotal: Double = 0.00
        var discAmt: Double
        var serviceCharge: Double
        // The cursor is read before moveToNext, so it must already sit on a valid row; an empty
        // cursor fails on the first read.
        do {
            billId = taxBillCursor.getInt(0)
            grossAmt = taxBillCursor.getDouble(1)
            serviceCharge = taxBillCursor.getDouble(2)
            tax = taxBillCursor.getDouble(3)
            taxBillCursor.getDouble(4)
            discAmt = taxBillCursor.getDouble(5)
            nett = taxBillCursor.getDouble(6)
            netTotal += nett
            taxTotal += tax
            rowIndex++
            sheet.createRow(rowIndex).apply {
                createCell(0).apply {
                    // The id is written as text, not as a numeric cell.
                    setCellValue("$billId")
                    cellStyle = cellStyle(1, false)
                }
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))
                createCell(2).apply {
                    setCellValue(AppDataFormatter.getPrice(grossAmt))
                    cellStyle = cellStyle(2, false)
                }
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))
                createCell(4).apply {
                    setCellValue(AppDataFormatter.getPrice(serviceCharge))
                    cellStyle = cellStyle(2, false)
                }
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))
                createCell(6).apply {
                    setCellValue(AppDataFormatter.getPrice(tax))
                    cellStyle = cellStyle(2, false)
                }
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))
                createCell(8).apply {
                    setCellValue(AppDataFormatter.getPrice(discAmt))
                    cellStyle = cellStyle(2, false)
                }
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))
                createCell(10).apply {
                    setCellValue(AppDataFormatter.getPrice(nett))
                    cellStyle = cellStyle(2, false)
                }
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))
            }
        } while (taxBillCursor.moveToNext())
        // Tax and net sums are placed under columns 8-9 and 10-11. The first span (0-7) covers the
        // bill, gross, service charge and tax columns.
        totalAmt(
            col1 = arrayOf(0, 7), col2 = arrayOf(8, 9),
            col3 = arrayOf(10, 11), taxTotal, netTotal
        )
    }
}
