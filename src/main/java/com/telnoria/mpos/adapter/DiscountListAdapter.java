/*
 * Lists discounts using one row type, a data-binding DiscountTypeHolder. The adapter creates each
 * holder with the shared weak reference to the selection listener and hands each discount to the
 * holder's performBind, so how a row looks and how it reacts are decided in the holder.
 */
package com.telnoria.mpos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.mpos.adapter.holder.DiscountTypeHolder;
import com.telnoria.mpos.dao.Discount;
import com.telnoria.mpos.databinding.DiscountTypeHolderBinding;
import com.telnoria.mpos.interfaces.DiscountSelectionListener;

import java.lang.ref.WeakReference;
import java.util.List;

public class DiscountListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held weakly and shared by every holder, so the adapter does not keep the listener alive.
     */
    WeakReference<DiscountSelectionListener> discountSelectionListenerWeakReference;
    private List<Discount> discountList;
    private LayoutInflater mInflater;
    Double cartTotal;


    public DiscountListAdapter(Context context, List<Discount> discountList, DiscountSelectionListener  discountSelectionListener){
        // The caller's list is used directly. Its changes need a notify call before rows update.
        this.discountList=discountList;
        discountSelectionListenerWeakReference = new WeakReference<>(discountSelectionListener);
        mInflater = LayoutInflater.from(context);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DiscountTypeHolderBinding discountTypeHolderBinding = DiscountTypeHolderBinding.inflate(mInflater, parent, false);
        return new DiscountTypeHolder(discountTypeHolderBinding,discountSelectionListenerWeakReference);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        Discount discount = discountList.get(position);
        // The cast cannot fail: onCreateViewHolder only ever returns DiscountTypeHolder, whatever
        // the viewType.
        DiscountTypeHolder discountTypeHolder = (DiscountTypeHolder)viewHolder;
        discountTypeHolder.performBind(discount);
    }

    @Override
    public int getItemCount() {
        return discountList.size();
    }


}
