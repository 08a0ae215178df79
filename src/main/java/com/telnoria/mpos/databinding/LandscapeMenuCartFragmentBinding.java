/*
 * Gives typed access to the two FrameLayouts of landscape_menu_cart_fragment. The static inflate
 * and bind methods produce the binding through ViewDataBinding, and the concrete subclass supplies
 * the views it found to the protected constructor. The constructor only stores them. The layout
 * has no variables, so callers work with the fields and the root directly.
 */
package com.telnoria.mpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.R;

/**
 * Binding for R.layout.landscape_menu_cart_fragment. The public fields are the views callers reach
 * by id.
 */
public abstract class LandscapeMenuCartFragmentBinding extends ViewDataBinding {
  /**
   * This field is filled by the subclass from slot 1, the view with id card_container. Being
   * final, it never changes after construction.
   */
  @NonNull
  public final FrameLayout cardContainer;

  /**
   * This field is filled from slot 2, the view with id menu_item_container.
   */
  @NonNull
  public final FrameLayout menuItemContainer;

  protected LandscapeMenuCartFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout cardContainer, FrameLayout menuItemContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContainer = cardContainer;
    this.menuItemContainer = menuItemContainer;
  }

  @NonNull
  public static LandscapeMenuCartFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The component is the default one, which is null unless DataBindingUtil.setDefaultComponent
    // was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LandscapeMenuCartFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout is inflated and its binding is returned. When attachToRoot is true, the new view
    // is also added to root.
    return ViewDataBinding.<LandscapeMenuCartFragmentBinding>inflateInternal(inflater, R.layout.landscape_menu_cart_fragment, root, attachToRoot,
        component);
  }

  @NonNull
  public static LandscapeMenuCartFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LandscapeMenuCartFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent, so the inflated root is returned unattached.
    return ViewDataBinding.<LandscapeMenuCartFragmentBinding>inflateInternal(inflater, R.layout.landscape_menu_cart_fragment, null, false, component);
  }

  public static LandscapeMenuCartFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LandscapeMenuCartFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds for a view inflated from landscape_menu_cart_fragment, because that layout's
    // binding is of this type.
    return (LandscapeMenuCartFragmentBinding)bind(component, view, R.layout.landscape_menu_cart_fragment);
  }
}
