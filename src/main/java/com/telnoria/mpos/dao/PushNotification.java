/*
 * Holds one notification row: a Long id, the Integer user id, the message text and a Date. By
 * implementing SortedListAdapter.ViewModel, instances can be passed to that adapter type, and the
 * class declares no extra methods for it.
 */
package com.telnoria.mpos.dao;

import com.telnoria.mpos.adapter.SortedListAdapter;

/**
 * Entity mapped to table "PUSH_NOTIFICATION".
 */
public class PushNotification implements SortedListAdapter.ViewModel {

    private Long id;
    private Integer userID;
    private String message;
    private java.util.Date dateTime;

    public PushNotification() {
    }

    public PushNotification(Long id) {
        this.id = id;
    }

    public PushNotification(Long id, Integer userID, String message, java.util.Date dateTime) {
        this.id = id;
        this.userID = userID;
        this.message = message;
        this.dateTime = dateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getUserID() {
        return userID;
    }

    public void setUserID(Integer userID) {
        this.userID = userID;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored Date object itself; java.util.Date is mutable, so changing the returned
     * object changes this notification's value too.
     */
    public java.util.Date getDateTime() {
        return dateTime;
    }

    public void setDateTime(java.util.Date dateTime) {
        this.dateTime = dateTime;
    }

}
