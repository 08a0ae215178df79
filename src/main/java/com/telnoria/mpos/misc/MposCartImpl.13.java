package com.telnoria.mpos.misc;
import android.database.Cursor;
import android.util.Pair;
import com.telnoria.mpos.dao.AdvOderDetails;
import com.telnoria.mpos.dao.AdvOderDetailsDao;
import com.telnoria.mpos.dao.AdvOrderDiscountDetail;
import com.telnoria.mpos.dao.AdvOrderDiscountDetailDao;
import com.telnoria.mpos.dao.AdvOrderMaster;
import com.telnoria.mpos.dao.AdvOrderMasterDao;
import com.telnoria.mpos.dao.AdvOrderStageDetails;
import com.telnoria.mpos.dao.AdvOrderStageDetailsDao;
import com.telnoria.mpos.dao.AdvOrderSubItemDetails;
import com.telnoria.mpos.dao.AdvOrderSubItemDetailsDao;
import com.telnoria.mpos.dao.AllTable;
import com.telnoria.mpos.dao.Cart;
import com.telnoria.mpos.dao.CartItem;
import com.telnoria.mpos.dao.CartItemDao;
import com.telnoria.mpos.dao.CartItemModifier;
import com.telnoria.mpos.dao.Customer;
import com.telnoria.mpos.dao.CustomerAddress;
import com.telnoria.mpos.dao.CustomerAddressDao;
import com.telnoria.mpos.dao.CustomerDao;
import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.dao.DaoSession;
import com.telnoria.mpos.dao.MenuItem;
import com.telnoria.mpos.dao.MenuItemDao;
import com.telnoria.mpos.dao.OrderSourceMaster;
import com.telnoria.mpos.dao.OrderSourceMasterDao;
import com.telnoria.mpos.dao.ReceiptMaster;
import com.telnoria.mpos.dao.ReceiptMasterDao;
import com.telnoria.mpos.dao.ReceiptPaymentDetail;
import com.telnoria.mpos.dao.ReceiptPaymentDetailDao;
import com.telnoria.mpos.dao.RoundUpDetail;
import com.telnoria.mpos.dao.TableDiscountDetail;
import com.telnoria.mpos.dao.TableDiscountDetailDao;
import com.telnoria.mpos.dao.TableItemDetails;
import com.telnoria.mpos.dao.TableSum;
import com.telnoria.mpos.dao.TableSumDao;
import com.telnoria.mpos.interfaces.MposCart;
import de.greenrobot.dao.query.QueryBuilder;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * MposCart backed by greenDAO. Every method opens a fresh session from the injected master.
 * Methods that read cart items or totals rely on `cart` having been set first.
 */
public class MposCartImpl implements MposCart {

    @SuppressWarnings("CanBeFinal")
    @Inject
    DaoMaster master;

    public Cart cart;


