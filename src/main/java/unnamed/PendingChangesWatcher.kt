/*
 * Watches a stream of event batches from a StateFlowOwner and launches a ProcessingState coroutine
 * for each batch that has an active change not yet handled, but only while flagState holds true.
 * create stores the received owner in collector; invokeSuspend then repeatedly awaits the next
 * batch in Initial mode, checks it and waits again. The loop leaves only by suspending, so each
 * resume at label 1 processes one more batch before waiting again.
 */
package unnamed

class PendingChangesWatcher(
    val flagState: MutableState,
    val scope: CoroutineScope2,
    val stateFlow: ModifierNode,
    val eventSink: EventSink,
    val counterState: MutableState,
    val items: List<Any?>,
    val handler: ItemHandler,
    val config: MutableState,
    completion: Continuation2?
) : SuspendBase(2, completion), BinaryFunction {
    var label = 0

    /**
     * Holds the event owner between suspensions; it is rewritten before every await so a resume
     * finds it.
     */
    var collector: Any? = null

    override fun create(value: Any?, completion: Continuation2): Continuation2 {
        val pio = PendingChangesWatcher(flagState, scope, stateFlow, eventSink, counterState, items, handler, config, completion).also { it.collector = value }

        return pio
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value as StateFlowOwner, completion as Continuation2) as PendingChangesWatcher).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val owner = collector as StateFlowOwner
        var outcome = result
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(outcome)
                collector = owner
                label = 1
                outcome = owner.awaitEvent(AcceptMode.Initial, this)
                if (outcome === CoroutineState.COROUTINE_SUSPENDED) {
                    return outcome
                }
            }
            1 -> ResultUtils.throwOnFailure(outcome)
            else -> {
                ErrorUtils.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        do {
            val changes = (outcome as EventBatch).changes
            // Launch only when an active change is still unhandled
            val pending = changes.find {
                val entry = it as ChangeEntry
                entry.active && !entry.handled
            }

            // Both tests must pass: a batch whose changes are all inactive or already handled, or
            // a false flag, launches nothing.
            if (pending != null && (flagState.value as Boolean)) {
                // Each launch gets a new ProcessingState with no completion, sharing this
                // watcher's states, list and handler.
                val p = ProcessingState(stateFlow, flagState, eventSink, counterState, items, handler, config, null)
                CoroutineLauncher.launch(
                    scope,
                    null,
                    null,
                    p,
                    3
                )
            }

            collector = owner
            label = 1

            outcome = owner.awaitEvent(AcceptMode.Initial, this)
        } while (outcome !== CoroutineState.COROUTINE_SUSPENDED)
        return outcome
    }
}
