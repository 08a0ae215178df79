package com.telnoria.mpos.misc;
import android.database.Cursor;

import com.telnoria.mpos.adapter.PaymentSumAdapter;
import com.telnoria.mpos.dao.AdvOderDetails;
import com.telnoria.mpos.dao.AdvOderDetailsDao;
import com.telnoria.mpos.dao.AdvOrderDiscountDetail;
import com.telnoria.mpos.dao.AdvOrderDiscountDetailDao;
import com.telnoria.mpos.dao.AdvOrderMaster;
import com.telnoria.mpos.dao.AdvOrderMasterDao;
import com.telnoria.mpos.dao.AdvOrderSubItemDetails;
import com.telnoria.mpos.dao.AdvOrderSubItemDetailsDao;
import com.telnoria.mpos.dao.CartDiscountDetail;
import com.telnoria.mpos.dao.Customer;
import com.telnoria.mpos.dao.CustomerAddress;
import com.telnoria.mpos.dao.CustomerAddressDao;
import com.telnoria.mpos.dao.CustomerDao;
import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.dao.DaoSession;
import com.telnoria.mpos.dao.GRNDetail;
import com.telnoria.mpos.dao.GRNMaster;
import com.telnoria.mpos.dao.GRNMasterDao;
import com.telnoria.mpos.dao.Payment;
import com.telnoria.mpos.dao.ReceiptMaster;
import com.telnoria.mpos.dao.ReceiptMasterDao;
import com.telnoria.mpos.dao.ReceiptPaymentDetail;
import com.telnoria.mpos.dao.ReceiptPaymentDetailDao;
import com.telnoria.mpos.dao.SalesMaster;
import com.telnoria.mpos.dao.SalesMasterDao;
import com.telnoria.mpos.dao.SupplierMaster;
import com.telnoria.mpos.dao.SupplierMasterDao;
import com.telnoria.mpos.interfaces.Inventory;
import com.telnoria.mpos.interfaces.MposCart;
import de.greenrobot.dao.query.QueryBuilder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Every method opens a fresh session from the injected DaoMaster and clears it before returning,
 * so entities are not cached from one call to the next.
 */
public class MposCartImpl implements MposCart {
	@Inject
	DaoMaster master;


