package com.zoho.creator.ui.base

import android.util.Log
import com.zoho.creator.framework.exception.ZCException
import unnamed.CoroutineLauncher
import unnamed.CreatorApiClient
import unnamed.EmptyContext
import unnamed.Labeled2
import unnamed.ThreadGuard

class LazyAuthHeaderFactory(val authKey : String) : Labeled2 {
    override fun getLabel(): String? {
        // Blocks until the token fetch finishes, so this must not run where blocking is forbidden.
        ThreadGuard.check(false);
        return try {
            CoroutineLauncher.runBlocking(EmptyContext.instance) {
                // Returns null when no client is configured, when there is no token result, or
                // when the key is absent.
                val authManager = CreatorApiClient.apiClient3 ?: return@runBlocking null
                authManager.fetchTokenResult()
                    ?.headers
                    ?.get(authKey)
            }
        } catch (err: ZCException) {
            Log.e("LazyAuthHeaderFactory", "Failed to fetch header '$authKey': $err")
            null
        }
    }

    companion object {
        /**
         * Lists the header names the current token provides. This blocks the thread, does not
         * catch errors and returns null when no client is set.
         */
        fun resolveAuthHeaderKeys(): Set<String>? {
            return CoroutineLauncher.runBlocking(EmptyContext.instance) {
                val authManager = CreatorApiClient.apiClient3 ?: return@runBlocking null
                authManager.fetchTokenResult()
                    ?.headers
                    ?.keys
            }
        }
    }


}
