/*
 * Builds kitchen tickets for an order and sends them to one or more printers through PrintHelper.
 * onPrint turns the order's cart items and modifiers into one list, with each item followed by its
 * own modifiers. printRunningOrder then prints one ticket for each PrinterMaster linked to the
 * items, and it can also print a summary ticket to the internal printer or to an IP printer set in
 * preferences. Each printKitchen call picks a PrintHelper, takes its printList as the shared
 * printables, appends row objects through printItemCol and printTextDetail, and ends with print.
 * printables, printHelper and isInternalPrinter are instance fields that every printKitchen call
 * overwrites, so tickets must be built one after another.
 */
package com.telnoria.mpos.print

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.core.content.ContextCompat
import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.dao.CartItem
import com.telnoria.mpos.dao.CartItemModifier
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.dao.PrinterMaster
import com.telnoria.mpos.dao.ReasonMasterDao
import com.telnoria.mpos.interfaces.CartType
import com.telnoria.mpos.interfaces.PrintBill
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.LangUtils
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.misc.TabOrderDetail
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.Locale
import javax.inject.Inject

class KitchenPrinter (val context: Context) : PrintBill {
    private val TAG = "KitchenPrinter"
    @Inject
    lateinit var mposCart: MposCartImpl
    @Inject
    lateinit var master: DaoMaster
    /**
     * Points at the current PrintHelper's printList. Calling printItemCol or printTextDetail
     * before a printKitchen overload assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var printables: LinkedList<Printable>
    private lateinit var printHelper: PrintHelper
    /**
     * Set again by every printKitchen call. It picks the separator and text size, decides whether
     * the connection check is skipped, and steers getValue.
     */
    private var isInternalPrinter = false
    /**
     * When false, printRunningOrder prints no per-printer tickets, though the summary ticket can
     * still print.
     */
    var kitchenPrintEnable = true
    var summaryKitchenPrintEnable = true
    private var billType = 0
    /**
     * Turns on the three-column quantity, item and amount layout for item and modifier rows, in
     * place of the quantity and item layout.
     */
    var isPriceNeeded = false
    private var isArabicEnabled = false
    init {
        Log.d(TAG, "KitchenPrinter: init()")
        (context.applicationContext as MposApp).appComponent.inject(this)
        // The language check runs once, so a language change after the object is built is not seen
        // by this instance.
        isArabicEnabled = isArabicEnable
    }

    override fun onPrint(tabOrderDetail: TabOrderDetail, billType: Int) {

        Log.d(TAG, "KitchenPrinter: onPrint()")
        // Kept on the instance, but the printing methods shown do not read it back.
        this.billType = billType
        try {
            master.newSession()
            val kitchenSectionItem: MutableMap<String, MutableList<CartType>> =
                LinkedHashMap()
            // Both branches print the same way. For billType 9040 the only extra step is to
            // replace a null modifier list with an empty one, so getModifier can loop over it.
            if (billType != 9040) {
                printRunningOrder(
                    tabOrderDetail,
                    kitchenSectionItem,
                    getCartTypeItems(tabOrderDetail.cartItemList, tabOrderDetail.cartItemModifierList)
                )
            } else {
                if (tabOrderDetail.cartItemModifierList == null) tabOrderDetail.cartItemModifierList =
                    ArrayList()
                printRunningOrder(
                    tabOrderDetail,
                    kitchenSectionItem,
                    getCartTypeItems(tabOrderDetail.cartItemList, tabOrderDetail.cartItemModifierList)
                )
            }
        } catch (ex: Exception) {
            // Any exception stops the rest of this order's printing. If one printer ticket throws,
            // the remaining printer tickets and the summary ticket are not printed.
            ex.printStackTrace()
        }
    }


    /**
     * @param order order to print
     * @param kitchenSectionItem map key is printer IP, value is list of cart items and modifiers
     * @param cartTypeList list of cart Items and Modifiers
     */
    private fun printRunningOrder(
        order: TabOrderDetail,
        kitchenSectionItem: MutableMap<String, MutableList<CartType>>,
        cartTypeList: List<CartType>
    ) {
        // Each entry from kitchenSectionItems is one PrinterMaster with its items and their
        // modifiers, and each entry gets its own ticket.
        if (kitchenPrintEnable) {
            kitchenSectionItems(order.cartItemList, order.cartItemModifierList).forEach { (printer, list) -> printKitchen(printer, order, list) }
        }
        // The summary ticket uses cartTypeList, the whole order, rather than the per-printer
        // split.
        if (summaryKitchenPrintEnable) {
            var printerIP: String
            // printerStatus defaults to true when the preference is missing, so the summary goes
            // to the internal printer unless that flag is set to false.
            if (printerStatus) {
                printerIP = "" //setting '' indicates use internal printer as default
                printKitchen(printerIP, order, cartTypeList)
            } else {
                // ipAddress defaults to a single space. That passes the isNotEmpty check below,
                // and the String overload of printKitchen then trims it to empty and uses the
                // internal printer.
                printerIP = ipAddress
                if (printerIP.isNotEmpty()) {
                    printKitchen(printerIP, order, cartTypeList)
                }
            }
        }
    }

