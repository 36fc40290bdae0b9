/*
 * Stores the resumed result in input, sets the sign bit of label, and re-enters
 * SliderState.continueState with itself.
 */
package unnamed;

public final class ResultContinuation8 extends ContinuationImpl2 {
    public Object value;
    public Object input;

    public int label;

    /**
     * The SliderState passed back into continueState on each resume.
     */
    public final SliderState owner;

    public ResultContinuation8(SliderState sliderState, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.owner = sliderState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        this.label |= Integer.MIN_VALUE;
        return SliderState.continueState(this.owner, this);
    }

}
