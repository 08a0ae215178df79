/*
 * Gives the SortedListAdapter base a Group1 row holder built from Group1LayoutBinding, and
 * supplies the item-identity and content checks. The comparator passed in sets the order.
 */
package com.telnoria.mpos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telnoria.mpos.adapter.holder.Group1Holder;
import com.telnoria.mpos.dao.Group1;
import com.telnoria.mpos.databinding.Group1LayoutBinding;

import java.util.Comparator;

public class Group1Adapter extends SortedListAdapter<Group1> {

    public Group1Adapter(Context context, Comparator<Group1> comparator) {
        super(context, Group1.class, comparator);
    }

    @Override
    protected ViewHolder<? extends Group1> onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        Group1LayoutBinding binding = Group1LayoutBinding.inflate(inflater,parent,false);
        return new Group1Holder(binding);
    }

    @Override
    protected boolean areItemContentsTheSame(Group1 oldItem, Group1 newItem) {
        // Contents match when Group1.equals is true for the two items.
        return oldItem.equals(newItem);
    }

    @Override
    protected boolean areItemsTheSame(Group1 item1, Group1 item2) {
        // Compares references, not equals: two separate Group1 objects with equal fields count as
        // different items.
        return item1 == item2;
    }
}
