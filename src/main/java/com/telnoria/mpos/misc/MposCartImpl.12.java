package com.telnoria.mpos.misc;
import android.database.Cursor;
import com.telnoria.mpos.dao.AllTable;
import com.telnoria.mpos.dao.AllTableDao;
import com.telnoria.mpos.dao.BillNo;
import com.telnoria.mpos.dao.CartItem;
import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.dao.DaoSession;
import com.telnoria.mpos.dao.DenominationEntryDetails;
import com.telnoria.mpos.dao.DenominationEntryDetailsDao;
import com.telnoria.mpos.dao.DenominationEntrySum;
import com.telnoria.mpos.dao.Group2;
import com.telnoria.mpos.dao.Group2Dao;
import com.telnoria.mpos.dao.SalesDetails;
import com.telnoria.mpos.dao.SalesDetailsDao;
import com.telnoria.mpos.dao.SalesMaster;
import com.telnoria.mpos.dao.SalesMasterDao;
import com.telnoria.mpos.dao.SalesPaymentDetails;
import com.telnoria.mpos.dao.SalesPaymentDetailsDao;
import com.telnoria.mpos.dao.SalesSubItemDetails;
import com.telnoria.mpos.dao.SalesSubItemDetailsDao;
import com.telnoria.mpos.dao.TableImgDetail;
import com.telnoria.mpos.dao.TableImgDetailDao;
import com.telnoria.mpos.dao.TableItemDetails;
import com.telnoria.mpos.dao.TableItemDetailsDao;
import com.telnoria.mpos.dao.ZoneMaster;
import com.telnoria.mpos.dao.ZoneMasterDao;
import com.telnoria.mpos.interfaces.CartType;
import com.telnoria.mpos.interfaces.MposCart;

import de.greenrobot.dao.query.QueryBuilder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

/**
 * Each method opens its own DaoSession from the injected master and mostly calls clear() before
 * returning. Returned entities are therefore not held in any session's identity cache, and later
 * writes go through a new session by primary key.
 */
public class MposCartImpl implements MposCart {

    /**
     * Field injection; this must be set before any method runs, or newSession() throws
     * NullPointerException.
     */
    @Inject
    DaoMaster master;

    @Override
    public TabOrderDetail getInvoiceDetail(Long kotID) {
        TabOrderDetail detail = new TabOrderDetail();
        detail.appRegistrationDetail = getAppRegistrationDetail();

        DaoSession ds = master.newSession();
        SalesMasterDao smdao = ds.getSalesMasterDao();
        SalesDetailsDao sddao = ds.getSalesDetailsDao();
        SalesSubItemDetailsDao ssidao = ds.getSalesSubItemDetailsDao();
        SalesPaymentDetailsDao spdao = ds.getSalesPaymentDetailsDao();

        BillNo b = getBillNoDetail();

        // No bill-number record means no invoice can be built, so callers must handle a null
        // result.
        if (b == null)
            return null;

        // KotID is used as if it were unique: only the first matching sales row is read.
        List<SalesMaster> slist = smdao.queryBuilder().where(SalesMasterDao.Properties.KotID.eq(kotID)).list();
        if (slist.size() == 0) {
            ds.clear();
            return null;
        }
        SalesMaster sMstr = slist.get(0);

        // Success 0 is read as a refund and -1 as a cancellation; both load who did it and the
        // reason. Any other value is treated as a completed sale.
        if (sMstr.getSuccess() == 0) {
            detail.SuccessState = 0;
            detail.orderRefundBY = getSaleCancelledDetail(sMstr.getId());
            detail.reasonMaster = getReasonMaster(sMstr.getId());
        } else if (sMstr.getSuccess() == -1) {
            detail.SuccessState = -1;
            detail.orderCancelledBY = getSaleCancelledDetail(sMstr.getId());
            detail.reasonMaster = getReasonMaster(sMstr.getId());
        } else {
            detail.SuccessState = 1;
        }

        QueryBuilder<SalesDetails> sdqb = sddao.queryBuilder();
        QueryBuilder<SalesSubItemDetails> ssiqb = ssidao.queryBuilder();
        QueryBuilder<SalesPaymentDetails> spqb = spdao.queryBuilder();

        sdqb.where(SalesDetailsDao.Properties.SalesID.eq(sMstr.getId()));
        ssiqb.where(SalesSubItemDetailsDao.Properties.SalesID.eq(sMstr.getId()));
        spqb.where(SalesPaymentDetailsDao.Properties.SalesID.eq(sMstr.getId()));
        detail.cartItemList = getSalesItemDetails(sdqb.list());
        detail.cartItemModifierList = getSalesModifierDetails(ssiqb.list());
        detail.paymentDetails = getSalesPaymentDetail(spqb.list());
        detail.cart = getSalesCartDetail(sMstr);
        // Tips and remark come straight from the master row and overwrite whatever
        // getSalesCartDetail put on the cart.
        detail.cart.tips = sMstr.getTips();
        // The remark always gets a leading space and U+02DC prefix. Java concatenation turns a
        // null remark into the text "null" after that prefix.
        detail.cart.orderRemark = " \u02dc" + sMstr.getRemark();

        detail.transDate = sMstr.getTransDate();
        detail.setBillNumber(sMstr.getBillID());
        detail.setOrderId(String.valueOf(sMstr.getKotID()));
        detail.setSalesDate(AppDataFormatter.formatSalesDate(sMstr.getBillDate()));

        ds.clear();
        return detail;
    }

