/*
 * Holds one sub-item record with the same layout as SubHeader but without pricingStatus. It is
 * filled from JSON through its @SerializedName keys and built field by field through the full
 * constructor. It is copied across an Android Parcel by writeToParcel and the Parcel constructor,
 * which must keep the same field order. All fields are boxed so each can be null, and the parcel
 * format records that null explicitly. The closing overrides present the record to list and
 * spinner code, keyed by subitemid, labelled by its English or Arabic name and classified by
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

public class SubItem implements SortedListAdapter.ViewModel, PosMasterItemType {
    /**
     * Created with no initial value, so it holds null until something sets it.
     */
    public final ObservableField<Boolean> isSelected = new ObservableField<>();
    public boolean selectionStatus = false;
    @SerializedName("id")
    private Long id;
    @SerializedName("subitemid")
    private Integer subitemid;
    @SerializedName("subitemAname")
    public String subitemAname;
    @SerializedName("subitemEname")
    public String subitemEname;
    @SerializedName("activeStatus")
    private Boolean activeStatus;
    private Integer createdBy;
    private Date createdDatetime;
    private Integer editedBy;
    private Date editedDatetime;

    /**
     * Rebuilds instances through the protected Parcel constructor; newArray only allocates an
     * array whose slots are all null.
     */
    public static final Parcelable.Creator<SubItem> CREATOR = new Parcelable.Creator<SubItem>() {
        @Override
        public SubItem createFromParcel(Parcel source) {
            return new SubItem(source);
        }

        @Override
        public SubItem[] newArray(int size) {
            return new SubItem[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them. A presence byte of 0 before
     * each nullable number means null; otherwise the value follows. Changing the order on one side
     * only misaligns every later field.
     */
    protected SubItem(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        if (in.readByte() == 0) {
            subitemid = null;
        } else {
            subitemid = in.readInt();
        }
        subitemAname = in.readString();
        subitemEname = in.readString();
        // Three-state byte: 0 restores null, 1 gives true, and any other value, normally 2, gives
        // false.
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
            // Rebuilt from epoch milliseconds, so the Date carries the same instant it was written
            // with.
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
     * Sets only the local key; with activeStatus null, getType gives 0 and selectionStatus gives
     * true.
     */
    public SubItem(Long id) {
        this.id = id;
    }

    /**
     * Assigns every field as given, in the same order as the columns of the matching sub-item
     * table layout, with no validation.
     */
    public SubItem(Long id, Integer subitemid, String subitemAname, String subitemEname, Boolean activeStatus, Integer createdBy, Date createdDatetime, Integer editedBy, Date editedDatetime) {
        this.id = id;
        this.subitemid = subitemid;
        this.subitemAname = subitemAname;
        this.subitemEname = subitemEname;
        this.activeStatus = activeStatus;
        this.createdBy = createdBy;
        this.createdDatetime = createdDatetime;
        this.editedBy = editedBy;
        this.editedDatetime = editedDatetime;
    }

    /**
     * Constructor with required elements.
     */
    public SubItem(String subitemAName, String subitemEName, Boolean actStatus, Integer crBy) {
        this.subitemAname = subitemAName;
        this.subitemEname = subitemEName;
        this.activeStatus = actStatus;
        this.createdBy = crBy;
        // Stamps creation with the device's current time. id, subitemid and the edit fields stay
        // null.
        this.createdDatetime = Calendar.getInstance().getTime();
    }

    public SubItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nullable number is written as a 0 byte alone for null, or a 1 byte followed by the
        // value.
        if (id == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(id);
        }
        if (subitemid == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(subitemid);
        }
        dest.writeString(subitemAname);
        dest.writeString(subitemEname);
        // Writes 0, 1 or 2 for null, true or false, so null is kept distinct from false after
        // unparcelling.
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

    public Integer getSubitemid() {
        return subitemid;
    }

    public void setSubitemid(Integer subitemid) {
        this.subitemid = subitemid;
    }

    public String getSubitemAname() {
        return subitemAname;
    }

    public void setSubitemAname(String subitemAName) {
        this.subitemAname = subitemAName;
    }

    public String getSubitemEname() {
        return subitemEname;
    }

    public void setSubitemEname(String subitemEname) {
        this.subitemEname = subitemEname;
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
        // Unboxes subitemid, which must be non-null here, or a NullPointerException is thrown.
        return getSubitemid();
    }

    @Override
    public int getItemType() {
        return POS_MASTER_SUBITEM_TYPE;
    }

    @Override
    public @NotNull String getSpinnerText() {
        // Returns the English name as stored; the Arabic name is served separately by
        // getSpinnerArabicText.
        return subitemEname;
    }

    @Override
    public @NotNull String getSpinnerArabicText() {
        return subitemAname;
    }

    @Override
    public int getType() {
        // Only an activeStatus of exactly true gives 1; null and false both give 0.
        return activeStatus != null && activeStatus ? 1 : 0;
    }

    @Override
    public boolean selectionStatus() {
        // A null activeStatus counts as selected here even though getType reports it as 0. The
        // selectionStatus field is not consulted.
        return activeStatus != null ? activeStatus : true;
    }
}
