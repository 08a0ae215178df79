package com.telnoria.mpos.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telnoria.mpos.dao.AllTable;
import com.telnoria.mpos.dao.Cart;
import com.telnoria.mpos.dao.CartItem;
import com.telnoria.mpos.dao.CartItemModifier;
import com.telnoria.mpos.dao.CourseMaster;
import com.telnoria.mpos.dao.DaoSession;
import com.telnoria.mpos.dao.ItemPunchLog;
import com.telnoria.mpos.dao.MenuItem;
import com.telnoria.mpos.dao.RoundUpDetail;
import com.telnoria.mpos.dao.TableDiscountDetail;
import com.telnoria.mpos.dao.TableItemDetails;
import com.telnoria.mpos.dao.TableSubItemDetails;
import com.telnoria.mpos.dao.TableSum;
import com.telnoria.mpos.dao.VoidItems;
import com.telnoria.mpos.interfaces.CartType;
import com.telnoria.mpos.jobs.AppDriver;
import com.telnoria.mpos.view.fragment.POSDiscountDialog.DiscountType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * The cart rules that sales rest on, through the MposCartImpl the app's component injects, on the
 * database and master data (master.txt) the app stores after its trial registration. Each test calls
 * the cart the way the screen named in it does. Items of master.txt: 101 Cheese Sandwich 1.250,
 * 102 Chicken Burger 1.750, 201 Tea 0.500, 301 Burger Meal 2.500 (combo of 102 and 201 at 0);
 * modifier Extras/Cheese 0.250.
 */
@RunWith(RobolectricTestRunner.class)
public class CartRulesTest {
    private static final int DINE_IN = 1, TAKE_AWAY = 4, MANAGER = 1, CASHIER = 2;

    private AppDriver app;
    private MposCartImpl cart;

    @Before
    public void setUp() {
        app = new AppDriver().launch();
        app.registerTrial();
        cart = app.appObjects().mposCart;
        // Tea is taxed at 5 % (master maintenance stores the rate on the item)
        DaoSession db = app.db();
        MenuItem tea = cart.getMenuItem(201);
        tea.setTaxValue(5.0);
        db.getMenuItemDao().update(tea);
    }

    /** Item, modifier and combo lines as the order stores them (check print, StoreOrderDetail). */
    @Test
    public void itemModifierAndComboLines() {
        open(DINE_IN, seededTable());
        CartItem tea = add(201, 3);
        assertEquals(0.075, tea.taxAmt, 0);              // 0.025 a cup, rounded up, × 3
        addWithModifiers(101, 2, 2);
        addCombo(301);
        List<CartType> lines = cart.getCartTypeItems();
        // each item is followed by its modifiers; combo children follow their meal
        assertEquals(6, lines.size());
        assertTrue(lines.get(2) instanceof CartItemModifier);
        assertEquals(102, (int) ((CartItem) lines.get(4)).getItemCode());

        Long order = new StoreOrderDetail(app.app, cart).newCheckPrintOrder();
        TableItemDetails teaRow = row(order, 201, 0);
        assertEquals(1.5, teaRow.getGrossAmt(), 0);
        assertEquals(0.525, teaRow.getRateIncTax(), 0);
        assertEquals(1.575, teaRow.getItemAmtIncTax(), 0);
        assertEquals(1.575, teaRow.getNetAmt(), 0);
        TableSubItemDetails cheese = cart.getTableSubItemDetails(order).get(0);
        assertEquals(row(order, 101, 0).getId().intValue(), (int) cheese.getRowID());
        assertEquals(0.25, cheese.getSubItemPrice(), 0);
        assertEquals(2.0, cheese.getSubItemQty(), 0);
        assertEquals(2.5, row(order, 301, 0).getGrossAmt(), 0);
        assertEquals(301, (int) row(order, 102, 0).getComboMasterItem());
        assertEquals(0.0, row(order, 102, 0).getGrossAmt(), 0);
        assertEquals(3003, (int) cart.getTable(seededTable()).getTableStatus());
        // reopened, the tea line carries the tax of its three cups again
        reopen(order);
        assertEquals(0.075, line(201).taxAmt, 0);
    }