    /**
     * @param printerMaster printer the items are linked to
     * @param order Checkout order Data
     * @param cartTypeList list of cart items and modifier items
     */
    private fun printKitchen(printerMaster: PrinterMaster, order: TabOrderDetail, cartTypeList: List<CartType>) {
        var separator = "--------------------------------------"
        // Only printer source 113, or source 114 together with option 116, gets a PrintHelper.
        // Every other combination returns before any row is added.
        if (printerMaster.getPrinterSource() != null && printerMaster.getPrinterSource() == 113) {
            isInternalPrinter = true
            printHelper = PrintHelper(WeakReference(context))
            separator = "--------------------------------------"
        } else {
            if (printerMaster.getPrinterSource() != null && printerMaster.getPrinterSource() == 114) {
                if (printerMaster.getPrinterOption() != null && printerMaster.getPrinterOption() == 116) {
                    isInternalPrinter = false
                    separator = "-------------------------------------------"
                    // The network helper is built from the printer's stored configuration rather
                    // than from a bare IP.
                    printHelper = PrintHelper(printerMaster.getPrinterConfig(), WeakReference(context))
                } else {
                    separator = "--------------------------------------"
                    // no PrintHelper drives this printer: skip it, don't print on the previous one
                    return
                }
            } else return
        }
        // Every row added from here on goes into this helper's own list, which print later sends
        // out.
        printables = printHelper.printList
        if (!isInternalPrinter) {
            // Only non-internal printers are checked for a connection. If the check fails, the
            // ticket is dropped and no other printer is tried.
            if (!printHelper.isPrinterConnected) {
                Log.d(TAG, "Is printer not connected..?????")
                return
            }
        }

        //block outlet
        printItemCol(arrayOf(order.appRegistrationDetail.outletDetails.outletName), arrayOf(100), arrayOf(1), 3)

        //block KOT Number
        if (order.cart.tranTypeID == null || order.cart.tranTypeID != 1) {
            printTextDetail(
                false,
                false,
                40.0f,
                1,
                getString(R.string.kotoption) + getString(R.string.divider) + order.orderId
            )
        } else {
            val splitFooter =
                if (order.cart.splitId == null || order.cart.splitId != -1L) "/" + order.cart.splitName.toString() else ""
            printTextDetail(
                false, false, 40.0f, 0, getString(R.string.kotoption)
                        + getString(R.string.divider)
                        + order.orderId +
                        getString(R.string.printLblKitchenSpaceKOT1)
                        + getString(R.string.printLblTbl)
                        + getString(R.string.divider)
                        + (order.cart.tableName + " " + splitFooter)
            )
        }

        // block Line
        val normalTextSize =
            if (isInternalPrinter) 30.0f else 24.0f
        printTextDetail(false, false, normalTextSize, 0, separator)

        //block order Date
        printItemCol(arrayOf(AppDataFormatter.getDateTimes(Date())), arrayOf(100), arrayOf(0), 3)

        //block who taken this order
        if (order.cart.waiterID == null || order.cart.waiterID != -1) {
            printItemCol(
                arrayOf(getString(R.string.order_taken_text1), "${order.cart.waiterName ?: " "}"),
                arrayOf(50, 50),
                arrayOf(0, 0),
                3
            )
        }

        //block who closes this order
        printItemCol(
            arrayOf(getString(R.string.order_closed_by), "${order.cart.userName ?: " "}"),
            arrayOf(50, 50),
            arrayOf(0, 0),
            3
        )
        // The cancel check comes first, so a cancelled order that is also new prints the cancel
        // label and not the new-order label.
        when {
            order.cart.successState != null && order.cart.successState == -1 -> {
                //block Cancel Order
                printItemCol(
                    arrayOf(
                        getString(R.string.cancel_order).uppercase(Locale.getDefault()),
                        order.cart.tranTypeName
                    ), arrayOf(65, 35), arrayOf(0, 0), 3
                )
            }
            order.isNewOrder -> {
                //block for newOrder
                printItemCol(
                    arrayOf(
                        getString(R.string.newOrder).uppercase(Locale.getDefault()),
                        order.cart.tranTypeName
                    ), arrayOf(65, 35), arrayOf(0, 0), 3
                )
            }
            else -> {
                //block for running order
                printItemCol(
                    arrayOf(
                        getString(R.string.running_order).uppercase(Locale.getDefault()),
                        order.cart.tranTypeName
                    ), arrayOf(65, 35), arrayOf(0, 0), 3
                )
            }
        }

        // block Total
        var totalQty = 0.0
        // The column widths here match the ones in printCartItem: 20/50/30 with price, 20/80
        // without price (item rows themselves use 20/60/20).
        if (isPriceNeeded) {
            printItemCol(
                arrayOf(
                    getString(R.string.qty),
                    getString(R.string.item_print_text),
                    getString(R.string.amt_print_text1)
                ), arrayOf(20, 50, 30), arrayOf(0, 0, 2), 3
            )
            printTextDetail(false, false, normalTextSize, 0, separator)
        } else {
            printItemCol(
                arrayOf(getString(R.string.qty), getString(R.string.item_print_text)),
                arrayOf(20, 80),
                arrayOf(0, 0),
                3
            )
            printTextDetail(false, false, normalTextSize, 0, separator)
        }
        for (obj in cartTypeList) {

            if (obj is CartItem) {
                val cartItem = obj
                // Only CartItem quantities are added up, not modifier quantities. Modifiers follow
                // their item in cartTypeList, so the rows come out as item, remark lines, then its
                // modifiers.
                totalQty += cartItem.itemQty
                printCartItem(cartItem, order.cart.tranTypeID)
                // A non-empty remark is printed below the item, one indented row per non-blank
                // piece after the split. If the split gives no pieces, the whole remark is printed
                // as one row.
                if (cartItem.itemRemark.isNotEmpty()) {
                    val listSplited = cartItem.itemRemark.split(*charArrayOf()).toTypedArray()
                    if (listSplited.isEmpty()) {
                        printItemCol(
                            arrayOf(" ", cartItem.itemRemark),
                            arrayOf(15, 85),
                            arrayOf(0, 0),
                            3
                        )
                    } else {
                        for (line in listSplited) {
                            if (line.trim().isNotEmpty()) printItemCol(
                                arrayOf(" ", line),
                                arrayOf(15, 85),
                                arrayOf(0, 0),
                                3
                            )
                        }
                    }
                }
                // Modifiers are looked up again from the order's full modifier list by itemGuid,
                // not taken from cartTypeList.
                val modifiers = getModifier(cartItem, order.cartItemModifierList)
                for (m in modifiers) {
                    printModifierItem(m)
                }
            }
            // A removed item still prints, followed by a void row with the reason name when
            // voidReason finds one.
            if (obj is CartItem && obj.removalStatus) {
                printItemCol(
                    arrayOf(" ", getString(R.string.voided_item) + voidReason(obj)),
                    arrayOf(15, 85),
                    arrayOf(0, 1),
                    3
                )
            }
        }

        printTextDetail(false, false, normalTextSize, 0, separator)
        // The remark block is printed only when the order remark has non-whitespace text. Its
        // closing separator always uses 24f, whatever the printer type.
        if (order.cart.orderRemark != null && order.cart.orderRemark.trim().isNotEmpty()) {
            printItemCol(
                arrayOf(
                    getString(R.string.remark_text) + getString(R.string.divider),
                    order.cart.orderRemark ?: ""
                ), arrayOf(40, 50), arrayOf(0, 0), 3
            )
            printTextDetail(false, false, 24.0f, 0, separator)
        }

        // The item count is cartTypeList.size, and that list includes modifier entries. For
        // example, two items of quantity 2 with one modifier each print an item count of 4 and a
        // quantity of 4.
        printItemCol(
            arrayOf(
                getString(R.string.printLblItem)
                        + getString(R.string.divider)
                        + cartTypeList.size.toString(),
                getString(R.string.printLblQty)
                        + getString(R.string.divider)
                        + AppDataFormatter.getQty(totalQty)
            ),
            arrayOf(50, 50),
            arrayOf(0, 2),
            3
        )
        // The footer row comes only from this PrinterMaster's settings. The String overload has no
        // footer.
        if (printerMaster.footerMessageStatus()) {
            val message = printerMaster.footerMessage();
            printItemCol(arrayOf(message), arrayOf(100), arrayOf(1), 3)
        }
        val datetime = AppDataFormatter.getDateTime(Date())
        printItemCol(
            arrayOf(
                getString(R.string.lbl_printed_on),
                getString(R.string.divider),
                datetime
            ),
            arrayOf(30, 5, 65),
            arrayOf(0, 0, 0),
            3
        )

        //block advertisement
        val banner = Printable {
            // The !! throws NullPointerException if the logo drawable cannot be loaded.
            val icon: Drawable = ContextCompat.getDrawable(context, R.drawable.ic_logo)!!
            PrintBanner(icon)
        }
        printables.add(banner)
        // The number of copies comes from the printer's setting. The String overload always asks
        // for 1.
        val count = printerMaster.getPrintCount()

        printHelper.print(count)
    }

