/*
 * Models an editing timeline as a list of tracks with a target size and an id. The constructor is
 * private, so a timeline is built only by createDefaultTimeline or read back from a parcel. The
 * video and audio tracks are fixed when the timeline is created: addTrack and removeTrack throw
 * for those types, so they handle only other tracks. The videoTrack and audioTrack getters scan
 * the list and throw when their track is absent, and duration is derived from the video track's
 * items.
 */
package com.zoho.quartz.editor.model

import android.os.Parcel
import android.os.Parcelable
import android.util.Size
import com.zoho.quartz.extensions.readListCompat

class Timeline private constructor(
    val targetSize: Size,
    val id: String
) : Parcelable {

    /**
     * Every lookup below scans this list in insertion order and returns the first match.
     */
    private val tracks = ArrayList<TimelineTrack>()

    fun addTrack(timelineTrack: TimelineTrack) {
        if (timelineTrack.type == MediaType.VIDEO || timelineTrack.type == MediaType.AUDIO) {
            throw IllegalStateException("Timeline should have only one video/tracks")
        }

        // TimelineTrack doesn't override equals, so this skips only the same instance added twice.
        if (!tracks.contains(timelineTrack)) {
            tracks.add(timelineTrack)
        }
    }

    /**
     * Returns the first track, in insertion order, whose items hold this exact instance, or null
     * when no track does.
     */
    fun findTrackByMediaItem(timelineMediaItem: TimelineMediaItem): TimelineTrack? {
        for (track in tracks) {
            if (track.mediaItems.contains(timelineMediaItem)) return track
        }
        return null
    }

    fun removeTrack(timelineTrack: TimelineTrack): Boolean {
        if (timelineTrack.type == MediaType.VIDEO || timelineTrack.type == MediaType.AUDIO) {
            throw UnsupportedOperationException("Video and audio tracks can not be removed from timeline")
        }
        return tracks.remove(timelineTrack)
    }

    val videoTrack: TimelineTrack get() {
        tracks.forEach { track ->
            if (track.type == MediaType.VIDEO) return track
        }
        throw IllegalStateException("Video track missing in timeline")
    }

    val audioTrack: TimelineTrack get() {
        tracks.forEach { track ->
            if (track.type == MediaType.AUDIO) return track
        }
        throw IllegalStateException("Audio track missing in timeline")
    }

    /**
     * Builds a new list on each call with only the OVERLAY tracks, so changes to the returned list
     * don't reach the timeline.
     */
    val overlayMediaTracks: List<TimelineTrack> get() {
        val overlays = ArrayList<TimelineTrack>()
        tracks.forEach { track ->
            if (track.type == MediaType.OVERLAY) overlays.add(track)
        }
        return overlays
    }

    /**
     * Adds up the duration of each video item's timelinePositionMs. It gives 0 when the video
     * track is empty and throws when there is no video track.
     */
    val duration: Long
        get() = videoTrack.mediaItems.fold(0L) { total, item -> total + item.timelinePositionMs.duration }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        write(this, out, flags)
    }

    class Creator : Parcelable.Creator<Timeline> {
        override fun createFromParcel(parcel: Parcel): Timeline {
            return create(parcel)
        }

        override fun newArray(size: Int): Array<Timeline?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Timeline> = Creator()

        /**
         * Reads in the same order that write uses: width, height, id, then tracks. A null id
         * becomes an empty string.
         */
        fun create(parcel: Parcel): Timeline {
            val timeline = Timeline(
                targetSize = Size(parcel.readInt(), parcel.readInt()),
                id = parcel.readString() ?: ""
            )
            parcel.readListCompat(timeline.tracks, Timeline::class.java.classLoader, TimelineTrack::class.java)
            return timeline
        }

        fun write(timeline: Timeline, parcel: Parcel, flags: Int) {
            parcel.writeInt(timeline.targetSize.width)
            parcel.writeInt(timeline.targetSize.height)
            parcel.writeString(timeline.id)
            parcel.writeList(timeline.tracks)
        }

        fun createDefaultTimeline(width: Int, height: Int, id: String): Timeline {
            val timeline = Timeline(Size(width, height), id)
            // Added directly, since addTrack rejects video and audio tracks
            timeline.tracks.add(TimelineTrack(MediaType.VIDEO))
            timeline.tracks.add(TimelineTrack(MediaType.AUDIO))
            return timeline
        }
    }
}
