package com.zoho.apptics.analytics

/**
 * Told about every event registered through AppticsEvents.
 */
fun interface EventRegisteredListener {
    fun onEventRegistered(eventName: String, eventGroup: String)
}
