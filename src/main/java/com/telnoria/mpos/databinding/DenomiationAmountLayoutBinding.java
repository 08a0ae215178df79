/*
 * Binds the denomiation_amount_layout resource. It keeps references to the seven TextViews found
 * in that layout and a bindable DenominationDetails variable, and offers static factories that
 * either inflate the layout or attach to a root view that is already inflated. Every factory ends
 * in ViewDataBinding.inflateInternal or bind with the same layout id. A subclass supplies
 * setDenominationDetail and the code that pushes the variable into the views.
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
import com.telnoria.mpos.dao.DenominationDetails;

public abstract class DenomiationAmountLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView bottomLine;

  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView line2;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtDenominationAmt;

  @NonNull
  public final TextView txtDenominationName;

  @NonNull
  public final TextView txtTotal;

  /**
   * Read through getDenominationDetail and written only by the subclass setter, which also marks
   * the binding dirty so that the next executeBindings repaints the row.
   */
  @Bindable
  protected DenominationDetails mDenominationDetail;

  /**
   * _localFieldCount is the number of observable fields the subclass listens to; the
   * implementations pass 1, for the detail's isSelected field.
   */
  protected DenomiationAmountLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bottomLine, TextView line1, TextView line2, TextView txtCount,
      TextView txtDenominationAmt, TextView txtDenominationName, TextView txtTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.line1 = line1;
    this.line2 = line2;
    this.txtCount = txtCount;
    this.txtDenominationAmt = txtDenominationAmt;
    this.txtDenominationName = txtDenominationName;
    this.txtTotal = txtTotal;
  }

  public abstract void setDenominationDetail(@Nullable DenominationDetails denominationDetail);

  @Nullable
  public DenominationDetails getDenominationDetail() {
    return mDenominationDetail;
  }

  @NonNull
  public static DenomiationAmountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DenomiationAmountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DenomiationAmountLayoutBinding>inflateInternal(inflater, R.layout.denomiation_amount_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DenomiationAmountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DenomiationAmountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a container itself.
    return ViewDataBinding.<DenomiationAmountLayoutBinding>inflateInternal(inflater, R.layout.denomiation_amount_layout, null, false, component);
  }

  public static DenomiationAmountLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DenomiationAmountLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a layout inflated from denomiation_amount_layout, and the
    // result of the base bind is cast to this type.
    return (DenomiationAmountLayoutBinding)bind(component, view, R.layout.denomiation_amount_layout);
  }
}
