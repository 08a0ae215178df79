/*
 * Robolectric tests that drive the app through its screens with an AppDriver, then check what
 * those screens stored in the database, preferences or cloud database. Most tests first pass
 * through openTile, which launches the app, registers the trial, opens the Functions screen, taps
 * a tile and types the manager's code; configurationTilesSetTheAppOptions takes the same route by
 * hand so it can try a wrong code first. The field d holds the running driver, and every helper
 * reads views, the database and preferences through it. The private helpers find shown text across
 * all open windows and lay out RecyclerView rows so they can be clicked. They also pick drop-down
 * entries and read field errors, toasts and started services.
 */
package com.telnoria.mpos.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.telnoria.mpos.R;
import com.telnoria.mpos.dao.AllTable;
import com.telnoria.mpos.dao.CustomMenuDetails;
import com.telnoria.mpos.dao.CustomMenuSummary;
import com.telnoria.mpos.dao.Group1Dao;
import com.telnoria.mpos.dao.Group2;
import com.telnoria.mpos.dao.Group2Dao;
import com.telnoria.mpos.dao.ItemPrinterLinkDao;
import com.telnoria.mpos.dao.MenuItemDao;
import com.telnoria.mpos.dao.OrderSourceMasterDao;
import com.telnoria.mpos.dao.Payment;
import com.telnoria.mpos.dao.PaymentDao;
import com.telnoria.mpos.dao.PrinterMaster;
import com.telnoria.mpos.dao.PrinterMasterDao;
import com.telnoria.mpos.dao.SubItemDao;
import com.telnoria.mpos.dao.TranTypeMasterDao;
import com.telnoria.mpos.dao.User;
import com.telnoria.mpos.dao.UserDao;
import com.telnoria.mpos.dao.ZoneMaster;
import com.telnoria.mpos.dao.ZoneMasterDao;
import com.telnoria.mpos.summaryReport.FirebaseService;
import com.telnoria.mpos.view.activity.ConfigureActivity;
import com.telnoria.mpos.view.activity.CustomMenuConfigurationActivity;
import com.telnoria.mpos.view.activity.MenuCreationActivity;
import com.telnoria.mpos.view.activity.PosFunctionActivity;
import com.telnoria.mpos.view.activity.PosMasterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/**
 * The login screen's functions, each opened with the manager's code: master data, printers,
 * the table and zone designer, the custom POS menu and the configuration tiles.
 */
@RunWith(RobolectricTestRunner.class)
public class MasterJobsTest {

    /**
     * Replaced by a fresh driver at the start of each test, in openTile or inline, so helpers only
     * work once a test has set it.
     */
    private AppDriver d;

