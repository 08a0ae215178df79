/*
 * Carries one denomination record with a count, a total and a selection flag for data binding, and
 * lets Android pass it between components inside a Parcel. writeToParcel and the Parcel
 * constructor form a pair that must write and read the same fields in the same order. Each
 * nullable number is preceded by a one-byte marker. Only seven fields travel, so a rebuilt copy
 * has Description and the created and edited fields null, and isSelected false.
 */
package com.telnoria.mpos.dao;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ObservableField;

import java.util.Date;

public class DenominationDetails implements Parcelable {

    private String denominationDescriptionID;
    private Integer denominationID;
    private String denominationDescription;
    private Boolean activeStatus;
    /**
     * DenominationName, count and total are never set by either non-Parcel constructor; they are
     * assigned directly or restored from a Parcel.
     */
    public String DenominationName;
    public String Description;
    private Integer createdBy;
    private Date createdDatetime;
    private Integer editedBy;
    private Date editedDatetime;
    public Integer count;
    public Double total;
    /**
     * Starts false in every instance and is not parceled. Being final, the field always refers to
     * the same ObservableField, so selection changes go through its set method.
     */
    public final ObservableField<Boolean> isSelected = new ObservableField<Boolean>(false);


    /**
     * Android uses CREATOR to rebuild instances from a Parcel and to allocate typed arrays;
     * newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<DenominationDetails> CREATOR = new Parcelable.Creator<DenominationDetails>() {
        @Override
        public DenominationDetails createFromParcel(Parcel source) {
            return new DenominationDetails(source);
        }

        @Override
        public DenominationDetails[] newArray(int size) {
            return new DenominationDetails[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes; adding or moving a field on one side only
     * shifts every later read onto the wrong bytes.
     */
    protected DenominationDetails(Parcel in) {
        this.denominationDescriptionID = in.readString();
        // A zero marker means the value was null and no int follows; any other marker means an int
        // comes next.
        if (in.readByte() == 0) {
            this.denominationID = null;
        } else {
            this.denominationID = in.readInt();
        }
        this.denominationDescription = in.readString();
        byte tmpActiveStatus = in.readByte();
        // Decodes the three-state byte: 0 gives null, 1 gives true, and 2 or any other value gives
        // false.
        this.activeStatus = tmpActiveStatus == 0 ? null : tmpActiveStatus == 1;
        this.DenominationName = in.readString();
        if (in.readByte() == 0) {
            this.count = null;
        } else {
            this.count = in.readInt();
        }
        if (in.readByte() == 0) {
            this.total = null;
        } else {
            this.total = in.readDouble();
        }
    }

    /**
     * Leaves DenominationName, Description, count and total null.
     */
    public DenominationDetails(String denominationDescriptionID, Integer denominationID, String denominationDescription, Boolean activeStatus, Integer createdBy, Date createdDatetime, Integer editedBy, Date editedDatetime) {
        this.denominationDescriptionID = denominationDescriptionID;
        this.denominationID = denominationID;
        this.denominationDescription = denominationDescription;
        this.activeStatus = activeStatus;
        this.createdBy = createdBy;
        this.createdDatetime = createdDatetime;
        this.editedBy = editedBy;
        this.editedDatetime = editedDatetime;
    }

    public DenominationDetails() {
    }

    public String getDenominationDescriptionID() {
        return denominationDescriptionID;
    }

    public void setDenominationDescriptionID(String denominationDescriptionID) {
        this.denominationDescriptionID = denominationDescriptionID;
    }

    public Integer getDenominationID() {
        return denominationID;
    }

    public void setDenominationID(Integer denominationID) {
        this.denominationID = denominationID;
    }

    public String getDenominationDescription() {
        return denominationDescription;
    }

    public void setDenominationDescription(String denominationDescription) {
        this.denominationDescription = denominationDescription;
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


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.denominationDescriptionID);
        if (this.denominationID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.denominationID);
        }
        dest.writeString(this.denominationDescription);
        // Packs the nullable Boolean into one byte, with null as 0, true as 1 and false as 2, so a
        // false status is written as 2 and read back as false.
        dest.writeByte((byte) (this.activeStatus == null ? 0 : this.activeStatus ? 1 : 2));
        dest.writeString(this.DenominationName);
        // count and total use the same marker scheme as denominationID, so a null survives the
        // round trip instead of arriving as 0.
        if (this.count == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.count);
        }
        if (this.total == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.total);
        }
    }
}
