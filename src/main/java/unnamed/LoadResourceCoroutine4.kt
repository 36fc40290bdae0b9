/*
 * Marks the owner's load state as loading and then runs a comments fetch through
 * executeAsyncLoader, finishing with unit once the loader completes. label is 0 before the loader
 * call and 1 after a resume; any other value throws.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsyncLoader

class LoadResourceCoroutine4(  val owner: OwnerFragment,
                                               val properties: AsyncProperties,
                                               completion: Continuation2? ) : ArityContinuation(2, completion), BinaryFunction {
    var label = 0

    override fun create(value: Any?, completion: Continuation2): Continuation2 {
        return LoadResourceCoroutine4(owner, properties, completion)
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value as CoroutineScope2, completion as Continuation2) as LoadResourceCoroutine4).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(result)

                // The loading Resource is emitted before the loader starts, so observers see
                // progress for the whole run.
                owner.loadState.emit(Resource.loading(properties))

                val application = owner.application
                // The fetch routine gets no completion of its own; executeAsyncLoader receives it
                // as the work to run.
                val vd = FetchCommentsCoroutine(owner, properties, null)

                label = 1
                if (executeAsyncLoader(
                        application,
                        properties,
                        null,
                        vd,
                        this
                    ) === CoroutineState.COROUTINE_SUSPENDED
                ) {
                    return CoroutineState.COROUTINE_SUSPENDED
                }
            }
            // After a resume only failure is checked; the loader's result itself is not used.
            1 -> ResultUtils.throwOnFailure(result)
            else -> {
                ErrorUtils.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return UnitValue.INSTANCE
    }
}
