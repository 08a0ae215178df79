/*
 * Binds one Payment to a row of text views and a selectable background inside a ConstraintLayout.
 * Setting the payment through setPayment or setVariable, or a change in the payment's isSelected
 * observable, sets bits in mDirtyFlags under a lock and requests a rebind. executeBindings then
 * takes and clears those bits and updates only the views whose inputs changed. A payment change
 * refreshes the amount, auth code, card number and payment name texts and the background, while a
 * selection change alone refreshes only the root background color. The constructor maps the
 * inflated views, then calls invalidateAll so that the first pass binds everything.
 */
package com.telnoria.mpos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.R;

/**
 * Supplies the eight TextView fields declared by PaymentLayoutBinding and keeps its own reference
 * to the root ConstraintLayout, the only view whose background this class sets.
 */
public class PaymentLayoutBindingW1280dpImpl extends PaymentLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no bound expression each get a fixed slot in the bindings
        // array: line1 is 5, line2 is 6, line3 is 7 and bottom_line is 8, while slots 0 to 4 hold
        // the root and the views that carry expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line1, 5);
        sViewsWithIds.put(R.id.line2, 6);
        sViewsWithIds.put(R.id.line3, 7);
        sViewsWithIds.put(R.id.bottom_line, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PaymentLayoutBindingW1280dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated tree into an array of 9 slots, indexed 0 to 8 to match the highest
        // slot used in sViewsWithIds, before the private constructor casts each entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PaymentLayoutBindingW1280dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields, which here is only payment.isSelected.
        // The casts must follow the parameter order of the PaymentLayoutBinding constructor, so
        // reordering slots means reordering these arguments.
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
        // Clears the tags that were used only to find these views during mapping.
        this.amount.setTag(null);
        this.authCode.setTag(null);
        this.cardNo.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.paymenttype.setTag(null);
        // Ties the root view back to this binding so that a later bind on the same view finds it.
        setRootTag(root);
        // Comes last so that every view field is assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Nothing else sets bit 0x4, but it falls inside both masks 0x6 and 0x7 tested in
                // executeBindings, so this single bit forces both the text block and the
                // background block to run.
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
        // Variable id 13 is the payment. Any other id is left unset and reported with false, and a
        // value of another type fails the cast with ClassCastException.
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
        this.mPayment = Payment;
        synchronized(this) {
            // Bit 0x2 lies inside masks 0x6 and 0x7, so a new payment refreshes all four texts and
            // the background.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is whichever isSelected observable executeBindings last registered through
        // updateRegistration(0, ...).
        switch (localFieldId) {
            case 0 :
                return onChangePaymentIsSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangePaymentIsSelected(androidx.databinding.ObservableBoolean PaymentIsSelected, int fieldId) {
        // Only field id 0 marks the selection dirty with bit 0x1. Returning true tells the base
        // binding that a rebind is needed, and returning false ignores the event.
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
        // Copies and zeroes the flags in one locked step, so a change that arrives during binding
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telnoria.mpos.dao.Payment payment = mPayment;
        java.lang.String paymentpaymentAuthCode = null;
        java.lang.String paymentKotPrintAsPaymentName = null;
        java.lang.String paymentpaymentCardNo = null;
        java.lang.Double paymentPaymentAmountPayAmount = null;
        boolean paymentpaymentAuthCodeJavaLangStringNull = false;
        int rootLayoutAndroidWidgetLinearLayoutPaymentIsSelectedCartItemGetDrawableRootLayoutGetDrawableRootLayoutAndroidRColorTransparentCornerRadius8CartItemSelectionInt0 = 0;
        androidx.databinding.ObservableBoolean paymentIsSelected = null;
        java.lang.String stringUtilEmptyStringUtilEmpty1 = null;
        java.lang.String stringUtilEmptyStringUtilEmpty = null;
        double paymentPaymentAmountPayAmount1 = 0.0;
        boolean paymentPaymentAmountPayAmountDouble0 = false;
        int rootLayoutAndroidWidgetLinearLayoutPaymentIsSelectedCartItemGetDrawableRootLayoutGetDrawableRootLayoutAndroidRColorTransparentCornerRadius8CartItemSelectionInt01 = 0;
        boolean paymentIsSelectedRootLayoutAndroidWidgetLinearLayoutPaymentIsSelectedCartItemGetDrawableRootLayoutGetDrawableRootLayoutAndroidRColorTransparentCornerRadius8CartItemSelectionInt01 = false;

        // Runs when the payment was replaced (0x2) or everything was invalidated (0x4). A null
        // payment leaves every value read here null, which later yields empty texts and a 0.0
        // amount.
        if ((dirtyFlags & 0x6L) != 0) {

                if (payment != null) {
                    // read payment.paymentAmount
                    paymentPaymentAmountPayAmount = payment.getPaymentAmount();
                    // read payment.paymentName
                    paymentKotPrintAsPaymentName = payment.getPaymentName();
                    // read payment.authCode
                    paymentpaymentAuthCode = payment.authCode;
                    // read payment.cardNo
                    paymentpaymentCardNo = payment.cardNo;
                }


                // a missing amount counts as 0.0
                paymentPaymentAmountPayAmount1 = ViewDataBinding.safeUnbox(paymentPaymentAmountPayAmount);
                // read payment.paymentAmount == 0.0
                paymentPaymentAmountPayAmountDouble0 = (paymentPaymentAmountPayAmount1) == (0.0);
                // read payment.authCode == null
                paymentpaymentAuthCodeJavaLangStringNull = (paymentpaymentAuthCode) == (null);
            // Records in the local copy which side of each test applies. Of these bits, 0x200
            // (non-zero amount) later gates price formatting. For example, a null or 0.0 amount
            // sets 0x400 instead and leaves the amount text as the empty resource.
            if((dirtyFlags & 0x6L) != 0) {
                if(paymentPaymentAmountPayAmountDouble0) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(paymentpaymentAuthCodeJavaLangStringNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(paymentpaymentCardNo == null) {
                        if((dirtyFlags & 0x6L) != 0) {
                                dirtyFlags |= 0x100L;
                            }
                    }
                    else {
                        if((dirtyFlags & 0x6L) != 0) {
                                dirtyFlags |= 0x80L;
                            }
                    }
            }
        }

        // Also runs on bit 0x1 alone, so toggling isSelected (flags 0x1) reaches this block and
        // updates only the background while the 0x6 text block is skipped.
        if ((dirtyFlags & 0x7L) != 0) {

                if (payment != null) {
                    // read payment.isSelected
                    paymentIsSelected = payment.isSelected;
                }
                // Points local field 0 at the current payment's isSelected, so later changes to
                // that observable arrive through onFieldChange. With a null payment, null is
                // passed here.
                updateRegistration(0, paymentIsSelected);


                // A null observable leaves the selection false, which gives a transparent
                // background.
                if (paymentIsSelected != null) {
                    // read payment.isSelected.get()
                    paymentIsSelectedRootLayoutAndroidWidgetLinearLayoutPaymentIsSelectedCartItemGetDrawableRootLayoutGetDrawableRootLayoutAndroidRColorTransparentCornerRadius8CartItemSelectionInt01 = paymentIsSelected.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(paymentIsSelectedRootLayoutAndroidWidgetLinearLayoutPaymentIsSelectedCartItemGetDrawableRootLayoutGetDrawableRootLayoutAndroidRColorTransparentCornerRadius8CartItemSelectionInt01) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // A selected row takes R.color.cart_item_selection and any other row takes
                // android.R.color.transparent. getColorFromResource then turns the resource id
                // into a color int using rootLayout's resources.
                if (paymentIsSelectedRootLayoutAndroidWidgetLinearLayoutPaymentIsSelectedCartItemGetDrawableRootLayoutGetDrawableRootLayoutAndroidRColorTransparentCornerRadius8CartItemSelectionInt01) {
                    rootLayoutAndroidWidgetLinearLayoutPaymentIsSelectedCartItemGetDrawableRootLayoutGetDrawableRootLayoutAndroidRColorTransparentCornerRadius8CartItemSelectionInt01 = R.color.cart_item_selection;
                }
                else {
                    rootLayoutAndroidWidgetLinearLayoutPaymentIsSelectedCartItemGetDrawableRootLayoutGetDrawableRootLayoutAndroidRColorTransparentCornerRadius8CartItemSelectionInt01 = android.R.color.transparent;
                }
                rootLayoutAndroidWidgetLinearLayoutPaymentIsSelectedCartItemGetDrawableRootLayoutGetDrawableRootLayoutAndroidRColorTransparentCornerRadius8CartItemSelectionInt0 = getColorFromResource(rootLayout, rootLayoutAndroidWidgetLinearLayoutPaymentIsSelectedCartItemGetDrawableRootLayoutGetDrawableRootLayoutAndroidRColorTransparentCornerRadius8CartItemSelectionInt01);
        }
        // the price is only formatted for a non-zero amount
        if ((dirtyFlags & 0x200L) != 0) {
            // For example, an amount of 12.5 sets 0x200 in the 0x6 block and is passed here as a
            // double to AppDataFormatter.getPrice; a 0.0 amount never reaches this call.
            stringUtilEmptyStringUtilEmpty = com.telnoria.mpos.misc.AppDataFormatter.getPrice(paymentPaymentAmountPayAmount1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null auth code or card number is replaced by the R.string.empty resource, read
            // from each view's own Resources. The payment name is set as read, null included.
            if (paymentpaymentAuthCodeJavaLangStringNull) {
                paymentpaymentAuthCode = authCode.getResources().getString(R.string.empty);
            }
            if (paymentpaymentCardNo == null) {
                paymentpaymentCardNo = cardNo.getResources().getString(R.string.empty);
            }
            // A zero amount shows R.string.empty rather than a formatted price, so an amount that
            // is missing and one that is really zero look the same.
            if (paymentPaymentAmountPayAmountDouble0) {
                stringUtilEmptyStringUtilEmpty1 = amount.getResources().getString(R.string.empty);
            }
            else {
                stringUtilEmptyStringUtilEmpty1 = stringUtilEmptyStringUtilEmpty;
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amount, stringUtilEmptyStringUtilEmpty1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authCode, paymentpaymentAuthCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardNo, paymentpaymentCardNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paymenttype, paymentKotPrintAsPaymentName);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Converters wraps the color int in a ColorDrawable, which becomes the rootLayout
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(rootLayoutAndroidWidgetLinearLayoutPaymentIsSelectedCartItemGetDrawableRootLayoutGetDrawableRootLayoutAndroidRColorTransparentCornerRadius8CartItemSelectionInt0));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): payment.isSelected
        flag 1 (0x2L): payment
        flag 2 (0x4L): null
        flag 3 (0x8L): payment.authCode != null
        flag 4 (0x10L): payment.authCode == null
        flag 5 (0x20L): payment.isSelected.get() == false
        flag 6 (0x40L): payment.isSelected.get() == true
        flag 7 (0x80L): payment.cardNo != null
        flag 8 (0x100L): payment.cardNo == null
        flag 9 (0x200L): payment.paymentAmount != 0.0
        flag 10 (0x400L): payment.paymentAmount == 0.0
    flag mapping end*/
}
