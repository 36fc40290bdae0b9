package unnamed;

/**
 * Holds the resume state for FetchRepository.fetchInternal across suspensions. Its public fields,
 * including the key array, index and count, are where that method can keep values between resumes.
 */
public final class RetryContinuation4 extends ContinuationImpl2 {
    public final FetchRepository owner;

    public RetryContinuation4(FetchRepository fetchRepository, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.owner = fetchRepository;
    }

    public SuspendInvoker tracker;

    public String key;

    public String[] keys;

    public Object result;

    public int label;

    public int index;

    public int count;


    /**
     * Stores the resumed value and sets label's top bit, then re-enters fetchInternal with this
     * continuation.
     */
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return FetchRepository.fetchInternal(this.owner, null, 0, this);
    }
}
