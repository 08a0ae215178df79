/*
 * Builds a printed receipt for one order and sends it either to the device's internal printer or
 * to a network printer, chosen from shared preferences. onPrint stores the bill type, printDetail
 * picks the printer, creates a PrintHelper and points printables at its list, and then
 * internalPrinting walks the order from top to bottom. That walk covers the outlet header, invoice
 * info, the bill-type banner, item and modifier rows, totals, payments and tender, the tax
 * summary, remarks and the footer. Rows are only appended to printables, mostly through
 * printItemCol or printText, and nothing reaches the printer until PrintDetailFinish is appended
 * and printHelper.print runs at the very end. The shared fields billType, discStatus,
 * isInternalPrinter, divider and printables must be set before any row helper runs.
 */
package com.telnoria.mpos.print

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.Log
import android.util.Pair
import com.telnoria.mpos.R
import com.telnoria.mpos.dao.Cart
import com.telnoria.mpos.dao.CartItem
import com.telnoria.mpos.dao.CartItemModifier
import com.telnoria.mpos.dao.Customer
import com.telnoria.mpos.dao.CustomerAddress
import com.telnoria.mpos.dao.Payment
import com.telnoria.mpos.interfaces.PrintBill
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.LangUtils
import com.telnoria.mpos.misc.TabOrderDetail
import com.telnoria.mpos.view.fragment.POSDiscountDialog
import java.lang.ref.WeakReference
import java.text.DecimalFormat
import java.util.Arrays
import java.util.LinkedList
import java.util.Locale

/**
 * Each onPrint call builds a fresh PrintHelper and row list. The customer field and the flags set
 * in printBillType keep their values from earlier calls on the same instance.
 */
class CaesarInvoice(val context: Context) : PrintBill {

    private val TAG = "CaesarInvoice"
    /**
     * Points at PrintHelper.printList of the current helper, so every add here queues an element
     * for that helper. It is only initialised inside printDetail, so a row helper called before
     * that would throw UninitializedPropertyAccessException.
     */
    private lateinit var printables: LinkedList<Printable>
    /**
     * Derived from cart.discountStatus in printDetail. isOrderDiscount, isItemDiscount and
     * isCardOrderDiscount read it to decide which discount rows and which total adjustments apply.
     */
    private var discStatus: POSDiscountDialog.DiscountType = POSDiscountDialog.DiscountType.NO_DISCOUNT
    /**
     * Set by printBillType depending on the bill type. Nothing resets it, so it keeps its last
     * value into later onPrint calls.
     */
    private var isNeedTendAmtDetail = true
    /**
     * Characters per line used by processData when wrapping item names on the internal printer.
     */
    private val ITEMCHARCOUNT = 18
    /**
     * Copied from onPrint. printBillType, orderOtherCharges and printPaymentDetail read this field
     * rather than a parameter, so onPrint must set it before the receipt is built.
     */
    private var billType = 0
    /**
     * Computed once in init from the app language, so a language change after construction is not
     * seen by this instance.
     */
    private var isArabicEnabled: Boolean
    /**
     * Refreshed from shared preferences at the start of each printDetail. It switches text sizing,
     * divider width, item-name wrapping and the '#ar' suffix added in getValue.
     */
    private var isInternalPrinter = false
    /**
     * A dash line sized for the chosen printer. The same object is added to printables many times
     * as a separator.
     */
    private lateinit var divider : PrintTextData
    private var isTaxInItemPart = false
    /**
     * Must be set by the caller before printing bill types 9038 or 9047, because internalPrinting
     * dereferences it with !! for those types.
     */
    var customer: Customer? = null
    /**
     * When true, selects the quantity-first layout with rate and modifier price columns; otherwise
     * the name-first layout is used. It starts false.
     */
    private var isNeedRateCol = false
    /**
     * Created fresh in printDetail, either for the internal printer or for the saved IP address.
     * Its print call at the end sends the queued list.
     */
    private lateinit var printHelper : PrintHelper

    init {
        Log.d(TAG,"init()")
        isArabicEnabled = isArabicEnable()
    }

    /**
     * Sets billType first because later helpers read the field. Any exception while building is
     * caught and logged with printStackTrace. Since printHelper.print is the last step of
     * internalPrinting, a failure partway through means nothing is sent to the printer.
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
     * Order matters here: the printer choice, the helper, printables and divider must exist, and
     * discStatus must be derived, before internalPrinting appends any row.
     */
    private fun printDetail(tabOrderDetail: TabOrderDetail) {
        isInternalPrinter = getPrinterStatus()
        val leftAlign = 0
        val centerAlign = 1

        val printDetail = tabOrderDetail
        val billType = billType
        val cartDetail = printDetail.cart
        // The internal printer needs only a context. Any other setting is treated as a network
        // printer addressed by the IP from preferences.
        if(isInternalPrinter){
            printHelper = PrintHelper( WeakReference(context));
            printables = printHelper.printList
            // The internal divider uses 28F text and the network one uses 24F with a slightly
            // longer dash line.
            divider = PrintTextData(false, true, 28F,
                "-----------------------------------------")
        }else{
            printHelper = PrintHelper(getIpAddress(),WeakReference(context))
            printables = printHelper.printList
            divider = PrintTextData(false, true, 24F,
                "-------------------------------------------")
        }

        // Discount type Status.

        discStatus = getDisCountStatus(cartDetail.discountStatus)
        // print compenyName
        internalPrinting(tabOrderDetail,billType,centerAlign,cartDetail,leftAlign)

    }

    /**
     * Prints one item in the name-first layout: name, quantity, unit price including its share of
     * tax, and line total including tax, followed by a second row with the Arabic name. The unit
     * price is blank when the quantity is one. Example: itemPrice 1.000, itemQty 2 and taxAmt
     * 0.100 give a price of 1.000 + 0.100 / 2 = 1.050 and a total of 2.000 + 0.100 = 2.100.
     */
    private fun printItemDetail(cartItem: CartItem) {
        val leftAlignment = 0
        val centerAlignment = 1
        val rightAlignment = 2
        val price = if (cartItem.itemQty > 1) AppDataFormatter.getPrice(
            (cartItem.itemPrice) + (cartItem.taxAmt / cartItem.itemQty)
        ) else " "
        val itemTotal = ((cartItem.itemPrice) * cartItem.itemQty) + cartItem.taxAmt
        val itemName = cartItem.itemName
        val itemArabName = cartItem.itemAName
        val qty = AppDataFormatter.getQty(cartItem.itemQty)


        if (isInternalPrinter) {
            // On the internal printer the displayed name is wrapped at ITEMCHARCOUNT characters.
            // Only the first piece shares the row with quantity and amounts; the other pieces
            // follow as name-only rows. An empty name makes processData return null and the !!
            // throw, which onPrint catches.
            val arabNamelist = processData(getValue(itemName, itemArabName), ITEMCHARCOUNT, 0)!!
            if (arabNamelist.size > 1) {
                printItemCol(arrayOf(arabNamelist[0], qty, price, AppDataFormatter.getPrice(itemTotal)),
                    arrayOf(45, 12,18, 25), arrayOf(leftAlignment,centerAlignment,leftAlignment, rightAlignment),false,false)
                // Each continuation row fills only the 45-wide first column, and its 55-wide
                // second column is empty.
                for(i in 1 until arabNamelist.size){
                    printItemCol(arrayOf(arabNamelist[i],""), arrayOf(45, 55),
                        arrayOf(leftAlignment,leftAlignment),false,true)
                }

            }else{
                printItemCol(arrayOf(getValue(itemName, itemArabName),qty, price, AppDataFormatter.getPrice(itemTotal))
                    , arrayOf(45, 12,18, 25), arrayOf(leftAlignment,centerAlignment, leftAlignment, rightAlignment),false,false)
            }
            // The Arabic-name row is always added. With isArab true, getValue returns itemAName on
            // the internal printer and itemAName plus '#ar' on a network printer.
            printItemCol(arrayOf(getValue(itemName, itemArabName,true)," "), arrayOf(45, 55),
                arrayOf(leftAlignment,leftAlignment),false,true)
        } else {
            // The network layout gives quantity and price 15 columns each instead of 12 and 18,
            // and the name is not wrapped.
            printItemCol(arrayOf(getValue(itemName, itemArabName),qty, price, AppDataFormatter.getPrice(itemTotal))
                , arrayOf(45, 15,15, 25), arrayOf(leftAlignment,centerAlignment, leftAlignment, rightAlignment),false,false)
            printItemCol(arrayOf(getValue(itemName, itemArabName,true)," "), arrayOf(45, 55),
                arrayOf(leftAlignment,leftAlignment),false,true)
        }
    }


