/*
 * Holds the image view of a cash image tile and the CashImageDetail bound to it, and provides
 * static factories to inflate or attach the layout. The concrete subclass implements
 * setCashImageDetail, which writes mCashImageDetail. getCashImageDetail returns that same field,
 * so it is null until a detail is set.
 */
package com.telnoria.mpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.R;
import com.telnoria.mpos.misc.CashImageDetail;

/**
 * Binding for R.layout.cash_imges_layout. The public fields are the views callers reach by id, and
 * cashImageDetail is the bound variable.
 */
public abstract class CashImgesLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cashimg;

  @Bindable
  protected CashImageDetail mCashImageDetail;

  protected CashImgesLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cashimg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cashimg = cashimg;
  }

  /**
   * The subclass stores the detail, marks it dirty and schedules a rebind; null is allowed and
   * leaves the amount label empty.
   */
  public abstract void setCashImageDetail(@Nullable CashImageDetail cashImageDetail);

  @Nullable
  public CashImageDetail getCashImageDetail() {
    return mCashImageDetail;
  }

  @NonNull
  public static CashImgesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CashImgesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates cash_imges_layout; root supplies layout parameters, and attachToRoot also adds the
    // view to it.
    return ViewDataBinding.<CashImgesLayoutBinding>inflateInternal(inflater, R.layout.cash_imges_layout, root, attachToRoot,
        component);
  }

  @NonNull
  public static CashImgesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CashImgesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CashImgesLayoutBinding>inflateInternal(inflater, R.layout.cash_imges_layout, null, false, component);
  }

  public static CashImgesLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CashImgesLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from cash_imges_layout.
    return (CashImgesLayoutBinding)bind(component, view, R.layout.cash_imges_layout);
  }
}
