package com.telnoria.mpos.report

import android.database.Cursor
import android.util.Log
import android.util.Pair
import com.telnoria.mpos.R
import com.telnoria.mpos.csvhelper.CSVFileGenerator
import com.telnoria.mpos.csvhelper.CSVTable
import com.telnoria.mpos.dao.DenominationEntryDetails
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.HourlyReport
import java.util.Date

/**
 * Each override below fills one report section. Every section that writes output does so through
 * the shared csvGenerator field, so the order of calls is the order of sections in the file.
 */
class CSVReport : ReportGeneration, IReportGeneration {
    private val TAG = "CSVReport"
    /**
     * Assigned only in headerDetail. Reading a lateinit property before it is assigned throws
     * UninitializedPropertyAccessException, so no section method may run before headerDetail.
     */
    private lateinit var csvGenerator: CSVFileGenerator

    constructor() : super() {
        // Stores this instance in the inherited reportGeneration field while the object is being
        // constructed.
        reportGeneration = this
    }

    override fun headerDetail() {
        Log.d(TAG, "headerDetail()")
        val registrationDetails = appRegistrationDetail.outletDetails
        // Joins the block label and block number, the street label and street, and the area,
        // separated by commas. For example, blockNo "12", street "Main Rd" and area "Central" give
        // the block label followed by 12, a comma, the street label followed by Main Rd, a comma,
        // then Central.
        var outletAddress = getString(R.string.addr_block) + registrationDetails.blockNo
        outletAddress = outletAddress + "," + getString(R.string.addr_street) + registrationDetails.street
        outletAddress = outletAddress + "," + registrationDetails.area

        var printTitle = ""
        // Only 5000, 5001 and 5002 choose a title string. Any other reportType leaves printTitle
        // empty, so the title is then only the date-time.
        when (reportType) {
            5000 -> printTitle = getString(R.string.shift_report)
            5001 -> printTitle = getString(R.string.closing_report)
            5002 -> printTitle = getString(R.string.action_datewise)
        }
        // Appends the current date-time directly, with no separator, so the title shows when the
        // file was built, not the sales date.
        printTitle = printTitle + AppDataFormatter.getDateTime(Date())
        // A new generator is created on every call, so calling headerDetail a second time drops
        // everything written to the earlier one.
        csvGenerator = CSVFileGenerator(getString(R.string.app_name), printTitle)
        csvGenerator.setSubtitle(registrationDetails.outletName)
        csvGenerator.setSubtitle(outletAddress)
        csvGenerator.addKeyValue(getString(R.string.closing_sales_report_header), AppDataFormatter.formatSalesDate(saleDate))
        // If userDetail is null, the safe call passes null as the printed-by value.
        csvGenerator.addKeyValue(getString(R.string.closing_report_print_by), userDetail?.name)
        csvGenerator.addNewLine()
    }

