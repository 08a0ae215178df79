/*
 * Turns the current in-memory cart into stored dine-in table rows when an order is sent to the
 * kitchen, one request at a time on the IntentService worker thread. onHandleIntent routes the
 * "dineindbReq" extra to sendToKitchen, which fills the shared tabOrderDetail field and then runs
 * openOrder or completeOrder. Both paths insert or update the table summary, cancel alarms covered
 * by the sent items, write item, modifier and stage rows through mposCart, and post a
 * DineInCartOrderStatus on the event bus. They then start PrinterService when some item has no
 * alarm and schedule one AlarmManager broadcast. The row ids written back into cart items and
 * modifiers make a later send of the same cart take the update path.
 */
package com.telnoria.mpos.dboperation

import android.app.AlarmManager
import android.app.IntentService
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.SystemClock
import android.util.Log

import com.telnoria.mpos.AppPref
import com.telnoria.mpos.MposApp
import com.telnoria.mpos.dao.CartItem
import com.telnoria.mpos.dao.CartItemModifier
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.dao.TableItemDetails
import com.telnoria.mpos.dao.TableStageDetails
import com.telnoria.mpos.dao.TableSubItemDetails
import com.telnoria.mpos.dao.TableSum
import com.telnoria.mpos.dboperation.event.DineInCartOrderStatus
import com.telnoria.mpos.interfaces.CartType
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.misc.TabOrderDetail
import com.telnoria.mpos.print.PrinterService
import com.telnoria.mpos.utils.AlarmBroadCastReceiver

import java.util.Date

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

/**
 * Value of the "dineindbReq" extra that onHandleIntent routes to sendToKitchen.
 */
const val SENDTOKITCHENREQ = 1001

/**
 * The name passed to IntentService only labels its worker thread.
 */
class DineInDbProcess : IntentService("ReportGeneration") {

    @Inject
    lateinit var eventBus: EventBus

    @Inject
    lateinit var preferences: SharedPreferences

    @Inject
    lateinit var mposCart: MposCartImpl

    @Inject
    lateinit var session: DaoMaster

    private val TAG = "DineInDbProcess"
    /**
     * Per-request working state: sendToKitchen replaces it on each request and the private methods
     * below read it. This relies on IntentService handling intents one after another on a single
     * thread.
     */
    private lateinit var tabOrderDetail: TabOrderDetail
    /**
     * Holds the last request code; only onHandleIntent reads it.
     */
    private var reqType: Int = 0


    /**
     * Injection happens here, before any intent is delivered, so the four lateinit fields are set
     * by the time onHandleIntent runs.
     */
    override fun onCreate() {
        super.onCreate()
        (application as MposApp).appComponent.inject(this)
    }


    override fun onHandleIntent(intent: Intent?) {

        // A null intent throws here. A missing extra gives -1, which matches no branch, so that
        // intent is ignored.
        reqType = intent!!.getIntExtra("dineindbReq", -1)
        when (reqType) {
            SENDTOKITCHENREQ -> {
                sendToKitchen(intent)
            }

        }


    }


    /**
     * Entry point for every kitchen send. The "isOrderCompleted" extra, false when absent, chooses
     * completeOrder, which closes the cart afterwards, or openOrder, which keeps it open.
     */
    private fun sendToKitchen(intent: Intent) {

        val isOrderCompleted = intent.getBooleanExtra("isOrderCompleted", false)
        Log.d(TAG, "sendToKitchen()-Start isOrderCompleted = $isOrderCompleted")

        // A fresh TabOrderDetail per request keeps item lists from an earlier intent from carrying
        // over. The bill number is fixed at -1, and the sales date comes from the current
        // bill-number detail.
        tabOrderDetail = TabOrderDetail()
        tabOrderDetail.cart = mposCart.cart

        val currentBillNo = mposCart.getBillNoDetail()
        tabOrderDetail.setBillNumber(-1)
        tabOrderDetail.salesDate = AppDataFormatter.formatSalesDate(currentBillNo.billDate)
        tabOrderDetail.appRegistrationDetail = mposCart.getAppRegistrationDetail()

        if (isOrderCompleted) {
            completeOrder(intent)
        } else {
            openOrder(intent)
        }


    }

