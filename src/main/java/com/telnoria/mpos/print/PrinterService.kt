/*
 * Runs print jobs on the IntentService worker thread. The int extra "billtype" picks a branch in
 * onHandleIntent, which takes either a parcelled TabOrderDetail from the extras or a table id. It
 * sends the data to InvoicePrinter, KitchenPrinter or CaesarInvoice. Table-based branches first
 * call getTableDetails or getDineInTableDetails, which fill the shared fields tableSum,
 * tableItemDetailList and tableSubItemDetails. mposCart.getTableDetail then builds a printable
 * table from those fields, and updateItemDetail later rewrites the same item rows, so the load
 * must come first. After a kitchen print, removed items are moved into VoidItems and the others
 * are marked printed.
 */
package com.telnoria.mpos.print

import android.app.IntentService
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import com.telnoria.mpos.MposApp
import com.telnoria.mpos.dao.CartItem
import com.telnoria.mpos.dao.CartItemModifier
import com.telnoria.mpos.dao.Customer
import com.telnoria.mpos.dao.CustomerAddress
import com.telnoria.mpos.dao.CustomerAddressDao
import com.telnoria.mpos.dao.CustomerDao
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.dao.TableItemDetails
import com.telnoria.mpos.dao.TableItemDetailsDao
import com.telnoria.mpos.dao.TableStageDetailsDao
import com.telnoria.mpos.dao.TableSubItemDetails
import com.telnoria.mpos.dao.TableSubItemDetailsDao
import com.telnoria.mpos.dao.TableSum
import com.telnoria.mpos.dao.TableSumDao
import com.telnoria.mpos.dao.VoidItems
import com.telnoria.mpos.interfaces.CartType
import com.telnoria.mpos.interfaces.PrintBill
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.misc.TabOrderDetail
import com.telnoria.mpos.misc.WaiterCollectionDetails
import java.util.ArrayList
import java.util.Calendar
import javax.inject.Inject

/**
 * Dependencies are injected in onCreate, so the lateinit fields can only be used after it has run.
 * IntentService handles queued intents one at a time on a single worker thread, so two jobs never
 * share the table fields at once.
 */
open class PrinterService : IntentService("Printer"){

    /**
     * Holds the kitchen print switches, the table-sum clear switch and the running printKOT
     * counter that getPrintKOT advances.
     */
    @Inject
    lateinit var preferences : SharedPreferences

    /**
     * Each database helper opens its own session from this master instead of sharing one across
     * calls.
     */
    @Inject
    lateinit var master: DaoMaster

    /**
     * Builds printable table objects from loaded rows. It also supplies the bill date, cashier and
     * table-sum lookups used when void rows are written.
     */
    @Inject
    lateinit var mposCart: MposCartImpl

    protected var billType: Int = 0

    /**
     * Reset to null at the start of every table load and filled only when a row matches. Code that
     * reads it with !! throws when the table is missing, and the catch in onHandleIntent then logs
     * the error.
     */
    private var tableSum: TableSum? = null
    /**
     * Assigned only by a load that finds the table row, so reading it before any such load throws
     * UninitializedPropertyAccessException. updateItemDetail writes back exactly these rows.
     */
    private lateinit var tableItemDetailList: List<TableItemDetails>
    /**
     * Every sub-item row of the table; neither load filters it by print state.
     */
    private lateinit var tableSubItemDetails: List<TableSubItemDetails>

    /**
     * Set to an InvoicePrinter by the branches that use it instead of a local variable.
     */
    protected lateinit var printBill: PrintBill

    private val TAG = PrinterService::class.java.simpleName

    /**
     * Injection has to happen here, before any intent is delivered to onHandleIntent.
     */
    override fun onCreate() {
        super.onCreate()
        (application as MposApp).appComponent.inject(this)
    }

