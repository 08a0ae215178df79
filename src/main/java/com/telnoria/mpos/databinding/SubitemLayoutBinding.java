/*
 * Gives typed access to the views of the subitem layout and holds its one bound SubItem. Every
 * inflate and bind overload hands R.layout.subitem_layout to ViewDataBinding, and the library
 * builds the concrete subclass for that layout. setSubitem is abstract so that subclass can store
 * the item, mark it dirty and schedule the refresh of the text and the card background.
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
import com.telnoria.mpos.dao.SubItem;

/**
 * Binding for R.layout.subitem_layout. The public fields are the views callers reach by id, and
 * subitem is the bound variable.
 */
public abstract class SubitemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtSubitemName;

  /**
   * Written only by setSubitem in the subclass. getSubitem returns whatever was last set, or null
   * before the first call.
   */
  @Bindable
  protected SubItem mSubitem;

  protected SubitemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtSubitemName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtSubitemName = txtSubitemName;
  }

  public abstract void setSubitem(@Nullable SubItem subitem);

  @Nullable
  public SubItem getSubitem() {
    return mSubitem;
  }

  @NonNull
  public static SubitemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the app-wide default component, which stays null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SubitemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SubitemLayoutBinding>inflateInternal(inflater, R.layout.subitem_layout, root, attachToRoot,
        component);
  }

  @NonNull
  public static SubitemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SubitemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attach set to false, the root is not added anywhere, and no layout params
    // are taken from a parent; the caller must attach the root itself.
    return ViewDataBinding.<SubitemLayoutBinding>inflateInternal(inflater, R.layout.subitem_layout, null, false, component);
  }

  public static SubitemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubitemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding class by the layout id given here, so view must be the root of
    // a subitem_layout inflation for this cast to hold.
    return (SubitemLayoutBinding)bind(component, view, R.layout.subitem_layout);
  }
}
