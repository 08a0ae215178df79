/*
 * Holds one TABLE_STAGE_DETAILS row as a mutable object: TableStageDetailsDao builds it from a
 * cursor, reads its getters to bind insert and update statements, and writes the generated key
 * back through setId. Every field is boxed so that null can carry a NULL column through unchanged.
 */
package com.telnoria.mpos.dao;

import java.util.Date;

public class TableStageDetails {

    /**
     * Null before insert; the DAO then leaves the key unbound so SQLite assigns the next
     * autoincrement value.
     */
    private Long id;
    private Long salesID;
    private Long tableAutoID;
    private Integer locationID;
    private Integer stageID;
    private Integer orderDeliveryBillID;
    private Integer createdBy;
    /**
     * Stored as its millisecond value from getTime and rebuilt with new Date(long) on read.
     */
    private java.util.Date createdTimeStamp;
    /**
     * Stored as 1 or 0; null stays a NULL column rather than becoming false.
     */
    private Boolean activeStatus;

    public TableStageDetails() {
    }

    public TableStageDetails(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow the column order; the DAO's two-argument readEntity passes each column
     * straight in, so this order must keep matching the Properties ordinals.
     */
    public TableStageDetails(Long id, Long salesID, Long tableAutoID, Integer locationID, Integer stageID, Integer orderDeliveryBillID, Integer createdBy, java.util.Date createdTimeStamp, Boolean activeStatus) {
        this.id = id;
        this.salesID = salesID;
        this.tableAutoID = tableAutoID;
        this.locationID = locationID;
        this.stageID = stageID;
        this.orderDeliveryBillID = orderDeliveryBillID;
        this.createdBy = createdBy;
        this.createdTimeStamp = createdTimeStamp;
        this.activeStatus = activeStatus;
    }

    /**
     * Leaves id and salesID null, so the row gets its key on insert and SALES_ID stays NULL unless
     * set.
     */
    public TableStageDetails(Long tableAutoID, Integer locationID, Integer stageID, Integer orderDeliveryBillID, Integer createdBy, Date createdTimeStamp, Boolean activeStatus) {
        this.tableAutoID = tableAutoID;
        this.locationID = locationID;
        this.stageID = stageID;
        this.orderDeliveryBillID = orderDeliveryBillID;
        this.createdBy = createdBy;
        this.createdTimeStamp = createdTimeStamp;
        this.activeStatus = activeStatus;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSalesID() {
        return salesID;
    }

    public void setSalesID(Long salesID) {
        this.salesID = salesID;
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

    public Integer getStageID() {
        return stageID;
    }

    public void setStageID(Integer stageID) {
        this.stageID = stageID;
    }

    public Integer getOrderDeliveryBillID() {
        return orderDeliveryBillID;
    }

    public void setOrderDeliveryBillID(Integer orderDeliveryBillID) {
        this.orderDeliveryBillID = orderDeliveryBillID;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public java.util.Date getCreatedTimeStamp() {
        return createdTimeStamp;
    }

    /**
     * Keeps the caller's Date reference, so later changes to that object show here.
     */
    public void setCreatedTimeStamp(java.util.Date createdTimeStamp) {
        this.createdTimeStamp = createdTimeStamp;
    }

    public Boolean getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(Boolean activeStatus) {
        this.activeStatus = activeStatus;
    }

}
