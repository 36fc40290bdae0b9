/*
 * Describes one screen visit as an engagement record: fields default to -1 or empty until the
 * caller fills them, the end time is set through setEndTime, and asJSON flattens everything into
 * one object whose text length is the size. Equality and hashing use only the screen name.
 */
package com.zoho.apptics.analytics.internal.screen

import com.zoho.apptics.core.engage.AppticsEngagement
import com.zoho.apptics.core.engage.AppticsEngagementType
import org.json.JSONObject

class Screen(private val screenName: String) : AppticsEngagement<Screen> {

    var startTime: Long = 0L

    private var endTime: Long = 0L

    var sessionStartTime: Long = 0L

    var networkStatus: Int

    private var networkBandwidth: Int = 0

    var serviceProvider: String

    var orientation: Int

    var batteryIn: Int

    var batteryOut: Int

    var edge: String

    /**
     * The end time keeps a private property but has this public setter, so callers can set it but
     * only read it back through asJSON.
     */
    fun setEndTime(endTime: Long) {
        this.endTime = endTime
    }

    init {
        networkStatus = -1
        serviceProvider = ""
        orientation = -1
        batteryIn = -1
        batteryOut = -1
        edge = ""
    }

    override fun asJSON(): JSONObject {
        return JSONObject().apply {
            put("screen", screenName)
            put("networkstatus", networkStatus)
            put("networkbandwidth", networkBandwidth)
            put("serviceprovider", serviceProvider)
            put("orientation", orientation)
            put("batteryin", batteryIn)
            put("batteryout", batteryOut)
            put("edge", edge)
            put("starttime", startTime)
            put("endtime", endTime)
            put("sessionstarttime", sessionStartTime)
        }
    }

    override fun size(): Int {
        return asJSON().toString().length
    }

    override fun type(): AppticsEngagementType<Screen> {
        return AppticsEngagementType.SCREEN
    }

    /**
     * Visits to the same screen compare equal whatever their times, so a set would keep only one
     * of them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Screen) return false

        if (screenName != other.screenName) return false

        return true
    }

    override fun hashCode(): Int {
        return screenName.hashCode()
    }

    override fun toString(): String {
        return "Screen(screenName=$screenName)"
    }
}
