/*
 * Holds the state of one suspended call owned by a ScopeOwner and resumes it by calling stepWith
 * again.
 */
package unnamed;

public final class ScopedContinuation extends ContinuationImpl2 {
    public final ScopeOwner owner;
    public int labelBits;
    public String key;
    public Stepper stepper;
    public Object value;
    public Object result;

    public ScopedContinuation(ScopeOwner scopeOwner, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.owner = scopeOwner;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the result and sets the sign bit of labelBits before handing this object back to
        // stepWith, with null as the first argument.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.stepWith(null, this);
    }
}