	@Override
	public AdvOrderMaster getAdvOrderDetail(Long advOrderId, TabOrderDetail tabOrderDetail) {
		DaoSession session = master.newSession();
		AdvOrderMasterDao advOrderMasterDao = session.getAdvOrderMasterDao();

		AdvOderDetailsDao advOderDetailsDao = session.getAdvOderDetailsDao();
		AdvOrderSubItemDetailsDao advOrderSubItemDetailsDao = session.getAdvOrderSubItemDetailsDao();
		AdvOrderDiscountDetailDao advOrderDiscountDetailDao = session.getAdvOrderDiscountDetailDao();
		ReceiptMasterDao receiptMasterDao = session.getReceiptMasterDao();
		ReceiptPaymentDetailDao paymentDetailDao = session.getReceiptPaymentDetailDao();

		QueryBuilder<AdvOrderMaster> advOrderMasterBuilder = advOrderMasterDao.queryBuilder().where(AdvOrderMasterDao.Properties.Id.eq(advOrderId)).limit(1);
		List<AdvOrderMaster> advOrderMasterList = advOrderMasterBuilder.list();
		// For an unknown id the session is cleared and null is returned; tabOrderDetail is left
		// untouched.
		if (advOrderMasterList.size() == 0) {
			session.clear();

			return null;
		}

		AdvOrderMaster advOrderMaster = advOrderMasterList.get(0);
		int successState = advOrderMaster.getSuccess();

		// Only 0, 1 and -1 are handled; any other value leaves SuccessState and the cancel or
		// refund fields as they were. For 0 and -1 the same cancellation lookup fills
		// orderRefundBY or orderCancelledBY respectively.
		switch (successState) {
			case 0://refund
				tabOrderDetail.SuccessState = 0;
				tabOrderDetail.orderRefundBY = getSaleCancelledDetail(advOrderMaster.getId());
				tabOrderDetail.reasonMaster = getReasonMaster(advOrderMaster.getId());
				break;

			case 1:
				tabOrderDetail.SuccessState = 1;
				break;

			case -1://cancelled
				tabOrderDetail.SuccessState = -1;
				tabOrderDetail.orderCancelledBY = getSaleCancelledDetail(advOrderMaster.getId());
				tabOrderDetail.reasonMaster = getReasonMaster(advOrderMaster.getId());
				break;
		}

		QueryBuilder<AdvOderDetails> advOrderBuilder = advOderDetailsDao.queryBuilder();
		QueryBuilder<AdvOrderSubItemDetails> advOrderSubItemBuilder = advOrderSubItemDetailsDao.queryBuilder();
		QueryBuilder<ReceiptMaster> receiptMasterBuilder = receiptMasterDao.queryBuilder();
		QueryBuilder<ReceiptPaymentDetail> pramentDetailBuilder = paymentDetailDao.queryBuilder();
		QueryBuilder<AdvOrderDiscountDetail> discountDetailBuilder = advOrderDiscountDetailDao.queryBuilder();

		advOrderBuilder.where(AdvOderDetailsDao.Properties.AdvOrderAutoID.eq(advOrderMaster.getId()));
		advOrderSubItemBuilder.where(AdvOrderSubItemDetailsDao.Properties.AdvOrderAutoID.eq(advOrderMaster.getId()));
		receiptMasterBuilder.where(ReceiptMasterDao.Properties.AdvOrderAutoID.eq(advOrderMaster.getId()));
		pramentDetailBuilder.where(ReceiptPaymentDetailDao.Properties.AdvOrderAutoID.eq(advOrderMaster.getId()));
		discountDetailBuilder.where(AdvOrderDiscountDetailDao.Properties.AdvOrderAutoID.eq(advOrderMaster.getId()));
		tabOrderDetail.cartItemList = getAdvOrderItemDetail(advOrderBuilder.list(), true);
		tabOrderDetail.cartItemModifierList = getAdvOrderModifierDetails(advOrderSubItemBuilder.list());
		tabOrderDetail.paymentDetails = getAdvOrderPaymentDetail(pramentDetailBuilder.list());
		// Only the first discount row is used; with none, cartDiscountDetail keeps whatever value
		// it already had.
		if(discountDetailBuilder.list().size()>0) {
			tabOrderDetail.cartDiscountDetail = getAdvOrderCartDiscountDetail(discountDetailBuilder.list().get(0));
		}

		tabOrderDetail.cart = getAdvOrderCartDetail(advOrderMaster);
		tabOrderDetail.orderSourceMaster = getOrderSource(advOrderMaster.getOrderSourceTypeID());
		tabOrderDetail.customerAddress = getCustomerAddress(advOrderMaster.getCustomerAddressID());
		// The customer is reached through the order's address row, so this needs
		// getCustomerAddress to find that address.
		tabOrderDetail.customer = getCustomer(Long.valueOf(tabOrderDetail.customerAddress.getCustomerID().longValue()));
		tabOrderDetail.transDate = advOrderMaster.getTransDate();
		tabOrderDetail.isDeliveryType = advOrderMaster.getIsDeliveryType();
		// This is set after getAdvOrderCartDetail so the cart carries the master's PaidAmount.
		tabOrderDetail.cart.paidAmount = advOrderMaster.getPaidAmount();
		tabOrderDetail.deliveryDateTime = advOrderMaster.getDeliveryDateTime();
		// This is the highest paidCount among the payment rows, not the number of rows.
		tabOrderDetail.paidCount = getLastPaidCount(tabOrderDetail.paymentDetails);

		return advOrderMaster;
	}

	private int getLastPaidCount(List<Payment> paymentList) {
		// With no payment rows this returns Integer.MIN_VALUE, not 0.
		int count = Integer.MIN_VALUE;
		for (int i = 0; i < paymentList.size(); i++) {
			if (paymentList.get(i).paidCount > count) {
				count = paymentList.get(i).paidCount;
			}
		}
		return count;
	}

