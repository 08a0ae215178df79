package com.telnoria.mpos.misc;

import android.util.Log;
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
import com.telnoria.mpos.dao.Cart;
import com.telnoria.mpos.dao.CartDao;
import com.telnoria.mpos.dao.CartDiscountDetail;
import com.telnoria.mpos.dao.CartDiscountDetailDao;
import com.telnoria.mpos.dao.CartItem;
import com.telnoria.mpos.dao.CartItemDao;
import com.telnoria.mpos.dao.CartItemModifier;
import com.telnoria.mpos.dao.CartItemModifierDao;
import com.telnoria.mpos.dao.CourseMaster;
import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.dao.DaoSession;
import com.telnoria.mpos.dao.ItemComboLink;
import com.telnoria.mpos.dao.ReceiptMaster;
import com.telnoria.mpos.dao.ReceiptMasterDao;
import com.telnoria.mpos.dao.ReceiptPaymentDetail;
import com.telnoria.mpos.dao.ReceiptPaymentDetailDao;
import com.telnoria.mpos.dao.SubHeader;
import com.telnoria.mpos.dao.TableCourseDetails;
import com.telnoria.mpos.dao.TableCourseDetailsDao;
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
import com.telnoria.mpos.dao.UserDao;
import com.telnoria.mpos.interfaces.MposCart;
import de.greenrobot.dao.query.QueryBuilder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class MposCartImpl implements MposCart {
    public Cart cart;
    @Inject
    DaoMaster master;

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
        QueryBuilder<CartItem> query1 = cartItemDao.queryBuilder();
        query1.where(CartItemDao.Properties.ItemGuid.eq(guid));

        List<CartItem> items = query1.list();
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
}
