/*
 * CartItem models one line of a point-of-sale cart: which item it is, its quantity, price, tax,
 * discount, course, combo, print and alarm state. Constructors fill it from stored rows or from
 * fresh selections, and some of them compute the line tax. writeToParcel and the Parcel
 * constructor carry it between Android components, and the two must stay in the same field order.
 * getItemNetAmount calls getDiscountAmt and getItemTaxAmount, and getItemTaxAmount also calls
 * getDiscountAmt. The list helpers near the end ignore this instance's data (except
 * getPrinterLink, which clones it) and pull item codes, CartItems or printer ids from a mixed
 * order list.
 */
package com.telnoria.mpos.dao;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ObservableField;

import com.telnoria.mpos.adapter.SortedListAdapter;
import com.telnoria.mpos.interfaces.CartType;
import com.telnoria.mpos.misc.AppDataFormatter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Cloneable lets getPrinterLink copy this line with Object.clone. As a CartType it reports
 * isCartItem true, which the list helpers use to pick cart lines out of mixed lists. Many fields
 * are public and mutable, and the boxed ones may hold null depending on which constructor or
 * setter filled them.
 */
public class CartItem implements CartType, SortedListAdapter.ViewModel, Cloneable {

    private Long id;

    private Integer itemCode;

    private String cartID;

    /**
     * Not written to the parcel, so a copy rebuilt from a Parcel gets the empty-string default.
     */
    public String tempCartId = "";

    /**
     * Written to the parcel. It is read back as whatever was written, so a null written here comes
     * back null, not the empty default.
     */
    public String cartItemGuid = "";

    public String itemName;

    private String itemGuid;

    public String itemAName;

    /**
     * Boxed, and the amount methods unbox it. A null quantity makes getItemGrossAmount,
     * getDiscountAmt and the tax and net methods throw.
     */
    public Double itemQty;

    public Double itemPrice;

    /**
     * A tax percent, not an amount. getItemTaxAmount and getItemDiscountAmt divide it by 100, so 5
     * means 5%.
     */
    public Double taxValue = 0.0;

    /**
     * The stored line tax in currency. Some constructors compute it from price, percent and qty,
     * others take it as given. getItemTaxAmount returns it as is only when the discount is zero.
     */
    public Double taxAmt = 0.0;

    public String UOM;

    public String itemRemark;

    private String itemImage;

    private Integer courseID;

    public String courseName;

    /**
     * Stays -1 until getPrinterLink sets it. It is not parcelled, so a rebuilt copy returns to -1,
     * and getPrinterMasterIds reports -1 for lines that never went through getPrinterLink.
     */
    public int printerId = -1;

    public int group2Id = -1;

    public int bgColor;

    /**
     * A data-binding observable for selection state. It is not parcelled. Because Object.clone
     * copies fields shallowly, each clone made by getPrinterLink shares this same ObservableField
     * instance with the original.
     */
    public final ObservableField<Boolean> isSelected = new ObservableField<>(false);

    private Boolean recallStatus;

    private Integer reasonId;

    private Integer comboItemStatus;

    private Integer comboMasterItem;

    private Boolean isCustomComboType;

    private Integer changeStatus;

    /**
     * Parcelled as a plain 0/1 byte, unlike the boxed Booleans, which use a three-state byte.
     */
    public boolean isFirstItem = false;

    /**
     * Only one input to the isDiscountEnabled() method. That method also returns true when either
     * stored discount field is positive, even if this flag is false.
     */
    public boolean isDiscountEnabled = false;

    private Integer discountID;

    /**
     * Starts at 0.0, but the boxed-argument constructors, the setter or a parcel read can make it
     * null. getDiscountAmt tests for null, but isDiscountEnabled does not.
     */
    private Double discountPercentage = 0.0;

    /**
     * The flat discount. getDiscountAmt returns it (rounded down) only when discountPercentage is
     * null or not above zero. A null here throws in getDiscountAmt's else branch and in
     * isDiscountEnabled.
     */
    private Double discountAmt = 0.0;

    /**
     * Boxed and three-state in the parcel. Field initializers run before any constructor body, so
     * every constructor that does not set it leaves it true.
     */
    public Boolean isTakeAway = true;

    public String orderOption;

    private Integer tranTypeOption;

    /**
     * The alarm fields start at these defaults and only the two widest constructors or the setters
     * change them. They are parcelled with a null flag each.
     */
    private Integer alarmId = -1;

    private Integer alarmDelayTime = 0;

    private Long alarmClockTime = 0L;

    private Integer alarmStatus = -2;

    /**
     * This field and parentCartItemGUUID are set only by the widest constructor and their setters.
     * Neither is parcelled, so a rebuilt copy returns to the empty string.
     */
    private String parentCartId = "";

    private String parentCartItemGUUID = "";

