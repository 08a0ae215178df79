/*
 * Feeds a RecyclerView with a mixed list of CommonItemType entries, where getItemType() picks the
 * row kind: the value 1 gets the add-item placeholder holder from PosMasterItemListAdapter, and
 * any other value gets a data-bound Group1 row. getItemViewType returns that same value, so the
 * holder made in onCreateViewHolder matches the cast done in onBindViewHolder. Both holder kinds
 * receive one shared weak listener reference, and Group1 rows forward taps and long presses with
 * their layout position and bound group.
 */
package com.telnoria.mpos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.mpos.R;
import com.telnoria.mpos.dao.Group1;
import com.telnoria.mpos.databinding.Group1LayoutBinding;
import com.telnoria.mpos.interfaces.RecyclerViewItemListener;
import com.telnoria.mpos.misc.CommonItemType;

import java.lang.ref.WeakReference;
import java.util.List;

public class GroupDisplayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored by reference, not copied, and public; nothing here sends change events, so code that
     * edits this list must call the adapter's notify methods itself.
     */
    public List<CommonItemType> menuDetailsList;
    private LayoutInflater mInflater;

    /**
     * Weak so the adapter and its holders do not keep the listener alive; once it is collected,
     * clicks are silently dropped.
     */
    private WeakReference<RecyclerViewItemListener<CommonItemType>> weakReference;


    public GroupDisplayAdapter(Context context, List<CommonItemType> menuDetailsList, RecyclerViewItemListener<CommonItemType> recyclerViewItemListener) {
        this.menuDetailsList = menuDetailsList;
        this.mInflater = LayoutInflater.from(context);
        this.weakReference = new WeakReference<>(recyclerViewItemListener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 is the add-item placeholder; every other type value falls through to the Group1
        // layout.
        if (viewType == 1) {
            View view = mInflater.inflate(R.layout.custom_menu_add_item_holder, parent, false);
            return new PosMasterItemListAdapter.CommonMenuEmptyHolder(view, weakReference);
        } else {
            Group1LayoutBinding layoutBinding = Group1LayoutBinding.inflate(mInflater, parent, false);
            return new GroupDisplayAdapter.GroupHolder(layoutBinding, weakReference);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CommonItemType commonItemType = menuDetailsList.get(position);
        // The casts assume a type-1 entry is an EmptyItem and any other is a Group1; a different
        // subclass here throws ClassCastException.
        if (commonItemType.getItemType() == 1) {
            ((PosMasterItemListAdapter.CommonMenuEmptyHolder) holder).bind((PosMasterItemListAdapter.EmptyItem) commonItemType);
        } else {
            ((GroupHolder) holder).bind((Group1) commonItemType);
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

    public static class GroupHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        Group1LayoutBinding group1LayoutBinding;
        WeakReference<RecyclerViewItemListener<CommonItemType>> weakReference;

        public GroupHolder(Group1LayoutBinding group1LayoutBinding, WeakReference<RecyclerViewItemListener<CommonItemType>> weakReference) {
            super(group1LayoutBinding.getRoot());
            this.group1LayoutBinding = group1LayoutBinding;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            this.weakReference = weakReference;
        }

        public void bind(Group1 group1) {
            // Setting the binding variable lets the layout's data-binding expressions fill the
            // row, and the same Group1 is read back from the binding in both click handlers.
            this.group1LayoutBinding.setGroup1(group1);

        }

        @Override
        public void onClick(View v) {
            if (weakReference != null && weakReference.get() != null) {
                // getLayoutPosition gives the row's place in the last laid-out list, which can
                // differ from the adapter position while changes are pending.
                weakReference.get().onItemSelected(getLayoutPosition(), group1LayoutBinding.getGroup1());
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (weakReference != null && weakReference.get() != null) {
                weakReference.get().onLongClickSelection(getLayoutPosition(), group1LayoutBinding.getGroup1());
            }
            // Returning true consumes the long press, so no click follows on release.
            return true;
        }
    }

}
