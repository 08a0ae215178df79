/*
 * Holds one order source record and serves it to three kinds of callers. OrderSourceMasterDao
 * reads and writes its fields through the getters and setters. Spinner and sales-report code reach
 * it through the PosMasterItemType and SalesReportFunc methods. Android parcelling copies it
 * between components through writeToParcel and the Parcel constructor. Fields are boxed so each
 * can be null: the DAO maps null to SQL NULL, and the parcel code marks it with a leading 0 byte.
 * activeStatus is read three ways: as a nullable Boolean, as selectionStatus (null counts as true)
 * and as getType (null counts as 0).
 */
package com.telnoria.mpos.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.telnoria.mpos.interfaces.PosMasterItemType;
import com.telnoria.mpos.interfaces.SalesReportFunc;
import com.telnoria.mpos.view.activity.SalesReports;

import java.util.Calendar;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

public class OrderSourceMaster implements PosMasterItemType, SalesReportFunc {

    private Long id;
    private Integer orderSourceTypeID;
    private String orderSourceTypeName;
    private String orderSourceTypeAName;
    private Boolean activeStatus;
    private Double serviceCharge;
    private Integer createdBy;
    private Date createdDatetime;
    private Integer editedBy;
    private Date editedDatetime;
    /**
     * UI selection flag. It has no column in OrderSourceMasterDao and is not written to the
     * parcel, so every copy loaded from the database or rebuilt from a parcel starts with it
     * false.
     */
    public boolean isSelected = false;

    @Override
    public boolean selectionStatus() {
        // A null status counts as selected here, while getType maps the same null to 0.
        return activeStatus == null ? true : activeStatus;
    }

    public OrderSourceMaster() {
    }

    public OrderSourceMaster(Long id) {
        this.id = id;
    }

    public OrderSourceMaster(Long id, Integer orderSourceTypeID, String orderSourceTypeName, String orderSourceTypeAName, Boolean activeStatus, Double serviceCharge, Integer createdBy, Date createdDatetime, Integer editedBy, Date editedDatetime) {
        this.id = id;
        this.orderSourceTypeID = orderSourceTypeID;
        this.orderSourceTypeName = orderSourceTypeName;
        this.orderSourceTypeAName = orderSourceTypeAName;
        this.activeStatus = activeStatus;
        this.serviceCharge = serviceCharge;
        this.createdBy = createdBy;
        this.createdDatetime = createdDatetime;
        this.editedBy = editedBy;
        this.editedDatetime = editedDatetime;
    }

    /**
     * For new records. id stays null so the autoincrement key column assigns one on insert, and
     * orderSourceTypeID also stays null. createdDatetime is stamped with the current device time.
     */
    public OrderSourceMaster(String orderSourceTypeName, String orderSourceTypeAName, Boolean activeStatus, Double serviceCharge, Integer createdBy) {
        this.orderSourceTypeName = orderSourceTypeName;
        this.orderSourceTypeAName = orderSourceTypeAName;
        this.activeStatus = activeStatus;
        this.serviceCharge = serviceCharge;
        this.createdBy = createdBy;
        this.createdDatetime = Calendar.getInstance().getTime();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getOrderSourceTypeID() {
        return orderSourceTypeID;
    }

    public void setOrderSourceTypeID(Integer orderSourceTypeID) {
        this.orderSourceTypeID = orderSourceTypeID;
    }

    public String getOrderSourceTypeName() {
        return orderSourceTypeName;
    }

    public void setOrderSourceTypeName(String orderSourceTypeName) {
        this.orderSourceTypeName = orderSourceTypeName;
    }

    public String getOrderSourceTypeAName() {
        return orderSourceTypeAName;
    }

    public void setOrderSourceTypeAName(String orderSourceTypeAName) {
        this.orderSourceTypeAName = orderSourceTypeAName;
    }

    public Boolean getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(Boolean activeStatus) {
        this.activeStatus = activeStatus;
    }

    public Double getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(Double serviceCharge) {
        this.serviceCharge = serviceCharge;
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
        // Unboxes orderSourceTypeID, so calling this while it is null, as after the five-argument
        // constructor, throws NullPointerException.
        return orderSourceTypeID;
    }

    @NotNull
    @Override
    public String getSpinnerText() {
        return orderSourceTypeName;
    }
    @NotNull
    @Override
    public String getSpinnerArabicText() {
        return orderSourceTypeAName;
    }

    @Override
    public int getType() {
        // Gives 1 only for an explicit true; false and null both give 0.
        return activeStatus != null && activeStatus ? 1 : 0;
    }

    @Override
    public SalesReports.SALESREPORTFUNCTYPE getReportType() {
        return SalesReports.SALESREPORTFUNCTYPE.ORDERSOURCE;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Each nullable number is
     * preceded by a flag byte, with 0 meaning null, so the two methods must change together or
     * every later field is misread. A field added to one must be added to the other at the same
     * position.
     */
    protected OrderSourceMaster(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        if (in.readByte() == 0) {
            orderSourceTypeID = null;
        } else {
            orderSourceTypeID = in.readInt();
        }
        orderSourceTypeName = in.readString();
        orderSourceTypeAName = in.readString();
        byte tmpActiveStatus = in.readByte();
        // Decodes the three-state byte: 0 gives null, 1 gives true, and any other value, such as
        // the 2 that writeToParcel uses, gives false.
        activeStatus = tmpActiveStatus == 0 ? null : tmpActiveStatus == 1;
        if (in.readByte() == 0) {
            serviceCharge = null;
        } else {
            serviceCharge = in.readDouble();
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
        // Writes a 1 flag byte before each present value and only a 0 byte for null, so null
        // numbers take one byte and need no placeholder value.
        if (id == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(id);
        }
        if (orderSourceTypeID == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(orderSourceTypeID);
        }
        dest.writeString(orderSourceTypeName);
        dest.writeString(orderSourceTypeAName);
        // Encodes activeStatus in one byte, null as 0, true as 1 and false as 2, so that null
        // survives the round trip instead of collapsing to false.
        dest.writeByte((byte) (activeStatus == null ? 0 : activeStatus ? 1 : 2));
        if (serviceCharge == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(serviceCharge);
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
        return 0;
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to allocate typed arrays for them.
     */
    public static final Parcelable.Creator<OrderSourceMaster> CREATOR = new Parcelable.Creator<OrderSourceMaster>() {
        @Override
        public OrderSourceMaster createFromParcel(Parcel in) {
            return new OrderSourceMaster(in);
        }

        @Override
        public OrderSourceMaster[] newArray(int size) {
            return new OrderSourceMaster[size];
        }
    };

    @Override
    public int getItemType() {
        // Constant from an implemented interface that tags this item as an order source among
        // master item kinds.
        return POS_MASTER_ORDER_SOURCE;
    }
}
