/*
 * Binds a payment screen layout: mapBindings scans the root once into a twelve-entry array, the
 * private constructor casts those entries and passes them to PaymentActivityBinding, and the only
 * work done afterwards is on the two included bindings, paymentDetail and paymentKeypad. A single
 * long, mDirtyFlags, guarded by this object's lock, tracks pending work. Change callbacks and
 * invalidateAll set bits in it, hasPendingBindings reads it, and executeBindings clears it before
 * running both includes.
 */
package com.telnoria.mpos.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telnoria.mpos.BR;
import com.telnoria.mpos.R;

public class PaymentActivityBindingLandXhdpiImpl extends PaymentActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 and 2 are the containers that receive the includes: payment_detail lands in slot
        // 3 and payment_keypad_layout in slot 4, which is why bindings[3] and bindings[4] become
        // the detail and keypad bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"payment_detail"},
            new int[] {3},
            new int[] {R.layout.payment_detail});
        sIncludes.setIncludes(2, 
            new String[] {"payment_keypad_layout"},
            new int[] {4},
            new int[] {R.layout.payment_keypad_layout});
        // Views located by id fill slots 5 through 11, after the root (0), the two include
        // containers (1, 2) and the includes themselves (3, 4).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnBack, 5);
        sViewsWithIds.put(R.id.guidelineh2, 6);
        sViewsWithIds.put(R.id.guideline1, 7);
        sViewsWithIds.put(R.id.guideline2, 8);
        sViewsWithIds.put(R.id.elevatedButton1, 9);
        sViewsWithIds.put(R.id.txtDollorDot, 10);
        sViewsWithIds.put(R.id.lblPayMtd, 11);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView2;

    public PaymentActivityBindingLandXhdpiImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PaymentActivityBindingLandXhdpiImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, matching the two ids handled in
        // onFieldChange; the casts follow the superclass parameter order, not slot order, and a
        // mismatched type fails at runtime with ClassCastException.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.telnoria.mpos.databinding.PaymentDetailBinding) bindings[3]
            , (com.telnoria.mpos.databinding.PaymentKeypadLayoutBinding) bindings[4]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the tags mapBindings used to locate these views; setRootTag then stores this
        // binding on the root for later lookup.
        this.frameLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones; this call replaces that
        // with 0x4 and marks both includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier 0x1 or 0x2 bits are dropped; executeBindings
                // runs both includes whichever bits are set.
                mDirtyFlags = 0x4L;
        }
        paymentDetail.invalidateAll();
        paymentKeypad.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock first, then each include; the first true
            // returns at once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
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
        // Stores nothing; every variableId and value, null included, yields true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        paymentDetail.setLifecycleOwner(lifecycleOwner);
        paymentKeypad.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePaymentDetail((com.telnoria.mpos.databinding.PaymentDetailBinding) object, fieldId);
            case 1 :
                return onChangePaymentKeypad((com.telnoria.mpos.databinding.PaymentKeypadLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePaymentDetail(com.telnoria.mpos.databinding.PaymentDetailBinding PaymentDetail, int fieldId) {
        // Only a whole-binding change (BR._all) counts; with flags at 0 this sets 0x1, returns
        // true, and hasPendingBindings then reports true.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePaymentKeypad(com.telnoria.mpos.databinding.PaymentKeypadLayoutBinding PaymentKeypad, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Swapping the flags out under the lock means a change arriving while the includes run
        // sets a fresh bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(paymentDetail);
        executeBindingsOn(paymentKeypad);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): paymentDetail
        flag 1 (0x2L): paymentKeypad
        flag 2 (0x4L): null
    flag mapping end*/
}
