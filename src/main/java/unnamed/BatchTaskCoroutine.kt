/*
 * Submits the given items, extras and requests through a session opened on the host's current
 * connector, passing the same timeout for both timeout arguments. A cancellation during open or
 * submit returns SessionHost.CANCELLED instead of propagating.
 */
package unnamed

import java.util.concurrent.CancellationException

class BatchTaskCoroutine(
    val owner: SessionHost,
    val items: List<Any?>,
    val extras: List<Any?>,
    val requests: List<Any?>,
    val config: BehaviorValue,
    val params: SubmitOptions,
    val timeout: Long
) {
    suspend fun run(): Any {
        DebugTrace.mark("CXCP")
        return try {
            // use closes the session whether submit returns or throws.
            owner.connector.current().open().use { session ->
                session.submit(
                    items, extras, requests, null, config, null, params, null,
                    timeout, timeout
                )
            }
        } catch (e: CancellationException) {
            // A cancelled submission yields the host's cancelled result instead of an error
            DebugTrace.mark("CXCP")
            SessionHost.CANCELLED
        }
    }
}
