/*
 * Holds one reason record in nullable boxed fields. It is filled from JSON through Gson, from the
 * REASON_MASTER table through the all-argument constructor, and passed between Android components
 * as a Parcelable. Only reasonId, reasonName and reasonAName travel through a Parcel:
 * writeToParcel writes them in that order and the Parcel constructor reads them back in the same
 * order, so the two must change together. The other fields and isSelected come back as null or
 * false after parceling.
 */
package com.telnoria.mpos.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ReasonMaster implements Parcelable
{

    /**
     * Gson binds this field and reasonName to the JSON keys given here. Fields without the
     * annotation use their own field names as keys under Gson's default naming.
     */
    @SerializedName("reasonId")
    private Integer reasonId;

    @SerializedName("reasonName")
    private String reasonName;

    private String reasonAName;

    private Boolean activeStatus;

    private Integer createdBy;

    private Date createdDatetime;

    private Integer editedBy;

    private Date editedDatetime;

    /**
     * Public flag that is not written to the database or to a Parcel, so a parceled copy always
     * starts with false.
     */
    public boolean isSelected = false;

    public ReasonMaster()
    {
    }

    /**
     * Reads in the order writeToParcel writes. Because a null reasonId was written as 0 and null
     * names as empty strings, the copy holds 0 and "" rather than null.
     */
    public ReasonMaster(Parcel parcel)
    {
        reasonId = parcel.readInt();
        reasonName = parcel.readString();
        reasonAName = parcel.readString();
    }

    /**
     * Argument order matches the column order in which ReasonMasterDao reads a row.
     */
    public ReasonMaster(Integer reasonId, String reasonName, String reasonAName, Boolean activeStatus, Integer createdBy, Date createdDatetime, Integer editedBy, Date editedDatetime)
    {
        this.reasonId = reasonId;
        this.reasonName = reasonName;
        this.reasonAName = reasonAName;
        this.activeStatus = activeStatus;
        this.createdBy = createdBy;
        this.createdDatetime = createdDatetime;
        this.editedBy = editedBy;
        this.editedDatetime = editedDatetime;
    }

    public Integer getReasonId()
    {
        return reasonId;
    }

    public void setReasonId(Integer reasonId)
    {
        this.reasonId = reasonId;
    }

    public String getReasonName()
    {
        return reasonName;
    }

    public void setReasonName(String reasonName)
    {
        this.reasonName = reasonName;
    }

    public String getReasonAName()
    {
        return reasonAName;
    }

    public void setReasonAName(String reasonAName)
    {
        this.reasonAName = reasonAName;
    }

    public Boolean getActiveStatus()
    {
        return activeStatus;
    }

    public void setActiveStatus(Boolean activeStatus)
    {
        this.activeStatus = activeStatus;
    }

    public Integer getCreatedBy()
    {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy)
    {
        this.createdBy = createdBy;
    }

    public Date getCreatedDatetime()
    {
        return createdDatetime;
    }

    public void setCreatedDatetime(Date createdDatetime)
    {
        this.createdDatetime = createdDatetime;
    }

    public Integer getEditedBy()
    {
        return editedBy;
    }

    public void setEditedBy(Integer editedBy)
    {
        this.editedBy = editedBy;
    }

    public Date getEditedDatetime()
    {
        return editedDatetime;
    }

    public void setEditedDatetime(Date editedDatetime)
    {
        this.editedDatetime = editedDatetime;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // writeInt takes a primitive int and unboxing null would throw, so a missing id is written
        // as 0.
        parcel.writeInt((reasonId == null) ? 0 : reasonId);
        parcel.writeString((reasonName == null) ? "" : reasonName);
        parcel.writeString((reasonAName == null) ? "" : reasonAName);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Android calls CREATOR to rebuild ReasonMaster objects, and arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<ReasonMaster> CREATOR = new Parcelable.Creator<ReasonMaster>()
    {
        @Override
        public ReasonMaster createFromParcel(Parcel pc)
        {
            return new ReasonMaster(pc);
        }

        @Override
        public ReasonMaster[] newArray(int i)
        {
            return new ReasonMaster[i];
        }
    };
}
