/*
 * Tracks an app session from activity callbacks and keeps the SessionManager behind sessionStore
 * in step with it. onActivityStarted and onActivityResumed open a session or resume one.
 * onActivityStopped either launches a coroutine or, when inBackground is set, arms a timeout job,
 * and finishSession closes the session and flushes pending engagements and sessions. The flags
 * wasStarted, inBackground and timeoutJob are shared by all these methods, and a sessionStartTime
 * of 0 in the manager means no session is open. Observers held in AnalyticsTracker queues are told
 * about session and fragment events through the companion helpers.
 */
package unnamed

import android.app.Activity
import android.content.Context
import androidx.fragment.app.o
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.WeakHashMap

/**
 * The code casts sessionStore to SessionManager and channel to EngagementManager on every use, so
 * the objects passed for them must be of those types or a ClassCastException is thrown.
 */
internal class SessionTracker2(
    val context: Context,
    val channel: CoroutineScopeHolder,
    val analytics: UpdatesRepository,
    val eventSink: EventSink,
    val backgroundTimer: ConnectionHandle,
    val delayScheduler: SessionHeatmapUploader,
    val sessionStore: StateHolder7,
) {

    val backgroundScope = Dispatchers2.IO
    val mainScope = MainDispatcherHolder.dispatcher

    /**
     * Set to true by the first resume and cleared by finishSession; isInForeground combines it
     * with inBackground.
     */
    var wasStarted = false
    var isFresh = true
    var sessionActive = false
    /**
     * This class only ever sets it to false, in onActivityResumed and finishSession, so it becomes
     * true only through outside writes.
     */
    var inBackground = false

    var timeoutJob: PendingAction2? = null
    var activityRef: WeakReference<Activity>? = null
    var trackOnLaunch: Boolean = false

    /**
     * Weak keys keep the set from holding activities alive; onActivityResumed clears it, so it
     * only holds activities started since the last resume.
     */
    val startedActivities = Collections.newSetFromMap(WeakHashMap<Activity, Boolean>())

    fun reportSession() {
        val startTime: Long = (sessionStore as SessionManager).sessionStartTime
        // With no open session there is nothing to report.
        if (startTime == 0L) return

        val task = ReportSessionTask(this, startTime, null, 4)
        val scope = AdapterFactory.createScope(mainScope)
        scope.launch(block = task)
    }

    suspend fun finishSession(resetCount: Boolean) {
        inBackground = false
        timeoutJob = null

        // No session is open, so only the start flag and lastSyncTime are reset and nothing is
        // flushed or synced.
        if ((sessionStore as SessionManager).sessionStartTime == 0L) {
            wasStarted = false
            AnalyticsTracker.lastSyncTime = 0L
            return
        }

        wasStarted = false
        (sessionStore as SessionManager).setSessionActive(false)
        ApiCalls.shouldShowLogs()
        (sessionStore as SessionManager).updateLastSeen(true)

        notifyLifecycle(SessionEvent.ON_STOP)
        backgroundTimer.cancel()

        val manager = sessionStore as SessionManager
        synchronized(manager) {
            manager.pendingJob?.cancel(null)
        }

        manager.clearOpenSession()
        (sessionStore as SessionManager).sessionStartTime = 0L
        (sessionStore as SessionManager).isActive = false
        AnalyticsTracker.lastSyncTime = 0L

        // For example, resetCount true passes 0 to flushEngagements, and false passes null.
        val flushCount = if (resetCount) 0 else null
        (channel as EngagementManager).flushEngagements(flushCount)
        delayScheduler.flushPendingSessions()

        ApiCalls.scheduleStatsSync()
    }

    fun isInForeground(): Boolean = wasStarted && !inBackground

    fun onActivityStarted(activity: Activity) {
        // Once a session runs in the foreground, later starts are ignored and are not added to
        // startedActivities.
        if (isInForeground()) {
            return
        }

        startedActivities.add(activity)
        val wasResuming = inBackground
        // The app is coming back from the background, so the session is reactivated and its
        // timeout cancelled, and no new session is started.
        if (wasResuming) {
            (sessionStore as SessionManager).setSessionActive(true)
            timeoutJob?.cancel(null)
            timeoutJob = null
            return
        }

        val sessionManager = sessionStore as SessionManager
        sessionManager.setSessionActive(true)
        // A session opens only when none is open; the resolved id is also saved as
        // AnalyticsTracker.sessionCount.
        if (sessionManager.sessionStartTime == 0L) {
            val sessionId = SyncUtils.resolveSessionId(activity)
            AnalyticsTracker.sessionCount = sessionId
            val now = System.currentTimeMillis()
            (sessionStore as SessionManager).startSession(sessionId, now)
            ApiCalls.shouldShowLogs()
        }
    }

    fun onActivityResumed(activity: Activity) {
        activityRef = WeakReference(activity)
        isFresh = false
        startedActivities.clear()
        val wasResuming = inBackground
        // Any pending background timeout is dropped on resume, whichever branch follows.
        timeoutJob?.cancel(null)
        timeoutJob = null

        if (wasResuming) {
            inBackground = false
            ApiCalls.shouldShowLogs()
            (sessionStore as SessionManager).setSessionActive(true)
            (sessionStore as SessionManager).updateLastSeen(true)

            val task = BackgroundSyncCoroutine(this, null, 2)
            AdapterFactory.createScope(backgroundScope).launch(block = task)

            notifyLifecycle(SessionEvent.ON_BG_RESUME)
            AnalyticsTracker.lastSyncTime = 0L
        } else {
            // The local copy keeps the old value before the field is set, so the start block runs
            // only on the first resume after a finishSession.
            val wasStarted = wasStarted
            this.wasStarted = true

            if (!wasStarted) {
                val task = BackgroundSyncCoroutine(this, null, 3)
                AdapterFactory.createScope(backgroundScope).launch(block = task)

                // A session may already have been opened by onActivityStarted or
                // startSessionIfNeeded; in that case it is only marked active.
                if ((sessionStore as SessionManager).sessionStartTime == 0L) {
                    val sessionId = SyncUtils.resolveSessionId(activity)
                    AnalyticsTracker.sessionCount = sessionId
                    val now = System.currentTimeMillis()
                    (sessionStore as SessionManager).startSession(sessionId, now)
                } else {
                    (sessionStore as SessionManager).setSessionActive(true)
                    (sessionStore as SessionManager).updateLastSeen(true)
                }
                sessionActive = true

                val isDebug = SyncUtils.isDebuggable(activity)
                AnalyticsTracker.debugMode = isDebug

                notifyLifecycle(SessionEvent.ON_START)

                // In debug mode the timer task's job is stored on backgroundTimer, which
                // finishSession later cancels.
                if (AnalyticsTracker.debugMode) {
                    val timer = backgroundTimer
                    val dispatcher = Dispatchers2.IO
                    val timerTask = CoroutineTask2(timer, null, 26)
                    val scope = AdapterFactory.createScope(dispatcher)
                    val job = scope.launch(block = timerTask)
                    timer.job = job
                } else {
                    ApiCalls.shouldShowLogs()
                }
            } else {
                (sessionStore as SessionManager).updateLastSeen(false)
            }
        }

        // Fire lifecycle listeners
        val startEvent = LifecycleEvent.ON_START
        // Listeners get ON_START on every resume, both after a background return and after a
        // normal start.
        for (listener in AnalyticsTracker.actionQueue) {
            listener.onLifecycleEvent(startEvent, activity)
        }
    }

    /**
     * Cancels any pending timeout and launches a new one on the main dispatcher.
     */
    fun scheduleBackgroundTimeout() {
        // The old job is cancelled before it is replaced, so at most one timeout is tracked at a
        // time.
        timeoutJob?.cancel(null)

        val scope = AdapterFactory.createScope(mainScope)
        val task = BackgroundSyncCoroutine(this, null, 4)

        val job: PendingAction2? = scope.launch(block = task)
        timeoutJob = job
    }

    /**
     * Opens a session from the app context only when none is open and the stored
     * lastSessionStartTime preference is also 0, then reports it if trackOnLaunch is set.
     */
    fun startSessionIfNeeded() {
        val store: StateHolder7 = sessionStore
        val sessionId: Int = SyncUtils.resolveSessionId(context)
        val manager = store as SessionManager
        val noSession: Boolean = manager.sessionStartTime == 0L

        if (noSession) {
            val neverStarted: Boolean = manager.prefs.getLong("lastSessionStartTime", 0L) == 0L

            if (neverStarted) {
                val now: Long = System.currentTimeMillis()
                manager.startSession(sessionId, now)

                ApiCalls.shouldShowLogs()

                if (trackOnLaunch) {
                    reportSession()
                }
            }
        }
    }

    companion object {

        /**
         * All four checks must hold. For example, if two activities were started and one stops,
         * the set still holds one and nothing happens. The other stop empties the set, and the
         * branch then runs, provided the session is not in the foreground and one is open.
         */
        @JvmStatic
        fun onActivityStopped(tracker: SessionTracker2, activity: Activity) {
            if (tracker.startedActivities.remove(activity) &&
                tracker.startedActivities.isEmpty() &&
                !tracker.isInForeground() &&
                (tracker.sessionStore as SessionManager).sessionStartTime != 0L
            ) {
                if (tracker.inBackground) {
                    (tracker.sessionStore as SessionManager).setSessionActive(false)
                    val timeout = tracker.timeoutJob
                    // Only start a new timeout when none is running yet
                    if (timeout == null || !timeout.isRunning()) {
                        ApiCalls.shouldShowLogs()
                        tracker.scheduleBackgroundTimeout()
                        return
                    }
                } else {
                    // When not in the background, the main-scope coroutine is launched every time
                    // instead of the timeout.
                    val task = BackgroundSyncCoroutine(tracker, null, 1)
                    AdapterFactory.createScope(tracker.mainScope).launch(block = task)
                }
            }
        }

        @JvmStatic
        fun notifyLifecycle(event: SessionEvent) {
            for (lifecycleObserver in AnalyticsTracker.eventQueue) {
                lifecycleObserver.handleEvent(event)
            }
        }

        /**
         * For each observer in AnalyticsTracker.errorQueue, a start event starts a trace keyed by
         * the class's canonical name, and a stop event stops the trace stored under that name.
         */
        @JvmStatic
        fun trackFragmentLifecycle(event: FragmentEvent, fragment: o) {
            for (lifecycleObserver in AnalyticsTracker.errorQueue) {
                when (event) {
                    FragmentEvent.ON_START -> {
                        val classRoutes = fragment.javaClass.canonicalName
                        // canonicalName is null for anonymous and local classes, so no trace is
                        // recorded for them.
                        if (classRoutes != null) {
                            val startTimestamp = lifecycleObserver.tracer.startTrace(classRoutes)
                            lifecycleObserver.startTimes[classRoutes] = startTimestamp
                        }
                    }
                    FragmentEvent.ON_STOP -> {
                        val classRoutes = fragment.javaClass.canonicalName
                        if (classRoutes != null) {
                            val first = lifecycleObserver.startTimes.get(classRoutes)
                            // A stop with no matching start stops no trace.
                            if (first != null)
                                lifecycleObserver.tracer.stopTrace(first)
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
