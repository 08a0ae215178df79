/*
 * SortedListAdapter subclass that shows the CartItems in a combo, ordered by the comparator the
 * caller supplies. Every row uses the landscape combo sub-item binding. Items are told apart by
 * object identity and compared for content with equals.
 */
package com.telnoria.mpos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telnoria.mpos.adapter.holder.ComboSubItemHolder;
import com.telnoria.mpos.dao.CartItem;
import com.telnoria.mpos.databinding.LandscapeComboSubItemLayoutBinding;
import com.telnoria.mpos.misc.ComboDetailLists;

import java.util.ArrayList;
import java.util.Comparator;

public class ComboSubItemAdapter extends SortedListAdapter<CartItem> {

    private static final String TAG = "ComboSubItemAdapter";
    private ArrayList<ComboDetailLists> comboDetailLists = new ArrayList<>();

    public ComboSubItemAdapter(Context context,Comparator<CartItem> comparator) {
        super(context, CartItem.class, comparator);
    }

    @Override
    protected ViewHolder<? extends CartItem> onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        LandscapeComboSubItemLayoutBinding binding = LandscapeComboSubItemLayoutBinding.inflate(inflater,parent,false);
        return new ComboSubItemHolder(binding);
    }

    @Override
    protected boolean areItemContentsTheSame(CartItem oldItem, CartItem newItem) {
        // Contents are the same exactly when CartItem.equals says so.
        return oldItem.equals(newItem);
    }

    @Override
    protected boolean areItemsTheSame(CartItem item1, CartItem item2) {
        // Identity, not equality. Two distinct CartItem objects with equal fields count as
        // different items that happen to have the same contents.
        return item1== item2;
    }



}
