/*
 * Continuation for FlowEmitter.emit, with fields for a scope, request, seed and two values kept
 * across a suspension, plus the result and step label; resuming re-enters emit with itself.
 */
package unnamed;

public final class ScopedFlowContinuation extends ContinuationImpl2 {

    public CoroutineScope3 savedScope;
    public Request savedRequest;
    public ChainSeed savedSeed;
    public Object savedFirst;
    public Object savedSecond;
    public Object result;
    public int label;
    public final FlowEmitter owner;
    public ScopedFlowContinuation(FlowEmitter flowEmitter, Continuation2 continuation2) {
        super(continuation2);
        this.owner = flowEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the label's sign bit, then calls emit with a null value and this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
