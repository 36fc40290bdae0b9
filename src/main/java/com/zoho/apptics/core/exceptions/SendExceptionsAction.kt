/*
 * Uploads a JSON array of crash or non-fatal stats for one device and user through the manager's
 * auth protocol. The withTimeOut flag picks the entry point: the pre-fetched-values request wraps
 * sendExceptionsExplicit, the other wraps sendExceptionsDefault. Each wrapper is a suspend lambda
 * that receives the network, token, device info and optional user info from the protocol, then
 * forwards them with the captured type and array.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.network.AppticsResponse

import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.user.AppticsUserInfo
import org.json.JSONArray

internal class SendExceptionsAction(
    private val withTimeOut: Boolean,
    private val impl: ExceptionManagerImpl,
    private val deviceRowId: Int,
    private val userRowId: Int,
    private val exceptionType: ExceptionManagerImpl.ExceptionType,
    private val crashStatsArray: JSONArray
) {
    /**
     * The response is returned as the chosen auth call gives it, with no retry or inspection at
     * this level.
     */
    suspend operator fun invoke(): AppticsResponse {
        return if (withTimeOut) {
            DebugLogger.debug("AppticsCrashTracker - Called \"makeRequestWithAuthUsingPreFetchedValues\" method.")
            impl.appticsAuthProtocol.makeRequestWithAuthUsingPreFetchedValues(
                deviceRowId,
                userRowId,
                crashStatsPreFetchedRequest(exceptionType, impl, crashStatsArray)
            )
        } else {
            DebugLogger.debug("AppticsCrashTracker - Called \"makeNetworkRequestWithAuth\" method.")
            impl.appticsAuthProtocol.makeNetworkRequestWithAuth(
                deviceRowId,
                userRowId,
                crashStatsNetworkRequest(exceptionType, impl, crashStatsArray)
            )
        }
    }

    /**
     * Captures type, impl and array, so the protocol only has to supply the connection, token and
     * identity details when it invokes the lambda.
     */
    private fun crashStatsNetworkRequest(type: ExceptionManagerImpl.ExceptionType, impl: ExceptionManagerImpl, array: JSONArray):
            suspend (AppticsNetwork, String, AppticsDeviceInfo, AppticsUserInfo?) -> AppticsResponse =
        { network, token, device, user -> impl.sendExceptionsDefault(network, token, device, user, type, array) }

    /**
     * Same shape as the default builder, differing only in routing to sendExceptionsExplicit.
     */
    private fun crashStatsPreFetchedRequest(type: ExceptionManagerImpl.ExceptionType, impl: ExceptionManagerImpl, array: JSONArray):
            suspend (AppticsNetwork, String, AppticsDeviceInfo, AppticsUserInfo?) -> AppticsResponse =
        { network, token, device, user -> impl.sendExceptionsExplicit(network, token, device, user, type, array) }
}
