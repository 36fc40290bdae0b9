/*
 * Resumption state for PreferenceUtils.runSuspending, keeping collector, scope, flow, step label
 * and result; invokeSuspend stores the result, sets the label's top bit and re-enters with null
 * arguments.
 */
package unnamed;

public final class SuspendStateMachine2 extends ContinuationImpl2 {
    public Object collector;
    public ScopeHandle scope;
    public Object flow;
    public int label;
    public Object result;

    public SuspendStateMachine2(ContinuationHandle c) {
        super(c);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return PreferenceUtils.runSuspending(null, null, null, null, this);
    }
}
