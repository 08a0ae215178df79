/*
 * Holds one row of the RESERVE_DETAILS table as a mutable object of five nullable fields.
 * ReserveDetailsDao writes and reads it through its getters, setters and full constructor.
 */
package com.telnoria.mpos.dao;

/**
 * Entity mapped to table "RESERVE_DETAILS".
 */
public class ReserveDetails {

    private Long id;
    private String mobileNO;
    private String name;
    private Integer pax;
    /**
     * Kept as free text rather than a Date. The DAO stores it unchanged in a TEXT column, so
     * nothing here checks its format.
     */
    private String dateTime;

    public ReserveDetails() {
    }

    public ReserveDetails(Long id) {
        this.id = id;
    }

    public ReserveDetails(Long id, String mobileNO, String name, Integer pax, String dateTime) {
        this.id = id;
        this.mobileNO = mobileNO;
        this.name = name;
        this.pax = pax;
        this.dateTime = dateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMobileNO() {
        return mobileNO;
    }

    public void setMobileNO(String mobileNO) {
        this.mobileNO = mobileNO;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getPax() {
        return pax;
    }

    public void setPax(Integer pax) {
        this.pax = pax;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

}
