/*
 * Separate removal callbacks for a CartItem, a CartItemModifier and a CustomComboCartMainHeader,
 * so implementers receive each kind already typed and need no type checks.
 */
package com.telnoria.mpos.interfaces;

import com.telnoria.mpos.dao.CartItem;
import com.telnoria.mpos.dao.CartItemModifier;
import com.telnoria.mpos.misc.CustomComboCartMainHeader;

public interface CustomCartTypeRemoveListener {
    void removeCusCartItem(CartItem cartItem);
    void removeCusCartModifier(CartItemModifier cartItemModifier);
    void removeHeader(CustomComboCartMainHeader header);
}
