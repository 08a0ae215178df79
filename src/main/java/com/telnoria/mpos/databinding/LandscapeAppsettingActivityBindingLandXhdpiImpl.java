/*
 * Turns an inflated settings layout into typed view references and runs an empty binding cycle for
 * it. A static table assigns each view id a slot from 1 to 107. The public constructor has the
 * data binding library fill a 108-slot array by walking the view tree, and the private constructor
 * casts each slot into the matching superclass field. The binding has no variables and observes no
 * fields, so the dirty flags only record whether a binding pass is pending. invalidateAll raises
 * the flag and schedules a pass, and executeBindings clears the flag without touching any view.
 */
package com.telnoria.mpos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telnoria.mpos.R;

/**
 * Holds the one view that has no superclass field, the root scroll view, plus the dirty flags that
 * all the binding methods read or write under the object's monitor.
 */
public class LandscapeAppsettingActivityBindingLandXhdpiImpl extends LandscapeAppsettingActivityBinding  {

    /**
     * Null tells mapBindings that no included layouts need their own bindings, so only plain views
     * are collected.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each resource id to its index in the bindings array. Index 0 is absent here because
     * slot 0 always holds the root view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Uses indexes 1 to 107 with no gaps or repeats. Together with the root in slot 0 that
        // makes 108 slots, which matches the size passed to mapBindings in the public constructor;
        // adding a view means raising that size as well.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each index here must agree with a cast in the private constructor. For example,
        // R.id.addregisterheader goes to slot 2, and bindings[2] is cast to TextView and passed as
        // the first view argument.
        sViewsWithIds.put(R.id.registerviewholder, 1);
        sViewsWithIds.put(R.id.addregisterheader, 2);
        sViewsWithIds.put(R.id.registerview, 3);
        sViewsWithIds.put(R.id.divider_homenavheader1, 4);
        sViewsWithIds.put(R.id.et_registration, 5);
        sViewsWithIds.put(R.id.et_devicename, 6);
        sViewsWithIds.put(R.id.btn_register, 7);
        sViewsWithIds.put(R.id.txt_registerstatus, 8);
        sViewsWithIds.put(R.id.connecting_layout, 9);
        sViewsWithIds.put(R.id.progressBar3, 10);
        sViewsWithIds.put(R.id.fetchmenuholder, 11);
        sViewsWithIds.put(R.id.fetchmenu_connecting_layout, 12);
        sViewsWithIds.put(R.id.fetchmenu_progressBar, 13);
        sViewsWithIds.put(R.id.initializeholder, 14);
        sViewsWithIds.put(R.id.txt_initializeustatus, 15);
        sViewsWithIds.put(R.id.btn_initialize, 16);
        sViewsWithIds.put(R.id.cardview_smsInfo, 17);
        sViewsWithIds.put(R.id.txt_smsinformationheader, 18);
        sViewsWithIds.put(R.id.btn_phone, 19);
        sViewsWithIds.put(R.id.smsInputHolder, 20);
        sViewsWithIds.put(R.id.txtPhoneNumber, 21);
        sViewsWithIds.put(R.id.cardview_mailInfo, 22);
        sViewsWithIds.put(R.id.txt_mailinformationheader, 23);
        sViewsWithIds.put(R.id.btn_mail, 24);
        sViewsWithIds.put(R.id.mailInputHolder, 25);
        sViewsWithIds.put(R.id.txtMail, 26);
        sViewsWithIds.put(R.id.cardview_informantion, 27);
        sViewsWithIds.put(R.id.txt_informationheader, 28);
        sViewsWithIds.put(R.id.lbl_dbversion, 29);
        sViewsWithIds.put(R.id.lbl_dbversion_divider, 30);
        sViewsWithIds.put(R.id.txt_dbversion, 31);
        sViewsWithIds.put(R.id.lbl_lastupdated, 32);
        sViewsWithIds.put(R.id.lbl_lastupdated_divider, 33);
        sViewsWithIds.put(R.id.txt_lastupdated, 34);
        sViewsWithIds.put(R.id.cardview_operation, 35);
        sViewsWithIds.put(R.id.txt_operationheader, 36);
        sViewsWithIds.put(R.id.txt_operationtype, 37);
        sViewsWithIds.put(R.id.lbl_operationtype_divider, 38);
        sViewsWithIds.put(R.id.spinner_operationtypes, 39);
        sViewsWithIds.put(R.id.txt_devicetype, 40);
        sViewsWithIds.put(R.id.lbl_devicetype_divider, 41);
        sViewsWithIds.put(R.id.spinner_devicetypes, 42);
        sViewsWithIds.put(R.id.lbl_kotoption, 43);
        sViewsWithIds.put(R.id.lbl_kotoption_divider, 44);
        sViewsWithIds.put(R.id.switch_kotopion, 45);
        sViewsWithIds.put(R.id.tv_qty_in_decimal, 46);
        sViewsWithIds.put(R.id.tv_qty_in_decimal_divider, 47);
        sViewsWithIds.put(R.id.qty_in_decimal_spinner, 48);
        sViewsWithIds.put(R.id.drawerConfiguration, 49);
        sViewsWithIds.put(R.id.txt_authenticationheader, 50);
        sViewsWithIds.put(R.id.radio_authentication, 51);
        sViewsWithIds.put(R.id.radio_guest, 52);
        sViewsWithIds.put(R.id.radio_client, 53);
        sViewsWithIds.put(R.id.cardview_printer_config, 54);
        sViewsWithIds.put(R.id.bttn_config_printer, 55);
        sViewsWithIds.put(R.id.txt_printer_config_text, 56);
        sViewsWithIds.put(R.id.measure_two, 57);
        sViewsWithIds.put(R.id.txt_tendamountvalidation, 58);
        sViewsWithIds.put(R.id.radiogroup_tendamount, 59);
        sViewsWithIds.put(R.id.rb_tendamt_validation_enable, 60);
        sViewsWithIds.put(R.id.rb_tendamt_validation_disable, 61);
        sViewsWithIds.put(R.id.cardview_custom_menu_config, 62);
        sViewsWithIds.put(R.id.bttn_config_menu, 63);
        sViewsWithIds.put(R.id.txt_menu_config_text, 64);
        sViewsWithIds.put(R.id.cardview_dbconfig, 65);
        sViewsWithIds.put(R.id.btn_dbconfig, 66);
        sViewsWithIds.put(R.id.txt_dbconfig, 67);
        sViewsWithIds.put(R.id.cardview_master_reload, 68);
        sViewsWithIds.put(R.id.btn_master_reload, 69);
        sViewsWithIds.put(R.id.txt_master_reload, 70);
        sViewsWithIds.put(R.id.cardview_dbGeneration, 71);
        // Slots 72 and 74 are cast to SwitchCompat rather than Button, so if the widget type in
        // the layout changes, the cast in the private constructor throws ClassCastException.
        sViewsWithIds.put(R.id.bttn_card_reader, 72);
        sViewsWithIds.put(R.id.txt_card_reader, 73);
        sViewsWithIds.put(R.id.bttn_secondary_display, 74);
        sViewsWithIds.put(R.id.txt_secondary_display, 75);
        sViewsWithIds.put(R.id.bttn_update, 76);
        sViewsWithIds.put(R.id.txt_update_title, 77);
        sViewsWithIds.put(R.id.bttn_pos_master_generation, 78);
        sViewsWithIds.put(R.id.txt_dbGeneration, 79);
        sViewsWithIds.put(R.id.cardview_shift, 80);
        sViewsWithIds.put(R.id.lbl_shift, 81);
        sViewsWithIds.put(R.id.lbl_shift_divider, 82);
        sViewsWithIds.put(R.id.switch_shift, 83);
        sViewsWithIds.put(R.id.shiftholderview, 84);
        sViewsWithIds.put(R.id.shiftInputHolder, 85);
        sViewsWithIds.put(R.id.txtShift, 86);
        sViewsWithIds.put(R.id.btn_shiftcout, 87);
        sViewsWithIds.put(R.id.cardview_option1, 88);
        sViewsWithIds.put(R.id.lbl_tablesumclearOption, 89);
        sViewsWithIds.put(R.id.lbl_tablesum_divider, 90);
        sViewsWithIds.put(R.id.switch_tablesumoption, 91);
        sViewsWithIds.put(R.id.lbl_kitchen_print, 92);
        sViewsWithIds.put(R.id.lbl_kitchen_divider, 93);
        sViewsWithIds.put(R.id.switch_kitchen, 94);
        sViewsWithIds.put(R.id.lbl_summary_kitchen_print, 95);
        sViewsWithIds.put(R.id.lbl_summary_kitchen_print_divider, 96);
        sViewsWithIds.put(R.id.switch_summary_kitchen_print, 97);
        sViewsWithIds.put(R.id.lblGroupViewSetting, 98);
        sViewsWithIds.put(R.id.groupViewSettingDivider, 99);
        sViewsWithIds.put(R.id.switchGroupViewSetting, 100);
        sViewsWithIds.put(R.id.cardview_invoice, 101);
        sViewsWithIds.put(R.id.invoiceCountHolder, 102);
        sViewsWithIds.put(R.id.txtInvoiceCount, 103);
        sViewsWithIds.put(R.id.btnInvoice, 104);
        sViewsWithIds.put(R.id.cardViewOutletDetail, 105);
        sViewsWithIds.put(R.id.txtOutletDetail, 106);
        sViewsWithIds.put(R.id.btnOutletDetail, 107);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    /**
     * mapBindings walks the root's view tree and stores each view whose id is in sViewsWithIds at
     * that id's index. The root goes in slot 0, and any slot with no matching view stays null. The
     * filled array is then passed to the private constructor.
     */
    public LandscapeAppsettingActivityBindingLandXhdpiImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 108, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the array that mapBindings filled. The arguments must follow the superclass
     * constructor's parameter order exactly, because each one is matched by position and not by
     * name.
     */
    private LandscapeAppsettingActivityBindingLandXhdpiImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, which fits onFieldChange always
        // returning false. One view argument is a literal null, so that superclass field is null
        // whenever this binding is used, and any code reading it must allow for that.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[66]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[104]
            , (android.widget.Button) bindings[24]
            , (android.widget.Button) bindings[69]
            , (android.widget.Button) bindings[107]
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[87]
            , (androidx.appcompat.widget.SwitchCompat) bindings[72]
            , (android.widget.Button) bindings[63]
            , (android.widget.Button) bindings[55]
            , (android.widget.Button) bindings[78]
            , (androidx.appcompat.widget.SwitchCompat) bindings[74]
            , (android.widget.Button) bindings[76]
            , (androidx.cardview.widget.CardView) bindings[105]
            , (androidx.cardview.widget.CardView) bindings[49]
            , (androidx.cardview.widget.CardView) bindings[62]
            , (androidx.cardview.widget.CardView) bindings[71]
            , (androidx.cardview.widget.CardView) bindings[65]
            , (androidx.cardview.widget.CardView) bindings[27]
            , (androidx.cardview.widget.CardView) bindings[101]
            , (androidx.cardview.widget.CardView) bindings[22]
            , (androidx.cardview.widget.CardView) bindings[68]
            , (androidx.cardview.widget.CardView) bindings[35]
            , (androidx.cardview.widget.CardView) bindings[88]
            , (androidx.cardview.widget.CardView) bindings[54]
            , (androidx.cardview.widget.CardView) bindings[80]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[57]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[5]
            , null
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ProgressBar) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.TextView) bindings[99]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[102]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[98]
            , (android.widget.TextView) bindings[93]
            , (android.widget.TextView) bindings[92]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[81]
            , (android.widget.TextView) bindings[82]
            , (android.widget.TextView) bindings[95]
            , (android.widget.TextView) bindings[96]
            , (android.widget.TextView) bindings[90]
            , (android.widget.TextView) bindings[89]
            , (com.google.android.material.textfield.TextInputLayout) bindings[25]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.Spinner) bindings[48]
            , (android.widget.RadioButton) bindings[61]
            , (android.widget.RadioButton) bindings[60]
            , (android.widget.RadioButton) bindings[53]
            , (android.widget.RadioButton) bindings[52]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.RadioGroup) bindings[51]
            , (android.widget.RadioGroup) bindings[59]
            , (com.google.android.material.textfield.TextInputLayout) bindings[85]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[84]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (android.widget.Spinner) bindings[42]
            , (android.widget.Spinner) bindings[39]
            , (androidx.appcompat.widget.SwitchCompat) bindings[100]
            , (androidx.appcompat.widget.SwitchCompat) bindings[94]
            , (androidx.appcompat.widget.SwitchCompat) bindings[45]
            , (androidx.appcompat.widget.SwitchCompat) bindings[83]
            , (androidx.appcompat.widget.SwitchCompat) bindings[97]
            , (androidx.appcompat.widget.SwitchCompat) bindings[91]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[103]
            , (android.widget.TextView) bindings[34]
            , (com.google.android.material.textfield.TextInputEditText) bindings[26]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[106]
            , (com.google.android.material.textfield.TextInputEditText) bindings[21]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[75]
            , (com.google.android.material.textfield.TextInputEditText) bindings[86]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[77]
            );
        // Slot 0 holds the root view itself, so this cast requires the layout's top element to be
        // a NestedScrollView.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];

        // Tags the root with a string resource looked up through the root's own Resources, so the
        // value depends on the device configuration in effect.
        this.mboundView0.setTag(mboundView0.getResources().getString(R.string.xlarge_type));
        // Links this binding to the root view so that the binding can be found from the view
        // later. This runs only after every field is assigned, so anything that finds the binding
        // through the view sees a fully built object.
        setRootTag(root);
        // Runs last so the first pass is scheduled only after all fields and tags are set.
        invalidateAll();
    }

    /**
     * Sets the dirty flags to bit 0 only, the single flag this binding uses, and then asks the
     * framework to schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        // Uses the same monitor as hasPendingBindings and executeBindings, so a flag write here
        // cannot interleave with a read and clear in those methods.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the synchronized block, so scheduling the rebind never runs while the
        // lock is held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until executeBindings first clears the flags, and again
        // after each invalidateAll. No child bindings are checked because sIncludes is null.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes any id and any value, stores nothing, and always returns true, so callers are told the
     * variable was accepted even though no view changes.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always returns false, so a change reported for an observed field never causes a rebind. None
     * is observed, since the constructor passes zero local fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the flags under the lock, so a later invalidateAll sets them again rather
     * than being lost. The copied value is not used, because there are no expressions to evaluate,
     * and after this call hasPendingBindings reports false.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
