/*
 * Drives the home-screen cart keypad. It finds buttons and fields in the activity behind a
 * WeakReference and routes all their clicks through onClick, which either edits the et_misc entry
 * through an InputConnection or forwards the click to the activity's cart keyboard listener. The
 * clear key works in two stages: with text it empties the entry, and with an empty entry it
 * toggles an armed state shown by the key's background, which most other keys disarm. While clear
 * is armed, the waiter and pax keys empty their field and ask for a logout confirmation instead of
 * their normal action. The qty key lets the next setCartEditText call write the entry once.
 */
package com.telnoria.mpos.misc;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnoria.mpos.R;
import com.telnoria.mpos.interfaces.UserConfirmationAlertListener;
import com.telnoria.mpos.view.activity.HomeScreenActivity;

import java.lang.ref.WeakReference;

public class CartNumericalKeyboard implements View.OnClickListener {

    private static final String TAG = "CartNumericalKeyboard";
    /**
     * Must be set through setInputConnection before any digit, dozen, period or backspace click.
     */
    InputConnection inputConnection;
    /**
     * Besides digits and the period, the half-dozen and one-dozen keys map to "6" and "12".
     */
    SparseArray<String> keyValues = new SparseArray<>();
    private WeakReference<Context> contextRef;
    public EditText et_misc;
    /**
     * isQtybtnPressed is set by the qty key and setItemQty, and consumed and reset by
     * setCartEditText.
     */
    private boolean isQtybtnPressed = false, isCartItemSelected = false;
    EditText txt_Qty, txt_Total;
    private Button key_clear;
    private TextView txtWaiter, txtPax;
    /**
     * Armed state of the clear key, toggled by clear and reset by disableClearButtonPress.
     */
    private boolean isClearButtonPressed = false;


    public CartNumericalKeyboard(WeakReference<Context> contextRef) {
        this.contextRef = contextRef;
        this.isCartItemSelected = isQtybtnPressed = false;
        // The referenced activity must still exist here and already hold the keypad layout,
        // because init casts it and looks up every view.
        init(contextRef.get());
    }

