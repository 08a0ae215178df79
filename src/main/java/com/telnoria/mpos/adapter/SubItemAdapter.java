/*
 * Plugs SubItem rows into SortedListAdapter by forwarding the SubItem class and the caller's
 * comparator. It inflates a data-binding layout per row and defines item identity and content
 * equality.
 */
package com.telnoria.mpos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telnoria.mpos.adapter.holder.SubItemHolder;
import com.telnoria.mpos.dao.SubItem;
import com.telnoria.mpos.databinding.SubitemLayoutBinding;

import java.util.Comparator;

public class SubItemAdapter extends SortedListAdapter<SubItem> {

    public SubItemAdapter(Context context, Comparator<SubItem> comparator) {
        super(context, SubItem.class, comparator);
    }

    @Override
    protected ViewHolder<? extends SubItem> onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        SubitemLayoutBinding binding = SubitemLayoutBinding.inflate(inflater, parent, false);
        return new SubItemHolder(binding);
    }

    @Override
    protected boolean areItemContentsTheSame(SubItem oldItem, SubItem newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    protected boolean areItemsTheSame(SubItem item1, SubItem item2) {
        // Same item only if it is the same object; a fresh but equal SubItem counts as a different
        // item.
        return item1 == item2;
    }


}
