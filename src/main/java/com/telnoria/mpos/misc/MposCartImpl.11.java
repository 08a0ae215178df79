package com.telnoria.mpos.misc;
import android.util.Pair;
import com.telnoria.mpos.dao.BillNo;
import com.telnoria.mpos.dao.Cart;
import com.telnoria.mpos.dao.Concept;
import com.telnoria.mpos.dao.ConceptDao;
import com.telnoria.mpos.dao.CustomMenuDetailsDao;
import com.telnoria.mpos.dao.CustomMenuSummary;
import com.telnoria.mpos.dao.CustomMenuSummaryDao;
import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.dao.DaoSession;
import com.telnoria.mpos.dao.DenominationEntrySum;
import com.telnoria.mpos.dao.DenominationEntrySumDao;
import com.telnoria.mpos.dao.DesignationPrivilegeMaster;
import com.telnoria.mpos.dao.DesignationPrivilegeMasterDao;
import com.telnoria.mpos.dao.Group1;
import com.telnoria.mpos.dao.Group1Dao;
import com.telnoria.mpos.dao.Group2;
import com.telnoria.mpos.dao.Group2Dao;
import com.telnoria.mpos.dao.ItemPrinterLink;
import com.telnoria.mpos.dao.ItemPrinterLinkDao;
import com.telnoria.mpos.dao.MenuItem;
import com.telnoria.mpos.dao.MenuItemDao;
import com.telnoria.mpos.dao.ModuleMaster;
import com.telnoria.mpos.dao.ModuleMasterDao;
import com.telnoria.mpos.dao.PrinterMaster;
import com.telnoria.mpos.dao.SalesCancelledDetails;
import com.telnoria.mpos.dao.SalesCancelledDetailsDao;
import com.telnoria.mpos.dao.SalesCourseDetails;
import com.telnoria.mpos.dao.SalesCourseDetailsDao;
import com.telnoria.mpos.dao.SalesDetails;
import com.telnoria.mpos.dao.SalesDetailsDao;
import com.telnoria.mpos.dao.SalesMaster;
import com.telnoria.mpos.dao.SalesMasterDao;
import com.telnoria.mpos.dao.SalesPaymentDetails;
import com.telnoria.mpos.dao.SalesPaymentDetailsDao;
import com.telnoria.mpos.dao.SalesStageDetails;
import com.telnoria.mpos.dao.SalesStageDetailsDao;
import com.telnoria.mpos.dao.SalesSubItemDetails;
import com.telnoria.mpos.dao.SalesSubItemDetailsDao;
import com.telnoria.mpos.dao.TableItemDetails;
import com.telnoria.mpos.dao.TableSubItemDetails;
import com.telnoria.mpos.dao.TableSum;
import com.telnoria.mpos.dao.TranTypeMaster;
import com.telnoria.mpos.dao.TranTypeMasterDao;
import com.telnoria.mpos.dao.UserDao;
import com.telnoria.mpos.interfaces.MposCart;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Each method opens its own DaoSession from the injected DaoMaster and usually clears it before
 * returning, so the returned entities are not kept in that session's identity scope.
 */
public class MposCartImpl implements MposCart {

    @Inject DaoMaster master;

    /**
     * Returns printers linked to the item through ItemPrinterLink on ItemCode; returns null rather
     * than an empty list when none are linked.
     */
    @Override
    public List<PrinterMaster> getPrinters(int itemCode) {
        DaoSession daoSession = master.newSession();
        QueryBuilder<PrinterMaster> queryBuilder = daoSession.getPrinterMasterDao().queryBuilder();
        queryBuilder.join(ItemPrinterLink.class, ItemPrinterLinkDao.Properties.ItemCode)
                .where(ItemPrinterLinkDao.Properties.ItemCode.eq(itemCode));
        List<PrinterMaster> list = queryBuilder.list();
        if (list != null && list.size() != 0) {
            daoSession.clear();
            return list;
        } else {
            daoSession.clear();
            return null;
        }


    }