    private void init(Context context) {
        keyValues = new SparseArray<>();
        Button btnQty = (Button) ((Activity) context).findViewById(R.id.btn_qty);
        Button numberOne = (Button) ((Activity) context).findViewById(R.id.keyone);
        Button numberTwo = (Button) ((Activity) context).findViewById(R.id.keytwo);
        Button numberThree = (Button) ((Activity) context).findViewById(R.id.keythree);
        Button numberFour = (Button) ((Activity) context).findViewById(R.id.keyfour);
        Button numberFive = (Button) ((Activity) context).findViewById(R.id.keyfive);
        Button numberSix = (Button) ((Activity) context).findViewById(R.id.keysix);
        Button numberSeven = (Button) ((Activity) context).findViewById(R.id.key_seven);
        Button numberEight = (Button) ((Activity) context).findViewById(R.id.key_eight);
        Button numberNine = (Button) ((Activity) context).findViewById(R.id.key_nine);
        Button numberZero = (Button) ((Activity) context).findViewById(R.id.keyzero);
        Button numberPeriodSymbol = (Button) ((Activity) context).findViewById(R.id.keyPeriodSymbol);
        key_clear = (Button) ((Activity) context).findViewById(R.id.keyclear);
        // backspace key
        RelativeLayout btn_bkspace = (RelativeLayout) ((Activity) context).findViewById(R.id.back_space);
        txtWaiter = (TextView) ((Activity) context).findViewById(R.id.txtWaiter);
        txtPax = (TextView) ((Activity) context).findViewById(R.id.txtPax);
        // The btnOption key is forwarded to the activity unchanged by onClick.
        Button keypax = (Button) ((Activity) context).findViewById(R.id.btnOption);
        et_misc = (EditText) ((Activity) context).findViewById(R.id.et_misc);
        Button HalfDozen = (Button) ((Activity) context).findViewById(R.id.btn_halfdozen);
        Button OneDozen = (Button) ((Activity) context).findViewById(R.id.btn_onedozen);
        Button addModifier = (Button) ((Activity) context).findViewById(R.id.voidkey);
        Button btnModifier = (Button) ((Activity) context).findViewById(R.id.btn_modifier);
        Button btn_cash = (Button) ((Activity) context).findViewById(R.id.btn_cash);
        Button btn_pay = (Button) ((Activity) context).findViewById(R.id.btn_pay);
        Button btn_functions = (Button) ((Activity) context).findViewById(R.id.btn_functions);
        Button btn_function_recall = (Button) ((Activity) context).findViewById(R.id.btn_recall_hold_bill);
        Button btn_remark = (Button) ((Activity) context).findViewById(R.id.btn_remark);
        Button btn_waiter = (Button) ((Activity) context).findViewById(R.id.btn_waiter);
        Button btnPreview = (Button) ((Activity) context).findViewById(R.id.btn_preview);
        Button btnPax = (Button) ((Activity) context).findViewById(R.id.btnPax);
        Button btnDineInTbl = (Button) ((Activity) context).findViewById(R.id.btnDineInTbl);
        Button btnDineInWaiter = (Button) ((Activity) context).findViewById(R.id.btnDineInWaiter);
        Button btnChkPrint = (Button)((Activity) context).findViewById(R.id.btnCheckprint);
        Button btnTakeAway = (Button) ((Activity) context).findViewById(R.id.btn_takeAway_Eatin);
        // The discount opener is a TextView; destroy detaches this listener.
        TextView discbtn = (TextView)((Activity) context).findViewById(R.id.btnDiscountOpen);

        // Quantity and total display fields written only by updateItemDetail.
        txt_Qty = (EditText)((Activity) context).findViewById(R.id.txtQty);
        txt_Total =  (EditText)((Activity) context).findViewById(R.id.txtTotal);

        btnQty.setOnClickListener(this);
        btn_function_recall.setOnClickListener(this);
        numberOne.setOnClickListener(this);
        numberTwo.setOnClickListener(this);
        numberThree.setOnClickListener(this);
        numberFour.setOnClickListener(this);
        numberFive.setOnClickListener(this);
        numberSix.setOnClickListener(this);
        numberSeven.setOnClickListener(this);
        numberEight.setOnClickListener(this);
        numberNine.setOnClickListener(this);
        numberZero.setOnClickListener(this);
        HalfDozen.setOnClickListener(this);
        OneDozen.setOnClickListener(this);
        numberPeriodSymbol.setOnClickListener(this);
        key_clear.setOnClickListener(this);
        btn_bkspace.setOnClickListener(this);
        addModifier.setOnClickListener(this);
        btnModifier.setOnClickListener(this);
        btn_cash.setOnClickListener(this);
        btn_pay.setOnClickListener(this);
        btn_functions.setOnClickListener(this);
        btn_remark.setOnClickListener(this);
        btn_waiter.setOnClickListener(this);
        btnPreview.setOnClickListener(this);
        keypax.setOnClickListener(this);
        btnPax.setOnClickListener(this);
        btnDineInTbl.setOnClickListener(this);
        btnDineInWaiter.setOnClickListener(this);
        btnChkPrint.setOnClickListener(this);
        btnTakeAway.setOnClickListener(this);
        discbtn.setOnClickListener(this);

        keyValues.put(R.id.keyone, "1");
        keyValues.put(R.id.keytwo, "2");
        keyValues.put(R.id.keythree, "3");
        keyValues.put(R.id.keyfour, "4");
        keyValues.put(R.id.keyfive, "5");
        keyValues.put(R.id.keysix, "6");
        keyValues.put(R.id.key_seven, "7");
        keyValues.put(R.id.key_eight, "8");
        keyValues.put(R.id.key_nine, "9");
        keyValues.put(R.id.keyzero, "0");
        keyValues.put(R.id.btn_halfdozen, "6");
        keyValues.put(R.id.btn_onedozen, "12");
        keyValues.put(R.id.keyPeriodSymbol, ".");

    }

