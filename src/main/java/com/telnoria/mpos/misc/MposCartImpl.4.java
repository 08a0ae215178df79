package com.telnoria.mpos.misc;

import android.database.Cursor;
import android.util.Log;

import com.telnoria.mpos.dao.AdvOrderMaster;
import com.telnoria.mpos.dao.AdvOrderSubItemDetails;
import com.telnoria.mpos.dao.AllTable;
import com.telnoria.mpos.dao.BillNo;
import com.telnoria.mpos.dao.Cart;
import com.telnoria.mpos.dao.CartItemModifier;
import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.dao.DaoSession;
import com.telnoria.mpos.dao.Payment;
import com.telnoria.mpos.dao.PaymentDao;
import com.telnoria.mpos.dao.ReceiptPaymentDetail;
import com.telnoria.mpos.dao.ReceiptPaymentDetailDao;
import com.telnoria.mpos.dao.SalesMaster;
import com.telnoria.mpos.dao.SalesMasterDao;
import com.telnoria.mpos.dao.SalesPaymentDetails;
import com.telnoria.mpos.dao.SubHeader;
import com.telnoria.mpos.dao.SubHeaderDao;
import com.telnoria.mpos.dao.SubItem;
import com.telnoria.mpos.dao.SubItemDao;
import com.telnoria.mpos.dao.TableSum;
import com.telnoria.mpos.dao.TranTypeMaster;
import com.telnoria.mpos.dao.TranTypeMasterDao;
import com.telnoria.mpos.dao.UserDao;
import com.telnoria.mpos.interfaces.MposCart;
import de.greenrobot.dao.query.QueryBuilder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class MposCartImpl implements MposCart {

    public Cart cart;

    @Inject
    DaoMaster master;


    /**
     * Turns stored advance-order sub items into cart modifiers. An entry whose header or sub item
     * is no longer found is skipped, so the result can be shorter than the input.
     */
    private List<CartItemModifier> getAdvOrderModifierDetails(List<AdvOrderSubItemDetails> subItemDetailsList) {

        List<CartItemModifier> cartItemModifierList = new ArrayList<>();

        // Each method opens its own session and clears it before returning, so entities are not
        // kept cached between calls.
        DaoSession session = master.newSession();

        SubHeaderDao subHeaderDao = session.getSubHeaderDao();
        SubItemDao subItemDao = session.getSubItemDao();

        for (AdvOrderSubItemDetails subItemDetails : subItemDetailsList) {

            // A new builder is made on each pass because where() adds to a builder's existing
            // conditions. Reusing one would AND the previous ids into the next query.
            QueryBuilder<SubHeader> subHeaderQueryBuilder = subHeaderDao.queryBuilder();
            QueryBuilder<SubItem> subItemQueryBuilder = subItemDao.queryBuilder();

            List<SubHeader> subHeaderList = subHeaderQueryBuilder.where(SubHeaderDao.Properties.Subheaderid.eq(subItemDetails.getSubItemHeaderID())).limit(1).list();

            if (subHeaderList != null && subHeaderList.size() != 0) {
                SubHeader subHeader = subHeaderList.get(0);

                List<SubItem> subItemList = subItemQueryBuilder.where(SubItemDao.Properties.Subitemid.eq(subItemDetails.getSubItemID())).limit(1).list();
                if (subItemList != null && subItemList.size() != 0) {
                    SubItem subItem = subItemList.get(0);

                    // The detail's row id becomes the modifier's string id. Quantity and price
                    // come from the order, while the names come from the current header and sub
                    // item records.
                    CartItemModifier modifier = new CartItemModifier(String.valueOf(subItemDetails.getRowID()), subItemDetails.getSubItemQty(), subHeader.getSubheaderid(), subHeader.getSubheaderEname(), subHeader.getSubheaderAname(),
                            subItem.getSubitemid(), subItem.getSubitemEname(), subItem.getSubitemAname(), subItemDetails.getSubItemPrice());

                    cartItemModifierList.add(modifier);


                }
            }


        }

        session.clear();

        return cartItemModifierList;
    }

    /**
     * Builds a cart from a saved sale. A missing transaction type or user leaves that name unset
     * rather than failing.
     */
    private Cart getSalesCartDetail(SalesMaster salesMaster) {

        DaoSession session = master.newSession();

        TranTypeMasterDao tranTypeMasterDao = session.getTranTypeMasterDao();
        UserDao userDao = session.getUserDao();

        QueryBuilder<TranTypeMaster> tranTypeMasterQueryBuilder = tranTypeMasterDao.queryBuilder();

        Cart cart = new Cart();

        List<TranTypeMaster> tranTypeMasterList = tranTypeMasterQueryBuilder.where(TranTypeMasterDao.Properties.TranTypeID.eq(salesMaster.getTranTypeId())).limit(1).list();

        // The cashier is matched on the UserID column, while the waiter lookup below matches on
        // the Id row key.
        List<com.telnoria.mpos.dao.User> userList = userDao.queryBuilder().where(UserDao.Properties.UserID.eq(salesMaster.getCashierID())).list();

        List<com.telnoria.mpos.dao.User> userList1 = userDao.queryBuilder().where(UserDao.Properties.Id.eq(salesMaster.getWaiterID())).list();

        if (tranTypeMasterList != null && tranTypeMasterList.size() != 0) {

            TranTypeMaster tranTypeMaster = tranTypeMasterList.get(0);

            cart.tranTypeName = tranTypeMaster.tranTypeName;

        }

        if (userList != null && userList.size() != 0) {
            com.telnoria.mpos.dao.User user = userList.get(0);

            cart.userID = user.getId().intValue();
            cart.userName = user.getName();
        }

        if (userList1 != null && userList1.size() != 0) {
            com.telnoria.mpos.dao.User user1 = userList1.get(0);
            cart.waiterID = user1.getId().intValue();
            cart.waiterName = user1.getName();
        }

        cart.tranTypeID = salesMaster.getTranTypeId();

        // Only transaction type 6 has its stage forced here. Other types keep the Cart default.
        if (cart.tranTypeID == 6) cart.stage = 9054;

        cart.setUserID(salesMaster.getCashierID());
        cart.tendAmount = salesMaster.getTendAmt();
        cart.taxAmount = salesMaster.getTaxAmount();
        cart.setGrossAmt(salesMaster.getGrossAmt());
        cart.setDiscountID(salesMaster.getDiscountID());
        cart.setDiscountAmt(salesMaster.getDiscAmt());
        cart.setDiscountPercentage(salesMaster.getDiscountPer());
        cart.tips = salesMaster.getTips();
        cart.discountStatus = salesMaster.getDiscountStatus();
        cart.NOS = false;
        cart.discountStatus = salesMaster.getDiscountStatus();
        // The prefix is always added. A null remark is concatenated as the text "null" after it,
        // unlike the table-sum path, which maps null to a space.
        cart.orderRemark = " ˜" + salesMaster.getRemark();
        cart.transDate = AppDataFormatter.getSalesDate(salesMaster.getTransDate());
        cart.paidAmount = salesMaster.getPaidAmount();
        cart.setRoundUpAmt(salesMaster.getRoundUp());

        session.clear();

        return cart;
    }

    /**
     * Builds a cart for an open table order. Tender starts at zero because nothing has been paid
     * yet.
     */
    public Cart getTableSumCartDetails(TableSum tableSum) {

        DaoSession session = master.newSession();

        TranTypeMasterDao tranTypeMasterDao = session.getTranTypeMasterDao();
        UserDao userDao = session.getUserDao();

        QueryBuilder<TranTypeMaster> tranTypeMasterQueryBuilder = tranTypeMasterDao.queryBuilder();
        QueryBuilder<com.telnoria.mpos.dao.User> userQueryBuilder = userDao.queryBuilder();

        Cart cart = new Cart();

        List<TranTypeMaster> tranTypeMasterList = tranTypeMasterQueryBuilder.where(TranTypeMasterDao.Properties.TranTypeID.eq(tableSum.getTranTypeId())).limit(1).list();

        List<com.telnoria.mpos.dao.User> userList = userQueryBuilder.where(UserDao.Properties.UserID.eq(tableSum.getCashierID())).limit(1).list();

        List<com.telnoria.mpos.dao.User> userList1 = userDao.queryBuilder().where(UserDao.Properties.Id.eq(tableSum.getWaiterID())).limit(1).list();

        if (tranTypeMasterList != null && tranTypeMasterList.size() != 0) {

            TranTypeMaster tranTypeMaster = tranTypeMasterList.get(0);

            cart.tranTypeName = tranTypeMaster.tranTypeName;

        }

        if (userList != null && userList.size() != 0) {
            com.telnoria.mpos.dao.User user = userList.get(0);
            cart.userName = user.getName();
        }

        if (userList1 != null && userList1.size() != 0) {
            com.telnoria.mpos.dao.User user1 = userList1.get(0);
            cart.waiterName = user1.getName();
        }

        cart.tranTypeID = tableSum.getTranTypeId();
        cart.setUserID(tableSum.getCashierID());
        cart.setWaiterID(tableSum.getWaiterID());

        cart.tendAmount = 0d;
        cart.NOS = false;
        cart.setGrossAmt(tableSum.getGrossAmt());
        cart.setDiscountID(tableSum.getDiscountID());
        cart.setDiscountAmt(tableSum.getDiscAmt());
        cart.setDiscountPercentage(tableSum.getDiscountPer());
        cart.discountStatus = tableSum.getDiscountStatus();
        cart.setSplitId(tableSum.getSplitId());
        cart.setSplitName(tableSum.getSplitName());
        cart.stage = tableSum.getStage();
        cart.taxAmount = tableSum.getTaxAmount();
        // A null remark becomes a single space.
        cart.orderRemark = tableSum.getRemark() == null ? " " : tableSum.getRemark();

        cart.tableID = tableSum.getTableID();
        // Only transaction type 1 gets a table name, and other types leave tableName unset. For
        // type 1 the table id must be present. A table that is no longer found shows as a single
        // space.
        if (cart.tranTypeID.equals(1)) {
            AllTable table = getTable(tableSum.getTableID().longValue());
            cart.tableName = table == null ? " " : table.getTableName();
        }

        cart.guestNo = tableSum.getPersons();

        cart.setSplitId(tableSum.getSplitId());

        session.clear();

        return cart;
    }

    /**
     * This fills in names on the cart passed in and returns that same object. It copies tableName
     * from the cart field, so that field must be set before the call.
     */
    public Cart splitViewCart(Cart c) {
        DaoSession session = master.newSession();

        TranTypeMasterDao tranTypeMasterDao = session.getTranTypeMasterDao();
        UserDao userDao = session.getUserDao();

        QueryBuilder<TranTypeMaster> tranTypeMasterQueryBuilder = tranTypeMasterDao.queryBuilder();
        QueryBuilder<com.telnoria.mpos.dao.User> userQueryBuilder = userDao.queryBuilder();
        QueryBuilder<com.telnoria.mpos.dao.User> userQueryBuilder1 = userDao.queryBuilder();

        List<TranTypeMaster> tranTypeMasterList = tranTypeMasterQueryBuilder.where(TranTypeMasterDao.Properties.TranTypeID.eq(c.tranTypeID)).limit(1).list();

        List<com.telnoria.mpos.dao.User> userList = userQueryBuilder.where(UserDao.Properties.UserID.eq(c.userID)).limit(1).list();

        List<com.telnoria.mpos.dao.User> userList1 = userQueryBuilder1.where(UserDao.Properties.UserID.eq(c.waiterID)).limit(1).list();

        if (tranTypeMasterList != null && tranTypeMasterList.size() != 0) {

            TranTypeMaster tranTypeMaster = tranTypeMasterList.get(0);

            c.tranTypeName = tranTypeMaster.tranTypeName;

        }

        if (userList != null && userList.size() != 0) {
            com.telnoria.mpos.dao.User user = userList.get(0);
            c.userName = user.getName();
        }

        if (userList1 != null && userList1.size() != 0) {
            com.telnoria.mpos.dao.User user1 = userList1.get(0);
            c.waiterName = user1.getName();
        }
        c.tableName = cart.tableName;

        session.clear();

        return c;
    }

    /**
     * Builds a cart from an advance order. The service charge comes from the transaction type, so
     * it stays unset when that type is not found.
     */
    private Cart getAdvOrderCartDetail(AdvOrderMaster advOrderMaster) {

        DaoSession session = master.newSession();

        TranTypeMasterDao tranTypeMasterDao = session.getTranTypeMasterDao();
        UserDao userDao = session.getUserDao();

        QueryBuilder<TranTypeMaster> tranTypeMasterQueryBuilder = tranTypeMasterDao.queryBuilder();
        QueryBuilder<com.telnoria.mpos.dao.User> userQueryBuilder = userDao.queryBuilder();

        Cart cart = new Cart();

        List<TranTypeMaster> tranTypeMasterList = tranTypeMasterQueryBuilder.where(TranTypeMasterDao.Properties.TranTypeID.eq(advOrderMaster.getTranTypeId())).limit(1).list();

        List<com.telnoria.mpos.dao.User> userList = userQueryBuilder.where(UserDao.Properties.UserID.eq(advOrderMaster.getCashierID())).list();

        userQueryBuilder.where(UserDao.Properties.UserID.eq(advOrderMaster.getCashierID())).list();

        if (tranTypeMasterList != null && tranTypeMasterList.size() != 0) {

            TranTypeMaster tranTypeMaster = tranTypeMasterList.get(0);

            cart.tranTypeName = tranTypeMaster.tranTypeName;
            cart.serviceCharge = tranTypeMaster.serviceCharge;

        }

        if (userList != null && userList.size() != 0) {
            com.telnoria.mpos.dao.User user = userList.get(0);
            cart.userName = user.getName();
        }

        cart.tranTypeID = advOrderMaster.getTranTypeId();
        cart.setUserID(advOrderMaster.getCashierID());
        cart.setGrossAmt(advOrderMaster.getGrossAmt());
        cart.setDiscountID(advOrderMaster.getDiscountID());
        cart.setDiscountAmt(advOrderMaster.getDiscAmt());
        cart.setDiscountPercentage(advOrderMaster.getDiscountPer());
        cart.discountStatus = advOrderMaster.getDiscountStatus();
        cart.discountID = advOrderMaster.getDiscountID();
        cart.discountAmt = advOrderMaster.getDiscAmt();
        cart.discountPercentage = advOrderMaster.getDiscountPer();
        cart.NOS = false;
        cart.tendAmount = advOrderMaster.getTendAmount();
        cart.taxAmount = advOrderMaster.getTaxAmount();
        cart.orderRemark = " ˜" + advOrderMaster.getRemark();
        cart.transDate = AppDataFormatter.getSalesDate(advOrderMaster.getTransDate());
        cart.setRoundUpAmt(advOrderMaster.getRoundUp());
        cart.roundUpDetailList = getRoundUpDetailList();

        session.clear();

        return cart;
    }

    /**
     * Each matched payment method is filled with this sale's amount, card remark and remark.
     * Details whose payment id is not found are dropped, and null texts become "".
     */
    private List<Payment> getSalesPaymentDetail(List<SalesPaymentDetails> salesPaymentDetailsList) {

        DaoSession session = master.newSession();

        PaymentDao paymentDao = session.getPaymentDao();

        List<Payment> paymentList = new ArrayList<>();

        for (SalesPaymentDetails salesPaymentDetails : salesPaymentDetailsList) {

            List<Payment> paymentData = paymentDao.queryBuilder().where(PaymentDao.Properties.PaymentID.eq(salesPaymentDetails.getPaymentID())).limit(1).list();
            if (paymentData != null && paymentData.size() != 0) {

                Payment payment = paymentData.get(0);
                payment.setPaymentAmount(salesPaymentDetails.getAmount());
                payment.cardNo = salesPaymentDetails.getCardRemark() != null ? salesPaymentDetails.getCardRemark() : "";
                payment.authCode = salesPaymentDetails.getRemark() != null ? salesPaymentDetails.getRemark() : "";
                paymentList.add(payment);
            }
        }

        session.clear();

        return paymentList;
    }

    /**
     * Same as the sales version, but it also carries the paid count and received time of each
     * advance receipt row.
     */
    public List<Payment> getAdvOrderPaymentDetail(List<ReceiptPaymentDetail> receiptPaymentDetailList) {

        DaoSession session = master.newSession();

        PaymentDao paymentDao = session.getPaymentDao();

        List<Payment> paymentList = new ArrayList<>();

        for (ReceiptPaymentDetail receiptPaymentDetail : receiptPaymentDetailList) {

            List<Payment> paymentData = paymentDao.queryBuilder().where(PaymentDao.Properties.PaymentID.eq(receiptPaymentDetail.getPaymentId())).limit(1).list();
            if (paymentData != null && paymentData.size() != 0) {

                Payment payment = paymentData.get(0);
                payment.setPaymentAmount(receiptPaymentDetail.getAmount());
                payment.cardNo = receiptPaymentDetail.getCardNumber() != null ? receiptPaymentDetail.getCardNumber() : "";
                payment.authCode = receiptPaymentDetail.getAuthNo() != null ? receiptPaymentDetail.getAuthNo() : "";
                payment.paidCount = receiptPaymentDetail.getPaidCount();
                payment.paidDate = receiptPaymentDetail.getReceivedTimeStamp();
                paymentList.add(payment);
            }
        }

        session.clear();

        return paymentList;
    }

    /**
     * Returns the amount already collected against one advance order, summed over all of its
     * receipt rows.
     */
    private Double getAdvOrderPaidAmt(Long autoId) {

        DaoSession session = master.newSession();

        ReceiptPaymentDetailDao receiptPaymentDetailDao = session.getReceiptPaymentDetailDao();
        QueryBuilder<ReceiptPaymentDetail> receiptPaymentDetailQueryBuilder = receiptPaymentDetailDao
                .queryBuilder().where(ReceiptPaymentDetailDao.Properties.AdvOrderAutoID.eq(autoId));

        List<ReceiptPaymentDetail> receiptPaymentDetailList = receiptPaymentDetailQueryBuilder.list();

        // The rows are already loaded into the list, so the session can be cleared before they are
        // summed.
        session.clear();

        double advCollectedAmt = 0d;

        // Worked example: amounts of 50, 30 (payment id 99) and 20 give 70, which then passes
        // through AppDataFormatter.getValue.
        for (ReceiptPaymentDetail receiptPaymentDetail : receiptPaymentDetailList) {

            if (receiptPaymentDetail.getPaymentId() == 99)
                continue; // payment id 99 is not counted as collected

            advCollectedAmt += receiptPaymentDetail.getAmount();
        }

        return AppDataFormatter.getValue(advCollectedAmt);
    }

    public List<SalesMaster> getSalesMasterDetailList() {

        List<SalesMaster> salesMasterList = null;

        DaoSession session = master.newSession();
        SalesMasterDao salesMasterDao = session.getSalesMasterDao();

        BillNo billNo = getBillNoDetail();

        // With no bill number record there is no current sales day, so null is returned rather
        // than an empty list. Callers must check for null.
        if (billNo == null) return null;

        // The day comes from the current bill number record, not from the device clock.
        String salesDate = AppDataFormatter.getSalesDate(billNo.getBillDate());

        // BILL_DATE is stored in milliseconds, so it is divided by 1000 before 'unixepoch' reads
        // it as seconds. 'localtime' puts the day boundary at the device's local midnight. A row
        // matches only if getSalesDate returns the same yyyy-MM-dd text that SQLite's date()
        // produces.
        Cursor cursor = salesMasterDao.getDatabase().rawQuery("SELECT *, date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER where SalesDate = ?  ORDER BY BILL_ID DESC",
                new String[]{salesDate});

        Log.d("", "cursor count = " + cursor.getCount());

        salesMasterList = getSalesMaster(cursor);

        // An empty result is also returned as null, never as an empty list.
        if (salesMasterList != null && salesMasterList.size() != 0) {
            // The cashier's name is filled in with one lookup per sale.
            for (SalesMaster salesMaster : salesMasterList) {
                salesMaster.userName = getUserDetail(salesMaster.getCashierID());
            }

            session.clear();

            return salesMasterList;
        }

        session.clear();

        return null;
    }

    public List<SalesMaster> getSalesMasterDetailList(Date date) {

        List<SalesMaster> salesMasterList = null;

        DaoSession session = master.newSession();
        SalesMasterDao salesMasterDao = session.getSalesMasterDao();

        BillNo billNo = getBillNoDetail();

        if (billNo == null) return null;

        // Only date's calendar day is used. The bill number record is required to exist but is not
        // otherwise read.
        String salesDate = AppDataFormatter.getSalesDate(date);

        Cursor cursor = salesMasterDao.getDatabase().rawQuery("SELECT *, date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER where SalesDate = ?  ORDER BY BILL_ID DESC",
                new String[]{salesDate});

        Log.d("", "cursor count = " + cursor.getCount());

        salesMasterList = getSalesMaster(cursor);

        if (salesMasterList != null && salesMasterList.size() != 0) {
            for (SalesMaster salesMaster : salesMasterList) {
                salesMaster.userName = getUserDetail(salesMaster.getCashierID());
            }

            session.clear();

            return salesMasterList;
        }

        session.clear();

        return null;
    }

    /**
     * Unlike the single-day lists, this one does not need a bill number record.
     */
    public List<SalesMaster> getSalesMasterDetailList(Date startDate, Date endDate) {

        List<SalesMaster> salesMasterList = null;

        DaoSession session = master.newSession();
        SalesMasterDao salesMasterDao = session.getSalesMasterDao();

        // BETWEEN includes both ends, so a bill stamped exactly at endDate's millisecond is
        // included. Rows are grouped newest local day first, and newest bill id first within a
        // day.
        Cursor cursor = salesMasterDao.getDatabase().rawQuery("SELECT *,date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER where BILL_DATE BETWEEN ? AND ?  ORDER BY SalesDate DESC , BILL_ID DESC",
                new String[]{String.format("%d", startDate.getTime()), String.format("%d", endDate.getTime())});

        Log.d("", "cursor count = " + cursor.getCount());

        salesMasterList = getSalesMaster(cursor);

        if (salesMasterList != null && salesMasterList.size() != 0) {
            for (SalesMaster salesMaster : salesMasterList) {
                salesMaster.userName = getUserDetail(salesMaster.getCashierID());
            }

            session.clear();

            return salesMasterList;
        }

        session.clear();

        return null;
    }

    public List<Object> getSalesMasterPeriodicDetailList(final Date startDate, final Date endDate) {
        DaoSession session = master.newSession();

        final SalesMasterDao salesMasterDao = session.getSalesMasterDao();

        // Locale.US keeps the formatted epoch milliseconds in ASCII digits, so SQLite compares
        // them as numbers against BILL_DATE. A locale with other digit shapes would give text that
        // no longer matches.
        final String startDate_ = String.format(Locale.US, "%d", startDate.getTime());
        final String endDate_ = String.format(Locale.US, "%d", endDate.getTime());

        Cursor cursor = salesMasterDao.getDatabase().rawQuery("SELECT *,date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER where BILL_DATE BETWEEN ? AND ?  ORDER BY SalesDate DESC , BILL_ID DESC", new String[]{startDate_, endDate_});

        Log.d(MposCartImpl.class.getSimpleName(), "cursor count = " + cursor.getCount());

        // The list can mix SalesMaster rows with other objects. Only SalesMaster entries get a
        // user name, and the rest pass through unchanged.
        List<Object> salesMasterPeriodicList = getPeriodicSalesMaster(cursor);

        // No rows gives null, not an empty list.
        if (salesMasterPeriodicList == null || salesMasterPeriodicList.size() == 0) {
            session.clear();
            return null;
        }

        for (Object object : salesMasterPeriodicList) {
            if (object instanceof SalesMaster) {
                SalesMaster salesMaster = (SalesMaster) object;
                salesMaster.userName = getUserDetail(salesMaster.getCashierID());
            }
        }
        session.clear();
        return salesMasterPeriodicList;

    }

    /**
     * The caller owns the returned cursor and must close it after reading.
     */
    public Cursor getSalesMasterPeriodicDetail(final Date startDate, final Date endDate) {
        DaoSession session = master.newSession();

        final SalesMasterDao salesMasterDao = session.getSalesMasterDao();

        final String startDate_ = String.format(Locale.US, "%d", startDate.getTime());
        final String endDate_ = String.format(Locale.US, "%d", endDate.getTime());

        Cursor cursor = salesMasterDao.getDatabase().rawQuery("SELECT *,date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER where BILL_DATE BETWEEN ? AND ?  ORDER BY SalesDate DESC , BILL_ID DESC", new String[] {startDate_, endDate_});

        session.clear();

        return cursor;
    }

    /**
     * The caller owns the returned cursor and must close it. Clearing the session only drops
     * cached entities and leaves the raw cursor readable.
     */
    public Cursor getSalesMasterPeriodicDetail(final Date startDate, final Date endDate, int offset, int rowCount) {
        DaoSession session = master.newSession();

        final SalesMasterDao salesMasterDao = session.getSalesMasterDao();

        final String startDate_ = String.format(Locale.US, "%d", startDate.getTime());
        final String endDate_ = String.format(Locale.US, "%d", endDate.getTime());

        // SQLite reads "LIMIT a, b" as offset a and then row count b. For example, offset 20 with
        // rowCount 10 returns rows 21 to 30 of the ordered result.
        Cursor cursor = salesMasterDao.getDatabase().rawQuery("SELECT *,date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER where BILL_DATE BETWEEN ? AND ?  ORDER BY SalesDate DESC , BILL_ID DESC LIMIT ?, ?", new String[] {startDate_, endDate_,
                String.valueOf(offset), String.valueOf(rowCount)});

        session.clear();

        return cursor;
    }

}
