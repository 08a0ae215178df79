/*
 * Backs a RecyclerView whose rows are CommonItemType entries of two kinds: getItemType() equal to
 * 1 yields the add-item placeholder holder borrowed from PosMasterItemListAdapter, and any other
 * value yields a data-bound MenuItem row. Because getItemViewType returns that same value,
 * onCreateViewHolder and onBindViewHolder agree on which holder a position gets. Both holder kinds
 * share one weak listener reference, and MenuItem rows report taps and long presses with their
 * layout position and bound item.
 */
package com.telnoria.mpos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.mpos.R;
import com.telnoria.mpos.dao.MenuItem;
import com.telnoria.mpos.databinding.MenuLayoutBinding;
import com.telnoria.mpos.interfaces.RecyclerViewItemListener;
import com.telnoria.mpos.misc.CommonItemType;

import java.lang.ref.WeakReference;
import java.util.List;

public class ItemDisplayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference and public; changes made through it need a notify call from the caller, as
     * this adapter issues none.
     */
    public List<CommonItemType> menuDetailsList;
    private LayoutInflater mInflater;

    /**
     * A weak reference lets the listener be collected while rows still exist; after that,
     * ItemHolder ignores clicks.
     */
    private WeakReference<RecyclerViewItemListener<CommonItemType>> weakReference;


    public ItemDisplayAdapter(Context context, List<CommonItemType> menuDetailsList, RecyclerViewItemListener<CommonItemType> recyclerViewItemListener) {
        this.menuDetailsList = menuDetailsList;
        this.mInflater = LayoutInflater.from(context);
        weakReference = new WeakReference<>(recyclerViewItemListener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 1 marks the placeholder; each other value, whatever it is, gets a MenuLayoutBinding row.
        if (viewType == 1) {
            View view = mInflater.inflate(R.layout.custom_menu_add_item_holder, parent, false);
            return new PosMasterItemListAdapter.CommonMenuEmptyHolder(view, weakReference);
        } else {
            MenuLayoutBinding menuLayoutBinding = MenuLayoutBinding.inflate(mInflater, parent, false);
            return new ItemHolder(menuLayoutBinding, weakReference);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CommonItemType commonItemType = menuDetailsList.get(position);
        // Entries of type 1 must be EmptyItem and all others MenuItem, or these casts throw
        // ClassCastException.
        if (commonItemType.getItemType() == 1) {
            ((PosMasterItemListAdapter.CommonMenuEmptyHolder) holder).bind((PosMasterItemListAdapter.EmptyItem) commonItemType);
        } else {
            ((ItemHolder) holder).bind((MenuItem) commonItemType);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return menuDetailsList.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return menuDetailsList.size();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder implements  View.OnClickListener, View.OnLongClickListener {
        MenuLayoutBinding itemViewGridBinding;
        WeakReference<RecyclerViewItemListener<CommonItemType>> weakReference;

        public ItemHolder(MenuLayoutBinding itemViewGridBinding, WeakReference<RecyclerViewItemListener<CommonItemType>> weakReference) {
            super(itemViewGridBinding.getRoot());
            this.itemViewGridBinding = itemViewGridBinding;
            this.weakReference = weakReference;
            // The holder serves as both listeners for its own root view, so one instance handles
            // click and long press.
            itemView.setOnLongClickListener(this);
            itemView.setOnClickListener(this);
        }

        public void bind(MenuItem menuItem) {
            // The item is kept in the binding and read back from it on click, so handlers report
            // what the row last showed.
            this.itemViewGridBinding.setMenu(menuItem);
        }

        @Override
        public void onClick(View view) {
            if (weakReference != null && weakReference.get() != null) {
                // Nothing is reported once the listener is gone; the position is from the last
                // layout pass, not from pending adapter changes.
                weakReference.get().onItemSelected(getLayoutPosition(), itemViewGridBinding.getMenu());
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (weakReference != null && weakReference.get() != null) {
                weakReference.get().onLongClickSelection(getLayoutPosition(), itemViewGridBinding.getMenu());
            }
            // Consuming the long press means a normal click does not follow it when the
            // finger lifts.
            return true;
        }
    }
}
