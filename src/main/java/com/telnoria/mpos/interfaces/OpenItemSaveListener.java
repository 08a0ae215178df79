package com.telnoria.mpos.interfaces;

import com.telnoria.mpos.dao.MenuItem;

/**
 * Interface to return the openitem to the calling view
 */

public interface OpenItemSaveListener {
    public void selectedItem(MenuItem menuItem, String itemId, String itemName, String itemPrice);
}
