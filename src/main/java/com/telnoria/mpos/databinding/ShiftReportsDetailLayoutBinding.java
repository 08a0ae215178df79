/*
 * Declares four TextView fields for a shift-report card, a slot for a DenominationEntrySum named
 * entrySum, and static factories that inflate the layout or wrap an existing view. The variable is
 * written only by the subclass's setEntrySum and read back through getEntrySum. The factories
 * without a component forward DataBindingUtil's default component to their deprecated
 * counterparts.
 */
package com.telnoria.mpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.R;
import com.telnoria.mpos.dao.DenominationEntrySum;

/**
 * Binding for R.layout.shift_reports_detail_layout. The public fields are the views callers reach
 * by id, and entrySum is the bound variable.
 */
public abstract class ShiftReportsDetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtDecAmount;

  @NonNull
  public final TextView txtShiftCount;

  @NonNull
  public final TextView txtSystemAmount;

  @NonNull
  public final TextView txtUser;

  /**
   * Holds whatever was last passed to setEntrySum, including null. The subclass reads its
   * isSelected field when rebinding.
   */
  @Bindable
  protected DenominationEntrySum mEntrySum;

  /**
   * Argument order follows the subclass casts, from txtDecAmount at index 1 through txtUser at
   * index 4.
   */
  protected ShiftReportsDetailLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView txtDecAmount, TextView txtShiftCount, TextView txtSystemAmount,
      TextView txtUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtDecAmount = txtDecAmount;
    this.txtShiftCount = txtShiftCount;
    this.txtSystemAmount = txtSystemAmount;
    this.txtUser = txtUser;
  }

  public abstract void setEntrySum(@Nullable DenominationEntrySum entrySum);

  @Nullable
  public DenominationEntrySum getEntrySum() {
    return mEntrySum;
  }

  @NonNull
  public static ShiftReportsDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShiftReportsDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal both inflates R.layout.shift_reports_detail_layout and builds the binding
    // object for the new views.
    return ViewDataBinding.<ShiftReportsDetailLayoutBinding>inflateInternal(inflater, R.layout.shift_reports_detail_layout, root, attachToRoot,
        component);
  }

  @NonNull
  public static ShiftReportsDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShiftReportsDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Leaves the root unattached with no parent, so the caller adds it to a container later.
    return ViewDataBinding.<ShiftReportsDetailLayoutBinding>inflateInternal(inflater, R.layout.shift_reports_detail_layout, null, false, component);
  }

  public static ShiftReportsDetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShiftReportsDetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for an already-inflated view. The cast relies on that view coming from
    // this layout.
    return (ShiftReportsDetailLayoutBinding)bind(component, view, R.layout.shift_reports_detail_layout);
  }
}