    /** Quantity keypad (CartFragment) and the modifier screen's quantity for a combo. */
    @Test
    public void quantityChangeRecountsTaxAndComboChildren() {
        open(TAKE_AWAY, -1);
        CartItem tea = add(201, 1);
        assertTrue(cart.updateItem(tea.getItemGuid(), 4, 0));
        CartItem stored = cart.getCartItem(tea.getItemGuid());
        assertEquals(4.0, stored.getItemQty(), 0);
        assertEquals(0.1, stored.taxAmt, 0);

        CartItem meal = addCombo(301);
        assertTrue(cart.updateItem(meal.getItemGuid(), 2, "", course()));
        for (CartItem child : cart.getComboItems(301 + meal.getItemGuid())) {
            assertEquals(2.0, child.getItemQty(), 0);
        }
        // an unknown line changes nothing
        assertFalse(cart.updateItem("no-such-line", 9, 0));
        assertEquals(4.0, cart.getCartItem(tea.getItemGuid()).getItemQty(), 0);
    }

    /** Void (CartFragment.handleDelete): an unsent line goes with its modifiers or combo children; a sent one stays flagged with its reason until the void is stored. */
    @Test
    public void voidOfUnsentAndSentLines() {
        open(DINE_IN, seededTable());
        CartItem sandwich = addWithModifiers(101, 1, 1);
        CartItem meal = addCombo(301);
        add(201, 2);
        voidLine(sandwich);
        voidLine(meal);
        assertNull(cart.getCartItem(sandwich.getItemGuid()));
        assertTrue(cart.getModifiers(sandwich.getItemGuid()).isEmpty());
        assertTrue(cart.getComboItems(301 + meal.getItemGuid()).isEmpty());
        assertEquals(1, cart.getCartItems().size());
        // each voided line is logged against the cashier, the modifier too
        List<String> logged = new ArrayList<>();
        for (ItemPunchLog log : app.db().getItemPunchLogDao().loadAll()) {
            logged.add(log.getItemName());
            assertEquals(MANAGER, (int) log.getVoidBy());
        }
        assertTrue(logged.containsAll(List.of("Cheese Sandwich", "Extras-Cheese", "Burger Meal")));

        // sent to the table and reopened, a voided line is only flagged, with its reason, until the void is stored
        cart.cart.grossAmt = 1.0;
        Long order = new StoreOrderDetail(app.app, cart).newCheckPrintOrder();
        reopen(order);
        CartItem sent = cart.getCartItems().get(0);
        assertTrue(cart.deleteItem(sent, sent.getChangeStatus() == 1, 2, sent.getComboItemStatus(), false));
        assertNull(cart.getCartItemDetails(cart.cart.cartID));
        cart.updateVoidItemDetail(cart.getCartItems());
        VoidItems voided = app.db().getVoidItemsDao().loadAll().get(0);
        assertEquals(2, (int) voided.getReasonID());
        assertEquals(201, (int) voided.getItemCode());
        assertTrue(cart.getTableItemDetail(order).isEmpty());
        // no line, no void
        assertFalse(cart.deleteItem(null, false, 0, 0, false));
    }

    /** Item and order discounts as POSDiscountDialog leaves them on the cart, and as the order stores them. */
    @Test
    public void itemAndOrderDiscounts() {
        open(DINE_IN, seededTable());
        CartItem tea = add(201, 2);                        // 1.000 + 0.050 tax
        add(101, 2);                                       // 2.500
        // 10 % off the tea (setItemDiscount), saved with the cart (saveDiscount)
        tea.setDiscountPercentage(10.0);
        cart.updateCartItem(tea);
        CartItem discounted = cart.getCartItem(tea.getItemGuid());
        assertEquals(0.105, discounted.getDiscountAmt(), 0);       // 10 % of price and tax
        assertEquals(0.045, discounted.getItemTaxAmount(), 0);     // tax on what is left: 5 % of 0.895
        assertEquals(0.94, discounted.getItemNetAmount(), 0);       // 1.000 - 0.105 + 0.045
        cart.cart.discountAmt = 0.105;
        cart.cart.setDiscountType(DiscountType.ITEM_DISCOUNT);
        cart.updatCart(cart.cart);
        // voiding the line takes its discount off the order
        cart.voidItemDiscountAmt(discounted);
        assertEquals(0.0, cart.cart.discountAmt, 0);

        // 10 % off the order: each item carries its share when the order is stored
        discounted.setDiscountPercentage(0.0);
        cart.updateCartItem(discounted);
        cart.cart.grossAmt = 3.55;
        cart.cart.discountPercentage = 10.0;
        cart.cart.setDiscountType(DiscountType.ORDER_DISCOUNT);
        assertEquals(0.355, cart.cart.getDiscountAmt(), 0);
        assertEquals(3.195, cart.cart.getOrderAmount(), 0);
        Long order = new StoreOrderDetail(app.app, cart).newCheckPrintOrder();
        assertEquals(0.105, row(order, 201, 0).getDiscAmt(), 0);
        assertEquals(0.045, row(order, 201, 0).getTaxAmount(), 0);  // 5 % of 1.000 - 0.105
        assertEquals(0.25, row(order, 101, 0).getDiscAmt(), 0);
        assertEquals(0.355, cart.getTableSumDetail(order).getDiscAmt(), 0);
        cart.updateTableDiscountDetail(order);
        TableDiscountDetail stored = cart.getTableDiscountDetail(order);
        assertEquals(0, (int) stored.getDiscountStatus());
        assertEquals(0.355, stored.getDiscountAmt(), 0);
        // a cart without a discount leaves the stored one alone
        cart.cart.setDiscountType(DiscountType.NO_DISCOUNT);
        cart.updateTableDiscountDetail(order);
        assertEquals(0.355, cart.getTableDiscountDetail(order).getDiscountAmt(), 0);
        // a discount changed after the order was stored is saved with its own status at the next check print
        reopen(order);
        cart.cart.setDiscountType(DiscountType.CARD_ORDER_DISCOUNT);
        new StoreOrderDetail(app.app, cart).pendingItemForCheckPrintOrder();
        assertEquals(1, (int) cart.getTableSumDetail(order).getDiscountStatus());
    }