    /**
     * Builds the summary ticket with the same layout as the PrinterMaster overload, without the
     * footer and printed-on rows. A blank or whitespace IP selects the internal printer.
     */
    private fun printKitchen(printerIP: String, order: TabOrderDetail, cartTypeList: List<CartType>) {
        var separator = "--------------------------------------"
        if (printerIP.trim().isEmpty()) {
            isInternalPrinter = true
            printHelper = PrintHelper(WeakReference(context))
        } else {
            isInternalPrinter = false
            separator = "-------------------------------------------"
            // The helper is created from the raw IP, so connection details come only from
            // PrintHelper.
            printHelper = PrintHelper(printerIP, WeakReference(context))
        }
        printables = printHelper.printList
        if (!isInternalPrinter) {
            // As in the other overload, an unreachable network printer means nothing is printed,
            // with no fallback to the internal printer.
            if (!printHelper.isPrinterConnected) {
                Log.d(TAG, "Is printer not connected..?????")
                return
            }
        }

        //block outlet
        printItemCol(
            arrayOf(order.appRegistrationDetail.outletDetails.outletName),
            arrayOf(100),
            arrayOf(1),
            3
        )

        //block KOT Number
        if (order.cart.tranTypeID == null || order.cart.tranTypeID != 1) {
            printTextDetail(
                false,
                false,
                40.0f,
                1,
                getString(R.string.kotoption) + getString(R.string.divider) + order.orderId
            )
        } else {
            val splitFooter =
                if (order.cart.splitId == null || order.cart.splitId != -1L) "/" + order.cart.splitName.toString() else ""
            printTextDetail(
                false, false, 40.0f, 0, getString(R.string.kotoption)
                        + getString(R.string.divider)
                        + order.orderId + getString(R.string.printLblKitchenSpaceKOT1)
                        + getString(R.string.printLblTbl) + getString(R.string.divider) +
                        (order.cart.tableName + " " + splitFooter)
            )
        }

        // block Line
        val normalTextSize =
            if (isInternalPrinter) 30.0f else 24.0f
        printTextDetail(false, false, normalTextSize, 0, separator)

        //block order Date
        printItemCol(
            arrayOf(AppDataFormatter.getDateTimes(Date())),
            arrayOf(100),
            arrayOf(0),
            3
        )

        //block who taken this order
        if (order.cart.waiterID == null || order.cart.waiterID != -1) {
            printItemCol(
                arrayOf(getString(R.string.order_taken_text1), "${order.cart.waiterName ?: " "}"),
                arrayOf(50, 50),
                arrayOf(0, 0),
                3
            )
        }

        //block who closes this order
        printItemCol(
            arrayOf(getString(R.string.order_closed_by), "${order.cart.userName ?: " "}"),
            arrayOf(50, 50),
            arrayOf(0, 0),
            3
        )
        when {
            order.cart.successState != null && order.cart.successState == -1 -> {
                //block Cancel Order
                printItemCol(
                    arrayOf(
                        getString(R.string.cancel_order).uppercase(Locale.getDefault()),
                        order.cart.tranTypeName
                    ), arrayOf(65, 35), arrayOf(0, 0), 3
                )
            }
            order.isNewOrder -> {
                //block for newOrder
                printItemCol(
                    arrayOf(
                        getString(R.string.newOrder).uppercase(Locale.getDefault()),
                        order.cart.tranTypeName
                    ), arrayOf(65, 35), arrayOf(0, 0), 3
                )
            }
            else -> {
                //block for running order
                printItemCol(
                    arrayOf(
                        getString(R.string.running_order).uppercase(Locale.getDefault()),
                        order.cart.tranTypeName
                    ), arrayOf(65, 35), arrayOf(0, 0), 3
                )
            }
        }

        // block Total
        var totalQty = 0.0
        if (isPriceNeeded) {
            printItemCol(
                arrayOf(
                    getString(R.string.qty),
                    getString(R.string.item_print_text),
                    getString(R.string.amt_print_text1)
                ), arrayOf(20, 50, 30), arrayOf(0, 0, 2), 3
            )
            printTextDetail(false, false, normalTextSize, 0, separator)
        } else {
            printItemCol(
                arrayOf(getString(R.string.qty), getString(R.string.item_print_text)),
                arrayOf(20, 80),
                arrayOf(0, 0),
                3
            )
            printTextDetail(false, false, normalTextSize, 0, separator)
        }
        for (obj in cartTypeList) {

            if (obj is CartItem) {
                val cartItem = obj
                // The summary ticket's quantity adds up every item in the order, across all
                // printers.
                totalQty += cartItem.itemQty
                printCartItem(cartItem, order.cart.tranTypeID)
                if (cartItem.itemRemark.isNotEmpty()) {
                    val listSplited = cartItem.itemRemark.split(*charArrayOf()).toTypedArray()
                    if (listSplited.isEmpty()) {
                        printItemCol(
                            arrayOf(" ", cartItem.itemRemark),
                            arrayOf(15, 85),
                            arrayOf(0, 0),
                            3
                        )
                    } else {
                        for (line in listSplited) {
                            if (line.trim().isNotEmpty()) printItemCol(
                                arrayOf(" ", line),
                                arrayOf(15, 85),
                                arrayOf(0, 0),
                                3
                            )
                        }
                    }
                }
                val modifiers = getModifier(cartItem, order.cartItemModifierList)
                for (m in modifiers) {
                    printModifierItem(m)
                }
            }
            if (obj is CartItem && obj.removalStatus) {
                printItemCol(
                    arrayOf(" ", getString(R.string.voided_item) + voidReason(obj)),
                    arrayOf(15, 85),
                    arrayOf(0, 1),
                    3
                )
            }
        }

        printTextDetail(false, false, normalTextSize, 0, separator)
        if (order.cart.orderRemark != null && order.cart.orderRemark.trim().isNotEmpty()) {
            printItemCol(
                arrayOf(
                    getString(R.string.remark_text) + getString(R.string.divider),
                    order.cart.orderRemark ?: ""
                ), arrayOf(40, 50), arrayOf(0, 0), 3
            )
            printTextDetail(false, false, 24.0f, 0, separator)
        }

        printItemCol(
            arrayOf(
                getString(R.string.printLblItem)
                        + getString(R.string.divider)
                        + cartTypeList.size.toString(),
                getString(R.string.printLblQty)
                        + getString(R.string.divider)
                        + AppDataFormatter.getQty(totalQty)
            ),
            arrayOf(50, 50),
            arrayOf(0, 2),
            3
        )

        //block advertisement
        val banner = Printable {
            val icon: Drawable = ContextCompat.getDrawable(context, R.drawable.ic_logo)!!
            PrintBanner(icon)
        }
        printables.add(banner)

        // The summary ticket is always requested once.
        printHelper.print(1)
    }