    /**
     * Looks up by the Id property and returns null when no row matches.
     */
    @Override public com.telnoria.mpos.dao.User getUser(int userId) {
        DaoSession daoSession = master.newSession();

        List<com.telnoria.mpos.dao.User> userList = daoSession.getUserDao()
                .queryBuilder()
                .where(UserDao.Properties.Id.eq(userId))
                .limit(1)
                .list();

        if (userList != null && userList.size() != 0) {
            daoSession.clear();
            return userList.get(0);
        } else {
            daoSession.clear();
            return null;
        }
    }


    /**
     * searchId picks the column: 1 matches Id, 2 matches UserID, 3 matches Password. Any other
     * value runs no query and returns null.
     */
    @Override public com.telnoria.mpos.dao.User getUser(int searchId, String value) {
        DaoSession daoSession = master.newSession();
        QueryBuilder<com.telnoria.mpos.dao.User> qb = daoSession.getUserDao().queryBuilder();
        List userList = new ArrayList<com.telnoria.mpos.dao.User>();
        switch (searchId)
        {
            case 1:{
                // Cases 1 and 2 parse value with Integer.parseInt, so non-numeric text throws
                // NumberFormatException.
                userList.addAll(qb
                        .where(UserDao.Properties.Id.eq(Integer.parseInt(value)))
                        .limit(1)
                        .list());
            }
            break;
            case 2:{
                userList.addAll(qb.
                        where(UserDao.Properties.UserID.eq(Integer.parseInt(value)))
                        .limit(1)
                        .list());
            }
            break;
            case 3:
            {
                userList.addAll(qb.
                        where(UserDao.Properties.Password.eq(value))
                        .limit(1)
                        .list());
                break;
            }
            default:break;
        }
        if(userList.size()==0) {
            daoSession.clear();
            return null;
        }
        else
        {
            daoSession.clear();
            return (com.telnoria.mpos.dao.User) userList.get(0);
        }
    }

    /**
     * Only users with ActiveStatus true are returned; null rather than an empty list when there
     * are none.
     */
    @Override public List<com.telnoria.mpos.dao.User> getStaffList() {
        DaoSession daoSession = master.newSession();

        List<com.telnoria.mpos.dao.User> userList = daoSession.getUserDao()
                .queryBuilder()
                .where(UserDao.Properties.ActiveStatus.eq(true))
                .list();

        if (userList != null && userList.size() != 0) {
            daoSession.clear();
            return userList;
        } else {
            daoSession.clear();
            return null;
        }
    }


    /**
     * Matches UserID, not Id, unlike getUser(int), which matches Id.
     */
    public com.telnoria.mpos.dao.User getCashierDetail(int cashierId) {
        DaoSession daoSession = master.newSession();
        List<com.telnoria.mpos.dao.User> userList = daoSession.getUserDao()
                .queryBuilder()
                .where(UserDao.Properties.UserID.eq(cashierId))
                .limit(1)
                .list();
        if (userList != null && userList.size() != 0) {
            daoSession.clear();
            return userList.get(0);
        } else {
            daoSession.clear();
            return null;
        }
    }


    /**
     * The dates are compared as epoch milliseconds, so date must carry the same time part as the
     * stored BillDate.
     */
    @Override public com.telnoria.mpos.dao.User getShiftReportPrintedBy(Date date, int shift) {
        DaoSession daoSession = master.newSession();
        List<DenominationEntrySum> denominationEntryList = daoSession
                .getDenominationEntrySumDao()
                .queryBuilder()
                .where(DenominationEntrySumDao.Properties.BillDate.eq(date.getTime()),
                		DenominationEntrySumDao.Properties.Shift.eq(shift)).list();
        // If no denomination entry exists for that date and shift, returns null here without
        // querying users.
        if(denominationEntryList.size()==0) return null;
        // The first matching entry's creator is taken as the person who printed the report.
        List<com.telnoria.mpos.dao.User> userList = daoSession.getUserDao()
                .queryBuilder()
                .where(UserDao.Properties.UserID.eq(denominationEntryList.get(0).getCreatedBy()))
                .limit(1)
                .list();
        if (userList != null && userList.size() != 0) {
            daoSession.clear();
            return userList.get(0);
        } else {
            daoSession.clear();
            return null;
        }
    }

