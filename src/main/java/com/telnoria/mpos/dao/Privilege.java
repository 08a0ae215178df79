/*
 * Holds a record of a module id, two module names, an active flag and created/edited stamps, with
 * getters and setters and Android Parcelable support. writeToParcel and the Parcel constructor
 * must keep the same field order and encoding, because a Parcel is read back strictly in the order
 * it was written.
 */
package com.telnoria.mpos.dao;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class Privilege implements Parcelable {
    /**
     * All fields are boxed and may be null; each Integer travels through the parcel with a
     * presence byte, so null survives the round trip.
     */
    private Integer moduleID;
    private String moduleName;
    private String moduleCtrlName;
    private Boolean activeStatus;
    private Integer createdBy;
    private Date createdDatetime;
    private Integer editedBy;
    private Date editedDatetime;

    /**
     * Leaves every field null.
     */
    public Privilege(){

    }

    public Privilege(Integer moduleID, String moduleName, String moduleCtrlName, Boolean activeStatus, Integer createdBy, Date createdDatetime, Integer editedBy, Date editedDatetime) {
        this.moduleID = moduleID;
        this.moduleName = moduleName;
        this.moduleCtrlName = moduleCtrlName;
        this.activeStatus = activeStatus;
        this.createdBy = createdBy;
        this.createdDatetime = createdDatetime;
        this.editedBy = editedBy;
        this.editedDatetime = editedDatetime;
    }

    /**
     * Reads back in the order writeToParcel writes: the three nullable Integers, each a presence
     * byte followed by an int, then the two strings, then the activeStatus byte, then the two dates.
     */
    protected Privilege(Parcel in) {
        // A presence byte of 0 means writeToParcel saw null and wrote no int, so no int is read
        // here.
        if (in.readByte() == 0) {
            moduleID = null;
        } else {
            moduleID = in.readInt();
        }
        if (in.readByte() == 0) {
            createdBy = null;
        } else {
            createdBy = in.readInt();
        }
        if (in.readByte() == 0) {
            editedBy = null;
        } else {
            editedBy = in.readInt();
        }
        moduleName = in.readString();
        moduleCtrlName = in.readString();
        byte tmpActiveStatus = in.readByte();
        // Decodes writeToParcel's three-state byte: 0 is null, 1 is true and 2 is false, so a
        // stored false (2) reads back as false, not null.
        activeStatus = tmpActiveStatus == 0 ? null : tmpActiveStatus == 1;
        // Dates go through Java serialization; a null Date is written as null and read back as
        // null.
        createdDatetime = (Date) in.readSerializable();
        editedDatetime = (Date) in.readSerializable();
    }

    /**
     * Lets Android rebuild Privilege objects, singly or in arrays, from a parcel.
     */
    public static final Creator<Privilege> CREATOR = new Creator<Privilege>() {
        @Override
        public Privilege createFromParcel(Parcel in) {
            return new Privilege(in);
        }

        @Override
        public Privilege[] newArray(int size) {
            // Returns an array of nulls for the caller to fill.
            return new Privilege[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Integers are written before the strings and dates; the Parcel constructor reads them
        // in this same order, so adding a field means changing both methods.
        if (moduleID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(moduleID);
        }
        if (createdBy == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(createdBy);
        }
        if (editedBy == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(editedBy);
        }
        dest.writeString(moduleName);
        dest.writeString(moduleCtrlName);
        // Encodes the nullable Boolean as one byte: 0 for null, 1 for true, 2 for false. Zero
        // cannot mean false because it already means null.
        dest.writeByte((byte) (activeStatus == null ? 0 : activeStatus ? 1 : 2));
        dest.writeSerializable(createdDatetime);
        dest.writeSerializable(editedDatetime);
    }

    public Integer getModuleID() {
        return moduleID;
    }

    public void setModuleID(Integer moduleID) {
        this.moduleID = moduleID;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleCtrlName() {
        return moduleCtrlName;
    }

    public void setModuleCtrlName(String moduleCtrlName) {
        this.moduleCtrlName = moduleCtrlName;
    }

    public Boolean getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(Boolean activeStatus) {
        this.activeStatus = activeStatus;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public Date getCreatedDatetime() {
        return createdDatetime;
    }

    /**
     * The setters store the given reference as is; no Date is copied, so later changes to that
     * Date object show through this field.
     */
    public void setCreatedDatetime(Date createdDatetime) {
        this.createdDatetime = createdDatetime;
    }

    public Integer getEditedBy() {
        return editedBy;
    }

    public void setEditedBy(Integer editedBy) {
        this.editedBy = editedBy;
    }

    public Date getEditedDatetime() {
        return editedDatetime;
    }

    public void setEditedDatetime(Date editedDatetime) {
        this.editedDatetime = editedDatetime;
    }
}
