/*
 * Tracks one stored session per Android task id, with persistence as the store and taskInfoById as
 * an in-memory cache filled lazily by getTaskInfo. activateTask and deactivateTask change isActive
 * in both places. tryRestoreSession rebuilds a back stack of activities from the first stored
 * session, while removeSession and clearAllSessions drop stored data along with the matching cache
 * entries. Every member except isPersistenceReady reads persistence, so it must be assigned before
 * any of them is called.
 */
package com.zoho.creator.ui.base.staterestoration

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.session.ObjectSessionCallbackHandler
import com.zoho.creator.ui.base.session.ObjectSessionManagement
import com.zoho.creator.ui.base.staterestoration.impl.AbstractStateRestorationModuleHelperImpl
import com.zoho.creator.ui.base.staterestoration.utils.StateRestorationUtil
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.withLock
import androidx.core.app.TaskStackBuilder
import unnamed.BidiCache

object SessionManagement {

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException.
     */
    internal lateinit var persistence: BidiCache

    object INTENT {
        const val KEY_IS_SUPPORT_STATE_RESTORATION = "IS_SUPPORT_STATE_RESTORATION"

        const val KEY_IS_RESTORING_SESSION = "IS_RESTORING_SESSION"
    }

    internal object FRAGMENT

    /** False until the app's start-up has set [persistence]. */
    internal fun isPersistenceReady(): Boolean = ::persistence.isInitialized

    /** The id of the stored session of this task, created (active, no screens) when none is stored. */
    internal fun getOrCreateTaskSession(taskId: Int): String {
        // If the task has no session, one is created with a random UUID keyed by the task id
        // string and then read back; the !! throws if that read finds nothing.
        getTaskInfo(taskId)?.let { return it.uniqueId }
        persistence.createSession(java.util.UUID.randomUUID().toString(), taskId.toString())
        return getTaskInfo(taskId)!!.uniqueId
    }

    @JvmField
    internal val taskInfoById = HashMap<Int, AndroidTaskInfo>()

    class AndroidTaskInfo(
        val uniqueId: String,
        val referenceCount: AtomicInteger,
        var isActive: Boolean
    )

    internal fun activateTask(taskId: Int) {
        val taskInfo = getTaskInfo(taskId)
        // No session, or already active: nothing is written, so persistence is touched only when
        // the state actually changes.
        if (taskInfo == null || taskInfo.isActive) {
            return
        }
        taskInfo.isActive = true
        persistence.markSessionActive(taskInfo.uniqueId)
    }

    /**
     * Checks memory first, then persistence by the task id string. A miss in both returns null and
     * caches nothing. A hit copies the stored reference count into a new AtomicInteger.
     */
    private fun getTaskInfo(taskId: Int): AndroidTaskInfo? {
        var taskInfo = taskInfoById.get(taskId)
        if (taskInfo == null) {
            val session = persistence.getSession(taskId.toString())
            if (session == null) {
                return null
            }
            taskInfo = AndroidTaskInfo(session.uniqueId, AtomicInteger(session.referenceCount),
                session.isActive)
            taskInfoById.put(taskId, taskInfo)
        }
        return taskInfo
    }

    @JvmStatic
    fun clearAllSessions(contextWrapper: ContextWrapper) {
        // Stored tables and in-memory caches are cleared together while holding the database lock.
        // Callbacks and the task map are cleared afterwards, outside the lock.
        setAppCrashed(contextWrapper, false)
        val appDatabase = persistence.appDatabase
        appDatabase.lock.withLock {
            appDatabase.runInTransaction {
                appDatabase.clearAllTables()
            }
            val cache = appDatabase.cache
            cache.items.clear()
            cache.invalidate()
            ObjectSessionManagement.cache.map.clear()
        }
        persistence.callbacks.forEach {
            it.clear()
        }
        ObjectSessionCallbackHandler.callbacks.forEach {
            it.clear()
        }
        taskInfoById.clear()
    }

    private fun setAppCrashed(contextWrapper: ContextWrapper, isCrashed: Boolean) {
        // apply() writes the flag asynchronously.
        contextWrapper.getSharedPreferences("App_Session_Management", Context.MODE_PRIVATE).
            edit().putBoolean("IS_APP_CRASHED", isCrashed).apply()
    }

