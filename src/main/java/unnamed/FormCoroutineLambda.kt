/*
 * Wraps one call to the repository's recordsLoader as a suspend function of a CoroutineScope. It
 * starts loadAsync with the stored arguments and suspends until the deferred result completes,
 * then returns that result; the scope argument is not used.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class FormCoroutineLambda (
    private val repository: FormRepository,
    private val fieldNames: List<Any?>,
    private val fieldValues: List<Any?>,
    private val filters: List<Any?>,
    private val sortOrder: BehaviorValue,
    private val options: RequestOptions,
    private val timeoutMillis: Long
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return repository.recordsLoader.loadAsync(
            fieldNames = fieldNames,
            fieldValues = fieldValues,
            filters = filters,
            sortOrder = sortOrder,
            options = options,
            timeoutMillis = timeoutMillis
        ).await()
    }
}
