/*
 * Callback receiving a menu item, its name, its course and a quantity given as a double, so
 * fractions are allowed.
 */
package com.telnoria.mpos.interfaces;

import com.telnoria.mpos.dao.CourseMaster;
import com.telnoria.mpos.dao.MenuItem;

public interface AddCartItemListener{
    void addCartItem(MenuItem menuItem, String itemName, CourseMaster courseMaster, double quantity);
}
