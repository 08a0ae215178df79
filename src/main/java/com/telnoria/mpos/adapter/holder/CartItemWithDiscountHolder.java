/*
 * Binds a cart item in a discount list and toggles its selection on tap. It then reports the item
 * and layout position through itemRemoved, either to a listener given at construction or, when
 * none was given, to the hosting context.
 */
package com.telnoria.mpos.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.mpos.dao.CartItem;
import com.telnoria.mpos.databinding.CartItemWithDiscountLayoutBinding;
import com.telnoria.mpos.interfaces.CartSelectionListener;

public class CartItemWithDiscountHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    private static final String TAG="ItemHolder";
    private final CartItemWithDiscountLayoutBinding cartItemLayoutBinding;
     /**
      * May be null; onClick then falls back to the context.
      */
     private CartSelectionListener cartSelectionListener;
    public CartItemWithDiscountHolder(CartItemWithDiscountLayoutBinding cartItemLayoutBinding, CartSelectionListener cartSelectionListener) {
        super(cartItemLayoutBinding.getRoot());
        this.cartItemLayoutBinding =cartItemLayoutBinding;
        this.cartItemLayoutBinding.getRoot().setOnClickListener(this);
        this.cartSelectionListener=cartSelectionListener;

    }


    public void performBind(CartItem cartItem) {
        cartItemLayoutBinding.setCartItem(cartItem);

    }

    @Override
    public void onClick(View view) {
        CartItem cartItem=cartItemLayoutBinding.getCartItem();
        try {
            // The flag is flipped before the listener is looked up, so it stays flipped even if
            // the context cast fails and the report is skipped.
            cartItem.isSelected.set(!cartItem.isSelected.get());
            if(cartSelectionListener==null){
                ((CartSelectionListener)  itemView.getContext()).itemRemoved(cartItem,getLayoutPosition());
            }else{
                cartSelectionListener.itemRemoved(cartItem,getLayoutPosition());
            }
        } catch (ClassCastException e) {
        }
    }

}
