/*
 * Shows one Payment as a list row: it writes payment type, amount, card number and auth code into
 * TextViews and colours the row background by the payment's isSelected flag. setPayment and
 * changes to the observed isSelected field each set a bit in mDirtyFlags and request a rebind;
 * executeBindings later reads the bits to decide which views to refresh. Bit 0x1 marks an
 * isSelected change, 0x2 a new payment and 0x4 a full invalidation. The isSelected observable sits
 * in local field slot 0, and each bind pass re-registers it so the row follows whichever Payment
 * is current.
 */
package com.telnoria.mpos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.R;
import com.telnoria.mpos.misc.AppDataFormatter;

public class PaymentLayoutBindingImpl extends PaymentLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the divider lines and bottom line are found by id, in slots 5 to 8. Slots 1 to 4
        // and the root in slot 0 are found by the tags they carry in the layout, which the
        // constructor clears afterward.
        sViewsWithIds.put(R.id.line1, 5);
        sViewsWithIds.put(R.id.line2, 6);
        sViewsWithIds.put(R.id.line3, 7);
        sViewsWithIds.put(R.id.bottom_line, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // variables
    private long mDirtyFlags = -1L;

    public PaymentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The 9 slots run from 0, the root, to 8, bottom_line.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PaymentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // Local field count 1 reserves the single observable slot used for payment.isSelected. For
        // example, bindings[2] is passed as amount and bindings[1] as paymenttype, matching the
        // superclass parameter order.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the layout tags on the views located by tag in mapBindings, so the tags no longer
        // carry those layout values.
        this.amount.setTag(null);
        this.authCode.setTag(null);
        this.cardNo.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.paymenttype.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full refresh. The masks in executeBindings include it (0x7 and 0x6),
                // so both the text block and the background block run on the next pass.
                mDirtyFlags = 0x4L;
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
        // 13 is the generated id of the payment variable
        if (13 == variableId) {
            setPayment((com.telnoria.mpos.dao.Payment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPayment(@Nullable com.telnoria.mpos.dao.Payment Payment) {
        // Assigned before the flag is raised, so a rebind triggered by the flag already sees the
        // new payment.
        this.mPayment = Payment;
        synchronized(this) {
            // 0x2 falls inside both the 0x6 and 0x7 masks, so a new payment refreshes every text
            // view and the background.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of bindable property 13; this is a separate step from the rebind of
        // this row's own views.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other slot id returns false and
        // triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePaymentIsSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangePaymentIsSelected(androidx.databinding.ObservableBoolean PaymentIsSelected, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a flag set while this pass runs is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean paymentIsSelected = null;
        boolean paymentIsSelectedGetValue = false;
        double paymentPaymentAmount = 0.0;
        java.lang.String paymentAuthCode = null;
        boolean authCodeIsEmpty = false;
        java.lang.String cardNoGetResourcesGetStringCardNoEmpty = null;
        java.lang.String amountGetResourcesGetStringAuthCodeEm = null;
        int rootLayoutPaymentIsSelectedRootLayoutAndroidRColo = 0;
        java.lang.String paymentCardNo = null;
        // A single read of mPayment, so a concurrent setPayment cannot mix fields from two
        // payments in this pass.
        com.telnoria.mpos.dao.Payment payment = mPayment;
        java.lang.String authCodeGetResourcesGetStringAuthCodeEmpty = null;
        java.lang.String amountGetResourcesGetStringEmpty = null;
        boolean paymentPaymentAmountIsEmpty = false;
        boolean paymentCardNoIsEmpty = false;
        java.lang.String amountAppDataFormatterGetPricePaymentPa = null;
        java.lang.String cardNoGetResourcesGetStringEmpty = null;
        java.lang.String paymentPaymentName = null;

        // Any of the bits 0x1, 0x2 or 0x4 recomputes the background. For example, if only
        // isSelected toggled, dirtyFlags is 0x1: this block runs, and the 0x6 text block below is
        // skipped.
        if ((dirtyFlags & 0x7L) != 0) {



                if (payment != null) {
                    // read payment.isSelected
                    paymentIsSelected = payment.isSelected;
                }
            // Watches the current payment's isSelected observable in slot 0, replacing any earlier
            // one; a null payment or field registers nothing, so the old observable stops
            // triggering rebinds.
            updateRegistration(0, paymentIsSelected);


                if (paymentIsSelected != null) {
                    // read payment.isSelected.get()
                    paymentIsSelectedGetValue = paymentIsSelected.get();
                }
            if ((dirtyFlags & 0x7L) != 0) {
                if(paymentIsSelectedGetValue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // With a null payment or null isSelected the flag stays false, so the row falls
                // back to the transparent background.
                if (paymentIsSelectedGetValue) {
                    rootLayoutPaymentIsSelectedRootLayoutAndroidRColo = getColorFromResource(rootLayout, R.color.cart_item_selection);
                } else {
                    rootLayoutPaymentIsSelectedRootLayoutAndroidRColo = getColorFromResource(rootLayout, android.R.color.transparent);
                }
        }
        // Runs only for a new payment or a full invalidation (0x2 or 0x4), since an isSelected
        // toggle alone cannot change the text values.
        if ((dirtyFlags & 0x6L) != 0) {

                // When payment is null these reads are skipped, so authCode and cardNo stay null,
                // the amount stays 0.0 and the type text stays null.
                if (payment != null) {
                    // read payment.authCode
                    paymentAuthCode = payment.authCode;
                    // read payment.paymentName
                    paymentPaymentName = payment.getPaymentName();
                    // read payment.paymentAmount
                    paymentPaymentAmount = ViewDataBinding.safeUnbox(payment.getPaymentAmount());
                    // read payment.cardNo
                    paymentCardNo = payment.cardNo;
                }


                // read payment.authCode == null
                authCodeIsEmpty = (paymentAuthCode) == (null);
                // read payment.paymentAmount == 0d
                paymentPaymentAmountIsEmpty = (paymentPaymentAmount) == (0d);
                // read payment.cardNo == null
                paymentCardNoIsEmpty = (paymentCardNo) == (null);
            if ((dirtyFlags & 0x6L) != 0) {
                if(authCodeIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if(paymentCardNoIsEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if(paymentPaymentAmountIsEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // safeUnbox turns a null amount into 0.0, so a missing amount and an amount of
                // exactly 0 both show R.string.empty. Any other value, such as 12.5, is passed to
                // AppDataFormatter.getPrice.
                if (paymentPaymentAmountIsEmpty) {
                    amountGetResourcesGetStringEmpty = amount.getResources().getString(R.string.empty);
                    amountGetResourcesGetStringAuthCodeEm = amountGetResourcesGetStringEmpty;
                } else {
                    amountAppDataFormatterGetPricePaymentPa = AppDataFormatter.getPrice(paymentPaymentAmount);

                    amountGetResourcesGetStringAuthCodeEm = amountAppDataFormatterGetPricePaymentPa;
                }
                // Only null counts as missing; a non-null auth code is shown exactly as stored.
                if (authCodeIsEmpty) {
                    authCodeGetResourcesGetStringAuthCodeEmpty = authCode.getResources().getString(R.string.empty);
                } else {
                    authCodeGetResourcesGetStringAuthCodeEmpty = paymentAuthCode;
                }
                if (paymentCardNoIsEmpty) {
                    cardNoGetResourcesGetStringEmpty = cardNo.getResources().getString(R.string.empty);
                    cardNoGetResourcesGetStringCardNoEmpty = cardNoGetResourcesGetStringEmpty;
                } else {
                    cardNoGetResourcesGetStringCardNoEmpty = paymentCardNo;
                }
        }

        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amount, amountGetResourcesGetStringAuthCodeEm);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authCode, authCodeGetResourcesGetStringAuthCodeEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardNo, cardNoGetResourcesGetStringCardNoEmpty);
            // No fallback here: a null payment name is passed straight to setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paymenttype, paymentPaymentName);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The chosen colour int is wrapped as a drawable and set as the root's background,
            // replacing any background it had.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(rootLayoutPaymentIsSelectedRootLayoutAndroidRColo));
        }
    }
}
