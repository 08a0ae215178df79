package com.telnoria.mpos.interfaces;

import android.os.Parcelable;

import com.telnoria.mpos.view.activity.SalesReports;

/**
 * Interface for sales report functions
 */

public interface SalesReportFunc extends Parcelable {

    /**
     * Function to get the report type
     * @return
     */
    public SalesReports.SALESREPORTFUNCTYPE getReportType();
}
