/*
 * Callbacks to add a combo under its parent MenuItem and to report one ItemComboLink's selected
 * flag.
 */
package com.telnoria.mpos.interfaces;

import com.telnoria.mpos.dao.ItemComboLink;
import com.telnoria.mpos.dao.MenuItem;

public interface ComboItemAddRemoveListener {

    void addComboToCart(MenuItem parentItem);

    void selectedComboItem(ItemComboLink itemComboLink, boolean isSelected);

}