    /**
     * Sends a cart that stays open: the summary gets isCartOpen true, and the posted status has
     * false as its second flag.
     */
    private fun openOrder(intent: Intent) {

        // Captured before anything below changes the cart; printKitchen passes it on as
        // "isNewOrder".
        val isNewCart = mposCart.cart.NOS
        val cartTypeList = intent.getParcelableArrayListExtra<CartType>("carttypes")
        val storeTableItemDetails: List<TableItemDetails>?
        val tableAutoId: Long

        // When NOS is true, no summary row exists yet, so one is inserted and its row id becomes
        // the cart id. Otherwise the existing id is parsed from cartID and that row is updated.
        if (mposCart.cart.NOS) {
            val tableSum = getTableSum(true)
            tableAutoId = mposCart.insertTableSumDetail(tableSum)
            Log.d(TAG, "sendToKitchen() - new tableAutoId = $tableAutoId")
            mposCart.updateCart(tableAutoId)
            tabOrderDetail.cart.cartID = tableAutoId.toString()
            // The table is marked occupied only when the split id is -1; a null split id skips
            // this.
            tabOrderDetail.cart.splitId?.let {
                if (it == -1L)
                    mposCart.updateOccupiedStatus(tabOrderDetail.cart.tableID, tableAutoId);
            }
        } else {
            // If old cart
            tableAutoId = mposCart.cart.cartID.toLong()
            updateTableSum(tableAutoId,true)
        }

        // A missing "carttypes" extra throws here.
        val pairTypeList = getTypeList(cartTypeList!!)
        tabOrderDetail.cartItemList = pairTypeList.first
        tabOrderDetail.cartItemModifierList = pairTypeList.second
        // Must run before getStoreTableItemDetail, which overwrites each cart item's alarmId with
        // the new id; cancelAlarm needs the old ids.
        cancelAlarm()
        storeTableItemDetails = getStoreTableItemDetail(tableAutoId)

        // Persists the cart ids, item guids, alarm fields and recall flags that
        // getStoreTableItemDetail and storeTableSubItemDetail wrote into the items and modifiers.
        mposCart.updateCartItems(tabOrderDetail.cartItemList)
        mposCart.updateCartModifiers(tabOrderDetail.cartItemModifierList)



        // The second flag tells listeners whether the order was completed: false here, true in
        // completeOrder.
        val dineInCartOrderStatus = DineInCartOrderStatus(
            true,
            false,
            tabOrderDetail.cartItemList
        )
        eventBus.post(dineInCartOrderStatus)


        // Prints at once only when some item has alarm status -2; setAlarm still runs afterwards
        // for items that have an alarm.
        if (isPrintAvailableNow())
            printKitchen(tableAutoId, isNewCart)

        setAlarm(storeTableItemDetails)

    }



