/*
 * Mutable time interval that can be copied from another frame, shifted, and tested for whether it
 * holds a time. It parcels as two longs, start first.
 */
package com.zoho.quartz.editor.model

import android.os.Parcel
import android.os.Parcelable

data class TimeFrame (var startTime: Long, var endTime : Long) : Parcelable  {

    /**
     * Computed on each read, so it follows later edits. For example, 1000 to 2500 gives 1500, and
     * the result is negative if end is before start.
     */
    val duration: Long
        get() = endTime - startTime

    fun set(src: TimeFrame) {
        this.startTime = src.startTime
        this.endTime = src.endTime
    }

    fun shift(shiftDuration: Long) {
        // Moves both ends by the same amount, so duration stays the same.
        this.startTime = this.startTime + shiftDuration
        this.endTime = this.endTime + shiftDuration
    }

    fun contains(time: Long): Boolean {
        // Both ends are inclusive: for 1000..2500, both 1000 and 2500 return true.
        return startTime <= time && time <= endTime
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(startTime)
        dest.writeLong(endTime)
    }

    companion object CREATOR : Parcelable.Creator<TimeFrame> {
        override fun createFromParcel(source: Parcel): TimeFrame {
            val start = source.readLong()
            val end = source.readLong()
            return TimeFrame(start, end)
        }

        override fun newArray(size: Int): Array<TimeFrame?> {
            return arrayOfNulls(size)
        }
    }

}
