/*
 * Single callback reporting a chosen CartItem together with its list position.
 */
package com.telnoria.mpos.interfaces;

import com.telnoria.mpos.dao.CartItem;

public interface CartComboItemSelectionListener {
    void onCartComboItemSelectionListener(CartItem cartItem, int position);
}
