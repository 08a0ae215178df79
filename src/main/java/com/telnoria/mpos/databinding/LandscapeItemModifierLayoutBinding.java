/*
 * Gives callers a typed handle on the landscape item modifier layout: one TextView,
 * txtModifierName, and one bindable CartItemModifier. Instances come only from the static inflate
 * and bind methods, which pass this layout's resource id to ViewDataBinding.
 * LandscapeItemModifierLayoutBindingImpl supplies setModifier and shows the modifier's
 * getSubItemName(). It also watches the modifier's isSelected field to colour the root card, so
 * changes to that field reach the view without a new setModifier call.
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
import com.telnoria.mpos.dao.CartItemModifier;

/**
 * Binding for R.layout.landscape_item_modifier_layout. The public fields are the views callers
 * reach by id, and modifier is the bound variable.
 */
public abstract class LandscapeItemModifierLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtModifierName;

  /**
   * Last modifier set, or null. Only the subclass setter writes it, so that the listener moves to
   * the new modifier's isSelected.
   */
  @Bindable
  protected CartItemModifier mModifier;

  /**
   * The subclass passes 1 for _localFieldCount: one observable slot, used for isSelected.
   */
  protected LandscapeItemModifierLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView txtModifierName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtModifierName = txtModifierName;
  }

  /**
   * Schedules refreshes of the name and the card colour; null gives null text and the card_white
   * colour.
   */
  public abstract void setModifier(@Nullable CartItemModifier modifier);

  @Nullable
  public CartItemModifier getModifier() {
    return mModifier;
  }

  @NonNull
  public static LandscapeItemModifierLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LandscapeItemModifierLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters.
    return ViewDataBinding.<LandscapeItemModifierLayoutBinding>inflateInternal(inflater, R.layout.landscape_item_modifier_layout, root, attachToRoot,
        component);
  }

  @NonNull
  public static LandscapeItemModifierLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so layout_ attributes on the XML root wait until the view is added.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LandscapeItemModifierLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LandscapeItemModifierLayoutBinding>inflateInternal(inflater, R.layout.landscape_item_modifier_layout, null, false, component);
  }

  /**
   * The view must be an inflated landscape_item_modifier_layout.
   */
  public static LandscapeItemModifierLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LandscapeItemModifierLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (LandscapeItemModifierLayoutBinding)bind(component, view, R.layout.landscape_item_modifier_layout);
  }
}