    private Integer printCount = 0;

    private Boolean removalStatus;

    /**
     * Every field keeps its initializer default. discountID and tranTypeOption stay null because
     * only the longer constructors give them values.
     */
    public CartItem() {
    }

    public CartItem(Long id) {
        this.id = id;
    }

    /**
     * Sets the discount id, percent and amount to zero and tranTypeOption to 0, so
     * isDiscountEnabled and getDiscountAmt never meet nulls there. taxValue and taxAmt keep their
     * 0.0 defaults, so this line carries no tax unless set later.
     */
    public CartItem(Integer itemCode, String cartID, String itemGuid, String itemName, String itemAName,
                    Double itemQty, Double itemPrice, String itemRemark, String itemImage, Integer courseId,
                    String courseName, Boolean recallStatus, Integer printCount, Boolean removalStatus,
                    Integer changeStatus, int reasonId, int comboItemStatus, int comboMasterItem, boolean isCustomCombo) {

        this.itemCode = itemCode;
        this.cartID = cartID;
        this.itemGuid = itemGuid;
        this.itemName = itemName;
        this.itemAName = itemAName;
        this.itemQty = itemQty;
        this.itemPrice = itemPrice;
        this.itemRemark = itemRemark;
        this.itemImage = itemImage;
        this.courseID = courseId;
        this.courseName = courseName;
        this.recallStatus = recallStatus;
        this.printCount = printCount;
        this.removalStatus = removalStatus;
        this.changeStatus = changeStatus;
        this.reasonId = reasonId;
        this.comboItemStatus = comboItemStatus;
        this.comboMasterItem = comboMasterItem;
        this.isCustomComboType = isCustomCombo;
        this.discountID = 0;
        this.discountPercentage = 0.0;
        this.discountAmt = 0.0;
        this.tranTypeOption = 0;
    }

    /**
     * Takes the tax percent and the tax amount as given and does not compute the amount from price
     * and qty. The discount fields still start at zero.
     */
    public CartItem(Integer itemCode, String cartID, String itemGuid, String itemName, String itemAName,
                    Double itemQty, Double itemPrice, String itemRemark, String itemImage, Integer courseId,
                    String courseName, Boolean recallStatus, Integer printCount, Boolean removalStatus,
                    Integer changeStatus, int reasonId, int comboItemStatus, int comboMasterItem,
                    boolean isCustomCombo, double itemTaxPercentage, double itemTaxAmount, int typeOption) {

        this.itemCode = itemCode;
        this.cartID = cartID;
        this.itemGuid = itemGuid;
        this.itemName = itemName;
        this.itemAName = itemAName;
        this.itemQty = itemQty;
        this.itemPrice = itemPrice;
        this.itemRemark = itemRemark;
        this.itemImage = itemImage;
        this.courseID = courseId;
        this.courseName = courseName;
        this.recallStatus = recallStatus;
        this.printCount = printCount;
        this.removalStatus = removalStatus;
        this.changeStatus = changeStatus;
        this.reasonId = reasonId;
        this.comboItemStatus = comboItemStatus;
        this.comboMasterItem = comboMasterItem;
        this.isCustomComboType = isCustomCombo;
        this.discountID = 0;
        this.discountPercentage = 0.0;
        this.discountAmt = 0.0;
        this.taxValue = itemTaxPercentage;
        this.taxAmt = itemTaxAmount;
        this.tranTypeOption = typeOption;
    }

    /**
     * Computes taxAmt from price, percent and qty, as the comment in the body shows. The
     * discountAmt and discountPercentage passed here are stored but do not lower that tax.
     * getItemTaxAmount applies the discount later, when it is non-zero.
     */
    public CartItem(Integer itemCode, String cartID, String itemGuid, String itemName, String itemAName,
                    Double itemQty, Double itemPrice, String itemRemark, String itemImage, Integer courseId,
                    String courseName, Boolean recallStatus, Integer printCount, Boolean removalStatus,
                    Integer changeStatus, int reasonId, int comboItemStatus, int comboMasterItem, boolean isCustomCombo,
                    int discountID, double discountPercentage, double discountAmt, double itemTaxPercentage, int typeOption) {

        this.itemCode = itemCode;
        this.cartID = cartID;
        this.itemGuid = itemGuid;
        this.itemName = itemName;
        this.itemAName = itemAName;
        this.itemQty = itemQty;
        this.itemPrice = itemPrice;
        this.itemRemark = itemRemark;
        this.itemImage = itemImage;
        this.courseID = courseId;
        this.courseName = courseName;
        this.recallStatus = recallStatus;
        this.printCount = printCount;
        this.removalStatus = removalStatus;
        this.changeStatus = changeStatus;
        this.reasonId = reasonId;
        this.comboItemStatus = comboItemStatus;
        this.comboMasterItem = comboMasterItem;
        this.isCustomComboType = isCustomCombo;
        this.discountID = discountID;
        this.discountPercentage = discountPercentage;
        this.discountAmt = discountAmt;
        this.taxValue = itemTaxPercentage;
        // Tax for the line: the unit tax, rounded up, times qty, as the cart's other builders
        // compute it. Example: price 20 at 5% and qty 3 give 3.0. A null itemPrice or itemQty
        // throws on unboxing.
        this.taxAmt = AppDataFormatter.getValue( AppDataFormatter.getRoudingUpValue( itemPrice * (itemTaxPercentage / 100) ) * itemQty );
        this.tranTypeOption = typeOption;
    }

