/*
 * Carries one order between Android components: the cart header, its items, modifiers, payments
 * and round-up lines, the customer and address, the user, reason, discount and order-source
 * records, and loose fields such as ids, remarks, names and dates. Every field is public and every
 * field is also written into a Parcel, so a new field must be added to writeToParcel and to the
 * Parcel constructor at the same position. Nullable numbers travel as a presence byte and then the
 * value, booleans as one byte each, and dates as epoch milliseconds.
 */
package com.telnoria.mpos.misc;

import android.os.Parcel;
import android.os.Parcelable;

import com.telnoria.mpos.dao.Cart;
import com.telnoria.mpos.dao.CartDiscountDetail;
import com.telnoria.mpos.dao.CartItem;
import com.telnoria.mpos.dao.CartItemModifier;
import com.telnoria.mpos.dao.Customer;
import com.telnoria.mpos.dao.CustomerAddress;
import com.telnoria.mpos.dao.OrderSourceMaster;
import com.telnoria.mpos.dao.Payment;
import com.telnoria.mpos.dao.ReasonMaster;
import com.telnoria.mpos.dao.RoundUpDetail;
import com.telnoria.mpos.network.AppRegistrationDetail;

import java.util.Date;
import java.util.List;

public class TabOrderDetail implements Parcelable{
    public List<CartItem> cartItemList;
    public List<CartItemModifier> cartItemModifierList;
    public List<Payment> paymentDetails;
    //login user details
    public User userDetail;
    public ReasonMaster reasonMaster;
    public CartDiscountDetail cartDiscountDetail;
    public OrderSourceMaster orderSourceMaster;
    //order header
    public Cart cart;
    public boolean isNewOrder;
    public boolean isDeliveryType;
    public String orderId;
    /**
     * Like SuccessState, orderSourcTypeID, KOT and paidCount, this starts with a value but may be
     * set to null, and null survives a parcel round trip as null because a presence byte is
     * written ahead of it.
     */
    public Integer BillNumber = -1;
    public String salesDate;
    public String orderRemark;
    public String printerName;
    public String deliveryRemark;
    public String driverName;
    public AppRegistrationDetail appRegistrationDetail;
    public Integer SuccessState = 1;
    public Integer orderSourcTypeID = -1;
    /**
     * After its presence byte this is the only boxed number sent as a long rather than an int.
     */
    public Long cutomerAddressId;
    public CustomerAddress customerAddress;
    public Customer customer;
    public Integer KOT=-1;
    public String orderRefundBY,orderCancelledBY;
    public String orderSourceName;
    public Date deliveryDateTime;
    public Date transDate;
    public Integer paidCount=-1;

    public List<RoundUpDetail> roundUpDetailList;