    @Override
    public boolean checkPendingHMDOrder() {
        DaoSession ds = master.newSession();
        // This needs a bill-number record. The date goes in as epoch milliseconds formatted with
        // Locale.US, so the digits are ASCII and match the stored long.
        Long dt = getBillNoDetail().getBillDate().getTime();
        // A row counts as pending only if it is transaction type 3, not cancelled (-1), and its
        // highest stage id is below 6. Grouping by the summary id lets one row with several stages
        // be judged by its maximum.
        Cursor cr = ds.getDatabase().rawQuery("SELECT ts._id  from TABLE_SUM as ts INNER JOIN TABLE_STAGE_DETAILS " +
                " as tsd on ts._id = tsd.TABLE_AUTO_ID where ts.BILL_DATE = ? and ts.TRAN_TYPE_ID = 3 " +
                " and TS.success != -1 group by TS._Id HAVING Max(tsd.Stage_Id) < 6", new String[]{String.format(Locale.US, "%d", dt)});
        boolean flag = cr.getCount() > 0;
        ds.clear();
        return flag;
    }

    @Override
    public boolean checkPendingDineOrder() {
        boolean b;
        DaoSession ds = master.newSession();
        AllTableDao dao = ds.getAllTableDao();
        // Any active table whose status is not 0 counts as a pending dine-in order.
        List<AllTable> list = dao.queryBuilder().where(
                AllTableDao.Properties.ActiveStatus.eq(true),
                AllTableDao.Properties.TableStatus.notEq(0)
        ).list();
        b = list.size() != 0;
        ds.clear();
        return b;
    }

    @Override
    public List<DenominationEntrySum> getDenominationEntrySum(Date billDate) {
        DaoSession ds = master.newSession();
        Cursor cr = ds.getDatabase().rawQuery("SELECT * from DENOMINATION_ENTRY_SUM where BILL_DATE = ?", new String[]{String.format(Locale.US, "%d", billDate.getTime())});
        List<DenominationEntrySum> list = new ArrayList<>();
        // Columns are read by position from SELECT *: id, total, counted, bill date, shift, user
        // id, entry date. Reordering the table's columns breaks this mapping.
        if (cr.moveToFirst()) {
            do {
                int count = 0;
                // The id column is read only to move past it; the entry is built without an id.
                cr.getInt(count++);
                Double totalAmount = cr.getDouble(count++);
                Double countedAmount = cr.getDouble(count++);
                Long bd = cr.getLong(count++);
                int shift = cr.getInt(count++);
                int userID = cr.getInt(count++);
                Long ed = cr.getLong(count);
                DenominationEntrySum s = new DenominationEntrySum(totalAmount, countedAmount, new Date(bd), shift, userID, new Date(ed));
                // getUser must return a user for every stored user id, or this dereference throws.
                s.userName = getUser(userID).getUserName();
                list.add(s);
            } while (cr.moveToNext());
        }
        return list;
    }

