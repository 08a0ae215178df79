/*
 * Gives callers a typed handle on the landscape combo sub-header layout: one TextView, txtHeader,
 * and one bindable ComboItem. Instances come only from the static inflate and bind methods, which
 * hand this layout's resource id to ViewDataBinding. LandscapeComboSubHeaderLayoutBindingImpl
 * supplies setComboItem and, on the next binding pass, shows the item's getGroup2Name() in
 * txtHeader. The item is held by reference, so later changes inside it reach the header only when
 * setComboItem or invalidateAll is called again.
 */
package com.telnoria.mpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.R;
import com.telnoria.mpos.dao.ComboItem;

/**
 * Binding for R.layout.landscape_combo_sub_header_layout. The public fields are the views callers
 * reach by id, and comboItem is the bound variable.
 */
public abstract class LandscapeComboSubHeaderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtHeader;

  /**
   * Last item given to setComboItem, or null. Only the subclass setter writes it, so that a rebind
   * is requested.
   */
  @Bindable
  protected ComboItem mComboItem;

  /**
   * The subclass passes zero for _localFieldCount, because no observable inside ComboItem is
   * watched.
   */
  protected LandscapeComboSubHeaderLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView txtHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtHeader = txtHeader;
  }

  /**
   * Stores the item and schedules a refresh of txtHeader; passing null yields null header text.
   */
  public abstract void setComboItem(@Nullable ComboItem comboItem);

  @Nullable
  public ComboItem getComboItem() {
    return mComboItem;
  }

  @NonNull
  public static LandscapeComboSubHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LandscapeComboSubHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters and the caller adds the
    // view.
    return ViewDataBinding.<LandscapeComboSubHeaderLayoutBinding>inflateInternal(inflater, R.layout.landscape_combo_sub_header_layout, root, attachToRoot,
        component);
  }

  @NonNull
  public static LandscapeComboSubHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout_ attributes on the XML root are not turned into
    // LayoutParams yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LandscapeComboSubHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LandscapeComboSubHeaderLayoutBinding>inflateInternal(inflater, R.layout.landscape_combo_sub_header_layout, null, false, component);
  }

  /**
   * Wraps an existing view, which must have come from landscape_combo_sub_header_layout.
   */
  public static LandscapeComboSubHeaderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LandscapeComboSubHeaderLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (LandscapeComboSubHeaderLayoutBinding)bind(component, view, R.layout.landscape_combo_sub_header_layout);
  }
}
