package com.zoho.creator.ui.base.zcmodelsession

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.ui.base.session.model.ObjectReferrerInfo
import com.zoho.creator.ui.base.zcmodelsession.model.ZCAppSessionInfo
import com.zoho.creator.ui.base.zcmodelsession.model.ZCComponentSessionInfo
import com.zoho.creator.ui.base.zcmodelsession.persistance.impl.ZCModelObjectSessionImpl

/**
 * The app and component sessions seen from one screen (its referrer): the screens pass session ids
 * in their intents and look the app/component models up here.
 */
class ZCAppSessionManagement(val referrerInfo: ObjectReferrerInfo) {

    private val sessionImpl = ZCModelObjectSessionImpl(referrerInfo)

    fun getAppSession(sessionId: String): ZCAppSessionInfo? =
        sessionImpl.appSessionManagement.getSessionInfo(sessionId) as ZCAppSessionInfo?

    fun getComponentSession(sessionId: String): ZCComponentSessionInfo? =
        sessionImpl.componentSessionManagement.getSessionInfo(sessionId) as ZCComponentSessionInfo?

    fun isSessionAvailable(sessionId: String): Boolean =
        sessionImpl.appSessionManagement.isSessionAvailable(sessionId)

    fun fromSessionId(sessionId: String): ZCAppSessionInfo? = getAppSession(sessionId)

    fun fromAppInfo(app: ZCApplication?): ZCAppSessionInfo? = app?.let { createZCAppSession(it) }

    fun createZCAppSession(app: ZCApplication): ZCAppSessionInfo =
        sessionImpl.appSessionManagement.createSession(app, null)

    /** A component session under an existing app session; with no such session a new one is made for the component's app. */
    fun createZCComponentSessionInApp(component: ZCComponent, appSessionId: String?): ZCComponentSessionInfo {
        val appSessionId = appSessionId?.takeIf { isSessionAvailable(it) } ?: createZCAppSession(component.zcApp).sessionId
        return sessionImpl.componentSessionManagement.createSession(component, appSessionId)
    }

    /**
     * A component session under the referrer's app session when the component belongs to that app
     * (a screen opening one of its own app's components), else under a new session of its app.
     */
    fun createZCComponentSession(component: ZCComponent): ZCComponentSessionInfo {
        val referrerAppSession = referrerInfo.referrerSessionId?.let { getAppSession(it) }
        val app = referrerAppSession?.sessionObject as ZCApplication?
        val isSameApp = app != null && (app === component.zcApp ||
            (app.appOwner == component.appOwner && app.appLinkName == component.appLinkName))
        return createZCComponentSessionInApp(component, if (isSameApp) referrerAppSession!!.sessionId else null)
    }

    companion object {
        /** Sessions made outside any screen (from a link, a notification, a helper). */
        @JvmField
        val NO_REFERRER = ZCAppSessionManagement(ObjectReferrerInfo(null))

        @JvmStatic
        fun getAppSessionInfo(app: ZCApplication): ZCAppSessionInfo = NO_REFERRER.createZCAppSession(app)

        @JvmStatic
        fun getAppSession(app: ZCApplication): ZCAppSessionInfo = NO_REFERRER.createZCAppSession(app)

        @JvmStatic
        fun createComponentSessionInApp(component: ZCComponent, appSessionId: String?): ZCComponentSessionInfo =
            NO_REFERRER.createZCComponentSessionInApp(component, appSessionId)

        /** A component session under a new session of the component's app. */
        @JvmStatic
        fun createComponentSession(component: ZCComponent): ZCComponentSessionInfo =
            NO_REFERRER.createZCComponentSessionInApp(component, null)
    }
}
