/*
 * Turns a screen's bundle into a ZCAppSessionInfo through appSessionHolder, trying three keys in
 * order: "ZC_APP_SESSION_ID", then "ZC_APP_ID" (looked up with
 * ZCModelObjectSessionImpl.findAppById), then the "ZC_APP_OWNER_NAME" and "ZC_APP_LINK_NAME" pair.
 * A null bundle, or a bundle with none of these keys, ends in null.
 */
package com.zoho.creator.ui.base.zcmodelsession.utils

import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.BundleHelper
import com.zoho.creator.ui.base.zcmodelsession.model.ZCAppSessionInfo
import android.util.Log
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.ui.base.zcmodelsession.persistance.impl.ZCModelObjectSessionImpl

object ZCAppBasedUIContainerUtil {

    @JvmStatic
    fun resolveAppSessionInfo(
        appSessionHolder: ZCAppSessionManagement,
        bundleHelper: BundleHelper?,
        isRequired: Boolean
    ): ZCAppSessionInfo? {
        val appSessionInfo: ZCAppSessionInfo? = bundleHelper?.let {
            val sessionId = bundleHelper.getString("ZC_APP_SESSION_ID")
            if (sessionId != null) {
                // This return leaves resolveAppSessionInfo itself, not just the let block, so
                // whatever fromSessionId gives, null included, is the result, and the app id and
                // name fallbacks are never tried.
                return appSessionHolder.fromSessionId(sessionId)
            }
            val appID = bundleHelper.getString("ZC_APP_ID")
            if (appID != null) {
                val appInfo = ZCModelObjectSessionImpl.findAppById(appID)
                appSessionHolder.fromAppInfo(appInfo)
            } else {
                val ownerName = bundleHelper.getString("ZC_APP_OWNER_NAME")
                val linkName = bundleHelper.getString("ZC_APP_LINK_NAME")
                if (ownerName != null && linkName != null) {
                    // Both names must be present; the second argument is linkName passed through
                    // replaceUnderscores, the third is linkName as it came.
                    val appInfo = ZCApplication(ownerName, ZCModelObjectSessionImpl.replaceUnderscores(linkName), linkName)
                    appSessionHolder.fromAppInfo(appInfo)
                } else {
                    null
                }
            }
        }
        if (appSessionInfo != null) {
            return appSessionInfo
        }
        if (isRequired) {
            return null
        }
        Log.e("ZCAppBasedUIContainer", "Required data not found in the intent or arguments")
        return null
    }
}
