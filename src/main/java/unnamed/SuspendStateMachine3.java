/*
 * Resume point for AccountMapper.collectState: invokeSuspend stores the result, sets the sign bit
 * of label and calls collectState again with null arguments and this object.
 */
package unnamed;

public final class SuspendStateMachine3 extends ContinuationImpl2 {
    public Object result;
    public int label;
    public StartMode collector;
    public AnimationScope flow;

    public SuspendStateMachine3(Continuation continuation) {
        super(continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AccountMapper.collectState(null, null, this);
    }
}
