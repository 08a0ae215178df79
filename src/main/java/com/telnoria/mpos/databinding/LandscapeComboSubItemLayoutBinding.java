package com.telnoria.mpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.R;

/**
 * Binding for R.layout.landscape_combo_sub_item_layout. The public fields are the views callers reach by id, and cartItem, qty are the bound variables.
 */
public abstract class LandscapeComboSubItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView txtItemName;

  @NonNull
  public final android.widget.TextView txtItemQty;

  @Bindable
  protected com.telnoria.mpos.dao.CartItem mCartItem;

  @Bindable
  protected java.lang.String mQty;

  protected LandscapeComboSubItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView txtItemName, android.widget.TextView txtItemQty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtItemName = txtItemName;
    this.txtItemQty = txtItemQty;
  }

  public abstract void setCartItem(@Nullable com.telnoria.mpos.dao.CartItem cartItem);

  @Nullable
  public com.telnoria.mpos.dao.CartItem getCartItem() {
    return mCartItem;
  }

  public abstract void setQty(@Nullable java.lang.String qty);

  @Nullable
  public java.lang.String getQty() {
    return mQty;
  }

  @NonNull
  public static LandscapeComboSubItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LandscapeComboSubItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LandscapeComboSubItemLayoutBinding>inflateInternal(inflater, R.layout.landscape_combo_sub_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LandscapeComboSubItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LandscapeComboSubItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LandscapeComboSubItemLayoutBinding>inflateInternal(inflater, R.layout.landscape_combo_sub_item_layout, null, false, component);
  }

  public static LandscapeComboSubItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LandscapeComboSubItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (LandscapeComboSubItemLayoutBinding)bind(component, view, R.layout.landscape_combo_sub_item_layout);
  }
}
