/*
 * Holds the views and the selectedItem variable of landscape_itemdetail_layout. The static inflate
 * and bind methods create the binding through ViewDataBinding, and the concrete subclass supplies
 * the views it found to the protected constructor. setSelectedItem is abstract: the subclass
 * stores the item there and schedules the text refresh. getSelectedItem returns the last stored
 * value, so it is null until an item is set.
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
import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.mpos.R;
import com.telnoria.mpos.dao.MenuItem;

/**
 * Binding for R.layout.landscape_itemdetail_layout. The public fields are the views callers reach
 * by id, and selectedItem is the bound variable.
 */
public abstract class LandscapeItemdetailLayoutBinding extends ViewDataBinding {
  /**
   * The view is found by its id. The binding sets no adapter or data on either RecyclerView;
   * callers do that themselves.
   */
  @NonNull
  public final RecyclerView recyclerViewModifier;

  @NonNull
  public final RecyclerView recyclerViewModifierItem;

  /**
   * This is the one view whose content the binding writes, from the selected item's name.
   */
  @NonNull
  public final TextView txtItemName;

  @Bindable
  protected MenuItem mSelectedItem;

  protected LandscapeItemdetailLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerViewModifier,
      RecyclerView recyclerViewModifierItem, TextView txtItemName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewModifier = recyclerViewModifier;
    this.recyclerViewModifierItem = recyclerViewModifierItem;
    this.txtItemName = txtItemName;
  }

  /**
   * Implementations store the item in mSelectedItem and request a rebind, so txtItemName later
   * shows the item's name.
   */
  public abstract void setSelectedItem(@Nullable MenuItem selectedItem);

  @Nullable
  public MenuItem getSelectedItem() {
    return mSelectedItem;
  }

  @NonNull
  public static LandscapeItemdetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The component is the default, which is null unless one has been set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LandscapeItemdetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout is inflated and its binding is returned. When attachToRoot is true, the new view
    // is also added to root.
    return ViewDataBinding.<LandscapeItemdetailLayoutBinding>inflateInternal(inflater, R.layout.landscape_itemdetail_layout, root, attachToRoot,
        component);
  }

  @NonNull
  public static LandscapeItemdetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LandscapeItemdetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent, so the inflated view is returned unattached.
    return ViewDataBinding.<LandscapeItemdetailLayoutBinding>inflateInternal(inflater, R.layout.landscape_itemdetail_layout, null, false, component);
  }

  public static LandscapeItemdetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LandscapeItemdetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds for a view inflated from landscape_itemdetail_layout, because that layout's
    // binding is of this type.
    return (LandscapeItemdetailLayoutBinding)bind(component, view, R.layout.landscape_itemdetail_layout);
  }
}
