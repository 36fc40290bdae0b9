/*
 * Parcelable pair of a generated file ID and the picked content URI as a string, which lets it
 * travel in Intents and Bundles.
 */
package com.zoho.creator.ui.form.fileUpload.multiFileUpload

import android.os.Parcel
import android.os.Parcelable

class MultiFileResult(val fileID : String, val uriString : String) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them: the ID first, then the URI
     * string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileID)
        parcel.writeString(uriString)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MultiFileResult> {
        override fun createFromParcel(parcel: Parcel): MultiFileResult {
            return MultiFileResult(parcel)
        }

        override fun newArray(size: Int): Array<MultiFileResult?> {
            return arrayOfNulls(size)
        }
    }
}
