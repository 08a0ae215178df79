package com.telnoria.mpos.misc;
import android.database.Cursor;
import android.util.Log;
import com.telnoria.mpos.dao.AdvOrderDiscountDetail;
import com.telnoria.mpos.dao.AdvOrderDiscountDetailDao;
import com.telnoria.mpos.dao.AdvOrderMaster;
import com.telnoria.mpos.dao.AllTable;
import com.telnoria.mpos.dao.BillNo;
import com.telnoria.mpos.dao.CartDiscountDetail;
import com.telnoria.mpos.dao.Customer;
import com.telnoria.mpos.dao.CustomerAddress;
import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.dao.DaoSession;
import com.telnoria.mpos.dao.OrderDetail;
import com.telnoria.mpos.dao.OrderSourceMaster;
import com.telnoria.mpos.dao.ReasonMaster;
import com.telnoria.mpos.dao.SalesDetails;
import com.telnoria.mpos.dao.SalesDetailsDao;
import com.telnoria.mpos.dao.SalesDiscountDetail;
import com.telnoria.mpos.dao.SalesDiscountDetailDao;
import com.telnoria.mpos.dao.SalesMaster;
import com.telnoria.mpos.dao.SalesMasterDao;
import com.telnoria.mpos.dao.SalesPaymentDetails;
import com.telnoria.mpos.dao.SalesPaymentDetailsDao;
import com.telnoria.mpos.dao.SalesStageDetails;
import com.telnoria.mpos.dao.SalesSubItemDetails;
import com.telnoria.mpos.dao.SalesSubItemDetailsDao;
import com.telnoria.mpos.dao.TableDiscountDetail;
import com.telnoria.mpos.dao.TableDiscountDetailDao;
import com.telnoria.mpos.dao.TableItemDetails;
import com.telnoria.mpos.dao.TableItemDetailsDao;
import com.telnoria.mpos.dao.TablePaymentDetails;
import com.telnoria.mpos.dao.TablePaymentDetailsDao;
import com.telnoria.mpos.dao.TableStageDetails;
import com.telnoria.mpos.dao.TableStageDetailsDao;
import com.telnoria.mpos.dao.TableSubItemDetails;
import com.telnoria.mpos.dao.TableSubItemDetailsDao;
import com.telnoria.mpos.dao.TableSum;
import com.telnoria.mpos.dao.TableSumDao;
import com.telnoria.mpos.interfaces.MposCart;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * <h1>MposCartImpl.java</h1>
 * <p>
 * This class implements the MposCart interface, which provides methods for the cart/table relational tables.<br>
 * @see  MposCart
 *
 *
 */

public class MposCartImpl implements MposCart {
	@Inject DaoMaster master;
	
	public List<TableSum> getSplitTables(Long splitId){
		DaoSession session = master.newSession();
		// Only rows with Success 1 and a stage other than 6 count as live splits. They are ordered
		// by split name.
		List<TableSum> splitTables = session.getTableSumDao().queryBuilder().where(TableSumDao.Properties.Success.eq(1),TableSumDao.Properties.SplitId.eq(splitId),TableSumDao.Properties.Stage.notEq(6)).orderAsc(TableSumDao.Properties.SplitName).list();
		// Clearing the identity cache of this short-lived session drops its references to the
		// returned rows.
		session.clear();
		return splitTables;
	}
	
	public TableDiscountDetail getTableDiscountDetail(Long tableAutoId) {
		DaoSession session = master.newSession();
		List<TableDiscountDetail> discountDetails = session.getTableDiscountDetailDao().queryBuilder().where(TableDiscountDetailDao.Properties.TableAutoID.eq(tableAutoId)).list();
		// The first match is returned, or null when the table has no discount row.
		TableDiscountDetail discountDetail = discountDetails.isEmpty() ? null : discountDetails.get(0);
		session.clear();
		return discountDetail;
	}
	
	public void setSaleDiscountDetail(SalesDiscountDetail salesDiscountDetail){
		DaoSession session = master.newSession();
		session.getSalesDiscountDetailDao().insert(salesDiscountDetail);
		session.clear();
	}
	
	public void updateTableSum(TableSum sum) {
		DaoSession session = master.newSession();
		// update writes every column of the entity, so the caller must pass a fully loaded row.
		session.getTableSumDao().update(sum);
		session.clear();
	}
	
