/*
 * Declares the home-screen layout binding: four public view fields and static inflate and bind
 * factories that all resolve to land_activity_home_screen. The two-argument inflate and
 * one-argument bind supply DataBindingUtil's default component and call the deprecated overloads
 * that take an explicit component.
 */
package com.telnoria.mpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.R;

public abstract class LandActivityHomeScreenBinding extends ViewDataBinding
{
    @NonNull
    public final FrameLayout containerHolder;
    @NonNull
    public final View divider;
    @NonNull
    public final FrameLayout header;
    @NonNull
    public final LandscapeMenuProcessLayoutBinding processlayout;
    
    protected LandActivityHomeScreenBinding(final Object o, final View view, final int n, final FrameLayout containerHolder, final View divider, final FrameLayout header, final LandscapeMenuProcessLayoutBinding processlayout) {
        super(o, view, n);
        this.containerHolder = containerHolder;
        this.divider = divider;
        this.header = header;
        // setContainedBinding links the child binding to this one, so this step must stay inside
        // the constructor before the binding is used.
        this.setContainedBinding(this.processlayout = processlayout);
    }
    
    @NonNull
    public static LandActivityHomeScreenBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        // Passes the default component; a null viewGroup is allowed, and b says whether to attach
        // the inflated view to it.
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static LandActivityHomeScreenBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final Object o) {
        // Inflates land_activity_home_screen and returns its binding; the cast is to the abstract
        // type because the concrete class depends on the inflated layout.
        return (LandActivityHomeScreenBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.land_activity_home_screen, viewGroup, b, o);
    }
    
    @NonNull
    public static LandActivityHomeScreenBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static LandActivityHomeScreenBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final Object o) {
        // Same as the three-argument form with no parent and no attaching.
        return (LandActivityHomeScreenBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.land_activity_home_screen, null, false, o);
    }
    
    public static LandActivityHomeScreenBinding bind(@NonNull final View view) {
        // Binds an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static LandActivityHomeScreenBinding bind(@NonNull final View view, @Nullable final Object o) {
        // Binds the given view as land_activity_home_screen; the view must have been inflated from
        // that layout for the result to have this type.
        return (LandActivityHomeScreenBinding)bind(o, view, R.layout.land_activity_home_screen);
    }
}
