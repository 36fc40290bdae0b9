/*
 * Represents one app session, keyed by its start time and starting battery level, with device and
 * network details filled in afterwards. It serializes only once both start and end times are
 * non-zero, so an unfinished session yields null JSON and a size of zero.
 */
package com.zoho.apptics.analytics.internal.session

import com.zoho.apptics.core.engage.AppticsEngagement
import com.zoho.apptics.core.engage.AppticsEngagementType
import org.json.JSONObject

class Session(val startTime: Long, private val batteryIn: Int) : AppticsEngagement<Session> {

    var endTime: Long = 0L

    var isFirstSession: Boolean = false

    var networkStatus: Int

    private var networkBandwidth: Int = 0

    var batteryOut: Int

    var serviceProvider: String

    var orientation: Int

    var edge: String

    var ram: String

    var rom: String

    /**
     * Text fields start empty and numeric ones at -1 until SessionTracker fills them.
     */
    init {
        serviceProvider = ""
        orientation = -1
        edge = ""
        ram = ""
        rom = ""
        batteryOut = -1
        networkStatus = -1
    }

    /**
     * For example, a session with startTime 1000 but endTime still 0 returns null here rather than
     * a partial object.
     */
    override fun asJSON(): JSONObject? {
        return if (startTime != 0L && endTime != 0L) {
            JSONObject().apply {
                put("firstsession", isFirstSession)
                put("starttime", startTime)
                put("endtime", endTime)
                put("networkstatus", networkStatus)
                put("networkbandwidth", networkBandwidth)
                put("orientation", orientation)
                put("edge", edge)
                put("ram", ram)
                put("rom", rom)
                put("serviceprovider", serviceProvider)
                put("batteryin", batteryIn)
                put("batteryout", batteryOut)
            }
        } else null
    }

    override fun size(): Int {
        // Zero for an incomplete session keeps the size defined when asJSON gives null.
        return asJSON()?.toString()?.length ?: 0
    }

    override fun type(): AppticsEngagementType<Session> {
        return AppticsEngagementType.SESSION
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Session) return false

        if (startTime != other.startTime) return false
        if (batteryIn != other.batteryIn) return false

        return true
    }

    /**
     * Combines the same two fields as equals, so equal sessions hash alike.
     */
    override fun hashCode(): Int {
        var result = startTime.hashCode()
        result = 31 * result + batteryIn
        return result
    }

    override fun toString(): String {
        return "Session(startTime=$startTime, batteryIn=$batteryIn)"
    }
}