    /**
     * Extends the previous overload with unit, alarm settings and take-away. The primitive alarm
     * and take-away arguments mean those fields can never be null after this constructor.
     */
    public CartItem(Integer itemCode, String cartID, String itemGuid, String itemName, String itemAName,
                    Double itemQty, Double itemPrice, String itemRemark, String itemImage, Integer courseId,
                    String courseName, Boolean recallStatus, Integer printCount, Boolean removalStatus,
                    Integer changeStatus, int reasonId, int comboItemStatus, int comboMasterItem, boolean isCustomCombo,
                    int discountID, double discountPercentage, double discountAmt, double itemTaxPercentage, int typeOption,

                    String itemUOM, int alarmId, int alarmDelayTime, long alarmClockTime, int alarmstatus, boolean isTakeAway) {

        this.itemCode = itemCode;
        this.cartID = cartID;
        this.itemGuid = itemGuid;
        this.itemName = itemName;
        this.itemAName = itemAName;
        this.itemQty = itemQty;
        this.itemPrice = itemPrice;
        this.itemRemark = itemRemark;
        this.itemImage = itemImage;
        this.courseID = courseId;
        this.courseName = courseName;
        this.recallStatus = recallStatus;
        this.printCount = printCount;
        this.removalStatus = removalStatus;
        this.changeStatus = changeStatus;
        this.reasonId = reasonId;
        this.comboItemStatus = comboItemStatus;
        this.comboMasterItem = comboMasterItem;
        this.isCustomComboType = isCustomCombo;
        this.discountID = discountID;
        this.discountPercentage = discountPercentage;
        this.discountAmt = discountAmt;
        this.taxValue = itemTaxPercentage;
        // Same line tax rule as the shorter overload: the rounded-up unit tax times itemQty.
        this.taxAmt = AppDataFormatter.getValue( AppDataFormatter.getRoudingUpValue( itemPrice * (itemTaxPercentage / 100) ) * itemQty );
        this.tranTypeOption = typeOption;
        this.UOM =itemUOM;
        this.alarmId = alarmId;
        this.alarmDelayTime = alarmDelayTime;
        this.alarmClockTime = alarmClockTime;
        this.alarmStatus = alarmstatus;
        this.isTakeAway = isTakeAway;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding, removing or
     * reordering a field in one method without the other shifts every later read. Each nullable
     * number is a flag byte followed by the value only when the flag is non-zero. Fields not in
     * the stream keep their initializer defaults.
     */
    protected CartItem(Parcel in) {
        byte tmpId = in.readByte();
        id = tmpId == 0 ? null : in.readLong();
        byte tmpItemCode = in.readByte();
        itemCode = tmpItemCode == 0 ? null : in.readInt();
        byte tmpCourseID = in.readByte();
        courseID = tmpCourseID == 0 ? null : in.readInt();
        byte tmpPrintCount = in.readByte();
        printCount = tmpPrintCount == 0 ? null : in.readInt();
        byte tmpReasonId = in.readByte();
        reasonId = tmpReasonId == 0 ? null : in.readInt();
        byte tmpComboItemStatus = in.readByte();
        comboItemStatus = tmpComboItemStatus == 0 ? null : in.readInt();
        byte tmpComboMasterItem = in.readByte();
        comboMasterItem = tmpComboMasterItem == 0 ? null : in.readInt();
        byte tmpChangeStatus = in.readByte();
        changeStatus = tmpChangeStatus == 0 ? null : in.readInt();
        byte tmpDiscountID = in.readByte();
        discountID = tmpDiscountID == 0 ? null : in.readInt();
        byte tmpTranTypeOption = in.readByte();
        tranTypeOption = tmpTranTypeOption == 0 ? null : in.readInt();
        byte tmpAlarmId = in.readByte();
        alarmId = tmpAlarmId == 0 ? null : in.readInt();
        byte tmpAlarmDelayTime = in.readByte();
        alarmDelayTime = tmpAlarmDelayTime == 0 ? null : in.readInt();
        byte tmpAlarmStatus = in.readByte();
        alarmStatus = tmpAlarmStatus == 0 ? null : in.readInt();
        byte tmpAlarmClockTime = in.readByte();
        alarmClockTime = tmpAlarmClockTime == 0 ? null : in.readLong();
        byte tmpItemQty = in.readByte();
        itemQty = tmpItemQty == 0 ? null : in.readDouble();
        byte tmpItemPrice = in.readByte();
        itemPrice = tmpItemPrice == 0 ? null : in.readDouble();
        byte tmpTaxValue = in.readByte();
        taxValue = tmpTaxValue == 0 ? null : in.readDouble();
        byte tmpTaxAmt = in.readByte();
        taxAmt = tmpTaxAmt == 0 ? null : in.readDouble();
        byte tmpDiscountPercentage = in.readByte();
        discountPercentage = tmpDiscountPercentage == 0 ? null : in.readDouble();
        byte tmpDiscountAmt = in.readByte();
        discountAmt = tmpDiscountAmt == 0 ? null : in.readDouble();
        byte tmpRecallStatus = in.readByte();
        // Three-state Boolean decoding: 0 means null, 1 means true, and any other value
        // (writeToParcel writes 2) means false. For example, recallStatus false goes out as 2 and
        // comes back false.
        recallStatus = tmpRecallStatus == 0 ? null : tmpRecallStatus == 1;
        byte tmpIsCustomComboType = in.readByte();
        isCustomComboType = tmpIsCustomComboType == 0 ? null : tmpIsCustomComboType == 1;
        byte tmpRemovalStatus = in.readByte();
        removalStatus = tmpRemovalStatus == 0 ? null : tmpRemovalStatus == 1;
        // Plain boolean bytes: any non-zero value reads as true.
        isFirstItem = in.readByte() != 0;
        isDiscountEnabled = in.readByte() != 0;
        byte tmpIsTakeAway = in.readByte();
        isTakeAway = tmpIsTakeAway == 0 ? null : tmpIsTakeAway == 1;
        // The strings come after all flag bytes because writeToParcel writes them in that
        // position. readString restores null when null was written.
        cartID = in.readString();
        itemGuid = in.readString();
        itemName = in.readString();
        itemAName = in.readString();
        UOM = in.readString();
        orderOption = in.readString();
        itemRemark = in.readString();
        itemImage = in.readString();
        courseName = in.readString();
        cartItemGuid = in.readString();
        // bgColor and group2Id are read last, as plain ints with no null flag, to match the last
        // two writes.
        bgColor = in.readInt();
        group2Id = in.readInt();
    }

    /**
     * The static CREATOR that Android's Parcelable mechanism looks up to rebuild instances.
     * createFromParcel sends each Parcel through the protected constructor above.
     */
    public static final Parcelable.Creator<CartItem> CREATOR = new Parcelable.Creator<CartItem>() {
        @Override
        public CartItem createFromParcel(Parcel in) {
            return new CartItem(in);
        }

        @Override
        public CartItem[] newArray(int size) {
            return new CartItem[size];
        }
    };

    /**
     * Sets id, so it suits rows that already exist. Like the short forms, it zeroes the discount
     * fields and tranTypeOption. taxValue and taxAmt keep their 0.0 defaults.
     */
    public CartItem(Long id, Integer itemCode, String cartID, String itemGuid, String itemName, String itemAName,
                    Double itemQty, Double itemPrice, String itemRemark, String itemImage, Integer courseId,
                    String courseName, Boolean recallStatus, Boolean isCustomComboType, Integer printCount,
                    Boolean removalStatus, Integer reasonId, Integer comboItemStatus, Integer comboMasterItem,
                    Integer changeStatus) {

        this.id = id;
        this.itemCode = itemCode;
        this.cartID = cartID;
        this.itemGuid = itemGuid;
        this.itemName = itemName;
        this.itemAName = itemAName;
        this.itemQty = itemQty;
        this.itemPrice = itemPrice;
        this.itemRemark = itemRemark;
        this.itemImage = itemImage;
        this.courseID = courseId;
        this.courseName = courseName;
        this.recallStatus = recallStatus;
        this.isCustomComboType = isCustomComboType;
        this.printCount = printCount;
        this.removalStatus = removalStatus;
        this.reasonId = reasonId;
        this.comboItemStatus = comboItemStatus;
        this.comboMasterItem = comboMasterItem;
        this.changeStatus = changeStatus;
        this.discountID = 0;
        this.discountPercentage = 0.0;
        this.discountAmt = 0.0;
        this.tranTypeOption = 0;
    }

    /**
     * Takes the discount values as boxed arguments and stores them directly, so null arguments
     * stay null. isDiscountEnabled then throws on unboxing, and getDiscountAmt throws when the
     * percentage is not positive and discountAmt is null.
     */
    public CartItem(Long id, Integer itemCode, String cartID, String itemGuid, String itemName, String itemAName,
                    Double itemQty, Double itemPrice, String itemRemark, String itemImage, Integer courseId,
                    String courseName, Boolean recallStatus, Boolean isCustomComboType, Integer printCount,
                    Boolean removalStatus, Integer reasonId, Integer comboItemStatus, Integer comboMasterItem,
                    Integer changeStatus, Integer discountID, Double discountPercentage, Double discountAmt) {

        this.id = id;
        this.itemCode = itemCode;
        this.cartID = cartID;
        this.itemGuid = itemGuid;
        this.itemName = itemName;
        this.itemAName = itemAName;
        this.itemQty = itemQty;
        this.itemPrice = itemPrice;
        this.itemRemark = itemRemark;
        this.itemImage = itemImage;
        this.courseID = courseId;
        this.courseName = courseName;
        this.recallStatus = recallStatus;
        this.isCustomComboType = isCustomComboType;
        this.printCount = printCount;
        this.removalStatus = removalStatus;
        this.reasonId = reasonId;
        this.comboItemStatus = comboItemStatus;
        this.comboMasterItem = comboMasterItem;
        this.changeStatus = changeStatus;
        this.discountID = discountID;
        this.discountPercentage = discountPercentage;
        this.discountAmt = discountAmt;
        this.tranTypeOption = 0;
    }

    /**
     * The widest form: it assigns every field it receives as given and computes nothing, taxAmt
     * included. This is the only constructor that sets parentCartId and parentCartItemGUUID.
     */
    public CartItem(Long id, Integer itemCode, String cartID, String itemGuid, String itemName, String itemAName,
                    Double itemQty, Double itemPrice, Double taxValue, Double taxAmt, String uom, String itemRemark,
                    String itemImage, Integer courseId, String courseName, Boolean recallStatus,
                    Boolean isCustomComboType, Boolean isTakeAway, Integer printCount, Boolean removalStatus,
                    Integer reasonId, Integer comboItemStatus, Integer comboMasterItem, Integer changeStatus,
                    Integer discountID, Integer tranTypeOption, Integer alarmId, Integer alarmDelayTime,
                    Long alarmClockTime, String parentCartId, String parentCartItemGUUID, Integer alarmStatus,
                    Double discountPercentage, Double discountAmt) {

        this.id = id;
        this.itemCode = itemCode;
        this.cartID = cartID;
        this.itemGuid = itemGuid;
        this.itemName = itemName;
        this.itemAName = itemAName;
        this.itemQty = itemQty;
        this.itemPrice = itemPrice;
        this.taxValue = taxValue;
        this.taxAmt = taxAmt;
        this.UOM = uom;
        this.itemRemark = itemRemark;
        this.itemImage = itemImage;
        this.courseID = courseId;
        this.courseName = courseName;
        this.recallStatus = recallStatus;
        this.isCustomComboType = isCustomComboType;
        this.isTakeAway = isTakeAway;
        this.printCount = printCount;
        this.removalStatus = removalStatus;
        this.reasonId = reasonId;
        this.comboItemStatus = comboItemStatus;
        this.comboMasterItem = comboMasterItem;
        this.changeStatus = changeStatus;
        this.discountID = discountID;
        this.tranTypeOption = tranTypeOption;
        this.alarmId = alarmId;
        this.alarmDelayTime = alarmDelayTime;
        this.alarmClockTime = alarmClockTime;
        this.parentCartId = parentCartId;
        this.parentCartItemGUUID = parentCartItemGUUID;
        this.alarmStatus =alarmStatus;
        this.discountPercentage = discountPercentage;
        this.discountAmt =discountAmt;
    }

    /**
     * Must mirror the Parcel constructor's read order. Nullable numbers get a 0 byte for null, or
     * a 1 byte followed by the value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        if (itemCode == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(itemCode);
        }
        if (courseID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(courseID);
        }
        if (printCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(printCount);
        }
        if (reasonId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(reasonId);
        }
        if (comboItemStatus == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(comboItemStatus);
        }
        if (comboMasterItem == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(comboMasterItem);
        }
        if (changeStatus == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(changeStatus);
        }
        if (discountID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(discountID);
        }
        if (tranTypeOption == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(tranTypeOption);
        }
        if (alarmId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(alarmId);
        }
        if (alarmDelayTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(alarmDelayTime);
        }
        if (alarmStatus == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(alarmStatus);
        }
        if (alarmClockTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(alarmClockTime);
        }
        if (itemQty == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(itemQty);
        }
        if (itemPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(itemPrice);
        }
        if (taxValue == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(taxValue);
        }
        if (taxAmt == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(taxAmt);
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
        // Three-state encoding for the boxed Booleans: 0 for null, 1 for true, 2 for false, so the
        // reader can tell false apart from null.
        dest.writeByte((byte) (recallStatus == null ? 0 : recallStatus ? 1 : 2));
        dest.writeByte((byte) (isCustomComboType == null ? 0 : isCustomComboType ? 1 : 2));
        dest.writeByte((byte) (removalStatus == null ? 0 : removalStatus ? 1 : 2));

        // The primitive booleans need no null case, so a single 0/1 byte is enough.
        dest.writeByte((byte) (isFirstItem ? 1 : 0));
        dest.writeByte((byte) (isDiscountEnabled ? 1 : 0));

        dest.writeByte((byte) (isTakeAway == null ? 0 : isTakeAway ? 1 : 2));
        dest.writeString(cartID);
        dest.writeString(itemGuid);
        dest.writeString(itemName);
        dest.writeString(itemAName);
        dest.writeString(UOM);
        dest.writeString(orderOption);
        dest.writeString(itemRemark);
        dest.writeString(itemImage);
        dest.writeString(courseName);
        dest.writeString(cartItemGuid);
        // Written without a null flag because they are primitives. They are read back last in the
        // same order.
        dest.writeInt(bgColor);
        dest.writeInt(group2Id);
    }

    /**
     * Returns 0, so the parcel is declared to hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getItemCode() {
        return itemCode;
    }

    public void setItemCode(Integer itemCode) {
        this.itemCode = itemCode;
    }

    public String getCartID() {
        return cartID;
    }

    public void setCartID(String cartID) {
        this.cartID = cartID;
    }

    public String getItemGuid() {
        return itemGuid;
    }

    public void setItemGuid(String itemGuid) {
        this.itemGuid = itemGuid;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemAName() {
        return itemAName;
    }

    public void setItemAName(String itemAName) {
        this.itemAName = itemAName;
    }

    public Double getItemQty() {
        return itemQty;
    }

    /**
     * Changing the quantity does not refresh taxAmt. Constructors store taxAmt already multiplied
     * by qty, so later tax results depend on it being set again.
     */
    public void setItemQty(Double itemQty) {
        this.itemQty = itemQty;
    }

    public Double getItemPrice() {
        return itemPrice;
    }

    /**
     * taxAmt is not recomputed here either. A new price changes gross and discount results at
     * once, but the stored tax only where getItemTaxAmount recomputes it.
     */
    public void setItemPrice(Double itemPrice) {
        this.itemPrice = itemPrice;
    }

    public Double getTaxValue() {
        return taxValue;
    }

    /**
     * Changing the percent leaves taxAmt alone. getItemTaxAmount reads taxValue only when a
     * discount is present.
     */
    public void setTaxValue(Double taxValue) {
        this.taxValue = taxValue;
    }

    public Double getTaxAmt() {
        return taxAmt;
    }

    public void setTaxAmt(Double taxAmt) {
        this.taxAmt = taxAmt;
    }

    public String getUOM() {
        return UOM;
    }

    public void setUOM(String UOM) {
        this.UOM = UOM;
    }

    public String getItemRemark() {
        return itemRemark;
    }

    public void setItemRemark(String itemRemark) {
        this.itemRemark = itemRemark;
    }

    public String getItemImage() {
        return itemImage;
    }

    public void setItemImage(String itemImage) {
        this.itemImage = itemImage;
    }

    public Integer getCourseID() {
        return courseID;
    }

    public void setCourseID(Integer courseID) {
        this.courseID = courseID;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public Boolean getRecallStatus() {
        return recallStatus;
    }

    public void setRecallStatus(Boolean recallStatus) {
        this.recallStatus = recallStatus;
    }

    public Boolean getIsCustomComboType() {
        return isCustomComboType;
    }

    public void setIsCustomComboType(Boolean isCustomComboType) {
        this.isCustomComboType = isCustomComboType;
    }

    public Boolean getIsTakeAway() {
        return isTakeAway;
    }

    public void setIsTakeAway(Boolean isTakeAway) {
        this.isTakeAway = isTakeAway;
    }

    public Integer getPrintCount() {
        return printCount;
    }

    public void setPrintCount(Integer printCount) {
        this.printCount = printCount;
    }

    public Boolean getRemovalStatus() {
        return removalStatus;
    }

    public void setRemovalStatus(Boolean removalStatus) {
        this.removalStatus = removalStatus;
    }

    public Integer getReasonId() {
        return reasonId;
    }

    public void setReasonId(Integer reasonId) {
        this.reasonId = reasonId;
    }

    public Integer getComboItemStatus() {
        return comboItemStatus;
    }

    public void setComboItemStatus(Integer comboItemStatus) {
        this.comboItemStatus = comboItemStatus;
    }

    public Integer getComboMasterItem() {
        return comboMasterItem;
    }

    public void setComboMasterItem(Integer comboMasterItem) {
        this.comboMasterItem = comboMasterItem;
    }

    public Integer getChangeStatus() {
        return changeStatus;
    }

    public void setChangeStatus(Integer changeStatus) {
        this.changeStatus = changeStatus;
    }

    public Integer getDiscountID() {
        return discountID;
    }

    public void setDiscountID(Integer discountID) {
        this.discountID = discountID;
    }

    public Integer getTranTypeOption() {
        return tranTypeOption;
    }

    public void setTranTypeOption(Integer tranTypeOption) {
        this.tranTypeOption = tranTypeOption;
    }

    public Integer getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(Integer alarmId) {
        this.alarmId = alarmId;
    }

    public Integer getAlarmDelayTime() {
        return alarmDelayTime;
    }

    public void setAlarmDelayTime(Integer alarmDelayTime) {
        this.alarmDelayTime = alarmDelayTime;
    }

    public Long getAlarmClockTime() {
        return alarmClockTime;
    }

    public void setAlarmClockTime(Long alarmClockTime) {
        this.alarmClockTime = alarmClockTime;
    }

    public Integer getAlarmStatus() {
        return alarmStatus;
    }

    public void setAlarmStatus(Integer alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public Double getDiscountPercentage() {
        return discountPercentage;
    }

    public void setDiscountPercentage(Double discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    /**
     * The result is computed, not simply read back. With a positive percentage, the percent
     * applies to qty × price plus taxAmt, a tax-inclusive total, and the stored discountAmt is
     * ignored. Example: qty 2, price 10, taxAmt 1 and 10% give 21 × 0.10 = 2.1 before rounding
     * down. Otherwise it returns the stored discountAmt rounded down. A null qty, price or taxAmt
     * throws before either branch.
     */
    public Double getDiscountAmt() {
        double totalPrice =  AppDataFormatter.getValue( itemQty * getItemPrice() + taxAmt );

        if( discountPercentage != null && discountPercentage > 0 ) {
            return AppDataFormatter.getRoundedDownValue( totalPrice * (discountPercentage/100) );
        }else{
            return AppDataFormatter.getRoundedDownValue( discountAmt );
        }
    }

    /**
     * This stored amount is what getDiscountAmt returns only while discountPercentage is null or
     * not above zero. With a positive percentage, the value set here is overridden.
     */
    public void setDiscountAmt(Double discountAmt) {
        this.discountAmt = discountAmt;
    }

    /**
     * True when the flag is set or either stored discount field is positive. It tests the stored
     * discountAmt, not the computed getDiscountAmt. Unboxing makes a null discountAmt or
     * discountPercentage throw.
     */
    public boolean isDiscountEnabled() {
        return isDiscountEnabled || discountAmt > 0 || discountPercentage > 0;
    }

    /**
     * Any negative itemCode counts as open, while 0 and above do not. A null itemCode throws on
     * unboxing.
     */
    public boolean isOpenItem(){
        return itemCode < 0;
    }

    public String getOrderOption() {
        return orderOption;
    }

    public void setOrderOption(String orderOption) {
        this.orderOption = orderOption;
    }

    public String getParentCartId() {
        return parentCartId;
    }

    public void setParentCartId(String parentCartId) {
        this.parentCartId = parentCartId;
    }

    public String getParentCartItemGUUID() {
        return parentCartItemGUUID;
    }

    public void setParentCartItemGUUID(String parentCartItemGUUID) {
        this.parentCartItemGUUID = parentCartItemGUUID;
    }

    /**
     * Price times quantity only, with no tax or discount. Example: price 10 and qty 2 give 20.
     */
    public double getItemGrossAmount() {
        return AppDataFormatter.getValue( itemPrice * itemQty );
    }

    /**
     * With no discount this returns the stored taxAmt unchanged. Otherwise it recomputes tax as
     * taxValue percent of (qty × price − discount). Example: qty 2, price 10, taxValue 5 and
     * discount 2.1 give 17.9 × 0.05 = 0.895 before formatting. The zero test is an exact double
     * comparison.
     */
    public double getItemTaxAmount() {
        double discount = getDiscountAmt();
        if( discount == 0 ) {
            return AppDataFormatter.getValue( taxAmt );
        }else{
            double totalPrice = AppDataFormatter.getValue( itemQty * getItemPrice() ) - discount;
            return AppDataFormatter.getValue( totalPrice * (taxValue / 100) );
        }
    }

    /**
     * Same recomputation as the branch above, but with a caller-supplied discount. No
     * zero-discount shortcut applies, so a discount of 0 yields taxValue percent of gross
     * rather than taxAmt itself.
     */
    public double getItemTaxAmount(Double discount) {
        double totalPrice = AppDataFormatter.getValue( itemQty * getItemPrice() ) - discount;
        return AppDataFormatter.getValue( totalPrice * (taxValue / 100) );
    }

    /**
     * Applies a percent to the line's tax-inclusive total, price × qty + taxAmt. A non-zero
     * discountPercentage is used directly. Otherwise the percent is totalDiscountAmt /
     * orderGrossTotal × 100. Example: line total 21 and an order discount of 10 on gross 100 give
     * 10%, so 2.1 before rounding down. An orderGrossTotal of 0 makes the double division give
     * Infinity or NaN, and a null argument throws on unboxing.
     */
    public Double getItemDiscountAmt(Double discountPercentage, Double totalDiscountAmt, Double orderGrossTotal) {
        // Without a percentage, the item takes its share of the order discount relative to the order total
        double totalPrice = itemPrice * itemQty + taxAmt;
        return AppDataFormatter.getRoundedDownValue( totalPrice * ((discountPercentage != 0.0 ? discountPercentage : (totalDiscountAmt/orderGrossTotal) * 100 ) /100));
    }

    /**
     * Net = gross − discount + tax, each step passed through AppDataFormatter. Example: gross 20,
     * discount 2.1, tax 0.895 gives 18.795 before formatting. getDiscountAmt runs twice here, once
     * directly and once inside getItemTaxAmount.
     */
    public double getItemNetAmount() {
        return AppDataFormatter.getValue(AppDataFormatter.getValue(itemQty * getItemPrice()) - getDiscountAmt() + getItemTaxAmount());
    }

    /**
     * Ignores this instance's own data and works only on the list passed in. Non-cart entries are
     * skipped through isCartItem. Codes come back unique in first-seen order, and
     * ArrayList.contains makes each check a linear scan.
     */
    public List<Integer> getItemCodes( List<CartType> orderItemList ){
        List<Integer> itemCodes = new ArrayList<>();
        for ( CartType type : orderItemList ){
            if( type.isCartItem() ) {
                // Assigning to a primitive int unboxes the code, so a cart line with a null
                // itemCode throws here.
                int itemCode = ((CartItem) type).getItemCode();
                if (!itemCodes.contains( itemCode ))
                    itemCodes.add( itemCode );
            }
        }

        return itemCodes;
    }

    /**
     * Like getItemCodes but over a list that holds only CartItems, so no filtering is needed.
     * Codes are added as boxed Integers, so a null code is kept once rather than throwing.
     */
    public List<Integer> getItemCode( List<CartItem> orderItemList ){
        List<Integer> itemCodes = new ArrayList<>();
        for ( CartItem type : orderItemList ){
                if (!itemCodes.contains( type.itemCode ))
                    itemCodes.add( type.itemCode );
        }

        return itemCodes;
    }

    /**
     * Keeps list order. The cast assumes any entry whose isCartItem returns true really is a
     * CartItem. Any other CartType answering true would throw ClassCastException.
     */
    public List<CartItem> getCartItem( List<CartType> orderItemList ){
        List<CartItem> cartItems = new ArrayList<>();

        for ( CartType type : orderItemList ){
            if( type.isCartItem() ) {
                cartItems.add( (CartItem) type );
            }
        }

        return cartItems;
    }

    // One copy of this item per linked printer, each carrying that printer's id
    public List<CartItem> getPrinterLink(List<ItemPrinterLink> itemPrinterLinks ){
        List<CartItem> list = new ArrayList<>();
        try {
            Iterator<ItemPrinterLink> iterator = itemPrinterLinks.iterator();
            while (iterator.hasNext()) {
                // printerId is written on this object before each clone, so every copy keeps its
                // own printer's id. Afterwards this original keeps the last link's id, or its old
                // value when the list is empty.
                printerId = iterator.next().getPrinterID();
                // The clone is shallow, so the copies share object fields such as isSelected with
                // this item. Since the class implements Cloneable, clone does not throw
                // CloneNotSupportedException here.
                list.add((CartItem) this.clone());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Collects each line's printerId once, in first-seen order. Lines that never went through
     * getPrinterLink add the default -1.
     */
    public List<Integer> getPrinterMasterIds( List<CartItem> orderItemList ){
        List<Integer> printMasterIds = new ArrayList<>();
        for ( CartItem type : orderItemList ){
            if (!printMasterIds.contains( type.printerId ))
                printMasterIds.add( type.printerId );
        }

        return printMasterIds;
    }

    /**
     * Makes Object.clone public. The copy is field-by-field and shallow: boxed numbers, Strings
     * and the isSelected observable are shared references, not duplicates.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Always true for this class. getItemCodes and getCartItem rely on it to pick cart lines out
     * of mixed CartType lists.
     */
    @Override
    public boolean isCartItem() {
        return true;
    }
}
