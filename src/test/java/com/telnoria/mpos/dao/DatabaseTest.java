/*
 * Each test opens mpos-db through UpgradeHelper with a greenDAO session over it, and closes it
 * afterwards. The round trips insert through the DAOs and clear the session. Loads then read
 * stored rows rather than cached objects, and child rows are found by the parent's row id. The
 * upgrade test rewinds the version and reopens. The cash test writes sales directly and runs the
 * report SQL.
 */
package com.telnoria.mpos.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telnoria.mpos.db.SqliteQueryHelper;

import java.util.Date;

import de.greenrobot.dao.AbstractDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app database as ApplicationModule opens it: schema, round trips of the rows the jobs write,
 * an upgrade, and a report query.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseTest {

    private SQLiteDatabase db;
    private DaoSession session;

    @Before
    public void open() {
        // No cursor factory is given; getWritableDatabase creates the schema or runs the upgrade
        // as the stored version requires.
        db = new UpgradeHelper(RuntimeEnvironment.getApplication(), "mpos-db", null).getWritableDatabase();
        session = new DaoMaster(db).newSession();
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void freshDatabaseHasEveryTable() {
        assertEquals(DaoMaster.SCHEMA_VERSION, db.getVersion());
        for (AbstractDao<?, ?> dao : session.getAllDaos()) {
            // Every DAO's table must exist and be empty: a missing table makes rawQuery throw, and
            // the table name serves as the assertion message.
            Cursor c = db.rawQuery("SELECT count(*) FROM \"" + dao.getTablename() + "\"", null);
            assertTrue(c.moveToFirst());
            assertEquals(dao.getTablename(), 0, c.getInt(0));
            c.close();
        }
    }

    @Test
    public void saleRoundTrips() {
        SalesMaster sale = new SalesMaster();
        sale.setBillID(12);
        // 86,400,000 ms is one day after the epoch; the date must come back as the same
        // millisecond count.
        sale.setBillDate(new Date(86_400_000L));
        sale.setGrossAmt(10.5);
        sale.setSuccess(1);
        // The returned row id becomes the SalesID of the payment row, and is the key that load
        // uses below.
        long id = session.getSalesMasterDao().insert(sale);
        session.getSalesPaymentDetailsDao().insert(new SalesPaymentDetails(null, id, 1, 101, 10.5, "", "cash"));
        // Empties the identity scope, so the following load and query read the database instead of
        // returning the inserted objects.
        session.clear();

        SalesMaster read = session.getSalesMasterDao().load(id);
        assertEquals(Integer.valueOf(12), read.getBillID());
        assertEquals(86_400_000L, read.getBillDate().getTime());
        assertEquals(10.5, read.getGrossAmt(), 0);
        SalesPaymentDetails payment = session.getSalesPaymentDetailsDao().queryBuilder()
                .where(SalesPaymentDetailsDao.Properties.SalesID.eq(id)).unique();
        assertEquals(Integer.valueOf(101), payment.getPaymentID());
        assertEquals("cash", payment.getRemark());
    }

    @Test
    public void tableOrderRoundTrips() {
        TableSum order = new TableSum();
        order.setTableID(4);
        order.setGrossAmt(20.0);
        // A Boolean column must come back as Boolean.TRUE, not just a truthy number.
        order.setIsCartOpen(true);
        long id = session.getTableSumDao().insert(order);
        TableItemDetails item = new TableItemDetails();
        item.setTableAutoID(id);
        item.setItemCode(7);
        item.setItemQty(2.0);
        session.getTableItemDetailsDao().insert(item);
        // Of these constructor arguments, 3 and 2.0 are read back below as the discount id and
        // amount.
        session.getTableDiscountDetailDao().insert(new TableDiscountDetail(null, id, 0, 3, 10.0, 2.0, 0,
                null, null, null, null, null, 1, new Date(5), null, true));
        session.clear();

        TableSum read = session.getTableSumDao().load(id);
        assertEquals(Integer.valueOf(4), read.getTableID());
        assertEquals(Boolean.TRUE, read.getIsCartOpen());
        TableItemDetails readItem = session.getTableItemDetailsDao().queryBuilder()
                .where(TableItemDetailsDao.Properties.TableAutoID.eq(id)).unique();
        assertEquals(Integer.valueOf(7), readItem.getItemCode());
        TableDiscountDetail discount = session.getTableDiscountDetailDao().queryBuilder()
                .where(TableDiscountDetailDao.Properties.TableAutoID.eq(id)).unique();
        assertEquals(Integer.valueOf(3), discount.getDiscountID());
        assertEquals(2.0, discount.getDiscountAmt(), 0);
    }

    @Test
    public void advanceOrderRoundTrips() {
        AdvOrderMaster order = new AdvOrderMaster();
        order.setIsDeliveryType(true);
        order.setDeliveryDateTime(new Date(1_000L));
        order.setNetAmount(30.0);
        order.setPaidAmount(10.0);
        long id = session.getAdvOrderMasterDao().insert(order);
        ReceiptPaymentDetail receipt = new ReceiptPaymentDetail();
        receipt.setAdvOrderAutoID(id);
        receipt.setPaymentId(101);
        receipt.setAmount(10.0);
        receipt.setPaidCount(1);
        session.getReceiptPaymentDetailDao().insert(receipt);
        session.clear();

        AdvOrderMaster read = session.getAdvOrderMasterDao().load(id);
        assertEquals(Boolean.TRUE, read.getIsDeliveryType());
        assertEquals(1_000L, read.getDeliveryDateTime().getTime());
        assertEquals(30.0, read.getOrderNetAmount(), 0);
        ReceiptPaymentDetail readReceipt = session.getReceiptPaymentDetailDao().queryBuilder()
                .where(ReceiptPaymentDetailDao.Properties.AdvOrderAutoID.eq(id)).unique();
        assertEquals(Integer.valueOf(1), readReceipt.getPaidCount());
    }

    @Test
    public void reservationRoundTrips() {
        ReserveDetails reserve = new ReserveDetails();
        reserve.setMobileNO("5550100");
        reserve.setName("Guest");
        reserve.setPax(4);
        reserve.setDateTime("17-12-2024 19:30");
        // insertOrReplace puts the new key on the entity, which load then uses.
        session.getReserveDetailsDao().insertOrReplace(reserve);
        session.clear();

        ReserveDetails read = session.getReserveDetailsDao().load(reserve.getId());
        assertEquals("Guest", read.getName());
        assertEquals(Integer.valueOf(4), read.getPax());
        assertEquals("17-12-2024 19:30", read.getDateTime());
    }

    @Test
    public void userRoundTrips() {
        User user = new User(null, 21, "cashier1", "1234", "Cashier One", 2, 1, true);
        session.getUserDao().insert(user);
        session.clear();

        User read = session.getUserDao().queryBuilder()
                .where(UserDao.Properties.Password.eq("1234"), UserDao.Properties.ActiveStatus.eq(true)).unique();
        assertEquals(Integer.valueOf(21), read.getUserID());
        assertEquals("Cashier One", read.getName());
        assertEquals(Integer.valueOf(2), read.getDesignationID());
    }

    @Test
    public void upgradeKeepsRowsAndAddsMissingColumns() {
        // RESERVE_DETAILS is rebuilt with only _id and NAME and one row, and USER is dropped. The
        // version is set one below current, so reopening runs the upgrade.
        db.execSQL("DROP TABLE \"RESERVE_DETAILS\"");
        db.execSQL("CREATE TABLE \"RESERVE_DETAILS\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"NAME\" TEXT)");
        db.execSQL("INSERT INTO \"RESERVE_DETAILS\" (\"NAME\") VALUES ('Kept')");
        db.execSQL("DROP TABLE \"USER\"");
        db.setVersion(DaoMaster.SCHEMA_VERSION - 1);
        // Closed so that open() goes through the helper again and performs the upgrade.
        db.close();

        open();
        assertEquals(DaoMaster.SCHEMA_VERSION, db.getVersion());
        ReserveDetails kept = session.getReserveDetailsDao().loadAll().get(0);
        assertEquals("Kept", kept.getName());
        // The update writes PAX, which fails unless the upgrade added the missing column while
        // keeping the old row.
        kept.setPax(2);
        session.getReserveDetailsDao().update(kept);
        // count() throws if USER is still missing, so zero proves the table was created again.
        assertEquals(0, session.getUserDao().count());
    }

    @Test
    public void totalCashCountsCashOfSettledSalesOfTheDay() {
        Date day = new Date(86_400_000L);
        // Day one: a settled sale pays 10.0 by payment 101 and 5.0 by 102, and an unsettled sale
        // pays 7.0 by 101. A settled sale the next day pays 3.0. Only 10.0 may be counted.
        long settled = insertSale(day, 1);
        insertPayment(settled, 101, 10.0);
        insertPayment(settled, 102, 5.0);
        insertPayment(insertSale(day, 0), 101, 7.0);
        insertPayment(insertSale(new Date(2 * 86_400_000L), 1), 101, 3.0);

        // The bound value is the day in milliseconds, as the sale dates were stored.
        Cursor c = db.rawQuery(SqliteQueryHelper.TOTALCASHDETAIL, new String[]{String.valueOf(day.getTime())});
        assertTrue(c.moveToFirst());
        assertEquals(10.0, c.getDouble(0), 0);
        c.close();
    }

    /**
     * Writes only the date and settled flag through plain SQL and returns the new row id.
     */
    private long insertSale(Date billDate, int success) {
        ContentValues values = new ContentValues();
        values.put(SalesMasterDao.Properties.BillDate.columnName, billDate.getTime());
        values.put(SalesMasterDao.Properties.Success.columnName, success);
        return db.insert(SalesMasterDao.TABLENAME, null, values);
    }

    private void insertPayment(long salesId, int paymentId, double amount) {
        session.getSalesPaymentDetailsDao().insert(new SalesPaymentDetails(null, salesId, 1, paymentId, amount, null, null));
    }
}