    /**
     * Reads one row of 18 columns. Columns 0 to 2 are the bill, refunded-bill and cancelled-bill
     * counts. After them come five groups of three amounts (sale, refund, cancelled), in order:
     * gross, tax, service charge, discount and round off. The result pairs the bill count with the
     * net amount.
     */
    override fun salesSummary(status: Boolean, salesSummary: Cursor): Pair<Int, Double>? {
        Log.d(TAG, "salesSummary()")
        // Requires at least one row. If the cursor is empty, the getInt and getDouble reads below
        // throw CursorIndexOutOfBoundsException.
        salesSummary.moveToFirst()
        val billCount = salesSummary.getInt(0)
        val resBillCount = salesSummary.getInt(1)
        val cancelCount = salesSummary.getInt(2)

        val tranGrossAmt = salesSummary.getDouble(3)
        val tranGrossRefundAmt = salesSummary.getDouble(4)
        val tranGrossCanceledAmt = salesSummary.getDouble(5)

        val tranTaxAmt = salesSummary.getDouble(6)
        val tranTaxRefundAmt = salesSummary.getDouble(7)
        val tranTaxCanceledAmt = salesSummary.getDouble(8)

        val tranServiceChargeAmt = salesSummary.getDouble(9)
        val tranServiceChargeRefundAmt = salesSummary.getDouble(10)
        val tranServiceChargeCanceledAmt = salesSummary.getDouble(11)

        val tranDiscAmt = salesSummary.getDouble(12)
        val tranDiscRefundAmt = salesSummary.getDouble(13)
        val tranDiscCanceledAmt = salesSummary.getDouble(14)

        val tranRoundOffAmt = salesSummary.getDouble(15)
        val tranRoundOffRefundAmt = salesSummary.getDouble(16)
        val tranRoundOffCanceledAmt = salesSummary.getDouble(17)

        // All 18 values are copied into locals before this close. The caller's cursor is closed
        // from here on and must not be read again.
        salesSummary.close()
        csvGenerator.setSubtitle(getString(R.string.sales_summary_header))
        var netAmt = 0.0
        // The lines are written when status is true or when there are no bills. With status false
        // and at least one bill, only the subtitle is written and netAmt stays 0.0.
        if (0 == billCount || status) {
            csvGenerator.addKeyValue(getString(R.string.closing_report_total_bill), billCount.toString())

            // A positive count is shown with the "( - )" prefix, for example "( - )2". A zero
            // count leaves the value empty.
            if (resBillCount > 0)
                csvGenerator.addKeyValue(getString(R.string.report_Refund_bill), "( - )" + resBillCount.toString())
            else
                csvGenerator.addKeyValue(getString(R.string.report_Refund_bill), "")
            if (cancelCount > 0)
                csvGenerator.addKeyValue(getString(R.string.report_cancelled_bill), "( - )" + cancelCount.toString())
            else
                csvGenerator.addKeyValue(getString(R.string.report_cancelled_bill), "")

            // Each sale total has only its cancelled part taken off. Refunded parts are collected
            // separately in totalRefundAmt and subtracted only from the printed net line.
            val totalGrossAmt = tranGrossAmt - tranGrossCanceledAmt
            csvGenerator.addKeyValue(getString(R.string.report_sales_amt), AppDataFormatter.getReportPrice(totalGrossAmt))

            val totalTaxAmt = tranTaxAmt - tranTaxCanceledAmt
            csvGenerator.addKeyValue(getString(R.string.report_tax_amt), AppDataFormatter.getReportPrice(totalTaxAmt))

            val totalServiceAmt = tranServiceChargeAmt - tranServiceChargeCanceledAmt
            csvGenerator.addKeyValue(getString(R.string.closing_report_service_charge), AppDataFormatter.getReportPrice(totalServiceAmt))

            val totalDisc = tranDiscAmt - tranDiscCanceledAmt
            // Discount and round off are shown with the "( - )" prefix only when positive. Zero or
            // negative totals print an empty value.
            if (totalDisc > 0)
                csvGenerator.addKeyValue(getString(R.string.closing_report_discount_amt), "( - )" + AppDataFormatter.getReportPrice(totalDisc))
            else
                csvGenerator.addKeyValue(getString(R.string.closing_report_discount_amt), "")

            val totalRoundOffAmt = tranRoundOffAmt - tranRoundOffCanceledAmt
            if (totalRoundOffAmt > 0)
                csvGenerator.addKeyValue(getString(R.string.closing_report_round_off_amt), "( - )" + AppDataFormatter.getReportPrice(totalRoundOffAmt))
            else
                csvGenerator.addKeyValue(getString(R.string.closing_report_round_off_amt), "")

            // The refund total is refunded gross plus tax plus service charge, less refunded
            // discount and round off. For example, 100 + 10 + 5 - (2 + 0) = 113.
            val totalRefundAmt = tranGrossRefundAmt + tranTaxRefundAmt + tranServiceChargeRefundAmt - (tranDiscRefundAmt + tranRoundOffRefundAmt)

            if (totalRefundAmt > 0)
                csvGenerator.addKeyValue(getString(R.string.report_refund_amt), "( - )" + AppDataFormatter.getReportPrice(totalRefundAmt))
            else
                csvGenerator.addKeyValue(getString(R.string.report_refund_amt), "")

            // Example: gross 1000 - 100 cancelled = 900, tax 90 - 9 = 81, service 50 - 5 = 45,
            // discount 20, round off 1. That gives 900 + 81 + 45 - (20 + 1) = 1005. With refunds
            // of 113, the printed net is 892.
            netAmt = totalGrossAmt + totalTaxAmt + totalServiceAmt - (totalDisc + totalRoundOffAmt)
            csvGenerator.addKeyValue(getString(R.string.closing_report_net_amount), AppDataFormatter.getReportPrice(netAmt - totalRefundAmt))
        }
        // The returned amount is netAmt before refunds are subtracted, so in the example it is
        // 1005.0, not the printed 892.0. It is 0.0 when the block above was skipped.
        return Pair(billCount, netAmt)
    }

