package com.telnoria.mpos.misc;
import android.database.Cursor;
import android.os.AsyncTask;
import com.telnoria.mpos.dao.Cart;
import com.telnoria.mpos.dao.CartDao;
import com.telnoria.mpos.dao.CartItem;
import com.telnoria.mpos.dao.Customer;
import com.telnoria.mpos.dao.CustomerAddressDao;
import com.telnoria.mpos.dao.CustomerDao;
import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.dao.DaoSession;
import com.telnoria.mpos.dao.GRNDetail;
import com.telnoria.mpos.dao.GRNDetailDao;
import com.telnoria.mpos.dao.GRNMaster;
import com.telnoria.mpos.dao.GRNMasterDao;
import com.telnoria.mpos.dao.Group1;
import com.telnoria.mpos.dao.Group1Dao;
import com.telnoria.mpos.dao.InvMenuReport;
import com.telnoria.mpos.dao.InventorySumReport;
import com.telnoria.mpos.dao.InventorySumReportDao;
import com.telnoria.mpos.dao.ItemPrinterLink;
import com.telnoria.mpos.dao.ItemPrinterLinkDao;
import com.telnoria.mpos.dao.MenuItem;
import com.telnoria.mpos.dao.PrinterMaster;
import com.telnoria.mpos.dao.PrinterMasterDao;
import com.telnoria.mpos.dao.SupplierMaster;
import com.telnoria.mpos.dao.TranTypeGroup1Link;
import com.telnoria.mpos.dao.TranTypeGroup1LinkDao;
import com.telnoria.mpos.interfaces.Inventory;
import com.telnoria.mpos.interfaces.MposCart;
import com.telnoria.mpos.interfaces.PosMasterItemType;
import com.telnoria.mpos.interfaces.SpinnerType;
import com.telnoria.mpos.network.AppRegistrationDetail;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

@SuppressWarnings({"WeakerAccess", "SpellCheckingInspection"})
public class MposCartImpl implements MposCart {

    public Cart cart;
    @Inject
    DaoMaster master;


    public List<GRNMaster> getInventoryMaster(long starTime,
                                              long endTime,
                                              Inventory inv) {

        DaoSession session = master.newSession();
        List<GRNDetail> storedDetail = session.
                getGRNDetailDao().
                queryBuilder().
                where(GRNDetailDao.Properties.ItemCode.eq(inv.getInventoryDetailItemCode())).
                list();
        // Returning early avoids running the master query with an empty id list.
        if (storedDetail.isEmpty()) {
            return new ArrayList<>();
        }
        // get all invIds
        List<Long> invIds = new GRNDetail().
                getInventoryMasterId(storedDetail);

        // get the GRN masters within the date range
        List<GRNMaster> inventoryMaster = session.getGRNMasterDao().
                queryBuilder().
                where(GRNMasterDao.Properties.GrnDate.between(starTime, endTime),
                        GRNMasterDao.Properties.Id.in(invIds)).
                list();

        // The loop variable named master hides the injected DaoMaster field, so inside this loop
        // master means the GRNMaster row.
        for (GRNMaster master : inventoryMaster) {
            SupplierMaster supplierMaster = getSupplierMaster(master.getReceivedBy().intValue());
            String userName = getUserDetail(master.getEnteredBy());
            // A missing user name becomes an empty string, so the staff name is never null.
            if (userName == null) {
                userName = "";
            }
            master.setSupplierEName(supplierMaster.getSupplierEName());
            master.setSupplierAName(supplierMaster.getSupplierAName());
            master.setStaffName(userName);
        }

        session.clear();
        return inventoryMaster;
    }

    public List<GRNDetail> getInventoryDetail(Long invId) {
        DaoSession session = master.newSession();
        List<GRNDetail> storedDetail = session.getGRNDetailDao().
                queryBuilder().
                where(GRNDetailDao.Properties.InvId.eq(invId),
                        GRNDetailDao.Properties.RemoveState.in(false, GRNDetailDao.Properties.RemoveState.isNull())).
                list();
        session.clear();

        // get items
        for (GRNDetail detail : storedDetail) {
            MenuItem item = getMenuItem(detail.getItemCode());
            detail.setItemEName(item.getItemEname());
            detail.setItemAName(item.getItemAname());
            // Recall status marks rows loaded from the database. With it set, storeGrnDetail
            // updates an edited row instead of inserting it again, and cancelGrnDetail only acts
            // on such rows.
            detail.setRecallStatus(true);
            detail.updateStoredDetail();
        }

        return storedDetail;
    }

