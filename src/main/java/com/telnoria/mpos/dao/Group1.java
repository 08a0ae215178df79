/*
 * Holds one GROUP1 row, which Group1Dao reads and writes. The same object can cross Android
 * components as a Parcelable and appear in sorted lists, spinners, sales reports and POS master
 * screens through the interfaces it implements. Those interface methods turn nullable fields into
 * plain values: -1 for a missing group1id, empty text for a missing name, and "selected" for a
 * missing activeStatus.
 */
package com.telnoria.mpos.dao;

import android.os.Parcel;
import android.os.Parcelable;
import com.telnoria.mpos.adapter.SortedListAdapter;
import com.telnoria.mpos.interfaces.PosMasterItemType;
import com.telnoria.mpos.interfaces.SalesReportFunc;
import com.telnoria.mpos.interfaces.SpinnerType;
import com.telnoria.mpos.misc.CommonItemType;
import com.telnoria.mpos.view.activity.SalesReports;
import org.jetbrains.annotations.NotNull;

/**
 * Entity mapped to table "GROUP1".
 */
public class Group1 implements SortedListAdapter.ViewModel, Parcelable, SpinnerType, SalesReportFunc, CommonItemType, PosMasterItemType {

    /**
     * Local row key, which Group1Dao sets after insert and which is null until then. It is
     * separate from group1id.
     */
    private Long id;
    /**
     * The number getItemId reports; it is kept apart from the local id and is not the table key.
     */
    private Integer group1id;
    /**
     * Returned by getSpinnerArabicText, with null turned into empty text; group1Ename plays the
     * same part for getSpinnerText.
     */
    private String group1Aname;
    private String group1Ename;
    /**
     * Group1Dao stores this as 1 or 0. A null here counts as selected in selectionStatus.
     */
    private Boolean activeStatus;
    private Integer createdBy;
    private java.util.Date createdDatetime;
    private Integer editedBy;
    private java.util.Date editedDatetime;
    /**
     * View state only; not stored and not parceled.
     */
    public boolean isSelected;

    public Group1() {
    }

    public Group1(Long id) {
        this.id = id;
    }

    /**
     * The parameter order here is the column order in which Group1Dao.readEntity passes values, so
     * the two must change together.
     */
    public Group1(Long id, Integer group1id, String group1Aname, String group1Ename, Boolean activeStatus, Integer createdBy, java.util.Date createdDatetime, Integer editedBy, java.util.Date editedDatetime) {
        this.id = id;
        this.group1id = group1id;
        this.group1Aname = group1Aname;
        this.group1Ename = group1Ename;
        this.activeStatus = activeStatus;
        this.createdBy = createdBy;
        this.createdDatetime = createdDatetime;
        this.editedBy = editedBy;
        this.editedDatetime = editedDatetime;
    }

    /**
     * Leaves id null, so inserting this object through Group1Dao gets a new row id; group1id and
     * the created and edited fields stay null.
     */
    public Group1(String group1Aname, String group1Ename, Boolean activeStatus) {
        this.group1Aname = group1Aname;
        this.group1Ename = group1Ename;
        this.activeStatus = activeStatus;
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

    public String getGroup1Aname() {
        return group1Aname;
    }

    public void setGroup1Aname(String group1Aname) {
        this.group1Aname = group1Aname;
    }

    public String getGroup1Ename() {
        return group1Ename;
    }

    public void setGroup1Ename(String group1Ename) {
        this.group1Ename = group1Ename;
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
     * Called only through CREATOR. The two Date fields come back through Serializable, so they are
     * new Date objects equal to the ones written.
     */
    protected Group1(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        group1id = (Integer) in.readValue(Integer.class.getClassLoader());
        group1Aname = (String) in.readValue(String.class.getClassLoader());
        group1Ename = (String) in.readValue(String.class.getClassLoader());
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
        dest.writeValue(group1id);
        dest.writeValue(group1Aname);
        dest.writeValue(group1Ename);
        dest.writeValue(activeStatus);
        dest.writeValue(createdBy);
        dest.writeValue(createdDatetime);
        dest.writeValue(editedBy);
        dest.writeValue(editedDatetime);
    }

    /**
     * Returns 0 because no file descriptors are written to the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild Group1 objects from a Parcel; newArray
     * supplies typed arrays of the requested size.
     */
    public static final Parcelable.Creator<Group1> CREATOR = new Parcelable.Creator<Group1>() {
        @Override
        public Group1 createFromParcel(Parcel in) {
            return new Group1(in);
        }

        @Override
        public Group1[] newArray(int size) {
            return new Group1[size];
        }
    };

    @Override
    public int getType() {
        // Returns the same value, -1, for every Group1 object.
        return -1;
    }

    @Override
    public int getItemId() {
        // Unboxing a null would throw, so a missing group1id maps to -1; for group1id 7 the result
        // is 7.
        return group1id != null ? group1id : -1;
    }

    @NotNull
    @Override
    public String getSpinnerText() {
        // Never returns null, as @NotNull promises: a null group1Ename shows as empty text.
        return group1Ename != null ? group1Ename : "";
    }

    @NotNull
    @Override
    public String getSpinnerArabicText() {
        return group1Aname != null ? group1Aname : "";
    }

    @Override
    public SalesReports.SALESREPORTFUNCTYPE getReportType() {
        return SalesReports.SALESREPORTFUNCTYPE.GROUP;
    }

    @Override
    public boolean selectionStatus() {
        // A null activeStatus counts as selected, as for Group2.
        return activeStatus == null || activeStatus;
    }

    @Override
    public int getItemType() {
        // An inherited constant, so every Group1 reports the same item type.
        return POS_MASTER_GROUP_TYPE;
    }

}
