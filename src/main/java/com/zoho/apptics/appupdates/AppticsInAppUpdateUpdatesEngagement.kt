/*
 * Builds the JSON record of one action taken on an update popup, tagged with the session start
 * time, the trigger time and the update id, and reported under the APP_UPDATES_POPUP engagement
 * type.
 */
package com.zoho.apptics.appupdates

import com.zoho.apptics.core.engage.AppticsEngagement
import com.zoho.apptics.core.engage.AppticsEngagementType

import org.json.JSONObject

internal class AppticsInAppUpdateUpdatesEngagement(private val action: String, private val sessionStartTime: Long, private val triggeredTime: Long, private val updateId: String) : AppticsEngagement<AppticsInAppUpdateUpdatesEngagement> {
    var edge = ""
    /**
     * Defaults to -1 and is sent unchanged if the caller never sets it.
     */
    var networkStatus = -1
    private var networkBandwidth =  0
    override fun asJSON(): JSONObject? {
        // A blank action produces no record at all, which size() then reports as 0.
        if (action.isNotBlank()) {
            val engageObject = JSONObject()
            engageObject.put("action", action)
            engageObject.put("sessionstarttime", sessionStartTime)
            engageObject.put("triggeredtime", triggeredTime)
            engageObject.put("updateid", updateId)
            engageObject.put("edge", edge)
            engageObject.put("networkstatus", networkStatus)
            engageObject.put("networkbandwidth", networkBandwidth)

            return engageObject
        }

        return null
    }

    override fun size(): Int {
        // The size is the length of the serialized JSON, so each call rebuilds the whole object.
        return asJSON()?.toString()?.length ?: 0
    }

    override fun type(): AppticsEngagementType<AppticsInAppUpdateUpdatesEngagement> {
        return AppticsEngagementType.APP_UPDATES_POPUP
    }
}
