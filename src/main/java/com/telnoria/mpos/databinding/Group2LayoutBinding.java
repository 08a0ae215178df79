/*
 * Declares the binding type for group2_layout. It holds txtGroupName and the bound Group2 and
 * leaves setGroup2 to a subclass. The static inflate and bind factories pass
 * R.layout.group2_layout to ViewDataBinding, which builds the layout's binding instance. The forms
 * without a component use DataBindingUtil.getDefaultComponent().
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
import com.telnoria.mpos.dao.Group2;

/**
 * Binding for R.layout.group2_layout. The public fields are the views callers reach by id, and
 * group2 is the bound variable.
 */
public abstract class Group2LayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtGroupName;

  @Bindable
  protected Group2 mGroup2;

  protected Group2LayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtGroupName) {
    // _localFieldCount is the number of observable slots the subclass registers.
    // Group2LayoutBindingImpl passes 1, for the item's isSelected flag.
    super(_bindingComponent, _root, _localFieldCount);
    this.txtGroupName = txtGroupName;
  }

  /**
   * Group2LayoutBindingImpl stores the value in mGroup2, marks it dirty, and schedules a rebind,
   * so both the name and the background get refreshed.
   */
  public abstract void setGroup2(@Nullable Group2 group2);

  @Nullable
  public Group2 getGroup2() {
    return mGroup2;
  }

  @NonNull
  public static Group2LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Group2LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout parameters and the view stays detached.
    return ViewDataBinding.<Group2LayoutBinding>inflateInternal(inflater, R.layout.group2_layout, root, attachToRoot,
        component);
  }

  @NonNull
  public static Group2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Group2LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent and no attach, so the returned root view is not attached anywhere.
    return ViewDataBinding.<Group2LayoutBinding>inflateInternal(inflater, R.layout.group2_layout, null, false, component);
  }

  public static Group2LayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Group2LayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view already inflated from group2_layout. The result is cast to this type.
    return (Group2LayoutBinding)bind(component, view, R.layout.group2_layout);
  }
}
