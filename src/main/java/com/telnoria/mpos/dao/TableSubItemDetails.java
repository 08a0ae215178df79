/*
 * Holds one TABLE_SUB_ITEM_DETAILS row as a mutable object that TableSubItemDetailsDao fills from
 * a cursor and reads when binding insert and update statements. All fields are boxed, so a NULL
 * column loads as null and null is written back as NULL.
 */
package com.telnoria.mpos.dao;

public class TableSubItemDetails {

    /**
     * Null before insert so SQLite assigns the key; the DAO then sets it to the new row id.
     */
    private Long id;
    private Long tableAutoID;
    private Integer locationID;
    private Integer rowID;
    private Integer itemCode;
    private Integer subItemHeaderID;
    /**
     * Money, quantity and tax figures are Double values in REAL columns, so they are binary
     * floating point and a value such as 0.1 is held only approximately.
     */
    private Double subItemHeaderPrice;
    private Integer subItemID;
    private Double subItemQty;
    private Double taxAmount;
    private Double subItemPrice;
    /**
     * An empty string is stored as empty TEXT, distinct from null, which is stored as NULL.
     */
    private String subItemDetails;
    private String remark;
    private Double subItemTaxValue;

    /**
     * Empty constructor for callers that fill fields through setters.
     */
    public TableSubItemDetails() {
    }

    /**
     * Sets only the key, leaving every other field null.
     */
    public TableSubItemDetails(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow the table's column order, which the DAO's two-argument readEntity relies
     * on when it passes cursor values straight in; swapping two same-typed parameters such as
     * taxAmount and subItemPrice would still compile yet load each value into the wrong field.
     */
    public TableSubItemDetails(Long id, Long tableAutoID, Integer locationID, Integer rowID, Integer itemCode, Integer subItemHeaderID, Double subItemHeaderPrice, Integer subItemID, Double subItemQty, Double taxAmount, Double subItemPrice, String subItemDetails, String remark, Double subItemTaxValue) {
        this.id = id;
        this.tableAutoID = tableAutoID;
        this.locationID = locationID;
        this.rowID = rowID;
        this.itemCode = itemCode;
        this.subItemHeaderID = subItemHeaderID;
        this.subItemHeaderPrice = subItemHeaderPrice;
        this.subItemID = subItemID;
        this.subItemQty = subItemQty;
        this.taxAmount = taxAmount;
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

    public Double getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(Double taxAmount) {
        this.taxAmount = taxAmount;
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

    public Double getSubItemTaxValue() {
        return subItemTaxValue;
    }

    public void setSubItemTaxValue(Double subItemTaxValue) {
        this.subItemTaxValue = subItemTaxValue;
    }

}
