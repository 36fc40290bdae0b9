/*
 * Mutable start and end pair, parcelled as two floats with start first. The values are stored as
 * given, without clamping to 0..1.
 */
package com.zoho.quartz.editor.model

import android.os.Parcel
import android.os.Parcelable

// time frame from 0f to 1f (0 to 100%)
class NormalizedTimeFrame(var startTime: Float, var endTime: Float) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NormalizedTimeFrame> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(startTime)
        out.writeFloat(endTime)
    }

    class Creator : Parcelable.Creator<NormalizedTimeFrame> {
        override fun createFromParcel(parcel: Parcel): NormalizedTimeFrame {
            // Kotlin evaluates arguments left to right, so the first float read becomes startTime,
            // matching the write order.
            return NormalizedTimeFrame(parcel.readFloat(), parcel.readFloat())
        }

        override fun newArray(size: Int): Array<NormalizedTimeFrame?> {
            return arrayOfNulls(size)
        }
    }
}
