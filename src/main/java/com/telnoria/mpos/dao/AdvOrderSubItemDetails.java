/*
 * Holds one row of the ADV_ORDER_SUB_ITEM_DETAILS table as a mutable bean that
 * AdvOrderSubItemDetailsDao builds from cursors and binds into insert or update statements. Every
 * field is a boxed type, so a SQL NULL column becomes a Java null. The DAO reads and writes each
 * field only through the getters, setters and full constructor here.
 */
package com.telnoria.mpos.dao;

public class AdvOrderSubItemDetails {

    /**
     * Primary key stored in the "_id" column. It stays null until the DAO inserts the row;
     * updateKeyAfterInsert then writes the SQLite row id back through setId.
     */
    private Long id;
    private Long advOrderAutoID;
    private Integer locationID;
    private Integer rowID;
    private Integer itemCode;
    private Integer subItemHeaderID;
    private Double subItemHeaderPrice;
    private Integer subItemID;
    /**
     * Quantity is a Double rather than an Integer, so a fractional amount such as 0.5 is stored in
     * the REAL SUB_ITEM_QTY column without rounding.
     */
    private Double subItemQty;
    private Double taxAmount;
    private Double subItemPrice;
    private String subItemDetails;
    private String remark;
    private Double subItemTaxValue;

    /**
     * Leaves every field null; the DAO's readEntity(Cursor, entity, offset) overload can then fill
     * such an instance through the setters.
     */
    public AdvOrderSubItemDetails() {
    }

    /**
     * Sets only the key, leaving the other thirteen fields null.
     */
    public AdvOrderSubItemDetails(Long id) {
        this.id = id;
    }

    /**
     * Parameter order follows the column order 0 to 13 in AdvOrderSubItemDetailsDao.Properties,
     * because readEntity passes the cursor values by position. Reordering parameters here without
     * changing the DAO would put values into the wrong fields. Swapping two Double or two Integer
     * parameters would still compile, so such a mistake would not be caught at build time.
     */
    public AdvOrderSubItemDetails(Long id, Long advOrderAutoID, Integer locationID, Integer rowID, Integer itemCode, Integer subItemHeaderID, Double subItemHeaderPrice, Integer subItemID, Double subItemQty, Double taxAmount, Double subItemPrice, String subItemDetails, String remark, Double subItemTaxValue) {
        this.id = id;
        this.advOrderAutoID = advOrderAutoID;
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
