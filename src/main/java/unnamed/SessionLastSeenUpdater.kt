/*
 * Holds two unrelated suspend actions, and the constructor used picks which one applies. The
 * velocity invoke runs a fling step on a PagerScrollController between its pre-fling and
 * post-fling dispatches. The no-argument invoke waits, then records a last-seen time on a
 * LoginSession. Calling the invoke that does not match the constructor fails when session is cast.
 */
package unnamed

import kotlinx.coroutines.delay

class SessionLastSeenUpdater private constructor(
    // 0: fling step of a PagerScrollController, 1: last-seen update of a LoginSession
    private val kind: Int,
    private val elapsed: Long,
    private val session: Any,
    private val timestamp: Long,
) {
    constructor(holder: PagerScrollController) : this(
        kind = 0,
        elapsed = 0L,
        session = holder,
        timestamp = 0L,
    )

    constructor(elapsed: Long, session: LoginSession, timestamp: Long) : this(
        kind = 1,
        elapsed = elapsed,
        session = session,
        timestamp = timestamp,
    )

    suspend operator fun invoke(timestamp: VelocityValue): VelocityValue {
        val holder = session as PagerScrollController
        val delayed = holder.flingDispatcher.dispatchPreFling(timestamp)
        // Only the velocity left after pre-fling consumption is flung, and the post-fling dispatch
        // receives what performFling did not use.
        val elapsed = timestamp - delayed

        val first = holder.performFling(elapsed)

        val second = holder.flingDispatcher.dispatchPostFling(elapsed - first, first)

        return timestamp - (first - second)
    }

    suspend operator fun invoke() {
        // The stored timestamp identifies the session; if another session starts during the delay,
        // the check fails and nothing is written.
        delay(elapsed)
        val loginSession = session as LoginSession
        // Only the session that is still open records the time
        if (loginSession.openSessionStartedAt == timestamp) {
            val currentTimeMillis = System.currentTimeMillis()
            loginSession.lastSeen.set(currentTimeMillis)
            loginSession.preferences.edit().putLong("openSessionLastSeen", currentTimeMillis).apply()
        }
    }
}
