/*
 * Builds a printed bill, or a per-waiter collection summary, as an ordered list of printable rows,
 * then passes that list to PrintHelper for either the built-in printer or a network printer chosen
 * from shared preferences. onPrint records the bill type code and runs printDetail, which appends
 * rows in receipt order: header, order info, optional bill-type, delivery and card blocks, items
 * with tax, discount and modifier rows, totals, payments, tender/change and footer. Running totals
 * are gathered while item rows are emitted. printItemCol and printText append to printables and
 * rely on printables, divider and isInternalPrinter having been set by the current print call.
 */
package com.telnoria.mpos.print

import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import android.util.Log
import android.util.Pair
import com.telnoria.mpos.R
import com.telnoria.mpos.dao.CartItem
import com.telnoria.mpos.dao.CartItemModifier
import com.telnoria.mpos.dao.Customer
import com.telnoria.mpos.dao.Payment
import com.telnoria.mpos.interfaces.PrintBill
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.LangUtils
import com.telnoria.mpos.misc.TabOrderDetail
import com.telnoria.mpos.misc.WaiterCollectionDetails
import com.telnoria.mpos.utils.ImageProcessor
import com.telnoria.mpos.view.fragment.POSDiscountDialog
import java.io.File
import java.lang.ref.WeakReference
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Date
import java.util.LinkedList
import java.util.Locale

/**
 * Each print call builds a new printHelper, printables and divider, so one instance can print
 * repeatedly. billType, discStatus and isInternalPrinter keep their last values between calls.
 */
class InvoicePrinter : PrintBill {
    private val TAG = "InvoicePrinter"
    /**
     * Used for string resources, shared preferences and package info, and wrapped in the
     * WeakReference given to every PrintHelper.
     */
    val context: Context
    /**
     * Replaced at the start of each print entry point. Its printList becomes printables, so every
     * row added below goes to this helper's queue.
     */
    private lateinit var printHelper: PrintHelper
    /**
     * Same list object as printHelper.printList. Because it is lateinit, printItemCol and
     * printText throw if called before printDetail or printWaiterCollection has assigned it.
     */
    private lateinit var printables: LinkedList<Printable>
    /**
     * Separator row added many times. printDetail uses a 28f divider on the internal printer and a
     * shorter 24f one on a network printer.
     */
    private lateinit var divider: PrintTextData
    /**
     * Constant false, so the gross/tax summary rows after the total print whenever totalVat is
     * positive.
     */
    private val isTaxInItemPart = false
    /**
     * Bill type code from onPrint. It selects the title, sections, payments and footer rows in
     * printDetail, printBillType and printPaymentDetail. printWaiterCollection does not set it.
     */
    private var billType = 0
    /**
     * Must be assigned before onPrint for bill types 9038 and 9047. When it is null, the delivery
     * block is skipped.
     */
    var customer: Customer? = null
    /**
     * Constant true, so the four-column item header and printModifierRateDetail are the branches
     * always taken.
     */
    private val isNeedRateCol = true
    /**
     * Written by printBillType for bill types 9034 to 9037.
     */
    private var isNeedTendAmtDetail = true
    /**
     * NO_DISCOUNT until printDetail maps cart.discountStatus into it. isOrderDiscount,
     * isItemDiscount and isCardOrderDiscount all read it.
     */
    private var discStatus = POSDiscountDialog.DiscountType.NO_DISCOUNT
    /**
     * Refreshed from preferences at the start of each print call. printText and getValue branch on
     * it.
     */
    private var isInternalPrinter = false
    /**
     * Read once at construction, so a later language change is not seen by this instance.
     */
    private var isArabicEnabled = false

    constructor(context: Context) {
        this.context = context
        Log.d(TAG, "init()")
        isArabicEnabled = isArabicEnable()
    }