    /**
     * All branches run inside one try block. Any exception, including a NullPointerException from
     * a !! on a missing extra or row, ends the job with a printed stack trace. Prints and database
     * writes done before the failure are not rolled back.
     */
    override fun onHandleIntent(intent: Intent?) {

        Log.d(TAG, "onHandleIntent()")

        var invoicePrinter: InvoicePrinter
        var kitchenPrinter: KitchenPrinter
        var tabOrderDetail: TabOrderDetail? =null
        var customer: Customer? = null
        var waiterCollectionList: List<WaiterCollectionDetails>? = null

        try {
            // A missing extra gives -1, which matches no branch, so the intent is ignored. After
            // this intent!!, the parameter is smart-cast to non-null for the rest of the method.
            val billType = intent!!.getIntExtra("billtype", -1)

            when (billType) {

                // If the extras lack "printdetail", the !! below throws before anything is
                // printed. Otherwise the table's check-print flag is set first, using orderId as
                // the table id, and then the invoice is printed.
                8055 -> {
                    val bundle = intent!!.extras
                    if (bundle != null) tabOrderDetail = bundle!!.getParcelable<TabOrderDetail>("printdetail")


                    tabOrderDetail!!.isNewOrder = intent!!.getBooleanExtra("isNewOrder", false)

                    // updateCheckPrintStatus catches its own errors, so the invoice still prints
                    // when the table-sum lookup fails.
                    updateCheckPrintStatus(tabOrderDetail!!.orderId.toLong())

                    printBill = InvoicePrinter(this)
                    printBill.onPrint(tabOrderDetail, billType)

                }

                // These five codes share one path: the parcelled detail goes to the invoice
                // printer with the received code passed through. When there is no detail, nothing
                // is printed.
                9034,
                9035,
                9036,
                9037,
                9055 -> {
                    val bundle = intent!!.extras
                    if (bundle != null) tabOrderDetail = bundle.getParcelable<TabOrderDetail>("printdetail")

                    if (tabOrderDetail != null) {
                        invoicePrinter = InvoicePrinter(this)
                        invoicePrinter.onPrint(tabOrderDetail, billType)
                    }
                }

                // Loads every item row of the table, prints the kitchen ticket, settles the rows,
                // then prints the invoice. The invoice call passes the fixed code 8055 rather than
                // this branch's code.
                8056 -> {
                    val tableAutoId = intent!!.getLongExtra("TABLEAUTOID", -1)
                    val isNewOrder = intent!!.getBooleanExtra("isNewOrder", false)
                    getTableDetails(tableAutoId, false)
                    val table = mposCart.getTableDetail(tableSum, tableItemDetailList, tableSubItemDetails)
                    table.isNewOrder = isNewOrder
                    // A missing table row makes this !! throw after getTableDetail has already
                    // been called, so nothing is printed.
                    table.setBillNumber(tableSum!!.billID)

                    kitchenPrinter = KitchenPrinter(this)
                    kitchenPrinter.kitchenPrintEnable = isKitchenPrinterEnable()
                    kitchenPrinter.summaryKitchenPrintEnable = isKitchenSummaryPrintEnable()
                    kitchenPrinter.onPrint(table, billType)

                    // Runs after the kitchen print. Removed items become VoidItems rows and are
                    // deleted; the rest get printCount 1. A later filtered load therefore no
                    // longer returns them.
                    updateItemDetail()

                    invoicePrinter = InvoicePrinter(this)
                    invoicePrinter.onPrint(table, 8055)
                }

                // Kitchen printing covers only unprinted or removed items. The invoice is built
                // from the parcelled detail, not from the loaded table.
                9049 -> {
                    val tableAutoId = intent!!.getLongExtra("TABLEAUTOID", -1)
                    val isNewOrder = intent!!.getBooleanExtra("isNewOrder", false)
                    val bundle = intent!!.extras
                    if (bundle != null) tabOrderDetail = bundle.getParcelable<TabOrderDetail>("printdetail")
                    // Captured before any database work, so a missing "printdetail" extra stops
                    // the branch before anything is loaded or printed.
                    val printDetail = tabOrderDetail!!

                    getTableDetails(tableAutoId, true)
                    val table = mposCart.getTableDetail(tableSum, tableItemDetailList, tableSubItemDetails)
                    table.isNewOrder = isNewOrder

                    if (tableItemDetailList.isNotEmpty()) {
                        kitchenPrinter = KitchenPrinter(this)
                        kitchenPrinter.kitchenPrintEnable = isKitchenPrinterEnable()
                        kitchenPrinter.summaryKitchenPrintEnable = isKitchenSummaryPrintEnable()
                        kitchenPrinter.onPrint(table, billType)
                    }

                    // Called even when the filtered list is empty; the loop then does nothing, but
                    // getPrintKOT still advances the counter.
                    updateItemDetail()

                    invoicePrinter = InvoicePrinter(this)
                    invoicePrinter.onPrint(printDetail, billType)
                }

                // Does two loads. The filtered load feeds the kitchen print and the row update,
                // then a full reload feeds the invoice with code 8055.
                8057 -> {
                    val tableAutoId = intent!!.getLongExtra("TABLEAUTOID", -1)
                    val isNewOrder = intent!!.getBooleanExtra("isNewOrder", false)
                    getTableDetails(tableAutoId, true)
                    val table = mposCart.getTableDetail(tableSum, tableItemDetailList, tableSubItemDetails)
                    table.isNewOrder = isNewOrder
                    if (tableItemDetailList.isNotEmpty()) {
                        kitchenPrinter = KitchenPrinter(this)
                        kitchenPrinter.kitchenPrintEnable = isKitchenPrinterEnable()
                        kitchenPrinter.summaryKitchenPrintEnable = isKitchenSummaryPrintEnable()
                        kitchenPrinter.onPrint(table, billType)

                        updateItemDetail()
                    }

                    // The reload must follow updateItemDetail. The invoice then shows items just
                    // marked printed but not the rows that were deleted as void.
                    getTableDetails(tableAutoId, false)
                    val invoiceTable = mposCart.getTableDetail(tableSum, tableItemDetailList, tableSubItemDetails)
                    invoicePrinter = InvoicePrinter(this)
                    invoiceTable.setBillNumber(tableSum!!.billID)
                    invoicePrinter.onPrint(invoiceTable, 8055)
                }

                // The customer extra is optional. When it is absent, a null customer is set on the
                // printer and the invoice still prints.
                9038 -> {
                    val bundle = intent!!.extras
                    if (bundle != null) {
                        tabOrderDetail = bundle.getParcelable<TabOrderDetail>("printdetail")
                        customer = bundle.getParcelable<Customer>("HMD_customer")
                    }

                    if (tabOrderDetail != null)
                    {
                        invoicePrinter = InvoicePrinter(this)
                        invoicePrinter.customer = customer
                        invoicePrinter.onPrint(tabOrderDetail, billType)
                    }
                }

                // Prints the invoice first, then the kitchen ticket for unprinted or removed
                // items. Finally, if the preference allows, it deletes the table-sum data.
                9039 -> {
                    val tableAutoId = intent!!.getLongExtra("TABLEAUTOID", -1)
                    val bundle = intent!!.extras
                    if (bundle != null){
                        tabOrderDetail = bundle.getParcelable<TabOrderDetail>("printdetail")
                    }

                    if (tabOrderDetail != null) {
                        printBill = InvoicePrinter(this)
                        printBill.onPrint(tabOrderDetail, billType)

                        tabOrderDetail.roundUpDetailList = mposCart.roundUpDetailList

                        getTableDetails(tableAutoId, true)

                        // Kitchen printing and the row update are skipped when no table row was
                        // found. The optional delete below still runs.
                        if (tableSumInitialized()) {
                            val table = mposCart.getTableDetail(tableSum, tableItemDetailList, tableSubItemDetails)
                            Log.d(TAG, "Item Count " + table.cartItemList.size.toString())
                            if (tableItemDetailList.isNotEmpty()) {
                                kitchenPrinter = KitchenPrinter(this)
                                kitchenPrinter.kitchenPrintEnable = isKitchenPrinterEnable()
                                kitchenPrinter.summaryKitchenPrintEnable = isKitchenSummaryPrintEnable()

                                // Forced to true here, whatever the intent sent; this branch never
                                // reads the "isNewOrder" extra.
                                table.isNewOrder = true
                                kitchenPrinter.onPrint(table, billType)

                                updateItemDetail()
                            }
                        }

                        // Done last, so the kitchen print and updateItemDetail still see the table
                        // rows before they are removed.
                        if (isTableSumClearOptionEnable()) {
                            mposCart.deleteTableSumDetail(tableAutoId)
                        }
                    }
                }

                // Kitchen print only, for unprinted or removed items; no invoice is produced.
                9040 -> {
                    val tableAutoId = intent!!.getLongExtra("TABLEAUTOID", -1)
                    getTableDetails(tableAutoId, true)
                    val table = mposCart.getTableDetail(tableSum, tableItemDetailList, tableSubItemDetails)
                    if (tableItemDetailList.isNotEmpty()) {
                        kitchenPrinter = KitchenPrinter(this)
                        kitchenPrinter.kitchenPrintEnable = isKitchenPrinterEnable()
                        kitchenPrinter.summaryKitchenPrintEnable = isKitchenSummaryPrintEnable()
                        kitchenPrinter.onPrint(table, billType)

                        updateItemDetail()
                    }
                }

                // Loads every item row regardless of print count and sends all of them to the
                // kitchen printer. The rows are then settled as in the other branches.
                9046 -> {
                    val tableAutoId = intent!!.getLongExtra("TABLEAUTOID", -1)
                    getTableDetails(tableAutoId, false)

                    if (tableSumInitialized()) {
                        val table = mposCart.getTableDetail(tableSum, tableItemDetailList, tableSubItemDetails)
                        kitchenPrinter = KitchenPrinter(this)
                        kitchenPrinter.kitchenPrintEnable = isKitchenPrinterEnable()
                        kitchenPrinter.summaryKitchenPrintEnable = isKitchenSummaryPrintEnable()
                        kitchenPrinter.onPrint(table, billType)

                        updateItemDetail()
                    }
                }

                // Delivery
                9047 -> {
                    val bundle = intent!!.extras
                    if (bundle != null) tabOrderDetail = bundle.getParcelable<TabOrderDetail>("printdetail")


                    // Before printing, looks up the customer through the order's address id and
                    // the driver name through the table id.
                    if (tabOrderDetail != null)
                    {
                        val customerAddressId = tabOrderDetail.cutomerAddressId
                        val customerList = getCustomerDetail(customerAddressId)
                        val tableAutoId = intent!!.getLongExtra("TABLEAUTOID", -1)
                        val driverName = getDriverName(tableAutoId)
                        tabOrderDetail.driverName = driverName

                        invoicePrinter = InvoicePrinter(this)
                        // getCustomerDetail returns at most one customer. When it returns none,
                        // the printer's customer is left unset.
                        if (customerList.isNotEmpty()) invoicePrinter.customer = customerList[0]
                        invoicePrinter.onPrint(tabOrderDetail, billType)
                    }
                }

                // These three codes go to CaesarInvoice with the application context. A missing
                // detail throws at the !! below.
                9051,
                9052,
                9053 -> {
                    val bundle = intent!!.extras
                    if (bundle != null) tabOrderDetail = bundle.getParcelable<TabOrderDetail>("printdetail")
                    val caesarInvoice = CaesarInvoice(applicationContext)
                    caesarInvoice.onPrint(tabOrderDetail!!, billType)
                }

                // Needs no table or order data, only the parcelable list "waiter_collection_list".
                // When that list is missing, nothing is printed.
                9048 -> {
                    val bundle = intent!!.extras
                    if (bundle != null) waiterCollectionList = bundle.getParcelableArrayList("waiter_collection_list")

                    if (waiterCollectionList != null){
                        invoicePrinter = InvoicePrinter(this)
                        invoicePrinter.printWaiterCollection(waiterCollectionList)
                    }
                }

                9044 -> {
                    // extras!! throws when the intent carries no extras. Unlike the branches that
                    // check the bundle, this one fails instead of skipping.
                    tabOrderDetail = intent!!.extras!!.getParcelable<TabOrderDetail>("printdetail")
                    // SuccessState is set to -1 on both the detail and its cart before the kitchen
                    // print. This branch makes no database update.
                    tabOrderDetail!!.SuccessState = -1
                    tabOrderDetail.cart.setSuccessState(-1)
                    kitchenPrinter = KitchenPrinter(this)
                    kitchenPrinter.kitchenPrintEnable = isKitchenPrinterEnable()
                    kitchenPrinter.summaryKitchenPrintEnable = isKitchenSummaryPrintEnable()
                    kitchenPrinter.onPrint(tabOrderDetail, billType)

                }

                // Uses the dine-in load with isVoidItem false, so only items with AlarmId -1 and
                // PrintCount 0 are printed and then settled. No invoice follows.
                7001 -> {
                    val tableAutoId = intent.getLongExtra("TABLEAUTOID", -1)
                    val isNewOrder = intent.getBooleanExtra("isNewOrder", false)
                    getDineInTableDetails(tableAutoId, false)
                    val table = mposCart.getTableDetail(tableSum, tableItemDetailList, tableSubItemDetails)
                    table.isNewOrder = isNewOrder

                    kitchenPrinter = KitchenPrinter(this)
                    kitchenPrinter.kitchenPrintEnable = isKitchenPrinterEnable()
                    kitchenPrinter.summaryKitchenPrintEnable = isKitchenSummaryPrintEnable()
                    kitchenPrinter.onPrint(table, billType)
                    updateItemDetail()
                }

                // Void rows are written from the cart items themselves rather than from a table
                // load, and the kitchen print uses the parcelled detail.
                9050 -> {
                    val bundle = intent!!.extras
                    if (bundle != null) tabOrderDetail = bundle!!.getParcelable<TabOrderDetail>("printdetail")

                    tabOrderDetail!!.isNewOrder = intent!!.getBooleanExtra("isNewOrder", false)
                    val cartItemList = tabOrderDetail.cartItemList
                    // For each cart item flagged as removed, copies its matching table item row
                    // into VoidItems and deletes that row.
                    updateVoidItemDetail(cartItemList)

                    kitchenPrinter = KitchenPrinter(this)
                    kitchenPrinter.kitchenPrintEnable = isKitchenPrinterEnable()
                    kitchenPrinter.summaryKitchenPrintEnable = isKitchenSummaryPrintEnable()
                    kitchenPrinter.onPrint(tabOrderDetail, billType)
                    // When NOS is true, the stored table totals are left as they were.
                    if (!tabOrderDetail.cart.NOS) {
                        updateTableSumDetail(tabOrderDetail)
                        updateDisCountDetail(tabOrderDetail)
                    }
                }
            }
        }catch (e: Exception){
            // The exception is only printed, never rethrown, so the service moves on to the next
            // queued intent.
            e.printStackTrace()
        }
    }

