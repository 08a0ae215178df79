/*
 * Declares the typed binding for cart_item_with_discount_layout: it holds the row's views and the
 * bound CartItem, while a concrete subclass supplies setCartItem and the update logic. The inflate
 * overloads go through ViewDataBinding.inflateInternal with that layout, and bind wraps a view
 * that was already inflated. Overloads without a component argument pass DataBindingUtil's default
 * component.
 */
package com.telnoria.mpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.R;
import com.telnoria.mpos.dao.CartItem;

@SuppressWarnings("unchecked")
public abstract class CartItemWithDiscountLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView29;
    @NonNull
    public final TextView textView30;
    @NonNull
    public final TextView textView31;
    @NonNull
    public final TextView textView32;
    @NonNull
    public final TextView textView56;
    @NonNull
    public final TextView textView57;
    @NonNull
    public final TextView textView58;
    /**
     * Fields from here on are marked nullable and may be null in some layouts, so check them
     * before use.
     */
    @Nullable
    public final TextView textView28;
    @Nullable
    public final TextView textView44;
    @Nullable
    public final View view9;
    @Nullable
    public final TextView lblDiscount;
    /**
     * Written by the subclass's setCartItem and returned by getCartItem.
     */
    @Bindable
    protected CartItem mCartItem;
    protected CartItemWithDiscountLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView lblDiscount
        , TextView textView28
        , TextView textView29
        , TextView textView30
        , TextView textView31
        , TextView textView32
        , TextView textView44
        , TextView textView56
        , TextView textView57
        , TextView textView58
        , View view9
        ) {
        // The local field count tells the parent how many observable registration slots to
        // reserve.
        super(_bindingComponent, _root, _localFieldCount);
        this.lblDiscount = lblDiscount;
        this.textView28 = textView28;
        this.textView29 = textView29;
        this.textView30 = textView30;
        this.textView31 = textView31;
        this.textView32 = textView32;
        this.textView44 = textView44;
        this.textView56 = textView56;
        this.textView57 = textView57;
        this.textView58 = textView58;
        this.view9 = view9;
    }
    public abstract void setCartItem(@Nullable CartItem cartItem);
    @Nullable
    public CartItem getCartItem() {
        // Returns the last item set, or null if none was set.
        return mCartItem;
    }
    @NonNull
    public static CartItemWithDiscountLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so a custom component set on DataBindingUtil applies here.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CartItemWithDiscountLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The row is attached to root only when attachToRoot is true.
        return ViewDataBinding.<CartItemWithDiscountLayoutBinding>inflateInternal(inflater, R.layout.cart_item_with_discount_layout, root, attachToRoot, component);
    }
    @NonNull
    public static CartItemWithDiscountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CartItemWithDiscountLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attaching, so the caller must add the root view itself.
        return ViewDataBinding.<CartItemWithDiscountLayoutBinding>inflateInternal(inflater, R.layout.cart_item_with_discount_layout, null, false, component);
    }
    public static CartItemWithDiscountLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CartItemWithDiscountLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of cart_item_with_discount_layout, since the result is cast to
        // this type.
        return (CartItemWithDiscountLayoutBinding)bind(component, view, R.layout.cart_item_with_discount_layout);
    }
}
