/*
 * Holds one inventory line — item code and names, opening balance, received quantity, unit rate
 * and total cost — and exposes it through the Inventory interface so shared list and edit code can
 * handle it. A second, stored copy of the four amounts tracks edits: updateStoredDetail snapshots
 * the working values, isEditDetail reports whether any differ since, and resetDetail zeroes only
 * the working values. Selection, recall and removal flags plus a timestamp-based UUID carry screen
 * state. Equality and hashing use only itemCode, so two lines with the same code count as one item
 * in collections.
 */
package com.telnoria.mpos.dao;

import androidx.annotation.Nullable;

import com.telnoria.mpos.interfaces.Inventory;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class GRNDetail implements Cloneable, Inventory {
    private Long id;
    private Long invId;
    private Integer itemCode;
    private String itemEName;
    private String itemAName;
    /**
     * Defaults of 0.0 keep the amounts non-null; isEditDetail calls equals on
     * storedOpeningBalance, receivedQty, storedUnitCostPrice and storedTotalCost, so those four
     * must never be null.
     */
    private Double openingBalance = 0.0;
    private Double receivedQty = 0.0;
    private Double rate = 0.0;
    private Double totalCost = 0.0;
    /**
     * Snapshot written by updateStoredDetail and the setInventoryStored methods and compared
     * against the working amounts by isEditDetail.
     */
    private Double storedOpeningBalance = 0.0;
    private Double storedReceivedQty = 0.0;
    private Double storedUnitCostPrice = 0.0;
    private Double storedTotalCost = 0.0;
    private Boolean removeState = false;
    /**
     * Stays empty until the Inventory-based constructor or setInventoryDetailUUID sets it.
     */
    private String UUID = "";
    /**
     * Starts at -1; the Inventory-based constructor sets 0.
     */
    private int selectedView = -1;
    private boolean isSelected = false;
    private boolean recallStatus = false;

    public GRNDetail()
    {

    }

    public GRNDetail(Long id)
    {
        this.id = id;
    }

    /**
     * Leaves names, UUID and the stored amounts at their defaults; receivedQty should be non-null
     * if isEditDetail will be called, and removeState non-null if isRemovalStatus will be.
     */
    public GRNDetail(Long id, Long invId, Integer itemCode, Double openingBalance,
                     Double receivedQty, Double rate, Double totalCost,
                     Boolean removeState)
    {
        this.id = id;
        this.invId = invId;
        this.itemCode = itemCode;
        this.openingBalance = openingBalance;
        this.receivedQty = receivedQty;
        this.rate = rate;
        this.totalCost = totalCost;
        this.removeState = removeState;
    }

    /**
     * Copies display data from another Inventory; get() is called once per field, so the referent
     * must stay reachable for the whole constructor. The item code arrives as a Float and intValue
     * truncates it, e.g. 42.0f becomes 42. id and invId stay null and stored amounts stay 0.0, so
     * isEditDetail is true for any non-zero copied amount until updateStoredDetail runs.
     */
    public GRNDetail( WeakReference<Inventory> inventory)
    {
        this.itemCode = inventory.get().getInventoryDetailItemCode().intValue();
        this.itemEName = inventory.get().getInventoryDetailItemEName();
        this.itemAName = inventory.get().getInventoryDetailItemAName();
        this.openingBalance = inventory.get().getInventoryDetailOpeningBalance();
        this.receivedQty = inventory.get().getInventoryDetailReceivedQty();
        this.rate = inventory.get().getInventoryDetailUnitCostPrice();
        this.totalCost = inventory.get().getInventoryDetailTotalCost();
        this.selectedView = 0;
        this.isSelected = false;
        // Each copy gets its own UUID from the current time.
        this.UUID = getGUIID();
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

    public String getItemEName() {
        return itemEName;
    }

    public void setItemEName(String itemEName) {
        this.itemEName = itemEName;
    }

    public String getItemAName() {
        return itemAName;
    }

    public void setItemAName(String itemAName) {
        this.itemAName = itemAName;
    }

    public Boolean getRemoveState() {
        return removeState;
    }

    public void setRemoveState(Boolean removeState) {
        this.removeState = removeState;
    }

    @Override
    public String getInventoryDetailUUID() {
        return UUID;
    }

    @Override
    public Float getInventoryDetailItemCode() {
        // Unboxes itemCode and widens it to float, so itemCode must be non-null.
        return Float.valueOf(itemCode);
    }

    @Override
    public String getInventoryDetailItemEName() {
        return itemEName;
    }

    @Override
    public String getInventoryDetailItemAName() {
        return itemAName;
    }

    @Override
    public Double getInventoryDetailOpeningBalance() {
        return openingBalance;
    }

    @Override
    public Double getInventoryDetailReceivedQty() {
        return receivedQty;
    }

    @Override
    public Double getInventoryDetailUnitCostPrice() {
        return rate;
    }

    @Override
    public Double getInventoryDetailTotalCost() {
        return totalCost;
    }

    @Override
    public Double getInventoryDetailStoredOpeningBalance() {
        return storedOpeningBalance;
    }

    @Override
    public Double getInventoryDetailStoredReceivedQty() {
        return storedReceivedQty;
    }

    @Override
    public Double getInventoryDetailStoredUnitCostPrice() {
        return storedUnitCostPrice;
    }

    @Override
    public Double getInventoryDetailStoredTotalCost() {
        return storedTotalCost;
    }

    @Override
    public int getSelectedView() {
        return selectedView;
    }

    @Override
    public Boolean getRecallStatus() {
        return recallStatus;
    }

    @Override
    public Boolean getRemovalStatus() {
        return removeState;
    }

    public boolean isRecallStatus() {
        return recallStatus;
    }

    /**
     * Unboxes removeState, which therefore must be non-null; getRemovalStatus and setRemovalStatus
     * use the same field.
     */
    public boolean isRemovalStatus() {
        return removeState;
    }

    @Override
    public boolean isInventoryDetailSelected() {
        return isSelected;
    }

    @Override
    public void setInventoryDetailUUID(String UUID) {
        this.UUID = UUID;
    }

    @Override
    public void setInventoryOpeningBalance(Double openingBal) {
        this.openingBalance = openingBal;
    }

    @Override
    public void setInventoryReceivedQty(Double receivedQty) {
        this.receivedQty = receivedQty;
    }

    @Override
    public void setInventoryUnitCostPrice(Double unitCostPrice) {
        this.rate = unitCostPrice;
    }

    @Override
    public void setInventoryTotalCost(Double totalCost) {
        this.totalCost = totalCost;
    }

    @Override
    public void setInventoryStoredOpeningBalance(Double storedOpeningBalance) {
        this.storedOpeningBalance = storedOpeningBalance;
    }

    @Override
    public void setInventoryStoredReceivedQty(Double storedReceivedQty) {
        this.storedReceivedQty = storedReceivedQty;
    }

    @Override
    public void setInventoryStoredUnitCostPrice(Double storedUnitCostPrice) {
        this.storedUnitCostPrice = storedUnitCostPrice;
    }

    @Override
    public void setInventoryStoredTotalCost(Double storedTotalCost) {
        this.storedTotalCost = storedTotalCost;
    }

    @Override
    public void setIsInventoryDetailSelected(boolean status) {
        this.isSelected = status;
    }

    @Override
    public void setRecallStatus(boolean status) {
        this.recallStatus = status;
    }

    @Override
    public void setRemovalStatus(boolean status) {
        this.removeState = status;
    }

    @Override
    public void setSelectedView(int viewNumber) {
        this.selectedView = viewNumber;
    }

    @Override
    public Inventory cloneObj() throws CloneNotSupportedException {
        return (Inventory)this.clone();
    }

    @Override
    public int IsInventoryDetailSelected() {
        return selectedView;
    }

    /**
     * Object.clone makes a field-by-field copy; every field is a primitive or an immutable Long,
     * Integer, Double, Boolean or String, so the copy shares no mutable state with the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if(obj instanceof  GRNDetail)
        {
            GRNDetail itemDetail = (GRNDetail) obj;
            // Only itemCode decides equality; id, amounts and UUID are ignored, and this object's
            // itemCode must be non-null.
            return this.itemCode.equals(itemDetail.itemCode);
        }
        else
            return false;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode is the value itself, so the result is twice the code, e.g. 7 gives 14;
        // equal codes give equal hashes, as equals requires.
        return this.itemCode + this.itemCode.hashCode();
    }

    private String getGUIID() {
        // The pattern yields year, month, day, hour, minute, second and unpadded milliseconds, so
        // strings vary in length and two calls within the same millisecond return the same value.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssS", Locale.US);
        Calendar c = Calendar.getInstance();
        return sdf.format(c.getTime());
    }

    /**
     * Get Unique grnId from all inventory
     */
    public List<Long> getInventoryMasterId(List<GRNDetail> inventoryList)
    {
        // Returns each distinct invId once, in first-seen order, using only the argument and not
        // this object; an empty list gives an empty result and a null invId is kept once.
        List<Long> grnIdList = new ArrayList<>();
        for( GRNDetail grnDetail : inventoryList)
        {
            if(!grnIdList.contains(grnDetail.invId))
                grnIdList.add(grnDetail.invId);
        }
        return grnIdList;
    }

    public void updateStoredDetail()
    {
        // After this copy isEditDetail returns false until a working amount changes.
        this.storedOpeningBalance = this.openingBalance;
        this.storedUnitCostPrice = this.rate;
        this.storedReceivedQty = this.receivedQty;
        this.storedTotalCost = this.totalCost;
    }

    @Override
    public Boolean isEditDetail() {
        // Double.equals compares exact values, so a rate of 2.5 against a stored 2.5 is unchanged
        // but 2.5000001 counts as an edit; checking stops at the first differing pair.
        if(!this.storedOpeningBalance.equals(this.openingBalance))
            return true;
        if(!this.receivedQty.equals(this.storedReceivedQty))
            return true;
        if(!this.storedUnitCostPrice.equals(this.rate))
            return true;
        if(!this.storedTotalCost.equals(this.totalCost))
            return true;
        return false;
    }

    public void resetDetail() {
        // Only working amounts are zeroed and the stored snapshot is kept, so isEditDetail then
        // returns true whenever any stored amount was non-zero.
        this.openingBalance = 0.0;
        this.receivedQty = 0.0;
        this.rate = 0.0;
        this.totalCost = 0.0;
    }

    @Override
    public int inventoryType() {
        return 2;
    }

    @Override
    public String getInventoryDetailUOM() {
        // This type holds no unit of measure, so callers always receive null.
        return null;
    }
}