    /**
     * Stores billType before printDetail, because almost every section checks it. Any exception
     * raised while building rows, such as a missing field on tabOrderDetail, is caught and only
     * its stack trace printed, so nothing prints and the caller is not told.
     */
    override fun onPrint(tabOrderDetail: TabOrderDetail, billType: Int) {
        this.billType = billType
        try {
            printDetail(tabOrderDetail)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Prints on the internal printer or, as the bills do, on the network printer.
     */
    fun printWaiterCollection(list: List<WaiterCollectionDetails>) {
        // The prefInternalPrinter preference picks the printer and is true when unset.
        isInternalPrinter = printerStatus
        run {
            // The network helper takes its address from the billPrinterIpaddress preference, which
            // reads as a single space when unset.
            printHelper = if (isInternalPrinter) PrintHelper(WeakReference(context)) else PrintHelper(ipAddress, WeakReference(context))
            // Unlike printDetail, this report uses the 28f divider for both printer kinds.
            divider = PrintTextData(false, true, 28f, "-----------------------------------------")
            printables = printHelper.printList
            val header = context.getString(R.string.waitersettlement)
            printables.add(PrintTextData(false, true, 28f, header, 1))
            printables.add(divider)
            // Column header row. Widths 50/20/30 add up to 100, as every width array in this class
            // does, and each data row repeats them so the columns line up.
            val headerlist = PrintItemData(3)
            val text = headerlist.text
            text[0] = context.getString(R.string.closing_report_user)
            text[1] = context.getString(R.string.closing_report_trantype_count_header)
            text[2] = context.getString(R.string.closing_report_trantype_amount_header)
            val align = headerlist.align
            align[0] = 0
            align[1] = 2
            align[2] = 2
            val width = headerlist.width
            width[0] = 50
            width[1] = 20
            width[2] = 30
            printables.add(headerlist)
            printables.add(divider)
            // One row per entry in list. An empty list still prints the title, the dividers and
            // the printed-on line.
            for (details in list) {
                val userName = details.name
                val cnt = details.count
                val netAmt = details.netAmount
                val collectionlist = PrintItemData(3)
                val waiterColltext = collectionlist.text
                waiterColltext[0] = userName
                waiterColltext[1] = cnt.toString() + ""
                // Amounts use the report price format rather than the getPrice format used on
                // bills.
                waiterColltext[2] = AppDataFormatter.getReportPrice(netAmt)
                val aligns = collectionlist.align
                aligns[0] = 0
                aligns[1] = 2
                aligns[2] = 2
                val widths = collectionlist.width
                widths[0] = 50
                widths[1] = 20
                widths[2] = 30
                printables.add(collectionlist)
            }
            printables.add(divider)
            // The printed-on row goes through printItemCol, which needs the printables assigned
            // above.
            val arrCol2 = Array(3) { "" }
            arrCol2[0] = context.getString(R.string.lbl_printed_on)
            arrCol2[1] = context.getString(R.string.divider)
            arrCol2[2] = AppDataFormatter.getDateTime(Date())
            printItemCol(arrCol2, arrayOf(35, 5, 60), arrayOf(0, 0, 0), false, false)
            // WaiterCollectionPrintable closes the list. print(1) is then called with a fixed 1;
            // the invoice_print_count preference is not read here.
            printables.add(WaiterCollectionPrintable())
            printHelper.print(1)
        }
    }

    /**
     * Appends every bill row in order and calls print once at the end. itemTotal, totalVat,
     * totalQty and totalSaving are gathered inside the item loop, so all total, tax and saving
     * rows must come after that loop.
     */
    private fun printDetail(tabOrderDetail: TabOrderDetail) {
        isInternalPrinter = printerStatus
        // The two printer kinds differ in divider width and font size. Both helpers receive
        // billType.
        if (isInternalPrinter) {
            printHelper = PrintHelper(WeakReference(context))
            printHelper.billType = billType
            printables = printHelper.printList
            divider = PrintTextData(false, true, 28f, "-----------------------------------------")
        } else {
            printHelper = PrintHelper(ipAddress, WeakReference(context))
            printables = printHelper.printList
            printHelper.billType = billType
            divider = PrintTextData(false, true, 24f, "---------------------------------------")
        }
        // Must run before any isOrderDiscount, isItemDiscount or isCardOrderDiscount check below,
        // since those read discStatus.
        discStatus = getDisCountStatus(tabOrderDetail.cart.discountStatus)
        // Optional logo. It prints only when the image file exists and is decoded with 300 by 300
        // as the sampling bounds.
        val root = Environment.getExternalStorageDirectory()
        val file_path = root.absolutePath + "/TelnoriaPOS/image/app_image.png"
        val f = File(file_path)
        if (f.exists()) {
            val bitmap = ImageProcessor.decodeSampledBitmapFromResource(file_path, 300, 300)
            printables.add(PrintImageData(bitmap, 1))
        }
        // Null outlet fields become empty strings, so they print blank lines instead of failing.
        var printLine = tabOrderDetail.appRegistrationDetail.outletDetails.outletName ?: ""
        printText(true, printLine.uppercase(Locale.getDefault()), 32f, 1)
        printLine = tabOrderDetail.appRegistrationDetail.outletDetails.area ?: ""
        printText(true, printLine.uppercase(Locale.getDefault()), 30f, 1)
        // The outlet name is wrapped into 36-character lines by processData. The isNotEmpty check
        // means processData gets non-empty text, so its null result for empty input never reaches
        // the !! below.
        printLine = tabOrderDetail.appRegistrationDetail.outletDetails.outletName ?: ""
        if (printLine.isNotEmpty()) {
            val addressLines = processData(tabOrderDetail.appRegistrationDetail.outletDetails.outletName, 36, 0)
            for (line in addressLines!!) {
                printText(true, line.uppercase(Locale.getDefault()), 30f, 1)
            }
        }
        printLine = tabOrderDetail.appRegistrationDetail.outletDetails.telNo
        printText(true, printLine, 30f, 1)
        // For every type except 8055, the invoice line prints only when BillNumber is non-null and
        // not -1. Type 8055 prints a check title with BillNumber instead.
        if (billType != 8055) {
            if (tabOrderDetail.BillNumber == null || tabOrderDetail.BillNumber == -1) {
            } else {
                printText(false, context.getString(R.string.printLblHeaderSpaceDineIn) + context.getString(R.string.printLblInvoice).uppercase(Locale.getDefault()) + context.getString(R.string.printLblSalecCheckSpaceDineIn) + context.getString(R.string.divider) + tabOrderDetail.BillNumber, 55f, 0)
            }
        } else {
            printText(false, context.getString(R.string.printLblHeaderSpaceDineIn) + context.getString(R.string.checkPrint).uppercase(Locale.getDefault()) + context.getString(R.string.divider) + tabOrderDetail.BillNumber, 55f, 0)
        }
        // The table line is printed only for tranTypeID 1 with bill type 8055 or 9039.
        if (tabOrderDetail.cart.tranTypeID != null) {
            if (tabOrderDetail.cart.tranTypeID == 1) {
                val splitName = tabOrderDetail.cart.splitName
                // A splitName of -1 adds no suffix. Any other value appends "/" and its integer
                // part, so 2 gives "/2".
                val splName = if (splitName != null && splitName == -1) "" else "/" + tabOrderDetail.cart.splitName.toInt()
                if (billType == 8055 || billType == 9039) {
                    printText(false, context.getString(R.string.printLblHeaderSpaceDineIn) + context.getString(R.string.printLblTbl).uppercase(Locale.getDefault()) + context.getString(R.string.divider) + tabOrderDetail.cart.tableName + splName, 55f, 0)
                }
            }
        }
        // Spacing line. On a network printer it becomes an empty full-width row.
        printText(true, "", 30f, 1)
        if (billType == 9038) {
            printItemCol(arrayOf(context.getString(R.string.orderNo), context.getString(R.string.divider), tabOrderDetail.orderId ?: ""), arrayOf(45, 5, 50), arrayOf(0, 0, 0), false, false)
        } else {
            printItemCol(arrayOf(context.getString(R.string.orderNo), context.getString(R.string.divider), tabOrderDetail.orderId ?: ""), arrayOf(45, 5, 50), arrayOf(0, 0, 0), false, false)
        }
        printItemCol(arrayOf(context.getString(R.string.sales_date_text1).uppercase(Locale.getDefault()), context.getString(R.string.divider), tabOrderDetail.salesDate), arrayOf(45, 5, 50), arrayOf(0, 0, 0), false, false)
        // When waiterID is -1 the closing user's name is shown, otherwise the waiter name. Either
        // falls back to a single space when null.
        val orderTaken = if (tabOrderDetail.cart.waiterID != null && tabOrderDetail.cart.waiterID == -1) tabOrderDetail.cart.userName ?: " " else tabOrderDetail.cart.waiterName
                ?: " "
        printItemCol(arrayOf(context.getString(R.string.order_taken_text1).uppercase(Locale.getDefault()), context.getString(R.string.divider), orderTaken.uppercase(Locale.getDefault())), arrayOf(45, 5, 50), arrayOf(0, 0, 0), false, false)
        printItemCol(arrayOf(context.getString(R.string.order_closed_by1).uppercase(Locale.getDefault()), context.getString(R.string.divider), tabOrderDetail.cart.userName
                ?: " ".uppercase(Locale.getDefault())), arrayOf(45, 5, 50), arrayOf(0, 0, 0), false, false)
        // Type 9039 gets no bill-type block.
        if (billType != 9039) {
            printBillType(tabOrderDetail)
        }
        printItemCol(arrayOf(context.getString(R.string.transtype).uppercase(Locale.getDefault()), context.getString(R.string.divider), tabOrderDetail.cart.tranTypeName), arrayOf(45, 5, 50), arrayOf(0, 0, 0), false, false)
        // The delivery block also needs the customer field to be set, otherwise it prints nothing.
        if (billType == 9038 || billType == 9047) {
            printItemDeliveryDetail(tabOrderDetail, customer)
        }
        // Card details print only for discount status 1 or 3, the two card discount types.
        if (isCardOrderDiscount) {
            printables.add(divider)
            printCardDetail(tabOrderDetail)
        }
        if (isNeedRateCol) {
            printItemCol(arrayOf(context.getString(R.string.qty), context.getString(R.string.item_print_text), context.getString(R.string.rate_print_text), context.getString(R.string.amt_print_text1)), arrayOf(15, 40, 20, 25), arrayOf(0, 0, 2, 2), true, false)
        } else {
            printItemCol(arrayOf(context.getString(R.string.qty), context.getString(R.string.item_print_text), context.getString(R.string.amt_print_text1)), arrayOf(15, 60, 25), arrayOf(0, 0, 2), true, false)
        }
        printables.add(divider)
        // Loop accumulators. itemTotal collects line amounts plus modifiers, totalVat collects tax
        // times quantity, totalQty collects quantities, and totalSaving collects item discounts.
        var itemTotal = 0.0
        var totalVat = 0.0
        var totalQty = 0.0
        var totalSaving = 0.0
        // print cart items
        for (item in tabOrderDetail.cartItemList) {
            // Removed items add nothing to any row, total or quantity.
            if (!item.removalStatus) {
                var itemAmt = item.itemPrice * item.itemQty + item.taxAmt
                // A line amount is price times quantity plus taxAmt, minus discountAmt unless an
                // order-level discount is active. For price 2.000, qty 3, taxAmt 0.100 and
                // discountAmt 0.500, that is 5.600 under an item discount and 6.100 under an order
                // discount.
                if (isOrderDiscount) {
                    itemAmt = item.itemPrice * item.itemQty + item.taxAmt
                } else {
                    itemAmt = item.itemPrice * item.itemQty + item.taxAmt - item.discountAmt
                }
                totalQty += item.itemQty
                // On the internal printer item rows include the rate column. On a network printer
                // printItemDetail's three-column layout is used.
                if (isInternalPrinter) printItemRateDetail(item) else printItemDetail(item)
                // The item remark goes on its own row, indented by a blank 15-wide first column.
                if (item.itemRemark.isNotEmpty()) {
                    printItemCol(arrayOf(" ", item.itemRemark), arrayOf(15, 85), arrayOf(0, 0), false, false)
                }
                printItemOtherCharges(item)
                // Tax is counted as taxAmt per unit times quantity, e.g. 0.100 at qty 3 adds
                // 0.300.
                totalVat += item.taxAmt * item.itemQty
                if (isItemDiscount) {
                    totalSaving += item.discountAmt
                }
                var itemModAmt = 0.0
                // Matching modifiers are printed under the item, and their summed amount is added
                // to itemTotal.
                if (isNeedRateCol) {
                    itemModAmt = printModifierRateDetail(item, tabOrderDetail.cartItemModifierList)
                } else {
                    itemModAmt = printModifierDetail(item, tabOrderDetail.cartItemModifierList)
                }
                itemTotal = itemTotal + itemModAmt + itemAmt
            }
        }
        // The running total starts from items plus modifiers. Service charge and tips are added
        // and the order discount taken off further down.
        var total = 0.0 + itemTotal
        printables.add(divider)
        // The subtotal row prints only when something is added or taken off after it. For example,
        // service 1.500 plus an order discount of 2.000 with no item savings gives 3.500, so it
        // prints.
        if (orderOtherCharges(tabOrderDetail, totalSaving) > 0) {
            printItemCol(arrayOf(context.getString(R.string.sub_total_text1), context.getString(R.string.divider), AppDataFormatter.getPrice(total)), arrayOf(40, 5, 55), arrayOf(0, 0, 2), true, false)
        }
        // Bill type 9035 leaves service charge and tips out of both the total and
        // orderOtherCharges.
        if (billType != 9035 && java.lang.Double.compare(tabOrderDetail.cart.serviceCharge, 0.0) > 0) {
            total += tabOrderDetail.cart.serviceCharge
            printItemCol(arrayOf(context.getString(R.string.lbl_servicecharge), context.getString(R.string.divider), AppDataFormatter.getPrice(tabOrderDetail.cart.serviceCharge)), arrayOf(40, 5, 55), arrayOf(0, 0, 2), false, false)
        }
        if (isOrderDiscount) {
            var refStr: String
            val percentage = tabOrderDetail.cart.discountPercentage
            // The percentage appears in the label only when it is above zero.
            refStr = if (percentage.toDouble() > 0) {
                context.getString(R.string.txt_print_discount) + "(" + tabOrderDetail.cart.discountPercentage + "%)"
            } else {
                context.getString(R.string.txt_print_discount)
            }
            // The discount row only displays the amount; it is subtracted from total at the
            // totalSaving check below.
            printItemCol(arrayOf(refStr, context.getString(R.string.divider), "(-)" + AppDataFormatter.getPrice(tabOrderDetail.cart.discountAmt)), arrayOf(40, 5, 55), arrayOf(0, 0, 2), false, false)
        }
        // Tips count only when non-null and positive, and never for 9035.
        if (billType != 9035 && tabOrderDetail.cart.tips != null && java.lang.Double.compare(tabOrderDetail.cart.tips, 0.0) > 0) {
            total += tabOrderDetail.cart.tips
            printItemCol(arrayOf(context.getString(R.string.lbl_tips), context.getString(R.string.divider), AppDataFormatter.getPrice(tabOrderDetail.cart.tips)), arrayOf(40, 5, 55), arrayOf(0, 0, 2), false, false)
        }
        // The order discount is taken off only when no item savings were counted, matching the
        // rule in orderOtherCharges.
        if (totalSaving == 0.0) {
            total -= tabOrderDetail.cart.discountAmt
        }
        // The label switches to the including-tax text when any item carried tax. The printed
        // total is rounded to three decimals by getValue.
        if (totalVat > 0) {
            printItemCol(arrayOf(context.resources.getString(R.string.lbl_total_including_tax_kd), AppDataFormatter.getPrice(getValue(total))), arrayOf(70, 30), arrayOf(0, 2), true, false)
        } else {
            printItemCol(arrayOf(context.resources.getString(R.string.total_text), context.resources.getString(R.string.divider), AppDataFormatter.getPrice(getValue(total))), arrayOf(40, 5, 55), arrayOf(0, 0, 2), true, false)
        }
        printables.add(divider)
        // Gross is itemTotal minus totalVat. For example, itemTotal 10.500 and totalVat 0.500
        // print a gross of 10.000 and tax of 0.500.
        if (!isTaxInItemPart && totalVat > 0) {
            printItemCol(arrayOf(context.resources.getString(R.string.lbl_total_gross_amt), context.resources.getString(R.string.divider), AppDataFormatter.getPrice(itemTotal - totalVat)), arrayOf(40, 5, 55), arrayOf(0, 0, 2), false, false)
            printItemCol(arrayOf(context.resources.getString(R.string.lbl_total_Tax_amt), context.resources.getString(R.string.divider), AppDataFormatter.getPrice(totalVat)), arrayOf(40, 5, 55), arrayOf(0, 0, 2), false, false)
            printables.add(divider)
        }
        // The payment block is skipped for 8055 and 9038, and printPaymentDetail narrows the types
        // further.
        if (billType != 8055 && billType != 9038) {
            // total here already includes service charge and tips and excludes the order discount.
            // Type 9034 prints it as the refunded amount.
            printPaymentDetail(tabOrderDetail.paymentDetails, total)
        }
        // Only the second part of the separator-split orderRemark is printed, and only when it is
        // not blank.
        val remark = getRemark(tabOrderDetail.cart.orderRemark).second
        if (remark.trim { it <= ' ' }.isNotEmpty()) {
            printText(false, context.getString(R.string.remark_print_text) + remark, 25f, 0)
        }
        var tendAmount = 0.0
        // Tender and change rows are considered only for 9035, 9036 and 9039.
        if (billType == 9035 || billType == 9036 || billType == 9039) {
            val isItemCash = tabOrderDetail.paymentDetails.size != 0
            // The due amount is total less cart.discountAmt, rounded to three places. When
            // payments exist, getCashAmtDetail may replace it with the amount of the first payment
            // whose paymentID is 101.
            var amt = total - tabOrderDetail.cart.discountAmt
            amt = AppDataFormatter.getValue(amt)
            tendAmount = if (isItemCash) {
                getCashAmtDetail(tabOrderDetail, amt)
            } else {
                amt
            }
            // Change rows appear only when the tendered amount exceeds the due figure. For
            // example, tendered 10.000 against 7.250 prints change 2.750.
            if (tabOrderDetail.cart.tendAmount != null && tabOrderDetail.cart.tendAmount > tendAmount) {
                printItemCol(arrayOf(context.getString(R.string.tend_text), context.getString(R.string.divider), AppDataFormatter.getPrice(tabOrderDetail.cart.tendAmount)), arrayOf(40, 5, 55), arrayOf(0, 0, 2), false, false)
                printItemCol(arrayOf(context.getString(R.string.change_text), context.getString(R.string.divider), AppDataFormatter.getPrice(getValue(tabOrderDetail.cart.tendAmount - tendAmount))), arrayOf(40, 5, 55), arrayOf(0, 0, 2), false, false)
                printables.add(divider)
            }
        }
        // The savings line prints only when item discounts were counted.
        if (totalSaving > 0) {
            printItemCol(arrayOf("(" + context.getString(R.string.lblSaveDisc) + AppDataFormatter.getPrice(totalSaving) + ")"), arrayOf(100), arrayOf(0), true, false)
        }
        // The item count is the size of cartItemList, while the quantity sums only items not
        // marked removed.
        printItemCol(arrayOf(context.getString(R.string.total_print_items1).uppercase(Locale.getDefault()) + " (" + tabOrderDetail.cartItemList.size + ')' + " " + context.getString(R.string.total_print_qty).uppercase(Locale.getDefault()) + " (" + AppDataFormatter.getQty(totalQty) + ')'), arrayOf(100), arrayOf(0), false, false)
        // Types 9034 to 9037 print both order time and print time. Types 8055, 9038 and 9039 print
        // only the print time, and any other code prints neither.
        when (billType) {
            9034, 9035, 9036, 9037 -> {
                printItemCol(arrayOf(context.getString(R.string.lbl_ordered_time), context.getString(R.string.divider), AppDataFormatter.getDateTime(tabOrderDetail.transDate)), arrayOf(35, 5, 60), arrayOf(0, 0, 0), false, false)
                printItemCol(arrayOf(context.getString(R.string.lbl_printed_on), context.getString(R.string.divider), AppDataFormatter.getDateTime(Date())), arrayOf(35, 5, 60), arrayOf(0, 0, 0), false, false)
            }
            8055, 9038, 9039 -> printItemCol(arrayOf(context.getString(R.string.lbl_printed_on).uppercase(Locale.getDefault()), context.getString(R.string.divider), AppDataFormatter.getDateTime(Date())), arrayOf(35, 5, 60), arrayOf(0, 0, 0), false, false)
        }

        // printing footer message
        if (tabOrderDetail.appRegistrationDetail.outletDetails.billFooterMsg != null && tabOrderDetail.appRegistrationDetail.outletDetails.billFooterMsg.length != 0) {
            // The footer message is bold and full width, followed by a divider.
            printItemCol(arrayOf(tabOrderDetail.appRegistrationDetail.outletDetails.billFooterMsg), arrayOf(100), arrayOf(0), true, false)
            printables.add(divider)
        }
        // The device line shows appID with deviceName in brackets.
        printItemCol(arrayOf(context.getString(R.string.machineid), context.getString(R.string.divider), tabOrderDetail.appRegistrationDetail.appID + "(" + tabOrderDetail.appRegistrationDetail.deviceName + ")"), arrayOf(45, 5, 50),
                arrayOf(0, 0, 0), false, false)
        if (tabOrderDetail.cart.tranTypeID != null) {
            if (tabOrderDetail.cart.tranTypeID == 1 && billType == 9039) {
                printItemCol(arrayOf(context.getString(R.string.printLblDuration), context.getString(R.string.divider), tabOrderDetail.cart.elapsedTime), arrayOf(45, 5, 50), arrayOf(0, 0, 0), false, false)
            }
        }
        // The version line is empty when package info cannot be read.
        printText(false, appVersion, 27f, 0)
        // InvoiceDetailPrintable is appended last. print then receives invoice_print_count from
        // preferences, which is 1 when unset.
        printables.add(InvoiceDetailPrintable())
        printHelper.print(invoiceCount)
    }

    /**
     * Prints a three-column item row plus a second row with the other name. The row holding the
     * Arabic name is flagged isArabicWord. The amount is price times quantity plus taxAmt, without
     * subtracting discount. printDetail calls this only when isInternalPrinter is false, so the
     * else branch is the one reached.
     */
    private fun printItemDetail(item: CartItem) {
        val itemAmt = item.itemPrice * item.itemQty + item.taxAmt
        if (isInternalPrinter) {
            printItemCol(arrayOf(
                    AppDataFormatter.getQty(item.itemQty),
                    getUOM(item.UOM) + getValue(item.itemName, item.itemAName, true),
                    AppDataFormatter.getPrice(itemAmt)),
                    arrayOf(15, 60, 25),
                    arrayOf(0, 0, 2),
                    false, true)
            printItemCol(arrayOf("", getValue(item.itemName, item.itemAName, false), ""),
                    arrayOf(15, 60, 25),
                    arrayOf(0, 0, 2),
                    false, false)
        } else {
            printItemCol(arrayOf(
                    AppDataFormatter.getQty(item.itemQty),
                    getUOM(item.UOM) + getValue(item.itemName, item.itemAName, false),
                    AppDataFormatter.getPrice(itemAmt)),
                    arrayOf(15, 60, 25),
                    arrayOf(0, 0, 2),
                    false, false)
            printItemCol(arrayOf("", getValue(item.itemName, item.itemAName, true), ""),
                    arrayOf(15, 60, 25),
                    arrayOf(0, 0, 2),
                    false, true)
        }
    }

    /**
     * The rate shows only when quantity exceeds 1. The amount is (price + taxAmt) times quantity,
     * e.g. 2.000 and 0.100 at qty 3 give 6.300. A second row with the other name appears only when
     * the two names differ.
     */
    private fun printItemRateDetail(item: CartItem) {
        val rate = if (java.lang.Double.compare(item.itemQty, 1.0) > 0) {
            AppDataFormatter.getPrice(item.itemPrice)
        } else {
            " "
        }
        val amt = (item.itemPrice + item.taxAmt) * item.itemQty
        if (isInternalPrinter) {
            printItemCol(arrayOf(AppDataFormatter.getQty(item.itemQty), getUOM(item.UOM) + getValue(item.itemName, item.itemAName, true), rate, AppDataFormatter.getPrice(amt)),
                    arrayOf(15, 40, 20, 25), arrayOf(0, 0, 2, 2), false, true)
            if (item.itemAName != item.itemName) {
                printItemCol(arrayOf(" ", getValue(item.itemName, item.itemAName, false), " ", " "),
                        arrayOf(15, 40, 20, 25), arrayOf(0, 0, 2, 2), false, false)
            }
        } else {
            printItemCol(arrayOf(AppDataFormatter.getQty(item.itemQty), getUOM(item.UOM) + getValue(item.itemName, item.itemAName, false), rate, AppDataFormatter.getPrice(amt)),
                    arrayOf(15, 40, 20, 25), arrayOf(0, 0, 2, 2), false, false)
            if (item.itemAName != item.itemName) {
                printItemCol(arrayOf(" ", getValue(item.itemName, item.itemAName, true), " "),
                        arrayOf(15, 40, 20, 25), arrayOf(0, 0, 2, 2), false, true)
            }

        }
    }

    /**
     * Prints every modifier whose itemGuid matches the item, labelled "**" + subItemHName + "--" +
     * subItemName. It returns the sum of modifierQty times subItemSalesPrice, or 0.0 for none.
     * Each call scans the whole modifier list.
     */
    private fun printModifierDetail(item: CartItem, itemMods: List<CartItemModifier>): Double {
        var modItemTotal: Double
        modItemTotal = 0.0
        if (itemMods.isNotEmpty()) {
            for (itemMod in itemMods) {
                if (item.itemGuid == itemMod.itemGuid) {
                    val itemName = "**" + itemMod.subItemHName + "--" + itemMod.subItemName
                    val modAmt = itemMod.modifierQty * itemMod.subItemSalesPrice
                    modItemTotal += modAmt
                    printItemCol(arrayOf(AppDataFormatter.getQty(itemMod.modifierQty), itemName, AppDataFormatter.getPrice(modAmt)),
                            arrayOf(20, 50, 30), arrayOf(0, 0, 2), false, false)
                }
            }
        }
        return modItemTotal
    }

    /**
     * Matches modifiers and sums them the same way as printModifierDetail, but adds a rate column.
     * The rate shows only when the parent item's quantity, not the modifier's, exceeds 1.
     */
    private fun printModifierRateDetail(item: CartItem, itemMods: List<CartItemModifier>): Double {
        var itemName: String
        var rate: String
        var modItemTotal: Double
        modItemTotal = 0.0
        if (itemMods.isNotEmpty()) {
            for (itemMod in itemMods) {
                if (item.itemGuid == itemMod.itemGuid) {
                    rate = if (java.lang.Double.compare(item.itemQty, 1.0) > 0) AppDataFormatter.getPrice(itemMod.subItemSalesPrice) else " "
                    itemName = "**" + itemMod.subItemHName + "--" + itemMod.subItemName
                    val modAmt = itemMod.modifierQty * itemMod.subItemSalesPrice
                    modItemTotal += modAmt
                    printItemCol(arrayOf(AppDataFormatter.getQty(itemMod.modifierQty), itemName, rate, AppDataFormatter.getPrice(modAmt)),
                            arrayOf(20, 35, 20, 25), arrayOf(0, 0, 2, 2), false, false)
                }
            }
        }
        return modItemTotal
    }

    /**
     * Prints each card-discount field that is non-null and not blank after trimming, always in the
     * same order. Blank fields leave no row.
     */
    private fun printCardDetail(tabOrderDetail: TabOrderDetail) {
        val cartDiscountDetail = tabOrderDetail.cartDiscountDetail
        val COL1_TEXT_WT = 45
        val COL2_TEXT_WT = 5
        val COL3_TEXT_WT = 50
        if (cartDiscountDetail.cardNumber != null && cartDiscountDetail.cardNumber.trim().isNotEmpty()) {
            printItemCol(arrayOf(context.getString(R.string.card_number), context.getString(R.string.divider), cartDiscountDetail.cardNumber),
                    arrayOf(COL1_TEXT_WT, COL2_TEXT_WT, COL3_TEXT_WT), arrayOf(0, 0, 0), false, false)
        }
        if (cartDiscountDetail.name != null && cartDiscountDetail.name.trim().isNotEmpty()) {
            printItemCol(arrayOf(context.getString(R.string.lbl_name), context.getString(R.string.divider), cartDiscountDetail.name),
                    arrayOf(COL1_TEXT_WT, COL2_TEXT_WT, COL3_TEXT_WT), arrayOf(0, 0, 0), false, false)
        }
        if (cartDiscountDetail.mobileNumber != null && cartDiscountDetail.mobileNumber.trim().isNotEmpty()) {
            printItemCol(arrayOf(context.getString(R.string.lbl_mobile_no), context.getString(R.string.divider), cartDiscountDetail.mobileNumber),
                    arrayOf(COL1_TEXT_WT, COL2_TEXT_WT, COL3_TEXT_WT), arrayOf(0, 0, 0), false, false)
        }
        if (cartDiscountDetail.emailId != null && cartDiscountDetail.emailId.trim().isNotEmpty()) {
            printItemCol(arrayOf(context.getString(R.string.lbl_email_id), context.getString(R.string.divider), cartDiscountDetail.emailId),
                    arrayOf(COL1_TEXT_WT, COL2_TEXT_WT, COL3_TEXT_WT), arrayOf(0, 0, 0), false, false)
        }
        if (cartDiscountDetail.remark != null && cartDiscountDetail.remark.trim().isNotEmpty()) {
            printItemCol(arrayOf(context.getString(R.string.remark), context.getString(R.string.divider), cartDiscountDetail.remark),
                    arrayOf(COL1_TEXT_WT, COL2_TEXT_WT, COL3_TEXT_WT), arrayOf(0, 0, 0), false, false)
        }
    }

    /**
     * Adds the title block for 9034, 9035, 9036 and 9037, and nothing for other codes. Refund and
     * cancel blocks read reasonMaster.reasonName, so reasonMaster must be present for those types.
     */
    private fun printBillType(tabOrderDetail: TabOrderDetail) {
        val COL1_TEXT_WT = 45
        val COL2_TEXT_WT = 5
        val COL3_TEXT_WT = 50
        when (billType) {
            9034 -> {
                printText(true, context.getString(R.string.print_refundbill), 30f, 0)
                printItemCol(arrayOf(context.getString(R.string.print_refundreson), context.getString(R.string.divider), tabOrderDetail.reasonMaster.reasonName),
                        arrayOf(COL1_TEXT_WT, COL2_TEXT_WT, COL3_TEXT_WT), arrayOf(0, 0, 0), false, false)
                printItemCol(arrayOf(context.getString(R.string.print_orderrefundby), context.getString(R.string.divider), tabOrderDetail.orderRefundBY),
                        arrayOf(COL1_TEXT_WT, COL2_TEXT_WT, COL3_TEXT_WT), arrayOf(0, 0, 0), false, false)
                printables.add(divider)
                isNeedTendAmtDetail = false
            }
            9035 -> {
                printText(true, context.getString(R.string.print_refundbill), 30f, 0)
                printItemCol(arrayOf(context.getString(R.string.print_refundreson), context.getString(R.string.divider), tabOrderDetail.reasonMaster.reasonName),
                        arrayOf(COL1_TEXT_WT, COL2_TEXT_WT, COL3_TEXT_WT), arrayOf(0, 0, 0), false, false)
                printItemCol(arrayOf(context.getString(R.string.print_orderrefundby), context.getString(R.string.divider), tabOrderDetail.orderRefundBY),
                        arrayOf(COL1_TEXT_WT, COL2_TEXT_WT, COL3_TEXT_WT), arrayOf(0, 0, 0), false, false)
                printables.add(divider)
                isNeedTendAmtDetail = true
            }
            9036 -> {
                printText(true, context.getString(R.string.print_duplicatebill), 30f, 0)
                printables.add(divider)
                isNeedTendAmtDetail = false
            }
            9037 -> {
                printText(true, context.getString(R.string.print_cancellededbill), 30f, 0)
                printItemCol(arrayOf(context.getString(R.string.print_cancelreson), context.getString(R.string.divider), tabOrderDetail.reasonMaster.reasonName),
                        arrayOf(COL1_TEXT_WT, COL2_TEXT_WT, COL3_TEXT_WT), arrayOf(0, 0, 0), false, false)
                printItemCol(arrayOf(context.getString(R.string.print_ordercancelby), context.getString(R.string.divider), tabOrderDetail.orderCancelledBY),
                        arrayOf(COL1_TEXT_WT, COL2_TEXT_WT, COL3_TEXT_WT), arrayOf(0, 0, 0), false, false)
                printables.add(divider)
                isNeedTendAmtDetail = false
            }
        }
    }

    /**
     * Copies the texts, widths and alignments into one PrintItemData row. The loop runs over
     * columns only, so colsWidth and align must be at least as long or indexing throws; extra
     * entries are ignored.
     */
    private fun printItemCol(columns: Array<String>, colsWidth: Array<Int>, align: Array<Int>, isBold: Boolean, isArabicWord: Boolean) {
        val data = PrintItemData(columns.size)
        data.isBold = isBold
        data.isArabicWord = isArabicWord
        val widths = data.width
        val aligns = data.align
        val texts = data.text
        var i = 0
        for (ignored in columns) {
            widths[i] = colsWidth[i]
            aligns[i] = align[i]
            texts[i] = columns[i]
            i++
        }
        printables.add(data)
    }

    /**
     * The internal printer honours size, bold and alignment. A network printer instead gets a
     * single bold, full-width row with alignment code 1, so size, isBold and align are dropped
     * there.
     */
    private fun printText(isBold: Boolean, txtLabel: String, size: Float, align: Int) {
        if (isInternalPrinter) {
            val data = PrintTextData(false, isBold, size, txtLabel, align)
            printables.add(data)
        } else {
            printItemCol(arrayOf(txtLabel), arrayOf(100), arrayOf(1), true, false)
        }
    }

    /**
     * add the delivery details
     *
     * @param tabOrderDetail
     */
    private fun printItemDeliveryDetail(tabOrderDetail: TabOrderDetail, customer: Customer?) {
        // Returns early without a customer. Otherwise only the first address is used, and it must
        // exist or indexing throws. Each optional address field is printed only when non-null.
        if (customer == null) {
            return
        }
        val address = customer.address[0]
        val COL1_TEXT_WT = 45
        val COL2_TEXT_WT = 5
        val COL3_TEXT_WT = 50
        printItemCol(arrayOf(context.getString(R.string.hmd_customer_name), context.getString(R.string.divider), customer.customerName
                ?: ""), arrayOf(COL1_TEXT_WT, COL2_TEXT_WT, COL3_TEXT_WT), arrayOf(0, 0, 0), false, false)
        printItemCol(arrayOf(context.getString(R.string.hmd_mobile_number), context.getString(R.string.divider), customer.teleLine1
                ?: ""), arrayOf(COL1_TEXT_WT, COL2_TEXT_WT, COL3_TEXT_WT), arrayOf(0, 0, 0), false, false)
        printItemCol(arrayOf(context.getString(R.string.hmd_area_name), context.getString(R.string.divider), address.areaName
                ?: ""), arrayOf(COL1_TEXT_WT, COL2_TEXT_WT, COL3_TEXT_WT), arrayOf(0, 0, 0), false, false)
        if (address.block != null) printItemCol(arrayOf(context.getString(R.string.hmd_block_name), context.getString(R.string.divider), address.block), arrayOf(COL1_TEXT_WT, COL2_TEXT_WT, COL3_TEXT_WT), arrayOf(0, 0, 0), false, false)
        if (address.street != null) printItemCol(arrayOf(context.getString(R.string.hmd_street_name), context.getString(R.string.divider), address.street), arrayOf(COL1_TEXT_WT, COL2_TEXT_WT, COL3_TEXT_WT), arrayOf(0, 0, 0), false, false)
        if (address.gadda != null) printItemCol(arrayOf(context.getString(R.string.hmd_gedda_name), context.getString(R.string.divider), address.gadda), arrayOf(COL1_TEXT_WT, COL2_TEXT_WT, COL3_TEXT_WT), arrayOf(0, 0, 0), false, false)
        if (address.building != null) printItemCol(arrayOf(context.getString(R.string.hmd_building_name), context.getString(R.string.divider), address.building), arrayOf(COL1_TEXT_WT, COL2_TEXT_WT, COL3_TEXT_WT), arrayOf(0, 0, 0), false, false)
        if (address.buildingFlat != null) printItemCol(arrayOf(context.getString(R.string.hmd_flat_name), context.getString(R.string.divider), address.buildingFlat), arrayOf(COL1_TEXT_WT, COL2_TEXT_WT, COL3_TEXT_WT), arrayOf(0, 0, 0), false, false)
        if (address.buildingFloor != null) printItemCol(arrayOf(context.getString(R.string.hmd_floor_name), context.getString(R.string.divider), address.buildingFloor), arrayOf(COL1_TEXT_WT, COL2_TEXT_WT, COL3_TEXT_WT), arrayOf(0, 0, 0), false, false)
        if (address.deliveryRemark != null) printItemCol(arrayOf(context.getString(R.string.hmd_remark_name), context.getString(R.string.divider), address.deliveryRemark), arrayOf(COL1_TEXT_WT, COL2_TEXT_WT, COL3_TEXT_WT), arrayOf(0, 0, 0), false, false)
        printables.add(divider)
        // The time label and the driver row depend on isDeliveryType. The driver row is added only
        // for delivery.
        val delivery_label = if (tabOrderDetail.isDeliveryType) context.getString(R.string.hmd_delivery_time) else context.getString(R.string.hmd_pickup_time)
        printItemCol(arrayOf(delivery_label, context.getString(R.string.divider), AppDataFormatter.getDeliveryDateTime(tabOrderDetail.deliveryDateTime)), arrayOf(COL1_TEXT_WT, COL2_TEXT_WT, COL3_TEXT_WT), arrayOf(0, 0, 0), false, false)
        if (tabOrderDetail.isDeliveryType) {
            printItemCol(arrayOf(context.getString(R.string.driver_name), context.getString(R.string.divider), tabOrderDetail.driverName
                    ?: ""), arrayOf(COL1_TEXT_WT, COL2_TEXT_WT, COL3_TEXT_WT), arrayOf(0, 0, 0), false, false)
        }
    }

    /**
     * Adds a tax row when taxAmt is positive, showing taxValue as a percentage and taxAmt times
     * quantity. Adds a discount row only under an item discount with a positive discountAmt: the
     * percentage label with a 20-wide column when discountPercentage is above zero, otherwise the
     * amount label with a 5-wide column.
     */
    private fun printItemOtherCharges(item: CartItem) {
        var totalTax: Double
        var totalSav: Double
        if (isTaxInItemPart) {
            totalTax = item.taxAmt.toDouble()
            totalSav = item.discountAmt.toDouble()
        } else {
            totalSav = item.discountAmt.toDouble()
            totalTax = 0.0
        }
        if (java.lang.Double.compare(item.taxAmt, 0.0) > 0) {
            printItemCol(arrayOf(" ", context.getString(R.string.lbl_tax) + " ", context.getString(R.string.divider) + " " + AppDataFormatter.getPercentage(item.taxValue), AppDataFormatter.getPrice(item.taxAmt * item.itemQty)),
                    arrayOf(10, 35, 25, 30), arrayOf(0, 2, 0, 0), false, false)
        }
        if (isItemDiscount and (java.lang.Double.compare(item.discountAmt, 0.0) > 0)) {
            if (java.lang.Double.compare(item.discountPercentage, 0.0) > 0) printItemCol(arrayOf(" ", context.getString(R.string.printLblItemDisc), AppDataFormatter.getPercentage(item.discountPercentage), "(-)" + AppDataFormatter.getPrice(item.discountAmt)),
                    arrayOf(15, 35, 20, 30), arrayOf(0, 0, 2, 2), false, false) else if (java.lang.Double.compare(item.discountPercentage, 0.0) <= 0) {
                printItemCol(arrayOf(" ", context.getString(R.string.printLblItemDiscAmt), AppDataFormatter.getPercentage(item.discountPercentage), "(-)" + AppDataFormatter.getPrice(item.discountAmt)),
                        arrayOf(15, 50, 5, 30), arrayOf(0, 0, 2, 2), false, false)
            }
        }
    }

    /**
     * Returns service charge plus tips (both zero for 9035), plus the order discount when no item
     * savings exist. printDetail only tests whether the result is positive to decide on the
     * subtotal row.
     */
    private fun orderOtherCharges(tabOrderDetail: TabOrderDetail, discount: Double): Double {
        var value = 0.0
        val serviceCharge = if (billType != 9035 && java.lang.Double.compare(tabOrderDetail.cart.serviceCharge, 0.0) > 0) tabOrderDetail.cart.serviceCharge else 0.0
        val tips = if (billType != 9035 && tabOrderDetail.cart.tips != null) {
            if (java.lang.Double.compare(tabOrderDetail.cart.tips, 0.0) > 0) tabOrderDetail.cart.tips else 0.0
        } else 0.0

        // the order discount counts only when no item discount was applied
        if ((discount == 0.0) and (java.lang.Double.compare(tabOrderDetail.cart.discountAmt.toDouble(), 0.0) > 0)) {
            value = tabOrderDetail.cart.discountAmt
        }
        return serviceCharge + tips + value
    }

    /**
     * print payment details
     *
     * @param paymentList
     * @param tendAmount
     */
    private fun printPaymentDetail(paymentList: List<Payment>, tendAmount: Double) {
        val context = context
        // Types 9035, 9036, 9039 and 9047 get one bold row per payment, plus a divider only if at
        // least one payment exists. Type 9034 gets a single refunded-total row showing tendAmount.
        // Other types print nothing.
        when (billType) {
            9035, 9036, 9039, 9047 -> {
                for (payment in paymentList) {
                    printItemCol(arrayOf(context.getString(R.string.printLblPayment).uppercase(Locale.getDefault()), context.getString(R.string.divider), payment.paymentName, AppDataFormatter.getPrice(payment.paymentAmount)), arrayOf(40, 5, 35, 20), arrayOf(0, 0, 0, 2), true, false)
                }
                if (paymentList.size != 0) printables.add(divider)
            }
            9034 -> {
                printItemCol(arrayOf(context.getString(R.string.txt_total_cash_refunded).uppercase(Locale.getDefault()), AppDataFormatter.getPrice(tendAmount)), arrayOf(60, 40), arrayOf(0, 2), true, false)
                printables.add(divider)
            }
        }
    }

    /**
     * Not used by this printer.
     *
     * @param totalAmt
     */
    private fun checkPrintAmount(totalAmt: String) {
        printItemCol(arrayOf(context.getString(R.string.txtAmtToPay),
                context.getString(R.string.divider), totalAmt), arrayOf(40, 5, 55),
                arrayOf(0, 0, 2), true, false)
    }

    /**
     * Splits on "˜". "A˜B" gives (A, B), and text without the separator gives (" ", text). Null,
     * blank or a lone separator gives (" ", " "). Trailing empty pieces are dropped, so "A˜"
     * yields one piece and returns (" ", "A˜").
     */
    private fun getRemark(remarks: String?): Pair<String, String> {
        if (remarks != null && remarks.trim { it <= ' ' }.isNotEmpty()) {
            val remark = remarks.split("˜".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
            return if (remark.size > 1) {
                Pair(remark[0], remark[1])
            } else {
                if (remarks.trim { it <= ' ' } == "˜") {
                    Pair(" ", " ")
                } else {
                    Pair(" ", remarks)
                }
            }
        }
        return Pair(" ", " ")
    }

    /**
     * Returns the amount of the first payment whose paymentID is 101, or itemAmt when none
     * matches.
     */
    private fun getCashAmtDetail(tabOrderDetail: TabOrderDetail, itemAmt: Double): Double {
        var iAmt = itemAmt
        for (payment in tabOrderDetail.paymentDetails) {
            if (payment.paymentID != null && payment.paymentID == 101) {
                iAmt = payment.paymentAmount
                break
            }
        }
        return iAmt
    }

    /**
     * Only the exact, case-sensitive string KG gets the suffix.
     */
    private fun getUOM(uom: String): String {
        return if (uom == "KG") " (KG)" else ""
    }

    private val printerStatus: Boolean
        private get() {
            // The internal printer is used until the preference says otherwise.
            val sharedPreferences = context.getSharedPreferences("MPOS_SECURE_PREF", Context.MODE_PRIVATE)
            return sharedPreferences.getBoolean("prefInternalPrinter", true)
        }

    private val ipAddress: String
        private get() {
            val sharedPreferences = context.getSharedPreferences("MPOS_SECURE_PREF", Context.MODE_PRIVATE)
            return sharedPreferences.getString("billPrinterIpaddress", " ")!!
        }

    private val invoiceCount: Int
        private get() {
            // Missing preference yields 1.
            val sharedPreferences = context.getSharedPreferences("MPOS_SECURE_PREF", Context.MODE_PRIVATE)
            return sharedPreferences.getInt("invoice_print_count", 1)
        }

    private val appVersion: String
        private get() {
            var versionName = ""
            try {
                // versionName can be null, so it falls back to an empty string.
                versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return versionName
        }

    private fun getValue(value: Double): Double {
        var value = value
        try {
            val df = NumberFormat.getInstance(Locale("en", "US")) as DecimalFormat
            df.applyPattern("0.000")
            df.minimumFractionDigits = 3
            value = df.format(value).toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return value
    }

    private fun getString(res: Int): String {
        return context.getString(res)
    }

    private fun getValue(eName: String, aName: String): String {
        var strAName = eName
        strAName = if (isInternalPrinter) {
            if (isArabicEnabled) {
                aName
            } else {
                strAName
            }
        } else {
            if (isArabicEnabled) {
                aName + "#ar"
            } else {
                strAName
            }
        }
        return strAName
    }

    /**
     * Returns aName when isArab, else eName. On a network printer the Arabic name gets "#ar"
     * appended.
     */
    private fun getValue(eName: String, aName: String, isArab: Boolean): String {
        var strAName = eName
        strAName = if (isInternalPrinter) {
            if (isArab) {
                aName
            } else {
                strAName
            }
        } else {
            if (isArab) {
                aName + "#ar"
            } else {
                strAName
            }
        }
        return strAName
    }

    /**
     * True when the language code from LangUtils contains "ar" anywhere in it.
     */
    private fun isArabicEnable(): Boolean {
        val lang = LangUtils.getLanguage(context)
        return lang.contains("ar")
    }

    /**
     * Wraps text into lines of at most noOfCharPerLine characters. Each full-width chunk is cut
     * after its last space, or mid-word when it has none; alignment is not used. "ABC DEF GHI" at
     * width 5 becomes "ABC ", then "DEF ", then "GHI", which is shorter than 5 and ends the loop.
     * Empty input returns null.
     */
    fun processData(dataToBeProcessed: String, noOfCharPerLine: Int, alignment: Int): ArrayList<String>? {
        var data = ""
        val addressLines = ArrayList<String>()
        if (dataToBeProcessed.isEmpty()) {
            return null
        }
        var len = dataToBeProcessed.length
        var w = 0
        while (true) {
            if (data.isNotEmpty()) {
                data += "\n"
            }
            var lineData = dataToBeProcessed.substring(w,
                    w + if (len < noOfCharPerLine) len else noOfCharPerLine)
            val posCount = if (lineData.length < noOfCharPerLine) {
                data += lineData
                0
            } else {
                var selectionLen = noOfCharPerLine
                if (lineData.contains(" ")) {
                    lineData = dataToBeProcessed.substring(w, w + lineData.lastIndexOf(" ") + 1)
                    selectionLen = lineData.length
                }
                data += lineData
                // For a full chunk, len is at least selectionLen, so posCount is nonzero and the
                // loop goes on. It ends only when a chunk shorter than the width is taken.
                len / selectionLen
            }
            if (posCount == 0) {
                break
            }
            // When the text ends exactly on a full chunk, the next pass takes an empty chunk and
            // stops. The split below then drops the trailing empty line.
            len -= lineData.length
            w += lineData.length
        }
        val addressLine = data.split("\n".toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()
        for (line in addressLine) {
            addressLines.add(line)
        }
        return addressLines
    }

    /**
     * -1 and any unknown code map to NO_DISCOUNT.
     */
    private fun getDisCountStatus(disStatus: Int): POSDiscountDialog.DiscountType {
        return when (disStatus) {
            -1 -> POSDiscountDialog.DiscountType.NO_DISCOUNT
            0 -> POSDiscountDialog.DiscountType.ORDER_DISCOUNT
            1 -> POSDiscountDialog.DiscountType.CARD_ORDER_DISCOUNT
            2 -> POSDiscountDialog.DiscountType.ITEM_DISCOUNT
            3 -> POSDiscountDialog.DiscountType.CARD_ITEM_DISCOUNT
            else -> POSDiscountDialog.DiscountType.NO_DISCOUNT
        }
    }

    /**
     * True for ORDER_DISCOUNT and CARD_ORDER_DISCOUNT. Item lines then keep their full amount and
     * the order discount row is printed.
     */
    @Suppress("KotlinConstantConditions")
    private val isOrderDiscount: Boolean
        private get() {
            return when (discStatus) {
                POSDiscountDialog.DiscountType.ORDER_DISCOUNT, POSDiscountDialog.DiscountType.CARD_ORDER_DISCOUNT -> true
                else -> false
            }
        }

    /**
     * True for both item-level discount types. It gates per-item discount rows and the totalSaving
     * sum.
     */
    @Suppress("KotlinConstantConditions")
    private val isItemDiscount: Boolean
        private get() {
            return when (discStatus) {
                POSDiscountDialog.DiscountType.ITEM_DISCOUNT, POSDiscountDialog.DiscountType.CARD_ITEM_DISCOUNT -> true
                else -> false
            }
        }

    /**
     * True for both card discount types, order or item. It gates printCardDetail.
     */
    @Suppress("KotlinConstantConditions")
    private val isCardOrderDiscount: Boolean
        private get() {
            return when (discStatus) {
                POSDiscountDialog.DiscountType.CARD_ORDER_DISCOUNT, POSDiscountDialog.DiscountType.CARD_ITEM_DISCOUNT -> true
                else -> false
            }
        }
}
