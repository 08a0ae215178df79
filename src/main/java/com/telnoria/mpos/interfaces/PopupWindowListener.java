package com.telnoria.mpos.interfaces;

import android.content.Intent;
import android.view.View;

/**
 * Interface to communicate between the caller and popup window
 */

public interface PopupWindowListener {

    /**
     * Called when the popup windows is created
     * @param intent
     */
    public void onPopupWindowCreate(Intent intent);

    /**
     * Called when the popup windows is processed by the user
     * @param view
     */
    public void onPopupWindowProcess(View view);

    /**
     * Called when the popup windows is dismissed by the user
     * @param intent
     */
    public void onPopupWindowDismiss(Intent intent);

}
