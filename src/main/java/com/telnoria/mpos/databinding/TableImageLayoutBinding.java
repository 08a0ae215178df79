/*
 * Gives typed access to the tableImg image view of the table image layout; there are no bound
 * variables. Every inflate and bind overload hands R.layout.table_image_layout to ViewDataBinding,
 * which builds the concrete subclass that fills the field.
 */
package com.telnoria.mpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.R;

/**
 * Binding for R.layout.table_image_layout. The public fields are the views callers reach by id.
 */
public abstract class TableImageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView tableImg;

  /**
   * Invoked by the subclass once mapBindings has found the image view; tableImg is final
   * afterwards.
   */
  protected TableImageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView tableImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tableImg = tableImg;
  }

  @NonNull
  public static TableImageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, as do all overloads without a component
    // argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TableImageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TableImageLayoutBinding>inflateInternal(inflater, R.layout.table_image_layout, root, attachToRoot,
        component);
  }

  @NonNull
  public static TableImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TableImageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach: the caller adds the returned root to a container itself.
    return ViewDataBinding.<TableImageLayoutBinding>inflateInternal(inflater, R.layout.table_image_layout, null, false, component);
  }

  public static TableImageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TableImageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding class by this layout id, so view must be the root of a
    // table_image_layout inflation for the cast to hold.
    return (TableImageLayoutBinding)bind(component, view, R.layout.table_image_layout);
  }
}