	@Override
	public CartDiscountDetail getAdvOrderCartDiscountDetail(AdvOrderDiscountDetail advOrderDiscountDetail) {
		CartDiscountDetail cartDiscountDetail = new CartDiscountDetail();
		cartDiscountDetail.setName(cartDiscountDetail.getName());
		cartDiscountDetail.setMobileNumber(advOrderDiscountDetail.getMobileNumber());
		cartDiscountDetail.setCardNumber(advOrderDiscountDetail.getCardNumber());
		cartDiscountDetail.setEmailId(advOrderDiscountDetail.getEmailId());
		cartDiscountDetail.setRemark(advOrderDiscountDetail.getRemark());
		cartDiscountDetail.setCreatedById(advOrderDiscountDetail.getCreatedById());
		cartDiscountDetail.setCreatedDateTime(advOrderDiscountDetail.getCreatedDateTime());
		return cartDiscountDetail;
	}

	@Override
	public List<PaymentSumAdapter.PaymentSumDetail> getPaymentSumDetail(Long advOrderAutoID) {
		DaoSession session = master.newSession();

		List<PaymentSumAdapter.PaymentSumDetail> paymentDetailList = new ArrayList<>();
		StringBuilder stringBuilder = new StringBuilder();
		// Returns one row per PAID_COUNT with AMOUNT summed over that payment round; for example,
		// rows of 30 and 20 under paid count 2 come back as a single row of 50. The other columns
		// are not aggregated, so SQLite takes them from one row of the group, and a null
		// CREATED_BY becomes -1 before the user lookup.
		stringBuilder.append("select PAYMENT_ID,sum(AMOUNT) as AMOUNT,RECEIVED_TIME_STAMP,ifnull(CREATED_BY,-1), PAID_COUNT from RECEIPT_PAYMENT_DETAIL where ADV_ORDER_AUTO_ID = ? group by PAID_COUNT");

		Cursor cursor = session.getDatabase().rawQuery(stringBuilder.toString(), new String[]{String.valueOf(advOrderAutoID)});
		PaymentSumAdapter.PaymentSumDetail paymentSumDetail;

		if (cursor.moveToFirst()) {
			do {

				cursor.getInt(0);
				double amount = cursor.getDouble(1);
				Long receivedTimeStamp = cursor.getLong(2);
				com.telnoria.mpos.dao.User user = getUser(cursor.getInt(3));
				int paidCount = cursor.getInt(4);
				String receivedBy;

				// A creator with no matching user is shown as a single space.
				if (user == null) {
					receivedBy = " ";
				} else {
					receivedBy = user.getName();
				}

				paymentSumDetail = new PaymentSumAdapter.PaymentSumDetail(0);
				paymentSumDetail.setPaidCount(paidCount);
				paymentSumDetail.setPaidAmt(amount);
				paymentSumDetail.setReceivedBy(receivedBy);
				paymentSumDetail.setPaymentDate(receivedTimeStamp);
				paymentDetailList.add(paymentSumDetail);

			} while (cursor.moveToNext());

		}
		cursor.close();
		session.clear();

		return paymentDetailList;
	}


	@Override
	public List<CustomerAddress> getCutomerAddressList(Customer customer) {
		DaoSession session = master.newSession();
		CustomerAddressDao customerAddressDao = session.getCustomerAddressDao();
		QueryBuilder<CustomerAddress> addressBuilder = customerAddressDao.queryBuilder().where(CustomerAddressDao.Properties.CustomerID.eq(customer.getId()));
		List<CustomerAddress> addressResultList = addressBuilder.list();
		session.clear();

		return addressResultList;
	}


