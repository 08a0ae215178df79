package com.telnoria.mpos.interfaces;

public interface ViewTouchListener<T>{

    /**
     * Called when an item has been dragged far enough to trigger a swipe.
     */
    void deleteItem(int position, T item);

    /**
     *
     * @param position Position of that item
     * @param item we want info about
     */
    void onItemSelected(int position, T item);

    /**
     *
     * @param fromPosition position the item is moved from
     * @param toPosition position the item is moved to
     */
    void itemMoved(int fromPosition, int toPosition);


}
