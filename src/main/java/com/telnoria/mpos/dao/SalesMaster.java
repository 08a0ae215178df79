/*
 * Holds one sales bill record as mutable boxed fields with plain getters and setters, and lets it
 * pass between Android components as a Parcelable. Amounts start at 0.0, discountStatus,
 * discountID and tableID start at -1, and isDeliveryType starts true; the remaining fields start
 * null. Every field is boxed, so any of them can hold null. writeToParcel and the Parcel
 * constructor are a matched pair that must keep the same field order: a presence byte comes before
 * each number and a three-state byte encodes each Boolean. The Date fields, transTypeName,
 * userName and isSelected are not written, so a copy rebuilt from a Parcel has them at their
 * initial values.
 */
package com.telnoria.mpos.dao;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ObservableField;

import com.telnoria.mpos.adapter.SortedListAdapter;
import com.telnoria.mpos.interfaces.SalesBillDetail;

import java.util.Date;

import lombok.NoArgsConstructor;

/**
 * Lombok generates the public no-argument constructor, which leaves every field at its
 * initializer: the amounts initialized here at 0.0, discountStatus, discountID and tableID at -1,
 * isDeliveryType true, isSelected false, and everything else null.
 */
@NoArgsConstructor
public class SalesMaster implements SortedListAdapter.ViewModel, Parcelable, SalesBillDetail {
    private Long id;

    private Long serverTableAutoID;

    private Long advOrderAutoID;

    private Long kotID;

    private Integer billID;

    /**
     * None of the Date fields is written to or read from the Parcel, so they come back null on any
     * copy passed as a Parcelable.
     */
    private Date transDate;

    private Date billDate;

    private Date billTransDate;

    private Integer locationID;

    private Integer tranTypeId;

    private Long customerID;

    private Integer currencyID;

    /**
     * Unlike the amount fields below it has no initializer, so it stays null until a constructor
     * or setter supplies it.
     */
    private Double exchangeRate;

    /**
     * This and the other amounts initialized to 0.0 let an object from the no-argument or id-only
     * constructor be added up without unboxing a null. The full constructor, the setters and the
     * Parcel constructor can still store null here.
     */
    private Double grossAmt = 0.0;

    /**
     * -1 is the starting value for discountStatus, discountID and tableID; this class only stores
     * and carries it and never checks it.
     */
    private Integer discountStatus = -1;

    private Integer discountID = -1;

    private Double discountPer = 0.0;

    private Double discAmt = 0.0;

    private Double taxAmount = 0.0;

    private Double orderTaxAmount = 0.0;

    private String discRemark;

    private Double serviceCharge = 0.0;

    private Double serviceTax = 0.0;

    private Double tips = 0.0;

    private String remark;

    private Integer waiterID;

    private Integer cashierID;

    private Date reachTime;

    private Date completionTime;

    private Integer machineNumber;

    private Integer zoneID;

    /**
     * Starts at -1 rather than null, like the discount fields, so a fresh object has a number here
     * until one is set.
     */
    private Integer tableID = -1;

    private Integer persons;

    private Integer success;

    private Integer orderSourceTypeID;

    private Integer editPaymentStatus;

    private Integer cancelType;

    private Integer salesman;

    /**
     * A Boolean with three states (null, true, false); the parcel code keeps all three by writing
     * 0, 1 or 2.
     */
    private Boolean syncStatus;

    private Integer discByID;

    /**
     * Starts true, unlike syncStatus. The full and Parcel constructors overwrite it, and either
     * can store null.
     */
    private Boolean isDeliveryType = true;

    private Date deliveryTime;

    private Date pickupTime;

    private Integer tripNo;

    private Integer shiftCount;

    private Double paidAmount = 0.0;

    private Double settlementAmount = 0.0;

    private Double netAmount = 0.0;

    private Double roundUp = 0.0;

    private Double tendAmt = 0.0;

    private Double balanceAmt = 0.0;

    /**
     * Public, and also reachable through getTransTypeName and setTransTypeName. Neither this nor
     * userName is parceled, so both are null after unparceling.
     */
    public String transTypeName;

    /**
     * Has no getter or setter here, so it can only be used as a public field.
     */
    public String userName;

    /**
     * Final, so the same observable instance stays bound to any views watching it. Selection
     * changes by calling set on it, not by replacing the field. It starts false and is not
     * parceled, so an unparceled copy always starts unselected.
     */
    public final ObservableField<Boolean> isSelected = new ObservableField<>(false);

