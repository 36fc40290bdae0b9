package com.zoho.creator.framework.repository.datasource.remote

import com.zoho.creator.framework.user.ZOHOUser
import com.zoho.creator.framework.utils.NetworkResponse

/** The server call for the signed-in user's details. */
interface UserRemoteDataSource {
    suspend fun getZohoUser(): NetworkResponse<ZOHOUser>
}
