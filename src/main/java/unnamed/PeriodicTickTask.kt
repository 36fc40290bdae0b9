package unnamed

import java.util.concurrent.atomic.AtomicLong

suspend fun runPeriodicTick(
    interval: Long,
    now: Long,
    startedAt: Long,
    state: PeriodicTickState,
    tag: String
) {
    val counter: AtomicLong = state.counter
    val elapsed = now - startedAt
    val remaining = interval - elapsed
    AnimationSpecFactory.delay(remaining)
    val current = counter.get()
    // skipped when the counter was reset meanwhile or the state is no longer active
    if (current != startedAt || state.isActive() == false) {
        return
    }
    // Storing the current tick makes any other pending call with the old startedAt fail the check
    // above.
    counter.set(state.currentTick().toLong())
    ApiCalls.shouldShowLogs()
    state.onTick()
}