	private List<AdvOrderMaster> getAdvOrderMaster(Cursor cursor) {
		List<AdvOrderMaster> advOrderMasterList = new ArrayList<>();
		// On an empty cursor moveToFirst leaves it after the last row, so the loop is skipped and
		// an empty list is returned.
		cursor.moveToFirst();

		while (!cursor.isAfterLast()) {
			Long id = cursor.isNull(0) ? null : cursor.getLong(0);

			Long customerAddressID = cursor.isNull(1) ? null : cursor.getLong(1);

			Integer advOrderNo = cursor.isNull(2) ? null : cursor.getInt(2);

			Integer section = cursor.isNull(3) ? null : cursor.getInt(3);

			Integer tableNo = cursor.isNull(4) ? null : cursor.getInt(4);

			// Dates are stored as epoch milliseconds.
			Date transDate = cursor.isNull(5) ? null : new Date(cursor.getLong(5));

			Date billDate = cursor.isNull(6) ? null : new Date(cursor.getLong(6));

			Date predictedDate = cursor.isNull(7) ? null : new Date(cursor.getLong(7));

			Integer noofGuest = cursor.isNull(8) ? null : cursor.getInt(8);

			Integer deliveryType = cursor.isNull(9) ? null : cursor.getInt(9);

			// Booleans are stored as integers, and any non-zero value reads as true.
			Boolean isShiftOrder = cursor.isNull(10) ? null : cursor.getShort(10) != 0;

			Date shiftTime = cursor.isNull(11) ? null : new Date(cursor.getLong(11));

			Long customerID = cursor.isNull(12) ? null : cursor.getLong(12);

			Integer creditPeriodId = cursor.isNull(13) ? null : cursor.getInt(13);

			Double creadtLimit = cursor.isNull(14) ? null : cursor.getDouble(14);

			Integer currencyTypeID = cursor.isNull(15) ? null : cursor.getInt(15);

			Integer orderSourceTypeID = cursor.isNull(16) ? null : cursor.getInt(16);

			Double totalTax = cursor.isNull(17) ? null : cursor.getDouble(17);

			Double totalDiscount = cursor.isNull(18) ? null : cursor.getDouble(18);

			Integer ledgerID = cursor.isNull(19) ? null : cursor.getInt(19);

			Double totalBillDiscount = cursor.isNull(20) ? null : cursor.getDouble(20);
			Double totalBillSubTotal = cursor.isNull(21) ? null : cursor.getDouble(21);
			Double totalBillAmount = cursor.isNull(22) ? null : cursor.getDouble(22);

			String advOrderSettlementNo = cursor.isNull(23) ? null : cursor.getString(23);

			String advOrderAutoCode = cursor.isNull(24) ? null : cursor.getString(24);

			Double tenderAmount = cursor.isNull(25) ? null : cursor.getDouble(25);

			Double paidAmount = cursor.isNull(26) ? null : cursor.getDouble(26);

			Double advOrderDue = cursor.isNull(27) ? null : cursor.getDouble(27);

			Double deliveryCharge = cursor.isNull(28) ? null : cursor.getDouble(28);

			String reference = cursor.isNull(29) ? null : cursor.getString(29);

			Integer enteredBy = cursor.isNull(30) ? null : cursor.getInt(30);

			Integer success = cursor.isNull(31) ? null : cursor.getInt(31);

			Date deliveryDateTime = cursor.isNull(32) ? null : new Date(cursor.getLong(32));

			Date getTransDateTime = cursor.isNull(33) ? null : new Date(cursor.getLong(33));

			Integer editAllowed = cursor.isNull(34) ? null : cursor.getInt(34);

			Integer deliveryTypeActual = cursor.isNull(35) ? null : cursor.getInt(35);

			Integer deliveryTypeHD = cursor.isNull(36) ? null : cursor.getInt(36);

			Integer is_online = cursor.isNull(37) ? null : cursor.getInt(37);

			Integer is_printed = cursor.isNull(38) ? null : cursor.getInt(38);

			Boolean is_orderDelivered = cursor.isNull(39) ? null : cursor.getShort(39) != 0;

			Boolean is_active = cursor.isNull(40) ? null : cursor.getShort(40) != 0;

			Boolean is_ak_order = cursor.isNull(41) ? null : cursor.getShort(41) != 0;

			Boolean is_autodial = cursor.isNull(42) ? null : cursor.getShort(42) != 0;

			Integer session_id = cursor.isNull(43) ? null : cursor.getInt(43);

			Integer trans_typeid = cursor.isNull(44) ? null : cursor.getInt(44);

			Integer doctor_id = cursor.isNull(45) ? null : cursor.getInt(45);

			Double discount_rate = cursor.isNull(46) ? null : cursor.getDouble(46);

			Double discount_amount = cursor.isNull(47) ? null : cursor.getDouble(47);

			Boolean is_settled = cursor.isNull(48) ? null : cursor.getShort(48) != 0;


			// The argument order must follow the column indexes read above, 0 to 48, so the query
			// feeding this cursor has to select the order-master columns in this same order.
			AdvOrderMaster item = new AdvOrderMaster(id, customerAddressID, advOrderNo, section, tableNo, transDate,
					billDate, predictedDate, noofGuest, deliveryType, isShiftOrder, shiftTime,
					customerID, creditPeriodId, creadtLimit, currencyTypeID, orderSourceTypeID,
					totalTax, totalDiscount, ledgerID, totalBillDiscount, totalBillSubTotal,
					totalBillAmount, advOrderSettlementNo, advOrderAutoCode, tenderAmount,
					paidAmount, advOrderDue, deliveryCharge, reference, enteredBy, success,
					deliveryDateTime, getTransDateTime, editAllowed, deliveryTypeActual,
					deliveryTypeHD, is_online, is_printed, is_orderDelivered, is_active, is_ak_order,
					is_autodial, session_id,
					trans_typeid, doctor_id, discount_rate, discount_amount, is_settled);

			advOrderMasterList.add(item);
			cursor.moveToNext();
		}

		// Names are filled in only after every row has been read; a missing address or customer
		// gives empty strings rather than null.
		for (AdvOrderMaster orderMaster : advOrderMasterList) {
			CustomerAddress customerAddress = getCustomerAddress(orderMaster.getCustomerAddressID());

			if (customerAddress == null) {
				orderMaster.customerName = "";
				orderMaster.telNo = "";
			} else {
				Customer customer = getCustomer(Long.valueOf(customerAddress.getCustomerID().longValue()));
				orderMaster.customerName = customer == null ? "" : customer.getCustomerName();
				orderMaster.telNo = customer == null ? "" : customer.getTeleLine1();
			}
		}

		return advOrderMasterList;

	}


