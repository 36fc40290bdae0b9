/*
 * Suspending function object: every kind value leads to the same 5000 delay through DelayUtils on
 * the stored scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class DelayedTaskCoroutine(private val scope: CoroutineScope2, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        when (kind) {
            0 -> DelayUtils.delay(5000, scope)
            else -> DelayUtils.delay(5000, scope)
        }
    }
}
