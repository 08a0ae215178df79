/*
 * Holds one bill or order summary as boxed identifiers, amounts, flags, strings and dates, each
 * with a plain getter and setter, and lets it travel through an Android Parcel. The no-argument
 * and id-only constructors keep the field defaults: many ids at -1, amounts at 0.0, success at 1,
 * remark at one space and isDeliveryType true. The long constructor replaces every field except
 * tableName, waiterName and isSelected with its arguments. writeToParcel and the Parcel
 * constructor form a pair that must stay in step: one emits the fields in a fixed order and the
 * other consumes that same order. No amount is derived from another here; netAmount, discAmt and
 * the rest hold exactly what was set.
 */
package com.telnoria.mpos.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.telnoria.mpos.interfaces.Split;

import java.util.Date;

/**
 * Every instance field, including the public ones and the late-declared roundUp, isCartOpen and
 * isSelected, is written by writeToParcel and read back by the Parcel constructor. A round trip
 * therefore keeps nulls and values alike, apart from the date case noted below.
 */
public class TableSum implements Split,Parcelable{

    /**
     * Boxed so it can be null; a null id is parceled as a single 0 flag byte with no long after
     * it.
     */
    private Long id;
    private Long serverTableAutoID;
    /**
     * These -1 defaults only last for objects built with the no-argument or id-only constructor.
     * The long constructor and the Parcel constructor assign every one of these fields, so a null
     * argument or a 0 flag byte replaces the -1 with null.
     */
    private Long advOrderAutoID = Long.valueOf(-1);
    private Long customerID = Long.valueOf(-1);
    private Long splitId = Long.valueOf(-1);
    private Integer billID = -1;
    private Integer tableID = -1;
    private Integer locationID;
    private Integer tranTypeId;
    private Integer currencyID;
    private Integer discountStatus = -1;
    private Integer discountID = -1;
    private Integer discBy;
    private String discRemark;
    private Integer waiterID = -1;
    private Integer cashierID;
    private Integer machineNumber;
    private Integer zoneID;
    private Integer persons;
    /**
     * Starts at 1, unlike the -1 id defaults, so a freshly built object reports 1 from getSuccess
     * until it is set.
     */
    private Integer success = 1;
    private Integer orderSourceTypeID = -1;
    private Integer splitName = -1;
    private Integer stage = -1;
    private Integer orderTaker;
    private Integer tripNo;
    /**
     * Amounts start at 0.0 rather than null, so a fresh object writes flag 1 plus 0.0 for each of
     * them and reads back 0.0, not null.
     */
    private Double grossAmt=0.0;
    private Double discountPer=0.0;
    private Double discAmt=0.0;
    private Double taxAmount=0.0;
    private Double orderTaxAmount=0.0;
    private Double serviceCharge=0.0;
    private Double serviceTax=0.0;
    /**
     * Defaults to a single space, not an empty string or null; writeString and readString carry it
     * through a parcel unchanged.
     */
    private String remark=" ";
    private Double PaidAmount=0.0;
    private Double settlementAmount =0.0;
    private Double netAmount=0.0;
    /**
     * Public and absent from the long constructor, so they are filled only by direct assignment or
     * by unparceling; otherwise they stay null.
     */
    public String tableName;
    public String waiterName;
    /**
     * Boxed Booleans are three-state in the parcel: null, true and false each get their own byte.
     * editStatus and accessStatus have no initializer, so they start null and are written as byte
     * 0.
     */
    private Boolean checkPrintStatus = false;
    private Boolean splitStatus = false;
    private Boolean editStatus;
    private Boolean accessStatus;
    /**
     * Starts true, so a fresh object reports itself as a delivery type until told otherwise.
     */
    private Boolean isDeliveryType = true;


    /**
     * Dates start as null. After parceling a null date comes back as null.
     */
    private Date transDate;
    private Date billDate;
    private Date reachTime;
    private Date completionTime;
    private Date billTransDate;
    private Date deliveryTime;
    private Date pickupTime;
    /**
     * Android locates this static field by the name CREATOR when rebuilding a TableSum from a
     * Parcel, so it must stay public, static and named exactly this.
     */
    public static final Parcelable.Creator<TableSum> CREATOR = new Parcelable.Creator<TableSum>() {
        @Override
        public TableSum createFromParcel(Parcel source) {
            return new TableSum(source);
        }

        @Override
        public TableSum[] newArray(int size) {
            // Returns an array of nulls of the requested size; the platform fills it when
            // unparceling arrays.
            return new TableSum[size];
        }
    };

