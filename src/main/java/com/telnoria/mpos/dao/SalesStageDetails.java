/*
 * Holds one SALES_STAGE_DETAILS row as eight nullable fields, with plain getters and setters and
 * no logic of its own. SalesStageDetailsDao creates instances through the full constructor,
 * refills them through the setters, and writes the generated row id back with setId after an
 * insert.
 */
package com.telnoria.mpos.dao;

/**
 * Entity mapped to table "SALES_STAGE_DETAILS".
 */
public class SalesStageDetails {

    /**
     * Null until the row is inserted, then set to the row id by
     * SalesStageDetailsDao.updateKeyAfterInsert.
     */
    private Long id;
    private Long salesID;
    private Integer locationID;
    private Integer stageID;
    private Integer orderDeliveryBillID;
    private Integer createdBy;
    /**
     * The DAO stores this as getTime() milliseconds and rebuilds it with new Date(millis).
     */
    private java.util.Date createdTimeStamp;
    /**
     * A wrapper type, so it has three states: null maps to SQL NULL, while true and false are
     * stored as 1 and 0.
     */
    private Boolean activeStatus;

    public SalesStageDetails() {
    }

    public SalesStageDetails(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches the column ordinals used by the DAO's readEntity. Several adjacent
     * parameters share the Integer type, so a swapped argument still compiles.
     */
    public SalesStageDetails(Long id, Long salesID, Integer locationID, Integer stageID, Integer orderDeliveryBillID, Integer createdBy, java.util.Date createdTimeStamp, Boolean activeStatus) {
        this.id = id;
        this.salesID = salesID;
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