    /**
     * Tells whether the last load found the table's row.
     */
    private fun tableSumInitialized():Boolean{
        return tableSum != null
    }

    /**
     * With isVoidItem true, greenDAO ANDs the where and whereOr clauses: TableAutoID matches AND
     * (PrintCount is 0 OR ItemRemoveStatus is true). For example, a row with printCount 1 that is
     * not removed is left out, while a removed row with printCount 1 is kept.
     */
    private fun getTableDetails(tableAutoId: Long, isVoidItem: Boolean) {
        val daoSession = master.newSession()
        val tableSumDao = daoSession!!.tableSumDao
        val tableItemDetailsDao = daoSession.tableItemDetailsDao
        val tableSubItemDetailsDao = daoSession.tableSubItemDetailsDao
        // Matches the TableSum primary key against the id; only the first result is used.
        val list: List<TableSum> = tableSumDao.queryBuilder().where(TableSumDao.Properties.Id.eq(tableAutoId)).build().list()
        // If no TableSum row matches, tableSum stays null, so the table counts as missing and an
        // earlier table's row is not printed again. The item lists are then not assigned here.
        tableSum = null
        if (list.isNotEmpty()) {
            tableSum = list[0]

            val itemList: List<TableItemDetails> = if (isVoidItem) {
                tableItemDetailsDao.queryBuilder().where(TableItemDetailsDao.Properties.TableAutoID.eq(tableAutoId))
                        .whereOr(TableItemDetailsDao.Properties.PrintCount.eq(0), TableItemDetailsDao.Properties.ItemRemoveStatus.eq(true)).build().list()
            } else {
                tableItemDetailsDao.queryBuilder().where(TableItemDetailsDao.Properties.TableAutoID.eq(tableAutoId)).build().list()
            }
            tableItemDetailList = itemList
            val subItemList: List<TableSubItemDetails> = tableSubItemDetailsDao.queryBuilder().where(TableSubItemDetailsDao.Properties.TableAutoID.eq(tableAutoId)).build().list()
            tableSubItemDetails = subItemList
        }
        // Clearing the session empties its identity cache. updateItemDetail later writes the
        // loaded entities through a new session.
        daoSession.clear()
    }

