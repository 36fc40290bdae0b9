/*
 * Three suspend extensions on ObserverHolder each hand the given callback to a different runner:
 * one wraps it in a dispatching suspend lambda, one in a suspend job, and one spreads it across
 * four handler objects.
 */
package unnamed

suspend fun ObserverHolder.runActionCaseZero(
    x: ObserverCallback
) {
    AdapterFactory.runSuspending(DispatchingSuspendLambda(this, x, null, 19))
}

suspend fun ObserverHolder.runActionCaseOne(
    x: ObserverCallback
) {
    AccountMapper.runWithHolder(this, SuspendJob(x, null, 6))
}

suspend fun ObserverHolder.runActionCaseTwo(
    x: ObserverCallback
) {
    SuspendHelpers.runWithHandlers(
        this,
        ActionHandler(x, 0),
        CallbackLambda(x, 0),
        CallbackLambda(x, 1),
        ComposeLambdaDispatcher2(x, 16)
    )
}
