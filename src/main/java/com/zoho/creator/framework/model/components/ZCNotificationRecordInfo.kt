/*
 * Carries the data needed to open the record or report a notification points to: app and component
 * link names, record id, URL, theme colour and environment, plus the notification text.
 * writeToParcel and the Parcel constructor handle the same 18 values in the same order, so a field
 * added to one must be added to the other at the same position. customMessage and demoUser are not
 * parcelled, so they come back null after a round trip.
 */
package com.zoho.creator.framework.model.components

import android.os.Parcel
import android.os.Parcelable
import com.zoho.creator.framework.model.ZCDemoUserIdNamePair
import com.zoho.creator.framework.model.ZCEnvironment

class ZCNotificationRecordInfo : Parcelable {
    var viewLinkName: String? = null
    var appLinkName: String? = null
    var compLinkName: String? = null
    var appDisplayName: String? = null
    var urlToLoad: String? = null
    var appId: String? = null
    var notificationType: Short = 1
        private set
    var recordId:String?=null
    var formLinkName: String?=null
    var demoUser:ZCDemoUserIdNamePair?=null
        private set
    var themeColor: Int = 1
        private set
    var appEnvironment: ZCEnvironment = ZCEnvironment.PRODUCTION
    private var sharedBy:String?=null

    /**
     * Read order must match writeToParcel exactly: type, rfID, owner, message, title, timestamp,
     * applicationType, appId, appLinkName, themeColor, compLinkName, appDisplayName, recordId,
     * viewLinkName, formLinkName, sharedBy, urlToLoad, environment.
     */
    constructor(`in`: Parcel) {
        notificationType = `in`.readInt().toShort()
        rfID = `in`.readString()
        appOwnerName = `in`.readString()
        notificationMessage = `in`.readString()
        title = `in`.readString()
        timeStamp = `in`.readString()
        applicationType = `in`.readString()
        appId = `in`.readString()
        appLinkName = `in`.readString()
        themeColor=`in`.readInt()
        compLinkName = `in`.readString()
        appDisplayName = `in`.readString()
        recordId=`in`.readString()
        viewLinkName=`in`.readString()
        formLinkName=`in`.readString()
        sharedBy=`in`.readString()
        urlToLoad=`in`.readString()
        // Environment is stored as its ordinal; an unknown ordinal throws
        // ArrayIndexOutOfBoundsException.
        appEnvironment = ZCEnvironment.values()[`in`.readInt()]
    }

    /**
     * Sets only the notification text fields; everything else keeps its default, for example
     * themeColor 1 and appEnvironment PRODUCTION.
     */
    constructor(rfID: String, appOwnerName: String?, notificationMessage: String?, title: String?, timeStamp: String?, notificationType: Short) {
        this.rfID = rfID
        this.appOwnerName = appOwnerName
        this.notificationMessage = notificationMessage
        this.title = title
        this.timeStamp = timeStamp
        this.notificationType = notificationType
    }

    /**
     * Although declared after the constructors, these initializers run before any secondary
     * constructor body, so the constructor assignments overwrite the "" defaults.
     */
    var customMessage: String?=null
    var rfID:String?=""
        private set
    var appOwnerName:String?=""
        private set
    private var notificationMessage:String?=""
    private var title:String?=""
    private var timeStamp:String?=""
    private var applicationType:String?=null

    fun setComponentType(componentType: Short) {

    }

    fun setNotificationDisplayType(notificationDisplayType: Short) {

    }

    /**
     * Internal, so only code in the same module can set applicationType.
     */
    internal fun setApplicationType(applicationType:String?) {
        this.applicationType = applicationType
    }

    /**
     * Joins three fields with colons; a null field prints as "null", e.g. title "Hi", no message
     * and timestamp "10" give "Hi:null:10".
     */
    override fun toString(): String {
        return "$title:$notificationMessage:$timeStamp"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(notificationType.toInt())
        parcel.writeString(rfID)
        parcel.writeString(appOwnerName)
        parcel.writeString(notificationMessage)
        parcel.writeString(title)
        parcel.writeString(timeStamp)
        parcel.writeString(applicationType)
        parcel.writeString(appId)
        parcel.writeString(appLinkName)
        parcel.writeInt(themeColor)
        parcel.writeString(compLinkName)
        parcel.writeString(appDisplayName)
        parcel.writeString(recordId)
        parcel.writeString(viewLinkName)
        parcel.writeString(formLinkName)
        parcel.writeString(sharedBy)
        parcel.writeString(urlToLoad)
        parcel.writeInt(appEnvironment.ordinal)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ZCNotificationRecordInfo> = object : Parcelable.Creator<ZCNotificationRecordInfo> {
            override fun createFromParcel(`in`: Parcel): ZCNotificationRecordInfo {
                return ZCNotificationRecordInfo(`in`)
            }

            override fun newArray(size: Int): Array<ZCNotificationRecordInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