    /**
     * Quantity-first layout: quantity, then the name with ' (KG)' for KG items, then the unit
     * price including its tax share (blank for a quantity of one), then the line total, computed
     * as in printItemDetail. A second row with the other-language name is added only when
     * itemAName differs from itemName. On the internal printer the Arabic name comes first; on a
     * network printer the English name comes first.
     */
    private fun printItemRateDetail(cartItem: CartItem) {
        val leftAlignment = 0
        val rightAlignment = 2
        val price = if (cartItem.itemQty > 1) AppDataFormatter.getPrice(
            (cartItem.itemPrice) + (cartItem.taxAmt / cartItem.itemQty)
        ) else " "
        val itemTotal = ((cartItem.itemPrice) * cartItem.itemQty) + cartItem.taxAmt
        val qty = AppDataFormatter.getQty(cartItem.itemQty)
        val uom = getUOM(cartItem.UOM)
        val itemName = cartItem.itemName
        val itemArabName = cartItem.itemAName
        if (isInternalPrinter) {
            printItemCol(arrayOf(qty,uom + getValue(itemName, itemArabName,true),price, AppDataFormatter.getPrice(itemTotal))
                , arrayOf(15, 40,20, 25), arrayOf(leftAlignment,leftAlignment, rightAlignment, rightAlignment),false,true)
            if(itemArabName != itemName){
                printItemCol(arrayOf(" " , getValue(itemName, itemArabName,false)," ", " "),
                    arrayOf(15, 40,20, 25), arrayOf(leftAlignment,leftAlignment, rightAlignment, rightAlignment),false,false)
            }
        } else {
            printItemCol(arrayOf(qty,uom + getValue(itemName, itemArabName,false),price, AppDataFormatter.getPrice(itemTotal))
                , arrayOf(15, 40,20, 25), arrayOf(leftAlignment,leftAlignment, rightAlignment, rightAlignment),false,false)
            if(itemArabName != itemName){
                printItemCol(arrayOf( " " , getValue(itemName, itemArabName,true)," "),
                    arrayOf(15, 40,20, 25), arrayOf(leftAlignment,leftAlignment, rightAlignment, rightAlignment),false,true)
            }
        }

    }

    /**
     * Works like printModifierDetail but adds a unit-price column, which shows subItemSalesPrice
     * only when the parent item's quantity is above one. Returns the sum of modifierQty ×
     * subItemSalesPrice over the modifiers whose itemGuid matches, or 0.0 when none match.
     * Example: modifierQty 3 at 0.200 prints a total of 0.600 and returns 0.600.
     */
    private fun printModifierRateDetail(cartItem: CartItem, cartItemModifierList: List<CartItemModifier>): Double {
        var modifierNetTotal = 0.0
        if (cartItemModifierList.isNotEmpty()) {
            val leftAlignment = 0

            val rightAlignment = 2

            for (modifier in cartItemModifierList) {
                // The whole order's modifier list is passed in for every item, so this guid match
                // is what keeps each modifier under its own item.
                if (cartItem.itemGuid == modifier.itemGuid) {
                    val price = if (cartItem.itemQty > 1) AppDataFormatter.getPrice(
                            modifier.subItemSalesPrice)
                    else " "

                    val modifierName =
                        "**" + modifier.subItemHName + "--" + modifier.subItemName
                    val modifierTotal = (modifier.modifierQty) * modifier.subItemSalesPrice
                    modifierNetTotal += modifierTotal
                    printItemCol(arrayOf(AppDataFormatter.getQty(modifier.modifierQty),modifierName,price,AppDataFormatter.getPrice(modifierTotal))
                        , arrayOf(20, 35,20, 25), arrayOf(leftAlignment,leftAlignment, rightAlignment, rightAlignment),false,false)
                }
            }
        }
        return modifierNetTotal
    }

    /**
     * Prints every modifier whose itemGuid matches the item. The return value is the sum of the
     * matching modifiers' totals. It is 0.0 when the list is empty or nothing matches.
     * Example: modifierQty 2 × 0.250 gives 0.500.
     */
    private fun printModifierDetail(cartItem: CartItem, cartItemModifierList: List<CartItemModifier>): Double {
        var modifierNetTotal = 0.0
        if (cartItemModifierList.isNotEmpty()) {
            val leftAlignment = 0

            val rightAlignment = 2


            for (modifier in cartItemModifierList) {
                if (cartItem.itemGuid == modifier.itemGuid) {
                    val modifierName =
                        "**" + modifier.subItemHName + "--" + modifier.subItemName
                    val modifierTotal = (modifier.modifierQty) * modifier.subItemSalesPrice
                    modifierNetTotal += modifierTotal
                    // This layout has no unit-price column, so the name column gets a width of 50.
                    printItemCol(arrayOf(AppDataFormatter.getQty(modifier.modifierQty),modifierName,AppDataFormatter.getPrice(modifierTotal))
                        , arrayOf(20, 50, 30), arrayOf(leftAlignment,leftAlignment, rightAlignment),false,false)
                }
            }
        }
        return modifierNetTotal
    }

    /**
     * Prints the card-discount fields (card number, name, mobile, email and remark) as one
     * label–divider–value row each. Any field that is null or only whitespace is skipped.
     */
    private fun printCardDetail(tabOrderDetail: TabOrderDetail) {
        val leftAlignment = 0

        val cartDiscountDetail = tabOrderDetail.cartDiscountDetail
        var cardNumber = cartDiscountDetail.cardNumber
        if (cardNumber != null && cardNumber.trim().isNotEmpty()) {
            printItemCol(arrayOf(getString(R.string.card_number),getString(R.string.divider),cardNumber)
                , arrayOf(45, 5,50), arrayOf(leftAlignment,leftAlignment, leftAlignment),false,false)
        }
        var name = cartDiscountDetail.name
        if (name != null && name.trim().isNotEmpty()) {
            printItemCol(arrayOf(getString(R.string.lbl_name),getString(R.string.divider),name)
                , arrayOf(45, 5,50), arrayOf(leftAlignment,leftAlignment, leftAlignment),false,false)
        }
        var mobileNumber = cartDiscountDetail.mobileNumber
        if (mobileNumber != null && mobileNumber.trim().isNotEmpty()) {
            printItemCol(arrayOf(getString(R.string.lbl_mobile_no),getString(R.string.divider),mobileNumber)
                , arrayOf(45, 5,50), arrayOf(leftAlignment,leftAlignment, leftAlignment),false,false)
        }
        var emailID = cartDiscountDetail.emailId
        if (emailID != null && emailID.trim().isNotEmpty()) {
            printItemCol(arrayOf(getString(R.string.lbl_email_id),getString(R.string.divider),emailID)
                , arrayOf(45, 5,50), arrayOf(leftAlignment,leftAlignment, leftAlignment),false,false)
        }
        var remark = cartDiscountDetail.remark
        if (remark != null && remark.trim().isNotEmpty()) {
            printItemCol(arrayOf(getString(R.string.remark),getString(R.string.divider),remark)
                , arrayOf(45, 5,50), arrayOf(leftAlignment,leftAlignment, leftAlignment),false,false)

        }
    }

    /**
     * Adds a divider and a bold heading for the bill types listed in the when; other types add
     * nothing. Types 9034 and 9035 print the same heading with reason and refunded-by rows and
     * differ only in the isNeedTendAmtDetail value they set. Types 9037, 9053 and 9055 print the
     * cancellation heading with reason and cancelled-by rows read from reasonMaster.
     */
    private fun printBillType(tabOrderDetail: TabOrderDetail) {
        val leftAlignment = 0
        val printDetail = tabOrderDetail
        when (billType) {

            9034 -> {
                printables.add(divider)
                printText(true,getString(R.string.print_refundbill),30F,leftAlignment)
                printItemCol(arrayOf(getString(R.string.print_refundreson),getString(R.string.divider), printDetail.reasonMaster.reasonName)
                    , arrayOf(45, 5,50), arrayOf(leftAlignment,leftAlignment, leftAlignment),false,false)
                printItemCol(arrayOf(getString(R.string.print_orderrefundby),getString(R.string.divider), printDetail.orderRefundBY)
                    , arrayOf(45, 5,50), arrayOf(leftAlignment,leftAlignment, leftAlignment),false,false)

                isNeedTendAmtDetail = false
            }

            9035 -> {
                printables.add(divider)
                printText(true,getString(R.string.print_refundbill),30F,leftAlignment)
                printItemCol(arrayOf(getString(R.string.print_refundreson),getString(R.string.divider), printDetail.reasonMaster.reasonName)
                    , arrayOf(45, 5,50), arrayOf(leftAlignment,leftAlignment, leftAlignment),false,false)
                printItemCol(arrayOf(getString(R.string.print_orderrefundby),getString(R.string.divider), printDetail.orderRefundBY)
                    , arrayOf(45, 5,50), arrayOf(leftAlignment,leftAlignment, leftAlignment),false,false)

                isNeedTendAmtDetail = true
            }

            9036 -> {
                printables.add(divider)
                printText(true,getString(R.string.print_duplicatebill),30F,leftAlignment)

                isNeedTendAmtDetail = false
            }
            9037, 9053, 9055 -> {
                printables.add(divider)
                printText(true,getString(R.string.print_cancellededbill),30F,leftAlignment)
                printItemCol(arrayOf(getString(R.string.print_cancelreson),getString(R.string.divider), printDetail.reasonMaster.reasonName)
                    , arrayOf(45, 5,50), arrayOf(leftAlignment,leftAlignment, leftAlignment),false,false)
                printItemCol(arrayOf(getString(R.string.print_ordercancelby),getString(R.string.divider), printDetail.orderCancelledBY)
                    , arrayOf(45, 5,50), arrayOf(leftAlignment,leftAlignment, leftAlignment),false,false)
                isNeedTendAmtDetail = false
            }
            // Type 9052 prints only a heading and leaves isNeedTendAmtDetail unchanged.
            9052 -> {
                printables.add(divider)
                printText(true,getString(R.string.print_duplicateCopy),30F,leftAlignment)
            }
        }
    }

