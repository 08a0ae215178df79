package com.telnoria.mpos.misc;

import android.content.Context;
import android.content.Intent;

import com.telnoria.mpos.dao.Customer;
import com.telnoria.mpos.print.PrinterService;

/**
 * Sends an order to the printer service as a bill of the chosen type.
 */
public class CartSubmission {

    /**
     * Bill types with the code PrinterService prints them under.
     */
    public enum BillType {
        DELIVERYBILL(9038);

        public final int code;

        BillType(int code) {
            this.code = code;
        }
    }

    private final Context context;
    private Customer customer;
    private BillType billType;

    public CartSubmission(Context context) {
        this.context = context;
    }

    public void setDeliveryDetails(Customer customer, BillType billType) {
        this.customer = customer;
        this.billType = billType;
    }

    public void printBillData(TabOrderDetail tabOrderDetail) {
        Intent intent = new Intent(context, PrinterService.class);
        intent.putExtra("printdetail", tabOrderDetail);
        intent.putExtra("billtype", billType.code);
        intent.putExtra("HMD_customer", customer);
        context.startService(intent);
    }
}
