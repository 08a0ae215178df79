/*
 * Declares the cart contract used across the point-of-sale app. It covers adding, editing and
 * removing cart items and their modifiers, and emptying, destroying, loading and readying a cart.
 * It also declares many reads and writes for sales bills and refunds, tables and zones, advance
 * orders and receipts, cash denominations, users, menu groups, customers and goods-received
 * inventory. Only signatures live here, so behavior on null, empty or unknown ids comes from the
 * implementing class. Items are reached either as CartItem objects or by string UUIDs and guids,
 * and modifiers and combo items are looked up by an item's guid.
 */
package com.telnoria.mpos.interfaces;

import com.telnoria.mpos.dao.Cart;
import com.telnoria.mpos.dao.CartItem;
import com.telnoria.mpos.dao.CartItemModifier;
import com.telnoria.mpos.dao.CourseMaster;
import com.telnoria.mpos.dao.MenuItem;

import java.util.List;
import com.telnoria.mpos.misc.CustomHashMap;
import com.telnoria.mpos.misc.TabOrder;
import com.telnoria.mpos.misc.TabOrderDetail;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Pair;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.telnoria.mpos.adapter.PaymentSumAdapter;
import com.telnoria.mpos.dao.AdvOderDetails;
import com.telnoria.mpos.dao.AdvOderDetailsDao;
import com.telnoria.mpos.dao.AdvOrderDiscountDetail;
import com.telnoria.mpos.dao.AdvOrderDiscountDetailDao;
import com.telnoria.mpos.dao.AdvOrderMaster;
import com.telnoria.mpos.dao.AdvOrderMasterDao;
import com.telnoria.mpos.dao.AdvOrderStageDetails;
import com.telnoria.mpos.dao.AdvOrderStageDetailsDao;
import com.telnoria.mpos.dao.AdvOrderSubItemDetails;
import com.telnoria.mpos.dao.AdvOrderSubItemDetailsDao;
import com.telnoria.mpos.dao.AllTable;
import com.telnoria.mpos.dao.AllTableDao;
import com.telnoria.mpos.dao.BillNo;
import com.telnoria.mpos.dao.BillNoDao;
import com.telnoria.mpos.dao.CartDao;
import com.telnoria.mpos.dao.CartDiscountDetail;
import com.telnoria.mpos.dao.CartDiscountDetailDao;
import com.telnoria.mpos.dao.CartItemDao;
import com.telnoria.mpos.dao.CartItemModifierDao;
import com.telnoria.mpos.dao.ComboItem;
import com.telnoria.mpos.dao.ComboItemDao;
import com.telnoria.mpos.dao.Concept;
import com.telnoria.mpos.dao.ConceptDao;
import com.telnoria.mpos.dao.CustomComboItem;
import com.telnoria.mpos.dao.CustomComboItemDao;
import com.telnoria.mpos.dao.CustomComboMaster;
import com.telnoria.mpos.dao.CustomComboMasterDao;
import com.telnoria.mpos.dao.CustomMenuDetailsDao;
import com.telnoria.mpos.dao.CustomMenuSummary;
import com.telnoria.mpos.dao.CustomMenuSummaryDao;
import com.telnoria.mpos.dao.Customer;
import com.telnoria.mpos.dao.CustomerAddress;
import com.telnoria.mpos.dao.CustomerAddressDao;
import com.telnoria.mpos.dao.CustomerDao;
import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.dao.DaoSession;
import com.telnoria.mpos.dao.DenominationDetails;
import com.telnoria.mpos.dao.DenominationEntryDetails;
import com.telnoria.mpos.dao.DenominationEntryDetailsDao;
import com.telnoria.mpos.dao.DenominationEntrySum;
import com.telnoria.mpos.dao.DenominationEntrySumDao;
import com.telnoria.mpos.dao.DenominationMaster;
import com.telnoria.mpos.dao.DenominationMasterDao;
import com.telnoria.mpos.dao.DesignationPrivilegeMaster;
import com.telnoria.mpos.dao.DesignationPrivilegeMasterDao;
import com.telnoria.mpos.dao.GRNDetail;
import com.telnoria.mpos.dao.GRNDetailDao;
import com.telnoria.mpos.dao.GRNMaster;
import com.telnoria.mpos.dao.GRNMasterDao;
import com.telnoria.mpos.dao.Group1;
import com.telnoria.mpos.dao.Group1Dao;
import com.telnoria.mpos.dao.Group2;
import com.telnoria.mpos.dao.Group2Dao;
import com.telnoria.mpos.dao.GroupSubitemLink;
import com.telnoria.mpos.dao.GroupSubitemLinkDao;
import com.telnoria.mpos.dao.InvMenuReport;
import com.telnoria.mpos.dao.InventorySumReport;
import com.telnoria.mpos.dao.InventorySumReportDao;
import com.telnoria.mpos.dao.ItemComboLink;
import com.telnoria.mpos.dao.ItemComboLinkDao;
import com.telnoria.mpos.dao.ItemPrinterLink;
import com.telnoria.mpos.dao.ItemPrinterLinkDao;
import com.telnoria.mpos.dao.ItemPunchLog;
import com.telnoria.mpos.dao.ItemPunchLogDao;
import com.telnoria.mpos.dao.MenuItemDao;
import com.telnoria.mpos.dao.ModuleMaster;
import com.telnoria.mpos.dao.ModuleMasterDao;
import com.telnoria.mpos.dao.OrderDetail;
import com.telnoria.mpos.dao.OrderSourceMaster;
import com.telnoria.mpos.dao.OrderSourceMasterDao;
import com.telnoria.mpos.dao.Payment;
import com.telnoria.mpos.dao.PaymentDao;
import com.telnoria.mpos.dao.PrinterMaster;
import com.telnoria.mpos.dao.PrinterMasterDao;
import com.telnoria.mpos.dao.PushNotification;
import com.telnoria.mpos.dao.PushNotificationDao;
import com.telnoria.mpos.dao.ReasonMaster;
import com.telnoria.mpos.dao.ReasonMasterDao;
import com.telnoria.mpos.dao.ReceiptMaster;
import com.telnoria.mpos.dao.ReceiptMasterDao;
import com.telnoria.mpos.dao.ReceiptPaymentDetail;
import com.telnoria.mpos.dao.ReceiptPaymentDetailDao;
import com.telnoria.mpos.dao.ReserveDetails;
import com.telnoria.mpos.dao.ReserveDetailsDao;
import com.telnoria.mpos.dao.RoundUpDetail;
import com.telnoria.mpos.dao.SalesCancelledDetails;
import com.telnoria.mpos.dao.SalesCancelledDetailsDao;
import com.telnoria.mpos.dao.SalesCourseDetails;
import com.telnoria.mpos.dao.SalesCourseDetailsDao;
import com.telnoria.mpos.dao.SalesDetails;
import com.telnoria.mpos.dao.SalesDetailsDao;
import com.telnoria.mpos.dao.SalesDiscountDetail;
import com.telnoria.mpos.dao.SalesDiscountDetailDao;
import com.telnoria.mpos.dao.SalesMaster;
import com.telnoria.mpos.dao.SalesMasterDao;
import com.telnoria.mpos.dao.SalesPaymentDetails;
import com.telnoria.mpos.dao.SalesPaymentDetailsDao;
import com.telnoria.mpos.dao.SalesStageDetails;
import com.telnoria.mpos.dao.SalesStageDetailsDao;
import com.telnoria.mpos.dao.SalesSubItemDetails;
import com.telnoria.mpos.dao.SalesSubItemDetailsDao;
import com.telnoria.mpos.dao.SubHeader;
import com.telnoria.mpos.dao.SubHeaderDao;
import com.telnoria.mpos.dao.SubItem;
import com.telnoria.mpos.dao.SubItemDao;
import com.telnoria.mpos.dao.SupplierMaster;
import com.telnoria.mpos.dao.SupplierMasterDao;
import com.telnoria.mpos.dao.TableCourseDetails;
import com.telnoria.mpos.dao.TableCourseDetailsDao;
import com.telnoria.mpos.dao.TableDiscountDetail;
import com.telnoria.mpos.dao.TableDiscountDetailDao;
import com.telnoria.mpos.dao.TableImgDetail;
import com.telnoria.mpos.dao.TableImgDetailDao;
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
import com.telnoria.mpos.dao.TranTypeGroup1Link;
import com.telnoria.mpos.dao.TranTypeGroup1LinkDao;
import com.telnoria.mpos.dao.TranTypeMaster;
import com.telnoria.mpos.dao.TranTypeMasterDao;
import com.telnoria.mpos.dao.UserDao;
import com.telnoria.mpos.dao.VoidItems;
import com.telnoria.mpos.dao.ZoneMaster;
import com.telnoria.mpos.dao.ZoneMasterDao;
import com.telnoria.mpos.di.component.AppComponent;
import com.telnoria.mpos.interfaces.CartType;
import com.telnoria.mpos.interfaces.Inventory;
import com.telnoria.mpos.interfaces.MposCart;
import com.telnoria.mpos.interfaces.PosMasterItemType;
import com.telnoria.mpos.interfaces.SalesReportFunc;
import com.telnoria.mpos.interfaces.SpinnerType;
import com.telnoria.mpos.network.AppRegistrationDetail;
import com.telnoria.mpos.view.activity.SalesReports;
import com.telnoria.mpos.view.fragment.ItemSalesDetailFragment;
import com.telnoria.mpos.view.fragment.POSDiscountDialog;
import de.greenrobot.dao.query.Join;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import javax.inject.Inject;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Interface to manage cart
 */

