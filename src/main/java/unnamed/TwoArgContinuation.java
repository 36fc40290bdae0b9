package unnamed;

/**
 * Continuation for TwoArgOwner.execute that saves the resumed result in its fields.
 */
public final class TwoArgContinuation extends ContinuationImpl2 {
    public Object savedResult;
    public int state;
    public final TwoArgOwner owner;

    public TwoArgContinuation(TwoArgOwner owner, ContinuationImpl2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object resultHolder) {
        this.savedResult = resultHolder;
        this.state |= Integer.MIN_VALUE;
        // Sets the top bit of state, then calls execute with two null arguments and itself.
        return this.owner.execute(null, null, this);
    }
}
