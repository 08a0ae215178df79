/*
 * Holds six text views of the sales total layout, billAmt, discamt, netamt, servicecharge, tax and
 * total, as final fields set once by the protected constructor. The static factories inflate the
 * layout or wrap an inflated view, routing to ViewDataBinding's inflateInternal or bind with this
 * layout id so the binding built there fills the fields.
 */
package com.telnoria.mpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.R;

/**
 * Binding for R.layout.sales_total_layout. The public fields are the views callers reach by id.
 */
public abstract class SalesTotalLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView billAmt;

  @NonNull
  public final TextView discamt;

  @NonNull
  public final TextView netamt;

  @NonNull
  public final TextView servicecharge;

  @NonNull
  public final TextView tax;

  @NonNull
  public final TextView total;

  /**
   * Views are positional, all TextViews and in alphabetical field order; swapping two arguments
   * still compiles but puts each view in the wrong field.
   */
  protected SalesTotalLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView billAmt, TextView discamt, TextView netamt, TextView servicecharge, TextView tax,
      TextView total) {
    super(_bindingComponent, _root, _localFieldCount);
    this.billAmt = billAmt;
    this.discamt = discamt;
    this.netamt = netamt;
    this.servicecharge = servicecharge;
    this.tax = tax;
    this.total = total;
  }

  @NonNull
  public static SalesTotalLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, null unless one was registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SalesTotalLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root; false uses root only for layout params.
    return ViewDataBinding.<SalesTotalLayoutBinding>inflateInternal(inflater, R.layout.sales_total_layout, root, attachToRoot,
        component);
  }

  @NonNull
  public static SalesTotalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SalesTotalLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, so the returned root is in no container.
    return ViewDataBinding.<SalesTotalLayoutBinding>inflateInternal(inflater, R.layout.sales_total_layout, null, false, component);
  }

  public static SalesTotalLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SalesTotalLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id decides which binding class is built.
    return (SalesTotalLayoutBinding)bind(component, view, R.layout.sales_total_layout);
  }
}
