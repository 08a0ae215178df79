/*
 * Declares the typed view references and three bindable values (total, quantity and quantity text)
 * for the landscape modifier-item detail layout. It also gives static factories that inflate that
 * layout or attach to a view already inflated from it. The data-binding library returns a subclass
 * instance from those factories; the subclass maps the views, fills these final fields once
 * through the protected constructor and implements the three abstract setters. Callers set values
 * through those setters and read them back through the getters, which return the stored fields as
 * they are.
 */
package com.telnoria.mpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.mpos.R;

public abstract class LandscapeModifieritemdetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnApply;

  /**
   * Typed as plain View, so only View methods are usable without a cast.
   */
  @NonNull
  public final View btnBackspace;

  @Nullable
  public final Button btnFunctions;

  @Nullable
  public final Button btnGuest;

  @Nullable
  public final Button btnKitchen;

  @Nullable
  public final Button btnPay;

  @NonNull
  public final Button btnQty;

  @Nullable
  public final Button btnRemark;

  @Nullable
  public final Button btnWaiter;

  @NonNull
  public final EditText etMisc;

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

  @Nullable
  public final Guideline guidelineremark;

  @NonNull
  public final Guideline guidelinerow1;

  @NonNull
  public final Guideline guidelinerow2;

  @NonNull
  public final Guideline guidelinerow3;

  @NonNull
  public final Guideline guidelinerow4;

  @Nullable
  public final ImageView imgBtnBackspace;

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
  public final TextView lblModifierItem;

  @NonNull
  public final TextView lblModifierItemQty;

  @NonNull
  public final TextView lblModifierTotal;

  @NonNull
  public final TextView lblTotal;

  @NonNull
  public final RecyclerView recyclerViewSeletedmodifierItem;

  @Nullable
  public final ConstraintLayout remarkHolder;

  @NonNull
  public final TextView tvTotal;

  @Nullable
  public final TextView txtRemark;

  @NonNull
  public final Button voidkey;

  /**
   * Read by the subclass when it refreshes views; a setter in the subclass stores the new value
   * here.
   */
  @Bindable
  protected String mTotal;

  /**
   * A plain int, so getQty returns 0 until a value is set.
   */
  @Bindable
  protected int mQty;

  @Bindable
  protected String mQtyText;

  /**
   * Takes one argument per field in declaration order. _localFieldCount goes straight to
   * ViewDataBinding and is 0 in the subclass, which observes no fields.
   */
  protected LandscapeModifieritemdetailLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnApply, View btnBackspace, Button btnFunctions, Button btnGuest,
      Button btnKitchen, Button btnPay, Button btnQty, Button btnRemark, Button btnWaiter,
      EditText etMisc, Guideline guideline1, Guideline guideline2, Guideline guideline3,
      Guideline guidelinecol, Guideline guidelinecol1, Guideline guidelinecol2,
      Guideline guidelinecol3, Guideline guidelineremark, Guideline guidelinerow1,
      Guideline guidelinerow2, Guideline guidelinerow3, Guideline guidelinerow4,
      ImageView imgBtnBackspace, Button keyEight, Button keyNine, Button keyPeriodSymbol,
      Button keySeven, Button keyclear, Button keyfive, Button keyfour, Button keyone, Button keysix,
      Button keythree, Button keytwo, Button keyzero, TextView lblModifierItem,
      TextView lblModifierItemQty, TextView lblModifierTotal, TextView lblTotal,
      RecyclerView recyclerViewSeletedmodifierItem, ConstraintLayout remarkHolder,
      TextView tvTotal, TextView txtRemark, Button voidkey) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApply = btnApply;
    this.btnBackspace = btnBackspace;
    this.btnFunctions = btnFunctions;
    this.btnGuest = btnGuest;
    this.btnKitchen = btnKitchen;
    this.btnPay = btnPay;
    this.btnQty = btnQty;
    this.btnRemark = btnRemark;
    this.btnWaiter = btnWaiter;
    this.etMisc = etMisc;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guidelinecol = guidelinecol;
    this.guidelinecol1 = guidelinecol1;
    this.guidelinecol2 = guidelinecol2;
    this.guidelinecol3 = guidelinecol3;
    this.guidelineremark = guidelineremark;
    this.guidelinerow1 = guidelinerow1;
    this.guidelinerow2 = guidelinerow2;
    this.guidelinerow3 = guidelinerow3;
    this.guidelinerow4 = guidelinerow4;
    this.imgBtnBackspace = imgBtnBackspace;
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
    this.lblModifierItem = lblModifierItem;
    this.lblModifierItemQty = lblModifierItemQty;
    this.lblModifierTotal = lblModifierTotal;
    this.lblTotal = lblTotal;
    this.recyclerViewSeletedmodifierItem = recyclerViewSeletedmodifierItem;
    this.remarkHolder = remarkHolder;
    this.tvTotal = tvTotal;
    this.txtRemark = txtRemark;
    this.voidkey = voidkey;
  }

  /**
   * Returns null until setTotal has stored a value.
   */
  @Nullable
  public String getTotal() {
    return this.mTotal;
  }

  public int getQty() {
    return this.mQty;
  }

  @Nullable
  public String getQtyText() {
    return this.mQtyText;
  }

  /**
   * The subclass decides whether a change also refreshes views; use these setters rather than
   * writing the fields so that any refresh it does happens.
   */
  public abstract void setQty(int qty);

  public abstract void setQtyText(@Nullable String qtyText);

  public abstract void setTotal(@Nullable String total);

  /**
   * Forwards to the four-argument overload with the library's default binding component; with
   * attachToRoot true the inflated view is added to root.
   */
  @NonNull
  public static LandscapeModifieritemdetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LandscapeModifieritemdetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates landscape_modifieritemdetail_layout and returns the binding made
    // for it, typed by the explicit generic argument.
    return ViewDataBinding.<LandscapeModifieritemdetailLayoutBinding>inflateInternal(inflater, R.layout.landscape_modifieritemdetail_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LandscapeModifieritemdetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LandscapeModifieritemdetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LandscapeModifieritemdetailLayoutBinding>inflateInternal(inflater, R.layout.landscape_modifieritemdetail_layout, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from landscape_modifieritemdetail_layout instead
   * of inflating a new one.
   */
  public static LandscapeModifieritemdetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LandscapeModifieritemdetailLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library's bind returns a ViewDataBinding, so the cast narrows it to this type.
    return (LandscapeModifieritemdetailLayoutBinding)bind(component, view, R.layout.landscape_modifieritemdetail_layout);
  }
}