    /**
     * Covers the User, Payment, Modifiers, Transaction Type and Item masters of the
     * master-creation screen, each opened by its tab text and its row 0, which gives a blank form.
     */
    @Test
    public void userAndPaymentMastersAreCreated() {
        openTile(R.string.masterCreation);
        d.follow(PosMasterActivity.class);
        clickText("User");
        clickItem(inFragment(R.id.master_list), 0);
        d.type(R.id.item_ar_name, "nora");
        d.click(R.id.button_save);
        // Only the Arabic name is filled, so the save is refused and the English name field
        // carries the invalid-input error.
        assertEquals(d.app.getString(R.string.hmd_invalid_input), error(R.id.item_en_name));

        d.type(R.id.item_en_name, "Nora Night");
        d.type(R.id.third_name, "5555");
        d.type(R.id.forth_name, "9");
        d.click(R.id.selection_spinner);
        // The first drop-down entry is the one expected to give designation ID 1, as checked
        // below.
        pick(R.id.dropdownlistview, 0);
        d.click(R.id.button_save);
        // The user is found by the code typed into third_name, so the lookup depends on no other
        // user sharing "5555".
        User user = d.db().getUserDao().queryBuilder().where(UserDao.Properties.Password.eq("5555")).unique();
        assertEquals("Nora Night", user.getName());
        assertEquals(1, (int) user.getDesignationID());
        // reopened, the user's code is masked as on the login screen
        clickText("Nora Night");
        assertTrue(d.<TextView>view(R.id.third_name).getTransformationMethod() instanceof PasswordTransformationMethod);
        d.click(R.id.button_cancel);
        // the new user goes to the cloud database
        Intent upload = startedService(FirebaseService.class);
        assertEquals("6", upload.getAction());
        // The captured intent is run in place, so the upload reaches the in-test cloud database
        // and the User/<id> node can be read back.
        Robolectric.buildIntentService(FirebaseService.class, upload).create().handleIntent();
        assertTrue(FirebaseDatabase.getInstance().getReference("User").child(user.getId().toString()).getValue().contains("Nora Night"));

        clickText("Payment");
        clickItem(inFragment(R.id.master_list), 0);
        d.type(R.id.item_en_name, "Voucher");
        d.type(R.id.item_ar_name, "voucher");
        // Ticking ot_status before Save is what makes the stored payment a card type.
        d.click(R.id.ot_status);
        d.click(R.id.button_save);
        Payment payment = d.db().getPaymentDao().queryBuilder().where(PaymentDao.Properties.PaymentName.eq("Voucher")).unique();
        assertTrue(payment.getIsCardType());

        // a new modifier and a new transaction type keep their English and Arabic names
        clickText("Modifiers");
        clickItem(inFragment(R.id.master_list), 0);
        d.type(R.id.item_en_name, "Ketchup");
        d.type(R.id.item_ar_name, "ketshab");
        d.click(R.id.button_save);
        assertEquals("ketshab", d.db().getSubItemDao().queryBuilder().where(SubItemDao.Properties.SubitemEname.eq("Ketchup")).unique().getSubitemAname());
        clickText("Transaction Type");
        clickItem(inFragment(R.id.master_list), 0);
        d.type(R.id.item_en_name, "Drive Thru");
        d.type(R.id.item_ar_name, "drive");
        d.click(R.id.button_save);
        assertEquals("drive", d.db().getTranTypeMasterDao().queryBuilder().where(TranTypeMasterDao.Properties.TranTypeName.eq("Drive Thru")).unique().getTranTypeAName());

        // with concepts on, a new sub-group is put under a group picked from all groups
        d.prefs().edit().putBoolean("concept_enabled", true).commit();
        clickText("Item");
        clickText("Food");
        clickItem(inFragment(R.id.subgroup_list), 0);
        d.click(R.id.group_selection);
        // Entry 1 of the group list is the one expected to be the "Drinks" group, which the last
        // assertion checks through the sub-group's group1id.
        pick(R.id.dropdownlistview, 1);
        d.type(R.id.group_en_name, "Juices");
        d.type(R.id.group_ar_name, "juice");
        d.click(R.id.button_save);
        Group2 juices = d.db().getGroup2Dao().queryBuilder().where(Group2Dao.Properties.Group2Ename.eq("Juices")).unique();
        assertEquals("juice", juices.getGroup2Aname());
        assertEquals("Drinks", d.db().getGroup1Dao().queryBuilder().where(Group1Dao.Properties.Group1id.eq(juices.getGroup1id())).unique().getGroup1Ename());
    }

