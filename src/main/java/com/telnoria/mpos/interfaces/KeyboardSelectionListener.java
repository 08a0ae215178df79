/*
 * Single callback passing the View of the pressed keyboard key.
 */
package com.telnoria.mpos.interfaces;

import android.view.View;

public interface KeyboardSelectionListener {
    void onKeyboardKeysSelectionListener(View view);
}
