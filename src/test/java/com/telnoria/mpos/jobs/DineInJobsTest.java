package com.telnoria.mpos.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.mpos.R;
import com.telnoria.mpos.dao.AllTable;
import com.telnoria.mpos.dao.DaoSession;
import com.telnoria.mpos.dao.ItemPrinterLink;
import com.telnoria.mpos.dao.ItemPrinterLinkDao;
import com.telnoria.mpos.dao.PrinterMaster;
import com.telnoria.mpos.dao.TableItemDetails;
import com.telnoria.mpos.dao.TableItemDetailsDao;
import com.telnoria.mpos.dao.TableSum;
import com.telnoria.mpos.print.PrinterService;
import com.telnoria.mpos.view.activity.DineInOrderConfirmActivity;
import com.telnoria.mpos.view.activity.HomeScreenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.EscPosPrinter;

import com.rtdriver.driver.BitmapConvertUtil;
import com.telnoria.mpos.print.PrintRow;
import com.telnoria.mpos.print.TelnoriaPrinter;

import java.lang.ref.WeakReference;
import java.util.Arrays;

/**
 * Dine-in jobs from the launcher: trial registration, login, the home
 * screen's transaction types, then tables, orders, kitchen tickets and bills. The kitchen and bill
 * printers are the printer stand-in on 127.0.0.4:9100.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DineInJobsTest {

    private static final String PRINTER_HOST = "127.0.0.4";

    @Rule
    public TestName name = new TestName();

    private AppDriver d;
    private EscPosPrinter printer;

    @Before
    public void setUp() throws Exception {
        printer = new EscPosPrinter(PRINTER_HOST, 9100, new File("target/printer-dinein/" + name.getMethodName()));
        printer.start();
        d = AppDriver.start();
        d.usePrinter(PRINTER_HOST);
        layTables();
        // the table screen reads the zones and tables when dine-in is chosen
        tranType("Take Away");
        tranType("Dine In");
        clickRow(R.id.tableDetail, d.app.getString(R.string.tablempty));
    }

    @After
    public void tearDown() throws Exception {
        printer.stop();
    }

    // ---- jobs ----

    /**
     * One button per transaction type; dine-in lists the tables of the chosen zone, take-away
     * shows the menu of the chosen concept. Mistake: leaving dine-in with unsent items is refused.
     */
    @Test
    public void chooseTransactionTypeConceptAndZone() {
        assertEquals(4, this.<android.widget.RadioGroup>view(R.id.trantypeList).getChildCount());
        assertTrue(rowTexts(R.id.recycleViewTableList).containsAll(Arrays.asList("T1", "T2")));
        // the bundled table T1 (C2, free) shows the device's DineChair/C2-GREEN.png once Glide has loaded it
        android.widget.ImageView picture = list(R.id.recycleViewTableList).getChildAt(0).findViewById(R.id.imgTbl);
        waitFor(() -> picture.getDrawable() != null);
        android.graphics.Bitmap green = ((android.graphics.drawable.BitmapDrawable) picture.getDrawable()).getBitmap();
        assertEquals(android.graphics.Color.rgb(46, 160, 67), green.getPixel(green.getWidth() / 2, green.getHeight() / 2));
        d.click(R.id.zoneSpinner);
        android.widget.PopupMenu zones = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(2, zones.getMenu().size());
        shadowOf(zones).getOnMenuItemClickListener().onMenuItemClick(zones.getMenu().getItem(1));
        waitFor(() -> rowTexts(R.id.recycleViewTableList).contains("T3"));
        assertFalse(rowTexts(R.id.recycleViewTableList).contains("T1"));

        tranType("Take Away");
        assertEquals(View.VISIBLE, d.view(R.id.counterSaleDetailHolder).getVisibility());
        waitFor(() -> rowTexts(R.id.item_list).contains("Cheese Sandwich"));
        TextView name = view(R.id.txtItemName);
        RadioButton takeAway = view(4);
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(name.getCurrentTextColor(), ((androidx.cardview.widget.CardView) name.getParent().getParent()).getCardBackgroundColor().getDefaultColor()) >= 4.5);
        assertTrue(readsOnItsTint(takeAway));
        assertEquals("Main", d.text(R.id.spinnerConceptSelector));
        d.click(R.id.spinnerConceptSelector);
        android.widget.ListView concepts = view(R.id.dropdownlistview);
        concepts.performItemClick(concepts.getChildAt(0), 0, 0);
        d.idle();
        assertEquals("Main", d.text(R.id.spinnerConceptSelector));
        waitFor(() -> rowTexts(R.id.item_list).contains("Cheese Sandwich"));

        tranType("Dine In");
        openTable("T1", "1");
        item("Cheese Sandwich");
        tranType("Take Away");
        assertEquals(d.app.getString(R.string.app_exit_validation_msg), d.text(R.id.alert_message));
        assertTrue(this.<RadioButton>view(1).isChecked());
    }

    /**
     * Open a table with pax and waiter, add items by touch, send the order to
     * the kitchen; the KOT reaches the kitchen printer. Mistake: sending before a waiter is chosen.
     */
    @Test
    public void openTableTakeOrderAndSendToKitchen() throws Exception {
        clickRow(R.id.recycleViewTableList, "T1");
        item("Chicken Burger");
        d.click(R.id.btn_functions);
        assertEquals(d.app.getString(R.string.msgWaitervalidation), d.text(R.id.alert_message));
        d.click(R.id.alert_ok);
        keys("2");
        d.click(R.id.btnPax);
        waiter();
        item("Cheese Sandwich");
        clickRow(R.id.group_list, "Drinks");
        item("Tea");
        sendToKitchen();

        TableSum sum = d.db().getTableSumDao().loadAll().get(0);
        assertEquals(2, (int) sum.getPersons());
        assertEquals(3, (int) sum.getWaiterID());
        assertEquals(3.5, sum.getGrossAmt(), 0.0001);
        assertEquals(3, items(sum.getId()).size());
        for (TableItemDetails row : items(sum.getId())) {
            assertEquals(1, (int) row.getPrintCount());
        }
        EscPosPrinter.Ticket kot = tickets(1).get(0);
        assertTrue(showsItem(kot, "1", "Chicken Burger"));
        assertTrue(showsItem(kot, "1", "Cheese Sandwich"));
        assertTrue(showsItem(kot, "1", "Tea"));
        assertFalse(showsItem(kot, "1", "Olives"));
    }

    /**
     * Items by item code and by a weight-scale barcode (212 + item code + amount, typed and
     * ended as a scanner does). Mistake: an unknown code shows "item not found".
     */
    @Test
    public void addItemsByCodeAndWeightBarcode() throws Exception {
        openTable("T1", "2");
        scan("102");
        scan("212401001500");
        scan("999");
        assertEquals(d.app.getString(R.string.item_not_found), d.text(R.id.alert_message));
        d.click(R.id.alert_ok);
        sendToKitchen();

        List<TableItemDetails> rows = items(d.db().getTableSumDao().loadAll().get(0).getId());
        assertEquals(2, rows.size());
        assertEquals(102, (int) rows.get(0).getItemCode());
        assertEquals(401, (int) rows.get(1).getItemCode());
        assertEquals(0.75, rows.get(1).getItemQty(), 0.0001);
        EscPosPrinter.Ticket kot = tickets(1).get(0);
        assertTrue(showsItem(kot, "1", "Chicken Burger"));
        assertTrue(showsItem(kot, "0.75", "Olives"));
    }

    /**
     * A modifier with its quantity typed on the keypad, an item remark and an order remark;
     * the KOT lists them. Mistake: the modifier key with an empty cart.
     */
    @Test
    public void modifiersAndRemarks() throws Exception {
        openTable("T1", "2");
        d.click(R.id.btn_modifier);
        assertEquals(d.app.getString(R.string.no_item_to_modifier), d.text(R.id.alert_message));
        d.click(R.id.alert_ok);

        item("Cheese Sandwich");
        Activity home = d.current;
        d.click(R.id.btn_modifier);
        Activity modifiers = d.follow(com.telnoria.mpos.view.activity.ModifierDetailActivity.class);
        assertNull(modifiers.findViewById(R.id.lbl_modifier_total));
        clickRow(R.id.recycler_view_modifier, "Extras");
        clickRow(R.id.recycler_view_modifier_item, "Cheese");
        clickRow(R.id.recyclerView_seletedmodifierItem, "Cheese");
        d.click(R.id.keytwo);
        d.click(R.id.btn_qty);
        d.click(R.id.btn_ok);
        d.returnResult(modifiers, home);

        clickRow(R.id.recycleview_cartitems, "Cheese Sandwich");
        d.click(R.id.btn_remark);
        d.type(R.id.etxt_remark, "no butter");
        d.click(R.id.btn_apply);
        clickRow(R.id.recycleview_cartitems, "Cheese Sandwich");
        d.click(R.id.btn_remark);
        d.type(R.id.etxt_remark, "birthday");
        d.click(R.id.btn_apply);
        sendToKitchen();

        TableSum sum = d.db().getTableSumDao().loadAll().get(0);
        assertEquals("birthday", sum.getRemark());
        TableItemDetails row = items(sum.getId()).get(0);
        assertEquals("no butter", row.getRemark());
        List<com.telnoria.mpos.dao.TableSubItemDetails> modifierRows = d.db().getTableSubItemDetailsDao().loadAll();
        assertEquals(1, modifierRows.size());
        assertEquals(2.0, modifierRows.get(0).getSubItemQty(), 0);
        EscPosPrinter.Ticket kot = tickets(1).get(0);
        assertTrue(showsItem(kot, "1", "Cheese Sandwich"));
        assertTrue(shows(kot, new String[]{" ", "no butter"}, new int[]{15, 85}, new int[]{0, 0}));
        assertTrue(shows(kot, new String[]{"2", "**", "Extras--Cheese"}, new int[]{9, 11, 80}, new int[]{0, 0, 0}));
    }

    /**
     * A combo item opens the combo screen; the chosen burger and drink go into the cart
     * under the meal and reach the table rows and the KOT. Mistake: applying without the drink.
     */
    @Test
    public void comboItemIsSold() throws Exception {
        openTable("T1", "2");
        clickRow(R.id.subgroup_list, "Meals");
        Activity home = d.current;
        item("Burger Meal");
        Activity combo = d.follow(com.telnoria.mpos.view.activity.ComboItemActivity.class);
        clickRow(R.id.recycler_view_combo_menu, "Burger");
        clickRow(R.id.recycler_view_combo_items, "Chicken Burger");
        d.click(R.id.btnApply);
        assertEquals("Drink " + d.app.getString(R.string.you_must_select_max_value_of_item_quantity), dialogMessage().trim());
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        clickRow(R.id.recycler_view_combo_menu, "Drink");
        clickRow(R.id.recycler_view_combo_items, "Tea");
        // the drink is listed under the burger, not drawn over it
        assertTrue(rowTexts(R.id.recycler_view_seleted_comobo_item).containsAll(Arrays.asList("Chicken Burger", "Tea")));
        // the burger voided while Drink is open leaves the meal: apply asks for it again
        clickRow(R.id.recycler_view_seleted_comobo_item, "Chicken Burger");
        d.click(R.id.voidkey);
        d.click(R.id.btnApply);
        assertEquals("Burger " + d.app.getString(R.string.you_must_select_max_value_of_item_quantity), dialogMessage().trim());
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        clickRow(R.id.recycler_view_combo_menu, "Burger");
        clickRow(R.id.recycler_view_combo_items, "Chicken Burger");
        d.click(R.id.btnApply);
        d.returnResult(combo, home);
        waitFor(() -> rowTexts(R.id.recycleview_cartitems).contains("Burger Meal"));
        sendToKitchen();

        List<TableItemDetails> rows = items(d.db().getTableSumDao().loadAll().get(0).getId());
        assertEquals(3, rows.size());
        assertFalse(rows.get(0).getIsTakeAway() || rows.get(1).getIsTakeAway() || rows.get(2).getIsTakeAway()); // sold at a table
        assertEquals(2.5, d.db().getTableSumDao().loadAll().get(0).getGrossAmt(), 0.0001);
        EscPosPrinter.Ticket kot = tickets(1).get(0);
        assertTrue(showsItem(kot, "1", "Burger Meal"));
        assertTrue(showsItem(kot, "1", "Chicken Burger"));
        assertTrue(showsItem(kot, "1", "Tea"));
    }

    /**
     * Check print stores the order under a bill number and prints the KOT and the bill.
     * Mistake: check print without a waiter.
     */
    @Test
    public void checkPrint() throws Exception {
        clickRow(R.id.recycleViewTableList, "T1");
        item("Cheese Sandwich");
        d.click(R.id.btnCheckprint);
        assertEquals(d.app.getString(R.string.msgWaitervalidation), d.text(R.id.alert_message));
        d.click(R.id.alert_ok);
        keys("2");
        d.click(R.id.btnPax);
        waiter();
        item("Chicken Burger");
        d.click(R.id.btnCheckprint);
        d.runServices();

        TableSum sum = d.db().getTableSumDao().loadAll().get(0);
        assertTrue(sum.getCheckPrintStatus());
        assertEquals(1000, (int) sum.getBillID());
        assertEquals(3.0, sum.getGrossAmt(), 0.0001);
        List<EscPosPrinter.Ticket> tickets = tickets(2);
        assertTrue(showsItem(tickets.get(0), "1", "Cheese Sandwich"));
        assertTrue(showsItem(tickets.get(0), "1", "Chicken Burger"));
        assertTrue(shows(tickets.get(1), 37, 24, true, new String[]{"Total", ":", "3.000"}, new int[]{40, 5, 55}, new int[]{0, 0, 2}));

        // a burger with two modifiers at T2: the bill's total counts both, 1.750 + 0.250 (Cheese) + 0.000 (No Onion)
        clickRow(R.id.tableDetail, d.app.getString(R.string.tablempty));
        openTable("T2", "1");
        item("Chicken Burger");
        extras("Cheese", "No Onion");
        d.click(R.id.btnCheckprint);
        d.runServices();
        assertTrue(shows(tickets(4).get(3), 37, 24, true, new String[]{"Total", ":", "2.000"}, new int[]{40, 5, 55}, new int[]{0, 0, 2}));
    }

    /**
     * A running table opens again with its items; a new item goes to the kitchen as a
     * running order, alone, and the TABLE key goes back to the tables. Mistake: TABLE before the
     * new item is sent.
     */
    @Test
    public void reopenRunningTable() throws Exception {
        openTable("T1", "2");
        item("Cheese Sandwich");
        sendToKitchen();
        tickets(1);

        clickRow(R.id.tableDetail, d.app.getString(R.string.occupied));
        clickRow(R.id.recycleViewTableList, "T1");
        waitFor(() -> rowTexts(R.id.recycleview_cartitems).contains("Cheese Sandwich"));
        assertEquals("2", d.text(R.id.txtPax));
        // with nothing unsent, TABLE goes back to the tables
        d.click(R.id.btnDineInTbl);
        clickRow(R.id.tableDetail, d.app.getString(R.string.occupied));
        clickRow(R.id.recycleViewTableList, "T1");
        waitFor(() -> rowTexts(R.id.recycleview_cartitems).contains("Cheese Sandwich"));
        item("Chicken Burger");
        d.click(R.id.btnDineInTbl);
        assertEquals(d.app.getString(R.string.app_exit_validation_msg), d.text(R.id.alert_message));
        d.click(R.id.alert_ok);
        sendToKitchen();

        TableSum sum = d.db().getTableSumDao().loadAll().get(0);
        assertEquals(1, d.db().getTableSumDao().loadAll().size());
        assertEquals(2, items(sum.getId()).size());
        EscPosPrinter.Ticket running = tickets(2).get(1);
        assertTrue(showsItem(running, "1", "Chicken Burger"));
        assertFalse(showsItem(running, "1", "Cheese Sandwich"));
    }

    /**
     * Change the quantity, switch an item to take-away, then void a sent item with a
     * manager's code and a reason; the void ticket reaches the kitchen. Mistake: a cashier's code
     * may not void.
     */
    @Test
    public void quantityTakeAwayAndVoid() throws Exception {
        openTable("T1", "2");
        item("Cheese Sandwich");
        item("Chicken Burger");
        clickRow(R.id.recycleview_cartitems, "Cheese Sandwich");
        keys("3");
        d.click(R.id.btn_qty);
        clickRow(R.id.recycleview_cartitems, "Chicken Burger");
        d.click(R.id.btn_takeAway_Eatin);
        sendToKitchen();
        List<TableItemDetails> rows = items(d.db().getTableSumDao().loadAll().get(0).getId());
        assertEquals(3.0, rows.get(0).getItemQty(), 0.0001);
        assertTrue(rows.get(1).getIsTakeAway());

        clickRow(R.id.tableDetail, d.app.getString(R.string.occupied));
        clickRow(R.id.recycleViewTableList, "T1");
        clickRow(R.id.recycleview_cartitems, "Chicken Burger");
        d.click(R.id.voidkey);
        authorise(AppDriver.CASHIER);
        assertEquals(d.app.getString(R.string.permission_denied), d.text(R.id.alert_message));
        d.click(R.id.alert_ok);
        clickRow(R.id.recycleview_cartitems, "Chicken Burger");
        d.click(R.id.voidkey);
        authorise(AppDriver.MANAGER);
        clickRow(R.id.recyclerView_reason, "Wrong item");
        d.click(R.id.btn_cancelbill);
        d.click(R.id.alert_ok);
        d.click(R.id.btn_functions);
        d.runServices();

        assertEquals(1, d.db().getVoidItemsDao().loadAll().size());
        assertEquals(102, (int) d.db().getVoidItemsDao().loadAll().get(0).getItemCode());
        assertEquals(2, (int) d.db().getVoidItemsDao().loadAll().get(0).getReasonID()); // "Wrong item"
        assertEquals(1, items(d.db().getTableSumDao().loadAll().get(0).getId()).size());
        EscPosPrinter.Ticket voided = tickets(2).get(1);
        assertTrue(showsItem(voided, "1", "Chicken Burger"));
        assertTrue(shows(voided, new String[]{" ", d.app.getString(R.string.voided_item) + ":Wrong item"}, new int[]{15, 85}, new int[]{0, 1}));
        assertFalse(showsItem(voided, "3", "Cheese Sandwich"));
    }

    /**
     * The kitchen printer is set to USB, which no print path drives, and tea goes to a network bar
     * printer: the bar still gets its ticket, with the tea alone.
     */
    @Test
    public void aUsbKitchenPrinterDoesNotStopTheBarTicket() throws Exception {
        PrinterMaster kitchen = d.db().getPrinterMasterDao().loadAll().get(0);
        kitchen.setPrinterOption(PrinterMaster.USB_PRINTER);
        d.db().getPrinterMasterDao().update(kitchen);
        PrinterMaster bar = new PrinterMaster();
        bar.setPrinterName("Bar");
        bar.setPrinterSource(PrinterMaster.EXTERNAL_PRINTER);
        bar.setPrinterOption(PrinterMaster.IP_PRINTER);
        bar.setPrinterConfig(PRINTER_HOST);
        bar.setPrintCount(1);
        ItemPrinterLink tea = d.db().getItemPrinterLinkDao().queryBuilder().where(ItemPrinterLinkDao.Properties.ItemCode.eq(201)).unique();
        tea.setPrinterID((int) d.db().getPrinterMasterDao().insert(bar));
        d.db().getItemPrinterLinkDao().update(tea);

        openTable("T1", "2");
        item("Cheese Sandwich");
        clickRow(R.id.group_list, "Drinks");
        item("Tea");
        sendToKitchen();
        EscPosPrinter.Ticket ticket = tickets(1).get(0);
        assertTrue(showsItem(ticket, "1", "Tea"));
        assertFalse(showsItem(ticket, "1", "Cheese Sandwich"));
        assertEquals(1, printer.awaitTickets(2, 2000).size());
    }

    /**
     * Two prints queued on one PrinterService: a check print of T1, then, once T1 is settled and
     * cleared, its late kitchen print. The second finds no table and prints nothing again.
     */
    @Test
    public void aPrintForAClearedTableRepeatsNoEarlierOne() throws Exception {
        openTable("T1", "2");
        item("Cheese Sandwich");
        sendToKitchen();
        long order = d.db().getTableSumDao().loadAll().get(0).getId();
        Intent check = new Intent(d.app, PrinterService.class)
                .putExtra("billtype", 8056).putExtra("TABLEAUTOID", order);
        PrinterService service = Robolectric.buildIntentService(PrinterService.class, check).create().handleIntent().get();
        tickets(3);
        d.db().getTableSumDao().deleteByKey(order);
        // the same instance takes the next intent, as an IntentService does with a queued one
        ReflectionHelpers.callInstanceMethod(service, "onHandleIntent",
                ReflectionHelpers.ClassParameter.from(Intent.class, new Intent(check).putExtra("billtype", 7001)));
        assertEquals(3, printer.awaitTickets(4, 2000).size());
    }

    /**
     * Timed course: "send later" with a delay keeps the items back; the alarm it sets prints
     * them through AlarmBroadCastReceiver and TimerOrderPrint when it goes off.
     */
    @Test
    public void timedCourseGoesToTheKitchenWhenItsAlarmFires() throws Exception {
        openTable("T1", "2");
        item("Chicken Burger");
        item("Cheese Sandwich");
        sendToKitchenLater("5");
        assertEquals(0, printer.getTickets().size());
        TableItemDetails row = items(d.db().getTableSumDao().loadAll().get(0).getId()).get(0);
        assertEquals(1, (int) row.getAlarmStatus());
        assertEquals(0, (int) row.getPrintCount());

        android.app.AlarmManager alarms = (android.app.AlarmManager) d.app.getSystemService(android.content.Context.ALARM_SERVICE);
        org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(alarm);
        alarm.operation.send();
        d.idle();
        d.runServices();

        EscPosPrinter.Ticket kot = tickets(1).get(0);
        assertTrue(showsItem(kot, "1", "Chicken Burger"));
        assertEquals(1, (int) items(d.db().getTableSumDao().loadAll().get(0).getId()).get(0).getPrintCount());
        List<TableItemDetails> sent = items(d.db().getTableSumDao().loadAll().get(0).getId());
        assertEquals(sent.get(0).getPrintKOT(), sent.get(1).getPrintKOT()); // one ticket, one KOT number
    }

    /**
     * A timed item with a modifier, picked on the reopened table and sent now: its stored row is
     * updated and its modifier stays one row.
     */
    @Test
    public void aTimedItemSentNowFromTheReopenedTableKeepsOneModifierRow() throws Exception {
        openTable("T1", "2");
        item("Cheese Sandwich");
        extras("Cheese");
        Activity home = d.current;
        sendToKitchenLater("5");

        clickRow(R.id.tableDetail, d.app.getString(R.string.occupied));
        clickRow(R.id.recycleViewTableList, "T1");
        waitFor(() -> rowTexts(R.id.recycleview_cartitems).contains("Cheese Sandwich"));
        d.click(R.id.btn_functions);
        Activity confirm = d.follow(DineInOrderConfirmActivity.class);
        clickRow(R.id.recycleViewCartItem, "Cheese Sandwich");
        d.click(R.id.btnSendKitchen);
        d.runServices();
        d.returnResult(confirm, home);
        assertTrue(showsItem(tickets(1).get(0), "1", "Cheese Sandwich"));
        assertEquals(1, items(d.db().getTableSumDao().loadAll().get(0).getId()).size());
        assertEquals(1, d.db().getTableSubItemDetailsDao().loadAll().size());
    }

    /**
     * In the merge view a running table dragged onto a free one moves its order there.
     * Mistake: dragging an empty table is refused.
     */
    @Test
    public void mergeTables() throws Exception {
        openTable("T1", "2");
        item("Cheese Sandwich");
        sendToKitchen();
        long order = d.db().getTableSumDao().loadAll().get(0).getId();

        clickRow(R.id.tableDetail, d.app.getString(R.string.merge));
        drag("T2", "T1");
        assertTrue(dialogMessage().contains("IS EMPTY"));
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        d.idle();
        drag("T1", "T2");
        assertTrue(dialogMessage().contains("MERGE TABLE FROM T1 TO T2"));
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        d.idle();

        TableSum sum = d.db().getTableSumDao().load(order);
        assertEquals(table("T2").getId().intValue(), (int) sum.getTableID());
        assertEquals(order, (long) table("T2").getTableAutoId());
        assertFalse(table("T1").getAccessStatus());
        assertEquals(1, items(order).size());
    }

    /**
     * A manager cancels a running table's order with a reason; it is stored as a cancelled
     * sale, the table is free again and the cancel slip reaches the printer. Mistake: a wrong
     * authorisation code.
     */
    @Test
    public void cancelOrder() throws Exception {
        openTable("T1", "2");
        item("Cheese Sandwich");
        sendToKitchen();
        tickets(1);

        clickRow(R.id.tableDetail, d.app.getString(R.string.cancelTable));
        clickRow(R.id.recycleViewTableList, "T1");
        authorise("9999");
        assertEquals(d.app.getString(R.string.invalid_authentication), d.text(R.id.alert_message));
        d.click(R.id.appAlertOk);
        clickRow(R.id.recycleViewTableList, "T1");
        Activity home = d.current;
        authorise(AppDriver.MANAGER);
        Activity cancel = d.follow(com.telnoria.mpos.view.activity.CancelDuplicateBillActivity.class);
        d.click(R.id.btn_apply);
        clickRow(R.id.recyclerView_reason, "Customer changed mind");
        d.click(R.id.btn_cancelbill);
        d.click(R.id.alert_ok);
        d.runServices();
        d.returnResult(cancel, home);

        TableSum sum = d.db().getTableSumDao().loadAll().get(0);
        assertEquals(-1, (int) sum.getSuccess());
        assertEquals(1, d.db().getSalesMasterDao().loadAll().size());
        assertEquals(-1, (int) d.db().getSalesMasterDao().loadAll().get(0).getSuccess());
        assertFalse(table("T1").getAccessStatus());
        EscPosPrinter.Ticket slip = tickets(2).get(1);
        assertEquals("the slip is printed once", 2, printer.awaitTickets(3, 2000).size());
        assertTrue(shows(slip, new String[]{d.app.getString(R.string.cancel_order).toUpperCase(java.util.Locale.getDefault()), "Dine In"},
                new int[]{65, 35}, new int[]{0, 0}));
        assertTrue(showsItem(slip, "1", "Cheese Sandwich"));
    }

    /**
     * A reservation with name, phone, pax and a picked date and time is stored and listed.
     * Mistake: saving with empty fields marks them required.
     */
    @Test
    public void reserveTable() {
        clickRow(R.id.tableDetail, d.app.getString(R.string.reserved));
        d.click(R.id.btn_save);
        assertEquals("Required", this.<com.google.android.material.textfield.TextInputLayout>view(R.id.customerNameLayout).getError().toString());
        assertEquals(0, d.db().getReserveDetailsDao().loadAll().size());

        d.type(R.id.customerMobileNo, "55001122");
        d.type(R.id.customerEdtName, "Nadia");
        d.type(R.id.customerPax, "4");
        d.click(R.id.customerEdtDate);
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        date.updateDate(2030, 0, 15);
        date.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        d.idle();
        android.app.TimePickerDialog time = (android.app.TimePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        time.updateTime(19, 30);
        time.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        d.idle();
        d.click(R.id.btn_save);

        List<com.telnoria.mpos.dao.ReserveDetails> reservations = d.db().getReserveDetailsDao().loadAll();
        assertEquals(1, reservations.size());
        assertEquals("Nadia", reservations.get(0).getName());
        assertEquals(4, (int) reservations.get(0).getPax());
        assertEquals("15-01-2030 19:30", reservations.get(0).getDateTime());
        assertTrue(rowTexts(R.id.recycler_view_reserve).contains("Nadia"));
    }

    /**
     * A bill is held with a remark and recalled later with its items (the hold key serves the
     * counter's cart). Mistake: holding without a remark.
     */
    @Test
    public void holdBillAndRecallIt() {
        tranType("Take Away");
        item("Cheese Sandwich");
        item("Chicken Burger");
        assertEquals(d.app.getString(R.string.hold_bill), d.text(R.id.btn_recall_hold_bill));
        d.click(R.id.btn_recall_hold_bill);
        d.click(R.id.btn_apply);
        assertEquals(d.app.getString(R.string.pleaseenterremark), d.text(R.id.alert_message));
        d.click(R.id.alert_ok);
        d.type(R.id.etxt_remark, "table by the window");
        d.click(R.id.btn_apply);

        com.telnoria.mpos.dao.Cart held = null;
        for (com.telnoria.mpos.dao.Cart cart : d.db().getCartDao().loadAll()) {
            if (Boolean.TRUE.equals(cart.getIsCartHold())) {
                held = cart;
            }
        }
        assertNotNull(held);
        assertTrue(held.orderRemark.startsWith("table by the window"));
        assertFalse(rowTexts(R.id.recycleview_cartitems).contains("Cheese Sandwich"));

        assertEquals(d.app.getString(R.string.recall_bill), d.text(R.id.btn_recall_hold_bill));
        d.click(R.id.btn_recall_hold_bill);
        clickRow(R.id.recycleview_holdbilldetail, "table by the window");
        d.click(R.id.btn_recall);
        waitFor(() -> rowTexts(R.id.recycleview_cartitems).containsAll(Arrays.asList("Cheese Sandwich", "Chicken Burger")));
    }

    /**
     * A running table opens in the split screen; a new sub-bill is added and an item moves
     * into it; storing makes each part a bill of its own items, the sent items still sent. Mistake:
     * storing while a split is still empty is refused.
     */
    @Test
    public void splitTable() throws Exception {
        openTable("T1", "2");
        item("Cheese Sandwich");
        item("Chicken Burger");
        extras("Cheese");
        sendToKitchen();
        long order = d.db().getTableSumDao().loadAll().get(0).getId();

        clickRow(R.id.tableDetail, d.app.getString(R.string.split));
        clickRow(R.id.recycleViewTableList, "T1");
        addSplit();
        android.widget.Button toggle = view(R.id.btnToggle);
        assertTrue(toggle.isSelected() && readsOnItsTint(toggle));
        d.click(R.id.btn_functions);
        assertEquals("Please close unused split", d.text(R.id.alert_message));
        d.click(R.id.alert_ok);
        clickRow(R.id.recycleview_cartitems, "Chicken Burger");

        assertTrue(rowTexts(R.id.splitRecycleView).contains("Chicken Burger"));
        assertFalse(rowTexts(R.id.recycleview_cartitems).contains("Chicken Burger"));
        com.telnoria.mpos.dao.Cart split = null;
        for (com.telnoria.mpos.dao.Cart cart : d.db().getCartDao().loadAll()) {
            if (!String.valueOf(order).equals(cart.getCartID())) {
                split = cart;
            }
        }
        assertNotNull(split);
        assertEquals(order, (long) split.getSplitId());
        assertEquals(1, d.db().getCartItemDao().queryBuilder()
                .where(com.telnoria.mpos.dao.CartItemDao.Properties.CartID.eq(split.getCartID())).list().size());
        assertEquals(1, d.db().getCartItemModifierDao().queryBuilder()
                .where(com.telnoria.mpos.dao.CartItemModifierDao.Properties.CartID.eq(split.getCartID())).list().size());

        d.click(R.id.btn_functions);
        d.runServices();
        assertEquals(2, d.db().getTableSumDao().loadAll().size());
        // the moved burger's cheese is stored with the split's order
        assertEquals(1, d.db().getTableSubItemDetailsDao().loadAll().size());
        com.telnoria.mpos.dao.TableSubItemDetails cheese = d.db().getTableSubItemDetailsDao().loadAll().get(0);
        for (TableSum sum : d.db().getTableSumDao().loadAll()) {
            TableItemDetails row = items(sum.getId()).get(0);
            double modifier = sum.getId().equals(cheese.getTableAutoID()) ? cheese.getSubItemPrice() * cheese.getSubItemQty() : 0;
            assertEquals(row.getGrossAmt() + modifier, sum.getGrossAmt(), 0.0001);
            assertEquals(1, (int) row.getPrintCount());
        }

        // the split table's list of splits, closed while it is still loading, stays closed
        // (the splits load and restore in the background, held here until triggered)
        io.reactivex.schedulers.TestScheduler loading = new io.reactivex.schedulers.TestScheduler();
        List<Throwable> errors = new ArrayList<>();
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(s -> loading);
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(errors::add);
        clickRow(R.id.tableDetail, d.app.getString(R.string.split));
        clickRow(R.id.recycleViewTableList, "T1");
        d.click(R.id.txt_exit_back);
        loading.triggerActions();
        d.idle();
        // reopened and loaded, View Split tapped twice and Close tapped while the splits are being
        // restored: the split screen opens once (it and its cart go on the back stack)
        clickRow(R.id.tableDetail, d.app.getString(R.string.split));
        clickRow(R.id.recycleViewTableList, "T1");
        loading.triggerActions();
        d.idle();
        androidx.fragment.app.FragmentManager screens = ((androidx.fragment.app.FragmentActivity) d.current)
                .getSupportFragmentManager().findFragmentByTag("menu_with_cart_fragment").getChildFragmentManager();
        int before = screens.getBackStackEntryCount();
        View viewSplit = d.reachable(R.id.btnViewSplit);
        viewSplit.performClick();
        viewSplit.performClick();
        d.click(R.id.txt_exit_back);
        loading.triggerActions();
        d.idle();
        io.reactivex.plugins.RxJavaPlugins.reset();
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(s -> io.reactivex.schedulers.Schedulers.trampoline());
        assertEquals(new ArrayList<Throwable>(), errors);
        assertEquals(before + 2, screens.getBackStackEntryCount());
    }

    // ---- steps ----

    private void tranType(String name) {
        android.widget.RadioGroup group = view(R.id.trantypeList);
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

    /** Taps a free table, types the pax on the keypad, presses Pax and picks the waiter from the list. */
    private void openTable(String table, String pax) {
        clickRow(R.id.recycleViewTableList, table);
        keys(pax);
        d.click(R.id.btnPax);
        waiter();
    }

    private void waiter() {
        d.click(R.id.btnDineInWaiter);
        clickRow(R.id.recycleViewWaiter, "Walid Waiter");
    }

    /** Types a code into the menu's search field and ends it as a barcode scanner does (Enter twice). */
    private void scan(String code) {
        for (char c : code.toCharArray()) {
            press(android.view.KeyEvent.KEYCODE_0 + c - '0');
        }
        press(android.view.KeyEvent.KEYCODE_ENTER);
        press(android.view.KeyEvent.KEYCODE_ENTER);
        d.idle();
    }

    private void press(int keyCode) {
        d.current.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, keyCode));
        d.current.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, keyCode));
    }

    /** Types a user code into the authorisation dialog and presses OK. */
    private void authorise(String code) {
        d.type(R.id.etMisc, code);
        d.click(R.id.bttn_key_ok);
    }

    private void item(String name) {
        clickRow(R.id.item_list, name);
    }

    /** Gives the cart's last line the named Extras modifiers through the modifier screen. */
    private void extras(String... names) {
        Activity home = d.current;
        d.click(R.id.btn_modifier);
        Activity modifiers = d.follow(com.telnoria.mpos.view.activity.ModifierDetailActivity.class);
        clickRow(R.id.recycler_view_modifier, "Extras");
        for (String name : names) clickRow(R.id.recycler_view_modifier_item, name);
        d.click(R.id.btn_ok);
        d.returnResult(modifiers, home);
    }

    /** Send to kitchen → DineInOrderConfirmActivity → Send → DineInDbProcess → PrinterService. */
    private void sendToKitchen() {
        Activity home = d.current;
        d.click(R.id.btn_functions);
        Activity confirm = d.follow(DineInOrderConfirmActivity.class);
        d.click(R.id.btnSendKitchen);
        d.runServices();
        d.returnResult(confirm, home);
    }

    /** As sendToKitchen, with "send later" after the given delay in minutes. */
    private void sendToKitchenLater(String minutes) {
        Activity home = d.current;
        d.click(R.id.btn_functions);
        Activity confirm = d.follow(DineInOrderConfirmActivity.class);
        keys(minutes);
        d.click(R.id.btnSendKitchenLater);
        d.runServices();
        d.returnResult(confirm, home);
    }

    private void keys(String digits) {
        int[] ids = {R.id.keyzero, R.id.keyone, R.id.keytwo, R.id.keythree, R.id.keyfour, R.id.keyfive,
                R.id.keysix, R.id.key_seven, R.id.key_eight, R.id.key_nine};
        for (char c : digits.toCharArray()) {
            d.click(c == '.' ? R.id.keyPeriodSymbol : ids[c - '0']);
        }
    }

    // ---- driver bits ----

    static void dump() {
        for (View root : AppDriver.windows()) {
            System.out.println("WINDOW " + root.getContext());
            dump(root, "  ");
        }
    }

    static void dump(View v, String indent) {
        String id = v.getId() > 0 ? safeName(v) : "";
        String text = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        System.out.println(indent + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + text);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }

    static String safeName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return String.valueOf(v.getId());
        }
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V view(int id) {
        return (V) d.view(id);
    }

    /** Taps the split screen's "add a split" tile. */
    private void addSplit() {
        for (View root : AppDriver.windows()) {
            List<View> tiles = new ArrayList<>();
            find(root, R.id.parentLinearLayout, tiles);
            for (View tile : tiles) {
                if (tile.isShown() && holds(tile, "+")) {
                    tile.performClick();
                    d.idle();
                    return;
                }
            }
        }
        throw new AssertionError("no tile to add a split");
    }

    /** The stored table with this name. */
    private AllTable table(String name) {
        for (AllTable table : d.db().getAllTableDao().loadAll()) {
            if (name.equals(table.getTableName())) {
                return table;
            }
        }
        throw new AssertionError("no table " + name);
    }

    private String dialogMessage() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        return message.getText().toString();
    }

    /**
     * Drops one table onto another in the merge view: the grid's drag helper gets the move and the
     * drop, as ItemTouchHelper reports a finished drag (the gesture itself is the framework's).
     */
    private void drag(String from, String to) {
        RecyclerView grid = list(R.id.recycleViewTableList);
        RecyclerView.ViewHolder source = grid.getChildViewHolder(rowOf(grid, from));
        RecyclerView.ViewHolder target = grid.getChildViewHolder(rowOf(grid, to));
        try {
            com.telnoria.mpos.view.fragment.AllTableFragment tables = androidx.fragment.app.FragmentManager.findFragment(grid);
            java.lang.reflect.Field field = androidx.recyclerview.widget.ItemTouchHelper.class.getDeclaredField("mCallback");
            field.setAccessible(true);
            androidx.recyclerview.widget.ItemTouchHelper.Callback callback = (androidx.recyclerview.widget.ItemTouchHelper.Callback) field.get(tables.getHelper());
            callback.onMove(grid, source, target);
            callback.clearView(grid, source);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        d.idle();
    }

    private static View rowOf(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holds(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Taps the row showing this text, once the list (filled in the background, scrolled on as a user does) shows it. */
    private void clickRow(int recyclerId, String text) {
        waitFor(() -> {
            if (rowTexts(recyclerId).contains(text)) {
                return true;
            }
            list(recyclerId).scrollBy(list(recyclerId).getWidth() / 2, 0);
            return false;
        });
        RecyclerView list = list(recyclerId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (holds(row, text)) {
                row.performClick();
                d.idle();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + rowTexts(recyclerId));
    }

    private void waitFor(java.util.function.BooleanSupplier condition) {
        try {
            d.idleUntil(condition);
        } catch (AssertionError timedOut) {
            dump();
            throw timedOut;
        }
    }

    /** The shown list with this id that has an adapter (a layout may hold an empty namesake). */
    private RecyclerView list(int recyclerId) {
        List<View> roots = AppDriver.windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            List<View> found = new ArrayList<>();
            find(roots.get(i), recyclerId, found);
            for (View view : found) {
                if (view instanceof RecyclerView && view.isShown() && ((RecyclerView) view).getAdapter() != null) {
                    return (RecyclerView) view;
                }
            }
        }
        throw new AssertionError("no list " + d.app.getResources().getResourceEntryName(recyclerId));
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

    /** Whether a button's text stands out at least 4.5:1 from the tint its state gives its background. */
    private static boolean readsOnItsTint(TextView button) {
        return androidx.core.graphics.ColorUtils.calculateContrast(button.getCurrentTextColor(),
                button.getBackgroundTintList().getColorForState(button.getDrawableState(), 0)) >= 4.5;
    }

    private List<String> rowTexts(int recyclerId) {
        RecyclerView list = list(recyclerId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            collect(list.getChildAt(i), texts);
        }
        return texts;
    }

    private static boolean holds(View view, String text) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts.contains(text);
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private List<TableItemDetails> items(long tableAutoId) {
        return d.db().getTableItemDetailsDao().queryBuilder()
                .where(TableItemDetailsDao.Properties.TableAutoID.eq(tableAutoId)).list();
    }

    /** Waits for the printer stand-in to hold this many tickets and returns them. */
    private List<EscPosPrinter.Ticket> tickets(int count) throws InterruptedException {
        List<EscPosPrinter.Ticket> tickets = printer.awaitTickets(count, 10000);
        assertEquals(count, tickets.size());
        return tickets;
    }

    /**
     * Whether the ticket shows this row. The printers get every row as a picture (30 characters,
     * 35 px), so the row is drawn the same way and looked for among the ticket's raster rows (the
     * last byte of each band carries the printer's separator).
     */
    private boolean shows(EscPosPrinter.Ticket ticket, String[] text, int[] width, int[] align) {
        return shows(ticket, 30, 35, false, text, width, align);
    }

    /** The same for a row of another size: characters a line, pixel size and weight. */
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

    /** A kitchen ticket's item row: quantity and name. */
    private boolean showsItem(EscPosPrinter.Ticket ticket, String qty, String name) {
        return shows(ticket, new String[]{qty, name, ""}, new int[]{20, 60, 20}, new int[]{0, 0, 2});
    }

    /**
     * The outlet's table layout (made with the table designer): the seeded table is named
     * T1 and a second one, T2, stands next to it in the same zone.
     */
    private void layTables() {
        DaoSession session = d.db();
        AllTable first = session.getAllTableDao().loadAll().get(0);
        first.setTableName("T1");
        session.getAllTableDao().update(first);
        AllTable second = new AllTable();
        second.setTableName("T2");
        second.setTableStatus(0);
        second.setImageName(first.getImageName());
        second.setPosition(1);
        second.setCreateDate(first.getCreateDate());
        second.setAccessStatus(false);
        second.setActiveStatus(true);
        second.setZone(first.getZone());
        session.getAllTableDao().insert(second);
        com.telnoria.mpos.dao.ZoneMaster terrace = new com.telnoria.mpos.dao.ZoneMaster();
        terrace.zoneName = "Terrace";
        terrace.zoneAName = "Terrace";
        terrace.setActiveStatus(true);
        long zone = session.getZoneMasterDao().insert(terrace);
        AllTable third = new AllTable();
        third.setTableName("T3");
        third.setTableStatus(0);
        third.setImageName(first.getImageName());
        third.setPosition(0);
        third.setCreateDate(first.getCreateDate());
        third.setAccessStatus(false);
        third.setActiveStatus(true);
        third.setZone((int) zone);
        session.getAllTableDao().insert(third);
    }
}
