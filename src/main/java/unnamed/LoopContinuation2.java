/*
 * Holds the state of FeatureCoordinator.collectFlow across a suspension: current and next keep its
 * progress, label the resume point and result the value passed back in.
 */
package unnamed;

public final class LoopContinuation2 extends ContinuationImpl2 {
    public final FeatureCoordinator owner;
    public FeatureCoordinator current;
    public ResultProducer next;
    public int label;
    public Object result;

    public LoopContinuation2(FeatureCoordinator owner, ContinuationImpl2 continuationImpl2) {
        this.owner = owner;
        super(continuationImpl2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set on label to mark the call as a resumption before collectFlow is
        // re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectFlow(this);
    }
}