    /** Round-up bands (CartFragment's cash key, Cart's payable amount) on a taxed order's total. */
    @Test
    public void roundUpToTheBand() {
        assertEquals(0.0, cart.getRoundUpAmt(12.3), 0);             // no bands: no round-up
        DaoSession db = app.db();
        db.getRoundUpDetailDao().insertInTx(new RoundUpDetail(null, 0.001, 0.25),
                new RoundUpDetail(null, 0.251, 0.5), new RoundUpDetail(null, 0.501, 1.0));
        assertEquals(0.2, cart.getRoundUpAmt(12.3), 0);
        assertEquals(0.05, cart.getRoundUpAmt(12.95), 0);
        assertEquals(0.0, cart.getRoundUpAmt(12.5), 0);
        assertEquals(0.0, cart.getRoundUpAmt(12.0), 0);

        open(TAKE_AWAY, -1);
        add(201, 5);                                       // 2.500 + 0.125 tax
        add(101, 1);
        cart.cart.grossAmt = 3.875;
        assertTrue(cart.cart.isRoundUpAmtEnable(cart.cart.grossAmt));
        cart.cart.setCalcRoundUpAmount(cart.cart.grossAmt);
        assertEquals(cart.getRoundUpAmt(3.875), cart.cart.getRoundUpAmt(), 0);
        assertEquals(4.0, cart.cart.getOrderNetAmount(), 0);
    }

    /** Dragging a table onto another (DragManageAdapter → tableMerge), onto a free one, and onto a closed order. */
    @Test
    public void mergeTables() {
        long t1 = seededTable(), t2 = addTable("T2"), t3 = addTable("T3");
        open(DINE_IN, t1);
        addWithModifiers(101, 1, 1);
        cart.cart.grossAmt = 1.5;
        Long first = new StoreOrderDetail(app.app, cart).newCheckPrintOrder();
        open(DINE_IN, t2);
        add(201, 2);
        cart.cart.grossAmt = 1.05;
        Long second = new StoreOrderDetail(app.app, cart).newCheckPrintOrder();

        cart.tableMerge(first, second, t1, t2);
        assertNull(cart.getTableSumDetail(first));
        TableSum merged = cart.getTableSumDetail(second);
        assertEquals(2.55, merged.getGrossAmt(), 1e-9);
        assertEquals(2, cart.getTableItemDetail(second).size());
        assertEquals(1, cart.getTableSubItemDetails(second).size());
        assertEquals(-1L, (long) cart.getTable(t1).getTableAutoId());
        assertEquals(0, (int) cart.getTable(t1).getTableStatus());
        assertEquals(second, cart.getTable(t2).getTableAutoId());

        // onto a free table the order moves whole
        cart.tableMerge(second, -1L, t2, t3);
        assertEquals(t3, (long) cart.getTableSumDetail(second).getTableID());
        assertEquals(second, cart.getTable(t3).getTableAutoId());
        assertEquals(0, (int) cart.getTable(t2).getTableStatus());
        // onto an order that is gone, nothing changes
        cart.tableMerge(second, first, t3, t1);
        assertEquals(2.55, cart.getTableSumDetail(second).getGrossAmt(), 1e-9);
        assertEquals(second, cart.getTable(t3).getTableAutoId());
    }

