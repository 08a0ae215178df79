/*
 * Holds one modifier line attached to a cart item. It is a row of the CART_ITEM_MODIFIER table,
 * which CartItemModifierDao reads and writes through the constructors, getters and setters. It is
 * also an item for a sorted list adapter and can be sent through an Android Parcel. isCartItem
 * answers false, so code working through CartType treats it as not being a cart item.
 * writeToParcel writes the mapped fields in a fixed order and the Parcel constructor reads them
 * back in that same order, turning nulls into zeros, empty strings or false on the way. The
 * selection flag and tempGuid live only in memory: neither is stored in the table nor parceled.
 */
package com.telnoria.mpos.dao;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ObservableField;

import com.telnoria.mpos.adapter.SortedListAdapter;
import com.telnoria.mpos.interfaces.CartType;

/**
 * Entity mapped to table "CART_ITEM_MODIFIER".
 */

public class CartItemModifier implements SortedListAdapter.ViewModel, CartType {

    /**
     * Primary key; stays null until the DAO inserts the row and copies the new row id back here
     * through setId.
     */
    private Long id;
    private String itemGuid;
    private String cartID;
    private Integer parentItemCode;
    private Integer group2SubItemLink;
    /**
     * Nullable quantity: a null stays NULL in the table but comes back as 0.0 after a parcel round
     * trip.
     */
    private Double modifierQty;
    private Integer subItemHId;
    private String subItemHName;
    private String subItemHAName;
    private Integer subItemId;
    private String subItemName;
    private String subItemAName;
    private Double subItemSalesPrice;
    private String subItemDetails;

    /**
     * Public and also reachable through getIsEditable and setIsEditable. Null is allowed: the DAO
     * stores it as NULL and the parcel writes it as false.
     */
    public Boolean isEditable; // whether the modifier can be edited

    /**
     * Data-binding selection flag that starts at false. It is not part of the table or the parcel,
     * so a copy rebuilt from a Parcel starts unselected.
     */
    public final ObservableField<Boolean> isSelected = new ObservableField<Boolean>(false);

    /**
     * Returns false unconditionally, so any CartType caller sees this object as not being a cart
     * item.
     */
    @Override
    public boolean isCartItem() {
        return false;
    }

    /**
     * In-memory only: it starts as the empty string and is neither persisted nor parceled.
     */
    public String tempGuid = "";

    /**
     * Leaves every mapped field null, isEditable included.
     */
    public CartItemModifier() {
    }
    /**
     * Sets only the key; every other mapped field stays null.
     */
    public CartItemModifier(Long id) {
        this.id = id;
    }

    /**
     * Takes all fifteen mapped columns in table order. CartItemModifierDao.readEntity builds each
     * row through this constructor, so its parameter order must stay in step with the column order
     * there.
     */
    public CartItemModifier(Long id,
                            String itemGuid,
                            String cartID,
                            Integer parentItemCode,
                            Integer group2SubItemLink,
                            Double modifierQty,
                            Integer subItemHId,
                            String subItemHName,
                            String subItemHAName,
                            Integer subItemId,
                            String subItemName,
                            String subItemAName,
                            Double subItemSalesPrice,
                            String subItemDetails,
                            Boolean isEditable) {
        this.id = id;
        this.itemGuid = itemGuid;
        this.cartID = cartID;
        this.parentItemCode = parentItemCode;
        this.group2SubItemLink = group2SubItemLink;
        this.modifierQty = modifierQty;
        this.subItemHId = subItemHId;
        this.subItemHName = subItemHName;
        this.subItemHAName = subItemHAName;
        this.subItemId = subItemId;
        this.subItemName = subItemName;
        this.subItemAName = subItemAName;
        this.subItemSalesPrice = subItemSalesPrice;
        this.subItemDetails = subItemDetails;
        this.isEditable = isEditable;
    }

