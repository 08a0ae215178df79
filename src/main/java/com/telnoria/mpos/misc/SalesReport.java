/*
 * Plain holder for one bill-detail text with its quantity and amount, reachable both as public
 * fields and through getters and setters.
 */
package com.telnoria.mpos.misc;

public class SalesReport {

    public String BillDetail;
    public Double Qty,Amount;

    public String getBillDetail() {
        return BillDetail;
    }

    public void setBillDetail(String billDetail) {
        BillDetail = billDetail;
    }

    public Double getQty() {
        return Qty;
    }

    public void setQty(Double qty) {
        Qty = qty;
    }

    public Double getAmount() {
        return Amount;
    }

    public void setAmount(Double amount) {
        Amount = amount;
    }
}
