/*
 * Plain data holder for one TABLE_COURSE_DETAILS row: several numeric ids and codes, two
 * user-and-timestamp pairs, and a print flag. Every field is a boxed type so an unset value stays
 * null. TableCourseDetailsDao builds instances through the all-fields constructor, refreshes them
 * through the setters, and fills in id after insert.
 */
package com.telnoria.mpos.dao;

public class TableCourseDetails {

    /**
     * Primary key, null until TableCourseDetailsDao inserts the row and writes back the generated
     * rowid.
     */
    private Long id;
    /**
     * A Long, unlike the Integer ids below, though all of them are stored in INTEGER columns.
     */
    private Long tableAutoID;
    private Integer locationID;
    private Integer courseID;
    private Integer rowID;
    private Integer itemCode;
    private Integer courseFiredBy;
    /**
     * Stored by TableCourseDetailsDao as milliseconds since the epoch; a null date stays NULL in
     * the column.
     */
    private java.util.Date courseTimeStamp;
    private Integer doneBy;
    private java.util.Date doneTimeStamp;
    /**
     * Nullable flag stored by the DAO as 1 or 0, so null means unset rather than false.
     */
    private Boolean printFire;

    public TableCourseDetails() {
    }

    public TableCourseDetails(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the table's column order, because TableCourseDetailsDao.readEntity
     * passes column values to this constructor by position.
     */
    public TableCourseDetails(Long id, Long tableAutoID, Integer locationID, Integer courseID, Integer rowID, Integer itemCode, Integer courseFiredBy, java.util.Date courseTimeStamp, Integer doneBy, java.util.Date doneTimeStamp, Boolean printFire) {
        this.id = id;
        this.tableAutoID = tableAutoID;
        this.locationID = locationID;
        this.courseID = courseID;
        this.rowID = rowID;
        this.itemCode = itemCode;
        this.courseFiredBy = courseFiredBy;
        this.courseTimeStamp = courseTimeStamp;
        this.doneBy = doneBy;
        this.doneTimeStamp = doneTimeStamp;
        this.printFire = printFire;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public Boolean getPrintFire() {
        return printFire;
    }

    public void setPrintFire(Boolean printFire) {
        this.printFire = printFire;
    }

}
