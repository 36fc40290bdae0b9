/*
 * Fetches the signed-in user's details as a V2 reply and parses them into a ZOHOUser. The user, or
 * any ZCException, is wrapped in a NetworkResponse timed from the call's start.
 */
package com.zoho.creator.framework.repository.datasource.remote.impl

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.repository.datasource.remote.UserRemoteDataSource
import com.zoho.creator.framework.user.ZOHOUser
import com.zoho.creator.framework.utils.APIVersion
import com.zoho.creator.framework.utils.CreatorNetworkUtil
import com.zoho.creator.framework.utils.NetworkResponse
import com.zoho.creator.framework.utils.NetworkResponseParserUtil

/** Fetches the signed-in user's details from the server. */
class UserRemoteDataSourceImpl : UserRemoteDataSource {

    override suspend fun getZohoUser(): NetworkResponse<ZOHOUser> {
        val start = System.currentTimeMillis()
        return try {
            // The reply is cast to String before parsing. The parse is called with V2 and its
            // Boolean argument set to false.
            val response = CreatorNetworkUtil.getUserDetailsResponse(APIVersion.V2) as String
            NetworkResponse.success(NetworkResponseParserUtil.parseUserDetailsResponse(APIVersion.V2, response, false),
                response, start)
        } catch (e: ZCException) {
            NetworkResponse.failure(e, start)
        }
    }
}