    /**
     * True only when a module with this control name exists and a privilege row links the
     * designation to that module's ModuleID. If several modules share the name, only the first is
     * checked.
     */
    @Override public boolean isAuthUser(int designationId, String moduleControlName) {

        DaoSession daoSession = master.newSession();
        List<ModuleMaster> moduleMasterList = daoSession
                .getModuleMasterDao()
                .queryBuilder()
                .where(ModuleMasterDao.Properties.ModuleControlName.eq(moduleControlName)).list();

        if(moduleMasterList!=null&&moduleMasterList.size()!=0)
        {
            ModuleMaster moduleMaster = moduleMasterList.get(0);
            QueryBuilder<DesignationPrivilegeMaster> designationPrivilegeQuery = daoSession.getDesignationPrivilegeMasterDao()
                    .queryBuilder();
            designationPrivilegeQuery.where(DesignationPrivilegeMasterDao.Properties.DesignationID.eq(designationId),
                    DesignationPrivilegeMasterDao.Properties.ModuleID.eq(moduleMaster.getModuleID()));

            if(designationPrivilegeQuery.list()!=null && designationPrivilegeQuery.list().size()!=0)
            {
                return true;
            }else
            {
                return false;
            }

        }else
        {
            return false;
        }
    }

    /**
     * Returns (start, end) in epoch milliseconds; end is always the current time.
     */
    @Override public Pair<Long, Long> getShiftTime(int shift)
    {
        // The business date comes from the BillNo record, not from the device clock.
        BillNo billNoDetail = getBillNoDetail();

        DaoSession daoSession = master.newSession();
        DenominationEntrySumDao denominationEntrySumDao = daoSession.getDenominationEntrySumDao();
        List<DenominationEntrySum> denominationEntrySumList = denominationEntrySumDao.queryBuilder()
                .where(DenominationEntrySumDao.Properties.BillDate.eq(billNoDetail.getBillDate()))
                .list();
        // With no denomination entries for the business date, start is 0, so the range begins at
        // the epoch.
        if(denominationEntrySumList==null||denominationEntrySumList.size()==0)
        {
            daoSession.clear();
            long startTime = 0, endTime = 0;
            endTime = new Date().getTime();
            return new Pair<Long, Long>(startTime,endTime);
        }
        else
        {
            // The shift number to look up comes from the count of entries for the date. The value
            // of shift only decides whether one is subtracted. For example, with 3 entries, shift
            // 0 looks up Shift 3 and any shift above 0 looks up Shift 2.
            int maxShift = denominationEntrySumList.size();
            if(shift>0)
            {
                maxShift = maxShift - 1;
            }

            // list().get(0) throws if no row has that shift number.
            DenominationEntrySum denominationEntrySum = denominationEntrySumDao.queryBuilder()
                    .where(DenominationEntrySumDao.Properties.Shift.eq(maxShift))
                    .limit(1)
                    .list().get(0);

            long startTime = denominationEntrySum.getCreatedTimeStamp().getTime(), endTime = 0;
            endTime = new Date().getTime();

            daoSession.clear();

            return new Pair<Long, Long>(startTime,endTime);
        }
    }

    /**
     * Returns sales whose BillDate equals the current business date, or null when there is no
     * BillNo record.
     */
    @Override public List<SalesMaster> getSalesDetailList() {

        DaoSession daoSession = master.newSession();
        SalesMasterDao salesMasterDao = daoSession.getSalesMasterDao();

        BillNo billNoDetail = getBillNoDetail();
        if(billNoDetail == null)
        {
            daoSession.clear();
            return null;
        }
        List<SalesMaster> salesMaster = salesMasterDao.queryBuilder()
                .where(SalesMasterDao.Properties.BillDate.eq(billNoDetail.getBillDate().getTime()))
                .list();

        daoSession.clear();
        return salesMaster;
    }

