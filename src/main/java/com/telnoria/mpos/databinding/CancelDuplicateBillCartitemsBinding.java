/*
 * Declares the binding for a layout that shows one CartItem, exposing the name, price and quantity
 * TextViews and holding the item in mCartItem. Setting the item is abstract, so the concrete
 * binding decides how the item reaches the views, while getCartItem returns the stored value.
 * Instances come from the inflate overloads for cancel_duplicate_bill_cartitems or from bind on a
 * view inflated from it.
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

/**
 * Binding for R.layout.cancel_duplicate_bill_cartitems. The public fields are the views callers
 * reach by id, and cartItem is the bound variable.
 */
public abstract class CancelDuplicateBillCartitemsBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtItemName;

  @NonNull
  public final TextView txtItemPrice;

  @NonNull
  public final TextView txtItemQty;

  @Bindable
  protected CartItem mCartItem;

  /**
   * All three views share a type, so passing them out of order would compile and assign the wrong
   * view to each field.
   */
  protected CancelDuplicateBillCartitemsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView txtItemName, TextView txtItemPrice, TextView txtItemQty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtItemName = txtItemName;
    this.txtItemPrice = txtItemPrice;
    this.txtItemQty = txtItemQty;
  }

  /**
   * Implementations must keep the item in mCartItem for getCartItem to return it; null is
   * accepted.
   */
  public abstract void setCartItem(@Nullable CartItem cartItem);

  @Nullable
  public CartItem getCartItem() {
    return mCartItem;
  }

  @NonNull
  public static CancelDuplicateBillCartitemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CancelDuplicateBillCartitemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // For RecyclerView items pass attachToRoot false, since RecyclerView attaches item views
    // itself.
    return ViewDataBinding.<CancelDuplicateBillCartitemsBinding>inflateInternal(inflater, R.layout.cancel_duplicate_bill_cartitems, root, attachToRoot,
        component);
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
    // The cast holds only for a view inflated from cancel_duplicate_bill_cartitems.
    return (CancelDuplicateBillCartitemsBinding)bind(component, view, R.layout.cancel_duplicate_bill_cartitems);
  }
}
