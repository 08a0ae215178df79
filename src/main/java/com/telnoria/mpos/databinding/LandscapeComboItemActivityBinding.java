/*
 * Holds the views of the combo item screen: a close button, a title text, a frame layout, three
 * guidelines and two nested bindings for the combo detail and combo items sections. It declares no
 * bindable variables, so it only hands out views. Its inflate and bind methods resolve
 * landscape_combo_item_activity through the default binding component unless a component is
 * passed.
 */
package com.telnoria.mpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.R;

public abstract class LandscapeComboItemActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LandscapeCombodetailLayoutBinding comboDetailContainer;

  @NonNull
  public final LandscapeComboItemsLayoutBinding comboItemsContainer;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guidelineh1;

  @NonNull
  public final Guideline guidelineh2;

  @NonNull
  public final TextView itemname;

  protected LandscapeComboItemActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnClose, LandscapeCombodetailLayoutBinding comboDetailContainer,
      LandscapeComboItemsLayoutBinding comboItemsContainer, FrameLayout frameLayout,
      Guideline guideline1, Guideline guidelineh1, Guideline guidelineh2, TextView itemname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.comboDetailContainer = comboDetailContainer;
    // Registering the nested binding as contained routes its rebind requests through this binding,
    // so executing this binding's pending bindings also runs the child's.
    setContainedBinding(this.comboDetailContainer);
    this.comboItemsContainer = comboItemsContainer;
    // The items section is registered the same way. Without this call, that child would schedule
    // its rebinds apart from the parent.
    setContainedBinding(this.comboItemsContainer);
    this.frameLayout = frameLayout;
    this.guideline1 = guideline1;
    this.guidelineh1 = guidelineh1;
    this.guidelineh2 = guidelineh2;
    this.itemname = itemname;
  }

  @NonNull
  public static LandscapeComboItemActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the screen's root view is added to root. With false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LandscapeComboItemActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.landscape_combo_item_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LandscapeComboItemActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LandscapeComboItemActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view carries no layout parameters until it is added to a
    // container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.landscape_combo_item_activity, null, false, component);
  }

  public static LandscapeComboItemActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LandscapeComboItemActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Builds the binding over an existing view tree instead of inflating a new one, and casts the
    // result to this screen's binding type.
    return (LandscapeComboItemActivityBinding)bind(component, view, R.layout.landscape_combo_item_activity);
  }
}
