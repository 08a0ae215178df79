package com.telnoria.mpos.misc;
import android.database.Cursor;
import com.telnoria.mpos.dao.BillNo;
import com.telnoria.mpos.dao.Cart;
import com.telnoria.mpos.dao.CartDao;
import com.telnoria.mpos.dao.CartItem;
import com.telnoria.mpos.dao.CartItemDao;
import com.telnoria.mpos.dao.CartItemModifier;
import com.telnoria.mpos.dao.CartItemModifierDao;
import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.dao.DaoSession;
import com.telnoria.mpos.dao.DenominationDetails;
import com.telnoria.mpos.dao.DenominationEntryDetails;
import com.telnoria.mpos.dao.DenominationEntryDetailsDao;
import com.telnoria.mpos.dao.DenominationEntrySum;
import com.telnoria.mpos.dao.DenominationEntrySumDao;
import com.telnoria.mpos.dao.DenominationMaster;
import com.telnoria.mpos.dao.DenominationMasterDao;
import com.telnoria.mpos.dao.MenuItem;
import com.telnoria.mpos.dao.MenuItemDao;
import com.telnoria.mpos.dao.PushNotification;
import com.telnoria.mpos.dao.PushNotificationDao;
import com.telnoria.mpos.dao.TableItemDetails;
import com.telnoria.mpos.dao.TableItemDetailsDao;
import com.telnoria.mpos.dao.TableSubItemDetails;
import com.telnoria.mpos.dao.TableSubItemDetailsDao;
import com.telnoria.mpos.dao.UserDao;
import com.telnoria.mpos.interfaces.MposCart;
import de.greenrobot.dao.query.QueryBuilder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class MposCartImpl implements MposCart {

    /**
     * Null means no cart is open. Most readers then return null rather than an empty list.
     */
    public Cart cart;

    @Inject
    DaoMaster master;

    @Override
    public boolean deleteItem(CartItem item, boolean isSKOT, int reasonIndex, int voidIndex, boolean fromCart) {
        // With a null item or guid nothing is touched and false is returned. Otherwise the result
        // is always true, even when no row matched.
        if (item != null && item.getItemGuid() != null) {
            DaoSession session = master.newSession();
            CartItemDao cartItemDao = session.getCartItemDao();
            CartItemModifierDao modifierDao = session.getCartItemModifierDao();
            // SKOT items are only flagged as removed with a reason, and their rows stay for later
            // void reporting. The other path deletes the rows outright.
            if (isSKOT) {
                List<CartItem> items = cartItemDao.queryBuilder().where(CartItemDao.Properties.ItemGuid.eq(item.getItemGuid())).list();
                if (items != null && !items.isEmpty()) {
                    if (fromCart) {
                        CartItem masterItem = items.get(0);
                        masterItem.setRemovalStatus(true);
                        masterItem.setReasonId(reasonIndex);
                        cartItemDao.update(masterItem);

                        // Combo children store their master's item code in ComboMasterItem, so
                        // they are flagged along with the master.
                        List<CartItem> modifierifItems = cartItemDao.queryBuilder().where(CartItemDao.Properties.ComboMasterItem.eq(item.getItemCode())).list();
                        for (CartItem comboItem : modifierifItems) {
                            comboItem.setRemovalStatus(true);
                            comboItem.setReasonId(reasonIndex);
                            cartItemDao.update(comboItem);
                        }
                    } else if (voidIndex == 1 && items.size() > 0) {
                        CartItem parentItem = items.get(0);

                        parentItem.setRemovalStatus(true);
                        parentItem.setReasonId(reasonIndex);
                        cartItemDao.update(parentItem);

                        List<CartItem> modifierifItems = cartItemDao.queryBuilder().where(CartItemDao.Properties.ComboMasterItem.eq(parentItem.getItemCode())).list();
                        for (CartItem comboItem : modifierifItems) {
                            comboItem.setRemovalStatus(true);
                            comboItem.setReasonId(reasonIndex);
                            cartItemDao.update(comboItem);
                        }
                    } else {
                        CartItem mainItem = items.get(0);
                        mainItem.setRemovalStatus(true);
                        mainItem.setReasonId(reasonIndex);
                        cartItemDao.update(mainItem);
                    }
                    // In the SKOT path the modifiers are always hard deleted, even though the item
                    // rows above were only flagged.
                    modifierDao.queryBuilder().where(CartItemModifierDao.Properties.ItemGuid.eq(item.getItemGuid())).buildDelete().executeDeleteWithoutDetachingEntities();
                }
            } else {
                if (fromCart) {
                    // insertItemPunchLog runs while the item rows still exist, before any delete
                    // in this branch.
                    insertItemPunchLog(item, cart, cart.userID);

                    cartItemDao.queryBuilder().where(CartItemDao.Properties.ComboMasterItem.eq(item.getItemCode())).buildDelete().executeDeleteWithoutDetachingEntities();
                    cartItemDao.delete(item);
                } else if (voidIndex == 2) {
                    insertItemPunchLog(item, cart, cart.userID);

                    // This deletes every cart row that shares the item code, not just the row with
                    // this guid.
                    cartItemDao.queryBuilder().where(CartItemDao.Properties.ItemCode.eq(item.getItemCode())).buildDelete().executeDeleteWithoutDetachingEntities();
                } else {
                    insertItemPunchLog(item, cart, cart.userID);
                    cartItemDao.queryBuilder().where(CartItemDao.Properties.ItemGuid.eq(item.getItemGuid())).buildDelete().executeDeleteWithoutDetachingEntities();
                    if (item.getComboItemStatus() == 1)//Combo Item
                    {
                        insertItemPunchLog(item, cart, cart.userID);
                        //check for Combo Master item
                        cartItemDao.queryBuilder().where(CartItemDao.Properties.ItemGuid.eq(item.getItemCode() + item.getItemGuid())).buildDelete().executeDeleteWithoutDetachingEntities();
                    }
                    // The modifiers are read before the delete below, because once their rows are
                    // gone they cannot be passed on.
                    List<CartItemModifier> modifierList = modifierDao.queryBuilder().where(CartItemModifierDao.Properties.ItemGuid.eq(item.getItemGuid())).list();
                    modifierVoidPunchLog(modifierList);

                    modifierDao.queryBuilder().where(CartItemModifierDao.Properties.ItemGuid.eq(item.getItemGuid())).buildDelete().executeDeleteWithoutDetachingEntities();
                }
            }
            // This drops the entities cached by this session, so later sessions read the updated
            // rows from the database.
            session.clear();
            return true;
        } else
            return false;
    }

    public void modifierVoidPunchLog(List<CartItemModifier> cartItemModifier) {
        for (CartItemModifier modifier : cartItemModifier) {
            insertItemPunchLog(modifier, cart, cart.userID);
        }
    }

    @Override
    public void addCustomCombo(CartItem parentItem, List<CartItem> stepItems, List<CartItemModifier> modifiers) {
        DaoSession session = master.newSession();
        CartItemDao cartItemDao = session.getCartItemDao();
        CartItemModifierDao cartItemModifierDao = session.getCartItemModifierDao();

        // The parent is inserted on its own, while the step items and modifiers each get their own
        // transaction. The three inserts are not one unit.
        cartItemDao.insert(parentItem);
        cartItemDao.insertInTx(stepItems);
        cartItemModifierDao.insertInTx(modifiers);
    }

    @Override
    public boolean restoreCart(int selectedTableAutoId) {

        // Table rows are appended to the cart tables without clearing them first. Calling this
        // twice for the same table inserts the rows twice.
        DaoSession session = master.newSession();
        QueryBuilder<TableItemDetails> qbForTblItmDet = session.getTableItemDetailsDao().queryBuilder();
        QueryBuilder<TableSubItemDetails> qbForTblSubItmDet = session.getTableSubItemDetailsDao().queryBuilder();
        CartItemDao cartItemDao = session.getCartItemDao();
        CartItemModifierDao cartItemModifierDao = session.getCartItemModifierDao();

        qbForTblItmDet.where(TableItemDetailsDao.Properties.TableAutoID.eq(selectedTableAutoId));
        qbForTblSubItmDet.where(TableSubItemDetailsDao.Properties.TableAutoID.eq(selectedTableAutoId));

        List<CartItem> cartItems = getTableItemDetail(qbForTblItmDet.list(), true);
        List<CartItemModifier> cartSubItems = getTableSubItemDetails(qbForTblSubItmDet.list());

        cartItemDao.insertInTx(cartItems);
        cartItemModifierDao.insertInTx(cartSubItems);

        return true;
    }

    /*
    * This is for Split Cart.
    * */
    @Override
    public boolean restoreSplitCart(int selectedTableAutoId) {
        DaoSession session = master.newSession();
        QueryBuilder<TableItemDetails> qbForTblItmDet = session.getTableItemDetailsDao().queryBuilder();
        QueryBuilder<TableSubItemDetails> qbForTblSubItmDet = session.getTableSubItemDetailsDao().queryBuilder();
        CartItemDao cartItemDao = session.getCartItemDao();
        CartItemModifierDao cartItemModifierDao = session.getCartItemModifierDao();

        qbForTblItmDet.where(TableItemDetailsDao.Properties.TableAutoID.eq(selectedTableAutoId));
        qbForTblSubItmDet.where(TableSubItemDetailsDao.Properties.TableAutoID.eq(selectedTableAutoId));

        // Unlike restoreCart, the table id is also passed as a string to both helpers.
        List<CartItem> cartItems = getTableItemDetail(qbForTblItmDet.list(), String.valueOf(selectedTableAutoId), true);
        List<CartItemModifier> cartSubItems = getTableSubItemDetails(qbForTblSubItmDet.list(), String.valueOf(selectedTableAutoId));

        cartItemDao.insertInTx(cartItems);
        cartItemModifierDao.insertInTx(cartSubItems);

        return true;
    }

    @Override
    public boolean restoreSubCart(int selectedTableAutoId) {

        DaoSession session = master.newSession();
        QueryBuilder<TableItemDetails> qbForTblItmDet = session.getTableItemDetailsDao().queryBuilder();
        QueryBuilder<TableSubItemDetails> qbForTblSubItmDet = session.getTableSubItemDetailsDao().queryBuilder();
        CartItemDao cartItemDao = session.getCartItemDao();
        CartItemModifierDao cartItemModifierDao = session.getCartItemModifierDao();

        qbForTblItmDet.where(TableItemDetailsDao.Properties.TableAutoID.eq(selectedTableAutoId));
        qbForTblSubItmDet.where(TableSubItemDetailsDao.Properties.TableAutoID.eq(selectedTableAutoId));

        List<CartItem> cartItems = getTableItemDetail(qbForTblItmDet.list(), true);
        List<CartItemModifier> cartSubItems = getTableSubItemDetails(qbForTblSubItmDet.list());

        cartItemDao.insertInTx(cartItems);
        cartItemModifierDao.insertInTx(cartSubItems);

        return true;
    }

    @Override
    public boolean restoreCart(TabOrder order) {
        DaoSession session = master.newSession();
        CartDao cartDao = session.getCartDao();
        CartItemDao cartItemDao = session.getCartItemDao();
        CartItemModifierDao cartItemModifierDao = session.getCartItemModifierDao();

        // All three cart tables are emptied first, so afterwards they hold only this order's rows.
        cartDao.deleteAll();
        cartItemDao.deleteAll();
        cartItemModifierDao.deleteAll();

        // When cartDetails is null, the table stays empty but the cart field keeps its previous
        // value.
        if (order.cartDetails != null) {
            cartDao.insert(order.cartDetails);
            cart = order.cartDetails;
        }
        if (order.selectedItems != null && !order.selectedItems.isEmpty()) {
            cartItemDao.insertInTx(order.selectedItems);
        }
        if (order.selectedItemModifers != null && !order.selectedItemModifers.isEmpty()) {
            cartItemModifierDao.insertInTx(order.selectedItemModifers);
        }

        return true;
    }
      @Override
    public boolean isEmpty() {
        // This counts every CartItem row, including removed ones and rows with other cart ids,
        // once a cart is set.
        if (cart == null)
            return true;
        else {
            DaoSession session = master.newSession();
            CartItemDao cartItemDao = session.getCartItemDao();
            List<CartItem> cartItems = cartItemDao.loadAll();
            return cartItems.isEmpty();
        }
    }

    @Override
    public List<CartItem> getItems() {
        if (cart == null)
            return null;
        else {
            DaoSession session = master.newSession();
            QueryBuilder<CartItem> qb = session.getCartItemDao().queryBuilder();
            // Only live top-level lines are returned. A line must not be removed, must have a
            // combo status of at most 1, and must have ComboMasterItem 0, meaning it is not a
            // combo child.
            qb.where(CartItemDao.Properties.CartID.eq(cart.getCartID()),
                    CartItemDao.Properties.RemovalStatus.eq(false),
                    CartItemDao.Properties.ComboItemStatus.le(1),
                    CartItemDao.Properties.ComboMasterItem.eq(0));
            return qb.list();
        }
    }

    public MenuItem getMenuItem(int itemId) {
        DaoSession session = master.newSession();
        QueryBuilder<MenuItem> qb = session.getMenuItemDao().queryBuilder();
        qb.where(MenuItemDao.Properties.Itemid.eq(itemId));
        List<MenuItem> items = qb.list();
        if (!items.isEmpty())
            return items.get(0);
        return null;
    }

    public long getMenuItemCount() {
        DaoSession session = master.newSession();
        return session.getMenuItemDao().count();
    }

    @Override
    public List<CartItem> getComboItemsForDisplay(int masterItemCode) {
        if (cart == null)
            return null;
        else {
            DaoSession session = master.newSession();
            QueryBuilder<CartItem> qb = session.getCartItemDao().queryBuilder();
            // This is filtered only by master item code, not by cart id or removal status. The
            // cart null check just gates the call.
            qb.where(CartItemDao.Properties.ComboMasterItem.eq(masterItemCode));
            return qb.list();
        }
    }

    @Override
    public List<CartItem> getItemsForTransfer() {
        if (cart == null)
            return null;
        else {
            DaoSession session = master.newSession();
            QueryBuilder<CartItem> qb = session.getCartItemDao().queryBuilder();
            qb.where(CartItemDao.Properties.CartID.eq(cart.getCartID()));
            return qb.list();
        }
    }

    @Override
    public List<CartItemModifier> getModifiers(String itemGuid) {
        if (cart == null)
            return null;
        else {
            DaoSession session = master.newSession();
            QueryBuilder<CartItemModifier> qb = session.getCartItemModifierDao().queryBuilder();
            // Modifiers come back in ascending Id order.
            qb.orderAsc(CartItemModifierDao.Properties.Id);
            qb.where(CartItemModifierDao.Properties.ItemGuid.eq(itemGuid));
            return qb.list();
        }
    }

    @Override
    public List<CartItemModifier> getModifierList(String itemGuid) {
        if (cart == null)
            return null;
        else {
            DaoSession session = master.newSession();
            QueryBuilder<CartItemModifier> qb = session.getCartItemModifierDao().queryBuilder();
            qb.orderAsc(CartItemModifierDao.Properties.Id);
            // Same as getModifiers(String), but limited to the current cart.
            qb.where(CartItemModifierDao.Properties.CartID.eq(cart.cartID),
                    CartItemModifierDao.Properties.ItemGuid.eq(itemGuid));
            return qb.list();
        }
    }

    @Override
    public List<CartItem> getComboItems(String itemGuid) {
        if (cart == null)
            return null;
        else {
            DaoSession session = master.newSession();
            QueryBuilder<CartItem> qb = session.getCartItemDao().queryBuilder();
            qb.where(CartItemDao.Properties.ItemGuid.eq(itemGuid));
            return qb.list();
        }
    }

    @Override
    public List<CartItemModifier> getModifiers() {
        if (cart == null)
            return null;
        else {
            DaoSession session = master.newSession();
            QueryBuilder<CartItemModifier> qb = session.getCartItemModifierDao().queryBuilder();
            qb.where(CartItemModifierDao.Properties.CartID.eq(cart.getCartID()));
            List<CartItemModifier> items = qb.list();
            session.clear();
            return items;
        }
    }

    @Override
    public List<CartItem> getCartItems() {
        if (cart == null)
            return null;
        else {
            DaoSession session = master.newSession();
            QueryBuilder<CartItem> qb = session.getCartItemDao().queryBuilder();
            qb.where(CartItemDao.Properties.CartID.eq(cart.getCartID()));
            List<CartItem> items = qb.list();
            session.clear();
            return items;
        }
    }

    @Override
    public List<CartItem> getCartItemList() {
        if (cart == null)
            return null;
        else {
            DaoSession session = master.newSession();
            QueryBuilder<CartItem> qb = session.getCartItemDao().queryBuilder();
            qb.where(CartItemDao.Properties.CartID.eq(cart.getCartID())
                    , CartItemDao.Properties.RemovalStatus.eq(false)
            );
            List<CartItem> items = qb.list();
            session.clear();
            return items;
        }
    }

    @Override
    public List<CartItem> getUpdateCartItems() {
        if (cart == null)
            return null;
        else {
            DaoSession session = master.newSession();
            QueryBuilder<CartItem> qb = session.getCartItemDao().queryBuilder();
            qb.where(CartItemDao.Properties.CartID.eq(cart.getCartID())
                    , CartItemDao.Properties.RemovalStatus.eq(false)
            );
            List<CartItem> items = qb.list();
            session.clear();
            return items;
        }
    }

    @Override
    public void updateCartItems(List<CartItem> voidCartItems) {
        DaoSession session = master.newSession();
        CartItemDao cartItemDao = session.getCartItemDao();
        cartItemDao.updateInTx(voidCartItems);
        session.clear();
    }

    @Override
    public void updateCartModifiers(List<CartItemModifier> cartItemModifiers) {
        DaoSession session = master.newSession();
        CartItemModifierDao modifierDao = session.getCartItemModifierDao();
        modifierDao.updateInTx(cartItemModifiers);
        session.clear();
    }

    @Override
    public List<CartItem> getPendingCartItems() {
        if (cart == null)
            return null;
        else {
            DaoSession session = master.newSession();
            QueryBuilder<CartItem> qb = session.getCartItemDao().queryBuilder();
            // RecallStatus false marks lines not yet recalled. Together with getStoredCartItems
            // this splits the cart's lines in two.
            qb.where(CartItemDao.Properties.CartID.eq(cart.getCartID()),
                    CartItemDao.Properties.RecallStatus.eq(false));
            List<CartItem> items = qb.list();
            session.clear();
            return items;
        }
    }

    @Override
    public int getAlarmRunningItemCount(int alarmId) {
        int count = 0;
        DaoSession session = master.newSession();
        CartItemDao cartItemDao = session.getCartItemDao();
        // Counts rows from all carts, with no cart id filter.
        List<CartItem> cartItemList = cartItemDao.queryBuilder().where(CartItemDao.Properties.AlarmId.eq(alarmId)).list();
        count = cartItemList.size();
        session.clear();
        return count;
    }

    @Override
    public int getAlarmRunningTblItemCount(int alarmId) {
        int count = 0;
        DaoSession session = master.newSession();
        TableItemDetailsDao tableItemDetailsDao = session.getTableItemDetailsDao();
        // Table rows count only with AlarmStatus 1, while the cart count above takes every row
        // with the alarm id.
        List<TableItemDetails> cartItemList = tableItemDetailsDao.queryBuilder().where(TableItemDetailsDao.Properties.AlarmId.eq(alarmId), TableItemDetailsDao.Properties.AlarmStatus.eq(1)).list();
        count = cartItemList.size();
        session.clear();
        return count;
    }


    @Override
    public List<CartItem> getStoredCartItems() {
        if (cart == null)
            return null;
        else {
            DaoSession session = master.newSession();
            QueryBuilder<CartItem> qb = session.getCartItemDao().queryBuilder();
            qb.where(CartItemDao.Properties.CartID.eq(cart.getCartID()),
                    CartItemDao.Properties.RecallStatus.eq(true));
            List<CartItem> items = qb.list();
            session.clear();
            return items;
        }
    }

    @Override
    public List<CartItem> getVoidItems() {
        if (cart == null)
            return null;
        else {
            DaoSession session = master.newSession();
            QueryBuilder<CartItem> qb = session.getCartItemDao().queryBuilder();
            // Only removed lines of the current cart are returned, i.e. the ones flagged by the
            // SKOT path of deleteItem.
            qb.where(CartItemDao.Properties.CartID.eq(cart.getCartID()),
                    CartItemDao.Properties.RemovalStatus.eq(true));
            List<CartItem> items = qb.list();
            session.clear();
            return items;
        }
    }

    @Override
    public boolean updateVoidItems(List<CartItem> voidItems) {
        DaoSession session = master.newSession();
        TableItemDetailsDao tableItemDetailsDao = session.getTableItemDetailsDao();
        for (CartItem voidItem : voidItems) {
            // A table row is matched when its Id equals the cart item's guid. Cart items with no
            // matching row are skipped, and the method always returns true.
            List<TableItemDetails> items = tableItemDetailsDao.queryBuilder().where(TableItemDetailsDao.Properties.Id.eq(voidItem.getItemGuid())).build().list();
            if (!items.isEmpty()) {
                TableItemDetails tableItem = items.get(0);

                tableItem.setItemVoidReasonID(voidItem.getReasonId());
                tableItem.setItemRemoveStatus(true);

                tableItemDetailsDao.update(tableItem);
            }
        }
        session.clear();
        return true;
    }

    @Override
    public List<TableItemDetails> getStoredTableItems(List<CartItem> voidItems) {
        DaoSession session = master.newSession();
        TableItemDetailsDao tableItemDetailsDao = session.getTableItemDetailsDao();
        List<TableItemDetails> tableItemDetails = new ArrayList<>();
        for (CartItem voidItem : voidItems) {
            // Results follow the order of voidItems, with at most one table row per cart item.
            // Items with no match add nothing.
            List<TableItemDetails> items = tableItemDetailsDao.queryBuilder().where(TableItemDetailsDao.Properties.Id.eq(voidItem.getItemGuid())).build().list();
            if (!items.isEmpty()) {
                TableItemDetails tableItem = items.get(0);
                tableItemDetails.add(tableItem);
            }
        }
        return tableItemDetails;
    }


    @Override
    public void addPushNotificationsDetatil(PushNotification pushNotification) {
        DaoSession session = master.newSession();
        session.getPushNotificationDao().insert(pushNotification);
    }

    @Override
    public void clearPushNotificationsDetail() {
        DaoSession session = master.newSession();
        session.getPushNotificationDao().queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public List<PushNotification> getPushnotificationMessages(int userId) {
        QueryBuilder<PushNotification> qb
                = master.newSession().getPushNotificationDao().queryBuilder();
        // Only notifications for this user id are returned. clearPushNotificationsDetail removes
        // them for all users.
        qb.where(PushNotificationDao.Properties.UserID.eq(userId));
        return qb.list();
    }

    @Override
    public List<DenominationDetails> getDenominationDetail() {
        DaoSession session = master.newSession();
        List<DenominationDetails> denominationDetails =
                session.getDenominationDetailsDao().loadAll();

        // Returns null, not an empty list, when there are no denomination rows.
        if (denominationDetails == null || denominationDetails.size() == 0) {
            session.clear();
            return null;
        }
        DenominationMasterDao denominationMasterDao =
                session.getDenominationMasterDao();

        for (DenominationDetails detail : denominationDetails) {
            List<DenominationMaster> list = denominationMasterDao.queryBuilder().where
                    (DenominationMasterDao.Properties.DenominationID.eq(detail.getDenominationID()))
                    .limit(1)
                    .list();

            // DenominationName is taken from the first matching master row. It stays unchanged
            // when no master row matches.
            if (list != null && list.size() != 0) {
                detail.DenominationName = list.get(0).getDenomination();
            }
        }
        session.clear();
        return denominationDetails;
    }

    @Override
    public boolean isCartIntialized() {
        // A cart counts as initialized only once it has a non-zero id, i.e. after it has been
        // stored.
        return (cart != null && cart.getId() != null && cart.getId() != 0);
    }

    @Override
    public boolean storeDenominationDetail(List<DenominationEntryDetails> detailsList,
                                           int userID,  int userType, int sessionId, Double totalAmount,
                                           Double cashInDrawer) {
        DaoSession session = master.newSession();

        BillNo billNo = getBillNoDetail();
        // Without a BillNo nothing is written and false is returned.
        if (billNo == null) {
            session.clear();
            return false;
        }
        DenominationEntrySumDao denominationEntrySumDao =
                session.getDenominationEntrySumDao();

        // The business date comes from BillNo, and the current time is stored alongside it as the
        // entry moment.
        DenominationEntrySum denominationEntrySum = new
                DenominationEntrySum(cashInDrawer, totalAmount, billNo.getBillDate(),
                sessionId, userID, new Date());

        // The sum row goes in first, because its generated key links every detail row through
        // DenominationEntrySumID.
        Long denomEntryID = denominationEntrySumDao.insert(denominationEntrySum);
        DenominationEntryDetailsDao denominationEntryDetailsDao =
                session.getDenominationEntryDetailsDao();

        for (DenominationEntryDetails detail : detailsList) {
            // cashInDrawer must be non-null, since it is unboxed here for every detail. The value
            // is narrowed from double to float.
            detail.setTotalCashInDrawer(cashInDrawer.floatValue());
            detail.setDenominationEntrySumID(denomEntryID);
            denominationEntryDetailsDao.insert(detail);
        }

        session.clear();
        return true;

    }

    private double getSalesAmount(Date billDate) {
        // BILL_DATE holds milliseconds, so it is divided by 1000 for 'unixepoch' and then turned
        // into a local calendar date. For example, 86400000 becomes 86400 seconds, which is the
        // second day after the epoch in UTC before the local shift.
        String query = "SELECT ifnull(sum(SALES_PAYMENT_DETAILS.AMOUNT),0) as TotalCashAmt, " +
                "date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER " +
                "INNER JOIN  SALES_PAYMENT_DETAILS ON SALES_PAYMENT_DETAILS.SALES_ID = " +
                "SALES_MASTER.KOT_ID  where SalesDate = ? and " +
                "SALES_PAYMENT_DETAILS.PAYMENT_ID = 101  " + "and SALES_MASTER.SUCCESS=1";
        DaoSession session = master.newSession();

        // The sum has no GROUP BY, so the query always yields exactly one row, and ifnull turns an
        // empty sum into 0. That is why moveToFirst is not checked.
        Cursor cursor = session.getDatabase().rawQuery(query,
                new String[]{AppDataFormatter.getSalesDate(billDate)});
        cursor.moveToFirst();
        Double salesAmount = cursor.getDouble(0);
        cursor.close();
        session.clear();
        return salesAmount;
    }

    @Override
    public List<DenominationEntryDetails> getDenominationEntryDetail() {
        DaoSession session = master.newSession();

        BillNo billNo = getBillNoDetail();
        if (billNo == null) {
            // Returns null when no BillNo exists. An empty list means a BillNo exists but has no
            // entries for its date.
            return null;
        }
        QueryBuilder<DenominationEntryDetails> qb =
                session.getDenominationEntryDetailsDao().queryBuilder();

        // Bill dates are matched as epoch milliseconds, so only entries stamped with exactly this
        // BillNo date are returned, not every entry from the same day.
        qb.where(DenominationEntryDetailsDao.Properties.BillDate.eq(billNo.getBillDate().getTime()));

        List<DenominationEntryDetails> list = qb.list();
        session.clear();
        return list;
    }

    private List<DenominationEntryDetails> getDenominationDetailList() {
        DaoSession session = master.newSession();

        BillNo billNo = getBillNoDetail();
        if (billNo == null) {
            session.clear();
            return null;
        }
        QueryBuilder<DenominationEntryDetails> qb =
                session.getDenominationEntryDetailsDao().queryBuilder();
        qb.where(DenominationEntryDetailsDao.Properties.BillDate.eq(billNo.getBillDate().getTime()));

        List<DenominationEntryDetails> list = qb.list();
        session.clear();
        return list;
    }

    @Override
    public com.telnoria.mpos.dao.User getUserCodeDetail(int userCode) {
        DaoSession session = master.newSession();
        UserDao userDao = session.getUserDao();
        QueryBuilder<com.telnoria.mpos.dao.User> qb = userDao.queryBuilder();
        // Only active users (ActiveStatus 1) are found, and only the first match is returned.
        qb.where(UserDao.Properties.UserID.eq(userCode), UserDao.Properties.ActiveStatus.eq(1)).limit(1);
        List<com.telnoria.mpos.dao.User> list = qb.list();
        if (list == null || list.size() == 0) {
            session.clear();
            return null;
        }
        session.clear();
        return list.get(0);
    }

    @Override
    public com.telnoria.mpos.dao.User getAuthDetail(int authCode) {
        DaoSession session = master.newSession();
        UserDao userDao = session.getUserDao();
        QueryBuilder<com.telnoria.mpos.dao.User> qb = userDao.queryBuilder();
        // The code is matched against the Password column of active users, and the first match is
        // returned.
        qb.where(UserDao.Properties.Password.eq(authCode),
                UserDao.Properties.ActiveStatus.eq(1)).limit(1);
        List<com.telnoria.mpos.dao.User> list = qb.list();
        if (list == null || list.size() == 0) {
            session.clear();
            return null;
        }
        session.clear();
        return list.get(0);
    }
}
