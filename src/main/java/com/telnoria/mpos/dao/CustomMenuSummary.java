/*
 * Represents a custom menu summary with an id, English and Arabic names, creator, creation date
 * and active flag. It can travel between Android components as a Parcelable, and it can act as a
 * spinner entry and as a POS master item. writeToParcel and the Parcel constructor use one fixed
 * field order: id, createdDate, createdBy, summaryName, summaryAName, then activeStatus. Null
 * fields are written as defaults, so a round trip turns them into 0, empty strings or false. The
 * public path field takes part in neither the constructors nor the parcel.
 */
package com.telnoria.mpos.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.telnoria.mpos.interfaces.PosMasterItemType;
import com.telnoria.mpos.interfaces.SpinnerType;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

public class CustomMenuSummary implements Parcelable, SpinnerType, PosMasterItemType {
    private Long id;

    private String summaryName;

    private String summaryAName;

    /**
     * Not written to or read from the Parcel, so path is null after unparceling.
     */
    public String path;

    private Integer createdBy;

    private Date createdDate;

    private Boolean activeStatus;

    public CustomMenuSummary(Long id, String summaryName, String summaryAName, Integer createdBy, Date createdDate,
            Boolean activeStatus) {
        this.id = id;
        this.summaryName = summaryName;
        this.summaryAName = summaryAName;
        this.createdBy = createdBy;
        this.createdDate = createdDate;
        this.activeStatus = activeStatus;
    }

    public CustomMenuSummary() {
    }

    public CustomMenuSummary(Long id) {
        this.id = id;
    }

    /**
     * This constructor takes no id, so id stays null until setId is called.
     */
    public CustomMenuSummary(String summaryName, String summaryAName, Integer createdBy, Date createdDate, Boolean activeStatus) {
        this.id = id;
        this.summaryName = summaryName;
        this.summaryAName = summaryAName;
        this.createdBy = createdBy;
        this.createdDate = createdDate;
        this.activeStatus = activeStatus;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSummaryName() {
        return summaryName;
    }

    public void setSummaryName(String summaryName) {
        this.summaryName = summaryName;
    }

    public String getSummaryAName() {
        return summaryAName;
    }

    public void setSummaryAName(String summaryAName) {
        this.summaryAName = summaryAName;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public Boolean getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(Boolean activeStatus) {
        this.activeStatus = activeStatus;
    }


    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one order without
     * the other mixes up the fields. A null id or createdBy comes back as 0, null names come back
     * as empty strings, and a null activeStatus comes back as false.
     */
    public CustomMenuSummary(Parcel in) {
        this.id = in.readLong();
        long dateLongValue = in.readLong();
        // 0 is read as "no date", so a date exactly at the epoch also comes back as null.
        this.createdDate = dateLongValue==0 ? null : new Date(dateLongValue);
        this.createdBy = in.readInt();
        this.summaryName = in.readString();
        this.summaryAName = in.readString();
        final boolean[] booleans = new boolean[1];
        in.readBooleanArray(booleans);
        this.activeStatus = booleans[0];
    }

    public static final Creator<CustomMenuSummary> CREATOR = new Creator<CustomMenuSummary>() {
        @Override
        public CustomMenuSummary createFromParcel(Parcel in) {
            return new CustomMenuSummary(in);
        }

        @Override
        public CustomMenuSummary[] newArray(int size) {
            return new CustomMenuSummary[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeLong and writeInt take primitives, so each null value is replaced with 0 here. Null
        // strings are replaced with "".
        dest.writeLong(this.id == null ? 0 : this.id);
        dest.writeLong(this.createdDate == null ? 0 : this.createdDate.getTime());
        dest.writeInt(this.createdBy == null ? 0 : this.createdBy);
        dest.writeString(this.summaryName == null ? "" : this.summaryName);
        dest.writeString(this.summaryAName == null ? "" : this.summaryAName);
        final boolean[] booleans = new boolean[1];
        // The flag is sent as a one-element boolean array. A null activeStatus is written as
        // false.
        booleans[0] = this.activeStatus == null ? false : this.activeStatus;
        dest.writeBooleanArray(booleans);
    }

    @Override
    public int getItemType() {
        // Requires a non-null id. intValue keeps only the low 32 bits, so an id of 4294967297
        // gives 1.
        return this.id.intValue();
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public int getItemId() {
        // Same value as getItemType, obtained through the getter. It also needs a non-null id.
        return getId().intValue();
    }

    @NotNull
    @Override
    public String getSpinnerText() {
        return summaryName;
    }

    @NotNull
    @Override
    public String getSpinnerArabicText() {
        return summaryAName;
    }

    @Override
    public boolean selectionStatus() {
        // A null activeStatus counts as selected, and otherwise the stored flag is returned.
        return activeStatus == null ? true : activeStatus;
    }
}
