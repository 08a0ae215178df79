package com.telnoria.mpos.interfaces

import android.os.Parcelable

/**
 * Extends Parcelable, so implementations can be put into a Bundle or Intent.
 */
interface SpinnerType:Parcelable {
    val type: Int
    val spinnerText: String
    val spinnerArabicText: String
    val itemId: Int

}
