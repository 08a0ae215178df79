/*
 * Declares the view fields of a card layout with three TextViews, and the static entry points that
 * build or attach a binding for it. The inflate overloads without a component pass
 * DataBindingUtil's default component to their deprecated twins, which hand the layout id to
 * ViewDataBinding.inflateInternal. The bind pair does the same for a view that already exists. The
 * subclass constructor fills the final fields once, so they are set before any caller sees the
 * binding.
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
 * Binding for R.layout.salesdetail_report_layout. The public fields are the views callers reach by
 * id.
 */
public abstract class SalesdetailReportLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView reportdetail;

  @NonNull
  public final TextView txtAmt;

  @NonNull
  public final TextView txtQty;

  /**
   * _localFieldCount is the number of observable slots the superclass tracks; the subclass passes
   * 0.
   */
  protected SalesdetailReportLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView reportdetail, TextView txtAmt, TextView txtQty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reportdetail = reportdetail;
    this.txtAmt = txtAmt;
    this.txtQty = txtQty;
  }

  @NonNull
  public static SalesdetailReportLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SalesdetailReportLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SalesdetailReportLayoutBinding>inflateInternal(inflater, R.layout.salesdetail_report_layout, root, attachToRoot,
        component);
  }

  @NonNull
  public static SalesdetailReportLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SalesdetailReportLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root comes back unattached, and its
    // layout params are not resolved against any parent.
    return ViewDataBinding.<SalesdetailReportLayoutBinding>inflateInternal(inflater, R.layout.salesdetail_report_layout, null, false, component);
  }

  public static SalesdetailReportLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SalesdetailReportLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (SalesdetailReportLayoutBinding)bind(component, view, R.layout.salesdetail_report_layout);
  }
}
