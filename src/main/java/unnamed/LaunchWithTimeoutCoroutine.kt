/*
 * Runs a MutationBlock, built from the target, callback, timeout and the scope's job, under the
 * runner's mutex at default priority. isRunning is set for the duration of the block. After a
 * normal return the pending requests are resumed before the common reset cancels whatever remains.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

internal suspend fun launchWithTimeout(
    runner: MutationRunner,
    target: MutationTarget,
    callback: MutationCallback,
    timeout: Long,
    scope: CoroutineScope
) {
    val requests: MultiRoleDelegate = runner.requests
    val job = CoroutineContexts.jobOf(scope.coroutineContext)

    // The runner state is reset on every exit path; only a cancellation is passed on to the pending requests.
    try {
        runner.isRunning = true
        val mutex = runner.mutex
        val block = MutationBlock(target, runner, callback, timeout, job, null)
        mutex.mutate(MutationPriority.Default, block)
        requests.resumeAll()
    } catch (ce: CancellationException) {
        runner.isRunning = false
        requests.cancelPendingRequests(ce)
        runner.isPending = false
        // The exception is rethrown after cleanup so the caller's cancellation still propagates.
        throw ce
    } catch (th: Throwable) {
        runner.isRunning = false
        requests.cancelPendingRequests(null)
        runner.isPending = false
        throw th
    }
    runner.isRunning = false
    requests.cancelPendingRequests(null)
    runner.isPending = false
}