public interface MposCart {

    /**
     * Function to initialize the cart internally
     * Create or set the cart
     */
    public boolean initialize(Cart cart);

    /**
     *  Function to add an item to the cart
     */
    public CartItem addItem(MenuItem menuItem, String description, CourseMaster course, double qty);

    /**
     * Function to add items to the cart
     * @param cartItem
     * @param modifiers
     * @return
     */
    public String addItem(CartItem cartItem, List<CartItemModifier> modifiers);

    /**
     *  Function to remove an item from the cart
     */
    public String removeItem();

    /**
     * Function to edit an item
     * @return
     */
    public String editItem();

    /**
     * Function to edit a modifier
     */
    public boolean editModifier(String compo);

    /**
     * Function to remove a modifier
     */
    public boolean removeModifier(String compo);

    /**
     * Function to empty cart without destroying it
     */
    public boolean emptyCart();

    /**
     * Function to destroy cart
     */
    public boolean destroyCart();

    /**
     * Function to load cart for given cart id
     * @param cartId
     * @return
     */
    public Cart loadCart(long cartId);

    /**
     * Function to ready cart
     * @return
     */
    public String readyCart();


    // Members MposCartImpl implements with @Override
    SalesMaster getBillDetail(Date billDate, Integer billNo, TabOrderDetail orderDetail);
    /**
     * Takes the refund reason id and the creating user's id along with the order, and returns only
     * a boolean, with no detail of what was written.
     */
    boolean refundBill(int reasonId, TabOrderDetail orderDetail, int createdBy);
    /**
     * Receives the bill itself, with the reason, user and transaction type ids passed as plain
     * ints.
     */
    void setCancelReasonToDB(SalesMaster salesMaster, int reasonID, int createdBy, int tranTypeID);
    /**
     * The reservation date arrives as a String, so its format is whatever the implementation
     * parses; insertion returns nothing, while the update form picks its row by reserveId and
     * returns a boolean.
     */
    void insertReserveDetail(String mobile, String name, int pax, String reserveDate);
    boolean updateReserveDetails(int reserveId, String mobile, String name, int pax, String reserveDate);
    /**
     * Items and their modifier rows are fetched by separate calls on a sales id, so rebuilding a
     * bill needs both calls.
     */
    List<CartItem> getSalesItemDetails(Long id);
    List<CartItemModifier> getSalesSubItemList(Long salesId);
    /**
     * Returns a String for a user id, not a User object.
     */
    String getUserDetail(int userID);
    /**
     * Takes the menu item, its guid and its course, together with a map from each ComboItem to the
     * CartItems picked for it.
     */
    void addComboItemToCard(CustomHashMap<ComboItem, ArrayList<CartItem>> map, MenuItem item, String itemGuid, CourseMaster course);
    /**
     * Quantity and amount are passed as raw Strings, so turning them into numbers is left to the
     * implementation.
     */
    boolean addOpenItem(MenuItem item, String itemGuid, String qty, String amount, String remarks,CourseMaster course);
    ArrayList<ReasonMaster> getReasonList();
    boolean isOrderModified();
    /**
     * The setter accepts any List, but the getter is declared to return an ArrayList, so the
     * implementation must hand back an ArrayList whatever was passed in.
     */
    void setPaymentList(List<Payment> paymentList);
    ArrayList<Payment> getPaymentList();
    List<CustomComboMaster> getCustomComboHeader();
    List<CustomComboItem> getCustomComboItems(int comboSectionId);
    /**
     * These three work on string UUIDs rather than CartItem objects; existItemByUUID tests whether
     * an item with that UUID is present.
     */
    void deleteItemByUUID(String itemUUID);
    boolean existItemByUUID(String itemUUID);
    void deleteModifierByUUID(String itemUUID);
    boolean isLastItem();
    /**
     * Holds three combo lookups: links by item code, combo details by item code, and combo items
     * by group2 id.
     */
    ArrayList<ItemComboLink> getComboItems(int itemCode);
    ArrayList<ComboItem> getComboDetail(int itemCode);
    ArrayList<ComboItem> getComboItemDetail(int group2ID);
    List<SalesReportFunc> getSalesItem(SalesReports.SALESREPORTFUNCTYPE salesreportfunctype);
    boolean updateItem(String orderItemUUID, String remainingRemark);
    void updateCartItem(CartItem cartItem);
    /**
     * Passes two boolean flags and two int indexes along with the item, and the boolean return is
     * the only result.
     */
    boolean deleteItem(CartItem item, boolean isSKOT, int reasonIndex, int voidIndex, boolean fromCart);
    void addCustomCombo(CartItem parentItem, List<CartItem> stepItems, List<CartItemModifier> modifiers);
    /**
     * restoreCart is overloaded: the int table auto id and TabOrder forms return a boolean, while
     * the TableSum form further down returns the Cart itself; the split and sub variants also take
     * the int table auto id.
     */
    boolean restoreCart(int selectedTableAutoId);
    boolean restoreSplitCart(int selectedTableAutoId);
    boolean restoreSubCart(int selectedTableAutoId);
    boolean restoreCart(TabOrder order);
    boolean isEmpty();
    List<CartItem> getItems();
    List<CartItem> getComboItemsForDisplay(int masterItemCode);
    List<CartItem> getItemsForTransfer();
    /**
     * Holds two guid-keyed modifier lookups under different names, plus a getModifiers overload
     * that takes no item at all.
     */
    List<CartItemModifier> getModifiers(String itemGuid);
    List<CartItemModifier> getModifierList(String itemGuid);
    List<CartItem> getComboItems(String itemGuid);
    List<CartItemModifier> getModifiers();
    /**
     * These getters all return List<CartItem>, so only the name tells cart, list, update, pending,
     * stored and void items apart.
     */
    List<CartItem> getCartItems();
    List<CartItem> getCartItemList();
    List<CartItem> getUpdateCartItems();
    /**
     * Bulk updates for items and for modifiers; neither returns a result.
     */
    void updateCartItems(List<CartItem> voidCartItems);
    void updateCartModifiers(List<CartItemModifier> cartItemModifiers);
    List<CartItem> getPendingCartItems();
    /**
     * Counts items for an alarm id, one form for cart items and one for table items.
     */
    int getAlarmRunningItemCount(int alarmId);
    int getAlarmRunningTblItemCount(int alarmId);
    List<CartItem> getStoredCartItems();
    List<CartItem> getVoidItems();
    /**
     * updateVoidItems returns a boolean, and getStoredTableItems turns a list of CartItems into
     * TableItemDetails rows.
     */
    boolean updateVoidItems(List<CartItem> voidItems);
    List<TableItemDetails> getStoredTableItems(List<CartItem> voidItems);
    /**
     * Push notifications are added one at a time, cleared all together and read back per user id.
     */
    void addPushNotificationsDetatil(PushNotification pushNotification);
    void clearPushNotificationsDetail();
    List<PushNotification> getPushnotificationMessages(int userId);
    List<DenominationDetails> getDenominationDetail();
    boolean isCartIntialized();
    /**
     * Takes user, user type and session ids as primitive ints, while totalAmount and cashInDrawer
     * are boxed Doubles.
     */
    boolean storeDenominationDetail(List<DenominationEntryDetails> detailsList, int userID, int userType, int sessionId, Double totalAmount, Double cashInDrawer);
    List<DenominationEntryDetails> getDenominationEntryDetail();
    /**
     * These lookups return the dao User, written fully qualified; the job classes inject a
     * different User type from the misc package.
     */
    com.telnoria.mpos.dao.User getUserCodeDetail(int userCode);
    com.telnoria.mpos.dao.User getAuthDetail(int authCode);
    List<PrinterMaster> getPrinters(int itemCode);
    com.telnoria.mpos.dao.User getUser(int userId);
    com.telnoria.mpos.dao.User getUser(int searchId, String value);
    List<com.telnoria.mpos.dao.User> getStaffList();
    com.telnoria.mpos.dao.User getShiftReportPrintedBy(Date date, int shift);
    /**
     * Checks a designation id against a module control name given as a String.
     */
    boolean isAuthUser(int designationId, String moduleControlName);
    /**
     * Returns a pair of Longs for a shift number.
     */
    Pair<Long, Long> getShiftTime(int shift);
    List<SalesMaster> getSalesDetailList();
    List<CustomMenuSummary> getCustomerMenuSummaryList();
    boolean deleteCustomerMenuSummary(CustomMenuSummary customMenuSummary);
    boolean addCustomerMenuSummary(CustomMenuSummary customMenuSummary, boolean isUpdate);
    /**
     * The group lookups take int ids; group2ListWithDescOrder differs from group2List only by its
     * stated ordering.
     */
    List<Group1> group1List(boolean isConceptApplicable, int conceptId);
    Group1 getGroup1(int grup1Id);
    List<Group1> getGroupList();
    List<Group2> getSubGroupList(int group1);
    List<Group2> getSubGroupList();
    Group2 getGroup2(int grup2Id);
    List<Group2> group2List(int group1id);
    List<Group2> group2ListWithDescOrder(int group1id);
    /**
     * getMenuItemList is overloaded, and the meaning of the ints changes with the form: (int, int)
     * takes concept and group ids, while (int, int, boolean) takes group1 and group2 ids.
     */
    List<MenuItem> getMenuItemList(int conceptId, int groupId);
    List<MenuItem> getMenuItemLists(int groupId, boolean isLive);
    List<MenuItem> getMenuItemList(int group1Id, boolean isLive);
    List<MenuItem> getMenuItemList(int group1Id, int group2Id, boolean isLive);
    List<MenuItem> getMenuItemList();
    List<MenuItem> getMenuItemListWithSorting(int conceptId, int groupId);
    List<Concept> getConceptList();
    /**
     * Builds an order detail from a table summary plus its item and sub-item rows, all passed in
     * by the caller.
     */
    TabOrderDetail getTableDetail(TableSum tableSum,List<TableItemDetails> tableItemDetailsList, List<TableSubItemDetails> tableSubItemDetailsList);
    Cart restoreCart(TableSum tableSum);
    /**
     * Turns an order date into a String.
     */
    String orderDuration(Date vchDt);
    TabOrderDetail getInvoiceDetail(Long kotID);
    boolean checkPendingHMDOrder();
    boolean checkPendingDineOrder();
    /**
     * Given a date alone, returns a list; given a date and a shift number, returns one row; detail
     * rows are then fetched by the sum's long id.
     */
    List<DenominationEntrySum> getDenominationEntrySum(Date billDate);
    DenominationEntrySum getDenominationEntrySum(Date billDate, int shiftNo);
    List<DenominationEntryDetails> getDenominationEntryDetail(long denominationEntrySumID);
    /**
     * Sets a table's status by its Long id, using an int status code.
     */
    void updateTableStatus(Long id, int status);
    /**
     * Table lists are filtered by ZoneMaster, and getAllEngageTable also has a form that takes no
     * zone.
     */
    List<AllTable> getAllTable(ZoneMaster master);
    List<AllTable> getAllTable(Long tableAutoID);
    AllTable getTable(Long id);
    void resetSplitTable(Long id);
    void resetTable(Long id);
    List<AllTable> getAvailable(ZoneMaster master);
    List<AllTable> getOccupiedTable(ZoneMaster master);
    List<AllTable> getSplitTable(ZoneMaster master);
    List<AllTable> getCheckPrintTable(ZoneMaster master);
    List<AllTable> getAllEngageTable(ZoneMaster master);
    List<AllTable> getAllEngageTable();
    List<TableImgDetail> getTableChairDetail();
    /**
     * These table writes take a dao User as well as the table.
     */
    void deleteTable(AllTable table, com.telnoria.mpos.dao.User user);
    void updateAllTable(AllTable table);
    void updateTable(AllTable table, com.telnoria.mpos.dao.User user);
    void insertTableDetail(AllTable table, com.telnoria.mpos.dao.User user);
    void deleteAllTable(com.telnoria.mpos.dao.User user, ZoneMaster master);
    /**
     * A batch form that takes three separate lists of tables: to add, to update and to adjust.
     */
    void insertTableDetail(List<AllTable> addTables, List<AllTable> updateTables, List<AllTable> adjustTables);
    int getMaxTablePosition(ZoneMaster master);
    List<ZoneMaster> getZoneMasterList();
    List<ZoneMaster> getZoneMasters();
    void updateZoneMaster(ZoneMaster master);
    /**
     * Returns the new zone's Long id.
     */
    Long insertZoneMaster(ZoneMaster zoneMaster);
    boolean isTableNameStored(String tableName);
    TableItemDetails getTableItemDetail(Long tableAutoID, Long salesDetailID);
    /**
     * Returns both lists in one android.util.Pair, Group2 rows first and CartType entries second.
     */
    android.util.Pair<List<Group2>, List<CartType>> getCartTypeWithSubGrp();
    List<OrderSourceMaster> getOrderSourceList();
    Customer getCustomer(Long id);
    /**
     * getAdvOrderMaster is overloaded: a Long id returns one row, and no argument returns a list.
     */
    AdvOrderMaster getAdvOrderMaster(Long id);
    List<AdvOrderMaster> getAdvOrderMaster();
    AdvOrderMaster updateAdvOrderMaster(AdvOrderMaster master);
    /**
     * The insert methods here return Long, the same type that the getters and delete methods take
     * as ids.
     */
    Long insertAdvOrderMaster(AdvOrderMaster advOrderMaster);
    Long insertAdvOderDetail(AdvOderDetails oderDetails);
    void updateAdvOderDetail(AdvOderDetails oderDetails);
    void deleteAdvOderDetail(Long advId);
    void insertAdvOderSubItemDetail(List<AdvOrderSubItemDetails> list);
    /**
     * insertReceiptMaster returns a Long, and receipts are read back by advance order id through
     * getReceiptMaster.
     */
    Long insertReceiptMaster(ReceiptMaster master);
    Long insertAdvOrderStageDetail(AdvOrderStageDetails details);
    void updateReceiptMaster(ReceiptMaster master);
    ReceiptMaster getReceiptMaster(Long advOrderId);
    void insertReceiptPaymentDetail(List<ReceiptPaymentDetail> list);
    List<ReceiptPaymentDetail> getReceiptPaymentDetail(Long id);
    void deleteAdvOrderDiscDetail(Long id);
    void insertAdvOrderDiscountDetail(AdvOrderDiscountDetail d);
    /**
     * Returns an int count for a Long id.
     */
    int getReceiptPaymentPaidCount(Long caId);
    List<CartItem> getAdvOrderItemDetails(Long advAutoId);
    List<CartItemModifier> getAdvOrderSubItemList(Long advAutoId);
    List<AdvOrderStageDetails> getAdvOrderStageDetail(Long advId);
    List<AdvOrderDiscountDetail> getAdvOrderDiscDetail(Long discountId);
    void insertTableDiscountDetail(List<TableDiscountDetail> list);
    /**
     * Takes a TabOrderDetail as well as the advance order id.
     */
    AdvOrderMaster getAdvOrderDetail(Long advOrderId, TabOrderDetail tabOrderDetail);
    CartDiscountDetail getAdvOrderCartDiscountDetail(AdvOrderDiscountDetail advOrderDiscountDetail);
    List<PaymentSumAdapter.PaymentSumDetail> getPaymentSumDetail(Long advOrderAutoID);
    List<CustomerAddress> getCutomerAddressList(Customer customer);
    /**
     * This getCustomer overload takes search text and returns a String, unlike getCustomer(Long),
     * which returns a Customer.
     */
    String getCustomer(String searchText);
    /**
     * Settlement dates are passed as long values: one form takes a single date and the other a
     * from-to range.
     */
    List<SalesMaster> getSettledAdvOrderDetail(long settlementDate);
    List<SalesMaster> getSettledAdvOrderDetail(long from, long to);
    List<SupplierMaster> getSupplierMaster();
    SupplierMaster getSupplierMaster(int supplierId);
    /**
     * storeInventoryMaster returns a Long, the same type storeInventoryDetail takes as invId; the
     * detail call returns a boxed Boolean.
     */
    Long storeInventoryMaster(GRNMaster grnMaster);
    GRNMaster getGRNMaster(long invNo);
    Boolean storeInventoryDetail(List<Inventory> list, Long invId);
    /**
     * Returns GRN masters between two long dates.
     */
    List<GRNMaster> getInventoryMaster(long dateFrom, long dateTo);
}