    /**
     * Prints two rows per item: the first uses itemName and the second uses itemAName, through
     * getValue with isArab false and then true.
     */
    private fun printCartItem(cartItem: CartItem, tranType: Int) {
        if (isPriceNeeded) {
            // The line amount is unit price times quantity, plus tax, minus discount. For example,
            // 5.0 × 2 + 1.0 − 0.5 = 10.5.
            val price = cartItem.itemPrice * cartItem.itemQty + cartItem.taxAmt - cartItem.discountAmt

            printItemCol(
                arrayOf(
                    AppDataFormatter.getQty(cartItem.itemQty),
                    getValue(cartItem.itemName,cartItem.itemAName,false),
                    AppDataFormatter.getPrice(price)
                ), arrayOf(20, 50, 30), arrayOf(0, 0, 2), 3
            )
            printItemCol(
                arrayOf(
                    " ",
                    getValue(cartItem.itemName,cartItem.itemAName,true),
                    " "
                ), arrayOf(20, 50, 30), arrayOf(0, 0, 2), 3
            )
        } else {
            val staffMealStatus = if (cartItem.isTakeAway) "" else ""
            // tranType 3 takes the first value. Any other value takes staffMealStatus, which is
            // chosen by isTakeAway.
            val takewayStatuslbl = if (tranType == 3) "" else staffMealStatus

            printItemCol(
                arrayOf(AppDataFormatter.getQty(cartItem.itemQty),
                    getValue(cartItem.itemName,cartItem.itemAName,false),
                    takewayStatuslbl
                ), arrayOf(
                    20,
                    60,
                    20
                ), arrayOf(0, 0, 2), 3
            )
            printItemCol(
                arrayOf(" ",
                    getValue(cartItem.itemName,cartItem.itemAName,true),
                    " "
                ), arrayOf(
                    20,
                    60,
                    20
                ), arrayOf(0, 0, 2), 3
            )
        }
    }

