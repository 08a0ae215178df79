/*
 * Event carrying a copy of the given cart items, so later changes to the source list don't show
 * here.
 */
package com.telnoria.mpos.dboperation.event;

import com.telnoria.mpos.dao.CartItem;

import java.util.ArrayList;
import java.util.List;

public class CartLiveUpdate {
    public List<CartItem> cartItemList = new ArrayList<>();

    public CartLiveUpdate(List<CartItem> cartItemList) {
        this.cartItemList.addAll(cartItemList);
    }
}
