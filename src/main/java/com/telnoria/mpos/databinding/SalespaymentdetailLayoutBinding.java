/*
 * Declares the ten TextView fields of a payment-detail card, the salesMaster variable slot, and
 * the static ways to inflate or attach a binding. The subclass fills the view fields through the
 * protected constructor and is the only writer of mSalesMaster, through setSalesMaster, while
 * getSalesMaster reads the same field back. The inflate and bind overloads without a component
 * forward DataBindingUtil's default component to their deprecated twins, which pass the layout id
 * on to ViewDataBinding.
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
import com.telnoria.mpos.dao.SalesMaster;

/**
 * Binding for R.layout.salespaymentdetail_layout. The public fields are the views callers reach by
 * id, and salesMaster is the bound variable.
 */
public abstract class SalespaymentdetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView billAmt;

  @NonNull
  public final TextView billno;

  @NonNull
  public final TextView discamt;

  @NonNull
  public final TextView netamt;

  @NonNull
  public final TextView orderstatus;

  @NonNull
  public final TextView salesdatetime;

  @NonNull
  public final TextView servicecharge;

  @NonNull
  public final TextView tax;

  @NonNull
  public final TextView tentamt;

  @NonNull
  public final TextView transtype;

  @Bindable
  protected SalesMaster mSalesMaster;

  /**
   * Parameter order must match the casts the subclass makes from its bindings array, from billAmt
   * at index 1 through transtype at index 10.
   */
  protected SalespaymentdetailLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView billAmt, TextView billno, TextView discamt, TextView netamt,
      TextView orderstatus, TextView salesdatetime, TextView servicecharge, TextView tax,
      TextView tentamt, TextView transtype) {
    super(_bindingComponent, _root, _localFieldCount);
    this.billAmt = billAmt;
    this.billno = billno;
    this.discamt = discamt;
    this.netamt = netamt;
    this.orderstatus = orderstatus;
    this.salesdatetime = salesdatetime;
    this.servicecharge = servicecharge;
    this.tax = tax;
    this.tentamt = tentamt;
    this.transtype = transtype;
  }

  /**
   * Implemented by the subclass, which also marks the binding dirty and schedules a rebind.
   */
  public abstract void setSalesMaster(@Nullable SalesMaster salesMaster);

  @Nullable
  public SalesMaster getSalesMaster() {
    return mSalesMaster;
  }

  @NonNull
  public static SalespaymentdetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes attachToRoot through. With true the card is added to root; with false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SalespaymentdetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SalespaymentdetailLayoutBinding>inflateInternal(inflater, R.layout.salespaymentdetail_layout, root, attachToRoot,
        component);
  }

  @NonNull
  public static SalespaymentdetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SalespaymentdetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SalespaymentdetailLayoutBinding>inflateInternal(inflater, R.layout.salespaymentdetail_layout, null, false, component);
  }

  public static SalespaymentdetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SalespaymentdetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from salespaymentdetail_layout.
    return (SalespaymentdetailLayoutBinding)bind(component, view, R.layout.salespaymentdetail_layout);
  }
}
