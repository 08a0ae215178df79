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
 * Binding for R.layout.cancel_duplicate_bill_cartitems. The public fields are the views callers reach by id, and cartItem is the bound variable.
 */
public abstract class CancelDuplicateBillCartitemsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView txtItemName;

  @NonNull
  public final android.widget.TextView txtItemPrice;

  @NonNull
  public final android.widget.TextView txtItemQty;

  @Bindable
  protected com.telnoria.mpos.dao.CartItem mCartItem;

  protected CancelDuplicateBillCartitemsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView txtItemName, android.widget.TextView txtItemPrice, android.widget.TextView txtItemQty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtItemName = txtItemName;
    this.txtItemPrice = txtItemPrice;
    this.txtItemQty = txtItemQty;
  }

  public abstract void setCartItem(@Nullable com.telnoria.mpos.dao.CartItem cartItem);

  @Nullable
  public com.telnoria.mpos.dao.CartItem getCartItem() {
    return mCartItem;
  }

  @NonNull
  public static CancelDuplicateBillCartitemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CancelDuplicateBillCartitemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CancelDuplicateBillCartitemsBinding>inflateInternal(inflater, R.layout.cancel_duplicate_bill_cartitems, root, attachToRoot, component);
  }

  @NonNull
  public static CancelDuplicateBillCartitemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CancelDuplicateBillCartitemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CancelDuplicateBillCartitemsBinding>inflateInternal(inflater, R.layout.cancel_duplicate_bill_cartitems, null, false, component);
  }

  public static CancelDuplicateBillCartitemsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CancelDuplicateBillCartitemsBinding bind(@NonNull View view, @Nullable Object component) {
    return (CancelDuplicateBillCartitemsBinding)bind(component, view, R.layout.cancel_duplicate_bill_cartitems);
  }
}
