/*
 * Plain holder for one link between a transaction type ID and an order source type ID, with an
 * activeStatus flag and created/edited audit fields. Every field is a boxed type that may stay
 * null. The no-argument constructor leaves all fields null, and the full constructor assigns each
 * one directly, with no checks, defaults or timestamps of its own.
 */
package com.telnoria.mpos.dao;

import java.util.Date;

public class OrderSourceTrantypeLink {

    /**
     * Only the constructor or the setter sets this; nothing in the class assigns or checks it.
     */
    private Integer myAutoNo;
    private Integer tranTypeID;
    private Integer orderSourceTypeID;
    private Integer createdBy;
    private Boolean activeStatus;
    private Date createdDatetime;
    private Integer editedBy;
    private Date editedDatetime;

    public OrderSourceTrantypeLink() {
    }

    /**
     * Parameters follow field declaration order, with createdBy before activeStatus, unlike the
     * OrderSourceMaster constructors. Positional callers must keep to this order, since the five
     * Integer parameters would not be caught by the compiler if swapped.
     */
    public OrderSourceTrantypeLink(Integer myAutoNo, Integer tranTypeID, Integer orderSourceTypeID, Integer createdBy, Boolean activeStatus, Date createdDatetime, Integer editedBy, Date editedDatetime) {
        this.myAutoNo = myAutoNo;
        this.tranTypeID = tranTypeID;
        this.orderSourceTypeID = orderSourceTypeID;
        this.createdBy = createdBy;
        this.activeStatus = activeStatus;
        this.createdDatetime = createdDatetime;
        this.editedBy = editedBy;
        this.editedDatetime = editedDatetime;
    }

    public Integer getMyAutoNo() {
        return myAutoNo;
    }

    public void setMyAutoNo(Integer myAutoNo) {
        this.myAutoNo = myAutoNo;
    }

    public Integer getTranTypeID() {
        return tranTypeID;
    }

    public void setTranTypeID(Integer tranTypeID) {
        this.tranTypeID = tranTypeID;
    }

    public Integer getOrderSourceTypeID() {
        return orderSourceTypeID;
    }

    public void setOrderSourceTypeID(Integer orderSourceTypeID) {
        this.orderSourceTypeID = orderSourceTypeID;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public Boolean getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(Boolean activeStatus) {
        this.activeStatus = activeStatus;
    }

    public Date getCreatedDatetime() {
        return createdDatetime;
    }

    public void setCreatedDatetime(Date createdDatetime) {
        this.createdDatetime = createdDatetime;
    }

    public Integer getEditedBy() {
        return editedBy;
    }

    public void setEditedBy(Integer editedBy) {
        this.editedBy = editedBy;
    }

    public Date getEditedDatetime() {
        return editedDatetime;
    }

    public void setEditedDatetime(Date editedDatetime) {
        this.editedDatetime = editedDatetime;
    }
}