    /**
     * Same as getTableDetails except for the unfiltered case. There the three conditions are
     * ANDed, so an item with PrintCount 0 but AlarmId 5 is left out.
     */
    private fun getDineInTableDetails(tableAutoId: Long, isVoidItem: Boolean) {
        val daoSession = master.newSession()
        val tableSumDao = daoSession!!.tableSumDao
        val tableItemDetailsDao = daoSession.tableItemDetailsDao
        val tableSubItemDetailsDao = daoSession.tableSubItemDetailsDao
        val list: List<TableSum> = tableSumDao.queryBuilder().where(TableSumDao.Properties.Id.eq(tableAutoId)).build().list()
        tableSum = null
        if (list.isNotEmpty()) {
            tableSum = list[0]

            val itemList: List<TableItemDetails> = if (isVoidItem) {
                tableItemDetailsDao.queryBuilder().where(TableItemDetailsDao.Properties.TableAutoID.eq(tableAutoId))
                        .whereOr(TableItemDetailsDao.Properties.PrintCount.eq(0), TableItemDetailsDao.Properties.ItemRemoveStatus.eq(true)).build().list()
            } else {
                tableItemDetailsDao.queryBuilder().where(TableItemDetailsDao.Properties.TableAutoID.eq(tableAutoId), TableItemDetailsDao.Properties.AlarmId.eq(-1)
                ,TableItemDetailsDao.Properties.PrintCount.eq(0)).build().list()
            }
            tableItemDetailList = itemList
            val subItemList: List<TableSubItemDetails> = tableSubItemDetailsDao.queryBuilder().where(TableSubItemDetailsDao.Properties.TableAutoID.eq(tableAutoId)).build().list()
            tableSubItemDetails = subItemList
        }
        daoSession.clear()
    }


