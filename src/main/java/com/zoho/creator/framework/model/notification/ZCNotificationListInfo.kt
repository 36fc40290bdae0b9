package com.zoho.creator.framework.model.notification

/** A page of notifications and whether it is the last one. */
class ZCNotificationListInfo(val notifications: MutableList<ZCNotification>, isLastReached: Boolean) {

    var isLastReached: Boolean = isLastReached
        private set

    fun setLastReached(isLastReached: Boolean) {
        this.isLastReached = isLastReached
    }
}
