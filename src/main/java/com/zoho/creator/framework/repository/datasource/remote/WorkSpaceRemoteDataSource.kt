package com.zoho.creator.framework.repository.datasource.remote

import com.zoho.creator.framework.model.WorkSpaceInfo
import com.zoho.creator.framework.utils.NetworkResponse

/** The server call for the user's workspaces. */
interface WorkSpaceRemoteDataSource {
    suspend fun getWorkSpaceInfo(): NetworkResponse<WorkSpaceInfo>
}