    public boolean storeGrnDetail(Long grnId,
                                  List<Inventory> inventories,
                                  Date date,
                                  List<Date> allDays) {
        boolean state;

        try {
            DaoSession session = master.newSession();
            GRNDetailDao dao = session.getGRNDetailDao();

            // Recalled rows that were not edited fall through both branches and are left
            // untouched. No transaction wraps this loop, so rows written before an exception stay
            // written and the method still returns false.
            for (Inventory inv : inventories) {
                GRNDetail detail = ((GRNDetail) inv);
                //update
                if (detail.getRecallStatus() && detail.isEditDetail()) {
                    dao.update(detail);
                    updateGRNDetailToInvSum(date, allDays, detail);

                }
                // insert new row into the inventory detail
                else if (!detail.getRecallStatus()) {
                    detail.setInvId(grnId);
                    dao.insert(detail);
                    addGRNDetailToInvSum(date, allDays, detail);
                }
            }

            session.clear();
            state = true;
        } catch (Exception e) {
            state = false;
            e.printStackTrace();

        }
        return state;
    }

    public boolean cancelGrnDetail(Long grnId, List<Inventory> inventories, Date date, List<Date> allDays) {
        boolean state;
        try {
            DaoSession session = master.newSession();
            GRNDetailDao dao = session.getGRNDetailDao();

            for (Inventory inv : inventories) {
                GRNDetail detail = ((GRNDetail) inv);

                if (!detail.getRecallStatus()) {
                    continue;
                }

                // The detail is reset before it is written, so the stored row and the summary
                // update both see the reset values.
                detail.resetDetail();
                detail.setRemovalStatus(true);
                dao.update(detail);
                updateGRNDetailToInvSum(date, allDays, detail);
            }
            state = true;
            session.clear();
        } catch (Exception e) {
            state = false;
            e.printStackTrace();
        }

        return state;
    }

    private class MyAsync extends AsyncTask<Void, Void, Long> {
        Cart cart;

        private MyAsync(Cart cart) {
            this.cart = cart;
        }

        @Override
        protected Long doInBackground(Void... params) {
            // The result is 0 when there is no cart to insert.
            long id = 0;
            CartDao cartDao = master.newSession().getCartDao();
            if (cart != null) {
                id = cartDao.insert(cart);
            }
            return id;
        }

        @Override
        protected void onPostExecute(Long aLong) {
            super.onPostExecute(aLong);

        }
    }

    // This is true only for a strict increase; equal quantities count as not adding.
    private boolean isAddingQty(double oldQty, double newQty) {
        return oldQty < newQty;
    }

    // update the date list after an insert or update
    public void addGRNDetailToInvSum(Date date, List<Date> allDays, Inventory detail) {
        InventorySumReport sumReport = getInvSumReport(date.getTime(),
                detail.getInventoryDetailItemCode().intValue());

        int d = AppDataFormatter.getDate(date);
        //add new inventory
        sumReport.addDetail(d,
                detail.getInventoryDetailReceivedQty(),
                detail.getInventoryDetailTotalCost(),
                2);
        storeInvSumReport(sumReport);

        // carry the end quantity and cost over to the following days
        double endQty = sumReport.getDetail(d, 10);
        double endCost = sumReport.getDetail(d, 11);

        // allDays must be in ascending order because each day starts from the previous day's end
        // quantity and cost. Each report is stored before the next one is fetched, so two days in
        // the same month read back the row that was just written.
        for (Date dt : allDays) {
            InventorySumReport report = getInvSumReport(dt.getTime(), detail.getInventoryDetailItemCode().intValue());
            int date1 = AppDataFormatter.getDate(dt);
            report.addDetail(date1, endQty, endCost, 0);
            storeInvSumReport(report);
            endQty = report.getDetail(date1, 10);
            endCost = report.getDetail(date1, 11);
        }
    }

