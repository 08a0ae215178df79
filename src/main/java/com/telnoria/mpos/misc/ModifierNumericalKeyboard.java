/*
 * Drives an on-screen numeric keypad laid out in the hosting Activity. The constructor runs init,
 * which finds each key by id, makes this object its click handler and maps the digit and period
 * ids to their characters. onClick sends digits, the decimal point and keyOneBackspace edits
 * through the InputConnection, and clears et_misc directly. It hands the quantity, remark, void,
 * ok and backspacekey buttons to the Activity as a KeyboardSelectionListener. setInputConnection
 * must be called before any key that types or deletes is pressed, because those keys use the
 * connection without a null check.
 */
package com.telnoria.mpos.misc;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.telnoria.mpos.R;
import com.telnoria.mpos.interfaces.KeyboardSelectionListener;

public class ModifierNumericalKeyboard implements View.OnClickListener {

    private static final String TAG = "NumericalKeyboard";
    private InputConnection inputConnection;
    /**
     * Maps a key's view id to the text it types. Only the ten digits and the period are entered,
     * so get returns null for any other id.
     */
    SparseArray<String> keyValues = new SparseArray<>();
    EditText et_misc ;
    private Context context;

    /**
     * The context must be an Activity whose content view is already set and holds every id looked
     * up in init. Otherwise a lookup returns null and the following setOnClickListener throws.
     */
    public ModifierNumericalKeyboard(Context context) {
        this.context = context;
        init();
    }

    private void init(){

        keyValues = new SparseArray<>();
        Log.d(TAG, "init()");

        Button qtyBtn = ((Activity) context).findViewById(R.id.btn_qty);
        Button keyoneBtn = ((Activity) context).findViewById(R.id.keyone);
        Button keytwoBtn = ((Activity) context).findViewById(R.id.keytwo);
        Button keythreeBtn = ((Activity) context).findViewById(R.id.keythree);
        Button keyfourBtn = ((Activity) context).findViewById(R.id.keyfour);
        Button keyfiveBtn = ((Activity) context).findViewById(R.id.keyfive);
        Button keysixBtn = ((Activity) context).findViewById(R.id.keysix);
        Button key_sevenBtn = ((Activity) context).findViewById(R.id.key_seven);
        Button key_eightBtn = ((Activity) context).findViewById(R.id.key_eight);
        Button key_nineBtn = ((Activity) context).findViewById(R.id.key_nine);
        Button keyzeroBtn = ((Activity) context).findViewById(R.id.keyzero);
        Button keyPeriodSymbol = ((Activity) context).findViewById(R.id.keyPeriodSymbol);
        Button keyclearBtn = ((Activity) context).findViewById(R.id.keyclear);
        RelativeLayout keyBacKspaceRl = ((Activity) context).findViewById(R.id.keyOneBackspace);
        Button keyBacKspaceBtn = ((Activity) context).findViewById(R.id.backspacekey);
        et_misc = ((Activity) context).findViewById(R.id.et_misc);
        Button voidBtn = ((Activity) context).findViewById(R.id.voidkey);
        Button addRemarkBtn = ((Activity) context).findViewById(R.id.btn_remark);
        Button okBtn = ((Activity) context).findViewById(R.id.btn_ok);

        qtyBtn.setOnClickListener(this);
        keyoneBtn.setOnClickListener(this);
        keytwoBtn.setOnClickListener(this);
        keythreeBtn.setOnClickListener(this);
        keyfourBtn.setOnClickListener(this);
        keyfiveBtn.setOnClickListener(this);
        keysixBtn.setOnClickListener(this);
        key_sevenBtn.setOnClickListener(this);
        key_eightBtn.setOnClickListener(this);
        key_nineBtn.setOnClickListener(this);
        keyzeroBtn.setOnClickListener(this);
        keyPeriodSymbol.setOnClickListener(this);
        keyclearBtn.setOnClickListener(this);
        keyBacKspaceBtn.setOnClickListener(this);
        voidBtn.setOnClickListener(this);
        // The RelativeLayout around the backspace also gets this handler. Its id, not
        // backspacekey's, is the one that deletes text.
        keyBacKspaceRl.setOnClickListener(this);
        addRemarkBtn.setOnClickListener(this);
        okBtn.setOnClickListener(this);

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
        keyValues.put(R.id.keyPeriodSymbol, ".");
    }


    @Override
    public void onClick(View view) {
        Log.d(TAG, "onClick");
        switch (view.getId()) {
            case R.id.keyOneBackspace:
                // With no selection, one character before the cursor is deleted. With a selection,
                // committing empty text replaces the selected text.
                if(TextUtils.isEmpty(inputConnection.getSelectedText(0))) { // no selection
                    inputConnection.deleteSurroundingText(1, 0);
                } else {
                    inputConnection.commitText("", 1);
                }
                break;
            case R.id.keyclear:
                clear_et_misc();
                break;
            case R.id.keyone:
            case R.id.keytwo:
            case R.id.keythree:
            case R.id.keyfour:
            case R.id.keyfive:
            case R.id.keysix:
            case R.id.key_seven:
            case R.id.key_eight:
            case R.id.key_nine:
            case R.id.keyzero:
            case R.id.keyPeriodSymbol:

                String value = keyValues.get(view.getId());
                // The period goes through setPeriodSymbolCount so that at most one decimal point
                // is entered.
                if(R.id.keyPeriodSymbol == view.getId()) {
                    setPeriodSymbolCount(value);
                } else {
                    // A cursor position of 1 places the cursor just after the inserted digit.
                    inputConnection.commitText(value, 1);
                }
                break;

            // These keys are not handled here; they are passed on to the Activity.
            case R.id.backspacekey:
            case R.id.btn_qty:
            case R.id.btn_remark:
            case R.id.voidkey:
            case R.id.btn_ok:
                updateListener(view);
                break;
        }
    }

    private void setPeriodSymbolCount(String value) {
        String numStr = et_misc.getText().toString();
        // The check reads et_misc and compares it against the period_symbol string resource, while
        // the text goes in through inputConnection. It only limits the point when that connection
        // edits et_misc. For example, if the string is ".", the text "12" becomes "12." and "12.5"
        // stays unchanged.
        if(!numStr.contains(context.getResources().getString(R.string.period_symbol))) {
            inputConnection.commitText(value, 1);
        }
    }

    public void setInputConnection(InputConnection inputConnection) {
        this.inputConnection = inputConnection;
    }


    /**
     * If the context does not implement KeyboardSelectionListener, the cast fails, the exception
     * is printed and the key has no effect.
     */
    private void updateListener(View view) {
        try {
            KeyboardSelectionListener listener = (KeyboardSelectionListener) context;
            listener.onKeyboardKeysSelectionListener(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clear_et_misc() {
        // Writes to the field directly instead of going through inputConnection.
        et_misc.setText("");
    }
}
