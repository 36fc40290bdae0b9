/*
 * On invoke, stores in target what source computes from a new event sink and defaultValue.
 */
package unnamed

class TimedValueCollector(
    val target: FloatHolder,
    val source: FloatOperation,
    val key: TargetState,
    val defaultValue: Float,
) {
    suspend operator fun invoke(scope: ActionScope, argument: InvocationArgument) {
        target.value = source.perform(EventSinkCollector(2, key, scope), defaultValue)
    }
}
