/*
 * Three callbacks named for the create, process and dismiss stages of an inflated view; each
 * receives an Intent, and the process stage also receives the inflated View.
 */
package com.telnoria.mpos.interfaces;

import android.content.Intent;
import android.view.View;

public interface InflaterViewListener {
    void onInflaterViewCreate(Intent intent);
    void onInflaterViewProcess(View inflatedView, Intent extras);
    void onInflaterViewDismiss(Intent callerData);
}
