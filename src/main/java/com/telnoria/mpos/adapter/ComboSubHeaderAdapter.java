/*
 * SortedListAdapter subclass that shows combo sub-headers. It passes the caller's comparator and
 * ComboItem.class to the base class and creates a ComboSubHeaderHolder for every row. Each holder
 * is given the click listener stored at construction.
 */
package com.telnoria.mpos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.telnoria.mpos.adapter.holder.ComboSubHeaderHolder;
import com.telnoria.mpos.dao.ComboItem;
import com.telnoria.mpos.databinding.LandscapeComboSubHeaderLayoutBinding;
import com.telnoria.mpos.interfaces.ComboSubItemClickListener;

import java.util.Comparator;

public class ComboSubHeaderAdapter extends SortedListAdapter<ComboItem> {
    private ComboSubItemClickListener comboSubItemClickListener;

    public ComboSubHeaderAdapter(Context context, Comparator<ComboItem> comparator, ComboSubItemClickListener comboSubItemClickListener) {
        super(context, ComboItem.class, comparator);
        this.comboSubItemClickListener = comboSubItemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder<? extends ComboItem> onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        LandscapeComboSubHeaderLayoutBinding binding = LandscapeComboSubHeaderLayoutBinding.inflate(inflater,parent,false);
        return new ComboSubHeaderHolder(binding,comboSubItemClickListener);
    }

    /**
     * Returns false for every pair, so no two items are ever reported as having the same contents.
     */
    @Override
    protected boolean areItemContentsTheSame(ComboItem oldItem, ComboItem newItem) {
        return false;
    }

    /**
     * Also returns false for every pair, including an item compared with itself.
     */
    @Override
    protected boolean areItemsTheSame(ComboItem item1, ComboItem item2) {
        return false;
    }
}
