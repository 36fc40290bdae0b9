/*
 * Runs one of four suspendable bodies against a shared FlowState, chosen by kind: kind 0 collects
 * a flow built from a StateReader over the state, kind 1 scrolls the state to index 0, kind 2 runs
 * a scroll at default priority, and any other kind snaps to the item index held in label. invoke
 * calls create to get a fresh instance of the same kind, then starts it through invokeSuspend with
 * Unit. For kinds 0 to 2, label is the resume step; for the snap variant it is the target item
 * index instead.
 */
package unnamed

/**
 * Suspend block over a [FlowState]; [kind] selects which body runs.
 */
class CommentCountCoroutine : SuspendBlock, TwoArgFunction {
    /**
     * Values 0, 1 and 2 pick a body; any other value, such as the 3 set by the label constructor,
     * runs the snap body.
     */
    @JvmField
    val kind: Int

    @JvmField
    val state: FlowState

    /**
     * Kinds 0 to 2 start at 0 and are set to 1 just before their suspending call, so a later
     * resume takes the label == 1 branch.
     */
    @JvmField
    var label: Int = 0

    /**
     * Builds the snap variant, where label is the item index passed to snapToItem rather than a
     * resume step.
     */
    constructor(state: FlowState, label: Int, completion: CoroutineContinuation?) : super(2, completion) {
        this.kind = 3
        this.state = state
        this.label = label
    }

    constructor(state: FlowState, completion: CoroutineContinuation?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.state = state
    }

    /**
     * The default branch copies label into the new instance, so the snap target index is kept when
     * the block is recreated.
     */
    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        return when (kind) {
            0 -> CommentCountCoroutine(state, completion, 0)
            1 -> CommentCountCoroutine(state, completion, 1)
            2 -> CommentCountCoroutine(state, completion, 2)
            else -> CommentCountCoroutine(state, label, completion)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit: Any? = UnitValue.VALUE
        return when (kind) {
            0 -> (create(p1 as LaunchScope, p2 as CoroutineContinuation) as CommentCountCoroutine).invokeSuspend(unit)
            1 -> (create(p1 as LaunchScope, p2 as CoroutineContinuation) as CommentCountCoroutine).invokeSuspend(unit)
            2 -> (create(p1 as LaunchScope, p2 as CoroutineContinuation) as CommentCountCoroutine).invokeSuspend(unit)
            else -> {
                (create(p1 as ScrollingScope, p2 as CoroutineContinuation) as CommentCountCoroutine).invokeSuspend(unit)
                // The snap body never suspends, so Unit is returned whatever invokeSuspend
                // produced.
                unit
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val unit: Any? = UnitValue.VALUE
        when (kind) {
            0 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                var outcome: Any? = result
                // label 1 means the body is resuming after collect: a failed result is rethrown,
                // otherwise that result is returned. Any other nonzero label is reported as an
                // illegal state.
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val flow: ValueFlow = Flows.fromSnapshot(StateReader(state, 5))
                    val action = CollectBlock(2, null, 12)
                    // label must be set before collect, because if collect suspends, the resume
                    // re-enters with label 1.
                    label = 1
                    outcome = FlowOps.collect(flow, action, this)
                }
                return outcome
            }
            1 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                var outcome: Any? = unit
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    label = 1
                    // The suspended marker is passed up to the caller when scrollToIndex suspends;
                    // otherwise the body returns Unit.
                    if (FlowState.scrollToIndex(state, 0, this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            2 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                var outcome: Any? = unit
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val action = ScrollBlock(2, null, 4)
                    label = 1
                    if (state.scroll(ScrollPriority.Default, action, this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                ResultChecks.throwOnFailure(result)
                // label serves as the item index here, for example label 7 snaps to item 7.
                this.state.snapToItem(this.label, 0, true)
                return unit
            }
        }
    }
}
