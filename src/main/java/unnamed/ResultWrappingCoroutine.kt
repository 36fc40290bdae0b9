package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Runs the block, ignoring its failure, then waits for the wrapper's completion
 * without a time limit; failures while waiting are ignored as well.
 */
internal suspend fun CoroutineScope.wrapResultWithTimeout(
  block: suspend (ResponseWrapper) -> Unit,
  t: ResponseWrapper
) {
    try {
        block(t)
    } catch (ignored: Throwable) {
        // The completion is awaited even when the block fails.
    }
    try {
        // Long.MAX_VALUE means there is effectively no timeout, despite the function's name.
        awaitCompletion(t.completion(), Long.MAX_VALUE)
        return
    } catch (ignored: Throwable) {
        return
    }
}

/**
 * Runs the block and captures its outcome or its throwable in a [Result].
 */
internal suspend fun CoroutineScope.wrapResult(
    block: suspend (ResponseWrapper) -> Unit,
    t: ResponseWrapper
): Result<Unit> {
    try {
        // A Throwable also catches cancellation, so a cancelled block is returned as a failure
        // instead of being rethrown.
        block(t)
        return Result.success(Unit)
        } catch (throwable: Throwable) {
            return Result.failure(
                throwable
            )
    }
}
