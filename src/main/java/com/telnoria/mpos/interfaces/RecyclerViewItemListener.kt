/*
 * Generic item callback for selection, moves and deletion by position; both long-click variants
 * default to doing nothing, so implementers may skip them.
 */
package com.telnoria.mpos.interfaces

import android.view.View

interface RecyclerViewItemListener<T> {
    fun onItemSelected(position: Int, item: T)
    fun itemMoved(position: Int, item: T)
    fun onLongClickSelection(position: Int, item: T) {}
    fun onLongClickSelection(position: Int, item: T, v:View) {}
    fun deleteItem(position: Int, item: T)
}
