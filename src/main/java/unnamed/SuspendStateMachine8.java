/*
 * Resume state for a suspending awaitRange call on the owner, keeping the label, an index and the
 * last result between suspensions.
 */
package unnamed;

public final class SuspendStateMachine8 extends ContinuationImpl2 {
    public int label;
    public long resumeIndex;
    public Object result;
    public final SuspendOwner owner;


    public SuspendStateMachine8(SuspendOwner owner, ContinuationImpl2 continuationImpl) {
        super(continuationImpl);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this call as a resume, so awaitRange can tell it apart from a
        // fresh call and continue from the saved label.
        this.label |= Integer.MIN_VALUE;
        return owner.awaitRange(0L, 0L, this);
    }
}
