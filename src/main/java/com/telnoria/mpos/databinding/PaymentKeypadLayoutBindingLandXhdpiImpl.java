/*
 * Binds the keypad layout's views into the PaymentKeypadLayoutBinding fields with the same id
 * table, slot numbers and casts as PaymentKeypadLayoutBindingImpl. Construction maps the view tree
 * into a 44-slot array, hands the slots to the base constructor, tags the root and requests a
 * first binding pass. The lock on this object guards mDirtyFlags for invalidateAll,
 * hasPendingBindings and executeBindings. setVariable accepts only the qtyText id and passes the
 * value to setQtyText, which keeps it without scheduling anything.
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

public class PaymentKeypadLayoutBindingLandXhdpiImpl extends PaymentKeypadLayoutBinding {

    /**
     * Null because the layout pulls in no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lookup from view id to array slot used by mapBindings; slot 0 is absent because the root
     * always occupies it.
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
        // Slot 43 is the last index, which is why mapBindings is asked for an array of 44.
        sViewsWithIds.put(R.id.guidelinecol, 43);
    }
    /**
     * Holds the root view from slot 0; no public base field refers to it.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    public PaymentKeypadLayoutBindingLandXhdpiImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings traverses root a single time and stores each view whose id appears in
        // sViewsWithIds at the slot listed for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private PaymentKeypadLayoutBindingLandXhdpiImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast is evaluated before the base constructor runs, so a type mismatch throws
        // ClassCastException and leaves no field assigned. The 0 passed first registers no
        // observable fields.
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
        // Drops the mapping tag from the root; setRootTag then stores this binding on the root
        // view so the library can look it up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones starting value of mDirtyFlags and queues the initial binding
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Nonzero, so hasPendingBindings reports true until executeBindings sets the flags
                // back to 0.
                mDirtyFlags = 0x2L;
        }
        // Runs after the lock is released and only schedules executeBindings; it does not run it
        // on the spot.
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
            // Casting a non-String throws ClassCastException; a null value is stored as is.
            setQtyText((String) variable);
        }
        else {
            // For any other id nothing is changed and the caller gets false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQtyText(@Nullable String QtyText) {
        // The value is stored without touching mDirtyFlags or calling requestRebind, so setting
        // qtyText alone queues no binding pass.
        this.mQtyText = QtyText;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so each change notification is answered as not
        // handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Capturing and clearing the flags inside one lock means a concurrent invalidateAll is
        // either included in the snapshot or survives the reset, never lost between them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
