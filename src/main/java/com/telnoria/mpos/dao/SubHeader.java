/*
 * Holds one SUB_HEADER row as a mutable record that travels three ways. SubHeaderDao.readEntity
 * builds it from a database cursor through the full constructor. JSON fills it through the
 * @SerializedName keys. It is copied across an Android Parcel by writeToParcel and the Parcel
 * constructor, which must read fields in exactly the order they were written. Every field is a
 * boxed type so each can be null. The closing overrides present the record to list and spinner
 * code, keyed by subheaderid, labelled by its English or Arabic name and classified by
 * activeStatus.
 */
package com.telnoria.mpos.dao;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ObservableField;

import com.telnoria.mpos.adapter.SortedListAdapter;
import com.telnoria.mpos.interfaces.PosMasterItemType;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

/**
 * Entity mapped to table "SUB_HEADER".
 */
public  class SubHeader implements SortedListAdapter.ViewModel, PosMasterItemType {

    /**
     * Rebuilds instances through the protected Parcel constructor; newArray only allocates an
     * array of the requested size whose slots are all null.
     */
    public static final Parcelable.Creator<SubHeader> CREATOR = new Parcelable.Creator<SubHeader>() {
        @Override
        public SubHeader createFromParcel(Parcel in) {
            return new SubHeader(in);
        }

        @Override
        public SubHeader[] newArray(int size) {
            return new SubHeader[size];
        }
    };
    /**
     * Created with no initial value, so it holds null until something sets it.
     */
    public final ObservableField<Boolean> isSelected = new ObservableField<>();
    public boolean selectionStatus = false;

    @SerializedName("id")
    private Long id;

    @SerializedName("subheaderid")
    public Integer subheaderid;

    @SerializedName("subheaderAname")
    private String subheaderAname;

    @SerializedName("subheaderEname")
    private String subheaderEname;

    @SerializedName("pricingStatus")
    private Boolean pricingStatus;

    @SerializedName("activeStatus")
    private Boolean activeStatus;
    private Integer createdBy;
    private Date createdDatetime;
    private Integer editedBy;
    private Date editedDatetime;

    /**
     * Reads fields in the same order writeToParcel writes them. Each nullable number is preceded
     * by a presence byte, where 0 means null and any other value means a value follows. Reordering
     * either method on its own shifts every later read onto the wrong bytes.
     */
    protected SubHeader(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        if (in.readByte() == 0) {
            subheaderid = null;
        } else {
            subheaderid = in.readInt();
        }
        subheaderAname = in.readString();
        subheaderEname = in.readString();
        // Booleans use a three-state byte: 0 is null and 1 is true. Anything else, normally the 2
        // written for false, is read as false.
        byte tmpPricingStatus = in.readByte();
        pricingStatus = tmpPricingStatus == 0 ? null : tmpPricingStatus == 1;
        byte tmpActiveStatus = in.readByte();
        activeStatus = tmpActiveStatus == 0 ? null : tmpActiveStatus == 1;
        if (in.readByte() == 0) {
            createdBy = null;
        } else {
            createdBy = in.readInt();
        }
        if (in.readByte() == 0) {
            createdDatetime = null;
        } else {
            // Dates travel as epoch milliseconds, so a value of 1000 is rebuilt as new Date(1000)
            // with no time zone involved.
            createdDatetime = new Date(in.readLong());
        }
        if (in.readByte() == 0) {
            editedBy = null;
        } else {
            editedBy = in.readInt();
        }
        if (in.readByte() == 0) {
            editedDatetime = null;
        } else {
            editedDatetime = new Date(in.readLong());
        }
    }

    /**
     * Sets only the local key and leaves every other field null, so for such an instance getType
     * gives 0 and selectionStatus gives true.
     */
    public SubHeader(Long id) {
        this.id = id;
    }

