/*
 * Callbacks for moving a cart entry, its modifiers and a quantity into a split view, for
 * forwarding keyboard views, and for querying split state.
 */
package com.telnoria.mpos.interfaces;

import android.view.View;

import com.telnoria.mpos.dao.CartItemModifier;

import java.util.List;

public interface ItemAddToSplitViewListener {

    void onCartItemSelect(CartType cartType,List<CartItemModifier> cartItemModifierList,Double qty);

    void cartKeyboardListener(View view);

    boolean isSplitActive();

}
