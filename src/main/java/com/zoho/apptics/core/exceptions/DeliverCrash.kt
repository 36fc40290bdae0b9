/*
 * Saves one crash and, for an attempted or timed delivery, sends it at once; a null result from
 * addCrash ends the call with nothing sent. The stored JSON goes out alone in an array, under the
 * stored row's device and user ids.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger

import org.json.JSONArray
import org.json.JSONObject

internal suspend fun ExceptionManagerImpl.deliverCrash(statJson: JSONObject, forceAnonymous: Boolean, attemptDelivery: Boolean, isTimedDelivery: Boolean) {
    val crashRowId = addCrash(statJson, forceAnonymous) ?: return

    // Without a delivery attempt or a timed delivery, the crash stays stored for a later sync.
    if(!attemptDelivery && !isTimedDelivery) { return }

    DebugLogger.debug("AppticsCrashTracker - Enter Attempt Sync or Timed Sync")
    // Only this crash's row id is listed, so the server response updates just that row.
    val crashRowIdsListToUpdate: ArrayList<Int> = arrayListOf(crashRowId.rowId)

    val crashObjectToBeSent = crashRowId.crashJson
    val crashesJsonArray = JSONArray().apply {
        put(JSONObject(crashObjectToBeSent))
    }

    val response = sendExceptions(ExceptionManagerImpl.ExceptionType.CRASH, crashRowId.deviceRowId, crashRowId.userRowId, crashesJsonArray, isTimedDelivery)
    updateCrashWithResponse(response, crashRowIdsListToUpdate)
}
