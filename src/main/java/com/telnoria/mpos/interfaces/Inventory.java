/*
 * Contract for an inventory detail row: identity and text getters, four editable figures that each
 * have a stored copy, flags for recall, removal, selection and editing, and an int type code.
 */
package com.telnoria.mpos.interfaces;

public interface Inventory {
    /**
     * Type codes 1001 and 1002 sit apart from the view codes 0 to 5 below, so the two sets never
     * collide.
     */
    int menuType = 1001;
    int recipeType = 1002;

    int currentBalanceView = 1;
    int receivedQtyView = 2;
    int unitCostPriceView = 3;
    int totalCostView = 4;
    int closingBalanceView = 5;

    /**
     * defaultView and selectedView are both 0 and, like all interface fields, constant; per-row
     * selection is held behind getSelectedView instead.
     */
    int defaultView = 0;
    int selectedView = 0;

    String getInventoryDetailUUID();
    void setInventoryDetailUUID(String inventoryDetailUUID);

    Float getInventoryDetailItemCode();

    String getInventoryDetailItemEName();

    String getInventoryDetailItemAName();

    String getInventoryDetailUOM();

    Double getInventoryDetailOpeningBalance();

    Double getInventoryDetailReceivedQty();

    Double getInventoryDetailUnitCostPrice();

    Double getInventoryDetailTotalCost();

    void setInventoryOpeningBalance(Double openingBalance);

    void setInventoryReceivedQty(Double receivedQty);

    void setInventoryUnitCostPrice(Double unitCostPrice);

    void setInventoryTotalCost(Double totalCost);

    int inventoryType();

    /**
     * Declares CloneNotSupportedException, so callers must handle a failed copy.
     */
    Inventory cloneObj() throws CloneNotSupportedException;

    int getSelectedView();
    void setSelectedView(int view);


    Boolean getRecallStatus();

    void setRecallStatus(boolean hasRecallItem);

    Boolean getRemovalStatus();

    void setRemovalStatus(boolean hasRemovalItem);

    boolean isInventoryDetailSelected();

    void setIsInventoryDetailSelected(boolean isInventoryDetailSelected);

    int IsInventoryDetailSelected();

    /**
     * These stored setters mirror the four live setters above, giving each figure a second copy.
     */
    void setInventoryStoredOpeningBalance(Double storedOpeningBalance);

    void setInventoryStoredReceivedQty(Double storedReceivedQty);

    void setInventoryStoredUnitCostPrice(Double storedUnitCostPrice);

    void setInventoryStoredTotalCost(Double storedTotalCost);

    Double getInventoryDetailStoredOpeningBalance();

    Double getInventoryDetailStoredReceivedQty();

    Double getInventoryDetailStoredUnitCostPrice();

    Double getInventoryDetailStoredTotalCost();
    Boolean isEditDetail();

}