    override fun paymentTypeReport(paymentTypeCursor: Cursor) {
        Log.d(TAG, "paymentTypeReport()")
        // An empty cursor returns at once and no table is added. Otherwise the cursor is left on
        // its first row for the do-while below.
        if (paymentTypeCursor.moveToFirst().not()) return
        // Built with 3, the same count as the header labels and the values passed for each row.
        val csvTable = CSVTable(3)
        csvTable.addKeyValues(getString(R.string.closing_report_paymenttypes), getString(R.string.closing_report_trantype_count_header), getString(R.string.closing_report_trantype_amount_header))
        do {
            val type = paymentTypeCursor.getString(0)
            // This cursor has a different column order from the other list methods: name at 0,
            // amount at 1, count at 2.
            val billCount = paymentTypeCursor.getInt(2)
            val billAmt = paymentTypeCursor.getDouble(1)
            csvTable.addContentVales(type, billCount.toString(), AppDataFormatter.getReportPrice(billAmt))
        } while (paymentTypeCursor.moveToNext())
        csvGenerator.addTable("", csvTable.json)
    }

    /**
     * Writes nothing to the CSV.
     */
    override fun cashFlow(totalSalesAmt: Double?, denominationAmt: Double) {
    }

    /**
     * Adds one row per entry and returns the total value of all entries. An empty list still adds
     * a table with only the header, and returns 0.0.
     */
    override fun denominationDetail(list: List<DenominationEntryDetails>): Double {
        Log.d(TAG, "denominationDetail()")
        val csvTable = CSVTable(3)
        val header = arrayOf(getString(R.string.description), getString(R.string.currencycount), getString(R.string.lbl_total))
        csvTable.addKeyValues(*header)
        var denominationAmt = 0.0
        for (detail in list) {
            // The count is shown after toInt(), so any fraction is dropped. The third cell is the
            // unit amount formatted with getPrice.
            val denomValues = arrayOf<String?>(detail.description, detail.currencyCount.toInt().toString(), AppDataFormatter.getPrice(detail.currencyAmount.toDouble()))
            // The running total uses count times unit amount. For example, 3 notes of 50.0 add
            // 150.0, while that row's third cell shows 50.
            denominationAmt += detail.currencyCount * detail.currencyAmount
            csvTable.addContentVales(*denomValues)
        }
        csvGenerator.addTable("", csvTable.json)
        return denominationAmt
    }

    /**
     * Expects the cursor already on its first row. The do-while reads the current row before
     * calling moveToNext, so the first read happens without any position check. Columns are count
     * at 0, amount at 1, name at 2.
     */
    override fun transTypeReport(tranTypeWiseCursor: Cursor) {
        Log.d(TAG, "transTypeReport()")
        val csvTable = CSVTable(3)
        csvTable.addKeyValues(getString(R.string.closing_report_trantype), getString(R.string.closing_report_trantype_count_header), getString(R.string.closing_report_trantype_amount_header))
        do {
            val type = tranTypeWiseCursor.getString(2)
            val billCount = tranTypeWiseCursor.getInt(0)
            val billAmt = tranTypeWiseCursor.getDouble(1)
            csvTable.addContentVales(type, billCount.toString(), AppDataFormatter.getReportPrice(billAmt))
        } while (tranTypeWiseCursor.moveToNext())
        csvGenerator.addTable("", csvTable.json)
    }

