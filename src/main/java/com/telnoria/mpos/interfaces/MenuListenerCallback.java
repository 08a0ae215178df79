/*
 * Menu screen callbacks for item clicks and long clicks, combo and open items, group clicks,
 * quantity text, concept choice and removal of the last added item.
 */
package com.telnoria.mpos.interfaces;

import com.telnoria.mpos.dao.Concept;
import com.telnoria.mpos.dao.CourseMaster;
import com.telnoria.mpos.dao.Group2;
import com.telnoria.mpos.dao.MenuItem;

public interface MenuListenerCallback {

    /**
     * incrementFlag is an int, not a boolean, and the long-click callback below uses the same
     * signature.
     */
    void menuItemClickListener(CourseMaster courseMaster, int qty, int incrementFlag);
    void comboItemClickListener(MenuItem parentItem, String comment);
    void openItemClickListener(MenuItem parentMenuItem, String itemName);
    void clickListenerCallback(Group2 group, int qty, int pos);
    void qtySetCallback(String data);
    void menuItemLongClickListener(CourseMaster courseMaster, int qty, int incrementFlag);
    void conceptSelectionListener(Concept courseMaster);
    void lastAddedItemRemoved();

}
