/*
 * Declares the binding for one combo line in the cart: three text views, three bindable variables,
 * and static ways to inflate the row or attach to an existing one. The concrete bindings below
 * override the abstract setters and turn a set CartItem into the row's text and background. This
 * class only holds the views and returns the last stored variable values.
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

public abstract class LandscapeCartComboItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView modifierQty;

  @NonNull
  public final TextView modifierTotal;

  @NonNull
  public final TextView textView29;

  /**
   * These fields back the bindable variables. Each getter returns whatever the subclass setter
   * last stored, so the two object fields are null until they are set.
   */
  @Bindable
  protected boolean mIsSelected;

  @Bindable
  protected String mQty;

  @Bindable
  protected CartItem mCartComboItemDetail;

  /**
   * The subclass constructor looks up the views before passing them in. _localFieldCount tells the
   * base class how many observable fields it may listen to.
   */
  protected LandscapeCartComboItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView modifierQty, TextView modifierTotal, TextView textView29) {
    super(_bindingComponent, _root, _localFieldCount);
    this.modifierQty = modifierQty;
    this.modifierTotal = modifierTotal;
    this.textView29 = textView29;
  }

  /**
   * Each concrete binding decides whether a call to this setter marks any view for rebinding.
   */
  public abstract void setIsSelected(boolean isSelected);

  @Nullable
  public String getQty() {
    return mQty;
  }

  public abstract void setQty(@Nullable String qty);

  public boolean getIsSelected() {
    return mIsSelected;
  }

  @Nullable
  public CartItem getCartComboItemDetail() {
    return mCartComboItemDetail;
  }

  public abstract void setCartComboItemDetail(@Nullable CartItem cartComboItemDetail);

  @NonNull
  public static LandscapeCartComboItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters. With true, the inflated row
    // is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LandscapeCartComboItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.landscape_cart_combo_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LandscapeCartComboItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LandscapeCartComboItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed here, so the row carries no layout parameters until it is added to a
    // container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.landscape_cart_combo_item_layout, null, false, component);
  }

  public static LandscapeCartComboItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LandscapeCartComboItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LandscapeCartComboItemLayoutBinding)bind(component, view, R.layout.landscape_cart_combo_item_layout);
  }
}
