/*
 * Fetches V2 font style data for one font family and turns it into a map of download URLs with
 * NetworkResponseParserUtil. Unlike the favourite data source, it catches nothing and uses no
 * NetworkResponse wrapper, so any error reaches the caller.
 */
package com.zoho.creator.framework.repository.datasource.remote.impl

import com.zoho.creator.framework.repository.datasource.remote.FontsInfoRemoteDataSource
import com.zoho.creator.framework.utils.APIVersion
import com.zoho.creator.framework.utils.CreatorNetworkUtil
import com.zoho.creator.framework.utils.NetworkResponse
import com.zoho.creator.framework.utils.NetworkResponseParserUtil

class FontsInfoRemoteDataSourceImpl : FontsInfoRemoteDataSource {
    override suspend fun getFontDownloadUrls(fontFamily: String?): HashMap<String, String> {
        val fontsResponse = CreatorNetworkUtil.getFontStylesResponse(APIVersion.V2, fontFamily)
        // Generic types are erased at runtime, so a map with non-string entries passes this cast
        // and fails only when an entry is read.
        @Suppress("UNCHECKED_CAST")
        return NetworkResponseParserUtil.parseFontStylesDownloadUrls(APIVersion.V2,fontsResponse) as HashMap<String, String>
    }
}
