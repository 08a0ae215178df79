/*
 * Exposes the card-number and auth-code inputs of a card-detail form, together with their holders,
 * labels, divider lines, a guideline and the cancel and confirm buttons. Static factories inflate
 * the layout or attach to a view already inflated from it. The subclass passes all twelve views to
 * the protected constructor in a fixed order, and each factory ends in inflateInternal or bind
 * with carddetail_userinput_fragment. No variable is bound and nothing here reads the inputs or
 * handles clicks; that is left to the code holding the binding.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.R;

/**
 * Binding for R.layout.carddetail_userinput_fragment. The public fields are the views callers
 * reach by id.
 */
public abstract class CarddetailUserinputFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CardView authCodeHolder;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CardView cardNoHolder;

  /**
   * etAuthCode and etCardNo are the editable fields; in the layout their ids are auth_code and
   * card_no.
   */
  @NonNull
  public final EditText etAuthCode;

  @NonNull
  public final EditText etCardNo;

  /**
   * A ConstraintLayout Guideline only positions other views and draws nothing itself.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView lblAuthCode;

  @NonNull
  public final TextView lblCardno;

  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView line2;

  @NonNull
  public final TextView tabParent;

  /**
   * The parameter order is the contract with the subclass, which passes view slots 1 to 12 in
   * exactly this sequence; the fields are final once set.
   */
  protected CarddetailUserinputFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView authCodeHolder, Button btnCancel, Button btnConfirm,
      CardView cardNoHolder, EditText etAuthCode, EditText etCardNo, Guideline guideline,
      TextView lblAuthCode, TextView lblCardno, TextView line1, TextView line2,
      TextView tabParent) {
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
  public static CarddetailUserinputFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Behaves like the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CarddetailUserinputFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters when it is not null, and attachToRoot also adds the new view
    // to it.
    return ViewDataBinding.<CarddetailUserinputFragmentBinding>inflateInternal(inflater, R.layout.carddetail_userinput_fragment, root, attachToRoot,
        component);
  }

  @NonNull
  public static CarddetailUserinputFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CarddetailUserinputFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the layout's root element gets no layout parameters from a container until
    // the caller adds it somewhere.
    return ViewDataBinding.<CarddetailUserinputFragmentBinding>inflateInternal(inflater, R.layout.carddetail_userinput_fragment, null, false, component);
  }

  public static CarddetailUserinputFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarddetailUserinputFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from carddetail_userinput_fragment.
    return (CarddetailUserinputFragmentBinding)bind(component, view, R.layout.carddetail_userinput_fragment);
  }
}