    /**
     * Follows the same flow as openOrder but with isCartOpen false. After posting the status, it
     * destroys the cart and initialises it again as a new cart.
     */
    private fun completeOrder(intent: Intent) {

        // Captured before NOS is forced to true further down, so printKitchen still receives
        // whether this order started as new.
        val isNewCart = mposCart.cart.NOS
        val cartTypeList = intent.getParcelableArrayListExtra<CartType>("carttypes")
        val storeTableItemDetails: List<TableItemDetails>?
        val tableAutoId: Long

        if (mposCart.cart.NOS) {
            val tableSum = getTableSum(false)
            tableAutoId = mposCart.insertTableSumDetail(tableSum)
            Log.d(TAG, "sendToKitchen() - new tableAutoId = $tableAutoId")
            tabOrderDetail.cart.cartID = tableAutoId.toString()
            tabOrderDetail.cart.splitId?.let {
                if (it == -1L)
                    mposCart.updateOccupiedStatus(tabOrderDetail.cart.tableID, tableAutoId);
            }
        } else {
            // If old cart
            tableAutoId = tabOrderDetail.cart.cartID.toLong()
            updateTableSum(tableAutoId,false)
        }

        val pairTypeList = getTypeList(cartTypeList!!)
        tabOrderDetail.cartItemList = pairTypeList.first
        tabOrderDetail.cartItemModifierList = pairTypeList.second
        cancelAlarm()
        storeTableItemDetails = getStoreTableItemDetail(tableAutoId)

        mposCart.updateCartItems(tabOrderDetail.cartItemList)
        mposCart.updateCartModifiers(tabOrderDetail.cartItemModifierList)


        val dineInCartOrderStatus = DineInCartOrderStatus(
            true,
            true,
            tabOrderDetail.cartItemList

        )
        eventBus.post(dineInCartOrderStatus)

        // Resets after the status event. The same cart object goes back into mposCart with NOS
        // true, so the next send from it inserts a new table summary.
        mposCart.destroyCart()
        tabOrderDetail.cart.NOS = true
        mposCart.initialize(tabOrderDetail.cart)

        if (isPrintAvailableNow())
            printKitchen(tableAutoId, isNewCart)

        setAlarm(storeTableItemDetails)

    }


    /**
     * Example: items with alarm ids 4, 4 and 7 give {4=2, 7=1}, and alarm 4 is cancelled only if
     * getAlarmRunningItemCount(4) returns 2. Items with alarmId -1 are not counted.
     */
    private fun cancelAlarm() {
        // Count cart items per alarm id; cancel the alarms whose running items are all in the cart
        val mapFreqList = HashMap<Int, Int>()
        for (cartItem in tabOrderDetail.cartItemList) {
            val alarmId = cartItem.alarmId
            if (alarmId != -1) {
                if (!mapFreqList.containsKey(cartItem.alarmId)) {
                    mapFreqList[cartItem.alarmId] = 1
                } else {
                    mapFreqList[cartItem.alarmId] = mapFreqList[cartItem.alarmId]!!.plus(1)
                }
            }

        }

        for (map in mapFreqList) {
            val keyAlarmId = map.key //AlarmId
            val valueCount = map.value
            if (valueCount == mposCart.getAlarmRunningItemCount(keyAlarmId)) {
                // Can cancel alarm
                Log.d(TAG, "cancel Alarm Id : $keyAlarmId")
                val alarmManager =
                    this.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // Rebuilds a PendingIntent that matches the one from setAlarm: same receiver
                // class, with the alarm id as request code. Extras take no part in PendingIntent
                // matching, so this one cancels the scheduled broadcast.
                val intent =
                    Intent(this.applicationContext, AlarmBroadCastReceiver::class.java)
                val pendingIntent =
                    PendingIntent.getBroadcast(this.applicationContext, keyAlarmId, intent, 0)
                alarmManager.cancel(pendingIntent)
            }
        }


    }

    /**
     * Hands printing to PrinterService with the table summary row id, the new-order flag and the
     * dine-in kitchen bill type.
     */
    private fun printKitchen(tableAutoId: Long, isNewCart: Boolean) {
        val intent = Intent(this.applicationContext, PrinterService::class.java)
        intent.putExtra("TABLEAUTOID", tableAutoId)
        intent.putExtra("isNewOrder", isNewCart)
        intent.putExtra("billtype", AppPref.DINEKITCHENPRINT)
        startService(intent)
    }


