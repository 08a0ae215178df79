/*
 * Binds a combo choice row, shows how many of it are already chosen, and on tap updates that
 * quantity and reports it to the hosting context. The context must implement
 * CartComboItemClickListener, since the constructor casts it. A tap only acts when the context is
 * a ComboItemActivity: a typed quantity replaces the count, otherwise the count goes up by one.
 */
package com.telnoria.mpos.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.telnoria.mpos.adapter.SortedListAdapter;
import com.telnoria.mpos.dao.CartItem;
import com.telnoria.mpos.databinding.LandscapeComboSubItemLayoutBinding;
import com.telnoria.mpos.interfaces.CartComboItemClickListener;
import com.telnoria.mpos.view.activity.ComboItemActivity;

public class ComboSubItemHolder  extends SortedListAdapter.ViewHolder<CartItem> implements View.OnClickListener{
    LandscapeComboSubItemLayoutBinding subItemLayoutBinding;
    private CartComboItemClickListener comboItemClickListener;
    private CartItem cartItem;
    private static final String TAG="ComboSubItemHolder";
    private Context context;
    /**
     * Quantity shown in the row; reloaded from the listener on each bind, then changed by taps.
     */
    private int itemQty=0;
    public ComboSubItemHolder(LandscapeComboSubItemLayoutBinding subItemLayoutBinding) {
        super(subItemLayoutBinding.getRoot());
        this.subItemLayoutBinding =subItemLayoutBinding;
        this.subItemLayoutBinding.getRoot().setOnClickListener(this);
        context=this.subItemLayoutBinding.getRoot().getContext();
        comboItemClickListener =(CartComboItemClickListener) this.subItemLayoutBinding.getRoot().getContext();
    }

    @Override
    protected void performBind(CartItem comboItem) {
        try {
            // Asks the listener for the quantity already chosen, so a recycled row shows the right
            // count.
            itemQty= comboItemClickListener.isComboItemPreviouslySelected(getCurrentItem());
            this.cartItem=comboItem;
            subItemLayoutBinding.setCartItem(comboItem);
            subItemLayoutBinding.setQty(String.valueOf(itemQty)+" Qty");
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        Log.d(TAG, "onClick");
        if(((Activity)context) instanceof ComboItemActivity){
            int qty=((ComboItemActivity)context).getQty();
            // A typed quantity sets the count outright and the entry field is cleared; typing 5
            // gives 5 whatever the row showed.
            if(qty!=0){
                comboItemClickListener.onComboItemClick(getCurrentItem(),qty);
                subItemLayoutBinding.setQty(String.valueOf(qty)+" Qty");
                itemQty=qty;
                ((ComboItemActivity)context).eTxt.setText("");
            }else {
                // With nothing typed, a count of 2 becomes 3, and a row at 0 starts at 1.
                if(itemQty>0){
                    itemQty+=1;
                    comboItemClickListener.onComboItemClick(getCurrentItem(),itemQty);
                    subItemLayoutBinding.setQty(String.valueOf(itemQty)+" Qty");
                }else{
                    itemQty=1;
                    comboItemClickListener.onComboItemClick(getCurrentItem(),itemQty);
                    subItemLayoutBinding.setQty(String.valueOf(1)+" Qty");
                }

            }
        }
    }
}
