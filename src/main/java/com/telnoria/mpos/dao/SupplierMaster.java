/*
 * Holds one supplier record (id, English and Arabic names, active flag) that SupplierMasterDao
 * maps to a table row. The spinner and item-list interfaces read it through getSpinnerText,
 * getSpinnerArabicText and selectionStatus. It can also pass between Android components as a
 * Parcel: writeToParcel and the Parcel constructor must keep the same field order, and CREATOR is
 * how Android rebuilds an instance on the receiving side.
 */
package com.telnoria.mpos.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.telnoria.mpos.interfaces.PosMasterItemType;
import com.telnoria.mpos.interfaces.SpinnerType;

import org.jetbrains.annotations.NotNull;

public class SupplierMaster implements SpinnerType,PosMasterItemType{

    /**
     * Row key, null until the DAO inserts the row and writes back the generated rowid.
     */
    private Long id;
    private String supplierEName;
    private String supplierAName;
    /**
     * Boxed so a missing value stays null through storage and parceling; selectionStatus unboxes
     * it, so it must be set before that call.
     */
    private Boolean activeStatus;

    public SupplierMaster() {
    }

    public SupplierMaster(Long id) {
        this.id = id;
    }

    public SupplierMaster(Long id, String supplierEName, String supplierAName) {
        this.id = id;
        this.supplierEName = supplierEName;
        this.supplierAName = supplierAName;
    }

    public SupplierMaster(Long id, String supplierEName, String supplierAName, Boolean activeStatus) {
        this.id = id;
        this.supplierEName = supplierEName;
        this.supplierAName = supplierAName;
        this.activeStatus = activeStatus;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSupplierEName() {
        return supplierEName;
    }

    public void setSupplierEName(String supplierEName) {
        this.supplierEName = supplierEName;
    }

    public String getSupplierAName() {
        return supplierAName;
    }

    public void setSupplierAName(String supplierAName) {
        this.supplierAName = supplierAName;
    }

    public Boolean getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(Boolean activeStatus) {
        this.activeStatus = activeStatus;
    }

    @Override
    public int getType() {
        // Fixed type code shared by every supplier, whatever the instance's fields hold.
        return 11;
    }

    @Override
    public int getItemId() {
        // Requires a non-null id; the long is narrowed to int, so the result equals the id only
        // while the id fits in an int.
        return this.getId().intValue();
    }

    @NotNull
    @Override
    public String getSpinnerText() {
        return this.getSupplierEName();
    }

    @NotNull
    @Override
    public String getSpinnerArabicText() {
        return this.getSupplierAName();
    }

    @Override
    public int getItemType() {
        return this.id.intValue();
    }

    protected SupplierMaster(Parcel in) {
        // Reads must follow the order in writeToParcel: a presence byte, then the id only when
        // that byte is nonzero, then the English and Arabic names, then the active status.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        supplierEName = in.readString();
        supplierAName = in.readString();
        activeStatus = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A presence byte goes before the id because writeLong cannot carry null; the Parcel
        // constructor reads this byte to decide whether a long follows.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(supplierEName);
        dest.writeString(supplierAName);
        // writeValue records a type marker with the value, so a null status survives the round
        // trip, which a primitive write could not do.
        dest.writeValue(activeStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild SupplierMaster objects from a Parcel;
     * it hands each Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<SupplierMaster> CREATOR = new Parcelable.Creator<SupplierMaster>() {
        @Override
        public SupplierMaster createFromParcel(Parcel in) {
            return new SupplierMaster(in);
        }

        @Override
        public SupplierMaster[] newArray(int size) {
            return new SupplierMaster[size];
        }
    };

    @Override
    public boolean selectionStatus() {
        return this.activeStatus;
    }
}
