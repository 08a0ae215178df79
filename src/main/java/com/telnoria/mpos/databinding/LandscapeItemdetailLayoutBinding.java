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
 * Binding for R.layout.landscape_itemdetail_layout. The public fields are the views callers reach by id, and selectedItem is the bound variable.
 */
public abstract class LandscapeItemdetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewModifier;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewModifierItem;

  @NonNull
  public final android.widget.TextView txtItemName;

  @Bindable
  protected com.telnoria.mpos.dao.MenuItem mSelectedItem;

  protected LandscapeItemdetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerViewModifier, androidx.recyclerview.widget.RecyclerView recyclerViewModifierItem, android.widget.TextView txtItemName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewModifier = recyclerViewModifier;
    this.recyclerViewModifierItem = recyclerViewModifierItem;
    this.txtItemName = txtItemName;
  }

  public abstract void setSelectedItem(@Nullable com.telnoria.mpos.dao.MenuItem selectedItem);

  @Nullable
  public com.telnoria.mpos.dao.MenuItem getSelectedItem() {
    return mSelectedItem;
  }

  @NonNull
  public static LandscapeItemdetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LandscapeItemdetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LandscapeItemdetailLayoutBinding>inflateInternal(inflater, R.layout.landscape_itemdetail_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LandscapeItemdetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LandscapeItemdetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LandscapeItemdetailLayoutBinding>inflateInternal(inflater, R.layout.landscape_itemdetail_layout, null, false, component);
  }

  public static LandscapeItemdetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LandscapeItemdetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (LandscapeItemdetailLayoutBinding)bind(component, view, R.layout.landscape_itemdetail_layout);
  }
}