    @Override
    public DenominationEntrySum getDenominationEntrySum(Date billDate, int shiftNo) {
        DaoSession ds = master.newSession();
        Cursor cr = ds.getDatabase().rawQuery(" SELECT * from DENOMINATION_ENTRY_SUM WHERE BILL_DATE = ? and shift = ?"
                , new String[]{String.format(Locale.US, "%d", billDate.getTime()), String.format(Locale.US, "%d", shiftNo)});
        // The id -1 marks "no entry for this date and shift". If several rows match, the last one
        // read wins.
        DenominationEntrySum c = new DenominationEntrySum(-1L);
        if (cr.moveToFirst()) {
            do {
                int count = 0;
                Long id = cr.getLong(count++);
                Double totalAmount = cr.getDouble(count++);
                Double countedAmount = cr.getDouble(count++);
                Long bd = cr.getLong(count++);
                int shift = cr.getInt(count++);
                int userID = cr.getInt(count++);
                Long ed = cr.getLong(count);
                c = new DenominationEntrySum(id, totalAmount, countedAmount, new Date(bd), shift, userID, new Date(ed));
                c.userName = getUser(userID).getUserName();
            } while (cr.moveToNext());
        }
        cr.close();
        return c;
    }

    @Override
    public List<DenominationEntryDetails> getDenominationEntryDetail(long denominationEntrySumID) {
        DaoSession ds = master.newSession();
        DenominationEntryDetailsDao dao = ds.getDenominationEntryDetailsDao();
        List<DenominationEntryDetails> list = dao.queryBuilder().where(DenominationEntryDetailsDao.Properties.
                DenominationEntrySumID.eq(denominationEntrySumID)).list();
        ds.clear();
        return list;
    }

    @Override
    public void updateTableStatus(Long id, int status) {
        DaoSession ds = master.newSession();
        AllTableDao dao = ds.getAllTableDao();
        List<AllTable> listMstr = dao.queryBuilder().where(AllTableDao.Properties.Id.eq(id)).limit(1).list();

        if (listMstr.size() > 0) {
            AllTable tm = listMstr.get(0);
            // Status 3003 is never overwritten here, but the table is still released (access
            // false).
            if (tm.tableStatus != 3003)
                tm.tableStatus = status;
            tm.setAccessStatus(false);
            dao.update(tm);
        }
        ds.clear();
    }

    @Override
    public List<AllTable> getAllTable(ZoneMaster master) {
        // The parameter shadows the injected field, so the field is reached through this.
        DaoSession ds = this.master.newSession();
        AllTableDao dao = ds.getAllTableDao();
        List<AllTable> list = dao.queryBuilder().where(AllTableDao.Properties.ActiveStatus.eq(true),
                AllTableDao.Properties.Zone.eq(master.getId())).list();
        ds.clear();
        return list;
    }

    @Override
    public List<AllTable> getAllTable(Long tableAutoID) {
        DaoSession ds = master.newSession();
        AllTableDao dao = ds.getAllTableDao();
        List<AllTable> list = dao.queryBuilder().where(AllTableDao.Properties.TableAutoId.eq(tableAutoID)).list();
        ds.clear();
        return list;
    }