    /**
     * Detaches only the discount view's listener; any failure, such as a cleared reference or a
     * missing view, is printed and ignored.
     */
    public void destroy(){
        try{
            TextView disc = (TextView) ((Activity) contextRef.get()).findViewById(R.id.btnDiscountOpen);
            disc.setOnClickListener(null);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.keyclear:
                clear();
                break;
            // backspace key
            case R.id.back_space:
                // Any key other than clear disarms it before acting.
                disableClearButtonPress();
                if (TextUtils.isEmpty(inputConnection.getSelectedText(0))) {
                    inputConnection.deleteSurroundingText(1, 0);
                } else {
                    inputConnection.commitText("", 1);
                }
                break;
            case R.id.btn_pay:
            case R.id.btnDineInTbl:
            case R.id.btnCheckprint:
            case R.id.btn_takeAway_Eatin:
            case R.id.btnDiscountOpen:
            case R.id.btn_preview:
            case R.id.voidkey:
            case R.id.btn_functions:
            case R.id.btn_cash:
            case R.id.btn_modifier:
            case R.id.btnOption:
                // These keys have no local effect beyond disarming clear; the activity decides
                // what they do.
                disableClearButtonPress();
                updateListener(v);
                break;
            case R.id.btn_waiter:
               // Looked up on every click from txtWaiter1, unlike the dine-in branch, which uses
               // the cached txtWaiter field.
               TextView waiter = (TextView)((Activity)this.contextRef.get()).findViewById(R.id.txtWaiter1);
                // The non-short-circuit & evaluates both operands. Without both text and an armed
                // clear, the click is forwarded and the armed state is left as it is.
                if( !waiter.getText().toString().isEmpty() & isClearButtonPressed){
                    waiter.setText("");
                    disableClearButtonPress();
                    // waiter logout confirmation
                    updateDetail(8078);

                }
                else{
                    updateListener(v);
                }
                break;
            case R.id.btnDineInWaiter:
                // Same logout flow as btn_waiter, but it checks and clears the cached txtWaiter
                // field.
                if( !txtWaiter.getText().toString().isEmpty() & isClearButtonPressed){
                    txtWaiter.setText("");
                    disableClearButtonPress();
                    // waiter logout confirmation
                    updateDetail(8078);

                }
                else{
                    updateListener(v);
                }

                break;
            case R.id.btn_recall_hold_bill:
                disableClearButtonPress();
                updateListener(v);
                break;
            case R.id.btn_qty:
                disableClearButtonPress();
                updateListener(v);
                // The flag is raised after the listener returns, so it arms the next
                // setCartEditText call made after this point.
                isQtybtnPressed = true;
                break;
            case R.id.btn_remark:
                disableClearButtonPress();
                updateListener(v);
                break;
            case R.id.btnPax:
                // Unless clear is armed, the pax key does nothing while the entry is empty. With
                // text, it normally moves the entry into the pax field, clears the entry and
                // notifies the activity. If clear is armed and a pax is shown, it instead empties
                // the pax field and asks for confirmation.
                if( !txtPax.getText().toString().isEmpty() & isClearButtonPressed){
                    disableClearButtonPress();
                    txtPax.setText("");
                    // guest logout confirmation
                    updateDetail(8079);
                }
                else if (et_misc.getText().toString() != null && !et_misc.getText().toString().equals("")) {
                    disableClearButtonPress();
                    // The pax is copied before the entry is cleared, so the listener sees a filled
                    // pax field and an empty entry.
                    txtPax.setText(et_misc.getText().toString());
                    clear_et_misc();
                    updateListener(v);
                }
                break;
            case R.id.btn_halfdozen:
            case R.id.btn_onedozen:
            case R.id.keyPeriodSymbol:
            case R.id.key_eight:
            case R.id.key_nine:
            case R.id.key_seven:
            case R.id.keyfive:
            case R.id.keyfour:
            case R.id.keyone:
            case R.id.keysix:
            case R.id.keythree:
            case R.id.keytwo:
            case R.id.keyzero:
                disableClearButtonPress();
                String value = keyValues.get(v.getId());
                // A period is committed only if the entry does not already hold one, so "12"
                // becomes "12." but "12." stays unchanged.
                if(R.id.keyPeriodSymbol == v.getId() ) {
                    setPeriodSymbolCount(value);
                }
                else if (( R.id.btn_halfdozen == v.getId() ) | (R.id.btn_onedozen  == v.getId()) )
                {
                   // Dozen keys replace rather than append: an entry of "3" followed by one dozen
                   // becomes "12".
                   clear_et_misc();
                   inputConnection.commitText(value, 1);
                }
                else{
                // Plain digits are inserted at the cursor, so "1" then "5" gives "15".
                inputConnection.commitText(value, 1);
                }
                break;
        }
    }

