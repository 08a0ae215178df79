/*
 * Carries the details of an order being taken between Android components as a Parcelable: an id,
 * transaction type, order source, customer, address, delivery remark and time, and two flags.
 * writeToParcel and the Parcel constructor must handle the fields in exactly the same order,
 * because a Parcel stores no field names. A misplaced read shifts every later value.
 */
package com.telnoria.mpos.misc;

import android.os.Parcel;
import android.os.Parcelable;

import com.telnoria.mpos.dao.Customer;
import com.telnoria.mpos.dao.CustomerAddress;
import com.telnoria.mpos.dao.OrderSourceMaster;
import com.telnoria.mpos.dao.TranTypeMaster;

import java.util.Date;

public class OrderTakenDetail implements Parcelable {

    /**
     * Boxed so it can be null; it is sent with a leading presence byte.
     */
    public Long autoId;
    public TranTypeMaster tranTypeMaster;
    public OrderSourceMaster orderSourceMaster;
    public Customer customer;
    public CustomerAddress customerAddress;
    public String deliveryRemark;
    /**
     * Sent as epoch milliseconds with 0 standing for null, so a Date at exactly the epoch arrives
     * as null.
     */
    public Date deliveryTimeStamp;
    public boolean isDeliveryType;
    public boolean isRestoreCart;

    public OrderTakenDetail() {
    }

    protected OrderTakenDetail(Parcel in) {
        // A flag byte of 0 means no id follows, and the field is then set to null.
        byte tmpAutoId = in.readByte();
        if (tmpAutoId == 0) {
            autoId = null;
        } else {
            autoId = in.readLong();
        }
        // Each nested object is read with its own class's loader, so all four types must be
        // Parcelable. A null written by writeParcelable reads back as null.
        tranTypeMaster = in.readParcelable(TranTypeMaster.class.getClassLoader());
        orderSourceMaster = in.readParcelable(OrderSourceMaster.class.getClassLoader());
        customer = in.readParcelable(Customer.class.getClassLoader());
        customerAddress = in.readParcelable(CustomerAddress.class.getClassLoader());
        deliveryRemark = in.readString();
        // Booleans travel as bytes, and any non-zero byte reads as true.
        isDeliveryType = in.readByte() != 0;
        isRestoreCart = in.readByte() != 0;
        // A null deliveryTimeStamp is written as 0, so a 0 reads back as null.
        long tmpDeliveryTimeStamp = in.readLong();
        deliveryTimeStamp = tmpDeliveryTimeStamp != 0L ? new Date(tmpDeliveryTimeStamp) : null;
    }

    public static final Creator<OrderTakenDetail> CREATOR = new Creator<OrderTakenDetail>() {
        @Override
        public OrderTakenDetail createFromParcel(Parcel in) {
            return new OrderTakenDetail(in);
        }

        @Override
        public OrderTakenDetail[] newArray(int size) {
            return new OrderTakenDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For autoId 42 the parcel holds byte 1 followed by long 42; for null only byte 0 is
        // written.
        if (autoId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(autoId);
        }
        dest.writeParcelable(tranTypeMaster, flags);
        dest.writeParcelable(orderSourceMaster, flags);
        dest.writeParcelable(customer, flags);
        dest.writeParcelable(customerAddress, flags);
        dest.writeString(deliveryRemark);
        dest.writeByte((byte) (isDeliveryType ? 1 : 0));
        dest.writeByte((byte) (isRestoreCart ? 1 : 0));
        // The timestamp is written last, after the flags, even though it is declared before them.
        // This matches the constructor, which reads it last.
        dest.writeLong(deliveryTimeStamp != null ? deliveryTimeStamp.getTime() : 0L);
    }
}