    /**
     * Omits the key, cart, parent code, link and details. isEditable stays null, which the DAO
     * stores as NULL and the parcel writes as false.
     */
    public CartItemModifier(String itemGuid,
                            Double modifierQty,
                            Integer subItemHId,
                            String subItemHName,
                            String subItemHAName,
                            Integer subItemId,
                            String subItemName,
                            String subItemAName,
                            Double subItemSalesPrice) {
        this.itemGuid = itemGuid;
        this.modifierQty = modifierQty;
        this.subItemHId = subItemHId;
        this.subItemHName = subItemHName;
        this.subItemHAName = subItemHAName;
        this.subItemId = subItemId;
        this.subItemName = subItemName;
        this.subItemAName = subItemAName;
        this.subItemSalesPrice = subItemSalesPrice;
    }

    /**
     * Same as the previous form plus cartID. id, parentItemCode, group2SubItemLink, subItemDetails
     * and isEditable remain null.
     */
    public CartItemModifier(String cartID, String itemGuid,
                            Double modifierQty,
                            Integer subItemHId,
                            String subItemHName,
                            String subItemHAName,
                            Integer subItemId,
                            String subItemName,
                            String subItemAName,
                            Double subItemSalesPrice) {
        this.cartID = cartID;
        this.itemGuid = itemGuid;
        this.modifierQty = modifierQty;
        this.subItemHId = subItemHId;
        this.subItemHName = subItemHName;
        this.subItemHAName = subItemHAName;
        this.subItemId = subItemId;
        this.subItemName = subItemName;
        this.subItemAName = subItemAName;
        this.subItemSalesPrice = subItemSalesPrice;
    }