    /** Split (TableSplitFragment): a sent item moves to a split cart, is stored as its own bill of the table, and goes back. */
    @Test
    public void splitAndJoinBack() {
        long t1 = seededTable();
        open(DINE_IN, t1);
        add(201, 2);
        add(101, 1);
        cart.cart.grossAmt = 2.3;
        Long order = new StoreOrderDetail(app.app, cart).newCheckPrintOrder();
        reopen(order);
        Cart main = cart.cart;
        main.setSplitId(Long.valueOf(main.cartID));
        main.setSplitName(1);
        cart.updatCart(main);

        assertEquals(2, cart.getSplitSplitName(main.getSplitId()));
        Cart split = cart.initializeNewSplitCart(AppDataFormatter.getRandomNo("1"), main.getSplitId(), 2);
        assertEquals(main.tableID, split.tableID);
        CartItem sandwich = line(101);
        CartItem moved = copyTo(sandwich, split.cartID);
        cart.deleteCartItem(main.cartID, sandwich.getItemGuid());
        assertTrue(cart.getCartItem(sandwich.getItemGuid()).getRemovalStatus());  // sent: kept, flagged
        split.grossAmt = 1.25;
        split.stage = 1;
        assertTrue(new StoreOrderDetail(app.app, cart).storeSplitTable(split));
        List<TableSum> bills = cart.getSplitTables(main.getSplitId());
        assertEquals(1, bills.size());
        assertEquals(2, (int) bills.get(0).getSplitName());
        assertEquals(101, (int) cart.getTableItemDetail(bills.get(0).getId()).get(0).getItemCode());

        // back into the main cart: the flagged line comes alive with the moved quantity
        moved.setParentCartId(main.cartID);
        moved.setParentCartItemGUUID(sandwich.getItemGuid());
        assertTrue(cart.mergeCartItem(moved, new ArrayList<>(), 1));
        CartItem back = cart.getCartItem(sandwich.getItemGuid());
        assertFalse(back.getRemovalStatus());
        assertEquals(1.0, back.getItemQty(), 0);
        moved.setParentCartItemGUUID("no-such-line");
        assertFalse(cart.mergeCartItem(moved, new ArrayList<>(), 1));
    }

    /** Hold and recall (CartFragment's hold key, HoldBillDetailsDialog). */
    @Test
    public void holdAndRecall() {
        open(TAKE_AWAY, -1);
        add(201, 2);
        add(101, 1);
        String held = cart.cart.cartID;
        cart.cart.setGrossAmt(2.3);
        assertTrue(cart.holdBill("window seat"));
        assertFalse(held.equals(cart.cart.cartID));
        assertEquals(1, cart.holdBillCount());
        Cart listed = cart.recallHoldBillDetails().get(0);
        assertEquals(held, listed.cartID);
        assertEquals("window seat", listed.orderRemark);
        assertEquals(2.3, listed.getGrossAmt(), 0);
        assertEquals(2, (int) listed.qty);

        List<CartType> lines = cart.recallHoldBillDetail(held);
        assertEquals(2, lines.size());
        assertEquals(held, cart.cart.cartID);
        assertEquals(0, cart.holdBillCount());
        // a held bill that is no longer there recalls nothing
        assertNull(cart.recallHoldBillDetail("no-such-bill"));

        // voiding a held bill logs its lines against the user who authorised it (the cashier)
        open(TAKE_AWAY, -1);
        add(201, 1);
        cart.holdBill("");
        cart.voidHoldBillDetail(cart.recallHoldBillDetails().get(0), CASHIER);
        assertEquals(0, cart.holdBillCount());
        boolean logged = false;
        for (ItemPunchLog log : app.db().getItemPunchLogDao().loadAll()) {
            logged |= log.getItemCode() == 201 && log.getVoidBy() == CASHIER;
        }
        assertTrue(logged);
    }

    // ---- the calls the screens make ----

    /** CartFragment.initializeCart: a new cart of the type (and table) for the logged-in user. */
    private void open(int tranType, long tableId) {
        Cart c = new Cart(AppDataFormatter.getRandomNo(String.valueOf(MANAGER)), true, (int) tableId, tranType, 0.0,
                MANAGER, -1, -1L, -1, "", 0, false, cart.getTranTypeMaster(tranType == DINE_IN ? 1 : 4).tranTypeName,
                0.0, -1, 0.0, 0.0);
        assertTrue(cart.initialize(c));
    }