    // update changes after an edit or remove occurs
    public void updateGRNDetailToInvSum(Date date, List<Date> allDays, Inventory detail) {
        InventorySumReport sumReport = getInvSumReport(date.getTime(),
                detail.getInventoryDetailItemCode().intValue());

        int d = AppDataFormatter.getDate(date);
        // replace the stored quantity and cost with the edited ones
        sumReport.updateDetail(d,
                detail.getInventoryDetailReceivedQty(),
                detail.getInventoryDetailTotalCost(),
                detail.getInventoryDetailStoredReceivedQty(),
                detail.getInventoryDetailStoredTotalCost(),
                2);
        storeInvSumReport(sumReport);

        // carry the end quantity and cost over to the following days
        double endQty = sumReport.getDetail(d, 10);
        double endCost = sumReport.getDetail(d, 11);

        // As in addGRNDetailToInvSum, the days must be ascending and each store must happen before
        // the next fetch, so that values carry forward from day to day.
        for (Date dt : allDays) {
            InventorySumReport report = getInvSumReport(dt.getTime(), detail.getInventoryDetailItemCode().intValue());
            int date1 = AppDataFormatter.getDate(dt);
            report.addDetail(date1, endQty, endCost, 0);
            storeInvSumReport(report);
            endQty = report.getDetail(date1, 10);
            endCost = report.getDetail(date1, 11);
        }
    }

    // An entity with no id is inserted and the others are updated. This lets a report created by
    // getInvSumReport for an empty month be saved on first use.
    private void storeInvSumReport(InventorySumReport sumReport) {
        DaoSession session = master.newSession();
        InventorySumReportDao dao = session.getInventorySumReportDao();
        if (sumReport.getId() == null) {
            dao.insert(sumReport);
        } else {
            dao.update(sumReport);
        }
        session.clear();
    }

    // get a specific report for a particular date
    private InventorySumReport getInvSumReport(Long date, int itemCode) {
        // getMonthYear must yield "month-year" text, because the month is taken from index 0 and
        // the year from index 1. The business id is fixed at 1.
        AppRegistrationDetail dt = getAppRegistrationDetail();
        String monthYear = AppDataFormatter.getMonthYear(new Date(date));
        String[] detail = monthYear.split("-");
        String month = detail[0];
        String year = detail[1];
        DaoSession session = master.newSession();
        List<InventorySumReport> report = session.getInventorySumReportDao().
                queryBuilder().
                where(InventorySumReportDao.Properties.BusinessId.eq(1),
                        InventorySumReportDao.Properties.BranchId.eq(dt.locationID),
                        InventorySumReportDao.Properties.ItemId.eq(itemCode),
                        InventorySumReportDao.Properties.Month.eq(month),
                        InventorySumReportDao.Properties.Year.eq(year)).
                list();
        session.clear();
        // When no row exists for the month, a new unsaved report is built with a null id, so
        // storeInvSumReport will insert it. If several rows match, only the first is used.
        if (report.isEmpty()) {
            return new InventorySumReport().detailSetup(date, 1, dt.locationID, itemCode);
        }

        return report.get(0);
    }


    // return list of all months as month year, with days in between
    // the months
    private List<String> getMonths(Date start, Date end) {
        String startYear, startMonth, endYear, endMonth;
        String[] sDetail = AppDataFormatter.getMonthYear(start).split("-");
        startMonth = sDetail[0];
        startYear = sDetail[1];

        String[] eDetail = AppDataFormatter.getMonthYear(end).split("-");
        endMonth = eDetail[0];
        endYear = eDetail[1];

        // Builds text in day-month-year order with the day fixed at 01, so each bound becomes the
        // first of its month.
        String stDt = String.format(Locale.US, "%s-%s-%s", "01", startMonth, startYear);
        String enDt = String.format(Locale.US, "%s-%s-%s", "01", endMonth, endYear);

        Date s = AppDataFormatter.formatSalesDate(stDt);
        Date e = AppDataFormatter.formatSalesDate(enDt);
        List<Date> allMonthBetweenDays = getDaysBetweenMonths(s, e);

        List<Date> dateRange = new ArrayList<>();
        if (start.after(end)) {
            return new ArrayList<>();
        }

        if (allMonthBetweenDays.size() == 0) {
            dateRange.add(end);
        } else if (allMonthBetweenDays.size() > 0) {
            dateRange.addAll(allMonthBetweenDays);

            dateRange.add(end);
        }

        List<String> allMonth = new ArrayList<>();
        for (Date date : dateRange) {
            allMonth.add(AppDataFormatter.getMonthYear(date));
        }


        return allMonth;
    }

    // Returns month steps from start up to, but not including, end. If start equals end, the list
    // is empty.
    private List<Date> getDaysBetweenMonths(Date start, Date end) {

        List<Date> sdays = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        c.setTime(start);
        while (c.getTime().before(end)) {
            sdays.add(c.getTime());
            c.add(Calendar.MONTH, 1);
        }
        return sdays;
    }


