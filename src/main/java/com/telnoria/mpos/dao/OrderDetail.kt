/*
 * OrderDetail holds a flat snapshot of one order's display values: dates as epoch milliseconds,
 * stage, customer, area, amount and order source. There are two ways to fill it. The long
 * constructor copies plain values in directly. Otherwise the reference constructors and
 * setCustomerDetail store weak references to the source records, and setDetail then copies their
 * values out. For the second way, the references must be set and their objects still reachable
 * before setDetail runs. Until a field is filled, -1, an empty string or null marks it as unset.
 */
package com.telnoria.mpos.dao

import java.lang.ref.WeakReference

class OrderDetail {
    /**
     * These weak references do not keep the source records alive. Once a record is collected,
     * get() returns null, so setDetail's !! on that reference throws a NullPointerException.
     */
    var tableSumRef: WeakReference<TableSum>? = null
    var tableStageDetailRef: WeakReference<TableStageDetails>? = null
    var customerAddressRef: WeakReference<CustomerAddress>? = null
    var customerRef: WeakReference<Customer>? = null
    var orderSourceMasterRef: WeakReference<OrderSourceMaster>? = null

    var tableAutoID: Long = -1
    var transDate: Long = -1
    var billDate: Long = -1
    var deliveryDate: Long = -1
    /**
     * This is nullable because setDetail stores null when an address is present but its customerID
     * is null.
     */
    var customerID: Long? = -1

    var stageId: Int = -1
    var remark: String = ""
    var stageTranDate = -1L
    /**
     * This holds the creator's numeric id, while the creator's name goes into orderTakenBy.
     */
    var stageCreatedBy = -1
    var addressID: Int = -1
    var orderSourceName = ""
    var orderSourceAName = ""
    var orderTakenBy = ""
    var successState = 1
    var isDeliveryType = false
    var customerName: String? = null
    var customerPhoneNumber: String? = null
    var areaName: String? = null
    var areaArabicName: String? = null
    var grossAmount: Double = 0.0


    constructor()

    constructor(tableSumRef: WeakReference<TableSum>, tableStageDetailRef: WeakReference<TableStageDetails>,
                customerAddressRef: WeakReference<CustomerAddress>,
                customerRef: WeakReference<Customer>, orderSourceMasterRef: WeakReference<OrderSourceMaster>)
    {

        this.tableSumRef = tableSumRef
        this.tableStageDetailRef = tableStageDetailRef
        this.customerAddressRef = customerAddressRef
        this.customerRef = customerRef
        this.orderSourceMasterRef = orderSourceMasterRef

    }

    /**
     * The customer references stay null here. Unless setCustomerDetail is called before setDetail,
     * customerID comes out as -1 and the customer and area fields come out as null.
     */
    constructor(tableSumRef: WeakReference<TableSum>, tableStageDetailRef: WeakReference<TableStageDetails>,
                orderSourceMasterRef: WeakReference<OrderSourceMaster>, orderTakenName: String)
    {

        this.tableSumRef = tableSumRef
        this.tableStageDetailRef = tableStageDetailRef
        this.orderSourceMasterRef = orderSourceMasterRef
        this.orderTakenBy = orderTakenName

    }

    /**
     * Values are stored as given, with renames: stageCreatedById goes into stageCreatedBy, the
     * stageCreatedBy name into orderTakenBy, telePhoneNumber into customerPhoneNumber and
     * orderSourceEName into orderSourceName.
     */
    constructor(tableAutoID: Long, transDate: Long, billDate: Long,
                deliveryDate: Long?, isDeliveryType: Boolean,
                customerID: Long, stageId: Int, customerName: String,areaName: String,
                areaArabicName: String,
                telePhoneNumber: String, remark: String, grossAmount: Double,
                stageTranDate: Long, addressID: Int, orderSourceEName: String, orderSourceAName: String,
                stageCreatedById: Int, stageCreatedBy: String,
                successState: Int)
    {
        this.tableAutoID = tableAutoID
        this.transDate = transDate
        this.billDate = billDate
        this.isDeliveryType = isDeliveryType
        // deliveryDate is accepted as nullable, but !! throws a NullPointerException when it is
        // null.
        this.deliveryDate = deliveryDate!!
        this.customerID = customerID

        this.stageId = stageId
        this.customerName = customerName
        this.customerPhoneNumber = telePhoneNumber
        this.areaName = areaName
        this.areaArabicName = areaArabicName

        this.remark = remark
        this.grossAmount = grossAmount
        this.stageTranDate = stageTranDate

        this.stageCreatedBy = stageCreatedById
        this.orderTakenBy = stageCreatedBy

        this.addressID = addressID
        this.orderSourceName = orderSourceEName
        this.orderSourceAName = orderSourceAName
        this.successState = successState

    }

    fun setCustomerDetail(customerRef: WeakReference<Customer>, customerAddressRef: WeakReference<CustomerAddress>)
    {

        this.customerRef = customerRef
        this.customerAddressRef = customerAddressRef

    }

    /**
     * This overload leaves any existing customerAddressRef unchanged.
     */
    fun setCustomerDetail(customerRef: WeakReference<Customer>)
    {
        this.customerRef = customerRef

    }

    /**
     * tableSumRef, tableStageDetailRef and orderSourceMasterRef must be set and still reachable.
     * If one fails, a NullPointerException is thrown partway through, and the fields assigned
     * before it keep their new values.
     */
    fun setDetail() {
        this.tableAutoID = tableSumRef?.get()!!.id
        this.transDate = tableSumRef?.get()!!.getTransDate().getTime()
        this.billDate = tableSumRef?.get()!!.getBillDate().getTime()
        this.isDeliveryType = tableSumRef?.get()!!.getIsDeliveryType()
        this.deliveryDate = tableSumRef?.get()!!.getDeliveryTime().getTime()
        // For example, with no address or a cleared one this gives -1. An address whose customerID
        // is 42 gives 42L, and an address with a null customerID gives null.
        this.customerID = if (customerAddressRef?.get() == null) -1L else customerAddressRef?.get()?.customerID?.toLong()
        this.stageId = tableSumRef?.get()!!.getStage()
        // The customer and area values are read with safe calls, so a missing or cleared reference
        // yields null rather than an exception.
        this.customerName = customerRef?.get()?.getCustomerName()
        this.customerPhoneNumber = customerRef?.get()?.getTeleLine1()
        this.areaName = customerAddressRef?.get()?.getAreaName()
        this.areaArabicName = customerAddressRef?.get()?.getAreaNameArabic()
        this.remark = tableSumRef?.get()!!.getRemark()
        this.grossAmount = tableSumRef?.get()!!.getGrossAmt()
        this.stageTranDate = tableStageDetailRef?.get()!!.createdTimeStamp.getTime()
        this.stageCreatedBy = tableStageDetailRef?.get()!!.createdBy
        // TableSum.customerID holds the delivery address id. toInt keeps only the low 32 bits of
        // the Long, so values beyond the Int range wrap.
        this.addressID = if (tableSumRef?.get()!!.getCustomerID()==null) -1 else tableSumRef?.get()!!.getCustomerID().toInt()
        this.orderSourceName = orderSourceMasterRef?.get()!!.getOrderSourceTypeName()
        this.orderSourceAName = orderSourceMasterRef?.get()!!.getOrderSourceTypeAName()
        this.successState = tableSumRef?.get()!!.getSuccess()

    }

}