    /**
     * A modifier row is marked with "**" and shows the parent name, then "--", then the sub-item
     * name.
     */
    private fun printModifierItem(m: CartItemModifier) {

        if (isPriceNeeded) {
            val itemQty = AppDataFormatter.getQty(m.modifierQty)
            // The modifier amount is its quantity times subItemSalesPrice, with no tax or
            // discount. For example, 2 × 1.5 = 3.0.
            val itemPrice = AppDataFormatter.getPrice(m.modifierQty * m.subItemSalesPrice)

            printItemCol(
                arrayOf(itemQty, "**"+m.subItemHName +"--" + m.subItemName, itemPrice),
                arrayOf(20, 50, 30),
                arrayOf(0, 0, 2),
                3
            )
        } else {
            // Without prices, the quantity shows only when it is above 1. A quantity of 1 leaves a
            // blank, and 2 prints as the formatted quantity.
            val qty = if (m.modifierQty > 1) AppDataFormatter.getQty(m.modifierQty) else " "
            val itemName = m.subItemHName + "--" + m.subItemName
            printItemCol(
                arrayOf(qty, "**", itemName),
                arrayOf(9, 11, 80),
                arrayOf(0, 0, 0),
                3
            )
        }
    }

    /**
     * Appends one multi-column row to the current printables. colsWidth and align must each have
     * at least as many entries as colText, or the copy loop throws ArrayIndexOutOfBoundsException.
     */
    private fun printItemCol(
        colText: Array<String>,
        colsWidth: Array<Int>,
        align: Array<Int>,
        printType: Int
    ) {
        // The row object is sized from the text count, and its width, align and text arrays are
        // filled in place.
        val item = PrintItemData(colText.size)
        item.printType = printType
        val width = item.width
        val align1 = item.align
        val text = item.text
        var index = 0
        for (s in colText) {
            width[index] = colsWidth[index]
            align1[index] = align[index]
            text[index] = colText[index]
            index++
        }
        printables.add(item)
    }

