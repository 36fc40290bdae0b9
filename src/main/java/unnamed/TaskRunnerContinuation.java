/*
 * Acts as the continuation for TaskRunner.runTask. On resume it stores the result in value, sets
 * the sign bit of labelBits, and calls the static runTask with owject, null and itself.
 */
package unnamed;

public final class TaskRunnerContinuation extends ContinuationImpl2 {

    public final TaskRunner owject;
    public Object value;
    public int labelBits;
    public EmptyMarker6 state;
    public TaskSource source;

    public TaskRunnerContinuation(TaskRunner object, ContinuationImpl2 completion) {
        super(completion);
        this.owject = object;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.labelBits |= Integer.MIN_VALUE;
        return TaskRunner.runTask(owject, null, this);
    }

}
