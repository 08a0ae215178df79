/*
 * Holds a pair of link ids with English and Arabic names as a Parcelable item that spinners can
 * list through PosMasterItemType. writeToParcel and the Parcel constructor must use the same field
 * order, and CREATOR rebuilds instances in that order.
 */
package com.telnoria.mpos.misc

import android.os.Parcel
import android.os.Parcelable

import com.telnoria.mpos.interfaces.PosMasterItemType

class LinkMaster(
    val link1Id: Int,
    val link2Id: Int,
    val linkEnglishName: String?,
    val LinkArabicName: String?
) :
    PosMasterItemType {
    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other mixes up the ids and the names.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt(),
        source.readString(),
        source.readString()
    )

    /**
     * Throws NullPointerException if the English name is null, even though the constructor accepts
     * null; the Arabic getter behaves the same way.
     */
    override fun getSpinnerText(): String =
        linkEnglishName!!

    override fun getSpinnerArabicText(): String =
        LinkArabicName!!

    /**
     * Only link1Id identifies the item; link2Id is carried in the parcel but not used here.
     */
    override fun getItemId(): Int = link1Id

    override fun getItemType(): Int {
       return 16
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(link1Id)
        writeInt(link2Id)
        writeString(linkEnglishName)
        writeString(LinkArabicName)
    }

    override fun getType() = 0
    override fun selectionStatus() = false

    companion object CREATOR : Parcelable.Creator<LinkMaster> {
        override fun createFromParcel(source: Parcel): LinkMaster =
            LinkMaster(source)

        override fun newArray(size: Int): Array<LinkMaster?> = arrayOfNulls(size)
    }
}
