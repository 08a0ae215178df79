/*
 * Rebuilds the device's local master data from one downloaded menu response. storedb opens a
 * greenDAO session from the inherited master field and empties every master table it handles. It
 * then clears their SQLite AUTOINCREMENT counters and bulk-inserts each non-empty list found in
 * response.data, adjusting transaction types on the way. After that it seeds a bill-number record,
 * a default zone and a single table in that zone through the inherited mposCart, evicts the
 * session's cached entities and starts FirebaseService via updateMaster. An exception at any step
 * ends the run there and is only printed.
 */
package com.telnoria.mpos.misc;

import android.content.Context;
import android.content.Intent;

import com.telnoria.mpos.dao.AllTable;
import com.telnoria.mpos.dao.AllowedDiscount;
import com.telnoria.mpos.dao.AllowedDiscountDao;
import com.telnoria.mpos.dao.AreaMaster;
import com.telnoria.mpos.dao.AreaMasterDao;
import com.telnoria.mpos.dao.BillNo;
import com.telnoria.mpos.dao.ComboItem;
import com.telnoria.mpos.dao.ComboItemDao;
import com.telnoria.mpos.dao.Concept;
import com.telnoria.mpos.dao.ConceptDao;
import com.telnoria.mpos.dao.CourseMaster;
import com.telnoria.mpos.dao.CourseMasterDao;
import com.telnoria.mpos.dao.CurrencyMaster;
import com.telnoria.mpos.dao.CurrencyMasterDao;
import com.telnoria.mpos.dao.CustomComboItem;
import com.telnoria.mpos.dao.CustomComboItemDao;
import com.telnoria.mpos.dao.CustomComboMaster;
import com.telnoria.mpos.dao.CustomComboMasterDao;
import com.telnoria.mpos.dao.CustomerTypeMaster;
import com.telnoria.mpos.dao.CustomerTypeMasterDao;
import com.telnoria.mpos.dao.DaoSession;
import com.telnoria.mpos.dao.DenominationDetails;
import com.telnoria.mpos.dao.DenominationDetailsDao;
import com.telnoria.mpos.dao.DenominationMaster;
import com.telnoria.mpos.dao.DenominationMasterDao;
import com.telnoria.mpos.dao.DesignationMaster;
import com.telnoria.mpos.dao.DesignationMasterDao;
import com.telnoria.mpos.dao.DesignationPrivilegeMaster;
import com.telnoria.mpos.dao.DesignationPrivilegeMasterDao;
import com.telnoria.mpos.dao.Discount;
import com.telnoria.mpos.dao.DiscountDao;
import com.telnoria.mpos.dao.Group1;
import com.telnoria.mpos.dao.Group1Dao;
import com.telnoria.mpos.dao.Group2;
import com.telnoria.mpos.dao.Group2Dao;
import com.telnoria.mpos.dao.GroupSubitemLink;
import com.telnoria.mpos.dao.GroupSubitemLinkDao;
import com.telnoria.mpos.dao.ItemComboLink;
import com.telnoria.mpos.dao.ItemComboLinkDao;
import com.telnoria.mpos.dao.ItemPrinterLink;
import com.telnoria.mpos.dao.ItemPrinterLinkDao;
import com.telnoria.mpos.dao.MenuItem;
import com.telnoria.mpos.dao.MenuItemDao;
import com.telnoria.mpos.dao.ModuleMaster;
import com.telnoria.mpos.dao.ModuleMasterDao;
import com.telnoria.mpos.dao.OrderSourceMaster;
import com.telnoria.mpos.dao.OrderSourceMasterDao;
import com.telnoria.mpos.dao.OrderSourceTrantypeLink;
import com.telnoria.mpos.dao.OrderSourceTrantypeLinkDao;
import com.telnoria.mpos.dao.Payment;
import com.telnoria.mpos.dao.PaymentDao;
import com.telnoria.mpos.dao.PrinterMaster;
import com.telnoria.mpos.dao.PrinterMasterDao;
import com.telnoria.mpos.dao.ReasonMaster;
import com.telnoria.mpos.dao.ReasonMasterDao;
import com.telnoria.mpos.dao.SubHeader;
import com.telnoria.mpos.dao.SubHeaderDao;
import com.telnoria.mpos.dao.SubItem;
import com.telnoria.mpos.dao.SubItemDao;
import com.telnoria.mpos.dao.TranTypeGroup1Link;
import com.telnoria.mpos.dao.TranTypeGroup1LinkDao;
import com.telnoria.mpos.dao.TranTypeMaster;
import com.telnoria.mpos.dao.TranTypeMasterDao;
import com.telnoria.mpos.dao.UserDao;
import com.telnoria.mpos.dao.ZoneMaster;
import com.telnoria.mpos.dao.ZoneMasterDao;
import com.telnoria.mpos.dboperation.DbOperation;
import com.telnoria.mpos.network.RestResponse;
import com.telnoria.mpos.summaryReport.FirebaseService;

