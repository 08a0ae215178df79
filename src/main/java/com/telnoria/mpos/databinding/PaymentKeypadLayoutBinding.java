/*
 * Gives typed access to every view of the payment keypad layout and holds one string value,
 * qtyText, for layout expressions. Every static inflate and bind method ends in a ViewDataBinding
 * call with the payment_keypad_layout resource. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on. A concrete subclass supplies the view references
 * through the protected constructor, in the declared parameter order, and implements setQtyText.
 * Callers get an instance from inflate or bind, then read the public view fields.
 */
package com.telnoria.mpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.mpos.R;

/**
 * Abstract because setQtyText and the ViewDataBinding hooks, such as executeBindings and
 * setVariable, come from subclasses; this class only stores the views and the qtyText value.
 */
public abstract class PaymentKeypadLayoutBinding extends ViewDataBinding {
  /**
   * Each view field is assigned exactly once, in the constructor, from the view the subclass
   * passes in the matching parameter position.
   */
  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView authCode;

  @NonNull
  public final RelativeLayout btnBackspace;

  @NonNull
  public final Button btnCleatText;

  @NonNull
  public final Button btnItemDiscount;

  @NonNull
  public final Button btnOrderDiscount;

  @NonNull
  public final Button btnSettle;

  @NonNull
  public final TextView cardNo;

  @NonNull
  public final EditText etMisc;

  @NonNull
  public final TextView etPaymentbalance;

  /**
   * Guideline fields are ConstraintLayout anchors that position other views; they hold no text or
   * input.
   */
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
  public final ImageView imgBtnBackspace;

  @NonNull
  public final Button keyEight;

  @NonNull
  public final Button keyEmpty;

  @NonNull
  public final Button keyNine;

  @NonNull
  public final Button keyPeriodSymbol;

  @NonNull
  public final Button keySeven;

  @NonNull
  public final Button keyTend;

  @NonNull
  public final Button keyTips;

  @NonNull
  public final Button keyclear;

  @NonNull
  public final Button keyfive;

  @NonNull
  public final Button keyfour;

  @NonNull
  public final Button keyone;

  @NonNull
  public final Button keysix;

  @NonNull
  public final Button keythree;

  @NonNull
  public final Button keytwo;

  @NonNull
  public final Button keyzero;

  @NonNull
  public final TextView lblPaymentbalance;

  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView line2;

  @NonNull
  public final TextView line3;

  @NonNull
  public final TextView paymenttype;

  @NonNull
  public final RecyclerView recyclerViewPayments;

  @Bindable
  protected String mQtyText;

  /**
   * Subclasses must pass views in this parameter order. Swapping two views of the same type still
   * compiles and binds the wrong view to a field; a swap across types fails at the subclass's
   * cast.
   */
  protected PaymentKeypadLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amount, TextView authCode, RelativeLayout btnBackspace, Button btnCleatText,
      Button btnItemDiscount, Button btnOrderDiscount, Button btnSettle, TextView cardNo,
      EditText etMisc, TextView etPaymentbalance, Guideline guideline1, Guideline guideline2,
      Guideline guideline3, Guideline guidelinecol, Guideline guidelinecol1, Guideline guidelinecol2,
      Guideline guidelinecol3, Guideline guidelinerow1, Guideline guidelinerow2,
      Guideline guidelinerow3, Guideline guidelinerow4, ImageView imgBtnBackspace, Button keyEight,
      Button keyEmpty, Button keyNine, Button keyPeriodSymbol, Button keySeven, Button keyTend,
      Button keyTips, Button keyclear, Button keyfive, Button keyfour, Button keyone, Button keysix,
      Button keythree, Button keytwo, Button keyzero, TextView lblPaymentbalance, TextView line1,
      TextView line2, TextView line3, TextView paymenttype, RecyclerView recyclerViewPayments) {
    // _localFieldCount tells ViewDataBinding how many observable fields to watch; both subclasses
    // in this document pass 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.authCode = authCode;
    this.btnBackspace = btnBackspace;
    this.btnCleatText = btnCleatText;
    this.btnItemDiscount = btnItemDiscount;
    this.btnOrderDiscount = btnOrderDiscount;
    this.btnSettle = btnSettle;
    this.cardNo = cardNo;
    this.etMisc = etMisc;
    this.etPaymentbalance = etPaymentbalance;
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
    this.imgBtnBackspace = imgBtnBackspace;
    this.keyEight = keyEight;
    this.keyEmpty = keyEmpty;
    this.keyNine = keyNine;
    this.keyPeriodSymbol = keyPeriodSymbol;
    this.keySeven = keySeven;
    this.keyTend = keyTend;
    this.keyTips = keyTips;
    this.keyclear = keyclear;
    this.keyfive = keyfive;
    this.keyfour = keyfour;
    this.keyone = keyone;
    this.keysix = keysix;
    this.keythree = keythree;
    this.keytwo = keytwo;
    this.keyzero = keyzero;
    this.lblPaymentbalance = lblPaymentbalance;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.paymenttype = paymenttype;
    this.recyclerViewPayments = recyclerViewPayments;
  }

  /**
   * Each subclass decides whether storing the value also schedules a binding pass.
   */
  public abstract void setQtyText(@Nullable String qtyText);

  /**
   * Returns null until a value has been stored through setQtyText or setVariable.
   */
  @Nullable
  public String getQtyText() {
    return mQtyText;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout params are not resolved against
   * a parent. The caller must add the returned root to a view tree.
   */
  @NonNull
  public static PaymentKeypadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentKeypadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The library inflates payment_keypad_layout, maps its views and returns the binding subclass
    // it associates with that layout.
    return ViewDataBinding.<PaymentKeypadLayoutBinding>inflateInternal(inflater, R.layout.payment_keypad_layout, null, false, component);
  }

  /**
   * With a non-null root and attachToRoot false, root only supplies layout params; with true, the
   * inflated tree is added to root.
   */
  @NonNull
  public static PaymentKeypadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentKeypadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PaymentKeypadLayoutBinding>inflateInternal(inflater, R.layout.payment_keypad_layout, root, attachToRoot, component);
  }

  /**
   * Binds to a view tree that is already inflated instead of creating one, using the same default
   * component as inflate.
   */
  public static PaymentKeypadLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentKeypadLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a plain ViewDataBinding, so this cast assumes view is the root of
    // payment_keypad_layout.
    return (PaymentKeypadLayoutBinding)bind(component, view, R.layout.payment_keypad_layout);
  }
}
