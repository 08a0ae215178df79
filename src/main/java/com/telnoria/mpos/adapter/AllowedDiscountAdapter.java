/*
 * RecyclerView adapter that shows a list of allowed discounts. It uses a single row type backed by
 * a data-binding layout. Each holder receives the same weak reference to the selection listener,
 * so the adapter never keeps the listener alive. Rows read directly from the caller's list by
 * position.
 */
package com.telnoria.mpos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.mpos.adapter.holder.AllowedDiscountHolder;
import com.telnoria.mpos.dao.AllowedDiscount;
import com.telnoria.mpos.databinding.AllowedDiscountHolderLayoutBinding;
import com.telnoria.mpos.interfaces.DiscountSelectionListener;

import java.lang.ref.WeakReference;
import java.util.List;

public class AllowedDiscountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<AllowedDiscount> discountList;
    private LayoutInflater mInflater;
    /**
     * One weak reference, created in the constructor and shared by every holder. Once the listener
     * is collected, get() on it returns null.
     */
    WeakReference<DiscountSelectionListener> discountSelectionListenerWeakReference;

    public AllowedDiscountAdapter(Context context, List<AllowedDiscount> discountList, DiscountSelectionListener discountSelectionListener) {
        this.discountList = discountList;
        discountSelectionListenerWeakReference = new WeakReference<DiscountSelectionListener>(discountSelectionListener);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AllowedDiscountHolderLayoutBinding allowedDiscountHolderLayoutBinding = AllowedDiscountHolderLayoutBinding.inflate(mInflater,parent,false);
        return new AllowedDiscountHolder(allowedDiscountHolderLayoutBinding,discountSelectionListenerWeakReference);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast below is sound because onCreateViewHolder only ever creates
        // AllowedDiscountHolder.
        AllowedDiscount discount = discountList.get(position);
        ((AllowedDiscountHolder) holder).performBind(discount);
    }

    @Override
    public int getItemCount() {
        // The list is stored, not copied, so changes the caller makes to it show up after the
        // caller notifies the adapter.
        return discountList.size();
    }



}