    /**
     * Keeps only entries whose isCartItem is true. It collects each item's modifiers from mposCart
     * by itemGuid as it stands before getStoreTableItemDetail replaces it. An empty input gives
     * two empty lists.
     */
    private fun getTypeList(cartTypeList: MutableList<CartType>): Pair<MutableList<CartItem>, MutableList<CartItemModifier>> {
        val cartItemModifierList: MutableList<CartItemModifier> = ArrayList()
        val cartItems: MutableList<CartItem> = ArrayList()

        for (cartType in cartTypeList) {
            if (cartType.isCartItem()) {
                val cartItem: CartItem = cartType as CartItem
                cartItems.add(cartItem)

                val modifiers = mposCart.getModifiers(cartItem.itemGuid)
                if (modifiers != null)
                    if (modifiers.isNotEmpty())
                        modifiers.let {
                            cartItemModifierList.addAll(it)
                        }

            }
        }
        return Pair(cartItems, cartItemModifierList);
    }


    /**
     * Builds a new summary row for a cart that has none yet. isOrderOpen becomes isCartOpen, the
     * stage starts at in-kitchen, and the remark is the second part returned by getRemark.
     */
    private fun getTableSum(isOrderOpen: Boolean): TableSum {
        val tableSum = TableSum()
        // The bill number placed on tabOrderDetail in sendToKitchen.
        tableSum.billID = tabOrderDetail.BillNumber // BillNo
        tableSum.tableID = tabOrderDetail.cart.tableID // TableID
        tableSum.transDate = Date()
        tableSum.billDate = AppDataFormatter.formatSalesDate(tabOrderDetail.salesDate)
        tableSum.transDate = Date()
        tableSum.locationID = tabOrderDetail.appRegistrationDetail.locationID
        tableSum.tranTypeId = tabOrderDetail.cart.tranTypeID
        tableSum.deliveryTime = null
        tableSum.deliveryTime = null
        tableSum.pickupTime = null
        tableSum.grossAmt = tabOrderDetail.cart.grossAmt
        tableSum.discountID = tabOrderDetail.cart.discountID
        tableSum.discountPer = tabOrderDetail.cart.discountPercentage
        tableSum.discAmt = tabOrderDetail.cart.discountAmt
        tableSum.discBy = tabOrderDetail.cart.userID
        tableSum.discRemark = ""
        tableSum.taxAmount = tabOrderDetail.cart.taxAmount
        tableSum.orderTaxAmount =tabOrderDetail.cart.orderTaxAmount
        tableSum.serviceCharge = tabOrderDetail.cart.serviceCharge
        tableSum.serviceTax = 0.0
        val remark = getRemark(tabOrderDetail.cart.orderRemark)
        tableSum.remark = remark.second
        tableSum.waiterID = tabOrderDetail.cart.waiterID
        tableSum.cashierID = tabOrderDetail.cart.userID
        tableSum.reachTime = null
        tableSum.completionTime = null
        tableSum.machineNumber = tabOrderDetail.appRegistrationDetail.appID.toInt()
        tableSum.zoneID = tabOrderDetail.appRegistrationDetail.locationID
        tableSum.persons = mposCart.cart.guestNo
        tableSum.success = 1
        tableSum.isCartOpen = isOrderOpen
        tableSum.splitId = tabOrderDetail.cart.splitId
        tableSum.splitName = tabOrderDetail.cart.splitName
        tableSum.stage = AppPref.STAGE_IN_KITCHEN
        tableSum.orderSourceTypeID = 0
        tableSum.checkPrintStatus = false
        tableSum.splitStatus = false
        tableSum.accessStatus = false
        tableSum.orderTaker = 0
        tableSum.tripNo = 0
        tableSum.roundUp = 0.0
        return tableSum
    }