    /**
     * Walks the rows from the last load. getPrintKOT is called once per call, so every void row
     * from one call shares that value. For example, with a stored counter of 4, all rows get 4 and
     * the preference becomes 5, even when no item is removed.
     */
    private fun updateItemDetail() {
        val session = master.newSession()
        val itemDetailsDao = session.tableItemDetailsDao
        val voidItemsDao = session.voidItemsDao

        val printKOT = getPrintKOT()
        for (item in tableItemDetailList) {
            if (item.itemRemoveStatus) {
                val tableAutoID = item.tableAutoID
                val billNumber = mposCart.billNoDetail.billDate
                val id = item.id.toInt()
                val billID = 0
                val locationID = item.locationID
                val tranTypeID = item.tranTypeID
                val itemVoidReasonId = item.itemVoidReasonID
                val itemCode = item.itemCode
                val itemQty = item.itemQty
                val remark = item.remark
                val rate = item.rate
                val printKot = item.printKOT
                // Uses the table row from the last load, so a load that found no row makes this !!
                // throw at the first removed item.
                val cashierID = tableSum!!.cashierID
                val entryDate = Calendar.getInstance().time
                val isVoid = true
                // The void row gets the item's own printKOT and also the fresh counter value, a
                // billID of 0, and the current time as entry date.
                val voidItems = VoidItems(tableAutoID, billNumber, id, billID, locationID, tranTypeID, itemVoidReasonId, itemCode, itemQty, remark, rate, printKot, printKOT, cashierID, entryDate, isVoid)
                voidItemsDao.insert(voidItems)
                // The insert runs before the delete. Once deleted, the item no longer appears in
                // later loads of the table.
                itemDetailsDao.delete(item)
            } else {
                // Marking it printed keeps the item out of the PrintCount 0 filter in later loads.
                item.printCount = 1
                itemDetailsDao.update(item)
            }
        }
        session.clear()
    }

