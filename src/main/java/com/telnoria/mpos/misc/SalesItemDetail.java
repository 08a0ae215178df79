/*
 * Holds an item's id and its two names, itemEName and itemAName, set through either constructor or
 * the setters.
 */
package com.telnoria.mpos.misc;

public class SalesItemDetail {
    /**
     * These fields are public, so callers can read or write them directly without the accessors.
     */
    public int itemId;
    public String itemEName, itemAName;

    public SalesItemDetail() {

    }

    public SalesItemDetail(int itemId, String itemEName, String itemAName) {
        this.itemId = itemId;
        this.itemEName = itemEName;
        this.itemAName = itemAName;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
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
}
