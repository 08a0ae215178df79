/*
 * Holds one row of DENOMINATION_ENTRY_DETAILS as a plain bean and lets it travel between Android
 * components as a Parcelable. DenominationEntryDetailsDao fills it through the eleven-argument
 * constructor and the setters, and reads it back through the getters. writeToParcel flattens it
 * and the Parcel constructor rebuilds it. The parcel layout is positional, so both must handle the
 * fields in the same order and with the same encoding, or every later field is read from the wrong
 * bytes. Every field is a nullable wrapper or reference, and null survives both the database and
 * the parcel round trips.
 */
package com.telnoria.mpos.dao;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * Entity mapped to table "DENOMINATION_ENTRY_DETAILS".
 */
public class DenominationEntryDetails implements Parcelable{

    /**
     * Row id; it stays null until the entity is inserted, when the DAO copies the generated row id
     * in.
     */
    private Long id;
    private Date billDate;
    private String description;
    private Integer currencyCount;
    /**
     * Amounts are held as Float, so the DAO's REAL columns give them back only at float precision.
     */
    private Float currencyAmount;
    private Float changeFund;
    private Float totalCashInDrawer;
    private Integer denominationTypeID;
    private Integer denominationDescriptionID;
    private Date createdTimeStamp;
    /**
     * The upper-case name is also the greenDAO property name "DenominationEntrySumID" in the DAO's
     * Properties.
     */
    private Long DenominationEntrySumID;

    public DenominationEntryDetails() {
    }

    public DenominationEntryDetails(Long id) {
        this.id = id;
    }

    /**
     * Takes the fields in table column order; the DAO's readEntity builds rows through this
     * constructor.
     */
    public DenominationEntryDetails(Long id, Date billDate, String description, Integer currencyCount, Float currencyAmount, Float changeFund, Float totalCashInDrawer, Integer denominationTypeID, Integer denominationDescriptionID, Date createdTimeStamp, Long DenominationEntrySumID) {
        this.id = id;
        this.billDate = billDate;
        this.description = description;
        this.currencyCount = currencyCount;
        this.currencyAmount = currencyAmount;
        this.changeFund = changeFund;
        this.totalCashInDrawer = totalCashInDrawer;
        this.denominationTypeID = denominationTypeID;
        this.denominationDescriptionID = denominationDescriptionID;
        this.createdTimeStamp = createdTimeStamp;
        this.DenominationEntrySumID = DenominationEntrySumID;
    }

    /**
     * Leaves id and DenominationEntrySumID null, so an entity built this way gets its id assigned
     * when it is inserted.
     */
    public DenominationEntryDetails(Date billDate, String description, Integer currencyCount, Float currencyAmount, Float changeFund, Float totalCashInDrawer, Integer denominationTypeID, Integer denominationDescriptionID, Date createdTimeStamp) {
        this.billDate = billDate;
        this.description = description;
        this.currencyCount = currencyCount;
        this.currencyAmount = currencyAmount;
        this.changeFund = changeFund;
        this.totalCashInDrawer = totalCashInDrawer;
        this.denominationTypeID = denominationTypeID;
        this.denominationDescriptionID = denominationDescriptionID;
        this.createdTimeStamp = createdTimeStamp;
    }

    /**
     * Rebuilds the entity in exactly the order writeToParcel wrote it. First come eight numeric
     * fields, each preceded by a presence byte: 0 for null, otherwise a value follows. Then the
     * description string, then the two dates.
     */
    protected DenominationEntryDetails(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        if (in.readByte() == 0) {
            DenominationEntrySumID = null;
        } else {
            DenominationEntrySumID = in.readLong();
        }
        if (in.readByte() == 0) {
            currencyAmount = null;
        } else {
            currencyAmount = in.readFloat();
        }
        if (in.readByte() == 0) {
            changeFund = null;
        } else {
            changeFund = in.readFloat();
        }
        if (in.readByte() == 0) {
            totalCashInDrawer = null;
        } else {
            totalCashInDrawer = in.readFloat();
        }
        if (in.readByte() == 0) {
            currencyCount = null;
        } else {
            currencyCount = in.readInt();
        }
        if (in.readByte() == 0) {
            denominationTypeID = null;
        } else {
            denominationTypeID = in.readInt();
        }
        if (in.readByte() == 0) {
            denominationDescriptionID = null;
        } else {
            denominationDescriptionID = in.readInt();
        }
        // readString returns null when writeString was given null, so description needs no
        // presence byte.
        description = in.readString();
        // -1 marks a null date
        long tmpCreatedTimeStamp = in.readLong();
        // A time of 0 (the epoch) still yields a Date; only -1 yields null.
        createdTimeStamp = tmpCreatedTimeStamp != -1 ? new Date(tmpCreatedTimeStamp) : null;
        long tmpBillDate = in.readLong();
        // billDate is read last, after createdTimeStamp, which matches the write order rather than
        // the field declaration order.
        billDate = tmpBillDate != -1 ? new Date(tmpBillDate) : null;
    }

