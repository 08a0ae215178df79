/*
 * Callbacks receiving a pressed keyboard View, and a cart order option as a string.
 */
package com.telnoria.mpos.interfaces;

import android.view.View;

public interface CartItemKeyboardListener {
    void onCartItemKeyboardListener(View view);
    void cartOrderOption(String option);
}