    @Override public List<CustomMenuSummary> getCustomerMenuSummaryList() {

        DaoSession daoSession = master.newSession();
        List<CustomMenuSummary> menuSummaryList = daoSession.getCustomMenuSummaryDao().loadAll();
        daoSession.clear();
        return menuSummaryList;
    }

    /**
     * Child CustomMenuDetails rows are deleted by SummaryID before the summary itself. The bulk
     * delete does not detach entities, but the session is cleared right after. Always returns
     * true.
     */
    @Override public boolean deleteCustomerMenuSummary(CustomMenuSummary customMenuSummary) {

        DaoSession daoSession = master.newSession();
        CustomMenuSummaryDao customMenuSummaryDao = daoSession.getCustomMenuSummaryDao();
        CustomMenuDetailsDao customMenuDetailsDao = daoSession.getCustomMenuDetailsDao();
        customMenuDetailsDao.queryBuilder().where(CustomMenuDetailsDao.Properties.SummaryID.eq(customMenuSummary.getId())).buildDelete()
                .executeDeleteWithoutDetachingEntities();
        customMenuSummaryDao.delete(customMenuSummary);
        daoSession.clear();
        return true;
    }


    /**
     * An insert reports success through the row id greenDAO returns. An update has no id, so 1 is
     * set to make it report true.
     */
    @Override public boolean addCustomerMenuSummary(CustomMenuSummary customMenuSummary, boolean isUpdate) {
        DaoSession daoSession = master.newSession();


        long insertedId = 0;
        CustomMenuSummaryDao customMenuSummaryDao = daoSession.getCustomMenuSummaryDao();

        if(isUpdate)
        {
            customMenuSummaryDao.update(customMenuSummary);
            insertedId =1;
        }else
        {
            insertedId = customMenuSummaryDao.insert(customMenuSummary);
        }

        daoSession.clear();
        return insertedId>0;
    }

    /**
     * With a concept, only Group1 rows that have at least one menu item with Status 1 in that
     * concept are returned. Without one, every Group1 row is returned, whatever its status.
     */
    @Override public List<Group1> group1List(boolean isConceptApplicable, int conceptId) {

        DaoSession daoSession = master.newSession();
        Group1Dao group1Dao = daoSession.getGroup1Dao();
        List<Group1> group1List = new ArrayList<>();
        if(isConceptApplicable)
        {
            QueryBuilder<Group1> qb = group1Dao.queryBuilder();
                        // A raw SQL subquery is used because the filter crosses into MENU_ITEM.
                        // The literal table name must match the table MenuItemDao maps to.
                        // conceptId is an int, so only digits are concatenated.
                        group1List = qb.where(new WhereCondition.StringCondition(Group1Dao.Properties.Group1id.columnName
                                            + " IN (SELECT " + MenuItemDao.Properties.Group1id.columnName + " FROM MENU_ITEM" + " WHERE " + MenuItemDao.Properties.Status.columnName
                                            + "=1 and " + MenuItemDao.Properties.ConceptID.columnName + "=" + conceptId + ")"))
                                            .list();
        }
        else
        {
            group1List = group1Dao.loadAll();
        }

        daoSession.clear();
        return group1List;
    }

    @Override public Group1 getGroup1(int grup1Id) {

        DaoSession daoSession = master.newSession();
        Group1Dao group1Dao = daoSession.getGroup1Dao();
        List<Group1> list = group1Dao.queryBuilder().where(Group1Dao.Properties.Group1id.eq(grup1Id)).limit(1).list();
        daoSession.clear();
        return (list!=null&&list.size()>0)?list.get(0):null;
    }

