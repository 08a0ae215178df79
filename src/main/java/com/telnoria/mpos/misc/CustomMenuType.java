/*
 * A SortedListAdapter view model that reports an int row type through getType, with four type
 * constants from 0 to 3.
 */
package com.telnoria.mpos.misc;

import com.telnoria.mpos.adapter.SortedListAdapter;

public interface CustomMenuType extends SortedListAdapter.ViewModel
{
   int LOAD_MORE_ITEMS_TYPE = 0;
   int CUSTOM_MENU_EMPTY_TYPE = 1;
   int CUSTOM_MENU_TYPE = 2;
   int POS_MASTER_ITEM_TYPE = 3;
   int getType();
}
