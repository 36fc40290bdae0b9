/*
 * Holds one notification's title, message, type, record id, owner, timestamp and environment, and
 * passes it between Android components as a Parcelable. writeToParcel writes the fields in a fixed
 * order and the Parcel constructor reads them back in that same order, so the two must change
 * together. The Short type travels as an Int and the environment as its enum ordinal.
 */
package com.zoho.creator.framework.model

import android.os.Parcel
import android.os.Parcelable

class ZCNotification : Parcelable {

    var title:String?=""
        private set
    var notificationMessage:String?=""
        private set
    var notificationType:Short= 1
        private set
    var rfID:String?=""
        private set
    var appOwnerName:String?=""
        private set
    var timeStamp:String?=""
        private set
    val environment:ZCEnvironment

    constructor(title: String?, notificationMessage: String?, rfID: String, appOwnerName: String?, timeStamp: String?, notificationType: Short, environment:ZCEnvironment) {
        this.rfID = rfID
        this.appOwnerName = appOwnerName
        this.notificationMessage = notificationMessage
        this.title = title
        this.timeStamp=timeStamp
        this.notificationType=notificationType
        this.environment=environment
    }

    constructor(parcel: Parcel) {
        title=parcel.readString()
        notificationMessage= parcel.readString()
        // The Int was written from a Short, so narrowing it back loses nothing.
        notificationType=parcel.readInt().toShort()
        rfID= parcel.readString()
        appOwnerName= parcel.readString()
        timeStamp= parcel.readString()
        // Decodes by ordinal, so reordering ZCEnvironment constants changes what existing parcels
        // decode to, and an out-of-range value throws ArrayIndexOutOfBoundsException.
        environment=ZCEnvironment.values()[parcel.readInt()]
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(notificationMessage)
        parcel.writeInt(notificationType.toInt())
        parcel.writeString(rfID)
        parcel.writeString(appOwnerName)
        parcel.writeString(timeStamp)
        parcel.writeInt(environment.ordinal)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ZCNotification> = object : Parcelable.Creator<ZCNotification> {
            override fun createFromParcel(parcel: Parcel): ZCNotification {
                return ZCNotification(parcel)
            }

            override fun newArray(size: Int): Array<ZCNotification?> {
                return arrayOfNulls(size)
            }
        }
    }


}
