/*
 * Shows one allowed discount in a list row and reports a tap on the row to a discount selection
 * listener. The listener is held only through a weak reference, and the discount passed on a click
 * is read back from the binding, so it is whatever performBind last set.
 */
package com.telnoria.mpos.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.mpos.dao.AllowedDiscount;
import com.telnoria.mpos.databinding.AllowedDiscountHolderLayoutBinding;
import com.telnoria.mpos.interfaces.DiscountSelectionListener;

import java.lang.ref.WeakReference;

public  class AllowedDiscountHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    private static final String TAG="ItemHolder";
    private   AllowedDiscountHolderLayoutBinding discountTypeHolderBinding;
    /**
     * Weak so the row does not keep the listener alive; a null reference or a cleared one makes
     * taps do nothing.
     */
    WeakReference<DiscountSelectionListener> selectionListenerWeakReference;

    public AllowedDiscountHolder( AllowedDiscountHolderLayoutBinding discountTypeHolderBinding,WeakReference<DiscountSelectionListener> selectionListenerWeakReference) {
        super(discountTypeHolderBinding.getRoot());
        this.discountTypeHolderBinding =discountTypeHolderBinding;
        this.discountTypeHolderBinding.getRoot().setOnClickListener(this);
        this.selectionListenerWeakReference=selectionListenerWeakReference;
    }

    public void performBind(AllowedDiscount allowedDiscount) {
        discountTypeHolderBinding.setAllowedDiscount(allowedDiscount);

    }

    @Override
    public void onClick(View view) {
        if(selectionListenerWeakReference!=null && selectionListenerWeakReference.get()!=null){
            selectionListenerWeakReference.get().allowedDiscount(discountTypeHolderBinding.getAllowedDiscount());
        }
    }

}