    /**
     * Sets only id; every other field keeps its initializer, as with the no-argument constructor.
     */
    public SalesMaster(Long id) {
        this.id = id;
    }

    /**
     * Copies each argument straight into its field with no checks, so a null argument replaces the
     * field's default (for example, grossAmt becomes null instead of 0.0). Arguments follow field
     * declaration order, and long runs share a type (Long, Integer, Double, Date), so swapping two
     * neighbours still compiles; check positions when adding a field.
     */
    public SalesMaster(Long id, Long serverTableAutoID, Long advOrderAutoID, Long kotID, Integer billID, Date transDate,
            Date billDate, Date billTransDate, Integer locationID, Integer tranTypeId, Long customerID,
            Integer currencyID, Double exchangeRate, Double grossAmt, Integer discountStatus, Integer discountID,
            Double discountPer, Double discAmt, Double taxAmount, Double orderTaxAmount, String discRemark,
            Double serviceCharge, Double serviceTax, Double tips, String remark, Integer waiterID, Integer cashierID,
            Date reachTime, Date completionTime, Integer machineNumber, Integer zoneID, Integer tableID,
            Integer persons, Integer success, Integer orderSourceTypeID, Integer editPaymentStatus, Integer cancelType,
            Integer salesman, Boolean syncStatus, Integer discByID, Boolean isDeliveryType, Date deliveryTime,
            Date pickupTime, Integer tripNo, Integer shiftCount, Double paidAmount, Double settlementAmount,
            Double netAmount, Double roundUp, Double tendAmt, Double balanceAmt) {
        this.id = id;
        this.serverTableAutoID = serverTableAutoID;
        this.advOrderAutoID = advOrderAutoID;
        this.kotID = kotID;
        this.billID = billID;
        this.transDate = transDate;
        this.billDate = billDate;
        this.billTransDate = billTransDate;
        this.locationID = locationID;
        this.tranTypeId = tranTypeId;
        this.customerID = customerID;
        this.currencyID = currencyID;
        this.exchangeRate = exchangeRate;
        this.grossAmt = grossAmt;
        this.discountStatus = discountStatus;
        this.discountID = discountID;
        this.discountPer = discountPer;
        this.discAmt = discAmt;
        this.taxAmount = taxAmount;
        this.orderTaxAmount = orderTaxAmount;
        this.discRemark = discRemark;
        this.serviceCharge = serviceCharge;
        this.serviceTax = serviceTax;
        this.tips = tips;
        this.remark = remark;
        this.waiterID = waiterID;
        this.cashierID = cashierID;
        this.reachTime = reachTime;
        this.completionTime = completionTime;
        this.machineNumber = machineNumber;
        this.zoneID = zoneID;
        this.tableID = tableID;
        this.persons = persons;
        this.success = success;
        this.orderSourceTypeID = orderSourceTypeID;
        this.editPaymentStatus = editPaymentStatus;
        this.cancelType = cancelType;
        this.salesman = salesman;
        this.syncStatus = syncStatus;
        this.discByID = discByID;
        this.isDeliveryType = isDeliveryType;
        this.deliveryTime = deliveryTime;
        this.pickupTime = pickupTime;
        this.tripNo = tripNo;
        this.shiftCount = shiftCount;
        this.paidAmount = paidAmount;
        this.settlementAmount = settlementAmount;
        this.netAmount = netAmount;
        this.roundUp = roundUp;
        this.tendAmt = tendAmt;
        this.balanceAmt = balanceAmt;
    }

