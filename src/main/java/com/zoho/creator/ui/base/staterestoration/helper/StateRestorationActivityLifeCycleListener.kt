/*
 * Counts the live activities of each task and reports them to SessionManagement as activities move
 * through their lifecycle. Each callback that touches storage first checks
 * SessionManagement.isPersistenceReady, so events before start-up has set up storage only change
 * the in-memory counts.
 */
package com.zoho.creator.ui.base.staterestoration.helper

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import com.zoho.creator.ui.base.staterestoration.SessionManagement
import com.zoho.creator.ui.base.staterestoration.StateRestorationSupportActivity
import com.zoho.creator.ui.base.staterestoration.utils.SessionManagementUtil

/**
 * Registered by the app at start-up: attaches restorable activities to their task's stored
 * session before they are created (Android Q and later; earlier versions attach in
 * StateRestorationSupportActivity.onCreate), keeps the session's screen count and top activity,
 * and drops a screen's entry once it finishes for good.
 */
class StateRestorationActivityLifeCycleListener : Application.ActivityLifecycleCallbacks {

    /**
     * Task id to the number of activities created and not yet destroyed in it, counting every
     * activity, restorable or not.
     */
    private val screensByTask = HashMap<Int, Int>()

    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && activity is StateRestorationSupportActivity) {
            // resolveSession gives null when the activity opts out or storage is not ready, and
            // attachSession then does nothing.
            SessionManagementUtil.attachSession(activity, SessionManagementUtil.resolveSession(activity, savedInstanceState))
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        screensByTask[activity.taskId] = (screensByTask[activity.taskId] ?: 0) + 1
    }

    override fun onActivityStarted(activity: Activity) {
        if (SessionManagement.isPersistenceReady()) {
            SessionManagement.activateTask(activity.taskId)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity !is StateRestorationSupportActivity || !SessionManagement.isPersistenceReady()) {
            return
        }
        val sessionInfo = SessionManagement.taskInfoById[activity.taskId] ?: return
        // The count falls back to 1 when the task has no entry.
        SessionManagement.persistence.updateTop(sessionInfo.uniqueId, activity.javaClass.name,
            screensByTask[activity.taskId] ?: 1)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        // A finishing activity does not deactivate the task here; its stored entry is dropped in
        // onActivityDestroyed.
        if (activity.isFinishing || !SessionManagement.isPersistenceReady()) {
            return
        }
        SessionManagement.deactivateTask(activity.taskId, screensByTask[activity.taskId] ?: 0,
            false, activity.javaClass.name)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // With a count of 1, or no entry (1 - 1), the count reaches 0 and the task's key is
        // removed rather than kept at zero.
        val count = (screensByTask[activity.taskId] ?: 1) - 1
        if (count <= 0) screensByTask.remove(activity.taskId) else screensByTask[activity.taskId] = count
        // An activity destroyed only to be recreated is not finishing, so its stored intent stays
        // for the restore.
        if (activity.isFinishing && activity is StateRestorationSupportActivity && SessionManagement.isPersistenceReady()) {
            activity.getHandler().uniqueId?.let { SessionManagement.persistence.removeIntent(it) }
        }
    }
}