	/**
	 * This fills customerName and telNo in place with the same rule as getAdvOrderMaster and
	 * returns the same list.
	 */
	private List<AdvOrderMaster> getAdvOrderWithCustomerDetail(List<AdvOrderMaster> advOrderMasterList) {
		for (AdvOrderMaster orderMaster : advOrderMasterList) {
			CustomerAddress customerAddress = getCustomerAddress(orderMaster.getCustomerAddressID());

			if (customerAddress == null) {
				orderMaster.customerName = "";
				orderMaster.telNo = "";
			} else {
				Customer customer = getCustomer(Long.valueOf(customerAddress.getCustomerID().longValue()));
				orderMaster.customerName = customer == null ? "" : customer.getCustomerName();
				orderMaster.telNo = customer == null ? "" : customer.getTeleLine1();
			}
		}

		return advOrderMasterList;

	}

	@Override
	public String getCustomer(String searchText) {
		DaoSession session = master.newSession();
		QueryBuilder<Customer> customerBuilder = session.getCustomerDao().queryBuilder().where(CustomerDao.Properties.TeleLine1.eq(searchText));

		customerBuilder.build();

		List<Customer> customerResultList = customerBuilder.list(); // load entities into a list
		if (customerResultList.isEmpty())
			return "";

		StringBuilder customerId = new StringBuilder();
		for (int i = 0, size = customerResultList.size(); i < size; i++) {
			if (size == i + 1) {
				customerId.append(customerResultList.get(i).getId());
			} else {
				customerId.append(customerResultList.get(i).getId());
				customerId.append(" ,");
			}
		}

		// The ids are written into the SQL text, so the query takes no bind arguments; for
		// example, ids 4 and 9 give "(4 ,9)".
		String custmerIdIN = "(" + customerId.toString() + ")";

		String query = String.format(Locale.US, "SELECT * FROM CUSTOMER_ADDRESS where CUSTOMER_ID IN %s ", custmerIdIN);
		Cursor cursor = session.getDatabase().rawQuery(query, new String[]{});

		// The rows are read by position, so SELECT * must return the address columns in
		// constructor order.
		List<CustomerAddress> resultList = getCustomerAddressList(cursor);

		cursor.close();
		session.clear();

		if (resultList.isEmpty())
			return "";

		StringBuilder addressId = new StringBuilder();
		for (int i = 0, size = resultList.size(); i < size; i++) {
			if (size == i + 1) {
				addressId.append(resultList.get(i).getId());
			} else {
				addressId.append(resultList.get(i).getId());
				addressId.append(" ,");
			}
		}

		return addressId.toString();
	}


