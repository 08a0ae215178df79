/*
 * Holds the views of the date-wise sales report layout, a container, two labels and 31 day cells
 * named txtDay1 to txtDay31, as final fields set once by the protected constructor. The static
 * factories inflate the layout or wrap an inflated view, and route every call to ViewDataBinding's
 * inflateInternal or bind with this layout id, so the concrete binding built there is what fills
 * the fields.
 */
package com.telnoria.mpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.R;

/**
 * Binding for R.layout.sales_report_datewise_layout. The public fields are the views callers reach
 * by id.
 */
public abstract class SalesReportDatewiseLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView lblItemNameWeek;

  @NonNull
  public final TextView lblTotal;

  /**
   * The day cells are declared in alphabetical name order, not numeric: 1, 10 to 19, 2, 20 to 29,
   * 3, 30, 31, then 4 to 9.
   */
  @NonNull
  public final TextView txtDay1;

  @NonNull
  public final TextView txtDay10;

  @NonNull
  public final TextView txtDay11;

  @NonNull
  public final TextView txtDay12;

  @NonNull
  public final TextView txtDay13;

  @NonNull
  public final TextView txtDay14;

  @NonNull
  public final TextView txtDay15;

  @NonNull
  public final TextView txtDay16;

  @NonNull
  public final TextView txtDay17;

  @NonNull
  public final TextView txtDay18;

  @NonNull
  public final TextView txtDay19;

  @NonNull
  public final TextView txtDay2;

  @NonNull
  public final TextView txtDay20;

  @NonNull
  public final TextView txtDay21;

  @NonNull
  public final TextView txtDay22;

  @NonNull
  public final TextView txtDay23;

  @NonNull
  public final TextView txtDay24;

  @NonNull
  public final TextView txtDay25;

  @NonNull
  public final TextView txtDay26;

  @NonNull
  public final TextView txtDay27;

  @NonNull
  public final TextView txtDay28;

  @NonNull
  public final TextView txtDay29;

  @NonNull
  public final TextView txtDay3;

  @NonNull
  public final TextView txtDay30;

  @NonNull
  public final TextView txtDay31;

  @NonNull
  public final TextView txtDay4;

  @NonNull
  public final TextView txtDay5;

  @NonNull
  public final TextView txtDay6;

  @NonNull
  public final TextView txtDay7;

  @NonNull
  public final TextView txtDay8;

  @NonNull
  public final TextView txtDay9;

  /**
   * Views arrive by position in alphabetical field-name order: contentLayout, lblItemNameWeek,
   * lblTotal, then the days as txtDay1, txtDay10 through txtDay19, txtDay2 and so on. Because
   * every day cell is a TextView, passing them in numeric order would still compile but put, for
   * example, day 2's view into txtDay10.
   */
  protected SalesReportDatewiseLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contentLayout, TextView lblItemNameWeek, TextView lblTotal,
      TextView txtDay1, TextView txtDay10, TextView txtDay11, TextView txtDay12, TextView txtDay13,
      TextView txtDay14, TextView txtDay15, TextView txtDay16, TextView txtDay17, TextView txtDay18,
      TextView txtDay19, TextView txtDay2, TextView txtDay20, TextView txtDay21, TextView txtDay22,
      TextView txtDay23, TextView txtDay24, TextView txtDay25, TextView txtDay26, TextView txtDay27,
      TextView txtDay28, TextView txtDay29, TextView txtDay3, TextView txtDay30, TextView txtDay31,
      TextView txtDay4, TextView txtDay5, TextView txtDay6, TextView txtDay7, TextView txtDay8,
      TextView txtDay9) {
    // Base setup runs first; the local field count is how many observed fields the subclass
    // tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.lblItemNameWeek = lblItemNameWeek;
    this.lblTotal = lblTotal;
    this.txtDay1 = txtDay1;
    this.txtDay10 = txtDay10;
    this.txtDay11 = txtDay11;
    this.txtDay12 = txtDay12;
    this.txtDay13 = txtDay13;
    this.txtDay14 = txtDay14;
    this.txtDay15 = txtDay15;
    this.txtDay16 = txtDay16;
    this.txtDay17 = txtDay17;
    this.txtDay18 = txtDay18;
    this.txtDay19 = txtDay19;
    this.txtDay2 = txtDay2;
    this.txtDay20 = txtDay20;
    this.txtDay21 = txtDay21;
    this.txtDay22 = txtDay22;
    this.txtDay23 = txtDay23;
    this.txtDay24 = txtDay24;
    this.txtDay25 = txtDay25;
    this.txtDay26 = txtDay26;
    this.txtDay27 = txtDay27;
    this.txtDay28 = txtDay28;
    this.txtDay29 = txtDay29;
    this.txtDay3 = txtDay3;
    this.txtDay30 = txtDay30;
    this.txtDay31 = txtDay31;
    this.txtDay4 = txtDay4;
    this.txtDay5 = txtDay5;
    this.txtDay6 = txtDay6;
    this.txtDay7 = txtDay7;
    this.txtDay8 = txtDay8;
    this.txtDay9 = txtDay9;
  }

  @NonNull
  public static SalesReportDatewiseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to the app-wide default component, which is null unless one was registered with
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SalesReportDatewiseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with it false, root only supplies
    // layout params.
    return ViewDataBinding.<SalesReportDatewiseLayoutBinding>inflateInternal(inflater, R.layout.sales_report_datewise_layout, root, attachToRoot,
        component);
  }

  @NonNull
  public static SalesReportDatewiseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SalesReportDatewiseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, so the returned root is in no container.
    return ViewDataBinding.<SalesReportDatewiseLayoutBinding>inflateInternal(inflater, R.layout.sales_report_datewise_layout, null, false, component);
  }

  public static SalesReportDatewiseLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SalesReportDatewiseLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast holds because the layout id decides
    // which binding class is built.
    return (SalesReportDatewiseLayoutBinding)bind(component, view, R.layout.sales_report_datewise_layout);
  }
}
