/*
 * Holds a discount record that Gson fills from JSON, that is passed between Android components as
 * a Parcelable, and that views bind to through isSelected. writeToParcel and the Parcel
 * constructor carry only ID, code, name, value and status, in that fixed order. Nulls among those
 * five are sent as default values.
 */
package com.telnoria.mpos.dao;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ObservableBoolean;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Discount implements Parcelable {

    /**
     * Rebuilds instances through the Parcel constructor, which must read fields in the same order
     * writeToParcel wrote them.
     */
    public static final Parcelable.Creator<Discount> CREATOR = new Parcelable.Creator<Discount>() {
        @Override
        public Discount createFromParcel(Parcel source) {
            return new Discount(source);
        }

        @Override
        public Discount[] newArray(int size) {
            return new Discount[size];
        }
    };
    @SerializedName("discountID")
    private Integer discountID;
    @SerializedName("discountCode")
    private Integer discountCode;
    @SerializedName("discountName")
    private String discountName;
    @SerializedName("discountValue")
    private Double discountValue;
    @SerializedName("activeStatus")
    private Boolean activeStatus;
    /**
     * These audit fields have no SerializedName and are not written to a Parcel, so a copy
     * received through a Parcel has them null.
     */
    private Integer createdBy;
    private Date createdDatetime;
    private Integer editedBy;
    private Date editedDatetime;

    /**
     * Observable, so bound views update when it changes. It starts false and is not parcelled, so
     * a copy received through a Parcel is unselected.
     */
    public final ObservableBoolean isSelected = new ObservableBoolean(false);

    public Discount() {

    }

    /**
     * Reads in the same order writeToParcel writes: ID, code, name, value, status. Fields come
     * back as the defaults that were sent for nulls, never as null; for example, a null
     * discountValue arrives as 0.0.
     */
    public Discount(Parcel parcel) {
        discountID = parcel.readInt();
        discountCode = parcel.readInt();
        discountName = parcel.readString();
        discountValue = parcel.readDouble();
        // Any non-zero int becomes true; a status written as 0 reads back as false.
        activeStatus = parcel.readInt() != 0;
    }

    public Discount(Integer discountID, Integer discountCode, String discountName, Double discountValue, Boolean activeStatus, Integer createdBy, Date createdDatetime, Integer editedBy, Date editedDatetime) {
        this.discountID = discountID;
        this.discountCode = discountCode;
        this.discountName = discountName;
        this.discountValue = discountValue;
        this.activeStatus = activeStatus;
        this.createdBy = createdBy;
        this.createdDatetime = createdDatetime;
        this.editedBy = editedBy;
        this.editedDatetime = editedDatetime;
    }

    public Integer getDiscountID() {
        return discountID;
    }

    public void setDiscountID(Integer discountID) {
        this.discountID = discountID;
    }

    public Integer getDiscountCode() {
        return discountCode;
    }

    public void setDiscountCode(Integer discountCode) {
        this.discountCode = discountCode;
    }

    public String getDiscountName() {
        return discountName;
    }

    public void setDiscountName(String discountName) {
        this.discountName = discountName;
    }

    public Double getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(Double discountValue) {
        this.discountValue = discountValue;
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
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeInt takes a primitive, so null numbers are written as 0; a null discountID
        // therefore arrives as 0, not null.
        dest.writeInt(this.discountID == null ? 0 : this.discountID);
        dest.writeInt(this.discountCode == null ? 0 : this.discountCode);
        // A null name is sent as an empty string, so the name is never null on arrival.
        dest.writeString(this.discountName == null ? "" : this.discountName);
        dest.writeDouble(this.discountValue == null ? 0 : this.discountValue);
        // Null and false are both written as 0, so the receiver cannot tell them apart and reads
        // false.
        dest.writeInt(this.activeStatus == null ? 0 : this.activeStatus ? 1 : 0);
    }
}
