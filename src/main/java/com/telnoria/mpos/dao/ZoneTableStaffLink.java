/*
 * Holds one ZONE_TABLE_STAFF_LINK row as nullable wrapper fields, filled in by
 * ZoneTableStaffLinkDao from cursors and read back by it when binding statements. The getters and
 * setters have no logic, and a null field maps to SQL NULL in both directions.
 */
package com.telnoria.mpos.dao;

/** 
 * Entity mapped to table "ZONE_TABLE_STAFF_LINK".
 */
public class ZoneTableStaffLink {

    /**
     * Primary key. It stays null until the DAO inserts the row and writes back the rowid SQLite
     * generated.
     */
    private Long id;
    private Integer autoNo;
    /**
     * zoneID and tableID are held as text, matching the TEXT columns created by the DAO.
     */
    private String zoneID;
    private String tableID;
    /**
     * staffID is a Boolean and is stored by the DAO as INTEGER 1 or 0, or NULL when unset.
     */
    private Boolean staffID;
    private Integer createdBy;
    /**
     * Both timestamps are persisted as epoch milliseconds by the DAO.
     */
    private java.util.Date createdDatetime;
    private Integer editedBy;
    private java.util.Date editedDatetime;

    /**
     * The no-argument constructor leaves every field null.
     */
    public ZoneTableStaffLink() {
    }

    public ZoneTableStaffLink(Long id) {
        this.id = id;
    }

    /**
     * The argument order matches column offsets 0 to 8, which is the order
     * ZoneTableStaffLinkDao.readEntity passes cursor values in.
     */
    public ZoneTableStaffLink(Long id, Integer autoNo, String zoneID, String tableID, Boolean staffID, Integer createdBy, java.util.Date createdDatetime, Integer editedBy, java.util.Date editedDatetime) {
        this.id = id;
        this.autoNo = autoNo;
        this.zoneID = zoneID;
        this.tableID = tableID;
        this.staffID = staffID;
        this.createdBy = createdBy;
        this.createdDatetime = createdDatetime;
        this.editedBy = editedBy;
        this.editedDatetime = editedDatetime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getAutoNo() {
        return autoNo;
    }

    public void setAutoNo(Integer autoNo) {
        this.autoNo = autoNo;
    }

    public String getZoneID() {
        return zoneID;
    }

    public void setZoneID(String zoneID) {
        this.zoneID = zoneID;
    }

    public String getTableID() {
        return tableID;
    }

    public void setTableID(String tableID) {
        this.tableID = tableID;
    }

    public Boolean getStaffID() {
        return staffID;
    }

    public void setStaffID(Boolean staffID) {
        this.staffID = staffID;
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
