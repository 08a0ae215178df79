/*
 * Declares the typed binding for the payment screen. Ten public fields give direct access to its
 * frame, four guidelines, the elevated button container, two labels, and the bindings of two
 * included layouts. It declares no bound variables. The static inflate and bind factories key on
 * R.layout.payment_activity and return the concrete subclass that fills these fields.
 */
package com.telnoria.mpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.R;

/**
 * Binding for R.layout.payment_activity. The public fields are the views callers reach by id.
 */
public abstract class PaymentActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guidelineh1;

  @NonNull
  public final Guideline guidelineh2;

  @NonNull
  public final ConstraintLayout elevatedButton1;

  @NonNull
  public final TextView txtDollorDot;

  /**
   * This is a child binding, not a view; its own fields reach the views of the included
   * payment_detail layout.
   */
  @NonNull
  public final PaymentDetailBinding paymentDetail;

  /**
   * Child binding for the included payment_keypad_layout.
   */
  @NonNull
  public final PaymentKeypadLayoutBinding paymentKeypad;

  @NonNull
  public final TextView lblPayMtd;

  /**
   * Parameters follow the field order, but the subclass fills them from view-map slots in a
   * different order: lblPayMtd is passed last yet sits in slot 8.
   */
  protected PaymentActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, Guideline guideline1, Guideline guideline2, Guideline guidelineh1,
      Guideline guidelineh2, ConstraintLayout elevatedButton1, TextView txtDollorDot,
      PaymentDetailBinding paymentDetail, PaymentKeypadLayoutBinding paymentKeypad,
      TextView lblPayMtd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guidelineh1 = guidelineh1;
    this.guidelineh2 = guidelineh2;
    this.elevatedButton1 = elevatedButton1;
    this.txtDollorDot = txtDollorDot;
    this.paymentDetail = paymentDetail;
    // Registering each included binding as contained routes its rebind requests through this
    // binding, so they run in this binding's pass.
    setContainedBinding(this.paymentDetail);
    this.paymentKeypad = paymentKeypad;
    setContainedBinding(this.paymentKeypad);
    this.lblPayMtd = lblPayMtd;
  }

  /**
   * Uses the default component and delegates to the four-argument overload.
   */
  @NonNull
  public static PaymentActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PaymentActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PaymentActivityBinding>inflateInternal(inflater, R.layout.payment_activity, root, attachToRoot,
        component);
  }

  /**
   * Inflates with no parent; the caller must attach the returned root.
   */
  @NonNull
  public static PaymentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PaymentActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PaymentActivityBinding>inflateInternal(inflater, R.layout.payment_activity, null, false, component);
  }

  /**
   * The view must be the root of a payment_activity layout for the library lookup to return this
   * type.
   */
  public static PaymentActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (PaymentActivityBinding)bind(component, view, R.layout.payment_activity);
  }
}
