/*
 * Gives typed access to the txtReason label of the void-reason layout and holds its one bound
 * ReasonMaster. Every inflate and bind overload passes R.layout.void_reason_layout to
 * ViewDataBinding, which builds the concrete subclass. setReason is abstract so that subclass can
 * store the reason, mark it dirty and refresh the label and the card.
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
import com.telnoria.mpos.dao.ReasonMaster;

/**
 * Binding for R.layout.void_reason_layout. The public fields are the views callers reach by id,
 * and reason is the bound variable.
 */
public abstract class VoidReasonLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtReason;

  /**
   * Written only by setReason in the subclass; getReason returns it as last set, or null before
   * the first call.
   */
  @Bindable
  protected ReasonMaster mReason;

  /**
   * Called by the subclass with the label it read from index 1 of its bindings array.
   */
  protected VoidReasonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtReason) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtReason = txtReason;
  }

  public abstract void setReason(@Nullable ReasonMaster reason);

  @Nullable
  public ReasonMaster getReason() {
    return mReason;
  }

  @NonNull
  public static VoidReasonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VoidReasonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VoidReasonLayoutBinding>inflateInternal(inflater, R.layout.void_reason_layout, root, attachToRoot,
        component);
  }

  @NonNull
  public static VoidReasonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VoidReasonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach: the caller adds the root to a container itself.
    return ViewDataBinding.<VoidReasonLayoutBinding>inflateInternal(inflater, R.layout.void_reason_layout, null, false, component);
  }

  public static VoidReasonLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VoidReasonLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding class by this layout id, so view must be the root of a
    // void_reason_layout inflation.
    return (VoidReasonLayoutBinding)bind(component, view, R.layout.void_reason_layout);
  }
}
