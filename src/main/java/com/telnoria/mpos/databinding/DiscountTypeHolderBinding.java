/*
 * Binds the discount_type_holder layout. It keeps the layout's two TextViews and a bindable
 * Discount, and offers static factories that inflate the layout or attach to a root that is
 * already inflated. Every factory ends in ViewDataBinding.inflateInternal or bind with the same
 * layout id. A subclass supplies setDiscount and the code that moves the Discount into the views.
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
import com.telnoria.mpos.dao.Discount;

public abstract class DiscountTypeHolderBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView53;

  @NonNull
  public final TextView textView54;

  /**
   * Returned by getDiscount and written only through the subclass's setDiscount.
   */
  @Bindable
  protected Discount mDiscount;

  protected DiscountTypeHolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView53, TextView textView54) {
    // _localFieldCount tells the base class how many observable fields the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.textView53 = textView53;
    this.textView54 = textView54;
  }

  public abstract void setDiscount(@Nullable Discount discount);

  @Nullable
  public Discount getDiscount() {
    return mDiscount;
  }

  @NonNull
  public static DiscountTypeHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component that DataBindingUtil holds for the whole process.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DiscountTypeHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DiscountTypeHolderBinding>inflateInternal(inflater, R.layout.discount_type_holder, root, attachToRoot, component);
  }

  @NonNull
  public static DiscountTypeHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DiscountTypeHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a container.
    return ViewDataBinding.<DiscountTypeHolderBinding>inflateInternal(inflater, R.layout.discount_type_holder, null, false, component);
  }

  public static DiscountTypeHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiscountTypeHolderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a discount_type_holder layout, and the result of the base bind
    // is cast to this type.
    return (DiscountTypeHolderBinding)bind(component, view, R.layout.discount_type_holder);
  }
}
