/*
 * Builds the payment screen binding from an eleven-slot map: the root in slot 0, eight views found
 * by id in slots 1 to 8, and the two included layouts' bindings in slots 9 and 10. The screen
 * binds no values itself, so its work is to fan calls out to the two child bindings.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to both
 * children. Its single dirty bit only records that a full pass is pending.
 */
package com.telnoria.mpos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.BR;
import com.telnoria.mpos.R;

/**
 * Default-layout binding for R.layout.payment_activity: captures the views with ids and the
 * bindings of the included payment_detail and payment_keypad_layout.
 */
public class PaymentActivityBindingImpl extends PaymentActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 11 matches the slot count given to mapBindings, and the include indexes 9 and
        // 10 must stay within it.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The included layouts sit directly under the root (slot 0).
        sIncludes.setIncludes(0,
            new String[] {"payment_detail", "payment_keypad_layout"},
            new int[] {9, 10},
            new int[] {R.layout.payment_detail, R.layout.payment_keypad_layout});
        // Maps each view id to its slot; mapBindings uses this to place views found by id rather
        // than by binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.frame_layout, 1);
        sViewsWithIds.put(R.id.guideline1, 2);
        sViewsWithIds.put(R.id.guideline2, 3);
        sViewsWithIds.put(R.id.guidelineh1, 4);
        sViewsWithIds.put(R.id.guidelineh2, 5);
        sViewsWithIds.put(R.id.elevatedButton1, 6);
        sViewsWithIds.put(R.id.txtDollorDot, 7);
        // lblPayMtd takes slot 8, after txtDollorDot in slot 7, even though it is the last
        // constructor argument.
        sViewsWithIds.put(R.id.lblPayMtd, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PaymentActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 11 so every slot from 0 to 10 has a place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PaymentActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast assumes the object in that slot has the stated type; for example, slot 6 must
        // hold a ConstraintLayout or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.telnoria.mpos.databinding.PaymentDetailBinding) bindings[9]
            , (com.telnoria.mpos.databinding.PaymentKeypadLayoutBinding) bindings[10]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's binding tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the pending bit and invalidates both children, so the first pass refreshes the
        // whole screen.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Forwards invalidation so each included layout also rebinds in the next pass.
        paymentDetail.invalidateAll();
        paymentKeypad.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child counts as pending here, so a caller checking this binding sees the state
        // of the whole screen.
        if (paymentDetail.hasPendingBindings()) {
            return true;
        }
        if (paymentKeypad.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so the included layouts observe the same lifecycle as the screen.
        super.setLifecycleOwner(lifecycleOwner);
        paymentDetail.setLifecycleOwner(lifecycleOwner);
        paymentKeypad.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered (local field count 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are cleared but never tested, so the children run on every pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Runs each child's pending bindings now, keeping the children in step with this pass; the
        // detail binding runs before the keypad.
        executeBindingsOn(paymentDetail);
        executeBindingsOn(paymentKeypad);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