    /**
     * Finds each removed cart item's table row by cart id and item guid. Cart items without a row
     * are skipped. The void reason comes from the cart item and the cashier is stored as -1.
     */
    private fun updateVoidItemDetail(cartItemList: List<CartItem>) {
        val session = master.newSession()
        val itemDetailsDao = session.tableItemDetailsDao
        val voidItemsDao = session.voidItemsDao

        val printKOT = getPrintKOT()
        for (cartItem in cartItemList) {
            if (cartItem.removalStatus) {
                val cartId = cartItem.cartID.toLong()
                val guidId = cartItem.itemGuid.toLong()

                val tableItemDetails = mposCart.getTableItemDetail(cartId, guidId)
                if (tableItemDetails != null) {
                    val tableAutoID = tableItemDetails.tableAutoID
                    val billNumber = mposCart.billNoDetail.billDate
                    val id = tableItemDetails.id.toInt()
                    val billID = 0

                    val locationID = tableItemDetails.locationID
                    val tranTypeID = tableItemDetails.tranTypeID
                    val itemVoidReasonId = cartItem.reasonId
                    val itemCode = tableItemDetails.itemCode
                    val itemQty = tableItemDetails.itemQty
                    val remark = tableItemDetails.remark
                    val rate = tableItemDetails.rate
                    val printKot = tableItemDetails.printKOT
                    val cashierID = -1
                    val entryDate = Calendar.getInstance().time
                    val isVoid = true
                    val voidItems = VoidItems(tableAutoID, billNumber, id, billID, locationID, tranTypeID, itemVoidReasonId, itemCode, itemQty, remark, rate, printKot, printKOT, cashierID, entryDate, isVoid)
                    voidItemsDao.insert(voidItems)
                    itemDetailsDao.delete(tableItemDetails)
                }
            }
        }
    }

