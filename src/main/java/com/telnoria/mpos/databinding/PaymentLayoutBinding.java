/*
 * Declares the shared shape of the payment row binding: eight TextView references and the bindable
 * Payment held in mPayment. Concrete subclasses fill these through the protected constructor and
 * implement setPayment. The static inflate and bind helpers either inflate R.layout.payment_layout
 * or bind a view already inflated from it. Each helper routes through the default binding
 * component unless one is given.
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
import com.telnoria.mpos.dao.Payment;

public abstract class PaymentLayoutBinding extends ViewDataBinding {

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView authCode;

  @NonNull
  public final TextView bottomLine;

  @NonNull
  public final TextView cardNo;

  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView line2;

  @NonNull
  public final TextView line3;

  @NonNull
  public final TextView paymenttype;

  /**
   * Backing field for the payment property. Subclasses assign it in setPayment and getPayment
   * returns it unchanged, so it is null until a payment is set.
   */
  @Bindable
  protected Payment mPayment;

  /**
   * Stores the views the subclass located. _localFieldCount tells the base class how many
   * observables it may register; the row implementations pass 1.
   */
  protected PaymentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amount, TextView authCode, TextView bottomLine, TextView cardNo, TextView line1,
      TextView line2, TextView line3, TextView paymenttype) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.authCode = authCode;
    this.bottomLine = bottomLine;
    this.cardNo = cardNo;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.paymenttype = paymenttype;
  }

  /**
   * Implementations store the payment, mark the binding dirty and request a rebind. Null is
   * accepted and clears the row.
   */
  public abstract void setPayment(@Nullable Payment payment);

  @Nullable
  public Payment getPayment() {
    return mPayment;
  }

  @NonNull
  public static PaymentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so callers that need no custom component use
    // these two-argument overloads.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PaymentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated row is added to root immediately; with false, root only
    // supplies layout parameters.
    return ViewDataBinding.<PaymentLayoutBinding>inflateInternal(inflater, R.layout.payment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PaymentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PaymentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned binding's
    // root view to a hierarchy itself.
    return ViewDataBinding.<PaymentLayoutBinding>inflateInternal(inflater, R.layout.payment_layout, null, false, component);
  }

  public static PaymentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a payment_layout inflation; binding another layout's
    // view does not produce this binding type.
    return (PaymentLayoutBinding)bind(component, view, R.layout.payment_layout);
  }
}
