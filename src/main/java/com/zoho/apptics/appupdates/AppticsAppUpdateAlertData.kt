/*
 * Holds the text, options and timing values for one in-app update prompt, and writes them to a
 * Parcel so they can travel inside a Bundle, such as the "updateData" fragment argument that the
 * alert dialog reads back.
 */
package com.zoho.apptics.appupdates

import android.os.Parcel
import android.os.Parcelable

data class AppticsAppUpdateAlertData constructor(
    val updateId: String,
    val currentVersion: String,
    val featureTitle: String,
    val features: String,
    val remindMeLaterText: String,
    val updateNowText: String,
    val neverAgainText: String,
    var option: String,
    val reminderDays: String,
    val forceInDays: Int,
    var alertType: Int,
    val customStoreUrl: String
):Parcelable{

    /**
     * Reads the fields in exactly the order writeToParcel writes them: nine strings, two ints,
     * then customStoreUrl. Changing the order on one side without the other shifts every later
     * field, and each !! throws if a string comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!
    ) {
    }

    /**
     * This order is the parcel layout, so keep it matched to the Parcel constructor field for
     * field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(updateId)
        parcel.writeString(currentVersion)
        parcel.writeString(featureTitle)
        parcel.writeString(features)
        parcel.writeString(remindMeLaterText)
        parcel.writeString(updateNowText)
        parcel.writeString(neverAgainText)
        parcel.writeString(option)
        parcel.writeString(reminderDays)
        parcel.writeInt(forceInDays)
        parcel.writeInt(alertType)
        parcel.writeString(customStoreUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks for a Parcelable's factory under the name CREATOR. createFromParcel simply
     * hands the parcel to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<AppticsAppUpdateAlertData> {
        override fun createFromParcel(parcel: Parcel): AppticsAppUpdateAlertData {
            return AppticsAppUpdateAlertData(parcel)
        }

        override fun newArray(size: Int): Array<AppticsAppUpdateAlertData?> {
            return arrayOfNulls(size)
        }
    }

}
