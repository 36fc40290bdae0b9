package com.zoho.creator.framework.repository.datasource.remote

import com.zoho.creator.framework.utils.APIVersion
import com.zoho.creator.framework.utils.CreatorNetworkUtil
import com.zoho.creator.framework.utils.NetworkResponse
import com.zoho.creator.framework.utils.NetworkResponseParserUtil

/** The server call for the download URLs of a font. */
interface FontsInfoRemoteDataSource {

    suspend fun getFontDownloadUrls(fontFamily: String?) : HashMap<String, String>
}
