/*
 * Holds one area record: ids, English and Arabic names, a delivery charge, an active flag and
 * audit fields. It presents that record as a PosMasterItemType item for lists and spinners.
 * writeToParcel flattens it into an Android Parcel, and the Parcel constructor used by CREATOR
 * reads it back, so the two must keep the same field order. The active flag gives two different
 * answers: getType treats a null flag as inactive, while selectionStatus treats it as selectable.
 */
package com.telnoria.mpos.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.telnoria.mpos.interfaces.PosMasterItemType;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

/*------------------------------------------------------------------------------
Entity Class to represent area list object to be listed in view
------------------------------------------------------------------------------*/
public class AreaMaster implements PosMasterItemType {

    private Integer areaID;
    private String areaName;
    private String areaNameArabic;
    private Integer createdBy;
    private Boolean activeStatus;
    /**
     * Nullable. In the Parcel form a marker byte records whether a double follows.
     */
    private Double deliveryCharge;
    private Date createdDatetime;
    private Integer editedBy;
    private Date editedDatetime;

    public AreaMaster(){}

    public AreaMaster(Integer areaID, String areaName, String areaNameArabic,
                      Integer createdBy, Boolean activeStatus, Double deliveryCharge,
                      Date createdDatetime, Integer editedBy, Date editedDatetime) {
        this.areaID = areaID;
        this.areaName = areaName;
        this.areaNameArabic = areaNameArabic;
        this.createdBy = createdBy;
        this.activeStatus = activeStatus;
        this.deliveryCharge = deliveryCharge;
        this.createdDatetime = createdDatetime;
        this.editedBy = editedBy;
        this.editedDatetime = editedDatetime;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Each nullable number comes
     * after a marker byte that is 0 for null and 1 when a value follows.
     */
    protected AreaMaster(Parcel in) {
        if (in.readByte() == 0) {
            areaID = null;
        } else {
            areaID = in.readInt();
        }
        areaName = in.readString();
        areaNameArabic = in.readString();
        if (in.readByte() == 0) {
            createdBy = null;
        } else {
            createdBy = in.readInt();
        }
        // One byte holds three states: 0 means null, 1 means true, and any other value means
        // false. The 2 written for false therefore reads back as false.
        byte tmpActiveStatus = in.readByte();
        activeStatus = tmpActiveStatus == 0 ? null : tmpActiveStatus == 1;
        if (in.readByte() == 0) {
            deliveryCharge = null;
        } else {
            deliveryCharge = in.readDouble();
        }
        if (in.readByte() == 0) {
            editedBy = null;
        } else {
            editedBy = in.readInt();
        }
    }

    /**
     * Android uses this to rebuild instances from a Parcel. newArray returns an array of the
     * requested size with every slot null.
     */
    public static final Parcelable.Creator<AreaMaster> CREATOR = new Parcelable.Creator<AreaMaster>() {
        @Override
        public AreaMaster createFromParcel(Parcel in) {
            return new AreaMaster(in);
        }

        @Override
        public AreaMaster[] newArray(int size) {
            return new AreaMaster[size];
        }
    };

    public Integer getAreaID() {
        return areaID;
    }

    public void setAreaID(Integer areaID) {
        this.areaID = areaID;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaNameArabic() {
        return areaNameArabic;
    }

    public void setAreaNameArabic(String areaNameArabic) {
        this.areaNameArabic = areaNameArabic;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public Boolean getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(Boolean activeStatus) {
        this.activeStatus = activeStatus;
    }

    public Double getDeliveryCharge() {
        return deliveryCharge;
    }

    public void setDeliveryCharge(Double deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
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
        // Each nullable Integer or Double is written as a marker byte, followed by the value only
        // when one is present. A null costs one byte, and the marker tells the reader whether to
        // read further.
        if (areaID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(areaID);
        }
        dest.writeString(areaName);
        dest.writeString(areaNameArabic);
        if (createdBy == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(createdBy);
        }
        // Encodes null as 0, true as 1 and false as 2, fitting a nullable Boolean into one byte.
        dest.writeByte((byte) (activeStatus == null ? 0 : activeStatus ? 1 : 2));
        if (deliveryCharge == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(deliveryCharge);
        }
        if (editedBy == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(editedBy);
        }
    }

    @Override
    public int getItemType() {
        return POS_MASTER_AREA;
    }

    @Override
    public int getItemId() {
        // Unboxes areaID, so a null areaID throws a NullPointerException here.
        return getAreaID();
    }

    @NotNull
    @Override
    public String getSpinnerText() {
        return this.areaName;
    }

    @NotNull
    @Override
    public String getSpinnerArabicText() {
        return this.areaNameArabic;
    }

    @Override
    public int getType() {
        // Only an explicit true gives 1; false and null both give 0.
        return (activeStatus != null && activeStatus) ? 1 : 0;
    }

    @Override
    public boolean selectionStatus() {
        // Here null counts as selectable, so an area with no flag returns true even though getType
        // reports 0 for it.
        return activeStatus == null || activeStatus;
    }
}
