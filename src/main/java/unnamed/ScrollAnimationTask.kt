/*
 * Drives a stepped scroll or a delayed reset on a shared DragBoundsController, selected by kind.
 * Kinds 0 and 1 set the controller's state, then step every 4 ms, moving the scroll position and
 * the clamped offset, until a bound is reached or other code changes the state. Kind 2 waits, then
 * sets both offsets to -1.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// mode holds a packed offset for kinds 0 and 1 and a delay in milliseconds for kind 2
class ScrollAnimationTask(private val controller: DragBoundsController, private val mode: Long, private val kind: Int) {

    constructor(mode: Long, controller: DragBoundsController) : this(controller, mode, 2)

    suspend operator fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                controller.state = ScrollDirection.SCROLLING_UP
                while (controller.state == ScrollDirection.SCROLLING_UP) {
                    val scrollHost = controller.scrollHost
                    // The step is delta truncated to an int: animationId 100 with delta 12.7
                    // becomes 112, and a delta under 1 leaves it unchanged. Once the new value
                    // passes the maximum offset, the loop stops without scrolling that step.
                    controller.animationId += controller.delta.toInt()
                    if (controller.animationId >= scrollHost.scrollState.maxOffsetState.intValue) {
                        controller.state = ScrollDirection.IDLE
                        return
                    }
                    val scrollState = scrollHost.scrollState
                    // Scrolling by the difference from the current offset puts the scroll state
                    // exactly on animationId.
                    scrollState.scrollBy(controller.animationId - scrollState.offsetState.intValue)
                    val offsetY = Float.fromBits((mode and 0xFFFFFFFFL).toInt())
                    controller.offsetAnimatable.set(controller.clampedOffset(offsetY, controller.delta))
                    delay(4L)
                }
            }
            1 -> {
                controller.state = ScrollDirection.SCROLLING_DOWN
                while (controller.state == ScrollDirection.SCROLLING_DOWN) {
                    // This mirrors kind 0 with the sign reversed, and the offset is clamped
                    // against -delta.
                    controller.animationId -= controller.delta.toInt()
                    // The stop point is the lower bound of the scroll range.
                    if (controller.animationId <= 0) {
                        controller.state = ScrollDirection.IDLE
                        return
                    }
                    val scrollState = controller.scrollHost.scrollState
                    scrollState.scrollBy(controller.animationId - scrollState.offsetState.intValue)
                    val offsetY = Float.fromBits((mode and 0xFFFFFFFFL).toInt())
                    controller.offsetAnimatable.set(controller.clampedOffset(offsetY, -controller.delta))
                    delay(4L)
                }
            }
            else -> {
                delay(mode)
                controller.anchorOffset.set(-1.0f)
                controller.offsetAnimatable.set(-1.0f)
            }
        }
    }
}
