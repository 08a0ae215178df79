/*
 * Callback passing a weakly held View with its row and column.
 */
package com.telnoria.mpos.interfaces;

import android.view.View;

import java.lang.ref.WeakReference;

public interface ViewListener {

    public void selectedView(WeakReference<View> viewWeakReference, int row, int col);
}
