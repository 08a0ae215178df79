/*
 * RecyclerView adapter that lists a cart item's modifiers using the landscape modifier layout. It
 * has a single row type. Each position binds the CartItemModifier at that index of the caller's
 * list, which is stored without copying.
 */
package com.telnoria.mpos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.mpos.adapter.holder.ItemModifierHolder;
import com.telnoria.mpos.dao.CartItemModifier;
import com.telnoria.mpos.databinding.LandscapeItemModifierLayoutBinding;

import java.util.List;

public class CartModifierAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    List<CartItemModifier> cartItemModifierList;

    public CartModifierAdapter(Context context, List<CartItemModifier> cartItemModifierList) {
        this.context = context;
        this.cartItemModifierList = cartItemModifierList;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LandscapeItemModifierLayoutBinding binding = LandscapeItemModifierLayoutBinding.inflate(mInflater,parent,false);
        // Each holder is an ItemModifierHolder, which lets onBindViewHolder cast without checking.
        return new ItemModifierHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The position indexes the caller's list directly, so the list must match the count the
        // adapter last reported.
        CartItemModifier cartItemModifier = cartItemModifierList.get(position);
        ((ItemModifierHolder) holder).performBind(cartItemModifier);
    }

    @Override
    public int getItemCount() {
        return cartItemModifierList.size();
    }
}
