/*
 * Builds a keypad of Buttons from KEYS, tags each button with its key string, and routes every
 * press through onClick to the InputConnection most recently passed to setInputConnection.
 */
package com.telnoria.mpos.misc;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Numeric keypad shown by CustomKeyboardHelper. Its keys write into the InputConnection of the
 * field it was opened for: digits and the point are typed, the delete key removes the selection
 * or the character before the cursor, and the enter key sends an Enter key event.
 */
public class NumericalKeyboard extends LinearLayout implements View.OnClickListener {

    private static final String DELETE = "\u232b";
    private static final String ENTER = "\u21b5";
    /**
     * Four rows of three keys, then a last row holding ENTER alone, which therefore spans the full
     * width.
     */
    private static final String[][] KEYS = {
            {"1", "2", "3"},
            {"4", "5", "6"},
            {"7", "8", "9"},
            {".", "0", DELETE},
            {ENTER}
    };

    private InputConnection inputConnection;

    public NumericalKeyboard(Context context) {
        this(context, null);
    }

    public NumericalKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (String[] row : KEYS) {
            LinearLayout rowLayout = new LinearLayout(context);
            rowLayout.setOrientation(HORIZONTAL);
            for (String key : row) {
                Button button = new Button(context);
                button.setText(key);
                // onClick compares the tag, not the button text.
                button.setTag(key);
                button.setOnClickListener(this);
                // A width of 0 with weight 1 shares each row equally among its keys.
                rowLayout.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(rowLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setInputConnection(InputConnection inputConnection) {
        this.inputConnection = inputConnection;
    }

    @Override
    public void onClick(View view) {
        // Until a connection is set, presses do nothing.
        if (inputConnection == null) {
            return;
        }
        String key = (String) view.getTag();
        if (DELETE.equals(key)) {
            // getSelectedText can return null or empty text when nothing is selected; in either
            // case one character before the cursor is deleted.
            CharSequence selected = inputConnection.getSelectedText(0);
            if (TextUtils.isEmpty(selected)) {
                inputConnection.deleteSurroundingText(1, 0);
            } else {
                // Committing empty text replaces the selection with nothing.
                inputConnection.commitText("", 1);
            }
        } else if (ENTER.equals(key)) {
            // A down event and an up event together make one complete key press for the editor.
            inputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            inputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        } else {
            // A cursor position of 1 places the cursor right after the typed character.
            inputConnection.commitText(key, 1);
        }
    }
}
