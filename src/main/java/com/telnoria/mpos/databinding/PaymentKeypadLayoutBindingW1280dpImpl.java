/*
 * Finds the keypad and payment-summary views of a layout by resource id, hands them in a fixed
 * order to the abstract binding superclass, and tracks pending rebinds in one dirty-flag word. The
 * public constructor collects the views with mapBindings, and the private constructor passes them
 * to super, keeps the root ConstraintLayout, tags the root and schedules a first rebind through
 * invalidateAll. The only variable, qtyText, is stored by setQtyText or by setVariable with id 16.
 * executeBindings only reads and clears the flags and writes to no view.
 */
package com.telnoria.mpos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.R;

public class PaymentKeypadLayoutBindingW1280dpImpl extends PaymentKeypadLayoutBinding  {

    /**
     * No included sub-layouts are declared, so mapBindings gets null here and binds only plain
     * views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view's resource id to its slot in the bindings array. Slot 0 is left for the root
     * layout, which is why the numbering starts at 1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, the view with id guideline1 ends up in bindings[1], and the private
        // constructor casts that slot to a Guideline.
        sViewsWithIds.put(R.id.guideline1, 1);
        sViewsWithIds.put(R.id.paymenttype, 2);
        sViewsWithIds.put(R.id.line1, 3);
        sViewsWithIds.put(R.id.paylabel, 4);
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
        sViewsWithIds.put(R.id.ed_amount, 18);
        sViewsWithIds.put(R.id.case_coin, 19);
        sViewsWithIds.put(R.id.img_btn_backspace, 20);
        sViewsWithIds.put(R.id.btn_100, 21);
        sViewsWithIds.put(R.id.btn_20, 22);
        sViewsWithIds.put(R.id.btn_50, 23);
        sViewsWithIds.put(R.id.btn_10, 24);
        sViewsWithIds.put(R.id.btn_quick, 25);
        sViewsWithIds.put(R.id.btn_proceed, 26);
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
        sViewsWithIds.put(R.id.btn_reset, 41);
        sViewsWithIds.put(R.id.cancel, 42);
        // guidelinecol takes the highest slot, 43, so the bindings array needs 44 entries, and the
        // public constructor passes that count to mapBindings.
        sViewsWithIds.put(R.id.guidelinecol, 43);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // variables
    private long mDirtyFlags = -1L;

    public PaymentKeypadLayoutBindingW1280dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 44-slot array, with each view placed at
        // the index given by sViewsWithIds. The array has to be built before super runs, so the
        // public constructor builds it and passes it to a second constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private PaymentKeypadLayoutBindingW1280dpImpl(androidx.databinding.DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // The local field count is 0 because this binding watches no observable fields, which
        // matches onFieldChange always returning false. The view arguments are positional, so
        // swapping two bindings indexes would hand the wrong view, or a view of the wrong type, to
        // the superclass.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.Button) bindings[39]
            , (android.widget.Button) bindings[24]
            , (android.widget.Button) bindings[23]
            , (android.widget.Button) bindings[41]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[43]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.Button) bindings[33]
            , (android.widget.Button) bindings[26]
            , (android.widget.Button) bindings[37]
            , (android.widget.Button) bindings[30]
            , (android.widget.Button) bindings[29]
            , (android.widget.Button) bindings[40]
            , (android.widget.Button) bindings[25]
            , (android.widget.Button) bindings[38]
            , (android.widget.Button) bindings[32]
            , (android.widget.Button) bindings[28]
            , (android.widget.Button) bindings[27]
            , (android.widget.Button) bindings[36]
            , (android.widget.Button) bindings[35]
            , (android.widget.Button) bindings[31]
            , (android.widget.Button) bindings[34]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[42]
            );
        // Slot 0 holds the root view of the inflated layout, which this layout requires to be a
        // ConstraintLayout or the cast fails.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // Sets the dirty flags and schedules the first rebind, so the constructor leaves the
        // binding in a pending state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only flag this class sets. The field's starting value of -1L is
                // overwritten here during construction.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, so this stays true from construction until
            // executeBindings clears the word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 is the generated id of the qtyText variable
        if (16 == variableId) {
            // The cast throws ClassCastException if a non-String is passed under id 16; null
            // passes through. Every other id returns false and leaves state untouched.
            setQtyText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQtyText(@Nullable String QtyText) {
        // Only stores the value: no dirty bit is set and no rebind is requested, so setting
        // qtyText alone schedules no rebind.
        this.mQtyText = QtyText;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and resets them under the lock, so a change flagged while this pass runs
        // is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
