package com.zoho.apptics.core.engage

import org.json.JSONObject

/**
 * One tracked item (event, screen, session, ...) as it is buffered by the EngagementManager and
 * sent under the key of its type.
 */
interface AppticsEngagement<T> {
    fun asJSON(): JSONObject?
    fun size(): Int
    fun type(): AppticsEngagementType<T>
}