	/*
	* settlement transactions have transaction type 6
	* */
	@Override
	public List<SalesMaster> getSettledAdvOrderDetail(long settlementDate) {
		DaoSession session = master.newSession();
		// This is an exact match, so settlementDate must equal the stored BillDate value.
		QueryBuilder<SalesMaster> advOrderMasterBuilder = session.getSalesMasterDao().queryBuilder().where(SalesMasterDao.Properties.BillDate.eq(settlementDate),
				SalesMasterDao.Properties.TranTypeId.eq(6));
		List<SalesMaster> settledlist = advOrderMasterBuilder.list();
		session.clear();
		return settledlist;
	}


	/*
	* settlement transactions have transaction type 6
	* */
	@Override
	public List<SalesMaster> getSettledAdvOrderDetail(long from, long to) {
		DaoSession session = master.newSession();
		// between includes both from and to.
		QueryBuilder<SalesMaster> advOrderMasterBuilder = session.getSalesMasterDao().queryBuilder().where(SalesMasterDao.Properties.BillDate.between(from, to),
				SalesMasterDao.Properties.TranTypeId.eq(6));
		List<SalesMaster> settledlist = advOrderMasterBuilder.list();
		session.clear();
		return settledlist;
	}

	private List<CustomerAddress> getCustomerAddressList(Cursor cursor) {
		List<CustomerAddress> customerAddressList = new ArrayList<>();
		cursor.moveToFirst();

		while (!cursor.isAfterLast()) {
			CustomerAddress item;
			// Positions 0 to 19 must follow the CUSTOMER_ADDRESS column order, because the cursor
			// comes from SELECT *.
			item = new CustomerAddress(
					cursor.isNull(0) ? null : cursor.getLong(0),
					cursor.isNull(1) ? null : cursor.getInt(1),
					cursor.isNull(2) ? null : cursor.getInt(2),
					cursor.isNull(3) ? null : cursor.getInt(3),
					cursor.isNull(4) ? null : cursor.getString(4),
					cursor.isNull(5) ? null : cursor.getString(5),
					cursor.isNull(6) ? null : cursor.getString(6),
					cursor.isNull(7) ? null : cursor.getString(7),
					cursor.isNull(8) ? null : cursor.getString(8),
					cursor.isNull(9) ? null : cursor.getString(9),
					cursor.isNull(10) ? null : cursor.getString(10),
					cursor.isNull(11) ? null : cursor.getString(11),
					cursor.isNull(12) ? null : cursor.getInt(12),
					cursor.isNull(13) ? null : cursor.getShort(13) != 0,
					cursor.isNull(14) ? null : cursor.getString(14),
					cursor.isNull(15) ? null : cursor.getShort(15) != 0,
					cursor.isNull(16) ? null : cursor.getInt(16),
					cursor.isNull(17) ? null : new Date(cursor.getLong(17)),
					cursor.isNull(18) ? null : cursor.getInt(18),
					cursor.isNull(19) ? null : new Date(cursor.getLong(19))
			);
			customerAddressList.add(item);
			cursor.moveToNext();
		}

		return customerAddressList;

	}

	/*
	* Stock Receive
	*/
	@Override
	public List<SupplierMaster> getSupplierMaster() {
		DaoSession session = master.newSession();
		List<SupplierMaster> supplierMasters = session.getSupplierMasterDao().loadAll();
		session.clear();
		return supplierMasters;
	}

