/*
 * Fetches the section list through CreatorNetworkUtil and parses it with
 * NetworkResponseParserUtil. The result, or any ZCException, is wrapped in a NetworkResponse timed
 * from the call's start.
 */
package com.zoho.creator.framework.repository.datasource.remote.impl

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.SectionListInfo
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.repository.datasource.remote.SectionListRemoteDataSource
import com.zoho.creator.framework.utils.APIVersion
import com.zoho.creator.framework.utils.CreatorNetworkUtil
import com.zoho.creator.framework.utils.NetworkResponse
import com.zoho.creator.framework.utils.NetworkResponseParserUtil

/** Fetches an application's sections from the server. */
class SectionListRemoteDataSourceImpl : SectionListRemoteDataSource {

    override suspend fun getSectionList(zcApplication: ZCApplication): NetworkResponse<SectionListInfo> {
        val start = System.currentTimeMillis()
        return try {
            // Fetch and parse both use APIVersion.V2. Keep the two in step, because the parser is
            // told which version's reply it is reading.
            val response = CreatorNetworkUtil.getSectionList(zcApplication, APIVersion.V2)
            NetworkResponse.success(NetworkResponseParserUtil.parseSectionListResponse(APIVersion.V2, zcApplication, response),
                response, start)
        } catch (e: ZCException) {
            NetworkResponse.failure(e, start)
        }
    }
}
