/*
 * Receives a CartItem with its modifiers and a quantity, and reports an item quantity as a boxed
 * Double.
 */
package com.telnoria.mpos.interfaces;

import com.telnoria.mpos.dao.CartItem;
import com.telnoria.mpos.dao.CartItemModifier;

import java.util.List;

public interface ItemRemoveFromSplitViewListener {

    void addSpiltedCartType(CartItem cartItem, List<CartItemModifier> cartItemModifierList,Double qty);

    Double getItemQty();
}
