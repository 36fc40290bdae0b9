/*
 * Continuation for a suspended TaskRunner.run call: on resume it stores the value and passes
 * itself back to run.
 */
package unnamed;

public final class ExecutionContinuation extends ContinuationImpl2 {

    public Object result;
    public int label;
    public final TaskRunner owner;

    public ExecutionContinuation(TaskRunner owner, ContinuationImpl2 cont) {
        super(cont);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Sets the sign bit and keeps the lower bits, so label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;

        TaskRunner taskRunner = this.owner;
        return TaskRunner.run(taskRunner, this);
    }

}
