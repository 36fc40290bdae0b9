/*
 * Suspending step bound to a task and a scope that keeps one mutable snapshot, which is either
 * handed on or consumed depending on the type fixed when it is built.
 */
package unnamed

class SuspendAction(type: Int, task: SourceBoundTask, scope: CoroutineScope3, snapshot: Any?) {
    private var snapshot = snapshot
    private val scope = scope
    private val task = task
    private val type = type

    suspend operator fun invoke(request: Any?) {
        // type 0 hands the snapshot to the task's owner; any other type collects the task's source
        if (this.type == 0) {
            val scope = this.scope
            val owner = this.task.owner
            owner.invoke(scope, this.snapshot)
            return
        }

        var type = this.snapshot as CoroutineScope2
        // Cleared once it has been read, so the action does not keep the scope during collection.
        this.snapshot = null as Object?
        val requireNonNullWrapper = ViewAndMathUtils.requireNonNullWrapper(request)

        // Needs a non-null request, which it combines with the taken scope, the task and this
        // scope.
        val sharedFlowScope = SharedFlowCollector(
            requireNonNullWrapper,
            type,
            this.task as AbstractCollectorFlow,
            this.scope,
            2
        )
        this.task.source.collect(sharedFlowScope)
        return
    }
}
