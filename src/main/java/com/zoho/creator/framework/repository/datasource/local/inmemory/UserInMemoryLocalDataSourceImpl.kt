/*
 * Caches one ZOHOUser in memory: saveUser stores the response value, clearUser drops it, and the
 * workspace-id accessors read or write fields on that cached user.
 */
package com.zoho.creator.framework.repository.datasource.local.inmemory

import com.zoho.creator.framework.repository.datasource.local.UserLocalDataSource
import com.zoho.creator.framework.user.ZOHOUser
import com.zoho.creator.framework.utils.NetworkResponse

class UserInMemoryLocalDataSourceImpl : UserLocalDataSource {

    private var zohoUser: ZOHOUser? = null

    override fun isAvailableInCache(): Boolean { return zohoUser != null }

    /**
     * Throws NullPointerException when nothing is cached, so check isAvailableInCache first.
     */
    override fun getUser(): ZOHOUser { return zohoUser!! }

    override fun setDefaultWorkSpaceId(workSpaceId: String) {
        // Does nothing if no user is cached, so the id is lost.
        zohoUser?.defaultWorkSpaceId = workSpaceId
    }

    override fun setMyWorkSpaceId(workSpaceId: String) {
        zohoUser?.myWorkSpaceId = workSpaceId
    }

    override fun getDefaultWorkSpaceId(): String? { return zohoUser?.defaultWorkSpaceId }

    override fun getMyWorkSpaceId(): String? { return zohoUser?.myWorkSpaceId }

    override fun saveUser(zohoUser: NetworkResponse<ZOHOUser>) {
        this.zohoUser = zohoUser.value
    }

    override fun clearUser() { zohoUser = null }
}
