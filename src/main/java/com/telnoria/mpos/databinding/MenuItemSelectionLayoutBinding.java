/*
 * Declares the typed binding for the menu item selection layout. It holds the item name and price
 * text views and the bound MenuItem, and offers static factories that either inflate the layout or
 * attach to a view that is already inflated. Every factory path ends in the library's
 * inflateInternal or bind, keyed on R.layout.menu_item_selection_layout. The concrete subclass
 * those calls return supplies setMenu and the view wiring.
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
import com.telnoria.mpos.dao.MenuItem;

/**
 * Binding for R.layout.menu_item_selection_layout. The public fields are the views callers reach
 * by id, and menu is the bound variable.
 */
public abstract class MenuItemSelectionLayoutBinding extends ViewDataBinding {
  /**
   * Set once by the subclass constructor from the view map, and never reassigned after
   * construction.
   */
  @NonNull
  public final TextView txtItemName;

  @NonNull
  public final TextView txtItemPrice;

  /**
   * Written only by the subclass's setMenu; getMenu hands back this same reference.
   */
  @Bindable
  protected MenuItem mMenu;

  protected MenuItemSelectionLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView txtItemName, TextView txtItemPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtItemName = txtItemName;
    this.txtItemPrice = txtItemPrice;
  }

  public abstract void setMenu(@Nullable MenuItem menu);

  @Nullable
  public MenuItem getMenu() {
    return mMenu;
  }

  /**
   * Supplies the default component and delegates to the four-argument overload, so both
   * inflate-with-parent paths share one inflateInternal call.
   */
  @NonNull
  public static MenuItemSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MenuItemSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MenuItemSelectionLayoutBinding>inflateInternal(inflater, R.layout.menu_item_selection_layout, root, attachToRoot,
        component);
  }

  /**
   * Inflates without a parent (root null, attachToRoot false), so the caller must add the returned
   * root view to a container itself.
   */
  @NonNull
  public static MenuItemSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MenuItemSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MenuItemSelectionLayoutBinding>inflateInternal(inflater, R.layout.menu_item_selection_layout, null, false, component);
  }

  /**
   * The view must come from menu_item_selection_layout, since the library looks up the binding
   * class by that layout id before the cast below.
   */
  public static MenuItemSelectionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MenuItemSelectionLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (MenuItemSelectionLayoutBinding)bind(component, view, R.layout.menu_item_selection_layout);
  }
}
