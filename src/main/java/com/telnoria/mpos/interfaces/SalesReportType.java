package com.telnoria.mpos.interfaces;

/**
 * Interface to determine sales report type
 *
 */

public interface SalesReportType {

    /**
     * Summary of the report
     */
    int SUMREPORT =0;

    /**
     * Weekly report
     */
    int WEEKLYREPORT = 1;

    /**
     * Monthly report
     */
    int MONTHLYREPORT =2 ;

    /**
     * Report date wise
     */
    int DATEWISEREPRORT = 3;

    /**
     * Get report type
     */
    public int getSalesReportType();

}