    /**
     * Builds a printer and checks both its validation and what it stores. It then links a backup
     * printer and creates and edits a menu item that prints to it.
     */
    @Test
    public void kitchenPrinterIsConfigured() {
        openTile(R.string.masterCreation);
        d.follow(PosMasterActivity.class);
        clickText("Kitchen Printer");
        clickItem(inFragment(R.id.master_list), 0);
        d.type(R.id.txtPrinterName, "Grill");
        d.click(R.id.rbExternalPrinter);
        d.click(R.id.rbIpPrinter);
        // The last octet is above 255, so Save shows the invalid-IP alert. After OK the form keeps
        // its other fields and only the address is retyped.
        d.type(R.id.txtIpPrinter, "127.0.0.300");
        d.type(R.id.txtBillCount, "2");
        d.click(R.id.btnSave);
        assertEquals(d.app.getString(R.string.invalidIpAddressFormat), d.text(R.id.alert_message));
        d.click(R.id.appAlertOk);

        d.type(R.id.txtIpPrinter, "127.0.0.3");
        d.click(R.id.rbFooterMsgOptionYes);
        d.type(R.id.txtFooterMsgPath, "Visit us @ City Mall");
        d.click(R.id.chkActive);
        d.click(R.id.btnSave);
        PrinterMaster printer = d.db().getPrinterMasterDao().queryBuilder()
                .where(PrinterMasterDao.Properties.PrinterName.eq("Grill")).unique();
        // Choosing an external printer over IP is expected to store type 112; the print count
        // comes from txtBillCount.
        assertEquals(112, (int) printer.getPrinterType());
        assertEquals("127.0.0.3", printer.getPrinterConfig());
        assertEquals(2, (int) printer.getPrintCount());
        assertFalse(printer.getIsBackupPrinter());
        // reopened, the printer shows its whole footer message, '@' included
        clickItem(inFragment(R.id.master_list), 1);
        assertEquals("Visit us @ City Mall", d.text(R.id.txtFooterMsgPath));
        // its backup, picked from the other printers, is stored once however often Save is pressed
        PrinterMaster bar = new PrinterMaster();
        bar.setPrinterName("Bar");
        bar.setPrinterType(112);
        bar.setIsBackupPrinter(false);
        bar.setActiveStatus(true);
        d.db().getPrinterMasterDao().insert(bar);
        d.click(R.id.rbBackupPrinter);
        d.click(R.id.dropDownPrinterName);
        pick(R.id.dropdownlistview, 1);
        // Save is pressed twice on purpose; the count below must stay 1, so a repeated save may
        // not add a second backup row.
        d.click(R.id.btnSave);
        d.click(R.id.btnSave);
        assertEquals(1, d.db().getPrinterMasterDao().queryBuilder().where(PrinterMasterDao.Properties.IsBackupPrinter.eq(true)).count());
        d.click(R.id.btn_close);

        // a new item is saved with the kitchen printer chosen for it, and the dialog closes
        clickText("Item");
        clickText("Food");
        // Sub-group row 1 is opened, then row 0 of its item list gives a blank item form.
        clickItem(inFragment(R.id.subgroup_list), 1);
        clickItem(inFragment(R.id.item_list), 0);
        d.type(R.id.group_en_name, "Club Sandwich");
        d.type(R.id.group_ar_name, "club");
        d.type(R.id.sales_rate, "2");
        d.type(R.id.tax, "0");
        // The printer list opens; its first entry is picked and confirmed with OK. The alert_ok
        // after Save answers the save message.
        d.click(R.id.btnAddPrinter);
        pick(R.id.dropdownlistview, 0);
        d.click(R.id.alert_ok);
        d.click(R.id.button_save);
        d.click(R.id.alert_ok);
        int club = d.db().getMenuItemDao().queryBuilder().where(MenuItemDao.Properties.ItemEname.eq("Club Sandwich")).unique().getItemid();
        assertEquals(1, d.db().getItemPrinterLinkDao().queryBuilder().where(ItemPrinterLinkDao.Properties.ItemCode.eq(club)).count());
        // Once saved, no open window may still hold the item form's sales_rate field.
        AppDriver.windows().forEach(window -> assertEquals(null, window.findViewById(R.id.sales_rate)));

        // edited, a lone "." as shelf life is refused; a new Arabic name alone and the discount tick are kept
        row(inFragment(R.id.item_list), 1).performLongClick();
        d.idle();
        d.type(R.id.group_ar_name, "club sandwich");
        d.click(R.id.discount_status);
        // Shelf life "." is refused: the alert after Save is dismissed and then the field's error
        // is read. Typing "2" lets the same edit through.
        d.type(R.id.shelf_life, ".");
        d.click(R.id.button_save);
        d.click(R.id.alert_ok);
        assertEquals(d.app.getString(R.string.hmd_invalid_input), error(R.id.shelf_life));
        d.type(R.id.shelf_life, "2");
        d.click(R.id.button_save);
        d.click(R.id.alert_ok);
        com.telnoria.mpos.dao.MenuItem edited = d.db().getMenuItemDao().queryBuilder().where(MenuItemDao.Properties.Itemid.eq(club)).unique();
        assertEquals("club sandwich", edited.getItemAname());
        assertTrue(edited.getDiscountStatus());
    }

