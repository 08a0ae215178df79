/*
 * Holds the group-name text view of group1_layout and the Group1 it shows, and provides static
 * factories to inflate or attach that layout. setGroup1 is left to a concrete subclass. getGroup1
 * returns mGroup1 as that subclass last stored it, which is null before the first set.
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
import com.telnoria.mpos.dao.Group1;

/**
 * Binding for R.layout.group1_layout. The public fields are the views callers reach by id, and
 * group1 is the bound variable.
 */
public abstract class Group1LayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtGroupName;

  @Bindable
  protected Group1 mGroup1;

  /**
   * The text view is stored once here and is final.
   */
  protected Group1LayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtGroupName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtGroupName = txtGroupName;
  }

  public abstract void setGroup1(@Nullable Group1 group1);

  @Nullable
  public Group1 getGroup1() {
    return mGroup1;
  }

  @NonNull
  public static Group1LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Group1LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and attachToRoot also adds the inflated view to it.
    return ViewDataBinding.<Group1LayoutBinding>inflateInternal(inflater, R.layout.group1_layout, root, attachToRoot,
        component);
  }

  @NonNull
  public static Group1LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Group1LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must add the returned root view itself.
    return ViewDataBinding.<Group1LayoutBinding>inflateInternal(inflater, R.layout.group1_layout, null, false, component);
  }

  public static Group1LayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Group1LayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from group1_layout.
    return (Group1LayoutBinding)bind(component, view, R.layout.group1_layout);
  }
}
