/*
 * Drives a keypad already laid out in the hosting Activity: digit keys type into whatever
 * InputConnection was set, the clear and delete keys edit text, and three action buttons notify a
 * listener. Button text colour serves as the enabled state, white meaning active and dark grey
 * inactive, and action clicks are passed on only while their button is white. When et_misc holds
 * one character after a digit press, Send Kitchen Later turns white and Send Kitchen grey; when it
 * is emptied, they swap back. The listener is held through a WeakReference.
 */
package com.telnoria.mpos.misc;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.telnoria.mpos.R;
import com.telnoria.mpos.interfaces.CartItemKeyboardListener;

import java.lang.ref.WeakReference;

public class DineInCartKeypad implements View.OnClickListener
{
   private EditText et_misc;
   private InputConnection inputConnection;
   private Context context;
   private Button btnSendKitchenLater, btnSendKitchen, btnClearSelection;
   private SparseArray<String> keyValues = new SparseArray<>();
   private WeakReference<CartItemKeyboardListener> weakReference;

   /**
    * The context must be the Activity whose layout holds all the keypad ids, since init casts it
    * to Activity and looks the views up straight away.
    */
   public DineInCartKeypad(Context context, WeakReference<CartItemKeyboardListener> weakReference)
   {
      this.context = context;
      this.weakReference = weakReference;
      init();
   }

   private void init()
   {
      et_misc = ((Activity) context).findViewById(R.id.et_misc);
      final Button number_one = ((Activity) context).findViewById(R.id.keyone);
      final Button number_two = ((Activity) context).findViewById(R.id.keytwo);
      final Button number_three = ((Activity) context).findViewById(R.id.keythree);
      final Button number_four = ((Activity) context).findViewById(R.id.keyfour);
      final Button number_five = ((Activity) context).findViewById(R.id.keyfive);
      final Button number_six = ((Activity) context).findViewById(R.id.keysix);
      final Button number_seven = ((Activity) context).findViewById(R.id.key_seven);
      final Button number_eight = ((Activity) context).findViewById(R.id.key_eight);
      final Button number_nine = ((Activity) context).findViewById(R.id.key_nine);
      final Button number_zero = ((Activity) context).findViewById(R.id.keyzero);
      final Button period_symbool = ((Activity) context).findViewById(R.id.keyPeriodSymbol);

      final Button clear_items = ((Activity) context).findViewById(R.id.keyclear);
      final RelativeLayout backSpace = ((Activity) context).findViewById(R.id.del);
      btnClearSelection = ((Activity) context).findViewById(R.id.btnClearSelection);
      btnSendKitchen = ((Activity) context).findViewById(R.id.btnSendKitchen);
      btnSendKitchenLater = ((Activity) context).findViewById(R.id.btnSendKitchenLater);

      number_one.setOnClickListener(this);
      number_two.setOnClickListener(this);
      number_three.setOnClickListener(this);
      number_four.setOnClickListener(this);
      number_five.setOnClickListener(this);
      number_six.setOnClickListener(this);
      number_seven.setOnClickListener(this);
      number_eight.setOnClickListener(this);
      number_nine.setOnClickListener(this);
      number_zero.setOnClickListener(this);
      period_symbool.setOnClickListener(this);

      clear_items.setOnClickListener(this);
      backSpace.setOnClickListener(this);
      btnSendKitchenLater.setOnClickListener(this);
      btnClearSelection.setOnClickListener(this);
      btnSendKitchen.setOnClickListener(this);

      // Only the ten digit ids map to text; onClick looks the value up by the clicked view's id.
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
   }

   //set input connection...
   public void setInputConnection(InputConnection ic)
   {
      // Must be set before the first digit or delete press, since onClick uses inputConnection
      // without checking it.
      this.inputConnection = ic;
   }

   @Override public void onClick(View v)
   {
      switch (v.getId())
      {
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
            String value = keyValues.get(v.getId());
            // A newCursorPosition of 1 leaves the cursor just after the inserted digit.
            inputConnection.commitText(value, 1);
            enableBtnSendLater();
            // Digit presses always reach the listener, unlike the action buttons, which need white
            // text.
            updateView(v);
            break;
         case R.id.keyclear:
            // Clear empties et_misc directly rather than through inputConnection, so the recolour
            // check that follows sees length 0.
            clear_et_misc();
            disableBtnSendLater();
            break;
         case R.id.del:
            // With nothing selected, one character before the cursor is deleted; with a selection,
            // committing an empty string replaces it.
            if (TextUtils.isEmpty(inputConnection.getSelectedText(0)))
            {
               inputConnection.deleteSurroundingText(1, 0);
            }
            else
            {
               inputConnection.commitText("", 1);
            }
            // The buttons reset only if the field is now empty, as after deleting the last digit
            // of "5".
            disableBtnSendLater();
            break;
         case R.id.btnSendKitchenLater:
            // A button whose text isn't white is treated as disabled, so its click is ignored.
            if (btnSendKitchenLater.getCurrentTextColor() == ContextCompat.getColor(context, R.color.white))
            {
               updateView(v);
            }

            break;
         case R.id.btnSendKitchen:
            if (btnSendKitchen.getCurrentTextColor() == ContextCompat.getColor(context, R.color.white))
            {
               updateView(v);
            }

            break;
         case R.id.btnClearSelection:
            if (btnClearSelection.getCurrentTextColor() == ContextCompat.getColor(context, R.color.white))
            {
               updateView(v);
            }
            break;
      }
   }

   public void clear_et_misc()
   {
      et_misc.getText().clear();
   }

   private void enableBtnSendLater()
   {
      // Only length 1 triggers the recolour, so typing "12" recolours on the first digit and
      // leaves the colours alone on the second; trim means spaces at either end don't count.
      if (et_misc.getText().toString().trim().length() == 1)
      {
         btnSendKitchenLater.setTextColor(ContextCompat.getColor(context, R.color.white));
         btnSendKitchen.setTextColor(ContextCompat.getColor(context, R.color.hmd_dark_grey_color));
      }
   }

   private void disableBtnSendLater()
   {
      // Checks the trimmed length as well, so a field holding only spaces counts as empty and
      // resets the buttons.
      if (et_misc.getText().toString().trim().length() == 0)
      {
         btnSendKitchenLater.setTextColor(ContextCompat.getColor(context, R.color.hmd_dark_grey_color));
         btnSendKitchen.setTextColor(ContextCompat.getColor(context, R.color.white));
      }
   }

   private void updateView(View v)
   {
      try
      {
         // Once the listener has been collected, get returns null; the resulting
         // NullPointerException is caught and printed, and the click goes no further.
         weakReference.get().onCartItemKeyboardListener(v);
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }
}