    // For each item, its month rows are added first, followed by one summary row. The summary row
    // is added only when the item has at least one row.
    public List<InvMenuReport> getInvSumReport(Date start, Date end, List<Inventory> inv, Boolean status) {
        List<InvMenuReport> master = new ArrayList<>();
        List<String> allDates = getMonths(start, end);

        for (Inventory i : inv) {
            List<InvMenuReport> detail = getInvSumReport(allDates, start, end, i, status);
            master.addAll(detail);
            if (detail.size() > 0) {
                InvMenuReport rp = new InvMenuReport();
                rp.setDateRange(start, end);
                rp.sumDetail(detail, i);
                master.add(rp);
            }

        }
        return master;
    }

    private List<InvMenuReport> getInvSumReport(List<String> allDates, Date start, Date end, Inventory inv, Boolean status) {
        AppRegistrationDetail dt = getAppRegistrationDetail();

        List<InvMenuReport> detail = new ArrayList<>();
        DaoSession session = master.newSession();
        for (String s : allDates) {
            String[] date = s.split("-");
            String month = date[0];
            String year = date[1];
            List<InventorySumReport> report = session.
                    getInventorySumReportDao().
                    queryBuilder().
                    where(InventorySumReportDao.Properties.BusinessId.eq(1),
                            InventorySumReportDao.Properties.BranchId.eq(dt.locationID),
                            InventorySumReportDao.Properties.ItemId.eq(inv.getInventoryDetailItemCode().intValue()),
                            InventorySumReportDao.Properties.Month.eq(month),
                            InventorySumReportDao.Properties.Year.eq(year)).
                    list();
            // status is unboxed here, so it must not be null. When a month has no stored row, a
            // report is generated only if status is true; otherwise that month contributes
            // nothing.
            if (report.isEmpty() && status) {
                InventorySumReport rp = new InventorySumReport();
                List<InvMenuReport> newReportDetail = rp.
                        getReports(start, end, month, year, inv, 1, dt.locationID.intValue());
                detail.addAll(newReportDetail);
            } else if (!report.isEmpty()) {
                List<InvMenuReport> existingDetail = report.
                        get(0).
                        getReports(start, end, inv, status);
                detail.addAll(existingDetail);
            }
        }
        session.clear();
        return detail;
    }


    // get printer details
    public PrinterMaster getPrinterMaster(Long id) {
        DaoSession session = master.newSession();
        List<PrinterMaster> list = session.
                getPrinterMasterDao().
                queryBuilder().
                where(PrinterMasterDao.Properties.Id.eq(id)).
                list();
        session.clear();
        // Returns null when no printer has this id.
        return (list.isEmpty()) ? null : list.get(0);
    }


    public PrinterMaster getBackupPrinterMaster(Long id) {
        PrinterMaster master = getPrinterMaster(id);
        if (master == null) {
            return null;
        }
        // A backup printer id of -1 means no backup is configured.
        if (master.getBackupPrinterID() == -1) {
            return null;
        }
        // The local PrinterMaster named master hides the injected DaoMaster field, so the session
        // has to come from this.master.
        DaoSession session = this.master.newSession();
        List<PrinterMaster> list = session.
                getPrinterMasterDao().
                queryBuilder().
                where(PrinterMasterDao.Properties.Id.eq(master.getBackupPrinterID())).
                list();
        session.clear();
        return (list.isEmpty()) ? null : list.get(0);
    }

    // Returns the generated id on insert, the existing id on update, and -1 on any failure.
    public Long storePrinterDetail(PrinterMaster printerMaster) {

        long id;
        try {
            DaoSession session = master.newSession();
            PrinterMasterDao dao = session.getPrinterMasterDao();
            if (printerMaster.getId() == null) {
                id = dao.insert(printerMaster);
            } else {
                dao.update(printerMaster);
                id = printerMaster.getId();
            }
            session.clear();
        } catch (Exception e) {
            id = -1;
            e.printStackTrace();
        }

        return id;
    }


    // A new backup printer is inserted only when the main printer exists, and the main printer
    // then gets the new id as its backup. The return value is -1 if the main printer is missing or
    // anything fails. An existing backup is updated without touching the main printer.
    public Long storeBackUpPrinterDetail(PrinterMaster printerMaster, long mainPrinterId) {

        long id;
        try {
            DaoSession session = master.newSession();
            PrinterMasterDao dao = session.getPrinterMasterDao();
            if (printerMaster.getId() == null) {
                PrinterMaster mainPrinterMaster = getPrinterMaster(mainPrinterId);
                if (mainPrinterMaster != null) {
                    id = dao.insert(printerMaster);
                    mainPrinterMaster.setBackupPrinterID(id);
                    dao.update(mainPrinterMaster);
                } else {
                    id = -1;
                }
            } else {
                dao.update(printerMaster);
                id = printerMaster.getId();
            }
            session.clear();
        } catch (Exception e) {
            id = -1;
            e.printStackTrace();
        }

        return id;
    }


