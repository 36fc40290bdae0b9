/*
 * Pointer-input node that holds at most one open session token. It sends a new token to eventSink
 * when a session opens and a SessionRelease wrapping that token when it is released, cancelled or
 * detached.
 */
package unnamed

import kotlinx.coroutines.launch

class SessionHolderNode : ModifierNode(), SessionEventListener {

    var session: NoopEventMarker? = null
    /**
     * Must be set before the first opening event, since every send goes through it.
     */
    lateinit var eventSink: RequestRouter

    override fun onPointerEvent(event: PointerEvent, pass: PointerEventPass, bounds: Long) {
        // Only the Main pass is handled, so each event acts once rather than once per pass.
        if (pass == PointerEventPass.Main) {
            // Event type 4 opens a session, type 5 releases it.
            when (event.type) {
                4 -> {
                    // Launched because sending can suspend while this callback cannot.
                    coroutineScope.launch {
                        ensureSession()
                    }
                }

                5 -> {
                    coroutineScope.launch {
                        releaseSession()
                    }
                }
            }
        }
    }

    override fun onCancelPointerInput() {
        cancelPendingSession()
    }

    override fun onDetach() {
        cancelPendingSession()
    }

    /**
     * Uses trySend because it runs from non-suspending callbacks. Clearing session means a later
     * release sends nothing.
     */
    fun cancelPendingSession() {
        session?.let {
            eventSink.trySend(SessionRelease(it))
            session = null
        }
    }

    private suspend fun ensureSession() {
        // Repeated opening events are ignored while a token is held. session is set only after
        // send returns.
        if (session == null) {
            val token = NoopEventMarker()
            eventSink.send(token)
            session = token
        }
    }

    private suspend fun releaseSession() {
        session?.let {
            eventSink.send(SessionRelease(it))
            session = null
        }
    }

}