    /**
     * Rebuilds an object from bytes produced by writeToParcel, reading fields in exactly the order
     * they were written. Field initializers run before this body, but every parceled field is
     * assigned here, so a presence byte of 0 yields null even where the default would be 0.0, -1
     * or true. Fields that are not parceled keep their initializers.
     */
    protected SalesMaster(Parcel in) {
        // Each nullable number is preceded by a presence byte. 0 means null and no value follows;
        // any other byte means the value follows. For example, id 42 is read as byte 1 then long
        // 42, while a null id consumes only the single byte.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        if (in.readByte() == 0) {
            serverTableAutoID = null;
        } else {
            serverTableAutoID = in.readLong();
        }
        if (in.readByte() == 0) {
            advOrderAutoID = null;
        } else {
            advOrderAutoID = in.readLong();
        }
        if (in.readByte() == 0) {
            kotID = null;
        } else {
            kotID = in.readLong();
        }
        if (in.readByte() == 0) {
            billID = null;
        } else {
            billID = in.readInt();
        }
        if (in.readByte() == 0) {
            locationID = null;
        } else {
            locationID = in.readInt();
        }
        if (in.readByte() == 0) {
            tranTypeId = null;
        } else {
            tranTypeId = in.readInt();
        }
        if (in.readByte() == 0) {
            customerID = null;
        } else {
            customerID = in.readLong();
        }
        if (in.readByte() == 0) {
            currencyID = null;
        } else {
            currencyID = in.readInt();
        }
        if (in.readByte() == 0) {
            exchangeRate = null;
        } else {
            exchangeRate = in.readDouble();
        }
        if (in.readByte() == 0) {
            grossAmt = null;
        } else {
            grossAmt = in.readDouble();
        }
        if (in.readByte() == 0) {
            discountStatus = null;
        } else {
            discountStatus = in.readInt();
        }
        if (in.readByte() == 0) {
            discountID = null;
        } else {
            discountID = in.readInt();
        }
        if (in.readByte() == 0) {
            discountPer = null;
        } else {
            discountPer = in.readDouble();
        }
        if (in.readByte() == 0) {
            discAmt = null;
        } else {
            discAmt = in.readDouble();
        }
        if (in.readByte() == 0) {
            taxAmount = null;
        } else {
            taxAmount = in.readDouble();
        }
        if (in.readByte() == 0) {
            orderTaxAmount = null;
        } else {
            orderTaxAmount = in.readDouble();
        }
        // Strings carry no presence byte, because Parcel.readString returns null for a string
        // written as null.
        discRemark = in.readString();
        if (in.readByte() == 0) {
            serviceCharge = null;
        } else {
            serviceCharge = in.readDouble();
        }
        if (in.readByte() == 0) {
            serviceTax = null;
        } else {
            serviceTax = in.readDouble();
        }
        if (in.readByte() == 0) {
            tips = null;
        } else {
            tips = in.readDouble();
        }
        remark = in.readString();
        if (in.readByte() == 0) {
            waiterID = null;
        } else {
            waiterID = in.readInt();
        }
        if (in.readByte() == 0) {
            cashierID = null;
        } else {
            cashierID = in.readInt();
        }
        if (in.readByte() == 0) {
            machineNumber = null;
        } else {
            machineNumber = in.readInt();
        }
        if (in.readByte() == 0) {
            zoneID = null;
        } else {
            zoneID = in.readInt();
        }
        if (in.readByte() == 0) {
            tableID = null;
        } else {
            tableID = in.readInt();
        }
        if (in.readByte() == 0) {
            persons = null;
        } else {
            persons = in.readInt();
        }
        if (in.readByte() == 0) {
            success = null;
        } else {
            success = in.readInt();
        }
        if (in.readByte() == 0) {
            orderSourceTypeID = null;
        } else {
            orderSourceTypeID = in.readInt();
        }
        if (in.readByte() == 0) {
            editPaymentStatus = null;
        } else {
            editPaymentStatus = in.readInt();
        }
        if (in.readByte() == 0) {
            cancelType = null;
        } else {
            cancelType = in.readInt();
        }
        if (in.readByte() == 0) {
            salesman = null;
        } else {
            salesman = in.readInt();
        }
        // One byte encodes three states: 0 is null, 1 is true, and anything else is false. For
        // example, syncStatus false is written as 2; 2 is neither 0 nor 1, so it reads back as
        // false.
        byte tmpSyncStatus = in.readByte();
        syncStatus = tmpSyncStatus == 0 ? null : tmpSyncStatus == 1;
        if (in.readByte() == 0) {
            discByID = null;
        } else {
            discByID = in.readInt();
        }
        // Uses the same three-state byte as syncStatus. A stored 0 sets null here, replacing the
        // true initializer.
        byte tmpIsDeliveryType = in.readByte();
        isDeliveryType = tmpIsDeliveryType == 0 ? null : tmpIsDeliveryType == 1;
        if (in.readByte() == 0) {
            tripNo = null;
        } else {
            tripNo = in.readInt();
        }
        if (in.readByte() == 0) {
            shiftCount = null;
        } else {
            shiftCount = in.readInt();
        }
        if (in.readByte() == 0) {
            paidAmount = null;
        } else {
            paidAmount = in.readDouble();
        }
        if (in.readByte() == 0) {
            settlementAmount = null;
        } else {
            settlementAmount = in.readDouble();
        }
        if (in.readByte() == 0) {
            netAmount = null;
        } else {
            netAmount = in.readDouble();
        }
        if (in.readByte() == 0) {
            roundUp = null;
        } else {
            roundUp = in.readDouble();
        }
        if (in.readByte() == 0) {
            tendAmt = null;
        } else {
            tendAmt = in.readDouble();
        }
        if (in.readByte() == 0) {
            balanceAmt = null;
        } else {
            balanceAmt = in.readDouble();
        }
    }


    /**
     * Android looks up this public static field by name to unparcel SalesMaster objects.
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of nulls
     * for the caller to fill.
     */
    public static final Creator<SalesMaster> CREATOR = new Creator<SalesMaster>() {
        @Override
        public SalesMaster createFromParcel(Parcel in) {
            return new SalesMaster(in);
        }

        @Override
        public SalesMaster[] newArray(int size) {
            return new SalesMaster[size];
        }
    };

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them. Any added, removed or
     * reordered field must be changed in both places, or every later field is read from the wrong
     * bytes. flags is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes presence byte 1 then the value, or 0 alone for null; the reader relies on this
        // byte to know whether a value follows.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        if (serverTableAutoID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(serverTableAutoID);
        }
        if (advOrderAutoID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(advOrderAutoID);
        }
        if (kotID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(kotID);
        }
        if (billID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(billID);
        }
        if (locationID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(locationID);
        }
        if (tranTypeId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(tranTypeId);
        }
        if (customerID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(customerID);
        }
        if (currencyID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(currencyID);
        }
        if (exchangeRate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(exchangeRate);
        }
        if (grossAmt == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(grossAmt);
        }
        if (discountStatus == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(discountStatus);
        }
        if (discountID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(discountID);
        }
        if (discountPer == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(discountPer);
        }
        if (discAmt == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(discAmt);
        }
        if (taxAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(taxAmount);
        }
        if (orderTaxAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(orderTaxAmount);
        }
        // writeString accepts null, so strings need no presence byte.
        dest.writeString(discRemark);
        if (serviceCharge == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(serviceCharge);
        }
        if (serviceTax == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(serviceTax);
        }
        if (tips == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(tips);
        }
        dest.writeString(remark);
        if (waiterID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(waiterID);
        }
        if (cashierID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(cashierID);
        }
        if (machineNumber == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(machineNumber);
        }
        if (zoneID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(zoneID);
        }
        if (tableID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(tableID);
        }
        if (persons == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(persons);
        }
        if (success == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(success);
        }
        if (orderSourceTypeID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(orderSourceTypeID);
        }
        if (editPaymentStatus == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(editPaymentStatus);
        }
        if (cancelType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(cancelType);
        }
        if (salesman == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(salesman);
        }
        // Encodes null as 0, true as 1 and false as 2. Writing false as 0 would make it
        // indistinguishable from null when read back.
        dest.writeByte((byte) (syncStatus == null ? 0 : syncStatus ? 1 : 2));
        if (discByID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(discByID);
        }
        // Uses the same encoding as syncStatus; a null field is written as 0 even though the field
        // starts as true.
        dest.writeByte((byte) (isDeliveryType == null ? 0 : isDeliveryType ? 1 : 2));
        if (tripNo == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(tripNo);
        }
        if (shiftCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(shiftCount);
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
        if (netAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(netAmount);
        }
        if (roundUp == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(roundUp);
        }
        if (tendAmt == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(tendAmt);
        }
        if (balanceAmt == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(balanceAmt);
        }
    }

    /**
     * The accessors below return and store the boxed field as is, with no validation and no
     * recalculation of other fields.
     */
    public Long getId() {
        return id;
    }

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

    public void setAdvOrderAutoID(Long advOrderAutoID) {
        this.advOrderAutoID = advOrderAutoID;
    }

    public Long getKotID() {
        return kotID;
    }

    public void setKotID(Long kotID) {
        this.kotID = kotID;
    }

    public Integer getBillID() {
        return billID;
    }

    public void setBillID(Integer billID) {
        this.billID = billID;
    }

    /**
     * Returns the stored Date reference itself, so mutating the returned object changes this
     * record too; the same holds for the other Date getters.
     */
    public Date getTransDate() {
        return transDate;
    }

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

    public Double getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(Double exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    /**
     * Can return null if null was set, passed to the full constructor or read from a Parcel,
     * despite the 0.0 initializer; unboxing it into a double would then throw
     * NullPointerException.
     */
    public Double getGrossAmt() {
        return grossAmt;
    }

    /**
     * Stores the value without touching any other amount, so keeping discAmt, taxAmount, netAmount
     * and balanceAmt consistent with it is left to the caller.
     */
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

    /**
     * Returns the stored percentage as is; this class never derives discAmt from it or the
     * reverse.
     */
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

    public String getDiscRemark() {
        return discRemark;
    }

    public void setDiscRemark(String discRemark) {
        this.discRemark = discRemark;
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

    public Double getTips() {
        return tips;
    }

    public void setTips(Double tips) {
        this.tips = tips;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    /**
     * Returns -1 on a fresh object rather than null, but returns whatever a setter, constructor or
     * Parcel stored afterwards, including null.
     */
    public Integer getTableID() {
        return tableID;
    }

    public void setTableID(Integer tableID) {
        this.tableID = tableID;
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

    public void setSuccess(Integer success) {
        this.success = success;
    }

    public Integer getOrderSourceTypeID() {
        return orderSourceTypeID;
    }

    public void setOrderSourceTypeID(Integer orderSourceTypeID) {
        this.orderSourceTypeID = orderSourceTypeID;
    }

    public Integer getEditPaymentStatus() {
        return editPaymentStatus;
    }

    public void setEditPaymentStatus(Integer editPaymentStatus) {
        this.editPaymentStatus = editPaymentStatus;
    }

    public Integer getCancelType() {
        return cancelType;
    }

    public void setCancelType(Integer cancelType) {
        this.cancelType = cancelType;
    }

    public Integer getSalesman() {
        return salesman;
    }

    public void setSalesman(Integer salesman) {
        this.salesman = salesman;
    }

    /**
     * Can return null, so callers should not unbox it straight into a boolean condition.
     */
    public Boolean getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(Boolean syncStatus) {
        this.syncStatus = syncStatus;
    }

    public Integer getDiscByID() {
        return discByID;
    }

    public void setDiscByID(Integer discByID) {
        this.discByID = discByID;
    }

    /**
     * Returns true on a fresh object and null only after null is stored explicitly, through the
     * setter, the full constructor or a Parcel byte of 0.
     */
    public Boolean getIsDeliveryType() {
        return isDeliveryType;
    }

    public void setIsDeliveryType(Boolean isDeliveryType) {
        this.isDeliveryType = isDeliveryType;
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

    public Integer getTripNo() {
        return tripNo;
    }

    public void setTripNo(Integer tripNo) {
        this.tripNo = tripNo;
    }

    public Integer getShiftCount() {
        return shiftCount;
    }

    public void setShiftCount(Integer shiftCount) {
        this.shiftCount = shiftCount;
    }

    /**
     * paidAmount, settlementAmount, netAmount, roundUp, tendAmt and balanceAmt are independent
     * stored values; no getter here derives one from the others.
     */
    public Double getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(Double paidAmount) {
        this.paidAmount = paidAmount;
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

    public Double getRoundUp() {
        return roundUp;
    }

    public void setRoundUp(Double roundUp) {
        this.roundUp = roundUp;
    }

    public Double getTendAmt() {
        return tendAmt;
    }

    /**
     * Stores the tendered amount only; balanceAmt is not recomputed from it and must be set
     * separately.
     */
    public void setTendAmt(Double tendAmt) {
        this.tendAmt = tendAmt;
    }

    public Double getBalanceAmt() {
        return balanceAmt;
    }

    public void setBalanceAmt(Double balanceAmt) {
        this.balanceAmt = balanceAmt;
    }

    /**
     * transTypeName is also public, so this getter and direct field access always see the same
     * value.
     */
    public String getTransTypeName() {
        return transTypeName;
    }

    public void setTransTypeName(String transTypeName) {
        this.transTypeName = transTypeName;
    }

    /**
     * Implements SalesBillDetail by returning the constant 0 for every instance, whatever its
     * fields hold.
     */
    @Override
    public int getSalesType() {
        return 0;
    }
}
