/*
 * Continuation for CommonUtils.runFlingAnimation that keeps saved locals, a result and a label.
 * Resuming sets the sign bit of label and re-enters runFlingAnimation with null and zero
 * arguments, passing itself as the continuation.
 */
package unnamed;

final public class SuspendContinuation51 extends ContinuationImpl2 {
    public AnimationState2 cornerRadius;
    public EventSink target;
    public float startX;
    public float startY;
    
    public Object result;
    public int label;
    public SuspendContinuation51(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
    	result = obj;
        int i = label | Integer.MIN_VALUE;
        label = i;
        return CommonUtils.runFlingAnimation(null, 0f, 0f, null, null, null, this);
    }
}
