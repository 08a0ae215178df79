/*
 * Holds the cancel-bill button, close label, panel text and reason list of the cancel-reason
 * panel. Its static factories either inflate that layout or attach to a view already inflated from
 * it. Each factory ends in inflateInternal or bind with the cancel_reason_detail id, and the
 * concrete subclass supplies the views through the protected constructor.
 */
package com.telnoria.mpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.mpos.R;

/**
 * Binding for R.layout.cancel_reason_detail. The public fields are the views callers reach by id.
 */
public abstract class CancelReasonDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancelbill;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView panelTxt;

  @NonNull
  public final RecyclerView recyclerViewReason;

  /**
   * _localFieldCount is the number of observable slots the subclass watches; the four views are
   * stored as given and are final.
   */
  protected CancelReasonDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancelbill, TextView btnClose, TextView panelTxt, RecyclerView recyclerViewReason) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancelbill = btnCancelbill;
    this.btnClose = btnClose;
    this.panelTxt = panelTxt;
    this.recyclerViewReason = recyclerViewReason;
  }

  @NonNull
  public static CancelReasonDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default binding component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CancelReasonDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and attachToRoot decides whether the inflated view is also
    // added to it.
    return ViewDataBinding.<CancelReasonDetailBinding>inflateInternal(inflater, R.layout.cancel_reason_detail, root, attachToRoot,
        component);
  }

  @NonNull
  public static CancelReasonDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CancelReasonDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<CancelReasonDetailBinding>inflateInternal(inflater, R.layout.cancel_reason_detail, null, false, component);
  }

  public static CancelReasonDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CancelReasonDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from cancel_reason_detail, creating it if
    // the view has none yet.
    return (CancelReasonDetailBinding)bind(component, view, R.layout.cancel_reason_detail);
  }
}