    /**
     * Drives the zone and table designer: zone validation and editing, table creation, slot moves
     * by drag, and Clear All.
     */
    @Test
    public void zoneAndTableAreDesigned() throws Exception {
        openTile(R.string.tablecreation);
        d.follow(MenuCreationActivity.class);
        // Saving a zone without a name gives a toast, not a field error.
        d.click(R.id.btnZoneSave);
        assertEquals(d.app.getString(R.string.zoneNameValidateMsg), toast());

        d.type(R.id.zone_name, "Terrace");
        d.type(R.id.zone_arabic_name, "terrace");
        d.click(R.id.btnZoneSave);
        ZoneMaster zone = d.db().getZoneMasterDao().queryBuilder().where(ZoneMasterDao.Properties.ZoneName.eq("Terrace")).unique();
        RecyclerView zones = d.view(R.id.recycleViewZone);
        assertTrue(zone.getActiveStatus());
        // The new zone is taken to be the last row of the zone list; opening it fills the form
        // back in.
        clickItem(zones, zones.getAdapter().getItemCount() - 1);
        assertEquals("terrace", d.text(R.id.zone_arabic_name));
        // the zone's Arabic name edited and saved is stored
        d.type(R.id.zone_arabic_name, "terrace 2");
        d.click(R.id.btnZoneSave);
        assertEquals("terrace 2", d.db().getZoneMasterDao().load(zone.getId()).getZoneAName());
        // A table needs a grid slot, a name and a picture, in this order, before Save. The same
        // steps are in newTable.
        clickItem(d.view(R.id.recycleViewCustomTable), 0);
        d.type(R.id.txtTableName, "T-Terrace-1");
        clickItem(d.view(R.id.recycleViewTables), 0);
        d.click(R.id.btnSave);
        d.click(R.id.alert_ok);
        // queryRaw takes the WHERE clause of the table's SQL, so this reads every stored table of
        // this name.
        List<AllTable> tables = d.db().getAllTableDao().queryRaw("where TABLE_NAME = ?", "T-Terrace-1");
        assertEquals(1, tables.size());
        assertEquals(zone.getId().intValue(), (int) tables.get(0).getZone());
        // the picker's first picture: the first of the device's EmptyChair pictures, as the folder lists them
        assertEquals(new File(Environment.getExternalStorageDirectory(), "TelnoriaPOS/EmptyChair").list()[0],
                tables.get(0).getImageName());

        // two new tables swapped by dragging one onto the other are saved in each other's slot
        newTable(1, "T-Terrace-2");
        newTable(2, "T-Terrace-3");
        // Swapping slots 1 and 2 before Save means T-Terrace-2 is stored at 2 and T-Terrace-3 at
        // 1.
        dragTable(1, 2);
        d.click(R.id.btnSave);
        d.click(R.id.alert_ok);
        assertEquals(2, (int) storedTable("T-Terrace-2").getPosition());
        assertEquals(1, (int) storedTable("T-Terrace-3").getPosition());
        // a table of a saved batch moved afterwards is saved in its new slot
        dragTable(0, 3);
        d.click(R.id.btnSave);
        d.click(R.id.alert_ok);
        assertEquals(3, (int) storedTable("T-Terrace-1").getPosition());
        // two stored tables, each moved already, then swapped: each is saved in the other's slot
        dragTable(1, 4);
        dragTable(2, 5);
        dragTable(4, 5);
        d.click(R.id.btnSave);
        d.click(R.id.alert_ok);
        assertEquals(5, (int) storedTable("T-Terrace-3").getPosition());
        assertEquals(4, (int) storedTable("T-Terrace-2").getPosition());
        // Clear All drops the unsaved changes too: a later Save brings no table back
        dragTable(3, 6);
        newTable(0, "T-Terrace-4");
        d.click(R.id.btnClearAll);
        d.click(R.id.alert_ok);
        d.click(R.id.btnSave);
        d.click(R.id.alert_ok);
        assertEquals(0, d.db().getAllTableDao().queryRaw("where ZONE = ? and ACTIVE_STATUS = 1", zone.getId().toString()).size());
    }

    /** A device without the EmptyChair table pictures (nothing in the app writes them): the designer still opens. */
    @Test
    public void tableDesignerOpensWithoutTablePictures() {
        // The pictures folder is renamed away so the designer opens without it; the rename is
        // asserted so the test stops if the folder is not there.
        File pictures = new File(Environment.getExternalStorageDirectory(), "TelnoriaPOS/EmptyChair");
        File away = new File(pictures.getParentFile(), "EmptyChair.gone");
        assertTrue(pictures.renameTo(away));
        try {
            openTile(R.string.tablecreation);
            d.follow(MenuCreationActivity.class);
            assertTrue(d.view(R.id.recycleViewZone).isShown());
        } finally {
            // Renamed back in finally so later tests, such as zoneAndTableAreDesigned, find the
            // pictures again.
            away.renameTo(pictures);
        }
    }

