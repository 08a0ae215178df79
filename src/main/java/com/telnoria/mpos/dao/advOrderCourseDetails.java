/*
 * Holds one course-detail record as ten nullable fields, from a Long id and Long advOrderAutoID
 * through Integer codes to two Date timestamps. It has no behaviour beyond plain getters and
 * setters, and none of them validates or converts values. Fields not passed to a constructor stay
 * null.
 */
package com.telnoria.mpos.dao;

public class advOrderCourseDetails {

    /**
     * Long wrapper, so the id can be null when no key has been assigned yet.
     */
    private Long id;
    /**
     * This is a Long, unlike the other numeric identifiers here, which are Integer.
     */
    private Long advOrderAutoID;
    private Integer locationID;
    private Integer courseID;
    private Integer rowID;
    private Integer itemCode;
    private Integer courseFiredBy;
    /**
     * The course and done timestamps are each paired with an Integer recorded alongside:
     * courseFiredBy and doneBy.
     */
    private java.util.Date courseTimeStamp;
    private Integer doneBy;
    private java.util.Date doneTimeStamp;

    /**
     * Every field starts null.
     */
    public advOrderCourseDetails() {
    }

    /**
     * Sets only id, leaving the other nine fields null.
     */
    public advOrderCourseDetails(Long id) {
        this.id = id;
    }

    /**
     * Stores every argument as given, in the same order the fields are declared, with no null
     * checks.
     */
    public advOrderCourseDetails(Long id, Long advOrderAutoID, Integer locationID, Integer courseID, Integer rowID, Integer itemCode, Integer courseFiredBy, java.util.Date courseTimeStamp, Integer doneBy, java.util.Date doneTimeStamp) {
        this.id = id;
        this.advOrderAutoID = advOrderAutoID;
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
