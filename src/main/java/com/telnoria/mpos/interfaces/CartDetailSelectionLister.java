/*
 * Two position-only callbacks, one for cart item rows and one for modifier rows.
 */
package com.telnoria.mpos.interfaces;

public interface CartDetailSelectionLister {

    void onCartItemSelectionListener(int position);

    void onModifierItemSelectionListener(int position);


}
