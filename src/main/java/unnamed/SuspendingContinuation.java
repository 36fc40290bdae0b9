/*
 * Holds the state of one suspended ApplicationUtil.fetchAppData call between resumptions.
 * invokeSuspend stores the resumed value, sets the sign bit of label, and calls fetchAppData again
 * with null, false arguments and this object as continuation.
 */
package unnamed;

public final class SuspendingContinuation extends ContinuationImpl2 {

    public Object dispatcher;
    public final ApplicationUtil repository;

    public boolean resumed;
    public boolean refresh;
    public AppDetails result;
    public int label;

    public SuspendingContinuation(ApplicationUtil repository, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.dispatcher = result;
        label |= Integer.MIN_VALUE;
        return repository.fetchAppData(null, null, false, false, this);
    }
}
