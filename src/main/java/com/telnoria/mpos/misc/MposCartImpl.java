package com.telnoria.mpos.misc;

import android.content.SharedPreferences;
import android.util.Log;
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

/**
 * This is the java class to save data in local dao
 *
 * This class implements MposCart interface and implemented methods
 */
public class MposCartImpl implements MposCart {

    private static final String TAG = "MposCartImpl";

    @Inject
    SharedPreferences preferences;

    @Inject
    DaoMaster master;

    //current cart in cart screen
    public Cart cart;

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
     * @return Retrofit instance
     */
    public Retrofit getRetrofit(String baseUrl) {
        Retrofit retrofit = null;
        try {
            OkHttpClient okClient = new OkHttpClient.Builder()
                    .connectTimeout(1, TimeUnit.MINUTES)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl("http://203.0.113.10/mpos/api/")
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
                table.get(0).setTableStatus(3002);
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
            table.get(0).setTableStatus(3003);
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

        tableDiscountDetail.setDiscountAmt(cart.discountAmt);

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
}