	public void updateTableItemDetail(List<TableItemDetails> tableItemDetails) {
		DaoSession session = master.newSession();
		// All rows are updated in one transaction, so either all are written or none are.
		session.getTableItemDetailsDao().updateInTx(tableItemDetails);
		session.clear();
	}
	
	public void updateTableItemDetail(TableItemDetails tableItemDetail) {
		DaoSession session = master.newSession();
		session.getTableItemDetailsDao().update(tableItemDetail);
		session.clear();
	}

	/**
	 * This only appends a stage-history row and does not touch TableSum.stage; see
	 * updateStageInSum. The result is true when the insert returns a row id above zero.
	 */
	public boolean updateStage(long tableAutoId,int newStageId,int oldStageId,int driverId) {

		DaoSession session = master.newSession();
		Date date = Calendar.getInstance().getTime();
		long s =session.getTableStageDetailsDao().insert(new TableStageDetails(tableAutoId,
				driverId,newStageId,0,oldStageId,date,true));
		session.clear();
		return s>0;
	}
	
	public void updateStageInSum(long tableID, int newStage){
		// The current row is re-read so that writing back the whole entity changes only the stage.
		TableSum tablesum = getTableSumDetail(tableID);
		tablesum.setStage(newStage);
		updateTableSum(tablesum);
	}
	
	public List<OrderDetail> getDeliveryOrderDetail(int orderType) {
		List<OrderDetail> list = new ArrayList<>();
		// The current bill date, in epoch milliseconds, is passed as the start bound for delivery
		// orders.
		long fromDate = getBillNoDetail().getBillDate().getTime();
		List<TableSum> deliveryTable = getDeliveryOrders(fromDate,orderType);
		for( TableSum sum : deliveryTable) {
			TableStageDetails stageDetail = getTableStageDetail(sum.getId(),sum.getStage());
			OrderSourceMaster order = getOrderSource(sum.getOrderSourceTypeID());
			String user = getUserDetail(sum.getCashierID());
			OrderDetail orderDetail = new OrderDetail(new WeakReference<TableSum>(sum),
					new WeakReference<TableStageDetails>(stageDetail),
					new WeakReference<OrderSourceMaster>(order),user);
			// A customer id of -1 means the order has no customer. The address and customer
			// lookups run only otherwise.
			if(sum.getCustomerID()!=-1) {
				CustomerAddress customerAddress = getCustomerAddress(sum.getCustomerID());
				Customer customer = getCustomer(customerAddress.getCustomerID());
				orderDetail.setCustomerDetail(new WeakReference<Customer>(customer),
						new WeakReference<CustomerAddress>(customerAddress));
			}
			orderDetail.setDetail();
			list.add(orderDetail);
		}
		return list;
	}
	
	public boolean updateDriverReassignDetail(long tableAutoId, int driverId){
		TableStageDetailsDao td = master.newSession().getTableStageDetailsDao();
		List<TableStageDetails> stages = td.queryBuilder().where(TableStageDetailsDao.Properties.TableAutoID.eq(tableAutoId),
				TableStageDetailsDao.Properties.StageID.eq("drivers")).list();
		// Returns false when no matching stage row exists, so nothing is updated. Otherwise only
		// the first row gets the new driver.
		if(stages.isEmpty()) return false;
		stages.get(0).setCreatedBy(driverId);
		td.update(stages.get(0));
		return true;
	}

	public List<TableItemDetails> getTableItemDetail(Long tableAutoDi){
		QueryBuilder<TableItemDetails> item = master.newSession().getTableItemDetailsDao().queryBuilder();
		item.where(TableItemDetailsDao.Properties.TableAutoID.eq(tableAutoDi));
		return item.list();
	}
	
