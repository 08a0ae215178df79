/*
 * Holds the fourteen text views of the monthly sales report layout, twelve month cells plus item
 * name and total, as final fields set once by the protected constructor. Every static factory
 * routes to ViewDataBinding's inflateInternal or bind with this layout id, and the binding built
 * there fills the fields.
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
 * Binding for R.layout.sales_report_month_layout. The public fields are the views callers reach by
 * id.
 */
public abstract class SalesReportMonthLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtApril;

  @NonNull
  public final TextView txtAug;

  @NonNull
  public final TextView txtDec;

  @NonNull
  public final TextView txtFeb;

  @NonNull
  public final TextView txtItemName;

  @NonNull
  public final TextView txtJan;

  @NonNull
  public final TextView txtJul;

  @NonNull
  public final TextView txtJune;

  @NonNull
  public final TextView txtMarch;

  @NonNull
  public final TextView txtMay;

  @NonNull
  public final TextView txtNov;

  @NonNull
  public final TextView txtOct;

  @NonNull
  public final TextView txtSep;

  @NonNull
  public final TextView txtTotal;

  /**
   * Views arrive by position in alphabetical field-name order, not calendar order: April, Aug,
   * Dec, Feb, ItemName, Jan, Jul, June, March, May, Nov, Oct, Sep, Total. All are TextViews, so a
   * call in calendar order would compile but fill txtApril with January's view.
   */
  protected SalesReportMonthLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView txtApril, TextView txtAug, TextView txtDec, TextView txtFeb,
      TextView txtItemName, TextView txtJan, TextView txtJul, TextView txtJune, TextView txtMarch,
      TextView txtMay, TextView txtNov, TextView txtOct, TextView txtSep, TextView txtTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtApril = txtApril;
    this.txtAug = txtAug;
    this.txtDec = txtDec;
    this.txtFeb = txtFeb;
    this.txtItemName = txtItemName;
    this.txtJan = txtJan;
    this.txtJul = txtJul;
    this.txtJune = txtJune;
    this.txtMarch = txtMarch;
    this.txtMay = txtMay;
    this.txtNov = txtNov;
    this.txtOct = txtOct;
    this.txtSep = txtSep;
    this.txtTotal = txtTotal;
  }

  @NonNull
  public static SalesReportMonthLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to the default component, null unless one was registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SalesReportMonthLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root; false uses root only for layout params.
    return ViewDataBinding.<SalesReportMonthLayoutBinding>inflateInternal(inflater, R.layout.sales_report_month_layout, root, attachToRoot,
        component);
  }

  @NonNull
  public static SalesReportMonthLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SalesReportMonthLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the returned root is in no container.
    return ViewDataBinding.<SalesReportMonthLayoutBinding>inflateInternal(inflater, R.layout.sales_report_month_layout, null, false, component);
  }

  public static SalesReportMonthLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SalesReportMonthLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id decides which binding class is built.
    return (SalesReportMonthLayoutBinding)bind(component, view, R.layout.sales_report_month_layout);
  }
}
