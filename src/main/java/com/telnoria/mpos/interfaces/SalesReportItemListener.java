package com.telnoria.mpos.interfaces;

/**
 * Interface to notify when a sales report function is selected
 */

public interface SalesReportItemListener {

    public void onSalesReportItemListener(SalesReportFunc salesReportFunc, int position);
}