    /**
     * Fills one grid slot with a new table: the slot, the typed name, then the first picture of
     * the picker.
     */
    private void newTable(int slot, String name) {
        clickItem(d.view(R.id.recycleViewCustomTable), slot);
        d.type(R.id.txtTableName, name);
        clickItem(d.view(R.id.recycleViewTables), 0);
    }

    /**
     * get(0) throws when no table has this name, which fails the test at that point.
     */
    private AllTable storedTable(String name) {
        return d.db().getAllTableDao().queryRaw("where TABLE_NAME = ?", name).get(0);
    }

    /**
     * Drops the table in one slot of the designer's grid onto another: the grid's drag helper gets
     * the move and the drop, as ItemTouchHelper reports a finished drag.
     */
    private void dragTable(int from, int to) {
        // ItemTouchHelper attaches itself to the grid as an item decoration, so the decorations
        // are searched for it. Its callback has no getter and is read from the private mCallback
        // field by reflection.
        RecyclerView grid = d.view(R.id.recycleViewCustomTable);
        for (int i = 0; i < grid.getItemDecorationCount(); i++) {
            if (grid.getItemDecorationAt(i) instanceof androidx.recyclerview.widget.ItemTouchHelper) {
                try {
                    java.lang.reflect.Field field = androidx.recyclerview.widget.ItemTouchHelper.class.getDeclaredField("mCallback");
                    field.setAccessible(true);
                    androidx.recyclerview.widget.ItemTouchHelper.Callback callback = (androidx.recyclerview.widget.ItemTouchHelper.Callback) field.get(grid.getItemDecorationAt(i));
                    // row scrolls to and lays out both slots, so each has a view holder to pass to
                    // onMove. clearView then ends the drag as a finished gesture would.
                    RecyclerView.ViewHolder source = grid.getChildViewHolder(row(grid, from));
                    callback.onMove(grid, source, grid.getChildViewHolder(row(grid, to)));
                    callback.clearView(grid, source);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
                // idle lets any work posted by the callback run before the test clicks Save.
                d.idle();
                return;
            }
        }
        throw new AssertionError("no drag helper on the grid");
    }

    /**
     * The menu name is required: with only the Arabic name filled, Save sets the enter-menu-name
     * error on menu_name.
     */
    @Test
    public void customMenuScreenIsArranged() {
        openTile(R.string.menuPosScreen);
        d.follow(CustomMenuConfigurationActivity.class);
        d.type(R.id.menu_arabic_name, "lunch");
        d.click(R.id.bttn_save);
        assertEquals(d.app.getString(R.string.enter_menu_name), error(R.id.menu_name));

        d.type(R.id.menu_name, "Lunch");
        d.click(R.id.active_status);
        d.click(R.id.bttn_save);
        CustomMenuSummary summary = d.db().getCustomMenuSummaryDao().loadAll().get(0);
        assertEquals("Lunch", summary.getSummaryName());
        // Slot 2 is used, so the stored detail must link the summary's ID, item 101 and position
        // 2.
        placeCheeseSandwich(2);
        CustomMenuDetails detail = d.db().getCustomMenuDetailsDao().loadAll().get(0);
        assertEquals(summary.getId().intValue(), (int) detail.getSummaryID());
        assertEquals(101, (int) detail.getItemID());
        assertEquals(2, (int) detail.getPosition());
    }

    /**
     * Same as customMenuScreenIsArranged but with slot 0, the first position, checked both in
     * storage and after the screen is rebuilt.
     */
    @Test
    public void customMenuItemInTheFirstSlotShowsAgain() {
        openTile(R.string.menuPosScreen);
        d.follow(CustomMenuConfigurationActivity.class);
        d.type(R.id.menu_name, "Lunch");
        d.type(R.id.menu_arabic_name, "lunch");
        d.click(R.id.bttn_save);
        placeCheeseSandwich(0);
        assertEquals(0, (int) d.db().getCustomMenuDetailsDao().loadAll().get(0).getPosition());
        // reopened, the menu shows the item in its first slot
        d.current.recreate();
        d.idle();
        assertTrue(findText(row(inFragment(R.id.custom_menu_config_list), 0), "Cheese Sandwich") != null);
    }

    /** Transaction Group Link: the trans-type pick list, open when the screen is recreated, comes back. */
    @Test
    public void transTypePickListSurvivesRecreate() {
        // The pick list's entry count is taken before recreate and compared with the dialog found
        // afterwards.
        openTile(R.string.masterCreation);
        d.follow(PosMasterActivity.class);
        clickText("Transaction Group Link");
        d.click(R.id.selection_spinner);
        int count = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount();
        d.current.recreate();
        d.idle();
        android.app.AlertDialog restored = null;
        // The last AlertDialog that is still showing is kept; if none is showing, restored stays
        // null and the assertion line throws, failing the test.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof android.app.AlertDialog && dialog.isShowing()) restored = (android.app.AlertDialog) dialog;
        }
        assertEquals(count, restored.getListView().getCount());
    }