    /**
     * Field initializers run before this body, but every field is then assigned from the parcel,
     * so no default survives here. The reads must follow writeToParcel exactly: 5 Longs, 19
     * Integers and 11 Doubles, each behind a flag byte, then 4 strings, 6 three-state Booleans,
     * isSelected, and 7 dates. One read out of place shifts every later value.
     */
    protected TableSum(Parcel in) {
        // Each boxed number is one flag byte: 0 means null with no value following, anything else
        // means the value comes next. For example, id 5 arrives as byte 1 then long 5, and a null
        // serverTableAutoID arrives as just byte 0.
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            this.id = in.readLong();
        }
        if (in.readByte() == 0) {
            this.serverTableAutoID = null;
        } else {
            this.serverTableAutoID = in.readLong();
        }
        if (in.readByte() == 0) {
            this.advOrderAutoID = null;
        } else {
            this.advOrderAutoID = in.readLong();
        }
        if (in.readByte() == 0) {
            this.customerID = null;
        } else {
            this.customerID = in.readLong();
        }
        if (in.readByte() == 0) {
            this.splitId = null;
        } else {
            this.splitId = in.readLong();
        }
        if (in.readByte() == 0) {
            // The Integers start with billID and run through tripNo, 19 in all, in the same order
            // writeToParcel uses.
            this.billID = null;
        } else {
            this.billID = in.readInt();
        }
        if (in.readByte() == 0) {
            this.tableID = null;
        } else {
            this.tableID = in.readInt();
        }
        if (in.readByte() == 0) {
            this.locationID = null;
        } else {
            this.locationID = in.readInt();
        }
        if (in.readByte() == 0) {
            this.tranTypeId = null;
        } else {
            this.tranTypeId = in.readInt();
        }
        if (in.readByte() == 0) {
            this.currencyID = null;
        } else {
            this.currencyID = in.readInt();
        }
        if (in.readByte() == 0) {
            this.discountStatus = null;
        } else {
            this.discountStatus = in.readInt();
        }
        if (in.readByte() == 0) {
            this.discountID = null;
        } else {
            this.discountID = in.readInt();
        }
        if (in.readByte() == 0) {
            this.discBy = null;
        } else {
            this.discBy = in.readInt();
        }
        if (in.readByte() == 0) {
            this.waiterID = null;
        } else {
            this.waiterID = in.readInt();
        }
        if (in.readByte() == 0) {
            this.cashierID = null;
        } else {
            this.cashierID = in.readInt();
        }
        if (in.readByte() == 0) {
            this.machineNumber = null;
        } else {
            this.machineNumber = in.readInt();
        }
        if (in.readByte() == 0) {
            this.zoneID = null;
        } else {
            this.zoneID = in.readInt();
        }
        if (in.readByte() == 0) {
            this.persons = null;
        } else {
            this.persons = in.readInt();
        }
        if (in.readByte() == 0) {
            this.success = null;
        } else {
            this.success = in.readInt();
        }
        if (in.readByte() == 0) {
            this.orderSourceTypeID = null;
        } else {
            this.orderSourceTypeID = in.readInt();
        }
        if (in.readByte() == 0) {
            this.splitName = null;
        } else {
            this.splitName = in.readInt();
        }
        if (in.readByte() == 0) {
            this.stage = null;
        } else {
            this.stage = in.readInt();
        }
        if (in.readByte() == 0) {
            this.orderTaker = null;
        } else {
            this.orderTaker = in.readInt();
        }
        if (in.readByte() == 0) {
            this.tripNo = null;
        } else {
            this.tripNo = in.readInt();
        }
        // The Doubles run from grossAmt to roundUp, 11 in all; PaidAmount is read into the
        // capitalised field of that name.
        if (in.readByte() == 0) {
            this.grossAmt = null;
        } else {
            this.grossAmt = in.readDouble();
        }
        if (in.readByte() == 0) {
            this.discountPer = null;
        } else {
            this.discountPer = in.readDouble();
        }
        if (in.readByte() == 0) {
            this.discAmt = null;
        } else {
            this.discAmt = in.readDouble();
        }
        if (in.readByte() == 0) {
            this.taxAmount = null;
        } else {
            this.taxAmount = in.readDouble();
        }
        if (in.readByte() == 0) {
            this.orderTaxAmount = null;
        } else {
            this.orderTaxAmount = in.readDouble();
        }
        if (in.readByte() == 0) {
            this.serviceCharge = null;
        } else {
            this.serviceCharge = in.readDouble();
        }
        if (in.readByte() == 0) {
            this.serviceTax = null;
        } else {
            this.serviceTax = in.readDouble();
        }
        if (in.readByte() == 0) {
            this.PaidAmount = null;
        } else {
            this.PaidAmount = in.readDouble();
        }
        if (in.readByte() == 0) {
            this.settlementAmount = null;
        } else {
            this.settlementAmount = in.readDouble();
        }
        if (in.readByte() == 0) {
            this.netAmount = null;
        } else {
            this.netAmount = in.readDouble();
        }
        // roundUp comes last among the numbers even though it is declared after the constructors;
        // only the read and write order matters, not the declaration order.
        if (in.readByte() == 0) {
            this.roundUp = null;
        } else {
            this.roundUp = in.readDouble();
        }

