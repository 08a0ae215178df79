/*
 * Gives typed, non-null handles to each id-bearing view in the landscape_menu_fragment_layout
 * resource and to its included binding. It also supplies static factories that build a binding
 * either by inflating that layout or by wrapping a view already inflated from it. The class is
 * abstract: the factories return the concrete subclass the data binding library builds for this
 * layout, and that subclass passes the located views up through the protected constructor. Callers
 * read the public fields after a factory returns; the binding in this class observes no data
 * itself.
 */
package com.telnoria.mpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.mpos.R;
import com.telnoria.mpos.misc.VerticalTextView;

public abstract class LandscapeMenuFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout7;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final ConstraintLayout groupHolder;

  @NonNull
  public final RecyclerView groupList;

  @NonNull
  public final TextView groupSubgroupHeader;

  @NonNull
  public final TextView groupdivider;

  @NonNull
  public final Guideline horizontalguidelinev0;

  @NonNull
  public final Guideline horizontalguidelinev1;

  @NonNull
  public final Guideline horizontalguidelinev3;

  @NonNull
  public final ConstraintLayout itemHolder;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * This holds the binding of the included landscape_menu_process_two_layout rather than a view,
   * so that layout's own views are reached through this object and not through fields here.
   */
  @NonNull
  public final LandscapeMenuProcessTwoLayoutBinding menuProcessTwoLayout;

  @NonNull
  public final ConstraintLayout subGroupGroupLayout;

  @NonNull
  public final TextView subGroupdivider;

  @NonNull
  public final ConstraintLayout subgroupHolder;

  @NonNull
  public final RecyclerView subgroupList;

  @NonNull
  public final VerticalTextView txtGroup;

  @NonNull
  public final VerticalTextView txtItems;

  @NonNull
  public final VerticalTextView txtSubgroup;

  @NonNull
  public final Guideline verticalguideline;

  @NonNull
  public final Guideline verticalguideline3;

  /**
   * Subclasses call this with views they have already located and cast. The argument order must
   * match their call exactly, because neighbouring parameters share types, such as the three
   * Guidelines in a row; a swap would still compile but would wire the wrong view.
   * _localFieldCount tells the base class how many observable slots to reserve.
   */
  protected LandscapeMenuFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintLayout7, FrameLayout frameLayout2,
      ConstraintLayout groupHolder, RecyclerView groupList, TextView groupSubgroupHeader,
      TextView groupdivider, Guideline horizontalguidelinev0, Guideline horizontalguidelinev1,
      Guideline horizontalguidelinev3, ConstraintLayout itemHolder, RecyclerView itemList,
      ConstraintLayout mainLayout, LandscapeMenuProcessTwoLayoutBinding menuProcessTwoLayout,
      ConstraintLayout subGroupGroupLayout, TextView subGroupdivider,
      ConstraintLayout subgroupHolder, RecyclerView subgroupList, VerticalTextView txtGroup,
      VerticalTextView txtItems, VerticalTextView txtSubgroup, Guideline verticalguideline,
      Guideline verticalguideline3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout7 = constraintLayout7;
    this.frameLayout2 = frameLayout2;
    this.groupHolder = groupHolder;
    this.groupList = groupList;
    this.groupSubgroupHeader = groupSubgroupHeader;
    this.groupdivider = groupdivider;
    this.horizontalguidelinev0 = horizontalguidelinev0;
    this.horizontalguidelinev1 = horizontalguidelinev1;
    this.horizontalguidelinev3 = horizontalguidelinev3;
    this.itemHolder = itemHolder;
    this.itemList = itemList;
    this.mainLayout = mainLayout;
    this.menuProcessTwoLayout = menuProcessTwoLayout;
    // Links the included binding back to this one, so a rebind the child requests is routed
    // through this binding's rebind cycle instead of running separately.
    setContainedBinding(this.menuProcessTwoLayout);
    this.subGroupGroupLayout = subGroupGroupLayout;
    this.subGroupdivider = subGroupdivider;
    this.subgroupHolder = subgroupHolder;
    this.subgroupList = subgroupList;
    this.txtGroup = txtGroup;
    this.txtItems = txtItems;
    this.txtSubgroup = txtSubgroup;
    this.verticalguideline = verticalguideline;
    this.verticalguideline3 = verticalguideline3;
  }

  /**
   * Uses the process-wide default component held by DataBindingUtil, which is null unless one was
   * set.
   */
  @NonNull
  public static LandscapeMenuFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LandscapeMenuFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the returned root view
    // is not added to it.
    return ViewDataBinding.<LandscapeMenuFragmentLayoutBinding>inflateInternal(inflater, R.layout.landscape_menu_fragment_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container until the
   * caller adds it somewhere.
   */
  @NonNull
  public static LandscapeMenuFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LandscapeMenuFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LandscapeMenuFragmentLayoutBinding>inflateInternal(inflater, R.layout.landscape_menu_fragment_layout, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from landscape_menu_fragment_layout; the lookup is
   * keyed to that layout id, so a view from any other layout does not match.
   */
  public static LandscapeMenuFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LandscapeMenuFragmentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static ViewDataBinding.bind helper resolves the layout id to a concrete binding class
    // and builds it over view. The cast holds only while that id maps to a subclass of this type.
    return (LandscapeMenuFragmentLayoutBinding)bind(component, view, R.layout.landscape_menu_fragment_layout);
  }
}
