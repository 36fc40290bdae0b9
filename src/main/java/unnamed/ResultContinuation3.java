/*
 * Continuation used when AnimationScope.run suspends. invokeSuspend stores the result, sets the
 * sign bit of label and calls run again with this object to resume it.
 */
package unnamed;

public final class ResultContinuation3 extends Continuation2 {

    public final AnimationScope owner;
    public int label;
    public Object result;
    public LaunchedJob flowState;

    public ResultContinuation3(AnimationScope ownerInput, Continuation continuationInput) {
        super(continuationInput);
        this.owner = ownerInput;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(0L, null, this);
    }
}
