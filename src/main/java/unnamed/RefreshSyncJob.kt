package unnamed

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RefreshSyncJob(
    val predicate: ((Any?) -> Boolean)?,
    val commands: CommandBuffer,
    val action: suspend (ResponseWrapper) -> Unit
) : suspend (EmitterScope, ResponseWrapper) -> Unit {

    override suspend fun invoke(scope: EmitterScope, wrapper: ResponseWrapper) {
        val filter = predicate
        // A set predicate that rejects the items drops the wrapper entirely: no action runs and
        // nothing is emitted.
        if (filter != null && !filter(wrapper.items())) return
        if (!ResponseChecks.isUniform(wrapper)) {
            // Split the wrapper: one part is emitted, the other is handled in the background
            val (page, live) = WrapperOps.split(wrapper.handler(), wrapper)
            // The part named live is emitted downstream now; the page part goes to the background
            // action, so the two are swapped relative to their split order.
            val firstPage = WrapperOps.filterItems(wrapper.items(), HandlerMatcher(live, 2)).toWrapper()
            val secondPage = WrapperOps.filterItems(wrapper.items(), HandlerMatcher(page, 2)).toWrapper()
            val owner = commands.scope
            val context = currentCoroutineContext()[DispatchOverride] ?: DefaultContext
            // Launched on the command buffer's scope, so the background action is not awaited and
            // can outlive this invocation.
            owner.launch(context) { action(secondPage) }
            scope.downstream.emit(firstPage)
            return
        }
        // Run the action on the overriding context if one is installed, else on the default one
        val context = currentCoroutineContext()[DispatchOverride] ?: DefaultContext
        withContext(context) { action(wrapper) }
        // Emitted only after the action completes, so downstream sees the wrapper after its side
        // effects.
        scope.downstream.emit(wrapper)
    }
}
