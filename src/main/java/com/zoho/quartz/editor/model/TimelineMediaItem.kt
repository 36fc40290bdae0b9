/*
 * Pairs a media clip with its place on the timeline and parcels both: the clip first, with its
 * class header, and then the time frame inline.
 */
package com.zoho.quartz.editor.model

import android.os.Parcel
import android.os.Parcelable

class TimelineMediaItem(
    val mediaClip: MediaClip,
    val timelinePositionMs: TimeFrame
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(mediaClip, flags)
        timelinePositionMs.writeToParcel(out, flags)
    }

    class Creator : Parcelable.Creator<TimelineMediaItem> {
        override fun createFromParcel(parcel: Parcel): TimelineMediaItem {
            // Must read in the same order as writeToParcel. The !! throws if the clip read back is
            // null.
            return TimelineMediaItem(
                mediaClip = parcel.readParcelable(TimelineMediaItem::class.java.classLoader)!!,
                timelinePositionMs = TimeFrame.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TimelineMediaItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimelineMediaItem> = Creator()
    }
}