    // Column alignment: 0 left, 1 center, 2 right
    private fun printItemCol(col: Array<String>, colsWidth: Array<Int>, align: Array<Int>,isBold : Boolean,isArab : Boolean) {
        // Copies the three parallel arrays into a PrintItemData sized to col. The width and align
        // arrays need at least col.size entries; extra entries are ignored. isBold and isArab are
        // stored on the row for PrintHelper to use.
        val printItemData = PrintItemData(col.size)
        printItemData.isBold = isBold
        printItemData.isArabicWord = isArab
        val width = printItemData.width
        val aligment = printItemData.align
        val text = printItemData.text
        for(i in col.indices){
            width[i] = colsWidth[i]
            aligment[i] = align[i]
            text[i] = col[i]
        }
        // Nothing is printed here; the row is only queued.
        printables.add(printItemData)
    }

    /**
     * On the internal printer, queues a PrintTextData with the given size, boldness and alignment.
     * On a network printer, size, alignment and isBold are ignored, and the text becomes a single
     * bold, centred, full-width column row.
     */
    private fun printText(isBold : Boolean,txtLabel : String,size : Float,align : Int) {
        if(isInternalPrinter) {
            printables.add(PrintTextData(false, isBold, size, txtLabel, align))
        }else{
            printItemCol(arrayOf(txtLabel), arrayOf(100), arrayOf(1),true,false)
        }
    }

    /**
     * Prints the customer name, mobile and area, then each address part that is not null (an empty
     * string still prints), then a divider, the delivery or pickup time and, for deliveries, the
     * driver. It reads customer.address[0], so a customer without any address causes an exception.
     */
    private fun printItemDeliveryDetail(tabOrderDetail: TabOrderDetail,customer: Customer) {
        val leftAlignment = 0
        val printDetail = tabOrderDetail
        // Delivery Detail entry
        val address = customer.address[0]
        printItemCol(arrayOf(getString(R.string.hmd_customer_name),getString(R.string.divider),customer.customerName ?: "")
            , arrayOf(45, 5,50), arrayOf(leftAlignment,leftAlignment, leftAlignment),false,false)
        printItemCol(arrayOf(getString(R.string.hmd_mobile_number),getString(R.string.divider),customer.teleLine1 ?: "")
            , arrayOf(45, 5,50), arrayOf(leftAlignment,leftAlignment, leftAlignment),false,false)
        printItemCol(arrayOf(getString(R.string.hmd_area_name),getString(R.string.divider),address.areaName ?: "")
            , arrayOf(45, 5,50), arrayOf(leftAlignment,leftAlignment, leftAlignment),false,false)

        if (address.block != null) {
            printItemCol(arrayOf(getString(R.string.hmd_block_name),getString(R.string.divider), address.block!!)
                , arrayOf(45, 5,50), arrayOf(leftAlignment,leftAlignment, leftAlignment),false,false)
        }
        if (address.street != null) {
            printItemCol(arrayOf(getString(R.string.hmd_street_name),getString(R.string.divider), address.street!!)
                , arrayOf(45, 5,50), arrayOf(leftAlignment,leftAlignment, leftAlignment),false,false)
        }
        if (address.gadda != null) {
            printItemCol(arrayOf(getString(R.string.hmd_gedda_name),getString(R.string.divider), address.gadda!!)
                , arrayOf(45, 5,50), arrayOf(leftAlignment,leftAlignment, leftAlignment),false,false)
        }
        if (address.building != null) {
            printItemCol(arrayOf(getString(R.string.hmd_building_name),getString(R.string.divider), address.building!!)
                , arrayOf(45, 5,50), arrayOf(leftAlignment,leftAlignment, leftAlignment),false,false)

        }
        if (address.buildingFlat != null) {
            printItemCol(arrayOf(getString(R.string.hmd_flat_name),getString(R.string.divider), address.buildingFlat!!)
                , arrayOf(45, 5,50), arrayOf(leftAlignment,leftAlignment, leftAlignment),false,false)

        }
        if (address.buildingFloor != null) {
            printItemCol(arrayOf(getString(R.string.hmd_floor_name),getString(R.string.divider), address.buildingFloor!!)
                , arrayOf(45, 5,50), arrayOf(leftAlignment,leftAlignment, leftAlignment),false,false)

        }
        if (address.deliveryRemark != null) {
            printItemCol(arrayOf(getString(R.string.hmd_remark_name),getString(R.string.divider), address.deliveryRemark!!)
                , arrayOf(45, 5,50), arrayOf(leftAlignment,leftAlignment, leftAlignment),false,false)

        }
        printables.add(divider)

        // isDeliveryType picks the time label here and also decides whether the driver row
        // follows.
        val deliveryText = if (printDetail.isDeliveryType) getString(R.string.hmd_delivery_time) else  getString(R.string.hmd_pickup_time)
        printItemCol(arrayOf(deliveryText,getString(R.string.divider),AppDataFormatter.getDeliveryDateTime(printDetail.deliveryDateTime))
            , arrayOf(45, 5,50), arrayOf(leftAlignment,leftAlignment, leftAlignment),false,false)

        if (printDetail.isDeliveryType) {
            printItemCol(arrayOf(getString(R.string.driver_name),getString(R.string.divider),printDetail.driverName ?: "")
                , arrayOf(45, 5,50), arrayOf(leftAlignment,leftAlignment, leftAlignment),false,false)
        }
    }

    /**
     * Sums the service charge and tips, both left out for bill type 9035 and when not positive,
     * plus the cart's order discount, which counts only when discAmt is exactly 0.0. Example:
     * service 1.000, tips 0.500 and discount 2.000 with discAmt 0.0 give 3.500; with discAmt 0.300
     * the discount is dropped and the result is 1.500.
     */
    private fun orderOtherCharges(tabOrderDetail: TabOrderDetail, discAmt: Double): Double {

        // Service charge
        var serviceCharges = if (billType != 9035 && tabOrderDetail.cart.serviceCharge > 0) tabOrderDetail.cart.serviceCharge else 0.0

        // Tips
        val tips = tabOrderDetail.cart.tips
        val tipsAmount = if (billType != 9035 && tips != null && tips > 0) tips else 0.0

        // Order discount, only when there is no item discount
        val discount = tabOrderDetail.cart.discountAmt
        val discountAmt = if (discAmt == 0.0 && discount > 0) discount else 0.0
        return serviceCharges + tipsAmount + discountAmt
    }

    /**
     * Adds an item discount row only when the order's discount status is item-level and the item's
     * discountAmt is positive. With a positive discountPercentage the row shows the percentage and
     * the amount prefixed with '(-)'. Otherwise the amount label takes the wider column and the
     * percentage column gets a width of 5.
     */
    private fun printItemOtherCharges(cartItem: CartItem) {
        val leftAlignment = 0

        val rightAlignment = 2
        val amount = if (isTaxInItemPart) cartItem.taxAmt - cartItem.discountAmt
        else cartItem.discountAmt
        if (isItemDiscount() and (cartItem.discountAmt > 0)) {
            if (cartItem.discountPercentage > 0) {
                printItemCol(arrayOf(" ",getString(R.string.printLblItemDisc),AppDataFormatter.getPercentage(cartItem.discountPercentage),"(-)" + AppDataFormatter.getPrice(cartItem.discountAmt))
                    , arrayOf(15, 35,20, 30), arrayOf(leftAlignment,leftAlignment, rightAlignment, rightAlignment),false,false)
            } else {
                printItemCol(arrayOf(" ",getString(R.string.printLblItemDiscAmt),AppDataFormatter.getPercentage(cartItem.discountPercentage),"(-)" + AppDataFormatter.getPrice(cartItem.discountAmt))
                    , arrayOf(15, 50,5, 30), arrayOf(leftAlignment,leftAlignment, rightAlignment, rightAlignment),false,false)

            }
        }
    }

    /**
     * A bold amount-to-pay row in a 40/5/55 layout; the amount arrives already formatted as text.
     */
    private fun checkPrintAmount(totalAmt: String) {
        val leftAlignment = 0
        val rightAlignment = 2
        printItemCol(arrayOf(getString(R.string.txtAmtToPay),getString(R.string.divider),totalAmt)
            , arrayOf(40, 5,55), arrayOf(leftAlignment,leftAlignment, rightAlignment),true,false)
    }

