/*
 * Runs one fling through the node's resolved fling behavior as a suspend lambda and writes the
 * resulting float into the shared velocityHolder. invoke makes a fresh instance bound to the
 * caller's continuation, puts the scope in savedState and starts invokeSuspend. label 0 starts the
 * fling, and label 1 resumes after a suspension. savedState first holds the scope and then the
 * holder, so the holder survives the suspension.
 */
package unnamed

class FlingSuspendLambda2(
    @JvmField val node: FlingNode,
    @JvmField val velocityHolder: FloatHolder,
    @JvmField val velocity: Float,
    completion: TaskContinuation?
) : SuspendLambdaBase(3, completion), TriFunction {

    @JvmField
    var label: Int = 0

    @JvmField
    var savedState: Any? = null

    /**
     * Arguments arrive untyped. offset is ignored, and only the scope and continuation are used to
     * build the instance that actually runs.
     */
    override fun invoke(scope: Any?, offset: Any?, continuation: Any?): Any? {
        val flingScope = scope as FlingScope
        val completion = continuation as TaskContinuation
        val lambda = FlingSuspendLambda2(node, velocityHolder, velocity, completion)
        lambda.savedState = flingScope
        return lambda.invokeSuspend(UnitValue.INSTANCE)
    }

    /**
     * The state machine runs once from label 0. If performFling suspends, the call is resumed here
     * with label 1 and the fling's result.
     */
    override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val label = this.label
        val holder: FloatHolder
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            holder = savedState as FloatHolder
            ResultSupport.throwOnFailure(outcome)
        } else {
            ResultSupport.throwOnFailure(outcome)
            val flingScope = savedState as FlingScope
            val node = this.node
            val adapter = FlingScopeAdapter(0, node, flingScope)
            val flingHandler = node.resolvedFlingBehavior
            holder = velocityHolder
            // The holder replaces the scope in savedState before the call, because only label-1
            // resumption needs it.
            savedState = holder
            this.label = 1
            outcome = flingHandler.performFling(adapter, velocity, this)
            if (outcome === suspended) {
                return suspended
            }
        }
        // The fling's returned Number is stored as a float, whether it came back directly or
        // through resumption.
        holder.element = (outcome as Number).toFloat()
        return UnitValue.INSTANCE
    }
}
