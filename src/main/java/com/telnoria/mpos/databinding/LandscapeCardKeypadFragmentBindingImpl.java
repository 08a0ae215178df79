/*
 * Wraps the landscape card keypad layout as a binding with no variables. A static table maps 66
 * view ids to slots 1 to 66. mapBindings fills a 67-slot array with the root ConstraintLayout at
 * slot 0, and the constructor casts each slot to its widget type and passes them all to the
 * superclass in slot order. After that setup, the binding only tracks one dirty bit. invalidateAll
 * sets it and executeBindings clears it, and executeBindings writes nothing to any view.
 */
package com.telnoria.mpos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.R;

/**
 * Default-layout binding for R.layout.landscape_card_keypad_fragment. It binds no variables and
 * only captures the views that have ids.
 */
public class LandscapeCardKeypadFragmentBindingImpl extends LandscapeCardKeypadFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are R.id values and values are array slots. Each slot must match the bindings[n]
        // cast at the same index in the constructor. A repeated id would overwrite its earlier
        // slot, because SparseIntArray keeps one value per key, and the earlier slot would be left
        // empty.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is cast to RelativeLayout and slot 2 to ImageView. The following entries, slots 3
        // to 18, are all cast to Button.
        sViewsWithIds.put(R.id.back_space, 1);
        sViewsWithIds.put(R.id.btn_backspace, 2);
        sViewsWithIds.put(R.id.btn_cash, 3);
        sViewsWithIds.put(R.id.btnCheckprint, 4);
        sViewsWithIds.put(R.id.btnDineInTbl, 5);
        sViewsWithIds.put(R.id.btnDineInWaiter, 6);
        sViewsWithIds.put(R.id.btn_functions, 7);
        sViewsWithIds.put(R.id.btn_halfdozen, 8);
        sViewsWithIds.put(R.id.btn_modifier, 9);
        sViewsWithIds.put(R.id.btn_onedozen, 10);
        sViewsWithIds.put(R.id.btnOption, 11);
        sViewsWithIds.put(R.id.btnPax, 12);
        sViewsWithIds.put(R.id.btn_pay, 13);
        sViewsWithIds.put(R.id.btnPreview, 14);
        sViewsWithIds.put(R.id.btn_qty, 15);
        sViewsWithIds.put(R.id.btn_recall_hold_bill, 16);
        sViewsWithIds.put(R.id.btn_remark, 17);
        sViewsWithIds.put(R.id.btn_waiter, 18);
        // Slots 19 to 26 are passed as plain View, so any widget type in these positions passes
        // the cast.
        sViewsWithIds.put(R.id.emptyline1, 19);
        sViewsWithIds.put(R.id.emptyline2, 20);
        sViewsWithIds.put(R.id.emptyline3, 21);
        sViewsWithIds.put(R.id.emptyline4, 22);
        sViewsWithIds.put(R.id.emptyline5, 23);
        sViewsWithIds.put(R.id.emptyline6, 24);
        sViewsWithIds.put(R.id.emptyline7, 25);
        sViewsWithIds.put(R.id.emptyline8, 26);
        // Slot 27 is cast to EditText.
        sViewsWithIds.put(R.id.et_misc, 27);
        // Slots 28 to 41 are all ConstraintLayout Guideline objects. Changing one of these ids to
        // another view type would fail its cast at construction.
        sViewsWithIds.put(R.id.guidelinecol1, 28);
        sViewsWithIds.put(R.id.guidelinecol2, 29);
        sViewsWithIds.put(R.id.guidelinecol3, 30);
        sViewsWithIds.put(R.id.guidelinecol4, 31);
        sViewsWithIds.put(R.id.guidelinecol5, 32);
        sViewsWithIds.put(R.id.guidelinerow1, 33);
        sViewsWithIds.put(R.id.guidelinerow2, 34);
        sViewsWithIds.put(R.id.guidelinerow3, 35);
        sViewsWithIds.put(R.id.guidelinerow4, 36);
        sViewsWithIds.put(R.id.guidelinerowp1, 37);
        sViewsWithIds.put(R.id.guidelinerowqty, 38);
        sViewsWithIds.put(R.id.guidelinerowqtys, 39);
        sViewsWithIds.put(R.id.guidelinev0, 40);
        sViewsWithIds.put(R.id.guidelinev1, 41);
        // Slots 42 to 53 are the keypad keys, each cast to Button.
        sViewsWithIds.put(R.id.keyEight, 42);
        sViewsWithIds.put(R.id.keyNine, 43);
        sViewsWithIds.put(R.id.keyPeriodSymbol, 44);
        sViewsWithIds.put(R.id.keySeven, 45);
        sViewsWithIds.put(R.id.keyclear, 46);
        sViewsWithIds.put(R.id.keyfive, 47);
        sViewsWithIds.put(R.id.keyfour, 48);
        sViewsWithIds.put(R.id.keyone, 49);
        sViewsWithIds.put(R.id.keysix, 50);
        sViewsWithIds.put(R.id.keythree, 51);
        sViewsWithIds.put(R.id.keytwo, 52);
        sViewsWithIds.put(R.id.keyzero, 53);
        // Slots 54 and 55 are cast to TextView.
        sViewsWithIds.put(R.id.lbl_qty, 54);
        sViewsWithIds.put(R.id.lbl_total, 55);
        // Slot 56 is a RecyclerView, and the next entry, slot 57, is a ConstraintLayout.
        sViewsWithIds.put(R.id.recycleview_cartitems, 56);
        sViewsWithIds.put(R.id.remark_holder, 57);
        // Slots 58 to 62 are cast to TextView.
        sViewsWithIds.put(R.id.text_view38, 58);
        sViewsWithIds.put(R.id.text_view39, 59);
        sViewsWithIds.put(R.id.text_view46, 60);
        sViewsWithIds.put(R.id.text_view47, 61);
        sViewsWithIds.put(R.id.text_view48, 62);
        // Slots 63 and 64 are cast to EditText, not TextView.
        sViewsWithIds.put(R.id.tv_qty, 63);
        sViewsWithIds.put(R.id.tv_total, 64);
        // Slot 65 is cast to TextView, and the last entry, slot 66, is cast to Button.
        sViewsWithIds.put(R.id.txtRemark, 65);
        // 66 is the highest slot, so it must stay below the count of 67 passed to mapBindings.
        sViewsWithIds.put(R.id.voidkey, 66);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LandscapeCardKeypadFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count is 67: root slot 0 plus the 66 ids. Adding an id to the table means raising
        // this count and adding a matching argument to the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 67, sIncludes, sViewsWithIds));
    }
    private LandscapeCardKeypadFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable is registered. The arguments must stay
        // in the superclass parameter order. A view whose type differs from its cast throws a
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[18]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[26]
            , (android.widget.EditText) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[30]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[33]
            , (androidx.constraintlayout.widget.Guideline) bindings[34]
            , (androidx.constraintlayout.widget.Guideline) bindings[35]
            , (androidx.constraintlayout.widget.Guideline) bindings[36]
            , (androidx.constraintlayout.widget.Guideline) bindings[37]
            , (androidx.constraintlayout.widget.Guideline) bindings[38]
            , (androidx.constraintlayout.widget.Guideline) bindings[39]
            , (androidx.constraintlayout.widget.Guideline) bindings[40]
            , (androidx.constraintlayout.widget.Guideline) bindings[41]
            , (android.widget.Button) bindings[42]
            , (android.widget.Button) bindings[43]
            , (android.widget.Button) bindings[44]
            , (android.widget.Button) bindings[45]
            , (android.widget.Button) bindings[46]
            , (android.widget.Button) bindings[47]
            , (android.widget.Button) bindings[48]
            , (android.widget.Button) bindings[49]
            , (android.widget.Button) bindings[50]
            , (android.widget.Button) bindings[51]
            , (android.widget.Button) bindings[52]
            , (android.widget.Button) bindings[53]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[55]
            , (androidx.recyclerview.widget.RecyclerView) bindings[56]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[57]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[62]
            , (android.widget.EditText) bindings[63]
            , (android.widget.EditText) bindings[64]
            , (android.widget.TextView) bindings[65]
            , (android.widget.Button) bindings[66]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root's tag is cleared. Views found through the id table keep their tags.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single bit, so one pass is scheduled after construction, even though that pass
        // only clears flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces the all-ones starting value. After it,
                // hasPendingBindings stays true until the next executeBindings.
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist, so this returns false for every call and never sets a flag.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are still taken and cleared under the lock, so hasPendingBindings returns
        // false after the pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
