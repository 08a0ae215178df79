/*
 * ComboItem is a plain data record for one combo entry: codes, a group name and an item name in
 * two forms each, a remark, rate, quantity, value and three flags. Gson maps its fields by the
 * SerializedName keys. ComboItemDao stores it as a row of the COMBO_ITEM table. Parcelable lets it
 * pass between Android components. The parcel constructor must read the fields in exactly the
 * order writeToParcel writes them, and that round trip turns nulls into defaults. For equals and
 * hashCode only itemName counts, so hash-based collections treat two entries with the same name as
 * one.
 */
package com.telnoria.mpos.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.telnoria.mpos.adapter.SortedListAdapter;
import com.google.gson.annotations.SerializedName;

public class ComboItem implements Parcelable, SortedListAdapter.ViewModel {

    /**
     * Nullable key. It stays null until the row is inserted, and then
     * ComboItemDao.updateKeyAfterInsert writes the new row id back here.
     */
    @SerializedName("id")
    private Long id;
    @SerializedName("comboItemCode")
    private Integer comboItemCode;
    @SerializedName("group2ID")
    private Integer group2ID;
    @SerializedName("itemCode")
    private Integer itemCode;
    @SerializedName("group2Name")
    private String group2Name;
    @SerializedName("group2AName")
    private String group2AName;
    @SerializedName("itemName")
    private String itemName;
    @SerializedName("itemAName")
    private String itemAName;
    @SerializedName("remark")
    private String remark;
    @SerializedName("rate")
    private Double rate;
    @SerializedName("qty")
    private Double qty;
    @SerializedName("value")
    private Double value;
    /**
     * The three flags are boxed Booleans, so null is a third state apart from false. The DAO keeps
     * a null flag as a NULL column, but parceling turns it into false.
     */
    @SerializedName("fixedItem")
    private Boolean fixedItem;
    @SerializedName("isByQty")
    private Boolean isByQty;
    @SerializedName("exactValueRequired")
    private Boolean exactValueRequired;

    /**
     * Leaves every field null, for Gson or for callers that fill the fields through setters.
     */
    public ComboItem() {
    }

    public ComboItem(Long id) {
        this.id = id;
    }

    /**
     * The arguments follow the table's column order. ComboItemDao.readEntity calls this with each
     * value taken from the cursor, or null for a NULL column.
     */
    public ComboItem(Long id, Integer comboItemCode, Integer group2ID,
                     Integer itemCode, String group2Name, String group2AName, String itemName,
                     String itemAName, String remark, Double rate, Double qty, Double value,
                     Boolean fixedItem, Boolean isByQty, Boolean exactValueRequired) {
        this.id = id;
        this.comboItemCode = comboItemCode;
        this.group2ID = group2ID;
        this.itemCode = itemCode;
        this.group2Name = group2Name;
        this.group2AName = group2AName;
        this.itemName = itemName;
        this.itemAName = itemAName;
        this.remark = remark;
        this.rate = rate;
        this.qty = qty;
        this.value = value;
        this.fixedItem = fixedItem;
        this.isByQty = isByQty;
        this.exactValueRequired = exactValueRequired;
    }

