/*
 * Binds the landscape app-settings layout's views to typed fields, with no data variables or
 * observed fields. At construction, the id-to-slot table in the static block tells the library's
 * tree walk where to store each view. The collected views are then cast and passed, in order, to
 * the superclass constructor. The root view is tagged and one rebind is requested through the
 * dirty-flag word. The flag methods share that word under the object's lock, and executeBindings
 * only resets it.
 */
package com.telnoria.mpos.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class LandscapeAppsettingActivityBindingImpl extends LandscapeAppsettingActivityBinding  {

    /**
     * No included sub-layouts exist in this layout, so the tree walk receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to the slot it must occupy in the array built by mapBindings. The
        // constructor reads views back by these slot numbers, so changing a number here means
        // changing the matching bindings[n] index there. For example, btn_register maps to 6, so
        // bindings[6] is cast to Button. Slots run from 1 to 100; slot 0 is absent here and holds
        // the root scroll view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.registerviewholder, 1);
        sViewsWithIds.put(R.id.addregisterheader, 2);
        sViewsWithIds.put(R.id.registerview, 3);
        sViewsWithIds.put(R.id.et_registration, 4);
        sViewsWithIds.put(R.id.et_devicename, 5);
        sViewsWithIds.put(R.id.btn_register, 6);
        sViewsWithIds.put(R.id.txt_registerstatus, 7);
        sViewsWithIds.put(R.id.connecting_layout, 8);
        sViewsWithIds.put(R.id.progressBar3, 9);
        sViewsWithIds.put(R.id.fetchmenuholder, 10);
        sViewsWithIds.put(R.id.fetchmenu_connecting_layout, 11);
        sViewsWithIds.put(R.id.fetchmenu_progressBar, 12);
        sViewsWithIds.put(R.id.initializeholder, 13);
        sViewsWithIds.put(R.id.txt_initializeustatus, 14);
        sViewsWithIds.put(R.id.btn_initialize, 15);
        sViewsWithIds.put(R.id.cardview_smsInfo, 16);
        sViewsWithIds.put(R.id.txt_smsinformationheader, 17);
        sViewsWithIds.put(R.id.btn_phone, 18);
        sViewsWithIds.put(R.id.smsInputHolder, 19);
        sViewsWithIds.put(R.id.txtPhoneNumber, 20);
        sViewsWithIds.put(R.id.cardview_mailInfo, 21);
        sViewsWithIds.put(R.id.txt_mailinformationheader, 22);
        sViewsWithIds.put(R.id.btn_mail, 23);
        sViewsWithIds.put(R.id.mailInputHolder, 24);
        sViewsWithIds.put(R.id.txtMail, 25);
        sViewsWithIds.put(R.id.cardview_informantion, 26);
        sViewsWithIds.put(R.id.txt_informationheader, 27);
        sViewsWithIds.put(R.id.lbl_dbversion, 28);
        sViewsWithIds.put(R.id.lbl_dbversion_divider, 29);
        sViewsWithIds.put(R.id.txt_dbversion, 30);
        sViewsWithIds.put(R.id.lbl_lastupdated, 31);
        sViewsWithIds.put(R.id.lbl_lastupdated_divider, 32);
        sViewsWithIds.put(R.id.txt_lastupdated, 33);
        sViewsWithIds.put(R.id.cardview_operation, 34);
        sViewsWithIds.put(R.id.txt_operationheader, 35);
        sViewsWithIds.put(R.id.txt_operationtype, 36);
        sViewsWithIds.put(R.id.lbl_operationtype_divider, 37);
        sViewsWithIds.put(R.id.spinner_operationtypes, 38);
        sViewsWithIds.put(R.id.txt_devicetype, 39);
        sViewsWithIds.put(R.id.lbl_devicetype_divider, 40);
        sViewsWithIds.put(R.id.spinner_devicetypes, 41);
        sViewsWithIds.put(R.id.lbl_kotoption, 42);
        sViewsWithIds.put(R.id.lbl_kotoption_divider, 43);
        sViewsWithIds.put(R.id.switch_kotopion, 44);
        sViewsWithIds.put(R.id.tv_qty_in_decimal, 45);
        sViewsWithIds.put(R.id.tv_qty_in_decimal_divider, 46);
        sViewsWithIds.put(R.id.qty_in_decimal_spinner, 47);
        sViewsWithIds.put(R.id.cardview_authentication, 48);
        sViewsWithIds.put(R.id.txt_authenticationheader, 49);
        sViewsWithIds.put(R.id.rg_multi_auth_type, 50);
        // These two entries use numeric id keys as given rather than R.id names; their slots 51
        // and 59 are cast to RadioButton in the constructor.
        sViewsWithIds.put(2131363094, 51);
        sViewsWithIds.put(R.id.rb_multi_auth_disable, 52);
        sViewsWithIds.put(R.id.cardview_printer_config, 53);
        sViewsWithIds.put(R.id.bttn_config_printer, 54);
        sViewsWithIds.put(R.id.txt_printer_config_text, 55);
        sViewsWithIds.put(R.id.cardview_tendamountvalidation, 56);
        sViewsWithIds.put(R.id.txt_tendamountvalidation, 57);
        sViewsWithIds.put(R.id.rg_tendamt_validation_type, 58);
        sViewsWithIds.put(2131363086, 59);
        sViewsWithIds.put(R.id.rb_tendamt_validation_disable, 60);
        sViewsWithIds.put(R.id.cardview_custom_menu_config, 61);
        sViewsWithIds.put(R.id.bttn_config_menu, 62);
        sViewsWithIds.put(R.id.txt_menu_config_text, 63);
        sViewsWithIds.put(R.id.cardview_dbconfig, 64);
        sViewsWithIds.put(R.id.btn_dbconfig, 65);
        sViewsWithIds.put(R.id.txt_dbconfig, 66);
        sViewsWithIds.put(R.id.cardview_dbGeneration, 67);
        sViewsWithIds.put(R.id.bttn_secondary_display, 68);
        sViewsWithIds.put(R.id.txt_secondary_display, 69);
        sViewsWithIds.put(R.id.bttn_update, 70);
        sViewsWithIds.put(R.id.txt_update_title, 71);
        sViewsWithIds.put(R.id.bttn_pos_master_generation, 72);
        sViewsWithIds.put(R.id.txt_dbGeneration, 73);
        sViewsWithIds.put(R.id.cardview_shift, 74);
        sViewsWithIds.put(R.id.lbl_shift, 75);
        sViewsWithIds.put(R.id.lbl_shift_divider, 76);
        sViewsWithIds.put(R.id.switch_shift, 77);
        sViewsWithIds.put(R.id.shiftholderview, 78);
        sViewsWithIds.put(R.id.shiftInputHolder, 79);
        sViewsWithIds.put(R.id.txtShift, 80);
        sViewsWithIds.put(R.id.btn_shiftcout, 81);
        sViewsWithIds.put(R.id.cardview_option1, 82);
        sViewsWithIds.put(R.id.lbl_tablesumclearOption, 83);
        sViewsWithIds.put(R.id.lbl_tablesum_divider, 84);
        sViewsWithIds.put(R.id.switch_tablesumoption, 85);
        sViewsWithIds.put(R.id.lbl_kitchen_print, 86);
        sViewsWithIds.put(R.id.lbl_kitchen_divider, 87);
        sViewsWithIds.put(R.id.switch_kitchen, 88);
        sViewsWithIds.put(R.id.lbl_summary_kitchen_print, 89);
        sViewsWithIds.put(R.id.lbl_summary_kitchen_print_divider, 90);
        sViewsWithIds.put(R.id.switch_summary_kitchen_print, 91);
        sViewsWithIds.put(R.id.cardview_invoice, 92);
        sViewsWithIds.put(R.id.invoiceCountHolder, 93);
        sViewsWithIds.put(R.id.txtInvoiceCount, 94);
        sViewsWithIds.put(R.id.btnInvoice, 95);
        sViewsWithIds.put(R.id.btn_master_reload, 96);
        sViewsWithIds.put(R.id.btnOutletDetail, 97);
        sViewsWithIds.put(R.id.bttn_card_reader, 98);
        sViewsWithIds.put(R.id.etxt_ipaddress, 99);
        sViewsWithIds.put(R.id.switchGroupViewSetting, 100);
    }
    /**
     * Every bit starts set, so the binding reports pending work from the moment it exists. The
     * constructor then narrows this to the single bit 0x1 through invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    /**
     * Collects the 101 views (slots 0 to 100) in one pass over the tree, then hands the array to the
     * private constructor.
     */
    public LandscapeAppsettingActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 101 as the array size so that slot 100, the highest value in the id table, fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 101, sIncludes, sViewsWithIds));
    }
    private LandscapeAppsettingActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the library there are no observable local fields to track. The remaining
        // arguments must follow the superclass constructor's parameter order exactly, since each
        // one fills the field at that position. Seven positions receive null because this
        // landscape layout has no view for them. Each cast throws ClassCastException if the
        // layout's view at that slot has a different type. For example, slots 98 and 68 are cast
        // to SwitchCompat, not Button.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (Button) bindings[65]
            , (Button) bindings[15]
            , (Button) bindings[95]
            , (Button) bindings[23]
            , (Button) bindings[96]
            , (Button) bindings[97]
            , (Button) bindings[18]
            , (Button) bindings[6]
            , (Button) bindings[81]
            , (SwitchCompat) bindings[98]
            , (Button) bindings[62]
            , (Button) bindings[54]
            , (Button) bindings[72]
            , (SwitchCompat) bindings[68]
            , (Button) bindings[70]
            , null
            , (CardView) bindings[48]
            , (CardView) bindings[61]
            , (CardView) bindings[67]
            , (CardView) bindings[64]
            , (CardView) bindings[26]
            , (CardView) bindings[92]
            , (CardView) bindings[21]
            , null
            , (CardView) bindings[34]
            , (CardView) bindings[82]
            , (CardView) bindings[53]
            , (CardView) bindings[74]
            , (CardView) bindings[16]
            , (CardView) bindings[56]
            , (LinearLayout) bindings[8]
            , (EditText) bindings[5]
            , (EditText) bindings[4]
            , (EditText) bindings[99]
            , (LinearLayout) bindings[11]
            , (ProgressBar) bindings[12]
            , (CardView) bindings[10]
            , null
            , (ConstraintLayout) bindings[13]
            , (TextInputLayout) bindings[93]
            , (TextView) bindings[28]
            , (TextView) bindings[29]
            , (TextView) bindings[40]
            , null
            , (TextView) bindings[87]
            , (TextView) bindings[86]
            , (TextView) bindings[42]
            , (TextView) bindings[43]
            , (TextView) bindings[31]
            , (TextView) bindings[32]
            , (TextView) bindings[37]
            , (TextView) bindings[75]
            , (TextView) bindings[76]
            , (TextView) bindings[89]
            , (TextView) bindings[90]
            , (TextView) bindings[84]
            , (TextView) bindings[83]
            , (TextInputLayout) bindings[24]
            , (ProgressBar) bindings[9]
            , (Spinner) bindings[47]
            , (RadioButton) bindings[60]
            , (RadioButton) bindings[59]
            , (RadioButton) bindings[52]
            , (RadioButton) bindings[51]
            , (LinearLayout) bindings[3]
            , (CardView) bindings[1]
            , (RadioGroup) bindings[50]
            , (RadioGroup) bindings[58]
            , (TextInputLayout) bindings[79]
            , (ConstraintLayout) bindings[78]
            , (TextInputLayout) bindings[19]
            , (Spinner) bindings[41]
            , (Spinner) bindings[38]
            , (SwitchCompat) bindings[100]
            , (SwitchCompat) bindings[88]
            , (SwitchCompat) bindings[44]
            , (SwitchCompat) bindings[77]
            , (SwitchCompat) bindings[91]
            , (SwitchCompat) bindings[85]
            , (TextView) bindings[45]
            , (TextView) bindings[46]
            , (TextView) bindings[49]
            , null
            , (TextView) bindings[73]
            , (TextView) bindings[66]
            , (TextView) bindings[30]
            , (TextView) bindings[39]
            , (TextView) bindings[27]
            , (TextView) bindings[14]
            , (TextInputEditText) bindings[94]
            , (TextView) bindings[33]
            , (TextInputEditText) bindings[25]
            , (TextView) bindings[22]
            , null
            , (TextView) bindings[63]
            , (TextView) bindings[35]
            , (TextView) bindings[36]
            , null
            , (TextInputEditText) bindings[20]
            , (TextView) bindings[55]
            , (TextView) bindings[7]
            , (TextView) bindings[69]
            , (TextInputEditText) bindings[80]
            , (TextView) bindings[17]
            , (TextView) bindings[57]
            , (TextView) bindings[71]
            );
        // Slot 0 is filled by the tree walk with the root view itself, which is a NestedScrollView
        // in this layout.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Stores the xlarge_type string as the root view's plain tag, so code that reads the
        // root's tag can tell which layout variant was inflated.
        this.mboundView0.setTag(mboundView0.getResources().getString(R.string.xlarge_type));
        // Attaches this binding to the root view under the library's own keyed tag. This lets a
        // later lookup from the view find the binding, and it leaves the plain tag set just above
        // unchanged.
        setRootTag(root);
        // Schedules the first binding pass, which clears the dirty flags once executeBindings
        // runs.
        invalidateAll();
    }

    /**
     * Marks the binding dirty and asks the library to schedule executeBindings. Because the flags
     * are replaced by 0x1 rather than ORed, any earlier bits are dropped.
     */
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, since invalidation, the pending check and execution may run
        // on different threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true from construction until executeBindings has swapped the flags to zero, and
     * again after each invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * This layout declares no binding variables, so no id is matched and nothing is stored. The
     * method returns true for any variableId and any value, including null.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The switch has no cases because no observable fields were registered; with a local field
     * count of 0, the method returns false for every call.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Runs when the library processes a scheduled rebind. The flags are copied and zeroed inside
     * the lock, so an invalidation racing with this call is either included in this pass or left
     * set for the next one. No expressions exist, so nothing is applied to the views after the
     * copy.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
