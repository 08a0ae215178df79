/*
 * Holds one SALES_PAYMENT_DETAILS row in memory as seven nullable fields with plain getters and
 * setters. SalesPaymentDetailsDao fills it positionally from a cursor and sets its id after an
 * insert.
 */
package com.telnoria.mpos.dao;

/**
 * Entity mapped to table "SALES_PAYMENT_DETAILS".
 */
public class SalesPaymentDetails {

    private Long id;
    private Long salesID;
    private Integer locationID;
    private Integer paymentID;
    /**
     * A Double, stored by the DAO in a REAL column, so amounts are binary floating point. For
     * example, adding 0.1 and 0.2 read from two rows gives 0.30000000000000004, not 0.3.
     */
    private Double amount;
    private String cardRemark;
    private String remark;

    public SalesPaymentDetails() {
    }

    public SalesPaymentDetails(Long id) {
        this.id = id;
    }

    /**
     * Parameter order equals the table's column order, which the DAO's readEntity depends on.
     */
    public SalesPaymentDetails(Long id, Long salesID, Integer locationID, Integer paymentID, Double amount, String cardRemark, String remark) {
        this.id = id;
        this.salesID = salesID;
        this.locationID = locationID;
        this.paymentID = paymentID;
        this.amount = amount;
        this.cardRemark = cardRemark;
        this.remark = remark;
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

    public Integer getPaymentID() {
        return paymentID;
    }

    public void setPaymentID(Integer paymentID) {
        this.paymentID = paymentID;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getCardRemark() {
        return cardRemark;
    }

    public void setCardRemark(String cardRemark) {
        this.cardRemark = cardRemark;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
