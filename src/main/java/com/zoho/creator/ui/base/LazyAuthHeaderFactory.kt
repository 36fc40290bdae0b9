/*
 * Gives Glide one auth header value, looked up by authKey in the current token's headers each time
 * a header is built. Both lookups block the calling thread with runBlocking and give null when no
 * client is set.
 */
package com.zoho.creator.ui.base

import android.util.Log
import com.bumptech.glide.load.model.LazyHeaderFactory
import com.zoho.creator.framework.exception.ZCException
import kotlinx.coroutines.runBlocking
import unnamed.AccessTokenResponse
import unnamed.CreatorApiClient
import kotlin.coroutines.EmptyCoroutineContext

class LazyAuthHeaderFactory(val authKey : String) : LazyHeaderFactory {
    override fun buildHeader(): String? {
        return try {
            runBlocking(EmptyCoroutineContext) {
                val authManager = CreatorApiClient.apiClient3 ?: return@runBlocking null
                (authManager.fetchTokenResult() as? AccessTokenResponse)
                    ?.headers
                    ?.get(authKey)
            }
        } catch (err: ZCException) {
            // Only ZCException is caught here; other failures reach Glide.
            Log.e("LazyAuthHeaderFactory", "Failed to fetch header '$authKey': $err")
            null
        }
    }

    companion object {
        /**
         * Gives the header names the current token carries. Each can serve as an authKey.
         */
        fun resolveAuthHeaderKeys(): Set<String>? {
            return runBlocking(EmptyCoroutineContext) {
                val authManager = CreatorApiClient.apiClient3 ?: return@runBlocking null
                (authManager.fetchTokenResult() as? AccessTokenResponse)
                    ?.headers
                    ?.keys
            }
        }
    }


}
