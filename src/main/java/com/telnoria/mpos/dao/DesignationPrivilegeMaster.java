/*
 * Holds one row of the DESIGNATION_PRIVILEGE_MASTER table, with one field per column in the order
 * DesignationPrivilegeMasterDao binds and reads them. Every field is a boxed type, so null stands
 * for a SQL NULL column, and the getters and setters pass values through unchanged.
 */
package com.telnoria.mpos.dao;

import java.util.Date;

/**
 * Entity mapped to table "DESIGNATION_PRIVILEGE_MASTER".
 */
public class DesignationPrivilegeMaster {

    /**
     * Stored in the AUTO_ID column, which is a plain INTEGER and not a key, so nothing fills it on
     * insert.
     */
    private Integer autoID;
    private Integer moduleID;
    private Integer designationID;
    /**
     * Null, true and false are three distinct states: the DAO keeps null as SQL NULL and writes
     * the others as 1 and 0.
     */
    private Boolean activeStatus;
    private Integer createdBy;
    /**
     * Kept as a Date here; the DAO stores it as epoch milliseconds.
     */
    private Date createdDatetime;
    private Integer editedBy;
    private Date editedDatetime;

    /**
     * Leaves every field null, so a blank entity can then be filled by the setters or by the DAO's
     * in-place readEntity.
     */
    public DesignationPrivilegeMaster() {
    }

    /**
     * The argument order matches the column order, and the DAO's readEntity relies on it when it
     * passes cursor values by position.
     */
    public DesignationPrivilegeMaster(Integer autoID, Integer moduleID, Integer designationID, Boolean activeStatus, Integer createdBy, Date createdDatetime, Integer editedBy, Date editedDatetime) {
        this.autoID = autoID;
        this.moduleID = moduleID;
        this.designationID = designationID;
        this.activeStatus = activeStatus;
        this.createdBy = createdBy;
        this.createdDatetime = createdDatetime;
        this.editedBy = editedBy;
        this.editedDatetime = editedDatetime;
    }

    public Integer getAutoID() {
        return autoID;
    }

    public void setAutoID(Integer autoID) {
        this.autoID = autoID;
    }

    public Integer getModuleID() {
        return moduleID;
    }

    public void setModuleID(Integer moduleID) {
        this.moduleID = moduleID;
    }

    public Integer getDesignationID() {
        return designationID;
    }

    public void setDesignationID(Integer designationID) {
        this.designationID = designationID;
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
