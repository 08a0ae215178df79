/*
 * Receives forwarded KeyEvents; because it returns void, it cannot signal that an event was
 * consumed.
 */
package com.telnoria.mpos.interfaces;

import android.view.KeyEvent;

public interface DispatchKeyEvent {
    void dispatchKeyEvent(KeyEvent event);
}
