/*
 * Exposes the signed-in user and stored workspace ids, reading and writing through a local store
 * and fetching the user remotely when needed. getZohoUser returns the cached user when fromNetwork
 * is true and one is cached; otherwise it fetches, saves and reads back from the local store.
 */
package com.zoho.creator.framework.repository

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.user.ZOHOUser
import com.zoho.creator.framework.repository.datasource.local.UserLocalDataSource
import com.zoho.creator.framework.repository.datasource.remote.UserRemoteDataSource
import com.zoho.creator.framework.utils.CreatorNetworkUtil
import com.zoho.creator.framework.utils.NetworkResponseParserUtil

class UserRepository(private val remoteDataSource: UserRemoteDataSource, private val localDataSource: UserLocalDataSource) {

    fun setDefaultWorkSpaceId(workSpaceId: String)= localDataSource.setDefaultWorkSpaceId(workSpaceId)

    fun setMyWorkSpaceId(workSpaceId: String)=localDataSource.setMyWorkSpaceId(workSpaceId)

    fun getDefaultWorkSpaceId():String{
        return localDataSource.getDefaultWorkSpaceId() ?: ""
    }

    fun getMyWorkSpaceId():String{
       return localDataSource.getMyWorkSpaceId() ?: ""
    }

    /** The user last loaded, without a request; null before the first load. */
    fun getCachedUser(): ZOHOUser? = if (localDataSource.isAvailableInCache()) localDataSource.getUser() else null

    /** Forgets the user last loaded (at sign-out), so the next load fetches the signed-in user. */
    fun clearCachedUser() = localDataSource.clearUser()

    suspend fun getZohoUser(fromNetwork: Boolean):Any?{
         val isUserAvailableInCache = localDataSource.isAvailableInCache()
        if(fromNetwork && isUserAvailableInCache){
            return localDataSource.getUser()
        }
        else {
            val userResponse = remoteDataSource.getZohoUser()
            if(userResponse.isFailure){
                // A failure is swallowed only when the network is unavailable and a user is
                // cached, so the cached user is returned; offline with nothing cached, the
                // exception is thrown.
                if(!userResponse.exception.isNetworkUnAvailableException || !isUserAvailableInCache){
                    throw userResponse.exception
                }
            }
            else{
                localDataSource.saveUser(userResponse)
            }
           // The result is always read from the local store, whether just saved or kept from
           // before.
           return localDataSource.getUser()
        }
    }


    suspend fun deletePortalAccount(zcApplication: ZCApplication, ptoken: String, redirectPageURL: String):Boolean{
        val networkResponse = CreatorNetworkUtil.getCloseAccountResponse(zcApplication, ptoken, redirectPageURL)
        // The close-account response is cast to String before being parsed into the Boolean
        // result.
        return NetworkResponseParserUtil.parseCloseAccountResponse(networkResponse as String)
    }

}
