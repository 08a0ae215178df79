/*
 * Holds one sales line's values in memory as nullable fields with plain accessors and no logic of
 * its own. Every field uses a wrapper type, so null stands for an unset value, and an object made
 * by the no-argument constructor has all fields null. Nothing here computes or checks the
 * quantity, rate, discount, tax and amount fields against each other, so whatever sets them must
 * keep them consistent. Setters and the full constructor store references as given, so the two
 * Date fields are shared with the caller and not copied.
 */
package com.telnoria.mpos.dao;

public class SalesDetails {

    /**
     * Key of the line; it stays null until set, and the id-only constructor lets a caller set it
     * alone.
     */
    private Long id;
    private Long salesID;
    private Integer locationID;
    private Integer itemCode;
    private Integer selectedItemTypeID;
    /**
     * Quantity is a Double, so fractional quantities such as 0.5 can be held.
     */
    private Double itemQty;
    private Double costRate;
    private Double rate;
    private Double grossAmt;
    /**
     * RateIncTax and ItemAmtIncTax begin with a capital letter, unlike the other fields, while
     * their accessors are getRateIncTax and getItemAmtIncTax.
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
     * itemRemoveStatus is an Integer rather than a Boolean, so it can hold more than two values;
     * the class puts no range on it.
     */
    private Integer itemRemoveStatus;
    /**
     * itemReturnStatus, isTakeAway and comboItemStatus are Boolean objects with three states;
     * testing one directly in an if unboxes it and throws a NullPointerException when it is null.
     */
    private Boolean itemReturnStatus;
    private Boolean isTakeAway;
    private Integer outletID;
    /**
     * The Date is kept by reference, so changing the passed Date later also changes this object's
     * time.
     */
    private java.util.Date entryTime;
    private java.util.Date completionTime;
    private Boolean comboItemStatus;
    private Integer comboMasterItem;
    private Double itemTaxValue;
    private Double taxAmount;
    private Double netAmount;
    private Integer courseID;
    private String courseName;

    /**
     * Leaves every field null, including id.
     */
    public SalesDetails() {
    }

    public SalesDetails(Long id) {
        this.id = id;
    }

    /**
     * Parameters are assigned strictly by position, and many share the type Double or Integer.
     * Swapping two of them, for instance rate and costRate, still compiles and silently stores
     * each value in the other's field.
     */
    public SalesDetails(Long id, Long salesID, Integer locationID, Integer itemCode, Integer selectedItemTypeID, Double itemQty, Double costRate, Double rate, Double grossAmt, Double RateIncTax, Double ItemAmtIncTax, Integer discountID, Double discountPer, Double discAmt, Double taxValue, String remark, String chairNo, Integer waiterID, Integer cashierID, Integer itemRemoveStatus, Boolean itemReturnStatus, Boolean isTakeAway, Integer outletID, java.util.Date entryTime, java.util.Date completionTime, Boolean comboItemStatus, Integer comboMasterItem, Double itemTaxValue, Double taxAmount, Double netAmount, Integer courseID, String courseName) {
        this.id = id;
        this.salesID = salesID;
        this.locationID = locationID;
        this.itemCode = itemCode;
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
        this.itemRemoveStatus = itemRemoveStatus;
        this.itemReturnStatus = itemReturnStatus;
        this.isTakeAway = isTakeAway;
        this.outletID = outletID;
        this.entryTime = entryTime;
        this.completionTime = completionTime;
        this.comboItemStatus = comboItemStatus;
        this.comboMasterItem = comboMasterItem;
        this.itemTaxValue = itemTaxValue;
        this.taxAmount = taxAmount;
        this.netAmount = netAmount;
        this.courseID = courseID;
        this.courseName = courseName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSalesID() {
        return salesID;
    }

    public void setSalesID(Long salesID) {
        this.salesID = salesID;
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

    public Integer getSelectedItemTypeID() {
        return selectedItemTypeID;
    }

    public void setSelectedItemTypeID(Integer selectedItemTypeID) {
        this.selectedItemTypeID = selectedItemTypeID;
    }

    /**
     * Returns null when no quantity was set; using the result in arithmetic unboxes it and throws
     * a NullPointerException.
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

    public Integer getItemRemoveStatus() {
        return itemRemoveStatus;
    }

    public void setItemRemoveStatus(Integer itemRemoveStatus) {
        this.itemRemoveStatus = itemRemoveStatus;
    }

    public Boolean getItemReturnStatus() {
        return itemReturnStatus;
    }

    public void setItemReturnStatus(Boolean itemReturnStatus) {
        this.itemReturnStatus = itemReturnStatus;
    }

    /**
     * Returns the Boolean object itself, so callers must handle null as well as true and false.
     */
    public Boolean getIsTakeAway() {
        return isTakeAway;
    }

    public void setIsTakeAway(Boolean isTakeAway) {
        this.isTakeAway = isTakeAway;
    }

    public Integer getOutletID() {
        return outletID;
    }

    public void setOutletID(Integer outletID) {
        this.outletID = outletID;
    }

    public java.util.Date getEntryTime() {
        return entryTime;
    }

    public void setEntryTime(java.util.Date entryTime) {
        this.entryTime = entryTime;
    }

    /**
     * Null until a completion time is set; entryTime and completionTime have no ordering check
     * between them.
     */
    public java.util.Date getCompletionTime() {
        return completionTime;
    }

    public void setCompletionTime(java.util.Date completionTime) {
        this.completionTime = completionTime;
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
     * Returns the stored value only; it is not derived from grossAmt, discAmt or taxAmount and can
     * be null even when those are set.
     */
    public Double getNetAmount() {
        return netAmount;
    }

    public void setNetAmount(Double netAmount) {
        this.netAmount = netAmount;
    }

    public Integer getCourseID() {
        return courseID;
    }

    public void setCourseID(Integer courseID) {
        this.courseID = courseID;
    }

    /**
     * courseName is stored beside courseID with no check that the two refer to the same course.
     */
    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

}
