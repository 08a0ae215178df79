/*
 * Binds a combo cart item to a row and forwards a tap, with that item and the row's layout
 * position, to the hosting context as a combo item selection listener.
 */
package com.telnoria.mpos.adapter.holder;

import android.view.View;

import com.telnoria.mpos.adapter.SortedListAdapter;
import com.telnoria.mpos.dao.CartItem;
import com.telnoria.mpos.databinding.LandscapeCartComboItemLayoutBinding;
import com.telnoria.mpos.interfaces.CartComboItemSelectionListener;

public class CartComboItemHolder extends SortedListAdapter.ViewHolder<CartItem> implements View.OnClickListener {
    LandscapeCartComboItemLayoutBinding cartComboItemLayoutBinding;

    private static final String TAG = "ItemHolder";
    /**
     * Set in performBind so onClick can pass the same item that was drawn; null until the first
     * bind.
     */
    private CartItem cartComboItemDetail;
    public CartComboItemHolder(LandscapeCartComboItemLayoutBinding cartComboItemLayoutBinding) {
        super(cartComboItemLayoutBinding.getRoot());
        this.cartComboItemLayoutBinding=cartComboItemLayoutBinding;
        this.cartComboItemLayoutBinding.getRoot().setOnClickListener(this);
    }

    @Override
    public void performBind(CartItem cartComboItemDetail) {
        this.cartComboItemDetail=cartComboItemDetail;
        cartComboItemLayoutBinding.setCartComboItemDetail(cartComboItemDetail);
    }

    @Override
    public void onClick(View view) {
        // If the context does not implement the listener, the cast fails and the tap is ignored.
        try {
            ((CartComboItemSelectionListener)  itemView.getContext()).onCartComboItemSelectionListener(cartComboItemDetail,getLayoutPosition());
        } catch (ClassCastException e) {
        }
    }

}