	@Override
	public SupplierMaster getSupplierMaster(int supplierId) {
		DaoSession session = master.newSession();
		List<SupplierMaster> supplierMasterList = session.getSupplierMasterDao().queryBuilder().where(SupplierMasterDao.Properties.Id.eq(supplierId)).list();
		// This local shadows the DaoMaster field for the rest of the method. It stays null when no
		// supplier has that id.
		SupplierMaster master = null;
		if (supplierMasterList.size() > 0) {
			master = supplierMasterList.get(0);
		}
		session.clear();
		return master;
	}

	@Override
	public Long storeInventoryMaster(GRNMaster grnMaster) {
		DaoSession session = master.newSession();
		// Returns the new row id.
		Long id = session.getGRNMasterDao().insert(grnMaster);
		session.clear();
		return id;
	}

	@Override
	public GRNMaster getGRNMaster(long invNo) {
		DaoSession session = master.newSession();
		// Only the first GRN with this number is used.
		List<GRNMaster> grnMasterList = session.getGRNMasterDao().queryBuilder().where(GRNMasterDao.Properties.GrnNo.eq(invNo)).list();
		// The session is cleared before the supplier and user lookups, which open their own
		// sessions.
		session.clear();
		if (grnMasterList.isEmpty())
			return null;
		GRNMaster grnMaster = grnMasterList.get(0);
		// ReceivedBy is used as the supplier id here.
		SupplierMaster supplierMaster = getSupplierMaster(grnMaster.getReceivedBy().intValue());
		String staffName = getUserDetail(grnMaster.getEnteredBy());
		staffName = staffName == null ? "" : staffName;
		grnMaster.setSupplierEName(supplierMaster.getSupplierEName());
		grnMaster.setSupplierAName(supplierMaster.getSupplierAName());
		grnMaster.setStaffName(staffName);
		return grnMaster;
	}

	@Override
	public Boolean storeInventoryDetail(List<Inventory> list, Long invId) {
		DaoSession session = master.newSession();
		boolean isSuccess;
		try {
			List<GRNDetail> gstItemList = new ArrayList<>();
			for (Inventory rawItem : list) {
				// Every item must be a GRNDetail; any other Inventory throws ClassCastException,
				// which is caught and reported as false.
				GRNDetail item = (GRNDetail) rawItem;
				// The invoice id is written into the caller's objects even if the insert later
				// fails.
				item.setInvId(invId);
				gstItemList.add(item);
			}
			// insertInTx inserts all rows in one transaction, so a failure leaves none of them
			// stored.
			session.getGRNDetailDao().insertInTx(gstItemList);
			isSuccess = true;
		} catch (Exception e) {
			isSuccess = false;
			e.printStackTrace();
		}
		session.clear();
		return isSuccess;
	}

	@Override
	public List<GRNMaster> getInventoryMaster(long dateFrom, long dateTo) {
		List<GRNMaster> grnMasterList = new ArrayList<>();
		DaoSession session = master.newSession();

		// between includes both dateFrom and dateTo.
		QueryBuilder<GRNMaster> grnMasterQueryBuilder = session.getGRNMasterDao().queryBuilder().where(GRNMasterDao.Properties.GrnDate.between(dateFrom, dateTo));
		grnMasterList.addAll(grnMasterQueryBuilder.list());
		// Each GRN gets its supplier names through ReceivedBy and its staff name through
		// EnteredBy, with "" when no user name is found.
		for (GRNMaster grnMaster : grnMasterList) {
			SupplierMaster supplierMaster = getSupplierMaster(grnMaster.getReceivedBy().intValue());
			String staffName = getUserDetail(grnMaster.getEnteredBy());
			staffName = staffName == null ? "" : staffName;
			grnMaster.setSupplierEName(supplierMaster.getSupplierEName());
			grnMaster.setSupplierAName(supplierMaster.getSupplierAName());
			grnMaster.setStaffName(staffName);
		}
		session.clear();
		return grnMasterList;
	}
}
