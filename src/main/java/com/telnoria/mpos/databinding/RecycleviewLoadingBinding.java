/*
 * Declares the typed binding for the recycleview_loading layout, which exposes its ProgressBar as
 * a public field and has no bindable variables. Every static inflate overload and bind helper
 * passes R.layout.recycleview_loading to ViewDataBinding, and DataBindingUtil's default component
 * is used when none is supplied.
 */
package com.telnoria.mpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.R;

public abstract class RecycleviewLoadingBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;
    /**
     * A subclass maps the inflated views, casts the progress bar and passes it here together with
     * its observable field count.
     */
    protected RecycleviewLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
    }
    @NonNull
    public static RecycleviewLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RecycleviewLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RecycleviewLoadingBinding>inflateInternal(inflater, R.layout.recycleview_loading, root, attachToRoot, component);
    }
    @NonNull
    public static RecycleviewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RecycleviewLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RecycleviewLoadingBinding>inflateInternal(inflater, R.layout.recycleview_loading, null, false, component);
    }
    /**
     * For a view already inflated from recycleview_loading. The cast assumes that the binding
     * registered for that layout is of this type.
     */
    public static RecycleviewLoadingBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RecycleviewLoadingBinding bind(@NonNull View view, @Nullable Object component) {
        return (RecycleviewLoadingBinding)bind(component, view, R.layout.recycleview_loading);
    }
}
