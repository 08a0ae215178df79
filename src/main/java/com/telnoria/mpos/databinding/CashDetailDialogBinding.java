/*
 * Holds typed references to the views of the cash_detail_dialog layout, a summary panel of
 * labelled amount rows such as gross, tips, tax, discount, service charge, net, tendered and
 * balance, each a CardView holding a label, a divider and a value text. The protected constructor
 * receives every view from a subclass that has already located them, and the static inflate and
 * bind methods create or attach a binding for that layout through ViewDataBinding and
 * DataBindingUtil. Fields marked @Nullable can be absent: CashDetailDialogBindingImpl passes null
 * for the balance-to-pay, round-up, total-advance-paid, pay-type and exit-back views, so code
 * reading them must check for null first.
 */
package com.telnoria.mpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.R;

/**
 * Abstract; instances come from inflate or bind, which produce the implementation class for this
 * layout.
 */
public abstract class CashDetailDialogBinding extends ViewDataBinding {
    
  /**
   * Null when the inflated layout has no balance-to-pay card, as with CashDetailDialogBindingImpl.
   */
  public final  @Nullable CardView balanceToPayHolder ;
  public final @NonNull  CardView balanceamountviewHolder ;
  public final @Nullable  Button btnExit ;
  public final @NonNull  CardView discountviewHolder ;
  public final @NonNull  CardView grossviewHolder ;
  public final @NonNull  Guideline guideline0 ;
  public final @NonNull  Guideline guidelineh1 ;
  public final @NonNull  Guideline guidelineh2 ;
  /**
   * This label and its divider are null with CashDetailDialogBindingImpl, like the matching card
   * and amount text.
   */
  public final @Nullable  TextView lblBalanceToPay ;
  public final @Nullable  TextView lblBalanceToPayDivider ;
  public final @NonNull  TextView lblBalanceamount ;
  public final @NonNull  TextView lblBalanceamountDivider ;
  public final @NonNull  TextView lblDiscount ;
  public final @NonNull  TextView lblDiscountDivider ;
  public final @NonNull  TextView lblGrossamt ;
  public final @NonNull  TextView lblGrossamtDivider ;
  public final @NonNull  TextView lblNetamount ;
  public final @NonNull  TextView lblNetamountDivider ;
  /**
   * The round-up label and divider, and the total-advance-paid pair below, are also passed as null
   * by CashDetailDialogBindingImpl.
   */
  public final @Nullable  TextView lblRoundUp ;
  public final @Nullable  TextView lblRoundUpDivider ;
  public final @NonNull  TextView lblServiceDivider ;
  public final @NonNull  TextView lblServicecharge ;
  public final @NonNull  TextView lblTax ;
  public final @NonNull  TextView lblTaxDivider ;
  public final @NonNull  TextView lblTendamountview ;
  public final @NonNull  TextView lblTendamountviewDivider ;
  public final @NonNull  TextView lblTips ;
  public final @NonNull  TextView lblTipsDivider ;
  public final @Nullable  TextView lblTotalAdvancePaid ;
  public final @Nullable  TextView lblTotalAdvancePaidDivider ;
  public final @NonNull  CardView netamountviewHolder ;
  public final @NonNull  TextView panelTxt ;
  /**
   * The pay-type card and its inner LinearLayout are both null with CashDetailDialogBindingImpl.
   */
  public final @Nullable  CardView paytypeHolder ;
  public final @Nullable  LinearLayout paytypeSubHolder ;
  public final @Nullable  CardView roundUpViewholder ;
  public final @NonNull  CardView servicechargeviewHolder ;
  public final @NonNull  CardView taxviewHolder ;
  public final @NonNull  CardView tendamountviewHolder ;
  public final @NonNull  CardView tipsviewHolder ;
  public final @Nullable  CardView totalAdvancePaidHolder ;
  public final @Nullable  TextView txtBalanceToPayAmt ;
  public final @NonNull  TextView txtBalanceamount ;
  public final @NonNull  TextView txtDiscount ;
  /**
   * Null with CashDetailDialogBindingImpl even though btnExit is present there.
   */
  public final @Nullable  TextView txtExitBack ;
  public final @NonNull  TextView txtGrossamt ;
  public final @NonNull  TextView txtNetamount ;
  public final @Nullable  TextView txtRoundUp ;
  public final @NonNull  TextView txtService ;
  public final @NonNull  TextView txtTax ;
  public final @NonNull  TextView txtTendamountview ;
  public final @NonNull  TextView txtTips ;
  public final @Nullable  TextView txtTotalAdvancePaid ;
  