    /**
     * Same cursor layout and positioning rule as transTypeReport, with the cashier name in column
     * 2.
     */
    override fun cashierReport(userWiseCursor: Cursor) {
        Log.d(TAG, "cashierReport()")
        val csvTable = CSVTable(3)
        csvTable.addKeyValues(getString(R.string.closing_report_user), getString(R.string.closing_report_trantype_count_header), getString(R.string.closing_report_trantype_amount_header))
        do {
            val cashier_name = userWiseCursor.getString(2)
            val billCount = userWiseCursor.getInt(0)
            val billAmt = userWiseCursor.getDouble(1)
            csvTable.addContentVales(cashier_name, billCount.toString(), AppDataFormatter.getReportPrice(billAmt))
        } while (userWiseCursor.moveToNext())
        csvGenerator.addTable("", csvTable.json)
    }

    /**
     * Same cursor layout and positioning rule as transTypeReport. Column 2 holds the main group
     * name.
     */
    override fun mainGroupReport(groupWiseCursor: Cursor) {
        Log.d(TAG, "mainGroupReport()")
        val csvTable = CSVTable(3)
        csvTable.addKeyValues(getString(R.string.closing_report_main_group_header), getString(R.string.closing_report_trantype_count_header), getString(R.string.closing_report_trantype_amount_header))
        do {
            val mainGroupName = groupWiseCursor.getString(2)
            val salesCount = groupWiseCursor.getInt(0)
            val salesTotal = groupWiseCursor.getDouble(1)
            csvTable.addContentVales(mainGroupName, salesCount.toString(), AppDataFormatter.getReportPrice(salesTotal))
        } while (groupWiseCursor.moveToNext())
        csvGenerator.addTable("", csvTable.json)
    }

    /**
     * Same cursor layout and positioning rule as transTypeReport. Column 2 holds the sub-group
     * name.
     */
    override fun subGroupReport(subGroupCursor: Cursor) {
        Log.d(TAG, "subGroupReport()")
        val csvTable = CSVTable(3)
        csvTable.addKeyValues(getString(R.string.closing_report_sub_group), getString(R.string.closing_report_trantype_count_header), getString(R.string.closing_report_trantype_amount_header))
        do {
            val subGroupName = subGroupCursor.getString(2)
            val salesCount = subGroupCursor.getInt(0)
            val salesTotal = subGroupCursor.getDouble(1)
            csvTable.addContentVales(subGroupName, salesCount.toString(), AppDataFormatter.getReportPrice(salesTotal))
        } while (subGroupCursor.moveToNext())
        csvGenerator.addTable("", csvTable.json)
    }

    /**
     * Cursor columns are count at 0, group id at 1, sub-group name at 2, net amount at 3 and item
     * name at 4. As in the other list methods, the cursor must already be on its first row.
     */
    override fun itemsWiseReport(itemCursor: Cursor) {
        Log.d(TAG, "itemsWiseReport()")
        val csvTable = CSVTable(3)
        csvTable.addKeyValues(getString(R.string.closing_report_item), getString(R.string.closing_report_trantype_count_header), getString(R.string.closing_report_trantype_amount_header))
        do {
            val groupId = itemCursor.getInt(1)
            val itemName = itemCursor.getString(4)
            val salesCount = itemCursor.getInt(0)
            val netAmt = itemCursor.getDouble(3)
            // When groupId is -1, no subtitle is written. Otherwise the sub-group name goes
            // straight to the generator as a subtitle, while the row waits in csvTable, which is
            // added only after the loop.
            if (-1 != groupId) {
                val subGroupName = itemCursor.getString(2)
                csvGenerator.setSubtitle(subGroupName)
            }
            csvTable.addContentVales(itemName, salesCount.toString(), AppDataFormatter.getReportPrice(netAmt))
        } while (itemCursor.moveToNext())
        csvGenerator.addTable("", csvTable.json)
    }

    /**
     * Writes nothing to the CSV.
     */
    override fun salesSubItemDetail(salesSubItemDetail: Cursor) {

    }

