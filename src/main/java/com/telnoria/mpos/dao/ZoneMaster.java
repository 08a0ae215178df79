/*
 * Holds one zone row as public fields with matching getters and setters, and lets it be passed
 * between Android components as a Parcel and listed in a spinner through SpinnerType. The Parcel
 * constructor and writeToParcel move the ten fields in one fixed order, and CREATOR is the entry
 * point Android uses to rebuild instances. The spinner methods turn unset fields into fixed
 * fallbacks: an empty string for text, 0 for the type and -1 for the item id.
 */
package com.telnoria.mpos.dao;

import android.os.Parcel;
import android.os.Parcelable;
import com.telnoria.mpos.interfaces.SpinnerType;
import org.jetbrains.annotations.NotNull;

/**
 * Entity mapped to table "ZONE_MASTER".
 */
public class ZoneMaster implements SpinnerType {

    /**
     * The fields are public as well as having accessors, so code can change them without going
     * through the setters.
     */
    public Long id;
    public Integer zoneID;
    public String zoneName;
    /**
     * The second display name, returned by getSpinnerArabicText.
     */
    public String zoneAName;
    public String zoneImage;
    public Boolean activeStatus;
    public Integer createdBy;
    public java.util.Date createdDatetime;
    public Integer editedBy;
    public java.util.Date editedDatetime;

    /**
     * All fields stay null, so getType gives 0, the text getters give empty strings and getItemId
     * gives -1.
     */
    public ZoneMaster() {
    }

    public ZoneMaster(Long id) {
        this.id = id;
    }

    /**
     * Sets all ten fields directly; nothing in this class assigns id on its own.
     */
    public ZoneMaster(Long id, Integer zoneID, String zoneName, String zoneAName, String zoneImage, Boolean activeStatus, Integer createdBy, java.util.Date createdDatetime, Integer editedBy, java.util.Date editedDatetime) {
        this.id = id;
        this.zoneID = zoneID;
        this.zoneName = zoneName;
        this.zoneAName = zoneAName;
        this.zoneImage = zoneImage;
        this.activeStatus = activeStatus;
        this.createdBy = createdBy;
        this.createdDatetime = createdDatetime;
        this.editedBy = editedBy;
        this.editedDatetime = editedDatetime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getZoneID() {
        return zoneID;
    }

    public void setZoneID(Integer zoneID) {
        this.zoneID = zoneID;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getZoneAName() {
        return zoneAName;
    }

    public void setZoneAName(String zoneAName) {
        this.zoneAName = zoneAName;
    }

    public String getZoneImage() {
        return zoneImage;
    }

    public void setZoneImage(String zoneImage) {
        this.zoneImage = zoneImage;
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

    public java.util.Date getCreatedDatetime() {
        return createdDatetime;
    }

    public void setCreatedDatetime(java.util.Date createdDatetime) {
        this.createdDatetime = createdDatetime;
    }

    public Integer getEditedBy() {
        return editedBy;
    }

    public void setEditedBy(Integer editedBy) {
        this.editedBy = editedBy;
    }

    public java.util.Date getEditedDatetime() {
        return editedDatetime;
    }

    public void setEditedDatetime(java.util.Date editedDatetime) {
        this.editedDatetime = editedDatetime;
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them. Adding a field means adding
     * it at the same position in both, or every later value lands in the wrong field.
     */
    protected ZoneMaster(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        zoneID = (Integer) in.readValue(Integer.class.getClassLoader());
        zoneName = (String) in.readValue(String.class.getClassLoader());
        zoneAName = (String) in.readValue(String.class.getClassLoader());
        zoneImage = (String) in.readValue(String.class.getClassLoader());
        activeStatus = (Boolean) in.readValue(Boolean.class.getClassLoader());
        createdBy = (Integer) in.readValue(Integer.class.getClassLoader());
        createdDatetime = (java.util.Date) in.readValue(java.util.Date.class.getClassLoader());
        editedBy = (Integer) in.readValue(Integer.class.getClassLoader());
        editedDatetime = (java.util.Date) in.readValue(java.util.Date.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps nulls, and readValue in the Parcel constructor takes the fields back in this order.
        dest.writeValue(id);
        dest.writeValue(zoneID);
        dest.writeValue(zoneName);
        dest.writeValue(zoneAName);
        dest.writeValue(zoneImage);
        dest.writeValue(activeStatus);
        dest.writeValue(createdBy);
        dest.writeValue(createdDatetime);
        dest.writeValue(editedBy);
        dest.writeValue(editedDatetime);
    }

    @Override
    public int describeContents() {
        // 0 means the flattened object carries no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static field by name when unparceling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Parcelable.Creator<ZoneMaster> CREATOR = new Parcelable.Creator<ZoneMaster>() {
        @Override
        public ZoneMaster createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which reads the fields back in write
            // order.
            return new ZoneMaster(in);
        }

        @Override
        public ZoneMaster[] newArray(int size) {
            // Returns an array of nulls; callers fill in the elements.
            return new ZoneMaster[size];
        }
    };

    @Override
    public int getType() {
        // Only a TRUE activeStatus gives 1; null and false both give 0. The null check comes first
        // so a null Boolean is never unboxed.
        return activeStatus != null && activeStatus ? 1 : 0;
    }

    @NotNull
    @Override
    public String getSpinnerText() {
        // An empty string instead of null keeps the @NotNull contract when zoneName is unset.
        return zoneName != null ? zoneName : "";
    }

    @NotNull
    @Override
    public String getSpinnerArabicText() {
        // Same fallback as getSpinnerText: a null zoneAName gives an empty string.
        return zoneAName != null ? zoneAName : "";
    }

    /**
     * Tables refer to their zone by this row id.
     */
    @Override
    public int getItemId() {
        // Example: id 7 gives 7, and a null id gives -1. intValue keeps only the low 32 bits of
        // the long id.
        return id != null ? id.intValue() : -1;
    }

}
