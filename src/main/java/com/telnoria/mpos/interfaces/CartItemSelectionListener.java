/*
 * Reports selection of either a CartItem or a CartItemModifier, each with its position, through a
 * separate method for each.
 */
package com.telnoria.mpos.interfaces;

import com.telnoria.mpos.dao.CartItem;
import com.telnoria.mpos.dao.CartItemModifier;

public interface CartItemSelectionListener {
    void selectedCartItem(CartItem cartItem, int position);
    void selectedModifierItem(CartItemModifier cartItemModifier, int position);
}
