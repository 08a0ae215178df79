/*
 * Holds one link row with a group id, a sub-item id, a subheader id and a sales rate, plus the
 * same audit fields as Group2, and appears in the POS master list as a POS_MASTER_MODIFIER item.
 * Gson fills the annotated fields by their serialized names. In the parcel format each nullable
 * field is preceded by a presence byte, and activeStatus is a single three-state byte. The Parcel
 * constructor must read the fields back in the exact order writeToParcel writes them. Selection
 * and view type are derived from activeStatus, and the list item id from the id field.
 */
package com.telnoria.mpos.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.telnoria.mpos.adapter.SortedListAdapter;
import com.telnoria.mpos.interfaces.PosMasterItemType;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

public class GroupSubitemLink implements SortedListAdapter.ViewModel , PosMasterItemType {


    /**
     * Row key, public unlike the other fields; getItemId requires it to be non-null.
     */
    @SerializedName("id")
    public Long id;

    @SerializedName("groupId")
    private Integer groupId;

    @SerializedName("myAutoID")
    private Integer myAutoID;

    @SerializedName("salesRate")
    private Double salesRate;

    @SerializedName("subItemId")
    private Integer subItemId;

    @SerializedName("subheaderId")
    private Integer subheaderId;

    @SerializedName("activeStatus")
    private Boolean activeStatus;

    /**
     * The audit fields have no SerializedName, so Gson matches them by their Java field names.
     */
    private Integer createdBy;

    /**
     * Neither date field is written to the parcel, so both are null on an object rebuilt from one.
     */
    private Date createdDatetime;

    private Integer editedBy;

    private Date editedDatetime;

    public GroupSubitemLink() {
    }

    public GroupSubitemLink(Long id) {
        this.id = id;
    }

    /**
     * Sets every field in the order id, groupId, myAutoID, salesRate, subItemId, subheaderId,
     * activeStatus, then the four audit fields.
     */
    public GroupSubitemLink(Long id, Integer groupId, Integer myAutoID, Double salesRate, Integer subItemId,
                            Integer subheaderId, Boolean activeStatus, Integer createdBy, Date createdDatetime, Integer editedBy,
                            Date editedDatetime) {
        this.id = id;
        this.groupId = groupId;
        this.myAutoID = myAutoID;
        this.salesRate = salesRate;
        this.subItemId = subItemId;
        this.subheaderId = subheaderId;
        this.activeStatus = activeStatus;
        this.createdBy = createdBy;
        this.createdDatetime = createdDatetime;
        this.editedBy = editedBy;
        this.editedDatetime = editedDatetime;
    }


   /**
    * Leaves id, groupId, myAutoID, activeStatus and the audit fields null. With activeStatus null
    * the item counts as selected and getType gives 1, while getItemId throws until id is set.
    */
   public GroupSubitemLink( Double salesRate, Integer subItemId, Integer subheaderId) {

        this.salesRate = salesRate;
        this.subItemId = subItemId;
        this.subheaderId = subheaderId;
    }

    /**
     * Reads each nullable field as a presence byte, where 0 means null and any other value means
     * the field's data follows. For example, a groupId of 7 arrives as byte 1 then int 7, while a
     * null groupId is the single byte 0. One missing or extra read shifts every later field.
     */
    protected GroupSubitemLink(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        if (in.readByte() == 0) {
            groupId = null;
        } else {
            groupId = in.readInt();
        }
        if (in.readByte() == 0) {
            myAutoID = null;
        } else {
            myAutoID = in.readInt();
        }
        if (in.readByte() == 0) {
            salesRate = null;
        } else {
            salesRate = in.readDouble();
        }
        if (in.readByte() == 0) {
            subItemId = null;
        } else {
            subItemId = in.readInt();
        }
        if (in.readByte() == 0) {
            subheaderId = null;
        } else {
            subheaderId = in.readInt();
        }
        // Any byte other than 0 and 1, including the 2 written for false, decodes as false.
        byte tmpActiveStatus = in.readByte();
        activeStatus = tmpActiveStatus == 0 ? null : tmpActiveStatus == 1;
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

    /**
     * The Parcel constructor is protected, so CREATOR is the public way to rebuild instances and
     * arrays from a parcel.
     */
    public static final Parcelable.Creator<GroupSubitemLink> CREATOR = new Parcelable.Creator<GroupSubitemLink>() {
        @Override
        public GroupSubitemLink createFromParcel(Parcel in) {
            return new GroupSubitemLink(in);
        }

        @Override
        public GroupSubitemLink[] newArray(int size) {
            return new GroupSubitemLink[size];
        }
    };

    /**
     * Writes nine of the eleven fields; the two dates are left out, and the Parcel constructor
     * does not read them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(id);
        }
        if (groupId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(groupId);
        }
        if (myAutoID == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(myAutoID);
        }
        if (salesRate == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(salesRate);
        }
        if (subItemId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(subItemId);
        }
        if (subheaderId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(subheaderId);
        }
        // 0 = null, 1 = true, 2 = false
        dest.writeByte((byte) (activeStatus == null ? 0 : activeStatus ? 1 : 2));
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

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getGroupId() {
        return this.groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public Integer getMyAutoID() {
        return this.myAutoID;
    }

    public void setMyAutoID(Integer myAutoID) {
        this.myAutoID = myAutoID;
    }

    public Double getSalesRate() {
        return this.salesRate;
    }

    public void setSalesRate(Double salesRate) {
        this.salesRate = salesRate;
    }

    public Integer getSubItemId() {
        return this.subItemId;
    }

    public void setSubItemId(Integer subItemId) {
        this.subItemId = subItemId;
    }

    public Integer getSubheaderId() {
        return this.subheaderId;
    }

    public void setSubheaderId(Integer subheaderId) {
        this.subheaderId = subheaderId;
    }

    public Boolean getActiveStatus() {
        return this.activeStatus;
    }

    public void setActiveStatus(Boolean activeStatus) {
        this.activeStatus = activeStatus;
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
        return POS_MASTER_MODIFIER;
    }

    /**
     * Null counts as selected; only an explicit false deselects the item.
     */
    @Override
    public boolean selectionStatus() {
        return (activeStatus == null) ? true : activeStatus;
    }

    /**
     * Narrows the Long id to int, so a null id throws NullPointerException, and an id past the int
     * range wraps; for example, 2147483648 becomes -2147483648.
     */
    @Override
    public int getItemId() {
        return getId().intValue();
    }

    /**
     * Returns 0 only when activeStatus is explicitly false; true and null both give 1, in line
     * with selectionStatus.
     */
    @Override
    public int getType() {
        return ((activeStatus != null) && !activeStatus) ? 0 : 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NotNull
    @Override
    public String getSpinnerText() {
        return null;
    }

    @NotNull
    @Override
    public String getSpinnerArabicText() {
        return null;
    }
}