	public void tableMerge(Long mergingTableAutoId, Long mergedTableAutoId, Long oldTableAutoId, Long newTableId) {
		DaoSession session = master.newSession();
		TableSumDao tableSumDao = session.getTableSumDao();
		TableItemDetailsDao itemDao = session.getTableItemDetailsDao();
		List<TableSum> mergingTables = tableSumDao.queryBuilder().where(TableSumDao.Properties.Id.eq(mergingTableAutoId)).list();
		List<TableItemDetails> itemDetail;
		// A null or -1 merged id means the order moves to a free table. Any other value folds it
		// into an existing open order. Both branches repoint the item rows, reset the old table
		// and mark the new table busy.
		if((mergedTableAutoId == null?-1:mergedTableAutoId) ==-1){
			TableSum mergingTable = mergingTables.get(0);
			mergingTable.setTableID(newTableId.intValue());
			itemDetail = getTableItemDetail(mergingTableAutoId);
			for(TableItemDetails dt : itemDetail){
				dt.setTableAutoID(mergingTable.getId());
			}
			itemDao.updateInTx(itemDetail);
			updateTableSum(mergingTable);
			resetTable(oldTableAutoId);
			AllTable table = getTable(newTableId);
			table.setTableAutoId(mergingTable.getId());
			table.setAccessStatus(true);
			table.setTableStatus(3002);
			table.setTableAutoId(mergingTableAutoId);
			updateAllTable(table);
		}else{
			List<TableSum> mergedTables = tableSumDao.queryBuilder().where(TableSumDao.Properties.Id.eq(mergedTableAutoId)).list();
			if(!mergedTables.isEmpty()){
				TableSum mergingT = mergingTables.get(0);
				TableSum mergedT =mergedTables.get(0);
				// Totals are summed onto the surviving row. For example, gross 80 merged into
				// gross 120 gives 200. Net and tax are summed the same way.
				mergedT.setGrossAmt(mergingT.getGrossAmt()+mergedT.getGrossAmt());
				mergedT.setNetAmount(mergingT.getNetAmount()+mergedT.getNetAmount());
				mergedT.setTaxAmount(mergingT.getTaxAmount()+mergedT.getTaxAmount());
		      	tableSumDao.update(mergedT);
				itemDetail = getTableItemDetail(mergingTableAutoId);
				for(TableItemDetails dt : itemDetail){
					dt.setTableAutoID(mergedT.getId());
				}
				// Items are repointed before the merging row is deleted below. Deleting first
				// would leave item rows pointing at a sum row that no longer exists.
				itemDao.updateInTx(itemDetail);
				updateTableSum(mergedT);
				// Only the merging row is removed. The merged row keeps its id, which the table
				// then points to.
				tableSumDao.delete(mergingT);
				resetTable(oldTableAutoId);
				AllTable table = getTable(newTableId);
				table.setTableAutoId(mergedT.getId());
				table.setAccessStatus(true);
				table.setTableStatus(3002);
				updateAllTable(table);
			}
		}
	}

	public List<TableSubItemDetails> getTableSubItemDetails(Long tableAutoId) {
		DaoSession keyList = master.newSession();
		QueryBuilder<TableSubItemDetails> subItem = keyList.getTableSubItemDetailsDao().queryBuilder();
		subItem.where(TableSubItemDetailsDao.Properties.TableAutoID.eq(tableAutoId));
		return subItem.list();
	}
	
	public List<TablePaymentDetails> getTablePaymentDetails(Long tableAutoId) {
		DaoSession paymentSession = master.newSession();
		QueryBuilder<TablePaymentDetails> items = paymentSession.getTablePaymentDetailsDao().queryBuilder();
		items.where(TablePaymentDetailsDao.Properties.TableAutoID.eq(tableAutoId));
		return items.list();
	}

	public List<TableStageDetails> getTableStageDetail(Long tableAutoId) {
		DaoSession stageDetails = master.newSession();
		QueryBuilder<TableStageDetails> stage = stageDetails.getTableStageDetailsDao().queryBuilder();
		stage.where(TableStageDetailsDao.Properties.TableAutoID.eq(tableAutoId));
		return stage.list();
	}

	public TableStageDetails getTableStageDetail(Long tableAutoId,int stageID) {
		DaoSession stageDetails = master.newSession();
		QueryBuilder<TableStageDetails> stage = stageDetails.getTableStageDetailsDao().queryBuilder();
		stage.where(TableStageDetailsDao.Properties.TableAutoID.eq(tableAutoId),TableStageDetailsDao.Properties.StageID.eq(stageID));
		stageDetails.clear();
		return stage.list().get(0);
	}
	
	public List<ReasonMaster> getResonMaster() {
		List<ReasonMaster> detailMasters = new ArrayList<>();
		DaoSession session = master.newSession();
		detailMasters = session.getReasonMasterDao().queryBuilder().list();
		return detailMasters;
	}
	
	/** insert items which has to be updated in sales_master table  */
	public Long insertTableSalesMaster(SalesMaster sm) {
		// Returns the row id assigned by the insert.
		return master.newSession().getSalesMasterDao().insert(sm);
	}

	/** insert items which has to be updated in sales_details table  */
	public Long insertTableSalesDetail(SalesDetails sd) {
		DaoSession s1 = master.newSession();
		// Returns the row id assigned by the insert.
		return s1.getSalesDetailsDao().insert(sd);
	}

