/*
 * Single callback carrying the clicked parent MenuItem.
 */
package com.telnoria.mpos.interfaces;

import com.telnoria.mpos.dao.MenuItem;

public interface MenuItemListener {
    void onMenuClickListener(MenuItem parentItem);
}
