/*
 * Carries the recording settings across Parcel boundaries, encoding each Boolean as the int 1 or 0
 * and the URL as a string.
 */
package com.zoho.quartz.core.model

import android.os.Parcel
import android.os.Parcelable

data class QuartzSettings(
    val shouldRecordConsoleLogs: Boolean,
    val helpDocumentUrl: String,
    val optOutAppOnlyScreenRecording: Boolean = false,
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (shouldRecordConsoleLogs) 1 else 0)
        out.writeString(helpDocumentUrl)
        out.writeInt(if (optOutAppOnlyScreenRecording) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QuartzSettings> {

            // Reads an int, then a string, then an int, in the order writeToParcel wrote them, so
            // reordering either side would assign values to the wrong fields; any nonzero int
            // reads as true.
            override fun createFromParcel(parcel: Parcel) =
                QuartzSettings(
                    shouldRecordConsoleLogs = parcel.readInt() != 0,
                    helpDocumentUrl = parcel.readString()!!,
                    optOutAppOnlyScreenRecording = parcel.readInt() != 0
                )

            override fun newArray(size: Int): Array<QuartzSettings?> {
                return arrayOfNulls(size)
            }
        }
    }
}
