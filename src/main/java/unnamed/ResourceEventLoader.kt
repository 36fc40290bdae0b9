/*
 * Loads a transition result for the view model's report and reports each stage as a ViewModelEvent
 * on resourceEvents. Loading is posted first, then success with the TransitionResult, or an error
 * when an ApiException is thrown. The work runs in CaseSuspendLambda on Dispatchers.IO through
 * withContext. That block receives the request, loadParams, the refresh flag, and the view model's
 * component cast to Report.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.common.Resource
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class ResourceEventLoader(
    val viewModel: ConfigViewModel,
    val properties: AsyncProperties,
    val request: EventType,
    val loadParams: TransitionRequest,
    val refresh: Boolean,
    completion: Continuation<*>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = ResourceEventLoader(
        viewModel,
        properties,
        request,
        loadParams,
        refresh,
        completion
    )

    override fun invoke(p1: Any?, p2: Any?): Any? = (create(
        p1 as CoroutineScope,
        p2 as Continuation<*>
    ) as ResourceEventLoader).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val event = viewModel.resourceEvents
        var outcome = result
        // The try spans both the first call and the resume path. An ApiException raised before
        // suspension, or delivered through throwOnFailure on resume, ends in the same error event.
        try {
            when (label) {
                0 -> {
                    ResultKt.throwOnFailure(outcome)
                    event.update(ViewModelEvent(Resource.loading(properties)))
                    // A component that is not a Report throws ClassCastException, which the
                    // ApiException handler does not catch.
                    val defaultRegion = viewModel.getComponent() as Report
                    label = 1
                    outcome = BuildersKt.withContext(
                        Dispatchers.IO,
                        CaseSuspendLambda(
                            request,
                            loadParams,
                            defaultRegion,
                            refresh,
                            viewModel,
                            null,
                            8
                        ),
                        this
                    )
                    if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }

                1 -> ResultKt.throwOnFailure(outcome)
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // Both paths reach here with outcome holding the IO block's return value.
            val transitionResult = outcome as TransitionResult
            event.update(ViewModelEvent(Resource.success(transitionResult, properties)))
        } catch (throwable: ApiException) {
            event.update(ViewModelEvent(Resource.error(throwable, properties)))
        }
        return Unit
    }
}
