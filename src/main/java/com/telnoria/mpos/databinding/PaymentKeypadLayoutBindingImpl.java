/*
 * Fills the fields of PaymentKeypadLayoutBinding from the views of the inflated keypad layout and
 * keeps the qtyText value. Construction runs mapBindings over the view tree with the static id
 * table. It then casts each slot of the resulting array to the type the base constructor expects,
 * tags the root and marks the binding dirty. Dirty state lives in mDirtyFlags, which
 * hasPendingBindings and executeBindings read and clear under the object's lock. setVariable
 * forwards qtyText to setQtyText, which only stores it.
 */
package com.telnoria.mpos.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.mpos.R;

public class PaymentKeypadLayoutBindingImpl extends PaymentKeypadLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; numbering starts at 1 because slot 0
     * holds the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline1, 1);
        sViewsWithIds.put(R.id.paymenttype, 2);
        sViewsWithIds.put(R.id.line1, 3);
        sViewsWithIds.put(2131361848, 4);
        sViewsWithIds.put(R.id.line2, 5);
        sViewsWithIds.put(R.id.card_no, 6);
        sViewsWithIds.put(R.id.line3, 7);
        sViewsWithIds.put(R.id.auth_code, 8);
        sViewsWithIds.put(R.id.guideline2, 9);
        sViewsWithIds.put(R.id.guidelinerow1, 10);
        sViewsWithIds.put(R.id.guidelinerow2, 11);
        sViewsWithIds.put(R.id.guidelinerow3, 12);
        sViewsWithIds.put(R.id.guidelinerow4, 13);
        sViewsWithIds.put(R.id.guideline3, 14);
        sViewsWithIds.put(R.id.guidelinecol1, 15);
        sViewsWithIds.put(R.id.guidelinecol2, 16);
        sViewsWithIds.put(R.id.guidelinecol3, 17);
        sViewsWithIds.put(2131362321, 18);
        sViewsWithIds.put(2131361949, 19);
        sViewsWithIds.put(R.id.img_btn_backspace, 20);
        sViewsWithIds.put(2131362792, 21);
        sViewsWithIds.put(2131362322, 22);
        sViewsWithIds.put(2131361996, 23);
        sViewsWithIds.put(2131361973, 24);
        sViewsWithIds.put(2131362623, 25);
        sViewsWithIds.put(2131362619, 26);
        sViewsWithIds.put(R.id.keyone, 27);
        sViewsWithIds.put(R.id.keyfour, 28);
        sViewsWithIds.put(R.id.key_seven, 29);
        sViewsWithIds.put(R.id.keyPeriodSymbol, 30);
        sViewsWithIds.put(R.id.keytwo, 31);
        sViewsWithIds.put(R.id.keyfive, 32);
        sViewsWithIds.put(R.id.key_eight, 33);
        sViewsWithIds.put(R.id.keyzero, 34);
        sViewsWithIds.put(R.id.keythree, 35);
        sViewsWithIds.put(R.id.keysix, 36);
        sViewsWithIds.put(R.id.key_nine, 37);
        sViewsWithIds.put(R.id.keyclear, 38);
        sViewsWithIds.put(R.id.btn_cleat_text, 39);
        sViewsWithIds.put(R.id.key_tend, 40);
        sViewsWithIds.put(2131362009, 41);
        sViewsWithIds.put(2131363124, 42);
        // 43 is the highest slot, so the array size of 44 passed to mapBindings covers slots 0
        // through 43.
        sViewsWithIds.put(R.id.guidelinecol, 43);
    }
    /**
     * Root ConstraintLayout from slot 0, kept privately because the base class has no field for
     * it.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    public PaymentKeypadLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and places each view listed in sViewsWithIds into its slot,
        // with the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private PaymentKeypadLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument casts run before the base constructor, so a view of the wrong type throws
        // ClassCastException before any field is set. The 0 means no observable fields get
        // listeners.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (RelativeLayout) bindings[19]
            , (Button) bindings[39]
            , (Button) bindings[24]
            , (Button) bindings[23]
            , (Button) bindings[41]
            , (TextView) bindings[6]
            , (EditText) bindings[18]
            , (TextView) bindings[22]
            , (Guideline) bindings[1]
            , (Guideline) bindings[9]
            , (Guideline) bindings[14]
            , (Guideline) bindings[43]
            , (Guideline) bindings[15]
            , (Guideline) bindings[16]
            , (Guideline) bindings[17]
            , (Guideline) bindings[10]
            , (Guideline) bindings[11]
            , (Guideline) bindings[12]
            , (Guideline) bindings[13]
            , (ImageView) bindings[20]
            , (Button) bindings[33]
            , (Button) bindings[26]
            , (Button) bindings[37]
            , (Button) bindings[30]
            , (Button) bindings[29]
            , (Button) bindings[40]
            , (Button) bindings[25]
            , (Button) bindings[38]
            , (Button) bindings[32]
            , (Button) bindings[28]
            , (Button) bindings[27]
            , (Button) bindings[36]
            , (Button) bindings[35]
            , (Button) bindings[31]
            , (Button) bindings[34]
            , (TextView) bindings[21]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (RecyclerView) bindings[42]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag the root carried for view mapping; setRootTag then records this binding
        // on root so the library can find it from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones value that mDirtyFlags gets from its field initializer, and
        // schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings resets it
                // to 0.
                mDirtyFlags = 0x2L;
        }
        // Called outside the lock; requestRebind schedules executeBindings for later rather than
        // running it inline.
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
        // 16 is the variable id of qtyText
        if (16 == variableId) {
            // A non-String argument throws ClassCastException here; null passes the cast and is
            // stored.
            setQtyText((String) variable);
        }
        else {
            // Unknown ids leave all state unchanged and report false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQtyText(@Nullable String QtyText) {
        // Only stores the value; neither mDirtyFlags nor requestRebind is touched, so this call
        // schedules no binding pass.
        this.mQtyText = QtyText;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, every change notification is reported as
        // unhandled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing happen under one lock. An invalidateAll from another thread
        // therefore lands either before the snapshot or after the reset, never in between.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
