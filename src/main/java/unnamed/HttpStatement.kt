package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext

/**
 * A prepared HTTP request that is executed with [execute], [executeAndResolve] or [executeChain].
 */
public class HttpStatement(
    val builder: StateContainer,
    val client: Owner
) {
    /**
     * Executes the request and passes the streamed response to [block].
     * The response is finished once [block] completes or fails.
     */
    public suspend fun <T> execute(block: suspend (ResponseWrapper) -> T): T {
        try {
            val response = executeChain()
            val result = try {
                if (ExecutionFlags.useResponseContext) {
                    // The response context must hold a dispatcher here, or the double-bang throws.
                    val responseContext = response.coroutineContext[ContextKeys.dispatcher]!!
                    withContext(responseContext) { block(response) }
                } else {
                    block(response)
                }
            } catch (cause: Throwable) {
                // The response is finished with the failure before rethrowing, so its job never
                // stays open.
                finishCall(response, cause)
                throw cause
            }
            finishCall(response, null)
            return result
        } catch (cause: CancellationException) {
            // Cancellations are unwrapped before they reach the caller.
            throw unwrapCancellation(cause)
        }
    }

    /**
     * Executes the request without saving the body and returns the streaming response.
     */
    public suspend fun executeChain(): ResponseWrapper {
        try {
            val useMode = StateContainer().apply {
                // The execution context is copied before takeFrom so the fresh container keeps the
                // builder's job.
                executionContext = builder.executionContext
                takeFrom(builder)
            }
            // SkipSavingBody keeps the body streaming; the caller must finish the response.
            useMode.attributes.put(SkipSavingBody, Unit)
            return client.execute(useMode).response
        } catch (cause: CancellationException) {
            throw unwrapCancellation(cause)
        }
    }

    /**
     * Executes the request, saves the response and finishes the original response.
     */
    public suspend fun executeAndResolve(): ResponseWrapper {
        try {
            val completionScope = StateContainer().apply {
                executionContext = builder.executionContext
                takeFrom(builder)
            }
            val call = client.execute(completionScope)
            val savedCall = call.save()
            val result = savedCall.response
            // The original response is finished only after save, so the saved copy stays readable.
            finishCall(call.response, null)
            return result
        } catch (cause: CancellationException) {
            throw unwrapCancellation(cause)
        }
    }

    /**
     * Completes the response job with [cause], cancels an unsaved body and waits for the job.
     */
    public suspend fun finishCall(call: ResponseWrapper, cause: Throwable?) {
        // The cast throws if the response job is not a CompletableCallJob.
        val callerJob = call.coroutineContext.job as CompletableCallJob

        if (cause == null) {
            callerJob.complete(Unit)
        } else if (cause is CancellationException) {
            callerJob.cancel(cause)
        } else {
            // A failure that is not a cancellation is wrapped so the job is cancelled, keeping the
            // failure as its cause.
            callerJob.cancel(CancellationException("Exception occurred during request execution", cause))
        }

        // An unsaved body is cancelled so its stream is released; errors while cancelling are
        // ignored.
        if (!isBodySaved(call)) {
            try {
                cancelContent(call.rawContent)
            } catch (_: Throwable) {
                // Suppress
            }
        }
        // Waits for the job to finish so the call is done when finishCall returns.
        callerJob.join()
    }

    override fun toString(): String = "HttpStatement[${builder.store}]"
}
