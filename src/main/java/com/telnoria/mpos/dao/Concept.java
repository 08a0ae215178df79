/*
 * Concept is a record holding an id, a name in two forms, an active flag, and creation and edit
 * stamps. Gson reads its first four fields through their SerializedName keys. It also feeds
 * spinners and master-item lists through SpinnerType and PosMasterItemType: its names become
 * spinner text, and its active flag sets the type and selection state. Only the four serialized
 * fields travel through a parcel, so after a round trip the creator and edit fields are null.
 */
package com.telnoria.mpos.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.telnoria.mpos.interfaces.PosMasterItemType;
import com.telnoria.mpos.interfaces.SpinnerType;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

public class Concept implements Parcelable, SpinnerType, PosMasterItemType {

    @SerializedName("conceptID")
    private Integer conceptID;
    @SerializedName("conceptName")
    private String conceptName;
    @SerializedName("conceptAname")
    private String conceptAname;
    @SerializedName("activeStatus")
    private Boolean activeStatus;
    /**
     * These four fields carry no SerializedName, so Gson matches them by their field names. They
     * are never written to a parcel.
     */
    private Integer createdBy;
    private Date createdDatetime;
    private Integer editedBy;
    private Date editedDatetime;

    public Concept() {
    }

    public Concept(Integer conceptID, String conceptName, String conceptAname,
                   Boolean activeStatus, Integer createdBy, Date createdDatetime, Integer editedBy,
                   Date editedDatetime) {
        this.conceptID = conceptID;
        this.conceptName = conceptName;
        this.conceptAname = conceptAname;
        this.activeStatus = activeStatus;
        this.createdBy = createdBy;
        this.createdDatetime = createdDatetime;
        this.editedBy = editedBy;
        this.editedDatetime = editedDatetime;
    }

    /**
     * Stamps createdDatetime with the current time and leaves editedBy and editedDatetime null.
     */
    public Concept(Integer conceptID, String conceptName, String conceptAname,
                   Boolean activeStatus, Integer createdBy) {
        this.conceptID = conceptID;
        this.conceptName = conceptName;
        this.conceptAname = conceptAname;
        this.activeStatus = activeStatus;
        this.createdBy = createdBy;
        this.createdDatetime = Calendar.getInstance().getTime();
    }

    public Integer getConceptID() {
        return this.conceptID;
    }

    public void setConceptID(Integer conceptID) {
        this.conceptID = conceptID;
    }

    public String getConceptName() {
        return this.conceptName;
    }

    public void setConceptName(String conceptName) {
        this.conceptName = conceptName;
    }

    public String getConceptAname() {
        return this.conceptAname;
    }

    public void setConceptAname(String conceptAname) {
        this.conceptAname = conceptAname;
    }

    public Boolean getActiveStatus() {
        return this.activeStatus;
    }

    public void setActiveStatus(Boolean activeStatus) {
        this.activeStatus = activeStatus;
    }

    public Integer getCreatedBy() {
        return this.createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public Date getCreatedDatetime() {
        return this.createdDatetime;
    }

    public void setCreatedDatetime(Date createdDatetime) {
        this.createdDatetime = createdDatetime;
    }

    public Integer getEditedBy() {
        return this.editedBy;
    }

    public void setEditedBy(Integer editedBy) {
        this.editedBy = editedBy;
    }

    public Date getEditedDatetime() {
        return this.editedDatetime;
    }

    public void setEditedDatetime(Date editedDatetime) {
        this.editedDatetime = editedDatetime;
    }

    /**
     * Reads in the order writeToParcel writes. A null id or name that was written as 0 or an empty
     * string comes back as that default, and a null activeStatus comes back false.
     */
    public Concept(Parcel parcel) {
        this.conceptID = parcel.readInt();
        this.conceptName = parcel.readString();
        this.conceptAname = parcel.readString();
        this.activeStatus = parcel.readInt() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(conceptID == null ? 0 : conceptID);
        dest.writeString(conceptName == null ? "" : conceptName);
        dest.writeString(conceptAname == null ? "" : conceptAname);
        // The flag travels as int 1 or 0, and null is sent as 0.
        dest.writeInt(activeStatus != null && activeStatus ? 1 : 0);
    }

    public static final Creator<Concept> CREATOR = new Creator<Concept>() {
        @Override
        public Concept createFromParcel(Parcel in) {
            return new Concept(in);
        }

        @Override
        public Concept[] newArray(int size) {
            return new Concept[size];
        }
    };

    @Override
    public int getItemId() {
        // Unboxes conceptID, so the id must be set before this is called.
        return getConceptID();
    }

    @NotNull
    @Override
    public String getSpinnerText() {
        return conceptName;
    }

    @NotNull
    @Override
    public String getSpinnerArabicText() {
        return conceptAname;
    }

    @Override
    public int getType() {
        // Returns 1 for active, and 0 for inactive or unset.
        return activeStatus != null && activeStatus ? 1 : 0;
    }

    @Override
    public boolean selectionStatus() {
        // Here, unlike in getType, an unset flag counts as selected. For example, activeStatus
        // null gives getType 0 but selectionStatus true.
        return activeStatus == null ? true : activeStatus;
    }

    @Override
    public int getItemType() {
        // Every Concept reports the same item type, whatever its field values.
        return POS_MASTER_CONCEPT;
    }
}
