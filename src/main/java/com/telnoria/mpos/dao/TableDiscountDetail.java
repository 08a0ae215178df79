/*
 * Holds one discount detail record as a mutable bean. It stores a tableAutoID and splitNo, a
 * discount id with a percentage, amount and status, contact text fields, a remark, a creator id,
 * two timestamps and an active flag. Every field is public and also has a getter and setter, so
 * state can change either way, and the accessors add no checks.
 */
package com.telnoria.mpos.dao;

/**
 * Entity mapped to table "TABLE_DISCOUNT_DETAIL".
 */
public class TableDiscountDetail {

    /**
     * Direct assignment and setId behave the same, since the setter does no validation, and null
     * means no key has been set.
     */
    public Long id;
    public Long tableAutoID;
    public Integer splitNo;
    /**
     * The Discount fields start with a capital letter, so direct access uses that spelling, for
     * example detail.DiscountAmt, while the accessors are getDiscountAmt and setDiscountAmt.
     */
    public Integer DiscountID;
    /**
     * DiscountPer and DiscountAmt are stored independently, so changing DiscountPer from 5.0 to
     * 10.0 leaves DiscountAmt at its old value until it is set separately.
     */
    public Double DiscountPer;
    public Double DiscountAmt;
    public Integer DiscountStatus;
    public String name;
    public String mobileNumber;
    public String cardNumber;
    public String emailId;
    public String remark;
    public Integer createdById;
    /**
     * createdDateTime and editedDateTime keep the caller's Date objects by reference, so changing
     * a Date that was passed in or returned also changes this record.
     */
    public java.util.Date createdDateTime;
    public java.util.Date editedDateTime;
    /**
     * Boolean rather than boolean, so activeStatus has three states: true, false, and null when
     * never set.
     */
    public Boolean activeStatus;

    public TableDiscountDetail() {
    }

    public TableDiscountDetail(Long id) {
        this.id = id;
    }

    /**
     * Takes all 16 values positionally in field order; the five String parameters from name to
     * remark sit next to each other, so swapping two of them still compiles.
     */
    public TableDiscountDetail(Long id, Long tableAutoID, Integer splitNo, Integer DiscountID, Double DiscountPer, Double DiscountAmt, Integer DiscountStatus, String name, String mobileNumber, String cardNumber, String emailId, String remark, Integer createdById, java.util.Date createdDateTime, java.util.Date editedDateTime, Boolean activeStatus) {
        this.id = id;
        this.tableAutoID = tableAutoID;
        this.splitNo = splitNo;
        this.DiscountID = DiscountID;
        this.DiscountPer = DiscountPer;
        this.DiscountAmt = DiscountAmt;
        this.DiscountStatus = DiscountStatus;
        this.name = name;
        this.mobileNumber = mobileNumber;
        this.cardNumber = cardNumber;
        this.emailId = emailId;
        this.remark = remark;
        this.createdById = createdById;
        this.createdDateTime = createdDateTime;
        this.editedDateTime = editedDateTime;
        this.activeStatus = activeStatus;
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

    public Integer getSplitNo() {
        return splitNo;
    }

    public void setSplitNo(Integer splitNo) {
        this.splitNo = splitNo;
    }

    public Integer getDiscountID() {
        return DiscountID;
    }

    public void setDiscountID(Integer DiscountID) {
        this.DiscountID = DiscountID;
    }

    public Double getDiscountPer() {
        return DiscountPer;
    }

    public void setDiscountPer(Double DiscountPer) {
        this.DiscountPer = DiscountPer;
    }

    public Double getDiscountAmt() {
        return DiscountAmt;
    }

    public void setDiscountAmt(Double DiscountAmt) {
        this.DiscountAmt = DiscountAmt;
    }

    public Integer getDiscountStatus() {
        return DiscountStatus;
    }

    public void setDiscountStatus(Integer DiscountStatus) {
        this.DiscountStatus = DiscountStatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getCreatedById() {
        return createdById;
    }

    public void setCreatedById(Integer createdById) {
        this.createdById = createdById;
    }

    public java.util.Date getCreatedDateTime() {
        return createdDateTime;
    }

    public void setCreatedDateTime(java.util.Date createdDateTime) {
        this.createdDateTime = createdDateTime;
    }

    public java.util.Date getEditedDateTime() {
        return editedDateTime;
    }

    /**
     * No other setter updates editedDateTime, so callers that edit the record must set it
     * themselves.
     */
    public void setEditedDateTime(java.util.Date editedDateTime) {
        this.editedDateTime = editedDateTime;
    }

    public Boolean getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(Boolean activeStatus) {
        this.activeStatus = activeStatus;
    }

}
