/*
 * Parcelable carrying the recording limit that getVideoRecorderIntent passes to
 * VideoRecordActivity, sent as a single int.
 */
package com.zoho.creator.ui.camera.utils

import android.os.Parcel
import android.os.Parcelable

data class VideoFieldProperties(
    var recordDuration: Int = -1
) : Parcelable {
    /**
     * The primary constructor sets -1 first, so the value read from the parcel always replaces it.
     */
    constructor(parcel: Parcel): this() {
        recordDuration = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(recordDuration)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoFieldProperties> {
        override fun createFromParcel(parcel: Parcel): VideoFieldProperties {
            return VideoFieldProperties(parcel)
        }

        override fun newArray(size: Int): Array<VideoFieldProperties?> {
            return arrayOfNulls(size)
        }
    }
}