    /**
     * Columns are bill number at 0, then five amounts at 1 to 5, and the transaction type at 6.
     * Type 0 rows get a "-" before each positive amount, type 1 rows are written as they are, and
     * rows of any other type are left out of the table.
     */
    override fun billSummary(billWiseCursor: Cursor) {
        Log.d(TAG, "billSummary()")
        // Six columns: the bill number plus the five amount cells written for each row.
        val csvTable = CSVTable(6)
        csvGenerator.setSubtitle(getString(R.string.closing_report_billwise_header))
        csvTable.addKeyValues(getString(R.string.closing_report_bill_title), getString(R.string.closing_report_gamt_title), getString(R.string.closing_report_service_charge_title), getString(R.string.lbl_tax), getString(R.string.closing_report_disc_off_title), getString(R.string.closing_report_net_title))
        do {
            val billNo = billWiseCursor.getInt(0)
            val grossAmt = billWiseCursor.getDouble(1)
            val serviceChargeAmt = billWiseCursor.getDouble(2)
            val roundOffAmt = billWiseCursor.getDouble(3)
            val discountAmt = billWiseCursor.getDouble(4)
            val netAmt = billWiseCursor.getDouble(5)
            val transactionType = billWiseCursor.getInt(6)
            if (0 == transactionType) {
                // Zero or negative amounts become a single space. For example, a type 0 row with
                // gross 250.0 and discount 0.0 shows "-" plus the formatted 250 and a blank
                // discount cell.
                val surcharge = if (grossAmt > 0) "-" + AppDataFormatter.getReportPrice(grossAmt) else " "
                val serviceCharge = if (serviceChargeAmt > 0) "-" + AppDataFormatter.getReportPrice(serviceChargeAmt) else " "
                val roundOff = if (roundOffAmt > 0) "-" + AppDataFormatter.getReportPrice(roundOffAmt) else " "
                val discount = if (discountAmt > 0) "-" + AppDataFormatter.getReportPrice(discountAmt) else " "
                val billAmt = if (netAmt > 0) "-" + AppDataFormatter.getReportPrice(netAmt) else " "
                csvTable.addContentVales(billNo.toString(), surcharge, serviceCharge, roundOff, discount, billAmt)
            } else if (1 == transactionType) {
                // Type 1 rows use the same blank rule but no sign.
                val surcharge = if (grossAmt > 0) AppDataFormatter.getReportPrice(grossAmt) else " "
                val serviceCharge = if (serviceChargeAmt > 0) AppDataFormatter.getReportPrice(serviceChargeAmt) else " "
                val roundOff = if (roundOffAmt > 0) AppDataFormatter.getReportPrice(roundOffAmt) else " "
                val discount = if (discountAmt > 0) AppDataFormatter.getReportPrice(discountAmt) else " "
                val billAmt = if (netAmt > 0) AppDataFormatter.getReportPrice(netAmt) else " "
                csvTable.addContentVales(billNo.toString(), surcharge, serviceCharge, roundOff, discount, billAmt)
            }
        } while (billWiseCursor.moveToNext())
        csvGenerator.addTable("", csvTable.json)
    }

    /**
     * Writes one row per list entry, in list order, and always adds the table, even for an empty
     * list.
     */
    override fun hourlyReport(hourlyReportList: List<HourlyReport>) {
        Log.d(TAG, "hourlyReport()")
        // Seven columns: the hour label, the count and five amounts.
        val csvTable = CSVTable(7)
        csvTable.addKeyValues(getString(R.string.lbl_hrs), getString(R.string.lbl_count), getString(R.string.closing_report_gamt_title), getString(R.string.closing_report_service_charge_title), getString(R.string.lbl_tax), getString(R.string.closing_report_disc_off_title), getString(R.string.closing_report_net_title))
        var index = 0
        for (report in hourlyReportList) {
            // A zero bill count shows as a blank cell. The amounts are always formatted, even when
            // zero.
            val billCount = if (0 == report.billCount) " " else report.billCount.toString()
            // The hour label comes from the entry's position in the list, not from the report
            // itself. For example, the fourth entry is labelled "3Hr".
            csvTable.addContentVales(index.toString() + "Hr", billCount, AppDataFormatter.getReportPrice(report.grossAmt), AppDataFormatter.getReportPrice(report.serviceAmt), AppDataFormatter.getReportPrice(report.roundOff), AppDataFormatter.getReportPrice(report.discAmt), AppDataFormatter.getReportPrice(report.netAmt))
            index++
        }
        csvGenerator.addTable("", csvTable.json)
    }

