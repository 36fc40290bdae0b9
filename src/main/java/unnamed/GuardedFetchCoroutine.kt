/*
 * Runs a fetch for a FetchRequest, optionally alongside a side task, and reports ApiException
 * failures to a result channel instead of throwing them. When the request is not cached, a
 * SessionCloseCoroutine is started with async in the captured scope. Mode 1 calls ApiClient.fetch
 * and then joins that task before returning the fetched result; other modes only await the task
 * and return null. The label field and the deferredTask, fetched and scope fields carry state
 * across suspensions, so each resume continues where the last call stopped.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource

class GuardedFetchCoroutine( val request: FetchRequest,
                                             val errorLiveData: ResultChannel,
                                             val properties: AsyncProperties,
                                             completion: Continuation2? ) : ArityContinuation(2, completion), BinaryFunction {
    /**
     * Holds the side task across the suspension in fetch, so branch 2 can restore it and join it
     * afterwards.
     */
    var deferredTask: DeferredTask? = null
    /**
     * Keeps the fetch result while join suspends, so branch 3 can return it on resume.
     */
    var fetched: FetchResult? = null
    var label = 0
    /**
     * The scope passed to create; it is needed only to launch the side task and is cleared before
     * each suspension.
     */
    var scope: Any? = null

    override fun create(value: Any?, completion: Continuation2): Continuation2 {
        val coroutine = GuardedFetchCoroutine(request, errorLiveData, properties, completion)
        coroutine.scope = value
        return coroutine
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value as CoroutineScope2, completion as Continuation2) as GuardedFetchCoroutine).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val request = this.request
        val coroutineScope = this.scope as CoroutineScope2?

        fun reportError(e: ApiException): Any? {
            errorLiveData.emit(Resource.error(e, properties))
            return null
        }

        var outcome = result
        var task: TaskHandle? = null
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(outcome)
                try {
                    // Cached requests skip the side task, so deferredIntent is null for them.
                    val deferredIntent = if (!request.cached) {
                        CoroutineLauncher.async(coroutineScope, null, null, SessionCloseCoroutine( request, null, 1 ), 3)
                    } else {
                        null
                    }

                    // For any mode other than 1 no fetch happens: the side task, if any, is
                    // awaited and null is returned; for example a cached request in mode 0 returns
                    // null at once.
                    if (request.mode != 1) {
                        if (deferredIntent != null) {
                            this.scope = null
                            deferredTask = null
                            label = 1
                            if (deferredIntent.await(this) === CoroutineState.COROUTINE_SUSPENDED) {
                                return CoroutineState.COROUTINE_SUSPENDED
                            }
                        }
                        return null
                    }

                    this.scope = null
                    deferredTask = deferredIntent
                    label = 2
                    val response = ApiClient.INSTANCE.fetch(request.key, request.payload, this)
                    if (response === CoroutineState.COROUTINE_SUSPENDED) {
                        return CoroutineState.COROUTINE_SUSPENDED
                    }
                    task = deferredIntent
                    outcome = response
                } catch (e: ApiException) {
                    return reportError(e)
                }
            }
            1 -> {
                try {
                    ResultUtils.throwOnFailure(outcome)
                    return null
                } catch (e: ApiException) {
                    return reportError(e)
                }
            }
            // Resumes after fetch; restores the side task so the shared tail below can join it.
            2 -> {
                task = deferredTask
                try {
                    ResultUtils.throwOnFailure(outcome)
                } catch (e: ApiException) {
                    return reportError(e)
                }
            }
            3 -> {
                val previous = fetched
                try {
                    ResultUtils.throwOnFailure(outcome)
                    return previous
                } catch (e: ApiException) {
                    return reportError(e)
                }
            }
            else -> {
                ErrorUtils.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }

        try {
            val fetchResult = outcome as FetchResult?
            if (task == null) {
                return fetchResult
            }
            this.scope = null
            deferredTask = null
            fetched = fetchResult
            label = 3
            // If join completes at once the result is returned here; otherwise the routine
            // suspends and branch 3 later returns the stored result.
            if (task.join(this) !== CoroutineState.COROUTINE_SUSPENDED) {
                return fetchResult
            }
        } catch (e: ApiException) {
            return reportError(e)
        }
        return CoroutineState.COROUTINE_SUSPENDED
        }
}
