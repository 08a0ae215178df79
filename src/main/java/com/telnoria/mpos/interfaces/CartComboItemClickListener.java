/*
 * Three callbacks over a combo CartItem: a click with an int quantity, a removal, and an
 * int-valued query for prior selection.
 */
package com.telnoria.mpos.interfaces;

import com.telnoria.mpos.dao.CartItem;

public interface CartComboItemClickListener {
   void onComboItemClick(CartItem cartItem, int qty);
   void onSelectedItemRemove(CartItem cartItem);
   int isComboItemPreviouslySelected(CartItem cartItem);
}
