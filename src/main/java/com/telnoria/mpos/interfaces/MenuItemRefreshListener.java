/*
 * Two parameterless signals, one for menu items and one for concepts.
 */
package com.telnoria.mpos.interfaces;

public interface MenuItemRefreshListener {

    void onMenuItemRefreshListener();
    void onConceptRefreshListener();
}
