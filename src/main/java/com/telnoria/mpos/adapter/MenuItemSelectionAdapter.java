/*
 * Binds a list of MenuItem entries into a RecyclerView, one MenuItemSelectionHolder per row, with
 * every holder given the same weakly held listener. The list is replaced in place through
 * addMenuList, which then redraws every row.
 */
package com.telnoria.mpos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.mpos.adapter.holder.MenuItemSelectionHolder;
import com.telnoria.mpos.dao.MenuItem;
import com.telnoria.mpos.databinding.MenuItemSelectionLayoutBinding;
import com.telnoria.mpos.interfaces.RecyclerViewItemListener;

import java.lang.ref.WeakReference;
import java.util.List;

public class MenuItemSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MenuItem> menuItemList;
    private LayoutInflater mInflater;
    /**
     * Weak so the adapter does not keep the listener alive; holders get this reference itself, not
     * the listener.
     */
    private WeakReference<RecyclerViewItemListener<MenuItem>> recyclerViewItemListenerWeakReference;


    public MenuItemSelectionAdapter(Context context, List<MenuItem> menuItemList, RecyclerViewItemListener<MenuItem> recyclerViewItemListener) {
        this.menuItemList = menuItemList;
        this.mInflater = LayoutInflater.from(context);
        recyclerViewItemListenerWeakReference = new WeakReference<>(recyclerViewItemListener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MenuItemSelectionLayoutBinding menuItemSelectionLayoutBinding = MenuItemSelectionLayoutBinding.inflate(mInflater, parent, false);
        return new MenuItemSelectionHolder(menuItemSelectionLayoutBinding, recyclerViewItemListenerWeakReference);
    }

    public void addMenuList(List<MenuItem> menuItemList) {
        // Clearing and refilling changes the constructor's list object in place, so any other code
        // holding that reference sees the new items; notifyDataSetChanged then rebinds every row,
        // since no finer change events are sent.
        this.menuItemList.clear();
        this.menuItemList.addAll(menuItemList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // There is one view type, so the holder cast does not depend on the item.
        MenuItem menuItem = menuItemList.get(position);
        ((MenuItemSelectionHolder) holder).performBind(menuItem);
    }

    @Override
    public int getItemCount() {
        return menuItemList.size();
    }
}
