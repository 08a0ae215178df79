/*
 * Provides typed access to the views of the keypad_layout resource: a ViewDataBinding whose public
 * final fields point straight at the layout's cards, label and value text views, divider text
 * views, apply button and ConstraintLayout guidelines, plus one bindable int quantity. Callers get
 * an instance only through the static inflate or bind factories. Each factory passes
 * R.layout.keypad_layout to ViewDataBinding's inflateInternal or bind, so the concrete subclass
 * built for that layout supplies the views. The constructor receives every view as an argument and
 * stores it once. setQty is left abstract for the subclass, and getQty reads the protected field
 * that the subclass writes.
 */
package com.telnoria.mpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.R;

/**
 * Abstract, so the layout-specific subclass provides setQty and the rebind lifecycle that
 * ViewDataBinding requires. Because the fields are public, callers reach the views without calling
 * findViewById.
 */
public abstract class KeypadLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView advOrderBalanceAmtDivider;

  @NonNull
  public final CardView advOrderBalanceAmtHolder;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final CardView cancelreasonHolder;

  @NonNull
  public final CardView discountviewHolder;

  @NonNull
  public final Guideline footerline;

  @NonNull
  public final CardView grossviewHolder;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guidelinecol;

  @NonNull
  public final Guideline guidelinecol1;

  @NonNull
  public final Guideline guidelinecol2;

  @NonNull
  public final Guideline guidelinecol3;

  @NonNull
  public final Guideline guidelinerow1;

  @NonNull
  public final Guideline guidelinerow2;

  @NonNull
  public final Guideline guidelinerow3;

  @NonNull
  public final Guideline guidelinerow4;

  @NonNull
  public final TextView lblAdvBalanceAmt;

  @NonNull
  public final TextView lblCancelreason;

  @NonNull
  public final TextView lblCancelreasonDivider;

  @NonNull
  public final TextView lblDiscount;

  @NonNull
  public final TextView lblDiscountDivider;

  @NonNull
  public final TextView lblGrossamt;

  @NonNull
  public final TextView lblGrossamtDivider;

  @NonNull
  public final TextView lblNetamount;

  @NonNull
  public final TextView lblNetamountDivider;

  @NonNull
  public final TextView lblOrdercanceledby;

  @NonNull
  public final TextView lblOrdercanceledbyDivider;

  @NonNull
  public final TextView lblOrderstatus;

  @NonNull
  public final TextView lblOrdertype;

  @NonNull
  public final TextView lblOrdertypeDivider;

  @NonNull
  public final TextView lblPaidAmt;

  @NonNull
  public final TextView lblRoundUp;

  @NonNull
  public final TextView lblRoundUpDivider;

  @NonNull
  public final TextView lblServiceDivider;

  @NonNull
  public final TextView lblServicecharge;

  @NonNull
  public final TextView lblTax;

  @NonNull
  public final TextView lblTaxDivider;

  @NonNull
  public final TextView lblTips;

  @NonNull
  public final TextView lblTipsDivider;

  @NonNull
  public final CardView netamountviewHolder;

  @NonNull
  public final CardView ordercanceledbyHolder;

  @NonNull
  public final CardView orderstatusHolder;

  @NonNull
  public final CardView ordertypeHolder;

  @NonNull
  public final CardView paidAmtHolder;

  @NonNull
  public final TextView paidDivider;

  @NonNull
  public final CardView roundUpAmtHolder;

  @NonNull
  public final CardView servicechargeviewHolder;

  @NonNull
  public final CardView taxviewHolder;

  @NonNull
  public final CardView tipsviewHolder;

  @NonNull
  public final TextView txtAdvBalanceAmt;

  @NonNull
  public final TextView txtCancelreason;

  @NonNull
  public final TextView txtDiscount;

  @NonNull
  public final TextView txtGrossamount;

  @NonNull
  public final TextView txtNetamount;

  @NonNull
  public final TextView txtOrdercanceledby;

  @NonNull
  public final TextView txtOrdertype;

  @NonNull
  public final TextView txtPaidAmt;

  @NonNull
  public final TextView txtRoundUpAmt;

  @NonNull
  public final TextView txtService;

  @NonNull
  public final TextView txtTax;

  @NonNull
  public final TextView txtTips;

  /**
   * Holds the quantity as a data-binding property, and it starts at 0 until setQty is called. It
   * is protected so the subclass's setQty can write it, and getQty returns it unchanged.
   */
  @Bindable
  protected int mQty;

  /**
   * The views are matched by position only, so the argument order must follow the field list
   * exactly. Swapping two arguments of the same type still compiles but wires the wrong view to a
   * field, for example lblTax and lblTaxDivider. _localFieldCount is forwarded untouched to
   * ViewDataBinding.
   */
  protected KeypadLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView advOrderBalanceAmtDivider, CardView advOrderBalanceAmtHolder, Button btnApply,
      CardView cancelreasonHolder, CardView discountviewHolder, Guideline footerline,
      CardView grossviewHolder, Guideline guideline1, Guideline guideline2, Guideline guideline3,
      Guideline guidelinecol, Guideline guidelinecol1, Guideline guidelinecol2,
      Guideline guidelinecol3, Guideline guidelinerow1, Guideline guidelinerow2,
      Guideline guidelinerow3, Guideline guidelinerow4, TextView lblAdvBalanceAmt,
      TextView lblCancelreason, TextView lblCancelreasonDivider, TextView lblDiscount,
      TextView lblDiscountDivider, TextView lblGrossamt, TextView lblGrossamtDivider,
      TextView lblNetamount, TextView lblNetamountDivider, TextView lblOrdercanceledby,
      TextView lblOrdercanceledbyDivider, TextView lblOrderstatus, TextView lblOrdertype,
      TextView lblOrdertypeDivider, TextView lblPaidAmt, TextView lblRoundUp,
      TextView lblRoundUpDivider, TextView lblServiceDivider, TextView lblServicecharge,
      TextView lblTax, TextView lblTaxDivider, TextView lblTips, TextView lblTipsDivider,
      CardView netamountviewHolder, CardView ordercanceledbyHolder, CardView orderstatusHolder,
      CardView ordertypeHolder, CardView paidAmtHolder, TextView paidDivider,
      CardView roundUpAmtHolder, CardView servicechargeviewHolder, CardView taxviewHolder,
      CardView tipsviewHolder, TextView txtAdvBalanceAmt, TextView txtCancelreason,
      TextView txtDiscount, TextView txtGrossamount, TextView txtNetamount,
      TextView txtOrdercanceledby, TextView txtOrdertype, TextView txtPaidAmt,
      TextView txtRoundUpAmt, TextView txtService, TextView txtTax, TextView txtTips) {
    // Java requires the superclass call first. It hands the binding component, the root view and
    // the local field count to ViewDataBinding before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.advOrderBalanceAmtDivider = advOrderBalanceAmtDivider;
    this.advOrderBalanceAmtHolder = advOrderBalanceAmtHolder;
    this.btnApply = btnApply;
    this.cancelreasonHolder = cancelreasonHolder;
    this.discountviewHolder = discountviewHolder;
    this.footerline = footerline;
    this.grossviewHolder = grossviewHolder;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guidelinecol = guidelinecol;
    this.guidelinecol1 = guidelinecol1;
    this.guidelinecol2 = guidelinecol2;
    this.guidelinecol3 = guidelinecol3;
    this.guidelinerow1 = guidelinerow1;
    this.guidelinerow2 = guidelinerow2;
    this.guidelinerow3 = guidelinerow3;
    this.guidelinerow4 = guidelinerow4;
    this.lblAdvBalanceAmt = lblAdvBalanceAmt;
    this.lblCancelreason = lblCancelreason;
    this.lblCancelreasonDivider = lblCancelreasonDivider;
    this.lblDiscount = lblDiscount;
    this.lblDiscountDivider = lblDiscountDivider;
    this.lblGrossamt = lblGrossamt;
    this.lblGrossamtDivider = lblGrossamtDivider;
    this.lblNetamount = lblNetamount;
    this.lblNetamountDivider = lblNetamountDivider;
    this.lblOrdercanceledby = lblOrdercanceledby;
    this.lblOrdercanceledbyDivider = lblOrdercanceledbyDivider;
    this.lblOrderstatus = lblOrderstatus;
    this.lblOrdertype = lblOrdertype;
    this.lblOrdertypeDivider = lblOrdertypeDivider;
    this.lblPaidAmt = lblPaidAmt;
    this.lblRoundUp = lblRoundUp;
    this.lblRoundUpDivider = lblRoundUpDivider;
    this.lblServiceDivider = lblServiceDivider;
    this.lblServicecharge = lblServicecharge;
    this.lblTax = lblTax;
    this.lblTaxDivider = lblTaxDivider;
    this.lblTips = lblTips;
    this.lblTipsDivider = lblTipsDivider;
    this.netamountviewHolder = netamountviewHolder;
    this.ordercanceledbyHolder = ordercanceledbyHolder;
    this.orderstatusHolder = orderstatusHolder;
    this.ordertypeHolder = ordertypeHolder;
    this.paidAmtHolder = paidAmtHolder;
    this.paidDivider = paidDivider;
    this.roundUpAmtHolder = roundUpAmtHolder;
    this.servicechargeviewHolder = servicechargeviewHolder;
    this.taxviewHolder = taxviewHolder;
    this.tipsviewHolder = tipsviewHolder;
    this.txtAdvBalanceAmt = txtAdvBalanceAmt;
    this.txtCancelreason = txtCancelreason;
    this.txtDiscount = txtDiscount;
    this.txtGrossamount = txtGrossamount;
    this.txtNetamount = txtNetamount;
    this.txtOrdercanceledby = txtOrdercanceledby;
    this.txtOrdertype = txtOrdertype;
    this.txtPaidAmt = txtPaidAmt;
    this.txtRoundUpAmt = txtRoundUpAmt;
    this.txtService = txtService;
    this.txtTax = txtTax;
    this.txtTips = txtTips;
  }

  /**
   * Abstract so that the subclass decides what storing a new quantity involves. getQty below only
   * reads the field the subclass writes.
   */
  public abstract void setQty(int qty);

  /**
   * Returns the last stored quantity, or 0 if setQty has never been called.
   */
  public int getQty() {
    return mQty;
  }

  /**
   * Uses the default binding component and passes root and attachToRoot to the component overload.
   * As with LayoutInflater, attachToRoot true adds the inflated layout to root, and root also
   * supplies layout params when given.
   */
  @NonNull
  public static KeypadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that does the inflation. It names R.layout.keypad_layout so
   * inflateInternal inflates that layout and returns the binding created for it, typed here as
   * KeypadLayoutBinding.
   */
  @Deprecated
  @NonNull
  public static KeypadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<KeypadLayoutBinding>inflateInternal(inflater, R.layout.keypad_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent by way of the component overload below. The caller must add
   * binding.getRoot() to a container itself.
   */
  @NonNull
  public static KeypadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KeypadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent together with attachToRoot false means the root's XML layout params are not
    // resolved against any container at inflate time.
    return ViewDataBinding.<KeypadLayoutBinding>inflateInternal(inflater, R.layout.keypad_layout, null, false, component);
  }

  /**
   * Wraps a view that has already been inflated from keypad_layout, using the default binding
   * component.
   */
  public static KeypadLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KeypadLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type. The cast holds only if the view really comes
    // from keypad_layout, because that layout id selects the binding class.
    return (KeypadLayoutBinding)bind(component, view, R.layout.keypad_layout);
  }
}
