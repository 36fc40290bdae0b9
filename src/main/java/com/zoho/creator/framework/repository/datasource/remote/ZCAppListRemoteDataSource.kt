/*
 * Declares the suspend call for a workspace's application list. The workspace may be null, and
 * ZCAppListInMemoryLocalDataSourceImpl stores such lists under one shared fallback key.
 */
package com.zoho.creator.framework.repository.datasource.remote

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.AppListInfo
import com.zoho.creator.framework.model.ZCWorkSpace
import com.zoho.creator.framework.utils.APIVersion
import com.zoho.creator.framework.utils.CreatorNetworkUtil
import com.zoho.creator.framework.utils.NetworkResponse
import com.zoho.creator.framework.utils.NetworkResponseParserUtil
import com.zoho.creator.framework.utils.ZOHOCreator

/** The server call for the applications of a workspace. */
interface ZCAppListRemoteDataSource {

    suspend fun getAppListInfo(space: ZCWorkSpace?) : NetworkResponse<AppListInfo>
}
