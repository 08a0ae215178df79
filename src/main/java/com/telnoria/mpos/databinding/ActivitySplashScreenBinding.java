/*
 * Exposes the splash screen's connection layout, error text and image view as typed fields,
 * obtained by inflating activity_splash_screen or by attaching to a view inflated from it. The
 * overloads that take a component do the work through ViewDataBinding; the others pass
 * DataBindingUtil.getDefaultComponent() and delegate to them.
 */
package com.telnoria.mpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.R;

/**
 * Binding for R.layout.activity_splash_screen. The public fields are the views callers reach by
 * id.
 */
public abstract class ActivitySplashScreenBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout connectionLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView imageView2;

  /**
   * The views arrive already located, in the order LinearLayout, TextView, ImageView; any caller
   * of this constructor must keep that order.
   */
  protected ActivitySplashScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout connectionLayout, TextView errorText, ImageView imageView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectionLayout = connectionLayout;
    this.errorText = errorText;
    this.imageView2 = imageView2;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding; root and attachToRoot behave as
    // in LayoutInflater.inflate.
    return ViewDataBinding.<ActivitySplashScreenBinding>inflateInternal(inflater, R.layout.activity_splash_screen, root, attachToRoot,
        component);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching: the caller decides where binding.getRoot() goes, for example via
    // setContentView.
    return ViewDataBinding.<ActivitySplashScreenBinding>inflateInternal(inflater, R.layout.activity_splash_screen, null, false, component);
  }

  public static ActivitySplashScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_splash_screen layout.
    return (ActivitySplashScreenBinding)bind(component, view, R.layout.activity_splash_screen);
  }
}