    /**
     * Loads the existing summary row and overwrites only the amounts, discount, remark, staff,
     * guest count, split and open flag. Bill, table, dates and stage keep their stored values.
     */
    private fun updateTableSum(tableAutoId: Long,isOrderOpen: Boolean) {
        val tableSum = mposCart.getTableSumDetail(tableAutoId)

        tableSum.tranTypeId = tabOrderDetail.cart.tranTypeID
        tableSum.grossAmt = tabOrderDetail.cart.grossAmt
        tableSum.discountID = tabOrderDetail.cart.discountID
        tableSum.discountPer = tabOrderDetail.cart.discountPercentage
        tableSum.discAmt = tabOrderDetail.cart.discountAmt
        tableSum.discBy = tabOrderDetail.cart.userID
        tableSum.discRemark = ""
        tableSum.taxAmount = tabOrderDetail.cart.taxAmount
        tableSum.orderTaxAmount =tabOrderDetail.cart.orderTaxAmount
        tableSum.serviceCharge = tabOrderDetail.cart.serviceCharge
        tableSum.serviceTax = 0.0
        val remark = getRemark(tabOrderDetail.cart.orderRemark)
        tableSum.remark = remark.second
        tableSum.waiterID = tabOrderDetail.cart.waiterID
        tableSum.cashierID = tabOrderDetail.cart.userID
        tableSum.persons = mposCart.cart.guestNo
        tableSum.splitId = tabOrderDetail.cart.splitId
        tableSum.splitName = tabOrderDetail.cart.splitName
        tableSum.isCartOpen = isOrderOpen
        mposCart.updateTableSum(tableSum)

    }


    /**
     * Fills the given row, new or loaded, from a cart item and returns that same row object. It
     * also writes the summary id, the recall flag and the alarm fields back into the cart item.
     */
    private fun getTableItem(
        tableAutoId: Long,
        cartItem: CartItem,
        alarmId: Int,
        tableItemDetails: TableItemDetails
    ): TableItemDetails {
        tableItemDetails.tableAutoID = tableAutoId
        tableItemDetails.itemCode = cartItem.itemCode
        tableItemDetails.tranTypeID = tabOrderDetail.cart.tranTypeID
        tableItemDetails.selectedItemTypeID = 0
        tableItemDetails.itemQty = cartItem.itemQty
        tableItemDetails.selectedItemTypeID = 0
        tableItemDetails.itemQty = cartItem.itemQty
        tableItemDetails.costRate = 0.0
        tableItemDetails.rate = cartItem.itemPrice
        // Example: price 10, qty 3, discount 2 and tax 1.5 give gross 30 and net 29.5 before
        // AppDataFormatter.getValue formats them.
        val grossAmt = AppDataFormatter.getValue(cartItem.itemPrice * cartItem.itemQty)
        tableItemDetails.isTakeAway = cartItem.isTakeAway
        // A null discountAmt throws at the !! here.
        val netAmt = AppDataFormatter.getValue(
            (cartItem.itemPrice * cartItem.itemQty) - cartItem.discountAmt!! + cartItem.taxAmt
        )

        tableItemDetails.grossAmt = grossAmt
        tableItemDetails.discountID = cartItem.discountID
        tableItemDetails.discountPer = cartItem.discountPercentage
        tableItemDetails.discAmt = cartItem.discountAmt
        tableItemDetails.taxValue = cartItem.taxValue
        tableItemDetails.remark = cartItem.itemRemark
        tableItemDetails.chairNo = ""
        tableItemDetails.waiterID = 0
        tableItemDetails.cashierID = tabOrderDetail.cart.userID
        tableItemDetails.splitNo = 0
        tableItemDetails.printCount = 0
        tableItemDetails.itemVoidReasonID = cartItem.reasonId
        tableItemDetails.itemRemoveStatus = cartItem.removalStatus
        tableItemDetails.setItemEditStatus(true)
        tableItemDetails.checkPrintStatus = false
        tableItemDetails.modifiedQty = 0.0
        tableItemDetails.priceID = 0
        tableItemDetails.outletID = 0
        // Combo child items have comboMasterItem == 2
        tableItemDetails.setComboItemStatus(cartItem.comboMasterItem?.let {
            if (it == 2) true else false
        } ?: false)

        tableItemDetails.comboMasterItem = cartItem.comboMasterItem
        tableItemDetails.netAmt = netAmt
        // Alarm status -2 means the item has no alarm
        if (cartItem.alarmStatus != null && cartItem.alarmStatus == -2) {
            // An item without an alarm stores alarm id -1 and clock time 0 in its row, whatever id
            // was passed in.
            tableItemDetails.alarmId = -1
            tableItemDetails.alarmDelayTime = -1
            tableItemDetails.alarmClockTime = 0L
            tableItemDetails.alarmStatus = -2

        } else {
            tableItemDetails.alarmId = alarmId
            tableItemDetails.alarmDelayTime = cartItem.alarmDelayTime
            // The clock time is SystemClock.elapsedRealtime plus alarmDelayTime times 60; a delay
            // of 5 adds 300.
            tableItemDetails.alarmClockTime = (SystemClock.elapsedRealtime() + ((tableItemDetails.alarmDelayTime) * 60))
            tableItemDetails.alarmStatus = cartItem.alarmStatus
        }

        // Update cart item
        cartItem.cartID = tableAutoId.toString()
        // Marks the item as stored, so its next send takes the update path in
        // getStoreTableItemDetail.
        cartItem.recallStatus = true
        cartItem.alarmId = alarmId

        // printCount is 1 for items with alarm status -2, the items that make isPrintAvailableNow
        // true, and 0 otherwise.
        if (cartItem.alarmStatus != null && cartItem.alarmStatus == -2)
            cartItem.printCount = 1
        else
            cartItem.printCount = 0
        cartItem.alarmDelayTime = tableItemDetails.alarmDelayTime
        cartItem.alarmClockTime = tableItemDetails.alarmClockTime

        return tableItemDetails
    }

