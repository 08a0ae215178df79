/*
 * Holds one stage-details row as eight nullable fields with plain getters and setters and no logic
 * of its own. AdvOrderStageDetailsDao fills it through the full constructor when reading a cursor
 * and reads it through the getters when binding an insert or update. After an insert, the DAO
 * writes the new row id back through setId.
 */
package com.telnoria.mpos.dao;

/**
 * Entity mapped to table "ADV_ORDER_STAGE_DETAILS".
 */
public class AdvOrderStageDetails {

    private Long id;
    private Long advOrderAutoID;
    private Integer locationID;
    private Integer stageID;
    private Integer orderDeliveryBillID;
    private Integer createdBy;
    /**
     * The DAO stores this as milliseconds since the epoch from getTime and builds a new Date from
     * that number when reading.
     */
    private java.util.Date createdTimeStamp;
    /**
     * Stored by the DAO as 1 or 0; on reading, any non-zero value becomes true.
     */
    private Boolean activeStatus;

    public AdvOrderStageDetails() {
    }

    /**
     * Sets only the key and leaves the rest null.
     */
    public AdvOrderStageDetails(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches the DAO's column indexes 0 to 7, which readEntity passes
     * positionally.
     */
    public AdvOrderStageDetails(Long id, Long advOrderAutoID, Integer locationID, Integer stageID, Integer orderDeliveryBillID, Integer createdBy, java.util.Date createdTimeStamp, Boolean activeStatus) {
        this.id = id;
        this.advOrderAutoID = advOrderAutoID;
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

    public Long getAdvOrderAutoID() {
        return advOrderAutoID;
    }

    public void setAdvOrderAutoID(Long advOrderAutoID) {
        this.advOrderAutoID = advOrderAutoID;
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
