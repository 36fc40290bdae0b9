/*
 * Fetches the workspace list from the V2 workspace URL with a GET and parses it with
 * JSONParserNew. The result, or any ZCException, is wrapped in a NetworkResponse.
 */
package com.zoho.creator.framework.repository.datasource.remote.impl

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.WorkSpaceInfo
import com.zoho.creator.framework.network.NetworkUtil
import com.zoho.creator.framework.repository.datasource.remote.WorkSpaceRemoteDataSource
import com.zoho.creator.framework.utils.JSONParserNew
import com.zoho.creator.framework.utils.NetworkResponse
import com.zoho.creator.framework.utils.ZCURLNew

/** Fetches the user's workspaces from the server. */
class WorkSpaceRemoteDataSourceImpl : WorkSpaceRemoteDataSource {

    override suspend fun getWorkSpaceInfo(): NetworkResponse<WorkSpaceInfo> {
        val start = System.currentTimeMillis()
        return try {
            val response = NetworkUtil.postURLUsingGETMethod(ZCURLNew.getWorkSpaceListURLV2(), "Workspace List API")
            // Parsing runs inside the try, so a ZCException thrown by the parser also becomes a
            // failure response.
            NetworkResponse.success(JSONParserNew.parseWorkSpaceListV2(response), response, start)
        } catch (e: ZCException) {
            NetworkResponse.failure(e, start)
        }
    }
}
