/*
 * Holds the title, HTML body and pop flags of an agreement pop-up, and makes it Parcelable so it
 * can be passed in fragment arguments.
 */
package com.ralrarix.smart.splash.data

import android.os.Parcel
import android.os.Parcelable

data class PopAgreementResult(
    val content: String?,
    val isPop: Int?,
    val popId: Int?,
    val title: String?
) : Parcelable {
    /**
     * Fields are read back in the same order writeToParcel writes them, and any change in one must
     * be mirrored in the other.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        // A null isPop or popId is written as 0, so after a round trip those fields come back as 0
        // rather than null.
        parcel.writeInt(isPop?:0)
        parcel.writeInt(popId?:0)
        parcel.writeString(title)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android locates the creator through a static field named CREATOR, which this named companion
     * object provides.
     */
    companion object CREATOR : Parcelable.Creator<PopAgreementResult> {
        override fun createFromParcel(parcel: Parcel): PopAgreementResult {
            return PopAgreementResult(parcel)
        }

        override fun newArray(size: Int): Array<PopAgreementResult?> {
            return arrayOfNulls(size)
        }
    }

}
