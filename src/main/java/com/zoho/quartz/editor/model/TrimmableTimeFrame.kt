/*
 * Mutable triple of start, end and raw duration that a trimmed clip keeps. It has helpers to copy,
 * reset and extend the values, and it parcels them as three longs.
 */
package com.zoho.quartz.editor.model

import android.os.Parcel
import android.os.Parcelable

data class TrimmableTimeFrame(
    var startTime: Long,
    var endTime: Long,
    var rawDuration: Long
) : Parcelable {

    fun set(src: TrimmableTimeFrame) {
        startTime = src.startTime
        endTime = src.endTime
        rawDuration = src.rawDuration
    }

    /**
     * Sets rawDuration and, unless updateEndTime is false, moves endTime to startTime plus it. For
     * example, a start of 1000 with a raw duration of 5000 gives an end of 6000.
     */
    fun expandDuration(rawDuration: Long, updateEndTime: Boolean = true) {
        this.rawDuration = rawDuration
        if (updateEndTime) {
            this.endTime = startTime + this.rawDuration
        }
    }

    /**
     * Mirror of set: copies this frame's values into the given one.
     */
    fun copyTo(timeFrame: TrimmableTimeFrame) {
        timeFrame.startTime = this.startTime
        timeFrame.endTime = this.endTime
        timeFrame.rawDuration = this.rawDuration
    }

    fun reset() {
        startTime = 0L
        endTime = 0L
        rawDuration = 0L
    }

    /**
     * Trimmed length. For example, a frame from 1000 to 6000 gives 5000.
     */
    fun currentDuration(): Long = endTime - startTime

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(startTime)
        out.writeLong(endTime)
        out.writeLong(rawDuration)
    }

    class Creator : Parcelable.Creator<TrimmableTimeFrame> {
        override fun createFromParcel(parcel: Parcel): TrimmableTimeFrame {
            // Arguments are evaluated left to right, which matches the write order of startTime,
            // endTime, then rawDuration.
            return TrimmableTimeFrame(parcel.readLong(), parcel.readLong(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<TrimmableTimeFrame?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrimmableTimeFrame> = Creator()
    }
}
