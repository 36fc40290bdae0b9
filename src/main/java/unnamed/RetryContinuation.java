/*
 * Resumption frame for AccountMapper.retry. invokeSuspend stores the result, sets the top bit of
 * label, and calls retry again with this frame plus null and zero arguments.
 */
package unnamed;

public final class RetryContinuation extends ContinuationImpl2 {
    RetrySession owner;
    RetryHandler delegate;
    Throwable failure;
    long startTime;
    long endTime;
    Object result;
    int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return AccountMapper.retry(null, null, 0L, this);
    }

    public RetryContinuation(Continuation completion) {
        super(completion);
    }
}
