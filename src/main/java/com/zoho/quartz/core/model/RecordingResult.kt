/*
 * Parcels the saved recording's path as a single string so that it can be passed in an Intent or
 * Bundle.
 */
package com.zoho.quartz.core.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The saved screen recording: the path of its video file.
 */
data class RecordingResult(val filePath: String) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * This is the only value written, and createFromParcel reads it back in the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(filePath)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecordingResult> = object : Parcelable.Creator<RecordingResult> {
            // The non-null assertion holds for parcels written by writeToParcel, because filePath
            // is non-null.
            override fun createFromParcel(parcel: Parcel): RecordingResult = RecordingResult(parcel.readString()!!)

            override fun newArray(size: Int): Array<RecordingResult?> = arrayOfNulls(size)
        }
    }
}
