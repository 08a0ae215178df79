package com.telnoria.mpos.misc;

import android.content.SharedPreferences;
import android.util.Log;
import com.telnoria.mpos.AppPref;
import com.telnoria.mpos.dao.AllTable;
import com.telnoria.mpos.dao.AllTableDao;
import com.telnoria.mpos.dao.BillNo;
import com.telnoria.mpos.dao.BillNoDao;
import com.telnoria.mpos.dao.Cart;
import com.telnoria.mpos.dao.CartDao;
import com.telnoria.mpos.dao.CartDiscountDetail;
import com.telnoria.mpos.dao.CartDiscountDetailDao;
import com.telnoria.mpos.dao.CartItem;
import com.telnoria.mpos.dao.CartItemDao;
import com.telnoria.mpos.dao.CartItemModifier;
import com.telnoria.mpos.dao.CartItemModifierDao;
import com.telnoria.mpos.dao.ComboItem;
import com.telnoria.mpos.dao.CourseMaster;
import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.dao.DaoSession;
import com.telnoria.mpos.dao.ItemComboLink;
import com.telnoria.mpos.dao.MenuItem;
import com.telnoria.mpos.dao.Payment;
import com.telnoria.mpos.dao.ReserveDetails;
import com.telnoria.mpos.dao.ReserveDetailsDao;
import com.telnoria.mpos.dao.TableCourseDetails;
import com.telnoria.mpos.dao.TableDiscountDetail;
import com.telnoria.mpos.dao.TableDiscountDetailDao;
import com.telnoria.mpos.dao.TableItemDetails;
import com.telnoria.mpos.dao.TableItemDetailsDao;
import com.telnoria.mpos.dao.TablePaymentDetails;
import com.telnoria.mpos.dao.TableStageDetails;
import com.telnoria.mpos.dao.TableSubItemDetails;
import com.telnoria.mpos.dao.TableSum;
import com.telnoria.mpos.dao.TableSumDao;
import com.telnoria.mpos.dao.VoidItems;
import com.telnoria.mpos.di.component.AppComponent;
import com.telnoria.mpos.interfaces.MposCart;
import com.telnoria.mpos.interfaces.TableStatusSelectionListener;
import com.telnoria.mpos.view.fragment.POSDiscountDialog;
import de.greenrobot.dao.query.QueryBuilder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import android.database.Cursor;
import android.os.AsyncTask;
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
import com.telnoria.mpos.dao.TableCourseDetailsDao;
import com.telnoria.mpos.dao.TableImgDetail;
import com.telnoria.mpos.dao.TableImgDetailDao;
import com.telnoria.mpos.dao.TablePaymentDetailsDao;
import com.telnoria.mpos.dao.TableStageDetailsDao;
import com.telnoria.mpos.dao.TableSubItemDetailsDao;
import com.telnoria.mpos.dao.TranTypeGroup1Link;
import com.telnoria.mpos.dao.TranTypeGroup1LinkDao;
import com.telnoria.mpos.dao.TranTypeMaster;
import com.telnoria.mpos.dao.TranTypeMasterDao;
import com.telnoria.mpos.dao.UserDao;
import com.telnoria.mpos.dao.ZoneMaster;
import com.telnoria.mpos.dao.ZoneMasterDao;
import com.telnoria.mpos.interfaces.CartType;
import com.telnoria.mpos.interfaces.Inventory;
import com.telnoria.mpos.interfaces.PosMasterItemType;
import com.telnoria.mpos.interfaces.SalesReportFunc;
import com.telnoria.mpos.interfaces.SpinnerType;
import com.telnoria.mpos.network.AppRegistrationDetail;
import com.telnoria.mpos.view.activity.SalesReports;
import com.telnoria.mpos.view.fragment.ItemSalesDetailFragment;
import de.greenrobot.dao.query.Join;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.WhereCondition;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * This is the java class to save data in local dao
 *
 * This class implements MposCart interface and implemented methods
 * <p>
 * All the Database queries described here
 * <p>
 * Builds SalesMaster objects from cursor rows whose columns come in a fixed order, 0 to 50,
 * matching the SalesMaster constructor. A query that feeds these methods must select its columns
 * in exactly that order, because values are read by position and not by name.
 * <p>
 * Every method opens a fresh DaoSession from the injected master, so no entity cache is shared
 * between calls. The cart field must be set before addComboItemToCard or addOpenItem run, because
 * both read its cart ID.
 * <p>
 * Cart storage backed by the injected DAO master. Each method opens its own session, and clearing
 * it detaches the entities that session cached.
 * <p>
 * Each method opens its own DaoSession from the injected DaoMaster and usually clears it before
 * returning, so the returned entities are not kept in that session's identity scope.
 * <p>
 * Each method opens its own DaoSession from the injected master and mostly calls clear() before
 * returning. Returned entities are therefore not held in any session's identity cache, and later
 * writes go through a new session by primary key.
 * <p>
 * MposCart backed by greenDAO. Every method opens a fresh session from the injected master.
 * Methods that read cart items or totals rely on `cart` having been set first.
 * <p>
 * Every method opens a fresh session from the injected DaoMaster and clears it before returning,
 * so entities are not cached from one call to the next.
 * <p>
 * <h1>MposCartImpl.java</h1>
 * <p>
 * This class implements the MposCart interface, which provides methods for the cart/table relational tables.<br>
 * @see  MposCart
 */
@SuppressWarnings({"WeakerAccess", "SpellCheckingInspection"})
public class MposCartImpl implements MposCart {

    private static final String TAG = "MposCartImpl";

    @Inject
    SharedPreferences preferences;

    /**
     * Each query method opens a fresh session from this injected master.
     * Must be injected before any method runs. Every transaction type lookup opens a fresh session
     * from it.
     * Field injection; this must be set before any method runs, or newSession() throws
     * NullPointerException.
     */
    @SuppressWarnings("CanBeFinal")
    @Inject
    DaoMaster master;

    /**
     * All cart items and modifiers built without an explicit cart ID take theirs from this field.
     * While it is null they get "".
     * Null means no cart is open. Most readers then return null rather than an empty list.
     */
    //current cart in cart screen
    public Cart cart;

    public Cart getCart() {
        return cart;
    }

    //current discount selected
    public POSDiscountDialog.DiscountType discountType = POSDiscountDialog.DiscountType.NO_DISCOUNT;

    //current return payment list
    public List<Payment> paymentList = null;

    //discount
    public CartDiscountDetail cartDiscountDetail;

    /**
     * Constructor for MposCartImpl, injects dependencies from the app component
     * @param component - app component instance
     */
    public MposCartImpl(AppComponent component) {
        component.inject(this);
    }

    /**
     * Get Retrofit instance for sending http request
     * @param baseUrl server address typed by the user ("host" or "host:port"); a non-empty one is
     *                kept as the ip_address setting, an empty one uses that setting
     * @return Retrofit instance
     */
    public Retrofit getRetrofit(String baseUrl) {
        Retrofit retrofit = null;
        if (!baseUrl.isEmpty()) preferences.edit().putString("ip_address", baseUrl).apply();
        try {
            OkHttpClient okClient = new OkHttpClient.Builder()
                    .connectTimeout(1, TimeUnit.MINUTES)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl("http://" + preferences.getString("ip_address", "") + "/mpos/api/")
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okClient)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }


