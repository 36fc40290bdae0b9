package com.zoho.apptics.core.network

import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.user.AppticsUserInfo

/**
 * Runs a request with a bearer token of the device (or of its anonymous id when no user is given);
 * implemented by AppticsAuthProtocolImpl.
 */
interface AppticsAuthProtocol {
    suspend fun makeNetworkRequestWithAuth(
        deviceRowId: Int,
        userRowId: Int = -1,
        networkRequest: suspend (
            network: AppticsNetwork,
            token: String,
            device: AppticsDeviceInfo,
            user: AppticsUserInfo?
        ) -> AppticsResponse
    ): AppticsResponse

    suspend fun makeRequestWithAuthUsingPreFetchedValues(
        deviceRowId: Int,
        userRowId: Int = -1,
        networkRequest: suspend (
            network: AppticsNetwork,
            token: String,
            device: AppticsDeviceInfo,
            user: AppticsUserInfo?
        ) -> AppticsResponse
    ): AppticsResponse
}
