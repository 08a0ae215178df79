/*
 * Holds one waiter's name, count and net amount and lets it travel through a Parcel. writeToParcel
 * writes string, int, double, and the Parcel constructor reads them back in that same order, which
 * both must keep.
 */
package com.telnoria.mpos.misc

import android.os.Parcel
import android.os.Parcelable

class WaiterCollectionDetails(val name: String?,val count: Int,val netAmount: Double) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt(),
            parcel.readDouble()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(count)
        parcel.writeDouble(netAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion named CREATOR supplies the static field Android looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<WaiterCollectionDetails> {
        override fun createFromParcel(parcel: Parcel): WaiterCollectionDetails {
            return WaiterCollectionDetails(parcel)
        }

        override fun newArray(size: Int): Array<WaiterCollectionDetails?> {
            return arrayOfNulls(size)
        }
    }



}
