package com.telnoria.mpos.utils;

import android.content.Context;

import com.telnoria.mpos.AppPref;
import com.telnoria.mpos.dao.Cart;
import com.telnoria.mpos.dao.CartItem;
import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.dao.DaoSession;
import com.telnoria.mpos.dao.MenuItem;
import com.telnoria.mpos.dao.Payment;
import com.telnoria.mpos.dao.TableSum;
import com.telnoria.mpos.dao.TranTypeMaster;
import com.telnoria.mpos.misc.AppDataFormatter;
import com.telnoria.mpos.misc.MposCartImpl;
import com.telnoria.mpos.misc.StoreOrderDetail;
import com.telnoria.mpos.misc.TabOrderDetail;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.UUID;

/**
 * Fills the sales tables with a bill made from the menu, for trying out the reports. The bill goes
 * the way a delivery order goes: stored as an order, numbered with its delivery slip, then settled
 * in cash into the sales tables.
 */
public class GenerateBills {

    private final MposCartImpl mposCart;
    private final DaoMaster master;
    private final Context context;
    private final Random random = new Random();

    public GenerateBills(MposCartImpl mposCart, DaoMaster master, Context context) {
        this.mposCart = mposCart;
        this.master = master;
        this.context = context;
    }

    /**
     * Makes one settled delivery bill of three random menu lines of quantity 1 to 3. Nothing is
     * made while the menu, the users or a delivery transaction type (nature 3) are missing.
     */
    public void generateBill() {
        DaoSession session = master.newSession();
        List<MenuItem> menuItems = session.getMenuItemDao().loadAll();
        List<TranTypeMaster> tranTypes = session.getTranTypeMasterDao().loadAll();
        List<com.telnoria.mpos.dao.User> users = session.getUserDao().loadAll();
        session.clear();
        TranTypeMaster tranType = null;
        for (TranTypeMaster t : tranTypes) {
            if (t.tranTypeNatureID != null && t.tranTypeNatureID == 3) {
                tranType = t;
                break;
            }
        }
        if (menuItems.isEmpty() || users.isEmpty() || tranType == null) {
            return;
        }

        Integer userId = users.get(0).getUserID();
        mposCart.initialize(new Cart(AppDataFormatter.getRandomNo(String.valueOf(userId)), true, -1,
                tranType.getTranTypeID(), tranType.getServiceCharge(), userId, -1, -1L, -1, " ", -1,
                false, tranType.getTranTypeName(), 0.0, -1, 0.0, 0.0));
        double total = 0;
        for (int i = 0; i < 3; i++) {
            MenuItem menuItem = menuItems.get(random.nextInt(menuItems.size()));
            double qty = 1 + random.nextInt(3);
            CartItem cartItem = mposCart.addItem(menuItem, UUID.randomUUID().toString(), null, qty);
            total += cartItem.itemPrice * qty + cartItem.taxAmt;
        }
        mposCart.cart.grossAmt = AppDataFormatter.getValue(total);

        Payment cash = new Payment();
        cash.setPaymentID(AppPref.CASHPAYMENTID);
        cash.setPaymentName("CASH");
        cash.setPaymentAmount(mposCart.cart.grossAmt);
        List<Payment> payments = new ArrayList<>();
        payments.add(cash);
        TabOrderDetail orderDetail = new TabOrderDetail();
        orderDetail.isDeliveryType = true;
        orderDetail.deliveryDateTime = new Date();
        orderDetail.setPaymentDetails(payments);

        StoreOrderDetail storeOrderDetail = new StoreOrderDetail(context, mposCart);
        TableSum tableSum = storeOrderDetail.testSaveOrder(orderDetail, null);
        storeOrderDetail.testGenerateDeliverySlip(orderDetail, null, tableSum.getId());
        storeOrderDetail.testInit(tableSum.getId(), orderDetail, mposCart.getBillNoDetail());
        mposCart.clearCart();
        mposCart.destroyCart();
    }
}
