/*
 * Holds the data for one order: table and customer ids, timestamps, stage, customer and area
 * details, remark and gross amount. The constructor sets every field, and most of them are
 * read-only afterwards; only cancelled, elapsedTime and the three source or taker strings can
 * change later. The last four constructor parameters are optional and default to 0 and empty
 * strings. isDeliveryType is computed on each read from deliveryTime, not stored.
 */
package com.telnoria.mpos.misc

class HMDOrder {
    val tableAutoID: Long
    val transDate: Long
    val billDate: Long?
    val deliveryTime: Long?
    val pickupTime: Long?
    val customerID: Long
    val stageID: Int
    val customerName: String
    val customerPhoneNumber: String
    val areaName: String
    val areaArabicName: String
    val remark: String?
    val grossAmt: Double
    val stageTranDate: Long?
    val stageCreatedBy: Int
    val addressID: Int
    /**
     * Starts at 0 and can be changed only from inside this class.
     */
    var defVal = 0
        private set
    /**
     * A null or 0 deliveryTime means not a delivery order.
     */
    val isDeliveryType: Boolean
        get() = deliveryTime != null && deliveryTime > 0L
    /**
     * Unlike most fields this stays mutable, so an order can be flagged cancelled after it is
     * built.
     */
    var cancelled: Boolean
    var elapsedTime: Int
    var orderSourceName: String
    var orderSourceAName: String
    var orderTakenBy: String

    /**
     * Callers can omit elapsedTime, orderSourceName, orderSourceAName and orderTakenBy; those then
     * become 0 or "".
     */
    constructor(
        tableAutoID: Long,
        transDate: Long,
        billDate: Long?,
        deliveryTime: Long?,
        pickupTime: Long?,
        customerID: Long,
        stageID: Int,
        customerName: String,
        customerPhoneNumber: String,
        areaName: String,
        areaArabicName: String,
        remark: String?,
        grossAmt: Double,
        stageTranDate: Long?,
        stageCreatedBy: Int,
        addressID: Int,
        cancelled: Boolean,
        elapsedTime: Int = 0,
        orderSourceName: String = "",
        orderSourceAName: String = "",
        orderTakenBy: String = ""
    ) {
        this.tableAutoID = tableAutoID
        this.transDate = transDate
        this.billDate = billDate
        this.deliveryTime = deliveryTime
        this.pickupTime = pickupTime
        this.customerID = customerID
        this.stageID = stageID
        this.customerName = customerName
        this.customerPhoneNumber = customerPhoneNumber
        this.areaName = areaName
        this.areaArabicName = areaArabicName
        this.remark = remark
        this.grossAmt = grossAmt
        this.stageTranDate = stageTranDate
        this.stageCreatedBy = stageCreatedBy
        this.addressID = addressID
        this.cancelled = cancelled
        this.elapsedTime = elapsedTime
        this.orderSourceName = orderSourceName
        this.orderSourceAName = orderSourceAName
        this.orderTakenBy = orderTakenBy
    }
}