    /**
     * Reads must follow writeToParcel's order and types exactly, or every later field picks up the
     * wrong data. Nulls were written as defaults, so a field that was null comes back as 0, 0.0,
     * an empty string or false. For example, an item parcelled with qty null returns with qty 0.0.
     */
    protected ComboItem(Parcel in) {
        id = in.readLong();
        comboItemCode = in.readInt();
        group2ID = in.readInt();
        itemCode = in.readInt();
        group2Name = in.readString();
        group2AName = in.readString();
        itemName = in.readString();
        itemAName = in.readString();
        remark = in.readString();
        rate = in.readDouble();
        qty = in.readDouble();
        value = in.readDouble();
        // Each flag was written as its own one-element boolean array, so each read needs a fresh
        // array of length one. readBooleanArray rejects an array whose length differs from the
        // stored one.
        boolean[] optionFlags = new boolean[1];
        in.readBooleanArray(optionFlags);
        fixedItem = optionFlags[0];
        boolean[] optionFlags2 = new boolean[1];
        in.readBooleanArray(optionFlags2);
        isByQty = optionFlags2[0];
        boolean[] exactValueRequiredFlags = new boolean[1];
        in.readBooleanArray(exactValueRequiredFlags);
        exactValueRequired = exactValueRequiredFlags[0];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field is written whether or not it is null, so the reader can rely on a fixed
        // layout. A default replaces each null: id null becomes 0L, and a null string becomes an
        // empty string.
        dest.writeLong(id == null ? 0 : id);
        dest.writeInt(comboItemCode == null ? 0 : comboItemCode);
        dest.writeInt(group2ID == null ? 0 : group2ID);
        dest.writeInt(itemCode == null ? 0 : itemCode);
        dest.writeString(group2Name == null ? "" : group2Name);
        dest.writeString(group2AName == null ? "" : group2AName);
        dest.writeString(itemName == null ? "" : itemName);
        dest.writeString(itemAName == null ? "" : itemAName);
        dest.writeString(remark == null ? "" : remark);
        dest.writeDouble(rate != null ? rate : 0);
        dest.writeDouble(qty != null ? qty : 0);
        dest.writeDouble(value != null ? value : 0);
        // A null flag is written as false, the same as an explicit false.
        dest.writeBooleanArray(new boolean[]{fixedItem != null && fixedItem});
        dest.writeBooleanArray(new boolean[]{isByQty != null && isByQty});
        dest.writeBooleanArray(new boolean[]{exactValueRequired != null && exactValueRequired});
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild single items and arrays of items from a parcel.
     */
    public static final Creator<ComboItem> CREATOR = new Creator<ComboItem>() {
        @Override
        public ComboItem createFromParcel(Parcel in) {
            return new ComboItem(in);
        }

        @Override
        public ComboItem[] newArray(int size) {
            return new ComboItem[size];
        }
    };

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getComboItemCode() {
        return this.comboItemCode;
    }

    public void setComboItemCode(Integer comboItemCode) {
        this.comboItemCode = comboItemCode;
    }

    public Integer getGroup2ID() {
        return this.group2ID;
    }

    public void setGroup2ID(Integer group2ID) {
        this.group2ID = group2ID;
    }

    public Integer getItemCode() {
        return this.itemCode;
    }

    public void setItemCode(Integer itemCode) {
        this.itemCode = itemCode;
    }

    public String getGroup2Name() {
        return this.group2Name;
    }

    public void setGroup2Name(String group2Name) {
        this.group2Name = group2Name;
    }

    public String getGroup2AName() {
        return this.group2AName;
    }

    public void setGroup2AName(String group2AName) {
        this.group2AName = group2AName;
    }

    public String getItemName() {
        return this.itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemAName() {
        return this.itemAName;
    }

    public void setItemAName(String itemAName) {
        this.itemAName = itemAName;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Double getRate() {
        return this.rate;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }

    public Double getQty() {
        return this.qty;
    }

    public void setQty(Double qty) {
        this.qty = qty;
    }

    public Double getValue() {
        return this.value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public Boolean getFixedItem() {
        return this.fixedItem;
    }

    public void setFixedItem(Boolean fixedItem) {
        this.fixedItem = fixedItem;
    }

    public Boolean getIsByQty() {
        return this.isByQty;
    }

    public void setIsByQty(Boolean isByQty) {
        this.isByQty = isByQty;
    }

    public Boolean getExactValueRequired() {
        return this.exactValueRequired;
    }

    public void setExactValueRequired(Boolean exactValueRequired) {
        this.exactValueRequired = exactValueRequired;
    }

    @Override
    public boolean equals(Object obj) {
        // Two items are equal only when their itemName values match; the other fields are not
        // compared. A null itemName matches only another null itemName.
        if (obj instanceof ComboItem) {
            ComboItem item = (ComboItem) obj;
            return itemName == null ? item.itemName == null : itemName.equals(item.itemName);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Only itemName is hashed, matching equals; a null itemName hashes to 0.
        return itemName == null ? 0 : itemName.hashCode();
    }
}
