/*
 * Runs one suspending load as a two-step continuation. `invoke` builds a fresh copy through
 * `create` and starts it. Step 0 publishes a loading state for the properties, then runs
 * executeAsync with a ResourceLoadBlock, and step 1 resumes after that suspension.
 */
package unnamed

import android.app.Application
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class LoadResourceContinuation2(
    val viewModel: ReportViewModel2,
    val properties: AsyncProperties,
    completion: Continuation<Any?>?
) : ArityContinuation(2, completion), TwoArgFunction {

    /**
     * Chooses the resume point. It is 0 before the start and 1 once executeAsync has been started.
     */
    var label = 0

    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope2, p2 as Continuation<*>) as LoadResourceContinuation2).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                val loadState = viewModel.loadState
                val r0 = properties
                loadState.update(Resource.loading(r0))
                val application: Application = viewModel.getApplication()
                val coroutineBlock = ResourceLoadBlock(viewModel, r0, null)
                // Set before starting executeAsync, so a later resume enters branch 1 instead of
                // repeating the load.
                label = 1
                val outcome = suspend { executeAsync(application, r0, null, coroutineBlock) }
                    .startCoroutineUninterceptedOrReturn(this)
                // When the call finishes without suspending, control falls through and Unit is
                // returned at once.
                if (outcome === COROUTINE_SUSPENDED) {
                    return outcome
                }
            }

            // A failure raised inside executeAsync is rethrown here on resume.
            1 -> result.getOrThrow()

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    /**
     * Each call yields a new instance with label 0, so a shared instance's state is never reused
     * between runs.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return LoadResourceContinuation2(
            viewModel,
            properties,
            completion as Continuation<Any?>
        )
    }

}
