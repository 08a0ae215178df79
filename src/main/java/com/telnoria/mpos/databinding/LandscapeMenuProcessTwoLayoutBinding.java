/*
 * Gives typed access to the views with ids in landscape_menu_process_two_layout: three guidelines,
 * two image views, several TextViews, an EditText, a divider, the search holder and the root. The
 * static inflate and bind methods produce the binding through ViewDataBinding, and the concrete
 * subclass passes the views it found into the protected constructor. The constructor only stores
 * them. There are no bound variables, so all reading and writing of these views is left to
 * callers.
 */
package com.telnoria.mpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.R;

/**
 * Binding for R.layout.landscape_menu_process_two_layout. The public fields are the views callers
 * reach by id.
 */
public abstract class LandscapeMenuProcessTwoLayoutBinding extends ViewDataBinding {
  /**
   * The three Guidelines are exposed so callers can read or move them. They are filled from slots
   * 1 to 3.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  /**
   * This view is filled from slot 4, the view with id imgSearch. imgSearchClose follows in slot 5.
   */
  @NonNull
  public final AppCompatImageView imgSearch;

  @NonNull
  public final AppCompatImageView imgSearchClose;

  /**
   * This field is filled from slot 6, the view with id item_searchep.
   */
  @NonNull
  public final TextView itemSearchep;

  /**
   * This is the root view, slot 0, so it is the same view getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mainView;

  @NonNull
  public final ConstraintLayout searchHolder;

  @NonNull
  public final TextView spinnerConceptSelector;

  /**
   * This field is filled from the view with id lbl_orderlist_title, not from an id matching the
   * field name.
   */
  @NonNull
  public final TextView txtOrderlistTitle;

  /**
   * The type is plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View verticalDivider;

  /**
   * This is the editable search field from slot 11. txtSearch, in slot 12, is a separate TextView.
   */
  @NonNull
  public final EditText txtSearchview;

  @NonNull
  public final TextView txtSearch;

  protected LandscapeMenuProcessTwoLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guideline1, Guideline guideline2, Guideline guideline3,
      AppCompatImageView imgSearch, AppCompatImageView imgSearchClose, TextView itemSearchep,
      ConstraintLayout mainView, ConstraintLayout searchHolder, TextView spinnerConceptSelector,
      TextView txtOrderlistTitle, View verticalDivider, EditText txtSearchview,
      TextView txtSearch) {
    // Parameters arrive in the order the subclass casts its slots. Reordering either side would
    // assign views to the wrong fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.imgSearch = imgSearch;
    this.imgSearchClose = imgSearchClose;
    this.itemSearchep = itemSearchep;
    this.mainView = mainView;
    this.searchHolder = searchHolder;
    this.spinnerConceptSelector = spinnerConceptSelector;
    this.txtOrderlistTitle = txtOrderlistTitle;
    this.verticalDivider = verticalDivider;
    this.txtSearchview = txtSearchview;
    this.txtSearch = txtSearch;
  }

  @NonNull
  public static LandscapeMenuProcessTwoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The component is the default, which is null unless one has been set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LandscapeMenuProcessTwoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout is inflated and its binding is returned. When attachToRoot is true, the new view
    // is also added to root.
    return ViewDataBinding.<LandscapeMenuProcessTwoLayoutBinding>inflateInternal(inflater, R.layout.landscape_menu_process_two_layout, root, attachToRoot,
        component);
  }

  @NonNull
  public static LandscapeMenuProcessTwoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LandscapeMenuProcessTwoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent, so the inflated root is returned unattached.
    return ViewDataBinding.<LandscapeMenuProcessTwoLayoutBinding>inflateInternal(inflater, R.layout.landscape_menu_process_two_layout, null, false, component);
  }

  public static LandscapeMenuProcessTwoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LandscapeMenuProcessTwoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds for a view inflated from landscape_menu_process_two_layout, because that
    // layout's binding is of this type.
    return (LandscapeMenuProcessTwoLayoutBinding)bind(component, view, R.layout.landscape_menu_process_two_layout);
  }
}
