package com.telnoria.mpos.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.rtdriver.driver.BitmapConvertUtil;
import com.telnoria.mpos.R;
import com.telnoria.mpos.dao.SalesDetails;
import com.telnoria.mpos.dao.SalesDiscountDetail;
import com.telnoria.mpos.dao.SalesMaster;
import com.telnoria.mpos.dao.SalesPaymentDetails;
import com.telnoria.mpos.print.PrintRow;
import com.telnoria.mpos.print.TelnoriaPrinter;
import com.telnoria.mpos.sunmi.data.Data;
import com.telnoria.mpos.sunmi.data.DataModel;
import com.telnoria.mpos.view.activity.HomeScreenActivity;
import com.telnoria.mpos.view.activity.PaymentActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;

import standin.EscPosPrinter;
import sunmi.ds.DSKernel;
import sunmi.ds.data.DataPacket;

/**
 * Counter jobs from the launcher: trial registration, login, the
 * take-away menu and cart, the cash key, the payment screen, discounts, the order preview and the
 * customer display. Bills and kitchen tickets go to the printer stand-in on 127.0.0.5:9100.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CounterJobsTest {

    static final String PRINTER_HOST = "127.0.0.5";

    @Rule
    public TestName name = new TestName();

    private AppDriver d;
    private EscPosPrinter printer;

    @Before
    public void setUp() throws Exception {
        printer = new EscPosPrinter(PRINTER_HOST, 9100, new File("target/printer-counter/" + name.getMethodName()));
        printer.start();
        d = new AppDriver().launch();
        d.registerTrial();
    }

    /** Logs in as the manager and opens a take-away order on the printer stand-in. */
    private void home() {
        d.login(AppDriver.MANAGER);
        d.usePrinter(PRINTER_HOST);
        takeAway();
    }

    @After
    public void tearDown() throws Exception {
        printer.stop();
    }

    /**
     * Take-away items settled with the cash key; the sale is stored, the bill and the kitchen
     * ticket print and the change is shown. Mistake: a tender below the total is refused.
     */
    @Test
    public void counterSaleSettledInCash() throws Exception {
        home();
        item("Cheese Sandwich");
        item("Chicken Burger");
        keys("2");
        d.click(R.id.btn_cash);
        assertEquals(d.app.getString(R.string.entervalidamt), d.text(R.id.alert_message));
        d.click(R.id.alert_ok);

        d.click(R.id.keyclear);
        keys("5");
        d.click(R.id.btn_cash);
        assertEquals("2.000", d.text(R.id.txt_balanceamount));
        d.runServices();

        SalesMaster sale = d.db().getSalesMasterDao().loadAll().get(0);
        assertEquals(3.0, sale.getGrossAmt(), 0.0001);
        assertEquals(1000, (int) sale.getBillID());
        assertEquals(2, d.db().getSalesDetailsDao().loadAll().size());
        assertEquals(3.0, d.db().getSalesPaymentDetailsDao().loadAll().get(0).getAmount(), 0.0001);
        List<EscPosPrinter.Ticket> tickets = printer.awaitTickets(2, 10000);
        assertEquals(2, tickets.size());
        assertTrue(shows(tickets.get(0), true, "Total", "3.000"));
        assertTrue(shows(tickets.get(0), false, "Change", "2.000"));
        assertTrue(d.text(R.id.txtTotal).isEmpty() || d.text(R.id.txtTotal).equals("---"));
    }

    /**
     * The Pay key opens the payment screen; part of the bill goes on a card with its number
     * and auth code, cash covers the rest and settling stores both tenders and prints the bill.
     * Mistakes: a card tender above what is due, and an auth code shorter than six characters.
     */
    @Test
    public void payWithCardAndCash() throws Exception {
        home();
        item("Cheese Sandwich");
        item("Chicken Burger");
        Activity home = d.current;
        d.click(R.id.btn_pay);
        PaymentActivity pay = d.follow(PaymentActivity.class);
        clickIn(R.id.recyclerView_payments, "Card", R.id.paymenttype);
        keys("5");
        d.click(R.id.key_tend);
        assertEquals(d.app.getString(R.string.entervalidamt), d.text(R.id.alert_message));
        d.click(R.id.alert_ok);
        d.click(R.id.keyclear);
        keys("1");
        d.click(R.id.key_tend);
        d.type(R.id.etxt_card_no, "4111111111111111");
        d.type(R.id.etxt_auth_code, "123");
        d.click(R.id.btn_apply);
        assertEquals(d.app.getString(R.string.authcodemincounterror), d.<TextView>view(R.id.etxt_auth_code).getError().toString());
        d.type(R.id.etxt_auth_code, "654321");
        d.click(R.id.btn_apply);
        clickIn(R.id.recyclerView_payments, "Cash", R.id.paymenttype);
        keys("5");
        d.click(R.id.key_tend);
        // nothing is left to pay (the app shows a zero amount as ---)
        assertEquals("---", d.text(R.id.et_paymentbalance));
        d.click(R.id.btn_settle);
        d.returnResult(pay, home);
        d.runServices();

        List<SalesPaymentDetails> tenders = d.db().getSalesPaymentDetailsDao().loadAll();
        assertEquals(2, tenders.size());
        for (SalesPaymentDetails tender : tenders) {
            assertEquals(tender.getPaymentID() == 101 ? 2.0 : 1.0, tender.getAmount(), 0.0001);
        }
        List<EscPosPrinter.Ticket> tickets = printer.awaitTickets(2, 10000);
        assertTrue(shows(tickets.get(0), true, "Total", "3.000"));
    }

    /**
     * On the payment screen the order discount dialog takes 10 %; the due amount drops and
     * the settled sale stores the discount. Mistake: a percentage above 100 is refused.
     */
    @Test
    public void orderDiscountOnThePaymentScreen() throws Exception {
        home();
        item("Cheese Sandwich");
        item("Chicken Burger");
        Activity home = d.current;
        d.click(R.id.btn_pay);
        PaymentActivity pay = d.follow(PaymentActivity.class);
        d.click(R.id.btn_order_discount);
        discountKeys("150");
        d.click(R.id.btn_key_percentage);
        assertEquals(d.app.getString(R.string.od_invalid_discount), ShadowToast.getTextOfLatestToast());
        discountKeys("10");
        d.click(R.id.btn_key_percentage);
        assertEquals("2.700", d.text(R.id.net_amount));
        d.click(R.id.btn_disc_apply);
        assertEquals("0.300", d.text(R.id.txt_discount));
        assertEquals("2.700", d.text(R.id.txt_netamount));
        // the 5 KWD note, told by its label, tenders and settles; a second tap on it (a double tap)
        // stores and prints nothing more
        clickIn(R.id.recycler_view_cashimages, "5.000", R.id.cashimg);
        clickIn(R.id.recycler_view_cashimages, "5.000", R.id.cashimg);
        d.returnResult(pay, home);
        d.runServices();

        assertEquals(1, d.db().getSalesMasterDao().loadAll().size());
        // the bill and the kitchen ticket, once
        printer.awaitTickets(2, 10000);
        assertEquals(2, printer.awaitTickets(3, 2000).size());
        SalesMaster sale = d.db().getSalesMasterDao().loadAll().get(0);
        assertEquals(0.3, sale.getDiscAmt(), 0.0001);
        assertEquals(3.0, sale.getGrossAmt(), 0.0001);
        assertEquals(2.7, d.db().getSalesPaymentDetailsDao().loadAll().get(0).getAmount(), 0.0001);
    }

    /**
     * Item discount: 0.500 off the burger on the item tab of the discount dialog is stored
     * on its sale row.
     */
    @Test
    public void itemDiscountOnThePaymentScreen() throws Exception {
        home();
        item("Cheese Sandwich");
        item("Chicken Burger");
        Activity home = d.current;
        d.click(R.id.btn_pay);
        PaymentActivity pay = d.follow(PaymentActivity.class);
        d.click(R.id.btn_item_discount);
        clickRow(R.id.discount_list, "Chicken Burger");
        discountKeys("0.5");
        d.click(R.id.btn_key_amt);
        d.click(R.id.btn_disc_apply);
        assertEquals("2.500", d.text(R.id.txt_netamount));
        d.click(R.id.btn_settle);
        d.returnResult(pay, home);
        d.runServices();

        for (SalesDetails row : d.db().getSalesDetailsDao().loadAll()) {
            assertEquals(row.getRate() == 1.75 ? 0.5 : 0.0, row.getDiscAmt(), 0.0001);
        }
        assertEquals(2.5, d.db().getSalesPaymentDetailsDao().loadAll().get(0).getAmount(), 0.0001);
    }

    /**
     * Card discount: on the card tab of the discount dialog the master's "Staff 10%" card
     * takes 10 % off; Apply asks for the card holder, and the settled sale stores the discount with
     * the card number. Mistake: a card number shorter than six characters is refused.
     */
    @Test
    public void cardDiscountOnThePaymentScreen() throws Exception {
        home();
        item("Cheese Sandwich");
        item("Chicken Burger");
        Activity home = d.current;
        d.click(R.id.btn_pay);
        PaymentActivity pay = d.follow(PaymentActivity.class);
        d.click(R.id.btn_order_discount);
        d.click(R.id.card_order_disc);
        clickRow(R.id.discount_list, "Staff 10%");
        assertEquals("2.700", d.text(R.id.net_amount));
        d.click(R.id.btn_disc_apply);
        d.type(R.id.etxt_card_no, "123");
        d.click(R.id.btn_apply);
        assertEquals(d.app.getString(R.string.cardnomincounterror), d.<TextView>view(R.id.etxt_card_no).getError().toString());
        d.type(R.id.etxt_card_no, "4111111111");
        d.click(R.id.btn_apply);
        assertEquals("0.300", d.text(R.id.txt_discount));
        d.click(R.id.btn_settle);
        d.returnResult(pay, home);
        d.runServices();

        assertEquals(0.3, d.db().getSalesMasterDao().loadAll().get(0).getDiscAmt(), 0.0001);
        SalesDiscountDetail card = d.db().getSalesDiscountDetailDao().loadAll().get(0);
        assertEquals("4111111111", card.getCardNumber());
        assertEquals(1, (int) card.getDiscountId());
        assertEquals(1, (int) card.getDiscountStatus());
        // the bill (with the card's detail) and the kitchen ticket print
        assertEquals(2, printer.awaitTickets(2, 10000).size());
    }

    /**
     * The cart's Preview key lists the order's item rows and total.
     * Mistake: previewing an empty cart.
     */
    @Test
    public void orderPreviewListsTheCart() {
        home();
        d.click(R.id.btn_preview);
        assertEquals(d.app.getString(R.string.cannot_proceed_without_item), d.text(R.id.alert_message));
        d.click(R.id.alert_ok);
        item("Cheese Sandwich");
        item("Chicken Burger");
        item("Chicken Burger");
        d.click(R.id.btn_preview);
        RecyclerView preview = d.view(R.id.recycleview_cartitems);
        assertTrue(holds(preview, "Cheese Sandwich") && holds(preview, "Chicken Burger"));
        assertEquals("3", d.text(R.id.txt_itemcount));
        assertEquals("4.750", d.text(R.id.txt_total));
    }

    /**
     * With the customer display switched on, the home screen greets on it, each item sent to
     * the cart shows the amount to pay there, and a settled sale brings the greeting back.
     */
    @Test
    public void customerDisplayShowsTheCartTotal() throws Exception {
        // the switch the configuration screen stores; the home screen reads it when it starts
        d.prefs().edit().putBoolean("secondary_display", true).commit();
        home();
        assertEquals(d.app.getString(R.string.welcome_text), shown().getString("title"));
        item("Cheese Sandwich");
        assertEquals("KD 1.250", shown().getString("content"));
        item("Chicken Burger");
        JSONObject total = shown();
        assertEquals(d.app.getString(R.string.amount_to_pay_title), total.getString("title"));
        assertEquals("KD 3.000", total.getString("content"));
        d.click(R.id.btn_cash);
        d.click(R.id.txt_exit_back);
        assertEquals(d.app.getString(R.string.welcome_text), shown().getString("title"));
    }

    // ---- helpers ----

    /**
     * Whether the ticket shows this "label : value" row as the bills print it: a three-column row of
     * 37 characters drawn 24 px high, which the printer receives as a picture.
     */
    private boolean shows(EscPosPrinter.Ticket ticket, boolean bold, String label, String value) {
        String line = new PrintRow(3, 37).print(new String[]{label, ":", value}, new int[]{40, 5, 55}, new int[]{0, 0, 2}).get(0);
        byte[] dots = BitmapConvertUtil.convert(new TelnoriaPrinter(30, new WeakReference<>(d.app)).createBitmap(line, 24, 0f, bold));
        int width = ticket.rasterWidthBytes;
        int height = dots.length / width;
        rows:
        for (int top = 0; top + height <= ticket.rasterRows.size(); top++) {
            for (int y = 0; y < height; y++) {
                // a band's last byte carries the printer's separator, so it is left out
                if (!Arrays.equals(Arrays.copyOfRange(dots, y * width, (y + 1) * width - 1), Arrays.copyOf(ticket.rasterRows.get(top + y), width - 1))) {
                    continue rows;
                }
            }
            return true;
        }
        return false;
    }

    private void takeAway() {
        RadioGroup types = d.view(R.id.trantypeList);
        for (int i = 0; i < types.getChildCount(); i++) {
            RadioButton type = (RadioButton) types.getChildAt(i);
            if (type.getText().toString().equalsIgnoreCase("Take Away")) {
                type.performClick();
            }
        }
        d.idle();
    }

    /** What the customer display (the dual-screen stand-in the home screen holds) shows last. */
    private JSONObject shown() throws Exception {
        Field field = HomeScreenActivity.class.getDeclaredField("dsKernel");
        field.setAccessible(true);
        List<DataPacket> packets = ((DSKernel) field.get(d.current)).getSentPackets();
        DataPacket last = packets.get(packets.size() - 1);
        assertEquals(DSKernel.getDSDPackageName(), last.getRecPackageName());
        Data data = new Gson().fromJson(last.getData(), Data.class);
        assertEquals(DataModel.TEXT, data.dataModel);
        return new JSONObject(data.data);
    }

    /** Types digits on the discount dialog's keypad. */
    private void discountKeys(String digits) {
        int[] ids = {R.id.btn_keyzero, R.id.btn_keyone, R.id.btn_keytwo, R.id.btn_keythree, R.id.btn_keyfour,
                R.id.btn_keyfive, R.id.btn_keysix, R.id.btn_keyseven, R.id.btn_keyeight, R.id.btn_keynine};
        for (char c : digits.toCharArray()) {
            d.click(c == '.' ? R.id.btn_keyPeriodSymbol : ids[c - '0']);
        }
    }

    /** Types digits on the cart keypad. */
    private void keys(String digits) {
        int[] ids = {R.id.keyzero, R.id.keyone, R.id.keytwo, R.id.keythree, R.id.keyfour, R.id.keyfive,
                R.id.keysix, R.id.key_seven, R.id.key_eight, R.id.key_nine};
        for (char c : digits.toCharArray()) {
            d.click(c == '.' ? R.id.keyPeriodSymbol : ids[c - '0']);
        }
    }

    /** Taps the menu item showing this name. */
    private void item(String name) {
        clickRow(R.id.item_list, name);
    }

    /** Taps the view with this id in the row showing this text. */
    private void clickIn(int recyclerId, String text, int viewId) {
        d.idleUntil(() -> rows(recyclerId).stream().anyMatch(row -> holds(row, text)));
        for (View row : rows(recyclerId)) {
            if (holds(row, text)) {
                row.findViewById(viewId).performClick();
                d.idle();
                return;
            }
        }
    }

    private void clickRow(int recyclerId, String text) {
        d.idleUntil(() -> rows(recyclerId).stream().anyMatch(row -> holds(row, text)));
        for (View row : rows(recyclerId)) {
            if (holds(row, text)) {
                row.performClick();
                d.idle();
                return;
            }
        }
    }

    /** The rows of the shown lists with this id. */
    private static List<View> rows(int recyclerId) {
        List<View> rows = new ArrayList<>();
        for (View root : AppDriver.windows()) {
            collect(root, recyclerId, rows);
        }
        return rows;
    }

    private static void collect(View v, int id, List<View> rows) {
        if (v.getId() == id && v instanceof RecyclerView && v.isShown()) {
            RecyclerView list = (RecyclerView) v;
            for (int i = 0; i < list.getChildCount(); i++) {
                rows.add(list.getChildAt(i));
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, rows);
            }
        }
    }

    private static boolean holds(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (holds(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
