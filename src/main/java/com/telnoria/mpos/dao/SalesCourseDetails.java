/*
 * Holds one SALES_COURSE_DETAILS row in memory as ten fields with plain getters and setters, and
 * has no checks or derived values.
 */
package com.telnoria.mpos.dao;

/**
 * Entity mapped to table "SALES_COURSE_DETAILS".
 */
public class SalesCourseDetails {

    /**
     * Every field uses a boxed type, so an unset column stays null instead of defaulting to 0.
     */
    private Long id;
    private Long salesID;
    private Integer locationID;
    private Integer courseID;
    private Integer rowID;
    private Integer itemCode;
    private Integer courseFiredBy;
    /**
     * Both Date fields are handed out and accepted by reference, so mutating a returned Date
     * changes this object as well.
     */
    private java.util.Date courseTimeStamp;
    private Integer doneBy;
    private java.util.Date doneTimeStamp;

    /**
     * Leaves every field null, including the id; the next constructor sets only the id.
     */
    public SalesCourseDetails() {
    }

    public SalesCourseDetails(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow the table's column order. Six of them share the type Integer, so swapping
     * two of them still compiles and silently misassigns values.
     */
    public SalesCourseDetails(Long id, Long salesID, Integer locationID, Integer courseID, Integer rowID, Integer itemCode, Integer courseFiredBy, java.util.Date courseTimeStamp, Integer doneBy, java.util.Date doneTimeStamp) {
        this.id = id;
        this.salesID = salesID;
        this.locationID = locationID;
        this.courseID = courseID;
        this.rowID = rowID;
        this.itemCode = itemCode;
        this.courseFiredBy = courseFiredBy;
        this.courseTimeStamp = courseTimeStamp;
        this.doneBy = doneBy;
        this.doneTimeStamp = doneTimeStamp;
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

    public Integer getCourseID() {
        return courseID;
    }

    public void setCourseID(Integer courseID) {
        this.courseID = courseID;
    }

    public Integer getRowID() {
        return rowID;
    }

    public void setRowID(Integer rowID) {
        this.rowID = rowID;
    }

    public Integer getItemCode() {
        return itemCode;
    }

    public void setItemCode(Integer itemCode) {
        this.itemCode = itemCode;
    }

    public Integer getCourseFiredBy() {
        return courseFiredBy;
    }

    public void setCourseFiredBy(Integer courseFiredBy) {
        this.courseFiredBy = courseFiredBy;
    }

    public java.util.Date getCourseTimeStamp() {
        return courseTimeStamp;
    }

    public void setCourseTimeStamp(java.util.Date courseTimeStamp) {
        this.courseTimeStamp = courseTimeStamp;
    }

    public Integer getDoneBy() {
        return doneBy;
    }

    public void setDoneBy(Integer doneBy) {
        this.doneBy = doneBy;
    }

    public java.util.Date getDoneTimeStamp() {
        return doneTimeStamp;
    }

    public void setDoneTimeStamp(java.util.Date doneTimeStamp) {
        this.doneTimeStamp = doneTimeStamp;
    }

}
