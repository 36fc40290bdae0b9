/*
 * Lists logcat priority levels and makes them Parcelable by writing each constant's name as a
 * string and restoring it by name.
 */
package com.zoho.quartz.log

import android.os.Parcel
import android.os.Parcelable

enum class LogcatLevel : Parcelable {
    ERROR,
    ASSERT,
    DEBUG,
    INFO,
    VERBOSE,
    WARN,
    FATAL;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<LogcatLevel> {
        override fun createFromParcel(parcel: Parcel): LogcatLevel {
            // This must read at the spot where writeToParcel wrote the name; a null or unknown
            // name throws instead of returning a level.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<LogcatLevel?> {
            return arrayOfNulls(size)
        }
    }
}
