package com.zoho.creator.ui.base.openurl

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement
import unnamed.CreatorApiClient

/**
 * Interceptor of a screen that shows no component of its own: links resolve against the app of the
 * signed-in session's config (a single-app build or a portal), if any.
 */
open class DefaultOpenUrlInterceptor(
    activity: AppCompatActivity,
    fragment: Fragment?
) : AbstractOpenURLInterceptor(activity, fragment) {

    override fun getCurrentLoadedApplication(): ZCApplication? = CreatorApiClient.currentAppConfig

    override fun getCurrentLoadedAppSessionId(): String? {
        val app = getCurrentLoadedApplication() ?: return null
        return ZCAppSessionManagement.getAppSessionInfo(app).sessionId
    }

    override fun getCurrentLoadedComponent(): ZCComponent? = null
}