    /**
     * The field order here differs from the declaration order: DenominationEntrySumID and the
     * Float amounts come before currencyCount and the ids. The Parcel constructor mirrors this
     * order, so reordering one side alone shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nullable number gets a flag byte first: a lone 0 for null, or 1 followed by the
        // value, so id 42 writes byte 1 and then long 42.
        if (id == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(id);
        }
        if (DenominationEntrySumID == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(DenominationEntrySumID);
        }
        if (currencyAmount == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeFloat(currencyAmount);
        }
        if (changeFund == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeFloat(changeFund);
        }
        if (totalCashInDrawer == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeFloat(totalCashInDrawer);
        }
        if (currencyCount == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(currencyCount);
        }
        if (denominationTypeID == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(denominationTypeID);
        }
        if (denominationDescriptionID == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(denominationDescriptionID);
        }
        dest.writeString(description);
        // A null date is written as -1, so each date always takes exactly one long; a date at 1000
        // ms writes 1000.
        dest.writeLong(createdTimeStamp == null ? -1 : createdTimeStamp.getTime());
        dest.writeLong(billDate == null ? -1 : billDate.getTime());
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Android's Parcelable contract looks up this static CREATOR field by name to rebuild single
     * entities and arrays of them; single entities go through the Parcel constructor.
     */
    public static final Creator<DenominationEntryDetails> CREATOR = new Creator<DenominationEntryDetails>() {
        @Override
        public DenominationEntryDetails createFromParcel(Parcel in) {
            return new DenominationEntryDetails(in);
        }

        @Override
        public DenominationEntryDetails[] newArray(int size) {
            // Returns an array of nulls of the requested size for the caller to fill.
            return new DenominationEntryDetails[size];
        }
    };

    public Long getId() {
        return id;
    }

    /**
     * The DAO calls this after an insert with the new row id; changing it on a stored entity makes
     * key-based DAO calls address the row with that other id.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public Date getBillDate() {
        return billDate;
    }

    public void setBillDate(Date billDate) {
        this.billDate = billDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getCurrencyCount() {
        return currencyCount;
    }

    public void setCurrencyCount(Integer currencyCount) {
        this.currencyCount = currencyCount;
    }

    public Float getCurrencyAmount() {
        return currencyAmount;
    }

    public void setCurrencyAmount(Float currencyAmount) {
        this.currencyAmount = currencyAmount;
    }

    public Float getChangeFund() {
        return changeFund;
    }

    public void setChangeFund(Float changeFund) {
        this.changeFund = changeFund;
    }

    public Float getTotalCashInDrawer() {
        return totalCashInDrawer;
    }

    public void setTotalCashInDrawer(Float totalCashInDrawer) {
        this.totalCashInDrawer = totalCashInDrawer;
    }

    public Integer getDenominationTypeID() {
        return denominationTypeID;
    }

    public void setDenominationTypeID(Integer denominationTypeID) {
        this.denominationTypeID = denominationTypeID;
    }

    public Integer getDenominationDescriptionID() {
        return denominationDescriptionID;
    }

    public void setDenominationDescriptionID(Integer denominationDescriptionID) {
        this.denominationDescriptionID = denominationDescriptionID;
    }

    public Date getCreatedTimeStamp() {
        return createdTimeStamp;
    }

    public void setCreatedTimeStamp(Date createdTimeStamp) {
        this.createdTimeStamp = createdTimeStamp;
    }

    public Long getDenominationEntrySumID() {
        return DenominationEntrySumID;
    }

    /**
     * The parameter is lower-case and the field upper-case, so the assignment needs no "this."
     * prefix.
     */
    public void setDenominationEntrySumID(Long denominationEntrySumID) {
        DenominationEntrySumID = denominationEntrySumID;
    }
}
