/*
 * Same two position-only callbacks as CartDetailSelectionLister, one for cart rows and one for
 * modifier rows.
 */
package com.telnoria.mpos.interfaces;

public interface CartItemDetailSelectionListener {

    void onCartItemSelectionListener(int position);

    void onModifierItemSelectionListener(int position);
}
