/*
 * Holds one receipt record as nullable boxed fields with a Long id. Values are set through either
 * constructor or the setters and returned unchanged by the getters. No accessor converts or checks
 * its value, so null stays null.
 */
package com.telnoria.mpos.dao;

import java.util.Date;

public class ReceiptMaster
{

    private Long id;

    private Integer locationID;

    private Date ReceiptDate;

    private Long advOrderAutoID;

    private String receiptRemark;

    /**
     * Boxed Double, so an unset amount is null rather than 0.0; callers that unbox it must check
     * for null first.
     */
    private Double orderAmount;

    private Integer receivedBy;

    private Date receivedTimeStamp;

    /**
     * Boxed Boolean with three states: true, false, and null when never set.
     */
    private Boolean activeStatus;

    public ReceiptMaster()
    {
    }

    /**
     * Sets only id; every other field stays null until it is set.
     */
    public ReceiptMaster(Long id)
    {
        this.id = id;
    }

    /**
     * Assigns each argument to the field of the same name. Several parameters share a type (id and
     * advOrderAutoID are both Long, ReceiptDate and receivedTimeStamp are both Date), so swapped
     * arguments still compile and must be avoided by the caller.
     */
    public ReceiptMaster(Long id, Integer locationID, Date ReceiptDate, Long advOrderAutoID, String receiptRemark, Double orderAmount, Integer receivedBy, Date receivedTimeStamp, Boolean activeStatus)
    {
        this.id = id;
        this.locationID = locationID;
        this.ReceiptDate = ReceiptDate;
        this.advOrderAutoID = advOrderAutoID;
        this.receiptRemark = receiptRemark;
        this.orderAmount = orderAmount;
        this.receivedBy = receivedBy;
        this.receivedTimeStamp = receivedTimeStamp;
        this.activeStatus = activeStatus;
    }

    public Long getId()
    {
        return id;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public Integer getLocationID()
    {
        return locationID;
    }

    public void setLocationID(Integer locationID)
    {
        this.locationID = locationID;
    }

    public Date getReceiptDate()
    {
        return ReceiptDate;
    }

    public void setReceiptDate(Date ReceiptDate)
    {
        this.ReceiptDate = ReceiptDate;
    }

    public Long getAdvOrderAutoID()
    {
        return advOrderAutoID;
    }

    public void setAdvOrderAutoID(Long advOrderAutoID)
    {
        this.advOrderAutoID = advOrderAutoID;
    }

    public String getReceiptRemark()
    {
        return receiptRemark;
    }

    public void setReceiptRemark(String receiptRemark)
    {
        this.receiptRemark = receiptRemark;
    }

    public Double getOrderAmount()
    {
        return orderAmount;
    }

    public void setOrderAmount(Double orderAmount)
    {
        this.orderAmount = orderAmount;
    }

    public Integer getReceivedBy()
    {
        return receivedBy;
    }

    public void setReceivedBy(Integer receivedBy)
    {
        this.receivedBy = receivedBy;
    }

    public Date getReceivedTimeStamp()
    {
        return receivedTimeStamp;
    }

    public void setReceivedTimeStamp(Date receivedTimeStamp)
    {
        this.receivedTimeStamp = receivedTimeStamp;
    }

    public Boolean getActiveStatus()
    {
        return activeStatus;
    }

    public void setActiveStatus(Boolean activeStatus)
    {
        this.activeStatus = activeStatus;
    }
}