    /**
     * Builds the dine-in item list for the current cart from a raw join, so each item also carries
     * its menu group id.
     */
    private Pair<List<Integer>, List<CartItem>> getDineInCartItem() {

        DaoSession session = master.newSession();

        // The inner join drops any cart item whose ITEM_CODE has no matching MENU_ITEM row, so
        // such items never reach the dine-in cart.
        String sql = "select CT._id,CT.ITEM_CODE,CT.CART_ID,CT.ITEM_GUID,CT.ITEM_NAME," +
                " CT.ITEM_ANAME,CT.ITEM_QTY,CT.ITEM_PRICE," +
                " CT.TAX_VALUE,CT.TAX_AMT,CT.UOM," +
                " CT.ITEM_REMARK,CT.ITEM_IMAGE,CT.COURSE_ID," +
                " CT.COURSE_NAME,CT.RECALL_STATUS,CT.IS_CUSTOM_COMBO_TYPE," +
                " CT.IS_TAKE_AWAY,CT.PRINT_COUNT,CT.REMOVAL_STATUS," +
                " CT.REASON_ID,CT.COMBO_ITEM_STATUS,CT.COMBO_MASTER_ITEM," +
                "CT.CHANGE_STATUS, CT.DISCOUNT_ID," +
                " CT.TRAN_TYPE_OPTION,CT.ALARM_ID,CT.ALARM_DELAY_TIME," +
                " CT.ALARM_CLOCK_TIME,CT.PARENT_CART_ID,CT.PARENT_CART_ITEM_GUUID,CT.ALARM_STATUS," +
                "CT.DISCOUNT_PERCENTAGE,CT.DISCOUNT_AMT," +
                "MI.GROUPID from CART_ITEM as CT inner join MENU_ITEM as MI on CT.ITEM_CODE = MI.ITEMID where CT.CART_ID = ?";


        Cursor c = session.getDatabase().rawQuery(sql, new String[]{cart.cartID});

        final List<CartItem> list = new ArrayList<>();
        List<Integer> ids = new ArrayList<>();

        if (c.moveToFirst()) {
            do {
                // skip items marked for removal
                if (c.getInt(19) != 1) {

                    CartItem cartItem =

                            new CartItem(
                                    c.isNull(0) ? null :  c.getLong(0),
                                    c.isNull(1) ? null :  c.getInt(1),
                                    c.isNull(2) ? null : c.getString(2),
                                    c.isNull(3) ? null : c.getString(3),
                                    c.isNull(4) ? null : c.getString(4),
                                    c.isNull(5) ? null : c.getString(5),
                                    c.isNull(6) ? null :  c.getDouble(6),
                                    c.isNull(7) ? null :  c.getDouble(7),
                                    c.isNull(8) ? null :  c.getDouble(8),
                                    c.isNull(9) ? null :  c.getDouble(9),
                                    c.isNull(10) ? null : c.getString(10),
                                    c.isNull(11) ? null : c.getString(11),
                                    c.isNull(12) ? null : c.getString(12),
                                    c.isNull(13) ? null :  c.getInt(13),
                                    c.isNull(14) ? null : c.getString(14),
                                    c.isNull(15) ? null : c.getShort(15) != 0,
                                    c.isNull(16) ? null : c.getShort(16) != 0,
                                    c.isNull(17) ? null : c.getShort(17) != 0,
                                    c.isNull(18) ? null :  c.getInt(18),
                                    c.isNull(19) ? null : c.getShort(19) != 0,
                                    c.isNull(20) ? null :  c.getInt(20),
                                    c.isNull(21) ? null : c.getInt(21),
                                    c.isNull(22) ? null : c.getInt(22),
                                    c.isNull(23) ? null : c.getInt(23),
                                    c.isNull(24) ? null : c.getInt(24),
                                    c.isNull(25) ? null : c.getInt(25),
                                    c.isNull(26) ? null : c.getInt(26),
                                    c.isNull(27) ? null : c.getInt(27),
                                    c.isNull(28) ? null : c.getLong(28),
                                    c.isNull(29) ? null : c.getString(29),
                                    c.isNull(30) ? null : c.getString(30),
                                    c.isNull(31) ? null : c.getInt(31),
                                    c.isNull(32) ? null : c.getDouble(32),
                                    c.isNull(33) ? null : c.getDouble(33)
                            );

                    // GROUPID is column 34, the one extra column from MENU_ITEM, and the only
                    // value read without an isNull check.
                    cartItem.group2Id = c.getInt(34);
                    list.add(cartItem);
                }
            } while (c.moveToNext());
        }

        c.close();
        // Clearing the session drops its identity cache, so later sessions read fresh rows instead
        // of cached entities.
        session.clear();

        return new Pair<>(ids, list);
    }

    public List<TableSum> getTableStatusDetail() {
        DaoSession session = master.newSession();
        TableSumDao tableSumDao = session.getTableSumDao();
        List<TableSum> data = new ArrayList<>();
        for (AllTable allTable : getAllEngageTable()) {
            // Tables with status 3006 are read per split: successful TableSum rows whose SplitId
            // is this table's auto id, stage other than 6, sorted by split name. Other tables are
            // read by their own Id with TranTypeId 1.
            if (allTable.tableStatus.intValue() == 3006) {

                List<TableSum> queryList = tableSumDao.queryBuilder().where(TableSumDao.Properties.Success.eq(1),
                                TableSumDao.Properties.SplitId.eq(allTable.getTableAutoId()), TableSumDao.Properties.Stage.notEq(6))
                        .orderAsc(TableSumDao.Properties.SplitName)
                        .list();
                data.addAll(getDineInTableSumDetail(queryList, allTable));

            } else {
                List<TableSum> queryList = tableSumDao.queryBuilder().where(TableSumDao.Properties.TranTypeId.eq(1),
                        TableSumDao.Properties.Id.eq(allTable.getTableAutoId())).list();
                data.addAll(getDineInTableSumDetail(queryList, allTable));
            }

        }

        return data;
    }

