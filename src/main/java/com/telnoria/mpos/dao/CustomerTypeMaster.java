/*
 * Holds one customer type record, made up of its id, two display names, an active flag and
 * created/edited audit fields, and presents it through PosMasterItemType as a selectable master
 * item. The Parcel constructor and writeToParcel serialise the fields in one fixed order, and
 * CREATOR calls that constructor to rebuild instances. The interface methods derive spinner text
 * from the two names, and both the type code and the selection state from activeStatus. The two
 * methods treat a null activeStatus differently.
 */
package com.telnoria.mpos.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.telnoria.mpos.interfaces.PosMasterItemType;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

public class CustomerTypeMaster implements PosMasterItemType {

    /**
     * Rebuilds instances through the protected Parcel constructor; newArray only allocates an
     * empty array of the requested size.
     */
    public static final Parcelable.Creator<CustomerTypeMaster> CREATOR = new Parcelable.Creator<CustomerTypeMaster>() {
        @Override
        public CustomerTypeMaster createFromParcel(Parcel in) {
            return new CustomerTypeMaster(in);
        }

        @Override
        public CustomerTypeMaster[] newArray(int size) {
            return new CustomerTypeMaster[size];
        }
    };
    private Integer customerTypeID;
    private String customerType;
    private String customerTypeAName;
    private Boolean activeStatus;
    private Integer createdBy;
    private Date createdDatetime;
    private Integer editedBy;
    private Date editedDatetime;

    public CustomerTypeMaster() {

    }

    public CustomerTypeMaster(Integer customerTypeID, String customerType, String customerTypeAName, Boolean activeStatus, Integer createdBy, Date createdDatetime, Integer editedBy, Date editedDatetime) {
        this.customerTypeID = customerTypeID;
        this.customerType = customerType;
        this.customerTypeAName = customerTypeAName;
        this.activeStatus = activeStatus;
        this.createdBy = createdBy;
        this.createdDatetime = createdDatetime;
        this.editedBy = editedBy;
        this.editedDatetime = editedDatetime;
    }

    /**
     * Must read the fields in exactly the order writeToParcel writes them. Each nullable Integer
     * is preceded by a presence byte: 0 means null and no int follows, any other value means an
     * int follows.
     */
    protected CustomerTypeMaster(Parcel in) {
        if (in.readByte() == 0) {
            customerTypeID = null;
        } else {
            customerTypeID = in.readInt();
        }
        customerType = in.readString();
        customerTypeAName = in.readString();
        // 0 = null, 1 = true, 2 = false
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null Integer is written as the single byte 0, and a non-null one as byte 1 followed by
        // the int. For example, id 7 is written as bytes 1 then int 7.
        if (customerTypeID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(customerTypeID);
        }
        dest.writeString(customerType);
        dest.writeString(customerTypeAName);
        // Encodes the tri-state Boolean in one byte: null as 0, true as 1, false as 2. The reader
        // maps 0 to null and treats only 1 as true.
        dest.writeByte((byte) (activeStatus == null ? 0 : activeStatus ? 1 : 2));
        if (createdBy == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(createdBy);
        }
        if (editedBy == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(editedBy);
        }
    }

    public Integer getCustomerTypeID() {
        return customerTypeID;
    }

    public void setCustomerTypeID(Integer customerTypeID) {
        this.customerTypeID = customerTypeID;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getCustomerTypeAName() {
        return customerTypeAName;
    }

    public void setCustomerTypeAName(String customerTypeAName) {
        this.customerTypeAName = customerTypeAName;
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
    public int getItemType() {
        return POS_MASTER_CUSTOMER_TYPE;
    }

    @Override
    public int getItemId() {
        // Unboxes customerTypeID, so calling this while the id is null throws a
        // NullPointerException.
        return customerTypeID;
    }

    @NotNull
    @Override
    public String getSpinnerText() {
        return customerType;
    }

    @NotNull
    @Override
    public String getSpinnerArabicText() {
        return customerTypeAName;
    }

    @Override
    public int getType() {
        // Returns 1 only when activeStatus is Boolean.TRUE; both false and null give 0.
        return activeStatus != null && activeStatus ? 1 : 0;
    }

    @Override
    public boolean selectionStatus() {
        // Unlike getType, this treats a null activeStatus as selectable. Only an explicit false
        // returns false, so null gives type 0 here but still counts as selected.
        return activeStatus == null || activeStatus;
    }
}
