/*
 * Resets a SnapFlingState with the requested page, speed, offset and spec, then runs one animation
 * through SuspendBlockLambda. All fields are written before any early return, so a null spec or an
 * infinite speed still leaves a reset state with running set to false. Otherwise running is set
 * true and cleared in a finally block.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext

private suspend fun runAnimation(
    snapFlingState: SnapFlingState,
    snapSpec: SnapSpec?,
    predictedTarget: Float,
    currentPage: Int,
    snapSpecState: Float,
    semanticState: Boolean,
    layoutInfo: AnimationMode
) {
        snapFlingState.setPageIndex(currentPage)
        snapFlingState.height.setValue(Int.MAX_VALUE)
        snapFlingState.semanticState.setValue(semanticState)
        snapFlingState.targetSpeed.setValue(snapSpecState)
        snapFlingState.width.setValue(null)
        snapFlingState.snapSpec.setValue(snapSpec)
        snapFlingState.setOffset(predictedTarget)
        snapFlingState.settled.setValue(false)
        snapFlingState.lastFrameTime.setValue(Long.MIN_VALUE)
        val spec = snapSpec
        if (spec == null) {
            snapFlingState.runningState.setValue(false)
            return
        }
        // An infinite speed skips the animation: the offset jumps to the page size and the page
        // index is set to Int.MAX_VALUE.
        if (snapSpecState.isInfinite()) {
            snapFlingState.setOffset(snapFlingState.getPageSizePx())
            snapFlingState.runningState.setValue(false)
            snapFlingState.setPageIndex(Int.MAX_VALUE)
            return
        }
        snapFlingState.runningState.setValue(true)
        try {
            // OnIterationFinish runs the block on FrameDispatcher.context, while Immediately
            // passes EmptyCoroutineContext, so the block stays in the caller's context.
            val appComponentChecker2: CoroutineContext = when (layoutInfo) {
                AnimationMode.OnIterationFinish -> FrameDispatcher.context
                AnimationMode.Immediately -> EmptyCoroutineContext
            }
            val job = coroutineContext.job
            withContext(appComponentChecker2, SuspendBlockLambda(layoutInfo, job, currentPage, snapFlingState, null))
            // Rethrows if the caller's job was cancelled while the block ran.
            coroutineContext.ensureActive()
        } finally {
            snapFlingState.setRunning(false)
        }
    }