    /**
     * Decorates the given rows in place with display table and waiter names and returns them in
     * the same order.
     */
    private List<TableSum> getDineInTableSumDetail(List<TableSum> queryList, AllTable allTable) {

        List<TableSum> data = new ArrayList<>();
        for (TableSum itemDetails : queryList) {
            // SplitId -1 marks an unsplit row and keeps the plain table name. Otherwise the split
            // name is appended, e.g. "T1 - A".
            itemDetails.tableName = allTable.getTableName() + (itemDetails.getSplitId() == -1 ? "" : " - " + itemDetails.getSplitName());
            com.telnoria.mpos.dao.User user = getUser(1, String.valueOf(itemDetails.getWaiterID()));
            // A waiter id with no user gives an empty name rather than null.
            itemDetails.waiterName = user != null ? user.getName() : "";
            data.add(itemDetails);
        }
        return data;

    }

    public boolean isTimerRunning() {
        DaoSession session = master.newSession();

        // Needs `cart` to be set; unlike the removal checks, there is no null guard here.
        List<CartItem> cartItemList =
                session.getCartItemDao().queryBuilder()
                        .where(CartItemDao.Properties.CartID.eq(cart.cartID),
                                CartItemDao.Properties.AlarmStatus.eq(1)).list();

        return cartItemList.size() > 0;
    }

    public boolean isNewItemAvailable() {
        DaoSession session = master.newSession();
        // Items with RecallStatus false count as new; at least one makes this true.
        List<CartItem> itemList = session.getCartItemDao().queryBuilder()
                .where(CartItemDao.Properties.CartID.eq(cart.cartID), CartItemDao.Properties.RecallStatus.eq(false))
                .list();
        return itemList.size() > 0;
    }

    public boolean isRemovalItemAvailable() {
        // With no open cart there is nothing marked for removal.
        if (cart == null) {
            return false;
        }
        DaoSession session = master.newSession();
        List<CartItem> removalItemList =
                session.getCartItemDao().queryBuilder()
                        .where(CartItemDao.Properties.CartID.eq(cart.cartID),
                                CartItemDao.Properties.RemovalStatus.eq(true)).list();

        return removalItemList.size() > 0;
    }

    public List<CartItem> removalItemList() {
        List<CartItem> list = new ArrayList<>();
        if (cart != null) {
            DaoSession session = master.newSession();
            List<CartItem> removalItemList =
                    session.getCartItemDao().queryBuilder()
                            .where(CartItemDao.Properties.CartID.eq(cart.cartID),
                                    CartItemDao.Properties.RemovalStatus.eq(true)).list();

            list.addAll(removalItemList);
        }
        return list;
    }

    public void updateTableItemDetail(CartItem cartItem) {
        // Cart id and item guid are stored as strings but parsed as Long here; a non-numeric value
        // throws NumberFormatException.
        TableItemDetails tDetails = getTableItemDetail(Long.valueOf(cartItem.getCartID()), Long.valueOf(cartItem.getItemGuid()));
        if (tDetails != null) {
            tDetails.setItemQty(cartItem.itemQty);
            // The item quantity is written before the table totals are recomputed from the cart.
            // Nothing is written when no detail row exists.
            updateTableItemDetail(tDetails);
            TableSum data = updateTableSumDiscount(Long.valueOf(cartItem.getCartID()));
            updateTableSum(data);
        }
    }

    /**
     * Totals come from the current in-memory cart, not from the stored row, so `cart` must be the
     * one belonging to `id`. The row is only filled, not saved.
     */
    public TableSum updateTableSumDiscount(Long id) {
        TableSum table_log_sum = getTableSumDetail(id);
        table_log_sum.setId(id);
        table_log_sum.setGrossAmt(cart.getGrossAmt());
        table_log_sum.setDiscountID(cart.getDiscountID());
        table_log_sum.setDiscountPer(cart.getDiscountPercentage());
        table_log_sum.setDiscAmt(cart.getDiscountAmt());
        table_log_sum.setTaxAmount(cart.taxAmount);
        table_log_sum.setOrderTaxAmount(cart.getOrderTaxAmount());
        table_log_sum.setServiceCharge(cart.serviceCharge);

        return table_log_sum;
    }

