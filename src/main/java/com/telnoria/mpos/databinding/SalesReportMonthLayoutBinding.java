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
 * Binding for R.layout.sales_report_month_layout. The public fields are the views callers reach by id.
 */
public abstract class SalesReportMonthLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView txtApril;

  @NonNull
  public final android.widget.TextView txtAug;

  @NonNull
  public final android.widget.TextView txtDec;

  @NonNull
  public final android.widget.TextView txtFeb;

  @NonNull
  public final android.widget.TextView txtItemName;

  @NonNull
  public final android.widget.TextView txtJan;

  @NonNull
  public final android.widget.TextView txtJul;

  @NonNull
  public final android.widget.TextView txtJune;

  @NonNull
  public final android.widget.TextView txtMarch;

  @NonNull
  public final android.widget.TextView txtMay;

  @NonNull
  public final android.widget.TextView txtNov;

  @NonNull
  public final android.widget.TextView txtOct;

  @NonNull
  public final android.widget.TextView txtSep;

  @NonNull
  public final android.widget.TextView txtTotal;

  protected SalesReportMonthLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView txtApril, android.widget.TextView txtAug, android.widget.TextView txtDec, android.widget.TextView txtFeb, android.widget.TextView txtItemName, android.widget.TextView txtJan, android.widget.TextView txtJul, android.widget.TextView txtJune, android.widget.TextView txtMarch, android.widget.TextView txtMay, android.widget.TextView txtNov, android.widget.TextView txtOct, android.widget.TextView txtSep, android.widget.TextView txtTotal) {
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
  public static SalesReportMonthLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SalesReportMonthLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SalesReportMonthLayoutBinding>inflateInternal(inflater, R.layout.sales_report_month_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SalesReportMonthLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SalesReportMonthLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SalesReportMonthLayoutBinding>inflateInternal(inflater, R.layout.sales_report_month_layout, null, false, component);
  }

  public static SalesReportMonthLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SalesReportMonthLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (SalesReportMonthLayoutBinding)bind(component, view, R.layout.sales_report_month_layout);
  }
}
