/*
 * Runs a suspendable action as a resumable state machine that finishes with Unit. It posts a
 * loading resource to the view model's errorState, then runs SubmitActionBlock on Dispatchers.IO
 * through withContext. The label field records where to resume, and data holds the CoroutineScope
 * handed to create. An ApiException becomes an error resource tagged with the same properties,
 * whether it is thrown before the first suspension or delivered on resume.
 */
package unnamed

import android.content.Context
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.job

class CancellableLoader(
    completion: Continuation<*>?,
    val viewModel: LookupTaskRunner,
    val context: Context,
    val properties: AsyncProperties
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var label = 0
    /**
     * Holds the CoroutineScope passed to create; invokeSuspend casts it back to read the scope's
     * job when deciding whether to report an error.
     */
    var data: Any? = null

    /**
     * Builds a fresh instance that shares the same view model, context and properties, so each
     * invocation starts at label 0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val loader = CancellableLoader(
            completion,
            viewModel,
            context,
            properties
        )
        loader.data = value
        return loader
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as CancellableLoader).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val errorLiveData = viewModel.errorState
        val scope = data as CoroutineScope
        return when (label) {
            0 -> {
                ResultKt.throwOnFailure(result)
                errorLiveData.update(Resource.loading(properties))
                try {
                    label = 1
                    // Label is set to 1 before the call so that, if withContext suspends, the
                    // resumed invokeSuspend takes the branch that only checks the result.
                    if (BuildersKt.withContext(
                            Dispatchers.IO,
                            SubmitActionBlock(
                                completion = null,
                                viewModel = viewModel,
                                context = context,
                                properties = properties,
                            ),
                            this
                        ) === COROUTINE_SUSPENDED
                    ) return COROUTINE_SUSPENDED
                } catch (throwable: ApiException) {
                    // Errors are only reported while the scope is still active.
                    if (!scope.coroutineContext.job.isCancelled) {
                        errorLiveData.update(Resource.error(throwable, properties))
                    }
                }
                return Unit
            }

            1 -> {
                try {
                    // A failure from SubmitActionBlock arrives here as a failed result and is
                    // rethrown so the catch below can report it.
                    ResultKt.throwOnFailure(result)
                } catch (throwable: ApiException) {
                    if (!scope.coroutineContext.job.isCancelled) {
                        errorLiveData.update(Resource.error(throwable, properties))
                    }
                }
                return Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
