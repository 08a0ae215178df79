/*
 * Holds one row of TABLE_ITEM_DETAILS as plain data, with constructors and a getter and a setter
 * for each field. Every field uses a boxed type, so null can mean "no value" for numbers, flags
 * and dates alike. The getters return exactly what was stored, with no defaulting or calculation.
 * The only field with an initial value is isTakeAway, which starts as false. Nothing here enforces
 * relations between fields, so totals and amounts stay consistent only if whoever sets them keeps
 * them so.
 */
package com.telnoria.mpos.dao;

import java.util.Date;

/**
 * Entity mapped to table "TABLE_ITEM_DETAILS".
 */
public class TableItemDetails {

    /**
     * Row key; null on instances made with the no-argument constructor, and the only field the
     * one-argument constructor sets.
     */
    private Long id;
    private Long tableAutoID;
    private Integer locationID;
    private Integer itemCode;
    private Integer tranTypeID;
    private Integer selectedItemTypeID;
    /**
     * Quantities and amounts are Double, so they carry binary floating-point rounding; for
     * example, 0.1 + 0.2 stored here reads back as 0.30000000000000004. Unboxing any of them while
     * it is null throws NullPointerException.
     */
    private Double itemQty;
    private Double costRate;
    private Double rate;
    private Double grossAmt;
    /**
     * These two fields start with a capital letter, unlike the rest, but their accessors are still
     * getRateIncTax/setRateIncTax and getItemAmtIncTax/setItemAmtIncTax.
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
    private Integer splitNo;
    /**
     * The setter and the full constructor store this Date reference without copying it, and the
     * getter returns the same object, so changing that Date elsewhere also changes this entity.
     */
    private Date reachTime;
    private Integer printCount;
    private Integer itemVoidReasonID;
    /**
     * The Boolean flags are tri-state (true, false or null), so testing one directly in an if
     * statement throws NullPointerException when it is null.
     */
    private Boolean itemRemoveStatus;
    private Boolean itemEditStatus;
    private Boolean checkPrintStatus;
    /**
     * False after the no-argument and id-only constructors; the full constructor overwrites it, so
     * passing null there leaves it null.
     */
    private Boolean isTakeAway = false;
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
    /**
     * Kept as a plain Long rather than a Date, so no time conversion happens in this class.
     */
    private Long alarmClockTime;
    private Integer alarmStatus;

    /**
     * Every field is null except isTakeAway, which is false.
     */
    public TableItemDetails() {
    }

    /**
     * Only the key is set; every other field is null, apart from isTakeAway, which keeps its false
     * default.
     */
    public TableItemDetails(Long id) {
        this.id = id;
    }

    /**
     * Assigns all 43 arguments to fields by position, with no checks. Many neighbouring parameters
     * share a type, so swapping two of them, such as rate and grossAmt, still compiles and
     * silently stores each value in the other's field; callers must keep this exact order.
     */
    public TableItemDetails(Long id, Long tableAutoID, Integer locationID, Integer itemCode, Integer tranTypeID, Integer selectedItemTypeID, Double itemQty, Double costRate, Double rate, Double grossAmt, Double RateIncTax, Double ItemAmtIncTax, Integer discountID, Double discountPer, Double discAmt, Double taxValue, String remark, String chairNo, Integer waiterID, Integer cashierID, Integer splitNo, Date reachTime, Integer printCount, Integer itemVoidReasonID, Boolean itemRemoveStatus, Boolean itemEditStatus, Boolean checkPrintStatus, Boolean isTakeAway, Double modifiedQty, Integer priceID, Integer outletID, Boolean comboItemStatus, Integer comboMasterItem, Double itemTaxValue, Double taxAmount, Double netAmt, Integer courseID, String courseName, Integer printKOT, Integer alarmId, Integer alarmDelayTime, Long alarmClockTime, Integer alarmStatus) {
        this.id = id;
        this.tableAutoID = tableAutoID;
        this.locationID = locationID;
        this.itemCode = itemCode;
        this.tranTypeID = tranTypeID;
        this.selectedItemTypeID = selectedItemTypeID;
        this.itemQty = itemQty;
        this.costRate = costRate;
        this.rate = rate;
        this.grossAmt = grossAmt;
        this.RateIncTax = RateIncTax;
        this.ItemAmtIncTax = ItemAmtIncTax;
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

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTableAutoID() {
        return tableAutoID;
    }

    public void setTableAutoID(Long tableAutoID) {
        this.tableAutoID = tableAutoID;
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

    /**
     * Returns the stored quantity unchanged; changing quantity or rate here recomputes nothing, so
     * grossAmt and the other amounts must be updated separately.
     */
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

    public Double getGrossAmt() {
        return grossAmt;
    }

    public void setGrossAmt(Double grossAmt) {
        this.grossAmt = grossAmt;
    }

    public Double getRateIncTax() {
        return RateIncTax;
    }

    public void setRateIncTax(Double RateIncTax) {
        this.RateIncTax = RateIncTax;
    }

    public Double getItemAmtIncTax() {
        return ItemAmtIncTax;
    }

    public void setItemAmtIncTax(Double ItemAmtIncTax) {
        this.ItemAmtIncTax = ItemAmtIncTax;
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

    /**
     * Returns false for a fresh instance, but null if null was passed to the setter or to the full
     * constructor.
     */
    public Boolean getIsTakeAway() {
        return isTakeAway;
    }

    public void setIsTakeAway(Boolean isTakeAway) {
        this.isTakeAway = isTakeAway;
    }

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
     * Returned as stored; this class never derives it from grossAmt, discAmt or taxAmount.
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
     * Returns a boxed Long, so comparing two such values with == compares object identity rather
     * than the numbers; use equals instead.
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

    public void setAlarmStatus(Integer alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

}
