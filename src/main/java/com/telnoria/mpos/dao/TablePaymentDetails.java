/*
 * Holds one row of TABLE_PAYMENT_DETAILS as plain data, with nullable boxed fields, three
 * constructors, a getter and a setter for each field, and no logic or validation.
 */
package com.telnoria.mpos.dao;

/**
 * Entity mapped to table "TABLE_PAYMENT_DETAILS".
 */
public class TablePaymentDetails {

    private Long id;
    private Long tableAutoID;
    private Integer locationID;
    private Integer paymentID;
    /**
     * A null amount throws NullPointerException when unboxed, and sums of amounts carry
     * floating-point rounding.
     */
    private Double amount;
    private String cardRemark;
    private String remark;

    /**
     * All fields start null.
     */
    public TablePaymentDetails() {
    }

    /**
     * Only the key is set; the other six fields stay null.
     */
    public TablePaymentDetails(Long id) {
        this.id = id;
    }

    /**
     * Arguments are stored by position; cardRemark and remark are both String, so swapping them
     * compiles and silently exchanges the two values.
     */
    public TablePaymentDetails(Long id, Long tableAutoID, Integer locationID, Integer paymentID, Double amount, String cardRemark, String remark) {
        this.id = id;
        this.tableAutoID = tableAutoID;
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
