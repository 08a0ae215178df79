/*
 * Holds one returned-sales record as a mutable bean, with an empty constructor, a key-only
 * constructor, a full constructor that fills all seven fields in declaration order, and a plain
 * getter and setter for each field. Every field is a boxed type, so any of them may be null, and
 * nothing is checked or converted on the way in or out.
 */
package com.telnoria.mpos.dao;

/**
 * Entity mapped to table "SALES_RETURNED_DETAILS".
 */
public class SalesReturnedDetails {

    private Long id;
    private Long salesID;
    private Integer locationID;
    private Integer returnedSalesID;
    private Integer returnBy;
    /**
     * The setter and the full constructor keep the caller's Date reference itself, so later
     * changes to that Date object show through this record.
     */
    private java.util.Date returnDate;
    private Integer reasonID;

    public SalesReturnedDetails() {
    }

    public SalesReturnedDetails(Long id) {
        this.id = id;
    }

    public SalesReturnedDetails(Long id, Long salesID, Integer locationID, Integer returnedSalesID, Integer returnBy, java.util.Date returnDate, Integer reasonID) {
        this.id = id;
        this.salesID = salesID;
        this.locationID = locationID;
        this.returnedSalesID = returnedSalesID;
        this.returnBy = returnBy;
        this.returnDate = returnDate;
        this.reasonID = reasonID;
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

    public Integer getReturnedSalesID() {
        return returnedSalesID;
    }

    public void setReturnedSalesID(Integer returnedSalesID) {
        this.returnedSalesID = returnedSalesID;
    }

    public Integer getReturnBy() {
        return returnBy;
    }

    public void setReturnBy(Integer returnBy) {
        this.returnBy = returnBy;
    }

    public java.util.Date getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(java.util.Date returnDate) {
        this.returnDate = returnDate;
    }

    public Integer getReasonID() {
        return reasonID;
    }

    public void setReasonID(Integer reasonID) {
        this.reasonID = reasonID;
    }

}