    /**
     * Assigns every column as given, with no checks; SubHeaderDao.readEntity calls it with
     * arguments in Properties order.
     */
    public SubHeader(Long id, Integer subheaderid, String subheaderAname, String subheaderEname, Boolean pricingStatus, Boolean activeStatus, Integer createdBy, Date createdDatetime, Integer editedBy, Date editedDatetime) {
        this.id = id;
        this.subheaderid = subheaderid;
        this.subheaderAname = subheaderAname;
        this.subheaderEname = subheaderEname;
        this.pricingStatus = pricingStatus;
        this.activeStatus = activeStatus;
        this.createdBy = createdBy;
        this.createdDatetime = createdDatetime;
        this.editedBy = editedBy;
        this.editedDatetime = editedDatetime;
    }

    /**
     * Constructor with required elements.
     */
    public SubHeader(String subheaderAName, String subheaderEName, Boolean prStatus, Boolean actStatus, Integer crBy) {
        this.subheaderAname = subheaderAName;
        this.subheaderEname = subheaderEName;
        this.pricingStatus = prStatus;
        this.activeStatus = actStatus;
        this.createdBy = crBy;
        // Stamps creation with the device's current time. id, subheaderid and the edit fields stay
        // null until set elsewhere.
        this.createdDatetime = Calendar.getInstance().getTime();
    }

    public SubHeader() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirror of the Parcel constructor: for each nullable number it writes 0 alone for null,
        // or 1 followed by the value.
        if (id == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(id);
        }
        if (subheaderid == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(subheaderid);
        }
        dest.writeString(subheaderAname);
        dest.writeString(subheaderEname);
        // Encodes null, true and false as 0, 1 and 2, so a null pricingStatus survives the round
        // trip instead of becoming false.
        dest.writeByte((byte) (pricingStatus == null ? 0 : pricingStatus ? 1 : 2));
        dest.writeByte((byte) (activeStatus == null ? 0 : activeStatus ? 1 : 2));
        if (createdBy == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(createdBy);
        }
        if (createdDatetime == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            // The Date is flattened to its epoch milliseconds, matching the new Date(readLong())
            // on the reading side.
            dest.writeLong(createdDatetime.getTime());
        }
        if (editedBy == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(editedBy);
        }
        if (editedDatetime == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(editedDatetime.getTime());
        }
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }


    public Integer getSubheaderid() {
        return subheaderid;
    }

    public void setSubheaderid(Integer subheaderid) {
        this.subheaderid = subheaderid;
    }

    public String getSubheaderAname() {
        return subheaderAname;
    }

    public void setSubheaderAname(String subheaderAName) {
        this.subheaderAname = subheaderAName;
    }

    public String getSubheaderEname() {
        return subheaderEname;
    }

    public void setSubheaderEname(String subheaderEname) {
        this.subheaderEname = subheaderEname;
    }

    public Boolean getPricingStatus() {
        return pricingStatus;
    }

    public void setPricingStatus(Boolean pricingStatus) {
        this.pricingStatus = pricingStatus;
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
    public int getItemId() {
        // Unboxes subheaderid, so it must be non-null when this is called, or a
        // NullPointerException is thrown.
        return getSubheaderid();
    }

    @Override
    public int getItemType() {
        return POS_MASTER_SUBHEADER_TYPE;
    }

    @Override
    public @NotNull
    String getSpinnerText() {
        // Returns the English name exactly as stored, with no fallback to the Arabic one.
        return subheaderEname;
    }

    @Override
    public @NotNull
    String getSpinnerArabicText() {
        return subheaderAname;
    }

    @Override
    public int getType() {
        // Gives 1 only when activeStatus is exactly true; null and false both give 0.
        return activeStatus != null && activeStatus ? 1 : 0;
    }

    @Override
    public boolean selectionStatus() {
        // Treats a null activeStatus as selected, so a record with null gives true here while
        // getType gives 0. This method does not read the selectionStatus field.
        return activeStatus != null ? activeStatus : true;
    }
}