    /**
     * Only logs. Nothing is added to the CSV.
     */
    override fun discountBill(cursor: Cursor) {
        Log.d(TAG, "discountBill()")
    }

    override fun itemDiscount(cursor: Cursor) {
        Log.d(TAG, "itemDiscount()")
    }

    override fun billTax(cursor: Cursor) {
        Log.d(TAG, "billTax()")
    }

    override fun itemTax(cursor: Cursor) {
        Log.d(TAG, "itemTax()")
    }

    /**
     * Reads one row: count at 0, then gross, service charge, discount and round off. Net is gross
     * plus service less discount and round off. For example, 200 + 10 - (5 + 0.5) = 204.5.
     */
    override fun refundSalesReport(refundedSalesCursor: Cursor) {
        Log.d(TAG, "refundSalesReport()")
        csvGenerator.setSubtitle(getString(R.string.refunded_sales_summary))
        // Requires at least one row; with none, the reads below throw.
        refundedSalesCursor.moveToFirst()

        val billCount = refundedSalesCursor.getInt(0)
        val grossAmt = refundedSalesCursor.getDouble(1)
        val serviceAmt = refundedSalesCursor.getDouble(2)
        val discountAmt = refundedSalesCursor.getDouble(3)
        val roundOffAmt = refundedSalesCursor.getDouble(4)
        val netAmt = grossAmt + serviceAmt - (discountAmt + roundOffAmt)

        // The cursor is closed before the bill-count check, so it is closed on both the
        // early-return path and the full path.
        refundedSalesCursor.close()

        // With no refunded bills, only the subtitle is written.
        if (0 == billCount) return
        csvGenerator.addKeyValue(getString(R.string.lbl_refunded_bill), billCount.toString())
        csvGenerator.addKeyValue(getString(R.string.closing_report_gross_amt), AppDataFormatter.getReportPrice(grossAmt))
        csvGenerator.addKeyValue(getString(R.string.closing_report_service_charge), AppDataFormatter.getReportPrice(serviceAmt))
        csvGenerator.addKeyValue(getString(R.string.closing_report_discount_amt), AppDataFormatter.getReportPrice(discountAmt))
        csvGenerator.addKeyValue(getString(R.string.closing_report_round_off_amt), AppDataFormatter.getReportPrice(roundOffAmt))
        csvGenerator.addKeyValue(getString(R.string.closing_report_net_amount), AppDataFormatter.getReportPrice(netAmt))
    }

    /**
     * Reads the same seven-column layout as billSummary. Every row is written with no sign prefix.
     * Zero or negative amounts become a single space. As in the other list methods, the cursor
     * must already be on its first row.
     */
    override fun refundBillReport(refundedBillDetailCursor: Cursor) {
        Log.d(TAG, "refundBillReport()")
        // Two subtitles are written, one after the other, before the table header.
        csvGenerator.setSubtitle(getString(R.string.refunded_report_billwise_header))
        val csvTable = CSVTable(6)
        csvGenerator.setSubtitle(getString(R.string.closing_report_billwise_header))
        csvTable.addKeyValues(getString(R.string.closing_report_bill_title), getString(R.string.closing_report_gamt_title), getString(R.string.closing_report_service_charge_title),
                getString(R.string.closing_report_round_off_title),
                getString(R.string.closing_report_disc_off_title), getString(R.string.closing_report_net_title))
        do {
            val billNo = refundedBillDetailCursor.getInt(0)
            val grossAmt = refundedBillDetailCursor.getDouble(1)
            val serviceChargeAmt = refundedBillDetailCursor.getDouble(2)
            val roundOffAmt = refundedBillDetailCursor.getDouble(3)
            val discountAmt = refundedBillDetailCursor.getDouble(4)
            val netAmt = refundedBillDetailCursor.getDouble(5)
            val transactionType = refundedBillDetailCursor.getInt(6)

            val surcharge = if (grossAmt > 0) AppDataFormatter.getReportPrice(grossAmt) else " "
            val serviceCharge = if (serviceChargeAmt > 0) AppDataFormatter.getReportPrice(serviceChargeAmt) else " "
            val roundOff = if (roundOffAmt > 0) AppDataFormatter.getReportPrice(roundOffAmt) else " "
            val discount = if (discountAmt > 0) AppDataFormatter.getReportPrice(discountAmt) else " "
            val billAmt = if (netAmt > 0) AppDataFormatter.getReportPrice(netAmt) else " "
            csvTable.addContentVales(billNo.toString(), surcharge, serviceCharge, roundOff, discount, billAmt)
        } while (refundedBillDetailCursor.moveToNext())
        csvGenerator.addTable("", csvTable.json)
    }

