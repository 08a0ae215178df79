package com.telnoria.mpos.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rtdriver.driver.BitmapConvertUtil;
import com.telnoria.mpos.R;
import com.telnoria.mpos.dao.AdvOrderMaster;
import com.telnoria.mpos.dao.DesignationPrivilegeMaster;
import com.telnoria.mpos.dao.SalesCancelledDetails;
import com.telnoria.mpos.dao.SalesMaster;
import com.telnoria.mpos.dao.TranTypeMaster;
import com.telnoria.mpos.dao.TranTypeMasterDao;
import com.telnoria.mpos.misc.AppDataFormatter;
import com.telnoria.mpos.print.PrintRow;
import com.telnoria.mpos.print.TelnoriaPrinter;
import com.telnoria.mpos.view.activity.AdvOrderActivity;
import com.telnoria.mpos.view.activity.BillDetailActivity;
import com.telnoria.mpos.view.activity.CancelDuplicateBillActivity;
import com.telnoria.mpos.view.activity.PaymentActivity;
import com.telnoria.mpos.view.activity.PosFunctionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import standin.EscPosPrinter;

/**
 * Order jobs from the launcher: trial registration, login, then advance
 * orders, their kitchen print at login, duplicate bills and refunds of sales made at the counter. The
 * printers are the printer stand-in on 127.0.0.8:9100.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderJobsTest {

    private static final String PRINTER_HOST = "127.0.0.8";

    @Rule
    public TestName name = new TestName();

    private AppDriver d;
    private EscPosPrinter printer;

    @Before
    public void setUp() throws Exception {
        printer = new EscPosPrinter(PRINTER_HOST, 9100, new File("target/printer-orders/" + name.getMethodName()));
        printer.start();
        d = AppDriver.start();
        d.usePrinter(PRINTER_HOST);
    }

    @After
    public void tearDown() throws Exception {
        printer.stop();
    }

    // ---- jobs ----

    /**
     * A bill settled at the counter is found by its number and printed again as a duplicate.
     * Mistakes: an unknown bill number finds nothing; a lone period is no amount.
     */
    @Test
    public void duplicateBill() throws Exception {
        cashSale("Cheese Sandwich");
        tickets(2);
        functions(d.app.getString(R.string.duplicatebill));
        d.follow(BillDetailActivity.class);
        searchBill("999");
        assertEquals(d.app.getString(R.string.nobilldetailavailable), d.text(R.id.alert_message));
        d.click(R.id.alert_ok);
        d.click(R.id.keyclear);
        d.click(R.id.keyPeriodSymbol);
        d.click(R.id.spinner_search);
        pick("Net Amount");
        assertEquals(d.app.getString(R.string.invalid_input), d.text(R.id.alert_message));
        d.click(R.id.alert_ok);

        searchBill("1000");
        d.idleUntil(() -> row(R.id.recyclerview_salespayment, "Take Away") != null); // the list names the sale's type by its ID
        pickBill("1000");
        d.follow(CancelDuplicateBillActivity.class);
        d.click(R.id.btn_apply);
        d.click(R.id.alert_ok);
        d.runServices();
        EscPosPrinter.Ticket duplicate = tickets(3).get(2);
        assertTrue(shows(duplicate, 37, 24, true, new String[]{d.app.getString(R.string.print_duplicatebill)}, new int[]{100}, new int[]{1}));
        assertTrue(shows(duplicate, 37, 24, true, new String[]{"Total", ":", "1.250"}, new int[]{40, 5, 55}, new int[]{0, 0, 2}));
        assertTrue(shows(duplicate, 37, 24, false, new String[]{d.app.getString(R.string.transtype).toUpperCase(), d.app.getString(R.string.divider), "Take Away"}, new int[]{45, 5, 50}, new int[]{0, 0, 0}));
    }

    /**
     * A settled bill is refunded with a reason; the sale is marked refunded and the refund
     * slip printed. Mistake: the refunded bill can't be refunded again.
     */
    @Test
    public void refundBill() throws Exception {
        cashSale("Chicken Burger");
        tickets(2);
        functions(d.app.getString(R.string.refundbill));
        d.follow(BillDetailActivity.class);
        pickBill("1000");
        d.follow(CancelDuplicateBillActivity.class);
        d.click(R.id.btn_apply);
        clickRow(R.id.recyclerView_reason, "Customer changed mind");
        d.click(R.id.btn_cancelbill);
        d.click(R.id.alert_ok);
        d.runServices();

        SalesMaster sale = d.db().getSalesMasterDao().loadAll().get(0);
        assertEquals(0, (int) sale.getSuccess());
        SalesCancelledDetails refund = d.db().getSalesCancelledDetailsDao().loadAll().get(0);
        assertEquals(sale.getId(), refund.getSalesID());
        assertEquals(1, (int) refund.getReasonID());
        EscPosPrinter.Ticket slip = tickets(3).get(2);
        assertTrue(shows(slip, 37, 24, false, new String[]{d.app.getString(R.string.print_refundreson), d.app.getString(R.string.divider), "Customer changed mind"}, new int[]{45, 5, 50}, new int[]{0, 0, 0}));

        d.click(R.id.btn_recentbills);
        d.follow(BillDetailActivity.class);
        pickBill("1000");
        d.follow(CancelDuplicateBillActivity.class);
        d.click(R.id.btn_apply);
        assertEquals(d.app.getString(R.string.refundedbillvalidationmsg), d.text(R.id.alert_message));
    }

    /**
     * Create and list: an order taken by phone for tomorrow, with a deposit, is stored as an
     * advance order, its slip printed, and listed with its balance. Mistakes: starting the order
     * without an order source; the pay key with no order chosen.
     */
    @Test
    public void advanceOrderTakenAndListed() throws Exception {
        d.click(6); // "Order Taken"
        newCustomer("55507788", "Nadia Noor");
        d.click(R.id.start_ordering);
        assertEquals(d.app.getString(R.string.select_order_type), d.text(R.id.alert_message));
        d.click(R.id.alert_ok);
        takeAdvanceOrder("1");

        AdvOrderMaster order = d.db().getAdvOrderMasterDao().loadAll().get(0);
        assertEquals(3.0, order.getOrderNetAmount(), 0);
        assertEquals(1.0, order.getPaidAmount(), 0);
        assertEquals(daysAhead(1), AppDataFormatter.formatSalesDate(order.getDeliveryDateTime()));
        assertEquals(2, d.db().getAdvOderDetailsDao().loadAll().size());
        EscPosPrinter.Ticket slip = tickets(1).get(0);
        assertTrue(shows(slip, 37, 24, false, new String[]{d.app.getString(R.string.printLblGuest), "Nadia Noor"}, new int[]{35, 65}, new int[]{0, 0}));

        advanceOrders();
        d.click(R.id.fragmentPay);
        assertEquals(d.app.getString(R.string.pleaseSelectAdvanceOrder), d.text(R.id.alert_message));
        d.click(R.id.alert_ok);
        clickRow(R.id.recyclerViewAdvOrder, "Nadia Noor");
        assertEquals("2.000", d.text(R.id.lblBalanceAmt));
    }

    /**
     * Service charge: with a service charge of 0.500 on Order Taken (back-office master data,
     * read at login), the order's slip shows the charge and a total that includes it.
     */
    @Test
    public void advanceOrderWithServiceCharge() throws Exception {
        TranTypeMaster orderTaken = d.db().getTranTypeMasterDao().queryBuilder().where(TranTypeMasterDao.Properties.TranTypeID.eq(6)).unique();
        orderTaken.setServiceCharge(0.5);
        d.db().getTranTypeMasterDao().update(orderTaken);
        d.click(6);
        d.click(R.id.btn_exit);
        d.click(R.id.alert_ok);
        d.follow();
        d.login(AppDriver.MANAGER);
        d.click(6);
        newCustomer("55507788", "Nadia Noor");
        takeAdvanceOrder("1");
        EscPosPrinter.Ticket slip = tickets(1).get(0);
        assertTrue(shows(slip, 37, 24, false, new String[]{d.app.getString(R.string.lbl_servicecharge), d.app.getString(R.string.divider), "0.500"}, new int[]{40, 5, 55}, new int[]{0, 0, 2}));
        assertTrue(shows(slip, 37, 24, true, new String[]{d.app.getString(R.string.total_text), d.app.getString(R.string.divider), "3.500"}, new int[]{40, 5, 55}, new int[]{0, 0, 2}));
    }

    /**
     * Reprint and settle: the order opened from the list is printed again as a duplicate copy,
     * then its balance is paid and it becomes a sale. Mistake: a wrong authorisation code.
     */
    @Test
    public void advanceOrderReprintedAndSettled() throws Exception {
        d.click(6);
        newCustomer("55507788", "Nadia Noor");
        takeAdvanceOrder("1");
        tickets(1);
        openAdvanceOrder("Nadia Noor");

        d.click(R.id.btnDuplicatePrint);
        authorise("9999");
        assertEquals(d.app.getString(R.string.invalid_authentication), d.text(R.id.alert_message));
        d.click(R.id.alert_ok);
        d.click(R.id.btnDuplicatePrint);
        authorise(AppDriver.MANAGER);
        d.runServices();
        EscPosPrinter.Ticket copy = tickets(2).get(1);
        assertTrue(shows(copy, 37, 24, true, new String[]{d.app.getString(R.string.print_duplicateCopy)}, new int[]{100}, new int[]{1}));

        d.click(R.id.btnSettle);
        authorise(AppDriver.MANAGER);
        d.follow(PaymentActivity.class);
        d.type(R.id.et_misc, "2");
        d.click(R.id.key_tend);
        d.click(R.id.btn_settle);
        d.runServices();
        AdvOrderMaster order = d.db().getAdvOrderMasterDao().loadAll().get(0);
        assertEquals(9054, (int) order.getSuccess());
        SalesMaster sale = d.db().getSalesMasterDao().loadAll().get(0);
        assertEquals(order.getId(), sale.getAdvOrderAutoID());
        assertEquals(3.0, sale.getNetAmount(), 0);
        assertEquals(2, d.db().getSalesDetailsDao().loadAll().size()); // its items
        tickets(3);
    }

    /**
     * Edit: the order opened from the list goes back to the order form with its customer, is
     * moved to the day after tomorrow and stored again as the same order. Mistake: a cashier
     * given the order discount but not the change stage privilege may not edit it.
     */
    @Test
    public void advanceOrderEdited() throws Exception {
        Activity form = d.current;
        d.click(6);
        newCustomer("55507788", "Nadia Noor");
        takeAdvanceOrder("1");
        tickets(1);
        openAdvanceOrder("Nadia Noor");
        Activity list = d.current;
        d.db().getDesignationPrivilegeMasterDao().insert(new DesignationPrivilegeMaster(null, 11, 3, true, null, null, null, null));
        d.click(R.id.btnEditOrder);
        authorise(AppDriver.CASHIER);
        assertEquals(d.app.getString(R.string.permission_denied), d.text(R.id.alert_message));
        d.click(R.id.alert_ok);
        d.click(R.id.btnEditOrder);
        authorise(AppDriver.MANAGER);
        d.returnResult(list, form);
        pickDeliveryDate(2);
        d.click(R.id.start_ordering);
        assertEquals(d.app.getString(R.string.orderSubmissionSuccess), d.text(R.id.alert_message));
        List<AdvOrderMaster> orders = d.db().getAdvOrderMasterDao().loadAll();
        assertEquals(1, orders.size());
        assertEquals(daysAhead(2), AppDataFormatter.formatSalesDate(orders.get(0).getDeliveryDateTime()));
        assertEquals(3.0, orders.get(0).getOrderNetAmount(), 0);
    }

    /**
     * Cancel: the order is cancelled with a reason; as it was part paid it is kept as a
     * cancelled sale (-2) and the cancel slip printed with the reason.
     */
    @Test
    public void advanceOrderCancelled() throws Exception {
        d.click(6);
        newCustomer("55507788", "Nadia Noor");
        takeAdvanceOrder("1");
        tickets(1);
        openAdvanceOrder("Nadia Noor");

        d.click(R.id.btnCancelOrder);
        authorise(AppDriver.MANAGER);
        d.follow(CancelDuplicateBillActivity.class);
        d.click(R.id.btn_apply);
        clickRow(R.id.recyclerView_reason, "Wrong item");
        d.click(R.id.btn_cancelbill);
        d.click(R.id.alert_ok);
        assertEquals(d.app.getString(R.string.orderCancelSuccessMsg), d.text(R.id.alert_message));
        d.runServices();
        assertEquals(-2, (int) d.db().getAdvOrderMasterDao().loadAll().get(0).getSuccess());
        assertEquals(-2, (int) d.db().getSalesMasterDao().loadAll().get(0).getSuccess());
        assertEquals(2, d.db().getSalesDetailsDao().loadAll().size()); // its items
        EscPosPrinter.Ticket slip = tickets(2).get(1);
        assertTrue(shows(slip, 37, 24, false, new String[]{d.app.getString(R.string.print_cancelreson), d.app.getString(R.string.divider), "Wrong item"}, new int[]{45, 5, 50}, new int[]{0, 0, 0}));
    }

    // ---- steps ----

    /**
     * On the order-taken form with a customer chosen: phone order for tomorrow of a cheese sandwich
     * and a chicken burger (3.000), paid in part (the deposit) in cash.
     */
    private void takeAdvanceOrder(String deposit) {
        d.click(R.id.order_type_spinner);
        pick("Phone");
        pickDeliveryDate(1);
        d.click(R.id.start_ordering);
        clickRow(R.id.item_list, "Cheese Sandwich");
        clickRow(R.id.item_list, "Chicken Burger");
        Activity home = d.current;
        d.click(R.id.btn_pay);
        Activity payment = d.follow(PaymentActivity.class);
        d.type(R.id.et_misc, deposit);
        d.click(R.id.key_tend);
        d.click(R.id.btn_settle);
        d.returnResult(payment, home);
        d.runServices();
    }

    /** The order-taken form's options → Advance Order: the list of open advance orders. */
    private void advanceOrders() {
        d.click(R.id.item_searchep);
        pick(d.app.getString(R.string.advanceOrder));
        d.follow(AdvOrderActivity.class);
    }

    /** The advance order list, the order of this customer chosen and opened with the pay key. */
    private void openAdvanceOrder(String customer) {
        advanceOrders();
        clickRow(R.id.recyclerViewAdvOrder, customer);
        d.click(R.id.fragmentPay);
    }

    /** Picks the delivery date this many days ahead in the date picker of the order form. */
    private void pickDeliveryDate(int days) {
        d.click(R.id.deliveryDate);
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        d.idle();
    }

    private static String daysAhead(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        return AppDataFormatter.formatSalesDate(day.getTime());
    }

    /** Types a new phone number on the order form and creates its customer with an address in Old Town. */
    private void newCustomer(String phone, String name) {
        d.type(R.id.customer_num_search, phone);
        d.click(R.id.customer_creation);
        d.type(R.id.customer_name, name);
        android.widget.AutoCompleteTextView area = d.view(R.id.area);
        area.setText("Old");
        d.idle();
        area.showDropDown();
        d.idle();
        ListView suggestions = null;
        for (View root : AppDriver.windows()) {
            if (root.findViewById(android.R.id.list) == null) {
                suggestions = firstList(root, suggestions);
            }
        }
        suggestions.performItemClick(suggestions.getChildAt(0), 0, 0);
        d.idle();
        d.type(R.id.block, "4");
        d.type(R.id.street, "Harbour Road");
        d.type(R.id.floor, "2");
        d.type(R.id.flat, "7");
        d.click(R.id.bttn_submit);
        d.click(R.id.alert_ok);
    }

    private static ListView firstList(View view, ListView found) {
        if (view instanceof ListView && view.isShown()) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found = firstList(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** A take-away sale of one item, paid in cash at the counter: its bill and KOT are printed. */
    private void cashSale(String item) {
        d.click(4); // "Take Away": the type buttons carry the tran type id (master.txt)
        d.idleUntil(() -> AppDriver.windows().stream().anyMatch(root -> find(root, item) != null));
        clickText(item);
        d.type(R.id.et_misc, "5");
        d.click(R.id.btn_cash);
        d.runServices();
        d.idleUntil(() -> d.db().getSalesMasterDao().count() > 0);
    }

    /** Menu options → Functions → the tile with this label → the manager's code. */
    private void functions(String tile) {
        d.click(R.id.item_searchep);
        pick(d.app.getString(R.string.app_function));
        d.follow(PosFunctionActivity.class);
        RecyclerView tiles = d.view(R.id.available_pos_functions);
        for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
            tiles.scrollToPosition(i);
            d.idle();
            View view = tiles.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) view.findViewById(R.id.function_name)).getText().toString().equals(tile)) {
                view.performClick();
                d.idle();
                authorise(AppDriver.MANAGER);
                return;
            }
        }
        throw new AssertionError("no tile " + tile);
    }

    /** Types the bill number and searches by it (BillDetailActivity). */
    private void searchBill(String number) {
        d.type(R.id.etxt_detail, number);
        d.click(R.id.spinner_search);
        pick(d.app.getString(R.string.billno));
    }

    /** Finds the bill by its number, selects it and applies. */
    private void pickBill(String number) {
        searchBill(number);
        clickRow(R.id.recyclerview_salespayment, number);
        d.click(R.id.btn_apply);
    }

    private void authorise(String code) {
        d.type(R.id.etMisc, code);
        d.click(R.id.bttn_key_ok);
    }

    /** Picks the entry with this text from the drop-down list that is showing. */
    private void pick(String text) {
        ListView list = d.view(R.id.dropdownlistview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(((com.telnoria.mpos.interfaces.SpinnerType) list.getAdapter().getItem(i)).getSpinnerText())) {
                list.performItemClick(list.getChildAt(i), i, i);
                d.idle();
                return;
            }
        }
        throw new AssertionError("no entry " + text);
    }

    // ---- driver bits ----

    /** Clicks the shown text (or the clickable view holding it) in the topmost window that has it. */
    private void clickText(String text) {
        List<View> roots = AppDriver.windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), text);
            if (found != null) {
                while (!found.isClickable()) {
                    found = (View) found.getParent();
                }
                found.performClick();
                d.idle();
                return;
            }
        }
        throw new AssertionError("no shown text " + text);
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row of this list that shows the text, once the list (filled in the background) shows it. */
    private void clickRow(int recyclerId, String text) {
        d.idleUntil(() -> row(recyclerId, text) != null);
        row(recyclerId, text).performClick();
        d.idle();
    }

    /** The row showing this text in the shown list with this id that has an adapter (a layout may hold an empty namesake). */
    private View row(int recyclerId, String text) {
        List<View> found = new ArrayList<>();
        for (View root : AppDriver.windows()) {
            collect(root, recyclerId, found);
        }
        for (int i = found.size() - 1; i >= 0; i--) {
            RecyclerView list = (RecyclerView) found.get(i);
            for (int j = 0; j < list.getChildCount(); j++) {
                if (list.isShown() && list.getAdapter() != null && find(list.getChildAt(j), text) != null) {
                    return list.getChildAt(j);
                }
            }
        }
        return null;
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id && view instanceof RecyclerView) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** Waits for the printer stand-in to hold this many tickets and returns them. */
    private List<EscPosPrinter.Ticket> tickets(int count) throws InterruptedException {
        List<EscPosPrinter.Ticket> tickets = printer.awaitTickets(count, 10000);
        assertEquals(count, tickets.size());
        return tickets;
    }

    /**
     * Whether the ticket shows this row. The printers send every row as a picture, so the row is
     * drawn the same way (characters a line, pixel size, weight) and looked for among the ticket's
     * raster rows (the last byte of each band carries the printer's separator).
     */
    private boolean shows(EscPosPrinter.Ticket ticket, int chars, int px, boolean bold, String[] text, int[] width, int[] align) {
        String line = new PrintRow(text.length, chars).print(text, width, align).get(0);
        byte[] dots = BitmapConvertUtil.convert(new TelnoriaPrinter(30, new WeakReference<>(d.app)).createBitmap(line, px, 0f, bold));
        int w = ticket.rasterWidthBytes;
        int h = dots.length / w;
        for (int top = 0; top + h <= ticket.rasterRows.size(); top++) {
            int y = 0;
            while (y < h && Arrays.equals(Arrays.copyOfRange(dots, y * w, y * w + w - 1), Arrays.copyOf(ticket.rasterRows.get(top + y), w - 1))) {
                y++;
            }
            if (y == h) {
                return true;
            }
        }
        return false;
    }
}
