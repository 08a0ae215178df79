/*
 * Binds a menu item into a selection row and reports taps to a listener passed in through a
 * WeakReference. Each tap passes the row's current layout position and the item held by the
 * binding.
 */
package com.telnoria.mpos.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.mpos.dao.MenuItem;
import com.telnoria.mpos.databinding.MenuItemSelectionLayoutBinding;
import com.telnoria.mpos.interfaces.RecyclerViewItemListener;

import java.lang.ref.WeakReference;

public class MenuItemSelectionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private static final String TAG = "ItemHolder";
    private final MenuItemSelectionLayoutBinding menuItemSelectionLayoutBinding;
    private RecyclerViewItemListener<MenuItem> recyclerViewItemListener;


    public MenuItemSelectionHolder(MenuItemSelectionLayoutBinding menuItemSelectionLayoutBinding, WeakReference<RecyclerViewItemListener<MenuItem>> recyclerViewItemListener) {
        super(menuItemSelectionLayoutBinding.getRoot());
        this.menuItemSelectionLayoutBinding = menuItemSelectionLayoutBinding;
        // The reference is read once here and the listener is kept directly. If the reference was
        // already cleared, the field is null and every tap is ignored.
        this.recyclerViewItemListener = recyclerViewItemListener.get();
        this.menuItemSelectionLayoutBinding.getRoot().setOnClickListener(this);
    }

    public void performBind(MenuItem item) {
        menuItemSelectionLayoutBinding.setMenu(item);
    }

    @Override
    public void onClick(View v) {
        // call RecyclerViewItemListener on the host class
        if (recyclerViewItemListener != null) {
            // The position is read when the tap happens, not when the row was bound, so it
            // reflects the current layout.
            recyclerViewItemListener.onItemSelected(getLayoutPosition(), menuItemSelectionLayoutBinding.getMenu());
        }
    }
}
