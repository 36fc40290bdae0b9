/*
 * Runs as a coroutine body that checks once per frame how far a tracked position has moved and
 * scrolls content to match, stopping once the IME is shown and the position has settled. Values
 * persist in IntHolders passed in by the caller. scrollOffsetApplied keeps the applied offset
 * rising only. resultVal counts consecutive frames at the same value, and iterationCount counts
 * frames with the IME visible.
 */
package unnamed

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlinx.coroutines.CoroutineScope

class ScrollOffsetCollector(
    private val originalVal: MutableState<() -> Float>,
    private val targetVal: IntHolder,
    private val resultVal: IntHolder,
    private val viewLengthsArr: IntArray,
    private val viewStartOffset: Int,
    private val totalContentSize: Int,
    private val maxScrollOffset: Int,
    private val scrollOffsetApplied: IntHolder,
    private val scrollConsumer: OffsetApplier,
    private val iterationCount: IntHolder,
    private val fallbackVal: Int,
    private val rootView: View
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Waits one frame before the first read, so the first value comes from a composed frame.
        withFrameNanos { }

        while (true) {
            val rawOldVal = originalVal.value()
            val currentOriginalVal = rawOldVal.toInt()

            // resultVal counts consecutive frames at the same value and resets to 0 on any change.
            // targetVal holds the value being compared against.
            if (currentOriginalVal == targetVal.value) {
                resultVal.value += 1
            } else {
                resultVal.value = 0
                targetVal.value = currentOriginalVal
            }

            // Worked example: value 900, viewLengthsArr[0] 100 and viewStartOffset 50 give 750
            // consumed. totalContentSize 1000 then leaves 250, which is capped at maxScrollOffset
            // 200 to give 200. viewLengthsArr must hold at least one element.
            val valuesConsumedSinceInitial = currentOriginalVal - viewLengthsArr[0] - viewStartOffset
            val remainingContentSize = totalContentSize - valuesConsumedSinceInitial
            val maxAllowedOffset = maxScrollOffset.coerceAtLeast(0)
            val offsetToApply =
                remainingContentSize.coerceIn(0, maxAllowedOffset)

            val previousApplied = scrollOffsetApplied.value
            // Only the growth is passed to scrollConsumer. With 120 already applied and a target
            // of 200, it receives 80. The applied offset never scrolls back down.
            if (offsetToApply > previousApplied) {
                scrollConsumer.apply(offsetToApply - previousApplied)
                scrollOffsetApplied.value = offsetToApply
            }

            val isImeVisible =
                ViewCompat.getRootWindowInsets(rootView)
                    ?.isVisible(WindowInsetsCompat.Type.ime()) == true
            if (isImeVisible) {
                // Counts every frame with the IME visible, not only consecutive ones.
                iterationCount.value++
            }

            // Stop once the IME is visible and either:
            // 1. The value has moved away from its initial value and held for 3 frames
            // 2. The IME has been seen visible for more than 40 frames
            val stableThreshold = 3
            val fallbackThreshold = 40
            
            val moved = currentOriginalVal != fallbackVal
            val visible = ViewCompat.getRootWindowInsets(rootView)?.isVisible(WindowInsetsCompat.Type.ime()) == true
            
            if (visible && ((moved && resultVal.value >= stableThreshold) || iterationCount.value > fallbackThreshold)) {
                break
            }

            // Suspends until the next frame, so each loop pass takes one frame.
            withFrameNanos { }
        }
    }
}
