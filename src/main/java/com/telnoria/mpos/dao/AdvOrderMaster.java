/*
 * Carries one order row as nullable fields with plain accessors, plus three unstored fields for
 * list display, and can travel between Android components as a Parcelable. writeToParcel flattens
 * every field into one Object array in a fixed order. CREATOR's createFromParcel reads that array
 * back and rebuilds the object by index, passing positions 0 to 48 to the full constructor and
 * setting the three unstored fields from positions 49 to 51. The field list, the full
 * constructor's parameters, the array in writeToParcel and the indexes in createFromParcel all
 * follow the same order, so a field added or moved must be changed in all four places together.
 */
package com.telnoria.mpos.dao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Entity mapped to table "ADV_ORDER_MASTER".
 */
public class AdvOrderMaster implements Parcelable {

    /**
     * Boxed types let each column be null as well as hold a value; getOrderNetAmount is the only
     * accessor here that turns a null into a number.
     */
    private Long id;
    private Long serverTableAutoID;
    private Integer orderNumber;
    private Integer billID;
    private Integer tableID;
    /**
     * Dates are held as java.util.Date references; they go into a parcel through Java
     * serialization and come back as new objects.
     */
    private java.util.Date transDate;
    private java.util.Date billDate;
    private java.util.Date billTransDate;
    private Integer locationID;
    private Integer tranTypeId;
    private Boolean isDeliveryType;
    /**
     * This name starts with a capital letter, unlike the other fields; the getter, setter and
     * parcel code use it as it stands.
     */
    private java.util.Date DeliveryDateTime;
    private Long customerAddressID;
    private Integer currencyID;
    /**
     * Amounts are Double, so sums carry binary floating-point rounding; for example 0.1 plus 0.2
     * gives 0.30000000000000004 rather than 0.3.
     */
    private Double grossAmt;
    private Integer discountStatus;
    private Integer discountID;
    private Double discountPer;
    private Double discAmt;
    private Integer discBy;
    private Double paidAmount;
    private Double settlementAmount;
    private Double netAmount;
    private String discRemark;
    private String deliveryRemark;
    private Double taxAmount;
    private Double orderTaxAmount;
    private Double serviceCharge;
    private Double serviceTax;
    private String remark;
    private Integer waiterID;
    private Integer cashierID;
    private java.util.Date reachTime;
    private java.util.Date completionTime;
    private Integer machineNumber;
    private Integer zoneID;
    private Integer persons;
    private Integer success;
    private Integer orderSourceTypeID;
    private Boolean checkPrintStatus;
    private Boolean splitStatus;
    private Boolean editStatus;
    private Boolean accessStatus;
    private Integer stageStatus;
    private Integer orderTaker;
    private Integer tripNo;
    private Double tendAmount;
    private Double roundUp;
    private Boolean isCartOpen;

    /**
     * Not stored: list selection state and the customer's name and phone, filled in when the
     * orders are listed.
     */
    public boolean isSelected;
    /**
     * customerName and telNo travel in the parcel at positions 50 and 51 but are not constructor
     * parameters, so createFromParcel assigns them after construction.
     */
    public String customerName;
    public String telNo;

    /**
     * Leaves every field null, isSelected false and both display strings null.
     */
    public AdvOrderMaster() {
    }

    /**
     * Sets only the key; every other field stays null.
     */
    public AdvOrderMaster(Long id) {
        this.id = id;
    }

