package com.telnoria.mpos.interfaces;

/**
 * Interface to notify the user when an order is selected
 */

public interface OrderDetailSelectionListener {

    /**
     * Notify user when order is selected
     */
    public void onOrderSelection(int loc);

}
