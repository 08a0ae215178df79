/*
 * Holds one discount row as eight nullable fields with getters and setters and no logic. Unlike
 * the other row classes here it has no Long id and no one-argument constructor, so an instance is
 * built either empty or with all eight values at once.
 */
package com.telnoria.mpos.dao;

/**
 * Entity mapped to table "ALLOWED_DISCOUNT".
 */
public class AllowedDiscount {

    private Integer discountID;
    private String discountName;
    /**
     * Float keeps single precision, so a value such as 12.5 is exact while 0.1 is only
     * approximated; widening it to a Double does not bring back the lost digits.
     */
    private Float discountValue;
    private Boolean activeStatus;
    private Integer createdBy;
    private java.util.Date createdDatetime;
    private Integer editedBy;
    private java.util.Date editedDatetime;

    /**
     * Leaves every field null.
     */
    public AllowedDiscount() {
    }

    /**
     * Eight positional parameters; createdBy and editedBy are both Integer and the two dates are
     * both Date, so swapping either pair still compiles.
     */
    public AllowedDiscount(Integer discountID, String discountName, Float discountValue, Boolean activeStatus, Integer createdBy, java.util.Date createdDatetime, Integer editedBy, java.util.Date editedDatetime) {
        this.discountID = discountID;
        this.discountName = discountName;
        this.discountValue = discountValue;
        this.activeStatus = activeStatus;
        this.createdBy = createdBy;
        this.createdDatetime = createdDatetime;
        this.editedBy = editedBy;
        this.editedDatetime = editedDatetime;
    }

    public Integer getDiscountID() {
        return discountID;
    }

    public void setDiscountID(Integer discountID) {
        this.discountID = discountID;
    }

    public String getDiscountName() {
        return discountName;
    }

    public void setDiscountName(String discountName) {
        this.discountName = discountName;
    }

    public Float getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(Float discountValue) {
        this.discountValue = discountValue;
    }

    /**
     * Returns the stored Boolean, which may be null, so unboxing it in a condition can throw a
     * NullPointerException.
     */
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
