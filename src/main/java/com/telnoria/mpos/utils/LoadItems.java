package com.telnoria.mpos.utils;

import com.telnoria.mpos.interfaces.SalesBillDetail;

/**
 * The loading row shown at the bottom of the sales bill list while the next page loads.
 */
public class LoadItems implements SalesBillDetail {

    @Override
    public int getSalesType() {
        return loadItems;
    }
}
