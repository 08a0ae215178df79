/*
 * Holds one line item of an order as a mutable record: item and quantity, rates and amounts with
 * and without tax, discount and tax values, seat, staff and split assignment, and print, combo,
 * course and alarm state. Each field has only a plain getter and setter. No method computes,
 * checks or links any values, so whatever fills the object must keep the amounts consistent with
 * each other. The same `advOrderAutoID` field appears in `AdvOrderDiscountDetail`, so line items
 * and discount rows can be matched on that value.
 */
package com.telnoria.mpos.dao;

import java.util.Date;

public class AdvOderDetails {
    /**
     * Row key for this line, kept apart from `advOrderAutoID`, which this line shares with its
     * sibling lines and with any discount rows.
     */
    private Long id;
    private Long advOrderAutoID;
    private Integer locationID;
    private Integer itemCode;
    private Integer tranTypeID;
    private Integer selectedItemTypeID;
    /**
     * Quantity is a `Double`, so fractional quantities such as 0.5 can be stored; the class itself
     * places no limits on sign or range.
     */
    private Double itemQty;
    private Double costRate;
    private Double rate;
    /**
     * `grossAmt`, the tax fields and `netAmt` further down are stored exactly as supplied and are
     * never derived from `rate` and `itemQty` here. For example, a quantity of 2 at a rate of
     * 150.0 does not set `grossAmt` to 300.0 by itself; the caller must set it.
     */
    private Double grossAmt;
    /**
     * These two fields start with a capital letter. Their setter and the full constructor
     * therefore assign them without `this.`: the lower-case parameter is a different identifier,
     * so it does not hide the field.
     */
    private Double RateIncTax;
    private Double ItemAmtIncTax;
    private Integer discountID;
    private Double discountPer;
    private Double discAmt;
    private Double taxValue;
    private String remark;
    private String chairNo;
    private Integer waiterID;
    private Integer cashierID;
    /**
     * Split number. `AdvOrderDiscountDetail` stores the same kind of value in its `SpiltNO` field.
     */
    private Integer splitNo;
    /**
     * `Date` is mutable. The constructor, setter and getter pass the same reference through, so a
     * caller that later changes its `Date` also changes this object's value.
     */
    private Date reachTime;
    private Integer printCount;
    private Integer itemVoidReasonID;
    private Boolean itemRemoveStatus;
    private Boolean itemEditStatus;
    private Boolean checkPrintStatus;
    private Boolean isTakeAway;
    private Double modifiedQty;
    private Integer priceID;
    private Integer outletID;
    private Boolean comboItemStatus;
    private Integer comboMasterItem;
    private Double itemTaxValue;
    private Double taxAmount;
    private Double netAmt;
    private Integer courseID;
    private String courseName;
    private Integer printKOT;
    private Integer alarmId;
    private Integer alarmDelayTime;
    private Long alarmClockTime;
    private Integer alarmStatus;

    /**
     * Leaves every field `null`, including the flags and amounts, so callers must set each value
     * they later read.
     */
    public AdvOderDetails() {
    }

    /**
     * Sets only the key and leaves all other fields `null`.
     */
    public AdvOderDetails(Long id) {
        this.id = id;
    }

