package com.telnoria.mpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.R;

/**
 * Binding for R.layout.landscape_combo_items_layout. The public fields are the views callers reach by id, and total is the bound variable.
 */
public abstract class LandscapeComboItemsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnApply;

  @NonNull
  public final android.widget.Button btnQty;

  @NonNull
  public final android.widget.EditText etMisc;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewSeletedComoboItem;

  @NonNull
  public final android.widget.TextView txtTotal;

  @NonNull
  public final android.widget.Button voidkey;

  @Bindable
  protected java.lang.String mTotal;

  protected LandscapeComboItemsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnApply, android.widget.Button btnQty, android.widget.EditText etMisc, androidx.recyclerview.widget.RecyclerView recyclerViewSeletedComoboItem, android.widget.TextView txtTotal, android.widget.Button voidkey) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApply = btnApply;
    this.btnQty = btnQty;
    this.etMisc = etMisc;
    this.recyclerViewSeletedComoboItem = recyclerViewSeletedComoboItem;
    this.txtTotal = txtTotal;
    this.voidkey = voidkey;
  }

  public abstract void setTotal(@Nullable java.lang.String total);

  @Nullable
  public java.lang.String getTotal() {
    return mTotal;
  }

  @NonNull
  public static LandscapeComboItemsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LandscapeComboItemsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LandscapeComboItemsLayoutBinding>inflateInternal(inflater, R.layout.landscape_combo_items_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LandscapeComboItemsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LandscapeComboItemsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LandscapeComboItemsLayoutBinding>inflateInternal(inflater, R.layout.landscape_combo_items_layout, null, false, component);
  }

  public static LandscapeComboItemsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LandscapeComboItemsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (LandscapeComboItemsLayoutBinding)bind(component, view, R.layout.landscape_combo_items_layout);
  }
}
