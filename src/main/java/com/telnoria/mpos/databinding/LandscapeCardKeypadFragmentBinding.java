/*
 * Defines the base binding for the landscape_card_keypad_fragment layout. It holds a final
 * reference to each named view of the keypad screen: number keys, action buttons, guidelines,
 * spacer views, the cart RecyclerView and the quantity and total fields. Concrete subclasses
 * collect these views and pass them all through the single protected constructor, which stores
 * each one unchanged. The static inflate and bind overloads hand the layout id and a
 * DataBindingComponent to ViewDataBinding, which picks the concrete subclass for that layout and
 * returns it typed as this class.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.mpos.R;

public abstract class LandscapeCardKeypadFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout backSpace;

  @NonNull
  public final ImageView btnBackspace;

  @NonNull
  public final Button btnCash;

  @NonNull
  public final Button btnCheckprint;

  @NonNull
  public final Button btnDineInTbl;

  @NonNull
  public final Button btnDineInWaiter;

  @NonNull
  public final Button btnFunctions;

  @NonNull
  public final Button btnHalfdozen;

  @NonNull
  public final Button btnModifier;

  @NonNull
  public final Button btnOnedozen;

  @NonNull
  public final Button btnOption;

  @NonNull
  public final Button btnPax;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final Button btnPreview;

  @NonNull
  public final Button btnQty;

  @NonNull
  public final Button btnRecallHoldBill;

  @NonNull
  public final Button btnRemark;

  @NonNull
  public final Button btnWaiter;

  @NonNull
  public final View emptyline1;

  @NonNull
  public final View emptyline2;

  @NonNull
  public final View emptyline3;

  @NonNull
  public final View emptyline4;

  @NonNull
  public final View emptyline5;

  @NonNull
  public final View emptyline6;

  @NonNull
  public final View emptyline7;

  @NonNull
  public final View emptyline8;

  @NonNull
  public final EditText etMisc;

  @NonNull
  public final Guideline guidelinecol1;

  @NonNull
  public final Guideline guidelinecol2;

  @NonNull
  public final Guideline guidelinecol3;

  @NonNull
  public final Guideline guidelinecol4;

  @NonNull
  public final Guideline guidelinecol5;

  @NonNull
  public final Guideline guidelinerow1;

  @NonNull
  public final Guideline guidelinerow2;

  @NonNull
  public final Guideline guidelinerow3;

  @NonNull
  public final Guideline guidelinerow4;

  @NonNull
  public final Guideline guidelinerowp1;

  @NonNull
  public final Guideline guidelinerowqty;

  @NonNull
  public final Guideline guidelinerowqtys;

  @NonNull
  public final Guideline guidelinev0;

  @NonNull
  public final Guideline guidelinev1;

  @NonNull
  public final Button keyEight;

  @NonNull
  public final Button keyNine;

  @NonNull
  public final Button keyPeriodSymbol;

  @NonNull
  public final Button keySeven;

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
  public final TextView lblQty;

  @NonNull
  public final TextView lblTotal;

  @NonNull
  public final RecyclerView recycleviewCartitems;

  @NonNull
  public final ConstraintLayout remarkHolder;

  @NonNull
  public final TextView textView38;

  @NonNull
  public final TextView textView39;

  @NonNull
  public final TextView textView46;

  @NonNull
  public final TextView textView47;

  @NonNull
  public final TextView textView48;

  @NonNull
  public final EditText tvQty;

  @NonNull
  public final EditText tvTotal;

  @NonNull
  public final TextView txtRemark;

  @NonNull
  public final Button voidkey;

  /**
   * Parameters are in alphabetical order of field name, and every subclass must pass its views in
   * exactly this order. Because several neighbours share a type, such as the many Button and
   * Guideline parameters, a wrong order compiles but binds the wrong view to a field.
   */
  protected LandscapeCardKeypadFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout backSpace, ImageView btnBackspace, Button btnCash,
      Button btnCheckprint, Button btnDineInTbl, Button btnDineInWaiter, Button btnFunctions,
      Button btnHalfdozen, Button btnModifier, Button btnOnedozen, Button btnOption, Button btnPax,
      Button btnPay, Button btnPreview, Button btnQty, Button btnRecallHoldBill, Button btnRemark,
      Button btnWaiter, View emptyline1, View emptyline2, View emptyline3, View emptyline4,
      View emptyline5, View emptyline6, View emptyline7, View emptyline8, EditText etMisc,
      Guideline guidelinecol1, Guideline guidelinecol2, Guideline guidelinecol3,
      Guideline guidelinecol4, Guideline guidelinecol5, Guideline guidelinerow1,
      Guideline guidelinerow2, Guideline guidelinerow3, Guideline guidelinerow4,
      Guideline guidelinerowp1, Guideline guidelinerowqty, Guideline guidelinerowqtys,
      Guideline guidelinev0, Guideline guidelinev1, Button keyEight, Button keyNine,
      Button keyPeriodSymbol, Button keySeven, Button keyclear, Button keyfive, Button keyfour,
      Button keyone, Button keysix, Button keythree, Button keytwo, Button keyzero, TextView lblQty,
      TextView lblTotal, RecyclerView recycleviewCartitems, ConstraintLayout remarkHolder,
      TextView textView38, TextView textView39, TextView textView46, TextView textView47,
      TextView textView48, EditText tvQty, EditText tvTotal, TextView txtRemark, Button voidkey) {
    // Passes the component, root view and count of observable local fields to ViewDataBinding.
    // Java requires this call before any field assignment below.
    super(_bindingComponent, _root, _localFieldCount);
    // From here on each parameter is copied into the field of the same name with no checks or
    // conversion, so a field is exactly the view the subclass supplied.
    this.backSpace = backSpace;
    this.btnBackspace = btnBackspace;
    this.btnCash = btnCash;
    this.btnCheckprint = btnCheckprint;
    this.btnDineInTbl = btnDineInTbl;
    this.btnDineInWaiter = btnDineInWaiter;
    this.btnFunctions = btnFunctions;
    this.btnHalfdozen = btnHalfdozen;
    this.btnModifier = btnModifier;
    this.btnOnedozen = btnOnedozen;
    this.btnOption = btnOption;
    this.btnPax = btnPax;
    this.btnPay = btnPay;
    this.btnPreview = btnPreview;
    this.btnQty = btnQty;
    this.btnRecallHoldBill = btnRecallHoldBill;
    this.btnRemark = btnRemark;
    this.btnWaiter = btnWaiter;
    this.emptyline1 = emptyline1;
    this.emptyline2 = emptyline2;
    this.emptyline3 = emptyline3;
    this.emptyline4 = emptyline4;
    this.emptyline5 = emptyline5;
    this.emptyline6 = emptyline6;
    this.emptyline7 = emptyline7;
    this.emptyline8 = emptyline8;
    this.etMisc = etMisc;
    this.guidelinecol1 = guidelinecol1;
    this.guidelinecol2 = guidelinecol2;
    this.guidelinecol3 = guidelinecol3;
    this.guidelinecol4 = guidelinecol4;
    this.guidelinecol5 = guidelinecol5;
    this.guidelinerow1 = guidelinerow1;
    this.guidelinerow2 = guidelinerow2;
    this.guidelinerow3 = guidelinerow3;
    this.guidelinerow4 = guidelinerow4;
    this.guidelinerowp1 = guidelinerowp1;
    this.guidelinerowqty = guidelinerowqty;
    this.guidelinerowqtys = guidelinerowqtys;
    this.guidelinev0 = guidelinev0;
    this.guidelinev1 = guidelinev1;
    this.keyEight = keyEight;
    this.keyNine = keyNine;
    this.keyPeriodSymbol = keyPeriodSymbol;
    this.keySeven = keySeven;
    this.keyclear = keyclear;
    this.keyfive = keyfive;
    this.keyfour = keyfour;
    this.keyone = keyone;
    this.keysix = keysix;
    this.keythree = keythree;
    this.keytwo = keytwo;
    this.keyzero = keyzero;
    this.lblQty = lblQty;
    this.lblTotal = lblTotal;
    this.recycleviewCartitems = recycleviewCartitems;
    this.remarkHolder = remarkHolder;
    this.textView38 = textView38;
    this.textView39 = textView39;
    this.textView46 = textView46;
    this.textView47 = textView47;
    this.textView48 = textView48;
    this.tvQty = tvQty;
    this.tvTotal = tvTotal;
    this.txtRemark = txtRemark;
    this.voidkey = voidkey;
  }

  /**
   * Inflates the layout with the default DataBindingComponent. root may be null; attachToRoot
   * decides whether the new view is added to root or only uses it for layout parameters.
   */
  @NonNull
  public static LandscapeCardKeypadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent supplies the component, so this overload behaves like
    // the four-argument one with that value filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same inflation with a caller-chosen component. The component is passed through untouched, and
   * null is accepted.
   */
  @Deprecated
  @NonNull
  public static LandscapeCardKeypadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.landscape_card_keypad_fragment and creates the binding
    // class registered for that layout id. The generic type only fixes the returned static type.
    return ViewDataBinding.<LandscapeCardKeypadFragmentBinding>inflateInternal(inflater, R.layout.landscape_card_keypad_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the view is never attached and gets no layout parameters from a
   * container; the caller must add it to the hierarchy.
   */
  @NonNull
  public static LandscapeCardKeypadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, so the result matches the two-argument overload below
    // with getDefaultComponent filled in.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Parentless inflation with an explicit component; apart from the component it is the same as
   * the single-argument overload.
   */
  @Deprecated
  @NonNull
  public static LandscapeCardKeypadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag are fixed here, which is what makes both parentless
    // overloads return a detached view.
    return ViewDataBinding.<LandscapeCardKeypadFragmentBinding>inflateInternal(inflater, R.layout.landscape_card_keypad_fragment, null, false, component);
  }

  /**
   * Wraps an already inflated view instead of inflating a new one. The view should be the root of
   * this layout, because the layout id below is what selects the binding class.
   */
  public static LandscapeCardKeypadFragmentBinding bind(@NonNull View view) {
    // Uses the default component, the same one the inflate overloads fall back to.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component version of bind. The component is handed on unchanged and may be null.
   */
  @Deprecated
  public static LandscapeCardKeypadFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base class bind returns a general ViewDataBinding; the cast is needed to return this
    // type, and it relies on the layout id producing a subclass of this class.
    return (LandscapeCardKeypadFragmentBinding)bind(component, view, R.layout.landscape_card_keypad_fragment);
  }
}
