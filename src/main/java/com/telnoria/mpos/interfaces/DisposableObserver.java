/*
 * Parameterless success and failure callbacks; no result or error object is passed.
 */
package com.telnoria.mpos.interfaces;

public interface DisposableObserver {
    void onSuccess();
    void onFailure();
}
