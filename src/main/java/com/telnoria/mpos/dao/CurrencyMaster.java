/*
 * Holds one currency's name, numeric id, exchange rate, active flag and creation and edit audit
 * fields. Every field is boxed, so each may be null. The class has no row key and no behaviour
 * beyond its constructors and accessors.
 */
package com.telnoria.mpos.dao;

/**
 * Entity mapped to table "CURRENCY_MASTER".
 */
public class CurrencyMaster {

    private String currencyName;
    private Integer currencyID;
    /**
     * Unset means null, not zero. Unboxing a null rate into a double throws NullPointerException.
     */
    private Double exchangeRate;
    private Boolean activeStatus;
    private Integer createdBy;
    private java.util.Date createdDatetime;
    private Integer editedBy;
    private java.util.Date editedDatetime;

    /**
     * Leaves every field null.
     */
    public CurrencyMaster() {
    }

    /**
     * The name comes before the id. The compiler catches swapped String and Integer arguments, but
     * it cannot catch createdBy swapped with editedBy, or the two Dates swapped with each other.
     */
    public CurrencyMaster(String currencyName, Integer currencyID, Double exchangeRate, Boolean activeStatus, Integer createdBy, java.util.Date createdDatetime, Integer editedBy, java.util.Date editedDatetime) {
        this.currencyName = currencyName;
        this.currencyID = currencyID;
        this.exchangeRate = exchangeRate;
        this.activeStatus = activeStatus;
        this.createdBy = createdBy;
        this.createdDatetime = createdDatetime;
        this.editedBy = editedBy;
        this.editedDatetime = editedDatetime;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public Integer getCurrencyID() {
        return currencyID;
    }

    public void setCurrencyID(Integer currencyID) {
        this.currencyID = currencyID;
    }

    public Double getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(Double exchangeRate) {
        this.exchangeRate = exchangeRate;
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
