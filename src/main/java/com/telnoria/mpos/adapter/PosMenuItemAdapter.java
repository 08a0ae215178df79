/*
 * Displays CustomMenuType entries, giving type 2 entries a data-bound MenuItemHolder and every
 * other type a plain cell inflated from custom_menu_empty with nothing bound. The list given to
 * the constructor is the one later cleared and refilled by addMenuList, so it must be mutable and
 * is shared with the caller.
 */
package com.telnoria.mpos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.mpos.R;
import com.telnoria.mpos.adapter.holder.MenuItemHolder;
import com.telnoria.mpos.dao.MenuItem;
import com.telnoria.mpos.databinding.MenuLayoutBinding;
import com.telnoria.mpos.interfaces.RecyclerViewItemListener;
import com.telnoria.mpos.misc.CustomMenuType;

import java.lang.ref.WeakReference;
import java.util.List;

public class PosMenuItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /** Object used to inflate the view of list item */
    private LayoutInflater mInflater;

    /** Holds the list of menu in pos function picklist **/
    public List<CustomMenuType> menuItemList;

    public PosMenuItemAdapter(Context context, List<CustomMenuType> menuItemList) {
        this.menuItemList = menuItemList;
        this.mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 2 is the only value that gets a bound holder; any other type, including unknown
        // ones, falls through to the empty cell.
        if (viewType == 2) {
            MenuLayoutBinding menuItemBinding = MenuLayoutBinding.inflate(mInflater, parent, false);
            return new MenuItemHolder(menuItemBinding);
        } else {
            View view = mInflater.inflate(R.layout.custom_menu_empty, parent, false);
            return new MenuEmptyHolder(view);
        }

    }

    /**
     * The replacement happens in place on the constructor's list, and notifyDataSetChanged then
     * makes every visible row rebind, since no finer change information is given.
     */
    public void addMenuList(List<? extends CustomMenuType> menuItemList) {
        this.menuItemList.clear();
        this.menuItemList.addAll(menuItemList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Pickup the individual menu item from the menu list.
        CustomMenuType menuItem = menuItemList.get(position);
        // Only type 2 rows are bound, and the cast requires every type 2 entry to be a MenuItem,
        // otherwise a ClassCastException is thrown.
        if(menuItem.getType() == 2) {
            ((MenuItemHolder) holder).performBind((MenuItem) menuItem);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return menuItemList.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return menuItemList.size();
    }

    public static class MenuEmptyHolder extends RecyclerView.ViewHolder {

        WeakReference<RecyclerViewItemListener<CustomMenuType>> weakReference;

        /**
         * Hold the data of menu which requires modification
         */
        private CustomMenuListAdapter.EmptyMenuItem emptyMenuItem;

        public MenuEmptyHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