    /**
     * Opens the configuration tiles; a wrong code first gives the invalid-authentication alert,
     * and then the manager's code opens ConfigureActivity.
     */
    @Test
    public void configurationTilesSetTheAppOptions() {
        d = new AppDriver().launch();
        d.registerTrial();
        functions();
        clickText(d.app.getString(R.string.posConfiguration));
        authorize("9999");
        assertEquals(d.app.getString(R.string.invalid_authentication), d.text(R.id.alert_message));
        d.click(R.id.alert_ok);
        clickText(d.app.getString(R.string.posConfiguration));
        authorize(AppDriver.MANAGER);
        d.follow(ConfigureActivity.class);

        clickText(d.app.getString(R.string.appauthentication));
        d.click(R.id.rb_withusername);
        // Each option tile is left with txt_exit_back before the next one is opened from the same
        // screen.
        d.click(R.id.txt_exit_back);
        clickText(d.app.getString(R.string.card_reader));
        d.click(R.id.rbOptionEnable);
        d.click(R.id.txt_exit_back);
        clickText(d.app.getString(R.string.hmd_delivery));
        d.click(R.id.dropDownOrderSource);
        pick(R.id.dropdownlistview, 1);
        // The three picks must have reached preferences: the login-with-username flag, the card
        // reader flag, and the order source ID.
        assertTrue(d.prefs().getBoolean("setting_user_name", false));
        assertTrue(d.prefs().getBoolean("msr_reader", false));
        // -1 is the default when nothing was stored; the drop-down's shown text must equal the
        // name of the order source with the stored ID.
        int source = d.prefs().getInt("DELIVERY_PREF", -1);
        assertEquals(d.text(R.id.dropDownOrderSource), d.db().getOrderSourceMasterDao().queryBuilder()
                .where(OrderSourceMasterDao.Properties.OrderSourceTypeID.eq(source)).unique().getOrderSourceTypeName());
    }

    /** Launcher → trial registration → Functions → the tile → the manager's code. */
    private void openTile(int tile) {
        // A new driver each call, so the field d points at a freshly launched app.
        d = new AppDriver().launch();
        d.registerTrial();
        functions();
        clickText(d.app.getString(tile));
        authorize(AppDriver.MANAGER);
    }

    /**
     * The manager's code goes into the login screen's password field before the Functions button
     * is pressed.
     */
    private void functions() {
        d.type(R.id.password, AppDriver.MANAGER);
        d.click(R.id.functions);
        d.follow(PosFunctionActivity.class);
    }

    /** The first custom menu: Cheese Sandwich, found by search, saved in the given slot. */
    private void placeCheeseSandwich(int slot) {
        // The first custom menu is opened, then the slot, then a search for "Cheese" whose first
        // result is chosen.
        clickItem(d.view(R.id.custom_menu_list), 0);
        clickItem(inFragment(R.id.custom_menu_config_list), slot);
        d.click(R.id.search_button);
        d.type(R.id.search_src_text, "Cheese");
        clickItem(d.view(R.id.menu_items), 0);
        // Save is looked up under fragment_container rather than through d.click, so the button
        // inside the fragment is the one pressed; OK then answers the saved message.
        d.current.findViewById(R.id.fragment_container).findViewById(R.id.bttn_save).performClick();
        d.idle();
        d.click(R.id.alert_ok);
    }

    /** The code dialog (UserAuthenticationDialog): the code and OK. */
    private void authorize(String code) {
        d.type(R.id.etMisc, code);
        d.click(R.id.bttn_key_ok);
    }

