package com.zoho.creator.ui.base.staterestoration.utils

import android.os.Bundle
import com.zoho.creator.ui.base.staterestoration.SessionManagement
import com.zoho.creator.ui.base.staterestoration.StateRestorationSupportActivity
import java.util.UUID

/**
 * Gives a restorable activity the stored id of its screen: the one it had before being recreated
 * or that its restoring intent carries, else a new screen entry on top of its task's session.
 */
object SessionManagementUtil {

    /** Null when the activity does not opt in or the start-up has not set up the storage. */
    fun resolveSession(activity: StateRestorationSupportActivity, savedInstanceState: Bundle?): String? {
        if (!activity.isStateRestorationSupported() || !SessionManagement.isPersistenceReady()) {
            return null
        }
        savedInstanceState?.getString(KEY_UNIQUE_ID)?.let { return it }
        activity.intent?.getStringExtra(KEY_UNIQUE_ID)?.let { return it }
        val sessionUniqueId = SessionManagement.getOrCreateTaskSession(activity.taskId)
        val helper = activity.getModuleHelper()
        val activityId = helper?.getActivityId(activity.javaClass)
        // "-1" marks a screen that no module can rebuild; the restore skips it.
        val moduleUniqueId = if (helper != null && activityId != null) "${helper.getModuleName()}_$activityId" else "-1"
        val uniqueId = UUID.randomUUID().toString()
        SessionManagement.persistence.addIntent(sessionUniqueId, uniqueId, moduleUniqueId)
        return uniqueId
    }

    fun attachSession(activity: StateRestorationSupportActivity, uniqueId: String?) {
        if (uniqueId == null) {
            return
        }
        activity.getHandler().uniqueId = uniqueId
        activity.intent?.putExtra(KEY_UNIQUE_ID, uniqueId)
    }

    private const val KEY_UNIQUE_ID = "UNIQUE_ID"
}