    /**
     * Writes one table item row per cart item and returns the rows for setAlarm. Every item in
     * this call shares one alarm id from getAlarmId, so the preference counter advances once per
     * send.
     */
    private fun getStoreTableItemDetail(tableAutoId: Long): MutableList<TableItemDetails> {
        val storeTableItemDetails = ArrayList<TableItemDetails>()
        val alamId = getAlarmId() // Get current alarm id from shared preference
        // A recalled item already holds its table item row id in itemGuid from an earlier send, so
        // that guid must parse as a Long. Other items get a new row, whose id is then written into
        // itemGuid.
        for (cartItem in tabOrderDetail.cartItemList) {
            // Insert or update item to TableItem DB
            if (cartItem.recallStatus) {
                // Update
                val tableItemDetails = mposCart.getTableItemDetail(
                    tableAutoId
                    , cartItem.itemGuid.toLong()
                )
                val updatedTableItemDetails = getTableItem(
                    tableAutoId,
                    cartItem,
                    alamId,
                    tableItemDetails
                )

                // The guid is saved in cartItemGuid before itemGuid is overwritten, because
                // storeTableSubItemDetail matches modifiers against cartItemGuid. For a recalled
                // item, both already equal the row id.
                cartItem.cartItemGuid = cartItem.itemGuid // Item guid in session
                cartItem.itemGuid = updatedTableItemDetails.id.toString() // Item guid in Table item

                mposCart.updateTableItemDetail(updatedTableItemDetails)

                // The item's modifier rows are stored again below, so its old ones go first
                mposCart.deleteTableSubItemDetail(tableAutoId, updatedTableItemDetails.id.toInt())
                storeTableSubItemDetail(
                    tableAutoId
                    , cartItem
                    , updatedTableItemDetails.id.toInt()
                )
                // Update stage DB
                // If cart is old then add the additional items to stage update
                mposCart.insertTableSatgeDetail(getStageDetail(tableAutoId))

                storeTableItemDetails.add(updatedTableItemDetails)
            } else {
                val tableItemDetails = TableItemDetails()
                val updatedTableItemDetails = getTableItem(
                    tableAutoId,
                    cartItem,
                    alamId,
                    tableItemDetails
                )
                // tableAutoID here is the new item row id, distinct from the tableAutoId
                // parameter. It is copied into the row object and becomes the rowID of the item's
                // modifiers.
                val tableAutoID = mposCart.insertTableItemDetail(tableItemDetails)
                updatedTableItemDetails.id = tableAutoID

                // Insert item to TableSubItem DB
                cartItem.cartItemGuid = cartItem.itemGuid // Item guid in session
                cartItem.itemGuid = tableAutoID.toString() // Item guid in Table item

                storeTableSubItemDetail(
                    tableAutoId,
                    cartItem,
                    tableAutoID.toInt()
                )

                // The recall path inserts a stage row every time, but a new item adds one only
                // when updateStage returns false.
                if (!mposCart.updateStage(
                        tableAutoId,
                        1
                        , tabOrderDetail.cart.userID
                        , tabOrderDetail.appRegistrationDetail.locationID
                    )
                ) {
                    // Stage value not available and can inser
                    mposCart.insertTableSatgeDetail(getStageDetail(tableAutoId))
                }

                storeTableItemDetails.add(updatedTableItemDetails)
            }
        }
        return storeTableItemDetails;

    }

