/*
 * Declares the typed binding for the pushnotification_view layout. Its public fields are two
 * LinearLayout headers and two TextViews, and it holds four bindable values (message time, push
 * notification, kot and message) that a subclass stores and renders. Every static inflate and bind
 * helper routes through ViewDataBinding with R.layout.pushnotification_view, and DataBindingUtil's
 * default component is filled in when none is given. Each getter returns whatever the matching
 * setter last stored, or null before any set.
 */
package com.telnoria.mpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.R;
import com.telnoria.mpos.dao.PushNotification;

/**
 * Its concrete subclass must implement the four setters. The getters here only read the protected
 * fields that those setters write.
 */
public abstract class PushnotificationViewBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout kotheader;
    @NonNull
    public final LinearLayout msgheader;
    @NonNull
    public final TextView txtMsg;
    @NonNull
    public final TextView txtMsgtime;
    /**
     * These four fields are written by the subclass setters and read back unchanged by the getters
     * below.
     */
    @Bindable
    protected String mMsgTime;
    @Bindable
    protected PushNotification mPushNotification;
    @Bindable
    protected String mKot;
    @Bindable
    protected String mMsg;
    /**
     * Passes the local field count on to ViewDataBinding and keeps the four view references as
     * given; the subclass supplies them already cast from the mapped bindings.
     */
    protected PushnotificationViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout kotheader, LinearLayout msgheader, TextView txtMsg, TextView txtMsgtime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.kotheader = kotheader;
        this.msgheader = msgheader;
        this.txtMsg = txtMsg;
        this.txtMsgtime = txtMsgtime;
    }
    public abstract void setMsgTime(@Nullable String MsgTime);
    @Nullable
    public String getMsgTime() {
        return mMsgTime;
    }
    public abstract void setPushNotification(@Nullable PushNotification PushNotification);
    @Nullable
    public PushNotification getPushNotification() {
        return mPushNotification;
    }
    public abstract void setKot(@Nullable String Kot);
    @Nullable
    public String getKot() {
        return mKot;
    }
    public abstract void setMsg(@Nullable String Msg);
    @Nullable
    public String getMsg() {
        return mMsg;
    }
    @NonNull
    public static PushnotificationViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PushnotificationViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component is passed through to inflateInternal along with the layout id, so the
        // binding created is the one registered for pushnotification_view.
        return ViewDataBinding.<PushnotificationViewBinding>inflateInternal(inflater, R.layout.pushnotification_view, root, attachToRoot, component);
    }
    @NonNull
    public static PushnotificationViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PushnotificationViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PushnotificationViewBinding>inflateInternal(inflater, R.layout.pushnotification_view, null, false, component);
    }
    /**
     * For a view already inflated from pushnotification_view. The cast assumes that the binding
     * found or created for that layout is of this type.
     */
    public static PushnotificationViewBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PushnotificationViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (PushnotificationViewBinding)bind(component, view, R.layout.pushnotification_view);
    }
}