    @JvmStatic
    fun tryRestoreSession(splashScreen: Activity): Boolean {
        setAppCrashed(splashScreen, false)
        val allSessions = persistence.getAllSessions()
        if (allSessions.isEmpty()) {
            return false
        }
        // Only the first stored session is restored, and the others are left untouched.
        val sessionWithIntents = allSessions.first()
        val backStack = TaskStackBuilder.create(splashScreen)
        val sessionUniqueId = sessionWithIntents.appSession.uniqueId
        val intents = sessionWithIntents.intents
        // A session with no screens has nothing to rebuild, so it is deleted.
        if (intents.isEmpty()) {
            removeSession(sessionUniqueId)
            return false
        }

        intents.forEach { intentModel ->
            if (intentModel.moduleUniqueId == "-1") {
                // entries marked with "-1" are skipped
                return@forEach
            }

            // The stored id holds a module name and a base id. A module name with no registered
            // helper makes the !! below throw before the try block.
            val (moduleName, baseUniqueId) = StateRestorationUtil.splitModuleUniqueId(intentModel.moduleUniqueId)

            val delegate = ZCBaseDelegate.moduleHelpers[moduleName]!!.getStateRestorationHelper()

            val activityClass = (delegate as AbstractStateRestorationModuleHelperImpl)
                    .getActivityClass(baseUniqueId)

            // When the module returns no activity class, the entry is dropped. Otherwise the
            // intent carries the entry's own id, the restoring flag and its stored extras.
            val intent = activityClass?.let { activityClass ->
                Intent(splashScreen, activityClass).also {
                    it.putExtra("UNIQUE_ID", intentModel.uniqueId)
                    it.putExtra(INTENT.KEY_IS_RESTORING_SESSION, true)
                    StateRestorationUtil.stringToBundle(intentModel.bundle)?.let { args ->
                        it.putExtras(args)
                    }
                }
            }
            if (intent != null) {
                backStack.addNextIntent(intent)
            }
        }

        // Every entry was skipped or unresolved, so there is nothing to start; the session is
        // kept.
        if (backStack.intentCount == 0) {
            return false
        }

        return try {
            // Example: a single intent for the same component as the splash activity, while the
            // splash activity is the task root. Starting it would reopen this same screen, so the
            // session is removed and false is returned.
            if (backStack.intentCount == 1) {
                val intentToStart: Intent = backStack.editIntentAt(0)!!
                if (splashScreen.isTaskRoot && splashScreen.componentName.flattenToString() == intentToStart.component?.flattenToString()) {
                    removeSession(sessionUniqueId)
                    return false

                }
            }

            backStack.startActivities()
            true
        } catch (e: Throwable) {
            false
        }
    }

    @JvmStatic
    fun removeSession(sessionUniqueId: String) {
        // The stored session is always removed; the cache entry is removed only when some task
        // maps to that id.
        val taskId = taskInfoById.entries.find {
            it.value.uniqueId == sessionUniqueId
        }?.key
        persistence.removeSession(sessionUniqueId)
        if (taskId == null) {
            return
        }
        taskInfoById.remove(taskId)
    }

    /**
     * Example: activityCount 2 against a stored count of 2 with matching names marks the session
     * inactive. A stored count of 3 leaves it active.
     */
    internal fun deactivateTask(taskId: Int, activityCount: Int, hasFragment: Boolean, activityName: String?) {
        val taskInfo = getTaskInfo(taskId)
        if (taskInfo == null || taskInfo.isActive.not()) {
            return
        }
        val uniqueId = taskInfo.uniqueId
        val activityNameInDB = persistence.getActivityName(uniqueId)
        val activityCountInDB = persistence.getActivityCount(uniqueId)

        // With no stored count there is nothing to compare, so the state is left as it is.
        if (activityCountInDB == null || activityCount != activityCountInDB) {
            return
        }
        // Names must agree: both null, or equal.
        if (activityName == null) {
            if (activityNameInDB != null) {
                return
            }
        } else if (activityName != activityNameInDB) {
            return
        }
        // When both names are null and no fragment is present, the session stays active.
        if (activityNameInDB != null || hasFragment) {
            persistence.markSessionInactive(uniqueId)
            taskInfo.isActive = false
        }
    }

}
