/*
 * Waits for a pointer to go down, stores the animated value at that moment, then follows that one
 * pointer's drag through a PositionUpdater that shares two EventSinks and a BooleanHolder with
 * this function. After tracking ends, a set flag leads to a settle target chosen from the drag
 * distance and direction, the swipe state's ordinal and the transition style, and SwipeSettleTask
 * is launched on the given scope. With the flag unset, nothing is launched.
 */
package unnamed

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Waits for the first touch, tracks the drag of that pointer and, once the drag
 * has been flagged, launches the settle animation towards the computed offset.
 */
internal suspend fun AwaitPointerEventScope.animationFlow(
    array: AnimatedState,
    cArray: MutableState<SwipeState>,
    d: Float,
    item: SwipeConfig,
    seekbar: CoroutineScope,
    snapShot: MutableState<Float>,
    units: Boolean,
    center: Boolean,
    multiplier: CallbackItem,
    offset: Any,
    range: RangeCallback,
    swipeTargetState: MutableState<Float>
) {

    // Passing false lets a down event that another handler already consumed still start this flow.
    val captureArray = awaitFirstDown(false)
    // This start value is compared with the value after the drag to measure how far and which way
    // it moved.
    snapShot.value = (array.value as Number).toFloat()
    val endJob = EventSink()
    val lock = EventSink()
    val terminate = BooleanHolder(0)
    // The pointer id limits drag tracking to the finger that went down first.
    val flow = captureArray.id

    trackDrag(flow, PositionUpdater(endJob,
        lock, terminate, seekbar, array, item, d, units, center, cArray, multiplier, offset, range, swipeTargetState
    ))
    if (terminate.value) {
        val target = snapShot.value
        val swipeScreenSize = IconPainterBuilder.currentSize(swipeTargetState)
        // Zero counts as positive, so a value of exactly 0 uses positiveStyle.
        val velocity = if ((array.value as Number).toFloat() >= 0f) item.positiveStyle else item.negativeStyle
        val animationMax = (array.value as Number).toFloat()
        val endThreshold = IconPainterBuilder.snapDistance(velocity, swipeScreenSize, d)
        // For example, an endThreshold of 300 with a scale of 0.5 gives a gate of 150.
        val gateDistance = endThreshold * item.scale

        val delta = animationMax - target
        val dragDistance = abs(delta)
        // A positive delta means the value grew since touch-down.
        val finishing = delta > 0

        // The state's position decides the direction; other states follow the sign of the current value.
        val isForward = when (cArray.value.ordinal) {
            1, 2 -> true
            3, 4 -> false
            else -> animationMax >= 0f
        }
        // For example, with isForward false and a delta of -40, finishing is false, so
        // correctDirection is true and orientation is -1.
        val correctDirection = if (isForward) finishing else !finishing
        val orientation = if (isForward) 1f else -1f

        val targetOffset = when {
            velocity == TransitionStyle.EXPANDING_FULL_WITH_HALF -> {
                // For example, a size of 100 and a scale of 0.5 give a halfDistance of 100; with a
                // gate of 150, the threshold is 250.
                val halfDistance = (swipeScreenSize * item.scale) * 2f
                val threshold = halfDistance + gateDistance
                when (cArray.value.ordinal) {
                    // The value only returns to 0 when the drag went against the direction past
                    // the gate; otherwise it settles at the full endThreshold.
                    1, 3 -> if (correctDirection.not() && dragDistance > gateDistance) 0f else endThreshold * orientation
                    2, 4 -> when {
                        // A drag past the gate settles at 0 or at the end, depending on direction,
                        // and a shorter drag rests at halfDistance.
                        correctDirection.not() && dragDistance > gateDistance -> 0f
                        correctDirection && dragDistance > gateDistance -> endThreshold * orientation
                        else -> halfDistance * orientation
                    }
                    // Only distance counts here: with a gate of 150 and a threshold of 250, a drag
                    // of 100 gives 0, 200 gives halfDistance and 300 gives the full end.
                    5 -> when {
                        dragDistance < gateDistance -> 0f
                        dragDistance < threshold -> halfDistance * orientation
                        else -> endThreshold * orientation
                    }
                    else -> if (correctDirection) halfDistance * orientation else 0f
                }
            }
            else -> when (cArray.value.ordinal) {
                1, 3 -> if (!correctDirection && dragDistance > gateDistance) 0f else endThreshold * orientation
                // A drag must go the right way and pass the gate to reach the end; anything else
                // returns to 0.
                5 -> when {
                    correctDirection && dragDistance > gateDistance -> endThreshold * orientation
                    else -> 0f
                }
                else -> when {
                    // Any other ordinal settles by direction alone, whatever the distance.
                    correctDirection -> endThreshold * orientation
                    else -> 0f
                }
            }
        }
        // The settle runs in the given scope, so this function returns without waiting for it.
        seekbar.launch(
            block = SwipeSettleTask(targetOffset, array, d, item, cArray, multiplier, offset, range, swipeTargetState, null)
        )
    }
}
