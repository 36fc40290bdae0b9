/*
 * Waits for a view model's active deferred task through the app task runner, then posts a success
 * or error Resource to its result state.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource

class ResourceLoadTask(
    val viewModel: ResourceHolder2,
    val properties: AsyncProperties,
    completion: Continuation<*>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    var label = 0
    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1 as CoroutineScope, p2 as Continuation<*>) as ResourceLoadTask).invokeSuspend(Unit)
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = ResourceLoadTask(viewModel, properties, completion)
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0 && label != 1) {
            StateErrors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        // A failure on first entry is rethrown here, outside the try, so it is not turned into an
        // error resource.
        if (label == 0) Results.throwOnFailure(result)
        try {
            if (label == 1) {
                // A failed run resumes here; an ApiException is caught below and posted as an
                // error with the same properties.
                Results.throwOnFailure(result)
            } else {
                val task = viewModel.deferredTask
                // A missing or inactive task skips the wait, and success is posted at once.
                if (task != null && task.isActive) {
                    this.label = 1
                    if (AppComponents.instance.taskRunner().run(task, this) === suspended) return suspended
                }
            }
        } catch (e: ApiException) { viewModel.resultState.postValue(Resource.error(e, properties)); return Unit }
        try { viewModel.resultState.postValue(Resource.success(true, properties)) } catch (e: ApiException) { viewModel.resultState.postValue(Resource.error(e, properties)) }
        return Unit
    }
}
