/*
 * Runs as an IntentService that, for each intent naming a table summary row and an alarm id, loads
 * that dine-in table's summary, item rows and modifier rows from the local greenDAO database. It
 * maps them into CartItem, CartItemModifier and Cart objects inside a TabOrderDetail and passes
 * that to KitchenPrinter. After printing, it stamps the item rows with a new KOT number and moves
 * removed rows into VoidItems. When the table's cart is open, it also updates the matching cart
 * rows and posts live-update events. All helpers share the DaoMaster opened in onCreate, and
 * getDineInTableDetails must run before any of them.
 */
package com.telnoria.mpos.print

import android.app.IntentService
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log

import com.telnoria.mpos.MposApp
import com.telnoria.mpos.dao.AllTable
import com.telnoria.mpos.dao.AllTableDao
import com.telnoria.mpos.dao.Cart
import com.telnoria.mpos.dao.CartItem
import com.telnoria.mpos.dao.CartItemDao
import com.telnoria.mpos.dao.CartItemModifier
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.dao.MenuItemDao
import com.telnoria.mpos.dao.SubHeaderDao
import com.telnoria.mpos.dao.SubItemDao
import com.telnoria.mpos.dao.TableItemDetails
import com.telnoria.mpos.dao.TableItemDetailsDao
import com.telnoria.mpos.dao.TableSubItemDetails
import com.telnoria.mpos.dao.TableSubItemDetailsDao
import com.telnoria.mpos.dao.TableSum
import com.telnoria.mpos.dao.TableSumDao
import com.telnoria.mpos.dao.TranTypeMasterDao
import com.telnoria.mpos.dao.User
import com.telnoria.mpos.dao.UserDao
import com.telnoria.mpos.dao.VoidItems
import com.telnoria.mpos.dboperation.event.CartLiveUpdate
import com.telnoria.mpos.dboperation.event.DineInCartLiveUpdate
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.TabOrderDetail
import com.telnoria.mpos.network.AppRegistrationDetail
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

/**
 * IntentService handles queued intents one at a time on a single worker thread, so the fields
 * below are never touched by two intents at once.
 */
