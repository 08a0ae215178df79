/*
 * RecyclerView adapter that shows cart items in the discount view. Every row uses the same binding
 * layout and holder. The selection listener given to the constructor is passed, held strongly, to
 * each holder, which handles user selection.
 */
package com.telnoria.mpos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.mpos.adapter.holder.CartItemWithDiscountHolder;
import com.telnoria.mpos.dao.CartItem;
import com.telnoria.mpos.databinding.CartItemWithDiscountLayoutBinding;
import com.telnoria.mpos.interfaces.CartSelectionListener;

import java.util.List;

public class CartItemWithDiscountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    private List<CartItem> cartItemList;

    /**
     * This is a strong reference, so the listener stays reachable for as long as the adapter and
     * its holders do.
     */
    private CartSelectionListener cartSelectionListener = null;

    public CartItemWithDiscountAdapter(Context context, List<CartItem> cartItemList, CartSelectionListener cartSelectionListener) {
        this.cartItemList = cartItemList;
        mInflater = LayoutInflater.from(context);
        this.cartSelectionListener = cartSelectionListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CartItemWithDiscountLayoutBinding binding = CartItemWithDiscountLayoutBinding.inflate(mInflater,parent,false);
        return new CartItemWithDiscountHolder(binding,cartSelectionListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is sound because onCreateViewHolder only creates CartItemWithDiscountHolder.
        CartItem menuList = cartItemList.get(position);
        ((CartItemWithDiscountHolder) holder).performBind(menuList);
    }

    @Override
    public int getItemCount() {
        // Comes straight from the caller's list, which is stored without copying.
        return cartItemList.size();
    }
}
