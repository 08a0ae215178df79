/*
 * Holds one order's header for the point-of-sale app: table, waiter and user ids, amounts,
 * discount state, split and round-up settings. It derives the totals shown and charged from those
 * fields. The integer discountStatus decides how the discount is read. getDiscountType and
 * getDiscountStatus convert between that code and POSDiscountDialog.DiscountType. Round-up amounts
 * come from matching the fractional part of an amount against the ranges in roundUpDetailList. The
 * object crosses Android component boundaries as a Parcelable, so writeToParcel and the Parcel
 * constructor must keep exactly the same field order.
 */
package com.telnoria.mpos.dao;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ObservableField;

import com.telnoria.mpos.adapter.SortedListAdapter;
import com.telnoria.mpos.misc.AppDataFormatter;
import com.telnoria.mpos.view.fragment.POSDiscountDialog;

import java.util.Date;
import java.util.List;

/**
 * Can be passed as a parcel, cloned, and shown through SortedListAdapter. Most fields are public,
 * so callers can skip the getters and setters.
 */
public class Cart implements SortedListAdapter.ViewModel, Parcelable, Cloneable {

    public Cart() {
    }

    /**
     * Not written to or read from the parcel, so a cart rebuilt from a Parcel always has a null
     * timestamp.
     */
    public Date orderTakenTimeStamp;

    //Header Details
    public Long id;
    public String cartID;
    public Boolean NOS;
    /**
     * These id fields start at -1 rather than null when nothing has been assigned. The Parcel
     * constructor also falls back to -1 for them when no value was written.
     */
    public Integer zoneId = -1;
    public Integer tableID = -1;
    public Integer tranTypeID = -1;
    public String tranTypeName;
    /**
     * Amounts start at 0.0 so the arithmetic in getOrderNetAmount can unbox them. The Parcel
     * constructor, however, restores an absent serviceCharge, grossAmt, discountPercentage or
     * discountAmt as null.
     */
    public Double serviceCharge = 0.0;
    public Double tips = 0.0;
    public Double taxAmount = 0.0;
    public Double grossAmt = 0.0;
    public Double discountPercentage = 0.0;
    public Double discountAmt = 0.0;
    public Integer userID;
    public String userName;
    public Integer waiterID = -1;
    private Long customerId;
    private Long advanceOrderId;
    /**
     * -1L is both the initial value and the value the Parcel constructor assigns when no split id
     * was written.
     */
    private Long splitId = -1l;
    private Integer splitName = -1;
    public String waiterName;
    public Integer guestNo = -1;
    public String tableName;
    public Double tendAmount = 0.0;
    public String orderRemark = "";
    public String elapsedTime;
    public String transDate;
    public Integer orderSourceId = -1;
    public Double settlementAmount = 0.0;
    public Double paidAmount = 0.0;

    //Discount
    public Integer discountID = 0;

    public Integer getDiscountStatus() {
        return discountStatus;
    }

    public void setDiscountStatus(Integer discountStatus) {
        this.discountStatus = discountStatus;
    }

    /**
     * Code read by getDiscountType: -1 no discount, 0 order, 1 card order, 2 item, 3 card item.
     * Any other value is treated as no discount. It must not be null when the discount or total
     * methods run, because they unbox it into an int switch.
     */
    public Integer discountStatus = -1;

    //Payment STATUS
    public Boolean isSynced;
    public Boolean isCartHold = false;
    public Boolean isDeliveryType;

    //round up
    private Double roundUpAmt = 0.0D;
    /**
     * roundUpAmt is the stored round-up that getOrderNetAmount adds. It changes only through
     * setRoundUpAmt, setCalcRoundUpAmount or the parcel.
     */
    private Double paidRoundUpAmt = 0.0d;
    /**
     * Ranges that getCalcRoundUpAmount, setCalcRoundUpAmount and isRoundUpAmtEnable search in list
     * order. The first range that contains the fraction wins.
     */
    public List<RoundUpDetail> roundUpDetailList;

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    /**
     * totalQty is not parcelled. qty is parcelled and comes back as -1 when it was null at write
     * time.
     */
    public double totalQty = 0.0;
    public Integer qty = 0;

