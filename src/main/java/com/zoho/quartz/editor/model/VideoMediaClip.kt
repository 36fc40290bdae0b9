/*
 * Video clip of type VIDEO that holds a path string and a trimmable time frame, and records
 * whether it has audio. It parcels the path, then the frame inline, then the flag as an int.
 */
package com.zoho.quartz.editor.model

import android.os.Parcel
import android.os.Parcelable

class VideoMediaClip(
    val filePath: String,
    override val positionDataMs: TrimmableTimeFrame,
    val hasAudioTrack: Boolean
) : MediaClip(MediaType.VIDEO), Trimmable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(filePath)
        positionDataMs.writeToParcel(out, flags)
        out.writeInt(if (hasAudioTrack) 1 else 0)
    }

    class Creator : Parcelable.Creator<VideoMediaClip> {
        override fun createFromParcel(parcel: Parcel): VideoMediaClip {
            // Reads in write order. The !! throws on a null path, and any non-zero int reads as
            // true.
            return VideoMediaClip(
                filePath = parcel.readString()!!,
                positionDataMs = TrimmableTimeFrame.CREATOR.createFromParcel(parcel),
                hasAudioTrack = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<VideoMediaClip?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoMediaClip> = Creator()
    }
}
