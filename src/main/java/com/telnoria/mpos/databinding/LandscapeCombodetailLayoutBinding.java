/*
 * Gives callers a typed handle on the landscape combo detail layout: two RecyclerViews,
 * recyclerViewComboItems and recyclerViewComboMenu, reached by id, and no bindable variables.
 * Instances come only from the static inflate and bind methods, which pass this layout's resource
 * id to ViewDataBinding. LandscapeCombodetailLayoutBindingImpl only captures the views; nothing
 * here sets their adapters or layout managers.
 */
package com.telnoria.mpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.mpos.R;

/**
 * Binding for R.layout.landscape_combodetail_layout. The public fields are the views callers reach
 * by id.
 */
public abstract class LandscapeCombodetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerViewComboItems;

  @NonNull
  public final RecyclerView recyclerViewComboMenu;

  /**
   * The subclass passes zero for _localFieldCount, because no observable is watched.
   */
  protected LandscapeCombodetailLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerViewComboItems,
      RecyclerView recyclerViewComboMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    // Both lists are stored as given; code that fills them reaches them through these final
    // fields.
    this.recyclerViewComboItems = recyclerViewComboItems;
    this.recyclerViewComboMenu = recyclerViewComboMenu;
  }

  @NonNull
  public static LandscapeCombodetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LandscapeCombodetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the caller adds the view.
    return ViewDataBinding.<LandscapeCombodetailLayoutBinding>inflateInternal(inflater, R.layout.landscape_combodetail_layout, root, attachToRoot,
        component);
  }

  @NonNull
  public static LandscapeCombodetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout_ attributes on the XML root are not applied yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LandscapeCombodetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LandscapeCombodetailLayoutBinding>inflateInternal(inflater, R.layout.landscape_combodetail_layout, null, false, component);
  }

  /**
   * The view must come from landscape_combodetail_layout for the cast in the overload below.
   */
  public static LandscapeCombodetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LandscapeCombodetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (LandscapeCombodetailLayoutBinding)bind(component, view, R.layout.landscape_combodetail_layout);
  }
}