    /**
     * Splits a remark at the U+02DC character into (arabic, english) as Pair.first and
     * Pair.second. 'A' + separator + 'B' gives (A, B), and a leading separator gives an empty
     * first part. Text without the separator gives (' ', whole text). A trailing separator with
     * nothing after it also counts as no separator, so the whole text, separator included, becomes
     * the English part. Null, blank or a lone separator gives (' ', ' '). With more than two
     * parts, only the first two are used.
     */
    private fun getRemark(remarks: String?): Pair<String, String> {
        val englishRemarks: String
        val arabicRemarks: String
        if (remarks != null && remarks.trim { it <= ' ' }.isNotEmpty()) {
            val split = remarks.split("\u02dc".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            if (split.size > 1) {
                arabicRemarks = split[0]
                englishRemarks = split[1]
                return Pair(arabicRemarks,englishRemarks)
            } else if (remarks.trim { it <= ' ' } == "\u02dc") {
                arabicRemarks = " "
                englishRemarks = arabicRemarks
            } else {
                englishRemarks = remarks
                arabicRemarks = " "
            }
        } else {
            arabicRemarks = " "
            englishRemarks = arabicRemarks
        }
        return Pair(arabicRemarks, englishRemarks)
    }

    /**
     * Only the exact uppercase 'KG' adds a suffix; any other unit, including 'kg', adds nothing.
     */
    private fun getUOM(uom: String): String {
        return if (uom == "KG") " (KG)" else ""
    }

    /**
     * Defaults to the internal printer when the preference has never been written.
     */
    private fun getPrinterStatus(): Boolean {
        return context.getSharedPreferences("MPOS_SECURE_PREF", Context.MODE_PRIVATE)
            .getBoolean("prefInternalPrinter", true)
    }

    /**
     * Returns a single space when no address has been saved.
     */
    private fun getIpAddress(): String {
        return context.getSharedPreferences("MPOS_SECURE_PREF", Context.MODE_PRIVATE)
            .getString("billPrinterIpaddress", " ")!!
    }

    /**
     * The copy count passed to printHelper.print, which is 1 when unset.
     */
    private fun getInvoiceCount(): Int {
        return context.getSharedPreferences("MPOS_SECURE_PREF", Context.MODE_PRIVATE)
            .getInt("invoice_print_count", 1)
    }

    /**
     * Returns an empty string when the package lookup fails or versionName is null.
     */
    private fun getAppVersion(): String {
        return try {
            val pInfo: PackageInfo = context.packageManager.getPackageInfo(context .packageName, 0)
            pInfo.versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }


    private fun getValue(value: Double): Double {
        var doubleValue = value
        try {
            val format = DecimalFormat.getInstance(Locale("en", "US")) as DecimalFormat
            format.applyPattern("0.00")
            format.minimumFractionDigits = 2
            doubleValue = format.format(doubleValue).toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return doubleValue
    }

    private fun getString(res: Int): String {
        return context.getString(res)
    }

    /**
     * Chooses the display name from the app language: English unless the language contains 'ar'.
     * On a network printer, the Arabic name is returned with '#ar' appended.
     */
    private fun getValue(eName: String, aName: String): String {
        var nameValue = eName
        if (isInternalPrinter) {
            if (isArabicEnabled) {
                nameValue = aName
            }
        } else {
            if (isArabicEnabled) {
                nameValue = aName + "#ar"
            }
        }
        return nameValue
    }

    /**
     * Makes the same choice as the overload above, but driven by the caller's isArab flag instead
     * of the app language.
     */
    private fun getValue(eName: String, aName: String, isArab: Boolean): String {
        var nameValue = eName
        if (isInternalPrinter) {
            if (isArab) {
                nameValue = aName
            }
        } else {
            if (isArab) {
                nameValue = aName + "#ar"
            }
        }
        return nameValue
    }

    /**
     * This is a substring test, so any language string containing 'ar' counts.
     */
    private fun isArabicEnable(): Boolean {
        val lang = LangUtils.getLanguage(context)
        return lang.contains("ar")
    }

    /**
     * Wraps text into lines of at most noOfCharPerLine characters, breaking a full-width chunk
     * just after its last space. Example with a width of 18: 'Chicken Shawarma Plate Large' (28
     * chars) first takes 18 characters, is cut after the space at index 16 to give 'Chicken
     * Shawarma ' (17), and the remaining 11 characters 'Plate Large' fit on the next line. A chunk
     * with no space is cut hard at the width. Empty input returns null.
     */
    fun processData(dataToBeProcessed: String, noOfCharPerLine: Int, alignment: Int): ArrayList<String>? {
        val processedDataList: ArrayList<String> = ArrayList<String>()
        var outputString = ""
        if (dataToBeProcessed.length == 0) {
            return null
        }
        var lengthLeft = dataToBeProcessed.length
        var index = 0
        var rowDataToBeProcessed: String
        do {
            // Lines are joined with '\n' and split apart again at the end, so text that already
            // contains newlines is also split there and trailing empty pieces are dropped.
            if (outputString.length != 0) outputString += "\n"

            // Processing only noOfCharPerLine length Data
            rowDataToBeProcessed = if (lengthLeft < noOfCharPerLine) {
                dataToBeProcessed.substring(index, lengthLeft + index)
            } else {
                dataToBeProcessed.substring(index, noOfCharPerLine + index)
            }
            // A chunk shorter than the width can only be the tail of the text, so it ends the
            // loop.
            if (rowDataToBeProcessed.length < noOfCharPerLine) {
                outputString += rowDataToBeProcessed
                lengthLeft = -1
            } else {
                var next = noOfCharPerLine
                // Break a full line after its last space
                if (rowDataToBeProcessed.contains(" ")) {
                    val lastIndex = rowDataToBeProcessed.lastIndexOf(" ")
                    // The space is kept at the end of the emitted line, and the next line starts
                    // right after it.
                    rowDataToBeProcessed = dataToBeProcessed.substring(index, index + lastIndex + 1)
                    next = rowDataToBeProcessed.length
                }
                outputString += rowDataToBeProcessed
                // Advances past the chunk just emitted. When exactly the width remains and holds
                // no space, lengthLeft reaches 0 and the loop stops.
                if (lengthLeft / next != 0) {
                    lengthLeft -= next
                    index += next
                } else lengthLeft = -1
            }
        } while (lengthLeft > 0)

        // Splitting the data from created Output String and adding to Processed Data List
        val preprosDataList =
            outputString.split("\n".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()

        // Adding Output Array to Processed Data List
        processedDataList.addAll(Arrays.asList(*preprosDataList))

        // Returning Processed Data List
        return processedDataList
    }

    /**
     * Values 0 and 1 are order-level kinds (1 is card-based), and 2 and 3 are item-level kinds (3
     * is card-based).
     */
    private fun getDisCountStatus(discountStatus: Int): POSDiscountDialog.DiscountType {
        return when (discountStatus) {
            0 -> {
                POSDiscountDialog.DiscountType.ORDER_DISCOUNT
            }
            1 -> {
                POSDiscountDialog.DiscountType.CARD_ORDER_DISCOUNT
            }
            2 -> {
                POSDiscountDialog.DiscountType.ITEM_DISCOUNT
            }
            3 -> {
                POSDiscountDialog.DiscountType.CARD_ITEM_DISCOUNT
            }
            else -> {
                POSDiscountDialog.DiscountType.NO_DISCOUNT
            }
        }
    }

    private fun isOrderDiscount(): Boolean {
        return when (discStatus) {
            POSDiscountDialog.DiscountType.CARD_ORDER_DISCOUNT, POSDiscountDialog.DiscountType.ORDER_DISCOUNT -> {
                true
            }
            else -> {
                false
            }
        }
    }

    private fun isItemDiscount(): Boolean {
        return when (discStatus) {
            POSDiscountDialog.DiscountType.CARD_ITEM_DISCOUNT, POSDiscountDialog.DiscountType.ITEM_DISCOUNT -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * True for either card-based kind, order or item, and this is what makes internalPrinting add
     * the card details block.
     */
    private fun isCardOrderDiscount(): Boolean {
        return when (discStatus) {
            POSDiscountDialog.DiscountType.CARD_ORDER_DISCOUNT, POSDiscountDialog.DiscountType.CARD_ITEM_DISCOUNT -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Adds every payment except ID 99 and subtracts the ID 99 entries. Example: payments of 10.000
     * and 5.000 plus an ID 99 entry of 2.000 give 13.000 before AppDataFormatter.getValue is
     * applied.
     */
    private fun totalPaidAmount(paymentList: MutableList<Payment>): Double {
        var totalPaidAmt = 0.0
        for (payment in paymentList) {
            if (payment.paymentID != 99) {
                totalPaidAmt += payment.paymentAmount
            } else {
                totalPaidAmt -= payment.paymentAmount
            }
        }
        return AppDataFormatter.getValue(totalPaidAmt)
    }

    /**
     * Same as the list version, but non-99 payments made in the current paidCount round are
     * skipped, so only earlier rounds add to the figure. ID 99 entries are subtracted whatever
     * their round. Example: 8.000 paid in round 1, 4.000 in the current round 2, and an ID 99
     * entry of 1.000 give 7.000.
     */
    private fun totalPaidAmount(tabOrderDetail: TabOrderDetail): Double {
        var totalPaidAmt = 0.0
        for (payment in tabOrderDetail.paymentDetails) {
            val isSameTypeChange: Boolean = payment.paidCount == tabOrderDetail.paidCount
            if (isSameTypeChange && payment.paymentID != 99) {
                continue
            }
            if (payment.paymentID != 99) {
                totalPaidAmt += payment.paymentAmount
            } else {
                totalPaidAmt -= payment.paymentAmount
            }
        }
        return AppDataFormatter.getValue(totalPaidAmt)
    }

    /**
     * Sum of all non-99 payments, with nothing subtracted for ID 99.
     */
    private fun totalAdvAmount(paymentList: MutableList<Payment>): Double {
        var totalPaidAmt = 0.0
        for (payment in paymentList) {
            if (payment.paymentID != 99) {
                totalPaidAmt += payment.paymentAmount
            }
        }
        return AppDataFormatter.getValue(totalPaidAmt)
    }

    private fun totalAdvAmount(tabOrderDetail: TabOrderDetail): Double {
        var totalPaidAmt = 0.0
        for (payment in tabOrderDetail.paymentDetails) {
            // isSameTypeChange here is simply true for non-99 payments; only those from rounds
            // other than the current paidCount are summed.
            val isSameTypeChange: Boolean = payment.paymentID != 99
            if (isSameTypeChange && payment.paidCount != tabOrderDetail.paidCount) {
                totalPaidAmt += payment.paymentAmount
            }
        }
        return AppDataFormatter.getValue(totalPaidAmt)
    }


    /**
     * The ID 99 entries, which printReturnCashDetail lists as returned cash.
     */
    private fun cashReturnDetail(orderPaymentList: MutableList<Payment>): MutableList<Payment> {
        return orderPaymentList.filter { it.paymentID == 99 }.toMutableList()
    }

    private fun getPaymentList(orderPaymentList: MutableList<Payment>): List<Payment> {
        return orderPaymentList.filter {
            it.paymentID != 99
        }
    }

    /**
     * The non-99 payments recorded in the given paidCount round.
     */
    private fun getPayment(orderPaymentList: MutableList<Payment>, paidCount: Int): List<Payment> {
        // Zero and negative amounts are also dropped.
        return orderPaymentList.filter { it.paidCount == paidCount && it.paymentID != 99 && it.paymentAmount > 0 }
    }

    /**
     * Returns the amount of the ID 101 payment in the given round. If there are several, the last
     * one in list order wins rather than being summed. Returns 0.0 when there is none.
     */
    private fun getCashAmount(paymentList: MutableList<Payment>, paidCount: Int): Double {
        var openCashAmt = 0.0
        for (payment in paymentList) {
            if (payment.paidCount == paidCount) {
                if (payment.paymentID == 101) {
                    openCashAmt = payment.paymentAmount
                }
            }
        }
        return openCashAmt
    }

    /**
     * tranTypeID 4 always uses the tax-invoice label. Type 6 uses it only at stage 9054 and the
     * order-number label otherwise. Any other type gives an empty label.
     */
    private fun getInvoiceLblText(tabOrderDetail: TabOrderDetail) = when (tabOrderDetail.cart.tranTypeID) {
        4 -> getString(R.string.printLblTaxInvoice)
        6 -> {
            if (tabOrderDetail.cart.stage == 9054)
                getString(R.string.printLblTaxInvoice)
            else
                getString(R.string.orderNo)
        }
        else -> ""
    }

    /**
     * Pairs with getInvoiceLblText: the bill number goes with the tax-invoice label and the KOT
     * number with the order-number label. Other types give an empty string.
     */
    private fun getInvoiceTxtText(tabOrderDetail: TabOrderDetail) = when (tabOrderDetail.cart.tranTypeID) {
        4 -> tabOrderDetail.billNumber.toString()
        6 -> when (tabOrderDetail.cart.stage == 9054) {
            true -> tabOrderDetail.billNumber.toString()
            else -> tabOrderDetail.KOT.toString()
        }
        else -> ""
    }

    /**
     * Joins building and flat as 'building,flat'. A missing building gives ',flat', and a missing
     * flat gives just the building; for example, 'B12' and '5' become 'B12,5'.
     */
    private fun getFlatDetail(customerAddress: CustomerAddress): String {
        val buildingName = if (customerAddress.building != null && customerAddress.building!!.isNotEmpty())
            customerAddress.building!! else ""
        val flat = if (customerAddress.buildingFlat != null && customerAddress.buildingFlat!!.isNotEmpty())
            customerAddress.buildingFlat!! else ""
        val flatName = if (flat.isNotEmpty()) ",$flat" else ""
        return "$buildingName$flatName"
    }

    /**
     * Before stage 9054, the cart's userName is printed as the person who took the order. At stage
     * 9054, waiterName is printed instead, and only when userID and waiterID differ.
     */
    private fun advOrderTakenBy(tabOrderDetail: TabOrderDetail) {
        if (tabOrderDetail.cart.stage != 9054) {
            printItemCol(arrayOf(getString(R.string.order_taken_text1),tabOrderDetail.cart.userName)
                , arrayOf(45, 55), arrayOf(0,0),false,false)
        } else {
            if (tabOrderDetail.cart.stage == 9054 && (tabOrderDetail.cart.userID != tabOrderDetail.cart.waiterID)) {
                printItemCol(arrayOf(getString(R.string.order_taken_text1),tabOrderDetail.cart.waiterName)
                    , arrayOf(45, 55), arrayOf(0,0),false,false)
            }
        }
    }

    /**
     * Only at stage 9054, where the cart's userName is printed as the person who closed the order.
     */
    private fun advOrderClosedBy(tabOrderDetail: TabOrderDetail) {
        if (tabOrderDetail.cart.stage == 9054) {
            printItemCol(arrayOf(getString(R.string.order_closed_by1),tabOrderDetail.cart.userName)
                , arrayOf(45, 55), arrayOf(0,0),false,false)
        }
    }

    /**
     * A plain sum of non-99 payments, without the AppDataFormatter.getValue step used by
     * totalAdvAmount.
     */
    private fun getTotalPaidAmountDetail(paymentList: MutableList<Payment>): Double {
        var totalPaidAmt = 0.0
        for (payment in paymentList) {
            if (payment.paymentID != 99) {
                totalPaidAmt += payment.paymentAmount
            }
        }
        return totalPaidAmt
    }

    /**
     * Sum of the ID 99 payments only.
     */
    private fun getReturnAmount(paymentList: MutableList<Payment>): Double {
        var returnAmt = 0.0
        for (payment in paymentList) {
            if (payment.paymentID == 99) {
                returnAmt += payment.paymentAmount
            }
        }
        return returnAmt
    }

    /**
     * Returns the first ID 101 payment across all rounds, or itemAmt when none exists. Example:
     * itemAmt 12.000 and an ID 101 payment of 15.000 give 15.000.
     */
    private fun getCashAmtDetail(tabOrderDetail: TabOrderDetail, itemAmt: Double): Double {
        var openCashAmt = itemAmt
        for (payment in tabOrderDetail.paymentDetails) {
            if (payment.paymentID == 101) {
                openCashAmt = payment.paymentAmount
                break
            }
        }
        return openCashAmt
    }


    /******************************************Functions******************************************/
    private fun internalPrinting(tabOrderDetail: TabOrderDetail,tempBillType: Int,centerAlign: Int, tempCartDetail: Cart,leftAlign: Int) {
        // Builds the whole receipt into printables in a fixed order and finally calls
        // printHelper.print. tempBillType holds the same value as the billType field. Totals are
        // accumulated while the item rows are added, so the item loop must finish before any total
        // row is built.
        val rightAlign = 2
        val companyName: String =
            tabOrderDetail.appRegistrationDetail.outletDetails.outletName ?: ""
        printText(true,companyName.toUpperCase(),32F ,centerAlign)

        // print OutletDetail

        val outletAddress = tabOrderDetail.appRegistrationDetail.outletDetails.area ?: ""
        printText(true,outletAddress.toUpperCase(),30F,centerAlign)

        val companyTaxRegNo = tabOrderDetail.appRegistrationDetail.outletDetails.outletName ?: ""

        // Outlet name lines are not printed if blank
        if (companyTaxRegNo.isNotEmpty()) {
            // Wrapped at 36 characters per line, and each line is printed bold, centred and in
            // upper case.
            val taxRegisterNo : ArrayList<String> = processData(companyTaxRegNo, 36, 0)!!
            for(string in taxRegisterNo){
                printText(true,string.toUpperCase(),30F,centerAlign)
            }
        }
        // telNo is concatenated directly after 'TEL :', so a null value prints as the text 'null'.
        printText(true,"TEL :" + tabOrderDetail.appRegistrationDetail.outletDetails.telNo,30F,centerAlign)
        // OrderType
        if (tempCartDetail.tranTypeID != 6) {
            printText(true,tempCartDetail.tranTypeName,30F,centerAlign)
        } else {
            // For tranTypeID 6 the stage decides the heading. At stage 9054, a settlement heading
            // with advanceOrderId is framed by dividers; otherwise the transaction type name
            // prints as it does for other types.
            if (tempCartDetail.stage != 9054) {
                printText(true,tempCartDetail.tranTypeName,30F,centerAlign)
            } else {
                printables.add(divider)
                var msg = getString(R.string.settlementAdvanceOrder) + tempCartDetail.advanceOrderId
                printText(true,msg,30F,centerAlign)
                printables.add(divider)
            }
        }

        // For bill types 8065, 9039, 9051 and 9052, the invoice label and number depend on the
        // transaction type and stage. Every other type prints the tax-invoice label with
        // billNumber. Example: 9051 on tranTypeID 6 before stage 9054 prints the order-number
        // label with the KOT number.
        val invoiceLblText = if (tempBillType == 8065 || tempBillType == 9039 ||
            tempBillType == 9051|| tempBillType == 9052) getInvoiceLblText(tabOrderDetail) else getString(R.string.printLblTaxInvoice)
        val invoiceTxtText = if (tempBillType == 8065 || tempBillType == 9039 ||
            tempBillType == 9051|| tempBillType == 9052
        ) getInvoiceTxtText(tabOrderDetail) else tabOrderDetail.billNumber.toString()

        // date
        val dateForUAEFormat = AppDataFormatter.getDateForUAEFormat(tabOrderDetail.transDate)
        // Five columns share one row: invoice label and number, then the date label, a divider and
        // the date.
        printItemCol(arrayOf(invoiceLblText,invoiceTxtText,getString(R.string.action_date),getString(R.string.divider),dateForUAEFormat)
            , arrayOf(35, 20,12, 5,28), arrayOf(leftAlign,leftAlign, leftAlign,leftAlign,leftAlign),false,false)

        // order source
        if (tempCartDetail.tranTypeID != 6) {

            // Only tranTypeID 6 fills in the order source name; other types leave that column
            // blank.
            printItemCol(arrayOf(getString(R.string.order_source)," ",getString(R.string.lbl_time),getString(R.string.divider),AppDataFormatter.getTime(tabOrderDetail.transDate))
                , arrayOf(35, 20,12, 5,28), arrayOf(leftAlign,leftAlign, leftAlign,leftAlign,leftAlign),false,false)
        } else {
            printItemCol(arrayOf(getString(R.string.order_source),tabOrderDetail.orderSourceMaster.orderSourceTypeName,getString(R.string.lbl_time),getString(R.string.divider),AppDataFormatter.getTime(tabOrderDetail.transDate))
                , arrayOf(35, 20,12, 5,28), arrayOf(leftAlign,leftAlign, leftAlign,leftAlign,leftAlign),false,false)
        }
        // Taken by
        if (tempCartDetail.tranTypeID == 6) {
            advOrderTakenBy(tabOrderDetail)
        }

        // Delivery Date
        if (tempCartDetail.tranTypeID == 6) {
            val deliveryDate: String
            val deliveryTime: String

            if (tabOrderDetail.isDeliveryType) {
                deliveryDate = getString(R.string.hmd_delivery_date)
                deliveryTime = getString(R.string.hmd_delivery_time)
            } else {
                deliveryDate = getString(R.string.hmd_pickup_date)
                deliveryTime = getString(R.string.hmd_pickup_time)
            }

            // The date row formats deliveryDateTime with salesDate, and the time row formats the
            // same value with getDateTimeFormat.
            printItemCol(arrayOf(deliveryDate,AppDataFormatter.salesDate(tabOrderDetail.deliveryDateTime))
                , arrayOf(35, 65), arrayOf(leftAlign,leftAlign),false,false)

            printItemCol(arrayOf(deliveryTime,AppDataFormatter.getDateTimeFormat(tabOrderDetail.deliveryDateTime))
                , arrayOf(35, 65), arrayOf(leftAlign,leftAlign),false,false)
        }

        // Customer Deatil
        if (tempCartDetail.tranTypeID != 6) {
            printItemCol(arrayOf(getString(R.string.lbl_phone_number),"55501234")
                , arrayOf(35, 65), arrayOf(leftAlign,leftAlign),false,false)
        } else {
            // tranTypeID 6 reads the phone and name from tabOrderDetail.customer, not from the
            // customer field set by the caller.
            printItemCol(arrayOf(getString(R.string.lbl_phone_number),tabOrderDetail.customer.teleLine1)
                , arrayOf(35, 65), arrayOf(leftAlign,leftAlign),false,false)

        }
        if (tempCartDetail.tranTypeID != 6) {
            printItemCol(arrayOf(getString(R.string.printLblGuest),"SAM TESTER")
                , arrayOf(35, 65), arrayOf(leftAlign,leftAlign),false,false)
        } else {
            printItemCol(arrayOf(getString(R.string.printLblGuest),tabOrderDetail.customer.customerName)
                , arrayOf(35, 65), arrayOf(leftAlign,leftAlign),false,false)
        }

        // printLblAddress
        if (tempCartDetail.tranTypeID != 6) {
            printItemCol(arrayOf(getString(R.string.printLblAddress),"United Arab Emirates")
                , arrayOf(35, 65), arrayOf(leftAlign,leftAlign),false,false)
        } else {
            // Address Details
            val address = tabOrderDetail.customerAddress
            // Area, block and street are joined with commas, and null parts become empty. Missing
            // parts therefore leave consecutive commas, for example 'Area,,,B12,5'.
            val areaName = (address.areaName ?: "") + "," + (address.block ?: "") + "," + (address.street ?: "") + "," + getFlatDetail(address)
            printItemCol(arrayOf(getString(R.string.printLblAddress),areaName)
                , arrayOf(35, 65), arrayOf(leftAlign,leftAlign),false,false)
        }
        printItemCol(arrayOf(getString(R.string.driver_name),"Driver")
            , arrayOf(35, 65), arrayOf(leftAlign,leftAlign),false,false)  // Driver Name

        // Closed by
        if (tempCartDetail.tranTypeID == 6) {
            advOrderClosedBy(tabOrderDetail)
        }
        when (tempBillType) {
            // Only these bill types get the banner from printBillType, which also sets
            // isNeedTendAmtDetail.
            9034, 9035, 9036, 9037, 9052, 9053, 9055 -> printBillType(tabOrderDetail)
        }

        printables.add(divider)
        // Bill types 9038 and 9047 add the delivery block built from the customer field. A null
        // customer throws here, and onPrint catches it.
        if (tempBillType == 9038 || tempBillType == 9047) {
            printItemDeliveryDetail(tabOrderDetail, customer!!)
        }
        if (isCardOrderDiscount()) {
            printables.add(divider)
            printCardDetail(tabOrderDetail)
        }

        //print Entry
        if (isNeedRateCol) {
            // The header row must match the item layout that isNeedRateCol selects in the loop
            // below: quantity-first with 15/40/20/25, or name-first with 45/12/18/25 followed by a
            // right-aligned VAT-inclusive note.
            printItemCol(arrayOf(getString(R.string.qty),getString(R.string.item_print_text),getString(R.string.rate_print_text),getString(R.string.amt_print_text1))
                ,arrayOf(15 ,40, 20,25), arrayOf(leftAlign,leftAlign,rightAlign, rightAlign),true,false)
        } else {
            printItemCol(arrayOf(getString(R.string.item_print_text),getString(R.string.qty),getString(R.string.rate_print_text),getString(R.string.printLblAmount))
                ,arrayOf(45 ,12, 18,25), arrayOf(leftAlign,centerAlign, leftAlign,rightAlign),true,false)
            printItemCol(arrayOf(getString(R.string.printLblIncVat))
                , arrayOf(100), arrayOf(rightAlign),true,false)
        }

        printables.add(divider)
        // Running sums over items that are not removed: tax, net amount including modifiers, and
        // item discounts when the discount kind is item-level.
        var mOrderTaxTotal = 0.0


        var mOrderNetTotal = 0.0
        var iOrderDiscount = 0.0

        //print Entry.
        for (cartItem in tabOrderDetail.cartItemList) {
            // Items flagged by removalStatus are left out of both the rows and every total.
            if (!cartItem.removalStatus) {
                // With an order-level discount, each line keeps its full price plus tax and the
                // order discount is taken off later; otherwise the item's own discountAmt is
                // subtracted here. Example: price 2.000 × 3 plus tax 0.300 with an item discount
                // of 0.500 gives 6.300 or 5.800.
                val iTemp = if (isOrderDiscount()) cartItem.itemPrice *
                        cartItem.itemQty + cartItem.taxAmt else (cartItem.itemPrice *
                        cartItem.itemQty) + cartItem.taxAmt - cartItem.discountAmt
                val mainQty = cartItem.itemQty
                if (isNeedRateCol) {
                    printItemRateDetail(cartItem)
                } else {
                    printItemDetail(cartItem)
                }
                // The item remark prints as an indented second column, and only when it is not
                // empty.
                if (cartItem.itemRemark.isNotEmpty()) {
                    printItemCol(arrayOf(" ",cartItem.itemRemark),arrayOf(15,85), arrayOf(leftAlign,leftAlign)
                        ,false,false)
                }
                printItemOtherCharges(cartItem)

                // Taxation
                mOrderTaxTotal += cartItem.taxAmt
                // Discount
                if (isItemDiscount()) {
                    // iOrderDiscount stays 0.0 unless the discount kind is item-level, and it
                    // later decides whether the cart-level discount is subtracted.
                    iOrderDiscount += cartItem.discountAmt
                }

                // Modifier totals are added to the net total but not to the tax total.
                if (isNeedRateCol) {
                    mOrderNetTotal += printModifierRateDetail(cartItem,tabOrderDetail.cartItemModifierList)
                } else {
                    mOrderNetTotal += printModifierDetail(cartItem, tabOrderDetail.cartItemModifierList)
                }
                mOrderNetTotal += iTemp
            }
        }

        // Total
        var mOrderTotal = 0.0 + mOrderNetTotal
        printables.add(divider)

        orderOtherCharges(tabOrderDetail, iOrderDiscount)
        // Order-level discounts show the gross net total and a '(-)' discount row, with the
        // percentage in brackets when discountPercentage is positive. The subtraction itself
        // happens further down.
        if (isOrderDiscount()) {
            printItemCol(arrayOf(getString(R.string.gross_amt),AppDataFormatter.getPrice(mOrderNetTotal)), arrayOf(
                70, 30), arrayOf(leftAlign,rightAlign),true,false)
            val orderDisc = if (tempCartDetail.discountPercentage > 0) getString(R.string.printLblLessDisc) + "(" + tempCartDetail.discountPercentage + "%)" else getString(R.string.printLblLessDisc)
            printItemCol(arrayOf(orderDisc, "(-)" + AppDataFormatter.getPrice(tempCartDetail.discountAmt)), arrayOf(
                70, 30), arrayOf(leftAlign,rightAlign),false,false)
        }

        // Service charge, left out for bill type 9035 like the tips below.
        if (tempBillType != 9035 && tempCartDetail.serviceCharge > 0) {
            mOrderTotal += tempCartDetail.serviceCharge
            printItemCol(arrayOf(getString(R.string.lbl_servicecharge),getString(R.string.divider) ,AppDataFormatter.getPrice(tempCartDetail.serviceCharge)), arrayOf(
                40, 5,55), arrayOf(leftAlign,leftAlign,rightAlign),false,false)
        }
        // Tips
        val tips = tempCartDetail.tips
        // tips is nullable on the cart, so both null and non-positive values skip the row.
        if (tempBillType != 9035 && tips != null && tips > 0) {
            mOrderTotal += tips
            printItemCol(arrayOf(getString(R.string.lbl_tips),getString(R.string.divider) ,AppDataFormatter.getPrice(tips)), arrayOf(
                40, 5,55), arrayOf(leftAlign,leftAlign,rightAlign),false,false)
        }
        // The cart discount is subtracted whenever no item discount was accumulated. Example: net
        // 20.000, service 1.000, tips 0.500 and a cart discount of 2.000 with no item discounts
        // give a total of 19.500.
        if (iOrderDiscount == 0.0) {
            mOrderTotal -= tempCartDetail.discountAmt
        }

        // Total with Tax
        if (mOrderTaxTotal > 0) {
            // When the items carry any tax, the total is labelled as including tax in an 80/20
            // row; otherwise a plain total row is used.
            printItemCol(arrayOf(getString(R.string.printLblTotalAmtWithTax),AppDataFormatter.getPrice(mOrderTotal)), arrayOf(
                80, 20), arrayOf(leftAlign,rightAlign),true,false)
        } else {
            printItemCol(arrayOf(getString(R.string.total_text),getString(R.string.divider),AppDataFormatter.getPrice(mOrderTotal)), arrayOf(
                40, 5,55), arrayOf(leftAlign,leftAlign,rightAlign),true,false)
        }

        // RoundUp Amount
        val mRoundUpAmount = mOrderTotal + tempCartDetail.roundUpAmt
        var isPayment = false
        // The payable amount is the total plus roundUpAmt; for example, 19.500 + 0.500 = 20.000.
        // Types 9051 and 9052 show the round-up row only when it is positive, while every other
        // type always shows it, even at zero.
        if (tempBillType == 9051
            || tempBillType == 9052 ) {
            if (tempCartDetail.roundUpAmt > 0) {
                printItemCol(arrayOf(getString(R.string.printLblRoundUp),AppDataFormatter.getPrice(tempCartDetail.roundUpAmt))
                    , arrayOf(70, 30), arrayOf(leftAlign,rightAlign),false,false)
            }
        } else {
            printItemCol(arrayOf(getString(R.string.printLblRoundUp),AppDataFormatter.getPrice(tempCartDetail.roundUpAmt))
                , arrayOf(70, 30), arrayOf(leftAlign,rightAlign),false,false)
        }

        // The payable row appears for order-level discounts or a positive round-up; otherwise the
        // total above is the final figure.
        if (isOrderDiscount() or (tempCartDetail.roundUpAmt > 0)) {
            printItemCol(arrayOf(getString(R.string.printLblTotalPayableAmt),AppDataFormatter.getPrice(mRoundUpAmount))
                , arrayOf(70, 30), arrayOf(leftAlign,rightAlign),true,false)
        }

        // Payment Details
        if (tempBillType == 9034 || tempBillType == 9035 ||
            tempBillType == 9036 || tempBillType == 9039 ||
            tempBillType == 9051 || tempBillType == 9052 ||
            tempBillType == 9053 || tempBillType == 9055) {
            // printPaymentDetail picks its own branch from the billType field. mRoundUpAmount is
            // used there only as the refunded total for 9034.
            printPaymentDetail(tabOrderDetail, mRoundUpAmount)
        }
        // For 9035, 9036 and 9039, the tender reference is the payable amount, replaced by the
        // first ID 101 payment whenever any payment exists. Tender and change rows follow only
        // when tranTypeID is not 6 and tendAmount exceeds that reference. Example: tendAmount
        // 20.000 against 17.250 gives a change of 2.750.
        if (tempBillType == 9035 || tempBillType == 9036 ||
            tempBillType == 9039) {
            if (tabOrderDetail.paymentDetails.size != 0) {
                isPayment = true
            }
            var totalAmount = AppDataFormatter.getValue(mRoundUpAmount)
            if (isPayment) {
                totalAmount = getCashAmtDetail(tabOrderDetail, totalAmount)
            }

            // Open Cash Payment Tender
            if (tempCartDetail.tranTypeID != 6 && tempCartDetail.tendAmount != null && tempCartDetail.tendAmount!! > totalAmount) {
                tendAmtDetail(tabOrderDetail, totalAmount)
                printables.add(divider)
            }
        } else if (tempBillType == 9051 || tempBillType == 9052) {
            // Bill types 9051 and 9052 use the advance summary instead: advance paid, cash
            // returned, balance, current-round payments and tender.
            advOrderPaymentDetail(tabOrderDetail)
        }

        // The VAT summary splits orderAmount into product value (orderAmount − orderTaxAmount) and
        // tax; for example, 21.000 and 1.000 give 20.000 and 1.000. It uses the cart-level
        // amounts, and the item-loop tax sum only decides whether the block appears.
        if (mOrderTaxTotal > 0) {
            /* Calculation */printables.add(PrintTextData(false, true, 28F," "))

            printItemCol(arrayOf(getString(R.string.printLblTotalProductValue)
                ,AppDataFormatter.getPrice(tempCartDetail.orderAmount - tempCartDetail.orderTaxAmount))
                , arrayOf(70, 30), arrayOf(leftAlign,rightAlign),false,false)
            printItemCol(arrayOf(getString(R.string.printLblValAddedTax)
                ,AppDataFormatter.getPrice(tempCartDetail.orderTaxAmount))
                , arrayOf(70, 30), arrayOf(leftAlign,rightAlign),false,false)

            printables.add(divider)
        }
        // Only Pair.second is printed: the part after the separator, or the whole remark when it
        // has none.
        val orderRemarks = getRemark(tempCartDetail.orderRemark)
        if (orderRemarks.second.trim { it <= ' ' }.isNotEmpty()) {
            printText(false,(getString(R.string.remark_print_text) + orderRemarks.second),25F,leftAlign)
        }

        // The footer message prints only when it is non-empty, followed by a divider.
        val billFooterMessage = tabOrderDetail.appRegistrationDetail.outletDetails.billFooterMsg
        if (billFooterMessage != null && billFooterMessage.isNotEmpty()) {
            printItemCol(arrayOf(billFooterMessage), arrayOf(
                100), arrayOf(leftAlign),true,false)
            printables.add(divider)
        }
        // The machine line combines the two values as 'appID(deviceName)'.
        val machineID = tabOrderDetail.appRegistrationDetail.appID + "(" + tabOrderDetail.appRegistrationDetail.deviceName + ")"

        //Device Detail & Version Name
        printItemCol(arrayOf(getString(R.string.machineid),getString(R.string.divider),machineID)
            , arrayOf(45, 5,50), arrayOf(leftAlign,leftAlign,leftAlign),false,false)
        printText(false,getAppVersion(),27F,leftAlign)
        // PrintDetailFinish is appended after every row, and print is then called with the invoice
        // count from preferences (1 when unset).
        printables.add(PrintDetailFinish())
        printHelper.print(getInvoiceCount())
    }

    // Payment Detail
    private fun printPaymentDetail(tabOrderDetail: TabOrderDetail, totalPayAmount: Double) {
        val leftAlignment = 0

        val rightAlignment = 2
        if (billType == 9039 || billType == 9047 || billType == 9035 || billType == 9036) {
            // Payment Detail
            printables.add(divider)

            for (payment in getPaymentList(tabOrderDetail.paymentDetails)) {
                printItemCol(arrayOf(getString(R.string.printLblPayment).toUpperCase(),getString(R.string.divider),payment.paymentName,AppDataFormatter.getPrice(payment.paymentAmount))
                    , arrayOf(40, 5,35,20), arrayOf(leftAlignment,leftAlignment, leftAlignment,rightAlignment),true,false)
            }

            // The closing divider depends on the full payment list, so a list holding only ID 99
            // entries still gets one.
            if (tabOrderDetail.paymentDetails.size != 0) printables.add(divider)
            if (tabOrderDetail.cart.tranTypeID == 6 && cashReturnDetail(tabOrderDetail.paymentDetails).size != 0) {
                printTotalPaidAmt(tabOrderDetail)
                printReturnCashDetail(tabOrderDetail)
            }
        } else if (billType == 9034) {
            printables.add(divider)

            printItemCol(arrayOf(getString(R.string.txt_total_cash_refunded).toUpperCase(),AppDataFormatter.getPrice(totalPayAmount))
                , arrayOf(60, 40), arrayOf(leftAlignment,rightAlignment),true,false)
            printables.add(divider)
        } else if (billType == 9055) {

            // Payment Detail
            printables.add(divider)

            // ID 99 entries are listed here as well.
            for (payment in tabOrderDetail.paymentDetails) {
                printItemCol(arrayOf(getString(R.string.printLblPayment).toUpperCase(),getString(R.string.divider),payment.paymentName,AppDataFormatter.getPrice(payment.paymentAmount))
                    , arrayOf(40, 5,35,20), arrayOf(leftAlignment,leftAlignment, leftAlignment,rightAlignment),true,false)
            }
            printables.add(divider)

            printItemCol(arrayOf(getString(R.string.txt_total_cash_refunded).toUpperCase(),AppDataFormatter.getPrice(tabOrderDetail.cart.paidAmount))
                , arrayOf(60, 40), arrayOf(leftAlignment,rightAlignment),true,false)
            printables.add(divider)
        } else if (billType == 9053) {
            printAdvancePayment(tabOrderDetail)
            val totalAmount = getTotalPaidAmountDetail(tabOrderDetail.paymentDetails)
            if (totalAmount > 0) {
                printItemCol(arrayOf(getString(R.string.txt_total_cash_refunded).toUpperCase(),AppDataFormatter.getPrice(totalAmount))
                    , arrayOf(60, 40), arrayOf(leftAlignment,rightAlignment),true,false)
                printables.add(divider)
            }
        } else if (billType == 9051 || billType == 9052) {
            // Before stage 9054 every advance payment is listed. At stage 9054 only payments from
            // earlier rounds are listed, because advOrderPaymentDetail prints the current round.
            if (tabOrderDetail.cart.stage != 9054) {
                printAdvancePayment(tabOrderDetail)
            } else {
                printAdvanceSettlePayment(tabOrderDetail)
            }
        }
    }

    /**
     * Always opens with a divider and lists each non-99 payment with its date and amount. The
     * closing divider is added only when at least one row was printed.
     */
    private fun printAdvancePayment(tabOrderDetail: TabOrderDetail) {
        printables.add(divider)

        var size = 0
        for (payment in tabOrderDetail.paymentDetails) {
            if (payment.paymentID != 99) {
                printItemCol(arrayOf(getString(R.string.advancePaid).toUpperCase(),getString(R.string.divider),payment.paymentName,AppDataFormatter.salesDate(payment.paidDate),AppDataFormatter.getPrice(payment.paymentAmount))
                    , arrayOf(30, 3,24,27,17), arrayOf(0,0,0,0,2),true,false)
                size++
            }
        }
        if (size > 0) {
            printables.add(divider)
        }
    }

    /**
     * Same as printAdvancePayment, but skips payments whose paidCount equals the order's current
     * paidCount.
     */
    private fun printAdvanceSettlePayment(tabOrderDetail: TabOrderDetail) {
        printables.add(divider)

        var advanceRefund = 0.0
        var size = 0
        for (payment in tabOrderDetail.paymentDetails) {
            if (payment.paymentID != 99) {
                if (tabOrderDetail.paidCount != payment.paidCount) {
                    printItemCol(arrayOf(getString(R.string.advancePaid).toUpperCase(),getString(R.string.divider),payment.paymentName,AppDataFormatter.salesDate(payment.paidDate),AppDataFormatter.getPrice(payment.paymentAmount))
                        , arrayOf(30, 3,24,27,17), arrayOf(0,0,0,0,2),true,false)
                    advanceRefund += payment.paymentAmount
                    size++
                }
            }
        }

        if (size > 0) {
            printables.add(divider)
        }
    }

    /**
     * When there are ID 99 payments, prints the cart's orderNetAmount as the payable figure, a
     * divider, each return payment by name and amount, and a final divider. With no ID 99 payments
     * it prints nothing.
     */
    private fun printReturnCashDetail(tabOrderDetail: TabOrderDetail) {
        val cashReturnPayments = cashReturnDetail(tabOrderDetail.paymentDetails)
        if (cashReturnPayments.isNotEmpty()) {
            printItemCol(arrayOf(getString(R.string.printLblTotalPayableAmt),AppDataFormatter.getPrice(tabOrderDetail.cart.orderNetAmount))
                , arrayOf(50, 50), arrayOf(0,2),true,false)
            printables.add(divider)
        }
        for (aPaymentDetail in cashReturnPayments) {
            printItemCol(arrayOf(aPaymentDetail.paymentName,AppDataFormatter.getPrice(aPaymentDetail.paymentAmount))
                , arrayOf(50, 50), arrayOf(0,2),true,false)
        }
        if (cashReturnPayments.isNotEmpty()) {
            printables.add(divider)
        }
    }

    /**
     * Before stage 9054, all non-99 payments count as advance; at stage 9054 only those from
     * earlier rounds count. Nothing is printed when the sum is not positive.
     */
    private fun printTotalAdvancePaid(tabOrderDetail: TabOrderDetail) {
        val mPaidAmount =
            if (tabOrderDetail.cart.stage != 9054) totalAdvAmount(tabOrderDetail.paymentDetails)
            else totalAdvAmount(tabOrderDetail)
        if (mPaidAmount > 0) {
            printItemCol(arrayOf(getString(R.string.totalAdvancePaid),AppDataFormatter.getPrice(mPaidAmount))
                , arrayOf(50, 50), arrayOf(0,2),true,false)
        }
    }

    /**
     * Totals every non-99 payment regardless of round. printPaymentDetail uses it for the
     * tranTypeID 6 cash-return case.
     */
    private fun printTotalPaidAmt(tabOrderDetail: TabOrderDetail) {
        val mPaidAmount = totalAdvAmount(tabOrderDetail.paymentDetails)
        if (mPaidAmount > 0) {
            printItemCol(arrayOf(getString(R.string.totalAdvancePaid),AppDataFormatter.getPrice(mPaidAmount))
                , arrayOf(50, 50), arrayOf(0,2),true,false)
        }
    }

    /**
     * Rows are added in this order: advance total, cash returns, balance to pay, then at stage
     * 9054 the current-round payments, then tender. Example: orderNetAmount 20.000 with 12.000
     * paid and 1.000 returned gives paid 11.000 and a balance of 9.000.
     */
    private fun advOrderPaymentDetail(tabOrderDetail: TabOrderDetail) {
        printTotalAdvancePaid(tabOrderDetail)
        // Return Cash Detail
        printReturnCashDetail(tabOrderDetail)
        val paidAmount = if (tabOrderDetail.cart.stage != 9054) totalPaidAmount(tabOrderDetail.paymentDetails)
        else totalPaidAmount(tabOrderDetail)
        val balanceAmount = AppDataFormatter.getValue(tabOrderDetail.cart.orderNetAmount - paidAmount)
        printItemCol(arrayOf(getString(R.string.balanceToPay),AppDataFormatter.getPrice(balanceAmount))
            , arrayOf(50, 50), arrayOf(0,2),true,false)
        if (tabOrderDetail.cart.stage == 9054) {
            // paidCount must be non-null here and below, otherwise !! throws, which onPrint
            // catches.
            val payments = getPayment(tabOrderDetail.paymentDetails, tabOrderDetail.paidCount!!)
            if (payments.isNotEmpty()) {
                printables.add(divider)

                for (payment in payments) printItemCol(arrayOf(getString(R.string.balancepaid).toUpperCase(),getString(R.string.divider),payment.paymentName,AppDataFormatter.salesDate(payment.paidDate),AppDataFormatter.getPrice(payment.paymentAmount))
                    , arrayOf(30, 3,24,27,17), arrayOf(0,0,0,0,2),true,false)
                printables.add(divider)
            }
        }

        // Open Cash Payment Tender
        val openCashAmt = getCashAmount(tabOrderDetail.paymentDetails, tabOrderDetail.paidCount!!)
        // Because && short-circuits, tendAmount is only dereferenced when the current round has a
        // positive ID 101 amount.
        if (openCashAmt > 0 && tabOrderDetail.cart.tendAmount!! > openCashAmt) {
            tendAmtDetail(tabOrderDetail, openCashAmt)
            printables.add(divider)
        }
    }

    /**
     * Prints the tendered amount and the change, computed as tendAmount − totalAmt and rounded to
     * two decimals by getValue. Both callers first check that tendAmount is non-null and greater
     * than totalAmt, so the change is positive.
     */
    private fun tendAmtDetail(tabOrderDetail: TabOrderDetail,totalAmt : Double) {
        val leftAlignment = 0

        val tendAmount = tabOrderDetail.cart.tendAmount!!
        printItemCol(arrayOf(getString(R.string.printLblTenderedAmt),AppDataFormatter.getPrice(tendAmount)), arrayOf(
            70, 30), arrayOf(leftAlignment,2),false,false)
        printItemCol(
            arrayOf(getString(R.string.printLblChange) ,AppDataFormatter.getPrice(getValue(tendAmount - totalAmt)))
            , arrayOf(70, 30), arrayOf(leftAlignment,2),false,false)
    }
}
