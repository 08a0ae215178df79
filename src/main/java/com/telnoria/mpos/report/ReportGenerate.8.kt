package com.telnoria.mpos.report

import android.content.Intent
import android.database.Cursor
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.view.fragment.ConfirmationProgressFragment
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Builds the printed sections for cancelled bills and items, void item reports, the next sales
// date and the machine header, and finishes a report by e-mailing it or broadcasting its status.
class ReportGenerate : ReportGeneration(), IReportGeneration {


    private lateinit var reportHelper: ReportHelper

    override fun cancelledBill(cancelledBill: Cursor) {

        // Report type 5003 adds the from and to dates to the section title; every other type
        // prints the bare title.
        if (reportType != null && reportType == 5003) {
            reportHelper.textCol(getCapsString(R.string.cancelled_bill_summary)
                    + " " + AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(toDate),
                    false, 0,
                    28.0f, false, 1,
                    3, 1, false)
            reportHelper.addDividerRow()
        } else {
            reportHelper.textCol(getCapsString(R.string.cancelled_bill_summary),
                    false, 0,
                    28.0f, false, 1,
                    3, 1, false)
            reportHelper.addDividerRow()
        }

        val header = arrayOf(getCapsString(R.string.closing_report_bill_title),
                getCapsString(R.string.closing_report_gamt_title),
                getCapsString(R.string.closing_report_service_charge_title),
                getCapsString(R.string.closing_report_tax_title),
                getCapsString(R.string.closing_report_disc_off_title),
                getCapsString(R.string.closing_report_net_title))

        // Weights add up to 100, and the font sizes below repeat them one for one.
        val weight = arrayOf(15, 17, 15, 13, 20, 20)

        val colSpan = arrayOf(intArrayOf(0, 1), intArrayOf(2, 3), intArrayOf(4, 5),
                intArrayOf(6, 7), intArrayOf(8, 9), intArrayOf(10, 11))
        reportHelper.itemCol(header, weight,
                arrayOf(0, 2, 2, 2, 2, 2),
                weight, colSpan, floatArrayOf(15.0f, 17.0f, 15.0f, 13.0f, 20.0f, 20.0f), false)

        var totalNetAmount = 0.0
        // The loop reads the current row before advancing, so the cursor must already sit on its
        // first row; an empty or unpositioned cursor fails on the first read.
        do {
            val billNo = cancelledBill.getInt(0)
            val gAmount = cancelledBill.getDouble(1)
            val sCharge = cancelledBill.getDouble(2)
            val vat = cancelledBill.getDouble(3)
            val discoffer = cancelledBill.getDouble(4)
            val discount = cancelledBill.getDouble(5)
            val netAmt = cancelledBill.getDouble(6)
            val currencyPos = cancelledBill.getInt(7)
            // The total adds up column 6 as raw doubles; only the per-row values go through the
            // price formatter.
            totalNetAmount += netAmt
            val items = Array(6) { "" }
            items[0] = billNo.toString()
            items[1] = AppDataFormatter.getSummaryPrice(gAmount, currencyPos)
            items[2] = AppDataFormatter.getSummaryPrice(sCharge, currencyPos)
            items[3] = AppDataFormatter.getSummaryPrice(vat, currencyPos)
            // The disc/off column prints column 5; column 4 is read but not printed.
            items[4] = AppDataFormatter.getSummaryPrice(discount, currencyPos)
            items[5] = AppDataFormatter.getSummaryPrice(netAmt, currencyPos)
            reportHelper.itemCol(items, weight,
                    arrayOf(0, 2, 2, 2, 2, 2),
                    weight, colSpan, floatArrayOf(15.0f, 17.0f, 15.0f, 13.0f, 20.0f, 20.0f), false)

        } while (cancelledBill.moveToNext())

        reportHelper.addDividerRow()
        // The total row splits 80/20, so the sum lines up under the net column.
        reportHelper.totalAmt(totalNetAmount,
                arrayOf(100 - 20, 20),
                arrayOf(0, 2),
                arrayOf(100 - 20, 20),
                arrayOf(intArrayOf(0, 2), intArrayOf(3, 4)),
                arrayOf(100 - 20, 20),
                false)
        reportHelper.addSpaceRow()

    }

