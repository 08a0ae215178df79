/*
 * Prints advance orders to the kitchen as a background IntentService. getAdvanceOrder selects the
 * TableSum rows for the current bill date whose BillTransDate is still 0. For each one,
 * printAdvanceOrder inserts a course row and a stage row, loads its items and sub-items, builds
 * the order detail through the cart and sends it to a KitchenPrinter. It then stamps billTransDate
 * and sets printCount to 1 on each item. onCreate must inject the fields before onHandleIntent
 * uses them.
 */
package com.telnoria.mpos.misc

import android.app.IntentService
import android.content.Intent
import android.content.SharedPreferences

import com.telnoria.mpos.MposApp
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.dao.TableCourseDetails
import com.telnoria.mpos.dao.TableItemDetailsDao
import com.telnoria.mpos.dao.TableStageDetails
import com.telnoria.mpos.dao.TableSubItemDetailsDao
import com.telnoria.mpos.dao.TableSum
import com.telnoria.mpos.dao.TableSumDao
import com.telnoria.mpos.print.KitchenPrinter

import java.util.Calendar
import java.util.Date

import javax.inject.Inject

class AdvanceOrderPrint : IntentService("AdvanceOrder") {


    @Inject
    lateinit var mposCart: MposCartImpl
    @Inject
    lateinit var preferences: SharedPreferences
    @Inject
    lateinit var session: DaoMaster
    @Inject
    lateinit var user: User

    /**
     * IntentService runs onCreate before onHandleIntent, so the lateinit fields are set before any
     * query uses them.
     */
    override fun onCreate() {
        super.onCreate()
        (application as MposApp).appComponent.inject(this)
    }

    override fun onHandleIntent(intent: Intent?) {
        // Any exception ends this run after printing the stack trace; rows already handled keep
        // their updates.
        try {
            val tableSumList = getAdvanceOrder()
            if (tableSumList.isNotEmpty())
                printAdvanceOrder(tableSumList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A BillTransDate of 0 marks a row as not yet printed; BillDate is matched by its epoch
     * milliseconds.
     */
    private fun getAdvanceOrder(): List<TableSum> {
        val tempNo = mposCart.getBillNoDetail()
        val actualBillDate = tempNo.billDate
        val dt = actualBillDate
        val daoSession = session.newSession()
        val tableSumDao = daoSession.tableSumDao
        val queryBuilder = tableSumDao.queryBuilder()
        queryBuilder.where(TableSumDao.Properties.BillDate.eq(dt.time), TableSumDao.Properties.BillTransDate.eq(0L))
        val tableSumList = queryBuilder.list()
        // Clearing the cache keeps these entities out of this session; printAdvanceOrder updates
        // them through a separate session.
        daoSession.clear()
        return tableSumList
    }


    private fun printAdvanceOrder(tableSumList: List<TableSum>) {
        val daoSession = session.newSession()
        val tableSumDao = daoSession.tableSumDao
        val tableCourseDetailsDao = daoSession.tableCourseDetailsDao
        val tableStageDetailsDao = daoSession.tableStageDetailsDao
        val tableItemDao = daoSession.tableItemDetailsDao
        val tableSubItemDao = daoSession.tableSubItemDetailsDao

        tableSumList.forEach {
            // The `!!` throws if a row has no id, and onHandleIntent catches it.
            val tableCourse = getTableCourseDetail(it.id!!)
            val tableStage = getTableStageDetail(it.id!!)

            // Both detail rows are written before anything is printed for this order.
            tableCourseDetailsDao.insert(tableCourse)
            tableStageDetailsDao.insert(tableStage)

            val tableItemList = tableItemDao.queryBuilder().where(TableItemDetailsDao.Properties.TableAutoID.eq(it.id)).build().list()
            val tableSubList = tableSubItemDao.queryBuilder().where(TableSubItemDetailsDao.Properties.TableAutoID.eq(it.id)).build().list()

            val tabOrderDetail = mposCart.getTableDetail(it, tableItemList, tableSubList)


            // A fresh printer is made for each order, and the two preference flags are read again
            // every time.
            val mKitchenPrinter = KitchenPrinter(this)
            mKitchenPrinter.kitchenPrintEnable = isKitchenPrinterEnable()
            mKitchenPrinter.summaryKitchenPrintEnable = isKitchenSummaryPrintEnable()
            mKitchenPrinter.onPrint(tabOrderDetail, 9046)

            // Stamped only once the print step has run, so an order whose steps throw is still
            // selected by the next run's query.
            it.billTransDate = AppDataFormatter.getTime(AppDataFormatter.getTime(Date()))
            tableSumDao.update(it)

            // This inner `it` is an item row and hides the outer TableSum.
            tableItemList.forEach {
                it.printCount = 1
                tableItemDao.update(it)
            }
        }
        daoSession.clear()
    }

    private fun getTableCourseDetail(tableAutoID: Long): TableCourseDetails {
        val tableCourseDetails = TableCourseDetails()
        tableCourseDetails.tableAutoID = tableAutoID
        tableCourseDetails.locationID = mposCart.getAppRegistrationDetail().locationID
        return tableCourseDetails
    }


    /**
     * Every stage row starts at stage 1 with delivery bill 0, created by the injected user at the
     * current time.
     */
    private fun getTableStageDetail(tableId : Long): TableStageDetails {
        val tableStageDetails = TableStageDetails()

        tableStageDetails.tableAutoID = tableId
        tableStageDetails.locationID = mposCart.getAppRegistrationDetail().locationID
        tableStageDetails.stageID = 1
        tableStageDetails.orderDeliveryBillID = 0
        tableStageDetails.createdBy = user.userid

        val calendar = Calendar.getInstance()
        tableStageDetails.createdTimeStamp = calendar.time
        tableStageDetails.activeStatus = true
        return tableStageDetails
    }

    private fun isKitchenPrinterEnable(): Boolean {
        // If the preference has never been set, kitchen printing stays on.
        return preferences.getBoolean("poskitchenprint", true)
    }

    private fun isKitchenSummaryPrintEnable(): Boolean {
        // Summary kitchen printing stays off unless the preference is set.
        return preferences.getBoolean("summarykitchenprint", false)
    }
}
