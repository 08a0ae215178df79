/*
 * Gives typed access to the void-item layout: the add_to_cart button, the item_void edit text, the
 * txtItemName label and the void_reason list. It also holds one bound CartItem. Every inflate and
 * bind overload passes R.layout.void_item_layout to ViewDataBinding, and the library creates the
 * concrete subclass. setSelectedItem is abstract so that subclass can store the item, mark it
 * dirty and refresh the label.
 */
package com.telnoria.mpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.mpos.R;
import com.telnoria.mpos.dao.CartItem;

/**
 * Binding for R.layout.void_item_layout. The public fields are the views callers reach by id, and
 * selectedItem is the bound variable.
 */
public abstract class VoidItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button addToCart;

  @NonNull
  public final EditText itemVoid;

  @NonNull
  public final TextView txtItemName;

  @NonNull
  public final RecyclerView voidReason;

  /**
   * Written only by setSelectedItem in the subclass. It is null until the first call, and the
   * label is then bound to null text.
   */
  @Bindable
  protected CartItem mSelectedItem;

  /**
   * The subclass passes the views in the order it reads them from its bindings array, indices 1 to
   * 4.
   */
  protected VoidItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addToCart, EditText itemVoid, TextView txtItemName, RecyclerView voidReason) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToCart = addToCart;
    this.itemVoid = itemVoid;
    this.txtItemName = txtItemName;
    this.voidReason = voidReason;
  }

  public abstract void setSelectedItem(@Nullable CartItem selectedItem);

  @Nullable
  public CartItem getSelectedItem() {
    return mSelectedItem;
  }

  @NonNull
  public static VoidItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VoidItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VoidItemLayoutBinding>inflateInternal(inflater, R.layout.void_item_layout, root, attachToRoot,
        component);
  }

  @NonNull
  public static VoidItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VoidItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent, so the caller attaches the root itself.
    return ViewDataBinding.<VoidItemLayoutBinding>inflateInternal(inflater, R.layout.void_item_layout, null, false, component);
  }

  public static VoidItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VoidItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root inflated from void_item_layout, since the library picks the binding
    // class by this layout id.
    return (VoidItemLayoutBinding)bind(component, view, R.layout.void_item_layout);
  }
}
