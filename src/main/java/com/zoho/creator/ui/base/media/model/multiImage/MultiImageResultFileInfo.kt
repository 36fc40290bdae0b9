/*
 * Parcelable entry for one image of a multi-image result, made of a fixed fileName plus mutable
 * filePath, uri and status. writeToParcel writes fileName, filePath, uri and status, and
 * createFromParcel reads them back in that same order, so both must change together. The Uri
 * constructor sets status to DOWNLOADING, while the name-only constructor leaves it at NONE.
 */
package com.zoho.creator.ui.base.media.model.multiImage

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class MultiImageResultFileInfo(val fileName: String): Parcelable {

    companion object CREATOR : Parcelable.Creator<MultiImageResultFileInfo> {
        const val NONE = -1
        const val DOWNLOADING = 2

        override fun createFromParcel(parcel: Parcel): MultiImageResultFileInfo {
            // These !! asserts hold because fileName and filePath are non-null Strings and
            // writeToParcel always writes them as such.
            val info = MultiImageResultFileInfo(parcel.readString()!!)
            info.filePath = parcel.readString()!!
            info.uri = parcel.readParcelable(Uri::class.java.classLoader)
            info.status = parcel.readInt()
            return info
        }

        override fun newArray(size: Int): Array<MultiImageResultFileInfo?> {
            return arrayOfNulls(size)
        }
    }

    var uri: Uri? = null

    var filePath: String = ""

    var status: Int = NONE

    constructor(uri: Uri, fileName: String) : this(fileName) {
        this.uri = uri
        this.status = DOWNLOADING
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileName)
        parcel.writeString(filePath)
        parcel.writeParcelable(uri, flags)
        parcel.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }
}
