/*
 * Carries one cart discount record as boxed values: the cart reference, split number, contact and
 * card details, remark, audit fields and active flag. Because every field is boxed, each can be
 * null, so an unset field stays distinct from zero or false. Instances are filled through the
 * constructors or setters and can move between Android components as a Parcelable. writeToParcel
 * flattens the twelve fields in a fixed order, and the protected Parcel constructor, reached
 * through CREATOR, reads them back in that same order, so the two lists must always be edited
 * together.
 */
package com.telnoria.mpos.dao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Entity mapped to table "CART_DISCOUNT_DETAIL".
 */
public class CartDiscountDetail implements Parcelable {

    /**
     * Row key. It stays null on a new record, so the DAO's insert leaves it unbound and SQLite
     * assigns one. updateKeyAfterInsert then writes the new row id back into this field.
     */
    private Long id;
    private String cartId;
    private Integer splitNo;
    private String name;
    private String mobileNumber;
    private String cardNumber;
    private String emailId;
    private String remark;
    private Integer createdById;
    /**
     * The DAO stores this as epoch milliseconds. The getter returns this same Date object rather
     * than a copy, so changing the returned Date changes this record.
     */
    private java.util.Date createdDateTime;
    private java.util.Date editedDateTime;
    /**
     * Three states: null, true or false. The DAO writes true as 1 and false as 0, and leaves null
     * unbound so it stays NULL.
     */
    private Boolean activeStatus;

    /**
     * Leaves every field null, ready to be filled through the setters.
     */
    public CartDiscountDetail() {
    }

    /**
     * Sets only the key; the other eleven fields stay null.
     */
    public CartDiscountDetail(Long id) {
        this.id = id;
    }

    /**
     * The parameter order matches the column order that CartDiscountDetailDao.readEntity passes
     * when it builds an entity from a cursor row.
     */
    public CartDiscountDetail(Long id, String cartId, Integer splitNo, String name, String mobileNumber, String cardNumber, String emailId, String remark, Integer createdById, java.util.Date createdDateTime, java.util.Date editedDateTime, Boolean activeStatus) {
        this.id = id;
        this.cartId = cartId;
        this.splitNo = splitNo;
        this.name = name;
        this.mobileNumber = mobileNumber;
        this.cardNumber = cardNumber;
        this.emailId = emailId;
        this.remark = remark;
        this.createdById = createdById;
        this.createdDateTime = createdDateTime;
        this.editedDateTime = editedDateTime;
        this.activeStatus = activeStatus;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public Integer getSplitNo() {
        return splitNo;
    }

    public void setSplitNo(Integer splitNo) {
        this.splitNo = splitNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getCreatedById() {
        return createdById;
    }

    public void setCreatedById(Integer createdById) {
        this.createdById = createdById;
    }

    public java.util.Date getCreatedDateTime() {
        return createdDateTime;
    }

    public void setCreatedDateTime(java.util.Date createdDateTime) {
        this.createdDateTime = createdDateTime;
    }

    public java.util.Date getEditedDateTime() {
        return editedDateTime;
    }

    public void setEditedDateTime(java.util.Date editedDateTime) {
        this.editedDateTime = editedDateTime;
    }

    public Boolean getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(Boolean activeStatus) {
        this.activeStatus = activeStatus;
    }

    /**
     * Each readValue result is cast to its field's type. If this order drifts from writeToParcel,
     * a mismatched type throws ClassCastException, while two same-typed fields such as name and
     * mobileNumber would be swapped silently.
     */
    protected CartDiscountDetail(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        cartId = (String) in.readValue(String.class.getClassLoader());
        splitNo = (Integer) in.readValue(Integer.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
        mobileNumber = (String) in.readValue(String.class.getClassLoader());
        cardNumber = (String) in.readValue(String.class.getClassLoader());
        emailId = (String) in.readValue(String.class.getClassLoader());
        remark = (String) in.readValue(String.class.getClassLoader());
        createdById = (Integer) in.readValue(Integer.class.getClassLoader());
        createdDateTime = (java.util.Date) in.readValue(java.util.Date.class.getClassLoader());
        editedDateTime = (java.util.Date) in.readValue(java.util.Date.class.getClassLoader());
        activeStatus = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps nulls, and readValue in the Parcel constructor takes the fields back in this order.
        dest.writeValue(id);
        dest.writeValue(cartId);
        dest.writeValue(splitNo);
        dest.writeValue(name);
        dest.writeValue(mobileNumber);
        dest.writeValue(cardNumber);
        dest.writeValue(emailId);
        dest.writeValue(remark);
        dest.writeValue(createdById);
        dest.writeValue(createdDateTime);
        dest.writeValue(editedDateTime);
        dest.writeValue(activeStatus);
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no special contents are reported.
        return 0;
    }

    /**
     * Android finds the unmarshalling factory through this public static final field named
     * CREATOR. Without it, a parcelled record cannot be rebuilt.
     */
    public static final Parcelable.Creator<CartDiscountDetail> CREATOR = new Parcelable.Creator<CartDiscountDetail>() {
        @Override
        public CartDiscountDetail createFromParcel(Parcel in) {
            return new CartDiscountDetail(in);
        }

        @Override
        public CartDiscountDetail[] newArray(int size) {
            // Allocates an array of the given size with every slot null; the framework fills it
            // later.
            return new CartDiscountDetail[size];
        }
    };

}