    override fun cancelledItem(cancelledItem: Cursor) {
        if (reportType != null && reportType == 5003) {
            reportHelper.textCol(getCapsString(R.string.cancelled_item)
                    + " " + AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(toDate),
                    false, 0,
                    28.0f, false, 1,
                    3, 1, false)
            reportHelper.addDividerRow()
        } else {
            reportHelper.textCol(getCapsString(R.string.cancelled_item),
                    false, 0,
                    28.0f, false, 1,
                    3, 1, false)
            reportHelper.addDividerRow()
        }
        val body = arrayOf(getCapsString(R.string.closing_report_item),
                getCapsString(R.string.closing_report_trantype_count_header),
                getCapsString(R.string.closing_report_trantype_amount_header)
        )

        // (100 - 30) - 15 gives 55, so the widths are 55/15/30 and add up to 100.
        val closingWeight = arrayOf((100 - 30) - 15, 15, 30)
        val colSpan = arrayOf(intArrayOf(0, 2), intArrayOf(3, 4), intArrayOf(5, 6))
        reportHelper.itemCol(body, closingWeight,
                arrayOf(0, 2, 2),
                closingWeight, colSpan, floatArrayOf(55.0f, 15.0f, 30.0f), false)


        reportHelper.addDividerRow()


        // Starts at -1 so the first row always prints its group name, as long as no group id is
        // -1.
        var groupIdTemp = -1

        var totalNet = 0.0

        // The cursor must already be on its first row, as with the cancelled-bill loop above.
        do {
            val gID = cancelledItem.getInt(1)
            val qty = cancelledItem.getDouble(0)
            val amt = cancelledItem.getDouble(4)
            val uom = cancelledItem.getString(7)
            totalNet += amt
            // Print the group name once whenever the group changes
            if (groupIdTemp != gID) {
                reportHelper.textCol(getCapsString(getName(cancelledItem, 2, 3)),
                        false, 0,
                        28.0f, false, 1,
                        3, 1, true)
                groupIdTemp = gID
            }

            val line = Array(3) { "" }
            line[0] = getCapsString(getName(cancelledItem, 5, 6)) + getUOM(uom)
            line[1] = qty.toString()
            line[2] = AppDataFormatter.getReportPrice(amt)

            reportHelper.itemCol(line, closingWeight,
                    arrayOf(0, 2, 2),
                    closingWeight, colSpan, floatArrayOf(55.0f, 15.0f, 30.0f), false)
        } while (cancelledItem.moveToNext())

        reportHelper.addDividerRow()
        // Item-level and order-level discounts on cancelled items are reported together as one
        // figure.
        val totalDiscountAmount = cancelledItemDiscountAmt + cancelledOrderDiscountAmt

        reportHelper.total(totalNet, totalDiscountAmount, cancelledTaxAmount,
                arrayOf(100 - 40, 40),
                arrayOf(0, 2),
                arrayOf(40, 30, 30),
                arrayOf(intArrayOf(0, 2), intArrayOf(3, 4)),
                false)
        reportHelper.addSpaceRow()
    }

    override fun voidItemReport(voidItem: Cursor) {

        if (reportType != null && reportType == 5003) {
            reportHelper.textCol(getCapsString(R.string.lbl_voiditem_report)
                    + " " + AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(toDate),
                    false, 0,
                    28.0f, false, 1,
                    3, 1, false)
            reportHelper.addDividerRow()
        } else {
            reportHelper.textCol(getCapsString(R.string.lbl_voiditem_report),
                    false, 0,
                    28.0f, false, 1,
                    3, 1, false)
            reportHelper.addDividerRow()
        }

        val body = arrayOf(getCapsString(R.string.closing_report_item),
                getCapsString(R.string.closing_report_trantype_count_header),
                getCapsString(R.string.lbl_gross_amt), getCapsString(R.string.action_cashier)
        )
        val closingWeight = arrayOf(100 - 30, 30)
        val colSpan = arrayOf(intArrayOf(0, 2), intArrayOf(3, 4), intArrayOf(5, 6))
        reportHelper.itemCol(body, closingWeight,
                arrayOf(0, 2),
                closingWeight, colSpan, floatArrayOf(70.0f, 30.0f), false)
        reportHelper.addDividerRow()

        // The cursor must already be on its first row; the loop reads it before advancing.
        do {
            val name = getCapsString(getName(voidItem, 0, 1))
            val qty = voidItem.getDouble(3)
            val amt = voidItem.getDouble(4)
            val takenBy = voidItem.getString(5)
            val line = arrayOf(name, AppDataFormatter.getQty(qty), AppDataFormatter.getReportPrice(amt), takenBy)
            reportHelper.itemCol(line, closingWeight,
                    arrayOf(0, 2),
                    arrayOf(40, 30, 30), arrayOf(intArrayOf(0, 2), intArrayOf(3, 4)),
                    floatArrayOf(70.0f, 30.0f), false)
        } while (voidItem.moveToNext())
        reportHelper.addSpaceRow()
    }

