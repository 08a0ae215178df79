/*
 * Reports a clicked view's id together with an int type supplied by the caller.
 */
package com.telnoria.mpos.interfaces;

public interface DialogViewListener {
    void onClick(int viewId, int type);
}
