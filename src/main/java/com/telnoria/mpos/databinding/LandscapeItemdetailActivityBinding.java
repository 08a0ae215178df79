/*
 * Wraps the landscape_itemdetail_activity layout in a typed binding. The static inflate and bind
 * methods create the binding through ViewDataBinding, and the concrete subclass passes the views
 * it found to the protected constructor. Two of the fields are bindings of included layouts, not
 * plain views. The constructor registers each one as contained in this binding, so their rebinds
 * run as part of this one. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent.
 */
package com.telnoria.mpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.R;

/**
 * Binding for R.layout.landscape_itemdetail_activity. The public fields are the views callers
 * reach by id.
 */
public abstract class LandscapeItemdetailActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnClose;

  /**
   * This field holds the binding of the included item-detail layout. That binding carries its own
   * selectedItem variable, which callers set on it directly.
   */
  @NonNull
  public final LandscapeItemdetailLayoutBinding itemDetailContainer;

  @NonNull
  public final TextView itemname;

  /**
   * This field holds the binding of the included modifier-item-detail layout. Like
   * itemDetailContainer, it is final and assigned once in the constructor.
   */
  @NonNull
  public final LandscapeModifieritemdetailLayoutBinding modifierDetailContainer;

  protected LandscapeItemdetailActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnClose, LandscapeItemdetailLayoutBinding itemDetailContainer,
      TextView itemname, LandscapeModifieritemdetailLayoutBinding modifierDetailContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.itemDetailContainer = itemDetailContainer;
    // The included binding becomes owned by this binding. A rebind it requests is routed through
    // this binding instead of being scheduled on its own.
    setContainedBinding(this.itemDetailContainer);
    this.itemname = itemname;
    this.modifierDetailContainer = modifierDetailContainer;
    // The second included binding is registered the same way. The field must be assigned first,
    // because the call reads this.modifierDetailContainer.
    setContainedBinding(this.modifierDetailContainer);
  }

  @NonNull
  public static LandscapeItemdetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The component is the process-wide default, which is null unless
    // DataBindingUtil.setDefaultComponent has been called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LandscapeItemdetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout is inflated and its binding is returned. When attachToRoot is true, the new view
    // is also added to root.
    return ViewDataBinding.<LandscapeItemdetailActivityBinding>inflateInternal(inflater, R.layout.landscape_itemdetail_activity, root, attachToRoot,
        component);
  }

  @NonNull
  public static LandscapeItemdetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LandscapeItemdetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent, so the inflated root is returned unattached.
    return ViewDataBinding.<LandscapeItemdetailActivityBinding>inflateInternal(inflater, R.layout.landscape_itemdetail_activity, null, false, component);
  }

  public static LandscapeItemdetailActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LandscapeItemdetailActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // This works on a view already inflated from this layout. The cast holds because the binding
    // created for R.layout.landscape_itemdetail_activity is of this type.
    return (LandscapeItemdetailActivityBinding)bind(component, view, R.layout.landscape_itemdetail_activity);
  }
}
