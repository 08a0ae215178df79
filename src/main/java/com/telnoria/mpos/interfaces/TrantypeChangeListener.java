package com.telnoria.mpos.interfaces;

/**
 * Interface to communicate between the cart fragment and pos activity
 */

public interface TrantypeChangeListener {

    /**
     * Check if the transaction type can be changed
     */
    public boolean canChangeTranType();
}
