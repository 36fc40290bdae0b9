/*
 * Carries one tracked event as an engagement record: callers fill its timing, screen and network
 * fields after construction, and asJSON turns it into the flat object that size measures. Identity
 * rests only on the event and group names.
 */
package com.zoho.apptics.analytics.internal.event

import com.zoho.apptics.core.engage.AppticsEngagement
import com.zoho.apptics.core.engage.AppticsEngagementType
import org.json.JSONObject

class Event(val eventName: String, val groupName: String) : AppticsEngagement<Event> {

    var startTime: Long = 0L

    var endTime: Long = 0L
        private set

    var screen: String

    var sessionStartTime: Long = 0L

    var customProperties: JSONObject? = null

    var networkStatus: Int

    var networkBandwidth: Int = 0
        private set

    var edge: String

    init {
        screen = ""
        networkStatus = -1
        edge = ""
    }

    override fun asJSON(): JSONObject {
        return JSONObject().apply {
            put("event", eventName)
            put("group", groupName)
            put("screen", screen)
            put("starttime", startTime)
            put("endtime", endTime)
            put("sessionstarttime", sessionStartTime)
            put("networkstatus", networkStatus)
            put("networkbandwidth", networkBandwidth)
            put("edge", edge)
            customProperties?.also { properties ->
                put("customproperties", properties)
            }
        }
    }

    /**
     * Size is the character length of the serialized JSON, so it grows as fields and custom
     * properties are filled; each call rebuilds the object.
     */
    override fun size(): Int {
        return asJSON().toString().length
    }

    override fun type(): AppticsEngagementType<Event> {
        return AppticsEngagementType.EVENT
    }

    /**
     * Two events with the same name and group are equal even when their times or properties
     * differ, which matters for any set or map that holds them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Event) return false

        if (eventName != other.eventName) return false
        if (groupName != other.groupName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = eventName.hashCode()
        result = 31 * result + groupName.hashCode()
        return result
    }

    override fun toString(): String {
        return "Event(eventName=$eventName, groupName=$groupName)"
    }
}
