package com.telnoria.mpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.R;

/**
 * Binding for R.layout.landscape_menu_process_two_layout. The public fields are the views callers reach by id.
 */
public abstract class LandscapeMenuProcessTwoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline1;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline2;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline3;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgSearch;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgSearchClose;

  @NonNull
  public final android.widget.TextView itemSearchep;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mainView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout searchHolder;

  @NonNull
  public final android.widget.TextView spinnerConceptSelector;

  @NonNull
  public final android.widget.TextView txtOrderlistTitle;

  @NonNull
  public final android.view.View verticalDivider;

  @NonNull
  public final android.widget.EditText txtSearchview;

  @NonNull
  public final android.widget.TextView txtSearch;

  protected LandscapeMenuProcessTwoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.Guideline guideline1, androidx.constraintlayout.widget.Guideline guideline2, androidx.constraintlayout.widget.Guideline guideline3, androidx.appcompat.widget.AppCompatImageView imgSearch, androidx.appcompat.widget.AppCompatImageView imgSearchClose, android.widget.TextView itemSearchep, androidx.constraintlayout.widget.ConstraintLayout mainView, androidx.constraintlayout.widget.ConstraintLayout searchHolder, android.widget.TextView spinnerConceptSelector, android.widget.TextView txtOrderlistTitle, android.view.View verticalDivider, android.widget.EditText txtSearchview, android.widget.TextView txtSearch) {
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
  public static LandscapeMenuProcessTwoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LandscapeMenuProcessTwoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LandscapeMenuProcessTwoLayoutBinding>inflateInternal(inflater, R.layout.landscape_menu_process_two_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LandscapeMenuProcessTwoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LandscapeMenuProcessTwoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LandscapeMenuProcessTwoLayoutBinding>inflateInternal(inflater, R.layout.landscape_menu_process_two_layout, null, false, component);
  }

  public static LandscapeMenuProcessTwoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LandscapeMenuProcessTwoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (LandscapeMenuProcessTwoLayoutBinding)bind(component, view, R.layout.landscape_menu_process_two_layout);
  }
}