    private fun printTextDetail(
        underLine: Boolean,
        bold: Boolean,
        textSize: Float,
        alignType: Int,
        txtLabel: String
    ) {
        // The constructor takes the label before the alignment, which is the opposite of this
        // method's parameter order.
        val detail = PrintTextData(underLine, bold, textSize, txtLabel, alignType)
        printables.add(detail)
    }


    /** The divider and the name of the reason the item was voided with; empty when it has none. */
    private fun voidReason(cartItem: CartItem): String {
        // Opens a fresh DAO session for every voided item and takes the first reason whose
        // ReasonId matches the item's reasonId.
        val reason = master.newSession().reasonMasterDao.queryBuilder()
            .where(ReasonMasterDao.Properties.ReasonId.eq(cartItem.reasonId)).list().firstOrNull()
        return if (reason == null) "" else getString(R.string.divider) + reason.reasonName
    }

    /**
     * Returns, in list order, the modifiers whose itemGuid equals the item's. An item with no
     * modifiers gets an empty list.
     */
    private fun getModifier(
        cartItem: CartItem,
        cartItemModifierList: List<CartItemModifier>
    ): List<CartItemModifier> {
        val list: MutableList<CartItemModifier> = ArrayList()
        for (cm in cartItemModifierList) {
            if (cartItem.itemGuid == cm.itemGuid) {
                list.add(cm)
            }
        }
        return list
    }

    /**
     * Does the same itemGuid match as getModifier, but takes its modifiers from a mixed
     * item-and-modifier list and skips the CartItem entries.
     */
    private fun getModifierItem(cartItem: CartItem, cartTypeList: List<CartType>): List<CartItemModifier> {
        val list: MutableList<CartItemModifier> = ArrayList()
        for (cm in cartTypeList) {
            if (cm is CartItemModifier) {
                if (cartItem.itemGuid == cm.itemGuid) {
                    list.add(cm)
                }
            }
        }
        return list
    }

    /**
     * Merges every entry in the list that has bean1's itemCode, including bean1 itself if it is
     * there, but only when bean1 has no remark. The matches are removed from the list and their
     * quantity, discount and tax totals are written onto bean1.
     */
    private fun getCartItem(bean1: CartItem, cartItemList: MutableList<CartItem>): Boolean {
        val cartItems: MutableListIterator<CartItem> = cartItemList.listIterator()
        var groupExists = false
        var itemCount = 0.0
        var discount = 0.0
        var tax = 0.0
        while (cartItems.hasNext()) {
            val bean = cartItems.next()
            // For example, entries of quantity 1 and 2 with the same code give bean1 a quantity of
            // 3, remove both entries and return true. A later call for the second entry finds no
            // match and returns false.
            if (bean.itemCode == bean1.itemCode) {
                // The remark checked is bean1's, not each matched entry's. When bean1 has a
                // remark, nothing is merged and the result is false.
                if (bean1.itemRemark.isEmpty()) {
                    // no remark, so merge the same items
                    itemCount += bean.itemQty
                    discount += bean.discountAmt
                    tax += bean.taxAmt
                    cartItems.remove()
                    groupExists = true
                }
            }
        }
        // store the merged totals on bean1
        if (groupExists) {
            bean1.itemQty = itemCount
            bean1.discountAmt = discount
            bean1.taxAmt = tax
        }
        return groupExists
    }