    /**
     * Copies each modifier whose itemGuid equals the item's cartItemGuid into a
     * TableSubItemDetails row tied to the summary id and the item row id. Header price and tax
     * value are stored as 0.0.
     */
    private fun storeTableSubItemDetail(tableAutoId: Long, cartItem: CartItem, rowID: Int) {
        // Find modifiers whose itemGuid matches cartItem.cartItemGuid
        for (cartItemModifier in tabOrderDetail.cartItemModifierList) {
            if (cartItemModifier.itemGuid == cartItem.cartItemGuid) {
                // Match found then insert to TableSubItem Details
                // Set cartID, itemGuid to modifier
                val tableSubItemDetail = TableSubItemDetails()
                tableSubItemDetail.tableAutoID = tableAutoId /** fill using tableAutoId**/
                tableSubItemDetail.itemCode = cartItemModifier.parentItemCode
                tableSubItemDetail.subItemHeaderID = cartItemModifier.subItemHId
                tableSubItemDetail.subItemHeaderPrice =
                    0.0
                tableSubItemDetail.subItemID = cartItemModifier.subItemId
                tableSubItemDetail.subItemQty = cartItemModifier.modifierQty
                tableSubItemDetail.subItemDetails = cartItemModifier.subItemDetails
                tableSubItemDetail.subItemPrice = cartItemModifier.subItemSalesPrice
                tableSubItemDetail.remark = ""
                tableSubItemDetail.rowID = rowID
                tableSubItemDetail.subItemTaxValue =
                    0.0

                mposCart.insertTableSubItemDetail(tableSubItemDetail)

                // Update cartID & ItemGuid
                cartItemModifier.cartID = cartItem.cartID
                // Rewriting the guid to the item row id means a later recall, where cartItemGuid
                // equals that row id, matches the same modifiers again.
                cartItemModifier.itemGuid = cartItem.itemGuid
            }
        }
    }

    /**
     * Builds one in-kitchen stage entry stamped with the current user, location and time.
     */
    private fun getStageDetail(tableAutoId: Long): TableStageDetails {
        val tableStageDetail = TableStageDetails()
        tableStageDetail.tableAutoID = tableAutoId
        tableStageDetail.createdBy = tabOrderDetail.cart.userID
        tableStageDetail.stageID = AppPref.STAGE_IN_KITCHEN
        tableStageDetail.locationID = tabOrderDetail.appRegistrationDetail.locationID
        tableStageDetail.createdTimeStamp = Date()
        return tableStageDetail
    }