    public void setInputConnection(InputConnection ic) {
        this.inputConnection = ic;
    }

    /**
     * Forwards the click to the activity's cart keyboard listener. A wrong activity type, a
     * cleared reference or a missing listener raises an exception that is printed and ignored, so
     * the click is dropped.
     */
    private void updateListener(View v) {
        try {
            ((HomeScreenActivity)contextRef.get()).cartItemKeyboardListener.onCartItemKeyboardListener(v);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void updateGuest(String pax){

    }
    /**
     * Asks the activity for a user confirmation with the given request code (8078 for the waiter
     * and 8079 for the pax, per the callers), an empty Bundle and a true flag. Failures are
     * printed and ignored.
     */
    private void updateDetail(int requestcode){
        try {
            Bundle userInput = new Bundle();
            ((UserConfirmationAlertListener) contextRef.get()).onUserConfirmationAlertListener(requestcode, userInput, true);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * For example, with "45" in the entry, the first press empties it, the second arms clear and
     * turns the key red, and a third press disarms it.
     */
    private void clear() {
        // checking the length of the editTexts
        if (et_misc.getText().toString().length() > 0) {
            //Clearing the editTexts
            clear_et_misc();
        } else {
            if(!isClearButtonPressed){
                isClearButtonPressed = true;
                key_clear.setBackgroundResource(R.drawable.red_select);
            }
            else{
                isClearButtonPressed = false;
                key_clear.setBackgroundResource(R.drawable.bg_selector);
            }
        }
    }

    /**
     * Safe to call repeatedly; the background is reset only when clear was armed.
     */
    private void disableClearButtonPress(){
        if(isClearButtonPressed){
            isClearButtonPressed = false;
            key_clear.setBackgroundResource(R.drawable.bg_selector);
        }
    }

    /**
     * The check uses the period_symbol string resource, not the "." value taken from keyValues.
     */
    private void setPeriodSymbolCount(String value) {
        // Setting the value only when there is no period symbol written
        if (!et_misc.getText().toString().contains(contextRef.get().getResources().getString(R.string.period_symbol))) {
            inputConnection.commitText(value, 1);
        }
    }

    /**
     * The value must parse as an int; "1.5" throws NumberFormatException, which is caught, so no
     * callback is made and the flag is not raised.
     */
    private  void setItemQty(String value) {
        try {
            if ((Activity) contextRef.get() instanceof HomeScreenActivity) {
                int qty = Integer.parseInt(value);
                if (isCartItemSelected) {
                    ((HomeScreenActivity) contextRef.get()).callback.qtySetCallback(value);
                    isQtybtnPressed = true;
                } else {
                    ((HomeScreenActivity) contextRef.get()).callback.qtySetCallback(value);
                    isQtybtnPressed = true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }



    /**
     * Writes the entry only once per qty arming and then resets the flag; later calls do nothing
     * until qty is pressed again. The text must not be null.
     */
    public void setCartEditText(String text) {
        if (isQtybtnPressed) {
            if (text.isEmpty()) {
                et_misc.setText("");
            } else {
                et_misc.setText(text);
            }
            isQtybtnPressed = false;
        }
    }

    /**
     * Clears the existing Editable in place instead of replacing the text.
     */
    public void clear_et_misc(){
        et_misc.getText().clear();

    }

    /**
     * Formats both numbers through AppDataFormatter before showing them.
     */
    public void updateItemDetail(double qty, double total){

        txt_Qty.setText(AppDataFormatter.getQty(qty));
        txt_Total.setText(AppDataFormatter.getPrice(total));
    }

    /**
     * Returns whatever the dine-in waiter field shows, which is empty after a waiter logout clears
     * it.
     */
    public String getWaiterId(){
        return txtWaiter.getText().toString();
    }

    /**
     * Returns the pax field text, which is set by the pax key and emptied by the guest logout
     * path.
     */
    public String getPax(){
        return txtPax.getText().toString();
    }

}
