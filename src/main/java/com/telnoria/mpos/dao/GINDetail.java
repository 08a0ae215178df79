/*
 * Holds one GINDETAIL row as plain fields with getters and setters and no logic of its own;
 * GINDetailDao copies each field to and from its column.
 */
package com.telnoria.mpos.dao;

/**
 * Entity mapped to table "GINDETAIL".
 */
public class GINDetail {

    /**
     * Null on an object that has not been stored unless set by hand; after an insert, GINDetailDao
     * sets it to the new row id through setId.
     */
    private Long id;
    /**
     * GINDETAIL keeps an index on this column, INV_ID.
     */
    private Long invId;
    private Integer itemCode;
    private Double openingBalance;
    private Double receivedQty;
    private Double rate;
    /**
     * Nothing here derives totalCost from rate and receivedQty, so changing either of them leaves
     * totalCost as it was.
     */
    private Double totalCost;
    /**
     * Boxed Boolean, so it can be null as well as true or false; GINDetailDao stores it as 1, 0 or
     * NULL.
     */
    private Boolean removeState;

    public GINDetail() {
    }

    /**
     * Sets only the key; every other field stays null.
     */
    public GINDetail(Long id) {
        this.id = id;
    }

    public GINDetail(Long id, Long invId, Integer itemCode, Double openingBalance, Double receivedQty, Double rate, Double totalCost, Boolean removeState) {
        this.id = id;
        this.invId = invId;
        this.itemCode = itemCode;
        this.openingBalance = openingBalance;
        this.receivedQty = receivedQty;
        this.rate = rate;
        this.totalCost = totalCost;
        this.removeState = removeState;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getInvId() {
        return invId;
    }

    public void setInvId(Long invId) {
        this.invId = invId;
    }

    public Integer getItemCode() {
        return itemCode;
    }

    public void setItemCode(Integer itemCode) {
        this.itemCode = itemCode;
    }

    public Double getOpeningBalance() {
        return openingBalance;
    }

    public void setOpeningBalance(Double openingBalance) {
        this.openingBalance = openingBalance;
    }

    public Double getReceivedQty() {
        return receivedQty;
    }

    public void setReceivedQty(Double receivedQty) {
        this.receivedQty = receivedQty;
    }

    public Double getRate() {
        return rate;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }

    public Double getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(Double totalCost) {
        this.totalCost = totalCost;
    }

    public Boolean getRemoveState() {
        return removeState;
    }

    public void setRemoveState(Boolean removeState) {
        this.removeState = removeState;
    }

}
