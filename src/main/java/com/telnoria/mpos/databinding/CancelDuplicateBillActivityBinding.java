package com.telnoria.mpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.R;

/**
 * Binding for R.layout.cancel_duplicate_bill_activity. The public fields are the views callers reach by id.
 */
public abstract class CancelDuplicateBillActivityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnApply;

  @NonNull
  public final android.widget.TextView btnClose;

  @NonNull
  public final android.widget.Button btnRecentbills;

  @NonNull
  public final androidx.cardview.widget.CardView cancelreasonHolder;

  @NonNull
  public final android.widget.EditText etxtBillno;

  @NonNull
  public final android.widget.TextView lblCancelreason;

  @NonNull
  public final android.widget.TextView lblOrdercanceledby;

  @NonNull
  public final android.widget.TextView lblOrderstatus;

  @NonNull
  public final androidx.cardview.widget.CardView ordercanceledbyHolder;

  @NonNull
  public final androidx.cardview.widget.CardView orderstatusHolder;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewPayments;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycleviewCartitems;

  @NonNull
  public final android.widget.TextView txtCancelreason;

  @NonNull
  public final android.widget.TextView txtDiscount;

  @NonNull
  public final android.widget.TextView txtGrossamount;

  @NonNull
  public final android.widget.TextView txtHeader;

  @NonNull
  public final android.widget.TextView txtNetamount;

  @NonNull
  public final android.widget.TextView txtOrdercanceledby;

  @NonNull
  public final android.widget.TextView txtOrdertype;

  @NonNull
  public final android.widget.TextView txtRoundUpAmt;

  @NonNull
  public final android.widget.TextView txtSalesDate;

  @NonNull
  public final android.widget.TextView txtTax;

  @NonNull
  public final android.widget.TextView txtTips;

  protected CancelDuplicateBillActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnApply, android.widget.TextView btnClose, android.widget.Button btnRecentbills, androidx.cardview.widget.CardView cancelreasonHolder, android.widget.EditText etxtBillno, android.widget.TextView lblCancelreason, android.widget.TextView lblOrdercanceledby, android.widget.TextView lblOrderstatus, androidx.cardview.widget.CardView ordercanceledbyHolder, androidx.cardview.widget.CardView orderstatusHolder, androidx.recyclerview.widget.RecyclerView recyclerViewPayments, androidx.recyclerview.widget.RecyclerView recycleviewCartitems, android.widget.TextView txtCancelreason, android.widget.TextView txtDiscount, android.widget.TextView txtGrossamount, android.widget.TextView txtHeader, android.widget.TextView txtNetamount, android.widget.TextView txtOrdercanceledby, android.widget.TextView txtOrdertype, android.widget.TextView txtRoundUpAmt, android.widget.TextView txtSalesDate, android.widget.TextView txtTax, android.widget.TextView txtTips) {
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
  public static CancelDuplicateBillActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CancelDuplicateBillActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CancelDuplicateBillActivityBinding>inflateInternal(inflater, R.layout.cancel_duplicate_bill_activity, root, attachToRoot, component);
  }

  @NonNull
  public static CancelDuplicateBillActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CancelDuplicateBillActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CancelDuplicateBillActivityBinding>inflateInternal(inflater, R.layout.cancel_duplicate_bill_activity, null, false, component);
  }

  public static CancelDuplicateBillActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CancelDuplicateBillActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (CancelDuplicateBillActivityBinding)bind(component, view, R.layout.cancel_duplicate_bill_activity);
  }
}
