package com.telnoria.mpos.interfaces;

/**
 * Interface to communicate between the pos menufragment and activty
 */

public interface PosMenuListener extends Group2ClickListener, MenuItemClicklistener {

    /**
     * Notify when a subcategory item is selected
     * @param loc
     */
    public void groupItemClick( int loc);

    /**
     * Notify when a menu item is long pressed
     * @param loc
     */
    public void menuItemLongClick(int loc);
}