    public void deleteDiscountDetail(Long id) {
        DaoSession session = master.newSession();
        TableDiscountDetailDao dao = session.getTableDiscountDetailDao();

        List<TableDiscountDetail> list = dao.queryBuilder().where(TableDiscountDetailDao.Properties.TableAutoID.eq(id)).list();
        // Skips the batch delete when the table has no discount rows.
        if (!list.isEmpty()) {
            dao.deleteInTx(list);
        }
    }


    public int getGroupIdFromItemName(String Itemname) {
        DaoSession session = master.newSession();

        MenuItem item =
                session.getMenuItemDao().queryBuilder()
                        .where(MenuItemDao.Properties.ItemEname.eq(Itemname))
                        .unique();

        // The item name must match exactly one menu item. No match leaves `item` null, and
        // unique() fails on several matches.
        return item.getGroupid();
    }

    public List<RoundUpDetail> getRoundUpDetailList() {
        DaoSession session = master.newSession();
        List<RoundUpDetail> list = session.getRoundUpDetailDao().queryBuilder().list();
        session.clear();
        return list;

    }

    public Double getRoundUpAmt(Double payableAmount) {

        List<RoundUpDetail> list = getRoundUpDetailList();
        // No round-up bands configured means no rounding.
        if (list.isEmpty()) {
            return 0.0;
        }

        // Only the fractional part is matched against the bands. Example: 12.30 gives 0.30; a band
        // 0.26 to 0.50 matches, endAmount becomes 12 + 0.50 = 12.50 and the round-up is 0.20.
        Double amount = payableAmount - payableAmount.intValue();
        amount = AppDataFormatter.getValue(amount);

        Double roundUpAmount = 0.0;
        for (RoundUpDetail detail : list) {
            // Both bounds are inclusive, and the & of two 0/1 flags is a plain AND. A value on a
            // shared boundary goes to whichever band the list yields first.
            int validate = detail.getFromAmt() <= amount ? 1 : 0;
            validate = validate & (detail.getToAmt() >= amount ? 1 : 0);
            if (validate != 0) {
                Double endAmount = payableAmount.intValue() + detail.getToAmt();
                endAmount = AppDataFormatter.getValue(endAmount);
                roundUpAmount = AppDataFormatter.getValue(endAmount - payableAmount);
                // The first matching band wins. With no matching band the result stays 0.0.
                break;
            }
        }

        return roundUpAmount;
    }


    public OrderSourceMaster getOrderSource(int sourceId) {
        DaoSession session = master.newSession();

        List<OrderSourceMaster> list =
                session.getOrderSourceMasterDao().queryBuilder()
                        .where(OrderSourceMasterDao.Properties.OrderSourceTypeID.eq(sourceId))
                        .limit(1)
                        .list();

        // Returns null when the source type id is unknown.
        if (list.isEmpty()) {
            return null;
        }
        session.clear();

        return list.get(0);
    }

    @Override
    public List<OrderSourceMaster> getOrderSourceList() {
        DaoSession session = master.newSession();

        List<OrderSourceMaster> list =
                session.getOrderSourceMasterDao().queryBuilder()
                        .whereOr(OrderSourceMasterDao.Properties.ActiveStatus.eq(1), OrderSourceMasterDao.Properties.ActiveStatus.isNull())
                        .list();


        // Returns null, not an empty list, when no source qualifies, so callers must check for
        // null.
        if (list.isEmpty()) {
            return null;
        }
        session.clear();

        return list;
    }

    public CustomerAddress getCustomerAddress(Long id) {
        DaoSession session = master.newSession();

        List<CustomerAddress> list =
                session.getCustomerAddressDao().queryBuilder()
                        .where(CustomerAddressDao.Properties.Id.eq(id))
                        .limit(1)
                        .list();

        // Returns null when the address id is unknown.
        if (list.isEmpty()) {
            return null;
        }
        session.clear();

        return list.get(0);
    }

    @Override
    public Customer getCustomer(Long id) {
        DaoSession session = master.newSession();

        List<Customer> list =
                session.getCustomerDao().queryBuilder()
                        .where(CustomerDao.Properties.Id.eq(id))
                        .limit(1)
                        .list();

        // Returns null when the customer id is unknown.
        if (list.isEmpty()) {
            return null;
        }
        session.clear();

        return list.get(0);
    }

    @Override
    public AdvOrderMaster getAdvOrderMaster(Long id) {
        DaoSession session = master.newSession();

        // The id must exist: get(0) on an empty result throws IndexOutOfBoundsException.
        AdvOrderMaster m = session.getAdvOrderMasterDao().queryBuilder()
                .where(AdvOrderMasterDao.Properties.Id.eq(id))
                .list()
                .get(0);

        session.clear();
        return m;
    }

