/*
 * Holds the media items of one track, and each item's clip must match the track's media type.
 * Items stay in insertion order and are exposed read-only through mediaItems. Parceling writes the
 * type's ordinal and then the item list, and create reads them back in that order.
 */
package com.zoho.quartz.editor.model

import android.os.Parcel
import android.os.Parcelable
import com.zoho.quartz.extensions.readListCompat

class TimelineTrack(val type: MediaType) : Parcelable {

    private val items = ArrayList<TimelineMediaItem>()

    /**
     * Returns the backing list itself, so later adds and removes show through it.
     */
    val mediaItems: List<TimelineMediaItem>
        get() = items

    fun addMediaItem(timelineMediaItem: TimelineMediaItem) {
        // Rejects a clip of another type, for example an audio clip on a VIDEO track. The same
        // instance is added only once.
        if (timelineMediaItem.mediaClip.type != type) {
            throw IllegalStateException("Expected media type is ${type.name}, but received ${timelineMediaItem.mediaClip.type}")
        }
        if (!items.contains(timelineMediaItem)) {
            items.add(timelineMediaItem)
        }
    }

    fun removeMediaItem(timelineMediaItem: TimelineMediaItem): Boolean {
        return items.remove(timelineMediaItem)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        write(this, out, flags)
    }

    class Creator : Parcelable.Creator<TimelineTrack> {
        override fun createFromParcel(parcel: Parcel): TimelineTrack {
            return create(parcel)
        }

        override fun newArray(size: Int): Array<TimelineTrack?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimelineTrack> = Creator()

        private fun create(parcel: Parcel): TimelineTrack {
            // The ordinal is mapped back by index, so MediaType's entries must be in the same
            // order on the writing and reading sides.
            val track = TimelineTrack(MediaType.values()[parcel.readInt()])
            parcel.readListCompat(
                track.items, TimelineMediaItem::class.java.classLoader, TimelineMediaItem::class.java
            )
            return track
        }

        private fun write(track: TimelineTrack, parcel: Parcel, flags: Int) {
            parcel.writeInt(track.type.ordinal)
            parcel.writeList(track.items)
        }
    }
}