  /**
   * Parameters are in field-name order, not slot order, so a subclass must pass each view in
   * exactly this position; shifting one argument would attach the wrong view to every following
   * field.
   */
  protected CashDetailDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView balanceToPayHolder, CardView balanceamountviewHolder, Button btnExit, CardView discountviewHolder, CardView grossviewHolder, Guideline guideline0, Guideline guidelineh1, Guideline guidelineh2, TextView lblBalanceToPay, TextView lblBalanceToPayDivider, TextView lblBalanceamount, TextView lblBalanceamountDivider, TextView lblDiscount, TextView lblDiscountDivider, TextView lblGrossamt, TextView lblGrossamtDivider, TextView lblNetamount, TextView lblNetamountDivider, TextView lblRoundUp, TextView lblRoundUpDivider, TextView lblServiceDivider, TextView lblServicecharge, TextView lblTax, TextView lblTaxDivider, TextView lblTendamountview, TextView lblTendamountviewDivider, TextView lblTips, TextView lblTipsDivider, TextView lblTotalAdvancePaid, TextView lblTotalAdvancePaidDivider, CardView netamountviewHolder, TextView panelTxt, CardView paytypeHolder, LinearLayout paytypeSubHolder, CardView roundUpViewholder, CardView servicechargeviewHolder, CardView taxviewHolder, CardView tendamountviewHolder, CardView tipsviewHolder, CardView totalAdvancePaidHolder, TextView txtBalanceToPayAmt, TextView txtBalanceamount, TextView txtDiscount, TextView txtExitBack, TextView txtGrossamt, TextView txtNetamount, TextView txtRoundUp, TextView txtService, TextView txtTax, TextView txtTendamountview, TextView txtTips, TextView txtTotalAdvancePaid) {
    // _localFieldCount sets how many observable slots the base class tracks;
    // CashDetailDialogBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceToPayHolder = balanceToPayHolder;
    this.balanceamountviewHolder = balanceamountviewHolder;
    this.btnExit = btnExit;
    this.discountviewHolder = discountviewHolder;
    this.grossviewHolder = grossviewHolder;
    this.guideline0 = guideline0;
    this.guidelineh1 = guidelineh1;
    this.guidelineh2 = guidelineh2;
    this.lblBalanceToPay = lblBalanceToPay;
    this.lblBalanceToPayDivider = lblBalanceToPayDivider;
    this.lblBalanceamount = lblBalanceamount;
    this.lblBalanceamountDivider = lblBalanceamountDivider;
    this.lblDiscount = lblDiscount;
    this.lblDiscountDivider = lblDiscountDivider;
    this.lblGrossamt = lblGrossamt;
    this.lblGrossamtDivider = lblGrossamtDivider;
    this.lblNetamount = lblNetamount;
    this.lblNetamountDivider = lblNetamountDivider;
    this.lblRoundUp = lblRoundUp;
    this.lblRoundUpDivider = lblRoundUpDivider;
    this.lblServiceDivider = lblServiceDivider;
    this.lblServicecharge = lblServicecharge;
    this.lblTax = lblTax;
    this.lblTaxDivider = lblTaxDivider;
    this.lblTendamountview = lblTendamountview;
    this.lblTendamountviewDivider = lblTendamountviewDivider;
    this.lblTips = lblTips;
    this.lblTipsDivider = lblTipsDivider;
    this.lblTotalAdvancePaid = lblTotalAdvancePaid;
    this.lblTotalAdvancePaidDivider = lblTotalAdvancePaidDivider;
    this.netamountviewHolder = netamountviewHolder;
    this.panelTxt = panelTxt;
    this.paytypeHolder = paytypeHolder;
    this.paytypeSubHolder = paytypeSubHolder;
    this.roundUpViewholder = roundUpViewholder;
    this.servicechargeviewHolder = servicechargeviewHolder;
    this.taxviewHolder = taxviewHolder;
    this.tendamountviewHolder = tendamountviewHolder;
    this.tipsviewHolder = tipsviewHolder;
    this.totalAdvancePaidHolder = totalAdvancePaidHolder;
    this.txtBalanceToPayAmt = txtBalanceToPayAmt;
    this.txtBalanceamount = txtBalanceamount;
    this.txtDiscount = txtDiscount;
    this.txtExitBack = txtExitBack;
    this.txtGrossamt = txtGrossamt;
    this.txtNetamount = txtNetamount;
    this.txtRoundUp = txtRoundUp;
    this.txtService = txtService;
    this.txtTax = txtTax;
    this.txtTendamountview = txtTendamountview;
    this.txtTips = txtTips;
    this.txtTotalAdvancePaid = txtTotalAdvancePaid;
  }
  /**
   * Uses the app-wide default DataBindingComponent, which stays null unless one has been set
   * through DataBindingUtil.
   */
  @NonNull
  public static CashDetailDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static CashDetailDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.cash_detail_dialog and returns its binding; when
    // attachToRoot is false, root only supplies layout parameters and the view is not added to it.
    return ViewDataBinding.<CashDetailDialogBinding>inflateInternal(inflater, R.layout.cash_detail_dialog, root, attachToRoot, component);
  }
  /**
   * Inflates with no parent, so the result is detached and uses the default component.
   */
  @NonNull
  public static CashDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static CashDetailDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent the root's layout_* attributes have no container to resolve against.
    return ViewDataBinding.<CashDetailDialogBinding>inflateInternal(inflater, R.layout.cash_detail_dialog, null, false, component);
  }
  /**
   * Wraps a view of this layout that is already inflated, using the default component.
   */
  public static CashDetailDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static CashDetailDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the lookup for cash_detail_dialog yields a CashDetailDialogBinding subclass
    // for this view.
    return (CashDetailDialogBinding)bind(component, view, R.layout.cash_detail_dialog);
  }
}
