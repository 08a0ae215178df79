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
 * Binding for R.layout.subheader_layout. The public fields are the views callers reach by id, and subheader is the bound variable.
 */
public abstract class SubheaderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView txtSubheaderName;

  @Bindable
  protected com.telnoria.mpos.dao.SubHeader mSubheader;

  protected SubheaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView txtSubheaderName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtSubheaderName = txtSubheaderName;
  }

  public abstract void setSubheader(@Nullable com.telnoria.mpos.dao.SubHeader subheader);

  @Nullable
  public com.telnoria.mpos.dao.SubHeader getSubheader() {
    return mSubheader;
  }

  @NonNull
  public static SubheaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SubheaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SubheaderLayoutBinding>inflateInternal(inflater, R.layout.subheader_layout, root, attachToRoot, component);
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
    return (SubheaderLayoutBinding)bind(component, view, R.layout.subheader_layout);
  }
}
