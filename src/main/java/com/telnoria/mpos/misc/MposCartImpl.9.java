package com.telnoria.mpos.misc;

import android.content.SharedPreferences;
import com.telnoria.mpos.dao.BillNo;
import com.telnoria.mpos.dao.Cart;
import com.telnoria.mpos.dao.CartDao;
import com.telnoria.mpos.dao.CartItem;
import com.telnoria.mpos.dao.CartItemDao;
import com.telnoria.mpos.dao.CartItemModifier;
import com.telnoria.mpos.dao.CartItemModifierDao;
import com.telnoria.mpos.dao.CourseMaster;
import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.dao.DaoSession;
import com.telnoria.mpos.dao.GroupSubitemLink;
import com.telnoria.mpos.dao.GroupSubitemLinkDao;
import com.telnoria.mpos.dao.ItemComboLink;
import com.telnoria.mpos.dao.ItemPunchLog;
import com.telnoria.mpos.dao.ItemPunchLogDao;
import com.telnoria.mpos.dao.MenuItem;
import com.telnoria.mpos.dao.SubItem;
import com.telnoria.mpos.dao.SubItemDao;
import com.telnoria.mpos.interfaces.CartType;
import com.telnoria.mpos.interfaces.MposCart;
import com.telnoria.mpos.network.AppRegistrationDetail;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import de.greenrobot.dao.query.Join;
import de.greenrobot.dao.query.QueryBuilder;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Cart storage backed by the injected DAO master. Each method opens its own session, and clearing
 * it detaches the entities that session cached.
 */
public class MposCartImpl implements MposCart {

    @Inject
    DaoMaster master;

    @Inject
    SharedPreferences preferences;

    public Cart cart;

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

        List<CartType> cartTypes = getCartTypeList(cartItems, cartItemModifiers);
        return cartTypes;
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

}
