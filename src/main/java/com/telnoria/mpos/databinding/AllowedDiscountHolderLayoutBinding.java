/*
 * Declares the binding for one discount entry: two text views a caller can reach and the
 * AllowedDiscount they show. The value lives in mAllowedDiscount and is read back by
 * getAllowedDiscount, while setAllowedDiscount is left to the concrete binding, which decides how
 * a new value reaches the views. Instances come from the inflate overloads, all ending in
 * ViewDataBinding.inflateInternal with allowed_discount_holder_layout, or from bind on a view
 * inflated from that layout.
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
import com.telnoria.mpos.dao.AllowedDiscount;

/**
 * Binding for R.layout.allowed_discount_holder_layout. The public fields are the views callers
 * reach by id, and allowedDiscount is the bound variable.
 */
public abstract class AllowedDiscountHolderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtDiscountName;

  @NonNull
  public final TextView txtDiscountValue;

  @Bindable
  protected AllowedDiscount mAllowedDiscount;

  protected AllowedDiscountHolderLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView txtDiscountName, TextView txtDiscountValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtDiscountName = txtDiscountName;
    this.txtDiscountValue = txtDiscountValue;
  }

  /**
   * Implementations must store the value in mAllowedDiscount, since getAllowedDiscount reads only
   * that field.
   */
  public abstract void setAllowedDiscount(@Nullable AllowedDiscount allowedDiscount);

  @Nullable
  public AllowedDiscount getAllowedDiscount() {
    return mAllowedDiscount;
  }

  @NonNull
  public static AllowedDiscountHolderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AllowedDiscountHolderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When inflating for a RecyclerView, pass attachToRoot false, because RecyclerView adds item
    // views itself.
    return ViewDataBinding.<AllowedDiscountHolderLayoutBinding>inflateInternal(inflater, R.layout.allowed_discount_holder_layout, root, attachToRoot,
        component);
  }

  @NonNull
  public static AllowedDiscountHolderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AllowedDiscountHolderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AllowedDiscountHolderLayoutBinding>inflateInternal(inflater, R.layout.allowed_discount_holder_layout, null, false, component);
  }

  public static AllowedDiscountHolderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AllowedDiscountHolderLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // A view not inflated from allowed_discount_holder_layout makes this cast fail.
    return (AllowedDiscountHolderLayoutBinding)bind(component, view, R.layout.allowed_discount_holder_layout);
  }
}