    /** HomeScreenActivity.restoreCartForDineIn: the stored order back in the cart. */
    private void reopen(long order) {
        cart.destroyCart();
        TableSum sum = cart.getTableSumDetail(order);
        Cart c = new Cart(String.valueOf(order), false, sum.getTableID(), sum.getTranTypeId(), sum.getServiceCharge(),
                MANAGER, sum.getWaiterID(), sum.getSplitId(), sum.getSplitName(), sum.getRemark(), sum.getPersons(), false,
                "Dine In", sum.getGrossAmt(), sum.getDiscountID(), sum.getDiscountPer(), sum.getDiscAmt());
        cart.initialize(c);
        cart.restoreCart((int) order);
    }

    /** CartFragment.addCartItem (a menu item tapped). */
    private CartItem add(int code, double qty) {
        return cart.addItem(cart.getMenuItem(code), UUID.randomUUID().toString(), course(), qty, cart.cart.tranTypeID != DINE_IN);
    }

    /** ModifierDetailActivity: an item with Extras/Cheese. */
    private CartItem addWithModifiers(int code, double qty, double cheeseQty) {
        MenuItem item = cart.getMenuItem(code);
        String guid = AppDataFormatter.getGUUID(code);
        CartItem line = new CartItem(code, cart.cart.cartID, guid, item.getItemEname(), item.getItemAname(), qty,
                item.getSalesrate(), "", "", course().getCourseID(), course().getCourseColor(), false, 0, false, 0, 0, 1, code, false);
        CartItemModifier cheese = new CartItemModifier(cart.cart.cartID, guid, code, 1, cheeseQty, 1, "Extras", "", 1,
                "Cheese", "", cart.getModfier(1, 1, item.getGroupid(), false).getSalesRate(), "ExtrasCheese");
        cart.addItem(line, new ArrayList<>(List.of(cheese)), null);
        return line;
    }

    /** ModifierDetailActivity.addComboToCart: a combo with the links master.txt gives it. */
    private CartItem addCombo(int code) {
        MenuItem item = cart.getMenuItem(code);
        CartItem line = new CartItem(code, cart.cart.cartID, UUID.randomUUID().toString(), item.getItemEname(),
                item.getItemAname(), 1.0, item.getSalesrate(), "", "", course().getCourseID(), course().getCourseColor(),
                false, 0, false, 0, 0, 1, code, false);
        cart.addItem(line, Collections.emptyList(), cart.getComboItems(code));
        return line;
    }

    /** CartFragment.handleDelete. */
    private void voidLine(CartItem item) {
        CartItem stored = cart.getCartItem(item.getItemGuid());
        cart.deleteItem(stored, stored.getChangeStatus() != null && stored.getChangeStatus() == 1, stored.getReasonId(),
                stored.getComboItemStatus(), stored.getIsCustomComboType());
    }

    /** TableSplitFragment.addItem: the line copied into the split cart under a new guid. */
    private CartItem copyTo(CartItem item, String cartId) {
        CartItem copy = cart.getCartItem(item.getItemGuid());
        copy.setCartID(cartId);
        copy.setItemGuid(UUID.randomUUID().toString());
        copy.setRecallStatus(false);
        return cart.insertCartItem(copy);
    }

    private CartItem line(int code) {
        for (CartItem item : cart.getCartItems()) {
            if (item.getItemCode() == code) {
                return item;
            }
        }
        throw new AssertionError("no line " + code);
    }

    private TableItemDetails row(long order, int code, int index) {
        List<TableItemDetails> rows = new ArrayList<>();
        for (TableItemDetails row : cart.getTableItemDetail(order)) {
            if (row.getItemCode() == code) {
                rows.add(row);
            }
        }
        return rows.get(index);
    }

    private CourseMaster course() {
        return app.db().getCourseMasterDao().loadAll().get(0);
    }

    /** The one table the master data seeds (in the default zone). */
    private long seededTable() {
        return app.db().getAllTableDao().loadAll().get(0).getId();
    }

    /** TableCreationFragment: one more table in the seeded zone. */
    private long addTable(String name) {
        AllTable first = app.db().getAllTableDao().loadAll().get(0);
        AllTable table = new AllTable();
        table.setTableName(name);
        table.setTableStatus(0);
        table.setImageName(first.getImageName());
        table.setPosition((int) app.db().getAllTableDao().count());
        table.setAccessStatus(false);
        table.setTableAutoId(-1L);
        table.setZone(first.getZone());
        cart.insertTableDetail(table, cart.getUser(MANAGER));
        return table.getId();
    }
}
