/*
 * Holds one row of summed sales figures (bill count and gross, tax, service, round-off, discount
 * and net amounts) and reports itself to SalesBillDetail as sales type 1. Three constructors fill
 * different subsets of the fields, and the setters let callers complete the rest. Any amount a
 * constructor does not assign stays null, so callers that unbox a Double must check it first.
 */
package com.telnoria.mpos.misc;

import com.telnoria.mpos.interfaces.SalesBillDetail;

public class HourlyReport implements SalesBillDetail{
    private int billCount;
    /**
     * Boxed Double rather than double, so null means the value was never set, and unboxing it
     * throws NullPointerException.
     */
    private Double grossAmt;
    private Double taxAmt;
    private Double serviceAmt;
    private Double roundOff;
    private Double discAmt;
    private Double netAmt;
    /**
     * Filled only from the hour argument of the string constructor; it is null after the other two
     * constructors unless setSalesDate is called.
     */
    private String salesDate;

    /**
     * Leaves taxAmt and salesDate null.
     */
    public HourlyReport(int billCount, Double grossAmt, Double serviceAmt, Double roundOff, Double discAmt, Double netAmt) {
        this.billCount = billCount;
        this.grossAmt = grossAmt;
        this.serviceAmt = serviceAmt;
        this.roundOff = roundOff;
        this.discAmt = discAmt;
        this.netAmt = netAmt;
    }

    /**
     * Takes service before tax, while the seven-argument constructor takes roundOff and then tax.
     * All these arguments are Double, so swapping them still compiles.
     */
    public HourlyReport(String hour,Double grossAmt, Double serviceAmt,Double tax, Double discAmt, Double netAmt) {
        this.billCount = billCount;
        this.grossAmt = grossAmt;
        this.taxAmt =tax;
        this.serviceAmt = serviceAmt;
        this.roundOff = roundOff;
        this.salesDate=hour;
        this.discAmt = discAmt;
        this.netAmt = netAmt;
    }

    /**
     * Sets every amount but leaves salesDate null.
     */
    public HourlyReport(int billCount, Double grossAmt, Double serviceAmt, Double roundOff,Double tax, Double discAmt, Double netAmt) {
        this.billCount = billCount;
        this.grossAmt = grossAmt;
        this.taxAmt = tax;
        this.serviceAmt = serviceAmt;
        this.roundOff = roundOff;
        this.discAmt = discAmt;
        this.netAmt = netAmt;
    }

    public int getBillCount() {
        return billCount;
    }

    public void setBillCount(int billCount) {
        this.billCount = billCount;
    }

    public Double getGrossAmt() {
        return grossAmt;
    }

    public void setGrossAmt(Double grossAmt) {
        this.grossAmt = grossAmt;
    }

    public Double getServiceAmt() {
        return serviceAmt;
    }

    public void setServiceAmt(Double serviceAmt) {
        this.serviceAmt = serviceAmt;
    }

    public Double getRoundOff() {
        return roundOff;
    }

    public void setRoundOff(Double roundOff) {
        this.roundOff = roundOff;
    }

    public Double getDiscAmt() {
        return discAmt;
    }

    public void setDiscAmt(Double discAmt) {
        this.discAmt = discAmt;
    }

    public Double getNetAmt() {
        return netAmt;
    }

    public void setNetAmt(Double netAmt) {
        this.netAmt = netAmt;
    }

    public Double getTaxAmt() {
        return taxAmt;
    }

    public void setTaxAmt(Double taxAmt) {
        this.taxAmt = taxAmt;
    }

    public String getSalesDate() {
        return salesDate;
    }

    public void setSalesDate(String salesDate) {
        this.salesDate = salesDate;
    }

    @Override
    public int getSalesType() {
        // Returns the fixed value 1 for every instance, whichever constructor built it.
        return 1;
    }
}
