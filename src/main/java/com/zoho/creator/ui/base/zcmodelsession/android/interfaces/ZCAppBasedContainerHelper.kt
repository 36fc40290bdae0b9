package com.zoho.creator.ui.base.zcmodelsession.android.interfaces

import android.content.Intent
import android.os.Bundle
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement

/**
 * A screen (activity, fragment, sheet) bound to one app session: it hands its session id on to the
 * screens it opens, so they find the same [ZCApplication].
 */
interface ZCAppBasedContainerHelper {

    /** Id of the app session this screen is bound to; null before it is known. */
    fun getAppSessionId(): String?

    /** The app of this screen's session; null when the session could not be found. */
    fun getZCApplication(): ZCApplication?

    /** Session manager of this screen (new sessions made through it refer to this screen's app session). */
    fun requireZCAppSessionMgmt(force: Boolean): ZCAppSessionManagement

    fun requireZCApplication(): ZCApplication =
        getZCApplication() ?: throw IllegalStateException("ZC App Data not found")

    /** Screens that can start without their app/component objects return true. */
    fun canWorkWithoutCurrentObjects(): Boolean = false

    fun addZCAppSessionId(intent: Intent) {
        intent.putExtra(KEY_APP_SESSION_ID, getAppSessionId())
    }

    fun addZCAppSessionId(bundle: Bundle) {
        bundle.putString(KEY_APP_SESSION_ID, getAppSessionId())
    }

    /** Every session id this screen holds (the app's; a component screen adds its component's). */
    fun addSessionExtras(intent: Intent) {
        addZCAppSessionId(intent)
    }

    /** Bundle form of [addSessionExtras], for fragment arguments and saved state. */
    fun saveSessionIds(outState: Bundle) {
        addZCAppSessionId(outState)
    }

    companion object {
        const val KEY_APP_SESSION_ID = "ZC_APP_SESSION_ID"
    }
}
