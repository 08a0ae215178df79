/*
 * Holds one GIN master record as plain mutable fields with getters and setters and no logic of its
 * own; every field is a reference type, so each can be null.
 */
package com.telnoria.mpos.dao;

public class GINMaster {

    private Long id;
    private Long ginNo;
    /**
     * ginTime and ginDate are separate Date objects, as are transDate and transTime; nothing here
     * keeps either pair in step, so each one is set on its own.
     */
    private java.util.Date ginTime;
    private java.util.Date ginDate;
    private Integer enteredBy;
    private Integer receivedBy;
    private String referenceNumber;
    /**
     * An Integer rather than a Boolean, so it can hold more than two values, or null.
     */
    private Integer successState;
    private String remark;
    private java.util.Date transDate;
    private java.util.Date transTime;

    /**
     * Leaves every field null.
     */
    public GINMaster() {
    }

    /**
     * Sets only id, leaving the other ten fields null.
     */
    public GINMaster(Long id) {
        this.id = id;
    }

    /**
     * Arguments are assigned in the order the fields are declared, so the ten after id must be
     * passed in that same order.
     */
    public GINMaster(Long id, Long ginNo, java.util.Date ginTime, java.util.Date ginDate, Integer enteredBy, Integer receivedBy, String referenceNumber, Integer successState, String remark, java.util.Date transDate, java.util.Date transTime) {
        this.id = id;
        this.ginNo = ginNo;
        this.ginTime = ginTime;
        this.ginDate = ginDate;
        this.enteredBy = enteredBy;
        this.receivedBy = receivedBy;
        this.referenceNumber = referenceNumber;
        this.successState = successState;
        this.remark = remark;
        this.transDate = transDate;
        this.transTime = transTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getGinNo() {
        return ginNo;
    }

    public void setGinNo(Long ginNo) {
        this.ginNo = ginNo;
    }

    public java.util.Date getGinTime() {
        // Returns the stored Date itself, not a copy, so changing it through the returned
        // reference changes this object's value too; the other Date getters and setters likewise
        // share the caller's instance.
        return ginTime;
    }

    public void setGinTime(java.util.Date ginTime) {
        this.ginTime = ginTime;
    }

    public java.util.Date getGinDate() {
        return ginDate;
    }

    public void setGinDate(java.util.Date ginDate) {
        this.ginDate = ginDate;
    }

    public Integer getEnteredBy() {
        return enteredBy;
    }

    public void setEnteredBy(Integer enteredBy) {
        this.enteredBy = enteredBy;
    }

    public Integer getReceivedBy() {
        return receivedBy;
    }

    public void setReceivedBy(Integer receivedBy) {
        this.receivedBy = receivedBy;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public Integer getSuccessState() {
        return successState;
    }

    public void setSuccessState(Integer successState) {
        this.successState = successState;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public java.util.Date getTransDate() {
        return transDate;
    }

    public void setTransDate(java.util.Date transDate) {
        this.transDate = transDate;
    }

    public java.util.Date getTransTime() {
        return transTime;
    }

    public void setTransTime(java.util.Date transTime) {
        this.transTime = transTime;
    }

}
