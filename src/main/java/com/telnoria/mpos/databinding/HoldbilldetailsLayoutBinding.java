/*
 * Abstract binding for holdbilldetails_layout: a concrete subclass implements setCart, and every
 * static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.holdbilldetails_layout. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones that take it.
 */
package com.telnoria.mpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.R;
import com.telnoria.mpos.dao.Cart;

/**
 * Binding for R.layout.holdbilldetails_layout. The public fields are the views callers reach by
 * id, and cart is the bound variable.
 */
public abstract class HoldbilldetailsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout holdbilldetailsHolder;

  @NonNull
  public final TextView txtGrossAmt;

  @NonNull
  public final TextView txtHoldingtime;

  @NonNull
  public final TextView txtItemQty;

  @NonNull
  public final TextView txtRemark;

  @NonNull
  public final TextView txtTimediffernce;

  /**
   * Holds the bound Cart for getCart, which returns null until something assigns it.
   */
  @Bindable
  protected Cart mCart;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the caller supplies the six views, already
   * found in _root.
   */
  protected HoldbilldetailsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout holdbilldetailsHolder, TextView txtGrossAmt, TextView txtHoldingtime,
      TextView txtItemQty, TextView txtRemark, TextView txtTimediffernce) {
    super(_bindingComponent, _root, _localFieldCount);
    this.holdbilldetailsHolder = holdbilldetailsHolder;
    this.txtGrossAmt = txtGrossAmt;
    this.txtHoldingtime = txtHoldingtime;
    this.txtItemQty = txtItemQty;
    this.txtRemark = txtRemark;
    this.txtTimediffernce = txtTimediffernce;
  }

  /**
   * Left abstract, so how a new cart reaches the views is up to the subclass; null is accepted.
   */
  public abstract void setCart(@Nullable Cart cart);

  @Nullable
  public Cart getCart() {
    return mCart;
  }

  @NonNull
  public static HoldbilldetailsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HoldbilldetailsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HoldbilldetailsLayoutBinding>inflateInternal(inflater, R.layout.holdbilldetails_layout, root, attachToRoot,
        component);
  }

  @NonNull
  public static HoldbilldetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HoldbilldetailsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the inflated layout is attached to nothing.
    return ViewDataBinding.<HoldbilldetailsLayoutBinding>inflateInternal(inflater, R.layout.holdbilldetails_layout, null, false, component);
  }

  public static HoldbilldetailsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HoldbilldetailsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a holdbilldetails_layout inflation.
    return (HoldbilldetailsLayoutBinding)bind(component, view, R.layout.holdbilldetails_layout);
  }
}
