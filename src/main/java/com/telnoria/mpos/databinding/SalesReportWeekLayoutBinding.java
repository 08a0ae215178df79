/*
 * Holds the nine text views of the weekly sales report layout, seven weekday labels plus item name
 * and total, as final fields set once by the protected constructor. The static factories inflate
 * the layout or wrap an inflated view, routing to ViewDataBinding's inflateInternal or bind with
 * this layout id so the binding built there fills the fields.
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
 * Binding for R.layout.sales_report_week_layout. The public fields are the views callers reach by
 * id.
 */
public abstract class SalesReportWeekLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView lblFriday;

  @NonNull
  public final TextView lblItemNameWeek;

  @NonNull
  public final TextView lblMonday;

  @NonNull
  public final TextView lblSaturday;

  @NonNull
  public final TextView lblSunday;

  @NonNull
  public final TextView lblThursday;

  @NonNull
  public final TextView lblTotal;

  @NonNull
  public final TextView lblTuesday;

  @NonNull
  public final TextView lblWednesday;

  /**
   * Views arrive in alphabetical field-name order, not weekday order: Friday, ItemNameWeek,
   * Monday, Saturday, Sunday, Thursday, Total, Tuesday, Wednesday. All are TextViews, so a wrong
   * order still compiles but puts each view in the wrong field.
   */
  protected SalesReportWeekLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView lblFriday, TextView lblItemNameWeek, TextView lblMonday, TextView lblSaturday,
      TextView lblSunday, TextView lblThursday, TextView lblTotal, TextView lblTuesday,
      TextView lblWednesday) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lblFriday = lblFriday;
    this.lblItemNameWeek = lblItemNameWeek;
    this.lblMonday = lblMonday;
    this.lblSaturday = lblSaturday;
    this.lblSunday = lblSunday;
    this.lblThursday = lblThursday;
    this.lblTotal = lblTotal;
    this.lblTuesday = lblTuesday;
    this.lblWednesday = lblWednesday;
  }

  @NonNull
  public static SalesReportWeekLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, null unless one was registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SalesReportWeekLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root; false uses root only for layout params.
    return ViewDataBinding.<SalesReportWeekLayoutBinding>inflateInternal(inflater, R.layout.sales_report_week_layout, root, attachToRoot,
        component);
  }

  @NonNull
  public static SalesReportWeekLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SalesReportWeekLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, so the returned root is in no container.
    return ViewDataBinding.<SalesReportWeekLayoutBinding>inflateInternal(inflater, R.layout.sales_report_week_layout, null, false, component);
  }

  public static SalesReportWeekLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SalesReportWeekLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id decides which binding class is built.
    return (SalesReportWeekLayoutBinding)bind(component, view, R.layout.sales_report_week_layout);
  }
}
