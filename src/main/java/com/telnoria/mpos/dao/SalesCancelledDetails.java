/*
 * Holds one row of the SALES_CANCELLED_DETAILS table as a plain mutable object of nine nullable
 * fields, with getters and setters and no logic. The boxed types let a NULL column come through as
 * null rather than zero.
 */
package com.telnoria.mpos.dao;

/**
 * Entity mapped to table "SALES_CANCELLED_DETAILS".
 */
public class SalesCancelledDetails {

    /**
     * Primary key for the table; it is null in objects made with the no-argument constructor until
     * it is set.
     */
    private Long id;
    private Long salesID;
    private Integer locationID;
    private Integer reasonID;
    private Integer createdBy;
    /**
     * The class keeps whatever Date instance it is given and does not copy it.
     */
    private java.util.Date createdDateTime;
    private Integer finishOrderCancelStatus;
    private String remark;
    private Integer trantypeID;

    public SalesCancelledDetails() {
    }

    public SalesCancelledDetails(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow the table's column order. id and salesID are both Long, and locationID,
     * reasonID, createdBy, finishOrderCancelStatus and trantypeID are all Integer, so swapped
     * arguments compile without error.
     */
    public SalesCancelledDetails(Long id, Long salesID, Integer locationID, Integer reasonID, Integer createdBy, java.util.Date createdDateTime, Integer finishOrderCancelStatus, String remark, Integer trantypeID) {
        this.id = id;
        this.salesID = salesID;
        this.locationID = locationID;
        this.reasonID = reasonID;
        this.createdBy = createdBy;
        this.createdDateTime = createdDateTime;
        this.finishOrderCancelStatus = finishOrderCancelStatus;
        this.remark = remark;
        this.trantypeID = trantypeID;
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

    public Integer getReasonID() {
        return reasonID;
    }

    public void setReasonID(Integer reasonID) {
        this.reasonID = reasonID;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public java.util.Date getCreatedDateTime() {
        return createdDateTime;
    }

    public void setCreatedDateTime(java.util.Date createdDateTime) {
        this.createdDateTime = createdDateTime;
    }

    public Integer getFinishOrderCancelStatus() {
        return finishOrderCancelStatus;
    }

    public void setFinishOrderCancelStatus(Integer finishOrderCancelStatus) {
        this.finishOrderCancelStatus = finishOrderCancelStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getTrantypeID() {
        return trantypeID;
    }

    public void setTrantypeID(Integer trantypeID) {
        this.trantypeID = trantypeID;
    }

}
