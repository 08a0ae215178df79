/*
 * Callback receiving the MenuItem whose quantity has just changed.
 */
package com.telnoria.mpos.interfaces

import com.telnoria.mpos.dao.MenuItem

interface QtyChangeListener {
    fun qtyChangedItem(item: MenuItem)
}