        // Strings need no flag byte because readString gives back null for a string written as
        // null; the order remark, discRemark, tableName, waiterName must match the writes.
        this.remark = in.readString();
        this.discRemark = in.readString();
        this.tableName = in.readString();
        this.waiterName = in.readString();

        // Byte 0 becomes null; any other byte becomes true only if it equals 1. For example, a
        // false splitStatus is written as 2, which is not 0 and not 1, so it reads back as false.
        byte tmpCheckPrintStatus = in.readByte();
        this.checkPrintStatus = tmpCheckPrintStatus == 0 ? null : tmpCheckPrintStatus == 1;
        byte tmpSplitStatus = in.readByte();
        this.splitStatus = tmpSplitStatus == 0 ? null : tmpSplitStatus == 1;
        byte tmpEditStatus = in.readByte();
        this.editStatus = tmpEditStatus == 0 ? null : tmpEditStatus == 1;
        byte tmpAccessStatus = in.readByte();
        this.accessStatus = tmpAccessStatus == 0 ? null : tmpAccessStatus == 1;
        byte tmpIsDeliveryType = in.readByte();
        this.isDeliveryType = tmpIsDeliveryType == 0 ? null : tmpIsDeliveryType == 1;
        byte tmpIsCartOpen = in.readByte();
        this.isCartOpen = tmpIsCartOpen == 0 ? null : tmpIsCartOpen == 1;
        // isSelected is a primitive, so it has no null case: byte 1 for true, 0 for false, and any
        // nonzero byte reads as true.
        this.isSelected = in.readByte() != 0;
        // Each date is rebuilt from its long. A 0 here stands for a date that was null before
        // parceling, so it is read back as null.
        long tmpReachTime = in.readLong();
        // Dates are read as reachTime, completionTime, transDate, billDate, billTransDate,
        // deliveryTime, pickupTime. This is not their declaration order, but it must match the
        // writeLong calls at the end of writeToParcel. For example, a billDate of 1000 ms comes
        // back as new Date(1000).
        this.reachTime = tmpReachTime == 0 ? null : new Date(tmpReachTime);
        long tmpCompletionTime = in.readLong();
        this.completionTime = tmpCompletionTime == 0 ? null : new Date(tmpCompletionTime);
        long tmpTransDate = in.readLong();
        this.transDate = tmpTransDate == 0 ? null : new Date(tmpTransDate);
        long tmpBillDate = in.readLong();
        this.billDate = tmpBillDate == 0 ? null : new Date(tmpBillDate);
        long tmpBillTransDate = in.readLong();
        this.billTransDate = tmpBillTransDate == 0 ? null : new Date(tmpBillTransDate);
        long tmpDeliveryTime = in.readLong();
        this.deliveryTime = tmpDeliveryTime == 0 ? null : new Date(tmpDeliveryTime);
        long tmpPickupTime = in.readLong();
        this.pickupTime = tmpPickupTime == 0 ? null : new Date(tmpPickupTime);
    }

    /**
     * Keeps all field defaults, leaving editStatus, accessStatus, the dates and the other
     * uninitialised fields null.
     */
    public TableSum(){}
    /**
     * Same as the no-argument constructor except that id is set; the -1, 0.0 and true defaults all
     * remain.
     */
    public TableSum(Long id) {
        this.id = id;
    }

    /**
     * The argument order differs from both the field and the parcel order, so match arguments by
     * name when calling. Every argument is stored as given, so a null replaces defaults such as -1
     * or 0.0. Date arguments are kept as the caller's own objects. tableName, waiterName and
     * isSelected are not parameters and keep null, null and false.
     */
    public TableSum(Long id, Long serverTableAutoID, Long advOrderAutoID, Integer billID, Integer tableID, Date transDate, Date billDate, Date billTransDate, Integer locationID, Integer tranTypeId, Boolean isDeliveryType, Date deliveryTime, Date pickupTime, Long customerID, Integer currencyID, Double grossAmt, Integer discountStatus, Integer discountID, Double discountPer, Double discAmt, Integer discBy, String discRemark, Double taxAmount, Double orderTaxAmount, Double serviceCharge, Double serviceTax, String remark, Double PaidAmount, Double settlementAmount, Double netAmount, Integer waiterID, Integer cashierID, Date reachTime, Date completionTime, Integer machineNumber, Integer zoneID, Integer persons, Integer success, Integer orderSourceTypeID, Boolean checkPrintStatus, Boolean splitStatus, Long splitId, Integer splitName, Integer stage, Boolean editStatus, Boolean accessStatus, Integer orderTaker, Integer tripNo, Double roundUp, Boolean isCartOpen) {
        this.id = id;
        this.serverTableAutoID = serverTableAutoID;
        this.advOrderAutoID = advOrderAutoID;
        this.billID = billID;
        this.tableID = tableID;
        this.transDate = transDate;
        this.billDate = billDate;
        this.billTransDate = billTransDate;
        this.locationID = locationID;
        this.tranTypeId = tranTypeId;
        this.isDeliveryType = isDeliveryType;
        this.deliveryTime = deliveryTime;
        this.pickupTime = pickupTime;
        this.customerID = customerID;
        this.currencyID = currencyID;
        this.grossAmt = grossAmt;
        this.discountStatus = discountStatus;
        this.discountID = discountID;
        this.discountPer = discountPer;
        this.discAmt = discAmt;
        this.discBy = discBy;
        this.discRemark = discRemark;
        this.taxAmount = taxAmount;
        this.orderTaxAmount = orderTaxAmount;
        this.serviceCharge = serviceCharge;
        this.serviceTax = serviceTax;
        this.remark = remark;
        this.PaidAmount = PaidAmount;
        this.settlementAmount = settlementAmount;
        this.netAmount = netAmount;
        this.waiterID = waiterID;
        this.cashierID = cashierID;
        this.reachTime = reachTime;
        this.completionTime = completionTime;
        this.machineNumber = machineNumber;
        this.zoneID = zoneID;
        this.persons = persons;
        this.success = success;
        this.orderSourceTypeID = orderSourceTypeID;
        this.checkPrintStatus = checkPrintStatus;
        this.splitStatus = splitStatus;
        this.splitId = splitId;
        this.splitName = splitName;
        this.stage = stage;
        this.editStatus = editStatus;
        this.accessStatus = accessStatus;
        this.orderTaker = orderTaker;
        this.tripNo = tripNo;
        this.roundUp = roundUp;
        this.isCartOpen = isCartOpen;
    }

    /**
     * Declared after the constructors, but its 0.0 initializer still runs before any constructor
     * body. The long and Parcel constructors then overwrite it.
     */
    private Double roundUp = 0.0;

    public Long getId() {
        return id;
    }

    /**
     * Accepts null; writeToParcel then emits a 0 flag and no long for id.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public Long getServerTableAutoID() {
        return serverTableAutoID;
    }

    public void setServerTableAutoID(Long serverTableAutoID) {
        this.serverTableAutoID = serverTableAutoID;
    }

    public Long getAdvOrderAutoID() {
        return advOrderAutoID;
    }

    /**
     * Passing null replaces the -1 default; the parcel then carries null rather than -1.
     */
    public void setAdvOrderAutoID(Long advOrderAutoID) {
        this.advOrderAutoID = advOrderAutoID;
    }

    public Integer getBillID() {
        return billID;
    }

    public void setBillID(Integer billID) {
        this.billID = billID;
    }

    public Integer getTableID() {
        return tableID;
    }

    public void setTableID(Integer tableID) {
        this.tableID = tableID;
    }

    public Date getTransDate() {
        return transDate;
    }

    /**
     * Stores the given Date object itself, with no copy made, so later changes to that object show
     * through this field. The same holds for every Date setter and the long constructor.
     */
    public void setTransDate(Date transDate) {
        this.transDate = transDate;
    }

    public Date getBillDate() {
        return billDate;
    }

    public void setBillDate(Date billDate) {
        this.billDate = billDate;
    }

    public Date getBillTransDate() {
        return billTransDate;
    }

    public void setBillTransDate(Date billTransDate) {
        this.billTransDate = billTransDate;
    }

    public Integer getLocationID() {
        return locationID;
    }

    public void setLocationID(Integer locationID) {
        this.locationID = locationID;
    }

    public Integer getTranTypeId() {
        return tranTypeId;
    }

    public void setTranTypeId(Integer tranTypeId) {
        this.tranTypeId = tranTypeId;
    }

    /**
     * Can return null after the long constructor with a null argument, after
     * setIsDeliveryType(null), or after unparceling byte 0. A caller that unboxes the result must
     * allow for that.
     */
    public Boolean getIsDeliveryType() {
        return isDeliveryType;
    }

    public void setIsDeliveryType(Boolean deliveryType) {
        isDeliveryType = deliveryType;
    }

    public Date getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(Date deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public Date getPickupTime() {
        return pickupTime;
    }

    public void setPickupTime(Date pickupTime) {
        this.pickupTime = pickupTime;
    }

    public Long getCustomerID() {
        return customerID;
    }

    public void setCustomerID(Long customerID) {
        this.customerID = customerID;
    }

    public Integer getCurrencyID() {
        return currencyID;
    }

    public void setCurrencyID(Integer currencyID) {
        this.currencyID = currencyID;
    }

    public Double getGrossAmt() {
        return grossAmt;
    }

    public void setGrossAmt(Double grossAmt) {
        this.grossAmt = grossAmt;
    }

    public Integer getDiscountStatus() {
        return discountStatus;
    }

    public void setDiscountStatus(Integer discountStatus) {
        this.discountStatus = discountStatus;
    }

    public Integer getDiscountID() {
        return discountID;
    }

    public void setDiscountID(Integer discountID) {
        this.discountID = discountID;
    }

    public Double getDiscountPer() {
        return discountPer;
    }

    public void setDiscountPer(Double discountPer) {
        this.discountPer = discountPer;
    }

    public Double getDiscAmt() {
        return discAmt;
    }

    public void setDiscAmt(Double discAmt) {
        this.discAmt = discAmt;
    }

    public Integer getDiscBy() {
        return discBy;
    }

    public void setDiscBy(Integer discBy) {
        this.discBy = discBy;
    }

    public String getDiscRemark() {
        return discRemark;
    }

    public void setDiscRemark(String discRemark) {
        this.discRemark = discRemark;
    }

    public Double getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(Double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public Double getOrderTaxAmount() {
        return orderTaxAmount;
    }

    public void setOrderTaxAmount(Double orderTaxAmount) {
        this.orderTaxAmount = orderTaxAmount;
    }

    public Double getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(Double serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public Double getServiceTax() {
        return serviceTax;
    }

    public void setServiceTax(Double serviceTax) {
        this.serviceTax = serviceTax;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Double getPaidAmount() {
        return PaidAmount;
    }

    /**
     * Writes to the capitalised PaidAmount field, which is the one parceled and returned by
     * getPaidAmount.
     */
    public void setPaidAmount(Double paidAmount) {
        PaidAmount = paidAmount;
    }

    public Double getSettlementAmount() {
        return settlementAmount;
    }

    public void setSettlementAmount(Double settlementAmount) {
        this.settlementAmount = settlementAmount;
    }

    public Double getNetAmount() {
        return netAmount;
    }

    public void setNetAmount(Double netAmount) {
        this.netAmount = netAmount;
    }

    public Integer getWaiterID() {
        return waiterID;
    }

    public void setWaiterID(Integer waiterID) {
        this.waiterID = waiterID;
    }

    public Integer getCashierID() {
        return cashierID;
    }

    public void setCashierID(Integer cashierID) {
        this.cashierID = cashierID;
    }

    public Date getReachTime() {
        return reachTime;
    }

    public void setReachTime(Date reachTime) {
        this.reachTime = reachTime;
    }

    public Date getCompletionTime() {
        return completionTime;
    }

    public void setCompletionTime(Date completionTime) {
        this.completionTime = completionTime;
    }

    public Integer getMachineNumber() {
        return machineNumber;
    }

    public void setMachineNumber(Integer machineNumber) {
        this.machineNumber = machineNumber;
    }

    public Integer getZoneID() {
        return zoneID;
    }

    public void setZoneID(Integer zoneID) {
        this.zoneID = zoneID;
    }

    public Integer getPersons() {
        return persons;
    }

    public void setPersons(Integer persons) {
        this.persons = persons;
    }

    public Integer getSuccess() {
        return success;
    }

    /**
     * Replaces the default of 1; a null here is parceled as flag 0 and read back as null.
     */
    public void setSuccess(Integer success) {
        this.success = success;
    }

    public Integer getOrderSourceTypeID() {
        return orderSourceTypeID;
    }

    public void setOrderSourceTypeID(Integer orderSourceTypeID) {
        this.orderSourceTypeID = orderSourceTypeID;
    }

    public Boolean getCheckPrintStatus() {
        return checkPrintStatus;
    }

    public void setCheckPrintStatus(Boolean checkPrintStatus) {
        this.checkPrintStatus = checkPrintStatus;
    }

    public Boolean getSplitStatus() {
        return splitStatus;
    }

    public void setSplitStatus(Boolean splitStatus) {
        this.splitStatus = splitStatus;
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

    public Integer getStage() {
        return stage;
    }

    public void setStage(Integer stage) {
        this.stage = stage;
    }

    public Boolean getEditStatus() {
        return editStatus;
    }

    public void setEditStatus(Boolean editStatus) {
        this.editStatus = editStatus;
    }

    public Boolean getAccessStatus() {
        return accessStatus;
    }

    public void setAccessStatus(Boolean accessStatus) {
        this.accessStatus = accessStatus;
    }

    public Integer getOrderTaker() {
        return orderTaker;
    }

    public void setOrderTaker(Integer orderTaker) {
        this.orderTaker = orderTaker;
    }

    public Integer getTripNo() {
        return tripNo;
    }

    public void setTripNo(Integer tripNo) {
        this.tripNo = tripNo;
    }

    public Double getRoundUp() {
        return roundUp;
    }

    /**
     * roundUp is parceled last among the Doubles, after netAmount, so any new Double field must be
     * placed consistently relative to it in both parcel methods.
     */
    public void setRoundUp(Double roundUp) {
        this.roundUp = roundUp;
    }

    /**
     * Declared late like roundUp, with default false. The long constructor sets it as its last
     * argument, and it is the sixth three-state Boolean in the parcel.
     */
    private Boolean isCartOpen = false;

    public Boolean getIsCartOpen() {
        return isCartOpen;
    }

    public void setIsCartOpen(Boolean isCartOpen) {
        this.isCartOpen = isCartOpen;
    }


    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors, which fits because only numbers, strings
        // and flag bytes are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The null check comes before the write, so the boxed value is only unboxed when present.
        // Byte 0 alone marks null; byte 1 is followed by the value, matching the reads in the
        // Parcel constructor.
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.id);
        }
        if (this.serverTableAutoID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.serverTableAutoID);
        }
        if (this.advOrderAutoID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.advOrderAutoID);
        }
        if (this.customerID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.customerID);
        }
        if (this.splitId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.splitId);
        }
        // The Integer block begins here and must keep the same 19-field order as the reads, from
        // billID to tripNo.
        if (this.billID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.billID);
        }
        if (this.tableID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.tableID);
        }

        if (this.locationID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.locationID);
        }
        if (this.tranTypeId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.tranTypeId);
        }
        if (this.currencyID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.currencyID);
        }
        if (this.discountStatus == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.discountStatus);
        }
        if (this.discountID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.discountID);
        }
        if (this.discBy == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.discBy);
        }
        if (this.waiterID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.waiterID);
        }
        if (this.cashierID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.cashierID);
        }
        if (this.machineNumber == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.machineNumber);
        }
        if (this.zoneID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.zoneID);
        }
        if (this.persons == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.persons);
        }
        if (this.success == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.success);
        }
        if (this.orderSourceTypeID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.orderSourceTypeID);
        }
        if (this.splitName == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.splitName);
        }
        if (this.stage == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.stage);
        }
        if (this.orderTaker == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.orderTaker);
        }
        if (this.tripNo == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.tripNo);
        }
        // The Double block, from grossAmt to roundUp, must keep the same 11-field order as the
        // reads.
        if (this.grossAmt == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.grossAmt);
        }
        if (this.discountPer == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.discountPer);
        }
        if (this.discAmt == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.discAmt);
        }
        if (this.taxAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.taxAmount);
        }
        if (this.orderTaxAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.orderTaxAmount);
        }
        if (this.serviceCharge == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.serviceCharge);
        }
        if (this.serviceTax == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.serviceTax);
        }
        if (this.PaidAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.PaidAmount);
        }
        if (this.settlementAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.settlementAmount);
        }
        if (this.netAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.netAmount);
        }
        if (this.roundUp == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.roundUp);
        }

        // Strings go without a flag byte because writeString itself encodes null, and readString
        // returns it as null.
        dest.writeString(this.remark);
        dest.writeString(this.discRemark);
        dest.writeString(this.tableName);
        dest.writeString(this.waiterName);

        // Writes 0 for null, 1 for true and 2 for false. The ternary tests for null first, so
        // unboxing only happens on a non-null value. The read side treats only 1 as true.
        dest.writeByte((byte) (this.checkPrintStatus == null ? 0 : this.checkPrintStatus ? 1 : 2));
        dest.writeByte((byte) (this.splitStatus == null ? 0 : this.splitStatus ? 1 : 2));
        dest.writeByte((byte) (this.editStatus == null ? 0 : this.editStatus ? 1 : 2));
        dest.writeByte((byte) (this.accessStatus == null ? 0 : this.accessStatus ? 1 : 2));
        dest.writeByte((byte) (this.isDeliveryType == null ? 0 : this.isDeliveryType ? 1 : 2));
        dest.writeByte((byte) (this.isCartOpen == null ? 0 : this.isCartOpen ? 1 : 2));

        // isSelected goes as a plain 1 or 0; the read side accepts any nonzero byte as true.
        dest.writeByte((byte) (this.isSelected ? 1 : 0));
        // Dates have no null flag. A null date is written as 0 and read back as null, so a date at
        // epoch millisecond 0 also comes back as null.
        dest.writeLong(this.reachTime != null ? this.reachTime.getTime() : 0);
        dest.writeLong(this.completionTime != null ? this.completionTime.getTime() : 0);
        dest.writeLong(this.transDate != null ? this.transDate.getTime() : 0);
        dest.writeLong(this.billDate != null ? this.billDate.getTime() : 0);
        dest.writeLong(this.billTransDate != null ? this.billTransDate.getTime() : 0);
        dest.writeLong(this.deliveryTime != null ? this.deliveryTime.getTime() : 0);
        dest.writeLong(this.pickupTime != null ? this.pickupTime.getTime() : 0);
    }

    /**
     * Public primitive with no accessor and no constructor parameter. It starts false and changes
     * only by direct assignment or by unparceling, which reads it between the Booleans and the
     * dates.
     */
    public boolean isSelected = false;
}
