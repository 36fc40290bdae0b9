/*
 * Suspends inside a pointer-input scope until a gesture condition is met; the constructor used
 * sets the condition. The timeout form reports a drag, a release or a cancel, and the other form
 * waits for a fresh press after an earlier release.
 */
package unnamed

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToUp
import kotlin.jvm.internal.Ref

class GestureWaitCoroutine private constructor(private val kind: Int, private val timeoutMillis: Long, private val data: Any) {

    constructor(timeoutMillis: Long, offsetRef: Ref.LongRef) : this(0, timeoutMillis, offsetRef)

    constructor(firstUp: PointerInputChange) : this(1, 0L, firstUp)

    suspend operator fun invoke(scope: AwaitPointerEventScope): Any? {
        when (kind) {
            0 -> {
                val offsetRef = data as Ref.LongRef
                val result = scope.withTimeoutOrNull(timeoutMillis, DragOffsetTracker(offsetRef, 9))
                // the offset counts only when its bits differ from the unspecified (NaN) marker
                if (result != null && (offsetRef.element and 0x7fffffff7fffffffL) != 9205357640488583168L) {
                    return SwipeEndReason.Drag
                }
                // This line is reached on timeout or when no usable offset was recorded. Only a
                // release is consumed, so a cancel leaves the change for other handlers.
                val change = scope.currentEvent.changes.first()
                return if (change.changedToUp()) {
                    change.consume()
                    SwipeEndReason.Up
                } else {
                    SwipeEndReason.Cancel
                }
            }
            else -> {
                val firstUp = data as PointerInputChange
                // the next down must come at least 40 ms after the first up
                val minUptime = firstUp.uptimeMillis + 40L
                var change: PointerInputChange
                // A press that comes too early is dropped and the loop waits again: with the first
                // up at 1000 ms, a down at 1030 is skipped and one at 1040 is returned.
                do {
                    change = scope.awaitFirstDown()
                } while (change.uptimeMillis < minUptime)
                return change
            }
        }
    }
}
