/*
 * Suspends a caller until a frame is available and then runs a block, using one of three
 * strategies fixed when the object is constructed. The public awaitAndRun routes by kind. The
 * gated variant suspends until its gate is open and then forwards to the wrapped context, which
 * may itself be of any kind. Every path builds a cancellable continuation, queues something that
 * will resume it, and registers a cancellation handler built from the same objects it queued.
 */
package unnamed

import android.view.Choreographer

import java.util.ArrayList

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// kind 0: runs frames on a Choreographer, 1: on a frame scheduler,
// 2: waits for a gate to open and then delegates to another clock.
class FrameMutexContext private constructor(
    val kind: Int,
    val owner: Any,
    val state: Any
) : Result2 {

    /**
     * Gated form: frames are deferred until the gate opens, then taken from the given context.
     */
    constructor(mutex: FrameMutexContext) : this(2, mutex, FrameGate(10))

    constructor(choreographer: Choreographer, dispatcher: UiDispatcher) : this(0, choreographer, dispatcher)

    constructor(source: FrameSource) : this(1, source, FrameScheduler())

    override val key: ConnectionCallback
        get() = AccountSession.frameClockKey

    /**
     * Any kind other than 0 or 1 takes the gated path.
     */
    suspend fun awaitAndRun(block: UnaryFunction): Any? {
        return when (kind) {
            0 -> {
                awaitAndRun2(block)
            }

            1 -> {
                awaitAndRun3(block)
            }

            else -> {
                awaitAndRun1(block)
            }
        }
    }

    private suspend fun awaitAndRun1(block: UnaryFunction): Any? {
        val gate = this.state as FrameGate
        // The flag is read under the gate's lock, and if the gate is already open no suspension
        // happens at all.
        val open = synchronized(gate.lock) {
            gate.isOpen
        }
        if (!open) {
            suspendCoroutineUninterceptedOrReturn<Unit> { cont ->
                val km = FrameContinuation(1, ViewMetadataBuilder.intercepted(cont))
                km.initCancellability()
                // The awaiter is added under the same lock that guards the open flag, so the list
                // is never changed at the same time as another holder of that lock.
                synchronized(gate.lock) {
                    (gate.awaiters as ArrayList<Any?>).add(km)
                }
                km.onCancellation(CancellationCleanup(15, gate, km))
                // This value is the lambda's result, so it must be either a real value or the
                // coroutine suspension marker.
                km.awaitResult()
            }
        }
        // Once the gate is open, the request is forwarded, so the frame itself comes from the
        // wrapped context.
        return (this.owner as FrameMutexContext).awaitAndRun(block)
    }

    private suspend fun awaitAndRun2(block: UnaryFunction): Any? {
        val dispatcher = this.state as UiDispatcher
        return suspendCoroutineUninterceptedOrReturn { cont ->
            val km = FrameContinuation(1, ViewMetadataBuilder.intercepted(cont))
            km.initCancellability()
            val frameCallback = FrameContinuationResumer(km, this, block)
            // Batch with the dispatcher's own frame callback when both share the Choreographer
            if (dispatcher.choreographer == this.owner as Choreographer) {
                synchronized(dispatcher.lock) {
                    dispatcher.pendingFrameCallbacks.add(frameCallback)
                    // Only the first pending callback posts the dispatcher's shared frame
                    // callback; later ones only join the list while frameScheduled stays true.
                    if (!dispatcher.frameScheduled) {
                        dispatcher.frameScheduled = true
                        dispatcher.choreographer.postFrameCallback(dispatcher.dispatchCallback)
                    }
                }
                // The cancellation handler gets the dispatcher here but this context in the other
                // branch, matching where the callback was queued.
                km.onCancellation(CancellationCleanup(4, dispatcher, frameCallback))
            } else {
                (this.owner as Choreographer).postFrameCallback(frameCallback)
                km.onCancellation(CancellationCleanup(5, this, frameCallback))
            }
            km.awaitResult()
        }
    }

    private suspend fun awaitAndRun3(block: UnaryFunction): Any? {
        return suspendCoroutineUninterceptedOrReturn { cont ->
            val km = FrameContinuation(1, ViewMetadataBuilder.intercepted(cont))
            km.initCancellability()
            val scheduler = this.state as FrameScheduler
            val frameCallback = ActionInvoker4()
            frameCallback.continuation = km
            frameCallback.onFrame = block
            // The scheduler hands back a handle, and that handle is what the cancellation handler
            // receives.
            val mm = scheduler.schedule(frameCallback, this.owner as FrameSource)
            km.onCancellation(EventEmitter(mm, 9))
            km.awaitResult()
        }
    }
}
