/*
 * Notifies removal of a CartItem or of a CartItemModifier at a given position, with one method for
 * each kind.
 */
package com.telnoria.mpos.interfaces;

import com.telnoria.mpos.dao.CartItem;
import com.telnoria.mpos.dao.CartItemModifier;

public interface CartSelectionListener {
    void itemRemoved(CartItem cartItem, int position);
    void itemModifierRemoved(CartItemModifier cartItemModifier, int position);
}