    /**
     * Only groups with ActiveStatus 1.
     */
    @Override public List<Group1> getGroupList() {

        DaoSession daoSession = master.newSession();
        Group1Dao group1Dao = daoSession.getGroup1Dao();
        List<Group1> list = group1Dao.queryBuilder().where(Group1Dao.Properties.ActiveStatus.eq(1)).list();
        daoSession.clear();
        return list;
    }

    /**
     * Active sub groups of one Group1 only; the overload below returns active sub groups of every
     * Group1.
     */
    @Override public List<Group2> getSubGroupList(int group1)
    {
        DaoSession daoSession = master.newSession();
        Group2Dao group2Dao = daoSession.getGroup2Dao();
        List<Group2> list = group2Dao.queryBuilder().where(Group2Dao.Properties.Group1id.eq(group1),
                Group2Dao.Properties.ActiveStatus.eq(1)).list();
        daoSession.clear();
        return list;
    }

    @Override public List<Group2> getSubGroupList()
    {
        DaoSession daoSession = master.newSession();
        Group2Dao group2Dao = daoSession.getGroup2Dao();
        List<Group2> list = group2Dao.queryBuilder().where(Group2Dao.Properties.ActiveStatus.eq(1)).list();
        daoSession.clear();
        return list;
    }

    @Override public Group2 getGroup2(int grup2Id) {
        DaoSession daoSession = master.newSession();
        Group2Dao group2Dao = daoSession.getGroup2Dao();
        List<Group2> list = group2Dao.queryBuilder().where(Group2Dao.Properties.Group2id.eq(grup2Id)).limit(1).list();
        daoSession.clear();
        return (list!=null&&list.size()>0)?list.get(0):null;
    }

    /**
     * Returns sub groups regardless of ActiveStatus.
     */
    @Override public List<Group2> group2List(int group1id) {

        DaoSession daoSession = master.newSession();
        Group2Dao group2Dao = daoSession.getGroup2Dao();
        List<Group2> list = group2Dao.queryBuilder().where(Group2Dao.Properties.Group1id.eq(group1id)).list();
        daoSession.clear();
        return list;
    }

    /**
     * Highest Id first.
     */
    @Override public List<Group2> group2ListWithDescOrder(int group1id) {

        DaoSession daoSession = master.newSession();
        Group2Dao group2Dao = daoSession.getGroup2Dao();
        List<Group2> list = group2Dao.queryBuilder()
                .where(Group2Dao.Properties.Group1id.eq(group1id))
                .orderDesc(Group2Dao.Properties.Id).list();
        daoSession.clear();
        return list;
    }

    /**
     * A conceptId of 0 or less drops the concept filter, so items from every concept in the group
     * are returned. The status is not filtered.
     */
    @Override public List<MenuItem> getMenuItemList(int conceptId, int groupId) {

        DaoSession daoSession = master.newSession();
        MenuItemDao menuItemDao = daoSession.getMenuItemDao();
        QueryBuilder<MenuItem> qb = menuItemDao.queryBuilder();
        if(conceptId > 0) {
            qb.where(MenuItemDao.Properties.Groupid.eq(groupId),MenuItemDao.Properties.ConceptID.eq(conceptId));
        }
        else
        {
            qb.where(MenuItemDao.Properties.Groupid.eq(groupId));
        }
        
        return qb.list();
    }


    /**
     * isLive limits the result to items with Status 1.
     */
    @Override public List<MenuItem> getMenuItemLists(int groupId, boolean isLive) {

        DaoSession daoSession = master.newSession();
        MenuItemDao menuItemDao = daoSession.getMenuItemDao();
        QueryBuilder<MenuItem> qb = menuItemDao.queryBuilder();

        if(isLive)
        {
            qb.where(MenuItemDao.Properties.Groupid.eq(groupId),MenuItemDao.Properties.Status.eq(1));
        }
        else
        {
            qb.where(MenuItemDao.Properties.Groupid.eq(groupId));
        }
        
        return qb.list();
    }

