/*
 * Connects the on-screen keypad buttons of the hosting activity to one click handler. Digit and
 * period keys commit text through an InputConnection supplied by setInputConnection, backspace
 * deletes through it, and clear empties the txtDummy field directly. The qty, cancel and void keys
 * are handed back to the activity, which must implement KeyboardSelectionListener. The context
 * must be an Activity whose layout already holds every looked-up view, and setInputConnection must
 * be called before any digit or backspace click.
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

import com.telnoria.mpos.R;
import com.telnoria.mpos.interfaces.KeyboardSelectionListener;

public class CartComboItemKeyboard implements View.OnClickListener{
    private static final String TAG = "CartComboItemKeyboard";
    private Context context;
    private InputConnection inputConnection;
    /**
     * Maps button view ids to the text each one commits; init rebuilds it.
     */
    SparseArray<String> keyValues = new SparseArray<>();
    EditText et_misc;

    public CartComboItemKeyboard(Context context)
    {
        this.context = context;
        // Runs at construction, so the activity layout must already be in place or the
        // setOnClickListener calls fail on missing views.
        init();
    }


    private void init(){
        keyValues = new SparseArray<>();
        Log.d(TAG,"init()");
        // Each lookup casts the context, so this keyboard only works with an Activity context.
        Button btnQty = (Button) ((Activity)context).findViewById(R.id.btn_qty);
        Button numberOne =  (Button) ((Activity)context).findViewById(R.id.keyone);
        Button numberTwo = (Button) ((Activity)context).findViewById(R.id.keytwo);
        Button numberThree =  (Button) ((Activity)context).findViewById(R.id.keythree);
        Button numberFour = (Button) ((Activity)context).findViewById(R.id.keyfour);
        Button numberFive =  (Button) ((Activity)context).findViewById(R.id.keyfive);
        Button numberSix = (Button) ((Activity)context).findViewById(R.id.keysix);
        Button numberSeven =  (Button) ((Activity)context).findViewById(R.id.key_seven);
        Button numberEight = (Button) ((Activity)context).findViewById(R.id.key_eight);
        Button numberNine =  (Button) ((Activity)context).findViewById(R.id.key_nine);
        Button numberZero = (Button) ((Activity)context).findViewById(R.id.keyzero);
        Button numberPeriodSymbol = (Button) ((Activity)context).findViewById(R.id.keyPeriodSymbol);
        Button key_clear = (Button) ((Activity)context).findViewById(R.id.keyclear);
        Button key_BkSpace = (Button) ((Activity)context).findViewById(R.id.btn_bkspace);
        Button key_cancel = (Button) ((Activity)context).findViewById(R.id.btn_cancel);
        // Entry field cleared by the clear key and written by setText; digits are not typed into
        // it through this reference.
        et_misc = (EditText) ((Activity)context).findViewById(R.id.txtDummy);
        Button addModifier = (Button) ((Activity)context).findViewById(R.id.voidkey);


        btnQty.setOnClickListener(this);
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
        numberPeriodSymbol.setOnClickListener(this);
        key_clear.setOnClickListener(this);
        key_cancel.setOnClickListener(this);
        addModifier.setOnClickListener(this);
        key_BkSpace.setOnClickListener(this);

        // Only digits and the period are mapped; onClick relies on every other registered button
        // being handled by an earlier branch.
        keyValues.put(R.id.keyone, "1");
        keyValues.put(R.id.keytwo, "2");
        keyValues.put(R.id.keythree,"3");
        keyValues.put(R.id.keyfour,"4");
        keyValues.put(R.id.keyfive,"5");
        keyValues.put(R.id.keysix,"6");
        keyValues.put(R.id.key_seven,"7");
        keyValues.put(R.id.key_eight,"8");
        keyValues.put(R.id.key_nine,"9");
        keyValues.put(R.id.keyzero,"0");
        keyValues.put(R.id.keyPeriodSymbol,".");
    }



    @Override
    public void onClick(View v) {
        Log.d(TAG,"onClick");
        // With no selection, backspace deletes one character before the cursor; with a selection,
        // committing an empty string replaces it.
        if(v.getId() == R.id.btn_bkspace )
        {
            if (TextUtils.isEmpty(inputConnection.getSelectedText(0))) {
                inputConnection.deleteSurroundingText(1, 0);
            } else {
                inputConnection.commitText("", 1);
            }
        }
        else if(v.getId() == R.id.btn_qty)
        {
            String quantity = et_misc.getText().toString();
            ((KeyboardSelectionListener) context).onKeyboardKeysSelectionListener(v);
        }
        else if( v.getId() == R.id.keyclear)
        {
            // Clear edits the field directly rather than going through the input connection.
            et_misc.setText("");
        }
        else if( v.getId() == R.id.btn_cancel)
        {
            ((KeyboardSelectionListener) context).onKeyboardKeysSelectionListener(v);
        }
        else if( v.getId() == R.id.voidkey)
        {
            ((KeyboardSelectionListener) context).onKeyboardKeysSelectionListener(v);
        }
        else {
            // For example, keyfive maps to "5", which is committed at the cursor.
            String value = keyValues.get(v.getId());
            Log.d(TAG, "step 3 : NumericalKeyboard : onClick() : value = " + value);
            // A newCursorPosition of 1 leaves the cursor just after the inserted text.
            inputConnection.commitText(value, 1);

        }
    }
    public void setInputConnection(InputConnection ic) {
        this.inputConnection = ic;
    }

    public void setText(String text){
        // Both branches set the field to the given text, which must not be null.
        if(text.isEmpty()) {
            et_misc.setText("");
        }
        else{
            et_misc.setText(text);
        }
    }


}
