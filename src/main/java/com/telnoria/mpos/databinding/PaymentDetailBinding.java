/*
 * Declares the binding type for the payment_detail layout: it holds final references to that
 * layout's card holders, label, divider and value texts, guidelines and a recycler view. It also
 * offers static factories that inflate or bind the layout. The factories pass
 * R.layout.payment_detail to ViewDataBinding.inflateInternal or bind and cast the result to this
 * type. A subclass supplies every view through the protected constructor.
 */
package com.telnoria.mpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.mpos.R;

/**
 * Abstract, with no binding logic of its own; a subclass passes the mapped views to the
 * constructor.
 */
public abstract class PaymentDetailBinding extends ViewDataBinding {
  @NonNull
  public final CardView advanceAmountHolder;

  @NonNull
  public final CardView balanceToPayHolder;

  @NonNull
  public final CardView balanceamountviewHolder;

  @NonNull
  public final CardView discountviewHolder;

  @NonNull
  public final CardView grossviewHolder;

  /**
   * Guidelines are exposed like any other view; moving one moves the views constrained to it.
   */
  @NonNull
  public final Guideline guideline0;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final TextView lblAdvAmount;

  @NonNull
  public final TextView lblAdvAmountdivider;

  @NonNull
  public final TextView lblBalanceToPay;

  @NonNull
  public final TextView lblBalanceToPaydivider;

  @NonNull
  public final TextView lblBalanceamount;

  @NonNull
  public final TextView lblBalanceamountDivider;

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
  public final TextView lblPaidAmt;

  @NonNull
  public final TextView lblPaidAmtDivider;

  @NonNull
  public final TextView lblRoundUpdivider;

  @NonNull
  public final TextView lblServiceDivider;

  @NonNull
  public final TextView lblServicecharge;

  @NonNull
  public final TextView lblTax;

  @NonNull
  public final TextView lblTaxDivider;

  @NonNull
  public final TextView lblTendamountview;

  @NonNull
  public final TextView lblTendamountviewDivider;

  @NonNull
  public final TextView lblTips;

  @NonNull
  public final TextView lblTipsDivider;

  @NonNull
  public final TextView lblroundUp;

  @NonNull
  public final CardView netamountviewHolder;

  @NonNull
  public final CardView paidAmtHolder;

  /**
   * The only RecyclerView in the binding; nothing in this class sets an adapter or layout manager
   * on it.
   */
  @NonNull
  public final RecyclerView recyclerViewCashimages;

  @NonNull
  public final CardView roundUpholder;

  @NonNull
  public final CardView servicechargeviewHolder;

  @NonNull
  public final CardView taxviewHolder;

  @NonNull
  public final CardView tendamountviewHolder;

  @NonNull
  public final CardView tipsviewHolder;

  @NonNull
  public final TextView txtAdvAmount;

  @NonNull
  public final TextView txtBalanceToPay;

  @NonNull
  public final TextView txtBalanceamount;

  @NonNull
  public final TextView txtDiscount;

  @NonNull
  public final TextView txtGrossamount;

  @NonNull
  public final TextView txtNetamount;

  @NonNull
  public final TextView txtPaidAmt;

  @NonNull
  public final TextView txtRoundUp;

  @NonNull
  public final TextView txtService;

  @NonNull
  public final TextView txtTax;

  @NonNull
  public final TextView txtTendamount;

  @NonNull
  public final TextView txtTips;