    /**
     * Filters on Group1id, while the overloads above filter on Groupid.
     */
    @Override public List<MenuItem> getMenuItemList(int group1Id, boolean isLive) {
        DaoSession daoSession = master.newSession();
        MenuItemDao menuItemDao = daoSession.getMenuItemDao();
        QueryBuilder<MenuItem> qb = menuItemDao.queryBuilder();

        List<MenuItem> menuItemList;
        if(isLive)
        {
            menuItemList = qb.where(MenuItemDao.Properties.Group1id.eq(group1Id),MenuItemDao.Properties.Status.eq(1)).list();
        }
        else
        {
            menuItemList = qb.where(MenuItemDao.Properties.Group1id.eq(group1Id)).list();
        }
        
        daoSession.clear();
        return menuItemList;
    }

    @Override public List<MenuItem> getMenuItemList(int group1Id, int group2Id, boolean isLive) {

        DaoSession daoSession = master.newSession();
        MenuItemDao menuItemDao = daoSession.getMenuItemDao();
        QueryBuilder<MenuItem> qb = menuItemDao.queryBuilder();

        List<MenuItem> menuItemList;
        if(isLive)
        {
            menuItemList = qb.where(MenuItemDao.Properties.Group1id.eq(group1Id),MenuItemDao.Properties.Groupid.eq(group2Id),MenuItemDao.Properties.Status.eq(1)).list();
        }
        else
        {
            menuItemList = qb.where(MenuItemDao.Properties.Group1id.eq(group1Id),MenuItemDao.Properties.Groupid.eq(group2Id)).list();
        }

        daoSession.clear();
        return menuItemList;
    }

    /**
     * Every item with Status 1, across all groups and concepts.
     */
    @Override public List<MenuItem> getMenuItemList()
    {
        DaoSession daoSession = master.newSession();
        MenuItemDao menuItemDao = daoSession.getMenuItemDao();
        QueryBuilder<MenuItem> queryBuilder = menuItemDao.queryBuilder();
        List<MenuItem> menuItemList = queryBuilder.where(MenuItemDao.Properties.Status.eq(1)).list();
        daoSession.clear();
        return menuItemList;
    }

    /**
     * Same filter as getMenuItemList(int, int), ordered by Id with the highest first.
     */
    @Override public List<MenuItem> getMenuItemListWithSorting(int conceptId, int groupId) {
        DaoSession daoSession = master.newSession();
        MenuItemDao menuItemDao = daoSession.getMenuItemDao();
        QueryBuilder<MenuItem> qb = menuItemDao.queryBuilder();
        if(conceptId > 0) {
            qb.where(MenuItemDao.Properties.Groupid.eq(groupId),MenuItemDao.Properties.ConceptID.eq(conceptId)).
                    orderDesc(MenuItemDao.Properties.Id);
        }
        else
        {
            qb.where(MenuItemDao.Properties.Groupid.eq(groupId)).
                    orderDesc(MenuItemDao.Properties.Id);
        }
        
        return qb.list();
    }

    @Override public List<Concept> getConceptList() {


        DaoSession daoSession = master.newSession();
        QueryBuilder<Concept> qb = daoSession.getConceptDao().queryBuilder();
        qb.orderAsc(ConceptDao.Properties.ConceptID);
        List<Concept> list = qb.list();
        daoSession.clear();
        return list;
    }



