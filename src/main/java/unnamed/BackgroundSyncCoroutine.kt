/*
 * Runs one background lifecycle task against a shared AppLifecycleTracker, with caseId choosing
 * which task. Case 0 waits half a second and, if the app is still in the background, reports start
 * when needed, then pauses an active session: it stops the heartbeat, marks the session paused,
 * flushes and uploads queued events, and records the pause time. Case 1 ends a started, inactive
 * session that has no open activities. Cases 2 and 3 sync, and any other case ends the session
 * after ten seconds.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class BackgroundSyncCoroutine(
    private val tracker: AppLifecycleTracker,
    private val caseId: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseId) {
            0 -> {
                // The wait lets a quick return to the foreground cancel the pause, because a
                // cleared inBackground makes the task return here.
                delay(500L)
                if (!tracker.inBackground) {
                    return
                }
                if (!tracker.foregroundReported) {
                    AppLifecycleTracker.dispatchEvent(LifecycleEvent.ON_START)
                    tracker.restartPending = true
                }
                if (!tracker.isSessionActive()) {
                    return
                }
                tracker.heartbeat.stop()
                val session = tracker.session
                (session as SessionStateImpl).setForeground(false)
                (session as SessionStateImpl).setPaused(true)
                (tracker.eventQueue as BufferedEventQueue).flush()
                tracker.uploader.upload()
                SessionLog.recordPause()
                SessionClock.pausedAt = System.currentTimeMillis()
                tracker.pausedInBackground = true
                SessionLog.recordState()
                AppLifecycleTracker.dispatchEvent(LifecycleEvent.ON_BG_PAUSE)
                tracker.onBackgroundPaused()
            }

            1 -> {
                // A zero startTime skips ending, so only a started session that is inactive and
                // has an empty openActivities is ended.
                if ((tracker.session as SessionStateImpl).startTime != 0L &&
                    !tracker.isSessionActive() &&
                    (tracker.openActivities as Collection<*>).isEmpty()
                ) {
                    SessionLog.recordState()
                    tracker.endSession(false)
                }
            }

            2 -> {
                tracker.syncer.sync(false)
            }

            3 -> {
                tracker.syncer.sync(false)
                tracker.pendingStore.flush()
            }

            else -> {
                // Since delay is cancellable, cancelling the coroutine during these ten seconds
                // stops endSession from running.
                delay(10000L)
                tracker.endSession(false)
            }
        }
    }
}