    @Override
    public AllTable getTable(Long id) {
        DaoSession ds = master.newSession();
        AllTableDao dao = ds.getAllTableDao();
        List<AllTable> list = dao.queryBuilder().where(AllTableDao.Properties.Id.eq(id)).list();
        ds.clear();
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public void resetSplitTable(Long id) {

        // only reset the main table once it has no splits left
        if (getSplitTables(id).size() == 0) {

            DaoSession ds = master.newSession();
            AllTableDao dao = ds.getAllTableDao();
            // Unlike resetTable, this looks the table up by TableAutoId, not by its own Id. It
            // writes the same reset values.
            List<AllTable> listMstr = dao.queryBuilder().where(AllTableDao.Properties.TableAutoId.
                    eq(id)).limit(1).list();

            if (listMstr.size() > 0) {
                AllTable tm = listMstr.get(0);
                tm.setTableAutoId(-1L);
                tm.setTableStatus(0);
                tm.setAccessStatus(false);
                dao.update(tm);
            }
            ds.clear();
        }
    }

    @Override
    public void resetTable(Long id) {
        DaoSession ds = master.newSession();
        AllTableDao dao = ds.getAllTableDao();
        List<AllTable> listMstr = dao.queryBuilder().where(AllTableDao.Properties.Id.
                eq(id)).limit(1).list();

        if (listMstr.size() > 0) {
            AllTable tm = listMstr.get(0);
            tm.setTableAutoId(-1L);
            tm.setTableStatus(0);
            tm.setAccessStatus(false);
            dao.update(tm);
        }
        ds.clear();
    }

    @Override
    public List<AllTable> getAvailable(ZoneMaster master) {
        DaoSession ds = this.master.newSession();
        AllTableDao dao = ds.getAllTableDao();
        List<AllTable> list = dao.queryBuilder().where(AllTableDao.Properties.AccessStatus.eq(false),
                AllTableDao.Properties.ActiveStatus.eq(true), AllTableDao.Properties.Zone.eq(master.getId())).list();
        ds.clear();
        return list;
    }

    @Override
    public List<AllTable> getOccupiedTable(ZoneMaster master) {
        DaoSession ds = this.master.newSession();
        AllTableDao dao = ds.getAllTableDao();
        List<AllTable> list = dao.queryBuilder().where(AllTableDao.Properties.AccessStatus.eq(true),
                AllTableDao.Properties.ActiveStatus.eq(true), AllTableDao.Properties.Zone.eq(master.getId()),
                AllTableDao.Properties.TableStatus.eq(3002)).list();
        ds.clear();
        return list;
    }

    @Override
    public List<AllTable> getSplitTable(ZoneMaster master) {
        DaoSession ds = this.master.newSession();
        AllTableDao dao = ds.getAllTableDao();
        // greenDAO ANDs the whereOr group with the where conditions, giving access AND active AND
        // zone AND (status 3006 OR 3002). Tables with status 3002, which getOccupiedTable returns,
        // are therefore included too.
        List<AllTable> list = dao.queryBuilder().where
                (AllTableDao.Properties.AccessStatus.eq(true), AllTableDao.Properties.ActiveStatus
                        .eq(true), AllTableDao.Properties.Zone.eq(master.getId())).whereOr
                (AllTableDao.Properties.TableStatus.eq(3006), AllTableDao.Properties.TableStatus.
                        eq(3002)).list();
        ds.clear();
        return list;
    }

    @Override
    public List<AllTable> getCheckPrintTable(ZoneMaster master) {
        DaoSession ds = this.master.newSession();
        AllTableDao dao = ds.getAllTableDao();
        List<AllTable> list = dao.queryBuilder().where
                (AllTableDao.Properties.AccessStatus.eq(true), AllTableDao.Properties.ActiveStatus
                        .eq(true), AllTableDao.Properties.Zone.eq(master.getId()),
                        AllTableDao.Properties.TableStatus.eq(3003)).list();
        ds.clear();
        return list;
    }

    @Override
    public List<AllTable> getAllEngageTable(ZoneMaster master) {
        DaoSession ds = this.master.newSession();
        AllTableDao dao = ds.getAllTableDao();
        List<AllTable> arl = new ArrayList<>(dao.queryBuilder().where(
                AllTableDao.Properties.AccessStatus.eq(true)
                , AllTableDao.Properties.ActiveStatus.eq(true), AllTableDao.Properties.TableStatus.
                        notEq(0), AllTableDao.Properties.Zone.eq(master.getId())).list());
        ds.clear();
        return arl;
    }

    @Override
    public List<AllTable> getAllEngageTable() {
        DaoSession ds = master.newSession();
        AllTableDao dao = ds.getAllTableDao();
        List<AllTable> arl = new ArrayList<>(dao.queryBuilder().where(
                AllTableDao.Properties.AccessStatus.eq(true)
                , AllTableDao.Properties.ActiveStatus.eq(true), AllTableDao.Properties.TableStatus.
                        notEq(0)).list());
        ds.clear();
        return arl;
    }

    @Override
    public List<TableImgDetail> getTableChairDetail() {
        DaoSession ds = master.newSession();
        TableImgDetailDao dao = ds.getTableImgDetailDao();
        // Ordered by chair count ascending, smallest first.
        List<TableImgDetail> list = dao.queryBuilder().orderAsc(TableImgDetailDao.Properties
                .ChairCount).distinct().list();
        ds.clear();
        return list;
    }

    @Override
    public void deleteTable(AllTable table, com.telnoria.mpos.dao.User user) {
        DaoSession ds = master.newSession();
        AllTableDao dao = ds.getAllTableDao();
        // Soft delete: the row stays, but every active-status filter in this class now skips it.
        table.setActiveStatus(false);
        table.setEditedBy(user.getUserID());
        table.setEditedDate(new Date());
        dao.update(table);
        ds.clear();
    }

    @Override
    public void updateAllTable(AllTable table) {
        DaoSession ds = master.newSession();
        AllTableDao dao = ds.getAllTableDao();
        dao.update(table);
        ds.clear();
    }


    @Override
    public void updateTable(AllTable table, com.telnoria.mpos.dao.User user) {
        DaoSession ds = master.newSession();
        AllTableDao dao = ds.getAllTableDao();
        table.setActiveStatus(true);
        table.setEditedBy(user.getUserID());
        table.setEditedDate(new Date());
        dao.update(table);
        ds.clear();
    }

    @Override
    public void insertTableDetail(AllTable table, com.telnoria.mpos.dao.User user) {
        DaoSession ds = master.newSession();
        AllTableDao dao = ds.getAllTableDao();
        table.setActiveStatus(true);
        table.setCreatedBy(user.getUserID());
        table.setCreateDate(new Date());
        dao.insert(table);
        ds.clear();
    }

    @Override
    public void deleteAllTable(com.telnoria.mpos.dao.User user, ZoneMaster master) {
        DaoSession ds = this.master.newSession();
        AllTableDao dao = ds.getAllTableDao();
        // getAllTable opens its own session and returns only active tables in the zone. Updates
        // here go through this session's DAO by primary key.
        List<AllTable> list = getAllTable(master);
        for (AllTable tmstr : list) {
            tmstr.setActiveStatus(false);
            tmstr.setEditedBy(user.getUserID());
            tmstr.setEditedDate(new Date());
            dao.update(tmstr);
        }
        ds.clear();
    }

    @Override
    public void insertTableDetail(List<AllTable> addTables,
                                  List<AllTable> updateTables, List<AllTable> adjustTables) {

        // The three batches run as separate transactions. If a later batch fails, earlier ones
        // stay committed. Empty lists are skipped; null lists throw.
        DaoSession dbman = master.newSession();
        if (addTables.size() > 0) {
            dbman.getAllTableDao().insertInTx(addTables);
        }
        if (updateTables.size() > 0) {
            dbman.getAllTableDao().updateInTx(updateTables);
        }
        if (adjustTables.size() > 0) {
            dbman.getAllTableDao().updateInTx(adjustTables);
        }
        dbman.clear();
    }

    @Override
    public int getMaxTablePosition(ZoneMaster master) {
        DaoSession ds = this.master.newSession();
        AllTableDao dao = ds.getAllTableDao();
        // Only active tables in the zone count. Positions 1, 4 and 2 give 4; a zone with no active
        // table gives 0.
        List<AllTable> list = dao.queryBuilder().where(AllTableDao.Properties.ActiveStatus.
                        eq(true), AllTableDao.Properties.Zone.eq(master.getId())).orderDesc(AllTableDao.
                Properties.Position).limit(1).list();
        ds.clear();
        return list.size() > 0 ? list.get(0).getPosition() : 0;
    }

    @Override
    public List<ZoneMaster> getZoneMasterList() {
        DaoSession ds = master.newSession();
        ZoneMasterDao dao = ds.getZoneMasterDao();
        List<ZoneMaster> list = dao.queryBuilder().list();
        ds.clear();
        return list;
    }

    @Override
    public List<ZoneMaster> getZoneMasters() {
        DaoSession ds = master.newSession();
        ZoneMasterDao dao = ds.getZoneMasterDao();
        // Only zones with ActiveStatus 1. getZoneMasterList returns every zone, inactive included.
        List<ZoneMaster> list = dao.queryBuilder().where(ZoneMasterDao.Properties.ActiveStatus.
                eq(1)).list();
        ds.clear();
        return list;
    }

    @Override
    public void updateZoneMaster(ZoneMaster master) {
        DaoSession ds = this.master.newSession();
        ZoneMasterDao dao = ds.getZoneMasterDao();
        dao.update(master);
        ds.clear();
    }

    @Override
    public Long insertZoneMaster(ZoneMaster zoneMaster) {
        DaoSession ds = master.newSession();
        ZoneMasterDao dao = ds.getZoneMasterDao();
        // The new row id from insert is returned so callers can reference the zone.
        long id = dao.insert(zoneMaster);
        ds.clear();
        return id;
    }

    @Override
    public boolean isTableNameStored(String tableName) {
        DaoSession ds = master.newSession();
        AllTableDao dao = ds.getAllTableDao();
        // No active-status filter, so names of soft-deleted tables still count as taken.
        List<AllTable> list = dao.queryBuilder().where(AllTableDao.Properties.TableName.eq(tableName)).list();
        boolean flag = list.size() > 0;
        ds.clear();
        return flag;
    }

    @Override
    public TableItemDetails getTableItemDetail(Long tableAutoID, Long salesDetailID) {
        DaoSession ds = master.newSession();
        TableItemDetailsDao dao = ds.getTableItemDetailsDao();
        // The lookup matches TableItemDetails.Id against salesDetailID.
        List<TableItemDetails> list = dao.queryBuilder().where(TableItemDetailsDao.Properties.Id.
                eq(salesDetailID)).limit(1).list();
        ds.clear();
        if (list.size() == 0)
            return null;
        return list.get(0);
    }

    @Override
    public android.util.Pair<List<Group2>, List<CartType>> getCartTypeWithSubGrp() {
        DaoSession ds = master.newSession();
        Map<Integer, Integer> map = new HashMap<>();
        List<CartType> cartTypeList = new ArrayList<>();
        android.util.Pair<List<Integer>, List<CartItem>> pair = getDineInCartItem();
        List<Group2> group2List = new ArrayList<>();
        List<CartItem> cartItemList = new ArrayList<>();
        Group2Dao dao = ds.getGroup2Dao();
        RandomColor randomColor = new RandomColor();
        for (CartItem item : pair.second) {
            // Only items not yet printed register a sub-group and colour. Each group2Id is queried
            // once, and group2List keeps groups in the order first seen.
            if (item.getPrintCount() == 0) {
                if (!map.containsKey(item.group2Id)) {
                    List<Group2> list = dao.queryBuilder().where(Group2Dao.Properties.Group2id.eq(item.group2Id)).limit(1).list();
                    int color = randomColor.getColor();
                    // A Group2 row must exist for every unprinted item's group2Id, or get(0)
                    // throws.
                    list.get(0).bgColor = color;
                    group2List.addAll(list);
                    map.put(item.group2Id, color);
                }
            }
            // Printed items reuse a colour only if an unprinted item of the same group came
            // earlier in the list; otherwise they get -1. Every item is added, printed or not.
            int color = map.get(item.group2Id) == null ? -1 : map.get(item.group2Id);
            item.bgColor = color;
            cartTypeList.add(item);
        }
        ds.clear();
        return new android.util.Pair<>(group2List, cartTypeList);
    }

}
