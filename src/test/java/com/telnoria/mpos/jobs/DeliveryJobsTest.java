package com.telnoria.mpos.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rtdriver.driver.BitmapConvertUtil;
import com.telnoria.mpos.R;
import com.telnoria.mpos.dao.AdvOrderMaster;
import com.telnoria.mpos.dao.Customer;
import com.telnoria.mpos.dao.CustomerAddress;
import com.telnoria.mpos.dao.DaoSession;
import com.telnoria.mpos.dao.TableStageDetails;
import com.telnoria.mpos.dao.TableStageDetailsDao;
import com.telnoria.mpos.dao.TableSum;
import com.telnoria.mpos.print.PrintRow;
import com.telnoria.mpos.print.TelnoriaPrinter;
import com.telnoria.mpos.view.activity.CancelDuplicateBillActivity;
import com.telnoria.mpos.view.activity.HMDOrderConfirmationActivity;
import com.telnoria.mpos.view.activity.HomeDeliveryActivity;
import com.telnoria.mpos.view.activity.HomeScreenActivity;
import com.telnoria.mpos.view.activity.PaymentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;

import standin.EscPosPrinter;

/**
 * Home delivery and pick-up orders for a customer, the delivery orders' stages,
 * driver, slip, settling and cancelling, and the order-taken flow. The kitchen and bill printers
 * are the printer stand-in on 127.0.0.7:9100.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeliveryJobsTest {

    private static final String PRINTER_HOST = "127.0.0.7";

    private AppDriver d;
    private EscPosPrinter printer;
    /** The kinds of ticket (bill types) the app asked the printer service for, in order. */
    private final List<Integer> billTypes = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        printer = new EscPosPrinter(PRINTER_HOST, 9100, new File("target/printer-delivery"));
        printer.start();
        d = AppDriver.start();
        d.usePrinter(PRINTER_HOST);
        d.onService = intent -> {
            if (intent.hasExtra("billtype")) {
                billTypes.add(intent.getIntExtra("billtype", 0));
            }
        };
    }

    @After
    public void tearDown() throws Exception {
        printer.stop();
    }

    /**
     * Delivery → a new customer by phone number with an address, a second address, the
     * order source, an item, the confirmation screen → Send to kitchen: the customer, addresses and
     * order are stored and the kitchen ticket printed. Mistakes: starting without an order source,
     * creating a customer from a 7-digit number, saving a customer without an area, an address
     * without its fields.
     */
    @Test
    public void newDeliveryOrderForANewCustomerGoesToTheKitchen() throws Exception {
        Activity home = d.current;
        tranType("Delivery");
        Activity delivery = d.follow(HomeDeliveryActivity.class);
        d.click(R.id.start_ordering);
        assertEquals(d.app.getString(R.string.select_order_type), d.text(R.id.alert_message));
        d.click(R.id.alert_ok);

        d.type(R.id.customer_num_search, "5550123");
        d.click(R.id.customer_creation);
        assertFalse(shown(R.id.customer_name));
        d.type(R.id.customer_num_search, "55501234");
        assertEquals(d.app.getString(R.string.hmd_no_user_found), d.text(R.id.tv_result));
        d.click(R.id.customer_creation);
        d.type(R.id.customer_name, "Sara Saleh");
        d.type(R.id.block, "4");
        d.type(R.id.street, "Harbour Road");
        d.type(R.id.floor, "2");
        d.type(R.id.flat, "7");
        d.click(R.id.bttn_submit);
        assertEquals(d.app.getString(R.string.hmd_invalid_input), this.<TextView>view(R.id.area).getError().toString());
        area("Old Town");
        d.click(R.id.bttn_submit);
        d.click(R.id.alert_ok);
        assertEquals("Sara Saleh", d.text(R.id.customerName));
        assertEquals("Harbour Road", d.text(R.id.street));

        d.click(R.id.create_address);
        d.click(R.id.bttn_submit);
        assertTrue(this.<TextView>view(R.id.area).getError() != null);
        area("Old Town");
        d.type(R.id.block, "9");
        d.type(R.id.street, "Market Street");
        d.type(R.id.building, "12");
        d.type(R.id.avanue, "3");
        d.type(R.id.gedda, "1");
        d.type(R.id.floor, "1");
        d.type(R.id.flat, "5");
        d.click(R.id.bttn_submit);
        pick(R.id.dropdownlistview, 1);
        assertEquals("Market Street", d.text(R.id.street));
        d.click(R.id.order_type_spinner);
        pick(R.id.dropdownlistview, 0);
        d.click(R.id.start_ordering);
        d.returnResult(delivery, home);

        clickRow(R.id.item_list, "Cheese Sandwich");
        d.click(R.id.btn_functions);
        Activity confirm = d.follow(HMDOrderConfirmationActivity.class);
        d.click(R.id.send_to_kitchen);
        d.returnResult(confirm, home);
        d.runServices();

        Customer customer = d.db().getCustomerDao().loadAll().get(0);
        assertEquals("Sara Saleh", customer.getCustomerName());
        assertEquals("55501234", customer.getTeleLine1());
        List<CustomerAddress> addresses = d.db().getCustomerAddressDao().loadAll();
        assertEquals(2, addresses.size());
        TableSum order = d.db().getTableSumDao().loadAll().get(0);
        assertEquals(addresses.get(1).getId().longValue(), (long) order.getCustomerID());
        assertEquals(1, (int) order.getOrderSourceTypeID());
        assertTrue(order.getDeliveryTime() != null);
        assertTrue(showsItem(printer.awaitTickets(1, 10000).get(0), "1", "Cheese Sandwich"));
        // the home screen goes back to a new delivery order
        d.follow(HomeDeliveryActivity.class);
    }


    /**
     * Pick-up: a walk-in pick-up order needs no customer; it is stored with its pick-up time
     * and goes to the kitchen.
     */
    @Test
    public void pickUpOrderWithoutACustomerGoesToTheKitchen() throws Exception {
        Activity home = d.current;
        Activity confirm = pickUpBurger(false);
        assertTrue(this.<RadioButton>view(R.id.pickup).isChecked());
        // to the customer view and back: the preview shows the same totals again
        d.click(R.id.btnOption);
        d.click(R.id.btnOption);
        assertEquals("1.750", d.text(R.id.txt_grossamt));
        assertEquals("1.750", d.text(R.id.txt_netamount));
        d.click(R.id.send_to_kitchen);
        d.returnResult(confirm, home);
        d.runServices();

        TableSum order = d.db().getTableSumDao().loadAll().get(0);
        assertEquals(1.75, order.getGrossAmt(), 0.0001);
        assertEquals(-1L, (long) order.getCustomerID());
        assertEquals(2, (int) order.getOrderSourceTypeID());
        assertTrue(order.getPickupTime() != null);
        assertTrue(showsItem(printer.awaitTickets(1, 10000).get(0), "1", "Chicken Burger"));
    }

    /**
     * A delivery order sent to the kitchen with a 10 % order discount and opened again for
     * editing: on its confirmation screen the item discount button, confirmed, removes the order
     * discount, and with the dialog closed the full amount shows again.
     */
    @Test
    public void orderDiscountRemovedOnTheConfirmationScreenShowsTheFullAmount() throws Exception {
        customer("Sara Saleh", "55501234");
        Activity home = d.current;
        tranType("Delivery");
        Activity delivery = d.follow(HomeDeliveryActivity.class);
        cart(delivery, home, "Chicken Burger");
        d.click(R.id.btn_functions);
        Activity confirm = d.follow(HMDOrderConfirmationActivity.class);
        d.click(R.id.btn_orderDisc);
        d.click(R.id.btn_keyone);
        d.click(R.id.btn_keyzero);
        d.click(R.id.btn_key_percentage);
        d.click(R.id.btn_disc_apply);
        d.click(R.id.send_to_kitchen);
        d.returnResult(confirm, home);
        delivery = d.follow(HomeDeliveryActivity.class);
        d.click(R.id.in_kitchen);
        clickRow(R.id.order_list, orderNo(d.db().getTableSumDao().loadAll().get(0).getId()));
        clickRow(R.id.stage_list, "Edit");
        d.click(R.id.bttn_ok);
        d.returnResult(delivery, home);
        d.click(R.id.btn_functions);
        d.follow(HMDOrderConfirmationActivity.class);
        assertEquals("1.575", d.text(R.id.txt_netamount));
        d.click(R.id.btn_itemDisc);
        d.click(R.id.alert_ok);
        d.click(R.id.btn_close);
        assertEquals("", d.text(R.id.txt_discount));
        assertEquals("1.750", d.text(R.id.txt_netamount));
    }

    /**
     * A customer without an address: picked for a pick-up on the delivery screen, the order
     * starts; picked in the confirmation screen's customer view, New address is enabled and opens
     * the address dialog for his first address.
     */
    @Test
    public void customerWithoutAnAddressIsGivenOneOnTheConfirmationScreen() throws Exception {
        customer("Sara Saleh", "55501234");
        d.db().getCustomerAddressDao().deleteAll();
        pickUpBurger(true);
        d.click(R.id.btnOption);
        d.type(R.id.customer_num_search, "55501234");
        clickRow(R.id.customer_list, "Sara Saleh");
        assertTrue(view(R.id.create_address).isEnabled());
        d.click(R.id.create_address);
        assertTrue(shown(R.id.area));
    }


    /**
     * Two delivery orders go to the kitchen; the first is made ready, given to the driver
     * (the delivery slip prints), handed over to a second driver and settled in cash (the bill
     * prints), the second is cancelled with a reason. Mistakes: OK in the stage dialog without a
     * stage, in the driver dialog without a driver.
     */
    @Test
    public void deliveryOrdersMoveThroughTheStagesAndAreSettledOrCancelled() throws Exception {
        customer("Sara Saleh", "55501234");
        Activity home = d.current;
        tranType("Delivery");
        Activity delivery = order(d.follow(HomeDeliveryActivity.class), home, "Cheese Sandwich");
        delivery = order(delivery, home, "Chicken Burger");
        List<TableSum> orders = d.db().getTableSumDao().loadAll();
        long first = orders.get(0).getId();
        long second = orders.get(1).getId();

        d.click(R.id.in_kitchen);
        clickRow(R.id.order_list, orderNo(first));
        assertFalse(shown(R.id.tv_message));
        d.click(R.id.bttn_ok);
        assertTrue(shown(R.id.tv_message));
        clickRow(R.id.stage_list, "Ready");
        d.click(R.id.bttn_ok);
        d.click(R.id.order_ready);
        clickRow(R.id.order_list, orderNo(first));
        clickRow(R.id.stage_list, "With Driver");
        d.click(R.id.bttn_ok);
        d.click(R.id.bttn_ok);
        assertEquals(d.app.getString(R.string.hmd_select_driver_msg), d.text(R.id.tv_message));
        clickRow(R.id.stage_list, "Dina Driver");
        d.click(R.id.bttn_ok);
        d.runServices();
        assertEquals(3, printer.awaitTickets(3, 10000).size());
        // two kitchen tickets, then the delivery slip
        assertEquals(Arrays.asList(9046, 9046, 9038), billTypes);

        // stage 7: a second driver takes the order over; the slip prints again and the driver
        // stage row names him
        d.db().getUserDao().insert(new com.telnoria.mpos.dao.User(null, 5, "omar", "5555", "Omar Driver", 4, 1, true));
        d.click(R.id.with_driver);
        clickRow(R.id.order_list, orderNo(first));
        clickRow(R.id.stage_list, "Driver Reassign");
        d.click(R.id.bttn_ok);
        clickRow(R.id.stage_list, "Omar Driver");
        d.click(R.id.bttn_ok);
        d.runServices();
        assertEquals(5, (int) d.db().getTableStageDetailsDao().queryBuilder().where(TableStageDetailsDao.Properties.TableAutoID.eq(first),
                TableStageDetailsDao.Properties.StageID.eq(3)).unique().getCreatedBy());
        assertEquals(4, printer.awaitTickets(4, 10000).size());
        assertEquals(9038, (int) billTypes.get(3));

        d.click(R.id.with_driver);
        clickRow(R.id.order_list, orderNo(first));
        clickRow(R.id.stage_list, "Settle");
        d.click(R.id.bttn_ok);
        d.returnResult(delivery, home);
        Activity payment = d.follow(PaymentActivity.class);
        d.click(R.id.btn_settle);
        d.returnResult(payment, home);
        d.runServices();
        assertEquals(5, printer.awaitTickets(5, 10000).size());
        assertEquals(9047, (int) billTypes.get(4));
        assertEquals(Arrays.asList(1, 2, 3, 6), stages(first));

        delivery = d.follow(HomeDeliveryActivity.class);
        d.click(R.id.in_kitchen);
        clickRow(R.id.order_list, orderNo(second));
        clickRow(R.id.stage_list, "Cancel");
        d.click(R.id.bttn_ok);
        d.type(R.id.etMisc, AppDriver.MANAGER);
        d.click(R.id.bttn_key_ok);
        Activity cancel = d.follow(CancelDuplicateBillActivity.class);
        d.click(R.id.btn_apply);
        clickRow(R.id.recyclerView_reason, "Customer changed mind");
        d.click(R.id.btn_cancelbill);
        d.click(R.id.alert_ok);
        d.returnResult(cancel, delivery);
        d.runServices();
        assertEquals(6, printer.awaitTickets(6, 10000).size());
        assertEquals(9044, (int) billTypes.get(5));
        assertTrue(rowOf(R.id.order_list, orderNo(second)) == null);
        assertEquals(Arrays.asList(1, 5), stages(second));
        assertEquals(-1, (int) d.db().getTableSumDao().load(second).getSuccess());
    }

    /**
     * Edit from the stages screen: the order goes back to the menu with its own customer, also
     * when her customer id is not her address id (an earlier customer has no address).
     */
    @Test
    public void editedDeliveryOrderKeepsItsCustomer() throws Exception {
        Customer earlier = new Customer();
        earlier.setCustomerName("Omar Odeh");
        d.db().getCustomerDao().insert(earlier);
        customer("Sara Saleh", "55501234");
        Activity home = d.current;
        tranType("Delivery");
        Activity delivery = order(d.follow(HomeDeliveryActivity.class), home, "Cheese Sandwich");
        d.click(R.id.in_kitchen);
        clickRow(R.id.order_list, orderNo(d.db().getTableSumDao().loadAll().get(0).getId()));
        clickRow(R.id.stage_list, "Edit");
        d.click(R.id.bttn_ok);
        d.returnResult(delivery, home);
        assertEquals("Sara Saleh", ((HomeScreenActivity) home).selectedCustomer.getCustomerName());
    }

    /**
     * Order Taken → the order form for a known customer → menu and cart → Pay → Settle: the
     * order is stored for the customer's address with its item. Mistake:
     * starting the order without a customer.
     */
    @Test
    public void orderTakenForACustomerIsStored() throws Exception {
        customer("Sara Saleh", "55501234");
        Activity home = d.current;
        tranType("Order Taken");
        d.click(R.id.order_type_spinner);
        pick(R.id.dropdownlistview, 0);
        d.click(R.id.start_ordering);
        assertEquals(d.app.getString(R.string.select_customer_address), d.text(R.id.alert_message));
        d.click(R.id.alert_ok);
        d.type(R.id.customer_num_search, "55501234");
        clickRow(R.id.customer_list, "Sara Saleh");
        d.click(R.id.start_ordering);
        clickRow(R.id.item_list, "Cheese Sandwich");
        d.click(R.id.btn_pay);
        Activity payment = d.follow(PaymentActivity.class);
        d.click(R.id.btn_settle);
        d.returnResult(payment, home);

        AdvOrderMaster order = d.db().getAdvOrderMasterDao().loadAll().get(0);
        assertEquals(d.db().getCustomerAddressDao().loadAll().get(0).getId(), order.getCustomerAddressID());
        assertEquals(1.25, order.getGrossAmt(), 0.0001);
        assertEquals(1, d.db().getAdvOderDetailsDao().count());
    }

    // ---- steps ----

    /** A customer with an address in Old Town, as the customer screen stores them. */
    private void customer(String name, String phone) {
        DaoSession session = d.db();
        Customer customer = new Customer();
        customer.setCustomerName(name);
        customer.setTeleLine1(phone);
        customer.setActiveStatus(true);
        long id = session.getCustomerDao().insert(customer);
        customer.setCustomerID((int) id);
        session.getCustomerDao().update(customer);
        CustomerAddress address = new CustomerAddress();
        address.setCustomerID((int) id);
        address.setAreaID(1);
        address.setAreaName("Old Town");
        address.setStreet("Harbour Road");
        address.setBlock("4");
        address.setActiveStatus(true);
        session.getCustomerAddressDao().insert(address);
    }

    /**
     * A pick-up order of one Chicken Burger, for Sara Saleh (55501234) or for a walk-in, from the
     * home screen to its confirmation screen.
     */
    private Activity pickUpBurger(boolean forSara) throws Exception {
        Activity home = d.current;
        tranType("Delivery");
        Activity delivery = d.follow(HomeDeliveryActivity.class);
        d.click(R.id.pickup);
        if (forSara) {
            d.type(R.id.customer_num_search, "55501234");
            clickRow(R.id.customer_list, "Sara Saleh");
        }
        d.click(R.id.order_type_spinner);
        pick(R.id.dropdownlistview, 1);
        d.click(R.id.start_ordering);
        d.returnResult(delivery, home);
        clickRow(R.id.item_list, "Chicken Burger");
        d.click(R.id.btn_functions);
        return d.follow(HMDOrderConfirmationActivity.class);
    }

    /**
     * A delivery order of one item for the customer with phone 55501234, sent to the kitchen from
     * the cart; returns the delivery screen the app opens next.
     */
    private Activity order(Activity delivery, Activity home, String item) {
        cart(delivery, home, item);
        d.click(R.id.btn_waiter);
        return d.follow(HomeDeliveryActivity.class);
    }

    /** A delivery order for the customer with phone 55501234 started, with one item in its cart. */
    private void cart(Activity delivery, Activity home, String item) {
        d.type(R.id.customer_num_search, "55501234");
        clickRow(R.id.customer_list, "Sara Saleh");
        d.click(R.id.order_type_spinner);
        pick(R.id.dropdownlistview, 0);
        d.click(R.id.start_ordering);
        d.returnResult(delivery, home);
        clickRow(R.id.item_list, item);
    }

    private String orderNo(long id) {
        return d.app.getString(R.string.hmd_order_no_text) + " : " + id;
    }

    /** The stages an order went through, in order. */
    private List<Integer> stages(long order) {
        List<Integer> stages = new ArrayList<>();
        for (TableStageDetails stage : d.db().getTableStageDetailsDao().queryBuilder()
                .where(TableStageDetailsDao.Properties.TableAutoID.eq(order)).orderAsc(TableStageDetailsDao.Properties.Id).list()) {
            stages.add(stage.getStageID());
        }
        return stages;
    }

    private void tranType(String name) {
        RadioGroup group = view(R.id.trantypeList);
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton button = (RadioButton) group.getChildAt(i);
            if (button.getText().toString().equalsIgnoreCase(name)) {
                button.performClick();
                d.idle();
                return;
            }
        }
        throw new AssertionError("no transaction type " + name);
    }

    /** Types the start of an area name and picks the first suggestion. */
    private void area(String name) {
        AutoCompleteTextView area = view(R.id.area);
        area.requestFocus();
        area.setText(name.substring(0, 3));
        d.idle();
        if (!area.isPopupShowing()) {
            // the suggestions open on a focused window; a test window has none
            area.showDropDown();
            d.idle();
        }
        List<View> roots = AppDriver.windows();
        ListView suggestions = listIn(roots.get(roots.size() - 1));
        suggestions.performItemClick(suggestions.getChildAt(0), 0, 0);
        d.idle();
    }

    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** Picks a row of the drop-down list on top. */
    private void pick(int listId, int position) {
        ListView list = view(listId);
        list.performItemClick(list.getChildAt(position), position, 0);
        d.idle();
    }

    private boolean shown(int id) {
        try {
            d.view(id);
            return true;
        } catch (AssertionError none) {
            return false;
        }
    }

    /**
     * Whether a kitchen ticket shows this item row. The printers get every row as a picture (30
     * characters, 35 px), so the row is drawn the same way and looked for among the raster rows.
     */
    private boolean showsItem(EscPosPrinter.Ticket ticket, String qty, String name) {
        String line = new PrintRow(3, 30).print(new String[]{qty, name, ""}, new int[]{20, 60, 20}, new int[]{0, 0, 2}).get(0);
        byte[] dots = BitmapConvertUtil.convert(new TelnoriaPrinter(30, new WeakReference<>(d.app)).createBitmap(line, 35, 0f, false));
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

    @SuppressWarnings("unchecked")
    private <V extends View> V view(int id) {
        return (V) d.view(id);
    }

    /** Taps the row showing this text, once the list (filled in the background) shows it. */
    private void clickRow(int recyclerId, String text) {
        d.idleUntil(() -> rowOf(recyclerId, text) != null);
        rowOf(recyclerId, text).performClick();
        d.idle();
    }

    /** The row of the shown list with this id that shows this text, or null. */
    private View rowOf(int recyclerId, String text) {
        List<View> roots = AppDriver.windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            List<View> found = new ArrayList<>();
            find(roots.get(i), recyclerId, found);
            for (View list : found) {
                if (list instanceof RecyclerView && list.isShown()) {
                    RecyclerView recycler = (RecyclerView) list;
                    for (int r = 0; r < recycler.getChildCount(); r++) {
                        if (holds(recycler.getChildAt(r), text)) {
                            return recycler.getChildAt(r);
                        }
                    }
                    // scrolls on as a finger does, to the rows after the shown ones
                    int count = recycler.getAdapter() == null ? 0 : recycler.getAdapter().getItemCount();
                    if (count > 0 && recycler.getChildCount() > 0) {
                        int last = recycler.getChildAdapterPosition(recycler.getChildAt(recycler.getChildCount() - 1));
                        recycler.scrollToPosition((last + 1) % count);
                    }
                }
            }
        }
        return null;
    }

    private static void find(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    private static boolean holds(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
