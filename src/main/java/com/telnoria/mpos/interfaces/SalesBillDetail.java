package com.telnoria.mpos.interfaces;

/**
 * Interface to indicate the loads of sales bill
 */

public interface SalesBillDetail {

    /**
     * Sales bill detail
     */
    int salesBill=0;

    /**
     * Sales bill total amount
     */
    int totalAmount=1;

    /**
     * Load items of a sales bill
     */
    int loadItems = 2;

    public int getSalesType();
}
