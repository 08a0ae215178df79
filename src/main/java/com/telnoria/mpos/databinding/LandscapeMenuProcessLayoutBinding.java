/*
 * Wraps landscape_menu_process_layout in a binding that exposes no views and no variables. The
 * protected constructor only passes the component, root and field count to ViewDataBinding. The
 * static inflate and bind methods give callers a typed binding, whose view they reach through
 * getRoot.
 */
package com.telnoria.mpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.R;

/**
 * Binding for R.layout.landscape_menu_process_layout. The public fields are the views callers
 * reach by id.
 */
public abstract class LandscapeMenuProcessLayoutBinding extends ViewDataBinding {
  protected LandscapeMenuProcessLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // There are no views with ids to store, so construction ends with the parent call.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LandscapeMenuProcessLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The component is the default, which is null unless one has been set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LandscapeMenuProcessLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout is inflated and its binding is returned. When attachToRoot is true, the new view
    // is also added to root.
    return ViewDataBinding.<LandscapeMenuProcessLayoutBinding>inflateInternal(inflater, R.layout.landscape_menu_process_layout, root, attachToRoot,
        component);
  }

  @NonNull
  public static LandscapeMenuProcessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LandscapeMenuProcessLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent, so the inflated root is returned unattached.
    return ViewDataBinding.<LandscapeMenuProcessLayoutBinding>inflateInternal(inflater, R.layout.landscape_menu_process_layout, null, false, component);
  }

  public static LandscapeMenuProcessLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LandscapeMenuProcessLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds for a view inflated from landscape_menu_process_layout, because that layout's
    // binding is of this type.
    return (LandscapeMenuProcessLayoutBinding)bind(component, view, R.layout.landscape_menu_process_layout);
  }
}
