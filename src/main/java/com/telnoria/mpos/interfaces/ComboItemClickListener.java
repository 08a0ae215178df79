/*
 * ComboItem counterpart of CartComboItemClickListener: a click with a quantity, a removal, and an
 * int prior-selection query.
 */
package com.telnoria.mpos.interfaces;

import com.telnoria.mpos.dao.ComboItem;

public interface ComboItemClickListener {
   void onComboItemClick(ComboItem combo, int qty);
   void onSelectedItemRemove(ComboItem combo);
   int isComboItemPreviouslySelected(ComboItem combo);
}
