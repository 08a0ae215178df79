/*
 * Holds one row of the DENOMINATION_MASTER table, and DenominationMasterDao builds and fills it.
 * Each row is a denomination with a remark, an active flag, and who created and last edited it and
 * when. The denomination is kept as text rather than as a number. Every field is boxed, so a NULL
 * column stays null, and the DAO treats denominationID as ordinary data rather than as a key.
 */
package com.telnoria.mpos.dao;

import java.util.Date;

public class DenominationMaster {

    private Integer denominationID;
    private String denomination;
    private String remark;
    /**
     * Null, true or false; the DAO stores true as 1 and false as 0.
     */
    private Boolean activeStatus;
    private Integer createdBy;
    private Date createdDatetime;
    private Integer editedBy;
    private Date editedDatetime;

    public DenominationMaster() {
    }

    /**
     * The argument order matches the column order the DAO reads from a cursor, with denominationID
     * first.
     */
    public DenominationMaster(Integer denominationID, String denomination, String remark, Boolean activeStatus, Integer createdBy, Date createdDatetime, Integer editedBy, Date editedDatetime) {
        this.denominationID = denominationID;
        this.denomination = denomination;
        this.remark = remark;
        this.activeStatus = activeStatus;
        this.createdBy = createdBy;
        this.createdDatetime = createdDatetime;
        this.editedBy = editedBy;
        this.editedDatetime = editedDatetime;
    }

    public Integer getDenominationID() {
        return denominationID;
    }

    public void setDenominationID(Integer denominationID) {
        this.denominationID = denominationID;
    }

    public String getDenomination() {
        return denomination;
    }

    public void setDenomination(String denomination) {
        this.denomination = denomination;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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