	/** insert items which has to be updated in sub_item_details table  */
	public void insetTableSalesSubItemDetail(SalesSubItemDetails sd) {
		DaoSession s1 = master.newSession();
		s1.getSalesSubItemDetailsDao().insert(sd);
		s1.clear();

	}

	/** insert items which has to be updated in sales payment table  */
	public void insertTableSalesPaymentDetail(List<SalesPaymentDetails> pd) {
		DaoSession s1 = master.newSession();
		// The whole payment list is inserted in one transaction.
		s1.getSalesPaymentDetailsDao().insertInTx(pd);
		s1.clear();

	}

	/** insert items which has to be updated in sales stage details table  */
	public void insertTableStageDetail(List<SalesStageDetails> sd) {
		DaoSession s1 = master.newSession();
		// The whole stage list is inserted in one transaction.
		s1.getSalesStageDetailsDao().insertInTx(sd);
		s1.clear();
	}

	
    public SalesMaster getBillDetail(Integer billIDmain,TabOrderDetail detail) {
        DaoSession daoSession = master.newSession();
        SalesMasterDao masterDao = daoSession.getSalesMasterDao();
        SalesDetailsDao detailsDao = daoSession.getSalesDetailsDao();
        SalesSubItemDetailsDao salesSubItemDetailsDao = daoSession.getSalesSubItemDetailsDao();
        SalesPaymentDetailsDao salesPaymentDetailsDao = daoSession.getSalesPaymentDetailsDao();
        BillNo bill = getBillNoDetail();
        // Without a BillNo row there is no bill day to match, so null is returned and detail is
        // left untouched.
        if (bill == null) return null;
        final String defaultOrder = " ORDER BY BILL_ID DESC";
        // Values bind in placeholder order: first the day, then the bill id. The day string must
        // have the same YYYY-MM-DD form that SQLite's date() returns, or no row can match.
        String[] sqlParam = {AppDataFormatter.getSalesDate(bill.getBillDate()), billIDmain.toString()};
        // BILL_DATE holds epoch milliseconds. Dividing by 1000 gives seconds for 'unixepoch', and
        // 'localtime' turns them into the device's calendar day. For example, 86400000 becomes
        // 86400 s, which is 1970-01-02 in UTC before the local shift. A bill id is therefore
        // matched only on the current bill day.
        String selectQuery = "SELECT *, date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER where SalesDate = ? and BILL_ID = ? " + defaultOrder;
        Cursor res = masterDao.getDatabase().rawQuery(selectQuery, sqlParam);
        Log.d("", "cursor count = " + res.getCount());
        List<SalesMaster> listsales = getSalesMaster(res);
        if (listsales.size() == 0) {
            daoSession.clear();
            return null;
        }
        SalesMaster salesmaster = listsales.get(0);
        // Success 1, -1, -2 and 0 each set SuccessState. Cancelled states (-1, -2) fill
        // orderCancelledBY, and 0 fills orderRefundBY instead. Any other value leaves detail's
        // state fields as they were.
        switch (salesmaster.getSuccess()) {
            case 1:
                detail.SuccessState = 1;
                break;
            case -1:
                detail.SuccessState = -1;
            	detail.orderCancelledBY = getSaleCancelledDetail(salesmaster.getId());
				detail.reasonMaster = getReasonMaster(salesmaster.getId());
                break;
            case -2:
				detail.SuccessState=-2;
				detail.orderCancelledBY = getSaleCancelledDetail(salesmaster.getId());
				detail.reasonMaster = getReasonMaster(salesmaster.getId());
                break;
            case 0:
                detail.SuccessState = 0;
				detail.orderRefundBY = getSaleCancelledDetail(salesmaster.getId());
				detail.reasonMaster = getReasonMaster(salesmaster.getId());
                break;
        }
        QueryBuilder<SalesDetails> itemDetails = detailsDao.queryBuilder();
        QueryBuilder<SalesSubItemDetails> modifierDetails = salesSubItemDetailsDao.queryBuilder();
        QueryBuilder<SalesPaymentDetails> paymentDetails = salesPaymentDetailsDao.queryBuilder();
        itemDetails.where(SalesDetailsDao.Properties.SalesID.eq(salesmaster.getId()));
        modifierDetails.where(SalesSubItemDetailsDao.Properties.SalesID.eq(salesmaster.getId()));
        paymentDetails.where(SalesPaymentDetailsDao.Properties.SalesID.eq(salesmaster.getId()));
        // Only transaction type 6 loads customer, address, order source and delivery fields. For
        // other types those fields stay unset.
        if(salesmaster.getTranTypeId()==6){
            CustomerAddress address = getCustomerAddress(salesmaster.getCustomerID());
            detail.customer = getCustomer(address.getCustomerID());
            detail.customerAddress = address;
            detail.orderSourceMaster = getOrderSource(salesmaster.getOrderSourceTypeID());
            detail.isDeliveryType = salesmaster.getIsDeliveryType();
            detail.deliveryDateTime = salesmaster.getDeliveryTime();
        }
        detail.cartItemList = getSalesItemDetails(itemDetails.list());
        detail.cartItemModifierList = getSalesModifierDetails(modifierDetails.list());
        detail.paymentDetails = getSalesPaymentDetail(paymentDetails.list());
        detail.cart = getSalesCartDetail(salesmaster);

        detail.setBillNumber(billIDmain);
        detail.setOrderId(String.valueOf(salesmaster.getKotID()));
        detail.setSalesDate(AppDataFormatter.formatSalesDate(salesmaster.getBillDate()));
        detail.transDate = salesmaster.getTransDate();

        daoSession.clear();
        return salesmaster;
    }