    /**
     * Sets every mapped field except id, so the DAO assigns the key when the row is inserted.
     */
    public CartItemModifier(String cartID, String itemGuid, Integer parentItemCode,
                            Integer group2SubItemLink,
                            Double modifierQty,
                            Integer subItemHId,
                            String subItemHName,
                            String subItemHAName,
                            Integer subItemId,
                            String subItemName,
                            String subItemAName,
                            Double subItemSalesPrice,
                            String subItemDetails) {
        this.cartID = cartID;
        this.itemGuid = itemGuid;
        this.parentItemCode = parentItemCode;
        this.group2SubItemLink = group2SubItemLink;
        this.modifierQty = modifierQty;
        this.subItemHId = subItemHId;
        this.subItemHName = subItemHName;
        this.subItemHAName = subItemHAName;
        this.subItemId = subItemId;
        this.subItemName = subItemName;
        this.subItemAName = subItemAName;
        this.subItemSalesPrice = subItemSalesPrice;
        this.subItemDetails = subItemDetails;
        // Unlike the other partial constructors, this one fixes isEditable to false instead of
        // leaving it null.
        this.isEditable = false;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getItemGuid() {
        return itemGuid;
    }

    public void setItemGuid(String itemGuid) {
        this.itemGuid = itemGuid;
    }

    public String getCartID() {
        return cartID;
    }

    public void setCartID(String cartID) {
        this.cartID = cartID;
    }

    public Integer getParentItemCode() {
        return parentItemCode;
    }

    public void setParentItemCode(Integer parentItemCode) {
        this.parentItemCode = parentItemCode;
    }

    public Integer getGroup2SubItemLink() {
        return group2SubItemLink;
    }

    public void setGroup2SubItemLink(Integer group2SubItemLink) {
        this.group2SubItemLink = group2SubItemLink;
    }

    public Double getModifierQty() {
        return modifierQty;
    }

    public void setModifierQty(Double modifierQty) {
        this.modifierQty = modifierQty;
    }

    public Integer getSubItemHId() {
        return subItemHId;
    }

    public void setSubItemHId(Integer subItemHId) {
        this.subItemHId = subItemHId;
    }

    public String getSubItemHName() {
        return subItemHName;
    }

    public void setSubItemHName(String subItemHName) {
        this.subItemHName = subItemHName;
    }

    public String getSubItemHAName() {
        return subItemHAName;
    }

    public void setSubItemHAName(String subItemHAName) {
        this.subItemHAName = subItemHAName;
    }

    public Integer getSubItemId() {
        return subItemId;
    }

    public void setSubItemId(Integer subItemId) {
        this.subItemId = subItemId;
    }

    public String getSubItemName() {
        return subItemName;
    }

    public void setSubItemName(String subItemName) {
        this.subItemName = subItemName;
    }

    public String getSubItemAName() {
        return subItemAName;
    }

    public void setSubItemAName(String subItemAName) {
        this.subItemAName = subItemAName;
    }

    public Double getSubItemSalesPrice() {
        return subItemSalesPrice;
    }

    public void setSubItemSalesPrice(Double subItemSalesPrice) {
        this.subItemSalesPrice = subItemSalesPrice;
    }

    public String getSubItemDetails() {
        return subItemDetails;
    }

    public void setSubItemDetails(String subItemDetails) {
        this.subItemDetails = subItemDetails;
    }

    public Boolean getIsEditable() {
        return isEditable;
    }

    public void setIsEditable(Boolean isEditable) {
        this.isEditable = isEditable;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the contract: the Parcel constructor reads in exactly this sequence,
        // so adding or moving a field means changing both methods. A null id goes out as 0 and
        // comes back as 0L, not null.
        dest.writeLong(this.id == null ? 0 : this.id);
        dest.writeInt(this.parentItemCode == null ? 0 : this.parentItemCode);
        dest.writeInt(this.group2SubItemLink == null ? 0 : this.group2SubItemLink);
        dest.writeInt(this.subItemHId == null ? 0 : this.subItemHId);
        dest.writeInt(this.subItemId == null ? 0 : this.subItemId);
        // A null cartID is written as the empty string, like the other strings.
        dest.writeString(this.cartID == null ? "" : this.cartID);
        dest.writeString(this.itemGuid == null ? "" : this.itemGuid);
        dest.writeString(this.subItemHName == null ? "" : this.subItemHName);
        dest.writeString(this.subItemHAName == null ? "" : this.subItemHAName);
        dest.writeString(this.subItemName == null ? "" : this.subItemName);
        dest.writeString(this.subItemAName == null ? "" : this.subItemAName);
        dest.writeString(this.subItemDetails == null ? "" : this.subItemDetails);
        // The doubles follow the strings; a null price or quantity is sent as 0.0.
        dest.writeDouble(this.subItemSalesPrice == null ? 0 : this.subItemSalesPrice);
        dest.writeDouble(this.modifierQty == null ? 0 : this.modifierQty);
        // The nullable Boolean is packed into a one-element array, with null becoming false.
        dest.writeBooleanArray(new boolean[]{this.isEditable == null ? false : this.isEditable});
    }

    /**
     * Rebuilds an object from a Parcel filled by writeToParcel. Each read must match the write at
     * the same position; for example, the fourth int read is subItemId. Because the writer never
     * writes nulls, every mapped field comes back non-null.
     */
    public CartItemModifier(Parcel in) {
        this.id = in.readLong();
        this.parentItemCode = in.readInt();
        this.group2SubItemLink = in.readInt();
        this.subItemHId = in.readInt();
        this.subItemId = in.readInt();
        this.cartID = in.readString();
        this.itemGuid = in.readString();
        this.subItemHName = in.readString();
        this.subItemHAName = in.readString();
        this.subItemName = in.readString();
        this.subItemAName = in.readString();
        this.subItemDetails = in.readString();
        this.subItemSalesPrice = in.readDouble();
        this.modifierQty = in.readDouble();
        // readBooleanArray fills a preallocated array, which must have the written length of one.
        boolean[] isEditables = new boolean[1];
        in.readBooleanArray(isEditables);
        this.isEditable = isEditables[0];
    }

    /**
     * Android uses this to rebuild instances from a Parcel, and to allocate typed arrays of them.
     */
    public static final Parcelable.Creator<CartItemModifier> CREATOR = new Parcelable.Creator<CartItemModifier>() {
        public CartItemModifier createFromParcel(Parcel source) {
            return new CartItemModifier(source);
        }

        public CartItemModifier[] newArray(int size) {
            // Math.max turns a negative size into an empty array instead of a
            // NegativeArraySizeException.
            return new CartItemModifier[Math.max(size, 0)];
        }
    };
}
