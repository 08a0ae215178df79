/*
 * Reports a selected CartItemModifier and its position; the method shares the interface's name.
 */
package com.telnoria.mpos.interfaces;

import com.telnoria.mpos.dao.CartItemModifier;

public interface ModifierItemSelectionListener {
    void ModifierItemSelectionListener(CartItemModifier cartItemModifier,int pos);

}
