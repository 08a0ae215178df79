/*
 * View-holder hooks for when a row becomes selected and when it is cleared.
 */
package com.telnoria.mpos.interfaces;

public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