class TimerOrderPrint(

) : IntentService("Printer") {
    private val TAG = "TimerOrderPrint"

    private lateinit var daoMaster: DaoMaster
    private lateinit var preferences: SharedPreferences
    /**
     * These three are assigned only in getDineInTableDetails when a TableSum row matches. If none
     * has ever matched, reading them throws, and the catch in onHandleIntent absorbs it.
     */
    private lateinit var tableItemDetailList: List<TableItemDetails>
    private lateinit var tableSubItemDetails: List<TableSubItemDetails>
    private lateinit var tableSum: TableSum

    /**
     * Injected only in the open-cart branch of onHandleIntent, so it must not be read before that
     * point.
     */
    @Inject
    lateinit var eventBus: EventBus

    override fun onCreate() {
        super.onCreate()
        Log.d(TAG, "service Start")

        // Opens or creates the "mpos-db" database; the writable handle stays open until onDestroy.
        val dbHelper = DaoMaster.DevOpenHelper(applicationContext, "mpos-db", null)
        val dbVersion = dbHelper.writableDatabase
        daoMaster = DaoMaster(dbVersion)
    }

    override fun onDestroy() {
        // The database opened in onCreate is closed once the queued intents have all been handled.
        daoMaster.database.run {
            close()
        }
        super.onDestroy()
    }



    override fun onHandleIntent(intent: Intent?) {

        try {
            Log.d(TAG, "onHandleIntent()")
            // A null intent throws here and is caught below. A missing TABLEAUTOID defaults to -1,
            // which is then used unchanged as the lookup key.
            val tableAutoId = intent!!.getLongExtra("TABLEAUTOID", -1)
            val alarmId = intent.getIntExtra("ALARMID", 0)
            val billType = intent.getIntExtra("billtype", -1)
            val tableId = intent.getIntExtra("selected_table_id", -1)


            Log.d(TAG, "onReceive() : Alarm ID = $alarmId : tableAuotId : " +
                    "$tableAutoId : billType : $billType : tableId : $tableId")

            // Must come first, because every later step reads the fields this call fills.
            getDineInTableDetails(tableAutoId, alarmId)

            // Assigned before the registration detail, the printer flags and the KOT counter are
            // read, since all of them read from it.
            preferences = getSharedPreferences("MPOS_SECURE_PREF", MODE_PRIVATE)

            val tabOrderDetail = TabOrderDetail()
            // Items are limited to this alarm id. The modifiers on the next line come from every
            // sub-item row of the table.
            tabOrderDetail.cartItemList = getTableItemDetail(tableItemDetailList, tableAutoId)
            tabOrderDetail.cartItemModifierList = getTableSubItemDetails(tableSubItemDetails)
            tabOrderDetail.cart = getTableSumCartDetail(tableSum)
            // getTableSumCartDetail does not copy the remark, so it is set here on the returned
            // cart.
            tabOrderDetail.cart.orderRemark = tableSum.remark
            tabOrderDetail.transDate = tableSum.transDate
            tabOrderDetail.appRegistrationDetail = appRegistrationDetail
            tabOrderDetail.orderId = tableSum.id.toString()
            tabOrderDetail.setSalesDate(AppDataFormatter.formatSalesDate(tableSum.billDate))

            // Both flags must be set before onPrint, which receives the order and the bill type.
            val kitchenPrinter = KitchenPrinter(this)
            kitchenPrinter.kitchenPrintEnable = isKitchenPrinterEnable
            kitchenPrinter.summaryKitchenPrintEnable = isKitchenSummaryPrintEnable
            kitchenPrinter.onPrint(tabOrderDetail, billType)

            val billDate = tableSum.billDate
            // Runs after printing, so the printer saw each row's earlier printKOT and printCount,
            // not the values written here.
            updateItemDetail(billDate)

            val isCartOpen = tableSum.isCartOpen
            if (isCartOpen) {
                ((application) as MposApp).appComponent.inject(this)
                updateCartItem()
                // Both events carry the same list instance built for printing.
                eventBus.post(DineInCartLiveUpdate(tabOrderDetail.cartItemList))
                eventBus.post(CartLiveUpdate(tabOrderDetail.cartItemList))
            }




        } catch (e: Exception) {
            // Any failure ends the intent here, but earlier steps are not rolled back. For
            // example, if printing succeeded and updateItemDetail then throws partway, only some
            // rows keep their new KOT number.
            e.printStackTrace()
        }

        Log.d(TAG, "service end")
    }


    private fun getDineInTableDetails(tableAutoId: Long, alarmId: Int) {

        val daoSession = daoMaster.newSession()
        val tableSumDao = daoSession.tableSumDao
        val tableItemDetailsDao = daoSession.tableItemDetailsDao
        val tableSubItemDetailsDao = daoSession.tableSubItemDetailsDao


        // Matches on the primary key, so at most one row is expected.
        val list = tableSumDao.queryBuilder()
                .where((TableSumDao.Properties.Id.eq(tableAutoId)))
                .build()
                .list()

        if (list.isNotEmpty()) {
            tableSum = list.get(0)

            // The two conditions are combined with AND, giving only this table's rows tied to this
            // alarm.
            tableItemDetailList = tableItemDetailsDao.queryBuilder()
                    .where((TableItemDetailsDao.Properties.TableAutoID.eq(tableAutoId)), TableItemDetailsDao.Properties.AlarmId.eq(alarmId))
                    .build()
                    .list()

            tableSubItemDetails = tableSubItemDetailsDao.queryBuilder()
                    .where((TableSubItemDetailsDao.Properties.TableAutoID.eq(tableAutoId)))
                    .build()
                    .list()

        }
        // Clearing the session empties its identity cache; the loaded entities stay usable
        // afterwards.
        daoSession.clear()
    }


    private fun getTableItemDetail(tableItemDetail: List<TableItemDetails>, tableAutoId: Long): List<CartItem> {

        val daoSession = daoMaster.newSession()
        val menuItemDao = daoSession.menuItemDao
        val cartItemList = ArrayList<CartItem>()

        // An item whose itemCode has no MenuItem is skipped, so it is not printed.
        // updateItemDetail still walks the full tableItemDetailList, so that row still gets the
        // new KOT number.
        for (tableItemDetails in tableItemDetail) {
            val menuItemList = menuItemDao.queryBuilder()
                    .where((MenuItemDao.Properties.Itemid.eq(tableItemDetails.itemCode)))
                    .limit(1)
                    .list()

            if (menuItemList != null && menuItemList.size != 0) {
                val menuItem = menuItemList[0]
                // The positional arguments mix row values with fixed flags and counters. A null
                // discountID, discountPer, discAmt, taxValue or tranTypeID throws here and aborts
                // the whole intent.
                val cartItem = CartItem(menuItem.itemid, tableAutoId.toString(), tableItemDetails.id.toString(), menuItem.itemEname,
                        menuItem.itemAname, tableItemDetails.itemQty, menuItem.salesrate, tableItemDetails.remark, "",
                        0, "", true, tableItemDetails.printCount, tableItemDetails.itemRemoveStatus,
                        1, 0, 0, 0, false,
                        tableItemDetails.discountID!!, tableItemDetails.discountPer!!, tableItemDetails.discAmt!!, tableItemDetails.taxValue!!, tableItemDetails.tranTypeID!!)

                // A null unit of measure becomes an empty string.
                cartItem.UOM = menuItem.uom ?: ""
                cartItem.isTakeAway = tableItemDetails.isTakeAway
                cartItemList.add(cartItem)
            }
        }

        daoSession.clear()
        return cartItemList
    }


    private fun getTableSubItemDetails(salesSubItemDetailsList: List<TableSubItemDetails>): List<CartItemModifier> {

        val cartItemModifierList = ArrayList<CartItemModifier>()
        val daoSession = daoMaster.newSession()
        val subHeaderDao = daoSession.subHeaderDao
        val subItemDao = daoSession.subItemDao

        for (salesSubItemDetails in salesSubItemDetailsList) {
            val subHeaderQueryBuilder = subHeaderDao.queryBuilder()
            val subItemQueryBuilder = subItemDao.queryBuilder()

            val subHeaderList = subHeaderQueryBuilder.where((SubHeaderDao.Properties.Subheaderid.eq(salesSubItemDetails.subItemHeaderID)))
                    .limit(1)
                    .list()

            // A modifier is kept only when both its header and its sub item are found; otherwise
            // it is dropped without notice.
            if (subHeaderList != null && subHeaderList.size != 0) {
                val subHeader = subHeaderList[0]
                val subItemList = subItemQueryBuilder
                        .where((SubItemDao.Properties.Subitemid.eq(salesSubItemDetails.subItemID)))
                        .limit(1)
                        .list()

                if (subItemList != null && subItemList.size != 0) {
                    val subItem = subItemList[0]
                    // rowID passes through toInt() before becoming the modifier's string id, so
                    // its value has to fit in an Int.
                    val cartItemModifier = CartItemModifier(salesSubItemDetails.rowID.toInt().toString(), salesSubItemDetails.subItemQty, subHeader.subheaderid, subHeader.subheaderEname
                            , subHeader.subheaderAname, subItem.subitemid, subItem.subitemEname, subItem.subitemAname, salesSubItemDetails.subItemPrice)
                    cartItemModifierList.add(cartItemModifier)
                }
            }
        }
        daoSession.clear()
        return cartItemModifierList
    }


    // builds the cart details from the table summary
    private fun getTableSumCartDetail(tableSum: TableSum): Cart {

        val daoSession = daoMaster.newSession()
        val tranTypeDao = daoSession.tranTypeMasterDao
        val userDao = daoSession.userDao

        val tranTypeQueryBuilder = tranTypeDao.queryBuilder()
        val userQueryBuilder = userDao.queryBuilder()

        val cart = Cart()

        // update tran type name in the cart
        var tranTypeList = tranTypeQueryBuilder.where(TranTypeMasterDao.Properties.TranTypeID.eq(tableSum.tranTypeId))
                .limit(1)
                .list()
        // If no transaction type matches, tranTypeName keeps whatever default Cart gives it.
        if (tranTypeList != null && tranTypeList.size != 0) {
            val tranTypeMaster = tranTypeList[0]
            cart.tranTypeName = tranTypeMaster.tranTypeName
        }

        // update the user in the cart
        var user: User? = getCashierDetail(tableSum.getCashierID()!!)
        if (user != null) {
            // setUserID below writes the cashier ID again. That equals this value whenever a user
            // was found, and it still sets userID when no user was found.
            cart.userID = user.getUserID()
            cart.userName = user.getUserName()
        }

        // update the waiter in the cart
        user = getCashierDetail(tableSum.getWaiterID()!!)
        if (user != null) {
            cart.waiterID = user.getUserID()
            cart.waiterName = user.getUserName()
        }

        cart.tranTypeID = tableSum.getTranTypeId()
        cart.setUserID(tableSum.getCashierID())
        cart.setDiscountID(tableSum.getDiscountID())
        cart.setDiscountAmt(tableSum.getDiscAmt())
        cart.setDiscountPercentage(tableSum.getDiscountPer())

        // updating table name
        val table = getTable(tableSum.getTableID().toLong())
        // The table is looked up by AllTable's Id; when none exists, tableName is left unset.
        if (table != null) {
            cart.tableName = table.tableName
        }

        cart.setSplitId(tableSum.getSplitId())
        cart.setSplitName(tableSum.getSplitName())
        cart.stage =tableSum.getStage()

        daoSession.clear()
        return cart
    }

    /**
     * Used for both the cashier and the waiter; returns the first user with the matching UserID,
     * or null.
     */
    private fun getCashierDetail(userId: Int): User? {

        val daoSession = daoMaster.newSession()
        val userDao = daoSession.userDao
        val list = userDao.queryBuilder()
                .where(UserDao.Properties.UserID.eq(userId))
                .limit(1)
                .list()

        if (list != null && list.size != 0) {
            daoSession.clear()
            return list[0]
        }
        daoSession.clear()
        return null
    }

    /**
     * Takes one KOT number for the whole batch. With 7 stored, every row written here gets 7 and
     * the stored counter becomes 8.
     */
    private fun updateItemDetail(billDate: Date) {

        val daoSession = daoMaster.newSession()
        val tableItemDetailsDao = daoSession.tableItemDetailsDao
        val voidItemsDao = daoSession.voidItemsDao
        // Read once here, so all rows written in this call share one KOT number.
        val printKot = printKOT

        for (tableItemDetails in tableItemDetailList) {
            // A null remove status throws and stops the loop, leaving earlier rows already
            // written.
            val isRemoved = tableItemDetails.itemRemoveStatus!!

            // A removed row is copied into VoidItems with both its old printKOT and the new
            // number, the cashier ID and the current time, then deleted from the table items.
            if (isRemoved) {
                voidItemsDao.insert(VoidItems(tableItemDetails.tableAutoID, billDate
                        , tableItemDetails.id.toInt(), 0, tableItemDetails.locationID, tableItemDetails.tranTypeID, tableItemDetails.itemVoidReasonID, tableItemDetails.itemCode, tableItemDetails.itemQty, tableItemDetails.remark, tableItemDetails.rate, tableItemDetails.printKOT, printKot,
                        tableSum.cashierID, Calendar.getInstance().time, true))

                tableItemDetailsDao.delete(tableItemDetails)

            } else {
                // Kept rows get the new KOT number, a print count of 1 and alarm status 4.
                tableItemDetails.printKOT = printKot
                tableItemDetails.printCount = 1
                tableItemDetails.alarmStatus=4

                tableItemDetailsDao.update(tableItemDetails)
            }
        }
        daoSession.clear()
    }

    /**
     * Cart rows are matched by ItemGuid against each table item id. Rows already deleted as
     * removed in updateItemDetail are still in the in-memory list, so their cart rows are updated
     * too.
     */
    private fun updateCartItem() {

        val daoSession = daoMaster.newSession()
        val cartItemDao = daoSession.cartItemDao
        for (tableItemDetails in tableItemDetailList) {


            val list = cartItemDao.queryBuilder()
                    .where((CartItemDao.Properties.ItemGuid.eq(tableItemDetails.id)))
                    .limit(1)
                    .list()
            if(list.size>0) {

                val cartItem = list[0]
                cartItem.setPrintCount(1)
                cartItem.alarmStatus=4

                cartItemDao.update(cartItem)
            }
        }
    }

    /**
     * The stored JSON is read and parsed again on every access; nothing is cached.
     */
    private val appRegistrationDetail: AppRegistrationDetail
        get() {
            val json = preferences.getString("registrationdetail", "")
            val gson = GsonBuilder().serializeNulls().create()
            val type = object : TypeToken<AppRegistrationDetail>() {

            }.type
            return gson.fromJson<Any>(json, type) as AppRegistrationDetail
        }

    /**
     * Kitchen printing is on unless the preference is set otherwise; summary printing below is off
     * by default.
     */
    private val isKitchenPrinterEnable: Boolean
        get() = preferences.getBoolean("poskitchenprint", true)

    private val isKitchenSummaryPrintEnable: Boolean
        get() = preferences.getBoolean("summarykitchenprint", false)

    // returns the stored KOT number and advances the stored counter
    private val printKOT: Int
        get() {
            val printKOT = preferences.getInt("printKOT", 1)
            // apply() updates the in-memory preferences at once, so the next read, even before the
            // disk write ends, sees the advanced counter.
            preferences.edit().putInt("printKOT", printKOT + 1).apply()
            return printKOT
        }

     /**
      * Returns the first AllTable row with this Id, or null when there is none.
      */
     fun getTable(tableId: Long?): AllTable? {
        val daoSession = daoMaster.newSession()
        val allTableList = daoSession.allTableDao.queryBuilder().where((AllTableDao.Properties.Id.eq(tableId))).list()
        daoSession.clear()
        return if (allTableList.isEmpty()) null else allTableList[0]
    }

}
