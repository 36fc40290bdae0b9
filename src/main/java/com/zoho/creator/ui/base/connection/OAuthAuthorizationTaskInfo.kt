package com.zoho.creator.ui.base.connection

import android.os.Parcel
import android.os.Parcelable
import com.zoho.creator.framework.model.connection.OAuthConnectionAuthorizationTask
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

/**
 * What OAuthServiceConnectionAuthorizationActivity is started with: the server-built
 * authorisation page of a connection, and the connection's name. Only the page URL of the task
 * is carried across the parcel.
 */
@Parcelize
class OAuthAuthorizationTaskInfo(
    val urlInfo: OAuthConnectionAuthorizationTask,
    val connectionName: String?
) : Parcelable {

    private companion object : Parceler<OAuthAuthorizationTaskInfo> {
        override fun OAuthAuthorizationTaskInfo.write(parcel: Parcel, flags: Int) {
            parcel.writeString(urlInfo.url)
            parcel.writeString(connectionName)
        }

        override fun create(parcel: Parcel): OAuthAuthorizationTaskInfo {
            return OAuthAuthorizationTaskInfo(OAuthConnectionAuthorizationTask(parcel.readString() ?: ""), parcel.readString())
        }
    }
}