    /**
     * Removes every entry that shares bean1's itemCode. ListIterator.remove keeps the loop valid
     * while the list shrinks.
     */
    private fun removeCartItem(bean1: CartItem, cartItemList: MutableList<CartItem>) {
        val cartItems = cartItemList.listIterator()
        while (cartItems.hasNext()) {
            val bean = cartItems.next()
            if (bean.itemCode == bean1.itemCode) {
                cartItems.remove()
            }
        }
    }

    /**
     * Removes, by itemGuid, the modifiers that belong to bean1.
     */
    private fun removeModifierItem(bean1: CartItem, cartItemModifierList: MutableList<CartItemModifier>) {
        val listIterator = cartItemModifierList.listIterator()
        while (listIterator.hasNext()) {
            val cartItemModifier = listIterator.next()
            if (bean1.itemGuid == cartItemModifier.itemGuid) {
                listIterator.remove()
            }
        }
    }

    /**
     * kitchenSectionItem fills the map keyed by printer IP with cart items and their modifiers
     */
    private fun kitchenSectionItem(
        kitchenSectionItem: MutableMap<String, MutableList<CartType>>,
        cartTypeList: List<CartType>
    ) {
        val session = master.newSession()
        for (obj in cartTypeList) {
            if (obj is CartItem) {
                val database = session.database
                // Joins the printer tables so that each physical printer IP linked to this item
                // code comes back as one row. An item linked to two printers is added under both
                // IPs.
                val kotPrinterCursor = database.rawQuery(
                    "select PPM.Printer_IP,IPl.Item_Code from Printer_Master as PM inner join  Physical_Logical_Printer_Link PLP on PM.Printer_ID=PLP.Logical_Printer_ID inner join  Physical_Printer_master PPM on  PPM._id=PLP.Physical_printer_id  inner  join Item_printer_link  IPL on IPL.printer_ID=PM.Printer_ID where item_code=?",
                    arrayOf(obj.itemCode.toString())
                )
                if (kotPrinterCursor.moveToFirst()) {
                    do {
                        //printable cartItems list as per printer ip address
                        val cartItems = kitchenSectionItem[kotPrinterCursor.getString(0)]
                        if (cartItems != null) {
                            cartItems.add(obj)
                        }
                        if (cartItems != null) {
                            cartItems.addAll(getModifierItem(obj, cartTypeList))
                        }
                    } while (kotPrinterCursor.moveToNext())
                }
                // Each item's cursor is closed before the next query. session.clear() runs once,
                // after all items are done.
                kotPrinterCursor.close()
            }
        }
        session.clear()
    }

    /**
     * Maps each PrinterMaster returned by mposCart to the items whose printerId matches its id,
     * with each item followed by its modifiers.
     */
    private fun kitchenSectionItems(cartItems: List<CartItem>, cartItemModifiers: List<CartItemModifier>): Map<PrinterMaster, List<CartType>> {
        val hashMap = mutableMapOf<PrinterMaster, List<CartType>>()
        val cartTypeList = mposCart.getItemPrinterLink(cartItems)
        //combine cart items and its modifiers
        val cartTypes = getCartTypeItems(cartTypeList, cartItemModifiers);
        val printerMasters = mposCart.getPrinterMasters(CartItem().getPrinterMasterIds(cartTypeList))
        printerMasters.forEach {
            // Items whose printerId matches none of the returned printers are left out of every
            // per-printer ticket.
            hashMap.putAll(mapOf(it to getCartTypeItems(it, cartTypes)))
        }
        return hashMap
    }

    private fun getCartTypeItems(printerMaster: PrinterMaster, cartTypes: List<CartType>): List<CartType> {
        val printerCartTypes = mutableListOf<CartType>()
        cartTypes.forEach {
            if (it.isCartItem()) {
               // Compares the printer id, converted to Int, with the item's printerId. The
               // matching item is added first and its modifiers straight after it.
               if (printerMaster.getId().toInt() == (it as CartItem).printerId) {
                   // fetch modifier and items together
                   printerCartTypes.add(it)
                   printerCartTypes.addAll(getModifierItem(it, cartTypes))
               }
            }
        }
        return printerCartTypes
    }