    /**
     * The 43 parameters follow field order by position. Many neighbours share a type, such as
     * `costRate`, `rate` and `grossAmt`, so two arguments given in the wrong order still compile
     * and land in the wrong fields.
     */
    public AdvOderDetails(Long id, Long advOrderAutoID, Integer locationID, Integer itemCode, Integer tranTypeID, Integer selectedItemTypeID, Double itemQty, Double costRate, Double rate, Double grossAmt, Double rateIncTax, Double itemAmtIncTax, Integer discountID, Double discountPer, Double discAmt, Double taxValue, String remark, String chairNo, Integer waiterID, Integer cashierID, Integer splitNo, Date reachTime, Integer printCount, Integer itemVoidReasonID, Boolean itemRemoveStatus, Boolean itemEditStatus, Boolean checkPrintStatus, Boolean isTakeAway, Double modifiedQty, Integer priceID, Integer outletID, Boolean comboItemStatus, Integer comboMasterItem, Double itemTaxValue, Double taxAmount, Double netAmt, Integer courseID, String courseName, Integer printKOT, Integer alarmId, Integer alarmDelayTime, Long alarmClockTime, Integer alarmStatus) {
        this.id = id;
        this.advOrderAutoID = advOrderAutoID;
        this.locationID = locationID;
        this.itemCode = itemCode;
        this.tranTypeID = tranTypeID;
        this.selectedItemTypeID = selectedItemTypeID;
        this.itemQty = itemQty;
        this.costRate = costRate;
        this.rate = rate;
        this.grossAmt = grossAmt;
        RateIncTax = rateIncTax;
        ItemAmtIncTax = itemAmtIncTax;
        this.discountID = discountID;
        this.discountPer = discountPer;
        this.discAmt = discAmt;
        this.taxValue = taxValue;
        this.remark = remark;
        this.chairNo = chairNo;
        this.waiterID = waiterID;
        this.cashierID = cashierID;
        this.splitNo = splitNo;
        this.reachTime = reachTime;
        this.printCount = printCount;
        this.itemVoidReasonID = itemVoidReasonID;
        this.itemRemoveStatus = itemRemoveStatus;
        this.itemEditStatus = itemEditStatus;
        this.checkPrintStatus = checkPrintStatus;
        this.isTakeAway = isTakeAway;
        this.modifiedQty = modifiedQty;
        this.priceID = priceID;
        this.outletID = outletID;
        this.comboItemStatus = comboItemStatus;
        this.comboMasterItem = comboMasterItem;
        this.itemTaxValue = itemTaxValue;
        this.taxAmount = taxAmount;
        this.netAmt = netAmt;
        this.courseID = courseID;
        this.courseName = courseName;
        this.printKOT = printKOT;
        this.alarmId = alarmId;
        this.alarmDelayTime = alarmDelayTime;
        this.alarmClockTime = alarmClockTime;
        this.alarmStatus = alarmStatus;
    }

    /**
     * Every getter returns a boxed type that can be `null`. Assigning the result straight to a
     * primitive `double`, `int` or `boolean` then throws `NullPointerException`.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getAdvOrderAutoID() {
        return advOrderAutoID;
    }

    public void setAdvOrderAutoID(Long advOrderAutoID) {
        this.advOrderAutoID = advOrderAutoID;
    }

    public Integer getLocationID() {
        return locationID;
    }

    public void setLocationID(Integer locationID) {
        this.locationID = locationID;
    }

    public Integer getItemCode() {
        return itemCode;
    }

    public void setItemCode(Integer itemCode) {
        this.itemCode = itemCode;
    }

    public Integer getTranTypeID() {
        return tranTypeID;
    }

    public void setTranTypeID(Integer tranTypeID) {
        this.tranTypeID = tranTypeID;
    }

    public Integer getSelectedItemTypeID() {
        return selectedItemTypeID;
    }

    public void setSelectedItemTypeID(Integer selectedItemTypeID) {
        this.selectedItemTypeID = selectedItemTypeID;
    }

    public Double getItemQty() {
        return itemQty;
    }

    public void setItemQty(Double itemQty) {
        this.itemQty = itemQty;
    }

    public Double getCostRate() {
        return costRate;
    }

    public void setCostRate(Double costRate) {
        this.costRate = costRate;
    }

    public Double getRate() {
        return rate;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }

    /**
     * Returns only the value last set. Changing `itemQty` or `rate` later does not update it.
     */
    public Double getGrossAmt() {
        return grossAmt;
    }

    public void setGrossAmt(Double grossAmt) {
        this.grossAmt = grossAmt;
    }

    public Double getRateIncTax() {
        return RateIncTax;
    }

    public void setRateIncTax(Double rateIncTax) {
        RateIncTax = rateIncTax;
    }

    public Double getItemAmtIncTax() {
        return ItemAmtIncTax;
    }