    /*
                  For getting a list of active main printers
                  of a type, except the given ones
                      */
    public List<PrinterMaster> getPrinterList(int printerId, List<SpinnerType> excludedItem) {
        DaoSession session = master.newSession();
        List<PrinterMaster> printerMasters = new ArrayList<>();
        List<Integer> excludedId = new ArrayList<>();
        for (SpinnerType type : excludedItem) {
            excludedId.add(type.getItemId());
        }
        try {
            printerMasters.addAll(session.getPrinterMasterDao().
                    queryBuilder().
                    where(PrinterMasterDao.Properties.PrinterType.eq(printerId),
                            PrinterMasterDao.Properties.IsBackupPrinter.eq(0),
                            PrinterMasterDao.Properties.ActiveStatus.eq(1),
                            PrinterMasterDao.Properties.Id.notIn(excludedId)).
                    list());
        } catch (Exception e) {
            e.printStackTrace();
        }

        session.clear();
        return printerMasters;
    }

    /*
        For getting all main printers
     */
    public List<PrinterMaster> getMainPrinter(int printerGroup) {
        // The session is opened before the local list named master is declared on the next line,
        // so here master still means the injected DaoMaster. Moving this line below that
        // declaration would not compile.
        DaoSession session = master.newSession();
        List<PrinterMaster> master = new ArrayList<>();

        try {
            master.addAll(session.getPrinterMasterDao().
                    queryBuilder().
                    where(PrinterMasterDao.Properties.PrinterType.eq(printerGroup),
                            PrinterMasterDao.Properties.IsBackupPrinter.eq(0),
                            PrinterMasterDao.Properties.ActiveStatus.eq(1)).
                    list());
        } catch (Exception e) {
            e.printStackTrace();
        }

        session.clear();
        return master;
    }

