/*
 * Fetches a workspace's application list over the network with API V2 and parses it, returning
 * either the parsed list or the ZCException wrapped in a NetworkResponse.
 */
package com.zoho.creator.framework.repository.datasource.remote.impl

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.AppListInfo
import com.zoho.creator.framework.model.ZCWorkSpace
import com.zoho.creator.framework.repository.datasource.remote.ZCAppListRemoteDataSource
import com.zoho.creator.framework.utils.APIVersion
import com.zoho.creator.framework.utils.CreatorNetworkUtil
import com.zoho.creator.framework.utils.NetworkResponse
import com.zoho.creator.framework.utils.NetworkResponseParserUtil
import com.zoho.creator.framework.utils.ZOHOCreator

class ZCAppListRemoteDataSourceImpl : ZCAppListRemoteDataSource {
    
    override suspend fun getAppListInfo(space: ZCWorkSpace?): NetworkResponse<AppListInfo> {
        val apiVersion = APIVersion.V2
        // Taken before the request so that success and failure responses both carry the same start
        // time.
        val startTime = System.currentTimeMillis()
        var rawJson: String? = null
        
        try {
            rawJson = CreatorNetworkUtil.getApplicationListResponse(space, apiVersion)
            val appListInfo = NetworkResponseParserUtil.parseApplicationListResponse(space, rawJson)
            // A parse that gives no object or no app list counts as a failure and is thrown so
            // that the catch below reports it.
            if (appListInfo == null || appListInfo.appList == null) {
                throw ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), 2, "").setApiDetails("Fetch application list", null)
            }
            return NetworkResponse.success(appListInfo, rawJson, startTime)
        } catch (e: ZCException) {
            return NetworkResponse.failure(e, startTime)
        }
    }
}
