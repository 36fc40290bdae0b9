package com.zoho.creator.ui.base.staterestoration

import com.zoho.creator.ui.base.session.model.ObjectReferrerInfo

/**
 * Base for per-screen handlers; persistState is a no-op until uniqueId is set.
 */
abstract class StateRestorationSupportHandler {

    /**
     * This is unique identifier for currently running session.
     */
    var uniqueId: String? = null

    var referrerInfo: ObjectReferrerInfo? = null

    abstract fun persistState()

}
