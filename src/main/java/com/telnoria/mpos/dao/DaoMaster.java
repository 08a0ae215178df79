/*
 * Owns the app's greenDAO schema at version 9 and knows every DAO in it. createAllTables and
 * dropAllTables call each DAO's static DDL method in a fixed sequence. The constructor registers
 * the DAO classes so their configs are stored in the inherited daoConfigMap, and newSession hands
 * that map and the open database to a DaoSession. OpenHelper creates the tables when Android first
 * creates the database, and DevOpenHelper answers any version increase by dropping every table and
 * recreating it, deleting all stored rows. A new entity must be added to the create, drop and
 * register lists before it can be used.
 */
package com.telnoria.mpos.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 9): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both SQLiteOpenHelper and the base class. Raising it makes Android call onUpgrade
     * on devices whose stored database has a lower version, which with DevOpenHelper wipes all
     * data.
     */
    public static final int SCHEMA_VERSION = 9;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Runs one CREATE TABLE per DAO in this order; with ifNotExists false, the first table
        // that already exists makes execSQL throw, and the tables after it are not created.
        // Nothing here opens a transaction, but SQLiteOpenHelper runs onCreate inside one.
        Group1Dao.createTable(db, ifNotExists);
        Group2Dao.createTable(db, ifNotExists);
        MenuItemDao.createTable(db, ifNotExists);
        SubHeaderDao.createTable(db, ifNotExists);
        SubItemDao.createTable(db, ifNotExists);
        GroupSubitemLinkDao.createTable(db, ifNotExists);
        TranTypeMasterDao.createTable(db, ifNotExists);
        ZoneMasterDao.createTable(db, ifNotExists);
        ZoneTableStaffLinkDao.createTable(db, ifNotExists);
        CartDao.createTable(db, ifNotExists);
        CartItemDao.createTable(db, ifNotExists);
        CartItemModifierDao.createTable(db, ifNotExists);
        CartDiscountDetailDao.createTable(db, ifNotExists);
        CourseMasterDao.createTable(db, ifNotExists);
        ItemComboLinkDao.createTable(db, ifNotExists);
        ReasonMasterDao.createTable(db, ifNotExists);
        CustomComboMasterDao.createTable(db, ifNotExists);
        CustomComboItemDao.createTable(db, ifNotExists);
        PaymentDao.createTable(db, ifNotExists);
        DiscountDao.createTable(db, ifNotExists);
        PrivilegeDao.createTable(db, ifNotExists);
        ConceptDao.createTable(db, ifNotExists);
        TranTypeGroup1LinkDao.createTable(db, ifNotExists);
        SalesDiscountDetailDao.createTable(db, ifNotExists);
        ComboItemDao.createTable(db, ifNotExists);
        PushNotificationDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        BillNoDao.createTable(db, ifNotExists);
        VoidItemsDao.createTable(db, ifNotExists);
        SalesMasterDao.createTable(db, ifNotExists);
        SalesDetailsDao.createTable(db, ifNotExists);
        SalesCancelledDetailsDao.createTable(db, ifNotExists);
        SalesCourseDetailsDao.createTable(db, ifNotExists);
        SalesStageDetailsDao.createTable(db, ifNotExists);
        SalesSubItemDetailsDao.createTable(db, ifNotExists);
        SalesPaymentDetailsDao.createTable(db, ifNotExists);
        SalesReturnedDetailsDao.createTable(db, ifNotExists);
        TableSumDao.createTable(db, ifNotExists);
        TableItemDetailsDao.createTable(db, ifNotExists);
        TableCourseDetailsDao.createTable(db, ifNotExists);
        TableStageDetailsDao.createTable(db, ifNotExists);
        TableSubItemDetailsDao.createTable(db, ifNotExists);
        TablePaymentDetailsDao.createTable(db, ifNotExists);
        CurrencyMasterDao.createTable(db, ifNotExists);
        PrinterMasterDao.createTable(db, ifNotExists);
        ItemPrinterLinkDao.createTable(db, ifNotExists);
        ModuleMasterDao.createTable(db, ifNotExists);
        DesignationMasterDao.createTable(db, ifNotExists);
        DesignationPrivilegeMasterDao.createTable(db, ifNotExists);
        DenominationMasterDao.createTable(db, ifNotExists);
        DenominationDetailsDao.createTable(db, ifNotExists);
        DenominationEntrySumDao.createTable(db, ifNotExists);
        DenominationEntryDetailsDao.createTable(db, ifNotExists);
        AllowedDiscountDao.createTable(db, ifNotExists);
        ItemPunchLogDao.createTable(db, ifNotExists);
        CustomMenuSummaryDao.createTable(db, ifNotExists);
        CustomMenuDetailsDao.createTable(db, ifNotExists);
        CustomerDao.createTable(db, ifNotExists);
        CustomerAddressDao.createTable(db, ifNotExists);
        AreaMasterDao.createTable(db, ifNotExists);
        OrderSourceMasterDao.createTable(db, ifNotExists);
        // Creates the table defined in CustomerTypeMasterDao; every DAO listed here must offer a
        // static createTable(SQLiteDatabase, boolean).
        CustomerTypeMasterDao.createTable(db, ifNotExists);
        OrderSourceTrantypeLinkDao.createTable(db, ifNotExists);
        TableDiscountDetailDao.createTable(db, ifNotExists);
        TableImgDetailDao.createTable(db, ifNotExists);
        AllTableDao.createTable(db, ifNotExists);
        RoundUpDetailDao.createTable(db, ifNotExists);
        AdvOrderMasterDao.createTable(db, ifNotExists);
        AdvOderDetailsDao.createTable(db, ifNotExists);
        advOrderCourseDetailsDao.createTable(db, ifNotExists);
        AdvOrderStageDetailsDao.createTable(db, ifNotExists);
        AdvOrderSubItemDetailsDao.createTable(db, ifNotExists);
        AdvOrderDiscountDetailDao.createTable(db, ifNotExists);
        ReceiptMasterDao.createTable(db, ifNotExists);
        ReceiptPaymentDetailDao.createTable(db, ifNotExists);
        ReserveDetailsDao.createTable(db, ifNotExists);
        GRNMasterDao.createTable(db, ifNotExists);
        GRNDetailDao.createTable(db, ifNotExists);
        GINMasterDao.createTable(db, ifNotExists);
        GINDetailDao.createTable(db, ifNotExists);
        SupplierMasterDao.createTable(db, ifNotExists);
        SummaryItemReportDao.createTable(db, ifNotExists);
        BillSummaryDao.createTable(db, ifNotExists);
        OrderDetailSummaryDao.createTable(db, ifNotExists);
        StaffSummaryDao.createTable(db, ifNotExists);
        InventorySumReportDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // Drops each DAO's table in the same sequence createAllTables uses. With ifExists true,
        // tables that were never created are skipped instead of failing the whole drop.
        Group1Dao.dropTable(db, ifExists);
        Group2Dao.dropTable(db, ifExists);
        MenuItemDao.dropTable(db, ifExists);
        SubHeaderDao.dropTable(db, ifExists);
        SubItemDao.dropTable(db, ifExists);
        GroupSubitemLinkDao.dropTable(db, ifExists);
        TranTypeMasterDao.dropTable(db, ifExists);
        ZoneMasterDao.dropTable(db, ifExists);
        ZoneTableStaffLinkDao.dropTable(db, ifExists);
        CartDao.dropTable(db, ifExists);
        CartItemDao.dropTable(db, ifExists);
        CartItemModifierDao.dropTable(db, ifExists);
        CartDiscountDetailDao.dropTable(db, ifExists);
        CourseMasterDao.dropTable(db, ifExists);
        ItemComboLinkDao.dropTable(db, ifExists);
        ReasonMasterDao.dropTable(db, ifExists);
        CustomComboMasterDao.dropTable(db, ifExists);
        CustomComboItemDao.dropTable(db, ifExists);
        PaymentDao.dropTable(db, ifExists);
        DiscountDao.dropTable(db, ifExists);
        PrivilegeDao.dropTable(db, ifExists);
        ConceptDao.dropTable(db, ifExists);
        TranTypeGroup1LinkDao.dropTable(db, ifExists);
        SalesDiscountDetailDao.dropTable(db, ifExists);
        ComboItemDao.dropTable(db, ifExists);
        PushNotificationDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        BillNoDao.dropTable(db, ifExists);
        VoidItemsDao.dropTable(db, ifExists);
        SalesMasterDao.dropTable(db, ifExists);
        SalesDetailsDao.dropTable(db, ifExists);
        SalesCancelledDetailsDao.dropTable(db, ifExists);
        SalesCourseDetailsDao.dropTable(db, ifExists);
        SalesStageDetailsDao.dropTable(db, ifExists);
        SalesSubItemDetailsDao.dropTable(db, ifExists);
        SalesPaymentDetailsDao.dropTable(db, ifExists);
        SalesReturnedDetailsDao.dropTable(db, ifExists);
        TableSumDao.dropTable(db, ifExists);
        TableItemDetailsDao.dropTable(db, ifExists);
        TableCourseDetailsDao.dropTable(db, ifExists);
        TableStageDetailsDao.dropTable(db, ifExists);
        TableSubItemDetailsDao.dropTable(db, ifExists);
        TablePaymentDetailsDao.dropTable(db, ifExists);
        CurrencyMasterDao.dropTable(db, ifExists);
        PrinterMasterDao.dropTable(db, ifExists);
        ItemPrinterLinkDao.dropTable(db, ifExists);
        ModuleMasterDao.dropTable(db, ifExists);
        DesignationMasterDao.dropTable(db, ifExists);
        DesignationPrivilegeMasterDao.dropTable(db, ifExists);
        DenominationMasterDao.dropTable(db, ifExists);
        DenominationDetailsDao.dropTable(db, ifExists);
        DenominationEntrySumDao.dropTable(db, ifExists);
        DenominationEntryDetailsDao.dropTable(db, ifExists);
        AllowedDiscountDao.dropTable(db, ifExists);
        ItemPunchLogDao.dropTable(db, ifExists);
        CustomMenuSummaryDao.dropTable(db, ifExists);
        CustomMenuDetailsDao.dropTable(db, ifExists);
        CustomerDao.dropTable(db, ifExists);
        CustomerAddressDao.dropTable(db, ifExists);
        AreaMasterDao.dropTable(db, ifExists);
        OrderSourceMasterDao.dropTable(db, ifExists);
        // Drops the CustomerTypeMasterDao table; any DAO removed from this list would keep its old
        // table and rows across a DevOpenHelper upgrade.
        CustomerTypeMasterDao.dropTable(db, ifExists);
        OrderSourceTrantypeLinkDao.dropTable(db, ifExists);
        TableDiscountDetailDao.dropTable(db, ifExists);
        TableImgDetailDao.dropTable(db, ifExists);
        AllTableDao.dropTable(db, ifExists);
        RoundUpDetailDao.dropTable(db, ifExists);
        AdvOrderMasterDao.dropTable(db, ifExists);
        AdvOderDetailsDao.dropTable(db, ifExists);
        advOrderCourseDetailsDao.dropTable(db, ifExists);
        AdvOrderStageDetailsDao.dropTable(db, ifExists);
        AdvOrderSubItemDetailsDao.dropTable(db, ifExists);
        AdvOrderDiscountDetailDao.dropTable(db, ifExists);
        ReceiptMasterDao.dropTable(db, ifExists);
        ReceiptPaymentDetailDao.dropTable(db, ifExists);
        ReserveDetailsDao.dropTable(db, ifExists);
        GRNMasterDao.dropTable(db, ifExists);
        GRNDetailDao.dropTable(db, ifExists);
        GINMasterDao.dropTable(db, ifExists);
        GINDetailDao.dropTable(db, ifExists);
        SupplierMasterDao.dropTable(db, ifExists);
        SummaryItemReportDao.dropTable(db, ifExists);
        BillSummaryDao.dropTable(db, ifExists);
        OrderDetailSummaryDao.dropTable(db, ifExists);
        StaffSummaryDao.dropTable(db, ifExists);
        InventorySumReportDao.dropTable(db, ifExists);
    }
    
    /**
     * Stays abstract because it implements only onCreate; a subclass must supply onUpgrade, as
     * DevOpenHelper does, and may migrate data instead of dropping it.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            // Always opens with SCHEMA_VERSION, so the version Android compares against matches
            // the schema this class creates; name is the database name, and factory may be null
            // for the default cursor factory.
            super(context, name, factory, SCHEMA_VERSION);
        }

        /**
         * Android calls this only when the database has no tables version yet, that is on first
         * open.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            // Logs at info level under the tag greenDAO, so table creation shows up in logcat.
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because no table should exist on a new database, so a leftover table is
            // reported as an error instead of being kept silently.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade and recreates them. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Logs both versions before anything is deleted, so logcat shows which upgrade wiped
            // the data.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Passes true so a table added in a newer schema, which the old database never had,
            // does not make the drop fail; every row in every listed table is lost at this point.
            dropAllTables(db, true);
            // Recreates the full version-9 schema through createAllTables(db, false), which cannot
            // hit an existing table because every listed table was just dropped.
            onCreate(db);
        }
    }

    /**
     * Takes an already opened database, which the base class stores as db along with the schema
     * version.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Each registerDaoClass call builds a DaoConfig for one DAO class and adds it to
        // daoConfigMap, which newSession later passes to every session.
        registerDaoClass(Group1Dao.class);
        registerDaoClass(Group2Dao.class);
        registerDaoClass(MenuItemDao.class);
        registerDaoClass(SubHeaderDao.class);
        registerDaoClass(SubItemDao.class);
        registerDaoClass(GroupSubitemLinkDao.class);
        registerDaoClass(TranTypeMasterDao.class);
        registerDaoClass(ZoneMasterDao.class);
        registerDaoClass(ZoneTableStaffLinkDao.class);
        registerDaoClass(CartDao.class);
        registerDaoClass(CartItemDao.class);
        registerDaoClass(CartItemModifierDao.class);
        registerDaoClass(CartDiscountDetailDao.class);
        registerDaoClass(CourseMasterDao.class);
        registerDaoClass(ItemComboLinkDao.class);
        registerDaoClass(ReasonMasterDao.class);
        registerDaoClass(CustomComboMasterDao.class);
        registerDaoClass(CustomComboItemDao.class);
        registerDaoClass(PaymentDao.class);
        registerDaoClass(DiscountDao.class);
        registerDaoClass(PrivilegeDao.class);
        registerDaoClass(ConceptDao.class);
        registerDaoClass(TranTypeGroup1LinkDao.class);
        registerDaoClass(SalesDiscountDetailDao.class);
        registerDaoClass(ComboItemDao.class);
        registerDaoClass(PushNotificationDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(BillNoDao.class);
        registerDaoClass(VoidItemsDao.class);
        registerDaoClass(SalesMasterDao.class);
        registerDaoClass(SalesDetailsDao.class);
        registerDaoClass(SalesCancelledDetailsDao.class);
        registerDaoClass(SalesCourseDetailsDao.class);
        registerDaoClass(SalesStageDetailsDao.class);
        registerDaoClass(SalesSubItemDetailsDao.class);
        registerDaoClass(SalesPaymentDetailsDao.class);
        registerDaoClass(SalesReturnedDetailsDao.class);
        registerDaoClass(TableSumDao.class);
        registerDaoClass(TableItemDetailsDao.class);
        registerDaoClass(TableCourseDetailsDao.class);
        registerDaoClass(TableStageDetailsDao.class);
        registerDaoClass(TableSubItemDetailsDao.class);
        registerDaoClass(TablePaymentDetailsDao.class);
        registerDaoClass(CurrencyMasterDao.class);
        registerDaoClass(PrinterMasterDao.class);
        registerDaoClass(ItemPrinterLinkDao.class);
        registerDaoClass(ModuleMasterDao.class);
        registerDaoClass(DesignationMasterDao.class);
        registerDaoClass(DesignationPrivilegeMasterDao.class);
        registerDaoClass(DenominationMasterDao.class);
        registerDaoClass(DenominationDetailsDao.class);
        registerDaoClass(DenominationEntrySumDao.class);
        registerDaoClass(DenominationEntryDetailsDao.class);
        registerDaoClass(AllowedDiscountDao.class);
        registerDaoClass(ItemPunchLogDao.class);
        registerDaoClass(CustomMenuSummaryDao.class);
        registerDaoClass(CustomMenuDetailsDao.class);
        registerDaoClass(CustomerDao.class);
        registerDaoClass(CustomerAddressDao.class);
        registerDaoClass(AreaMasterDao.class);
        registerDaoClass(OrderSourceMasterDao.class);
        // A DAO missing from this list has no config in the map, so sessions cannot serve it even
        // if its table exists.
        registerDaoClass(CustomerTypeMasterDao.class);
        registerDaoClass(OrderSourceTrantypeLinkDao.class);
        registerDaoClass(TableDiscountDetailDao.class);
        registerDaoClass(TableImgDetailDao.class);
        registerDaoClass(AllTableDao.class);
        registerDaoClass(RoundUpDetailDao.class);
        registerDaoClass(AdvOrderMasterDao.class);
        registerDaoClass(AdvOderDetailsDao.class);
        registerDaoClass(advOrderCourseDetailsDao.class);
        registerDaoClass(AdvOrderStageDetailsDao.class);
        registerDaoClass(AdvOrderSubItemDetailsDao.class);
        registerDaoClass(AdvOrderDiscountDetailDao.class);
        registerDaoClass(ReceiptMasterDao.class);
        registerDaoClass(ReceiptPaymentDetailDao.class);
        registerDaoClass(ReserveDetailsDao.class);
        registerDaoClass(GRNMasterDao.class);
        registerDaoClass(GRNDetailDao.class);
        registerDaoClass(GINMasterDao.class);
        registerDaoClass(GINDetailDao.class);
        registerDaoClass(SupplierMasterDao.class);
        registerDaoClass(SummaryItemReportDao.class);
        registerDaoClass(BillSummaryDao.class);
        registerDaoClass(OrderDetailSummaryDao.class);
        registerDaoClass(StaffSummaryDao.class);
        registerDaoClass(InventorySumReportDao.class);
    }
    
    /**
     * Opens a session with Session identity scope, so within that session an entity loaded twice
     * by key comes back as the same cached object. Each call creates a separate session with its
     * own cache.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    /**
     * Same as above, but the caller chooses the identity scope, for example IdentityScopeType.None
     * to skip the cache and get a fresh object on every load.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
