/*
 * Holds one entry linking an item, by both its code and its numeric id, to a summaryID and a
 * position, along with audit fields and an active flag. All fields are boxed, so each may be null.
 * Four constructors build an empty object, a key-only object, a full row, or a creation-time
 * record. The creation-time constructor leaves the key, the edit fields and activeStatus null.
 */
package com.telnoria.mpos.dao;

/**
 * Entity mapped to table "CUSTOM_MENU_DETAILS".
 */
public class CustomMenuDetails {

    /**
     * A Long so it can stay null; the creation-time constructor never sets it.
     */
    private Long id;
    private Integer summaryID;
    private String itemCode;
    private Integer itemID;
    private Integer position;
    private Integer createdBy;
    private java.util.Date createdDate;
    private Integer editedBy;
    private java.util.Date editedDate;
    /**
     * The creation-time constructor does not set this flag, so it stays null rather than false.
     * Unboxing it into a boolean then throws NullPointerException.
     */
    private Boolean activeStatus;

    /**
     * Leaves every field null.
     */
    public CustomMenuDetails() {
    }

    public CustomMenuDetails(Long id) {
        this.id = id;
    }

    /**
     * The parameters follow the field declaration order, from id through activeStatus.
     */
    public CustomMenuDetails(Long id, Integer summaryID, String itemCode, Integer itemID, Integer position, Integer createdBy, java.util.Date createdDate, Integer editedBy, java.util.Date editedDate, Boolean activeStatus) {
        this.id = id;
        this.summaryID = summaryID;
        this.itemCode = itemCode;
        this.itemID = itemID;
        this.position = position;
        this.createdBy = createdBy;
        this.createdDate = createdDate;
        this.editedBy = editedBy;
        this.editedDate = editedDate;
        this.activeStatus = activeStatus;
    }

    /**
     * For example, new CustomMenuDetails(5, "X1", 12, 3, 7, now) sets summaryID 5, itemCode "X1",
     * itemID 12, position 3 and createdBy 7. id, editedBy, editedDate and activeStatus stay null.
     */
    public CustomMenuDetails(Integer summaryID, String itemCode, Integer itemID, Integer position, Integer createdBy, java.util.Date createdDate) {
        this.summaryID = summaryID;
        this.itemCode = itemCode;
        this.itemID = itemID;
        this.position = position;
        this.createdBy = createdBy;
        this.createdDate = createdDate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getSummaryID() {
        return summaryID;
    }

    public void setSummaryID(Integer summaryID) {
        this.summaryID = summaryID;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public Integer getItemID() {
        return itemID;
    }

    public void setItemID(Integer itemID) {
        this.itemID = itemID;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public java.util.Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(java.util.Date createdDate) {
        this.createdDate = createdDate;
    }

    public Integer getEditedBy() {
        return editedBy;
    }

    public void setEditedBy(Integer editedBy) {
        this.editedBy = editedBy;
    }

    public java.util.Date getEditedDate() {
        return editedDate;
    }

    public void setEditedDate(java.util.Date editedDate) {
        this.editedDate = editedDate;
    }

    public Boolean getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(Boolean activeStatus) {
        this.activeStatus = activeStatus;
    }

}
