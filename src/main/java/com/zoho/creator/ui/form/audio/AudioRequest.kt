/*
 * Carries the recording settings from the form field to the recording activity as a Parcelable
 * intent extra. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order, and CREATOR rebuilds the object on the receiving side.
 */
package com.zoho.creator.ui.form.audio

import android.os.Parcel
import android.os.Parcelable

class AudioRequest() : Parcelable {
    var duration: Int = 0
    var audioTitle: String = ""
    var audioFieldId: String = ""
    var tooltipType: Int = 0
    var tooltipMessage: String = ""
    var targetFilePath: String = ""
    var audioFileName: String = ""

    /**
     * The read order must match writeToParcel exactly; a null string read back becomes an empty
     * string.
     */
    constructor(parcel: Parcel) : this() {
        duration = parcel.readInt()
        audioTitle = parcel.readString() ?: ""
        audioFieldId = parcel.readString() ?: ""
        tooltipType = parcel.readInt()
        tooltipMessage = parcel.readString() ?: ""
        targetFilePath = parcel.readString() ?: ""
        audioFileName = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(duration)
        parcel.writeString(audioTitle)
        parcel.writeString(audioFieldId)
        parcel.writeInt(tooltipType)
        parcel.writeString(tooltipMessage)
        parcel.writeString(targetFilePath)
        parcel.writeString(audioFileName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the name CREATOR when it rebuilds an AudioRequest from a
     * parcel.
     */
    companion object CREATOR : Parcelable.Creator<AudioRequest> {
        override fun createFromParcel(parcel: Parcel): AudioRequest {
            return AudioRequest(parcel)
        }

        override fun newArray(size: Int): Array<AudioRequest?> {
            return arrayOfNulls(size)
        }
    }
}