    /**
     * Same cursor layout and sub-group subtitle handling as itemsWiseReport, written under the
     * refunded-item subtitle.
     */
    override fun refundItemReport(refundItemCursor: Cursor) {
        Log.d(TAG, "refundItemReport()")
        csvGenerator.setSubtitle(getString(R.string.lbl_refunded_item))
        val csvTable = CSVTable(3)
        csvTable.addKeyValues(getString(R.string.closing_report_item), getString(R.string.closing_report_trantype_count_header), getString(R.string.closing_report_trantype_amount_header))
        do {
            val groupId = refundItemCursor.getInt(1)
            val itemName = refundItemCursor.getString(4)
            val salesCount = refundItemCursor.getInt(0)
            val netAmt = refundItemCursor.getDouble(3)
            if (-1 != groupId) {
                val subGroupName = refundItemCursor.getString(2)
                csvGenerator.setSubtitle(subGroupName)
            }
            csvTable.addContentVales(itemName, salesCount.toString(), AppDataFormatter.getReportPrice(netAmt))
        } while (refundItemCursor.moveToNext())
        csvGenerator.addTable("", csvTable.json)
    }

    /**
     * Returns the cancelled bill count, or 0 when there are none. The row layout and net formula
     * are the same as in refundSalesReport, for example 300 + 15 - (10 + 0) = 305.
     */
    override fun cancelSummary(cancelCursor: Cursor): Int {
        Log.d(TAG, "cancelSummary()")
        csvGenerator.setSubtitle(getString(R.string.cancelled_sales_summary))
        cancelCursor.moveToFirst()

        val billCount = cancelCursor.getInt(0)
        val grossAmt = cancelCursor.getDouble(1)
        val serviceAmt = cancelCursor.getDouble(2)
        val discountAmt = cancelCursor.getDouble(3)
        val roundOffAmt = cancelCursor.getDouble(4)
        val netAmt = grossAmt + serviceAmt - (discountAmt + roundOffAmt)

        // Closed before the zero check, so the caller's cursor is closed whichever way the method
        // returns.
        cancelCursor.close()

        if (0 == billCount) return 0

        csvGenerator.addKeyValue(getString(R.string.lbl_cancelled_bill), billCount.toString())
        csvGenerator.addKeyValue(getString(R.string.closing_report_gross_amt), AppDataFormatter.getReportPrice(grossAmt))
        csvGenerator.addKeyValue(getString(R.string.closing_report_service_charge), AppDataFormatter.getReportPrice(serviceAmt))
        csvGenerator.addKeyValue(getString(R.string.closing_report_discount_amt), AppDataFormatter.getReportPrice(discountAmt))
        csvGenerator.addKeyValue(getString(R.string.closing_report_round_off_amt), AppDataFormatter.getReportPrice(roundOffAmt))
        csvGenerator.addKeyValue(getString(R.string.closing_report_net_amount), AppDataFormatter.getReportPrice(netAmt))
        return billCount
    }