    @Override
    public List<AdvOrderMaster> getAdvOrderMaster() {
        DaoSession session = master.newSession();
        List<AdvOrderMaster> list = session.getAdvOrderMasterDao().queryBuilder()
                .where(AdvOrderMasterDao.Properties.Success.eq(1))
                .orderDesc(AdvOrderMasterDao.Properties.Id)
                .list();

        // Each order costs two more queries, each in its own session. Orders without an address
        // keep their customer fields unset and their paid amount unformatted.
        for (AdvOrderMaster order : list) {
            CustomerAddress address = getCustomerAddress(order.getCustomerAddressID());
            if (address == null)
                continue;

            Customer customer = getCustomer(address.getCustomerID().longValue());
            order.customerName = customer == null ? "" : customer.getCustomerName();
            order.telNo = customer == null ? "" : customer.getTeleLine1();
            order.setPaidAmount(AppDataFormatter.getValue(order.getPaidAmount()));
        }
        session.clear();

        return list;
    }

    @Override
    public AdvOrderMaster updateAdvOrderMaster(AdvOrderMaster master) {
        DaoSession session = this.master.newSession();
        session.getAdvOrderMasterDao().update(master);
        session.clear();
        return master;
    }

    @Override
    public Long insertAdvOrderMaster(AdvOrderMaster advOrderMaster) {
        DaoSession session = master.newSession();
        Long id = session.getAdvOrderMasterDao().insert(advOrderMaster);
        session.clear();
        return id;
    }

    public AdvOderDetails getAdvOrderDetail(Long guid) {

        DaoSession session = master.newSession();
        // The guid must match a row, or get(0) throws IndexOutOfBoundsException.
        AdvOderDetails details =
                session.getAdvOderDetailsDao().queryBuilder()
                        .where(AdvOderDetailsDao.Properties.Id.eq(guid))
                        .list().get(0);

        session.clear();
        return details;
    }

    @Override
    public Long insertAdvOderDetail(AdvOderDetails oderDetails) {
        DaoSession session = master.newSession();
        Long id = session.getAdvOderDetailsDao().insert(oderDetails);
        session.clear();
        return id;
    }

    @Override
    public void updateAdvOderDetail(AdvOderDetails oderDetails) {
        DaoSession session = master.newSession();
        session.getAdvOderDetailsDao().update(oderDetails);
        session.clear();
    }

    @Override
    public void deleteAdvOderDetail(Long advId) {
        DaoSession session = master.newSession();
        AdvOderDetailsDao detailsDao = session.getAdvOderDetailsDao();
        List<AdvOderDetails> list = detailsDao.queryBuilder().where(AdvOderDetailsDao.Properties.Id.eq(advId)).list();
        detailsDao.deleteInTx(list);
        session.clear();
    }


    @Override
    public void insertAdvOderSubItemDetail(List<AdvOrderSubItemDetails> list) {
        DaoSession session = master.newSession();
        session.getAdvOrderSubItemDetailsDao().insertInTx(list);
        session.clear();

    }


    @Override
    public Long insertReceiptMaster(ReceiptMaster master) {
        DaoSession session = this.master.newSession();
        Long id = session.getReceiptMasterDao().insert(master);
        session.clear();
        return id;
    }

    @Override
    public Long insertAdvOrderStageDetail(AdvOrderStageDetails details) {
        DaoSession session = master.newSession();
        Long id = session.getAdvOrderStageDetailsDao().insert(details);
        session.clear();
        return id;
    }

    @Override
    public void updateReceiptMaster(ReceiptMaster master) {
        DaoSession session = this.master.newSession();
        session.getReceiptMasterDao().update(master);
        session.clear();
    }

    @Override
    public ReceiptMaster getReceiptMaster(Long advOrderId) {
        DaoSession session = master.newSession();
        // Each advance order is expected to have a receipt; with none, get(0) throws
        // IndexOutOfBoundsException, and with several only the first is returned.
        ReceiptMaster m = session.getReceiptMasterDao().queryBuilder()

                .where(ReceiptMasterDao.Properties.AdvOrderAutoID.eq(advOrderId))
                .list()
                .get(0);
        session.clear();
        return m;
    }

