/*
 * Holds one row of ITEM_PRINTER_LINK, linking an item code to a printer ID with an active flag
 * plus who created or last edited the row and when. ItemPrinterLinkDao reads and writes these
 * fields in the order of the full constructor. Every field is a nullable wrapper, and a null id is
 * left for the DAO to fill from the generated row id on insert.
 */
package com.telnoria.mpos.dao;

/**
 * Entity mapped to table "ITEM_PRINTER_LINK".
 */
public class ItemPrinterLink {

    /**
     * Primary key; stays null until an insert, after which ItemPrinterLinkDao.updateKeyAfterInsert
     * sets it to the new row id.
     */
    private Long id;
    private Integer itemCode;
    private Integer printerID;
    private Boolean activeStatus;
    private Integer createdBy;
    private java.util.Date createdDatetime;
    private Integer editedBy;
    private java.util.Date editedDatetime;

    public ItemPrinterLink() {
    }

    public ItemPrinterLink(Long id) {
        this.id = id;
    }

    /**
     * Creates an active link for a new row. activeStatus is set to true, while id and the created
     * and edited fields stay null and are stored as NULL unless set before insert.
     */
    public ItemPrinterLink(Integer itemCode, Integer printerID) {
        this.itemCode = itemCode;
        this.printerID = printerID;
        this.activeStatus = true;
    }

    /**
     * Argument order matches the table's column order, which is how ItemPrinterLinkDao.readEntity
     * fills it from a cursor.
     */
    public ItemPrinterLink(Long id, Integer itemCode, Integer printerID, Boolean activeStatus, Integer createdBy, java.util.Date createdDatetime, Integer editedBy, java.util.Date editedDatetime) {
        this.id = id;
        this.itemCode = itemCode;
        this.printerID = printerID;
        this.activeStatus = activeStatus;
        this.createdBy = createdBy;
        this.createdDatetime = createdDatetime;
        this.editedBy = editedBy;
        this.editedDatetime = editedDatetime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getItemCode() {
        return itemCode;
    }

    public void setItemCode(Integer itemCode) {
        this.itemCode = itemCode;
    }

    public Integer getPrinterID() {
        return printerID;
    }

    public void setPrinterID(Integer printerID) {
        this.printerID = printerID;
    }

    public Boolean getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(Boolean activeStatus) {
        this.activeStatus = activeStatus;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public java.util.Date getCreatedDatetime() {
        return createdDatetime;
    }

    public void setCreatedDatetime(java.util.Date createdDatetime) {
        this.createdDatetime = createdDatetime;
    }

    public Integer getEditedBy() {
        return editedBy;
    }

    public void setEditedBy(Integer editedBy) {
        this.editedBy = editedBy;
    }

    public java.util.Date getEditedDatetime() {
        return editedDatetime;
    }

    public void setEditedDatetime(java.util.Date editedDatetime) {
        this.editedDatetime = editedDatetime;
    }

}
