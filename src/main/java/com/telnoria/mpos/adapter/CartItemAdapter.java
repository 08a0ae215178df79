/*
 * Cart list adapter that mixes two row kinds in one list: cart items and their modifiers.
 * getItemViewType asks each entry whether it is a cart item. onCreateViewHolder picks the item or
 * modifier binding from that type, and onBindViewHolder casts the entry to the matching class. The
 * clickable flag and the Arabic flag are read only when a holder is created.
 */
package com.telnoria.mpos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.mpos.R;
import com.telnoria.mpos.adapter.holder.CartItemHolder;
import com.telnoria.mpos.adapter.holder.CartModifierHolder;
import com.telnoria.mpos.dao.CartItem;
import com.telnoria.mpos.dao.CartItemModifier;
import com.telnoria.mpos.databinding.CartItemLayoutBinding;
import com.telnoria.mpos.databinding.CartModiferItemBinding;
import com.telnoria.mpos.interfaces.CartType;

import java.util.List;

public class CartItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view-type codes are shared between getItemViewType, onCreateViewHolder and
     * onBindViewHolder, so all three must agree on them.
     */
    public final int CART_ITEM_TYPE = 1;
    public final int CART_MODIFIER_TYPE = 2;

    private LayoutInflater mInflater;
    private List<CartType> cartItemList;
    private CartItemModifier previousSelectedCartItemModifier;
    private CartItem previousSelectedCartItem;
    /**
     * Passed into each holder at creation, so changing it only affects holders created afterwards.
     */
    private boolean isClickable = true;
    /**
     * Public and read at holder creation. When set, the item row's holder view is tagged with the
     * Arabic string resource.
     */
    public boolean isArabicEnabled = false;
    private Context context;

    public CartItemAdapter(Context context, List<CartType> cartItemList) {
        this.cartItemList = cartItemList;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == CART_ITEM_TYPE){
            CartItemLayoutBinding cartItemLayoutBinding = CartItemLayoutBinding.inflate(mInflater,parent,false);
            if(isArabicEnabled)
                cartItemLayoutBinding.holder.setTag(mInflater.getContext().getResources().getString(R.string.arabic));
            return new CartItemHolder(cartItemLayoutBinding,isClickable);
        }else {
            CartModiferItemBinding cartModiferItemBinding = CartModiferItemBinding.inflate(mInflater,parent,false);
            return new CartModifierHolder(cartModiferItemBinding,isClickable);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        CartType cartType = cartItemList.get(position);
        if(itemViewType == CART_ITEM_TYPE){
            CartItem cartItem = (CartItem)cartType;
            // The entry at position 0 is marked as the first item before it is bound. This is the
            // only place the flag is set, and only to true.
            if(position==0){
                cartItem.isFirstItem = true;
            }
            ((CartItemHolder) holder).performBind(cartItem);
        }else{
            // Any entry that is not a cart item is assumed to be a CartItemModifier; another
            // CartType here would fail this cast.
            CartItemModifier cartItemModifier = (CartItemModifier)cartType;
            ((CartModifierHolder) holder).performBind(cartItemModifier);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An entry's isCartItem() alone chooses the row type. For example, a list of [item,
        // modifier, modifier, item] gives the types 1, 2, 2, 1.
        if( cartItemList.get(position).isCartItem() ){
            return CART_ITEM_TYPE;
        }else{
            return CART_MODIFIER_TYPE;
        }
    }

    @Override
    public int getItemCount() {
        return cartItemList.size();
    }

    public void isClickable(boolean isClickable){
        this.isClickable = isClickable;
    }
}
