package com.zoho.creator.ui.base.designstudio.image

import android.util.Log
import com.zoho.creator.framework.exception.ZCException
import unnamed.CreatorApiClient

object AuthorizationLazyHeader {
    /**
     * Returns an empty string when fetching the token throws ZCException, so callers must handle
     * a blank header.
     */
    suspend fun build(): String {
        try {
            val accessToken = CreatorApiClient.authManager?.getAccessToken()
            // If authManager is null the token interpolates as the text "null".
            return "Zoho-oauthtoken $accessToken"
        } catch (e: ZCException) {
            Log.e("AuthorizationLazyHeader", e.toString())
        }
        return String()
    }
}