    /**
     * Returns an empty list or a single customer. That customer's address list is replaced by one
     * holding only the matched address.
     */
    private fun getCustomerDetail(cutomerAddressId: Long): List<Customer> {
        val session = master.newSession()
        val  customerDao = session.getCustomerDao();
        val customerAddressDao = session.customerAddressDao
        val customerAddressList: List<CustomerAddress> = customerAddressDao.queryBuilder().where(CustomerAddressDao.Properties.Id.eq(cutomerAddressId)).list()
        var customerAddress: CustomerAddress
        var customer: Customer
        var customers: MutableList<Customer> = ArrayList()
        if (customerAddressList.isNotEmpty())
        {
            customerAddress = customerAddressList[0]
            val customerList: List<Customer> = customerDao.queryBuilder().where(CustomerDao.Properties.CustomerID.eq(customerAddress.customerID)).list()
            if(customerList.isNotEmpty())
            {
                customer = customerList[0]
                customer.address = ArrayList<CustomerAddress>();
                customer.address.add(customerAddress);
                customers.add(customer)
            }
        }
        return  customers
    }

    /**
     * Takes the first stage row for the table with StageID 3 and resolves its createdBy through
     * getCashierDetail. It returns an empty string when no such row exists.
     */
    private fun getDriverName(tableAutoID: Long): String {
        val session = master.newSession()
        val stageList = session.tableStageDetailsDao.queryBuilder().where(TableStageDetailsDao.Properties.TableAutoID.eq(tableAutoID), TableStageDetailsDao.Properties.StageID.eq(3)).list()
        var name = ""
        if (stageList.size > 0) {
            val cashierId = stageList[0].createdBy
            val cashier = mposCart.getCashierDetail(cashierId)
            name = cashier.name
        }
        return name
    }

