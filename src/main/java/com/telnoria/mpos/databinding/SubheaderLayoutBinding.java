/*
 * Holds the one TextView of a subheader card, the bound SubHeader named subheader, and static
 * factories for inflating or binding the layout. The subclass sets the text field through the
 * constructor and the variable through setSubheader. getSubheader only returns what was stored.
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
import com.telnoria.mpos.dao.SubHeader;

/**
 * Binding for R.layout.subheader_layout. The public fields are the views callers reach by id, and
 * subheader is the bound variable.
 */
public abstract class SubheaderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtSubheaderName;

  /**
   * Null until setSubheader is called. The subclass reads its name and isSelected when rebinding.
   */
  @Bindable
  protected SubHeader mSubheader;

  /**
   * txtSubheaderName comes from index 1 of the subclass's view array.
   */
  protected SubheaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtSubheaderName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtSubheaderName = txtSubheaderName;
  }

  public abstract void setSubheader(@Nullable SubHeader subheader);

  @Nullable
  public SubHeader getSubheader() {
    return mSubheader;
  }

  @NonNull
  public static SubheaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SubheaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SubheaderLayoutBinding>inflateInternal(inflater, R.layout.subheader_layout, root, attachToRoot,
        component);
  }

  @NonNull
  public static SubheaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SubheaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SubheaderLayoutBinding>inflateInternal(inflater, R.layout.subheader_layout, null, false, component);
  }

  public static SubheaderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubheaderLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // bind builds a binding around views that already exist instead of inflating new ones.
    return (SubheaderLayoutBinding)bind(component, view, R.layout.subheader_layout);
  }
}
