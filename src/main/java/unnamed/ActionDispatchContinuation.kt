/*
 * Each function awaits the action on its input, dispatches its own completion event to the scope,
 * and returns Unit, discarding the action's result.
 */
package unnamed

suspend fun dispatchActionFirst(action: suspend (Any?) -> Any?, input: Any?, scope: CoroutineScope2): Any? {
    action(input)
    AdapterFactory.dispatch(scope, FirstActionCompleted())
    return Unit
}

suspend fun dispatchActionSecond(action: suspend (Any?) -> Any?, input: Any?, scope: CoroutineScope2): Any? {
    action(input)
    AdapterFactory.dispatch(scope, SecondActionCompleted())
    return Unit
}
