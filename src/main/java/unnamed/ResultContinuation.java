/*
 * Continuation for ResultLoader.load: on resume it keeps the result, sets the top bit of label and
 * re-enters load with a null argument and itself.
 */
package unnamed;

public final class ResultContinuation extends ContinuationImpl2 {
    public AppDetails context;
    public Object result;
    public int label;
    public final ResultLoader owner;

    public ResultContinuation(ResultLoader owner, ContinuationImpl2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;

        this.label |= Integer.MIN_VALUE;

        return this.owner.load(null, this);
    }
}