        return retrofit;
    }

    @Override
    public boolean destroyCart() {
        try {
            if (cart != null && cart.getId() != null && cart.getId() != 0L) {

                DaoSession session = master.newSession();
                CartDao cartDao = session.getCartDao();
                CartItemDao cartItemDao = session.getCartItemDao();
                CartItemModifierDao cartItemModifierDao = session.getCartItemModifierDao();
                CartDiscountDetailDao cartDiscountDetailDao = session.getCartDiscountDetailDao();
                //deleting cart items
                cartItemDao.queryBuilder()
                        .where(CartItemDao.Properties.CartID.eq(cart.getCartID()))
                        .buildDelete()
                        .executeDeleteWithoutDetachingEntities();

                //deleting cart item modifiers
                cartItemModifierDao.queryBuilder()
                        .where(CartItemModifierDao.Properties.CartID.eq(cart.getCartID()))
                        .buildDelete()
                        .executeDeleteWithoutDetachingEntities();

                cartDiscountDetailDao.queryBuilder().where(CartDiscountDetailDao.Properties.CartId.eq(cart.getCartID()))
                        .buildDelete()
                        .executeDeleteWithoutDetachingEntities();


                //deleting cart
                cartDao.deleteByKey(cart.getId());

                if (!cart.NOS && 1 == cart.tranTypeID) {

                    Log.d(TAG, "TableSum: etIsCartOpen(false)");
                    //updating open status
                    TableSum tableSum = getTableSumDetail(Long.valueOf(cart.cartID));
                    if (tableSum != null) {
                        tableSum.setIsCartOpen(false);
                        updateTableSum(tableSum);
                    }

                }

                session.clear();


                //clearing other datas
                this.discountType = POSDiscountDialog.DiscountType.NO_DISCOUNT;
                this.cart = null;
                this.paymentList = null;
                this.cartDiscountDetail = null;
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public void deleteCart(Cart cart) {
        if (cart != null && cart.getId() != null && cart.getId() != 0L) {

            DaoSession session = master.newSession();
            CartDao cartDao = session.getCartDao();
            CartItemDao cartItemDao = session.getCartItemDao();
            CartItemModifierDao cartItemModifierDao = session.getCartItemModifierDao();
            CartDiscountDetailDao cartDiscountDetailDao = session.getCartDiscountDetailDao();
            //deleting cart items
            cartItemDao.queryBuilder()
                    .where(CartItemDao.Properties.CartID.eq(cart.getCartID()))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();

            //deleting cart item modifiers
            cartItemModifierDao.queryBuilder()
                    .where(CartItemModifierDao.Properties.CartID.eq(cart.getCartID()))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();

            cartDiscountDetailDao.queryBuilder().where(CartDiscountDetailDao.Properties.CartId.eq(cart.getCartID()))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();


            //deleting cart
            cartDao.deleteByKey(cart.getId());
            session.clear();

        }
    }

    public boolean updatCart(Cart cart) {

        DaoSession session = master.newSession();

        CartDao cartDao = session.getCartDao();

        cartDao.update(cart);

        session.clear();

        return true;
    }

    public boolean insertCart(Cart cart) {

        DaoSession session = master.newSession();

        CartDao cartDao = session.getCartDao();

        cartDao.insert(cart);

        session.clear();

        return true;
    }


    public void deleteCartItem(String cartID, String itemGuid) {

        DaoSession daoSession = master.newSession();

        CartItemDao cartItemDao = daoSession.getCartItemDao();

        List<CartItem> cartItems = cartItemDao.queryBuilder()
                .where(CartItemDao.Properties.CartID.eq(cartID)
                        , CartItemDao.Properties.ItemGuid.eq(itemGuid))
                .list();

        if (cartItems.isEmpty()) {
            daoSession.clear();
            return;
        }

        CartItem cartItem = cartItems.get(0);

        if (cartItem.getRecallStatus()) {
            cartItem.setRemovalStatus(true);
            updateCartItem(cartItem);
        } else {
            //deleting selected cart item
            cartItemDao.deleteInTx(cartItems);
        }
        daoSession.clear();

    }


    public void deleteReserveDetails(long id) {

        DaoSession daoSession = master.newSession();

        ReserveDetailsDao reserveDetailsDao = daoSession.getReserveDetailsDao();

        List<ReserveDetails> list = reserveDetailsDao.queryBuilder()
                .where(ReserveDetailsDao.Properties.Id.eq(id))
                .list();

        //deleting selected reserve details
        reserveDetailsDao.deleteInTx(list);
        daoSession.clear();

    }


    public void deleteModifier(String cartId, String itemGuid) {

        DaoSession daoSession = master.newSession();

        CartItemModifierDao cartItemModifierDao = daoSession.getCartItemModifierDao();

        List<CartItemModifier> cartItemModifiers = cartItemModifierDao
                .queryBuilder()
                .where(CartItemModifierDao.Properties.CartID.eq(cartId)
                        ,
                        CartItemModifierDao.Properties.ItemGuid.eq(itemGuid))
                .list();

        //deleting modifiers of selected cart item
        cartItemModifierDao.deleteInTx(cartItemModifiers);
        daoSession.clear();
    }


    /**
     * add combo item to cart
     */
    public boolean addComboItems(List<ItemComboLink> comboItems, MenuItem menuItem, String itemGuid, CourseMaster courseMaster) {

        CartItemDao cartItemDao = master.newSession().getCartItemDao();

        //adding a parent item
        CartItem parrentCartItem = new CartItem(menuItem.getItemid()
                , cart.getCartID()
                , itemGuid
                , menuItem.getItemEname()
                , menuItem.getItemAname()
                , 1d
                , menuItem.getSalesrate()
                , ""
                , ""
                , courseMaster.getCourseID()
                , courseMaster.getCourseColor()
                , false, 0, false, 0, 0
                , 1, 0, false);
        parrentCartItem.isTakeAway = isTakeAwayCart();

        cartItemDao.insert(parrentCartItem);

        if (comboItems != null && !comboItems.isEmpty()) {

            for (ItemComboLink comboItem : comboItems) {

                CartItem childCartItem = new CartItem(comboItem.getComboItemCode()
                        , cart.getCartID()
                        , parrentCartItem.getItemCode() + itemGuid
                        , comboItem.getItemEName()
                        , comboItem.getItemAName()
                        , comboItem.getQty()
                        , comboItem.getRate()
                        , menuItem.getItemEname()
                        , ""
                        , courseMaster.getCourseID()
                        , courseMaster.getCourseColor()
                        , false, 0, false, 0, 0
                        , 2, parrentCartItem.getItemCode(), false);
                childCartItem.isTakeAway = parrentCartItem.isTakeAway;

                cartItemDao.insert(childCartItem);
            }

        }

        return true;

    }


    /**
     * add combo item to cart
     */
    public void addComboItemToCard(List<ComboDetailLists> comboItems, MenuItem menuItem, String itemGuid, CourseMaster courseMaster) {

        CartItemDao cartItemDao = master.newSession().getCartItemDao();

        //adding a parent item
        CartItem parrentCartItem = new CartItem(menuItem.getItemid()
                , cart.getCartID()
                , itemGuid
                , menuItem.getItemEname()
                , menuItem.getItemAname()
                , 1d
                , menuItem.getSalesrate()
                , ""
                , ""
                , courseMaster.getCourseID()
                , courseMaster.getCourseColor()
                , false, 0, false, 0, 0
                , 1, 0, false);
        parrentCartItem.isTakeAway = isTakeAwayCart();

        cartItemDao.insert(parrentCartItem);
        for (int i = 0; i < comboItems.size(); i++) {

            List<ComboItem> comboItem = comboItems.get(i).getComboItems();

            for (int j = 0; j < comboItem.size(); j++) {

                ComboItem childCombo = comboItem.get(j);
                int quantity = comboItems.get(i).getCount().get(j);

                CartItem childCartItem = new CartItem(childCombo.getComboItemCode()
                        , cart.getCartID()
                        , parrentCartItem.getItemCode() + itemGuid
                        , childCombo.getItemName()
                        , childCombo.getItemAName()
                        , (double) quantity
                        , childCombo.getRate()
                        , menuItem.getItemEname()
                        , ""
                        , courseMaster.getCourseID()
                        , courseMaster.getCourseColor()
                        , false, 0, false, 0, 0
                        , 2, parrentCartItem.getItemCode(), false);
                childCartItem.isTakeAway = parrentCartItem.isTakeAway;

                cartItemDao.insert(childCartItem);
            }

        }


    }

    public void updateOccupiedStatus(int tableNo, long tableAutoId) {

        DaoSession session = master.newSession();

        AllTableDao dao = session.getAllTableDao();

        List<AllTable> table = dao.queryBuilder()
                .where(AllTableDao.Properties.Id.eq(tableNo))
                .limit(1).list();

//        updating table detials change
        if (table.size() > 0) {
            table.get(0).setTableAutoId(tableAutoId);
            table.get(0).setAccessStatus(true);

            if (table.get(0).getTableStatus() == 0) {
                table.get(0).setTableStatus(TableStatusSelectionListener.OCCUPIED);
            }

            dao.update(table.get(0));
        }

        session.clear();
    }

    public void updateCheckPrintStatus(int tableNo, long tableAutoId) {

        DaoSession session = master.newSession();

        AllTableDao dao = session.getAllTableDao();

        List<AllTable> table = dao.queryBuilder()
                .where(AllTableDao.Properties.Id.eq(tableNo))
                .limit(1).list();

//        updating table detials change
        if (table.size() > 0) {
            table.get(0).setTableAutoId(tableAutoId);
            table.get(0).setAccessStatus(true);
            table.get(0).setTableStatus(TableStatusSelectionListener.CHECKPRINT);
            dao.update(table.get(0));
        }

        session.clear();
    }

    public Long insertTableSumDetail(TableSum tableSumDetail) {

        DaoSession session = master.newSession();

        TableSumDao tableSumDao = session.getTableSumDao();

        Long id = tableSumDao.insert(tableSumDetail);

        session.clear();

        return id;
    }

    public void updateTableDiscountDetail(Long tableAutoId) {

        //if cart has no discount then return
        if (cart.discountStatus == getDisCountStatus(POSDiscountDialog.DiscountType.NO_DISCOUNT))
            return;

        DaoSession daoSession = master.newSession();
        TableSumDao tableSumDao = daoSession.getTableSumDao();
        TableDiscountDetailDao tableDiscountDetailDao = daoSession.getTableDiscountDetailDao();

        List<TableDiscountDetail> tableDiscountDetails = tableDiscountDetailDao.queryBuilder()
                .where(TableDiscountDetailDao.Properties.TableAutoID.eq(tableAutoId))
                .list();

        List<TableSum> tableSums = tableSumDao.queryBuilder()
                .where(TableSumDao.Properties.Id.eq(tableAutoId))
                .list();


        if (tableDiscountDetails.isEmpty()) {
            TableDiscountDetail tableDiscountDetail = new TableDiscountDetail();
            tableDiscountDetail.setTableAutoID(tableAutoId);
            tableDiscountDetailDao.insert(getTableDiscountDetail(tableDiscountDetail));
        } else {
            tableDiscountDetailDao.update(getTableDiscountDetail(tableDiscountDetails.get(0)));
        }

//        update tableSum details
        if (tableSums.size() > 0) {
            TableSum tableSum = tableSums.get(0);
            tableSum.setDiscountStatus(cart.discountStatus);
            tableSum.setDiscountPer(cart.discountPercentage);
            tableSum.setDiscountID(cart.discountID);
            tableSum.setDiscAmt(cart.discountAmt);
            tableSumDao.update(tableSum);
        }

        daoSession.clear();

    }

    private TableDiscountDetail getTableDiscountDetail(TableDiscountDetail tableDiscountDetail) {

        tableDiscountDetail.setDiscountStatus(cart.discountStatus);

        tableDiscountDetail.setDiscountID(cart.discountID);

        tableDiscountDetail.setDiscountPer(cart.discountPercentage);

        tableDiscountDetail.setDiscountAmt(cart.getDiscountAmt());


        boolean isCardDiscount = cart.discountStatus == getDisCountStatus(POSDiscountDialog.DiscountType.CARD_ITEM_DISCOUNT)
                |
                cart.discountStatus == getDisCountStatus(POSDiscountDialog.DiscountType.CARD_ORDER_DISCOUNT);

        if (isCardDiscount) {
            tableDiscountDetail.setEmailId(cartDiscountDetail.getEmailId());
            tableDiscountDetail.setCardNumber(cartDiscountDetail.getCardNumber());
            tableDiscountDetail.setRemark(cartDiscountDetail.getRemark());
            tableDiscountDetail.setName(cartDiscountDetail.getName());
            tableDiscountDetail.setMobileNumber(cartDiscountDetail.getMobileNumber());
        }

        return tableDiscountDetail;
    }

    public void storeDiscountDetail(Long tableAutoId) {

        DaoSession daoSession = master.newSession();
        TableDiscountDetailDao tableDiscountDetailDao = daoSession.getTableDiscountDetailDao();

        List<TableDiscountDetail> tableDiscountDetails = tableDiscountDetailDao.queryBuilder()
                .where(TableDiscountDetailDao.Properties.TableAutoID.eq(tableAutoId))
                .list();

        if (tableDiscountDetails.isEmpty()) {
            TableDiscountDetail tableDiscountDetail = new TableDiscountDetail();
            tableDiscountDetail.setTableAutoID(tableAutoId);
            tableDiscountDetailDao.insert(getTableDiscountDetail(tableDiscountDetail));
        } else {
            tableDiscountDetailDao.update(getTableDiscountDetail(tableDiscountDetails.get(0)));
        }

        daoSession.clear();

    }

    /**
     * Update the discount details of the table items from the cart items
     */

    private void updateTableItemDetailDiscDetail(Long tableAutoId) {
        TableItemDetailsDao tableItemDetailsDao = master.newSession().getTableItemDetailsDao();
        List<CartItem> cartItems = getCartItems();
        for (CartItem ci : cartItems) {
            List<TableItemDetails> tableItemDetails = tableItemDetailsDao
                    .queryBuilder()
                    .where(TableItemDetailsDao.Properties.TableAutoID.eq(tableAutoId)
                            , TableItemDetailsDao.Properties.Id.eq(ci.getItemGuid()))
                    .list();
            if (tableItemDetails.size() > 0) {
                TableItemDetails tId = tableItemDetails.get(0);
                tId.setDiscAmt(ci.getDiscountAmt());
                tId.setDiscountID(ci.getDiscountID());
                tId.setDiscountPer(ci.getDiscountPercentage());
                tableItemDetailsDao.update(tId);
            }
        }

    }

    /**
     * get discount status according to cart discount type
     * *all order discouts are represented as 0,1
     *  all order item discounts are represeted as 2, 3
     *
     * @param discountType discount type
     * @return discount status 0 - 3, else -1
     */
    public int getDisCountStatus(POSDiscountDialog.DiscountType discountType) {

        int discountStatus = -1;

        switch (discountType) {

            //order discount
            case CARD_ORDER_DISCOUNT: {
                discountStatus = 1;
                break;
            }
            case ORDER_DISCOUNT: {
                discountStatus = 0;
                break;
            }
            case ITEM_DISCOUNT: {
                discountStatus = 2;
                break;
            }

            //item discounts
            case CARD_ITEM_DISCOUNT: {
                discountStatus = 3;
                break;
            }
        }

        return discountStatus;

    }



    /**
     * get discount type from discount status
     * @param discountStatus discount status
     * @return discount type
     */
    public POSDiscountDialog.DiscountType getDisCountStatus(int discountStatus) {

        POSDiscountDialog.DiscountType discountType = POSDiscountDialog.DiscountType.NO_DISCOUNT;

        switch (discountStatus) {

            //order discount
            case 0: {
                discountType = POSDiscountDialog.DiscountType.ORDER_DISCOUNT;
                break;
            }
            case 1: {
                discountType = POSDiscountDialog.DiscountType.CARD_ORDER_DISCOUNT;
                break;
            }
            case 2: {
                discountType = POSDiscountDialog.DiscountType.ITEM_DISCOUNT;
                break;
            }

            //item discounts
            case 3: {
                discountType = POSDiscountDialog.DiscountType.CARD_ITEM_DISCOUNT;
                break;
            }

            case -1: {
                discountType = POSDiscountDialog.DiscountType.NO_DISCOUNT;
            }
        }

        return discountType;

    }

    public long insertTableItemDetail(TableItemDetails tableItemDetail) {

        DaoSession session = master.newSession();

        TableItemDetailsDao tableItemDetailsDao = session.getTableItemDetailsDao();

        long guid = tableItemDetailsDao.insert(tableItemDetail);
        session.clear();
        return guid;
    }

    public void deleteTableItemDetail(Long id) {
        DaoSession session = master.newSession();
        session.getTableItemDetailsDao().deleteByKey(id);
        session.clear();
    }

    public void insertVoidDetail(VoidItems voidDetail) {
        DaoSession daoSession = master.newSession();
        daoSession.getVoidItemsDao().insert(voidDetail);
        daoSession.clear();
    }


    public void updateVoidItemDetail(List<CartItem> cartItems) {
        int printKOT = getPrintKOT();
        for (CartItem ci : cartItems) {
            if (ci.getRemovalStatus()) {
                TableItemDetails tableItemDetails = getTableItemDetail(Long.parseLong(ci.getCartID()), Long.parseLong(ci.getItemGuid()));
                if (tableItemDetails != null) {
                    VoidItems voidItems = new VoidItems(tableItemDetails.getTableAutoID(),
                            getBillNoDetail().getBillDate(),
                            tableItemDetails.getId().intValue(),
                            0,
                            tableItemDetails.getLocationID(),
                            tableItemDetails.getTranTypeID(),
                            ci.getReasonId(),
                            tableItemDetails.getItemCode(),
                            tableItemDetails.getItemQty(),
                            ci.itemRemark,
                            tableItemDetails.getRate(),
                            tableItemDetails.getPrintKOT(),
                            printKOT,
                            -1,
                            Calendar.getInstance().getTime(), true);
                    deleteTableItemDetail(tableItemDetails.getId());
                    insertVoidDetail(voidItems);
                }
            }
        }
        if (cart != null && !cart.getNOS()) {
            updateTableSum(getTableSumDetail(Long.valueOf(cart.cartID)));
        }
    }

    private int getPrintKOT() {
        int number = preferences.getInt("printKOT", 1);
        preferences.edit().putInt("printKOT", number + 1).apply();
        return number;
    }


    public long insertTableSubItemDetail(TableSubItemDetails tableSubItemDetails) {
        DaoSession session = master.newSession();
        long guid = session.getTableSubItemDetailsDao().insert(tableSubItemDetails);
        session.clear();
        return guid;
    }


    public void insertTablePaymentDetail(List<TablePaymentDetails> tablePaymentDetails) {
        DaoSession session = master.newSession();
        session.getTablePaymentDetailsDao().insertInTx(tablePaymentDetails);
        session.clear();
    }

    public void insertTableSatgeDetail(TableStageDetails tableStageDetails) {
        DaoSession daoSession = master.newSession();
        daoSession.getTableStageDetailsDao().insert(tableStageDetails);
        daoSession.clear();
    }

    public void insertTableSatgeDetail(List<TableStageDetails> tableStageDetails) {
        DaoSession session = master.newSession();
        session.getTableStageDetailsDao().insertInTx(tableStageDetails);
        session.clear();
    }

    public void insertTableCourseDetail(TableCourseDetails tableCourseDetails) {
        DaoSession daoSession = master.newSession();
        daoSession.getTableCourseDetailsDao().insert(tableCourseDetails);
        daoSession.clear();
    }

    public void insetBillNoDetail(BillNo billNoDetail) {

        DaoSession daoSession = master.newSession();

        BillNoDao billNoDao = daoSession.getBillNoDao();

        //removing existing entry
        billNoDao.deleteAll();

        //inserting new one
        billNoDao.insert(billNoDetail);

        daoSession.clear();

    }

    public void upDateBillNoDetail(BillNo billNo) {
        DaoSession daoSession = master.newSession();
        daoSession.getBillNoDao().update(billNo);
        daoSession.clear();
    }

    public BillNo getBillNoDetail() {

        DaoSession daoSession = master.newSession();

        BillNoDao billNoDao = daoSession.getBillNoDao();

        List<BillNo> billNos = billNoDao.queryBuilder().limit(1).list();

        daoSession.clear();

        return billNos.get(0);
    }

    public TableSum getTableSumDetail(Long tableAutoID) {
        DaoSession daoSession = master.newSession();

        TableSumDao tableSumDao = daoSession.getTableSumDao();

        List<TableSum> tableSum = tableSumDao.queryBuilder()
                .where(TableSumDao.Properties.Id.eq(tableAutoID))
                .list();
        daoSession.clear();
        if (tableSum.isEmpty())
            return null;
        return tableSum.get(0);
    }

    public List<TableSum> getTableSum(Long billDate) {
        DaoSession daoSession = master.newSession();

        TableSumDao tableSumDao = daoSession.getTableSumDao();

        List<TableSum> tableSum = tableSumDao.queryBuilder()
                .where(TableSumDao.Properties.BillDate.eq(billDate))
                .list();
        daoSession.clear();
        return tableSum.isEmpty() ? new ArrayList<>() : tableSum;
    }


    public List<TableSum> getDeliveryOrders(Long billDate, int stage) {
        DaoSession daoSession = master.newSession();

        QueryBuilder<TableSum> tableSumQueryBuilder = daoSession.getTableSumDao().queryBuilder();
        List<TableSum> tableSum = new ArrayList<>();

        if (stage != 0) {
            tableSum.addAll(tableSumQueryBuilder
                    .where(TableSumDao.Properties.TranTypeId.eq(3), TableSumDao.Properties.BillDate.eq(billDate)
                            , TableSumDao.Properties.Stage.eq(stage))
                    .list());
        } else {
            tableSum.addAll(tableSumQueryBuilder
                    .where(TableSumDao.Properties.TranTypeId.eq(3), TableSumDao.Properties.BillDate.eq(billDate))
                    .list());
        }

        daoSession.clear();
        return tableSum.isEmpty() ? new ArrayList<>() : tableSum;
    }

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
				Customer customer = getCustomer(customerAddress.getCustomerID().longValue());
				orderDetail.setCustomerDetail(new WeakReference<Customer>(customer),
						new WeakReference<CustomerAddress>(customerAddress));
			}
			orderDetail.setDetail();
			list.add(orderDetail);
		}
		return list;
	}
	
	/** Take-away, as CartFragment gives it to plain items: the cart's type is delivery or take-away (nature 3 or 4). */
	private boolean isTakeAwayCart() {
		return cart.tranTypeID == 3 || cart.tranTypeID == 4;
	}

	public boolean updateDriverReassignDetail(long tableAutoId, int driverId){
		TableStageDetailsDao td = master.newSession().getTableStageDetailsDao();
		List<TableStageDetails> stages = td.queryBuilder().where(TableStageDetailsDao.Properties.TableAutoID.eq(tableAutoId),
				TableStageDetailsDao.Properties.StageID.eq(3)).list();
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
			table.setTableStatus(TableStatusSelectionListener.OCCUPIED);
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
				List<TableSubItemDetails> subItemDetail = getTableSubItemDetails(mergingTableAutoId);
				for(TableSubItemDetails dt : subItemDetail){
					dt.setTableAutoID(mergedT.getId());
				}
				session.getTableSubItemDetailsDao().updateInTx(subItemDetail);
				updateTableSum(mergedT);
				// Only the merging row is removed. The merged row keeps its id, which the table
				// then points to.
				tableSumDao.delete(mergingT);
				resetTable(oldTableAutoId);
				AllTable table = getTable(newTableId);
				table.setTableAutoId(mergedT.getId());
				table.setAccessStatus(true);
				table.setTableStatus(TableStatusSelectionListener.OCCUPIED);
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
		DaoSession session = master.newSession();
		// Returns the row id assigned by the insert.
		return session.getSalesDetailsDao().insert(sd);
	}

	/** insert items which has to be updated in sub_item_details table  */
	public void insetTableSalesSubItemDetail(SalesSubItemDetails sd) {
		DaoSession session = master.newSession();
		session.getSalesSubItemDetailsDao().insert(sd);
		session.clear();

	}

	/** insert items which has to be updated in sales payment table  */
	public void insertTableSalesPaymentDetail(List<SalesPaymentDetails> pd) {
		DaoSession session = master.newSession();
		// The whole payment list is inserted in one transaction.
		session.getSalesPaymentDetailsDao().insertInTx(pd);
		session.clear();

	}

	/** insert items which has to be updated in sales stage details table  */
	public void insertTableStageDetail(List<SalesStageDetails> sd) {
		DaoSession session = master.newSession();
		// The whole stage list is inserted in one transaction.
		session.getSalesStageDetailsDao().insertInTx(sd);
		session.clear();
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
            detail.customer = getCustomer(address.getCustomerID().longValue());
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
		DaoSession daoSession = master.newSession();
		TableSumDao tableSumDao = daoSession.getTableSumDao();
		TableSubItemDetailsDao tableSubItemDetailsDao = daoSession.getTableSubItemDetailsDao();
		TableItemDetailsDao tableItemDetailsDao = daoSession.getTableItemDetailsDao();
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
		daoSession.clear();
		return salesmaster;
	}

    /**
     * This looks up one bill by day and bill number and fills orderDetail with its items,
     * modifiers, payments, cart and status. It returns null, leaving orderDetail untouched, when
     * no bill matches.
     */
    @Override
    public SalesMaster getBillDetail(Date billDate, Integer billNo, TabOrderDetail orderDetail) {
        DaoSession session = master.newSession();
        SalesMasterDao salesMasterDao = session.getSalesMasterDao();
        SalesDetailsDao salesDetailsDao = session.getSalesDetailsDao();
        SalesSubItemDetailsDao salesSubItemDetailsDao = session
                .getSalesSubItemDetailsDao();
        SalesPaymentDetailsDao salesPaymentDetailsDao = session
                .getSalesPaymentDetailsDao();
        String date = AppDataFormatter.getSalesDate(billDate);
        // BILL_DATE is stored in milliseconds. It is divided by 1000 to get Unix seconds, then
        // turned into a calendar day in device local time. For example, 86400000 becomes 86400 s,
        // which is 1970-01-02 in UTC before the local shift. The equality only matches if
        // getSalesDate yields the same YYYY-MM-DD form that SQLite date() returns.
        Cursor cursor = salesMasterDao
                .getDatabase()
                .rawQuery(
                        "SELECT *, date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER where SalesDate = ? and BILL_ID = ?  ORDER BY BILL_ID DESC",
                        new String[]{date, billNo.toString()});
        Log.d("", "cursor count = " + cursor.getCount());
        // Only the first returned row is used, even if several match.
        List<SalesMaster> salesMasters = getSalesMaster(cursor);
        if (salesMasters.size() == 0) {
            // Clearing drops the session's cached entities, so later calls load fresh rows.
            session.clear();
            return null;
        }

        SalesMaster salesMaster = salesMasters.get(0);
        int success = salesMaster.getSuccess();
        // The status codes read here are the ones the writers set. -2 and -1 fill
        // orderCancelledBY, and 0 fills orderRefundBY (refundBill writes 0). 1 does no
        // cancellation lookup. Any other value leaves SuccessState and the cancel fields as they
        // were.
        switch (success) {
            case -2:
                orderDetail.SuccessState = -2;
                orderDetail.orderCancelledBY = getSaleCancelledDetail(salesMaster.getId());
                orderDetail.reasonMaster = getReasonMaster(salesMaster.getId());
                break;
            case -1:
                orderDetail.SuccessState = -1;
                orderDetail.orderCancelledBY = getSaleCancelledDetail(salesMaster.getId());
                orderDetail.reasonMaster = getReasonMaster(salesMaster.getId());
                break;
            case 0:
                orderDetail.SuccessState = 0;
                orderDetail.orderRefundBY = getSaleCancelledDetail(salesMaster.getId());
                orderDetail.reasonMaster = getReasonMaster(salesMaster.getId());
                break;
            case 1:
                orderDetail.SuccessState = 1;
                break;
        }

        QueryBuilder<SalesDetails> salesDetailsQueryBuilder = salesDetailsDao
                .queryBuilder();
        QueryBuilder<SalesSubItemDetails> salesSubItemQueryBuilder = salesSubItemDetailsDao
                .queryBuilder();
        QueryBuilder<SalesPaymentDetails> salesPaymentDetailsQueryBuilder = salesPaymentDetailsDao
                .queryBuilder();
        salesDetailsQueryBuilder.where(SalesDetailsDao.Properties.SalesID
                .eq(salesMaster.getId()));
        salesSubItemQueryBuilder
                .where(SalesSubItemDetailsDao.Properties.SalesID
                        .eq(salesMaster.getId()));
        salesPaymentDetailsQueryBuilder
                .where(SalesPaymentDetailsDao.Properties.SalesID
                        .eq(salesMaster.getId()));

        orderDetail.cartItemList = getSalesItemDetails(salesDetailsQueryBuilder
                .list());
        orderDetail.cartItemModifierList = getSalesModifierDetails(salesSubItemQueryBuilder
                        .list());
        orderDetail.paymentDetails = getSalesPaymentDetail(salesPaymentDetailsQueryBuilder
                        .list());
        orderDetail.cart = getSalesCartDetail(salesMaster);
        // The bill number stored is the argument, not a value read back from the row.
        orderDetail.setBillNumber(billNo);
        orderDetail.setOrderId(String.valueOf(salesMaster.getKotID()));
        orderDetail.setSalesDate(AppDataFormatter.formatSalesDate(salesMaster
                .getBillDate()));
        orderDetail.transDate = salesMaster.getTransDate();
        // Entities already handed to orderDetail stay usable after the session cache is cleared.
        session.clear();
        return salesMaster;
    }

    /**
     * This returns the name resolved for the creator of the first cancellation row of this sale,
     * or "" when the sale has none. The same lookup serves both cancelled and refunded bills.
     */
    private String getSaleCancelledDetail(Long salesId){
        DaoSession session = master.newSession();
        SalesCancelledDetailsDao salesCancelledDetailsDao = session.getSalesCancelledDetailsDao();
        QueryBuilder<SalesCancelledDetails> salesCancelledDetailsQueryBuilder = salesCancelledDetailsDao.queryBuilder();
        salesCancelledDetailsQueryBuilder.where(SalesCancelledDetailsDao.Properties.SalesID.eq(salesId)).limit(1);
        List<SalesCancelledDetails> salesCancelledDetailsList = salesCancelledDetailsQueryBuilder.list();
        if(salesCancelledDetailsList != null && salesCancelledDetailsList.size() != 0) {
            SalesCancelledDetails salesCancelledDetails = salesCancelledDetailsList.get(0);
            int userId = salesCancelledDetails.getCreatedBy();
            String userName = getUserDetail(userId);
            session.clear();
            return  userName;
        }else {
            return "";
        }
    }

    /**
     * This marks a bill as refunded and records who did it and why. It returns false when no
     * BillNo record exists or when no bill matches.
     */
    @Override
    public boolean refundBill(int reasonId, TabOrderDetail orderDetail, int createdBy) {
        DaoSession session = master.newSession();
        SalesMasterDao salesMasterDao = session.getSalesMasterDao();
        BillNo billNo = getBillNoDetail();
        if(billNo == null){
            return false;
        }
        // The day searched comes from the BillNo record, not from orderDetail. A bill number from
        // any other day is not found, and the method returns false without writing anything.
        String date = AppDataFormatter.getSalesDate(billNo.getBillDate());
        Cursor cursor = salesMasterDao
                .getDatabase()
                .rawQuery(
                        "SELECT *, date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER where SalesDate = ? and BILL_ID = ?  ORDER BY BILL_ID DESC",
                        new String[]{date, orderDetail.getBillNumber().toString()});
        Log.d("", "cursor count = " + cursor.getCount());
        List<SalesMaster> salesMasters = getSalesMaster(cursor);
        if (salesMasters == null || salesMasters.size() == 0) {
            return false;
        }
        SalesMaster salesMaster = salesMasters.get(0);
        // The value 0 is what getBillDetail reads as a refund. The master row is updated before
        // the cancellation row is inserted, and both use the same session.
        salesMaster.setSuccess(0);
        salesMasterDao.update(salesMaster);
        SalesCancelledDetailsDao salesCancelledDetailsDao = session.getSalesCancelledDetailsDao();
        SalesCancelledDetails salesCancelledDetails = new SalesCancelledDetails();
        salesCancelledDetails.setSalesID(salesMaster.getId());
        salesCancelledDetails.setLocationID(salesMaster.getLocationID());
        salesCancelledDetails.setReasonID(reasonId);
        salesCancelledDetails.setCreatedBy(createdBy);
        salesCancelledDetails.setCreatedDateTime(new Date());
        salesCancelledDetails.setFinishOrderCancelStatus(0);
        salesCancelledDetails.setRemark("");
        // orderDetail.cart must be non-null here, because its tranTypeID is copied into the
        // cancellation row.
        salesCancelledDetails.setTrantypeID(orderDetail.cart.tranTypeID);
        salesCancelledDetailsDao.insert(salesCancelledDetails);

        session.clear();
        return true;
    }

    /**
     * This only adds a cancellation row. It does not change the sale's success status, so the
     * caller must set that separately.
     */
    @Override
    public void setCancelReasonToDB(SalesMaster salesMaster, int reasonID, int createdBy, int tranTypeID) {
        DaoSession session = master.newSession();
        SalesCancelledDetailsDao salesCancelledDetailsDao = session.getSalesCancelledDetailsDao();
        SalesCancelledDetails salesCancelledDetails = new SalesCancelledDetails();
        salesCancelledDetails.setSalesID(salesMaster.getId());
        salesCancelledDetails.setLocationID(salesMaster.getLocationID());
        salesCancelledDetails.setReasonID(reasonID);
        salesCancelledDetails.setCreatedBy(createdBy);
        salesCancelledDetails.setCreatedDateTime(new Date());
        salesCancelledDetails.setFinishOrderCancelStatus(0);
        salesCancelledDetails.setRemark("");
        salesCancelledDetails.setTrantypeID(tranTypeID);
        salesCancelledDetailsDao.insert(salesCancelledDetails);
        session.clear();
    }

    /**
     * No id is set before the insert. What insertOrReplace replaces depends on the entity's key.
     */
    @Override
    public void insertReserveDetail(String mobile, String name, int pax, String reserveDate) {
        DaoSession session = master.newSession();
        ReserveDetailsDao reserveDetailsDao = session.getReserveDetailsDao();
        ReserveDetails reserveDetails = new ReserveDetails();
        reserveDetails.setMobileNO(mobile);
        reserveDetails.setName(name);
        reserveDetails.setPax(pax);
        reserveDetails.setDateTime(reserveDate);
        reserveDetailsDao.insertOrReplace(reserveDetails);

        session.clear();
    }

    /**
     * The row is found by id, and all four fields are overwritten. It always reports true.
     */
    @Override
    public boolean updateReserveDetails(int reserveId, String mobile, String name, int pax, String reserveDate) {
        DaoSession session = master.newSession();
        ReserveDetailsDao reserveDetailsDao = session.getReserveDetailsDao();
        QueryBuilder reserveDetailsQueryBuilder = reserveDetailsDao.queryBuilder();
        reserveDetailsQueryBuilder.where(ReserveDetailsDao.Properties.Id.eq(reserveId)).limit(1);
        List<ReserveDetails> reserveDetailsList = reserveDetailsQueryBuilder.list();
        ReserveDetails reserveDetails =  reserveDetailsList.get(0);
        reserveDetails.setMobileNO(mobile);
        reserveDetails.setName(name);
        reserveDetails.setPax(pax);
        reserveDetails.setDateTime(reserveDate);
        reserveDetailsDao.update(reserveDetails);
        return true;
    }

    public ArrayList<ReserveDetails> getReserveList() {
        DaoSession session = master.newSession();
        ReserveDetailsDao reserveDetailsDao = session.getReserveDetailsDao();
        QueryBuilder<ReserveDetails> reserveDetailsQueryBuilder = reserveDetailsDao
                .queryBuilder();
        ArrayList<ReserveDetails> reserveList = new ArrayList<>();

        reserveList.addAll(reserveDetailsQueryBuilder.list());

        session.clear();
        return reserveList;
    }

    @Override
    public List<CartItem> getSalesItemDetails(Long id){
        DaoSession session = master.newSession();
        SalesDetailsDao salesDetailsDao = session.getSalesDetailsDao();
        QueryBuilder<SalesDetails> salesDetailsQueryBuilder = salesDetailsDao
                .queryBuilder();
        salesDetailsQueryBuilder.where(SalesDetailsDao.Properties.SalesID
                .eq(id));

        List<CartItem> cartItemList = getSalesItemDetails(salesDetailsQueryBuilder
                .list());

        session.clear();
        return cartItemList;
    }

    @Override
    public List<CartItemModifier> getSalesSubItemList(Long salesId){
        DaoSession session = master.newSession();
        SalesSubItemDetailsDao salesSubItemDetailsDao = session.getSalesSubItemDetailsDao();
        QueryBuilder<SalesSubItemDetails> salesSubItemDetailsQueryBuilder = salesSubItemDetailsDao
                .queryBuilder();
        salesSubItemDetailsQueryBuilder.where(SalesSubItemDetailsDao.Properties.SalesID
                .eq(salesId));

        List<CartItemModifier> cartItemModifierList = getSalesModifierDetails(salesSubItemDetailsQueryBuilder
                .list());

        session.clear();
        return cartItemModifierList;
    }

    /**
     * This removes every sub-item row linked to the given table entry in one transaction. The
     * delete is skipped when none exist.
     */
    public void deleteTableSubItemDetail(Long id) {
        DaoSession session = master.newSession();
        TableSubItemDetailsDao tableSubItemDetailsDao = session.getTableSubItemDetailsDao();
        QueryBuilder<TableSubItemDetails> queryBuilder = tableSubItemDetailsDao
                .queryBuilder();
        queryBuilder.where(TableSubItemDetailsDao.Properties.TableAutoID.eq(id));
        List<TableSubItemDetails> list = queryBuilder.list();
        if (!list.isEmpty()) {
            tableSubItemDetailsDao.deleteInTx(list);
        }
    }

    /**
     * The same for the sub-item rows of one item row (rowID) of the table entry.
     */
    public void deleteTableSubItemDetail(Long id, int rowID) {
        DaoSession session = master.newSession();
        TableSubItemDetailsDao tableSubItemDetailsDao = session.getTableSubItemDetailsDao();
        List<TableSubItemDetails> list = tableSubItemDetailsDao.queryBuilder()
                .where(TableSubItemDetailsDao.Properties.TableAutoID.eq(id), TableSubItemDetailsDao.Properties.RowID.eq(rowID)).list();
        if (!list.isEmpty()) {
            tableSubItemDetailsDao.deleteInTx(list);
        }
    }

    /**
     * This converts table rows into cart items. Rows whose item code has no menu entry are
     * dropped, so the result can be shorter than the input. Null alarm fields become -1. Tax
     * amount is not computed here, but take-away is copied.
     */
    private List<CartItem> getTableItemDetail(List<TableItemDetails> tableItemList, boolean isReserve){
        DaoSession session = master.newSession();
        MenuItemDao menuItemDao = session.getMenuItemDao();
        List<CartItem> tableCartItems = new ArrayList<>();
        for (TableItemDetails tableItemDetails : tableItemList) {
            QueryBuilder<MenuItem> builder = menuItemDao.queryBuilder();
            builder.where(MenuItemDao.Properties.Itemid.eq(tableItemDetails
                    .getItemCode())).limit(1);
            List<MenuItem> list = builder.list();
            if (list != null && list.size() != 0) {
                MenuItem MenuItem = list.get(0);
                // The cart ID is read per row from the field, so items built before and after a
                // cart change can differ.
                String cartId = cart == null ? "" : cart.getCartID();
                // A missing unit becomes "" here. The advance-order and sales builders use " ".
                String uom = MenuItem.getUOM() == null ? "" : MenuItem.getUOM();
                CartItem cartItem = new CartItem(MenuItem.getItemid(), cartId,
                        String.valueOf(tableItemDetails.getId()),
                        MenuItem.getItemEname(), MenuItem.getItemAname(),
                        tableItemDetails.getItemQty(),
                        MenuItem.getSalesrate(), tableItemDetails.getRemark(),
                        "", 0, "", isReserve, tableItemDetails.getPrintCount(),
                        tableItemDetails.getItemRemoveStatus(), 1, 0, 0,0,false,
                        tableItemDetails.getDiscountID(),
                        tableItemDetails.getDiscountPer(),
                        tableItemDetails.getDiscAmt(),
                        tableItemDetails.getTaxValue(),
                        tableItemDetails.getTranTypeID(),
                        uom, tableItemDetails.getAlarmId() != null ? tableItemDetails.getAlarmId() : -1,
                         tableItemDetails.getAlarmDelayTime() != null ? tableItemDetails.getAlarmDelayTime() : -1,
                        tableItemDetails.getAlarmClockTime() != null ?tableItemDetails.getAlarmClockTime() : -1,
                        tableItemDetails.getAlarmStatus() != null ? tableItemDetails.getAlarmStatus() : -1 , false);
                cartItem.setIsTakeAway(tableItemDetails.getIsTakeAway());
                tableCartItems.add(cartItem);
            }
        }

        session.clear();
        return tableCartItems;
    }

    /**
     * This converts advance-order rows into cart items. Rows without a menu entry are dropped.
     * Print count is fixed at 0, and the row's quantity is widened to double.
     */
    private List<CartItem> getAdvOrderItemDetail(List<AdvOderDetails> advOderDetailsList, boolean isReserve){
        DaoSession session = master.newSession();
        MenuItemDao menuItemDao = session.getMenuItemDao();
        List<CartItem> advCartItems = new ArrayList<>();
        for (AdvOderDetails advOderDetails : advOderDetailsList) {
            QueryBuilder<MenuItem> builder = menuItemDao.queryBuilder();
            builder.where(MenuItemDao.Properties.Itemid.eq(advOderDetails
                    .getItemCode())).limit(1);
            List<MenuItem> list = builder.list();
            if (list != null && list.size() != 0) {
                MenuItem MenuItem = list.get(0);
                String cartId = cart == null ? "" : cart.getCartID();
                CartItem cartItem = new CartItem(MenuItem.getItemid(), cartId, String.valueOf(advOderDetails.getId()),
                        MenuItem.getItemEname(), MenuItem.getItemAname(),
                        (double) advOderDetails.getItemQty(), MenuItem.getSalesrate()
                        , advOderDetails.getRemark(), "", 0, "",
                        isReserve, 0, advOderDetails.getItemRemoveStatus(), 1, 0, 0,0,false, advOderDetails.getDiscountID(),
                        advOderDetails.getDiscountPer(),advOderDetails.getDiscAmt(),advOderDetails.getTaxValue(),advOderDetails.getTranTypeID());
                // A missing unit becomes a single space here, not "".
                String uom = MenuItem.getUOM() == null ? " " : MenuItem.getUOM();
                cartItem.UOM = uom;

                // The tax for one unit is rounded first and then multiplied by the quantity. For
                // example, price 10 at tax 5 gives 0.5 per unit, and quantity 3 gives 1.5 before
                // getValue. The result can differ from rounding price × quantity × rate once.
                cartItem.setTaxAmt(AppDataFormatter.getValue
                        ((AppDataFormatter.getRoudingUpValue(cartItem.itemPrice * cartItem.getTaxValue() / 100)) * advOderDetails.getItemQty()));

                advCartItems.add(cartItem);
            }
        }

        session.clear();
        return advCartItems;
    }

    /**
     * This is the same as the other table conversion, but it uses the given cart ID instead of the
     * field and computes the tax amount. It does not copy take-away.
     */
    private List<CartItem> getTableItemDetail(List<TableItemDetails> tableItemList, String cartID, boolean isReserve){
        DaoSession session = master.newSession();
        MenuItemDao menuItemDao = session.getMenuItemDao();
        List<CartItem> tableCartItems = new ArrayList<>();
        for (TableItemDetails tableItemDetails : tableItemList) {
            QueryBuilder<MenuItem> builder = menuItemDao.queryBuilder();
            builder.where(MenuItemDao.Properties.Itemid.eq(tableItemDetails
                    .getItemCode())).limit(1);
            List<MenuItem> list = builder.list();
            if (list != null && list.size() != 0) {
                MenuItem MenuItem = list.get(0);
                String uom = MenuItem.getUOM() == null ? "" : MenuItem.getUOM();
                CartItem cartItem = new CartItem(MenuItem.getItemid(), cartID,
                        String.valueOf(tableItemDetails.getId()),
                        MenuItem.getItemEname(), MenuItem.getItemAname(),
                        tableItemDetails.getItemQty(),
                        MenuItem.getSalesrate(), tableItemDetails.getRemark(),
                        "", 0, "", isReserve, tableItemDetails.getPrintCount(),
                        tableItemDetails.getItemRemoveStatus(), 1, 0, 0,0,false,
                        tableItemDetails.getDiscountID(),
                        tableItemDetails.getDiscountPer(),
                        tableItemDetails.getDiscAmt(),
                        tableItemDetails.getTaxValue(),
                        tableItemDetails.getTranTypeID(),
                        uom, tableItemDetails.getAlarmId() != null ? tableItemDetails.getAlarmId() : -1,
                         tableItemDetails.getAlarmDelayTime() != null ? tableItemDetails.getAlarmDelayTime() : -1,
                        tableItemDetails.getAlarmClockTime() != null ?tableItemDetails.getAlarmClockTime() : -1,
                        tableItemDetails.getAlarmStatus() != null ? tableItemDetails.getAlarmStatus() : -1 , false);

                // This uses the same per-unit rounding as the other builders. The quantity is
                // taken from the built cart item, not from the row.
                cartItem.setTaxAmt(AppDataFormatter.getValue
                        ((AppDataFormatter.getRoudingUpValue(cartItem.itemPrice * cartItem.getTaxValue() / 100)) * cartItem.getItemQty()));

                tableCartItems.add(cartItem);
            }
        }

        session.clear();
        return tableCartItems;
    }


    /**
     * This builds modifiers for the given cart ID. A row is skipped when either its header or its
     * sub-item has no master entry.
     */
    private List<CartItemModifier> getTableSubItemDetails(List<TableSubItemDetails> tableSubItemList, String cartID) {
        List<CartItemModifier> cartItemModifierList = new ArrayList<>();
        DaoSession session = master.newSession();
        SubHeaderDao subHeaderDao = session.getSubHeaderDao();
        SubItemDao subItemDao = session.getSubItemDao();
        for (TableSubItemDetails tableSubItemDetails : tableSubItemList) {
            QueryBuilder<SubHeader> subHeaderQueryBuilder = subHeaderDao
                    .queryBuilder();
            QueryBuilder<SubItem> subItemQueryBuilder = subItemDao
                    .queryBuilder();
            subHeaderQueryBuilder.where(
                    SubHeaderDao.Properties.Subheaderid.eq(tableSubItemDetails
                            .getSubItemHeaderID())).limit(1);
            List<SubHeader> subHeaderList = subHeaderQueryBuilder.list();
            // The modifier needs the header names, so it cannot be built without a header.
            if (subHeaderList == null || subHeaderList.size() == 0) {
                continue;
            }
            SubHeader subHeader = subHeaderList.get(0);
            subItemQueryBuilder.where(
                    SubItemDao.Properties.Subitemid.eq(tableSubItemDetails
                            .getSubItemID())).limit(1);
            List<SubItem> subItemList = subItemQueryBuilder.list();
            if (subItemList == null || subItemList.size() == 0) {
                continue;
            }
            SubItem subItem = subItemList.get(0);

            CartItemModifier cartItemModifier = new CartItemModifier(cartID,
                    String.valueOf(tableSubItemDetails.getRowID()),
                    tableSubItemDetails.getSubItemQty(),
                    subHeader.getSubheaderid(), subHeader.getSubheaderEname(),
                    subHeader.getSubheaderAname(), subItem.getSubitemid(),
                    subItem.getSubitemEname(), subItem.getSubitemAname(),
                    tableSubItemDetails.getSubItemPrice());
            cartItemModifierList.add(cartItemModifier);
        }

        session.clear();
        return cartItemModifierList;
    }

    /**
     * This builds cart items from saved sales lines. Reserve, remove status and print count are
     * fixed to false or 0, and the transaction type is fixed at 1. Lines whose item code has no
     * menu entry are dropped.
     */
    private List<CartItem> getSalesItemDetails(List<SalesDetails> salesDetailsList){
        DaoSession session = master.newSession();
        MenuItemDao menuItemDao = session.getMenuItemDao();
        List<CartItem> cartItemList = new ArrayList<>();
        for (SalesDetails salesDetails: salesDetailsList) {
            QueryBuilder<MenuItem> builder = menuItemDao.queryBuilder();
            builder.where(MenuItemDao.Properties.Itemid.eq(salesDetails.getItemCode())).limit(1);
            List<MenuItem> list = builder.list();
            if (list != null && list.size() != 0) {
                MenuItem menuItem = list.get(0);
                String cartId = cart == null ? "" : cart.getCartID();
                CartItem cartItem = new CartItem(menuItem.getItemid(), cartId, String.valueOf(salesDetails.getId()),
                        menuItem.getItemEname(), menuItem.getItemAname(),
                        (double) salesDetails.getItemQty(), menuItem.getSalesrate()
                        , salesDetails.getRemark(), "", 0, "",
                        false, 0, false, 0, 0, 0,0,false, salesDetails.getDiscountID(),
                        salesDetails.getDiscountPer(),salesDetails.getDiscAmt(),salesDetails.getTaxValue(),1);
                String uom = menuItem.getUOM() == null ? " " : menuItem.getUOM();
                cartItem.UOM = uom;

                // This uses the same per-unit rounding. The quantity comes from the sales row.
                cartItem.setTaxAmt(AppDataFormatter.getValue
                        ((AppDataFormatter.getRoudingUpValue(cartItem.itemPrice * cartItem.getTaxValue() / 100)) * salesDetails.getItemQty()));

                cartItemList.add(cartItem);
            }
        }

        session.clear();
        return cartItemList;
    }

    /**
     * This follows the first cancellation row of the sale to its reason. It returns null when
     * there is no cancellation row or when the reason id has no master entry.
     */
    private ReasonMaster getReasonMaster(Long salesId){
        DaoSession session = master.newSession();
        SalesCancelledDetailsDao salesCancelledDetailsDao = session.getSalesCancelledDetailsDao();
        QueryBuilder<SalesCancelledDetails> salesCancelledDetailsQueryBuilder = salesCancelledDetailsDao.queryBuilder();
        salesCancelledDetailsQueryBuilder.where(SalesCancelledDetailsDao.Properties.SalesID.eq(salesId)).limit(1);
        List<SalesCancelledDetails> salesCancelledDetailsList = salesCancelledDetailsQueryBuilder.list();
        if(salesCancelledDetailsList == null || salesCancelledDetailsList.size() == 0) {
            session.clear();
            return null;
        }
        SalesCancelledDetails salesCancelledDetails = salesCancelledDetailsList.get(0);
        Integer reasonId = salesCancelledDetails.getReasonID();

        ReasonMasterDao reasonMasterDao = session.getReasonMasterDao();
        QueryBuilder<ReasonMaster> reasonMasterQueryBuilder = reasonMasterDao.queryBuilder();
        reasonMasterQueryBuilder.where(ReasonMasterDao.Properties.ReasonId.eq(reasonId)).limit(1);
        List<ReasonMaster> reasonMasterList = reasonMasterQueryBuilder.list();
        if(reasonMasterList != null && reasonMasterList.size() != 0) {
            session.clear();
            return reasonMasterList.get(0);
        }
        session.clear();
        return null;
    }

    /**
     * This builds modifiers for saved sales sub-items, using the constructor that takes no cart
     * ID. Rows missing a header or sub-item are skipped.
     */
    private List<CartItemModifier> getSalesModifierDetails(List<SalesSubItemDetails> salesSubItemDetailsList) {
        List<CartItemModifier> cartItemModifierList = new ArrayList<>();
        DaoSession session = master.newSession();
        SubHeaderDao subHeaderDao = session.getSubHeaderDao();
        SubItemDao subItemDao = session.getSubItemDao();
        for (SalesSubItemDetails salesSubItemDetails : salesSubItemDetailsList) {
            QueryBuilder<SubHeader> subHeaderQueryBuilder = subHeaderDao
                    .queryBuilder();
            QueryBuilder<SubItem> subItemQueryBuilder = subItemDao
                    .queryBuilder();
            subHeaderQueryBuilder.where(
                    SubHeaderDao.Properties.Subheaderid.eq(salesSubItemDetails
                            .getSubItemHeaderID())).limit(1);
            List<SubHeader> subHeaderList = subHeaderQueryBuilder.list();
            if (subHeaderList == null || subHeaderList.size() == 0) {
                continue;
            }
            SubHeader subHeader = subHeaderList.get(0);
            subItemQueryBuilder.where(
                    SubItemDao.Properties.Subitemid.eq(salesSubItemDetails
                            .getSubItemID())).limit(1);
            List<SubItem> subItemList = subItemQueryBuilder.list();
            if (subItemList == null || subItemList.size() == 0) {
                continue;
            }
            SubItem subItem = subItemList.get(0);

            CartItemModifier cartItemModifier = new CartItemModifier(
                    String.valueOf(salesSubItemDetails.getRowID()),
                    salesSubItemDetails.getSubItemQty(),
                    subHeader.getSubheaderid(), subHeader.getSubheaderEname(),
                    subHeader.getSubheaderAname(), subItem.getSubitemid(),
                    subItem.getSubitemEname(), subItem.getSubitemAname(),
                    salesSubItemDetails.getSubItemPrice());
            cartItemModifierList.add(cartItemModifier);
        }

        session.clear();
        return cartItemModifierList;
    }

    /**
     * This is the same as the overload that takes a cart ID, except that the cart ID comes from
     * the field, or "" while the field is null.
     */
    private List<CartItemModifier> getTableSubItemDetails(
            List<TableSubItemDetails> tableSubItemList) {
        List<CartItemModifier> cartItemModifierList = new ArrayList<>();
        DaoSession session = master.newSession();
        SubHeaderDao subHeaderDao = session.getSubHeaderDao();
        SubItemDao subItemDao = session.getSubItemDao();
        for (TableSubItemDetails tableSubItemDetails : tableSubItemList) {
            QueryBuilder<SubHeader> subHeaderQueryBuilder = subHeaderDao
                    .queryBuilder();
            QueryBuilder<SubItem> subItemQueryBuilder = subItemDao
                    .queryBuilder();
            subHeaderQueryBuilder.where(
                    SubHeaderDao.Properties.Subheaderid.eq(tableSubItemDetails
                            .getSubItemHeaderID())).limit(1);
            List<SubHeader> subHeaderList = subHeaderQueryBuilder.list();
            if (subHeaderList == null || subHeaderList.size() == 0) {
                continue;
            }
            SubHeader subHeader = subHeaderList.get(0);
            subItemQueryBuilder.where(
                    SubItemDao.Properties.Subitemid.eq(tableSubItemDetails
                            .getSubItemID())).limit(1);
            List<SubItem> subItemList = subItemQueryBuilder.list();
            if (subItemList == null || subItemList.size() == 0) {
                continue;
            }
            SubItem subItem = subItemList.get(0);
            String cardId = cart == null ? "" : cart.getCartID();
            CartItemModifier cartItemModifier = new CartItemModifier(cardId,
                    String.valueOf(tableSubItemDetails.getRowID()),
                    tableSubItemDetails.getSubItemQty(),
                    subHeader.getSubheaderid(), subHeader.getSubheaderEname(),
                    subHeader.getSubheaderAname(), subItem.getSubitemid(),
                    subItem.getSubitemEname(), subItem.getSubitemAname(),
                    tableSubItemDetails.getSubItemPrice());
            cartItemModifierList.add(cartItemModifier);
        }

        session.clear();
        return cartItemModifierList;
    }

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

        List<TranTypeMaster> tranTypeMasterList = tranTypeMasterQueryBuilder.where(TranTypeMasterDao.Properties.TranTypeNatureID.eq(salesMaster.getTranTypeId())).limit(1).list();

        // The cashier is matched on the UserID column, while the waiter lookup below matches on
        // the Id row key.
        List<com.telnoria.mpos.dao.User> userList = userDao.queryBuilder().where(UserDao.Properties.UserID.eq(salesMaster.getCashierID())).list();

        List<com.telnoria.mpos.dao.User> waiterList = userDao.queryBuilder().where(UserDao.Properties.Id.eq(salesMaster.getWaiterID())).list();

        if (tranTypeMasterList != null && tranTypeMasterList.size() != 0) {

            TranTypeMaster tranTypeMaster = tranTypeMasterList.get(0);

            cart.tranTypeName = tranTypeMaster.tranTypeName;

        }

        if (userList != null && userList.size() != 0) {
            com.telnoria.mpos.dao.User user = userList.get(0);

            cart.userID = user.getId().intValue();
            cart.userName = user.getName();
        }

        if (waiterList != null && waiterList.size() != 0) {
            com.telnoria.mpos.dao.User waiter = waiterList.get(0);
            cart.waiterID = waiter.getId().intValue();
            cart.waiterName = waiter.getName();
        }

        cart.tranTypeID = salesMaster.getTranTypeId();

        // Only transaction type 6 has its stage forced here. Other types keep the Cart default.
        if (cart.tranTypeID == 6) cart.stage = AppPref.ADV_ORDER_SETTLE;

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

        List<com.telnoria.mpos.dao.User> waiterList = userDao.queryBuilder().where(UserDao.Properties.Id.eq(tableSum.getWaiterID())).limit(1).list();

        if (tranTypeMasterList != null && tranTypeMasterList.size() != 0) {

            TranTypeMaster tranTypeMaster = tranTypeMasterList.get(0);

            cart.tranTypeName = tranTypeMaster.tranTypeName;

        }

        if (userList != null && userList.size() != 0) {
            com.telnoria.mpos.dao.User user = userList.get(0);
            cart.userName = user.getName();
        }

        if (waiterList != null && waiterList.size() != 0) {
            com.telnoria.mpos.dao.User waiter = waiterList.get(0);
            cart.waiterName = waiter.getName();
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
        QueryBuilder<com.telnoria.mpos.dao.User> waiterQueryBuilder = userDao.queryBuilder();

        List<TranTypeMaster> tranTypeMasterList = tranTypeMasterQueryBuilder.where(TranTypeMasterDao.Properties.TranTypeID.eq(c.tranTypeID)).limit(1).list();

        List<com.telnoria.mpos.dao.User> userList = userQueryBuilder.where(UserDao.Properties.UserID.eq(c.userID)).limit(1).list();

        List<com.telnoria.mpos.dao.User> waiterList = waiterQueryBuilder.where(UserDao.Properties.UserID.eq(c.waiterID)).limit(1).list();

        if (tranTypeMasterList != null && tranTypeMasterList.size() != 0) {

            TranTypeMaster tranTypeMaster = tranTypeMasterList.get(0);

            c.tranTypeName = tranTypeMaster.tranTypeName;

        }

        if (userList != null && userList.size() != 0) {
            com.telnoria.mpos.dao.User user = userList.get(0);
            c.userName = user.getName();
        }

        if (waiterList != null && waiterList.size() != 0) {
            com.telnoria.mpos.dao.User waiter = waiterList.get(0);
            c.waiterName = waiter.getName();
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

        List<TranTypeMaster> tranTypeMasterList = tranTypeMasterQueryBuilder.where(TranTypeMasterDao.Properties.TranTypeNatureID.eq(advOrderMaster.getTranTypeId())).limit(1).list();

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
                new String[]{String.valueOf(startDate.getTime()), String.valueOf(endDate.getTime())});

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

    /**
     * Finds the sales of the business date stored in the bill number record, filtered by the field
     * named in purchaseSearchFilter and ordered by newest bill id first. It returns null when
     * there is no bill number record, when the filter name is not one of the six handled, or when
     * no rows match. It never returns an empty list.
     */
    public List<SalesMaster> getSalesMasterDetailList(Double distance, String purchaseSearchFilter) {
        DaoSession session = master.newSession();
        SalesMasterDao salesDao = session.getSalesMasterDao();

        // The search value is truncated to a one-unit window and BETWEEN includes both ends. For
        // example, 45.7 gives 45 and 46, so amounts from 45 through 46 match.
        int fromVal = distance.intValue();
        int toVal = fromVal + 1;
        List<SalesMaster> searchedSalesMasterList = null;
        Cursor cursor;

        // Sales are limited to the date held by the bill number record, not the device's current
        // date.
        BillNo billNo = getBillNoDetail();
        if (billNo == null)
            return null;

        if (purchaseSearchFilter.equals("Net Amount")) {
            String query = "SELECT *,(GROSS_AMT - DISC_AMT) as NET_AMT,date(BILL_DATE/1000,'unixepoch') as SalesDate FROM SALES_MASTER where NET_AMT BETWEEN " + fromVal + " AND " + toVal + " and SalesDate = '" + AppDataFormatter.getSalesDate(billNo.getBillDate()) + "'  ORDER BY BILL_ID DESC";
            cursor = salesDao.getDatabase().rawQuery(query, null);
            Log.d("MposCartImpl", "query = " + query);
            searchedSalesMasterList = getSalesMaster(cursor);
        } else if (purchaseSearchFilter.equals("Time")) {
            // An hour number becomes a one-hour window. For example, 9 gives "9:00:00" to
            // "10:00:00".
            String startTime = fromVal + ":00:00";
            String endTime = toVal + ":00:00";
            QueryBuilder<SalesMaster> qb = salesDao.queryBuilder();
            // The stored BillDate must equal the bill number's date to the millisecond for a row
            // to match.
            qb.where(SalesMasterDao.Properties.BillTransDate.between(AppDataFormatter.getTime(startTime).getTime(), AppDataFormatter.getTime(endTime).getTime()), SalesMasterDao.Properties.BillDate.eq(getBillNoDetail().getBillDate().getTime())).orderDesc(SalesMasterDao.Properties.BillID);
            searchedSalesMasterList = qb.list();
        } else if (purchaseSearchFilter.equals("Disc Amount")) {
            cursor = salesDao.getDatabase().rawQuery("SELECT *,date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER where DISC_AMT BETWEEN ? AND ? and SalesDate = ?  ORDER BY BILL_ID DESC", new String[]{String.valueOf(fromVal), String.valueOf(toVal), AppDataFormatter.getSalesDate(billNo.getBillDate())});
            Log.d("MposCartImpl", "cursor count = " + cursor.getCount());
            searchedSalesMasterList = getSalesMaster(cursor);
        } else if (purchaseSearchFilter.equals("Gross Amount")) {
            cursor = salesDao.getDatabase().rawQuery("SELECT *,date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER where GROSS_AMT BETWEEN ? AND ? and SalesDate = ?  ORDER BY BILL_ID DESC", new String[]{String.valueOf(fromVal), String.valueOf(toVal), AppDataFormatter.getSalesDate(billNo.getBillDate())});
            Log.d("MposCartImpl", "cursor count = " + cursor.getCount());
            searchedSalesMasterList = getSalesMaster(cursor);
        } else if (purchaseSearchFilter.equals("Tend Amount")) {
            cursor = salesDao.getDatabase().rawQuery("SELECT *,date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER where TEND_AMT BETWEEN ? AND ? and SalesDate = ?  ORDER BY BILL_ID DESC", new String[]{String.valueOf(fromVal), String.valueOf(toVal), AppDataFormatter.getSalesDate(billNo.getBillDate())});
            Log.d("MposCartImpl", "cursor count = " + cursor.getCount());
            searchedSalesMasterList = getSalesMaster(cursor);
        } else if (purchaseSearchFilter.equals("Bill No")) {
            // Only fromVal is used here, as an exact bill id. toVal plays no part.
            cursor = salesDao.getDatabase().rawQuery("SELECT *, date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER where SalesDate = ? and BILL_ID = ?  ORDER BY BILL_ID DESC", new String[]{AppDataFormatter.getSalesDate(billNo.getBillDate()), String.valueOf(fromVal)});
            Log.d("MposCartImpl", "cursor count = " + cursor.getCount());
            searchedSalesMasterList = getSalesMaster(cursor);
        }
        // Clears the session's entity cache once the results have been read.
        session.clear();
        List<SalesMaster> salesList = searchedSalesMasterList;
        // An empty result is returned as null, so callers only have to check for null.
        if (salesList != null && salesList.size() != 0)
            return salesList;
        return null;
    }

    /**
     * Searches advance orders with SUCCESS = 1, newest id first. What the distance text means
     * depends on key. An unhandled key returns null. Unlike the sales searches, a search with no
     * matches may return an empty list.
     */
    public List<AdvOrderMaster> getAdvanceOrderList(String distance, String key) {
        AdvOrderMasterDao advanceOrderDao = master.newSession().getAdvOrderMasterDao();
        int fromVal = 0;
        int toVal = 0;
        List<AdvOrderMaster> searchedAdvOrderMaster = null;

        // Only these keys parse distance as a number. Double.valueOf throws NumberFormatException
        // on non-numeric text. "Delivery Date" and "Tel No" use the raw text.
        if (key.equals("Order No") || key.equals("Net Amount") || key.equals("Advance Amount") || key.equals("Balance Amount")) {
            fromVal = Double.valueOf(distance).intValue();
            toVal = fromVal + 1;
        }

        switch (key) {
            case "Order No":
                searchedAdvOrderMaster = getAdvOrderWithCustomerDetail(advanceOrderDao.queryBuilder().where(AdvOrderMasterDao.Properties.Id.eq(fromVal), AdvOrderMasterDao.Properties.Success.eq(1)).orderDesc(AdvOrderMasterDao.Properties.Id).list());
                break;
            case "Net Amount":
                // The bounds are passed as whole-number strings. For example, 250.4 gives "250"
                // and "251".
                searchedAdvOrderMaster = getAdvOrderWithCustomerDetail(advanceOrderDao.queryBuilder().where(AdvOrderMasterDao.Properties.NetAmount.between(String.format(Locale.US, "%d", fromVal), String.format(Locale.US, "%d", toVal)), AdvOrderMasterDao.Properties.Success.eq(1)).orderDesc(AdvOrderMasterDao.Properties.Id).list());
                break;
            case "Advance Amount":
                searchedAdvOrderMaster = getAdvOrderWithCustomerDetail(advanceOrderDao.queryBuilder().where(AdvOrderMasterDao.Properties.PaidAmount.between(String.format(Locale.US, "%d", fromVal), String.format(Locale.US, "%d", toVal)), AdvOrderMasterDao.Properties.Success.eq(1)).orderDesc(AdvOrderMasterDao.Properties.Id).list());
                break;
            case "Balance Amount":
                // The balance is NET_AMOUNT minus PAID_AMOUNT. BALAMT>0 leaves out fully paid
                // orders, so a search value of 0 only finds balances above 0 and up to 1.
                String balQuery = String.format(Locale.US, "SELECT * ,(NET_AMOUNT-PAID_AMOUNT) as BALAMT FROM ADV_ORDER_MASTER where BALAMT BETWEEN %d AND %d and  BALAMT>0 and SUCCESS = 1 ORDER BY _id DESC", fromVal, toVal);
                Cursor balCaursor = advanceOrderDao.getDatabase().rawQuery(balQuery, new String[]{});
                searchedAdvOrderMaster = getAdvOrderMaster(balCaursor);
                balCaursor.close();
                break;
            case "Delivery Date":
                // value holds "date#time"
                String[] filters = distance.split("#");
                String selectedDate = filters[0];
                // A time of "10:30" gives 10:30:00 to 10:30:59, a one-minute window on the
                // selected date.
                String fromTime = filters[1] + ":00";
                String toTime = filters[1] + ":59";
                Date from = AppDataFormatter.advOrderDateTime(selectedDate + " " + fromTime);
                Date to = AppDataFormatter.advOrderDateTime(selectedDate + " " + toTime);
                searchedAdvOrderMaster = advanceOrderDao.queryBuilder().where(AdvOrderMasterDao.Properties.DeliveryDateTime.between(from.getTime(), to.getTime()), AdvOrderMasterDao.Properties.Success.eq(1)).orderDesc(AdvOrderMasterDao.Properties.Id).list();
                break;
            case "Tel No":
                // The IN list is built from getCustomer's result for the given telephone text.
                Cursor cursor = advanceOrderDao.getDatabase().rawQuery("SELECT * FROM ADV_ORDER_MASTER where CUSTOMER_ADDRESS_ID IN (" + getCustomer(distance) + ") and SUCCESS = 1 ORDER BY _id DESC", new String[]{});
                searchedAdvOrderMaster = getAdvOrderMaster(cursor);
                cursor.close();
                break;

        }
        return searchedAdvOrderMaster;
    }

    /**
     * Same searches as the overload above, but the sales date comes from the caller. There is no
     * bill number lookup, so a missing bill number record does not cause a null return here.
     */
    public List<SalesMaster> getSalesMasterDetailList(Double distance, String purchaseSearchFilter, Date date) {
        DaoSession session = master.newSession();
        SalesMasterDao salesDao = session.getSalesMasterDao();

        int fromVal = distance.intValue();
        int toVal = fromVal + 1;
        List<SalesMaster> searchedSalesMasterList = null;
        Cursor cursor;
        if (purchaseSearchFilter.equals("Net Amount")) {
            String query = "SELECT *,(GROSS_AMT - DISC_AMT) as NET_AMT,date(BILL_DATE/1000,'unixepoch') as SalesDate FROM SALES_MASTER where NET_AMT BETWEEN " + fromVal + " AND " + toVal + " and SalesDate = '" + AppDataFormatter.getSalesDate(date) + "'  ORDER BY BILL_ID DESC";
            cursor = salesDao.getDatabase().rawQuery(query, null);
            Log.d("MposCartImpl", "query = " + query);
            searchedSalesMasterList = getSalesMaster(cursor);
        } else if (purchaseSearchFilter.equals("Time")) {
            String startTime = fromVal + ":00:00";
            String endTime = toVal + ":00:00";
            QueryBuilder<SalesMaster> qb = salesDao.queryBuilder();
            qb.where(SalesMasterDao.Properties.BillTransDate.between(AppDataFormatter.getTime(startTime).getTime(), AppDataFormatter.getTime(endTime).getTime()), SalesMasterDao.Properties.BillDate.eq(date.getTime())).orderDesc(SalesMasterDao.Properties.BillID);
            searchedSalesMasterList = qb.list();
        } else if (purchaseSearchFilter.equals("Disc Amount")) {
            cursor = salesDao.getDatabase().rawQuery("SELECT *,date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER where DISC_AMT BETWEEN ? AND ? and SalesDate = ?  ORDER BY BILL_ID DESC", new String[]{String.valueOf(fromVal), String.valueOf(toVal), AppDataFormatter.getSalesDate(date)});
            Log.d("MposCartImpl", "cursor count = " + cursor.getCount());
            searchedSalesMasterList = getSalesMaster(cursor);
        } else if (purchaseSearchFilter.equals("Gross Amount")) {
            cursor = salesDao.getDatabase().rawQuery("SELECT *,date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER where GROSS_AMT BETWEEN ? AND ? and SalesDate = ?  ORDER BY BILL_ID DESC", new String[]{String.valueOf(fromVal), String.valueOf(toVal), AppDataFormatter.getSalesDate(date)});
            Log.d("MposCartImpl", "cursor count = " + cursor.getCount());
            searchedSalesMasterList = getSalesMaster(cursor);
        } else if (purchaseSearchFilter.equals("Tend Amount")) {
            cursor = salesDao.getDatabase().rawQuery("SELECT *,date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER where TEND_AMT BETWEEN ? AND ? and SalesDate = ?  ORDER BY BILL_ID DESC", new String[]{String.valueOf(fromVal), String.valueOf(toVal), AppDataFormatter.getSalesDate(date)});
            Log.d("MposCartImpl", "cursor count = " + cursor.getCount());
            searchedSalesMasterList = getSalesMaster(cursor);
        } else if (purchaseSearchFilter.equals("Bill No")) {
            cursor = salesDao.getDatabase().rawQuery("SELECT *, date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER where SalesDate = ? and BILL_ID = ?  ORDER BY BILL_ID DESC", new String[]{AppDataFormatter.getSalesDate(date), String.valueOf(fromVal)});
            Log.d("MposCartImpl", "cursor count = " + cursor.getCount());
            searchedSalesMasterList = getSalesMaster(cursor);
        }
        session.clear();
        List<SalesMaster> salesList = searchedSalesMasterList;
        if (salesList != null && salesList.size() != 0)
            return salesList;
        return null;
    }

    /**
     * Searches sales whose BILL_DATE millis fall between startDate and endDate, both ends
     * included. Rows come back through getPeriodicSalesMaster as List<Object>. No match or an
     * unhandled filter name returns null.
     */
    public List<Object> getPeriodicSalesMasterDetailList(Double distance, String purchaseSearchFilter, Date startDate, Date endDate) {
        DaoSession session = master.newSession();
        SalesMasterDao salesDao = session.getSalesMasterDao();
        List<Object> searchedSalesMasterList = null;

        int fromVal = distance.intValue();
        int toVal = fromVal + 1;
        Cursor cursor;
        if (purchaseSearchFilter.equals("Net Amount")) {
            cursor = salesDao.getDatabase().rawQuery("SELECT *,date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER where (GROSS_AMT - DISC_AMT) BETWEEN CAST(? AS REAL) AND CAST(? AS REAL) and BILL_DATE BETWEEN ? AND ?  ORDER BY BILL_ID DESC", new String[]{String.valueOf(fromVal), String.valueOf(toVal), String.format(Locale.US, "%d", startDate.getTime()), String.format(Locale.US, "%d", endDate.getTime())});
            searchedSalesMasterList = getPeriodicSalesMaster(cursor);
        } else if (purchaseSearchFilter.equals("Time")) {
            // The window runs from the start of hour n to the end of hour n+1. For example, 14
            // gives 14:00:00 to 15:59:59. The same window is applied on startDate's day and on
            // endDate's day.
            String fromTime = fromVal + ":00:00";
            String toTime = toVal + ":59:59";
            Date fromDate = AppDataFormatter.getDateTime(AppDataFormatter.formatSalesDate(startDate) + " " + fromTime);
            Date toDate = AppDataFormatter.getDateTime(AppDataFormatter.formatSalesDate(startDate) + " " + toTime);
            Date nextFromDate = AppDataFormatter.getDateTime(AppDataFormatter.formatSalesDate(endDate) + " " + fromTime);
            Date nextToDate = AppDataFormatter.getDateTime(AppDataFormatter.formatSalesDate(endDate) + " " + toTime);

            cursor = salesDao.getDatabase().rawQuery("SELECT *,date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER where BILL_DATE BETWEEN ? AND ?  ORDER BY SalesDate DESC , BILL_ID DESC", new String[]{String.format(Locale.US, "%d", fromDate.getTime()), String.format(Locale.US, "%d", toDate.getTime())});
            Cursor nextDayCursor = salesDao.getDatabase().rawQuery("SELECT *,date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER where BILL_DATE BETWEEN ? AND ?  ORDER BY SalesDate DESC , BILL_ID DESC", new String[]{String.format(Locale.US, "%d", nextFromDate.getTime()), String.format(Locale.US, "%d", nextToDate.getTime())});

            List<Object> listObj = getPeriodicSalesMaster(cursor);
            List<Object> nextlistObj = getPeriodicSalesMaster(nextDayCursor);
            // Rows from the start day come first, then rows from the end day. Each part is ordered
            // by sales date, then bill id, descending.
            searchedSalesMasterList = new ArrayList<>();
            searchedSalesMasterList.addAll(listObj);
            searchedSalesMasterList.addAll(nextlistObj);
        } else if (purchaseSearchFilter.equals("Disc Amount")) {
            cursor = salesDao.getDatabase().rawQuery("SELECT *,date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER where DISC_AMT BETWEEN ? AND ? and BILL_DATE BETWEEN ? AND ?  ORDER BY BILL_ID DESC", new String[]{String.valueOf(fromVal), String.valueOf(toVal), String.format(Locale.US, "%d", startDate.getTime()), String.format(Locale.US, "%d", endDate.getTime())});
            searchedSalesMasterList = getPeriodicSalesMaster(cursor);
        } else if (purchaseSearchFilter.equals("Gross Amount")) {
            // This amount is gross less discount and tax. For example, 100 - (10 + 5) = 85, which
            // matches a search of 85 or 84.
            cursor = salesDao.getDatabase().rawQuery("SELECT *,GROSS_AMT - (DISC_AMT+TAX_VALE) as GROSSAMT, date(BILL_DATE/1000,'unixepoch') as SalesDate FROM SALES_MASTER  where GROSSAMT BETWEEN " + fromVal + " AND " + toVal + " and  BILL_DATE BETWEEN " + String.format(Locale.US, "%d", startDate.getTime()) + " AND  " + String.format(Locale.US, "%d", endDate.getTime()) + " ORDER BY BILL_ID DESC", null);
            searchedSalesMasterList = getPeriodicSalesMaster(cursor);
        } else if (purchaseSearchFilter.equals("Tend Amount")) {
            cursor = salesDao.getDatabase().rawQuery("SELECT *,date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER where TEND_AMT BETWEEN ? AND ? and BILL_DATE BETWEEN ? AND ? ORDER BY BILL_ID DESC", new String[]{String.valueOf(fromVal), String.valueOf(toVal), String.format(Locale.US, "%d", startDate.getTime()), String.format(Locale.US, "%d", endDate.getTime())});
            searchedSalesMasterList = getPeriodicSalesMaster(cursor);
        } else if (purchaseSearchFilter.equals("Bill No")) {
            // Bill ids are matched exactly across the whole period, so one id can match rows on
            // several days.
            cursor = salesDao.getDatabase().rawQuery("SELECT *,date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER where BILL_DATE BETWEEN ? AND ? and BILL_ID = ?  ORDER BY BILL_ID DESC", new String[]{String.format(Locale.US, "%d", startDate.getTime()), String.format(Locale.US, "%d", endDate.getTime()), String.valueOf(fromVal)});
            searchedSalesMasterList = getPeriodicSalesMaster(cursor);
        }
        session.clear();
        List<Object> salesList = searchedSalesMasterList;
        if (salesList != null && salesList.size() != 0)
            return salesList;
        return null;
    }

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

    /**
     * Returns one SalesReport per row of the chosen report type. Every query below must keep its
     * columns in the order getSalesReport reads them: bill ID, date, amount, qty.
     */
    public List<SalesReport> getItemSalesReport(int menuId, String salesDate, ItemSalesDetailFragment.SalesReportType salesReportType) {



        Log.d("MposCartImpl", "menuId = " + menuId + " : salesDate = " + salesDate);

        List<SalesReport> data = new ArrayList<>();
        data.clear();

        SalesMasterDao salesMasterDao = master.newSession().getSalesMasterDao();
        

        switch (salesReportType) {
            case BILLREPORT:
                // salesDate must be in SQLite's date() form (yyyy-MM-dd) to match SalesDate, which
                // is the bill date in local time. The result has one row per bill that holds this
                // item, with totals summed over that bill's detail lines.
                Cursor salesMasterCursor = salesMasterDao.getDatabase().rawQuery(
                        "select " +
                        "sm.BILL_ID,date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate" +
                        " ," +
                        "SUM(sd.GROSS_AMT) as ITEM_GROSS_AMT," +
                        "SUM(sd.ITEM_QTY) as QTY " +
                        "from " +
                        "SALES_MASTER as sm " +
                        "inner join " +
                        "SALES_DETAILS as sd on sm._id=sd.Sales_id " +
                        "where " +
                        "sm.success = 1 " +
                        "and SalesDate = ? and sd.ITEM_CODE = ?" +
                        " GROUP BY sm.BILL_ID", new String[]{salesDate, String.valueOf(menuId)});


                List<SalesReport> salesList = getSalesReport(salesMasterCursor, salesReportType, "");

                data.addAll(salesList);
                break;

            case HOURLYREPORT:
                // This runs one query per hour, 24 in all, so the result always has at least 24
                // rows. For example, i = 9 gives "09:00:00" to "09:59:59" with the label "9 - 10".
                for (int i = 0; i < 24;i++){

                    DecimalFormat d = new DecimalFormat("00");

                    String hourStart = d.format(i)+":00:00";
                    String hourEnd = d.format(i)+":59:59";


                    long startTime = AppDataFormatter.getTime(hourStart).getTime();
                    long endTime = AppDataFormatter.getTime(hourEnd).getTime();

                    Date date = AppDataFormatter.getSalesDate(salesDate);
                    // The query groups by item code, so each hour gives at most one row. With
                    // GROUP BY and no matching rows SQLite returns no row at all, not a row of
                    // zeros, which is why the empty case is filled in below. BETWEEN includes both
                    // ends, so the bounds are hh:00:00 to hh:59:59.
                    Cursor cursor = salesMasterDao.getDatabase().rawQuery("select sm.BILL_ID,BILL_DATE , SUM(sd.GROSS_AMT) as ITEM_GROSS_AMT,SUM(sd.ITEM_QTY) as QTY ,sm.BILL_DATE from SALES_MASTER as sm  inner join SALES_DETAILS as sd on sm._id=sd.Sales_id where BILL_TRANS_DATE BETWEEN ? AND ?  and  sm.success = 1 and BILL_DATE = ? and sd.ITEM_CODE = ? GROUP BY sd.ITEM_CODE",new String[]{String.format(Locale.US,"%d",startTime),String.format(Locale.US,"%d",endTime), String.format(Locale.US,"%d",date.getTime()),String.valueOf(menuId)});



                    if (cursor.getCount() == 0){
                        SalesReport item = new SalesReport();
                        item.setBillDetail(i+" - "+(i+1));
                        item.setAmount(0.0);
                        item.setQty(0.0);
                        data.add(item);
                    }else {
                        List<SalesReport> reportList = getSalesReport(cursor, salesReportType, i+" - "+(i+1));
                        data.addAll(reportList);
                    }



                }

                break;

            case WEEKLYREPORT:

                // The weekly query turns this timestamp into a day with 'unixepoch' but without
                // 'localtime', so that day is taken in UTC. The time of day appended here decides
                // which calendar day the timestamp falls on when the device is not on UTC.
                long weekStartDateTime = AppDataFormatter.getSalesDateTime(salesDate+" 01:30:30").getTime();


                Log.d("MposCartImpl", "WEEKLYREPORT step 1");
                // The week runs Monday to Sunday and gives exactly 7 rows. 'weekday 0' moves to
                // the next Sunday, or stays put on a Sunday. Minus 7 days then plus 1 lands on
                // that week's Monday, so a Sunday belongs to the week ending on it. Left joins
                // with ifnull give days without sales a row with 0 amount and qty, and BILL_ID 0.
                Cursor weeklyReportCursor = salesMasterDao.getDatabase().
                        rawQuery(" WITH RECURSIVE dates(date) AS (" +
                                "  VALUES(date(date (date(strftime('%Y-%m-%d',date(?/1000,'unixepoch'))),'weekday 0','-7 days'), '+1 day'))\n" +
                                " UNION ALL " +
                                " SELECT date(date, '+1 day') FROM dates " +
                                " WHERE date < date(date (date(strftime('%Y-%m-%d',date(?/1000,'unixepoch'))),'weekday 0','-1 days'), '+1 day') " +
                                " ) " +
                                " SELECT  ifnull(sm.BILL_ID,0) as BILL_ID,date" +
                                ",ifnull(SUM(sd.GROSS_AMT),0) as ITEM_GROSS_AMT,ifnull(SUM(sd.ITEM_QTY),0) as QTY " +
                                " FROM dates as dt " +
                                " left join (select * from SALES_MASTER where success =1) as sm " +
                                " on strftime('%Y-%m-%d',date(sm.BILL_DATE/1000,'unixepoch')) =  " +
                                "strftime('%Y-%m-%d',date(dt.date)) " +
                                " left join (select SALES_ID,ITEM_CODE,GROSS_AMT, ITEM_QTY from SALES_DETAILS where ITEM_CODE = ?) as sd " +
                                " on sm._id=sd.SALES_ID group by dt.date",new String[]{String.format(Locale.US,"%d",weekStartDateTime),String.format(Locale.US,"%d",weekStartDateTime),String.valueOf(menuId)});





                Log.d("MposCartImpl", "WEEKLYREPORT step 2");


                List<SalesReport> weeklyReportList = getSalesReport(weeklyReportCursor, salesReportType, "");


                data.addAll(weeklyReportList);


                Log.d("MposCartImpl", "WEEKLYREPORT step 3");
                break;

            case DATEWISEREPORY:


                    long saleDateOfFormat = AppDataFormatter.getSalesDate(salesDate).getTime();

                Log.d("MposCartImpl", "saleDateOfFormat = "+saleDateOfFormat);

                    // This builds one row per day, from the first to the last day of the month
                    // containing salesDate, so a 30-day month gives 30 rows. Days without sales
                    // still appear with 0 amount and qty. As in the weekly query, the day is taken
                    // in UTC.
                    Cursor dateWiseSalesMasterCursor = salesMasterDao.getDatabase().
                                            rawQuery("WITH RECURSIVE dates(date) AS (" +
                                            " VALUES(date(strftime('%Y-%m-%d',date(?/1000,'unixepoch')),'start of month'))" +
                                            " UNION ALL" +
                                            " SELECT date(date, '+1 day') FROM dates" +
                                            " WHERE date < date(strftime('%Y-%m-%d',date(?/1000,'unixepoch')),'start of month','+1 month','-1 day')" +
                                            ")" +
                                            " SELECT ifnull(sm.BILL_ID,0) as BILL_ID,date" +
                                            ",ifnull(SUM(sd.GROSS_AMT),0) as ITEM_GROSS_AMT,ifnull(SUM(sd.ITEM_QTY),0) as QTY" +
                                            " FROM dates as dt" +
                                            " left join (select * from SALES_MASTER where success =1) as sm" +
                                            " on strftime('%Y-%m-%d',date(sm.BILL_DATE/1000,'unixepoch')) =" +
                                            " dt.date" +
                                            " left join (select SALES_ID,ITEM_CODE,GROSS_AMT, ITEM_QTY from SALES_DETAILS where ITEM_CODE = ?) as sd" +
                                            " on sm._id=sd.SALES_ID  group by dt.date", new String[]{String.format(Locale.US,"%d",saleDateOfFormat),String.format(Locale.US,"%d",saleDateOfFormat),String.valueOf(menuId)});


                    List<SalesReport> dateWiseSalesList = getSalesReport(dateWiseSalesMasterCursor, salesReportType, "");


                    data.addAll(dateWiseSalesList);

                    break;
            case MONTHLYREPORT:
                    long monthOfFormat = AppDataFormatter.getSalesDateTime(salesDate+" 01:30:00").getTime();

                    Log.d("MposCartImpl", "saleDateOfFormat = "+monthOfFormat);
                    Cursor monthlySalesCursor = salesMasterDao.getDatabase().rawQuery("WITH RECURSIVE dates(date) AS ( \n" +
                            "  VALUES(date(date(?/1000,'unixepoch'),'start of year','+1 month','-31 day')) \n" +
                            "  UNION ALL \n" +
                            "  SELECT date(date, '+1 month') \n" +
                            "  FROM dates \n" +
                            "  WHERE date < date(date(date(?/1000,'unixepoch'),'start of year','+1 month','-31 day'),'start of month','+12 month','-1 day')\n" +
                            "  ) \n" +
                            "  SELECT  ifnull(sm.BILL_ID,0) as BILL_ID,date," +
                            "ifnull(SUM(sd.GROSS_AMT),0) as ITEM_GROSS_AMT,\n" +
                            "  ifnull(SUM(sd.ITEM_QTY),0) as QTY " +
                            " FROM dates as dt \n" +
                            "  left join (select * from SALES_MASTER where success =1) as sm \n" +
                            "  on strftime('%Y-%m',date(sm.BILL_DATE/1000,'unixepoch')) =  " +
                            "strftime('%Y-%m',date(dt.date)) \n" +
                            "  left join (select SALES_ID,ITEM_CODE,GROSS_AMT, ITEM_QTY from SALES_DETAILS where ITEM_CODE = ?) as sd \n" +
                            " on sm._id=sd.SALES_ID group by dt.date",new String[]{String.format(Locale.US,"%d",monthOfFormat),String.format(Locale.US,"%d",monthOfFormat),String.valueOf(menuId)});


                    List<SalesReport> monthlySalesList = getSalesReport(monthlySalesCursor, salesReportType, "");
                    data.addAll(monthlySalesList);

                // The monthly query yields 13 rows, so the last one is dropped to leave twelve
                // months. The first date is the start of the year, plus one month, minus 31 days,
                // which is always January 1st. The loop adds a month while the date is before
                // December 31st, so December 1st still produces January 1st of the next year.
                data.remove(data.size()-1);



                break;
        }




        return data;
    }








    private List<SalesMonthlyReport> getMonthlyReport(Cursor salesMasterCursor) {

        List<SalesMonthlyReport> data = new ArrayList<>();
        return data;

    }

    private List<SalesMonthlyReport> getMonthlyReport1(Cursor weeklyRepotCursor) {

        List<SalesMonthlyReport> data = new ArrayList<>();
        return data;
    }


    /**
     * Column 0 is not read. Columns 1 to 9 must follow the constructor's order, with a string at
     * 8.
     */
    private List<SalesWeeklyReport> getWeeklyReport(Cursor weeklyRepotCursor) {

        List<SalesWeeklyReport> data = new ArrayList<>();
        Log.d("MposCartImpl", "salesMasterCursor : "+weeklyRepotCursor.getCount());

        weeklyRepotCursor.moveToFirst();

        while (!weeklyRepotCursor.isAfterLast()) {

            SalesWeeklyReport salesWeeklyReport = new SalesWeeklyReport(
                    weeklyRepotCursor.getDouble(1),
                    weeklyRepotCursor.getDouble(2),
                    weeklyRepotCursor.getDouble(3),
                    weeklyRepotCursor.getDouble(4),
                    weeklyRepotCursor.getDouble(5),
                    weeklyRepotCursor.getDouble(6),
                    weeklyRepotCursor.getDouble(7),
                    weeklyRepotCursor.getString(8),
                    weeklyRepotCursor.getDouble(9)
            );
            data.add(salesWeeklyReport);
            weeklyRepotCursor.moveToNext();


        }
        return data;
    }

    /**
     * Column 0 is not read. Columns 1 to 33 must follow the constructor's order, with a string at
     * 32.
     */
    private List<SalesDateWiseReport> getDateWiseReport(Cursor salesMasterCursor) {

        List<SalesDateWiseReport> data = new ArrayList<>();
        Log.d("MposCartImpl", "salesMasterCursor : "+salesMasterCursor.getCount());

        salesMasterCursor.moveToFirst();


        while (!salesMasterCursor.isAfterLast()) {


            SalesDateWiseReport salesDateWiseReport = new SalesDateWiseReport(
                    salesMasterCursor.getDouble(1),
                    salesMasterCursor.getDouble(2),
                    salesMasterCursor.getDouble(3),
                    salesMasterCursor.getDouble(4),
                    salesMasterCursor.getDouble(5),
                    salesMasterCursor.getDouble(6),
                    salesMasterCursor.getDouble(7),
                    salesMasterCursor.getDouble(8),
                    salesMasterCursor.getDouble(9),
                    salesMasterCursor.getDouble(10),
                    salesMasterCursor.getDouble(11),
                    salesMasterCursor.getDouble(12),
                    salesMasterCursor.getDouble(13),
                    salesMasterCursor.getDouble(14),
                    salesMasterCursor.getDouble(15),
                    salesMasterCursor.getDouble(16),
                    salesMasterCursor.getDouble(17),
                    salesMasterCursor.getDouble(18),
                    salesMasterCursor.getDouble(19),
                    salesMasterCursor.getDouble(20),
                    salesMasterCursor.getDouble(21),
                    salesMasterCursor.getDouble(22),
                    salesMasterCursor.getDouble(23),
                    salesMasterCursor.getDouble(24),
                    salesMasterCursor.getDouble(25),
                    salesMasterCursor.getDouble(26),
                    salesMasterCursor.getDouble(27),
                    salesMasterCursor.getDouble(28),
                    salesMasterCursor.getDouble(29),
                    salesMasterCursor.getDouble(30),
                    salesMasterCursor.getDouble(31),
                    salesMasterCursor.getString(32),
                    salesMasterCursor.getDouble(33));
            data.add(salesDateWiseReport);
            salesMasterCursor.moveToNext();
        }
        return data;
    }

    /**
     * Reads columns by position: 0 is the bill ID, 1 the date text, 2 the amount and 3 the qty.
     * weekLabel is used only for the hourly type, where column 1 is a raw timestamp and not a date
     * string. An empty cursor gives an empty list.
     */
    private List<SalesReport> getSalesReport(Cursor salesMasterCursor,ItemSalesDetailFragment.SalesReportType salesReportType,String weekLabel) {

        List<SalesReport> data = new ArrayList<>();
        Log.d("MposCartImpl", "salesMasterCursor : "+salesMasterCursor.getCount());

        salesMasterCursor.moveToFirst();

        while (!salesMasterCursor.isAfterLast()) {
            SalesReport reportItem = new SalesReport();

            switch (salesReportType){
                case BILLREPORT:

                    reportItem.setBillDetail(String.valueOf(salesMasterCursor.getInt(0)));

                    break;


                case HOURLYREPORT:

                    Log.d("MposCartImpl", "step 1 : salesMasterCursor : "+salesMasterCursor.getCount());

                    reportItem.setBillDetail(weekLabel);;

                    break;

                case WEEKLYREPORT:

                    reportItem.setBillDetail(AppDataFormatter.weekDaysFormat(AppDataFormatter.getSalesDate(salesMasterCursor.getString(1))));

                    break;
                case DATEWISEREPORY:

                    reportItem.setBillDetail(salesMasterCursor.getString(1));

                    break;
                case MONTHLYREPORT:


                    Date mDate = AppDataFormatter.getSalesDate(salesMasterCursor.getString(1));
                    // The month name is formatted in the device's default locale.
                    reportItem.setBillDetail(new SimpleDateFormat("MMMM").format(mDate));

                    break;



            }


            reportItem.setAmount(salesMasterCursor.getDouble(2));
            reportItem.setQty(salesMasterCursor.getDouble(3));


            data.add(reportItem);
            salesMasterCursor.moveToNext();
        }


        Log.d("MposCartImpl", "getSalesReport() : "+data.size());

        return data;
    }

    @Override
    public String getUserDetail(int userID) {

        DaoSession session = master.newSession();
        UserDao dao = session.getUserDao();

        List<com.telnoria.mpos.dao.User> detail = dao.queryBuilder()
                .where(UserDao.Properties.UserID.eq(userID))
                .limit(1)
                .list();

        // Returns an empty string, not null, when no user has this ID.
        if (detail != null && detail.size() != 0) {
            return detail.get(0).getUserName();
        } else {
            return "";
        }

    }

    @Override
    public void addComboItemToCard(CustomHashMap<ComboItem, ArrayList<CartItem>> map, MenuItem item, String itemGuid, CourseMaster course) {


        DaoSession daoSession = master.newSession();
        CartItemDao cartItemDao = daoSession.getCartItemDao();


        // Apart from qty and rate, this parent row differs from one made by addOpenItem only in
        // the 1 among the trailing numbers. It always goes in with qty 1 at the item's sales rate.
        CartItem parentItem = new CartItem(
                item.getItemid(),
                cart.getCartID(),
                itemGuid,
                item.getItemEname(),
                item.getItemAname(),
                1d,
                item.getSalesrate(),
                "",
                "",
                course.getCourseID(),
                course.getCourseColor(),
                false,
                0,
                false,
                0,0,1,0,false
        );
        parentItem.isTakeAway = isTakeAwayCart();
        cartItemDao.insert(parentItem);

        // Each combo's rows are inserted in their own transaction, separate from the parent insert
        // above. A failure part-way keeps whatever was already written.
        for (Map.Entry<ComboItem,ArrayList<CartItem>> entry : map.entrySet()){
            for (Object child : map.getValue(entry.getKey())) ((CartItem) child).isTakeAway = parentItem.isTakeAway;
            cartItemDao.insertInTx((List) map.getValue(entry.getKey())); // the lists hold the cart items putValue stored
        }

    }

    @Override
    public boolean addOpenItem(MenuItem item, String itemGuid, String qty, String amount, String remarks,CourseMaster course) {
        DaoSession daoSession = master.newSession();
        CartItemDao cartItemDao = daoSession.getCartItemDao();


        // parseDouble throws on text that is not a number. That happens before the insert, so
        // nothing is written in that case. When parsing succeeds, this method always returns true.
        cartItemDao.insert(new CartItem(
                item.getItemid(),
                cart.getCartID(),
                itemGuid,
                item.getItemEname(),
                item.getItemAname(),
                Double.parseDouble(qty),
                Double.parseDouble(amount),
                remarks,
                "",
                course.getCourseID(),
                course.getCourseColor(),
                false,
                0,
                false,
                0,0,0,0,false
        ));

        return true;
    }

    @Override
    public ArrayList<ReasonMaster> getReasonList() {
        DaoSession daoSession = master.newSession();
        ReasonMasterDao reasonMasterDao = daoSession.getReasonMasterDao();
        return new ArrayList<ReasonMaster>(reasonMasterDao.loadAll());
    }

    @Override
    public boolean isOrderModified() {
        DaoSession session = master.newSession();
        CartItemDao dao = session.getCartItemDao();
        QueryBuilder<CartItem> builder = dao.queryBuilder();

        // This is an OR: any single cart item that is not recalled, or is removed, or has
        // ChangeStatus 0 makes the order count as modified. The query covers every cart item, not
        // just those of the current cart.
        builder.whereOr(CartItemDao.Properties.RecallStatus.eq(false),
                CartItemDao.Properties.RemovalStatus.eq(true)
                ,CartItemDao.Properties.ChangeStatus.eq(0)
                );


        if (builder.list().isEmpty()){
            return false;
        }else {
            return true;
        }



    }

    @Override
    public void setPaymentList(List<Payment> paymentList) {
        // getPaymentList reads from the database, not from this field.
        this.paymentList = paymentList;
    }


    @Override
    public ArrayList<Payment> getPaymentList() {
        DaoSession session = master.newSession();
        PaymentDao paymentDao = session.getPaymentDao();
        // Only payments with ActiveStatus 1 are returned.
        List<Payment> paymentList = paymentDao.queryBuilder()
                .where(PaymentDao.Properties.ActiveStatus.eq(1))
                .list();
        return new ArrayList<Payment>(paymentList);
    }

    @Override
    public List<CustomComboMaster> getCustomComboHeader() {

        DaoSession session = master.newSession();

        CustomComboMasterDao customComboMasterDao = session.getCustomComboMasterDao();


        return customComboMasterDao.loadAll();
    }

    @Override
    public List<CustomComboItem> getCustomComboItems(int comboSectionId) {
        DaoSession session = master.newSession();

        CustomComboItemDao customComboItemDao = session.getCustomComboItemDao();
        QueryBuilder<CustomComboItem> queryBuilder = customComboItemDao.queryBuilder();

        queryBuilder.where(CustomComboItemDao.Properties.ComboSectionID.eq(comboSectionId));

        return queryBuilder.list();
    }

    @Override
    public void deleteItemByUUID(String itemUUID) {

        DaoSession session = master.newSession();

        CartItemDao cartItemDao = session.getCartItemDao();

        QueryBuilder<CartItem> queryBuilder = cartItemDao.queryBuilder();
        queryBuilder.where(CartItemDao.Properties.ItemGuid.eq(itemUUID));

        List<CartItem> itemList =queryBuilder.list();



        if (!itemList.isEmpty()){

            // Only the first match is checked for combo status, but every row with this guid is
            // deleted below.
            CartItem item = itemList.get(0);

            if (item.getComboItemStatus() == 1){
                QueryBuilder<CartItem> comboQueryBuilder = cartItemDao.queryBuilder();


                // combo sub items are stored under the item code followed by the parent's guid
                comboQueryBuilder.where(CartItemDao.Properties.ItemGuid.eq(""+item.getItemCode()+itemUUID));

                // Sub-items are deleted before the parent rows. For example, item code 105 with
                // guid "abc" removes rows whose guid is "105abc".
                cartItemDao.deleteInTx(comboQueryBuilder.list());
            }

            cartItemDao.deleteInTx(itemList);
        }


    }

    @Override
    public boolean existItemByUUID(String itemUUID) {

        DaoSession session = master.newSession();

        CartItemDao cartItemDao = session.getCartItemDao();

        QueryBuilder<CartItem> queryBuilder = cartItemDao.queryBuilder();
        queryBuilder.where(CartItemDao.Properties.ItemGuid.eq(itemUUID));

        // Returns true when no cart item carries this guid, and false when one does.
        return queryBuilder.list().size() == 0;

    }

    @Override
    public void deleteModifierByUUID(String itemUUID) {
        DaoSession session = master.newSession();

        CartItemModifierDao itemModifierDao = session.getCartItemModifierDao();


        QueryBuilder<CartItemModifier> modifierQueryBuilder = itemModifierDao.queryBuilder();
        modifierQueryBuilder.where(CartItemModifierDao.Properties.ItemGuid.eq(itemUUID));

        itemModifierDao.deleteInTx(modifierQueryBuilder.list());
    }

    @Override
    public boolean isLastItem() {

        DaoSession session = master.newSession();
        CartItemDao cartItemDao = session.getCartItemDao();
        List<CartItem> itemList = cartItemDao.loadAll();

        // An empty table gives false. Otherwise this is true unless some item has a removal status
        // of false. Items whose status is null do not count, so a table where every status is null
        // gives true.
        if (!itemList.isEmpty()){

            boolean status = true;
            for (CartItem item : itemList){

                // items without a removal status are skipped
                if (item.getRemovalStatus() != null) {
                    if (!item.getRemovalStatus()) {
                        status = false;
                        break;
                    }
                }
            }

            return status;

        }else {
            return false;
        }

    }

    @Override
    public ArrayList<ItemComboLink> getComboItems(int itemCode) {
        DaoSession session = master.newSession();
        ItemComboLinkDao itemComboLinkDao = session.getItemComboLinkDao();

        QueryBuilder<ItemComboLink> queryBuilder = itemComboLinkDao.queryBuilder();
        queryBuilder.where(ItemComboLinkDao.Properties.ItemCode.eq(itemCode));


        return  new ArrayList<ItemComboLink>(queryBuilder.list());
    }

    @Override
    public ArrayList<ComboItem> getComboDetail(int itemCode) {
        DaoSession session = master.newSession();
        ComboItemDao comboItemDao = session.getComboItemDao();


        // itemCode is an int, so the string concatenation can only add digits. GROUP BY keeps one
        // row per GROUP2_ID, and which row stands for each group is left to SQLite.
        return new ArrayList<ComboItem>(comboItemDao.queryRaw(" Where ITEM_CODE = "+itemCode+" GROUP BY GROUP2_ID "));
    }

    @Override
    public ArrayList<ComboItem> getComboItemDetail(int group2ID) {


        DaoSession session = master.newSession();
        ComboItemDao comboItemDao = session.getComboItemDao();
        QueryBuilder<ComboItem> queryBuilder = comboItemDao.queryBuilder();


        queryBuilder.where(ComboItemDao.Properties.Group2ID.eq(group2ID));


        return  new ArrayList<ComboItem>(queryBuilder.list());
    }

    @Override
    public List<SalesReportFunc> getSalesItem(SalesReports.SALESREPORTFUNCTYPE salesreportfunctype) {

        DaoSession daoSession = master.newSession();

        List<SalesReportFunc> data = new ArrayList<>();

        // cases follow the declaration order of SALESREPORTFUNCTYPE
        switch (salesreportfunctype.ordinal()){
            case 0:
                    data.addAll(daoSession.getGroup1Dao().loadAll());
                break;

            case 1:
                    data.addAll(daoSession.getGroup2Dao().loadAll());
                break;

            case 2:
                    data.addAll(daoSession.getMenuItemDao().loadAll());
                break;

            case 3:
                    data.addAll(daoSession.getTranTypeMasterDao().loadAll());
                break;
            case 4:
                    data.addAll(daoSession.getPaymentDao().loadAll());
                break;
            case 5:

                data.addAll(daoSession.getUserDao().queryBuilder().where(UserDao.Properties.DesignationID.in(1,5,2)).list());

                break;
            case 6:

                data.addAll(daoSession.getUserDao().queryBuilder().where(UserDao.Properties.DesignationID.in(1,5,2)).list());

                break;
            case 7:
                data.addAll(daoSession.getUserDao().queryBuilder().where(UserDao.Properties.DesignationID.in(4)).list());
                break;

            case 9:
                data.addAll(daoSession.getCustomerDao().loadAll());
                break;

            case 13:
                data.addAll(daoSession.getOrderSourceMasterDao().loadAll());
                break;
        }


        // This empties the session's entity cache. The objects already in data stay in the list.
        daoSession.clear();





        return data;
    }

    @Override
    public boolean updateItem(String orderItemUUID, String remainingRemark) {

        DaoSession session = master.newSession();
        CartItemDao cartItemDao = session.getCartItemDao();

        QueryBuilder<CartItem> queryBuilder = cartItemDao.queryBuilder();
        queryBuilder.where(CartItemDao.Properties.ItemGuid.eq(orderItemUUID));

        List<CartItem> itemList = queryBuilder.list();

        if (!itemList.isEmpty()){



            // Only the first item with this guid is updated. The method returns false when there
            // is none.
            CartItem orderItem = itemList.get(0);

            orderItem.setItemRemark(remainingRemark);

            cartItemDao.update(orderItem);

            return true;
        }else {
            return false;
        }


    }

    @Override
    public void updateCartItem(CartItem cartItem) {
        DaoSession daoSession = master.newSession();
        CartItemDao cartItemDao = daoSession.getCartItemDao();

        // The row is matched by the entity's key. The session is cleared afterwards so no cached
        // copy is kept.
        cartItemDao.update(cartItem);


        daoSession.clear();

    }

    public boolean updateItem(String guid, double qty, int code) {
        DaoSession session = master.newSession();
        CartItemDao cartItemDao = session.getCartItemDao();
        //fetch the cart item matching the given item guid
        QueryBuilder<CartItem> query = cartItemDao.queryBuilder();
        query.where(CartItemDao.Properties.ItemGuid.eq(guid));

        List<CartItem> items = query.list();
        // Only the first row matching the guid is updated, and false means no item had that guid.
        if (!items.isEmpty()) {
            CartItem cartItem = items.get(0);
            //update tax amount for the new qty
            cartItem.taxAmt = AppDataFormatter.getValue(AppDataFormatter.getRoudingUpValue(cartItem.itemPrice *( cartItem.getTaxValue()/100.0))*qty);

            //update new qty
            cartItem.setItemQty(qty);
            cartItemDao.update(cartItem);
            return true;
        }
        return false;
    }

    public void voidItemDiscountAmt(CartItem cartItem) {
        // A null discount counts as 0. Only a positive amount is taken off the cart total and
        // saved.
        double voidDiscountAmt = cartItem.getDiscountAmt() == null ? 0 : cartItem.getDiscountAmt();
        if (voidDiscountAmt > 0) {
            cart.discountAmt = cart.discountAmt - voidDiscountAmt;
            updatCart(cart);
        }
    }

    public boolean updateItem(String guid, double discountValue, double discountPercentage) {
        DaoSession session = master.newSession();
        CartItemDao cartItemDao = session.getCartItemDao();
        //fetch the cart item matching the given item guid
        QueryBuilder<CartItem> query = cartItemDao.queryBuilder();
        query.where(CartItemDao.Properties.ItemGuid.eq(guid));

        List<CartItem> items = query.list();
        if (!items.isEmpty()) {
            CartItem cartItem = items.get(0);
            //update discount
            cartItem.setDiscountAmt(discountValue);
            cartItem.setDiscountPercentage(discountPercentage);
            cartItemDao.update(cartItem);
            return true;
        }
        return false;
    }

    public List<SubHeader> getSubHeaders(){
        DaoSession session = master.newSession();
        return session.getSubHeaderDao().loadAll();
    }

    public boolean updateItem(List<ItemComboLink> itemComboLinkList, int parentItemCode, String guid,double qty,String remark, CourseMaster courseMaster) {
        CartItem comboItem;
        DaoSession session = master.newSession();
        CartItemDao cartItemDao = session.getCartItemDao();
        //remove the existing dependent combo items of this item
        QueryBuilder<CartItem> query = cartItemDao.queryBuilder();
        // Combo rows of this item carry the guid "parentItemCode + guid" and ComboItemStatus 2.
        // They are deleted first so that rebuilding them from itemComboLinkList does not leave
        // duplicates.
        query.where(CartItemDao.Properties.ItemGuid.eq(parentItemCode+ guid), CartItemDao.Properties.ComboItemStatus.eq(2));
        cartItemDao.deleteInTx(query.list());

        //fetch the cart item matching the given item guid
        QueryBuilder<CartItem> itemQuery = cartItemDao.queryBuilder();
        itemQuery.where(CartItemDao.Properties.ItemGuid.eq(guid));

        List<CartItem> items = itemQuery.list();
        if (!items.isEmpty()) {
            CartItem cartItem = items.get(0);
            //update new qty
            if(courseMaster!=null){
                cartItem.setCourseID(courseMaster.getCourseID());
                cartItem.setCourseName(courseMaster.getCourseColor());
            }
            cartItem.setItemQty(qty);
            cartItem.setItemRemark(remark);
            cartItemDao.update(cartItem);

            if (itemComboLinkList != null && !itemComboLinkList.isEmpty()) {
                for (ItemComboLink itemComboLink : itemComboLinkList) {
                    // Each combo row is linked back through the guid item code + guid, status 2
                    // and the parent item code. It takes its course from courseMaster, so
                    // courseMaster must be non-null whenever combo links are passed.
                    comboItem = new CartItem(itemComboLink.getComboItemCode(), cart.getCartID(), cartItem.getItemCode() + guid, itemComboLink.getItemEName(), itemComboLink.getItemAName(), itemComboLink.getQty(), itemComboLink.getRate(), cartItem.getItemName(), "", courseMaster.getCourseID(), courseMaster.getCourseColor(),false, 0,false,0,0,2,cartItem.getItemCode(),false);
                    cartItemDao.insert(comboItem);
                }
            }
            return true;
        }
        return false;
    }

    public boolean updateItem(String guid, double qty, String remark, CourseMaster courseMaster) {
        DaoSession session = master.newSession();
        CartItemDao cartItemDao = session.getCartItemDao();
        //fetch the cart item matching the given item guid
        QueryBuilder<CartItem> query = cartItemDao.queryBuilder();
        query.where(CartItemDao.Properties.ItemGuid.eq(guid));
        List<CartItem> items = query.list();
        if (!items.isEmpty()) {
            CartItem cartItem = items.get(0);
            //update new qty
            if(courseMaster!=null){
                cartItem.setCourseID(courseMaster.getCourseID());
                cartItem.setCourseName(courseMaster.getCourseColor());
            }
            //keep the old qty to rescale the combo items
            Double oldQty = cartItem.getItemQty();
            cartItem.setItemQty(qty);
            cartItem.setItemRemark(remark);
            cartItem.setChangeStatus(0);
            cartItemDao.update(cartItem);
            // Only a main combo item (status 1) has linked rows to rescale; those rows are found
            // by the key item code + guid.
            if(cartItem.getComboItemStatus() == 1){
                updateComboItem(cartItem,qty,oldQty,guid);
            }
            return true;
        }
        return false;
    }

    public void updateComboItem(CartItem mainCartItem,double newQty,double oldQty,String guid) {
        DaoSession session = master.newSession();
        CartItemDao cartItemDao = session.getCartItemDao();
        //fetch the combo items linked to the main item
        QueryBuilder<CartItem> query = cartItemDao.queryBuilder();
        query.where(CartItemDao.Properties.ItemGuid.eq(mainCartItem.getItemCode() + guid));

        List<CartItem> items = query.list();
        if(items.size()>0){
            for(int i=0;i<items.size();i++){
                //scale the qty by the main item's qty change
                double qty = (items.get(i).getItemQty()/oldQty)*newQty;
                items.get(i).setItemQty(qty);
                cartItemDao.update(items.get(i));
            }

        }
    }

    /**
     * The cart id is set on every item before the batch insert, so all rows are written to that
     * cart in one transaction.
     */
    public void insertCartItemList(List<CartItem> itemList,String carId) {
        DaoSession session = master.newSession();
        CartItemDao cartItemDao = session.getCartItemDao();
        for (CartItem item:itemList) {
            item.setCartID(carId);
        }
        cartItemDao.insertInTx(itemList);
        // Clearing the session drops the inserted entities from its identity scope.
        session.clear();
    }

    public void insertCartItemList(List<CartItem> itemList) {
        DaoSession session = master.newSession();
        CartItemDao cartItemDao = session.getCartItemDao();
        cartItemDao.insertInTx(itemList);
        session.clear();
    }

    public void insertModifierList(List<CartItemModifier> cmil,String carId){
        DaoSession session = master.newSession();
        CartItemModifierDao cartItemModifierDao = session.getCartItemModifierDao();
        session.getCartItemDao();
        for (CartItemModifier m:cmil) {
            m.setCartID(carId);
        }
        cartItemModifierDao.insertInTx(cmil);
        session.clear();
    }

    public void insertModifierList(List<CartItemModifier> cmil){
        DaoSession session = master.newSession();
        CartItemModifierDao cartItemModifierDao = session.getCartItemModifierDao();
        session.getCartItemDao();
        cartItemModifierDao.insertInTx(cmil);
        session.clear();
    }

    @Override
    public boolean initialize(Cart cart) {
        if(cart == null){
            return false;
        }

        DaoSession session = master.newSession();
        CartDao cartDao = session.getCartDao();
        //DELETE ALL UNHOLD CART DETAIL
        List<Cart> cartList = cartDao.queryBuilder().where(CartDao.Properties.IsCartHold.eq(false)).list();
        for(Cart c: cartList){
            deleteUnHoldCartDetail(c.getCartID());
            cartDao.delete(c);
        }
        cart.setIsCartHold(false);
        // insert returns the generated row id, which is stored back on the cart.
        cart.id = cartDao.insert(cart);

        UserDao userDao = session.getUserDao();
        List<com.telnoria.mpos.dao.User> userList = userDao.queryBuilder().where(UserDao.Properties.UserID.eq(cart.getUserID())).limit(1).list();
        // A user with the cart's UserID must exist, because get(0) throws on an empty list.
        com.telnoria.mpos.dao.User user = userList.get(0);

        this.cart = cart;

        if(user!=null) {
            this.cart.userName = user.getName();
        }

        // A waiterID of -1 means no waiter is assigned, so no name is looked up.
        if (cart.waiterID != -1) {
            this.cart.waiterName = getUser(cart.waiterID).getName();
        }

        // Round-up details are loaded fresh for each new cart.
        cart.roundUpDetailList = getRoundUpDetailList();

        // For transaction type 1 carts that are not NOS, the table summary whose id equals the
        // cart id is flagged open. cartID must therefore parse as a Long.
        if(cart.tranTypeID == 1 && !cart.NOS)
        {
            // TABLE CHANGE SET TABLE IS OPEN
            Log.d("MposCartImpl","TableSum: etIsCartOpen(true)");
            TableSum tableSum = getTableSumDetail(Long.valueOf(cart.cartID));
            tableSum.setIsCartOpen(true);
            updateTableSum(tableSum);
        }

        session.clear();
        return true;
    }
    //Change the current cart's id to the given one and move its items.
    public boolean updateCart(Long cartId) {
        if(this.cart == null){
            return false;
        }

        DaoSession session = master.newSession();
        CartDao cartDao = session.getCartDao();

        //fetch the cart matching the cart id
        List<Cart> cartList = cartDao.queryBuilder().where(CartDao.Properties.CartID.eq(this.cart.cartID)).limit(1).list();
        // The old id is captured before cartID is replaced, because the items still point to it
        // and are moved below.
        String oldId =this.cart.cartID;

        //update the cart id
        this.cart.cartID = cartId.toString();
        this.cart.setNOS(false);

        // The cart row is updated only if a row with the old id existed, while the items are
        // re-pointed either way.
        if (!cartList.isEmpty()) {
            cartDao.update(this.cart);
        }
        //TRANSFER THE CART ITEMS
        CartItemDao cartItemDao = session.getCartItemDao();
        List<CartItem> cartItems = cartItemDao.queryBuilder().where(CartItemDao.Properties.CartID.eq(oldId)).list();
        for(CartItem cartItem:cartItems){
            cartItem.setCartID(cartId.toString());
        }
        // All moved items are written in a single transaction.
        cartItemDao.updateInTx(cartItems);
        session.clear();
        return true;
    }

    public Cart getPosCart(String cartId) {
        DaoSession session = master.newSession();
        CartDao cartDao = session.getCartDao();

        List<Cart> cartList = cartDao.queryBuilder().where(CartDao.Properties.CartID.eq(cartId)).limit(1).list();
        // A null return means no cart has this id.
        if (cartList.isEmpty()) {
            //cart does not exist.
            return null;
        }
        Cart cart = cartList.get(0);

        session.clear();
        return cart;
    }

    public int getSplitCont(Long splitId) {
        int splitCount = 0;
        DaoSession session = master.newSession();
        CartDao cartDao = session.getCartDao();

        // This returns the highest SplitName in the split group, or 0 if the group is empty. It
        // equals the number of carts only when the names run 1..n without gaps.
        List<Cart> cartList = cartDao.queryBuilder().where(CartDao.Properties.SplitId.eq(splitId)).orderDesc(CartDao.Properties.SplitName).list();
        if (cartList.isEmpty()) {
            //cart does not exist.
        } else {
            splitCount = cartList.get(0).getSplitName();
        }
        return splitCount;
    }

    public List<Cart> getSplitViewCart(Long splitId) {
        List<Cart> splitCartList = new ArrayList<Cart>();
        DaoSession session = master.newSession();
        CartDao cartDao = session.getCartDao();

        List<Cart> cartList = cartDao.queryBuilder().where(CartDao.Properties.SplitId.eq(splitId)).list();
        if (cartList.isEmpty()) {
            //cart does not exist.
        } else {
            splitCartList = cartList;
        }

        return splitCartList;
    }

    public int getSplitSplitName(Long splitId) {
        int splitName = 1;
        DaoSession session = master.newSession();
        CartDao cartDao = session.getCartDao();

        // The next split name is one past the current highest, and the first split of a group gets
        // 1.
        List<Cart> childCarts = cartDao.queryBuilder().where(CartDao.Properties.SplitId.eq(splitId)).orderDesc(CartDao.Properties.SplitName).list();
        if (childCarts.isEmpty()) {
            //cart does not exist.
        } else {
            Cart childCart = childCarts.get(0);
            splitName = childCart.getSplitName();
            splitName = splitName + 1;
        }

        return splitName;
    }

    /**
     * This copies table, zone, user, waiter and guest details from the current cart, so this.cart
     * must be set. The new cart is saved straight away with NOS set.
     */
    public Cart initializeNewSplitCart(String splitCartId, Long splitId, int splitName) {
        DaoSession session = master.newSession();
        CartDao cartDao = session.getCartDao();

        Cart cart = new Cart();

        cart.setNOS(true);
        cart.cartID = splitCartId;
        cart.tranTypeID = this.cart.tranTypeID;
        cart.tranTypeName = this.cart.tranTypeName;
        cart.orderRemark = "";
        cart.tableName = this.cart.tableName;
        cart.tableID = this.cart.getTableID();
        cart.tableName = this.cart.tableName;
        cart.zoneId = this.cart.zoneId;
        cart.userID = this.cart.userID;
        cart.userName = this.cart.userName;
        cart.waiterID = this.cart.waiterID;
        cart.waiterName = this.cart.waiterName;
        cart.roundUpDetailList = getRoundUpDetailList();
        cart.guestNo = this.cart.guestNo;
        cart.setSplitId(splitId);
        cart.setSplitName(splitName);
        // The stored row id is kept on the returned cart.
        cart.id = cartDao.insert(cart);

        session.clear();

        return cart;
    }

    public void deleteUnHoldCart() {
        DaoSession session = master.newSession();
        CartDao cartDao = session.getCartDao();
        //DELETE ALL UNHOLD CART DETAIL
        List<Cart> cartList = cartDao.queryBuilder().whereOr(CartDao.Properties.IsCartHold.eq(false),CartDao.Properties.IsCartHold.isNull()).list();
        for(Cart c: cartList){
            deleteUnHoldCartDetail(c.getCartID());
            cartDao.delete(c);
        }
        session.clear();
    }

    private void deleteUnHoldCartDetail(String cartId){
        DaoSession session = master.newSession();
        CartItemDao cartItemDao = session.getCartItemDao();
        CartItemModifierDao cartItemModifierDao = session.getCartItemModifierDao();
        CartDiscountDetailDao cartDiscountDetailDao = session.getCartDiscountDetailDao();

        // Bulk deletes skip the identity scope, so this runs on a fresh session that is cleared
        // afterwards to drop any cached rows.
        QueryBuilder<CartItem> cartItems = cartItemDao.queryBuilder();
        cartItems.where(CartItemDao.Properties.CartID.eq(cartId));
        cartItems.buildDelete().executeDeleteWithoutDetachingEntities();


        QueryBuilder<CartItemModifier> cartItemModifiers = cartItemModifierDao.queryBuilder();
        cartItemModifiers.where(CartItemModifierDao.Properties.CartID.eq(cartId));
        cartItemModifiers.buildDelete().executeDeleteWithoutDetachingEntities();

        QueryBuilder<CartDiscountDetail> cartDiscountDetails = cartDiscountDetailDao.queryBuilder();
        // Discount details are keyed by CartId, not CartID.
        cartDiscountDetails.where(CartDiscountDetailDao.Properties.CartId.eq(cartId));
        cartDiscountDetails.buildDelete().executeDeleteWithoutDetachingEntities();

        session.clear();
    }

    public void deleteTableSumDetail(Long cartId){
        try {
            DaoSession session = master.newSession();
            TableSumDao tableSumDao = session.getTableSumDao();
            TableItemDetailsDao tableItemDetailsDao = session.getTableItemDetailsDao();
            TableSubItemDetailsDao tableSubItemDetailsDao = session.getTableSubItemDetailsDao();
            TablePaymentDetailsDao tablePaymentDetailsDao = session.getTablePaymentDetailsDao();
            TableDiscountDetailDao tableDiscountDetailDao = session.getTableDiscountDetailDao();
            TableCourseDetailsDao tableCourseDetailsDao = session.getTableCourseDetailsDao();
            TableStageDetailsDao tableStageDetailsDao = session.getTableStageDetailsDao();

            // The summary row is matched on Id, while every child table is matched on TableAutoID
            // with the same value.
            QueryBuilder<TableSum> tableSumQueryBuilder = tableSumDao.queryBuilder();
            tableSumQueryBuilder.where(TableSumDao.Properties.Id.eq(cartId));
            tableSumQueryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();

            QueryBuilder<TableItemDetails> tableItemDetailsQueryBuilder = tableItemDetailsDao.queryBuilder();
            tableItemDetailsQueryBuilder.where(TableItemDetailsDao.Properties.TableAutoID.eq(cartId));
            tableItemDetailsQueryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();

            QueryBuilder<TableSubItemDetails> tableSubItemDetailsQueryBuilder = tableSubItemDetailsDao.queryBuilder();
            tableSubItemDetailsQueryBuilder.where(TableSubItemDetailsDao.Properties.TableAutoID.eq(cartId));
            tableSubItemDetailsQueryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();

            QueryBuilder<TablePaymentDetails> tablePaymentDetailsQueryBuilder = tablePaymentDetailsDao.queryBuilder();
            tablePaymentDetailsQueryBuilder.where(TablePaymentDetailsDao.Properties.TableAutoID.eq(cartId));
            tablePaymentDetailsQueryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();

            QueryBuilder<TableDiscountDetail> tableDiscountDetailQueryBuilder = tableDiscountDetailDao.queryBuilder();
            tableDiscountDetailQueryBuilder.where(TableDiscountDetailDao.Properties.TableAutoID.eq(cartId));
            tableDiscountDetailQueryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();

            QueryBuilder<TableCourseDetails> tableCourseDetailsQueryBuilder = tableCourseDetailsDao.queryBuilder();
            tableCourseDetailsQueryBuilder.where(TableCourseDetailsDao.Properties.TableAutoID.eq(cartId));
            tableCourseDetailsQueryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();

            QueryBuilder<TableStageDetails> tableStageDetailsQueryBuilder = tableStageDetailsDao.queryBuilder();
            tableStageDetailsQueryBuilder.where(TableStageDetailsDao.Properties.TableAutoID.eq(cartId));
            tableStageDetailsQueryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();

            session.clear();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public void clearTableSumDetail(){
        try {
            DaoSession session = master.newSession();
            TableSumDao tableSumDao = session.getTableSumDao();
            TableItemDetailsDao tableItemDetailsDao = session.getTableItemDetailsDao();
            TableSubItemDetailsDao tableSubItemDetailsDao = session.getTableSubItemDetailsDao();
            TablePaymentDetailsDao tablePaymentDetailsDao = session.getTablePaymentDetailsDao();
            TableDiscountDetailDao tableDiscountDetailDao = session.getTableDiscountDetailDao();
            TableCourseDetailsDao tableCourseDetailsDao = session.getTableCourseDetailsDao();
            TableStageDetailsDao tableStageDetailsDao = session.getTableStageDetailsDao();

            // This empties every table-summary table, whatever cart the rows belong to.
            tableSumDao.deleteAll();
            tableItemDetailsDao.deleteAll();
            tableSubItemDetailsDao.deleteAll();
            tablePaymentDetailsDao.deleteAll();
            tableDiscountDetailDao.deleteAll();
            tableCourseDetailsDao.deleteAll();
            tableStageDetailsDao.deleteAll();

            session.clear();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public void clearCartDetail() {
        try {
            DaoSession session = master.newSession();
            CartDao cartDao = session.getCartDao();
            CartItemDao cartItemDao = session.getCartItemDao();
            CartItemModifierDao cartItemModifierDao = session.getCartItemModifierDao();
            CartDiscountDetailDao cartDiscountDetailDao = session.getCartDiscountDetailDao();

            // This removes every cart, held ones included, together with all items, modifiers and
            // discounts. Exceptions are ignored.
            cartDao.deleteAll();
            cartItemDao.deleteAll();
            cartItemModifierDao.deleteAll();
            cartDiscountDetailDao.deleteAll();

            session.clear();
        } catch (Exception ex) {
        }
    }

    public void deleteAdvOrderDetailDetail(Long advOrderId){
        DaoSession session = master.newSession();
        AdvOrderMasterDao advOrderMasterDao = session.getAdvOrderMasterDao();
        AdvOderDetailsDao advOderDetailsDao = session.getAdvOderDetailsDao();
        AdvOrderSubItemDetailsDao advOrderSubItemDetailsDao = session.getAdvOrderSubItemDetailsDao();
        AdvOrderStageDetailsDao advOrderStageDetailsDao = session.getAdvOrderStageDetailsDao();
        AdvOrderDiscountDetailDao advOrderDiscountDetailDao = session.getAdvOrderDiscountDetailDao();
        ReceiptMasterDao receiptMasterDao = session.getReceiptMasterDao();
        ReceiptPaymentDetailDao receiptPaymentDetailDao = session.getReceiptPaymentDetailDao();

        QueryBuilder<AdvOrderMaster> advOrderMasters = advOrderMasterDao.queryBuilder();
        advOrderMasters.where(TableSumDao.Properties.Id.eq(advOrderId));
        advOrderMasters.buildDelete().executeDeleteWithoutDetachingEntities();


        QueryBuilder<AdvOderDetails> advOderDetailsQueryBuilder = advOderDetailsDao.queryBuilder();
        advOderDetailsQueryBuilder.where(AdvOderDetailsDao.Properties.AdvOrderAutoID.eq(advOrderId));
        advOderDetailsQueryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();

        QueryBuilder<AdvOrderSubItemDetails> advOrderSubItemDetailsQueryBuilder = advOrderSubItemDetailsDao.queryBuilder();
        advOrderSubItemDetailsQueryBuilder.where(AdvOrderSubItemDetailsDao.Properties.AdvOrderAutoID.eq(advOrderId));
        advOrderSubItemDetailsQueryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();

        QueryBuilder<AdvOrderStageDetails> advOrderStageDetailsQueryBuilder = advOrderStageDetailsDao.queryBuilder();
        advOrderStageDetailsQueryBuilder.where(AdvOrderStageDetailsDao.Properties.AdvOrderAutoID.eq(advOrderId));
        advOrderStageDetailsQueryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();

        QueryBuilder<AdvOrderDiscountDetail> advOrderDiscountDetailQueryBuilder = advOrderDiscountDetailDao.queryBuilder();
        advOrderDiscountDetailQueryBuilder.where(AdvOrderDiscountDetailDao.Properties.AdvOrderAutoID.eq(advOrderId));
        advOrderDiscountDetailQueryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();

        QueryBuilder<ReceiptMaster> receiptMasterQueryBuilder = receiptMasterDao.queryBuilder();
        receiptMasterQueryBuilder.where(ReceiptMasterDao.Properties.AdvOrderAutoID.eq(advOrderId));
        receiptMasterQueryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();

        QueryBuilder<ReceiptPaymentDetail> receiptPaymentDetailQueryBuilder = receiptPaymentDetailDao.queryBuilder();
        receiptPaymentDetailQueryBuilder.where(ReceiptPaymentDetailDao.Properties.AdvOrderAutoID.eq(advOrderId));
        receiptPaymentDetailQueryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();

        session.clear();
    }

    public boolean holdBill(String remarks) {
        DaoSession session = master.newSession();
        CartDao cartDao = session.getCartDao();
        QueryBuilder<Cart> carts = cartDao.queryBuilder();
        // Holding works on the stored row of the current cart. If no row exists, it returns false
        // and leaves this.cart unchanged.
        carts.where(CartDao.Properties.CartID.eq(cart.getCartID()));


        List<Cart> cartList = carts.list();
        if (cartList == null || cartList.size() == 0) {
            session.clear();
            return false;
        }

        Cart unholdCart = cartList.get(0);
        unholdCart.setIsCartHold(true);
        unholdCart.orderRemark = remarks;
        // The gross amount comes from the in-memory cart, because the stored row may be out of
        // date.
        unholdCart.setGrossAmt(cart.getGrossAmt());
        unholdCart.setTransDate(AppDataFormatter.getDateTime(new Date()));
        cartDao.update(unholdCart);

        // The replacement cart id is a random number derived from the user id.
        String cartId = AppDataFormatter.getRandomNo(cart.getUserID().toString());

        // The new cart keeps the user, waiter, split and service charge of the held one, and its
        // hold flag starts true.
        Cart newCart = new Cart(cartId, true, -1, cart.tranTypeID, cart.getServiceCharge(), cart.getUserID(), cart.waiterID, cart.getSplitId(), cart.getSplitName(), " ",
                -1,false, cart.tranTypeName, 0.0, -1,0.0,0.0);
        newCart.userName = cart.userName;
        // The new cart becomes the current one before it is inserted, so later calls act on it
        // rather than on the held bill.
        this.cart = newCart;
        cartDao.insert(newCart);

        session.clear();
        return true;
    }

    public List<Cart> recallHoldBillDetails() {

        DaoSession session = master.newSession();
        CartDao cartDao = session.getCartDao();
        List<Cart> carts;
        QueryBuilder<Cart> cartQueryBuilder = cartDao.queryBuilder();

        // With no current cart, held carts of every transaction type are returned. Otherwise, only
        // carts of the current cart's type are returned.
        if (this.cart != null && this.cart.tranTypeID == null) {
            //fetch the held carts of the current transaction type.
            carts = cartQueryBuilder.where(CartDao.Properties.IsCartHold.eq(true), CartDao.Properties.TranTypeID.eq(this.cart.tranTypeID)).list();

        } else if (this.cart == null) {
            carts = cartQueryBuilder.where(CartDao.Properties.IsCartHold.eq(true)).list();

        } else {
            carts = cartQueryBuilder.where(CartDao.Properties.IsCartHold.eq(true), CartDao.Properties.TranTypeID.eq(this.cart.tranTypeID)).list();

        }

        // An empty list is returned instead of null, so callers can iterate without a check.
        if (carts == null || carts.size() == 0) {
            session.clear();
            return new ArrayList<Cart>();
        }

        CartItemDao cartItemDao = session.getCartItemDao();
        for(Cart c:carts){
            // qty is set to the number of item rows in the cart, not the sum of their quantities.
            c.qty = cartItemDao.queryBuilder().where(CartItemDao.Properties.CartID.eq(c.getCartID())).list().size();
        }
        session.clear();
        return carts;

    }

    public int holdBillCount() {
        DaoSession session = master.newSession();
        QueryBuilder<Cart> cartQueryBuilder = session.getCartDao().queryBuilder();
        List<Cart> cartList = null;
        // When the current cart has a transaction type, only held bills of that type are counted;
        // otherwise all held bills are.
        if (cart != null && cart.tranTypeID != null)
            cartList = cartQueryBuilder.where(CartDao.Properties.IsCartHold.eq(true), CartDao.Properties.TranTypeID.eq(cart.tranTypeID)).list();
        else
            cartList = cartQueryBuilder.where(CartDao.Properties.IsCartHold.eq(true)).list();
        session.clear();
        return cartList.size();
    }

    public boolean clearHoldBillDetails(int punchStatus) {
        List<Cart> cartList = recallHoldBillDetails();
        if (cartList == null || cartList.size() == 0)
            return false;
        DaoSession session = master.newSession();
        CartDao cartDao = session.getCartDao();
        // Each held cart's lines are logged with the given punch status before its cart row is
        // deleted. Fetching those lines also clears the hold flag.
        for (Cart cart : cartList) {
            List<CartType> cartTypeList = getHoldItemsDetails(cart.getCartID());
            if (cartTypeList != null) {
                for (CartType cartType : cartTypeList) {
                    insertItemPunchLog(cartType, cart, punchStatus);
                }
            }
            cartDao.delete(cart);
        }
        session.clear();
        return true;
    }

    public boolean voidHoldBillDetail(Cart cart, int punchStatus) {
        DaoSession session = master.newSession();
        CartDao cartDao = session.getCartDao();
        List<CartType> cartTypeList = getHoldItemsDetails(cart.getCartID());
        for (CartType cartType : cartTypeList) {
            insertItemPunchLog(cartType, cart,punchStatus);
        }
        cartDao.delete(cart);
        session.clear();
        return true;
    }

    /**
     * Clears the hold flag on the stored cart and saves it before reading its lines, so any caller
     * that only logs the result still un-holds the cart. Returns null when the cart is missing or
     * has no live items, the items alone when there are no modifiers, and otherwise items with
     * their modifiers interleaved.
     */
    private List<CartType> getHoldItemsDetails(String cartId) {
        DaoSession session = master.newSession();
        CartDao cartDao = session.getCartDao();
        QueryBuilder<Cart> cartQueryBuilder = cartDao.queryBuilder();
        List<Cart> carts = cartDao.queryBuilder().where(CartDao.Properties.CartID.eq(cartId)).limit(1).list();
        if (carts == null || carts.size() == 0) {
            session.clear();
            return null;
        }
        Cart oldCart = carts.get(0);
        oldCart.setIsCartHold(false);
        cartDao.update(oldCart);

        List<CartItem> cartItems = getCartItemDetails(oldCart.getCartID());
        if (cartItems == null || cartItems.size() == 0) {
            session.clear();
            return null;
        }

        List<CartItemModifier> cartItemModifiers = getCartItemModifier(oldCart.getCartID());

        if (cartItemModifiers == null || cartItemModifiers.size() == 0) {
            List<CartType> cartTypes = new ArrayList<>();
            cartTypes.addAll(cartItems);
            session.clear();
            return cartTypes;
        }

        List<CartType> cartTypes = getCartTypeList(cartItems, cartItemModifiers);
        session.clear();
        return cartTypes;
    }

    public void insertItemPunchLog(CartType cartType, Cart oldCart, int punchStatus) {
        DaoSession session = master.newSession();
        // Every log row is stamped with the current bill date, not with the time it is written.
        BillNo billNo = getBillNoDetail();
        ItemPunchLogDao logDao = session.getItemPunchLogDao();
        ItemPunchLog punchLog = null;
        if (cartType.isCartItem()) {
            CartItem cartItem = (CartItem) cartType;
            punchLog = new ItemPunchLog(oldCart.getCartID(), oldCart.tranTypeID, cartItem.getItemCode(), cartItem.itemName, cartItem.getItemAName(), cartItem.itemQty, cartItem.itemPrice,
                    cartItem.getCourseID(), cartItem.courseName,
                    punchStatus, oldCart.getUserID(), billNo.getBillDate());
            logDao.insert(punchLog);
        } else {
            CartItemModifier cartItemModifier = (CartItemModifier) cartType;
            // A modifier's log row uses its parent item code and a combined name, e.g. header
            // Sauce and sub item Extra give "Sauce-Extra". Course is 0 with an empty name.
            punchLog = new ItemPunchLog(
                    oldCart.getCartID(),
                    oldCart.tranTypeID,
                    cartItemModifier.getParentItemCode(),
                    cartItemModifier.getSubItemHName() + "-" + cartItemModifier.getSubItemName(),
                    cartItemModifier.getSubItemHAName() + "-" + cartItemModifier.getSubItemAName(),
                    cartItemModifier.getModifierQty(),
                    cartItemModifier.getSubItemSalesPrice(),
                    0,
                    "",
                    punchStatus,
                    oldCart.getUserID()
                    , billNo.getBillDate());

            logDao.insert(punchLog);
        }
        session.clear();
    }

    public AppRegistrationDetail getAppRegistrationDetail() {
        String registrationDetail = preferences.getString("registrationdetail", "");
        return new GsonBuilder().serializeNulls().create().fromJson(registrationDetail, new TypeToken<AppRegistrationDetail>() {
        }.getType());
    }

    public String getLicenseKey() {
        return preferences.getString("LICENSE_KEY", "");
    }

    /**
     * this.cart is replaced only when the given cart has live items; otherwise null is returned
     * and the current cart is unchanged.
     */
    public List<CartType> restoreOrder(Cart cart) {
        DaoSession session = master.newSession();
        List<CartItem> cartItems = getCartItemDetails(cart.getCartID());
        if (cartItems == null || cartItems.size() == 0) {
            session.clear();
            return null;
        }

        List<CartItemModifier> cartItemModifiers = getCartItemModifier(cart.getCartID());

        if (cartItemModifiers == null || cartItemModifiers.size() == 0) {
            List<CartType> cartTypes = new ArrayList<>();
            cartTypes.addAll(cartItems);
            this.cart = cart;
            session.clear();
            return cartTypes;
        }
        List<CartType> cartTypes = getCartTypeList(cartItems, cartItemModifiers);
        session.clear();
        this.cart = cart;
        return cartTypes;
    }

    /**
     * Uses the current cart, which must be set.
     */
    public List<CartType> getCartTypeItems() {
        DaoSession session = master.newSession();
        List<CartItem> cartItems = getCartItemDetails(cart.getCartID());
        if (cartItems == null || cartItems.size() == 0) {
            session.clear();
            return null;
        }

        List<CartItemModifier> cartItemModifiers = getCartItemModifier(cart.getCartID());

        if (cartItemModifiers == null || cartItemModifiers.size() == 0) {
            List<CartType> cartTypes = new ArrayList<>();
            cartTypes.addAll(cartItems);
            session.clear();
            return cartTypes;
        }
        List<CartType> cartTypes = getCartTypeList(cartItems, cartItemModifiers);
        session.clear();
        return cartTypes;
    }

    public List<CartType> getCartTypeItems(String cartId) {
        DaoSession session = master.newSession();
        List<CartItem> cartItems = getCartItemDetails(cartId);
        if (cartItems == null || cartItems.size() == 0) {
            session.clear();
            return null;
        }

        List<CartItemModifier> cartItemModifiers = getCartItemModifier(cartId);

        if (cartItemModifiers == null || cartItemModifiers.size() == 0) {
            List<CartType> cartTypes = new ArrayList<>();
            cartTypes.addAll(cartItems);
            session.clear();
            return cartTypes;
        }
        List<CartType> cartTypes = getCartTypeList(cartItems, cartItemModifiers);
        session.clear();
        return cartTypes;
    }

    public List<CartType> recallHoldBillDetail(String cartID) {
        DaoSession session = master.newSession();
        CartDao cartDao = session.getCartDao();
        QueryBuilder<Cart> cartQueryBuilder = cartDao.queryBuilder();
        if (cart != null) {
            List<Cart> cartList = cartQueryBuilder.where(CartDao.Properties.CartID.eq(cart.getCartID())).limit(1).list();
            if (cartList != null && cartList.size() != 0) {
                cartDao.delete(cartList.get(0));
            }
        }

        // The current cart's row is deleted before the held cart is loaded. this.cart only
        // switches to the recalled cart once it has live items.
        List<Cart> carts = cartDao.queryBuilder().where(CartDao.Properties.CartID.eq(cartID)).limit(1).list();
        if (carts == null || carts.size() == 0) {
            session.clear();
            return null;
        }
        Cart oldCart = carts.get(0);
        oldCart.setIsCartHold(false);
        cartDao.update(oldCart);
        // These fields are assigned after the update, so they are not part of that write. They
        // carry over from the current cart, which must therefore be set.
        oldCart.tranTypeName = cart.tranTypeName;
        oldCart.userName = cart.userName;
        oldCart.roundUpDetailList = getRoundUpDetailList();
        List<CartItem> cartItems = getCartItemDetails(oldCart.getCartID());
        if (cartItems == null || cartItems.size() == 0) {
            session.clear();
            return null;
        }

        List<CartItemModifier> cartItemModifiers = getCartItemModifier(oldCart.getCartID());
        if (cartItemModifiers == null || cartItemModifiers.size() == 0) {
            List<CartType> cartTypes = new ArrayList<>();
            cartTypes.addAll(cartItems);
            this.cart = oldCart;
            session.clear();
            return cartTypes;
        }
        List<CartType> cartTypes = getCartTypeList(cartItems, cartItemModifiers);
        session.clear();
        this.cart = oldCart;
        return cartTypes;
    }

    /**
     * Same item/modifier composition as the other readers, but this one opens no session of its
     * own.
     */
    public List<CartType> getCartDetail(String cartID) {
        List<CartItem> cartItems = getCartItemDetails(cartID);
        if (cartItems == null || cartItems.size() == 0) {
            return null;
        }

        List<CartItemModifier> cartItemModifiers = getCartItemModifier(cartID);

        if (cartItemModifiers == null || cartItemModifiers.size() == 0) {
            List<CartType> cartTypes = new ArrayList<>();
            cartTypes.addAll(cartItems);
            return cartTypes;
        }

        return getCartTypeList(cartItems, cartItemModifiers);
    }

    /**
     * The lookup is limited to the current cart, so this.cart must be set. The first match is
     * returned, or null.
     */
    public CartItem getCartItem(String cartGUUID) {
        DaoSession session = master.newSession();
        CartItemDao cartItemDao = session.getCartItemDao();
        QueryBuilder<CartItem> cartItemQueryBuilder = cartItemDao.queryBuilder();
        List<CartItem> cartItems = cartItemQueryBuilder.where(CartItemDao.Properties.CartID.eq(cart.cartID), CartItemDao.Properties.ItemGuid.eq(cartGUUID)).limit(1).list();
        if (cartItems.size() > 0)
            return cartItems.get(0);
        else
            return null;
    }

    /**
     * Unlike getCartItemDetails, this includes removed lines and returns an empty list, not null,
     * when there are none.
     */
    public List<CartItem> getCartItemList(String cartId) {
        DaoSession session = master.newSession();
        CartItemDao cartItemDao = session.getCartItemDao();
        QueryBuilder<CartItem> cartItemQueryBuilder = cartItemDao.queryBuilder();
        List<CartItem> cartItems = cartItemQueryBuilder.where(CartItemDao.Properties.CartID.eq(cartId)).list();
        session.clear();
        return cartItems;
    }

    public List<CartItemModifier> getItemModifierList(String cartId) {
        DaoSession session = master.newSession();
        CartItemModifierDao itemModifierDao = session.getCartItemModifierDao();
        QueryBuilder<CartItemModifier> itemModifierQueryBuilder = itemModifierDao.queryBuilder();
        List<CartItemModifier> itemModifierList = itemModifierQueryBuilder.where(CartItemModifierDao.Properties.CartID.eq(cartId)).list();
        session.clear();
        return itemModifierList;
    }

    /**
     * Only lines not marked removed are returned; null stands for none.
     */
    public List<CartItem> getCartItemDetails(String cartId) {
        DaoSession session = master.newSession();
        CartItemDao cartItemDao = session.getCartItemDao();
        QueryBuilder<CartItem> cartItemQueryBuilder = cartItemDao.queryBuilder();
        List<CartItem> cartItems = cartItemQueryBuilder.where(CartItemDao.Properties.CartID.eq(cartId), CartItemDao.Properties.RemovalStatus.eq(false)).list();
        if (cartItems == null || cartItems.size() == 0) {
            session.clear();
            return null;
        }
        session.clear();
        return cartItems;
    }

    /**
     * Returns null rather than an empty list when the cart has no modifiers.
     */
    private List<CartItemModifier> getCartItemModifier(String cartID) {
        DaoSession session = master.newSession();
        CartItemModifierDao itemModifierDao = session.getCartItemModifierDao();
        QueryBuilder<CartItemModifier> itemModifierQueryBuilder = itemModifierDao.queryBuilder();
        List<CartItemModifier> itemModifierList = itemModifierQueryBuilder.where(CartItemModifierDao.Properties.CartID.eq(cartID)).list();

        if (itemModifierList == null || itemModifierList.size() == 0) {
            session.clear();
            return null;
        }

        session.clear();
        return itemModifierList;
    }

    // Each item is followed by the modifiers that share its item GUID.
    private List<CartType> getCartTypeList(List<CartItem> cartItems, List<CartItemModifier> cartItemModifiers) {
        List<CartType> cartTypes = new ArrayList<>();
        for (CartItem cartItem : cartItems) {
            String itemCartGuid = cartItem.getItemGuid();
            cartTypes.add(cartItem);
            for (CartItemModifier cartItemModifier : cartItemModifiers) {
                if (itemCartGuid.equals(cartItemModifier.getItemGuid())) {
                    cartTypes.add(cartItemModifier);
                }
            }
        }
        return cartTypes;
    }

    @Override
    public Cart loadCart(long cartId) {
        DaoSession session = master.newSession();
        CartDao cartDao = session.getCartDao();
        QueryBuilder<Cart> cartQueryBuilder = cartDao.queryBuilder();
        cartDao.delete(this.cart);
        List<Cart> cartList = cartQueryBuilder.where(CartDao.Properties.CartID.eq(cartId)).limit(1).list();
        return null;
    }

    @Override
    public CartItem addItem(MenuItem item, String uniqueCartItemId, CourseMaster course, double qty) {
        DaoSession session = master.newSession();
        CartItemDao cartItemDao = session.getCartItemDao();

        int courseId = -1;
        String courseName = "";
        // A course is applied only when both its id and colour are present; otherwise the line
        // gets -1 and an empty name.
        if (course != null && course.getCourseID() != null && course.getCourseColor() != null) {
            courseId = course.getCourseID();
            courseName = course.getCourseColor();
        }

        // Tax is rounded per unit before it is multiplied by quantity, then rounded again. For
        // example, a rate of 10 with 5% tax gives 0.5 per unit, so a quantity of 3 gives 1.5.
        Double tax = AppDataFormatter.getValue((item.getSalesrate() * (item.getTaxValue() / 100)));

        CartItem cartItem = new CartItem(item.getItemid(),
                cart.getCartID(), uniqueCartItemId,
                item.getItemEname(), item.getItemAname(),
                qty, item.getSalesrate(), "", "",
                courseId, courseName, false, 0, false, 0
                , 0, 0, 0, false, item.getTaxValue(), AppDataFormatter.getValue(tax * qty), cart.tranTypeID);
        cartItem.UOM = item.getUOM();
        cartItemDao.insert(cartItem);
        return cartItem;
    }

    public CartItem addItem(MenuItem item, String uniqueCartItemId, CourseMaster course, double qty, boolean isTakeAway) {
        DaoSession session = master.newSession();
        CartItemDao cartItemDao = session.getCartItemDao();

        int courseId = -1;
        String courseName = "";
        if (course != null && course.getCourseID() != null && course.getCourseColor() != null) {
            courseId = course.getCourseID();
            courseName = course.getCourseColor();
        }

        // This overload rounds the per-unit tax with the rounding-up helper, then stores the
        // generated row id back on the returned item.
        Double tax = AppDataFormatter.getRoudingUpValue(item.getSalesrate() * item.getTaxValue() / 100);
        CartItem cartItem = new CartItem(item.getItemid(),
                cart.getCartID(), uniqueCartItemId,
                item.getItemEname(), item.getItemAname(),
                qty, item.getSalesrate(), "", "",
                courseId, courseName, false, 0, false, 0
                , 0, 0, 0, false, item.getTaxValue(), AppDataFormatter.getValue(tax * qty), cart.tranTypeID);
        cartItem.UOM = item.getUOM();
        cartItem.isTakeAway = isTakeAway;
        Long id = cartItemDao.insert(cartItem);
        cartItem.setId(id);
        return cartItem;
    }

    public CartItem addSpiltedCartItem(CartItem item, double qty, String uniqueCartItemId, boolean isTakeAway) {
        DaoSession session = master.newSession();
        CartItemDao cartItemDao = session.getCartItemDao();
        // Tax is recomputed for the split quantity from the source line's price and tax rate. The
        // course is reset to -1 with an empty name, and the recall status is copied across.
        Double tax = AppDataFormatter.getRoudingUpValue(item.itemPrice * item.taxValue / 100);
        CartItem cartItem = new CartItem(item.getItemCode(), cart.getCartID(), uniqueCartItemId, item.itemName, item.itemAName, qty, item.itemPrice, "", "", -1, "", item.getRecallStatus(), 0, false, 0, 0, 0, 0, false, item.taxValue, AppDataFormatter.getValue(tax * qty), cart.tranTypeID);
        cartItem.UOM = item.getUOM();
        cartItem.isTakeAway = isTakeAway;
        cartItem.setRecallStatus(item.getRecallStatus());
        Long id = cartItemDao.insert(cartItem);
        cartItem.setId(id);

        return cartItem;
    }

    /**
     * This searches all carts, not just the current one, so a GUID counts as used if any cart
     * holds it.
     */
    public boolean isCartUUID(String uuid) {
        DaoSession session = master.newSession();
        CartItemDao cartItemDao = session.getCartItemDao();
        QueryBuilder<CartItem> cartItemQueryBuilder = cartItemDao.queryBuilder();
        List<CartItem> cartItems = cartItemQueryBuilder.where(CartItemDao.Properties.ItemGuid.eq(uuid)).list();
        session.clear();
        return cartItems.size() > 0;
    }

    /**
     * Any exception is printed and reported as false.
     */
    public boolean mergeCartItem(CartItem cartItem, List<CartItemModifier> cartItemModifier, double qty) {
        try {
            DaoSession session = master.newSession();
            CartItemDao cartItemDao = session.getCartItemDao();
            QueryBuilder<CartItem> cartItemQueryBuilder = cartItemDao.queryBuilder();
            // The parent line is found by the source item's parent cart id and parent GUID, not by
            // its own ids.
            List<CartItem> cartItems = cartItemQueryBuilder.where(CartItemDao.Properties.CartID.eq(cartItem.getParentCartId()), CartItemDao.Properties.ItemGuid.eq(cartItem.getParentCartItemGUUID())).list();
            if (!cartItems.isEmpty()) {
                CartItem newCartItem = cartItems.get(0);
                // A removed parent line is revived with the merged quantity replacing its old one,
                // while a live line adds to it. For example, a live parent of 2 merged with 3
                // becomes 5, but a removed one becomes 3.
                if (newCartItem.getRemovalStatus()) {
                    newCartItem.setItemQty(qty);
                    newCartItem.setRemovalStatus(false);
                    cartItemDao.update(newCartItem);
                    addModifier(newCartItem, cartItemModifier);
                } else {
                    newCartItem.setItemQty(newCartItem.itemQty + qty);
                    cartItemDao.update(newCartItem);
                    addModifier(newCartItem, cartItemModifier);
                }
                return true;
            } else
                return false;
        } catch (Exception err) {
            err.printStackTrace();
            return false;
        }
    }

    private void addModifier(CartItem cartItem, List<CartItemModifier> cartItemModifiers) {
        if (cartItemModifiers.isEmpty())
            return;

        // Nulling the id makes each insert create a new row instead of reusing the source row.
        // Cart id and GUID are rewritten so the copies belong to the target line. The caller's
        // modifier objects are changed in place.
        for (CartItemModifier modifier : cartItemModifiers) {
            modifier.setId(null);
            modifier.setCartID(cartItem.getCartID());
            modifier.setItemGuid(cartItem.getItemGuid());
        }

        insertModifierList(cartItemModifiers);
    }

    public CartItem insertCartItem(CartItem cartItem) {
        // The id is cleared so the item is inserted as a new row. The generated key is then
        // written back.
        DaoSession session = master.newSession();
        CartItemDao cartItemDao = session.getCartItemDao();
        cartItem.setId(null);
        cartItem.setId(cartItemDao.insert(cartItem));
        return cartItem;
    }


    public List<SubItem> getSubitems(int id, boolean isGroup) {
        DaoSession session = master.newSession();
        SubItemDao subItemDao = session.getSubItemDao();
        QueryBuilder<SubItem> qb = subItemDao.queryBuilder();
        Join join = qb.join(SubItemDao.Properties.Subitemid, GroupSubitemLink.class, GroupSubitemLinkDao.Properties.SubItemId);
        if (isGroup)
            join.where(GroupSubitemLinkDao.Properties.GroupId.eq(id));
        else
            join.where(GroupSubitemLinkDao.Properties.SubheaderId.eq(id)).whereOr(GroupSubitemLinkDao.Properties.GroupId.eq(-1), GroupSubitemLinkDao.Properties.GroupId.eq(0), GroupSubitemLinkDao.Properties.GroupId.isNull());
        return qb.list();
    }

    /**
     * This replaces every modifier on the GUID: old rows are deleted, then the given list is
     * inserted. These run as two separate transactions.
     */
    public boolean addModifiers(List<CartItemModifier> modifiers, String guid) {

        DaoSession session = master.newSession();
        CartItemModifierDao modifierDao = session.getCartItemModifierDao();

        QueryBuilder<CartItemModifier> qb = modifierDao.queryBuilder();
        qb.where(CartItemModifierDao.Properties.ItemGuid.eq(guid));

        List<CartItemModifier> oldModifierList = qb.list();
        if (oldModifierList != null && !oldModifierList.isEmpty()) {
            modifierDao.deleteInTx(oldModifierList);
        }

        modifierDao.insertInTx(modifiers);

        return true;
    }

    /**
     * In group mode the link is matched by group id, otherwise by subheader id. Only the first
     * match is returned.
     */
    public GroupSubitemLink getModfier(int subHeaderId, int subid, int groupId, boolean isGroup) {
        DaoSession session = master.newSession();
        GroupSubitemLinkDao linkDao = session.getGroupSubitemLinkDao();
        QueryBuilder<GroupSubitemLink> qb = linkDao.queryBuilder();
        if (isGroup)
            qb.where(GroupSubitemLinkDao.Properties.GroupId.eq(groupId), GroupSubitemLinkDao.Properties.SubItemId.eq(subid));
        else
            qb.where(GroupSubitemLinkDao.Properties.SubheaderId.eq(subHeaderId), GroupSubitemLinkDao.Properties.SubItemId.eq(subid));
        List<GroupSubitemLink> links = qb.list();

        if (links == null || links.isEmpty()) {
            return null;
        }
        return links.get(0);
    }

    @Override
    public String addItem(CartItem cartItem, List<CartItemModifier> cartItemModifier) {
        DaoSession session = master.newSession();
        CartItemDao cartItemDao = session.getCartItemDao();
        CartItemModifierDao cartItemModifierDao = session.getCartItemModifierDao();
        cartItemDao.insert(cartItem);
        cartItemModifierDao.insertInTx(cartItemModifier);
        return null;
    }

    /**
     * Nothing useful is returned; null is always the result.
     */
    public String addItem(CartItem cartItem, List<CartItemModifier> cartItemModifier, List<ItemComboLink> comboLinks) {
        DaoSession session = master.newSession();
        CartItemDao cartItemDao = session.getCartItemDao();
        CartItemModifierDao cartItemModifierDao = session.getCartItemModifierDao();
        cartItemDao.insert(cartItem);
        cartItemModifierDao.insertInTx(cartItemModifier);
        if (comboLinks != null && !comboLinks.isEmpty()) {
            CartItem comboEntry;
            for (ItemComboLink link : comboLinks) {
                // Combo rows take a key built from the parent's item code followed by its item
                // GUID, e.g. code 101 and GUID g1 give 101g1. They also carry the parent's name,
                // course and item code, which links them back to the parent line.
                comboEntry = new CartItem(link.getComboItemCode(), cart.getCartID(), cartItem.getItemCode() + cartItem.getItemGuid(), link.getItemEName(), link.getItemAName(), link.getQty(), link.getRate(), cartItem.getItemName(), "", cartItem.getCourseID(), cartItem.getCourseName(), false, 0, false, 0, 0, 2, cartItem.getItemCode(), false);
                cartItemDao.insert(comboEntry);
            }
        }
        return null;
    }

    /**
     * A null id deletes nothing and returns false.
     */
    public boolean deleteModifierItem(Long cartItemModifierId) {
        if (cartItemModifierId != null) {
            DaoSession session = master.newSession();
            CartItemModifierDao itemModifierDao = session.getCartItemModifierDao();
            itemModifierDao.deleteByKey(cartItemModifierId);
            session.clear();
            return true;
        }
        return false;
    }

    public void updateModifierItem(CartItemModifier itemModifier) {
        DaoSession session = master.newSession();
        session.getCartItemModifierDao().update(itemModifier);
    }

    public boolean clearCart() {
        // This runs only when the cart has a nonzero row id. It deletes the cart's items and
        // modifiers but keeps the cart row, and it returns true either way.
        if (cart != null && cart.getId() != null && cart.getId() != 0) {
            DaoSession session = master.newSession();
            CartItemDao cartItemDao = session.getCartItemDao();
            CartItemModifierDao cartItemModifierDao = session.getCartItemModifierDao();
            // Deleting without detaching leaves stale entities in the session cache until the
            // clear below.
            cartItemDao.queryBuilder().where(CartItemDao.Properties.CartID.eq(cart.getCartID())).buildDelete().executeDeleteWithoutDetachingEntities();
            cartItemModifierDao.queryBuilder().where(CartItemModifierDao.Properties.CartID.eq(cart.getCartID())).buildDelete().executeDeleteWithoutDetachingEntities();
            session.clear();
        }
        return true;
    }

    @Override
    public boolean deleteItem(CartItem item, boolean isSKOT, int reasonIndex, int voidIndex, boolean fromCart) {
        // With a null item or guid nothing is touched and false is returned. Otherwise the result
        // is always true, even when no row matched.
        if (item != null && item.getItemGuid() != null) {
            DaoSession session = master.newSession();
            CartItemDao cartItemDao = session.getCartItemDao();
            CartItemModifierDao modifierDao = session.getCartItemModifierDao();
            // SKOT items are only flagged as removed with a reason, and their rows stay for later
            // void reporting. The other path deletes the rows outright.
            if (isSKOT) {
                List<CartItem> items = cartItemDao.queryBuilder().where(CartItemDao.Properties.ItemGuid.eq(item.getItemGuid())).list();
                if (items != null && !items.isEmpty()) {
                    if (fromCart) {
                        CartItem masterItem = items.get(0);
                        masterItem.setRemovalStatus(true);
                        masterItem.setReasonId(reasonIndex);
                        cartItemDao.update(masterItem);

                        // Combo children store their master's item code in ComboMasterItem, so
                        // they are flagged along with the master.
                        List<CartItem> modifierifItems = cartItemDao.queryBuilder().where(CartItemDao.Properties.ComboMasterItem.eq(item.getItemCode())).list();
                        for (CartItem comboItem : modifierifItems) {
                            comboItem.setRemovalStatus(true);
                            comboItem.setReasonId(reasonIndex);
                            cartItemDao.update(comboItem);
                        }
                    } else if (voidIndex == 1 && items.size() > 0) {
                        CartItem parentItem = items.get(0);

                        parentItem.setRemovalStatus(true);
                        parentItem.setReasonId(reasonIndex);
                        cartItemDao.update(parentItem);

                        List<CartItem> modifierifItems = cartItemDao.queryBuilder().where(CartItemDao.Properties.ComboMasterItem.eq(parentItem.getItemCode())).list();
                        for (CartItem comboItem : modifierifItems) {
                            comboItem.setRemovalStatus(true);
                            comboItem.setReasonId(reasonIndex);
                            cartItemDao.update(comboItem);
                        }
                    } else {
                        CartItem mainItem = items.get(0);
                        mainItem.setRemovalStatus(true);
                        mainItem.setReasonId(reasonIndex);
                        cartItemDao.update(mainItem);
                    }
                    // In the SKOT path the modifiers are always hard deleted, even though the item
                    // rows above were only flagged.
                    modifierDao.queryBuilder().where(CartItemModifierDao.Properties.ItemGuid.eq(item.getItemGuid())).buildDelete().executeDeleteWithoutDetachingEntities();
                }
            } else {
                if (fromCart) {
                    // insertItemPunchLog runs while the item rows still exist, before any delete
                    // in this branch.
                    insertItemPunchLog(item, cart, cart.userID);

                    cartItemDao.queryBuilder().where(CartItemDao.Properties.ComboMasterItem.eq(item.getItemCode())).buildDelete().executeDeleteWithoutDetachingEntities();
                    cartItemDao.delete(item);
                } else if (voidIndex == 2) {
                    insertItemPunchLog(item, cart, cart.userID);

                    // This deletes every cart row that shares the item code, not just the row with
                    // this guid.
                    cartItemDao.queryBuilder().where(CartItemDao.Properties.ItemCode.eq(item.getItemCode())).buildDelete().executeDeleteWithoutDetachingEntities();
                } else {
                    insertItemPunchLog(item, cart, cart.userID);
                    cartItemDao.queryBuilder().where(CartItemDao.Properties.ItemGuid.eq(item.getItemGuid())).buildDelete().executeDeleteWithoutDetachingEntities();
                    if (item.getComboItemStatus() == 1)//Combo Item
                    {
                        insertItemPunchLog(item, cart, cart.userID);
                        //check for Combo Master item
                        cartItemDao.queryBuilder().where(CartItemDao.Properties.ItemGuid.eq(item.getItemCode() + item.getItemGuid())).buildDelete().executeDeleteWithoutDetachingEntities();
                    }
                    // The modifiers are read before the delete below, because once their rows are
                    // gone they cannot be passed on.
                    List<CartItemModifier> modifierList = modifierDao.queryBuilder().where(CartItemModifierDao.Properties.ItemGuid.eq(item.getItemGuid())).list();
                    modifierVoidPunchLog(modifierList);

                    modifierDao.queryBuilder().where(CartItemModifierDao.Properties.ItemGuid.eq(item.getItemGuid())).buildDelete().executeDeleteWithoutDetachingEntities();
                }
            }
            // This drops the entities cached by this session, so later sessions read the updated
            // rows from the database.
            session.clear();
            return true;
        } else
            return false;
    }

    public void modifierVoidPunchLog(List<CartItemModifier> cartItemModifier) {
        for (CartItemModifier modifier : cartItemModifier) {
            insertItemPunchLog(modifier, cart, cart.userID);
        }
    }

    @Override
    public void addCustomCombo(CartItem parentItem, List<CartItem> stepItems, List<CartItemModifier> modifiers) {
        DaoSession session = master.newSession();
        CartItemDao cartItemDao = session.getCartItemDao();
        CartItemModifierDao cartItemModifierDao = session.getCartItemModifierDao();

        // The parent is inserted on its own, while the step items and modifiers each get their own
        // transaction. The three inserts are not one unit.
        cartItemDao.insert(parentItem);
        cartItemDao.insertInTx(stepItems);
        cartItemModifierDao.insertInTx(modifiers);
    }

    @Override
    public boolean restoreCart(int selectedTableAutoId) {

        // Table rows are appended to the cart tables without clearing them first. Calling this
        // twice for the same table inserts the rows twice.
        DaoSession session = master.newSession();
        QueryBuilder<TableItemDetails> qbForTblItmDet = session.getTableItemDetailsDao().queryBuilder();
        QueryBuilder<TableSubItemDetails> qbForTblSubItmDet = session.getTableSubItemDetailsDao().queryBuilder();
        CartItemDao cartItemDao = session.getCartItemDao();
        CartItemModifierDao cartItemModifierDao = session.getCartItemModifierDao();

        qbForTblItmDet.where(TableItemDetailsDao.Properties.TableAutoID.eq(selectedTableAutoId));
        qbForTblSubItmDet.where(TableSubItemDetailsDao.Properties.TableAutoID.eq(selectedTableAutoId));

        List<CartItem> cartItems = getTableItemDetail(qbForTblItmDet.list(), true);
        List<CartItemModifier> cartSubItems = getTableSubItemDetails(qbForTblSubItmDet.list());

        cartItemDao.insertInTx(cartItems);
        cartItemModifierDao.insertInTx(cartSubItems);

        return true;
    }

    /*
    * This is for Split Cart.
    * */
    @Override
    public boolean restoreSplitCart(int selectedTableAutoId) {
        DaoSession session = master.newSession();
        QueryBuilder<TableItemDetails> qbForTblItmDet = session.getTableItemDetailsDao().queryBuilder();
        QueryBuilder<TableSubItemDetails> qbForTblSubItmDet = session.getTableSubItemDetailsDao().queryBuilder();
        CartItemDao cartItemDao = session.getCartItemDao();
        CartItemModifierDao cartItemModifierDao = session.getCartItemModifierDao();

        qbForTblItmDet.where(TableItemDetailsDao.Properties.TableAutoID.eq(selectedTableAutoId));
        qbForTblSubItmDet.where(TableSubItemDetailsDao.Properties.TableAutoID.eq(selectedTableAutoId));

        // Unlike restoreCart, the table id is also passed as a string to both helpers.
        List<CartItem> cartItems = getTableItemDetail(qbForTblItmDet.list(), String.valueOf(selectedTableAutoId), true);
        List<CartItemModifier> cartSubItems = getTableSubItemDetails(qbForTblSubItmDet.list(), String.valueOf(selectedTableAutoId));

        cartItemDao.insertInTx(cartItems);
        cartItemModifierDao.insertInTx(cartSubItems);

        return true;
    }

    @Override
    public boolean restoreSubCart(int selectedTableAutoId) {

        DaoSession session = master.newSession();
        QueryBuilder<TableItemDetails> qbForTblItmDet = session.getTableItemDetailsDao().queryBuilder();
        QueryBuilder<TableSubItemDetails> qbForTblSubItmDet = session.getTableSubItemDetailsDao().queryBuilder();
        CartItemDao cartItemDao = session.getCartItemDao();
        CartItemModifierDao cartItemModifierDao = session.getCartItemModifierDao();

        qbForTblItmDet.where(TableItemDetailsDao.Properties.TableAutoID.eq(selectedTableAutoId));
        qbForTblSubItmDet.where(TableSubItemDetailsDao.Properties.TableAutoID.eq(selectedTableAutoId));

        List<CartItem> cartItems = getTableItemDetail(qbForTblItmDet.list(), true);
        List<CartItemModifier> cartSubItems = getTableSubItemDetails(qbForTblSubItmDet.list());

        cartItemDao.insertInTx(cartItems);
        cartItemModifierDao.insertInTx(cartSubItems);

        return true;
    }

    @Override
    public boolean restoreCart(TabOrder order) {
        DaoSession session = master.newSession();
        CartDao cartDao = session.getCartDao();
        CartItemDao cartItemDao = session.getCartItemDao();
        CartItemModifierDao cartItemModifierDao = session.getCartItemModifierDao();

        // All three cart tables are emptied first, so afterwards they hold only this order's rows.
        cartDao.deleteAll();
        cartItemDao.deleteAll();
        cartItemModifierDao.deleteAll();

        // When cartDetails is null, the table stays empty but the cart field keeps its previous
        // value.
        if (order.cartDetails != null) {
            cartDao.insert(order.cartDetails);
            cart = order.cartDetails;
        }
        if (order.selectedItems != null && !order.selectedItems.isEmpty()) {
            cartItemDao.insertInTx(order.selectedItems);
        }
        if (order.selectedItemModifers != null && !order.selectedItemModifers.isEmpty()) {
            cartItemModifierDao.insertInTx(order.selectedItemModifers);
        }

        return true;
    }
      @Override
    public boolean isEmpty() {
        // This counts every CartItem row, including removed ones and rows with other cart ids,
        // once a cart is set.
        if (cart == null)
            return true;
        else {
            DaoSession session = master.newSession();
            CartItemDao cartItemDao = session.getCartItemDao();
            List<CartItem> cartItems = cartItemDao.loadAll();
            return cartItems.isEmpty();
        }
    }

    @Override
    public List<CartItem> getItems() {
        if (cart == null)
            return null;
        else {
            DaoSession session = master.newSession();
            QueryBuilder<CartItem> qb = session.getCartItemDao().queryBuilder();
            // Only live top-level lines are returned. A line must not be removed, must have a
            // combo status of at most 1, and must have ComboMasterItem 0, meaning it is not a
            // combo child.
            qb.where(CartItemDao.Properties.CartID.eq(cart.getCartID()),
                    CartItemDao.Properties.RemovalStatus.eq(false),
                    CartItemDao.Properties.ComboItemStatus.le(1),
                    CartItemDao.Properties.ComboMasterItem.eq(0));
            return qb.list();
        }
    }

    public MenuItem getMenuItem(int itemId) {
        DaoSession session = master.newSession();
        QueryBuilder<MenuItem> qb = session.getMenuItemDao().queryBuilder();
        qb.where(MenuItemDao.Properties.Itemid.eq(itemId));
        List<MenuItem> items = qb.list();
        if (!items.isEmpty())
            return items.get(0);
        return null;
    }

    public long getMenuItemCount() {
        DaoSession session = master.newSession();
        return session.getMenuItemDao().count();
    }

    @Override
    public List<CartItem> getComboItemsForDisplay(int masterItemCode) {
        if (cart == null)
            return null;
        else {
            DaoSession session = master.newSession();
            QueryBuilder<CartItem> qb = session.getCartItemDao().queryBuilder();
            // This is filtered only by master item code, not by cart id or removal status. The
            // cart null check just gates the call.
            qb.where(CartItemDao.Properties.ComboMasterItem.eq(masterItemCode));
            return qb.list();
        }
    }

    @Override
    public List<CartItem> getItemsForTransfer() {
        if (cart == null)
            return null;
        else {
            DaoSession session = master.newSession();
            QueryBuilder<CartItem> qb = session.getCartItemDao().queryBuilder();
            qb.where(CartItemDao.Properties.CartID.eq(cart.getCartID()));
            return qb.list();
        }
    }

    @Override
    public List<CartItemModifier> getModifiers(String itemGuid) {
        if (cart == null)
            return null;
        else {
            DaoSession session = master.newSession();
            QueryBuilder<CartItemModifier> qb = session.getCartItemModifierDao().queryBuilder();
            // Modifiers come back in ascending Id order.
            qb.orderAsc(CartItemModifierDao.Properties.Id);
            qb.where(CartItemModifierDao.Properties.ItemGuid.eq(itemGuid));
            return qb.list();
        }
    }

    @Override
    public List<CartItemModifier> getModifierList(String itemGuid) {
        if (cart == null)
            return null;
        else {
            DaoSession session = master.newSession();
            QueryBuilder<CartItemModifier> qb = session.getCartItemModifierDao().queryBuilder();
            qb.orderAsc(CartItemModifierDao.Properties.Id);
            // Same as getModifiers(String), but limited to the current cart.
            qb.where(CartItemModifierDao.Properties.CartID.eq(cart.cartID),
                    CartItemModifierDao.Properties.ItemGuid.eq(itemGuid));
            return qb.list();
        }
    }

    @Override
    public List<CartItem> getComboItems(String itemGuid) {
        if (cart == null)
            return null;
        else {
            DaoSession session = master.newSession();
            QueryBuilder<CartItem> qb = session.getCartItemDao().queryBuilder();
            qb.where(CartItemDao.Properties.ItemGuid.eq(itemGuid));
            return qb.list();
        }
    }

    @Override
    public List<CartItemModifier> getModifiers() {
        if (cart == null)
            return null;
        else {
            DaoSession session = master.newSession();
            QueryBuilder<CartItemModifier> qb = session.getCartItemModifierDao().queryBuilder();
            qb.where(CartItemModifierDao.Properties.CartID.eq(cart.getCartID()));
            List<CartItemModifier> items = qb.list();
            session.clear();
            return items;
        }
    }

    @Override
    public List<CartItem> getCartItems() {
        if (cart == null)
            return null;
        else {
            DaoSession session = master.newSession();
            QueryBuilder<CartItem> qb = session.getCartItemDao().queryBuilder();
            qb.where(CartItemDao.Properties.CartID.eq(cart.getCartID()));
            List<CartItem> items = qb.list();
            session.clear();
            return items;
        }
    }

    @Override
    public List<CartItem> getCartItemList() {
        if (cart == null)
            return null;
        else {
            DaoSession session = master.newSession();
            QueryBuilder<CartItem> qb = session.getCartItemDao().queryBuilder();
            qb.where(CartItemDao.Properties.CartID.eq(cart.getCartID())
                    , CartItemDao.Properties.RemovalStatus.eq(false)
            );
            List<CartItem> items = qb.list();
            session.clear();
            return items;
        }
    }

    @Override
    public List<CartItem> getUpdateCartItems() {
        if (cart == null)
            return null;
        else {
            DaoSession session = master.newSession();
            QueryBuilder<CartItem> qb = session.getCartItemDao().queryBuilder();
            qb.where(CartItemDao.Properties.CartID.eq(cart.getCartID())
                    , CartItemDao.Properties.RemovalStatus.eq(false)
            );
            List<CartItem> items = qb.list();
            session.clear();
            return items;
        }
    }

    @Override
    public void updateCartItems(List<CartItem> voidCartItems) {
        DaoSession session = master.newSession();
        CartItemDao cartItemDao = session.getCartItemDao();
        cartItemDao.updateInTx(voidCartItems);
        session.clear();
    }

    @Override
    public void updateCartModifiers(List<CartItemModifier> cartItemModifiers) {
        DaoSession session = master.newSession();
        CartItemModifierDao modifierDao = session.getCartItemModifierDao();
        modifierDao.updateInTx(cartItemModifiers);
        session.clear();
    }

    @Override
    public List<CartItem> getPendingCartItems() {
        if (cart == null)
            return null;
        else {
            DaoSession session = master.newSession();
            QueryBuilder<CartItem> qb = session.getCartItemDao().queryBuilder();
            // RecallStatus false marks lines not yet recalled. Together with getStoredCartItems
            // this splits the cart's lines in two.
            qb.where(CartItemDao.Properties.CartID.eq(cart.getCartID()),
                    CartItemDao.Properties.RecallStatus.eq(false));
            List<CartItem> items = qb.list();
            session.clear();
            return items;
        }
    }

    @Override
    public int getAlarmRunningItemCount(int alarmId) {
        int count = 0;
        DaoSession session = master.newSession();
        CartItemDao cartItemDao = session.getCartItemDao();
        // Counts rows from all carts, with no cart id filter.
        List<CartItem> cartItemList = cartItemDao.queryBuilder().where(CartItemDao.Properties.AlarmId.eq(alarmId)).list();
        count = cartItemList.size();
        session.clear();
        return count;
    }

    @Override
    public int getAlarmRunningTblItemCount(int alarmId) {
        int count = 0;
        DaoSession session = master.newSession();
        TableItemDetailsDao tableItemDetailsDao = session.getTableItemDetailsDao();
        // Table rows count only with AlarmStatus 1, while the cart count above takes every row
        // with the alarm id.
        List<TableItemDetails> cartItemList = tableItemDetailsDao.queryBuilder().where(TableItemDetailsDao.Properties.AlarmId.eq(alarmId), TableItemDetailsDao.Properties.AlarmStatus.eq(1)).list();
        count = cartItemList.size();
        session.clear();
        return count;
    }


    @Override
    public List<CartItem> getStoredCartItems() {
        if (cart == null)
            return null;
        else {
            DaoSession session = master.newSession();
            QueryBuilder<CartItem> qb = session.getCartItemDao().queryBuilder();
            qb.where(CartItemDao.Properties.CartID.eq(cart.getCartID()),
                    CartItemDao.Properties.RecallStatus.eq(true));
            List<CartItem> items = qb.list();
            session.clear();
            return items;
        }
    }

    @Override
    public List<CartItem> getVoidItems() {
        if (cart == null)
            return null;
        else {
            DaoSession session = master.newSession();
            QueryBuilder<CartItem> qb = session.getCartItemDao().queryBuilder();
            // Only removed lines of the current cart are returned, i.e. the ones flagged by the
            // SKOT path of deleteItem.
            qb.where(CartItemDao.Properties.CartID.eq(cart.getCartID()),
                    CartItemDao.Properties.RemovalStatus.eq(true));
            List<CartItem> items = qb.list();
            session.clear();
            return items;
        }
    }

    @Override
    public boolean updateVoidItems(List<CartItem> voidItems) {
        DaoSession session = master.newSession();
        TableItemDetailsDao tableItemDetailsDao = session.getTableItemDetailsDao();
        for (CartItem voidItem : voidItems) {
            // A table row is matched when its Id equals the cart item's guid. Cart items with no
            // matching row are skipped, and the method always returns true.
            List<TableItemDetails> items = tableItemDetailsDao.queryBuilder().where(TableItemDetailsDao.Properties.Id.eq(voidItem.getItemGuid())).build().list();
            if (!items.isEmpty()) {
                TableItemDetails tableItem = items.get(0);

                tableItem.setItemVoidReasonID(voidItem.getReasonId());
                tableItem.setItemRemoveStatus(true);

                tableItemDetailsDao.update(tableItem);
            }
        }
        session.clear();
        return true;
    }

    @Override
    public List<TableItemDetails> getStoredTableItems(List<CartItem> voidItems) {
        DaoSession session = master.newSession();
        TableItemDetailsDao tableItemDetailsDao = session.getTableItemDetailsDao();
        List<TableItemDetails> tableItemDetails = new ArrayList<>();
        for (CartItem voidItem : voidItems) {
            // Results follow the order of voidItems, with at most one table row per cart item.
            // Items with no match add nothing.
            List<TableItemDetails> items = tableItemDetailsDao.queryBuilder().where(TableItemDetailsDao.Properties.Id.eq(voidItem.getItemGuid())).build().list();
            if (!items.isEmpty()) {
                TableItemDetails tableItem = items.get(0);
                tableItemDetails.add(tableItem);
            }
        }
        return tableItemDetails;
    }


    @Override
    public void addPushNotificationsDetatil(PushNotification pushNotification) {
        DaoSession session = master.newSession();
        session.getPushNotificationDao().insert(pushNotification);
    }

    @Override
    public void clearPushNotificationsDetail() {
        DaoSession session = master.newSession();
        session.getPushNotificationDao().queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public List<PushNotification> getPushnotificationMessages(int userId) {
        QueryBuilder<PushNotification> qb
                = master.newSession().getPushNotificationDao().queryBuilder();
        // Only notifications for this user id are returned. clearPushNotificationsDetail removes
        // them for all users.
        qb.where(PushNotificationDao.Properties.UserID.eq(userId));
        return qb.list();
    }

    @Override
    public List<DenominationDetails> getDenominationDetail() {
        DaoSession session = master.newSession();
        List<DenominationDetails> denominationDetails =
                session.getDenominationDetailsDao().loadAll();

        // Returns null, not an empty list, when there are no denomination rows.
        if (denominationDetails == null || denominationDetails.size() == 0) {
            session.clear();
            return null;
        }
        DenominationMasterDao denominationMasterDao =
                session.getDenominationMasterDao();

        for (DenominationDetails detail : denominationDetails) {
            List<DenominationMaster> list = denominationMasterDao.queryBuilder().where
                    (DenominationMasterDao.Properties.DenominationID.eq(detail.getDenominationID()))
                    .limit(1)
                    .list();

            // DenominationName is taken from the first matching master row. It stays unchanged
            // when no master row matches.
            if (list != null && list.size() != 0) {
                detail.DenominationName = list.get(0).getDenomination();
            }
        }
        session.clear();
        return denominationDetails;
    }

    @Override
    public boolean isCartIntialized() {
        // A cart counts as initialized only once it has a non-zero id, i.e. after it has been
        // stored.
        return (cart != null && cart.getId() != null && cart.getId() != 0);
    }

    @Override
    public boolean storeDenominationDetail(List<DenominationEntryDetails> detailsList,
                                           int userID,  int userType, int sessionId, Double totalAmount,
                                           Double cashInDrawer) {
        DaoSession session = master.newSession();

        BillNo billNo = getBillNoDetail();
        // Without a BillNo nothing is written and false is returned.
        if (billNo == null) {
            session.clear();
            return false;
        }
        DenominationEntrySumDao denominationEntrySumDao =
                session.getDenominationEntrySumDao();

        // The business date comes from BillNo, and the current time is stored alongside it as the
        // entry moment.
        DenominationEntrySum denominationEntrySum = new
                DenominationEntrySum(cashInDrawer, totalAmount, billNo.getBillDate(),
                sessionId, userID, new Date());

        // The sum row goes in first, because its generated key links every detail row through
        // DenominationEntrySumID.
        Long denomEntryID = denominationEntrySumDao.insert(denominationEntrySum);
        DenominationEntryDetailsDao denominationEntryDetailsDao =
                session.getDenominationEntryDetailsDao();

        for (DenominationEntryDetails detail : detailsList) {
            // cashInDrawer must be non-null, since it is unboxed here for every detail. The value
            // is narrowed from double to float.
            detail.setTotalCashInDrawer(cashInDrawer.floatValue());
            detail.setDenominationEntrySumID(denomEntryID);
            denominationEntryDetailsDao.insert(detail);
        }

        session.clear();
        return true;

    }

    private double getSalesAmount(Date billDate) {
        // BILL_DATE holds milliseconds, so it is divided by 1000 for 'unixepoch' and then turned
        // into a local calendar date. For example, 86400000 becomes 86400 seconds, which is the
        // second day after the epoch in UTC before the local shift.
        String query = "SELECT ifnull(sum(SALES_PAYMENT_DETAILS.AMOUNT),0) as TotalCashAmt, " +
                "date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER " +
                "INNER JOIN  SALES_PAYMENT_DETAILS ON SALES_PAYMENT_DETAILS.SALES_ID = " +
                "SALES_MASTER.KOT_ID  where SalesDate = ? and " +
                "SALES_PAYMENT_DETAILS.PAYMENT_ID = 101  " + "and SALES_MASTER.SUCCESS=1";
        DaoSession session = master.newSession();

        // The sum has no GROUP BY, so the query always yields exactly one row, and ifnull turns an
        // empty sum into 0. That is why moveToFirst is not checked.
        Cursor cursor = session.getDatabase().rawQuery(query,
                new String[]{AppDataFormatter.getSalesDate(billDate)});
        cursor.moveToFirst();
        Double salesAmount = cursor.getDouble(0);
        cursor.close();
        session.clear();
        return salesAmount;
    }

    @Override
    public List<DenominationEntryDetails> getDenominationEntryDetail() {
        DaoSession session = master.newSession();

        BillNo billNo = getBillNoDetail();
        if (billNo == null) {
            // Returns null when no BillNo exists. An empty list means a BillNo exists but has no
            // entries for its date.
            return null;
        }
        QueryBuilder<DenominationEntryDetails> qb =
                session.getDenominationEntryDetailsDao().queryBuilder();

        // Bill dates are matched as epoch milliseconds, so only entries stamped with exactly this
        // BillNo date are returned, not every entry from the same day.
        qb.where(DenominationEntryDetailsDao.Properties.BillDate.eq(billNo.getBillDate().getTime()));

        List<DenominationEntryDetails> list = qb.list();
        session.clear();
        return list;
    }

    private List<DenominationEntryDetails> getDenominationDetailList() {
        DaoSession session = master.newSession();

        BillNo billNo = getBillNoDetail();
        if (billNo == null) {
            session.clear();
            return null;
        }
        QueryBuilder<DenominationEntryDetails> qb =
                session.getDenominationEntryDetailsDao().queryBuilder();
        qb.where(DenominationEntryDetailsDao.Properties.BillDate.eq(billNo.getBillDate().getTime()));

        List<DenominationEntryDetails> list = qb.list();
        session.clear();
        return list;
    }

    @Override
    public com.telnoria.mpos.dao.User getUserCodeDetail(int userCode) {
        DaoSession session = master.newSession();
        UserDao userDao = session.getUserDao();
        QueryBuilder<com.telnoria.mpos.dao.User> qb = userDao.queryBuilder();
        // Only active users (ActiveStatus 1) are found, and only the first match is returned.
        qb.where(UserDao.Properties.UserID.eq(userCode), UserDao.Properties.ActiveStatus.eq(1)).limit(1);
        List<com.telnoria.mpos.dao.User> list = qb.list();
        if (list == null || list.size() == 0) {
            session.clear();
            return null;
        }
        session.clear();
        return list.get(0);
    }

    @Override
    public com.telnoria.mpos.dao.User getAuthDetail(int authCode) {
        DaoSession session = master.newSession();
        UserDao userDao = session.getUserDao();
        QueryBuilder<com.telnoria.mpos.dao.User> qb = userDao.queryBuilder();
        // The code is matched against the Password column of active users, and the first match is
        // returned.
        qb.where(UserDao.Properties.Password.eq(authCode),
                UserDao.Properties.ActiveStatus.eq(1)).limit(1);
        List<com.telnoria.mpos.dao.User> list = qb.list();
        if (list == null || list.size() == 0) {
            session.clear();
            return null;
        }
        session.clear();
        return list.get(0);
    }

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

    @Override
    public TabOrderDetail getInvoiceDetail(Long kotID) {
        TabOrderDetail detail = new TabOrderDetail();
        detail.appRegistrationDetail = getAppRegistrationDetail();

        DaoSession ds = master.newSession();
        SalesMasterDao smdao = ds.getSalesMasterDao();
        SalesDetailsDao sddao = ds.getSalesDetailsDao();
        SalesSubItemDetailsDao ssidao = ds.getSalesSubItemDetailsDao();
        SalesPaymentDetailsDao spdao = ds.getSalesPaymentDetailsDao();

        BillNo b = getBillNoDetail();

        // No bill-number record means no invoice can be built, so callers must handle a null
        // result.
        if (b == null)
            return null;

        // KotID is used as if it were unique: only the first matching sales row is read.
        List<SalesMaster> slist = smdao.queryBuilder().where(SalesMasterDao.Properties.KotID.eq(kotID)).list();
        if (slist.size() == 0) {
            ds.clear();
            return null;
        }
        SalesMaster sMstr = slist.get(0);

        // Success 0 is read as a refund and -1 as a cancellation; both load who did it and the
        // reason. Any other value is treated as a completed sale.
        if (sMstr.getSuccess() == 0) {
            detail.SuccessState = 0;
            detail.orderRefundBY = getSaleCancelledDetail(sMstr.getId());
            detail.reasonMaster = getReasonMaster(sMstr.getId());
        } else if (sMstr.getSuccess() == -1) {
            detail.SuccessState = -1;
            detail.orderCancelledBY = getSaleCancelledDetail(sMstr.getId());
            detail.reasonMaster = getReasonMaster(sMstr.getId());
        } else {
            detail.SuccessState = 1;
        }

        QueryBuilder<SalesDetails> sdqb = sddao.queryBuilder();
        QueryBuilder<SalesSubItemDetails> ssiqb = ssidao.queryBuilder();
        QueryBuilder<SalesPaymentDetails> spqb = spdao.queryBuilder();

        sdqb.where(SalesDetailsDao.Properties.SalesID.eq(sMstr.getId()));
        ssiqb.where(SalesSubItemDetailsDao.Properties.SalesID.eq(sMstr.getId()));
        spqb.where(SalesPaymentDetailsDao.Properties.SalesID.eq(sMstr.getId()));
        detail.cartItemList = getSalesItemDetails(sdqb.list());
        detail.cartItemModifierList = getSalesModifierDetails(ssiqb.list());
        detail.paymentDetails = getSalesPaymentDetail(spqb.list());
        detail.cart = getSalesCartDetail(sMstr);
        // Tips and remark come straight from the master row and overwrite whatever
        // getSalesCartDetail put on the cart.
        detail.cart.tips = sMstr.getTips();
        // The remark always gets a leading space and U+02DC prefix. Java concatenation turns a
        // null remark into the text "null" after that prefix.
        detail.cart.orderRemark = " \u02dc" + sMstr.getRemark();

        detail.transDate = sMstr.getTransDate();
        detail.setBillNumber(sMstr.getBillID());
        detail.setOrderId(String.valueOf(sMstr.getKotID()));
        detail.setSalesDate(AppDataFormatter.formatSalesDate(sMstr.getBillDate()));

        ds.clear();
        return detail;
    }

    @Override
    public boolean checkPendingHMDOrder() {
        DaoSession ds = master.newSession();
        // This needs a bill-number record. The date goes in as epoch milliseconds formatted with
        // Locale.US, so the digits are ASCII and match the stored long.
        Long dt = getBillNoDetail().getBillDate().getTime();
        // A row counts as pending only if it is transaction type 3, not cancelled (-1), and its
        // highest stage id is below 6. Grouping by the summary id lets one row with several stages
        // be judged by its maximum.
        Cursor cr = ds.getDatabase().rawQuery("SELECT ts._id  from TABLE_SUM as ts INNER JOIN TABLE_STAGE_DETAILS " +
                " as tsd on ts._id = tsd.TABLE_AUTO_ID where ts.BILL_DATE = ? and ts.TRAN_TYPE_ID = 3 " +
                " and TS.success != -1 group by TS._Id HAVING Max(tsd.Stage_Id) < 6", new String[]{String.format(Locale.US, "%d", dt)});
        boolean flag = cr.getCount() > 0;
        ds.clear();
        return flag;
    }

    @Override
    public boolean checkPendingDineOrder() {
        boolean b;
        DaoSession ds = master.newSession();
        AllTableDao dao = ds.getAllTableDao();
        // Any active table whose status is not 0 counts as a pending dine-in order.
        List<AllTable> list = dao.queryBuilder().where(
                AllTableDao.Properties.ActiveStatus.eq(true),
                AllTableDao.Properties.TableStatus.notEq(0)
        ).list();
        b = list.size() != 0;
        ds.clear();
        return b;
    }

    @Override
    public List<DenominationEntrySum> getDenominationEntrySum(Date billDate) {
        DaoSession ds = master.newSession();
        Cursor cr = ds.getDatabase().rawQuery("SELECT * from DENOMINATION_ENTRY_SUM where BILL_DATE = ?", new String[]{String.format(Locale.US, "%d", billDate.getTime())});
        List<DenominationEntrySum> list = new ArrayList<>();
        // Columns are read by position from SELECT *: id, total, counted, bill date, shift, user
        // id, entry date. Reordering the table's columns breaks this mapping.
        if (cr.moveToFirst()) {
            do {
                int count = 0;
                // The id column is read only to move past it; the entry is built without an id.
                cr.getInt(count++);
                Double totalAmount = cr.getDouble(count++);
                Double countedAmount = cr.getDouble(count++);
                Long bd = cr.getLong(count++);
                int shift = cr.getInt(count++);
                int userID = cr.getInt(count++);
                Long ed = cr.getLong(count);
                DenominationEntrySum s = new DenominationEntrySum(totalAmount, countedAmount, new Date(bd), shift, userID, new Date(ed));
                // getUser must return a user for every stored user id, or this dereference throws.
                s.userName = getUser(userID).getUserName();
                list.add(s);
            } while (cr.moveToNext());
        }
        return list;
    }

    @Override
    public DenominationEntrySum getDenominationEntrySum(Date billDate, int shiftNo) {
        DaoSession ds = master.newSession();
        Cursor cr = ds.getDatabase().rawQuery(" SELECT * from DENOMINATION_ENTRY_SUM WHERE BILL_DATE = ? and shift = ?"
                , new String[]{String.format(Locale.US, "%d", billDate.getTime()), String.format(Locale.US, "%d", shiftNo)});
        // The id -1 marks "no entry for this date and shift". If several rows match, the last one
        // read wins.
        DenominationEntrySum c = new DenominationEntrySum(-1L);
        if (cr.moveToFirst()) {
            do {
                int count = 0;
                Long id = cr.getLong(count++);
                Double totalAmount = cr.getDouble(count++);
                Double countedAmount = cr.getDouble(count++);
                Long bd = cr.getLong(count++);
                int shift = cr.getInt(count++);
                int userID = cr.getInt(count++);
                Long ed = cr.getLong(count);
                c = new DenominationEntrySum(id, totalAmount, countedAmount, new Date(bd), shift, userID, new Date(ed));
                c.userName = getUser(userID).getUserName();
            } while (cr.moveToNext());
        }
        cr.close();
        return c;
    }

    @Override
    public List<DenominationEntryDetails> getDenominationEntryDetail(long denominationEntrySumID) {
        DaoSession ds = master.newSession();
        DenominationEntryDetailsDao dao = ds.getDenominationEntryDetailsDao();
        List<DenominationEntryDetails> list = dao.queryBuilder().where(DenominationEntryDetailsDao.Properties.
                DenominationEntrySumID.eq(denominationEntrySumID)).list();
        ds.clear();
        return list;
    }

    @Override
    public void updateTableStatus(Long id, int status) {
        DaoSession ds = master.newSession();
        AllTableDao dao = ds.getAllTableDao();
        List<AllTable> listMstr = dao.queryBuilder().where(AllTableDao.Properties.Id.eq(id)).limit(1).list();

        if (listMstr.size() > 0) {
            AllTable tm = listMstr.get(0);
            // Status 3003 is never overwritten here, but the table is still released (access
            // false).
            if (tm.tableStatus != TableStatusSelectionListener.CHECKPRINT)
                tm.tableStatus = status;
            tm.setAccessStatus(false);
            dao.update(tm);
        }
        ds.clear();
    }

    @Override
    public List<AllTable> getAllTable(ZoneMaster master) {
        // The parameter shadows the injected field, so the field is reached through this.
        DaoSession ds = this.master.newSession();
        AllTableDao dao = ds.getAllTableDao();
        List<AllTable> list = dao.queryBuilder().where(AllTableDao.Properties.ActiveStatus.eq(true),
                AllTableDao.Properties.Zone.eq(master.getId())).list();
        ds.clear();
        return list;
    }

    @Override
    public List<AllTable> getAllTable(Long tableAutoID) {
        DaoSession ds = master.newSession();
        AllTableDao dao = ds.getAllTableDao();
        List<AllTable> list = dao.queryBuilder().where(AllTableDao.Properties.TableAutoId.eq(tableAutoID)).list();
        ds.clear();
        return list;
    }

    @Override
    public AllTable getTable(Long id) {
        DaoSession ds = master.newSession();
        AllTableDao dao = ds.getAllTableDao();
        List<AllTable> list = dao.queryBuilder().where(AllTableDao.Properties.Id.eq(id)).list();
        ds.clear();
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public void resetSplitTable(Long id) {

        // only reset the main table once it has no splits left
        if (getSplitTables(id).size() == 0) {

            DaoSession ds = master.newSession();
            AllTableDao dao = ds.getAllTableDao();
            // Unlike resetTable, this looks the table up by TableAutoId, not by its own Id. It
            // writes the same reset values.
            List<AllTable> listMstr = dao.queryBuilder().where(AllTableDao.Properties.TableAutoId.
                    eq(id)).limit(1).list();

            if (listMstr.size() > 0) {
                AllTable tm = listMstr.get(0);
                tm.setTableAutoId(-1L);
                tm.setTableStatus(0);
                tm.setAccessStatus(false);
                dao.update(tm);
            }
            ds.clear();
        }
    }

    @Override
    public void resetTable(Long id) {
        DaoSession ds = master.newSession();
        AllTableDao dao = ds.getAllTableDao();
        List<AllTable> listMstr = dao.queryBuilder().where(AllTableDao.Properties.Id.
                eq(id)).limit(1).list();

        if (listMstr.size() > 0) {
            AllTable tm = listMstr.get(0);
            tm.setTableAutoId(-1L);
            tm.setTableStatus(0);
            tm.setAccessStatus(false);
            dao.update(tm);
        }
        ds.clear();
    }

    @Override
    public List<AllTable> getAvailable(ZoneMaster master) {
        DaoSession ds = this.master.newSession();
        AllTableDao dao = ds.getAllTableDao();
        List<AllTable> list = dao.queryBuilder().where(AllTableDao.Properties.AccessStatus.eq(false),
                AllTableDao.Properties.ActiveStatus.eq(true), AllTableDao.Properties.Zone.eq(master.getId())).list();
        ds.clear();
        return list;
    }

    @Override
    public List<AllTable> getOccupiedTable(ZoneMaster master) {
        DaoSession ds = this.master.newSession();
        AllTableDao dao = ds.getAllTableDao();
        List<AllTable> list = dao.queryBuilder().where(AllTableDao.Properties.AccessStatus.eq(true),
                AllTableDao.Properties.ActiveStatus.eq(true), AllTableDao.Properties.Zone.eq(master.getId()),
                AllTableDao.Properties.TableStatus.eq(TableStatusSelectionListener.OCCUPIED)).list();
        ds.clear();
        return list;
    }

    @Override
    public List<AllTable> getSplitTable(ZoneMaster master) {
        DaoSession ds = this.master.newSession();
        AllTableDao dao = ds.getAllTableDao();
        // greenDAO ANDs the whereOr group with the where conditions, giving access AND active AND
        // zone AND (status 3006 OR 3002). Tables with status 3002, which getOccupiedTable returns,
        // are therefore included too.
        List<AllTable> list = dao.queryBuilder().where
                (AllTableDao.Properties.AccessStatus.eq(true), AllTableDao.Properties.ActiveStatus
                        .eq(true), AllTableDao.Properties.Zone.eq(master.getId())).whereOr
                (AllTableDao.Properties.TableStatus.eq(TableStatusSelectionListener.SPLIT), AllTableDao.Properties.TableStatus.
                        eq(TableStatusSelectionListener.OCCUPIED)).list();
        ds.clear();
        return list;
    }

    @Override
    public List<AllTable> getCheckPrintTable(ZoneMaster master) {
        DaoSession ds = this.master.newSession();
        AllTableDao dao = ds.getAllTableDao();
        List<AllTable> list = dao.queryBuilder().where
                (AllTableDao.Properties.AccessStatus.eq(true), AllTableDao.Properties.ActiveStatus
                        .eq(true), AllTableDao.Properties.Zone.eq(master.getId()),
                        AllTableDao.Properties.TableStatus.eq(TableStatusSelectionListener.CHECKPRINT)).list();
        ds.clear();
        return list;
    }

    @Override
    public List<AllTable> getAllEngageTable(ZoneMaster master) {
        DaoSession ds = this.master.newSession();
        AllTableDao dao = ds.getAllTableDao();
        List<AllTable> arl = new ArrayList<>(dao.queryBuilder().where(
                AllTableDao.Properties.AccessStatus.eq(true)
                , AllTableDao.Properties.ActiveStatus.eq(true), AllTableDao.Properties.TableStatus.
                        notEq(0), AllTableDao.Properties.Zone.eq(master.getId())).list());
        ds.clear();
        return arl;
    }

    @Override
    public List<AllTable> getAllEngageTable() {
        DaoSession ds = master.newSession();
        AllTableDao dao = ds.getAllTableDao();
        List<AllTable> arl = new ArrayList<>(dao.queryBuilder().where(
                AllTableDao.Properties.AccessStatus.eq(true)
                , AllTableDao.Properties.ActiveStatus.eq(true), AllTableDao.Properties.TableStatus.
                        notEq(0)).list());
        ds.clear();
        return arl;
    }

    @Override
    public List<TableImgDetail> getTableChairDetail() {
        DaoSession ds = master.newSession();
        TableImgDetailDao dao = ds.getTableImgDetailDao();
        // Ordered by chair count ascending, smallest first.
        List<TableImgDetail> list = dao.queryBuilder().orderAsc(TableImgDetailDao.Properties
                .ChairCount).distinct().list();
        ds.clear();
        return list;
    }

    @Override
    public void deleteTable(AllTable table, com.telnoria.mpos.dao.User user) {
        DaoSession ds = master.newSession();
        AllTableDao dao = ds.getAllTableDao();
        // Soft delete: the row stays, but every active-status filter in this class now skips it.
        table.setActiveStatus(false);
        table.setEditedBy(user.getUserID());
        table.setEditedDate(new Date());
        dao.update(table);
        ds.clear();
    }

    @Override
    public void updateAllTable(AllTable table) {
        DaoSession ds = master.newSession();
        AllTableDao dao = ds.getAllTableDao();
        dao.update(table);
        ds.clear();
    }


    @Override
    public void updateTable(AllTable table, com.telnoria.mpos.dao.User user) {
        DaoSession ds = master.newSession();
        AllTableDao dao = ds.getAllTableDao();
        table.setActiveStatus(true);
        table.setEditedBy(user.getUserID());
        table.setEditedDate(new Date());
        dao.update(table);
        ds.clear();
    }

    @Override
    public void insertTableDetail(AllTable table, com.telnoria.mpos.dao.User user) {
        DaoSession ds = master.newSession();
        AllTableDao dao = ds.getAllTableDao();
        table.setActiveStatus(true);
        table.setCreatedBy(user.getUserID());
        table.setCreateDate(new Date());
        dao.insert(table);
        ds.clear();
    }

    @Override
    public void deleteAllTable(com.telnoria.mpos.dao.User user, ZoneMaster master) {
        DaoSession ds = this.master.newSession();
        AllTableDao dao = ds.getAllTableDao();
        // getAllTable opens its own session and returns only active tables in the zone. Updates
        // here go through this session's DAO by primary key.
        List<AllTable> list = getAllTable(master);
        for (AllTable tmstr : list) {
            tmstr.setActiveStatus(false);
            tmstr.setEditedBy(user.getUserID());
            tmstr.setEditedDate(new Date());
            dao.update(tmstr);
        }
        ds.clear();
    }

    @Override
    public void insertTableDetail(List<AllTable> addTables,
                                  List<AllTable> updateTables, List<AllTable> adjustTables) {

        // The three batches run as separate transactions. If a later batch fails, earlier ones
        // stay committed. Empty lists are skipped; null lists throw.
        DaoSession dbman = master.newSession();
        if (addTables.size() > 0) {
            dbman.getAllTableDao().insertInTx(addTables);
        }
        if (updateTables.size() > 0) {
            dbman.getAllTableDao().updateInTx(updateTables);
        }
        if (adjustTables.size() > 0) {
            dbman.getAllTableDao().updateInTx(adjustTables);
        }
        dbman.clear();
    }

    @Override
    public int getMaxTablePosition(ZoneMaster master) {
        DaoSession ds = this.master.newSession();
        AllTableDao dao = ds.getAllTableDao();
        // Only active tables in the zone count. Positions 1, 4 and 2 give 4; a zone with no active
        // table gives 0.
        List<AllTable> list = dao.queryBuilder().where(AllTableDao.Properties.ActiveStatus.
                        eq(true), AllTableDao.Properties.Zone.eq(master.getId())).orderDesc(AllTableDao.
                Properties.Position).limit(1).list();
        ds.clear();
        return list.size() > 0 ? list.get(0).getPosition() : 0;
    }

    @Override
    public List<ZoneMaster> getZoneMasterList() {
        DaoSession ds = master.newSession();
        ZoneMasterDao dao = ds.getZoneMasterDao();
        List<ZoneMaster> list = dao.queryBuilder().list();
        ds.clear();
        return list;
    }

    @Override
    public List<ZoneMaster> getZoneMasters() {
        DaoSession ds = master.newSession();
        ZoneMasterDao dao = ds.getZoneMasterDao();
        // Only zones with ActiveStatus 1. getZoneMasterList returns every zone, inactive included.
        List<ZoneMaster> list = dao.queryBuilder().where(ZoneMasterDao.Properties.ActiveStatus.
                eq(1)).list();
        ds.clear();
        return list;
    }

    @Override
    public void updateZoneMaster(ZoneMaster master) {
        DaoSession ds = this.master.newSession();
        ZoneMasterDao dao = ds.getZoneMasterDao();
        dao.update(master);
        ds.clear();
    }

    @Override
    public Long insertZoneMaster(ZoneMaster zoneMaster) {
        DaoSession ds = master.newSession();
        ZoneMasterDao dao = ds.getZoneMasterDao();
        // The new row id from insert is returned so callers can reference the zone.
        long id = dao.insert(zoneMaster);
        ds.clear();
        return id;
    }

    @Override
    public boolean isTableNameStored(String tableName) {
        DaoSession ds = master.newSession();
        AllTableDao dao = ds.getAllTableDao();
        // No active-status filter, so names of soft-deleted tables still count as taken.
        List<AllTable> list = dao.queryBuilder().where(AllTableDao.Properties.TableName.eq(tableName)).list();
        boolean flag = list.size() > 0;
        ds.clear();
        return flag;
    }

    @Override
    public TableItemDetails getTableItemDetail(Long tableAutoID, Long salesDetailID) {
        DaoSession ds = master.newSession();
        TableItemDetailsDao dao = ds.getTableItemDetailsDao();
        // The lookup matches TableItemDetails.Id against salesDetailID.
        List<TableItemDetails> list = dao.queryBuilder().where(TableItemDetailsDao.Properties.Id.
                eq(salesDetailID)).limit(1).list();
        ds.clear();
        if (list.size() == 0)
            return null;
        return list.get(0);
    }

    @Override
    public android.util.Pair<List<Group2>, List<CartType>> getCartTypeWithSubGrp() {
        DaoSession ds = master.newSession();
        Map<Integer, Integer> map = new HashMap<>();
        List<CartType> cartTypeList = new ArrayList<>();
        android.util.Pair<List<Integer>, List<CartItem>> pair = getDineInCartItem();
        List<Group2> group2List = new ArrayList<>();
        List<CartItem> cartItemList = new ArrayList<>();
        Group2Dao dao = ds.getGroup2Dao();
        RandomColor randomColor = new RandomColor();
        for (CartItem item : pair.second) {
            // Only items not yet printed register a sub-group and colour. Each group2Id is queried
            // once, and group2List keeps groups in the order first seen.
            if (item.getPrintCount() == 0) {
                if (!map.containsKey(item.group2Id)) {
                    List<Group2> list = dao.queryBuilder().where(Group2Dao.Properties.Group2id.eq(item.group2Id)).limit(1).list();
                    int color = randomColor.getColor();
                    // A Group2 row must exist for every unprinted item's group2Id, or get(0)
                    // throws.
                    list.get(0).bgColor = color;
                    group2List.addAll(list);
                    map.put(item.group2Id, color);
                }
            }
            // Printed items reuse a colour only if an unprinted item of the same group came
            // earlier in the list; otherwise they get -1. Every item is added, printed or not.
            int color = map.get(item.group2Id) == null ? -1 : map.get(item.group2Id);
            item.bgColor = color;
            cartTypeList.add(item);
        }
        ds.clear();
        return new android.util.Pair<>(group2List, cartTypeList);
    }

    /**
     * Builds the dine-in item list for the current cart from a raw join, so each item also carries
     * its menu group id.
     */
    private Pair<List<Integer>, List<CartItem>> getDineInCartItem() {

        DaoSession session = master.newSession();

        // The inner join drops any cart item whose ITEM_CODE has no matching MENU_ITEM row, so
        // such items never reach the dine-in cart.
        String sql = "select CT._id,CT.ITEM_CODE,CT.CART_ID,CT.ITEM_GUID,CT.ITEM_NAME," +
                " CT.ITEM_ANAME,CT.ITEM_QTY,CT.ITEM_PRICE," +
                " CT.TAX_VALUE,CT.TAX_AMT,CT.UOM," +
                " CT.ITEM_REMARK,CT.ITEM_IMAGE,CT.COURSE_ID," +
                " CT.COURSE_NAME,CT.RECALL_STATUS,CT.IS_CUSTOM_COMBO_TYPE," +
                " CT.IS_TAKE_AWAY,CT.PRINT_COUNT,CT.REMOVAL_STATUS," +
                " CT.REASON_ID,CT.COMBO_ITEM_STATUS,CT.COMBO_MASTER_ITEM," +
                "CT.CHANGE_STATUS, CT.DISCOUNT_ID," +
                " CT.TRAN_TYPE_OPTION,CT.ALARM_ID,CT.ALARM_DELAY_TIME," +
                " CT.ALARM_CLOCK_TIME,CT.PARENT_CART_ID,CT.PARENT_CART_ITEM_GUUID,CT.ALARM_STATUS," +
                "CT.DISCOUNT_PERCENTAGE,CT.DISCOUNT_AMT," +
                "MI.GROUPID from CART_ITEM as CT inner join MENU_ITEM as MI on CT.ITEM_CODE = MI.ITEMID where CT.CART_ID = ?";


        Cursor c = session.getDatabase().rawQuery(sql, new String[]{cart.cartID});

        final List<CartItem> list = new ArrayList<>();
        List<Integer> ids = new ArrayList<>();

        if (c.moveToFirst()) {
            do {
                // skip items marked for removal
                if (c.getInt(19) != 1) {

                    CartItem cartItem =

                            new CartItem(
                                    c.isNull(0) ? null :  c.getLong(0),
                                    c.isNull(1) ? null :  c.getInt(1),
                                    c.isNull(2) ? null : c.getString(2),
                                    c.isNull(3) ? null : c.getString(3),
                                    c.isNull(4) ? null : c.getString(4),
                                    c.isNull(5) ? null : c.getString(5),
                                    c.isNull(6) ? null :  c.getDouble(6),
                                    c.isNull(7) ? null :  c.getDouble(7),
                                    c.isNull(8) ? null :  c.getDouble(8),
                                    c.isNull(9) ? null :  c.getDouble(9),
                                    c.isNull(10) ? null : c.getString(10),
                                    c.isNull(11) ? null : c.getString(11),
                                    c.isNull(12) ? null : c.getString(12),
                                    c.isNull(13) ? null :  c.getInt(13),
                                    c.isNull(14) ? null : c.getString(14),
                                    c.isNull(15) ? null : c.getShort(15) != 0,
                                    c.isNull(16) ? null : c.getShort(16) != 0,
                                    c.isNull(17) ? null : c.getShort(17) != 0,
                                    c.isNull(18) ? null :  c.getInt(18),
                                    c.isNull(19) ? null : c.getShort(19) != 0,
                                    c.isNull(20) ? null :  c.getInt(20),
                                    c.isNull(21) ? null : c.getInt(21),
                                    c.isNull(22) ? null : c.getInt(22),
                                    c.isNull(23) ? null : c.getInt(23),
                                    c.isNull(24) ? null : c.getInt(24),
                                    c.isNull(25) ? null : c.getInt(25),
                                    c.isNull(26) ? null : c.getInt(26),
                                    c.isNull(27) ? null : c.getInt(27),
                                    c.isNull(28) ? null : c.getLong(28),
                                    c.isNull(29) ? null : c.getString(29),
                                    c.isNull(30) ? null : c.getString(30),
                                    c.isNull(31) ? null : c.getInt(31),
                                    c.isNull(32) ? null : c.getDouble(32),
                                    c.isNull(33) ? null : c.getDouble(33)
                            );

                    // GROUPID is column 34, the one extra column from MENU_ITEM, and the only
                    // value read without an isNull check.
                    cartItem.group2Id = c.getInt(34);
                    list.add(cartItem);
                }
            } while (c.moveToNext());
        }

        c.close();
        // Clearing the session drops its identity cache, so later sessions read fresh rows instead
        // of cached entities.
        session.clear();

        return new Pair<>(ids, list);
    }

    public List<TableSum> getTableStatusDetail() {
        DaoSession session = master.newSession();
        TableSumDao tableSumDao = session.getTableSumDao();
        List<TableSum> data = new ArrayList<>();
        for (AllTable allTable : getAllEngageTable()) {
            // Tables with status 3006 are read per split: successful TableSum rows whose SplitId
            // is this table's auto id, stage other than 6, sorted by split name. Other tables are
            // read by their own Id with TranTypeId 1.
            if (allTable.tableStatus.intValue() == TableStatusSelectionListener.SPLIT) {

                List<TableSum> queryList = tableSumDao.queryBuilder().where(TableSumDao.Properties.Success.eq(1),
                                TableSumDao.Properties.SplitId.eq(allTable.getTableAutoId()), TableSumDao.Properties.Stage.notEq(6))
                        .orderAsc(TableSumDao.Properties.SplitName)
                        .list();
                data.addAll(getDineInTableSumDetail(queryList, allTable));

            } else {
                List<TableSum> queryList = tableSumDao.queryBuilder().where(TableSumDao.Properties.TranTypeId.eq(1),
                        TableSumDao.Properties.Id.eq(allTable.getTableAutoId())).list();
                data.addAll(getDineInTableSumDetail(queryList, allTable));
            }

        }

        return data;
    }

    /**
     * Decorates the given rows in place with display table and waiter names and returns them in
     * the same order.
     */
    private List<TableSum> getDineInTableSumDetail(List<TableSum> queryList, AllTable allTable) {

        List<TableSum> data = new ArrayList<>();
        for (TableSum itemDetails : queryList) {
            // SplitId -1 marks an unsplit row and keeps the plain table name. Otherwise the split
            // name is appended, e.g. "T1 - A".
            itemDetails.tableName = allTable.getTableName() + (itemDetails.getSplitId() == -1 ? "" : " - " + itemDetails.getSplitName());
            com.telnoria.mpos.dao.User user = getUser(1, String.valueOf(itemDetails.getWaiterID()));
            // A waiter id with no user gives an empty name rather than null.
            itemDetails.waiterName = user != null ? user.getName() : "";
            data.add(itemDetails);
        }
        return data;

    }

    public boolean isTimerRunning() {
        DaoSession session = master.newSession();

        // Needs `cart` to be set; unlike the removal checks, there is no null guard here.
        List<CartItem> cartItemList =
                session.getCartItemDao().queryBuilder()
                        .where(CartItemDao.Properties.CartID.eq(cart.cartID),
                                CartItemDao.Properties.AlarmStatus.eq(1)).list();

        return cartItemList.size() > 0;
    }

    public boolean isNewItemAvailable() {
        DaoSession session = master.newSession();
        // Items with RecallStatus false count as new; at least one makes this true.
        List<CartItem> itemList = session.getCartItemDao().queryBuilder()
                .where(CartItemDao.Properties.CartID.eq(cart.cartID), CartItemDao.Properties.RecallStatus.eq(false))
                .list();
        return itemList.size() > 0;
    }

    public boolean isRemovalItemAvailable() {
        // With no open cart there is nothing marked for removal.
        if (cart == null) {
            return false;
        }
        DaoSession session = master.newSession();
        List<CartItem> removalItemList =
                session.getCartItemDao().queryBuilder()
                        .where(CartItemDao.Properties.CartID.eq(cart.cartID),
                                CartItemDao.Properties.RemovalStatus.eq(true)).list();

        return removalItemList.size() > 0;
    }

    public List<CartItem> removalItemList() {
        List<CartItem> list = new ArrayList<>();
        if (cart != null) {
            DaoSession session = master.newSession();
            List<CartItem> removalItemList =
                    session.getCartItemDao().queryBuilder()
                            .where(CartItemDao.Properties.CartID.eq(cart.cartID),
                                    CartItemDao.Properties.RemovalStatus.eq(true)).list();

            list.addAll(removalItemList);
        }
        return list;
    }

    public void updateTableItemDetail(CartItem cartItem) {
        // Cart id and item guid are stored as strings but parsed as Long here; a non-numeric value
        // throws NumberFormatException.
        TableItemDetails tDetails = getTableItemDetail(Long.valueOf(cartItem.getCartID()), Long.valueOf(cartItem.getItemGuid()));
        if (tDetails != null) {
            tDetails.setItemQty(cartItem.itemQty);
            // The item quantity is written before the table totals are recomputed from the cart.
            // Nothing is written when no detail row exists.
            updateTableItemDetail(tDetails);
            TableSum data = updateTableSumDiscount(Long.valueOf(cartItem.getCartID()));
            updateTableSum(data);
        }
    }

    /**
     * Totals come from the current in-memory cart, not from the stored row, so `cart` must be the
     * one belonging to `id`. The row is only filled, not saved.
     */
    public TableSum updateTableSumDiscount(Long id) {
        TableSum table_log_sum = getTableSumDetail(id);
        table_log_sum.setId(id);
        table_log_sum.setGrossAmt(cart.getGrossAmt());
        table_log_sum.setDiscountID(cart.getDiscountID());
        table_log_sum.setDiscountPer(cart.getDiscountPercentage());
        table_log_sum.setDiscAmt(cart.getDiscountAmt());
        table_log_sum.setTaxAmount(cart.taxAmount);
        table_log_sum.setOrderTaxAmount(cart.getOrderTaxAmount());
        table_log_sum.setServiceCharge(cart.serviceCharge);

        return table_log_sum;
    }

    public void deleteDiscountDetail(Long id) {
        DaoSession session = master.newSession();
        TableDiscountDetailDao dao = session.getTableDiscountDetailDao();

        List<TableDiscountDetail> list = dao.queryBuilder().where(TableDiscountDetailDao.Properties.TableAutoID.eq(id)).list();
        // Skips the batch delete when the table has no discount rows.
        if (!list.isEmpty()) {
            dao.deleteInTx(list);
        }
    }


    public int getGroupIdFromItemName(String Itemname) {
        DaoSession session = master.newSession();

        MenuItem item =
                session.getMenuItemDao().queryBuilder()
                        .where(MenuItemDao.Properties.ItemEname.eq(Itemname))
                        .unique();

        // The item name must match exactly one menu item. No match leaves `item` null, and
        // unique() fails on several matches.
        return item.getGroupid();
    }

    public List<RoundUpDetail> getRoundUpDetailList() {
        DaoSession session = master.newSession();
        List<RoundUpDetail> list = session.getRoundUpDetailDao().queryBuilder().list();
        session.clear();
        return list;

    }

    public Double getRoundUpAmt(Double payableAmount) {

        List<RoundUpDetail> list = getRoundUpDetailList();
        // No round-up bands configured means no rounding.
        if (list.isEmpty()) {
            return 0.0;
        }

        // Only the fractional part is matched against the bands. Example: 12.30 gives 0.30; a band
        // 0.26 to 0.50 matches, endAmount becomes 12 + 0.50 = 12.50 and the round-up is 0.20.
        Double amount = payableAmount - payableAmount.intValue();
        amount = AppDataFormatter.getValue(amount);

        Double roundUpAmount = 0.0;
        for (RoundUpDetail detail : list) {
            // Both bounds are inclusive, and the & of two 0/1 flags is a plain AND. A value on a
            // shared boundary goes to whichever band the list yields first.
            int validate = detail.getFromAmt() <= amount ? 1 : 0;
            validate = validate & (detail.getToAmt() >= amount ? 1 : 0);
            if (validate != 0) {
                Double endAmount = payableAmount.intValue() + detail.getToAmt();
                endAmount = AppDataFormatter.getValue(endAmount);
                roundUpAmount = AppDataFormatter.getValue(endAmount - payableAmount);
                // The first matching band wins. With no matching band the result stays 0.0.
                break;
            }
        }

        return roundUpAmount;
    }


    public OrderSourceMaster getOrderSource(int sourceId) {
        DaoSession session = master.newSession();

        List<OrderSourceMaster> list =
                session.getOrderSourceMasterDao().queryBuilder()
                        .where(OrderSourceMasterDao.Properties.OrderSourceTypeID.eq(sourceId))
                        .limit(1)
                        .list();

        // Returns null when the source type id is unknown.
        if (list.isEmpty()) {
            return null;
        }
        session.clear();

        return list.get(0);
    }

    @Override
    public List<OrderSourceMaster> getOrderSourceList() {
        DaoSession session = master.newSession();

        List<OrderSourceMaster> list =
                session.getOrderSourceMasterDao().queryBuilder()
                        .whereOr(OrderSourceMasterDao.Properties.ActiveStatus.eq(1), OrderSourceMasterDao.Properties.ActiveStatus.isNull())
                        .list();


        // Returns null, not an empty list, when no source qualifies, so callers must check for
        // null.
        if (list.isEmpty()) {
            return null;
        }
        session.clear();

        return list;
    }

    public CustomerAddress getCustomerAddress(Long id) {
        DaoSession session = master.newSession();

        List<CustomerAddress> list =
                session.getCustomerAddressDao().queryBuilder()
                        .where(CustomerAddressDao.Properties.Id.eq(id))
                        .limit(1)
                        .list();

        // Returns null when the address id is unknown.
        if (list.isEmpty()) {
            return null;
        }
        session.clear();

        return list.get(0);
    }

    @Override
    public Customer getCustomer(Long id) {
        DaoSession session = master.newSession();

        List<Customer> list =
                session.getCustomerDao().queryBuilder()
                        .where(CustomerDao.Properties.Id.eq(id))
                        .limit(1)
                        .list();

        // Returns null when the customer id is unknown.
        if (list.isEmpty()) {
            return null;
        }
        session.clear();

        return list.get(0);
    }

    @Override
    public AdvOrderMaster getAdvOrderMaster(Long id) {
        DaoSession session = master.newSession();

        // The id must exist: get(0) on an empty result throws IndexOutOfBoundsException.
        AdvOrderMaster m = session.getAdvOrderMasterDao().queryBuilder()
                .where(AdvOrderMasterDao.Properties.Id.eq(id))
                .list()
                .get(0);

        session.clear();
        return m;
    }

    @Override
    public List<AdvOrderMaster> getAdvOrderMaster() {
        DaoSession session = master.newSession();
        List<AdvOrderMaster> list = session.getAdvOrderMasterDao().queryBuilder()
                .where(AdvOrderMasterDao.Properties.Success.eq(1))
                .orderDesc(AdvOrderMasterDao.Properties.Id)
                .list();

        // Each order costs two more queries, each in its own session. Orders without an address
        // keep their customer fields unset and their paid amount unformatted.
        for (AdvOrderMaster order : list) {
            CustomerAddress address = getCustomerAddress(order.getCustomerAddressID());
            if (address == null)
                continue;

            Customer customer = getCustomer(address.getCustomerID().longValue());
            order.customerName = customer == null ? "" : customer.getCustomerName();
            order.telNo = customer == null ? "" : customer.getTeleLine1();
            order.setPaidAmount(AppDataFormatter.getValue(order.getPaidAmount()));
        }
        session.clear();

        return list;
    }

    @Override
    public AdvOrderMaster updateAdvOrderMaster(AdvOrderMaster master) {
        DaoSession session = this.master.newSession();
        session.getAdvOrderMasterDao().update(master);
        session.clear();
        return master;
    }

    @Override
    public Long insertAdvOrderMaster(AdvOrderMaster advOrderMaster) {
        DaoSession session = master.newSession();
        Long id = session.getAdvOrderMasterDao().insert(advOrderMaster);
        session.clear();
        return id;
    }

    public AdvOderDetails getAdvOrderDetail(Long guid) {

        DaoSession session = master.newSession();
        // The guid must match a row, or get(0) throws IndexOutOfBoundsException.
        AdvOderDetails details =
                session.getAdvOderDetailsDao().queryBuilder()
                        .where(AdvOderDetailsDao.Properties.Id.eq(guid))
                        .list().get(0);

        session.clear();
        return details;
    }

    @Override
    public Long insertAdvOderDetail(AdvOderDetails oderDetails) {
        DaoSession session = master.newSession();
        Long id = session.getAdvOderDetailsDao().insert(oderDetails);
        session.clear();
        return id;
    }

    @Override
    public void updateAdvOderDetail(AdvOderDetails oderDetails) {
        DaoSession session = master.newSession();
        session.getAdvOderDetailsDao().update(oderDetails);
        session.clear();
    }

    @Override
    public void deleteAdvOderDetail(Long advId) {
        DaoSession session = master.newSession();
        AdvOderDetailsDao detailsDao = session.getAdvOderDetailsDao();
        List<AdvOderDetails> list = detailsDao.queryBuilder().where(AdvOderDetailsDao.Properties.Id.eq(advId)).list();
        detailsDao.deleteInTx(list);
        session.clear();
    }


    @Override
    public void insertAdvOderSubItemDetail(List<AdvOrderSubItemDetails> list) {
        DaoSession session = master.newSession();
        session.getAdvOrderSubItemDetailsDao().insertInTx(list);
        session.clear();

    }


    @Override
    public Long insertReceiptMaster(ReceiptMaster master) {
        DaoSession session = this.master.newSession();
        Long id = session.getReceiptMasterDao().insert(master);
        session.clear();
        return id;
    }

    @Override
    public Long insertAdvOrderStageDetail(AdvOrderStageDetails details) {
        DaoSession session = master.newSession();
        Long id = session.getAdvOrderStageDetailsDao().insert(details);
        session.clear();
        return id;
    }

    @Override
    public void updateReceiptMaster(ReceiptMaster master) {
        DaoSession session = this.master.newSession();
        session.getReceiptMasterDao().update(master);
        session.clear();
    }

    @Override
    public ReceiptMaster getReceiptMaster(Long advOrderId) {
        DaoSession session = master.newSession();
        // Each advance order is expected to have a receipt; with none, get(0) throws
        // IndexOutOfBoundsException, and with several only the first is returned.
        ReceiptMaster m = session.getReceiptMasterDao().queryBuilder()

                .where(ReceiptMasterDao.Properties.AdvOrderAutoID.eq(advOrderId))
                .list()
                .get(0);
        session.clear();
        return m;
    }

    @Override
    public void insertReceiptPaymentDetail(List<ReceiptPaymentDetail> list) {
        // An empty list returns early without opening a session.
        if (list.isEmpty()) {
            return;
        }
        DaoSession session = master.newSession();
        session.getReceiptPaymentDetailDao().insertInTx(list);
        session.clear();
    }


    @Override
    public List<ReceiptPaymentDetail> getReceiptPaymentDetail(Long id) {
        DaoSession session = master.newSession();
        List<ReceiptPaymentDetail> list =
                session.getReceiptPaymentDetailDao().queryBuilder().where(ReceiptPaymentDetailDao.Properties.AdvOrderAutoID.eq(id)).list();
        session.clear();
        return list;
    }

    public void insertReceiptPaymentDetail(ReceiptPaymentDetail d) {
        DaoSession session = master.newSession();
        session.getReceiptPaymentDetailDao().insert(d);
        session.clear();
    }

    @Override
    public void deleteAdvOrderDiscDetail(Long id) {
        DaoSession session = master.newSession();
        AdvOrderDiscountDetailDao d = session.getAdvOrderDiscountDetailDao();
        List<AdvOrderDiscountDetail> list = d.queryBuilder().where(AdvOrderDiscountDetailDao.Properties.AdvOrderAutoID.eq(id)).list();
        // Skips the batch delete when the order has no discount rows.
        if (list.size() > 0) {
            d.deleteInTx(list);
        }
        session.clear();
    }

    @Override
    public void insertAdvOrderDiscountDetail(AdvOrderDiscountDetail d) {
        DaoSession session = master.newSession();
        AdvOrderDiscountDetailDao dao = session.getAdvOrderDiscountDetailDao();
        dao.insert(d);
        session.clear();
    }

    @Override
    public int getReceiptPaymentPaidCount(Long caId) {
        DaoSession session = master.newSession();
        List<ReceiptPaymentDetail> receiptPaymentDetails = session.getReceiptPaymentDetailDao().queryBuilder()
                .where(ReceiptPaymentDetailDao.Properties.AdvOrderAutoID.eq(caId))
                .list();
        session.clear();
        // Counts every payment row stored for the advance order; the rows are loaded only to be
        // counted.
        return receiptPaymentDetails.size();
    }

    @Override
    public List<CartItem> getAdvOrderItemDetails(Long advAutoId) {
        DaoSession session = master.newSession();

        QueryBuilder<AdvOderDetails> queryBuilder = session.getAdvOderDetailsDao().queryBuilder();

        queryBuilder.where(AdvOderDetailsDao.Properties.AdvOrderAutoID.eq(advAutoId));

        List<AdvOderDetails> list = queryBuilder.list();
        List<CartItem> data = getAdvOrderItemDetail(list, true);

        session.clear();
        return data;
    }

    @Override
    public List<CartItemModifier> getAdvOrderSubItemList(Long advAutoId) {
        DaoSession session = master.newSession();

        QueryBuilder<AdvOrderSubItemDetails> queryBuilder = session.getAdvOrderSubItemDetailsDao().queryBuilder();

        queryBuilder.where(AdvOrderSubItemDetailsDao.Properties.AdvOrderAutoID.eq(advAutoId));

        List<AdvOrderSubItemDetails> list = queryBuilder.list();
        List<CartItemModifier> data = getAdvOrderModifierDetails(list);

        session.clear();
        return data;
    }


    @Override
    public List<AdvOrderStageDetails> getAdvOrderStageDetail(Long advId) {
        DaoSession session = master.newSession();
        List<AdvOrderStageDetails> list =
                session.getAdvOrderStageDetailsDao().queryBuilder().where(AdvOrderStageDetailsDao.Properties.AdvOrderAutoID.eq(advId)).list();
        session.clear();
        return list;
    }

    @Override
    public List<AdvOrderDiscountDetail> getAdvOrderDiscDetail(Long discountId) {
        DaoSession session = master.newSession();
        List<AdvOrderDiscountDetail> list =
                session.getAdvOrderDiscountDetailDao().queryBuilder().where(AdvOrderDiscountDetailDao.Properties.AdvOrderAutoID.eq(discountId)).limit(1).list();
        session.clear();
        return list;
    }


    @Override
    public void insertTableDiscountDetail(List<TableDiscountDetail> list) {
        DaoSession session = master.newSession();
        session.getTableDiscountDetailDao().insertInTx(list);
        session.clear();
    }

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
            int dayOfMonth = AppDataFormatter.getDate(dt);
            report.addDetail(dayOfMonth, endQty, endCost, 0);
            storeInvSumReport(report);
            endQty = report.getDetail(dayOfMonth, 10);
            endCost = report.getDetail(dayOfMonth, 11);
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
            int dayOfMonth = AppDataFormatter.getDate(dt);
            report.addDetail(dayOfMonth, endQty, endCost, 0);
            storeInvSumReport(report);
            endQty = report.getDetail(dayOfMonth, 10);
            endCost = report.getDetail(dayOfMonth, 11);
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