    /**
     * Forty-nine parameters taken by position; createFromParcel passes v[0] through v[48] in
     * exactly this order. Many neighbours share a type, such as runs of Integer or Double, so a
     * swap still compiles but puts values in the wrong fields.
     */
    public AdvOrderMaster(Long id, Long serverTableAutoID, Integer orderNumber, Integer billID, Integer tableID, java.util.Date transDate, java.util.Date billDate, java.util.Date billTransDate, Integer locationID, Integer tranTypeId, Boolean isDeliveryType, java.util.Date DeliveryDateTime, Long customerAddressID, Integer currencyID, Double grossAmt, Integer discountStatus, Integer discountID, Double discountPer, Double discAmt, Integer discBy, Double paidAmount, Double settlementAmount, Double netAmount, String discRemark, String deliveryRemark, Double taxAmount, Double orderTaxAmount, Double serviceCharge, Double serviceTax, String remark, Integer waiterID, Integer cashierID, java.util.Date reachTime, java.util.Date completionTime, Integer machineNumber, Integer zoneID, Integer persons, Integer success, Integer orderSourceTypeID, Boolean checkPrintStatus, Boolean splitStatus, Boolean editStatus, Boolean accessStatus, Integer stageStatus, Integer orderTaker, Integer tripNo, Double tendAmount, Double roundUp, Boolean isCartOpen) {
        this.id = id;
        this.serverTableAutoID = serverTableAutoID;
        this.orderNumber = orderNumber;
        this.billID = billID;
        this.tableID = tableID;
        this.transDate = transDate;
        this.billDate = billDate;
        this.billTransDate = billTransDate;
        this.locationID = locationID;
        this.tranTypeId = tranTypeId;
        this.isDeliveryType = isDeliveryType;
        this.DeliveryDateTime = DeliveryDateTime;
        this.customerAddressID = customerAddressID;
        this.currencyID = currencyID;
        this.grossAmt = grossAmt;
        this.discountStatus = discountStatus;
        this.discountID = discountID;
        this.discountPer = discountPer;
        this.discAmt = discAmt;
        this.discBy = discBy;
        this.paidAmount = paidAmount;
        this.settlementAmount = settlementAmount;
        this.netAmount = netAmount;
        this.discRemark = discRemark;
        this.deliveryRemark = deliveryRemark;
        this.taxAmount = taxAmount;
        this.orderTaxAmount = orderTaxAmount;
        this.serviceCharge = serviceCharge;
        this.serviceTax = serviceTax;
        this.remark = remark;
        this.waiterID = waiterID;
        this.cashierID = cashierID;
        this.reachTime = reachTime;
        this.completionTime = completionTime;
        this.machineNumber = machineNumber;
        this.zoneID = zoneID;
        this.persons = persons;
        this.success = success;
        this.orderSourceTypeID = orderSourceTypeID;
        this.checkPrintStatus = checkPrintStatus;
        this.splitStatus = splitStatus;
        this.editStatus = editStatus;
        this.accessStatus = accessStatus;
        this.stageStatus = stageStatus;
        this.orderTaker = orderTaker;
        this.tripNo = tripNo;
        this.tendAmount = tendAmount;
        this.roundUp = roundUp;
        this.isCartOpen = isCartOpen;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getServerTableAutoID() {
        return serverTableAutoID;
    }

    public void setServerTableAutoID(Long serverTableAutoID) {
        this.serverTableAutoID = serverTableAutoID;
    }

    public Integer getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(Integer orderNumber) {
        this.orderNumber = orderNumber;
    }

    public Integer getBillID() {
        return billID;
    }

    public void setBillID(Integer billID) {
        this.billID = billID;
    }

    public Integer getTableID() {
        return tableID;
    }

    public void setTableID(Integer tableID) {
        this.tableID = tableID;
    }

    /**
     * Returns the stored Date object itself, so a caller that changes it changes this entity too.
     */
    public java.util.Date getTransDate() {
        return transDate;
    }

    public void setTransDate(java.util.Date transDate) {
        this.transDate = transDate;
    }

    public java.util.Date getBillDate() {
        return billDate;
    }

    public void setBillDate(java.util.Date billDate) {
        this.billDate = billDate;
    }

    public java.util.Date getBillTransDate() {
        return billTransDate;
    }

    public void setBillTransDate(java.util.Date billTransDate) {
        this.billTransDate = billTransDate;
    }

    public Integer getLocationID() {
        return locationID;
    }

    public void setLocationID(Integer locationID) {
        this.locationID = locationID;
    }

    public Integer getTranTypeId() {
        return tranTypeId;
    }

    public void setTranTypeId(Integer tranTypeId) {
        this.tranTypeId = tranTypeId;
    }

    /**
     * Returns the Boolean as stored, so a caller testing it in a condition must handle null, which
     * unboxing would turn into a NullPointerException.
     */
    public Boolean getIsDeliveryType() {
        return isDeliveryType;
    }

    public void setIsDeliveryType(Boolean isDeliveryType) {
        this.isDeliveryType = isDeliveryType;
    }

    public java.util.Date getDeliveryDateTime() {
        return DeliveryDateTime;
    }

    public void setDeliveryDateTime(java.util.Date DeliveryDateTime) {
        this.DeliveryDateTime = DeliveryDateTime;
    }

    public Long getCustomerAddressID() {
        return customerAddressID;
    }

    public void setCustomerAddressID(Long customerAddressID) {
        this.customerAddressID = customerAddressID;
    }

    public Integer getCurrencyID() {
        return currencyID;
    }

    public void setCurrencyID(Integer currencyID) {
        this.currencyID = currencyID;
    }

    public Double getGrossAmt() {
        return grossAmt;
    }

    public void setGrossAmt(Double grossAmt) {
        this.grossAmt = grossAmt;
    }

    public Integer getDiscountStatus() {
        return discountStatus;
    }

    public void setDiscountStatus(Integer discountStatus) {
        this.discountStatus = discountStatus;
    }

    public Integer getDiscountID() {
        return discountID;
    }

    public void setDiscountID(Integer discountID) {
        this.discountID = discountID;
    }

    public Double getDiscountPer() {
        return discountPer;
    }

    public void setDiscountPer(Double discountPer) {
        this.discountPer = discountPer;
    }

    public Double getDiscAmt() {
        return discAmt;
    }

    public void setDiscAmt(Double discAmt) {
        this.discAmt = discAmt;
    }

    public Integer getDiscBy() {
        return discBy;
    }

    public void setDiscBy(Integer discBy) {
        this.discBy = discBy;
    }

    public Double getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(Double paidAmount) {
        this.paidAmount = paidAmount;
    }

    public Double getSettlementAmount() {
        return settlementAmount;
    }

    public void setSettlementAmount(Double settlementAmount) {
        this.settlementAmount = settlementAmount;
    }

    /**
     * Returns null when no net amount is stored; getOrderNetAmount gives 0.0 in that case instead.
     */
    public Double getNetAmount() {
        return netAmount;
    }

    public void setNetAmount(Double netAmount) {
        this.netAmount = netAmount;
    }

    public String getDiscRemark() {
        return discRemark;
    }

    public void setDiscRemark(String discRemark) {
        this.discRemark = discRemark;
    }

    public String getDeliveryRemark() {
        return deliveryRemark;
    }

    public void setDeliveryRemark(String deliveryRemark) {
        this.deliveryRemark = deliveryRemark;
    }

    public Double getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(Double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public Double getOrderTaxAmount() {
        return orderTaxAmount;
    }

    public void setOrderTaxAmount(Double orderTaxAmount) {
        this.orderTaxAmount = orderTaxAmount;
    }

    public Double getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(Double serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public Double getServiceTax() {
        return serviceTax;
    }

    public void setServiceTax(Double serviceTax) {
        this.serviceTax = serviceTax;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getWaiterID() {
        return waiterID;
    }

    public void setWaiterID(Integer waiterID) {
        this.waiterID = waiterID;
    }

    public Integer getCashierID() {
        return cashierID;
    }

    public void setCashierID(Integer cashierID) {
        this.cashierID = cashierID;
    }

    public java.util.Date getReachTime() {
        return reachTime;
    }

    public void setReachTime(java.util.Date reachTime) {
        this.reachTime = reachTime;
    }

    public java.util.Date getCompletionTime() {
        return completionTime;
    }

    public void setCompletionTime(java.util.Date completionTime) {
        this.completionTime = completionTime;
    }

    public Integer getMachineNumber() {
        return machineNumber;
    }

    public void setMachineNumber(Integer machineNumber) {
        this.machineNumber = machineNumber;
    }

    public Integer getZoneID() {
        return zoneID;
    }

    public void setZoneID(Integer zoneID) {
        this.zoneID = zoneID;
    }

    public Integer getPersons() {
        return persons;
    }

    public void setPersons(Integer persons) {
        this.persons = persons;
    }

    public Integer getSuccess() {
        return success;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }

    public Integer getOrderSourceTypeID() {
        return orderSourceTypeID;
    }

    public void setOrderSourceTypeID(Integer orderSourceTypeID) {
        this.orderSourceTypeID = orderSourceTypeID;
    }

    public Boolean getCheckPrintStatus() {
        return checkPrintStatus;
    }

    public void setCheckPrintStatus(Boolean checkPrintStatus) {
        this.checkPrintStatus = checkPrintStatus;
    }

    public Boolean getSplitStatus() {
        return splitStatus;
    }

    public void setSplitStatus(Boolean splitStatus) {
        this.splitStatus = splitStatus;
    }

    public Boolean getEditStatus() {
        return editStatus;
    }

    public void setEditStatus(Boolean editStatus) {
        this.editStatus = editStatus;
    }

    public Boolean getAccessStatus() {
        return accessStatus;
    }

    public void setAccessStatus(Boolean accessStatus) {
        this.accessStatus = accessStatus;
    }

    public Integer getStageStatus() {
        return stageStatus;
    }

    public void setStageStatus(Integer stageStatus) {
        this.stageStatus = stageStatus;
    }

    public Integer getOrderTaker() {
        return orderTaker;
    }

    public void setOrderTaker(Integer orderTaker) {
        this.orderTaker = orderTaker;
    }

    public Integer getTripNo() {
        return tripNo;
    }

    public void setTripNo(Integer tripNo) {
        this.tripNo = tripNo;
    }

    public Double getTendAmount() {
        return tendAmount;
    }

    public void setTendAmount(Double tendAmount) {
        this.tendAmount = tendAmount;
    }

    public Double getRoundUp() {
        return roundUp;
    }

    public void setRoundUp(Double roundUp) {
        this.roundUp = roundUp;
    }

    public Boolean getIsCartOpen() {
        return isCartOpen;
    }

    public void setIsCartOpen(Boolean isCartOpen) {
        this.isCartOpen = isCartOpen;
    }

    /**
     * There is no matching getter; readers use the public isSelected field directly.
     */
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * The stored net amount, or 0 when none is stored.
     */
    public double getOrderNetAmount() {
        // Unboxes netAmount, returning 0.0 in place of null so callers can add amounts without a
        // null check; a stored 125.5 gives 125.5, a missing one gives 0.0.
        return netAmount == null ? 0.0 : netAmount;
    }


    @Override
    public int describeContents() {
        // Returns 0 because none of the written values is a file descriptor.
        return 0;
    }

    /** The columns in constructor order, then isSelected, customerName and telNo. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // writeArray records the array length and then writes each element through writeValue,
        // which tags the element's type, so null elements come back as null and Date values go
        // through Java serialization. isSelected is a primitive and is autoboxed here to a
        // non-null Boolean. The 52 positions must match the indexes read in createFromParcel.
        out.writeArray(new Object[]{id, serverTableAutoID, orderNumber, billID, tableID, transDate, billDate, billTransDate, locationID, tranTypeId, isDeliveryType, DeliveryDateTime, customerAddressID, currencyID, grossAmt, discountStatus, discountID, discountPer, discAmt, discBy, paidAmount, settlementAmount, netAmount, discRemark, deliveryRemark, taxAmount, orderTaxAmount, serviceCharge, serviceTax, remark, waiterID, cashierID, reachTime, completionTime, machineNumber, zoneID, persons, success, orderSourceTypeID, checkPrintStatus, splitStatus, editStatus, accessStatus, stageStatus, orderTaker, tripNo, tendAmount, roundUp, isCartOpen, isSelected, customerName, telNo});
    }

    /**
     * Parcelable requires this public static field named CREATOR, which rebuilds instances from a
     * parcel.
     */
    public static final Parcelable.Creator<AdvOrderMaster> CREATOR = new Parcelable.Creator<AdvOrderMaster>() {
        @Override
        public AdvOrderMaster createFromParcel(Parcel in) {
            // Reads back the 52-element array written by writeToParcel; this class's loader is
            // handed to readArray for resolving element types that need one.
            Object[] v = in.readArray(AdvOrderMaster.class.getClassLoader());
            // Each cast must match the type written at that index, and a mismatch after reordering
            // throws ClassCastException. A null element casts without error and leaves that field
            // null.
            AdvOrderMaster master = new AdvOrderMaster((Long) v[0], (Long) v[1], (Integer) v[2], (Integer) v[3], (Integer) v[4], (java.util.Date) v[5], (java.util.Date) v[6], (java.util.Date) v[7], (Integer) v[8], (Integer) v[9], (Boolean) v[10], (java.util.Date) v[11], (Long) v[12], (Integer) v[13], (Double) v[14], (Integer) v[15], (Integer) v[16], (Double) v[17], (Double) v[18], (Integer) v[19], (Double) v[20], (Double) v[21], (Double) v[22], (String) v[23], (String) v[24], (Double) v[25], (Double) v[26], (Double) v[27], (Double) v[28], (String) v[29], (Integer) v[30], (Integer) v[31], (java.util.Date) v[32], (java.util.Date) v[33], (Integer) v[34], (Integer) v[35], (Integer) v[36], (Integer) v[37], (Integer) v[38], (Boolean) v[39], (Boolean) v[40], (Boolean) v[41], (Boolean) v[42], (Integer) v[43], (Integer) v[44], (Integer) v[45], (Double) v[46], (Double) v[47], (Boolean) v[48]);
            // Unboxes into the primitive field, which relies on index 49 holding a non-null
            // Boolean; writeToParcel's autoboxed primitive provides one.
            master.isSelected = (Boolean) v[49];
            master.customerName = (String) v[50];
            master.telNo = (String) v[51];
            return master;
        }

        @Override
        public AdvOrderMaster[] newArray(int size) {
            // Returns an array of the requested length with every slot null, for Parcel code that
            // reads arrays of this type.
            return new AdvOrderMaster[size];
        }
    };
}