	/**
	 * Rebuilds a table-style discount from the first sales discount row. The two leading ids are
	 * -1L. Percentage and amount come from the sales master, not the discount row. Null is
	 * returned when the sale has no discount row.
	 */
	private  TableDiscountDetail getTableDiscountDetail(SalesMaster salesMaster) {
		QueryBuilder<SalesDiscountDetail> builder = master.newSession().getSalesDiscountDetailDao().queryBuilder();
		builder.where(SalesDiscountDetailDao.Properties.SalesID.eq(salesMaster.getId())).limit(1);
		List<SalesDiscountDetail> detail = builder.list();
		if(detail.isEmpty())return null;
		SalesDiscountDetail salesDiscountDetail = detail.get(0);
		return new TableDiscountDetail(-1L,-1L,
				0,
				salesDiscountDetail.getDiscountId(),
				salesMaster.getDiscountPer(),
				salesMaster.getDiscAmt(),
				salesDiscountDetail.getDiscountStatus(),
				salesDiscountDetail.getName(),
				salesDiscountDetail.getMobileNumber(),
				salesDiscountDetail.getCardNumber(),
				salesDiscountDetail.getEmailId(),
				salesDiscountDetail.getRemark(),
				salesDiscountDetail.getCreatedById(),
				salesDiscountDetail.getCreatedDateTime(),
				salesDiscountDetail.getEditedDateTime(),
				true
		);
	}