    /**
     * Every row from one send shares the alarm id from getAlarmId, and rows with status -2 are
     * skipped. So at most one alarm is set per call, using the delay of the first row with status
     * 1.
     */
    private fun setAlarm(tableItemDetailList: List<TableItemDetails>) {

        val setAlarmIdUser: MutableList<Int?> = ArrayList()

        //Alarm Manager
        val alarm_manager =
            this.applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        //Loop only with cart item
        for (tableItemDetails in tableItemDetailList) {

            if (!setAlarmIdUser.contains(tableItemDetails.alarmId)) {
                // Schedule each user default alarm (status 1) once per alarm id
                if (tableItemDetails.alarmStatus != null) {
                    if (tableItemDetails.alarmStatus == 1) {
                        setAlarmIdUser.add(tableItemDetails.alarmId)
                        Log.d(TAG, "setAlarm  alarmId = " + tableItemDetails.alarmId)
                        // User default alarm - or customise default
                        val intent: Intent = Intent(
                            this.applicationContext,
                            AlarmBroadCastReceiver::class.java
                        )
                        intent.putExtra(
                            "ALARMID",
                            tableItemDetails.alarmId
                        )

                        intent.putExtra(
                            "TABLEAUTOID",
                            tableItemDetails.tableAutoID
                        )

                        intent.putExtra(
                            "selected_table_id",
                            tabOrderDetail.cart.tableID
                        )

                        intent.putExtra(
                            "billtype",
                            AppPref.DINEKITCHENPRINT
                        )

                        // The alarm id is the request code, which cancelAlarm reuses to find this
                        // broadcast.
                        val pendingIntent = PendingIntent.getBroadcast(
                            this.applicationContext,
                            tableItemDetails.alarmId!!,
                            intent,
                            0
                        )
                        // The delay times 60 is added to elapsedRealtime, the same formula
                        // getTableItem stores as clock time; a delay of 10 adds 600.
                        val alarm_delta =
                            tableItemDetails.alarmDelayTime!! * 60
                        val alarmTime = SystemClock.elapsedRealtime() + alarm_delta
                        // An ELAPSED_REALTIME alarm counts time spent asleep but does not wake the
                        // device, so it is delivered when the device next wakes.
                        alarm_manager.setExact(
                            AlarmManager.ELAPSED_REALTIME,
                            alarmTime,
                            pendingIntent
                        )
                    }
                }
            }

        }

    }

    /**
     * Hands out increasing ids from the "alarmPref" preference: a stored 7 returns 7 and saves 8,
     * and with nothing stored it returns 1 and saves 2. commit writes synchronously before the id
     * is returned.
     */
    private fun getAlarmId(): Int {
        var prefValue: Int = preferences.getInt("alarmPref", 1)
        preferences.edit().putInt("alarmPref", ++prefValue).commit()
        return (prefValue - 1)

    }

    // Remark format: prefix˜remark
    private fun getRemark(remarks: String?): android.util.Pair<String, String> {


        // Blank remark
        if (remarks != null) {
            // Blank means only characters at or below a space remain after trimming; such a remark
            // gives (" ", " ").
            if (remarks.trim { it <= ' ' }.isEmpty())
                return android.util.Pair(" ", " ")
        }
        //Split by '˜'
        val splitList: List<String> = remarks!!.split("˜").dropLastWhile { it.isEmpty() }
        var processedList: List<String> = emptyList()

        if (splitList.isEmpty())
            return android.util.Pair(" ", remarks);
        for (i in splitList.indices.reversed()) {
            if (splitList[i].isNotEmpty()) {
                processedList = splitList.subList(0, i + 1)
                break
            }
        }


        if (processedList.toTypedArray().size > 1)
            return android.util.Pair(
                processedList.toTypedArray()[0],
                processedList.toTypedArray()[1]
            )
        else
            return android.util.Pair(" ", remarks)

    }


    /**
     * True as soon as any cart item has alarm status -2; an empty list, or items that all have
     * other statuses, give false.
     */
    private fun isPrintAvailableNow(): Boolean {

        for (cartItem in tabOrderDetail.cartItemList) {
            with(cartItem) {
                if (alarmStatus != null && alarmStatus == -2) {
                    return true
                }
            }
        }
        return false

    }
}
