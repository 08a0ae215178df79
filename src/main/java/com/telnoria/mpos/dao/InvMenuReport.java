/*
 * Holds one line of an inventory report for an item: its code, names and unit, plus quantity and
 * amount pairs for opening balance, stock in, stock out and closing balance, with a report type
 * and a date range. Values arrive either through the full constructor and plain setters or by
 * accumulation. The setSum methods and both sumDetail overloads add onto the current totals
 * instead of replacing them. Because the eight totals start at zero, a fresh instance from the
 * no-argument constructor can be accumulated into directly, as long as no earlier setter has put a
 * null into a total.
 */
package com.telnoria.mpos.dao;

import com.telnoria.mpos.interfaces.InvReport;
import com.telnoria.mpos.interfaces.Inventory;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;

public class InvMenuReport  implements InvReport{

    private Long id;
    private Integer itemCode;
    private String itemEName;
    private String itemAName;
    private String UOM;
    /**
     * Totals start at 0 rather than null so the += accumulators work on a new instance; += on a
     * null field throws NullPointerException when it is unboxed.
     */
    private Double openingBalanceQty = 0d;
    private Double openingBalanceAmt = 0d;
    private Double stockInQty = 0d;
    private Double stockInAmt = 0d;
    private Double stockOutQty = 0d;
    private Double stockOutAmt = 0d;
    private Double closingBalanceQty = 0d;
    private Double closingBalanceAmt = 0d;
    private Date invDate;
    private Date fromDate;
    private Date toDate;
    /**
     * Defaults to 1; sumDetail with a list changes it to 2 or 4.
     */
    private int reportType=1;  // 1 Detail Report , 2 Summary Report

