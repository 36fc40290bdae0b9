/*
 * Continuation state for a suspended ApiCalls.executeBlueprint call. Resuming stores the incoming
 * value in result and calls executeBlueprint again with this object.
 */
package unnamed;

public final class SuspendContinuation19 extends ContinuationImpl2 {
    public FieldFormatter pending;
    public Object result;
    public int label;
    public final ApiCalls owner;

    public SuspendContinuation19(ApiCalls apiCalls, ContinuationImpl2 targetContinuation) {
        super(targetContinuation);
        this.owner = apiCalls;
    }

    @Override
    public final Object invokeSuspend(Object args) {
        this.result = args;
        // the sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        // The same four null arguments are passed on every resume, and executeBlueprint's result
        // is returned as is.
        Object blueprintContent = this.owner.executeBlueprint(null, null, null, null, this);
        return blueprintContent;
    }
}