    @Override
    public void insertReceiptPaymentDetail(List<ReceiptPaymentDetail> list) {
        // An empty list returns early without opening a session.
        if (list.isEmpty()) {
            return;
        }
        DaoSession session = master.newSession();
        session.getReceiptPaymentDetailDao().insertInTx(list);
        session.clear();
    }


    @Override
    public List<ReceiptPaymentDetail> getReceiptPaymentDetail(Long id) {
        DaoSession session = master.newSession();
        List<ReceiptPaymentDetail> list =
                session.getReceiptPaymentDetailDao().queryBuilder().where(ReceiptPaymentDetailDao.Properties.AdvOrderAutoID.eq(id)).list();
        session.clear();
        return list;
    }

    public void insertReceiptPaymentDetail(ReceiptPaymentDetail d) {
        DaoSession session = master.newSession();
        session.getReceiptPaymentDetailDao().insert(d);
        session.clear();
    }

    @Override
    public void deleteAdvOrderDiscDetail(Long id) {
        DaoSession session = master.newSession();
        AdvOrderDiscountDetailDao d = session.getAdvOrderDiscountDetailDao();
        List<AdvOrderDiscountDetail> list = d.queryBuilder().where(AdvOrderDiscountDetailDao.Properties.AdvOrderAutoID.eq(id)).list();
        // Skips the batch delete when the order has no discount rows.
        if (list.size() > 0) {
            d.deleteInTx(list);
        }
        session.clear();
    }

    @Override
    public void insertAdvOrderDiscountDetail(AdvOrderDiscountDetail d) {
        DaoSession session = master.newSession();
        AdvOrderDiscountDetailDao dao = session.getAdvOrderDiscountDetailDao();
        dao.insert(d);
        session.clear();
    }

    @Override
    public int getReceiptPaymentPaidCount(Long caId) {
        DaoSession session = master.newSession();
        List<ReceiptPaymentDetail> receiptPaymentDetails = session.getReceiptPaymentDetailDao().queryBuilder()
                .where(ReceiptPaymentDetailDao.Properties.AdvOrderAutoID.eq(caId))
                .list();
        session.clear();
        // Counts every payment row stored for the advance order; the rows are loaded only to be
        // counted.
        return receiptPaymentDetails.size();
    }

    @Override
    public List<CartItem> getAdvOrderItemDetails(Long advAutoId) {
        DaoSession session = master.newSession();

        QueryBuilder<AdvOderDetails> queryBuilder = session.getAdvOderDetailsDao().queryBuilder();

        queryBuilder.where(AdvOderDetailsDao.Properties.AdvOrderAutoID.eq(advAutoId));

        List<AdvOderDetails> list = queryBuilder.list();
        List<CartItem> data = getAdvOrderItemDetail(list, true);

        session.clear();
        return data;
    }

    @Override
    public List<CartItemModifier> getAdvOrderSubItemList(Long advAutoId) {
        DaoSession session = master.newSession();

        QueryBuilder<AdvOrderSubItemDetails> queryBuilder = session.getAdvOrderSubItemDetailsDao().queryBuilder();

        queryBuilder.where(AdvOrderSubItemDetailsDao.Properties.AdvOrderAutoID.eq(advAutoId));

        List<AdvOrderSubItemDetails> list = queryBuilder.list();
        List<CartItemModifier> data = getAdvOrderModifierDetails(list);

        session.clear();
        return data;
    }


    @Override
    public List<AdvOrderStageDetails> getAdvOrderStageDetail(Long advId) {
        DaoSession session = master.newSession();
        List<AdvOrderStageDetails> list =
                session.getAdvOrderStageDetailsDao().queryBuilder().where(AdvOrderStageDetailsDao.Properties.AdvOrderAutoID.eq(advId)).list();
        session.clear();
        return list;
    }

    @Override
    public List<AdvOrderDiscountDetail> getAdvOrderDiscDetail(Long discountId) {
        DaoSession session = master.newSession();
        List<AdvOrderDiscountDetail> list =
                session.getAdvOrderDiscountDetailDao().queryBuilder().where(AdvOrderDiscountDetailDao.Properties.AdvOrderAutoID.eq(discountId)).limit(1).list();
        session.clear();
        return list;
    }


    @Override
    public void insertTableDiscountDetail(List<TableDiscountDetail> list) {
        DaoSession session = master.newSession();
        session.getTableDiscountDetailDao().insertInTx(list);
        session.clear();
    }


}
