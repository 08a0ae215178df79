/*
 * Holds one row of the DENOMINATION_ENTRY_SUM table, pairing a declared amount with a system
 * amount for a bill date, shift and creator, and DenominationEntrySumDao builds and fills it.
 * Every persisted field is boxed, so a NULL column stays null rather than becoming zero.
 */
package com.telnoria.mpos.dao;

import androidx.databinding.ObservableField;

import java.util.Date;

public class DenominationEntrySum {

    private Long id;
    private Double amountDeclared;
    private Double systemAmount;
    private Date billDate;
    private Integer shift;
    private Integer createdBy;
    private Date createdTimeStamp;

    /**
     * Bindable selection flag for the UI that starts as false; the DAO neither writes nor reads
     * it, so it is false again on every loaded entity.
     */
    public final ObservableField<Boolean> isSelected = new ObservableField<>(false);
    /**
     * Plain in-memory field that the DAO maps to no column, so it is null on every entity the DAO
     * creates.
     */
    public String userName;

    public DenominationEntrySum() {
    }

    /**
     * Leaves id null, so an insert lets SQLite assign the key, and the DAO then writes that key
     * back through setId.
     */
    public DenominationEntrySum(Double amountDeclared, Double systemAmount, Date billDate, Integer shift, Integer createdBy, Date createdTimeStamp) {
        this.amountDeclared = amountDeclared;
        this.systemAmount = systemAmount;
        this.billDate = billDate;
        this.shift = shift;
        this.createdBy = createdBy;
        this.createdTimeStamp = createdTimeStamp;
    }

    public DenominationEntrySum(Long id) {
        this.id = id;
    }

    /**
     * The argument order matches the column order the DAO reads, with id first at cursor offset 0.
     */
    public DenominationEntrySum(Long id, Double amountDeclared, Double systemAmount, Date billDate, Integer shift, Integer createdBy, Date createdTimeStamp) {
        this.id = id;
        this.amountDeclared = amountDeclared;
        this.systemAmount = systemAmount;
        this.billDate = billDate;
        this.shift = shift;
        this.createdBy = createdBy;
        this.createdTimeStamp = createdTimeStamp;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Double getAmountDeclared() {
        return amountDeclared;
    }

    public void setAmountDeclared(Double amountDeclared) {
        this.amountDeclared = amountDeclared;
    }

    public Double getSystemAmount() {
        return systemAmount;
    }

    public void setSystemAmount(Double systemAmount) {
        this.systemAmount = systemAmount;
    }

    public Date getBillDate() {
        return billDate;
    }

    public void setBillDate(Date billDate) {
        this.billDate = billDate;
    }

    public Integer getShift() {
        return shift;
    }

    public void setShift(Integer shift) {
        this.shift = shift;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public Date getCreatedTimeStamp() {
        return createdTimeStamp;
    }

    public void setCreatedTimeStamp(Date createdTimeStamp) {
        this.createdTimeStamp = createdTimeStamp;
    }

}
