package com.telnoria.mpos.misc;

import android.database.Cursor;
import android.util.Log;
import com.telnoria.mpos.dao.AdvOderDetails;
import com.telnoria.mpos.dao.BillNo;
import com.telnoria.mpos.dao.Cart;
import com.telnoria.mpos.dao.CartItem;
import com.telnoria.mpos.dao.CartItemModifier;
import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.dao.DaoSession;
import com.telnoria.mpos.dao.MenuItem;
import com.telnoria.mpos.dao.MenuItemDao;
import com.telnoria.mpos.dao.ReasonMaster;
import com.telnoria.mpos.dao.ReasonMasterDao;
import com.telnoria.mpos.dao.ReserveDetails;
import com.telnoria.mpos.dao.ReserveDetailsDao;
import com.telnoria.mpos.dao.SalesCancelledDetails;
import com.telnoria.mpos.dao.SalesCancelledDetailsDao;
import com.telnoria.mpos.dao.SalesDetails;
import com.telnoria.mpos.dao.SalesDetailsDao;
import com.telnoria.mpos.dao.SalesMaster;
import com.telnoria.mpos.dao.SalesMasterDao;
import com.telnoria.mpos.dao.SalesPaymentDetails;
import com.telnoria.mpos.dao.SalesPaymentDetailsDao;
import com.telnoria.mpos.dao.SalesSubItemDetails;
import com.telnoria.mpos.dao.SalesSubItemDetailsDao;
import com.telnoria.mpos.dao.SubHeader;
import com.telnoria.mpos.dao.SubHeaderDao;
import com.telnoria.mpos.dao.SubItem;
import com.telnoria.mpos.dao.SubItemDao;
import com.telnoria.mpos.dao.TableItemDetails;
import com.telnoria.mpos.dao.TableSubItemDetails;
import com.telnoria.mpos.dao.TableSubItemDetailsDao;
import com.telnoria.mpos.interfaces.MposCart;
import de.greenrobot.dao.query.QueryBuilder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class MposCartImpl implements MposCart  {

    /**
     * All cart items and modifiers built without an explicit cart ID take theirs from this field.
     * While it is null they get "".
     */
    public Cart cart;
    @Inject
    DaoMaster master;

    /**
     * This looks up one bill by day and bill number and fills orderDetail with its items,
     * modifiers, payments, cart and status. It returns null, leaving orderDetail untouched, when
     * no bill matches.
     */
    @Override
    public SalesMaster getBillDetail(Date billDate, Integer billNo, TabOrderDetail orderDetail) {
        DaoSession session = master.newSession();
        SalesMasterDao salesMasterDao = session.getSalesMasterDao();
        SalesDetailsDao salesDetailsDao = session.getSalesDetailsDao();
        SalesSubItemDetailsDao salesSubItemDetailsDao = session
                .getSalesSubItemDetailsDao();
        SalesPaymentDetailsDao salesPaymentDetailsDao = session
                .getSalesPaymentDetailsDao();
        String date = AppDataFormatter.getSalesDate(billDate);
        // BILL_DATE is stored in milliseconds. It is divided by 1000 to get Unix seconds, then
        // turned into a calendar day in device local time. For example, 86400000 becomes 86400 s,
        // which is 1970-01-02 in UTC before the local shift. The equality only matches if
        // getSalesDate yields the same YYYY-MM-DD form that SQLite date() returns.
        Cursor cursor = salesMasterDao
                .getDatabase()
                .rawQuery(
                        "SELECT *, date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER where SalesDate = ? and BILL_ID = ?  ORDER BY BILL_ID DESC",
                        new String[]{date, billNo.toString()});
        Log.d("", "cursor count = " + cursor.getCount());
        // Only the first returned row is used, even if several match.
        List<SalesMaster> salesMasters = getSalesMaster(cursor);
        if (salesMasters.size() == 0) {
            // Clearing drops the session's cached entities, so later calls load fresh rows.
            session.clear();
            return null;
        }

        SalesMaster salesMaster = salesMasters.get(0);
        int success = salesMaster.getSuccess();
        // The status codes read here are the ones the writers set. -2 and -1 fill
        // orderCancelledBY, and 0 fills orderRefundBY (refundBill writes 0). 1 does no
        // cancellation lookup. Any other value leaves SuccessState and the cancel fields as they
        // were.
        switch (success) {
            case -2:
                orderDetail.SuccessState = -2;
                orderDetail.orderCancelledBY = getSaleCancelledDetail(salesMaster.getId());
                orderDetail.reasonMaster = getReasonMaster(salesMaster.getId());
                break;
            case -1:
                orderDetail.SuccessState = -1;
                orderDetail.orderCancelledBY = getSaleCancelledDetail(salesMaster.getId());
                orderDetail.reasonMaster = getReasonMaster(salesMaster.getId());
                break;
            case 0:
                orderDetail.SuccessState = 0;
                orderDetail.orderRefundBY = getSaleCancelledDetail(salesMaster.getId());
                orderDetail.reasonMaster = getReasonMaster(salesMaster.getId());
                break;
            case 1:
                orderDetail.SuccessState = 1;
                break;
        }

        QueryBuilder<SalesDetails> salesDetailsQueryBuilder = salesDetailsDao
                .queryBuilder();
        QueryBuilder<SalesSubItemDetails> salesSubItemQueryBuilder = salesSubItemDetailsDao
                .queryBuilder();
        QueryBuilder<SalesPaymentDetails> salesPaymentDetailsQueryBuilder = salesPaymentDetailsDao
                .queryBuilder();
        salesDetailsQueryBuilder.where(SalesDetailsDao.Properties.SalesID
                .eq(salesMaster.getId()));
        salesSubItemQueryBuilder
                .where(SalesSubItemDetailsDao.Properties.SalesID
                        .eq(salesMaster.getId()));
        salesPaymentDetailsQueryBuilder
                .where(SalesPaymentDetailsDao.Properties.SalesID
                        .eq(salesMaster.getId()));

        orderDetail.cartItemList = getSalesItemDetails(salesDetailsQueryBuilder
                .list());
        orderDetail.cartItemModifierList = getSalesModifierDetails(salesSubItemQueryBuilder
                        .list());
        orderDetail.paymentDetails = getSalesPaymentDetail(salesPaymentDetailsQueryBuilder
                        .list());
        orderDetail.cart = getSalesCartDetail(salesMaster);
        // The bill number stored is the argument, not a value read back from the row.
        orderDetail.setBillNumber(billNo);
        orderDetail.setOrderId(String.valueOf(salesMaster.getKotID()));
        orderDetail.setSalesDate(AppDataFormatter.formatSalesDate(salesMaster
                .getBillDate()));
        orderDetail.transDate = salesMaster.getTransDate();
        // Entities already handed to orderDetail stay usable after the session cache is cleared.
        session.clear();
        return salesMaster;
    }

    /**
     * This returns the name resolved for the creator of the first cancellation row of this sale,
     * or "" when the sale has none. The same lookup serves both cancelled and refunded bills.
     */
    private String getSaleCancelledDetail(Long salesId){
        DaoSession session = master.newSession();
        SalesCancelledDetailsDao salesCancelledDetailsDao = session.getSalesCancelledDetailsDao();
        QueryBuilder<SalesCancelledDetails> reasonMasterQueryBuilder = salesCancelledDetailsDao.queryBuilder();
        reasonMasterQueryBuilder.where(SalesCancelledDetailsDao.Properties.SalesID.eq(salesId)).limit(1);
        List<SalesCancelledDetails> salesCancelledDetailsList = reasonMasterQueryBuilder.list();
        if(salesCancelledDetailsList != null && salesCancelledDetailsList.size() != 0) {
            SalesCancelledDetails salesCancelledDetails = salesCancelledDetailsList.get(0);
            int userId = salesCancelledDetails.getCreatedBy();
            String userName = getUserDetail(userId);
            session.clear();
            return  userName;
        }else {
            return "";
        }
    }

    /**
     * This marks a bill as refunded and records who did it and why. It returns false when no
     * BillNo record exists or when no bill matches.
     */
    @Override
    public boolean refundBill(int reasonId, TabOrderDetail orderDetail, int createdBy) {
        DaoSession session = master.newSession();
        SalesMasterDao salesMasterDao = session.getSalesMasterDao();
        BillNo billNo = getBillNoDetail();
        if(billNo == null){
            return false;
        }
        // The day searched comes from the BillNo record, not from orderDetail. A bill number from
        // any other day is not found, and the method returns false without writing anything.
        String date = AppDataFormatter.getSalesDate(billNo.getBillDate());
        Cursor cursor = salesMasterDao
                .getDatabase()
                .rawQuery(
                        "SELECT *, date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER where SalesDate = ? and BILL_ID = ?  ORDER BY BILL_ID DESC",
                        new String[]{date, orderDetail.getBillNumber().toString()});
        Log.d("", "cursor count = " + cursor.getCount());
        List<SalesMaster> salesMasters = getSalesMaster(cursor);
        if (salesMasters == null || salesMasters.size() == 0) {
            return false;
        }
        SalesMaster salesMaster = salesMasters.get(0);
        // The value 0 is what getBillDetail reads as a refund. The master row is updated before
        // the cancellation row is inserted, and both use the same session.
        salesMaster.setSuccess(0);
        salesMasterDao.update(salesMaster);
        SalesCancelledDetailsDao salesCancelledDetailsDao = session.getSalesCancelledDetailsDao();
        SalesCancelledDetails salesCancelledDetails = new SalesCancelledDetails();
        salesCancelledDetails.setSalesID(salesMaster.getId());
        salesCancelledDetails.setLocationID(salesMaster.getLocationID());
        salesCancelledDetails.setReasonID(reasonId);
        salesCancelledDetails.setCreatedBy(createdBy);
        salesCancelledDetails.setCreatedDateTime(new Date());
        salesCancelledDetails.setFinishOrderCancelStatus(0);
        salesCancelledDetails.setRemark("");
        // orderDetail.cart must be non-null here, because its tranTypeID is copied into the
        // cancellation row.
        salesCancelledDetails.setTrantypeID(orderDetail.cart.tranTypeID);
        salesCancelledDetailsDao.insert(salesCancelledDetails);

        session.clear();
        return true;
    }

    /**
     * This only adds a cancellation row. It does not change the sale's success status, so the
     * caller must set that separately.
     */
    @Override
    public void setCancelReasonToDB(SalesMaster salesMaster, int reasonID, int createdBy, int tranTypeID) {
        DaoSession session = master.newSession();
        SalesCancelledDetailsDao salesCancelledDetailsDao = session.getSalesCancelledDetailsDao();
        SalesCancelledDetails salesCancelledDetails = new SalesCancelledDetails();
        salesCancelledDetails.setSalesID(salesMaster.getId());
        salesCancelledDetails.setLocationID(salesMaster.getLocationID());
        salesCancelledDetails.setReasonID(reasonID);
        salesCancelledDetails.setCreatedBy(createdBy);
        salesCancelledDetails.setCreatedDateTime(new Date());
        salesCancelledDetails.setFinishOrderCancelStatus(0);
        salesCancelledDetails.setRemark("");
        salesCancelledDetails.setTrantypeID(tranTypeID);
        salesCancelledDetailsDao.insert(salesCancelledDetails);
        session.clear();
    }

    /**
     * No id is set before the insert. What insertOrReplace replaces depends on the entity's key.
     */
    @Override
    public void insertReserveDetail(String mobile, String name, int pax, String reserveDate) {
        DaoSession session = master.newSession();
        ReserveDetailsDao reserveDetailsDao = session.getReserveDetailsDao();
        ReserveDetails reserveDetails = new ReserveDetails();
        reserveDetails.setMobileNO(mobile);
        reserveDetails.setName(name);
        reserveDetails.setPax(pax);
        reserveDetails.setDateTime(reserveDate);
        reserveDetailsDao.insertOrReplace(reserveDetails);

        session.clear();
    }

    /**
     * The row is found by id, and all four fields are overwritten. It always reports true.
     */
    @Override
    public boolean updateReserveDetails(int reserveId, String mobile, String name, int pax, String reserveDate) {
        DaoSession session = master.newSession();
        ReserveDetailsDao reserveDetailsDao = session.getReserveDetailsDao();
        QueryBuilder reserveDetailsQueryBuilder = reserveDetailsDao.queryBuilder();
        reserveDetailsQueryBuilder.where(ReserveDetailsDao.Properties.Id.eq(reserveId)).limit(1);
        List<ReserveDetails> reserveDetailsList = reserveDetailsQueryBuilder.list();
        ReserveDetails reserveDetails =  reserveDetailsList.get(0);
        reserveDetails.setMobileNO(mobile);
        reserveDetails.setName(name);
        reserveDetails.setPax(pax);
        reserveDetails.setDateTime(reserveDate);
        reserveDetailsDao.update(reserveDetails);
        return true;
    }

    public ArrayList<ReserveDetails> getReserveList() {
        DaoSession session = master.newSession();
        ReserveDetailsDao reserveDetailsDao = session.getReserveDetailsDao();
        QueryBuilder<ReserveDetails> reserveDetailsQueryBuilder = reserveDetailsDao
                .queryBuilder();
        ArrayList<ReserveDetails> reserveList = new ArrayList<>();

        reserveList.addAll(reserveDetailsQueryBuilder.list());

        session.clear();
        return reserveList;
    }

    @Override
    public List<CartItem> getSalesItemDetails(Long id){
        DaoSession session = master.newSession();
        SalesDetailsDao salesDetailsDao = session.getSalesDetailsDao();
        QueryBuilder<SalesDetails> salesDetailsQueryBuilder = salesDetailsDao
                .queryBuilder();
        salesDetailsQueryBuilder.where(SalesDetailsDao.Properties.SalesID
                .eq(id));

        List<CartItem> cartItemList = getSalesItemDetails(salesDetailsQueryBuilder
                .list());

        session.clear();
        return cartItemList;
    }

    @Override
    public List<CartItemModifier> getSalesSubItemList(Long salesId){
        DaoSession session = master.newSession();
        SalesSubItemDetailsDao salesSubItemDetailsDao = session.getSalesSubItemDetailsDao();
        QueryBuilder<SalesSubItemDetails> salesSubItemDetailsQueryBuilder = salesSubItemDetailsDao
                .queryBuilder();
        salesSubItemDetailsQueryBuilder.where(SalesSubItemDetailsDao.Properties.SalesID
                .eq(salesId));

        List<CartItemModifier> cartItemModifierList = getSalesModifierDetails(salesSubItemDetailsQueryBuilder
                .list());

        session.clear();
        return cartItemModifierList;
    }

    /**
     * This removes every sub-item row linked to the given table entry in one transaction. The
     * delete is skipped when none exist.
     */
    public void deleteTableSubItemDetail(Long id) {
        DaoSession session = master.newSession();
        TableSubItemDetailsDao tableSubItemDetailsDao = session.getTableSubItemDetailsDao();
        QueryBuilder<TableSubItemDetails> queryBuilder = tableSubItemDetailsDao
                .queryBuilder();
        queryBuilder.where(TableSubItemDetailsDao.Properties.TableAutoID.eq(id));
        List<TableSubItemDetails> list = queryBuilder.list();
        if (!list.isEmpty()) {
            tableSubItemDetailsDao.deleteInTx(list);
        }
    }

    /**
     * This converts table rows into cart items. Rows whose item code has no menu entry are
     * dropped, so the result can be shorter than the input. Null alarm fields become -1. Tax
     * amount is not computed here, but take-away is copied.
     */
    private List<CartItem> getTableItemDetail(List<TableItemDetails> tableItemList, boolean isReserve){
        DaoSession session = master.newSession();
        MenuItemDao menuItemDao = session.getMenuItemDao();
        List<CartItem> tableCartItems = new ArrayList<>();
        for (TableItemDetails tableItemDetails : tableItemList) {
            QueryBuilder<MenuItem> builder = menuItemDao.queryBuilder();
            builder.where(MenuItemDao.Properties.Itemid.eq(tableItemDetails
                    .getItemCode())).limit(1);
            List<MenuItem> list = builder.list();
            if (list != null && list.size() != 0) {
                MenuItem MenuItem = list.get(0);
                // The cart ID is read per row from the field, so items built before and after a
                // cart change can differ.
                String cartId = cart == null ? "" : cart.getCartID();
                // A missing unit becomes "" here. The advance-order and sales builders use " ".
                String uom = MenuItem.getUOM() == null ? "" : MenuItem.getUOM();
                CartItem cartItem = new CartItem(MenuItem.getItemid(), cartId,
                        String.valueOf(tableItemDetails.getId()),
                        MenuItem.getItemEname(), MenuItem.getItemAname(),
                        tableItemDetails.getItemQty(),
                        MenuItem.getSalesrate(), tableItemDetails.getRemark(),
                        "", 0, "", isReserve, tableItemDetails.getPrintCount(),
                        tableItemDetails.getItemRemoveStatus(), 1, 0, 0,0,false,
                        tableItemDetails.getDiscountID(),
                        tableItemDetails.getDiscountPer(),
                        tableItemDetails.getDiscAmt(),
                        tableItemDetails.getTaxValue(),
                        tableItemDetails.getTranTypeID(),
                        uom, tableItemDetails.getAlarmId() != null ? tableItemDetails.getAlarmId() : -1,
                         tableItemDetails.getAlarmDelayTime() != null ? tableItemDetails.getAlarmDelayTime() : -1,
                        tableItemDetails.getAlarmClockTime() != null ?tableItemDetails.getAlarmClockTime() : -1,
                        tableItemDetails.getAlarmStatus() != null ? tableItemDetails.getAlarmStatus() : -1 , false);
                cartItem.setIsTakeAway(tableItemDetails.getIsTakeAway());
                tableCartItems.add(cartItem);
            }
        }

        session.clear();
        return tableCartItems;
    }

    /**
     * This converts advance-order rows into cart items. Rows without a menu entry are dropped.
     * Print count is fixed at 0, and the row's quantity is widened to double.
     */
    private List<CartItem> getAdvOrderItemDetail(List<AdvOderDetails> advOderDetailsList, boolean isReserve){
        DaoSession session = master.newSession();
        MenuItemDao menuItemDao = session.getMenuItemDao();
        List<CartItem> advCartItems = new ArrayList<>();
        for (AdvOderDetails advOderDetails : advOderDetailsList) {
            QueryBuilder<MenuItem> builder = menuItemDao.queryBuilder();
            builder.where(MenuItemDao.Properties.Itemid.eq(advOderDetails
                    .getItemCode())).limit(1);
            List<MenuItem> list = builder.list();
            if (list != null && list.size() != 0) {
                MenuItem MenuItem = list.get(0);
                String cartId = cart == null ? "" : cart.getCartID();
                CartItem cartItem = new CartItem(MenuItem.getItemid(), cartId, String.valueOf(advOderDetails.getId()),
                        MenuItem.getItemEname(), MenuItem.getItemAname(),
                        (double) advOderDetails.getItemQty(), MenuItem.getSalesrate()
                        , advOderDetails.getRemark(), "", 0, "",
                        isReserve, 0, advOderDetails.getItemRemoveStatus(), 1, 0, 0,0,false, advOderDetails.getDiscountID(),
                        advOderDetails.getDiscountPer(),advOderDetails.getDiscAmt(),advOderDetails.getTaxValue(),advOderDetails.getTranTypeID());
                // A missing unit becomes a single space here, not "".
                String uom = MenuItem.getUOM() == null ? " " : MenuItem.getUOM();
                cartItem.UOM = uom;

                // The tax for one unit is rounded first and then multiplied by the quantity. For
                // example, price 10 at tax 5 gives 0.5 per unit, and quantity 3 gives 1.5 before
                // getValue. The result can differ from rounding price × quantity × rate once.
                cartItem.setTaxAmt(AppDataFormatter.getValue
                        ((AppDataFormatter.getRoudingUpValue(cartItem.itemPrice * cartItem.getTaxValue() / 100)) * advOderDetails.getItemQty()));

                advCartItems.add(cartItem);
            }
        }

        session.clear();
        return advCartItems;
    }

    /**
     * This is the same as the other table conversion, but it uses the given cart ID instead of the
     * field and computes the tax amount. It does not copy take-away.
     */
    private List<CartItem> getTableItemDetail(List<TableItemDetails> tableItemList, String cartID, boolean isReserve){
        DaoSession session = master.newSession();
        MenuItemDao menuItemDao = session.getMenuItemDao();
        List<CartItem> tableCartItems = new ArrayList<>();
        for (TableItemDetails tableItemDetails : tableItemList) {
            QueryBuilder<MenuItem> builder = menuItemDao.queryBuilder();
            builder.where(MenuItemDao.Properties.Itemid.eq(tableItemDetails
                    .getItemCode())).limit(1);
            List<MenuItem> list = builder.list();
            if (list != null && list.size() != 0) {
                MenuItem MenuItem = list.get(0);
                String uom = MenuItem.getUOM() == null ? "" : MenuItem.getUOM();
                CartItem cartItem = new CartItem(MenuItem.getItemid(), cartID,
                        String.valueOf(tableItemDetails.getId()),
                        MenuItem.getItemEname(), MenuItem.getItemAname(),
                        tableItemDetails.getItemQty(),
                        MenuItem.getSalesrate(), tableItemDetails.getRemark(),
                        "", 0, "", isReserve, tableItemDetails.getPrintCount(),
                        tableItemDetails.getItemRemoveStatus(), 1, 0, 0,0,false,
                        tableItemDetails.getDiscountID(),
                        tableItemDetails.getDiscountPer(),
                        tableItemDetails.getDiscAmt(),
                        tableItemDetails.getTaxValue(),
                        tableItemDetails.getTranTypeID(),
                        uom, tableItemDetails.getAlarmId() != null ? tableItemDetails.getAlarmId() : -1,
                         tableItemDetails.getAlarmDelayTime() != null ? tableItemDetails.getAlarmDelayTime() : -1,
                        tableItemDetails.getAlarmClockTime() != null ?tableItemDetails.getAlarmClockTime() : -1,
                        tableItemDetails.getAlarmStatus() != null ? tableItemDetails.getAlarmStatus() : -1 , false);

                // This uses the same per-unit rounding as the other builders. The quantity is
                // taken from the built cart item, not from the row.
                cartItem.setTaxAmt(AppDataFormatter.getValue
                        ((AppDataFormatter.getRoudingUpValue(cartItem.itemPrice * cartItem.getTaxValue() / 100)) * cartItem.getItemQty()));

                tableCartItems.add(cartItem);
            }
        }

        session.clear();
        return tableCartItems;
    }


    /**
     * This builds modifiers for the given cart ID. A row is skipped when either its header or its
     * sub-item has no master entry.
     */
    private List<CartItemModifier> getTableSubItemDetails(List<TableSubItemDetails> tableSubItemList, String cartID) {
        List<CartItemModifier> cartItemModifierList = new ArrayList<>();
        DaoSession session = master.newSession();
        SubHeaderDao subHeaderDao = session.getSubHeaderDao();
        SubItemDao subItemDao = session.getSubItemDao();
        for (TableSubItemDetails tableSubItemDetails : tableSubItemList) {
            QueryBuilder<SubHeader> subHeaderQueryBuilder = subHeaderDao
                    .queryBuilder();
            QueryBuilder<SubItem> subItemQueryBuilder = subItemDao
                    .queryBuilder();
            subHeaderQueryBuilder.where(
                    SubHeaderDao.Properties.Subheaderid.eq(tableSubItemDetails
                            .getSubItemHeaderID())).limit(1);
            List<SubHeader> subHeaderList = subHeaderQueryBuilder.list();
            // The modifier needs the header names, so it cannot be built without a header.
            if (subHeaderList == null || subHeaderList.size() == 0) {
                continue;
            }
            SubHeader subHeader = subHeaderList.get(0);
            subItemQueryBuilder.where(
                    SubItemDao.Properties.Subitemid.eq(tableSubItemDetails
                            .getSubItemID())).limit(1);
            List<SubItem> subItemList = subItemQueryBuilder.list();
            if (subItemList == null || subItemList.size() == 0) {
                continue;
            }
            SubItem subItem = subItemList.get(0);

            CartItemModifier cartItemModifier = new CartItemModifier(cartID,
                    String.valueOf(tableSubItemDetails.getRowID()),
                    tableSubItemDetails.getSubItemQty(),
                    subHeader.getSubheaderid(), subHeader.getSubheaderEname(),
                    subHeader.getSubheaderAname(), subItem.getSubitemid(),
                    subItem.getSubitemEname(), subItem.getSubitemAname(),
                    tableSubItemDetails.getSubItemPrice());
            cartItemModifierList.add(cartItemModifier);
        }

        session.clear();
        return cartItemModifierList;
    }

    /**
     * This builds cart items from saved sales lines. Reserve, remove status and print count are
     * fixed to false or 0, and the transaction type is fixed at 1. Lines whose item code has no
     * menu entry are dropped.
     */
    private List<CartItem> getSalesItemDetails(List<SalesDetails> salesDetailsList){
        DaoSession session = master.newSession();
        MenuItemDao menuItemDao = session.getMenuItemDao();
        List<CartItem> cartItemList = new ArrayList<>();
        for (SalesDetails salesDetails: salesDetailsList) {
            QueryBuilder<MenuItem> builder = menuItemDao.queryBuilder();
            builder.where(MenuItemDao.Properties.Itemid.eq(salesDetails.getItemCode())).limit(1);
            List<MenuItem> list = builder.list();
            if (list != null && list.size() != 0) {
                MenuItem menuItem = list.get(0);
                String cartId = cart == null ? "" : cart.getCartID();
                CartItem cartItem = new CartItem(menuItem.getItemid(), cartId, String.valueOf(salesDetails.getId()),
                        menuItem.getItemEname(), menuItem.getItemAname(),
                        (double) salesDetails.getItemQty(), menuItem.getSalesrate()
                        , salesDetails.getRemark(), "", 0, "",
                        false, 0, false, 0, 0, 0,0,false, salesDetails.getDiscountID(),
                        salesDetails.getDiscountPer(),salesDetails.getDiscAmt(),salesDetails.getTaxValue(),1);
                String uom = menuItem.getUOM() == null ? " " : menuItem.getUOM();
                cartItem.UOM = uom;

                // This uses the same per-unit rounding. The quantity comes from the sales row.
                cartItem.setTaxAmt(AppDataFormatter.getValue
                        ((AppDataFormatter.getRoudingUpValue(cartItem.itemPrice * cartItem.getTaxValue() / 100)) * salesDetails.getItemQty()));

                cartItemList.add(cartItem);
            }
        }

        session.clear();
        return cartItemList;
    }

    /**
     * This follows the first cancellation row of the sale to its reason. It returns null when
     * there is no cancellation row or when the reason id has no master entry.
     */
    private ReasonMaster getReasonMaster(Long salesId){
        DaoSession session = master.newSession();
        SalesCancelledDetailsDao salesCancelledDetailsDao = session.getSalesCancelledDetailsDao();
        QueryBuilder<SalesCancelledDetails> reasonMasterQueryBuilder = salesCancelledDetailsDao.queryBuilder();
        reasonMasterQueryBuilder.where(SalesCancelledDetailsDao.Properties.SalesID.eq(salesId)).limit(1);
        List<SalesCancelledDetails> salesCancelledDetailsList = reasonMasterQueryBuilder.list();
        if(salesCancelledDetailsList == null || salesCancelledDetailsList.size() == 0) {
            session.clear();
            return null;
        }
        SalesCancelledDetails salesCancelledDetails = salesCancelledDetailsList.get(0);
        Integer reasonId = salesCancelledDetails.getReasonID();

        ReasonMasterDao reasonMasterDao = session.getReasonMasterDao();
        QueryBuilder<ReasonMaster> reasonMasterQueryBuilder1 = reasonMasterDao.queryBuilder();
        reasonMasterQueryBuilder1.where(ReasonMasterDao.Properties.ReasonId.eq(reasonId)).limit(1);
        List<ReasonMaster> reasonMasterList = reasonMasterQueryBuilder1.list();
        if(reasonMasterList != null && reasonMasterList.size() != 0) {
            session.clear();
            return reasonMasterList.get(0);
        }
        session.clear();
        return null;
    }

    /**
     * This builds modifiers for saved sales sub-items, using the constructor that takes no cart
     * ID. Rows missing a header or sub-item are skipped.
     */
    private List<CartItemModifier> getSalesModifierDetails(List<SalesSubItemDetails> salesSubItemDetailsList) {
        List<CartItemModifier> cartItemModifierList = new ArrayList<>();
        DaoSession session = master.newSession();
        SubHeaderDao subHeaderDao = session.getSubHeaderDao();
        SubItemDao subItemDao = session.getSubItemDao();
        for (SalesSubItemDetails salesSubItemDetails : salesSubItemDetailsList) {
            QueryBuilder<SubHeader> subHeaderQueryBuilder = subHeaderDao
                    .queryBuilder();
            QueryBuilder<SubItem> subItemQueryBuilder = subItemDao
                    .queryBuilder();
            subHeaderQueryBuilder.where(
                    SubHeaderDao.Properties.Subheaderid.eq(salesSubItemDetails
                            .getSubItemHeaderID())).limit(1);
            List<SubHeader> subHeaderList = subHeaderQueryBuilder.list();
            if (subHeaderList == null || subHeaderList.size() == 0) {
                continue;
            }
            SubHeader subHeader = subHeaderList.get(0);
            subItemQueryBuilder.where(
                    SubItemDao.Properties.Subitemid.eq(salesSubItemDetails
                            .getSubItemID())).limit(1);
            List<SubItem> subItemList = subItemQueryBuilder.list();
            if (subItemList == null || subItemList.size() == 0) {
                continue;
            }
            SubItem subItem = subItemList.get(0);

            CartItemModifier cartItemModifier = new CartItemModifier(
                    String.valueOf(salesSubItemDetails.getRowID()),
                    salesSubItemDetails.getSubItemQty(),
                    subHeader.getSubheaderid(), subHeader.getSubheaderEname(),
                    subHeader.getSubheaderAname(), subItem.getSubitemid(),
                    subItem.getSubitemEname(), subItem.getSubitemAname(),
                    salesSubItemDetails.getSubItemPrice());
            cartItemModifierList.add(cartItemModifier);
        }

        session.clear();
        return cartItemModifierList;
    }

    /**
     * This is the same as the overload that takes a cart ID, except that the cart ID comes from
     * the field, or "" while the field is null.
     */
    private List<CartItemModifier> getTableSubItemDetails(
            List<TableSubItemDetails> tableSubItemList) {
        List<CartItemModifier> cartItemModifierList = new ArrayList<>();
        DaoSession session = master.newSession();
        SubHeaderDao subHeaderDao = session.getSubHeaderDao();
        SubItemDao subItemDao = session.getSubItemDao();
        for (TableSubItemDetails tableSubItemDetails : tableSubItemList) {
            QueryBuilder<SubHeader> subHeaderQueryBuilder = subHeaderDao
                    .queryBuilder();
            QueryBuilder<SubItem> subItemQueryBuilder = subItemDao
                    .queryBuilder();
            subHeaderQueryBuilder.where(
                    SubHeaderDao.Properties.Subheaderid.eq(tableSubItemDetails
                            .getSubItemHeaderID())).limit(1);
            List<SubHeader> subHeaderList = subHeaderQueryBuilder.list();
            if (subHeaderList == null || subHeaderList.size() == 0) {
                continue;
            }
            SubHeader subHeader = subHeaderList.get(0);
            subItemQueryBuilder.where(
                    SubItemDao.Properties.Subitemid.eq(tableSubItemDetails
                            .getSubItemID())).limit(1);
            List<SubItem> subItemList = subItemQueryBuilder.list();
            if (subItemList == null || subItemList.size() == 0) {
                continue;
            }
            SubItem subItem = subItemList.get(0);
            String cardId = cart == null ? "" : cart.getCartID();
            CartItemModifier cartItemModifier = new CartItemModifier(cardId,
                    String.valueOf(tableSubItemDetails.getRowID()),
                    tableSubItemDetails.getSubItemQty(),
                    subHeader.getSubheaderid(), subHeader.getSubheaderEname(),
                    subHeader.getSubheaderAname(), subItem.getSubitemid(),
                    subItem.getSubitemEname(), subItem.getSubitemAname(),
                    tableSubItemDetails.getSubItemPrice());
            cartItemModifierList.add(cartItemModifier);
        }

        session.clear();
        return cartItemModifierList;
    }

}
