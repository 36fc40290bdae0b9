/*
 * Supplies a new SceneActionsDefaultTracker on every invocation; no instance is shared between
 * calls.
 */
package com.zoho.creator.ui.base.ar

import com.zoho.creator.ar.util.SceneActionsDefaultTracker

internal object SceneActionsTrackerProvider : () -> SceneActionsDefaultTracker {

    override fun invoke(): SceneActionsDefaultTracker {
        return SceneActionsDefaultTracker()
    }
}
