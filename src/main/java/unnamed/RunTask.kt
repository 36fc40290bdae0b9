/*
 * Runs the given task, suspending until its execute call returns.
 */
package unnamed

suspend fun runTask(task: SuspendTask) {
    task.execute()
}
