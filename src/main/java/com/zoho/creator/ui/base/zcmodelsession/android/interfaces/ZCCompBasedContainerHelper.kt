package com.zoho.creator.ui.base.zcmodelsession.android.interfaces

import android.content.Intent
import android.os.Bundle
import com.zoho.creator.framework.model.components.ZCComponent

/**
 * A screen bound to one component session (and through it to the component's app session).
 */
interface ZCCompBasedContainerHelper : ZCAppBasedContainerHelper {

    /** The component of this screen's session; null when the session could not be found. */
    fun getZCComponent(): ZCComponent?

    fun requireZCComponent(): ZCComponent

    fun addZCCompSessionId(intent: Intent)

    /** Id of the component session; null when this screen forwards to another container. */
    fun getComponentSessionId(): String? = null

    fun addZCCompSessionId(bundle: Bundle) {
        bundle.putString(KEY_COMPONENT_SESSION_ID, getComponentSessionId())
    }

    override fun addSessionExtras(intent: Intent) {
        addZCAppSessionId(intent)
        addZCCompSessionId(intent)
    }

    override fun saveSessionIds(outState: Bundle) {
        addZCAppSessionId(outState)
        addZCCompSessionId(outState)
    }

    companion object {
        const val KEY_COMPONENT_SESSION_ID = "ZC_COMPONENT_SESSION_ID"
    }
}
