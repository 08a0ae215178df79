/*
 * RecyclerView adapter that shows the items inside a combo in the cart. It uses a single row type
 * inflated from the landscape combo-item binding. Each row binds the CartItem at its position in
 * the caller's list, which is stored without copying.
 */
package com.telnoria.mpos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.mpos.adapter.holder.CartComboItemHolder;
import com.telnoria.mpos.dao.CartItem;
import com.telnoria.mpos.databinding.LandscapeCartComboItemLayoutBinding;

import java.util.List;

public class CartComboItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    List<CartItem> cartComboItemDetailList;
    private LayoutInflater mInflater;

    public CartComboItemAdapter(Context context, List<CartItem> cartComboItemDetailList) {
        this.context = context;
        this.cartComboItemDetailList = cartComboItemDetailList;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LandscapeCartComboItemLayoutBinding binding = LandscapeCartComboItemLayoutBinding.inflate(mInflater,parent,false);
        return new CartComboItemHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder here is a CartComboItemHolder, since that is the only type
        // onCreateViewHolder creates, so the cast holds.
        CartItem cartComboItemDetail = cartComboItemDetailList.get(position);
        ((CartComboItemHolder) holder).performBind(cartComboItemDetail);
    }

    @Override
    public int getItemCount() {
        // Reads the caller's list directly, so its size and order must not change without a
        // matching notify call.
        return cartComboItemDetailList.size();
    }
}
