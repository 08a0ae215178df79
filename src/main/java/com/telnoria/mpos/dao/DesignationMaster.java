/*
 * Holds one row of designation data: a name, a department, an active flag, a maximum discount and
 * audit fields. It can be written to and rebuilt from an Android Parcel, and through
 * PosMasterItemType it supplies spinner text and type codes. writeToParcel and the Parcel
 * constructor form a pair that must handle the same fields in the same order, with a presence byte
 * in front of each nullable number. getType and selectionStatus turn the three-state active flag
 * into a type code and a selectable flag.
 */
package com.telnoria.mpos.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.telnoria.mpos.interfaces.PosMasterItemType;

import java.util.Calendar;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

public class DesignationMaster implements PosMasterItemType {

    private Integer designationID;
    private String designationName;
    private Integer departmentID;
    private Boolean activeStatus;
    private Double maxDiscountAllowed;
    private Integer createdBy;
    private Integer editedBy;
    private Date createdDatetime;
    private Date editedDatetime;


    public DesignationMaster(Integer designationID, String designationName,
            Integer departmentID, Boolean activeStatus, Double maxDiscountAllowed,
            Integer createdBy, Date createdDatetime, Integer editedBy,
            Date editedDatetime) {
        this.designationID = designationID;
        this.designationName = designationName;
        this.departmentID = departmentID;
        this.activeStatus = activeStatus;
        this.maxDiscountAllowed = maxDiscountAllowed;
        this.createdBy = createdBy;
        this.createdDatetime = createdDatetime;
        this.editedBy = editedBy;
        this.editedDatetime = editedDatetime;
    }

    public DesignationMaster() {
    }

    /**
     * Stamps createdDatetime with the current time when the object is built; editedBy and
     * editedDatetime stay null.
     */
    public DesignationMaster(Integer designationID, String designationName,
                             Integer departmentID, Boolean activeStatus, Double maxDiscountAllowed, Integer createdBy) {
        this.designationName = designationName;
        this.designationID = designationID;
        this.departmentID = departmentID;
        this.activeStatus = activeStatus;
        this.maxDiscountAllowed = maxDiscountAllowed;
        this.createdBy = createdBy;
        this.createdDatetime = Calendar.getInstance().getTime();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one order without the
     * other shifts every later field.
     */
    protected DesignationMaster(Parcel in) {
        // A leading 0 byte means the field was null and no value follows; any other byte means an
        // int follows.
        if (in.readByte() == 0) {
            designationID = null;
        } else {
            designationID = in.readInt();
        }
        designationName = in.readString();
        if (in.readByte() == 0) {
            departmentID = null;
        } else {
            departmentID = in.readInt();
        }
        // 0 = null, 1 = true, 2 = false
        byte activeStatusVal = in.readByte();
        // For example, false is written as 0x02, which is not 0x00, so it reads as
        // Boolean.valueOf(0x02 == 0x01), which is false.
        activeStatus = activeStatusVal == 0x00 ? null : Boolean.valueOf(activeStatusVal == 0x01);
        if (in.readByte() == 0) {
            maxDiscountAllowed = null;
        } else {
            maxDiscountAllowed = in.readDouble();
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
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a 1 byte and then the value, or only a 0 byte for null, so the reader knows
        // whether a value follows.
        if (designationID == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(designationID);
        }
        // writeString handles null itself, so the name needs no presence byte.
        dest.writeString(designationName);
        if (departmentID == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(departmentID);
        }
        // Uses one byte for all three states instead of a presence byte plus a value.
        dest.writeByte((byte) (activeStatus == null ? 0x00 : activeStatus ? 0x01 : 0x02));
        if (maxDiscountAllowed == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(maxDiscountAllowed);
        }
        if (createdBy == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(createdBy);
        }
        if (editedBy == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(editedBy);
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    /**
     * Parcelable requires this so the platform can rebuild single objects and arrays of them from
     * a parcel.
     */
    public static final Parcelable.Creator<DesignationMaster> CREATOR = new Parcelable.Creator<DesignationMaster>() {
        @Override
        public DesignationMaster createFromParcel(Parcel in) {
            return new DesignationMaster(in);
        }

        @Override
        public DesignationMaster[] newArray(int size) {
            return new DesignationMaster[size];
        }
    };

    public Integer getDesignationID() {
        return this.designationID;
    }

    public void setDesignationID(Integer designationID) {
        this.designationID = designationID;
    }

    public String getDesignationName() {
        return this.designationName;
    }

    public void setDesignationName(String designationName) {
        this.designationName = designationName;
    }

    public Integer getDepartmentID() {
        return this.departmentID;
    }

    public void setDepartmentID(Integer departmentID) {
        this.departmentID = departmentID;
    }

    public Boolean getActiveStatus() {
        return this.activeStatus;
    }

    public void setActiveStatus(Boolean activeStatus) {
        this.activeStatus = activeStatus;
    }

    public Double getMaxDiscountAllowed() {
        return this.maxDiscountAllowed;
    }

    public void setMaxDiscountAllowed(Double maxDiscountAllowed) {
        this.maxDiscountAllowed = maxDiscountAllowed;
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

    @Override
    public int getItemType() {
        // Type code from PosMasterItemType that marks this item as a designation.
        return POS_MASTER_DESIGNATION_TYPE;
    }

    @Override
    public int getItemId() {
        return designationID;
    }

    @NotNull
    @Override
    public String getSpinnerText() {
        return designationName;
    }

    @NotNull
    @Override
    public String getSpinnerArabicText() {
        // Returns the same name as getSpinnerText, since there is no separate Arabic name field.
        return designationName;
    }

    @Override
    public int getType() {
        // Gives 1 only for an active flag of true; false and null both give 0.
        return activeStatus != null && activeStatus ? 1 : 0;
    }

    @Override
    public boolean selectionStatus() {
        // Unlike getType, this treats a null flag as selectable: null and true give true, and only
        // false gives false. For example, a designation with a null status has type 0 yet is still
        // selectable.
        return activeStatus == null || activeStatus;
    }

}
