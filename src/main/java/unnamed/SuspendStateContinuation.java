/*
 * A suspend-state holder that resumes FormLookupHelper.fetchCrmLookupValue with its saved fields
 * after a suspension.
 */
package unnamed;

public final class SuspendStateContinuation extends Continuation2 {
    public FormField stateHolder;
    public Object result;
    public int resumeState;

    public SuspendStateContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this continuation as resumed before it re-enters the lookup,
        // which reads the stored result.
        this.resumeState |= Integer.MIN_VALUE;
        return FormLookupHelper.fetchCrmLookupValue(null, null, this);
    }
}
