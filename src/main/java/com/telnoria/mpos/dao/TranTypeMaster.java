/*
 * Model for one transaction type: its IDs, code, English and Arabic names, service charge, order
 * index, active flag and audit fields. The same object serves several roles. It is a
 * SortedListAdapter.ViewModel with an observable selection flag, a Parcelable for passing between
 * Android components, and a source of item IDs and spinner labels for sales-report and master-data
 * screens. Parceling carries only part of the state. Nulls become 0, "" or false along the way,
 * and other fields come back null.
 */
package com.telnoria.mpos.dao;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ObservableBoolean;

import com.telnoria.mpos.adapter.SortedListAdapter;
import com.telnoria.mpos.interfaces.PosMasterItemType;
import com.telnoria.mpos.interfaces.SalesReportFunc;
import com.telnoria.mpos.view.activity.SalesReports;

import java.util.Calendar;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

/**
 * Fields are public and also have getters and setters, so code can bypass getServiceCharge's null
 * handling by reading the field directly.
 */
public class TranTypeMaster implements SortedListAdapter.ViewModel, Parcelable, SalesReportFunc, PosMasterItemType {
    public Long id;
    /**
     * Starts at 0.0, but the full constructor and setServiceCharge can still set it to null.
     */
    public Double serviceCharge = 0.0;
    public Integer tranTypeCode;
    public Integer tranTypeID;
    public Integer tranTypeNatureID;
    public String tranTypeName;
    public String tranTypeAName;
    public Boolean activeStatus;
    public Integer createdBy;
    public Date createdDatetime;
    public Integer orderIndex;
    public Integer editedBy;
    public Date editedDatetime;
    /**
     * Observable so bound views refresh when selection toggles. It is not written to the parcel,
     * so a parceled copy always starts unselected.
     */
    public ObservableBoolean isSelected = new ObservableBoolean(false);

    public TranTypeMaster() {
    }

    public TranTypeMaster(Long id) {
        this.id = id;
    }

    public TranTypeMaster(Long id, Double serviceCharge, Integer tranTypeCode, Integer tranTypeID, Integer tranTypeNatureID, Integer orderIndex, String tranTypeName, String tranTypeAName, Boolean activeStatus, Integer createdBy, Date createdDatetime, Integer editedBy, Date editedDatetime) {
        this.id = id;
        this.serviceCharge = serviceCharge;
        this.tranTypeCode = tranTypeCode;
        this.tranTypeID = tranTypeID;
        this.tranTypeNatureID = tranTypeNatureID;
        this.orderIndex = orderIndex;
        this.tranTypeName = tranTypeName;
        this.tranTypeAName = tranTypeAName;
        this.activeStatus = activeStatus;
        this.createdBy = createdBy;
        this.createdDatetime = createdDatetime;
        this.editedBy = editedBy;
        this.editedDatetime = editedDatetime;
    }

    /**
     * Leaves id, tranTypeID, tranTypeCode and orderIndex null and stamps createdDatetime with the
     * current device time.
     */
    public TranTypeMaster(Integer tranTypeNatureID, String tranTypeName, String tranTypeAName, Boolean activeStatus, Integer createdBy) {
        this.tranTypeNatureID = tranTypeNatureID;
        this.tranTypeName = tranTypeName;
        this.tranTypeAName = tranTypeAName;
        this.activeStatus = activeStatus;
        this.createdBy = createdBy;
        this.createdDatetime = Calendar.getInstance().getTime();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Never returns null: a null charge reads as 0.0.
     */
    public Double getServiceCharge() {
        if (serviceCharge == null) {
            return 0.0;
        } else {
            return serviceCharge;
        }
    }

    public void setServiceCharge(Double serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public Integer getTranTypeCode() {
        return tranTypeCode;
    }

    public void setTranTypeCode(Integer tranTypeCode) {
        this.tranTypeCode = tranTypeCode;
    }

    public Integer getTranTypeID() {
        return tranTypeID;
    }

    public void setTranTypeID(Integer tranTypeID) {
        this.tranTypeID = tranTypeID;
    }

    public Integer getTranTypeNatureID() {
        return tranTypeNatureID;
    }

    public void setTranTypeNatureID(Integer tranTypeNatureID) {
        this.tranTypeNatureID = tranTypeNatureID;
    }

    public String getTranTypeName() {
        return tranTypeName;
    }

    public void setTranTypeName(String tranTypeName) {
        this.tranTypeName = tranTypeName;
    }

    public String getTranTypeAName() {
        return tranTypeAName;
    }

    public void setTranTypeAName(String tranTypeAName) {
        this.tranTypeAName = tranTypeAName;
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

    public Integer getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(Integer orderIndex) {
        this.orderIndex = orderIndex;
    }

    /**
     * Reads in exactly the order writeToParcel writes, so the two must change together.
     * orderIndex, createdBy, editedBy and both dates are not carried and stay null. A null id or
     * ID written as 0 comes back as 0, not null, and a null activeStatus comes back false.
     */
    public TranTypeMaster(Parcel parcel) {
        id = parcel.readLong();
        tranTypeCode = parcel.readInt();
        tranTypeID = parcel.readInt();
        tranTypeNatureID = parcel.readInt();
        tranTypeName = parcel.readString();
        tranTypeAName = parcel.readString();
        serviceCharge = parcel.readDouble();
        activeStatus = parcel.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Parcels cannot hold a null primitive, so each null is written as a default (0, "" or
        // false). This is why a round trip does not preserve nulls.
        parcel.writeLong((id == null) ? 0 : id);
        parcel.writeInt((tranTypeCode == null) ? 0 : tranTypeCode);
        parcel.writeInt((tranTypeID == null) ? 0 : tranTypeID);
        parcel.writeInt((tranTypeNatureID == null) ? 0 : tranTypeNatureID);
        parcel.writeString((tranTypeName == null) ? "" : tranTypeName);
        parcel.writeString((tranTypeAName == null) ? "" : tranTypeAName);
        parcel.writeDouble((serviceCharge == null) ? 0 : serviceCharge);
        parcel.writeInt((activeStatus != null && activeStatus) ? 1 : 0);
    }

    /**
     * Android uses this to rebuild objects through the Parcel constructor.
     */
    public static final Parcelable.Creator<TranTypeMaster> CREATOR = new Parcelable.Creator<TranTypeMaster>() {
        @Override
        public TranTypeMaster createFromParcel(Parcel source) {
            return new TranTypeMaster(source);
        }

        @Override
        public TranTypeMaster[] newArray(int size) {
            return new TranTypeMaster[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public SalesReports.SALESREPORTFUNCTYPE getReportType() {
        return SalesReports.SALESREPORTFUNCTYPE.TRANSTYPE;
    }

    @Override
    public int getItemId() {
        // Unboxes tranTypeID, so it requires a non-null ID and throws NullPointerException
        // otherwise.
        return getTranTypeID();
    }

    @NotNull
    @Override
    public String getSpinnerText() {
        return tranTypeName;
    }

    @NotNull
    @Override
    public String getSpinnerArabicText() {
        return tranTypeAName;
    }

    @Override
    public int getItemType() {
        return POS_MASTER_TRANTYPE;
    }

    @Override
    public int getType() {
        // Returns 1 only when activeStatus is true; both false and null give 0.
        return (activeStatus != null && activeStatus) ? 1 : 0;
    }

    @Override
    public boolean selectionStatus() {
        // Treats null as selected, unlike getType. For example, with activeStatus null, getType
        // returns 0 while selectionStatus returns true.
        return activeStatus == null || activeStatus;
    }
}
