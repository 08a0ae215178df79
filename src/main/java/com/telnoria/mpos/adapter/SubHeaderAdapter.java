/*
 * Supplies SortedListAdapter with a SubHeader holder built on a data-binding layout and with the
 * two comparisons it uses to match items and detect content changes. The comparator given to the
 * constructor is forwarded unchanged together with the SubHeader class.
 */
package com.telnoria.mpos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telnoria.mpos.adapter.holder.SubHeaderHolder;
import com.telnoria.mpos.dao.SubHeader;
import com.telnoria.mpos.databinding.SubheaderLayoutBinding;

import java.util.Comparator;

public class SubHeaderAdapter extends SortedListAdapter<SubHeader> {

    private static final String TAG = "Group2Adapter";

    public SubHeaderAdapter(Context context, Comparator<SubHeader> comparator) {
        super(context, SubHeader.class, comparator);
    }

    @Override
    protected ViewHolder<? extends SubHeader> onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        SubheaderLayoutBinding binding = SubheaderLayoutBinding.inflate(inflater, parent, false);
        return new SubHeaderHolder(binding);
    }

    @Override
    protected boolean areItemContentsTheSame(SubHeader oldItem, SubHeader newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    protected boolean areItemsTheSame(SubHeader item1, SubHeader item2) {
        // Identity, not equals: two equal SubHeader objects count as different items, while
        // content change is judged by equals above.
        return item1 == item2;
    }
}