    /*
        for getting a list of printers linked with an item
     */
    public List<PrinterMaster> getItemPrinterDetail(int itemCode) {
        List<PrinterMaster> masters = new ArrayList<>();
        DaoSession session = master.newSession();
        try {
            List<ItemPrinterLink> links = session.getItemPrinterLinkDao().
                    queryBuilder().
                    where(ItemPrinterLinkDao.Properties.ItemCode.eq(itemCode)).
                    list();
            List<Integer> ids = new ArrayList<>();
            for (ItemPrinterLink link : links) {
                ids.add(link.getPrinterID());
            }

            // The printer lookup is skipped when the item has no links, so the result is an empty
            // list.
            if (ids.size() > 0) {
                masters.addAll(session.getPrinterMasterDao().queryBuilder().
                        where(PrinterMasterDao.Properties.Id.in(ids)).
                        list());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        session.clear();
        return masters;
    }


    public List<PrinterMaster> getPrinterMasters(List<Integer> ids) {
        List<PrinterMaster> masters = new ArrayList<>();
        DaoSession session = master.newSession();
        try {
            // get all printers with the given ids
            masters.addAll(session.getPrinterMasterDao().
                    queryBuilder().
                    where(PrinterMasterDao.Properties.Id.in(ids)).
                    list());
        } catch (Exception e) {
            e.printStackTrace();
        }
        session.clear();
        return masters;
    }

    public List<CartItem> getItemPrinterLink(List<CartItem> items) {
        List<CartItem> details = new ArrayList<>();
        DaoSession session = master.newSession();
        try {
            ItemPrinterLinkDao dao = session.getItemPrinterLinkDao();
            for (CartItem item : items) {
                // Each cart item may contribute several entries or none, depending on how many
                // printer links its code has.
                details.addAll(item.getPrinterLink(dao.queryBuilder().
                        where(ItemPrinterLinkDao.Properties.ItemCode.in(item.getItemCode())).
                        list()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        session.clear();
        return details;
    }

    // replace the printers linked with an item
    public Boolean updatePrinterItemLik(int itemID, List<SpinnerType> printers) {
        DaoSession session = master.newSession();
        boolean state = false;
        try {
            //delete list from db
            ItemPrinterLinkDao dao = session.getItemPrinterLinkDao();
            List<ItemPrinterLink> existingRow = dao.queryBuilder().
                    where(ItemPrinterLinkDao.Properties.ItemCode.eq(itemID)).
                    list();
            // The delete and the insert run as separate transactions. If the insert fails, the old
            // links are already gone and the method returns false. An empty printer list leaves
            // the item with no links.
            dao.deleteInTx(existingRow);

            // link the selected printers
            List<ItemPrinterLink> links = new ArrayList<>();
            for (SpinnerType type : printers) {
                links.add(new ItemPrinterLink(itemID, type.getItemId()));
            }
            dao.insertInTx(links);
            state = true;
        } catch (Exception e) {

            e.printStackTrace();
        }
        session.clear();
        return state;
    }

    /*
            Find customers by phone number, with their addresses
         */
    public List<Customer> getCustomerDetail(String callID) {
        DaoSession session = master.newSession();
        CustomerDao customerDao = session.getCustomerDao();
        List<Customer> customers = new ArrayList<>();
        try {
            List<Customer> customer = customerDao.
                    queryBuilder().
                    whereOr(CustomerDao.Properties.TeleLine1.eq(callID),
                            CustomerDao.Properties.TeleLine2.eq(callID),
                            CustomerDao.Properties.TeleLine3.eq(callID),
                            CustomerDao.Properties.TeleLine3.eq(callID)).
                    build().
                    list();
            // The list holds the same customer objects that get addresses below. If an address
            // query throws, the customers are still returned, some of them without addresses.
            customers.addAll(customer);

            for (Customer cus : customer) {
                cus.address = session.getCustomerAddressDao().
                        queryBuilder().
                        where(CustomerAddressDao.Properties.CustomerID.eq(cus.getId())).
                        list();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        session.clear();
        return customers;
    }

    /*
            get transaction type group link

     */
    public List<Group1> getTransTypeGrpLink(int posMasterItemId) {
        DaoSession session = master.newSession();
        Group1Dao dao = session.getGroup1Dao();
        List<Group1> group1s = new ArrayList<>();

        try {
            List<Group1> gp = dao.loadAll();
            // Every Group1 row is returned, and its active status shows whether it is linked to
            // the transaction type. The ids are formatted with %d, so they go into the SQL as
            // plain integers. On an exception, only the groups handled so far are returned.
            for (Group1 g : gp) {
                String q = String.
                        format(Locale.US,
                                "SELECT  grp1.GROUP1ID FROM GROUP1 as grp1 inner join TRAN_TYPE_GROUP1_LINK as trngl on trngl.GROUP1_ID == grp1.GROUP1ID " +
                                        "WHERE trngl.TRAN_TYPE_ID = %d and grp1.GROUP1ID = %d", posMasterItemId, g.getGroup1id());
                Cursor cursor = session.getDatabase().rawQuery(q, new String[]{});
                boolean sel = false;
                if (cursor.getCount() > 0) {
                    sel = true;
                }
                g.setActiveStatus(sel);
                cursor.close();
                group1s.add(g);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return group1s;
    }

    /*
            update transaction type link
     */
    public Boolean updateTranTypeLink(List<PosMasterItemType> selGroup1s, int posItemId) {
        DaoSession session = master.newSession();
        TranTypeGroup1LinkDao dao = session.getTranTypeGroup1LinkDao();
        boolean state;
        try {

            // Every existing link for the transaction type is deleted before the selected ones are
            // inserted. Unselected items are therefore dropped, and a failure after the delete
            // leaves the type with no links.
            dao.queryBuilder().
                    where(TranTypeGroup1LinkDao.Properties.TranTypeID.eq(posItemId)).
                    buildDelete().
                    executeDeleteWithoutDetachingEntities();

            List<TranTypeGroup1Link> selected = new ArrayList<>();
            for (PosMasterItemType item : selGroup1s) {
                if (item.selectionStatus()) {
                    selected.add(new TranTypeGroup1Link(item.getItemId(), posItemId));
                }
            }

            dao.insertInTx(selected);
            state = true;
        } catch (Exception e) {
            state = false;
            e.printStackTrace();
        }

        return state;
    }

    @Override
    public String editItem() {
        return null;
    }

    @Override
    public boolean editModifier(String str) {
        return false;
    }

    @Override
    public boolean emptyCart() {
        return false;
    }

    @Override
    public String readyCart() {
        return null;
    }

    @Override
    public String removeItem() {
        return null;
    }

    @Override
    public boolean removeModifier(String str) {
        return false;
    }

}