    /**
     * @param cartItemList list of cart items
     * @param cartItemModifierList list of modifier items
     */
    private fun getCartTypeItems(
        cartItemList: List<CartItem>,
        cartItemModifierList: List<CartItemModifier>
    ): List<CartType> {
        // Flattens the data into item, that item's modifiers, next item, and so on. This is the
        // order that printKitchen and getModifierItem expect.
        val cartTypeList: MutableList<CartType> = ArrayList()
        for (cartItem in cartItemList) {
            val modifierList = getModifier(cartItem, cartItemModifierList)
            cartTypeList.add(cartItem)
            cartTypeList.addAll(modifierList)
        }
        return cartTypeList
    }

    /**
     *
     * @param cartItemList list of cart items
     * @param cartItemModifierList lis of modifiers items
     */
    private fun getSummarisedItems(cartItemList: List<CartItem>, cartItemModifierList: List<CartItemModifier>): List<CartType> {
        val cartTypeList: MutableList<CartType> = ArrayList()
        // The mutating helpers work on these copies, so the loop over cartItemList is never
        // changed while it runs.
        val cartItemsList = ArrayList<CartItem>()
        cartItemsList.addAll(cartItemList)
        val cartModifiersList = ArrayList<CartItemModifier>()
        cartModifiersList.addAll(cartItemModifierList)
        for (cartItem in cartItemList) {
            val modifierList = getModifier(cartItem, cartModifiersList)
            // An item whose modifiers were already removed from the copy also takes this path.
            if (modifierList.isEmpty()) {
                //combine similar items and its quantity (cart item)
                val added: Boolean = getCartItem(cartItem, cartItemsList)
                // An item with a remark is listed on its own, and every entry with its code is
                // then removed from the copy. Later remark-free items with that code find nothing
                // to merge and are not added.
                if (cartItem.itemRemark.trim().isNotEmpty()) {
                    cartTypeList.add(cartItem)
                    removeCartItem(cartItem, cartItemsList)
                } else if (added) {
                    //cart item not have modifier then just add quantities of same cart items in summary bill
                    cartTypeList.add(cartItem)
                }
            } else {
                // here if cart item have any modifiers then add in summary bill with its modifier and not merge with same items
                cartTypeList.add(cartItem)
                cartTypeList.addAll(modifierList)
                // Removing the item and its modifiers from the copies keeps later items from
                // merging with them.
                removeCartItem(cartItem, cartItemsList)
                removeModifierItem(cartItem, cartModifiersList)
            }
        }
        Log.d(TAG, "cartTypeList  size " + cartTypeList.size)
        return cartTypeList
    }


    private val printerStatus: Boolean
        get() = context.getSharedPreferences(
            "MPOS_SECURE_PREF",
            Context.MODE_PRIVATE
        ).getBoolean("prefInternalPrinter", true)
    /**
     * getString returns a nullable type, so !! is there only to satisfy the type. The default
     * value means it does not return null here.
     */
    private val ipAddress: String
        get() = context.getSharedPreferences(
            "MPOS_SECURE_PREF",
            Context.MODE_PRIVATE
        ).getString("billPrinterIpaddress", " ")!!

    /**
     * Returns the package versionName, or an empty string when it is null or the package lookup
     * fails.
     */
    private val appVersion: String
        get() = try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            pInfo.versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }

    private fun getString(res: Int): String {
        return context.getString(res)
    }

    /**
     * Returns aName when isArabicEnabled is set and eName otherwise. Both printer branches pick
     * the same value.
     */
    private fun getValue(eName: String, aName: String): String {
        var value = eName
        if (isInternalPrinter) {
            if (isArabicEnabled) {
                value = aName
            }
        } else {
            if (isArabicEnabled) {
                value = aName + ""
            }
        }
        return value
    }
    /**
     * Returns aName when isArab is true and eName otherwise. The result does not depend on
     * isInternalPrinter.
     */
    private fun getValue(eName: String, aName: String, isArab: Boolean): String {
        var value = eName
        if (isInternalPrinter) {
            if (isArab) {
                value = aName
            }
        } else {
            if (isArab) {
                value = aName + ""
            }
        }
        return value
    }
    /**
     * Reads the current language from LangUtils on every access. The class reads it only once, in
     * init.
     */
    private val isArabicEnable: Boolean
        get() {
            val language = LangUtils.getLanguage(context)
            val ar = ""
            return language.contains(ar)
        }
}
