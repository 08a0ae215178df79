/*
 * Reports a clicked Inventory row along with an int report type.
 */
package com.telnoria.mpos.interfaces;

public interface InventoryDetailListener {
    void onInventoryDetailClickListener(final Inventory inventory, int reportType);
}
