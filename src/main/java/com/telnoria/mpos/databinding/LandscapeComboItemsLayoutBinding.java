/*
 * Gives callers a typed handle on the landscape combo items layout: six views reached by id, plus
 * one bindable String named total. Instances come only from the static inflate and bind methods,
 * which pass this layout's resource id to ViewDataBinding. LandscapeComboItemsLayoutBindingImpl
 * supplies setTotal: it records the value and schedules a pass that copies it into txtTotal.
 * getTotal only returns the last value set and reads nothing back from the view.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.mpos.R;

/**
 * Binding for R.layout.landscape_combo_items_layout. The public fields are the views callers reach
 * by id, and total is the bound variable.
 */
public abstract class LandscapeComboItemsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnApply;

  @NonNull
  public final Button btnQty;

  @NonNull
  public final EditText etMisc;

  @NonNull
  public final RecyclerView recyclerViewSeletedComoboItem;

  @NonNull
  public final TextView txtTotal;

  @NonNull
  public final Button voidkey;

  /**
   * Holds the last value given to setTotal and stays null until a caller sets it. Only the
   * subclass setter writes it, so a direct write here would skip the rebind request and the view
   * would not change.
   */
  @Bindable
  protected String mTotal;

  /**
   * Receives views the subclass has already located. _localFieldCount is the number of observable
   * slots the subclass listens to, and the subclass passes zero for this layout.
   */
  protected LandscapeComboItemsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnApply, Button btnQty, EditText etMisc,
      RecyclerView recyclerViewSeletedComoboItem, TextView txtTotal, Button voidkey) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApply = btnApply;
    this.btnQty = btnQty;
    this.etMisc = etMisc;
    this.recyclerViewSeletedComoboItem = recyclerViewSeletedComoboItem;
    this.txtTotal = txtTotal;
    this.voidkey = voidkey;
  }

  /**
   * Stores the value and marks txtTotal for refresh. The text changes only when the pending
   * binding pass runs, or at once if executePendingBindings is called.
   */
  public abstract void setTotal(@Nullable String total);

  @Nullable
  public String getTotal() {
    return mTotal;
  }

  @NonNull
  public static LandscapeComboItemsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LandscapeComboItemsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root still supplies layout parameters, but the view is not added to
    // it; the caller must add it.
    return ViewDataBinding.<LandscapeComboItemsLayoutBinding>inflateInternal(inflater, R.layout.landscape_combo_items_layout, root, attachToRoot,
        component);
  }

  @NonNull
  public static LandscapeComboItemsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the XML root get no LayoutParams until the view
    // is added to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LandscapeComboItemsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LandscapeComboItemsLayoutBinding>inflateInternal(inflater, R.layout.landscape_combo_items_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout; the cast below assumes it came from
   * landscape_combo_items_layout.
   */
  public static LandscapeComboItemsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LandscapeComboItemsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (LandscapeComboItemsLayoutBinding)bind(component, view, R.layout.landscape_combo_items_layout);
  }
}
