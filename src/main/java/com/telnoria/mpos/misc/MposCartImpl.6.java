package com.telnoria.mpos.misc;
import android.database.Cursor;
import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.dao.DaoSession;
import com.telnoria.mpos.dao.SalesMaster;
import com.telnoria.mpos.dao.TranTypeMaster;
import com.telnoria.mpos.dao.TranTypeMasterDao;
import com.telnoria.mpos.interfaces.MposCart;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Builds SalesMaster objects from cursor rows whose columns come in a fixed order, 0 to 50,
 * matching the SalesMaster constructor. A query that feeds these methods must select its columns
 * in exactly that order, because values are read by position and not by name.
 */
public class MposCartImpl implements MposCart {

    /**
     * Must be injected before any method runs. Every transaction type lookup opens a fresh session
     * from it.
     */
    @Inject
    DaoMaster master;

    /**
     * Reads every row from the first one on. An empty cursor gives an empty list. Each row costs
     * one extra query, for its transaction type name.
     */
    private List<SalesMaster> getSalesMaster(Cursor cursor){

        List<SalesMaster> data = new ArrayList<>();

        for( cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext() ) {

            Long saleMasterId = cursor.isNull(0) ? null : cursor.getLong(0);
            Long branchId = cursor.isNull(1) ? null : cursor.getLong(1);
            Long userId = cursor.isNull(2) ? null : cursor.getLong(2);
            Long customerId = cursor.isNull(3) ? null : cursor.getLong(3);
            Integer pOSID = cursor.isNull(4) ? null : cursor.getInt(4);
            // Date columns hold epoch milliseconds. A NULL stays null and is never turned into
            // time zero.
            Date billDate =cursor.isNull(5) ? null :new Date(cursor.getLong(5));
            Date orderTime = cursor.isNull(6) ? null : new Date(cursor.getLong(6));
            Date deliveryTime =  cursor.isNull(7) ? null : new Date(cursor.getLong(7));
            Integer orderType = cursor.isNull(8) ? null : cursor.getInt(8);
            Integer orderStatus = cursor.isNull(9) ? null : cursor.getInt(9);
            Long tablaId = cursor.isNull(10) ? null : cursor.getLong(10);
            Integer noOfPax = cursor.isNull(11) ? null : cursor.getInt(11);
            Double taxPercent = cursor.isNull(12) ? null : cursor.getDouble(12);
            Double serviceCharge = cursor.isNull(13) ? null : cursor.getDouble(13);
            Integer custTransID = cursor.isNull(14) ? null : cursor.getInt(14);
            Integer compoundTax = cursor.isNull(15) ? null : cursor.getInt(15);
            Double grossAmt = cursor.isNull(16) ? null : cursor.getDouble(16);
            Double netBillAmt = cursor.isNull(17) ? null : cursor.getDouble(17);
            Double netTaxAmt = cursor.isNull(18) ? null : cursor.getDouble(18);
            Double discAmt = cursor.isNull(19) ? null : cursor.getDouble(19);
            String discCoupNo = cursor.isNull(20) ? null : cursor.getString(20);
            Double roundOff = cursor.isNull(21) ? null : cursor.getDouble(21);
            Double reserveAmt = cursor.isNull(22) ? null : cursor.getDouble(22);
            Double orderTaxAmount = cursor.isNull(23) ? null : cursor.getDouble(23);
            String remarks = cursor.isNull(24) ? null : cursor.getString(24);
            Integer transTypeID = cursor.isNull(25) ? null : cursor.getInt(25);
            Integer statusID = cursor.isNull(26) ? null : cursor.getInt(26);
            Date kDSItemFetchTime = cursor.isNull(27) ? null : new Date(cursor.getLong(27));
            Date kDSProcessTime = cursor.isNull(28) ? null :  new Date(cursor.getLong(28));
            Integer soldBy = cursor.isNull(29) ? null : cursor.getInt(29);
            Integer fDCIID = cursor.isNull(30) ? null : cursor.getInt(30);
            Integer mgrUserId = cursor.isNull(31) ? null : cursor.getInt(31);
            Integer orderNumber = cursor.isNull(32) ? null : cursor.getInt(32);
            Integer fromTableID = cursor.isNull(33) ? null : cursor.getInt(33);
            Integer toTableId = cursor.isNull(34) ? null : cursor.getInt(34);
            Integer lockedByUserID = cursor.isNull(35) ? null : cursor.getInt(35);
            Integer mappedServerId = cursor.isNull(36) ? null : cursor.getInt(36);
            Integer remindeEmailSent = cursor.isNull(37) ? null : cursor.getInt(37);
            // Flags are stored as numbers. Any non-zero value reads as true, and NULL stays null
            // instead of false.
            Boolean isProcessed = cursor.isNull(38) ? null : cursor.getShort(38) != 0;
            Integer cashierId = cursor.isNull(39) ? null : cursor.getInt(39);
            Boolean discountPrinted = cursor.isNull(40) ? null : cursor.getShort(40) != 0 ;
            Date autoCancelFromTime = cursor.isNull(41) ? null : new Date(cursor.getLong(41));
            Date autoCancelToTime = cursor.isNull(42) ? null : new Date(cursor.getLong(42));
            Integer loyaltyTypeId = cursor.isNull(43) ? null : cursor.getInt(43);
            Integer mappedOrderMasterId = cursor.isNull(44) ? null : cursor.getInt(44);
            Double orderPriceWithModifier = cursor.isNull(45) ? null : cursor.getDouble(45);
            Double taxableAmount = cursor.isNull(46) ? null : cursor.getDouble(46);
            Double totalModifierAmount = cursor.isNull(47) ? null : cursor.getDouble(47);
            Double taxdeliveryCharge = cursor.isNull(48) ? null : cursor.getDouble(48);
            Double nointAmount = cursor.isNull(49) ? null : cursor.getDouble(49);
            Double additionalCharge = cursor.isNull(50) ? null : cursor.getDouble(50);

            SalesMaster master = new SalesMaster(saleMasterId, branchId, userId, customerId,
                    pOSID, billDate, orderTime, deliveryTime,
                    orderType, orderStatus, tablaId, noOfPax,
                    taxPercent, serviceCharge, custTransID, compoundTax,
                    grossAmt, netBillAmt, netTaxAmt, discAmt,
                    discCoupNo, roundOff, reserveAmt, orderTaxAmount,
                    remarks, transTypeID, statusID, kDSItemFetchTime,
                    kDSProcessTime, soldBy, fDCIID, mgrUserId,
                    orderNumber, fromTableID, toTableId, lockedByUserID,
                    mappedServerId, remindeEmailSent, isProcessed,
                    cashierId, discountPrinted,autoCancelFromTime ,autoCancelToTime,
                    loyaltyTypeId, mappedOrderMasterId, orderPriceWithModifier, taxableAmount,
                    totalModifierAmount, taxdeliveryCharge, nointAmount, additionalCharge);

            // The row's transaction type id must exist in TranTypeMaster. The lookup takes the
            // first match and has no case for a missing one.
            master.setTransTypeName(getTransTypeName(master.getTranTypeId()));

            data.add(master);
        }
        return data;
    }

