/*
 * Holds one row of the RECEIPT_PAYMENT_DETAIL table as a plain mutable object with thirteen
 * nullable fields, getters and setters, and no logic of its own. ReceiptPaymentDetailDao reads
 * each field through its getter when it binds an insert or update. It fills the object back from a
 * cursor, either through the full constructor or through the setters. Every field uses a boxed
 * type, so a SQL NULL comes back as Java null instead of a zero.
 */
package com.telnoria.mpos.dao;

/**
 * Entity mapped to table "RECEIPT_PAYMENT_DETAIL".
 */
public class ReceiptPaymentDetail {

    /**
     * Primary key; it stays null on a new object until the DAO's insert writes back the row id
     * that SQLite assigned.
     */
    private Long id;
    private Integer locationID;
    private Long advOrderAutoID;
    private Long receiptID;
    private Integer paymentId;
    private Double amount;
    private String cardNumber;
    private String authNo;
    private String remark;
    /**
     * The DAO stores this as the millisecond value of getTime() in an INTEGER column.
     */
    private java.util.Date salesDate;
    private Integer paidCount;
    private java.util.Date receivedTimeStamp;
    private Integer createdBy;

    public ReceiptPaymentDetail() {
    }

    public ReceiptPaymentDetail(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the column order 0 to 12 that the DAO's readEntity passes in.
     * Reordering these parameters would silently swap values of the same type, such as
     * advOrderAutoID and receiptID.
     */
    public ReceiptPaymentDetail(Long id, Integer locationID, Long advOrderAutoID, Long receiptID, Integer paymentId, Double amount, String cardNumber, String authNo, String remark, java.util.Date salesDate, Integer paidCount, java.util.Date receivedTimeStamp, Integer createdBy) {
        this.id = id;
        this.locationID = locationID;
        this.advOrderAutoID = advOrderAutoID;
        this.receiptID = receiptID;
        this.paymentId = paymentId;
        this.amount = amount;
        this.cardNumber = cardNumber;
        this.authNo = authNo;
        this.remark = remark;
        this.salesDate = salesDate;
        this.paidCount = paidCount;
        this.receivedTimeStamp = receivedTimeStamp;
        this.createdBy = createdBy;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getLocationID() {
        return locationID;
    }

    public void setLocationID(Integer locationID) {
        this.locationID = locationID;
    }

    public Long getAdvOrderAutoID() {
        return advOrderAutoID;
    }

    public void setAdvOrderAutoID(Long advOrderAutoID) {
        this.advOrderAutoID = advOrderAutoID;
    }

    public Long getReceiptID() {
        return receiptID;
    }

    public void setReceiptID(Long receiptID) {
        this.receiptID = receiptID;
    }

    public Integer getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(Integer paymentId) {
        this.paymentId = paymentId;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getAuthNo() {
        return authNo;
    }

    public void setAuthNo(String authNo) {
        this.authNo = authNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public java.util.Date getSalesDate() {
        return salesDate;
    }

    public void setSalesDate(java.util.Date salesDate) {
        this.salesDate = salesDate;
    }

    public Integer getPaidCount() {
        return paidCount;
    }

    public void setPaidCount(Integer paidCount) {
        this.paidCount = paidCount;
    }

    public java.util.Date getReceivedTimeStamp() {
        return receivedTimeStamp;
    }

    public void setReceivedTimeStamp(java.util.Date receivedTimeStamp) {
        this.receivedTimeStamp = receivedTimeStamp;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

}
