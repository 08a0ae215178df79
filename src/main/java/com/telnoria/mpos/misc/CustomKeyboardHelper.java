/*
 * Shows a custom numeric keypad in a PopupWindow just above a given EditText or SearchView, feeds
 * the keypad's input into that view through an InputConnection, and lets the user drag the popup.
 * getCustomKeyboardHelperInstance hands out one shared instance and replaces its static context on
 * every call, so opening the keypad must follow a get call with a live Context.
 * openNumeriacalKeyboard sets the static isPopupWindowOpen flag, and closeCustomKeyboard dismisses
 * the popup only while that flag is set, then clears it.
 */
package com.telnoria.mpos.misc;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.text.InputType;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;

import com.telnoria.mpos.R;

public class CustomKeyboardHelper {

   private static Context context;
   private static final String TAG = "CustomKeyboardHelper";
   public static CustomKeyboardHelper customKeyboardHelper;
   public static boolean isPopupWindowOpen = false;
   private PopupWindow popupWindow;



   /**
    * The instance is created once per process, but every call overwrites the static context, so
    * the latest caller's context is the one used to inflate the keypad.
    */
   public static CustomKeyboardHelper getCustomKeyboardHelperInstance(Context context1) {

      if (customKeyboardHelper == null) {
         customKeyboardHelper = new CustomKeyboardHelper();

      }

      context = context1;

      return customKeyboardHelper;
   }




   /**
    * Each call dismisses any popup still showing, then builds a new PopupWindow in the field, so
    * closeCustomKeyboard dismisses the one that is open.
    */
   public void openNumeriacalKeyboard(final View view) {

      isPopupWindowOpen = true;
      LayoutInflater layoutInflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      View keyboardView = layoutInflater.inflate(R.layout.numerical_kewyboard_view, null);

         if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
         }
         popupWindow = new PopupWindow(keyboardView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

      final NumericalKeyboard extendedKeyBoardView = (NumericalKeyboard) keyboardView.findViewById(R.id.numericalkeyboardview);
         RelativeLayout parentLayoutView = (RelativeLayout) keyboardView.findViewById(R.id.keyboardparent);
         int mPopupHeight = getViewHeight(parentLayoutView);
         // The height is measured before showing so the popup can sit above the anchor: with the
         // anchor's top at y=800 and a measured height of 230, finalHeight is 200, so the popup's
         // top goes to y=600 and it overlaps the anchor's top by 30 pixels.
         int finalHeight = mPopupHeight - 30;
         int[] location = new int[2];
         view.getLocationInWindow(location);
      popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] - finalHeight);

      // A view of any other type still gets the popup, but this method gives the keypad no
      // InputConnection for it.
      if (view instanceof EditText) {
         Log.d(TAG, "step 1 : EditText instance");
      EditText editText = (EditText) view;
      editText.setRawInputType(Configuration.KEYBOARD_NOKEYS);
      editText.setTextIsSelectable(true);
      // The keypad takes its InputConnection from the EditText itself, so text the keypad commits
      // lands in this field.
      InputConnection ic = editText.onCreateInputConnection(new EditorInfo());
      extendedKeyBoardView.setInputConnection(ic);

      } else if (view instanceof SearchView) {
         Log.d(TAG, "step 2 : SearchView instance");
         SearchView searchView = (SearchView) view;
         int setting = searchView.getInputType();
         // The input type is set to TYPE_NULL and then back to its earlier value, leaving the
         // SearchView's own setting as it was.
         searchView.setInputType(InputType.TYPE_NULL);
         searchView.setInputType(setting);
         // The text field inside the SearchView is found by the appcompat search_src_text id and
         // wired like the EditText case, with the search action as its IME option.
         EditText editText = searchView.findViewById(R.id.search_src_text);
         editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
         editText.setRawInputType(Configuration.KEYBOARD_NOKEYS);
         editText.setTextIsSelectable(true);
         InputConnection ic = editText.onCreateInputConnection(new EditorInfo());
         extendedKeyBoardView.setInputConnection(ic);
      }

      View root = keyboardView ;
      root.setOnTouchListener(new View.OnTouchListener() {
               int orgX = 0, orgY = 0;
               int offsetX = 0, offsetY = 0;

               @Override
               public boolean onTouch(View v, MotionEvent event) {
                  switch (event.getAction()) {
                     case MotionEvent.ACTION_DOWN:
                        // ACTION_DOWN saves the touch point relative to the popup, so the popup
                        // keeps the same offset from the finger while dragging.
                        orgX = (int) event.getX();
                        orgY = (int) event.getY();
                        break;

                     case MotionEvent.ACTION_MOVE:
                        offsetX = (int) event.getRawX() - orgX;
                        offsetY = (int) event.getRawY() - orgY;
                        // min movement allowed
                        int delta = 5;
                        // Raw screen position minus that saved offset is the popup's new top-left,
                        // so touching at (40,20) inside it and moving to raw (300,500) moves it to
                        // (260,480); -1 keeps the current size, and moves apply only while the new
                        // top is below y=5.
                        if (offsetY > delta) {
                           popupWindow.update(offsetX, offsetY, -1, -1, true);
                        }
                        break;
                  }
                  // Returning true claims the gesture at ACTION_DOWN, which is needed for the
                  // later MOVE events to keep arriving here.
                  return true;
               }
            });


   }

   public int getViewHeight(View anchorViews) {
      Display display = ((WindowManager) anchorViews.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
      int width = 0;
      // Only the screen width is needed; getSize supplies it from API 13 on, and older versions
      // fall back to getWidth.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
         Point point = new Point();
         display.getSize(point);
         width = point.x;
      } else {
         width = display.getWidth();  // Deprecated
      }
      // Measuring with the screen width as AT_MOST and no height limit gives the layout's natural
      // height while it isn't shown yet.
      anchorViews.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
              View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
      return anchorViews.getMeasuredHeight();
   }

   public void closeCustomKeyboard(){
         // The flag guards the dismiss, so calling close twice, or before any open, does nothing.
         if(isPopupWindowOpen){
            isPopupWindowOpen = false;
            popupWindow.dismiss();
         }
   }

}
