/*
 * Declares the view fields, the bound CartItem and the static factories for the cart item row
 * binding. Each factory inflates or binds R.layout.cart_item_layout through ViewDataBinding and
 * casts the result to this type. The subclass it returns fills every final view field through the
 * protected constructor and implements setCartItem, which stores the item in mCartItem for
 * executeBindings to read.
 */
package com.telnoria.mpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.R;
import com.telnoria.mpos.dao.CartItem;

public abstract class CartItemLayoutBinding extends ViewDataBinding {
  @Nullable
  public final ConstraintLayout cartitemHolder;

  @NonNull
  public final View holder;

  @Nullable
  public final TextView lblTax;

  @Nullable
  public final Space remarkSpace;

  @Nullable
  public final Space tatEmptySpace1;

  @Nullable
  public final Space tatEmptySpace2;

  @Nullable
  public final TextView textView28;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView32;

  @Nullable
  public final TextView textView44;

  @Nullable
  public final TextView textView56;

  @Nullable
  public final TextView textView57;

  @Nullable
  public final TextView textView58;

  @Nullable
  public final TextView txtRemark;

  @Nullable
  public final TextView txtTax;

  @Nullable
  public final View view9;

  /**
   * Assigned by setCartItem in CartItemLayoutBindingImpl; getCartItem returns null until then.
   */
  @Bindable
  protected CartItem mCartItem;

  /**
   * Only stores the views it is given; _localFieldCount is passed on unchanged to ViewDataBinding.
   */
  protected CartItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cartitemHolder, View holder, TextView lblTax, Space remarkSpace,
      Space tatEmptySpace1, Space tatEmptySpace2, TextView textView28, TextView textView29,
      TextView textView30, TextView textView31, TextView textView32, TextView textView44,
      TextView textView56, TextView textView57, TextView textView58, TextView txtRemark,
      TextView txtTax, View view9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartitemHolder = cartitemHolder;
    this.holder = holder;
    this.lblTax = lblTax;
    this.remarkSpace = remarkSpace;
    this.tatEmptySpace1 = tatEmptySpace1;
    this.tatEmptySpace2 = tatEmptySpace2;
    this.textView28 = textView28;
    this.textView29 = textView29;
    this.textView30 = textView30;
    this.textView31 = textView31;
    this.textView32 = textView32;
    this.textView44 = textView44;
    this.textView56 = textView56;
    this.textView57 = textView57;
    this.textView58 = textView58;
    this.txtRemark = txtRemark;
    this.txtTax = txtTax;
    this.view9 = view9;
  }

  public abstract void setCartItem(@Nullable CartItem cartItem);

  @Nullable
  public CartItem getCartItem() {
    return mCartItem;
  }

  @NonNull
  public static CartItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the row comes back unattached and without
    // layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CartItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CartItemLayoutBinding>inflateInternal(inflater, R.layout.cart_item_layout, null, false, component);
  }

  @NonNull
  public static CartItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the row is added to root, while the binding still refers to the views
    // of the inflated row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CartItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CartItemLayoutBinding>inflateInternal(inflater, R.layout.cart_item_layout, root, attachToRoot, component);
  }

  /**
   * view must be the root of a layout inflated from cart_item_layout, since that layout id is what
   * bind is asked to match.
   */
  public static CartItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CartItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (CartItemLayoutBinding)bind(component, view, R.layout.cart_item_layout);
  }
}
