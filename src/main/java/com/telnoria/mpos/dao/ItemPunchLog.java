/*
 * Holds one logged line item of a cart: the item's code, names, quantity and price, its course and
 * transaction type, and who created or voided it and when it was voided. It is a plain value
 * holder with getters and setters and no logic. Both constructors take every field except id,
 * which only the longer one also sets.
 */
package com.telnoria.mpos.dao;

import java.util.Date;

public class ItemPunchLog {
    /**
     * Only the longer constructor or setId sets this; objects made with the shorter constructor
     * keep it null.
     */
    private Long id;
    private String cartID;
    private Integer tranTypeID;
    private Integer itemCode;
    private String itemName;
    private String itemAName;
    private Double itemQty;
    private Double itemPrice;
    private Integer courseID;
    private String courseName;
    private Integer voidBy;
    private Integer CreatedBy;
    /**
     * Set only through the constructors or setVoidDate; nothing here fills it in automatically, so
     * it stays null when null is passed.
     */
    private Date voidDate;


    /**
     * Full constructor, taking id first and then the remaining fields in the same order as the
     * shorter constructor below.
     */
    public ItemPunchLog(Long id, String cartID, Integer tranTypeID, Integer itemCode, String itemName, String itemAName, Double itemQty, Double itemPrice, Integer courseID, String courseName, Integer voidBy, Integer createdBy, Date voidDate) {
        this.id = id;
        this.cartID = cartID;
        this.tranTypeID = tranTypeID;
        this.itemCode = itemCode;
        this.itemName = itemName;
        this.itemAName = itemAName;
        this.itemQty = itemQty;
        this.itemPrice = itemPrice;
        this.courseID = courseID;
        this.courseName = courseName;
        this.voidBy = voidBy;
        CreatedBy = createdBy;
        this.voidDate = voidDate;
    }

    /**
     * Same as the full constructor but without id, which stays null. There is no no-argument
     * constructor, so every object gets all these fields at creation, though any may be passed as
     * null.
     */
    public ItemPunchLog(String cartID, Integer tranTypeID, Integer itemCode, String itemName, String itemAName, Double itemQty, Double itemPrice, Integer courseID, String courseName, Integer voidBy, Integer createdBy, Date voidDate) {
        this.cartID = cartID;
        this.tranTypeID = tranTypeID;
        this.itemCode = itemCode;
        this.itemName = itemName;
        this.itemAName = itemAName;
        this.itemQty = itemQty;
        this.itemPrice = itemPrice;
        this.courseID = courseID;
        this.courseName = courseName;
        this.voidBy = voidBy;
        CreatedBy = createdBy;
        this.voidDate = voidDate;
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

    public Integer getTranTypeID() {
        return tranTypeID;
    }

    public void setTranTypeID(Integer tranTypeID) {
        this.tranTypeID = tranTypeID;
    }

    public Integer getItemCode() {
        return itemCode;
    }

    public void setItemCode(Integer itemCode) {
        this.itemCode = itemCode;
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

    public void setItemQty(Double itemQty) {
        this.itemQty = itemQty;
    }

    public Double getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(Double itemPrice) {
        this.itemPrice = itemPrice;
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

    public Integer getVoidBy() {
        return voidBy;
    }

    public void setVoidBy(Integer voidBy) {
        this.voidBy = voidBy;
    }

    public Integer getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(Integer createdBy) {
        CreatedBy = createdBy;
    }

    public Date getVoidDate() {
        return voidDate;
    }

    public void setVoidDate(Date voidDate) {
        this.voidDate = voidDate;
    }
}
