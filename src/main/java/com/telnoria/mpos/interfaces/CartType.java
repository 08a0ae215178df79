/*
 * Parcelable entry type; isCartItem separates cart items from any other kind of entry.
 */
package com.telnoria.mpos.interfaces;

import android.os.Parcelable;

public interface CartType extends Parcelable {


    boolean isCartItem();
}
