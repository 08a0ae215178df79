/*
 * Gives the SortedListAdapter base a Group2 row holder built from Group2LayoutBinding, and
 * supplies the item-identity and content checks for Group2 entries. The comparator passed in sets
 * the order.
 */
package com.telnoria.mpos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telnoria.mpos.adapter.holder.Group2Holder;
import com.telnoria.mpos.dao.Group2;
import com.telnoria.mpos.databinding.Group2LayoutBinding;

import java.util.Comparator;

public class Group2Adapter extends SortedListAdapter<Group2> {

    private static final String TAG = "Group2Adapter";

    public Group2Adapter(Context context, Comparator<Group2> comparator) {
        super(context, Group2.class, comparator);
    }

    @Override
    protected ViewHolder<? extends Group2> onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        Group2LayoutBinding binding = Group2LayoutBinding.inflate(inflater,parent,false);
        return new Group2Holder(binding);
    }

    @Override
    protected boolean areItemContentsTheSame(Group2 oldItem, Group2 newItem) {
        // Contents match when Group2.equals is true for the two items.
        return oldItem.equals(newItem);
    }

    @Override
    protected boolean areItemsTheSame(Group2 item1, Group2 item2) {
        // Reference identity: only the same Group2 object counts as the same item, even if another
        // object has equal fields.
        return item1 == item2;
    }
}