    override fun waiterReport(userWiseCursor: Cursor) {
    }

    override fun resetSalesDate(nextSalesDate: Date) {
        val nextDate = arrayOf(getCapsString(R.string.closing_next_date),
                AppDataFormatter.formatSalesDate(nextSalesDate))
        val weight = arrayOf(100 - 30, 30)
        val colSpan = arrayOf(intArrayOf(0, 2), intArrayOf(3, 4))
        reportHelper.itemCol(nextDate, weight,
                arrayOf(0, 2), weight, colSpan, floatArrayOf(70.0f, 30.0f), false)
    }

    override fun billTax(taxBillCursor: Cursor) {

    }

    override fun driverDetail(driverDetailCursor: Cursor) {

    }

    private fun printMachineId() {
        var dateWise: Array<String>
        // View type 9048 puts a divider cell between label and value, which makes three cells;
        // other view types print two.
        if (reportViewType == 9048) {
            dateWise = arrayOf(getCapsString(R.string.machineid),
                    getCapsString(R.string.divider),
                    appRegistrationDetail.appID + " (" + appRegistrationDetail.deviceName + ")")
        } else {
            dateWise = arrayOf(getCapsString(R.string.machineid), appRegistrationDetail.appID + " (" + appRegistrationDetail.deviceName + ")")
        }
        val machineColWeight = arrayOf(45, 50)
        val colSpan = arrayOf(intArrayOf(0, 2), intArrayOf(3, 4))
        reportHelper.itemCol(dateWise, arrayOf(45, 5, 50),
                arrayOf(0, 0, 0), machineColWeight, colSpan, floatArrayOf(45.0f, 50.0f), false)
        // Locale.US keeps month abbreviations in English whatever the device locale is.
        val currentTiime = SimpleDateFormat("dd-MMM-yyyy HH:mm a", Locale.US).format(Date())
        if (reportViewType == 9048) {
            dateWise = arrayOf(getCapsString(R.string.date_of_print), getString(R.string.divider), currentTiime)
        } else
            dateWise = arrayOf(getCapsString(R.string.date_of_print), currentTiime)
        val dateWiseColWeight = arrayOf(40, 30, 30)
        reportHelper.itemCol(dateWise, arrayOf(40, 5, 55),
                arrayOf(0, 0, 0), dateWiseColWeight, colSpan, floatArrayOf(40.0f, 55.0f), false)
    }


    override fun executeReport(isFileCreated: Boolean, canSendEmail: Boolean) {

        if (isFileCreated) {
            // The machine and print-time lines must be added before reportHelper.executeReport, so
            // they end up in the finished report; without a file, nothing is added.
            printMachineId()
            reportHelper.executeReport()
        }

        // The report is e-mailed only when the file exists and e-mail is allowed; in every other
        // case a status broadcast goes out instead, including when creation failed.
        if (canSendEmail and isFileCreated) {
            email(reportHelper.filePapth, reportHelper.reportName, reportHelper.mailReceiverType)

        } else {
            val intent = Intent()
            intent.action = "CONFIRMATIONPROGESS"
            // Receivers read this flag to tell success from failure.
            intent.putExtra("SUCESSSTATE", isFileCreated)
            val receiverType = reportHelper.receiverType
            when (receiverType) {

                // Only the HTML receiver type gets the html_view extra; other types carry the
                // state and receiver type alone.
                ConfirmationProgressFragment.ReceiverType.REPORHTML -> intent.putExtra("html_view", reportHelper.htmlTAG)
            }
            intent.putExtra("RECEIVERTYPE", receiverType as Serializable)
            // A local broadcast reaches only receivers registered in this app process.
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        }


    }

    private fun txtItemSpace(): String {
        var spaceSize = "   "
        // View type 9048 uses two spaces, 9049 to 9051 use three, and any other type uses none;
        // the starting value is always replaced.
        when (reportViewType) {
            9048 -> spaceSize = "  "
            9049, 9050, 9051 -> spaceSize = "   "
            else -> spaceSize = ""
        }

        return spaceSize
    }
}