    /**
     * Loads every row of the seven sales tables with no date or bill filter and wraps them in a
     * Sale.
     */
    public void createSaleJson()
    {
        DaoSession daoSession = master.newSession();

        SalesMasterDao salesMasterDao = daoSession.getSalesMasterDao();
        SalesDetailsDao salesDetailsDao = daoSession.getSalesDetailsDao();
        SalesSubItemDetailsDao salesSubItemDetailsDao = daoSession.getSalesSubItemDetailsDao();
        SalesPaymentDetailsDao salesPaymentDetailsDao = daoSession.getSalesPaymentDetailsDao();
        SalesStageDetailsDao salesStageDetailsDao = daoSession.getSalesStageDetailsDao();
        SalesCourseDetailsDao salesCourseDetailsDao = daoSession.getSalesCourseDetailsDao();
        SalesCancelledDetailsDao salesCancelledDetailsDao = daoSession.getSalesCancelledDetailsDao();

        List<SalesMaster> salesMasterList = salesMasterDao.queryBuilder().list();
        List<SalesDetails> salesDetailsList = salesDetailsDao.queryBuilder().list();
        List<SalesSubItemDetails> salesSubItemDetailsList = salesSubItemDetailsDao.queryBuilder().list();
        List<SalesPaymentDetails> salesPaymentDetailsList = salesPaymentDetailsDao.queryBuilder().list();
        List<SalesStageDetails> salesStageDetailsList = salesStageDetailsDao.queryBuilder().list();
        List<SalesCourseDetails> salesCourseDetailsList = salesCourseDetailsDao.queryBuilder().list();
        List<SalesCancelledDetails> salesCancelledDetailsList = salesCancelledDetailsDao.queryBuilder().list();

        Sale sale = new Sale(salesMasterList,salesDetailsList,
                salesSubItemDetailsList, salesPaymentDetailsList,
                salesStageDetailsList, salesCourseDetailsList,
                salesCancelledDetailsList
                );
    }



    /**
     * The cart must be set before its remark, because setOrderRemark is called on the object
     * getCart returns. The order id is the TableSum id as text.
     */
    @Override public TabOrderDetail getTableDetail(TableSum tableSum,List<TableItemDetails> tableItemDetailsList,
                                                   List<TableSubItemDetails> tableSubItemDetailsList)
    {
        TabOrderDetail tabOrderDetail = new TabOrderDetail();
        tabOrderDetail.setCartItemList(getTableItemDetail(tableItemDetailsList,true));
        tabOrderDetail.setCartItemModifierList(getTableSubItemDetails(tableSubItemDetailsList));
        tabOrderDetail.setCart(getTableSumCartDetail(tableSum));
        tabOrderDetail.getCart().setOrderRemark(tableSum.getRemark());
        tabOrderDetail.setTransDate(tableSum.getTransDate());
        tabOrderDetail.setAppRegistrationDetail(getAppRegistrationDetail());
        tabOrderDetail.setOrderId(String.valueOf(tableSum.getId()));
        tabOrderDetail.setSalesDate(AppDataFormatter.formatSalesDate(tableSum.getBillDate()));

        return tabOrderDetail;
    }

    /**
     * Builds a display cart from a saved table order. Name lookups that find no row leave the
     * matching cart fields unset.
     */
    private Cart getTableSumCartDetail(TableSum tableSum) {

        DaoSession daoSession = master.newSession();
        QueryBuilder<TranTypeMaster> tranTypeMasterQueryBuilder = daoSession.getTranTypeMasterDao().queryBuilder();

        Cart cart = new Cart();
        List<TranTypeMaster> tranTypeMasterListType = tranTypeMasterQueryBuilder
                .where(TranTypeMasterDao.Properties.TranTypeID.eq(tableSum.getTranTypeId())).limit(1).list();
        if(tranTypeMasterListType!=null && tranTypeMasterListType.size()!=0) {
            cart.tranTypeName= tranTypeMasterListType.get(0).tranTypeName;
        }

        //User Detail
        com.telnoria.mpos.dao.User cashierMaster = getCashierDetail(tableSum.getCashierID());
        if(cashierMaster!=null)
        {
            cart.userID = cashierMaster.getUserID();
            cart.userName = cashierMaster.getName();
        }
        //Waiter Detail
        com.telnoria.mpos.dao.User waiterMaster = getUser(1, String.valueOf(tableSum.getWaiterID()));
        if(waiterMaster!=null)
        {
            cart.waiterID = waiterMaster.getUserID();
            cart.waiterName = waiterMaster.getName();
        }
        cart.setTranTypeID(tableSum.getTranTypeId());
        cart.setUserID(tableSum.getCashierID());
        cart.setDiscountID(tableSum.getDiscountID());
        cart.setDiscountAmt(tableSum.getDiscAmt());
        cart.setDiscountPercentage(tableSum.getDiscountPer());
        cart.setDiscountStatus(tableSum.getDiscountStatus());

        // Only transaction type 1 carries a table, so the table id and name are set only for it.
        // The name is read from getTable's result without a null check.
        if(cart.getTranTypeID() == 1)
        {
            cart.setTableID(tableSum.getTableID());
            AllTable tableName = getTable(cart.getTableID().longValue());
            cart.setTableName(tableName.getTableName());
        }

        cart.setSplitId(tableSum.getSplitId());
        cart.setSplitName(tableSum.getSplitName());
        // Elapsed time since the order's transaction date, as produced by orderDuration.
        cart.setElapsedTime(orderDuration(tableSum.getTransDate()));

        daoSession.clear();
        return cart;
    }

