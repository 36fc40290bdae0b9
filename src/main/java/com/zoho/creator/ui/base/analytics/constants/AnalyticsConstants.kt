/*
 * Holds analytics constants: a lazy default tracker that throws IllegalStateException whenever its
 * value is read, and two screen-tracking ID holders. ZCScreenTrackingIDHolder is made Parcelable
 * by hand.
 */
package com.zoho.creator.ui.base.analytics.constants

import android.os.Parcel
import android.os.Parcelable

object AnalyticsConstants {

    @JvmField
    val defaultTracker = lazy {
        throw IllegalStateException("There is no default tracker when using pure android apps.")
    }

    data class AnalyticsScreenTrackingIDHolder(val id: Long)

    data class ZCScreenTrackingIDHolder(
        val id: String,
        val screenName: String
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes id and then screenName; createFromParcel must read them back in that same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(screenName)
        }

        companion object CREATOR : Parcelable.Creator<ZCScreenTrackingIDHolder> {
            override fun createFromParcel(parcel: Parcel): ZCScreenTrackingIDHolder {
                // Both reads use !!, so a parcel that holds null strings fails with
                // NullPointerException.
                return ZCScreenTrackingIDHolder(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ZCScreenTrackingIDHolder?> {
                return arrayOfNulls(size)
            }
        }
    }
}
