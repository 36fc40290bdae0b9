/*
 * Runs the action on the input source within the given scope, picking the path by variant. Variant
 * 0 launches it through InputSourceUtils. Any other variant requires the source to be a
 * PointerInputNode.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ScopedLaunchCoroutine(
    private val source: InputSource,
    private val action: ScopeAction,
    private val variant: Int,
) {
    suspend fun invokeSuspend(scope: CoroutineScope): Unit {
        when (variant) {
            0 -> InputSourceUtils.launchScoped(source, ScopedAction(scope, action, null))
            else -> (source as PointerInputNode).runInputScoped(ScopedVariantAction(scope, action, null))
        }
    }
}