  /**
   * Parameters are sorted by field name, uppercase before lowercase, and each is copied to the
   * same-named field; because many neighbours share a type, swapping two TextView arguments still
   * compiles and binds the wrong views.
   */
  protected PaymentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView advanceAmountHolder, CardView balanceToPayHolder, CardView balanceamountviewHolder,
      CardView discountviewHolder, CardView grossviewHolder, Guideline guideline0,
      Guideline guideline1, Guideline guideline2, Guideline guideline3, TextView lblAdvAmount,
      TextView lblAdvAmountdivider, TextView lblBalanceToPay, TextView lblBalanceToPaydivider,
      TextView lblBalanceamount, TextView lblBalanceamountDivider, TextView lblDiscount,
      TextView lblDiscountDivider, TextView lblGrossamt, TextView lblGrossamtDivider,
      TextView lblNetamount, TextView lblNetamountDivider, TextView lblPaidAmt,
      TextView lblPaidAmtDivider, TextView lblRoundUpdivider, TextView lblServiceDivider,
      TextView lblServicecharge, TextView lblTax, TextView lblTaxDivider,
      TextView lblTendamountview, TextView lblTendamountviewDivider, TextView lblTips,
      TextView lblTipsDivider, TextView lblroundUp, CardView netamountviewHolder,
      CardView paidAmtHolder, RecyclerView recyclerViewCashimages, CardView roundUpholder,
      CardView servicechargeviewHolder, CardView taxviewHolder, CardView tendamountviewHolder,
      CardView tipsviewHolder, TextView txtAdvAmount, TextView txtBalanceToPay,
      TextView txtBalanceamount, TextView txtDiscount, TextView txtGrossamount,
      TextView txtNetamount, TextView txtPaidAmt, TextView txtRoundUp, TextView txtService,
      TextView txtTax, TextView txtTendamount, TextView txtTips) {
    // _localFieldCount tells ViewDataBinding how many observable slots to track for the subclass;
    // the view arguments play no part in that count.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain assignments with no null checks, so the @NonNull contract on each field rests on the
    // subclass passing real views.
    this.advanceAmountHolder = advanceAmountHolder;
    this.balanceToPayHolder = balanceToPayHolder;
    this.balanceamountviewHolder = balanceamountviewHolder;
    this.discountviewHolder = discountviewHolder;
    this.grossviewHolder = grossviewHolder;
    this.guideline0 = guideline0;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.lblAdvAmount = lblAdvAmount;
    this.lblAdvAmountdivider = lblAdvAmountdivider;
    this.lblBalanceToPay = lblBalanceToPay;
    this.lblBalanceToPaydivider = lblBalanceToPaydivider;
    this.lblBalanceamount = lblBalanceamount;
    this.lblBalanceamountDivider = lblBalanceamountDivider;
    this.lblDiscount = lblDiscount;
    this.lblDiscountDivider = lblDiscountDivider;
    this.lblGrossamt = lblGrossamt;
    this.lblGrossamtDivider = lblGrossamtDivider;
    this.lblNetamount = lblNetamount;
    this.lblNetamountDivider = lblNetamountDivider;
    this.lblPaidAmt = lblPaidAmt;
    this.lblPaidAmtDivider = lblPaidAmtDivider;
    this.lblRoundUpdivider = lblRoundUpdivider;
    this.lblServiceDivider = lblServiceDivider;
    this.lblServicecharge = lblServicecharge;
    this.lblTax = lblTax;
    this.lblTaxDivider = lblTaxDivider;
    this.lblTendamountview = lblTendamountview;
    this.lblTendamountviewDivider = lblTendamountviewDivider;
    this.lblTips = lblTips;
    this.lblTipsDivider = lblTipsDivider;
    this.lblroundUp = lblroundUp;
    this.netamountviewHolder = netamountviewHolder;
    this.paidAmtHolder = paidAmtHolder;
    this.recyclerViewCashimages = recyclerViewCashimages;
    this.roundUpholder = roundUpholder;
    this.servicechargeviewHolder = servicechargeviewHolder;
    this.taxviewHolder = taxviewHolder;
    this.tendamountviewHolder = tendamountviewHolder;
    this.tipsviewHolder = tipsviewHolder;
    this.txtAdvAmount = txtAdvAmount;
    this.txtBalanceToPay = txtBalanceToPay;
    this.txtBalanceamount = txtBalanceamount;
    this.txtDiscount = txtDiscount;
    this.txtGrossamount = txtGrossamount;
    this.txtNetamount = txtNetamount;
    this.txtPaidAmt = txtPaidAmt;
    this.txtRoundUp = txtRoundUp;
    this.txtService = txtService;
    this.txtTax = txtTax;
    this.txtTendamount = txtTendamount;
    this.txtTips = txtTips;
  }

  /**
   * Uses the default component set through DataBindingUtil; with attachToRoot false, root only
   * supplies layout parameters for the new view.
   */
  @NonNull
  public static PaymentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Accepts a component of any type and hands it straight to inflateInternal along with
   * R.layout.payment_detail.
   */
  @Deprecated
  @NonNull
  public static PaymentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PaymentDetailBinding>inflateInternal(inflater, R.layout.payment_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds getRoot() to a container
   * itself.
   */
  @NonNull
  public static PaymentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the component overload without a parent, so no layout parameters are taken from
    // any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PaymentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PaymentDetailBinding>inflateInternal(inflater, R.layout.payment_detail, null, false, component);
  }

  /**
   * Wraps an already inflated view instead of inflating a new one; the view is expected to be the
   * root of a payment_detail layout.
   */
  public static PaymentDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever ViewDataBinding.bind returns for this layout id to this type.
    return (PaymentDetailBinding)bind(component, view, R.layout.payment_detail);
  }
}
