/*
 * Drag and swipe hooks: a move between positions that returns a boolean, and a dismiss at a
 * position.
 */
package com.telnoria.mpos.interfaces;

public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