    public InvMenuReport(){}
    /**
     * Takes primitive doubles, so every total set here is non-null. fromDate, toDate and
     * reportType keep their defaults of null, null and 1.
     */
    public InvMenuReport(Long id, int itemCode, String itemEName, String itemAName,String uom ,
                         double openingBalanceQty, double openingBalanceAmt,
                         double stockInQty, double stockInAmt, double stockOutQty, double stockOutAmt,
                         double closingBalanceQty, double closingBalanceAmt
            ,Date invDate) {
        this.id = id;
        this.itemCode = itemCode;
        this.itemEName = itemEName;
        this.itemAName = itemAName;
        this.UOM = uom;
        this.openingBalanceQty = openingBalanceQty;
        this.openingBalanceAmt = openingBalanceAmt;
        this.stockInQty = stockInQty;
        this.stockInAmt = stockInAmt;
        this.stockOutQty = stockOutQty;
        this.stockOutAmt = stockOutAmt;
        this.closingBalanceQty = closingBalanceQty;
        this.closingBalanceAmt = closingBalanceAmt;
        this.invDate = invDate;
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getItemCode() {
        return itemCode;
    }

    public void setItemCode(Integer itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemEName() {
        return itemEName;
    }

    public void setItemEName(String itemEName) {
        this.itemEName = itemEName;
    }

    public String getItemAName() {
        return itemAName;
    }

    public void setItemAName(String itemAName) {
        this.itemAName = itemAName;
    }

    public Double getOpeningBalanceQty() {
        return openingBalanceQty;
    }

    public void setOpeningBalanceQty(Double openingBalanceQty) {
        this.openingBalanceQty = openingBalanceQty;
    }

    public Double getOpeningBalanceAmt() {
        return openingBalanceAmt;
    }

    public void setOpeningBalanceAmt(Double openingBalanceAmt) {
        this.openingBalanceAmt = openingBalanceAmt;
    }

    public Double getStockInQty() {
        return stockInQty;
    }

    public void setStockInQty(Double stockInQty) {
        this.stockInQty = stockInQty;
    }

    public Double getStockInAmt() {
        return stockInAmt;
    }

    public void setStockInAmt(Double stockInAmt) {
        this.stockInAmt = stockInAmt;
    }

    public Double getClosingBalanceQty() {
        return closingBalanceQty;
    }

    public void setClosingBalanceQty(Double closingBalanceQty) {
        this.closingBalanceQty = closingBalanceQty;
    }

    public Double getClosingBalanceAmt() {
        return closingBalanceAmt;
    }

    public void setClosingBalanceAmt(Double closingBalanceAmt) {
        this.closingBalanceAmt = closingBalanceAmt;
    }

    public Double getStockOutQty() {
        return stockOutQty;
    }

    public void setStockOutQty(Double stockOutQty) {
        this.stockOutQty = stockOutQty;
    }

    public Double getStockOutAmt() {
        return stockOutAmt;
    }

    public void setStockOutAmt(Double stockOutAmt) {
        this.stockOutAmt = stockOutAmt;
    }

    public Date getInvDate() {
        return invDate;
    }

    public void setInvDate(Date invDate) {
        this.invDate = invDate;
    }

    public String getUOM() {
        return UOM;
    }

    public void setUOM(String UOM) {
        this.UOM = UOM;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    @Override
    public int getReportType() {
        return reportType;
    }


    // These add the given value to the running totals
    public void setSumOpeningBalanceQty(Double openingBalanceQty) {
            // The argument is unboxed, so a null Double throws NullPointerException and leaves the
            // total as it was; the same holds for each setSum method below.
            this.openingBalanceQty += openingBalanceQty ;
    }

    public void setSumOpeningBalanceAmt(Double openingBalanceAmt) {
            this.openingBalanceAmt += openingBalanceAmt ;
    }

    public void setSumStockInQty(Double stockInQty) {
            this.stockInQty += stockInQty ;
    }

    public void setSumStockInAmt(Double stockInAmt) {
            this.stockInAmt += stockInAmt ;

    }

    public void setSumStockOutQty(Double stockOutQty) {
            this.stockOutQty += stockOutQty;

    }

    public void setSumStockOutAmt(Double stockOutAmt) {
            this.stockOutAmt += stockOutAmt ;
    }

    public void setSumClosingBalanceQty(Double closingBalanceQty) {
            this.closingBalanceQty += closingBalanceQty ;
    }

    public void setSumClosingBalanceAmt(Double closingBalanceAmt) {
            this.closingBalanceAmt += closingBalanceAmt ;
    }


    /**
     * The referent must still be reachable, since item.get() is called on each line and a cleared
     * reference returns null. The id is reset to null and the unit is always set to "PLATE",
     * whatever unit the item carries; the totals are left untouched.
     */
    public void setDetail(WeakReference<Inventory> item) {
        this.id = null;
        this.itemCode = item.get().getInventoryDetailItemCode().intValue();
        this.itemEName = item.get().getInventoryDetailItemEName();
        this.itemAName = item.get().getInventoryDetailItemAName();
        this.UOM = "PLATE";
    }

    /**
     * Adds the other report's opening, in and out values, but derives the closing values as in
     * minus out from that report instead of copying its closing fields. For example, stockInQty 10
     * and stockOutQty 4 raise closingBalanceQty by 6 whatever the other report's closingBalanceQty
     * holds, and its opening quantity plays no part in that difference.
     */
    public void sumDetail(WeakReference<InvMenuReport> summary) {
       this.openingBalanceQty +=summary.get().openingBalanceQty;
       this.openingBalanceAmt +=summary.get().openingBalanceAmt;
       this.stockInQty +=summary.get().stockInQty;
       this.stockInAmt +=summary.get().stockInAmt;
       this.stockOutQty +=summary.get().stockOutQty;
       this.stockOutAmt +=summary.get().stockOutAmt;
       this.closingBalanceQty +=(summary.get().stockInQty-summary.get().stockOutQty);
       this.closingBalanceAmt +=(summary.get().stockInAmt-summary.get().stockOutAmt);
    }

    /**
     * Sets both ends of the range at once; the separate setters below set one end each.
     */
    public void setDateRange(Date fromDate, Date toDate ) {
        this.fromDate = fromDate;
        this.toDate = toDate;
    }


    /**
     * This overwrites the item code, names and unit from item, then adds every row in summary on
     * top of the totals already held. Calling it twice with the same list counts that list twice.
     */
    public void sumDetail(List<InvMenuReport> summary, Inventory item ) {
           // Unlike setDetail, this takes the unit from item and leaves id as it was.
           this.itemCode = item.getInventoryDetailItemCode().intValue();
           this.itemEName = item.getInventoryDetailItemEName();
           this.itemAName = item.getInventoryDetailItemAName();
           this.UOM = item.getInventoryDetailUOM();

           for(InvMenuReport inv:summary){
                this.openingBalanceQty += inv.openingBalanceQty;
                this.openingBalanceAmt += inv.openingBalanceAmt;
                this.stockInQty +=inv.stockInQty;
                this.stockInAmt +=inv.stockInAmt;
                this.stockOutQty +=inv.stockOutQty;
                this.stockOutAmt +=inv.stockOutAmt;
                // Closing is derived per row as in minus out, as in the WeakReference overload.
                // For example, two rows with in/out quantities of 5/2 and 3/1 add 3 and then 2,
                // raising closingBalanceQty by 5.
                this.closingBalanceQty +=(inv.stockInQty-inv.stockOutQty);
                this.closingBalanceAmt +=(inv.stockInAmt-inv.stockOutAmt);
            }
        // Set Report Type
        if(summary.size()==0){
            // An empty list leaves every total unchanged but still sets the type to 4; any
            // non-empty list sets 2.
            setReportType(4);
        } else
        {
            setReportType(2);  //Summary
        }
    }

    public Date getFromDate() {
        return fromDate;
    }

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    public Date getToDate() {
        return toDate;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }

}
