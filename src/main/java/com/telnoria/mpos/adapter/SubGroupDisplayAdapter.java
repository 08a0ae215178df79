/*
 * Displays a mixed list of CommonItemType entries in which type 1 rows are empty add-item
 * placeholders and all other rows are Group2 records shown through data binding. getItemViewType
 * and onBindViewHolder both branch on getItemType, so the holder created for a row and the cast
 * made at bind time agree. Both holder kinds share one weak listener reference. It receives taps
 * and, for Group2 rows, long presses with the layout position.
 */
package com.telnoria.mpos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.mpos.R;
import com.telnoria.mpos.dao.Group2;
import com.telnoria.mpos.databinding.Group2LayoutBinding;
import com.telnoria.mpos.interfaces.RecyclerViewItemListener;
import com.telnoria.mpos.misc.CommonItemType;

import java.lang.ref.WeakReference;
import java.util.List;

public class SubGroupDisplayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Public and read live by every adapter method. Items with type 1 must be
     * PosMasterItemListAdapter.EmptyItem and all others Group2, or the casts in onBindViewHolder
     * throw ClassCastException.
     */
    public List<CommonItemType> menuDetailsList;
    /**
     * Weak so the rows do not keep the listener alive after its owner is gone.
     */
    private WeakReference<RecyclerViewItemListener<CommonItemType>> weakReference;

    public SubGroupDisplayAdapter(Context context, List<CommonItemType> menuDetailsList, RecyclerViewItemListener<CommonItemType> listener) {
        this.menuDetailsList = menuDetailsList;
        this.mInflater = LayoutInflater.from(context);
        weakReference = new WeakReference<>(listener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // item type 1 is the empty "add item" placeholder
        if (viewType == 1) {
            View view = mInflater.inflate(R.layout.custom_menu_add_item_holder, parent, false);
            // The placeholder holder comes from PosMasterItemListAdapter and receives the same
            // listener reference.
            return new PosMasterItemListAdapter.CommonMenuEmptyHolder<>(view, weakReference);
        } else {
            // Any type other than 1, for example 0 or 2, falls to the Group2 layout.
            Group2LayoutBinding binding = Group2LayoutBinding.inflate(mInflater, parent, false);
            return new SubGroupHolder(binding, weakReference);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CommonItemType commonItemType = menuDetailsList.get(position);
        if (commonItemType.getItemType() == 1) {
            ((PosMasterItemListAdapter.CommonMenuEmptyHolder) holder).bind((PosMasterItemListAdapter.EmptyItem) commonItemType);
        } else {
            ((SubGroupHolder) holder).bind((Group2) commonItemType);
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

    public static class SubGroupHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        Group2LayoutBinding group2LayoutBinding;
        WeakReference<RecyclerViewItemListener<CommonItemType>> weakReference;

        public SubGroupHolder(Group2LayoutBinding group2LayoutBinding, WeakReference<RecyclerViewItemListener<CommonItemType>> weakReference) {
            super(group2LayoutBinding.getRoot());
            this.group2LayoutBinding = group2LayoutBinding;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            this.weakReference = weakReference;
        }

        public void bind(Group2 group2) {
            // Stores the record in the binding, and the click handlers read it back from there to
            // report the record currently bound.
            group2LayoutBinding.setGroup2(group2);
        }

        @Override
        public void onClick(View v) {
            if (weakReference != null && weakReference.get() != null) {
                // Passes the position from the last layout pass and the record held in the
                // binding; nothing is sent if the listener has been collected.
                weakReference.get().onItemSelected(getLayoutPosition(), group2LayoutBinding.getGroup2());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (weakReference != null && weakReference.get() != null) {
                weakReference.get().onLongClickSelection(getLayoutPosition(), group2LayoutBinding.getGroup2());
            }
            // Returning true consumes the long press, so releasing the touch does not fire onClick.
            return true;
        }
    }

}
