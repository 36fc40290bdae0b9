/*
 * Wraps the state in a DelegatingMutableState bound to the scope's coroutine context and runs
 * block with it.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal suspend fun flowMapCollect(
    scope: CoroutineScope,
    state: StateHolder,
    block: suspend (DelegatingMutableState) -> Unit,
) {
    val scopedState = DelegatingMutableState(state, scope.coroutineContext)
    block(scopedState)
}
