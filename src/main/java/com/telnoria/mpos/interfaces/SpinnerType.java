/*
 * Parcelable spinner entry with a type, an item id and English and Arabic labels.
 */
package com.telnoria.mpos.interfaces;

import android.os.Parcelable;

public interface SpinnerType extends Parcelable {
    int getType();
    String getSpinnerText();
    String getSpinnerArabicText();
    int getItemId();

}