    /**
     * Only this constructor creates an empty Cart; the Parcel constructor takes cart as it was
     * written, so cart can be null there, and the lists start null here.
     */
    public TabOrderDetail() {
        cart = new Cart();
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, because a Parcel stores no field
     * names; a change of order or type in one method but not the other shifts every later read.
     */
    protected TabOrderDetail(Parcel in) {
        // createTypedArrayList gives null for a list that was written as null, so any of these
        // lists can be null after unparceling.
        cartItemList = in.createTypedArrayList(CartItem.CREATOR);
        cartItemModifierList = in.createTypedArrayList(CartItemModifier.CREATOR);
        paymentDetails = in.createTypedArrayList(Payment.CREATOR);
        roundUpDetailList = in.createTypedArrayList(RoundUpDetail.CREATOR);
        appRegistrationDetail = in.readParcelable(AppRegistrationDetail.class.getClassLoader());
        cart = in.readParcelable(Cart.class.getClassLoader());
        userDetail = in.readParcelable(User.class.getClassLoader());
        reasonMaster = in.readParcelable(ReasonMaster.class.getClassLoader());
        cartDiscountDetail = in.readParcelable(ReasonMaster.class.getClassLoader());
        orderSourceMaster = in.readParcelable(OrderSourceMaster.class.getClassLoader());
        customerAddress = in.readParcelable(CustomerAddress.class.getClassLoader());
        customer = in.readParcelable(Customer.class.getClassLoader());

        // A 0 byte means the writer had null; otherwise the int follows, so BillNumber 5 arrives
        // as byte 1 and then int 5 and is read back as 5.
        if (in.readByte() == 0) {
            BillNumber = null;
        } else {
            BillNumber = in.readInt();
        }
        if (in.readByte() == 0) {
            SuccessState = null;
        } else {
            SuccessState = in.readInt();
        }
        if (in.readByte() == 0) {
            orderSourcTypeID = null;
        } else {
            orderSourcTypeID = in.readInt();
        }
        if (in.readByte() == 0) {
            KOT = null;
        } else {
            KOT = in.readInt();
        }
        if (in.readByte() == 0) {
            paidCount = null;
        } else {
            paidCount = in.readInt();
        }

        if (in.readByte() == 0) {
            cutomerAddressId = null;
        } else {
            cutomerAddressId = in.readLong();
        }
        // Any nonzero byte reads as true.
        isDeliveryType = in.readByte() != 0;
        isNewOrder = in.readByte() != 0;
        orderId = in.readString();
        salesDate = in.readString();
        deliveryRemark = in.readString();
        orderRemark = in.readString();
        orderRefundBY = in.readString();
        orderCancelledBY = in.readString();
        driverName = in.readString();
        printerName = in.readString();
        orderSourceName = in.readString();
        // Always builds Date objects, so these two fields are never null after unparceling, and a
        // null that was written as 0 comes back as a Date at the epoch.
        deliveryDateTime=new Date(in.readLong());
        transDate=new Date(in.readLong());
    }



    public List<CartItem> getCartItemList() {
        return cartItemList;
    }

    public void setTransDate(Date transDate) {
        this.transDate = transDate;
    }

    public void setCartItemList(List<CartItem> cartItemList) {
        this.cartItemList = cartItemList;
    }

    public List<CartItemModifier> getCartItemModifierList() {
        return cartItemModifierList;
    }

    public void setCartItemModifierList(List<CartItemModifier> cartItemModifierList) {
        this.cartItemModifierList = cartItemModifierList;
    }

    public List<Payment> getPaymentDetails() {
        return paymentDetails;
    }

    public void setPaymentDetails(List<Payment> paymentDetails) {
        this.paymentDetails = paymentDetails;
    }


    public AppRegistrationDetail getAppRegistrationDetail() {
        return appRegistrationDetail;
    }

    public void setAppRegistrationDetail(AppRegistrationDetail appRegistrationDetail) {
        this.appRegistrationDetail = appRegistrationDetail;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Integer getBillNumber() {
        return BillNumber;
    }

    public void setBillNumber(Integer billNumber) {
        BillNumber = billNumber;
    }

    public String getSalesDate() {
        return salesDate;
    }

    public void setSalesDate(String salesDate) {
        this.salesDate = salesDate;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public Cart getCart() {
        return cart;
    }

    public void setCart(Cart cart) {
        this.cart = cart;
    }

    /**
     * Fixed write order that the Parcel constructor mirrors: the four typed lists, the eight
     * nested Parcelables, the five Integers and one Long with presence bytes, the two booleans,
     * the nine strings, then the two dates.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(cartItemList);
        dest.writeTypedList(cartItemModifierList);
        dest.writeTypedList(paymentDetails);
        dest.writeTypedList(roundUpDetailList);
        // writeParcelable stores the class name with each object and accepts null, which is why
        // the reader passes a class loader to rebuild each one.
        dest.writeParcelable(appRegistrationDetail, flags);
        dest.writeParcelable(cart, flags);
        dest.writeParcelable(userDetail,flags);
        dest.writeParcelable(reasonMaster,flags);
        dest.writeParcelable(cartDiscountDetail,flags);
        dest.writeParcelable(orderSourceMaster,flags);
        dest.writeParcelable(customerAddress,flags);
        dest.writeParcelable(customer,flags);
        if (BillNumber == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(BillNumber);
        }
        if (SuccessState == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(SuccessState);
        }
        if (orderSourcTypeID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(orderSourcTypeID);
        }
        if (KOT == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(KOT);
        }
        if (paidCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(paidCount);
        }

        if (cutomerAddressId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(cutomerAddressId);
        }
        dest.writeByte((byte) (isDeliveryType ? 1 : 0));
        dest.writeByte((byte) (isNewOrder ? 1 : 0));
        dest.writeString(orderId);
        dest.writeString(salesDate);
        dest.writeString(deliveryRemark);
        dest.writeString(orderRemark);
        dest.writeString(orderRefundBY);
        dest.writeString(orderCancelledBY);
        dest.writeString(driverName);
        dest.writeString(printerName);
        dest.writeString(orderSourceName);
        // A null date is written as 0 so the long slot is always present; the reader cannot tell
        // this from a real epoch time.
        dest.writeLong(deliveryDateTime!=null ? deliveryDateTime.getTime() : 0);
        dest.writeLong(transDate!=null ? transDate.getTime() : 0);
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field to rebuild instances from a Parcel and to create typed
     * arrays of them.
     */
    public static final Creator<TabOrderDetail> CREATOR = new Creator<TabOrderDetail>() {
        @Override
        public TabOrderDetail createFromParcel(Parcel in) {
            return new TabOrderDetail(in);
        }

        @Override
        public TabOrderDetail[] newArray(int size) {
            return new TabOrderDetail[size];
        }
    };
}
