/*
 * Holds one row of the GROUP2 table and lets that same object act as a sorted-list row, a spinner
 * entry with English and Arabic text, a SUBGROUP sales-report source and a sub group POS master
 * item. Gson fills the annotated fields by their serialized names. Group2Dao fills all ten
 * persisted fields through the full constructor or the setters. Android parcelling carries only
 * six of them: id, both group ids, both names and the active flag. bgColor and isSelected are view
 * state that neither the parcel nor the DAO touches.
 */
package com.telnoria.mpos.dao;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ObservableBoolean;

import com.telnoria.mpos.adapter.SortedListAdapter;
import com.telnoria.mpos.interfaces.PosMasterItemType;
import com.telnoria.mpos.interfaces.SalesReportFunc;
import com.telnoria.mpos.interfaces.SpinnerType;
import com.telnoria.mpos.misc.CommonItemType;
import com.telnoria.mpos.view.activity.SalesReports;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

/**
 * Entity mapped to table "GROUP2".
 */
public class Group2  implements SortedListAdapter.ViewModel, Parcelable, SpinnerType, SalesReportFunc, CommonItemType, PosMasterItemType {
    /**
     * Row display colour, kept only in memory: writeToParcel skips it and Group2Dao has no column
     * for it.
     */
    public int bgColor = 0;
    /**
     * Observable selection flag for data binding, false for each new instance; like bgColor it is
     * neither parcelled nor stored.
     */
    public ObservableBoolean isSelected = new ObservableBoolean(false);

    /**
     * Returns -1 for every instance whatever its fields hold.
     */
    @Override
    public int getType() {
        return -1;
    }
    /**
     * Must read fields in exactly the order writeToParcel writes them, or every later value shifts
     * into the wrong field. The four audit fields are not in the parcel, so they stay null here.
     */
    public Group2(Parcel in) {
        id = in.readLong();
        group1id = in.readInt();
        group2id = in.readInt();
        group2Aname = in.readString();
        group2Ename = in.readString();
        // The flag comes back as a plain boolean, so a null activeStatus, written as 0, returns as
        // false, and selectionStatus then gives false rather than its null default of true.
        activeStatus = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // null values are written as 0 / empty string
        dest.writeLong(id == null ? 0L : id);
        dest.writeInt(group1id == null ? 0 : group1id);
        dest.writeInt(group2id == null ? 0 : group2id);
        dest.writeString(group2Aname == null ? "" : group2Aname);
        dest.writeString(group2Ename == null ? "" : group2Ename);
        dest.writeInt(activeStatus != null && activeStatus ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild single objects through the Parcel constructor and allocate typed
     * arrays.
     */
    public static final Creator<Group2> CREATOR = new Creator<Group2>() {
        @Override
        public Group2 createFromParcel(Parcel in) {
            return new Group2(in);
        }

        @Override
        public Group2[] newArray(int size) {
            return new Group2[size];
        }
    };

    /**
     * Builds a group that has not been saved yet, with id and group2id still null. Group2Dao sets
     * id when the group is inserted, and getItemId needs group2id to be set first.
     */
    public Group2(int group1id, String group2Aname, String group2Ename, Boolean activeStatus) {
        this.group1id = group1id;
        this.group2Aname = group2Aname;
        this.group2Ename = group2Ename;
        this.activeStatus = activeStatus;
    }
    /**
     * Same as the four-argument form, but also records the creator and stamps createdDatetime with
     * the current time from Calendar.
     */
    public Group2(int group1id, String group2Aname, String group2Ename, Boolean activeStatus, int createdBy) {
        this.group1id = group1id;
        this.group2Aname = group2Aname;
        this.group2Ename = group2Ename;
        this.activeStatus = activeStatus;
        this.createdBy = createdBy;
        this.createdDatetime = Calendar.getInstance().getTime();
    }


    /**
     * Returns group2id, not the database id, unboxed to int, so a null group2id throws
     * NullPointerException.
     */
    @Override
    public int getItemId() {
        return getGroup2id();
    }

    public Group2() {
    }

    public Group2(Long id) {
        this.id = id;
    }

    @SerializedName("id")
    private Long id;
    @SerializedName("group1id")
    private Integer group1id;
    @SerializedName("group2Aname")
    private String group2Aname;
    @SerializedName("group2Ename")
    private String group2Ename;
    @SerializedName("group2id")
    private Integer group2id;
    @SerializedName("activeStatus")
    private Boolean activeStatus;
    private Integer createdBy;
    private java.util.Date createdDatetime;
    private Integer editedBy;
    private java.util.Date editedDatetime;

    /**
     * Used by Group2Dao.readEntity; its arguments follow table columns 0 to 9, so group2id comes
     * after the two names.
     */
    public Group2(Long id, Integer group1id, String group2Aname, String group2Ename, Integer group2id, Boolean activeStatus, Integer createdBy, java.util.Date createdDatetime, Integer editedBy, java.util.Date editedDatetime) {
        this.id = id;
        this.group1id = group1id;
        this.group2Aname = group2Aname;
        this.group2Ename = group2Ename;
        this.group2id = group2id;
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

    public Integer getGroup1id() {
        return group1id;
    }

    public void setGroup1id(Integer group1id) {
        this.group1id = group1id;
    }

    public String getGroup2Aname() {
        return group2Aname;
    }

    public void setGroup2Aname(String group2Aname) {
        this.group2Aname = group2Aname;
    }

    public String getGroup2Ename() {
        return group2Ename;
    }

    public void setGroup2Ename(String group2Ename) {
        this.group2Ename = group2Ename;
    }

    public Integer getGroup2id() {
        return group2id;
    }

    public void setGroup2id(Integer group2id) {
        this.group2id = group2id;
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

    @NotNull
    @Override
    public String getSpinnerText() {
        return group2Ename;
    }

    @NotNull
    @Override
    public String getSpinnerArabicText() {
        return group2Aname;
    }


    @Override
    public SalesReports.SALESREPORTFUNCTYPE getReportType() {
        return SalesReports.SALESREPORTFUNCTYPE.SUBGROUP;
    }


    /**
     * A missing flag counts as selected: null gives true, otherwise the stored value is returned.
     */
    @Override
    public boolean selectionStatus() {
        return (activeStatus == null) ? true : activeStatus;
    }

    @Override
    public int getItemType() {
        return POS_MASTER_SUB_GROUP_TYPE;
    }

}
