/*
 * Plain data holder for one row of the TRAN_TYPE_GROUP1_LINK table, which pairs a group1 ID with a
 * transaction type ID and adds an active flag and audit fields. TranTypeGroup1LinkDao fills it
 * through the seven-argument constructor or the setters, and reads it back through the getters.
 * Gson can also map it from JSON.
 */
package com.telnoria.mpos.dao;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Entity mapped to table "TRAN_TYPE_GROUP1_LINK".
 */
public class TranTypeGroup1Link {

    @SerializedName("group1ID")
    private Integer group1ID;
    @SerializedName("tranTypeID")
    private Integer tranTypeID;
    @SerializedName("activeStatus")
    private Boolean activeStatus;
    private Integer createdBy;
    private java.util.Date createdDatetime;
    private Integer editedBy;
    private java.util.Date editedDatetime;

    /**
     * All fields stay null, so the DAO writes NULL for every column of a row saved from this
     * state.
     */
    public TranTypeGroup1Link() {
    }

    /**
     * Arguments follow the table's column order (offsets 0 to 6), which is the order
     * TranTypeGroup1LinkDao.readEntity passes the cursor values in.
     */
    public TranTypeGroup1Link(Integer group1ID, Integer tranTypeID, Boolean activeStatus, Integer createdBy, java.util.Date createdDatetime, Integer editedBy, java.util.Date editedDatetime) {
        this.group1ID = group1ID;
        this.tranTypeID = tranTypeID;
        this.activeStatus = activeStatus;
        this.createdBy = createdBy;
        this.createdDatetime = createdDatetime;
        this.editedBy = editedBy;
        this.editedDatetime = editedDatetime;
    }

    /**
     * Sets only the link pair; activeStatus and the audit fields stay null until set.
     */
    public TranTypeGroup1Link(Integer group1ID, Integer tranTypeID) {
        this.group1ID = group1ID;
        this.tranTypeID = tranTypeID;
    }

    public Integer getGroup1ID() {
        return group1ID;
    }

    public void setGroup1ID(Integer group1ID) {
        this.group1ID = group1ID;
    }

    public Integer getTranTypeID() {
        return tranTypeID;
    }

    public void setTranTypeID(Integer tranTypeID) {
        this.tranTypeID = tranTypeID;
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
