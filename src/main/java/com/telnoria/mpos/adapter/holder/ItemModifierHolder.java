/*
 * Binds an item modifier to a row and, on tap, sends that modifier and the row's layout position
 * to the hosting context as a ModifierItemSelectionListener. The modifier is kept from
 * performBind, so the click reports the same object that was drawn.
 */
package com.telnoria.mpos.adapter.holder;

import android.view.View;

import com.telnoria.mpos.adapter.SortedListAdapter;
import com.telnoria.mpos.dao.CartItemModifier;
import com.telnoria.mpos.databinding.LandscapeItemModifierLayoutBinding;
import com.telnoria.mpos.interfaces.ModifierItemSelectionListener;
import com.telnoria.mpos.view.activity.ModifierDetailActivity;

public class ItemModifierHolder extends SortedListAdapter.ViewHolder<CartItemModifier> implements View.OnClickListener{
    private final LandscapeItemModifierLayoutBinding cartModiferItemBinding;
    /**
     * Null until the first bind.
     */
    private CartItemModifier cartItemModifier;
    private static final String TAG="ItemHolder";
    public ItemModifierHolder(LandscapeItemModifierLayoutBinding cartModiferItemBinding) {
        super(cartModiferItemBinding.getRoot());
        this.cartModiferItemBinding=cartModiferItemBinding;
        this.cartModiferItemBinding.getRoot().setOnClickListener(this);
    }

    @Override
    public void performBind(CartItemModifier cartItemModifier) {
        this.cartItemModifier=cartItemModifier;
        cartModiferItemBinding.setModifier(cartItemModifier);
    }




    @Override
    public void onClick(View view) {
        try {
            ((ModifierItemSelectionListener)  itemView.getContext()).ModifierItemSelectionListener(cartItemModifier,getLayoutPosition());
        } catch (ClassCastException e) {
            // A context that is not the listener raises a ClassCastException with a message
            // instead of ignoring the tap.
            throw new ClassCastException(ModifierDetailActivity.class.getName() + " must implement PosModifierListener");

        }
    }
}