    /**
     * Reads six columns: bill number, gross, service charge, round off, discount and net. Every
     * row is written unsigned, with zero or negative amounts shown as a single space. As in the
     * other list methods, the cursor must already be on its first row.
     */
    override fun cancelledBill(cancelledBill: Cursor) {
        Log.d(TAG, "cancelledBill()")
        val csvTable = CSVTable(6)
        csvGenerator.setSubtitle(getString(R.string.cancelled_bill_summary))
        csvTable.addKeyValues(getString(R.string.closing_report_bill_title), getString(R.string.closing_report_gamt_title), getString(R.string.closing_report_service_charge_title),
                getString(R.string.closing_report_round_off_title),
                getString(R.string.closing_report_disc_off_title), getString(R.string.closing_report_net_title))
        do {
            val billNo = cancelledBill.getInt(0)
            val grossAmt = cancelledBill.getDouble(1)
            val serviceChargeAmt = cancelledBill.getDouble(2)
            val roundOffAmt = cancelledBill.getDouble(3)
            val discountAmt = cancelledBill.getDouble(4)
            val netAmt = cancelledBill.getDouble(5)
            val surcharge = if (grossAmt > 0) AppDataFormatter.getReportPrice(grossAmt) else " "
            val serviceCharge = if (serviceChargeAmt > 0) AppDataFormatter.getReportPrice(serviceChargeAmt) else " "
            val roundOff = if (roundOffAmt > 0) AppDataFormatter.getReportPrice(roundOffAmt) else " "
            val discount = if (discountAmt > 0) AppDataFormatter.getReportPrice(discountAmt) else " "
            val billAmt = if (netAmt > 0) AppDataFormatter.getReportPrice(netAmt) else " "
            csvTable.addContentVales(billNo.toString(), surcharge, serviceCharge, roundOff, discount, billAmt)
        } while (cancelledBill.moveToNext())
        csvGenerator.addTable("", csvTable.json)
    }

    /**
     * Same cursor layout and sub-group subtitle handling as itemsWiseReport. Its own subtitle is
     * written before those sub-group subtitles.
     */
    override fun cancelledItem(cancelledItem: Cursor) {
        Log.d(TAG, "cancelledItem()")
        val csvTable = CSVTable(3)
        csvGenerator.setSubtitle(getString(R.string.cancelled_item))
        csvTable.addKeyValues(getString(R.string.closing_report_item), getString(R.string.closing_report_trantype_count_header), getString(R.string.closing_report_trantype_amount_header))
        do {
            val groupId = cancelledItem.getInt(1)
            val itemName = cancelledItem.getString(4)
            val salesCount = cancelledItem.getInt(0)
            val netAmt = cancelledItem.getDouble(3)
            if (-1 != groupId) {
                val subGroupName = cancelledItem.getString(2)
                csvGenerator.setSubtitle(subGroupName)
            }
            csvTable.addContentVales(itemName, salesCount.toString(), AppDataFormatter.getReportPrice(netAmt))
        } while (cancelledItem.moveToNext())
        csvGenerator.addTable("", csvTable.json)
    }

    override fun periodicBills(billCursor: Cursor, title: String) {
        TODO("not implemented")
    }

    /**
     * Throws NotImplementedError when called.
     */
    override fun waiterReport(userWiseCursor: Cursor?) {
        TODO("not implemented")
    }

    /**
     * Throws NotImplementedError when called.
     */
    override fun shiftDetail(cursor: Cursor?) {
        TODO("not implemented")
    }

    /**
     * Adds the next sales date as a key-value line at whatever point in the file this call comes.
     */
    override fun resetSalesDate(nextSalesDate: Date?) {
        Log.d(TAG, "resetSalesDate()")
        csvGenerator.addKeyValue(getString(R.string.closing_next_date), AppDataFormatter.formatSalesDate(nextSalesDate))
    }

    /**
     * Throws NotImplementedError when called.
     */
    override fun voidItemReport(voidItem: Cursor?) {
        TODO("not implemented")
    }

    /**
     * Throws NotImplementedError when called.
     */
    override fun driverDetail(driverDetailCursor: Cursor?) {
        TODO("not implemented")
    }

    /**
     * The machine id line is added only when appRegistrationDetail is not null. The print
     * date-time line is always added.
     */
    private fun printMachineId() {
        if (null != appRegistrationDetail)
            csvGenerator.addKeyValue(getString(R.string.machineid), appRegistrationDetail.appID)
        csvGenerator.addKeyValue(getString(R.string.date_of_print), AppDataFormatter.getDateTime(Date()))
    }

    /**
     * Must be the final call. It writes the machine id and print time after every other section,
     * then has the generator produce its output.
     */
    override fun executeReport(isFileCreated: Boolean, canSendEmail: Boolean) {
        Log.d(TAG, "executeReport()")
        printMachineId()
        csvGenerator.generate()
    }
}
