/*
 * Reports a click at a list position together with its parent MenuItem.
 */
package com.telnoria.mpos.interfaces;

import com.telnoria.mpos.dao.MenuItem;

public interface MenuItemClicklistener {
    void menuItemClick(int position,MenuItem parentItem);
}
