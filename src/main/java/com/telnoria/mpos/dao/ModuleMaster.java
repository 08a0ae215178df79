/*
 * Plain mutable holder for one module record: its id, name, control name, designation id and
 * active flag, plus who created and last edited it and when. Every field is a wrapper type, so
 * each can hold null to mean no value. The full constructor assigns the fields in declaration
 * order, and no method validates or copies its input.
 */
package com.telnoria.mpos.dao;

import java.util.Date;

public class ModuleMaster {
    private Integer moduleID;
    private String moduleName;
    private String moduleControlName;
    private Integer designationID;
    /**
     * A Boolean wrapper rather than boolean, so it can be null as well as true or false. Unboxing
     * a null here into a boolean throws a NullPointerException.
     */
    private Boolean activeStatus;
    private Integer createdBy;
    /**
     * Held by reference: the constructor and setter keep the caller's Date object, so mutating
     * that Date later changes this record too.
     */
    private Date createdDatetime;
    private Integer editedBy;
    private Date editedDatetime;

    /**
     * Leaves every field null, so the record is filled through the setters.
     */
    public ModuleMaster() {
    }

    /**
     * Arguments are positional, and createdBy and editedBy share the Integer type, as do the two
     * Date fields. Swapping either pair compiles without error and silently stores the values in
     * the wrong fields.
     */
    public ModuleMaster(Integer moduleID, String moduleName, String moduleControlName, Integer designationID, Boolean activeStatus, Integer createdBy, Date createdDatetime, Integer editedBy, Date editedDatetime) {
        this.moduleID = moduleID;
        this.moduleName = moduleName;
        this.moduleControlName = moduleControlName;
        this.designationID = designationID;
        this.activeStatus = activeStatus;
        this.createdBy = createdBy;
        this.createdDatetime = createdDatetime;
        this.editedBy = editedBy;
        this.editedDatetime = editedDatetime;
    }
    public Integer getModuleID() {
        return moduleID;
    }
    public void setModuleID(Integer moduleID) {
        this.moduleID = moduleID;
    }
    public String getModuleName() {
        return moduleName;
    }
    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }
    public String getModuleControlName() {
        return moduleControlName;
    }
    public void setModuleControlName(String moduleControlName) {
        this.moduleControlName = moduleControlName;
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
