/*
 * Audio clip made of a file path, an audio type and a trimmable time frame. They are parcelled in
 * that order, and Creator reads them back in the same order.
 */
package com.zoho.quartz.editor.model

import android.os.Parcel
import android.os.Parcelable

class AudioMediaClip(
    val filePath: String,
    val audioType: AudioType,
    override val positionDataMs: TrimmableTimeFrame
) :
    MediaClip(MediaType.AUDIO),
    Parcelable,
    Trimmable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioMediaClip> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(filePath)
        // The enum is stored by constant name, so reading it back with valueOf throws
        // IllegalArgumentException if the name no longer matches a constant.
        out.writeString(audioType.name)
        positionDataMs.writeToParcel(out, flags)
    }

    class Creator : Parcelable.Creator<AudioMediaClip> {
        override fun createFromParcel(parcel: Parcel): AudioMediaClip {
            return AudioMediaClip(
                parcel.readString()!!,
                AudioType.valueOf(parcel.readString()!!),
                TrimmableTimeFrame.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AudioMediaClip?> {
            return arrayOfNulls(size)
        }
    }
}
