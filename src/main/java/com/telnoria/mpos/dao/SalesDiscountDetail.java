/*
 * Holds one SALES_DISCOUNT_DETAIL row in memory as thirteen nullable fields with plain getters and
 * setters. SalesDiscountDetailDao builds it through the full constructor when reading a cursor,
 * writes it back field by field in bindValues, and sets its id after an insert. The constructor
 * without an id starts a row whose key the database assigns.
 */
package com.telnoria.mpos.dao;

/**
 * Entity mapped to table "SALES_DISCOUNT_DETAIL".
 */
public class SalesDiscountDetail {

    /**
     * A null id marks a row not yet stored. The DAO leaves it unbound on insert, so SQLite picks
     * the key, and updateKeyAfterInsert then copies that key here.
     */
    private Long id;
    private Long salesID;
    private Integer discountId;
    private Integer discountStatus;
    private String name;
    private String mobileNumber;
    private String cardNumber;
    private String emailId;
    private String remark;
    private Integer createdById;
    /**
     * Both dates are returned and stored by reference, so mutating a returned Date changes this
     * object. The DAO persists them as epoch milliseconds.
     */
    private java.util.Date createdDateTime;
    private java.util.Date editedDateTime;
    /**
     * Boolean rather than boolean, so an unset status stays null and maps to a NULL column,
     * distinct from false, which is stored as 0.
     */
    private Boolean activeStatus;

    public SalesDiscountDetail() {
    }

    public SalesDiscountDetail(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches the table's column order, which the DAO's readEntity relies on when
     * it passes cursor values positionally.
     */
    public SalesDiscountDetail(Long id, Long salesID, Integer discountId, Integer discountStatus, String name, String mobileNumber, String cardNumber, String emailId, String remark, Integer createdById, java.util.Date createdDateTime, java.util.Date editedDateTime, Boolean activeStatus) {
        this.id = id;
        this.salesID = salesID;
        this.discountId = discountId;
        this.discountStatus = discountStatus;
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

    /**
     * Delegates with a null id for a detail that has not been inserted; all other fields are
     * copied as given.
     */
    public SalesDiscountDetail(Long salesID, Integer discountId, Integer discountStatus, String name, String mobileNumber, String cardNumber, String emailId, String remark, Integer createdById, java.util.Date createdDateTime, java.util.Date editedDateTime, Boolean activeStatus) {
        this(null, salesID, discountId, discountStatus, name, mobileNumber, cardNumber, emailId, remark, createdById, createdDateTime, editedDateTime, activeStatus);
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

    public Integer getDiscountId() {
        return discountId;
    }

    public void setDiscountId(Integer discountId) {
        this.discountId = discountId;
    }

    public Integer getDiscountStatus() {
        return discountStatus;
    }

    public void setDiscountStatus(Integer discountStatus) {
        this.discountStatus = discountStatus;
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
