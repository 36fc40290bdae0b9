/*
 * Returns a suspending lambda that runs an animation on a copy of the manager's state and returns
 * that copy with the reason it ended. The end reason comes from a flag handed to the frame loop,
 * and finishAnimation runs on both the normal and the cancellation path.
 */
package unnamed

import java.util.concurrent.CancellationException

internal fun ProcessingManager.boundedAnimationContinuation(
    initialVelocity: Any?,
    animation: Animation,
    startTime: Long,
    block: (ProcessingManager) -> Unit,
): suspend () -> AnimationResult<Any, *> = {
    val state = this.state
    try {
        // The velocity is converted to vector form before the state is copied below, so the copy
        // starts with it.
        state.velocity = converter.toVector.invoke(initialVelocity)
        targetValueState.value = animation.targetValue
        runningState.value = true
        // Runs on a copy of the current state whose finish time is not set yet.
        val animationState = AnimationState(
            state.converter,
            state.valueState.value,
            ApiRequestHelper.copyList(state.velocity),
            state.lastFrameTime,
            Long.MIN_VALUE,
            state.isRunning
        )
        val booleanRef = BooleanRef(0)
        val frameLoop = FrameLoop(this, animationState, block, booleanRef, 2)
        MiscUtils.runAnimation(animationState, animation, startTime, frameLoop)
        // If the flag is true after the run, the result is BoundReached; otherwise it is Finished.
        val endReason = if (booleanRef.value) EndReason.BoundReached else EndReason.Finished
        ProcessingManager.finishAnimation(this)
        AnimationResult(animationState, endReason)
    } catch (e: CancellationException) {
        // Cancellation runs the same finishing step, then rethrows so the caller still sees the
        // cancellation.
        ProcessingManager.finishAnimation(this)
        throw e
    }
}