import java.util.Date;
import java.util.List;

/**
 * Extends DbOperation for its master and mposCart members, which storedb uses for the session and
 * for the bill-number and zone inserts.
 */
public class StoreMasterDetail extends DbOperation {

    /**
     * Needed by updateMaster to build the Intent and call startService; it is the same context
     * handed to DbOperation.
     */
    private Context mContext;

    /**
     * Passes the context up to DbOperation and also keeps it here for updateMaster.
     */
    public StoreMasterDetail(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Replaces the stored master data rather than merging into it: every table listed below is
     * wiped first, so a list that is missing or empty in the response leaves its table empty
     * afterwards. Example: a response with 5 menu items and a null subheader list ends with 5
     * MenuItem rows and 0 SubHeader rows. The method returns nothing and throws nothing, so
     * callers cannot tell whether it finished.
     */
    public void storedb(RestResponse<Menu> response) {
        try {

            // One new session serves every DAO below, so all deletes, inserts and the final clear
            // act on the same identity cache.
            DaoSession daoSession = master.newSession();

            Group1Dao posGroupdao1 = daoSession.getGroup1Dao();
            Group2Dao posGroupdao2 = daoSession.getGroup2Dao();
            MenuItemDao posItemdao = daoSession.getMenuItemDao();
            SubHeaderDao posSubHeaderdao = daoSession.getSubHeaderDao();
            SubItemDao posSubItemdao = daoSession.getSubItemDao();
            GroupSubitemLinkDao posGroupSubitemLinkdao = daoSession.getGroupSubitemLinkDao();
            TranTypeMasterDao trantypemasterdao = daoSession.getTranTypeMasterDao();

            ZoneMasterDao zonemasterdao = daoSession.getZoneMasterDao();
            CourseMasterDao coursemasterdao = daoSession.getCourseMasterDao();
            ReasonMasterDao reasonmasterdao = daoSession.getReasonMasterDao();
            ItemComboLinkDao itemcombolinkdao = daoSession.getItemComboLinkDao();
            CustomComboMasterDao customcombomasterdao = daoSession.getCustomComboMasterDao();
            CustomComboItemDao customcomboitemdao = daoSession.getCustomComboItemDao();
            PaymentDao paymentdao = daoSession.getPaymentDao();
            DiscountDao discountdao = daoSession.getDiscountDao();
            ConceptDao conceptdao = daoSession.getConceptDao();
            TranTypeGroup1LinkDao trantypegroup1linkdao = daoSession.getTranTypeGroup1LinkDao();
            ComboItemDao comboitemdao = daoSession.getComboItemDao();
            UserDao userdao = daoSession.getUserDao();

            PrinterMasterDao printermasterdao = daoSession.getPrinterMasterDao();
            ItemPrinterLinkDao itemprinterlinkdao = daoSession.getItemPrinterLinkDao();

            DenominationMasterDao denominationmasterdao = daoSession.getDenominationMasterDao();
            DenominationDetailsDao denominationdetailsdao = daoSession.getDenominationDetailsDao();
            ModuleMasterDao modulemasterdao = daoSession.getModuleMasterDao();
            DesignationMasterDao designationmasterdao = daoSession.getDesignationMasterDao();
            DesignationPrivilegeMasterDao designationprivilegemasterdao = daoSession.getDesignationPrivilegeMasterDao();

            AllowedDiscountDao allowddiscountdao = daoSession.getAllowedDiscountDao();
            CurrencyMasterDao currencymasterdao = daoSession.getCurrencyMasterDao();
            AreaMasterDao areamasterdao = daoSession.getAreaMasterDao();

            OrderSourceMasterDao ordersourcemasterdao = daoSession.getOrderSourceMasterDao();
            OrderSourceTrantypeLinkDao ordersourcetrantypelinkdao = daoSession.getOrderSourceTrantypeLinkDao();

            CustomerTypeMasterDao customertypemasterdao = daoSession.getCustomerTypeMasterDao();


            // The wipe must run before any insert; if the inserts came first, these deleteAll
            // calls would remove the freshly downloaded rows.
            posGroupdao1.deleteAll();
            posGroupdao2.deleteAll();
            posItemdao.deleteAll();
            posSubHeaderdao.deleteAll();
            posSubItemdao.deleteAll();
            trantypemasterdao.deleteAll();
            posGroupSubitemLinkdao.deleteAll();
            zonemasterdao.deleteAll();
            coursemasterdao.deleteAll();

            reasonmasterdao.deleteAll();
            itemcombolinkdao.deleteAll();
            customcombomasterdao.deleteAll();
            customcomboitemdao.deleteAll();
            paymentdao.deleteAll();
            discountdao.deleteAll();
            conceptdao.deleteAll();
            trantypegroup1linkdao.deleteAll();
            comboitemdao.deleteAll();
            userdao.deleteAll();
            itemprinterlinkdao.deleteAll();
            printermasterdao.deleteAll();
            denominationmasterdao.deleteAll();
            modulemasterdao.deleteAll();
            designationmasterdao.deleteAll();
            designationprivilegemasterdao.deleteAll();
            denominationdetailsdao.deleteAll();
            allowddiscountdao.deleteAll();
            currencymasterdao.deleteAll();
            areamasterdao.deleteAll();
            ordersourcemasterdao.deleteAll();
            ordersourcetrantypelinkdao.deleteAll();
            // The tables wiped here, the names reset in sqlite_sequence below and the lists
            // inserted afterwards cover the same set, so a new master table has to be added in all
            // three places.
            customertypemasterdao.deleteAll();



            // sqlite_sequence is SQLite's record of the highest key used by each AUTOINCREMENT
            // table, and removing a table's row there makes its next generated key start again
            // from 1. The names come from each DAO's getTablename, so they follow the DAOs' table
            // names. AllTable and BillNo are not in this list, so their counters are left as they
            // are.
            daoSession.getDatabase().execSQL("delete from sqlite_sequence where name='" + posItemdao.getTablename() + "' or name=" +
                    "'" + posGroupdao1.getTablename() + "' or name='" + posGroupdao2.getTablename() + "'or name=" +
                    "'" + posSubHeaderdao.getTablename() + "'or name='" + posSubItemdao.getTablename() + "'or name=" +
                    "'" + trantypemasterdao.getTablename() + "'or name='" + posGroupSubitemLinkdao.getTablename() + "'or name=" +
                    "'" + zonemasterdao.getTablename() + "'or name='" + customcombomasterdao.getTablename() + "'or name=" +
                    "'" + customcomboitemdao.getTablename() + "'or name='" + coursemasterdao.getTablename() + "'or name=" +
                    "'" + paymentdao.getTablename() + "'or name='" + discountdao.getTablename() + "'or name=" +
                    "'" + conceptdao.getTablename() + "'or name='" + comboitemdao.getTablename() + "'or name=" +
                    "'" + trantypegroup1linkdao.getTablename() + "'or name='" + reasonmasterdao.getTablename() + "'or name=" +
                    "'" + itemcombolinkdao.getTablename() + "'or name='" + printermasterdao.getTablename() + "'or name=" +
                    "'" + itemprinterlinkdao.getTablename() + "'or name='" + denominationmasterdao.getTablename() + "'or name=" +
                    "'" + modulemasterdao.getTablename() + "'or name='" + designationmasterdao.getTablename() + "'or name=" +
                    "'" + designationprivilegemasterdao.getTablename() + "'or name='" + denominationdetailsdao.getTablename() + "'or name=" +
                    "'" + allowddiscountdao.getTablename() + "'or name='" + currencymasterdao.getTablename() + "'or name=" +
                    "'" + ordersourcemasterdao.getTablename() + "'or name='" + ordersourcetrantypelinkdao.getTablename() + "'or name=" +
                    "'" + customertypemasterdao.getTablename() + "'" + "or name=" +
                    "'" + areamasterdao.getTablename() + "'" + "or name=" +
                    "'" + userdao.getTablename() + "'");


            /** Group1 */
            List<Group1> group1 = response.data.group1;
            // Every section below follows the same rule: a null or empty list is skipped, so
            // insertInTx is never called with nothing to insert, and a non-empty list goes in as
            // one batch inside a single transaction.
            if (group1 != null && !group1.isEmpty()) {
                posGroupdao1.insertInTx(group1);
            }

            /** Group2 */
            List<Group2> group2 = response.data.group2;
            if (group2 != null && !group2.isEmpty()) {
                posGroupdao2.insertInTx(group2);
            }

            /** MenuItems */
            List<MenuItem> menuitems = response.data.menuitem;
            if (menuitems != null && !menuitems.isEmpty()) {
                posItemdao.insertInTx(menuitems);
            }

            /** Sub Header */
            List<SubHeader> subHeader = response.data.subheader;
            if (subHeader != null && !subHeader.isEmpty()) {
                posSubHeaderdao.insertInTx(subHeader);
            }

            /** Sub Items */
            List<SubItem> subItem = response.data.subitem;
            if (subItem != null && !subItem.isEmpty()) {
                posSubItemdao.insertInTx(subItem);
            }

            /** group Sub Item Links */
            List<GroupSubitemLink> groupsubitems = response.data.groupSubItemLink;
            if (groupsubitems != null && !groupsubitems.isEmpty()) {
                posGroupSubitemLinkdao.insertInTx(groupsubitems);
            }

            /** Transaction Type: order index depends on the transaction nature */
            List<TranTypeMaster> trantypelist = response.data.tranTypeList;
            // Transaction types are changed in place before insertion: orderIndex is chosen from
            // tranTypeNatureID, and every entry is marked active whatever the server sent.
            if (trantypelist != null && !trantypelist.isEmpty()) {
                for (TranTypeMaster trantype : trantypelist) {
                    // Nature 1 gets orderIndex 1, nature 3 gets 2 and nature 4 gets 0, so types
                    // with natures 4, 1 and 3 end up with indexes 0, 1 and 2. Any other nature,
                    // such as 2, keeps the orderIndex it arrived with, because the switch has no
                    // default.
                    switch (trantype.tranTypeNatureID) {
                        case 1:
                            trantype.orderIndex = 1;
                            break;
                        case 3:
                            trantype.orderIndex = 2;
                            break;
                        case 4:
                            trantype.orderIndex = 0;
                            break;
                    }
                    trantype.activeStatus = true;
                }
                // Runs only after the loop, so the stored rows carry the rewritten orderIndex and
                // activeStatus values.
                trantypemasterdao.insertInTx(trantypelist);
            }

            /** Zone Master Setup */
            List<ZoneMaster> zonelist = response.data.zoneList;
            if (zonelist != null && !zonelist.isEmpty()) {
                zonemasterdao.insertInTx(zonelist);
            }

            /** course  Master Setup */
            List<CourseMaster> courseMaster = response.data.courseList;
            if (courseMaster != null && !courseMaster.isEmpty()) {
                coursemasterdao.insertInTx(courseMaster);
            }

            /** Reason  Master Setup */
            List<ReasonMaster> reasonMaster = response.data.reasonList;
            if (reasonMaster != null && !reasonMaster.isEmpty()) {
                reasonmasterdao.insertInTx(reasonMaster);
            }

            /** Item Combo Link Setup */
            List<ItemComboLink> itemComboLink = response.data.itemComboLinkList;
            if (itemComboLink != null && !itemComboLink.isEmpty()) {
                itemcombolinkdao.insertInTx(itemComboLink);
            }

            /** Custom Combo Master Setup */
            List<CustomComboMaster> customCombo = response.data.customComboMasterList;
            if (customCombo != null && !customCombo.isEmpty()) {
                customcombomasterdao.insertInTx(customCombo);
            }

            /** Custom Combo Item */
            List<CustomComboItem> customComboItem = response.data.customComboItemList;
            if (customComboItem != null && !customComboItem.isEmpty()) {
                customcomboitemdao.insertInTx(customComboItem);
            }

            /** Payment Detail Setup */
            List<Payment> paymentMaster = response.data.payments;
            if (paymentMaster != null && !paymentMaster.isEmpty()) {
                paymentdao.insertInTx(paymentMaster);
            }

            /** Discount Detail Setup */
            List<Discount> discountMaster = response.data.discounts;
            if (discountMaster != null && !discountMaster.isEmpty()) {
                discountdao.insertInTx(discountMaster);
            }

            /** Concept Detail Setup */
            List<Concept> conceptMaster = response.data.concepts;
            if (conceptMaster != null && !conceptMaster.isEmpty()) {
                conceptdao.insertInTx(conceptMaster);
            }

            /** TransactionType AndGroup Link Setup */
            List<TranTypeGroup1Link> trantypegroup1Link = response.data.tranTypeGroup1Link;
            if (trantypegroup1Link != null && !trantypegroup1Link.isEmpty()) {
                trantypegroup1linkdao.insertInTx(trantypegroup1Link);
            }

            /** Combo Item Setup */
            List<ComboItem> comboItem = response.data.comboItems;
            if (comboItem != null && !comboItem.isEmpty()) {
                comboitemdao.insertInTx(comboItem);
            }

            /** User */
            List<com.telnoria.mpos.dao.User> users = response.data.users;
            // Users are replaced like any other master list, so a null or empty users list leaves
            // no stored users.
            if (users != null && !users.isEmpty()) {
                userdao.insertInTx(users);
            }

            /** PrinterMaster */
            List<PrinterMaster> printerMaster = response.data.printers;
            if (printerMaster != null && !printerMaster.isEmpty()) {
                printermasterdao.insertInTx(printerMaster);
            }

            /** ItemPrinterLink */
            List<ItemPrinterLink> itemprinterLink = response.data.itemPrinterLink;
            if (itemprinterLink != null && !itemprinterLink.isEmpty()) {
                itemprinterlinkdao.insertInTx(itemprinterLink);
            }

            /** ModuleMaster */
            List<ModuleMaster> moduleMaster = response.data.moduleMasters;
            if (moduleMaster != null && !moduleMaster.isEmpty()) {
                modulemasterdao.insertInTx(moduleMaster);
            }

            /** designation */
            List<DesignationMaster> designntionMaster = response.data.designationMaster;
            if (designntionMaster != null && !designntionMaster.isEmpty()) {
                designationmasterdao.insertInTx(designntionMaster);
            }

            List<DesignationPrivilegeMaster> designationprivilegeMaster = response.data.designationPrivilegeMaster;
            if (designationprivilegeMaster != null && !designationprivilegeMaster.isEmpty()) {
                designationprivilegemasterdao.insertInTx(designationprivilegeMaster);
            }

            List<DenominationMaster> denominationMaster = response.data.denominationMaster;
            if (denominationMaster != null && !denominationMaster.isEmpty()) {
                denominationmasterdao.insertInTx(denominationMaster);
            }

            List<DenominationDetails> denominationsDetails = response.data.denominationDetails;
            if (denominationsDetails != null && !denominationsDetails.isEmpty()) {
                denominationdetailsdao.insertInTx(denominationsDetails);
            }


            List<AllowedDiscount> allowddiscount = response.data.allowedDiscountList;
            if (allowddiscount != null && !allowddiscount.isEmpty()) {
                allowddiscountdao.insertInTx(allowddiscount);
            }

            List<CurrencyMaster> currencymaster = response.data.currency;
            if (currencymaster != null && !currencymaster.isEmpty()) {
                currencymasterdao.insertInTx(currencymaster);
            }

            List<AreaMaster> areamaster = response.data.areaMaster;
            if (areamaster != null && !areamaster.isEmpty()) {
                areamasterdao.insertInTx(areamaster);
            }

            List<OrderSourceTrantypeLink> ordersourcetrantypelink = response.data.orderSourceTrantypeLinks;
            if (ordersourcetrantypelink != null && !ordersourcetrantypelink.isEmpty()) {
                ordersourcetrantypelinkdao.insertInTx(ordersourcetrantypelink);
            }

            List<CustomerTypeMaster> customertypemaster = response.data.customerTypeMasters;
            if (customertypemaster != null && !customertypemaster.isEmpty()) {
                customertypemasterdao.insertInTx(customertypemaster);
            }

            List<OrderSourceMaster> ordersourcemaster = response.data.orderSources;
            if (ordersourcemaster != null && !ordersourcemaster.isEmpty()) {
                ordersourcemasterdao.insertInTx(ordersourcemaster);
            }

            /** Initial bill number, default zone and its first table */
            String dd = AppDataFormatter.formatSalesDate(new Date());
            BillNo billNo = new BillNo();
            billNo.setBillNo(1000);
            billNo.setLocationID(1);
            billNo.setBillDate(AppDataFormatter.formatSalesDate(dd));
            billNo.setShiftReportStatus(false);
            billNo.setShiftReportCount(0);
            billNo.setGrnNo(1000L);
            // The BillNo table is not wiped above, so what happens to an earlier BillNo row
            // depends on insetBillNoDetail.
            mposCart.insetBillNoDetail(billNo);

            // A default zone named ZONE1, with the same value for zoneName and zoneAName, created
            // by user 1 and active, is added on top of any zones inserted from
            // response.data.zoneList.
            String tableZoneName = "ZONE1";
            ZoneMaster zoneMaster = new ZoneMaster();
            zoneMaster.zoneName = tableZoneName;
            zoneMaster.zoneAName = tableZoneName;
            zoneMaster.setCreatedBy(1);
            zoneMaster.setCreatedDatetime(new Date());
            zoneMaster.setActiveStatus(true);

            // The returned long key becomes the zone of the seeded table below, narrowed there by
            // an int cast.
            long zoneID = mposCart.insertZoneMaster(zoneMaster);


            // AllTable is emptied here as well, so each call leaves exactly one table row, in the
            // default zone.
            daoSession.getAllTableDao().deleteAll();
            // The seeded table has status 0, position 0, accessStatus false, activeStatus true,
            // the C2-EMPTY.png image and a creation date of now.
            AllTable allTable = new AllTable();
            allTable.setTableStatus(0);
            allTable.setImageName("C2-EMPTY.png");
            allTable.setPosition(0);
            allTable.setCreateDate(new Date());
            allTable.setAccessStatus(false);
            allTable.setActiveStatus(true);
            allTable.setZone((int) zoneID);

            daoSession.getAllTableDao().insert(allTable);


            // clear drops the session's cached entities, so a later load through this session
            // reads rows from the database rather than the objects built in this method.
            daoSession.clear();

            // Reached only when every step above succeeded; if an exception is thrown earlier, the
            // service is not started.
            updateMaster();

        } catch (Exception e) {
            // The exception is printed and swallowed, and the tables stay in whatever state the
            // failing step left them, which may be wiped but not yet refilled.
            e.printStackTrace();
        }
    }

    /**
     * Notifies FirebaseService after a rebuild by sending it an Intent with the action
     * POS_MASTER_ADAPTER; startService either starts the service or delivers the Intent to the
     * instance already running.
     */
    private void updateMaster() {
        Intent intent = new Intent(mContext, FirebaseService.class);
        intent.setAction("POS_MASTER_ADAPTER");
        // The value -1 is sent as the TABLEAUTOID extra; how it is read is up to the service.
        intent.putExtra("TABLEAUTOID", -1);
        mContext.startService(intent);
    }


}
