/*
 * Holds one BILL_NO row as a mutable object, with a nullable wrapper for each of the eleven
 * columns; BillNoDao fills and reads it. id is the row key: it stays null until BillNoDao copies
 * in the row id SQLite assigned on insert. Every other field is stored exactly as set, with null
 * becoming SQL NULL.
 */
package com.telnoria.mpos.dao;

import java.util.Date;

/** 
 * Entity mapped to table "BILL_NO".
 */
public class BillNo {

    /**
     * When this is null, BillNoDao leaves the key parameter unbound, so SQLite chooses the id.
     */
    private Long id;
    private Date billDate;
    private Integer locationID;
    private Integer billNo;
    private Boolean shiftReportStatus;
    private Date shiftReportTime;
    private Integer shiftReportCount;
    private Integer pStart;
    private Integer pLength;
    /**
     * Held as a Boolean and stored as 1 or 0.
     */
    private Boolean tripNo;
    private Long grnNo;

    /**
     * Leaves every field null, so saving it as-is writes NULL to every column and lets SQLite
     * generate the id.
     */
    public BillNo() {
    }

    public BillNo(Long id) {
        this.id = id;
    }

    /**
     * Argument order must match the column order, because BillNoDao.readEntity passes cursor
     * values by position. Swapping same-typed parameters such as pStart and pLength would swap
     * their data without any error.
     */
    public BillNo(Long id, Date billDate, Integer locationID, Integer billNo, Boolean shiftReportStatus, Date shiftReportTime, Integer shiftReportCount, Integer pStart, Integer pLength, Boolean tripNo, Long grnNo) {
        this.id = id;
        this.billDate = billDate;
        this.locationID = locationID;
        this.billNo = billNo;
        this.shiftReportStatus = shiftReportStatus;
        this.shiftReportTime = shiftReportTime;
        this.shiftReportCount = shiftReportCount;
        this.pStart = pStart;
        this.pLength = pLength;
        this.tripNo = tripNo;
        this.grnNo = grnNo;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getBillDate() {
        return billDate;
    }

    public void setBillDate(Date billDate) {
        this.billDate = billDate;
    }

    public Integer getLocationID() {
        return locationID;
    }

    public void setLocationID(Integer locationID) {
        this.locationID = locationID;
    }

    public Integer getBillNo() {
        return billNo;
    }

    public void setBillNo(Integer billNo) {
        this.billNo = billNo;
    }

    public Boolean getShiftReportStatus() {
        return shiftReportStatus;
    }

    public void setShiftReportStatus(Boolean shiftReportStatus) {
        this.shiftReportStatus = shiftReportStatus;
    }

    public Date getShiftReportTime() {
        return shiftReportTime;
    }

    public void setShiftReportTime(Date shiftReportTime) {
        this.shiftReportTime = shiftReportTime;
    }

    public Integer getShiftReportCount() {
        return shiftReportCount;
    }

    public void setShiftReportCount(Integer shiftReportCount) {
        this.shiftReportCount = shiftReportCount;
    }

    public Integer getPStart() {
        return pStart;
    }

    public void setPStart(Integer pStart) {
        this.pStart = pStart;
    }

    public Integer getPLength() {
        return pLength;
    }

    public void setPLength(Integer pLength) {
        this.pLength = pLength;
    }

    public Boolean getTripNo() {
        return tripNo;
    }

    public void setTripNo(Boolean tripNo) {
        this.tripNo = tripNo;
    }

    public Long getGrnNo() {
        return grnNo;
    }

    public void setGrnNo(Long grnNo) {
        this.grnNo = grnNo;
    }

}