    // Lists the sales grouped by bill date, each day's sales followed by a summary for that day.
    private List<Object> getPeriodicSalesMaster(Cursor cursor){

        List<Object> data = new ArrayList<>();
        SalesMaster master;
        HourlyReport hourlyReport;
        // An empty cursor never enters the loop. The result is then a single summary dated "-"
        // with every total zero.
        cursor.moveToFirst();

        Double totalSales = 0D;
        Double totalService = 0D;
        Double totalTax = 0D;
        Double totalDiscount = 0D;
        Double netTotal = 0D;
        // "-" marks that no row has been seen yet. The first row replaces it with its own date, so
        // the first row never looks like a date change.
        String date = "-";

        while (!cursor.isAfterLast()){

            Long saleMasterId = cursor.isNull(0) ? null : cursor.getLong(0);
            Long branchId = cursor.isNull(1) ? null : cursor.getLong(1);
            Long userId = cursor.isNull(2) ? null : cursor.getLong(2);
            Long customerId = cursor.isNull(3) ? null : cursor.getLong(3);
            Integer pOSID = cursor.isNull(4) ? null : cursor.getInt(4);
            Date billDate = cursor.isNull(5) ? null : new Date(cursor.getLong(5));
            Date orderTime = cursor.isNull(6) ? null : new Date(cursor.getLong(6));
            Date deliveryTime = cursor.isNull(7) ? null : new Date(cursor.getLong(7));
            Integer orderType = cursor.isNull(8) ? null : cursor.getInt(8);
            Integer orderStatus = cursor.isNull(9) ? null : cursor.getInt(9);
            Long tablaId = cursor.isNull(10) ? null : cursor.getLong(10);
            Integer noOfPax = cursor.isNull(11) ? null : cursor.getInt(11);
            Double taxPercent = cursor.isNull(12) ? null : cursor.getDouble(12);
            Double serviceCharge = cursor.isNull(13) ? null : cursor.getDouble(13);
            Integer custTransID = cursor.isNull(14) ? null : cursor.getInt(14);
            Integer compoundTax = cursor.isNull(15) ? null : cursor.getInt(15);
            Double grossAmt = cursor.isNull(16) ? null : cursor.getDouble(16);
            Double netBillAmt = cursor.isNull(17) ? null : cursor.getDouble(17);
            Double netTaxAmt = cursor.isNull(18) ? null : cursor.getDouble(18);
            Double discAmt = cursor.isNull(19) ? null : cursor.getDouble(19);
            String discCoupNo = cursor.isNull(20) ? null : cursor.getString(20);
            Double roundOff = cursor.isNull(21) ? null : cursor.getDouble(21);
            Double reserveAmt = cursor.isNull(22) ? null : cursor.getDouble(22);
            Double orderTaxAmount = cursor.isNull(23) ? null : cursor.getDouble(23);
            String remarks = cursor.isNull(24) ? null : cursor.getString(24);
            Integer transTypeID = cursor.isNull(25) ? null : cursor.getInt(25);
            Integer statusID = cursor.isNull(26) ? null : cursor.getInt(26);
            Date kDSItemFetchTime = cursor.isNull(27) ? null : new Date(cursor.getLong(27));
            Date kDSProcessTime = cursor.isNull(28) ? null : new Date(cursor.getLong(28));
            Integer soldBy = cursor.isNull(29) ? null : cursor.getInt(29);
            Integer fDCIID = cursor.isNull(30) ? null : cursor.getInt(30);
            Integer mgrUserId = cursor.isNull(31) ? null : cursor.getInt(31);
            Integer orderNumber = cursor.isNull(32) ? null : cursor.getInt(32);
            Integer fromTableID = cursor.isNull(33) ? null : cursor.getInt(33);
            Integer toTableId = cursor.isNull(34) ? null : cursor.getInt(34);
            Integer lockedByUserID = cursor.isNull(35) ? null : cursor.getInt(35);
            Integer mappedServerId = cursor.isNull(36) ? null : cursor.getInt(36);
            Integer remindeEmailSent = cursor.isNull(37) ? null : cursor.getInt(37);
            Boolean isProcessed = cursor.isNull(38) ? null : cursor.getShort(38) != 0;
            Integer cashierId = cursor.isNull(39) ? null : cursor.getInt(39);
            Boolean discountPrinted = cursor.isNull(40) ? null : cursor.getShort(40) != 0;
            Date autoCancelFromTime = cursor.isNull(41) ? null : new Date(cursor.getLong(41));
            Date autoCancelToTime = cursor.isNull(42) ? null : new Date(cursor.getLong(42));
            Integer loyaltyTypeId = cursor.isNull(43) ? null : cursor.getInt(43);
            Integer mappedOrderMasterId = cursor.isNull(44) ? null : cursor.getInt(44);
            Double orderPriceWithModifier = cursor.isNull(45) ? null : cursor.getDouble(45);
            Double taxableAmount = cursor.isNull(46) ? null : cursor.getDouble(46);
            Double totalModifierAmount = cursor.isNull(47) ? null : cursor.getDouble(47);
            Double taxdeliveryCharge = cursor.isNull(48) ? null : cursor.getDouble(48);
            Double nointAmount = cursor.isNull(49) ? null : cursor.getDouble(49);
            Double additionalCharge = cursor.isNull(50) ? null : cursor.getDouble(50);

            master = new SalesMaster(saleMasterId, branchId, userId, customerId,
                    pOSID, billDate, orderTime, deliveryTime,
                    orderType, orderStatus, tablaId, noOfPax,
                    taxPercent, serviceCharge, custTransID, compoundTax,
                    grossAmt, netBillAmt, netTaxAmt, discAmt,
                    discCoupNo, roundOff, reserveAmt, orderTaxAmount,
                    remarks, transTypeID, statusID, kDSItemFetchTime,
                    kDSProcessTime, soldBy, fDCIID, mgrUserId,
                    orderNumber, fromTableID, toTableId, lockedByUserID,
                    mappedServerId, remindeEmailSent, isProcessed,
                    cashierId, discountPrinted,autoCancelFromTime ,autoCancelToTime,
                    loyaltyTypeId, mappedOrderMasterId, orderPriceWithModifier, taxableAmount,
                    totalModifierAmount, taxdeliveryCharge, nointAmount, additionalCharge);

            master.setTransTypeName(getTransTypeName(master.getTranTypeId()));

            if (date.equals("-")){
                date = AppDataFormatter.formatSalesDate(master.getBillDate());
            }

            String tempDate = AppDataFormatter.formatSalesDate(master.getBillDate());
            // On a date change, the finished day's summary is added before the new day's first
            // sale. That keeps each summary directly after the sales it totals.
            if (!date.equals(tempDate)){

                // The summary is built before date is reassigned below, so it carries the previous
                // day's date and totals.
                hourlyReport = new HourlyReport(date, totalSales, totalService,
                        totalTax, totalDiscount, netTotal);

                data.add(hourlyReport);
                data.add(master);

                // The totals restart at zero and then take this row's amounts, so the new day's
                // totals already include its first sale.
                totalSales = 0D;
                totalService = 0D;
                totalTax = 0D;
                totalDiscount = 0D;
                netTotal = 0D;

                // Per row, sales is gross minus order tax, and net is gross minus discount. For
                // example, gross 110, order tax 10, discount 5 and service 3 add sales 100, tax
                // 10, discount 5, service 3 and net 105. grossAmt, orderTaxAmount, serviceCharge
                // and discAmt must be non-null, because they are unboxed here.
                totalSales = totalSales + (master.getGrossAmt() - master.getOrderTaxAmount());
                totalService = totalService + master.getServiceCharge();
                totalDiscount = totalDiscount + master.getDiscAmt();
                totalTax = totalTax + master.getOrderTaxAmount();
                netTotal = netTotal + (master.getGrossAmt() - master.getDiscAmt());
                date = tempDate;

            } else {
                // Same accumulation as on a date change, but without closing a day.
                totalSales = totalSales + (master.getGrossAmt() - master.getOrderTaxAmount());
                totalService = totalService + master.getServiceCharge();
                totalDiscount = totalDiscount + master.getDiscAmt();
                totalTax = totalTax + master.getOrderTaxAmount();
                netTotal = netTotal + (master.getGrossAmt() - master.getDiscAmt());
                data.add(master);
            }
            cursor.moveToNext();
        }

        // The last day has no following date change to close it, so its summary is added here
        // after the loop.
        hourlyReport = new HourlyReport(date, totalSales, totalService,
                totalTax, totalDiscount, netTotal);

        data.add(hourlyReport);
        return data;
    }

