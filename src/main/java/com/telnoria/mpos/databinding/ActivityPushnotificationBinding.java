/*
 * Gives typed access to the push-notification screen's toolbar and list, either by inflating
 * activity_pushnotification or by wrapping a view already inflated from it. Every inflate overload
 * ends in ViewDataBinding.inflateInternal and every bind overload in ViewDataBinding.bind, both
 * with that layout id. Overloads without a component pass DataBindingUtil.getDefaultComponent()
 * and delegate to the ones that take it.
 */
package com.telnoria.mpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.mpos.R;

/**
 * Binding for R.layout.activity_pushnotification. The public fields are the views callers reach by
 * id.
 */
public abstract class ActivityPushnotificationBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final RecyclerView pushnotificationList;

  /**
   * Receives both views already found in the inflated tree; _localFieldCount is handed straight to
   * ViewDataBinding as the number of observed fields.
   */
  protected ActivityPushnotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar myToolbar, RecyclerView pushnotificationList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myToolbar = myToolbar;
    this.pushnotificationList = pushnotificationList;
  }

  @NonNull
  public static ActivityPushnotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPushnotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot act as in LayoutInflater.inflate: root supplies layout params, and
    // with attachToRoot true the new views are added to it.
    return ViewDataBinding.<ActivityPushnotificationBinding>inflateInternal(inflater, R.layout.activity_pushnotification, root, attachToRoot,
        component);
  }

  @NonNull
  public static ActivityPushnotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPushnotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places binding.getRoot()
    // itself, for example with setContentView.
    return ViewDataBinding.<ActivityPushnotificationBinding>inflateInternal(inflater, R.layout.activity_pushnotification, null, false, component);
  }

  public static ActivityPushnotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPushnotificationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a layout inflated from activity_pushnotification.
    return (ActivityPushnotificationBinding)bind(component, view, R.layout.activity_pushnotification);
  }
}
