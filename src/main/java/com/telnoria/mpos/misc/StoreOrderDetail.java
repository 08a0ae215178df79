/*
 * Saves point-of-sale orders held in an MposCartImpl cart into local table rows: a TableSum header
 * plus item, modifier, payment, course, stage and discount rows. It also moves finished or
 * cancelled orders into the sales tables, keeps the bill number counter in BillNo, and starts
 * PrinterService and FirebaseService through intents. Each public entry point first overwrites the
 * shared tabOrderDetail field and fills it with registration details read from shared preferences
 * and with the cart's items and modifiers. Private builders then read that field to create rows.
 * Bill numbers are read from BillNo, placed on the TableSum, and the counter is then advanced and
 * written back. Many entry points catch every exception, print it and report the outcome as a
 * boolean.
 */
package com.telnoria.mpos.misc;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.util.Pair;

import com.telnoria.mpos.AppPref;
import com.telnoria.mpos.dao.AdvOderDetails;
import com.telnoria.mpos.dao.AdvOrderDiscountDetail;
import com.telnoria.mpos.dao.AdvOrderMaster;
import com.telnoria.mpos.dao.AdvOrderStageDetails;
import com.telnoria.mpos.dao.AdvOrderSubItemDetails;
import com.telnoria.mpos.dao.AllTable;
import com.telnoria.mpos.dao.BillNo;
import com.telnoria.mpos.dao.Cart;
import com.telnoria.mpos.dao.CartItem;
import com.telnoria.mpos.dao.CartItemModifier;
import com.telnoria.mpos.dao.Customer;
import com.telnoria.mpos.dao.CustomerAddress;
import com.telnoria.mpos.dao.Payment;
import com.telnoria.mpos.dao.ReceiptMaster;
import com.telnoria.mpos.dao.ReceiptPaymentDetail;
import com.telnoria.mpos.dao.SalesDetails;
import com.telnoria.mpos.dao.SalesDiscountDetail;
import com.telnoria.mpos.dao.SalesMaster;
import com.telnoria.mpos.dao.SalesPaymentDetails;
import com.telnoria.mpos.dao.SalesStageDetails;
import com.telnoria.mpos.dao.SalesSubItemDetails;
import com.telnoria.mpos.dao.TableCourseDetails;
import com.telnoria.mpos.dao.TableDiscountDetail;
import com.telnoria.mpos.dao.TableItemDetails;
import com.telnoria.mpos.dao.TablePaymentDetails;
import com.telnoria.mpos.dao.TableStageDetails;
import com.telnoria.mpos.dao.TableSubItemDetails;
import com.telnoria.mpos.dao.TableSum;
import com.telnoria.mpos.interfaces.CartType;
import com.telnoria.mpos.interfaces.TableStatusSelectionListener;
import com.telnoria.mpos.network.AppRegistrationDetail;
import com.telnoria.mpos.print.PrinterService;
import com.telnoria.mpos.summaryReport.FirebaseService;
import com.telnoria.mpos.view.fragment.POSDiscountDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class StoreOrderDetail {

    private static final String TAG = "StoreOrderDetail";
    /**
     * Used both to start PrinterService and FirebaseService and to read the registration JSON from
     * shared preferences.
     */
    private Context context;
    /**
     * Source of the live cart, its items, modifiers, discount state and bill counter, and the
     * gateway for every table, advance-order, receipt and sales row read or written here. Several
     * methods end by destroying or reinitializing its cart.
     */
    private MposCartImpl mposCart;
    /**
     * Shared working state. Each public entry point overwrites it before calling any private
     * builder, and those builders read the cart, registration, bill number, dates and payments
     * from it. A builder reached without an entry point having set it sees the previous call's
     * order or a null.
     */
    private TabOrderDetail tabOrderDetail;
    /**
     * Starts true. testGenerateDeliverySlip and testInit print only while it is set.
     */
    private boolean isPrintNeed = true;

    private List<CartType> items;


    /**
     * Only stores the two references. Nothing is read from the cart or the database until a public
     * method runs.
     */
    public StoreOrderDetail(Context context, MposCartImpl mposCart) {
        this.context = context;
        this.mposCart = mposCart;
    }

    /**
     * Records a cancelled order as a sale with success -1, carrying the cancel reason and the
     * authorizer, then frees the table and clears the cart. The cart must refer to a stored order,
     * because its cartID is read as the table row id. Returns true only when every step completes.
     * Any exception, including a non-numeric cartID, is printed and gives false, and the rows
     * already written stay as they are.
     */
    public boolean saveCancelBill(TabOrderDetail tabOrderDetail, int cancelStage, int cancelReasonId, int authorizerId) {
        boolean success = false;
        try {
            this.tabOrderDetail = tabOrderDetail;
            AppRegistrationDetail appRegistrationDetail = getAppRegisterDetail();
            this.tabOrderDetail.setAppRegistrationDetail(appRegistrationDetail);
            // For a recalled order, cartID holds the stored TableSum row id as text. That is why
            // it becomes a Long here and is reused below as the order id.
            TableSum tableSum = mposCart.getTableSumDetail(Long.valueOf(tabOrderDetail.cart.cartID));
            // For tranTypeID 3, the delivery flag is rebuilt from the stored row. It is true only
            // when a delivery time exists and lies after the epoch, so a null time or a stored
            // Date(0) both give false.
            if (this.tabOrderDetail.cart.tranTypeID == 3) {
                if (tableSum.getDeliveryTime()!=null)
                    this.tabOrderDetail.isDeliveryType = tableSum.getDeliveryTime().getTime() > 0;
                else
                    this.tabOrderDetail.isDeliveryType = false;
            }
            long tableAutoId = tableSum.getId();
            this.tabOrderDetail.setOrderId(String.valueOf(tableAutoId));
            // BillNo holds the next free bill number and the business bill date. The sales date on
            // the detail comes from that bill date, not from the clock.
            BillNo billNo = mposCart.getBillNoDetail();
            this.tabOrderDetail.setSalesDate(AppDataFormatter.formatSalesDate(billNo.getBillDate()));

            int billNumber = billNo.getBillNo();

            // Orders of tranTypeID 3 or 1 get a stage-5 entry by the authorizer. The in-memory row
            // is also set to stage 5, so the updateTableSum calls below keep it.
            if (this.tabOrderDetail.cart.tranTypeID == 3
                    | this.tabOrderDetail.cart.tranTypeID == 1) {
                mposCart.updateStage(tableAutoId, 5, authorizerId, -1);
                tableSum.setStage(5);
            }

            // A BillID of -1 means the order never received a bill number. It takes the current
            // counter value, and the counter is advanced only after the sales copy is written.
            // Example: a counter of 120 gives this cancel bill 120 and saves 121. An order that
            // already holds a number, such as a check-printed one, keeps it, and the counter is
            // left alone.
            if (tableSum.getBillID() == -1) {
                this.tabOrderDetail.setBillNumber(billNumber);
                tableSum.setBillID(billNumber);
                // The -1 success value is saved on the table row here. The sales copy gets its own
                // -1 through the success argument passed to transferOrderDetailToSalesDB.
                tableSum.setSuccess(-1);
                mposCart.updateTableSum(tableSum);
                transferOrderDetailToSalesDB(tableAutoId, billNo, -1, cancelReasonId, authorizerId,billNumber);
                billNumber+=1;
                billNo.setBillNo(billNumber);
                mposCart.upDateBillNoDetail(billNo);
            } else {
                tableSum.setSuccess(-1);
                mposCart.updateTableSum(tableSum);
                this.tabOrderDetail.setBillNumber(tableSum.getBillID());
                transferOrderDetailToSalesDB(tableAutoId, billNo, -1, cancelReasonId, authorizerId,tableSum.getBillID());
            }

            // Only tranTypeID 1 orders hold a table. A splitId of -1 frees the whole table; any
            // other value frees just that split.
            if (this.tabOrderDetail.cart.tranTypeID == 1) {
                if (this.tabOrderDetail.cart.getSplitId()==-1)
                    mposCart.resetTable(Long.valueOf(this.tabOrderDetail.cart.tableID));
                else
                    mposCart.resetSplitTable(this.tabOrderDetail.cart.getSplitId());
            }

            // The cart is cleared last, after every row that reads from tabOrderDetail.cart has
            // been written.
            mposCart.clearCart();

            success = true;

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return success;
    }

    /**
     * Prints a delivery slip for a stored order and gives it the current bill number, saving that
     * number on the table row before printing and advancing the counter afterwards. There is no
     * catch, so a failed lookup or a non-numeric cartID throws to the caller. It returns true on
     * every path that finishes.
     */
    public boolean generateDeliverySlip(TabOrderDetail tabOrderDetail, Customer customer) {
        this.tabOrderDetail = tabOrderDetail;
        //for app registration detail
        AppRegistrationDetail appRegistrationDetail = getAppRegisterDetail();
        this.tabOrderDetail.setAppRegistrationDetail(appRegistrationDetail);
        //for cart detail
        this.tabOrderDetail.cartItemList = mposCart.getCartItems();
        this.tabOrderDetail.cartItemModifierList = mposCart.getModifiers();
        this.tabOrderDetail.cart = mposCart.cart;
        //get salesDateformat
        BillNo billNo = mposCart.getBillNoDetail();
        int billNumber = billNo.getBillNo();
        this.tabOrderDetail.setBillNumber(billNumber);
        this.tabOrderDetail.setSalesDate(AppDataFormatter.formatSalesDate(billNo.getBillDate()));
        // transDate is set to now on the detail only, so the printed detail carries the slip time.
        // The stored row's own transDate is not changed.
        this.tabOrderDetail.transDate = new Date();
        TableSum tableSum = mposCart.getTableSumDetail(Long.parseLong(tabOrderDetail.cart.cartID));
        tableSum.setBillID(billNumber);
        mposCart.updateTableSum(tableSum);
        // PrinterService gets the whole detail, the bill type and the customer as intent extras.
        // startService returns at once, so printing may still be running after this method has
        // advanced the counter and destroyed the cart.
        Intent intent = new Intent(context, PrinterService.class);
        intent.putExtra("printdetail", this.tabOrderDetail);
        intent.putExtra("billtype", AppPref.DELIVERYBILL);
        intent.putExtra("HMD_customer", customer);
        this.context.startService(intent);

        // The counter moves one past the number just used. Example: a slip printed as 45 saves the
        // counter as 46.
        billNumber += 1;
        billNo.setBillNo(billNumber);
        mposCart.upDateBillNoDetail(billNo);
        mposCart.clearCart();
        mposCart.destroyCart();
        return true;
    }

    /**
     * Follows the bill-number steps of generateDeliverySlip, with three differences: the table row
     * id is passed in, printing goes through CartSubmission only while isPrintNeed is set, and the
     * cart is left in place. Returns true whenever it finishes; exceptions reach the caller.
     */
    public boolean testGenerateDeliverySlip(TabOrderDetail tabOrderDetail, Customer customer, Long tableAutoId) {
        this.tabOrderDetail = tabOrderDetail;
        //for app registration detail
        AppRegistrationDetail appRegistrationDetail = getAppRegisterDetail();
        this.tabOrderDetail.setAppRegistrationDetail(appRegistrationDetail);
        //for cart detail
        this.tabOrderDetail.cartItemList = mposCart.getCartItems();
        this.tabOrderDetail.cartItemModifierList = mposCart.getModifiers();
        this.tabOrderDetail.cart = mposCart.cart;
        //get salesDateformat
        BillNo billNo = mposCart.getBillNoDetail();
        int billNumber = billNo.getBillNo();
        this.tabOrderDetail.setBillNumber(billNumber);
        this.tabOrderDetail.setSalesDate(AppDataFormatter.formatSalesDate(billNo.getBillDate()));
        // The passed row id, not cart.cartID, picks the row that receives the bill number.
        TableSum tableSum = mposCart.getTableSumDetail(tableAutoId);
        tableSum.setBillID(billNumber);
        mposCart.updateTableSum(tableSum);

        if (isPrintNeed) {
            // CartSubmission receives the customer and the DELIVERYBILL type before printBillData,
            // so those delivery details are in place when the bill is printed.
            CartSubmission cartSubmission = new CartSubmission(this.context);
            cartSubmission.setDeliveryDetails(customer, CartSubmission.BillType.DELIVERYBILL);
            cartSubmission.printBillData(this.tabOrderDetail);
        }
        billNumber += 1;
        billNo.setBillNo(billNumber);
        mposCart.upDateBillNoDetail(billNo);
        return true;
    }

    /**
     * Inserts a new order with no bill yet: a TableSum with bill number -1, its items and
     * modifiers, one course row and one stage-1 row. Returns the built TableSum, or null if the
     * failure happens before it is built. A later failure is printed, and the partly stored row is
     * still returned.
     */
    public TableSum testSaveOrder(TabOrderDetail tabOrderDetail, Customer customer) {
        TableSum tableSum = null;
        try {
            this.tabOrderDetail = tabOrderDetail;
            //for app registration detail
            AppRegistrationDetail appRegistrationDetail = getAppRegisterDetail();
            this.tabOrderDetail.setAppRegistrationDetail(appRegistrationDetail);
            //for cart detail
            this.tabOrderDetail.cartItemList = mposCart.getCartItems();
            this.tabOrderDetail.cartItemModifierList = mposCart.getModifiers();
            this.tabOrderDetail.cart = mposCart.cart;

            //get salesDateformat
            BillNo billNo = mposCart.getBillNoDetail();
            // -1 is the value saveCancelBill tests for on BillID. getTableSumDetail copies it from
            // the detail into the row.
            this.tabOrderDetail.setBillNumber(-1);
            this.tabOrderDetail.setSalesDate(AppDataFormatter.formatSalesDate(billNo.getBillDate()));
            // Only the customer's first stored address is used. A null customer or an empty
            // address list leaves customer ID 0 on the row.
            CustomerAddress customerAddress = null;
            if (customer != null && customer.address.size() > 0) {
                customerAddress = customer.address.get(0);
            }
            tableSum = getTableSumDetail(customerAddress);
            tableSum.setRemark(tabOrderDetail.orderRemark);
            // deliveryDateTime goes to the delivery column for delivery orders and to the pickup
            // column otherwise. getTableSumDetail has already cleared both.
            if (this.tabOrderDetail.isDeliveryType) {
                tableSum.setDeliveryTime(tabOrderDetail.deliveryDateTime);
            } else
                tableSum.setPickupTime(tabOrderDetail.deliveryDateTime);
            tableSum.setOrderSourceTypeID(tabOrderDetail.orderSourcTypeID);
            // The new row id becomes the key for every item, modifier, course and stage row
            // written after it, so this insert must come first.
            Long tableAutoId = mposCart.insertTableSumDetail(tableSum);
            this.tabOrderDetail.setOrderId(String.valueOf(tableAutoId));

            storeTableItemDetail(tableAutoId);
            TableCourseDetails tableCourseDetail = getTableCourseDetail(tableAutoId);
            mposCart.insertTableCourseDetail(tableCourseDetail);
            TableStageDetails tableStageDetail = getTableStageDetail(tableAutoId, 1, mposCart.cart.userID);
            mposCart.insertTableSatgeDetail(tableStageDetail);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return tableSum;
    }

    /**
     * Settles a stored order. It copies the row's bill id onto the detail, adds payment rows and a
     * stage-6 row by the cart user, copies everything into the sales tables, and prints with bill
     * type 9047 while isPrintNeed is set. The caller supplies BillNo, which the transfer uses for
     * the bill date and shift count; the counter is not advanced here. Exceptions reach the
     * caller.
     */
    public void testInit(long tableAutoId, TabOrderDetail tabOrderDetail, BillNo billNo) {
        this.tabOrderDetail = tabOrderDetail;
        TableSum tableSum = mposCart.getTableSumDetail(tableAutoId);
        this.tabOrderDetail.setBillNumber(tableSum.getBillID());
        this.tabOrderDetail.setOrderId(String.valueOf(tableAutoId));
        mposCart.updateTableSum(tableSum);
        // Payments come from tabOrderDetail.getPaymentDetails(), so the caller fills them before
        // this call. Each payment becomes one payment row for this order.
        List<TablePaymentDetails> tablePaymentDetail = getTablePaymentDetail(tableAutoId);
        mposCart.insertTablePaymentDetail(tablePaymentDetail);
        TableStageDetails tableStageDetail = getTableStageDetail(tableAutoId, 6, mposCart.cart.userID);
        mposCart.insertTableSatgeDetail(tableStageDetail);
        // Payment and stage rows are inserted first because the transfer reads them back from the
        // table rows by row id.
        transferOrderDetailToSalesDB(tableAutoId, billNo);
        if (isPrintNeed)
            startPrinter(tableAutoId, tabOrderDetail, 9047);
    }

    /**
     * Stores an advance order as a table row with no bill yet, plus its items and modifiers, then
     * destroys the cart. No course, stage or payment rows are written. Returns false if anything
     * throws, and nothing already written is undone.
     */
    public boolean storeAdvanceOrder(TabOrderDetail tabOrderDetail, Customer customer) {
        boolean success = false;
        try {
            this.tabOrderDetail = tabOrderDetail;
            //for app registration detail
            AppRegistrationDetail appRegistrationDetail = getAppRegisterDetail();
            this.tabOrderDetail.setAppRegistrationDetail(appRegistrationDetail);
            //for cart detail
            this.tabOrderDetail.cartItemList = mposCart.getCartItems();
            this.tabOrderDetail.cartItemModifierList = mposCart.getModifiers();
            this.tabOrderDetail.cart = mposCart.cart;
            this.tabOrderDetail.setBillNumber(-1);

            CustomerAddress customerAddress = null;
            if (customer != null && customer.address.size() > 0) {
                customerAddress = customer.address.get(0);
            }
            TableSum tableSumDetail = getTableSumDetail(customerAddress);
            // At this point the bill transaction date is stored as the epoch, Date(0).
            tableSumDetail.setBillTransDate(new Date(0));
            tableSumDetail.setRemark(tabOrderDetail.orderRemark);
            if (this.tabOrderDetail.isDeliveryType) {
                tableSumDetail.setDeliveryTime(tabOrderDetail.deliveryDateTime);
            } else
                tableSumDetail.setPickupTime(tabOrderDetail.deliveryDateTime);
            tableSumDetail.setOrderSourceTypeID(tabOrderDetail.orderSourcTypeID);
            // The row id returned by the insert serves as both the order id and the key handed to
            // storeTableItemDetail.
            Long tableAutoId = mposCart.insertTableSumDetail(tableSumDetail);
            this.tabOrderDetail.setOrderId(String.valueOf(tableAutoId));
            storeTableItemDetail(tableAutoId);
            mposCart.destroyCart();
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }
    /*
     *order Save
     * */


    public boolean saveOrder(TabOrderDetail tabOrderDetail, Customer customer) {
        // Saves an order without settling it. A cart with NOS set is new and gets a new TableSum;
        // otherwise the stored row named by cartID is loaded and refreshed. Discount rows are
        // synced, items are stored or updated, and a kitchen print is started. success starts true
        // and becomes false only on an exception, after which earlier writes remain.
        boolean success = true;
        try {
            this.tabOrderDetail = tabOrderDetail;
            TableSum tableSum;
            BillNo billNo;
            // Only the bill date is used from BillNo here. This save never takes or advances a
            // bill number.
            billNo = mposCart.getBillNoDetail();

            //for app registration detail
            AppRegistrationDetail appRegistrationDetail = getAppRegisterDetail();
            this.tabOrderDetail.setAppRegistrationDetail(appRegistrationDetail);

            //for cart detail
            this.tabOrderDetail.cart = mposCart.cart;
            this.tabOrderDetail.cartItemList = mposCart.getCartItems();
            this.tabOrderDetail.cartItemModifierList = mposCart.getModifiers();

            //get salesDateformat
            this.tabOrderDetail.setSalesDate(AppDataFormatter.formatSalesDate(billNo.getBillDate()));
            // Stage 1 is set on the cart before getTableSum, which copies cart.stage into the row.
            this.tabOrderDetail.cart.stage = 1;



            TableSum tableSumDetail;

            // A new order starts from a blank TableSum. An existing one is loaded so that the
            // columns getTableSum leaves alone, namely the id, BillID and check-print status, keep
            // their stored values.
            if (this.tabOrderDetail.cart.NOS)
                tableSumDetail = new TableSum();
            else
                tableSumDetail = mposCart.getTableSumDetail(Long.valueOf(this.tabOrderDetail.cart.cartID));

            // An existing order shows its stored bill id on the detail. A new order keeps whatever
            // bill number the caller placed on the detail.
            if (!tabOrderDetail.cart.NOS)
                this.tabOrderDetail.setBillNumber(tableSumDetail.getBillID());

            // getTableSum rewrites the row from the cart and the detail, including a transDate of
            // now and the split fields.
            tableSum = getTableSum(tableSumDetail);//set table sale here


            if (this.tabOrderDetail.isDeliveryType) {
                tableSum.setDeliveryTime(tabOrderDetail.deliveryDateTime);
            } else {
                tableSum.setPickupTime(tabOrderDetail.deliveryDateTime);
            }
            CustomerAddress customerAddress = null;
            if (customer != null && customer.address.size() > 0) {
                customerAddress = customer.address.get(0);
            }
            // Customer ID is set again here: -1 without an address, otherwise the first address's
            // id. This replaces the value getTableSum derived from tabOrderDetail.customerAddress.
            tableSum.setCustomerID(customerAddress == null ? -1L : customerAddress.getId().longValue());


            // The insert's id is written back onto the row object, because the discount, item and
            // kitchen calls below all use tableSum.getId().
            if (this.tabOrderDetail.cart.NOS)
                tableSum.setId(mposCart.insertTableSumDetail(tableSum));
            else
                mposCart.updateTableSum(tableSum);


            // Stored discount rows follow the cart. NO_DISCOUNT deletes any stored rows for this
            // order; every other status stores the cart's discount.
            if (mposCart.getDisCountStatus(this.tabOrderDetail.cart.discountStatus) == POSDiscountDialog.DiscountType.NO_DISCOUNT)
                mposCart.deleteDiscountDetail(tableSum.getId());
            else
                mposCart.storeDiscountDetail(tableSum.getId());


            // storeTableItem updates recalled items in place, inserts new ones, and keeps removed
            // items as rows with the removal flag set.
            storeTableItem(tableSum);

            // Only a new order gets a course row and a stage-1 row. Both branches then start a
            // kitchen print: new orders with bill type 9046, existing ones with 9040 and the
            // running-order flag set.
            if (this.tabOrderDetail.cart.NOS) {

                TableCourseDetails tableCourseDetail = getTableCourseDetail(tableSum.getId());
                mposCart.insertTableCourseDetail(tableCourseDetail);
                TableStageDetails tableStageDetail = getTableStageDetail(tableSum.getId(), 1, mposCart.cart.userID);
                mposCart.insertTableSatgeDetail(tableStageDetail);

                printKitchen(tableSum.getId(),9046,false,false);

            } else {
                printKitchen(tableSum.getId(),9040,true,false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }


    /*
     *order Save
     * */
    public boolean saveOrder(TabOrderDetail tabOrderDetail, int fbOrderType, Customer customer) {
        // Saves an order only for fbOrderType 3; any other value returns false without writing
        // anything. An existing order has its stored row refreshed, pending items added, voided
        // items updated and stored items refreshed. A new order is inserted as in saveOrder's new
        // branch, and a fresh cart is started unless tranTypeID is 1. Each branch catches its own
        // exception and returns false.
        boolean success = true;
        BillNo billNo = mposCart.getBillNoDetail();

        if (fbOrderType == 3) {


            // getNOS false means the cart was recalled from a stored order, whose row id is the
            // cartID parsed below.
            if (!mposCart.cart.getNOS()) {
                /*
                * Existing order: its stored sale is updated
                * and the pending items are added to it
                * */
                try {
                    this.tabOrderDetail = tabOrderDetail;
                    //for app registration detail
                    AppRegistrationDetail appRegistrationDetail = getAppRegisterDetail();
                    this.tabOrderDetail.setAppRegistrationDetail(appRegistrationDetail);

                    //get salesDateformat
                    this.tabOrderDetail.salesDate = AppDataFormatter.formatSalesDate(billNo.getBillDate());
                    // transDate is set to now on the detail only. The stored row keeps its own
                    // transDate, because nothing below sets it.
                    this.tabOrderDetail.transDate = new Date();
                    long cartId = Long.parseLong(mposCart.cart.cartID);
                    this.tabOrderDetail.orderId = Long.toString(cartId);

                    // The stored row is loaded, and every amount, staff and status column below is
                    // copied onto it from the cart before a single update.
                    TableSum tableSumDetail = mposCart.getTableSumDetail(cartId);
                    this.tabOrderDetail.cart = mposCart.cart;


                    tableSumDetail.setRemark(tabOrderDetail.orderRemark);
                    if (this.tabOrderDetail.isDeliveryType) {
                        tableSumDetail.setDeliveryTime(tabOrderDetail.deliveryDateTime);
                    } else {
                        tableSumDetail.setPickupTime(tabOrderDetail.deliveryDateTime);
                    }
                    tableSumDetail.setOrderSourceTypeID(tabOrderDetail.orderSourcTypeID);
                    // Customer ID is replaced only when a customer with at least one address is
                    // passed; otherwise the stored value stays. A null first entry in the list
                    // gives 0.
                    if (customer != null && customer.address.size() > 0) {
                        CustomerAddress customerAddress = customer.address.get(0);
                        tableSumDetail.setCustomerID(customerAddress == null ? 0L : customerAddress.getId().longValue());
                    }
                    tableSumDetail.setGrossAmt(mposCart.cart.getGrossAmt());
                    tableSumDetail.setDiscountID(mposCart.cart.getDiscountID());
                    tableSumDetail.setDiscountPer(mposCart.cart.getDiscountPercentage());
                    tableSumDetail.setDiscAmt(mposCart.cart.getDiscountAmt());
                    tableSumDetail.setDiscBy(mposCart.cart.getUserID());
                    tableSumDetail.setDiscRemark("");
                    tableSumDetail.setTaxAmount(mposCart.cart.taxAmount);
                    tableSumDetail.setOrderTaxAmount(mposCart.cart.getOrderTaxAmount());
                    tableSumDetail.setServiceCharge(mposCart.cart.serviceCharge);
                    tableSumDetail.setServiceTax(0.0);
                    // Only the second part of the split remark is stored; see getRemark for how a
                    // remark is split.
                    tableSumDetail.setRemark(getRemark(mposCart.cart.orderRemark).second);
                    tableSumDetail.setWaiterID(mposCart.cart.waiterID);
                    tableSumDetail.setCashierID(mposCart.cart.getUserID());
                    tableSumDetail.setReachTime(null);
                    tableSumDetail.setCompletionTime(null);
                    tableSumDetail.setMachineNumber(Integer.parseInt(this.tabOrderDetail.appRegistrationDetail.appID));
                    tableSumDetail.setZoneID(this.tabOrderDetail.appRegistrationDetail.locationID);
                    tableSumDetail.setPersons(0);
                    tableSumDetail.setSuccess(1);
                    tableSumDetail.setOrderSourceTypeID(this.tabOrderDetail.orderSourcTypeID);
                    tableSumDetail.setCheckPrintStatus(false);
                    tableSumDetail.setSplitStatus(false);
                    tableSumDetail.setAccessStatus(false);
                    tableSumDetail.setOrderTaker(0);
                    tableSumDetail.setTripNo(0);
                    tableSumDetail.setRoundUp(this.tabOrderDetail.cart.getRoundUpAmt());
                    mposCart.updateTableSum(tableSumDetail);

                    // Only pending items are inserted, as new rows with their modifiers, through
                    // the list-based storeTableItemDetail. Items already stored are refreshed by
                    // the update below.
                    storeTableItemDetail(mposCart.getPendingCartItems(), cartId);

                    // updateVoidItems is called only when there are voided items.
                    List<CartItem> voidedItems = mposCart.getVoidItems();
                    if (!voidedItems.isEmpty())
                        mposCart.updateVoidItems(voidedItems);
                    // Inside updateTableItemDetail(List), the argument is replaced by the cart's
                    // stored items. This call therefore refreshes the rows already stored, matched
                    // by guid.
                    updateTableItemDetail(mposCart.getCartItems());
                    // The kitchen print uses bill type 9040 with the running-order flag, as
                    // saveOrder does for existing orders. The cart is destroyed right after, and
                    // this branch starts no new cart.
                    printKitchen(cartId,9040,true,false);
                    mposCart.destroyCart();
                    success = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    success = false;
                }
                Log.v("Test", "Not implemented");


            } else {

                // New order: the row is inserted with bill number -1, followed by its items and
                // modifiers, a course row, a stage-1 row, and a kitchen print with bill type 9046.
                try {
                    this.tabOrderDetail = tabOrderDetail;
                    //for app registration detail
                    AppRegistrationDetail appRegistrationDetail = getAppRegisterDetail();
                    this.tabOrderDetail.setAppRegistrationDetail(appRegistrationDetail);
                    //for cart detail
                    this.tabOrderDetail.cartItemList = mposCart.getCartItems();
                    this.tabOrderDetail.cartItemModifierList = mposCart.getModifiers();
                    this.tabOrderDetail.cart = mposCart.cart;
                    //get salesDateformat
                    this.tabOrderDetail.setBillNumber(-1);
                    this.tabOrderDetail.setSalesDate(AppDataFormatter.formatSalesDate(billNo.getBillDate()));

                    CustomerAddress customerAddress = null;

                    if (customer != null && customer.address.size() > 0) {
                        customerAddress = customer.address.get(0);
                    }
                    TableSum tableSumDetail = getTableSumDetail(customerAddress);

                    tableSumDetail.setRemark(tabOrderDetail.orderRemark);
                    if (this.tabOrderDetail.isDeliveryType) {
                        tableSumDetail.setDeliveryTime(tabOrderDetail.deliveryDateTime);
                    } else {
                        tableSumDetail.setPickupTime(tabOrderDetail.deliveryDateTime);
                    }
                    tableSumDetail.setOrderSourceTypeID(tabOrderDetail.orderSourcTypeID);

                    Long tableAutoId = mposCart.insertTableSumDetail(tableSumDetail);

                    this.tabOrderDetail.setOrderId(String.valueOf(tableAutoId));
                    storeTableItemDetail(tableAutoId);

                    TableCourseDetails tableCourseDetail = getTableCourseDetail(tableAutoId);
                    mposCart.insertTableCourseDetail(tableCourseDetail);
                    TableStageDetails tableStageDetail = getTableStageDetail(tableAutoId, 1, mposCart.cart.userID);
                    mposCart.insertTableSatgeDetail(tableStageDetail);

                    printKitchen(tableAutoId, 9046, false, false);
                    // The cart reference is kept before destroyCart so that its tranTypeID, user
                    // and service charge can seed the next cart.
                    Cart cart = mposCart.cart;

                    mposCart.destroyCart();

                    // No new cart is started here for tranTypeID 1.
                    if (cart.tranTypeID != 1) {
                        initializeCart(cart);
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                    success = false;
                }
            }
        } else {
            success = false;

        }

        return success;
    }

    /**
     * Check-prints a new order. It inserts a row at stage 3, marked check-printed and carrying the
     * current bill number, stores its items and modifiers, advances the counter and returns the
     * new row id. Registration details come from mposCart here rather than from shared
     * preferences. There is no catch, so failures reach the caller.
     */
    public Long newCheckPrintOrder() {
        tabOrderDetail = new TabOrderDetail();
        tabOrderDetail.cart = mposCart.cart;
        tabOrderDetail.cartItemList = mposCart.getCartItems();
        tabOrderDetail.cartItemModifierList = mposCart.getModifiers();
        tabOrderDetail.appRegistrationDetail = mposCart.getAppRegistrationDetail();
        BillNo billNo = mposCart.getBillNoDetail();
        tabOrderDetail.salesDate = AppDataFormatter.formatSalesDate(billNo.getBillDate());
        int billNumber = billNo.getBillNo();
        // The bill number must be on the detail before getTableSumDetail(null), which copies
        // tabOrderDetail.BillNumber into BillID. The null address gives customer ID 0.
        tabOrderDetail.setBillNumber(billNumber);
        TableSum tableSum = getTableSumDetail(null);
        tableSum.setCheckPrintStatus(true);
        tableSum.setSplitId(tabOrderDetail.cart.getSplitId());
        tableSum.setSplitName(tabOrderDetail.cart.getSplitName());
        tableSum.setStage(3);
        Long tableAutoId = mposCart.insertTableSumDetail(tableSum);

        storeTableItemDetail(tableAutoId);
        //increase the bill value
        billNumber += 1;
        // The counter moves one past the number used. Example: a counter of 310 gives the check
        // print bill 310 and saves 311.
        billNo.setBillNo(billNumber);
        mposCart.upDateBillNoDetail(billNo);
        // A splitId of -1 means the whole table, and only then is the table told which row holds
        // its check print.
        if (tabOrderDetail.cart.getSplitId()==-1)
            mposCart.updateCheckPrintStatus(mposCart.cart.tableID, tableAutoId);
        return tableAutoId;
    }

    /**
     * Check-prints an order that is already stored. The row named by cartID is refreshed from the
     * cart, recalled items are updated, new items inserted, and the stage set to 3. The first
     * check print takes the current bill number and advances the counter; a later one keeps the
     * stored number. Example: a counter of 200 gives BillID 200 and saves 201. Returns the row id;
     * there is no catch.
     */
    public Long pendingItemForCheckPrintOrder() {
        tabOrderDetail = new TabOrderDetail();
        tabOrderDetail.cart = mposCart.cart;
        tabOrderDetail.cartItemList = mposCart.getCartItems();
        tabOrderDetail.cartItemModifierList = mposCart.getModifiers();
        tabOrderDetail.appRegistrationDetail = mposCart.getAppRegistrationDetail();
        BillNo billNo = mposCart.getBillNoDetail();
        tabOrderDetail.salesDate = AppDataFormatter.formatSalesDate(billNo.getBillDate());
        int billNumber = billNo.getBillNo();
        tabOrderDetail.setBillNumber(billNumber);
        // Amounts are refreshed before the status test so that both branches save the current
        // totals.
        TableSum tableSum = updateTableSumAmtDetail(mposCart.getTableSumDetail(Long.valueOf(tabOrderDetail.cart.cartID)));
        // updateTableItemDetail() updates recalled items and inserts new ones keyed by each item's
        // cartID.
        updateTableItemDetail();

        // If the order was already check-printed, only stage 3 is saved and the counter is left
        // alone.
        if (tableSum.getCheckPrintStatus()) {
            tableSum.setStage(3);
            mposCart.updateTableSum(tableSum);
        } else {

            tableSum.setStage(3);
            tableSum.setCheckPrintStatus(true);
            tableSum.setBillID(billNumber);
            mposCart.updateTableSum(tableSum);
            //increase the bill value
            billNumber += 1;
            billNo.setBillNo(billNumber);
            mposCart.upDateBillNoDetail(billNo);
        }
        if (tabOrderDetail.cart.getSplitId()==-1)
            mposCart.updateCheckPrintStatus(mposCart.cart.tableID, tableSum.getId());
        return tableSum.getId();
    }
    /*
     *Fin sale
     * */
    public boolean init(TabOrderDetail tabOrderDetail) {
        // Settles an order as a sale. A new cart (NOS) is inserted with the current bill number
        // and gets items, payments, a course row and a stage-6 row. A stored order reuses its bill
        // number if it was check-printed and otherwise takes the current one. Both paths then copy
        // the order into the sales tables, print the sales bill, free the table and destroy the
        // cart. Returns false if an exception occurs before success is set.
        boolean success = false;

        this.tabOrderDetail = tabOrderDetail;
        try {
            // BillNo is read first because both branches need the counter and the bill date.
            BillNo billNo = mposCart.getBillNoDetail();
            //for app registration detail
            AppRegistrationDetail appRegistrationDetail = getAppRegisterDetail();
            this.tabOrderDetail.setAppRegistrationDetail(appRegistrationDetail);

            //for cart detail
            this.tabOrderDetail.cartItemList = mposCart.getCartItems();
            this.tabOrderDetail.cartItemModifierList = mposCart.getModifiers();
            this.tabOrderDetail.cart = mposCart.cart;

            int billNumber = billNo.getBillNo();
            this.tabOrderDetail.salesDate = AppDataFormatter.formatSalesDate(billNo.getBillDate());
            Long tableAutoId;
            if (mposCart.cart.NOS) {
                this.tabOrderDetail.setBillNumber(billNumber);
                TableSum tableSumDetail = getTableSumDetail(null);
                // The insert's id is set back on the row object, so the stage update at the end of
                // this branch rewrites the same row instead of adding another.
                tableAutoId = mposCart.insertTableSumDetail(tableSumDetail);
                tableSumDetail.setId(tableAutoId);
                //for Order ID
                this.tabOrderDetail.setOrderId(String.valueOf(tableAutoId));
                //for items
                storeTableItemDetail(tableAutoId);
                // transDate and elapsed time come from the row; for a new cart, getTableSumDetail
                // set that transDate to now.
                this.tabOrderDetail.transDate = tableSumDetail.getTransDate();
                this.tabOrderDetail.cart.elapsedTime = mposCart.orderDuration(tableSumDetail.getTransDate());
                List<TablePaymentDetails> tablePaymentDetailsList = getTablePaymentDetail(tableAutoId);
                mposCart.insertTablePaymentDetail(tablePaymentDetailsList);
                TableCourseDetails tableCourseDetail = getTableCourseDetail(tableAutoId);
                mposCart.insertTableCourseDetail(tableCourseDetail);
                // The two-argument stage builder records stage 6 with creator 0 and no timestamp.
                TableStageDetails tableStageDetail = getTableStageDetail(tableAutoId, 6);
                mposCart.insertTableSatgeDetail(tableStageDetail);
                //increase the bill value
                billNumber += 1;
                // The counter advances once the bill number is in use. Example: a counter of 500
                // gives the sale 500 and saves 501.
                billNo.setBillNo(billNumber);
                mposCart.upDateBillNoDetail(billNo);
                // Stage 6 is written to the cart and the row only after the item, payment, course
                // and stage rows exist.
                mposCart.cart.stage = 6;
                tableSumDetail.setStage(6);
                mposCart.updateTableSum(tableSumDetail);//set table sale here
                // the order is stored; later failures still report success
                success = true;
                // The sales transfer reads the rows written above by tableAutoId, so it must come
                // after them.
                transferOrderDetailToSalesDB(tableAutoId, billNo);
                startPrinter(tableAutoId, tabOrderDetail, AppPref.SALESBILL);
                // resetSplitTable reads mposCart.cart, so it must run before destroyCart.
                resetSplitTable();
                mposCart.destroyCart();
            } else {
                tableAutoId = Long.parseLong(tabOrderDetail.cart.cartID);
                TableSum tableSum = mposCart.getTableSumDetail(tableAutoId);
                //for Order ID
                this.tabOrderDetail.setOrderId(String.valueOf(tableAutoId));
                // A check-printed order received its bill number when the check print was made, so
                // it reuses that number and the counter is untouched.
                if (tableSum.getCheckPrintStatus()) {
                    this.tabOrderDetail.setBillNumber(tableSum.getBillID());
                } else {
                    /*
                     * When table not capture Bill Number then it required
                     * Captures Bill Number
                     * */
                    this.tabOrderDetail.setBillNumber(billNumber);
                    // BillID is set on the loaded row here and saved by the update below.
                    tableSum.setBillID(billNumber);
                    //increase the bill value
                    billNumber += 1;
                    billNo.setBillNo(billNumber);
                    mposCart.upDateBillNoDetail(billNo);
                }

                this.tabOrderDetail.transDate = tableSum.getTransDate();
                this.tabOrderDetail.cart.elapsedTime = mposCart.orderDuration(tableSum.getTransDate());


                // Stage 6 is placed on the cart before updateTableSumAmtDetail copies cart.stage
                // into the row.
                mposCart.cart.stage = 6;
                tableSum = updateTableSumAmtDetail(tableSum);
                mposCart.updateTableSum(tableSum);//set table sale here
                // Recalled items are updated and new ones inserted before the payment rows and the
                // sales transfer that reads them.
                updateTableItemDetail();
                List<TablePaymentDetails> tablePaymentDetailsList = getTablePaymentDetail(tableAutoId);
                mposCart.insertTablePaymentDetail(tablePaymentDetailsList);
                TableStageDetails tableStageDetail = getTableStageDetail(tableAutoId, 6);
                mposCart.insertTableSatgeDetail(tableStageDetail);
                transferOrderDetailToSalesDB(tableAutoId, billNo);
                startPrinter(tableAutoId, tabOrderDetail, AppPref.SALESBILL);
                success = true;
                resetSplitTable();
                mposCart.destroyCart();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        return success;
    }
    /**
     * Frees a table only for tranTypeID 1: the whole table when splitId is -1, otherwise only that
     * split. It reads mposCart.cart, so callers run it before destroyCart.
     */
    private void resetSplitTable(){
        if (tabOrderDetail.cart.tranTypeID == 1) {
            if (tabOrderDetail.cart.getSplitId() == -1)
                mposCart.resetTable(Long.valueOf(mposCart.cart.tableID));
            else
                mposCart.resetSplitTable(this.tabOrderDetail.cart.getSplitId());
        }
    }
    /**
     * Settles an order, choosing the new or stored path by isExistingOrder rather than by the
     * cart's NOS flag. Beyond the steps init performs, it also syncs the cart's discount details.
     * At the end it destroys the cart and starts a new one with the same transaction type and
     * user. Returns false if anything throws, keeping the rows already written.
     */
    public boolean init(TabOrderDetail tabOrderDetail, boolean isExistingOrder) {
        boolean success = false;
        try {
            this.tabOrderDetail = tabOrderDetail;
            //app registration details
            AppRegistrationDetail appRegistrationDetail = getAppRegisterDetail();
            this.tabOrderDetail.setAppRegistrationDetail(appRegistrationDetail);
            //cart detail
            this.tabOrderDetail.cartItemList = mposCart.getCartItems();
            this.tabOrderDetail.cartItemModifierList = mposCart.getModifiers();
            this.tabOrderDetail.cart = mposCart.cart;
            //cart discount
            this.tabOrderDetail.cartDiscountDetail = mposCart.cartDiscountDetail;
            //billno
            BillNo billNo = mposCart.getBillNoDetail();
            int billNumber = billNo.getBillNo();
            this.tabOrderDetail.setSalesDate(AppDataFormatter.formatSalesDate(billNo.getBillDate()));
            Log.d(TAG, "billNo = " + billNumber);
            if (!isExistingOrder) {

                // The bill number goes on the detail before getTableSumDetail(null) copies it into
                // the new row.
                this.tabOrderDetail.setBillNumber(billNumber);
                TableSum tableSum = getTableSumDetail(null);
                this.tabOrderDetail.cart.stage = 6;
                Long tableAutoId = mposCart.insertTableSumDetail(tableSum);

                this.tabOrderDetail.setOrderId(String.valueOf(tableAutoId));
                storeTableItemDetail(tableAutoId);

                mposCart.insertTablePaymentDetail(getTablePaymentDetail(tableAutoId));
                mposCart.insertTableCourseDetail(getTableCourseDetail(tableAutoId));
                // The stage row uses id 0 and the two-argument builder, so it carries creator 0
                // and no timestamp.
                mposCart.insertTableSatgeDetail(getTableStageDetail(tableAutoId, 0));
                // A new order has no stored discount to remove, so a discount row is only added
                // when the cart has a discount.
                if (mposCart.getDisCountStatus(this.tabOrderDetail.cart.discountStatus) != POSDiscountDialog.DiscountType.NO_DISCOUNT) {
                    mposCart.storeDiscountDetail(tableAutoId);
                }

                // The transfer and the print both come before the counter is advanced. An
                // exception in either leaves the counter unchanged.
                transferOrderDetailToSalesDB(tableAutoId, billNo);
                startPrinter(tableAutoId, tabOrderDetail, AppPref.SALESBILL);
                //increase the bill value
                billNumber += 1;
                // Example: a counter of 88 gives this sale 88 and saves 89.
                billNo.setBillNo(billNumber);
                mposCart.upDateBillNoDetail(billNo);
            } else {
                /*
                * When existing order is initiated and
                * sold to existing tables
                * */
                int billNo1 = billNo.getBillNo();
                Long tableAutoId = Long.parseLong(tabOrderDetail.cart.cartID);
                this.tabOrderDetail.cart.stage = 6;

                TableSum tableSum = mposCart.getTableSumDetail(tableAutoId);
                // updateTableSumAmtDetail refreshes amounts, stage and staff, but keeps the row's
                // BillID, transDate and customer.
                tableSum = updateTableSumAmtDetail(tableSum);
                /*
                * Delivery orders keep their stored bill number,
                * others take the next one
                * */
                if (tabOrderDetail.isDeliveryType) {
                    this.tabOrderDetail.deliveryDateTime = tableSum.getDeliveryTime();
                    billNo1 = tableSum.getBillID();
                } else {
                    this.tabOrderDetail.deliveryDateTime = tableSum.getPickupTime();
                    tableSum.setBillID(billNo1);
                    //increase the bill value
                    billNo.setBillNo(billNo1 + 1);
                    mposCart.upDateBillNoDetail(billNo);
                }
                mposCart.updateTableSum(tableSum);//set table sale here

                // Stored discount rows follow the cart: removed under NO_DISCOUNT, stored
                // otherwise.
                if (mposCart.getDisCountStatus(this.tabOrderDetail.cart.discountStatus) == POSDiscountDialog.DiscountType.NO_DISCOUNT) {
                    mposCart.deleteDiscountDetail(tableSum.getId());
                } else {
                    mposCart.storeDiscountDetail(tableSum.getId());
                }
                // The detail takes its transDate, bill number and customer id from the row, so the
                // printed bill carries the stored values.
                this.tabOrderDetail.transDate = tableSum.getTransDate();
                this.tabOrderDetail.setBillNumber(billNo1);
                this.tabOrderDetail.cutomerAddressId = tableSum.getCustomerID();

                this.tabOrderDetail.setOrderId(String.valueOf(tableAutoId));
                // Inside the method, the list passed here is replaced by the cart's stored items.
                updateTableItemDetail(this.tabOrderDetail.cartItemList);
                mposCart.insertTablePaymentDetail(getTablePaymentDetail(tableAutoId));
                TableStageDetails tableStageDetail = getTableStageDetail(tableAutoId, 6, mposCart.cart.userID);
                mposCart.insertTableSatgeDetail(tableStageDetail);
                transferOrderDetailToSalesDB(tableAutoId, billNo);
                // Stored orders print with bill type 9047; new ones use AppPref.SALESBILL.
                startPrinter(tableAutoId, tabOrderDetail, 9047);
            }

            mposCart.destroyCart();

            // destroyCart has already run, but this.tabOrderDetail.cart still refers to the old
            // cart object, whose tranTypeID, user and service charge seed the new cart.
            initializeCart(this.tabOrderDetail.cart);
            success = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }


    /*
     * Stores a new or recalled Advance Order
     * */

    public boolean initAdvanceOrder(TabOrderDetail tabOrderDetail) {
        // Saves a new or recalled advance order with its items, stage, discount, receipt and
        // payments, prints the advance-order invoice and starts a new cart. When the cart stage
        // equals AppPref.ADV_ORDER_SETTLE the order is also settled into the sales tables. A
        // failed settlement marks the master unsettled and returns false, without printing or
        // resetting the cart. The detail must carry customerAddress, orderSourceMaster and
        // userDetail, which the builders dereference.
        boolean success = false;

        try {
            this.tabOrderDetail = tabOrderDetail;
            //app registration details
            AppRegistrationDetail appRegistrationDetail = getAppRegisterDetail();
            this.tabOrderDetail.setAppRegistrationDetail(appRegistrationDetail);
            //cart detail
            this.tabOrderDetail.cartItemList = mposCart.getCartItems();
            this.tabOrderDetail.cartItemModifierList = mposCart.getModifiers();
            this.tabOrderDetail.cart = mposCart.cart;
            //cart discount
            this.tabOrderDetail.cartDiscountDetail = mposCart.cartDiscountDetail;
            //bill no detail
            BillNo billNo = mposCart.getBillNoDetail();
            this.tabOrderDetail.setSalesDate(AppDataFormatter.formatSalesDate(billNo.getBillDate()));

            // A new cart gets a fresh master. A recalled one loads the stored master by its
            // cartID, which for advance orders is the master id.
            AdvOrderMaster advOrderMaster = getAdvOrderMaster(this.tabOrderDetail.cart.NOS ? new AdvOrderMaster() : mposCart.getAdvOrderMaster(Long.valueOf(tabOrderDetail.cart.cartID)));
            // An existing order already paid beyond its net amount records the net amount as paid;
            // the surplus is later stored as a cash return. Example: net 500 with 600 paid gives
            // 500 and a return of 100. Otherwise this round's payments, minus any ID 99 entries,
            // are added to the amount paid before. Example: 200 paid earlier and 150 now gives
            // 350.
            if (!mposCart.cart.NOS && tabOrderDetail.cart.paidAmount > tabOrderDetail.cart.getOrderNetAmount()) {
                advOrderMaster.setPaidAmount(this.tabOrderDetail.cart.getOrderNetAmount());
            } else {
                advOrderMaster.setPaidAmount(getAmount(tabOrderDetail.paymentDetails) + tabOrderDetail.cart.paidAmount);
            }
            // When settling, the settlement amount is this round's payments only. It is kept on
            // the cart, where getAdvOrdTableMaster copies it into the sale.
            if (mposCart.cart.stage == AppPref.ADV_ORDER_SETTLE) {
                advOrderMaster.setSuccess(AppPref.ADV_ORDER_SETTLE);
                this.tabOrderDetail.cart.settlementAmount = getAmount(tabOrderDetail.paymentDetails);
                advOrderMaster.setSettlementAmount(this.tabOrderDetail.cart.settlementAmount);
            }
            // A new master gets its inserted id set so every detail, stage, discount and receipt
            // row below can reference it.
            if (this.tabOrderDetail.cart.NOS)
                advOrderMaster.setId(mposCart.insertAdvOrderMaster(advOrderMaster));
            else
                mposCart.updateAdvOrderMaster(advOrderMaster);
            AdvOderDetails advOderDetails;
            // Per item: a removed item loses its stored detail row, found by guid; a recalled item
            // has its stored row updated; a new item is inserted and its modifiers stored under
            // the new row id. For stored items the guid is parsed as the row id, so a non-numeric
            // guid throws and fails the whole save.
            for (CartItem cartItem : tabOrderDetail.cartItemList) {
                if (cartItem.getRemovalStatus()) {
                    mposCart.deleteAdvOderDetail(Long.valueOf(cartItem.getItemGuid()));
                } else {
                    advOderDetails = cartItem.getRecallStatus() ? mposCart.getAdvOrderDetail(Long.valueOf(cartItem.getItemGuid())) : new AdvOderDetails();
                    advOderDetails = getAdvOrderDetail(advOderDetails, mposCart.cart.grossAmt, cartItem);
                    advOderDetails.setAdvOrderAutoID(advOrderMaster.getId());
                    if (cartItem.getRecallStatus())
                        mposCart.updateAdvOderDetail(advOderDetails);
                    else {
                        advOderDetails.setId(mposCart.insertAdvOderDetail(advOderDetails));
                        List<AdvOrderSubItemDetails> advOrderSubItemDetails = getAdvOrderSubItemDetail(advOrderMaster.getId(), advOderDetails.getId().intValue(), cartItem.getItemGuid());
                        mposCart.insertAdvOderSubItemDetail(advOrderSubItemDetails);
                    }
                }
            }
            // One stage row is added on every save. The builder stores a stage of 10 as 1.
            AdvOrderStageDetails advOrderStageDetails = getAdvOrderStageDetail(advOrderMaster.getId(), this.tabOrderDetail.cart.stage, this.tabOrderDetail.cart.userID);
            mposCart.insertAdvOrderStageDetail(advOrderStageDetails);

            // Stored discounts are deleted first and re-added only when discountStatus is not -1,
            // so each save leaves at most the cart's current discount.
            mposCart.deleteAdvOrderDiscDetail(advOrderMaster.getId());

            if (this.tabOrderDetail.cart.discountStatus != -1) {
                AdvOrderDiscountDetail advOrderDiscountDetail = getAdvOrderDiscountDetail(advOrderMaster.getId());
                mposCart.insertAdvOrderDiscountDetail(advOrderDiscountDetail);
            }
            // A new cart gets a new receipt master. A recalled order's receipt is loaded by the
            // master id and refreshed.
            ReceiptMaster receiptMaster = this.mposCart.cart.NOS ? new ReceiptMaster() : mposCart.getReceiptMaster(advOrderMaster.getId());
            receiptMaster = getReceiptMaster(receiptMaster, advOrderMaster.getId());
            if (tabOrderDetail.cart.NOS)
                receiptMaster.setId(mposCart.insertReceiptMaster(receiptMaster));
            else
                mposCart.updateReceiptMaster(receiptMaster);
            // Stored receipt payments and the stored paid count are read before this round's
            // payments are inserted. So payments holds only earlier rounds, and paidCount excludes
            // this one.
            List<ReceiptPaymentDetail> receiptPaymentDetails = mposCart.getReceiptPaymentDetail(advOrderMaster.getId());
            List<Payment> payments;
            payments = mposCart.getAdvOrderPaymentDetail(receiptPaymentDetails);
            int paidCount = mposCart.getReceiptPaymentPaidCount(advOrderMaster.getId());
            // This round is numbered one past the stored count. Example: a stored count of 2 makes
            // this round 3.
            this.tabOrderDetail.paidCount = paidCount + 1;
            this.tabOrderDetail.cart.setAdvanceOrderId(advOrderMaster.getId());

            // In the overpaid case, only the cash-return row with ID 99 is written, for the
            // surplus. The printed list starts with a CASH RETURN entry followed by the earlier
            // payments.
            if (!mposCart.cart.NOS && tabOrderDetail.cart.paidAmount > tabOrderDetail.cart.getOrderNetAmount()) {
                double cashReturnAmount = this.tabOrderDetail.cart.paidAmount - tabOrderDetail.cart.getOrderNetAmount();
                addReturnCash(advOrderMaster.getId(), receiptMaster.getId(), paidCount, cashReturnAmount, billNo);
                List<Payment> paymentsDetails = new ArrayList<>();
                Payment payment = new Payment();
                payment.setPaymentID(99);
                payment.setPaymentName("CASH RETURN");
                payment.paidCount = this.tabOrderDetail.paidCount;//contains the latest paid count
                payment.paidDate = new Date();
                payment.setPaymentAmount(cashReturnAmount);
                paymentsDetails.add(payment);
                paymentsDetails.addAll(payments);
                this.tabOrderDetail.paymentDetails = paymentsDetails;
            } else {
                // Otherwise, this round's non-zero payments are stored as receipt rows, and
                // getReceiptPaymentDetail stamps them with the round number and time. The printed
                // list is these payments followed by the earlier ones.
                List<ReceiptPaymentDetail> receiptPaymentDetails1 = getReceiptPaymentDetail(advOrderMaster.getId(), receiptMaster.getId(), paidCount, billNo);
                mposCart.insertReceiptPaymentDetail(receiptPaymentDetails1);
                List<Payment> paymentsDetails = new ArrayList<>();
                paymentsDetails.addAll(getPayment());
                paymentsDetails.addAll(payments);
                this.tabOrderDetail.paymentDetails = paymentsDetails;
            }

            // Settlement runs only at the settle stage; the && keeps settleAdvanceOrderDetail from
            // running otherwise.
            if (mposCart.cart.stage == AppPref.ADV_ORDER_SETTLE && !settleAdvanceOrderDetail()) {
                // No sale was written, so the master is stored as unsettled again.
                advOrderMaster.setSuccess(1);
                mposCart.updateAdvOrderMaster(advOrderMaster);
                return false;
            }

            // The master id reaches the invoice print through KOT.
            this.tabOrderDetail.KOT = advOrderMaster.getId().intValue();
            startPrinter(this.tabOrderDetail, AppPref.ADVANCE_ORDER_INVOICE_BILL);
            mposCart.destroyCart();
            initializeCart(this.tabOrderDetail.cart);
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return success;
    }


    /**
     * Copies an advance order into the sales tables through a temporary TableSum. The row is built
     * from the detail with the next bill number, then given items, the advance order's stage
     * history, its discounts and its receipt payments. It is transferred and then deleted. It uses
     * the state initAdvanceOrder left in tabOrderDetail and needs userDetail set. Returns false on
     * any exception, by which time the counter may already have advanced.
     */
    public boolean settleAdvanceOrderDetail() {
        boolean success = true;
        try {
            BillNo billNo = this.mposCart.getBillNoDetail();
            this.tabOrderDetail.setSalesDate(AppDataFormatter.formatSalesDate(billNo.getBillDate()));
            TableSum tableSum = getAdvOrdTableMaster();
            // The settling user from userDetail becomes cashier on the row. The lines below move
            // the cart's user into the waiter fields and put the settling user on the cart.
            tableSum.setCashierID(tabOrderDetail.userDetail.userid);
            tabOrderDetail.cart.waiterID=tabOrderDetail.cart.userID;
            tabOrderDetail.cart.waiterName=tabOrderDetail.cart.userName;
            tabOrderDetail.cart.userID=tabOrderDetail.userDetail.userid;
            tabOrderDetail.cart.userName=tabOrderDetail.userDetail.username;
            int billNumber = billNo.getBillNo();
            this.tabOrderDetail.setBillNumber(billNumber);
            // getAdvOrdTableMaster copied BillNumber before it was set here, so BillID is set
            // directly as well.
            tableSum.setBillID(billNumber);
            long tableAutoId = mposCart.insertTableSumDetail(tableSum);
            // Example: a counter of 640 gives this sale 640 and saves 641.
            billNumber += 1;
            billNo.setBillNo(billNumber);
            mposCart.upDateBillNoDetail(billNo);

            storeAdvOrderItemDetail(tableAutoId);
            // Stage and discount history are read from the advance-order tables by getAdvOrderId,
            // which uses the cart's advance order id for a new cart.
            List<TableStageDetails> tableStageDetails = storeTableStageDetail(mposCart.getAdvOrderStageDetail(getAdvOrderId()), tableAutoId);
            mposCart.insertTableSatgeDetail(tableStageDetails);

            List<TableDiscountDetail> discountDetails = getTableDiscountDetail(mposCart.getAdvOrderDiscDetail(getAdvOrderId()), tableAutoId);
            mposCart.insertTableDiscountDetail(discountDetails);


            // Every stored receipt payment, cash returns included, becomes a payment row of the
            // sale.
            List<TablePaymentDetails> paymentDetails = getAdvOrderPaymentDetail(mposCart.getReceiptPaymentDetail(getAdvOrderId()), tableAutoId);
            mposCart.insertTablePaymentDetail(paymentDetails);
            transferOrderDetailToSalesDB(tableAutoId, billNo);
            // The temporary table row is removed once the sales copy exists.
            mposCart.deleteTableSumDetail(tableAutoId);

        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }

        return success;
    }


    /**
     * Saves a split cart: a new cart gets a new row, a stored one is refreshed. The first save at
     * stage 3 that is not yet check-printed takes the next bill number. For a split, the parent
     * table is marked SPLIT, the row's modifiers are rewritten along with its items, a
     * pending-items print is started, and the cart is destroyed. Returns false on any exception.
     */
    public boolean storeSplitTable(TabOrderDetail tabOrderDetail) {
        boolean success = true;

        try {
            this.tabOrderDetail = tabOrderDetail;
            //app registration details
            AppRegistrationDetail appRegistrationDetail = getAppRegisterDetail();
            this.tabOrderDetail.setAppRegistrationDetail(appRegistrationDetail);
            //cart detail
            this.tabOrderDetail.cartItemList = mposCart.getCartItems();
            this.tabOrderDetail.cartItemModifierList = mposCart.getModifiers();
            this.tabOrderDetail.cart = mposCart.cart;
            //cart discount
            this.tabOrderDetail.cartDiscountDetail = mposCart.cartDiscountDetail;
            //bill no detail
            BillNo billNo = mposCart.getBillNoDetail();
            this.tabOrderDetail.setSalesDate(AppDataFormatter.formatSalesDate(billNo.getBillDate()));

            TableSum tableSumDetail;

            if (this.tabOrderDetail.cart.NOS)
                tableSumDetail = new TableSum();
            else
                tableSumDetail = mposCart.getTableSumDetail(Long.valueOf(tabOrderDetail.cart.cartID));

            TableSum tableSum = getTableSum(tableSumDetail);

            if (!this.tabOrderDetail.cart.NOS)
                tableSum.setCheckPrintStatus(tableSumDetail.getCheckPrintStatus());


            // Stage 3 without an earlier check print takes the counter value and marks the row
            // check-printed. Example: a counter of 90 gives BillID 90 and saves 91, and the detail
            // shows 90, which is why billNumber-1 is used after the increment.
            if (this.tabOrderDetail.cart.stage == 3 && !tableSum.getCheckPrintStatus()) {
                int billNumber = billNo.getBillNo();
                tableSum.setCheckPrintStatus(true);
                tableSum.setBillID(billNumber);
                billNumber += 1;
                billNo.setBillNo(billNumber);
                mposCart.upDateBillNoDetail(billNo);
                this.tabOrderDetail.setBillNumber(billNumber-1);
            } else {
                    // Otherwise the row keeps the bill id it was loaded with, and the detail shows
                    // the same value.
                    tableSum.setBillID(tableSumDetail.getBillID());
                    this.tabOrderDetail.setBillNumber(tableSumDetail.getBillID());
            }


            if (this.tabOrderDetail.cart.NOS)
                tableSum.setId(mposCart.insertTableSumDetail(tableSum));
            else
                mposCart.updateTableSum(tableSum);


            // For a split, the parent table record gets the split id as its table auto id and
            // SPLIT as its status.
            if (mposCart.cart.getSplitId() != -1) {
                AllTable allTable = mposCart.getTable(Long.valueOf(this.tabOrderDetail.cart.tableID));
                allTable.setTableAutoId(tableSum.getSplitId());
                allTable.tableStatus = TableStatusSelectionListener.SPLIT;
                mposCart.updateAllTable(allTable);
            }

            // Stored modifiers for this row are deleted first, because
            // storeTableItemDetail(TableSum) inserts modifiers again for every item, recalled ones
            // included.
            mposCart.deleteTableSubItemDetail(tableSum.getId());
            storeTableItemDetail(tableSum);

            // The print request carries the row id, the NOS flag and CHECKPRINT_PENDINGITEMS, not
            // the detail object.
            Intent intent = new Intent(context, PrinterService.class);
            intent.putExtra("TABLEAUTOID", tableSum.getId());
            intent.putExtra("isNewOrder", mposCart.cart.NOS);
            intent.putExtra("billtype", AppPref.CHECKPRINT_PENDINGITEMS);
            context.startService(intent);
            mposCart.destroyCart();
        } catch (Exception e) {
            success = false;
            e.printStackTrace();
        }

        return success;
    }



    /**
     * Saves a cart other than the live one, loading its items and modifiers by cartID. It follows
     * the row steps of the other storeSplitTable but assigns no bill number, starts no print, and
     * deletes the passed cart at the end. Returns false on any exception.
     */
    public boolean storeSplitTable(Cart cart) {
        boolean success = true;

        try {
            this.tabOrderDetail = new TabOrderDetail();

            //app registration detail
            AppRegistrationDetail appRegistrationDetail = getAppRegisterDetail();
            this.tabOrderDetail.setAppRegistrationDetail(appRegistrationDetail);
            //cart detail
            this.tabOrderDetail.cart = cart;
            this.tabOrderDetail.cartItemList = mposCart.getCartItemList(cart.cartID);
            this.tabOrderDetail.cartItemModifierList = mposCart.getItemModifierList(cart.cartID);
            //bill no detail
            BillNo billNo = mposCart.getBillNoDetail();
            this.tabOrderDetail.setSalesDate(AppDataFormatter.formatSalesDate(billNo.getBillDate()));

            TableSum tableSumDetail;


            if (this.tabOrderDetail.cart.NOS) {
                tableSumDetail = new TableSum();
            } else {
                tableSumDetail = mposCart.getTableSumDetail(Long.valueOf(tabOrderDetail.cart.cartID));
            }

            // An existing split shows its stored bill id on the detail. A new one gets no bill
            // number here.
            if (!this.tabOrderDetail.cart.NOS)
                this.tabOrderDetail.setBillNumber(tableSumDetail.getBillID());

            TableSum tableSum = getTableSum(tableSumDetail);

            if (this.tabOrderDetail.cart.NOS)
                tableSum.setId(mposCart.insertTableSumDetail(tableSum));
            else
                mposCart.updateTableSum(tableSum);

            // At stage 11 only the row is saved; items, the split table status and the cart are
            // left as they are, and true is returned.
            if (cart.stage == 11)
                return true;

            // Modifier rows are removed first for the same reason as in the other storeSplitTable:
            // the item save below inserts them again.
            mposCart.deleteTableSubItemDetail(tableSum.getId());
            storeTableItemDetail(tableSum);

            if (this.tabOrderDetail.cart.getSplitId() != -1) {
                AllTable allTable = mposCart.getTable(Long.valueOf(this.tabOrderDetail.cart.tableID));
                allTable.setTableAutoId(tableSum.getSplitId());
                allTable.tableStatus = TableStatusSelectionListener.SPLIT;
                mposCart.updateAllTable(allTable);
            }
            // The passed cart is deleted once its rows are saved.
            mposCart.deleteCart(cart);
        } catch (Exception e) {
            success = false;
            e.printStackTrace();
        }

        return success;
    }


    //add cash for return
    private void addReturnCash(Long advOrderId, Long receiptId, int paidCount, double cashReturnAmount, BillNo billNo) {
        // Stores a cash-return receipt row with payment ID 99 for the surplus, rounded by
        // AppDataFormatter.getValue. It is numbered one past the stored paid count, with
        // single-space card, auth and remark values, and the order's transDate as its time.
        // Example: a stored paid count of 2 and a surplus of 100 store 100 with paid count 3.
        ReceiptPaymentDetail receiptPaymentDetail = new ReceiptPaymentDetail();
        receiptPaymentDetail.setLocationID(this.tabOrderDetail.appRegistrationDetail.locationID);
        receiptPaymentDetail.setAdvOrderAutoID(advOrderId);
        receiptPaymentDetail.setReceiptID(receiptId);
        receiptPaymentDetail.setPaymentId(99);
        receiptPaymentDetail.setAmount(AppDataFormatter.getValue(cashReturnAmount));
        receiptPaymentDetail.setCardNumber(" ");
        receiptPaymentDetail.setAuthNo(" ");
        receiptPaymentDetail.setRemark(" ");
        receiptPaymentDetail.setSalesDate(billNo.getBillDate());
        receiptPaymentDetail.setPaidCount(paidCount + 1);
        // transDate was set earlier in initAdvanceOrder by getAdvOrderMaster.
        receiptPaymentDetail.setReceivedTimeStamp(tabOrderDetail.transDate);
        receiptPaymentDetail.setCreatedBy(tabOrderDetail.cart.userID);

        mposCart.insertReceiptPaymentDetail(receiptPaymentDetail);
    }

    /**
     * Cancels an advance order. The master is marked -2 when anything was paid and -1 otherwise. A
     * temporary table row is then built with the next bill number, its items and its receipt
     * payments, and copied to sales with that status, the reason and the user. The cancel bill is
     * printed and the temporary row deleted. The detail must hold cart, items, modifiers,
     * reasonMaster, customerAddress and orderSourceMaster, which are read but not loaded here.
     */
    public boolean cancelAdvanceOrderDetail(TabOrderDetail tabOrderDetail, com.telnoria.mpos.dao.User user) {
        boolean success = true;
        try {
            this.tabOrderDetail = tabOrderDetail;
            this.tabOrderDetail.orderCancelledBY = user.getName();

            //app registration details
            AppRegistrationDetail appRegistrationDetail = getAppRegisterDetail();
            this.tabOrderDetail.setAppRegistrationDetail(appRegistrationDetail);

            BillNo billNo = mposCart.getBillNoDetail();

            this.tabOrderDetail.setSalesDate(AppDataFormatter.formatSalesDate(billNo.getBillDate()));
            AdvOrderMaster advOrderMaster = mposCart.getAdvOrderMaster(Long.valueOf(tabOrderDetail.cart.cartID));

            // Example: a master with 250 paid becomes -2, one with 0 paid becomes -1. That value
            // also becomes the sale's success.
            if (advOrderMaster.getPaidAmount() > 0) {
                advOrderMaster.setSuccess(-2);
            } else
                advOrderMaster.setSuccess(-1);
            mposCart.updateAdvOrderMaster(advOrderMaster);

            // The row is built before the bill number reaches the detail, so BillID is set on it
            // directly.
            TableSum tableSum = getAdvOrdTableMaster();
            int billNumber = billNo.getBillNo();
            this.tabOrderDetail.setBillNumber(billNumber);
            tableSum.setBillID(billNumber);
            long tableAutoId = mposCart.insertTableSumDetail(tableSum);
            // Example: a counter of 72 gives the cancel bill 72 and saves 73.
            billNumber += 1;
            billNo.setBillNo(billNumber);
            mposCart.upDateBillNoDetail(billNo);
            storeAdvOrderItemDetail(tableAutoId);

            // Here cartID holds the master id, so the receipt payments are looked up with it.
            List<TablePaymentDetails> paymentDetails = getAdvOrderPaymentDetail(mposCart.getReceiptPaymentDetail(Long.valueOf(tabOrderDetail.cart.cartID)), tableAutoId);
            mposCart.insertTablePaymentDetail(paymentDetails);

            // The bill id passed is the one just set on the row, and success is the -1 or -2
            // chosen above.
            transferOrderDetailToSalesDB(tableAutoId, billNo, advOrderMaster.getSuccess(), this.tabOrderDetail.reasonMaster.getReasonId(), user.getUserID(), tableSum.getBillID());
            startPrinter(this.tabOrderDetail, AppPref.ADV_ORDER_CANCEL_BILL);
            // The temporary row is deleted after the transfer has copied it.
            mposCart.deleteTableSumDetail(tableAutoId);


        } catch (Exception e) {
            success = false;
            e.printStackTrace();
        }


        return success;
    }

    /**
     * Starts PrinterService for a kitchen ticket using the tabOrderDetail field rather than a
     * parameter, so the entry point must set that field first. The running-order and cancel flags
     * and the row id go as extras. Unlike startPrinter, failures are not caught here and reach the
     * calling method's catch.
     */
    private void printKitchen(Long tableAutoId, int billType, boolean intermediatePrinting,  boolean isCancellationOrder) {
        Intent intent = new Intent(context, PrinterService.class);
        intent.putExtra("printdetail", tabOrderDetail);
        intent.putExtra("billtype", billType);
        intent.putExtra("runningorderstatus", intermediatePrinting);
        intent.putExtra("cancelorderstatus",isCancellationOrder);
        intent.putExtra("TABLEAUTOID", tableAutoId);
        context.startService(intent);
    }

    /**
     * Starts a bill print with both flags false and the row id, and passes the cart itself under
     * the isNewOrder key. Any exception is printed and dropped, so a failed print start does not
     * fail the sale that called it.
     */
    public void startPrinter(Long tableAutoId, TabOrderDetail tabOrderDetail, int billType) {
        try {
            Intent intent = new Intent(context, PrinterService.class);
            intent.putExtra("printdetail", tabOrderDetail);
            intent.putExtra("billtype", billType);
            intent.putExtra("runningorderstatus", false);
            intent.putExtra("cancelorderstatus", false);
            intent.putExtra("TABLEAUTOID", tableAutoId);
            intent.putExtra("isNewOrder", mposCart.cart);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Advance-order prints send only the detail and the bill type; no row id is passed.
     */
    public void startPrinter(TabOrderDetail tabOrderDetail, int billType) {
        try {
            Intent intent = new Intent(context, PrinterService.class);
            intent.putExtra("printdetail", tabOrderDetail);
            intent.putExtra("billtype", billType);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies a settled table order into the sales tables with success 1. The master is written
     * first because its id keys the item, modifier, discount, payment and stage copies;
     * FirebaseService is then started for the row. The table rows are read here, not removed.
     */
    public void transferOrderDetailToSalesDB(Long tableAutoId, BillNo billNo) {
        Date salesTimeStamp = getSalesTime(billNo);
        SalesMaster salesMaster = getSalesMaster(tableAutoId, billNo.getBillDate(), salesTimeStamp, 1);
        // The shift report count is taken from BillNo at the moment of transfer.
        salesMaster.setShiftCount(billNo.getShiftReportCount());
        Long salesId = mposCart.insertTableSalesMaster(salesMaster);
        storeSalesDetail(tableAutoId, salesId);
        setSaleDiscountDetail(tableAutoId, salesId);
        List<SalesPaymentDetails> salesPaymentDetails = getSalesPaymentDetail(tableAutoId, salesId);
        mposCart.insertTableSalesPaymentDetail(salesPaymentDetails);
        List<SalesStageDetails> salesStageDetails = getSalesStageDetail(tableAutoId, salesId);
        mposCart.insertTableStageDetail(salesStageDetails);
        startFbService(tableAutoId);
    }

    /**
     * Same as the other transfer but for cancelled orders. Success comes from the caller, the bill
     * id is set to billId, the cancel reason and authorizer are recorded against the master, and
     * the master's transDate is copied onto the detail.
     */
    public void transferOrderDetailToSalesDB(Long tableAutoId, BillNo billNo, int success, int reason, int authorizedBy, int billId) {
        Date salesTimeStamp = getSalesTime(billNo);
        SalesMaster salesMaster = getSalesMaster(tableAutoId, billNo.getBillDate(), salesTimeStamp, success);
        salesMaster.setShiftCount(billNo.getShiftReportCount());
        salesMaster.setBillID(billId);
        // getSalesMaster copied this transDate from the stored table row.
        this.tabOrderDetail.transDate = salesMaster.getTransDate();
        Long salesId = mposCart.insertTableSalesMaster(salesMaster);
        mposCart.setCancelReasonToDB(salesMaster, reason, authorizedBy, this.tabOrderDetail.cart.tranTypeID);

        storeSalesDetail(tableAutoId, salesId);
        setSaleDiscountDetail(tableAutoId, salesId);
        List<SalesPaymentDetails> salesPaymentDetails = getSalesPaymentDetail(tableAutoId, salesId);
        mposCart.insertTableSalesPaymentDetail(salesPaymentDetails);
        List<SalesStageDetails> salesStageDetails = getSalesStageDetail(tableAutoId, salesId);
        mposCart.insertTableStageDetail(salesStageDetails);
        startFbService(tableAutoId);
    }

    /**
     * Notifies FirebaseService with the action string "9039" and the row id; startService returns
     * at once.
     */
    private void startFbService(Long tableAutoId) {

        Intent intent = new Intent(context, FirebaseService.class);
        intent.setAction(String.valueOf(9039));
        intent.putExtra("TABLEAUTOID", tableAutoId);
        context.startService(intent);

    }

    /**
     * Returns the business bill date if anything fails. Otherwise it returns a time built by
     * formatting the current clock time to text and parsing it back with AppDataFormatter.getTime.
     * The formatted bill date is used only in the log line.
     */
    private Date getSalesTime(BillNo billNo) {
        Date salesTimeStamp = billNo.getBillDate();
        try {
            String salesDate = AppDataFormatter.salesDate(billNo.getBillDate());
            String salesTime = AppDataFormatter.getTime(new Date());
            salesTimeStamp = AppDataFormatter.getTime(salesTime);
            Log.d(TAG,"salesDate = " + salesDate + " : salesTime = " + salesTime + " : salesDateTime = " + salesTimeStamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return salesTimeStamp;
    }

    /**
     * Builds a new, unsaved TableSum from tabOrderDetail and the cart. BillID comes from
     * tabOrderDetail.BillNumber, so callers set that first. Customer ID is 0 without an address,
     * the status flags are false, success is 1 and the stage is the cart's stage. A non-numeric
     * appID makes Integer.parseInt throw.
     */
    private TableSum getTableSumDetail(CustomerAddress customerAddress) {
        TableSum tableSum = new TableSum();

        Log.d(TAG,"getTableSumDetail() : " + tabOrderDetail.BillNumber);

        tableSum.setBillID(tabOrderDetail.BillNumber);
        // For a new cart the detail's transDate is reset to now, so the detail and the row carry
        // the same time. A recalled cart keeps the detail's existing transDate.
        if (tabOrderDetail.cart.NOS) {
            tabOrderDetail.transDate = new Date();
        }

        tableSum.setTableID(mposCart.cart.tableID);
        tableSum.setTransDate(tabOrderDetail.transDate);
        tableSum.setBillDate(AppDataFormatter.formatSalesDate(tabOrderDetail.salesDate));
        tableSum.setLocationID(tabOrderDetail.appRegistrationDetail.locationID);
        tableSum.setTranTypeId(tabOrderDetail.cart.getTranTypeID());
        tableSum.setDeliveryTime(null);
        tableSum.setPickupTime(null);
        tableSum.setCustomerID(customerAddress == null ? 0L : customerAddress.getId().longValue());
        tableSum.setGrossAmt(tabOrderDetail.cart.getGrossAmt());
        tableSum.setDiscountID(tabOrderDetail.cart.getDiscountID());
        tableSum.setDiscountPer(tabOrderDetail.cart.getDiscountPercentage());
        tableSum.setTaxAmount(tabOrderDetail.cart.taxAmount);
        tableSum.setOrderTaxAmount(tabOrderDetail.cart.getOrderTaxAmount());
        tableSum.setDiscAmt(tabOrderDetail.cart.getDiscountAmt());
        tableSum.setDiscountStatus(tabOrderDetail.cart.discountStatus);
        tableSum.setDiscBy(tabOrderDetail.cart.getUserID());
        tableSum.setDiscRemark("");
        tableSum.setServiceCharge(tabOrderDetail.cart.serviceCharge);
        tableSum.setServiceTax(0.0);
        tableSum.setRemark(getRemark(tabOrderDetail.cart.orderRemark).second);
        tableSum.setWaiterID(tabOrderDetail.cart.waiterID);
        tableSum.setCashierID(tabOrderDetail.cart.getUserID());
        tableSum.setReachTime(null);
        tableSum.setCompletionTime(null);
        tableSum.setMachineNumber(Integer.parseInt(tabOrderDetail.appRegistrationDetail.appID));
        tableSum.setZoneID(tabOrderDetail.appRegistrationDetail.locationID);
        tableSum.setPersons(mposCart.cart.guestNo);
        tableSum.setSuccess(1);
        tableSum.setOrderSourceTypeID(0);
        tableSum.setCheckPrintStatus(false);
        tableSum.setSplitStatus(false);
        tableSum.setAccessStatus(false);
        tableSum.setOrderTaker(0);
        tableSum.setTripNo(0);
        tableSum.setStage(tabOrderDetail.cart.stage);
        tableSum.setRoundUp(mposCart.cart.getRoundUpAmt());
        return tableSum;
    }

    /**
     * Refreshes a loaded row from the cart for re-saving: table, bill date, totals, discount,
     * stage, staff, machine and persons. BillID, transDate, customer, times and check-print status
     * keep their stored values. Success is set to 1, and the same object is returned.
     */
    public TableSum updateTableSumAmtDetail(TableSum tableSumDetail) {
        Log.d(TAG,"getTableSumDetail() : " + tabOrderDetail.BillNumber);

        tableSumDetail.setTableID(mposCart.cart.tableID);
        tableSumDetail.setBillDate(AppDataFormatter.formatSalesDate(tabOrderDetail.salesDate));
        tableSumDetail.setLocationID(tabOrderDetail.appRegistrationDetail.locationID);
        tableSumDetail.setTranTypeId(tabOrderDetail.cart.getTranTypeID());
        tableSumDetail.setGrossAmt(tabOrderDetail.cart.getGrossAmt());
        tableSumDetail.setDiscountID(tabOrderDetail.cart.getDiscountID());
        tableSumDetail.setDiscountPer(tabOrderDetail.cart.getDiscountPercentage());
        tableSumDetail.setDiscountStatus(tabOrderDetail.cart.discountStatus);
        tableSumDetail.setTaxAmount(tabOrderDetail.cart.taxAmount);
        tableSumDetail.setStage(tabOrderDetail.cart.stage);
        // A percentage discount takes the order discount amount the cart calculates; a flat
        // discount copies the cart's discount amount.
        if (tabOrderDetail.cart.discountPercentage > 0) {
            double grossAmount = this.tabOrderDetail.cart.grossAmt;
            double discountAmount = this.tabOrderDetail.cart.getDiscountPercentage();
            double discAmt = tabOrderDetail.cart.getOrderDiscAmount();
            tableSumDetail.setDiscAmt(discAmt);
        } else {
            tableSumDetail.setDiscAmt(tabOrderDetail.cart.getDiscountAmt());
        }
        tableSumDetail.setDiscBy(tabOrderDetail.cart.getUserID());
        tableSumDetail.setServiceCharge(tabOrderDetail.cart.serviceCharge);
        tableSumDetail.setRemark(getRemark(tabOrderDetail.cart.orderRemark).second);
        tableSumDetail.setWaiterID(tabOrderDetail.cart.waiterID);
        tableSumDetail.setCashierID(tabOrderDetail.cart.getUserID());
        tableSumDetail.setMachineNumber(Integer.parseInt(tabOrderDetail.appRegistrationDetail.appID));
        tableSumDetail.setZoneID(tabOrderDetail.appRegistrationDetail.locationID);
        tableSumDetail.setPersons(mposCart.cart.guestNo);
        tableSumDetail.setSuccess(1);
        return tableSumDetail;
    }


    private TableSum getTableSumDetail(TableSum tableSum, CustomerAddress customerAddress) {
        Log.d(TAG,"getTableSumDetail() : " + tabOrderDetail.BillNumber);

        tableSum.setTableID(mposCart.cart.tableID);
        tableSum.setTransDate(new Date());
        tableSum.setBillDate(AppDataFormatter.formatSalesDate(tabOrderDetail.salesDate));
        tableSum.setLocationID(tabOrderDetail.appRegistrationDetail.locationID);
        tableSum.setTranTypeId(tabOrderDetail.cart.getTranTypeID());
        tableSum.setDeliveryTime(null);
        tableSum.setPickupTime(null);
        tableSum.setCustomerID(customerAddress == null ? 0L : customerAddress.getId().longValue());
        tableSum.setGrossAmt(tabOrderDetail.cart.getGrossAmt());
        tableSum.setDiscountID(tabOrderDetail.cart.getDiscountID());
        tableSum.setDiscountPer(tabOrderDetail.cart.getDiscountPercentage());
        if (tabOrderDetail.cart.discountPercentage > 0) {
            double grossAmount = this.tabOrderDetail.cart.grossAmt;
            double discountAmount = this.tabOrderDetail.cart.getDiscountPercentage() / 100;
            double discAmt = grossAmount * discountAmount;
            tableSum.setDiscAmt(discAmt);
        } else {
            tableSum.setDiscAmt(tabOrderDetail.cart.getDiscountAmt());
        }
        tableSum.setDiscBy(tabOrderDetail.cart.getUserID());
        tableSum.setDiscRemark("");
        tableSum.setTaxAmount(tabOrderDetail.cart.taxAmount);
        tableSum.setOrderTaxAmount(tabOrderDetail.cart.getOrderTaxAmount());
        tableSum.setServiceCharge(tabOrderDetail.cart.serviceCharge);
        tableSum.setServiceTax(0.0);
        tableSum.setRemark(getRemark(tabOrderDetail.cart.orderRemark).second);
        tableSum.setWaiterID(tabOrderDetail.cart.waiterID);
        tableSum.setCashierID(tabOrderDetail.cart.getUserID());
        tableSum.setReachTime(null);
        tableSum.setCompletionTime(null);
        tableSum.setMachineNumber(Integer.parseInt(tabOrderDetail.appRegistrationDetail.appID));
        tableSum.setZoneID(tabOrderDetail.appRegistrationDetail.locationID);
        tableSum.setPersons(mposCart.cart.guestNo);
        tableSum.setSuccess(1);
        tableSum.setOrderSourceTypeID(0);
        tableSum.setSplitStatus(false);
        tableSum.setAccessStatus(false);
        tableSum.setOrderTaker(0);
        tableSum.setTripNo(0);
        tableSum.setRoundUp(mposCart.cart.getRoundUpAmt());
        return tableSum;
    }

    /**
     * Inserts one new item row for each cart item on the detail, then its modifiers keyed by the
     * inserted row id. Every listed item is inserted; a removed item differs only in taking its
     * own discount instead of a share of the order discount. Print count and waiter start at 0.
     */
    private void storeTableItemDetail(long tableAutoId) {
        TableItemDetails tableItemDetails;
        for (CartItem cartItem : tabOrderDetail.cartItemList) {
            tableItemDetails = new TableItemDetails();
            tableItemDetails.setTableAutoID(tableAutoId);
            tableItemDetails.setItemCode(cartItem.getItemCode());
            tableItemDetails.setTranTypeID(tabOrderDetail.cart.getTranTypeID());
            tableItemDetails.setSelectedItemTypeID(0);
            tableItemDetails.setItemQty(cartItem.getItemQty());
            tableItemDetails.setSelectedItemTypeID(0);
            /*
            * Cost rate always Zero
            * */
            tableItemDetails.setCostRate(0.0);
            /*
            * Sales Price of the Item
            * */
            tableItemDetails.setRate(cartItem.itemPrice);
            /*
            Item Level Discount
            * */
            if (tabOrderDetail.cart.isOrderDiscount() & !cartItem.getRemovalStatus()) {

                // With an order discount, CartItem works out each item's share from the cart's
                // percentage, amount and gross, and tax is recomputed on that share. Otherwise the
                // item's own discount and tax are used.
                double itemDiscAmt = cartItem.getItemDiscountAmt(tabOrderDetail.cart.discountPercentage
                        , tabOrderDetail.cart.discountAmt, tabOrderDetail.cart.grossAmt);
                tableItemDetails.setDiscAmt(itemDiscAmt);
                tableItemDetails.setTaxAmount(cartItem.getItemTaxAmount(itemDiscAmt));
            } else {
                tableItemDetails.setDiscAmt(cartItem.getDiscountAmt());
                tableItemDetails.setTaxAmount(cartItem.getItemTaxAmount());
            }

            /*
             * Item Rate (Inc. of Tax)
             * */
            Double taxValue = (cartItem.itemPrice * cartItem.getTaxValue() / 100);
            // The per-unit tax is price times taxValue over 100, rounded up by AppDataFormatter.
            // Example: price 100 at taxValue 5 gives 5, so RateIncTax is 105.
            taxValue = AppDataFormatter.getRoudingUpValue(taxValue);
            /*
             * Sales Tax.
             * */
            tableItemDetails.setItemTaxValue(cartItem.getTaxAmt());
            tableItemDetails.setRateIncTax(AppDataFormatter.getValue(cartItem.itemPrice + taxValue));
            // Amount including tax uses gross plus the item's own tax amount, whichever discount
            // branch ran above.
            tableItemDetails.setItemAmtIncTax(AppDataFormatter.getValue(cartItem.getItemGrossAmount() + cartItem.getTaxAmt()));
            tableItemDetails.setGrossAmt(cartItem.getItemGrossAmount());
            tableItemDetails.setDiscountID(cartItem.getDiscountID());
            tableItemDetails.setDiscountPer(cartItem.getDiscountPercentage());
            tableItemDetails.setTaxValue(cartItem.taxValue);
            tableItemDetails.setRemark(cartItem.getItemRemark());
            //need to recheck
            tableItemDetails.setChairNo("");
            tableItemDetails.setWaiterID(0);
            tableItemDetails.setCashierID(tabOrderDetail.cart.getUserID());
            tableItemDetails.setSplitNo(0);
            tableItemDetails.setPrintCount(0);
            tableItemDetails.setIsTakeAway(cartItem.isTakeAway);
            tableItemDetails.setItemVoidReasonID(cartItem.getReasonId());
            tableItemDetails.setItemRemoveStatus(false);
            tableItemDetails.setItemEditStatus(true);
            tableItemDetails.setCheckPrintStatus(false);
            tableItemDetails.setModifiedQty(0.0);
            tableItemDetails.setPriceID(0);
            tableItemDetails.setOutletID(0);
            tableItemDetails.setComboItemStatus(cartItem.getComboMasterItem() == 2);
            tableItemDetails.setComboMasterItem(cartItem.getComboMasterItem());
            tableItemDetails.setNetAmt(cartItem.getItemNetAmount());
            // insertTableItemDetail returns the new row id. Narrowed to int, it becomes the RowID
            // of each modifier row, which storeSalesDetail later matches on.
            storeTableSubItemDetail(tableAutoId, Long.valueOf(mposCart.insertTableItemDetail(tableItemDetails)).intValue(), cartItem.getItemGuid());
        }
    }


    /**
     * Saves a split order's items. A removed item has its stored row deleted by guid, a recalled
     * item has its stored row reloaded and updated, and a new item is inserted. Each item that
     * reaches the end has its modifiers inserted again, so callers delete the row's modifiers
     * first. An item whose stored row cannot be found is skipped.
     */
    private void storeTableItemDetail(TableSum tableSum) {
        TableItemDetails tableItemDetails;
        List<TableItemDetails> detailsList = new ArrayList<>();

        for (CartItem cartItem : tabOrderDetail.cartItemList) {
            //get table sub item details for rowInfo

            if (cartItem.getRemovalStatus()) {
                // For a stored item the guid is the row id, so it is parsed to Long; a non-numeric
                // guid throws.
                mposCart.deleteTableItemDetail(Long.valueOf(cartItem.getItemGuid()));
            }

            if (cartItem.getRecallStatus()) {
                // This lookup runs after the delete above, and a null result makes the loop skip
                // the item.
                tableItemDetails = mposCart.getTableItemDetail(Long.valueOf(cartItem.getCartID()), Long.valueOf(cartItem.getItemGuid()));
            } else {
                tableItemDetails = new TableItemDetails();
            }

            if (tableItemDetails == null)
                continue;
            tableItemDetails.setItemCode(cartItem.getItemCode());
            tableItemDetails.setTableAutoID(tableSum.getId());
            tableItemDetails.setItemCode(cartItem.getItemCode());
            tableItemDetails.setTranTypeID(tabOrderDetail.cart.getTranTypeID());
            tableItemDetails.setSelectedItemTypeID(0);
            tableItemDetails.setItemQty(cartItem.getItemQty());
            tableItemDetails.setSelectedItemTypeID(0);
            /*
             * Cost rate always Zero
             * */
            tableItemDetails.setCostRate(0.0);
            /*
             * Sales Price of the Item
             * */
            tableItemDetails.setRate(cartItem.itemPrice);
            /*
             * Item Level Discount
             * */
            if (tabOrderDetail.cart.isOrderDiscount() & !cartItem.getRemovalStatus()) {

                double itemDiscAmt = cartItem.getItemDiscountAmt(tabOrderDetail.cart.discountPercentage
                        , tabOrderDetail.cart.discountAmt, tabOrderDetail.cart.grossAmt);
                tableItemDetails.setDiscAmt(itemDiscAmt);
                tableItemDetails.setTaxAmount(cartItem.getItemTaxAmount(itemDiscAmt));
            } else {
                tableItemDetails.setDiscAmt(cartItem.getDiscountAmt());
                tableItemDetails.setTaxAmount(cartItem.getItemTaxAmount());
            }

            /*
             * Item Rate (Inc. of Tax)
             * */
            Double taxValue = (cartItem.itemPrice * cartItem.getTaxValue() / 100);
            taxValue = AppDataFormatter.getRoudingUpValue(taxValue);
            /*
             * Sales Tax.
             * */
            tableItemDetails.setItemTaxValue(cartItem.getTaxAmt());
            tableItemDetails.setRateIncTax(AppDataFormatter.getValue(cartItem.itemPrice + taxValue));
            tableItemDetails.setItemAmtIncTax(AppDataFormatter.getValue(cartItem.getItemGrossAmount() + cartItem.getTaxAmt()));
            tableItemDetails.setGrossAmt(cartItem.getItemGrossAmount());
            tableItemDetails.setDiscountID(cartItem.getDiscountID());
            tableItemDetails.setDiscountPer(cartItem.getDiscountPercentage());
            tableItemDetails.setTaxValue(cartItem.taxValue);
            tableItemDetails.setRemark(cartItem.getItemRemark());
            //need to recheck
            tableItemDetails.setChairNo("");
            tableItemDetails.setWaiterID(tabOrderDetail.cart.waiterID);
            tableItemDetails.setCashierID(tabOrderDetail.cart.getUserID());
            tableItemDetails.setSplitNo(0);
            tableItemDetails.setItemVoidReasonID(cartItem.getReasonId());
            tableItemDetails.setItemRemoveStatus(false);
            tableItemDetails.setItemEditStatus(true);
            tableItemDetails.setCheckPrintStatus(false);
            tableItemDetails.setModifiedQty(0.0);
            tableItemDetails.setPriceID(0);
            tableItemDetails.setOutletID(0);
            tableItemDetails.setComboItemStatus(cartItem.getComboMasterItem() == 2);
            tableItemDetails.setComboMasterItem(cartItem.getComboMasterItem());
            tableItemDetails.setNetAmt(cartItem.getItemNetAmount());


            // Recalled rows are updated in place. A new row takes the item's print count and gets
            // its id from the insert, and the modifier rows below need that id.
            if (cartItem.getRecallStatus())
                mposCart.updateTableItemDetail(tableItemDetails);
            else {
                // New rows take the item's print count (0, or 1 for a sent item moved in from
                // another split); recalled rows keep theirs.
                tableItemDetails.setPrintCount(cartItem.getPrintCount());
                tableItemDetails.setId(mposCart.insertTableItemDetail(tableItemDetails));
            }

            detailsList.add(tableItemDetails);
            // Modifiers are keyed by the row id, new or kept, narrowed to int.
            storeTableSubItemDetail(tableSum.getId(), tableItemDetails.getId().intValue(), cartItem.getItemGuid());
        }
    }

    /**
     * Saves items for saveOrder. Recalled items reload and update their stored row; others are
     * inserted with print count 0. A removed item stays as a row with the removal flag set rather
     * than being deleted. Modifiers are inserted for each item kept, keyed by its row id, and
     * items whose stored row is missing are skipped.
     */
    private void storeTableItem(TableSum tableSum) {
        TableItemDetails tableItemDetails;
        List<TableItemDetails> detailsList = new ArrayList<>();

        for (CartItem cartItem : tabOrderDetail.cartItemList) {
            //get table sub item details for rowInfo


            if (cartItem.getRecallStatus()) {
                tableItemDetails = mposCart.getTableItemDetail(Long.valueOf(cartItem.getCartID()), Long.valueOf(cartItem.getItemGuid()));
            } else {
                tableItemDetails = new TableItemDetails();
            }

            if (tableItemDetails == null)
                continue;
            tableItemDetails.setItemCode(cartItem.getItemCode());
            tableItemDetails.setTableAutoID(tableSum.getId());
            tableItemDetails.setItemCode(cartItem.getItemCode());
            tableItemDetails.setTranTypeID(tabOrderDetail.cart.getTranTypeID());
            tableItemDetails.setSelectedItemTypeID(0);
            tableItemDetails.setItemQty(cartItem.getItemQty());
            tableItemDetails.setSelectedItemTypeID(0);
            /*
             * Cost rate always Zero
             * */
            tableItemDetails.setCostRate(0.0);
            /*
             * Sales Price of the Item
             * */
            tableItemDetails.setRate(cartItem.itemPrice);
            tableItemDetails.setIsTakeAway(cartItem.isTakeAway);
            /*
             * Item Level Discount
             * */
            if (tabOrderDetail.cart.isOrderDiscount() & !cartItem.getRemovalStatus()) {

                double itemDiscAmt = cartItem.getItemDiscountAmt(tabOrderDetail.cart.discountPercentage
                        , tabOrderDetail.cart.discountAmt, tabOrderDetail.cart.grossAmt);
                tableItemDetails.setDiscAmt(itemDiscAmt);
                tableItemDetails.setTaxAmount(cartItem.getItemTaxAmount(itemDiscAmt));
            } else {
                tableItemDetails.setDiscAmt(cartItem.getDiscountAmt());
                tableItemDetails.setTaxAmount(cartItem.getItemTaxAmount());
            }

            /*
             * Item Rate (Inc. of Tax)
             * */
            Double taxValue = (cartItem.itemPrice * cartItem.getTaxValue() / 100);
            taxValue = AppDataFormatter.getRoudingUpValue(taxValue);
            /*
             * Sales Tax.
             * */
            tableItemDetails.setItemTaxValue(cartItem.getTaxAmt());
            tableItemDetails.setRateIncTax(AppDataFormatter.getValue(cartItem.itemPrice + taxValue));
            tableItemDetails.setItemAmtIncTax(AppDataFormatter.getValue(cartItem.getItemGrossAmount() + cartItem.getTaxAmt()));
            tableItemDetails.setGrossAmt(cartItem.getItemGrossAmount());
            tableItemDetails.setDiscountID(cartItem.getDiscountID());
            tableItemDetails.setDiscountPer(cartItem.getDiscountPercentage());
            tableItemDetails.setTaxValue(cartItem.taxValue);
            tableItemDetails.setRemark(cartItem.getItemRemark());
            //need to recheck
            tableItemDetails.setChairNo("");
            tableItemDetails.setWaiterID(tabOrderDetail.cart.waiterID);
            tableItemDetails.setCashierID(tabOrderDetail.cart.getUserID());
            tableItemDetails.setSplitNo(0);
            tableItemDetails.setItemVoidReasonID(cartItem.getReasonId());
            // The removal flag is stored, so a removed item stays in the order's rows marked as
            // removed.
            tableItemDetails.setItemRemoveStatus(cartItem.getRemovalStatus());
            tableItemDetails.setItemEditStatus(true);
            tableItemDetails.setCheckPrintStatus(false);
            tableItemDetails.setModifiedQty(0.0);
            tableItemDetails.setPriceID(0);
            tableItemDetails.setOutletID(0);
            tableItemDetails.setComboItemStatus(cartItem.getComboMasterItem() == 2);
            tableItemDetails.setComboMasterItem(cartItem.getComboMasterItem());
            tableItemDetails.setNetAmt(cartItem.getItemNetAmount());


            if (cartItem.getRecallStatus())
                mposCart.updateTableItemDetail(tableItemDetails);
            else {
                tableItemDetails.setPrintCount(0);
                tableItemDetails.setId(mposCart.insertTableItemDetail(tableItemDetails));
            }

            detailsList.add(tableItemDetails);
            storeTableSubItemDetail(tableSum.getId(), tableItemDetails.getId().intValue(), cartItem.getItemGuid());
        }
    }

    /**
     * True when mposCart's discount type is ORDER_DISCOUNT or CARD_ORDER_DISCOUNT. This reads that
     * field, not cart.isOrderDiscount(), which the item builders test.
     */
    private boolean isOrderDiscount() {

        boolean isOrderDiscount = false;

        if (mposCart.discountType == POSDiscountDialog.DiscountType.ORDER_DISCOUNT
                || mposCart.discountType == POSDiscountDialog.DiscountType.CARD_ORDER_DISCOUNT)
            isOrderDiscount = true;

        return isOrderDiscount;
    }

    /**
     * Sums price times quantity over items not removed, before discounts and tax. Example: 2 at 50
     * plus a removed 1 at 30 gives 100.
     */
    private Double getTotalAmt(List<CartItem> cartItemList) {
        double totalAmt = 0.0;
        for (CartItem cartItem : cartItemList) {
            if (cartItem.getRemovalStatus())
                continue;

            totalAmt += (cartItem.itemPrice * cartItem.itemQty);
        }
        return totalAmt;
    }

    /**
     * Gives an item's share of the order discount. The cart's percentage is used when set;
     * otherwise the flat amount is turned into a percentage of grossAmount, rounded down. Example:
     * percentage 0, amount 30 and gross 300 give 10 percent, so an item amount of 120 gets 12.
     */
    private Double getItemDiscountAmt(Double itemAmt, Double grossAmount) {
        Double discPercentage = mposCart.cart.discountPercentage;

        // without a percentage the discount amount is turned into one
        if (discPercentage == 0) {
            discPercentage = AppDataFormatter.getRoundedDownValue(mposCart.cart.discountAmt / grossAmount * 100);
        }

        return itemAmt * discPercentage / 100;
    }


    /**
     * Counts units over items not removed, truncating each quantity with intValue. Example:
     * quantities 2.0 and 1.5 give 3.
     */
    private int salesItemDetailCount(List<CartItem> cartItemList) {
        int qryRowCount = 0;

        for (CartItem cartItem : cartItemList) {
            if (cartItem.getRemovalStatus())
                continue;

            qryRowCount += cartItem.itemQty.intValue();
        }
        return qryRowCount;
    }

    /**
     * Inserts new rows for the passed items (the pending ones in saveOrder), with net amount equal
     * to gross minus the item discount plus the item tax, using the items' own discount and tax.
     * Modifiers are fetched from mposCart per item guid, not from the detail's modifier list.
     */
    private void storeTableItemDetail(List<CartItem> cartItemList, long tableAutoId) {
        TableItemDetails tableItemDetails;
        boolean discountOrderStatus = isOrderDiscount();
        int totalQty = salesItemDetailCount(cartItemList);
        double totalAmt = getTotalAmt(cartItemList);


        for (CartItem cartItem : cartItemList) {
            tableItemDetails = new TableItemDetails();
            tableItemDetails.setTableAutoID(tableAutoId);
            tableItemDetails.setItemCode(cartItem.getItemCode());
            tableItemDetails.setTranTypeID(tabOrderDetail.cart.getTranTypeID());
            tableItemDetails.setSelectedItemTypeID(0);
            tableItemDetails.setItemQty(cartItem.getItemQty());
            tableItemDetails.setSelectedItemTypeID(0);
            tableItemDetails.setItemQty(cartItem.getItemQty());
            /*
             * Cost rate always Zero
             * */
            tableItemDetails.setCostRate(0.0);
            /*
             * Sales Price of the Item
             * */
            tableItemDetails.setRate(cartItem.itemPrice);
            Double grossAmt = AppDataFormatter.getValue(cartItem.itemPrice * cartItem.itemQty);
            // Example: price 40, quantity 3, discount 10 and tax 5.5 give gross 120 and net 115.5.
            double netAmt = AppDataFormatter.getValue((cartItem.itemPrice * cartItem.itemQty) - cartItem.getDiscountAmt() + (cartItem.taxAmt));
            tableItemDetails.setGrossAmt(grossAmt);
            tableItemDetails.setDiscountID(cartItem.getDiscountID());
            tableItemDetails.setDiscountPer(cartItem.getDiscountPercentage());
            tableItemDetails.setDiscAmt(cartItem.getDiscountAmt());
            tableItemDetails.setTaxValue(cartItem.taxValue);
            tableItemDetails.setTaxAmount(cartItem.taxAmt);
            tableItemDetails.setRemark(cartItem.getItemRemark());
            //need to recheck
            tableItemDetails.setChairNo("");
            tableItemDetails.setWaiterID(0);
            tableItemDetails.setCashierID(tabOrderDetail.cart.getUserID());
            tableItemDetails.setSplitNo(0);
            tableItemDetails.setPrintCount(0);
            tableItemDetails.setItemVoidReasonID(cartItem.getReasonId());
            tableItemDetails.setItemRemoveStatus(false);
            tableItemDetails.setItemEditStatus(true);
            tableItemDetails.setCheckPrintStatus(false);
            tableItemDetails.setModifiedQty(0.0);
            tableItemDetails.setPriceID(0);
            tableItemDetails.setOutletID(0);
            tableItemDetails.setComboItemStatus(cartItem.getComboMasterItem() == 2);
            tableItemDetails.setComboMasterItem(cartItem.getComboMasterItem());
            tableItemDetails.setNetAmt(netAmt);
            Long itemAutoId = mposCart.insertTableItemDetail(tableItemDetails);
            // Only items with modifiers get sub-item rows, keyed by the new row id.
            List<CartItemModifier> cartItemModifiers = mposCart.getModifiers(cartItem.getItemGuid());
            if (!cartItemModifiers.isEmpty()) {
                /*
                * Modifier exists then Modifier details are stored
                * */
                storeTableSubItemDetail(cartItemModifiers, tableAutoId, itemAutoId.intValue(), cartItem.getItemGuid());
            }
        }
    }

    /**
     * Refreshes stored item rows. The list passed in is replaced by mposCart's stored cart items,
     * and each item is matched to its row by guid, which is the row id; items without a matching
     * row are skipped. Amounts use the item's own discount and tax. All changes go out in one
     * batch update, which is skipped when nothing matched.
     */
    public void updateTableItemDetail(List<CartItem> cartItemList) {
        TableItemDetails tableItemDetails;
        cartItemList = mposCart.getStoredCartItems();
        List<TableItemDetails> itemDetailsList = mposCart.getStoredTableItems(cartItemList);
        List<TableItemDetails> updatedItemDetails = new ArrayList<>();
        for (CartItem cartItem : cartItemList) {
            // getTableItem returns null for a missing or non-numeric guid, and the item is then
            // skipped.
            tableItemDetails = getTableItem(itemDetailsList, cartItem.getItemGuid());
            if (tableItemDetails == null)
                continue;

            tableItemDetails.setSelectedItemTypeID(0);
            tableItemDetails.setItemQty(cartItem.getItemQty());
            tableItemDetails.setSelectedItemTypeID(0);
            /*
             * Cost rate always Zero
             * */
            tableItemDetails.setCostRate(0.0);
            /*
             * Selling Price of Item.
             * */
            tableItemDetails.setRate(cartItem.itemPrice);
            Double grossAmt = AppDataFormatter.getValue(cartItem.itemPrice * cartItem.itemQty);
            double netAmt = AppDataFormatter.getValue((cartItem.itemPrice * cartItem.itemQty) - cartItem.getDiscountAmt() + (cartItem.taxAmt));
            tableItemDetails.setGrossAmt(grossAmt);
            tableItemDetails.setDiscountID(cartItem.getDiscountID());
            tableItemDetails.setDiscountPer(cartItem.getDiscountPercentage());
            tableItemDetails.setDiscAmt(cartItem.getDiscountAmt());
            tableItemDetails.setTaxValue(cartItem.taxValue);
            tableItemDetails.setTaxAmount(cartItem.taxAmt);
            tableItemDetails.setRemark(cartItem.getItemRemark());
            //need to recheck
            tableItemDetails.setChairNo("");
            tableItemDetails.setWaiterID(0);
            tableItemDetails.setCashierID(tabOrderDetail.cart.getUserID());
            tableItemDetails.setSplitNo(0);
            tableItemDetails.setItemVoidReasonID(cartItem.getReasonId());
            tableItemDetails.setItemRemoveStatus(cartItem.getRemovalStatus());
            tableItemDetails.setItemEditStatus(true);
            tableItemDetails.setCheckPrintStatus(false);
            tableItemDetails.setModifiedQty(0.0);
            tableItemDetails.setPriceID(0);
            tableItemDetails.setOutletID(0);
            tableItemDetails.setComboItemStatus(cartItem.getComboMasterItem() == 2);
            tableItemDetails.setComboMasterItem(cartItem.getComboMasterItem());
            tableItemDetails.setNetAmt(netAmt);
            updatedItemDetails.add(tableItemDetails);
        }

        if (!updatedItemDetails.isEmpty())
            mposCart.updateTableItemDetail(updatedItemDetails);
    }

    /**
     * Saves every item on the detail. Recalled items reload their stored row and are updated
     * together in one batch; others are inserted as new rows keyed by the item's cartID, with
     * print count 0. No modifier rows are written here, and items whose stored row is missing are
     * skipped.
     */
    public void updateTableItemDetail() {
        TableItemDetails tableItemDetails;
        List<CartItem> cartItemList = new ArrayList<>();
        cartItemList.addAll(tabOrderDetail.cartItemList);
        List<TableItemDetails> updatedItemDetails = new ArrayList<>();
        for (CartItem cartItem : cartItemList) {
            if (cartItem.getRecallStatus()) {
                tableItemDetails = mposCart.getTableItemDetail(Long.valueOf(cartItem.getCartID()), Long.valueOf(cartItem.getItemGuid()));
            } else {
                tableItemDetails = new TableItemDetails();
            }

            if (tableItemDetails == null)
                continue;

            tableItemDetails.setSelectedItemTypeID(0);
            tableItemDetails.setItemQty(cartItem.getItemQty());
            tableItemDetails.setSelectedItemTypeID(0);
            tableItemDetails.setCostRate(0.0);
            tableItemDetails.setRate(cartItem.itemPrice);
            Double grossAmt = AppDataFormatter.getValue(cartItem.itemPrice * cartItem.itemQty);
            Double netAmt = AppDataFormatter.getValue((cartItem.itemPrice * cartItem.itemQty) - cartItem.getDiscountAmt() + (cartItem.taxAmt));
            tableItemDetails.setGrossAmt(grossAmt);
            tableItemDetails.setDiscountID(cartItem.getDiscountID());
            tableItemDetails.setDiscountPer(cartItem.getDiscountPercentage());
            tableItemDetails.setDiscAmt(cartItem.getDiscountAmt());
            tableItemDetails.setTaxValue(cartItem.taxValue);
            tableItemDetails.setTaxAmount(cartItem.taxAmt);
            tableItemDetails.setRemark(cartItem.getItemRemark());
            //need to recheck
            tableItemDetails.setChairNo("");

            tableItemDetails.setCashierID(tabOrderDetail.cart.getUserID());
            tableItemDetails.setWaiterID(tabOrderDetail.cart.waiterID);
            tableItemDetails.setSplitNo(0);
            // tranTypeID is taken from mposCart.cart, which in this method's callers is the same
            // cart as tabOrderDetail.cart.
            tableItemDetails.setTranTypeID(mposCart.cart.tranTypeID);
            tableItemDetails.setIsTakeAway(cartItem.isTakeAway);
            tableItemDetails.setItemVoidReasonID(cartItem.getReasonId());
            tableItemDetails.setItemRemoveStatus(cartItem.getRemovalStatus());
            tableItemDetails.setItemEditStatus(true);
            tableItemDetails.setCheckPrintStatus(false);
            tableItemDetails.setModifiedQty(0.0);
            tableItemDetails.setPriceID(0);
            tableItemDetails.setOutletID(0);
            tableItemDetails.setComboItemStatus(cartItem.getComboMasterItem() == 2);
            tableItemDetails.setComboMasterItem(cartItem.getComboMasterItem());
            tableItemDetails.setNetAmt(netAmt);

            if (cartItem.getRecallStatus()) {
                updatedItemDetails.add(tableItemDetails);
            } else {
                /*
                * Items not yet stored are inserted
                * */
                tableItemDetails.setPrintCount(0);
                // The new row is keyed by the item's cartID, the same value the recalled-item
                // lookup above uses as the table row id, so new items join the same order.
                tableItemDetails.setTableAutoID(Long.valueOf(cartItem.getCartID()));
                tableItemDetails.setItemCode(cartItem.getItemCode());
                mposCart.insertTableItemDetail(tableItemDetails);
            }
        }

        if (!updatedItemDetails.isEmpty())
            mposCart.updateTableItemDetail(updatedItemDetails);
    }

    /**
     * Walks the list looking for the row whose id equals the guid read as a number. Any exception,
     * such as a non-numeric guid or a row without an id, is printed, and null is returned.
     */
    private TableItemDetails getTableItem(List<TableItemDetails> itemDetailsList, String itemGuid) {
        TableItemDetails tableItemDetails = null;
        try {
            for (TableItemDetails itemDetails : itemDetailsList) {
                if (itemDetails.getId().equals(Long.valueOf(itemGuid))) {
                    tableItemDetails = itemDetails;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tableItemDetails;
    }

    /**
     * Inserts a modifier row for each modifier on the detail whose guid matches the item, linked
     * to the table row and to the item row id. Header price and tax are 0 and the remark is empty;
     * an item without modifiers writes nothing.
     */
    private void storeTableSubItemDetail(long tableAutoId, int rowId, String itemGuid) {
        TableSubItemDetails tableSubItemDetails;
        for (CartItemModifier cartItemModifier : tabOrderDetail.cartItemModifierList) {
            if (cartItemModifier.getItemGuid().equals(itemGuid)) {
                tableSubItemDetails = new TableSubItemDetails();
                tableSubItemDetails.setTableAutoID(tableAutoId);
                tableSubItemDetails.setItemCode(cartItemModifier.getParentItemCode());
                tableSubItemDetails.setSubItemHeaderID(cartItemModifier.getSubItemHId());
                tableSubItemDetails.setSubItemHeaderPrice(0.0);
                tableSubItemDetails.setSubItemID(cartItemModifier.getSubItemId());
                //need to recheck sub item qty
                tableSubItemDetails.setSubItemQty(cartItemModifier.getModifierQty());
                tableSubItemDetails.setSubItemDetails(cartItemModifier.getSubItemDetails());
                tableSubItemDetails.setSubItemPrice(cartItemModifier.getSubItemSalesPrice());
                tableSubItemDetails.setRemark("");
                tableSubItemDetails.setRowID(rowId);
                tableSubItemDetails.setSubItemTaxValue(0.0);
                mposCart.insertTableSubItemDetail(tableSubItemDetails);
            }
        }
    }

    /**
     * Writes the same rows as the other overload, but from the given list, which the caller
     * fetched for this item from mposCart.
     */
    private void storeTableSubItemDetail(List<CartItemModifier> cartItemModifiers, long tableAutoId, int rowId, String itemGuid) {
        TableSubItemDetails tableSubItemDetails;
        for (CartItemModifier cartItemModifier : cartItemModifiers) {
            if (cartItemModifier.getItemGuid().equals(itemGuid)) {
                tableSubItemDetails = new TableSubItemDetails();
                tableSubItemDetails.setTableAutoID(tableAutoId);
                tableSubItemDetails.setItemCode(cartItemModifier.getParentItemCode());
                tableSubItemDetails.setSubItemHeaderID(cartItemModifier.getSubItemHId());
                tableSubItemDetails.setSubItemHeaderPrice(0.0);
                tableSubItemDetails.setSubItemID(cartItemModifier.getSubItemId());
                //need to recheck sub item qty
                tableSubItemDetails.setSubItemQty(cartItemModifier.getModifierQty());
                tableSubItemDetails.setSubItemDetails(cartItemModifier.getSubItemDetails());
                tableSubItemDetails.setSubItemPrice(cartItemModifier.getSubItemSalesPrice());
                tableSubItemDetails.setRemark("");
                tableSubItemDetails.setRowID(rowId);
                tableSubItemDetails.setSubItemTaxValue(0.0);
                mposCart.insertTableSubItemDetail(tableSubItemDetails);
            }
        }
    }

    /**
     * Stage row with creator 0 and no creation timestamp; the three-argument overload sets both.
     */
    private TableStageDetails getTableStageDetail(long tableAutoId, int stageId) {
        TableStageDetails tableStageDetails = new TableStageDetails();
        tableStageDetails.setTableAutoID(tableAutoId);
        tableStageDetails.setLocationID(tabOrderDetail.appRegistrationDetail.locationID);
        tableStageDetails.setStageID(stageId);
        tableStageDetails.setOrderDeliveryBillID(0);
        tableStageDetails.setCreatedBy(0);
        tableStageDetails.setActiveStatus(true);
        return tableStageDetails;
    }


    /**
     * Stage row stamped with its creator and the current time.
     */
    private TableStageDetails getTableStageDetail(long tableAutoId, int stageId, int createdById) {
        TableStageDetails tableStageDetails = new TableStageDetails();
        tableStageDetails.setTableAutoID(tableAutoId);
        tableStageDetails.setLocationID(tabOrderDetail.appRegistrationDetail.locationID);
        tableStageDetails.setStageID(stageId);
        tableStageDetails.setOrderDeliveryBillID(0);
        tableStageDetails.setCreatedBy(createdById);
        tableStageDetails.setCreatedTimeStamp(Calendar.getInstance().getTime());
        tableStageDetails.setActiveStatus(true);
        return tableStageDetails;
    }

    /**
     * One payment row per payment on the detail, with the card number as card remark and the auth
     * code as remark. Zero amounts are not filtered here, unlike in getPayment.
     */
    private List<TablePaymentDetails> getTablePaymentDetail(long tableAutoId) {
        List<TablePaymentDetails> paymentDetailsList = new ArrayList<>();
        TablePaymentDetails tablePaymentDetails;
        for (Payment payment : tabOrderDetail.getPaymentDetails()) {
            tablePaymentDetails = new TablePaymentDetails();
            tablePaymentDetails.setTableAutoID(tableAutoId);
            tablePaymentDetails.setLocationID(tabOrderDetail.appRegistrationDetail.locationID);
            tablePaymentDetails.setPaymentID(payment.paymentID);
            tablePaymentDetails.setAmount(payment.paymentAmount);
            tablePaymentDetails.setCardRemark(payment.cardNo);
            tablePaymentDetails.setRemark(payment.authCode);
            paymentDetailsList.add(tablePaymentDetails);
        }
        return paymentDetailsList;
    }

    /**
     * Course row holding only the order id and the location.
     */
    private TableCourseDetails getTableCourseDetail(long tableAutoId) {
        TableCourseDetails tableCourseDetails = new TableCourseDetails();
        tableCourseDetails.setTableAutoID(tableAutoId);
        tableCourseDetails.setLocationID(tabOrderDetail.appRegistrationDetail.locationID);
        return tableCourseDetails;
    }

    /**
     * Fills an advance-order master from the detail and the cart. A new cart sets transDate to now
     * on both the master and the detail. A recalled one copies the stored transDate back into the
     * detail, so later receipt and discount rows use the order's first time. Needs customerAddress
     * and orderSourceMaster on the detail, and a numeric appID.
     */
    private AdvOrderMaster getAdvOrderMaster(AdvOrderMaster advOrderMaster) {

        Log.d(TAG,"getTableSumDetail() : " + tabOrderDetail.BillNumber);

        advOrderMaster.setTableID(mposCart.cart.tableID);
        if (tabOrderDetail.cart.NOS) {
            tabOrderDetail.transDate = new Date();
            advOrderMaster.setTransDate(tabOrderDetail.transDate);
        } else
            tabOrderDetail.transDate = advOrderMaster.getTransDate();
        advOrderMaster.setBillDate(AppDataFormatter.formatSalesDate(tabOrderDetail.salesDate));
        advOrderMaster.setLocationID(tabOrderDetail.appRegistrationDetail.locationID);
        advOrderMaster.setTranTypeId(tabOrderDetail.cart.getTranTypeID());
        advOrderMaster.setIsDeliveryType(tabOrderDetail.isDeliveryType);
        advOrderMaster.setDeliveryDateTime(tabOrderDetail.deliveryDateTime);
        advOrderMaster.setCustomerAddressID(tabOrderDetail.customerAddress.getId());
        advOrderMaster.setGrossAmt(tabOrderDetail.cart.getGrossAmt());
        advOrderMaster.setDiscountStatus(tabOrderDetail.cart.discountStatus);
        advOrderMaster.setDiscountID(tabOrderDetail.cart.getDiscountID());
        advOrderMaster.setDiscountPer(tabOrderDetail.cart.getDiscountPercentage());
        advOrderMaster.setDiscAmt(tabOrderDetail.cart.getDiscountAmt());
        advOrderMaster.setDiscBy(tabOrderDetail.cart.getUserID());
        advOrderMaster.setDiscRemark("");
        advOrderMaster.setDeliveryRemark(tabOrderDetail.deliveryRemark);
        advOrderMaster.setTaxAmount(tabOrderDetail.cart.taxAmount);
        advOrderMaster.setOrderTaxAmount(tabOrderDetail.cart.getOrderTaxAmount());
        advOrderMaster.setServiceCharge(tabOrderDetail.cart.serviceCharge);
        advOrderMaster.setServiceTax(0.0);
        advOrderMaster.setRemark(getRemark(tabOrderDetail.cart.orderRemark).second);
        advOrderMaster.setWaiterID(tabOrderDetail.cart.waiterID);
        advOrderMaster.setCashierID(tabOrderDetail.cart.getUserID());
        advOrderMaster.setReachTime(null);
        advOrderMaster.setCompletionTime(null);
        advOrderMaster.setMachineNumber(Integer.parseInt(tabOrderDetail.appRegistrationDetail.appID));
        advOrderMaster.setZoneID(tabOrderDetail.appRegistrationDetail.locationID);
        advOrderMaster.setPersons(mposCart.cart.guestNo);
        advOrderMaster.setSuccess(1);
        advOrderMaster.setOrderSourceTypeID(tabOrderDetail.orderSourceMaster.getOrderSourceTypeID());
        advOrderMaster.setNetAmount(tabOrderDetail.cart.getOrderNetAmount());
        advOrderMaster.setSplitStatus(false);
        advOrderMaster.setAccessStatus(false);
        advOrderMaster.setOrderTaker(0);
        advOrderMaster.setTripNo(0);
        // Stage 10 is stored as 1, matching getAdvOrderStageDetail.
        advOrderMaster.setStageStatus(tabOrderDetail.cart.stage ==10 ? 1 : tabOrderDetail.cart.stage);
        advOrderMaster.setRoundUp(mposCart.cart.getRoundUpAmt());
        advOrderMaster.setTendAmount(tabOrderDetail.cart.tendAmount);
        return advOrderMaster;
    }

    /**
     * Fills an advance-order item row from a cart item. A removed item only has its removal flag
     * set. Otherwise quantity, price, tax and discount are copied, with print count 0 and net
     * amount 0, and the discount branch matches the table item builders.
     */
    private AdvOderDetails getAdvOrderDetail(AdvOderDetails tableItemDetails, double grossAmt, CartItem cartItem) {

        if (cartItem.getRemovalStatus()) {
            tableItemDetails.setItemRemoveStatus(true);
            return tableItemDetails;
        }

        boolean discountOrderStatus = isOrderDiscount();

        tableItemDetails.setItemCode(cartItem.getItemCode());
        tableItemDetails.setTranTypeID(tabOrderDetail.cart.getTranTypeID());
        tableItemDetails.setSelectedItemTypeID(0);
        tableItemDetails.setItemQty(cartItem.getItemQty());
        tableItemDetails.setSelectedItemTypeID(0);
        tableItemDetails.setItemQty(cartItem.getItemQty());
        tableItemDetails.setCostRate(0.0);
        tableItemDetails.setRate(cartItem.itemPrice);
        // Gross is price times quantity rounded by AppDataFormatter.getValue; amount including tax
        // is that gross plus the item's tax amount.
        Double grossAmount = AppDataFormatter.getValue(cartItem.itemPrice * cartItem.itemQty);
        tableItemDetails.setIsTakeAway(cartItem.getIsTakeAway());
        Double taxValue = (cartItem.itemPrice * cartItem.getTaxValue() / 100);
        taxValue = AppDataFormatter.getRoudingUpValue(taxValue);
        if (tabOrderDetail.cart.isOrderDiscount() & !cartItem.getRemovalStatus()) {

            double itemDiscAmt = cartItem.getItemDiscountAmt(tabOrderDetail.cart.discountPercentage
                    , tabOrderDetail.cart.discountAmt, tabOrderDetail.cart.grossAmt);
            tableItemDetails.setDiscAmt(itemDiscAmt);
            tableItemDetails.setTaxAmount(cartItem.getItemTaxAmount(itemDiscAmt));
        } else {
            tableItemDetails.setDiscAmt(cartItem.getDiscountAmt());
            tableItemDetails.setTaxAmount(cartItem.getItemTaxAmount());
        }

        tableItemDetails.setRateIncTax(AppDataFormatter.getValue(cartItem.itemPrice + taxValue));
        tableItemDetails.setItemAmtIncTax(AppDataFormatter.getValue(grossAmount + cartItem.getTaxAmt()));
        tableItemDetails.setGrossAmt(grossAmount);
        tableItemDetails.setDiscountID(cartItem.getDiscountID());
        tableItemDetails.setDiscountPer(cartItem.getDiscountPercentage());
        tableItemDetails.setTaxValue(cartItem.taxValue);
        tableItemDetails.setRemark(cartItem.getItemRemark());
        //need to recheck
        tableItemDetails.setChairNo("");
        tableItemDetails.setWaiterID(0);
        tableItemDetails.setCashierID(tabOrderDetail.cart.getUserID());
        tableItemDetails.setSplitNo(0);
        tableItemDetails.setPrintCount(0);
        tableItemDetails.setItemVoidReasonID(cartItem.getReasonId());
        tableItemDetails.setItemRemoveStatus(cartItem.getRemovalStatus());
        tableItemDetails.setItemEditStatus(true);
        tableItemDetails.setCheckPrintStatus(false);
        tableItemDetails.setModifiedQty(0.0);
        tableItemDetails.setPriceID(0);
        tableItemDetails.setOutletID(0);
        tableItemDetails.setComboItemStatus(cartItem.getComboMasterItem() == 2);
        tableItemDetails.setComboMasterItem(cartItem.getComboMasterItem());
        tableItemDetails.setNetAmt(0.0);
        return tableItemDetails;
    }

    /**
     * Builds, without inserting, the advance-order modifier rows for one item, keyed by the master
     * id and the item's detail row id.
     */
    private List<AdvOrderSubItemDetails> getAdvOrderSubItemDetail(long advOrderId, int rowId, String itemGuid) {
        List<AdvOrderSubItemDetails> advOrderSubItemDetailsList = new ArrayList<>();
        AdvOrderSubItemDetails advOrderSubItemDetails;
        for (CartItemModifier cartItemModifier : tabOrderDetail.cartItemModifierList) {
            if (cartItemModifier.getItemGuid().equals(itemGuid)) {
                advOrderSubItemDetails = new AdvOrderSubItemDetails();
                advOrderSubItemDetails.setAdvOrderAutoID(advOrderId);
                advOrderSubItemDetails.setItemCode(cartItemModifier.getParentItemCode());
                advOrderSubItemDetails.setSubItemHeaderID(cartItemModifier.getSubItemHId());
                advOrderSubItemDetails.setSubItemHeaderPrice(0.0);
                advOrderSubItemDetails.setSubItemID(cartItemModifier.getSubItemId());
                //need to recheck sub item qty
                advOrderSubItemDetails.setSubItemQty(cartItemModifier.getModifierQty());
                advOrderSubItemDetails.setSubItemDetails(cartItemModifier.getSubItemDetails());
                advOrderSubItemDetails.setSubItemPrice(cartItemModifier.getSubItemSalesPrice());
                advOrderSubItemDetails.setRemark("");
                advOrderSubItemDetails.setRowID(rowId);
                advOrderSubItemDetails.setSubItemTaxValue(0.0);
                advOrderSubItemDetailsList.add(advOrderSubItemDetails);
            }
        }
        return advOrderSubItemDetailsList;
    }

    /**
     * Stage row for an advance order, stamped now; a stage of 10 is stored as 1.
     */
    private AdvOrderStageDetails getAdvOrderStageDetail(long advOrderAutoId, int stageId, int createdById) {
        AdvOrderStageDetails advOrderStageDetails = new AdvOrderStageDetails();
        advOrderStageDetails.setAdvOrderAutoID(advOrderAutoId);
        advOrderStageDetails.setLocationID(tabOrderDetail.appRegistrationDetail.locationID);
        advOrderStageDetails.setStageID(stageId == 10 ? 1 : stageId);
        advOrderStageDetails.setOrderDeliveryBillID(0);
        advOrderStageDetails.setCreatedBy(createdById);
        advOrderStageDetails.setCreatedTimeStamp(Calendar.getInstance().getTime());
        advOrderStageDetails.setActiveStatus(true);
        return advOrderStageDetails;
    }

    /**
     * Discount row for the master, built from the cart's discount. Card-holder details are copied
     * only for a card discount, which then needs cartDiscountDetail set.
     */
    private AdvOrderDiscountDetail getAdvOrderDiscountDetail(long advOrderId) {
        AdvOrderDiscountDetail advOrderDiscountDetail = new AdvOrderDiscountDetail();
        advOrderDiscountDetail.setDiscountID(this.tabOrderDetail.cart.discountID);
        advOrderDiscountDetail.setDiscountPer(this.tabOrderDetail.cart.discountPercentage);
        advOrderDiscountDetail.setDiscountAmt(this.tabOrderDetail.cart.discountAmt);
        advOrderDiscountDetail.setAdvOrderAutoID(advOrderId);
        advOrderDiscountDetail.setCreatedById(this.tabOrderDetail.cart.userID);
        advOrderDiscountDetail.setCreatedDateTime(this.tabOrderDetail.transDate);
        advOrderDiscountDetail.setDiscountStatus(this.tabOrderDetail.cart.discountStatus);
        if (this.tabOrderDetail.cart.isCardDiscount()) {
            advOrderDiscountDetail.setName(this.tabOrderDetail.cartDiscountDetail.getName());
            advOrderDiscountDetail.setMobileNumber(this.tabOrderDetail.cartDiscountDetail.getMobileNumber());
            advOrderDiscountDetail.setCardNumber(this.tabOrderDetail.cartDiscountDetail.getCardNumber());
            advOrderDiscountDetail.setEmailId(this.tabOrderDetail.cartDiscountDetail.getEmailId());
            advOrderDiscountDetail.setRemark(this.tabOrderDetail.cartDiscountDetail.getRemark());
        }


        return advOrderDiscountDetail;
    }

    /**
     * Fills the receipt master for an advance order with the order's net amount and the receiving
     * user.
     */
    private ReceiptMaster getReceiptMaster(ReceiptMaster receiptMaster, long advOrderId) {
        receiptMaster.setLocationID(this.tabOrderDetail.appRegistrationDetail.locationID);
        receiptMaster.setReceiptDate(AppDataFormatter.formatSalesDate(this.tabOrderDetail.salesDate));
        receiptMaster.setAdvOrderAutoID(advOrderId);
        receiptMaster.setReceiptRemark("");
        receiptMaster.setOrderAmount(this.tabOrderDetail.cart.getOrderNetAmount());
        receiptMaster.setReceivedBy(tabOrderDetail.cart.userID);
        receiptMaster.setReceiptDate(tabOrderDetail.transDate);
        receiptMaster.setActiveStatus(true);
        return receiptMaster;
    }

    /**
     * Skips payments that round to zero and stamps each kept payment with this round's number and
     * time, so the payments printed later carry them too.
     */
    private List<ReceiptPaymentDetail> getReceiptPaymentDetail(long advOrderId, long receiptId, int paidCount, BillNo billNo) {
        List<ReceiptPaymentDetail> pojoList = new ArrayList<>();
        for (Payment payment : this.tabOrderDetail.paymentDetails) {
            // Amounts are compared after rounding, so a payment that rounds to zero is skipped.
            if (AppDataFormatter.getValue(payment.paymentAmount)==0)
                continue;
            payment.paidCount = paidCount + 1;
            payment.paidDate = new Date();
            ReceiptPaymentDetail receiptPaymentDetail = new ReceiptPaymentDetail();
            receiptPaymentDetail.setLocationID(this.tabOrderDetail.appRegistrationDetail.locationID);
            receiptPaymentDetail.setAdvOrderAutoID(advOrderId);
            receiptPaymentDetail.setReceiptID(receiptId);
            receiptPaymentDetail.setPaymentId(payment.paymentID);
            receiptPaymentDetail.setAmount(payment.paymentAmount);
            receiptPaymentDetail.setCardNumber(payment.cardNo);
            receiptPaymentDetail.setAuthNo(payment.authCode);
            receiptPaymentDetail.setRemark(" ");
            receiptPaymentDetail.setSalesDate(billNo.getBillDate());
            receiptPaymentDetail.setPaidCount(payment.paidCount);
            receiptPaymentDetail.setReceivedTimeStamp(payment.paidDate);
            // The creator is the logged-in user from userDetail, which must be set.
            receiptPaymentDetail.setCreatedBy(this.tabOrderDetail.userDetail.userid);
            pojoList.add(receiptPaymentDetail);
        }
        return pojoList;
    }

    /**
     * Turns stored receipt payments into table payment rows for the sale, mapping card number to
     * card remark and auth number to remark as getTablePaymentDetail does. Cash-return rows with
     * ID 99 are included.
     */
    private List<TablePaymentDetails> getAdvOrderPaymentDetail(List<ReceiptPaymentDetail> receiptPaymentDetails, Long tableAutoId) {
        List<TablePaymentDetails> pojoList = new ArrayList<>();
        for (ReceiptPaymentDetail receiptPaymentDetail : receiptPaymentDetails) {
            TablePaymentDetails tablePaymentDetails = new TablePaymentDetails();
            tablePaymentDetails.setTableAutoID(tableAutoId);
            tablePaymentDetails.setAmount(receiptPaymentDetail.getAmount());
            tablePaymentDetails.setCardRemark(receiptPaymentDetail.getCardNumber());
            tablePaymentDetails.setRemark(receiptPaymentDetail.getAuthNo());
            tablePaymentDetails.setPaymentID(receiptPaymentDetail.getPaymentId());
            tablePaymentDetails.setLocationID(receiptPaymentDetail.getLocationID());
            pojoList.add(tablePaymentDetails);
        }
        return pojoList;
    }

    /**
     * A new order's cartID is a cart id, so its advance order id is read from the cart instead.
     */
    private Long getAdvOrderId() {
        return tabOrderDetail.cart.NOS ? tabOrderDetail.cart.getAdvanceOrderId() : Long.valueOf(tabOrderDetail.cart.cartID);
    }

    /**
     * Builds the temporary TableSum used to move an advance order into the sales tables, linked to
     * the master through AdvOrderAutoID. Paid amount is this round's payments without ID 99
     * entries; settlement amount is the value initAdvanceOrder put on the cart. Needs
     * customerAddress and orderSourceMaster on the detail.
     */
    private TableSum getAdvOrdTableMaster() {

        TableSum advOrdTableMaster = new TableSum();

        advOrdTableMaster.setAdvOrderAutoID(getAdvOrderId());

        // BillNumber is read here, before the callers place the new number on the detail, so they
        // set BillID again after building.
        advOrdTableMaster.setBillID(tabOrderDetail.BillNumber);
        advOrdTableMaster.setTableID(tabOrderDetail.cart.tableID);
        advOrdTableMaster.setTransDate(new Date());
        advOrdTableMaster.setBillDate(AppDataFormatter.formatSalesDate(tabOrderDetail.salesDate));
        advOrdTableMaster.setLocationID(tabOrderDetail.appRegistrationDetail.getLocationID());
        advOrdTableMaster.setTranTypeId(tabOrderDetail.cart.tranTypeID);
        advOrdTableMaster.setIsDeliveryType(tabOrderDetail.isDeliveryType);
        advOrdTableMaster.setDeliveryTime(tabOrderDetail.deliveryDateTime);
        if (tabOrderDetail.isDeliveryType)
            advOrdTableMaster.setDeliveryTime(tabOrderDetail.deliveryDateTime);
        else
            advOrdTableMaster.setPickupTime(tabOrderDetail.deliveryDateTime);
        // A missing delivery address id gives customer ID 0.
        advOrdTableMaster.setCustomerID(tabOrderDetail.customerAddress.getCustomerDeliveryAddressID() == null ? 0L : (long) tabOrderDetail.customerAddress.getCustomerDeliveryAddressID().intValue());
        advOrdTableMaster.setGrossAmt(tabOrderDetail.cart.grossAmt);
        advOrdTableMaster.setDiscountID(tabOrderDetail.cart.discountID);
        advOrdTableMaster.setDiscountPer(tabOrderDetail.cart.discountPercentage);
        advOrdTableMaster.setDiscAmt(tabOrderDetail.cart.discountAmt);
        advOrdTableMaster.setDiscountStatus(tabOrderDetail.cart.discountStatus);
        advOrdTableMaster.setTaxAmount(tabOrderDetail.cart.taxAmount);
        advOrdTableMaster.setOrderTaxAmount(tabOrderDetail.cart.getOrderTaxAmount());
        advOrdTableMaster.setDiscBy(tabOrderDetail.cart.userID);
        advOrdTableMaster.setDiscRemark("");
        advOrdTableMaster.setServiceCharge(tabOrderDetail.cart.serviceCharge);
        advOrdTableMaster.setServiceTax(0.0);
        advOrdTableMaster.setRemark(getRemark(tabOrderDetail.cart.orderRemark).second);
        advOrdTableMaster.setWaiterID(tabOrderDetail.cart.waiterID);
        advOrdTableMaster.setCashierID(tabOrderDetail.cart.userID);
        advOrdTableMaster.setReachTime(null);
        advOrdTableMaster.setCompletionTime(null);
        advOrdTableMaster.setMachineNumber(Integer.parseInt(tabOrderDetail.appRegistrationDetail.appID));
        // Zone comes from the cart's zoneId here, where getTableSumDetail uses the location id.
        advOrdTableMaster.setZoneID(tabOrderDetail.cart.zoneId);
        advOrdTableMaster.setPersons(tabOrderDetail.cart.guestNo);
        advOrdTableMaster.setSuccess(1);
        advOrdTableMaster.setCheckPrintStatus(false);
        advOrdTableMaster.setSplitStatus(false);
        advOrdTableMaster.setAccessStatus(false);
        advOrdTableMaster.setOrderTaker(0);
        advOrdTableMaster.setTripNo(0);
        advOrdTableMaster.setPaidAmount(getAmount(tabOrderDetail.paymentDetails));
        advOrdTableMaster.setSettlementAmount(tabOrderDetail.cart.settlementAmount);
        advOrdTableMaster.setOrderSourceTypeID(tabOrderDetail.orderSourceMaster.getOrderSourceTypeID());
        advOrdTableMaster.setRoundUp(tabOrderDetail.cart.getRoundUpAmt());
        advOrdTableMaster.setNetAmount(tabOrderDetail.cart.getOrderNetAmount());

        return advOrdTableMaster;
    }


    /**
     * Writes the cart and detail onto the given row, new or loaded, and returns the same object.
     * Id, BillID and check-print status are not touched, so a loaded row keeps them, and transDate
     * becomes now. Success ends as the cart's success state and the remark as the detail's
     * orderRemark, since those later assignments replace the earlier ones.
     */
    private TableSum getTableSum(TableSum tableSum) {

        tableSum.setAdvOrderAutoID(tabOrderDetail.cart.getAdvanceOrderId());

        tableSum.setTableID(tabOrderDetail.cart.tableID);
        tableSum.setTransDate(new Date());
        tableSum.setBillDate(AppDataFormatter.formatSalesDate(tabOrderDetail.salesDate));
        tableSum.setLocationID(tabOrderDetail.appRegistrationDetail.getLocationID());
        tableSum.setTranTypeId(tabOrderDetail.cart.tranTypeID);
        tableSum.setIsDeliveryType(tabOrderDetail.isDeliveryType);
        tableSum.setDeliveryTime(tabOrderDetail.deliveryDateTime);
        if (tabOrderDetail.isDeliveryType)
            tableSum.setDeliveryTime(tabOrderDetail.deliveryDateTime);
        else
            tableSum.setPickupTime(tabOrderDetail.deliveryDateTime);
        // Customer ID is 0 when the detail has no address, otherwise that address's delivery
        // address id.
        tableSum.setCustomerID(tabOrderDetail.customerAddress == null ? 0L : (long) tabOrderDetail.customerAddress.getCustomerDeliveryAddressID().intValue());
        tableSum.setGrossAmt(tabOrderDetail.cart.grossAmt);
        tableSum.setDiscountID(tabOrderDetail.cart.discountID);
        tableSum.setDiscountPer(tabOrderDetail.cart.discountPercentage);
        tableSum.setDiscAmt(tabOrderDetail.cart.discountAmt);
        tableSum.setDiscountStatus(tabOrderDetail.cart.discountStatus);
        tableSum.setTaxAmount(tabOrderDetail.cart.taxAmount);
        tableSum.setOrderTaxAmount(tabOrderDetail.cart.getOrderTaxAmount());
        tableSum.setDiscBy(tabOrderDetail.cart.userID);
        tableSum.setDiscRemark("");
        tableSum.setServiceCharge(tabOrderDetail.cart.serviceCharge);
        tableSum.setServiceTax(0.0);
        tableSum.setRemark(getRemark(tabOrderDetail.cart.orderRemark).second);
        tableSum.setWaiterID(tabOrderDetail.cart.waiterID);
        tableSum.setCashierID(tabOrderDetail.cart.userID);
        tableSum.setReachTime(null);
        tableSum.setCompletionTime(null);
        tableSum.setMachineNumber(Integer.parseInt(tabOrderDetail.appRegistrationDetail.appID));
        tableSum.setZoneID(tabOrderDetail.cart.zoneId);
        tableSum.setPersons(tabOrderDetail.cart.guestNo);
        tableSum.setSuccess(1);
        tableSum.setSplitStatus(false);
        tableSum.setAccessStatus(false);
        tableSum.setOrderTaker(0);
        tableSum.setTripNo(0);
        tableSum.setSplitId(tabOrderDetail.cart.getSplitId());
        tableSum.setSplitName(tabOrderDetail.cart.getSplitName());
        tableSum.setStage(tabOrderDetail.cart.stage);
        tableSum.setSuccess(tabOrderDetail.cart.getSuccessState());
        // orderSourceMaster may be null here, which gives source type 0.
        tableSum.setOrderSourceTypeID(tabOrderDetail.orderSourceMaster != null ? tabOrderDetail.orderSourceMaster.getOrderSourceTypeID() : 0);
        tableSum.setRoundUp(tabOrderDetail.cart.getRoundUpAmt());
        tableSum.setNetAmount(tabOrderDetail.cart.getOrderNetAmount());
        tableSum.setRemark(tabOrderDetail.orderRemark);

        return tableSum;
    }

    /**
     * Inserts table item rows for an advance order being settled or cancelled: one per item not
     * removed, with its modifiers from the detail. Rows start with print count 1. With an order
     * discount, the share is worked out here on the tax-inclusive item amount.
     */
    private void storeAdvOrderItemDetail(long tableAutoId) {

        TableItemDetails tableItemDetails;
        boolean discountOrderStatus = isOrderDiscount();


        double grossAmount = getTotalAmt(tabOrderDetail.cartItemList);
        for (CartItem cartItem : tabOrderDetail.cartItemList) {
            // A recalled item's guid is its AdvOderDetails row id, not a table row: each item still
            // on the order (removed ones were deleted from it) gets a new row.
            if (cartItem.getRemovalStatus())
                continue;
            tableItemDetails = new TableItemDetails();

            tableItemDetails.setTableAutoID(tableAutoId);
            tableItemDetails.setItemCode(cartItem.getItemCode());
            tableItemDetails.setTranTypeID(tabOrderDetail.cart.getTranTypeID());
            tableItemDetails.setSelectedItemTypeID(0);
            tableItemDetails.setItemQty(cartItem.getItemQty());
            tableItemDetails.setSelectedItemTypeID(0);
            tableItemDetails.setItemQty(cartItem.getItemQty());
            tableItemDetails.setCostRate(0.0);
            tableItemDetails.setRate(cartItem.itemPrice);
            Double grossAmt = AppDataFormatter.getValue(cartItem.itemPrice * cartItem.itemQty);
            tableItemDetails.setIsTakeAway(cartItem.getIsTakeAway());
            Double taxValue = (cartItem.itemPrice * cartItem.getTaxValue() / 100);
            taxValue = AppDataFormatter.getRoudingUpValue(taxValue);
            double finalAmt;
            if (!cartItem.getRemovalStatus() & discountOrderStatus) {
                // The item amount includes tax. Its discount share is rounded down and subtracted,
                // and tax is worked out again on what remains. Example: price 100, quantity 2 and
                // tax 10 give 210; a 10 percent order discount takes 21, leaving 189, and taxValue
                // 5 stores tax 9.45 and net 189.
                double itemAmt = (cartItem.itemPrice * cartItem.itemQty) + cartItem.getTaxAmt();
                double discountAmt = getItemDiscountAmt(itemAmt, grossAmount);
                discountAmt = AppDataFormatter.getRoundedDownValue(discountAmt);
                itemAmt = itemAmt - discountAmt;
                double taxAmount = (AppDataFormatter.getValue(cartItem.taxValue / 100 * itemAmt));
                finalAmt = AppDataFormatter.getValue(itemAmt);
                tableItemDetails.setTaxAmount(taxAmount);
                tableItemDetails.setDiscAmt(discountAmt);
            } else {

                // Without an order discount, net is gross minus the item's discount plus its tax.
                // Example: gross 120, discount 10 and tax 5.5 give 115.5.
                finalAmt = AppDataFormatter.getValue((cartItem.itemPrice * cartItem.itemQty) - cartItem.getDiscountAmt() + (cartItem.taxAmt));
                tableItemDetails.setTaxAmount(cartItem.taxAmt);
                tableItemDetails.setDiscAmt(cartItem.getDiscountAmt());
            }
            tableItemDetails.setRateIncTax(AppDataFormatter.getValue(cartItem.itemPrice + taxValue));
            tableItemDetails.setItemAmtIncTax(AppDataFormatter.getValue(grossAmt + cartItem.getTaxAmt()));
            tableItemDetails.setGrossAmt(grossAmt);
            tableItemDetails.setDiscountID(cartItem.getDiscountID());
            tableItemDetails.setDiscountPer(cartItem.getDiscountPercentage());
            tableItemDetails.setTaxValue(cartItem.taxValue);
            tableItemDetails.setRemark(cartItem.getItemRemark());
            //need to recheck
            tableItemDetails.setChairNo("");
            tableItemDetails.setWaiterID(0);
            tableItemDetails.setCashierID(tabOrderDetail.cart.getUserID());
            tableItemDetails.setSplitNo(0);
            tableItemDetails.setPrintCount(1);
            tableItemDetails.setItemVoidReasonID(cartItem.getReasonId());
            tableItemDetails.setItemRemoveStatus(false);
            tableItemDetails.setItemEditStatus(true);
            tableItemDetails.setCheckPrintStatus(false);
            tableItemDetails.setModifiedQty(0.0);
            tableItemDetails.setPriceID(0);
            tableItemDetails.setOutletID(0);
            tableItemDetails.setComboItemStatus(cartItem.getComboMasterItem() == 2);
            tableItemDetails.setComboMasterItem(cartItem.getComboMasterItem());
            tableItemDetails.setNetAmt(finalAmt);
            // The inserted id is set back on the row and, narrowed to int, keys the modifier rows.
            long rowID = mposCart.insertTableItemDetail(tableItemDetails);
            tableItemDetails.setId(rowID);

            storeTableSubItemDetail(tableAutoId, Long.valueOf(rowID).intValue(), cartItem.getItemGuid());
        }
    }

    /**
     * Copies each stored advance-order stage into a table stage row for the given row id, keeping
     * creator and timestamp, so the sale carries the order's full stage history.
     */
    private List<TableStageDetails> storeTableStageDetail(List<AdvOrderStageDetails> advOrderStageDetailsLst, Long tableAutoId) {
        List<TableStageDetails> pojoList = new ArrayList<>();
        for (AdvOrderStageDetails advOrderStageDetails : advOrderStageDetailsLst) {
            TableStageDetails tableStageDetails = new TableStageDetails();
            tableStageDetails.setTableAutoID(tableAutoId);
            tableStageDetails.setLocationID(tabOrderDetail.appRegistrationDetail.locationID);
            tableStageDetails.setStageID(advOrderStageDetails.getStageID());
            tableStageDetails.setOrderDeliveryBillID(0);
            tableStageDetails.setCreatedBy(advOrderStageDetails.getCreatedBy());
            tableStageDetails.setCreatedTimeStamp(advOrderStageDetails.getCreatedTimeStamp());
            tableStageDetails.setActiveStatus(true);
            pojoList.add(tableStageDetails);
        }
        return pojoList;
    }

    /**
     * Copies advance-order discount rows onto the table row, with card-holder details only for
     * card discounts.
     */
    private List<TableDiscountDetail> getTableDiscountDetail(List<AdvOrderDiscountDetail> advOrderDiscountDetailsList, Long tableAutoId) {
        ArrayList<TableDiscountDetail> pojoList = new ArrayList<>();
        for (AdvOrderDiscountDetail advOrderDiscountDetail : advOrderDiscountDetailsList) {
            TableDiscountDetail tableDiscountDetail = new TableDiscountDetail();
            tableDiscountDetail.setDiscountID(advOrderDiscountDetail.getDiscountID());
            tableDiscountDetail.setDiscountPer(advOrderDiscountDetail.getDiscountPer());
            tableDiscountDetail.setDiscountAmt(advOrderDiscountDetail.getDiscountAmt());
            tableDiscountDetail.setDiscountStatus(advOrderDiscountDetail.getDiscountStatus());
            tableDiscountDetail.setTableAutoID(tableAutoId);
            tableDiscountDetail.setCreatedById(advOrderDiscountDetail.getCreatedById());
            tableDiscountDetail.setCreatedDateTime(advOrderDiscountDetail.getCreatedDateTime());
            if (advOrderDiscountDetail.isCardDiscount()) {
                tableDiscountDetail.setName(advOrderDiscountDetail.getName());
                tableDiscountDetail.setMobileNumber(advOrderDiscountDetail.getMobileNumber());
                tableDiscountDetail.setCardNumber(advOrderDiscountDetail.getCardNumber());
                tableDiscountDetail.setEmailId(advOrderDiscountDetail.getEmailId());
                tableDiscountDetail.setRemark(advOrderDiscountDetail.getRemark());
            }
            pojoList.add(tableDiscountDetail);
        }
        return pojoList;
    }


    /**
     * Reads the stored table row, sets success on that in-memory copy, and maps it into a
     * SalesMaster. The kot id is the table row id and the bill transaction date is the time passed
     * in. Tips and tend amount come from the cart, not the row. Needs a numeric appID.
     */
    private SalesMaster getSalesMaster(Long tableAutoId, Date billDate, Date salesTimeStamp, int success) {
        TableSum tableSumDetail = mposCart.getTableSumDetail(tableAutoId);
        // The success given here reaches only the sales master; this method does not save it back
        // to the table row.
        tableSumDetail.setSuccess(success);
        SalesMaster salesMaster = new SalesMaster();
        salesMaster.setServerTableAutoID(tableSumDetail.getServerTableAutoID());
        salesMaster.setAdvOrderAutoID(tableSumDetail.getAdvOrderAutoID());
        salesMaster.setKotID(tableAutoId);
        salesMaster.setBillID(tableSumDetail.getBillID());

        salesMaster.setTransDate(tableSumDetail.getTransDate());
        salesMaster.setBillTransDate(salesTimeStamp);
        salesMaster.setTranTypeId(tableSumDetail.getTranTypeId());
        salesMaster.setBillDate(billDate);
        salesMaster.setIsDeliveryType(tableSumDetail.getIsDeliveryType());
        salesMaster.setLocationID(tableSumDetail.getLocationID());
        salesMaster.setTableID(tableSumDetail.getTableID());
        salesMaster.setCustomerID(tableSumDetail.getCustomerID());
        //need to recheck
        salesMaster.setCurrencyID(tableSumDetail.getCurrencyID());
        salesMaster.setExchangeRate(0.0);
        salesMaster.setGrossAmt(tableSumDetail.getGrossAmt());
        salesMaster.setDiscountID(tableSumDetail.getDiscountID());
        salesMaster.setDiscountPer(tableSumDetail.getDiscountPer());
        salesMaster.setDiscAmt(tableSumDetail.getDiscAmt());
        salesMaster.setTaxAmount(tableSumDetail.getTaxAmount());
        salesMaster.setOrderTaxAmount(tableSumDetail.getOrderTaxAmount());
        salesMaster.setDiscountStatus(tableSumDetail.getDiscountStatus());
        salesMaster.setDeliveryTime(tableSumDetail.getDeliveryTime() == null ? new Date(0) : tableSumDetail.getDeliveryTime());
        salesMaster.setDiscRemark(tableSumDetail.getDiscRemark());
        salesMaster.setServiceCharge(tableSumDetail.getServiceCharge());
        salesMaster.setTips(tabOrderDetail.cart.tips);
        salesMaster.setRemark(tableSumDetail.getRemark());
        salesMaster.setWaiterID(tableSumDetail.getWaiterID());
        salesMaster.setCashierID(tableSumDetail.getCashierID());
        salesMaster.setWaiterID(tableSumDetail.getWaiterID());
        salesMaster.setReachTime(tableSumDetail.getReachTime());
        salesMaster.setCompletionTime(tableSumDetail.getCompletionTime());
        salesMaster.setMachineNumber(Integer.parseInt(this.tabOrderDetail.appRegistrationDetail.appID));
        salesMaster.setZoneID(tableSumDetail.getZoneID());
        salesMaster.setTableID(tableSumDetail.getTableID());
        salesMaster.setPersons(tableSumDetail.getPersons());
        salesMaster.setSuccess(tableSumDetail.getSuccess());
        salesMaster.setOrderSourceTypeID(tableSumDetail.getOrderSourceTypeID());
        salesMaster.setEditPaymentStatus(0);
        salesMaster.setCancelType(0);
        salesMaster.setSalesman(tableSumDetail.getCashierID());
        salesMaster.setSyncStatus(false);
        salesMaster.setDiscByID(tableSumDetail.getDiscBy());
        salesMaster.setIsDeliveryType(tableSumDetail.getIsDeliveryType());
        salesMaster.setDeliveryTime(tableSumDetail.getDeliveryTime());
        salesMaster.setTripNo(tableSumDetail.getTripNo());
        salesMaster.setRoundUp(tableSumDetail.getRoundUp());
        salesMaster.setPaidAmount(tableSumDetail.getPaidAmount());
        salesMaster.setSettlementAmount(tableSumDetail.getSettlementAmount());
        salesMaster.setTendAmt(tabOrderDetail.cart.tendAmount);
        salesMaster.setNetAmount(tableSumDetail.getNetAmount());

        return salesMaster;
    }

    /**
     * Copies each stored item row into a sales detail under salesId, then copies its modifiers
     * keyed by the new sales row id. Entry and completion times are the time of the copy.
     */
    private void storeSalesDetail(Long tableAutoId, Long salesId) {
        List<TableItemDetails> tableItemDetailsList = mposCart.getTableItemDetail(tableAutoId);
        SalesDetails salesDetails;
        // Modifier rows are loaded once for the whole order and filtered per item in memory.
        List<TableSubItemDetails> tableSubItemDetailsList = mposCart.getTableSubItemDetails(tableAutoId);
        for (TableItemDetails tableItemDetails : tableItemDetailsList) {
            salesDetails = new SalesDetails();
            salesDetails.setSalesID(salesId);
            salesDetails.setLocationID(tableItemDetails.getLocationID());
            salesDetails.setItemCode(tableItemDetails.getItemCode());
            salesDetails.setSelectedItemTypeID(tableItemDetails.getSelectedItemTypeID());
            salesDetails.setItemQty(tableItemDetails.getItemQty());
            salesDetails.setCostRate(tableItemDetails.getCostRate());
            salesDetails.setRate(tableItemDetails.getRate());
            salesDetails.setGrossAmt(tableItemDetails.getGrossAmt());
            salesDetails.setRateIncTax(tableItemDetails.getRateIncTax());
            salesDetails.setItemAmtIncTax(tableItemDetails.getItemAmtIncTax());
            salesDetails.setDiscountID(tableItemDetails.getDiscountID());
            salesDetails.setDiscountPer(tableItemDetails.getDiscountPer());
            salesDetails.setDiscAmt(tableItemDetails.getDiscAmt());
            salesDetails.setTaxValue(tableItemDetails.getTaxValue());
            salesDetails.setRemark(tableItemDetails.getRemark());
            salesDetails.setChairNo(tableItemDetails.getChairNo());
            salesDetails.setWaiterID(tableItemDetails.getWaiterID());
            salesDetails.setCashierID(tableItemDetails.getCashierID());
            salesDetails.setItemRemoveStatus(tableItemDetails.getItemRemoveStatus() ? 1 : 0);
            // Return status takes the item's edit status.
            salesDetails.setItemReturnStatus(tableItemDetails.getItemEditStatus());
            salesDetails.setOutletID(tableItemDetails.getOutletID());
            //need to recheck
            salesDetails.setComboItemStatus(tableItemDetails.getComboItemStatus());
            salesDetails.setComboMasterItem(tableItemDetails.getComboMasterItem());
            salesDetails.setItemTaxValue(tableItemDetails.getTaxValue());
            salesDetails.setTaxAmount(tableItemDetails.getTaxAmount());
            salesDetails.setEntryTime(Calendar.getInstance().getTime());
            salesDetails.setCompletionTime(Calendar.getInstance().getTime());
            salesDetails.setNetAmount(tableItemDetails.getNetAmt());

            Long rowId = mposCart.insertTableSalesDetail(salesDetails);
            storeSaleSubItemDetail(salesId, tableSubItemDetailsList, tableItemDetails.getId(), rowId.intValue());
        }
    }


    /**
     * Copies the modifier rows whose RowID matches the table item row id into sales rows carrying
     * the new sales row id; the ids are compared as int values.
     */
    private void storeSaleSubItemDetail(Long salesId, List<TableSubItemDetails> tableSubItemDetailsArrayList, Long tabSubRowId, int salesRowId) {
        for (TableSubItemDetails tableSubItemDetails : tableSubItemDetailsArrayList) {
            if (tableSubItemDetails.getRowID().intValue() == tabSubRowId.intValue()) {
                SalesSubItemDetails salesSubItemDetails = new SalesSubItemDetails();
                salesSubItemDetails.setSalesID(salesId);
                salesSubItemDetails.setLocationID(tableSubItemDetails.getLocationID());
                salesSubItemDetails.setRowID(salesRowId);
                salesSubItemDetails.setItemCode(tableSubItemDetails.getItemCode());
                salesSubItemDetails.setSubItemHeaderID(tableSubItemDetails.getSubItemHeaderID());
                salesSubItemDetails.setSubItemHeaderPrice(tableSubItemDetails.getSubItemHeaderPrice());
                salesSubItemDetails.setSubItemID(tableSubItemDetails.getSubItemID());
                salesSubItemDetails.setSubItemQty(tableSubItemDetails.getSubItemQty());
                salesSubItemDetails.setSubItemPrice(tableSubItemDetails.getSubItemPrice());
                salesSubItemDetails.setSubItemDetails(tableSubItemDetails.getSubItemDetails());
                salesSubItemDetails.setRemark(tableSubItemDetails.getRemark());
                salesSubItemDetails.setSubItemTaxValue(tableSubItemDetails.getSubItemTaxValue());
                mposCart.insetTableSalesSubItemDetail(salesSubItemDetails);
            }
        }
    }


    /**
     * One sales payment row per stored table payment row, unchanged except for the sales id.
     */
    private List<SalesPaymentDetails> getSalesPaymentDetail(Long tableAutoId, Long salesId) {
        List<TablePaymentDetails> tablePaymentDetailsList = mposCart.getTablePaymentDetails(tableAutoId);
        SalesPaymentDetails salesPaymentDetails;
        List<SalesPaymentDetails> salesPaymentDetailsList = new ArrayList<>();
        for (TablePaymentDetails tablePaymentDetails : tablePaymentDetailsList) {
            salesPaymentDetails = new SalesPaymentDetails();
            salesPaymentDetails.setSalesID(salesId);
            salesPaymentDetails.setLocationID(tablePaymentDetails.getLocationID());
            salesPaymentDetails.setPaymentID(tablePaymentDetails.getPaymentID());
            salesPaymentDetails.setAmount(tablePaymentDetails.getAmount());
            salesPaymentDetails.setCardRemark(tablePaymentDetails.getCardRemark());
            salesPaymentDetails.setRemark(tablePaymentDetails.getRemark());
            salesPaymentDetailsList.add(salesPaymentDetails);
        }
        return salesPaymentDetailsList;
    }


    /**
     * Copies the order's stage history into sales stage rows, keeping creator, time and active
     * flag.
     */
    private List<SalesStageDetails> getSalesStageDetail(Long tableAutoId, Long salesId) {
        List<TableStageDetails> tableStageDetailsList = mposCart.getTableStageDetail(tableAutoId);
        SalesStageDetails salesStageDetails;
        List<SalesStageDetails> salesStageDetailsList = new ArrayList<>();
        for (TableStageDetails tableStageDetails : tableStageDetailsList) {
            salesStageDetails = new SalesStageDetails();
            salesStageDetails.setSalesID(salesId);
            salesStageDetails.setLocationID(tableStageDetails.getLocationID());
            salesStageDetails.setStageID(tableStageDetails.getStageID());
            salesStageDetails.setOrderDeliveryBillID(tableStageDetails.getOrderDeliveryBillID());
            salesStageDetails.setCreatedBy(tableStageDetails.getCreatedBy());
            salesStageDetails.setCreatedTimeStamp(tableStageDetails.getCreatedTimeStamp());
            salesStageDetails.setActiveStatus(tableStageDetails.getActiveStatus());
            salesStageDetailsList.add(salesStageDetails);
        }
        return salesStageDetailsList;
    }

    /**
     * Copies the order's stored discount row, if there is one, into the sales tables; with none,
     * nothing is written.
     */
    private void setSaleDiscountDetail(Long tableAutoId, Long salesId) {

        TableDiscountDetail tableDiscountDetail = mposCart.getTableDiscountDetail(tableAutoId);
        if (tableDiscountDetail != null) {
            SalesDiscountDetail salesDiscountDetail = new SalesDiscountDetail(salesId, tableDiscountDetail.DiscountID
                    , tableDiscountDetail.DiscountStatus, tableDiscountDetail.name, tableDiscountDetail.mobileNumber
                    , tableDiscountDetail.cardNumber, tableDiscountDetail.emailId, tableDiscountDetail.remark
                    , tableDiscountDetail.createdById, tableDiscountDetail.createdDateTime, tableDiscountDetail.editedDateTime
                    , tableDiscountDetail.activeStatus);
            mposCart.setSaleDiscountDetail(salesDiscountDetail);
        }
    }


    /**
     * Reads the registration JSON stored under "registrationdetail" in the "MPOS_SECURE_PREF"
     * preferences and parses it with Gson. Any exception leaves the new AppRegistrationDetail
     * created first.
     */
    private AppRegistrationDetail getAppRegisterDetail() {
        AppRegistrationDetail appRegistrationDetail = new AppRegistrationDetail();
        try {
            SharedPreferences settings = this.context.getSharedPreferences("MPOS_SECURE_PREF", Context.MODE_PRIVATE);
            String mObj = settings.getString("registrationdetail", "");
            Gson gson = new GsonBuilder().serializeNulls().create();
            Type type = new TypeToken<AppRegistrationDetail>() {
            }.getType();
            appRegistrationDetail = gson.fromJson(mObj, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appRegistrationDetail;
    }

    /**
     * Splits a remark on the separator held in reg. With two or more parts, the first two become
     * the pair; otherwise the first is a single space and the second is the whole remark. A remark
     * made only of spaces gives a pair of single spaces. Callers use only the second part.
     */
    private Pair<String, String> getRemark(String remark) {

        if (remark != null && remark.trim().length() == 0)
            return new Pair<>(" ", " ");

        String reg = "˜";
        String[] values = remark.split(reg);
        if (values.length > 1) {
            return new Pair<>(values[0], values[1]);
        } else {
            return new Pair<>(" ", remark == null ? "" : remark);
        }
    }

    /**
     * Clears the discount state and starts a new cart with a random id based on the user id and
     * NOS set. The old cart supplies the transaction type, service charge, user and type name; the
     * other constructor values are fixed defaults.
     */
    private void initializeCart(Cart cart) {
        mposCart.discountType = POSDiscountDialog.DiscountType.NO_DISCOUNT;
        mposCart.cartDiscountDetail = null;
        String cartId = AppDataFormatter.getRandomNo(cart.getUserID().toString());
        Cart newCart = new Cart(cartId, true, -1, cart.tranTypeID,
                cart.getServiceCharge(), cart.userID, -1,
                -1L, -1, " ", 0,
                false, cart.tranTypeName, 0.0, -1, 0.00, 0.00);
        mposCart.initialize(newCart);
    }

    /**
     * Sums payments except ID 99 cash returns and rounds with AppDataFormatter.getValue. Example:
     * 100 cash, 50 card and a 20 cash return give 150.
     */
    private Double getAmount(List<Payment> paymentArrayList) {
        double total = 0.0;
        for (Payment payment : paymentArrayList) {
            // cash return entries are not counted
            if (payment.paymentID == 99)
                continue;
            total += payment.paymentAmount;
        }

        return AppDataFormatter.getValue(total);
    }

    private boolean advOrderInvoiceNeed() {
        if (tabOrderDetail.cart.NOS)
            return true;

        for (CartItem cartItem : tabOrderDetail.cartItemList) {
            if (cartItem.getRemovalStatus() |  cartItem.getRecallStatus())
                return true;
        }

        return false;
    }


    /**
     * Keeps payments whose rounded amount is not zero, the same filter getReceiptPaymentDetail
     * applies, so the printed list matches the stored receipt rows.
     */
    private List<Payment> getPayment() {
        List<Payment> paymentArrayList = new ArrayList<>();
        for (Payment payment : this.tabOrderDetail.paymentDetails) {
            if (AppDataFormatter.getValue(payment.paymentAmount)==0)
                continue;
            paymentArrayList.add(payment);
        }


        return paymentArrayList;
    }
}