    /**
     * Rebuilds a working cart from a saved table order. Unlike getTableSumCartDetail, it copies
     * gross and tax amounts, guests, stage and waiter id, and it does not look up names.
     */
    @Override public Cart restoreCart(TableSum tableSum)
    {
        DaoSession daoSession = master.newSession();
        Cart cart = new Cart();
        // Marks the restored cart with NOS false.
        cart.NOS =false;
        cart.setCartID(String.valueOf(tableSum.getId()));
        cart.setUserID(tableSum.getCashierID());
        cart.setWaiterID(tableSum.getWaiterID());
        cart.setTranTypeID(tableSum.getTranTypeId());
        cart.setDiscountID(tableSum.getDiscountID());
        cart.setDiscountAmt(tableSum.getDiscAmt());
        cart.setDiscountPercentage(tableSum.getDiscountPer());
        cart.setGrossAmt(tableSum.getGrossAmt());
        cart.setTaxAmount(tableSum.getTaxAmount());
        cart.setDiscountStatus(tableSum.getDiscountStatus());



        if(cart.getTranTypeID() == 1)
        {
            cart.setTableID(tableSum.getTableID());
            AllTable tableName = getTable(cart.getTableID().longValue());
            cart.setTableName(tableName.getTableName());
        }

        cart.setGuestNo(tableSum.getPersons());
        cart.setStage(tableSum.getStage());
        cart.setSplitId(tableSum.getSplitId());
        cart.setSplitName(tableSum.getSplitName());
        // A null remark becomes an empty string.
        cart.setOrderRemark(tableSum.getRemark()==null?"":tableSum.getRemark());

        daoSession.clear();
        return cart;

    }



    /**
     * Formats the time since vchDt. Hours are not wrapped at 24, and seconds are dropped. For
     * example, 93,900,000 ms gives days 1, hours 26 % 24 = 2, then 1 * 24 + 2 = 26, and minutes
     * 1565 % 60 = 5, so the text is built from 26 and 5 with " Hr". Under one hour, the text is
     * "00:" plus the minutes and "Min".
     */
    @Override public String orderDuration(Date vchDt) {
        long diffInMillisec = new Date().getTime() - vchDt.getTime();

        long days = diffInMillisec / (24 * 60 * 60 * 1000);
        long hours = (diffInMillisec / (60 * 60 * 1000)) % 24;
        hours = (days * 24) + hours;
        long minutes = (diffInMillisec / (60 * 1000)) % 60;

        String diff = "";
        if (hours > 0) {
            diff = (AppDataFormatter.getTime((double) hours)) + ":" + AppDataFormatter.getTime((double) minutes) + " Hr";
        } else {
            diff = "00:" + AppDataFormatter.getTime((double) minutes) + "Min";
        }

        return diff;
    }


}
