/*
 * Binds a discount type to a row and, on tap, passes the bound discount to a weakly held selection
 * listener. It also supplies a static data binding adapter that colours a TextView background from
 * a boolean: the theme's color_normal when selected, white otherwise.
 */
package com.telnoria.mpos.adapter.holder;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.mpos.R;
import com.telnoria.mpos.dao.Discount;
import com.telnoria.mpos.databinding.DiscountTypeHolderBinding;
import com.telnoria.mpos.interfaces.DiscountSelectionListener;

import java.lang.ref.WeakReference;

public  class DiscountTypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    private static final String TAG="ItemHolder";
    private   DiscountTypeHolderBinding discountTypeHolderBinding;
    /**
     * Weak so the row does not keep the listener alive; a null or cleared reference means taps are
     * ignored.
     */
    WeakReference<DiscountSelectionListener> selectionListenerWeakReference;

    public DiscountTypeHolder(DiscountTypeHolderBinding discountTypeHolderBinding,WeakReference<DiscountSelectionListener> selectionListenerWeakReference) {
        super(discountTypeHolderBinding.getRoot());
        this.discountTypeHolderBinding =discountTypeHolderBinding;
        this.discountTypeHolderBinding.getRoot().setOnClickListener(this);
        this.selectionListenerWeakReference=selectionListenerWeakReference;
    }
    /**
     * Data binding calls this for any layout that binds a boolean to android:background on a
     * TextView, so it applies beyond this holder's own layout.
     */
    @BindingAdapter("android:background")
    public static void setBackground(TextView tv, boolean isSelected) {
        TypedValue typedValue = new TypedValue();
        tv.getContext().getTheme().resolveAttribute(R.attr.color_normal, typedValue, true);
        int color_normal = typedValue.data;
        if(isSelected){
            tv.setBackgroundColor(color_normal);
        }else{
            tv.setBackgroundColor(tv.getResources().getColor(R.color.white_color));
        }
    }
    public void performBind(Discount discount) {
        discountTypeHolderBinding.setDiscount(discount);
    }

    @Override
    public void onClick(View view) {
        if(selectionListenerWeakReference!=null && selectionListenerWeakReference.get()!=null){
            selectionListenerWeakReference.get().selectedDiscount(discountTypeHolderBinding.getDiscount());
        }
    }

}
