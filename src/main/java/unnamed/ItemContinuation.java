package unnamed;

/**
 * Continuation for FormApiClient.fetchTimedGo that keeps values across suspension in its fields.
 */
public final class ItemContinuation extends ContinuationImpl2 {
    public AppDetails savedItem;
    public String savedName;
    public long savedTime;
    public Object savedInput;
    public int state;
    public final FormApiClient owner;

    public ItemContinuation(FormApiClient owner, ContinuationImpl2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.savedInput = input;
        this.state |= Integer.MIN_VALUE;
        // Records the resumed input, sets the top bit of state, and calls fetchTimedGo again with
        // this continuation.
        return this.owner.fetchTimedGo(null, this);
    }
}
