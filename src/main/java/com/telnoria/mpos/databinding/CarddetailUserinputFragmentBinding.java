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
 * Binding for R.layout.carddetail_userinput_fragment. The public fields are the views callers reach by id.
 */
public abstract class CarddetailUserinputFragmentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.cardview.widget.CardView authCodeHolder;

  @NonNull
  public final android.widget.Button btnCancel;

  @NonNull
  public final android.widget.Button btnConfirm;

  @NonNull
  public final androidx.cardview.widget.CardView cardNoHolder;

  @NonNull
  public final android.widget.EditText etAuthCode;

  @NonNull
  public final android.widget.EditText etCardNo;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline;

  @NonNull
  public final android.widget.TextView lblAuthCode;

  @NonNull
  public final android.widget.TextView lblCardno;

  @NonNull
  public final android.widget.TextView line1;

  @NonNull
  public final android.widget.TextView line2;

  @NonNull
  public final android.widget.TextView tabParent;

  protected CarddetailUserinputFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.cardview.widget.CardView authCodeHolder, android.widget.Button btnCancel, android.widget.Button btnConfirm, androidx.cardview.widget.CardView cardNoHolder, android.widget.EditText etAuthCode, android.widget.EditText etCardNo, androidx.constraintlayout.widget.Guideline guideline, android.widget.TextView lblAuthCode, android.widget.TextView lblCardno, android.widget.TextView line1, android.widget.TextView line2, android.widget.TextView tabParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authCodeHolder = authCodeHolder;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.cardNoHolder = cardNoHolder;
    this.etAuthCode = etAuthCode;
    this.etCardNo = etCardNo;
    this.guideline = guideline;
    this.lblAuthCode = lblAuthCode;
    this.lblCardno = lblCardno;
    this.line1 = line1;
    this.line2 = line2;
    this.tabParent = tabParent;
  }

  @NonNull
  public static CarddetailUserinputFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CarddetailUserinputFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CarddetailUserinputFragmentBinding>inflateInternal(inflater, R.layout.carddetail_userinput_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CarddetailUserinputFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CarddetailUserinputFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CarddetailUserinputFragmentBinding>inflateInternal(inflater, R.layout.carddetail_userinput_fragment, null, false, component);
  }

  public static CarddetailUserinputFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarddetailUserinputFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (CarddetailUserinputFragmentBinding)bind(component, view, R.layout.carddetail_userinput_fragment);
  }
}
