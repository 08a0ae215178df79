/*
 * Fixed-shape inventory report row holding an item's code and names, quantity and amount for
 * opening balance, stock in, stock out and closing balance, and a date. All values come in through
 * the single constructor and can then be replaced by plain setters; nothing is computed or
 * accumulated here. getReportType returns 2 for every instance, whatever the fields hold.
 */
package com.telnoria.mpos.dao;

import com.telnoria.mpos.interfaces.InvReport;

import java.util.Date;

public class InvMenuSummaryReport implements InvReport {

    private Long id;
    private Integer itemCode;
    private String itemEName;
    private String itemAName;
    /**
     * Unlike the totals in InvMenuReport, these have no zero default. The constructor always fills
     * them, so only a setter called with null can leave one null.
     */
    private Double openingBalanceQty;
    private Double openingBalanceAmt;
    private Double stockInQty;
    private Double stockInAmt;
    private Double stockOutQty;
    private Double stockOutAmt;
    private Double closingBalanceQty;
    private Double closingBalanceAmt;
    private Date invDate;

    /**
     * The primitive int and double parameters are boxed into the wrapper fields, so no total or
     * item code is null right after construction; id and invDate may still be passed as null.
     * There is no unit-of-measure field or parameter here.
     */
    public InvMenuSummaryReport(Long id, int itemCode, String itemEName, String itemAName,
                                double openingBalanceQty, double openingBalanceAmt,
                                double stockInQty, double stockInAmt, double stockOutQty, double stockOutAmt,
                                double closingBalanceQty, double closingBalanceAmt
            ,Date invDate) {
        this.id = id;
        this.itemCode = itemCode;
        this.itemEName = itemEName;
        this.itemAName = itemAName;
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

    @Override
    public int getReportType() {
        // The type is a constant with no field or setter behind it, unlike InvMenuReport, whose
        // type can be changed by setReportType and by sumDetail.
        return 2;
    }

}