    public void setItemAmtIncTax(Double itemAmtIncTax) {
        ItemAmtIncTax = itemAmtIncTax;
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

    public Double getTaxValue() {
        return taxValue;
    }

    public void setTaxValue(Double taxValue) {
        this.taxValue = taxValue;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getChairNo() {
        return chairNo;
    }

    public void setChairNo(String chairNo) {
        this.chairNo = chairNo;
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

    public Integer getSplitNo() {
        return splitNo;
    }

    public void setSplitNo(Integer splitNo) {
        this.splitNo = splitNo;
    }

    public Date getReachTime() {
        return reachTime;
    }

    public void setReachTime(Date reachTime) {
        this.reachTime = reachTime;
    }

    public Integer getPrintCount() {
        return printCount;
    }

    public void setPrintCount(Integer printCount) {
        this.printCount = printCount;
    }

    public Integer getItemVoidReasonID() {
        return itemVoidReasonID;
    }

    public void setItemVoidReasonID(Integer itemVoidReasonID) {
        this.itemVoidReasonID = itemVoidReasonID;
    }

    /**
     * The flag getters from here on return `Boolean`, which can be `null` as well as true or
     * false. `Boolean.TRUE.equals(...)` treats `null` as false without unboxing.
     */
    public Boolean getItemRemoveStatus() {
        return itemRemoveStatus;
    }

    public void setItemRemoveStatus(Boolean itemRemoveStatus) {
        this.itemRemoveStatus = itemRemoveStatus;
    }

    public Boolean getItemEditStatus() {
        return itemEditStatus;
    }

    public void setItemEditStatus(Boolean itemEditStatus) {
        this.itemEditStatus = itemEditStatus;
    }

    public Boolean getCheckPrintStatus() {
        return checkPrintStatus;
    }

    public void setCheckPrintStatus(Boolean checkPrintStatus) {
        this.checkPrintStatus = checkPrintStatus;
    }

    public Boolean getIsTakeAway() {
        return isTakeAway;
    }

    public void setIsTakeAway(Boolean isTakeAway) {
        this.isTakeAway = isTakeAway;
    }

    /**
     * Kept in its own field, separate from `itemQty`. Neither setter changes the other field.
     */
    public Double getModifiedQty() {
        return modifiedQty;
    }

    public void setModifiedQty(Double modifiedQty) {
        this.modifiedQty = modifiedQty;
    }

    public Integer getPriceID() {
        return priceID;
    }

    public void setPriceID(Integer priceID) {
        this.priceID = priceID;
    }

    public Integer getOutletID() {
        return outletID;
    }

    public void setOutletID(Integer outletID) {
        this.outletID = outletID;
    }

    public Boolean getComboItemStatus() {
        return comboItemStatus;
    }

    public void setComboItemStatus(Boolean comboItemStatus) {
        this.comboItemStatus = comboItemStatus;
    }

    /**
     * An `Integer` field set independently of `comboItemStatus`; nothing here keeps the two in
     * step.
     */
    public Integer getComboMasterItem() {
        return comboMasterItem;
    }

    public void setComboMasterItem(Integer comboMasterItem) {
        this.comboMasterItem = comboMasterItem;
    }

    public Double getItemTaxValue() {
        return itemTaxValue;
    }

    public void setItemTaxValue(Double itemTaxValue) {
        this.itemTaxValue = itemTaxValue;
    }

    public Double getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(Double taxAmount) {
        this.taxAmount = taxAmount;
    }

    /**
     * Like `grossAmt`, this holds whatever the caller stored. It is not recalculated from the
     * discount and tax fields.
     */
    public Double getNetAmt() {
        return netAmt;
    }

    public void setNetAmt(Double netAmt) {
        this.netAmt = netAmt;
    }

    public Integer getCourseID() {
        return courseID;
    }

    public void setCourseID(Integer courseID) {
        this.courseID = courseID;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public Integer getPrintKOT() {
        return printKOT;
    }

    public void setPrintKOT(Integer printKOT) {
        this.printKOT = printKOT;
    }

    public Integer getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(Integer alarmId) {
        this.alarmId = alarmId;
    }

    public Integer getAlarmDelayTime() {
        return alarmDelayTime;
    }

    public void setAlarmDelayTime(Integer alarmDelayTime) {
        this.alarmDelayTime = alarmDelayTime;
    }

    /**
     * A `Long`, unlike `alarmDelayTime`, which is an `Integer`. Both are plain stored numbers, and
     * no conversion happens between them here.
     */
    public Long getAlarmClockTime() {
        return alarmClockTime;
    }

    public void setAlarmClockTime(Long alarmClockTime) {
        this.alarmClockTime = alarmClockTime;
    }

    public Integer getAlarmStatus() {
        return alarmStatus;
    }

    /**
     * Like every setter in this class, stores the value as given, with no range check, so `null`
     * or any integer is accepted.
     */
    public void setAlarmStatus(Integer alarmStatus) {
        this.alarmStatus = alarmStatus;
    }
}
