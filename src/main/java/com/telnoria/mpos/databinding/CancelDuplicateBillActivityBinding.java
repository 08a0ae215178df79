/*
 * Exposes each id'd view of the cancel_duplicate_bill_activity layout as a final field: the
 * bill-number input with its buttons, the cancel-reason, canceled-by and order-status sections,
 * two lists and the bill's amount texts. Instances come from the inflate overloads or from bind on
 * the layout's root, and all paths reach ViewDataBinding with this layout id. No variables are
 * bound, so callers fill the texts, lists and listeners themselves.
 */
package com.telnoria.mpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.mpos.R;

/**
 * Binding for R.layout.cancel_duplicate_bill_activity. The public fields are the views callers
 * reach by id.
 */
public abstract class CancelDuplicateBillActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button btnApply;

  /**
   * btnClose is typed TextView, not Button, so code handling it must treat it as a TextView.
   */
  @NonNull
  public final TextView btnClose;

  @NonNull
  public final Button btnRecentbills;

  /**
   * cancelreasonHolder, ordercanceledbyHolder and orderstatusHolder are CardViews, not text views;
   * each matches by name a label and a text field below.
   */
  @NonNull
  public final CardView cancelreasonHolder;

  /**
   * The only editable view; its text is whatever the user types, and no binding variable tracks
   * it.
   */
  @NonNull
  public final EditText etxtBillno;

  @NonNull
  public final TextView lblCancelreason;

  @NonNull
  public final TextView lblOrdercanceledby;

  @NonNull
  public final TextView lblOrderstatus;

  @NonNull
  public final CardView ordercanceledbyHolder;

  @NonNull
  public final CardView orderstatusHolder;

  /**
   * Neither list gets an adapter from this binding; the caller must set one before it shows rows.
   */
  @NonNull
  public final RecyclerView recyclerViewPayments;

  @NonNull
  public final RecyclerView recycleviewCartitems;

  @NonNull
  public final TextView txtCancelreason;

  @NonNull
  public final TextView txtDiscount;

  @NonNull
  public final TextView txtGrossamount;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtNetamount;

  @NonNull
  public final TextView txtOrdercanceledby;

  @NonNull
  public final TextView txtOrdertype;

  @NonNull
  public final TextView txtRoundUpAmt;

  @NonNull
  public final TextView txtSalesDate;

  @NonNull
  public final TextView txtTax;

  @NonNull
  public final TextView txtTips;

  /**
   * Views are passed in name order, and any caller of this constructor must keep that order: long
   * runs of TextView parameters share a type, so a swap would compile and put the wrong view in a
   * field.
   */
  protected CancelDuplicateBillActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnApply, TextView btnClose, Button btnRecentbills,
      CardView cancelreasonHolder, EditText etxtBillno, TextView lblCancelreason,
      TextView lblOrdercanceledby, TextView lblOrderstatus, CardView ordercanceledbyHolder,
      CardView orderstatusHolder, RecyclerView recyclerViewPayments,
      RecyclerView recycleviewCartitems, TextView txtCancelreason, TextView txtDiscount,
      TextView txtGrossamount, TextView txtHeader, TextView txtNetamount,
      TextView txtOrdercanceledby, TextView txtOrdertype, TextView txtRoundUpAmt,
      TextView txtSalesDate, TextView txtTax, TextView txtTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApply = btnApply;
    this.btnClose = btnClose;
    this.btnRecentbills = btnRecentbills;
    this.cancelreasonHolder = cancelreasonHolder;
    this.etxtBillno = etxtBillno;
    this.lblCancelreason = lblCancelreason;
    this.lblOrdercanceledby = lblOrdercanceledby;
    this.lblOrderstatus = lblOrderstatus;
    this.ordercanceledbyHolder = ordercanceledbyHolder;
    this.orderstatusHolder = orderstatusHolder;
    this.recyclerViewPayments = recyclerViewPayments;
    this.recycleviewCartitems = recycleviewCartitems;
    this.txtCancelreason = txtCancelreason;
    this.txtDiscount = txtDiscount;
    this.txtGrossamount = txtGrossamount;
    this.txtHeader = txtHeader;
    this.txtNetamount = txtNetamount;
    this.txtOrdercanceledby = txtOrdercanceledby;
    this.txtOrdertype = txtOrdertype;
    this.txtRoundUpAmt = txtRoundUpAmt;
    this.txtSalesDate = txtSalesDate;
    this.txtTax = txtTax;
    this.txtTips = txtTips;
  }

  @NonNull
  public static CancelDuplicateBillActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CancelDuplicateBillActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate; inflateInternal builds the
    // binding for the inflated layout.
    return ViewDataBinding.<CancelDuplicateBillActivityBinding>inflateInternal(inflater, R.layout.cancel_duplicate_bill_activity, root, attachToRoot,
        component);
  }

  @NonNull
  public static CancelDuplicateBillActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CancelDuplicateBillActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent, so the caller places binding.getRoot(), for example with
    // setContentView.
    return ViewDataBinding.<CancelDuplicateBillActivityBinding>inflateInternal(inflater, R.layout.cancel_duplicate_bill_activity, null, false, component);
  }

  public static CancelDuplicateBillActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CancelDuplicateBillActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a cancel_duplicate_bill_activity layout for this cast to hold.
    return (CancelDuplicateBillActivityBinding)bind(component, view, R.layout.cancel_duplicate_bill_activity);
  }
}