    /**
     * Reads only the row the cursor is on now and never moves the cursor. The caller must position
     * it first, for example with moveToFirst, and check that a row exists.
     */
    public SalesMaster getPerSalesMaster(Cursor cursor){

        SalesMaster master;

        Long saleMasterId = cursor.isNull(0) ? null : cursor.getLong(0);
        Long branchId = cursor.isNull(1) ? null : cursor.getLong(1);
        Long userId = cursor.isNull(2) ? null : cursor.getLong(2);
        Long customerId = cursor.isNull(3) ? null : cursor.getLong(3);
        Integer pOSID = cursor.isNull(4) ? null : cursor.getInt(4);
        Date billDate =cursor.isNull(5) ? null :new Date(cursor.getLong(5));
        Date orderTime = cursor.isNull(6) ? null : new Date(cursor.getLong(6));
        Date deliveryTime =  cursor.isNull(7) ? null : new Date(cursor.getLong(7));
        Integer orderType = cursor.isNull(8) ? null : cursor.getInt(8);
        Integer orderStatus = cursor.isNull(9) ? null : cursor.getInt(9);
        Long tablaId = cursor.isNull(10) ? null : cursor.getLong(10);
        Integer noOfPax = cursor.isNull(11) ? null : cursor.getInt(11);
        Double taxPercent = cursor.isNull(12) ? null : cursor.getDouble(12);
        Double serviceCharge = cursor.isNull(13) ? null : cursor.getDouble(13);
        Integer custTransID = cursor.isNull(14) ? null : cursor.getInt(14);
        Integer compoundTax = cursor.isNull(15) ? null : cursor.getInt(15);
        Double grossAmt = cursor.isNull(16) ? null : cursor.getDouble(16);
        Double netBillAmt = cursor.isNull(17) ? null : cursor.getDouble(17);
        Double netTaxAmt = cursor.isNull(18) ? null : cursor.getDouble(18);
        Double discAmt = cursor.isNull(19) ? null : cursor.getDouble(19);
        String discCoupNo = cursor.isNull(20) ? null : cursor.getString(20);
        Double roundOff = cursor.isNull(21) ? null : cursor.getDouble(21);
        Double reserveAmt = cursor.isNull(22) ? null : cursor.getDouble(22);
        Double orderTaxAmount = cursor.isNull(23) ? null : cursor.getDouble(23);
        String remarks = cursor.isNull(24) ? null : cursor.getString(24);
        Integer transTypeID = cursor.isNull(25) ? null : cursor.getInt(25);
        Integer statusID = cursor.isNull(26) ? null : cursor.getInt(26);
        Date kDSItemFetchTime = cursor.isNull(27) ? null : new Date(cursor.getLong(27));
        Date kDSProcessTime = cursor.isNull(28) ? null :  new Date(cursor.getLong(28));
        Integer soldBy = cursor.isNull(29) ? null : cursor.getInt(29);
        Integer fDCIID = cursor.isNull(30) ? null : cursor.getInt(30);
        Integer mgrUserId = cursor.isNull(31) ? null : cursor.getInt(31);
        Integer orderNumber = cursor.isNull(32) ? null : cursor.getInt(32);
        Integer fromTableID = cursor.isNull(33) ? null : cursor.getInt(33);
        Integer toTableId = cursor.isNull(34) ? null : cursor.getInt(34);
        Integer lockedByUserID = cursor.isNull(35) ? null : cursor.getInt(35);
        Integer mappedServerId = cursor.isNull(36) ? null : cursor.getInt(36);
        Integer remindeEmailSent = cursor.isNull(37) ? null : cursor.getInt(37);
        Boolean isProcessed = cursor.isNull(38) ? null : cursor.getShort(38) != 0;
        Integer cashierId = cursor.isNull(39) ? null : cursor.getInt(39);
        Boolean discountPrinted = cursor.isNull(40) ? null : cursor.getShort(40) != 0 ;
        Date autoCancelFromTime = cursor.isNull(41) ? null : new Date(cursor.getLong(41));
        Date autoCancelToTime = cursor.isNull(42) ? null : new Date(cursor.getLong(42));
        Integer loyaltyTypeId = cursor.isNull(43) ? null : cursor.getInt(43);
        Integer mappedOrderMasterId = cursor.isNull(44) ? null : cursor.getInt(44);
        Double orderPriceWithModifier = cursor.isNull(45) ? null : cursor.getDouble(45);
        Double taxableAmount = cursor.isNull(46) ? null : cursor.getDouble(46);
        Double totalModifierAmount = cursor.isNull(47) ? null : cursor.getDouble(47);
        Double taxdeliveryCharge = cursor.isNull(48) ? null : cursor.getDouble(48);
        Double nointAmount = cursor.isNull(49) ? null : cursor.getDouble(49);
        Double additionalCharge = cursor.isNull(50) ? null : cursor.getDouble(50);

        master = new SalesMaster(saleMasterId, branchId, userId, customerId,
                pOSID, billDate, orderTime, deliveryTime,
                orderType, orderStatus, tablaId, noOfPax,
                taxPercent, serviceCharge, custTransID, compoundTax,
                grossAmt, netBillAmt, netTaxAmt, discAmt,
                discCoupNo, roundOff, reserveAmt, orderTaxAmount,
                remarks, transTypeID, statusID, kDSItemFetchTime,
                kDSProcessTime, soldBy, fDCIID, mgrUserId,
                orderNumber, fromTableID, toTableId, lockedByUserID,
                mappedServerId, remindeEmailSent, isProcessed,
                cashierId, discountPrinted,autoCancelFromTime ,autoCancelToTime,
                loyaltyTypeId, mappedOrderMasterId, orderPriceWithModifier, taxableAmount,
                totalModifierAmount, taxdeliveryCharge, nointAmount, additionalCharge);

        master.setTransTypeName(getTransTypeName(master.getTranTypeId()));

        return master;
    }

