package com.zoho.creator.ui.base.ondemandscopeenhancement

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.zoho.creator.framework.interfaces.ZCOauthHelper
import com.zoho.creator.framework.utils.ZOHOCreator
import unnamed.CrmScopeStatus

/**
 * Asks the signed-in user for the scopes a feature needs only when it is opened (see
 * [OnDemandScopeFeatureType]), through the app's OAuth helper. The callback always runs on the main
 * thread, since the screens update their views from it.
 */
object OnDemandScopeEnhancementUtil {

    /**
     * Starts the scope request. [isRetry] is true when the user asked again after a failed request;
     * the request itself is the same. A scope already granted counts as success.
     */
    @JvmStatic
    fun enhance(context: Context, callback: OnDemandScopeEnhancementCallBack, isRetry: Boolean) {
        val mainHandler = Handler(Looper.getMainLooper())
        val oAuthHelper = ZOHOCreator.getZCOAuthHelper()
        if (oAuthHelper == null) {
            // No signed-in user to enhance.
            mainHandler.post { callback.onEnhancementFailed(CrmScopeStatus.INVALID_TOKEN) }
            return
        }
        oAuthHelper.enhanceTokenWithOnDemandScope(object : ZCOauthHelper.ZCOAuthTokenHelper {
            override fun onTokenFetchInitiated() {
            }

            override fun onTokenFetchComplete() {
                mainHandler.post { callback.onEnhancementRetry() }
            }

            override fun onTokenFetchFailed(oAuthErrorCode: ZCOauthHelper.OAuthErrorCode) {
                if (oAuthErrorCode == ZCOauthHelper.OAuthErrorCode.SCOPE_ALREADY_ENHANCED) {
                    mainHandler.post { callback.onEnhancementRetry() }
                    return
                }
                val status = CrmScopeStatus.valueOf(oAuthErrorCode.name)
                mainHandler.post { callback.onEnhancementFailed(status) }
            }
        })
    }
}
