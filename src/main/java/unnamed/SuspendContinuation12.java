package unnamed;

/**
 * Continuation for SuspendOwner.execute that stores the resumed value in its fields.
 */
public final class SuspendContinuation12 extends ContinuationImpl2 {
    public Object savedResult;
    public int state;
    public final SuspendOwner owner;

    public SuspendContinuation12(SuspendOwner owner, SuspendCallback continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.savedResult = input;
        this.state |= Integer.MIN_VALUE;
        // Sets the top bit of state before calling execute again with a null argument and itself.
        return this.owner.execute(null, this);
    }
}
