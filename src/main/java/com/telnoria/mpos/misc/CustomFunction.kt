/*
 * Holds one selectable function entry for a spinner, exposing its id, two display names and type
 * through SpinnerType, and can be written to and rebuilt from a Parcel.
 */
package com.telnoria.mpos.misc

import android.os.Parcel
import android.os.Parcelable
import com.telnoria.mpos.interfaces.SpinnerType

class CustomFunction(
    val id: Int,
    val functionName: String?,
    val functionAName: String?,
    val functionType: Int
) : SpinnerType {
    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one order without the
     * other shifts every value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    override fun getItemId(): Int {
        return id
    }

    override fun getSpinnerText(): String {
        // Throws NullPointerException when functionName is null; the same holds for functionAName
        // below.
        return functionName!!
    }

    override fun getSpinnerArabicText(): String {
        return functionAName!!
    }

    override fun getType(): Int {
        return functionType
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(functionName)
        parcel.writeString(functionAName)
        parcel.writeInt(functionType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this CREATOR to rebuild instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CustomFunction> {
        override fun createFromParcel(parcel: Parcel): CustomFunction {
            return CustomFunction(parcel)
        }

        override fun newArray(size: Int): Array<CustomFunction?> {
            return arrayOfNulls(size)
        }
    }

}
