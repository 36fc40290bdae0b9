/*
 * Runs one of three comments repository tasks, chosen by caseIndex, as a resumable routine tracked
 * by label. create copies the service and caseIndex into a fresh instance and invoke starts it
 * with a unit result; variant 0 expects a CollectorScope argument, the others a CoroutineScope2.
 * Variant 0 refreshes the repository and returns unit. Variant 1 syncs the holder's delegate and
 * then collects the buffered source of the current state into a RepositoryCallback. The last
 * variant returns a load result, stopping early on an authentication failure and turning errors
 * from prepare into a FailureResult.
 */
package unnamed

class ServiceTaskCoroutine( val service: CommentsRepository,
                                          completion: Continuation2?,
                                          val caseIndex: Int) : ArityContinuation(2, completion), BinaryFunction {
    var label = 0
    /**
     * Any caseIndex of 2 or above produces a variant-2 instance.
     */
    override fun create(value: Any?, completion: Continuation2): Continuation2 { return (when (caseIndex) {
        0 -> ServiceTaskCoroutine( service, completion, 0 )
                1 -> ServiceTaskCoroutine( service, completion, 1 )
                else -> ServiceTaskCoroutine( service, completion, 2 )
    })
}
    override fun invoke(value: Any?, completion: Any?): Any? { return when (caseIndex) {
        0 -> (create(value as CollectorScope, completion as Continuation2) as ServiceTaskCoroutine).invokeSuspend(UnitValue.INSTANCE)
        1 -> (create(value as CoroutineScope2, completion as Continuation2) as ServiceTaskCoroutine).invokeSuspend(UnitValue.INSTANCE)
        else -> (create(value as CoroutineScope2, completion as Continuation2) as ServiceTaskCoroutine).invokeSuspend(UnitValue.INSTANCE)
    } }

    override fun invokeSuspend(result: Any?): Any? { when (caseIndex) {
        0 -> {
            when (label) {
                0 -> {
                    ResultUtils.throwOnFailure(result)
                    label = 1
                    if (CommentsRepository.refresh(service, this) === CoroutineState.COROUTINE_SUSPENDED) {
                        return CoroutineState.COROUTINE_SUSPENDED
                    }
                }
                1 -> {
                    ResultUtils.throwOnFailure(result)
                }
                else -> {
                    ErrorUtils.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                }
            return UnitValue.INSTANCE
        }
        1 -> {
            when (label) {
                0 -> {
                    ResultUtils.throwOnFailure(result)
                    label = 1
                    // The delegate must be a SyncJob; the sync finishes before the flow collection
                    // starts.
                    if ((service.holder.delegate as SyncJob).sync(this) === CoroutineState.COROUTINE_SUSPENDED) {
                        return CoroutineState.COROUTINE_SUSPENDED
                    }
                }
                1 -> {
                    ResultUtils.throwOnFailure(result)
                }
                // Reached after a suspended collection resumes; collection is then over, so unit
                // is returned.
                2 -> {
                    ResultUtils.throwOnFailure(result)
                    return UnitValue.INSTANCE
                }
                else -> {
                    ErrorUtils.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                }

            // buffered is given -1 here; collect runs until the source ends, passing each value to
            // the callback.
            val flow = FlowUtils.buffered(service.currentState().source, -1)
            val callback = RepositoryCallback(service, 4)
            label = 2
            if (flow.collect(callback, this) === CoroutineState.COROUTINE_SUSPENDED) {
                return CoroutineState.COROUTINE_SUSPENDED
            }
            return UnitValue.INSTANCE
        }
        else -> {
            // h is read once per call; current() is queried again when returned so the caller gets
            // the status as it is then.
            val h = service.status
            when (label) {
                0 -> {
                    ResultUtils.throwOnFailure(result)
                    // If the status already holds an AuthFailure, that value is returned and
                    // nothing is prepared or loaded.
                    if (h.current() is AuthFailure) {
                        return h.current()
                    }
                    try {
                        label = 1
                        if (service.prepare(this) === CoroutineState.COROUTINE_SUSPENDED) {
                            return CoroutineState.COROUTINE_SUSPENDED
                        }
                    } catch (th: Throwable) {
                        // Failures from prepare become a FailureResult with -1 and the throwable
                        // instead of propagating; errors from load below are not caught this way.
                        return FailureResult(-1, th)
                    }
                }
                1 -> {
                    try {
                        ResultUtils.throwOnFailure(result)
                    } catch (th: Throwable) {
                        return FailureResult(-1, th)
                    }
                }
                2 -> {
                    ResultUtils.throwOnFailure(result)
                    return result as LoadResult
                }
                else -> {
                    ErrorUtils.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                }
            // Shared by a prepare that returned at once and a resumed prepare; label 2 makes a
            // suspended load resume in branch 2 with the LoadResult.
            label = 2
            val loaded = CommentsRepository.load(service, false, this)
            if (loaded === CoroutineState.COROUTINE_SUSPENDED) {
                return CoroutineState.COROUTINE_SUSPENDED
            }
            return loaded as LoadResult
        }
    } }
}
