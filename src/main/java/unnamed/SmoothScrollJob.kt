package unnamed

import kotlin.math.abs
import kotlin.math.sign

/**
 * Scrolls towards the target held by [offset], moving by at most [maxDistance] in one step and
 * animating the rest, until [FlingHandler.awaitFlingResult] asks for no further pass.
 *
 * @param offset Holds the target value.
 * @param state Holds the current animation state.
 * @param mutatorMutex Holds the scroller state; when it is immediate the whole distance is applied at once.
 * @param maxDistance The largest distance applied in a single step.
 * @param bias The handler that performs the scroll.
 * @param maxDeltaPerIteration The distance covered per millisecond of animation.
 * @param velocityTracker Passed on to the handler when waiting for the result.
 * @param startValue The scope the scroll is dispatched to.
 */
suspend inline fun smoothScrollJob(
    offset: EventSink,
    state: Counter,
    mutatorMutex: Counter,
    maxDistance: Float,
    bias: FlingHandler,
    maxDeltaPerIteration: Float,
    velocityTracker: PagerScrollController,
    startValue: ScrollEventScope
) {

    // Loop flag, set by awaitFlingResult and also handed to onFrameEnd, which may set it during
    // the animation.
    val itemInfo = BooleanRef(0)
    itemInfo.value = true
    do {
        // Cleared on each pass so that only a fresh request repeats the loop.
        itemInfo.value = false
        val remainingScroll = offset.value - ((state.value as AnimationState2).valueState.value as Number).toFloat()
        // Short or immediate scrolls are applied in one call, with no animation.
        if ((mutatorMutex.value as ScrollerState).immediate || abs(remainingScroll) < maxDistance) {
            bias.scrollBy(startValue, remainingScroll)
            itemInfo.value = FlingHandler.awaitFlingResult(
                bias,
                mutatorMutex,
                offset,
                velocityTracker,
                state,
                50L
            )
        } else {
            // Jumps by exactly maxDistance towards the target, then animates the rest. With 500
            // remaining and maxDistance 200, 200 is scrolled now and 300 is animated.
            val stepDirection = sign(remainingScroll) * maxDistance
            bias.scrollBy(startValue, stepDirection)
            val currentState = state.value as AnimationState2
            val steppedState = CurrencyContent.copyState(
                currentState,
                (currentState.valueState.value as Number).toFloat() + stepDirection,
                0.0f,
                30
            )
            state.value = steppedState
            // Duration is the distance divided by maxDeltaPerIteration, rounded and capped at 100,
            // so 300 at 5 per millisecond gives 60.
            val remainingFloat = abs(offset.value - (steppedState.valueState.value as Number).toFloat()) / maxDeltaPerIteration
            val remainingInt = MathUtil.roundToInt(remainingFloat).coerceAtMost(100)
            val animation = state.value as AnimationState2
            val targetValue = offset.value
            val onFrameEnd = IndexedCallback(bias, mutatorMutex, offset, velocityTracker, itemInfo, 11)
            // Last animated value, so each frame scrolls only by the change since the previous one
            val previousValue = EventSink()
            previousValue.value = (animation.valueState.value as Number).toFloat()
            AnimationRunner.animateTo(
                animation,
                targetValue,
                AnimationSpecs.tween(remainingInt, 2, EasingCurves.standard),
                true,
                IndexedFrameCallback(previousValue, bias, startValue, onFrameEnd, 18)
            )
            // The wait is 50 minus the tween duration, so a 30 ms tween leaves 20 ms.
            if (!itemInfo.value) {
                itemInfo.value = FlingHandler.awaitFlingResult(
                    bias,
                    mutatorMutex,
                    offset,
                    velocityTracker,
                    state,
                    50L - remainingInt
                )
            }
        }
    } while (itemInfo.value)

}
