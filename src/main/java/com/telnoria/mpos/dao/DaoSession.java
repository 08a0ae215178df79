/*
 * Builds, on one SQLiteDatabase, a session that owns a DAO for each entity and returns those DAOs
 * from getters. The constructor works in three passes in a fixed order. First it clones each
 * template DaoConfig taken from the supplied map and gives the clone an identity scope of the
 * requested type. Then it builds each DAO from its clone, with this session as owner. Last, it
 * registers each DAO under its entity class with the greenDAO base session. The config fields are
 * kept after construction so that clear() can empty every scope, and the DAO fields back getters
 * that do nothing but return them.
 */
package com.telnoria.mpos.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Master session class for greenDAO. Hands out DAO objects and provides access to DAO related
 * things.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies of the template configs, one for each DAO class. Each copy
     * carries this session's own identity scope, which is why the fields are kept after the
     * constructor ends: clear() reaches each scope through them. A config with no field here could
     * not have its cached objects dropped through this session.
     */
    private final DaoConfig group1DaoConfig;
    private final DaoConfig group2DaoConfig;
    private final DaoConfig menuItemDaoConfig;
    private final DaoConfig subHeaderDaoConfig;
    private final DaoConfig subItemDaoConfig;
    private final DaoConfig groupSubitemLinkDaoConfig;
    private final DaoConfig tranTypeMasterDaoConfig;
    private final DaoConfig zoneMasterDaoConfig;
    private final DaoConfig zoneTableStaffLinkDaoConfig;
    /**
     * The cart, cart item, cart item modifier and cart discount configs sit together. The same
     * relative order repeats in the DAO fields, in the constructor's clone, build and register
     * passes, and in clear(). The order only helps reading. What matters is that each entity
     * appears exactly once in every pass.
     */
    private final DaoConfig cartDaoConfig;
    private final DaoConfig cartItemDaoConfig;
    private final DaoConfig cartItemModifierDaoConfig;
    private final DaoConfig cartDiscountDetailDaoConfig;
    private final DaoConfig courseMasterDaoConfig;
    private final DaoConfig itemComboLinkDaoConfig;
    private final DaoConfig reasonMasterDaoConfig;
    private final DaoConfig customComboMasterDaoConfig;
    private final DaoConfig customComboItemDaoConfig;
    private final DaoConfig paymentDaoConfig;
    private final DaoConfig discountDaoConfig;
    private final DaoConfig privilegeDaoConfig;
    private final DaoConfig conceptDaoConfig;
    private final DaoConfig tranTypeGroup1LinkDaoConfig;
    private final DaoConfig salesDiscountDetailDaoConfig;
    private final DaoConfig comboItemDaoConfig;
    private final DaoConfig pushNotificationDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig billNoDaoConfig;
    private final DaoConfig voidItemsDaoConfig;
    /**
     * Each sales-prefixed entity gets its own config, and so its own identity scope. Emptying one
     * of these scopes does not touch the others, which is why clear() has to name every config
     * separately rather than one per group.
     */
    private final DaoConfig salesMasterDaoConfig;
    private final DaoConfig salesDetailsDaoConfig;
    private final DaoConfig salesCancelledDetailsDaoConfig;
    private final DaoConfig salesCourseDetailsDaoConfig;
    private final DaoConfig salesStageDetailsDaoConfig;
    private final DaoConfig salesSubItemDetailsDaoConfig;
    private final DaoConfig salesPaymentDetailsDaoConfig;
    private final DaoConfig salesReturnedDetailsDaoConfig;
    /**
     * The table-prefixed configs are split up. TableDiscountDetail and TableImgDetail sit further
     * down, next to AllTable, not in this block. When adding or removing a table entity, search
     * the whole list and not just this block.
     */
    private final DaoConfig tableSumDaoConfig;
    private final DaoConfig tableItemDetailsDaoConfig;
    private final DaoConfig tableCourseDetailsDaoConfig;
    private final DaoConfig tableStageDetailsDaoConfig;
    private final DaoConfig tableSubItemDetailsDaoConfig;
    private final DaoConfig tablePaymentDetailsDaoConfig;
    private final DaoConfig currencyMasterDaoConfig;
    private final DaoConfig printerMasterDaoConfig;
    private final DaoConfig itemPrinterLinkDaoConfig;
    private final DaoConfig moduleMasterDaoConfig;
    private final DaoConfig designationMasterDaoConfig;
    private final DaoConfig designationPrivilegeMasterDaoConfig;
    private final DaoConfig denominationMasterDaoConfig;
    private final DaoConfig denominationDetailsDaoConfig;
    private final DaoConfig denominationEntrySumDaoConfig;
    private final DaoConfig denominationEntryDetailsDaoConfig;
    private final DaoConfig allowedDiscountDaoConfig;
    private final DaoConfig itemPunchLogDaoConfig;
    private final DaoConfig customMenuSummaryDaoConfig;
    private final DaoConfig customMenuDetailsDaoConfig;
    private final DaoConfig customerDaoConfig;
    private final DaoConfig customerAddressDaoConfig;
    private final DaoConfig areaMasterDaoConfig;
    private final DaoConfig orderSourceMasterDaoConfig;
    private final DaoConfig customerTypeMasterDaoConfig;
    private final DaoConfig orderSourceTrantypeLinkDaoConfig;
    private final DaoConfig tableDiscountDetailDaoConfig;
    private final DaoConfig tableImgDetailDaoConfig;
    private final DaoConfig allTableDaoConfig;
    private final DaoConfig roundUpDetailDaoConfig;
    /**
     * The adv-prefixed names are used exactly as spelled, including AdvOderDetails and the
     * lower-case advOrderCourseDetails type. Field, getter and type names must match the entity
     * and DAO classes. Renaming one here without renaming the class stops the project from
     * compiling.
     */
    private final DaoConfig advOrderMasterDaoConfig;
    private final DaoConfig advOderDetailsDaoConfig;
    private final DaoConfig advOrderCourseDetailsDaoConfig;
    private final DaoConfig advOrderStageDetailsDaoConfig;
    private final DaoConfig advOrderSubItemDetailsDaoConfig;
    private final DaoConfig advOrderDiscountDetailDaoConfig;
    private final DaoConfig receiptMasterDaoConfig;
    private final DaoConfig receiptPaymentDetailDaoConfig;
    private final DaoConfig reserveDetailsDaoConfig;
    /**
     * These field names lower-case only the first letter of the entity name, so GRNMaster becomes
     * gRNMaster and GINDetail becomes gINDetail. The matching getters keep the entity's own
     * casing, as in getGRNMasterDao.
     */
    private final DaoConfig gRNMasterDaoConfig;
    private final DaoConfig gRNDetailDaoConfig;
    private final DaoConfig gINMasterDaoConfig;
    private final DaoConfig gINDetailDaoConfig;
    private final DaoConfig supplierMasterDaoConfig;
    /**
     * The five report and summary configs, from SummaryItemReport through InventorySumReport, are
     * cloned, scoped, built, registered and cleared exactly like the others. Nothing in this class
     * treats them as read-only or as different in kind.
     */
    private final DaoConfig summaryItemReportDaoConfig;
    private final DaoConfig billSummaryDaoConfig;
    private final DaoConfig orderDetailSummaryDaoConfig;
    private final DaoConfig staffSummaryDaoConfig;
    private final DaoConfig inventorySumReportDaoConfig;

    /**
     * Each DAO field is final and assigned once in the constructor, so each getter returns the
     * same object for the whole life of the session. Each DAO is built from its own config clone
     * together with a reference back to this session.
     */
    private final Group1Dao group1Dao;
    private final Group2Dao group2Dao;
    private final MenuItemDao menuItemDao;
    private final SubHeaderDao subHeaderDao;
    private final SubItemDao subItemDao;
    private final GroupSubitemLinkDao groupSubitemLinkDao;
    private final TranTypeMasterDao tranTypeMasterDao;
    private final ZoneMasterDao zoneMasterDao;
    private final ZoneTableStaffLinkDao zoneTableStaffLinkDao;
    private final CartDao cartDao;
    private final CartItemDao cartItemDao;
    private final CartItemModifierDao cartItemModifierDao;
    private final CartDiscountDetailDao cartDiscountDetailDao;
    private final CourseMasterDao courseMasterDao;
    private final ItemComboLinkDao itemComboLinkDao;
    private final ReasonMasterDao reasonMasterDao;
    private final CustomComboMasterDao customComboMasterDao;
    private final CustomComboItemDao customComboItemDao;
    private final PaymentDao paymentDao;
    private final DiscountDao discountDao;
    private final PrivilegeDao privilegeDao;
    private final ConceptDao conceptDao;
    private final TranTypeGroup1LinkDao tranTypeGroup1LinkDao;
    private final SalesDiscountDetailDao salesDiscountDetailDao;
    private final ComboItemDao comboItemDao;
    private final PushNotificationDao pushNotificationDao;
    private final UserDao userDao;
    private final BillNoDao billNoDao;
    private final VoidItemsDao voidItemsDao;
    private final SalesMasterDao salesMasterDao;
    private final SalesDetailsDao salesDetailsDao;
    private final SalesCancelledDetailsDao salesCancelledDetailsDao;
    private final SalesCourseDetailsDao salesCourseDetailsDao;
    private final SalesStageDetailsDao salesStageDetailsDao;
    private final SalesSubItemDetailsDao salesSubItemDetailsDao;
    private final SalesPaymentDetailsDao salesPaymentDetailsDao;
    private final SalesReturnedDetailsDao salesReturnedDetailsDao;
    private final TableSumDao tableSumDao;
    private final TableItemDetailsDao tableItemDetailsDao;
    private final TableCourseDetailsDao tableCourseDetailsDao;
    private final TableStageDetailsDao tableStageDetailsDao;
    private final TableSubItemDetailsDao tableSubItemDetailsDao;
    private final TablePaymentDetailsDao tablePaymentDetailsDao;
    private final CurrencyMasterDao currencyMasterDao;
    private final PrinterMasterDao printerMasterDao;
    private final ItemPrinterLinkDao itemPrinterLinkDao;
    private final ModuleMasterDao moduleMasterDao;
    private final DesignationMasterDao designationMasterDao;
    private final DesignationPrivilegeMasterDao designationPrivilegeMasterDao;
    private final DenominationMasterDao denominationMasterDao;
    private final DenominationDetailsDao denominationDetailsDao;
    private final DenominationEntrySumDao denominationEntrySumDao;
    private final DenominationEntryDetailsDao denominationEntryDetailsDao;
    private final AllowedDiscountDao allowedDiscountDao;
    private final ItemPunchLogDao itemPunchLogDao;
    private final CustomMenuSummaryDao customMenuSummaryDao;
    private final CustomMenuDetailsDao customMenuDetailsDao;
    private final CustomerDao customerDao;
    private final CustomerAddressDao customerAddressDao;
    private final AreaMasterDao areaMasterDao;
    private final OrderSourceMasterDao orderSourceMasterDao;
    private final CustomerTypeMasterDao customerTypeMasterDao;
    private final OrderSourceTrantypeLinkDao orderSourceTrantypeLinkDao;
    private final TableDiscountDetailDao tableDiscountDetailDao;
    private final TableImgDetailDao tableImgDetailDao;
    private final AllTableDao allTableDao;
    private final RoundUpDetailDao roundUpDetailDao;
    private final AdvOrderMasterDao advOrderMasterDao;
    private final AdvOderDetailsDao advOderDetailsDao;
    /**
     * This type name starts with a lower-case letter. It is used as spelled in the field, the
     * constructor's lookup and build, the registration and the getter's return type, and each of
     * these must match the class exactly.
     */
    private final advOrderCourseDetailsDao advOrderCourseDetailsDao;
    private final AdvOrderStageDetailsDao advOrderStageDetailsDao;
    private final AdvOrderSubItemDetailsDao advOrderSubItemDetailsDao;
    private final AdvOrderDiscountDetailDao advOrderDiscountDetailDao;
    private final ReceiptMasterDao receiptMasterDao;
    private final ReceiptPaymentDetailDao receiptPaymentDetailDao;
    private final ReserveDetailsDao reserveDetailsDao;
    private final GRNMasterDao gRNMasterDao;
    private final GRNDetailDao gRNDetailDao;
    private final GINMasterDao gINMasterDao;
    private final GINDetailDao gINDetailDao;
    private final SupplierMasterDao supplierMasterDao;
    private final SummaryItemReportDao summaryItemReportDao;
    private final BillSummaryDao billSummaryDao;
    private final OrderDetailSummaryDao orderDetailSummaryDao;
    private final StaffSummaryDao staffSummaryDao;
    private final InventorySumReportDao inventorySumReportDao;

    /**
     * The map must hold an entry for every DAO class looked up below. A missing entry makes get
     * return null, the clone call then throws NullPointerException, and no session is created. The
     * type argument sets what every clone's identity scope does, and the same value applies to all
     * DAOs in the session.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The database goes to the greenDAO base session first, as Java requires for super calls.
        // The base keeps it for session-wide work such as running transactions. Each DAO reads and
        // writes through the database held in its own config.
        super(db);

        // Cloning gives this session its own config object, so the scope set on the next line
        // belongs to the copy and the template in the map is left for other sessions. Without the
        // clone, every session built from the same map would set its scope on one shared config
        // object. Sessions would then use the same scope and hand each other's cached entities
        // around.
        group1DaoConfig = daoConfigMap.get(Group1Dao.class).clone();
        // With IdentityScopeType.Session, the clone gets a scope that caches entities by primary
        // key. For example, loading the Group1 row with key 5 twice through getGroup1Dao() gives
        // back one object, so a change made to it is seen by every caller holding it. With
        // IdentityScopeType.None, no scope is kept and each load builds a new object.
        group1DaoConfig.initIdentityScope(type);

        group2DaoConfig = daoConfigMap.get(Group2Dao.class).clone();
        group2DaoConfig.initIdentityScope(type);

        menuItemDaoConfig = daoConfigMap.get(MenuItemDao.class).clone();
        menuItemDaoConfig.initIdentityScope(type);

        subHeaderDaoConfig = daoConfigMap.get(SubHeaderDao.class).clone();
        subHeaderDaoConfig.initIdentityScope(type);

        subItemDaoConfig = daoConfigMap.get(SubItemDao.class).clone();
        subItemDaoConfig.initIdentityScope(type);

        groupSubitemLinkDaoConfig = daoConfigMap.get(GroupSubitemLinkDao.class).clone();
        groupSubitemLinkDaoConfig.initIdentityScope(type);

        tranTypeMasterDaoConfig = daoConfigMap.get(TranTypeMasterDao.class).clone();
        tranTypeMasterDaoConfig.initIdentityScope(type);

        zoneMasterDaoConfig = daoConfigMap.get(ZoneMasterDao.class).clone();
        zoneMasterDaoConfig.initIdentityScope(type);

        zoneTableStaffLinkDaoConfig = daoConfigMap.get(ZoneTableStaffLinkDao.class).clone();
        zoneTableStaffLinkDaoConfig.initIdentityScope(type);

        // Cart entities get the same clone-then-scope pair as the others. A DAO takes the identity
        // scope from its config when it is constructed, so both steps must run before the cart DAO
        // is built in the next pass.
        cartDaoConfig = daoConfigMap.get(CartDao.class).clone();
        cartDaoConfig.initIdentityScope(type);

        cartItemDaoConfig = daoConfigMap.get(CartItemDao.class).clone();
        cartItemDaoConfig.initIdentityScope(type);

        cartItemModifierDaoConfig = daoConfigMap.get(CartItemModifierDao.class).clone();
        cartItemModifierDaoConfig.initIdentityScope(type);

        cartDiscountDetailDaoConfig = daoConfigMap.get(CartDiscountDetailDao.class).clone();
        cartDiscountDetailDaoConfig.initIdentityScope(type);

        courseMasterDaoConfig = daoConfigMap.get(CourseMasterDao.class).clone();
        courseMasterDaoConfig.initIdentityScope(type);

        itemComboLinkDaoConfig = daoConfigMap.get(ItemComboLinkDao.class).clone();
        itemComboLinkDaoConfig.initIdentityScope(type);

        reasonMasterDaoConfig = daoConfigMap.get(ReasonMasterDao.class).clone();
        reasonMasterDaoConfig.initIdentityScope(type);

        customComboMasterDaoConfig = daoConfigMap.get(CustomComboMasterDao.class).clone();
        customComboMasterDaoConfig.initIdentityScope(type);

        customComboItemDaoConfig = daoConfigMap.get(CustomComboItemDao.class).clone();
        customComboItemDaoConfig.initIdentityScope(type);

        paymentDaoConfig = daoConfigMap.get(PaymentDao.class).clone();
        paymentDaoConfig.initIdentityScope(type);

        discountDaoConfig = daoConfigMap.get(DiscountDao.class).clone();
        discountDaoConfig.initIdentityScope(type);

        privilegeDaoConfig = daoConfigMap.get(PrivilegeDao.class).clone();
        privilegeDaoConfig.initIdentityScope(type);

        conceptDaoConfig = daoConfigMap.get(ConceptDao.class).clone();
        conceptDaoConfig.initIdentityScope(type);

        tranTypeGroup1LinkDaoConfig = daoConfigMap.get(TranTypeGroup1LinkDao.class).clone();
        tranTypeGroup1LinkDaoConfig.initIdentityScope(type);

        salesDiscountDetailDaoConfig = daoConfigMap.get(SalesDiscountDetailDao.class).clone();
        salesDiscountDetailDaoConfig.initIdentityScope(type);

        comboItemDaoConfig = daoConfigMap.get(ComboItemDao.class).clone();
        comboItemDaoConfig.initIdentityScope(type);

        pushNotificationDaoConfig = daoConfigMap.get(PushNotificationDao.class).clone();
        pushNotificationDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        billNoDaoConfig = daoConfigMap.get(BillNoDao.class).clone();
        billNoDaoConfig.initIdentityScope(type);

        voidItemsDaoConfig = daoConfigMap.get(VoidItemsDao.class).clone();
        voidItemsDaoConfig.initIdentityScope(type);

        // Each clone-and-scope pair stands on its own. The order between pairs has no effect; all
        // that matters is that both steps of every pair finish before the DAO pass below starts.
        salesMasterDaoConfig = daoConfigMap.get(SalesMasterDao.class).clone();
        salesMasterDaoConfig.initIdentityScope(type);

        salesDetailsDaoConfig = daoConfigMap.get(SalesDetailsDao.class).clone();
        salesDetailsDaoConfig.initIdentityScope(type);

        salesCancelledDetailsDaoConfig = daoConfigMap.get(SalesCancelledDetailsDao.class).clone();
        salesCancelledDetailsDaoConfig.initIdentityScope(type);

        salesCourseDetailsDaoConfig = daoConfigMap.get(SalesCourseDetailsDao.class).clone();
        salesCourseDetailsDaoConfig.initIdentityScope(type);

        salesStageDetailsDaoConfig = daoConfigMap.get(SalesStageDetailsDao.class).clone();
        salesStageDetailsDaoConfig.initIdentityScope(type);

        salesSubItemDetailsDaoConfig = daoConfigMap.get(SalesSubItemDetailsDao.class).clone();
        salesSubItemDetailsDaoConfig.initIdentityScope(type);

        salesPaymentDetailsDaoConfig = daoConfigMap.get(SalesPaymentDetailsDao.class).clone();
        salesPaymentDetailsDaoConfig.initIdentityScope(type);

        salesReturnedDetailsDaoConfig = daoConfigMap.get(SalesReturnedDetailsDao.class).clone();
        salesReturnedDetailsDaoConfig.initIdentityScope(type);

        // The table-prefixed pairs work the same way. Each gets its own scope, so the same key in,
        // for example, the TableSum and TableItemDetails scopes maps to two unrelated cached
        // objects.
        tableSumDaoConfig = daoConfigMap.get(TableSumDao.class).clone();
        tableSumDaoConfig.initIdentityScope(type);

        tableItemDetailsDaoConfig = daoConfigMap.get(TableItemDetailsDao.class).clone();
        tableItemDetailsDaoConfig.initIdentityScope(type);

        tableCourseDetailsDaoConfig = daoConfigMap.get(TableCourseDetailsDao.class).clone();
        tableCourseDetailsDaoConfig.initIdentityScope(type);

        tableStageDetailsDaoConfig = daoConfigMap.get(TableStageDetailsDao.class).clone();
        tableStageDetailsDaoConfig.initIdentityScope(type);

        tableSubItemDetailsDaoConfig = daoConfigMap.get(TableSubItemDetailsDao.class).clone();
        tableSubItemDetailsDaoConfig.initIdentityScope(type);

        tablePaymentDetailsDaoConfig = daoConfigMap.get(TablePaymentDetailsDao.class).clone();
        tablePaymentDetailsDaoConfig.initIdentityScope(type);

        currencyMasterDaoConfig = daoConfigMap.get(CurrencyMasterDao.class).clone();
        currencyMasterDaoConfig.initIdentityScope(type);

        printerMasterDaoConfig = daoConfigMap.get(PrinterMasterDao.class).clone();
        printerMasterDaoConfig.initIdentityScope(type);

        itemPrinterLinkDaoConfig = daoConfigMap.get(ItemPrinterLinkDao.class).clone();
        itemPrinterLinkDaoConfig.initIdentityScope(type);

        moduleMasterDaoConfig = daoConfigMap.get(ModuleMasterDao.class).clone();
        moduleMasterDaoConfig.initIdentityScope(type);

        designationMasterDaoConfig = daoConfigMap.get(DesignationMasterDao.class).clone();
        designationMasterDaoConfig.initIdentityScope(type);

        designationPrivilegeMasterDaoConfig = daoConfigMap.get(DesignationPrivilegeMasterDao.class).clone();
        designationPrivilegeMasterDaoConfig.initIdentityScope(type);

        denominationMasterDaoConfig = daoConfigMap.get(DenominationMasterDao.class).clone();
        denominationMasterDaoConfig.initIdentityScope(type);

        denominationDetailsDaoConfig = daoConfigMap.get(DenominationDetailsDao.class).clone();
        denominationDetailsDaoConfig.initIdentityScope(type);

        denominationEntrySumDaoConfig = daoConfigMap.get(DenominationEntrySumDao.class).clone();
        denominationEntrySumDaoConfig.initIdentityScope(type);

        denominationEntryDetailsDaoConfig = daoConfigMap.get(DenominationEntryDetailsDao.class).clone();
        denominationEntryDetailsDaoConfig.initIdentityScope(type);

        allowedDiscountDaoConfig = daoConfigMap.get(AllowedDiscountDao.class).clone();
        allowedDiscountDaoConfig.initIdentityScope(type);

        itemPunchLogDaoConfig = daoConfigMap.get(ItemPunchLogDao.class).clone();
        itemPunchLogDaoConfig.initIdentityScope(type);

        customMenuSummaryDaoConfig = daoConfigMap.get(CustomMenuSummaryDao.class).clone();
        customMenuSummaryDaoConfig.initIdentityScope(type);

        customMenuDetailsDaoConfig = daoConfigMap.get(CustomMenuDetailsDao.class).clone();
        customMenuDetailsDaoConfig.initIdentityScope(type);

        customerDaoConfig = daoConfigMap.get(CustomerDao.class).clone();
        customerDaoConfig.initIdentityScope(type);

        customerAddressDaoConfig = daoConfigMap.get(CustomerAddressDao.class).clone();
        customerAddressDaoConfig.initIdentityScope(type);

        areaMasterDaoConfig = daoConfigMap.get(AreaMasterDao.class).clone();
        areaMasterDaoConfig.initIdentityScope(type);

        orderSourceMasterDaoConfig = daoConfigMap.get(OrderSourceMasterDao.class).clone();
        orderSourceMasterDaoConfig.initIdentityScope(type);

        customerTypeMasterDaoConfig = daoConfigMap.get(CustomerTypeMasterDao.class).clone();
        customerTypeMasterDaoConfig.initIdentityScope(type);

        orderSourceTrantypeLinkDaoConfig = daoConfigMap.get(OrderSourceTrantypeLinkDao.class).clone();
        orderSourceTrantypeLinkDaoConfig.initIdentityScope(type);

        tableDiscountDetailDaoConfig = daoConfigMap.get(TableDiscountDetailDao.class).clone();
        tableDiscountDetailDaoConfig.initIdentityScope(type);

        tableImgDetailDaoConfig = daoConfigMap.get(TableImgDetailDao.class).clone();
        tableImgDetailDaoConfig.initIdentityScope(type);

        allTableDaoConfig = daoConfigMap.get(AllTableDao.class).clone();
        allTableDaoConfig.initIdentityScope(type);

        roundUpDetailDaoConfig = daoConfigMap.get(RoundUpDetailDao.class).clone();
        roundUpDetailDaoConfig.initIdentityScope(type);

        advOrderMasterDaoConfig = daoConfigMap.get(AdvOrderMasterDao.class).clone();
        advOrderMasterDaoConfig.initIdentityScope(type);

        advOderDetailsDaoConfig = daoConfigMap.get(AdvOderDetailsDao.class).clone();
        advOderDetailsDaoConfig.initIdentityScope(type);

        // The map is keyed by Class object, so this lookup must use the lower-case
        // advOrderCourseDetailsDao class exactly as declared, or get finds no template.
        advOrderCourseDetailsDaoConfig = daoConfigMap.get(advOrderCourseDetailsDao.class).clone();
        advOrderCourseDetailsDaoConfig.initIdentityScope(type);

        advOrderStageDetailsDaoConfig = daoConfigMap.get(AdvOrderStageDetailsDao.class).clone();
        advOrderStageDetailsDaoConfig.initIdentityScope(type);

        advOrderSubItemDetailsDaoConfig = daoConfigMap.get(AdvOrderSubItemDetailsDao.class).clone();
        advOrderSubItemDetailsDaoConfig.initIdentityScope(type);

        advOrderDiscountDetailDaoConfig = daoConfigMap.get(AdvOrderDiscountDetailDao.class).clone();
        advOrderDiscountDetailDaoConfig.initIdentityScope(type);

        receiptMasterDaoConfig = daoConfigMap.get(ReceiptMasterDao.class).clone();
        receiptMasterDaoConfig.initIdentityScope(type);

        receiptPaymentDetailDaoConfig = daoConfigMap.get(ReceiptPaymentDetailDao.class).clone();
        receiptPaymentDetailDaoConfig.initIdentityScope(type);

        reserveDetailsDaoConfig = daoConfigMap.get(ReserveDetailsDao.class).clone();
        reserveDetailsDaoConfig.initIdentityScope(type);

        // These lookups use the DAO class names with their original upper-case letters, while the
        // fields being assigned begin with a lower-case g.
        gRNMasterDaoConfig = daoConfigMap.get(GRNMasterDao.class).clone();
        gRNMasterDaoConfig.initIdentityScope(type);

        gRNDetailDaoConfig = daoConfigMap.get(GRNDetailDao.class).clone();
        gRNDetailDaoConfig.initIdentityScope(type);

        gINMasterDaoConfig = daoConfigMap.get(GINMasterDao.class).clone();
        gINMasterDaoConfig.initIdentityScope(type);

        gINDetailDaoConfig = daoConfigMap.get(GINDetailDao.class).clone();
        gINDetailDaoConfig.initIdentityScope(type);

        supplierMasterDaoConfig = daoConfigMap.get(SupplierMasterDao.class).clone();
        supplierMasterDaoConfig.initIdentityScope(type);

        summaryItemReportDaoConfig = daoConfigMap.get(SummaryItemReportDao.class).clone();
        summaryItemReportDaoConfig.initIdentityScope(type);

        billSummaryDaoConfig = daoConfigMap.get(BillSummaryDao.class).clone();
        billSummaryDaoConfig.initIdentityScope(type);

        orderDetailSummaryDaoConfig = daoConfigMap.get(OrderDetailSummaryDao.class).clone();
        orderDetailSummaryDaoConfig.initIdentityScope(type);

        staffSummaryDaoConfig = daoConfigMap.get(StaffSummaryDao.class).clone();
        staffSummaryDaoConfig.initIdentityScope(type);

        // This is the last clone-and-scope pair. From here on every config field is set, which the
        // build pass relies on, since each DAO reads its config as it is constructed.
        inventorySumReportDaoConfig = daoConfigMap.get(InventorySumReportDao.class).clone();
        inventorySumReportDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its scope, because each DAO reads the
        // identity scope from its config when it is constructed. Each constructor receives this
        // session while the DAO fields after its own are still unset. A DAO constructor must
        // therefore not reach other DAOs through the session getters.
        group1Dao = new Group1Dao(group1DaoConfig, this);
        group2Dao = new Group2Dao(group2DaoConfig, this);
        menuItemDao = new MenuItemDao(menuItemDaoConfig, this);
        subHeaderDao = new SubHeaderDao(subHeaderDaoConfig, this);
        subItemDao = new SubItemDao(subItemDaoConfig, this);
        groupSubitemLinkDao = new GroupSubitemLinkDao(groupSubitemLinkDaoConfig, this);
        tranTypeMasterDao = new TranTypeMasterDao(tranTypeMasterDaoConfig, this);
        zoneMasterDao = new ZoneMasterDao(zoneMasterDaoConfig, this);
        zoneTableStaffLinkDao = new ZoneTableStaffLinkDao(zoneTableStaffLinkDaoConfig, this);
        // Each build pairs a DAO class with the config cloned for that same class. Passing another
        // entity's config here would give this DAO the wrong table description and the wrong
        // scope.
        cartDao = new CartDao(cartDaoConfig, this);
        cartItemDao = new CartItemDao(cartItemDaoConfig, this);
        cartItemModifierDao = new CartItemModifierDao(cartItemModifierDaoConfig, this);
        cartDiscountDetailDao = new CartDiscountDetailDao(cartDiscountDetailDaoConfig, this);
        courseMasterDao = new CourseMasterDao(courseMasterDaoConfig, this);
        itemComboLinkDao = new ItemComboLinkDao(itemComboLinkDaoConfig, this);
        reasonMasterDao = new ReasonMasterDao(reasonMasterDaoConfig, this);
        customComboMasterDao = new CustomComboMasterDao(customComboMasterDaoConfig, this);
        customComboItemDao = new CustomComboItemDao(customComboItemDaoConfig, this);
        paymentDao = new PaymentDao(paymentDaoConfig, this);
        discountDao = new DiscountDao(discountDaoConfig, this);
        privilegeDao = new PrivilegeDao(privilegeDaoConfig, this);
        conceptDao = new ConceptDao(conceptDaoConfig, this);
        tranTypeGroup1LinkDao = new TranTypeGroup1LinkDao(tranTypeGroup1LinkDaoConfig, this);
        salesDiscountDetailDao = new SalesDiscountDetailDao(salesDiscountDetailDaoConfig, this);
        comboItemDao = new ComboItemDao(comboItemDaoConfig, this);
        pushNotificationDao = new PushNotificationDao(pushNotificationDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        billNoDao = new BillNoDao(billNoDaoConfig, this);
        voidItemsDao = new VoidItemsDao(voidItemsDaoConfig, this);
        // None of the sales-prefixed DAOs depends on another while being built. Adding one needs
        // only its config field to be set in the pass above.
        salesMasterDao = new SalesMasterDao(salesMasterDaoConfig, this);
        salesDetailsDao = new SalesDetailsDao(salesDetailsDaoConfig, this);
        salesCancelledDetailsDao = new SalesCancelledDetailsDao(salesCancelledDetailsDaoConfig, this);
        salesCourseDetailsDao = new SalesCourseDetailsDao(salesCourseDetailsDaoConfig, this);
        salesStageDetailsDao = new SalesStageDetailsDao(salesStageDetailsDaoConfig, this);
        salesSubItemDetailsDao = new SalesSubItemDetailsDao(salesSubItemDetailsDaoConfig, this);
        salesPaymentDetailsDao = new SalesPaymentDetailsDao(salesPaymentDetailsDaoConfig, this);
        salesReturnedDetailsDao = new SalesReturnedDetailsDao(salesReturnedDetailsDaoConfig, this);
        tableSumDao = new TableSumDao(tableSumDaoConfig, this);
        tableItemDetailsDao = new TableItemDetailsDao(tableItemDetailsDaoConfig, this);
        tableCourseDetailsDao = new TableCourseDetailsDao(tableCourseDetailsDaoConfig, this);
        tableStageDetailsDao = new TableStageDetailsDao(tableStageDetailsDaoConfig, this);
        tableSubItemDetailsDao = new TableSubItemDetailsDao(tableSubItemDetailsDaoConfig, this);
        tablePaymentDetailsDao = new TablePaymentDetailsDao(tablePaymentDetailsDaoConfig, this);
        currencyMasterDao = new CurrencyMasterDao(currencyMasterDaoConfig, this);
        printerMasterDao = new PrinterMasterDao(printerMasterDaoConfig, this);
        itemPrinterLinkDao = new ItemPrinterLinkDao(itemPrinterLinkDaoConfig, this);
        moduleMasterDao = new ModuleMasterDao(moduleMasterDaoConfig, this);
        designationMasterDao = new DesignationMasterDao(designationMasterDaoConfig, this);
        designationPrivilegeMasterDao = new DesignationPrivilegeMasterDao(designationPrivilegeMasterDaoConfig, this);
        denominationMasterDao = new DenominationMasterDao(denominationMasterDaoConfig, this);
        denominationDetailsDao = new DenominationDetailsDao(denominationDetailsDaoConfig, this);
        denominationEntrySumDao = new DenominationEntrySumDao(denominationEntrySumDaoConfig, this);
        denominationEntryDetailsDao = new DenominationEntryDetailsDao(denominationEntryDetailsDaoConfig, this);
        allowedDiscountDao = new AllowedDiscountDao(allowedDiscountDaoConfig, this);
        itemPunchLogDao = new ItemPunchLogDao(itemPunchLogDaoConfig, this);
        customMenuSummaryDao = new CustomMenuSummaryDao(customMenuSummaryDaoConfig, this);
        customMenuDetailsDao = new CustomMenuDetailsDao(customMenuDetailsDaoConfig, this);
        customerDao = new CustomerDao(customerDaoConfig, this);
        customerAddressDao = new CustomerAddressDao(customerAddressDaoConfig, this);
        areaMasterDao = new AreaMasterDao(areaMasterDaoConfig, this);
        orderSourceMasterDao = new OrderSourceMasterDao(orderSourceMasterDaoConfig, this);
        customerTypeMasterDao = new CustomerTypeMasterDao(customerTypeMasterDaoConfig, this);
        orderSourceTrantypeLinkDao = new OrderSourceTrantypeLinkDao(orderSourceTrantypeLinkDaoConfig, this);
        tableDiscountDetailDao = new TableDiscountDetailDao(tableDiscountDetailDaoConfig, this);
        tableImgDetailDao = new TableImgDetailDao(tableImgDetailDaoConfig, this);
        allTableDao = new AllTableDao(allTableDaoConfig, this);
        roundUpDetailDao = new RoundUpDetailDao(roundUpDetailDaoConfig, this);
        advOrderMasterDao = new AdvOrderMasterDao(advOrderMasterDaoConfig, this);
        advOderDetailsDao = new AdvOderDetailsDao(advOderDetailsDaoConfig, this);
        // The DAO is built through the lower-case class as declared. It takes its config and this
        // session like every other DAO; only the spelling differs.
        advOrderCourseDetailsDao = new advOrderCourseDetailsDao(advOrderCourseDetailsDaoConfig, this);
        advOrderStageDetailsDao = new AdvOrderStageDetailsDao(advOrderStageDetailsDaoConfig, this);
        advOrderSubItemDetailsDao = new AdvOrderSubItemDetailsDao(advOrderSubItemDetailsDaoConfig, this);
        advOrderDiscountDetailDao = new AdvOrderDiscountDetailDao(advOrderDiscountDetailDaoConfig, this);
        receiptMasterDao = new ReceiptMasterDao(receiptMasterDaoConfig, this);
        receiptPaymentDetailDao = new ReceiptPaymentDetailDao(receiptPaymentDetailDaoConfig, this);
        reserveDetailsDao = new ReserveDetailsDao(reserveDetailsDaoConfig, this);
        gRNMasterDao = new GRNMasterDao(gRNMasterDaoConfig, this);
        gRNDetailDao = new GRNDetailDao(gRNDetailDaoConfig, this);
        gINMasterDao = new GINMasterDao(gINMasterDaoConfig, this);
        gINDetailDao = new GINDetailDao(gINDetailDaoConfig, this);
        supplierMasterDao = new SupplierMasterDao(supplierMasterDaoConfig, this);
        summaryItemReportDao = new SummaryItemReportDao(summaryItemReportDaoConfig, this);
        billSummaryDao = new BillSummaryDao(billSummaryDaoConfig, this);
        orderDetailSummaryDao = new OrderDetailSummaryDao(orderDetailSummaryDaoConfig, this);
        staffSummaryDao = new StaffSummaryDao(staffSummaryDaoConfig, this);
        // After this last build every DAO field is set. Once the constructor returns normally, no
        // getter returns null.
        inventorySumReportDao = new InventorySumReportDao(inventorySumReportDaoConfig, this);

        // Registration links each entity class to its DAO in the base session. This lets
        // session-wide calls such as insert(entity) or load(Group1.class, key) find the right DAO
        // from the entity's class. An entity class left unregistered can still be used through its
        // own getter, but session-wide calls for it fail.
        registerDao(Group1.class, group1Dao);
        registerDao(Group2.class, group2Dao);
        registerDao(MenuItem.class, menuItemDao);
        registerDao(SubHeader.class, subHeaderDao);
        registerDao(SubItem.class, subItemDao);
        registerDao(GroupSubitemLink.class, groupSubitemLinkDao);
        registerDao(TranTypeMaster.class, tranTypeMasterDao);
        registerDao(ZoneMaster.class, zoneMasterDao);
        registerDao(ZoneTableStaffLink.class, zoneTableStaffLinkDao);
        registerDao(Cart.class, cartDao);
        registerDao(CartItem.class, cartItemDao);
        registerDao(CartItemModifier.class, cartItemModifierDao);
        registerDao(CartDiscountDetail.class, cartDiscountDetailDao);
        registerDao(CourseMaster.class, courseMasterDao);
        registerDao(ItemComboLink.class, itemComboLinkDao);
        registerDao(ReasonMaster.class, reasonMasterDao);
        registerDao(CustomComboMaster.class, customComboMasterDao);
        registerDao(CustomComboItem.class, customComboItemDao);
        registerDao(Payment.class, paymentDao);
        registerDao(Discount.class, discountDao);
        registerDao(Privilege.class, privilegeDao);
        registerDao(Concept.class, conceptDao);
        registerDao(TranTypeGroup1Link.class, tranTypeGroup1LinkDao);
        registerDao(SalesDiscountDetail.class, salesDiscountDetailDao);
        registerDao(ComboItem.class, comboItemDao);
        registerDao(PushNotification.class, pushNotificationDao);
        registerDao(User.class, userDao);
        registerDao(BillNo.class, billNoDao);
        registerDao(VoidItems.class, voidItemsDao);
        // Each sales-prefixed entity class must be paired with the DAO built from its own config.
        // A wrong pairing would send session-wide calls for that class to another DAO, and so to
        // another table and scope.
        registerDao(SalesMaster.class, salesMasterDao);
        registerDao(SalesDetails.class, salesDetailsDao);
        registerDao(SalesCancelledDetails.class, salesCancelledDetailsDao);
        registerDao(SalesCourseDetails.class, salesCourseDetailsDao);
        registerDao(SalesStageDetails.class, salesStageDetailsDao);
        registerDao(SalesSubItemDetails.class, salesSubItemDetailsDao);
        registerDao(SalesPaymentDetails.class, salesPaymentDetailsDao);
        registerDao(SalesReturnedDetails.class, salesReturnedDetailsDao);
        registerDao(TableSum.class, tableSumDao);
        registerDao(TableItemDetails.class, tableItemDetailsDao);
        registerDao(TableCourseDetails.class, tableCourseDetailsDao);
        registerDao(TableStageDetails.class, tableStageDetailsDao);
        registerDao(TableSubItemDetails.class, tableSubItemDetailsDao);
        registerDao(TablePaymentDetails.class, tablePaymentDetailsDao);
        registerDao(CurrencyMaster.class, currencyMasterDao);
        registerDao(PrinterMaster.class, printerMasterDao);
        registerDao(ItemPrinterLink.class, itemPrinterLinkDao);
        registerDao(ModuleMaster.class, moduleMasterDao);
        registerDao(DesignationMaster.class, designationMasterDao);
        registerDao(DesignationPrivilegeMaster.class, designationPrivilegeMasterDao);
        registerDao(DenominationMaster.class, denominationMasterDao);
        registerDao(DenominationDetails.class, denominationDetailsDao);
        registerDao(DenominationEntrySum.class, denominationEntrySumDao);
        registerDao(DenominationEntryDetails.class, denominationEntryDetailsDao);
        registerDao(AllowedDiscount.class, allowedDiscountDao);
        registerDao(ItemPunchLog.class, itemPunchLogDao);
        registerDao(CustomMenuSummary.class, customMenuSummaryDao);
        registerDao(CustomMenuDetails.class, customMenuDetailsDao);
        registerDao(Customer.class, customerDao);
        registerDao(CustomerAddress.class, customerAddressDao);
        registerDao(AreaMaster.class, areaMasterDao);
        registerDao(OrderSourceMaster.class, orderSourceMasterDao);
        registerDao(CustomerTypeMaster.class, customerTypeMasterDao);
        registerDao(OrderSourceTrantypeLink.class, orderSourceTrantypeLinkDao);
        registerDao(TableDiscountDetail.class, tableDiscountDetailDao);
        registerDao(TableImgDetail.class, tableImgDetailDao);
        registerDao(AllTable.class, allTableDao);
        registerDao(RoundUpDetail.class, roundUpDetailDao);
        registerDao(AdvOrderMaster.class, advOrderMasterDao);
        registerDao(AdvOderDetails.class, advOderDetailsDao);
        // The entity class name starts with a lower-case letter and is used exactly as declared.
        // The key must be the class the DAO handles, or session-wide calls on those entities will
        // not find it.
        registerDao(advOrderCourseDetails.class, advOrderCourseDetailsDao);
        registerDao(AdvOrderStageDetails.class, advOrderStageDetailsDao);
        registerDao(AdvOrderSubItemDetails.class, advOrderSubItemDetailsDao);
        registerDao(AdvOrderDiscountDetail.class, advOrderDiscountDetailDao);
        registerDao(ReceiptMaster.class, receiptMasterDao);
        registerDao(ReceiptPaymentDetail.class, receiptPaymentDetailDao);
        registerDao(ReserveDetails.class, reserveDetailsDao);
        registerDao(GRNMaster.class, gRNMasterDao);
        registerDao(GRNDetail.class, gRNDetailDao);
        registerDao(GINMaster.class, gINMasterDao);
        registerDao(GINDetail.class, gINDetailDao);
        registerDao(SupplierMaster.class, supplierMasterDao);
        registerDao(SummaryItemReport.class, summaryItemReportDao);
        registerDao(BillSummary.class, billSummaryDao);
        registerDao(OrderDetailSummary.class, orderDetailSummaryDao);
        registerDao(StaffSummary.class, staffSummaryDao);
        // Registration is the last step of the constructor. Once it completes, the session can be
        // used through both its getters and greenDAO's session-wide calls.
        registerDao(InventorySumReport.class, inventorySumReportDao);
    }

    /**
     * Empties the identity scope of every config held by this session. Objects cached so far are
     * forgotten, and the next load of any key builds a fresh object from the database row. For
     * example, once Cart key 5 is cleared, a later load reflects rows changed outside the DAOs.
     * Entities callers already hold are left as they are; they are simply no longer the objects
     * later loads return. Database contents are not touched.
     */
    public void clear() {
        // The scopes are independent, so the order of these calls has no effect. What matters is
        // that every config field appears here once; any config left out keeps its cached objects
        // after clear() returns.
        group1DaoConfig.getIdentityScope().clear();
        group2DaoConfig.getIdentityScope().clear();
        menuItemDaoConfig.getIdentityScope().clear();
        subHeaderDaoConfig.getIdentityScope().clear();
        subItemDaoConfig.getIdentityScope().clear();
        groupSubitemLinkDaoConfig.getIdentityScope().clear();
        tranTypeMasterDaoConfig.getIdentityScope().clear();
        zoneMasterDaoConfig.getIdentityScope().clear();
        zoneTableStaffLinkDaoConfig.getIdentityScope().clear();
        cartDaoConfig.getIdentityScope().clear();
        cartItemDaoConfig.getIdentityScope().clear();
        cartItemModifierDaoConfig.getIdentityScope().clear();
        cartDiscountDetailDaoConfig.getIdentityScope().clear();
        courseMasterDaoConfig.getIdentityScope().clear();
        itemComboLinkDaoConfig.getIdentityScope().clear();
        reasonMasterDaoConfig.getIdentityScope().clear();
        customComboMasterDaoConfig.getIdentityScope().clear();
        customComboItemDaoConfig.getIdentityScope().clear();
        paymentDaoConfig.getIdentityScope().clear();
        discountDaoConfig.getIdentityScope().clear();
        privilegeDaoConfig.getIdentityScope().clear();
        conceptDaoConfig.getIdentityScope().clear();
        tranTypeGroup1LinkDaoConfig.getIdentityScope().clear();
        salesDiscountDetailDaoConfig.getIdentityScope().clear();
        comboItemDaoConfig.getIdentityScope().clear();
        pushNotificationDaoConfig.getIdentityScope().clear();
        userDaoConfig.getIdentityScope().clear();
        billNoDaoConfig.getIdentityScope().clear();
        voidItemsDaoConfig.getIdentityScope().clear();
        // Clearing the sales-prefixed scopes one by one means any subset could be emptied on its
        // own elsewhere. Here they are all emptied together, so no stale sales object survives in
        // any of them.
        salesMasterDaoConfig.getIdentityScope().clear();
        salesDetailsDaoConfig.getIdentityScope().clear();
        salesCancelledDetailsDaoConfig.getIdentityScope().clear();
        salesCourseDetailsDaoConfig.getIdentityScope().clear();
        salesStageDetailsDaoConfig.getIdentityScope().clear();
        salesSubItemDetailsDaoConfig.getIdentityScope().clear();
        salesPaymentDetailsDaoConfig.getIdentityScope().clear();
        salesReturnedDetailsDaoConfig.getIdentityScope().clear();
        tableSumDaoConfig.getIdentityScope().clear();
        tableItemDetailsDaoConfig.getIdentityScope().clear();
        tableCourseDetailsDaoConfig.getIdentityScope().clear();
        tableStageDetailsDaoConfig.getIdentityScope().clear();
        tableSubItemDetailsDaoConfig.getIdentityScope().clear();
        tablePaymentDetailsDaoConfig.getIdentityScope().clear();
        currencyMasterDaoConfig.getIdentityScope().clear();
        printerMasterDaoConfig.getIdentityScope().clear();
        itemPrinterLinkDaoConfig.getIdentityScope().clear();
        moduleMasterDaoConfig.getIdentityScope().clear();
        designationMasterDaoConfig.getIdentityScope().clear();
        designationPrivilegeMasterDaoConfig.getIdentityScope().clear();
        denominationMasterDaoConfig.getIdentityScope().clear();
        denominationDetailsDaoConfig.getIdentityScope().clear();
        denominationEntrySumDaoConfig.getIdentityScope().clear();
        denominationEntryDetailsDaoConfig.getIdentityScope().clear();
        allowedDiscountDaoConfig.getIdentityScope().clear();
        itemPunchLogDaoConfig.getIdentityScope().clear();
        customMenuSummaryDaoConfig.getIdentityScope().clear();
        customMenuDetailsDaoConfig.getIdentityScope().clear();
        customerDaoConfig.getIdentityScope().clear();
        customerAddressDaoConfig.getIdentityScope().clear();
        areaMasterDaoConfig.getIdentityScope().clear();
        orderSourceMasterDaoConfig.getIdentityScope().clear();
        customerTypeMasterDaoConfig.getIdentityScope().clear();
        orderSourceTrantypeLinkDaoConfig.getIdentityScope().clear();
        tableDiscountDetailDaoConfig.getIdentityScope().clear();
        tableImgDetailDaoConfig.getIdentityScope().clear();
        allTableDaoConfig.getIdentityScope().clear();
        roundUpDetailDaoConfig.getIdentityScope().clear();
        advOrderMasterDaoConfig.getIdentityScope().clear();
        advOderDetailsDaoConfig.getIdentityScope().clear();
        advOrderCourseDetailsDaoConfig.getIdentityScope().clear();
        advOrderStageDetailsDaoConfig.getIdentityScope().clear();
        advOrderSubItemDetailsDaoConfig.getIdentityScope().clear();
        advOrderDiscountDetailDaoConfig.getIdentityScope().clear();
        receiptMasterDaoConfig.getIdentityScope().clear();
        receiptPaymentDetailDaoConfig.getIdentityScope().clear();
        reserveDetailsDaoConfig.getIdentityScope().clear();
        gRNMasterDaoConfig.getIdentityScope().clear();
        gRNDetailDaoConfig.getIdentityScope().clear();
        gINMasterDaoConfig.getIdentityScope().clear();
        gINDetailDaoConfig.getIdentityScope().clear();
        supplierMasterDaoConfig.getIdentityScope().clear();
        summaryItemReportDaoConfig.getIdentityScope().clear();
        billSummaryDaoConfig.getIdentityScope().clear();
        orderDetailSummaryDaoConfig.getIdentityScope().clear();
        staffSummaryDaoConfig.getIdentityScope().clear();
        // When an entity is added to the session, its config must also be cleared here. Otherwise
        // this method leaves that entity's cached objects in place.
        inventorySumReportDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns a DAO field set once in the constructor. The same instance comes back on
     * every call within this session, while another session returns a different DAO with its own
     * identity scope.
     */
    public Group1Dao getGroup1Dao() {
        return group1Dao;
    }

    public Group2Dao getGroup2Dao() {
        return group2Dao;
    }

    public MenuItemDao getMenuItemDao() {
        return menuItemDao;
    }

    public SubHeaderDao getSubHeaderDao() {
        return subHeaderDao;
    }

    public SubItemDao getSubItemDao() {
        return subItemDao;
    }

    public GroupSubitemLinkDao getGroupSubitemLinkDao() {
        return groupSubitemLinkDao;
    }

    public TranTypeMasterDao getTranTypeMasterDao() {
        return tranTypeMasterDao;
    }

    public ZoneMasterDao getZoneMasterDao() {
        return zoneMasterDao;
    }

    public ZoneTableStaffLinkDao getZoneTableStaffLinkDao() {
        return zoneTableStaffLinkDao;
    }

    /**
     * The cart DAO's cache covers this session only. A Cart loaded here and one loaded through
     * another session are distinct objects, even for the same key.
     */
    public CartDao getCartDao() {
        return cartDao;
    }

    public CartItemDao getCartItemDao() {
        return cartItemDao;
    }

    public CartItemModifierDao getCartItemModifierDao() {
        return cartItemModifierDao;
    }

    public CartDiscountDetailDao getCartDiscountDetailDao() {
        return cartDiscountDetailDao;
    }

    public CourseMasterDao getCourseMasterDao() {
        return courseMasterDao;
    }

    public ItemComboLinkDao getItemComboLinkDao() {
        return itemComboLinkDao;
    }

    public ReasonMasterDao getReasonMasterDao() {
        return reasonMasterDao;
    }

    public CustomComboMasterDao getCustomComboMasterDao() {
        return customComboMasterDao;
    }

    public CustomComboItemDao getCustomComboItemDao() {
        return customComboItemDao;
    }

    public PaymentDao getPaymentDao() {
        return paymentDao;
    }

    public DiscountDao getDiscountDao() {
        return discountDao;
    }

    public PrivilegeDao getPrivilegeDao() {
        return privilegeDao;
    }

    public ConceptDao getConceptDao() {
        return conceptDao;
    }

    public TranTypeGroup1LinkDao getTranTypeGroup1LinkDao() {
        return tranTypeGroup1LinkDao;
    }

    public SalesDiscountDetailDao getSalesDiscountDetailDao() {
        return salesDiscountDetailDao;
    }

    public ComboItemDao getComboItemDao() {
        return comboItemDao;
    }

    public PushNotificationDao getPushNotificationDao() {
        return pushNotificationDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public BillNoDao getBillNoDao() {
        return billNoDao;
    }

    public VoidItemsDao getVoidItemsDao() {
        return voidItemsDao;
    }

    /**
     * Each sales-prefixed getter returns a DAO bound to its own scope. Writing rows through one of
     * these DAOs does not refresh objects cached in the scope of another.
     */
    public SalesMasterDao getSalesMasterDao() {
        return salesMasterDao;
    }

    public SalesDetailsDao getSalesDetailsDao() {
        return salesDetailsDao;
    }

    public SalesCancelledDetailsDao getSalesCancelledDetailsDao() {
        return salesCancelledDetailsDao;
    }

    public SalesCourseDetailsDao getSalesCourseDetailsDao() {
        return salesCourseDetailsDao;
    }

    public SalesStageDetailsDao getSalesStageDetailsDao() {
        return salesStageDetailsDao;
    }

    public SalesSubItemDetailsDao getSalesSubItemDetailsDao() {
        return salesSubItemDetailsDao;
    }

    public SalesPaymentDetailsDao getSalesPaymentDetailsDao() {
        return salesPaymentDetailsDao;
    }

    public SalesReturnedDetailsDao getSalesReturnedDetailsDao() {
        return salesReturnedDetailsDao;
    }

    /**
     * The table-prefixed getters follow the same rule: each DAO caches only its own entity type,
     * and clear() is the one place that empties all of them together.
     */
    public TableSumDao getTableSumDao() {
        return tableSumDao;
    }

    public TableItemDetailsDao getTableItemDetailsDao() {
        return tableItemDetailsDao;
    }

    public TableCourseDetailsDao getTableCourseDetailsDao() {
        return tableCourseDetailsDao;
    }

    public TableStageDetailsDao getTableStageDetailsDao() {
        return tableStageDetailsDao;
    }

    public TableSubItemDetailsDao getTableSubItemDetailsDao() {
        return tableSubItemDetailsDao;
    }

    public TablePaymentDetailsDao getTablePaymentDetailsDao() {
        return tablePaymentDetailsDao;
    }

    public CurrencyMasterDao getCurrencyMasterDao() {
        return currencyMasterDao;
    }

    public PrinterMasterDao getPrinterMasterDao() {
        return printerMasterDao;
    }

    public ItemPrinterLinkDao getItemPrinterLinkDao() {
        return itemPrinterLinkDao;
    }

    public ModuleMasterDao getModuleMasterDao() {
        return moduleMasterDao;
    }

    public DesignationMasterDao getDesignationMasterDao() {
        return designationMasterDao;
    }

    public DesignationPrivilegeMasterDao getDesignationPrivilegeMasterDao() {
        return designationPrivilegeMasterDao;
    }

    public DenominationMasterDao getDenominationMasterDao() {
        return denominationMasterDao;
    }

    public DenominationDetailsDao getDenominationDetailsDao() {
        return denominationDetailsDao;
    }

    public DenominationEntrySumDao getDenominationEntrySumDao() {
        return denominationEntrySumDao;
    }

    public DenominationEntryDetailsDao getDenominationEntryDetailsDao() {
        return denominationEntryDetailsDao;
    }

    public AllowedDiscountDao getAllowedDiscountDao() {
        return allowedDiscountDao;
    }

    public ItemPunchLogDao getItemPunchLogDao() {
        return itemPunchLogDao;
    }

    public CustomMenuSummaryDao getCustomMenuSummaryDao() {
        return customMenuSummaryDao;
    }

    public CustomMenuDetailsDao getCustomMenuDetailsDao() {
        return customMenuDetailsDao;
    }

    public CustomerDao getCustomerDao() {
        return customerDao;
    }

    public CustomerAddressDao getCustomerAddressDao() {
        return customerAddressDao;
    }

    public AreaMasterDao getAreaMasterDao() {
        return areaMasterDao;
    }

    public OrderSourceMasterDao getOrderSourceMasterDao() {
        return orderSourceMasterDao;
    }

    public CustomerTypeMasterDao getCustomerTypeMasterDao() {
        return customerTypeMasterDao;
    }

    public OrderSourceTrantypeLinkDao getOrderSourceTrantypeLinkDao() {
        return orderSourceTrantypeLinkDao;
    }

    public TableDiscountDetailDao getTableDiscountDetailDao() {
        return tableDiscountDetailDao;
    }

    public TableImgDetailDao getTableImgDetailDao() {
        return tableImgDetailDao;
    }

    public AllTableDao getAllTableDao() {
        return allTableDao;
    }

    public RoundUpDetailDao getRoundUpDetailDao() {
        return roundUpDetailDao;
    }

    public AdvOrderMasterDao getAdvOrderMasterDao() {
        return advOrderMasterDao;
    }

    public AdvOderDetailsDao getAdvOderDetailsDao() {
        return advOderDetailsDao;
    }

    /**
     * The return type keeps the lower-case class name, while the getter itself uses normal casing.
     * Callers must use getAdvOrderCourseDetailsDao, not a name built from the class.
     */
    public advOrderCourseDetailsDao getAdvOrderCourseDetailsDao() {
        return advOrderCourseDetailsDao;
    }

    public AdvOrderStageDetailsDao getAdvOrderStageDetailsDao() {
        return advOrderStageDetailsDao;
    }

    public AdvOrderSubItemDetailsDao getAdvOrderSubItemDetailsDao() {
        return advOrderSubItemDetailsDao;
    }

    public AdvOrderDiscountDetailDao getAdvOrderDiscountDetailDao() {
        return advOrderDiscountDetailDao;
    }

    public ReceiptMasterDao getReceiptMasterDao() {
        return receiptMasterDao;
    }

    public ReceiptPaymentDetailDao getReceiptPaymentDetailDao() {
        return receiptPaymentDetailDao;
    }

    public ReserveDetailsDao getReserveDetailsDao() {
        return reserveDetailsDao;
    }

    /**
     * Getter names keep the entity's upper-case letters, while the fields lower-case only the
     * first one, so getGRNMasterDao returns gRNMasterDao and getGINDetailDao returns gINDetailDao.
     */
    public GRNMasterDao getGRNMasterDao() {
        return gRNMasterDao;
    }

    public GRNDetailDao getGRNDetailDao() {
        return gRNDetailDao;
    }

    public GINMasterDao getGINMasterDao() {
        return gINMasterDao;
    }

    public GINDetailDao getGINDetailDao() {
        return gINDetailDao;
    }

    public SupplierMasterDao getSupplierMasterDao() {
        return supplierMasterDao;
    }

    public SummaryItemReportDao getSummaryItemReportDao() {
        return summaryItemReportDao;
    }

    public BillSummaryDao getBillSummaryDao() {
        return billSummaryDao;
    }

    public OrderDetailSummaryDao getOrderDetailSummaryDao() {
        return orderDetailSummaryDao;
    }

    public StaffSummaryDao getStaffSummaryDao() {
        return staffSummaryDao;
    }

    /**
     * This is the last getter. Like the others it returns a final field assigned in the
     * constructor, so it never returns null once construction has finished.
     */
    public InventorySumReportDao getInventorySumReportDao() {
        return inventorySumReportDao;
    }

}