    public Integer getStage() {
        return stage;
    }

    public Integer stage = -1;

    public void setStage(Integer stage) {
        this.stage = stage;
    }

    /**
     * Starts at 1. The Parcel constructor uses -1 when no value was written.
     */
    private Integer successState = 1;

    public Integer getSuccessState() {
        return successState;
    }

    public void setSuccessState(Integer successState) {
        this.successState = successState;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Each nullable number is
     * preceded by a presence byte, where 0 means absent and anything else means a value follows.
     * Adding, removing or reordering a field on one side without the other shifts every later read
     * and corrupts the rest of the cart.
     */
    protected Cart(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        if (in.readByte() == 0) {
            customerId = null;
        } else {
            customerId = in.readLong();
        }
        if (in.readByte() == 0) {
            advanceOrderId = null;
        } else {
            advanceOrderId = in.readLong();
        }
        if (in.readByte() == 0) {
            // An absent split id is restored as -1, not null, so a cart written with a null
            // splitId reads back with -1.
            splitId = -1l;
        } else {
            splitId = in.readLong();
        }

        // A list written as null is returned as null by createTypedArrayList, so the round-up
        // methods still see the null case they guard against.
        roundUpDetailList = in.createTypedArrayList(RoundUpDetail.CREATOR);

        byte tmpIsSynced = in.readByte();
        // Booleans use three states: 0 is null, 1 is true, and any other byte is false, matching
        // the 0/1/2 that writeToParcel emits.
        isSynced = tmpIsSynced == 0 ? null : tmpIsSynced == 1;
        byte tmpIsCartHold = in.readByte();
        isCartHold = tmpIsCartHold == 0 ? null : tmpIsCartHold == 1;
        byte tmpIsDeliveryType = in.readByte();
        isDeliveryType = tmpIsDeliveryType == 0 ? null : tmpIsDeliveryType == 1;
        byte tmpNOS = in.readByte();
        NOS = tmpNOS == 0 ? null : tmpNOS == 1;

        // Strings carry their own null marker inside Parcel, so they need no presence byte. They
        // still must keep this order.
        cartID = in.readString();
        transDate = in.readString();
        orderRemark = in.readString();
        tranTypeName = in.readString();
        userName = in.readString();
        waiterName = in.readString();
        tableName = in.readString();
        elapsedTime = in.readString();

        // Double block in write order: serviceCharge, grossAmt, discountPercentage, discountAmt,
        // tips, taxAmount, roundUpAmt, paidRoundUpAmt, tendAmount, paidAmount, settlementAmount.
        if (in.readByte() == 0) {
            serviceCharge = null;
        } else {
            serviceCharge = in.readDouble();
        }
        if (in.readByte() == 0) {
            grossAmt = null;
        } else {
            grossAmt = in.readDouble();
        }
        if (in.readByte() == 0) {
            discountPercentage = null;
        } else {
            discountPercentage = in.readDouble();
        }
        if (in.readByte() == 0) {
            discountAmt = null;
        } else {
            discountAmt = in.readDouble();
        }
        // From tips onward, an absent amount falls back to 0 instead of null, so these totals stay
        // usable in arithmetic after unparcelling.
        if (in.readByte() == 0) {
            tips = 0d;
        } else {
            tips = in.readDouble();
        }

        if (in.readByte() == 0) {
            taxAmount = 0d;
        } else {
            taxAmount = in.readDouble();
        }

        if (in.readByte() == 0) {
            roundUpAmt = 0d;
        } else {
            roundUpAmt = in.readDouble();
        }

        if (in.readByte() == 0) {
            paidRoundUpAmt = 0d;
        } else {
            paidRoundUpAmt = in.readDouble();
        }

        if (in.readByte() == 0) {
            tendAmount = 0d;
        } else {
            tendAmount = in.readDouble();
        }

        if (in.readByte() == 0) {
            paidAmount = 0d;
        } else {
            paidAmount = in.readDouble();
        }
        if (in.readByte() == 0) {
            settlementAmount = 0d;
        } else {
            settlementAmount = in.readDouble();
        }

        // Integer block in write order: zoneId, tableID, tranTypeID, userID, waiterID, guestNo,
        // discountID, discountStatus, orderSourceId, splitName, qty, stage, successState.
        if (in.readByte() == 0) {
            zoneId = -1;
        } else {
            zoneId = in.readInt();
        }
        if (in.readByte() == 0) {
            tableID = -1;
        } else {
            tableID = in.readInt();
        }
        if (in.readByte() == 0) {
            tranTypeID = -1;
        } else {
            tranTypeID = in.readInt();
        }

        if (in.readByte() == 0) {
            userID = -1;
        } else {
            userID = in.readInt();
        }
        if (in.readByte() == 0) {
            // Unlike the ids around it, an absent waiterID comes back as null rather than -1.
            waiterID = null;
        } else {
            waiterID = in.readInt();
        }
        if (in.readByte() == 0) {
            guestNo = -1;
        } else {
            guestNo = in.readInt();
        }

        if (in.readByte() == 0) {
            discountID = -1;
        } else {
            discountID = in.readInt();
        }

        if (in.readByte() == 0) {
            // Absent status becomes -1, which getDiscountType maps to NO_DISCOUNT.
            discountStatus = -1;
        } else {
            discountStatus = in.readInt();
        }

        if (in.readByte() == 0) {
            orderSourceId = -1;
        } else {
            orderSourceId = in.readInt();
        }

        if (in.readByte() == 0) {
            splitName = -1;
        } else {
            splitName = in.readInt();
        }

        if (in.readByte() == 0) {
            qty = -1;
        } else {
            qty = in.readInt();
        }

        if (in.readByte() == 0) {
            stage = -1;
        } else {
            stage = in.readInt();
        }

        if (in.readByte() == 0) {
            successState = -1;
        } else {
            successState = in.readInt();
        }
    }

    /**
     * Parcel factory used by the Android framework to rebuild carts and arrays of carts from a
     * Parcel.
     */
    public static final Creator<Cart> CREATOR = new Creator<Cart>() {
        @Override
        public Cart createFromParcel(Parcel in) {
            return new Cart(in);
        }

        @Override
        public Cart[] newArray(int size) {
            return new Cart[size];
        }
    };

    /**
     * Sets every header value passed in. Fields not in the list, such as tranTypeName, tips,
     * taxAmount, names and roundUpDetailList, keep their declared initial values.
     */
    public Cart(Long id, String cartID, Boolean NOS, Integer zoneId, Integer tableID,
                Integer tranTypeID, Double serviceCharge, Double grossAmt, Integer userID,
                Integer waiterID, String orderRemark, Integer guestNo, String transDate,
                Boolean isSynced, Boolean isCartHold, Integer stage, Integer successState, Integer discountID,
                Double discountPercentage, Double discountAmt, Integer discountStatus,
                Integer orderSourceId, Boolean isDeliveryType, Double paidAmount, Long customerId,
                Date orderTakenTimeStamp, Long splitId, Integer splitName) {
        this.id = id;
        this.cartID = cartID;
        this.NOS = NOS;
        this.zoneId = zoneId;
        this.tableID = tableID;
        this.tranTypeID = tranTypeID;
        this.serviceCharge = serviceCharge;
        this.grossAmt = grossAmt;
        this.userID = userID;
        this.waiterID = waiterID;
        this.orderRemark = orderRemark;
        this.guestNo = guestNo;
        this.transDate = transDate;
        this.isSynced = isSynced;
        this.isCartHold = isCartHold;
        this.stage = stage;
        this.successState = successState;
        this.discountID = discountID;
        this.discountPercentage = discountPercentage;
        this.discountAmt = discountAmt;
        this.discountStatus = discountStatus;
        this.orderSourceId = orderSourceId;
        this.isDeliveryType = isDeliveryType;
        this.paidAmount = paidAmount;
        this.customerId = customerId;
        this.orderTakenTimeStamp = orderTakenTimeStamp;
        this.splitId = splitId;
        this.splitName = splitName;
    }

    /**
     * The int name parameter is stored as splitName. Primitive amounts and discountId are boxed,
     * so grossAmt, discountPercentage and discountAmt are never null after this constructor. It
     * does not set discountStatus, so the discount type stays NO_DISCOUNT until a status is
     * assigned.
     */
    public Cart(String cartID, Boolean NOS, Integer tableID, Integer tranTypeID,
                Double serviceCharge, Integer userID, Integer waiterID,
                Long splitId, int name, String orderRemark, Integer guestNo, Boolean isSynced,
                String tranTypeName, double grossAmount, int discountId, double discountPer, double discountAmt) {
        this.cartID = cartID;
        this.NOS = NOS;
        this.tableID = tableID;
        this.tranTypeID = tranTypeID;
        this.serviceCharge = serviceCharge;
        this.userID = userID;
        this.waiterID = waiterID;
        this.splitId = splitId;
        this.splitName = name;
        this.orderRemark = orderRemark;
        this.guestNo = guestNo;
        this.isSynced = isSynced;
        this.grossAmt = grossAmount;
        this.tranTypeName = tranTypeName;
        this.discountID = discountId;
        this.discountPercentage = discountPer;
        this.discountAmt = discountAmt;
    }

    /**
     * Only the id is set; every other field keeps its declared default.
     */
    public Cart(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCartID() {
        return cartID;
    }

    public void setCartID(String cartID) {
        this.cartID = cartID;
    }

    public Boolean getNOS() {
        return NOS;
    }

    public void setNOS(Boolean NOS) {
        this.NOS = NOS;
    }

    public Integer getZoneId() {
        return zoneId;
    }

    public void setZoneId(Integer zoneId) {
        this.zoneId = zoneId;
    }

    public Integer getTableID() {
        return tableID;
    }

    public void setTableID(Integer tableID) {
        this.tableID = tableID;
    }

    public Integer getTranTypeID() {
        return tranTypeID;
    }

    public void setTranTypeID(Integer tranTypeID) {
        this.tranTypeID = tranTypeID;
    }

    public Double getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(Double serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public Double getGrossAmt() {
        return grossAmt;
    }

    public void setGrossAmt(Double grossAmt) {
        this.grossAmt = grossAmt;
    }

    public Integer getUserID() {
        return userID;
    }

    public void setUserID(Integer userID) {
        this.userID = userID;
    }

    public Integer getWaiterID() {
        return waiterID;
    }

    public void setWaiterID(Integer waiterID) {
        this.waiterID = waiterID;
    }

    public Integer getGuestNo() {
        return guestNo;
    }

    public void setGuestNo(Integer guestNo) {
        this.guestNo = guestNo;
    }

    public String getTransDate() {
        return transDate;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public Boolean getIsSynced() {
        return isSynced;
    }

    public void setIsSynced(Boolean isSynced) {
        this.isSynced = isSynced;
    }

    public Boolean getIsCartHold() {
        return isCartHold;
    }

    public void setIsCartHold(Boolean cartHold) {
        isCartHold = cartHold;
    }

    public Integer getDiscountID() {
        return discountID;
    }

    public void setDiscountID(Integer discountID) {
        this.discountID = discountID;
    }

    public Double getDiscountPercentage() {
        return discountPercentage;
    }

    public void setDiscountPercentage(Double discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    /**
     * Returns the discount according to discountStatus rather than the raw field. Order and
     * card-order discounts use the percentage of grossAmt when it is positive, otherwise the
     * stored amount. Item and card-item discounts use the stored amount, and no discount gives 0.
     * Each non-zero result passes through AppDataFormatter.getRoundedDownValue. It throws if
     * discountStatus is null, or, in the percentage branch, if grossAmt is null.
     */
    public Double getDiscountAmt() {
        Double discount = AppDataFormatter.getValue(discountAmt);
        POSDiscountDialog.DiscountType discType = getDiscountType(discountStatus);
        switch (discType) {
            case ORDER_DISCOUNT:
            case CARD_ORDER_DISCOUNT:
                if (discountPercentage != null && discountPercentage > 0) {
                    // For example, grossAmt 1999.0 at 5 percent gives 1999.0 * 0.05 = 99.95 before
                    // the round-down.
                    double discountAmount = grossAmt * (discountPercentage / 100);
                    discount = AppDataFormatter.getRoundedDownValue(discountAmount);
                } else {
                    discount = AppDataFormatter.getRoundedDownValue(discountAmt);
                }
                break;
            case ITEM_DISCOUNT:
                discount = AppDataFormatter.getRoundedDownValue(discountAmt);
                break;
            case CARD_ITEM_DISCOUNT:
                discount = AppDataFormatter.getRoundedDownValue(discountAmt);
                break;
            // Even a non-zero discountAmt is ignored here, so clearing the status is enough to
            // remove a discount from the totals.
            case NO_DISCOUNT:
                discount = 0.0;
                break;
        }
        return discount;
    }

    public void setDiscountAmt(Double discountAmt) {
        this.discountAmt = discountAmt;
    }

    public Integer getOrderSourceId() {
        return orderSourceId;
    }

    public void setOrderSourceId(Integer orderSourceId) {
        this.orderSourceId = orderSourceId;
    }

    public Boolean getIsDeliveryType() {
        return isDeliveryType;
    }

    public void setIsDeliveryType(Boolean isDeliveryType) {
        this.isDeliveryType = isDeliveryType;
    }

    public Date getOrderTakenTimeStamp() {
        return orderTakenTimeStamp;
    }

    public void setOrderTakenTimeStamp(Date orderTakenTimeStamp) {
        this.orderTakenTimeStamp = orderTakenTimeStamp;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public Long getAdvanceOrderId() {
        return advanceOrderId;
    }

    public void setAdvanceOrderId(Long advanceOrderId) {
        this.advanceOrderId = advanceOrderId;
    }

    public Double getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(Double paidAmount) {
        this.paidAmount = paidAmount;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public void setElapsedTime(String elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public void setTaxAmount(Double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public Long getSplitId() {
        return splitId;
    }

    public void setSplitId(Long splitId) {
        this.splitId = splitId;
    }

    public Integer getSplitName() {
        return splitName;
    }

    public void setSplitName(Integer splitName) {
        this.splitName = splitName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes a presence byte (0 absent, 1 present) before each nullable number, then the value.
     * The order here is the contract the Parcel constructor reads back. orderTakenTimeStamp,
     * totalQty and isSelected are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        if (customerId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(customerId);
        }
        if (advanceOrderId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(advanceOrderId);
        }
        if (splitId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(splitId);
        }
        // The list goes right after the four longs, so RoundUpDetail must be parcelable with its
        // own CREATOR.
        dest.writeTypedList(roundUpDetailList);
        // Booleans are packed as 0 for null, 1 for true and 2 for false, keeping null distinct
        // from false.
        dest.writeByte((byte) (isSynced == null ? 0 : isSynced ? 1 : 2));
        dest.writeByte((byte) (isCartHold == null ? 0 : isCartHold ? 1 : 2));
        dest.writeByte((byte) (isDeliveryType == null ? 0 : isDeliveryType ? 1 : 2));
        dest.writeByte((byte) (NOS == null ? 0 : NOS ? 1 : 2));
        dest.writeString(cartID);
        dest.writeString(transDate);
        dest.writeString(orderRemark);
        dest.writeString(tranTypeName);
        dest.writeString(userName);
        dest.writeString(waiterName);
        dest.writeString(tableName);
        dest.writeString(elapsedTime);

        // Each double below is written in the same order the constructor reads them. A null here
        // produces only the 0 byte.
        if (serviceCharge == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(serviceCharge);
        }
        if (grossAmt == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(grossAmt);
        }

        if (discountPercentage == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(discountPercentage);
        }

        if (discountAmt == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(discountAmt);
        }

        if (tips == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(tips);
        }

        if (taxAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(taxAmount);
        }

        if (roundUpAmt == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(roundUpAmt);
        }

        if (paidRoundUpAmt == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(paidRoundUpAmt);
        }

        if (tendAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(tendAmount);
        }

        if (paidAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(paidAmount);
        }
        if (settlementAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(settlementAmount);
        }

        // Integers follow the doubles. Their nulls are restored as -1 or null depending on the
        // field, as in the constructor.
        if (zoneId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(zoneId);
        }
        if (tableID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(tableID);
        }
        if (tranTypeID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(tranTypeID);
        }

        if (userID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(userID);
        }
        if (waiterID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(waiterID);
        }
        if (guestNo == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(guestNo);
        }
        if (discountID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(discountID);
        }

        if (discountStatus == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(discountStatus);
        }

        if (orderSourceId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(orderSourceId);
        }
        if (splitName == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(splitName);
        }
        if (qty == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(qty);
        }
        if (stage == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(stage);
        }
        if (successState == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(successState);
        }
    }

    /**
     * Inverse of getDiscountType(int): converts a dialog type to its stored code. A type with no
     * case here returns -1, and a null type throws on the switch.
     */
    public int getDiscountStatus(POSDiscountDialog.DiscountType discountType) {
        int discountStatus = -1;
        switch (discountType) {
            case NO_DISCOUNT:
                discountStatus = -1;
                break;
            case ORDER_DISCOUNT:
                discountStatus = 0;
                break;
            case CARD_ORDER_DISCOUNT:
                discountStatus = 1;
                break;
            case ITEM_DISCOUNT:
                discountStatus = 2;
                break;
            case CARD_ITEM_DISCOUNT:
                discountStatus = 3;
                break;
        }
        return discountStatus;
    }

    /**
     * Maps a code to its type, defaulting to NO_DISCOUNT for any value outside -1..3. For example,
     * 4 behaves as no discount in every total.
     */
    public POSDiscountDialog.DiscountType getDiscountType(int discountStatus) {
        POSDiscountDialog.DiscountType discountType = POSDiscountDialog.DiscountType.NO_DISCOUNT;
        switch (discountStatus) {
            case -1:
                discountType = POSDiscountDialog.DiscountType.NO_DISCOUNT;
                break;
            case 0:
                discountType = POSDiscountDialog.DiscountType.ORDER_DISCOUNT;
                break;
            case 1:
                discountType = POSDiscountDialog.DiscountType.CARD_ORDER_DISCOUNT;
                break;
            case 2:
                discountType = POSDiscountDialog.DiscountType.ITEM_DISCOUNT;
                break;
            case 3:
                discountType = POSDiscountDialog.DiscountType.CARD_ITEM_DISCOUNT;
                break;
        }
        return discountType;
    }

    /**
     * Same mapping applied to the field. It unboxes discountStatus, so it throws if the status is
     * null.
     */
    public POSDiscountDialog.DiscountType getDiscountType() {
        POSDiscountDialog.DiscountType discountType = POSDiscountDialog.DiscountType.NO_DISCOUNT;
        switch (discountStatus) {
            case -1:
                discountType = POSDiscountDialog.DiscountType.NO_DISCOUNT;
                break;
            case 0:
                discountType = POSDiscountDialog.DiscountType.ORDER_DISCOUNT;
                break;
            case 1:
                discountType = POSDiscountDialog.DiscountType.CARD_ORDER_DISCOUNT;
                break;
            case 2:
                discountType = POSDiscountDialog.DiscountType.ITEM_DISCOUNT;
                break;
            case 3:
                discountType = POSDiscountDialog.DiscountType.CARD_ITEM_DISCOUNT;
                break;
        }
        return discountType;
    }

    /**
     * Writes the code for the chosen type into discountStatus. A type matched by no case leaves
     * the current status unchanged.
     */
    public void setDiscountType(POSDiscountDialog.DiscountType discountType) {

        switch (discountType) {
            case NO_DISCOUNT:
                this.discountStatus = -1;
                break;
            case ORDER_DISCOUNT:
                this.discountStatus = 0;
                break;
            case CARD_ORDER_DISCOUNT:
                this.discountStatus = 1;
                break;
            case ITEM_DISCOUNT:
                this.discountStatus = 2;
                break;
            case CARD_ITEM_DISCOUNT:
                this.discountStatus = 3;
                break;
        }
    }

    public Double getPaidRoundUpAmt() {
        return paidRoundUpAmt;
    }

    public void setPaidRoundUpAmt(Double paidRoundUpAmt) {
        this.paidRoundUpAmt = paidRoundUpAmt;
    }

    // Order-level tax currently always comes out as zero
    public Double getOrderTaxAmount() {
        // The local taxAmount hides the field of the same name, so a value stored with
        // setTaxAmount is not read here. In the first branch it subtracts a copy of itself.
        Double taxAmount = 0.0;
        POSDiscountDialog.DiscountType discType = getDiscountType(discountStatus);
        switch (discType) {
            case NO_DISCOUNT:
            case ORDER_DISCOUNT:
                double disc_tax_amount = taxAmount;
                taxAmount = taxAmount - disc_tax_amount;
                break;

            case ITEM_DISCOUNT:
            case CARD_ITEM_DISCOUNT:
            case CARD_ORDER_DISCOUNT:
                taxAmount = 0.0;
                break;
        }
        return taxAmount;
    }

    /**
     * Gives the same result as getDiscountAmt. Order types take the rounded-down percentage of
     * grossAmt when the percentage is positive, item types take the rounded-down stored amount,
     * and no discount gives 0. It reads no other state.
     */
    public Double getOrderDiscAmount() {
        Double disc_amount = AppDataFormatter.getValue(this.discountAmt);

        POSDiscountDialog.DiscountType discType = getDiscountType(discountStatus);
        switch (discType) {
            case ORDER_DISCOUNT:
            case CARD_ORDER_DISCOUNT:
                Double discountAmount = 0.0;
                if (this.discountPercentage != null && this.discountPercentage > 0) {
                    discountAmount = this.grossAmt * ((discountPercentage / 100));
                    disc_amount = AppDataFormatter.getRoundedDownValue(discountAmount);
                } else {
                    disc_amount = AppDataFormatter.getRoundedDownValue(discountAmt);
                }
                break;
            case ITEM_DISCOUNT:
            case CARD_ITEM_DISCOUNT:
                disc_amount = AppDataFormatter.getRoundedDownValue(discountAmt);
                break;
            case NO_DISCOUNT:
                disc_amount = 0.0;
                break;
        }
        return disc_amount;
    }

    /**
     * Returns the round-up for netGrossAmt without storing it. The fractional part is matched
     * against the ranges, and the amount needed to lift it to that range's toAmt is returned. It
     * returns 0 when the list is null or empty, or when no range contains the fraction.
     * netGrossAmt must be non-null once the list has entries.
     */
    public Double getCalcRoundUpAmount(Double netGrossAmt) {
        Double calcroundUpAmt = 0.0d;
        if (roundUpDetailList == null || roundUpDetailList.isEmpty()) {
            return calcroundUpAmt;
        }
        // Fraction via intValue truncation, e.g. 152.30 minus 152 gives about 0.30, passed through
        // getValue.
        Double decimalGrossAmt = AppDataFormatter.getValue(netGrossAmt - netGrossAmt.intValue());
        for (RoundUpDetail detail : roundUpDetailList) {
            // Both ends are inclusive, and the non-short-circuit & evaluates both comparisons
            // every time.
            Boolean isWithInRange = (detail.getFromAmt() <= decimalGrossAmt &
                    detail.getToAmt() >= decimalGrossAmt);
            if (isWithInRange == true) {
                // With a range of 0.01 to 0.50 and 152.30: 152 + 0.50 = 152.50, so the round-up is
                // 152.50 - 152.30 = 0.20.
                Double roundUpAmt = AppDataFormatter.getValue(netGrossAmt.intValue() + detail.getToAmt());
                calcroundUpAmt = AppDataFormatter.getValue(roundUpAmt - netGrossAmt);
                break;
            }
        }

        return calcroundUpAmt;
    }

    /**
     * Same search as getCalcRoundUpAmount, but it stores the result in roundUpAmt, resetting it to
     * 0 when there are no ranges. Call it before getOrderNetAmount so the total includes the
     * round-up.
     */
    public void setCalcRoundUpAmount(Double netGrossAmt) {
        Double calcroundUpAmt = 0.0d;
        if (roundUpDetailList == null || roundUpDetailList.isEmpty()) {
            this.roundUpAmt = calcroundUpAmt;
            return;
        }
        Double decimalGrossAmt = AppDataFormatter.getValue(netGrossAmt - netGrossAmt.intValue());
        for (RoundUpDetail detail : roundUpDetailList) {
            Boolean isWithInRange = (detail.getFromAmt() <= decimalGrossAmt &
                    detail.getToAmt() >= decimalGrossAmt);
            if (isWithInRange == true) {
                Double roundUpAmt = AppDataFormatter.getValue(netGrossAmt.intValue() + detail.getToAmt());
                calcroundUpAmt = AppDataFormatter.getValue(roundUpAmt - netGrossAmt);
                break;
            }
        }
        this.roundUpAmt = calcroundUpAmt;
    }

    /**
     * True only when the computed round-up is strictly positive. For example, 152.50 against a
     * range ending at 0.50 gives 0 and so false, as does an empty or null list.
     */
    public boolean isRoundUpAmtEnable(Double netGrossAmt) {
        Double calcroundUpAmt = 0.0d;
        if (roundUpDetailList == null || roundUpDetailList.isEmpty()) {
            return false;
        }
        Double decimalGrossAmt = AppDataFormatter.getValue(netGrossAmt - netGrossAmt.intValue());
        for (RoundUpDetail detail : roundUpDetailList) {
            Boolean isWithInRange = (detail.getFromAmt() <= decimalGrossAmt &
                    detail.getToAmt() >= decimalGrossAmt);
            if (isWithInRange == true) {
                Double roundUpAmt = AppDataFormatter.getValue(netGrossAmt.intValue() + detail.getToAmt());
                calcroundUpAmt = AppDataFormatter.getValue(roundUpAmt - netGrossAmt);
                break;
            }
        }

        return (calcroundUpAmt > 0) ? true : false;
    }

    public Double getRoundUpAmt() {
        return roundUpAmt;
    }

    public void setRoundUpAmt(Double roundUpAmt) {
        this.roundUpAmt = roundUpAmt;
    }

    /**
     * Net total: grossAmt + stored roundUpAmt + serviceCharge + tips - getDiscountAmt(), then
     * passed through getValue. For example, 1000 + 0.20 + 50 + 20 - 100 = 970.20. Every operand is
     * unboxed, so any null among them throws.
     */
    public Double getOrderNetAmount() {
        Double orderNetAmt = getOrderGrossAmt() + getRoundUpAmt() +
                serviceCharge + tips - getDiscountAmt();
        return AppDataFormatter.getValue(orderNetAmt);
    }

    /**
     * Gross minus discount only. Round-up, service charge and tips are left out, unlike
     * getOrderNetAmount.
     */
    public Double getOrderAmount() {
        Double orderNetAmt = getOrderGrossAmt() - getDiscountAmt();
        return AppDataFormatter.getValue(orderNetAmt);
    }

    private Double getOrderGrossAmt() {
        return this.grossAmt;
    }

    /**
     * True for both card discount codes (1 and 3), whether order-level or item-level.
     */
    public boolean isCardDiscount() {
        boolean isCardDiscount = false;
        POSDiscountDialog.DiscountType discType = getDiscountType(discountStatus);
        switch (discType) {
            case CARD_ORDER_DISCOUNT:
            case CARD_ITEM_DISCOUNT:
                isCardDiscount = true;
                break;
        }
        return isCardDiscount;
    }

    /**
     * True for order-level codes 0 and 1, whether by card or not. Item discounts return false.
     */
    public boolean isOrderDiscount() {
        boolean isDiscount = false;
        POSDiscountDialog.DiscountType discType = getDiscountType(discountStatus);
        switch (discType) {
            case ORDER_DISCOUNT:
            case CARD_ORDER_DISCOUNT:
                isDiscount = true;
                break;
        }
        return isDiscount;
    }

    // Selection state bound to the view
    public final ObservableField<Boolean> isSelected = new ObservableField<>(false);

    /**
     * Object.clone copies field references only. The clone shares roundUpDetailList,
     * orderTakenTimeStamp and the final isSelected field with the original, so changing the
     * selection on one changes it on both.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
