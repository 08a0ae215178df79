/*
 * Binds a cart item modifier to a row and, when built clickable, passes the row's layout position
 * to the hosting context's modifier selection handler. Any exception from the cast or the handler
 * is printed and the tap is otherwise dropped.
 */
package com.telnoria.mpos.adapter.holder;

import android.view.View;

import com.telnoria.mpos.adapter.SortedListAdapter;
import com.telnoria.mpos.dao.CartItemModifier;
import com.telnoria.mpos.databinding.CartModiferItemBinding;
import com.telnoria.mpos.interfaces.CartDetailSelectionLister;

public class CartModifierHolder extends SortedListAdapter.ViewHolder<CartItemModifier> implements View.OnClickListener {
    private static final String TAG="ItemHolder";
    private   final CartModiferItemBinding cartModiferItemBinding;

    /**
     * Set once in the constructor; false makes the row display-only.
     */
    private boolean isClickable=true;

    public CartModifierHolder( CartModiferItemBinding cartModiferItemBinding,boolean isClickable) {
        super(cartModiferItemBinding.getRoot());
        this.cartModiferItemBinding = cartModiferItemBinding;
        this.cartModiferItemBinding.getRoot().setOnClickListener(this);
        this.isClickable=isClickable;
    }

    @Override
    public void performBind(CartItemModifier cartItemModifier) {
        cartModiferItemBinding.setModifier(cartItemModifier);
    }




    @Override
    public void onClick(View view) {
        // Checked at tap time; the click listener is attached either way.
        if(isClickable){
            try {
                ((CartDetailSelectionLister)  itemView.getContext()).onModifierItemSelectionListener(getLayoutPosition());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
