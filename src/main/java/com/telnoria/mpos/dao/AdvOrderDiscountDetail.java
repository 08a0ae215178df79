/*
 * Holds one discount record tied to an order through `advOrderAutoID` and a split number, with the
 * discount's id, percentage, amount, customer contact details and audit timestamps. Beyond plain
 * getters and setters, it maps the integer `discountStatus` code to a
 * `POSDiscountDialog.DiscountType` and uses that mapping to tell whether the discount is
 * card-based.
 */
package com.telnoria.mpos.dao;

import com.telnoria.mpos.view.fragment.POSDiscountDialog;

import java.util.Date;

public class AdvOrderDiscountDetail {

    private Long id;
    private Long advOrderAutoID;
    /**
     * Stored with this spelling and exposed through `getSpiltNO` and `setSpiltNO`; the constructor
     * fills it from its `splitNo` parameter.
     */
    private Integer SpiltNO;
    /**
     * Integer code read by `getDiscountStatus(int)`. Values -1 through 3 have a meaning there, and
     * any other value is treated as no discount.
     */
    private Integer discountStatus;
    private Integer DiscountID;
    private Double  DiscountPer;
    private Double DiscountAmt;
    private String name;
    private String mobileNumber;
    private String cardNumber;
    private String emailId;
    private String remark;
    private Integer createdById;
    private Date createdDateTime;
    private Date editedDateTime;
    private Boolean activeStatus;

    public AdvOrderDiscountDetail() {

    }

    public AdvOrderDiscountDetail(Long id) {
        this.id = id;
    }

    /**
     * Positional constructor. `DiscountPer` and `DiscountAmt` are both stored as given, with
     * neither derived from the other, so a caller can store a percentage and an amount that
     * disagree.
     */
    public AdvOrderDiscountDetail(Long id, Long advOrderAutoID, Integer splitNo, Integer discountStatus, Integer discountId, Double discountPer, Double discountAmt, String name, String mobileNumber, String cardNumber, String emailId, String remark, Integer createdById, Date createdDateTime, Date editedDateTime, Boolean activeStatus) {
        this.id = id;
        this.advOrderAutoID = advOrderAutoID;
        SpiltNO = splitNo;
        this.discountStatus = discountStatus;
        DiscountID = discountId;
        DiscountPer = discountPer;
        DiscountAmt = discountAmt;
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

    public Long getAdvOrderAutoID() {
        return advOrderAutoID;
    }

    public void setAdvOrderAutoID(Long advOrderAutoID) {
        this.advOrderAutoID = advOrderAutoID;
    }

    public Integer getSpiltNO() {
        return SpiltNO;
    }

    public void setSpiltNO(Integer splitNo) {
        SpiltNO = splitNo;
    }

    /**
     * Returns the raw `Integer` code, which can be `null`. The overload `getDiscountStatus(int)`
     * below instead converts a code into an enum value.
     */
    public Integer getDiscountStatus() {
        return discountStatus;
    }

    public void setDiscountStatus(Integer discountStatus) {
        this.discountStatus = discountStatus;
    }

    public Integer getDiscountID() {
        return DiscountID;
    }

    public void setDiscountID(Integer discountId) {
        DiscountID = discountId;
    }

    public Double getDiscountPer() {
        return DiscountPer;
    }

    public void setDiscountPer(Double discountPer) {
        DiscountPer = discountPer;
    }

    public Double getDiscountAmt() {
        return DiscountAmt;
    }

    public void setDiscountAmt(Double discountAmt) {
        DiscountAmt = discountAmt;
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

    public Date getCreatedDateTime() {
        return createdDateTime;
    }

    public void setCreatedDateTime(Date createdDateTime) {
        this.createdDateTime = createdDateTime;
    }

    public Date getEditedDateTime() {
        return editedDateTime;
    }

    public void setEditedDateTime(Date editedDateTime) {
        this.editedDateTime = editedDateTime;
    }

    public Boolean getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(Boolean activeStatus) {
        this.activeStatus = activeStatus;
    }
    /**
     * Converts a status code into a `DiscountType`. The variable starts as `NO_DISCOUNT`, so any
     * code without a case, such as 4 or -5, falls through the switch and still returns
     * `NO_DISCOUNT`. For example, 1 returns `CARD_ORDER_DISCOUNT` and 2 returns `ITEM_DISCOUNT`.
     */
    public POSDiscountDialog.DiscountType getDiscountStatus(int status) {
        POSDiscountDialog.DiscountType discountType = POSDiscountDialog.DiscountType.NO_DISCOUNT;
        switch(status) {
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
     * True only for codes 1 and 3, the two card types: 3 gives `CARD_ITEM_DISCOUNT`, so true,
     * while 0 or 7 gives false. `discountStatus` is unboxed to `int` for the call, so a `null`
     * status throws `NullPointerException` instead of returning false.
     */
    public boolean isCardDiscount() {
        boolean isCard = false;
        switch(getDiscountStatus(discountStatus)) {
            case CARD_ORDER_DISCOUNT:
            case CARD_ITEM_DISCOUNT:
                isCard = true;
                break;
        }
        return isCard;
    }
}
