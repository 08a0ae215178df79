/*
 * Carries thirteen nullable values, made up of Long and Integer identifiers, Double amounts and
 * two strings, each with a plain getter and setter. Constructors and setters store exactly what
 * they are given, and getters return it unchanged, with no validation or derived values.
 */
package com.telnoria.mpos.dao;

public class SalesSubItemDetails {

    /**
     * A wrapper type, so it can stay null until a value is assigned.
     */
    private Long id;
    private Long salesID;
    private Integer locationID;
    private Integer rowID;
    private Integer itemCode;
    private Integer subItemHeaderID;
    /**
     * The Double fields are wrappers: null means no value, which is distinct from 0.0, and
     * unboxing a null one into a double throws a NullPointerException.
     */
    private Double subItemHeaderPrice;
    private Integer subItemID;
    private Double subItemQty;
    private Double subItemPrice;
    /**
     * Strings are kept exactly as given, with no trimming, and null stays distinct from an empty
     * string.
     */
    private String subItemDetails;
    private String remark;
    private Double subItemTaxValue;

    /**
     * Leaves all thirteen fields null.
     */
    public SalesSubItemDetails() {
    }

    /**
     * Sets only id; every other field stays null.
     */
    public SalesSubItemDetails(Long id) {
        this.id = id;
    }

    /**
     * Assigns each argument to the field of the same position. Neighbouring parameters often share
     * a type (rowID and itemCode are both Integer; subItemQty and subItemPrice are both Double),
     * so swapping two still compiles and silently stores the wrong values.
     */
    public SalesSubItemDetails(Long id, Long salesID, Integer locationID, Integer rowID, Integer itemCode, Integer subItemHeaderID, Double subItemHeaderPrice, Integer subItemID, Double subItemQty, Double subItemPrice, String subItemDetails, String remark, Double subItemTaxValue) {
        this.id = id;
        this.salesID = salesID;
        this.locationID = locationID;
        this.rowID = rowID;
        this.itemCode = itemCode;
        this.subItemHeaderID = subItemHeaderID;
        this.subItemHeaderPrice = subItemHeaderPrice;
        this.subItemID = subItemID;
        this.subItemQty = subItemQty;
        this.subItemPrice = subItemPrice;
        this.subItemDetails = subItemDetails;
        this.remark = remark;
        this.subItemTaxValue = subItemTaxValue;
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

    public Integer getRowID() {
        return rowID;
    }

    public void setRowID(Integer rowID) {
        this.rowID = rowID;
    }

    public Integer getItemCode() {
        return itemCode;
    }

    public void setItemCode(Integer itemCode) {
        this.itemCode = itemCode;
    }

    public Integer getSubItemHeaderID() {
        return subItemHeaderID;
    }

    public void setSubItemHeaderID(Integer subItemHeaderID) {
        this.subItemHeaderID = subItemHeaderID;
    }

    public Double getSubItemHeaderPrice() {
        return subItemHeaderPrice;
    }

    public void setSubItemHeaderPrice(Double subItemHeaderPrice) {
        this.subItemHeaderPrice = subItemHeaderPrice;
    }

    public Integer getSubItemID() {
        return subItemID;
    }

    public void setSubItemID(Integer subItemID) {
        this.subItemID = subItemID;
    }

    public Double getSubItemQty() {
        return subItemQty;
    }

    public void setSubItemQty(Double subItemQty) {
        this.subItemQty = subItemQty;
    }

    public Double getSubItemPrice() {
        return subItemPrice;
    }

    public void setSubItemPrice(Double subItemPrice) {
        this.subItemPrice = subItemPrice;
    }

    public String getSubItemDetails() {
        return subItemDetails;
    }

    public void setSubItemDetails(String subItemDetails) {
        this.subItemDetails = subItemDetails;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * May return null when no tax value was set, so callers that unbox it must check first.
     */
    public Double getSubItemTaxValue() {
        return subItemTaxValue;
    }

    public void setSubItemTaxValue(Double subItemTaxValue) {
        this.subItemTaxValue = subItemTaxValue;
    }

}
