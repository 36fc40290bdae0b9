package com.zoho.apptics.core.jwt

/**
 * Stored bearer token of one device or anonymous id (table AppticsJwtInfo).
 */
class AppticsJwtInfo(
    val mappedDeviceId: String,
    var authToken: String,
    var fetchedTimeInMillis: Long,
    val isAnonymous: Boolean
) {
    var anonymousIdTime: Long = 0
    var mappedIdForRefresh: String = ""
    var mappedUserIds: ArrayList<String> = ArrayList()
}
