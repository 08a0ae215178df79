/*
 * Exposes the two id-bearing views of the sales item detail layout, disc10 and salesGrid, as final
 * fields, and offers static factories that either inflate the layout or wrap a view already
 * inflated from it. Every factory ends in ViewDataBinding's inflateInternal or bind with this
 * layout id, and the concrete binding built there fills the fields through the protected
 * constructor.
 */
package com.telnoria.mpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.R;

/**
 * Binding for R.layout.sales_item_detail_layout. The public fields are the views callers reach by
 * id.
 */
public abstract class SalesItemDetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView disc10;

  @NonNull
  public final ConstraintLayout salesGrid;

  /**
   * Only subclasses call this, handing over views already found in the inflated tree; the field
   * count goes straight to ViewDataBinding as the number of observed fields the subclass tracks.
   */
  protected SalesItemDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView disc10, ConstraintLayout salesGrid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.disc10 = disc10;
    this.salesGrid = salesGrid;
  }

  @NonNull
  public static SalesItemDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil, which is null unless one was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SalesItemDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SalesItemDetailLayoutBinding>inflateInternal(inflater, R.layout.sales_item_detail_layout, root, attachToRoot,
        component);
  }

  @NonNull
  public static SalesItemDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SalesItemDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attach, the returned root is in no container and its layout params are
    // not resolved against one.
    return ViewDataBinding.<SalesItemDetailLayoutBinding>inflateInternal(inflater, R.layout.sales_item_detail_layout, null, false, component);
  }

  public static SalesItemDetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SalesItemDetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id given here decides which binding class is built.
    return (SalesItemDetailLayoutBinding)bind(component, view, R.layout.sales_item_detail_layout);
  }
}
