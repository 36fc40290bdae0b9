/*
 * Declares the on-device record of the signed-in user: a presence check, a read, a save from a
 * network response and a clear, plus the default and own workspace ids set and read beside it.
 */
package com.zoho.creator.framework.repository.datasource.local

import com.zoho.creator.framework.user.ZOHOUser
import com.zoho.creator.framework.utils.NetworkResponse

/** The signed-in user kept on the device. */
interface UserLocalDataSource {

    fun isAvailableInCache() : Boolean

    fun getUser() : ZOHOUser

    fun setDefaultWorkSpaceId(workSpaceId: String)

    fun setMyWorkSpaceId(workSpaceId: String)

    fun getDefaultWorkSpaceId() : String?

    fun getMyWorkSpaceId() : String?

    fun saveUser(zohoUser: NetworkResponse<ZOHOUser>)

    fun clearUser()
}
