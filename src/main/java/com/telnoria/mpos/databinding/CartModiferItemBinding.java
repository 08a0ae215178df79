/*
 * Declares the view references and the modifier variable shared by each variant of the
 * cart_modifer_item layout binding, plus static factories that inflate or bind that layout through
 * ViewDataBinding and DataBindingUtil. Subclasses fill the view slots and supply the rebinding
 * logic; setModifier is abstract so each subclass raises its own dirty bit.
 */
package com.telnoria.mpos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CartModiferItemBinding extends ViewDataBinding {
    /**
     * Nullable because a layout variant may lack this view; the default subclass passes null here.
     */
    @Nullable
    public final android.widget.TextView textView28;
    @NonNull
    public final android.widget.TextView textView29;
    @NonNull
    public final android.widget.TextView textView30;
    @NonNull
    public final android.widget.TextView textView31;
    @NonNull
    public final android.widget.TextView textView32;
    /**
     * Written only by the subclass setModifier implementations; getModifier reads it without
     * locking.
     */
    @Bindable
    protected com.telnoria.mpos.dao.CartItemModifier mModifier;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass will register.
     */
    protected CartModiferItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView textView28
        , android.widget.TextView textView29
        , android.widget.TextView textView30
        , android.widget.TextView textView31
        , android.widget.TextView textView32
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView28 = textView28;
        this.textView29 = textView29;
        this.textView30 = textView30;
        this.textView31 = textView31;
        this.textView32 = textView32;
    }
    public abstract void setModifier(@Nullable com.telnoria.mpos.dao.CartItemModifier Modifier);
    @Nullable
    public com.telnoria.mpos.dao.CartItemModifier getModifier() {
        return mModifier;
    }
    @NonNull
    public static CartModiferItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent set on DataBindingUtil, which is null when none
        // has been set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    // component is a DataBindingComponent passed as Object
    @NonNull
    @Deprecated
    public static CartModiferItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates cart_modifer_item and returns the binding created for the
        // inflated view.
        return androidx.databinding.ViewDataBinding.<CartModiferItemBinding>inflateInternal(inflater, com.telnoria.mpos.R.layout.cart_modifer_item, root, attachToRoot, component);
    }
    @NonNull
    public static CartModiferItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    // component is a DataBindingComponent passed as Object
    @NonNull
    @Deprecated
    public static CartModiferItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return androidx.databinding.ViewDataBinding.<CartModiferItemBinding>inflateInternal(inflater, com.telnoria.mpos.R.layout.cart_modifer_item, null, false, component);
    }
    public static CartModiferItemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    // component is a DataBindingComponent passed as Object
    @Deprecated
    public static CartModiferItemBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds an already inflated view; the cast assumes the view came from cart_modifer_item.
        return (CartModiferItemBinding)bind(component, view, com.telnoria.mpos.R.layout.cart_modifer_item);
    }
}
