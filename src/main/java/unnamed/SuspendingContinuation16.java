/*
 * Continuation frame for AnimationController.run. It stores the resume result, sets bit 31 of
 * labelFlags and calls run again with this frame.
 */
package unnamed;

public final class SuspendingContinuation16 extends ContinuationImpl2 {
    public SuspendingContinuation16(AnimationController animationController, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.owner = animationController;
    }

    public Object result;
    public int labelFlags;
    public Flow2 pendingFlow;
    public final AnimationController owner;
    public int stateIndex;

    @Override // unnamed.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Integer.MIN_VALUE is 0x80000000, so the OR sets only bit 31 and leaves the low bits
        // unchanged.
        this.labelFlags |= Integer.MIN_VALUE;
        return this.owner.run(0, null, this);
    }
}