    /**
     * Errors are caught here, so a failure to mark the check as printed does not stop the caller.
     */
    private fun updateCheckPrintStatus(TableAutoID: Long) {
        try {
            val tableSum = mposCart.getTableSumDetail(TableAutoID)
            tableSum.checkPrintStatus = true
            mposCart.updateTableSum(tableSum)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Defaults to false, so table-sum data is kept unless this preference is turned on.
     */
    private fun isTableSumClearOptionEnable(): Boolean {
        return preferences.getBoolean("Tablesumclearoptiom", false)
    }

    /**
     * Defaults to true, so kitchen printing is on unless it is turned off.
     */
    private fun isKitchenPrinterEnable(): Boolean {
        return preferences.getBoolean("poskitchenprint", true)
    }

    /**
     * Defaults to false.
     */
    private fun isKitchenSummaryPrintEnable(): Boolean {
        return preferences.getBoolean("summarykitchenprint", false)
    }

    /**
     * Returns the stored value and saves the value plus one, so the first call returns 1. apply
     * writes to disk asynchronously but updates the in-memory value at once, so the next call sees
     * the increment.
     */
    private fun getPrintKOT(): Int {
        val printKOT = preferences.getInt("printKOT", 1)
        preferences.edit().putInt("printKOT", printKOT + 1).apply()
        return printKOT
    }

    /**
     * Finds the table row whose Id equals the cart's cartID and copies the cart totals into it. If
     * no row matches, nothing changes.
     */
    private fun updateTableSumDetail(tabOrderDetail: TabOrderDetail) {
        val daoSession = master.newSession()
        val tableSumDao = daoSession!!.tableSumDao
        val tableSumList = tableSumDao
                .queryBuilder()
                .where(TableSumDao.Properties.Id.eq(tabOrderDetail.cart.cartID.toLong()))
                .build()
                .list()
        if (tableSumList.isNotEmpty()) {
            val tableSum = tableSumList[0]
            tableSum.grossAmt = tabOrderDetail.cart.grossAmt
            tableSum.discountID = tabOrderDetail.cart.discountID
            tableSum.discountPer = tabOrderDetail.cart.discountPercentage
            // When a percentage is set, the discount amount is derived as grossAmt times
            // discountPercentage over 100, and the cart's own discountAmt is not used.
            if (tabOrderDetail.cart.discountPercentage > 0) {
                val discountValue = tabOrderDetail.cart.grossAmt * (tabOrderDetail.cart.discountPercentage / 100)
                tableSum.discAmt = discountValue
            } else {
                tableSum.discAmt = tabOrderDetail.cart.discountAmt
            }
            tableSum.taxAmount = tabOrderDetail.cart.taxAmount
            tableSum.orderTaxAmount = tabOrderDetail.cart.orderTaxAmount
            tableSum.serviceCharge = tabOrderDetail.cart.serviceCharge
            tableSumDao.update(tableSum)
        }
    }


    /**
     * Keeps each item that is not recalled or is removed. Each kept item is followed by its
     * modifiers, so modifiers sit right after their parent in the result.
     */
    private fun getAdvanceOrderItemDetail(tabOrderDetail: TabOrderDetail): List<CartType> {
        val cartItemList = ArrayList<CartType>()
        for (cartItem in tabOrderDetail.cartItemList) {
            if (cartItem.recallStatus.not() or cartItem.removalStatus) {
                cartItemList.add(cartItem)
                val modifierList = tabOrderDetail.cartItemModifierList
                val list = getModifierDetail(modifierList, cartItem)
                if (list.isNotEmpty()) cartItemList.addAll(list)
            }
        }
        return cartItemList
    }

    /**
     * Linear scan that keeps modifiers in list order, matching them on itemGuid.
     */
    private fun getModifierDetail(cartModifiers: List<CartItemModifier>, cartItem: CartItem): List<CartType> {
        val list = ArrayList<CartType>()
        for (modifier in cartModifiers) {
            if (modifier.itemGuid == cartItem.itemGuid) {
                list.add(modifier)
            }
        }
        return list
    }


    private fun updateDisCountDetail(tabOrderDetail: TabOrderDetail) {
    }

}