	/**
	 * The advance-order id is passed both as a number and as its string form. Null is returned
	 * when no discount row exists.
	 */
	private CartDiscountDetail getCartDiscountDetail(AdvOrderMaster advOrderMaster) {
		QueryBuilder<AdvOrderDiscountDetail> builder = master.newSession().getAdvOrderDiscountDetailDao().queryBuilder();
		builder.where(AdvOrderDiscountDetailDao.Properties.AdvOrderAutoID.eq(advOrderMaster.getId())).limit(1);
		final List<AdvOrderDiscountDetail> discountDetails = builder.list();
		if(discountDetails.isEmpty()) return null;
		final AdvOrderDiscountDetail advOrderDiscountDetail = discountDetails.get(0);
		return new CartDiscountDetail(
				advOrderMaster.getId(),
				advOrderMaster.getId().toString(),
				0,
				advOrderDiscountDetail.getName(),
				advOrderDiscountDetail.getMobileNumber(),
				advOrderDiscountDetail.getCardNumber(),
				advOrderDiscountDetail.getEmailId(),
				advOrderDiscountDetail.getRemark(),
				advOrderDiscountDetail.getCreatedById(),
				advOrderDiscountDetail.getEditedDateTime(),
				advOrderDiscountDetail.getCreatedDateTime(),
				true);

	}

	
	public TabOrderDetail getOrderDetail(Long orderId) {
		TabOrderDetail detail = new TabOrderDetail();
		DaoSession mpossession = master.newSession();
		SalesMasterDao masterDao = mpossession.getSalesMasterDao();
		SalesDetailsDao detailsDao = mpossession.getSalesDetailsDao();
		SalesSubItemDetailsDao salesSubItemDetailsDao = mpossession.getSalesSubItemDetailsDao();
		
		// The first sale with this KotID is used, and null is returned when there is none.
		List<SalesMaster> listsales = masterDao.queryBuilder().where(SalesMasterDao.Properties.KotID.eq(orderId)).list();
		if (listsales.size() == 0) {	mpossession.clear();return null;
		}
		SalesMaster salesmaster = listsales.get(0);
		
		// Here only 0 and -1 are treated as refund or cancel. Every other value, -2 included, is
		// reported as SuccessState 1.
		if(salesmaster.getSuccess()  == 0){
			detail.SuccessState = 0;
			detail.orderRefundBY = getSaleCancelledDetail(salesmaster.getId());
			detail.reasonMaster = getReasonMaster(salesmaster.getId());
		}else if(salesmaster.getSuccess() == -1){
			detail.SuccessState = -1;
			detail.orderCancelledBY = getSaleCancelledDetail(salesmaster.getId());
			detail.reasonMaster = getReasonMaster(salesmaster.getId());
		}else{
			detail.SuccessState = 1;
		}
		QueryBuilder<SalesDetails> itemDetails = detailsDao.queryBuilder();
		QueryBuilder<SalesSubItemDetails> subItemDetails = salesSubItemDetailsDao.queryBuilder();
		itemDetails.where(SalesDetailsDao.Properties.SalesID.eq(salesmaster.getId()));
		subItemDetails.where(SalesSubItemDetailsDao.Properties.SalesID.eq(salesmaster.getId()));

		detail.cartItemList = getSalesItemDetails(itemDetails.list());
		detail.cartItemModifierList = getSalesModifierDetails(subItemDetails.list());
		detail.cart = getSalesCartDetail(salesmaster);
		// Tips and remark are set after the cart is built, overriding whatever getSalesCartDetail
		// filled in.
		detail.cart.tips = salesmaster.getTips();
		detail.cart.orderRemark = salesmaster.getRemark();
		detail.transDate = salesmaster.getTransDate() ;

		detail.appRegistrationDetail = getAppRegistrationDetail();
		detail.setBillNumber(salesmaster.getBillID());
		detail.setOrderId(String.valueOf(salesmaster.getKotID()));
		detail.setSalesDate(AppDataFormatter.formatSalesDate((salesmaster.getBillDate())));
		mpossession.clear();
		return detail;
	}

	/**
	 * 
	 * this method get detail for cancelling order .
	 */

	public TableSum getBillDetailForCancel(int tableAutoId,TabOrderDetail detail) {
		DaoSession daoSession1 = master.newSession();
		TableSumDao tableSumDao = daoSession1.getTableSumDao();
		TableSubItemDetailsDao tableSubItemDetailsDao = daoSession1.getTableSubItemDetailsDao();
		TableItemDetailsDao tableItemDetailsDao = daoSession1.getTableItemDetailsDao();
		Query<TableSum> subQuery = tableSumDao.queryBuilder().where(TableSumDao.Properties.Id.eq(tableAutoId)).build();
		List<TableSum> listsales = subQuery.list();
		if (listsales.isEmpty())
			return null;
		TableSum salesmaster = listsales.get(0);

		QueryBuilder<TableItemDetails> itemDetails = tableItemDetailsDao.queryBuilder();
		QueryBuilder<TableSubItemDetails> subItemDetails = tableSubItemDetailsDao.queryBuilder();
		itemDetails.where(TableItemDetailsDao.Properties.TableAutoID.eq(salesmaster.getId()));
		subItemDetails.where(TableSubItemDetailsDao.Properties.TableAutoID.eq(salesmaster.getId()));

		detail.cartItemList = getTableItemDetail(itemDetails.list(), false);
		detail.cartItemModifierList = getTableSubItemDetails(subItemDetails.list());
		detail.cart = getTableSumCartDetails(salesmaster);
		// A cart rebuilt for cancelling carries no tips.
		detail.cart.tips = 0.00;
		// Here the cart id and the order id below are both the table sum's row id, not a KotID.
		detail.cart.cartID = String.valueOf(salesmaster.getId());
		// The remark is prefixed with a space and a small tilde (U+02DC).
		detail.cart.orderRemark = " \u02dc"+salesmaster.getRemark();

		detail.setBillNumber(salesmaster.getBillID());
		detail.setOrderId(String.valueOf(salesmaster.getId()));
		detail.setSalesDate(AppDataFormatter
				.formatSalesDate(salesmaster.getBillDate()));
		daoSession1.clear();
		return salesmaster;
	}
}
