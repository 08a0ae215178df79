/*
 * Holds one payment entry for the point-of-sale app, with Gson field names on three fields. It is
 * filled from PaymentDao rows through the ten-argument constructor or from an Android Parcel
 * through the Parcel constructor. It also serves as a sales-report entry and as a selectable
 * master item for spinners and lists, deriving its type and selection flags from activeStatus.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, and
 * because nulls are flattened on the way out, a round trip changes some values. amount and
 * isSelected are data-binding holders carried by neither the parcel nor the table.
 */
package com.telnoria.mpos.dao;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableDouble;

import com.telnoria.mpos.interfaces.PosMasterItemType;
import com.telnoria.mpos.interfaces.SalesReportFunc;
import com.telnoria.mpos.view.activity.SalesReports;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

public class Payment implements SalesReportFunc,PosMasterItemType {

    @SerializedName("paymentID")
    public Integer paymentID;

    @SerializedName("paymentName")
    public String paymentName;

    public String paymentAName;

    @SerializedName("paymentAmount")
    public Double  paymentAmount;

    /**
     * These defaults survive only the no-argument and three-argument constructors. The
     * ten-argument constructor, the Parcel constructor and the setters can replace them, including
     * with null.
     */
    public Boolean isCardType = false;

    public Boolean activeStatus = true;

    public Integer createdBy = -1;

    public Date createdDatetime;

    public Integer editedBy = -1;

    public Date editedDatetime;

    /**
     * paidCount, paidDate, cardNo and authCode travel through the parcel but have no column in
     * PaymentDao.
     */
    public int paidCount;

    public Date paidDate;

    public String cardNo;

    public String authCode;

    /**
     * Neither observable is written to the parcel, so a copy made from a Parcel starts with amount
     * 0 and isSelected false.
     */
    public ObservableDouble amount = new ObservableDouble();

    public final ObservableBoolean isSelected = new ObservableBoolean(false);



    public Payment() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later value.
     */
    public Payment(Parcel in) {
        paymentID = in.readInt();
        createdBy = in.readInt();
        editedBy = in.readInt();
        paidCount = in.readInt();
        paymentName = in.readString();
        paymentAName = in.readString();
        cardNo = in.readString();
        authCode = in.readString();
        paymentAmount = in.readDouble();
        byte tmpIsCardType = in.readByte();
        // Byte 0 restores null, 1 restores true, and any other byte (writeToParcel uses 2) gives
        // false.
        isCardType = tmpIsCardType == 0 ? null : tmpIsCardType == 1;
        byte tmpActiveStatus = in.readByte();
        activeStatus = tmpActiveStatus == 0 ? null : tmpActiveStatus == 1;
        // A null date was written as 0, so it comes back as new Date(0), the epoch, not as null.
        createdDatetime = new Date(in.readLong());
        editedDatetime = new Date(in.readLong());
        paidDate = new Date(in.readLong());
    }

    public static final Parcelable.Creator<Payment> CREATOR = new Parcelable.Creator<Payment>() {
        @Override
        public Payment createFromParcel(Parcel in) {
            return new Payment(in);
        }

        @Override
        public Payment[] newArray(int size) {
            return new Payment[size];
        }
    };

    /**
     * The remaining fields keep their declared defaults, e.g. createdBy -1 and activeStatus true.
     */
    public Payment(Integer paymentID,String paymentName,Double paymentAmount){
        this.paymentID=paymentID;
        this.paymentName=paymentName;
        this.paymentAmount=paymentAmount;
    }

    /**
     * Argument order matches PaymentDao's column order, which PaymentDao.readEntity relies on when
     * passing cursor values positionally.
     */
    public Payment(Integer paymentID, String paymentName, String paymentAName, Double paymentAmount, Boolean isCardType, Boolean activeStatus, Integer createdBy, Date createdDatetime, Integer editedBy, Date editedDatetime) {
        this.paymentID = paymentID;
        this.paymentName = paymentName;
        this.paymentAmount = paymentAmount;
        this.isCardType = isCardType;
        this.activeStatus = activeStatus;
        this.createdBy = createdBy;
        this.createdDatetime = createdDatetime;
        this.editedBy = editedBy;
        this.editedDatetime = editedDatetime;
        this.paymentAName = paymentAName;
    }

    public Integer getPaymentID() {
        return paymentID;
    }

    public void setPaymentID(Integer paymentID) {
        this.paymentID = paymentID;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public Double getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(Double paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public Boolean getIsCardType() {
        // A null flag reads as false, so PaymentDao.bindValues never sees null here and stores 0
        // instead of NULL.
        return isCardType != null ? isCardType : false;
    }

    public void setIsCardType(Boolean isCardType) {
        this.isCardType = isCardType;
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
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null numbers are written as 0 and null strings as "", so after a round trip a missing
        // paymentID becomes 0 and a missing name becomes an empty string.
        dest.writeInt(paymentID == null ? 0 : paymentID);
        dest.writeInt(createdBy == null ? 0 : createdBy);
        dest.writeInt(editedBy == null ? 0 : editedBy);
        dest.writeInt(paidCount);
        dest.writeString(paymentName == null ? "" : paymentName);
        dest.writeString(paymentAName == null ? "" : paymentAName);
        dest.writeString(cardNo == null ? "" : cardNo);
        dest.writeString(authCode == null ? "" : authCode);
        dest.writeDouble(paymentAmount == null ? 0 : paymentAmount);
        // 0 = null, 1 = true, 2 = false
        dest.writeByte((byte) (isCardType == null ? 0 : isCardType ? 1 : 2));
        dest.writeByte((byte) (activeStatus == null ? 0 : activeStatus ? 1 : 2));
        dest.writeLong(createdDatetime != null ? createdDatetime.getTime() : 0);
        dest.writeLong(editedDatetime != null ? editedDatetime.getTime() : 0);
        dest.writeLong(paidDate != null ? paidDate.getTime() : 0);
    }


    @Override
    public SalesReports.SALESREPORTFUNCTYPE getReportType(){
        return SalesReports.SALESREPORTFUNCTYPE.PAYMENT;
    }

    @NotNull
    @Override
    public String getSpinnerText() {
        return paymentName;
    }

    @NotNull
    @Override
    public String getSpinnerArabicText() {
        // Returns "" when paymentAName is null.
        return paymentAName != null ? paymentAName : "";
    }

    @Override
    public int getType() {
        // A null or false activeStatus gives 0, and true gives 1.
        return activeStatus != null && activeStatus ? 1 : 0;
    }

    @Override
    public boolean selectionStatus() {
        // Unlike getType, a null activeStatus counts as selected here.
        return  activeStatus != null ? activeStatus : true;
    }

    @Override
    public int getItemId() {
        // The Integer is unboxed, so a null paymentID throws NullPointerException.
        return getPaymentID();
    }

    @Override
    public int getItemType() {
        return POS_MASTER_PAYMENT_TYPE;
    }

    public String getPaymentAName() {
        return paymentAName;
    }

    public void setPaymentAName(String paymentAName) {
        this.paymentAName = paymentAName;
    }
}
