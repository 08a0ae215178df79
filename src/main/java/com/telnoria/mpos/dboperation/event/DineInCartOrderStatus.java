/*
 * Result event with store and completion flags plus the cart items. Unlike the live-update events,
 * it keeps the caller's list reference, so later edits to that list show through.
 */
package com.telnoria.mpos.dboperation.event;

import com.telnoria.mpos.dao.CartItem;

import java.util.List;

public class DineInCartOrderStatus {
    public boolean isStoreSuccessfully;
    public boolean isOrderCompleted;
    public List<CartItem> cartItemList;

    public DineInCartOrderStatus(boolean isStoreSuccessfully, boolean isOrderCompleted, List<CartItem> cartItemList) {
        this.isStoreSuccessfully = isStoreSuccessfully;
        this.isOrderCompleted = isOrderCompleted;
        this.cartItemList = cartItemList;
    }
}