    /** A list of the fragment shown in the screen's fragment_container. */
    private RecyclerView inFragment(int id) {
        // Looks the id up only under fragment_container, so a view with the same id elsewhere on
        // the screen is not returned.
        return d.current.findViewById(R.id.fragment_container).findViewById(id);
    }

    /**
     * null when the field has no error, so comparing it with an expected message fails as an
     * assertion, not a null pointer.
     */
    private String error(int id) {
        CharSequence error = d.<TextView>view(id).getError();
        return error == null ? null : error.toString();
    }

    private static String toast() {
        // The latest toast is expected to carry a custom view with a TextView of id R.id.text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    /** Clicks the shown text (a tile, a tab) in the topmost window that shows it, or the row of the list holding it. */
    private void clickText(String text) {
        // Windows are searched from the last, the topmost, down. In each window a plain tree
        // search comes first, then every row of each shown RecyclerView, laid out by row, so rows
        // not drawn yet can match.
        List<View> roots = AppDriver.windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = findText(roots.get(i), text);
            for (RecyclerView list : recyclers(roots.get(i))) {
                // The loop condition stops as soon as a match is found, and a match from one list
                // makes the later lists skip their rows.
                for (int position = 0; found == null && position < list.getAdapter().getItemCount(); position++) {
                    View row = row(list, position);
                    found = row == null ? null : findText(row, text);
                }
            }
            // From the match, the walk goes up the parents. A row of an AdapterView gets an item
            // click at its own position; otherwise the first view with a click listener is
            // clicked. For example, a tile's TextView without a listener passes the click to its
            // row.
            for (View v = found; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) v.getParent();
                    int position = list.getPositionForView(v);
                    list.performItemClick(v, position, list.getItemIdAtPosition(position));
                    d.idle();
                    return;
                }
                if (v.hasOnClickListeners()) {
                    v.performClick();
                    d.idle();
                    return;
                }
            }
        }
        // Reached only when no window holds the exact text under something that reacts to a click.
        throw new AssertionError("no shown text that listens: " + text);
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given one. A view that is not
     * shown stops the search of its subtree, so hidden screens never match.
     */
    private static View findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Collects every shown RecyclerView, nested ones included; a hidden parent ends the descent.
     */
    private static List<RecyclerView> recyclers(View view) {
        List<RecyclerView> found = new java.util.ArrayList<>();
        if (view.isShown() && view instanceof RecyclerView) {
            found.add((RecyclerView) view);
        }
        for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(recyclers(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    /** The row at this position of a list, scrolled to and laid out as the screen draws it. */
    private static View row(RecyclerView list, int position) {
        // The list is scrolled, measured at its exact size and laid out so the holder for the
        // position exists. A list with no size yet gets 1280 by 800.
        list.scrollToPosition(position);
        // a list that was just made visible has no size yet: it gets the screen's
        int width = list.getWidth() > 0 ? list.getWidth() : 1280;
        int height = list.getHeight() > 0 ? list.getHeight() : 800;
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + height);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // null when no holder is bound at this position, for example past the end of the adapter.
        return holder == null ? null : holder.itemView;
    }

    /** Clicks the row at this position of a list (the first view in it that listens). */
    private void clickItem(RecyclerView list, int position) {
        // A null row reaches clickable as null and ends in the assertion error below.
        View target = clickable(row(list, position));
        if (target == null) {
            throw new AssertionError("nothing listens to row " + position);
        }
        target.performClick();
        d.idle();
    }

    /**
     * Returns the view itself when it has click listeners, otherwise the first such descendant in
     * child order, searched depth-first.
     */
    private static View clickable(View view) {
        if (view == null || view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Picks the entry at this position of a shown drop-down list. */
    private void pick(int listId, int position) {
        AdapterView<?> list = d.view(listId);
        // performItemClick needs a row view, so one is built from the adapter for the position;
        // its ID is the adapter's ID for that position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
        d.idle();
    }

    /** The last started service of this class (the ones started before it are passed over). */
    private Intent startedService(Class<?> type) {
        Intent last = null;
        // getNextStartedService removes each intent it returns, so this empties the queue: a later
        // call sees only services started after this one.
        for (Intent next = shadowOf(d.app).getNextStartedService(); next != null; next = shadowOf(d.app).getNextStartedService()) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                last = next;
            }
        }
        if (last == null) {
            throw new AssertionError("no " + type.getSimpleName() + " started");
        }
        return last;
    }
}
