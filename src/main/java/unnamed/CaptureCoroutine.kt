package unnamed

import kotlinx.coroutines.awaitAll

suspend fun captureCoroutine(mode : Int, future: FutureCompleter, componentHost:CaptureSessionHolder, position: Int, totalCount: Int){
    // mode 0 loads the post-capture stage, any other mode the pre-capture stage
    val visibilityTarget = if (mode == 0) CaptureStage.POST_CAPTURE else CaptureStage.PRE_CAPTURE

    // Waits for every load in the range before the future is completed.
    componentHost.loadRange(listOf(visibilityTarget), position, totalCount, 1, null).awaitAll()
    // Completion carries no value; callers only wait for the signal.
    future.setValue(null)
}
