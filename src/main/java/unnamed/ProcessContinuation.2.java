/*
 * Continuation for a suspending call into ProxyCallbacks.create. On resume, it stores the result,
 * sets the sign bit of label while keeping its lower bits, and calls create again with two null
 * arguments and itself.
 */
package unnamed;

public final class ProcessContinuation extends ContinuationImpl2 {
    public int label;
    public Object result;
    public final ProxyCallbacks processor;

    public ProcessContinuation(ProxyCallbacks proxyCallbacks, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.processor = proxyCallbacks;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.processor.create(null, null, this);
    }
}
