/*
 * Report-building contract in which each section method takes a Cursor, a list or totals and
 * renders that part of a report, while a few methods return figures to the caller.
 */
package com.telnoria.mpos.interfaces;

import android.database.Cursor;
import android.util.Pair;

import com.telnoria.mpos.dao.DenominationEntryDetails;
import com.telnoria.mpos.misc.HourlyReport;

import java.util.Date;
import java.util.List;

public interface IReportGeneration {
    void headerDetail();

    /**
     * Returns an Integer and a Double from one cursor, so the caller gets two figures from a
     * single call.
     */
    Pair<Integer, Double> salesSummary(boolean customReport, Cursor cursor);

    void itemsWiseReport(Cursor cursor);
    void subGroupReport(Cursor cursor);
    void mainGroupReport(Cursor cursor);
    void paymentTypeReport(Cursor cursor);
    void itemTax(Cursor cursor);
    void billTax(Cursor cursor);
    void discountBill(Cursor cursor);
    void itemDiscount(Cursor cursor);
    void shiftDetail(Cursor cursor);
    /**
     * Returns an int, unlike the void cursor sections around it.
     */
    int cancelSummary(Cursor cursor);
    void cancelledBill(Cursor cursor);
    void cancelledItem(Cursor cursor);
    void voidItemReport(Cursor cursor);
    void refundItemReport(Cursor cursor);
    void refundBillReport(Cursor cursor);
    void refundSalesReport(Cursor cursor);
    void cashierReport(Cursor cursor);
    void waiterReport(Cursor cursor);
    void cashFlow(Double cashIn, Double cashOut);
    void transTypeReport(Cursor cursor);
    void driverDetail(Cursor cursor);
    void hourlyReport(List<HourlyReport> data);
    void salesSubItemDetail(Cursor cursor);
    void periodicBills(Cursor bill, String billType);
    void billSummary(Cursor cursor);
    void executeReport(boolean isInRealTime ,boolean IsInPeriodicReport);
    /**
     * The only list-based section that hands a Double back to the caller.
     */
    Double denominationDetail(List<DenominationEntryDetails> data);
    void resetSalesDate(Date resetSalesDate);
}