    /**
     * Returns the first transaction type with the given nature, or null when none has it. If
     * several share the nature, the one returned depends on the query's result order.
     */
    public TranTypeMaster getTranTypeMaster(int typeNature){
        DaoSession daoSession = master.newSession();

        List<TranTypeMaster> typeMasters = daoSession.getTranTypeMasterDao()
                .queryBuilder().where(TranTypeMasterDao.Properties
                        .TranTypeNatureID.eq(typeNature))
                .list();

        // Each call uses its own session. Clearing it drops the session's cached entities once the
        // list has been read.
        daoSession.clear();

        return typeMasters.isEmpty() ? null : typeMasters.get(0);
    }

    /**
     * Returns every transaction type, in the order loadAll returns them. An empty table gives an
     * empty list.
     */
    public List<TranTypeMaster> getTranTypeMaster(){
        DaoSession daoSession = master.newSession();
        List<TranTypeMaster> typeMasters = daoSession.getTranTypeMasterDao().loadAll();
        daoSession.clear();
        return typeMasters;
    }

    /**
     * Returns the name of the first type with this id. There must be at least one match, because
     * the first element is taken without a size check.
     */
    private String getTransTypeName(int tansType){

        DaoSession session = master.newSession();

        TranTypeMaster typeMaster =  session
                .getTranTypeMasterDao()
                .queryBuilder()
                .where(TranTypeMasterDao.Properties
                        .TranTypeID.eq(tansType)).limit(1).list().get(0);

        String tranTypeName = typeMaster.tranTypeName;

        session.clear();

        return tranTypeName;
    }

    /**
     * Sets the display order of one transaction type and saves it right away.
     */
    public boolean updateTransTypeOrder(int typeId, int orderIndex){
        DaoSession session = master.newSession();

        // Within this method, master is the TranTypeMasterDao, not the injected DaoMaster field.
        TranTypeMasterDao master =  session.getTranTypeMasterDao();

        // The type id must exist. With no match, the lookup throws instead of the method returning
        // false.
        TranTypeMaster typeMaster = master.queryBuilder()
                .where(TranTypeMasterDao.Properties.TranTypeID.eq(typeId))
                .limit(1).list().get(0);

        typeMaster.setOrderIndex(orderIndex);
        master.update(typeMaster);
        // Every call that gets this far returns true. A false result never comes from this method.
        return true;
    }

}
