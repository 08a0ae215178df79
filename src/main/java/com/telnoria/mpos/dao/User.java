/*
 * Holds one staff record and serves it in three roles: a Parcelable for passing between Android
 * components, a SalesReportFunc row for sales reports and a PosMasterItemType entry for spinners
 * and master lists. The interface methods turn nullable fields into plain values with fixed
 * fallbacks, so none of them returns null. isSelected stays outside the constructors and the
 * parcel data.
 */
package com.telnoria.mpos.dao;

import android.os.Parcel;
import android.os.Parcelable;
import com.telnoria.mpos.interfaces.PosMasterItemType;
import com.telnoria.mpos.interfaces.SalesReportFunc;
import com.telnoria.mpos.misc.CommonItemType;
import com.telnoria.mpos.view.activity.SalesReports;
import org.jetbrains.annotations.NotNull;

/**
 * Staff member (cashier, waiter, driver) mapped to table "USER".
 */
public class User implements Parcelable, SalesReportFunc, PosMasterItemType {

    private Long id;
    private Integer userID;
    private String userName;
    private String password;
    private String name;
    private Integer designationID;
    private Integer locationID;
    private Boolean activeStatus;
    /**
     * View state only; not stored and not parceled.
     */
    public boolean isSelected;

    public User() {
    }

    public User(Long id) {
        this.id = id;
    }

    public User(Long id, Integer userID, String userName, String password, String name, Integer designationID, Integer locationID, Boolean activeStatus) {
        this.id = id;
        this.userID = userID;
        this.userName = userName;
        this.password = password;
        this.name = name;
        this.designationID = designationID;
        this.locationID = locationID;
        this.activeStatus = activeStatus;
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getDesignationID() {
        return designationID;
    }

    public void setDesignationID(Integer designationID) {
        this.designationID = designationID;
    }

    public Integer getLocationID() {
        return locationID;
    }

    public void setLocationID(Integer locationID) {
        this.locationID = locationID;
    }

    public Boolean getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(Boolean activeStatus) {
        this.activeStatus = activeStatus;
    }

    /**
     * Reads the eight fields in exactly the order writeToParcel writes them; a change to one side
     * must be mirrored on the other or values land in the wrong fields.
     */
    protected User(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        userID = (Integer) in.readValue(Integer.class.getClassLoader());
        userName = (String) in.readValue(String.class.getClassLoader());
        password = (String) in.readValue(String.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
        designationID = (Integer) in.readValue(Integer.class.getClassLoader());
        locationID = (Integer) in.readValue(Integer.class.getClassLoader());
        activeStatus = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps nulls, and readValue in the Parcel constructor takes the fields back in this order.
        dest.writeValue(id);
        dest.writeValue(userID);
        dest.writeValue(userName);
        dest.writeValue(password);
        dest.writeValue(name);
        dest.writeValue(designationID);
        dest.writeValue(locationID);
        dest.writeValue(activeStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by the name CREATOR when rebuilding a User from a Parcel.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    /**
     * Cashier and waiter reports list the same rows and render them alike.
     */
    @Override
    public SalesReports.SALESREPORTFUNCTYPE getReportType() {
        return SalesReports.SALESREPORTFUNCTYPE.CASHIER;
    }

    @Override
    public int getType() {
        // Only a stored true gives 1; false and null both give 0.
        return activeStatus != null && activeStatus ? 1 : 0;
    }

    @NotNull
    @Override
    public String getSpinnerText() {
        // A null name shows as an empty string.
        return name != null ? name : "";
    }

    @NotNull
    @Override
    public String getSpinnerArabicText() {
        // Uses userName, not name, as the second spinner text; empty when null.
        return userName != null ? userName : "";
    }

    @Override
    public int getItemId() {
        // -1 stands in the result when userID is null.
        return userID != null ? userID : -1;
    }

    @Override
    public boolean selectionStatus() {
        // Unlike getType, a null activeStatus counts here as selectable: with null, getType
        // returns 0 while this returns true.
        return activeStatus == null || activeStatus;
    }

    @Override
    public int getItemType() {
        return CommonItemType.POS_MASTER_USER_TYPE;
    }

    /**
     * The name with the first letter of each word in capitals, e.g. "john smith" gives "John Smith".
     */
    public String getFirstLetterCapsWord() {
        if (name == null) {
            return "";
        }
        // The result has the same length as name, so that length is the exact capacity.
        StringBuilder caps = new StringBuilder(name.length());
        boolean wordStart = true;
        // wordStart is set from each character, so the character after any whitespace is
        // capitalised and every other one keeps its case, e.g. "mcDONALD ann" gives "McDONALD
        // Ann".
        for (char ch : name.toCharArray()) {
            caps.append(wordStart ? Character.toUpperCase(ch) : ch);
            wordStart = Character.isWhitespace(ch);
        }
        return caps.toString();
    }

}
