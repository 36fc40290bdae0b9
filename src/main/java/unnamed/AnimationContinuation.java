/*
 * Continuation state for ViewModelUtils.animate. invokeSuspend saves the result it is resumed
 * with, sets the sign bit of labelBits, then calls animate again with this object, a null
 * EventSink and 0.
 */
package unnamed;

public final class AnimationContinuation extends ContinuationImpl2 {

    public AnimationContinuation(Continuation continuation) {
        super(continuation);
    }

    public Object lastResult;

    public int labelBits;

    public EventSink holder;

    @Override
    public final Object invokeSuspend(Object result) {
        this.lastResult = result;
        this.labelBits |= Integer.MIN_VALUE;
        Object next = ViewModelUtils.animate(
            (EventSink) null, 0.0F, (AnimationContinuation) this);
        return next;
    }

}
