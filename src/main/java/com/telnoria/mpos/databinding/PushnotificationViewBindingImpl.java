/*
 * Shows a message text, a message time and a kot caption inside a CardView, taken from three
 * string variables set on the binding. Each of those setters stores its value, sets its own dirty
 * bit under a lock, announces the property id and requests a rebind. executeBindings then takes
 * and clears the bits and updates only the TextViews whose inputs changed. The push notification
 * value is stored but no view here reads it, and no observable fields are registered, so
 * onFieldChange never triggers work.
 */
package com.telnoria.mpos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.R;

public class PushnotificationViewBindingImpl extends PushnotificationViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // kotheader and msgheader have ids but no expressions and take slots 4 and 5. Slot 0 is
        // the CardView and slots 1 to 3 are the text views with expressions.
        sViewsWithIds.put(R.id.kotheader, 4);
        sViewsWithIds.put(R.id.msgheader, 5);
    }
    @NonNull
    private final androidx.cardview.widget.CardView cardView;
    @NonNull
    private final android.widget.TextView kotDetailsText;

    public PushnotificationViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 matches slots 0 to 5. A new view with an id would need a larger count and a
        // matching entry above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PushnotificationViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.kotDetailsText = (android.widget.TextView) bindings[1];
        this.kotDetailsText.setTag(null);
        this.txtMsg.setTag(null);
        this.txtMsgtime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 appears in all three masks tested in executeBindings (0x14, 0x18 and
                // 0x11), so it refreshes every text.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 29, 15, 10 and 1 map to msgTime, pushNotification, kot and msg; any other id returns
        // false. A value of the wrong type fails the cast with ClassCastException.
        if (29 == variableId) {
            setMsgTime((java.lang.String) variable);
        }
        else if (15 == variableId) {
            setPushNotification((com.telnoria.mpos.dao.PushNotification) variable);
        }
        else if (10 == variableId) {
            setKot((java.lang.String) variable);
        }
        else if (1 == variableId) {
            setMsg((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMsgTime(@Nullable String MsgTime) {
        this.mMsgTime = MsgTime;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setPushNotification(@Nullable com.telnoria.mpos.dao.PushNotification PushNotification) {
        // Only stores the value, with no dirty bit, no notification and no rebind, and
        // executeBindings never reads it.
        this.mPushNotification = PushNotification;
    }
    @Override
    public void setKot(@Nullable String Kot) {
        this.mKot = Kot;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setMsg(@Nullable String Msg) {
        this.mMsg = Msg;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshots and clears the flags in one locked step, so a setter called during binding
            // queues its bit for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String msgTime = mMsgTime;
        java.lang.String kot = mKot;
        java.lang.String msg = mMsg;
        java.lang.String kotDetailsTextAndroidStringKotDetailsTextAndroidStringSpaceJavaLangStringKot = null;

        // Mask 0x14 means kot changed (0x4) or everything was invalidated (0x10). The caption
        // joins the kot_details string, the space string and kot. A null kot is appended by Java
        // string concatenation as the word null.
        if ((dirtyFlags & 0x14L) != 0) {
                // read @string/kot_details + @string/space + kot
                kotDetailsTextAndroidStringKotDetailsTextAndroidStringSpaceJavaLangStringKot = kotDetailsText.getResources().getString(R.string.kot_details) + kotDetailsText.getResources().getString(R.string.space) + kot;
        }
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.kotDetailsText, kotDetailsTextAndroidStringKotDetailsTextAndroidStringSpaceJavaLangStringKot);
        }
        // For example, calling only setMsg leaves flags at 0x8, so this block runs and the kot and
        // time blocks are skipped.
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtMsg, msg);
        }
        // Mask 0x11 covers msgTime (0x1) and full invalidation, and a null time is passed straight
        // to setText.
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtMsgtime, msgTime);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): msgTime
        flag 1 (0x2L): pushNotification
        flag 2 (0x4L): kot
        flag 3 (0x8L): msg
        flag 4 (0x10L): null
    flag mapping end*/
}
