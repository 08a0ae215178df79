/*
 * Holds one row of the VOID_ITEMS table as a plain object with a getter and setter per column;
 * VoidItemsDao binds its fields into statements and rebuilds it from cursor rows. Every field is a
 * boxed type so that a null field can stand for a SQL NULL column. The two Date fields are stored
 * by the DAO as epoch milliseconds, and the Boolean as 0 or 1.
 */
package com.telnoria.mpos.dao;

/**
 * Entity mapped to table "VOID_ITEMS".
 */
public class VoidItems {

    /**
     * Row id from the _id column. It stays null until the entity is inserted, and the DAO then
     * stores the generated key here.
     */
    private Long id;
    private Long tableAutoID;
    /**
     * Stored by the DAO as Date.getTime() milliseconds; null maps to NULL, not to the epoch.
     */
    private java.util.Date voidDate;
    private Integer rowID;
    private Integer billID;
    private Integer locationID;
    private Integer tranTypeID;
    private Integer reasonID;
    private Integer itemCode;
    /**
     * A Double rather than an Integer, so fractional quantities such as 0.5 are kept in the REAL
     * column.
     */
    private Double itemQty;
    private String remark;
    private Double rate;
    private Integer printKOT;
    private Integer voidKOT;
    private Integer createdBy;
    private java.util.Date createdDateTime;
    /**
     * Null, true and false are three distinct states; the DAO writes true as 1 and false as 0.
     */
    private Boolean voidStatus;

    /**
     * Leaves every field null, including id, so the object counts as not yet inserted.
     */
    public VoidItems() {
    }

    /**
     * Sets only the key; every other field stays null.
     */
    public VoidItems(Long id) {
        this.id = id;
    }

    /**
     * VoidItemsDao.readEntity calls this constructor with cursor columns in exactly this parameter
     * order. Reordering the parameters would silently swap values of the same type, for example
     * billID and locationID.
     */
    public VoidItems(Long id, Long tableAutoID, java.util.Date voidDate, Integer rowID, Integer billID, Integer locationID, Integer tranTypeID, Integer reasonID, Integer itemCode, Double itemQty, String remark, Double rate, Integer printKOT, Integer voidKOT, Integer createdBy, java.util.Date createdDateTime, Boolean voidStatus) {
        this.id = id;
        this.tableAutoID = tableAutoID;
        this.voidDate = voidDate;
        this.rowID = rowID;
        this.billID = billID;
        this.locationID = locationID;
        this.tranTypeID = tranTypeID;
        this.reasonID = reasonID;
        this.itemCode = itemCode;
        this.itemQty = itemQty;
        this.remark = remark;
        this.rate = rate;
        this.printKOT = printKOT;
        this.voidKOT = voidKOT;
        this.createdBy = createdBy;
        this.createdDateTime = createdDateTime;
        this.voidStatus = voidStatus;
    }

    /**
     * Delegates with a null id, so an object built this way is new and gets its id from the
     * insert.
     */
    public VoidItems(Long tableAutoID, java.util.Date voidDate, Integer rowID, Integer billID, Integer locationID, Integer tranTypeID, Integer reasonID, Integer itemCode, Double itemQty, String remark, Double rate, Integer printKOT, Integer voidKOT, Integer createdBy, java.util.Date createdDateTime, Boolean voidStatus) {
        this(null, tableAutoID, voidDate, rowID, billID, locationID, tranTypeID, reasonID, itemCode, itemQty, remark, rate, printKOT, voidKOT, createdBy, createdDateTime, voidStatus);
    }

    /**
     * VoidItemsDao.getKey returns this value, so a null here means the DAO has no row to update or
     * delete.
     */
    public Long getId() {
        return id;
    }

    /**
     * The DAO calls this after an insert with the generated row id; setting it by hand makes
     * update and delete act on that row.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public Long getTableAutoID() {
        return tableAutoID;
    }

    public void setTableAutoID(Long tableAutoID) {
        this.tableAutoID = tableAutoID;
    }

    public java.util.Date getVoidDate() {
        return voidDate;
    }

    public void setVoidDate(java.util.Date voidDate) {
        this.voidDate = voidDate;
    }

    public Integer getRowID() {
        return rowID;
    }

    public void setRowID(Integer rowID) {
        this.rowID = rowID;
    }

    public Integer getBillID() {
        return billID;
    }

    public void setBillID(Integer billID) {
        this.billID = billID;
    }

    public Integer getLocationID() {
        return locationID;
    }

    public void setLocationID(Integer locationID) {
        this.locationID = locationID;
    }

    public Integer getTranTypeID() {
        return tranTypeID;
    }

    public void setTranTypeID(Integer tranTypeID) {
        this.tranTypeID = tranTypeID;
    }

    public Integer getReasonID() {
        return reasonID;
    }

    public void setReasonID(Integer reasonID) {
        this.reasonID = reasonID;
    }

    public Integer getItemCode() {
        return itemCode;
    }

    public void setItemCode(Integer itemCode) {
        this.itemCode = itemCode;
    }

    public Double getItemQty() {
        return itemQty;
    }

    public void setItemQty(Double itemQty) {
        this.itemQty = itemQty;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Double getRate() {
        return rate;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }

    public Integer getPrintKOT() {
        return printKOT;
    }

    public void setPrintKOT(Integer printKOT) {
        this.printKOT = printKOT;
    }

    public Integer getVoidKOT() {
        return voidKOT;
    }

    public void setVoidKOT(Integer voidKOT) {
        this.voidKOT = voidKOT;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public java.util.Date getCreatedDateTime() {
        return createdDateTime;
    }

    public void setCreatedDateTime(java.util.Date createdDateTime) {
        this.createdDateTime = createdDateTime;
    }

    public Boolean getVoidStatus() {
        return voidStatus;
    }

    public void setVoidStatus(Boolean voidStatus) {
        this.voidStatus = voidStatus;
    }

}
