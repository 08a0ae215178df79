/*
 * Gives callers a typed handle on the landscape combo sub-item layout: two TextViews, txtItemName
 * and txtItemQty, and two independent bindable values, a CartItem and a qty String. Instances come
 * only from the static inflate and bind methods, which pass this layout's resource id to
 * ViewDataBinding. LandscapeComboSubItemLayoutBindingImpl supplies both setters and keeps a
 * separate dirty bit for each, so setting one refreshes only its own TextView. The getters return
 * what was last set, not the text in the views.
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
 * Binding for R.layout.landscape_combo_sub_item_layout. The public fields are the views callers
 * reach by id, and cartItem and qty are the bound variables.
 */
public abstract class LandscapeComboSubItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtItemName;

  @NonNull
  public final TextView txtItemQty;

  /**
   * Last CartItem set, or null; its getItemName() feeds txtItemName.
   */
  @Bindable
  protected CartItem mCartItem;

  /**
   * Quantity as display text. It is set apart from the CartItem, and nothing here derives it from
   * the item.
   */
  @Bindable
  protected String mQty;

  /**
   * The subclass passes zero for _localFieldCount, because no observable inside CartItem is
   * watched.
   */
  protected LandscapeComboSubItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView txtItemName, TextView txtItemQty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtItemName = txtItemName;
    this.txtItemQty = txtItemQty;
  }

  /**
   * Schedules a refresh of txtItemName only.
   */
  public abstract void setCartItem(@Nullable CartItem cartItem);

  @Nullable
  public CartItem getCartItem() {
    return mCartItem;
  }

  /**
   * Schedules a refresh of txtItemQty only; the string is shown as given.
   */
  public abstract void setQty(@Nullable String qty);

  @Nullable
  public String getQty() {
    return mQty;
  }

  @NonNull
  public static LandscapeComboSubItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LandscapeComboSubItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root gives only layout parameters and the caller adds the view.
    return ViewDataBinding.<LandscapeComboSubItemLayoutBinding>inflateInternal(inflater, R.layout.landscape_combo_sub_item_layout, root, attachToRoot,
        component);
  }

  @NonNull
  public static LandscapeComboSubItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so layout_ attributes on the XML root are not applied until the view is added.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LandscapeComboSubItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LandscapeComboSubItemLayoutBinding>inflateInternal(inflater, R.layout.landscape_combo_sub_item_layout, null, false, component);
  }

  /**
   * The view must already be an inflated landscape_combo_sub_item_layout.
   */
  public static LandscapeComboSubItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LandscapeComboSubItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (LandscapeComboSubItemLayoutBinding)bind(component, view, R.layout.landscape_combo_sub_item_layout);
  }
}
